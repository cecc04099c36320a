/*
 * Pages through the detail records of one vaccination action, stored as block files in a
 * directory, loading one block at a time. The constructor indexes the directory's non-backup files
 * by the name part before the first dot and points at index total-1, but loads nothing. Each
 * navigation call moves that index and loads the block into tablaDatos. generaContenidoLIST turns
 * the loaded rows into codes and descriptions, so a block must be loaded first or the list comes
 * back empty.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.VacunDet;

/** Implementa la clase lectora de los registros de informacion de las actuaciones a partir de la Id
 */
public class VacunDetReader{
    
    /**
     * Maps the file name before its first dot to the full file name; lookups use the decimal
     * string of indiceBloque.
     */
    Hashtable bloquesHash=new Hashtable();
    private int indiceBloque=0;
    private File fTabla;
    private VacunDet origenBD=null;
    Hashtable tablaDatos=null;
    private String campoNUM="";
    private String campoIDENTI="";
    private String campoIDELECTRONICO="";
    private String salidaClase="BUSCANDO DATOS EN VACUNDET";
    private TCRiiaespecieReader especieR;
    private String familia;
    /** Creates a new instance of VacunDetReader */
    public VacunDetReader(VacunCabBD padre,Validadores vBD) throws SicaBDException, Exception{
        // Recuperamos la familia
        familia=padre.getFAMILIA();
        especieR=vBD.getEspecie();
        origenBD=new VacunDet(padre.getREGA(),padre.getACTUACION());
        // If the directory is missing, no blocks are indexed and every load returns false.
        fTabla=new File(origenBD.getOrigenDatos());
        if(fTabla.exists()){
            String[] bloqueXML=fTabla.list();
            for(int j=0;(bloqueXML!=null)&&(j<bloqueXML.length);j++){
                // Files ending in "bak" are skipped; a kept name with no dot makes substring
                // throw.
                if(!bloqueXML[j].endsWith("bak"))
                    bloquesHash.put(bloqueXML[j].substring(0,bloqueXML[j].indexOf(".")),bloqueXML[j]);
            }
        }
        // Nos situamos en el ultimo bloque
        indiceBloque=getTotalBloques()-1;
        // With no blocks the index stays at 0, so recargaBloqueActual returns false.
        if(indiceBloque<0)
            indiceBloque=0;
    }
    
    /** Carga el bloque siguiente
     * @return boolean
     * @see #cargaBloque
     */
    public boolean cargaBloqueSiguiente(){
        // For example, at index 2 the index moves to 3 only if key "3" exists; otherwise it is
        // left unchanged and false is returned.
        if(bloquesHash.containsKey(String.valueOf(indiceBloque+1))){
            indiceBloque++;
            return cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque)));
        } else
            return false;
    }
    /** Recarga el bloque actual
     * @return boolean
     * @see #cargaBloque
     */
    public boolean recargaBloqueActual(){
        if(bloquesHash.containsKey(String.valueOf(indiceBloque)))
            return cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque)));
        else
            return false;
    }
    
    /** Carga el bloque anterior
     * @return boolean
     * @see #cargaBloque
     */
    public boolean cargaBloqueAnterior(){
        if(bloquesHash.containsKey(String.valueOf(indiceBloque-1))){
            indiceBloque--;
            return cargaBloque((String)bloquesHash.get(String.valueOf(indiceBloque)));
        } else
            return false;
    }
    private boolean cargaBloque(String bloqueDatos){
        // Indicamos cuales son los datos que vamos a recuperar
        ReaderBD rbd=new ReaderBD(origenBD);
        // Indicamos los datos que vamos a recuperar
        rbd.addCampos("a");
        // The order of addCampos fixes the row positions read by generaContenidoLIST: a→1, b→2,
        // c→3, d→4, j→5, f→6.
        rbd.addCampos("b");
        rbd.addCampos("c");
        rbd.addCampos("d");
        rbd.addCampos("j");
        rbd.addCampos("f");
        // Establecemos el bloque con el que vamos a trabajar
        Vector fb=new Vector();
        fb.add(bloqueDatos);
        rbd.setFiltroBloques(fb);
        // Replaces any previous block's rows; null leaves tablaDatos null, so the next list is
        // empty.
        tablaDatos=rbd.recuperaDatos();
        if(tablaDatos==null){
            salidaClase="NO HAY REGISTROS ASOCIADOS EN VACUNDET";
            return false;
        } else {
            salidaClase="EXISTEN REGISTROS ASOCIADOS EN VACUNDET";
            return true;
        }
    }
    
    /** Genera un ContenidoLIST a partir de estos datos.
     * @return ContenidoLIST
     */
    public ContenidoLIST generaContenidoLIST(){
        String especie="";
        Vector codigos=new Vector();
        Vector descripciones=new Vector();
        if(tablaDatos==null){
            System.out.println("ContenidoLIST. No hay datos asociados");
            return new ContenidoLIST(codigos,descripciones);
        }
        // No join key is set, so all rows sit under the empty-vector key.
        Vector datos=(Vector)tablaDatos.get(new Vector());
        if(datos==null){
            System.out.println("ContenidoLIST. No hay datos asociados");
            return new ContenidoLIST(codigos,descripciones);
        }
        // Walks the rows backwards, so the last row of the block is listed first.
        for(int j=datos.size()-1;(j>=0);j--){
            codigos.add((String)((Vector)datos.get(j)).get(1));
            String sexo;
            // Only "01" gives MACHO, and anything else, null included, gives HEMBRA; the trailing
            // space keeps both words six characters long.
            if("01".equals((String)((Vector)datos.get(j)).get(5))){
                sexo="MACHO ";
            } else{
                sexo="HEMBRA";
            }
            especie="";
            // Species "03" and "04" get a prefix; any other value gets none.
            if("03".equals((String)((Vector)datos.get(j)).get(6))){
                especie="OVI - ";
            } else if("04".equals((String)((Vector)datos.get(j)).get(6))){
                especie="CAP - ";
            }
            descripciones.add(Utilidades.rellenaDerecha(especie+(String)((Vector)datos.get(j)).get(2), 14, " ")+"-"+Utilidades.rellenaIzquierda((String)((Vector)datos.get(j)).get(3), 10, "_")+"-"+"VACUNADO: "+(String)((Vector)datos.get(j)).get(4)+"-"+sexo);
        }
        return new ContenidoLIST(codigos,descripciones);
        
    }
    public int getTotalBloques(){
        if(bloquesHash==null)
            return 0;
        else
            return bloquesHash.size();
    }
    public int getBloqueActual(){
        return indiceBloque;
    }
}
