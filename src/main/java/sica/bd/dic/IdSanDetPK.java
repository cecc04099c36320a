package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definición de los retos y relación de ficheros de datos.
 */
public class IdSanDetPK implements OrigenDatosU {

	/**
	 * Shares "R" with IdSanDet. NUM here has the same key, length and type as IdSanDet.NUM.
	 */
	public static final String idRegistro = "R";

	public static final String NUM = "a";
	public static final int NUM_LONGITUD = 6;
	public static final int NUM_TIPO = 2;

	public static final String BLOQUE = "b";
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1;

	// Tamaño estimado: CRE registros de TMR bytes, expresado en bloques de 32768 bytes.
	private static int CRE = 9000;
	private static int TMR = 36;

	private Vector campos = null;
	private static final String NOMBREORIGEN = "id_san_det_pk";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "U";
	private String ubicacion = "";
	private String nombreOrigenSUFIJO = "";

	public IdSanDetPK(String explotacion, String actuacion) {
		// Campos
		campos = new Vector();

		campos.add(NUM);
		campos.add(BLOQUE);
		ubicacion = Contexto.getRutaIDSAN() + "/" + explotacion + "/" + actuacion;
	}

	public IdSanDetPK(String explotacion, String actuacion, String sSufijo) {
		// Campos
		campos = new Vector();

		campos.add(NUM);
		campos.add(BLOQUE);
		// A null sSufijo makes getOrigenDatos throw NullPointerException. An empty one yields the
		// unsuffixed name.
		nombreOrigenSUFIJO = sSufijo;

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
		if (nombreOrigenSUFIJO.length() == 0) {
			return (ubicacion + "/" + NOMBREORIGEN);
		} else {
			// Example: suffix "2" gives ".../id_san_det_pk_2".
			return (ubicacion + "/" + NOMBREORIGEN + "_" + nombreOrigenSUFIJO);
		}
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
		return TIPO;
	}

	/**
	 * Clase del fichero: U.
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
		return campos;
	}

	@Override
	public int getMB() {
		// Integer division truncates: 9000 * 36 = 324000, and 324000 / 32768 = 9.89, returned as
		// 9. The unit is 32768-byte blocks, as the comment above CRE states.
		return (CRE * TMR / 32768);
	}

	public static String getVersion() {
		return "$Revision$";
	}
}
