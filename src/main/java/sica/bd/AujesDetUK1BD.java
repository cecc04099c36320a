package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.AujesDetUK1;

/**
 * <p>Tabla: AUJESZKYDET </p>
 * <p>Nombre: AujesDetUK1BD </p>
 * <p>Acceso por clave unica: REGA, FECHA, PRODUCTO y CATEGORIA</p>
 */
public class AujesDetUK1BD {
	private AujesDetUK1 origenBD;
	
	/** Almacena el valor de BLOQUE */
	private String bloqueOrigen = "";
	/** Almacena el valor de la columna REGA */
	private String campoREGA = "";
	/** Almacena el valor de la columna FECHA */
	private String campoFECHA = "";
	/** Almacena el valor de la columna PRODUCTO */
	private String campoPRODUCTO = "";
	/** Almacena el valor de la columna CATEGORIA */
	private String campoCATEGORIA = "";
	/** Almacena el valor de la columna BLOQUE */
	private String campoBLOQUE = "";
	/**
	 *  Indica si se ha recuperado un registro de la BBDD. Posibles valores:
	 *  -1 => Valor inicial
	 *  1 => Los datos recuperados son nuevos
	 *  2 => Existe el registro en la BBDD
	 */
	private int origen = -1;
	/** Indica que se han realizado modificaciones sobre los datos. */
	private boolean modificado = false;
	/** Indica que los datos se marcan para ser borrados. */
	private boolean borrado = false;
	
	/** Mensajes de salida. */
	private String salidaClase = "LOCALIZANDO POR CLAVE UNICA IDVACDET_UK1";
		
	/** Inicia los campos con el contenido de la base de datos relativo a los valores pasados como parametro   */
	public AujesDetUK1BD(String explotacion, String actuacion,String sRega, String sFecha, String sProducto, String sCategoria) throws sica.bd.SicaBDException,Exception{
		Hashtable tablaDatos = null;
		// Comprobar si se ha recuperado la clave
		if (!esValidoRega(sRega)) {
			SicaBDException ex = new SicaBDException("AUJESZKYDET_UK",2,sRega);
			throw ex;
		}
		if (!esValidaFecha(sFecha)) {
			SicaBDException ex = new SicaBDException("AUJESZKYDET_UK",2,sFecha);
			throw ex;
		}
		if (!esValidoProducto(sProducto)) {
			SicaBDException ex = new SicaBDException("AUJESZKYDET_UK",2,sProducto);
			throw ex;
		}
		if (!esValidaCategoria(sCategoria)) {
			SicaBDException ex = new SicaBDException("AUJESZKYDET_UK",2,sCategoria);
			throw ex;
		}			
		// Recuperar el contenido pedido
		this.origenBD = new AujesDetUK1(explotacion,actuacion);
		// Only column b is read, filtered by the four key columns a, c, d and h.
		ReaderUBD rbd = new ReaderUBD(this.origenBD);
		rbd.addCampos("b");
		rbd.addFiltro("a", sRega);
		rbd.addFiltro("c", sFecha);
		rbd.addFiltro("d", sProducto);
		rbd.addFiltro("h", sCategoria);
		rbd.setFiltroSAR(true);
		tablaDatos = rbd.recuperaDatos();
		// No result and no row under the empty Vector key both mean a new record: origen 1, with
		// the key kept so grabarBD inserts it.
		if(tablaDatos== null) {
			salidaClase = "NO HAY REGISTRO ASOCIADOS EN AUJESDET_UK1";
			origen = 1;
			// Se recuperan los valores clave de la sentencia
			campoREGA = sRega;
			campoFECHA = sFecha;
			campoPRODUCTO = sProducto;
			campoCATEGORIA = sCategoria;
		}
		else{
			Vector datos = (Vector)tablaDatos.get(new Vector());
			if(datos == null){
				salidaClase = "NO HAY REGISTRO ASOCIADOS EN AUJESDET_UK1";
				origen = 1;
				// Se recuperan los valores clave de la sentencia
				campoREGA = sRega;
				campoFECHA = sFecha;
				campoPRODUCTO = sProducto;
				campoCATEGORIA = sCategoria;
			}
			else if(datos.size() > 1 ){ // Clave duplicada
				SicaBDException ex = new SicaBDException("AUJESZKYDET_PK",4,sRega+"-"+sFecha+"-"+sProducto+"-"+sCategoria);
				throw ex;
			}
			else{
				salidaClase = "EXISTE REGISTRO ASOCIADO EN AUJESCDET_UK1";
				// The row holds the block it came from at position 0 and column b at position 1.
				datos = (Vector)datos.get(0);
				origen = 2;
				bloqueOrigen = (String)datos.get(0);
				// Se recuperan los valores clave de la sentencia
				campoREGA = sRega;
				campoFECHA = sFecha;
				campoPRODUCTO = sProducto;
				campoCATEGORIA = sCategoria;
				campoBLOQUE = (String)datos.get(1);	
			}
		}
	}

	/** Obtiene el valor del campo REGA. */
	public String getREGA() {
		return campoREGA;
	}
	/** Obtiene el valor del campo FECHA. */
	public String getFECHA() {
		return campoFECHA;
	}
	/** Obtiene el valor del campo PRODUCTO. */
	public String getPRODUCTO() {
		return campoPRODUCTO;
	}
	/** Obtiene el valor del campo CATEGORIA. */
	public String getCATEGORIA() {
		return campoCATEGORIA;
	}
	/** Obtiene el valor del campo BLOQUE. */
	public String getBLOQUE() {
		return campoBLOQUE;
	}
	/** Establece el valor del campo BLOQUE. */
	public boolean setBLOQUE(String bloque) {
		// Returns true only when the value actually changes and passes validation; only then is
		// modificado set, so an unchanged value causes no write.
		if (!campoBLOQUE.equals(bloque)) {
			if (esValidoBLOQUE(bloque)) {
				campoBLOQUE = bloque;
				modificado = true;
				return true;
			}
			else
				return false;
		}
		else
			return false;
	}

	/** Valida el valor del campo REGA. */
	public boolean esValidoRega(String sRega) {
		boolean salida = true;
		if ((sRega == null ) || (sRega.equals(""))) 
			salida = false;
		
		return salida;
	}
	/** Valida el valor del campo FECHA. */
	public boolean esValidaFecha(String sFecha) {
		boolean salida = true;
		if ((sFecha == null ) || (sFecha.equals(""))) 
			salida = false;

		return salida;
	}
	/** Valida el valor del campo PRODUCTO. */
	public boolean esValidoProducto(String sProducto) {
		boolean salida = true;
		if ((sProducto == null ) || (sProducto.equals(""))) 
			salida = false;

		return salida;
	}
	/** Valida el valor del campo CATEGORIA. */
	public boolean esValidaCategoria(String sCategoria) {
		boolean salida = true;
		if ((sCategoria == null ) || (sCategoria.equals(""))) 
			salida = false;

		return salida;
	}
	/** Valida el valor del campo BLOQUE. */
	public boolean esValidoBLOQUE(String bloque) {
		//Añadir las rutinas que considere apropiadas
		return true;
	}
	
	/** Obtiene las salidas de error */
	public String getSalidaClase() {
		return salidaClase;
	}
	
	/** Marca el registro para ser borrado */
	public void borrar() {
		borrado = true;
	}
	
	/** Graba los valores en la base de datos */
	public void grabarBD() throws sica.bd.SicaBDException{
		// Action table: deleted and existing gives "B"; deleted but never stored gives nothing;
		// modified and existing gives "A"; modified and new gives "I"; otherwise nothing.
		boolean correcto = false;
		// Determinar la acción a efectuar
		String accion = "";
		if (borrado) {
			if (origen == 2)
				accion = "B"; // Borrar datos
			else
				accion = "";  // Se ha generado y borrado el registro. Carece de sentido.
		}
		else {
			if (modificado) {
				if (origen == 2)
					accion = "A"; // Actualizar un registro
				else
					accion = "I"; // Crear un registro					
			}
			else
				accion = ""; // No se ha realizado ninguna modificacion
		}
		
		// Ejecutar la acción
		if (!accion.equals("")) {
			WriterUBD wr = new WriterUBD(this.origenBD);
			// When the block is known, the write is restricted to that block's file name, without
			// its directory.
			if (!bloqueOrigen.equals("")) {
				Vector ve = new Vector();
				ve.add((new File(bloqueOrigen)).getName());
				wr.setFiltroBloques(ve);
			}
			wr.addValores("a",campoREGA);
			wr.addValores("c",campoFECHA);
			wr.addValores("d",campoPRODUCTO);
			wr.addValores("h",campoCATEGORIA);
			wr.addValores("b",campoBLOQUE);
			// Filters use the stored key fields; only BLOQUE has a setter, so the key still
			// matches the one used at lookup.
			wr.addFiltro("a", campoREGA);
			wr.addFiltro("c", campoFECHA);
			wr.addFiltro("d", campoPRODUCTO);
			wr.addFiltro("h", campoCATEGORIA);
			
			if (accion.equals("A")){
				// Update and delete count as correct only when exactly one row is affected.
				correcto = wr.update() == 1;
				salidaClase = "ACTUALIZACION REGISTRO";
			}
			else if (accion.equals("B")){
				correcto = wr.delete() == 1;
				salidaClase = "BORRADO REGISTRO";
			}
			else if (accion.equals("I")){
				// Insert returns the block written to, empty on failure; keeping it makes later
				// writes target that block.
				bloqueOrigen = wr.insert();
				correcto = !bloqueOrigen.equals("");
				salidaClase = "CREACION REGISTRO";
			}
		}
		else {
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			// Having nothing to write counts as success.
			correcto = true;
		}
		// After a write origen is 2 unless deleted, so a second grabarBD after an insert becomes an
		// update.
		if (correcto) {
			modificado = false;
			if (borrado)
				origen = 1;
			else if (!accion.equals(""))
				origen = 2;
		}
		else {
			// On failure code 11 is raised with the last message, leaving modificado and origen as
			// they were.
			SicaBDException ex = new SicaBDException("AUJESDET_UK1",11,salidaClase);
			throw ex;
		}
	}
	
	/** Obtiene el origen de los datos */
	public int getOrigen() {
		return origen;
	}
	
	public static String getVersion(){
		return "$Revision$";
	}
}
