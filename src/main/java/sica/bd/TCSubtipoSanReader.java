package sica.bd;

import sica.bd.dic.TCSubtipoSan;

/** Esta clase se encarga de contener todas las lecturas sobre una tabla de subtipos para operaciones sanitarias.
 */
public class TCSubtipoSanReader extends ValidadorCodPERReader{
    
    /** Genera una nueva instancia del proveedor de datos de subtipos sanitarios.
     */
    public TCSubtipoSanReader(){
        // Permission rows are those whose tabla field equals TC_SUBTIPO_SAN, upper-cased before
        // being passed as a filter.
        super(new TCSubtipoSan(),new TSSicapermisosReader("tc_subtipo_san".toUpperCase()));
    }
    
}
