/*
 * Lists the vaccination actuaciones of one REGA so that one can be opened or deleted, inside a
 * JVVacunaActu window. The constructor takes the validator, REGA and holder name from the calling
 * panel and builds a reader for that REGA. cargarActuaciones must run before
 * actuacionSeleccionada, because the list content that maps a row index to a code is only created
 * there. Changing the selection clears the window's delete-confirmation flag and hides the warning
 * labels; a double click asks the window to open the selected actuación.
 */
package sica.panel;

import java.awt.Component;

import sica.Validadores;
import sica.bd.ActuacionVACUNReader;
import sica.bd.ContenidoLIST;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVVacunaActu;

public class JPVacunaActu extends JPanelSICA implements ListenerDobleClick {

    private Validadores valiBD;
    private ActuacionVACUNReader rd;
    /**
     * Filled by cargarActuaciones; it keeps the codes that match the displayed rows, so the list
     * index can be turned back into a code.
     */
    private ContenidoLIST cl = null;
    private String sRega;

    public JPVacunaActu(JPPrincipal panelAnterior) {
        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();
        rd = new ActuacionVACUNReader(sRega);
        initComponents();
        // This runs after initComponents, so it replaces the fixed green background set in the
        // generated code.
        this.setBackground(Util.tipoVACUNA());
        cREGA.setText(panelAnterior.getREGA());
        cTitular.setText(panelAnterior.getNombreTitular());
        // The warning labels start hidden: their text is painted in the background colour rather
        // than removed from the layout.
        ocultarBorrar();
    }

    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * Each call asks the reader again and replaces both the list model and the stored code
     * mapping.
     */
    public void cargarActuaciones() {
        cl = rd.obtenerActuaciones();
        cl.cargaLIST(cActuaciones);
    }

    public String actuacionSeleccionada() {
        // Translates the selected row index into its stored code; it depends on cl set by
        // cargarActuaciones, and it is null before that.
        return cl.getCodigo(cActuaciones.getSelectedIndex());
    }

    public String textoActuacionSeleccionada() {
       return (String) cActuaciones.getSelectedValue();
    }

    /**
     * The reader computes the next actuación code; this panel does not create the actuación
     * itself.
     */
    public String nuevaActuacion() {
        return rd.getProximaActuacion();
    }

    /**
     * @return the sRega
     */
    public String getREGA() {
        return sRega;
    }
    
    /**
     * Shows the three delete-warning lines by switching them to the confirmation colour; their
     * space in the layout is always kept.
     */
    public void mostrarBorrar(){
        eSeguro1.setForeground(Util.getColorConfirmar());
        eSeguro2.setForeground(Util.getColorConfirmar());
        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }
    
    /**
     * Hides the warnings by making the text match the VACUNA background colour, which keeps the
     * layout from moving.
     */
    public void ocultarBorrar(){
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoVACUNA()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoVACUNA()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoVACUNA()));
    }

// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {//GEN-BEGIN:initComponents
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        cTitular = new sica.gui.JCampoTexto();
        jScrollPane1 = new javax.swing.JScrollPane();
        cActuaciones = new sica.gui.JCuadrolista();
        eSeguro1 = new javax.swing.JLabel();
        eSeguro2 = new javax.swing.JLabel();
        ePulseDeNuevo = new javax.swing.JLabel();
        eActuaciones = new sica.gui.JEtiqueta();

        setLayout(new java.awt.GridBagLayout());

        setBackground(new java.awt.Color(204, 255, 204));
        eREGA.setText("REGA");
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 1, 4);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        cREGA.setMinimumSize(new java.awt.Dimension(417, 42));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 1, 0);
        add(cREGA, gridBagConstraints1);

        cTitular.setColumns(30);
        cTitular.setEditable(false);
        cTitular.setFont(new java.awt.Font("Tahoma", 1, 30));
        cTitular.setMinimumSize(new java.awt.Dimension(881, 42));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 2, 0);
        add(cTitular, gridBagConstraints1);

        cActuaciones.setBorder(new javax.swing.border.EtchedBorder());
        cActuaciones.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        cActuaciones.setFont(new java.awt.Font("Courier New", 1, 26));
        cActuaciones.setMinimumSize(new java.awt.Dimension(500, 200));
        // Registers this panel for double clicks, which are sent to dobleClick.
        cActuaciones.addListener(this);
        cActuaciones.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                cActuacionesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(cActuaciones);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints1);

        // The second setFont call replaces the Tahoma font, so the labels end up with the
        // confirmation font from Util.
        eSeguro1.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro1.setText("SI ESTÁ SEGURO DE QUERER");
        eSeguro1.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro1, gridBagConstraints1);

        eSeguro2.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro2.setText(" BORRAR LA ACTUACIÓN");
        eSeguro2.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro2, gridBagConstraints1);

        ePulseDeNuevo.setFont(new java.awt.Font("Tahoma", 0, 18));
        ePulseDeNuevo.setText("PULSE DE NUEVO OPCIÓN DE MENÚ");
        ePulseDeNuevo.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        add(ePulseDeNuevo, gridBagConstraints1);

        eActuaciones.setText("Actuaciones asociadas");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 2, 0);
        add(eActuaciones, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Any change of selection cancels a pending delete: the window's flag is reset and the warning
     * is hidden, so the next delete has to be confirmed again. The cast fails unless the panel's
     * window is a JVVacunaActu.
     */
    private void cActuacionesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_cActuacionesValueChanged
        JVVacunaActu ventanaAuxiliar = (JVVacunaActu) this.getVentana();
        ventanaAuxiliar.setBorrarSeguro(false);
        ocultarBorrar();
    }//GEN-LAST:event_cActuacionesValueChanged

    /**
     * The top-level ancestor is cast to JVVacunaActu, and that window opens whatever is currently
     * selected.
     */
    public void dobleClick(Component co) {
        JVVacunaActu ve = (JVVacunaActu) this.getTopLevelAncestor();
        ve.abrirActuacionSel();
    }
// Variables declaration - do not modify//GEN-BEGIN:variables
    private sica.gui.JCuadrolista cActuaciones;
    private sica.gui.JCampoTexto cREGA;
    private sica.gui.JCampoTexto cTitular;
    private sica.gui.JEtiqueta eActuaciones;
    private javax.swing.JLabel ePulseDeNuevo;
    private sica.gui.JEtiqueta eREGA;
    private javax.swing.JLabel eSeguro1;
    private javax.swing.JLabel eSeguro2;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
