package sica.bd;

import java.util.Vector;

import sica.bd.dic.TCLugar;

/** Busquedas ordenadas por especie
 */
public class TCLugarReader extends ValidadorCodReader{
    
   private Vector sali;

    /** Creates a new instance of TCLugarReader */

    public  TCLugarReader(){
        // Plain code reader over TCLugar, with no per-species permission filtering.
        super(new TCLugar());
        
    }
    
}
