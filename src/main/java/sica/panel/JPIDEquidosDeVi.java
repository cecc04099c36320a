/*
 * Shows the detail records of one equine identification actuation, read in blocks through an
 * IdEquDetReader built from the calling panel's header and validator. The constructor loads the
 * first block and fills the header fields from the calling panel. The previous and next buttons
 * page through the other blocks, refreshing the block label and the list of codes each time.
 * Choosing a code with the Ver button or a double click looks it up through IdEquDetPKBD and, if
 * it is found, opens a JVIDEquidosDe2 window on it and hides this panel's window. Every handler
 * shares the reader field, which stays null if the reader's constructor throws.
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
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.IdEquDetPKBD;
import sica.bd.IdEquDetReader;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreIDEQUDET;
import sica.gui.Util;
import sica.ventana.JVIDEquidosDe2;

/**
 * Acts as parent for the detail window it opens, passing on the calling panel's header and
 * validator, and as the double-click listener of its own list.
 */
public class JPIDEquidosDeVi extends JPanelSICA implements PPadreIDEQUDET, ListenerDobleClick
{
    /**
     * Pages through the detail records. When it is null the block label reads Error, verAnimal
     * returns at once, and the paging and reload handlers fail inside their catch blocks, leaving
     * the screen unchanged.
     */
    private IdEquDetReader re;
    /**
     * Calling panel that supplies the header, validator, REGA and selected actuation text; the
     * getters below delegate to it.
     */
    private JPIDEquidos panelAnterior;
    private Validadores valiBD;

    public JPIDEquidosDeVi(JPIDEquidos panelAnterior)
    {
        // Stays false unless the first block loads, so a failed load leaves the list empty.
        boolean exito = false;
        this.panelAnterior = panelAnterior;
        
        // Any failure building the reader or loading the first block is swallowed, so the panel
        // still opens; the result shows only through re and exito.
        try{
            re = new IdEquDetReader(panelAnterior.getCabeceraIDEquidos(),panelAnterior.getValiBD());
            exito = re.cargaBloqueSiguiente();
        } catch (SicaBDException sex) {
        } catch (Exception ex) {
        }
        
        // The components must exist before the setText calls below, so this runs after the data
        // load but before any field is filled.
        initComponents();
        
        setBackground(Util.tipoIDEQUIDOS());
        
        cREGA.setText(panelAnterior.getREGA());
        cActuacion.setText(panelAnterior.getActuacionSeleccionada());
        // When the calling panel has no actuation text, one is built from the header's actuation,
        // date and vet (in capitals), joined with " - ".
        if (cActuacion.getText().equals(""))
            cActuacion.setText(
                 panelAnterior.getCabeceraIDEquidos().getACTUACION()
                + " - "
                + panelAnterior.getCabeceraIDEquidos().getFECHA()
                + " - "
                + panelAnterior.getCabeceraIDEquidos().getVETERINARIO().toUpperCase());
        
        cTotal.setText(panelAnterior.getCabeceraIDEquidos().getTOTANI());
        
        // Runs even when loading failed, so the label shows Error when re is null and otherwise
        // the current block out of the total.
        actualizaInfoBloques();
        if (exito){
            // The list is filled only after a successful load; verAnimal later uses the same
            // reader content to map a selected row back to its code.
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
           
    }

    /**
     * Writes the block position; with the reader reporting block 2 of 5 the label reads "Bloque 2
     * de 5".
     */
    private void actualizaInfoBloques()
    {
        if (re==null)
            eInfoBloques.setText("Error");
        else eInfoBloques.setText("Bloque " + re.getBloqueActual() + " de " + re.getTotalBloques());
    }

    /**
     * Pass-through getters that let a child panel opened from here reach the calling panel's
     * header and validator.
     */
    public sica.bd.IdEquCabBD getCabeceraIDEquidos()
    {
        return panelAnterior.getCabeceraIDEquidos();
    }

    public Validadores getValiBD()
    {
        return panelAnterior.getValiBD();
    }

    /**
     * Re-reads the block currently shown. Only on success does it refresh the total from the
     * header, the block label and the list; a failure keeps the old display.
     */
    public void recargaDatosDetalle()
    {
        boolean exito = false;
        
        try {
            exito = re.recargaBloqueActual();
        } catch (Exception ex) {}
        
        if (exito){
            cTotal.setText(panelAnterior.getCabeceraIDEquidos().getTOTANI());
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    public void recargaDatosUltimoDetalle()
    {
    }

    public void colorInfo() {
    }
    
    /**
     * Opens the record selected in the list. The selected index is mapped to its code through the
     * reader's list content, and a null or empty code does nothing. The Ver button is disabled
     * while the lookup runs and re-enabled both at the end and on a database error.
     */
    public void verAnimal()
    {
        // Starts true; it is cleared only when the looked-up record's origin is anything other
        // than 2.
        boolean bEncontrado = true;
        
        if (re == null)
            return;
        String detalle = re.generaContenidoLIST().getCodigo(
                    lCrotales.getSelectedIndex());
        
        if (detalle!=null && !detalle.equals("")){
            
            bVerDetalle.setEnabled(false);
            
            try {
                // The key combines the header's REGA and actuation with the selected code. A
                // database error shows its message in the status bar and returns with the button
                // re-enabled.
                IdEquDetPKBD detalleIDEquidoPK =
                        new IdEquDetPKBD (
                            getCabeceraIDEquidos().getREGA(),
                            getCabeceraIDEquidos().getACTUACION(),
                            detalle);
                        
                // Se comprueba el origen del animal
                if (detalleIDEquidoPK.getOrigen()!=2){
                    bEncontrado=false;
                }
                        
            } catch (SicaBDException e1) {
                setEstado(e1.getError());
                bVerDetalle.setEnabled(true);
                return;
            }
            
            // The new window gets this panel as its parent and the selected code, and this panel's
            // window is hidden only after the new one is shown.
            if (bEncontrado){
                setEstado("Buscando animal .......");
                System.out.println("Buscando animal .......");
                JPIDEquidosDe2 pIDEquDe2 = new JPIDEquidosDe2(this, null, null, detalle, true);
                JVIDEquidosDe2 vIDEquDe2 = new JVIDEquidosDe2(pIDEquDe2, getVentana());
                vIDEquDe2.setEncabezado("Alta / Modificación del ganado (1)");
                vIDEquDe2.setAplicacion(Util.aplicacionIDEQU());
                vIDEquDe2.setDefaultSize();
                vIDEquDe2.setVisible(true);
                getVentana().setVisible(false);
                setEstado("");
            }
            else setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
        }
        // Reached in both the found and not-found cases, and also when no code was selected.
        bVerDetalle.setEnabled(true);
    }

    /**
     * A double click on the list does the same as the Ver button.
     */
    public void dobleClick(Component co)
    {
        verAnimal();
    }

    /**
     * Sets the REGA, total and actuation fields on row 1, the list caption and block label on row
     * 3, the scrolling list on row 4 and the three-button bar on row 5, with the list and buttons
     * spanning three columns.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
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
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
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
        // 4 is SwingConstants.RIGHT, so the animal count is right-aligned.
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
        // 0 is single selection, so getSelectedIndex names the one row that verAnimal opens.
        lCrotales.setSelectionMode(0);
        // Registers this panel for double clicks, which are routed to dobleClick.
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
        // The list is the only component with vertical weight, so it takes the extra height when
        // the panel grows.
        gridBagConstraints1.weighty = 0.6;
        add(jScrollPane1, gridBagConstraints1);

        // One row of three equal cells with 5-pixel gaps between the buttons.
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

    /**
     * Any new selection clears the status line, for example a previous not-found message.
     */
    private void lCrotalesValueChanged(ListSelectionEvent evt)
    {//GEN-FIRST:event_lCrotalesValueChanged
        setEstado("");
    }//GEN-LAST:event_lCrotalesValueChanged

    private void bVerDetalleActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_bVerDetalleActionPerformed
        verAnimal();
    }//GEN-LAST:event_bVerDetalleActionPerformed

    /**
     * Moves to the next block. Only a successful load refreshes the label and list, so a false
     * result or an exception leaves the current block on screen.
     */
    private void bSiguienteActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_bSiguienteActionPerformed
        boolean exito = false;
        try {
            exito = re.cargaBloqueSiguiente();
        } catch (Exception ex) {}
        if (exito){
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }//GEN-LAST:event_bSiguienteActionPerformed

    /**
     * Mirrors the next-block handler but steps back; a false result leaves the current block on
     * screen.
     */
    private void bAnteriorActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_bAnteriorActionPerformed
        boolean exito = false;
        try {
            exito = re.cargaBloqueAnterior();
        } catch (Exception ex) {}
        if (exito){
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }//GEN-LAST:event_bAnteriorActionPerformed

   

    private JPanel botonera;
    private JButton bAnterior;
    private JButton bVerDetalle;
    private JButton bSiguiente;
    private JCampoTexto cREGA;
    private JCampoTexto cTotal;
    private JCampoTexto cActuacion;
    private JEtiqueta eREGA;
    private JEtiqueta eTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eDetalle;
    /**
     * Shows the block position written by actualizaInfoBloques.
     */
    private JEtiqueta eInfoBloques;
    private JScrollPane jScrollPane1;
    /**
     * Holds the codes of the current block; its row indices match the reader content that
     * verAnimal looks them up in.
     */
    private JCuadrolista lCrotales;    
}
