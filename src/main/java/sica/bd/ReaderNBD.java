/*
 * Reads records from a file-based data source described by an OrigenDatos into one Hashtable, with
 * filters compared using the fixed match mode "E". Fields, filters, join keys, the optional block
 * list and the two flags must be set before recuperaDatos. recuperaDatos turns the source into a
 * list of block files, using this object as the FilenameFilter for a directory source, and sends
 * each block to a UtilBD cursor that fills the shared result map. Missing sources are reported
 * through salidaClase; cursor errors are printed.
 */
package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * <p>Title: Clase de ReaderBD</p>
 * <p>Description: Lee desde un origen BD especificado registros con operador ==
 */
public class ReaderNBD implements FilenameFilter
{
  //Definiciones
  private static final int TODOS = -1;

  //Atributos privados
  private int maxClavesJoin = TODOS;
  /**
   * Field-to-value filters; any entry switches every block from cursorBloque to a filtered cursor.
   */
  private Hashtable filtros = new Hashtable();
  private Vector clavesJoin = new Vector();
  private Vector campos = new Vector();
  private String salidaClase = "Selector de datos";
  private Vector filtroOrigenDatos = null;

  private OrigenDatos origenBD;

  public ReaderNBD(OrigenDatos orBD)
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

   // MULTIPLE means the path is a directory of blocks; other types append the format suffix to
   // form one file name.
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
           // list calls accept for each entry, so the block set depends on the format and on
           // filtroOrigenDatos at this moment.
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
          // Each block's records are merged into the same datos map; a SicaBDException stops only
          // that block and is printed.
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
              // The same three cursors as the like reader are used, but always with "E" as the
              // match mode.
              if (filtroCSC)
              {
                if (recuerdaRegistro)
                  UtilBD.cursorFiltroCCCCARlike("E", listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);
                else
                  UtilBD.cursorFiltroCCCSARlike("E", listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);

              }
              else
                UtilBD.cursorFiltroLike("E", listaBloques[j], this.origenBD.getIDRegistro(), clavesJoin, campos, filtros, nRegistros, datos);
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

   // A name must end with the format; with no block list that is enough, otherwise it must also
   // equal one listed name exactly.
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
        // True selects cursorFiltroCCCSARlike, false cursorFiltroCCCCARlike, when filtroCSC is
        // set.
        this.recuerdaRegistro = !estado; //Invertir condicion
    }
}
