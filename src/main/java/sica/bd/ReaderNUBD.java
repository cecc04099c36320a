/*
 * Reads records from a file-based OrigenDatosU source whose blocks are chosen by a modular index,
 * and collects them into one Hashtable. Each addFiltro adds the value's index from
 * UtilBD.indiceUniformidad into uniformidad. When no explicit block list is set, accept then
 * admits only directory files whose block number yields that same index. Filters must therefore be
 * added before recuperaDatos lists the directory. Reading itself follows the other readers: one
 * cursor call per block, all writing into one map, with the fixed match mode "E" for filtered
 * reads.
 */
package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatosU;

/**
 * <p>Title: Clase de ReaderNUBD (No Uniforme)</p>
 * <p>Description: Lee desde un origen BD especificado registros con operador ==
 */
public class ReaderNUBD implements FilenameFilter //Método mod, con filtro CSC
{
  //Definiciones
  private static final int TODOS = -1;

  //Atributos privados
  private int maxClavesJoin = TODOS;
  /**
   * Modulus taken from the source's getMB in the constructor; it is used both to reduce
   * uniformidad and to index block numbers.
   */
  private int moduloOrigen = 0;
  /**
   * Running index of all filter values; accept compares each block number's index against it.
   */
  private int uniformidad = 0;
  private Hashtable filtros = new Hashtable();
  private Vector clavesJoin = new Vector();
  private Vector campos = new Vector();
  private String salidaClase = "Selector de datos";
  private Vector filtroOrigenDatos = null;

  private OrigenDatosU origenBD;

  public ReaderNUBD(OrigenDatosU orBD)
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
    // Example with modulus 4: filters whose indices are 3 and 2 give 3, then (3+2)%4 = 1, so only
    // blocks whose number has index 1 are accepted.
    this.uniformidad += UtilBD.indiceUniformidad(value, this.moduloOrigen);
    // Reducing after every addition keeps the sum within the modulus however many filters are
    // added.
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
           // A single file is used directly, so neither the format nor the uniformity check
           // applies.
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
         // Clase U limits cursors to one record unless the CSC branch below resets it.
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
              if (filtroCSC)
              {
                nRegistros=TODOS;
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

     // The block number is the text before the first dot, e.g. "0007.x" gives 7; a non-numeric
     // prefix throws NumberFormatException.
     numBloque=Integer.parseInt(name.substring(0, name.indexOf(".")));

     // Blocks whose index differs from the filters' combined index are skipped without being read.
     if (UtilBD.indiceUniformidad(numBloque, this.moduloOrigen) != this.uniformidad)
       return false; //Bloque de distinta MB

     return true;
   }

    // With an explicit list only exact membership counts; neither the format nor the uniformity
    // check is applied.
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
        // True turns off recuerdaRegistro and selects cursorFiltroCCCSARlike for filtered reads.
        this.recuerdaRegistro = !estado; //Invertir condicion
    }
}
