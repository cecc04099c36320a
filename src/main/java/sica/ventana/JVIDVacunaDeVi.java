/*
 * Shows a modal window that places the given panel in its center and adds a two-menu bar on top.
 * Ver (F8) asks that panel to run verAnimal, Manual (F1) calls the inherited verAyuda, and Volver
 * (Escape) calls the inherited volverPadre. The constructor builds the menus, adds and keeps the
 * panel, then registers the previous vacuna window through setPadre.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JVentanaModal;
import sica.panel.JPIDVacunaDeVi;

public class JVIDVacunaDeVi extends JVentanaModal {
    
        /**
         * Referencia al panel central que esta añadido en esta ventana
         */
        JPIDVacunaDeVi pPanelCentral;
    
        /** Creates new form JVIDVacunaDeVi */
    public JVIDVacunaDeVi(JPIDVacunaDeVi pPanelCentral, JVIDVacuna ventanaAnterior) {
        // The menu bar is built and packed before the panel is added, so the panel's own preferred
        // size does not enter that first pack.
        initComponents();        
        
        this.add(pPanelCentral,BorderLayout.CENTER);        
        // The parameter shadows the field, hence the explicit this; the Ver handler reads this
        // field, so it must be set before the user can press F8.
        this.pPanelCentral = pPanelCentral;
        
        this.setPadre(ventanaAnterior);
    }

    // <editor-fold defaultstate="collapsed" desc=" C O D I G O   G E N E R A D O ">
    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mVer = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // With DO_NOTHING_ON_CLOSE the title-bar close button has no effect, so leaving this
        // window goes through Volver or Escape.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDVACUNADEVI");
        mOpciones.setText("Opciones");
        // A zero modifier mask means F8 alone fires Ver, even when the Opciones menu is closed.
        mVer.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mVer.setText("Ver");
        mVer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVerActionPerformed(evt);
            }
        });

        mOpciones.add(mVer);

        jMenuBar1.add(mOpciones);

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

    private void mVerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVerActionPerformed
        // No null check here; it relies on the constructor having stored the panel.
        pPanelCentral.verAnimal();
    }//GEN-LAST:event_mVerActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        this.verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        // Both the Volver item and the Escape accelerator end up here.
        this.volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    
    
    
    
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVer;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables
    
}
