/*
 * Describes the province code table, a single-file source of class "T" named "provin" under
 * Contexto.getRutaCodi(). The constructor lists PROVIN and then DESCRIPCION, and getCampoCodigo
 * and getCampoDescripcion point callers at those two keys. Unlike Muni, it implements Codificacion
 * and has no grouping accessor.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/** Definicion del registro de provincia
 * 
 */
public class Provin implements Codificacion {

    // Definicion del registro de la tabla
    public static final String idRegistro = "R";
    /**
     * Key "p" and length 2 match Muni.PROVIN, which refers to rows of this table.
     */
    public static final String PROVIN = "p";
    public static final int PROVIN_LONGITUD = 2;
    public static final int PROVIN_TIPO = 1;
    public static final String DESCRIPCION = "d";
    public static final int DESCRIPCION_LONGITUD = 100;
    public static final int DESCRIPCION_TIPO = 1;

    // Localizacion del fichero de datos
    private String ubicacion = "";
    public static final String NOMBREORIGEN = "provin";
    private static final String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T"; // es una tabla contenida en un unico fichero

    // Lista de campos
    private Vector campos= null;

    @Override
    public String getIDRegistro() {
        return (Provin.idRegistro);
    }

    @Override
    public String getOrigenDatos() {
        return(ubicacion + "/" + Provin.NOMBREORIGEN);
    }
    @Override
    public String getFormato() {
        return(Provin.FORMATO);
    }
    @Override
    public String getTipo() {
        return(Provin.TIPO);
    }
    public String getClase() {
        return(Provin.CLASE);
    }
    @Override
    public Vector getCampos() {
        // Returns the Vector itself, not a copy.
        return(this.campos);
    }

    /** Cargar al registro solo la clave y los descriptivos
     *
     */
    public Provin() {
        super();
        this.campos = new Vector<>();
        this.campos.add(Provin.PROVIN);
        this.campos.add(Provin.DESCRIPCION);
        // The constructor has no parameters, so the path is always getRutaCodi()/provin, beside
        // the "muni" file.
        this.ubicacion = Contexto.getRutaCodi();
    }

    @Override
    public String getCampoCodigo() {
        // PROVIN is the code field here, while in Muni the same key is the grouping field.
        return(Provin.PROVIN);
    }
    @Override
    public String getCampoDescripcion() {
        return(Provin.DESCRIPCION);
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
