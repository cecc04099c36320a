/*
 * Shows a JPIDSanitarioDe2BOV panel in a modal window that offers only delete, help and return,
 * with no save item. The constructor records the parent both through setPadre and in vAnterior,
 * which the delete handler uses to reopen it. Deletion is first checked with animalEsBorrable.
 * Only after that check passes is borrarAnimal called and the window closed, so a refused delete
 * leaves everything in place.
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
import sica.panel.JPIDSanitarioDe2BOV;

public class JVIDSanitarioDe2BOV extends JVentanaModal {
    JPIDSanitarioDe2BOV pCentral;
    /**
     * Same window that is passed to setPadre, kept here so mBorrarActionPerformed can show it
     * again after a delete.
     */
    JVentanaModal vAnterior;
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mBorrar;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;

    /** Creates new form JVIDSanitarioDe2BOV */
    public JVIDSanitarioDe2BOV(JPIDSanitarioDe2BOV pPanelCentral, JVentanaModal ventanaAnterior) {
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, "Center");
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
    }
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mBorrar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The title-bar close button does nothing, so the window is left through the Volver or
        // Borrar items.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIODE2BOV");
        mOpciones.setText("Opciones");
        // Borrar is bound to Shift+F6 and is never disabled in this window. The check on whether
        // deletion is allowed happens only when the item is chosen.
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
     * On success the status shows borrarAnimal's outcome through getSalidaClase, then the previous
     * window is shown and this one disposed. When animalEsBorrable refuses, the message says not
     * all are last tubes, a beep sounds, and the window stays open.
     */
    private void mBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mBorrarActionPerformed
        if (pCentral.animalEsBorrable()) {
            pCentral.borrarAnimal();
            setEstado(pCentral.getSalidaClase());
            vAnterior.show();
            dispose();
        } else {
            setEstado("IMPOSIBLE BORRAR, NO SON TODOS ULTIMOS TUBOS");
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
