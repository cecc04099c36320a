package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdVacDetUK1;

/**
 * UK1 de registros de la tabla IDVACDET.
 */

public class IdVacDetUK1BD{
  /**
   * Holds one IDVACDET record addressed by unique key IDENTI, with its BLOQUE value, source block
   * and pending change state.
   */
  private IdVacDetUK1 origenBD;
  private String bloqueOrigen="";
  private String campoIDENTI="";
  private String campoBLOQUE="";
  /**
   * 1 means no stored row, 2 means a stored row exists; -1 is never seen after a normal
   * construction.
   */
  private int origen=-1;
  private boolean modificado=false;
  private boolean borrado=false;
  private String salidaClase="LOCALIZANDO POR CLAVE UNICA IDVACDET_UK1";


  /**
   *
   * @param identi Identificador del dato.
   * @throws SicaBDException
   */

  public IdVacDetUK1BD(String explotacion,String actuacion,String identi) throws SicaBDException, java.lang.Exception {
  Hashtable tablaDatos=null;

    // A null or empty identifier is rejected with code 2 before reading.
    if (!esValidoIDENTI(identi)){
     SicaBDException ex=new SicaBDException("IDVACDET_UK1",2,identi);
      throw ex;
    }

    origenBD=new IdVacDetUK1(explotacion,actuacion);
    ReaderUBD rbd=new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a",identi);
    rbd.setFiltroSAR(true);
    tablaDatos=rbd.recuperaDatos();
    if (tablaDatos==null) {
      salidaClase="NO HAY REGISTRO ASOCIADOS EN IDCABDET_UK1";
      origen=1;
      campoIDENTI=identi;// Si no encontramos la entrada en BD, crea un registro nuevo que hay que rellenar
    }else{
      // Rows are looked up under an empty Vector key, matched by list equality.
      Vector datos=(Vector)(tablaDatos.get(new Vector()));
      if (datos==null){
        salidaClase="NO HAY REGISTRO ASOCIADOS EN IDCABDET_UK1";
        origen=1;
        campoIDENTI=identi;// Si no encontramos la entrada en BD, crea un registro nuevo que hay que rellenar
      }else{
        // A unique key matching more than one row raises code 4.
        if (datos.size()>1){
          SicaBDException ex=new SicaBDException("IDVACDET_UK1",4,identi);
          throw ex;
        }

        salidaClase="EXISTE REGISTRO ASOCIADO EN IDVACDET_UK1";
        // Position 0 is the source block and position 1 is field b.
        datos=(Vector)datos.get(0);
        origen=2;
        bloqueOrigen=(String)datos.get(0);
        campoIDENTI=identi;
        campoBLOQUE=(String)datos.get(1);
      }
    }
  }

  /**
   * Retorna el campo IDENTI.
   * @return String
   */

  public String getIDENTI(){
    return campoIDENTI;
  }
 /**
   * Retorna el campo BLOQUE.
   * @return String
   */

  public String getBLOQUE(){
    return campoBLOQUE;
  }


  /**
   * Asigna valor al campo BLOQUE.
   * @param bloque Bloque
   * @return boolean
   */
  public boolean setBLOQUE(String bloque) {
    // An unchanged value returns false and does not mark the record modified.
    if (campoBLOQUE.equals(bloque))return false;
    if (esValidoBLOQUE(bloque)) {
      campoBLOQUE=bloque;
      modificado=true;
      return true;
    }
    return false;
  }

  /**
   * Verifica la validez de la clave del registro.
   * @return boolean
   */
  public boolean esValidoIDENTI(String identi) {
    boolean salida=true;
    if ((identi==null) || (identi.equals(""))) salida=false;
    return salida;
  }

  /**
   * Verifica la validez de un valor para el campo BLOQUE.
   * @return boolean
   */
  public boolean esValidoBLOQUE(String bloque){
   // Accepts every value, including null.
   boolean salida=true;
    return salida;
  }

  /**
   * Retorna la salida de la última operación.
   * @return String
   */

  public String getSalidaClase(){
    return salidaClase;
  }

  /**
   * Procesa el borrado de este registro.
   */

  public void borrar() {
    // Deletion is only applied by grabarBD.
    borrado=true;
  }


  /**
   * Graba el registro en el origen de datos.
   */
  public void  grabarBD() throws SicaBDException {
  boolean correcto=false;
  String accion="";
   if (borrado) {
     if (origen==2){
         accion="B";
     }else{
         accion="";
     }
   }else{
     if (modificado){
       if (origen==2){
           accion="A";
       }else{
           accion="I";
       }
     }else{
         accion="";
     }
   }

   if (!accion.equals("")) {
     WriterUBD wr=new WriterUBD(origenBD);
     // Restricts the write to the row's own block by file name; new records have no block and
     // write without this filter.
     if (!bloqueOrigen.equals("")) {
       Vector ve=new Vector();
       ve.add((new File(bloqueOrigen)).getName());
       wr.setFiltroBloques(ve);
     }
     wr.addValores("a",campoIDENTI);
     wr.addValores("b",campoBLOQUE);
     wr.addFiltro("a",campoIDENTI);
     if (accion.equals("A")) {
       // Exactly one affected row is required.
       correcto=(wr.update()==1);
       salidaClase="ACTUALIZACION REGISTRO";
     }else {
      if (accion.equals("B")) {
        correcto=(wr.delete()==1);
        salidaClase="BORRADO REGISTRO";
      }else {
        if (accion.equals("I")) {
          // The returned block is kept for later writes; empty means the insert failed.
          bloqueOrigen=wr.insert();
          correcto=!bloqueOrigen.equals("");
          salidaClase="CREACION REGISTRO";
        }
      }
     }
   }else{
     salidaClase="NO SE HAN REALIZADO CAMBIOS";
     // No se han realizado grabaciones
     correcto=true;
   }
   // Once deleted, origen is 1 and borrado remains true, so repeating grabarBD is a no-op.
   if (correcto) {
     modificado=false;
     if (borrado) {
       origen=1;
     }else if (!accion.equals("")) {
       origen=2;
     }
   }else{
       // Code 11 with the text of the operation that failed.
       SicaBDException ex=new SicaBDException("IDVACDET_UK1",11,salidaClase);
      throw ex;
   }
 }

  /**
   * Retorna el origen del registro.
   * @return int
   */
  public int getOrigen() {
    return origen;
  }

    /**
   * Version de la clase.
   * @return String
   */
  public static String getVersion(){

  return ("$Revision$");
  }

}
