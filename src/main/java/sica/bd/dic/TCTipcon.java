package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION TIPOS DE CONFINAMIENTO<br>
 */
public class TCTipcon
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_tipcon</b>
     */
    public final static String idRegistro = "tc_tipcon";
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
    public static final String DESCRIPCION = "descripcion";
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
    public static final String NOMBREORIGEN = "tc_tipcon";
    /**
     * Filled by the constructor from Contexto.getRutaCodi(). Instances keep the route they were
     * built with.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    // Registros
    public static final String DIRIGIDO = "02";
    /**
     * The codes are declared out of numeric order, and "03" and "04" have no constant. Each must
     * match a two-character id in the tc_tipcon source.
     */
    public static final String ALEATORIO = "01";
    public static final String MOVIMIENTO = "05";

    /**
     * Constructor de la TCTipcon.
     */
    public TCTipcon() {
        // The code field comes first and the description second. This Vector is returned as is by
        // getCampos, so callers share it.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        ubicacion = Contexto.getRutaCodi();
    } //TCTipcon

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
        // With a route of "codi" this gives "codi/tc_tipcon". The extension comes separately from
        // getFormato.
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
     * Returns the field name "id", not one of the code constants above.
     */
    public String getCampoCodigo() {
        return ID;
    }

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
