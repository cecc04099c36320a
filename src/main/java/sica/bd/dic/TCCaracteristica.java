/*
 * Describes the tc_caracteristica code table under Contexto.getRutaCodi(), with a two-character id
 * and a 50-character description, in that order in campos. The constructor sets both keys and the
 * folder, and the getters return them. Through Codificacion, getCampoCodigo names ID as the code
 * column and getCampoDescripcion names DESCRIPCION.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/* Fichero que contiene los codigos de caracteristica de un animal
 * */
public class TCCaracteristica implements Codificacion
{
	public static final String idRegistro	= "tc_caracteristica";
    public static final String NOMBREORIGEN = "tc_caracteristica";
	
	public static final String ID			= "id";
	/**
	 * Two characters, like TCActuacionSan, where TCAptitud and TCCapa allow four.
	 */
	public static final int ID_LONGITUD 	= 2;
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
	 * Created in the constructor and returned raw and uncopied by getCampos.
	 */
	private Vector<String> campos = null;
	
	
	public TCCaracteristica()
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
		// Root "/codi" gives "/codi/tc_caracteristica".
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

	/**
	 * Static; returns the same literal text whatever the instance state.
	 */
	public static String getVersion ()
	{
			return "$Revision$";
	}
}
