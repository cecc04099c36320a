package sica.bd;

import sica.bd.dic.TCSexo;

/** Busquedas ordenadas por especie y su descripcion
 */
public class TCSexoReader extends ValidadorCodPERReader{
    
    /** Creates a new instance of TCSexoReader */
    public TCSexoReader(){
        // Permission rows are those whose tabla field equals TC_SEXO.
        super(new TCSexo(),new TSSicapermisosReader("tc_sexo".toUpperCase()));
    }
    
}
