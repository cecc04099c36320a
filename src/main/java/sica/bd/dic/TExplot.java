package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE EXPLOTACIONES<br>
 */
public class TExplot
        implements OrigenDatos {

    /**
     * Identificador del registro.
     */
    public static final String idRegistro = "T";
    /**
     * Identificador de la variable EX_ID.<br>
     */
    public static final String EX_ID = "a";
    /**
     * EX_ID_LONGITUD: <b>14</b>.<br>
     */
    public static final int EX_ID_LONGITUD = 14;
    /**
     * EX_ID_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int EX_ID_TIPO = 1;
    /**
     * Identificador de la variable TITULAR.<br>
     */
    public static final String TITULAR = "b";
    /**
     * TITULAR_ID_LONGITUD: <b>50</b> .<br>
     */
    public static final int TITULAR_ID_LONGITUD = 50;
    /**
     * TITULAR_ID_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i> .<br>
     */
    public static final int TITULAR_ID_TIPO = 1;
    /**
     * Identificador de la variable NIF.<br>
     */
    public static final String NIF = "d";
    /**
     * Identificador de la variable DIRECC.<br>
     */
    public static final String DIRECC = "e";
    /**
     * Identificador de la variable PROV.<br>
     */
    public static final String PROV = "f";
    /**
     * Identificador de la variable MUN.<br>
     */
    public static final String MUN = "g";
    /**
     * Identificador de la variable CP.<br>
     */
    public static final String CP = "h";
    /**
     * Identificador de la variable CLASIZOO.<br>
     */
    public static final String CLASIZOO = "c";
    /**
     * clasizoo_LONGITUD: <b>2</b>.<br>
     */
    public static final int CLASIZOO_ID_LONGITUD = 2;
    /**
     * clasizoo_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int CLASIZOO_ID_TIPO = 1;

    /**
     * Almacena el nombre del origen de datos sin la extension y sin la ruta.
     */
    public static final String NOMBREORIGEN = "t_explot";
    /**
     * Set by the constructor from Contexto.getRutaCodi(), so the source sits beside the code
     * tables.
     */
    private String ubicacion = "";
    /**
     * Unlike the code tables, this source is "MULTIPLE", and its class is "U" rather than "T".
     */
    private final static String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";
    private Vector campos = null;

    /**
     * Constructor de la TEXPLOT.
     */
    public TExplot() {
        // Field names are single letters, and the list order is not alphabetical. CLASIZOO ("c")
        // is added last, after CP ("h"). Code that reads fields by position depends on this order.
        campos = new Vector();
        campos.add(EX_ID);
        campos.add(TITULAR);
        campos.add(NIF);
        campos.add(DIRECC);
        campos.add(PROV);
        campos.add(MUN);
        campos.add(CP);
        // CLASIZOO is two characters long. EX_ID is fourteen, and TITULAR up to fifty.
        campos.add(CLASIZOO);
        ubicacion = Contexto.getRutaCodi();
    } //TEXPLOT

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
        // With a route of "codi" this gives "codi/t_explot". Note that the source name differs
        // from the record id "T".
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
