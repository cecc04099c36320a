/*
 * Modal window that shows a panel supplied by the caller in its centre, under the title TOTALRUMI
 * and a single Ayuda menu. The constructor records the previous window as parent, builds the menu,
 * and then adds the panel. The two menu items hand off to verAyuda and volverPadre, which it
 * inherits from JVentanaModal.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JPanelSICA;
import sica.gui.JVentanaModal;

public class JVTotalRumi extends JVentanaModal
{

    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mManual;
    private JMenuItem mVolver;

    public JVTotalRumi(JPanelSICA pPanelCentral,
            JVentanaModal vAnterior)
    {
        setPadre(vAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
    }

    private void initComponents() 
    {
        jMenuBar1 = new JMenuBar();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();
        // The close button is ignored, so the way back to the parent is the Volver item bound to
        // Escape.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("TOTALRUMI");
        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Ayuda");
        // F1 opens the help through verAyuda; this window has no help logic of its own.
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

    /**
     * Bound to Escape, this returns control to the window passed as parent in the constructor.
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
