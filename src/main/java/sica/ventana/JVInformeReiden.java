/*
 * Shows a modal window with an Ayuda menu holding Manual (F1) and Volver (Escape), which call the
 * inherited verAyuda and volverPadre. Three constructor overloads accept a JVIDSitu, JVIDSanitario
 * or JVRumi caller as the parent. Each one registers that parent, builds the menus and then adds
 * the given JPInformeReiden panel in the center.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JVentanaModal;
import sica.panel.JPInformeReiden;

public class JVInformeReiden extends JVentanaModal {
    
    JPInformeReiden pCentral;
    
    /**
     * The overload is chosen by the caller's declared type; all three do the same work.
     */
    public JVInformeReiden(JPInformeReiden pPanelCentral, JVIDSitu ventanaAnterior) {
        // The parent is registered before initComponents, so it is in place before the menu bar
        // exists.
        this.setPadre(ventanaAnterior);
        this.initComponents();
        // The panel is added after pack has already run inside initComponents, so that first size
        // reflects only the menu bar.
        this.add(pPanelCentral, BorderLayout.CENTER);
    }
        
    public JVInformeReiden(JPInformeReiden pPanelCentral, JVIDSanitario ventanaAnterior) {
        this.setPadre(ventanaAnterior);
        this.initComponents();
        this.add(pPanelCentral, BorderLayout.CENTER);
    }
        
    public JVInformeReiden(JPInformeReiden pPanelCentral, JVRumi ventanaAnterior) {
        this.setPadre(ventanaAnterior);
        this.initComponents();
        this.add(pPanelCentral, BorderLayout.CENTER);
    }
    
    
    
    // <editor-fold defaultstate="collapsed" desc=" C O D I G O   G E N E R A D O ">
    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // The window's close button is ignored; Volver or Escape is the exit handled here.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("INFORMEREIDEN");
        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        // Escape alone, with a zero modifier mask, fires Volver without the menu being open.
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

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        // Both the Volver item and the Escape key route to the inherited volverPadre.
        this.volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        // F1 or the Manual item routes to the inherited verAyuda.
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
    
    
    
    
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables
    
}
