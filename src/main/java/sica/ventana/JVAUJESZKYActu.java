/*
 * Lists the AUJESZKY actuaciones of a holding in a modal window opened from the main window. Its
 * menu lets the user open, create, delete or export an actuación, read help, or go back. Opening
 * and creating both build a JPAUJESZKY panel from the list panel, show it in a JVAUJESZKY window
 * whose parent is this one, and hide this window. Every time this window gains focus, the delete
 * marker is hidden and the list reloaded. Changes made in child windows therefore show up on
 * return. Deleting uses a two-press guard, and the open, new and file actions disarm it.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.bd.AujesCabBD;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.AujesCab;
import sica.gui.JVentanaModal;
import sica.panel.JPAUJESZKY;
import sica.panel.JPAUJESZKYActu;
import sica.panel.JPConfirmacionFichero;

public class JVAUJESZKYActu extends JVentanaModal
{
	/**
	 * List panel: supplies the selected actuación, the REGA, the database handle for getValiBD and
	 * the delete marker shown by mostrarBorrar.
	 */
	JPAUJESZKYActu pCentral;
	/**
	 * Two-press delete guard. It does not record which actuación armed it, so the second press
	 * deletes whatever is selected at that moment.
	 */
	boolean bBorrarSeguro = false;
	boolean bVolverAPulsar = false;

	private JMenuItem mAbrir;
	private JMenu mAyuda;
	private JMenuItem mBorrar;
	private JMenuItem mFichero;
	private JMenuItem mManual;
	private JMenuItem mNuevo;
	private JMenu mOpciones;
	private JMenuItem mVolver;
	/**
	 * Constructor de la clase 
	 * @param pPanelCentral Panel central de la ventana
	 * @param ventanaAnterior Ventana padre de esta ventana
	 */
	public JVAUJESZKYActu (JPAUJESZKYActu pPanelCentral, JVPrincipal ventanaAnterior) {
		setPadre(ventanaAnterior);
		initComponents();
		add (pPanelCentral, BorderLayout.CENTER);
		this.pCentral = pPanelCentral;
		setPadre(ventanaAnterior);
	}

	private void initComponents()
	{
		 mbarraIDSanitarioActu = new JMenuBar();
		 mOpciones = new JMenu();
		 mAbrir = new JMenuItem();
		 mNuevo = new JMenuItem();
		 mBorrar = new JMenuItem();
		 mFichero = new JMenuItem();
		 mAyuda = new JMenu();
		 mManual = new JMenuItem();
		 mVolver = new JMenuItem();

		 // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the window close
		 // button runs volverPadre and returns to the parent, as 'Volver' does.
		 setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		 setTitle("AUJESZKYACTU");
		 setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		 // Fires on each return to this window, including after a child window hides and this one
		 // is shown again.
		 addWindowFocusListener(new WindowFocusListener() {
		 	public void windowGainedFocus(WindowEvent evt) {
		 		formWindowGainedFocus(evt);
		 	}
		 	public void windowLostFocus(WindowEvent evt) {
		 	}
		 });

		 mOpciones.setText("Opciones");

		 mAbrir.setAccelerator(KeyStroke.getKeyStroke(
		 KeyEvent.VK_F8, 0));
		 mAbrir.setText("Abrir actuación");
		 mAbrir.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mAbrirActionPerformed(evt);
		 	}
		 });

		 mOpciones.add(mAbrir);

		 mNuevo.setAccelerator(KeyStroke.getKeyStroke(
		 KeyEvent.VK_F6, 0));
		 mNuevo.setText("Nueva actuación");
		 mNuevo.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mNuevoActionPerformed(evt);
		 	}
		 });

		 mOpciones.add(mNuevo);

		 // Shift+F6 deletes and plain F6 creates, so only the Shift modifier separates them.
		 mBorrar.setAccelerator(KeyStroke.getKeyStroke(
		 KeyEvent.VK_F6, InputEvent.SHIFT_MASK));
		 mBorrar.setText("Borrar actuación");
		 mBorrar.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mBorrarActionPerformed(evt);
		 	}
		 });

		 mOpciones.add(mBorrar);

		 mFichero.setAccelerator(KeyStroke.getKeyStroke(
		 KeyEvent.VK_F11, 0));
		 mFichero.setText("Generar fichero");
		 mFichero.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mFicheroActionPerformed(evt);
		 	}
		 });

		 mOpciones.add(mFichero);

		 mbarraIDSanitarioActu.add(mOpciones);

		 mAyuda.setText("Ayuda");

		 mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,
		 0));
		 mManual.setText("Manual de referencia");
		 mManual.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mManualActionPerformed(evt);
		 	}
		 });

		 mAyuda.add(mManual);

		 mVolver.setAccelerator(KeyStroke.getKeyStroke(
		 KeyEvent.VK_ESCAPE, 0));
		 mVolver.setText("Volver");
		 mVolver.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mVolverActionPerformed(evt);
		 	}
		 });

		 mAyuda.add(mVolver);

		 mbarraIDSanitarioActu.add(mAyuda);

		 setJMenuBar(mbarraIDSanitarioActu);

		 pack();
	}

	private void mFicheroActionPerformed(ActionEvent evt) {
		// Disarms the delete guard first, so a pending delete confirmation does not carry over
		// past this action.
		bBorrarSeguro = false;
		pCentral.ocultarBorrar();
		if (pCentral.actuacionSeleccionada() != null && !pCentral.actuacionSeleccionada().equals("")) {
			try {
				// Reads the stored header for the REGA and selected actuación. The file is made
				// only when TOTVACU is non-empty and not "0". An empty string or "0" gives the
				// no-samples message and a beep.
				AujesCabBD cab =
					new AujesCabBD(pCentral.getREGA(), pCentral.actuacionSeleccionada(), pCentral.getValiBD());
				if (cab.getTOTVACU().length()>0 && !cab.getTOTVACU().equals("0")) {

					setEstado ("Se está generando el fichero de datos ....");
					// The file name returned for the "AUJES" prefix goes to the confirmation
					// panel. The confirmation window opens with this window as parent, and this
					// one hides.
					String nombreFichero = UtilBD.generaImagenActu ("AUJES", pCentral.getREGA(), pCentral.actuacionSeleccionada());
					JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero (pCentral, nombreFichero);
					JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero (pConfirmacionFichero, this);
					vConfirmacionFichero.setEncabezado ("Confirmacion generacion fichero");
					vConfirmacionFichero.setAplicacion("AGV");
					vConfirmacionFichero.setDefaultSize();
					vConfirmacionFichero.setVisible(true);
					setVisible(false);
					setEstado("");
				}
				else {
					setEstado ("NO SE HAN INCLUIDO MUESTRAS EN LA ACTUACIÓN");
					Toolkit.getDefaultToolkit().beep();
				}
			}
			catch (SicaBDException sex) {
				setEstado (sex.getError());
			}
			catch (Exception ex) {
				setEstado ("ERROR: " + ex.getMessage());
			}

		}
		else {
			setEstado ("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mBorrarActionPerformed(ActionEvent evt)
	{
		if (pCentral.actuacionSeleccionada() != null && !pCentral.actuacionSeleccionada().equals("")) {
			// Second press: deletes the actuación keyed by REGA and selection, reloads the list so
			// the entry disappears, and hides the marker again. First press: clears the status,
			// arms the guard and shows the marker.
			if (bBorrarSeguro) {
				setEstado("Borrando actuación .......");
				bBorrarSeguro = false;
				pCentral.ocultarBorrar();
				AujesCab cabecera = new AujesCab (pCentral.getREGA(), pCentral.actuacionSeleccionada());
				UtilBD.eliminarActuacion(cabecera);
				pCentral.cargarActuaciones();
				setEstado("");
				pCentral.ocultarBorrar();
				bBorrarSeguro = false;
				repaint();
			}
			else {
				setEstado("");
				bBorrarSeguro = true;
				pCentral.mostrarBorrar();
			}
		}
		else {
			setEstado ("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}

	}

	private void mManualActionPerformed(ActionEvent evt)
	{
		verAyuda();
	}

	private void mVolverActionPerformed(ActionEvent evt)
	{
		volverPadre();
	}

	private void mNuevoActionPerformed(ActionEvent evt)
	{
		// The list is reloaded before the child panel is built from pCentral and again after this
		// window is hidden. The new and open paths build the child in the same way.
		bBorrarSeguro = false;
		pCentral.ocultarBorrar();
		setEstado("Creando actuación .......");
		pCentral.cargarActuaciones();
		JPAUJESZKY pAUJESZKY = new JPAUJESZKY(pCentral);
		JVAUJESZKY vAUJESZKY = new JVAUJESZKY(pAUJESZKY, this);
		vAUJESZKY.setEncabezado("AUJESZKY Gestión de vacunas");
		vAUJESZKY.setAplicacion("AGV");
		vAUJESZKY.setDefaultSize();
		vAUJESZKY.setVisible(true);
		setVisible(false);
		setEstado("");
		pCentral.cargarActuaciones();
	}

	/**
	 * Public so it can be called from outside the menu as well as by 'Abrir actuación'. It needs a
	 * non-empty selection. A NullPointerException while building or showing the child is reported
	 * as inconsistent data instead of propagating.
	 */
	public void abrirActuacionSel ()
	{
		bBorrarSeguro = false;
		pCentral.ocultarBorrar();
		if (pCentral.actuacionSeleccionada() != null && !pCentral.actuacionSeleccionada().equals("")) {

			try {
				setEstado ("Abriendo actuación .......");

				JPAUJESZKY pAUJESZKY = new JPAUJESZKY(pCentral);
				JVAUJESZKY vAUJESZKY = new JVAUJESZKY(pAUJESZKY, this);
				vAUJESZKY.setEncabezado("AUJESZKY Gestión de vacunas");
				vAUJESZKY.setAplicacion("AGV");
				vAUJESZKY.setDefaultSize();
				vAUJESZKY.setVisible(true);
				setVisible(false);
				setEstado("");
				pCentral.cargarActuaciones();
			}
			catch (NullPointerException e) {
				 setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
			}
		}
		else {
			setEstado ("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mAbrirActionPerformed(ActionEvent evt)
	{
		abrirActuacionSel();
	}

	/**
	 * Hides the delete marker and the SINREFERENCIAS element, then reloads the list. bBorrarSeguro
	 * is not reset here, so an armed guard still deletes on the next press even though the marker
	 * is hidden.
	 */
	private void formWindowGainedFocus(WindowEvent evt) {
		pCentral.ocultarBorrar();
        pCentral.ocultarSINREFERENCIAS();
		pCentral.cargarActuaciones();
	}

	/**
	 * Lets other classes write to this window's status line.
	 */
	public void setSalidaClase (String sMensaje)
	{
		setEstado(sMensaje);
	}

	/**
	 * Changes only the flag and neither shows nor hides the delete marker. Callers that disarm it
	 * may also need ocultarBorrar on the panel.
	 */
	public void setBorrarSeguro (boolean bBorrar) {
		bBorrarSeguro = bBorrar;
	}

	public void inicializarVolverAPulsar() {
		bVolverAPulsar = false;
	}
	/**
	 * Assigned in initComponents and set as this window's menu bar.
	 */
	private JMenuBar mbarraIDSanitarioActu;
}
