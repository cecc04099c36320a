package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.RumiDetUK1;

/**
 * Indice unico RUMIDET_UK1: bloque de rumi_det en el que esta cada identificacion.
 * origen es -1 antes de buscar, 1 si no hay registro y 2 si lo hay.
 */
public class RumiDetUK1BD{

  private RumiDetUK1 origenBD;

  private String bloqueOrigen="";
  private String campoIDENTI="";
  private String campoBLOQUE="";

  private int origen=-1;
  private boolean modificado=false;
  private boolean borrado=false;
  private String salidaClase="LOCALIZANDO POR CLAVE UNICA RUMIDET_UK1";

  public RumiDetUK1BD(String explotacion, String actuacion,
                                   String identi) throws SicaBDException, Exception{

    Hashtable tablaDatos=null;

    // Sin identificacion no se busca: error 2
    if (!esValidoIDENTI(identi)) throw new SicaBDException("RUMIDET_UK1",
        2, identi);
    origenBD = new RumiDetUK1(explotacion, actuacion);
    ReaderUBD rbd = new ReaderUBD(origenBD);

    rbd.addCampos("b");

    rbd.addFiltro("a", identi);
    rbd.setFiltroSAR(true);

    tablaDatos = rbd.recuperaDatos();

    if (tablaDatos == null) {
      salidaClase = "NO HAY REGISTRO ASOCIADOS EN RUMIDET_UK1";
      origen = 1;
      campoIDENTI = identi;
    }
    else {
      // Sin campos clave las filas quedan bajo un Vector vacio
      Vector datos = (Vector)tablaDatos.get(new Vector());
      if (datos == null){
        salidaClase = "NO HAY REGISTRO ASOCIADOS EN RUMIDET_UK1";
        origen = 1;
        campoIDENTI = identi;
        return;
      }
      // No debe haber mas de un registro por identificacion: error 4
      if (datos.size() > 1) throw new SicaBDException("RUMIDET_UK1",
          4, identi);

      salidaClase = "EXISTE REGISTRO ASOCIADO EN RUMIDET_UK1";
      datos = (Vector)datos.get(0);
      origen = 2;
      // Posicion 0: bloque leido; posicion 1: campo b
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
    // Solo se marca modificado si el valor cambia
    if (!campoBLOQUE.equals(bloque)){
      campoBLOQUE = bloque;
      modificado = true;
      return true;
    }
    return false;
  }

  private boolean esValidoIDENTI(String identi){
    boolean salida = true;
    if (identi == null)
      salida = false;
    else if (identi.equals(""))
      salida = false;
    return salida;
  }

  public void borrar(){
    borrado = true;
  }

  public void grabarBD() throws SicaBDException {

    boolean lecto=false;
    String accion="";

    // Borrar prevalece sobre modificar; lo que nunca se grabo no se borra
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
      // Se escribe solo en el bloque del que se leyo
      if (!bloqueOrigen.equals("")) {
          Vector ve=new Vector();
          ve.add(new File(bloqueOrigen).getName());
          wr.setFiltroBloques(ve);
      }
      wr.addValores("a", campoIDENTI);
      wr.addValores("b", campoBLOQUE);
      wr.addFiltro("a",campoIDENTI);
      if (accion.equals("A")) {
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
            bloqueOrigen = wr.insert();
            lecto = !bloqueOrigen.equals("");
            salidaClase = "CREACION REGISTRO";
          }
    }
    else {
      salidaClase = "NO SE HAN REALIZADO CAMBIOS";
      lecto = true;
    }
    if (lecto) {
      modificado = false;
      if (borrado)
          origen = 1;
      else if (!accion.equals(""))
          origen = 2;
    } else {
      throw new SicaBDException("RUMIDET_UK1", 11,
                                salidaClase);
    }
  }

  public int getOrigen(){
    return origen;
  }
}
