package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * Devuelve el máximo de un campo en un conjunto de registros.
 * Realiza un testeo en todas las filas de todos los Bloques de un OrigenDatos.
 */

public class MaxBD implements FilenameFilter {

  /**
   * -1 means no row limit.
   */
  private static final int TODOS=-1;
  private int maxClavesJoin=TODOS;
  private Hashtable filtros=new Hashtable();
  private String campoMaximo;// Campo de máximo
  private Vector clavesJoin=new Vector();
  private Vector campos=new Vector();
  private String salidaClase="Selector de datos";
  private Vector filtroOrigenDatos=null;
  private OrigenDatos origenBD;
  private boolean filtroCSC=false;
  private boolean recuerdaRegistro=true;


  public MaxBD(OrigenDatos orBD){
    origenBD=orBD;
  }

  /**
   *
   * @return String
   */
  public String getSalidaClase(){
    return salidaClase;
  }

  /**
   * Número de registros máximos que se seleccionaran en clavesJoin.<BR>
   * Por defecto todos.
   * @param regis int
   */
  public void setMaxClavesJoin(int regis){
    maxClavesJoin=regis;
  }

  /**
   * Define el campo del que se calcula el máximo.
   * @param campo
   */
  public void setCampoMaximo(String campo){
    campoMaximo=campo;
  }

 /**
   * Añade un filtro por valor de un campo de la tabla principal.<BR>
   * @param nameField String nombre del campo
   * @param value String valor buscado
   */
  public void addFiltro(String nameField,String value){
    // Hashtable keeps one value per field, so a repeated field replaces the earlier value; a null
    // value throws NullPointerException.
    filtros.put(nameField,value);
  }


  /**
   * Realiza una lectura de BD en todos los bloques intentando que no se carguen en
   * memoria, de forma que se recupera el registro de uno en uno y se extraen sus datos.
   *
   * @return Hashtable Los datos recopilados.
   */
  public Hashtable recuperaDatos(){

    Hashtable datos=new Hashtable();
    File fOrigen=null;
    File[] listaBloques=null;
  // Primero se validan todos los bloques que cumplan el filtro declarado
    if (origenBD.getTipo().equals("MULTIPLE")){// Múltiples ficheros
        fOrigen=new File(origenBD.getOrigenDatos());
    }else{
        fOrigen=new File(origenBD.getOrigenDatos()+origenBD.getFormato());
    }
    if (fOrigen.exists()) {
    // ¿Es un fichero o directorio compuesto de varios bloques de datos?
      if (fOrigen.isFile()) {
         File[] fAux={fOrigen};
        listaBloques=fAux;
        fAux=null;
      }else{
    // Obtenemos la relación de todos los Bloques de datos que cumple el filtro ( la extensión la comprueba el propio filtro )
        String[] lista=fOrigen.list(this);
        File[] fAux=new File[lista.length];
        for (int i=0;i<lista.length;i++){
            fAux[i]=new File(fOrigen.toString()+"/"+lista[i]);
        }
        listaBloques=fAux;
        fAux=null;
      }
  // Los bloques a examinar vendrán de la variable listaBloques
      if (listaBloques==null){
        salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";
        return datos;
      }
      // Each block is scanned without a row limit.
      int nRegistros=TODOS;// Sin cotas

      for (int j=0;j<listaBloques.length;j++){
        // Without filters the maximum is taken over every row; otherwise only over rows matching
        // all filters. All blocks accumulate into the same table.
        if ((filtros==null) || (filtros.size()==0)){
          try{
            UtilBD.maximoNumBloque(listaBloques[j],origenBD.getIDRegistro(),clavesJoin,
                                     campoMaximo,
                                     nRegistros,datos);
          }catch (SicaBDException sex){
            // A failing block is reported and skipped, so the result may cover only some blocks.
            System.out.println(sex.getError());
          }
        }else{
    // Calculamos el máximo sobre los registros que cumplen el filtro.
          try{
            UtilBD.maximoNumFiltro(listaBloques[j],origenBD.getIDRegistro(),clavesJoin,campoMaximo,
                                   filtros,nRegistros,datos);
          }catch (SicaBDException sex){
            System.out.println(sex.getError());
          }
        }
      }
    }else{
        // A missing source gives an empty table.
        salidaClase="NO SE ENCUENTRA EL ORIGEN DE DATOS";
    }

    return datos;
  }

  /**
   * Añade un campo de la tabla asociada.<BR>
   * @param campo String
   */
  public void addClaveJoin(String campo){
    clavesJoin.add(campo);
  }

  /**
   * Permite definir una lista de bloques de datos sobre los cuales operar.
   * @param bloques Vector
   */
  public void setFiltroBloques(Vector bloques){
     filtroOrigenDatos=bloques;
  }

/**
   * Implementación del FilenameFilter (para los filtros del directorio)
   * @param dir File
   * @param name String
   * @return boolean
   */
  @Override
  public boolean accept(File dir, String name){
    boolean salida=false;
    // Names must end in the format suffix; the block list is compared against bare file names, not
    // paths.
    if (!name.endsWith(origenBD.getFormato())) return false;
    if (filtroOrigenDatos==null) return true;
  // Comprueba que el bloque está en la lista
    for (int i=0;i<filtroOrigenDatos.size();i++){
        if (((String)filtroOrigenDatos.get(i)).equals(name)){
            salida=true;
            break;
        }
    }
    return salida;
  }

  /**
   * Sin efecto en esta clase.
   *
   * @param estado boolean
   */
  public void setfiltroCSC(boolean estado){
  }



}
