package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION TIPOS DE MUESTRA<br>
 */
public class TCTipomuestraSan
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_tipomuestra_san</b>
     */
    public final static String idRegistro = "tc_tipomuestra_san";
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
    public static final String NOMBREORIGEN = "tc_tipomuestra_san";
    /**
     * Set by the constructor from Contexto.getRutaCodi(). It stays fixed afterwards.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    /*
     * Tipos de muestra
     */
    public static final String SUEROSANGUINEO = "07";
    /*
     *   Muestras cerebrales 	- 06
     */
    public static final String ENCEFALO = "06";
    /**
     * Codes are two-character strings and are not consecutive. Each one must match an id in
     * tc_tipomuestra_san exactly as text.
     */
    public static final String SANGRE = "01";

    /**
     * Constructor de la TCTipomuestraSan.
     */
    public TCTipomuestraSan() {
        // The field order is id, then des. getCampos returns this Vector itself, so callers share
        // it.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        ubicacion = Contexto.getRutaCodi();
    } //TCTipomuestraSan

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
        // With a route of "codi" this gives "codi/tc_tipomuestra_san". The ".xml" extension comes
        // separately.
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
     * The description field is named "des" here, not "descripcion". Callers should take the name
     * from this method.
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
