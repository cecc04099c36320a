package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdVacDet;

/**
 * Recorre por bloques los registros de IDVACDET asociados a un registro padre.
 * Clase hecha a requerimientos de la clase ContenidoLIST
 */

public class IdVacDetReader  {


// Tabla hash con los bloques de datos
  Hashtable bloquesHash=new Hashtable();
  /**
   * Index into bloquesHash, whose keys are block file names up to the first dot, e.g. "3.xml"
   * becomes "3".
   */
  private int indiceBloque=0; // Bloque de datos actual
  private File fTabla;
  private IdVacDet origenBD=null;
  Hashtable tablaDatos=null;
  private String campoNUM="";
  private String campoIDENTI="";
  private String campoIDELECTRONICO="";
  private String salidaClase="BUSCANDO DATOS EN IDVACDET";

  private TCRiiaespecieReader especieR;
  private TCSexoReader sexoR;
  private String familia;

  /**
   *
   * @param padre Registro padre
   * @param vBD Validadores de especie y sexo
   * @throws SicaBDException
   * @throws java.lang.Exception
   */

public IdVacDetReader(IdVacCabBD padre,Validadores vBD) throws SicaBDException,Exception{

  familia=padre.getFAMILIA();
  especieR=vBD.getEspecie();
  sexoR=vBD.getSexo();
// Inicializamos

  origenBD=new IdVacDet(padre.getREGA(),padre.getACTUACION());
  // The data source is a directory whose files are the blocks.
  fTabla=new File(origenBD.getOrigenDatos());
// Si el directorio de datos existe, carga todas las entradas asociadas al padre
 if (fTabla.exists()){
// Puede haber varios bloques de datos
   String[] bloqueXML=fTabla.list();
   // A null listing, such as when listing fails, leaves bloquesHash empty.
   for (int j=0;((bloqueXML!=null) && (j<bloqueXML.length));j++){
    // Files ending in "bak" are not blocks and are skipped.
    if (!(bloqueXML[j].endsWith("bak")))
        bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j].indexOf(".")),bloqueXML[j]);
   }
 }
  // Starts at count minus one, e.g. three blocks give 2; with no blocks it stays 0. No block is
  // loaded yet, so tablaDatos stays null until a carga method succeeds.
  indiceBloque=getTotalBloques()-1;
  if (indiceBloque<0) indiceBloque=0;
}

 /**
   *Cargar el siguiente bloque de datos
   * @return boolean
   */
  public boolean cargaBloqueSiguiente(){
    if (bloquesHash.containsKey(String.valueOf(indiceBloque+1))){
        indiceBloque+=1;
        // The index has already moved even if loading fails.
        return(cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque))));
    }
    return false;
  }

/**
   *Recargar el bloque de datos actual
   * @return boolean
   */
  public boolean recargaBloqueActual(){
    if (bloquesHash.containsKey(String.valueOf(indiceBloque))){
        return(cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque))));
    }
    return false;
  }
  /**
   *Cargar el bloque de datos anterior
   * @return boolean
   */
  public boolean cargaBloqueAnterior(){
    if (bloquesHash.containsKey(String.valueOf(indiceBloque-1))){
        // The index has already moved even if loading fails.
        indiceBloque=indiceBloque-1;
        return(cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque))));
    }
    return false;
  }

 /**
   *Carga los registros de un bloque de datos
   * @param bloqueDatos
   * @return boolean
   */
  private boolean cargaBloque(String bloqueDatos){

  // The order a, c, b, g, i fixes row positions 1 to 5 after the block name at 0;
  // generaContenidoLIST reads by these positions.
  ReaderBD rbd=new ReaderBD(origenBD);
  rbd.addCampos("a");
  rbd.addCampos("c");
  rbd.addCampos("b");
  rbd.addCampos("g");
  rbd.addCampos("i");
  Vector fb=new Vector();
  fb.add(bloqueDatos);
  rbd.setFiltroBloques(fb);
  tablaDatos= rbd.recuperaDatos();
  // A failed load overwrites the earlier data with null, so the next list is empty.
  if (tablaDatos==null){
        salidaClase="NO HAY REGISTROS ASOCIADOS EN IDSANDET";
     return false;
  }

  salidaClase="EXISTEN REGISTROS ASOCIADOS EN IDVACDET";
  return true;
  }

   /**
   * Genera un contenidoLIST con los datos del bloque cargado
   * @return ContenidoLIST
   */
  public ContenidoLIST generaContenidoLIST(){
    Vector codigos=new Vector();
    Vector descripciones=new Vector();

  if (tablaDatos==null){
      System.out.println("ContenidoLIST. No hay datos asociados");
        return (new ContenidoLIST(codigos,descripciones));
  }
  Vector datos=(Vector)(tablaDatos.get(new Vector()));
  if (datos==null){
        System.out.println("ContenidoLIST. No hay datos asociados");
        return (new ContenidoLIST(codigos,descripciones));
  }
 // Recopilamos los datos
  StringBuffer auxbu;
  // Rows are listed in reverse order.
  for (int j=(datos.size()-1);j>=0;j--){
    // Codes shorter than 4 characters are zero-padded for display, e.g. "7" becomes "0007";
    // codigos keeps the raw value.
    auxbu= new StringBuffer((String)((Vector)datos.get(j)).get(1));
    if((auxbu!=null) && (auxbu.length()<4)){
        int numCeros=4-auxbu.length();
        for (int w=0;w<numCeros;w++){
            auxbu.insert(0,"0");
        }
    }
    codigos.add((String)((Vector)datos.get(j)).get(1));
    // Ten trailing spaces keep substring(3,10) in range; an empty value yields seven spaces.
    String fechaNaci=(String)((Vector)datos.get(j)).get(5)+"          ";
    descripciones.add(Utilidades.rellenaIzquierda(auxbu.toString(),3," ")+
                      "-"+Utilidades.rellenaDerecha((String)((Vector)datos.get(j)).get(2),14," ")+
                      "-"+Utilidades.rellenaDerecha(especieR.getDescripcion(familia,(String)((Vector)datos.get(j)).get(3)),10," ")+
                      "-"+Utilidades.rellenaDerecha(sexoR.getDescripcion((String)((Vector)datos.get(j)).get(3),(String)((Vector)datos.get(j)).get(4)),5," ")+
                      "-"+fechaNaci.substring(3,10));
  }
    return (new ContenidoLIST(codigos,descripciones));
  }


/**
   *Total de bloques
   * @return int
   */
  public int getTotalBloques() {
      if (bloquesHash==null) return 0;
      return bloquesHash.size();
  }
  /**
   *Retorna el bloque actual
   * @return int
   */
  public int getBloqueActual(){
    return indiceBloque;
  }

 

}
