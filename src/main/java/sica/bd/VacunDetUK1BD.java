/*
 * Loads the one VACUNDET_UK1 record whose a field matches a given identi and keeps its b value and
 * source block in memory until changes are written back. The constructor reads through ReaderUBD
 * and sets origen to 1 when nothing matches or to 2 when a record exists. setBLOQUE and borrar
 * only change fields and the modificado and borrado flags. grabarBD turns origen and those flags
 * into an insert, update or delete through WriterUBD, so edits must come before it and nothing
 * reaches storage until it runs.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.VacunDetUK1;

public class VacunDetUK1BD{

  private VacunDetUK1 origenBD;

  private String bloqueOrigen="";
  private String campoIDENTI="";
  private String campoBLOQUE="";

  private int origen=-1;
  private boolean modificado=false;
  private boolean borrado=false;
  private String salidaClase="LOCALIZANDO POR CLAVE UNICA VACUNDET_UK1";

  public VacunDetUK1BD(String explotacion, String actuacion,
                                   String identi) throws SicaBDException, Exception{

    Hashtable tablaDatos=null;

    // A null or empty identi is rejected with error code 2 before any data source is opened.
    if (!esValidoIDENTI(identi)) throw new SicaBDException("VACUNDET_UK1",
        2, identi);
    origenBD = new VacunDetUK1(explotacion, actuacion);
    ReaderUBD rbd = new ReaderUBD(origenBD);

    rbd.addCampos("b");

    rbd.addFiltro("a", identi);
    rbd.setFiltroSAR(true);

    tablaDatos = rbd.recuperaDatos();

    if (tablaDatos == null) {
      salidaClase = "NO HAY REGISTRO ASOCIADOS EN VACUNDET_UK1";
      origen = 1;
      campoIDENTI = identi;
    }
    else {
      // No join key is added, so the matching rows are looked up under the empty-vector key. Each
      // row holds the block at index 0 and the b value at index 1.
      Vector datos = (Vector)tablaDatos.get(new Vector());
      if (datos == null){
        salidaClase = "NO HAY REGISTRO ASOCIADOS EN VACUNDET_UK1";
        origen = 1;
        campoIDENTI = identi;
        return;
      }
      // The key must be unique: two or more matching rows raise error code 4 instead of picking
      // one.
      if (datos.size() > 1) throw new SicaBDException("VACUNDET_UK1",
          4, identi);

      salidaClase = "EXISTE REGISTRO ASOCIADO EN VACUNDET_UK1";
      datos = (Vector)datos.get(0);
      origen = 2;
      bloqueOrigen = (String)datos.get(0);
      campoIDENTI = identi;
      campoBLOQUE = (String)datos.get(1);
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

    // borrado with a stored record deletes (B), and borrado without one writes nothing. modificado
    // updates (A) when a record was found and inserts (I) otherwise. Example: no record is found,
    // setBLOQUE("X") is called and grabarBD inserts; a later setBLOQUE followed by grabarBD then
    // updates.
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
      // Only the file name part of the stored block restricts the write, so an update or delete
      // targets the block the record was read from or inserted into.
      if (!bloqueOrigen.equals("")) {
          Vector ve=new Vector();
          ve.add(new File(bloqueOrigen).getName());
          wr.setFiltroBloques(ve);
      }
      wr.addValores("a", campoIDENTI);
      wr.addValores("b", campoBLOQUE);
      wr.addFiltro("a",campoIDENTI);
      if (accion.equals("A")) {
          // An update or delete counts as done only when exactly one row is affected.
          lecto = wr.update() == 1;
          salidaClase = "ACTUALIZACION REGISTRO";
      }
      else
        if (accion.equals("B")) {
          lecto = wr.delete() == 1;
          salidaClase = "BORRADO REGISTRO";
        }
        else
          if (accion.equals("I")) {
            // insert returns the block it wrote to, and an empty result marks failure. A non-empty
            // result is kept so that later updates target that block.
            bloqueOrigen = wr.insert();
            lecto = !bloqueOrigen.equals("");
            salidaClase = "CREACION REGISTRO";
          }
    }
    else {
      salidaClase = "NO SE HAN REALIZADO CAMBIOS";
      lecto = true;
    }
    // On success origen follows the stored state: 1 after a delete and 2 after an insert or
    // update. Because borrado stays set, later calls after a delete write nothing. On failure
    // modificado stays true and error 11 carries the action message.
    if (lecto) {
      modificado = false;
      if (borrado)
          origen = 1;
      else if (!accion.equals(""))
          origen = 2;
    } else {
      throw new SicaBDException("VACUNDET_UK1", 11,
                                salidaClase);
    }
  }

  public int getOrigen(){
    return origen;
  }
}
