/*
 * Wraps a JPIDSanitarioImMues panel in a modal window whose single menu, Ayuda, offers Manual (F1,
 * calling verAyuda) and Volver (Escape, calling volverPadre). Unlike the DeVi window, it has no
 * Opciones menu and sets no title. The constructor registers the JVIDSanitario parent through
 * setPadre before building the menus. It then adds the panel to the BorderLayout center and keeps
 * references to both the panel and the parent.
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
import sica.panel.JPIDSanitarioImMues;

public class JVIDSanitarioImMues extends JVentanaModal
{
	private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
	private javax.swing.JMenuItem mVolver;
	
    /**
     * No method in this class calls into the panel after the constructor adds it, so every action
     * on the panel's contents is handled by the panel.
     */
    JPIDSanitarioImMues pCentral;
    JVIDSanitario vAnterior;
    public JVIDSanitarioImMues(JPIDSanitarioImMues pPanelCentral, JVIDSanitario ventanaAnterior)
    {
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
		vAnterior  = ventanaAnterior;
    }
    
    private void initComponents()
    {
        jMenuBar1 = new JMenuBar();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();
		
        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the title-bar close
        // runs volverPadre and goes back to the parent, as Volver and Escape do.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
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
		
        // Escape is bound as Volver's accelerator, so pressing it while the window is focused
        // returns to the parent registered in the constructor.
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
	
	/**
	 * Both handlers ignore the event object and delegate straight to JVentanaModal methods, so a
	 * click and its accelerator key behave the same.
	 */
	private void mVolverActionPerformed(ActionEvent evt)
    {
        volverPadre();
    }
	
    private void mManualActionPerformed(ActionEvent evt)
    {
        verAyuda();
    }
}
