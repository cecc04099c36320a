/*
 * Describes an index source of class "U" named reticad_det_pk, whose records pair a detail NUM
 * with a BLOQUE value. It is stored beside reticad_det under getRutaRECAD()/explotacion/actuacion.
 * The constructor sets the two keys and the folder, and the getters return fixed constants or
 * those values. getMB reports a memory figure computed from the static values 9000 and 36.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de los campos para la identificación de los indices
 */
public class RetiraCadDetPK implements OrigenDatosU {

    // Definicion del registro de la tabla
    public static final String idRegistro = "R";
    /**
     * Key "a", length 6 and type 2 match RetiraCadDet.NUM.
     */
    public static final String NUM = "a";
    public static final int NUM_LONGITUD = 6;
    public static final int NUM_TIPO = 2;
    /**
     * BLOQUE has length 9 and type 1, the same as in both UK1 index definitions.
     */
    public static final String BLOQUE = "b";
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;

    // Localizacion del fichero de datos
    private static final String NOMBREORIGEN = "reticad_det_pk";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";

    private Vector campos = null;
    private String ubicacion = "";

    @Override
    public String getIDRegistro() {
        return (RetiraCadDetPK.idRegistro);
    }

    @Override
    public String getOrigenDatos() {
        return (ubicacion + "/" + RetiraCadDetPK.NOMBREORIGEN);
    }

    @Override
    public String getFormato() {
        return (RetiraCadDetPK.FORMATO);
    }

    @Override
    public String getTipo() {
        return (RetiraCadDetPK.TIPO);
    }

    @Override
    public String getClase() {
        return (RetiraCadDetPK.CLASE);
    }

    @Override
    public Vector getCampos() {
        return (this.campos);
    }

    private static int CRE = 9000;
    private static int TMR = 36;

    @Override
    public int getMB() {
        // 9000 times 36 is 324000; dividing by 32768 gives 9.89, truncated to 9, three less than
        // the UK1 sources, whose TMR is 44.
        return ( (RetiraCadDetPK.CRE * RetiraCadDetPK.TMR ) / (1024*32) ); // requerimiento de memoria
    }

    /** Constructor con parametros de localizacion
     *
     */
    public RetiraCadDetPK(String explotacion, String actuacion) {
        super();
        this.campos = new Vector<>();
        this.campos.add(RetiraCadDetPK.NUM);
        this.campos.add(RetiraCadDetPK.BLOQUE);
        // getOrigenDatos appends "/reticad_det_pk" to this base, placing the file in the same
        // folder as reticad_det.
        this.ubicacion = Contexto.getRutaRECAD() + "/" + explotacion + "/" + actuacion;
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
