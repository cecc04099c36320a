/*
 * Describes the header table reticad_cab for one holding and one action: a single-file source of
 * class "T" with record id "C", under Contexto.getRutaRECAD()/explotacion/actuacion. The
 * constructor fixes the field list once, and the getters return it unchanged. RetiraCadDet and its
 * PK and UK1 index sources are built from the same two arguments and resolve to the same folder.
 * Each field is a one-letter key with a _LONGITUD and a _TIPO code, and four fields also declare a
 * "#" separator.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de los campos para la tabla reticad_cab
 */
public class RetiraCadCab implements OrigenDatos {

    // Definicion del registro de la tabla
    public static final String idRegistro = "C";
    /**
     * REGA has length 14, the same as RetiraCadDet.REGA, although the key here is "a" and there it
     * is "n".
     */
    public static final String REGA = "a";
    public static final int REGA_LONGITUD = 14;
    public static final int REGA_TIPO = 1;
    public static final String ACTUACION = "b";
    public static final int ACTUACION_LONGITUD = 2;
    public static final int ACTUACION_TIPO = 1;
    /**
     * NUMDETMAX uses type code 2, like TOTANI here and NUM in RetiraCadDet.
     */
    public static final String NUMDETMAX = "c";
    public static final int NUMDETMAX_LONGITUD = 5;
    public static final int NUMDETMAX_TIPO = 2;
    public static final String FAMILIA = "d";
    public static final int FAMILIA_LONGITUD = 4;
    public static final int FAMILIA_TIPO = 1;
    /**
     * FECHA and FNACIDE share type code 3 and length 10, as does NACI in RetiraCadDet.
     */
    public static final String FECHA = "e";
    public static final int FECHA_LONGITUD = 10;
    public static final int FECHA_TIPO = 3;
    public static final String VETERINARIO = "f";
    public static final int VETERINARIO_LONGITUD = 10;
    public static final int VETERINARIO_TIPO = 1;
    /**
     * This TIPO is the field key "h"; because that name is taken, the data-source kind is held in
     * TIPOT.
     */
    public static final String TIPO = "h";
    public static final int TIPO_LONGITUD = 2;
    public static final int TIPO_TIPO = 1;
    public static final String SUBTIPO = "i";
    public static final int SUBTIPO_LONGITUD = 2;
    public static final int SUBTIPO_TIPO = 1;
    public static final String MUESTRA = "l";
    public static final int MUESTRA_LONGITUD = 2;
    public static final int MUESTRA_TIPO = 1;
    public static final String ACTUSANI = "m";
    public static final int ACTUSANI_LONGITUD = 2;
    public static final int ACTUSANI_TIPO = 1;
    public static final String LABORATORIO = "n";
    public static final int LABORATORIO_LONGITUD = 20;
    public static final int LABORATORIO_TIPO = 1;
    public static final String ENFERMEDAD = "o";
    public static final int ENFERMEDAD_LONGITUD = 50;
    public static final int ENFERMEDAD_TIPO = 1;
    /**
     * ENFERMEDAD, RELABOENFE, ACTUHIJAS and TIPORETICAD each declare a "#" separator, while
     * ACTUPADRE, with the same length 50 as ACTUHIJAS, declares none.
     */
    public static final String ENFERMEDAD_SEPARADOR = "#";
    public static final String FNACIDE = "p";
    public static final int FNACIDE_LONGITUD = 10;
    public static final int FNACIDE_TIPO = 3;
    public static final String TOTANI = "q";
    public static final int TOTANI_LONGITUD = 6;
    public static final int TOTANI_TIPO = 2;
    public static final String OBSERVA = "r";
    public static final int OBSERVA_LONGITUD = 50;
    public static final int OBSERVA_TIPO = 1;
    public static final String RELABOENFE = "s";
    public static final int RELABOENFE_LONGITUD = 2;
    public static final int RELABOENFE_TIPO = 1;
    public static final String  RELABOENFE_SEPARADOR = "#";
    public static final String ACTUPADRE = "t";
    public static final int ACTUPADRE_LONGITUD = 50;
    public static final int ACTUPADRE_TIPO = 1;
    public static final String ACTUHIJAS = "u";
    public static final int ACTUHIJAS_LONGITUD = 50;
    public static final int ACTUHIJAS_TIPO = 1;
    public static final String ACTUHIJAS_SEPARADOR = "#";
    /**
     * TIPORETICAD has length 1 but still declares a separator.
     */
    public static final String TIPORETICAD = "v";
    public static final int TIPORETICAD_LONGITUD = 1;
    public static final int TIPORETICAD_TIPO = 1;
    public static final String TIPORETICAD_SEPARADOR = "#";
    // fechas de creacion y de ultima actualizacion del reg
    public static final String CREACION = "y";
    public static final int VERSION_CREACION=2;
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;

    // Localizacion del fichero de datos
    private static final String NOMBREORIGEN = "reticad_cab";
    /**
     * The value is "SIMPLE", while RetiraCadDet uses "MULTIPLE" in the same folder.
     */
    private static final String TIPOT = "SIMPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";

    // Lista de campos
    private Vector campos= null;
    private String ubicacion = "";

    /** Constructor con parametros de localizacion
     *
     */
    public RetiraCadCab(String explotacion, String actuacion) {
        super();
        // The add order defines the order returned by getCampos: 21 keys from REGA to VERSION,
        // including CREACION. The keys skip "g", "j" and "k", so letters do not give positions.
        this.campos = new Vector<>();
        this.campos.add(REGA);
        this.campos.add(ACTUACION);
        this.campos.add(NUMDETMAX);
        this.campos.add(FAMILIA);
        this.campos.add(FECHA);
        this.campos.add(VETERINARIO);
        this.campos.add(TIPO);
        this.campos.add(SUBTIPO);
        this.campos.add(MUESTRA);
        this.campos.add(ACTUSANI);
        this.campos.add(LABORATORIO);
        this.campos.add(ENFERMEDAD);
        this.campos.add(FNACIDE);
        this.campos.add(TOTANI);
        this.campos.add(OBSERVA);
        this.campos.add(RELABOENFE);
        this.campos.add(ACTUPADRE);
        this.campos.add(ACTUHIJAS);
        this.campos.add(TIPORETICAD);
        this.campos.add(CREACION);
        this.campos.add(VERSION);
        // getOrigenDatos appends "/reticad_cab" to this base, giving
        // getRutaRECAD()/explotacion/actuacion/reticad_cab.
        this.ubicacion = Contexto.getRutaRECAD() + "/" + explotacion + "/" + actuacion;
    }

    @Override
    public String getIDRegistro() {
        return (RetiraCadCab.idRegistro);
    }

    @Override
    public String getOrigenDatos() {
        return(ubicacion + "/" + RetiraCadCab.NOMBREORIGEN);
    }

    @Override
    public String getFormato() {
        return(RetiraCadCab.FORMATO);
    }
    @Override
    public String getTipo() {
        return(RetiraCadCab.TIPOT);
    }
    public String getClase() {
        return(RetiraCadCab.CLASE);
    }
    @Override
    public Vector getCampos() {
        // Returns the live Vector built in the constructor, not a copy.
        return(this.campos);
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
