/*
 * Shows the REGA code and holder name taken from the parent JPPrincipal, plus a single-selection
 * list of associated actuaciones read by ActuacionIDSITReader for that REGA. cargarActuaciones
 * fills the list and keeps the ContenidoLIST, so actuacionSeleccionada can map the selected row
 * back to a code; it must therefore run before any code is asked for. Delete confirmation uses
 * three labels that stay laid out all the time and are shown or hidden only by changing their text
 * colour. Changing the selection resets the hosting JVIDSituActu's delete-confirmation flag, and a
 * double-click asks that window to open the selected actuación.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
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
import sica.bd.ActuacionIDSITReader;
import sica.bd.ContenidoLIST;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVIDSituActu;

/**
 * Panel de Actuaciones Asociadas de Altas y bajas masivas
 */
public class JPIDSituActu extends JPanelSICA implements ListenerDobleClick {

    /**
     * Copied from the parent in the constructor and handed out unchanged by getValiBD.
     */
    private Validadores valiBD;
    /**
     * Created once for the parent's REGA; it supplies both the list contents and the next
     * actuación value.
     */
    private ActuacionIDSITReader rd;
    /**
     * Stays null until cargarActuaciones runs, and actuacionSeleccionada dereferences it.
     */
    private ContenidoLIST cl = null;
    private String sRega;
    /**
     * Nothing in this class assigns it, so getNombreTitular returns the empty string, while the
     * holder shown on screen comes straight from the parent.
     */
    private String nombreTitular = "";

    public JPIDSituActu(JPPrincipal panelAnterior) {

        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();
        rd = new ActuacionIDSITReader(sRega);
        initComponents();
        // Runs after initComponents so that this background replaces the fixed green colour set
        // inside it.
        setBackground(Util.tipoIDSITU());
        cREGA.setText(panelAnterior.getREGA());
        cTitular.setText(panelAnterior.getNombreTitular());
        // The confirmation labels start hidden, so no delete prompt shows until mostrarBorrar is
        // called.
        ocultarBorrar();
    }

    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * Each call reads the actuaciones again and replaces cl, so the list and the stored codes
     * always come from the same load.
     */
    public void cargarActuaciones() {

        cl = rd.obtenerActuaciones();
        cl.cargaLIST(cActuaciones);

    }

    public String actuacionSeleccionada() {

        // The selected row index is looked up in the last loaded ContenidoLIST, which relies on
        // the list rows keeping the order cargaLIST gave them.
        return cl.getCodigo(cActuaciones.getSelectedIndex());

    }

    public String textoActuacionSeleccionada() {

        return (String) cActuaciones.getSelectedValue();
    }

    public String nuevaActuacion() {

        // Delegates to the reader, which works out the next actuación value for this REGA.
        return rd.getProximaActuacion();

    }

    public String getREGA() {

        return sRega;
    }

    /**
     * Muestra los mensajes de borrado
     */
    public void mostrarBorrar() {

        // The labels are already in the layout, so changing their colour to the confirmation
        // colour makes them appear without moving other components.
        eSeguro1.setForeground(Util.getColorConfirmar());
        eSeguro2.setForeground(Util.getColorConfirmar());
        ePulseDeNuevo.setForeground(Util.getColorConfirmar());

    }

    /**
     * Oculta los mensajes de borrado
     */
    public void ocultarBorrar() {

        // Hides the labels by painting their text in the IDSITU background colour, so their space
        // stays reserved and mostrarBorrar only has to change the colour back.
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoIDSITU()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoIDSITU()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoIDSITU()));
    }

    public String getNombreTitular() {
        return nombreTitular;
    }

    /**
     * Grid layout: the REGA caption and field in row 0, the holder field in row 1 column 1, the
     * list caption in row 2, the list across both columns in row 3 and the three confirmation
     * labels in rows 5 to 7.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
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

        // Replaced by the constructor's setBackground call right after this method returns.
        setBackground(new Color(204, 255, 204));
        eREGA.setText("REGA");
        GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 1, 4);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        cREGA.setMinimumSize(new java.awt.Dimension(417, 42));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 1, 0);
        add(cREGA, gridBagConstraints1);

        cTitular.setColumns(30);
        cTitular.setEditable(false);
        cTitular.setFont(new java.awt.Font("Tahoma", 1, 30));
        cTitular.setMinimumSize(new java.awt.Dimension(881, 42));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 2, 0);
        add(cTitular, gridBagConstraints1);

        jScrollPane1.setOpaque(false);
        cActuaciones.setBorder(new EtchedBorder());
        cActuaciones.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cActuaciones.setFont(new java.awt.Font("Courier New", 1, 26));
        cActuaciones.setMinimumSize(new java.awt.Dimension(500, 200));
        // Registers this panel for double-clicks, which call dobleClick, and then for selection
        // changes.
        cActuaciones.addListener(this);
        cActuaciones.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                cActuacionesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(cActuaciones);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints1);

        eSeguro1.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro1.setText("SI ESTÁ SEGURO DE QUERER");
        // The confirmation font from Util replaces the Tahoma font set two lines above; the same
        // holds for the other two labels.
        eSeguro1.setFont(Util.getFuenteConfirmar());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro1, gridBagConstraints1);

        eSeguro2.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro2.setText(" BORRAR LA ACTUACIÓN");
        eSeguro2.setFont(Util.getFuenteConfirmar());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro2, gridBagConstraints1);

        ePulseDeNuevo.setFont(new java.awt.Font("Tahoma", 0, 18));
        ePulseDeNuevo.setText("PULSE DE NUEVO OPCIÓN DE MENÚ");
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

    }//GEN-END:initComponents

    private void cActuacionesValueChanged(ListSelectionEvent evt) {

        // The cast assumes the panel is hosted in a JVIDSituActu; any other window would throw
        // ClassCastException here.
        JVIDSituActu ventanaAuxiliar = (JVIDSituActu) this.getVentana();
        // Cambio el estado del borrado si selecciono una actuacion distinta.
        ventanaAuxiliar.setBorrarSeguro(false);
        // Hiding the labels together with clearing the window's flag keeps the screen in step with
        // it, so deleting the newly selected actuación asks for confirmation again.
        ocultarBorrar();

    }

    public void dobleClick(Component co) {

        // Opening is left to the window, which shares the same JVIDSituActu cast assumption as the
        // selection handler.
        JVIDSituActu ve = (JVIDSituActu) getVentana();
        ve.abrirActuacionSel();

    }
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
