/*
 * Pages through the detail records (crotales) of the IDSITU header chosen in the parent JPIDSitu,
 * one block at a time through IdSitDetReader. The constructor builds the reader, loads the first
 * block, fills the REGA, actuación and total fields and the list. The previous and next buttons
 * load the neighbouring block and refresh both the "Bloque n de m" label and the list, and
 * recargaDatosDetalle reloads the current block. Pressing Ver or double-clicking a crotal opens it
 * in a JVIDSituDe window and hides this one, but only if the detail's origin is 2. As a
 * PPadreIDSITDET it answers with fixed marks and no-op callbacks.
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
import sica.bd.CroExCabBDReader;
import sica.bd.IdSitCabBD;
import sica.bd.IdSitDetPKBD;
import sica.bd.IdSitDetReader;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreIDSITDET;
import sica.gui.Util;
import sica.ventana.JVIDSituDe;

public class JPIDSituDeVi extends JPanelSICA implements PPadreIDSITDET,
    ListenerDobleClick {

    /**
     * Stays null if the constructor's try block fails while creating it; actualizaInfoBloques and
     * verAnimal test for null, while the block buttons and recargaDatosDetalle call it inside try
     * blocks that catch Exception, so a null reader just leaves the list as it is.
     */
    private IdSitDetReader re;
    /**
     * Source of the header, validators, REGA and selected actuación; the getters below read
     * through to it, so they reflect whatever header the parent holds at call time.
     */
    private JPIDSitu panelAnterior;
    private Validadores valiBD;
    private IdSitCabBD cabeceraIDSitu;

    public JPIDSituDeVi(JPIDSitu panelAnterior) {

        // Stays false unless the first block loads; exceptions from the reader are discarded, so
        // the panel is still built, just with an empty list.
        boolean exito = false;
        this.panelAnterior=panelAnterior;
        try {
            re = new IdSitDetReader(panelAnterior.getCabeceraIDSitu(),
                panelAnterior.getValiBD());
            exito = re.cargaBloqueSiguiente();
        } catch (SicaBDException sex) {} catch (Exception ex) { }
        initComponents();
        setBackground(Util.tipoIDVACUNA());
        cREGA.setText(panelAnterior.getREGA());
        cActuacion.setText(panelAnterior.getActuacionSeleccionada());
        // When the parent has no selected actuación text, the field is built from the header as
        // "ACTUACION - FECHA - VETERINARIO", with the vet in upper case.
        if (cActuacion.getText().equals("")) {
            cActuacion.setText(panelAnterior.getCabeceraIDSitu().getACTUACION() + " - " + panelAnterior.getCabeceraIDSitu().getFECHA() + " - " + panelAnterior.getCabeceraIDSitu().getVETERINARIO().toUpperCase());
        }
        cTotal.setText(panelAnterior.getCabeceraIDSitu().getTOTANI());
        // Called before the list is filled; it shows "Error" if the reader could not be created.
        actualizaInfoBloques();

        if (exito) {
            // The list is filled only when the first block loaded, otherwise it stays empty.
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    /**
     * Writes the reader's position, for example current block 2 of 5 gives "Bloque 2 de 5".
     */
    private void actualizaInfoBloques() {

        if (re == null) {
            eInfoBloques.setText("Error");
        } else {
            eInfoBloques.setText(
                "Bloque " + re.getBloqueActual() + " de " + re.getTotalBloques());
        }
    }

    public IdSitCabBD getCabeceraIDSitu() {
        return panelAnterior.getCabeceraIDSitu();
    }

    public Validadores getValiBD() {
        return panelAnterior.getValiBD();
    }

    /**
     * Rereads the block already shown without moving; on success the total is taken again from the
     * parent's header, then the label and the list are refreshed. On failure or an exception the
     * screen keeps its old contents.
     */
    public void recargaDatosDetalle() {

        boolean exito = false;

        try {
            exito = re.recargaBloqueActual();
        } catch (Exception ex) {} 
        if (exito) {
            cTotal.setText(panelAnterior.getCabeceraIDSitu().getTOTANI());
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    /**
     * Required by PPadreIDSITDET; this panel does nothing with the value.
     */
    public void recargaDatosUltimoDetalle(String datoUltimo) {
    // no se utiliza
    }

    /**
     * Has no crotal-per-holding reader to offer, so callers always receive null.
     */
    public CroExCabBDReader getCabeCrotalExplo() {
        return null;
    }

    public void colorInfo() {
    // no necesario

    }

    /**
     * Muestra el animal seleccionado en la ventana de ganado
     * 
     */
    public void verAnimal() {

        // Cleared only when the detail's origin is not 2, and that sends the user to the "does not
        // exist" message.
        boolean bEncontrado = true;

        if (re == null) {
            return;
        }
        
        // The selected row is mapped to a detail code through a ContenidoLIST built from the block
        // currently in the reader, which matches the list because both come from that same block.
        String detalle = re.generaContenidoLIST().getCodigo(lCrotales.
            getSelectedIndex());

        // With no usable code (nothing selected or an empty entry) nothing is looked up, and the
        // method goes straight to re-enabling the button.
        if ((detalle != null) && (!detalle.equals(""))) {

            // Ver is disabled during the lookup so it cannot be triggered again meanwhile; every
            // path re-enables it before returning.
            bVerDetalle.setEnabled(false);

            // Recupero el detalle del ID sitación seleccionado
            try {
                // Built from the header's REGA and ACTUACION plus the selected code; a
                // SicaBDException puts its error text in the status line and ends the method
                // early.
                sica.bd.IdSitDetPKBD detalleIDSituPK = new sica.bd.IdSitDetPKBD(
                    getCabeceraIDSitu().getREGA(),
                    getCabeceraIDSitu().getACTUACION(), detalle);
                // El ganado tiene que ser de origen 2
                if (detalleIDSituPK.getOrigen() != 2) {
                    bEncontrado = false;
                }
            } catch (SicaBDException e1) {
                setEstado(e1.getError());
                bVerDetalle.setEnabled(true);
                return;
            }
            
            if (bEncontrado) {
                setEstado("Buscando animal .......");
                System.out.println("Buscando animal .......");
                // Creo un nuevo panel de ganado con los parametros del animal a
                // mostrar
                JPIDSituDe pIDSituDe = new JPIDSituDe(this, null, null, detalle,
                    true);
                // The new window is given this panel's window and shows a JPIDSituDe whose parent
                // is this panel.
                JVIDSituDe vIDSituDe = new JVIDSituDe(pIDSituDe, this.
                    getVentana());

                vIDSituDe.setEncabezado(
                    "Alta / Modificación del ganado (1)");
                vIDSituDe.setAplicacion(Util.aplicacionIDSITU());
                vIDSituDe.setDefaultSize();
                vIDSituDe.setVisible(true);
                // Hago invisible la ventana padre
                this.getVentana().setVisible(false);
                setEstado("");
            } else {
                // Reached when the detail was read but its origin is not 2.
                setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
            }
        }
        
        // Normal exit for both the empty-code path and the lookup path; the error path re-enables
        // the button itself before returning.
        bVerDetalle.setEnabled(true);
    }

    public void dobleClick(Component co) {

        verAnimal();

    }

    /**
     * Fixed answers to PPadreIDSITDET: no reidentification crotal, and empty marks except for
     * marcaSINBOLO.
     */
    public String crotalReidentificacion() {

        return "";
    }

    /**
     * The only mark with a value: always "N".
     */
    public String marcaSINBOLO() {

        return "N";

    }

    public String marcaDUPBOLO() {

        return "";

    }

    public String marcaDUPCROTALELEC() {

        return "";

    }

    public String marcaDUPCROTAL() {

        return "";

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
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
        cTotal.setHorizontalAlignment(JCampoTexto.RIGHT);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        add(cTotal, gridBagConstraints1);

        eActuacion.setText(
            "Actuación                                                  ");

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
        // Double-clicks reach dobleClick, which runs the same verAnimal as the Ver button.
        lCrotales.addListener(this);
        lCrotales.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                lCrotalesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(lCrotales);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // This vertical weight is the only one in the layout, so the list gets all extra height.
        gridBagConstraints1.weighty = 0.6;
        add(jScrollPane1, gridBagConstraints1);

        // One row of three cells with a 5-pixel gap, which gives the three buttons equal widths.
        botonera.setLayout(new GridLayout(1, 3, 5, 0));

        botonera.setOpaque(false);
        bAnterior.setBackground(new Color(255, 204, 51));
        bAnterior.setText("Blq. anterior");
        bAnterior.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bAnteriorActionPerformed(evt);
            }
        });

        botonera.add(bAnterior);

        bVerDetalle.setBackground(new Color(255, 204, 51));
        bVerDetalle.setText("Ver");
        bVerDetalle.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bVerDetalleActionPerformed(evt);
            }
        });

        botonera.add(bVerDetalle);

        bSiguiente.setBackground(new Color(255, 204, 51));
        bSiguiente.setText("Blq. siguiente");
        bSiguiente.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                bSiguienteActionPerformed(evt);
            }
        });

        botonera.add(bSiguiente);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        add(botonera, gridBagConstraints1);

    }//GEN-END:initComponents

    private void lCrotalesValueChanged(ListSelectionEvent evt) {
        // Clears any earlier status message, such as the not-found text, as soon as another crotal
        // is selected.
        setEstado("");
    }

    private void bVerDetalleActionPerformed(ActionEvent evt) {

        verAnimal();
    }

    /**
     * Moves the reader forward one block; when it returns false or throws, the label and the list
     * keep showing the previous block.
     */
    private void bSiguienteActionPerformed(ActionEvent evt) {

        boolean exito = false;

        try {
            exito = re.cargaBloqueSiguiente();
        } catch (Exception ex) {} 
        if (exito) {
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    /**
     * Mirror of the next-block handler, moving back one block with the same keep-on-failure
     * behaviour.
     */
    private void bAnteriorActionPerformed(ActionEvent evt) {

        boolean exito = false;

        try {
            exito = re.cargaBloqueAnterior();
        } catch (Exception ex) {} 
        if (exito) {
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    // End of variables declaration//GEN-END:variables
}
