package sica.bd;

import java.util.Vector;

import sica.bd.dic.TCTipolectura;

/** Busquedas ordenadas por tipo de lectura y su descripcion
 */

public class TCTipolecturaReader extends ValidadorCodPERReader{
        
        /**
         * This reader is built from TCTipolectura, with permission rows whose tabla field equals
         * TC_TIPOLECTURA.
         */
        private Vector sali;

        /** Creates a new instance of TCTipolecturaReader */
        
        public  TCTipolecturaReader(){
            // Buscamos la informacion
            super(new TCTipolectura(),new TSSicapermisosReader("tc_tipolectura".toUpperCase()));
            
    }
    
    
}
