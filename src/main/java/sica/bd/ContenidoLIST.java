package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import sica.Utilidades;
import sica.gui.JCuadroSeleccion;

/**
 * Titulo: SICA
 * Descripcion: Almacena el contenido seleccionable relativo a una busqueda y en base a él provee contenido de entrada a listas
 */
public class ContenidoLIST{
    
    /**
     * seleccionados and incompatibles run parallel to codigos, one flag per index.
     */
    private String[] codigos;
    private String[] descripciones;
    private boolean[] seleccionados;
    /** Indica qué opciones son incompatibles mediante un vector de booleanos */
    private boolean[] incompatibles;
    /** Indica para cada opción, las opciones que se seleccionan de forma asociada  */
    private Hashtable asociados = new Hashtable();
    /** Indica para cada opción, las opciones que no se seleccionan por ser incompatibles  */
    private Hashtable paresIncompatibles = new Hashtable();
    
    public ContenidoLIST(String[] codi,String[] descri){
	codigos = codi; descripciones = descri;
	if(codi!=null) seleccionados = new boolean[codi.length];
	if(codi!=null) incompatibles = new boolean[codi.length];
    }
    
    /**
     * If vCodi is null or empty, vDescri is null, or the sizes differ, every array stays null and
     * the object acts as empty in the methods that check codigos.
     */
    public ContenidoLIST(Vector vCodi, Vector vDescri){

	String[] codigosA = null;
	String[] descripcionesA = null;
	if(vCodi ==null ) return;
	// The || stops before vDescri.size() is called when vDescri is null.
	if( !((vCodi.size()>0)&(vDescri!=null))|| vDescri.size()!=vCodi.size()) return;
	codigosA = new String[vCodi.size()];
	descripcionesA = new String[vCodi.size()];
	for (int j=0;j<vCodi.size();j++){
	    codigosA[j] = (String) vCodi.get(j);
	    descripcionesA[j] = (String) vDescri.get(j);
	}
	if(codigosA!=null) {
	    seleccionados = new boolean[codigosA.length];
	    incompatibles = new boolean[codigosA.length];
	    codigos = codigosA; descripciones = descripcionesA;
	}
    }	
    /** Marca como seleccionado un elemento. */   
    public void seleccionaCodigo(String codi){
	if(codigos==null) return;
	for(int i = 0; i<codigos.length;i++) {
	    // Only the first matching code is marked; unknown codes are ignored.
	    if (codigos[i].equals(codi)) {
		seleccionados[i] = true;
		return;
	    }
	}
    }
    
    /** Marca como incompatible un elemento. */ 
    public void indicaCodigoIncompatible(String codi){
	if(codigos==null) return;
	for(int i = 0; i<codigos.length;i++) {
	    if (codigos[i].equals(codi)) {
		incompatibles[i] = true;
		return;
	    }
	}
    }

    /** Indica que un elemento estar asociado a otro . */
    public void indicaCodigosAsociados(String codiP, String codiS){
	Vector ve;
	if(codigos==null) return;
	for(int i = 0; i<codigos.length;i++) {
	    if (codigos[i].equals(codiP)) {
		if(asociados.containsKey(i)){
		    ve = (Vector) asociados.get(i);
		    
		    for(int j = 0; j<codigos.length;j++) {
			if (codigos[j].equals(codiS)) {
			    ve.add(j);
			    return;
			}
		    }
		}else{
		    ve = new Vector();
		    for(int j = 0; j<codigos.length;j++) 
			if (codigos[j].equals(codiS)) {
			    ve.add(j);
			    asociados.put(i,ve);
			    return;
			}
		}
		return;
	    }
	}
    }
    
    /** Indica que un par de puntos ciegos se excluyen mutuamente, considerando que sean elegidos. */
    public void indicaCodigosIncompatibles(String codi1,String codi2){
	Vector ve;
	if(codigos==null) return;
	for(int i = 0; i<codigos.length;i++) {
	    if (codigos[i].equals(codi1)) {
		if(paresIncompatibles.containsKey(i)){
		    ve = (Vector) paresIncompatibles.get(i);
		    for(int j = 0; j<codigos.length;j++) 
			if (codigos[j].equals(codi2)) {
			    ve.add(j);
			    break;
			}
		}else{
		    ve = new Vector();
		    for(int j = 0; j<codigos.length;j++) 
			if (codigos[j].equals(codi2)) {
			    ve.add(j);
			    paresIncompatibles.put(i,ve);
			    break;
			}
		}
		break;
	    }
	}
	for(int i = 0; i<codigos.length;i++) {
	    if (codigos[i].equals(codi2)) {
		if(paresIncompatibles.containsKey(i)){
		    ve = (Vector) paresIncompatibles.get(i);
		    for(int j = 0; j<codigos.length;j++) 
			if (codigos[j].equals(codi1)) {
			    ve.add(j);
			    return;
			}
		}else{
		    ve = new Vector();
		    for(int j = 0; j<codigos.length;j++) 
			if (codigos[j].equals(codi1)) {
			    ve.add(j);
			    paresIncompatibles.put(i,ve);
			    return;
			}
		}
		return;
	    }
	}
    }
    
   
    /** Marca como seleccionado un conjunto de elementos indicados como una cadena separada por el carácter indicado. */
    public void seleccionaCodigos(String cadena, String separador){
	Vector ve;
	if(codigos==null) return;
	if(cadena == null) return;
	ve = Utilidades.cadenaToVector(cadena,separador);
		
	if(ve == null) return;
	// Codes are split with cadenaToVector; pieces matching no code are skipped.
	for(int j=0;j< ve.size();j++)
	    seleccionaCodigo( (String) ve.get(j) );
    }

    
    /** Desmarca un elemento como seleccionado.*/
    public void deSeleccionaCodigo(String codi){
	if(codigos==null) return;
	for(int i = 0; i<codigos.length;i++) {
	    if (codigos[i].equals(codi)) {
		seleccionados[i] = false;
		return;
	    }
	}
    }
    
    /** Rellena de forma efectiva un JCuadroSeleccion*/ 
    public void cargaLIST(JCuadroSeleccion lista){
	lista.borrar();

	if(codigos!=null) {
	    // The list receives the index maps themselves, and selections are applied only after every
	    // item is added so each index exists.
	    lista.setAsociados(asociados);
	    lista.setParesIncompatibles(paresIncompatibles);
	
	    for(int j=0;j<codigos.length;j++) {
		lista.add(descripciones[j]);
		if(incompatibles[j]) lista.incompatible(j);
	    }
	    for(int j=0;j<codigos.length;j++) 
		if(seleccionados[j]) lista.select(j);
	}
	lista.recarga();
    }
	
    /** Rellena un objeto Swing JList con la información contenida */
    public void cargaLIST(JList lista){
	// A JList gets at most one selection, the last selected index.
	int indSel = -1;
	DefaultListModel modelo = new DefaultListModel();

	if(codigos==null) {
	    lista.setModel(modelo);
	    return;
	}
	for(int j=0;j<codigos.length;j++) {
	    modelo.addElement(descripciones[j]);
	    if(seleccionados[j]) indSel = j;
	}
	lista.setModel(modelo);
	if(indSel>=0) lista.setSelectedIndex(indSel);
    }
	
    /** Provee el código correspondiente a la opción seleccionada */
    public String getCodigo(int indices[], String separador){
	String salida = "";
	if(codigos==null || indices == null) return "";
		
	// Every code is followed by the separator, including the last: codes A, B, C with indices
	// {0,2} and "," give "A,C,". Each index must be within range.
	for(int j=0;j< indices.length ; j++) salida += codigos[indices[j]] + separador;
	return salida;
    }
    
    /** Provee el código correspondiente a la opción seleccionada */
    public String getCodigo(int indice){
	String salida = "";
	if(codigos==null) return "";
	// An out-of-range index returns "".
	if(indice<codigos.length && indice>-1) salida = codigos[indice];
	return salida;
    }
    
    /** Información sobre cuántos elementos existen */
    public Integer nCuantosElementos(){
	if(codigos==null) return 0;
	return codigos.length;
    }
    
    public String getVersion(){
	return("$Revision$");
    }
}
