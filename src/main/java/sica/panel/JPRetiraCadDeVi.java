/*
 * Pages through the detail records of one carcass removal with RetiraCadDetReader, showing each
 * block in a list beside the REGA, actuacion and animal total taken from the JPRetiraCad that
 * created it. The previous and next buttons move the reader one block and reload the list only
 * when the move succeeds, and the block label follows the reader's position. Ver or a double click
 * checks with RetiraCadDetPKBD that the selected code exists, then opens a JVRetiraCadDe2 with
 * this panel as its PPadreRECADDET parent and hides the current window. Header and validators are
 * always read through the previous panel, and recargaDatosDetalle reloads the current block on
 * request.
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
import sica.bd.RetiraCadCabBD;
import sica.bd.RetiraCadDetPKBD;
import sica.bd.RetiraCadDetReader;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreRECADDET;
import sica.gui.Util;
import sica.ventana.JVRetiraCadDe2;

/**
 * JPRetiraCadDeVi muestra las etiquetas y los crotales o referencias de ganado correspondientes al detalle
 * de retiro de cadaveres visualmente en una lista.
 * El JPanel es consciente de que maneja un RetiraCadDetReader en lugar de un objeto de tipo RetiraCadDetBD
 * o RetiraCadDetPKBD.
 */
public class JPRetiraCadDeVi extends JPanelSICA implements PPadreRECADDET,ListenerDobleClick{

  /**
   * Stays null if the reader could not be built in the constructor; actualizaInfoBloques and
   * verAnimal check for that.
   */
  private RetiraCadDetReader re;               // lector de bloqes
  /**
   * getCabeceraRetiraCad and getValiBD read through it on every call, so they follow whatever it
   * currently holds.
   */
  private JPRetiraCad panelAnterior;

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
  /** crea un nuevo formulario JPRetiraCadDeVi.
    * Toma los datos necesarios del panel anterior (REGA, actuacion y TOTANI) y carga el primer bloque.
    * @param panelAnterior panel anterior
    */
   public JPRetiraCadDeVi(JPRetiraCad panelAnterior){
      // Becomes true only if the first block loads; any exception while building the reader or
      // loading leaves it false and the list unfilled.
      boolean exito=false;
      this.panelAnterior=panelAnterior;
      try{
        re=new RetiraCadDetReader(panelAnterior.getCabeceraRetiraCad(),panelAnterior.getValiBD());
        exito=re.cargaBloqueSiguiente();
      }catch(SicaBDException sex){
      }catch(Exception ex){}
      // Components are created only after the reader, and must exist before the fields below are
      // filled.
      initComponents();
      setBackground(Util.tipoRETIRACAD());
      cREGA.setText(panelAnterior.getREGA());
      cActuacion.setText(panelAnterior.getActuacionSeleccionada());

      // When the previous panel has no selected actuacion text, one is assembled from the header;
      // for example ACTUACION 7, FECHA f and VETERINARIO vet1 give 7-f-VET1-...-..., the last two
      // parts being fixed dots.
      if (cActuacion.getText().equals("")){
        cActuacion.setText(panelAnterior.getCabeceraRetiraCad().getACTUACION()+"-"+
                           panelAnterior.getCabeceraRetiraCad().getFECHA()+"-"+
                           panelAnterior.getCabeceraRetiraCad().getVETERINARIO().toUpperCase()+"-"+
                           "..."+"-"+
                           "...");
      }
      cTotal.setText(panelAnterior.getCabeceraRetiraCad().getTOTANI());
      actualizaInfoBloques();
      if (exito){
        // generaContenidoLIST is asked again on each load; verAnimal takes its codes by row index,
        // so it must match the rows shown.
        re.generaContenidoLIST().cargaLIST(lCrotales);
      }
   }

   /**
    * Builds the label from the reader's current and total block numbers, for example Bloque 2 de
    * 5; a null reader gives Error instead.
    */
   private void actualizaInfoBloques(){
     if (re==null){
        eInfoBloques.setText("Error");
     }else{
        eInfoBloques.setText("Bloque "+re.getBloqueActual()+" de "+re.getTotalBloques());
     }
   }

   /*
    * getCabeceraRetiraCad recupera la cabecera de retiro.
    * @return la cabecera de retiro.
    */
    public RetiraCadCabBD getCabeceraRetiraCad(){
       // Read through the previous panel on each call, so this and getValiBD return whatever that
       // panel holds at that moment.
       return panelAnterior.getCabeceraRetiraCad();
    }
   /*
    * getValiBD recupera los validadores del panel anterior.
    * @return los validadores.
    */
    public Validadores getValiBD(){
        return panelAnterior.getValiBD();
    }

   /* recargaDatosDetalle  lee unbloque de registros del objeto RetiraCadDetReader y lo pasa al
    * cuadro lista.
    */
    public void recargaDatosDetalle(){
      boolean exito=false;
      try{
        // Reloads the block the reader is on without moving it. Only on success are the total, the
        // block label and the list refreshed, the total being read again from the header.
        exito=re.recargaBloqueActual();
      }catch(Exception ex){}
      if (exito){
        cTotal.setText(panelAnterior.getCabeceraRetiraCad().getTOTANI());
        actualizaInfoBloques();
        re.generaContenidoLIST().cargaLIST(lCrotales);
      }

    }
   /* igualaNumDetalleBD no hace nada en este panel. */
    public void igualaNumDetalleBD(){
    }

    /* recargaDatosUltimoDetalle no hace nada en este panel. */

     public void recargaDatosUltimoDetalle(String st){
     }


    /* colorInfo no hace nada en este panel. */
    public void colorInfo(){
    }
    /* verAnimal abre la ventana de detalle del animal seleccionado en la lista,
     * si existe en la base de datos.
     */
    public void verAnimal(){
      // Starts as found; only an origin other than 2 from the key lookup marks the animal as
      // missing.
      boolean bEncontrado=true;
      // The code comes from the reader's current block at the selected row; with no reader it is
      // null and nothing is opened, the button just being re-enabled at the end.
      String detalle=(re==null)?null:re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
      if (detalle!=null && !detalle.equals("")){
        // The button is disabled while the lookup and the opening of the detail window run, and it
        // is re-enabled on every path.
        bVerDetalle.setEnabled(false);
        try{
          // Looks the record up by REGA, actuacion and the row code. A SicaBDException puts its
          // error text in the status line and returns early, so the button is re-enabled before
          // that return.
          RetiraCadDetPKBD detalleRetiraCadPK=new RetiraCadDetPKBD(getCabeceraRetiraCad().getREGA(),getCabeceraRetiraCad().getACTUACION(),detalle);
          if ((detalleRetiraCadPK.getOrigen() != 2)){
            bEncontrado=false;
          }
        }catch(SicaBDException e1){
          setEstado(e1.getError());
          bVerDetalle.setEnabled(true);
          return;
        }
        if (bEncontrado){
          setEstado("Buscando animal .......");
          // This panel is passed as the detail panel's parent; the PPadreRECADDET methods here are
          // the ones it can call back.
          JPRetiraCadDe2 pRetiraCadDe2=new JPRetiraCadDe2(this,null,null,detalle,true);
          // The detail window is owned by this panel's window, which is hidden once the detail
          // window is shown.
          JVRetiraCadDe2 vRetiraCadDe2=new JVRetiraCadDe2(pRetiraCadDe2,getVentana());
          vRetiraCadDe2.setEncabezado("Alta / Modificación del ganado (1)");
          vRetiraCadDe2.setAplicacion("GESTIÓN DE CADÁVERES");
          vRetiraCadDe2.setDefaultSize();
          vRetiraCadDe2.setVisible(true);
          getVentana().setVisible(false);
          setEstado("");
        }else{
          setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
        }
      }
      // Reached after a successful open, after the not-found message and when no code was
      // selected.
      bVerDetalle.setEnabled(true);
    }

   /*
    * getREGAmuerte es un metodo del interfaz PPadreRECADDET; en este panel devuelve null.
    */
    public String getREGAmuerte(){
        // Always null from this panel, just as getTatuaje always gives an empty string.
        return null;
    }

   /*
    * getTatuaje es un metodo del interfaz PPadreRECADDET; en este panel devuelve "".
    */
    public String getTatuaje(){
        return "";
    }





    /* ListenerDobleClick: llama a verAnimal cuando se produce un doble click en el cuadro lista */
    public void dobleClick(Component co){
       // A double click does the same as the Ver button.
       verAnimal();
    }



   /**
    * Row 0 holds the three captions, row 1 the REGA, total and actuacion fields, row 3 the
    * Detalles caption and block info, row 4 the list and row 5 the buttons; row 2 has no
    * components and takes no height.
    */
   private void initComponents(){//GEN-BEGIN:initComponents
      GridBagConstraints gridBagConstraints;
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
      gridBagConstraints = new GridBagConstraints();
      // Anchor 17 is GridBagConstraints.WEST; fill 2, used below, is HORIZONTAL.
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 2, 2, 0);
      add(eREGA, gridBagConstraints);
      cREGA.setColumns(14);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 2, 2, 0);
      add(cREGA, gridBagConstraints);
      eTotal.setText("Total animales");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 4, 2, 2);
      add(eTotal, gridBagConstraints);
      cTotal.setColumns(5);
      // Alignment 4 is SwingConstants.RIGHT, so the total is right-aligned.
      cTotal.setHorizontalAlignment(4);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 4, 2, 2);
      add(cTotal, gridBagConstraints);
      eActuacion.setText("Actuación                                                  ");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 4, 2, 0);
      add(eActuacion, gridBagConstraints);
      cActuacion.setColumns(31);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 4, 2, 2);
      add(cActuacion, gridBagConstraints);
      eDetalle.setText("Detalles introducidos");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 2, 2, 0);
      add(eDetalle, gridBagConstraints);
      eInfoBloques.setText("Bloque");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 4, 2, 4);
      add(eInfoBloques, gridBagConstraints);
      lCrotales.setBorder(new EtchedBorder());
      // Mode 0 is single selection, so getSelectedIndex in verAnimal points at one row.
      lCrotales.setSelectionMode(0);
      // Registers this panel so that a double click on a row calls dobleClick.
      lCrotales.addListener(this);
      lCrotales.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent evt) {
            lCrotalesValueChanged(evt);
         }
      });
      jScrollPane1.setViewportView(lCrotales);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 1;
      // Anchor 18 is NORTHWEST and fill 1 is BOTH; being the only nonzero weighty, 0.6 gives the
      // list all extra vertical space when the panel grows.
      gridBagConstraints.anchor = 18;
      gridBagConstraints.weighty = 0.6;
      add(jScrollPane1, gridBagConstraints);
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
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(0, 2, 2, 2);
      add(botonera, gridBagConstraints);
   }//GEN-END:initComponents

   private void lCrotalesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_lCrotalesValueChanged
      // Any selection change clears the status line, including a previous not-found message.
      setEstado("");
   }//GEN-LAST:event_lCrotalesValueChanged

   private void bVerDetalleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bVerDetalleActionPerformed
      verAnimal();
   }//GEN-LAST:event_bVerDetalleActionPerformed

   private void bSiguienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bSiguienteActionPerformed
      boolean exito=false;
      try{
        // Moves the reader forward one block; if it returns false or throws, the block label and
        // list keep showing the current block.
        exito=re.cargaBloqueSiguiente();
      }catch(Exception ex){}
      if (exito){
        actualizaInfoBloques();
        re.generaContenidoLIST().cargaLIST(lCrotales);
      }

   }//GEN-LAST:event_bSiguienteActionPerformed

   private void bAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bAnteriorActionPerformed
      boolean exito=false;
      try{
        // Same as the next button, moving back one block instead.
        exito=re.cargaBloqueAnterior();
      }catch(Exception ex){}
      if (exito){
        actualizaInfoBloques();
        re.generaContenidoLIST().cargaLIST(lCrotales);
      }
   }//GEN-LAST:event_bAnteriorActionPerformed




}
