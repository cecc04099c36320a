package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import sica.gui.JVentanaModal;
import sica.panel.JPResumenPantalla;

/**
 * Ventana de resumen de pantalla
 * 
 */
public class JVResumenPantalla extends JVentanaModal {


    /** Capturamos el panel
     * 
     */
    JPResumenPantalla pCentral;
    
    /**
     * Guardamos la anterior ventana
     */
    JVIDSanitario vAnteriorIDSAN;
    
    
    /**
     * Identificativo inicial
     */
    String sTipo;
    
    
    /**
     * Crea la ventana de resumen de pantalla
     */
    public JVResumenPantalla(JPResumenPantalla pPanelCentral, JVIDSanitario vAnteriorIDSAN ) {

        // Declaramos la ventana padre
        setPadre(vAnteriorIDSAN);

        // Configuramos la ventana modal
        initComponents();

        // Nuevo panel central
        add(pPanelCentral, BorderLayout.CENTER);

        // Capturamos el panel
        pCentral = pPanelCentral;

        // Capturamos la ventana anterior
        this.vAnteriorIDSAN = vAnteriorIDSAN;

    }
    
    /**
     * Builds the menu only. The parent window is already set by the constructor before this runs.
     */
    private void initComponents() {

        jMenuBar1 = new javax.swing.JMenuBar();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // The frame close button does nothing. The only way out is Volver (Escape), which hands
        // control back to the JVIDSanitario window given as parent.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RESUMENPANTALLA");
        mAyuda.setText("Ayuda");

        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Ayuda");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        // Escape returns to the previous window rather than closing the application, unlike Escape
        // in the main window.
        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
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
        // Opens the help for this window. It does not leave the summary.
        verAyuda();
   }
    
    
    // Componentes del menú
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;

}
