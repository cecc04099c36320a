package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * TABLA DE CODIFICACION VIAS DE APLICACION DE LOS PRODUCTOS.<br>
 */
public class TCViaProducto
        implements CodificacionPADREHIJO {

    /**
     * Identificador del registro: <b>tc_viaproducto</b>
     */
    public final static String idRegistro = "tc_viaproducto";
    /**
     * Identificador de la variable VP_CE_PRODUCTO.<br>
     */
    public static final String VP_CE_PRODUCTO = "vp_ce_producto";
    /**
     * VP_CE_PRODUCTO_LONGITUD: <b>3</b>.<br>
     */
    public static final int VP_CE_PRODUCTO_LONGITUD = 3;
    /**
     * VP_CE_PRODUCTO_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i>.<br>
     */
    public static final int VP_CE_PRODUCTO_TIPO = 1;
    /**
     * Identificador de la variable VIA_ID.<br>
     */
    public static final String VIA_ID = "id_via";
    /**
     * VIA_ID_LONGITUD: <b>2</b> .<br>
     */
    public static final int VIA_ID_LONGITUD = 2;
    /**
     * VIA_ID_TIPO: <b>1</b> corresponde a <i>OBLIGATORIO</i> .<br>
     */
    public static final int VIA_ID_TIPO = 1;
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
    public static final String NOMBREORIGEN = "tc_viaproducto";
    /**
     * Filled from Contexto.getRutaCodi() in the constructor and kept for the life of the instance.
     */
    private String ubicacion = "";
    private final static String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private Vector campos = null;

    /**
     * Constructor de la TCViaProducto.
     */
    public TCViaProducto() {
        // Three fields, in order: the product code as parent, the route id as child, then the
        // description. A route id is only meaningful together with its product code.
        campos = new Vector();
        campos.add(VP_CE_PRODUCTO);
        campos.add(VIA_ID);
        campos.add(DESCRIPCION);
        // The route is read once, at construction.
        ubicacion = Contexto.getRutaCodi();
    } //TCViaProducto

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
        // With a route of "codi" this gives "codi/tc_viaproducto", without ".xml".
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
     * Returns the field name "id_via". It is two characters long and is paired with the parent
     * field below.
     */
    public String getCampoHijo(){
        return VIA_ID;
    }
    
    /**
     * The parent field "vp_ce_producto" holds a three-character product code. Entries with the
     * same child id can differ by parent.
     */
    public String getCampoPadre(){
        return VP_CE_PRODUCTO;
    }
    
    /**
     * The description field is named "descripcion" in this table.
     */
    public String getCampoDescripcion(){
        return DESCRIPCION;
    }

    /**
     * getVersion obtiene el CVS de la aplicacion.<br>
     */
    public static String getVersion() {
        return "$Revision$";
    }

}
