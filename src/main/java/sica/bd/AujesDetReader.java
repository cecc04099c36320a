/*
 * Pages through the detail rows of one header record, block by block. Each block is a file in the
 * directory returned by the AujesDet source built from the header's REGA and ACTUACION. The
 * constructor indexes these files by the name before the first dot. The cargaBloque* methods then
 * move the current block index and load that one file into tablaDatos. generaContenidoLIST turns
 * the loaded rows into codes and padded descriptions for a list, looking up product and category
 * names through the readers taken from the Validadores.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.AujesDet;

public class AujesDetReader {
	/**
	 * Maps each block name (file name up to its first dot) to its full file name; files ending in
	 * "bak" or without a dot are skipped, and a later file with the same prefix replaces an
	 * earlier one.
	 */
	Hashtable bloquesHash = new Hashtable();
	
	private int indiceBloque=0;
	
	private File fTabla;

	private AujesDet origenBD = null;
	
	Hashtable tablaDatos = null;
	
	private String campoNUM = "";
	private String campoREGA = "";
	private String campoFECHA = "";
	private String campoPRODUCTO = "";
	private String campoCATEGORIA = "";	
	private String campoIDELECTRONICO = "";
	
	private String salidaClase = "BUSCANDO DATOS EN AUJESDET";

	TCProdvacunaReader producto;
	TCRemocategoriaReader categoria;
	AujesCabBD cabeceraAUJESZKY;
	
	public AujesDetReader(AujesCabBD padre, Validadores vBD) throws sica.bd.SicaBDException, Exception{
				
		cabeceraAUJESZKY = padre;
		producto = vBD.getProdvacuna();
		categoria = vBD.getRemocategoria();
		
		this.origenBD = new AujesDet(padre.getREGA(),padre.getACTUACION());
		fTabla = new File(origenBD.getOrigenDatos());
		if (fTabla.exists()) {
			String[] bloqueXML = fTabla.list();
			if(bloqueXML != null)
			for(int j=0;(bloqueXML != null)&&(j<bloqueXML.length);j++)
				if (!bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0) 
					bloquesHash.put(bloqueXML[j].substring(0,bloqueXML[j].indexOf(".")),bloqueXML[j]);
		}
		
		// Starts one below the block count, so with 1.xml, 2.xml and 3.xml the index is 2 and the
		// first cargaBloqueSiguiente loads block "3"; with no blocks it stays at 0.
		indiceBloque = getTotalBloques()-1;
		if(indiceBloque <0) indiceBloque=0;
	
	}
	
	
	/**
	 * Moves forward only when a block keyed by the next integer exists, so a gap in the numbering
	 * stops navigation.
	 */
	public boolean cargaBloqueSiguiente(){
	
		if (bloquesHash.containsKey(String.valueOf(indiceBloque+1))){
			indiceBloque++;
			return cargaBloque(((String)bloquesHash.get(String.valueOf(indiceBloque))));
		}
		else 
			return false;
	}
	
    public boolean recargaBloqueActual(){
        if (bloquesHash.containsKey(String.valueOf(indiceBloque)))  
            return cargaBloque(((String)bloquesHash.get(String.valueOf(indiceBloque))));
        else
            return false;
    }
    
	public boolean cargaBloqueAnterior(){
		if (bloquesHash.containsKey(String.valueOf(indiceBloque-1))){
			indiceBloque--;
			return cargaBloque(((String)bloquesHash.get(String.valueOf(indiceBloque))));
		}
		else
			return false;
	}
	
	/**
	 * Reads columns a, b, c, d and h restricted to the single given block file; returns false and
	 * leaves tablaDatos null when nothing is recovered.
	 */
	private boolean cargaBloque(String bloqueDatos){
		ReaderBD rbd = new ReaderBD(this.origenBD);
		rbd.addCampos("a");
		rbd.addCampos("b");
		rbd.addCampos("c");
		rbd.addCampos("d");
		rbd.addCampos("h");

        Vector fb = new Vector();
        fb.add(bloqueDatos);
        rbd.setFiltroBloques(fb);
        tablaDatos = rbd.recuperaDatos();
		if(tablaDatos == null) {
			salidaClase = "NO HAY REGISTROS ASOCIADOS EN AUJESDET";
			return false;
		}
		else {
			salidaClase = "EXISTEN REGISTROS ASOCIADOS EN AUJESDET";
			return true;
		}
	}
	
	public ContenidoLIST generaContenidoLIST(){
		Vector codigos= new Vector();
		Vector descripciones = new Vector();
		
		if(tablaDatos == null) {
			System.out.println("ContenidoLIST. No hay datos asociados");
			return new ContenidoLIST(codigos,descripciones);
		}
		// Rows are stored under an empty Vector key; a missing entry yields an empty list rather
		// than an error.
		Vector datos = ((Vector)tablaDatos.get(new Vector()));
		if(datos == null) {
			System.out.println("ContenidoLIST. No hay datos asociados");
			return new ContenidoLIST(codigos,descripciones);
		}

		// Walks rows from last to first, so the list shows them in reverse read order.
		for(int j =datos.size()-1; j>=0;j--){	
            StringBuffer auxbu = new StringBuffer(((String)((Vector)datos.get(j)).get(1)));
            if(auxbu!= null && auxbu.length()<4){
                int numCeros = 4-auxbu.length();
                for(int w=0;w<numCeros;w++) {
                    auxbu.insert(0,"0");
                }
            }				
			codigos.add((String)(((Vector)datos.get(j)).get(1)));
			// The description joins row fields 1, 2 and 3, then the product name for the header's
			// vaccine and field 4, then the category name for the header's species and field 5.
			// Fields 1, 2 and the product name are padded to 3, 14 and 12 characters.
			descripciones.add(
				Utilidades.rellenaIzquierda((String)(((Vector)datos.get(j)).get(1)),3," ") +
				"-" +
				Utilidades.rellenaDerecha((String)(((Vector)datos.get(j)).get(2)),14," ") + 
				"-" +
				(String)(((Vector)datos.get(j)).get(3)) +
				"-" +
				Utilidades.rellenaDerecha(producto.getDescripcion( cabeceraAUJESZKY.getVACUNA(),
                                                            (String)(((Vector)datos.get(j)).get(4))),12," ") +
				"-" +
				categoria.getDescripcion(cabeceraAUJESZKY.getESPECIE(),(String)(((Vector)datos.get(j)).get(5)))
			);
		}
		return new ContenidoLIST(codigos,descripciones);

	}
	
	public int getTotalBloques(){
		if(bloquesHash == null) return 0;
		return bloquesHash.size();
	}
	
	public int getBloqueActual(){
		return indiceBloque;
	}
	
	
	public String getCampoNUMDETALLE(){
		return this.campoNUM;
	}
	
}
