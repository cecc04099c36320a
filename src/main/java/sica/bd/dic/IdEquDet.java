package sica.bd.dic;

import java.util.Vector;

/**
 * This is a detail source with idRegistro "R" and TIPO "MULTIPLE". It sits under the same IDEQU
 * path as IdEquCab for a given explotacion and actuacion, with its own source name.
 */
public class IdEquDet implements OrigenDatos
{
	public static final String idRegistro = "R";
	public static final String NUM = "a"; // Número
	public static final int NUM_LONGITUD = 6;
	public static final int NUM_TIPO = 2; // Campo numérico
	public static final String ESPECIE = "b"; // Especie
	public static final int ESPECIE_LONGITUD = 2;
	public static final int ESPECIE_TIPO = 1; // Campo Cadena
	public static final String IDENTI = "c"; // Nº identificación
	public static final int IDENTI_LONGITUD = 14;
	public static final int IDENTI_TIPO = 1; // Campo Cadena
	public static final String RAZA = "d"; // Raza
	public static final int RAZA_LONGITUD = 4;
	public static final int RAZA_TIPO = 1; // Campo Cadena
	public static final String FIABILIDAD = "e"; // Fiabilidad
	public static final int FIABILIDAD_LONGITUD = 2;
	public static final int FIABILIDAD_TIPO = 1; // Campo Cadena
	public static final String SEXO = "f"; // Sexo
	public static final int SEXO_LONGITUD = 2;
	public static final int SEXO_TIPO = 1; // Campo Cadena
	public static final String CASTRADO = "g"; // Castrado
	public static final int CASTRADO_LONGITUD = 1;
	public static final int CASTRADO_TIPO = 1; // Campo Cadena
	public static final String CAPA = "h"; // Código de capa
	public static final int CAPA_LONGITUD = 4;
	public static final int CAPA_TIPO = 1; // Campo Cadena
	public static final String PAISNACI = "i"; // País de nacimiento
	public static final int PAISNACI_LONGITUD = 4;
	public static final int PAISNACI_TIPO = 1; // Campo Cadena
	public static final String ENACI = "j"; // Explotación de nacimiento
	public static final int ENACI_LONGITUD = 14;
	public static final int ENACI_TIPO = 1; // Campo Cadena
	/**
	 * Every DateTime field here (type 3) has length 10: FNACI, TIT_FINI and FSUSPENSION.
	 */
	public static final String FNACI = "k"; // Fecha de nacimiento
	public static final int FNACI_LONGITUD = 10;
	public static final int FNACI_TIPO = 3; // campo DateTime
	public static final String TIPOIDEN = "l"; // Tipo identificación
	public static final int TIPOIDEN_LONGITUD = 2;
	public static final int TIPOIDEN_TIPO = 1; // Campo Cadena
	public static final String SISTEMAIDEN = "m"; // Sistema identificación
	public static final int SISTEMAIDEN_LONGITUD = 2;
	public static final int SISTEMAIDEN_TIPO = 1; // Campo Cadena
	/**
	 * The length here is 14, while GenotDetUK1 declares 23 for its own IDELECTRONICO. Values moved
	 * between the two must fit the shorter length.
	 */
	public static final String IDELECTRONICO = "n"; // Identificación electrónica
	public static final int IDELECTRONICO_LONGITUD = 14;
	public static final int IDELECTRONICO_TIPO = 1; // Campo Cadena
	public static final String IDALT = "o"; // Identificación alternativa
	public static final int IDALT_LONGITUD = 14;
	public static final int IDALT_TIPO = 1; // Campo Cadena
	/**
	 * The holder fields use two-character keys from t0 to t6, so a key in this class can be longer
	 * than one letter. Code that reads keys must not assume a single character.
	 */
	public static final String TIT_DNI = "t0"; // ID Titular
	public static final int TIT_DNI_LONGITUD = 10;
	public static final int TIT_DNI_TIPO = 1; // Campo Cadena
	public static final String TIT_FINI = "t1"; // Fecha de asignación del titular
	public static final int TIT_FINI_LONGITUD = 10;
	public static final int TIT_FINI_TIPO = 3; // campo DateTime
	public static final String TIT_NOMBRE = "t2"; // Nombre completo
	public static final int TIT_NOMBRE_LONGITUD = 50;
	public static final int TIT_NOMBRE_TIPO = 1; // Campo Cadena
	public static final String TIT_DIRECC = "t3"; // Dirección completa
	public static final int TIT_DIRECC_LONGITUD = 100;
	public static final int TIT_DIRECC_TIPO = 1; // Campo Cadena
	public static final String TIT_PROV = "t4"; // Provincia
	public static final int TIT_PROV_LONGITUD = 2;
	public static final int TIT_PROV_TIPO = 1; // Campo Cadena
	public static final String TIT_MUN = "t5"; // Municipio
	public static final int TIT_MUN_LONGITUD = 3;
	public static final int TIT_MUN_TIPO = 1; // Campo Cadena
	public static final String TIT_CP = "t6"; // Código postal
	public static final int TIT_CP_LONGITUD = 3;
	public static final int TIT_CP_TIPO = 1; // Campo Cadena
	public static final String ORIENTACION = "q"; // Orientación productiva
	public static final int ORIENTACION_LONGITUD = 4;
	public static final int ORIENTACION_TIPO = 1; // Campo Cadena
	public static final String NOMBRE_NACI = "r"; // Nombre de nacimiento
	public static final int NOMBRE_NACI_LONGITUD = 50;
	public static final int NOMBRE_NACI_TIPO = 1; // Campo Cadena
	public static final String NOMBRE_COMER = "s"; // Nombre comercial
	public static final int NOMBRE_COMER_LONGITUD = 50;
	public static final int NOMBRE_COMER_TIPO = 1; // Campo Cadena
	public static final String APTITUD = "u"; // Aptitud productiva
	public static final int APTITUD_LONGITUD = 4;
	public static final int APTITUD_TIPO = 1; // Campo Cadena
	public static final String FSUSPENSION = "v"; // Fecha suspensión
	public static final int FSUSPENSION_LONGITUD = 10;
	public static final int FSUSPENSION_TIPO = 3; // campo DateTime
	/**
	 * The key "v1" begins with FSUSPENSION's key "v". Keys must be compared whole, never by
	 * prefix, or these two fields would collide.
	 */
	public static final String SUSTITUTIVO = "v1"; // Sustitutivo
	public static final int SUSTITUTIVO_LONGITUD = 1;
	public static final int SUSTITUTIVO_TIPO = 1; // campo Cadena
	public static final String VERSION = "z"; // Versión de la aplicación que actualizó el fichero
	public static final int VERSION_LONGITUD = 10;
	public static final int VERSION_TIPO = 1; // Campo Cadena
	// auxiliares
	private static final String NOMBREORIGEN = "id_equ_det";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "T";
	private Vector campos = null;

	private String ubicacion = "";

	public IdEquDet( String explotacion, String actuacion )
	{
		// Twenty-nine keys are added in the order they are declared, with the holder fields
		// between IDALT and ORIENTACION. A new field needs both a constant and an add call here,
		// or getCampos will not list it.
		campos = new Vector();
		campos.add( NUM );
		campos.add( ESPECIE );
		campos.add( IDENTI );
		campos.add( RAZA );
		campos.add( FIABILIDAD );
		campos.add( SEXO );
		campos.add( CASTRADO );
		campos.add( CAPA );
		campos.add( PAISNACI );
		campos.add( ENACI );
		campos.add( FNACI );
		campos.add( TIPOIDEN );
		campos.add( SISTEMAIDEN );
		campos.add( IDELECTRONICO );
		campos.add( IDALT );
		campos.add( TIT_DNI );
		campos.add( TIT_FINI );
		campos.add( TIT_NOMBRE );
		campos.add( TIT_DIRECC );
		campos.add( TIT_PROV );
		campos.add( TIT_MUN );
		campos.add( TIT_CP );
		campos.add( ORIENTACION );
		campos.add( NOMBRE_NACI );
		campos.add( NOMBRE_COMER );
		campos.add( APTITUD );
		campos.add( FSUSPENSION );
		campos.add( SUSTITUTIVO );
		campos.add( VERSION );
		// The path is the IDEQU root, then explotacion, then actuacion. A null argument becomes
		// the text "null" in the path.
		ubicacion = sica.Contexto.getRutaIDEQU()+"/"+explotacion+"/"+actuacion;
	}

	public String getIDRegistro() { return idRegistro; }
	public String getOrigenDatos() { return ubicacion+"/"+NOMBREORIGEN; }
	public String getFormato() { return FORMATO; }
	public String getTipo() { return TIPO; }
	public String getClase() { return CLASE; }
	/**
	 * Returns this instance's own Vector, so a caller that changes it changes the field list.
	 */
	public Vector getCampos() { return campos; }

	public static String getVersion() { return "$Revision$"; }
}
