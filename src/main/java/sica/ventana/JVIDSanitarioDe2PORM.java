/*
 * Shows a JPIDSanitarioDe2PORM panel in a modal window with save, delete, help and return items,
 * worded for a sample instead of an animal. The constructor records the parent through setPadre
 * and in vAnterior. It chooses the status text from bRegistroNuevo and disables Borrar unless the
 * panel's esUltimoAnimal holds. Grabar reports the result of grabarCambios and keeps the window
 * open. A successful Borrar hides the window, then, depending on the operating system reported by
 * Contexto, reopens the parent and disposes itself.
 */
package sica.ventana;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.Contexto;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDSanitarioDe2PORM;

public class JVIDSanitarioDe2PORM extends JVentanaModal {
    JPIDSanitarioDe2PORM pCentral;
    /**
     * Previous window, which the delete handler shows again directly rather than through
     * volverPadre.
     */
    JVentanaModal vAnterior;
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mBorrar;
    private JMenuItem mGrabar;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;

    /** Creates new form JVIDSanitarioDe2PORM */
    public JVIDSanitarioDe2PORM(JPIDSanitarioDe2PORM pPanelCentral, JVentanaModal ventanaAnterior) {
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, "Center");
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
        // The panel's bRegistroNuevo flag tells whether the sample is new, and it only chooses
        // which of the two messages is shown.
        if (pCentral.bRegistroNuevo){
            setEstado("La muestra no existe, cargamos sus datos por defecto ...");
        } else {            
            setEstado("La muestra ya existe, recuperamos sus datos .......");
        }  
        if (!pCentral.esUltimoAnimal()) {
            // Once disabled here, Borrar and its Shift+F6 accelerator are never enabled again by
            // this class.
            mBorrar.setEnabled(false);
        } 
    }
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mGrabar = new JMenuItem();
        mBorrar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // Title-bar close is ignored, so the user leaves through Volver (Escape) or a successful
        // Borrar.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIODE2PORM");
        mOpciones.setText("Opciones");
        mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.SHIFT_MASK));
        mBorrar.setText("Borrar");
        mBorrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });

        mOpciones.add(mBorrar);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }//GEN-END:initComponents
    /**
     * No validation step runs before grabarCambios here. Either way the panel's getSalidaClase
     * text is shown, a failure also beeps, and this handler never closes the window.
     */
    private void mGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        if (pCentral.grabarCambios()) {
            setEstado(pCentral.getSalidaClase());
        } else {
            setEstado(pCentral.getSalidaClase());
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mGrabarActionPerformed
    /**
     * setVisible(false) happens on every successful delete. If the reported operating system is
     * not Util.WINDOWS_CE, vAnterior is shown and this window disposed; if it is, the window is
     * only hidden. If borrarDetalle fails, the user is told to save first and hears a beep.
     */
    private void mBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mBorrarActionPerformed
        if (pCentral.borrarDetalle()) {
            setVisible(false);
            //Borrar entones las referencia a esta ventanay al panel central
            if (!Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE)) {
                vAnterior.show();
                dispose();
            }
        }else {
                setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
    }//GEN-LAST:event_mBorrarActionPerformed
    private void mVolverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    private void mManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
}
