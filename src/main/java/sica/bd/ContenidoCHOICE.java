package sica.bd;

import java.awt.Choice;

import sica.gui.JDesplegable;

/**
 * Titulo: SICA
 * Descripcion: Almacena el contenido seleccionable relativo a una busqueda y en base a él provee contenido de entrada a JDesplegables
 */
public class ContenidoCHOICE{
	private String[] codigos;
	private String[] descripciones;

	public ContenidoCHOICE(String[] codi,String[] descri){
		codigos = codi; descripciones = descri;
	}
	
	/**
	 * Falls back to index 0 when either argument is null or the code is absent; the first matching
	 * code wins.
	 */
	public void setCodigoSeleccionado(String codi){
		indiceDefecto = 0;
		if (codigos == null || codi == null)
			return;
		for (int i = 0;i<codigos.length;i++)
			if (codigos[i] != null)
				if (codigos[i].equals(codi)) {
					indiceDefecto = i;
					return;
				}
	}
	
	private int indiceDefecto = 0;
	
	/** Rellena un objeto AWT Choice con la información contenida */
	public void cargaCHOICE(Choice choi){
		choi.removeAll();
		if(codigos==null) return;
		// Relies on descripciones being at least as long as codigos.
		for(int j=0;j<codigos.length;j++) choi.add(descripciones[j]);
		if (codigos.length > 0) 
			choi.select(indiceDefecto);
	}
	
	/** Rellena un JDesplegable con la información contenida */
	public void cargaCHOICE(JDesplegable choi){
		// setEventos(false) is called before clearing and true only at the end, so the selection
		// below happens with it off.
		choi.setEventos(false);
		choi.removeAllItems();
		if(codigos!=null) {
			for(int j=0;j<codigos.length;j++) choi.addItem(descripciones[j]);
			if (codigos.length > 0) 
				choi.setSelectedIndex(indiceDefecto);
		}
		choi.setEventos(true);
	}
	
	/** Rellena un objeto AWT Choice con la información contenida filtrada con la entrada */
	public void cargaCHOICE(Choice choi, String[] codigosValidos){
        // Kept entries follow the order of codigos, not codigosValidos, and each code is added
        // once because of the break. The new arrays keep the old length, so positions after the
        // kept codes are null, which setCodigoSeleccionado skips. If the previous selection was
        // filtered out, index 0 is selected.
		choi.removeAll();
		if(codigos==null) return;
        String[] nuevosCodigos = new String[codigos.length];
        String[] nuevasDescripciones = new String[codigos.length];
		int x = 0;
		String codigoInicial = codigos[indiceDefecto];
		for(int j=0;j<codigos.length;j++){
			for (int i = 0; i< codigosValidos.length; i++) {
				if (codigos[j] == null || !codigos[j].equals(codigosValidos[i]))
					continue;
                nuevosCodigos[x] = codigos[j];
                nuevasDescripciones[x] = descripciones[j];
				x++;
				choi.add(descripciones[j]);
				break;
			}
		}
        codigos = nuevosCodigos;
        descripciones = nuevasDescripciones;
		if (x > 0) {
			setCodigoSeleccionado(codigoInicial);
			choi.select(indiceDefecto);
		}
	}
	
	/** Rellena un JDesplegable con la información contenida filtrada con la entrada */
	public void cargaCHOICE(JDesplegable choi, String[] codigosValidos){
		choi.removeAllItems();
		if(codigos==null) return;
        String[] nuevosCodigos = new String[codigos.length];
        String[] nuevasDescripciones = new String[codigos.length];
		int x = 0;
		String codigoInicial = codigos[indiceDefecto];
		for(int j=0;j<codigos.length;j++){
			for (int i = 0; i< codigosValidos.length; i++) {
				if (codigos[j] == null || !codigos[j].equals(codigosValidos[i]))
					continue;
                nuevosCodigos[x] = codigos[j];
                nuevasDescripciones[x] = descripciones[j];
				x++;
				choi.addItem(descripciones[j]);
				break;
			}
		}
        codigos = nuevosCodigos;
        descripciones = nuevasDescripciones;
		if (x > 0) {
			setCodigoSeleccionado(codigoInicial);
			choi.setSelectedIndex(indiceDefecto);
		}
	}
	
		/** Provee el código correspondiente a la opción seleccionada */
	public String getCodigo(int indice){
		// After a filtered load, an index beyond the kept codes returns null.
		if(codigos==null) return "";
		
		return codigos[indice];
	}
}
