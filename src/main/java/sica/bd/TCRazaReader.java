package sica.bd;

import sica.bd.dic.TCRaza;

public class TCRazaReader extends ValidadorCodPERReader{
    
    /** Creates a new instance of TCRazaReader */
    public TCRazaReader(){
        // Permission rows are those whose tabla field equals TC_RAZA.
        super(new TCRaza(),new TSSicapermisosReader("tc_raza".toUpperCase()));
    }
    
}
