/*
 * Shows the detail rows of the vaccination header held by the previous JPIDVacuna panel, read one
 * block at a time through an IdVacDetReader. The constructor loads the first block, the two block
 * buttons move back and forth, and recargaDatosDetalle rereads the current block on request. Each
 * successful load refills the list from the reader's ContenidoLIST and updates the block caption.
 * Ver or a double click checks that the selected code exists and, if so, opens it in a
 * JVIDVacunaDe2 window while this window is hidden.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.IdVacCabBD;
import sica.bd.IdVacDetPKBD;
import sica.bd.IdVacDetReader;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreIDVACDET;
import sica.gui.Util;
import sica.ventana.JVIDVacunaDe2;

/**
 * Implements PPadreIDVACDET by handing out the previous panel's header and validators, and
 * ListenerDobleClick to receive double clicks from the list.
 */
public class JPIDVacunaDeVi extends JPanelSICA implements PPadreIDVACDET, ListenerDobleClick {

    /**
     * Null when the constructor could not build it; verAnimal and actualizaInfoBloques check for
     * that, while the block handlers and recargaDatosDetalle catch the resulting exception, so the
     * screen stays as it was.
     */
    private IdVacDetReader re;
    /**
     * Header and validators are fetched from this panel on each call, so the getters below always
     * reflect its current header.
     */
    private JPIDVacuna panelAnterior;
    private Validadores valiBD;
    private IdVacCabBD cabeceraIDVacuna;
    private JButton bAnterior;
    private JButton bSiguiente;
    private JButton bVerDetalle;
    private JPanel botonera;
    private JCampoTexto cActuacion;
    private JCampoTexto cREGA;
    private JCampoTexto cTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eDetalle;
    private JEtiqueta eInfoBloques;
    private JEtiqueta eREGA;
    private JEtiqueta eTotal;
    private JScrollPane jScrollPane1;
    private JCuadrolista lCrotales;

    public JPIDVacunaDeVi(JPIDVacuna panelAnterior) {
        boolean exito = false;
        String errorCarga = null;
        this.panelAnterior = panelAnterior;
        // Reader errors are shown in the block caption after "Error: ". If the reader could not be
        // built, re stays null. If only the first block failed, the list stays empty.
        try {
            re = new IdVacDetReader(panelAnterior.getCabeceraIDVacuna(), panelAnterior.getValiBD());
            exito = re.cargaBloqueSiguiente();
        } catch (SicaBDException sex) {
            errorCarga = sex.getError();
        } catch (Exception ex) {
            errorCarga = ex.toString();
        }
        initComponents();
        setBackground(Util.tipoIDVACUNA());
        cREGA.setText(panelAnterior.getREGA());
        cActuacion.setText(panelAnterior.getActuacionSeleccionada());
        // When the previous panel gives no actuacion text, a label is built from the header as
        // actuacion, fecha and veterinario joined by " - ", with the last part upper-cased; for
        // actuacion 7 and veterinario "abc" it starts "7 - " and ends " - ABC".
        if (cActuacion.getText().equals("")) {
            cActuacion.setText(panelAnterior.getCabeceraIDVacuna().getACTUACION() + " - " + panelAnterior.getCabeceraIDVacuna().getFECHA() + " - " + panelAnterior.getCabeceraIDVacuna().getVETERINARIO().toUpperCase());
        }
        cTotal.setText(panelAnterior.getCabeceraIDVacuna().getTOTANI());
        // Runs before the error check so that an error message set next replaces the block
        // position; with a null reader it first shows "Error", which is then replaced by "Error: "
        // plus the message.
        actualizaInfoBloques();
        if (errorCarga != null) {
            eInfoBloques.setText("Error: " + errorCarga);
        }
        if (exito) {
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    /**
     * Block numbers come straight from the reader, giving for example "Bloque 2 de 5".
     */
    private void actualizaInfoBloques() {
        if (re == null) {
            eInfoBloques.setText("Error");
        } else {
            eInfoBloques.setText("Bloque " + re.getBloqueActual() + " de " + re.getTotalBloques());
        }
    }

    @Override
    public IdVacCabBD getCabeceraIDVacuna() {
        return panelAnterior.getCabeceraIDVacuna();
    }

    @Override
    public Validadores getValiBD() {
        return panelAnterior.getValiBD();
    }

    /**
     * Rereads the block the reader is already on rather than returning to the first, then
     * refreshes the total from the header, the caption and the list. Any exception, including one
     * from a null reader, is swallowed and leaves the screen unchanged.
     */
    @Override
    public void recargaDatosDetalle() {
        boolean exito = false;
        try {
            exito = re.recargaBloqueActual();
        } catch (Exception ex) {
        }
        if (exito) {
            cTotal.setText(panelAnterior.getCabeceraIDVacuna().getTOTANI());
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    @Override
    public void recargaDatosUltimoDetalle() {

    }

    public void colorInfo() {

    }

    /**
     * The selected code is read from the ContenidoLIST of the current block; a lookup runs only
     * for a non-empty code, otherwise the method just ends with the button enabled.
     */
    public void verAnimal() {
        boolean bEncontrado = true;
        if (re == null) {
            return;
        }
        // The list was filled from this same reader block, so the selected row index lines up with
        // the code list.
        String detalle = re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle != null && !detalle.equals("")) {
            // Disabled during the lookup so a second press cannot start another one. It is
            // always re-enabled before the method returns.
            bVerDetalle.setEnabled(false);
            try {
                // The key from the header's REGA and actuacion plus the row code decides
                // existence: an origin other than 2 is reported as not found and no window is
                // opened.
                IdVacDetPKBD detalleIDVacunaPK = new IdVacDetPKBD(this.getCabeceraIDVacuna().getREGA(), this.getCabeceraIDVacuna().getACTUACION(), detalle);
                if (detalleIDVacunaPK.getOrigen() != 2) {
                    bEncontrado = false;
                }
            } catch (SicaBDException e) {
                // The early return skips the final re-enable, so the button is re-enabled here
                // before leaving.
                setEstado(e.getError());
                bVerDetalle.setEnabled(true);
                return;
            }

            if (bEncontrado) {
                setEstado("Buscando animal .......");
                System.out.println("Buscando animal .......");
                // The new panel receives this panel and the selected code; its window takes this
                // panel's window as second argument, and this window is hidden only after the new
                // one is visible.
                JPIDVacunaDe2 pIDVacunaDe2 = new JPIDVacunaDe2(this, null, null, detalle, true);
                JVIDVacunaDe2 vIDVacunaDe2 = new JVIDVacunaDe2(pIDVacunaDe2, getVentana());
                vIDVacunaDe2.setEncabezado("Alta / Modificación del ganado (1)");
                vIDVacunaDe2.setAplicacion("ID. INDIVIDUAL Y VACUNAS");
                vIDVacunaDe2.setDefaultSize();
                vIDVacunaDe2.setVisible(true);
                getVentana().setVisible(false);
                setEstado("");
            } else {
                setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
            }
        }
        bVerDetalle.setEnabled(true);
    }

    @Override
    public void dobleClick(Component co) {
        verAnimal();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eTotal = new JEtiqueta();
        cTotal = new JCampoTexto();
        eActuacion = new JEtiqueta();
        cActuacion = new JCampoTexto();
        eDetalle = new JEtiqueta();
        eInfoBloques = new JEtiqueta();
        jScrollPane1 = new JScrollPane();
        lCrotales = new JCuadrolista();
        botonera = new JPanel();
        bAnterior = new JButton();
        bVerDetalle = new JButton();
        bSiguiente = new JButton();

        setLayout(new GridBagLayout());

        eREGA.setText("Explotación REGA");
        GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(14);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(cREGA, gridBagConstraints1);

        eTotal.setText("Total animales");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        add(eTotal, gridBagConstraints1);

        cTotal.setColumns(5);
        // Alignment value 4 is SwingConstants.RIGHT, so the animal count is right-aligned.
        cTotal.setHorizontalAlignment(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        add(cTotal, gridBagConstraints1);

        eActuacion.setText("Actuación                                                  ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 0);
        add(eActuacion, gridBagConstraints1);

        cActuacion.setColumns(31);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        add(cActuacion, gridBagConstraints1);

        eDetalle.setText("Detalles introducidos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(eDetalle, gridBagConstraints1);

        eInfoBloques.setText("Bloque");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 4);
        add(eInfoBloques, gridBagConstraints1);

        lCrotales.setBorder(new EtchedBorder());
        lCrotales.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Double clicks on a row reach dobleClick and act like the Ver button.
        lCrotales.addListener(this);
        lCrotales.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                lCrotalesValueChanged(evt);
            }
        }
        );

        jScrollPane1.setViewportView(lCrotales);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Only the list has vertical weight, so extra height goes to it.
        gridBagConstraints1.weighty = 0.6;
        add(jScrollPane1, gridBagConstraints1);

        // One row of three equal buttons with 5 pixels between them.
        botonera.setLayout(new GridLayout(1, 3, 5, 0));

        botonera.setOpaque(false);
        bAnterior.setBackground(new Color(255, 204, 51));
        bAnterior.setText("Blq. anterior");
        bAnterior.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bAnteriorActionPerformed(evt);
            }
        }
        );

        botonera.add(bAnterior);

        bVerDetalle.setBackground(new Color(255, 204, 51));
        bVerDetalle.setText("Ver");
        bVerDetalle.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bVerDetalleActionPerformed(evt);
            }
        }
        );

        botonera.add(bVerDetalle);

        bSiguiente.setBackground(new Color(255, 204, 51));
        bSiguiente.setText("Blq. siguiente");
        bSiguiente.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bSiguienteActionPerformed(evt);
            }
        }
        );

        botonera.add(bSiguiente);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        add(botonera, gridBagConstraints1);

    }//GEN-END:initComponents

    private void lCrotalesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_lCrotalesValueChanged
        // Clearing the status on each selection change removes an earlier not-found or error
        // message.
        this.setEstado("");
    }//GEN-LAST:event_lCrotalesValueChanged

    private void bVerDetalleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bVerDetalleActionPerformed
        verAnimal();
    }//GEN-LAST:event_bVerDetalleActionPerformed

    /**
     * The display changes only when the reader reports true; if it reports false or throws,
     * including with a null reader, the caption and list keep showing the old block.
     */
    private void bSiguienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bSiguienteActionPerformed
        boolean exito = false;
        try {
            exito = re.cargaBloqueSiguiente();
        } catch (Exception ex) {
        }
        if (exito) {
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }//GEN-LAST:event_bSiguienteActionPerformed

    /**
     * Mirrors the next-block handler in the other direction, with the same rule that a false
     * result or an exception leaves the display unchanged.
     */
    private void bAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bAnteriorActionPerformed
        boolean exito = false;
        try {
            exito = re.cargaBloqueAnterior();
        } catch (Exception ex) {
        }
        if (exito) {
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }//GEN-LAST:event_bAnteriorActionPerformed

}
