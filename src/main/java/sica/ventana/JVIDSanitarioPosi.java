/*
 * Shows a JPIDSanitarioPosi panel in a modal window titled IDSANITARIOPOSI and ties the panel's
 * demonio calls to the window's state. setVisible(true) calls despertarDemonio after the window is
 * shown. Hiding the window, losing focus and volverPadre each lead to a dormirDemonio call. The
 * Ayuda menu holds Manual de referencia (F1, which calls verAyuda) and Volver (Escape). Volver
 * goes through the overridden volverPadre, so dormirDemonio runs before the base class returns to
 * the parent.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JVentanaModal;
import sica.panel.JPIDSanitarioPosi;

public class JVIDSanitarioPosi extends JVentanaModal
{
    JPIDSanitarioPosi pCentral;
    JVIDSanitario vAnterior;
    public JVIDSanitarioPosi(JPIDSanitarioPosi pPanelCentral, JVIDSanitario ventanaAnterior)
    {
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }
    
    private void initComponents()
    {
        mBarraIDSanitarioDe1 = new JMenuBar();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();
		
        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the title-bar close
        // runs volverPadre and returns to the parent.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSANITARIOPOSI");
        // A focus loss calls dormirDemonio, but regaining focus calls nothing. Only another
        // setVisible(true) calls despertarDemonio again.
        addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                formFocusLost(evt);
            }
        });
        
		mAyuda.setText("Ayuda");
		
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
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

        mBarraIDSanitarioDe1.add(mAyuda);

        setJMenuBar(mBarraIDSanitarioDe1);

        pack();
    }
    
    private void mManualActionPerformed(ActionEvent evt)
    {
        verAyuda();
    }

    private void formFocusLost(FocusEvent evt)
    {
        pCentral.dormirDemonio();
    }

    /**
     * Calls the base setVisible first, so the window is already shown or hidden when
     * despertarDemonio or dormirDemonio runs on the panel.
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        if(b)
            pCentral.despertarDemonio();
        else
        	pCentral.dormirDemonio();
    }

    /**
     * Because this override is public, every caller that returns from this window, not just
     * Volver, first reaches dormirDemonio. It does so through the object returned by getDemonio
     * and then runs the base volverPadre.
     */
    public void volverPadre()
    {
        pCentral.getDemonio().dormirDemonio();
        super.volverPadre();
    }
    
	private void mVolverActionPerformed(ActionEvent evt)
    {
        volverPadre();
    }
	
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuBar mBarraIDSanitarioDe1;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
}
