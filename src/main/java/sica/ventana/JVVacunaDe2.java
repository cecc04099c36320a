/*
 * Builds a modal window for one record, placing a JPVacunaDe2 panel in the center with Grabar
 * (F12), Borrar (Shift+F6), Manual (F1) and Volver (Escape). The constructor reads the panel's
 * bRegistroNuevo flag to say in the status line whether default data were loaded or existing data
 * recovered. Grabar and Borrar ask the panel for a boolean outcome. On true the window returns to
 * its parent; on false it stays open, shows a status message and beeps.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.gui.JVentanaModal;
import sica.panel.JPVacunaDe2;

public class JVVacunaDe2 extends JVentanaModal {

    /** Creates new form JVVacunaDe2 */
    public JVVacunaDe2(JPVacunaDe2 pPanelCentral, JVentanaModal ventanaAnterior) {
        super();
        super.setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        if (pCentral.bRegistroNuevo) {
            this.setEstado("El animal no existe, cargamos sus datos por defecto ...");
        } else {
            this.setEstado("El animal ya existe, recuperamos sus datos .......");
        }
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mGrabar = new JMenuItem();
        mBorrar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // EXIT_ON_CLOSE ends the whole application when the frame is closed, while Volver returns
        // to the parent window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("VACUNADE2");
        mOpciones.setText("Opciones");
        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mGrabarActionPerformed(evt);
                    }
                });

        mOpciones.add(mGrabar);

        // Borrar needs Shift+F6; every other shortcut in this window is a bare key.
        mBorrar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.SHIFT_MASK));
        mBorrar.setText("Borrar");
        mBorrar.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mBorrarActionPerformed(evt);
                    }
                });

        mOpciones.add(mBorrar);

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

    private void mManualActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mManualActionPerformed
    {//GEN-HEADEREND:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mVolverActionPerformed
    {//GEN-HEADEREND:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    /**
     * Deletes through the panel's borrarDetalle. If it returns true the window goes back to its
     * parent. If it returns false the window stays open, tells the user to save first and beeps.
     */
    private void mBorrarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mBorrarActionPerformed
    {//GEN-HEADEREND:event_mBorrarActionPerformed

        if (pCentral.borrarDetalle()) {
            volverPadre();
        } else {
            this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            Toolkit.getDefaultToolkit().beep();
        }

    }//GEN-LAST:event_mBorrarActionPerformed

    /**
     * The panel's getSalidaClase message is shown in both branches, so the status line is updated
     * before the window returns to its parent on success. On failure the window stays open and
     * beeps.
     */
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mGrabarActionPerformed
    {//GEN-HEADEREND:event_mGrabarActionPerformed
        if (pCentral.grabarCambios()) {
            this.setEstado(pCentral.getSalidaClase());
            volverPadre();
        } else {
            this.setEstado(pCentral.getSalidaClase());
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mGrabarActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mBorrar;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenuBar jMenuBar1;
    // End of variables declaration//GEN-END:variables
    JPVacunaDe2 pCentral;
}
