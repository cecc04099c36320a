/*
 * Keeps one VACUNDET_UK2 record, located by identi, in memory and writes changes back, like
 * VacunDetUK1BD but with an editable key. The constructor reads fields a and b through ReaderUBD
 * and sets origen to 1 when nothing matches or to 2 when one record exists. setBLOQUE, setIDENTI
 * and borrar only set fields and flags. grabarBD chooses an insert, update or delete from origen
 * and those flags. identiOrigen remembers the key as last stored, so a renamed identi is updated
 * by filtering on its old value, and the new value then becomes the stored key.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.VacunDetUK2;

public class VacunDetUK2BD{

  private VacunDetUK2 origenBD;

  private String bloqueOrigen="";
  private String campoIDENTI="";
  private String campoBLOQUE="";
  /**
   * Stays empty until a record is loaded or saved, and after that holds the a value currently in
   * storage.
   */
  private String identiOrigen="";

  private int origen=-1;
  private boolean modificado=false;
  private boolean borrado=false;
  private String salidaClase="LOCALIZANDO POR CLAVE UNICA VACUNDET_UK2";

  public VacunDetUK2BD(String explotacion, String actuacion,
                                   String identi) throws
      SicaBDException{

    Hashtable tablaDatos=null;

    origenBD = new VacunDetUK2(explotacion, actuacion);
    ReaderUBD rbd=new ReaderUBD(origenBD);
    rbd.addCampos("a");
    rbd.addCampos("b");
    // The filter also receives the last four characters of identi, so identi must be non-null and
    // at least four characters long or substring throws. Example: "ES0012345678" passes "5678".
    rbd.addFiltro("a",identi, identi.substring(identi.length()-4,
        identi.length()));
    rbd.setFiltroSAR(true);
    tablaDatos=rbd.recuperaDatos();

    if (tablaDatos == null) {
      salidaClase="NO HAY REGISTRO ASOCIADOS EN VACUNDET_UK2";
      origen=1;
      campoIDENTI = identi;
    }
    else {
      Vector datos=(Vector)tablaDatos.get(new Vector());
      if (datos==null){
        salidaClase="NO HAY REGISTRO ASOCIADOS EN VACUNDET_UK2";
        origen=1;
        campoIDENTI = identi;
      }
      else {
        // More than one matching row raises error code 4.
        if (datos.size()>1) throw new SicaBDException("VACUNDET_UK2",
            4, identi);

        salidaClase="EXISTE REGISTRO ASOCIADO EN VACUNDET_UK2";
        datos=(Vector)datos.get(0);
        origen=2;
        // Element 0 is the source block, element 1 is a and element 2 is the b value.
        bloqueOrigen=(String)datos.get(0);
        campoIDENTI = identi;
        identiOrigen = identi;
        campoBLOQUE=(String)datos.get(2);
      }
    }
  }


  public String getIDENTI(){
    return campoIDENTI;
  }

  public String getBLOQUE(){
    return campoBLOQUE;
  }

  public boolean setBLOQUE(String bloque){
    if (!campoBLOQUE.equals(bloque) && esValidoBLOQUE(bloque)){
      campoBLOQUE = bloque;
      modificado = true;
      return true;
    }
    return false;
  }
  /**
   * Changing identi marks the record modified. grabarBD then writes the new value, filtering by
   * the identi stored at the last load or save.
   */
  public boolean setIDENTI(String bloque){
    if (!campoIDENTI.equals(bloque) && esValidoIDENTI(bloque)){
      campoIDENTI = bloque;
      modificado = true;
      return true;
    }
    return false;
  }

  public boolean esValidoIDENTI(String identi){
    boolean salida = true;
    if (identi == null)
      salida = false;
    else if (identi.equals(""))
      salida = false;
    return salida;
  }

  public boolean esValidoBLOQUE(String bloque){
    boolean salida = true;
    return salida;
  }



  public String getSalidaClase() {
    return salidaClase;
  }

  public void borrar(){
    borrado = true;
  }

  public void grabarBD() throws SicaBDException {

    boolean lecto=false;
    String accion="";

    // Only an existing record is deleted. An existing record that was modified is updated, and a
    // modified record that was not found is inserted. In every other case nothing is written.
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
      if (!bloqueOrigen.equals("")) {
          Vector ve=new Vector();
          ve.add(new File(bloqueOrigen).getName());
          wr.setFiltroBloques(ve);
      }
        wr.addValores("a", campoIDENTI);
        wr.addValores("b", campoBLOQUE);
        // The same four-character rule as in the constructor applies to the filtered identi.
        String identiFiltro = origen == 2 ? identiOrigen : campoIDENTI;
        wr.addFiltro("a",identiFiltro, identiFiltro.substring(identiFiltro.length()-4, identiFiltro.length()));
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
            bloqueOrigen=wr.insert();
            // An empty block name from insert means nothing was written.
            lecto=!bloqueOrigen.equals("");
            salidaClase="CREACION REGISTRO";
          }
    }
    else {
      salidaClase="NO SE HAN REALIZADO CAMBIOS";
      lecto=true;
    }
    // On success the stored key advances to campoIDENTI, so a second rename filters on the value
    // just written. After a delete, origen becomes 1 and identiOrigen is left unchanged. A failure
    // throws error 11 with the action message and leaves modificado set.
    if (lecto) {
      modificado=false;
      if (borrado)
          origen=1;
      else if (!accion.equals("")) {
          origen=2;
          identiOrigen=campoIDENTI;
      }
    } else {
      throw new SicaBDException("VACUNDET_UK2", 11,
                                salidaClase);
    }
  }

  public int getOrigen(){
    return origen;
  }

  public static String getVersion(){
    return "$Revision$";
  }
}
