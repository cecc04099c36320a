package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: CroExCab</p>
 * <abstract>
 * <p>Ambito del fichero CROEx en formato XML</p>
 * </abstract>
 */

public class CroExCab implements OrigenDatos {

	// Identificador de registro
	public static final String idRegistro = "C";

	// Descriptor de la REGA
	public static final String REGA = "a";
	/**
	 * Letters are local to each class: TOTANI is "d" here and "g" in GenotCab.
	 */
	public static final int REGA_LONGITUD = 14;
	public static final int REGA_TIPO = 1;

	// Familia/Actuacion
	public static final String FAMILIA = "b";
	public static final int FAMILIA_LONGITUD = 2;
	public static final int FAMILIA_TIPO = 1;

	// Fecha
	public static final String FECHA = "c";
	public static final int FECHA_LONGITUD = 10;
	public static final int FECHA_TIPO = 3;

	// Totales de animales
	public static final String TOTANI = "d";
	public static final int TOTANI_LONGITUD = 6;
	public static final int TOTANI_TIPO = 2;

	/* Estos campos son comunes a todas las actuaciones */
	public static final String VERSION = "z";
	public static final int VERSION_LONGITUD = 10;
	public static final int VERSION_TIPO = 1;

	private static final String NOMBREORIGEN = "cro_ex_cab";
	/**
	 * Named TIPOT here, unlike TIPO in the other classes; getTipo returns it.
	 */
	private static final String TIPOT = "SIMPLE";
	private static final String FORMATO = ".xml";
	// Clase Temporal
	private static final String CLASE = "T";
	private java.util.Vector campos = null;
	private String ubicacion = "";

	public CroExCab(String explotacion, String familia) {

		this.campos = new Vector();

		this.campos.add(REGA);
		this.campos.add(FAMILIA);
		this.campos.add(FECHA);
		this.campos.add(TOTANI);
		this.campos.add(VERSION);

		// Built from getRutaCROEX, not getRutaAUJES. Example: explotacion "E1" and familia "F1"
		// give <ruta>/E1/F1/cro_ex_cab. A null argument becomes "null".
		this.ubicacion = Contexto.getRutaCROEX() + "/" + explotacion + "/" + familia;

	}

	public String getIDRegistro() {
		return idRegistro;
	}

	public String getOrigenDatos() {

		return this.ubicacion + '/' + NOMBREORIGEN;

	}

	public String getFormato() {
		return FORMATO;

	}

	public String getTipo() {
		return TIPOT;
	}

	public String getClase() {
		return CLASE;
	}

	public Vector getCampos() {

		// Same vector on every call, not a copy.
		return this.campos;

	}

}
