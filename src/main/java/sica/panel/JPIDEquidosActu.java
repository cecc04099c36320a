/*
 * Lists the equine identification actuations of one REGA holding and its holder, and hands the
 * chosen or next actuation code to the edit panel JPIDEquidos. The constructor copies the
 * validators, REGA and holder name from the main panel, and builds an ActuacionIDEQUReader for
 * that REGA. cargarActuaciones must run before actuacionSeleccionada, because the list contents
 * start out null. The delete confirmation labels are shown or hidden only by changing their
 * colour. A selection change hides them and resets the window's confirmation flag, while a
 * double-click asks the window to open the selected actuation.
 */
package sica.panel;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.ActuacionIDEQUReader;
import sica.bd.ContenidoLIST;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVIDEquidosActu;

public class JPIDEquidosActu extends JPanelSICA implements ListenerDobleClick {
        
    private Validadores valiBD;
    /**
     * Reader bound to the REGA at construction; it supplies the list contents and the next
     * actuation code.
     */
    private ActuacionIDEQUReader rd;
    /**
     * Stays null until cargarActuaciones runs, and actuacionSeleccionada dereferences it.
     */
    private ContenidoLIST cl = null;
    
    private String sRega;
    private String nombreTitular = "";
    
    /** Creates new form JPIDEquidosActu */
    public JPIDEquidosActu(JPPrincipal panelAnterior) {
        valiBD = panelAnterior.getValiBD();
        
        sRega = panelAnterior.getREGA();
        nombreTitular = panelAnterior.getNombreTitular();
        
        rd = new ActuacionIDEQUReader(sRega);

        initComponents();
        
        setBackground(Util.tipoIDEQUIDOS());
          
        cREGA.setText(panelAnterior.getREGA());
        cTitular.setText(panelAnterior.getNombreTitular());
        
        // The confirmation labels start invisible.
        ocultarBorrar();
        
    }
    
    public Validadores getValiBD() {
        return valiBD;
    }
    
    /**
     * Rebuilds the list from the reader on every call and replaces cl; JPIDEquidos calls it after
     * a save.
     */
    public void cargarActuaciones() {
      
        cl = rd.obtenerActuaciones();
        cl.cargaLIST(cActuaciones);
    }
    
    /**
     * Maps the selected row index to its code through the same ContenidoLIST that filled the list.
     */
    public String actuacionSeleccionada() {
      return cl.getCodigo(cActuaciones.getSelectedIndex());
    }
    
    /**
     * Returns the display text of the selected row, which JPIDEquidos keeps for its own use.
     */
    public String textoActuacionSeleccionada() {
      return (String) cActuaciones.getSelectedValue();
    }
    
    public String nuevaActuacion() {
      return rd.getProximaActuacion();
    }
    
    public String getREGA() {
        return sRega;
    }
    
    /**
     * The confirmation colour makes the three warning labels visible.
     */
    public void mostrarBorrar() {
        eSeguro1.setForeground(Util.getColorConfirmar());
        eSeguro2.setForeground(Util.getColorConfirmar());
        ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }
    
    /**
     * Painting the labels in the background colour hides them while they keep their place in the
     * layout.
     */
    public void ocultarBorrar(){
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoIDEQUIDOS()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoIDEQUIDOS()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoIDEQUIDOS()));
    }
    
    public String getNombreTitular() {
        return nombreTitular;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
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
        
        setLayout(new java.awt.GridBagLayout());
        
        setBackground(new java.awt.Color(204, 255, 204));
        eREGA.setText("REGA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 1, 4);
        add(eREGA, gridBagConstraints1);
        
        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        cREGA.setMinimumSize(new java.awt.Dimension(412, 43));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 1, 0);
        add(cREGA, gridBagConstraints1);
        
        cTitular.setColumns(30);
        cTitular.setEditable(false);
        cTitular.setFont(new java.awt.Font("Tahoma", 1, 30));
        cTitular.setMinimumSize(new java.awt.Dimension(876, 43));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 2, 0);
        add(cTitular, gridBagConstraints1);
        
        // The holder field sits at column 1 of row 1; the list spans two columns on row 3 and
        // fills its cell.
        jScrollPane1.setOpaque(false);
        cActuaciones.setBorder(new EtchedBorder());
        // Mode 0 is single selection, so actuacionSeleccionada refers to one row.
        cActuaciones.setSelectionMode(0);
        cActuaciones.setFont(new java.awt.Font("Courier New", 1, 26));
        cActuaciones.setMinimumSize(new java.awt.Dimension(500, 200));
        // Registers this panel so dobleClick is called on a double-click in the list.
        cActuaciones.addListener(this);
        cActuaciones.addListSelectionListener(new ListSelectionListener() {
            @Override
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
        // This font replaces the one set two lines above; the same holds for the other two labels.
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
        // gridx is left RELATIVE, while gridy places the caption on row 2, above the list.
        gridBagConstraints1 = new GridBagConstraints();
        
        gridBagConstraints1.gridy = 2;
        
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 2, 0);
        add(eActuaciones, gridBagConstraints1);
        
    }//GEN-END:initComponents
    
    /**
     * Any change of selection cancels a pending delete, both the window flag and the visible
     * warning, so deletion has to be requested again. The panel must be hosted in a
     * JVIDEquidosActu, or the cast fails.
     */
    private void cActuacionesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_cActuacionesValueChanged
                
        JVIDEquidosActu ventanaAuxiliar = (JVIDEquidosActu) getVentana();
        ventanaAuxiliar.setBorrarSeguro(false);
        
        ocultarBorrar();
    }//GEN-LAST:event_cActuacionesValueChanged
    
    /**
     * Opening is delegated to the hosting window, which must be a JVIDEquidosActu.
     */
    @Override
    public void dobleClick(Component co) {
        
      JVIDEquidosActu ve = (JVIDEquidosActu) getVentana();
    
      ve.abrirActuacionSel();
    }
    
    // Variables declaration//GEN-BEGIN:variables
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
