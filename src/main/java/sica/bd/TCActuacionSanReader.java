package sica.bd;

import sica.bd.dic.TCActuacionSan;

/**
 * Esta clase implementa la busqueda de Tipo de actuacion de sanidad
 */
public class TCActuacionSanReader extends ValidadorCodReader{
    
    /** Creates a new instance of TCActuacionSanReader */
    public TCActuacionSanReader(){
        // All lookup behaviour comes from ValidadorCodReader over TCActuacionSan.
        super(new TCActuacionSan());
    }
    
}
