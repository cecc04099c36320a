/*
 * Shows the REGA code and holder name taken from the main panel, lists the actuaciones that an
 * ActuacionIDVACReader finds for that REGA, and carries a three-line delete warning. The list is
 * filled only when cargarActuaciones is called, which also stores the ContenidoLIST that
 * actuacionSeleccionada later uses to turn the selected row index into a code. The hosting window,
 * which must be a JVIDVacunaActu, owns the delete-confirmation flag: any selection change clears
 * that flag and hides the warning, and a double click asks the window to open the selected
 * actuacion.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.ActuacionIDVACReader;
import sica.bd.ContenidoLIST;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVIDVacunaActu;

public class JPIDVacunaActu extends JPanelSICA implements ListenerDobleClick {

    private Validadores valiBD;
    /**
     * Built once in the constructor for the main panel's REGA; it supplies both the list contents
     * and the next actuacion code, so both refer to that same REGA.
     */
    private ActuacionIDVACReader rd;
    /**
     * Stays null until cargarActuaciones runs, so actuacionSeleccionada must only be called after
     * the list has been loaded; its entries line up with the list rows because the list is filled
     * from it.
     */
    private ContenidoLIST cl = null;
    private String sRega;
    private String nombreTitular = "";
    private JCuadrolista cActuaciones;
    private JCampoTexto cREGA;
    private JCampoTexto cTitular;
    private JEtiqueta eActuaciones;
    private JLabel ePulseDeNuevo;
    private JEtiqueta eREGA;
    private JLabel eSeguro1;
    private JLabel eSeguro2;
    private JScrollPane jScrollPane1;

    /**
     * initComponents must run first because the fields set below are created there, and
     * setBackground must follow it because initComponents sets its own fixed green background that
     * would otherwise win.
     */
    public JPIDVacunaActu(JPPrincipal panelAnterior) {
        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();
        rd = new ActuacionIDVACReader(sRega);
        initComponents();
        setBackground(Util.tipoIDVACUNA());
        cREGA.setText(panelAnterior.getREGA());
        nombreTitular = panelAnterior.getNombreTitular();
        cTitular.setText(nombreTitular);
        ocultarBorrar();
    }

    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * Each call asks the reader again and replaces both the stored ContenidoLIST and the list
     * rows, so row indexes and codes stay in step.
     */
    public void cargarActuaciones() {
        cl = rd.obtenerActuaciones();
        cl.cargaLIST(cActuaciones);
    }

    /**
     * Maps the selected row index to its code through the ContenidoLIST of the last load; with no
     * selection the index passed is -1.
     */
    public String actuacionSeleccionada() {
        return cl.getCodigo(cActuaciones.getSelectedIndex());
    }

    public String textoActuacionSeleccionada() {
        return (String) cActuaciones.getSelectedValue();
    }

    /**
     * Delegates to the reader, so the proposed code is the next one for this panel's REGA.
     */
    public String nuevaActuacion() {
        return rd.getProximaActuacion();
    }

    public String getREGA() {
        return sRega;
    }

    /**
     * The warning labels always keep their place in the layout; showing them only switches their
     * text to the confirm colour, so nothing shifts on screen.
     */
    public void mostrarBorrar() {
        eSeguro1.setForeground(Util.getColorConfirmar());
        eSeguro2.setForeground(Util.getColorConfirmar());
        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }

    /**
     * Hides the warning by painting its text in the background colour of the same type colour the
     * constructor applies to the panel.
     */
    public void ocultarBorrar() {
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoIDVACUNA()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoIDVACUNA()));
    }

    public String getNombreTitular() {
        return nombreTitular;
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        cTitular = new JCampoTexto();
        jScrollPane1 = new JScrollPane();
        cActuaciones = new JCuadrolista();
        eSeguro1 = new JLabel();
        eSeguro2 = new JLabel();
        ePulseDeNuevo = new JLabel();
        eActuaciones = new JEtiqueta();

        setLayout(new GridBagLayout());

        setBackground(new Color(204, 255, 204));
        eREGA.setText("REGA");
        GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 1, 4);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setFont(new Font("Tahoma", 1, 30));
        cREGA.setMinimumSize(new Dimension(417, 42));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 1, 0);
        add(cREGA, gridBagConstraints1);

        cTitular.setColumns(30);
        cTitular.setEditable(false);
        cTitular.setFont(new Font("Tahoma", 1, 30));
        cTitular.setMinimumSize(new Dimension(881, 42));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 2, 0);
        add(cTitular, gridBagConstraints1);

        jScrollPane1.setOpaque(false);
        cActuaciones.setBorder(new EtchedBorder());
        cActuaciones.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cActuaciones.setFont(new Font("Courier New", 1, 26));
        cActuaciones.setMinimumSize(new Dimension(500, 200));
        // Registers this panel for double clicks, which dobleClick turns into opening the selected
        // actuacion.
        cActuaciones.addListener(this);
        cActuaciones.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                cActuacionesValueChanged(evt);
            }
        }
        );

        jScrollPane1.setViewportView(cActuaciones);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints1);

        eSeguro1.setFont(new Font("Tahoma", 0, 18));

        eSeguro1.setText("SI EST\u00c1 SEGURO DE QUERER");
        eSeguro1.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro1, gridBagConstraints1);

        eSeguro2.setFont(new Font("Tahoma", 0, 18));

        eSeguro2.setText(" BORRAR LA ACTUACI\u00d3N");
        eSeguro2.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro2, gridBagConstraints1);

        ePulseDeNuevo.setFont(new Font("Tahoma", 0, 18));

        ePulseDeNuevo.setText("PULSE DE NUEVO OPCI\u00d3N DE MEN\u00da");
        ePulseDeNuevo.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        add(ePulseDeNuevo, gridBagConstraints1);

        eActuaciones.setText("Actuaciones asociadas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 2, 0);
        add(eActuaciones, gridBagConstraints1);

    }

//GEN-END:initComponents

    private void cActuacionesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_cActuacionesValueChanged
        // A selection change cancels a pending delete: the window's confirmation flag is reset and
        // the warning hidden, so a confirmation armed for one row never applies to another. The
        // cast fails if the panel sits in any other window type.
        JVIDVacunaActu ventanaAuxiliar = (JVIDVacunaActu) getVentana();
        ventanaAuxiliar.setBorrarSeguro(false);
        ocultarBorrar();
}//GEN-LAST:event_cActuacionesValueChanged

    /**
     * Opening is left to the window; the component argument is not used.
     */
    @Override
    public void dobleClick(Component co) {
        JVIDVacunaActu ve = (JVIDVacunaActu) getVentana();
        ve.abrirActuacionSel();
    }
}
