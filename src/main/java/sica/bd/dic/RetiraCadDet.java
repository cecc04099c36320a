/*
 * Describes the detail table reticad_det: records with id "R" stored as a "MULTIPLE" source of
 * class "T" in the same getRutaRECAD()/explotacion/actuacion folder as RetiraCadCab. The
 * constructor sets 14 field keys in order together with the location, and the getters return them
 * unchanged. RetiraCadDetPK and RetiraCadDetUK1 use the same folder. They carry NUM (length 6) and
 * IDENTI (length 14) with the same lengths as here, each paired with a BLOQUE value.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de los campos para la tabla reticad_det
 */
public class RetiraCadDet implements OrigenDatos {

    // Definicion del registro de la tabla
    public static final String idRegistro = "R";
    /**
     * NUM uses key "a" here and in RetiraCadDetPK, while IDENTI is "c" here but "a" in
     * RetiraCadDetUK1, so keys are unique only within one definition.
     */
    public static final String NUM = "a";
    public static final int NUM_LONGITUD = 6;
    public static final int NUM_TIPO = 2;
    public static final String ESPECIE = "b";
    public static final int ESPECIE_LONGITUD = 2;
    public static final int ESPECIE_TIPO = 1;
    public static final String IDENTI = "c";
    public static final int IDENTI_LONGITUD = 14;
    public static final int IDENTI_TIPO = 1;
    /**
     * IDELECTRONICO has the same length 14 and type code 1 as IDENTI.
     */
    public static final String IDELECTRONICO = "d";
    public static final int IDELECTRONICO_LONGITUD = 14;
    public static final int IDELECTRONICO_TIPO = 1;
    public static final String TIPOIDEN = "e";
    public static final int TIPOIDEN_LONGITUD = 2;
    public static final int TIPOIDEN_TIPO = 1;
    public static final String SECUN = "f";
    public static final int SECUN_LONGITUD = 12;
    public static final int SECUN_TIPO = 1;
    public static final String SEXO = "g";
    public static final int SEXO_LONGITUD = 2;
    public static final int SEXO_TIPO = 1;
    public static final String CATEGORIA = "h";
    public static final int CATEGORIA_LONGITUD = 2;
    public static final int CATEGORIA_TIPO = 1;
    public static final String RAZA = "i";
    public static final int RAZA_LONGITUD = 4;
    public static final int RAZA_TIPO = 1;
    public static final String ENFERMEDAD = "l";
    public static final int ENFERMEDAD_LONGITUD = 50;
    public static final int ENFERMEDAD_TIPO = 1;
    /**
     * Declared as "#", like RetiraCadCab.ENFERMEDAD, which also has length 50.
     */
    public static final String ENFERMEDAD_SEPARADOR = "#";
    public static final String NACI = "m";
    public static final int NACI_LONGITUD = 10;
    public static final int NACI_TIPO = 3;
    public static final String REGA = "n";
    public static final int REGA_LONGITUD = 14;
    public static final int REGA_TIPO = 1;
    /**
     * The keys run a to i, then l, m, n and p, skipping "j", "k" and "o", with VERSION placed at
     * "z".
     */
    public static final String TATUAJE = "p";
    public static final int TATUAJE_LONGITUD = 1;
    public static final int TATUAJE_TIPO = 1;
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;

    // Localizacion del fichero de datos
    private static final String NOMBREORIGEN = "reticad_det";
    /**
     * The value is "MULTIPLE", against "SIMPLE" for the RetiraCadCab header stored beside it.
     */
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";

    // Lista de campos
    private Vector campos= null;
    private String ubicacion = "";

    /** Constructor con parametros de localizacion
     *
     */
    public RetiraCadDet(String explotacion, String actuacion) {
        super();
        // The add order defines the getCampos order, NUM through VERSION; unlike RetiraCadCab,
        // there is no CREACION key.
        this.campos = new Vector<>();
        this.campos.add(NUM);
        this.campos.add(ESPECIE);
        this.campos.add(IDENTI);
        this.campos.add(IDELECTRONICO);
        this.campos.add(TIPOIDEN);
        this.campos.add(SECUN);
        this.campos.add(SEXO);
        this.campos.add(CATEGORIA);        
        this.campos.add(RAZA);
        this.campos.add(ENFERMEDAD);
        this.campos.add(NACI);
        this.campos.add(REGA);
        this.campos.add(TATUAJE);
        this.campos.add(VERSION);        
        // getOrigenDatos appends "/reticad_det", giving
        // getRutaRECAD()/explotacion/actuacion/reticad_det.
        this.ubicacion = Contexto.getRutaRECAD() + "/" + explotacion + "/" + actuacion;
    }

    @Override
    public String getIDRegistro() {
        return (RetiraCadDet.idRegistro);
    }

    @Override
    public String getOrigenDatos() {
        return(ubicacion + "/" + RetiraCadDet.NOMBREORIGEN);
    }

    @Override
    public String getFormato() {
        return(RetiraCadDet.FORMATO);
    }
    @Override
    public String getTipo() {
        return(RetiraCadDet.TIPO);
    }
    public String getClase() {
        return(RetiraCadDet.CLASE);
    }
    @Override
    public Vector getCampos() {
        return(this.campos);
    }

    public static String getVersion() {
        return "$Revision$";
    }

}
