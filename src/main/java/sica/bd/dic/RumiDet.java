/*
 * Describes the detail record source that sits next to rumi_cab in the same holding and actuation
 * folder. It holds record id "R", and for each column a key, a width and a Campo type. TIPO is
 * MULTIPLE where the header is SIMPLE. The constructor fixes 17 column keys in order and builds
 * the path once; the getters return these through OrigenDatos.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class RumiDet implements OrigenDatos
{
	/**
	 * The same id is also returned by RumiDetPK, RumiDetUK1 and RumiDetUK2.
	 */
	public static final String idRegistro	= "R";
	
	/**
	 * NUM keeps the same key "a", width 6 and ENTERO type in RumiDetPK.
	 */
	public static final String NUM 				= "a";
	public static final int NUM_LONGITUD 	= 6;
	public static final int NUM_TIPO 		= Campo.ENTERO;
	
	/**
	 * Width 14 and ALFANUMERICO match IDENTI in RumiDetUK1 and RumiDetUK2, where it sits under key
	 * "a" instead of "b".
	 */
	public static final String IDENTI			= "b";
	public static final int IDENTI_LONGITUD 	= 14;
	public static final int IDENTI_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String ULTIVACUNA 			= "c";
	public static final int ULTIVACUNA_LONGITUD 	= 10;
	public static final int ULTIVACUNA_TIPO 		= Campo.FECHA;
	
	public static final String VACUNADO 			= "d";
	public static final int VACUNADO_LONGITUD 	= 1;
	public static final int VACUNADO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String VACUNADO2 			= "e";
	public static final int VACUNADO2_LONGITUD 	= 1;
	public static final int VACUNADO2_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String ESPECIE 			= "f";
	public static final int ESPECIE_LONGITUD 	= 2;
	public static final int ESPECIE_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String IDELECTRONICO 			= "g";
	public static final int IDELECTRONICO_LONGITUD 	= 14;
	public static final int IDELECTRONICO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String TIPOIDEN 			= "h";
	public static final int TIPOIDEN_LONGITUD 	= 2;
	public static final int TIPOIDEN_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String REIDENTIFICACION 			= "i";
	/**
	 * The width and type for REIDENTIFICACION, key "i", are held under the SECUN_ names.
	 */
	public static final int SECUN_LONGITUD 	= 14;
	public static final int SECUN_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String SEXO 			= "j";
	public static final int SEXO_LONGITUD 	= 2;
	public static final int SEXO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String RAZA 			= "k";
	public static final int RAZA_LONGITUD 	= 4;
	public static final int RAZA_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String NACI 				= "l";
	public static final int NACI_LONGITUD 		= 10;
	public static final int NACI_TIPO 			= Campo.FECHA;
	
	public static final String PAISNACI 			= "m";
	public static final int PAISNACI_LONGITUD 	= 3;
	public static final int PAISNACI_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String ENACI 				= "n";
	public static final int ENACI_LONGITUD 		= 1;
	public static final int ENACI_TIPO 			= Campo.ALFANUMERICO;
	
	public static final String RECROTALADO			= "o";
	public static final int RECROTALADO_LONGITUD 	= 1;
	public static final int RECROTALADO_TIPO 	= Campo.ALFANUMERICO;

	/**
	 * Keys p to w and y are not used in this class; SINBOLO takes "x" and VERSION takes "z".
	 */
	public static final String SINBOLO			= "x";
	public static final int SINBOLO_LONGITUD 	= 1;
	public static final int SINBOLO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String VERSION			= "z";
	public static final int VERSION_LONGITUD 	= 10;
	public static final int VERSION_TIPO 		= Campo.ALFANUMERICO;

	/* Estructura del origen de datos */
	private static final String NOMBREORIGEN = "rumi_det";
	private static final String TIPO 		 = "MULTIPLE";	
	private static final String FORMATO 	 = ".xml";
	private static final String CLASE 	 	= "T";
	
	/**
	 * Raw Vector of the 17 keys, returned uncopied by getCampos.
	 */
	private java.util.Vector campos = null;
	
	private String ubicacion = "";


	/**
	 * The path is built as in RumiCab: Contexto.getRutaRUMI() + "/" + explotacion + "/" +
	 * actuacion, read once here. The add order below is the order getCampos reports.
	 */
	public RumiDet (	final String explotacion,
						final String actuacion)
	{
		campos = new java.util.Vector();
		campos.add(NUM);
		campos.add(IDENTI);
		campos.add(ULTIVACUNA);
		campos.add(VACUNADO);
		campos.add(VACUNADO2);	
		campos.add(ESPECIE);
		campos.add(IDELECTRONICO);
		campos.add(TIPOIDEN);
		campos.add(REIDENTIFICACION);
		campos.add(SEXO);
		campos.add(RAZA);
		campos.add(NACI);
		campos.add(PAISNACI);
		campos.add(ENACI);
		campos.add(RECROTALADO);
		campos.add(SINBOLO);
		campos.add(VERSION);
		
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
		// With the folder "/datos/E1/01" this returns "/datos/E1/01/rumi_det", without ".xml".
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
	 * Static and independent of any instance; returns the literal text unchanged.
	 */
	public static String getVersion ()
	{
			return "$Revision$";
	}

}
