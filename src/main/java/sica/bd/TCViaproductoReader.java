package sica.bd;

import sica.bd.dic.TCViaProducto;

/** Busquedas ordenadas por topico vacuna-via aplicacion
 */
public class TCViaproductoReader extends ValidadorCodPADREHIJOReader{
    
    /** Creates a new instance of TCViaproductoReader */
    
    public TCViaproductoReader(){
        // Parent-child lookup behaviour comes from ValidadorCodPADREHIJOReader over TCViaProducto.
        super(new TCViaProducto());
    }
    
}
