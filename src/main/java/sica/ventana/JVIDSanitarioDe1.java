package sica.ventana;

import java.awt.BorderLayout;

import sica.Contexto;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDSanitarioDe1;
import sica.panel.JPIDSanitarioDe2;

/**
 * Ventana de busqueda de IDs de anidal con control por el demonio del teclado
 * 
 */
public class JVIDSanitarioDe1 extends JVentanaModal {
    
    /** Panel asociado principal. */
    JPIDSanitarioDe1 pCentral;
    
    /** Cabecera que recibe. */
    JVIDSanitario vAnterior;
    
    /**
     * Crea una nueva ventana con el panel asociado.
     * @param pPanelCentral panel
     * @param ventanaAnterior cabecera que recibe.
     */
    public JVIDSanitarioDe1(JPIDSanitarioDe1 pPanelCentral,
            JVIDSanitario ventanaAnterior) {
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        mBarraIDSanitarioDe1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mContinuar = new javax.swing.JMenuItem();
        mGrabar = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so the title-bar close
        // runs volverPadre and returns to the parent, as Volver does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSANITARIODE1");
        // Losing focus puts the keyboard daemon to sleep; setVisible(true) is what wakes it again.
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });

        mOpciones.setText("Opciones");
        // Accelerators use raw key codes: 119 is F8 (search), 123 is F12 (save), 112 is F1
        // (manual) and 27 is Escape (return).
        mContinuar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(119, 0));
        mContinuar.setText("Buscar");
        mContinuar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mContinuarActionPerformed(evt);
            }
        });

        mOpciones.add(mContinuar);

        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(123, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        mBarraIDSanitarioDe1.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(112, 0));
        mManual.setText("Manual de referencia");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(27, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        mBarraIDSanitarioDe1.add(mAyuda);

        setJMenuBar(mBarraIDSanitarioDe1);

        pack();
    }//GEN-END:initComponents

    /**
     * Graba los datos introducidos en el panel asociado.
     */
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt)
    {
        pCentral.grabarDatos();
    }//GEN-LAST:event_mGrabarActionPerformed

    /**
     * Muestra el manual de referencia.
     */
    private void mManualActionPerformed(java.awt.event.ActionEvent evt)
    {
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    /**
     * controla el foco de la ventana
     * @see pCentral#dormirDemonio pCentral.dormirDemonio
     */
    private void formFocusLost(java.awt.event.FocusEvent evt)
    {//GEN-FIRST:event_formFocusLost
        pCentral.dormirDemonio();
    }//GEN-LAST:event_formFocusLost

    /**
     * Si es visible, le indica al panel asociado que ponga el foco en el crotal;
     * en caso contrario , aparta el foco del panel.
     * @param b flag de visibilidad
     * @see pCentral#ponerFocoEnCrotal pCentral.ponerFocoEnCrotal
     * @see pCentral#despertarDemonio pCentral.despertarDemonio
     */
    public void setVisible(boolean b)
    {
        // The window is shown before the panel is told to focus the crotal field, and the daemon
        // is woken only after that. Hiding always puts the daemon to sleep, including the hide
        // done after a successful search.
        super.setVisible(b);
        if(b)
        {
            pCentral.ponerFocoEnCrotal();
            pCentral.despertarDemonio();
        }
        else
            pCentral.dormirDemonio();
    }

    /**
     * Vuelve a la cabecera anterior.
     * @see pCentral pCentral.getDemonio
     * @see #volverPadre
     */
    public void volverPadre()
    {
        // The daemon is put to sleep before control goes back to the parent, so it stops reading
        // keys while the parent is active.
        pCentral.getDemonio().dormirDemonio();
        super.volverPadre();
    }

    /**
     *  Vuelve a la cabecera anterior
     * @see #volverPadre
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    /**
     * Comprueba si los datos necesarios están introducidos, en cuyo caso crea
     * el panel asociado. En caso contrario, muestra el error producido y vuelve
     * a activar el demonio del teclado.
     * @see pCentral#alteraNumMaxDetalle pCentral.alteraNumMaxDetalle
     * @see pCentral#getElectronica pCentral.getElectronica
     * @see pCentral#getCrotal pCentral.getCrotal()
     * @see pCentral#getSecuencial pCentral.getSecuencial()
     * @see #setEstado setEstado
     * @see pCentral#dormirDemonio pCentral.dormirDemonio
     * @see pCentral#validaDatos pCentral.validaDatos
     * @see pCentral#getSecuencial pCentral.getSecuencial
     * @see IdSanDetPKBD IdSanDetPKBD
     * @see SicaBDException#getError SicaBDException.getError
     * @see JPIDSanitarioDe2 JPIDSanitarioDe2
     * @see JVIDSanitarioDe2 JVIDSanitarioDe2
     * @see Util#aplicacionIDSANITARIO() Util.aplicacionIDSANITARIO
     * @see JVIDSanitarioDe2#setDefaultSize() JVIDSanitarioDe2.setDefaultSize
     * @see #setVisible JVIDSanitarioDe2.setVisible
     * @see #setVisible VIDSanitarioDe1.setVisible
     * @see pCentral#getError pCentral.getError
     * @see pCentral#despertarDemonio pCentral.despertarDemonio
     */
    private void mContinuarActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_mContinuarActionPerformed
        // This stays true unless a sequential number is given and its stored record has an origen
        // other than 2; a database error in that lookup ends the search. With no sequential
        // number, the search goes ahead on the electronic identifier and crotal alone.
        boolean bEncontrado = true;

        // This runs on every search attempt, before the inputs are checked, even when all three
        // identifiers are empty.
        pCentral.alteraNumMaxDetalle();

        // The getters are compared with equals(""), so they must never return null. When all three
        // are empty, only the status line changes and the daemon is left as it was.
        if(pCentral.getElectronica().equals("") &&
                pCentral.getCrotal().equals("") &&
                pCentral.getSecuencial().equals(""))
        {
            setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
        }
        else
        {
            // From here the daemon is asleep. Each branch that stays in this window wakes it
            // again, while the success branch leaves it asleep as the detail window opens.
            pCentral.dormirDemonio();// quito el foco del teclador
            if(pCentral.validaDatos())
            {
                // compruebo el origen del registro con ese secuencial
                if(!pCentral.getSecuencial().equals(""))
                {
                    try
                    {
                        IdSanDetPKBD detalleIDSanitarioPK =
                                new IdSanDetPKBD(
                                        pCentral.getCabeceraIDSanitario().getREGA(),
                                        pCentral.getCabeceraIDSanitario().getACTUACION(),
                                        pCentral.getSecuencial());

                        // Only an origen of 2 counts as found; any other value reports the animal
                        // as missing.
                        if(detalleIDSanitarioPK.getOrigen() != 2) {
                            bEncontrado = false;
                        }
                    }
                    catch(SicaBDException e1)
                    {
                        // A database error stops the search and leaves its message in the status.
                        e1.getError();
                        setEstado(e1.getError());
                        pCentral.despertarDemonio();// pongo el foco al teclador
                        return;
                    }
                }

                if(bEncontrado)
                {
                    setEstado("Buscando animal .......");
                    if(Contexto.getDEBUG()) {
                        System.out.println("Buscando animal .......");
                    }
                    
                    // The identifiers are read here, before limpiarIdentificadores clears them
                    // further down.
                    JPIDSanitarioDe2 pIDSanitarioDe2 = new JPIDSanitarioDe2(pCentral,
                            pCentral.getElectronica(),
                            pCentral.getCrotal(),
                            pCentral.getSecuencial(),
                            true);

                    JVIDSanitarioDe2 vIDSanitarioDe2 = new JVIDSanitarioDe2(pIDSanitarioDe2, this);

                    vIDSanitarioDe2.setEncabezado("Alta / Modificación del ganado (1)");
                        vIDSanitarioDe2.setAplicacion(Util.aplicacionIDSANITARIO());
                    setEstado("Encontrado animal ...");
                    vIDSanitarioDe2.setDefaultSize();
                    // The detail window is shown before this one is hidden. Hiding goes through
                    // the setVisible override above, which puts the daemon to sleep.
                    vIDSanitarioDe2.setVisible(true);
                    setVisible(false);
                    // Status and identifiers are cleared only after the hand-off, so the form is
                    // blank when the user comes back.
                    setEstado("");
                    // se dejan en blanco electronica, crotal y secuencial
                    pCentral.limpiarIdentificadores();
                }
                else
                {
                    setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                    pCentral.despertarDemonio();// pongo el foco al teclador
                }
            }
            else
            {
                setEstado(pCentral.getError());
                pCentral.despertarDemonio();// pongo el foco al teclador
            }
        }
    }//GEN-LAST:event_mContinuarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuBar mBarraIDSanitarioDe1;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mContinuar;
    // End of variables declaration//GEN-END:variables
}
