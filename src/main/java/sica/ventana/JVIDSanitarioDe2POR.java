/*
 * Shows a JPIDSanitarioDe2POR panel in a modal window with save, delete, help and return items.
 * The constructor keeps the parent both through setPadre and in vAnterior. It sets a status
 * message from bRegistroNuevo and disables Borrar unless esUltimoAnimal holds. Grabar calls
 * grabarCambios directly, with no separate validation step, and leaves the window open whatever
 * the result. Only a successful Borrar leaves the window, and how it leaves depends on the
 * operating system reported by Contexto.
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
import sica.panel.JPIDSanitarioDe2POR;

public class JVIDSanitarioDe2POR extends JVentanaModal {
    JPIDSanitarioDe2POR pCentral;
    /**
     * Kept so the delete handler can show the previous window itself before disposing this one.
     */
    JVentanaModal vAnterior;
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mBorrar;
    private JMenuItem mGrabar;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;

    /** Creates new form JVIDSanitarioDe2POR */
    public JVIDSanitarioDe2POR(JPIDSanitarioDe2POR pPanelCentral, JVentanaModal ventanaAnterior) {
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, "Center");
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
        if (pCentral.bRegistroNuevo){
            setEstado("El animal no existe, cargamos sus datos por defecto ...");
        } else {            
            setEstado("El animal ya existe, recuperamos sus datos .......");
        }  
        // Deletion is allowed only for the last animal. Once disabled here, Borrar is never
        // enabled again by this class.
        if (!pCentral.esUltimoAnimal()) {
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

        // Closing from the title bar is ignored, so Volver (Escape) or a successful Borrar is the
        // way out.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIODE2POR");
        mOpciones.setText("Opciones");
        mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        // Borrar uses Shift+F12 here, the same key as Grabar with Shift held.
        mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.SHIFT_MASK));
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
     * Every successful delete hides the window first. If the reported operating system is not
     * Util.WINDOWS_CE, vAnterior is then shown and this window disposed. If it equals
     * Util.WINDOWS_CE, the window stays hidden but undisposed, and the parent is not shown from
     * here. A failed borrarDetalle asks the user to save first and beeps.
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
    /**
     * Success and failure both show getSalidaClase, and a failure adds a beep. The window stays
     * open either way, so the user leaves with Volver.
     */
    private void mGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        System.out.println("pCentral.grabarCambios()");
        if (pCentral.grabarCambios()) {
            setEstado(pCentral.getSalidaClase());
        } else {
            setEstado(pCentral.getSalidaClase());
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mGrabarActionPerformed
    private void mVolverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    private void mManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
}
