package sica.bd;

import sica.bd.dic.TCTipoID;

/** Esta clase se encarga de contener todas las lecturas sobre una tabla de roles de identificador.
 */
public class TCTipoIDReader extends ValidadorCodPERReader{
    
    /** Genera una instancia de un proveedor TCTipoIDReader.
     */
    public TCTipoIDReader(){
        // Permission rows are those whose tabla field equals TC_TIPO_ID, upper-cased.
        super(new TCTipoID(),new TSSicapermisosReader("tc_tipo_id".toUpperCase()));
    }
    
}
