package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definicion de ambito para Lput
 * <p>Clase: CroExDet</p>
 * <abstract>
 * <p>Ambito del fichero CROEx en formato XML</p>
 * </abstract>
 */

public class CroExDet implements OrigenDatos {

    // Identificador de registro
    public static final String idRegistro = "R";

    // Identificador REGA
    public static final String IDENTI = "a";
    public static final int IDENTI_LONGITUD = 14;
    public static final int IDENTI_TIPO = 1;

    // Identificador electronico
    public static final String IDELECTRONICO = "b";
    public static final int IDELECTRONICO_LONGITUD = 14;
    public static final int IDELECTRONICO_TIPO = 1;

//-------------------------------------------------------------------------------------------------------------------------//
    // ATENCION - debe ser alineado (camponify) con la opcion de genotipado (genot_det)
// ATENCION - TODAS SU DEFINICION ESTA DUPLICADA DE AHI!!!
 // ESPECIE
 public static final String ESPECIE = "c";
  /**
   * Nothing in the code ties these constants to GenotDet. Each class declares its own letters and
   * lengths, so any alignment has to be made by hand in both.
   */
  public static final int ESPECIE_LONGITUD = 2;
  public static final int ESPECIE_TIPO = 1;

    // RAZA (sacamos tambien el codigo de CROEx o LEPAL los tendran tambien)
// Campos CROEx que pueden incluirse a ella
    // Raza - MERCADO la coloca de codigo desde la tabla INIRUMI
    // En UNICAEX creciendo a 4 caracteres por INIRUMI
    public static final String RAZA = "d";
    public static final int RAZA_LONGITUD = 4;
    public static final int RAZA_TIPO = 1;

    // TIPOIDEN
    public static final String TIPOIDEN = "e";
    public static final int TIPOIDEN_LONGITUD = 2;
    public static final int TIPOIDEN_TIPO = 1;

    // SECUN
    public static final String SECUN = "f";
    /**
     * CroExDetUK repeats this letter "f" and length 12 in its own constants. Change both together.
     */
    public static final int SECUN_LONGITUD = 12;
    public static final int SECUN_TIPO = 1;

    // SEXO
    public static final String SEXO = "g";
    public static final int SEXO_LONGITUD = 2;
    public static final int SEXO_TIPO = 1;

    // NACI
    public static final String NACI = "h";
    public static final int NACI_LONGITUD = 10;
    public static final int NACI_TIPO = 3;
//-------------------------------------------------------------------------------------------------------------------------//
    // Para el caso de CNEH la fecha de la ultima vacuncacion (en caso contrario, NULL)
    public static final String ULTIMAVACU = "j";
    /**
     * Same length and type as NACI, the other date field here.
     */
    public static final int ULTIMAVACU_LONGITUD = 10;
    public static final int ULTIMAVACU_TIPO = 3;

    /* Estos campos son comunes a todas las actuaciones */
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;

    private static final String NOMBREORIGEN = "cro_ex_det";
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";

    // Clase Temporal
    private static final String CLASE = "T";

    private java.util.Vector campos = null;
    private String ubicacion = "";

    public CroExDet(String explotacion, String familia) {

        this.campos = new Vector();

        // getCampos reports fields in this add order. ESPECIE sits between the identifiers and the
        // block shared by name with GenotDet, and VERSION stays last.
        this.campos.add(IDENTI);
        this.campos.add(IDELECTRONICO);

        this.campos.add(ESPECIE); // PORCINO, AVES u OVINO/CAPRINO

        this.campos.add(RAZA);
        this.campos.add(TIPOIDEN);
        this.campos.add(SECUN);
        this.campos.add(SEXO);
        this.campos.add(NACI);

        this.campos.add(ULTIMAVACU);

        this.campos.add(VERSION);

        // Same directory as CroExCab, CroExDetPK and CroExDetUK for the same explotacion and
        // familia. Only NOMBREORIGEN tells the files apart.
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

    /**
     * Same vector on every call, not a copy.
     */
    public Vector getCampos() {

        return this.campos;

    }

    public static String getVersion() {

        return "$Revision$";

    }

}
