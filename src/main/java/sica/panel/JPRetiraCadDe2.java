/*
 * Builds and edits one animal detail bean (RetiraCadDetBD) under the header held by the parent
 * PPadreRECADDET, as a Swing panel when modoVisual is true and without widgets otherwise. The
 * constructor calls obtenerDetalle to load the stored detail or fill a new one with defaults, then
 * copies the bean into the widgets. A species change refreshes the dependent lists through the
 * iniciar* methods. establecerCambios writes the widgets back into the bean and must succeed
 * before grabarCambios saves it. Saving and borrarDetalle keep the shared
 * Contexto.ultimoDetalleRetiraCad current, and obtenerDetalle copies a new animal's defaults from
 * it.
 */
package sica.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.Formato;
import sica.bd.RetiraCadDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCCategoriaSanReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.espada.UtilEspada;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreRECADDET;
import sica.gui.Util;
import sica.gui.VisorMensajes;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;
import sica.gui.validadores.Rega;

/**
 * Panel de Detalle de la Baja Animal. 
 * Recupera explotación datos del detalle desde la componente de baja
 */
public class JPRetiraCadDe2 extends JPanelSICA implements VisorMensajes{
	
	/** 
	 * Base de datos de validación 
	 */
	private Validadores valiBD;
	/** 
	 * Detalle de baja 
	 */
	private RetiraCadDetBD detalleRetiraCad;
	/** 
	 * Indica si DETALLE_CAD es visual 
	 */
	private boolean modoVisual;
	/** 
	 * Panel padre del detalle
	 */
	private PPadreRECADDET panelAnterior;
	/** 
	 * Tabla de compatibilidad especie
	 */
	TCRiiaespecieReader especie;
	/** 
	 * Tabla de compatibilidad tipo identificación
	 */
	TCTipoIDReader tipo;
	/** 
	 * Tabla de compatibilidad para el sexo
	 */
	TCSexoReader sexo;
	/** 
	 * Tabla de compatibilidad para la categoria
	 */
	TCCategoriaSanReader categoria;
	/** 
	 * Tabla de compatibilidad para las razas
	 */
	TCRazaReader raza;
	/** 
	 * Tabla de compatibilidad para las enfermedades
	 */
	TCEnfespSanReader enfermedad;
	
	/**
	 * Code lists behind each dropdown: a widget's selected index is turned into a stored code
	 * through getCodigo, so a list must be rebuilt whenever its dropdown is reloaded.
	 */
	ContenidoCHOICE lcTipo;
	ContenidoCHOICE lcSexo;
	ContenidoCHOICE lcCategoria;
	ContenidoCHOICE lcRaza;
	ContenidoCHOICE lcEspecie;
	/**
	 * Multi-select list behind cEnfermedad; codes are joined and split with "#" when read from and
	 * written to the bean.
	 */
	ContenidoLIST lcEnfermedad;
	
	/**
	 * Header REGA taken once in the constructor and returned by getREGA; it is separate from the
	 * editable cREGAmuerte value written to the bean.
	 */
	private String sCodigoRega;
	/**
	 * Message from the last successful save; getSalidaClase returns it while bGrabado is true.
	 */
	private String salidaGrabacion;
	/** 
	 * Indica si el animal es un registro nuevo 
	 */
	public boolean bRegistroNuevo;
	/**
	 * Starts true, so getSalidaClase before any save returns salidaGrabacion, which is still null
	 * at that point.
	 */
	boolean bGrabado = true;
	/**
	 * Error text from the last failed save or failed field transfer.
	 */
	String vError = "";
	/**
	 * True while the constructor runs; iniciarEnfermedad does nothing while it is set.
	 */
	boolean inicializacion = false;
	
	// Variables declaration - do not modify
	private JDesplegable cCategoria, cEspecie, cRaza, cSexo, cTipo;
	private JEtiqueta eCategoria, eEspecie, eRaza, eSexo, eTipo;
	private JCampoTexto cCrotal, cElectronica,  cNacimiento, cREGAmuerte, cSecuencial, cSecundaria;
	private JEtiqueta eCrotal,  eElectronica, eNacimiento, eREGAmuerte, eSecuencial, eSecundaria;
	private JCuadroSeleccion cEnfermedad;
	private JCheck cTatuaje;
	// End of variables declaration
	
	/**
	 * Crea un nuevo panel de animal
	 * @param panelAnterior panel de padre del detalle
	 * @param sElectronica identificacion electronica
	 * @param sCrotal crotal
	 * @param sSecuencial secuencial del animal
	 * @param modoVisual indica si el detalle es visual 
	 */
	public JPRetiraCadDe2(PPadreRECADDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial, boolean modoVisual)
	{		
		// Raised first so no disease-list rebuild happens before the bean and widgets are ready.
		inicializacion = true;
		this.panelAnterior = panelAnterior;
		this.modoVisual = modoVisual;
		// The header and validators come from the parent, so the parent must already hold a header
		// when this panel is built.
		this.sCodigoRega =  panelAnterior.getCabeceraRetiraCad().getREGA();
		this.valiBD = panelAnterior.getValiBD();
		boolean existeAnterior = false;
		
		especie = valiBD.getEspecie();
		tipo = valiBD.getTipo();
		sexo = valiBD.getSexo();
		categoria = valiBD.getCategoria();
		raza = valiBD.getRaza();
		enfermedad = valiBD.getEnfermedad();
		
        try {
	        //Si hay electrónica, el crotal se obtiene a partir de ella
	        if(sElectronica!=null && !sElectronica.equals("")) {
		        int iPeso = sElectronica.length();
		        // Rebuilds the crotal from the electronic ID: the three characters at indexes 8 to
		        // 10 go through UtilEspada.iso3166, and the result is prefixed to the last 12
		        // characters. For a 23-character ID, indexes 11 to 22 form the suffix. An ID
		        // shorter than 12 characters throws here and ends in the generic catch.
		        sCrotal = UtilEspada.iso3166(sElectronica.substring(8,11)) + sElectronica.substring(iPeso-12, iPeso);
		    }
	        
	        // Runs before any widget exists, so a validation failure in the defaults skips
	        // initComponents and goes straight to the catch blocks.
	        obtenerDetalle(panelAnterior, sElectronica, sCrotal, sSecuencial);
	        
			if (modoVisual){
				
				initComponents();
				setBackground(Util.tipoRETIRACAD());
				// The species list is built from the header FAMILIA, not from the bean's species.
				lcEspecie = especie.generaContenidoCHOICE(panelAnterior.getCabeceraRetiraCad().getFAMILIA()); 
				if(this.detalleRetiraCad!=null){
				
					// Origin 2 is the case obtenerDetalle treats as a detail already in the
					// database; any other value was filled with defaults.
					if(this.detalleRetiraCad.getOrigen()==2){
						setEstado("El animal ya existe, recuperamos sus datos .......");
						bRegistroNuevo = false;
					}else 
					{
						setEstado("El animal no existe, cargamos sus datos por defecto ...");
						bRegistroNuevo = true;
					}
		
					cSecuencial.setText(detalleRetiraCad.getNUM());
					cCrotal.setText(detalleRetiraCad.getIDENTI());					
					cREGAmuerte.setText(detalleRetiraCad.getREGA());
					// Hides the first three characters of the stored birth value.
					// establecerCambios puts "01." back, so a stored "01." plus seven characters
					// shows just those seven, which matches the field's seven-character limit.
					cNacimiento.setText(detalleRetiraCad.getNACI().length()>3 ? detalleRetiraCad.getNACI().substring(3,detalleRetiraCad.getNACI().length()) : "");
					cElectronica.setText(detalleRetiraCad.getIDELECTRONICO());
					cSecundaria.setText(detalleRetiraCad.getSECUN());
					//Crotal no editable cuando ya hay una electrónica
					if(detalleRetiraCad.getIDELECTRONICO()!=null && !detalleRetiraCad.getIDELECTRONICO().equals("")) {
						// The crotal was derived from the electronic ID, so editing it would break
						// that link.
						this.cCrotal.setEditable(false);
					}
					
					// Species is loaded first because type, breed and sex lists are filtered by
					// the species the dropdown now shows.
					lcEspecie.setCodigoSeleccionado(detalleRetiraCad.getESPECIE());
					lcEspecie.cargaCHOICE(cEspecie);
					
					// Uses the dropdown's resolved code rather than the bean value, so a species
					// missing from the list still gives consistent dependent lists.
					lcTipo = tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
					lcTipo.setCodigoSeleccionado(detalleRetiraCad.getTIPOIDE());
					lcTipo.cargaCHOICE(cTipo);
					
					lcRaza = raza.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
					lcRaza.setCodigoSeleccionado(detalleRetiraCad.getRAZA());
					lcRaza.cargaCHOICE(cRaza);
					
					lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
					lcSexo.setCodigoSeleccionado(detalleRetiraCad.getSEXO());
					lcSexo.cargaCHOICE(cSexo);
					
					// Any TATUAJE value other than "S" leaves the box unchecked.
					if(detalleRetiraCad.getTATUAJE().equals("S"))
						cTatuaje.setSelected(true);
					else
						cTatuaje.setSelected(false);
					
					// Unlike the other lists, categories are filtered by the bean's species code.
					lcCategoria = categoria.generaContenidoCHOICE(detalleRetiraCad.getESPECIE());
					lcCategoria.setCodigoSeleccionado(detalleRetiraCad.getCATEGORIA());
					lcCategoria.cargaCHOICE(cCategoria);
				
				}
			}	
			// Must be cleared before iniciarEnfermedad, otherwise the disease list would never be
			// filled.
			inicializacion = false; //Paso antes de iniciar enfermedad
			if (modoVisual)
				iniciarEnfermedad();
  
		}catch(SicaBDException e1)
		{
			// Database and validation errors are printed and, in visual mode only, shown through
			// setEstado; the panel stays partly filled.
			System.out.println(e1.getError());
			if(modoVisual)
			{	setEstado(e1.getError());
			}	
		}catch (Exception e2)
		{
			// Any other failure, such as a too-short electronic ID, is reported only as a generic
			// system error.
			e2.printStackTrace();
			if(modoVisual)
			{
				setEstado("ERROR DE SISTEMA");
			}	
		}
	}
	
	/**
	 * Rebuilds the identification-type list for the selected species and picks the default: "02"
	 * for species "03" or "04" with a non-empty electronic field, "01" otherwise, the same rule
	 * obtenerDetalle applies.
	 */
	public final void iniciarTipo(){
		String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
		this.lcTipo = tipo.generaContenidoCHOICE(sEspecie);
		if(!(sEspecie.equals("03") || sEspecie.equals("04")) || cElectronica.getText().equals("") || cElectronica.getText()==null)
		{
			lcTipo.setCodigoSeleccionado("01");
		}else{
			lcTipo.setCodigoSeleccionado("02");
		}
		this.lcTipo.cargaCHOICE(cTipo);
	}
	
	/**
	 * Rebuilds the sex list for the selected species and always selects "02", the default
	 * obtenerDetalle uses for new animals.
	 */
	public final void iniciarSexo(){
		lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		lcSexo.setCodigoSeleccionado("02");
		lcSexo.cargaCHOICE(cSexo);
		
	}
	
	/**
	 * Rebuilds the breed list for the selected species. Only species "03" and "04" get a preset
	 * breed code; for other species no code is set before loading.
	 */
	public final void iniciarRaza(){
		String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
		this.lcRaza = raza.generaContenidoCHOICE(sEspecie);
		if(sEspecie.equals("03"))
			this.lcRaza.setCodigoSeleccionado("3137");
		else if (sEspecie.equals("04"))
			this.lcRaza.setCodigoSeleccionado("4112");
		this.lcRaza.cargaCHOICE(cRaza);
	}
	
	/**
	 * Builds the disease checklist for the bean's species, which cEspecieItemStateChanged updates
	 * before calling this. Stored codes are split on "#" and preselected; codes "09" and "18" are
	 * passed to indicaCodigoIncompatible.
	 */
	public final void iniciarEnfermedad(){
		if(!inicializacion) {
			lcEnfermedad = enfermedad.generaContenidoLIST(detalleRetiraCad.getESPECIE());
			System.out.println("Enfermedades en bd: " + detalleRetiraCad.getENFERMEDAD());
			// Registers this panel so the checklist can send its messages through setEstado.
			cEnfermedad.setVisorMensajes(this);
			lcEnfermedad.indicaCodigoIncompatible("09");
			lcEnfermedad.indicaCodigoIncompatible("18");
			lcEnfermedad.seleccionaCodigos(detalleRetiraCad.getENFERMEDAD(), "#");
			lcEnfermedad.cargaLIST(cEnfermedad);
			//Desactivar todas las casillas y reactivar las seleccionadas
			cEnfermedad.desactivarCasillas();
			// Turning every box off and then back on only for the selected indexes leaves just the
			// stored choices active.
			cEnfermedad.activarCasillas(cEnfermedad.getSelectedIndexes());
		}
	}
	
	/**
	 * Writes the species default category into the bean before loading: "00" for species "03",
	 * "05" for "04". Other species keep the bean's current category.
	 */
	public final void iniciarCategoria(){
		String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
		if(sEspecie.equals("03"))
			detalleRetiraCad.setCATEGORIA("00");
		else if (sEspecie.equals("04"))
			detalleRetiraCad.setCATEGORIA("05");
		lcCategoria = categoria.generaContenidoCHOICE(detalleRetiraCad.getESPECIE());
		lcCategoria.setCodigoSeleccionado(detalleRetiraCad.getCATEGORIA());
		lcCategoria.cargaCHOICE(cCategoria);	
		
	}
	
	/**
	 * Validadores de BD
	 * @return Validadores de BD
	 */
	public Validadores getValiBD(){
		return valiBD;
	}

	/*
	 * Traslada los cambios al bean
	 * @return true si los datos son válidos
	 */
	public boolean establecerCambios(){	
		
		boolean correcto = true;
		
		// Visual mode reads the widgets; otherwise the bean's own values are written back so each
		// setter's checks run again.
		if(modoVisual){
			String sTatuaje;
			// Tattoo is stored as "S" or "N".
			if(cTatuaje.isSelected())
				sTatuaje = "S";
			else
				sTatuaje = "N";
			try{
				//Asignar datos a detalleRetira
				if(!this.detalleRetiraCad.setIDELECTRONICO(cElectronica.getText())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setTATUAJE(sTatuaje)) { 
					correcto = false;
				} else if(!this.detalleRetiraCad.setIDENTI(cCrotal.getText())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setSECUN(cSecundaria.getText())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setNACI("01."+cNacimiento.getText())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setRAZA(this.lcRaza.getCodigo(cRaza.getSelectedIndex()))) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setTIPOIDEN(this.lcTipo.getCodigo(cTipo.getSelectedIndex()))) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setSEXO(this.lcSexo.getCodigo(cSexo.getSelectedIndex()))) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setREGA(cREGAmuerte.getText())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setENFERMEDAD(this.lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(),"#"))) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setCATEGORIA(this.lcCategoria.getCodigo(cCategoria.getSelectedIndex()))){ 
					correcto = false;
				} 
			}catch(SicaBDException e){
				// Any exception, including a list that was never built, makes the transfer fail
				// without a status message.
				return false;
			}catch (Exception e){
				return false;
			}
		} else { 
			try {
				//Volver a escribir el bean del detalle con sus propios valores
				if(!this.detalleRetiraCad.setIDELECTRONICO(detalleRetiraCad.getIDELECTRONICO())){
					correcto = false;
				} else if(!this.detalleRetiraCad.setIDENTI(detalleRetiraCad.getIDENTI())){
					correcto = false;
				} else if(!this.detalleRetiraCad.setSECUN(detalleRetiraCad.getSECUN())) { 
					correcto = false;
				} else if(!this.detalleRetiraCad.setNACI(detalleRetiraCad.getNACI())){
					correcto = false;
				} else if(detalleRetiraCad.getRAZA()==null || detalleRetiraCad.getRAZA().equals("")) { 
					correcto = false;
				} else if(!this.detalleRetiraCad.setRAZA(detalleRetiraCad.getRAZA())) { 
					correcto = false;
				} else if(!this.detalleRetiraCad.setTIPOIDEN(detalleRetiraCad.getTIPOIDE())) { 
					correcto = false;
				} else if(!this.detalleRetiraCad.setSEXO(detalleRetiraCad.getSEXO())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setCATEGORIA(detalleRetiraCad.getCATEGORIA())){ 
					correcto = false;
				} else if(!this.detalleRetiraCad.setENFERMEDAD(detalleRetiraCad.getENFERMEDAD())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setREGA(detalleRetiraCad.getREGA())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setENFERMEDAD(detalleRetiraCad.getENFERMEDAD())) {
					correcto = false;
				} else if(!this.detalleRetiraCad.setCATEGORIA(detalleRetiraCad.getCATEGORIA())){ 
					correcto = false;
				}
			}catch(SicaBDException e){
				return false;
				
			}catch (Exception e){
				return false;
			}
			
		}
		// False when any setter rejected its value; the bean's getSalidaClase then holds the
		// reason that grabarCambios shows.
		return correcto;
	}
	
	/**
	 * Indica si ha sido grabado este bean
	 * @return true si el bean ha sido grabado
	 */
	public boolean datosGrabados(){
		// Calls establecerCambios first, so a rejected field makes this false and, in visual mode,
		// widget values are written into the bean as a side effect.
		if(establecerCambios()) {
			// Once the fields are valid, the result depends on the action from getAccion compared
			// with "A" and "I".
			if(detalleRetiraCad.getAccion()!="A" && detalleRetiraCad.getAccion()!="I")
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	/**
	 * Graba los cambios realizados en el detalle y provoca un refresco del padre.
	 * Si los datos han cambiado respecto a su anterior versión en BD
	 * en función de las validaciones el bean se grabará o no.  
	 * @return true si los datos han sido grabados correctamente 
	 */
	public boolean grabarCambios(){
		// Only a bean that passes every setter is sent to grabarBD.
		if (establecerCambios()) {		
			//Intentar grabación BD
			try{
				detalleRetiraCad.grabarBD();
				this.salidaGrabacion = detalleRetiraCad.getSalidaClase();
				panelAnterior.recargaDatosDetalle();
				setEstado(this.salidaGrabacion);
				// Keeps the shared last detail pointing at the highest sequence saved, so the next
				// new animal takes its defaults from it. With a cached NUM of 4, saving NUM 5
				// replaces it and saving NUM 3 does not. A non-numeric NUM throws
				// NumberFormatException, which is not caught here.
				if(Contexto.ultimoDetalleRetiraCad==null || Integer.parseInt(Contexto.ultimoDetalleRetiraCad.getNUM()) <= Integer.parseInt(detalleRetiraCad.getNUM()) ){
					Contexto.ultimoDetalleRetiraCad = detalleRetiraCad; 
					panelAnterior.recargaDatosUltimoDetalle(".");
				}
				this.bGrabado = true;
				this.vError = "";
				return true;
			} catch(SicaBDException e){
				// On a database error the message is stored for getSalidaClase and shown, and the
				// parent is not reloaded.
				this.bGrabado = false;
				this.salidaGrabacion = "";
				this.vError = e.getError();
				setEstado(e.getError());
				return false;
			}
			
			
		}else {
			this.bGrabado = false;
			// Field rejection: the reason comes from the bean's own message.
			this.vError = detalleRetiraCad.getSalidaClase();
			setEstado(this.vError);
			return false;
		}
		
	}
	
		
	/**
	 * Recupera cadena con mensaje
	 * @return mensaje con informacion de la accion sobre la grabacion de RETIRA_CAD_DET
	 */
	public String getSalidaClase(){
		// bGrabado picks which message belongs to the last save attempt.
		if(this.bGrabado){
			return this.salidaGrabacion;
		}else{
			return this.vError;
		}
		
	}	
	
	/**
	 * Obtener apartado REGA del panel
	 * @return numero REGA del animal
	 */
	public String getREGA(){
		// Header REGA captured at construction, not the editable REGA field.
		return this.sCodigoRega;
	}
	
	/**
	 * Borrar detalle de Baja
	 * @return true si el detalle ha sido borrado 
	 */
	public boolean borrarDetalle(){
		// Marks the bean for deletion and persists it with grabarBD, then reloads the parent.
		setEstado("Borrando animal .......");
		detalleRetiraCad.borrar();
		try{
			detalleRetiraCad.grabarBD();
			this.panelAnterior.recargaDatosDetalle();
			// When the deleted animal is at or after the cached last detail, or nothing is cached,
			// the cache is cleared and the parent resynchronises its maximum detail number, so the
			// next obtenerDetalle reloads the last detail from the database.
			if(Contexto.ultimoDetalleRetiraCad==null || Integer.parseInt(Contexto.ultimoDetalleRetiraCad.getNUM()) <= Integer.parseInt(detalleRetiraCad.getNUM())) {
				Contexto.ultimoDetalleRetiraCad = null;
				this.panelAnterior.igualaNumDetalleBD();
				this.panelAnterior.recargaDatosUltimoDetalle(".");
			}
			return true;
		}catch (SicaBDException e){
			// A failed delete only returns false; no status message is set.
			return false;
		}
	}
	
	
		
	/**
	 * Comprueba si se puede borrar el registro (último)
	 * @return true si se puede borrar porque es el último registro de Detalle CAD
	 */
	public boolean esUltimoAnimal(){
		// The bean decides whether this detail may be deleted.
		return detalleRetiraCad.esBorrable();
	}
	
	/**
	 * Obtener detalle de baja desde estableciendo parámetros
	 * @param panelAnterior el panel del padre del detalle de baja
	 * @param sElectronica el crotal electrónico
	 * @param sCrotal el crotal normal
	 * @param sSecuencial el numero de baja
	 * @throws SicaBDException si hubiera una excepción BD
	 * @throws Exception si hubiera una excepción
	 */
	public void obtenerDetalle(PPadreRECADDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial)
		throws SicaBDException, Exception
	{
		// validado is combined with &&, so after the first rejected default the remaining setters
		// are never called.
		boolean existeAnterior = false;
		boolean validado = true;
		//Obtener datos del detalle
		detalleRetiraCad = new RetiraCadDetBD(panelAnterior.getCabeceraRetiraCad(), panelAnterior.getValiBD(), sSecuencial, sCrotal);	
			
		//Nuevo detalle o modificación de detalle integrado en la BD
		if(detalleRetiraCad.getOrigen()==2){
			return;
		}else{
				// Only new details take the electronic ID passed in.
				detalleRetiraCad.setIDELECTRONICO(sElectronica);
			//Obtener datos por defecto o usar los últimos capturados 
			if(!panelAnterior.getCabeceraRetiraCad().getNUMDETMAX().equals("0")) {//Si existe último detalle 
				// A NUMDETMAX of "0" means the header has no earlier detail, so no defaults are
				// copied.
				if(Contexto.ultimoDetalleRetiraCad==null){
					//Obtener el último detalle de la BD
					try{
						// Loads the detail numbered NUMDETMAX with no crotal and caches it in
						// Contexto for later panels.
						Contexto.ultimoDetalleRetiraCad = new RetiraCadDetBD(panelAnterior.getCabeceraRetiraCad(), panelAnterior.getValiBD(), panelAnterior.getCabeceraRetiraCad().getNUMDETMAX(), null);
						// The loaded detail is kept only when it exists in the database; any other
						// origin or any exception leaves the cache empty and falls back to fresh
						// defaults.
						if(Contexto.ultimoDetalleRetiraCad.getOrigen()==2){
							existeAnterior = true;
						} else{
							Contexto.ultimoDetalleRetiraCad =null;
						}
					}catch(SicaBDException sex) {
						Contexto.ultimoDetalleRetiraCad =null;
					}catch (Exception ex) {
						Contexto.ultimoDetalleRetiraCad =null;
					}
				}else{
					existeAnterior = true;
				}
			} // Fin de si existe último detalle
	
			// Copy species, sex, breed, category and diseases from the last detail; birth date
			// comes from the header FNACIDE and tattoo from the parent.
			if(existeAnterior){
				validado = validado && detalleRetiraCad.setESPECIE(Contexto.ultimoDetalleRetiraCad.getESPECIE());
				validado = validado && detalleRetiraCad.setSEXO(Contexto.ultimoDetalleRetiraCad.getSEXO());
				validado = validado && detalleRetiraCad.setRAZA(Contexto.ultimoDetalleRetiraCad.getRAZA());
				// Type "02" only for species "03" or "04" with an electronic ID, otherwise "01".
				if((detalleRetiraCad.getESPECIE().equals("03") || detalleRetiraCad.getESPECIE().equals("04")) && sElectronica!=null 
								&& !sElectronica.equals("")){
					validado = validado && detalleRetiraCad.setTIPOIDEN("02");
				}else{
					validado = validado && detalleRetiraCad.setTIPOIDEN("01");
				}
				validado = validado && detalleRetiraCad.setNACI(panelAnterior.getCabeceraRetiraCad().getFNACIDE());
				validado = validado && detalleRetiraCad.setCATEGORIA(Contexto.ultimoDetalleRetiraCad.getCATEGORIA());
				validado = validado && detalleRetiraCad.setENFERMEDAD(Contexto.ultimoDetalleRetiraCad.getENFERMEDAD());
				validado = validado && detalleRetiraCad.setTATUAJE(panelAnterior.getTatuaje());
			
				// REGA is copied only when the parent has one, and its setter result is not added
				// to validado.
				if(panelAnterior.getREGAmuerte()!=null && panelAnterior.getREGAmuerte().length()>0) {
					detalleRetiraCad.setREGA(panelAnterior.getREGAmuerte());
				}
			}else{//Si no existe último detalle preparar uno nuevo

				// Fresh defaults: species from header FAMILIA, sex "02", breed and category by
				// species, diseases from the header.
				validado = validado && detalleRetiraCad.setESPECIE(panelAnterior.getCabeceraRetiraCad().getFAMILIA());
				validado = validado && detalleRetiraCad.setSEXO("02");
				// Species other than "03" and "04" get no default breed or category.
				if(detalleRetiraCad.getESPECIE().equals("03"))
					validado = validado && detalleRetiraCad.setRAZA("3137");
				else if(detalleRetiraCad.getESPECIE().equals("04"))
					validado = validado && detalleRetiraCad.setRAZA("4112");

				if((detalleRetiraCad.getESPECIE().equals("03") || detalleRetiraCad.getESPECIE().equals("04")) && sElectronica!=null 
						&& !sElectronica.equals("")){
					validado = validado && detalleRetiraCad.setTIPOIDEN("02");
				}else{
					validado = validado && detalleRetiraCad.setTIPOIDEN("01");
				}
				validado = validado && detalleRetiraCad.setNACI(panelAnterior.getCabeceraRetiraCad().getFNACIDE());
				if(detalleRetiraCad.getESPECIE().equals("03"))
					validado = validado && detalleRetiraCad.setCATEGORIA("00");
				else if(detalleRetiraCad.getESPECIE().equals("04"))
					validado = validado && detalleRetiraCad.setCATEGORIA("05");
				validado = validado && detalleRetiraCad.setENFERMEDAD(panelAnterior.getCabeceraRetiraCad().getENFERMEDAD());
				validado = validado && detalleRetiraCad.setTATUAJE(panelAnterior.getTatuaje());
				if(panelAnterior.getREGAmuerte()!=null && panelAnterior.getREGAmuerte().length()>0) {
				detalleRetiraCad.setREGA(panelAnterior.getREGAmuerte());
				}
			}
		}
		
		// Any rejected default aborts construction with the bean's message, which the constructor
		// then shows.
		if(!validado){
			throw new SicaBDException("RECADDET", 2, detalleRetiraCad.getSalidaClase());
		}
	}

	/** 
	 * Inicializa los componentes del Panel 
	 */  
        private void initComponents()//GEN-BEGIN:initComponents
        {
		// Creates the widgets and places them on a GridBagLayout grid of up to five columns and
		// seven rows.
		eREGAmuerte = new JEtiqueta();
		cREGAmuerte = new JCampoTexto();
		eSecuencial = new JEtiqueta();
		cSecuencial = new JCampoTexto();
		cCrotal = new JCampoTexto();
		eCrotal = new JEtiqueta();
		eElectronica = new JEtiqueta();
		cElectronica = new JCampoTexto();
		eSecundaria = new JEtiqueta();
		cSecundaria = new JCampoTexto();
		eNacimiento = new JEtiqueta();
		cNacimiento = new JCampoTexto();
		eEspecie = new JEtiqueta();
		cEspecie = new JDesplegable();
		eRaza = new JEtiqueta();
		cRaza = new JDesplegable();
		eSexo = new JEtiqueta();
		cSexo = new JDesplegable();
		eTipo = new JEtiqueta();
		cTipo = new JDesplegable();
		cEnfermedad = new JCuadroSeleccion();
		cTatuaje = new JCheck();
		eCategoria = new JEtiqueta();
		cCategoria = new JDesplegable();

		setLayout(new GridBagLayout ());

		eREGAmuerte.setText("REGA origen");
		GridBagConstraints c = new GridBagConstraints ();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eREGAmuerte, c);

		cREGAmuerte.setColumns(14);
		// Each editable text field gets an input verifier that reports through this panel.
		cREGAmuerte.setInputVerifier(new Rega(this));
		cREGAmuerte.setMaxChars(14);
		c = new GridBagConstraints ();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(cREGAmuerte,c);

		eSecuencial.setText("Nº");
		c = new GridBagConstraints ();
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eSecuencial,c);

		cSecuencial.setColumns(5);
		// The sequence number is display-only.
		cSecuencial.setEditable(false);
		c = new GridBagConstraints ();
		c.gridx = 3;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cSecuencial,c);

		cCrotal.setColumns(14);
		// The main crotal and the secondary field use the same Crotal verifier; the secondary one
		// is built with the first Condicion set to true.
		cCrotal.setInputVerifier(new Crotal(this, new Condicion(false), new Condicion(false)));
		cCrotal.setMaxChars(14);
		c = new GridBagConstraints ();
		c.gridx = 1;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(cCrotal,c);

		eCrotal.setText("Identificación");
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eCrotal,c);

		eElectronica.setText("Electrónica");
		c = new GridBagConstraints ();
		c.gridx = 2;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eElectronica,c);

		cElectronica.setColumns(20);
		// The electronic ID is never editable here; it only arrives through the constructor.
		cElectronica.setEditable(false);
		cElectronica.setMaxChars(23);
		c = new GridBagConstraints ();
		c.gridx = 3;
		c.gridy = 1;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cElectronica,c);

		eSecundaria.setText("Secundaria");
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eSecundaria,c);

		cSecundaria.setColumns(14);
		cSecundaria.setInputVerifier(new Crotal(this, new Condicion(true), new Condicion(false)));
		cSecundaria.setMaxChars(14);
		c = new GridBagConstraints ();
		c.gridx = 1;
		c.gridy = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(cSecundaria,c);

		eNacimiento.setText("Nacimiento");
		c = new GridBagConstraints ();
		c.gridx = 2;
		c.gridy = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eNacimiento,c);

		cNacimiento.setColumns(7);
		cNacimiento.setInputVerifier(new FechaNaci(this));
		cNacimiento.setMaxChars(7);
		c = new GridBagConstraints ();
		c.gridx = 3;
		c.gridy = 2;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cNacimiento,c);

		eEspecie.setText("Especie");
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eEspecie,c);

		// A species change rebuilds the dependent lists through cEspecieItemStateChanged.
		cEspecie.addItemListener(new ItemListener ()
		{
			@Override
			public void itemStateChanged(ItemEvent evt)
			{
				cEspecieItemStateChanged(evt);
			}
		}
		);
		c = new GridBagConstraints ();
		c.gridx = 1;
		c.gridy = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(cEspecie,c);

		eRaza.setText("Raza");
		c = new GridBagConstraints ();
		c.gridx = 2;
		c.gridy = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eRaza,c);

		c = new GridBagConstraints ();
		c.gridx = 3;
		c.gridy = 3;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cRaza,c);

		eSexo.setText("Sexo");
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 4;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eSexo,c);

		c = new GridBagConstraints ();
		c.gridx = 1;
		c.gridy = 4;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(cSexo,c);

		eTipo.setText("Tipo");
		c = new GridBagConstraints ();
		c.gridx = 2;
		c.gridy = 4;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eTipo,c);

		c = new GridBagConstraints ();
		c.gridx = 3;
		c.gridy = 4;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cTipo,c);

		// The disease checklist spans all five columns and stretches horizontally.
		cEnfermedad.setBorder(new TitledBorder("Enfermedades"));
		cEnfermedad.setOpaque(false);
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 5;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cEnfermedad,c);

		cTatuaje.setText("Tatuaje");
		cTatuaje.addItemListener(new ItemListener ()
		{
			@Override
			public void itemStateChanged(ItemEvent evt)
			{
				cTatuajeItemStateChanged(evt);
			}
		}
		);
		// Placed with default constraints, so its cell is chosen by the layout's relative
		// positioning.
		add(cTatuaje, new GridBagConstraints ());

		eCategoria.setText("Categoria");
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 5;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 0);
		add(eCategoria, c);

		c = new GridBagConstraints ();
		c.gridx = 1;
		c.gridy = 5;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets (2, 2, 0, 2);
		add(cCategoria, c);

	}//GEN-END:initComponents

        /**
         * Writes the newly selected species into the bean and rebuilds type, sex, breed, category
         * and diseases only when the stored species actually changed. Defaults then replace the
         * user's earlier choices in those lists.
         */
        private void cEspecieItemStateChanged(ItemEvent evt)//GEN-FIRST:event_cEspecieItemStateChanged
        {//GEN-HEADEREND:event_cEspecieItemStateChanged
		String espeAntes, espeDespues;
		// The old value is read before setESPECIE so repeated events for the same species do
		// nothing.
		espeAntes=this.detalleRetiraCad.getESPECIE();
		detalleRetiraCad.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
		espeDespues = detalleRetiraCad.getESPECIE();
		if(!espeAntes.equals(espeDespues))
		{	this.iniciarTipo();
			this.iniciarSexo();
			this.iniciarRaza();
			this.iniciarCategoria();
			this.iniciarEnfermedad();
		}
	}//GEN-LAST:event_cEspecieItemStateChanged

        private void cTatuajeItemStateChanged(ItemEvent evt)//GEN-FIRST:event_cTatuajeItemStateChanged
        {//GEN-HEADEREND:event_cTatuajeItemStateChanged
		//No se permite desmarcar el tatuaje si la identificación no tiene formato de crotal
		if(!this.cTatuaje.isSelected() && !cCrotal.getText().equals("") && !Formato.crotal(cCrotal.getText())) {  
			// Re-checks the box whenever it is cleared while the identification is non-empty and
			// fails Formato.crotal, since that value can only be a tattoo; an empty identification
			// may be unchecked.
			cTatuaje.setSelected(true);
			setEstado("Imposible desmarcar 'T', el crotal es un tatuaje");
			
		}
	}//GEN-LAST:event_cTatuajeItemStateChanged

}
