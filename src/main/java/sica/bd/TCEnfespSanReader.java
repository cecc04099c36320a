package sica.bd;

import sica.bd.dic.TCEnfespSan;

/** Busquedas ordenadas por especie
 */
public class TCEnfespSanReader extends ValidadorCodPERReader{
    
    /** Creates a new instance of TCEnfespSanReader */
    public TCEnfespSanReader() {
        // Unlike its sibling readers, no TSSicapermisosReader is passed here.
        super(new TCEnfespSan());
    }
    
}
