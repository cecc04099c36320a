package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: AujesDetUK1</p>
 * <abstract>
 * <p>Clave union OrigenDatosU para el ambito del fichero PC en formato XML</p>
 * </abstract>
 */

public class AujesDetUK1 implements OrigenDatosU {

    // Identificador de registro
    public static final String idRegistro = "R";

    // Campos incluidos en la union
    public static final String REGA = "a";
    /**
     * FECHA, PRODUCTO and CATEGORIA repeat the letters, lengths and types used in AujesDet. They
     * are declared here, though, so a change there does not reach this class.
     */
    public static final int REGA_LONGITUD = 14;
    public static final int REGA_TIPO = 1;

    public static final String FECHA = "c";
    public static final int FECHA_LONGITUD = 10;
    public static final int FECHA_TIPO = 3;

    public static final String PRODUCTO = "d";
    public static final int PRODUCTO_LONGITUD = 3;
    public static final int PRODUCTO_TIPO = 1;

    public static final String CATEGORIA = "h";
    public static final int CATEGORIA_LONGITUD = 2;
    public static final int CATEGORIA_TIPO = 1;

    // Campo obligatorio - se incluira en la clave
    public static final String BLOQUE = "b";
    /**
     * BLOQUE has the same letter and length as in AujesDetPK. Each class declares it on its own.
     */
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;

    private static final String NOMBREORIGEN = "aujeszky_det_uk1";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    // Clase Permanente
    private static final String CLASE = "U";
    private java.util.Vector campos = null;
    private String ubicacion = "";

    public AujesDetUK1(String explotacion, String actuacion) {

        this.campos = new Vector();

        // Campos incluidos en la union
        this.campos.add(REGA);
        // Union fields come first and BLOQUE last; getCampos keeps this order.
        this.campos.add(FECHA);
        this.campos.add(PRODUCTO);
        this.campos.add(CATEGORIA);

        // Campo obligatorio - se incluira en la clave
        this.campos.add(BLOQUE);

        // Same directory as AujesDetPK, so both key files sit together. Only NOMBREORIGEN differs.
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

    // Tamaño de la clave en bytes
    private static int CRE = 9000;
    private static int TMR = 80;

    public int getMB() {
        // 9000 * 80 = 720000, and 720000 / 32768 = 21.97, truncated to 21. The product stays far
        // inside int range.
        return (CRE * TMR) / 32768;
    }


    public static String getVersion() {

        return "$Revision$";

    }


}
