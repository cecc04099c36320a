/*
 * Shows the detail rows of the genotyping header chosen in the launching panel, paged in blocks
 * through a GenotDetReader. The constructor builds the reader from the parent's header and
 * validator, loads the first block, builds the widgets, fills the REGA, action and total fields,
 * and only then fills the list. The previous and next buttons move the reader one block and refill
 * the list. The "Ver" button or a double click on the list checks the selected identifier in the
 * database, opens a detail window for it and hides this window. The reader in re is the state that
 * every handler shares, and recargaDatosDetalle refreshes the current block on request.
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
import sica.bd.GenotCabBD;
import sica.bd.GenotDetPKBD;
import sica.bd.GenotDetReader;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreGENOTDET;
import sica.gui.Util;
import sica.ventana.JVGenotipadoDe2;

/**
 * The list registers this panel as its double-click listener in initComponents, and verAnimal
 * passes this panel as the parent of the detail panel it opens.
 */
public class JPGenotipadoDeVi extends JPanelSICA implements PPadreGENOTDET, ListenerDobleClick{
    
    /**
     * Paging reader over the detail rows. It stays null when its construction throws. Block
     * buttons then do nothing, because the resulting exception is caught, and the block label
     * reads "Error".
     */
    private GenotDetReader re;
    
    private JPGenotipado panelAnterior;
    private Validadores valiBD;
    
    private GenotCabBD cabeceraGenotipado;
    
    public JPGenotipadoDeVi(JPGenotipado panelAnterior) {
        
        // Stays false if creating the reader or loading the first block fails. The panel is still
        // built, but the list is left empty.
        boolean exito=false;
        
        //Panel Padre (el panel que lo lanza)
        this.panelAnterior=panelAnterior;
        
        // Both catches discard the error, so a failure shows only through a null re or an empty
        // list.
        try {
            re=new GenotDetReader(panelAnterior.getCabeceraGenotipado(),panelAnterior.getValiBD());
            exito=re.cargaBloqueSiguiente();
        } catch (SicaBDException sex) {
        } catch (Exception ex) {
        }
        
        // Must run before the setText calls below, since it creates the fields they write to.
        initComponents();
        
        setBackground(Util.tipoGENOTIPADO());
        
        cREGA.setText(panelAnterior.getREGA());
        cActuacion.setText(panelAnterior.getActuacionSeleccionada());
        
        // When the parent has no action selected, the field falls back to the header's action and
        // date joined by " - ".
        if(cActuacion.getText().equals(""))
            cActuacion.setText(panelAnterior.getCabeceraGenotipado().getACTUACION()+" - "+panelAnterior.getCabeceraGenotipado().getFECHA());        
                    
        cTotal.setText(panelAnterior.getCabeceraGenotipado().getTOTANI());
        
        // Runs even if loading failed, so the label shows either the block position or "Error".
        actualizaInfoBloques();
        // Fills the list only after a successful first load, so a failed load never touches the
        // list.
        if (exito) re.generaContenidoLIST().cargaLIST(lCrotales);
        
    }
    
    /**
     * Builds the text "Bloque N de M" from the reader's current block and total block count.
     */
    private void actualizaInfoBloques(){
        if (re==null) eInfoBloques.setText("Error");
        else eInfoBloques.setText("Bloque "+re.getBloqueActual()+" de "+re.getTotalBloques());
    }
    
    /**
     * Delegates to the launching panel, so the header is always the parent's current one rather
     * than a copy held here.
     */
    public GenotCabBD getCabeceraGenotipado() {
        return panelAnterior.getCabeceraGenotipado();
    }
    
    public Validadores getValiBD() {
        return panelAnterior.getValiBD();
    }
    
    /**
     * Re-reads the block the reader is already on, without moving. On success it also refreshes
     * the total from the parent's header, since the animal count may have changed. On failure,
     * including a null reader, the display is left as it was.
     */
    public void recargaDatosDetalle() {
        boolean exito=false;
        try{
            exito=re.recargaBloqueActual();
        }
        catch (Exception ex) {
        }
        if (exito) {
            cTotal.setText(panelAnterior.getCabeceraGenotipado().getTOTANI());
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }
    
    public void recargaDatosUltimoDetalle() {
    }
    
    public void colorInfo() {
    }
    
    /**
     * Opens the detail window for the selected list entry, but only when the database lookup
     * reports the expected origin.
     */
    public void verAnimal() {
        boolean bEncontrado=true;
        
        if (re==null) return;
        // Maps the selected list index to the identifier the reader generated for that row.
        String identi=re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        // A null or empty identifier skips the lookup; the button is re-enabled at the end either
        // way.
        if(identi!=null && !identi.equals("")){
            // Disabled while the lookup and window opening run.
            bVerDetalle.setEnabled(false);
            try {
                // Builds the primary key from the header's REGA and action plus the identifier.
                // Only an origin value of 2 counts as found; any other value leads to the "does
                // not exist" message.
                GenotDetPKBD detalleGenotipadoPK =new GenotDetPKBD(getCabeceraGenotipado().getREGA(), getCabeceraGenotipado().getACTUACION(), identi);
                if (detalleGenotipadoPK.getOrigen()!=2) bEncontrado=false;
            } catch (SicaBDException e1) {
                setEstado(e1.getError());
                bVerDetalle.setEnabled(true);
                return;
            }
            if (bEncontrado){
                setEstado("Buscando animal .......");
                System.out.println("Buscando animal .......");
                
                // The detail panel gets this panel as its parent along with the identifier; the
                // two null arguments and true are passed as they stand.
                JPGenotipadoDe2 pGenotipadoDe2=new JPGenotipadoDe2(this,identi,null,null,true);
                JVGenotipadoDe2 vGenotipadoDe2=new JVGenotipadoDe2(pGenotipadoDe2,getVentana());
                vGenotipadoDe2.setEncabezado("Alta / Modificación del ganado (1)");
                vGenotipadoDe2.setAplicacion("GENOTIPADO");
                vGenotipadoDe2.setDefaultSize();
                vGenotipadoDe2.setVisible(true);
                // The current window is hidden only after the new one is visible.
                getVentana().setVisible(false);
            } else {
                setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS"); // No puedo acceder al detalle
            }
        }
        bVerDetalle.setEnabled(true);
    }
    
    /**
     * A double click on the list behaves exactly like pressing "Ver".
     */
    public void dobleClick(Component co){
        verAnimal();
    }
    
    /**
     * Grid layout: labels in row 0, their fields in row 1 (REGA, total, action), the detail
     * caption and block info in row 3, the list in row 4 spanning three columns, and the button
     * bar in row 5.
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
        cTotal.setHorizontalAlignment(JCampoTexto.RIGHT);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 4, 2, 2);
        add(cTotal, gridBagConstraints1);

        // The trailing spaces widen the label and therefore its column.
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
        // With single selection, getSelectedIndex in verAnimal refers to exactly one row.
        lCrotales.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Routes double clicks on the list to dobleClick.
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
        // The list is the only component with a vertical weight, so it alone absorbs extra height
        // when the panel grows.
        gridBagConstraints1.weighty = 0.6;
        add(jScrollPane1, gridBagConstraints1);

        // One row of three equal cells, with 5 pixels between the buttons.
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
         * Any change of selection clears the status message left by a previous lookup.
         */
        private void lCrotalesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_lCrotalesValueChanged
            setEstado("");
        }//GEN-LAST:event_lCrotalesValueChanged
        
        private void bVerDetalleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bVerDetalleActionPerformed
            verAnimal();
        }//GEN-LAST:event_bVerDetalleActionPerformed
        
        /**
         * Moves to the next block. If the reader is null or the move fails, the label and list
         * stay on the current block.
         */
        private void bSiguienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bSiguienteActionPerformed
            boolean exito=false;
            try{
                exito=re.cargaBloqueSiguiente();
            }
            catch (Exception ex) {
            }
            // The label is updated before the list is refilled, so both show the new block.
            if (exito) {
                actualizaInfoBloques();
                re.generaContenidoLIST().cargaLIST(lCrotales);
            }
        }//GEN-LAST:event_bSiguienteActionPerformed
        
        /**
         * Mirror of the next-block handler. A failed move, such as one before the first block,
         * leaves the display unchanged.
         */
        private void bAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bAnteriorActionPerformed
            boolean exito=false;
            try{
                exito=re.cargaBloqueAnterior();
            }
            catch (Exception ex) {
            }
            if (exito) {
                actualizaInfoBloques();
                re.generaContenidoLIST().cargaLIST(lCrotales);
            }
        }//GEN-LAST:event_bAnteriorActionPerformed
        
    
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
