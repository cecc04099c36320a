/*
 * A modal window that places a JPIDSitu panel in its centre and builds a menu bar to save that
 * panel's data and to open several follow-up windows. Every menu action that opens another window
 * first asks pCentral.datosGrabados(); if it returns false, the action shows a status message and
 * beeps instead. When a child window is opened, it is built from pCentral (or from its header and
 * selected actuation) with this window as its parent, shown, and then this window is hidden. The
 * stock-entry action also obtains and starts a DemonioEspada, kept in lectorEspada, which
 * setVisible puts to sleep each time this window is shown again.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.espada.DemonioEspada;
import sica.espada.UtilEspada;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPDifeActuCROEX;
import sica.panel.JPIDSitu;
import sica.panel.JPIDSituDeCroex;
import sica.panel.JPIDSituDeVi;
import sica.panel.JPInformeReiden;
import sica.panel.JPTotalReidIdSit;

@SuppressWarnings("serial")
public class JVIDSitu extends JVentanaModal {
	// ------------------------------------------------------------------------------
	// Lanzado desde: JVIDSituActu
	// Lanza a: JVIDSituDeCroex / JVIDSituDeVi / JVInformeReiden /
	// JVTotalReidIdSit / JVDifeActuCROEX
	// ------------------------------------------------------------------------------
	JPIDSitu pCentral;
	/**
	 * Stays null until the first stock entry, so setVisible must keep its null check; each new
	 * stock entry replaces the reference.
	 */
	DemonioEspada lectorEspada;
	JVIDSituActu vAnterior;
	private JMenuItem mAltaGanado;
	private JMenu mAyuda;
	private JMenuBar mBarraIDSanitario;
	private JMenuItem mDetalleGanado;
	private JMenuItem mDifeIDSITCROEX;
	private JMenuItem mGrabar;
	private JMenu mImpresion;
	private JMenuItem mInfoReidenti;
	private JMenuItem mManual;
	private JMenu mOpciones;
	private JMenuItem mResuEspeSexo;
	private JMenuItem mResuReid;
	private JMenuItem mVolver;

	/** Creates new form JVIDSitu */
	public JVIDSitu(JPIDSitu pPanelCentral, JVIDSituActu ventanaAnterior) {
		// Runs first so that the menu fields exist before the constructor hides two of them
		// further down.
		initComponents();
		add(pPanelCentral, BorderLayout.CENTER);
		pCentral = pPanelCentral;
		vAnterior = ventanaAnterior;
		setPadre(ventanaAnterior);

		// The Impresión menu and the reidentified-summary item are still built and wired, but
		// hidden, so the user sees only the other entries.
		mImpresion.setVisible(false);
		mResuReid.setVisible(false);
	}

	@Override
	public void setVisible(boolean b) {
		// ---------------------------------------------------------------
		// Redefino el método para, al mostrarse la ventana, dormir el
		// demonio espada.
		// Cuando se libera el objeto siempre queda "dormido" para poder hacer
		// uso de la aplicación.
		// ---------------------------------------------------------------
		super.setVisible(b);
		// Only acts when the window becomes visible, and hiding it does nothing to the reader.
		// When a child window returns here, the reader started by the stock entry is put to sleep.
		if (b && lectorEspada != null) {
			lectorEspada.dormirDemonio();
		}
	}

	// ------------------------------------------------------------------------------
	@SuppressWarnings("deprecation")
	private void initComponents() {
		mBarraIDSanitario = new JMenuBar();
		mOpciones = new JMenu();
		mGrabar = new JMenuItem();
		mAltaGanado = new JMenuItem();
		mDetalleGanado = new JMenuItem();
		mResuEspeSexo = new JMenuItem();
		mResuReid = new JMenuItem();
		mDifeIDSITCROEX = new JMenuItem();
		mImpresion = new JMenu();
		mInfoReidenti = new JMenuItem();
		mAyuda = new JMenu();
		mManual = new JMenuItem();
		mVolver = new JMenuItem();

		// The window's close button is ignored, so leaving goes through the Volver item (Escape),
		// which calls volverPadre.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("IDSITU");
		mOpciones.setText("Opciones");

		// F12 saves; F6 and F8 below open stock entry and stock detail.
		mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_F12, 0));
		mGrabar.setText("Grabar");
		mGrabar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mGrabarActionPerformed(evt);
			}
		});
		mOpciones.add(mGrabar);

		mAltaGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_F6, 0));
		mAltaGanado.setText("Alta ganado");
		mAltaGanado.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mAltaGanadoActionPerformed(evt);
			}
		});
		mOpciones.add(mAltaGanado);

		mDetalleGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_F8, 0));
		mDetalleGanado.setText("Detalle ganado");
		mDetalleGanado.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mDetalleGanadoActionPerformed(evt);
			}
		});
		mOpciones.add(mDetalleGanado);

		// Ctrl+S opens the duplicate-request summary. It uses the same panel and window classes as
		// the reidentified summary and differs only in its title and status text.
		mResuEspeSexo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_S,
				java.awt.event.InputEvent.CTRL_MASK));
		mResuEspeSexo.setText("Resumen solicitud duplicados");
		mResuEspeSexo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mResuEspeSexoActionPerformed(evt);
			}
		});
		mOpciones.add(mResuEspeSexo);

		mResuReid.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_R,
				java.awt.event.InputEvent.CTRL_MASK));
		mResuReid.setText("Resumen reidentificados");
		mResuReid.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mResuReidActionPerformed(evt);
			}
		});
		mOpciones.add(mResuReid);

		// This item has no accelerator, so it can only be reached through the Opciones menu.
		mDifeIDSITCROEX.setText("Informe Diferencias");
		mDifeIDSITCROEX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mDifeIDSITCROEXActionPerformed(evt);
			}
		});
		mOpciones.add(mDifeIDSITCROEX);

		mBarraIDSanitario.add(mOpciones);

		mImpresion.setText("Impresión");

		mInfoReidenti.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_I,
				java.awt.event.InputEvent.CTRL_MASK));
		mInfoReidenti.setText("Informe Reidentificación");
		mInfoReidenti.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mInfoReidentiActionPerformed(evt);
			}
		});
		mImpresion.add(mInfoReidenti);

		mBarraIDSanitario.add(mImpresion);

		mAyuda.setText("Ayuda");

		// F1 and Escape sit in the Ayuda menu, so help and return both live there.
		mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_F1, 0));
		mManual.setText("Manual");
		mManual.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mManualActionPerformed(evt);
			}
		});
		mAyuda.add(mManual);

		mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_ESCAPE, 0));
		mVolver.setText("Volver");
		mVolver.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mVolverActionPerformed(evt);
			}
		});
		mAyuda.add(mVolver);

		mBarraIDSanitario.add(mAyuda);

		setJMenuBar(mBarraIDSanitario);

		pack();
	}

	private void mInfoReidentiActionPerformed(java.awt.event.ActionEvent evt) {
		// ----------------------------------------------------------------------
		// Creamos la ventana que nos permite generar los informes de
		// reidentificación de los animales de la familia "03", pequeños
		// rumiantes.
		// Hay que generar primero los datos para el informe y luego generarlo
		// --------------------------------------------------------------------------
		if (pCentral.getCabeceraIDSitu().getFAMILIA().equals("03")) {
			// The family check comes before the save check, so for any family other than "03" the
			// unsaved-data message is never shown, only the not-available one.
			if (pCentral.datosGrabados()) {
				setEstado("Cargando pantalla datos impresión ...");
				// The report panel receives the whole central panel rather than just its header,
				// so it reads the current data directly from it.
				JPInformeReiden pAux = new JPInformeReiden(pCentral);
				JVInformeReiden vAux = new JVInformeReiden(pAux, this);
				vAux.setEncabezado("Introducción parámetros informe");
				vAux.setAplicacion(Util.aplicacionIDSITU());
				vAux.setDefaultSize();
				vAux.setVisible(true);
				setEstado("");
				// The child window is shown before this one is hidden, so the application always
				// has a visible window during the switch.
				this.setVisible(false);
			} else {
				setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
				Toolkit.getDefaultToolkit().beep();
			}
		} else {
			setEstado("OPCIÓN NO DISPONIBLE. SOLO PARA PEQUEÑOS RUMIANTES.");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mResuReidActionPerformed(java.awt.event.ActionEvent evt) {
		// ----------------------------------------------------------------------
		// Hacemos el resumen de los animales reidentificados por especie y sexo
		// -----------------------------------------------------------------------
		// En el método creador solo tenemos que pasar la cabecera del IDSITU y
		// la información de la actuación.
		// -----------------------------------------------------------------------
		if (pCentral.datosGrabados()) {
			setEstado("Cargando resumen de animales reidentificados ...");
			JPTotalReidIdSit pTotalReidIdSit = new JPTotalReidIdSit(pCentral
					.getCabeceraIDSitu(), pCentral.getActuacionSeleccionada());
			JVTotalReidIdSit vTotalReidIdSit = new JVTotalReidIdSit(
					pTotalReidIdSit, this);
			// The summary is generated before its window is shown, so the window opens with the
			// totals already filled in.
			pTotalReidIdSit.generaResumenIDSIT();
			vTotalReidIdSit.setEncabezado("Resumen totalizado por especie y sexo");
			vTotalReidIdSit.setAplicacion(Util.aplicacionIDSITU());
			vTotalReidIdSit.setDefaultSize();
			vTotalReidIdSit.setVisible(true);
			setVisible(false);
			setEstado("");

		} else {
			setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mDifeIDSITCROEXActionPerformed(
			java.awt.event.ActionEvent evt) {
		// ----------------------------------------------------------------------
		// Hacemos el resumen entre los registros de IDSITU y CROEX asociados
		// -----------------------------------------------------------------------
		// En el método creador solo tenemos que pasar la cabecera del IDSITU y
		// la información de la actuación
		// -----------------------------------------------------------------------
		if (pCentral.datosGrabados()) {
			setEstado("Cargando resumen con diferencias entre ficheros ...");
			JPDifeActuCROEX pDifeIDSANCROEX = new JPDifeActuCROEX(pCentral
					.getCabeceraIDSitu(), pCentral
					.getActuacionSeleccionada());
			JVDifeActuCROEX vDifeIDSANCROEX = new JVDifeActuCROEX(
					pDifeIDSANCROEX, this);
			vDifeIDSANCROEX
					.setEncabezado("Resumen de diferencias entre ficheros");
			vDifeIDSANCROEX.setAplicacion(Util.aplicacionIDSITU());
			vDifeIDSANCROEX.setDefaultSize();
			vDifeIDSANCROEX.setVisible(true);
			setVisible(false);
			setEstado("");
			// Here, unlike the two summary actions, the differences are generated only after the
			// child window is shown and this window is hidden, so the window appears first and the
			// data is filled in afterwards.
			pDifeIDSANCROEX.generaResumenIDSIT();
		} else {
			setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mResuEspeSexoActionPerformed(java.awt.event.ActionEvent evt) {
		// -----------------------------------------------------------------------
		// Hacemos el resumen de animales reidentificados.
		// -----------------------------------------------------------------------
		// En el método creador solo tenemos que pasar la cabecera del IDSITU y
		// la información de la actuación.
		// -----------------------------------------------------------------------
		if (pCentral.datosGrabados()) {
			setEstado("Cargando resumen de solicitud duplicados ...");
			JPTotalReidIdSit pTotalReidIdSit = new JPTotalReidIdSit(pCentral.getCabeceraIDSitu(), pCentral.getActuacionSeleccionada());
			JVTotalReidIdSit vTotalReidIdSit = new JVTotalReidIdSit(pTotalReidIdSit, this);
			// The same sequence as the reidentified summary: build the panel from the header and
			// the selected actuation, generate the totals, then show the window.
			pTotalReidIdSit.generaResumenIDSIT();
			vTotalReidIdSit.setEncabezado("Resumen solicitud duplicados");
			vTotalReidIdSit.setAplicacion(Util.aplicacionIDSITU());
			vTotalReidIdSit.setDefaultSize();
			vTotalReidIdSit.setVisible(true);
			setVisible(false);
			setEstado("");
		} else {
			setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
		// Help is delegated to the inherited verAyuda.
		verAyuda();
	}

	private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
		// Returning is delegated to the inherited volverPadre; because of DO_NOTHING_ON_CLOSE,
		// this is the way out of the window.
		volverPadre();
	}

	private void mDetalleGanadoActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.datosGrabados()) {
			// Refreshes the last detail on the central panel before building the detail panel,
			// which reads the actuation key from that same panel.
			pCentral.obtenerUltimoDetalle();

			setEstado("Cargando detalle");
			// The status text is also printed to standard output.
			System.out.println("Cargando detalle");
			// la clave de la actuación está en el panel central
			JPIDSituDeVi pIDSituDeVi = new JPIDSituDeVi(pCentral);
			JVIDSituDeVi vIDSituDeVi = new JVIDSituDeVi(pIDSituDeVi, this);
			vIDSituDeVi.setEncabezado("Detalle del ganado introducido");
			vIDSituDeVi.setAplicacion(Util.aplicacionIDSITU());
			vIDSituDeVi.setDefaultSize();
			vIDSituDeVi.setVisible(true);
			setVisible(false);
			setEstado("");
		} else {
			setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mAltaGanadoActionPerformed(java.awt.event.ActionEvent evt) {
		if (pCentral.datosGrabados()) {
			setEstado("Preparando sistema para alta de animales .......");
			System.out
					.println("Preparando sistema para alta de animales .......");
			// The last detail is refreshed before the reader is obtained and the entry panel is
			// built, because the panel is then reloaded from that last detail.
			pCentral.obtenerUltimoDetalle();
			// A new reader is requested on each stock entry and handed to the entry panel, which
			// needs it to receive readings.
			lectorEspada = UtilEspada.obtenerDemonioEspada();
			JPIDSituDeCroex pIDSituDeCroex = new JPIDSituDeCroex(pCentral,
					lectorEspada);
			// -------------------------------------------------------------------
			// Añadimos por defecto el último periodo en uso
			// -------------------------------------------------------------------
			pIDSituDeCroex.recargaDatosUltimoDetalle("");
			JVIDSituDeCroex vIDSituDeCroex = new JVIDSituDeCroex(
					pIDSituDeCroex, this);
			vIDSituDeCroex.setEncabezado("Alta / Búsqueda del ganado");
			vIDSituDeCroex.setAplicacion(Util.aplicacionIDSITU());
			vIDSituDeCroex.setDefaultSize();
			vIDSituDeCroex.setVisible(true);
			this.setVisible(false);
			setEstado("");
			// The reader is started only after the entry window is visible and this one is hidden.
			// Nothing in this class puts it to sleep until this window is shown again.
			lectorEspada.start();
		} else {
			setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {
		// Saving is tried only if validation passes. A failed validation does not beep here, while
		// a failed save does.
		if (pCentral.fuerzaValidaciones()) {
			if (!pCentral.grabarCambios()) {
				Toolkit.getDefaultToolkit().beep();
			}
		}
	}

}
