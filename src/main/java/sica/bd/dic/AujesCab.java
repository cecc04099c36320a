package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: AujesCab</p>
 * <abstract>
 * <p>Ambito del fichero PC en formato XML</p>
 * </abstract>
 */

public class AujesCab implements OrigenDatos {

    // Identificador de registro
    public static final String idRegistro = "C";

    // Descriptor de la REGA
    public static final String REGA = "a";
    /**
     * Each field is a letter plus a _LONGITUD and a _TIPO constant. All are compile-time
     * constants, so classes that read them get the value copied in; after a change, recompile
     * those classes too.
     */
    public static final int REGA_LONGITUD = 14;
    public static final int REGA_TIPO = 1;

    // Actuacion
    public static final String ACTUACION = "b";
    public static final int ACTUACION_LONGITUD = 1;
    public static final int ACTUACION_TIPO = 1;

    // Numero maximo de los detalles de la actuacion (si la actuacion es VISUAL en BLOCK se paso automaticamente a
    // una actuacion en MERCADO QUE ES LA QUE SE DEFINIO EN LA FASE INICIAL)
    public static final String NUMDETMAX = "c";
    public static final int NUMDETMAX_LONGITUD = 5;
    public static final int NUMDETMAX_TIPO = 2;

    // Especie INICIAL
    public static final String ESPECIE = "d";
    public static final int ESPECIE_LONGITUD = 4;
    public static final int ESPECIE_TIPO = 1;

    // Vacuna (de momento en MERCADO UNICAMENTE Y PORCINO) EN UN CAMPO MULITPLE
    // Separador de vacunas #
    public static final String VACUNA = "e";
    public static final int VACUNA_LONGITUD = 2;
    /**
     * Several vaccines share the one VACUNA field, joined by this separator.
     */
    public static final String VACUNAS_SEPARADOR = "#";
    public static final int VACUNA_TIPO = 1;

    // Veterinario
    public static final String VETERINARIO = "f";
    public static final int VETERINARIO_LONGITUD = 10;
    public static final int VETERINARIO_TIPO = 1;

    // Campo para VISUAL
    // Totales TODOS y enfermos TRICH TROD CARC PREA PATAS AUCKS LEUCO INDIC
    public static final String TOTVACU = "g";
    public static final int TOTVACU_LONGITUD = 6;
    public static final int TOTVACU_TIPO = 2;
    public static final String LUGAR = "h";
    public static final int LUGAR_LONGITUD = 50;
    public static final int LUGAR_TIPO = 1;

/* Estos campos son comunes a todas las actuaciones */
    public static final String CREACION = "y";
    public static final int VERSION_CREACION = 2;
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;

    private static final String NOMBREORIGEN = "aujeszky_cab";
    private static final String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    // Clase Temporal
    private static final String CLASE = "T";
    private java.util.Vector campos = null;
    private String ubicacion = "";

    public AujesCab(String explotacion, String actuacion) {

        this.campos = new Vector();

        // getCampos reports fields in the order of these adds. VERSION stays last, as in every
        // class of this package.
        this.campos.add(REGA);
        this.campos.add(ACTUACION);
        this.campos.add(NUMDETMAX);
        this.campos.add(ESPECIE);
        this.campos.add(VACUNA);
        this.campos.add(VETERINARIO);
        this.campos.add(TOTVACU);
        this.campos.add(LUGAR);
        this.campos.add(CREACION);
        this.campos.add(VERSION);

        // A null explotacion or actuacion becomes the text "null" in the path, with no exception.
        // AujesDet, AujesDetPK and AujesDetUK1 build the same directory, so objects made with the
        // same arguments point to one folder.
        this.ubicacion = Contexto.getRutaAUJES() + "/" + explotacion + "/" + actuacion;

    }

    public String getIDRegistro() {
        return idRegistro;
    }

    public String getOrigenDatos() {

        // String plus char concatenates. Example: explotacion "E1" and actuacion "M" give
        // <ruta>/E1/M/aujeszky_cab. The ".xml" from getFormato is not added here.
        return this.ubicacion + '/' + NOMBREORIGEN;

    }

    public String getFormato() {
        return FORMATO;

    }

    public String getTipo() {
        return TIPO;
    }

    public String getClase() {
        return CLASE;
    }

    /**
     * Returns the vector the constructor filled, not a copy. A caller that changes it changes this
     * object's field list.
     */
    public Vector getCampos() {

        return this.campos;

    }

    /**
     * Static, so it can be called without an instance.
     */
    public static String getVersion() {

        return "$Revision$";

    }
}
