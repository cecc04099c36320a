/*
 * Reads records from a file-based data source described by an OrigenDatos and collects them into
 * one Hashtable, passing a like-style match mode to the filtered UtilBD cursors. Callers first add
 * fields, filters and join keys and set the match mode and the two flags, then call recuperaDatos.
 * recuperaDatos resolves the source to one file or to the directory entries this object accepts as
 * a FilenameFilter, and hands each block to a UtilBD cursor. Problems are reported through
 * salidaClase or printed, not thrown.
 */
package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * <p>Title: Clase de ReaderBD Like</p>
 * <p>Description: Lee desde un origen BD especificado registros con operador like </p>
 */
public class ReaderBDLike implements FilenameFilter
{
  //Definiciones
  private static final int TODOS = -1;

  //Atributos privados
  private int maxClavesJoin = TODOS;
  /**
   * Match mode passed unchanged as the first argument of every filtered cursor call; set it with
   * setTipoLike before recuperaDatos.
   */
  private String tipoLike = "-";
  /**
   * Field-to-value filters; while this is empty each block is read with cursorBloque instead of a
   * filtered cursor.
   */
  private Hashtable filtros = new Hashtable();
  private Vector clavesJoin = new Vector();
  private Vector campos = new Vector();
  private String salidaClase = "Selector de datos";
  /**
   * Exact file names accepted as blocks; null lets accept take every name that ends with the
   * source format.
   */
  private Vector filtroOrigenDatos = null;

  private OrigenDatos origenBD;

  public ReaderBDLike(OrigenDatos orBD)
  {
    this.origenBD = orBD;
  }

  public String  getSalidaClase  ()
  {
    return salidaClase;
  }

  public void setMaxClavesJoin(int regis)
  {
    this.maxClavesJoin = regis;
  }

  public void addCampos(String name)
  {
    this.campos.add(name);
  }

  public void addFiltro(String nameField, String value)
  {
    this.filtros.put(nameField, value);
  }

  public Hashtable recuperaDatos()
  {
    Hashtable datos= new Hashtable();

   //Lista de archivos del origen
   File fOrigen= null;
   File[] listaBloques= null;

   // A MULTIPLE source names a directory as given; any other type names a single file, built from
   // the path plus the format suffix.
   if (this.origenBD.getTipo().equals("MULTIPLE"))
     fOrigen= new File(this.origenBD.getOrigenDatos());
   else
     fOrigen= new File(this.origenBD.getOrigenDatos() + this.origenBD.getFormato());

   if (fOrigen.exists())
     {//Tipos de origen
       if (fOrigen.isFile())
         {
           File[] fAux= {fOrigen}; //Un solo fichero origen
           listaBloques= fAux;
           fAux=null;
         }
       else //Es un directorio, un repositorio de Ficheros
         {
           String lista[];// lista de archivos
           // Names pass through accept, so only entries with the format suffix, and on the
           // optional block list when one is set, become blocks.
           lista= fOrigen.list(this);
           //Construcción array de origenes
           File[] fAux= new File[lista.length];
           for(int i= 0; i < lista.length; i++)
            fAux[i]= new File(fOrigen.toString() + "/" + lista[i]);
           listaBloques= fAux;
           fAux= null;
         }

       if (listaBloques != null)
       {
         int nRegistros= TODOS;
         if ("U".equals(origenBD.getClase()))
           nRegistros=1;

         for (int j= 0; j<listaBloques.length; j++)
         {
          if (filtros == null || filtros.size() == 0)
           try
               { //Lectura del bloque
                 // All cursor calls add into the same datos table, so records from every block
                 // accumulate in one map; an exception on one block is printed and the loop
                 // continues with the next.
                 UtilBD.cursorBloque(listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, nRegistros, datos);
               }
               catch (SicaBDException sex)
               {
                 System.out.println(sex.getError());
               }
          else
            try
            {
              // filtroCSC and recuerdaRegistro together pick one of three like-style cursors; both
              // default to true.
              if (filtroCSC)
              {
                if (recuerdaRegistro)
                  UtilBD.cursorFiltroCCCCARlike(getTipoLike(), listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);
                else
                  UtilBD.cursorFiltroCCCSARlike(getTipoLike(), listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);

              }
              else
                UtilBD.cursorFiltroLike(getTipoLike(), listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);
            }
            catch (SicaBDException sex)
            {
              System.out.println(sex.getError());
            }
         }
       }//deDatos
       else
         salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";//Atención:cambiar
     }//de existe origen
   else
     salidaClase="NO SE ENCUENTRA EL ORIGEN DE DATOS";//Atención:cambiar

   return datos;
 }


public void addClaveJoin(String campo)
{
  this.clavesJoin.add(campo);
}

public void setFiltroBloques(Vector bloques)
{
  this.filtroOrigenDatos = bloques;
}

//Necesario para FilenameFilter
  @Override
  public boolean accept(File dir, String name)
	{
   boolean salida= false;

   if (!name.endsWith(this.origenBD.getFormato()))
     return false;

    if (this.filtroOrigenDatos == null)
      return true;

    for (int i= 0; i< this.filtroOrigenDatos.size(); i++)
    {
      if (((String) this.filtroOrigenDatos.get(i)).equals(name))
      {
        salida= true;
        break;
      }
    }

    return salida;
	}

    private boolean filtroCSC = true;
    private boolean recuerdaRegistro = true;
    public void setfiltroCSC(boolean estado)
    {
      this.filtroCSC = estado;
    }

    public void setFiltroSAR(boolean estado)
    {
        // A true argument clears recuerdaRegistro, which selects cursorFiltroCCCSARlike for
        // filtered reads.
        this.recuerdaRegistro = !estado; //Invertir condicion
    }

    public String getTipoLike()
    {
        return tipoLike;
    }

    public void setTipoLike(String tipoLike)
    {
        this.tipoLike = tipoLike;
    }



}
