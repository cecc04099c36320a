package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * CABECERA DE VACUNACION<br>
 */
public class VacunCab
        implements OrigenDatos {

    /**
     * Identificador del registro.
     */
    public static final String idRegistro = "C";
    /**
     * Identificador de la variable REGA
     */
    public static final String REGA = "a";
    /**
     * REGA _LONGITUD: <b>14
     */
    public static final int REGA_LONGITUD = 14;
    /**
     * REGA_TIPO: <b>1
     */
    public static final int REGA_TIPO = 1;
    /**
     * Identificador de la variable ACTUACION
     */
    public static final String ACTUACION = "b";
    /**
     * ACTUACION_LONGITUD: <b>1
     */
    public static final int ACTUACION_LONGITUD = 1;
    /**
     * ACTUACION_TIPO: <b>1
     */
    public static final int ACTUACION_TIPO = 1;
    /**
     * Identificador de la variable NUMDETMAX
     */
    public static final String NUMDETMAX = "c";
    /**
     * NUMDETMAX _LONGITUD: <b>5
     */
    public static final int NUMDETMAX_LONGITUD = 5;
    /**
     * NUMDETMAX _TIPO: <b>2
     */
    public static final int NUMDETMAX_TIPO = 2;
    /**
     * Identificador de la variable FAMILIA
     */
    public static final String FAMILIA = "d";
    /**
     * FAMILIA_LONGITUD: <b>4
     */
    public static final int FAMILIA_LONGITUD = 4;
    /**
     * FAMILIA_TIPO: <b>1
     */
    public static final int FAMILIA_TIPO = 1;
    /**
     * Identificador de la variable FECHA
     */
    public static final String FECHA = "e";
    /**
     * FECHA _LONGITUD: <b>10
     */
    public static final int FECHA1_LONGITUD = 10;
    /**
     * FECHA1_TIPO: <b>3
     */
    public static final int FECHA1_TIPO = 3;
    /**
     * Identificador de la variable VETERINARIO
     */
    public static final String VETERINARIO = "g";
    /**
     * VETERINARIO_LONGITUD: <b>10
     */
    public static final int VETERINARIO_LONGITUD = 10;
    /**
     * VETERINARIO_TIPO: <b>1
     */
    public static final int VETERINARIO_TIPO = 1;
    /**
     * Identificador de la variable ADS
     */
    public static final String ADS = "h";
    /**
     * ADS_LONGITUD: <b>10
     */
    public static final int ADS_LONGITUD = 10;
    /**
     * ADS_TIPO: <b>2
     */
    public static final int ADS_TIPO = 2;
    /**
     * Identificador de la variable IDENTIESPECIAL
     */
    public static final String IDENTIESPECIAL = "i";
    /**
     * IDENTIESPECIAL_LONGITUD: <b>1
     */
    public static final int IDENTIESPECIAL_LONGITUD = 1;
    /**
     * IDENTIESPECIAL_TIPO: <b>1
     */
    public static final int IDENTIESPECIAL_TIPO = 1;
    /**
     * Identificador de la variable VACUNAS
     */
    public static final String VACUNAS = "j";
    /**
     * VACUNAS_LONGITUD: <b>50
     */
    public static final int VACUNAS_LONGITUD = 50;
    /**
     * VACUNAS_TIPO: <b>1
     */
    public static final int VACUNAS_TIPO = 1;
    /**
     * Separador en la cadena de codigos de vacuna
     */
    public static final String VACUNAS_SEPARADOR = "#";
    /**
     * Identificador de la variable TOTANI
     */
    public static final String TOTANI = "k";
    /**
     * TOTANI_LONGITUD: <b>6
     */
    public static final int TOTANI_LONGITUD = 6;
    /**
     * TOTANI_TIPO: <b>2
     */
    public static final int TOTANI_TIPO = 2;
    /**
     * Identificador de la variable SUBTIPO
     */
    public static final String SUBTIPO = "s";
    /**
     * SUBTIPO_LONGITUD: <b>2
     */
    public static final int SUBTIPO_LONGITUD = 2;
    /**
     * SUBTIPO_TIPO: <b>1
     */
    public static final int SUBTIPO_TIPO = 1;
    /**
     * Identificador de la variable VACUNADOPORDEFECTO
     */
    public static final String VACUNADOPORDEFECTO = "t";
    /**
     * VACUNADOPORDEFECTO_LONGITUD: <b>1
     */
    public static final int VACUNADOPORDEFECTO_LONGITUD = 1;
    /**
     * VACUNADOPORDEFECTO_TIPO: <b>1
     */
    public static final int VACUNADOPORDEFECTO_TIPO = 1;
    /**
     * Identificador de la variable MARCAVACU
     */
    public static final String MARCAVACU = "v";
    /**
     * MARCAVACU_LONGITUD: <b>50
     */
    public static final int MARCAVACU_LONGITUD = 50;
    /**
     * MARCAVACU_TIPO: <b>1
     */
    public static final int MARCAVACU_TIPO = 1;
    /**
     * Identificador de la variable SUPRESION
     */
    public static final String SUPRESION = "w";
    /**
     * SUPRESION_LONGITUD: <b>3
     */
    public static final int SUPRESION_LONGITUD = 3;
    /**
     * SUPRESION_TIPO: <b>2
     */
    public static final int SUPRESION_TIPO = 2;
    /**
     * Identificador de la variable LOTE
     */
    public static final String LOTE = "x";
    /**
     * LOTE_LONGITUD: <b>50
     */
    public static final int LOTE_LONGITUD = 50;
    /**
     * LOTE_TIPO: <b>1
     */
    public static final int LOTE_TIPO = 1;
    /**
     * Identificador de la variable PRIMOVACUNACION
     */
    public static final String PRIMOVACUNACION = "v1";
    /**
     * PRIMOVACUNACION_LONGITUD: <b>50
     */
    public static final int PRIMOVACUNACION_LONGITUD = 50;
    /**
     * PRIMOVACUNACION_TIPO: <b>1
     */
    public static final int PRIMOVACUNACION_TIPO = 1;
    /**
     * Identificador de la variable SUPRESION_PRIMOVAC
     */
    public static final String SUPRESION_PRIMOVAC = "v2";
    /**
     * Identificador de la variable LOTE_PRIMOVAC
     */
    public static final String LOTE_PRIMOVAC = "v3";
    /**
     * Identificador de la variable CREACION
     */
    public static final String CREACION = "y";
    public static final int VERSION_CREACION = 2;
    /**
     * Identificador de la variable VERSION
     */
    public static final String VERSION = "z";
    /**
     * VERSION _LONGITUD: <b>10
     */
    public static final int VERSION_LONGITUD = 10;
    /**
     * VERSION _TIPO: <b>1
     */
    public static final int VERSION_TIPO = 1;
    /**
     * Almacena el nombre del origen de datos sin la extension y sin la ruta.
     */
    private static final String NOMBREORIGEN = "vacun_cab";
    /**
     * "SIMPLE" and class "T", like the code tables, but the file lives under a per-farm,
     * per-action directory.
     */
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;
    /**
     * Built in the constructor from both arguments. Each VacunCab instance therefore points to its
     * own file.
     */
    private String ubicacion = "";

    /**
     * Constructor de la Vacun_cab.
     */
    public VacunCab(String explotacion, String actuacion) {
        // Twenty fields in a fixed order. FECHA ("e") is followed directly by VETERINARIO ("g"),
        // with no "f". The last fields have two-character names ("v1" to "v3"). Code that reads by
        // position depends on this order.
        campos = new Vector();
        campos.add(REGA);
        campos.add(ACTUACION);
        campos.add(NUMDETMAX);
        campos.add(FAMILIA);
        campos.add(FECHA);
        campos.add(VETERINARIO);
        campos.add(ADS);
        campos.add(IDENTIESPECIAL);
        campos.add(VACUNAS);
        campos.add(TOTANI);
        campos.add(SUBTIPO);
        campos.add(VACUNADOPORDEFECTO);
        campos.add(MARCAVACU);
        campos.add(SUPRESION);
        campos.add(LOTE);
        // PRIMOVACUNACION, SUPRESION_PRIMOVAC and LOTE_PRIMOVAC sit between LOTE and CREACION. The
        // last two have no length or type constants declared.
        campos.add(PRIMOVACUNACION);
        campos.add(SUPRESION_PRIMOVAC);
        campos.add(LOTE_PRIMOVAC);
        // CREACION and VERSION are always the last two fields.
        campos.add(CREACION);
        campos.add(VERSION);
        // With a route of "vacun", explotacion "E1" and actuacion "A1", this gives "vacun/E1/A1".
        // A null argument becomes the text "null" in the path, and a slash inside an argument adds
        // a directory level.
        ubicacion = Contexto.getRutaVACUN() + "/" + explotacion + "/" + actuacion;
    } //Vacun_cab

    /**
     * getIDRegistro obtiene el IDRegistro de esta clase.<br>
     * @return <code>String</code> objeto con el IDRegistro.<br>
     */
    public String getIDRegistro() {
        return idRegistro;
    }

    /**
     * getOrigenDatos obtiene el nombre del origen de datos para esta clase.<br>
     * @return <code>String</code> objeto con el OrigenDatos.<br>
     */
    public String getOrigenDatos() {
        // The example above gives "vacun/E1/A1/vacun_cab". NOMBREORIGEN is private here, so this
        // method is the only way to get the name from outside.
        return ubicacion + "/" + NOMBREORIGEN;
    }

    /**
     * getFormato obtiene el formato de los ficheros de esta clase.<br>
     * @return <code>String</code> objeto con el Formato.<br>
     */
    public String getFormato() {
        return FORMATO;
    }

    /**
     * getTipo obtiene el tipo de los ficheros de esta clase.<br>
     * @return <code>String</code> objeto con el Tipo.<br>
     */
    public String getTipo() {
        return TIPO;
    }

    /**
     * getClase de los ficheros de esta clase.<br>
     * @return <code>String</code> objeto con la Clase.<br>
     */
    public String getClase() {
        return CLASE;
    }

    /**
     * getCampos obtiene un Vector con los campos obligatorios de esta variable.<br>
     * @return <code>Vector</code> objeto con los campos obligatorios.<br>
     */
    public Vector getCampos() {
        // Returns the same Vector that was built in the constructor, so changes made by a caller
        // affect this instance.
        return campos;
    }

}
