package sica.bd;

import sica.bd.dic.TCRemocategoria;

/** Implementa la carga de datos de la Tabla TC_REMOCATEGORIA.
 *  @see TCRemocategoria
 * @see TSSicapermisosReader
 */
public class TCRemocategoriaReader extends ValidadorCodPERReader{
    
    /** Genera una instancia del proveedor de datos de categorias para el removedor de animales.
     */
    public TCRemocategoriaReader(){
        // Permission rows are those whose tabla field equals TC_REMOCATEGORIA, upper-cased before
        // being passed as a filter.
        super(new TCRemocategoria(),new TSSicapermisosReader("tc_remocategoria".toUpperCase()));
    }
    
}
