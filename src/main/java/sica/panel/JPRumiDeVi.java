/*
 * Shows one ruminant vaccination actuation, taken from the parent JPRumi panel, as a
 * block-by-block list of animal entries read through a RumiDetReader. The reader loads the first
 * block in the constructor. The previous and next buttons page through blocks, and each paging
 * step refreshes the "Bloque n de m" label and the list. The vaccinate, unvaccinate and delete
 * buttons each rebuild a RumiDetBD for the selected list code, change and save it, then reload the
 * current block. A double click on the list opens a detail window, but only for family "03".
 */
package sica.panel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import sica.Validadores;
import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.bd.RumiDetReader;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreRUMIDET;
import sica.gui.Util;
import sica.ventana.JVRumiDePQ2;

public class JPRumiDeVi  extends JPanelSICA implements PPadreRUMIDET, ListenerDobleClick {

    /**
     * Pager over the detail records of the parent's header. It stays null if its constructor
     * throws. Every method that calls it directly relies on an exception catch, or on an explicit
     * null check, to survive that case.
     */
    private RumiDetReader re;
    /**
     * Parent panel that supplies the header record, the REGA code, the selected actuation text and
     * the validators. This panel delegates the PPadreRUMIDET header and validator getters to it.
     */
    private JPRumi panelAnterior;
    private Validadores valiBD;

    private JButton bAnterior;
    private JButton bBorrar;
    private JButton bDesVacunar;
    private JButton bDesVacunar2;
    private JButton bSiguiente;
    private JButton bVacunar;
    private JButton bVacunar2;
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
    private JPanel pBotonesGestion;


    /**
     * Loads the first block before building components, but fills the list only afterwards,
     * because lCrotales and eInfoBloques do not exist until initComponents runs. If loading fails,
     * the panel still opens with an empty list.
     */
    public JPRumiDeVi(JPRumi padre){

        boolean exito = false;
        panelAnterior = padre;
        try{
            // Both catch blocks are empty. A failure here only leaves exito false, or leaves re
            // null if the reader constructor itself threw.
            re = new RumiDetReader(panelAnterior.getCabeceraRumi(), null);
            exito = re.cargaBloqueSiguiente();

        }
        catch (SicaBDException sex){}
        catch (Exception ex){}

        // Must come before any setText call below, since every text field and label is created
        // inside initComponents.
        initComponents();    
        this.setBackground(Util.tipoRUMI());
        cREGA.setText(panelAnterior.getREGA());
        cActuacion.setText(panelAnterior.getActuacionSeleccionada());
        // When the parent has no selected actuation, the text is built from header fields joined
        // by " - ", with the veterinarian upper-cased. For example, actuation "A1", dates "D1" and
        // "D2" and veterinarian "vet" give "A1 - D1 - D2 - VET".
        if (cActuacion.getText().equals(""))
        cActuacion.setText(panelAnterior.getCabeceraRumi().getACTUACION()+" - "+
                                   panelAnterior.getCabeceraRumi().getFECHA1()+" - "+
                                       panelAnterior.getCabeceraRumi().getFECHA2()+" - "+
                                           panelAnterior.getCabeceraRumi().getVETERINARIO().toUpperCase());
        cTotal.setText(panelAnterior.getCabeceraRumi().getTOTANI());
        actualizaInfoBloques();
        // Fills the list only when the first block loaded. Otherwise the list stays empty while
        // the label still shows the reader's block counters, or "Error" if re is null.
        if (exito) re.generaContenidoLIST().cargaLIST(lCrotales);
        
    }

    
    /**
     * Shows the reader's position. For example, the third of seven blocks reads "Bloque 3 de 7".
     * The text "Error" is shown only when the reader could not be built.
     */
    private void actualizaInfoBloques(){
        if (re==null) eInfoBloques.setText("Error");
        else eInfoBloques.setText("Bloque "+re.getBloqueActual()+" de "+re.getTotalBloques());
    }


    @Override
    public RumiCabBD getCabeceraRumi(){
        return panelAnterior.getCabeceraRumi();
    }

    @Override
    public Validadores getValiBD(){
        return panelAnterior.getValiBD();
    }


    /**
     * Reloads the block currently shown and, on success, also re-reads the animal total from the
     * header, which may have changed. On failure the screen keeps its old content.
     */
    @Override
    public void recargaDatosDetalle(){
        boolean exito = false;
        try{
            exito = re.recargaBloqueActual();
        }
        catch (Exception ex){}
        if (exito){
            cTotal.setText(panelAnterior.getCabeceraRumi().getTOTANI());
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }


    public void recargaDatosUltimoDetalle(){}

    public void colorInfo(){}

    
    /**
     * Same reload as recargaDatosDetalle, but it leaves cTotal untouched. For that reason bBorrar
     * refreshes the total itself after calling it.
     */
    public void refrescaBloqueActual() {

        boolean exito = false;
        try{
            exito = re.recargaBloqueActual();
        }
        catch (Exception ex){}
        if (exito){
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    
    @Override
    public void recargaDatosUltimoDetalle(String detalle){}

    
    @Override
    public String crotalReidentificacion(){return null;}

    
    /**
     * Opens the animal detail window for the selected list entry. It does nothing when the reader
     * is null, when the code is null or empty, or when the header's family is not "03".
     */
    public void verAnimal(){

        JPRumiDePQ2 pSiguiente;
        JVRumiDePQ2 vSiguiente;
        boolean bEncontrado = true;

        //Leo el animal con el que estoy trabajando en el jlist
        String detalle = (re == null) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle !=null && !detalle.equals("")){
            if (panelAnterior.getCabeceraRumi().getFAMILIA().equals("03")){
                setEstado("Buscando animal .......");
                // The new detail panel receives this panel as its parent and the selected code as
                // the animal to look up.
                pSiguiente = new JPRumiDePQ2(this, "", null, detalle, true);
                vSiguiente = new JVRumiDePQ2(pSiguiente, this.getVentana());
                vSiguiente.setEncabezado("Alta / Modificación del ganado");
                vSiguiente.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
                setEstado("Encontrado animal ......");
                vSiguiente.setDefaultSize();
                vSiguiente.setVisible(true);
                // This window is hidden rather than disposed while the detail window is shown.
                getVentana().setVisible(false);
                setEstado("");
            }
        }
    }


    /**
     * Invoked through the listener registered on lCrotales in initComponents, whatever component
     * is passed.
     */
    @Override
    public void dobleClick(java.awt.Component componente){
        verAnimal();
    }



    /**
     * These PPadreRUMIDET hooks return fixed answers: symbol mark "N", and false for both
     * vaccination flags.
     */
    @Override
    public String marcaSINBOLO(){return "N";}



   @Override
   public boolean primeraVacuna(){return false;}

   
   @Override
   public boolean segundaVacuna(){return false;}



    /**
     * Grid rows used: 0 for the captions, 1 for the fields, 3 for the list caption and block
     * label, 4 for the list, and 6 for the button bar.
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
        pBotonesGestion = new JPanel();
        bAnterior = new JButton();
        bVacunar = new JButton();
        bDesVacunar = new JButton();
        bVacunar2 = new JButton();
        bDesVacunar2 = new JButton();
        bBorrar = new JButton();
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
        cTotal.setHorizontalAlignment(SwingConstants.RIGHT);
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
        lCrotales.setToolTipText("Doble click para acceder a detalle animal (solo peq. rumiantes)");
        lCrotales.setFont(new Font("Courier New", Font.BOLD, 12));
        // Registers this panel as the list's double-click listener, which routes to dobleClick and
        // then verAnimal.
        lCrotales.addListener(this);
        lCrotales.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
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
        // The scroll pane is the only component given vertical weight, so it takes up any extra
        // height of the panel.
        gridBagConstraints1.weighty = 0.6;
        add(jScrollPane1, gridBagConstraints1);

        // One row of seven equal-width cells, matching the seven buttons added below with a
        // 2-pixel horizontal gap.
        pBotonesGestion.setLayout(new GridLayout(1, 7, 2, 0));

        pBotonesGestion.setOpaque(false);
        bAnterior.setBackground(new Color(255, 204, 51));
        bAnterior.setText("Bl. ant.");
        bAnterior.setToolTipText("Ir a bloque anterior");
        bAnterior.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bAnteriorActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bAnterior);

        bVacunar.setBackground(new Color(255, 204, 51));
        bVacunar.setText("SV1");
        bVacunar.setToolTipText("Indica que animal se ha vacunado de primera dosis");
        bVacunar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bVacunarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bVacunar);

        bDesVacunar.setBackground(new Color(255, 204, 51));
        bDesVacunar.setText("NV1");
        bDesVacunar.setToolTipText("Indica que animal no se ha vacunado de primera dosis");
        bDesVacunar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bDesVacunarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bDesVacunar);

        bVacunar2.setBackground(new Color(255, 204, 51));
        bVacunar2.setText("SV2");
        bVacunar2.setToolTipText("Indica que animal se ha vacunado de segunda dosis");
        bVacunar2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bVacunar2ActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bVacunar2);

        bDesVacunar2.setBackground(new Color(255, 204, 51));
        bDesVacunar2.setText("NV2");
        bDesVacunar2.setToolTipText("Indica que animal no se ha vacunado de segunda dosis");
        bDesVacunar2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bDesVacunar2ActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bDesVacunar2);

        bBorrar.setBackground(new Color(255, 204, 51));
        bBorrar.setText("Borrar");
        bBorrar.setToolTipText("ELiminar animal de la actuación");
        bBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBorrarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bBorrar);

        bSiguiente.setBackground(new Color(255, 204, 51));
        bSiguiente.setText("Bl. sig.");
        bSiguiente.setToolTipText("Ir a bloque siguiente");
        bSiguiente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bSiguienteActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bSiguiente);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.insets = new Insets(3, 2, 3, 2);
        add(pBotonesGestion, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Sets the second-dose flag to "N" for the selected animal. The record is rebuilt from the
     * header and the list code, saved, and the current block reloaded so the list reflects the
     * change.
     */
    private void bDesVacunar2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bDesVacunar2ActionPerformed
        RumiDetBD detalleRumi;
        String detalle;
        boolean bEncontrado = true;

        //Leo el animal con el que estoy trabajando en el jlist
        detalle = (re == null) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle !=null && !detalle.equals("")){

            try{
                detalleRumi = new RumiDetBD(this.getCabeceraRumi(), null, detalle, "");
                // The update proceeds only when getOrigen returns 2. Any other value is reported
                // as "ERROR DE SISTEMA" and nothing is saved.
                if (detalleRumi.getOrigen()==2){
                    setEstado("Se está grabando el animal ....");
                    detalleRumi.setVACUNADO2("N");
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    refrescaBloqueActual();
                }
                else setEstado("ERROR DE SISTEMA");
            }
            catch (SicaBDException e1){ setEstado(e1.getError());}
            catch (Exception ex){ex.printStackTrace(); setEstado(ex.getMessage());}
        }
    }//GEN-LAST:event_bDesVacunar2ActionPerformed

    /**
     * Sets the second-dose flag to "S", following the same select, rebuild, save and refresh path
     * as the other handlers.
     */
    private void bVacunar2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bVacunar2ActionPerformed
        RumiDetBD detalleRumi;
        String detalle;
        boolean bEncontrado = true;

        //Leo el animal con el que estoy trabajando en el jlist
        detalle = (re == null) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle !=null && !detalle.equals("")){

            try{
                detalleRumi = new RumiDetBD(this.getCabeceraRumi(), null, detalle, "");
                if (detalleRumi.getOrigen()==2){
                    // Manual marking is refused when all three hold: species "03", an identifier
                    // starting with "ES13", and SINBOLO "N". In that case the status tells the
                    // user the animal must be read with the reader device and nothing is saved.
                    if ((detalleRumi.getESPECIE().equals("03") &&
                         detalleRumi.getIDENTI().startsWith("ES13")) &&
                            detalleRumi.getSINBOLO().equals("N")) setEstado("IMPOSIBLE MODIFICAR MANUALMENTE. Debe ser leido con lector.");
                    else{
                        setEstado("Se está grabando el animal ....");
                        detalleRumi.setVACUNADO2("S");
                        detalleRumi.grabarBD();
                        setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                        refrescaBloqueActual();
                    }
                }
                else setEstado("ERROR DE SISTEMA");
            }
            catch (SicaBDException e1){ setEstado(e1.getError());}
            catch (Exception ex){ex.printStackTrace(); setEstado(ex.getMessage());}
        }
    }//GEN-LAST:event_bVacunar2ActionPerformed

    /**
     * Sets the first-dose flag to "N". Unlike the "S" handlers, it applies no species or
     * identifier restriction.
     */
    private void bDesVacunarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bDesVacunarActionPerformed
        RumiDetBD detalleRumi;
        String detalle;
        boolean bEncontrado = true;

        //Leo el animal con el que estoy trabajando en el jlist
        detalle = (re == null) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle !=null && !detalle.equals("")){

            try{
                detalleRumi = new RumiDetBD(this.getCabeceraRumi(), null, detalle, "");
                if (detalleRumi.getOrigen()==2){
                    setEstado("Se está grabando el animal ....");
                    detalleRumi.setVACUNADO("N");
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    refrescaBloqueActual();
                }
                else setEstado("ERROR DE SISTEMA");
            }
            catch (SicaBDException e1){ setEstado(e1.getError());}
            catch (Exception ex){ex.printStackTrace(); setEstado(ex.getMessage());}
        }
    }//GEN-LAST:event_bDesVacunarActionPerformed

    /**
     * Removes the selected animal from the actuation. borrar() is followed by grabarBD(), so the
     * deletion is persisted through the same save call the flag updates use.
     */
    private void bBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bBorrarActionPerformed
        RumiDetBD detalleRumi;
        String detalle;
        boolean bEncontrado = true;

        //Leo el animal con el que estoy trabajando en el jlist
        detalle = (re == null) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle !=null && !detalle.equals("")){

            try{
                detalleRumi = new RumiDetBD(this.getCabeceraRumi(), null, detalle, "");
                if (detalleRumi.getOrigen()==2){
                    setEstado("Se está grabando el animal ....");
                    detalleRumi.borrar();
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO BORRADO CORRECTAMENTE");
                    refrescaBloqueActual();
                    // Required because refrescaBloqueActual does not refresh cTotal, and the
                    // header total is expected to change after a deletion.
                    cTotal.setText(getCabeceraRumi().getTOTANI());
                }
                else setEstado("ERROR DE SISTEMA");
            }
            catch (SicaBDException e1){ setEstado(e1.getError());}
            catch (Exception ex){ex.printStackTrace(); setEstado(ex.getMessage());}
        }
    }//GEN-LAST:event_bBorrarActionPerformed

  /**
   * Sets the first-dose flag to "S", subject to the same species, identifier and symbol
   * restriction as the second-dose handler.
   */
  private void bVacunarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bVacunarActionPerformed

        RumiDetBD detalleRumi;
        String detalle;
        boolean bEncontrado = true;

        //Leo el animal con el que estoy trabajando en el jlist
        detalle = (re == null) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
        if (detalle !=null && !detalle.equals("")){

           try{
                detalleRumi = new RumiDetBD(this.getCabeceraRumi(), null, detalle, "");
                if (detalleRumi.getOrigen()==2){
                    setEstado("Se está grabando el animal ....");
                    // The status is set to "grabando" before this check. When the check blocks the
                    // update, the refusal message immediately replaces it.
                    if ((detalleRumi.getESPECIE().equals("03") &&
                         detalleRumi.getIDENTI().startsWith("ES13")) &&
                            detalleRumi.getSINBOLO().equals("N")) setEstado("IMPOSIBLE MODIFICAR MANUALMENTE. Debe ser leido con lector.");
                    else{
                        detalleRumi.setVACUNADO("S");
                        detalleRumi.grabarBD();
                        setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                        refrescaBloqueActual();
                    }
                }
                else setEstado("ERROR DE SISTEMA");
            }
            catch (SicaBDException e1){ setEstado(e1.getError());}
            catch (Exception ex){ex.printStackTrace(); setEstado(ex.getMessage());}
        }
    }//GEN-LAST:event_bVacunarActionPerformed

    /**
     * Steps to the previous block. A false result leaves the list and label unchanged, and so does
     * an exception, including the one raised when re is null.
     */
    private void bAnteriorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bAnteriorActionPerformed

        boolean exito = false;
        try{
            exito = re.cargaBloqueAnterior();
        }
        catch (Exception ex){}
        if (exito){
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }//GEN-LAST:event_bAnteriorActionPerformed

    /**
     * Steps to the next block, with the same failure handling as the previous-block button.
     */
    private void bSiguienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bSiguienteActionPerformed

        boolean exito = false;
        try{
            exito = re.cargaBloqueSiguiente();
        }
        catch (Exception ex){}
        if (exito){
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }

    }//GEN-LAST:event_bSiguienteActionPerformed

    /**
     * Clears any status message left by the previous action whenever the list selection changes.
     */
    private void lCrotalesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_lCrotalesValueChanged
        setEstado("");

    }//GEN-LAST:event_lCrotalesValueChanged
    
    
}
