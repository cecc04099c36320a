/*
 * Drives sample entry from a JPIDSanitarioDe1PORM panel in a modal window. Continuar (F8) takes
 * one of two paths. With a sequential number, it looks the stored detail up through IdSanDetPKBD
 * and, if its origen is 2, opens a JVIDSanitarioDe2PORM window for that number. With none, it
 * checks the panel with validaDatos, passes the last-sample data along and opens the same kind of
 * window with a generated "MAT-" identifier. On both paths this window stays visible behind the
 * new one. Gaining window focus hands focus to the panel through obtieneFoco, F12 saves through
 * the panel, F1 opens help and Escape returns to the parent.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.Contexto;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDSanitarioDe1PORM;
import sica.panel.JPIDSanitarioDe2PORM;

/**
 * Ventana asociada con el panel JPIDSanitarioDe1PORM para búsqueda
 * de muestras.
 */
public class JVIDSanitarioDe1PORM extends JVentanaModal {
    
    /** panel asociado. */
    JPIDSanitarioDe1PORM pCentral;
   
    /** Cabecera anterior. */
    JVIDSanitario vAnterior;
    /** Crea la ventana con el panel asociado. */
    public JVIDSanitarioDe1PORM(JPIDSanitarioDe1PORM pPanelCentral, JVIDSanitario ventanaAnterior) {
        // The parent is registered through setPadre before the components are built and is also
        // kept in vAnterior.
        setPadre(ventanaAnterior);
        initComponents();

        add(pPanelCentral,BorderLayout.CENTER);
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
    }
    private void initComponents() {//GEN-BEGIN:initComponents
    jMenuBar1 = new javax.swing.JMenuBar();
    mOpciones = new javax.swing.JMenu();
    mContinuar = new javax.swing.JMenuItem();
    mGrabar = new javax.swing.JMenuItem();
    mAyuda = new javax.swing.JMenu();
    mManual = new javax.swing.JMenuItem();
    mVolver = new javax.swing.JMenuItem();

    // The title-bar close button does nothing by itself; Volver (Escape) is the way back.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("IDSANITARIODE1PORM");
    // Each time the window gains focus, for instance when it becomes active again, the panel's
    // obtieneFoco runs; losing focus does nothing.
    addWindowFocusListener(new java.awt.event.WindowFocusListener() {
      public void windowGainedFocus(java.awt.event.WindowEvent evt) {
        formWindowGainedFocus(evt);
      }
      public void windowLostFocus(java.awt.event.WindowEvent evt) {
      }
    });

    mOpciones.setText("Opciones");
    // Key code 119 is F8. Below, 123 is F12, 112 is F1 and 27 is Escape.
    mContinuar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(119, 0));
    mContinuar.setText("Continuar");
    mContinuar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mContinuarActionPerformed(evt);
      }
    });

    mOpciones.add(mContinuar);

    mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(123, 0));
    mGrabar.setText("Grabar");
    mGrabar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mGrabarActionPerformed(evt);
      }
    });

    mOpciones.add(mGrabar);

    jMenuBar1.add(mOpciones);

    mAyuda.setText("Ayuda");
    mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(112, 0));
    mManual.setText("Manual");
    mManual.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mManualActionPerformed(evt);
      }
    });

    mAyuda.add(mManual);

    mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(27, 0));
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
     * Graba los datos del panel asociado.
     **/
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        pCentral.grabar();
    }//GEN-LAST:event_mGrabarActionPerformed

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    private void formWindowGainedFocus(java.awt.event.WindowEvent evt)
    {//GEN-FIRST:event_formWindowGainedFocus
        pCentral.obtieneFoco();
    }//GEN-LAST:event_formWindowGainedFocus

    private void mContinuarActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mContinuarActionPerformed
        boolean bEncontrado = true;

        // A given sequential number decides the path. A non-empty one goes straight to the
        // database lookup without validaDatos, while an empty one goes to validation and a new
        // sample.
        if(!pCentral.getSecuencial().equals(""))
        {
            try
            {
                IdSanDetPKBD detalleIDSanitarioPK =
                        new IdSanDetPKBD(pCentral.getCabeceraIDSanitario().getREGA(),
                                         pCentral.getCabeceraIDSanitario().getACTUACION(),
                                         pCentral.getSecuencial());
                // Only an origen of exactly 2 lets the next window open; any other value gives the
                // not-found message.
                if(detalleIDSanitarioPK.getOrigen() != 2) bEncontrado = false;
                if(bEncontrado)
                {
                    setEstado("Buscando animal .......");
                    if(Contexto.getDEBUG()) System.out.println("Buscando animal .......");

                    // The next panel gets empty strings in its second and third arguments and only
                    // the sequential number from this panel.
                    JPIDSanitarioDe2PORM pIDSanitarioDe2POR =
                            new JPIDSanitarioDe2PORM(pCentral,
                            "",
                            "",
                            pCentral.getSecuencial(),
                            true);

                    JVIDSanitarioDe2PORM vIDSanitarioDe2PORM = new
                            JVIDSanitarioDe2PORM(pIDSanitarioDe2POR, this);

                    vIDSanitarioDe2PORM.setEncabezado("Alta / Modificación de muestra");
                    vIDSanitarioDe2PORM.setAplicacion(Util.aplicacionIDSANITARIO());
                    setEstado("Encontrado animal ...");
                    vIDSanitarioDe2PORM.setDefaultSize();
                    // This window is not hidden after the new one is shown, so it stays on screen
                    // behind it.
                    vIDSanitarioDe2PORM.setVisible(true);
                }
                else setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
            }
            catch(SicaBDException e1)
            {
                // The try block also covers building and showing the next window. A
                // SicaBDException raised there lands here too and only sets the status line.
                e1.getError();
                setEstado(e1.getError());
            }
        }
        else if(pCentral.validaDatos())
        {
            // pasaDatosUltimaMuestra runs before the next panel is created, so whatever it passes
            // along is already in place when that panel is built.
            pCentral.pasaDatosUltimaMuestra();
            if(Contexto.getDEBUG()) System.out.println("Buscando animal .......");
            // The third argument joins "MAT-" with the panel's next detail value, so a value of 15
            // gives "MAT-15". The sequential number passed after it is always empty on this path,
            // since a non-empty one takes the branch above.
            JPIDSanitarioDe2PORM pIDSanitarioDe2POR =
                    new JPIDSanitarioDe2PORM(pCentral,
                    "",
                    "MAT-" + pCentral.getSiguienteDet(),
                    pCentral.getSecuencial(),
                    true);

            JVIDSanitarioDe2PORM vIDSanitarioDe2PORM = new
                    JVIDSanitarioDe2PORM(pIDSanitarioDe2POR, this);

            vIDSanitarioDe2PORM.setEncabezado("Alta / Modificación de muestra");
            vIDSanitarioDe2PORM.setAplicacion(Util.aplicacionIDSANITARIO());
            setEstado("Encontrado animal ...");
            vIDSanitarioDe2PORM.setDefaultSize();
            vIDSanitarioDe2PORM.setVisible(true);
        }
        else setEstado(pCentral.getError());
    }//GEN-LAST:event_mContinuarActionPerformed
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mContinuar;
    // End of variables declaration//GEN-END:variables
    
}
