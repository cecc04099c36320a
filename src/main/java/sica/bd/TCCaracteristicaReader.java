package sica.bd;

import sica.bd.dic.TCCaracteristica;

/** Busquedas ordenadas por especie y su descripcion
 */
public class TCCaracteristicaReader extends ValidadorCodPERReader{
    /** Creates a new instance of TCCaracteristicaReader */
    public TCCaracteristicaReader(){
        // Permission rows are those whose tabla field equals TC_CARACTERISTICA.
        super(new TCCaracteristica(),new TSSicapermisosReader("tc_caracteristica".toUpperCase()));
    }
    
}
