package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION S021Sexo<br>
 */
public class TCSexo
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_sexo</b>
     */
    public final static String idRegistro = "tc_sexo";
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
    public static final String NOMBREORIGEN = "tc_sexo";
    /**
     * Starts empty and is set by the constructor, so every path built by getOrigenDatos uses the
     * route read when the instance was created.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    // Registros

    public static final String MACHO = "01";
    /**
     * Codes are two-character strings, in line with ID_LONGITUD 2, so compare them as text: "02"
     * matches, "2" does not.
     */
    public static final String HEMBRA = "02";

    /**
     * Constructor de la TCSexo.
     */
    public TCSexo() {
        // Fields go in a fixed order, code first and description second. getCampos hands out this
        // same Vector, so a caller that changes it changes this instance.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        // The route is read once here. A later change in Contexto does not reach an instance that
        // already exists.
        ubicacion = Contexto.getRutaCodi();
    } //TCSexo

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
        // With a route of "codi" this gives "codi/tc_sexo". The extension is not included;
        // getFormato supplies ".xml".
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
     * Returns the name of the code field, not a code value.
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
