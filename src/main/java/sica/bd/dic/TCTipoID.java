package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION TIPO IDENTIFICACION<br>
 */
public class TCTipoID
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_tipo_id</b>
     */
    public final static String idRegistro = "tc_tipo_id";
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
    public static final String NOMBREORIGEN = "tc_tipo_id";
    /**
     * Set by the constructor from Contexto.getRutaCodi(). Later changes to that route do not
     * affect this instance.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    //Codigos que se usan
    public static final String CROTALELECTRONICO = "04";
    /**
     * Codes are two-character strings, "01" to "04", declared in descending order. Compare them as
     * text, so "1" does not match CROTAL.
     */
    public static final String INYECTABLE = "03";
    public static final String BOLORUMINAL = "02";
    public static final String CROTAL = "01";

    /**
     * Constructor de la TCTipoID.
     */
    public TCTipoID() {
        // The field order is id, then descripcion. The same Vector is returned by getCampos, not a
        // copy.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        ubicacion = Contexto.getRutaCodi();
    } //TCTipoID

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
        // With a route of "codi" this gives "codi/tc_tipo_id". The ".xml" extension comes from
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
     * Returns the field name "id", not a code value.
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
