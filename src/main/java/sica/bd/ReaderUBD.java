/*
 * Reads records from a file-based OrigenDatosU source whose blocks are selected by a modular
 * index, using exact-value filter cursors, and collects them into one Hashtable. Each addFiltro
 * stores the filter and folds an index of its value, or of a separate hash value, into
 * uniformidad. When no block list is given, accept then passes only files whose numbered name has
 * the same index. So all filters must be added before recuperaDatos, which lists the blocks and
 * gives each one to a UtilBD cursor writing into the shared result map.
 */
package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.ListaParejas;
import sica.bd.dic.OrigenDatosU;

/**
 * <p>Title: Clase de ReaderUBD (Uniforme)</p>
 * <p>Description: Lee desde un origen BD especificado registros con operador ==
 */
public class ReaderUBD implements FilenameFilter //Método mod, con filtro CSC
{
  //Definiciones
  private static final int TODOS = -1;

  //Atributos privados
  private int maxClavesJoin = TODOS;
  private int moduloOrigen = 0;
  /**
   * Combined index of all filter values, reduced by moduloOrigen after each addition; accept
   * matches block numbers against it.
   */
  private int uniformidad = 0;
  /**
   * ListaParejas is used as the Hashtable for filters, and the filtered cursors receive it as
   * such.
   */
  private Hashtable filtros = new ListaParejas();
  private Vector clavesJoin = new Vector();
  private Vector campos = new Vector();
  private String salidaClase = "Selector de datos";
  private Vector filtroOrigenDatos = null;

  private OrigenDatosU origenBD;

  public ReaderUBD(OrigenDatosU orBD)
  {
    this.origenBD = orBD;
    this.moduloOrigen = origenBD.getMB();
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
    // Example with modulus 5: indices 4 and 3 give 4, then (4+3)%5 = 2, so only blocks whose
    // number has index 2 pass accept.
    this.uniformidad += UtilBD.indiceUniformidad(value, this.moduloOrigen);
    this.uniformidad %= moduloOrigen;
  }

  /**
   * The stored filter keeps value, but the block index is computed from valorHash, so the two may
   * differ.
   */
  public void addFiltro(String nameField, String value, String valorHash)
  {
      this.filtros.put(nameField, value);
      this.uniformidad += UtilBD.indiceUniformidad(valorHash, this.moduloOrigen);
      this.uniformidad %= moduloOrigen;
  }

  public Hashtable recuperaDatos()
  {
    Hashtable datos= new Hashtable();

   //Lista de archivos del origen
   File fOrigen= null;
   File[] listaBloques= null;

   if (this.origenBD.getTipo().equals("MULTIPLE"))
     fOrigen= new File(this.origenBD.getOrigenDatos());
   else
     fOrigen= new File(this.origenBD.getOrigenDatos() + this.origenBD.getFormato());

   if (fOrigen.exists())
     {//Tipos de origen
       if (fOrigen.isFile())
         {
           // A single-file source skips accept, so no format or uniformity check is made.
           File[] fAux= {fOrigen}; //Un solo fichero origen (FilenameFilter/MB no implicado)
           listaBloques= fAux;
           fAux=null;
         }
       else //Es un directorio, un repositorio de Ficheros
         {
           String lista[];// lista de archivos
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
                 UtilBD.cursorBloque(listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, nRegistros, datos);
               }
               catch (SicaBDException sex)
               {
                 System.out.println(sex.getError());
               }
          else
            try
            {
              // Unlike the like readers, these cursor methods take no match-mode argument.
              if (filtroCSC)
              {
                if (recuerdaRegistro)
                  UtilBD.cursorFiltroCCCCAR(listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);
                else
                  UtilBD.cursorFiltroCCCSAR(listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);

              }
              else
                UtilBD.cursorFiltro(listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);
            }
            catch (SicaBDException sex)
            {
              System.out.println(sex.getError());
            }
         }
       }//deDatos
       else
         salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";//Atención:cambiar
     }//de existeOrigen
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
   int numBloque;

   if (this.filtroOrigenDatos == null) //Sin lista de bloques: filtrar por formato y uniformidad
   {
     if (!name.endsWith(this.origenBD.getFormato()))
       return false; //Distinto formato o no fichero

     // The number before the first dot names the block, e.g. "12.x" gives 12; a non-numeric prefix
     // throws NumberFormatException.
     numBloque=Integer.parseInt(name.substring(0, name.indexOf(".")));

     // Only blocks whose index equals uniformidad are read.
     if (UtilBD.indiceUniformidad(numBloque, this.moduloOrigen) != this.uniformidad)
       return false; //Bloque de distinta MB

     return true;

   }

    // An explicit list overrides the format and uniformity checks; only exact name membership
    // counts.
    if (this.filtroOrigenDatos.contains(name))
        salida=true;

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
        // True clears recuerdaRegistro, so cursorFiltroCCCSAR is used instead of
        // cursorFiltroCCCCAR.
        this.recuerdaRegistro = !estado; //Invertir condicion
    }
}
