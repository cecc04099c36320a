/*
 * Describes the tc_actuacion_san code table under Contexto.getRutaCodi(). It holds an id column of
 * width 2 and a description column, and exposes two id values as constants. Through Codificacion,
 * getCampoCodigo and getCampoDescripcion tell callers which keys hold the code and its text.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Fichero que contiene los codigos correspondiente a una actuación
 * 01 Primera actuacion 
 * 06 Otras actuaciones
 */
public class TCActuacionSan implements Codificacion
{
	public static final String idRegistro	= "tc_actuacion_san";
    public static final String NOMBREORIGEN = "tc_actuacion_san";	
	public static final String ID			= "id";
	public static final int ID_LONGITUD 	= 2;
	public static final int ID_TIPO 		= Campo.ALFANUMERICO;

	/**
	 * Keyed "des", whereas TCAptitud, TCCapa and TCCaracteristica key their description
	 * "descripcion".
	 */
	public static final String DESCRIPCION 			= "des";
	public static final int DESCRIPCION_LONGITUD 	= 50;
	public static final int DESCRIPCION_TIPO 		= Campo.ALFANUMERICO;
	
	private String ubicacion = "";
	
	/* Estructura del origen de datos */
	private static final String TIPO = "SIMPLE";
	
	private static final String FORMATO = ".xml";
	
	private static final String CLASE = "T";

	/**
	 * Typed Vector<String>, but getCampos returns it as a raw Vector, which is why the warning is
	 * suppressed there.
	 */
	private Vector<String> campos = null;
	
	/**
	 * Both values are two characters, matching ID_LONGITUD.
	 */
	public static final String PRIMERAACTUACION = "01";
	public static final String OTRASACTUACIONES = "06";
	
	
	public TCActuacionSan()
	{
		campos = new Vector<String>();
		campos.add(ID);
		campos.add(DESCRIPCION);
		
		ubicacion = Contexto.getRutaCodi();
	}

	public String getIDRegistro() {
		return idRegistro;
	}
	
	public String getOrigenDatos() 
	{
		// With root "/codi" this returns "/codi/tc_actuacion_san", with no extension.
		return ubicacion + "/" + NOMBREORIGEN;
	}
	
	public String getFormato() 
	{
		return FORMATO;
	}
	
	public String getTipo() 
	{
		return TIPO;
	}
	
	public String getClase() 
	{
		return CLASE;
	}
	
	@SuppressWarnings("rawtypes")
	public Vector getCampos() 
	{
		return campos;
	}

	
	public String getCampoCodigo() 
	{
		return ID;
	}
	
	public String getCampoDescripcion() 
	{
		return DESCRIPCION;
	}

	public static String getVersion ()
	{
			return "$Revision$";
	}
}
