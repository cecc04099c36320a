/*
 * Shows and edits one equine detail record (an IdEquDetBD) in a tabbed Swing panel, under the REGA
 * code taken from the parent panel's header. The constructor builds the widgets, then gets or
 * creates the record through obtenerDetalle, fills every text field and builds each code list from
 * valiBD, filtered by species, family or province. establecerCambios copies the form back into the
 * record. grabarCambios then writes it, refreshes the parent panel and updates the shared
 * Contexto.ultimoDetalleEquidos, while borrarDetalle writes a deletion. detalleModificado compares
 * form and record, and getSalidaClase reports the last outcome through bGrabado, salidaGrabacion
 * and vError.
 */
package sica.panel;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.Formato;
import sica.bd.IdEquDetBD;
import sica.bd.SicaBDException;
import sica.bd.TExplotReader;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDEQUDET;
import sica.gui.Util;

// Detalle equidos

public class JPIDEquidosDe2 extends JPanelSICA {
	
	// bases de datos
	private Validadores valiBD;
	/**
	 * Record being edited, assigned in obtenerDetalle and read by the compare, copy, save and
	 * delete methods; only the constructor checks it for null.
	 */
	private IdEquDetBD detalleIDEqu;
	// modo de acceso                                
	private boolean modoVisual;
	// panel que llama a este
	private PPadreIDEQUDET panelAnterior;
	
	// Datos especiales
	// Combos de selección múltiple
	private ContenidoCHOICE lcEspecie;
	/**
	 * Each list holds the codes of one combo in the order shown, so getCodigo(selectedIndex) turns
	 * the visible choice back into the code stored in the record. Most lists depend on the
	 * selected species and are rebuilt when it changes.
	 */
	private ContenidoCHOICE lcRaza,lcFiabilidad,lcSexo,lcCapa;
	/**
	 * Country and province lists are unfiltered; the municipality list is filtered by the selected
	 * province and is rebuilt whenever the province changes or the last holder's data is loaded.
	 */
	private ContenidoCHOICE lcPais,lcTipo,lcSistema,lcProvincia,lcMunicipio,lcOrientacion,lcAptitud;
	// código REGA
	private String sCodigoRega;
	// resultado grabación
	private String salidaGrabacion;
	// alta o modificación
	public boolean bRegistroNuevo;
	// con esto se sabe el último detalle grabado
	private String ultimoCrotal,ultimoSecundario,ultimaFechaNaci;
	
	//**************************************************************************
	
	// constructor con origen panel detalle y modo consulta/modificación
	public JPIDEquidosDe2(PPadreIDEQUDET panelAnterior,String sElectronica,String sCrotal,String sSecuencial,boolean modoVisual) {
		// Kept because saving and deleting call back into the parent to reload its detail list and
		// its last-detail data.
		this.panelAnterior=panelAnterior;
		// When false, establecerCambios copies nothing and returns true, and constructor errors
		// are not shown in the status line.
		this.modoVisual=modoVisual;
		
		// recoge el código REGA
		sCodigoRega=panelAnterior.getCabeceraIDEquidos().getREGA();
		// conexion BD
		valiBD=panelAnterior.getValiBD();
		boolean existeAnterior=false;
		// rutina recuperación datos
		try {
			// pinta interfaz visual
			setBackground(Util.tipoIDEQUIDOS());
			// inicializa componentes
			initComponents();
			// recupera el detalle de la BD o lo crea si no existe
			obtenerDetalle(panelAnterior,sElectronica,sCrotal,sSecuencial);
			// pinta el detalle en el frame
			jPSolapas.setBackground(getBackground());
			// The header and the four tab panels take the colour just set on this panel, so the
			// whole detail shows one background.
			jPCabecera.setBackground(getBackground());
			jPanel1.setBackground(getBackground());
			jPanel2.setBackground(getBackground());
			jPanel3.setBackground(getBackground());
			jPanel4.setBackground(getBackground());
			// Console trace of the keys this detail was opened with; it has no effect on the form.
			System.out.println("Voy a crear el detalle: "+sCodigoRega+" - "+sSecuencial+" - "+sCrotal+" - "+sElectronica);
			// With no record, the form stays as initComponents left it: empty fields and combos
			// without lists.
			if (detalleIDEqu!=null) {
				// Origin 2 is the same value obtenerDetalle treats as a record that already
				// exists; any other origin received default codes there and is flagged as a new
				// record here.
				if (detalleIDEqu.getOrigen()==2) {
					System.out.println("El animal ya existe, recuperamos sus datos .......");
					// no es nuevo
					bRegistroNuevo=false;
				}
				else {
					System.out.println("El animal no existe, cargamos sus datos por defecto ...");
					// es nuevo
					bRegistroNuevo=true;
				}
				// cabecera (heredado)
				cREGA.setText(sCodigoRega);
				// The number and crotal come from the record, not from the constructor arguments,
				// so they show whatever the record resolved to.
				cSecuencial.setText(detalleIDEqu.getNUM());
				cCrotal.setText(detalleIDEqu.getIDENTI());
				// detalle, combo taxonomía
				lcEspecie=(valiBD.getEspecie()).generaContenidoCHOICE(panelAnterior.getCabeceraIDEquidos().getFAMILIA());
				lcEspecie.setCodigoSeleccionado(detalleIDEqu.getESPECIE());
				lcEspecie.cargaCHOICE(cEspecie);
				// establecemos los componentes relacionados con la especie
				lcRaza=(valiBD.getRaza()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcRaza.setCodigoSeleccionado(detalleIDEqu.getRAZA());
				lcRaza.cargaCHOICE(cRaza);
				lcFiabilidad=(valiBD.getFiabilidad()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcFiabilidad.setCodigoSeleccionado(detalleIDEqu.getFIABLIDAD());
				lcFiabilidad.cargaCHOICE(cFiabilidad);
				lcSexo=(valiBD.getSexo()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcSexo.setCodigoSeleccionado(detalleIDEqu.getSEXO());
				lcSexo.cargaCHOICE(cSexo);
				// The box is ticked only when the stored value is exactly "S"; any other value,
				// including an empty one, leaves it unticked.
				cCastrado.setSelected(detalleIDEqu.getCASTRADO().equals("S"));
				lcCapa=(valiBD.getCapa()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcCapa.setCodigoSeleccionado(detalleIDEqu.getCAPA());
				lcCapa.cargaCHOICE(cCapa);
				// The country list needs no species filter, so it takes no argument.
				lcPais=(valiBD.getPais()).generaContenidoCHOICE();
				lcPais.setCodigoSeleccionado(detalleIDEqu.getPAISNACI());
				lcPais.cargaCHOICE(cPaisNaci);
				cExploNaci.setText(detalleIDEqu.getENACI());
				// sacar el nombre de la explotación de nacimiento
				if (cExploNaci.getText().startsWith("ES30")&&Formato.rega(cExploNaci.getText())) {
					TExplotReader explotacion=new TExplotReader();
					// When buscarID finds nothing, the name field is left unchanged.
					if (explotacion.buscarID(cExploNaci.getText())) cNombreTituNaci.setText(explotacion.getTITULAR());
				}
				cFechaNaci.setText(detalleIDEqu.getFNACI());
				lcTipo=(valiBD.getTipo()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcTipo.setCodigoSeleccionado(detalleIDEqu.getTIPOIDEN());
				lcTipo.cargaCHOICE(cTipoIdenti);
				lcSistema=(valiBD.getSistemaLectura()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcSistema.setCodigoSeleccionado(detalleIDEqu.getSISTEMAIDEN());
				lcSistema.cargaCHOICE(cTipoLectura);
				cElectronica.setText(detalleIDEqu.getIDELECTRONICO());
				cIDAlternativa.setText(detalleIDEqu.getIDALTERNATIVO());
				cNifTitu.setText(detalleIDEqu.getTITDNI());
				cFechaTitu.setText(detalleIDEqu.getTITFINI());	
				cNombreTitu.setText(detalleIDEqu.getTITNOMBRE());
				cDireccTitu.setText(detalleIDEqu.getTITDIRECC());
				// The province must be loaded into its combo before the municipality list is
				// built, since that list is filtered by the province code of the current
				// selection.
				lcProvincia=(valiBD.getProvincia()).generaContenidoCHOICE();
				lcProvincia.setCodigoSeleccionado(detalleIDEqu.getTITPROV());
				lcProvincia.cargaCHOICE(cProvincia);
				lcMunicipio=(valiBD.getMunicipio()).generaContenidoCHOICE(lcProvincia.getCodigo(cProvincia.getSelectedIndex()));
				lcMunicipio.setCodigoSeleccionado(detalleIDEqu.getTITMUN());
				lcMunicipio.cargaCHOICE(cMunicipio);
				cCPTitu.setText(detalleIDEqu.getTITCP());
				// The orientation combo is disabled in initComponents, so this value is shown but
				// cannot be changed by the user.
				lcOrientacion=(valiBD.getOrientacion()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcOrientacion.setCodigoSeleccionado(detalleIDEqu.getORIENTACION());
				lcOrientacion.cargaCHOICE(cOrientacion);
				cNombreNaci.setText(detalleIDEqu.getNOMBRENACI());
				cNombreComer.setText(detalleIDEqu.getNOMBRECOMER());
				lcAptitud=(valiBD.getAptitud()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				lcAptitud.setCodigoSeleccionado(detalleIDEqu.getAPTITUD());
				lcAptitud.cargaCHOICE(cAptitud);
				// Suspension date and substitute document are plain text fields copied as stored;
				// the substitute field accepts one character.
				cFechaIniSuspen.setText(detalleIDEqu.getFSUSPENSION());
				cSustitutivo.setText(detalleIDEqu.getSUSTITUTIVO());
			}
			
			
		// errores			
		} catch (SicaBDException e){
			// Any failure stops filling at the step that threw, so the form may be only partly
			// loaded and bRegistroNuevo keeps its default false.
			e.printStackTrace();
			// A SicaBDException shows its own message, while any other exception shows a fixed
			// text; both are shown only in visual mode.
			if (modoVisual) setEstado(e.getError());
		} catch (Exception e){
			e.printStackTrace();
			if (modoVisual) setEstado("ERROR DE SISTEMA");
		}	
	}
	
	//**************************************************************************
	
	// validador
	public Validadores getValiBD() {
		// Also used by obtenerDetalle to hand the validators to the record it builds.
		return valiBD;
	}
	
	//**************************************************************************
	
	// comprueba si se han modificado datos
	public boolean detalleModificado() {
		// si se ha modificado devuelve true
		// si no modifica devuelve false
		String valor;
		// Maps the check box to "S" or "N" the same way establecerCambios does, so an unticked box
		// matches a stored "N" but never a stored empty value.
		if (cCastrado.isSelected()) valor="S";
		else valor="N";
		// compara
		if ((detalleIDEqu.getIDENTI().equals(cCrotal.getText()))&&					// cabecera
			(detalleIDEqu.getESPECIE().equals(lcEspecie.getCodigo(cEspecie.getSelectedIndex())))&&
			(detalleIDEqu.getRAZA().equals(lcRaza.getCodigo(cRaza.getSelectedIndex())))&&			// detalles
			(detalleIDEqu.getFIABLIDAD().equals(lcFiabilidad.getCodigo(cFiabilidad.getSelectedIndex())))&&
			(detalleIDEqu.getSEXO().equals(lcSexo.getCodigo(cSexo.getSelectedIndex())))&&
			(detalleIDEqu.getCASTRADO().equals(valor))&&
			(detalleIDEqu.getCAPA().equals(lcCapa.getCodigo(cCapa.getSelectedIndex())))&&
			(detalleIDEqu.getPAISNACI().equals(lcPais.getCodigo(cPaisNaci.getSelectedIndex())))&&
			(detalleIDEqu.getENACI().equals(cExploNaci.getText()))&&
			(detalleIDEqu.getFNACI().equals(cFechaNaci.getText()))&&
			(detalleIDEqu.getTIPOIDEN().equals(lcTipo.getCodigo(cTipoIdenti.getSelectedIndex())))&&
			(detalleIDEqu.getSISTEMAIDEN().equals(lcSistema.getCodigo(cTipoLectura.getSelectedIndex())))&&
			(detalleIDEqu.getIDELECTRONICO().equals(cElectronica.getText()))&&
			(detalleIDEqu.getIDALTERNATIVO().equals(cIDAlternativa.getText()))&&
			(detalleIDEqu.getTITDNI().equals(cNifTitu.getText()))&&
			(detalleIDEqu.getTITFINI().equals(cFechaTitu.getText()))&&
			(detalleIDEqu.getTITNOMBRE().equals(cNombreTitu.getText()))&&
			(detalleIDEqu.getTITDIRECC().equals(cDireccTitu.getText()))&&
			(detalleIDEqu.getTITPROV().equals(lcProvincia.getCodigo(cProvincia.getSelectedIndex())))&&
			(detalleIDEqu.getTITMUN().equals(lcMunicipio.getCodigo(cMunicipio.getSelectedIndex())))&&
			(detalleIDEqu.getTITCP().equals(cCPTitu.getText()))&&
			(detalleIDEqu.getORIENTACION().equals(lcOrientacion.getCodigo(cOrientacion.getSelectedIndex())))&&
			(detalleIDEqu.getNOMBRENACI().equals(cNombreNaci.getText()))&&
			(detalleIDEqu.getNOMBRECOMER().equals(cNombreComer.getText()))&&
			(detalleIDEqu.getAPTITUD().equals(lcAptitud.getCodigo(cAptitud.getSelectedIndex())))&&
			(detalleIDEqu.getSUSTITUTIVO().equals(cSustitutivo.getText()))&&
			(detalleIDEqu.getFSUSPENSION().equals(cFechaIniSuspen.getText()))){
			// Reached only when every stored value equals the form value. A single difference
			// returns true; for example, a stored CASTRADO of "N" with the box ticked gives valor
			// "S", the test fails and the method reports a change. REGA and number are not
			// compared because their fields are read-only.
			return false;
		}
		else return true;
	}
	
	//**************************************************************************
	
	// graba datos en el objeto dato
	public boolean establecerCambios() {
		// Copies the form into the record only in visual mode; in any other mode the record is
		// left untouched and true is returned. The && chain stops at the first setter that returns
		// false, so the fields after it are not copied. A caught exception returns false after
		// setting bGrabado, vError and the status text.
		boolean correcto=true;
		// solo hace algo si estamos en modo de vista
		if (modoVisual) {
			// The species is set before the && chain and its result is not combined into correcto.
			// Within the chain, SUSTITUTIVO is copied before APTITUD, after the forced aptitude
			// code below has been selected.
			try {
				// con documento sustitutivo el animal no es apto para consumo
				if (cSustitutivo.getText().equals("S")) {
					// Forces aptitude code 02 whenever the substitute field holds "S", so the
					// copied aptitude is right even when the save happens without focus ever
					// leaving cSustitutivo and cSustitutivoFocusLost never ran.
					lcAptitud.setCodigoSeleccionado("02");
					lcAptitud.cargaCHOICE(cAptitud);
				}
				// especie
				detalleIDEqu.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
				// cabecera (heredado)
				correcto = correcto &&																		
				
				// detalles
				(detalleIDEqu.setIDENTI(cCrotal.getText()))&&											// cabecera parcial
				(detalleIDEqu.setRAZA(lcRaza.getCodigo(cRaza.getSelectedIndex())))&&
				(detalleIDEqu.setFIABILIDAD(lcFiabilidad.getCodigo(cFiabilidad.getSelectedIndex())))&&
				(detalleIDEqu.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex())))&&
				(detalleIDEqu.setCASTRADO(cCastrado.isSelected() ? "S" : "N"))&&
				(detalleIDEqu.setCAPA(lcCapa.getCodigo(cCapa.getSelectedIndex())))&&
				(detalleIDEqu.setPAISNACI(lcPais.getCodigo(cPaisNaci.getSelectedIndex())))&&
				(detalleIDEqu.setENACI(cExploNaci.getText()))&&
				(detalleIDEqu.setFNACI(cFechaNaci.getText()))&&
				(detalleIDEqu.setTIPOIDEN(lcTipo.getCodigo(cTipoIdenti.getSelectedIndex())))&&
				(detalleIDEqu.setSISTEMAIDEN(lcSistema.getCodigo(cTipoLectura.getSelectedIndex())))&&
				(detalleIDEqu.setIDELECTRONICO(cElectronica.getText()))&&
				(detalleIDEqu.setIDALTERNATIVO(cIDAlternativa.getText()))&&
				(detalleIDEqu.setTITDNI(cNifTitu.getText()))&&
				(detalleIDEqu.setTITFINI(cFechaTitu.getText()))&&
				(detalleIDEqu.setTITNOMBRE(cNombreTitu.getText()))&&
				(detalleIDEqu.setTITDIRECC(cDireccTitu.getText()))&&
				(detalleIDEqu.setTITPROV(lcProvincia.getCodigo(cProvincia.getSelectedIndex())))&&
				(detalleIDEqu.setTITMUN(lcMunicipio.getCodigo(cMunicipio.getSelectedIndex())))&&
				(detalleIDEqu.setTITCP(cCPTitu.getText()))&&
				(detalleIDEqu.setORIENTACION(lcOrientacion.getCodigo(cOrientacion.getSelectedIndex())))&&
				(detalleIDEqu.setNOMBRENACI(cNombreNaci.getText()))&&
				(detalleIDEqu.setNOMBRECOMER(cNombreComer.getText()))&&
				(detalleIDEqu.setSUSTITUTIVO(cSustitutivo.getText()))&&
				(detalleIDEqu.setAPTITUD(lcAptitud.getCodigo(cAptitud.getSelectedIndex())))&&
				(detalleIDEqu.setFSUSPENSION(cFechaIniSuspen.getText()));
	
			}
			catch (SicaBDException e){
				// Setters that ran before the exception have already changed the record, so a
				// failure here can leave it partly updated.
				bGrabado=false;
				vError=e.getError();
				setEstado(vError);
				return false;
			}
			catch (Exception e){
				// Any exception other than SicaBDException is reported with the same fixed text
				// the constructor uses.
				bGrabado=false;
				vError="ERROR DE SISTEMA";
				setEstado(vError);
				return false;
			}
		}
		// Reached after a rejected setter or in non-visual mode with correcto still true; only the
		// first case takes this branch, and it shows the record's own message.
		if (!correcto){
			bGrabado=false;
			vError=detalleIDEqu.getSalidaClase();
			setEstado(vError);
		}
		// true means every setter in the chain accepted its value, or nothing was copied because
		// the panel is not in visual mode.
		return correcto;		
	}
	
	//**************************************************************************
	
	// Comprueba si ya fue grabado el dato y si hay cambios incompletos
	public boolean datosGrabados() {
		// 1º establece los cambios
		if (establecerCambios()) {
			// 2º comprueba el estado del detalle
			if (detalleIDEqu.getAccion() != "A" && 
				detalleIDEqu.getAccion() != "I") return true;
			else return false;
		}
		else return false;
	}
	
	//**************************************************************************
	
	// Método de grabación del objeto en la base de datos
	public boolean grabarCambios() {
		// 1º establece los cambios
		if (establecerCambios()) {
			// Runs only after establecerCambios accepted every value. Only SicaBDException is
			// caught; other exceptions reach the caller. The record becomes the shared last detail
			// when none is set or its NUM is at least the current one's: with a last NUM of 12,
			// saving 12 or 15 replaces it, saving 7 leaves it.
			try {
				// graba el registro
				detalleIDEqu.grabarBD();
				// resultado de la grabación
				salidaGrabacion=detalleIDEqu.getSalidaClase();
				// actualiza la información del panel de consulta
				panelAnterior.recargaDatosDetalle();
				// muestra el resultado
				setEstado(detalleIDEqu.getSalidaClase());
				// comprueba por si fue el último grabado
				if (Contexto.ultimoDetalleEquidos==null||Integer.parseInt(Contexto.ultimoDetalleEquidos.getNUM())<=Integer.parseInt(detalleIDEqu.getNUM())) {
					// define este como el último
					Contexto.ultimoDetalleEquidos=detalleIDEqu;
					// recarga los datos del último grabado
					panelAnterior.recargaDatosUltimoDetalle();
				}
				// operación ok
				bGrabado=true;
				// Success sets bGrabado and clears vError, so getSalidaClase now returns the
				// message captured from the record after grabarBD.
				vError="";
				return true;
			}
			catch (SicaBDException e) {
				// operación incorrecta
				bGrabado=false;
				// Failure empties salidaGrabacion and keeps the exception message in vError, which
				// getSalidaClase returns while bGrabado is false.
				salidaGrabacion="";
				vError=e.getError();
				setEstado(vError);
				return false;
			}
		}
		else return false;		
	}
	
	//**************************************************************************
	
	// fuerza las validaciones fuertes
	public boolean fuerzaValidaciones() {
		// cabecera de aplicación
		return ( cCrotal.getInputVerifier().verify(cCrotal)
				&&	cFechaNaci.getInputVerifier().verify(cFechaNaci)
				&&  cNifTitu.getInputVerifier().verify(cNifTitu)
				&&	cSustitutivo.getInputVerifier().verify(cSustitutivo)	
				&&	cFechaTitu.getInputVerifier().verify(cFechaTitu));
	}
	
	//**************************************************************************
	
	// devuelve el valor del REGA
	public String getREGA() {
		// Returns the code read from the header when the panel was built.
		return sCodigoRega;
	}
	
	//**************************************************************************
	
	// elimina el detalle de la base de datos
	public boolean borrarDetalle() {
		// activa el estado de borrado
		setEstado("Borrando animal .......");
		// pasa el estado del objeto
		detalleIDEqu.borrar();
		// graba la eliminación
		try {
			// borrar only changes the state of the object; the deletion reaches the database
			// through grabarBD. On failure, false is returned and the error is stored and shown.
			detalleIDEqu.grabarBD();
			// actualiza la información del panel de consulta
			panelAnterior.recargaDatosDetalle();
			// si este detalle era el último, refresca la información del último grabado
			if (Contexto.ultimoDetalleEquidos==null||Integer.parseInt(Contexto.ultimoDetalleEquidos.getNUM())==Integer.parseInt(detalleIDEqu.getNUM())) {
				// limpia la definición del último borrado
				Contexto.ultimoDetalleEquidos=null;
				// recarga los datos del último grabado
				panelAnterior.recargaDatosUltimoDetalle();
			}
			// operación ok
			return true;
		}
		// error de borrado
		catch (SicaBDException e) {
			// The shared last detail is cleared only when it is null or has the same NUM as this
			// record: with a last NUM of 12, deleting 12 clears it and reloads the parent's
			// last-detail data, while deleting 7 leaves it. On failure bGrabado is false, so
			// getSalidaClase returns the message stored here.
			bGrabado=false;
			vError=e.getError();
			setEstado(vError);
			return false;
		}
	}
	
	//**************************************************************************
	
	// método que obtiene el detalle
	public void obtenerDetalle(PPadreIDEQUDET panelAnterior, String sElectronica,String sCrotal, String sSecuencial) throws SicaBDException, Exception{
		boolean existeAnterior=false;
		//detalle animal BD
		detalleIDEqu=new IdEquDetBD(panelAnterior.getCabeceraIDEquidos(), getValiBD(),sSecuencial,sCrotal);
		// catalogación
		if (detalleIDEqu.getOrigen()!=2){
			// For a record that does not exist yet, the electronic code from the caller is stored
			// and fixed default codes are set; the return values of these setters are not checked.
			detalleIDEqu.setIDELECTRONICO(sElectronica);
			// defecto
			detalleIDEqu.setESPECIE("48");
			detalleIDEqu.setFIABILIDAD("18");
			detalleIDEqu.setSEXO("02");
			detalleIDEqu.setTIPOIDEN("03");
			detalleIDEqu.setSISTEMAIDEN("01");
			detalleIDEqu.setTITPROV("30");
			detalleIDEqu.setPAISNACI("111");
			// The birth holding defaults to the header REGA, so the constructor's name lookup can
			// fill the holder name at once when that REGA passes its check.
			detalleIDEqu.setENACI(panelAnterior.getCabeceraIDEquidos().getREGA());
			detalleIDEqu.setORIENTACION("02");
		}
		else {
			// actualiza la identificación elctrónica
			if (sElectronica!=null&&sElectronica.length()>0) {
				// si ya tenía identificación
				if (detalleIDEqu.getIDELECTRONICO().length()!=0&&!detalleIDEqu.getIDELECTRONICO().equals(sElectronica)) {
					// An existing record takes a new electronic code only when the caller passes a
					// non-empty one. The warning appears only if a different code is already
					// stored: stored "A" with scanned "B" warns and then sets B, while a stored
					// empty code or the same code sets it silently.
					eAviso.setText("YA IDENTIFICADO ELECTRONICAMENTE CON CÓDIGO "+detalleIDEqu.getIDELECTRONICO());
					// The second line warns that saving will replace the old code; the replacement
					// has already happened in the record, not yet in the database.
					eDetalleAviso.setText("SI GRABA SE PERDERÁ ESE CODIGO.");
				}
				// modifica el código
				detalleIDEqu.setIDELECTRONICO(sElectronica);
			}
		}
	}
	
	//**************************************************************************
	
	// cadena de salida del objeto con el resultado
	public String getSalidaClase() {
		// After grabarCambios succeeds this returns the database message; after any failure, or
		// while bGrabado is false, it returns vError, which is empty on a fresh panel.
		if (bGrabado) return salidaGrabacion;
		else return vError;
	}
	
	//**************************************************************************
	
	// inicializa componentes
	private void initComponents()
	{//GEN-BEGIN:initComponents
		// One constraints object is created anew before each add, so no setting carries over from
		// one component to the next.
		java.awt.GridBagConstraints gridBagConstraints;

		// All widgets are created before any is configured, because later steps reference several
		// of them together.
		jPCabecera = new javax.swing.JPanel();
		eREGA = new sica.gui.JEtiqueta();
		cREGA = new sica.gui.JCampoTexto();
		eSecuencial = new sica.gui.JEtiqueta();
		cSecuencial = new sica.gui.JCampoTexto();
		eCrotal = new sica.gui.JEtiqueta();
		cCrotal = new sica.gui.JCampoTexto();
		eEspecie = new sica.gui.JEtiqueta();
		cEspecie = new sica.gui.JDesplegable();
		eAviso = new sica.gui.JEtiqueta();
		eDetalleAviso = new sica.gui.JEtiqueta();
		jPSolapas = new javax.swing.JTabbedPane();
		jPanel1 = new javax.swing.JPanel();
		eRaza = new sica.gui.JEtiqueta();
		cRaza = new sica.gui.JDesplegable();
		eFiabilidad = new sica.gui.JEtiqueta();
		cFiabilidad = new sica.gui.JDesplegable();
		eSexo = new sica.gui.JEtiqueta();
		cSexo = new sica.gui.JDesplegable();
		cCastrado = new sica.gui.JCheck();
		eCapa = new sica.gui.JEtiqueta();
		cCapa = new sica.gui.JDesplegable();
		ePaisNaci = new sica.gui.JEtiqueta();
		cPaisNaci = new sica.gui.JDesplegable();
		eExploNaci = new sica.gui.JEtiqueta();
		cExploNaci = new sica.gui.JCampoTexto();
		cNombreTituNaci = new sica.gui.JCampoTexto();
		eFechaNaci = new sica.gui.JEtiqueta();
		cFechaNaci = new sica.gui.JCampoTexto();
		jPanel2 = new javax.swing.JPanel();
		eElectronica = new sica.gui.JEtiqueta();
		cElectronica = new sica.gui.JCampoTexto();
		eTipoIdenti = new sica.gui.JEtiqueta();
		cTipoIdenti = new sica.gui.JDesplegable();
		eTipoLectura = new sica.gui.JEtiqueta();
		cTipoLectura = new sica.gui.JDesplegable();
		eIDAlternativa = new sica.gui.JEtiqueta();
		cIDAlternativa = new sica.gui.JCampoTexto();
		jPanel3 = new javax.swing.JPanel();
		eNifTitu = new sica.gui.JEtiqueta();
		cNifTitu = new sica.gui.JCampoTexto();
		eFechaTitu = new sica.gui.JEtiqueta();
		cFechaTitu = new sica.gui.JCampoTexto();
		eNombreTitu = new sica.gui.JEtiqueta();
		cNombreTitu = new sica.gui.JCampoTexto();
		eDireccTitu = new sica.gui.JEtiqueta();
		cDireccTitu = new sica.gui.JCampoTexto();
		eProvincia = new sica.gui.JEtiqueta();
		cProvincia = new sica.gui.JDesplegable();
		eMunicipio = new sica.gui.JEtiqueta();
		cMunicipio = new sica.gui.JDesplegable();
		eCPTitu = new sica.gui.JEtiqueta();
		cCPTitu = new sica.gui.JCampoTexto();
		bCargarTitu = new javax.swing.JButton();
		jPanel4 = new javax.swing.JPanel();
		eOrientacion = new sica.gui.JEtiqueta();
		cOrientacion = new sica.gui.JDesplegable();
		eNombreNaci = new sica.gui.JEtiqueta();
		cNombreNaci = new sica.gui.JCampoTexto();
		eNombreComer = new sica.gui.JEtiqueta();
		cNombreComer = new sica.gui.JCampoTexto();
		eAptitud = new sica.gui.JEtiqueta();
		cAptitud = new sica.gui.JDesplegable();
		eFechaIniSuspen = new sica.gui.JEtiqueta();
		cFechaIniSuspen = new sica.gui.JCampoTexto();
		eSustitutivo = new sica.gui.JEtiqueta();
		cSustitutivo = new sica.gui.JCampoTexto();
		eSustitutivo1 = new sica.gui.JEtiqueta();
		eSustitutivo2 = new sica.gui.JEtiqueta();

		// Header goes to the North region and the tabbed pane to the Center, so the tabs take the
		// space left over.
		setLayout(new java.awt.BorderLayout());

		// The header is framed by a titled border nested inside another, using the label font and
		// colour from Util.
		jPCabecera.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder("Animal"), "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, sica.gui.Util.getFuenteEtiqueta(), sica.gui.Util.getColorEtiqueta()));
		jPCabecera.setLayout(new java.awt.GridBagLayout());

		eREGA.setText("REGA");
		eREGA.setFont(new java.awt.Font("Tahoma", 1, 24));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
		jPCabecera.add(eREGA, gridBagConstraints);

		// REGA is shown read-only with room for 14 characters; its value comes only from the
		// constructor.
		cREGA.setColumns(14);
		cREGA.setEditable(false);
		cREGA.setFont(new java.awt.Font("Tahoma", 1, 24));
		cREGA.setMaxChars(14);
		cREGA.setMinimumSize(new java.awt.Dimension(328, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 0);
		jPCabecera.add(cREGA, gridBagConstraints);

		eSecuencial.setText("Nº");
		eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 24));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 10, 2, 0);
		jPCabecera.add(eSecuencial, gridBagConstraints);

		// The number is read-only too; only the crotal is editable in the header.
		cSecuencial.setColumns(5);
		cSecuencial.setEditable(false);
		cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 24));
		cSecuencial.setMinimumSize(new java.awt.Dimension(121, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		jPCabecera.add(cSecuencial, gridBagConstraints);

		eCrotal.setText("U.E.L.N.");
		eCrotal.setFont(new java.awt.Font("Tahoma", 1, 24));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 4, 0);
		jPCabecera.add(eCrotal, gridBagConstraints);

		cCrotal.setColumns(15);
		cCrotal.setFont(new java.awt.Font("Tahoma", 1, 24));
		// The crotal verifier receives this panel and a Condicion built with false;
		// fuerzaValidaciones calls the same verifier directly before a save.
		cCrotal.setInputVerifier(new sica.gui.validadores.CrotalEquido(this, new sica.gui.validadores.Condicion(false)));
		cCrotal.setMaxChars(15);
		cCrotal.setMinimumSize(new java.awt.Dimension(351, 35));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 4, 0);
		jPCabecera.add(cCrotal, gridBagConstraints);

		eEspecie.setText("Especie");
		eEspecie.setFont(new java.awt.Font("Tahoma", 1, 24));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 10, 4, 0);
		jPCabecera.add(eEspecie, gridBagConstraints);

		// Selecting another species calls cEspecieItemStateChanged, which rebuilds every list that
		// depends on the species.
		cEspecie.setFont(new java.awt.Font("Tahoma", 1, 24));
		cEspecie.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				cEspecieItemStateChanged(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 4, 0);
		jPCabecera.add(cEspecie, gridBagConstraints);

		// Warning lines start blank and span all four header columns; obtenerDetalle fills them
		// when an existing electronic code would be replaced.
		eAviso.setForeground(java.awt.Color.red);
		eAviso.setText("  ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 4;
		jPCabecera.add(eAviso, gridBagConstraints);

		eDetalleAviso.setForeground(java.awt.Color.red);
		eDetalleAviso.setText("  ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 4;
		jPCabecera.add(eDetalleAviso, gridBagConstraints);

		// The header is added to this panel's BorderLayout by region name.
		add(jPCabecera, "North");

		jPanel1.setLayout(new java.awt.GridBagLayout());

		eRaza.setText("Raza");
		eRaza.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(eRaza, gridBagConstraints);

		cRaza.setToolTipText("Raza asociada a la especie");
		cRaza.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel1.add(cRaza, gridBagConstraints);

		eFiabilidad.setText("Fiabilidad");
		eFiabilidad.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(eFiabilidad, gridBagConstraints);

		cFiabilidad.setToolTipText("Fiabilidad de la raza");
		cFiabilidad.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel1.add(cFiabilidad, gridBagConstraints);

		eSexo.setText("Sexo");
		eSexo.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(eSexo, gridBagConstraints);

		cSexo.setToolTipText("Sexo del animal");
		cSexo.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(cSexo, gridBagConstraints);

		cCastrado.setText("CASTRADO");
		cCastrado.setToolTipText("Indica si el animal ha sido castrado");
		cCastrado.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel1.add(cCastrado, gridBagConstraints);

		eCapa.setText("Capa");
		eCapa.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(eCapa, gridBagConstraints);

		cCapa.setToolTipText("Capa asociada al animal");
		cCapa.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel1.add(cCapa, gridBagConstraints);

		ePaisNaci.setText("Pais naci.");
		ePaisNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(ePaisNaci, gridBagConstraints);

		cPaisNaci.setToolTipText("País de nacimiento");
		cPaisNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(cPaisNaci, gridBagConstraints);

		eExploNaci.setText("Explo. nacimiento");
		eExploNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(eExploNaci, gridBagConstraints);

		cExploNaci.setColumns(14);
		cExploNaci.setToolTipText("Explotación de nacimiento");
		cExploNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		cExploNaci.setMaxChars(14);
		cExploNaci.setMinimumSize(new java.awt.Dimension(244, 28));
		// Leaving the birth holding field repeats the holder name lookup that the constructor
		// makes.
		cExploNaci.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				cExploNaciFocusLost(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel1.add(cExploNaci, gridBagConstraints);

		// The birth holder name is display-only and sits on the row below the holding code.
		cNombreTituNaci.setEditable(false);
		cNombreTituNaci.setColumns(23);
		cNombreTituNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		cNombreTituNaci.setMinimumSize(new java.awt.Dimension(397, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
		jPanel1.add(cNombreTituNaci, gridBagConstraints);

		eFechaNaci.setText("Fecha Nacimiento");
		eFechaNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel1.add(eFechaNaci, gridBagConstraints);

		cFechaNaci.setColumns(10);
		cFechaNaci.setToolTipText("Fecha de nacimiento");
		cFechaNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		// Birth date, holder start date and suspension start date each get their own FechaActu
		// verifier bound to this panel.
		cFechaNaci.setInputVerifier(new sica.gui.validadores.FechaActu(this));
		cFechaNaci.setMaxChars(10);
		cFechaNaci.setMinimumSize(new java.awt.Dimension(176, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel1.add(cFechaNaci, gridBagConstraints);

		// Tabs appear in the order they are added: General, Identificación, Titular, Otros.
		jPSolapas.addTab("General", jPanel1);

		jPanel2.setLayout(new java.awt.GridBagLayout());

		eElectronica.setText("Electrónica");
		eElectronica.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel2.add(eElectronica, gridBagConstraints);

		// The electronic code cannot be typed; it comes only from the record or from the code
		// passed to obtenerDetalle.
		cElectronica.setColumns(20);
		cElectronica.setEditable(false);
		cElectronica.setFont(new java.awt.Font("Tahoma", 1, 18));
		cElectronica.setMaxChars(23);
		cElectronica.setMinimumSize(new java.awt.Dimension(346, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel2.add(cElectronica, gridBagConstraints);

		eTipoIdenti.setText("Tipo identificación");
		eTipoIdenti.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel2.add(eTipoIdenti, gridBagConstraints);

		cTipoIdenti.setToolTipText("Tipo de identificación");
		cTipoIdenti.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel2.add(cTipoIdenti, gridBagConstraints);

		eTipoLectura.setText("Sistema lectura");
		eTipoLectura.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel2.add(eTipoLectura, gridBagConstraints);

		cTipoLectura.setToolTipText("Sistema de identificación");
		cTipoLectura.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel2.add(cTipoLectura, gridBagConstraints);

		eIDAlternativa.setText("Id. alternativa");
		eIDAlternativa.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel2.add(eIDAlternativa, gridBagConstraints);

		cIDAlternativa.setColumns(20);
		cIDAlternativa.setToolTipText("Identificación alternativa");
		cIDAlternativa.setFont(new java.awt.Font("Tahoma", 1, 18));
		cIDAlternativa.setMaxChars(23);
		cIDAlternativa.setMinimumSize(new java.awt.Dimension(346, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel2.add(cIDAlternativa, gridBagConstraints);

		jPSolapas.addTab("Identificación", jPanel2);

		jPanel3.setLayout(new java.awt.GridBagLayout());

		eNifTitu.setText("NIF");
		eNifTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(eNifTitu, gridBagConstraints);

		cNifTitu.setColumns(10);
		cNifTitu.setToolTipText("NIF del titular de animal");
		cNifTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		cNifTitu.setMinimumSize(new java.awt.Dimension(181, 27));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(cNifTitu, gridBagConstraints);

		eFechaTitu.setText("Fecha inicio");
		eFechaTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(eFechaTitu, gridBagConstraints);

		cFechaTitu.setColumns(10);
		cFechaTitu.setToolTipText("Fecha de inicio de la titularidad");
		cFechaTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		// Holder start date shares the date verifier used for the birth date, and is one of the
		// fields fuerzaValidaciones checks.
		cFechaTitu.setInputVerifier(new sica.gui.validadores.FechaActu(this));
		cFechaTitu.setMaxChars(10);
		cFechaTitu.setMinimumSize(new java.awt.Dimension(176, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(cFechaTitu, gridBagConstraints);

		eNombreTitu.setText("Nombre");
		eNombreTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(eNombreTitu, gridBagConstraints);

		cNombreTitu.setColumns(30);
		cNombreTitu.setToolTipText("Nombre completo del titular");
		cNombreTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		cNombreTitu.setMaxChars(100);
		cNombreTitu.setMinimumSize(new java.awt.Dimension(516, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(cNombreTitu, gridBagConstraints);

		eDireccTitu.setText("Dirección");
		eDireccTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(eDireccTitu, gridBagConstraints);

		cDireccTitu.setColumns(30);
		cDireccTitu.setToolTipText("Dirección del titular");
		cDireccTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		cDireccTitu.setMaxChars(100);
		cDireccTitu.setMinimumSize(new java.awt.Dimension(516, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(cDireccTitu, gridBagConstraints);

		eProvincia.setText("Provincia");
		eProvincia.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel3.add(eProvincia, gridBagConstraints);

		cProvincia.setToolTipText("Provincia donde reside el titular");
		cProvincia.setFont(new java.awt.Font("Tahoma", 1, 18));
		// Changing the province rebuilds the municipality list through cProvinciaItemStateChanged.
		cProvincia.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				cProvinciaItemStateChanged(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel3.add(cProvincia, gridBagConstraints);

		eMunicipio.setText("Municipio");
		eMunicipio.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel3.add(eMunicipio, gridBagConstraints);

		cMunicipio.setToolTipText("Municipio donde reside el titular");
		cMunicipio.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel3.add(cMunicipio, gridBagConstraints);

		eCPTitu.setText("Código postal");
		eCPTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(eCPTitu, gridBagConstraints);

		cCPTitu.setColumns(5);
		cCPTitu.setToolTipText("Código postal residencia titular");
		cCPTitu.setFont(new java.awt.Font("Tahoma", 1, 18));
		cCPTitu.setMaxChars(5);
		cCPTitu.setMinimumSize(new java.awt.Dimension(91, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel3.add(cCPTitu, gridBagConstraints);

		// The button copies the holder data of the shared last saved detail into this form.
		bCargarTitu.setBackground(new java.awt.Color(255, 204, 51));
		bCargarTitu.setFont(new java.awt.Font("Tahoma", 0, 18));
		bCargarTitu.setText("Cargar datos del último Titular");
		bCargarTitu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bCargarTituActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new java.awt.Insets(8, 1, 8, 1);
		jPanel3.add(bCargarTitu, gridBagConstraints);

		jPSolapas.addTab("Titular", jPanel3);

		jPanel4.setLayout(new java.awt.GridBagLayout());

		eOrientacion.setText("Orientación");
		eOrientacion.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 1);
		jPanel4.add(eOrientacion, gridBagConstraints);

		cOrientacion.setToolTipText("Orientación del animal");
		// Disabled, so the orientation set by the record or by the defaults in obtenerDetalle
		// cannot be changed here.
		cOrientacion.setEnabled(false);
		cOrientacion.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel4.add(cOrientacion, gridBagConstraints);

		eNombreNaci.setText("Nombre nacimiento");
		eNombreNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(eNombreNaci, gridBagConstraints);

		cNombreNaci.setColumns(30);
		cNombreNaci.setToolTipText("Nombre de nacimiento del animal");
		cNombreNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
		cNombreNaci.setMaxChars(100);
		cNombreNaci.setMinimumSize(new java.awt.Dimension(516, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(cNombreNaci, gridBagConstraints);

		eNombreComer.setText("Nombre comercial");
		eNombreComer.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(eNombreComer, gridBagConstraints);

		cNombreComer.setColumns(30);
		cNombreComer.setToolTipText("Nombre comercial del animal");
		cNombreComer.setFont(new java.awt.Font("Tahoma", 1, 18));
		cNombreComer.setMaxChars(100);
		cNombreComer.setMinimumSize(new java.awt.Dimension(516, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(cNombreComer, gridBagConstraints);

		eAptitud.setText("APTO PARA CONSUMO");
		eAptitud.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel4.add(eAptitud, gridBagConstraints);

		cAptitud.setToolTipText("Aptitud del animal");
		cAptitud.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel4.add(cAptitud, gridBagConstraints);

		eFechaIniSuspen.setText("F. inicio suspensión");
		eFechaIniSuspen.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(eFechaIniSuspen, gridBagConstraints);

		cFechaIniSuspen.setColumns(10);
		cFechaIniSuspen.setToolTipText("Fecha de inicio de la suspensión");
		cFechaIniSuspen.setFont(new java.awt.Font("Tahoma", 1, 18));
		cFechaIniSuspen.setInputVerifier(new sica.gui.validadores.FechaActu(this));
		cFechaIniSuspen.setMaxChars(10);
		cFechaIniSuspen.setMinimumSize(new java.awt.Dimension(176, 28));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(cFechaIniSuspen, gridBagConstraints);

		eSustitutivo.setText("DOC. SUSTITUTIVO (S/N)");
		eSustitutivo.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel4.add(eSustitutivo, gridBagConstraints);

		cSustitutivo.setColumns(1);
		cSustitutivo.setToolTipText("Documento Sustitutivo");
		cSustitutivo.setFont(new java.awt.Font("Tahoma", 1, 18));
		// The substitute field is limited to one character and checked by ComprobarSN; leaving it
		// also runs cSustitutivoFocusLost.
		cSustitutivo.setInputVerifier(new sica.gui.validadores.ComprobarSN(this));
		cSustitutivo.setMaxChars(1);
		cSustitutivo.setMinimumSize(new java.awt.Dimension(516, 28));
		cSustitutivo.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				cSustitutivoFocusLost(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
		jPanel4.add(cSustitutivo, gridBagConstraints);

		// These two labels form one sentence: eSustitutivo2 sits at row 7 and eSustitutivo1 at row
		// 8, so the second label is read first.
		eSustitutivo1.setForeground(new java.awt.Color(0, 0, 0));
		eSustitutivo1.setText("APTO PARA CONSUMO SE ACTUALIZARA CON NO");
		eSustitutivo1.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel4.add(eSustitutivo1, gridBagConstraints);

		eSustitutivo2.setForeground(new java.awt.Color(0, 0, 0));
		eSustitutivo2.setText("SI DOCUMENTO SUSTITUTIVO ES S");
		eSustitutivo2.setFont(new java.awt.Font("Tahoma", 1, 18));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
		jPanel4.add(eSustitutivo2, gridBagConstraints);

		jPSolapas.addTab("Otros", jPanel4);

		add(jPSolapas, "Center");

	}//GEN-END:initComponents

	private void cProvinciaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cProvinciaItemStateChanged
	// llenamos el combo municipio con los municipios de la provincia seleccionada
	System.out.println("cProvinciaItemStateChanged");
	// An index of -1 means no province is selected, and the municipality list is then left as it
	// was.
	if (cProvincia.getSelectedIndex()!=-1) {
		lcMunicipio=(valiBD.getMunicipio()).generaContenidoCHOICE(lcProvincia.getCodigo(cProvincia.getSelectedIndex()));
		// Reselects the municipality stored in the record, not the one shown before the change, so
		// a province switch discards an unsaved municipality choice.
		lcMunicipio.setCodigoSeleccionado(detalleIDEqu.getTITMUN());
		lcMunicipio.cargaCHOICE(cMunicipio);
	}
	}//GEN-LAST:event_cProvinciaItemStateChanged

	private void bCargarTituActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCargarTituActionPerformed
		// With no last saved detail the button does nothing.
		if (Contexto.ultimoDetalleEquidos!=null) {
			// informamos los campos del titular
			cNifTitu.setText(Contexto.ultimoDetalleEquidos.getTITDNI());
			cFechaTitu.setText(Contexto.ultimoDetalleEquidos.getTITFINI());
			cNombreTitu.setText(Contexto.ultimoDetalleEquidos.getTITNOMBRE());
			cDireccTitu.setText(Contexto.ultimoDetalleEquidos.getTITDIRECC());
			cCPTitu.setText(Contexto.ultimoDetalleEquidos.getTITCP());
			// establecemos el combo de provincia
			lcProvincia.setCodigoSeleccionado(Contexto.ultimoDetalleEquidos.getTITPROV());
			// If loading the province combo fires cProvinciaItemStateChanged, that handler selects
			// the record's municipality first; the lines below then rebuild the list and select
			// the last holder's municipality, so that one is the final choice.
			lcProvincia.cargaCHOICE(cProvincia);
			// establecemos el combo
			lcMunicipio=(valiBD.getMunicipio()).generaContenidoCHOICE(lcProvincia.getCodigo(cProvincia.getSelectedIndex()));
			// seleccionamos el registro activo
			lcMunicipio.setCodigoSeleccionado(Contexto.ultimoDetalleEquidos.getTITMUN());
			lcMunicipio.cargaCHOICE(cMunicipio);
		}
	}//GEN-LAST:event_bCargarTituActionPerformed

	private void cExploNaciFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cExploNaciFocusLost
		// Same prefix and format check as the constructor; a holding that fails it leaves the name
		// field untouched.
		if (cExploNaci.getText().startsWith("ES30")&&Formato.rega(cExploNaci.getText())) {
			TExplotReader explotacion=new TExplotReader();
			// When the holding is not found, the name field keeps its previous text.
			if (explotacion.buscarID(cExploNaci.getText())) cNombreTituNaci.setText(explotacion.getTITULAR());
		}
	}//GEN-LAST:event_cExploNaciFocusLost

	/**
	 * Changing the species does not write the new code into the record; establecerCambios copies
	 * it, and detalleModificado compares it. Every species-dependent list is
	 * rebuilt and the stored code of each field is selected again. The country list is rebuilt
	 * too, although it does not depend on the species.
	 */
	private void cEspecieItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cEspecieItemStateChanged
		// reiniciamos las listas por si se cambio la especie									
		System.out.println("Reiniciando listas");
		// Each list reselects the code stored in the record, not the current combo choice. For
		// example, a race picked but not yet saved is replaced by the stored race, or by no match
		// if the stored code is not in the new species' list.
		lcRaza=(valiBD.getRaza()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcRaza.setCodigoSeleccionado(detalleIDEqu.getRAZA());
		lcRaza.cargaCHOICE(cRaza);
		lcFiabilidad=(valiBD.getFiabilidad()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcFiabilidad.setCodigoSeleccionado(detalleIDEqu.getFIABLIDAD());
		lcFiabilidad.cargaCHOICE(cFiabilidad);
		lcSexo=(valiBD.getSexo()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcSexo.setCodigoSeleccionado(detalleIDEqu.getSEXO());
		lcSexo.cargaCHOICE(cSexo);
		lcCapa=(valiBD.getCapa()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcCapa.setCodigoSeleccionado(detalleIDEqu.getCAPA());
		lcCapa.cargaCHOICE(cCapa);
		// The country list is rebuilt even though it does not depend on species, so an unsaved
		// country choice also reverts to the stored one.
		lcPais=(valiBD.getPais()).generaContenidoCHOICE();
		lcPais.setCodigoSeleccionado(detalleIDEqu.getPAISNACI());
		lcPais.cargaCHOICE(cPaisNaci);
		lcTipo=(valiBD.getTipo()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcTipo.setCodigoSeleccionado(detalleIDEqu.getTIPOIDEN());
		lcTipo.cargaCHOICE(cTipoIdenti);
		lcSistema=(valiBD.getSistemaLectura()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcSistema.setCodigoSeleccionado(detalleIDEqu.getSISTEMAIDEN());
		lcSistema.cargaCHOICE(cTipoLectura);
		lcOrientacion=(valiBD.getOrientacion()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcOrientacion.setCodigoSeleccionado(detalleIDEqu.getORIENTACION());
		lcOrientacion.cargaCHOICE(cOrientacion);
		// Aptitude reverts to the stored code here; a substitute value of "S" still forces code 02
		// again when saving or on leaving the substitute field.
		lcAptitud=(valiBD.getAptitud()).generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcAptitud.setCodigoSeleccionado(detalleIDEqu.getAPTITUD());
		lcAptitud.cargaCHOICE(cAptitud);
	}//GEN-LAST:event_cEspecieItemStateChanged

	/**
	 * Forces aptitude code 02 as soon as the substitute field is left holding exactly "S"; any
	 * other value, lower case included, leaves the aptitude unchanged.
	 */
	private void cSustitutivoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cSustitutivoFocusLost
		// si el cSustitutivo = S
		if (cSustitutivo.getText().equals("S")) {
			// establece NO el apto para el consumo
			lcAptitud.setCodigoSeleccionado("02");
			// lo carga en el campo
			lcAptitud.cargaCHOICE(cAptitud);
		}
	}//GEN-LAST:event_cSustitutivoFocusLost

	// variables
	private javax.swing.JButton bCargarTitu;
	/**
	 * Each combo here is paired with the lc list of the same topic, which maps its selected index
	 * back to a code.
	 */
	private sica.gui.JDesplegable cAptitud;
	private sica.gui.JCampoTexto cCPTitu;
	private sica.gui.JDesplegable cCapa;
	private sica.gui.JCheck cCastrado;
	private sica.gui.JCampoTexto cCrotal;
	private sica.gui.JCampoTexto cDireccTitu;
	private sica.gui.JCampoTexto cElectronica;
	private sica.gui.JDesplegable cEspecie;
	private sica.gui.JCampoTexto cExploNaci;
	private sica.gui.JCampoTexto cFechaIniSuspen;
	private sica.gui.JCampoTexto cFechaNaci;
	private sica.gui.JCampoTexto cFechaTitu;
	private sica.gui.JDesplegable cFiabilidad;
	private sica.gui.JCampoTexto cIDAlternativa;
	private sica.gui.JDesplegable cMunicipio;
	private sica.gui.JCampoTexto cNifTitu;
	private sica.gui.JCampoTexto cNombreComer;
	private sica.gui.JCampoTexto cNombreNaci;
	private sica.gui.JCampoTexto cNombreTitu;
	private sica.gui.JCampoTexto cNombreTituNaci;
	private sica.gui.JDesplegable cOrientacion;
	private sica.gui.JDesplegable cPaisNaci;
	private sica.gui.JDesplegable cProvincia;
	private sica.gui.JCampoTexto cREGA;
	private sica.gui.JDesplegable cRaza;
	private sica.gui.JCampoTexto cSecuencial;
	private sica.gui.JDesplegable cSexo;
	private sica.gui.JCampoTexto cSustitutivo;
	private sica.gui.JDesplegable cTipoIdenti;
	private sica.gui.JDesplegable cTipoLectura;
	private sica.gui.JEtiqueta eAptitud;
	/**
	 * Warning labels filled only by obtenerDetalle; nothing in this panel clears them afterwards.
	 */
	private sica.gui.JEtiqueta eAviso;
	private sica.gui.JEtiqueta eCPTitu;
	private sica.gui.JEtiqueta eCapa;
	private sica.gui.JEtiqueta eCrotal;
	private sica.gui.JEtiqueta eDetalleAviso;
	private sica.gui.JEtiqueta eDireccTitu;
	private sica.gui.JEtiqueta eElectronica;
	private sica.gui.JEtiqueta eEspecie;
	private sica.gui.JEtiqueta eExploNaci;
	private sica.gui.JEtiqueta eFechaIniSuspen;
	private sica.gui.JEtiqueta eFechaNaci;
	private sica.gui.JEtiqueta eFechaTitu;
	private sica.gui.JEtiqueta eFiabilidad;
	private sica.gui.JEtiqueta eIDAlternativa;
	private sica.gui.JEtiqueta eMunicipio;
	private sica.gui.JEtiqueta eNifTitu;
	private sica.gui.JEtiqueta eNombreComer;
	private sica.gui.JEtiqueta eNombreNaci;
	private sica.gui.JEtiqueta eNombreTitu;
	private sica.gui.JEtiqueta eOrientacion;
	private sica.gui.JEtiqueta ePaisNaci;
	private sica.gui.JEtiqueta eProvincia;
	private sica.gui.JEtiqueta eREGA;
	private sica.gui.JEtiqueta eRaza;
	private sica.gui.JEtiqueta eSecuencial;
	private sica.gui.JEtiqueta eSexo;
	private sica.gui.JEtiqueta eSustitutivo;
	private sica.gui.JEtiqueta eSustitutivo1;
	private sica.gui.JEtiqueta eSustitutivo2;
	private sica.gui.JEtiqueta eTipoIdenti;
	private sica.gui.JEtiqueta eTipoLectura;
	private javax.swing.JPanel jPCabecera;
	private javax.swing.JTabbedPane jPSolapas;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	// fin variables

	// clase de grabación
	boolean bGrabado=true;
	/**
	 * Together with bGrabado, holds the outcome reported by getSalidaClase: empty after a
	 * successful save, the error text after a failed copy, save or delete.
	 */
	String vError="";
	// validando alguno de los campos
	boolean validandoCrotal=false;
	boolean validandoSecundario=false;
	boolean validandoFecha=false;
}
