/*
 * Modal, read-only window that shows a JPDifeActuCROEX panel in its centre. Its only menu, Ayuda,
 * offers Manual (F1) and Volver (Escape). The window has no action of its own on the panel's data;
 * it exists to display the panel and to return to the window that opened it.
 */
package sica.ventana;

import sica.gui.JVentanaModal;
import sica.panel.JPDifeActuCROEX;

/** Ventana que muestra las diferencias de la actualización de CROEX. */
public class JVDifeActuCROEX extends JVentanaModal {
    
    /**
     * Panel with the differences to display; kept after being added, although no handler here
     * calls it.
     */
    JPDifeActuCROEX pCentral;
    
    /** Creates new form JVDifeActuCROEX */
    public JVDifeActuCROEX(JPDifeActuCROEX pPanelCentral, JVentanaModal vAnterior) {
        // Registers the opener as parent; volverPadre uses it to return.
        setPadre(vAnterior);
        initComponents(); // Está programado en el método initComponents().
        // Added after initComponents has packed the window, so pack has sized it around the menu
        // bar only.
        add(pPanelCentral, java.awt.BorderLayout.CENTER); // Para añadir el panel a la ventana como zona central.
        pCentral = pPanelCentral;
    }
    
    
    
    /**
     * Builds a single Ayuda menu holding Manual and Volver, each forwarding to its private
     * handler.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new javax.swing.JMenuBar();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // The frame's close button is ignored, so Volver is the way back.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("VDIFEIDSANCROEX");
        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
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
    }//GEN-END:initComponents
    
    /**
     * Returns to the window that opened this one.
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    
    /**
     * Opens the help through the base class.
     */
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables
    
}
