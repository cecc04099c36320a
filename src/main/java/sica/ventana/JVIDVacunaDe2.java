/*
 * Modal window that wraps the second identification panel and handles saving or deleting the
 * animal's detail record. The constructor stores the parent window, builds the menus, adds the
 * panel and writes a status line that depends on whether the panel reports a new record. F12 calls
 * the panel's grabarCambios and Shift+F6 calls borrarDetalle; on success each returns to the
 * parent window, and on failure each stays open with a message and a beep. Escape returns to the
 * parent without saving, and F1 opens help.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import sica.gui.JVentanaModal;
import sica.panel.JPIDVacunaDe2;

public class JVIDVacunaDe2 extends JVentanaModal {
    /**
     * Panel shared by the save and delete handlers; it is set in the constructor before the status
     * check reads its bRegistroNuevo flag.
     */
    JPIDVacunaDe2 pCentral;

    /**
     * The parent is any JVentanaModal, not only JVIDVacunaDe1, so volverPadre returns to whichever
     * window opened this one.
     */
    public JVIDVacunaDe2(JPIDVacunaDe2 pPanelCentral, JVentanaModal ventanaAnterior) {
        //Guardar la referencia al padre
        setPadre(ventanaAnterior);

        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;

        //Dos posibilidades, que el registro exista ...
        if (pCentral.bRegistroNuevo)
            this.setEstado("El animal no existe, cargamos sus datos por defecto ...");
        else
            this.setEstado("El animal ya existe, recuperamos sus datos .......");
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mGrabar = new javax.swing.JMenuItem();
        mBorrar = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // Closing this window from its frame ends the application, as in JVIDVacunaDe1.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDVACUNADE2");
        mOpciones.setText("Opciones");
        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        // Delete is bound to Shift+F6 rather than a plain key, which makes it harder to trigger by
        // accident.
        mBorrar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.KeyEvent.SHIFT_MASK));
        mBorrar.setText("Borrar");
        mBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });

        mOpciones.add(mBorrar);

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

  private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
      this.verAyuda();
  }//GEN-LAST:event_mManualActionPerformed

  /**
   * Going back this way neither saves nor deletes anything on the panel.
   */
  private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
      this.volverPadre();
  }//GEN-LAST:event_mVolverActionPerformed

  private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
      // Both outcomes show the panel's getSalidaClase message. A failure keeps the window open and
      // beeps, while a success leaves through volverPadre.
      if (pCentral.grabarCambios()) {
          this.setEstado(pCentral.getSalidaClase());
          this.volverPadre();
      } else {
          this.setEstado(pCentral.getSalidaClase());
          Toolkit.getDefaultToolkit().beep();
      }
  }//GEN-LAST:event_mGrabarActionPerformed

  private void mBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mBorrarActionPerformed
      // When borrarDetalle returns false, the status asks the user to save first, and the window
      // stays open with a beep.
      if (pCentral.borrarDetalle())
           this.volverPadre();
      else{
          this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
          Toolkit.getDefaultToolkit().beep();
      }
  }//GEN-LAST:event_mBorrarActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenu mAyuda;
  private javax.swing.JMenuItem mBorrar;
  private javax.swing.JMenuItem mGrabar;
  private javax.swing.JMenuItem mManual;
  private javax.swing.JMenu mOpciones;
  private javax.swing.JMenuItem mVolver;
  // End of variables declaration//GEN-END:variables

}
