package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdVacDetPK;

/**
 * PK de registros de la tabla IDVACDET.
 */

public class IdVacDetPKBD{
  /**
   * Holds one IDVACDET record addressed by key NUM: the BLOQUE value, the block it was read from
   * and its pending change state.
   */
  private IdVacDetPK origenBD;
  private String bloqueOrigen="";
  private String campoNUM="";
  private String campoBLOQUE="";
  /**
   * Stays -1 only until the constructor finishes: 1 means no stored row yet, 2 means a stored row
   * exists; grabarBD uses this to choose insert versus update or delete.
   */
  private int origen=-1;
  private boolean modificado=false;
  private boolean borrado=false;
  private String salidaClase="LOCALIZANDO CLAVE PRIMARIA IDVACDET";


  /**
   *
   * @param num Número de dato.
   * @throws SicaBDException
   */

  public IdVacDetPKBD(String explotacion,String actuacion,String num) throws SicaBDException{
  Hashtable tablaDatos=null;

    // A null or empty key is rejected with code 2 before any read.
    if (!esValidoNUM(num)){
     SicaBDException ex=new SicaBDException("IDVACDET_PK",2,num);
      throw ex;
    }

    origenBD=new IdVacDetPK(explotacion,actuacion);
    ReaderUBD rbd=new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a",num);
    rbd.setFiltroSAR(true);
    tablaDatos=rbd.recuperaDatos();
    if (tablaDatos==null) {
      salidaClase="NO HAY REGISTRO ASOCIADO EN IDCABDET_PK";
      origen=1;
      campoNUM=num;// Si no encontramos la entrada en BD, crea un registro nuevo que hay que rellenar
    }else{
      // Rows are fetched under an empty Vector key, and a new empty Vector matches it by list
      // equality.
      Vector datos=(Vector)(tablaDatos.get(new Vector()));
      if (datos==null) {
        salidaClase="NO HAY REGISTRO ASOCIADO EN IDVACDET_PK";
        origen=1;
        campoNUM=num;// Si no encontramos la entrada en BD, crea un registro nuevo que hay que rellenar
      }else{
        // A key must match at most one row; duplicates raise code 4.
        if (datos.size()>1) {
          SicaBDException ex=new SicaBDException("IDVACDET_PK",4,num);
          throw ex;
        }

        salidaClase="EXISTE REGISTRO ASOCIADO EN IDVACDET_PK";
        // Element 0 of the row is the block the row came from and element 1 is the requested field
        // b.
        datos=(Vector)datos.get(0);
        origen=2;
        bloqueOrigen=(String)datos.get(0);
        campoNUM=num;
        campoBLOQUE=(String)datos.get(1);
      }
    }
  }

  /**
   * Retorna el campo NUM.
   * @return String
   */

  public String getNUM(){
    return campoNUM;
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
    // Setting the same value returns false and leaves the record unmodified.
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
  public boolean esValidoNUM(String num) {
    boolean salida=true;
    if ((num==null) || (num.equals(""))) salida=false;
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
    // Only marks the record; nothing is removed until grabarBD runs.
    borrado=true;
  }


  /**
   * Graba el registro en el origen de datos.
   */
  public void  grabarBD() throws SicaBDException {
  boolean correcto=false;
  String accion="";
   // Deleted and stored gives B, deleted but never stored does nothing, modified and stored gives
   // A, modified and new gives I, anything else does nothing.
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
     // Writes are confined to the block the row was read from; getName keeps only the file name. A
     // new record has no block, so no block filter is set.
     if (!bloqueOrigen.equals("")) {
       Vector ve=new Vector();
       ve.add((new File(bloqueOrigen)).getName());
       wr.setFiltroBloques(ve);
     }
     wr.addValores("a",campoNUM);
     wr.addValores("b",campoBLOQUE);
     wr.addFiltro("a",campoNUM);
     if (accion.equals("A")) {
       // Success requires exactly one affected row.
       correcto=(wr.update()==1);
       salidaClase="ACTUALIZACION REGISTRO";
     }else {
      if (accion.equals("B")) {
        correcto=(wr.delete()==1);
        salidaClase="BORRADO REGISTRO";
      }else {
        if (accion.equals("I")) {
          // Keeps the block the insert went to, so later writes go to that same block; an empty
          // result counts as failure.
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
   // After a delete, origen returns to 1 while borrado stays true, so a later grabarBD does
   // nothing.
   if (correcto) {
     modificado=false;
     if (borrado) {
       origen=1;
     }else if (!accion.equals("")) {
       origen=2;
     }
   }else{
       // Code 11 carries the text of the failed operation.
       SicaBDException ex=new SicaBDException("IDVACDET_PK",11,salidaClase);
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
