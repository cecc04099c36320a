/*
 * Describes the header record of a data source kept per holding and per actuation. It holds a
 * record id, and for each column a short key, a width and a Campo type, plus the folder the file
 * lives in. The constructor lists every column key in a fixed order and builds the folder path
 * once. The getters then hand back these values through OrigenDatos. Keys are one or two letters
 * and unique only inside this class, so the same letter names different columns in the detail
 * sources.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class RumiCab implements OrigenDatos
{
	/**
	 * Record identifier returned by getIDRegistro; the detail sources in this package return "R"
	 * instead.
	 */
	public static final String idRegistro	= "C";
	
	/**
	 * Each column has a key, a _LONGITUD width and a _TIPO taken from Campo; a column whose key is
	 * not added in the constructor is never listed by getCampos.
	 */
	public static final String REGA			= "a";
	public static final int REGA_LONGITUD 	= 14;
	public static final int REGA_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String ACTUACION			= "b";
	public static final int ACTUACION_LONGITUD 	= 1;
	public static final int ACTUACION_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String NUMDETMAX			= "c";
	public static final int NUMDETMAX_LONGITUD 	= 5;
	public static final int NUMDETMAX_TIPO 		= Campo.ENTERO;
	
	public static final String FAMILIA			= "d";
	public static final int FAMILIA_LONGITUD 	= 4;
	public static final int FAMILIA_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String FECHA1 			= "e";
	public static final int FECHA1_LONGITUD 		= 10;
	public static final int FECHA1_TIPO 			= Campo.FECHA;
	
	public static final String FECHA2 			= "f";
	public static final int FECHA2_LONGITUD 		= 10;
	public static final int FECHA2_TIPO 			= Campo.FECHA;
	
	public static final String VETERINARIO		= "g";
	public static final int VETERINARIO_LONGITUD = 10;
	public static final int VETERINARIO_TIPO 	= Campo.ALFANUMERICO;
	
	public static final String ADS				= "h";
	public static final int ADS_LONGITUD 		= 10;
	public static final int ADS_TIPO 			= Campo.ENTERO;
	
	public static final String IDENTIESPECIAL	= "i";
	public static final int IDENTIESPECIAL_LONGITUD 		= 1;
	public static final int IDENTIESPECIAL_TIPO = Campo.ALFANUMERICO;
	
	public static final String VACUNAS			= "j";
	public static final int VACUNAS_LONGITUD 	= 50;
	public static final int VACUNAS_TIPO 		= Campo.ALFANUMERICO;
	/**
	 * Not a column key: it is never added to campos, so getCampos does not report it.
	 */
	public static final String VACUNAS_SEPARADOR = 		  "#";
	
	public static final String TOTANI				= "k";
	public static final int TOTANI_LONGITUD 	= 6;
	public static final int TOTANI_TIPO 		= Campo.ENTERO;
	
	public static final String REPHEMBRAOVI			= "l";
	public static final int REPHEMBRAOVI_LONGITUD 	= 6;
	public static final int REPHEMBRAOVI_TIPO 		= Campo.ENTERO;
	
	public static final String REPMACHOOVI			= "m";
	public static final int REPMACHOOVI_LONGITUD 	= 6;
	public static final int REPMACHOOVI_TIPO 		= Campo.ENTERO;
	
	public static final String DE4A12OVI			= "n";
	public static final int DE4A12OVI_LONGITUD 		= 6;
	public static final int DE4A12OVI_TIPO 			= Campo.ENTERO;
	
	public static final String REPHEMBRACAP			= "o";
	public static final int REPHEMBRACAP_LONGITUD 	= 6;
	public static final int REPHEMBRACAP_TIPO 		= Campo.ENTERO;
	
	public static final String REPMACHOCAP			= "p";
	public static final int REPMACHOCAP_LONGITUD 	= 6;
	public static final int REPMACHOCAP_TIPO 		= Campo.ENTERO;
	
	public static final String DE4A12CAP			= "q";
	public static final int DE4A12CAP_LONGITUD 		= 6;
	public static final int DE4A12CAP_TIPO 			= Campo.ENTERO;
	
	/* Segundo juego de campos de reproductores y animales de 4 a 12 meses */
	
	public static final String REPHEMBRAOVI2			= "l2";
	/**
	 * Keys l2 to q2 repeat the width 6 and ENTERO type of keys l to q, one for one.
	 */
	public static final int REPHEMBRAOVI2_LONGITUD 	= 6;
	public static final int REPHEMBRAOVI2_TIPO 		= Campo.ENTERO;
	
	public static final String REPMACHOOVI2			= "m2";
	public static final int REPMACHOOVI2_LONGITUD 	= 6;
	public static final int REPMACHOOVI2_TIPO 		= Campo.ENTERO;
	
	public static final String DE4A12OVI2			= "n2";
	public static final int DE4A12OVI2_LONGITUD 		= 6;
	public static final int DE4A12OVI2_TIPO 			= Campo.ENTERO;
	
	public static final String REPHEMBRACAP2			= "o2";
	public static final int REPHEMBRACAP2_LONGITUD 	= 6;
	public static final int REPHEMBRACAP2_TIPO 		= Campo.ENTERO;
	
	public static final String REPMACHOCAP2			= "p2";
	public static final int REPMACHOCAP2_LONGITUD 	= 6;
	public static final int REPMACHOCAP2_TIPO 		= Campo.ENTERO;
	
	public static final String DE4A12CAP2			= "q2";
	public static final int DE4A12CAP2_LONGITUD 		= 6;
	public static final int DE4A12CAP2_TIPO 			= Campo.ENTERO;
	
	/* Campo subTipo */
	public static final String SUBTIPO 				= "s";
	public static final int SUBTIPO_LONGITUD 	= 2;
	public static final int SUBTIPO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String VACUNADOPORDEFECTO				= "t";
	public static final int VACUNADOPORDEFECTO_LONGITUD 	= 1;
	public static final int VACUNADOPORDEFECTO_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String VACUNADOPORDEFECTO2				= "u";
	public static final int VACUNADOPORDEFECTO2_LONGITUD 	= 1;
	public static final int VACUNADOPORDEFECTO2_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String MARCAVACU			= "v";
	public static final int MARCAVACU_LONGITUD 	= 50;
	public static final int MARCAVACU_TIPO 		= Campo.ALFANUMERICO;
	
	
	public static final String SUPRESION 				= "w";
	public static final int SUPRESION_LONGITUD 	= 3;
	public static final int SUPRESION_TIPO 		= Campo.ENTERO;
	
	public static final String LOTE			= "x";
	public static final int LOTE_LONGITUD 	= 50;
	public static final int LOTE_TIPO 		= Campo.ALFANUMERICO;
	
	public static final String PRIMOVACUNACION = "v1";
	public static final int PRIMOVACUNACION_LONGITUD 	= 50;
	public static final int PRIMOVACUNACION_TIPO 		= Campo.ALFANUMERICO;
	
	/**
	 * These two keys have no _LONGITUD or _TIPO constants in this class, yet both are added to
	 * campos like the rest.
	 */
	public static final String SUPRESION_PRIMOVAC 				= "v2";
	public static final String LOTE_PRIMOVAC			= "v3";
	
	public static final String CREACION 				= "y";
	/**
	 * Holds a Campo type for the CREACION key; no width constant is declared for that key.
	 */
	public static final int VERSION_CREACION 		= Campo.ENTERO;
	
	public static final String VERSION			= "z";
	public static final int VERSION_LONGITUD 	= 10;
	public static final int VERSION_TIPO 		= Campo.ALFANUMERICO;

	/* Estructura del origen de datos */
	private static final String NOMBREORIGEN = "rumi_cab";
	/**
	 * SIMPLE here against MULTIPLE in RumiDet, and CLASE "T" against "U" in the key sources; all
	 * are returned as-is by the getters.
	 */
	private static final String TIPO 		 = "SIMPLE";	
	private static final String FORMATO 	 = ".xml";
	private static final String CLASE 	 	= "T";
	
	/**
	 * Raw Vector of key strings, filled by the constructor and handed out by getCampos without
	 * copying, so a caller that edits it changes this instance's column list.
	 */
	private java.util.Vector campos = null;
	
	/**
	 * Starts empty and is set once in the constructor.
	 */
	private String ubicacion = "";


	/**
	 * Column order in campos follows the add calls below: 34 keys from REGA to VERSION, with
	 * CREACION and VERSION last. The root comes from Contexto.getRutaRUMI() at construction, so a
	 * later change to that root is not seen by this instance. A null explotacion or actuacion
	 * would appear as the text "null" in the path.
	 */
	public RumiCab (	final String explotacion,
						final String actuacion)
	{
		campos = new java.util.Vector();
		campos.add(REGA);
		campos.add(ACTUACION);
		campos.add(NUMDETMAX);
		campos.add(FAMILIA);
		campos.add(FECHA1);
		campos.add(FECHA2);
		campos.add(VETERINARIO);
		campos.add(ADS);
		campos.add(IDENTIESPECIAL);
		campos.add(VACUNAS);
		campos.add(TOTANI);
		campos.add(REPHEMBRAOVI);
		campos.add(REPMACHOOVI);
		campos.add(DE4A12OVI);
		campos.add(REPHEMBRACAP);
		campos.add(REPMACHOCAP);
		campos.add(DE4A12CAP);
		campos.add(REPHEMBRAOVI2);
		campos.add(REPMACHOOVI2);
		campos.add(DE4A12OVI2);
		campos.add(REPHEMBRACAP2);
		campos.add(REPMACHOCAP2);
		campos.add(DE4A12CAP2);
		campos.add(SUBTIPO);
		campos.add(VACUNADOPORDEFECTO);
		campos.add(VACUNADOPORDEFECTO2);
		campos.add(MARCAVACU);
		campos.add(SUPRESION);
		campos.add(LOTE);
		campos.add(PRIMOVACUNACION);
		campos.add(SUPRESION_PRIMOVAC);
		campos.add(LOTE_PRIMOVAC);
		
		campos.add(CREACION);
		campos.add(VERSION);
		
		// Example: root "/datos", explotacion "E1" and actuacion "01" give "/datos/E1/01".
		ubicacion = Contexto.getRutaRUMI() + "/" + explotacion + "/" + actuacion; 
	}
	

	public String getIDRegistro() {
		return idRegistro;
	}
	
	/* (non-Javadoc)
	 * @see sica.bd.dic.OrigenDatos#getOrigenDatos()
	 */
	public String getOrigenDatos() 
	{
		// The name is appended without an extension, since ".xml" comes separately from
		// getFormato. Folder "/datos/E1/01" yields "/datos/E1/01/rumi_cab".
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


}
