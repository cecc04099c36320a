/*
 * Wraps a JPIDSanitarioInfoPosi panel in a modal window titled IDSANITARIOINFOPOSI that stays
 * above other windows. Its Ayuda menu holds Manual (F1, which calls verAyuda) and Volver (Escape,
 * which calls volverPadre). The constructor sets the JVIDSanitario parent through setPadre first,
 * then builds the menus. Finally it puts the panel in the BorderLayout center and stores both
 * references, which no method here reads again.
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
import sica.panel.JPIDSanitarioInfoPosi;

public class JVIDSanitarioInfoPosi extends JVentanaModal
{
	private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
	private javax.swing.JMenuItem mVolver;
    JPIDSanitarioInfoPosi pCentral;
    JVIDSanitario vAnterior;
    public JVIDSanitarioInfoPosi(JPIDSanitarioInfoPosi pPanelCentral, JVIDSanitario ventanaAnterior)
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
		
        // Swing ignores the title-bar close under DO_NOTHING_ON_CLOSE, so Volver or Escape is the
        // route back to the parent built in this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIOINFOPOSI");
		// Keeps this window over other windows, its parent included, while it is open. Whether
		// always-on-top is honoured depends on the platform's window system.
		setAlwaysOnTop(true);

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
		
        jMenuBar1.add(mAyuda);
		
        setJMenuBar(jMenuBar1);
        pack();
    }

	private void mVolverActionPerformed(ActionEvent evt)
    {
        volverPadre();
    }
	
    private void mManualActionPerformed(ActionEvent evt)
    {
        verAyuda();
    }
}
