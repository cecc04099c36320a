/*
 * Shows a modal window around a JPIDVacunaMasiva panel and keeps references to the earlier panel
 * and window it was opened from. Showing or hiding the window is tied to the panel: becoming
 * visible calls despertarDemonio, and becoming hidden calls dormirDemonio. The Generar menu item
 * (Ctrl+G) first has the panel check its crotales and its detail data. If both checks pass, it
 * calls generarCrotales; if not, the panel's getSalidaClase text goes to the window's setEstado.
 * Manual (F1) and Volver (Escape) call the inherited verAyuda and volverPadre.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JVentanaModal;
import sica.panel.JPIDVacuna;
import sica.panel.JPIDVacunaMasiva;

public class JVIDVacunaMasiva extends JVentanaModal {
        
        /**
         * Panel de esta ventana
         */
        JPIDVacunaMasiva pCentral;
    
        /**
         * Referencia al panel anterior
         */
        JPIDVacuna pAnterior;
        
         /**
         * Referencia a la ventana anterior
         */
        JVIDVacuna vAnterior;
        
    
    /** Creates new form JVIDVacunaMasiva */
    public JVIDVacunaMasiva(JPIDVacuna panelAnterior, JPIDVacunaMasiva pPanelCentral, JVIDVacuna ventanaAnterior) { 
        initComponents();
        
        // The panel is added to the center after initComponents has already packed the frame with
        // only the menu bar.
        this.add(pPanelCentral,BorderLayout.CENTER);
        
        // pCentral must be set here before the window is shown, because setVisible and the Generar
        // handler both use it without a null check.
        pCentral = pPanelCentral;
        pAnterior = panelAnterior;
        vAnterior = ventanaAnterior;
        
        // The parent registered here is the same window kept in vAnterior.
        this.setPadre(ventanaAnterior);
    }
    
    /**
     * Si se ve la ventana, se despierta al demonio y si no, se duerme
     */
    public void setVisible(boolean b){
        // The frame's visibility changes first, and only then is the panel told; every hide,
        // including the one done on return, passes through here and calls dormirDemonio.
        super.setVisible(b);
        
        // For b == true the panel is woken, and for false it is put to sleep, so each show/hide
        // pair produces exactly one call of each.
        if(b)
            pCentral.despertarDemonio();
        else
            pCentral.dormirDemonio();
    }

    // <editor-fold defaultstate="collapsed" desc=" C O D I G O G E N E R A D O ">
    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mGenerar = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // The close button does nothing, so hiding usually happens through Volver, which still
        // reaches the overridden setVisible only if volverPadre calls it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDVACUNAMASIVA");
        mOpciones.setText("Opciones");
        // CTRL_MASK combined with VK_G makes Ctrl+G the shortcut; plain G does not trigger it.
        mGenerar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK));
        mGenerar.setText("Generar");
        mGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGenerarActionPerformed(evt);
            }
        });

        mOpciones.add(mGenerar);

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

    private void mGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mGenerarActionPerformed
        // The && short-circuits, so sonValidosDatosDetalle is never called when sonValidosCrotales
        // returns false; the detail data is checked only for valid crotales.
        if(pCentral.sonValidosCrotales() && pCentral.sonValidosDatosDetalle())
        {            
            // Generation is delegated completely to the panel; this window shows nothing on
            // success.
            pCentral.generarCrotales();
        }
        else
            this.setEstado( pCentral.getSalidaClase());
    }//GEN-LAST:event_mGenerarActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        this.volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    
    
    
    
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mGenerar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables
    
}
