/*
 * Describes the header data source, whose records are marked "C", for one actuacion of one
 * explotacion. Each field is a short key string, such as "a" or "x3", paired with public length
 * and type constants. The constructor fills an ordered Vector with 48 of those keys and builds the
 * directory from Contexto.getRutaIDSAN(), the explotacion and the actuacion. The OrigenDatos
 * getters then only read that state or return class constants, so nothing changes after
 * construction.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definición de los retos y relación de ficheros de datos.
 */
public class IdSanCab implements OrigenDatos {

	/**
	 * Returned by getIDRegistro; differs from the "R" that IdSanDet returns for its detail
	 * records.
	 */
	public static final String idRegistro = "C";

	/**
	 * The key strings, not the constant names, are what campos holds and getCampos exposes.
	 * Renaming a constant changes nothing at runtime, but editing its string changes the field
	 * list callers receive.
	 */
	public static final String REGA = "a";
	public static final int REGA_LONGITUD = 14;
	public static final int REGA_TIPO = 1;

	public static final String ACTUACION = "b";
	public static final int ACTUACION_LONGITUD = 2;
	public static final int ACTUACION_TIPO = 1;

	public static final String NUMDETMAX = "c";
	/**
	 * The length of 5 matches the five digits in the N5.0 note beside it.
	 */
	public static final int NUMDETMAX_LONGITUD = 5; // N5.0
	public static final int NUMDETMAX_TIPO = 2;

	public static final String FAMILIA = "d";
	public static final int FAMILIA_LONGITUD = 4;
	public static final int FAMILIA_TIPO = 1;

	public static final String FECHA = "e";
	public static final int FECHA_LONGITUD = 10;
	/**
	 * Type 3 is shared by every field here whose length note reads D.DDMMYYYY.
	 */
	public static final int FECHA_TIPO = 3;

	public static final String VETERINARIO = "f";
	public static final int VETERINARIO_LONGITUD = 10;
	public static final int VETERINARIO_TIPO = 1;

	public static final String ADS = "g";
	public static final int ADS_LONGITUD = 10; // N10
	public static final int ADS_TIPO = 2;

	public static final String TIPO = "h";
	public static final int TIPO_LONGITUD = 2;
	public static final int TIPO_TIPO = 1;

	public static final String SUBTIPO = "i";
	public static final int SUBTIPO_LONGITUD = 2;
	public static final int SUBTIPO_TIPO = 1;

	public static final String EPIDEMO = "j";
	public static final int EPIDEMO_LONGITUD = 1;
	public static final int EPIDEMO_TIPO = 1;

	public static final String FTUBER = "k";
	/**
	 * The D.DDMMYYYY pattern is two leading characters plus eight digits, which gives the length
	 * of 10.
	 */
	public static final int FTUBER_LONGITUD = 10; // D.DDMMYYYY
	public static final int FTUBER_TIPO = 3;

	public static final String MUESTRA = "l";
	public static final int MUESTRA_LONGITUD = 2;
	public static final int MUESTRA_TIPO = 1;

	public static final String ACTUSANI = "m";
	public static final int ACTUSANI_LONGITUD = 2;
	public static final int ACTUSANI_TIPO = 1;

	public static final String LABORATORIO = "n";
	public static final int LABORATORIO_LONGITUD = 20;
	public static final int LABORATORIO_TIPO = 1;

	public static final String ENFERMEDAD = "o";
	public static final int ENFERMEDAD_LONGITUD = 50;
	public static final int ENFERMEDAD_TIPO = 1;
	/**
	 * The same "#" value is declared separately for RELABOENFE, ACTUHIJAS, NUMDETMAXSUFIJO and
	 * VACUNAS; each multi-valued field has its own constant.
	 */
	public static final String ENFERMEDAD_SEPARADOR = "#";

	public static final String FNACIDE = "p";
	public static final int FNACIDE_LONGITUD = 10; // D.DDMMYYYY
	public static final int FNACIDE_TIPO = 3;

	public static final String TOTANI = "q";
	public static final int TOTANI_LONGITUD = 6; // N6
	public static final int TOTANI_TIPO = 2;

	public static final String OBSERVA = "r";
	public static final int OBSERVA_LONGITUD = 50;
	public static final int OBSERVA_TIPO = 1;

	public static final String RELABOENFE = "s";
	public static final int RELABOENFE_LONGITUD = 2;
	public static final int RELABOENFE_TIPO = 1;
	public static final String RELABOENFE_SEPARADOR = "#";

	public static final String ACTUPADRE = "t";
	public static final int ACTUPADRE_LONGITUD = 50;
	public static final int ACTUPADRE_TIPO = 1;

	public static final String ACTUHIJAS = "u";
	public static final int ACTUHIJAS_LONGITUD = 50;
	public static final int ACTUHIJAS_TIPO = 1;
	public static final String ACTUHIJAS_SEPARADOR = "#";

	public static final String INFOCROEX = "w";
	public static final int INFOCROEX_LONGITUD = 1;
	public static final int INFOCROEX_TIPO = 1;

	/**
	 * The x0 to x7 keys are two characters long, so they cannot collide with the single-letter
	 * keys a to z.
	 */
	public static final String EMPRESA = "x0";
	public static final int EMPRESA_LONGITUD = 3;
	public static final int EMPRESA_TIPO = 1;

	public static final String MATADERO = "x1";
	public static final int MATADERO_LONGITUD = 1;
	public static final int MATADERO_TIPO = 1;

	public static final String CLASEKG = "x2";
	public static final int CLASEKG_LONGITUD = 1;
	public static final int CLASEKG_TIPO = 1;

	public static final String KILOS = "x3";
	public static final int KILOS_LONGITUD = 4;
	public static final int KILOS_TIPO = 2;

	public static final String NUMDETMAXSUFIJO = "x4";
	public static final int NUMDETMAXSUFIJO_LONGITUD = 50;
	public static final String NUMDETMAXSUFIJO_SEPARADOR = "#";
	public static final int NUMDETMAXSUFIJO_TIPO = 1;

	public static final String CENSO = "x5";
	public static final int CENSO_LONGITUD = 6;
	public static final int CENSO_TIPO = 2;

	public static final String LECHECARNE = "x6";
	public static final int LECHECARNE_LONGITUD = 1;
	public static final int LECHECARNE_TIPO = 1;

	public static final String IDENTIESPECIAL = "x7";
	public static final int IDENTIESPECIAL_LONGITUD = 1;
	public static final int IDENTIESPECIAL_TIPO = 1;

	/**
	 * CREACION, METEFAPIENSOS and COMERCILECHE declare a type constant but no length constant.
	 */
	public static final String CREACION = "y";
	public static final int CREACION_TIPO = 2;

	public static final String METEFAPIENSOS = "y1";
	public static final int METEFAPIENSOS_TIPO = 1;

	public static final String COMERCILECHE = "y2";
	/**
	 * The type constant is spelled _TYPO, so any reference must use that exact name.
	 */
	public static final int COMERCILECHE_TYPO = 1;

	/**
	 * The key constants are FECHAD1 and FECHAD2, while their length and type constants are named
	 * FECHA1_ and FECHA2_. Key "d1" is distinct from FAMILIA's "d".
	 */
	public static final String FECHAD1 = "d1";
	public static final int FECHA1_LONGITUD = 10; // D.DDMMYYYY
	public static final int FECHA1_TIPO = 3;
	public static final String FECHAD2 = "d2";
	public static final int FECHA2_LONGITUD = 10; // D.DDMMYYYY
	public static final int FECHA2_TIPO = 3;

	public static final String VACUNAS = "v";
	public static final int VACUNAS_LONGITUD = 50;
	public static final int VACUNAS_TIPO = 1;
	public static final String VACUNAS_SEPARADOR = "#";

	public static final String MARCAVACU = "v1";
	public static final int MARCAVACU_LONGITUD = 50;
	public static final int MARCAVACU_TIPO = 1;

	public static final String SUPRESION = "v2";
	public static final int SUPRESION_LONGITUD = 3;
	public static final int SUPRESION_TIPO = 2;

	public static final String LOTE = "v3";
	public static final int LOTE_LONGITUD = 50;
	public static final int LOTE_TIPO = 1;

	public static final String PRIMOVACUNACION = "v4";
	public static final int PRIMOVACUNACION_LONGITUD = 50;
	public static final int PRIMOVACUNACION_TIPO = 1;

	/**
	 * From here to MARCACENSO, several keys (v5, v6, vp, fp, tp) have no length or type constants
	 * at all.
	 */
	public static final String SUPRESION_PRIMOVAC = "v5";
	public static final String LOTE_PRIMOVAC = "v6";

	public static final String SE_VACUNA_PARATU = "vp";

	public static final String ULT_FECHA_VAPARATU = "fp";

	public static final String TIPO_PRUEBA_TUBER = "tp";

	public static final String FECHAMUESTRA = "fm";
	public static final int FECHAMUESTRA_LONGITUD = 10; // D.DDMMYYYY
	public static final int FECHAMUESTRA_TIPO = 3;

	public static final String MARCACENSO = "mc";
	public static final int MARCACENSO_LONGITUD = 1;
	public static final int MARCACENSO_TIPO = 1;

	public static final String VERSION = "z";
	public static final int VERSION_LONGITUD = 10;
	public static final int VERSION_TIPO = 1;

	/**
	 * Created and filled once in the constructor; getCampos hands out this same object.
	 */
	private Vector campos = null;
	private static final String NOMBREORIGEN = "id_san_cab";
	private static final String TIPOT = "SIMPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "T";
	/**
	 * Replaced in the constructor, so the empty default is never seen through getOrigenDatos.
	 */
	private String ubicacion = "";

	public IdSanCab(String explotacion, String actuacion) {
		// Campos
		campos = new Vector();

		// The insertion order here is the order getCampos reports. For example, REGA is at index 0
		// and VERSION at index 47.
		campos.add(REGA);
		campos.add(ACTUACION);
		campos.add(NUMDETMAX);

		campos.add(FAMILIA);
		campos.add(FECHA);
		campos.add(VETERINARIO);
		campos.add(ADS);
		campos.add(TIPO);
		campos.add(SUBTIPO);
		campos.add(EPIDEMO);
		campos.add(FTUBER);
		campos.add(MUESTRA);
		campos.add(ACTUSANI);
		campos.add(LABORATORIO);
		campos.add(ENFERMEDAD);

		campos.add(FNACIDE);
		campos.add(TOTANI);
		campos.add(OBSERVA);
		campos.add(RELABOENFE);
		campos.add(ACTUPADRE);
		campos.add(ACTUHIJAS);
		campos.add(INFOCROEX);

		campos.add(EMPRESA);
		campos.add(MATADERO);
		campos.add(CLASEKG);
		campos.add(KILOS);
		campos.add(NUMDETMAXSUFIJO);
		campos.add(CENSO);
		campos.add(LECHECARNE);
		campos.add(IDENTIESPECIAL);

		campos.add(CREACION);
		campos.add(METEFAPIENSOS);
		campos.add(COMERCILECHE);

		campos.add(FECHAD1);
		campos.add(FECHAD2);

		campos.add(VACUNAS);
		campos.add(MARCAVACU);
		campos.add(SUPRESION);
		campos.add(LOTE);
		campos.add(PRIMOVACUNACION);
		campos.add(SUPRESION_PRIMOVAC);
		campos.add(LOTE_PRIMOVAC);

		campos.add(SE_VACUNA_PARATU);
		campos.add(ULT_FECHA_VAPARATU);
		campos.add(TIPO_PRUEBA_TUBER);
		campos.add(FECHAMUESTRA);
		campos.add(MARCACENSO);
		campos.add(VERSION);

		// With explotacion "E1" and actuacion "A7", this gives the Contexto root followed by
		// "/E1/A7". A null argument is concatenated as the text "null".
		ubicacion = Contexto.getRutaIDSAN() + "/" + explotacion + "/" + actuacion;
	}

	/**
	 * Identificador del registro inicial del reto.
	 * 
	 * @return the iDRegistro.
	 */
	@Override
	public String getIDRegistro() {
		return idRegistro;
	}

	/**
	 * Ubicación y nombre del fichero.
	 * 
	 * @return El nombre del fichero.
	 */
	@Override
	public String getOrigenDatos() {
		// Continuing the constructor example, this yields the root plus "/E1/A7/id_san_cab". The
		// ".xml" extension is not added here; it is exposed separately by getFormato.
		return ubicacion + "/" + NOMBREORIGEN;
	}

	/**
	 * Tipo de formato del fichero.
	 * 
	 * @return El formato del fichero.
	 */
	@Override
	public String getFormato() {
		return FORMATO;
	}

	/**
	 * Tipo de registro del fichero. SIMPLE. MULTIPLE.
	 * 
	 * @return El tipo del regsitro.
	 */
	@Override
	public String getTipo() {
		return TIPOT;
	}

	/**
	 * Clase del fichero. T: Transacciones.
	 * 
	 * @return La clase.
	 */
	@Override
	public String getClase() {
		return CLASE;
	}

	/**
	 * Lista de campos que forman el reto.
	 * 
	 * @return the campos.
	 */
	@Override
	public Vector getCampos() {
		// The internal Vector itself is returned, so a caller that adds or removes entries changes
		// the field list of this instance.
		return campos;
	}

	public static String getVersion() {
		// Returns a fixed literal that is unrelated to the VERSION field key "z".
		return "$Revision$";
	}
}
