package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION S030Tipolectura<br>
 */
public class TCTipolectura
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_tipolectura</b>
     */
    public final static String idRegistro = "tc_tipolectura";
    /**
     * Identificador de la variable ID.<br>
     */
    public static final String ID = "id";
    /**
     * ID_LONGITUD: <b>4</b>.<br>
     */
    public static final int ID_LONGITUD = 4;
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
    public static final String NOMBREORIGEN = "tc_tipolectura";
    /**
     * Filled in the constructor from Contexto.getRutaCodi() and kept for the life of the instance.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    /**
     * Constructor de la TCTipolectura.
     */
    public TCTipolectura() {
        // The field order is id, then descripcion. getCampos returns this same Vector.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        // The route is read once here. A later change in Contexto does not reach this instance.
        ubicacion = Contexto.getRutaCodi();
    } //TCTipolectura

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
        // With a route of "codi" this gives "codi/tc_tipolectura", without the extension.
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
     * Ids in this table are four characters long (ID_LONGITUD 4), so two-character codes from
     * other tables do not fit.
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
