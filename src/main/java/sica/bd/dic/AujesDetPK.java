/*
 * Describes the unique-key data source that sits beside the Aujeszky detail records. The
 * constructor fixes two key fields and a folder built from the context route, the farm and the
 * action. The getters report fixed constants, plus a path that appends this source's name to that
 * folder.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: AujesDetPK</p>
 * <abstract>
 * <p>Ambito del fichero PC en formato XML</p>
 * </abstract>
 */

public class AujesDetPK implements OrigenDatosU {

    // Identificador de registro
    public static final String idRegistro = "R";

    /**
     * NUM and its length and type are read from AujesDet, so this key field always matches detail
     * field "a".
     */
    public static final String NUM = AujesDet.NUM;
    public static final int NUM_LONGITUD = AujesDet.NUM_LONGITUD;
    public static final int NUM_TIPO = AujesDet.NUM_TIPO;

    // Campo opcional
    public static final String BLOQUE = "b";
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;

    private static final String NOMBREORIGEN = "aujeszky_det_pk";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";
    private java.util.Vector campos = null;
    private String ubicacion = "";

    public AujesDetPK(String explotacion, String actuacion) {

        this.campos = new Vector();

        this.campos.add(NUM);
        this.campos.add(BLOQUE);

        // For route R, farm E and action A, getOrigenDatos later yields R/E/A/aujeszky_det_pk.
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
     * Returns the stored Vector itself, so a caller that edits it changes this object's field
     * list.
     */
    public Vector getCampos() {

        return this.campos;

    }

    // Tamaño de la clave en bytes
    private static int CRE = 9000;
    private static int TMR = 36;

    public int getMB() {
        // Integer arithmetic: 9000 * 36 = 324000, and 324000 / 32768 truncates to 9.
        return (CRE * TMR) / 32768;
    }

    public static String getVersion() {

        return "$Revision$";

    }


}
