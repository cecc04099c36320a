/*
 * Builds the edit form for one animal detail row of the sanitary identification header held by a
 * PPadreIDSANDET parent, or handles the same row without widgets when modoVisual is false. The
 * constructor derives the tag from an electronic id when one is given. obtenerDetalle then loads
 * the row through IdSanDetBD and, for a row not yet stored, fills defaults from the exploitation
 * tag list, from the last saved detail held in the static Contexto.ultimoDetalleSan, or from the
 * header. In visual mode the loaded values then fill the widgets, and subtype rules can force and
 * lock the disease list. establecerCambios copies and validates values into the row, and
 * grabarCambios and borrarDetalle write it with grabarBD, refresh the parent and update or clear
 * Contexto.ultimoDetalleSan by comparing detail numbers.
 */
package sica.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.CroExDetBDReader;
import sica.bd.IdSanDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRemocategoriaReader;
import sica.espada.UtilEspada;
import sica.gui.JCampoTexto;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;

public class JPIDSanitarioDe2POR  extends JPanelSICA {
	/**
	 * Validators taken from the parent; the category and disease readers also come from here.
	 */
	private Validadores valiBD;
    /**
     * The row being edited, created in obtenerDetalle and used by every other method; it stays
     * null if that creation threw.
     */
    private IdSanDetBD detalleIDSanitario;

	/**
	 * True only when the tag was found (origen 2) in the parent's exploitation tag list; only ever
	 * set for rows not yet stored.
	 */
	private boolean existeCrotalExplo =false;
	/**
	 * Non-null whenever a lookup was made, found or not; grabarCambios uses that difference to
	 * choose its status message.
	 */
	private CroExDetBDReader croExplo = null;

    private boolean modoVisual;
    private PPadreIDSANDET panelAnterior;
	TCRemocategoriaReader categoria;
	TCEnfespSanReader enfermedad;
	ContenidoCHOICE lcCategoria;
	ContenidoLIST lcEnfermedad;

	private String sCodigoRega;
	private String salidaGrabacion;

	/**
	 * Set only in visual mode after a load: false when the row came from the database (origen 2),
	 * true when it was built with defaults.
	 */
	public boolean bRegistroNuevo;


	private String ultimoCrotal;
	private String ultimoSecundario;
	private String ultimaFechaNaci;
	

	/**
	 * Outcome of the last save attempt; getSalidaClase reads bGrabado to choose between
	 * salidaGrabacion and vError. It starts true, so before any save getSalidaClase returns
	 * salidaGrabacion, which is still null.
	 */
	boolean bGrabado = true;
	String vError = "";

	/**
	 * Read by desactivarCampos to keep the tag or secondary field enabled while that field is
	 * being validated.
	 */
	boolean validandoCrotal = false;
	boolean validandoSecundario = false;

    public JPIDSanitarioDe2POR(PPadreIDSANDET panelAnterior,
                               String sElectronica, String sCrotal,
                               String sSecuencial, boolean modoVisual) {

		this.panelAnterior = panelAnterior;
        this.modoVisual = modoVisual;
		sCodigoRega = panelAnterior.getCabeceraIDSanitario().getREGA();
		valiBD = panelAnterior.getValiBD();
		boolean existeAnterior = false;

        categoria = valiBD.getRemocategoria();
        enfermedad = valiBD.getEnfermedad();

        try {
			// The electronic id takes priority over the typed tag: the tag becomes
			// UtilEspada.iso3166 of characters 8 to 10, followed by the last 12 characters. For a
			// 15-character id that is positions 8..10, then 3..14. An id shorter than 12
			// characters makes substring throw, and that ends in the generic catch below.
			if (sElectronica!=null && !sElectronica.equals("")){
				//Si alimentan el crotal electrónico, preferentemente,actualizamos el crotal en base a el
				int iPeso = sElectronica.length();
				sCrotal = UtilEspada.iso3166(sElectronica.substring(8,11)) + sElectronica.substring(iPeso-12,iPeso);
			}

            // In visual mode the widgets are built before the detail is loaded, so a load error
            // still leaves a form the user can correct. Non-visual mode works on the record alone.
            if(modoVisual) {
                initComponents();
                setBackground(Util.tipoIDSANITARIO());
            }
            // Holds a load error in visual mode so it is shown after the widgets are filled,
            // rather than aborting the constructor.
            String errorCarga = null;
            try {
                obtenerDetalle(panelAnterior, sElectronica, sCrotal, sSecuencial);
            } catch(SicaBDException e3){
                // Rethrown only to reach the outer catch, which shows nothing when modoVisual is
                // false, so load errors never leave the constructor.
                if(!modoVisual) throw e3;
                errorCarga = e3.getError();
            }

            if(modoVisual) {

                if (Contexto.getDEBUG()) System.out.println("Voy a crear el detalle: " + sCodigoRega + " - " + sSecuencial + " - " + sCrotal + " - " + sElectronica);

				// Skipped when creating IdSanDetBD itself threw, which leaves the form empty.
				if (detalleIDSanitario!=null){
					if (detalleIDSanitario.getOrigen() == 2){
						System.out.println("El animal ya existe, recuperamos sus datos .......");
						bRegistroNuevo = false;
					}else{
						System.out.println("El animal no existe, cargamos sus datos por defecto ...");
						bRegistroNuevo = true;
					}

					cREGA.setText(sCodigoRega);
					cSecuencial.setText(detalleIDSanitario.getNUM());
					cCrotal.setText(detalleIDSanitario.getIDENTI());
					cSecundaria.setText(detalleIDSanitario.getSECUN());

                                        // When the row has an electronic id, the tag is tied to it
                                        // and the tag field is made read-only.
                                        if (detalleIDSanitario.getIDELECTRONICO()!=null && !detalleIDSanitario.getIDELECTRONICO().equals("")) {
                                            cCrotal.setEditable(false);
                                        }

					cEnfermedad.setVisorMensajes(this);

					//Tenemos que modificar la combo de enfermedades en función de la especie y el subtipo.
					lcEnfermedad = enfermedad.generaContenidoLIST(detalleIDSanitario.getESPECIE());

					// These rules are given to ContenidoLIST before any selection: codes 09 and 18
					// are marked incompatible, and 08 is associated with 19.
					lcEnfermedad.indicaCodigoIncompatible("09");
					lcEnfermedad.indicaCodigoIncompatible("18");
					lcEnfermedad.indicaCodigosAsociados("08","19");

					//FORZAR A LA FUERZA LAS QUE ESTAN BLOQUEADAS POR SUBTIPO 
					if ("11.02.15.24.27.28".indexOf(panelAnterior.getCabeceraIDSanitario().getSUBTIPO())>-1){
						detalleIDSanitario.setENFERMEDAD("08#19#");
						cEnfermedad.setEnabled(false);
					}else	if ("01.04.14.13".indexOf(panelAnterior.getCabeceraIDSanitario().getSUBTIPO())>-1){

					}else{
						if ("10".equals(panelAnterior.getCabeceraIDSanitario().getSUBTIPO())){
							detalleIDSanitario.setENFERMEDAD("08#07#06#05#19#");
							cEnfermedad.setEnabled(false);
						}else if ("26".equals(panelAnterior.getCabeceraIDSanitario().getSUBTIPO())){
							detalleIDSanitario.setENFERMEDAD("08#07#19#02#06#");
							cEnfermedad.setEnabled(false);
						}else if ("25".equals(panelAnterior.getCabeceraIDSanitario().getSUBTIPO())){
							detalleIDSanitario.setENFERMEDAD("08#07#19#05#06#");
							cEnfermedad.setEnabled(false);
						}else if ("05".equals(panelAnterior.getCabeceraIDSanitario().getSUBTIPO())){
							detalleIDSanitario.setENFERMEDAD("08#07#");
							cEnfermedad.setEnabled(false);
						}
					}

					// Codes are separated by '#'; for example "08#07#" selects 08 and 07.
					lcEnfermedad.seleccionaCodigos(detalleIDSanitario.getENFERMEDAD(),"#");
					lcEnfermedad.cargaLIST(cEnfermedad);

					//Lista de categorias
					lcCategoria = categoria.generaContenidoCHOICE(detalleIDSanitario.getESPECIE());
					lcCategoria.setCodigoSeleccionado(detalleIDSanitario.getREMOCATEGORIA());
					lcCategoria.cargaCHOICE(cCategoria);
				}
				if (errorCarga!=null){
					this.setEstado(errorCarga);
				}
			}
		} catch(SicaBDException e1){
			e1.getError();
			if(modoVisual){
				this.setEstado(e1.getError());
			}
		} catch (Exception e2){
			if(modoVisual){
				this.setEstado("ERROR DE SISTEMA");
			}
		}
	}

	public final void iniciarEnfermedad(){
		// Clears the stored disease codes of the row only; the widget selection is left untouched.
		detalleIDSanitario.setENFERMEDAD("");
	}

	public Validadores getValiBD(){
		return valiBD;
	}

	private void activarCampos(){
		// Needs visual mode, because the widgets exist only after initComponents.
		cREGA.setEnabled(true);
		cSecuencial.setEnabled(true);
		cCrotal.setEnabled(true);
		cSecundaria.setEnabled(true);
		cCategoria.setEnabled(true);
		cEnfermedad.setEnabled(true);
	}

	private void desactivarCampos(){
		// Counterpart of activarCampos, except that the tag and secondary fields stay enabled
		// while their validation flags are set.
		cREGA.setEnabled(false);
		cSecuencial.setEnabled(false);
		if(!validandoCrotal){
			cCrotal.setEnabled(false);
		}
		if(!validandoSecundario){
			cSecundaria.setEnabled(false);
		}
		cCategoria.setEnabled(false);
		cEnfermedad.setEnabled(false);
	}


	public boolean establecerCambios(){
		// Pushes values into the row through its validating setters and returns false if any
		// setter rejected its value. A rejected value does not stop the later setters, so every
		// field gets checked. An exception from the tag or secondary setter returns false at once
		// and skips the rest. Visual mode reads the widgets; non-visual mode passes each stored
		// value back to its own setter so the same checks run on the loaded data.
		boolean correcto = true;

		if(modoVisual){
			//##################  Aqui dispongo del campo CROTAL ###########
			try{
				if(!detalleIDSanitario.setIDENTI(cCrotal.getText())){
					correcto = false;
				}
			} catch(SicaBDException e) {
				return false;
			} catch (Exception e) {
				return false;
			}

			//################## SECUNDARIA #######################
			try{
				if(!detalleIDSanitario.setSECUN(cSecundaria.getText(), "02")){  
					correcto = false;
				}
			} catch(SicaBDException e) {
				return false;
			} catch (Exception e) {
				return false;
			}

			// The selected list indexes are mapped back to '#'-joined codes, the same format that
			// seleccionaCodigos read in the constructor.
			if(!detalleIDSanitario.setENFERMEDAD(lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(), "#"))){
				correcto=false;
			} 

			if(!detalleIDSanitario.setREMOCATEGORIA(lcCategoria.getCodigo(cCategoria.getSelectedIndex()))){
				correcto=false;
			}
		}else{
			try{
				if(!detalleIDSanitario.setIDELECTRONICO(detalleIDSanitario.getIDELECTRONICO())){
					correcto = false;
				}
			} catch(SicaBDException e) {
				return false;
			} catch (Exception e) {
				return false;
			}

			try{
				if(!detalleIDSanitario.setIDENTI(detalleIDSanitario.getIDENTI())){
					correcto = false;
				}
			} catch(SicaBDException e) {
				return false;
			} catch (Exception e) {
				return false;
			}

			try{
				if(!detalleIDSanitario.setSECUN(detalleIDSanitario.getSECUN(),"02")){
					correcto = false;
				}
			} catch(SicaBDException e) {
				return false;
			} catch (Exception e) {
				return false;
			}

			if(!detalleIDSanitario.setREMOCATEGORIA(detalleIDSanitario.getREMOCATEGORIA())){
				correcto = false;
			}
			if(!detalleIDSanitario.setENFERMEDAD(detalleIDSanitario.getENFERMEDAD())){
				correcto = false;
			} 
		}
	
		return correcto;
	}


	public boolean datosGrabados(){
		// Running establecerCambios first also copies the widget values into the row. The result
		// is true only when they validate and getAccion is neither the "A" nor the "I" literal.
		if(establecerCambios()){
			if(detalleIDSanitario.getAccion() != "A" &&
			   detalleIDSanitario.getAccion() != "I"){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean grabarCambios(){
		
		// Validate, then write; on a validation failure nothing is written and vError takes the
		// row's message.
		if(establecerCambios()){
			try{
				detalleIDSanitario.grabarBD();
				salidaGrabacion = detalleIDSanitario.getSalidaClase();
				panelAnterior.recargaDatosDetalle();
				// This row becomes the new default source when there is none or its number is at
				// least the stored one: a stored 12 and this 12 replaces it, while this 7 does
				// not. Both NUM values must parse as integers, and a NumberFormatException is not
				// caught here.
				if (Contexto.ultimoDetalleSan==null || Integer.parseInt(Contexto.ultimoDetalleSan.getNUM())<=Integer.parseInt(detalleIDSanitario.getNUM())){
					Contexto.ultimoDetalleSan= detalleIDSanitario;
					
					// existeCrotalExplo and croExplo are only set for rows not yet stored, so
					// saving a row that was loaded from the database always takes the "." message.
					if (existeCrotalExplo){
						panelAnterior.recargaDatosUltimoDetalle(", grabado (EXISTENTE)");
					}else{
						//Mostrar aviso de que puede ser erroneo
						if (croExplo!=null){
							// A lookup was made but the tag was not found, so the parent
							// highlights the message.
							panelAnterior.colorInfo();
							panelAnterior.recargaDatosUltimoDetalle(", grabado (INEXISTENTE)");
						}else{
							panelAnterior.recargaDatosUltimoDetalle(".");
						}
					}
				}
				bGrabado = true;
				vError = "";
				return true;
			}catch(SicaBDException e){
				bGrabado = false;
				salidaGrabacion = "";
				vError = e.getError();
				return false;
			}
		}else{
			bGrabado = false;
			vError = detalleIDSanitario.getSalidaClase();
			return false;
		}
        
	}

	public String getSalidaClase(){
		if(bGrabado){
			return salidaGrabacion;
		} else {
			return vError;
		}
	}

	public String getREGA(){
		return sCodigoRega;
	}

	public boolean borrarDetalle(){
		// Marks the row deleted and writes it immediately. When the removed row was the default
		// source or numbered above it, the shared default is cleared and the parent resyncs its
		// detail number. The next new row in obtenerDetalle then reloads its defaults from the
		// header's NUMDETMAX.
		setEstado("Borrando animal .......");
		detalleIDSanitario.borrar();
		try{
			detalleIDSanitario.grabarBD();
			panelAnterior.recargaDatosDetalle();
			if (Contexto.ultimoDetalleSan==null || Integer.parseInt(Contexto.ultimoDetalleSan.getNUM())<=Integer.parseInt(detalleIDSanitario.getNUM())){
				Contexto.ultimoDetalleSan = null;
				panelAnterior.igualaNumDetalleBD();
				panelAnterior.recargaDatosUltimoDetalle(".");
			}
			return true;
		}catch(SicaBDException e){
			return false;
		}
	}

	public boolean esUltimoAnimal(){
		return detalleIDSanitario.esBorrable();
	}

	public void obtenerDetalle(PPadreIDSANDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial) throws SicaBDException, Exception{
		// Loads the row by header, sequential number and tag; origen 2 means the row was found,
		// and then all the default-filling below is skipped.
		boolean existeAnterior = false;
		boolean validado = true;
		detalleIDSanitario = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(),
				panelAnterior.getValiBD(),
				sSecuencial,
				sCrotal);
		
		if (detalleIDSanitario.getOrigen() != 2) {
			// The exploitation tag lookup is made only when the parent has such a list.
			if (panelAnterior.getCabeCrotalExplo()!= null){
				croExplo = new CroExDetBDReader(panelAnterior.getCabeCrotalExplo(), sCrotal);
				if (croExplo.getOrigen() == 2){
					existeCrotalExplo = true;
				}
			}

			detalleIDSanitario.setIDELECTRONICO(sElectronica);

			// Contexto.ultimoDetalleSan is static and shared with later panels. When it is empty
			// it is loaded from the header's highest detail number, and it stays null if that row
			// does not exist or fails to load.
			if (Contexto.ultimoDetalleSan==null){
				try{
					Contexto.ultimoDetalleSan = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(),
						panelAnterior.getValiBD(),
						panelAnterior.getCabeceraIDSanitario().getNUMDETMAX(),
						null);
					if (Contexto.ultimoDetalleSan.getOrigen()==2){
						existeAnterior = true;
					}else{
						Contexto.ultimoDetalleSan = null;
					}
				}catch(SicaBDException sex){
					Contexto.ultimoDetalleSan = null;
				}catch(Exception ex){
					Contexto.ultimoDetalleSan = null;
				}
			}else{
				existeAnterior = true;
			}
			
			// Each setter is chained with &&, so after the first rejection the remaining setters
			// are skipped and their fields keep their constructed values. The species is always
			// set before setSECUN, because setSECUN receives getESPECIE.
			if (existeCrotalExplo){
				validado= validado && detalleIDSanitario.setESPECIE(croExplo.getESPECIE());
				// With a tag from the exploitation list, the species comes from that list.
				// Secondary and category are copied from the previous animal only when the species
				// match, while diseases are always copied.
				if (existeAnterior){
					//Si la especie coincide con la del ultimo animal, copiamos su secundaria y su categoria
					if (detalleIDSanitario.getESPECIE().equals(Contexto.ultimoDetalleSan.getESPECIE())) {
            validado= validado && detalleIDSanitario.setSECUN(Contexto.ultimoDetalleSan.getSECUN(), detalleIDSanitario.getESPECIE());
						validado= validado && detalleIDSanitario.setREMOCATEGORIA(Contexto.ultimoDetalleSan.getREMOCATEGORIA());
					}
					validado= validado && detalleIDSanitario.setENFERMEDAD(Contexto.ultimoDetalleSan.getENFERMEDAD());
					}else{
					validado= validado && detalleIDSanitario.setENFERMEDAD(panelAnterior.getCabeceraIDSanitario().getENFERMEDAD());
				}
			}else{
				if (existeAnterior){
					validado= validado && detalleIDSanitario.setESPECIE(Contexto.ultimoDetalleSan.getESPECIE());
					validado= validado && detalleIDSanitario.setSECUN(Contexto.ultimoDetalleSan.getSECUN(),detalleIDSanitario.getESPECIE());
					validado= validado && detalleIDSanitario.setREMOCATEGORIA(Contexto.ultimoDetalleSan.getREMOCATEGORIA());
					validado= validado && detalleIDSanitario.setENFERMEDAD(Contexto.ultimoDetalleSan.getENFERMEDAD());
				}else{
					// With no previous animal, the species comes from the header's FAMILIA and the
					// diseases from the header; secondary and category keep their constructed
					// values.
					validado= validado && detalleIDSanitario.setESPECIE(panelAnterior.getCabeceraIDSanitario().getFAMILIA());
					validado= validado && detalleIDSanitario.setENFERMEDAD(panelAnterior.getCabeceraIDSanitario().getENFERMEDAD());
				}
			}

		}
		
		// In visual mode the constructor shows a throw here and still builds and fills the form so
		// the user can correct the data; in non-visual mode it drops it and the caller's save fails.
		if (!validado){
			SicaBDException sex = new SicaBDException("IDSANDET", 2, detalleIDSanitario.getSalidaClase());
			throw sex;
		}
}


	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Lays out a four-column grid. Row 0 holds the REGA label and field at the default
        // relative positions (columns 0 and 1), plus Nº in columns 2 and 3. Rows 1 to 3 put each
        // label in column 0 and its field across columns 1 to 3. The disease label and list span
        // all four columns on rows 4 and 5, and the list fills its cell. The tag and secondary
        // fields accept at most 14 characters.
        GridBagConstraints gridBagConstraints;

        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        eSecundaria = new JEtiqueta();
        cSecundaria = new JCampoTexto();
        eCategoria = new JEtiqueta();
        cCategoria = new JDesplegable();
        eEnfermedad = new JEtiqueta();
        cEnfermedad = new JCuadroSeleccion();

        setLayout(new GridBagLayout());

        eREGA.setText("REGA");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(13);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(cREGA, gridBagConstraints);

        eSecuencial.setText("Nº");
        eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(eSecuencial, gridBagConstraints);

        cSecuencial.setColumns(4);
        cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(cSecuencial, gridBagConstraints);

        eCrotal.setText("Identificación");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eCrotal, gridBagConstraints);

        cCrotal.setColumns(13);
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 26));
        cCrotal.setMaxChars(14);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cCrotal, gridBagConstraints);

        eSecundaria.setText("Secundaria");
        eSecundaria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eSecundaria, gridBagConstraints);

        cSecundaria.setColumns(13);
        cSecundaria.setFont(new java.awt.Font("Tahoma", 1, 26));
        cSecundaria.setMaxChars(14);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cSecundaria, gridBagConstraints);

        eCategoria.setText("Categoria");
        eCategoria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eCategoria, gridBagConstraints);

        cCategoria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cCategoria, gridBagConstraints);

        eEnfermedad.setText("Enfermedad");
        eEnfermedad.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(eEnfermedad, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cEnfermedad, gridBagConstraints);

    }//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JDesplegable cCategoria;
    /**
     * The widget fields are created only by initComponents, which the constructor calls only in
     * visual mode. They stay null otherwise, so methods that touch them need modoVisual to be
     * true.
     */
    private JCampoTexto cCrotal;
    private JCuadroSeleccion cEnfermedad;
    private JCampoTexto cREGA;
    private JCampoTexto cSecuencial;
    private JCampoTexto cSecundaria;
    private JEtiqueta eCategoria;
    private JEtiqueta eCrotal;
    private JEtiqueta eEnfermedad;
    private JEtiqueta eREGA;
    private JEtiqueta eSecuencial;
    private JEtiqueta eSecundaria;
    // End of variables declaration//GEN-END:variables
    
}
