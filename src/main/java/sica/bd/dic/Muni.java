/*
 * Describes the municipality code table, a single-file source of class "T" named "muni" under the
 * shared codes folder from Contexto.getRutaCodi(). The constructor fills the field list with
 * PROVIN, MUNI and DESCRIPCION in that order. The codification accessors tell callers which of
 * these keys acts as the code, the grouping field and the description. Provin uses the same folder
 * and the same keys "p" and "d", so the two tables differ by file name and by the MUNI column.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/** Definicion del registro de municipio
 * 
 */
public class Muni implements CodificacionPER {

    // Definicion del registro de la tabla
    public static final String idRegistro = "R";
    /**
     * PROVIN has the same key "p" and length 2 as in Provin, so a municipality row carries its
     * province code in the same form.
     */
    public static final String PROVIN = "p";
    public static final int PROVIN_LONGITUD = 2;
    public static final int PROVIN_TIPO = 1;
    public static final String MUNI = "m";
    public static final int MUNI_LONGITUD = 3;
    public static final int MUNI_TIPO = 1;
    public static final String DESCRIPCION = "d";
    public static final int DESCRIPCION_LONGITUD = 100;
    public static final int DESCRIPCION_TIPO = 1;

    // Localizacion del fichero de datos
    private String ubicacion = "";
    public static final String NOMBREORIGEN = "muni";
    private static final String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T"; // es una tabla contenida en un unico fichero

    // Lista de campos
    private Vector campos= null;

    @Override
    public String getIDRegistro() {
        return (Muni.idRegistro);
    }

    @Override
    public String getOrigenDatos() {
        return(ubicacion + "/" + Muni.NOMBREORIGEN);
    }
    @Override
    public String getFormato() {
        return(Muni.FORMATO);
    }
    @Override
    public String getTipo() {
        return(Muni.TIPO);
    }
    public String getClase() {
        return(Muni.CLASE);
    }
    @Override
    public Vector getCampos() {
        // Returns the live Vector rather than a copy, so changes made by a caller affect this
        // instance.
        return(this.campos);
    }

    /** Cargar al registro solo la clave y los descriptivos
     *
     */
    public Muni() {
        super();
        this.campos = new Vector<>();
        this.campos.add(Muni.PROVIN);
        this.campos.add(Muni.MUNI);
        this.campos.add(Muni.DESCRIPCION);
        // The constructor takes no location parameters, so every Muni instance points at the same
        // getRutaCodi()/muni path.
        this.ubicacion = Contexto.getRutaCodi();
    }

    // Metodos especificos de la codificacion
    @Override
    public String getCampoCodigo() {
        // MUNI alone is the code field; with MUNI_LONGITUD 3 it only identifies a municipality
        // when read together with its province.
        return(Muni.MUNI);
    }
    @Override
    public String getCampoEspecie() {
        // The grouping role is filled by the province key, so lookups by code are scoped within a
        // province.
        return(Muni.PROVIN);
    }
    @Override
    public String getCampoDescripcion() {
        return(Muni.DESCRIPCION);
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
