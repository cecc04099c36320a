/*
 * Builds a modal window around a JPIDSanitarioDeVi panel supplied by the caller. An Opciones menu
 * holds Ver (F8), which asks that panel to run verAnimal. An Ayuda menu holds Manual (F1, which
 * calls verAyuda) and Volver (Escape, which calls volverPadre). The constructor builds the menus
 * first, then places the panel in the BorderLayout center and keeps it in pCentral for the Ver
 * handler. Last, it records the JVIDSanitario window as parent through setPadre.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JVentanaModal;
import sica.panel.JPIDSanitarioDeVi;

public class JVIDSanitarioDeVi extends JVentanaModal
{
    
    /**
     * The same panel that sits in the center of the window; mVerActionPerformed calls verAnimal on
     * it each time Ver or F8 is used.
     */
    JPIDSanitarioDeVi pCentral;
    
    public JVIDSanitarioDeVi(JPIDSanitarioDeVi pPanelCentral, JVIDSanitario ventanaAnterior)
    {
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }

    private void initComponents()
    {

        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mVer = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // With DO_NOTHING_ON_CLOSE, Swing itself neither hides nor disposes this window when the
        // title-bar close is pressed. The way back built here is Volver or Escape, which call
        // volverPadre.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIODEVI");
        
        mOpciones.setText("Opciones");
        
        // Accelerators on items in a menu bar installed with setJMenuBar fire while this window is
        // focused, so F8, F1 and Escape work without opening any menu.
        mVer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        mVer.setText("Ver");
        mVer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mVerActionPerformed(evt);
            }
        });
        mOpciones.add(mVer);
        
        jMenuBar1.add(mOpciones);
        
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
        
        // Volver sits in the Ayuda menu next to Manual, not under Opciones, even though it leaves
        // the window rather than showing help.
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

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }

    private void mVerActionPerformed(ActionEvent evt)
    {
        pCentral.verAnimal();
    }

    private void mManualActionPerformed(ActionEvent evt)
    {
        verAyuda();
    }

    private void mVolverActionPerformed(ActionEvent evt)
    {
        volverPadre();
    }
        
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVer;
    private javax.swing.JMenuItem mVolver;
}
