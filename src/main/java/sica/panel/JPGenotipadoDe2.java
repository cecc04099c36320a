/*
 * Builds a form for one genotyping detail record, an animal inside the header held by the parent
 * panel. The constructor loads or creates a GenotDetBD for the given identifiers. A record that
 * does not yet exist takes its sex, breed and birth date from the last saved animal kept in
 * Contexto. In visual mode it also builds the fields and shows the record; otherwise it works on
 * the record with no widgets. establecerCambios pushes values back through the record's validating
 * setters, and grabarCambios and datosGrabados call it before saving or checking state. After a
 * save or delete the parent panel reloads its lists, and getSalidaClase reports the save message
 * or the last error.
 */
package sica.panel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.GenotDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCRazaGenotReader;
import sica.bd.TCSexoGenotReader;
import sica.gui.JCampoTexto;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreGENOTDET;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;
import sica.gui.validadores.Tubo;

public class JPGenotipadoDe2 extends JPanelSICA {
	/**
	 * Validation and lookup source taken from the parent panel; it also supplies the sex and breed
	 * readers.
	 */
	private Validadores valiBD;
	/**
	 * Record being edited; created in obtenerDetalle and used by every later method.
	 */
	private GenotDetBD detalleGenotipado;
	/**
	 * When false, no widgets are created, and establecerCambios re-validates the record's own
	 * values instead of reading fields.
	 */
	private boolean modoVisual;

	private PPadreGENOTDET panelAnterior;

	TCSexoGenotReader sexoGenot;
	TCRazaGenotReader razaGenot;

	/**
	 * Maps combo positions to codes; only set in visual mode, and only read by the visual branch
	 * of establecerCambios.
	 */
	ContenidoCHOICE lcSexo;
	ContenidoCHOICE lcRaza;
	private String sCodigoRega;
	private String salidaGrabacion;
	/**
	 * True when the loaded record's origin is anything other than 2, which the constructor treats
	 * as an animal not yet stored.
	 */
	public boolean bRegistroNuevo;
	/**
	 * Starts true, so getSalidaClase returns salidaGrabacion, still null, until the first save
	 * attempt.
	 */
	boolean bGrabado = true;
	String vError = "";
	private JCampoTexto cCrotal;
	private JCampoTexto cElectronica;
	private JCampoTexto cNacimiento;
	private JCampoTexto cREGA;
	private JDesplegable cRaza;
	private JDesplegable cSexo;
	private JCampoTexto cTubo;
	private JEtiqueta eCrotal;
	private JEtiqueta eElectronica;
	private JEtiqueta eNacimiento;
	private JEtiqueta eREGA;
	private JEtiqueta eRaza;
	private JEtiqueta eSexo;
	private JEtiqueta eTubo;

	public JPGenotipadoDe2(PPadreGENOTDET panelAnterior, String sCrotal, String sElectronica, String sTubo,
			boolean modoVisual) {

		this.panelAnterior = panelAnterior;

		this.modoVisual = modoVisual;

		this.sCodigoRega = panelAnterior.getCabeceraGenotipado().getREGA();
		valiBD = panelAnterior.getValiBD();
		boolean existeAnterior = false;
		// The readers must be fetched before obtenerDetalle, because it passes them to the
		// GenotDetBD constructor.
		sexoGenot = valiBD.getSexoGenot();
		razaGenot = valiBD.getRazaGenot();

		try {
			// Any exception here skips building the form; in visual mode the error is shown
			// through setEstado instead.
			obtenerDetalle(panelAnterior, sCrotal, sElectronica, sTubo);
			if (modoVisual) {
				initComponents();
				setBackground(Util.tipoGENOTIPADO());

				if (detalleGenotipado != null) {
					if (detalleGenotipado.getOrigen() == 2) {
						System.out.println("El animal ya existe, recuperamos sus datos .......");
						bRegistroNuevo = false; // existe
					} else {
						System.out.println("El animal no existe, cargamos sus datos por defecto ...");
						bRegistroNuevo = true;
					}
					

					cREGA.setText(sCodigoRega);

					cTubo.setText(detalleGenotipado.getTUBO());
					// An electronic id beginning with "1004" locks the identification field
					// against editing.
					if(detalleGenotipado.getIDELECTRONICO().startsWith("1004")) cCrotal.setEnabled(false);
					cCrotal.setText(detalleGenotipado.getIDENTI());
					// Se muestra la fecha sin el día inicial ("dd.")
					cNacimiento.setText(detalleGenotipado.getNACI().substring(3, detalleGenotipado.getNACI().length()));
					cElectronica.setText(detalleGenotipado.getIDELECTRONICO());
					
					// RAZA
					lcRaza = razaGenot.generaContenidoCHOICE();
					lcRaza.setCodigoSeleccionado(detalleGenotipado.getRAZA());
					lcRaza.cargaCHOICE(cRaza);

					// SEXO
					lcSexo = sexoGenot.generaContenidoCHOICE();
					lcSexo.setCodigoSeleccionado(detalleGenotipado.getSEXO());
					lcSexo.cargaCHOICE(cSexo);

				}
			}
		} catch (SicaBDException e1) {
			e1.getError();
			if (modoVisual) {
				setEstado(e1.getError());
			}
		} catch (Exception e2) {
			if (modoVisual) {
				setEstado("ERROR DE SISTEMA");
			}
		}

	}

	public Validadores getValiBD() {
		return valiBD;
	}

	/**
	 * Returns true only if every setter accepted its value. A setter that rejects a value leaves
	 * vError holding that setter's message, so when several fail, the last one's message wins. An
	 * exception in the electronic, identification or tube setters returns false at once, without
	 * touching vError or applying later fields.
	 */
	public boolean establecerCambios() {

		boolean correcto = true;

		if (modoVisual) {

			// ELECTRONICA
			try {
					if (!detalleGenotipado.setIDELECTRONICO(cElectronica.getText())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
			} catch (SicaBDException sqle) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// CROTAL
			try {
					if (!detalleGenotipado.setIDENTI(cCrotal.getText())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
			} catch (SicaBDException sqle) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// TUBO
			try {
					if (!detalleGenotipado.setTUBO(cTubo.getText())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
			} catch (SicaBDException sqle) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// NACIMIENTO
				if((!cNacimiento.getText().startsWith("9")) && (!cNacimiento.getText().startsWith("8")) && (!cNacimiento.getText().startsWith("7"))) {
					// Prefixes day "01." so the setter receives a full date from the month.year
					// text, e.g. "05.2021" becomes "01.05.2021".
					if (!detalleGenotipado.setNACI("01." + cNacimiento.getText())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
				}else {
					if (!detalleGenotipado.setNACI("01." + cNacimiento.getText())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}	
				}

			// COMBO RAZA
			if (!detalleGenotipado.setRAZA(lcRaza.getCodigo(cRaza.getSelectedIndex()))) {
				correcto = false;
				vError = detalleGenotipado.getSalidaClase();
			}

			// COMBO SEXO
			if (!detalleGenotipado.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex()))) {
				correcto = false;
				vError = detalleGenotipado.getSalidaClase();
			}
		}else {
			
			// ELECTRONICA
			try {
					// In non-visual mode each value is passed back through its own setter, so data
					// loaded or defaulted without a form is still validated.
					if (!detalleGenotipado.setIDELECTRONICO(detalleGenotipado.getIDELECTRONICO())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
			} catch (SicaBDException sqle) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// CROTAL
			try {
					if (!detalleGenotipado.setIDENTI(detalleGenotipado.getIDENTI())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
			} catch (SicaBDException sqle) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// TUBO
			try {
					if (!detalleGenotipado.setTUBO(detalleGenotipado.getTUBO())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}
			} catch (SicaBDException sqle) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// NACIMIENTO
					if (!detalleGenotipado.setNACI(detalleGenotipado.getNACI())) {
						correcto = false;
						vError = detalleGenotipado.getSalidaClase();
					}

			// COMBO RAZA
			if (!detalleGenotipado.setRAZA(detalleGenotipado.getRAZA())) {
				correcto = false;
				vError = detalleGenotipado.getSalidaClase();
			}

			// COMBO SEXO
			if (!detalleGenotipado.setSEXO(detalleGenotipado.getSEXO())) {
				correcto = false;
				vError = detalleGenotipado.getSalidaClase();
			}
			
		}
		return correcto;
	}

	/**
	 * Returns true only when validation passes and the record does not report action "A" or "I";
	 * failed validation always gives false.
	 */
	public boolean datosGrabados() {
		if (establecerCambios()) {
			if ((detalleGenotipado.getAccion() == "A") | (detalleGenotipado.getAccion() == "I")) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Validates, then saves. On a validation failure it returns false with bGrabado false, so
	 * getSalidaClase yields the vError set by establecerCambios.
	 */
	public boolean grabarCambios() {
		if (establecerCambios()) {
			try {
				// Origin is read before grabarBD, so the check below uses the value the record had
				// when loaded.
				int origen = detalleGenotipado.getOrigen();
				detalleGenotipado.grabarBD();
				salidaGrabacion = detalleGenotipado.getSalidaClase();
				// Only origin 1 records become the defaults that obtenerDetalle copies into the
				// next new animal.
				if (origen == 1)
				{
					// Se guarda como último animal grabado, sus datos se usan por defecto para los siguientes
					Contexto.ultimoDetalleGenot = detalleGenotipado;
				}
				// Both parent lists are reloaded after a save so they show the stored record.
				panelAnterior.recargaDatosDetalle();
				panelAnterior.recargaDatosUltimoDetalle();
				bGrabado = true;
				vError = "";  
				return true;
			} catch (SicaBDException e) {
				bGrabado = false;
				salidaGrabacion = "";
				// A database error replaces the save message with its own text for getSalidaClase.
				vError = e.getError();
				return false;
			}
		} else {
			bGrabado = false;
			return false;
		}
	}

	/**
	 * Returns the last save message after a successful save, and the last error after a failed
	 * one.
	 */
	public String getSalidaClase() {
		if (bGrabado) {
			return salidaGrabacion;
		} else {
			return vError;
		}
	}

	public String getREGA() {
		return sCodigoRega;
	}

	/**
	 * Marks the record for deletion, then stores it. On success only the parent's detail list is
	 * reloaded. On a database error it returns false without updating vError.
	 */
	public boolean borrarDetalle() {

		 // Called in both modes, unlike the constructor's status messages.
		 setEstado("Borrando animal .......");
		
		detalleGenotipado.borrar();
		try {
			detalleGenotipado.grabarBD();
			panelAnterior.recargaDatosDetalle();
			return true;
		} catch (SicaBDException e) {
			return false;
		}

	}

	/**
	 * Creates the record for the header and identifiers. An origin of 2 keeps the stored data. Any
	 * other origin takes the given identifiers and copies sex, breed and birth from
	 * Contexto.ultimoDetalleGenot, which must then be non-null. The setters' results are ignored
	 * here; establecerCambios checks them later.
	 */
	public void obtenerDetalle(PPadreGENOTDET panelAnterior, String sCrotal, String sElectronica, String sTubo) throws SicaBDException, Exception {
		boolean existeAnterior = false;
		detalleGenotipado = new GenotDetBD(
				panelAnterior.getCabeceraGenotipado(),
				sexoGenot,
				razaGenot,
				sCrotal, sElectronica, sTubo);
		
		if (detalleGenotipado.getOrigen() != 2) {
			detalleGenotipado.setIDENTI(sCrotal);
			detalleGenotipado.setIDELECTRONICO(sElectronica);
			detalleGenotipado.setTUBO(sTubo);
			detalleGenotipado.setSEXO(Contexto.ultimoDetalleGenot.getSEXO());
			detalleGenotipado.setRAZA(Contexto.ultimoDetalleGenot.getRAZA());
			detalleGenotipado.setNACI(Contexto.ultimoDetalleGenot.getNACI());
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// Creates each widget before any layout or data, since the constructor fills them right
		// after this returns.
		cElectronica = new JCampoTexto();
		eCrotal = new JEtiqueta();
		cCrotal = new JCampoTexto();
		eTubo = new JEtiqueta();
		cTubo = new JCampoTexto();
		eRaza = new JEtiqueta();
		cRaza = new JDesplegable();
		eNacimiento = new JEtiqueta();
		cNacimiento = new JCampoTexto();
		eSexo = new JEtiqueta();
		cSexo = new JDesplegable();
		eElectronica = new JEtiqueta();
		eREGA = new JEtiqueta();
		cREGA = new JCampoTexto();

		// Two-column grid: labels in column 0 and inputs in column 1, with rows 1 to 6 for
		// identification, electronic id, tube, birth, breed and sex.
		setLayout(new GridBagLayout());

		cElectronica.setColumns(20);
		// The electronic id is display-only, yet establecerCambios still passes its text through
		// setIDELECTRONICO.
		cElectronica.setEditable(false);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
		add(cElectronica, gridBagConstraints);

		eCrotal.setText("Identificación");
		eCrotal.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eCrotal, gridBagConstraints);

		cCrotal.setColumns(14);
		cCrotal.setFont(new Font("Tahoma", 1, 20));
		// The verifier checks the identification when focus leaves the field; input is capped at
		// 14 characters.
		cCrotal.setInputVerifier(new Crotal(this, new Condicion(false), new Condicion(false)));
		cCrotal.setMaxChars(14);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(cCrotal, gridBagConstraints);

		eTubo.setText("Tubo");
		eTubo.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eTubo, gridBagConstraints);

		cTubo.setColumns(7);
		// Tube is not editable but still has a verifier and a 7-character limit.
		cTubo.setEditable(false);
		cTubo.setFont(new Font("Tahoma", 1, 20));
		cTubo.setInputVerifier(new Tubo(this, new Condicion(false)));
		cTubo.setMaxChars(7);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
		add(cTubo, gridBagConstraints);

		eRaza.setText("Raza");
		eRaza.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eRaza, gridBagConstraints);

		cRaza.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
		add(cRaza, gridBagConstraints);

		eNacimiento.setText("Nacimiento");
		eNacimiento.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eNacimiento, gridBagConstraints);

		cNacimiento.setColumns(7);
		cNacimiento.setFont(new Font("Tahoma", 1, 20));
		// Seven characters fit the month.year form, e.g. "05.2021".
		cNacimiento.setInputVerifier(new FechaNaci(this));
		cNacimiento.setMaxChars(7);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
		add(cNacimiento, gridBagConstraints);

		eSexo.setText("Sexo");
		eSexo.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eSexo, gridBagConstraints);

		cSexo.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(cSexo, gridBagConstraints);

		eElectronica.setText("Electrónica");
		eElectronica.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eElectronica, gridBagConstraints);

		eREGA.setText("REGA");
		eREGA.setFont(new Font("Tahoma", 1, 20));
		// The REGA label and field use default constraints with no explicit grid cell, unlike the
		// other rows.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(eREGA, gridBagConstraints);

		cREGA.setColumns(14);
		// REGA is display-only, filled from the header in the constructor.
		cREGA.setEditable(false);
		cREGA.setFont(new Font("Tahoma", 1, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
		add(cREGA, gridBagConstraints);

	}

}
