/*
 * Lists the data files of one IDSITDET table and walks them block by block, keeping the rows of
 * the loaded block so they can be turned into a code and description list. The constructor maps
 * file names to index keys and positions on the highest index without loading anything. A caller
 * must therefore call recargaBloqueActual, cargaBloqueAnterior or cargaBloqueSiguiente before
 * generaContenidoLIST returns entries. All three navigation methods share indiceBloque and write
 * tablaDatos through cargaBloque.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdSitDet;

public class IdSitDetReader 
{

  /**
   * Maps the part of each file name before its first dot to the full name. The navigation methods
   * look keys up with String.valueOf of the index, so only files whose name starts with a decimal
   * index before the dot can be reached.
   */
  Hashtable bloquesHash = new Hashtable();
  private int indiceBloque = 0;
  private File fTabla;
  private IdSitDet origenBD=null;
  /**
   * Rows of the last block loaded by cargaBloque; each load replaces them and sets them to null
   * when the block has no data.
   */
  Hashtable tablaDatos=null;
  private String campoNUM="";
  private String campoIDENTI="";
  private String campoIDELECTRONICO="";
  private String salidaClase = "BUSCANDO DATOS EN IDSITDET";
  private String familia;
  
  private TCRiiaespecieReader especieR;
  private TCSexoReader sexoR;

  public IdSitDetReader(IdSitCabBD padre, Validadores vBD) throws SicaBDException, Exception
  {
 	 	this.familia = padre.getFAMILIA();
  	especieR = vBD.getEspecie();
  	sexoR = vBD.getSexo();

  	// The table is chosen by the parent's REGA and ACTUACION, and its getOrigenDatos path is read
  	// as a directory whose entries are the blocks.
  	this.origenBD = new IdSitDet(padre.getREGA(),padre.getACTUACION());
  	fTabla = new File(this.origenBD.getOrigenDatos());
  
    if (fTabla.exists())
    {
	     String [] bloqueXML =  fTabla.list();
	     for (int j = 0 ; (bloqueXML!=null) && (j < bloqueXML.length) ; j++)
	     {
	     	/** No se leen los .bak  */
	     	if (!bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0) {
	      // For example "12.xml" is stored under key "12"; names ending in bak or without a dot
	      // are skipped, and a later name with the same prefix overwrites an earlier one.
	      this.bloquesHash.put(bloqueXML[j].substring(0,
	       			bloqueXML[j].indexOf(".")), bloqueXML[j]);
	     	}
	     	
	     }
    }
    // Starts on the last block: with three files the index is 2. With no files it is clamped to 0,
    // which has no key, so every load returns false.
    this.indiceBloque=this.getTotalBloques()-1;
    if (this.indiceBloque<0) this.indiceBloque=0;
  }

    /**
    * Carga los datos del bloque siguiente. Si no existe devuelve falso.
    */
   public boolean cargaBloqueSiguiente()
   {
    // Moves only when the next key exists, so the index never leaves the mapped blocks; it stays
    // advanced even if the load then returns false.
    if (this.bloquesHash.containsKey(String.valueOf(indiceBloque+1)))
    {
    	indiceBloque++;
    	return this.cargaBloque((String)this.bloquesHash.get(String.valueOf(indiceBloque)));
    } else return false;
   }

   /**
    * Vuelve a cargar los datos del bloque actual. Si no existe devuelve falso.
    */
    public boolean recargaBloqueActual()
    {
     if (this.bloquesHash.containsKey(String.valueOf(indiceBloque))) {
     	return this.cargaBloque((String)this.bloquesHash.get(String.valueOf(indiceBloque)));
   } else return false;
    }
    
   /**
    * Carga los datos del bloque anterior. Si no existe devuelve falso.
    */
   public boolean cargaBloqueAnterior()
   {
    if (this.bloquesHash.containsKey(String.valueOf(indiceBloque-1)))
    {
    	indiceBloque--;
    	return this.cargaBloque((String)this.bloquesHash.get(String.valueOf(indiceBloque)));
    } else return false;
   }

  /**
   * Reads the requested fields of every row stored in the single block file; a block without data
   * overwrites the previously loaded rows with null.
   */
  private boolean cargaBloque(String bloqueDatos)
  {

    ReaderBD rbd = new ReaderBD(this.origenBD);
  	rbd.addCampos("a");
    rbd.addCampos("c");
    rbd.addCampos("b");
    rbd.addCampos("g");
    rbd.addCampos("i");    
    rbd.addCampos("f");     
    
    
    Vector bloques= new Vector();
    bloques.add(bloqueDatos);
    rbd.setFiltroBloques(bloques);

    this.tablaDatos = rbd.recuperaDatos();
    if (this.tablaDatos==null) {
      this.salidaClase = "NO HAY REGISTROS ASOCIADOS EN IDSITDET";
    	return false;    	
    }
    
  	this.salidaClase = "EXISTEN REGISTROS ASOCIADOS EN IDSITDET";
    return true;
  }

    /** Genera un vector con los codigos y descripciones a partir de los datos recogidos en memoria RAM.
     *
     */
    public ContenidoLIST generaContenidoLIST()
    {
      Vector codigos=new Vector();
      Vector descripciones=new Vector();
    	if (this.tablaDatos==null) {
    		System.out.println("ContenidoLIST. No hay datos asociados");
    		return new ContenidoLIST(codigos,descripciones);
    	}
    	// Rows are stored under an empty Vector key; a missing entry gives empty lists.
    	Vector datos =(Vector)tablaDatos.get(new Vector());
    	if (datos==null) { 
    		System.out.println("ContenidoLIST. No hay datos asociados");
    		return new ContenidoLIST(codigos,descripciones);
    	}

      // Walks rows from last to first, so the list shows them in reverse of their stored order.
      for (int j=datos.size()-1;j>=0;j--) {  		  		  		
    	    StringBuffer auxbu = new StringBuffer((String)((Vector)datos.get(j)).get(1));       
	    if (auxbu!=null) {
	    	// Pads column 1 with leading zeros to four characters for the description only, so "7"
	    	// becomes "0007"; codigos keeps the unpadded value.
	    	if (auxbu.length()<4) {
	    	  int numCeros = 4-auxbu.length();
	    	  for (int w=0;w<numCeros;w++) auxbu.insert(0,"0");
	    	}
	    } 
    				    		
		    codigos.add((String)((Vector)datos.get(j)).get(1));
		    
		    
		   String fechaNaci = (String)((Vector)datos.get(j)).get(5) + "          "; 
		    		    
		    // The description is the padded code, a dash, and column 2 padded on the right to 14
		    // characters.
		    descripciones.add(Utilidades.rellenaIzquierda(auxbu.toString(), 3, " ") + "-" + 
		                      Utilidades.rellenaDerecha((String)((Vector)datos.get(j)).get(2), 14, " "));
      	}
    	return new ContenidoLIST(codigos,descripciones);
    
    }

      /** Obtiene el número de bloques que componen esta tabla. Situando el cero como primero.
     *
     */
    public int getTotalBloques() {
    	// Counts every mapped file, so it equals the highest index plus one only when the keys run
    	// from 0 without gaps.
    	if (this.bloquesHash==null) return 0;
    	else return this.bloquesHash.size();
    }

      /** Obtiene el indice del bloque actual.
     *
     */
    public int getBloqueActual() {
    	return this.indiceBloque;
    }

}
