package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.TSSicapermisos;

/** Implementa la búsqueda de los registros permitidos por especie para una tabla.
 */
public class TSSicapermisosReader{
    
    // Donde almacenaremos los datos
    private Hashtable tablaDatos = null;
    
    /** Creates a new instance of TSSicapermisosReader */
    public TSSicapermisosReader(String tabla){
        // If loading fails, tablaDatos stays null. Every species then has no valid codes:
        // esValidoRegistro returns false and codigosValidos returns null.
        try{
            // Indicamos el origen de datos para la busqueda
            TSSicapermisos ori=new TSSicapermisos(Contexto.getRutaCodi());
            ReaderBD rbd=new ReaderBD(ori);
            // Indicamos la clave de la ordenacion
            rbd.addClaveJoin("especie");
            // Indicamos los campos que vamos a obtener
            rbd.addCampos("registro");
            // Indicamos el filtro
            rbd.addFiltro("tabla",tabla);
            tablaDatos=rbd.recuperaDatos();
        }catch(Exception ex){
            System.out.println("Se ha producido un problema buscando los permisos por tabla");
            ex.printStackTrace();
        }
    }
    
    public boolean esValidoRegistro(String especie, String registro){
        boolean esValido=false;
        
        Vector clave=new Vector();
        // The key must be a one-element Vector holding the species, matching the single join key
        // "especie".
        clave.add(especie);
        
        Vector sali=(tablaDatos==null)?null:(Vector)tablaDatos.get(clave);
        
        if(sali!=null){
            for(int i=0;i<sali.size();i++){
                // Position 1 of each row holds the registro field, since position 0 is the leading
                // entry. A null registro never matches.
                if(((String)((Vector)sali.get(i)).get(1)).equals(registro)){
                    esValido=true;
                    break;
                }
            }
        } else {
            System.out.println("No hay datos asociados");
        }
        return esValido;
    }
    
    public String[] codigosValidos(String especie){
        Vector clave=new Vector();
        clave.add(especie);
        Vector sali=(tablaDatos==null)?null:(Vector)tablaDatos.get(clave);
        // Returns null rather than an empty array when the species has no rows or loading failed.
        if(sali==null)
            return null;
        String[] salida=new String[sali.size()];
        
        for(int i=0;i<sali.size();i++){
            salida[i]=((String)((Vector)sali.get(i)).get(1));
        }
        return salida;
    }
    
    
    /** Metodo para recuperar la version.
     * @return String con la version.
     */    
    public String getVersion(){
        return "$Revision$";
    }
    
    
}
