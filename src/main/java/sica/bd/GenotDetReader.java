package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.GenotDet;

/**
 * Pages through the block files of one GenotDet source, keeping a single block's rows in
 * tablaDatos at a time.
 */
public class GenotDetReader {

	Hashtable 		bloquesHash ;
	private int  		indiceBloque;
	private File 		fTabla;
	private GenotDet 	origenBD;
	Hashtable 		tablaDatos = null;
	private String 		campoIDENTI="";
	private String 		campoIDELECTRONICO="";
	private String 		campoTUBO="";
	private String 		salidaClase	="BUSCANDO DATOS EN GENOTDET"; 
	
	private TCSexoGenotReader sexoR;

	public GenotDetReader(GenotCabBD padre, Validadores vBD) throws SicaBDException, Exception {
		bloquesHash = new Hashtable();
		indiceBloque=0;
		origenBD=null;
		sexoR = vBD.getSexoGenot();
	 
		int j;
		
		/*recoge el origen de datos y algunos campos por filtrado*/
		origenBD = new GenotDet(padre.getREGA(),padre.getACTUACION());

		fTabla = new File(origenBD.getOrigenDatos());
		// A missing directory leaves the block map empty, so getTotalBloques returns 0 and no
		// block can load.
		if (fTabla.exists()) {
			String bloqueXML[] = fTabla.list();
			// Files ending in "bak" are skipped. Each file is keyed by its name up to the first
			// "."; a later file with the same prefix replaces an earlier one.
			for (j=0;bloqueXML != null && j<bloqueXML.length;j++)
				if (!bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0)
				    bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j].indexOf(".")), bloqueXML[j]);
		}
		// The index starts at count minus one (3 blocks gives 2) and is held at 0 when the
		// directory is empty.
		indiceBloque = this.getTotalBloques()-1;
		  if (indiceBloque<0) indiceBloque=0;
	}
	
	/***Carga el bloque siguiente en el hash tablaDatos, y devuelve si ha podido o no*/
	public boolean cargaBloqueSiguiente(){
			 
	        
	    // Keys are looked up as decimal strings, so moving between blocks only works for files
	    // whose names are integers. The index is advanced before loading and stays advanced if the
	    // load fails.
	    if (bloquesHash.containsKey(String.valueOf(indiceBloque+1))) {
	    	indiceBloque++;
	        return (cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque))));
	    } else		   		
	    	return false;
	  }
		/***Recarga el bloque en el hash tablaDatos, y devuelve si ha podido o no*/
	  public boolean recargaBloqueActual() {
	       if (bloquesHash.containsKey(String.valueOf(indiceBloque))) 
	         return (cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque))));
	       else
	    	   return false;
	  }
	/***Carga el bloque anterior en el hash tablaDatos, y devuelve si ha podido o no*/
	public boolean cargaBloqueAnterior(){
	       if (bloquesHash.containsKey(String.valueOf(indiceBloque-1))) {
	    	 indiceBloque--;
	         return (cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque))));
	       }
	       else		   		
	    	   return false;
	  }
	  
	/**Carga los datoos del bloqueDatos que se le pasa por parámetro en el hash tablaDatos.*/
	private boolean cargaBloque(String bloqueDatos){
		// Position 0 of each row is read as the block, and positions 1 to 5 as these fields in
		// this order. generaContenidoLIST relies on that order.
		ReaderBD rbd = new ReaderBD(origenBD);
		  rbd.addCampos("a");
		  rbd.addCampos("b");
		  rbd.addCampos("c");
		  rbd.addCampos("f");
		  rbd.addCampos("e");
	   
	    Vector fb = new Vector();
		fb.add(bloqueDatos);
		rbd.setFiltroBloques(fb);
		
		tablaDatos = rbd.recuperaDatos();
		// A null result leaves tablaDatos null, which makes generaContenidoLIST return an empty
		// list.
		if(tablaDatos == null){
		    this.salidaClase="NO HAY REGISTROS ASOCIADOS EN GENOTDET" ;
		    return false;
		}else{
			this.salidaClase="EXISTEN REGISTROS ASOCIADOS EN GENOTDET" ;			
			return true;
		}
	}

	/**Genera el contenido para una lista con los datos del bloque leido a partir del hash tablaDatos.*/
	public ContenidoLIST generaContenidoLIST(){
		Vector codigos=new Vector();
		Vector descripciones=new Vector();

		if(tablaDatos==null) {
			System.out.println("ContenidoLIST. No hay datos asociados");
			return (new ContenidoLIST(codigos,descripciones));
		}
		
		// Rows are stored under an empty Vector key.
		Vector datos=(Vector)tablaDatos.get(new Vector());
		
		if(datos==null)	{
			System.out.println("ContenidoLIST. No hay datos asociados");
			return (new ContenidoLIST(codigos,descripciones));
		}
		// Rows are added in reverse of the order they were read.
		for(int j=(datos.size()-1); j>=0; j--){
			//[1]-Identi   [3]-Raza   [4]-Sexo [2]-idElect [5]-FecNac
			codigos.add((String)((Vector)datos.get(j)).get(1));
			// The ten-space padding keeps substring(8, 10) from throwing on a short date; an empty
			// date yields two spaces.
			String fechaNaci = (String)((Vector)datos.get(j)).get(5)+ "          " ;
			
			descripciones.add(Utilidades.rellenaDerecha((String)((Vector)datos.get(j)).get(1), 14, " ") + "-"
					+  Utilidades.rellenaIzquierda((String)((Vector)datos.get(j)).get(3), 3, " ") + "-"
					+  Utilidades.rellenaDerecha(sexoR.getDescripcion((String)((Vector)datos.get(j)).get(4)), 5, " ") + "-"
					+ fechaNaci.substring(8, 10) + "-" +  (String)((Vector)datos.get(j)).get(2) );
		}
		return (new ContenidoLIST(codigos,descripciones));
	}
	
	public int getTotalBloques() {
	   if (bloquesHash == null) return 0;
	      
	   return bloquesHash.size();
	 }
	  public int getBloqueActual() {
	   return indiceBloque;
	 }
}
