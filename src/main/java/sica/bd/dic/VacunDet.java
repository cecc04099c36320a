package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

// VacunDet representa la clase que almacena los datos del origen de datos de vacunacion
public class VacunDet implements OrigenDatos{
    //	utilizados para la lista de campos
    public static final String idRegistro = "R";
    /**
     * Each field has a one-letter key, a length and a type code. Keys are unique only within one
     * source: VacunDetPK and the UK classes reuse "a" and "b" for other fields.
     */
    public static final String NUM = "a";
    public static final int NUM_LONGITUD = 6;
    public static final int NUM_TIPO = 2;
    public static final String IDENTI = "b";
    public static final int IDENTI_LONGITUD = 14;
    public static final int IDENTI_TIPO = 1;
    public static final String ULTIVACUNA = "c";
    public static final int ULTIVACUNA_LONGITUD = 10;
    public static final int ULTIVACUNA_TIPO = 3;
    public static final String VACUNADO = "d";
    public static final int VACUNADO_LONGITUD = 1;
    public static final int VACUNADO_TIPO = 1;
    public static final String ESPECIE = "f";
    public static final int ESPECIE_LONGITUD = 2;
    public static final int ESPECIE_TIPO = 1;
    public static final String IDELECTRONICO = "g";
    public static final int IDELECTRONICO_LONGITUD = 14;
    public static final int IDELECTRONICO_TIPO = 1;
    public static final String TIPOIDEN = "h";
    public static final int TIPOIDEN_LONGITUD = 2;
    public static final int TIPOIDEN_TIPO = 1;
    public static final String SEXO = "j";
    public static final int SEXO_LONGITUD = 2;
    public static final int SEXO_TIPO = 1;
    public static final String RAZA = "k";
    public static final int RAZA_LONGITUD = 4;
    public static final int RAZA_TIPO = 1;
    public static final String NACI = "l";
    public static final int NACI_LONGITUD = 10;
    public static final int NACI_TIPO = 3;
    public static final String PAISNACI = "m";
    public static final int PAISNACI_LONGITUD = 3;
    public static final int PAISNACI_TIPO = 1;
    public static final String ENACI = "n";
    public static final int ENACI_LONGITUD = 1;
    public static final int ENACI_TIPO = 1;
    public static final String SINBOLO = "x";
    public static final int SINBOLO_LONGITUD = 1;
    public static final int SINBOLO_TIPO = 1;
    public static final String VERSION = "z";
    public static final int VERSION_LONGITUD = 10;
    public static final int VERSION_TIPO = 1;


    /**
     * getOrigenDatos appends this name to ubicacion. The extension in FORMATO is returned
     * separately and is not part of that path.
     */
    private static final String NOMBREORIGEN = "vacun_det";    //	 nombre del origen
    private static final String TIPO = "MULTIPLE";    //	 clase de origen de datos
    private static final String FORMATO = ".xml";    //	 formato o extensión del origen de datos
    private static final String CLASE = "T";    //	 tipo (indexado ,secuencial ...)
    private Vector campos=null;    //	 lista de los campos del origen
    private String ubicacion="";    //	 ruta/explotación/actuación

    //	constructor creando el vector con todos los campos de la tabla
    public VacunDet(String explotacion, String actuacion) {
        // crea el vector de campos
        super();
        // The order of insertion is the field order getCampos reports: NUM first, VERSION last,
        // fourteen in all.
        campos=new Vector();
        //		 inserta los campos en el vector
        campos.add(NUM);
        campos.add(IDENTI);
        campos.add(ULTIVACUNA);
        campos.add(VACUNADO);
        campos.add(ESPECIE);
        campos.add(IDELECTRONICO);
        campos.add(TIPOIDEN);
        campos.add(SEXO);
        campos.add(RAZA);
        campos.add(NACI);
        campos.add(PAISNACI);
        campos.add(ENACI);
        campos.add(SINBOLO);
        campos.add(VERSION);
        //		 componer ubicación con ruta
        ubicacion=Contexto.getRutaVACUN()+"/"+explotacion+"/"+actuacion;
    }    // fin constructor

    //	implementa un método de la interfaz
    public String getIDRegistro() {
        return idRegistro;
    }

    //	componer la ruta del origen de datos
    public String getOrigenDatos() {
        // Example: with getRutaVACUN() returning "r", explotacion "E1" and actuacion "A2", this
        // gives "r/E1/A2/vacun_det". A null argument is concatenated as the text "null".
        return ubicacion+"/"+NOMBREORIGEN;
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

    // devuelve el vector de campos
    public Vector getCampos() {
        // Returns the internal Vector itself, so a caller that changes it changes this source's
        // field list.
        return this.campos;
    }

}    // fin clase VacunDet
