package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.RumiDet;

/** Implementa la clase lectora por bloques de los animales de una actuacion de RUMI
 */
public class RumiDetReader{

    Hashtable bloquesHash=new Hashtable();
    private int indiceBloque=0;
    private File fTabla;
    private RumiDet origenBD=null;
    Hashtable tablaDatos=null;

    /** Crea el lector; los validadores no se usan (JPRumiDeVi pasa null) */
    public RumiDetReader(RumiCabBD padre,Validadores vBD) throws SicaBDException, Exception{
        origenBD=new RumiDet(padre.getREGA(),padre.getACTUACION());
        // Un fichero por bloque: "3.xml" queda bajo la clave "3"
        fTabla=new File(origenBD.getOrigenDatos());
        if(fTabla.exists()){
            String[] bloqueXML=fTabla.list();
            for(int j=0;(bloqueXML!=null)&&(j<bloqueXML.length);j++){
                if(!bloqueXML[j].endsWith("bak"))
                    bloquesHash.put(bloqueXML[j].substring(0,bloqueXML[j].indexOf(".")),bloqueXML[j]);
            }
        }
        // Nos situamos antes del ultimo bloque: cargaBloqueSiguiente carga el ultimo
        indiceBloque=getTotalBloques()-1;
        if(indiceBloque<0)
            indiceBloque=0;
    }

    /** Carga el bloque siguiente
     * @return boolean
     * @see #cargaBloque
     */
    public boolean cargaBloqueSiguiente(){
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
        ReaderBD rbd=new ReaderBD(origenBD);
        // Posiciones 1 a 7 en este orden: a b c d e j f
        rbd.addCampos("a");
        rbd.addCampos("b");
        rbd.addCampos("c");
        rbd.addCampos("d");
        rbd.addCampos("e");
        rbd.addCampos("j");
        rbd.addCampos("f");
        // Establecemos el bloque con el que vamos a trabajar
        Vector fb=new Vector();
        fb.add(bloqueDatos);
        rbd.setFiltroBloques(fb);
        tablaDatos=rbd.recuperaDatos();
        return tablaDatos!=null;
    }

    /** Genera un ContenidoLIST a partir de estos datos: codigo NUM, descripcion con
     * identificacion, ultima vacuna, vacunados 1 y 2 y sexo.
     * @return ContenidoLIST
     */
    public ContenidoLIST generaContenidoLIST(){
        Vector codigos=new Vector();
        Vector descripciones=new Vector();
        if(tablaDatos==null){
            System.out.println("ContenidoLIST. No hay datos asociados");
            return new ContenidoLIST(codigos,descripciones);
        }
        Vector datos=(Vector)tablaDatos.get(new Vector());
        if(datos==null){
            System.out.println("ContenidoLIST. No hay datos asociados");
            return new ContenidoLIST(codigos,descripciones);
        }
        // Del ultimo al primero
        for(int j=datos.size()-1;(j>=0);j--){
            Vector fila=(Vector)datos.get(j);
            codigos.add((String)fila.get(1));
            String sexo;
            if("01".equals((String)fila.get(6))){
                sexo="MACHO ";
            } else{
                sexo="HEMBRA";
            }
            String especie="";
            if("03".equals((String)fila.get(7))){
                especie="OVI - ";
            } else if("04".equals((String)fila.get(7))){
                especie="CAP - ";
            }
            descripciones.add(Utilidades.rellenaDerecha(especie+(String)fila.get(2), 14, " ")+"-"+Utilidades.rellenaIzquierda((String)fila.get(3), 10, "_")+"-V1:"+(String)fila.get(4)+"-V2:"+(String)fila.get(5)+"-"+sexo);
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
