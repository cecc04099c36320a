package sica.bd;

import sica.bd.dic.TCRegaEspecie;

/** Busquedas ordenadas por especie y su descripcion
 */
public class TCRegaEspecieReader extends ValidadorCodReader{
    
    /** Creates a new instance of TCRegaEspecieReader */
    public TCRegaEspecieReader(){
        // Plain code reader over TCRegaEspecie, with no permission filtering.
        super(new TCRegaEspecie());
    }
    
}
