/*
 * Edits one vaccination detail in a modal window opened from the JVAUJESZKY window, with a
 * JPAUJESZKYDe1 panel in the centre. The menu offers Grabar (F12), Manual (F1) and Volver
 * (Escape). Saving is handed to the panel, and its result text is shown on the status line whether
 * the save worked or not.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JVentanaModal;
import sica.panel.JPAUJESZKYDe1;

public class JVAUJESZKYDe1 extends JVentanaModal
{
	/**
	 * Detail panel. It does the saving and holds the outcome message read by getSalidaClase.
	 */
	JPAUJESZKYDe1 pCentral;

	private JMenuBar jMenuBar1;
	private JMenu mAyuda;
	private JMenuItem mGrabar;
	private JMenuItem mManual;
	private JMenu mOpciones;
	private JMenuItem mVolver;
	/**
	 * Constructor de la clase 
	 * @param pPanelCentral Panel central de la ventana
	 * @param ventanaAnterior Ventana padre de esta ventana
	 */
	public JVAUJESZKYDe1 (JPAUJESZKYDe1 pPanelCentral, JVentanaModal ventanaAnterior)
	{
		initComponents();
		add (pPanelCentral, BorderLayout.CENTER);
		this.pCentral = pPanelCentral;
		setPadre(ventanaAnterior);
	}

	private void initComponents()
	{
		 jMenuBar1 = new JMenuBar();
		 mOpciones = new JMenu();
		 mGrabar = new JMenuItem();
		 mAyuda = new JMenu();
		 mManual = new JMenuItem();
		 mVolver = new JMenuItem();

		 // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the window close
		 // button runs volverPadre and returns to the parent, as 'Volver' does.
		 setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		 setTitle("AUJESZKYDE1");

		 mOpciones.setText("Opciones");

		 mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
		 mGrabar.setText("Grabar");
		 mGrabar.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mGrabarActionPerformed(evt);
		 	}
		 });

		 mOpciones.add(mGrabar);

		 jMenuBar1.add(mOpciones);

		 mAyuda.setText("Ayuda");

		 mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		 mManual.setText("Manual");
		 mManual.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mManualActionPerformed(evt);
		 	}
		 });

		 mAyuda.add(mManual);

		 mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		 mVolver.setText("Volver");
		 mVolver.addActionListener(new ActionListener() {
		 	public void actionPerformed(ActionEvent evt) {
		 		mVolverActionPerformed(evt);
		 	}
		 });

		 mAyuda.add(mVolver);

		 jMenuBar1.add(mAyuda);

		 setJMenuBar(jMenuBar1);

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

	private void mGrabarActionPerformed(ActionEvent evt)
	{
		// The panel's message is shown in both cases, and a failed save also beeps. The window
		// stays open either way, so the user leaves through 'Volver'.
		if (pCentral.grabarDatos())
			setEstado (pCentral.getSalidaClase());
		else {
			setEstado (pCentral.getSalidaClase());
            Toolkit.getDefaultToolkit().beep();
		}
	}
}
