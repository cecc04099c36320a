/*
 * Describes a code table with two columns, ad_codigo and ad_nombre, stored as t_adsg under the
 * shared codes folder from Contexto.getRutaCodi(). Unlike the Rumi sources it takes no holding or
 * actuation, so every instance points at the same file. Through Codificacion it names which column
 * is the code and which is the description.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TAdsg implements Codificacion 
{
	/**
	 * The record id and the file name are the same text.
	 */
	public static final String idRegistro	= "t_adsg";
    public static final String NOMBREORIGEN = "t_adsg";
	
	/**
	 * Column keys here are full names, where the TC code tables use "id" for the code.
	 */
	public static final String AD_CODIGO 					= "ad_codigo";
	public static final int AD_CODIGO_LONGITUD 	= 10;
	public static final int AD_CODIGO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String AD_NOMBRE 					= "ad_nombre";
	public static final int AD_NOMBRE_LONGITUD 	= 50;
	public static final int AD_NOMBRE_TIPO 		= Campo.ALFANUMERICO;
	
	private String ubicacion = "";
	
	/* Estructura del origen de datos */
	private static final String TIPO = "SIMPLE";
	
	private static final String FORMATO = ".xml";
	
	private static final String CLASE = "T";
	
	private java.util.Vector campos = null;
	
	public TAdsg()
	{
		campos = new java.util.Vector();
		campos.add(AD_CODIGO);
		campos.add(AD_NOMBRE);
		
		// Read once at construction; with root "/codi", getOrigenDatos returns "/codi/t_adsg".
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
	
	public Vector getCampos() 
	{
		return campos;
	}

	/* (non-Javadoc)
	 * @see sica.bd.dic.Codificacion#getCampoCodigo()
	 */
	public String getCampoCodigo() 
	{
		return AD_CODIGO;
	}
	
	/* (non-Javadoc)
	 * @see sica.bd.dic.Codificacion#getCampoDescripcion()
	 */
	public String getCampoDescripcion() 
	{
		return AD_NOMBRE;
	}

	public static String getVersion ()
	{
			return "$Revision$";
	}
}
