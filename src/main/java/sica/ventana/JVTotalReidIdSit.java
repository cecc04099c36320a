/*
 * Modal window titled TOTALREIDRUMI that shows any JPanelSICA handed to it, with only a help item
 * and a return item in an Ayuda menu. The constructor calls setPadre with the previous window,
 * then builds and packs the menu bar, and finally adds the panel at the centre. The window keeps
 * no reference to the panel.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JPanelSICA;
import sica.gui.JVentanaModal;

public class JVTotalReidIdSit extends JVentanaModal {


    /**
     * The panel argument goes straight into the layout and is not stored. The menu handlers
     * therefore never reach the panel.
     */
    public JVTotalReidIdSit(JPanelSICA pPanelCentral, JVentanaModal vAnterior) {
        this.setPadre(vAnterior);
        initComponents();
        this.add(pPanelCentral, BorderLayout.CENTER);
    }

    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;

    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // With this close operation, the title-bar button does nothing by default. Escape, through
        // Volver, calls volverPadre instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("TOTALREIDRUMI");
        mAyuda.setText("Ayuda");
        // F1 is bound with modifier 0, so the bare key runs verAyuda.
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Ayuda");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }

    /**
     * The only route out that these menus define.
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
        this.volverPadre();
    }

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
        this.verAyuda();
    }
}
