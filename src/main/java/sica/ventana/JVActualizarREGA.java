/*
 * Modal window that hosts a JPActualizarREGA panel in its centre and adds a menu with Actualizar
 * (F12), Manual (F1) and Volver (Escape). The constructor picks a type code from the class of the
 * calling window, and the Actualizar handler later uses that code to choose which of the panel's
 * actualizar methods to run. The panel owns the REGA values, their validation, the "already
 * updated" flag and the "REGA exists" flag. The window only orders those calls and posts status
 * messages.
 */
package sica.ventana;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.bd.Formato;
import sica.gui.JVentanaModal;
import sica.panel.JPActualizarREGA;

/** Ventana que permite actualizar el código REGA de las tablas indicadas según la ventana que se llame. */
public class JVActualizarREGA extends JVentanaModal {
    
    
    /**
     * Panel supplied by the caller; validation, the update itself and the result label all go
     * through it.
     */
    JPActualizarREGA pCentral;

    JVIDVacunaActu vAnteriorIDVAC;
    JVVacunaActu vAnteriorVACUN;
    JVIDSanitarioActu vAnteriorIDSAN;
    JVGenotipadoActu vAnteriorGENOT;
    JVRetiraCadActu vAnteriorRECAD;
    JVRumiActu vAnteriorRUMI;
    JVIDEquidosActu vAnteriorIDEQU;

    /**
     * Set once in the constructor from the runtime class of the parent, e.g. a JVGenotipadoActu
     * parent gives "GENOT"; left null when the parent matches none of the tested classes.
     */
    String sTipo;


    /** Creates new form JVActualizarREGA */
    public JVActualizarREGA(JPActualizarREGA pPanelCentral, JVentanaModal vVentanaAnterior) {
        // Registers the calling window as parent; volverPadre returns to it when Volver or Escape
        // is used.
        setPadre(vVentanaAnterior);
        initComponents(); // Está programado en el método initComponents().
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        // Establezco el tipo de función que se va a realizar según la clase de ventana que me invoca.
        if      (vVentanaAnterior instanceof JVIDVacunaActu) sTipo = "IDVAC";
        else if (vVentanaAnterior instanceof JVVacunaActu) sTipo = "VACUN";
        else if (vVentanaAnterior instanceof JVIDSanitarioActu) sTipo = "IDSAN";
        else if (vVentanaAnterior instanceof JVGenotipadoActu) sTipo = "GENOT";
        else if (vVentanaAnterior instanceof JVRetiraCadActu) sTipo = "RECAD";
        else if (vVentanaAnterior instanceof JVAUJESZKYActu) sTipo = "AUJES";
        else if (vVentanaAnterior instanceof JVRumiActu) sTipo = "RUMI";
        else if (vVentanaAnterior instanceof JVIDEquidosActu) sTipo = "IDEQU";
    }



    /**
     * Builds an Opciones menu with Actualizar and an Ayuda menu with Manual and Volver; each item
     * forwards its action to the matching private handler.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mActualizar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The frame's close button is ignored, so leaving the window goes through Volver.
        setDefaultCloseOperation(JVActualizarREGA.DO_NOTHING_ON_CLOSE);
        setTitle("ACTUALIZARREGA");
        mOpciones.setText("Opciones");
        // F12 with no modifier fires the same handler as choosing Actualizar in the menu.
        mActualizar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mActualizar.setText("Actualizar");
        mActualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mActualizarActionPerformed(evt);
            }
        });

        mOpciones.add(mActualizar);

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

        // pack runs while only the menu bar exists; the constructor adds the panel afterwards.
        pack();
    }//GEN-END:initComponents
    
    /**
     * Does nothing once the panel reports the update as done, so pressing F12 again after success
     * has no effect. When validaREGA passes, it calls exactly one panel method chosen by sTipo,
     * then clears the status line and writes the success text into the panel. When validation
     * fails and the panel says the REGA exists, it re-runs Formato.rega on the destination so the
     * message reflects the current value: a format error if the value is malformed, otherwise the
     * same-code warning. In all other cases it just clears the status line.
     */
    private void mActualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mActualizarActionPerformed
        if (pCentral.getActualizacionRealizada() == false) {
            if (pCentral.validaREGA()) {
                // Shown before the panel call runs and replaced by an empty status once the call
                // returns.
                setEstado("Se está realizando la actualización ...");
                // Hago la actualización.
                if      (sTipo.equals("IDVAC"))
                    pCentral.actualizarIDVAC();
                else if (sTipo.equals("VACUN"))
                    pCentral.actualizarVACUN();
                else if (sTipo.equals("IDSIT"))
                    pCentral.actualizarIDSIT();
                else if (sTipo.equals("IDSAN"))
                    pCentral.actualizarIDSAN();
                else if (sTipo.equals("GENOT"))
                    pCentral.actualizarGENOT();
                else if (sTipo.equals("RECAD"))
                    pCentral.actualizarRECAD();
                else if (sTipo.equals("RUMI"))
                    pCentral.actualizarRUMI();
                else if (sTipo.equals("IDEQU"))
                    pCentral.actualizarIDEQU();
                // Success is reported through the panel's label, not the status line, which is
                // cleared here.
                setEstado("");
                pCentral.setRegaInexistente("ACTUALIZACIÓN REALIZADA");
            }
            else if (pCentral.getRegaExiste()) {
                // HA INTRODUCIDO EL MISMO REGA QUE EN EL ORIGEN, salvo que el destino esté mal formado.
                // Se valida de nuevo porque el mensaje de Formato puede ser de una validación anterior.
                if (!Formato.rega(pCentral.getREGADestino()))
                    setEstado(Formato.getSalidaClase());
                else
                    setEstado("HAS INSERTADO EL MISMO CÓDIGO REGA QUE EN EL ORIGEN");
            }
            else {
                // No muestro ningún mensaje.
                setEstado("");
            }
        }
    }//GEN-LAST:event_mActualizarActionPerformed
    
    /**
     * Goes back to the window registered with setPadre.
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    
    /**
     * Opens the help through the base class.
     */
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenuBar jMenuBar1;
    /**
     * F12 item; its action is the update routine above.
     */
    private JMenuItem mActualizar;
    private JMenu mAyuda;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables
    
}
