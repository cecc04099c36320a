package sica.bd;

import java.util.Enumeration;
import java.util.Hashtable;

import sica.bd.dic.CroExDetUK;

/**
 * CroExDetUKBDReader es una clase, que crea una lista de bloques asociados a un
 * crotal en croexdet_uk.
 */


public class CroExDetUKBDReader{
    private CroExDetUK origenBD;             // Objeto que enlaza con BD
    private int origen= -1;                  // variable con el codigo de salida
    private String salidaClase= "LOCALIZANDO POR CLAVE UNICA CROEXDET_UK";
    private Enumeration bloquesDatos=null;

    /**
     * crea un CroExDetUKBDReader mediante explotación y UK<br>
     * @param explotacion codigo de la explotacion
     * @param familia codigo de la familia
     * @param identi Identificador
     */

    public CroExDetUKBDReader(String explotacion,String familia,String identi) throws SicaBDException{
        Hashtable tablaDatos= null;
        // Only a null or empty identi is rejected, with SicaBDException code 2 carrying the value.
        if(esValidoSECUN(identi) == false) throw new SicaBDException("CROEXDET_UK",2,identi);
        origenBD= new CroExDetUK(explotacion,familia);
        // Family 01 reads through ReaderNUBD and every other family through ReaderUBD, both with
        // the same join key and filter.
        if(familia.equals("01")){
            ReaderNUBD rbd = new ReaderNUBD(origenBD);
                rbd.addClaveJoin("b");
                rbd.addFiltro("f", identi);
                rbd.setFiltroSAR(true);
            tablaDatos= rbd.recuperaDatos();
        }
        else{
            ReaderUBD rbd = new ReaderUBD(origenBD);
                rbd.addClaveJoin("b");
                rbd.addFiltro("f", identi);
                rbd.setFiltroSAR(true);
            tablaDatos= rbd.recuperaDatos();
        }
        if(tablaDatos==null){
            salidaClase="NO HAY REGISTRO ASOCIADOS EN CROEXDET_UK"; // comunicación clase
            origen=1;
        }
        else{
            // Hashtable.keys() is never null, so any returned table, even an empty one, gives
            // origen 2 with a possibly empty enumeration.
            Enumeration datos= tablaDatos.keys();
            if(datos==null){
                salidaClase="NO HAY REGISTRO ASOCIADOS EN CROEXDET_UK"; // comunicación clase
                origen=1;
            }
            else{
                salidaClase="EXISTE(N) REGISTRO(S) ASOCIADO(S) EN CROEXDET_UK"; // comunicación clase
                origen=2;
                bloquesDatos= datos;
            }
        }
    }

    /**
     * This returns the same single-pass enumeration each time, so once it is consumed it yields
     * nothing more.
     */
    public Enumeration getBloquesDatos(){return bloquesDatos;}

    public boolean esValidoSECUN(String identi){
        boolean salida = true;    // aqui debe ir el caracter de control
        if(identi== null || identi.equals("")) salida= false;
        return salida;
    }

    /**
     * Every block is accepted, including null.
     */
    public boolean esValidoBLOQUE(String bloque){
        boolean salida = true;    // aqui debe ir el caracter de control
        return salida;
    }

    public String getSalidaClase(){return salidaClase;}
    public int getOrigen(){ return origen;}
}
