/*
 * Lists the sanitary actuations of one holding (REGA) inside a JVIDSanitarioActu window and shows
 * the confirmation messages that window drives. The constructor takes the REGA, holder name,
 * validator and clasiZootec value from the main panel and creates an ActuacionIDSANReader, but the
 * list is filled only when cargarActuaciones is called, and that must happen before
 * actuacionSeleccionada. Messages are shown by painting their labels in the confirm color and
 * hidden by painting them in the sanitary background color. Any new selection resets the window's
 * delete state and hides every message, and a double click asks the window to open the selected
 * actuation.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.ActuacionIDSANReader;
import sica.bd.ContenidoLIST;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVIDSanitarioActu;

public class JPIDSanitarioActu extends JPanelSICA implements
        ListenerDobleClick
{
    private Validadores valiBD;
    private ActuacionIDSANReader rd;
    /**
     * Content of the last cargarActuaciones call; it is null until then and maps list rows back to
     * actuation codes.
     */
    private ContenidoLIST cl = null;
    private String sRega;
    /**
     * Copied from the main panel in the constructor and only handed back through getClasiZootec.
     */
    private String clasiZootec = "";

    public JPIDSanitarioActu(JPPrincipal panelAnterior)
    {
        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();
        // Only creates the reader; nothing is read until cargarActuaciones.
        rd = new ActuacionIDSANReader(sRega, valiBD);

        initComponents();

        // Overrides the fixed green that initComponents sets, so the panel takes the sanitary
        // type's color.
        setBackground(Util.tipoIDSANITARIO());
        // All messages start hidden; eMayorQueCenso is recolored separately because neither hide
        // call touches it.
        ocultarBorrar();
        ocultarSINREFERENCIAS();
        eMayorQueCenso.setForeground(Util.getColorFondo(Util
                .tipoIDSANITARIO()));
        cREGA.setText(panelAnterior.getREGA());
        cTitular.setText(panelAnterior.getNombreTitular());

        clasiZootec = panelAnterior.getClasiZootec();
    }

    /**
     * Places the REGA label and field first, the holder field at column 1 row 1, the list caption
     * on row 2, the actuation list on row 3 and the five message labels on rows 4 to 8. Each of
     * the lower rows spans both columns, so the messages sit centered under the list.
     */
    private void initComponents()
    {// GEN-BEGIN:initComponents
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        cTitular = new JCampoTexto();
        jScrollPane1 = new JScrollPane();
        cActuaciones = new JCuadrolista();
        eMayorQueCenso = new JLabel();
        eSeguro1 = new JLabel();
        eSeguro2 = new JLabel();
        ePulseDeNuevo = new JLabel();
        eRefeLaboratorio = new JLabel();
        eActuaciones = new JEtiqueta();

        setLayout(new GridBagLayout());

        setBackground(new Color(204, 255, 204));
        eREGA.setText("REGA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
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
        cActuaciones.setSelectionMode(0);
        cActuaciones.setFont(new java.awt.Font("Courier New", 1, 26)); // NOI18N
        cActuaciones.setMinimumSize(new java.awt.Dimension(500, 200));
        // Registers this panel for double clicks, which are handled in dobleClick.
        cActuaciones.addListener(this);
        cActuaciones.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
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

        // Because hiding recolors these labels, each keeps its row. Only eSeguro1 and
        // eMayorQueCenso ever change visibility, and their rows collapse when hidden.
        eMayorQueCenso.setText("MÁS ANIMALES QUE CENSO DADO");
        eMayorQueCenso.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        add(eMayorQueCenso, gridBagConstraints1);

        eSeguro1.setText("SI ESTÁ SEGURO DE QUERER");
        eSeguro1.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro1, gridBagConstraints1);

        eSeguro2.setText(" BORRAR LA ACTUACIÓN");
        eSeguro2.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro2, gridBagConstraints1);

        ePulseDeNuevo.setText("PULSE DE NUEVO OPCIÓN DE MENÚ");
        ePulseDeNuevo.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        add(ePulseDeNuevo, gridBagConstraints1);

        eRefeLaboratorio.setText("SIN REF. LABORATORIO ASOCIADAS");
        eRefeLaboratorio.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        add(eRefeLaboratorio, gridBagConstraints1);

        eActuaciones.setText("Actuaciones asociadas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 2, 0);
        add(eActuaciones, gridBagConstraints1);

    }// GEN-END:initComponents

    /**
     * Clears the window's sure-to-delete flag, resets its press-again state, clears the status
     * line and hides every message. Both casts need the panel to sit in a JVIDSanitarioActu
     * window, or they throw ClassCastException.
     */
    private void cActuacionesValueChanged(ListSelectionEvent evt)
    {// GEN-FIRST:event_cActuacionesValueChanged

        ((JVIDSanitarioActu) getVentana()).setBorrarSeguro(false);
        ((JVIDSanitarioActu) getVentana()).inicializarVolverAPulsar();
        setEstado("");
        ocultarBorrar();
        ocultarMAYORQUECENSO();
        ocultarSINREFERENCIAS();
    }// GEN-LAST:event_cActuacionesValueChanged

    public void cargarActuaciones()
    {
        // Replaces cl with a fresh read, so codes and list rows stay in step after each reload.
        cl = rd.obtenerActuaciones();
        cl.cargaLIST(cActuaciones);
    }

    /**
     * Maps the selected row to its code through the content of the last load; calling it before
     * cargarActuaciones fails because cl is still null.
     */
    public String actuacionSeleccionada()
    {
        return cl.getCodigo(cActuaciones.getSelectedIndex());
    }

    /**
     * Only asks the reader for the next actuation; nothing here adds it to the list.
     */
    public String nuevaActuacion()
    {
        return rd.getProximaActuacion();
    }

    /***************************************************************************
     * Saca el texto seleccionado en el panel de actuaciones
     **************************************************************************/
    public String textoActuacionSeleccionada()
    {
        // Returns the displayed row text rather than the code that actuacionSeleccionada gives.
        return (String) cActuaciones.getSelectedValue();

    }

    // -------- Mensaje sin referencias de laboratorio asociadas -------//
    /***************************************************************************
     * Pone en pantalla el mensaje de no tener referencias de laboratorio
     **************************************************************************/
    public void mostrarSINREFERENCIAS()
    {
        // Changes only colors and never visibility, and also colors the press-again line that the
        // other messages share.
        eRefeLaboratorio.setForeground(Util.getColorConfirmar());

        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }

    /***************************************************************************
     * Quita de en medio el mensaje de no tener referencias de laboratorio
     **************************************************************************/
    public void ocultarSINREFERENCIAS()
    {
        // ePulseDeNuevo is shared with the other two messages, so hiding this one also hides the
        // press-again line they use.
        eRefeLaboratorio.setForeground(Util.getColorFondo(Util
                .tipoIDSANITARIO()));

        ePulseDeNuevo.setForeground(Util.getColorFondo(Util
                .tipoIDSANITARIO()));
    }

    // -------- Mensaje de tener mas animales que el censo -------//
    /***************************************************************************
     * Pone en pantalla el mensaje de tener mas animales que el censo
     **************************************************************************/
    public void mostrarMAYORQUECENSO()
    {
        // Visibility is set again because mostrarBorrar hides this label.
        eMayorQueCenso.setVisible(true);
        eMayorQueCenso.setForeground(Util.getColorConfirmar());

        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }

    /***************************************************************************
     * Quita de en medio el mensaje de tener mas animales que el censo
     **************************************************************************/
    public void ocultarMAYORQUECENSO()
    {
        // Also hides eSeguro1 and leaves eMayorQueCenso visible but in the background color, which
        // undoes the visibility swap made by mostrarBorrar. After any selection change, eSeguro1
        // stays invisible until mostrarBorrar runs again.
        eSeguro1.setVisible(false);
        eMayorQueCenso.setVisible(true);
        eMayorQueCenso.setForeground(Util.getColorFondo(Util
                .tipoIDSANITARIO()));

        ePulseDeNuevo.setForeground(Util.getColorFondo(Util
                .tipoIDSANITARIO()));
    }

    public String getREGA()
    {
        return sRega;
    }

    /**
     * Devuelve la instancia de acceso a la BD
     */
    public Validadores getValiBD()
    {
        return valiBD;
    }

    // -------- Mensaje de si estoy seguro de querer borrar -------//
    /***************************************************************************
     * Pone en pantalla el mensaje de seguridad de borrado
     **************************************************************************/
    public void mostrarBorrar()
    {
        // Hides eMayorQueCenso, so its row collapses while the delete question shows.
        eSeguro1.setVisible(true);
        eMayorQueCenso.setVisible(false);
        eSeguro1.setForeground(Util.getColorConfirmar());
        eSeguro2.setForeground(Util.getColorConfirmar());
        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }

    /***************************************************************************
     * Quita de en medio el mensaje de seguridad de borrado
     **************************************************************************/
    public void ocultarBorrar()
    {
        // Leaves eSeguro1's visibility as it is; only the colors change.
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoIDSANITARIO()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoIDSANITARIO()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util
                .tipoIDSANITARIO()));
    }

    public String getClasiZootec()
    {
        return clasiZootec;
    }

    // ////////////////////////////////////////////////////////////////////////
    //
    // INTERFACE ListenerDobleClick
    //
    // ////////////////////////////////////////////////////////////////////////
    /***************************************************************************
     * Si hago doble click sobre la ristra de actuaciones abro la actuacion
     * seleccionada
     **************************************************************************/
    public void dobleClick(Component co)
    {
        // Goes through the top-level ancestor, which must be a JVIDSanitarioActu or the cast
        // fails.
        JVIDSanitarioActu ve = (JVIDSanitarioActu) this.getTopLevelAncestor();
        ve.abrirActuacionSel();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCampoTexto cREGA;
    private JCampoTexto cTitular;
    private JCuadrolista cActuaciones;
    private JEtiqueta eREGA;
    private JEtiqueta eActuaciones;
    /**
     * The plain JLabels below are the message lines, hidden by recoloring rather than by removal.
     */
    private JLabel eMayorQueCenso;
    private JLabel eSeguro1;
    private JLabel eSeguro2;
    private JLabel ePulseDeNuevo;
    private JLabel eRefeLaboratorio;
    private JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

}
