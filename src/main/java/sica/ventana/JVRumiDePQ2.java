/*
 * Modal window that wraps a JPRumiDePQ2 panel and offers two ways out: Grabar y Cerrar and Borrar.
 * On construction it reads the panel's bRegistroNuevo field and writes one of two status messages
 * through setEstado. Grabar y Cerrar runs the panel's validations and then its save. It copies the
 * panel's getSalidaClase text to the status line whether the save works or not, and calls
 * volverPadre only after a successful save. Borrar calls volverPadre only when borrarDetalle
 * returns true. Otherwise the window stays open with a fixed warning and a beep.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JVentanaModal;
import sica.panel.JPRumiDePQ2;

public class JVRumiDePQ2 extends JVentanaModal {
    
    /**
     * Set once in the constructor. The handlers call its fuerzaValidaciones, grabarCambios,
     * getSalidaClase and borrarDetalle.
     */
    JPRumiDePQ2 pCentral;
    
    public JVRumiDePQ2(JPRumiDePQ2 pPanelCentral, JVentanaModal ventanaAnterior) {
        
        this.setPadre(ventanaAnterior);
        initComponents();
        
        this.add(pPanelCentral, BorderLayout.CENTER );
        
        this.pCentral = pPanelCentral;
        
        // bRegistroNuevo is read only here, so the message does not change if the flag changes
        // after the window is built.
        if (this.pCentral.bRegistroNuevo) {
            this.setEstado("El animal no existe, cargamos sus datos por defecto ...");
        } else {
            this.setEstado("El animal ya existe, recuperamos sus datos .......");
        }
    }
    
    
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem mBorrar;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mGrabarCerrar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
    
    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mGrabarCerrar = new javax.swing.JMenuItem();
        mBorrar = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();
        
        // As in the sibling windows, setDefaultSize replaces EXIT_ON_CLOSE before the window is
        // shown, so closing from the title bar runs volverPadre and returns to the parent window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("RUMIDEPQ2");
        mOpciones.setText("Opciones");
        mGrabarCerrar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabarCerrar.setText("Grabar y Cerrar");
        mGrabarCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarCerrarActionPerformed(evt);
            }
        });
        
        mOpciones.add(mGrabarCerrar);
        
        // Borrar needs Shift+F6, unlike F12, F1 and Escape in this window, which are bound without
        // modifiers.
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
    }
    
    /**
     * There are three outcomes. If the validations fail, this method does nothing more. If the
     * save fails, the panel's message is shown with a beep and the window stays. If the save
     * succeeds, the message is shown and volverPadre is called.
     */
    private void mGrabarCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        
        if (pCentral.fuerzaValidaciones()) {
            if (pCentral.grabarCambios()) {
                // The status is written before volverPadre, so the panel's result text is the last
                // message set by this window.
                this.setEstado( pCentral.getSalidaClase() );
                this.volverPadre();
            } else {
                this.setEstado( pCentral.getSalidaClase() );
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }
        
    }
    
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
        this.verAyuda();
    }
    
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
        this.volverPadre();
    }
    
    /**
     * On false, the same fixed message is shown whatever the panel's reason was, and the window
     * stays open.
     */
    private void mBorrarActionPerformed(java.awt.event.ActionEvent evt) {
        if ( pCentral.borrarDetalle() ) {
            this.volverPadre();
        } else {
            this.setEstado( "HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR" );
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
        
    }
    
}
