package sica.bd;

import sica.bd.dic.TCRegaVacuna;

/** Esta clase se encarga de contener todos los métodos necesarios para el manejo de los datos relativos a las vacunas.
 */
public class TCRegaVacunaReader extends ValidadorCodPERReader{
    
    /** Genera una nueva instancia de un proveedor de datos de vacunas.
     */
    public TCRegaVacunaReader(){
        // Permissions are filtered by TC_VACUNA, a name that differs from this class name.
        super(new TCRegaVacuna(),new TSSicapermisosReader("tc_vacuna".toUpperCase()));
    }
    
}
