/*
 * Describes a two-field data source, NUM then BLOQUE, kept under the vaccination path of one
 * explotacion and actuacion. The constructor fixes the field list and location once. The getters
 * return those or fixed constants, and getMB derives a number from two static values.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class VacunDetPK implements OrigenDatosU {
    public static final String idRegistro = "R";
    public static final String NUM = "a";
    public static final int NUM_LONGITUD = 6;
    public static final int NUM_TIPO = 2;
    public static final String BLOQUE = "b";
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;
    private static final String NOMBREORIGEN = "vacun_det_pk";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";
    private Vector campos=null;
    private String ubicacion="";
    /**
     * The location is built once from Contexto.getRutaVACUN(), so for explotacion E1 and actuacion
     * A2, getOrigenDatos later yields that path plus /E1/A2/vacun_det_pk.
     */
    public VacunDetPK(String explotacion, String actuacion) {
        super();
        campos=new Vector();
        campos.add(NUM);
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
    private static int TMR = 36;
    public int getMB() {
        // Integer arithmetic: 9000*36 = 324000, and dividing by 32768 gives 9 after truncation.
        return CRE*TMR/32768;
    }
}
