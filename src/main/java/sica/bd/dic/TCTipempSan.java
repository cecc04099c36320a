package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION TIPOS DE EMPRESA DE ANALISIS DE SANIDAD<br>
 */
public class TCTipempSan
        implements Codificacion {

    /**
     * Identificador del registro: <b>tc_tipemp_san</b>
     */
    public final static String idRegistro = "tc_tipemp_san";
    /**
     * Identificador de la variable ID.<br>
     */
    public static final String ID = "id";
    /**
     * ID_LONGITUD: <b>3</b>.<br>
     */
    public static final int ID_LONGITUD = 3;
    /**
     * ID_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int ID_TIPO = 1;
    /**
     * Identificador de la variable DESCRIPCION.<br>
     */
    public static final String DESCRIPCION = "descripcion";
    /**
     * DESCRIPCION_LONGITUD: <b>80</b> .<br>
     */
    public static final int DESCRIPCION_LONGITUD = 80;
    /**
     * DESCRIPCION_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i> .<br>
     */
    public static final int DESCRIPCION_TIPO = 1;
    /**
     * Almacena el nombre del origen de datos sin la extension y sin la ruta.
     */
    public static final String NOMBREORIGEN = "tc_tipemp_san";
    /**
     * Filled from Contexto.getRutaCodi() in the constructor. An instance keeps the route it was
     * built with.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    /**
     * Constructor de la TCTipempSan.
     */
    public TCTipempSan() {
        // The field order is id, then descripcion. getCampos returns this Vector itself, so
        // changes made through it affect this instance.
        campos = new Vector();
        campos.add(ID);
        campos.add(DESCRIPCION);
        // The route is read once, at construction.
        ubicacion = Contexto.getRutaCodi();
    } //TCTipempSan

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
        // With a route of "codi" this gives "codi/tc_tipemp_san", without ".xml".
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
     * Ids in this table are three characters long (ID_LONGITUD 3), unlike the two-character ids of
     * the neighbouring tables.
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
