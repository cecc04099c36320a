package sica.bd;

import sica.bd.dic.TCSexo;

/** Implementa la carga de datos de la Tabla TCSexo para el genotipado
 *  @see TCSexo
 */
public class TCSexoGenotReader extends ValidadorCodReader{
    
    /** Genera una instancia del proveedor de datos de sexo para el genotipado
     */
    public TCSexoGenotReader(){
        // Same TCSexo source as TCSexoReader, but without per-species permission filtering.
        super(new TCSexo());
    }
    
}
