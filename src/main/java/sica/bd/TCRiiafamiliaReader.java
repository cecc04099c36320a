package sica.bd;

import sica.bd.dic.TCRiiafamilia;

/** Busquedas de familias SIRIA
 */
public class TCRiiafamiliaReader extends ValidadorCodReader{
    
    /** Genera una nueva instancia de un lector de familias SIRIA.
     */
    public TCRiiafamiliaReader(){
        // Plain code reader over TCRiiafamilia, with no permission filtering.
        super(new TCRiiafamilia());
    }
    
}
