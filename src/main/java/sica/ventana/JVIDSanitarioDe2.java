/*
 * Shows a JPIDSanitarioDe2 panel in a modal window whose menu saves, deletes or leaves the panel's
 * record. The constructor records the parent, builds the menus and adds the panel. It then reads
 * two answers from the panel: bRegistroNuevo picks the status text, and esUltimoAnimal decides
 * whether Borrar stays usable. Grabar validates before saving and goes back to the parent only
 * after a successful save. Borrar goes back only when the panel's delete succeeds.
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

import sica.gui.JVentanaModal;
import sica.panel.JPIDSanitarioDe2;

public class JVIDSanitarioDe2 extends JVentanaModal {
    JPIDSanitarioDe2 pCentral;
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mBorrar;
    private JMenuItem mGrabar;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;

    /** Creates new form JVIDSanitarioDe2 */
    public JVIDSanitarioDe2(JPIDSanitarioDe2 pPanelCentral, JVentanaModal ventanaAnterior) {
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, "Center");
        pCentral = pPanelCentral;
        
        // bRegistroNuevo here only selects which of the two status messages is shown.
        if (pCentral.bRegistroNuevo){
            setEstado("El animal no existe, cargamos sus datos por defecto ...");
        } else {            
            setEstado("El animal ya existe, recuperamos sus datos .......");
        }  
        // Only the last animal may be deleted from this window. Otherwise Borrar and its Shift+F6
        // accelerator stay disabled, and nothing in this class enables them again.
        if (!pCentral.esUltimoAnimal()) {
            mBorrar.setEnabled(false);
        }
        
    }
    /**
     * Opciones holds Grabar (F12) and Borrar (Shift+F6), and Ayuda holds Manual (F1) and Volver
     * (Escape). Each listener only forwards to its private handler.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mGrabar = new JMenuItem();
        mBorrar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the title-bar close
        // runs volverPadre and returns to the parent.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSANITARIODE2");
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
    private void mManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
    private void mVolverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();       
    }//GEN-LAST:event_mVolverActionPerformed
    /**
     * A validation failure ends the handler silently and leaves the window open. A successful save
     * shows the panel's getSalidaClase text and returns to the parent. A failed save shows the
     * same text, beeps and keeps the window open so the data can be corrected.
     */
    private void mGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        System.out.println("mGrabarActionPerformed");
        if (pCentral.fuerzaValidaciones()) {
            if (pCentral.grabarCambios()) {
                setEstado(pCentral.getSalidaClase());
                volverPadre();
            } else {
                setEstado(pCentral.getSalidaClase());
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }
    }//GEN-LAST:event_mGrabarActionPerformed
    /**
     * On success the parent is made visible through getPadre and this window is disposed, without
     * calling volverPadre. On failure the user is told to save first, hears a beep, and the window
     * stays.
     */
    private void mBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mBorrarActionPerformed
        if (pCentral.borrarDetalle()) {
            getPadre().setVisible(true);
            dispose();
        }else {
                setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
    }//GEN-LAST:event_mBorrarActionPerformed
}
