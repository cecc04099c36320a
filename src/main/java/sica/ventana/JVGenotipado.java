/*
 * Modal window for genotyping built around a JPGenotipado panel. Grabar (F12) validates and saves.
 * Alta ganado (F6), Detalle ganado (F8) and Resumen especie (Ctrl+R) each open a child window only
 * after the panel reports its data saved; otherwise they post a status message and beep. Each
 * child receives this window as parent, is shown, and this window is then hidden. Alta also
 * obtains a reader daemon from UtilEspada and starts it once the child is visible; when this
 * window is shown again, setVisible asks that daemon to sleep.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.espada.DemonioEspada;
import sica.espada.UtilEspada;
import sica.gui.JVentanaModal;
import sica.panel.JPGenotipado;
import sica.panel.JPGenotipadoDe1;
import sica.panel.JPGenotipadoDeVi;
import sica.panel.JPTotalEspeSexo;

/** Ventana principal del genotipado del ganado.
  */
public class JVGenotipado extends JVentanaModal {

    /**
     * Central panel; every handler queries it, and the child panels are built from it.
     */
    JPGenotipado pCentral;
    /**
     * Reader daemon created by the last Alta; null until then, and replaced on each new Alta.
     */
    DemonioEspada lectorEspada;
    /**
     * Calling window; it is also registered as parent at the end of the constructor.
     */
    JVGenotipadoActu vAnterior;


     /** Creates new form JVGenotipado
      * @param pPanelCentral Panel central de la ventana. */
    public JVGenotipado(JPGenotipado pPanelCentral, JVGenotipadoActu ventanaAnterior) {
        initComponents();                    //Está programado en el método initComponents().
        add(pPanelCentral, BorderLayout.CENTER); // Para añadir el panel a la ventana como zona central.

        // Establezco el panel central y las variables que serán pasadas.
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
        setPadre(ventanaAnterior);
    }



    /** Sobrecargo este método para que si estoy activando la ventana suspenda la espada. */
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b && lectorEspada != null) lectorEspada.dormirDemonio();
    }





    /**
     * Builds Opciones (Grabar, Alta ganado, Detalle ganado, Resumen especie) and Ayuda (Manual,
     * Volver), each item forwarding to its private handler.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mBarraIDSanitario = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mGrabar = new javax.swing.JMenuItem();
        mAltaGanado = new javax.swing.JMenuItem();
        mDetalleGanado = new javax.swing.JMenuItem();
        mResuEspe = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("GENOTIPADO");
        mOpciones.setText("Opciones");
        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        mAltaGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mAltaGanado.setText("Alta ganado");
        mAltaGanado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mAltaGanadoActionPerformed(evt);
            }
        });

        mOpciones.add(mAltaGanado);

        mDetalleGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mDetalleGanado.setText("Detalle ganado");
        mDetalleGanado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDetalleGanadoActionPerformed(evt);
            }
        });

        mOpciones.add(mDetalleGanado);

        // Only this item uses a modifier (Ctrl+R); the others use bare function keys or Escape.
        mResuEspe.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK));
        mResuEspe.setText("Resumen especie");
        mResuEspe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mResuEspeActionPerformed(evt);
            }
        });

        mOpciones.add(mResuEspe);

        mBarraIDSanitario.add(mOpciones);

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

        mBarraIDSanitario.add(mAyuda);

        setJMenuBar(mBarraIDSanitario);

        pack();
    }//GEN-END:initComponents

    /**
     * Works only on saved data. It builds a JPTotalEspeSexo from the panel's header, the sex list
     * from getValiBD and the selected action. It then creates the window with this window as
     * parent, fills it with generaResumenGENOT, sets the header, application name and size, shows
     * it and hides this window.
     */
    private void mResuEspeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mResuEspeActionPerformed
        // Muestro el resumen por especie y sexo.
        if (pCentral.datosGrabados()) {
            setEstado("Cargando resumen de totales por especie y sexo ...");// Mostrar mensaje.
            JPTotalEspeSexo pTotalEspeSexo = new JPTotalEspeSexo(
                    pCentral.getCabeceraGenotipado(),
                    pCentral.getValiBD().getSexoGenot(),
                    pCentral.getActuacionSeleccionada());
            JVTotalEspeSexo vTotalEspeSexo = new JVTotalEspeSexo(pTotalEspeSexo, this);
            pTotalEspeSexo.generaResumenGENOT();
            vTotalEspeSexo.setEncabezado("Resumen totalizado por especie y sexo");
            vTotalEspeSexo.setAplicacion("GENOTIPADO");
            vTotalEspeSexo.setDefaultSize();
            vTotalEspeSexo.setVisible(true);
            setVisible(false);
            setEstado("");
        }
        else {
            // Unsaved data: stays on this window, shows the message and beeps; the other two child
            // options react the same way.
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");// Mostrar mensaje.
            java.awt.Toolkit.getDefaultToolkit().beep();// Pitido.
        }
    }//GEN-LAST:event_mResuEspeActionPerformed

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    /**
     * Works only on saved data. It first copies the panel's last message to the status line, which
     * clears the line when that message is empty. It then refreshes the last detail, builds
     * JPGenotipadoDeVi from the whole central panel, shows it with this window as parent and hides
     * this one.
     */
    private void mDetalleGanadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mDetalleGanadoActionPerformed
        // Muestro el detalle del ganado introducido.
        if (pCentral.datosGrabados()) {
            setEstado(pCentral.getSalidaClase());// Mostrar mensaje (aunque no haya dicho nada, borro).
            // Refreshes the last detail in the central panel before the child panel is built from
            // it.
            pCentral.obtenerUltimoDetalle();
            setEstado("Cargando detalle");
            // The progress text goes to standard output as well as to the status line.
            System.out.println("Cargando detalle"); // Salida sistema.
            JPGenotipadoDeVi pGenotipadoDeVi = new JPGenotipadoDeVi(pCentral);
            JVGenotipadoDeVi vGenotipadoDeVi = new JVGenotipadoDeVi(pGenotipadoDeVi, this);
            vGenotipadoDeVi.setEncabezado("Detalle del ganado introducido");
            vGenotipadoDeVi.setAplicacion("GENOTIPADO");
            vGenotipadoDeVi.setDefaultSize();
            vGenotipadoDeVi.setVisible(true);
            setVisible(false);
            setEstado("");
        }
        else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");// Mostrar mensaje.
            java.awt.Toolkit.getDefaultToolkit().beep();// Pitido.
        }
    }//GEN-LAST:event_mDetalleGanadoActionPerformed

    /**
     * Opens the sequential-reading screen. Any previous daemon is put to sleep and dropped first,
     * even when the data turns out to be unsaved. On saved data it refreshes the last detail, gets
     * a new daemon, gives it to a JPGenotipadoDe1 that reloads that detail, shows the child window
     * and hides this one. Only then does it start the daemon.
     */
    private void mAltaGanadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mAltaGanadoActionPerformed
        // Preparo la ventana para hacer lecturas correlativas.
        // Si había un demonio lo duermo y lo descarto.
        if (lectorEspada != null) {
            lectorEspada.dormirDemonio(); lectorEspada = null;
        }
        if (pCentral.datosGrabados()) {
            setEstado(pCentral.getSalidaClase());// Mostrar mensaje (aunque no haya dicho nada, borro).
            setEstado("Preparando sistema para alta de animales .......");
            System.out.println("Preparando sistema para alta de animales ......."); // Salida sistema.
            pCentral.obtenerUltimoDetalle();
            // Obtengo el demonio lector de la espada.
            lectorEspada = UtilEspada.obtenerDemonioEspada();
            JPGenotipadoDe1 pGenotipadoDe1 = new JPGenotipadoDe1(pCentral, lectorEspada);
            pGenotipadoDe1.recargaDatosUltimoDetalle();
            JVGenotipadoDe1 vGenotipadoDe1 = new JVGenotipadoDe1(pGenotipadoDe1, this);
            vGenotipadoDe1.setEncabezado("Alta / Búsqueda del ganado");
            vGenotipadoDe1.setAplicacion("GENOTIPADO");
            vGenotipadoDe1.setDefaultSize();
            vGenotipadoDe1.setVisible(true);
            setVisible(false);
            setEstado("");
            // Started last, after this window has been hidden, so the setVisible(false) call above
            // cannot send it to sleep.
            lectorEspada.start();
        }
        else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");// Mostrar mensaje.
            java.awt.Toolkit.getDefaultToolkit().beep();// Pitido.
        }
    }//GEN-LAST:event_mAltaGanadoActionPerformed

    /**
     * Because of &&, grabarCambios runs only if fuerzaValidaciones returns true. The beep sounds
     * only when validation passed but saving returned false; a failed validation gives no beep
     * here.
     */
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        // Fuerza la validación antes de la grabación.
        if (pCentral.fuerzaValidaciones() == true && pCentral.grabarCambios() == false) {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mGrabarActionPerformed





    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem mAltaGanado;
    private javax.swing.JMenu mAyuda;
    /**
     * Menu bar of this window; Opciones and Ayuda are added to it in initComponents.
     */
    private javax.swing.JMenuBar mBarraIDSanitario;
    private javax.swing.JMenuItem mDetalleGanado;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mResuEspe;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration//GEN-END:variables

}
