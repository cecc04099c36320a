package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: CroExDetPK</p>
 * <abstract>
 * <p>Ambito del fichero CROEx en formato XML</p>
 * </abstract>
 */

public class CroExDetPK implements OrigenDatosU {

	// Identificador de registro
	public static final String idRegistro = "R";

	// Identificador REGA
	public static final String IDENTI = "a";
	/**
	 * IDENTI repeats CroExDet's letter, length and type but is declared here. Both must change
	 * together.
	 */
	public static final int IDENTI_LONGITUD = 14;
	public static final int IDENTI_TIPO = 1;

	// Campo opcional - uno por especie
	public static final String BLOQUE = "b";
	/**
	 * CroExDetUK takes BLOQUE from here, so a change also moves that key once it is recompiled.
	 */
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1;

	private static final String NOMBREORIGEN = "cro_ex_det_pk";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	// Clase Permanente
	private static final String CLASE = "U";
	private java.util.Vector campos = null;
	private String ubicacion = "";

	public CroExDetPK(String explotacion, String familia) {

		this.campos = new Vector();

		this.campos.add(IDENTI);
		this.campos.add(BLOQUE);

		// Same directory as CroExDet for the same arguments.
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
		return TIPO;
	}

	public String getClase() {
		return CLASE;
	}

	public Vector getCampos() {

		return this.campos;

	}

	// Tamaño de la clave en bytes
	private static int CRE = 9000;
	private static int TMR = 44;

	public int getMB() {
		// 9000 * 44 = 396000, and 396000 / 32768 = 12.08, truncated to 12.
		return (CRE * TMR) / 32768;
	}

	public static String getVersion() {

		return "$Revision$";

	}

}
