/*
 * Loads, edits and saves one detail row of the IdEquDet store, scoped by the header object's REGA
 * and ACTUACION and identified either by its detail number or by its identification. The
 * constructor finds the row through the primary-key index or the identification index, reads it
 * from the block file that index names, and copies its columns into string fields; when nothing is
 * found it prepares a new row numbered after the header's NUMDETMAX. Each setter runs the matching
 * esValido check, which writes its verdict to salidaClase, and marks the object modified; borrar
 * only flags deletion. grabarBD turns origen, modificado and borrado into an insert, update or
 * delete through WriterBD, keeps both index entries and the header's counters in step, and then
 * resets the state or throws.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Validadores;
import sica.bd.dic.IdEquDet;

/**
 * Each instance holds one detail in memory; nothing reaches storage until grabarBD runs.
 */
public class IdEquDetBD{

//Datos
private IdEquDet origenBD=null;

//Controlador de validadores
private Validadores va;

/**
 * The header this detail belongs to. Its REGA and ACTUACION scope every lookup, FAMILIA limits the
 * species, and NUMDETMAX numbers new details. grabarBD updates its NUMDETMAX and TOTANI and saves
 * it.
 */
private IdEquCabBD padre = null;

//PK del detalle
private IdEquDetPKBD indicePK = null;
//UK para comprobacion de la identificacion
private IdEquDetUK1BD indiceUK1 = null;
//Copia de la UK para estado inicial
private IdEquDetUK1BD indiceUK1_BD = null;

//Datos de resultado de select
private String bloqueOrigen="";

//Campos

private String campoNUM="";

/**
 * Most code-list validators (identification type, reading system, sex, coat, breed, reliability,
 * orientation, aptitude) check their code against this stored species, so the species has to be
 * set before them.
 */
private String campoESPECIE="";
private String campoIDENTI="";
private String campoRAZA="";
private String campoFIABILIDAD="";
private String campoSEXO="";
/**
 * This is the only field with a non-empty default. On a new record, setCASTRADO("N") returns true
 * at once and does not mark the record modified.
 */
private String campoCASTRADO="N";
private String campoCAPA="";
private String campoPAISNACI="";
private String campoENACI="";
private String campoFNACI="";
private String campoTIPOIDEN="";
private String campoSISTEMAIDEN="";
private String campoIDELECTRONICO="";
private String campoIDALTERNATIVO="";

/**
 * Holder data. It is validated and saved like the other columns; nothing in this class ties it to
 * another store.
 */
private String campoTITDNI="";
private String campoTITFINI="";
private String campoTITNOMBRE="";
private String campoTITDIRECC="";
private String campoTITPROV="";
/**
 * esValidoTITMUN checks the municipality against the province already stored here, so setTITPROV
 * has to run first.
 */
private String campoTITMUN="";
private String campoTITCP="";

private String campoORIENTACION="";
private String campoNOMBRENACI="";
private String campoNOMBRECOMER="";
private String campoAPTITUD="";
private String campoFSUSPENSION="";
private String campoSUSTITUTIVO="";

//Control
//1 Nuevo, 2 existente
private int origen=-1;

//Modificado desde la carga
private boolean modificado=false;
/**
 * Set only by borrar. getAccion checks it before modificado, so a flagged record is never inserted
 * or updated.
 */
private boolean borrado=false;

//Salida de las validaciones
private String salidaClase="BUSCANDO DATOS EN IDEQUDET";

/**
 * The detail number takes precedence over the identification whenever both are given. The search
 * helper sets origen and, when an index entry exists, limits the reader to that entry's block.
 * With neither key usable, IDEQUDET 1 is thrown before anything is read.
 */
public IdEquDetBD(IdEquCabBD padre,Validadores va,String num,String identi)throws SicaBDException,Exception{
    Hashtable tablaDatos;
    Vector datos;
    
    this.padre=padre;
    
    tablaDatos=null;
    this.va=va;
    
    origenBD = new IdEquDet(padre.getREGA(),padre.getACTUACION());

    ReaderBD rbd = new ReaderBD(origenBD);
        
    // These column codes match the ones grabarBD writes. Their order matters, because the row
    // values are read back by position: position 0 is the block and positions 1 to 28 follow the
    // order of these calls.
    rbd.addCampos("a");
    rbd.addCampos("b");
    rbd.addCampos("c");
    rbd.addCampos("d");
    rbd.addCampos("e");
    rbd.addCampos("f");
    rbd.addCampos("g");
    rbd.addCampos("h");
    rbd.addCampos("i");
    rbd.addCampos("j");
    rbd.addCampos("k");
    rbd.addCampos("l");
    rbd.addCampos("m");
    rbd.addCampos("n");
    rbd.addCampos("o");
    rbd.addCampos("t0");
    rbd.addCampos("t1");
    rbd.addCampos("t2");
    rbd.addCampos("t3");
    rbd.addCampos("t4");
    rbd.addCampos("t5");
    rbd.addCampos("t6");
    
    // Positions 23 to 28 of each row: orientation, birth name, trade name, aptitude, suspension
    // date and substitute-document flag.
    rbd.addCampos("q");
    rbd.addCampos("r");
    rbd.addCampos("s");
    rbd.addCampos("u");
    rbd.addCampos("v");
    rbd.addCampos("v1");
    
    if(num!=null && !num.equals("")){
        buscaBloquePorPK(padre.getREGA(),padre.getACTUACION(),num,rbd);
    }else if(identi!=null && !identi.equals("") && Formato.crotal(identi)){
        buscaBloquePorUK1(padre.getREGA(),padre.getACTUACION(),identi,rbd);
    }else{//Sin numero de detalle ni identificacion valida
        SicaBDException ex =new SicaBDException("IDEQUDET",1);
        throw ex;
    }

    // Data is read only when an index entry pointed to a block. When origen is 1, tablaDatos stays
    // null and the new-record branch below runs.
    if(origen==2)
        tablaDatos=rbd.recuperaDatos();

    if(tablaDatos==null){
        //se trata de un nuevo registro, comprobar secuencial
        salidaClase="NO HAY REGISTRO ASOCIADO EN IDCABDET";
        origen=1;
        try{
        // A new record always takes the parent's highest detail number plus one, even when a
        // different number was requested. For example, NUMDETMAX "7" gives "8". A NUMDETMAX that
        // is empty or not numeric raises IDEQUDET 5.
        campoNUM=String.valueOf(Integer.parseInt(padre.getNUMDETMAX())+1);
        }catch(Exception exc){throw new SicaBDException("IDEQUDET",5,padre.getNUMDETMAX());}
        //comprobar que indicePK no existe aqui,para no chocar con PK
        indicePK=new IdEquDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);
        // Origen 2 on the freshly built PK entry means a detail with the computed number is
        // already registered. Creation stops with IDEQUDET 4 so that detail is not overwritten.
        if(indicePK.getOrigen()==2) {
            SicaBDException ex=new SicaBDException("IDEQUDET",4,"YA EXISTE DETALLE "+campoNUM);
            throw ex;
        }
       
    }else{
        
        // The rows are read from the entry stored under an empty Vector key. Vector.equals
        // compares contents, so a new empty Vector finds that entry.
        datos=(Vector) tablaDatos.get(new Vector());
        
        // An index entry existed, but its block held no row matching the filter. The record is
        // then numbered as new in the same way as above, but here a non-numeric NUMDETMAX surfaces
        // as the parse exception and not as IDEQUDET 5.
        if(datos==null){
            //se trata de un nuevo registro
            salidaClase="NO HAY REGISTRO ASOCIADO EN IDCABDET";
            origen=1;
            //No existe la PK, crear con el siguiente secuencial
            
            campoNUM=String.valueOf(Integer.parseInt(padre.getNUMDETMAX())+1);
            indicePK=new IdEquDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);
            if(indicePK.getOrigen()==2){
                SicaBDException ex=new SicaBDException("IDEQUDET",4,"YA EXISTE DETALLE "+campoNUM);
                throw ex;
            }
            
        }else{
            //Comprobar que solamente es un registro, si no lanzar error
            if(datos.size()>1){
                // More than one matching row means the key is not unique. IDEQUDET 4 is raised
                // with the requested number, which is null or empty when the lookup was by
                // identification.
                SicaBDException ex =new SicaBDException("IDEQUDET",4,num);
                throw ex;
            }else{
            //El registro existe correctamente, proceder a mostrar datos guardados
                salidaClase="EXISTE REGISTRO ASOCIADO EN IDEQUDET";
                // Each row is itself a Vector of column strings, in the positions described at the
                // addCampos calls.
                datos=(Vector)datos.get(0);

                origen=2;

                // The block path is kept so grabarBD can limit its writes to this block and point
                // the indexes at its file name.
                bloqueOrigen=(String)datos.get(0);
                // An empty stored number falls back to the number that was requested.
                if(((String)datos.get(1)).equals(""))
                    campoNUM=num;
                else
                    campoNUM=(String)datos.get(1);

                campoESPECIE=(String)datos.get(2);
                campoIDENTI=(String)datos.get(3);
                campoRAZA=(String)datos.get(4);
                campoFIABILIDAD=(String)datos.get(5);
                campoSEXO=(String)datos.get(6);
                campoCASTRADO=(String)datos.get(7);
                campoCAPA=(String)datos.get(8);
                campoPAISNACI=(String)datos.get(9);
                campoENACI=(String)datos.get(10);
                campoFNACI=(String)datos.get(11);
                campoTIPOIDEN=(String)datos.get(12);
                campoSISTEMAIDEN=(String)datos.get(13);
                campoIDELECTRONICO=(String)datos.get(14);
                campoIDALTERNATIVO=(String)datos.get(15);
                campoTITDNI=(String)datos.get(16);
                campoTITFINI=(String)datos.get(17);
                campoTITNOMBRE=(String)datos.get(18);
                campoTITDIRECC=(String)datos.get(19);
                campoTITPROV=(String)datos.get(20);
                campoTITMUN=(String)datos.get(21);
                campoTITCP=(String)datos.get(22);
                campoORIENTACION=(String)datos.get(23);
                campoNOMBRENACI=(String)datos.get(24);
                campoNOMBRECOMER=(String)datos.get(25);
                campoAPTITUD=(String)datos.get(26);
                campoFSUSPENSION=(String)datos.get(27);
                campoSUSTITUTIVO=(String)datos.get(28);
                
                // After a lookup by number, this builds the snapshot of the identification entry
                // from the stored identification, so grabarBD can detect a later change. After a
                // lookup by identification the snapshot already exists and this is skipped. An
                // empty stored identification leaves both references null.
                if(indiceUK1_BD==null && !campoIDENTI.equals("")){
                    indiceUK1_BD=new IdEquDetUK1BD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
                    // Both references point at one object until esValidoIDENTI replaces indiceUK1
                    // with a new entry.
                    indiceUK1=indiceUK1_BD;
                }
                
            }
        }
    }
}

/**
 * These getters return the stored strings as they are: "" for columns never set or loaded empty,
 * and "N" for CASTRADO on a new record.
 */
public String getNUM(){return campoNUM;}
public String getESPECIE(){return campoESPECIE;}
public String getIDENTI(){return campoIDENTI;}
public String getRAZA(){return campoRAZA;}
public String getFIABLIDAD(){return campoFIABILIDAD;}
public String getSEXO(){return campoSEXO;}
public String getCASTRADO(){return campoCASTRADO;}
public String getCAPA(){return campoCAPA;}
public String getPAISNACI(){return campoPAISNACI;}
public String getENACI(){return campoENACI;}
public String getFNACI(){return campoFNACI;}
public String getTIPOIDEN(){return campoTIPOIDEN;}
public String getSISTEMAIDEN(){return campoSISTEMAIDEN;}
public String getIDELECTRONICO(){return campoIDELECTRONICO;}
public String getIDALTERNATIVO(){return campoIDALTERNATIVO;}

public String getTITDNI(){return campoTITDNI;}
public String getTITFINI(){return campoTITFINI;}
public String getTITNOMBRE(){return campoTITNOMBRE;}
public String getTITDIRECC(){return campoTITDIRECC;}
public String getTITPROV(){return campoTITPROV;}
public String getTITMUN(){return campoTITMUN;}
public String getTITCP(){return campoTITCP;}

public String getORIENTACION(){return campoORIENTACION;}
public String getNOMBRENACI(){return campoNOMBRENACI;}
public String getNOMBRECOMER(){return campoNOMBRECOMER;}
public String getAPTITUD(){return campoAPTITUD;}
public String getFSUSPENSION(){return campoFSUSPENSION;}
public String getSUSTITUTIVO(){return campoSUSTITUTIVO;}

/**
 * Every setter below follows this pattern. A non-empty value equal to the current one returns true
 * without validation and leaves modificado alone. Any other value, including "", goes through the
 * validator and is stored only if it passes. A null argument throws NullPointerException at
 * length().
 */
public boolean setESPECIE(String especie){
    if(especie.length()!=0 && campoESPECIE.equals(especie))
        return true;
    else{
        if(esValidoESPECIE(especie)){
            campoESPECIE=especie;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

/**
 * Validation can replace indiceUK1 with a new index entry. Passing the unchanged identification
 * returns true before any index lookup, so the record's own entry is never reported as a clash.
 */
public boolean setIDENTI(String identi)throws SicaBDException,Exception{
    if(identi.length()!=0 && campoIDENTI.equals(identi))
        return true;
    else{
        if(esValidoIDENTI(identi)){
            campoIDENTI=identi;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setRAZA(String raza){
    if(raza.length()!=0 && campoRAZA.equals(raza))
        return true;
    else{
        if(esValidoRAZA(raza)){
            campoRAZA=raza;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setFIABILIDAD(String fia){
    if(fia.length()!=0 && campoFIABILIDAD.equals(fia))
        return true;
    else{
        if(esValidoFIABILIDAD(fia)){
            campoFIABILIDAD=fia;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setSEXO(String sexo){
    if(sexo.length()!=0 && campoSEXO.equals(sexo))
        return true;
    else{
        if(esValidoSEXO(sexo)){
            campoSEXO=sexo;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

/**
 * For example, on a new record (default "N"), setCASTRADO("S") validates, stores "S" and marks the
 * record modified.
 */
public boolean setCASTRADO(String cas){
    if(cas.length()!=0 && campoCASTRADO.equals(cas))
        return true;
    else{
        if(esValidoCASTRADO(cas)){
            campoCASTRADO=cas;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setCAPA(String ca){
    if(ca.length()!=0 && campoCAPA.equals(ca))
        return true;
    else{
        if(esValidoCAPA(ca)){
            campoCAPA=ca;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setPAISNACI(String pais){
    if(pais.length()!=0 && campoPAISNACI.equals(pais))
        return true;
    else{
        if(esValidoPAISNACI(pais)){
            campoPAISNACI=pais;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setENACI(String enaci){
    if(enaci.length()!=0 && campoENACI.equals(enaci))
        return true;
    else{
        if(esValidoENACI(enaci)){
            campoENACI=enaci;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setFNACI(String naci){
    if(naci.length()!=0 && campoFNACI.equals(naci))
        return true;
    else{
        if(esValidoFNACI(naci)){
            campoFNACI=naci;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setTIPOIDEN(String tipo){
    if(tipo.length()!=0 && campoTIPOIDEN.equals(tipo))
        return true;
    else{
        if(esValidoTIPOIDEN(tipo)){
            campoTIPOIDEN=tipo;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setSISTEMAIDEN(String sis){
    if(sis.length()!=0 && campoSISTEMAIDEN.equals(sis))
        return true;
    else{
        if(esValidoSISTEMAIDEN(sis)){
            campoSISTEMAIDEN=sis;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

/**
 * Any non-empty code is accepted, so only "" (rejected) or an unchanged value (short-circuited)
 * avoid a change.
 */
public boolean setIDELECTRONICO(String idElectro) throws SicaBDException,Exception{
    if(idElectro.length()!=0 && campoIDELECTRONICO.equals(idElectro))
        return true;
    else{
        if(esValidoIDELECTRONICO(idElectro)){
            campoIDELECTRONICO=idElectro;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

/**
 * esValidoIDALTERNATIVO accepts everything. setIDALTERNATIVO("") therefore stores "" and marks the
 * record modified, even when the field was already empty.
 */
public boolean setIDALTERNATIVO(String idAlt){
    if(idAlt.length()!=0 && campoIDALTERNATIVO.equals(idAlt))
        return true;
    else{
        if(esValidoIDALTERNATIVO(idAlt)){
            campoIDALTERNATIVO=idAlt;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setTITDNI(String nif){
    if(nif.length()!=0 && campoTITDNI.equals(nif))
        return true;
    else{
        if(esValidoTITDNI(nif)){
            campoTITDNI=nif;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setTITFINI(String fecha){
    if(fecha.length()!=0 && campoTITFINI.equals(fecha))
        return true;
    else{
        if(esValidoTITFINI(fecha)){
            campoTITFINI=fecha;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setTITNOMBRE(String nom){
    if(nom.length()!=0 && campoTITNOMBRE.equals(nom))
        return true;
    else{
        if(esValidoTITNOMBRE(nom)){
            campoTITNOMBRE=nom;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

public boolean setTITDIRECC(String dir){
    if(dir.length()!=0 && campoTITDIRECC.equals(dir))
        return true;
    else{
        if(esValidoTITDIRECC(dir)){
            campoTITDIRECC=dir;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setTITPROV(String pro){
    if(pro.length()!=0 && campoTITPROV.equals(pro))
        return true;
    else{
        if(esValidoTITPROV(pro)){
            campoTITPROV=pro;
            modificado=true;
            return true;
        }else{
            return false;
        }
    }
}

/**
 * The municipality is checked against campoTITPROV as it stands, so setTITPROV has to come first.
 */
public boolean setTITMUN(String mu){
    if(mu.length()!=0 && campoTITMUN.equals(mu))
        return true;
    else{
        if(esValidoTITMUN(mu)){
            campoTITMUN=mu;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setTITCP(String cp){
    if(cp.length()!=0 && campoTITCP.equals(cp))
        return true;
    else{
        if(esValidoTITCP(cp)){
            campoTITCP=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setORIENTACION(String cp){
    if(cp.length()!=0 && campoORIENTACION.equals(cp))
        return true;
    else{
        if(esValidoORIENTACION(cp)){
            campoORIENTACION=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setNOMBRENACI(String cp){
    if(cp.length()!=0 && campoNOMBRENACI.equals(cp))
        return true;
    else{
        if(esValidoNOMBRENACI(cp)){
            campoNOMBRENACI=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setNOMBRECOMER(String cp){
    if(cp.length()!=0 && campoNOMBRECOMER.equals(cp))
        return true;
    else{
        if(esValidoNOMBRECOMER(cp)){
            campoNOMBRECOMER=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setAPTITUD(String cp){
    if(cp.length()!=0 && campoAPTITUD.equals(cp))
        return true;
    else{
        if(esValidoAPTITUD(cp)){
            campoAPTITUD=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

public boolean setFSUSPENSION(String cp){
    if(cp.length()!=0 && campoFSUSPENSION.equals(cp))
        return true;
    else{
        if(esValidoFSUSPENSION(cp)){
            campoFSUSPENSION=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

/**
 * Only "S" or "N" pass. For example, "s" fails because the comparison is case-sensitive.
 */
public boolean setSUSTITUTIVO(String cp){
    if(cp.length()!=0 && campoSUSTITUTIVO.equals(cp))
        return true;
    else{
        if(esValidoSUSTITUTIVO(cp)){
            campoSUSTITUTIVO=cp;
            modificado=true;
            return true;
        }else
            return false;
    }
}

/**
 * Like the other esValido methods, this overwrites salidaClase with its verdict, so getSalidaClase
 * reflects only the most recent check. The species must exist for the header's FAMILIA; null and
 * "" both fail.
 */
public boolean esValidoESPECIE(String especie){
    boolean salida=true;
    if(especie!=null && !especie.equals("")){
      if(!va.getEspecie().existeCodigo(padre.getFAMILIA(),especie)){
        salidaClase="LA ESPECIE INTRODUCIDA NO EXISTE";
        salida=false;
      }
    }else{
        salidaClase="LA ESPECIE NO PUEDE SER NULA";
        salida=false;
    }
    if(salida)
        salidaClase="ESPECIE VALIDA";
    return salida;
}

/**
 * The empty branch is only reached if Formato.crotalEquido accepts an empty string, and it marks
 * the current UK entry for deletion. A non-empty value builds a new UK entry; if that entry
 * already exists (origen 2), another detail owns the identification. After a rejection indiceUK1
 * goes back to the record's own entry.
 */
public boolean esValidoIDENTI(String identi)throws SicaBDException,Exception{
    boolean salida=true;
        if(Formato.crotalEquido(identi)){
            if(identi.equals("")){
                //informacion borrada, borrar indice
                if(indiceUK1!=null)
                    indiceUK1.borrar();
            }else{
                //la identificacion no debe estar asociada a otro detalle
                IdEquDetUK1BD indicePrevio=indiceUK1;
                // Building the entry looks it up in the index. Called directly with the record's
                // own identification, this finds the record's own entry and returns false.
                indiceUK1=new IdEquDetUK1BD(padre.getREGA(),padre.getACTUACION(),identi);
                if(indiceUK1.getOrigen()==2){
                    indiceUK1=indicePrevio;
                    salida=false;
                    salidaClase="IDENTIFICACION ASOCIADA A OTRO DETALLE";  
                }
            }
        }else{
            salida=false;
            salidaClase="IDENTIFICACION NO TIENE FORMATO ADECUADO";
        }
        if(salida)
            salidaClase="IDENTIFICACION VALIDA";
    return salida;
}

/**
 * Validated against the stored species. For example, after setESPECIE changes the species, a
 * previously valid type may fail.
 */
public boolean esValidoTIPOIDEN(String tipo){
    boolean salida=true;
    if(tipo!=null && !tipo.equals("")){
      if(!va.getTipo().existeCodigo(campoESPECIE,tipo)){
        salidaClase="EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
        salida=false;
      }
    }else{
        salidaClase="EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
        salida=false;
    }
    if(salida)
        salidaClase="TIPO DE IDENTIFICACION VALIDO";
    return salida;
}

public boolean esValidoSISTEMAIDEN(String sis){
    boolean salida=true;
    if(sis!=null && !sis.equals("")){
      if(!va.getSistemaLectura().existeCodigo(campoESPECIE,sis)){
        salidaClase="EL SISTEMA DE LECTURA DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
        salida=false;
      }
    }else{
        salidaClase="EL SISTEMA DE LECTURA DE IDENTIFICACION NO PUEDE SER NULO";
        salida=false;
    }
    if(salida)
        salidaClase="SISTEMA DE LECTURA DE IDENTIFICACION VALIDO";
    return salida;
}

/**
 * Only presence is checked. Any non-empty string is valid, and null or "" is rejected.
 */
public boolean esValidoIDELECTRONICO(String idElectro)throws SicaBDException,Exception{
    boolean salida=true;
    if(idElectro!=null && idElectro.length()!=0){
        salidaClase="CODIGO ELECTRONICO VALIDO";
    }else{
        salidaClase="CODIGO ELECTRONICO OBLIGATORIO";
        salida=false;
    }
    return salida;
}

/**
 * Always returns true, for null and "" as well.
 */
public boolean esValidoIDALTERNATIVO(String idAlt){
    boolean salida=true;
    
    if(salida)
        salidaClase="CODIGO ALTERNATIVO VALIDO";
    
    return salida;
}

public boolean esValidoSEXO(String sexo){
    boolean salida=true;
    if(sexo!=null && !sexo.equals("")){
      if(!va.getSexo().existeCodigo(campoESPECIE,sexo)){
        salidaClase="EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
        salida=false;
      }
    }else{
        salidaClase="EL SEXO NO PUEDE SER NULO";
        salida=false;
    }
    if(salida)
        salidaClase="SEXO VALIDO";
    return salida;
}

/**
 * Only the exact uppercase values "S" and "N" are accepted.
 */
public boolean esValidoCASTRADO(String cas){
    boolean salida=true;
    if(cas!=null && !cas.equals("")){
        if(!(cas.equals("S") || cas.equals("N"))){
            salidaClase="SE DEBE INDICAR SI EL ANIMAL HA SIDO CASTRADO O NO (S/N)";
            salida=false;
        }
    }else{
        salidaClase="SE DEBE INDICAR SI EL ANIMAL HA SIDO CASTRADO";
        salida=false;
    }
    if(salida)
        salidaClase="INDICADOR DE CASTRADO VALIDO";
    return salida;
}

/**
 * The coat code must exist for the stored species.
 */
public boolean esValidoCAPA(String ca){
    boolean salida=true;
    if(ca!=null && !ca.equals("")){
      if(!va.getCapa().existeCodigo(campoESPECIE,ca)){
        salidaClase="LA CAPA NO ES VALIDA";
        salida=false;
      }
    }else{
        salidaClase="LA CAPA NO PUEDE SER NULA";
        salida=false;
    }
    if(salida)
        salidaClase="CAPA VALIDA";
    return salida;
}

/**
 * The province is checked against a single code list, with no species involved.
 */
public boolean esValidoTITPROV(String pro){
    boolean salida=true;
    if(pro!=null && !pro.equals("")){
      if(!va.getProvincia().existeCodigo(pro)){
        salidaClase="LA PROVINCIA NO ES VALIDA";
        salida=false;
      }
    }else{
        salidaClase="LA PROVINCIA NO PUEDE SER NULA";
        salida=false;
    }
    if(salida)
        salidaClase="PROVINCIA VALIDA";
    return salida;
}

/**
 * Uses campoTITPROV, not a province being validated at the same time. For example, calling
 * setTITPROV("X") and then setTITMUN checks the municipality under "X".
 */
public boolean esValidoTITMUN(String mun){
    boolean salida=true;
    if(mun!=null && !mun.equals("")){
      if(!va.getMunicipio().existeCodigo(campoTITPROV,mun)){
        salidaClase="EL MUNICIPIO NO ES VALIDO";
        salida=false;
      }
    }else{
        salidaClase="EL MUNICIPIO NO PUEDE SER NULO";
        salida=false;
    }
    if(salida)
        salidaClase="MUNICIPIO VALIDO";
    return salida;
}

/**
 * The breed must exist for the stored species.
 */
public boolean esValidoRAZA(String raza){
    boolean salida=true;
    if(raza!=null && !raza.equals("")){
      if(!va.getRaza().existeCodigo(campoESPECIE,raza)){
        salidaClase="LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
        salida=false;
      }
    }else{
        salidaClase="LA RAZA NO PUEDE SER NULA";
        salida=false;
    }
    if(salida)
        salidaClase="RAZA VALIDA";
    return salida;
}

/**
 * The reliability code must exist for the stored species.
 */
public boolean esValidoFIABILIDAD(String fi){
    boolean salida=true;
    if(fi!=null && !fi.equals("")){
      if(!va.getFiabilidad().existeCodigo(campoESPECIE,fi)){
        salidaClase="LA FIABILIDAD NO ES VALIDA PARA LA ESPECIE DADA";
        salida=false;
      }
    }else{
        salidaClase="LA FIABILIDAD NO PUEDE SER NULA";
        salida=false;
    }
    if(salida)
        salidaClase="FIABILIDAD VALIDA";
    return salida;
}

/**
 * Formato.fecha decides what counts as a valid date. The message names the two forms, dd.mm.yyyy
 * and ddmmyyyy.
 */
public boolean esValidoFNACI(String fecha){
    boolean salida=true;
    if(fecha!=null && !fecha.equals("")){
        if(!Formato.fecha(fecha)){
            salida=false;
            salidaClase="FECHA NACIMIENTO: FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
        }
    }else{
        salida=false;
        salidaClase="DEBE INTRODUCIRSE UNA FECHA DE NACIMIENTO";
    }
    if(salida)
        salidaClase="FECHA NACIMIENTO VALIDA";
    return salida;
}

/**
 * Same rule as the birth date: required, and it must pass Formato.fecha.
 */
public boolean esValidoTITFINI(String fecha){
    boolean salida=true;
    if(fecha!=null && !fecha.equals("")){
        if(!Formato.fecha(fecha)){
            salida=false;
            salidaClase="FECHA TITULARIDAD: FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
        }
    }else{
        salida=false;
        salidaClase="DEBE INTRODUCIRSE UNA FECHA DE TITULARIDAD";
    }
    if(salida)
        salidaClase="FECHA TITULARIDAD VALIDA";
    return salida;
}

/**
 * The country is checked against one list with no species involved. Null and "" fail.
 */
public boolean esValidoPAISNACI(String pais){
    boolean salida=true;
    if(pais!=null && !pais.equals("")){
        if(!va.getPais().existeCodigo(pais)){
            salidaClase="EL PAIS DE NACIMIENTO NO EXISTE";
            salida=false;
        }
    }else{
        salidaClase="DEBE INTRODUCIR EL PAIS DE NACIMIENTO";
        salida=false;
    }
    if(salida)
        salidaClase="PAIS DE NACIMIENTO VALIDO";
    return salida;
}

/**
 * Only presence is checked; any non-empty value is accepted.
 */
public boolean esValidoENACI(String enaci){
    boolean salida=true;
    if(enaci==null || enaci.equals("")){
        salidaClase="DEBE INDICAR LA EXPLOTACION DE NACIMIENTO";
        salida=false;
    }
    if(salida)
        salidaClase="EXPLOTACION DE NACIMIENTO VALIDA";
    return salida;
}

/**
 * Formato.NIFCIF decides whether the holder's tax id is well formed. Null and "" fail.
 */
public boolean esValidoTITDNI(String tit){
    boolean salida=true;
    if(tit!=null && !tit.equals("")){
        if(!Formato.NIFCIF(tit)){
            salida=false;
            salidaClase="NIF DE TITULAR NO VALIDO";
        }
    }else{
        salida=false;
        salidaClase="DEBE INTRODUCIRSE NIF DE TITULAR";
    }
    if(salida)
        salidaClase="NIF TITULAR VALIDO";
    return salida;
}

/**
 * Unlike the null-tolerant validators above, this one and the next four call length() directly, so
 * a null argument throws NullPointerException.
 */
public boolean esValidoTITNOMBRE(String nom){
    if(nom.length()==0){
        salidaClase="NOMBRE TITULAR OBLIGATORIO";
        return false;
    }else{
        salidaClase="NOMBRE TITULAR VALIDO";
        return true;
    }    
}

public boolean esValidoTITDIRECC(String dir){
    if(dir.length()==0){
        salidaClase="DIRECCIÓN TITULAR OBLIGATORIO";
        return false;
    }else{
        salidaClase="DIRECCIÓN TITULAR VALIDO";
        return true;
    }    
}

/**
 * Any non-empty postal code is accepted; its format is not checked.
 */
public boolean esValidoTITCP(String dir){
    if(dir.length()==0){
        salidaClase="COD. POSTAL TITULAR OBLIGATORIO";
        return false;
    }else{
        salidaClase="COD. POSTAL TITULAR VALIDO";
        return true;
    }    
}

public boolean esValidoNOMBRENACI(String nom){
    if(nom.length()==0){
        salidaClase="NOMBRE NACIMIENTO OBLIGATORIO";
        return false;
    }else{
        salidaClase="NOMBRE NACIMIENTO VALIDO";
        return true;
    }
}

/**
 * Required. After the empty check, only "S" or "N" pass.
 */
public boolean esValidoSUSTITUTIVO(String sus) {
    if(sus.length()==0){
        salidaClase="DOCUMENTO SUSTITUTIVO OBLIGATORIO";
        return false;
    }else{
        if(sus.equals("S") || sus.equals("N")){
            salidaClase="DOCUMENTO SUSTITUTIVO VALIDO";
            return true;
        }else{
            salidaClase="SE DEBE INDICAR DOCUMENTO SUSTITUTIVO (S/N)";
            return false;
        }
    }
}

/**
 * Accepts every value, "" included.
 */
public boolean esValidoNOMBRECOMER(String nom){
    salidaClase="NOMBRE COMERCIAL VALIDAS";
    return true;
}

/**
 * Optional: null and "" are valid, and only a non-empty value must pass Formato.fecha.
 */
public boolean esValidoFSUSPENSION(String fecha){
    boolean salida=true;
    if(fecha!=null && !fecha.equals("")){
        if(!Formato.fecha(fecha)){
            salida=false;
            salidaClase="FECHA SUSPENSIÓN: FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
        }
    }
    if(salida)
        salidaClase="FECHA SUSPENCION VALIDA";
    return salida;
}

/**
 * The orientation must exist for the stored species; null and "" fail.
 */
public boolean esValidoORIENTACION(String or){
    boolean salida=true;
    if(or!=null && !or.equals("")){
        if(!va.getOrientacion().existeCodigo(campoESPECIE,or)){
            salidaClase="LA ORIENTACIÓN NO ES VALIDA";
            salida=false;
        }
    }else{
        salidaClase="LA ORIENTACIÓN NO PUEDE SER NULO";
        salida=false;
    }
    if(salida)
        salidaClase="ORIENTACIÓN VALIDA";
    return salida;
}

/**
 * The aptitude must exist for the stored species; null and "" fail.
 */
public boolean esValidoAPTITUD(String apt){
    boolean salida=true;
    if(apt!=null && !apt.equals("")){
        if(!va.getAptitud().existeCodigo(campoESPECIE,apt)){
            salidaClase="LA APTITUD NO ES VALIDA PARA LA ESPECIE DADA";
            salida=false;
        }
    }else{
        salidaClase="LA APTITUD NO PUEDE SER NULA";
        salida=false;
    }
    if(salida)
        salidaClase="APTITUD VALIDA";
    return salida;
}

/**
 * Returns the message left by the most recent validation, lookup or save.
 */
public String getSalidaClase(){return salidaClase;}

/**
 * Only flags the record. For a record never saved (origen 1), getAccion then yields "" and
 * grabarBD writes nothing.
 */
public void borrar(){borrado=true;}
    
/**
 * Writes the pending change, chosen by getAccion, and keeps the indexes and the header in step.
 * Success resets modificado and origen; any failure ends in a SicaBDException. The index files and
 * the header are written as separate steps, so an exception part-way leaves the earlier writes in
 * place.
 */
public void grabarBD()throws SicaBDException{
    final String accion;
    boolean correcto=false;
    WriterBD wr;

    accion=getAccion();
    // An empty action skips all writing; the else branch still counts it as success.
    if(!accion.equals("")){
        wr= new WriterBD(origenBD);
        // Loaded records know their block, so the writer is limited to that block's file name. New
        // records have no block yet, and the writer chooses one on insert.
        if(!bloqueOrigen.equals("")){
            Vector ve;
            ve=new Vector();
            ve.add(new File(bloqueOrigen).getName());
            wr.setFiltroBloques(ve);
        }
        // The column codes and their order are the same ones the constructor reads.
        wr.addValores("a",campoNUM);

        wr.addValores("b",campoESPECIE);
        wr.addValores("c",campoIDENTI);
        wr.addValores("d",campoRAZA);
        wr.addValores("e",campoFIABILIDAD);
        wr.addValores("f",campoSEXO);
        wr.addValores("g",campoCASTRADO);
        wr.addValores("h",campoCAPA);
        wr.addValores("i",campoPAISNACI);
        wr.addValores("j",campoENACI);
        wr.addValores("k",campoFNACI);
        wr.addValores("l",campoTIPOIDEN);
        wr.addValores("m",campoSISTEMAIDEN);
        wr.addValores("n",campoIDELECTRONICO);
        wr.addValores("o",campoIDALTERNATIVO);
        wr.addValores("t0",campoTITDNI);
        wr.addValores("t1",campoTITFINI);
        wr.addValores("t2",campoTITNOMBRE);
        wr.addValores("t3",campoTITDIRECC);
        wr.addValores("t4",campoTITPROV);
        wr.addValores("t5",campoTITMUN);
        wr.addValores("t6",campoTITCP);
        wr.addValores("q",campoORIENTACION);
        wr.addValores("r",campoNOMBRENACI);
        wr.addValores("s",campoNOMBRECOMER);
        wr.addValores("u",campoAPTITUD);
        wr.addValores("v",campoFSUSPENSION);
        wr.addValores("v1",campoSUSTITUTIVO);
        
        // Column "z" stamps the application version on every write; the constructor does not read
        // it back.
        wr.addValores("z",Contexto.getVersionAplic());

        //Siempre con PK
        wr.addFiltro("a",campoNUM);

        //borrar o actualizar indice
        
        //Comprobar si la UK ha cambiado
        
        if(indiceUK1!=null && indiceUK1_BD!=null && !indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI())){
            // Reached only when the identification changed since the last load or save. For
            // example, when stored "A" is replaced by "B", the "A" entry is deleted here and the
            // "B" entry is written by the action branch below.
            indiceUK1_BD.borrar();
            indiceUK1_BD.grabarBD();
        }
        
        // Update: the identification entry is pointed at this block's file first, then the row is
        // updated.
        if(accion.equals("A")){
            final File faux=new File(bloqueOrigen);

            //Asociamos el indice con el fichero
            if(indiceUK1!=null){
                indiceUK1.setBLOQUE(faux.getName());
                indiceUK1.grabarBD();
            }

            // The update has to affect exactly one row. Any other count leaves correcto false and
            // leads to IDEQUDET 11 at the end.
            correcto=wr.update()==1;
            salidaClase=correcto?"REGISTRO ACTUALIZADO CORRECTAMENTE":"ERROR AL ACTUALIZAR REGISTRO";
        }else if(accion.equals("B")){
            // indicePK is null after a lookup by identification, so it is rebuilt from the detail
            // number before it is deleted.
            if(indicePK==null){
                indicePK=new IdEquDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);
            }

            // Both index entries are removed before the row itself is deleted.
            indicePK.borrar();
            indicePK.grabarBD();

            if(indiceUK1!=null){
                indiceUK1.borrar();
                indiceUK1.grabarBD();
            }
            
            // The delete, like the update, must affect exactly one row.
            correcto=(wr.delete()==1);

            //actualizo el padre
            if(correcto){
                try{
                    // The header's animal count goes down by one, e.g. "12" becomes "11". A
                    // non-numeric count raises IDEQUDET 7 marked as a deletion.
                    padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())-1));
                    
                }catch(Exception ex){
                    final SicaBDException sex=new SicaBDException("IDEQUDET",7,"BORRADO "+padre.getTOTANI());
                    throw sex;
                }
                // The header's save result decides overall success.
                correcto=padre.grabarBD();
            }
                
            if(correcto)
                salidaClase="REGISTRO BORRADO CORRECTAMENTE";
        }else if(accion.equals("I")){
            // insert returns the path of the block it wrote to, or "" on failure. That path
            // becomes bloqueOrigen, so later saves target the same block.
            bloqueOrigen=wr.insert();
            correcto=!bloqueOrigen.equals("");
            salidaClase=correcto?"REGISTRO CREADO CORRECTAMENTE":"ERROR AL CREAR REGISTRO";

            if(correcto){
            // The header's highest number becomes this one, so the next new detail gets one more.
            // For example, inserting "8" sets NUMDETMAX to "8" and the next new detail to "9".
            padre.setNUMDETMAX(campoNUM);
            
            try{
                // The header's animal count goes up by one. A non-numeric count raises IDEQUDET 7
                // marked as an insertion.
                padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())+1));
            }catch(Exception ex){
                final SicaBDException sex=new SicaBDException("IDEQUDET",7,"INSERCION "+padre.getTOTANI());
                throw sex;
            }
            
            correcto=padre.grabarBD();
            }
            
            //Gestion de indices, en caso de error deberia aplicarse rollback a las operaciones previas
                    
            if(correcto){
                // Index entries are written only after the row and the header saved. Both store
                // the block's file name, not the full path.
                final File faux=new File(bloqueOrigen);

                if(indicePK==null){
                    indicePK = new IdEquDetPKBD(padre.getREGA(),padre.getACTUACION(),campoNUM);
                }

                indicePK.setBLOQUE(faux.getName());
                indicePK.grabarBD();

                if(indiceUK1!=null){
                    indiceUK1.setBLOQUE(faux.getName());
                    indiceUK1.grabarBD();
                }
            }
        }
    }else{
        // No pending action is treated as success, so the reset below still runs.
        salidaClase="NO SE HAN REALIZADO CAMBIOS";
        correcto=true;
    }

    if(correcto){
        // On success the identification snapshot is refreshed, so later changes are compared with
        // what was just saved. A deleted record returns to origen 1, which makes a repeat save a
        // no-op. Any other record becomes origen 2, so a second save of an inserted record updates
        // it.
        modificado=false;
        
        //asignacion del estado inicial de la UK
        indiceUK1_BD=indiceUK1;
        
        if(borrado)
            origen=1;
        else
            origen=2;
    }else{
        // modificado and borrado stay as they were, so a retry attempts the same action again.
        final SicaBDException ex=new SicaBDException("IDEQUDET",11,salidaClase);
        throw ex;
    }
}

/**
 * 1 for a record not in storage, 2 for one that was loaded or saved.
 */
public int getOrigen(){
    return origen;
}

/**
 * Static; it returns the string literal exactly as it appears in the source.
 */
public static String getVersion(){
    String salida="$Revision$";
    return salida;
}


  /**
   * Filters the reader on column "a" and checks the PK index for the number. The index alone
   * decides origen: when it has no entry (origen 1) no block is selected, and the constructor
   * never reads. campoNUM takes the requested number, which the new-record branch later replaces.
   */
  private void buscaBloquePorPK(String explotacion,String actuacion,String num,ReaderBD rb)throws SicaBDException,Exception{
    Vector ve;
    
    rb.addFiltro("a",num);
    rb.setFiltroSAR(true);
    campoNUM=num;
    indicePK=new IdEquDetPKBD(explotacion,actuacion,num);
    
    if(indicePK.getOrigen()==1){
        origen=1;
    }else{
        origen=2;
        ve=new Vector();
        ve.add(indicePK.getBLOQUE());
        rb.setFiltroBloques(ve);
    }
  }
  
  /**
   * Filters the reader on column "c", the identification, and stores the identification index
   * entry as both the current entry and its snapshot. Origen comes from that entry, and an
   * existing entry limits the reader to its block.
   */
  private void buscaBloquePorUK1(String explotacion,String actuacion,String identi,ReaderBD rb)throws SicaBDException,Exception{
    Vector ve;
    
    rb.addFiltro("c",identi);
    campoIDENTI=identi;
    indiceUK1_BD=new IdEquDetUK1BD(explotacion,actuacion,identi);
    indiceUK1=indiceUK1_BD;
    if(indiceUK1_BD.getOrigen()==1){
        origen=1;
    }else{
        origen=2;
        ve=new Vector();
        ve.add(indiceUK1.getBLOQUE());
        rb.setFiltroBloques(ve);
    }

  }

    /**
     * The action follows from the flags and origen. Loaded and modified gives "A"; new and
     * modified gives "I"; loaded and flagged for deletion gives "B". A new record flagged for
     * deletion, or an unmodified record, gives "". Deletion is checked first, so a modified record
     * flagged for deletion gives "B" or "".
     */
    public String getAccion(){
        String salida="";

        if(borrado){
          if(origen==2)
            salida="B";
          else
            salida="";
        }else if(modificado){
          if(origen==2)
            salida="A";
          else
            salida="I";
        }else{
            salida="";
        }

        return salida;
    }
}
