/*
 * Reads the layer dictionary, with codes allowed per species taken from the permissions for table
 * TC_CAPA.
 */
package sica.bd;

import java.util.Vector;

import sica.bd.dic.TCCapa;

public class TCCapaReader extends ValidadorCodPERReader{
    
    private Vector sali;
    /** Creates a new instance of TCCapaReader */
    
    public  TCCapaReader(){
        super(new TCCapa(),new TSSicapermisosReader("tc_capa".toUpperCase()));
        
    }
    
}
