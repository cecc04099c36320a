package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: CroExDetUK</p>
 * <abstract>
 * <p>Ambito del fichero CROEx en formato XML</p>
 * </abstract>
 */

public class CroExDetUK implements OrigenDatosU {

    // Identificador de registro
    public static final String idRegistro = "R";

    // Numero de muestra
    public static final String SECUN = "f";
    /**
     * These two constants go with SECUN, the only data field of this key. 12 matches
     * CroExDet.SECUN_LONGITUD, and "f" matches its letter.
     */
    public static final int IDENTI_LONGITUD = 12;
    public static final int IDENTI_TIPO = 1;

    // Campo obligatorio - se incluira en la clave
    public static final String BLOQUE = CroExDetPK.BLOQUE;
    public static final int BLOQUE_LONGITUD = CroExDetPK.BLOQUE_LONGITUD;
    public static final int BLOQUE_TIPO = CroExDetPK.BLOQUE_TIPO;

    private static final String NOMBREORIGEN = "cro_ex_det_uk";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    // Clase Permanente
    private static final String CLASE = "U";
    private java.util.Vector campos = null;
    private String ubicacion = "";

    public CroExDetUK(String explotacion, String familia) {

        this.campos = new Vector();

        // Campos incluidos en la union
        this.campos.add(SECUN);

        // Campo obligatorio - se incluira en la clave
        this.campos.add(BLOQUE);

        // Same directory as CroExDetPK, so the key files sit together.
        this.ubicacion = Contexto.getRutaCROEX() + "/" + explotacion + "/" + familia;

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

    public Vector getCampos() {

        return this.campos;

    }

    // Tamaño de la clave en bytes
    private static int CRE = 9000;
    private static int TMR = 42;

    public int getMB() {
        // 9000 * 42 = 378000, and 378000 / 32768 = 11.53, truncated to 11.
        return (CRE * TMR) / 32768;
    }

    public static String getVersion() {

        return "$Revision$";

    }

}
