package sica.bd;

import sica.bd.dic.TCCategoriaSan;

public class TCCategoriaSanReader extends ValidadorCodPERReader{
    /** Creates a new instance of TCCategoriaSanReader */
    public TCCategoriaSanReader() {
        // Unlike its sibling readers, no TSSicapermisosReader is passed here.
        super(new TCCategoriaSan());
    }
    
}
