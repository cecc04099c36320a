/*
 * Lists every readable IDSIT actuación of one explotación and derives the next free actuación
 * number from the highest numeric folder name. Unlike the sibling readers, no version filter is
 * applied, so each folder whose header yields rows is listed. getProximaActuacion returns "1"
 * until obtenerActuaciones has run.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.IdSitCab;

public class ActuacionIDSITReader {
  private String explotacion;
  private String ultimaActuacion = "1";


  public ActuacionIDSITReader(String explo) {
    this.explotacion = explo;
  }


  public ContenidoLIST obtenerActuaciones() {
    ContenidoLIST cl = null;
    Vector codigos = new Vector();
    Vector descripciones = new Vector();

    // The result is the maximum plus one, so no numeric folder yields "1".
    int actuacionMaxima = 0;

    File carpeta = new File(Contexto.getRutaIDSIT()+"/"+this.explotacion);
    if (carpeta.exists()) {
      String[] actu = carpeta.list();
      if (actu != null) {
        for (int j = 0; j < actu.length; j++) {
         
          IdSitCab origenBD = new IdSitCab(this.explotacion,actu[j]);
          ReaderBD rbd = new ReaderBD(origenBD);
          rbd.addCampos("b");
          rbd.addCampos("e");
          rbd.addCampos("f");
          rbd.addFiltro("a",this.explotacion);
          
          Hashtable tablaDatos = rbd.recuperaDatos();
          if (tablaDatos != null) {
            // Vector equality is by contents, so a fresh empty Vector reaches the rows stored
            // under an empty-list key.
            Vector datos = (Vector) tablaDatos.get(new Vector());
            if (datos != null) {
              try {
                // A folder named "abc" is logged and ignored for the maximum but is still listed
                // below.
                if (Integer.parseInt(actu[j]) > actuacionMaxima)
                  actuacionMaxima = Integer.parseInt(actu[j]);
              } catch (Exception ex) {
                System.out.println("Problema al obtener número de actuación: " + actu[j].toString());
              }
              
              datos = (Vector)datos.get(0);
              // The code list keeps only element 1, so codes and labels stay index-aligned for
              // ContenidoLIST.
              codigos.add((String)datos.get(1));
              // Example shape: "code - e - f" from elements 1, 2 and 3.
              descripciones.add((String)datos.get(1)+" - "+ (String)datos.get(2)+ " - "+(String)datos.get(3));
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
  } // End of getVersion()


} // End of class
