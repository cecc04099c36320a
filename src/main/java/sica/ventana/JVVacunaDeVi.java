/*
 * Builds a modal window that only views data, showing a JPVacunaDeVi panel in the center with Ver
 * (F8), Manual (F1) and Volver (Escape). Ver forwards to the panel's verAnimal, and the other two
 * items use the inherited verAyuda and volverPadre. The parent must be a JVVacuna. Unlike the two
 * sibling windows, the parent is recorded only after the menu and panel are in place.
 */
package sica.ventana;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.gui.JVentanaModal;
import sica.panel.JPVacunaDeVi;

public class JVVacunaDeVi extends JVentanaModal {

    /** Creates new form JVVacunaDeVi */
    public JVVacunaDeVi(JPVacunaDeVi pPanelCentral, JVVacuna ventanaAnterior) {
        super();
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        this.pPanelCentral = pPanelCentral;
        this.setPadre(ventanaAnterior);
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mVer = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The frame's close button does nothing, so leaving goes through Volver or its Escape
        // shortcut.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("VACUNADEVI");
        mOpciones.setText("Opciones");
        mVer.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mVer.setText("Ver");
        mVer.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mVerActionPerformed(evt);
                    }
                });

        mOpciones.add(mVer);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mManualActionPerformed(evt);
                    }
                });

        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mVolverActionPerformed(evt);
                    }
                });

        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }//GEN-END:initComponents

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mVolverActionPerformed
    {//GEN-HEADEREND:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mManualActionPerformed
    {//GEN-HEADEREND:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    /**
     * F8 asks the panel to show the animal through verAnimal; this window itself holds no data.
     */
    private void mVerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mVerActionPerformed
    {//GEN-HEADEREND:event_mVerActionPerformed
        pPanelCentral.verAnimal();
    }//GEN-LAST:event_mVerActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVer;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenuBar jMenuBar1;
    // End of variables declaration//GEN-END:variables
    JPVacunaDeVi pPanelCentral;
}
