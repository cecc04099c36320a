package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION SUBTIPO DE ANALISIS DE SANIDAD<br>
 */
public class TCSubtipoSan
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_subtipo_san</b>
     */
    public final static String idRegistro = "tc_subtipo_san";
    /**
     * Identificador de la variable ID.<br>
     */
    public static final String ID = "id";
    /**
     * ID_LONGITUD: <b>2</b>.<br>
     */
    public static final int ID_LONGITUD = 2;
    /**
     * ID_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int ID_TIPO = 1;
    /**
     * Identificador de la variable DESCRIPCION.<br>
     */
    public static final String DESCRIPCION = "des";
    /**
     * DESCRIPCION_LONGITUD: <b>50</b> .<br>
     */
    public static final int DESCRIPCION_LONGITUD = 50;
    /**
     * DESCRIPCION_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i> .<br>
     */
    public static final int DESCRIPCION_TIPO = 1;
    /**
     * Almacena el nombre del origen de datos sin la extension y sin la ruta.
     */
    public static final String NOMBREORIGEN = "tc_subtipo_san";
    /**
     * Set once by the constructor from Contexto.getRutaCodi(). Until then it is empty, and the
     * path would start with "/".
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    /*
     * Subtipos de Analisis
     */
    public static final String VIGILANCIA = "01";
    /**
     * The codes are not in numeric order and leave gaps. Each one is a fixed two-character string
     * that must match an id in the tc_subtipo_san source exactly.
     */
    public static final String CEBO = "08";
    public static final String LECHE = "06";

    public static final String LIDIA = "09";
    public static final String CARNE = "07";

    public static final String GENERAL = "10";

    /**
     * Constructor de la TCSubtipoSan.
     */
    public TCSubtipoSan() {
        // The field order is id, then des. getCampos returns this same Vector rather than a copy.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        ubicacion = Contexto.getRutaCodi();
    } //TCSubtipoSan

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
        // With a route of "codi" this gives "codi/tc_subtipo_san", without the ".xml" that
        // getFormato supplies.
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

    public String getCampoCodigo() {
        return ID;
    }

    /**
     * The description field here is named "des", not "descripcion" as in other tables, so callers
     * should ask for the name through this method instead of writing it out.
     */
    public String getCampoDescripcion() {
        return DESCRIPCION;
    }

    /**
     * getVersion obtiene el CVS de la aplicacion.<br>
     */
    public static String getVersion() {
        return "$Revision$";
    }

}
