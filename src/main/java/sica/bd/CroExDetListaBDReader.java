package sica.bd;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.Validadores;
import sica.bd.dic.CroExDet;

/**
 * CroExDetListaBDReader es una clase, que crea una lista de bloques vacunos
 * asociados a un crotal en croexdet.
 */


public class CroExDetListaBDReader {
    private CroExDet origenBD = null;                   // Objeto que enlaza con BD
    private CroExCabBDReader padre= null;               // Para acceder a los indices de cabecera
    private CroExDetPKBDReader indicePK= null;          // Indice por las claves primarias
    private CroExDetUKBDReader indiceUK= null;          // Indice por las claves unicas
    /**
     * origen stays -1 until a search runs, becomes 1 when nothing is found and 2 when rows exist.
     * The table is read only when a search leaves it at 2.
     */
    private int origen = -1;                            // variable con el codigo de salida
    private String salidaClase = "BUSCANDO DATOS EN CROEXDET Lista";
    /**
     * Each row is a Vector read by position: 1 is the crotal code, 3 the species code and 7 the
     * sex code.
     */
    private Vector datos;                               // valores devueltos por la lectura
    /**
     * The second constructor takes this from the caller; the first builds one holding only the
     * species table. generaContenidoLIST uses it to describe the species.
     */
    private Validadores valiBD;
    /**
     * Crea un CroExDetListaBDReader mediante identificador<br>
     * @param padre CroExCabBDReader al que esta asociado
     * @param identi string con el crotal
     */

    public CroExDetListaBDReader(CroExCabBDReader padre, String identi) throws SicaBDException,Exception {
        Hashtable tablaDatos= null;
        this.padre= padre;
        valiBD= new Validadores();
        valiBD.setRegaEspecie(new TCRegaEspecieReader());
        origenBD= new CroExDet(padre.getREGA(),padre.getFAMILIA());
        ReaderNBD rbd = new ReaderNBD(origenBD);
            rbd.addCampos("a");    // pide todos los campos de la tabla
            rbd.addCampos("b");
            rbd.addCampos("c");
            rbd.addCampos("d");
            rbd.addCampos("e");
            rbd.addCampos("f");
            rbd.addCampos("g");
            rbd.addCampos("h");
        // Family 03 checks identi with Formato.crotal and every other family with
        // Formato.busquedaCrotalBovido. A null, empty or rejected identi throws SicaBDException
        // code 1 before any read.
        if(padre.getFAMILIA().equals("03")){
            if(identi== null || identi.equals("") || Formato.crotal(identi)==false) throw new SicaBDException ("CROEXDET",1);
            buscaBloquePorPK(padre.getREGA(),padre.getFAMILIA(),identi,rbd);
        }
        else{
            if(identi== null || identi.equals("") || Formato.busquedaCrotalBovido(identi)==false) throw new SicaBDException ("CROEXDET",1);
            buscaBloquePorPK(padre.getREGA(),padre.getFAMILIA(),identi,rbd); // Busco el/los bloques en el indice por la PK
        }
        // buscaBloquePorPK sets origen. When the index has no blocks the table is not read and the
        // result is reported as not found.
        if(origen==2) tablaDatos= rbd.recuperaDatos();
        if(tablaDatos==null){
            salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXDET"; // comunicación clase
            origen=1;
        }
        else{
            // Rows are stored under an empty Vector key. Vector compares by content, so a new
            // empty Vector finds them.
            datos= (Vector)tablaDatos.get(new Vector());
            if(datos==null){
                salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXDET"; // comunicación clase
                origen=1;
            }
            else{
                salidaClase="EXISTE REGISTRO ASOCIADO EN CROEXDET"; // comunicación clase
                origen=2;
            }
        }
    }

    /**
     * Crea un CroExDetListaBDReader por identificador o, si este falta, por la clave secundaria.
     * Con bCompleto se buscan los bloques en los indices; si no, se filtra directamente.
     */

    public CroExDetListaBDReader(Validadores valiBD, CroExCabBDReader padre, String identi,String secundaria,boolean bCompleto,String sCrotal) throws SicaBDException,Exception {
        Hashtable tablaDatos= null;
        Vector datosTemporal;
        this.padre= padre;
        this.valiBD= valiBD;
        origenBD= new CroExDet(padre.getREGA(),padre.getFAMILIA());
        ReaderNBD rbd = new ReaderNBD(origenBD);
            rbd.addCampos("a");    // pide todos los campos de la tabla
            rbd.addCampos("b");
            rbd.addCampos("c");
            rbd.addCampos("d");
            rbd.addCampos("e");
            rbd.addCampos("f");
            rbd.addCampos("g");
            rbd.addCampos("h");
        // A non-empty identi takes priority, and secundaria is used only when identi is null or
        // empty.
        if(identi!= null && identi.equals("")==false){   // prioridad Lectura si PK valida
            if(identi== null || identi.equals("") || (bCompleto && Formato.busquedaCrotalBovido(identi)==false)) throw new SicaBDException ("CROEXDET",1);
            // Without bCompleto the index is skipped. Only the field filter applies, and origen is
            // forced to 2 so the table is always read.
            if(bCompleto) buscaBloquePorPK(padre.getREGA(),padre.getFAMILIA(),identi,rbd); // Busco el/los bloques en el indice por la PK
            else{
                rbd.addFiltro("a", identi);
                origen= 2;
            }
        }
        else{ // Lectura por la clave secundaria
            if(secundaria== null || secundaria.equals("")) throw new SicaBDException ("CROEXDET",1);
            if(bCompleto) buscaBloquePorUK(padre.getREGA(),padre.getFAMILIA(),secundaria,rbd); // Busco el/los bloques en el indice por la UK
            else{
                rbd.addFiltro("f", secundaria);
                origen= 2;
            }
        }
        if(origen==2) tablaDatos= rbd.recuperaDatos();
        if(tablaDatos==null){
            salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXDET"; // comunicación clase
            origen=1;
        }
        else{
            // With bCompleto and identi, only the first row whose crotal at position 1 equals
            // sCrotal is kept. If none matches, datos stays null and the result is not found. A
            // null sCrotal never matches.
            if(bCompleto && identi!= null && identi.equals("")==false){
                datosTemporal= (Vector)tablaDatos.get(new Vector());
                // An absent or empty result is kept as it is, and an empty Vector still counts as
                // found below.
                if(datosTemporal== null || datosTemporal.size()== 0){
                    datos= (Vector)tablaDatos.get(new Vector());
                }
                else{
                    String sCrotalE;
                    for(int i=0;i<datosTemporal.size();i++){
                        sCrotalE= (String)((Vector)datosTemporal.get(i)).get(1);
                        if(sCrotalE.equals(sCrotal)){
                            datos= new Vector();
                            datos.add(0,(Vector)datosTemporal.get(i));
                            // Setting i to the size ends the loop after the first match.
                            i=datosTemporal.size();
                        }
                    }
                }
            }
            else datos= (Vector)tablaDatos.get(new Vector());
            if(datos==null){
                salidaClase="NO HAY REGISTRO ASOCIADO EN CROEXDET"; // comunicación clase
                origen=1;
            }
            else{
                salidaClase="EXISTE REGISTRO ASOCIADO EN CROEXDET"; // comunicación clase
                origen=2;
            }
        }
    }

    public int getOrigen(){
        return origen;
    }


    /**
     * Busca los bloques en la clave primaria correspondiente
     * @param explotacion  explotacion de la clave
     * @param familia  familia de la clave
     * @param identi identificador de la clave
     * @param rb obtiene la referencia de ReaderNBD para poner el filtro de bloques
     */

    private void buscaBloquePorPK(String explotacion,String familia,String identi,ReaderNBD rb) throws SicaBDException,Exception {
        // The field filter is added even when the index finds nothing. origen then becomes 1 and
        // the caller skips the read.
        rb.addFiltro("a", identi);
        indicePK= new CroExDetPKBDReader(explotacion,familia,identi);
        if(indicePK.getOrigen()==1) origen=1;
        else{
            origen=2;
            Vector ve= new Vector();
            Enumeration bloques= indicePK.getBloquesDatos();
            // Each index key is a Vector holding the block at position 0. The enumeration is used
            // up here, so the index reader's getBloquesDatos has nothing left afterwards.
            while(bloques.hasMoreElements())
                ve.add((String)((Vector)bloques.nextElement()).get(0)); // solo el campo bloque
            rb.setFiltroBloques(ve);
        }
    }

    /**
     * Busca los bloques en la clave unica correspondiente
     * @param explotacion  explotacion de la clave
     * @param familia  familia de la clave
     * @param identificacion identificador de la clave
     * @param rb obtiene la referencia de ReaderNBD para poner el filtro de bloques
     */

    private void buscaBloquePorUK(String explotacion,String familia,String identificacion,ReaderNBD rb) throws SicaBDException,Exception {
        // This works like buscaBloquePorPK, but on field f through the unique-key index.
        rb.addFiltro("f", identificacion);
        indiceUK= new CroExDetUKBDReader(explotacion,familia,identificacion);
        if(indiceUK.getOrigen()==1 ) origen=1;
        else{
            origen=2;
            Vector ve= new Vector();
            Enumeration bloques= indiceUK.getBloquesDatos();
            while(bloques.hasMoreElements())
                ve.add((String)((Vector)bloques.nextElement()).get(0)); // solo el campo bloque
            rb.setFiltroBloques(ve);
        }
    }

    public ContenidoLIST generaContenidoLIST(){
        return generaContenidoLIST(null);
    }

    /**
     * Codes come out in reverse order of datos, and a code for which dc returns true is left out.
     * With no data, empty lists are returned.
     */
    public ContenidoLIST generaContenidoLIST(DescartadorCodigos dc){
        Vector codigos= new Vector();
        Vector descripciones= new Vector();
        String sSexo;
        if(datos == null){
            System.out.println("ContenidoLIST. No hay datos asociados");
            return new ContenidoLIST(codigos,descripciones);
        }
        for(int j=datos.size() -1; j>=0; j--){
            if( dc == null || !dc.descartarCodigo((String)((Vector)datos.get(j)).get(1)) ){
                codigos.add((String)((Vector)datos.get(j)).get(1));
                // Sex code 01 gives MACHO, and any other value gives HEMBRA.
                if(((String)((Vector)datos.get(j)).get(7)).equals("01")) sSexo= "MACHO";
                else sSexo= "HEMBRA";
                // The description joins position 1, the species description of position 3,
                // position 6, the sex and position 8 with hyphens.
                descripciones.add((String)((Vector)datos.get(j)).get(1)+"-"+valiBD.getRegaEspecie().getDescripcion((String)((Vector)datos.get(j)).get(3))+"-"+(String)((Vector)datos.get(j)).get(6)+"-"+sSexo+"-"+(String)((Vector)datos.get(j)).get(8));
            }
        }
    return new ContenidoLIST(codigos,descripciones);
    }
}
