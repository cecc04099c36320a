package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import sica.gui.JVentanaModal;
import sica.panel.JPResumenProceso;

/**
 * Ventana de resumen de proceso
 * 
 */
public class JVResumenProceso extends JVentanaModal {


    /** Capturamos el panel
     * 
     */
    JPResumenProceso pCentral;
    
    
    /**
     * Guardamos la anterior ventana
     */
    JVentanaModal vAnterior;
    
    
    /**
     * Crea la ventana de resumen de proceso
     */
    public JVResumenProceso(JPResumenProceso pPanelCentral, JVentanaModal vVentanaAnterior ) {

        // Declaramos la ventana padre
        setPadre(vVentanaAnterior);

        // Configuramos la ventana modal
        initComponents();

        // Nuevo panel central
        add(pPanelCentral, BorderLayout.CENTER);

        // Capturamos el panel
        pCentral = pPanelCentral;
        
        // Capturamos la ventana anterior
        vAnterior = vVentanaAnterior;

    }
    
    /**
     * The parent can be any JVentanaModal, so this summary can be opened from any module window
     * that passes itself in.
     */
    private void initComponents() {

        jMenuBar1 = new javax.swing.JMenuBar();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // The frame close button does nothing. Returning is only possible through the Escape item,
        // which calls volverPadre().
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RESUMENPROCESO");
        mAyuda.setText("Ayuda");

        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        // Both entries are labelled "Item". In use they are told apart only by their accelerators,
        // F1 for help and Escape for going back.
        mManual.setText("Item");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Item");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }

    // Volver
    private void mVolverActionPerformed(ActionEvent evt) {
        // Devolver a la ventana anterior
        volverPadre();
    }
    
    // Ayuda de la ventana
    private void mManualActionPerformed(ActionEvent evt) {
        verAyuda();
   }
    
    
    // Componentes del menú
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;

}
