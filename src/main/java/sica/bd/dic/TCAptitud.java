/*
 * Describes the tc_aptitud code table stored under the codes folder from Contexto.getRutaCodi(),
 * with a four-character id and a 50-character description. The constructor lists both keys and
 * sets the folder once. Codificacion callers use getCampoCodigo and getCampoDescripcion to learn
 * which key is the code and which is its text.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/* Fichero que contiene los codigos de aptitud de un animal
 */
public class TCAptitud implements Codificacion
{
	public static final String idRegistro	= "tc_aptitud";
    public static final String NOMBREORIGEN = "tc_aptitud";	
	public static final String ID			= "id";
	/**
	 * Four characters here, against two in TCActuacionSan and TCCaracteristica.
	 */
	public static final int ID_LONGITUD 	= 4;
	public static final int ID_TIPO 		= Campo.ALFANUMERICO;

	public static final String DESCRIPCION 			= "descripcion";
	public static final int DESCRIPCION_LONGITUD 	= 50;
	public static final int DESCRIPCION_TIPO 		= Campo.ALFANUMERICO;
	
	private String ubicacion = "";
	
	/* Estructura del origen de datos */
	private static final String TIPO = "SIMPLE";
	
	private static final String FORMATO = ".xml";
	
	private static final String CLASE = "T";

	/**
	 * Holds ID then DESCRIPCION; getCampos hands out this same Vector, raw-typed, so edits by
	 * callers change the list.
	 */
	private Vector<String> campos = null;
	
	
	public TCAptitud()
	{
		campos = new Vector<String>();
		campos.add(ID);
		campos.add(DESCRIPCION);
		
		ubicacion = Contexto.getRutaCodi();
	}

	public String getIDRegistro() {
		return idRegistro;
	}
	
	/* (non-Javadoc)
	 * @see sica.bd.dic.Codificacion#getOrigenDatos()
	 */
	public String getOrigenDatos() 
	{
		// Root "/codi" gives "/codi/tc_aptitud".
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

	/* (non-Javadoc)
	 * @see sica.bd.dic.Codificacion#getCampoCodigo()
	 */
	public String getCampoCodigo() 
	{
		return ID;
	}
	
	/* (non-Javadoc)
	 * @see sica.bd.dic.Codificacion#getCampoDescripcion()
	 */
	public String getCampoDescripcion() 
	{
		return DESCRIPCION;
	}

	public static String getVersion ()
	{
			return "$Revision$";
	}
}
