/*
 * Builds and drives an editing panel for one animal detail record (IdVacDetBD) that belongs to a
 * vaccination identification header supplied by a PPadreIDVACDET parent. The constructor loads or
 * creates the record through obtenerDetalle. A new record gets defaults taken either from the last
 * saved detail kept in the shared Contexto.ultimoDetalleVac or from the header. In visual mode the
 * constructor then builds the form and fills each choice and list from the record, and changing
 * the species re-initialises the dependent choices. establecerCambios copies the form, or without
 * a form the record's own values, back through the record's validating setters; grabarCambios and
 * borrarDetalle then persist the record, refresh the parent and keep Contexto.ultimoDetalleVac in
 * step.
 */
package sica.panel;

import java.awt.GridBagConstraints;

import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.IdVacDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCCaracteristicaReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCLugarReader;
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
import sica.gui.PPadreIDVACDET;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;

/**
 * Editing panel for one detail record; every component field stays null unless the panel was built
 * with modoVisual true.
 */
public class JPIDVacunaDe2 extends JPanelSICA {
    
    /**
     * Supplies the table readers (species, type, sex, breed, characteristics, vaccines, country);
     * it is taken from the parent panel in the constructor.
     */
    private Validadores valiBD;
    /**
     * The record being edited. Every public method after the constructor reads or writes it
     * directly.
     */
    private IdVacDetBD detalleIDVacuna;
    
    /**
     * When false, initComponents is never called. establecerCambios then revalidates the record's
     * stored values instead of reading the form.
     */
    private boolean modoVisual;
    /**
     * Provides the header (REGA, FAMILIA, NUMDETMAX, FNACIDE, VACUNAS) and the readers. It is told
     * to reload its detail list and its last-detail view after a save or delete.
     */
    private PPadreIDVACDET panelAnterior; 

    /**
     * Readers passed to every IdVacDetBD created here and used to generate choice and list
     * contents for a species code.
     */
    TCRiiaespecieReader especie;
    TCTipoIDReader tipo;
    TCSexoReader sexo;
    TCRazaReader raza;
    TCCaracteristicaReader caracteristicas;
    TCCondicionEspecialReader vacunas;
    TCLugarReader pais;
    
    /**
     * Contents behind each dropdown that translate a selected index into its code. Each one is
     * regenerated together with the reload of its combo so that getCodigo(index) matches what the
     * combo shows.
     */
    ContenidoCHOICE lcTipo, lcSexo, lcRaza, lcEspecie, lcPais;
    /**
     * Contents of the two multi-select lists; their selected codes are stored in the record as one
     * string joined with "#".
     */
    ContenidoLIST lcCaracteristicas, lcVacunas;
    
    /**
     * REGA code of the header, shown read-only and returned by getREGA.
     */
    private String sCodigoRega;
    /**
     * Message from the last successful grabarBD, returned by getSalidaClase while bGrabado is
     * true.
     */
    private String salidaGrabacion;
    /**
     * Set only in visual mode: false when the record came from the database (origen 2), true
     * otherwise.
     */
    public boolean bRegistroNuevo;
    private String ultimoCrotal;
    private String ultimoSecundario;
    private String ultimaFechaNaci;

/**
 * Turned false by a failed validation, save or delete and back to true by a successful save. It
 * selects whether getSalidaClase returns salidaGrabacion or vError.
 */
boolean bGrabado = true;
/**
 * Last error text, shown through setEstado when it is set.
 */
String vError = ""; 
boolean validandoCrotal = false;
boolean validandoSecundario = false;
boolean validandoFecha = false;
    
    /**
     * Errors never escape the constructor. A SicaBDException shows its own text and any other
     * exception shows "ERROR DE SISTEMA", but only in visual mode; without a form both are dropped
     * silently.
     */
    public JPIDVacunaDe2(PPadreIDVACDET panelAnterior,
    		String sElectronica,
    		String sCrotal,
    		String sSecuencial,
                         boolean modoVisual) {
        this.panelAnterior = panelAnterior;
        this.modoVisual = modoVisual;
        sCodigoRega = panelAnterior.getCabeceraIDVacuna().getREGA();
        valiBD = panelAnterior.getValiBD();
        boolean existeAnterior = false;
        especie = valiBD.getEspecie();
        tipo = valiBD.getTipo();
        sexo = valiBD.getSexo();
        raza = valiBD.getRaza();
        caracteristicas = valiBD.getCaracteristica();
        vacunas = valiBD.getVacunas();
        pais = valiBD.getPais();
        
        try {
        	// A given electronic ID replaces the crotal argument. The characters at positions 8 to
        	// 10 go through UtilEspada.iso3166 and the last 12 characters are appended; for a
        	// 23-character ID that is substring(8, 11) plus substring(11, 23). Any ID shorter than
        	// 12 characters makes substring throw, which lands in the generic error branch.
        	if (sElectronica!=null && !sElectronica.equals("")) {
        		int iPeso = sElectronica.length();
        		sCrotal = (UtilEspada.iso3166(sElectronica.substring(8, 11)))+sElectronica.substring(iPeso-12,iPeso);
        	}
        	
        	// Runs before the form exists so the record and its defaults are ready for both modes.
        	obtenerDetalle(panelAnterior, sElectronica, sCrotal, sSecuencial);

        	// lcEspecie is created before cEspecie is loaded because loading the combo fires the
        	// species listener, which reads lcEspecie.
        	if (modoVisual) {
        		initComponents();
        		setBackground(Util.tipoIDVACUNA());
        		System.out.println("Voy a crear el detalle: "+sCodigoRega+" - "+sSecuencial+" - "+sCrotal+" - "+sElectronica);

        		/** Acciones posteriores a la inicializacion de los componentes */

        		// establecer el objeto seleccionable
        		lcEspecie = especie.generaContenidoCHOICE(panelAnterior.getCabeceraIDVacuna().getFAMILIA());  
        		
        		if (detalleIDVacuna!=null) {
	        		// Origen 2 marks a record read from the database; any other value means the
	        		// defaults chosen by obtenerDetalle are being shown.
	        		if (detalleIDVacuna.getOrigen()==2) {
	        			System.out.println("El animal ya existe, recuperamos sus datos .......");
	        			bRegistroNuevo=false;
	        		} else{
	        			System.out.println("El animal no existe, cargamos sus datos por defecto ...");
	        			bRegistroNuevo=true;
	        		}
	
	        		cREGA.setText(sCodigoRega);
	        		cSecuencial.setText(detalleIDVacuna.getNUM());
	        		cCrotal.setText(detalleIDVacuna.getIDENTI());                                  
	        		// The record stores the date as "01." plus the field text (see
	        		// establecerCambios), so the first three characters are dropped to fit the
	        		// 7-character cNacimiento.
	        		cNacimiento.setText(detalleIDVacuna.getNACI().substring(3, detalleIDVacuna.getNACI().length()));
	        		cElectronica.setText(detalleIDVacuna.getIDELECTRONICO());
	        		cSecundaria.setText(detalleIDVacuna.getSECUN());
	        		
	        		// When an electronic ID is present, the crotal derived from it is locked so
	        		// the two cannot diverge.
	        		if ((detalleIDVacuna.getIDELECTRONICO()!=null)&&
	        				(!detalleIDVacuna.getIDELECTRONICO().equals(""))) {
	        			cCrotal.setEditable(false);
	        		}
	        		
	        		
	        		
	        		// The selection is set on lcEspecie before cargaCHOICE so the combo opens on
	        		// the record's species.
	        		lcEspecie.setCodigoSeleccionado(detalleIDVacuna.getESPECIE());
	        		// The species listener clears the stored characteristics while cEspecie is
	        		// loaded, so they are kept here and put back afterwards.
	        		String sCarac = detalleIDVacuna.getCARAC();
	        		// cargar y seleccionar el objeto
	        		lcEspecie.cargaCHOICE(cEspecie);
	        		detalleIDVacuna.setCARAC(sCarac);
	        		
	        		lcPais = pais.generaContenidoCHOICE();
	        		lcPais.setCodigoSeleccionado(detalleIDVacuna.getPAISNACI());
	        		lcPais.cargaCHOICE(cPais);
	                 
	        		// Type, breed and sex are loaded after the species because their contents
	        		// depend on the selected species code. Loading cEspecie also fires the
	        		// listener, which reset them to defaults; reloading them here puts the
	        		// record's own codes back.
	        		lcTipo = tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
	                 lcTipo.setCodigoSeleccionado(detalleIDVacuna.getTIPOIDE());
	        		lcTipo.cargaCHOICE(cTipo);
	
	        		lcRaza = raza.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
	                 lcRaza.setCodigoSeleccionado(detalleIDVacuna.getRAZA());
	        		lcRaza.cargaCHOICE(cRaza);
	
	        		lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
	        		lcSexo.setCodigoSeleccionado(detalleIDVacuna.getSEXO());
	        		lcSexo.cargaCHOICE(cSexo);
	
	                 // ENACI "S" ticks the birth-holding box; any other value clears it.
	                 if (detalleIDVacuna.getENACI().equals("S"))
	                    cExploNaci.setSelected(true);
	                 else
	                    cExploNaci.setSelected(false);
	
	                 // Both lists are generated from the record's species and then preselected
	                 // from the "#"-separated codes stored in the record.
	                 lcVacunas = vacunas.generaContenidoLIST(detalleIDVacuna.getESPECIE());
	                 lcCaracteristicas = caracteristicas.generaContenidoLIST(detalleIDVacuna.getESPECIE());
	                 System.out.println("Vacunas en bd"+detalleIDVacuna.getVACUNA());
	        		lcVacunas.seleccionaCodigos(detalleIDVacuna.getVACUNA(), "#");

	                 lcVacunas.cargaLIST(cVacunas);
	
	                 lcCaracteristicas.seleccionaCodigos(detalleIDVacuna.getCARAC(), "#");
	                 lcCaracteristicas.cargaLIST(cCaracteristicas);
        		}
        	}
        } catch (SicaBDException e1) {
        	e1.getError();
        	// Only a visible panel can show the message; getSalidaClase does not see it because
        	// vError is not set here.
        	if (modoVisual) setEstado(e1.getError());
        } catch (Exception e2) {
            // Any other failure, including a too-short electronic ID, ends here with a generic
            // message.
            if (modoVisual) setEstado("ERROR DE SISTEMA");
        }
	}

    public Validadores getValiBD() {
    	return valiBD;
    }
    
    /**
     * Rebuilds the type choices for the selected species and preselects a default. With non-empty
     * electronic text, species "03" gets "02" and species "04" gets "04"; every other case gets
     * "01". For example, species "03" with an empty electronic field selects "01". This is the
     * same rule obtenerDetalle applies to new records.
     */
    public final void iniciarTipo() {
    	
    	 String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());

    	 lcTipo = tipo.generaContenidoCHOICE(sEspecie);

    	 // si ovino o caprino con identificación electrónica
    	 if (((sEspecie.equals("03") || sEspecie.equals("04")) &&
    	     !(cElectronica.getText().equals("") || cElectronica.getText()==null))) {
    		if(sEspecie.equals("03")) lcTipo.setCodigoSeleccionado("02"); // OVINO
    		else lcTipo.setCodigoSeleccionado("04"); // CAPRINO
         }else{
        	lcTipo.setCodigoSeleccionado("01");
        }
         lcTipo.cargaCHOICE(cTipo); 
    }
    
    /**
     * Rebuilds the sex choices for the selected species and always preselects "02", the default
     * obtenerDetalle also gives new records.
     */
    public final void iniciarSexo() {
    	 lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
         lcSexo.setCodigoSeleccionado("02");
    	 lcSexo.cargaCHOICE(cSexo);
    }
    
    /**
     * The breed default is "3137" for species "03" and "4112" for "04"; for other species no code
     * is preselected before loading.
     */
    public final void iniciarRaza() {
    	 String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
    	 lcRaza = raza.generaContenidoCHOICE(sEspecie);
    	 if(sEspecie.equals("03")) lcRaza.setCodigoSeleccionado("3137"); // OVINO
    	 else if(sEspecie.equals("04")) lcRaza.setCodigoSeleccionado("4112"); // CAPRINO
    	 lcRaza.cargaCHOICE(cRaza);
    }
    
    /**
     * Clears the stored vaccine codes. The species listener does not call it, so vaccines survive
     * a species change.
     */
    public final void iniciarVacunas() {
        detalleIDVacuna.setVACUNA("");
    }
    
    /**
     * Clears the stored characteristic codes. The species listener calls it, which is why the
     * constructor saves and restores them around loading cEspecie.
     */
    public final void iniciarCaracteristicas() {
    	detalleIDVacuna.setCARAC("");
        
    }
    
	/**
	 * Pushes values into the record through setters that each return false on rejection. The
	 * else-if chain stops at the first rejection, so the record's message describes that field. On
	 * rejection bGrabado becomes false and the record's message is stored and shown. An exception
	 * returns false at once without touching bGrabado or vError. Species is never written here;
	 * only the species listener updates it.
	 */
	public boolean establecerCambios() {
		boolean correcto = true;
		if (modoVisual) {
    		try {
    	       String valor;
    	       // The checkbox is stored as "S" or "N".
    	       if (cExploNaci.isSelected()) valor="S"; else valor="N";
    	       // The order of the setters decides which field is reported when several are
    	       // invalid.
    	       if (!detalleIDVacuna.setIDELECTRONICO(cElectronica.getText())) correcto=false;
    	       else if (!detalleIDVacuna.setIDENTI(cCrotal.getText()))correcto=false;
    	       else if (!detalleIDVacuna.setSECUN(cSecundaria.getText()))correcto=false;
    	       else if (!detalleIDVacuna.setNACI("01."+cNacimiento.getText()))correcto=false;
    	       else if (!detalleIDVacuna.setRAZA(lcRaza.getCodigo(cRaza.getSelectedIndex())))correcto=false;
    	       else if (!detalleIDVacuna.setTIPOIDEN(lcTipo.getCodigo(cTipo.getSelectedIndex())))correcto=false;
    	       else if (!detalleIDVacuna.setPAISNACI(lcPais.getCodigo(cPais.getSelectedIndex())))correcto=false;
    	       else if (!detalleIDVacuna.setENACI(valor))correcto=false;
    	       else if (!detalleIDVacuna.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex())))correcto=false;
    	       else if (!detalleIDVacuna.setVACUNA(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#")))correcto=false;
    	       else if (!detalleIDVacuna.setCARAC(lcCaracteristicas.getCodigo(cCaracteristicas.getSelectedIndexes(), "#")))correcto=false;
    	   	} catch (SicaBDException e) {
    	       return false;
    	   	} catch (Exception e) {
               return false;
    	   	}
       } else {
    	   try {
               // Without a form, each stored value is passed back through its own setter so the
               // record's validation runs on it. Sex, vaccines and characteristics are not
               // re-checked, and an empty or null breed fails the record outright.
               if (!detalleIDVacuna.setIDELECTRONICO(detalleIDVacuna.getIDELECTRONICO())) correcto=false;
               else if (!detalleIDVacuna.setIDENTI(detalleIDVacuna.getIDENTI()))correcto=false;
               else if (!detalleIDVacuna.setSECUN(detalleIDVacuna.getSECUN()))correcto=false;
               else if (!detalleIDVacuna.setNACI(detalleIDVacuna.getNACI()))correcto=false;
               else if ((detalleIDVacuna.getRAZA()!=null)&&(!detalleIDVacuna.getRAZA().equals(""))) {
               if (!detalleIDVacuna.setRAZA(detalleIDVacuna.getRAZA()))correcto=false;
               else if (!detalleIDVacuna.setTIPOIDEN(detalleIDVacuna.getTIPOIDE()))correcto=false;
               else if (!detalleIDVacuna.setPAISNACI(detalleIDVacuna.getPAISNACI()))correcto=false;
               else if (!detalleIDVacuna.setENACI(detalleIDVacuna.getENACI()))correcto=false;
               } else correcto=false;
           } catch (SicaBDException e) {
               return false;
           } catch (Exception e) {
               return false;
           }
       }

        // After the setters pass, one more rule applies: an identification starting with "ES"
        // needs an electronic ID. For example, species "04" with an empty electronic ID fails with
        // the caprine message. For other species the check still fails but vError keeps its
        // previous text.
        if (correcto) {
        	if ((detalleIDVacuna.getIDENTI().startsWith("ES")) &&
        			(detalleIDVacuna.getIDELECTRONICO().equals("")) ) {
        		correcto=false;
        		bGrabado = false;
				if(detalleIDVacuna.getESPECIE().equals("03")) vError = "SOLO PUEDE DARSE DE ALTA GANADO OVINO ES% CON ID. ELECTRÓNICA"; // OVINO
				else if(detalleIDVacuna.getESPECIE().equals("04")) vError = "SOLO PUEDE DARSE DE ALTA GANADO CAPRINO ES% CON ID. ELECTRÓNICA"; // CAPRINO
				setEstado(vError);
        	}
        } else { 
    		bGrabado = false;
    		// The record's message for the setter that rejected its value.
    		vError = detalleIDVacuna.getSalidaClase();
    		setEstado(vError);
    	}
		
		return correcto;
	}
	
	/**
	 * Runs establecerCambios first, so it also writes the form into the record and may show an
	 * error. It then returns true only if both != tests on getAccion() against "A" and "I" hold.
	 */
	public boolean datosGrabados() {
		if (establecerCambios())
			if (detalleIDVacuna.getAccion()!="A" && detalleIDVacuna.getAccion()!="I") return true; else return false;
		else return false;
	}

	/**
	 * Validates and writes the form into the record, persists it with grabarBD, refreshes the
	 * parent's detail list and shows the record's message.
	 */
	public boolean grabarCambios() {
		if (establecerCambios()) {
			try {
				detalleIDVacuna.grabarBD();
				salidaGrabacion = detalleIDVacuna.getSalidaClase();
				panelAnterior.recargaDatosDetalle();
				setEstado(detalleIDVacuna.getSalidaClase());
				// The saved record becomes the remembered last detail when none is stored or the
				// stored NUM is not greater than this NUM. With a stored NUM of 7, saving 7 or 9
				// replaces it and saving 5 does not. Both NUM values are parsed as integers.
				if(Contexto.ultimoDetalleVac==null ||
						Integer.parseInt(Contexto.ultimoDetalleVac.getNUM())<=
						Integer.parseInt(detalleIDVacuna.getNUM())) {
					Contexto.ultimoDetalleVac=detalleIDVacuna;

					// The parent's last-detail view is refreshed only when the remembered last
					// detail changed.
					panelAnterior.recargaDatosUltimoDetalle();
				}
				// Success resets the error state so getSalidaClase returns grabarBD's message.
				bGrabado = true;
				vError = "";
				return true;
			} catch (SicaBDException e) {
				bGrabado = false;
				// On failure getSalidaClase returns the exception's text because bGrabado is
				// false.
				salidaGrabacion="";
				vError = e.getError();
				setEstado(vError);
				return false;
			}
		} else return false;
	}
    
    /**
     * Runs the InputVerifiers of the identification and birth-date fields directly, as a focus
     * change would. The && skips the date check when the identification fails, and both fields
     * exist only in visual mode.
     */
    public boolean fuerzaValidaciones() {
		// Fuerza las validaciones de la identificación y de la fecha de nacimiento
		return (cCrotal.getInputVerifier().verify(cCrotal) &&
				cNacimiento.getInputVerifier().verify(cNacimiento));

    }
    
    /**
     * Returns the REGA code read from the header in the constructor.
     */
    public String getREGA() {
    	return sCodigoRega;
    }
    
    /**
     * On SicaBDException this returns false, and the error is shown and kept in vError.
     */
    public boolean borrarDetalle() {
	    // borrar is called on the record first. The following grabarBD persists the change, and
	    // only grabarBD's failure is caught.
	    setEstado("Borrando animal .......");
        detalleIDVacuna.borrar();
        try {
            detalleIDVacuna.grabarBD();
            panelAnterior.recargaDatosDetalle();
            // If no last detail is remembered, or the remembered one has the deleted NUM, it is
            // cleared so the next new record does not copy values from it, and the parent's
            // last-detail view is refreshed.
            if(Contexto.ultimoDetalleVac==null ||
					Integer.parseInt(Contexto.ultimoDetalleVac.getNUM())==
					Integer.parseInt(detalleIDVacuna.getNUM())) {
					Contexto.ultimoDetalleVac=null;
					panelAnterior.recargaDatosUltimoDetalle();
				}
			return true;		  	
        } catch (SicaBDException e) {
        	bGrabado = false;
        	vError = e.getError();
        	setEstado(vError);
        	return false;
        }
    }

    
    /**
     * Creates the record for the header, sequence number and crotal. A record the database does
     * not return (origen other than 2) is filled with defaults: copied from the previous animal
     * when one is found, otherwise taken from the header. Contexto.ultimoDetalleVac is static and
     * can be filled here as a side effect.
     */
    public void obtenerDetalle(PPadreIDVACDET panelAnterior,
    					String sElectronica,
    					String sCrotal,
    					String sSecuencial) throws SicaBDException,Exception {
    	boolean existeAnterior = false;
        this.detalleIDVacuna =
            new IdVacDetBD(panelAnterior.getCabeceraIDVacuna(), especie, tipo, sexo,
                           raza, vacunas, caracteristicas, pais, sSecuencial, sCrotal);
        // Records found in the database keep their stored values untouched.
        if (detalleIDVacuna.getOrigen()!=2) {
    	   detalleIDVacuna.setIDELECTRONICO(sElectronica);
           // When the header's NUMDETMAX is "0", no previous detail is looked up and the header
           // defaults apply.
           if (!panelAnterior.getCabeceraIDVacuna().getNUMDETMAX().equals("0"))	{
			  // Si no hay dato ultimoDetalle en Contexto, intentar recuperarlo de BD
			   if (Contexto.ultimoDetalleVac==null) {
					try {
						Contexto.ultimoDetalleVac = new IdVacDetBD(panelAnterior.getCabeceraIDVacuna(),
								especie, tipo, sexo, raza, vacunas,
								caracteristicas, pais,
								panelAnterior.getCabeceraIDVacuna().getNUMDETMAX(), null);
						if(Contexto.ultimoDetalleVac.getOrigen()==2)
							existeAnterior = true;
						else Contexto.ultimoDetalleVac = null; 
					} catch (SicaBDException sex) {
						Contexto.ultimoDetalleVac = null; 
					} catch (Exception ex) {
						Contexto.ultimoDetalleVac = null;
					}
				} else existeAnterior = true;
		   }
		   // The previous animal supplies species, sex, breed, country, birth holding, vaccines
		   // and characteristics. The birth date comes from the header's FNACIDE, and the type is
		   // recomputed: species "03" or "04" with an electronic ID gets "02" or "04", otherwise
		   // "01".
		   if (existeAnterior) {
			   detalleIDVacuna.setESPECIE(Contexto.ultimoDetalleVac.getESPECIE());
			   detalleIDVacuna.setSEXO(Contexto.ultimoDetalleVac.getSEXO());
			   detalleIDVacuna.setRAZA(Contexto.ultimoDetalleVac.getRAZA());
			   // para ovino con ID electrónica, colocar ID '02'
			   if ((detalleIDVacuna.getESPECIE().equals("03") ||
					   detalleIDVacuna.getESPECIE().equals("04")) &&
					   !(sElectronica==null ||
					   sElectronica.equals(""))) {
				if(detalleIDVacuna.getESPECIE().equals("03")) detalleIDVacuna.setTIPOIDEN("02"); // OVINO
				else detalleIDVacuna.setTIPOIDEN("04"); // CAPRINO
			   } else detalleIDVacuna.setTIPOIDEN("01");
			   detalleIDVacuna.setNACI(panelAnterior.getCabeceraIDVacuna().getFNACIDE());
			   detalleIDVacuna.setPAISNACI(Contexto.ultimoDetalleVac.getPAISNACI());
			   detalleIDVacuna.setENACI(Contexto.ultimoDetalleVac.getENACI());
			   detalleIDVacuna.setVACUNA(Contexto.ultimoDetalleVac.getVACUNA());
			   detalleIDVacuna.setCARAC(Contexto.ultimoDetalleVac.getCARAC());
		   }else{
			   // Header defaults: species from FAMILIA, sex "02", breed by species, country "111",
			   // birth holding "S", vaccines from the header and no characteristics.
			   detalleIDVacuna.setESPECIE(panelAnterior.getCabeceraIDVacuna().getFAMILIA());
			   detalleIDVacuna.setSEXO("02");
			   if(detalleIDVacuna.getESPECIE().equals("03")) detalleIDVacuna.setRAZA("3137"); // OVINO
			   else if(detalleIDVacuna.getESPECIE().equals("04")) detalleIDVacuna.setRAZA("4112"); // CAPRINO
			   // para ovino con ID electrónica, colocar ID '02'
			   if ((detalleIDVacuna.getESPECIE().equals("03") ||
					   detalleIDVacuna.getESPECIE().equals("04")) &&
					   !(sElectronica==null ||
					   sElectronica.equals(""))) {
				if(detalleIDVacuna.getESPECIE().equals("03")) detalleIDVacuna.setTIPOIDEN("02"); // OVINO
				else detalleIDVacuna.setTIPOIDEN("04"); // CAPRINO
			   } else detalleIDVacuna.setTIPOIDEN("01");
			   detalleIDVacuna.setNACI(panelAnterior.getCabeceraIDVacuna().getFNACIDE());
			   detalleIDVacuna.setPAISNACI("111");
			   detalleIDVacuna.setENACI("S");
			   detalleIDVacuna.setVACUNA(panelAnterior.getCabeceraIDVacuna().getVACUNAS());
			   detalleIDVacuna.setCARAC("");
		   }
        }
    }


	/**
	 * Returns the last save message while bGrabado is true, otherwise the last error, for the
	 * parent to report.
	 */
	public String getSalidaClase() {
		if (bGrabado) return salidaGrabacion;
		else return vError;
	}
    
    /**
     * Builds a four-column GridBagLayout form over rows 0 to 7, with every cell anchored NORTHWEST
     * and 2-pixel insets. It runs only in visual mode.
     */
    private void initComponents() {
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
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
        ePais = new JEtiqueta();
        cPais = new JDesplegable();
        cExploNaci = new JCheck();
        cVacunas = new JCuadroSeleccion();
        cCaracteristicas = new JCuadroSeleccion();
        
        setLayout(new java.awt.GridBagLayout());
        
        eREGA.setText("REGA");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);
        
        // REGA, number and electronic ID are read-only; the editable inputs are identification,
        // secondary ID, birth date, the combos, the checkbox and the lists.
        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setMaxChars(14);
        cREGA.setMinimumSize(new java.awt.Dimension(221, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cREGA, gridBagConstraints1);
        
        eSecuencial.setText("Nº");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints1);
        
        cSecuencial.setColumns(5);
        cSecuencial.setEditable(false);
        cSecuencial.setMinimumSize(new java.awt.Dimension(86, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cSecuencial, gridBagConstraints1);
        
        eCrotal.setText("Identificación");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);
        
        cCrotal.setColumns(14);
        // The identification is checked on focus loss by a Crotal verifier, which
        // fuerzaValidaciones also invokes directly.
        cCrotal.setInputVerifier(new Crotal(this, new Condicion(false), new Condicion(false)));
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new java.awt.Dimension(221, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);
        
        eElectronica.setText("Electrónica");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eElectronica, gridBagConstraints1);
        
        cElectronica.setColumns(20);
        cElectronica.setEditable(false);
        cElectronica.setMaxChars(23);
        cElectronica.setMinimumSize(new java.awt.Dimension(311, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cElectronica, gridBagConstraints1);
        
        eSecundaria.setText("Secundaria");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSecundaria, gridBagConstraints1);
        
        cSecundaria.setColumns(14);
        // The secondary ID uses the same verifier class, differing only in the first Condicion
        // argument.
        cSecundaria.setInputVerifier(new Crotal(this, new Condicion(true), new Condicion(false)));
        cSecundaria.setMaxChars(14);
        cSecundaria.setMinimumSize(new java.awt.Dimension(221, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSecundaria, gridBagConstraints1);
        
        eNacimiento.setText("Nacimiento");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eNacimiento, gridBagConstraints1);
        
        cNacimiento.setColumns(7);
        // The birth date is limited to 7 characters; establecerCambios adds "01." in front before
        // storing it.
        cNacimiento.setInputVerifier(new FechaNaci(this));
        cNacimiento.setMaxChars(7);
        cNacimiento.setMinimumSize(new java.awt.Dimension(116, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cNacimiento, gridBagConstraints1);
        
        eEspecie.setText("Especie");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eEspecie, gridBagConstraints1);
        
        // The listener runs on every item event of the combo, including those fired while the
        // constructor loads it.
        cEspecie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cEspecieItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cEspecie, gridBagConstraints1);
        
        eRaza.setText("Raza");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eRaza, gridBagConstraints1);
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cRaza, gridBagConstraints1);
        
        eSexo.setText("Sexo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSexo, gridBagConstraints1);
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSexo, gridBagConstraints1);
        
        eTipo.setText("Tipo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eTipo, gridBagConstraints1);
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cTipo, gridBagConstraints1);
        
        ePais.setText("Pais naci.");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(ePais, gridBagConstraints1);
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cPais, gridBagConstraints1);
        
        cExploNaci.setText("Explotación de nacimiento");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cExploNaci, gridBagConstraints1);
        
        // The two lists span all four columns and fill their cells.
        cVacunas.setBorder(new TitledBorder("Vacunas"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Both lists share the extra vertical space equally (weighty 0.3 each), while the other
        // rows keep the default weight of 0.
        gridBagConstraints1.weighty = 0.3;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cVacunas, gridBagConstraints1);
        
        cCaracteristicas.setBorder(new TitledBorder("Caracteristicas"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 0.3;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cCaracteristicas, gridBagConstraints1);
        
    }
    
    /**
     * Stores the new species code in the record first, then resets type, sex, breed and
     * characteristics to the defaults for that species. Vaccines are left as they are.
     */
    private void cEspecieItemStateChanged(java.awt.event.ItemEvent evt) {
    	detalleIDVacuna.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        System.out.println("Reiniciando listas");
        iniciarTipo();
        iniciarSexo();
        iniciarRaza();
  	  	iniciarCaracteristicas();
    }

    /**
     * Form components created by initComponents; each stays null when modoVisual is false.
     */
    private JCuadroSeleccion cCaracteristicas;
    private JCampoTexto cCrotal;
    private JCampoTexto cElectronica;
    private JDesplegable cEspecie;
    private JCheck cExploNaci;
    private JCampoTexto cNacimiento;
    private JDesplegable cPais;
    private JCampoTexto cREGA;
    private JDesplegable cRaza;
    private JCampoTexto cSecuencial;
    private JCampoTexto cSecundaria;
    private JDesplegable cSexo;
    private JDesplegable cTipo;
    private JCuadroSeleccion cVacunas;
    private JEtiqueta eCrotal;
    private JEtiqueta eElectronica;
    private JEtiqueta eEspecie;
    private JEtiqueta eNacimiento;
    private JEtiqueta ePais;
    private JEtiqueta eREGA;
    private JEtiqueta eRaza;
    private JEtiqueta eSecuencial;
    private JEtiqueta eSecundaria;
    private JEtiqueta eSexo;
    private JEtiqueta eTipo;

}
