/*
 * Hosts a JPIDSanitarioDe1BOV panel in a modal window and turns its menu items and keys into calls
 * on that panel. Enter saves through accionGrabar, F8 runs accionBuscarEnDestino and F2 clears the
 * panel through bLimpiar. F1 shows help and Escape goes back to the parent window through
 * volverPadre. The window keeps no search state of its own: every option goes straight to the
 * panel or to the base modal window.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JVentanaModal;
import sica.panel.JPIDSanitarioDe1BOV;

/**
 *
 * Ventana asociada con JPIDSanitarioDe1BOV para realizar busquedas
 * del ganado de vacuno.
 */
public class JVIDSanitarioDe1BOV extends JVentanaModal {
    
    /** panel asociado. */
    JPIDSanitarioDe1BOV pCentral;

    /** La cabecera anterior quien la usa */
    JVIDSanitario vAnterior;

    /**
     * Crea la ventana con el panel asociado.
     */
    public JVIDSanitarioDe1BOV(JPIDSanitarioDe1BOV pPanelCentral, JVIDSanitario ventanaAnterior)
    {
        // The parent header window is given to the base class through setPadre and is also kept in
        // vAnterior. The panel is stored in pCentral before the constructor returns, so it is in
        // place before any menu action can fire.
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mBuscarOrigenGrabar = new javax.swing.JMenuItem();
        mBuscarDestino = new javax.swing.JMenuItem();
        mLimpiar = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // With DO_NOTHING_ON_CLOSE, the title-bar close button neither hides nor disposes the
        // window by itself, which leaves Volver (Escape) as the way back to the parent.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIODE1BOV");
        mOpciones.setText("Opciones");
        // Key code 10 with no modifiers is Enter, so pressing Enter in this window fires the save
        // option.
        mBuscarOrigenGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(10, 0));
        mBuscarOrigenGrabar.setText("B. origen/Grabar");
        mBuscarOrigenGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBuscarOrigenGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mBuscarOrigenGrabar);

        // Key code 119 is F8, bound to the search in destination.
        mBuscarDestino.setAccelerator(javax.swing.KeyStroke.getKeyStroke(119, 0));
        mBuscarDestino.setText("B. destino");
        mBuscarDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBuscarDestinoActionPerformed(evt);
            }
        });

        mOpciones.add(mBuscarDestino);

        // Key code 113 is F2, bound to clearing the panel.
        mLimpiar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(113, 0));
        mLimpiar.setText("Limpiar");
        mLimpiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLimpiarActionPerformed(evt);
            }
        });

        mOpciones.add(mLimpiar);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda");
        // Key code 112 is F1, which opens the help through verAyuda.
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(112, 0));
        mManual.setText("Item");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        // Key code 27 is Escape, which returns to the parent window.
        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(27, 0));
        mVolver.setText("Item");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        // pack runs before the constructor adds the panel, so the size computed here covers only
        // the menu bar and an empty content pane.
        pack();
    }//GEN-END:initComponents


    private void mLimpiarActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mLimpiarActionPerformed
        pCentral.bLimpiar();
    }//GEN-LAST:event_mLimpiarActionPerformed


    private void mBuscarDestinoActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mBuscarDestinoActionPerformed
        pCentral.accionBuscarEnDestino();
    }//GEN-LAST:event_mBuscarDestinoActionPerformed


    private void mBuscarOrigenGrabarActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mBuscarOrigenGrabarActionPerformed
        // Any split between searching the origin and saving is decided inside the panel's
        // accionGrabar; the window only forwards the event.
        pCentral.accionGrabar();
    }//GEN-LAST:event_mBuscarOrigenGrabarActionPerformed


    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed


    private void mManualActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mBuscarDestino;
    private javax.swing.JMenuItem mBuscarOrigenGrabar;
    private javax.swing.JMenuItem mLimpiar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables
    
}
