package sica.bd;

import java.util.Vector;

import sica.bd.dic.TCTipomuestraSan;

/** Busquedas ordenadas por tipo de muestra y su descripcion
 */
public class TCTipomuestraSanReader extends ValidadorCodReader{
    
    private Vector sali;
    /** Creates a new instance of TCTipomuestraSanReader */
    
    public  TCTipomuestraSanReader(){
        // Plain code reader over TCTipomuestraSan, with no per-species permission filtering.
        super(new TCTipomuestraSan());
        
    }
}
