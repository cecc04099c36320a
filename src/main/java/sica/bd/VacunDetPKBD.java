package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.VacunDetPK;

/** La finalidad de esta clase es ofrecer un acceso para la modificación de la información de un bloque W*.xml.<br>
 * Esta clase no puede ser utilizada para realizar consultas.<br>
 * La creación de la clase genera un origen que permanecerá inalterable tras la creación de la clase. Nombres, contenidos, o nombres de variables, serán independientes de los datos contenidos en ella<br>
 * @see VacunDetPK
 */
public class VacunDetPKBD{
    // Origen de datos
    private VacunDetPK origenBD;
    // Indica que bloque tiene los datos
    private String bloqueOrigen="";
    // Variables con contenidos nulos o vacios
    // Opcional, nueva info => "" + origen bd => "" = null nunca, no vamos a usar Log
    private String campoNUM="";
    // Opcional, nueva info => "" + origen bd => "" = null
    private String campoBLOQUE="";
    // 1 indica que el registro no existe en bd, 2 indica que existe en bd
    private int origen=-1;
    // Indica que se ha realizado alguna modificación
    private boolean modificado=false;
    // Indica que los datos han sido borrados
    private boolean borrado=false;
    // Salida de las operaciones realizadas
    private String salidaClase="LOCALIZANDO CLAVE PRIMARIA VACUNDET";
    /** Genera un componente de acceso a BD de VACUNDET, con opción a la escritura.
     * Busca la clave primaria en la BD. Verifica su formato
     * @throws SicaBDException Salta a repetición de datos si hay más de un registro en BD
     * @param explotacion Clave primaria explotación, desde la pantalla manejador de datos
     * @param actuacion Clave primaria actuacion, desde la pantalla manejador de datos
     * @param num Nº operación buscada
     */
    public VacunDetPKBD(String explotacion,String actuacion,String num) throws SicaBDException{
        Hashtable tablaDatos=null;
        // A null or empty num fails with code 2 and no lookup is made.
        if(!esValidoNUM(num)){
            SicaBDException ex=new SicaBDException("VACUNDET_PK",2,num);
            throw ex;
        } else {
            // The source is fixed to this explotacion and actuacion for the life of the object.
            // Later writes always go there.
            origenBD=new VacunDetPK(explotacion,actuacion);
            ReaderUBD rbd=new ReaderUBD(origenBD);
            // Indicamos los campos que vamos a obtener
            rbd.addCampos("b");
            // Indicamos el filtro
            rbd.addFiltro("a",num);
            // Sin comodines "*"
            rbd.setFiltroSAR(true);
            tablaDatos=rbd.recuperaDatos();
            // A missing result and a missing row both mean a new record. origen becomes 1 and
            // bloqueOrigen stays empty, so grabarBD will insert without a block filter.
            if(tablaDatos==null){
                salidaClase="NO HAY REGISTRO ASOCIADO EN VACUNDET_PK";
                origen=1;
                campoNUM=num;
            } else{
                Vector datos=(Vector)tablaDatos.get(new Vector());
                if(datos==null){
                    salidaClase="NO HAY REGISTRO ASOCIADO EN VACUNDET_PK";
                    origen=1;
                    campoNUM=num;
                } else {
                    // Revisamos que este delimitado
                    if(datos.size()>1){
                        // More than one row for the same num fails with code 4, and the object is
                        // never built.
                        SicaBDException ex=new SicaBDException("VACUNDET_PK",4,num);
                        throw ex;
                    } else {
                        salidaClase="EXISTE REGISTRO ASOCIADO EN VACUNDET_PK";
                        // Row layout: position 0 is the block the row came from, and position 1 is
                        // field b.
                        datos=(Vector)datos.get(0);
                        origen=2;
                        bloqueOrigen=(String)datos.get(0);
                        campoNUM=num;
                        
                        campoBLOQUE=(String)datos.get(1);
                        
                    }
                }
            }
        }
    }
    /** Método de consulta de número de operación.
     * @return campoNUM
     */
    public String getNUM(){
        return campoNUM;
    }
    /** Método de consulta del bloque de datos donde se encuentran los detalles.
     * @return campoBLOQUE
     */
    public String getBLOQUE(){
        return campoBLOQUE;
    }
    // ******************************************************************************************************
    // ******************************************************************************************************
    // ******************************************************************************************************
    //  SETS
    // Sets para asignar valores a los campos y que se pueda actualizar correctamente la bd
    /** Método para modificar el bloque de datos donde se encontrara el detalle.
     * Actualiza el flag "modificado".
     * Mantiene el campo de bloque anterior si los cambios son invalidos.
     * @return true si el bloque ha sido modificado.
     * @param bloque
     */
    public boolean setBLOQUE(String bloque){
        boolean salida=false;
        // Assigning the current value changes nothing, leaves modificado as it was, and returns
        // false.
        if(!campoBLOQUE.equals(bloque)){
            if(esValidoBLOQUE(bloque)){
                salida=true;
                campoBLOQUE=bloque;
                // Indicamos que se han realizado modificaciones
                modificado=true;
            }
        }
        return salida;
    }
    
    // ******************************************************************************************************
    // ******************************************************************************************************
    //  Validadores asociados a los campos asociados a la bd
    /** Validador del campo Num.
     * @param num
     * @return boolean
     */
    public boolean esValidoNUM(String num){
        // Only null and the empty string are rejected. Any other text is accepted.
        boolean salida=true;
        if((num==null)||(num.equals("")))
            salida=false;
        
        return salida;
    }
    /** Validador del campo BLoque.
     * @param bloque
     * @return boolean
     */
    public boolean esValidoBLOQUE(String bloque){
        // Every value passes, so setBLOQUE only refuses a value equal to the current one.
        boolean salida=true;
        
        return salida;
    }
    // ******************************************************************************************************
    // ******************************************************************************************************
    //  METODOS DE CONSULTA
    // Método para mantener las salidas de información
    /** Método de consulta que mantiene la última salida otorgada por la clase.
     * @return Ultimo mensaje almacenado, nunca puede contener nulll.
     * @see #salidaClase
     */
    public String getSalidaClase(){
        return salidaClase;
    }
    // ******************************************************************************************************
    // ******************************************************************************************************
    //  METODOS DE ACTUALIZACIÓN
    /** Indica que la operación será excluida de la BBDD.
     * Actualiza el flag "borrado".
     */
    public void borrar(){
        // Only marks the record. Nothing is written until grabarBD. For a record with origen 1,
        // grabarBD then does nothing.
        borrado=true;
    }
    /** Realiza las operaciones de actualización en BBDD.<br>
     * Varía dependiendo de:
     *      - BLoques modificados: En este caso la nueva info se escribe en bloque modificado
     *      -Bloque Origen -> Indicado por el campo [bloqueOrigen]
     *      - Delimitado por Num (opcional)
     *
     * @see #bloqueOrigen
     * @see #borrado
     *
     * @throws SicaBDException Salta si la operación de escritura no se ha realizado correctamente
     */
    public void grabarBD() throws SicaBDException{
        boolean correcto=false;
        String accion="";
        // borrado takes precedence over modificado. Deleting an existing record gives B, and
        // deleting a new one gives no action. A modified existing record gives A, a modified new
        // one gives I, and anything else gives no action.
        if(borrado){
            if(origen==2){
                accion="B";
            } else {
                accion="";
            }
        } else{
            if(modificado){
                if(origen==2)
                    accion="A";
                else
                    accion="I";
                    
            }
            else{
                accion="";
            }
        }
        if(!accion.equals("")){
            WriterUBD wr=new WriterUBD(origenBD);
            // The write is restricted to the source block when one is known. Only the file name is
            // kept, with the directory dropped.
            if(!bloqueOrigen.equals("")){
                Vector ve=new Vector();
                ve.add(new File(bloqueOrigen).getName());
                wr.setFiltroBloques(ve);
            }
            // Asignamos los valores
            wr.addValores("a",campoNUM);
            wr.addValores("b",campoBLOQUE);
            // Creamos filtro por delimitador
            wr.addFiltro("a",campoNUM);
            // Usamos distintos casos para sacar mensajes distintos
            if(accion.equals("A")){
                // Exactly one affected row counts as success. Zero, or more than one, is a
                // failure.
                correcto=wr.update()==1;
                salidaClase="ACTUALIZACION REGISTRO";
            } else if(accion.equals("B")){
                correcto=wr.delete()==1;
                salidaClase="BORRADO REGISTRO";
            } else if(accion.equals("I")){
                // Insert returns the block it wrote to, and an empty string means failure. Keeping
                // it lets a later update or delete on this object target that block.
                bloqueOrigen=wr.insert();
                correcto=!bloqueOrigen.equals("");
                salidaClase="CREACION REGISTRO";
            }
        } else {
            // No action still counts as success, so the state flags below are refreshed.
            salidaClase="NO SE HAN REALIZADO CAMBIOS";
            correcto=true;
        }
        // After success, the pending change is cleared and origen follows the new state. Because
        // borrado stays set after a delete, repeated calls turn into no-ops.
        if(correcto){
            modificado=false;
            if(borrado)
                origen=1;
            else if(!accion.equals(""))
                origen=2;
        } else {
            // Code 11 carries the last salidaClase. The flags are left as they were, so the same
            // write can be retried.
            SicaBDException ex=new SicaBDException("VACUNDET_PK",11,salidaClase);
            throw ex;
        }
    }
    /** Indica si el registro existe en bd o se ha creado desde cero
     * @return int. 1 registro no existente en bd, 2 registro existente en bd
     */ 
    public int getOrigen(){
        return origen;
    }
    public static String getVersion(){
        return "$Revision$";
    }
    
}
