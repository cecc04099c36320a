package sica.bd;

import java.util.Enumeration;
import java.util.Hashtable;

import sica.bd.dic.CroExDetPK;

/**
 * CroExDetPKBDReader es una clase, que crea una lista de bloques asociados a un
 * crotal en croexdet_pk.
 */

public class CroExDetPKBDReader{
    private CroExDetPK origenBD;                  // Objeto que enlaza con BD
    private int origen= -1;                        // variable con el codigo de salida
    private String salidaClase="LOCALIZANDO POR CLAVE PRIMARIA CROEXDET_PK";
    private Enumeration bloquesDatos= null;

    /**
     * crea un CroExDetPKBDReader mediante explotación y PK<br>
     * @param explotacion codigo de la explotacion
     * @param familia codigo de la familia
     * @param identi Identificador
     */

    public CroExDetPKBDReader(String explotacion,String familia,String identi) throws SicaBDException{
        Hashtable tablaDatos= null;
        // Only a null or empty identi is rejected, with SicaBDException code 2 carrying the value.
        if(esValidoIDENTI(identi) == false) throw new SicaBDException("CROEXDET_PK",2,identi);
        origenBD= new CroExDetPK(explotacion,familia);
        ReaderNUBD rbd = new ReaderNUBD(origenBD);
            rbd.addClaveJoin("b");
        rbd.addFiltro("a", identi);
        rbd.setFiltroSAR(true);
        tablaDatos= rbd.recuperaDatos();
        if(tablaDatos==null){
            salidaClase="NO HAY REGISTRO ASOCIADOS EN CROEXDET_PK"; // comunicación clase
            origen=1;
        }
        else{
            // Hashtable.keys() is never null, so any returned table, even an empty one, gives
            // origen 2 with a possibly empty enumeration.
            Enumeration datos= tablaDatos.keys();
            if(datos==null){
                salidaClase="NO HAY REGISTRO ASOCIADOS EN CROEXDET_PK"; // comunicación clase
                origen=1;
            }
            else{
                salidaClase="EXISTE(N) REGISTRO ASOCIADO EN CROEXDET_PK"; // comunicación clase
                origen=2;
                bloquesDatos= datos;
            }
        }
    }

    /**
     * This returns the same single-pass enumeration each time, and it is null when nothing was
     * found.
     */
    public Enumeration getBloquesDatos(){return bloquesDatos;}

    public boolean esValidoIDENTI(String identi){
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
