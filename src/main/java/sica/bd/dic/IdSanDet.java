/*
 * Describes the detail data source, whose records are marked "R": a MULTIPLE, class T source named
 * id_san_det. Its directory is built from Contexto.getRutaIDSAN(), the explotacion and the
 * actuacion. Each field is a short key with optional length and type constants, and the public
 * campo_ instance fields expose the same keys through an object. The two constructors fill the
 * ordered campos Vector differently. The two-argument one lists 40 keys ending with x1, x2, x3 and
 * VERSION. The suffixed one lists 37 keys without the x group and stores a suffix, which
 * getOrigenDatos appends to the base name.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

/**
 * Definición de los retos y relación de ficheros de datos.
 */
public class IdSanDet implements OrigenDatos {

    /**
     * Returned by getIDRegistro; IdSanCab uses "C" for its header record.
     */
    public static final String idRegistro = "R";

	/**
	 * Key strings here reuse letters that IdSanCab assigns to other fields. For example, "a" is
	 * NUM here but REGA there, so a key is meaningful only together with its class.
	 */
	public static final String NUM = "a";
	public static final int NUM_LONGITUD = 6; 
	public static final int NUM_TIPO     = 2;

	public static final String ESPECIE = "b";
	public static final int ESPECIE_LONGITUD = 2;
	public static final int ESPECIE_TIPO     = 1;

	/**
	 * IDENTI and IDELECTRONICO share length 14, the same length IdSanCab gives REGA.
	 */
	public static final String IDENTI = "c";
	public static final int IDENTI_LONGITUD = 14;
	public static final int IDENTI_TIPO     = 1;

	public static final String IDELECTRONICO = "d";
	public static final int IDELECTRONICO_LONGITUD = 14;
	public static final int IDELECTRONICO_TIPO     = 1;

	public static final String TIPOIDEN = "e";
	public static final int TIPOIDEN_LONGITUD = 2;
	public static final int TIPOIDEN_TIPO     = 1;

	public static final String SECUN = "f";
	public static final int SECUN_LONGITUD = 12;
	public static final int SECUN_TIPO     = 1;

	public static final String SEXO = "g";
	public static final int SEXO_LONGITUD = 2;
	public static final int SEXO_TIPO     = 1;

	public static final String CATEGORIA = "h";
	public static final int CATEGORIA_LONGITUD = 2;
	public static final int CATEGORIA_TIPO     = 1;

	public static final String RAZA = "i";
	public static final int RAZA_LONGITUD = 4;
	public static final int RAZA_TIPO     = 1;

	public static final String RECROTALADO = "j";
	public static final int RECROTALADO_LONGITUD = 1;
	public static final int RECROTALADO_TIPO     = 1;

	public static final String TUBERCULOSIS = "k";
	public static final int TUBERCULOSIS_LONGITUD = 1;
	public static final int TUBERCULOSIS_TIPO     = 1;

	public static final String ENFERMEDAD = "l";
	public static final int ENFERMEDAD_LONGITUD = 50;
	public static final int ENFERMEDAD_TIPO     = 1;
	/**
	 * Also published as the static SEPARADOR_INTERNO below, so either name yields "#".
	 */
	public static final String ENFERMEDAD_SEPARADOR = "#";

	public static final String NACI = "m";
	/**
	 * The D.DDMMYYYY pattern is two leading characters plus eight digits, giving the length of 10.
	 */
	public static final int NACI_LONGITUD = 10; //D.DDMMYYYY
	public static final int NACI_TIPO     = 3;

	public static final String REMOCATEGORIA = "n";
	public static final int REMOCATEGORIA_LONGITUD = 2;
	public static final int REMOCATEGORIA_TIPO     = 1;

	public static final String EXORIGEN = "o";
	public static final int EXORIGEN_LONGITUD   = 14;
	public static final int EXORIGEN_TIPO       = 1;

	public static final String REFLAB   = "p";
	public static final int REFLAB_LONGITUD = 20;
	public static final int REFLAB_TIPO     = 1;

	public static final String NMUESTRAS = "q";
	/**
	 * The length constant is spelled NUMESTRAS while its key and type constants use NMUESTRAS.
	 * There is no key "r"; the sequence goes from "q" to "s".
	 */
	public static final int NUMESTRAS_LONGITUD = 6; //N6.0
    public static final int NMUESTRAS_TIPO     = 2;

	public static final String NANALIZADOS   = "s";
	public static final int NANALIZADOS_LONGITUD = 6; //N6.0
	public static final int NANALIZADOS_TIPO     = 2;

	public static final String TATUAJE   = "t";
	public static final int TATUAJE_LONGITUD = 25;
	public static final int TATUAJE_TIPO     = 1;

	public static final String M5A   = "u";
	public static final int M5A_LONGITUD = 1;
	public static final int M5A_TIPO     = 1;

	public static final String OBSERVA   = "v";
	public static final int OBSERVA_LONGITUD = 255;
	public static final int OBSERVA_TIPO     = 1;

	public static final String REIDENTIFICACION   = "w";
	public static final int REIDENTIFICACION_LONGITUD = 25;
	public static final int REIDENTIFICACION_TIPO     = 1;

	public static final String SINBOLO   = "x";
	public static final int SINBOLO_LONGITUD = 1;
	public static final int SINBOLO_TIPO     = 1;

	public static final String LOCALIZADOR   = "y";
	public static final int LOCALIZADOR_LONGITUD = 1;
	public static final int LOCALIZADOR_TIPO     = 1;

	/**
	 * TUBER_AVIAR and TUBER_BOVINA declare only a type, with no length constant.
	 */
	public static final String TUBER_AVIAR   = "ta";
	public static final int TUBER_AVIAR_TIPO     = 2;

	public static final String TUBER_BOVINA  = "tb";
	public static final int TUBER_BOVINA_TIPO     = 2;

	/**
	 * Keys t1 to t4 cover the bovine pair and t5 to t8 the avian pair. Odd-numbered keys have type
	 * 3 with length 10, and even-numbered keys have type 2 with no length constant.
	 */
	public static final String TUBER_BOV_F1  = "t1";
	public static final int TUBER_BOV_F1_LONGITUD = 10; //D.DDMMYYYY
	public static final int TUBER_BOV_F1_TIPO     = 3;

	public static final String TUBER_BOV_M1  = "t2";
	public static final int TUBER_BOV_M1_TIPO     = 2;

	public static final String TUBER_BOV_F2  = "t3";
	public static final int TUBER_BOV_F2_LONGITUD = 10; //D.DDMMYYYY
	public static final int TUBER_BOV_F2_TIPO     = 3;

	public static final String TUBER_BOV_M2  = "t4";
	public static final int TUBER_BOV_M2_TIPO     = 2;

	public static final String TUBER_AVI_F1  = "t5";
	public static final int TUBER_AVI_F1_LONGITUD = 10; //D.DDMMYYYY
	public static final int TUBER_AVI_F1_TIPO     = 3;

	public static final String TUBER_AVI_M1  = "t6";
	public static final int TUBER_AVI_M1_TIPO     = 2;

	public static final String TUBER_AVI_F2  = "t7";
	public static final int TUBER_AVI_F2_LONGITUD = 10; //D.DDMMYYYY
	public static final int TUBER_AVI_F2_TIPO     = 3;

	public static final String TUBER_AVI_M2  = "t8";
	public static final int TUBER_AVI_M2_TIPO     = 2;

	/**
	 * tc and tm are one-character fields, paired by their final letter with the C and M in their
	 * constant names.
	 */
	public static final String TUBER_RESUL_C = "tc";
	public static final int TUBER_RESUL_C_LONGITUD = 1; 
	public static final int TUBER_RESUL_C_TIPO     = 1;

	public static final String TUBER_RESUL_M = "tm";
	public static final int TUBER_RESUL_M_LONGITUD = 1; 
	public static final int TUBER_RESUL_M_TIPO     = 1;

	/**
	 * The strings x1, x2 and x3 are also keys in IdSanCab, where they name EMPRESA, MATADERO and
	 * CLASEKG.
	 */
	public static final String DUPBOLO = "x1";
	public static final int DUPBOLO_LONGITUD = 1; 
	public static final int DUPBOLO_TIPO     = 1;

	public static final String DUPCROTALELEC = "x2";
	/**
	 * These constants carry a doubled DUP prefix, unlike the key constant DUPCROTALELEC, so
	 * references must use the doubled name.
	 */
	public static final int DUPDUPCROTALELEC_LONGITUD = 1; 
	public static final int DUPDUPCROTALELEC_TIPO     = 1;

	public static final String DUPCROTAL = "x3";
	public static final int DUPCROTAL_LONGITUD = 1; 
	public static final int DUPCROTAL_TIPO     = 1;

	public static final String VERSION = "z";
	public static final int VERSION_LONGITUD   = 10; 
	public static final int VERSION_TIPO       = 1;

	/**
	 * Claves de los campos por nombre, tal como las pide IdSanDetBD.
	 */
	public final String campo_NUM = NUM;
	public final String campo_ESPECIE = ESPECIE;
	public final String campo_IDENTI = IDENTI;
	public final String campo_IDELECTRONICO = IDELECTRONICO;
	public final String campo_TIPOIDEN = TIPOIDEN;
	public final String campo_SECUN = SECUN;
	public final String campo_SEXO = SEXO;
	public final String campo_CATEGORIA = CATEGORIA;
	public final String campo_RAZA = RAZA;
	public final String campo_RECROTALADO = RECROTALADO;
	public final String campo_TUBERCULOSIS = TUBERCULOSIS;
	public final String campo_ENFERMEDAD = ENFERMEDAD;
	public final String campo_NACI = NACI;
	public final String campo_REMOCATEGORIA = REMOCATEGORIA;
	public final String campo_EXORIGEN = EXORIGEN;
	public final String campo_REFLAB = REFLAB;
	public final String campo_NMUESTRAS = NMUESTRAS;
	public final String campo_NANALIZADOS = NANALIZADOS;
	public final String campo_TATUAJE = TATUAJE;
	public final String campo_M5A = M5A;
	public final String campo_OBSERVA = OBSERVA;
	/**
	 * The only campo_ field whose name differs from its constant: campo_REIDENTI holds
	 * REIDENTIFICACION's key "w".
	 */
	public final String campo_REIDENTI = REIDENTIFICACION;
	public final String campo_SINBOLO = SINBOLO;
	public final String campo_LOCALIZADOR = LOCALIZADOR;
	public final String campo_TUBER_AVIAR = TUBER_AVIAR;
	public final String campo_TUBER_BOVINA = TUBER_BOVINA;
	public final String campo_TUBER_BOV_F1 = TUBER_BOV_F1;
	public final String campo_TUBER_BOV_M1 = TUBER_BOV_M1;
	public final String campo_TUBER_BOV_F2 = TUBER_BOV_F2;
	public final String campo_TUBER_BOV_M2 = TUBER_BOV_M2;
	public final String campo_TUBER_AVI_F1 = TUBER_AVI_F1;
	public final String campo_TUBER_AVI_M1 = TUBER_AVI_M1;
	public final String campo_TUBER_AVI_F2 = TUBER_AVI_F2;
	public final String campo_TUBER_AVI_M2 = TUBER_AVI_M2;
	public final String campo_TUBER_RESUL_C = TUBER_RESUL_C;
	public final String campo_TUBER_RESUL_M = TUBER_RESUL_M;
	public final String campo_DUPBOLO = DUPBOLO;
	public final String campo_DUPCROTALELEC = DUPCROTALELEC;
	public final String campo_DUPCROTAL = DUPCROTAL;
	public final String campo_VERSION = VERSION;
	/**
	 * Unlike the campo_ fields, this one is static, so it can be read without an instance.
	 */
	public static final String SEPARADOR_INTERNO = ENFERMEDAD_SEPARADOR;


    /**
     * Filled once by whichever constructor runs; getCampos returns this same object.
     */
    private Vector campos = null;
    private static final String NOMBREORIGEN = "id_san_det";
    /**
     * A private source-type constant, not a field key. This class has no field key named TIPO,
     * whereas IdSanCab uses TIPO for key "h".
     */
    private static final String TIPO = "MULTIPLE";
    private static final String FORMATO = ".xml";
    private static final String CLASE = "T";
    private String ubicacion = "";
    /**
     * The empty default means no suffix. The two-argument constructor leaves it empty, so
     * getOrigenDatos returns the bare base name.
     */
    private String nombreOrigenSUFIJO = "";

    public IdSanDet(String explotacion, String actuacion) {
        //Campos
        campos = new Vector ();
        
        // The insertion order is the order getCampos reports. NUM is at index 0 and VERSION at
        // index 39, giving 40 entries.
        campos.add (NUM);
        campos.add (ESPECIE);
        campos.add (IDENTI);
        campos.add (IDELECTRONICO);
        campos.add (TIPOIDEN);
        campos.add (SECUN);
        campos.add (SEXO);
        campos.add (CATEGORIA);
        campos.add (RAZA);
        campos.add (RECROTALADO);
        campos.add (TUBERCULOSIS);
        campos.add (ENFERMEDAD);
        campos.add (NACI);
        campos.add (REMOCATEGORIA);
        campos.add (EXORIGEN);
        campos.add (REFLAB);
        campos.add (NMUESTRAS);
        campos.add (NANALIZADOS);
        campos.add (TATUAJE);
        campos.add (M5A);
        campos.add (OBSERVA);
        campos.add (REIDENTIFICACION);
        campos.add (SINBOLO);
        campos.add (LOCALIZADOR);
        campos.add (TUBER_AVIAR);
        campos.add (TUBER_BOVINA);
        campos.add (TUBER_BOV_F1);
        campos.add (TUBER_BOV_M1);
        campos.add (TUBER_BOV_F2);
        campos.add (TUBER_BOV_M2);
        campos.add (TUBER_AVI_F1);
        campos.add (TUBER_AVI_M1);
        campos.add (TUBER_AVI_F2);
        campos.add (TUBER_AVI_M2);
        campos.add (TUBER_RESUL_C);
        campos.add (TUBER_RESUL_M);
        campos.add (DUPBOLO);
        campos.add (DUPCROTALELEC);
        campos.add (DUPCROTAL);
        campos.add (VERSION);
        
        // With explotacion "E1" and actuacion "A7", this gives the Contexto root followed by
        // "/E1/A7".
        ubicacion = Contexto.getRutaIDSAN () + "/" + explotacion + "/" + actuacion;
    }

    /**
     * A null sSufijo is stored as is, and the later length() call in getOrigenDatos then throws
     * NullPointerException. An empty string behaves like the two-argument constructor for the file
     * name.
     */
    public IdSanDet(String explotacion, String actuacion, String sSufijo){
        //Campos
        campos = new Vector ();
        
        campos.add (NUM);
        campos.add (ESPECIE);
        campos.add (IDENTI);
        campos.add (IDELECTRONICO);
        campos.add (TIPOIDEN);
        campos.add (SECUN);
        campos.add (SEXO);
        campos.add (CATEGORIA);
        campos.add (RAZA);
        campos.add (RECROTALADO);
        campos.add (TUBERCULOSIS);
        campos.add (ENFERMEDAD);
        campos.add (NACI);
        campos.add (REMOCATEGORIA);
        campos.add (EXORIGEN);
        campos.add (REFLAB);
        campos.add (NMUESTRAS);
        campos.add (NANALIZADOS);
        campos.add (TATUAJE);
        campos.add (M5A);
        campos.add (OBSERVA);
        campos.add (REIDENTIFICACION);
        campos.add (SINBOLO);
        campos.add (LOCALIZADOR);
        campos.add (TUBER_AVIAR);
        campos.add (TUBER_BOVINA);
        campos.add (TUBER_BOV_F1);
        campos.add (TUBER_BOV_M1);
        campos.add (TUBER_BOV_F2);
        campos.add (TUBER_BOV_M2);
        campos.add (TUBER_AVI_F1);
        campos.add (TUBER_AVI_M1);
        campos.add (TUBER_AVI_F2);
        campos.add (TUBER_AVI_M2);
        campos.add (TUBER_RESUL_C);
        campos.add (TUBER_RESUL_M);
        // This list goes straight from TUBER_RESUL_M to VERSION without DUPBOLO, DUPCROTALELEC and
        // DUPCROTAL. That gives 37 entries, with VERSION at index 36.
        campos.add (VERSION);
        
        ubicacion = Contexto.getRutaIDSAN () + "/" + explotacion + "/" + actuacion;
        
        // This suffix is the only state that separates this file name from the two-argument form;
        // the field constants are the same.
        nombreOrigenSUFIJO = sSufijo;
    }

    /**
     * Identificador del registro inicial del reto.
     * @return the iDRegistro.
     */
    public String getIDRegistro() {
	   return idRegistro;
    }

    /**
     * Ubicación y nombre del fichero.
     * @return El nombre del fichero.
     */
    public String getOrigenDatos() {
	   // The branch is chosen by string length. "" returns the plain name, while any other text,
	   // even a single space, takes the suffixed branch.
	   if (nombreOrigenSUFIJO.length () == 0){
		   return (ubicacion + "/" + NOMBREORIGEN); 
	   }else{
		   // With suffix "03", this yields the root plus "/E1/A7/id_san_det_03". The suffix is
		   // joined with "_", and the extension is not added here.
		   return (ubicacion + "/" + NOMBREORIGEN + "_" + nombreOrigenSUFIJO);
	   }
    }

    /**
     * Tipo de formato del fichero.
     * @return El formato del fichero.
     */
    public String getFormato() {
        return FORMATO;
    }

    /**
     * Tipo de registro del fichero.
     * SIMPLE.
     * MULTIPLE.
     * @return El tipo del regsitro.
     */
    public String getTipo() {
        // Returns the private "MULTIPLE" constant, not a field key.
        return TIPO;
    }

    /**
     * Clase del fichero.
     * T: Transacciones.
     * @return La clase.
     */
    public String getClase() {
        return CLASE;
    }

    /**
     * Lista de campos que forman el reto.
     * @return the campos.
     */
    public Vector getCampos() {
        // The internal Vector is returned, so changes made by callers affect this instance's field
        // list.
        return campos;
    }

    public static String getVersion() {
        // Returns a fixed literal that is unrelated to the VERSION field key "z".
        return "$Revision$";
    }

}
