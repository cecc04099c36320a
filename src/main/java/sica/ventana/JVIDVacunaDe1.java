/*
 * Modal window that wraps the first animal-identification panel and turns its menu keys into panel
 * actions: F8 searches, F12 saves, F1 opens help and Escape returns to the parent window. The
 * panel passed to the constructor is kept in pCentral and every handler works through it, putting
 * and reading back the demonio, validation and identifier data. A successful search opens a
 * JVIDVacunaDe2 window with this window as its parent and then hides this one.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.bd.IdVacDetPKBD;
import sica.gui.JVentanaModal;
import sica.panel.JPIDVacunaDe1;
import sica.panel.JPIDVacunaDe2;

public class JVIDVacunaDe1 extends JVentanaModal {
    /**
     * Panel shared by every handler; it is assigned after initComponents, so no menu action should
     * run before the constructor returns.
     */
    JPIDVacunaDe1 pCentral;

    /**
     * The parent is stored first so that volverPadre from the Escape item has a window to return
     * to.
     */
    public JVIDVacunaDe1(JPIDVacunaDe1 pPanelCentral, JVIDVacuna ventanaAnterior) {
        //Guardar la referencia al padre
        setPadre(ventanaAnterior);

        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
    }

    /**
     * Showing the window moves focus into the panel and wakes its demonio; hiding it puts the
     * demonio to sleep, so a hidden window leaves no demonio running.
     */
    public void setVisible(boolean b){
        super.setVisible(b);
        if (b) {
            pCentral.obtieneFoco();
            pCentral.despertarDemonio();
        }
        else {
            pCentral.dormirDemonio();
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mContinuar = new javax.swing.JMenuItem();
        mGrabar = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // With EXIT_ON_CLOSE, closing this window from its frame ends the whole application rather
        // than going back to the parent.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDVACUNADE1");
        // Focus changes are forwarded to the panel; see formFocusGained and formFocusLost for the
        // difference between them.
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });

        mOpciones.setText("Opciones");
        // F8 runs the search in mContinuarActionPerformed, although the item is labelled "Buscar".
        mContinuar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mContinuar.setText("Buscar");
        mContinuar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mContinuarActionPerformed(evt);
            }
        });

        mOpciones.add(mContinuar);

        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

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

  private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
      pCentral.grabarDatos();
  }//GEN-LAST:event_mGrabarActionPerformed

  /**
   * Getting focus back only returns focus to the panel and does not wake the demonio put to sleep
   * by formFocusLost; only setVisible(true) or a failed search wakes it.
   */
  private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
      pCentral.obtieneFoco();
  }//GEN-LAST:event_formFocusGained

  private void formFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusLost
      pCentral.dormirDemonio();
  }//GEN-LAST:event_formFocusLost

  /**
   * The search needs at least one identifier: a non-empty electronica, a crotal longer than two
   * characters (for example, a two-character crotal counts as none), or a non-empty secuencial.
   * The demonio is put to sleep before validation so the fields stay still while they are read.
   */
  private void mContinuarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mContinuarActionPerformed
      boolean bEncontrado=true;

      //En teoria sólo se accede a esta pantalla si hay algún identificador de animal ...
      //pero por si las moscas
      if ((!pCentral.getElectronica().equals("")) || (pCentral.getCrotal().length() > 2) || (!pCentral.getSecuencial().equals(""))) {

          //Es necesario apagar el demonio si no se queja si se le borra y todo
          pCentral.dormirDemonio();

          if (pCentral.validaDatos()){

              if (!pCentral.getSecuencial().equals("")) {
                  try{
                      // When a secuencial is given, its detail key is built from the header's REGA
                      // and ACTUACION plus the secuencial to check that the animal exists.
                      IdVacDetPKBD detalleIDVacunaPK = new sica.bd.IdVacDetPKBD(pCentral.getCabeceraIDVacuna().getREGA(),
                                                                            pCentral.getCabeceraIDVacuna().getACTUACION(),
                                                                            pCentral.getSecuencial());
                      // Any origen other than 2 marks the animal as not found. A SicaBDException
                      // only shows its error and leaves the flag true.
                      if (detalleIDVacunaPK.getOrigen()!=2) {
                          bEncontrado = false;
                      }
                  }catch (sica.bd.SicaBDException e) {
                      e.getError();
                      setEstado(e.getError());
                  }
              }

              if (bEncontrado) {
                  setEstado("Buscando animal .......");
                  System.out.println("Buscando animal .......");

                  // The new panel gets this panel and the three identifiers, so the second window
                  // works on the same animal.
                  JPIDVacunaDe2 pIDVacunaDe2 = new JPIDVacunaDe2(pCentral,
                                                                 pCentral.getElectronica(),
                                                                 pCentral.getCrotal(),
                                                                 pCentral.getSecuencial(),
                                                                 true);
                  // This window becomes the parent of the new one, so Escape there comes back
                  // here. Hiding this window afterwards goes through the overridden setVisible,
                  // which puts the demonio to sleep.
                  JVIDVacunaDe2 vIDVacunaDe2 = new JVIDVacunaDe2(pIDVacunaDe2, this);

                  //Encabezado
                  vIDVacunaDe2.setEncabezado("Alta / Modificación del ganado (1)");

                  //Aplicación
                  vIDVacunaDe2.setAplicacion("ID. INDIVIDUAL Y VACUNAS");

                  //Tamaño por defecto
                  vIDVacunaDe2.setDefaultSize();

                  //visible
                  vIDVacunaDe2.setVisible(true);

                  //Invisible
                  this.setVisible(false);


                  setEstado("");


              }else{
                  // On a failed lookup or failed validation, the demonio is woken again so the
                  // user can correct the identifiers in place.
                  setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                  pCentral.despertarDemonio();
              }
          }else{
              setEstado(pCentral.getError());
              pCentral.despertarDemonio();
          }
      }else{
          // In this branch the demonio was never put to sleep, so its state is left as it was.
          setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
      }
  }//GEN-LAST:event_mContinuarActionPerformed

  private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
      this.volverPadre();
  }//GEN-LAST:event_mVolverActionPerformed

  /**
   * Opens the help screen through the inherited verAyuda.
   */
  private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
      this.verAyuda();
  }//GEN-LAST:event_mManualActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenu mAyuda;
  private javax.swing.JMenuItem mContinuar;
  private javax.swing.JMenuItem mGrabar;
  private javax.swing.JMenuItem mManual;
  private javax.swing.JMenu mOpciones;
  private javax.swing.JMenuItem mVolver;
  // End of variables declaration//GEN-END:variables

}
