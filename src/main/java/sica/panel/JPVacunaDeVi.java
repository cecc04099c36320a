package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.SicaBDException;
import sica.bd.VacunCabBD;
import sica.bd.VacunDetBD;
import sica.bd.VacunDetReader;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreVACUNDET;
import sica.gui.Util;
import sica.ventana.JVVacunaDe2;

/**
 * <p>Título: SICA</p>
 * <p>Descripción: Pantalla de consulta de vacunaciones por parte del veterinario</p>
 */
public class JPVacunaDeVi extends JPanelSICA implements PPadreVACUNDET, ListenerDobleClick{
  // Otros objetos
  private JPVacuna panelAnterior;
  /**
   * Reader that pages the header's details in blocks. It stays null only when its construction
   * throws in the constructor.
   */
  private VacunDetReader re;
  private Validadores valiBD;

  /** Constructor de la clase */
  public JPVacunaDeVi(JPVacuna pPadre) {
    // Stays false unless the first block loads, so a failed load leaves the list empty instead of
    // half filled.
    boolean exito = false;
    // Necesitamos forzosamente el cabecera.
    panelAnterior = pPadre;
    try { 
      // The reader is built from the parent's header and validators, so the parent must already
      // hold a vaccination header.
      re = new VacunDetReader(pPadre.getCabeceraVacuna(), pPadre.getValiBD());
      exito = re.cargaBloqueSiguiente();
    } catch( SicaBDException sex ) {
      // Database errors are only printed. The panel still opens, and the block label shows "Error"
      // if the reader could not be created.
      System.out.println(sex.getError());
    } catch( Exception ex ) {
      ex.printStackTrace();
    }
    // Must run before any setText below, because the fields are created here.
    initComponents();
    setBackground(Util.tipoVACUNA());
    cREGA.setText( panelAnterior.getREGA());
    cActuacion.setText( panelAnterior.getActuacionSeleccionada());
    // Fallback when the parent has no selected actuación. It builds "ACTUACION - FECHA -
    // VETERINARIO" from the header, with the vet in upper case.
    if ( cActuacion.getText().equals("") ) {
      cActuacion.setText( panelAnterior.getCabeceraVacuna().getACTUACION()+" - "+panelAnterior.getCabeceraVacuna().getFECHA()+" - "+panelAnterior.getCabeceraVacuna().getVETERINARIO().toUpperCase() );
    }
    // Total is taken from the header, not counted from the loaded block.
    cTotal.setText( panelAnterior.getCabeceraVacuna().getTOTANI());
    actualizaInfoBloques();
    // The list is filled only when the first block loaded. Otherwise it keeps its empty initial
    // state.
    if ( exito ) re.generaContenidoLIST().cargaLIST(lCrotales);
  }

  /** Actualiza la etiqueta que indica la información sobre los bloques*/
  private void actualizaInfoBloques() {
    // A null reader only happens when the constructor's load threw.
    if ( re == null ) eInfoBloques.setText("Error");
    else              eInfoBloques.setText("Bloque "+re.getBloqueActual()+" de "+re.getTotalBloques());
  }

  /** Devuelve el cabecera de vacunación que originó el reader
   * @return el cabecera de vacunación que originó el reader
   */
  public VacunCabBD getCabeceraVacuna() { return panelAnterior.getCabeceraVacuna(); }

  /** Devuelve el objeto que contiene las validaciones mínimas de la BD
   * @return el objeto que contiene las validaciones mínimas de la BD
   */
  public Validadores getValiBD() { return panelAnterior.getValiBD(); }

  /** Recarga el total de animales, la información de bloques y la lista en base a la información de BD */
  public void recargaDatosDetalle() {
    boolean exito = false;
    try {
      // Reloads the same block. An exception counts as failure, and the total, label and list then
      // keep their previous content.
      exito = re.recargaBloqueActual();
    } catch( Exception ex ) {
    }
    if ( exito ) {
      // Re-read from the header because changes made from the child window can alter the stored
      // total.
      cTotal.setText( panelAnterior.getCabeceraVacuna().getTOTANI());
      actualizaInfoBloques();
      re.generaContenidoLIST().cargaLIST(lCrotales);
    }
  }

  /** Recarga el detalle introducido en las etiquetas de última lectura (no se usa en este panel) */
  public void recargaDatosUltimoDetalle() { }

  /** Configura los color informativos de la etiqueta y campo de última entrada (no se usa en este panel) */
  public void colorInfo() { }

  /** Método que permite refrescar el bloque actual */
  public void refrescaBloqueActual() {
    boolean exito = false;
    try {
      // Unlike recargaDatosDetalle, this leaves cTotal alone. Callers that can change the total
      // must refresh it themselves.
      exito = re.recargaBloqueActual();
    } catch( Exception ex ) { }
    if ( exito ) {
      actualizaInfoBloques();
      re.generaContenidoLIST().cargaLIST(lCrotales);
    }
  }

  /** Recarga los datos del último detalle / detalle seleccionado, en este caso no hacen falta
   *  para las vacunaciones.
   * @param codigo código del detalle solicitado
   */
  public void recargaDatosUltimoDetalle(String codigo) { }

  /** Devuelve el crotal con el que se va a reidentificar el actual (en caso de ser reidentificación, sino null) 
   *  En el caso de vacunación nunca se reidentifica. */
  public String crotalReidentificacion() { return null; }

  // Implementación del listener de doble click
  /** Provoca, cuando se detecta un doble click sobre el objeto Cuadrolista, ver al animal actual */
  public void verAnimal() {
    boolean bEncontrado = true;
    // Accedemos al animal seleccionado.
    String detalle = ( re == null ) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
    if ( detalle != null && !detalle.equals("") ) {
      // Comprobamos que es una actuación de pequeños rumiantes.
      if ( panelAnterior.getCabeceraVacuna().getFAMILIA().equals("03") ) {
        // Le pasamos el panel actual como PPADRE (padre referente para cerrar y salvar)
        // le pasamos el código de detalle y un true para indicarle que es una vacunación.
        setEstado("Buscando animal .......");
        // Passing this panel as parent lets the child call back recargaDatosDetalle and the
        // PPadreVACUNDET answers declared below.
        JPVacunaDe2 pSiguiente = new JPVacunaDe2(this, "", null, detalle, true);
        // Construimos la vetana y la configuramos.
        JVVacunaDe2 vSiguiente = new JVVacunaDe2( pSiguiente, getVentana() );
        vSiguiente.setEncabezado("Alta / Modificación del ganado");
        vSiguiente.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
        setEstado("Encontrado animal ......");
        vSiguiente.setDefaultSize();
        vSiguiente.setVisible(true);
        // The new window is shown before this one is hidden, so a window stays visible throughout.
        getVentana().setVisible(false);
        setEstado("");
      }
    }
  }

  /** Implementación del interface ListenerDobleClick, método que permite que un padre que implemente este
   *  interface pueda ser instanciado ejecutando este método para avisarle del doble click dado sobre su
   *  Cuadrolista. */
  public void dobleClick(Component co) { verAnimal(); }

  // Implementación del interface PPadreVACUNDET
  /** Devuelve el sinbolo de entrada que se va procesar en este panel */
  public String marcaSINBOLO() { return "N"; }

  /** Método que nos permite aclarar si en la siguiente carga de datos hay que poner la variable vacunacionPrimera a true */
  public boolean primeraVacuna() { return false; }

  /** Método que nos permite aclarar si en la siguiente carga de datos hay que poner la variable vacunacionSegunda a true */
  public boolean segundaVacuna() { return false; }

  /** This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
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
    // Single selection, because every handler acts on getSelectedIndex alone.
    lCrotales.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    lCrotales.setToolTipText("Doble click para acceder a detalle animal (solo peq. rumiantes)");
    lCrotales.setFont(new Font("Courier New", 1, 12));
    // Routes double clicks to dobleClick, which opens the animal through verAnimal.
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
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
    // This is the only component with a nonzero weighty, so the list receives all extra vertical
    // space.
    gridBagConstraints1.weighty = 0.6;
    add(jScrollPane1, gridBagConstraints1);

    // With rows fixed at 1, GridLayout derives the column count from the components added: five
    // buttons give five equal columns, not seven.
    pBotonesGestion.setLayout(new GridLayout(1, 7, 2, 0));

    pBotonesGestion.setOpaque(false);
    bAnterior.setBackground(new Color(255, 204, 51));
    bAnterior.setText("Bl. ant.");
    bAnterior.setToolTipText("Ir a bloque anterior");
    bAnterior.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bAnteriorActionPerformed(evt);
      }
    });

    pBotonesGestion.add(bAnterior);

    bVacunar.setBackground(new Color(255, 204, 51));
    bVacunar.setText("SV");
    bVacunar.setToolTipText("Indica que animal se ha vacunado");
    bVacunar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bVacunarActionPerformed(evt);
      }
    });

    pBotonesGestion.add(bVacunar);

    bDesVacunar.setBackground(new Color(255, 204, 51));
    bDesVacunar.setText("NV");
    bDesVacunar.setToolTipText("Indica que animal no se ha vacunado");
    bDesVacunar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bDesVacunarActionPerformed(evt);
      }
    });

    pBotonesGestion.add(bDesVacunar);

    bBorrar.setBackground(new Color(255, 204, 51));
    bBorrar.setText("Borrar");
    bBorrar.setToolTipText("ELiminar animal de la actuación");
    bBorrar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bBorrarActionPerformed(evt);
      }
    });

    pBotonesGestion.add(bBorrar);

    bSiguiente.setBackground(new Color(255, 204, 51));
    bSiguiente.setText("Bl. sig.");
    bSiguiente.setToolTipText("Ir a bloque siguiente");
    bSiguiente.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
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
   * Marks the selected detail as not vaccinated (VACUNADO "N") and refreshes the current block.
   */
  private void bDesVacunarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bDesVacunarActionPerformed
    // Accedemos al animal seleccionado.
    boolean bEncontrado = true;
    String detalle = ( re == null ) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
    if ( detalle != null && !detalle.equals("") ) {
      try {
        // Reloads the detail by its code under the current header. Only origin 2 is written; any
        // other origin shows "ERROR DE SISTEMA" and nothing is saved.
        VacunDetBD detalleVacun = new VacunDetBD(getCabeceraVacuna(), null, detalle, "");
        if ( detalleVacun.getOrigen() == 2 ) {
          setEstado("Se está grabando el animal ....");
          detalleVacun.setVACUNADO("N");
          detalleVacun.grabarBD();
          setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
          refrescaBloqueActual();
        } else setEstado("ERROR DE SISTEMA");
      } catch( SicaBDException e1 ) {
        setEstado(e1.getError());
      } catch( Exception ex ) {
        ex.printStackTrace();
        setEstado(ex.getMessage());
      }
    }
  }//GEN-LAST:event_bDesVacunarActionPerformed

  /**
   * Removes the selected detail from the actuación, then refreshes the block and the total.
   */
  private void bBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bBorrarActionPerformed
    // Accedemos al animal seleccionado.
    boolean bEncontrado = true;
    String detalle = ( re == null ) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
    if ( detalle != null && !detalle.equals("") ) {
      try {
        VacunDetBD detalleVacun = new VacunDetBD(getCabeceraVacuna(), null, detalle, "");
        if ( detalleVacun.getOrigen() == 2 ) {
          setEstado("Se está grabando el animal ....");
          // borrar() is followed by grabarBD(). The removal is stored by the write, as in the
          // other handlers.
          detalleVacun.borrar();
          detalleVacun.grabarBD();
          setEstado("REGISTRO BORRADO CORRECTAMENTE");
          refrescaBloqueActual();
          // Needed because refrescaBloqueActual does not update cTotal, and a deletion can change
          // the header's total.
          cTotal.setText(getCabeceraVacuna().getTOTANI());
        } else setEstado("ERROR DE SISTEMA");
      } catch( SicaBDException e1 ) {
        setEstado(e1.getError());
      } catch( Exception ex ) {
        ex.printStackTrace();
        setEstado(ex.getMessage());
      }
    }
  }//GEN-LAST:event_bBorrarActionPerformed

  /**
   * Marks the selected detail as vaccinated (VACUNADO "S"), except for the case rejected below.
   */
  private void bVacunarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bVacunarActionPerformed
    // Accedemos al animal seleccionado.
    boolean bEncontrado = true;
    String detalle = ( re == null ) ? null : re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());
    if ( detalle != null && !detalle.equals("") ) {
      try {
        VacunDetBD detalleVacun = new VacunDetBD(getCabeceraVacuna(), null, detalle, "");
        if ( detalleVacun.getOrigen() == 2 ) {
          setEstado("Se está grabando el animal ....");
          // Species "03" with an IDENTI starting "ES13" and symbol "N" cannot be marked by hand.
          // Only the message is shown and nothing is written. The "grabando" status set above is
          // replaced by this message. bDesVacunar has no such check.
          if ( detalleVacun.getESPECIE().equals("03") && detalleVacun.getIDENTI().startsWith("ES13") && detalleVacun.getSINBOLO().equals("N") ) setEstado("IMPOSIBLE MODIFICAR MANUALMENTE. Debe ser leido con lector.");
          else {
            detalleVacun.setVACUNADO("S");
            detalleVacun.grabarBD();
            setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
            refrescaBloqueActual();
          }
        } else setEstado("ERROR DE SISTEMA");
      } catch( SicaBDException e1 ) {
        setEstado(e1.getError());
      } catch( Exception ex ) {
        ex.printStackTrace();
        setEstado(ex.getMessage());
      }
    }
  }//GEN-LAST:event_bVacunarActionPerformed

  private void bAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bAnteriorActionPerformed
    boolean exito = false;
    try {
      // If there is no previous block or the load throws, the label and list stay on the current
      // block.
      exito = re.cargaBloqueAnterior();
    } catch( Exception ex ) { }
    if ( exito ) {
      actualizaInfoBloques();
      re.generaContenidoLIST().cargaLIST(lCrotales);
    }
  }//GEN-LAST:event_bAnteriorActionPerformed

  private void bSiguienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bSiguienteActionPerformed
    boolean exito = false;
    try {
      // Same rule as bAnterior: on failure or past the last block, nothing on screen changes.
      exito = re.cargaBloqueSiguiente();
    } catch( Exception ex ) { }
    if ( exito ) {
      actualizaInfoBloques();
      re.generaContenidoLIST().cargaLIST(lCrotales);
    }
  }//GEN-LAST:event_bSiguienteActionPerformed

  private void lCrotalesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_lCrotalesValueChanged
    // Clears the last action's result so it is not read as applying to the newly selected row.
    setEstado("");
  }//GEN-LAST:event_lCrotalesValueChanged

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton bAnterior;
  private JButton bBorrar;
  private JButton bDesVacunar;
  private JButton bSiguiente;
  private JButton bVacunar;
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
  // End of variables declaration//GEN-END:variables

}
