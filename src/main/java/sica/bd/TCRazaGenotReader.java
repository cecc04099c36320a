package sica.bd;

import sica.bd.dic.TCRazaGenot;

/**
 * Esta clase implementa la busqueda de razas de genotipo
 */
public class TCRazaGenotReader extends ValidadorCodReader{
    
    /** Creates a new instance of TCRazaGenotReader */
    public TCRazaGenotReader(){
        // Plain code reader over TCRazaGenot, with no permission filtering.
        super(new TCRazaGenot());
    }
    
}
