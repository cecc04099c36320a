package sica.bd;

import sica.bd.dic.TCRiiaespecie;

/** Busquedas de especies SIRIA.
 */
public class TCRiiaespecieReader extends ValidadorCodPERReader{
    
    /** Crea un nuevo lector de especies SIRIA.
     */
  
     public TCRiiaespecieReader(){
        // Unlike most sibling readers, no TSSicapermisosReader is passed here.
        super(new TCRiiaespecie());
        
    }
    
}
