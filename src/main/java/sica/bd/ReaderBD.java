package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * Selector de datos de la base de datos.<BR> Realiza un testeo en todas las filas de todos los Bloques de un OrigenDatos.<BR>
 * Recupera los datos de forma automática de todos los ficheros (Bloques de datos) que cumplen
 * el filtro. Si está ausente el filtro, recorre todos los bloques.
 */

public class ReaderBD implements FilenameFilter {

  /**
   * -1 means no row limit.
   */
  private static final int TODOS=-1;
  private int maxClavesJoin=TODOS;
  private Hashtable filtros=new Hashtable();
  private Vector clavesJoin=new Vector();
  private Vector campos=new Vector();
  private String salidaClase="Selector de datos";
  private Vector filtroOrigenDatos=null;
  private OrigenDatos origenBD;
  /**
   * With both flags at their defaults, filtered reads use cursorFiltroCCCCAR.
   */
  private boolean filtroCSC=true;
  private boolean recuerdaRegistro=true;


  public ReaderBD(OrigenDatos orBD){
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
   * Añade un campo seleccion de la tabla principal.<BR>
   * El parámetro  <B>name</B> es el nombre del campo.
   * @param name String
   */
  public void addCampos(String name){
    // Order matters: callers read rows by position after the block name at 0.
    campos.add(name);
  }

/**
   * Añade un filtro por valor de un campo de la tabla principal.<BR>
   * @param nameField String nombre del campo
   * @param value String valor buscado
   */
  public void addFiltro(String nameField,String value){
    // Hashtable keeps one value per field, so a second filter on the same field replaces the
    // first; a null value throws NullPointerException.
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
        // A MULTIPLE source is a directory of blocks; otherwise one file is named by the source
        // plus the format suffix.
        fOrigen=new File(origenBD.getOrigenDatos());
    }else{
        fOrigen=new File(origenBD.getOrigenDatos()+origenBD.getFormato());
    }
    if (fOrigen.exists()) {
    // ¿Es un fichero o directorio compuesto de varios bloques de datos?
      if (fOrigen.isFile()) {
         // A single file is the only block, and setFiltroBloques has no effect on it.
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
      int nRegistros=maxClavesJoin;// Por defecto sin cotas
      // The limit is passed to each block call separately.
      if ("U".equals(origenBD.getClase())) nRegistros=1; // Para evitar pérdidas de tiempo en BD univalorada
      for (int j=0;j<listaBloques.length;j++){
        // Without filters every row is read; with filters, filtroCSC and recuerdaRegistro choose
        // one of three filtered routines.
        if ((filtros==null) || (filtros.size()==0)){
          try{
            UtilBD.cursorBloque(listaBloques[j],origenBD.getIDRegistro(),clavesJoin,
                                     campos,nRegistros,datos);
          }catch (SicaBDException sex){
            // A failing block is reported and skipped, so the remaining blocks are still read.
            System.out.println(sex.getError());
          }
        }else{
    // Ejecutamos el filtro según si es o no cursor.
          try{
            if (filtroCSC){
              if (recuerdaRegistro){
                    UtilBD.cursorFiltroCCCCAR(listaBloques[j],origenBD.getIDRegistro(),clavesJoin,campos,
                                            filtros,nRegistros,datos);
              }else{
                UtilBD.cursorFiltroCCCSAR(listaBloques[j],origenBD.getIDRegistro(),clavesJoin,campos,
                                            filtros,nRegistros,datos);
              }
            }else{
                UtilBD.cursorFiltro(listaBloques[j],origenBD.getIDRegistro(),clavesJoin,campos,
                                       filtros,nRegistros,datos);
            }
          }catch (SicaBDException sex){
            System.out.println(sex.getError());
          }
        }
      }
    }else{
        // A missing source returns an empty table.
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
     // Entries must be bare file names, since accept compares them with names inside the
     // directory.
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
    // Blocks must end in the format suffix whether or not a block list is set.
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
   * Activa el filtro de carga optimizada (Filtro Cursor).
   * <ul>
   * <li>Filtro cursor:basado en examinar un fichero, en lugar de cargar en memoria.
   * </ul>
   *
   * @param estado boolean  Cierto si se activa la carga optimizada
   */
  public void setfiltroCSC(boolean estado){
    // Only affects reads that have filters.
    filtroCSC=estado;
  }

   /**
   * Pasa directamente a la funcionalidad SAR (sin recordar registro).
   *
   * @param estado boolean  Cierto si no se recuerda el registro
   */
  public void setFiltroSAR(boolean estado){
  // Inverted: true turns record remembering off, which selects cursorFiltroCCCSAR when filtroCSC
  // is on.
  recuerdaRegistro=!estado;
  }

}
