package sica.bd.dic;

import java.util.Vector;

/**
 * This is a header source. Its idRegistro is "C" and its TIPO is "SIMPLE", unlike the detail
 * sources in this package, which use "R" and "MULTIPLE". It has no getMB.
 */
public class IdEquCab implements OrigenDatos
{
	public static final String idRegistro = "C";
	public static final String REGA = "a"; // Nº registro REGA del titular
	public static final int REGA_LONGITUD = 14;
	public static final int REGA_TIPO = 1; // Campo Cadena
	public static final String ACTUACION = "b"; // Número Actuación del veterinario
	public static final int ACTUACION_LONGITUD = 1;
	public static final int ACTUACION_TIPO = 1; // Campo Cadena
	public static final String NUMDETMAX = "c"; // Número máximo de equipos
	public static final int NUMDETMAX_LONGITUD = 5;
	public static final int NUMDETMAX_TIPO = 2; // Double
	public static final String FAMILIA = "d"; // Código familia
	public static final int FAMILIA_LONGITUD = 4;
	public static final int FAMILIA_TIPO = 1; // Cadena
	public static final String FECHA = "e"; // Fecha colocación
	public static final int FECHA_LONGITUD = 10;
	public static final int FECHA_TIPO = 3; // campo DateTime
	public static final String VETERINARIO = "f"; // Nº colegiado del veterinario
	public static final int VETERINARIO_LONGITUD = 10;
	public static final int VETERINARIO_TIPO = 1; // Campo Cadena
	public static final String ADS = "g"; // Identificador de la ADS
	public static final int ADS_LONGITUD = 10;
	public static final int ADS_TIPO = 2; // campo numérico
	public static final String TOTANI = "j"; // Código total animales retirados en la actuación
	public static final int TOTANI_LONGITUD = 6;
	public static final int TOTANI_TIPO = 2; // Campo numérico
	public static final String OBSERVA = "k"; // Observaciones
	public static final int OBSERVA_LONGITUD = 50;
	public static final int OBSERVA_TIPO = 1; // Campo Cadena
	/**
	 * Unlike the other keys, CREACION has only the value constant VERSION_CREACION, with no
	 * _LONGITUD or _TIPO beside it.
	 */
	public static final String CREACION = "y"; // Versión de creación
	public static final int VERSION_CREACION = 2;
	public static final String VERSION = "z"; // Versión de la aplicación que actualizó el fichero
	public static final int VERSION_LONGITUD = 10;
	public static final int VERSION_TIPO = 1; // Campo Cadena
	// auxiliares
	private static final String NOMBREORIGEN = "id_equ_cab";
	private static final String TIPO = "SIMPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "T";
	private Vector campos = null;

	private String ubicacion = "";

	public IdEquCab( String explotacion, String actuacion )
	{
		// Eleven keys are added in declaration order. A constant declared above but not added here
		// does not appear in getCampos.
		campos = new Vector();
		campos.add( REGA );
		campos.add( ACTUACION );
		campos.add( NUMDETMAX );
		campos.add( FAMILIA );
		campos.add( FECHA );
		campos.add( VETERINARIO );
		campos.add( ADS );
		campos.add( TOTANI );
		campos.add( OBSERVA );
		campos.add( CREACION );
		campos.add( VERSION );
		// The path is the IDEQU root, then explotacion, then actuacion, the same directory
		// IdEquDet uses. Only NOMBREORIGEN tells the two sources apart.
		ubicacion = sica.Contexto.getRutaIDEQU()+"/"+explotacion+"/"+actuacion;
	}

	public String getIDRegistro() { return idRegistro; }
	public String getOrigenDatos() { return ubicacion+"/"+NOMBREORIGEN; }
	public String getFormato() { return FORMATO; }
	public String getTipo() { return TIPO; }
	public String getClase() { return CLASE; }
	public Vector getCampos() { return campos; }

	public static String getVersion() { return "$Revision$"; }
}
