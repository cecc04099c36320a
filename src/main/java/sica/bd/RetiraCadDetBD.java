/*
 * Loads, edits and saves one detail row under a parent header object. The row is kept in block
 * files and reached through two indexes, one keyed by detail number and one by identification. The
 * constructor finds the row by number or by identification, then either fills the fields from the
 * stored row or prepares a new row numbered one past the header's highest detail. Setters check
 * each value against the catalogue readers taken from Validadores, leave the outcome text in
 * salidaClase and mark the object modified. grabarBD then inserts, updates or deletes the row as
 * getAccion decides, rewrites the index entries and updates the header's detail maximum and animal
 * total. The species must be set before type, sex, category, race or disease are checked, because
 * those checks look codes up for the current species.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.RetiraCadDet;
import sica.bd.dic.RetiraCadDetPK;

public class RetiraCadDetBD {
    /**
     * Table description used for both the read and every write, built from the header's REGA and
     * ACTUACION values.
     */
    private RetiraCadDet origenBD=null;
    private RetiraCadCabBD padre=null;
    private TCRiiaespecieReader espe;
    private TCLugarReader lugarNaci;
    /**
     * Number index entry: loaded by a lookup by number, checked for a clash when a new number is
     * chosen, and rewritten on insert or delete.
     */
    private RetiraCadDetPKBD indicePK = null;
    /**
     * indiceUK1 is the identification entry the current identification should have, and
     * indiceUK1_BD is the entry as last read or saved. grabarBD compares their identifications,
     * deletes the stored entry when they differ, and after a successful save makes both the same.
     */
    private RetiraCadDetUK1BD indiceUK1 = null;
    private RetiraCadDetUK1BD indiceUK1_BD = null;

    /**
     * Path of the block file the row was read from or inserted into. It is empty for a row not yet
     * stored, and then writes are not limited to one block.
     */
    private String bloqueOrigen="";
    private String campoNUM="";
    private String campoESPECIE="";
    private String campoIDENTI="";
	private String campoIDELECTRONICO="";
    private String campoTIPOIDEN="";
    private TCTipoIDReader tipoidR;
    private String campoSECUN="";
    private String campoSEXO="";
    private TCSexoReader sexoR;
    private String campoCATEGORIA="";
    private TCCategoriaSanReader categoriaR;
    private String campoRAZA="";
    private TCRazaReader razaR;
    private String campoENFERMEDAD="";
    private TCEnfespSanReader enfermedadR;
    private String campoNACI="";
    private String campoREGA="";
    /**
     * Tattoo flag, "S" or "N". A new row keeps "N", so its identification must pass the crotal
     * format until the flag is set to "S".
     */
    private String campoTATUAJE = "N";
    
    /**
     * 1 means no stored row and 2 means the row is stored; -1 holds only until a lookup runs.
     * Together with modificado and borrado it picks the action in getAccion.
     */
    private int origen=-1;
    private boolean modificado=false;
    private boolean borrado=false;
    /**
     * Text of the last lookup, validation or save outcome, read through getSalidaClase; each
     * validator overwrites it.
     */
    private String salidaClase="BUSCANDO DATOS EN RECADDET";
    /**
     * Only a new detail or the one holding the header's highest number may be deleted; borrar
     * ignores the request otherwise.
     */
    private boolean borrable=false;

    
    /**
     * Number takes priority over identification: with a non-empty num the row is sought by number
     * even if identi is also given, and with neither an exception is thrown before any read. The
     * stored row is read only when the chosen index found an entry.
     */
    public RetiraCadDetBD(RetiraCadCabBD padre,Validadores va,
    		                  String num,String identi) throws SicaBDException,Exception{
        Hashtable tablaDatos=null;
        Vector datos;
        ReaderBD rbd;
        this.padre=padre;
        espe=va.getEspecie();
		tipoidR = va.getTipo();
		sexoR = va.getSexo();
		categoriaR = va.getCategoria();
		razaR = va.getRaza();
        enfermedadR = va.getEnfermedad();
        origenBD = new RetiraCadDet(padre.getREGA(),padre.getACTUACION());
        rbd = new ReaderBD(origenBD);
        // Column keys are requested in this order; the row read back holds the block path at index
        // 0 and then these columns at indexes 1 to 13, in the same order grabarBD writes them.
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
        rbd.addCampos("n");
        rbd.addCampos("p");
        if(!(num==null||num.equals(""))){
            buscaBloquePorPK(padre.getREGA(),padre.getACTUACION(),num,rbd);
        }else if(!(identi==null||identi.equals(""))){
            buscaBloquePorUK1(padre.getREGA(),padre.getACTUACION(),identi,rbd);
        }else{
            SicaBDException ex=
                new SicaBDException("RECADDET",1);
            throw ex;
        }
        // The reader runs only when an index entry was found; otherwise tablaDatos stays null and
        // a new row is prepared.
        if(origen==2){
            tablaDatos=rbd.recuperaDatos();
        }
        // New row: its number is the header's highest detail number plus one, e.g. NUMDETMAX "7"
        // gives campoNUM "8", and a non-numeric maximum raises error 5. A number index entry
        // already holding that number raises error 4 rather than reuse the number.
        if(tablaDatos==null){
            salidaClase="NO HAY REGISTRO ASOCIADO EN IDCABDET";
            origen=1;
            try{
                campoNUM=String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX())+1);
            }catch(Exception ex){
                SicaBDException sex=
                    new SicaBDException("RECADDET",5,this.padre.getNUMDETMAX());
                throw sex;
            }
            // A row not yet stored is always deletable. Once it is marked deleted, getAccion
            // returns no action for it, even if fields were changed.
            borrable=true;
            indicePK = new RetiraCadDetPKBD(padre.getREGA(),
                                            padre.getACTUACION(),campoNUM);
            if(indicePK.getOrigen()==2){
                SicaBDException ex=
                    new SicaBDException("RECADDET",4,"YA EXISTE DETALLE "+campoNUM);
                throw ex;
            }
        }else{
            // Rows come back under the empty-Vector key. A null here means no matching row was
            // read, and it is handled as a new row exactly like the branch above.
            datos=(Vector)tablaDatos.get(new Vector());
            if(datos==null){
                salidaClase="NO HAY REGISTRO ASOCIADO EN RECADDET";
                origen=1;
                try{
                    campoNUM=String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX())+1);
                }catch(Exception ex){
                    SicaBDException sex=
                        new SicaBDException("RECADDET",5,this.padre.getNUMDETMAX());
                    throw sex;
                }
                borrable=true;
                indicePK = new RetiraCadDetPKBD(padre.getREGA(),
                                                padre.getACTUACION(),campoNUM);
                if(indicePK.getOrigen()==2){
                    SicaBDException ex=
                        new SicaBDException("RECADDET",4,"YA EXISTE DETALLE "+campoNUM);
                    throw ex;
                }
            }else{
                // More than one matching row raises error 4 with the requested number.
                if(datos.size()>1){
                    SicaBDException ex=
                        new SicaBDException("RECADDET",4,num);
                    throw ex;
                }
                salidaClase="EXISTE REGISTRO ASOCIADO EN RECADDET";
                datos=(Vector)datos.get(0);
                origen=2;
                bloqueOrigen=(String)datos.get(0);
                // An empty stored number falls back to the number requested.
                if(((String)datos.get(1)).equals("")){
                    campoNUM=num;
                }else{
                    campoNUM=(String)datos.get(1);
                }
                // Deletable only when this is the highest detail, e.g. detail "8" with NUMDETMAX
                // "8"; deleting it lets grabarBD lower the maximum to an earlier detail.
                if(campoNUM.equals(this.padre.getNUMDETMAX())){
                    borrable=true;
                }else{
                    borrable=false;
                } 
                campoESPECIE=(String)datos.get(2);
                campoIDENTI=(String)datos.get(3);
	  				campoIDELECTRONICO=(String)datos.get(4);
	   				campoTIPOIDEN=(String)datos.get(5);
        			campoSECUN=(String)datos.get(6);
        			campoSEXO=(String)datos.get(7);
        			campoCATEGORIA=(String)datos.get(8);
				        campoRAZA=(String)datos.get(9);
        			campoENFERMEDAD=(String)datos.get(10);
        			campoNACI=(String)datos.get(11);
        			campoREGA=(String)datos.get(12);
        			campoTATUAJE=(String)datos.get(13);
        			// After a lookup by number, the identification entry is loaded here so that a
        			// later change of identification can delete it; after a lookup by
        			// identification, indiceUK1 is already set.
        			if(indiceUK1==null&&
        					campoIDENTI!=null&&
        					!campoIDENTI.equals("")){
                        indiceUK1_BD = 
                            new RetiraCadDetUK1BD(padre.getREGA(),
        	     								          padre.getACTUACION(),
        	     								          campoIDENTI);
        						indiceUK1 = indiceUK1_BD;
        			}
            }
        }
    }
    
    public String getNUM(){
        return campoNUM;
    }
    
    public String getESPECIE(){
        return campoESPECIE;
    }
    
    public String getIDENTI(){
        return campoIDENTI;
    }

    public String getIDELECTRONICO(){
        return campoIDELECTRONICO;
    }
    
    public String getTIPOIDE(){
        return campoTIPOIDEN;
    }

    public String getSECUN(){
        return campoSECUN;
    }
    
    public String getSEXO(){
        return campoSEXO;
    }
    
    public String getCATEGORIA(){
        return campoCATEGORIA;
    }
    
    public String getRAZA(){
        return campoRAZA;
    }
    
    public String getNACI(){
        return campoNACI;
    }
    
    public String getENFERMEDAD(){
        return campoENFERMEDAD;
    }
    
    public String getREGA(){
        return campoREGA;
    }
    
    public String getTATUAJE(){
    	return campoTATUAJE;
    }
    
    /**
     * Setters share one pattern. An unchanged value returns true with no validation and leaves
     * modificado alone. A different value is stored only if its validator accepts it; on false the
     * field is untouched and the reason is in salidaClase.
     */
    public boolean setESPECIE(String especie){
        if(!campoESPECIE.equals(especie)){
            if(esValidoESPECIE(especie)){
                campoESPECIE=especie;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    /**
     * Validating a changed identification also replaces or clears the pending identification
     * entry, so this call affects the index work of the next grabarBD.
     */
    public boolean setIDENTI(String identi) throws SicaBDException,Exception{
       if(!campoIDENTI.equals(identi)){
            if(esValidoIDENTI(identi)){
                campoIDENTI=identi;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }

    /**
     * esValidoIDELECTRONICO accepts every value, so any different value is stored and marks the
     * row modified.
     */
    public boolean setIDELECTRONICO(String idElectro) throws SicaBDException,Exception{
        if(!campoIDELECTRONICO.equals(idElectro)){
            if(esValidoIDELECTRONICO(idElectro)){
                campoIDELECTRONICO=idElectro;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }

    public boolean setTIPOIDEN(String tipo){
        if(!campoTIPOIDEN.equals(tipo)){
            if(esValidoTIPOIDEN(tipo)){
                campoTIPOIDEN=tipo;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    public boolean setSECUN(String secun) throws SicaBDException,Exception{
        if(!campoSECUN.equals(secun)){
            if(esValidoSECUN(secun)){
                campoSECUN=secun;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    public boolean setSEXO(String sexo){
        if(!campoSEXO.equals(sexo)){
            if(esValidoSEXO(sexo)){
                campoSEXO=sexo;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    /**
     * Unlike most setters, passing an unchanged empty category returns false, so a row read with
     * no category cannot be confirmed as it is.
     */
    public boolean setCATEGORIA(String ca){
        if(!campoCATEGORIA.equals(ca)){
            if(esValidoCATEGORIA(ca)){
                campoCATEGORIA=ca;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else if(ca==null||ca.equals("")){
                salidaClase="LA CATEGORIA NO PUEDE SER NULA";
                return false;
        }else{
            return true;
        }
    }
    
    public boolean setRAZA(String raza){
        if(!campoRAZA.equals(raza)){
            if(esValidoRAZA(raza)){
                campoRAZA=raza;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    public boolean setNACI(String naci){
        if(!campoNACI.equals(naci)){
            if(esValidoNACI(naci)){
                campoNACI=naci;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    /**
     * An empty disease list is refused both as a change and as a repeat of the stored value; other
     * refusals keep the validator's message.
     */
    public boolean setENFERMEDAD(String en){
        if(!campoENFERMEDAD.equals(en)){
            if(esValidoENFERMEDAD(en)){
                campoENFERMEDAD=en;
                modificado=true;
                return true;
            }else if(en==null||en.equals("")){
                salidaClase="DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
                return false;
            }else{
                return false;
            }
        }else if(en==null||en.equals("")){
            salidaClase="DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
            return false;
        }else {
            return true;
        }
    }
    
    /**
     * The stored code is upper-cased, so a lowercase form of the stored code counts as a change
     * and is validated and marked modified again. Empty input returns false even when it equals
     * the stored value.
     */
    public boolean setREGA(String rega){
        if(!campoREGA.equals(rega)){
            if(esValidoREGA(rega)){
                campoREGA=rega.toUpperCase();
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else if(rega==null||rega.equals("")){
            salidaClase="LA EXPLOTACION DE ORIGEN NO PUEDE SER NULA";
            return false;
        }else{
            return true;
        }
    }

    public boolean setTATUAJE(String tatuaje){
        if(!campoTATUAJE.equals(tatuaje)){
            if(esValidoTATUAJE(tatuaje)){
            	campoTATUAJE = tatuaje;
                modificado=true;
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }

    /**
     * The species must exist for the header's family. The other catalogue validators use
     * campoESPECIE instead, so they check against the species already set.
     */
    public boolean esValidoESPECIE(String especie){
        boolean salida = true;
        if(especie==null||especie.equals("")){
            salida=false;
            salidaClase="LA ESPECIE NO PUEDE SER NULA";
        }else if(!espe.existeCodigo(padre.getFAMILIA(),especie)){
            salidaClase="LA ESPECIE INTRODUCIDA NO EXISTE";
            salida = false;
        }
        if(salida){
            salidaClase="ESPECIE VALIDA";
        }
        return salida;
    }
    
    /**
     * With the tattoo flag "S" any identification passes the format step; otherwise Formato.crotal
     * must accept it. An accepted empty identification calls borrar on the current identification
     * entry, if there is one, and grabarBD later saves that entry.
     */
    public boolean esValidoIDENTI(String identi) throws SicaBDException,Exception{
        boolean salida = true;
        if(getTATUAJE().equals("S")||Formato.crotal(identi)){
        	if(identi.equals("")){
        		if(indiceUK1!=null)
        			indiceUK1.borrar();
        	}else{
        		// Validation replaces the pending UK1 entry. An identification already in the
        		// index belongs to another detail and is rejected, which puts the previous entry back.
        		RetiraCadDetUK1BD indicePrevio = indiceUK1;
        		indiceUK1 = new RetiraCadDetUK1BD(padre.getREGA(),
        		                        padre.getACTUACION(),
        		                        identi); 
        		if(indiceUK1.getOrigen()==2){
        			indiceUK1=indicePrevio;
        			salida = false;
        			salidaClase="IDENTIFICACION ASOCIADA A OTRO DETALLE";
        		}
        }
        }else{
	    	salida = false;
	        salidaClase="IDENTIFICACION NO TIENE FORMATO ADECUADO";
        }
        if(salida){
	        salidaClase = "IDENTIFICACION VALIDA";
	    }
        return salida;        
    }
    
    /**
     * Accepted codes depend on the current species: the same type code may pass or fail after
     * setESPECIE changes it.
     */
    public boolean esValidoTIPOIDEN(String tipo){
			boolean salida = true;
			if(tipo==null||tipo.equals("")){
				salida = false;
				salidaClase="EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
			}else if(!tipoidR.existeCodigo(campoESPECIE,tipo)){
				salidaClase="EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
				salida = false;
			}
			if(salida){
				salidaClase="TIPO DE IDENTIFICACION VALIDO";
			}
			return salida;
    }
    
    /**
     * The secondary identification is optional: null or empty passes, and anything else must
     * satisfy the crotal format.
     */
    public boolean esValidoSECUN(String secun){
        boolean salida = true;
        if(secun==null||secun.equals("")){
            salida = true;
        }else{
            if(!Formato.crotal(secun)){
                salidaClase="CROTAL SECUNDARIO NO TIENE FORMATO VALIDO";
                salida = false;
            }
        }  
        if(salida){
        		salidaClase="CROTAL SECUNDARIO VALIDO";
        }
        return salida;
    }
    
    /**
     * Every value, including null, is accepted; the method only records the success message.
     */
    public boolean esValidoIDELECTRONICO(String idElectro)
					throws SicaBDException,Exception{
					boolean salida = true;
          if(salida){
            salidaClase="CODIGO ELECTRONICO VALIDO";
          }
            return salida;
    }

    public boolean esValidoSEXO(String sexo){
        boolean salida = true;
        if(sexo==null||sexo.equals("")){
            salida = false;
            salidaClase="EL SEXO NO PUEDE SER NULO";
        }else if(!sexoR.existeCodigo(campoESPECIE,sexo)){
            salidaClase="EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
            salida = false;
        }
        if(salida){
            salidaClase="SEXO VALIDO";
        }
        return salida;
    }
    
    public boolean esValidoCATEGORIA(String ca){
        boolean salida = true;
        if(ca==null||ca.equals("")){
            salida = false;
            salidaClase="LA CATEGORIA NO PUEDE SER NULA";
        }else if(!categoriaR.existeCodigo(campoESPECIE,ca)){
            salidaClase="LA CATEGORIA NO ES VALIDA PARA LA ESPECIE DADA";
            salida = false;
        }
        if(salida){
            salidaClase="CATEGORIA VALIDA";
        }
        return salida;
    }
    
    public boolean esValidoRAZA(String raza){
        boolean salida = true;
        if(raza==null||raza.equals("")){
            salida = false;
            salidaClase="LA RAZA NO PUEDE SER NULO";
        }else if(!razaR.existeCodigo(campoESPECIE,raza)){
            salidaClase="LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
            salida = false;
        }
        if(salida){
            salidaClase="RAZA VALIDA";
        }
        return salida;
    }
    
    public boolean esValidoNACI(String naci){
    	boolean salida = true;
        // "01." is refused like an empty value; otherwise Formato.fecha decides, and the message
        // quotes the two accepted layouts.
        if(naci==null||naci.equals("")||naci.equals("01.")){
            salida = false;
            salidaClase="LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
        }else if(!Formato.fecha(naci)){
            salida=false;
            salidaClase="FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy \u00f3 mmyyyy)";
        }
        if(salida){
            salidaClase="FECHA VALIDA";
        }
        return salida;
    }
    
    /**
     * The value may hold several disease codes joined by "#", e.g. "A#B" is checked as A and then
     * B. The first code missing for the current species stops the loop and fails the whole list,
     * and a null split result passes.
     */
    public boolean esValidoENFERMEDAD(String en){
        boolean salida = true;
        Vector ve;
        if(en==null||en.equals("")){
            salida = false;
            salidaClase="DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
        }else{
            ve=Utilidades.cadenaToVector(en,"#");
            if(ve!=null){
                for(int j=0;j<ve.size();j++){
                    if(!enfermedadR.existeCodigo(campoESPECIE,(String)ve.get(j))){
                        salida = false;
                        salidaClase="ENFERMEDAD NO VALIDA";
                        break;
                    }
                }
            }
        }
                
        if(salida){
            salidaClase = "ENEFERMEDAD(ES) VALIDA(S)";
        }
        return salida;
    }
    
    /**
     * Empty input fails; otherwise the upper-cased code must pass Formato.rega, matching the
     * upper-cased form setREGA stores.
     */
    public boolean esValidoREGA(String rega){
        boolean salida = true;
        
        if(rega==null||rega.equals("")){
            salida = false;
            salidaClase="DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
        }else if(!Formato.rega(rega.toUpperCase())){
            salida = false;
            salidaClase="EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
        }
        
        if(salida){
            salidaClase = "EXPLOTACION VALIDA";
        }
        return salida;
    
    
    }
    
    /**
     * Only the exact strings "S" and "N" are accepted; lowercase or any other value fails.
     */
    public boolean esValidoTATUAJE(String tatuaje){
    	boolean salida = true;
    	if(tatuaje==null||tatuaje.equals("")||(!tatuaje.equals("S")&&!tatuaje.equals("N"))){
    			salidaClase="DEBE INDICAR SI ES TATUAJE";
    			salida = false;
    	}
    	if(salida){
    		salidaClase="INDICADOR DE TATUAJE VALIDO";
    	}
    	return salida;
    }
    
    public String getSalidaClase(){
        return salidaClase;
    }
    
    /**
     * Only marks the detail, and nothing is written until grabarBD. A detail that is not deletable
     * ignores the call with no message.
     */
    public void borrar(){
        if(borrable){
            borrado=true;
        }
    }
    
    /**
     * Writes the change named by getAccion; with no action it only sets a message and succeeds. On
     * success the object becomes unmodified, and origen becomes 1 after a delete and 2 otherwise.
     * Any failure raises error 11 carrying the last message.
     */
    public void grabarBD() throws SicaBDException{
        boolean correcto=false;
        String accion=getAccion();
        String aux;
        File faux;
        if(!accion.equals("")){    
            WriterBD wr = new WriterBD(origenBD);
            // A stored row is written only inside its own block file, matched by file name.
            if(!bloqueOrigen.equals("")){
                Vector ve = new Vector();
                ve.add(new File(bloqueOrigen).getName());
                wr.setFiltroBloques(ve);
            }
            // Every column is set, and "z" also gets the application version. The filter on column
            // a makes update and delete target this detail's number.
            wr.addValores("a",campoNUM);
            wr.addValores("b",campoESPECIE);
            wr.addValores("c",campoIDENTI);
						wr.addValores("d",campoIDELECTRONICO);
						wr.addValores("e",campoTIPOIDEN);
            wr.addValores("f",campoSECUN);
            wr.addValores("g",campoSEXO);
            wr.addValores("h",campoCATEGORIA);
            wr.addValores("i",campoRAZA);
            wr.addValores("l",campoENFERMEDAD);
            wr.addValores("m",campoNACI);
            wr.addValores("n",campoREGA);
            wr.addValores("p",campoTATUAJE);
            wr.addValores("z",Contexto.getVersionAplic());
            wr.addFiltro("a",campoNUM);
            // When the identification changed since the last read or save, the stored
            // identification entry is deleted before the new one is written.
            if(indiceUK1!=null&&
               indiceUK1_BD!=null&&
               !indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI())){
                   indiceUK1_BD.borrar();
                   indiceUK1_BD.grabarBD();
            }
            // Update: the identification entry gets the row's block name before it is saved, and
            // success needs exactly one updated row.
            if(accion.equals("A")){
                faux=new File(bloqueOrigen);
								if(indiceUK1!=null){
									indiceUK1.setBLOQUE(faux.getName());
									indiceUK1.grabarBD();
								}
                correcto = (wr.update()==1);
                salidaClase="REGISTRO ACTUALIZADO CORRECTAMENTE";
            }else if(accion.equals("B")){
                // A row found by identification has no number entry loaded yet, so the entry is
                // opened here by number before it is deleted.
                if(indicePK==null){
                    indicePK = new RetiraCadDetPKBD(padre.getREGA(),
                                                    padre.getACTUACION(),
                                                    campoNUM);
                }
								indicePK.borrar();
								indicePK.grabarBD();
								if(indiceUK1!=null){
									indiceUK1.borrar();
									indiceUK1.grabarBD();
								}
                correcto = (wr.delete()==1);
                if(correcto){
                    try{
                        padre.setNUMDETMAX(String.valueOf(
                            ultimoDetalle(Integer.parseInt(campoNUM))));
                    }catch(Exception ex){
                        SicaBDException sex=
                            new SicaBDException("RECADCAB",6,"BORRADO "+campoNUM);                
                        throw sex;                    
                    }
                    try{
                        padre.setTOTANI(String.valueOf(
                            Integer.parseInt(padre.getTOTANI())-1));
                    }catch(Exception ex){
                        SicaBDException sex=
                            new SicaBDException("RECADCAB",7,"BORRADO "+padre.getTOTANI());                
                        throw sex;                    
                    }
                    // The delete counts as successful only if the header is also saved.
                    correcto = padre.grabarBD();
                }
                if(correcto){
                    salidaClase="REGISTRO BORRADO CORRECTAMENTE";
                }
            }else if(accion.equals("I")){
                aux=wr.insert();
                bloqueOrigen=aux;
                correcto = (!aux.equals(""));
                salidaClase="REGISTRO CREADO CORRECTAMENTE";
                if(correcto){
                try{
                    padre.setNUMDETMAX(campoNUM);
                    try{
                        padre.setTOTANI(String.valueOf(
                            Integer.parseInt(padre.getTOTANI())+1));
                    }catch(Exception ex){
                        SicaBDException sex=
                            new SicaBDException("RECADCAB",7,"INSERCION "+padre.getTOTANI());                
                        throw sex;                    
                    }
                    correcto = padre.grabarBD();
                }catch(SicaBDException ex){
                    throw ex;
                }catch(Exception ex){
                    SicaBDException sex=
                        new SicaBDException("RECADCAB",6,"INSERCION "+campoNUM);                
                    throw sex;
 
                }
                }
                if(correcto){
                    faux=new File(bloqueOrigen);
                    if(indicePK==null){
                        indicePK = new RetiraCadDetPKBD(padre.getREGA(),
                                                padre.getACTUACION(),
                                                campoNUM);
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
            salidaClase = "NO SE HAN REALIZADO CAMBIOS";
            correcto = true;
        }
				// Making indiceUK1_BD the same as indiceUK1 lets the next save treat the current
				// identification as the stored one.
				if(correcto){
					modificado = false;
					indiceUK1_BD = indiceUK1;
					if(borrado){
						origen=1;
				  }else{
						origen=2;
					}
				}else{
					SicaBDException ex = 	new SicaBDException("RECADDET",11,salidaClase);
        	throw ex;
				}
    }
  
    public int getOrigen(){
        return origen;
    }
    
    public static String getVersion(){
        return"$Revision$";    
    }
    /**
     * Number lookup: filters the reader on column a and switches on setFiltroSAR, which the
     * identification lookup does not do. When the number index has an entry, the read is limited
     * to that entry's block and origen becomes 2; otherwise origen becomes 1.
     */
    private void buscaBloquePorPK(String explotacion,String actuacion,String num,
                                            ReaderBD rb)
        throws SicaBDException,Exception{
        Vector ve;
        rb.addFiltro("a",num);
        rb.setFiltroSAR(true);
        campoNUM=num;
        indicePK = new RetiraCadDetPKBD(explotacion,actuacion,num);
        if(indicePK.getOrigen()==1){
            origen=1;
        }else{
            origen=2;
            ve = new Vector();
            ve.add(indicePK.getBLOQUE());
            rb.setFiltroBloques(ve);
        }
    }
    
    /**
     * Identification lookup: filters on column c and loads the identification entry as both the
     * stored and the pending entry. When the entry is found, the read is limited to its block.
     */
    private void buscaBloquePorUK1(String explotacion,
                                 String actuacion,
                                 String identi,
                                 ReaderBD rb)
        throws SicaBDException,Exception{
        Vector ve;
        rb.addFiltro("c",identi);
        campoIDENTI=identi;
        indiceUK1_BD=new RetiraCadDetUK1BD(explotacion,
        																		actuacion,
        																		identi);
        indiceUK1=indiceUK1_BD;
        if(indiceUK1_BD.getOrigen()==1){
            origen=1;
        }else{
            origen=2;
            ve = new Vector();
            ve.add(indiceUK1.getBLOQUE());
            rb.setFiltroBloques(ve);
        }
    }
   
    /**
     * Maps state to an action code. Deleted and stored gives "B", modified and stored gives "A",
     * modified and not stored gives "I". Anything else, including a deleted row that was never
     * stored, gives "" and nothing is written.
     */
    public  String getAccion(){
        String salida = "";
        if(borrado){
            if(origen==2){
                salida="B";
            }else{
                salida="";
            }
        }else{
            if(modificado){
                if(origen==2){
                    salida="A";
                }else{
                    salida="I";
                }
            }else{
                salida = "";
            }
        }
        return salida;
    }
    
    public boolean esBorrable(){
        return borrable;
    }
 /**
  * Devuelve el ultimo numero de detalle insertado
  * @param detalleBorrado<br>
  * Numero de detalle borrado del cual hay que buscar el n-1
  * @return 
  * Ultimo numero de detalle 
  * @throws SicaBDException
  * Error plataforma
  */   
  	private String ultimoDetalle(int detalleBorrado) throws SicaBDException{	
    	// The previous number is checked in the number index first, e.g. deleting 8 returns "7" if
    	// detail 7 has an entry. Otherwise the maximum of column a is taken over the number index
    	// built for the header's REGA and ACTUACION, and "0" is used when nothing is found. Any
    	// failure becomes error 6 with the header's table name.
    	try{
				RetiraCadDetPKBD detalleRetiradaCadPK=new RetiraCadDetPKBD(padre.getREGA(),padre.getACTUACION(),
                                                    String.valueOf(detalleBorrado-1));
				String salida;
				if (detalleRetiradaCadPK.getOrigen()==2)
					salida=String.valueOf(detalleBorrado-1);
				else{
					RetiraCadDetPK origenBD = new  RetiraCadDetPK(padre.getREGA(),padre.getACTUACION());
					MaxBD rbd = new MaxBD(origenBD);
					rbd.setCampoMaximo("a");
					Hashtable datos=rbd.recuperaDatos();
					if (datos!=null)
						{
						salida= (String)datos.get(new Vector());
						if (salida==null)
							salida="0";
						}
					else
						salida="0";
					}
			return salida;
    		}
    	catch (Exception ex){
      	SicaBDException sex=
        new SicaBDException("RECADCAB",6,"BORRADO "+campoNUM);                
      	throw sex;
    	}
  	}	
}
