package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: AujesDet</p>
 * <abstract>
 * <p>Ambito del fichero PC en formato XML</p>
 * </abstract>
 */

public class AujesDet implements OrigenDatos {

    // Identificador de registro
    public static final String idRegistro = "R";

    // Numero = LINARC del detalle de LINIDE del censo
    public static final String NUM = "a";
    /**
     * AujesDetPK takes NUM and its length and type from here. A change carries over to the key
     * once that class is recompiled.
     */
    public static final int NUM_LONGITUD = 6;
    public static final int NUM_TIPO = 2;

    // Descriptor de la REGA
    public static final String REGA = "b";
    public static final int REGA_LONGITUD = 14;
    public static final int REGA_TIPO = 1;

    // Fecha de la actuacion
    public static final String FECHA = "c";
    public static final int FECHA_LONGITUD = 10;
    public static final int FECHA_TIPO = 3;

    // Opcionales
    // Codigo del producto (BLOCK - logica DELA)
    public static final String PRODUCTO = "d";
    public static final int PRODUCTO_LONGITUD = 3;
    public static final int PRODUCTO_TIPO = 1;

    // Lote (BLOCK - logica DELA)
    public static final String LOTE = "e";
    public static final int LOTE_LONGITUD = 10;
    public static final int LOTE_TIPO = 1;

    // VACUNA_VIA (vía usada de las incluidad en el fichero via_vacuna)
    public static final String VIA = "f";
    public static final int VIA_LONGITUD = 2;
    public static final int VIA_TIPO = 1;

    // VACUNA_DOSIS (multiplicado por 100) 100 = 1 dosisi
    public static final String DOSIS = "g";
    /**
     * 100 is one dose, so 2.5 doses are stored as 250.
     */
    public static final int DOSIS_LONGITUD = 6;
    public static final int DOSIS_TIPO = 2;

    // CATEGORIA (Codigo de la categoria definida para DELA = LINIDE.DELACA en MERCADO)
    public static final String CATEGORIA = "h";
    public static final int CATEGORIA_LONGITUD = 2;
    public static final int CATEGORIA_TIPO = 1;

    // CENSO (multiplicado por 100)
 // Se usa en MERCADO para los animales (o grupos de animales) que no entren en
    // la vacunación - es decir, salen ANEXO01 = S.
    public static final String CENSO = "i";
    /**
     * Scaled like DOSIS: a census of 3 is stored as 300.
     */
    public static final int CENSO_LONGITUD = 6;
    public static final int CENSO_TIPO = 2;

    // Guardar la actuacion para identificarla en MERCADO, BLOCK y VISUAL
    public static final String ACTUACION = "v";
    /**
     * Letters need not follow the add order. "v" is added to campos before "k".
     */
    public static final int ACTUACION_LONGITUD = 1;
    public static final int ACTUACION_TIPO = 1;

    // OBSERVACIONES ('CENSO = 1' MERCADO. 'SI ELIMINAR' - BLOCKDET.OBSERVA)
    public static final String OBSERVA = "k";
    public static final int OBSERVA_LONGITUD = 50;
    public static final int OBSERVA_TIPO = 1;

/* Estos campos son comunes a todas las actuaciones */
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;

    private static final String NOMBREORIGEN = "aujeszky_det";
    /**
     * MULTIPLE here, where AujesCab is SIMPLE. Records of this scope are marked R, and the header
     * is marked C.
     */
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    // Clase Temporal
    private static final String CLASE = "T";
    private java.util.Vector campos = null;
    private String ubicacion = "";

    public AujesDet(String explotacion, String actuacion) {

        this.campos = new Vector();

        // getCampos reports fields in this add order, with VERSION last.
        this.campos.add(NUM);
        this.campos.add(REGA);
        this.campos.add(FECHA);
        this.campos.add(PRODUCTO);
        this.campos.add(LOTE);
        this.campos.add(VIA);
        this.campos.add(DOSIS);
        this.campos.add(CATEGORIA);
        this.campos.add(CENSO);
        this.campos.add(ACTUACION);
        this.campos.add(OBSERVA);
        this.campos.add(VERSION);

        // Same directory as AujesCab for the same explotacion and actuacion. Only NOMBREORIGEN
        // tells the files apart, and a null argument becomes "null" in the path.
        this.ubicacion = Contexto.getRutaAUJES() + "/" + explotacion + "/" + actuacion;

    }

    public String getIDRegistro() {
        return idRegistro;
    }

    public String getOrigenDatos() {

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

    public static String getVersion() {

        return "$Revision$";

    }
}
