/*
 * Shows a JPIDSanitarioDe1POR panel in a modal window and, on Buscar (F8), turns the identifiers
 * typed into it into a second-step entry window. A search needs a crotal or a sequential number
 * and must pass the panel's validaDatos. When a sequential number is given, its stored detail
 * record is looked up through IdSanDetPKBD, and the search only goes on if that record's origen is
 * 2. On success the panel's secondary value is written into the shared Contexto.ultimoDetalleSan,
 * a JPIDSanitarioDe2POR panel and a JVIDSanitarioDe2POR window are built with this window as
 * parent, and this window hides. F12 saves through the panel, F1 opens help and Escape returns to
 * the parent.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.Contexto;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDSanitarioDe1POR;
import sica.panel.JPIDSanitarioDe2POR;

/**
 *
 * Ventana de búsquedas de animales asociada con JPIDSanitarioDe1POR
 */
public class JVIDSanitarioDe1POR extends JVentanaModal {
  
    /** panel asociado. */
    JPIDSanitarioDe1POR pCentral;
    
    /** cabecera anterior. */
    JVIDSanitario vAnterior;
    
    /** Crea la ventana con el panel asociado. */
    public JVIDSanitarioDe1POR(JPIDSanitarioDe1POR pPanelCentral, JVIDSanitario ventanaAnterior)
    {
        // The parent is handed to the base class before initComponents runs and is also kept in
        // vAnterior.
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
    }
    private void initComponents() {//GEN-BEGIN:initComponents
    mBarraMenu = new javax.swing.JMenuBar();
    mOpciones = new javax.swing.JMenu();
    mContinuar = new javax.swing.JMenuItem();
    mGrabar = new javax.swing.JMenuItem();
    mAyuda = new javax.swing.JMenu();
    mManual = new javax.swing.JMenuItem();
    mVolver = new javax.swing.JMenuItem();

    // The title-bar close button does nothing by itself here; Volver (Escape) is the way back.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("IDSANITARIODE1POR");
    mOpciones.setText("Opciones");
    // Key code 119 is F8. Below, 123 is F12, 112 is F1 and 27 is Escape.
    mContinuar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(119, 0));
    mContinuar.setText("Buscar");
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

    mBarraMenu.add(mOpciones);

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

    mBarraMenu.add(mAyuda);

    setJMenuBar(mBarraMenu);

    pack();
  }//GEN-END:initComponents

    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mGrabarActionPerformed
        // Saving is left entirely to the panel's grabar; no check is done here.
        pCentral.grabar();
    }//GEN-LAST:event_mGrabarActionPerformed

    private void mContinuarActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mContinuarActionPerformed
        // This stays true unless a sequential number is given and its record's origen is not 2;
        // a database error in that lookup ends the search.
        boolean bEncontrado = true;
        // The panel's maximum detail number is adjusted on every search, before the identifiers
        // are checked, so it runs even when the search stops at the empty-identifier message.
        pCentral.alteraNumMaxDetalle();

        // Only the crotal and the sequential number count here; when both are empty, no validation
        // or lookup happens.
        if(pCentral.getCrotal().equals("") &&
                pCentral.getSecuencial().equals(""))
        {
            setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
        }
        else if(pCentral.validaDatos())
        {
            // chequeo si existe en la tabla
            if(!pCentral.getSecuencial().equals(""))
            {
                try
                {
                    IdSanDetPKBD detalleIDSanitarioPK =
                            new IdSanDetPKBD(pCentral.getCabeceraIDSanitario().getREGA(),
                                             pCentral.getCabeceraIDSanitario().getACTUACION(),
                                             pCentral.getSecuencial());
                    if(detalleIDSanitarioPK.getOrigen() != 2) {
                        bEncontrado = false;
                    }
                }
                catch(SicaBDException e1)
                {
                    // A database error stops the search and leaves its message in the status.
                    e1.getError();
                    setEstado(e1.getError());
                    // Returning keeps this window visible with the error in its status line, and
                    // no next window is built.
                    return;
                }
            }
            if(bEncontrado)
            {
                try {
                    // The secondary value is stored with "02" in the shared last detail before the
                    // next panel is built. Any exception is printed and the search still goes on;
                    // this includes a NullPointerException if ultimoDetalleSan is not set.
                    Contexto.ultimoDetalleSan.setSECUN(pCentral.getSecundaria(),
                            "02");
                } catch (Exception ex) {ex.printStackTrace();}

                setEstado("Buscando animal .......");
                // An empty string goes in the second argument, so the next panel receives only the
                // crotal and the sequential number from this one.
                JPIDSanitarioDe2POR pIDSanitarioDe2POR =
                        new JPIDSanitarioDe2POR(pCentral,
                        "",
                        pCentral.getCrotal(),
                        pCentral.getSecuencial(),
                        true);

                JVIDSanitarioDe2POR vIDSanitarioDe2POR = new
                        JVIDSanitarioDe2POR(pIDSanitarioDe2POR, this);

                vIDSanitarioDe2POR.setEncabezado("Alta / Modificación del ganado (1)");
                vIDSanitarioDe2POR.setAplicacion(Util.aplicacionIDSANITARIO());
                setEstado("Encontrado animal ...");
                // The next window is sized and shown first, and only then is this one hidden. This
                // window stays referenced as that window's parent through the constructor
                // argument.
                vIDSanitarioDe2POR.setDefaultSize();
                vIDSanitarioDe2POR.setVisible(true);
                setVisible(false);
            }
            else setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
        }else setEstado(pCentral.getError());
    }//GEN-LAST:event_mContinuarActionPerformed

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar mBarraMenu;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mContinuar;
    // End of variables declaration//GEN-END:variables
   
}
