/*
 * Reads the aptitude dictionary, with allowed codes per species taken from the permissions for
 * table TC_APTITUD.
 */
package sica.bd;

import java.util.Vector;

import sica.bd.dic.TCAptitud;

public class TCAptitudReader extends ValidadorCodPERReader{
    
    private Vector sali;
    /** Creates a new instance of TCAptitudReader */
    
    public TCAptitudReader(){
        super(new TCAptitud(),new TSSicapermisosReader("tc_aptitud".toUpperCase()));
    }
    
}
