/*
 * Loads, edits and saves one genotyping detail row of the GENOTDET schema under the header passed
 * as padre, and keeps three lookup indexes in step with it: one by identi, one by electronic id
 * and one by tube. The constructor finds the row through whichever key is supplied. It sets origen
 * to 2 when an index entry points to a block and the row is read from there, or to 1 when the
 * record exists only in memory. Setters check each change through the esValido methods, which may
 * replace the working index objects, and set modificado; borrar only flags deletion. grabarBD
 * picks the action from getAccion, writes the row, deletes stale index entries, writes new ones
 * and updates the header's TOTANI count. salidaClase holds the message from the last operation.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.GenotDet;

public class GenotDetBD {
	//datos private
	private GenotDet  origenBD       = null;
	private GenotCabBD padre         = null; //tabla origen genotcab
	/**
	 * Each key has two index objects. The working one (indicePK, indiceUK1, indiceUK2) follows
	 * edits, while its _BD twin matches what is stored. grabarBD compares the two to delete stale
	 * entries, then copies the working object into the _BD field after a successful save.
	 */
	private GenotDetPKBD indicePK    = null; //clave primaria detalle
	private GenotDetPKBD indicePK_BD = null; //clave primaria detalle en bd
	private GenotDetUK1BD indiceUK1    = null; //identificador electronico detalle
	private GenotDetUK1BD indiceUK1_BD = null; //identificador electronico detalle en bd
	private GenotDetUK2BD indiceUK2    = null; //tubo detalle
	private GenotDetUK2BD indiceUK2_BD = null; //tubo detalle en bd
	/**
	 * Holds the full block path returned by the reader or by insert; only its file name is passed
	 * to writers and indexes.
	 */
	private String bloqueOrigen = "";   //bloque de donde proviene
	private String campoIDENTI  = "";   //identificación de la oveja
	private String campoIDELECTRONICO  = "";   //identificación eléctronica
	private String campoTUBO    = "";   //tubo para genotipado
	private String campoRAZA    = "";   //raza para genotipado
	private TCRazaGenotReader razaR;    //código raza
	private String campoNACI    = "";   //fecha nacimiento
	private String campoSEXO    = "";   //sexo para genotipado
	private TCSexoGenotReader sexoR;    //código sexo
	/**
	 * Stays -1 only until the constructor finishes, which leaves it at 1 or 2 or throws; grabarBD
	 * and the index classes use the same meaning.
	 */
	private int origen = -1;            //1=nuevo registro,2=registro desde bloque
	private boolean modificado = false;    //poner a true si se hace algún cambio en un campo
	private boolean borrado    = false;    //poner a true si hay que borrar
	/**
	 * Overwritten by every validator and by grabarBD, so it only describes the most recent call.
	 */
	private String salidaClase = "BUSCANDO DATOS EN GENOTDET"; //salida de una función de la clase

	
	public GenotDetBD(GenotCabBD padre,TCSexoGenotReader sexoR,TCRazaGenotReader razaR,String identi,
					String idelectronico,
					String tubo) throws SicaBDException,Exception{
		ReaderBD rbd            = null; 
		Hashtable tablaDatos    = null;
		Vector    datos         = null;
		
		this.padre  = padre;
		this.sexoR  = sexoR;
		this.razaR  = razaR;
		// The detail table is scoped by the header's REGA and ACTUACION, so padre must already be
		// loaded.
		origenBD = new GenotDet(padre.getREGA(),padre.getACTUACION());
		rbd = new ReaderBD(origenBD);
		// Position 0 of each returned row is the block path, and the fields added here fill
		// positions 1 to 6 in this order, as read further down.
		rbd.addCampos(origenBD.IDENTI);
		rbd.addCampos(origenBD.IDELECTRONICO);
		rbd.addCampos(origenBD.TUBO);
		rbd.addCampos(origenBD.RAZA);
		rbd.addCampos(origenBD.NACI);
		rbd.addCampos(origenBD.SEXO);
		// Only one key drives the lookup, in priority order. A non-empty identi that is neither
		// ESDEFECTO nor a valid crotal is ignored: with identi "X" and idelectronico "123", the
		// search runs by UK1.
		if (identi!=null && !identi.equals("") && (identi.equals("ESDEFECTO") || Formato.crotal(identi))){ //busco por identi
			buscaBloquePorPK(padre.getREGA(),padre.getACTUACION(),identi,rbd);
		}
		else if (idelectronico!=null && !idelectronico.equals("")){ //busco por idelectronico
				buscaBloquePorUK1(padre.getREGA(),padre.getACTUACION(),idelectronico,rbd);
		}
		else if (tubo!=null && !tubo.equals("")){ //busco por tubo
				buscaBloquePorUK2(padre.getREGA(),padre.getACTUACION(),tubo,rbd);
		}
		else{
			// No usable key was supplied; GENOTDET error code 1.
			SicaBDException ex = new SicaBDException("GENOTDET",1);
			throw ex;
		}
		// The row is read only when the index entry located a block; for origen 1 tablaDatos stays
		// null and the record is treated as new.
		if (origen==2){
			tablaDatos = rbd.recuperaDatos();
		}
		if (tablaDatos==null){
			salidaClase = "NO HAY REGISTRO ASOCIADO EN IDCABDET";
			origen = 1;  //memoria
		}
		else{
			// Matching rows are stored under an empty Vector key; a missing entry means no match.
			datos = (Vector)tablaDatos.get(new Vector());
			if (datos == null){
				salidaClase = "NO HAY REGISTRO ASOCIADO EN IDCABDET";
				origen = 1;  //memoria
			}
			else{
				// More than one row for a key that should be unique raises GENOTDET code 4.
				if (datos.size()>1){ //si el registro es múltiple
					SicaBDException ex = new SicaBDException("GENOTDET",4,tubo);
					throw ex;
				}
				else{ //si existe el registro
					datos = (Vector) datos.get(0);
					salidaClase = "EXISTE REGISTRO ASOCIADO EN GENOTDET";
					origen = 2;  //BD
					bloqueOrigen  = (String) datos.get(0);
					// After a PK lookup campoIDENTI is already set, so only lookups by UK1 or UK2
					// take identi from the row.
					if (campoIDENTI==null || campoIDENTI.equals("")){
						campoIDENTI = (String) datos.get(1);
					}
					campoIDELECTRONICO = (String) datos.get(2);
					campoTUBO    = (String) datos.get(3);
					campoRAZA    = (String) datos.get(4);
					campoNACI    = (String) datos.get(5);
					campoSEXO    = (String) datos.get(6);
					// An index already built by the search method is kept. The other keys get
					// index objects built from the row's values, so grabarBD can detect later
					// changes; an empty value leaves that index null.
					if (indicePK_BD==null && !campoIDENTI.equals("")){//CLAVE PK NO BORRADA
						indicePK_BD = new GenotDetPKBD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
						indicePK = indicePK_BD;
					}
					if (indiceUK1_BD==null && !campoIDELECTRONICO.equals("")){//CLAVES UK1 NO BORRADAS
						indiceUK1_BD = new GenotDetUK1BD(padre.getREGA(),padre.getACTUACION(),campoIDELECTRONICO);
						indiceUK1 = indiceUK1_BD;
					}
					if (indiceUK2_BD==null && !campoTUBO.equals("")){//CLAVES UK2 NO BORRADAS
						indiceUK2_BD = new GenotDetUK2BD(padre.getREGA(),padre.getACTUACION(),campoTUBO);
						indiceUK2 = indiceUK2_BD;
					}
				}
			}
		}
	}
	
	//get de los campos
	
	public String getIDENTI(){return campoIDENTI;}
		
	public String getIDELECTRONICO(){return campoIDELECTRONICO;}
		
	public String getTUBO(){return campoTUBO;}
	
	public String getRAZA(){return campoRAZA;}
	
	public String getNACI(){return campoNACI;}
	
	public String getSEXO(){return campoSEXO;}
	
	//set de los campos
	
	public boolean setIDENTI(String identi) throws SicaBDException,Exception{			
		// An unchanged non-empty identi returns true without validation, an unchanged empty one
		// returns false, and a changed one must pass esValidoIDENTI, which may also swap indicePK.
		if (!campoIDENTI.equals(identi)){
			if (esValidoIDENTI(identi)){
				campoIDENTI = identi;
				modificado = true;
			}
			else{
				return false;
			}
		}
		else{//campo sin cambios
			if (identi.equals("")){
				salidaClase = "IDENTIFICACIÓN NO INTRODUCIDA";
				return false;
			}
		}
		return true;
	}
	
	public boolean setIDELECTRONICO(String idElectro) throws SicaBDException,Exception{		
		// Unlike identi and tube, an empty electronic id is accepted both unchanged and as a new
		// value; a new empty value marks the index for removal.
		if (!campoIDELECTRONICO.equals(idElectro)){
			if (esValidoIDELECTRONICO(idElectro)){
				campoIDELECTRONICO = idElectro;
				modificado = true;
			}
			else{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Same pattern as setIDENTI: an unchanged empty tube is refused.
	 */
	public boolean setTUBO(String tubo) throws SicaBDException,Exception{		
		if (!campoTUBO.equals(tubo)){
			if (esValidoTUBO(tubo)){
				campoTUBO = tubo;
				modificado = true;
			}
			else{
				return false;
			}
		}
		else{//campo sin cambios
			if (tubo.equals("")){
				salidaClase = "TUBO NO INTRODUCIDO";
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Breed, birth date and sex have no index, so their setters only validate and flag modificado.
	 */
	public boolean setRAZA(String raza){		
		if (!campoRAZA.equals(raza)){
			if (esValidoRAZA(raza)){
				campoRAZA = raza;
				modificado = true;
			}
			else{
				return false;
			}
		}
		return true;
	}
	
	public boolean setNACI(String naci){		
		if (!campoNACI.equals(naci)){
			if (esValidoNACI(naci)){
				campoNACI = naci;
				modificado = true;
			}
			else{
				return false;
			}
		}
		return true;
	}
	
	public boolean setSEXO(String sexo){		
		if (!campoSEXO.equals(sexo)){
			if (esValidoSEXO(sexo)){
				campoSEXO = sexo;
				modificado = true;
			}
			else{
				return false;
			}
		}
		return true;
	}
	
	//validadores
	//actualizan indicePK si cambia el identi, indiceUK1 si cambia el idelectronico
	//e indiceUK2 si cambia el tubo
	
	public boolean esValidoIDENTI(String identi) throws SicaBDException,Exception{		
		boolean salida = true;
		if (Formato.crotal(identi)){
			// Reached only if Formato.crotal accepts the empty string.
			if (identi.equals("")){
				salida = false; //primary key null;
				salidaClase = "IDENTIFICACIÓN NO INTRODUCIDA";
			}
			else{ //busco en indicePK
				// A fresh index is built for the new identi. If that key already exists in the DB
				// (origen 2), it belongs to another detail: it is rejected and the previous working
				// index is kept.
				GenotDetPKBD indicePrevio = indicePK;
				indicePK = new GenotDetPKBD(padre.getREGA(),padre.getACTUACION(),identi);
				if (indicePK.getOrigen()==2){
					indicePK = indicePrevio;
					salida = false;
					salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
				}
			}
		}
		else{
			salida = false;
			salidaClase = "IDENTIFICACION NO TIENE FORMATO ADECUADO";
		}
		if (salida){salidaClase = "IDENTIFICACION VALIDA";}
		
		return salida;
	}
	
	public boolean esValidoIDELECTRONICO(String idElectro) throws SicaBDException,Exception{		
		boolean salida = true;
		// An empty id does not replace the index but flags it for deletion. Traced: the working
		// and _BD objects are the same, so grabarBD does not delete it as stale; instead the
		// update path calls indiceUK1.grabarBD, which deletes the stored entry because borrado is
		// set and origen is 2.
		if(idElectro.equals("")){
			if (indiceUK1!=null) indiceUK1.borrar();
		}
		else{
			GenotDetUK1BD indicePrevio = indiceUK1;
			indiceUK1 = new GenotDetUK1BD(padre.getREGA(),padre.getACTUACION(),idElectro);
			if (indiceUK1.getOrigen()==2){
				indiceUK1 = indicePrevio;
				salida = false;
				salidaClase = "ID. ELECTRONICA ASOCIADA A OTRO DETALLE";
			}
		}
		if (salida){salidaClase = "ID. ELECTRONICA VALIDA";}
		return salida;
	}
	
	public boolean esValidoTUBO(String tubo) throws SicaBDException,Exception{		
		boolean salida = true;
		// The rejection text comes from Formato's own message.
		if (!Formato.tubo(tubo)){
			salida = false;
			salidaClase = Formato.getSalidaClase();
		}
		else{
			GenotDetUK2BD indicePrevio = indiceUK2;
			indiceUK2 = new GenotDetUK2BD(padre.getREGA(),padre.getACTUACION(),tubo);
			if (indiceUK2.getOrigen()==2){
				indiceUK2 = indicePrevio;
				salida = false;
				salidaClase = "TUBO ASOCIADO A OTRO DETALLE";
			}
		}
		if (salida){salidaClase = "TUBO VALIDO";}
		return salida;
	}
	
	public boolean esValidoSEXO(String sexo){		
		boolean salida = true;
		if (sexo==null || sexo.equals("")){
			salidaClase = "EL SEXO NO PUEDE SER NULO";
			salida = false;
		}
		else{
			// sexoR must be non-null; valid codes are whatever the reader reports.
			if (!sexoR.existeCodigo(sexo)){
				salidaClase = "EL SEXO NO ES VALIDO";
				salida = false;
			}
		}
		if (salida){salidaClase = "SEXO VALIDO";}
		return salida;
	}
	
	public boolean esValidoRAZA(String raza){		
		boolean salida = true;
		if (raza==null || raza.equals("")){
			salidaClase = "LA RAZA NO PUEDE SER NULO";
			salida = false;
		}
	else{
			// razaR must be non-null, as sexoR above.
			if (!razaR.existeCodigo(raza)){
				salidaClase = "LA RAZA NO ES VALIDA";
				salida = false;
			}
		}
		if (salida){salidaClase = "RAZA VALIDA";}
		return salida;
	}
	
	public boolean esValidoNACI(String naci){		
		boolean salida = true;
		if (naci==null || naci.equals("") || naci.equals("01.")){
			salida = false;
			salidaClase = "LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
		}
		else{
			if (!Formato.fecha(naci)){
				salida = false;
				salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
			}
		}
		if (salida){salidaClase = "FECHA VALIDA";}
		return salida;	
	}
	
	public String getSalidaClase(){return salidaClase;}
	
	/**
	 * Nothing is written until grabarBD, and deleting a record that was never stored produces no
	 * action.
	 */
	public void borrar(){
		borrado = true;
	}
	
	//graba el GenotDet en su bloque y regenera los indices PK/UK1/UK2
	public void grabarBD() throws SicaBDException{
		boolean correcto   = false;
		WriterBD   wr      = null; 
		File     faux      = null;
		Vector     ve      = null;
		// One of I, A, B or empty, as getAccion derives it.
		String accion = getAccion();	
		if (!accion.equals("")){ //Hay que insertar,borrar o actualizar
			wr  = new WriterBD(origenBD);
			// A known block restricts the writer to that block. For a new record bloqueOrigen is
			// empty, so insert chooses the block and returns its path.
			if (!bloqueOrigen.equals("")){ //no hay que cambiar de bloque
				ve = new Vector();
				ve.add(new File(bloqueOrigen).getName());
				wr.setFiltroBloques(ve);
			}
			//relleno del schema normal
			wr.addValores(origenBD.IDENTI, campoIDENTI);
			wr.addValores(origenBD.IDELECTRONICO, campoIDELECTRONICO);
			wr.addValores(origenBD.TUBO, campoTUBO);
			wr.addValores(origenBD.RAZA, campoRAZA);
			wr.addValores(origenBD.NACI, campoNACI);
			wr.addValores(origenBD.SEXO, campoSEXO);
			// Column z records the application version on every write.
			wr.addValores("z", Contexto.getVersionAplic());
			// The row is located by the stored identi, so an update after changing identi still
			// finds the old row. Example: stored A1, new B2, the filter is A1 and the row is
			// rewritten with B2.
			wr.addFiltro(origenBD.IDENTI, indicePK_BD != null ? indicePK_BD.getIDENTI() : campoIDENTI);
			//si la clave cambia se borra la anterior de la BD
			if (indicePK!=null && indicePK_BD!=null && !indicePK.getIDENTI().equals(indicePK_BD.getIDENTI())){
				indicePK_BD.borrar();
				indicePK_BD.grabarBD();
			}
			//borra la iuk1 anterior
			if (indiceUK1!=null && indiceUK1_BD!=null && !indiceUK1.getIDELECTRONICO().equals(indiceUK1_BD.getIDELECTRONICO())){
				indiceUK1_BD.borrar();
				indiceUK1_BD.grabarBD();
			}
			//borra la iuk2 anterior
			if (indiceUK2!=null && indiceUK2_BD!=null && !indiceUK2.getTUBO().equals(indiceUK2_BD.getTUBO())){
				indiceUK2_BD.borrar();
				indiceUK2_BD.grabarBD();
			}
			// Index entries are written before the row; unless the update affects exactly one
			// record, the exception at the end is thrown.
			if (accion.equals("A")){//actualizar datos del GenotDet
				faux = new File(bloqueOrigen);
				//genera las entradas PK
				indicePK.setBLOQUE(faux.getName());
				indicePK.grabarBD();
				//genera las entradas UK1
				if (indiceUK1!=null){
					indiceUK1.setBLOQUE(faux.getName());
					indiceUK1.grabarBD();
				}
				//genera las entradas UK2
				if (indiceUK2!=null){
					indiceUK2.setBLOQUE(faux.getName());
					indiceUK2.grabarBD();
				}
				correcto = (wr.update()==1);
				salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
			}
			else if (accion.equals("B")){//borrar GenotDet
				//borra indicePK
				if (indicePK==null){
					indicePK = new GenotDetPKBD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
				}
				indicePK.borrar();
				indicePK.grabarBD();
				//borra indiceUK1
				if (indiceUK1!=null){
					indiceUK1.borrar();
					indiceUK1.grabarBD();
				}
				//borra indiceUK2
				if (indiceUK2!=null){
					indiceUK2.borrar();
					indiceUK2.grabarBD();
				}
				// The header count goes down only after exactly one row was deleted; a non-numeric
				// TOTANI raises GENOTCAB code 7, and the result then depends on saving the header.
				correcto = (wr.delete()==1);
				if (correcto){
					try{
						padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())-1));
					}
					catch(Exception ex){
						SicaBDException sex = new SicaBDException("GENOTCAB",7, "BORRADO "+padre.getTOTANI());
						throw sex;
					}
					correcto = padre.grabarBD();
				}
				if (correcto){
					salidaClase = "REGISTRO BORRADO CORRECTAMENTE";
				}
			}
			else if (accion.equals("I")){//insertar en Detalle
				// insert returns the path of the block used; an empty path means the insert
				// failed.
				bloqueOrigen = wr.insert();
				correcto = (!bloqueOrigen.equals(""));
				if (correcto){
					salidaClase = "REGISTRO CREADO CORRECTAMENTE";
					try{
						// On insert the header count goes up by one and UCROTAL takes this
						// detail's identi, before the header is saved.
						padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI())+1));
						padre.setUCROTAL(campoIDENTI);
					}
					catch(Exception ex){
						SicaBDException sex = new SicaBDException("GENOTCAB",7, "INSERCION "+padre.getTOTANI());
						throw sex;
					}
					correcto = padre.grabarBD();
				}
				// Index entries are created only after both the row and the header were saved,
				// pointing at the new block's file name.
				if (correcto){
					faux = new File(bloqueOrigen);
					//genera las entradas PK
					if (indicePK==null){
						indicePK = new GenotDetPKBD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
					}
					indicePK.setBLOQUE(faux.getName());
					indicePK.grabarBD();
					//genera las entradas UK1
					if (indiceUK1!=null){
						indiceUK1.setBLOQUE(faux.getName());
						indiceUK1.grabarBD();
					}
					//genera las entradas UK2
					if (indiceUK2!=null){
						indiceUK2.setBLOQUE(faux.getName());
						indiceUK2.grabarBD();
					}	
				}
			}
		}
		else { //sin cambios pendientes
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}
		// After success the _BD indexes take the working objects, so the next save compares
		// against them. origen becomes 1 after a delete, so calling grabarBD again finds no
		// action.
		if (correcto){
			modificado = false;
			indicePK_BD = indicePK;
			indiceUK1_BD = indiceUK1;
			indiceUK2_BD = indiceUK2;
			if (borrado){
				origen = 1;
			}
			else{
				origen = 2;
			}
			return;
		}
		// Any failed step ends here with GENOTDET code 11 and the last message.
		SicaBDException ex = new SicaBDException("GENOTDET",11, salidaClase);
		throw ex;
	}
	
	public int getOrigen(){
		return origen;
	}
	
/* --------------------------- Metodos privados ---------------------------------*/
	private void buscaBloquePorPK(String explotacion,String actuacion,String identi,ReaderBD rb) throws SicaBDException,Exception{
		Vector     ve    = null;
		rb.addFiltro(origenBD.IDENTI, identi);
		rb.setFiltroSAR(true);
		campoIDENTI = identi;
		indicePK_BD = new GenotDetPKBD(explotacion,actuacion,identi);
		indicePK = indicePK_BD;
		if (indicePK_BD.getOrigen()==1){
			origen = 1;       //memoria
		}
		else{
			origen = 2;  //BD
			ve = new Vector();
			ve.add(indicePK_BD.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
	}
	
	/**
	 * Same as the PK search but keyed on the electronic id; the SAR filter is not set here.
	 */
	private void buscaBloquePorUK1(String explotacion,String actuacion,String idelectronico,ReaderBD rb) throws SicaBDException,Exception{
		Vector     ve    = null;
		rb.addFiltro(origenBD.IDELECTRONICO, idelectronico);
		campoIDELECTRONICO = idelectronico;
		indiceUK1_BD = new GenotDetUK1BD(explotacion,actuacion,idelectronico);
		indiceUK1 = indiceUK1_BD;
		if (indiceUK1_BD.getOrigen()==1){
			origen = 1;       //memoria
		}
		else{
			origen = 2;  //BD
			ve = new Vector();
			ve.add(indiceUK1_BD.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
	}
	
	/**
	 * Same as the PK search but keyed on the tube; the SAR filter is not set here.
	 */
	private void buscaBloquePorUK2(String explotacion,String actuacion,String tubo,ReaderBD rb) throws SicaBDException,Exception{
		Vector     ve    = null;
		rb.addFiltro(origenBD.TUBO, tubo);
		campoTUBO = tubo;
		indiceUK2_BD = new GenotDetUK2BD(explotacion,actuacion,tubo);
		indiceUK2 = indiceUK2_BD;
		if (indiceUK2_BD.getOrigen()==1){
			origen = 1;       //memoria
		}
		else{
			origen = 2;  //BD
			ve = new Vector();
			ve.add(indiceUK2_BD.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
	}
	
	public String getAccion(){
		String salida = "";
		if (borrado){
			if (origen == 2){
				salida = "B";
			}
			else{
				salida = "";
			}
		}
		else if (modificado){
			if (origen == 2){
				salida = "A";
			}
			else{
				salida = "I";
			}
		}
		else{
			salida = "";
		}		
		return salida;
	}
 

	
}//cierre clase
