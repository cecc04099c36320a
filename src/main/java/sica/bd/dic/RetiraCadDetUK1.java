/*
 * Describes an index source of class "U" named reticad_det_uk1, whose records pair an IDENTI value
 * with a BLOQUE value in the getRutaRECAD()/explotacion/actuacion folder. Its layout, keys,
 * lengths and memory figure match IdVacDetUK1. It differs only in base folder and file name. The
 * constructor fixes the two keys and the folder, and the getters return them or constants.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de los campos para la identificación de los indices
 */
public class RetiraCadDetUK1 implements OrigenDatosU {

    // Definicion del registro de la tabla
    public static final String idRegistro = "R";
    /**
     * Length 14 matches RetiraCadDet.IDENTI, although the key here is "a" rather than "c".
     */
    public static final String IDENTI = "a";
    public static final int IDENTI_LONGITUD = 14;
    public static final int IDENTI_TIPO = 1;
    public static final String BLOQUE = "b";
    public static final int BLOQUE_LONGITUD = 9;
    public static final int BLOQUE_TIPO = 1;

    // Localizacion del fichero de datos
    private static final String NOMBREORIGEN = "reticad_det_uk1";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "U";

    private Vector campos = null;
    private String ubicacion = "";

    @Override
    public String getIDRegistro() {
        return (RetiraCadDetUK1.idRegistro);
    }

    @Override
    public String getOrigenDatos() {
        return (ubicacion + "/" + RetiraCadDetUK1.NOMBREORIGEN);
    }

    @Override
    public String getFormato() {
        return (RetiraCadDetUK1.FORMATO);
    }

    @Override
    public String getTipo() {
        return (RetiraCadDetUK1.TIPO);
    }

    @Override
    public String getClase() {
        return (RetiraCadDetUK1.CLASE);
    }

    @Override
    public Vector getCampos() {
        // Returns the live Vector, not a copy.
        return (this.campos);
    }

    private static int CRE = 9000;
    private static int TMR = 44;
    @Override
    public int getMB() {
        // 9000 times 44 is 396000; dividing by 32768 gives 12.08, truncated to 12.
        return ( (RetiraCadDetUK1.CRE * RetiraCadDetUK1.TMR ) / (1024*32) ); // requerimiento de memoria
    }

    /** Constructor con parametros de localizacion
     *
     */
    public RetiraCadDetUK1(String explotacion, String actuacion) {
        super();
        this.campos = new Vector<>();
        this.campos.add(IDENTI);
        this.campos.add(BLOQUE);
        // getOrigenDatos appends "/reticad_det_uk1", giving
        // getRutaRECAD()/explotacion/actuacion/reticad_det_uk1 next to the detail and PK files.
        this.ubicacion = Contexto.getRutaRECAD() + "/" + explotacion + "/" + actuacion;
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
