package sica.bd;

import sica.bd.dic.TCCondicionEspecial;

/**
 * Clase para recuperar informacion de la tabla condicion especial
 */
public class TCCondicionEspecialReader extends ValidadorCodPERReader{
    
    /** Creates a new instance of TCCondicionEspecialReader */
    public TCCondicionEspecialReader(){
        // Permission rows are those whose tabla field equals TC_CONDICION_ESPECIAL, upper-cased
        // before filtering.
        super(new TCCondicionEspecial(),new TSSicapermisosReader("tc_condicion_especial".toUpperCase()));
    }
    
}
