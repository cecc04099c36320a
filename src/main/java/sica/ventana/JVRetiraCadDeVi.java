/*
 * Modal window that wraps a JPRetiraCadDeVi panel and offers viewing an animal, help and a way
 * back to the JVRetiraCad parent. Ver forwards to the panel's verAnimal, while Manual and Volver
 * call the inherited verAyuda and volverPadre methods.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.gui.JVentanaModal;
import sica.panel.JPRetiraCadDeVi;

public class JVRetiraCadDeVi extends JVentanaModal {

	/**
	 * Same name as the constructor parameter, hence the this. qualifier on assignment.
	 */
	JPRetiraCadDeVi pPanelCentral;
	
	private JMenuBar jMenuBar1;
	private JMenu mAyuda;
	private JMenu mOpciones;
	private JMenuItem mManual;
	private JMenuItem mVer;
	private JMenuItem mVolver;

	
	/**
	 * Unlike the other two windows, the parent is set last, after the panel has been added.
	 */
	public JVRetiraCadDeVi(JPRetiraCadDeVi pPanelCentral, JVRetiraCad ventanaAnterior) {
		super();
		initComponents();
		add(pPanelCentral, BorderLayout.CENTER);
		this.pPanelCentral = pPanelCentral;
	
		setPadre(ventanaAnterior);
	}
	
    private void initComponents() {
        
    	jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mVer = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The close button is ignored, so Volver (Escape) is the only way back to the parent.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RETIRACADDEVI");

        mOpciones.setText("Opciones");

        // Key code 119 is F8. Manual uses F1 (112) and Volver uses Escape (27).
        mVer.setAccelerator(KeyStroke.getKeyStroke(119, 0));
        mVer.setText("Ver");
        
		mVer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mVerActionPerformed(evt);
			}
		});
		
        mOpciones.add(mVer);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda");

        mManual.setAccelerator(KeyStroke.getKeyStroke(112, 0));
        mManual.setText("Manual");
        
		mManual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mManualActionPerformed(evt);
			}
		});
        
        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(27, 0));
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

    private void mVerActionPerformed(ActionEvent evt) {
        pPanelCentral.verAnimal();
    }

    private void mManualActionPerformed(ActionEvent evt) {
    	verAyuda();
    }

    private void mVolverActionPerformed(ActionEvent evt) {
    	volverPadre();
    }

}
