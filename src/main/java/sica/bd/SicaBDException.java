/*
 * A checked exception for data-access errors that carries a table name, an optional message and an
 * optional numeric code. The code indexes a fixed table of uppercase descriptions, and getError
 * builds the log line from code, description and message, echoing it to standard output when debug
 * is on. Each constructor hands Exception a mixed-case text, while the stored table and message
 * are uppercase copies.
 */
package sica.bd;

import sica.Contexto;

/** Excepciones de acceso a datos.
 *
 */
public class SicaBDException extends Exception{
    
    /** Creates a new instance of SicaBDException */
    public SicaBDException(String tabla,String mensaje){
        // The super message keeps the caller's casing, and the fields are uppercased; a null table
        // or message makes toUpperCase throw NullPointerException.
        super(tabla+": "+mensaje+".");
        this.tabla=tabla.toUpperCase();
        this.mensaje=mensaje.toUpperCase();
    }
    
    public SicaBDException(String tabla,int codError){
        super(tabla+": "+codError+".");
        this.tabla=tabla.toUpperCase();
        this.codError=codError;
    }
    
    public SicaBDException(String tabla,int codError,String mensaje){
        super(tabla+": "+codError+"."+mensaje+".");
        this.tabla=tabla.toUpperCase();
        this.codError=codError;
        this.mensaje=mensaje.toUpperCase();
    }
    
    private String tabla="";
    
    private String mensaje=null;
    
    /**
     * -1 means no code was given, so getError falls back to printing the message alone.
     */
    private int codError=-1;
    /**
     * The array index is the error code; entries 0 and 8 are empty, so those codes print only
     * their number.
     */
    private static final String[] desErrores={
        "",
        "NO SE HAN ESPECIFICADO CLAVES DE BUSQUEDA",
        "FORMATO DE CAMPO INCORRECTO",
        "NO EXISTE REFERENCIA AL CODIGO",
        "REGISTRO DUPLICADO",
        "GENERACION DE NUMERO DE DETALLE IMPOSIBLE",
        "IMPOSIBLE MODIFICAR DETALLE MAXIMO",
        "IMPOSIBLE MODIFICAR TOTAL ANIMALES",
        "",
        "FICHERO NO VALIDO",
        "ERROR LECTURA",
        "ERROR ESCRITURA",
        "VALIDADOR NO DEFINIDO"
    };
    
    /** Recupera la tabla asociada al error, en formato String.
     * @return String conteniendo la tabla en mayusculas.
     * @see #getError
     */
    public String getTabla(){
        return tabla;
    }
    
    /** Formatea un String enviable al log.
     * @return String formateado renderizable a log.
     */
    public String getError(){
        StringBuffer salida=new StringBuffer();
        salida.append("ERROR-"+getTabla());
        // For example, table "VACUNDET_PK", code 4 and message "7" give "ERROR-VACUNDET_PK (4).
        // REGISTRO DUPLICADO. 7.".
        if((codError>-1)&&(codError<desErrores.length)){
            salida.append(" ("+codError+"). "+desErrores[codError]+". ");
            if(mensaje!=null)
                salida.append(mensaje+".");
                
        } else {
            // Codes below 0 or beyond the table's last index skip the description and append only
            // the message.
            salida.append(mensaje+".");
        }
        if(Contexto.getDEBUG())
            System.out.println(salida.toString());
        return salida.toString();
    }
    
    public static String getVersion(){
        return "$Revision$";
    }
    
}
