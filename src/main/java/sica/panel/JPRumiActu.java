/*
 * Swing panel that shows the farm code and holder taken from the previous JPPrincipal panel and
 * lists the actuaciones linked to that code. The constructor copies the validators and code from
 * that panel and builds a reader bound to the code; cargarActuaciones must run before
 * actuacionSeleccionada, because the list-position-to-code mapping stays null until then. Three
 * labels form a delete prompt that is shown or hidden by recolouring them. Any change of selection
 * clears the window's pending-delete flag and hides the prompt, and a double click asks the window
 * to open the selected actuación.
 */
package sica.panel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.ActuacionRUMIReader;
import sica.bd.ContenidoLIST;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVRumiActu;

public class JPRumiActu extends JPanelSICA implements ListenerDobleClick {

    private Validadores valiBD;
    private ActuacionRUMIReader rd;
    /**
     * Filled by cargarActuaciones and read by actuacionSeleccionada, which throws
     * NullPointerException if called before any load.
     */
    private ContenidoLIST cl = null;
    private String sRega;

    public JPRumiActu(JPPrincipal panelAnterior) {
        valiBD = panelAnterior.getValiBD();

        sRega = panelAnterior.getREGA();
        // The reader is built once for this code and sRega is never reassigned, so the reader and
        // getREGA always refer to the same code.
        rd = new ActuacionRUMIReader(sRega);

        // Must come before the setText calls below, since the fields are still null until
        // initComponents creates them.
        initComponents();

        // Replaces the background set inside initComponents, so the panel uses the colour Util
        // picks for this kind of screen.
        setBackground(Util.tipoRUMI());

        cREGA.setText(panelAnterior.getREGA());
        cTitular.setText(panelAnterior.getNombreTitular());
        // The prompt labels keep their text and layout space but start invisible, painted in the
        // background colour.
        ocultarBorrar();
    }

    public Validadores getValiBD() {
        return this.valiBD;
    }

    public void cargarActuaciones() {
        // Each call fetches a fresh result and refills the list, replacing the previous content
        // and mapping.
        cl = rd.obtenerActuaciones();
        cl.cargaLIST(cActuaciones);
    }

    public String actuacionSeleccionada() {
        // Translates the selected row into its code through cl; with no selection the index is -1
        // and is passed to getCodigo unchanged.
        return cl.getCodigo(cActuaciones.getSelectedIndex());
    }

    public String textoActuacionSeleccionada() {
        // Gives the text shown in the row, not the code that actuacionSeleccionada returns.
        return (String) cActuaciones.getSelectedValue();
    }

    public String nuevaActuacion() {
        // Asks the reader for the next code; nothing is added to the list here.
        return rd.getProximaActuacion();

    }

    public String getREGA() {
        return sRega;
    }

    /**
     * Makes the prompt visible by drawing its three labels in the confirmation colour.
     */
    public void mostrarBorrar() {
        eSeguro1.setForeground(Util.getColorConfirmar());
        eSeguro2.setForeground(Util.getColorConfirmar());
        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }

    public void ocultarBorrar() {
        // Hides the prompt by using the same background colour the constructor applied, so the
        // text blends into the panel.
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoRUMI()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoRUMI()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoRUMI()));

    }

    private void initComponents() {//GEN-BEGIN:initComponents
            // <editor-fold defaultstate="collapsed" desc="Generated Code">
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        cTitular = new JCampoTexto();
        jScrollPane1 = new JScrollPane();
        cActuaciones = new JCuadrolista();
        eSeguro1 = new JLabel();
        eSeguro2 = new JLabel();
        ePulseDeNuevo = new JLabel();
        eActuaciones = new JEtiqueta();

        setLayout(new java.awt.GridBagLayout());

        setBackground(new java.awt.Color(204, 255, 204));
        eREGA.setText("REGA");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 2, 0, 4);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        cREGA.setMinimumSize(new Dimension(417, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 1, 0);
        add(cREGA, gridBagConstraints);

        cTitular.setColumns(30);
        cTitular.setEditable(false);
        cTitular.setFont(new java.awt.Font("Tahoma", 1, 30));
        cTitular.setMinimumSize(new Dimension(881, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        add(cTitular, gridBagConstraints);

        cActuaciones.setBorder(new javax.swing.border.EtchedBorder());
        cActuaciones.setSelectionMode(0);
        cActuaciones.setFont(new java.awt.Font("Courier New", 1, 26));
        cActuaciones.setMinimumSize(new Dimension(500, 200));
        // Registers this panel so the list calls dobleClick on a double click.
        cActuaciones.addListener(this);
        // A selection change must cancel any pending delete, otherwise a confirmation given for
        // one row could delete another.
        cActuaciones.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                cActuacionesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(cActuaciones);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints);

        eSeguro1.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro1.setText("SI EST\u00c1 SEGURO DE QUERER");
        // This font replaces the one set on the previous line, so the confirmation font from Util
        // is the one the label keeps.
        eSeguro1.setFont(Util.getFuenteConfirmar());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(eSeguro1, gridBagConstraints);

        eSeguro2.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro2.setText(" BORRAR LA ACTUACI\u00d3N");
        eSeguro2.setFont(Util.getFuenteConfirmar());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        add(eSeguro2, gridBagConstraints);

        ePulseDeNuevo.setFont(new java.awt.Font("Tahoma", 0, 18));
        ePulseDeNuevo.setText("PULSE DE NUEVO OPCI\u00d3N DE MEN\u00da");
        ePulseDeNuevo.setFont(Util.getFuenteConfirmar());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        add(ePulseDeNuevo, gridBagConstraints);

        eActuaciones.setText("Actuaciones asociadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        add(eActuaciones, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void cActuacionesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_cActuacionesValueChanged
        // The cast assumes this panel sits in a JVRumiActu window; in any other window it throws
        // ClassCastException.
        JVRumiActu ventanaAuxiliar = (JVRumiActu) getVentana();
        // Dropping the flag means the next delete menu press asks again instead of deleting.
        ventanaAuxiliar.setBorrarSeguro(false);
        ocultarBorrar();

    }//GEN-LAST:event_cActuacionesValueChanged

    @Override
    public void dobleClick(Component co){
        JVRumiActu ve=(JVRumiActu)getVentana();
        // The window opens whatever row is selected at that moment, because a double click also
        // selects the clicked row.
        ve.abrirActuacionSel();
    }

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JCuadrolista cActuaciones;
    private JCampoTexto cREGA;
    private JCampoTexto cTitular;
    private JEtiqueta eActuaciones;
    private JLabel ePulseDeNuevo;
    private JEtiqueta eREGA;
    private JLabel eSeguro1;
    private JLabel eSeguro2;
    private JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

}
