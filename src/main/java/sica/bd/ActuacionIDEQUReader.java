/*
 * Lists the IDEQU actuaciones of one explotación as codes and labels, and computes the next free
 * actuación number from the highest numeric folder name. Each subfolder of the IDEQU path is
 * opened as an IdEquCab header, and four fields are read from it. The row's element 4 is matched
 * against the application version prefix. getProximaActuacion gives "1" until obtenerActuaciones
 * has been called.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.IdEquCab;

public class ActuacionIDEQUReader {
  private String explotacion;
  private String ultimaActuacion = "1";


  public ActuacionIDEQUReader(String explo) {
    this.explotacion = explo;
  }


  public ContenidoLIST obtenerActuaciones() {
    ContenidoLIST cl = null;
    Vector codigos = new Vector();
    Vector descripciones = new Vector();

    // Starts at 0, so an empty or missing folder leaves the next number at "1".
    int actuacionMaxima = 0;

    File carpeta = new File(Contexto.getRutaIDEQU()+"/"+this.explotacion);
    if (carpeta.exists()) {
      String[] actu = carpeta.list();
      if (actu != null) {
        for (int j = 0; j < actu.length; j++) {
         
          IdEquCab origenBD = new IdEquCab(this.explotacion,actu[j]);
          ReaderBD rbd = new ReaderBD(origenBD);
          rbd.addCampos("b");
          rbd.addCampos("e");
          rbd.addCampos("f");
          rbd.addCampos("z");
          rbd.addFiltro("a",this.explotacion);
          
          Hashtable tablaDatos = rbd.recuperaDatos();
          if (tablaDatos != null) {
            // A new empty Vector is the lookup key because Vector equality is by contents.
            Vector datos = (Vector) tablaDatos.get(new Vector());
            if (datos != null) {
              try {
                // Parsed separately from the version filter, so a record of another version still
                // raises the maximum; for example, folders "2" and "9" give "10".
                if (Integer.parseInt(actu[j]) > actuacionMaxima)
                  actuacionMaxima = Integer.parseInt(actu[j]);
              } catch (Exception ex) {
                System.out.println("Problema al obtener número de actuación: " + actu[j].toString());
              }
              
              datos = (Vector)datos.get(0);
              // Obtener actuaciones de la versión de la aplicación (primeros 4 caracteres)
              if (((String) datos.get(4)).startsWith(Contexto.getVersionAplic().substring(0,4))) {
                codigos.add((String)datos.get(1));
                // The label joins elements 1, 2 and 3 with " - ".
                descripciones.add((String)datos.get(1)+" - "+ (String)datos.get(2)+ " - "+(String)datos.get(3));
              }
            } // end of if (datos != null)
          } // End of if (tablaDatos != null)
        } // end of for (int j = 0; j < actu.length; j++)
      } // end of if (actu != null)
    } // end of if (carpeta.exists())
      
    cl = new ContenidoLIST(codigos, descripciones);
      
    ultimaActuacion = String.valueOf(actuacionMaxima+1);
    
    return (cl);
  } // End of obtenerActuaciones()


  public String getProximaActuacion() {
    return (ultimaActuacion);
  } // End of getProximaActuacion()


  public String getVersion() {
    return ("$Revision$");
  }
}
