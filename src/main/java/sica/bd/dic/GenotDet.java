package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: GenotDet</p>
 * <abstract>
 * <p>Ambito del fichero PC en formato XML</p>
 * </abstract>
 */

public class GenotDet implements OrigenDatos {

	// Identificador de registro
	public static final String idRegistro = "R";

	// Identificador REGA
	public static final String IDENTI = "a";
	public static final int IDENTI_LONGITUD = 14;
	public static final int IDENTI_TIPO = 1;

	// Identificador electronico (de momento es doble)
	public static final String IDELECTRONICO = "b";
	public static final int IDELECTRONICO_LONGITUD = 23;
	public static final int IDELECTRONICO_TIPO = 1;

	// TUBO
	public static final String TUBO = "c";
	public static final int TUBO_LONGITUD = 7;
	public static final int TUBO_TIPO = 1;

//-------------------------------------------------------------------------------------------------------------------------//  
	// ATENCION - debe ser alineado (camponify) con la opcion de CROEx (cro_ex_det)
 // ATENCION - TODAS SU DEFINICION ESTA DUPLICADA DE AHI!!!
 // Raza - MERCADO la coloca de codigo desde la tabla INIRUMI
	public static final String RAZA = "d";
	/**
	 * Nothing in the code links this RAZA to CroExDet.RAZA. Each is declared on its own, so the
	 * alignment asked for above has to be kept by hand.
	 */
	public static final int RAZA_LONGITUD = 3;
	public static final int RAZA_TIPO = 1;
//-------------------------------------------------------------------------------------------------------------------------//

	// Fecha de nacimiento
	public static final String NACI = "e";
	/**
	 * NACI and SEXO use "e" and "f" here, against "h" and "g" in CroExDet; only the constant names
	 * match.
	 */
	public static final int NACI_LONGITUD = 10;
	public static final int NACI_TIPO = 3;

	// Sexo
	public static final String SEXO = "f";
	public static final int SEXO_LONGITUD = 2;
	public static final int SEXO_TIPO = 1;

	/* Estos campos son comunes a todas las actuaciones */
	public static final String VERSION = "z";
	public static final int VERSION_LONGITUD = 10;
	public static final int VERSION_TIPO = 1;

	private static final String NOMBREORIGEN = "genot_det";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	// Clase Temporal
	private static final String CLASE = "T";
	private java.util.Vector campos = null;
	private String ubicacion = "";

	public GenotDet(String explotacion, String actuacion) {

		this.campos = new Vector();

		// getCampos reports fields in this add order, with VERSION last.
		this.campos.add(IDENTI);
		this.campos.add(IDELECTRONICO);
		this.campos.add(TUBO);

		this.campos.add(RAZA);
		this.campos.add(NACI);
		this.campos.add(SEXO);

		this.campos.add(VERSION);

		// Same directory as GenotCab for the same explotacion and actuacion. Only NOMBREORIGEN
		// differs.
		this.ubicacion = Contexto.getRutaGENOT() + "/" + explotacion + "/" + actuacion;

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

		// Same vector on every call, not a copy.
		return this.campos;

	}

}
