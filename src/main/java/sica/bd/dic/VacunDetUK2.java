/*
 * Describes a two-field data source, IDENTI then BLOQUE, stored as vacun_det_uk2 under the
 * vaccination path of one explotacion and actuacion. The constructor sets the field list and
 * location. The getters return those or fixed constants, while getMB derives a number from two
 * static values.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class VacunDetUK2 implements OrigenDatosU {
    // estática
    public static String getVersion() {
        return "$Revision$";
    }
    public static final String idRegistro = "R";
    public static final String IDENTI = "a";
    public static final int IDENTI_LONGITUD = 14;
    public static final int IDENTI_TIPO = 1;
    public static final String BLOQUE = "b";
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;
    private static final String NOMBREORIGEN = "vacun_det_uk2";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";
    private Vector campos=null;
    private String ubicacion="";
    /**
     * getCampos returns the fields in the order added here, IDENTI first; with explotacion E1 and
     * actuacion A2, the source path ends in /E1/A2/vacun_det_uk2.
     */
    public VacunDetUK2(String explotacion, String actuacion) {
        super();
        campos=new Vector();
        campos.add(IDENTI);
        campos.add(BLOQUE);
        ubicacion=Contexto.getRutaVACUN()+"/"+explotacion+"/"+actuacion;
    } public String getIDRegistro() {
        return idRegistro;
    } public String getOrigenDatos() {
        return ubicacion+"/"+NOMBREORIGEN;
    } public String getFormato() {
        return FORMATO;
    } public String getTipo() {
        return TIPO;
    } public String getClase() {
        return CLASE;
    } public Vector getCampos() {
        return this.campos;
    }
    private static int CRE = 9000;
    private static int TMR = 44;
    public int getMB() {
        // 9000*44 = 396000, and integer division by 32768 truncates 12.08 to 12.
        return CRE*TMR/32768;
    }
}
