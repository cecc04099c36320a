/*
 * Builds a modal window that puts a JPVacunaDe1 panel in its center and maps a menu of single-key
 * shortcuts onto that panel's operations. The constructor records the opening window as parent,
 * builds the menu, adds the panel and has it clear its identifiers. setVisible keeps the panel in
 * step with the window, calling despertarDemonio on show and dormirDemonio on hide. Most menu
 * handlers forward to one panel method; Volver and Ayuda call volverPadre and verAyuda, which come
 * from JVentanaModal.
 */
package sica.ventana;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.gui.JVentanaModal;
import sica.panel.JPVacunaDe1;

public class JVVacunaDe1 extends JVentanaModal {

    /** Creates new form JVVacunaDe1 */
    public JVVacunaDe1(JPVacunaDe1 pPanelCentral, JVentanaModal vAnterior) {
        // Order matters: the parent is stored first, the menu bar is built, and only then is the
        // panel stored, added to the center and told to clear its identifiers.
        super();
        super.setPadre(vAnterior);
        initComponents();
        // The field must be set here, since setVisible and every panel-forwarding handler
        // dereference it without a null check.
        this.pPanelCentral = pPanelCentral;
        add(pPanelCentral, BorderLayout.CENTER);
        this.pPanelCentral.limpiarIdentificadores();
    }

    /**
     * Calls the superclass first, so the window is already shown or hidden when the panel is woken
     * or put to sleep; each later show or hide repeats the matching panel call.
     */
    public void setVisible(boolean Visible) {
        super.setVisible(Visible);
        if (Visible) {
            pPanelCentral.despertarDemonio();
        } else {
            pPanelCentral.dormirDemonio();
        }
    }

    /**
     * Builds three menus whose shortcuts all have no modifier: Enter searches, F12 saves, F2
     * clears, F3 and F4 set the first-dose choice, F7 deletes the animal, F1 opens help and Escape
     * returns.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mBuscar = new JMenuItem();
        mGrabar = new JMenuItem();
        mLimpiar = new JMenuItem();
        mAnimal = new JMenu();
        mS1 = new JMenuItem();
        mN1 = new JMenuItem();
        mBorrarAni = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The frame's close button does nothing, so Volver (Escape) is the way to leave this
        // window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("VACUNADE1");
        mOpciones.setText("Opciones");
        // Enter is bound as a menu accelerator, so pressing it anywhere in the window runs the
        // search.
        mBuscar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0));
        mBuscar.setText("Buscar");
        mBuscar.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mBuscarActionPerformed(evt);
                    }
                });

        mOpciones.add(mBuscar);

        // Grabar has no save method of its own here; its handler calls the panel's buscar with
        // true.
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

        mLimpiar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
        mLimpiar.setText("Limpiar");
        mLimpiar.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mLimpiarActionPerformed(evt);
                    }
                });

        mOpciones.add(mLimpiar);

        jMenuBar1.add(mOpciones);

        mAnimal.setText("Animal");
        mS1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
        mS1.setText("Vacunar 1ª dosis");
        mS1.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mS1ActionPerformed(evt);
                    }
                });

        mAnimal.add(mS1);

        mN1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0));
        mN1.setText("No vacunar 1ª dosis");
        mN1.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mN1ActionPerformed(evt);
                    }
                });

        mAnimal.add(mN1);

        mBorrarAni.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, 0));
        mBorrarAni.setText("Borrar animal");
        mBorrarAni.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        mBorrarAniActionPerformed(evt);
                    }
                });

        mAnimal.add(mBorrarAni);

        jMenuBar1.add(mAnimal);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Ayuda");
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

    /**
     * F2 asks the panel to clear its fields through bLimpiar.
     */
    private void mLimpiarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mLimpiarActionPerformed
    {//GEN-HEADEREND:event_mLimpiarActionPerformed
        pPanelCentral.bLimpiar();
    }//GEN-LAST:event_mLimpiarActionPerformed

    /**
     * F7 hands deletion of the current animal to the panel's borrarAni.
     */
    private void mBorrarAniActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mBorrarAniActionPerformed
    {//GEN-HEADEREND:event_mBorrarAniActionPerformed
        pPanelCentral.borrarAni();
    }//GEN-LAST:event_mBorrarAniActionPerformed

    /**
     * F4 calls desvacunar1, the counterpart of the F3 handler below.
     */
    private void mN1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mN1ActionPerformed
    {//GEN-HEADEREND:event_mN1ActionPerformed
        pPanelCentral.desvacunar1();
    }//GEN-LAST:event_mN1ActionPerformed

    /**
     * F3 calls vacunar1 on the panel.
     */
    private void mS1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mS1ActionPerformed
    {//GEN-HEADEREND:event_mS1ActionPerformed
        pPanelCentral.vacunar1();
    }//GEN-LAST:event_mS1ActionPerformed

    /**
     * Reuses the search path with the flag set to true; what that flag changes is decided inside
     * JPVacunaDe1.buscar.
     */
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mGrabarActionPerformed
    {//GEN-HEADEREND:event_mGrabarActionPerformed
        pPanelCentral.buscar(true);
    }//GEN-LAST:event_mGrabarActionPerformed

    /**
     * Enter calls the panel's buscar with no arguments, the plain form of the call used by Grabar.
     */
    private void mBuscarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mBuscarActionPerformed
    {//GEN-HEADEREND:event_mBuscarActionPerformed
        pPanelCentral.buscar();
    }//GEN-LAST:event_mBuscarActionPerformed

    /**
     * Escape goes back through the parent recorded in the constructor.
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mVolverActionPerformed
    {//GEN-HEADEREND:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mManualActionPerformed
    {//GEN-HEADEREND:event_mManualActionPerformed

        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenu mAnimal;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mBorrarAni;
    private javax.swing.JMenuItem mBuscar;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenuItem mLimpiar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mN1;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mS1;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenuBar jMenuBar1;
    // End of variables declaration//GEN-END:variables
    JPVacunaDe1 pPanelCentral;
}
