package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.IdVacCab;

/**
 * Clase para obtener los códigos y descripciones de las actuaciones hechas a los animales
 * en una explotación determinada
 */
public class ActuacionIDVACReader{

    /**
     * The next actuation number stays "1" until obtenerActuaciones has run.
     */
    private String explotacion;
    private String ultimaActuacion="1";


    public ActuacionIDVACReader(String explo){
        this.explotacion=explo;
    }

    /**
     * Devuelve un objeto de tipo contenidoLIST con los datos de las actuaciones existentes en una explotación
     */
    public ContenidoLIST obtenerActuaciones(){

        ContenidoLIST cl = null;
        Vector codigos = new Vector();
        Vector descripciones = new Vector();

        int actuacionMaxima=0;

        // If this folder does not exist, the returned list is empty and the next number stays "1".
        File carpeta = new File(Contexto.getRutaIDVAC()+"/"+this.explotacion);

        if(carpeta.exists()){
            String[] actu = carpeta.list();
            if(actu != null){
                for(int j=0; j<actu.length; j++){

                    IdVacCab origenBD = new IdVacCab(this.explotacion,actu[j]);
                    ReaderBD rbd = new ReaderBD(origenBD);
                    rbd.addCampos("b");
                    rbd.addCampos("e");
                    rbd.addCampos("f");
                    rbd.addCampos("z");
                    rbd.addFiltro("a",this.explotacion);

                    Hashtable tablaDatos = rbd.recuperaDatos();
                    if(tablaDatos != null){
                        // Vector compares by content, so this empty Vector finds an entry stored
                        // under any equal empty list.
                        Vector datos = (Vector) tablaDatos.get(new Vector());
                        if(datos != null){
                            try{
                                // A folder counts toward the maximum only if it has data and a
                                // numeric name. Others are logged and skipped here, but can still
                                // be listed.
                                if(Integer.parseInt(actu[j]) > actuacionMaxima){
                                    actuacionMaxima = Integer.parseInt(actu[j]);
                                }
                            }catch(Exception ex){
                                System.out.println("Problema al obtener número de actuación: "+actu[j].toString());
                            }

                            // Only the first row is read. Four fields were added, so the version
                            // compared below is at position 4, and getVersionAplic() needs at
                            // least 4 characters.
                            datos = (Vector)datos.get(0);
                            // Obtener actuaciones de la versión de la aplicación (primeros 4 caracteres)
							                			if (((String) datos.get(4)).startsWith(Contexto.getVersionAplic().substring(0,4))) {
                                codigos.add((String)datos.get(1));
                                // The description joins positions 1 to 3 with " - ".
                                descripciones.add((String)datos.get(1)+" - "+ (String)datos.get(2)+ " - "+(String)datos.get(3));
                            }
                        }
                    }
                }
            }
        }

        cl = new ContenidoLIST(codigos, descripciones);

        // Folders "5" and "12" give "13"; without any numeric folder the result is "1".
        ultimaActuacion = String.valueOf(actuacionMaxima+1);

        return cl;

    } // obtenerActuaciones

    /**
     * Devuelve el código de la siguiente actuación disponible en la explotación
     */
    public String getProximaActuacion(){
		  return(ultimaActuacion);
    } // getProximaActuacion


	public String getVersion() {
		return("$Revision$");
	}
} // ActuacionIDVACReader
