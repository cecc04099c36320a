/*
 * Finds the single RUMIDET_UK2 record for an identification and holds it as editable state until
 * grabarBD writes it back. The constructor filters field a by the whole identification, using its
 * last four characters as the block key, and keeps the block file the record came from plus field
 * b. setBLOQUE and borrar only set flags. grabarBD turns borrado, modificado and origen into a
 * delete, update or insert through WriterUBD, and throws SicaBDException code 11 if the write
 * fails.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.RumiDetUK2;

/**
 * Indice unico RUMIDET_UK2: como RumiDetUK1BD, pero el bloque se elige por los 4 ultimos
 * caracteres de la identificacion (busqueda por 4 ultimos). origen es -1 antes de buscar, 1 si no
 * hay registro y 2 si lo hay.
 */
public class RumiDetUK2BD{

  private RumiDetUK2 origenBD;

  private String bloqueOrigen="";
  private String campoIDENTI="";
  private String campoBLOQUE="";

  private int origen=-1;
  private boolean modificado=false;
  private boolean borrado=false;
  private String salidaClase="LOCALIZANDO POR CLAVE UNICA RUMIDET_UK2";

  public RumiDetUK2BD(String explotacion, String actuacion,
                                   String identi) throws
      SicaBDException{

    Hashtable tablaDatos=null;

    origenBD = new RumiDetUK2(explotacion, actuacion);
    ReaderUBD rbd=new ReaderUBD(origenBD);
    // identi must be non-null and at least four characters long, or the substring in the filter
    // throws; for "ABCDEFGH" the block key is "EFGH".
    rbd.addCampos("b");
    // El hash del bloque se calcula con los 4 ultimos caracteres
    rbd.addFiltro("a",identi, identi.substring(identi.length()-4,
        identi.length()));
    rbd.setFiltroSAR(true);
    tablaDatos=rbd.recuperaDatos();

    if (tablaDatos == null) {
      salidaClase="NO HAY REGISTRO ASOCIADOS EN RUMIDET_UK2";
      origen=1;
      campoIDENTI = identi;
    }
    else {
      Vector datos=(Vector)tablaDatos.get(new Vector());
      if (datos==null){
        salidaClase="NO HAY REGISTRO ASOCIADOS EN RUMIDET_UK2";
        origen=1;
        campoIDENTI = identi;
      }
      else {
        // Two or more matching rows mean the identification is not unique, reported as error 4.
        if (datos.size()>1) throw new SicaBDException("RUMIDET_UK2",
            4, identi);

        salidaClase="EXISTE REGISTRO ASOCIADO EN RUMIDET_UK2";
        datos=(Vector)datos.get(0);
        origen=2;
        // Posicion 0: bloque leido; posicion 1: campo b
        bloqueOrigen=(String)datos.get(0);
        campoIDENTI = identi;
        campoBLOQUE=(String)datos.get(1);
      }
    }
  }


  public String getIDENTI(){
    return campoIDENTI;
  }

  public boolean setBLOQUE(String bloque){
    if (!campoBLOQUE.equals(bloque)){
      campoBLOQUE = bloque;
      modificado = true;
      return true;
    }
    return false;
  }

  public void borrar(){
    borrado = true;
  }

  public void grabarBD() throws SicaBDException {

    boolean lecto=false;
    String accion="";

    if (borrado)
      if (origen == 2)
          accion = "B";
      else
          accion = "";
    else if (modificado)
      if (origen == 2)
          accion = "A";
      else
          accion = "I";
    else
      accion = "";

    if (!accion.equals("")) {
      WriterUBD wr=new WriterUBD(origenBD);
      // With a known block the write touches only that file; before an insert bloqueOrigen is
      // empty, so no block filter is set.
      if (!bloqueOrigen.equals("")) {
          Vector ve=new Vector();
          ve.add(new File(bloqueOrigen).getName());
          wr.setFiltroBloques(ve);
      }
      wr.addValores("a", campoIDENTI);
      wr.addValores("b", campoBLOQUE);
      wr.addFiltro("a",campoIDENTI, campoIDENTI.substring(campoIDENTI.length()-4, campoIDENTI.length()));
      if (accion.equals("A")) {
          lecto=wr.update()==1;
          salidaClase="ACTUALIZACION REGISTRO";
      }
      else
        if (accion.equals("B")) {
          lecto=wr.delete()==1;
          salidaClase="BORRADO REGISTRO";
        }
        else
          if (accion.equals("I")) {
            // insert returns the block it wrote to, kept so later writes target it; an empty
            // string counts as failure.
            bloqueOrigen=wr.insert();
            lecto=!bloqueOrigen.equals("");
            salidaClase="CREACION REGISTRO";
          }
    }
    else {
      salidaClase="NO SE HAN REALIZADO CAMBIOS";
      lecto=true;
    }
    // After success origen becomes 2, so a second grabarBD updates instead of inserting again;
    // after a delete it becomes 1, and with borrado still set, further calls change nothing.
    if (lecto) {
      modificado=false;
      if (borrado)
          origen=1;
      else if (!accion.equals(""))
          origen=2;
    } else {
      throw new SicaBDException("RUMIDET_UK2", 11,
                                salidaClase);
    }
  }

  public int getOrigen(){
    return origen;
  }
}
