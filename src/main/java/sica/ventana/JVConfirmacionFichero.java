package sica.ventana;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.gui.JVentanaModal;
import sica.panel.JPConfirmacionFichero;

/** Ventana de confirmación final del fichero. */
public class JVConfirmacionFichero extends JVentanaModal {

    /**
     * There is no Opciones menu here. The window offers only the manual (F1) and Volver (Escape),
     * and everything else belongs to the panel.
     */
    JPConfirmacionFichero pCentral;

    /** Creates new form JVConfirmacionFichero */
    public JVConfirmacionFichero(JPConfirmacionFichero pPanelCentral, JVentanaModal vVentanaAnterior) {
        setPadre(vVentanaAnterior);
        initComponents(); // Está programado en el método initComponents().

        // pack() already ran inside initComponents, so the packed size does not account for this
        // panel.
        add(pPanelCentral, BorderLayout.CENTER); // Para añadir el panel a la ventana como zona central.

        // Establezco el panel central y las variables que serán pasadas.
        pCentral = pPanelCentral;
    }



    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The title bar close button does nothing by default. Leaving goes through Volver (Escape)
        // and volverPadre.
        setDefaultCloseOperation(JVConfirmacionFichero.DO_NOTHING_ON_CLOSE);
        setTitle("CONFIRMACIONFICHERO");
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

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mManual;
    private JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables

}
