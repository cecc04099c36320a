/*
 * Describes the rumi_det_pk source in the same folder as rumi_det. It holds two columns, NUM and
 * BLOQUE, under record id "R" and CLASE "U", exposed through OrigenDatosU. getMB returns a fixed
 * number computed from two static values.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class RumiDetPK implements OrigenDatosU
{
	public static final String idRegistro	= "R";
	
	public static final String NUM			= "a";
	public static final int NUM_LONGITUD 	= 6;
	public static final int NUM_TIPO 		= Campo.ENTERO;
	
	/**
	 * Width 9, the same as BLOQUE in RumiDetUK1 and RumiDetUK2.
	 */
	public static final String BLOQUE			= "b";
	public static final int BLOQUE_LONGITUD 	= 9;
	public static final int BLOQUE_TIPO 		= Campo.ALFANUMERICO;

	/* Estructura del origen de datos */
	private static final String NOMBREORIGEN = "rumi_det_pk";
	private static final String TIPO 		 = "MULTIPLE";	
	private static final String FORMATO 	 = ".xml";
	private static final String CLASE 	 	= "U";
	
	private java.util.Vector campos = null;
	
	private String ubicacion = "";
	
	public RumiDetPK (	final String explotacion,
						final String actuacion)
	{
		campos = new java.util.Vector();
		campos.add(NUM);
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
		// Example: folder "/datos/E1/01" gives "/datos/E1/01/rumi_det_pk".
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
	 * Integer division truncates: 9000 * 36 = 324000, and 324000 / 32768 gives 9.
	 */
	private static int CRE = 9000; 
	private static int TMR = 36; 
	public int getMB (){
		return (CRE * TMR)/32768; }
	
	public static String getVersion ()
	{
			return "$Revision$";
	}

}
