package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: GenotCab</p>
 * <abstract>
 * <p>Ambito del fichero PC en formato XML</p>
 * </abstract>
 */

public class GenotCab implements OrigenDatos {

    // Identificador de registro
    public static final String idRegistro = "C";

    // Descriptor de la REGA
    public static final String REGA = "a";
    /**
     * Each field is a letter with _LONGITUD and _TIPO. These are compile-time constants, so users
     * must be recompiled after a change.
     */
    public static final int REGA_LONGITUD = 14;
    public static final int REGA_TIPO = 1;

    // Actuacion
    public static final String ACTUACION = "b";
    public static final int ACTUACION_LONGITUD = 1;
    public static final int ACTUACION_TIPO = 1;

    // Usuario que introduce la informacion
    public static final String USUARIO = "c";
    public static final int USUARIO_LONGITUD = 2;
    public static final int USUARIO_TIPO = 1;

    // Especie
    public static final String ESPECIE = "d";
    public static final int ESPECIE_LONGITUD = 2;
    public static final int ESPECIE_TIPO = 1;

    // Fecha de la operación
    public static final String FECHA = "e";
    public static final int FECHA_LONGITUD = 10;
    public static final int FECHA_TIPO = 3;

    // Nombre UCROTAL (de los ficheros UPS proporcionados por el BRUC)
    // CHAR(12) CHAR(5) Dia de la semana
    public static final String UCROTAL = "f";
    public static final int UCROTAL_LONGITUD = 14;
    public static final int UCROTAL_TIPO = 1;

    // Numero de muestras de los detalles
    public static final String TOTANI = "g";
    /**
     * Letters are local to each class: TOTANI is "g" here and "d" in CroExCab.
     */
    public static final int TOTANI_LONGITUD = 6;
    public static final int TOTANI_TIPO = 2;

    /* Estos campos son comunes a todas las actuaciones */
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;

    private static final String NOMBREORIGEN = "genot_cab";
    private static final String TIPO = "SIMPLE";
    private static final String FORMATO = ".xml";
    // Clase Temporal
    private static final String CLASE = "T";
    private java.util.Vector campos = null;
    private String ubicacion = "";

    public GenotCab(String explotacion, String actuacion) {

        this.campos = new Vector();

        // getCampos reports fields in this add order, with VERSION last.
        this.campos.add(REGA);
        this.campos.add(ACTUACION);
        this.campos.add(USUARIO);
        this.campos.add(ESPECIE);

        this.campos.add(FECHA);
        this.campos.add(UCROTAL);

        this.campos.add(TOTANI);
        this.campos.add(VERSION);

        // Built from getRutaGENOT, so these files live apart from the AUJES and CROEX ones.
        // GenotDet uses the same formula, and a null argument becomes "null".
        this.ubicacion = Contexto.getRutaGENOT() + "/" + explotacion + "/" + actuacion;

    }

    public String getIDRegistro() {
        return idRegistro;
    }

    public String getOrigenDatos() {

        // Example: <ruta>/E1/M/genot_cab. The ".xml" from getFormato is not added here.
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
     * Same vector on every call, not a copy.
     */
    public Vector getCampos() {

        return this.campos;

    }

}
