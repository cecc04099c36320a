/*
 * Modal window that shows a JPCargaDatos panel in its centre under a two-menu bar. Cargar (or F12)
 * asks the panel to load a file, Manual (F1) opens the help and Volver (Escape) returns to the
 * main window. The window contains no loading logic; it only routes menu events to the panel and
 * to the navigation and help methods of JVentanaModal.
 */
package sica.ventana;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.gui.JVentanaModal;
import sica.panel.JPCargaDatos;

public class JVCargaDatos extends JVentanaModal {

    /**
     * Panel that performs the load; assigned once in the constructor and used by the Cargar
     * handler.
     */
    JPCargaDatos pCentral;
    /**
     * Main window passed in by the caller; it is also the parent registered through setPadre.
     */
    JVPrincipal vAnterior;

    /** Creates new form JVCargaDatos */
    public JVCargaDatos(JPCargaDatos pPanelCentral, JVPrincipal ventanaAnterior) {
        // Parent registration that volverPadre relies on when Volver or Escape is used.
        setPadre(ventanaAnterior);
        initComponents(); // Está programado en el método initComponents().

        // Added after initComponents has packed the window, so pack has sized it around the menu
        // bar only.
        add(pPanelCentral, BorderLayout.CENTER); // Para añadir el panel a la ventana como zona central.

        // Establezco el panel central y las variables que serán pasadas.
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
    }



    /**
     * Builds Opciones with Cargar and Ayuda with Manual and Volver, each item forwarding to its
     * private handler.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mCargar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // Closing from the frame does nothing; the way out is Volver.
        setDefaultCloseOperation(JVCargaDatos.DO_NOTHING_ON_CLOSE);
        setTitle("CARGADATOS");
        mOpciones.setText("Opciones");
        mCargar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mCargar.setText("Cargar");
        mCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mCargarActionPerformed(evt);
            }
        });

        mOpciones.add(mCargar);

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

    /**
     * Delegates straight to the panel with no check here, so any validation or messages on a
     * failed load come from the panel.
     */
    private void mCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mCargarActionPerformed
        pCentral.cargaFichero();
    }//GEN-LAST:event_mCargarActionPerformed

    /**
     * Returns to the window registered with setPadre.
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenuBar jMenuBar1;
    /**
     * F12 item that triggers the file load.
     */
    private JMenuItem mCargar;
    private JMenu mAyuda;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables

}
