package sica.bd;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.CroExDet;

/**
 * La clase CroExDetBDReader es una fachada que encapsula los métodos de acceso a los datos
 * de la tabla croexdet a partir de su PK familia+identi donde identi es el correspondiente indice de ese animal
 * en la explotacion
 */

public class CroExDetBDReader {
  private  CroExDet   origenBD=null;
  private CroExCabBDReader padre=null;
  private CroExDetPKBDReader indicePK=null;
  private  String bloqueOrigen="";
  private  String campoESPECIE="";
  private  String campoIDENTI="";
  private  String campoIDELECTRONICO="";
  private  String campoTIPOIDEN="";
  private  String campoSECUN="";
  private  String campoSEXO="";
  private  String campoRAZA="";
  private  String campoNACI="";
  private  String campoULTIMAVACU="";
  private  int origen=-1;
  private  String salidaClase="BUSCANDO DATOS EN IDVACDET";

  /**
   *
   * @param padre CroExCabBDReader
   * @param identi String
   */
  public CroExDetBDReader(CroExCabBDReader padre,String identi)  throws SicaBDException,Exception{
  // Looks up one CROEXDET row through the CroExDetPKBDReader index, using the REGA and FAMILIA
  // already loaded by padre.
  Hashtable tablaDatos=null;
  this.padre=padre;
  origenBD=new CroExDet(padre.getREGA(),padre.getFAMILIA());
  ReaderBD rbd=new ReaderBD(origenBD);
  rbd.addCampos("a");
  rbd.addCampos("b");
  rbd.addCampos("c");
  rbd.addCampos("d");
  rbd.addCampos("e");
  rbd.addCampos("f");
  rbd.addCampos("g");
  rbd.addCampos("h");
  rbd.addCampos("j");
  // identi is checked before the index lookup or any read. An empty value throws with code 1.
  if (identi==null||identi.equals("")){
    SicaBDException ex=new SicaBDException("CROEXDET",1);
    throw  ex;
  }
// Filtra
  buscaBloquePorPK(padre.getREGA(),padre.getFAMILIA(),identi,rbd);
  // Data is read only when the index found the key. Otherwise tablaDatos stays null and origen
  // ends as 1.
  if (origen==2)  tablaDatos=rbd.recuperaDatos();
  if (tablaDatos==null)  {
       salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXDET";
       origen=1;
        System.out.println(">>>>>>"+salidaClase);
  }else  {
    Vector datos=(Vector)tablaDatos.get(new Vector());
    if (datos==null){
      salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXDET";
      origen=1;
      System.out.println(">>"+salidaClase);
    } else if (datos.size()>1) {
      System.out.println("Si hay mas de una clave única lanza exception");
        SicaBDException ex=new SicaBDException("CROEXDET",4,padre.getREGA()+"-"+padre.getFAMILIA());
        throw  ex;
    }
    else {
      salidaClase="EXISTE REGISTRO ASOCIADO EN CROEXDET";
      System.out.println(">>"+salidaClase);
      datos=(Vector)datos.get(0);
      origen=2;
      // Position 0 is the block name and position 1 is field "a". campoIDENTI is not read back
      // from the row but comes from the argument. Positions 2 to 9 follow b to j.
      bloqueOrigen=(String)datos.get( 0);
      campoIDELECTRONICO=(String) datos.get(2);
      campoESPECIE=(String) datos.get(3);
      campoRAZA=(String) datos.get(4);
      campoTIPOIDEN=(String) datos.get(5);
      campoSECUN=(String) datos.get(6);
      campoSEXO=(String) datos.get(7);
      campoNACI=(String) datos.get(8);
      campoULTIMAVACU=(String) datos.get(9);
    }

  }
  }

  public String getIDENTI(){
    return campoIDENTI;
  }
    public String getIDELECTRONICO(){
    return campoIDELECTRONICO;
  }
  public String getESPECIE(){
    return campoESPECIE;
  }
  public String getRAZA(){
    return campoRAZA;
  }
  public String getTIPOIDEN(){
    return campoTIPOIDEN;
  }
  public String getSECUN(){
    return campoSECUN;
  }
  public String getSEXO(){
    return campoSEXO;
  }
  public String getNACI(){
    return campoNACI;
  }
  public String getULTIMAVACU(){
    return campoULTIMAVACU;
  }
   public int getOrigen(){
    return origen;
  }
/**
 * Filtra el origen de datos para el valor de la clave identificada por los argumentos.
 * Si la clave no existe origen pasará a 1; en otro caso pasará a 2 y se limitan
 * los bloques de datos a los indicados por el indice
 * @param explotacion String
 * @param familia String
 * @param identi String
 * @param rb ReaderBD
 */
  private void buscaBloquePorPK(String explotacion,String familia,
                                String identi,ReaderBD rb) throws SicaBDException,Exception{
    rb.addFiltro("a",identi);
    rb.setFiltroSAR(true);
    campoIDENTI=identi;
    // The index is keyed on the last four characters of identi, so "ES1234567" looks up "4567". A
    // shorter identi is used whole.
    if (identi.length()>=4) indicePK=new CroExDetPKBDReader(explotacion,familia,identi.substring(identi.length()-4));
    else indicePK=new CroExDetPKBDReader(explotacion,familia,identi);
    if (indicePK.getOrigen()==1) origen=1;
    else{  //Existe indice: recuperar bloques
      origen=2;
      Vector ve=new Vector();
      Enumeration bloques=indicePK.getBloquesDatos();
      while (bloques.hasMoreElements()){
        // Only the first element of each index entry, the block name, is kept.
        String aux=(String)(((Vector)bloques.nextElement())).get(0);
        System.out.println(">>"+aux+"<<");
        ve.add(aux);
      }
      // If the index lists no blocks, no block filter is set and all blocks of the origin are
      // read.
      if (ve.size()>0) rb.setFiltroBloques(ve);
    }
    }
 }
