/*
 * Second step of carcass removal: a modal window around a JPRetiraCadDe2 panel whose menu saves
 * changes, deletes the detail, opens help or returns to the parent window. Failed panel operations
 * are reported with a beep, and a refused delete also shows a status message. Only a successful
 * delete, or Volver, leaves the window.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.gui.JVentanaModal;
import sica.panel.JPRetiraCadDe2;

public class JVRetiraCadDe2 extends JVentanaModal {

	JPRetiraCadDe2 pCentral;

	private JMenuBar jMenuBar1;
	private JMenu mAyuda;
	private JMenu mOpciones;
	private JMenuItem bGrabar;
	private JMenuItem mBorrar;
	private JMenuItem mManual;

	private JMenuItem mVolver;
	
	/**
	 * The parent is typed as any JVentanaModal. JVRetiraCadDe1 passes itself, and volverPadre goes
	 * back to it.
	 */
	public JVRetiraCadDe2(JPRetiraCadDe2 pPanelCentral, JVentanaModal ventanaAnterior) {
		super();
		setPadre(ventanaAnterior);
    	initComponents();
		add(pPanelCentral, BorderLayout.CENTER);
		pCentral = pPanelCentral;	
	}
	
    /**
     * No pack call is made here, so the size comes from the caller; JVRetiraCadDe1 calls
     * setDefaultSize before showing it.
     */
    private void initComponents() {
        
    	jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        bGrabar = new JMenuItem();
        mBorrar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("RETIRACADDE2");

        mOpciones.setText("Opciones");

        bGrabar.setAccelerator(KeyStroke.getKeyStroke(123, 0));
        bGrabar.setText("Grabar");
        
		bGrabar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bGrabarActionPerformed(evt);
			}
		});
		
        mOpciones.add(bGrabar);

        // Modifier 1 is the Shift mask, so Borrar is Shift+F6 (117). Grabar uses F12, Manual F1
        // and Volver Escape.
        mBorrar.setAccelerator(KeyStroke.getKeyStroke(117, 1));
        mBorrar.setText("Borrar");
        
		mBorrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mBorrarActionPerformed(evt);
			}
		});

        mOpciones.add(mBorrar);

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

    }

    /**
     * A false result from borrarDetalle is reported as needing a save first: the window stays
     * open, shows the message and beeps.
     */
    private void mBorrarActionPerformed(ActionEvent evt) {
       if (pCentral.borrarDetalle()) {
    	   volverPadre();
       } else {
    	   setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
    	   Toolkit.getDefaultToolkit().beep();
       }
    }

    /**
     * Only a failed save is signalled, with a beep. The window stays open either way.
     */
    private void bGrabarActionPerformed(ActionEvent evt) {
        if (!pCentral.grabarCambios()) {
        	Toolkit.getDefaultToolkit().beep();	
        }
    }
    
    private void mVolverActionPerformed(ActionEvent evt) {
        volverPadre();
    }

    private void mManualActionPerformed(ActionEvent evt) {
    	verAyuda();
    }

}
