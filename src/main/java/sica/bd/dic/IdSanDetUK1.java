package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definición de los retos y relación de ficheros de datos.
 */
public class IdSanDetUK1 implements OrigenDatosU {

	public static final String idRegistro = "R";

	/**
	 * IDENTI length 14 matches IdSanDet.IDENTI_LONGITUD. BLOQUE, length 9, matches
	 * IdSanDetPK.BLOQUE.
	 */
	public static final String IDENTI = "a";
	public static final int IDENTI_LONGITUD = 14;
	public static final int IDENTI_TIPO = 1;

	public static final String BLOQUE = "b";
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1;

	//Tamaño estimado: CRE registros de TMR bytes, expresado en bloques de 32768 bytes.
	private static int CRE = 9000; 
	private static int TMR = 44; 

	private Vector campos = null;
	private static final String NOMBREORIGEN = "id_san_det_uk1";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "U";
	private String ubicacion = "";
	private String nombreOrigenSUFIJO = "";

	public IdSanDetUK1(String explotacion, String actuacion) {
		// Campos
		campos = new Vector();

		campos.add(IDENTI);
		campos.add(BLOQUE);
		ubicacion = Contexto.getRutaIDSAN() + "/" + explotacion + "/" + actuacion;
	}

	public IdSanDetUK1(String explotacion, String actuacion, String sSufijo) {
		// Campos
		campos = new Vector();

		campos.add(IDENTI);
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
		if (nombreOrigenSUFIJO.length () == 0){
			return (ubicacion + "/" + NOMBREORIGEN);
		}else{
			// Example: suffix "2" gives ".../id_san_det_uk1_2".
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
		// Returns the internal Vector, not a copy.
		return campos;
	}

	public int getMB(){
		// Integer division truncates: 9000 * 44 = 396000, and 396000 / 32768 = 12.08, returned as
		// 12. The unit is 32768-byte blocks.
		return (CRE * TMR / 32768);
	}

	public static String getVersion() {
		return "$Revision$";
	}
}
