/*
 * Shows one AUJESZKY actuación as a modal window with a menu for saving, adding and deleting
 * vaccinations, help, and going back. Each menu item's listener forwards to a private handler. The
 * handler does the data work through the central JPAUJESZKY panel and reports results with
 * setEstado. Deleting takes two presses on the same selected vaccination, tracked by bBorrarSeguro
 * and sVacunaArmada. Adding a vaccination needs the panel's data saved first. It then opens a
 * JVAUJESZKYDe1 window for the next detail number and hides this window.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.gui.JVentanaModal;
import sica.panel.JPAUJESZKY;
import sica.panel.JPAUJESZKYDe1;

public class JVAUJESZKY extends JVentanaModal
{
	/**
	 * Central panel passed to the constructor. Every handler reads the selection and saves or
	 * deletes through it, so it must be set before any menu action runs.
	 */
	JPAUJESZKY pCentral;
	/**
	 * Two-press delete guard. The first 'Borrar vacuna' press only arms it and the second deletes.
	 * It remembers the vaccination that armed it, so a second press on a different selection arms
	 * it again instead of deleting.
	 */
	boolean bBorrarSeguro = false;
	/**
	 * Vaccination id that armed the guard, or null when the guard is not armed or after a
	 * successful delete. While this is null, an armed guard deletes whatever is selected.
	 */
	String sVacunaArmada = null;
	private JMenu mAyuda;
	private JMenuBar mBarraIDSanitario;
	private JMenuItem mBorrarVacuna;
	private JMenuItem mGrabar;
	private JMenuItem mManual;
	private JMenuItem mNuevaVacuna;
	private JMenu mOpciones;
	private JMenuItem mVolver;

	/**
	 * Constructor de la clase 
	 * @param pPanelCentral Panel central de la ventana
	 * @param ventanaAnterior Ventana padre de esta ventana
	 */
	public JVAUJESZKY (JPAUJESZKY pPanelCentral, JVAUJESZKYActu ventanaAnterior)
	{
		initComponents();
		add (pPanelCentral, BorderLayout.CENTER);
		this.pCentral = pPanelCentral;
		// The parent is always the JVAUJESZKYActu list window that opened this one. volverPadre
		// later works from it.
		setPadre(ventanaAnterior);
	}

	/**
	 * Changes only the flag, not sVacunaArmada. Passing true while nothing is recorded makes the
	 * next 'Borrar vacuna' press delete without asking. Passing false means a confirming press is
	 * needed again.
	 */
	public void setBorrarSeguro (boolean bBorrar)
	{
		bBorrarSeguro = bBorrar;
	}

	private void initComponents()
	{
		mBarraIDSanitario = new JMenuBar();
		mOpciones = new JMenu();
		mGrabar = new JMenuItem();
		mNuevaVacuna = new JMenuItem();
		mBorrarVacuna = new JMenuItem();
		mAyuda = new JMenu();
		mManual = new JMenuItem();
		mVolver = new JMenuItem();

		// The close button does nothing itself, so the window is left through 'Volver' (Escape).
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("AUJESZKY");

		mOpciones.setText("Opciones");

		mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
		mGrabar.setText("Grabar");
		mGrabar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mGrabarActionPerformed(evt);
			}
		});

		mOpciones.add(mGrabar);

		mNuevaVacuna.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
		mNuevaVacuna.setText("Nueva vacuna");
		mNuevaVacuna.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mNuevaVacunaActionPerformed(evt);
			}
		});

		mOpciones.add(mNuevaVacuna);

		// Shift+F6 deletes and plain F6 adds, so only the Shift modifier separates the two
		// actions.
		mBorrarVacuna.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.SHIFT_MASK));
		mBorrarVacuna.setText("Borrar vacuna");
		mBorrarVacuna.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mBorrarVacunaActionPerformed(evt);
			}
		});

		mOpciones.add(mBorrarVacuna);

		mBarraIDSanitario.add(mOpciones);

		mAyuda.setText("Ayuda");

		mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		mManual.setText("Manual");
		mManual.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mManualActionPerformed(evt);
			}
		});

		mAyuda.add(mManual);

		mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		mVolver.setText("Volver");
		mVolver.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mVolverActionPerformed(evt);
			}
		});

		mAyuda.add(mVolver);

		mBarraIDSanitario.add(mAyuda);

		setJMenuBar(mBarraIDSanitario);

		pack();
	}

	private void mManualActionPerformed(ActionEvent evt)
	{
		verAyuda();
	}

	private void mVolverActionPerformed(ActionEvent evt)
	{
		volverPadre();
	}

	private void mBorrarVacunaActionPerformed(ActionEvent evt)
	{
		// Example: with "3" selected, the first press arms the guard with "3". A second press with
		// "3" still selected deletes it. If the selection has moved to "5", the equals test fails
		// and the guard re-arms with "5".
		String sSeleccionada = pCentral.vacunacionSeleccionada();
		if (sSeleccionada != null && !sSeleccionada.equals("")) {
			if (bBorrarSeguro && (sVacunaArmada == null || sVacunaArmada.equals(sSeleccionada))) {
				setEstado ("Borrando vacuna " + sSeleccionada);
				// On success the status is cleared and the guard disarmed. On failure the detail
				// object's message is shown and the guard stays armed for the same id, so the next
				// press retries without asking again.
				if (pCentral.borrarDetalle(sSeleccionada))
				{
					setEstado (" ");
					bBorrarSeguro = false;
					sVacunaArmada = null;
				}
				else
					setEstado (pCentral.getDetalleAujeszky().getSalidaClase());
			}
			else {
				setEstado ("Para borrar la vacuna " + sSeleccionada + " pulse de nuevo 'Borrar vacuna'");
				bBorrarSeguro = true;
				sVacunaArmada = sSeleccionada;
			}
		}
		else {
			setEstado ("NO SE HA SELECCIONADO NINGUNA VACUNACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mNuevaVacunaActionPerformed(ActionEvent evt)
	{
		setEstado("Realizando comprobaciones de campos obligatorios .......");
		// A vaccination can only be created once the panel reports its data saved. Otherwise the
		// user is told to save and hears a beep.
		if (pCentral.datosGrabados()) {
			setEstado ("Creando vacunación .......");
			// The new detail number is one past the header's highest, e.g. NUMDETMAX 4 gives
			// detail 5. pCentral is passed so the detail panel can reach this panel.
			JPAUJESZKYDe1 pAUJESZKYDe1 = new JPAUJESZKYDe1(pCentral, pCentral.cabeceraAUJESZKY.getNUMDETMAX() + 1);
			JVAUJESZKYDe1 vAUJESZKYDe1 = new JVAUJESZKYDe1(pAUJESZKYDe1, this);
			vAUJESZKYDe1.setEncabezado("Creación / Modificación de vacuna");
			vAUJESZKYDe1.setAplicacion("AGV");
			vAUJESZKYDe1.setDefaultSize();
			vAUJESZKYDe1.setVisible(true);
			// This window hides while the detail window, which holds it as parent, is on screen.
			setVisible(false);
			setEstado ("");
		}
		else {
			setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void mGrabarActionPerformed(ActionEvent evt)
	{
		// Saving only runs when the panel's validations pass. A failed save only beeps here, and
		// no status text is set by this handler.
		if (pCentral.fuerzaValidaciones()) {
			if (!pCentral.grabarCambios()) {
				Toolkit.getDefaultToolkit().beep();
			}

		}

	}
}
