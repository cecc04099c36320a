/*
 * Reads the CROEXCAB record for one explotacion and familia. The constructor checks both
 * arguments, reads fields a to d filtered on field a equal to explotacion, and copies the single
 * matching row into the fields the getters return. getOrigen gives 1 when no row exists and 2 when
 * one was loaded; more than one match throws.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.CroExCab;

public class CroExCabBDReader {
  private  CroExCab   origenBD;
  private  String bloqueOrigen="";
  private  String campoREGA="";
  private  String campoFAMILIA="";
  private  String campoFECHA="";
  /**
   * Stays "0" until a matching row is read.
   */
  private  String campoTOTANI="0";
  /**
   * Stays -1 until the lookup runs; it becomes 1 with no record and 2 with one.
   */
  private  int origen=-1;
  private  String salidaClase="CARGANDO DATOS EXPLOTACION";

  /**
   *
   * @param explotacion String
   * @param familia String
   */
  public CroExCabBDReader(String explotacion,String familia)  throws SicaBDException,Exception{
  Hashtable tablaDatos=null;
  if (!sica.bd.Formato.rega(explotacion))  {
    SicaBDException ex=new SicaBDException("CROEXCAB",2,explotacion);
    throw  ex;
  }
  if (familia==null||familia.equals("")){
    SicaBDException ex=new SicaBDException("CROEXCAB",2,familia);
    throw  ex;
  }
  origenBD=new CroExCab(explotacion,familia);
  ReaderBD rbd=new ReaderBD(origenBD);

  rbd.addCampos("a");
  rbd.addCampos("b");
  rbd.addCampos("c");
  rbd.addCampos("d");

  rbd.addFiltro("a",explotacion);
  tablaDatos=rbd.recuperaDatos();
  // A null table counts as no record, and REGA and FAMILIA then stay empty.
  if (tablaDatos==null)  origen=1;
  else  {
    salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXCAB";
    Vector datos=(Vector)tablaDatos.get(new Vector());
    campoREGA=explotacion;
    campoFAMILIA=familia;
    if (datos==null)  {
      salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXCAB";
      origen=1;
    }
    else if (datos.size()>1){
        SicaBDException ex=new SicaBDException("CROEXCAB",4,explotacion);
          throw  ex;
    }else{
      salidaClase="EXISTE REGISTRO ASOCIADO EN CROEXCAB";
      // Index 0 of the row is the source block name, followed by the four requested fields in
      // order a, b, c, d.
      datos=(Vector)datos.get(0);
      origen=2;
      bloqueOrigen=(String)datos.get(0);
      campoREGA=(String) datos.get(1);
      campoFAMILIA=(String) datos.get(2);
      campoFECHA=(String) datos.get(3);
            campoTOTANI=(String) datos.get(4);

    }

  }
  }

  public String getREGA(){
    return campoREGA;
  }
  public String getFAMILIA(){
    return campoFAMILIA;
  }
  public String getFECHA(){
    return campoFECHA;
  }
  public String getTOTANI(){
    return campoTOTANI;
  }
  public int getOrigen(){
    return origen;
  }
}
