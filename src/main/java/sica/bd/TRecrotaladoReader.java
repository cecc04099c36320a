package sica.bd;

import sica.bd.dic.TRecrotalado;

public class TRecrotaladoReader extends ValidadorCodReader{
    
    /** Crea una nueva instancia del proveedor de datos de recrotalados.
     */
    public TRecrotaladoReader() {
        super(new TRecrotalado());
    }
    
}
