package sica.bd;

import sica.bd.dic.TCProdvacuna;

/** Busquedas ordenadas por especie
 */
public class TCProdvacunaReader extends ValidadorCodPADREHIJOReader{
    
    /** Creates a new instance of TCProdvacunaReader */
    public TCProdvacunaReader(){
        // Parent-child lookup behaviour comes from ValidadorCodPADREHIJOReader over TCProdvacuna.
        super(new TCProdvacuna());
    }
    
}
