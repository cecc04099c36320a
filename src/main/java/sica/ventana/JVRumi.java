/*
 * Modal window that shows a supplied JPRumi panel in its centre and builds a menu bar whose items
 * save the panel's data or open follow-on windows for livestock entry, livestock detail, two
 * summaries and two printed reports. Each navigation action first asks the central panel whether
 * its data are saved. If they are not, it shows a status message and beeps instead of opening
 * anything. When a child window opens, this window passes itself as the child's parent, shows the
 * child and then hides itself. The lectorEspada field links two paths: "Alta ganado" creates and
 * starts a reader for families other than "01", and the focus handler puts that reader to sleep
 * when this window regains focus.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import sica.Contexto;
import sica.espada.DemonioEspada;
import sica.espada.UtilEspada;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDVacunaImCerti;
import sica.panel.JPInformeReiden;
import sica.panel.JPRumi;
import sica.panel.JPRumiDe;
import sica.panel.JPRumiDePQ;
import sica.panel.JPRumiDeVi;
import sica.panel.JPTotalReidRumi;
import sica.panel.JPTotalRumi;

@SuppressWarnings("serial")
public class JVRumi extends JVentanaModal {

	/**
	 * Central panel shown in BorderLayout.CENTER; every menu action reads its save state, header
	 * or selected actuation, and several child panels are built directly from it.
	 */
	JPRumi pCentral;
	/**
	 * Null until "Alta ganado" runs for a family other than "01"; each run of that path replaces
	 * it with a newly obtained reader.
	 */
	DemonioEspada lectorEspada;

	/**
	 * The parent is set before the menus are built. initComponents calls pack() before the panel
	 * is added, so that packed size covers only the menu bar.
	 */
	public JVRumi(JPRumi pPanelCentral, JVRumiActu ventanaAnterior) {
		this.setPadre(ventanaAnterior);
		initComponents();
		add(pPanelCentral, BorderLayout.CENTER);
		// The menu listeners read pCentral, so it stays null only until the constructor finishes.
		pCentral = pPanelCentral;
	}

	private void initComponents() {


		mBarraIDSanitario = new javax.swing.JMenuBar();
		mOpciones = new javax.swing.JMenu();
		mGrabar = new javax.swing.JMenuItem();
		mAltaGanado = new javax.swing.JMenuItem();
		mDetalleGanado = new javax.swing.JMenuItem();
		mResumenRumi = new javax.swing.JMenuItem();
		mResumenReid = new javax.swing.JMenuItem();

		mImpresion = new javax.swing.JMenu();
		mCertiVacu = new javax.swing.JMenuItem();
		mInfoReidenti = new javax.swing.JMenuItem();

		mAyuda = new javax.swing.JMenu();
		mManual = new javax.swing.JMenuItem();
		mVolver = new javax.swing.JMenuItem();

		// The window's close button does nothing; leaving goes through the "Volver" item (Escape),
		// which calls volverPadre.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("RUMI");
		// Runs when this window regains focus, for example once it is shown again after a child
		// window.
		this.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusGained(java.awt.event.FocusEvent evt) {
				formFocusGained(evt);
			}
		});

		mOpciones.setText("Opciones");

		mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
		mGrabar.setText("Grabar");
		mGrabar.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mGrabarActionPerformed(evt);
			}
		});
		mOpciones.add(mGrabar);

		mAltaGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
		mAltaGanado.setText("Alta ganado");
		mAltaGanado.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mAltaGanadoActionPerformed(evt);
			}
		});
		mOpciones.add(mAltaGanado);

		mDetalleGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
		mDetalleGanado.setText("Detalle ganado");
		mDetalleGanado.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mDetalleGanadoActionPerformed(evt);
			}
		});
		mOpciones.add(mDetalleGanado);

		mResumenRumi.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_DOWN_MASK));
		mResumenRumi.setText("Resumen vacunados");
		mResumenRumi.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mResumenRumiActionPerformed(evt);
			}
		});
		mOpciones.add(mResumenRumi);

		mResumenReid.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_DOWN_MASK));
		mResumenReid.setText("Resumen Reidentificados");
		mResumenReid.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mResumenReidActionPerformed(evt);
			}
		});
		mOpciones.add(mResumenReid);

		mBarraIDSanitario.add(mOpciones);

		mImpresion.setText("Impresi\u00f3n");

		mCertiVacu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F11, 0));
		mCertiVacu.setText("Certificado Vacuna");
		// The action command differs from the visible text. The listener never reads the event, so
		// the command does not change the behaviour.
		mCertiVacu.setActionCommand("Certificado vacunaci\u00f3n");
		mCertiVacu.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mCertiVacuActionPerformed(evt);
			}
		});
		mImpresion.add(mCertiVacu);

		mInfoReidenti.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_DOWN_MASK));
		mInfoReidenti.setText("Informe Reidentificaci\u00f3n");
		mInfoReidenti.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mInfoReidentiActionPerformed(evt);
			}
		});
		mImpresion.add(mInfoReidenti);

		mBarraIDSanitario.add(mImpresion);

		mAyuda.setText("Ayuda");

		mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
		mManual.setText("Manual");
		mManual.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mManualActionPerformed(evt);
			}
		});
		mAyuda.add(mManual);

		mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
		mVolver.setText("Volver");
		mVolver.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mVolverActionPerformed(evt);
			}
		});
		mAyuda.add(mVolver);

		mBarraIDSanitario.add(mAyuda);

		setJMenuBar(mBarraIDSanitario);

		pack();
	}


	/**
	 * The family is checked before the save state. An unsaved record of family "01" therefore gets
	 * the "not available" message, not the "save first" one. Only a saved family "03" record opens
	 * the report window.
	 */
	private void mInfoReidentiActionPerformed(java.awt.event.ActionEvent evt) {
		// "03": pequeños rumiantes
		if (pCentral.getCabeceraRumi().getFAMILIA().equals("03")) {
			if (pCentral.datosGrabados()) {
				this.setEstado("Cargando pantalla datos impresi\u00f3n ...");
				// The report panel takes the whole central panel, so it reads the current header
				// and records directly.
				JPInformeReiden pAux = new JPInformeReiden(pCentral);
				JVInformeReiden vAux = new JVInformeReiden(pAux, this);

				vAux.setEncabezado("Introducci\u00f3n par\u00e1metros informe");
				vAux.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
				vAux.setDefaultSize();
				vAux.setVisible(true);
				this.setEstado("");
				// This window is hidden only after the child has been made visible.
				this.setVisible(false);
			} else {
				this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
				Toolkit.getDefaultToolkit().beep();
			}
		} else {
			this.setEstado("OPCI\u00d3N NO DISPONIBLE. SOLO PARA PEQUE\u00d1OS RUMIANTES.");
			Toolkit.getDefaultToolkit().beep();

		}

	}


	/**
	 * Blocked when the context's operating system equals Util.WINDOWS_CE, which the message
	 * reports as PDA. Otherwise it follows the same save check as the other actions.
	 */
	private void mCertiVacuActionPerformed(java.awt.event.ActionEvent evt) {
		if (!Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE)) {
			if (pCentral.datosGrabados()) {
				this.setEstado("Cargando pantalla datos impresi\u00f3n ...");
				JPIDVacunaImCerti pIDVacunaImCerti = new JPIDVacunaImCerti(pCentral);
				JVIDVacunaImCerti vVacunaImCerti = new JVIDVacunaImCerti(pIDVacunaImCerti, this);

				vVacunaImCerti.setEncabezado("Introducci\u00f3n par\u00e1metros certificado");
				vVacunaImCerti.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
				vVacunaImCerti.setDefaultSize();
				vVacunaImCerti.setVisible(true);
				this.setEstado("");
				this.setVisible(false);
			} else {
				this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
				Toolkit.getDefaultToolkit().beep();
			}
		} else {
			this.setEstado("OPCI\u00d3N NO DISPONIBLE PARA PDA");
			Toolkit.getDefaultToolkit().beep();

		}
	}


	private void mResumenReidActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.datosGrabados()) {
			// The panel's output text is shown and then replaced by the loading message on the
			// next line.
			setEstado(pCentral.getSalidaClase());
			this.setEstado("Cargando resumen de animales reidentificados ...");
			// Built from the header and the selected actuation, not from the whole panel.
			// generaResumenRUMI runs after the window is constructed and before it is shown, so
			// the window opens with the totals already computed.
			JPTotalReidRumi pTotalReidRumi = new JPTotalReidRumi(pCentral.getCabeceraRumi(), pCentral.getActuacionSeleccionada());

			JVTotalReidRumi vTotalReidRumi = new JVTotalReidRumi(pTotalReidRumi, this);
			pTotalReidRumi.generaResumenRUMI();

			vTotalReidRumi.setEncabezado("Resumen totalizado por vacunados/no vacunados");
			vTotalReidRumi.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
			vTotalReidRumi.setDefaultSize();
			vTotalReidRumi.setVisible(true);
			this.setVisible(false);
			this.setEstado("");
		} else {
			this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}

	}


	/**
	 * Only acts once a reader exists; before the first family other than "01" entry, regaining
	 * focus does nothing.
	 */
	private void formFocusGained(java.awt.event.FocusEvent evt) {
		if (lectorEspada != null) {
			lectorEspada.dormirDemonio();
		}
	}


	/**
	 * Same sequence as the reidentification summary, but uses the per-species totals panel.
	 */
	private void mResumenRumiActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.datosGrabados()) {
			setEstado(pCentral.getSalidaClase());
			this.setEstado("Cargando resumen de totales por especie ...");
			JPTotalRumi pTotalRumi = new JPTotalRumi(pCentral.getCabeceraRumi(),
					pCentral.getActuacionSeleccionada());

			JVTotalRumi vTotalRumi = new JVTotalRumi(pTotalRumi, this);
			pTotalRumi.generaResumenRUMI();

			vTotalRumi.setEncabezado("Resumen totalizado por vacunados/no vacunados");
			vTotalRumi.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
			vTotalRumi.setDefaultSize();
			vTotalRumi.setVisible(true);
			this.setVisible(false);
			this.setEstado("");
		} else {
			this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}

	}


	private void mManualActionPerformed(java.awt.event.ActionEvent evt) {

		verAyuda();
	}


	private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
		volverPadre();
	}


	private void mDetalleGanadoActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.datosGrabados()) {
			// The latest detail is loaded into the central panel before the view panel is built
			// from it, so the view starts from that record.
			pCentral.obtenerUltimoDetalle();
			setEstado(pCentral.getSalidaClase());
			setEstado("Cargando detalle");
			// Also writes the status text to standard output.
			System.out.println("Cargando detalle");
			JPRumiDeVi pRumiDeVi = new JPRumiDeVi(pCentral);
			JVRumiDeVi vRumiDeVi = new JVRumiDeVi(pRumiDeVi, this);

			vRumiDeVi.setEncabezado("Detalle del ganado introducido");
			vRumiDeVi.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
			vRumiDeVi.setDefaultSize();
			vRumiDeVi.setVisible(true);
			this.setVisible(false);
			this.setEstado("");
		} else {
			this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}

	}

	/**
	 * Requires saved data, then loads the latest detail before either branch builds its entry
	 * panel. That way both entry panels reload from it through recargaDatosUltimoDetalle.
	 */
	private void mAltaGanadoActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.datosGrabados()) {

			setEstado(pCentral.getSalidaClase());
			pCentral.obtenerUltimoDetalle();
			// Family "01" uses JPRumiDe with no reader. Any other family, such as "03", uses
			// JPRumiDePQ with a reader.
			if (pCentral.getCabeceraRumi().getFAMILIA().equals("01")) {
				JPRumiDe pRumiDe = new JPRumiDe(pCentral);
				pRumiDe.recargaDatosUltimoDetalle(".");
				JVRumiDe vRumiDe = new JVRumiDe(pRumiDe, this);
				vRumiDe.setEncabezado("Alta/Modificaci\u00f3n de ganado");
				vRumiDe.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
				vRumiDe.setDefaultSize();
				vRumiDe.setVisible(true);
				this.setVisible(false);
			} else {
				// A reader is obtained on each entry and handed to the panel before start(). It is
				// started only after the child is visible and this window is hidden. When this
				// window later regains focus, formFocusGained puts it to sleep.
				lectorEspada = UtilEspada.obtenerDemonioEspada();
				JPRumiDePQ pRumiDe = new JPRumiDePQ(pCentral, lectorEspada);
				pRumiDe.recargaDatosUltimoDetalle(".");
				JVRumiDePQ vRumiDe = new JVRumiDePQ(pRumiDe, this);
				vRumiDe.setEncabezado("Alta/Modificaci\u00f3n de ganado");
				vRumiDe.setAplicacion("VACUNACI\u00d3N RUMIANTES L. A.");
				vRumiDe.setDefaultSize();
				vRumiDe.setVisible(true);
				this.setVisible(false);
				lectorEspada.start();
			}
			// The status is cleared after either branch.
			this.setEstado("");

		} else {
			this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}


	/**
	 * Saving is tried only when the panel's validations pass. A failed validation does nothing
	 * here, and a failed save beeps. This action has no saved-data check because it is the one
	 * that saves.
	 */
	private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.fuerzaValidaciones()) {
			if (!pCentral.grabarCambios()) {
				Toolkit.getDefaultToolkit().beep();
			}
		}

	}

	/**
	 * All menu components are created and wired in initComponents, and the menu bar is installed
	 * there with setJMenuBar.
	 */
	private javax.swing.JMenuItem mAltaGanado;
	private javax.swing.JMenu mAyuda;
	private javax.swing.JMenuBar mBarraIDSanitario;
	private javax.swing.JMenuItem mCertiVacu;
	private javax.swing.JMenuItem mDetalleGanado;
	private javax.swing.JMenuItem mGrabar;
	private javax.swing.JMenu mImpresion;
	private javax.swing.JMenuItem mInfoReidenti;
	private javax.swing.JMenuItem mManual;
	private javax.swing.JMenu mOpciones;
	private javax.swing.JMenuItem mResumenReid;
	private javax.swing.JMenuItem mResumenRumi;
	private javax.swing.JMenuItem mVolver;

}
