package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.TExplot;

/** Clase de consulta de titulares con sus datos de explotación
 *
 */
public class TExplotReader{
    
    private String campoEX_ID;
    private String campoTITULAR;
    private String campoCLASIZOO;
    
    /** Recupera el identificador de la explotación
     * @return ID explotación
     */
    public String getEX_ID(){
        return campoEX_ID;
    }
    /** Recupera el titular de la explotación
     * @see #getEX_ID
     * @return Nombre del titular de la explotación
     */
    public String getTITULAR(){
        return campoTITULAR;
    }
    public String getCLASIZOO(){
        return campoCLASIZOO;
    }
    
    /** Busqueda de titular y datos de explotación por el ID
     * @param ex_id Nº de ES prefijado o no
     * @return true si se han encontrado datos de la explotación
     */    
    public boolean buscarID(String ex_id){
        boolean hayDatos=false;
        
        // These are reset first, so a failed search leaves empty strings rather than the previous
        // search's values.
        campoEX_ID="";
        campoTITULAR="";
        campoCLASIZOO="";
        
        try{
            Vector clave=new Vector();
            
            TExplot ori=new TExplot();
            ReaderBD rbd=new ReaderBD(ori);
            // Indicamos los campos que vamos a obtener
            rbd.addCampos("b");
            rbd.addCampos("c");
            // El filtro será el identificador de la explotación
            rbd.addFiltro("a",ex_id);
            rbd.setFiltroSAR(true);
            Vector fiche=new Vector();
            // Only one block is read, named by the first seven characters of the id plus the
            // source format. An id shorter than seven characters, or null, throws and ends with
            // false.
            fiche.add(ex_id.substring(0,7)+ori.getFormato());
            rbd.setFiltroBloques(fiche);
            // Recuperamos los datos
            Hashtable tab=rbd.recuperaDatos();
            
            // No join key was added, so the matching rows are looked up under an empty Vector.
            Vector sali=(Vector)tab.get(clave);
            
            if(sali!=null){
                hayDatos=true;
                campoEX_ID=ex_id;
                // Only the first row is read. Fields b and c sit at positions 1 and 2, after the
                // leading entry, in addCampos order.
                campoTITULAR=(String)((Vector)sali.get(0)).get(1);
                campoCLASIZOO=(String)((Vector)sali.get(0)).get(2);
            }
            
        }catch(Exception ex){
            // Any failure is only printed. The method then returns false with the fields left
            // empty.
            System.out.println("Error: "+ex);
        }
        return hayDatos;
    }
}
