package sica.bd;

import sica.bd.dic.TCTipcon;

/** Busquedas ordenadas por tipoconductor y su descripcion
 */
public class TCTipconReader extends ValidadorCodReader{
    
    /** Creates a new instance of TCTipconReader */
    public TCTipconReader(){
        // Plain code reader over TCTipcon, with no permission filtering.
        super(new TCTipcon());
    }
    
}
