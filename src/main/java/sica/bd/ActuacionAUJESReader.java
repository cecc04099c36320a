/*
 * Builds the list of actuaciones stored for one explotación as parallel code and label vectors,
 * and works out the next free actuación number. obtenerActuaciones reads the header record in each
 * subfolder of the AUJES path and keeps records whose version field starts with the application's
 * four-character version prefix. getProximaActuacion returns "1" until obtenerActuaciones has run.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.AujesCab;

public class ActuacionAUJESReader {
  private String explotacion;
  private String ultimaActuacion = "1";


  public ActuacionAUJESReader(String explo) {
    this.explotacion = explo;
  }


  public ContenidoLIST obtenerActuaciones() {
    ContenidoLIST cl = null;
    Vector codigos = new Vector();
    Vector descripciones = new Vector();

    // With no readable numeric folder this stays 0 and the next number is "1"; folders "3" and
    // "10" give 10 and "11".
    int actuacionMaxima = 0;

    File carpeta = new File(Contexto.getRutaAUJES()+"/"+this.explotacion);
    if (carpeta.exists()) {
      String[] actu = carpeta.list();
      if (actu != null) {
        for (int j = 0; j < actu.length; j++) {
         
          AujesCab origenBD = new AujesCab(this.explotacion,actu[j]);
          ReaderBD rbd = new ReaderBD(origenBD);
          rbd.addCampos("b");
          rbd.addCampos("f");
          rbd.addCampos("z");
          rbd.addFiltro("a",this.explotacion);
          
          Hashtable tablaDatos = rbd.recuperaDatos();
          if (tablaDatos != null) {
            // Vector compares by contents, so a new empty Vector finds the rows stored under an
            // empty-list key.
            Vector datos = (Vector) tablaDatos.get(new Vector());
            if (datos != null) {
              try {
                // Only folders whose record was read count toward the maximum; a non-numeric name
                // is logged and skipped here but can still be listed below.
                if (Integer.parseInt(actu[j]) > actuacionMaxima)
                  actuacionMaxima = Integer.parseInt(actu[j]);
              } catch (Exception ex) {
                System.out.println("Problema al obtener número de actuación: " + actu[j].toString());
              }
              
              datos = (Vector)datos.get(0);
              // Obtener actuaciones de la versión de la aplicación (primeros 4 caracteres)
              if (((String) datos.get(3)).startsWith(Contexto.getVersionAplic().substring(0,4))) {
                codigos.add((String)datos.get(1));
                descripciones.add((String)datos.get(1)+" - "+ (String)datos.get(2));
              }
            } // end of if (datos != null)
          } // End of if (tablaDatos != null)
        } // end of for (int j = 0; j < actu.length; j++)
      } // end of if (actu != null)
    } // end of if (carpeta.exists())
      
    cl = new ContenidoLIST(codigos, descripciones);
      
    ultimaActuacion = String.valueOf(actuacionMaxima+1);

    return cl;
  } // End of obtenerActuaciones()


  public String getProximaActuacion() {
    return(ultimaActuacion);
  } // End of getProximaActuacion()


  public String getVersion() {
    return("$Revision$");
  }
}
