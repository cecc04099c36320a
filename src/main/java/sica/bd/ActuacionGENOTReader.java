package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.GenotCab;

/**
 * Lists the actuations kept as subfolders of this explotación's GENOT folder, and remembers the
 * next free actuation number.
 */
public class ActuacionGENOTReader {
  private String explotacion;
  private String ultimaActuacion="1";
  
  
  public ActuacionGENOTReader(String explo){
    this.explotacion=explo;
    
  }
  
  /**
   * Devuelve un objeto de tipo contenidoLIST con los datos de las actuaciones existentes en una explotación
   */
  public ContenidoLIST obtenerActuaciones() {
    ContenidoLIST cl = null;
    Vector codigos = new Vector();
    Vector descripciones = new Vector();
    
    int actuacionMaxima = 0;
    
    // If the folder does not exist, the list is empty and the next actuation is "1".
    File carpeta = new File(Contexto.getRutaGENOT()+"/"+this.explotacion);
    
    if (carpeta.exists()) {
      String[] actu = carpeta.list();
      if (actu != null) {
        for(int j=0; j<actu.length; j++) {
          
          GenotCab origenBD = new GenotCab(this.explotacion,actu[j]);
          
          ReaderBD rbd = new ReaderBD(origenBD);
          rbd.addCampos("b");
          rbd.addCampos("e");
          rbd.addCampos("z");
          rbd.addFiltro("a",this.explotacion);
          
          Hashtable tablaDatos = rbd.recuperaDatos();
          if(tablaDatos != null){
            // The lookup key is an empty Vector; Vector equality is by content, so any equal empty
            // key matches.
            Vector datos = (Vector) tablaDatos.get(new Vector());
            if(datos != null){
              try{
                // Only folders with data and a numeric name count toward the maximum. A name like
                // "a1" is logged and skipped here, but can still be listed.
                if(Integer.parseInt(actu[j]) > actuacionMaxima){
                  actuacionMaxima = Integer.parseInt(actu[j]);
                }
              }catch(Exception ex){
                System.out.println("Problema al obtener número de actuación: "+actu[j].toString());
              }
              
              datos = (Vector)datos.get(0);
              
              // Only the first row is used. Position 3, the third added field, must start with the
              // first four characters of the application version.
              if (((String) datos.get(3)).startsWith(Contexto.getVersionAplic().substring(0,4))){
                codigos.add((String)datos.get(1));
                descripciones.add((String)datos.get(1)+" - "+ (String)datos.get(2));
              }
              
            }// end of  if(datos != null)
          }// end of   if(tablaDatos != null)
        }// end of  for(int j=0; j<actu.length; j++)
      }// end of   if(actu != null){
    } // end of if (carpeta.exist())
    
    cl = new ContenidoLIST(codigos, descripciones);
    
    this.ultimaActuacion=String.valueOf(actuacionMaxima+1);
    
    return cl;
  } // End of obtenerActuaciones()
  
  /**
   * Devuelve el código de la siguiente actuación disponible en la explotación
   */
  public String getProximaActuacion(){
    // Returns "1" until obtenerActuaciones has run.
    return(this.ultimaActuacion);
  } // End of getProximaActuacion()
  
  
  public String getVersion() {
    return("$Revision$");
  }
}
