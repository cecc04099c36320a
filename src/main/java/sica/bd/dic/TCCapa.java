/*
 * Uses the same layout as TCAptitud, a four-character id and a 50-character description, but reads
 * from tc_capa under Contexto.getRutaCodi(). The constructor fixes the two keys and the folder,
 * and the other methods return these values. getCampoCodigo and getCampoDescripcion point
 * Codificacion callers at the id and description keys.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/* Fichero que contiene los codigos correspondiente a una capa de animal a la hora de tratar a un animal
*/
public class TCCapa implements Codificacion
{
	/**
	 * The record id matches the file name, as in the other code tables.
	 */
	public static final String idRegistro	= "tc_capa";
    public static final String NOMBREORIGEN = "tc_capa";
	
	public static final String ID			= "id";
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

	private Vector<String> campos = null;
	
	public TCCapa()
	{
		campos = new Vector<String>();
		campos.add(ID);
		campos.add(DESCRIPCION);
		
		// Taken once when the object is built; later changes to that root are not seen by this
		// instance.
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
		// Root "/codi" gives "/codi/tc_capa"; ".xml" comes from getFormato.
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
