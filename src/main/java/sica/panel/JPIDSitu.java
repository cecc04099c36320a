/*
 * Builds and runs a Swing form for editing the header of an identification-and-situation actuation
 * on one farm (REGA). The constructor takes the previous panel (JPIDSituActu), which supplies the
 * validators and lookup readers, the REGA and which actuation to edit. It then creates the widgets
 * in initComponents and loads an IdSitCabBD header, either filling the widgets from the stored
 * record or setting defaults for a new one. establecerCambios pushes widget values through the
 * header's validating setters. grabarCambios and datosGrabados both build on it, and grabarCambios
 * also persists the header and asks the previous panel to reload its actuations.
 * obtenerUltimoDetalle caches the header's last detail row in the static
 * Contexto.ultimoDetalleSitu, which the constructor clears so each new header starts without a
 * stale cached detail.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.IdSitCabBD;
import sica.bd.IdSitDetBD;
import sica.bd.SicaBDException;
import sica.bd.TAdsgReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCLugarReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.validadores.FechaActu;
import sica.gui.validadores.FechaNaci;
import sica.gui.validadores.Nifcif;

/**
 * Panel con los datos comunes de la cabecera de una actuacion
 * de identificacion y situacion.
 */
public class JPIDSitu extends JPanelSICA {
	/**
	 * Shared with the previous panel and used as the source of every lookup reader below, and of
	 * those fetched later in obtenerUltimoDetalle.
	 */
	private Validadores valiBD;
	/**
	 * Header record being edited; every save and validation goes through it. It stays null if its
	 * constructor throws in the JPIDSitu constructor.
	 */
	IdSitCabBD  cabeceraIDSitu;
	TAdsgReader ads;
	TCRiiafamiliaReader familia;
	TCRiiaespecieReader especie;
	TCCondicionEspecialReader vacunas;
        ContenidoLIST lcVacunas;
        /**
         * Choice contents for the ADS and family combos, built once from their readers; they map a
         * combo index back to a code when saving.
         */
        ContenidoCHOICE lcADS;
        ContenidoCHOICE lcFamilia;
	String   sRega;
	String   actuacion;
        /**
         * Codes passed to generaContenidoLIST to filter the vaccine list, identical for both new
         * and existing headers.
         */
        String serotiposValidos[] = {"04","13","12","14","15"};
        private String ultimoVeterinario;
        private String ultimaFecha;
        private String ultimoNacimiento;

	/**
	 * Updated only by grabarCambios: true with an empty vError after a successful grabarBD, false
	 * with the error text after a SicaBDException.
	 */
	boolean bGrabado = true;
	String  vError   = "";
	/**
	 * Today's date, used as the default Fecha of a new header.
	 */
	String  sFechaDelDia;

	/**
	 * Kept so grabarCambios can make the previous panel reload its actuation list after a save.
	 */
	private JPIDSituActu panelAnteriorAux;
	private String sActuacionSeleccionada;
	
	/** Creates new form JPIDSitu */
	public JPIDSitu(JPIDSituActu panelAnterior) {
		// Clears the shared cached detail so obtenerUltimoDetalle reloads it for this header
		// rather than reusing one from an earlier panel.
		Contexto.ultimoDetalleSitu=null;
		panelAnteriorAux=panelAnterior;
		valiBD=panelAnterior.getValiBD();
		ads=valiBD.getAds();
		familia=valiBD.getFamilia();
		especie=valiBD.getEspecie();
		vacunas=valiBD.getVacunas();
		
		lcADS=ads.generaContenidoCHOICE();
		lcFamilia=familia.generaContenidoCHOICE();
		sRega=panelAnterior.getREGA();
		// An empty selection string means no existing actuation is chosen, so the previous panel
		// is asked to create a new actuation id instead.
		if (!panelAnterior.actuacionSeleccionada().equals("")) {
			actuacion=panelAnterior.actuacionSeleccionada();
		} else {
			actuacion=panelAnterior.nuevaActuacion();
		}   		
		sActuacionSeleccionada=panelAnterior.textoActuacionSeleccionada();
		
		
		// Must run before the following setVisible and setText calls, because the widgets are
		// created inside initComponents.
		initComponents();
		// Ocultar campos cuando no sea necesario
		cNacimiento.setVisible(false);
                // Carga el nacimiento a enero del 2018
                cNacimiento.setText("01.2018");
		// Special-id, REMO and lot-movement widgets start hidden; pedirmovim shows the REMO pair
		// again only when cSoloMovim is ticked.
		cIdentiEspecial.setVisible(false);  
		cMovimiento.setVisible(false);
		eMovimiento.setVisible(false);
		cSoloMovim.setVisible(false);
	 


		// Runs after initComponents, so this colour replaces the fixed background set there.
		setBackground(Util.tipoIDSITU());
		sFechaDelDia = Utilidades.sFechaDelDia();
		try {
			// Loads the header for this REGA and actuation; getOrigen() of 2 is the case the code
			// treats as an existing stored record.
			cabeceraIDSitu=new IdSitCabBD(sRega,actuacion,valiBD);
			if (cabeceraIDSitu.getOrigen()==2) {
				System.out.println("Registro ya existe");
				cREGA.setText(cabeceraIDSitu.getREGA());
				cFecha.setText(cabeceraIDSitu.getFECHA());
				cVeterinario.setText(cabeceraIDSitu.getVETERINARIO());
				// Stored flags use "S" for yes; any other value leaves the checkbox unticked.
				if (cabeceraIDSitu.getIDENTIESPECIAL().equals("S")) cIdentiEspecial.setSelected(true);
                                // The code must be selected before cargaCHOICE so the combo opens
                                // on the stored family.
                                lcFamilia.setCodigoSeleccionado(cabeceraIDSitu.getFAMILIA());
				lcFamilia.cargaCHOICE(cFamilia);
				// NUMDETMAX is parsed as an int; a value above zero disables the family combo. A
				// non-numeric value throws NumberFormatException, which the generic catch below
				// reports as ERROR DE SISTEMA.
				if (Integer.parseInt(cabeceraIDSitu.getNUMDETMAX())>0) {
					cFamilia.enable(false);
				}			
                                lcADS.setCodigoSeleccionado(cabeceraIDSitu.getADS());
				lcADS.cargaCHOICE(cADS);

                                // Vaccines for family code "03" filtered by serotiposValidos;
                                // stored selected codes arrive as one string joined by "#", e.g.
                                // "04#13" selects two entries.
                                lcVacunas=vacunas.generaContenidoLIST("03",serotiposValidos);
				lcVacunas.seleccionaCodigos(cabeceraIDSitu.getVACUNAS(),"#");
                                // Code "15" is marked incompatible in the list contents before the
                                // list widget is loaded.
                                lcVacunas.indicaCodigoIncompatible("15");
				lcVacunas.cargaLIST(cVacunas);

				cObservaciones.setText(cabeceraIDSitu.getOBSERVA());
                                cMarcaVacuna.setText(cabeceraIDSitu.getMARCA());
                                cLoteVacuna.setText(cabeceraIDSitu.getLOTE());
                                cPeriodoSupresion.setText(cabeceraIDSitu.getSUPRESION());

				cMovimiento.setText(cabeceraIDSitu.getMOVIMIENTO());
				if (cabeceraIDSitu.getSOLOMOVIM().equals("S")) cSoloMovim.setSelected(true);
                                if (cabeceraIDSitu.getSOLOVACUNA().equals("S")) cSoloVacuna.setSelected(true);
			} else {
				System.out.println("Registro nuevo");                       
				cREGA.setText(sRega);
				cFecha.setText(sFechaDelDia);
                                // A new header starts with no ADS selected and family "03", and
                                // its REGA and date come from the previous panel and the current
                                // day.
                                lcADS.setCodigoSeleccionado("");
				lcADS.cargaCHOICE(cADS);
                                lcFamilia.setCodigoSeleccionado("03");
				lcFamilia.cargaCHOICE(cFamilia);
                                lcVacunas=vacunas.generaContenidoLIST("03",serotiposValidos);
                                lcVacunas.indicaCodigoIncompatible("15");
				lcVacunas.cargaLIST(cVacunas);

			}
		} catch (SicaBDException e1) {
			e1.getError();
			this.setEstado(e1.getError());
		} catch (Exception e) {
			this.setEstado("ERROR DE SISTEMA");
		}
	}
	
	/* Asigna los valores de los campos en la clase IDSitu */
	public boolean establecerCambios(){                

            Boolean correcto = true;
            if (!cabeceraIDSitu.esValidoVETERINARIO(cVeterinario.getText()))
                correcto= false;
            else if (!(cNacimiento.getText().equals("")) && !(cNacimiento.getText()==null)) {
                // Prefixing "01." turns the month.year text into a full day.month.year value for
                // the header.
                if (!cabeceraIDSitu.esValidoFNACIDE("01." + cNacimiento.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.esValidoFECHA(cFecha.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.setFECHA(cFecha.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.setVETERINARIO(cVeterinario.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.setADS(lcADS.getCodigo(cADS.getSelectedIndex())))
                    correcto= false;
                else if (!cabeceraIDSitu.setVACUNAS(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#")))
                    correcto= false;
                else if (!cabeceraIDSitu.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex())))
                    correcto= false;
                else if (!cabeceraIDSitu.setOBSERVA(cObservaciones.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.setMOVIMIENTO(cMovimiento.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.setMARCA(cMarcaVacuna.getText()))
                    correcto=false;
                else if (!cabeceraIDSitu.setLOTE(cLoteVacuna.getText()))
                    correcto= false;
                else if (!cabeceraIDSitu.setSUPRESION(cPeriodoSupresion.getText()))
                    correcto= false;
                else if (!(cNacimiento.getText().equals("")) && !(cNacimiento.getText()==null)) {
                    if (!cabeceraIDSitu.setFNACIDE("01." + cNacimiento.getText()))
                        correcto= false;
                }
                else if (!cabeceraIDSitu.setFNACIDE(cNacimiento.getText()))
                    correcto= false;
            }
            else if (!cabeceraIDSitu.esValidoFNACIDE(cNacimiento.getText()))
                correcto= false;
             
            // Checkbox flags are stored as "S" or "N"; a false return from any setter makes the
            // whole call fail, but the remaining flags are still set.
            if (correcto) {
                if (cIdentiEspecial.isSelected()) {
                    if (!cabeceraIDSitu.setIDENTIESPECIAL("S")) correcto= false;
                } else {
                    if (!cabeceraIDSitu.setIDENTIESPECIAL("N")) correcto= false;
                }
                if (cSoloMovim.isSelected()) {
                    if (!cabeceraIDSitu.setSOLOMOVIM("S")) correcto= false;
                } else {
                    if (!cabeceraIDSitu.setSOLOMOVIM("N")) correcto= false;
                }

                if (cSoloVacuna.isSelected()) {
                    if (!cabeceraIDSitu.setSOLOVACUNA("S")) correcto= false;
                } else {
                    if (!cabeceraIDSitu.setSOLOVACUNA("N")) correcto= false;
                }                
            }
            // Shows the header's own outcome message, whether the steps passed or failed.
            this.setEstado(cabeceraIDSitu.getSalidaClase()); 
            return correcto;
	}        
	
	/* Getters */

	public Validadores getValiBD() {
		return valiBD;
	}

       /**
        * Runs the three InputVerifiers installed in initComponents directly, without waiting for
        * focus changes. && stops at the first failing field, so later verifiers do not run once
        * one fails.
        */
       public boolean fuerzaValidaciones(){
		return   cFecha.getInputVerifier().verify(cFecha) &&
			  cVeterinario.getInputVerifier().verify(cVeterinario) &&
                          cNacimiento.getInputVerifier().verify(cNacimiento);
	}
	
	/**
	 * Order matters: widget values are first pushed into the header by establecerCambios, and
	 * grabarBD runs only if that succeeded.
	 */
	public boolean grabarCambios(){
		if (establecerCambios()) {
			try {
				cabeceraIDSitu.grabarBD();
				bGrabado = true;
				vError = "";
				this.setEstado(cabeceraIDSitu.getSalidaClase());
				// A failure while the previous panel reloads its actuation list is ignored, so a
				// completed save still returns true.
				try {
					panelAnteriorAux.cargarActuaciones();
				}catch (Exception exw){}
				return true;
			} catch (SicaBDException e) {
				bGrabado = false;
				vError = e.getError();
				this.setEstado(vError);
				return false;
			}
		} else
			return false;
	}
	
	/**
	 * Also pushes widget values into the header through establecerCambios. It returns false when
	 * validation fails or when the header's action is "A" or "I", and true otherwise.
	 */
	public boolean datosGrabados(){
		if (establecerCambios()) {
			if(cabeceraIDSitu.getAccion()=="A" || cabeceraIDSitu.getAccion()=="I" )
				return false;
			return true;
		} else
			return false;
	}

	public String getREGA() {
		return sRega;
	}

	public IdSitCabBD getCabeceraIDSitu() {
		return cabeceraIDSitu;
	}
	
	public String getActuacionSeleccionada() {
		 return sActuacionSeleccionada;
	}
        
	/**
	 * Comprueba si hay ultimo detalle y si no intenta recuperarlo
	 */
	public void obtenerUltimoDetalle() {
		boolean existeAnterior=false;
		TCRiiaespecieReader especie = valiBD.getEspecie();
		TCTipoIDReader      tipo    = valiBD.getTipo();
		TCSexoReader        sexo    = valiBD.getSexo();
		TCRazaReader        raza    = valiBD.getRaza();
		TCLugarReader       pais    = valiBD.getPais();

		if (Contexto.ultimoDetalleSitu==null) {
			try {
				Contexto.ultimoDetalleSitu= new IdSitDetBD(cabeceraIDSitu,especie,tipo,sexo,raza,pais,cabeceraIDSitu.getNUMDETMAX(),null);
				if (Contexto.ultimoDetalleSitu.getOrigen()==2) {
					existeAnterior=true;
				} else {
					Contexto.ultimoDetalleSitu=null;
				}
			} catch (SicaBDException sex) {
				Contexto.ultimoDetalleSitu=null;
			} catch (Exception ex) {
				Contexto.ultimoDetalleSitu=null;
			}
		} else {
			existeAnterior=true;
		}
	}

	/**
	 * Shows or hides the REMO code field and its label to match the lot-movement checkbox; called
	 * from that checkbox's item listener.
	 */
	public void pedirmovim() {
		if (cSoloMovim.isSelected()) {
			cMovimiento.setVisible(true);
			eMovimiento.setVisible(true);

		} else {
			cMovimiento.setVisible(false);
			eMovimiento.setVisible(false);
		}
	}

	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
        private void initComponents() {
                REGA = new JEtiqueta();
                cREGA = new JCampoTexto();
                eFecha = new JEtiqueta();
                cFecha = new JCampoTexto();
                eVeterinario = new JEtiqueta();
                cVeterinario = new JCampoTexto();
                cNacimiento = new JCampoTexto();
                eFamilia = new JEtiqueta();
                cFamilia = new JDesplegable();
                eADS = new JEtiqueta();
                cADS = new JDesplegable();
                eObservaciones = new JEtiqueta();
                cObservaciones = new JCampoTexto();
                cIdentiEspecial = new JCheck();
                cMovimiento = new JCampoTexto();
                eMovimiento = new JEtiqueta();
                cSoloMovim = new JCheck();
                cMarcaVacuna = new JCampoTexto();
                eMarcaVacuna = new JEtiqueta();
                eLoteVacuna = new JEtiqueta();
                cLoteVacuna = new JCampoTexto();
                cPeriodoSupresion = new JCampoTexto();
                ePeriodoSupresion = new JEtiqueta();
                cSoloVacuna = new JCheck();
                cVacunas = new JCuadroSeleccion();

                // Replaced later by the constructor's setBackground call.
                setBackground(new Color(204, 255, 204));
                setLayout(new GridBagLayout());

                REGA.setText("Explotación REGA");
                REGA.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 1, 0, 0);
                add(REGA, gridBagConstraints);

                // REGA is display-only; its value comes from the previous panel or the stored
                // header.
                cREGA.setEditable(false);
                cREGA.setColumns(14);
                cREGA.setToolTipText("Explotación REGA sobre la que realizamos la actuación");
                cREGA.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cREGA.setMinimumSize(new Dimension(333, 34));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridwidth = 3;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cREGA, gridBagConstraints);

                eFecha.setText("Fecha");
                eFecha.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 0);
                add(eFecha, gridBagConstraints);

                cFecha.setColumns(10);
                cFecha.setToolTipText("Fecha en la que se realiza la actuación");
                cFecha.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                // FechaActu, Nifcif and FechaNaci receive this panel; fuerzaValidaciones relies on
                // these verifiers being installed.
                cFecha.setInputVerifier(new FechaActu(this));
                cFecha.setMaxChars(10);
                cFecha.setMinimumSize(new Dimension(241, 34));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 0);
                add(cFecha, gridBagConstraints);

                eVeterinario.setText("Veterinario");
                eVeterinario.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eVeterinario, gridBagConstraints);

                cVeterinario.setColumns(10);
                cVeterinario.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cVeterinario.setInputVerifier(new Nifcif(this));
                cVeterinario.setMinimumSize(new Dimension(241, 34));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cVeterinario, gridBagConstraints);


                // Not editable, disabled and hidden by the constructor, so its "01.2018" default
                // is what establecerCambios reads.
                cNacimiento.setEditable(false);
                cNacimiento.setColumns(7);
                cNacimiento.setToolTipText("Mes y año de nacimiento del animal,el valor insertado será el que por defecto aparezca en los animales que se den de alta para esta actuación. ");
                cNacimiento.setEnabled(false);
                cNacimiento.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cNacimiento.setInputVerifier(new FechaNaci(this));
                // Seven characters fit the month.year form, e.g. "01.2018".
                cNacimiento.setMaxChars(7);
                cNacimiento.setMinimumSize(new Dimension(172, 34));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cNacimiento, gridBagConstraints);

                eFamilia.setText("Familia");
                eFamilia.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eFamilia, gridBagConstraints);

                cFamilia.setToolTipText("Familia de los animales");
                // Starts disabled for both new and existing headers.
                cFamilia.setEnabled(false);
                cFamilia.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cFamilia, gridBagConstraints);

                eADS.setText("ADS");
                eADS.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eADS, gridBagConstraints);

                cADS.setToolTipText("ADS a la que pertenece el veterinario");
                cADS.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 6;
                gridBagConstraints.gridwidth = 4;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cADS, gridBagConstraints);

                eObservaciones.setText("Observaciones");
                eObservaciones.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 7;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eObservaciones, gridBagConstraints);

                cObservaciones.setColumns(37);
                cObservaciones.setToolTipText("Opcional. Se podrá indicar cualquier tipo de Observación");
                cObservaciones.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cObservaciones.setMinimumSize(new Dimension(931, 34));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 8;
                gridBagConstraints.gridwidth = 4;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cObservaciones, gridBagConstraints);

                cIdentiEspecial.setText("Habilitar id. especiales  ");
                cIdentiEspecial.setToolTipText("Este check sirve para indicar al sistema que se van a introducir crotales con cualquier formato. ");
                cIdentiEspecial.setFont(new Font("Tahoma", 1, 18)); // NOI18N
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(9, 1, 9, 1);
                add(cIdentiEspecial, gridBagConstraints);

                cMovimiento.setColumns(13);
                cMovimiento.setToolTipText("Opcional. Código REMO movimiento con origen en otra comunidad y animales en lotes");
                cMovimiento.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                // The field accepts up to 18 characters although only 13 columns are shown.
                cMovimiento.setMaxChars(18);
                cMovimiento.setMinimumSize(new Dimension(172, 34));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 9;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cMovimiento, gridBagConstraints);

                eMovimiento.setText("CODIGO REMO");
                eMovimiento.setFont(new Font("Tahoma", 1, 24));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 9;
                gridBagConstraints.anchor = GridBagConstraints.EAST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eMovimiento, gridBagConstraints);

                cSoloMovim.setText("Solo en caso Movimiento Lotes");
                cSoloMovim.setToolTipText("Carga de animales reproductores identificados individualmente procedentes de CCAA con movimiento en lotes");
                cSoloMovim.setFont(new Font("Tahoma", 1, 18)); // NOI18N
                // Ticking or unticking routes through cSoloMovimItemStateChanged to pedirmovim to
                // show or hide the REMO field.
                cSoloMovim.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent evt) {
                        cSoloMovimItemStateChanged(evt);
                    }
                });
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 9;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(9, 1, 9, 1);
                add(cSoloMovim, gridBagConstraints);
                cSoloMovim.getAccessibleContext().setAccessibleDescription(" ");

                cMarcaVacuna.setColumns(15);
                cMarcaVacuna.setToolTipText("Marca Vacuna Lengua Azul");
                cMarcaVacuna.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cMarcaVacuna.setMinimumSize(new Dimension(931, 34));
                cMarcaVacuna.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        cMarcaVacunaActionPerformed(evt);
                    }
                });
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 12;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cMarcaVacuna, gridBagConstraints);

                eMarcaVacuna.setText("Marca Vacuna");
                eMarcaVacuna.setFont(new Font("Tahoma", 1, 24));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 10;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eMarcaVacuna, gridBagConstraints);

                eLoteVacuna.setText("Lote Vacuna");
                eLoteVacuna.setFont(new Font("Tahoma", 1, 24));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 10;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(eLoteVacuna, gridBagConstraints);

                cLoteVacuna.setColumns(10);
                cLoteVacuna.setToolTipText("Marca Vacuna Lengua Azul");
                cLoteVacuna.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cLoteVacuna.setMinimumSize(new Dimension(931, 34));
                cLoteVacuna.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        cLoteVacunaActionPerformed(evt);
                    }
                });
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 12;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cLoteVacuna, gridBagConstraints);

                cPeriodoSupresion.setColumns(10);
                cPeriodoSupresion.setToolTipText("Periodo de Suspension Vacuna");
                cPeriodoSupresion.setFont(new Font("Tahoma", 1, 24)); // NOI18N
                cPeriodoSupresion.setMinimumSize(new Dimension(931, 34));
                cPeriodoSupresion.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        cPeriodoSupresionActionPerformed(evt);
                    }
                });
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 12;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cPeriodoSupresion, gridBagConstraints);

                ePeriodoSupresion.setText("Meses Supresion");
                ePeriodoSupresion.setFont(new Font("Tahoma", 1, 24));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 10;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(ePeriodoSupresion, gridBagConstraints);

                cSoloVacuna.setText("SOLO VACUNAR (NO AJUSTE)");
                cSoloVacuna.setToolTipText("Este check sirve para indicar que no se va a realizar ajuste de censo ");
                cSoloVacuna.setFont(new Font("Tahoma", 1, 24));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(9, 1, 9, 1);
                add(cSoloVacuna, gridBagConstraints);

                // Titled border styled with the shared label colour from Util.
                cVacunas.setBorder(BorderFactory.createTitledBorder(null, "Vacunas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 18), Util.getColorEtiqueta()));
                cVacunas.setToolTipText("Vacunas que se van a aplicar a los animales");
                cVacunas.setMinimumSize(new Dimension(37, 115));
                cVacunas.setOpaque(false);
                cVacunas.setPreferredSize(new Dimension(37, 115));
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 13;
                gridBagConstraints.gridwidth = 3;
                // Fills both directions so the vaccine list stretches over its three grid columns.
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(2, 2, 0, 2);
                add(cVacunas, gridBagConstraints);
        }

/**
 * Item listener target; it only delegates to pedirmovim.
 */
private void cSoloMovimItemStateChanged(ItemEvent evt) {
	pedirmovim();
}

    private void cMarcaVacunaActionPerformed(ActionEvent evt) {
    }

    private void cLoteVacunaActionPerformed(ActionEvent evt) {
    }

    private void cPeriodoSupresionActionPerformed(ActionEvent evt) {
    }
       
	/**
	 * Widgets created in initComponents; all are null until it runs.
	 */
	private JEtiqueta REGA;
	private JDesplegable cADS;
	private JDesplegable cFamilia;
	private JCampoTexto cFecha;
	private JCheck cIdentiEspecial;
	private JCampoTexto cLoteVacuna;
	private JCampoTexto cMarcaVacuna;
	private JCampoTexto cMovimiento;
	private JCampoTexto cNacimiento;
	private JCampoTexto cObservaciones;
	private JCampoTexto cPeriodoSupresion;
	private JCampoTexto cREGA;
	private JCheck cSoloMovim;
	private JCheck cSoloVacuna;
	private JCuadroSeleccion cVacunas;
	private JCampoTexto cVeterinario;
	private JEtiqueta eADS;
	private JEtiqueta eFamilia;
	private JEtiqueta eFecha;
	private JEtiqueta eLoteVacuna;
	private JEtiqueta eMarcaVacuna;
	private JEtiqueta eMovimiento;
	private JEtiqueta eObservaciones;
	private JEtiqueta ePeriodoSupresion;
	private JEtiqueta eVeterinario;
	
}
