package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.IdSitDet;

/**
 *   ES: Clase que administra las operaciones centradas en la clase IdSitDetBD
 */
public class IdSitDetBD{
    
    /**
     * Table descriptor for the parent's REGA and ACTUACION; readers and writers for this detail
     * are built on it.
     */
    private IdSitDet origenBD=null;

    private IdSitCabBD padre=null;

    private TCRiiaespecieReader espe;

    private TCLugarReader lugarNaci;
    
    /**
     * indicePK maps the detail number to its block. indiceUK1 is the identifier index to write,
     * and indiceUK1_BD the one as last loaded or saved.
     */
    private IdSitDetPKBD indicePK=null;
    private IdSitDetUK1BD indiceUK1=null;
    private IdSitDetUK1BD indiceUK1_BD=null;

    /**
     * Path of the block file holding the row; empty until the row is found or inserted.
     */
    private String bloqueOrigen="";

    private String campoNUM="";

    private String campoESPECIE="";

    private String campoIDENTI="";

    private String campoIDELECTRONICO="";
    
    private String campoTIPOIDEN="";
    private TCTipoIDReader tipoidR;

    private String campoREIDENTI="";

    private String campoSEXO="";
    private TCSexoReader sexoR;

    private String campoRAZA="";
    private TCRazaReader razaR;

    /**
     * Starts as "N", so a new detail passes the recrotalado check without it being set, as the S/N
     * flags below do.
     */
    private String campoRECROTALADO="N";

    private String campoNACI="";

    private String campoPAISNACI="";

    private String campoENACI="";

    private String campoSINBOLO="N";
    
    private String campoDUPBOLO="N";

    private String campoDUPCROTALELEC="N";

    private String campoDUPCROTAL="N";
    
    /**
     * -1 until the constructor's lookup; afterwards 1 means new and 2 means stored.
     */
    private int origen=-1;
    private boolean modificado=false;
    private boolean borrado=false;
    
    /**
     * Last message from any validation, lookup or save. Each call overwrites it, so read it
     * straight after the call of interest.
     */
    private String salidaClase="BUSCANDO DATOS EN IDSITDET";

    /** Constructor de la clase
     *
     * @param padre enlace a cabecera
     * @param espe  instancia a reader de especie
     * @param tipoidR instancia a reader de tipo de identificacion
     * @param sexoR instancia a reader de sexo
     * @param razaR instancia a reader de raza
     * @param lugarNaci instancia a reader de lugar de nacimiento
     * @param num identificador del detalle
     * @param identi crotal del detalle
     * @throws sica.bd.SicaBDException
     * @throws java.lang.Exception
     */
    public IdSitDetBD(IdSitCabBD padre,TCRiiaespecieReader espe,TCTipoIDReader tipoidR,TCSexoReader sexoR, TCRazaReader razaR, TCLugarReader lugarNaci,String num,String identi) throws SicaBDException, Exception{
        Hashtable tablaDatos=null;
        this.padre=padre;
        this.espe=espe;
        this.tipoidR=tipoidR;
        this.sexoR=sexoR;
        this.razaR=razaR;
        this.lugarNaci=lugarNaci;
        origenBD=new IdSitDet(padre.getREGA(),padre.getACTUACION());
        
        ReaderBD rbd=new ReaderBD(origenBD);
        // The constructor reads each row by position: element 0 is the block path and elements 1
        // to 16 follow the order of these calls, so "x" lands at 12 and "j" at 13. Adding or
        // reordering a field means shifting every datos.get index that reads the row.
        rbd.addCampos("a");
        rbd.addCampos("b");
        rbd.addCampos("c");
        rbd.addCampos("d");
        rbd.addCampos("e");
        rbd.addCampos("f");
        rbd.addCampos("g");
        rbd.addCampos("h");
        rbd.addCampos("i");
        rbd.addCampos("l");
        rbd.addCampos("m");
        rbd.addCampos("x");
        rbd.addCampos("j");
        rbd.addCampos("x1");
        rbd.addCampos("x2");
        rbd.addCampos("x3");
    
        // The number takes precedence over the identifier; with neither, the constructor throws
        // code 1.
        if (num!=null && !num.equals(""))    buscaBloquePorPK(padre.getREGA(),padre.getACTUACION(),num,rbd);
        else if (identi!=null && !identi.equals(""))  buscaBloquePorUK1(padre.getREGA(),padre.getACTUACION(),identi,rbd);
        else{
            SicaBDException ex=new SicaBDException("IDSITDET",1);
            throw ex;
        }

        // Rows are read only when an index pointed at a block; otherwise tablaDatos stays null and
        // the detail is new.
        if (origen==2) tablaDatos=rbd.recuperaDatos();

        // No index entry or no row means a new detail. Its number is the parent's NUMDETMAX plus
        // one, e.g. "7" gives "8", so a number passed in but not found is replaced. If the PK
        // index already holds that number, construction fails rather than overwrite it.
        if (tablaDatos==null){
            salidaClase="NO HAY REGISTRO ASOCIADO EN IDSITDET";
            origen=1;
            try{
                campoNUM=String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX())+1);
            }
            catch(Exception exc){System.out.println("ERROR"); throw exc;}
            indicePK=new IdSitDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);            
            if (indicePK.getOrigen()==2){
                SicaBDException ex=new SicaBDException("IDSITDET",4,"YA EXISTE DETALLE "+campoNUM);
                throw ex;
            }
        }
        else{
            // Rows come from the entry keyed by an empty Vector; none there also means a new
            // detail.
            Vector datos=(Vector)tablaDatos.get(new Vector());
            if (datos==null){
                salidaClase="NO HAY REGISTRO ASOCIADO EN IDCABDET";
                origen=1;
                // Here a non-numeric NUMDETMAX is not caught and leaves the constructor as a
                // NumberFormatException.
                campoNUM=String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX())+1);
                indicePK=new IdSitDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);            
                if (indicePK.getOrigen()==2){
                    SicaBDException ex=new SicaBDException("IDSITDET",4,"YA EXISTE DETALLE "+campoNUM);
                    throw ex;
                }
            }
            else if(datos.size()>1){
                SicaBDException ex=new SicaBDException("IDSITDET",4,num);
                throw ex;
            }
            else{
                salidaClase="EXISTE REGISTRO ASOCIADO EN IDSITDET";
                datos=(Vector)datos.get(0);
                origen=2;
                bloqueOrigen=(String)datos.get(0);
                // An empty stored number falls back to the number requested.
                if (((String)datos.get(1)).equals("")) campoNUM=num; else campoNUM=(String)datos.get(1);
                campoESPECIE=(String)datos.get(2);
                campoIDENTI=(String)datos.get(3);
                campoIDELECTRONICO=(String)datos.get(4);
                campoTIPOIDEN=(String)datos.get(5);
                campoREIDENTI=(String)datos.get(6);
                campoSEXO=(String)datos.get(7);
                campoRAZA=(String)datos.get(8);
                campoNACI=(String)datos.get(9);
                campoPAISNACI=(String)datos.get(10);
                campoENACI=(String)datos.get(11);
                campoSINBOLO=(String)datos.get(12);
                campoRECROTALADO=(String)datos.get(13);
                campoDUPBOLO=(String)datos.get(14);
                campoDUPCROTALELEC=(String)datos.get(15);
                campoDUPCROTAL=(String)datos.get(16);
                // A row found by number carries its identifier, so its unique-key index is loaded
                // here. indiceUK1_BD keeps the identifier as stored and indiceUK1 the one to
                // write. They start as the same object and differ only after setIDENTI validates a
                // new value.
                if (indiceUK1_BD==null && !campoIDENTI.equals("")){
                    indiceUK1_BD=new IdSitDetUK1BD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
                    indiceUK1=indiceUK1_BD;
                }
            }
        }
    }
    
    /** Obtiene el identificador de detalle
     *
     * @return Identificador de detalle
     */
    public String getNUM(){
        return campoNUM;
    }

    /** Obtiene la especie
     *
     * @return Especie
     */
    public String getESPECIE(){
        return campoESPECIE;
    }

    /** Obtiene el crotal
     *
     * @return Crotal
     */
    public String getIDENTI(){
        return campoIDENTI;
    }

    /** Obtiene el crotal electronico
     *
     * @return Crotal electronico
     */
    public String getIDELECTRONICO(){
        return campoIDELECTRONICO;
    }

    /** Obtiene el tipo de identificacion
     *
     * @return Tipo de identificacion
     */
    public String getTIPOIDE(){
        return campoTIPOIDEN;
    }

    /** Obtiene el reidentificador
     *
     * @return Reidentificador
     */
    public String getREIDENTI(){
        return campoREIDENTI;
    }

    /** Obtiene el sexo
     *
     * @return Sexo
     */
    public String getSEXO(){
        return campoSEXO;
    }

    /** Obtiene la raza
     *
     * @return Raza
     */
    public String getRAZA(){
        return campoRAZA;
    }

    /** Obtiene la fecha de nacimiento
     *
     * @return Fecha de nacimiento
     */
    public String getNACI(){
        return campoNACI;
    }

    /** Obtiene el pais de nacimiento
     *
     * @return Pais de nacimiento
     */
    public String getPAISNACI(){
        return campoPAISNACI;
    }

    /** Obtiene si nacio en explotacion
     *
     * @return Si nacio en explotacion
     */
    public String getENACI(){
        return campoENACI;
    }

    /** Indica si es sin bolo
     *
     * @return indicador de sin bolo
     */
    public String getSINBOLO(){
        return campoSINBOLO;
    }

    /** Indica si es pide duplicado de bolo
     *
     * @return Indicador de solicitud duplicado de bolo
     */
    public String getDUPBOLO(){
        return campoDUPBOLO;
    }

/** Indica si es pide duplicado de crotal electronico
     *
     * @return Indicador de duplicado de crotal electronico
     */
    public String getDUPCROTALELEC(){
        return campoDUPCROTALELEC;
    }

    /** Indica si es pide duplicado de crotal
     *
     * @return Indicador de duplicado de crotal
     */
    public String getDUPCROTAL(){
        return campoDUPCROTAL;
    }

    /** Indica si es recrotalado
     *
     * @return Indicador de recrotalado
     */
    public String getRECROTALADO(){
        return campoRECROTALADO;
    }

//***************************** SETTER MODIFICAR *******************************

    /** Modifica la especie del detalle
     *
     * @param especie Nueva especie de detalle
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setESPECIE(String especie){
        // All setters follow this pattern. An unchanged value returns true without validation and
        // does not mark the record modified. Otherwise the validator decides and leaves its
        // message in salidaClase. A null argument reaches the validator, because the comparison is
        // made on the current value.
        if (!campoESPECIE.equals(especie)){
            if (esValidoESPECIE(especie)){
                campoESPECIE=especie;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica el identificador del detalle
     *
     * @param identi Nuevo identificador de detalle
     * @return Indicador de modificacion satisfactoria
     * @throws sica.bd.SicaBDException
     * @throws java.lang.Exception
     */
    public boolean setIDENTI(String identi) throws SicaBDException,Exception{
        if (!campoIDENTI.equals(identi)){
            if (esValidoIDENTI(identi)){
                campoIDENTI=identi;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica el crotal electronico del detalle
     *
     * @param idElectro Nuevo crotal electronico de detalle
     * @return Indicador de modificacion satisfactoria
     * @throws sica.bd.SicaBDException
     * @throws java.lang.Exception
     */
    public boolean setIDELECTRONICO(String idElectro) throws SicaBDException,Exception{
        if (!campoIDELECTRONICO.equals(idElectro)){
            if (esValidoIDELECTRONICO(idElectro)){
                campoIDELECTRONICO=idElectro;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }
    
    /** Modifica el tipo de identificacion de detalle
     *
     * @param tipo Nuevo tipo de identificacion
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setTIPOIDEN(String tipo){
        if (!campoTIPOIDEN.equals(tipo)){
            if (esValidoTIPOIDEN(tipo)){
                campoTIPOIDEN=tipo;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica el reidentificador de detalle
     *
     * @param reid Reidentificador de detalle
     * @return Indicador de modificacion satisfactoria
     * @throws sica.bd.SicaBDException
     * @throws java.lang.Exception
     */
    public boolean setREIDENTI(String reid) throws SicaBDException,Exception{
        if (!campoREIDENTI.equals(reid)){
            if (esValidoREIDENTI(reid)){
                campoREIDENTI=reid;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica el sexo del detalle
     *
     * @param sexo Nuevo sexo del detalle
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setSEXO(String sexo){
        if (!campoSEXO.equals(sexo)){
            if (esValidoSEXO(sexo)){
                campoSEXO=sexo;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica la raza del detalle
     *
     * @param raza Nueva raza del detalle
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setRAZA(String raza){
        if (!campoRAZA.equals(raza)){
            if (esValidoRAZA(raza)){
                campoRAZA=raza;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica la fecha de nacimiento del detalle
     *
     * @param naci Nueva fecha de nacimiento de detalle
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setNACI(String naci){
        if (!campoNACI.equals(naci)){
            if (esValidoNACI(naci)){
                campoNACI=naci;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Modifica el pais de nacimiento del detalle
     *
     * @param pais Nuevo pais de nacimiento del detalle
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setPAISNACI(String pais){
        if (!campoPAISNACI.equals(pais)){
            if (esValidoPAISNACI(pais)){
                campoPAISNACI=pais;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Indica si nacio en la explotacion el detalle
     *
     * @param enaci Indicador de nacimiento
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setENACI(String enaci){
        if (!campoENACI.equals(enaci)){
            if (esValidoENACI(enaci)){
                campoENACI=enaci;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Indica si el detalle tiene o no bolo
     *
     * @param sb Indicador de sin bolo
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setSINBOLO(String sb){
        if (!campoSINBOLO.equals(sb)){
            if (esValidoSINBOLO(sb)){
                campoSINBOLO=sb;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Indica si solicita duplicado de bolo
     *
     * @param sb Indicador de duplicado de bolo
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setDUPBOLO(String sb){
        if (!campoDUPBOLO.equals(sb)){
            if (esValidoDUPBOLO(sb)){
                campoDUPBOLO=sb;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Indica si solicita duplicado de crotal electronico
     *
     * @param sb Indicador de duplicado de crotal electronico
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setDUPCROTALELEC(String sb){
        if (!campoDUPCROTALELEC.equals(sb)){
            if (esValidoDUPCROTALELEC(sb)){
                campoDUPCROTALELEC=sb;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Indica si solicita duplicado de crotal
     *
     * @param sb Indicador de duplicado de crotal
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setDUPCROTAL(String sb){
        if (!campoDUPCROTAL.equals(sb)){
            if (esValidoDUPCROTAL(sb)){
                campoDUPCROTAL=sb;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

    /** Indica si esta recrotalado
     *
     * @param re Indicador de recrotalado
     * @return Indicador de modificacion satisfactoria
     */
    public boolean setRECROTALADO(String re){
        if (!campoRECROTALADO.equals(re)){
            if (esValidoRECROTALADO(re)){
                campoRECROTALADO=re;
                modificado=true;
                return true;
            }
            else return false;
        }
        else return true;
    }

//****************************************************************************

    /** Indica si la especie introducida es correcta
     *
     * @param especie Especie a comprobar
     * @return Indicador de especie valida
     */
    public boolean esValidoESPECIE(String especie){
        boolean salida=true;
        if (especie==null || especie.equals("")){
            salidaClase="LA ESPECIE NO PUEDE SER NULA";
            salida=false;
        }
        else{
            if (!espe.existeCodigo(padre.getFAMILIA(),especie)){
                salidaClase="LA ESPECIE INTRODUCIDA NO EXISTE";
                salida=false;
            }
        }
        if (salida) salidaClase="ESPECIE VALIDA";
        return salida;
    }

    /** Indica si el identificador introducido es correcto
     *
     * @param identi Identificador a comprobar
     * @return Indicador de identificador valido
     * @throws sica.bd.SicaBDException
     * @throws java.lang.Exception
     */
    public boolean esValidoIDENTI(String identi) throws SicaBDException,Exception{
        boolean salida=true;

        // The format check passes when Formato.crotal accepts the value. It also passes when the
        // parent's IDENTIESPECIAL is "S" and the value has at least 4 characters and does not
        // start with "ES".
        if (!Formato.crotal(identi) && 
           (!padre.getIDENTIESPECIAL().equals("S") || identi.startsWith("ES") || identi.length()<4)){
            salida=false;
            salidaClase="IDENTIFICACION NO TIENE FORMATO ADECUADO";
        }
        else{
            if (identi.equals("")){
                // An empty identifier marks the current index entry for deletion. The entry stays
                // in indiceUK1 so that grabarBD writes the deletion.
                if (indiceUK1!=null) indiceUK1.borrar();
            }
            else{
                // Validation has a side effect: it replaces indiceUK1 with an index for the
                // candidate, and grabarBD later writes that index. An identifier that already has
                // an index entry belongs to a stored detail, so it is rejected and indiceUK1
                // goes back to the previous entry. setIDENTI calls this only for a changed value,
                // so the record's own identifier never reaches this check from there.
                IdSitDetUK1BD indicePrevio=indiceUK1;
                indiceUK1=new IdSitDetUK1BD(padre.getREGA(),padre.getACTUACION(),identi);
                if (indiceUK1.getOrigen()==2){
                    indiceUK1=indicePrevio;
                    salida=false;
                    salidaClase="IDENTIFICACION ASOCIADA A OTRO DETALLE";
                }
            }
        }

        if (salida) salidaClase="IDENTIFICACION VALIDA";

        return salida;
    }

    /** Indica si el identificador del detalle es correcto
     *
     * @param tipo Tipo a comprobar
     * @return Indicador de tipo de identificador valido
     */
    public boolean esValidoTIPOIDEN(String tipo){
        boolean salida=true;
        if (tipo==null || tipo.equals("")){
            salidaClase="EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
            salida=false;
        }
        else{
            // Checked against the current campoESPECIE, as are sex and breed. Set the species
            // before these three; changing the species later does not recheck them.
            if (!tipoidR.existeCodigo(campoESPECIE,tipo)){
                salidaClase="EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
                salida=false;
            }
        }
        if (salida) salidaClase="TIPO DE IDENTIFICACION VALIDO";
        return salida;
    }

    /** Indica si el crotal introducido es correcto
     *
     * @param reid Crotal a comprobar
     * @return Indicador de crotal valido
     */
    public boolean esValidoREIDENTI(String reid){
        boolean salida=true;

        if (reid == null || reid.equals("")){
            salida=true;
        }
        else{
            if (!Formato.crotal(reid)){
                salidaClase="CROTAL REIDENTIFICACION NO TIENE FORMATO VALIDO";
                salida=false;
            }
        }

        if (salida) salidaClase="CROTAL REIDENTIFICACION VALIDO";

        return salida;
    }
    
    /** Indica si el identificador electronico introducido es correcto
     *
     * @param idElectro Identificador a comprobar
     * @return Indicador de identificador valido
     * @throws sica.bd.SicaBDException
     * @throws java.lang.Exception
     */
    public boolean esValidoIDELECTRONICO(String idElectro) throws SicaBDException,Exception{
        boolean salida=true;
        if (salida) salidaClase="CODIGO ELECTRONICO VALIDO";
        return salida;
    }

    /** Indica si el sexo del detalle es correcto
     *
     * @param sexo Sexo a comprobar
     * @return Indicador de sexo valido
     */
    public boolean esValidoSEXO(String sexo){
        boolean salida=true;
        if (sexo==null || sexo.equals("")){
            salidaClase="EL SEXO NO PUEDE SER NULO";
            salida=false;
        }
        else{
            if (!sexoR.existeCodigo(campoESPECIE,sexo)){
                salidaClase="EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
                salida=false;
            }
        }
        if (salida) salidaClase="SEXO VALIDO";
        return salida;
    }

    /** Indica si la raza del detalle es correcta
     *
     * @param raza Raza a comprobar
     * @return Indicador de raza valida
     */
    public boolean esValidoRAZA(String raza){
        boolean salida=true;
        if (raza==null || raza.equals("")){
            salidaClase="LA RAZA NO PUEDE SER NULO";
            salida=false;
        }
        else{
            if (!razaR.existeCodigo(campoESPECIE,raza)){
                salidaClase="LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
                salida=false;
            }
        }
        if (salida) salidaClase="RAZA VALIDA";
        return salida;
    }

    /** Indica si la fecha de nacimiento del detalle es correcta
     *
     * @param naci Fecha de nacimiento a comprobar
     * @return Indicador de fecha correcta
     */
    public boolean esValidoNACI(String naci){
        boolean salida=true;
        // "01." is treated like an empty date. Formato.fecha decides the accepted format; the
        // message names mm.yyyy and mmyyyy.
        if (naci==null || naci.equals("") || naci.equals("01.")){
            salida=false;
            salidaClase="LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
        }
        else if (!Formato.fecha(naci)){
            salida=false;
            salidaClase="FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
        }
        if (salida) salidaClase="FECHA VALIDA";
        return salida;
    }

    /** Indica si el pais de nacimiento introducido es correcto
     *
     * @param pais Pais a comprobar
     * @return Indicador de pais valido
     */
    public boolean esValidoPAISNACI(String pais){
        boolean salida=true;
        if (pais==null || pais.equals("")){
            salidaClase="DEBE INTRODUCIR EL PAIS DE NACIMIENTO";
            salida=false;
        }
        else{
            if (!lugarNaci.existeCodigo(pais)){
                salidaClase="EL PAIS DE NACIMIENTO NO EXISTE";
                salida=false;
            }
        }
        if (salida) salidaClase="PAIS DE NACIMIENTO VALIDO";
        return salida;
    }

    /** Indica si la operacion de nacimiento esta bien indicada
     *
     * @param enaci Indicador de nacimiento a comprobar
     * @return Indicador de informacion de nacimiento correcta
     */
    public boolean esValidoENACI(String enaci){
        boolean salida=true;
        // Only "S" or "N" are accepted; the sin-bolo and duplicate flags follow the same rule.
        if (enaci==null || enaci.equals("") || (!enaci.equals("S") && !enaci.equals("N"))){
            salidaClase="DEBE INDICAR SI NACIO EN LA EXPLOTACION";
            salida=false;
        }
        if (salida) salidaClase="INDICADOR DE NACIMIENTO VALIDO";
        return salida;
    }

    /** Indica si la operacion de bolo esta bien indicada
     *
     * @param sb Indicador de bolo de detalle
     * @return Indicador de sin bolo correcto
     */
    public boolean esValidoSINBOLO(String sb){
        boolean salida=true;
        if (sb==null || sb.equals("") || (!sb.equals("S") && !sb.equals("N"))){
            salidaClase="DEBE INDICAR SI LA ID. ES SIN BOLO";
            salida=false;
        }
        if (salida) salidaClase="INDICADOR DE SIN BOLO VALIDO";
        return salida;
    }

    /** Indica si solicita duplicado de bolo
     *
     * @param sb Indicador de duplicado de bolo
     * @return Indicador de duplicado de bolo correcto
     */
    public boolean esValidoDUPBOLO(String sb){
        boolean salida=true;
        if (sb==null || sb.equals("") || (!sb.equals("S") && !sb.equals("N"))){
            salidaClase="DEBE INDICAR SI SOLICITA DUPLICADO BOLO";
            salida=false;
        }
        if (salida) salidaClase="INDICADOR DUPLICADO BOLO VALIDO";
        return salida;
    }

    /** Indica si solicita duplicado de crotal electronico
     *
     * @param sb Indicador de duplicado de crotal electronico
     * @return Indicador de duplicado de crotal electronico correcto
     */
    public boolean esValidoDUPCROTALELEC(String sb){
        boolean salida=true;
        if (sb==null || sb.equals("") || (!sb.equals("S") && !sb.equals("N"))){
            salidaClase="DEBE INDICAR SI SOLICITA DUPLICADO CROTAL ELECT.";
            salida=false;
        }
        if (salida) salidaClase="INDICADOR DUPLICADO CROTAL ELEC. VALIDO";
        return salida;
    }

    /** Indica si solicita duplicado de crotal
     *
     * @param sb Indicador de duplicado de crotal
     * @return Indicador de duplicado de crotal correcto
     */
    public boolean esValidoDUPCROTAL(String sb){
        boolean salida=true;
        if (sb==null || sb.equals("") || (!sb.equals("S") && !sb.equals("N"))){
            salidaClase="DEBE INDICAR SI SOLICITA DUPLICADO CROTAL";
            salida=false;
        }
        if (salida) salidaClase="INDICADOR DUPLICADO CROTAL VALIDO";
        return salida;
    }

    /** Indica si la operacion de recrotalado es obligatoria
     *
     * @param re Indicador de recrotalado de detalle
     * @return Indicador de operacion de recrotalado correcta
     */
    public boolean esValidoRECROTALADO(String re){
        boolean salida=true;
        // Any non-empty value is accepted here, unlike the S/N flags.
        if (re==null || re.equals("")){
            salidaClase="RECROTALADO ES OBLIGATORIO";
            salida=false;
        }
        if (salida) salidaClase="INDICADOR DE RECROTALADO VALIDO";
        return salida;
    }
    
    /** Obtiene la ultima salida de la clase de proceso
     *
     * @return Salida del proceso ejecutado
     */
    public String getSalidaClase(){
        return salidaClase;
    }

    /**
     * Only marks the detail; nothing is written until grabarBD.
     */
    public void borrar(){
        borrado=true;
    }

    /**
     * Persists the pending change chosen by getAccion. Index entries, the detail row and the
     * parent header are written as separate steps. If the outcome is not correct, it throws code
     * 11 with the last message, and modificado stays set so the caller can retry.
     */
    public void grabarBD() throws SicaBDException{
        boolean correcto=false;
        String accion=getAccion();
        if (!accion.equals("")){
            WriterBD wr=new WriterBD(origenBD);
            File faux;
            
            // Restricts the writer to the block file that holds the row, passing only its file
            // name. With an empty bloqueOrigen, as before an insert, no block filter is set.
            if (!bloqueOrigen.equals("")){
                Vector ve=new Vector();
                ve.add(new File(bloqueOrigen).getName());
                wr.setFiltroBloques(ve);
            }

            wr.addValores("a",campoNUM);
            wr.addValores("b",campoESPECIE);
            wr.addValores("c",campoIDENTI);
            wr.addValores("d",campoIDELECTRONICO);
            wr.addValores("e",campoTIPOIDEN);
            wr.addValores("f",campoREIDENTI);
            wr.addValores("g",campoSEXO);
            wr.addValores("h",campoRAZA);
            wr.addValores("i",campoNACI);
            wr.addValores("l",campoPAISNACI);
            wr.addValores("m",campoENACI);
            wr.addValores("x",campoSINBOLO);
            wr.addValores("j",campoRECROTALADO);
            wr.addValores("x1",campoDUPBOLO);
            wr.addValores("x2",campoDUPCROTALELEC);
            wr.addValores("x3",campoDUPCROTAL);
            // Every write also stamps the application version taken from Contexto.
            wr.addValores("z",Contexto.getVersionAplic());

            // Update and delete match the row by detail number.
            wr.addFiltro("a",campoNUM);
            
            // When the identifier changed after loading, the index entry for the old identifier is
            // deleted first, so the old and new identifiers never both point at this detail. This
            // runs before the action-specific writes, whatever the action.
            if (indiceUK1!=null){
                if (indiceUK1_BD!=null && !indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI())){
                    indiceUK1_BD.borrar();
                    indiceUK1_BD.grabarBD();
                }
            }
            
            if (accion.equals("A")){                
                faux=new File(bloqueOrigen);
                if (indiceUK1!=null){
                    indiceUK1.setBLOQUE(faux.getName());
                    indiceUK1.grabarBD();
                }
                // The update counts as successful only if exactly one row changed.
                correcto=wr.update()==1;
                salidaClase="REGISTRO ACTUALIZADO CORRECTAMENTE";
            }
            else if(accion.equals("B")){
                // Deletion removes the PK and UK1 index entries before the row itself. When
                // exactly one row went, the parent's TOTANI drops by one, e.g. "12" to "11", and
                // the parent is saved. A non-numeric TOTANI raises code 7.
                if (indicePK==null) indicePK=new IdSitDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);
                indicePK.borrar();
                indicePK.grabarBD();
                if (indiceUK1!=null){
                    indiceUK1.borrar();
                    indiceUK1.grabarBD();
                }
                correcto=wr.delete()==1;
                if (correcto){
                    try{
                        padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())-1));
                    }
                    catch(Exception ex){
                        SicaBDException sex=new SicaBDException("IDSITCAB",7,"BORRADO "+padre.getTOTANI());
                        throw sex;
                    }
                    correcto=padre.grabarBD();
                }
                if (correcto) salidaClase="REGISTRO BORRADO CORRECTAMENTE";
            }
            else if (accion.equals("I")){
                // insert returns the path of the block that received the row; an empty path counts
                // as failure.
                bloqueOrigen=wr.insert();
                correcto=!bloqueOrigen.equals("");
                if (!correcto) throw new SicaBDException("IDSITDET",11,"NO SE HA PODIDO CREAR EL REGISTRO");
                salidaClase="REGISTRO CREADO CORRECTAMENTE";
                // The parent's NUMDETMAX becomes this number, so the next new detail gets it plus
                // one. TOTANI grows by one, e.g. "11" to "12", and a non-numeric TOTANI raises
                // code 7.
                padre.setNUMDETMAX(campoNUM); //Nuevo detalle maximo
                try{
                    padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())+1));
                }
                catch(Exception ex){
                    SicaBDException sex=new SicaBDException("IDSITCAB",7,"INSERCION "+padre.getTOTANI());
                    throw sex;
                }
                correcto=padre.grabarBD();

                // Index entries are written only after the parent was saved. They point at the new
                // block's file name so later lookups find the row.
                if (correcto){
                    faux=new File(bloqueOrigen);
                    if (indicePK==null) indicePK=new IdSitDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);
                    indicePK.setBLOQUE(faux.getName());
                    indicePK.grabarBD();
                    if (indiceUK1!=null){
                        indiceUK1.setBLOQUE(faux.getName());
                        indiceUK1.grabarBD();
                    }
                }
            }
        }
        else{
            // Nothing pending counts as success.
            salidaClase="NO SE HAN REALIZADO CAMBIOS";
            correcto=true;
        }

        // After a successful save the stored identifier becomes the current one, so the next save
        // compares against it. After a delete, origen becomes 1 while borrado stays set, so
        // getAccion returns "" and further saves write nothing.
        if (correcto){
            modificado=false;
            indiceUK1_BD=indiceUK1;
            if (borrado)  origen=1;
            else          origen=2;
        }
        else{
            SicaBDException ex=new SicaBDException("IDSITDET",11,salidaClase);
            throw ex;
        }
    }

    /** Obtiene el origen del dato
     *
     * @return indicador de donde se ha originado el registro de BD 1-Nuevo 2-Existente BD
     */
    public int getOrigen(){
        return origen;
    }
    
    public static String getVersion(){ return "$Revision$"; }
    
    /**
     * The PK index decides whether the detail exists; if it does, the reader is limited to the
     * block the index names. campoNUM is set here but is replaced when the detail turns out to be
     * new.
     */
    private void buscaBloquePorPK(String explotacion, String actuacion, String num, ReaderBD rb) throws SicaBDException, Exception{
        rb.addFiltro("a",num);
        rb.setFiltroSAR(true);
        campoNUM=num;

        indicePK=new IdSitDetPKBD(explotacion,actuacion,num);
        if (indicePK.getOrigen()==1) origen=1;
        else{
            origen=2;
            Vector ve=new Vector();
            ve.add(indicePK.getBLOQUE());
            rb.setFiltroBloques(ve);
        }
    }

    /**
     * Same lookup by identifier. indiceUK1 and indiceUK1_BD share one object, so the loaded
     * identifier is remembered for the change check in grabarBD.
     */
    private void buscaBloquePorUK1(String explotacion, String actuacion, String identi, ReaderBD rb) throws SicaBDException, Exception{
        rb.addFiltro("c",identi);
        campoIDENTI=identi;

        indiceUK1_BD=new IdSitDetUK1BD(explotacion,actuacion,identi);
        indiceUK1=indiceUK1_BD;
        if (indiceUK1_BD.getOrigen()==1) origen=1;
        else{
            origen=2;
            Vector ve=new Vector();
            ve.add(indiceUK1.getBLOQUE());
            rb.setFiltroBloques(ve);
        }
    }
    
    /**
     * Maps state to the action: deleted and stored gives "B", changed and stored "A", changed and
     * new "I", anything else "". Deletion outranks changes, and deleting a detail never saved
     * writes nothing.
     */
    public String getAccion(){
        String salida="";
        
        if (borrado){
            if (origen==2) salida="B"; //Baja
            else salida=""; //No se ha realizado nada
        }
        else if (modificado){
            if (origen==2) salida="A"; //Actualizacion
            else salida="I"; //Insercion
        }
        else salida=""; //no se ha hecho nada
        return salida;
    }
}
