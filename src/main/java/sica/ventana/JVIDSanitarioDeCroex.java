/*
 * Drives a search window over a JPIDSanitarioDeCroex panel, using the identifiers read from it
 * through getElectronica, getCrotal and getSecuencial. Buscar actuación looks the animal up, then
 * opens a JVIDSanitarioDe2 window for it and hides this one. The panel's demonio follows
 * visibility: showing the window focuses the crotal field and calls despertarDemonio, while hiding
 * it or returning to the parent calls dormirDemonio. The search calls dormirDemonio while it
 * works, and every path that stops without opening the next window calls despertarDemonio again.
 * Grabar either repeats that search when a sequential number is present, or asks the panel to save
 * directly.
 */
package sica.ventana;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.Contexto;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDSanitarioDe2;
import sica.panel.JPIDSanitarioDeCroex;

public class JVIDSanitarioDeCroex extends JVentanaModal {
    private JPIDSanitarioDeCroex pCentral;
    private JVIDSanitario vAnterior;
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mBuscarCroex;
    private JMenuItem mContinuar;
    private JMenuItem mGrabar;
    private JMenuItem mLimpiar;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mVolver;

    /** Creates new JVIDSanitarioDeCroex */
    public JVIDSanitarioDeCroex(JPIDSanitarioDeCroex pPanelCentral, JVIDSanitario ventanaAnterior) {
        // The panel's demonio is not started here. It is started on the first setVisible(true).
        initComponents();
        add(pPanelCentral, "Center");
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }
    
    /**
     * After super.setVisible(true), the crotal field gets focus and despertarDemonio is called.
     * Any hide calls dormirDemonio, including the hide done after a successful search.
     */
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b) {
            pCentral.ponerFocoEnCrotal();
            pCentral.despertarDemonio();
        } else {
            pCentral.dormirDemonio();
        }
    }
    
    /**
     * Calls dormirDemonio through the panel's getDemonio before delegating to the base
     * volverPadre. Volver's Escape key and any other caller of volverPadre go through this
     * override.
     */
    public void volverPadre(){
        pCentral.getDemonio().dormirDemonio();
        super.volverPadre();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mContinuar = new JMenuItem();
        mGrabar = new JMenuItem();
        mBuscarCroex = new JMenuItem();
        mLimpiar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the title-bar close
        // runs volverPadre and returns to the parent.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSANITARIODECROEX");
        mOpciones.setText("Opciones");
        mContinuar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        mContinuar.setText("Buscar actuación");
        mContinuar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mContinuarActionPerformed(evt);
            }
        });

        mOpciones.add(mContinuar);

        mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        // Enter is bound to Buscar Croex, which hands off to the panel's busquedaGrabacion.
        mBuscarCroex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        mBuscarCroex.setText("Buscar Croex");
        mBuscarCroex.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mBuscarCroexActionPerformed(evt);
            }
        });

        mOpciones.add(mBuscarCroex);

        mLimpiar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        mLimpiar.setText("Limpiar");
        mLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mLimpiarActionPerformed(evt);
            }
        });

        mOpciones.add(mLimpiar);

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
        mVolver.setText("Item");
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

    private void mLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mLimpiarActionPerformed
        pCentral.limpiarIdentificadores();
    }//GEN-LAST:event_mLimpiarActionPerformed

    private void mBuscarCroexActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mBuscarCroexActionPerformed
        pCentral.busquedaGrabacion();
    }//GEN-LAST:event_mBuscarCroexActionPerformed

    /**
     * alteraNumMaxDetalle runs first. The all-empty check on the three identifiers then stops
     * early with only a status message, before dormirDemonio is called, so that path needs no
     * wake-up. Otherwise dormirDemonio is called and validaDatos decides. An invalid entry shows
     * the panel's getError text and calls despertarDemonio.
     */
    private void mContinuarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mContinuarActionPerformed
        // Starts true, so when no sequential number is given the search goes ahead on the
        // electronic id or crotal alone.
        boolean bEncontrado = true;
    
    
        pCentral.alteraNumMaxDetalle();
        if ((pCentral.getElectronica().equals("")) && (pCentral.getCrotal().equals("")) && (pCentral.getSecuencial().equals(""))) {
            setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
        } else {
            pCentral.dormirDemonio();
            if (pCentral.validaDatos()) {
            
                // The sequential number is looked up only when it was entered. The animal counts
                // as found only when the record's origin is 2. If the lookup throws, the error is
                // shown and the search stops there.
                if (!pCentral.getSecuencial().equals("")) {
                    try {
                        // The key is built from the header's getREGA and getACTUACION values plus
                        // the sequential number as entered.
                        IdSanDetPKBD detalleIDSanitarioPK = new IdSanDetPKBD(pCentral.getCabeceraIDSanitario().getREGA(), pCentral.getCabeceraIDSanitario().getACTUACION(), pCentral.getSecuencial());
                        if (detalleIDSanitarioPK.getOrigen() != 2) {
                            bEncontrado = false;
                        }
                    } catch (SicaBDException e1) {
                        e1.getError();
                        setEstado(e1.getError());
                        pCentral.despertarDemonio();
                        return;
                    }
                }
                if (bEncontrado) {
                    setEstado("Buscando animal .......");
                    if (Contexto.getDEBUG()) {
                        System.out.println("Buscando animal .......");
                    }
                    // The detail panel gets this panel and the three identifiers. This window
                    // becomes the detail window's parent through its setPadre.
                    JPIDSanitarioDe2 pIDSanitarioDe2 = new JPIDSanitarioDe2(pCentral, pCentral.getElectronica(), pCentral.getCrotal(), pCentral.getSecuencial(), true);
                    JVIDSanitarioDe2 vIDSanitarioDe2 = new JVIDSanitarioDe2(pIDSanitarioDe2, this);
                    vIDSanitarioDe2.setEncabezado("Alta / Modificación del ganado (1)");
                    vIDSanitarioDe2.setAplicacion(Util.aplicacionIDSANITARIO());
                    setEstado("Encontrado animal ...");
                    
                    // The detail window is sized and shown before this one is hidden. The hide
                    // calls dormirDemonio through the setVisible override, and the status is then
                    // cleared for when this window is shown again.
                    vIDSanitarioDe2.setDefaultSize();
                    vIDSanitarioDe2.setVisible(true);
                    setVisible(false);
                    setEstado("");
                } else {
                    
                    // Reached only when a sequential number was given and its record's origin is
                    // not 2. despertarDemonio undoes the earlier dormirDemonio, since this window
                    // stays in front.
                    setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                    pCentral.despertarDemonio();
                }
            } else {
                setEstado(pCentral.getError());
                pCentral.despertarDemonio();
            }
        }
    }//GEN-LAST:event_mContinuarActionPerformed

    /**
     * When a sequential number is present, F12 acts like F8 and runs the full search, passing a
     * null event that the search never reads. Without one, only the panel's grabarDatos is called.
     */
    private void mGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        if (!pCentral.getSecuencial().equals("")) {
            mContinuarActionPerformed(null);
        } else {
            pCentral.grabarDatos();
        }
        
    }//GEN-LAST:event_mGrabarActionPerformed

    private void mManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    private void mVolverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

}
