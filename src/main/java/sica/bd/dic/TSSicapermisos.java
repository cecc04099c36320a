package sica.bd.dic;

import java.util.Vector;

/**
 * TABLA DE PERMISOS<br>
 */
public final class TSSicapermisos
        implements OrigenDatos {

    /**
     * Identificador del registro: <b>ts_sicapermisos</b>
     */
    public final static String idRegistro = "ts_sicapermisos";
    /**
     * Identificador de la variable TABLA.<br>
     */
    public static final String TABLA = "tabla";
    /**
     * TABLA_LONGITUD: <b>50</b>.<br>
     */
    public static final int TABLA_LONGITUD = 50;
    /**
     * TABLA_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int TABLA_TIPO = 1;
    /**
     * Identificador de la variable REGISTRO.<br>
     */
    public static final String REGISTRO = "registro";
    /**
     * REGISTRO_LONGITUD: <b>10</b> .<br>
     */
    public static final int REGISTRO_LONGITUD = 10;
    /**
     * REGISTRO_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i> .<br>
     */
    public static final int REGISTRO_TIPO = 1;
    /**
     * Identificador de la variable ESPECIE.<br>
     */
    public static final String ESPECIE = "especie";
    /**
     * ESPECIE_LONGITUD: <b>2</b>.<br>
     */
    public static final int ESPECIE_LONGITUD = 2;
    /**
     * ESPECIE_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int ESPECIE_TIPO = 1;
    /**
     * Almacena el nombre del origen de datos sin la extension y sin la ruta.
     */
    public static final String NOMBREORIGEN = "ts_sicapermisos";
    /**
     * Set only from the constructor argument; this class does not read Contexto. A null argument
     * yields the path "null/ts_sicapermisos".
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    /**
     * Constructor de la TSSicapermisos.
     * @param rutaCodigos String
     */
    public TSSicapermisos(String rutaCodigos) {
        // The field order is TABLA, ESPECIE, REGISTRO, which differs from the order the constants
        // are declared in. Code that reads fields by position depends on this list.
        campos = new Vector();
        campos.add(TABLA);
        campos.add(ESPECIE);
        campos.add(REGISTRO);
        // The caller chooses the route, so the same class can read permissions from any directory.
        ubicacion = rutaCodigos;
    } //TSSicapermisos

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
        // With a route of "cfg" this gives "cfg/ts_sicapermisos". Each slash inside the route adds
        // a directory level.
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
        return campos;
    }

    /**
     * getVersion obtiene el CVS de la aplicacion.<br>
     */
    public static String getVersion() {
        return "$Revision$";
    }

}
