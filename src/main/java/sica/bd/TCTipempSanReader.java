package sica.bd;

import sica.bd.dic.TCTipempSan;

public class TCTipempSanReader extends ValidadorCodReader{
    
    /** Creates a new instance of TCTipempSanReader */
    public TCTipempSanReader(){
        // Plain code reader over TCTipempSan, with no permission filtering.
        super(new TCTipempSan());
    }
    
}
