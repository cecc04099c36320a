package sica.bd;

import java.util.Vector;

import sica.bd.dic.TCOrientacion;

/** Busquedas ordenadas por especie
 */

public class TCOrientacionReader extends ValidadorCodPERReader{
    
    private Vector sali;

    /** Creates a new instance of TCOrientacionReader */

    public  TCOrientacionReader(){
        // Permission rows are those whose tabla field equals TC_ORIENTACION, upper-cased before
        // filtering.
        super(new TCOrientacion(),new TSSicapermisosReader("tc_orientacion".toUpperCase()));
        
    }    
  
}
