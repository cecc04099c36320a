/*
 * Scans every block of a file-based OrigenDatos source and returns the text found inside matching
 * "<a>" entries as an ArrayList of strings, in block order. The source resolves to one file, or to
 * the directory entries this object accepts as a FilenameFilter. Each block is opened as
 * ISO-8859-1 text. UtilBD.busquedaRapidaSAR advances through it; after each match the following
 * line is read and cut at "</a>". Filters, join keys, fields and flags can be set, but
 * recuperaDatos only uses the source and the block list.
 */
package sica.bd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * <p>Title: Clase de ReaderBD</p>
 * <p>Description: Lee desde un origen BD especificado todos los registros
 */
public class ReaderTodosBD implements FilenameFilter
{
  //Definiciones
  private static final int TODOS = -1;

  //Atributos privados
  private int maxClavesJoin = TODOS;
  private Hashtable filtros = new Hashtable();
  private Vector clavesJoin = new Vector();
  private Vector campos = new Vector();
  private String salidaClase = "Selector de datos";
  private Vector filtroOrigenDatos = null;

  private OrigenDatos origenBD;

  public ReaderTodosBD(OrigenDatos orBD)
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

  //Cursor para búsqueda Rápida sin Procesamiento
  public ArrayList recuperaDatos()
  {
    // Results are plain strings in read order rather than the keyed Hashtable the other readers
    // return.
    ArrayList datos = new ArrayList();

   //Lista de archivos del origen
   File fOrigen= null;
   File[] listaBloques= null;

   StringBuffer cadenaFiltro= new StringBuffer();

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
         //Búsqueda rápida sin Registro
         cadenaFiltro.append("<a>");
         // The search pattern is the fixed opening tag "<a>".
         String camposFiltro= cadenaFiltro.toString();
         int nIndice= 0;

         for (int j= 0; j<listaBloques.length; j++)
         {
           // Starts non-empty so the scan loop runs at least once; setting it to "" is what ends a
           // block.
           String lineaEntrada= "cualquier cosa";
           FileInputStream fis= null;
           try
           {
             fis= new FileInputStream(listaBloques[j]);
             // ISO-8859-1 maps each byte to one character, so decoding never fails on the block's
             // bytes.
             InputStreamReader isr= new InputStreamReader(fis, "ISO-8859-1");
             BufferedReader entrada = new BufferedReader(isr);

             while (!lineaEntrada.equals(""))
             {

               // A false result means no further match in this block, and the loop ends.
               if ( UtilBD.busquedaRapidaSAR(camposFiltro, entrada) )
               {
                 lineaEntrada=entrada.readLine();
                 // The text before the first "</a>" is kept, e.g. "abc</a>rest" gives "abc".
                 datos.add(nIndice, lineaEntrada.substring(0, (lineaEntrada.indexOf("</a>")) ));
                 // nIndice is not reset per block, so entries from later blocks follow earlier
                 // ones.
                 nIndice++;
               }
               else
                 lineaEntrada="";
             }
             entrada.close();
           }
           catch (FileNotFoundException fnfex) //No encontrado o acceso no autorizado
           {
             // A block that cannot be opened or read is printed and skipped; entries already added
             // from it stay in the list.
             System.out.println("Archivo no encontrado: " + fnfex);
             new SicaBDException("SICA: READER CCCSAR", 10, listaBloques[j].toString());
           }
           catch (IOException ex)
           {
             System.out.println("Archivo no encontrado: " + ex);
             new SicaBDException("SICA: READER CCCSAR", 10, listaBloques[j].toString());
           }
           finally
           {
             // The stream is closed in finally even after a read error; an exception from close is
             // ignored.
             if (fis != null)
             {
               try
               {
                 fis.close();
               }
               catch (IOException cex)
               {
               }
             }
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

   // Entries must end with the format suffix and, when a block list is set, equal one listed name
   // exactly.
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
        this.recuerdaRegistro = !estado; //Invertir condicion
    }
}
