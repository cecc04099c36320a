/*
 * Lists the RUMI actuaciones of one explotación for display and computes the next free actuación
 * number from the highest numeric folder name. Each subfolder of the RUMI path is read as a
 * RumiCab header with five fields. Element 5 is compared with the application's four-character
 * version prefix. Codes are kept raw while labels are padded through Utilidades.rellenaIzquierda,
 * and getProximaActuacion returns "1" until obtenerActuaciones has run.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.dic.RumiCab;

public class ActuacionRUMIReader{

  private String explotacion;
  private String ultimaActuacion="1";

  public ActuacionRUMIReader(String explo){
    this.explotacion=explo;
  }

  public ContenidoLIST obtenerActuaciones(){

    ContenidoLIST cl = null;
    Vector codigos = new Vector();
    Vector descripciones = new Vector();
	
    // With no readable numeric folder this stays 0, giving a next number of "1".
    int actuacionMaxima=0;

    File carpeta = new File(Contexto.getRutaRUMI()+"/"+this.explotacion);

    if(carpeta.exists()){
	    String[] actu = carpeta.list();
	    if(actu != null){
		    for(int j=0; j<actu.length; j++){
                                                
				    RumiCab origenBD = new RumiCab(this.explotacion,actu[j]);
                                    
				    ReaderBD rbd = new ReaderBD(origenBD);
				    rbd.addCampos("b");
                                    rbd.addCampos("e");
				    rbd.addCampos("f");
				    rbd.addCampos("g");
				    rbd.addCampos("z");
				    rbd.addFiltro("a",this.explotacion);
            		
				    Hashtable tablaDatos = rbd.recuperaDatos();
				    if(tablaDatos != null){
					    // Vector compares by contents, so a fresh empty Vector locates the rows
					    // filed under an empty-list key.
					    Vector datos = (Vector) tablaDatos.get(new Vector());
					    if(datos != null){
						    try{
							    // Counted before the version check, so records of other versions
							    // still raise the maximum; a non-numeric name is only logged.
							    if(Integer.parseInt(actu[j]) > actuacionMaxima){
								    actuacionMaxima = Integer.parseInt(actu[j]);
							    }
						    }catch(Exception ex){
							    System.out.println("Problema al obtener número de actuación: "+actu[j].toString());
						    }

						    datos = (Vector)datos.get(0);
                                                    // The version field is element 5 here because five
                                                    // fields are requested; substring(0,4) needs at
                                                    // least four characters of version.
                                                    if (((String) datos.get(5)).startsWith(Contexto.getVersionAplic().substring(0,4))){
                                                        //Se obtiene el código de la actuación y la descripción corta de la misma
                                                        codigos.add((String)datos.get(1));
                                                        // Element 1 is formatted with width 3 and filler
                                                        // "0", elements 2 and 3 with width 10 and filler
                                                        // "_", and element 4 is appended unchanged, so the
                                                        // code list keeps the raw value.
                                                        descripciones.add(Utilidades.rellenaIzquierda((String)datos.get(1),3,"0")+" - "+Utilidades.rellenaIzquierda((String)datos.get(2),10,"_")+" - "+Utilidades.rellenaIzquierda((String)datos.get(3),10,"_")+" - "+(String)datos.get(4));
                                                    }
					    }
				    }
		    }
	    }
    }

    cl = new ContenidoLIST(codigos, descripciones);

    // The maximum is local to this call, so each scan recomputes the next number from scratch.
    ultimaActuacion = String.valueOf(actuacionMaxima+1);

    return cl;
  }

  public String getProximaActuacion(){
    return(ultimaActuacion);
  }

  public String getVersion() {
    return("$Revision$");
  }
}// class
