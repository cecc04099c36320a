package sica.bd;

import sica.bd.dic.TAdsg;

/**
 * Esta clase implementa la busqueda de las ADSG
 */

public class TAdsgReader extends ValidadorCodReader{
    
    /** Creates a new instance of TAdsgReader */
    public TAdsgReader() {
        // All lookup behaviour comes from ValidadorCodReader over a TAdsg source.
        super(new TAdsg());
    }
    
}
