/*
 * Describes the rumi_det_uk1 source beside rumi_det. It holds two columns, IDENTI at key "a" and
 * BLOQUE at key "b", under record id "R" and CLASE "U" through OrigenDatosU. getMB returns a value
 * computed from two static numbers. It differs from RumiDetUK2 only in its file name.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class RumiDetUK1 implements OrigenDatosU
{
	public static final String idRegistro	= "R";
	
	/**
	 * Same width 14 and type as IDENTI in RumiDet, but keyed "a" here instead of "b".
	 */
	public static final String IDENTI			= "a";
	public static final int IDENTI_LONGITUD 	= 14;
	public static final int IDENTI_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String BLOQUE			= "b";
	public static final int BLOQUE_LONGITUD 	= 9;
	public static final int BLOQUE_TIPO 		= Campo.ALFANUMERICO;

	/* Estructura del origen de datos */
	private static final String NOMBREORIGEN = "rumi_det_uk1";
	private static final String TIPO 		 = "MULTIPLE";	
	private static final String FORMATO 	 = ".xml";
	private static final String CLASE 	 	= "U";
	
	private java.util.Vector campos = null;
	
	private String ubicacion = "";
	
	public RumiDetUK1 (	final String explotacion,
						final String actuacion)
	{
		campos = new java.util.Vector();
		campos.add(IDENTI);
		campos.add(BLOQUE);
		
		ubicacion = Contexto.getRutaRUMI() + "/" + explotacion + "/" + actuacion; 
	}
	
	@Override
	public String getIDRegistro() {
		return idRegistro;
	}
	
	/* (non-Javadoc)
	 * @see sica.bd.dic.OrigenDatos#getOrigenDatos()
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
	

	/**
	 * 9000 * 44 = 396000, and integer division by 32768 gives 12, where RumiDetPK with 36 gives 9.
	 */
	private static int CRE = 9000; 
	private static int TMR = 44; 
	public int getMB (){
		return (CRE * TMR)/32768; }
	
	public static String getVersion ()
	{
			return "$Revision$";
	}

}
