package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * <p>Recorre los bloques de un origen de datos contando sus registros,
 * aplicando opcionalmente los filtros indicados</p>
 */
public class CounterBD implements FilenameFilter {
  /**
   * Passed as nRegistros to every UtilBD call.
   */
  private static final  int TODOS=-1;
  private   Hashtable filtros;
  private  Vector campos;
  private  String salidaClase;
  private   OrigenDatos origenBD;
  private int maxClavesJoin=TODOS;
  private   Vector clavesJoin;
  private Vector filtroOrigenDatos=null;

  /**
   *
   * @param orBD OrigenDatos origen de datos sobre el que se trabaja
   */
  public CounterBD(OrigenDatos orBD) {
    filtros=new Hashtable();
    clavesJoin=new Vector();
    campos=new Vector();
    salidaClase="Selector de datos";
    this.origenBD=orBD;
  }
  /**
   *
   * @return String mensaje de estado de la clase
   */
  public String getSalidaClase(){
  return salidaClase;
  }
   /**
    * Asigna el maximo de claves join
    * @param regis int
    */
   public void setMaxClavesJoin(int regis){
     maxClavesJoin=regis;
   }
  /**
   * A&ntilde;ade un filtro por el valor de un campo
   * @param nameField String
   * @param value String
   */
  public void addFiltro(String  nameField,String value){
    filtros.put( nameField,value);
  }
/**
   * Recorre los bloques del origen de datos aplicando los filtros
   *
   * @return Hashtable con los datos recuperados
   */
  public Hashtable recuperaDatos() {
   Hashtable datos=new Hashtable();
   File fOrigen=null;
   File[] listaBloques=null;
    // For a "MULTIPLE" origin the path is used as given. For other origins the format suffix is
    // appended. Either result may turn out to be a single file or a directory.
    if (origenBD.getTipo().equals("MULTIPLE")) fOrigen = new File(origenBD.getOrigenDatos());
    else  fOrigen=new File(origenBD.getOrigenDatos()+origenBD.getFormato());
    if  (fOrigen.exists()){
      if (fOrigen.isFile()) {
        File[]fAux={fOrigen};
        listaBloques=fAux;
        fAux=null;
      }
      else  {
        // Directory entries pass through accept, so only block files with the origin's format, and
        // the optional block list, are counted.
        String[] lista=fOrigen.list(this);
        File[] fAux=new File[lista.length];
        for (int i=0;i<lista.length;i++){
        fAux[i]=new File(fOrigen.toString()+"/"+lista[i]);
      }
        listaBloques=fAux;
        fAux=null;
      }
      if (listaBloques!=null) {
        // Every block adds its counts to the same datos table.
        int nRegistros=TODOS;
        for (int j=0;j<listaBloques.length;j++){
                    // With no filters the blocks are only counted. With filters, one of three
                    // UtilBD routines is chosen.
                    if (filtros==null||filtros.size()==0){
                        try {
                            UtilBD.contadorBloque(listaBloques[j],
                                                  origenBD.getIDRegistro(),
                                                  clavesJoin,
                                                  nRegistros,
                                                  datos);
                        }
                        catch (SicaBDException sex){
                         // A block that fails is printed, kept as the status and skipped. Blocks
                         // after it are still counted.
                         System.out.println(sex.getError());
                         salidaClase=sex.getError();
                        }
                    }
                    else{
                        try {
                            // The first else binds to the inner if (recuerdaRegistro), the last
                            // one to filtroCSC. filtroCSC is private, starts false and is never
                            // set here, so contadorFiltro is the branch taken.
                            if (filtroCSC) if (recuerdaRegistro) UtilBD.cursorFiltroCCCCAR(listaBloques[j],
                                                                                            origenBD.getIDRegistro(),
                                                                                            clavesJoin,
                                                                                            campos,
                                                                                            filtros,
                                                                                            nRegistros,
                                                                                            datos);
                            else UtilBD.cursorFiltroCCCSAR(listaBloques[j],
                                                           origenBD.getIDRegistro(),
                                                           clavesJoin,
                                                           campos,
                                                           filtros,
                                                           nRegistros,
                                                           datos);
                            else UtilBD.contadorFiltro(listaBloques[j],
                                                       origenBD.getIDRegistro(),
                                                       clavesJoin,
                                                       filtros,
                                                       nRegistros,
                                                       datos);
                        }
                        catch (SicaBDException sex){
                         System.out.println(sex.getError());
                         salidaClase=sex.getError();
                        }
                    }
      }
      }
      else salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";
    }
    else salidaClase="NO SE ENCUENTRA EL ORIGEN DE DATOS";
    return datos;
  }
  /**
   * A&ntilde;ade una clave join
   * @param campo String
   */
  public void addClaveJoin(String campo){
    clavesJoin.add(campo);
  }
  /**
   * Limita los bloques de datos a recorrer a los nombres indicados
   * @param bloques Vector
   */
  public void setFiltroBloques(Vector bloques){
    filtroOrigenDatos=bloques;
  }
  /**
   * Acepta los ficheros con el formato del origen y, si hay filtro de bloques,
   * solo los incluidos en el
   * @return  boolean
   * @param dir File
   * @param name String
   */
   public boolean accept(File dir, String name) {
   boolean salida=false;
   // The format check comes first. Names in the block filter must include the format suffix and
   // are compared exactly.
   if (!name.endsWith(origenBD.getFormato())) return false;
   if (filtroOrigenDatos==null) return true;
   for ( int i=0;i<filtroOrigenDatos.size();i++){
    if ( ((String)filtroOrigenDatos.elementAt(i)).equals(name)) {
     salida=true;
     break;
   }
   }
  return salida;
}
 private   boolean filtroCSC=false;
 private  boolean recuerdaRegistro=true;
}
