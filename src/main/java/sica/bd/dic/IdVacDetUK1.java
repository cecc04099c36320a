/*
 * Describes a data source of class "U" for one holding and one action. Its records pair an IDENTI
 * value with a BLOQUE value. The constructor builds the field list and the base folder once, and
 * the getters then return either fixed constants or values built from those two. getOrigenDatos
 * returns the path without an extension, with FORMATO supplied separately. getMB derives a memory
 * figure from two static integers.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdVacDetUK1 implements OrigenDatosU {

    // Definicion del registro
    public static final String idRegistro = "R";
    /**
     * Each field is declared as a one-letter key with a _LONGITUD and _TIPO pair; only the key
     * goes into the field list.
     */
    public static final String IDENTI = "a";
    public static final int IDENTI_LONGITUD = 14;
    public static final int IDENTI_TIPO = 1;
    public static final String BLOQUE = "b";
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;

    // Localizacion del fichero de datos
    private static final String NOMBREORIGEN = "id_vac_det_uk1";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";

    private Vector campos= null;
    private String ubicacion = "";

    @Override
    public String getIDRegistro(){
        return (IdVacDetUK1.idRegistro);
    }
    @Override
    public String getOrigenDatos(){
        return(ubicacion + "/" + IdVacDetUK1.NOMBREORIGEN);
    }
    @Override
    public String getFormato(){
        return(IdVacDetUK1.FORMATO);
    }
    @Override
    public String getTipo(){
        return(IdVacDetUK1.TIPO);
    }
    @Override
    public String getClase(){
        return(IdVacDetUK1.CLASE);
    }
    @Override
    public Vector getCampos(){
        // Returns the same Vector instance built in the constructor, so a caller that changes it
        // changes this object's field list.
        return(this.campos);
    }

    private static int CRE = 9000;
    private static int TMR = 44;
    @Override
    public int getMB(){
        // With CRE 9000 and TMR 44 the product is 396000; dividing by 32768 gives 12.08, which
        // integer division truncates to 12.
        return( (IdVacDetUK1.CRE * IdVacDetUK1.TMR ) / (1024*32) ); // requerimiento de memoria
    }

    /** Constructor con parametros de localizacion
     *
     */
    public IdVacDetUK1(String explotacion, String actuacion) {
        super();
        this.campos = new Vector<>();
        this.campos.add(IDENTI);
        this.campos.add(BLOQUE);
        // getOrigenDatos later appends "/id_vac_det_uk1", giving
        // getRutaIDVAC()/explotacion/actuacion/id_vac_det_uk1; a null argument becomes the text
        // "null" in the path through Java string concatenation.
        this.ubicacion = Contexto.getRutaIDVAC() + "/" + explotacion + "/" + actuacion;
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
