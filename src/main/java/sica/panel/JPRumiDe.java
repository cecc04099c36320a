/*
 * A Swing panel that marks, clears or deletes vaccination records for one animal within the header
 * handed over by a JPRumi panel. The user types a crotal and buscar fills the list through
 * RumiDetUK2BDReader. Picking a list entry loads a RumiDetBD into detalleRumi through
 * localizaAnimalDestino. The vaccinate, unvaccinate and delete actions change and save that detail
 * only while it is set, then rerun buscar with ultimaBusqueda to refresh the list. When nothing is
 * found, a yes/no dialog can route to incluirAnimal to build an entry by hand.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.DescartadorCodigos;
import sica.bd.Formato;
import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.bd.RumiDetUK1BD;
import sica.bd.RumiDetUK2BDReader;
import sica.bd.SicaBDException;
import sica.gui.DialogoSiNo;
import sica.gui.DialogoSiNoListener;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Teclado;
import sica.gui.TecladoListener;
import sica.gui.Util;

/**
 * The panel is its own callback target: respuestaDialogoSiNo receives the answer from the
 * not-found dialog, and initComponents registers it as the on-screen keyboard's listener.
 */
public class JPRumiDe
  extends JPanelSICA
  implements DescartadorCodigos, DialogoSiNoListener, TecladoListener
{
  private static final String GRABAR = "Grabar";
  private static final String ANIMALINEXISTENTE = "Animal inexistente";
  private static final String BUSCARENDESTINO = "Busca destino";
  private static final String BUSCARENORIGEN = "Busca Origen";
  /**
   * Code given to the single placeholder list entry that buscar builds when the lookup finds
   * nothing.
   */
  private static final String NOENCONTRADO = "-1";
  /**
   * Set by colorInfo and consumed by colorNormal, so the info background survives exactly one
   * colorNormal call before the normal colour returns.
   */
  boolean avisoUsuario = false; 
  private String sRega;
  private Validadores valiBD;
  RumiCabBD cabeceraRumi;
  private String sError;
  private JPRumi panelAnterior;
  private RumiDetBD detalleRumi;
  private RumiDetUK2BDReader detalleIDRumi4;
  private ContenidoLIST listaCrotales;
  /**
   * Last non-empty crotal text searched; each save action writes it back into cCrotal and reruns
   * buscar to refresh the list, and bLimpiar clears it.
   */
  private String ultimaBusqueda = "";
  DialogoSiNo dia;
  private JButton bBorrar;
  private JButton bBuscar;
  private JButton bDesVacunar;
  private JButton bDesVacunar2;
  private JButton bLimpiar;
  private JButton bVacunar;
  private JButton bVacunar2;
  private JCampoTexto cCrotal;
  private JEtiqueta eCrotal;
  private JEtiqueta eUltimoDetalle;
  private JScrollPane jScrollPane1;
  private JCuadrolista lVariosCrotales;
  private JPanel pBotonesGestion;
  private Teclado teclado1;
  
  /**
   * Takes the REGA, validator and header from the previous panel; cabeceraRumi is the header every
   * lookup and new detail in this panel is built against.
   */
  public JPRumiDe(JPRumi panelAnterior)
  {
    this.sRega = panelAnterior.getREGA();
    this.valiBD = panelAnterior.getValiBD();
    this.cabeceraRumi = panelAnterior.getCabeceraRumi();
    this.panelAnterior = panelAnterior;
    initComponents();
    // Clears the label text that initComponents sets, so the panel opens with an empty last-detail
    // line.
    recargaDatosUltimoDetalle(".");
    setBackground(Util.tipoRUMI());
  }
  
  public void recargaDatosUltimoDetalle(String comentarios)
  {
    this.eUltimoDetalle.setText("");
  }
  
  /**
   * Resets the background and empties both the crotal field and the result list.
   */
  public void obtieneFoco()
  {
    colorNormal();
    limpiarIdentificadores();
  }
  
  public void limpiarIdentificadores()
  {
    this.cCrotal.setText("");
    this.lVariosCrotales.inicializar();
  }
  
  /**
   * Disables the search, action buttons and field during the lookup, and re-enables all of them at
   * the end even after an exception, since the catch only prints it.
   */
  public void buscar()
  {
    String[] vMensaje = { "" };
    // Only non-empty text overwrites ultimaBusqueda, so an empty search keeps the previous value
    // for the save actions.
    if (this.cCrotal.getText().length() > 0) {
      this.ultimaBusqueda = this.cCrotal.getText();
    }
    // Dropping the selected detail means the save actions do nothing until the user picks an entry
    // from the new list.
    this.detalleRumi = null;
    try
    {
      this.bBuscar.setEnabled(false);
      this.bVacunar.setEnabled(false);
      this.bDesVacunar.setEnabled(false);
      this.bVacunar2.setEnabled(false);
      this.bDesVacunar2.setEnabled(false);
      this.bBorrar.setEnabled(false);
      this.cCrotal.setEnabled(false);
      // With an empty field no lookup runs and the method only re-enables the controls.
      if ((!this.cCrotal.getText().equals("")) && (this.cCrotal.getText() != null))
      {
        setEstado("Buscando animal .......");
        String sCrotalBusqueda = this.cCrotal.getText();
        boolean bResultadoBusqueda = buscarDestinoPor4Ultimos(sCrotalBusqueda);
        if (!bResultadoBusqueda)
        {
          // Placeholder entry with code NOENCONTRADO. Its exact text ANIMALINEXISTENTE is what the list
          // selection handler checks to leave no animal selected.
          String[] codigo = { NOENCONTRADO };
          String[] descripcion = { ANIMALINEXISTENTE };
          this.listaCrotales = new ContenidoLIST(codigo, descripcion);
          setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
          this.listaCrotales.cargaLIST(this.lVariosCrotales);
          // The dialog reports to this panel; "Incluir" leads to incluirAnimal and "Limpiar"
          // clears the field and list.
          this.dia = new DialogoSiNo(getVentana(), "Aviso usuario",
            "El crotal indicado no está en la actuación \n ¿desea incluirlo para marcar la vacuna?", "Incluir", "Limpiar",
            this);
          this.dia.setVisible(true);
        }
      }
    }
    catch (Exception e2)
    {
      e2.printStackTrace();
    }
    this.bBuscar.setEnabled(true);
    this.bVacunar.setEnabled(true);
    this.bDesVacunar.setEnabled(true);
    this.bVacunar2.setEnabled(true);
    this.bDesVacunar2.setEnabled(true);
    this.bBorrar.setEnabled(true);
    this.cCrotal.setEnabled(true);
  }
  
  /**
   * Builds a detail for the crotal in the current header. Returns null when Formato.crotal rejects
   * the format, and stays null if the constructor throws; a database error is shown in the status.
   */
  public RumiDetBD localizaAnimalDestino(String sCrotal)
  {
    RumiDetBD detalle = null;
    try
    {
      detalle = new RumiDetBD(this.cabeceraRumi, null, "", sCrotal);
      // The detail is constructed before the format check, so the constructor runs even for
      // crotals that are then rejected.
      if (!Formato.crotal(sCrotal))
      {
        setEstado(sCrotal + ":" + Formato.getSalidaClase());
        detalle = null;
      }
    }
    catch (SicaBDException e1)
    {
      setEstado(e1.getError());
    }
    catch (Exception e2) {}
    return detalle;
  }
  
  /**
   * Returns true only when the reader has rows, in which case its content replaces the list. On
   * false the list is left untouched and buscar replaces it with the placeholder.
   */
  public boolean buscarDestinoPor4Ultimos(String sCrotal)
  {
    boolean bResultado = false;
    try
    {
      this.detalleIDRumi4 = new RumiDetUK2BDReader(this.cabeceraRumi, sCrotal);
      if (this.detalleIDRumi4 != null) {
        if (this.detalleIDRumi4.tieneDatos())
        {
          bResultado = true;
          this.listaCrotales = this.detalleIDRumi4.generaContenidoLIST();
          this.listaCrotales.cargaLIST(this.lVariosCrotales);
          setEstado("Existen animales, selecciona el identificador válido .......");
        } else {
          setEstado("NO SE HAN RECUPERADO DATOS");
        }
      }
    }
    catch (SicaBDException e1)
    {
      // A database error is only printed, and the method returns false, so buscar still shows the
      // placeholder and the dialog.
      System.out.println(e1.getError());
    }
    catch (Exception e2)
    {
      e2.printStackTrace();
    }
    return bResultado;
  }
  
  /**
   * True only when a detail is built and its getOrigen() is 2, the same test descartarCodigo uses.
   * The detail stays in detalleRumi, so the save actions can act on it without a list selection.
   * Any exception is swallowed and gives false.
   */
  public boolean buscarAnimalDestino(String sCrotal) {
    boolean bResultado = false;
    try {
      this.detalleRumi = localizaAnimalDestino(sCrotal);
      if ((this.detalleRumi != null) && (this.detalleRumi.getOrigen() == 2))
      {
        colorNormal();
        bResultado = true;
        setEstado("El animal ya existe, recuperamos sus datos .......");
        String[] codigo = { sCrotal };
        // The single entry shows the crotal, the value of getULTIMAVAVUNA() padded by
        // rellenaIzquierda to 10 with '_', and both vaccine flags as V1 and V2.
        String[] descripcion = { sCrotal + "-" + 
          Utilidades.rellenaIzquierda(this.detalleRumi.getULTIMAVAVUNA(), 10, "_") + "-V1:" + 
          this.detalleRumi.getVACUNADO() + "-V2:" + this.detalleRumi.getVACUNADO2() };
        this.listaCrotales = new ContenidoLIST(codigo, descripcion);
        this.listaCrotales.cargaLIST(this.lVariosCrotales);
        this.bBuscar.setEnabled(true);
      }
    }
    catch (Exception e2) {}
    return bResultado;
  }
  
  /**
   * Reached from the dialog's yes answer. Text shorter than 6 characters is refused with the
   * incident colour. If the animal is not found with origin 2, a one-entry list is built with the
   * crotal as code.
   */
  public void incluirAnimal() {
    if (this.cCrotal.getText().length() < 6) {
      setEstado("La longitud del crotal no es suficiente");
      colorIncidencia();
    }
    else if (!buscarAnimalDestino(this.cCrotal.getText())) {
      String[] codigo = { this.cCrotal.getText() };
      // This description is the crotal followed by "-Animal inexistente", not the bare
      // ANIMALINEXISTENTE text, so selecting it passes the selection check and loads a detail for
      // this crotal.
      String[] descripcion = { this.cCrotal.getText() + "-" + "Animal inexistente" };
      this.listaCrotales = new ContenidoLIST(codigo, descripcion);
      setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
      this.listaCrotales.cargaLIST(this.lVariosCrotales);
    }
  }
  
  /**
   * Resets the list, the selected detail and the last search, gives focus back to the field and
   * returns true.
   */
  public boolean bLimpiar()
  {
    this.listaCrotales = null;
    this.lVariosCrotales.inicializar();
    this.detalleRumi = null;
    this.ultimaBusqueda = "";
    

    this.cCrotal.setEnabled(true);
    this.bVacunar.setEnabled(true);
    this.bDesVacunar.setEnabled(true);
    this.bBorrar.setEnabled(true);
    this.cCrotal.setText("");
    this.cCrotal.requestFocusInWindow();
    colorNormal();
    setEstado("");
    return true;
  }
  
  public void accionGrabar() {}
  
  /**
   * Empty text is rejected with the missing-crotal message. 1 to 7 characters are rejected with
   * the format message, and 8 or more are valid. For example, "1234567" fails with the format
   * message. The message goes into vMensaje[0], so the caller must pass an array of at least one
   * element.
   */
  public boolean esValidoCriterioGrabacion(String[] vMensaje)
  {
    boolean bValido = true;
    if (((this.cCrotal.getText().equals("")) || (this.cCrotal.getText() == null)) || 
      (this.cCrotal.getText().length() >= 8))
    {
      if ((this.cCrotal.getText().equals("")) || (this.cCrotal.getText() == null)) {
        bValido = false;
        vMensaje[0] = "ES NECESARIO INSERTAR CROTAL";
      }
    }
    else
    {
      bValido = false;
      vMensaje[0] = "ERROR FORMATO CROTAL(para insertar minimo 8 dígitos)";
    }
    return bValido;
  }
  
  /**
   * Only empty text is rejected; any non-empty text is a valid search.
   */
  public boolean esValidoCriterioBusqueda(String[] vMensaje)
  {
    boolean bValido = true;
    if ((this.cCrotal.getText().equals("")) || (this.cCrotal.getText() == null))
    {
      bValido = false;
      vMensaje[0] = "NECESARIO INSERTAR CROTAL O MARCA DE FUEGO";
    }
    return bValido;
  }
  
  /**
   * Example: after colorInfo, the first colorNormal keeps the info colour and clears the flag, and
   * the next call restores the RUMI colour.
   */
  private void colorNormal()
  {
    if (!this.avisoUsuario) {
      setBackground(Util.tipoRUMI());
    }
    this.avisoUsuario = false;
  }
  
  /**
   * Beeps and switches to the info colour; the flag makes the next colorNormal leave that colour
   * in place.
   */
  public void colorInfo()
  {
    this.avisoUsuario = true;
    
    super.getToolkit().beep();
    setBackground(Util.COLOR_INFO);
  }
  
  /**
   * True only when the UK1 lookup by the header's REGA, the header's ACTUACION and the code
   * returns origin 2. Any exception gives false.
   */
  public boolean descartarCodigo(String codigo)
  {
    try
    {
      RumiDetUK1BD uk = new RumiDetUK1BD(this.cabeceraRumi.getREGA(), this.cabeceraRumi.getACTUACION(), codigo);
      return uk.getOrigen() == 2;
    }
    catch (SicaBDException sex)
    {
      System.out.println(sex.getError());
      return false;
    }
    catch (Exception ex) {}
    return false;
  }
  
  public void respuestaDialogoSiNo(DialogoSiNo dsn, boolean sino)
  {
    // Yes disposes the dialog before the inclusion attempt. No clears the field and list and
    // returns focus to the field.
    if (sino)
    {
      this.dia.dispose();
      
      incluirAnimal();
    }
    else
    {
      limpiarIdentificadores();
      this.cCrotal.requestFocus();
    }
  }
  
  /**
   * Runs only while a detail is selected. It sets the second vaccine flag to "N", saves it, puts
   * the last search back into the field, reruns buscar to refresh the list and then empties the
   * field. Because buscar clears detalleRumi, the user must select an entry again before the next
   * action. On a SicaBDException the error is shown, and the field and list are left as they were.
   */
  public void desvacunar2()
  {
    if (this.detalleRumi != null)
    {
      this.detalleRumi.setVACUNADO2("N");
      try
      {
        setEstado("Se está grabando el animal ....");
        
        this.detalleRumi.grabarBD();
        setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
        this.cCrotal.setText(this.ultimaBusqueda);
        buscar();
        this.cCrotal.setText("");
      }
      catch (SicaBDException ex)
      {
        setEstado(ex.getError());
      }
    }
  }
  
  /**
   * Same save-and-refresh sequence as desvacunar2, setting the second vaccine flag to "S".
   */
  public void vacunar2()
  {
    if (this.detalleRumi != null)
    {
      this.detalleRumi.setVACUNADO2("S");
      try
      {
        setEstado("Se está grabando el animal ....");
        
        this.detalleRumi.grabarBD();
        setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
        this.cCrotal.setText(this.ultimaBusqueda);
        buscar();
        this.cCrotal.setText("");
      }
      catch (SicaBDException ex)
      {
        setEstado(ex.getError());
      }
    }
  }
  
  /**
   * Same sequence, setting the first vaccine flag to "N".
   */
  public void desvacunar()
  {
    if (this.detalleRumi != null)
    {
      this.detalleRumi.setVACUNADO("N");
      try
      {
        setEstado("Se está grabando el animal ....");
        
        this.detalleRumi.grabarBD();
        setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
        this.cCrotal.setText(this.ultimaBusqueda);
        buscar();
        this.cCrotal.setText("");
      }
      catch (SicaBDException ex)
      {
        setEstado(ex.getError());
      }
    }
  }
  
  /**
   * Same sequence, setting the first vaccine flag to "S".
   */
  public void vacunar()
  {
    if (this.detalleRumi != null)
    {
      this.detalleRumi.setVACUNADO("S");
      try
      {
        setEstado("Se está grabando el animal ....");
        
        this.detalleRumi.grabarBD();
        setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
        this.cCrotal.setText(this.ultimaBusqueda);
        buscar();
        this.cCrotal.setText("");
      }
      catch (SicaBDException ex)
      {
        setEstado(ex.getError());
      }
    }
  }
  
  /**
   * Applies borrar() to the selected detail, then saves through grabarBD and refreshes the list
   * like the vaccine actions.
   */
  public void borrarAni()
  {
    if (this.detalleRumi != null)
    {
      this.detalleRumi.borrar();
      try
      {
        setEstado("Borrando animal .......");
        this.detalleRumi.grabarBD();
        setEstado("REGISTRO BORRADO CORRECTAMENTE");
        this.cCrotal.setText(this.ultimaBusqueda);
        buscar();
        this.cCrotal.setText("");
        this.detalleRumi = null;
      }
      catch (SicaBDException ex)
      {
        setEstado(ex.getError());
      }
    }
  }
  
  /**
   * GridBag layout: the last-detail label sits in row 0; the crotal label, the crotal field and
   * the search and clear buttons in row 1; the result list in row 3; the keyboard at column 4 from
   * row 3; and the five action buttons in row 10.
   */
  private void initComponents()
  {
    this.eUltimoDetalle = new JEtiqueta();
    this.eCrotal = new JEtiqueta();
    this.cCrotal = new JCampoTexto();
    this.bBuscar = new JButton();
    this.bLimpiar = new JButton();
    this.jScrollPane1 = new JScrollPane();
    this.lVariosCrotales = new JCuadrolista();
    this.pBotonesGestion = new JPanel();
    this.bVacunar = new JButton();
    this.bDesVacunar = new JButton();
    this.bVacunar2 = new JButton();
    this.bDesVacunar2 = new JButton();
    this.bBorrar = new JButton();
    this.teclado1 = new Teclado();
    
    setLayout(new GridBagLayout());
    
    setNextFocusableComponent(this.cCrotal);
    setPreferredSize(new Dimension(969, 500));
    // This text is replaced by the constructor's call to recargaDatosUltimoDetalle.
    this.eUltimoDetalle.setText("No se encuentra el último animal insertado");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.insets = new Insets(2, 2, 4, 2);
    add(this.eUltimoDetalle, gridBagConstraints);
    
    this.eCrotal.setText("Crotal");
    // Style 1 is Font.BOLD and 0 is Font.PLAIN; anchor 18 below is GridBagConstraints.NORTHWEST
    // and fill 2 is HORIZONTAL.
    this.eCrotal.setFont(new Font("Tahoma", 1, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = 18;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.eCrotal, gridBagConstraints);
    
    this.cCrotal.setColumns(14);
    this.cCrotal.setFont(new Font("Tahoma", 1, 30));
    this.cCrotal.setMaxChars(14);
    this.cCrotal.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent evt)
      {
        JPRumiDe.this.cCrotalFocusGained(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = 18;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.cCrotal, gridBagConstraints);
    
    this.bBuscar.setBackground(new Color(255, 204, 51));
    this.bBuscar.setFont(new Font("Tahoma", 0, 18));
    this.bBuscar.setText("Buscar (ENTER)");
    this.bBuscar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bBuscarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 18;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.bBuscar, gridBagConstraints);
    
    this.bLimpiar.setBackground(new Color(255, 204, 51));
    this.bLimpiar.setFont(new Font("Tahoma", 0, 18));
    this.bLimpiar.setText("Limpiar (F2)");
    this.bLimpiar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bLimpiarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = 18;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(this.bLimpiar, gridBagConstraints);
    
    this.jScrollPane1.setPreferredSize(new Dimension(258, 200));
    this.lVariosCrotales.setFont(new Font("Courier New", 1, 26));
    this.lVariosCrotales.setVisibleRowCount(4);
    // List selection is the path that sets detalleRumi for the vaccinate, unvaccinate and delete
    // buttons.
    this.lVariosCrotales.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent evt)
      {
        JPRumiDe.this.lVariosCrotalesValueChanged(evt);
      }
    });
    this.jScrollPane1.setViewportView(this.lVariosCrotales);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    // Fill 1 is GridBagConstraints.BOTH, so the list's scroll pane grows in both directions within
    // its four columns.
    gridBagConstraints.fill = 1;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    add(this.jScrollPane1, gridBagConstraints);
    
    // One row of five columns with a 2-pixel horizontal gap, one cell for each action button added
    // below.
    this.pBotonesGestion.setLayout(new GridLayout(1, 5, 2, 0));
    
    this.pBotonesGestion.setOpaque(false);
    this.bVacunar.setBackground(new Color(255, 204, 51));
    this.bVacunar.setFont(new Font("Tahoma", 0, 18));
    this.bVacunar.setText("SV1 (F3)");
    this.bVacunar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bVacunarActionPerformed(evt);
      }
    });
    this.pBotonesGestion.add(this.bVacunar);
    
    this.bDesVacunar.setBackground(new Color(255, 204, 51));
    this.bDesVacunar.setFont(new Font("Tahoma", 0, 18));
    this.bDesVacunar.setText("NV1 (F4)");
    this.bDesVacunar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bDesVacunarActionPerformed(evt);
      }
    });
    this.pBotonesGestion.add(this.bDesVacunar);
    
    this.bVacunar2.setBackground(new Color(255, 204, 51));
    this.bVacunar2.setFont(new Font("Tahoma", 0, 18));
    this.bVacunar2.setText("SV2 (F5)");
    this.bVacunar2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bVacunar2ActionPerformed(evt);
      }
    });
    this.pBotonesGestion.add(this.bVacunar2);
    
    this.bDesVacunar2.setBackground(new Color(255, 204, 51));
    this.bDesVacunar2.setFont(new Font("Tahoma", 0, 18));
    this.bDesVacunar2.setText("NV2 (F6)");
    this.bDesVacunar2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bDesVacunar2ActionPerformed(evt);
      }
    });
    this.pBotonesGestion.add(this.bDesVacunar2);
    
    this.bBorrar.setBackground(new Color(255, 204, 51));
    this.bBorrar.setFont(new Font("Tahoma", 0, 18));
    this.bBorrar.setText("Borrar (F7)");
    this.bBorrar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        JPRumiDe.this.bBorrarActionPerformed(evt);
      }
    });
    this.pBotonesGestion.add(this.bBorrar);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.insets = new Insets(3, 2, 3, 2);
    add(this.pBotonesGestion, gridBagConstraints);
    

    // Keyboard input is reported to this panel; cCrotalFocusGained points the keyboard at the
    // crotal field.
    this.teclado1.setTecladoListener(this);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.insets = new Insets(0, 2, 0, 2);
    add(this.teclado1, gridBagConstraints);
  }
  
  private void bDesVacunar2ActionPerformed(ActionEvent evt)
  {
    desvacunar2();
  }
  
  private void bVacunar2ActionPerformed(ActionEvent evt)
  {
    vacunar2();
  }
  
  private void bLimpiarActionPerformed(ActionEvent evt)
  {
    bLimpiar();
  }
  
  private void bBuscarActionPerformed(ActionEvent evt)
  {
    buscar();
  }
  
  private void bDesVacunarActionPerformed(ActionEvent evt)
  {
    desvacunar();
  }
  
  /**
   * The selected index maps to the same position in listaCrotales to get the crotal code. A
   * cleared selection or the placeholder entry leaves detalleRumi null, so the save actions do
   * nothing.
   */
  private void lVariosCrotalesValueChanged(ListSelectionEvent evt)
  {
    if ((this.lVariosCrotales.getSelectedValue() != null) && 
      (!((String)this.lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE)))
    {
      this.detalleRumi = localizaAnimalDestino(this.listaCrotales.getCodigo(this.lVariosCrotales.getSelectedIndex()));
    }
    else {
      this.detalleRumi = null;
    }
  }
  
  private void bVacunarActionPerformed(ActionEvent evt)
  {
    vacunar();
  }
  
  /**
   * Points the keyboard at the field, clears the status and puts the caret at the end. An empty
   * field also goes through obtieneFoco, which empties the result list.
   */
  private void cCrotalFocusGained(FocusEvent evt)
  {
    setObjetivoTeclado(this.cCrotal);
    setEstado("");
    colorNormal();
    this.cCrotal.setCaretPosition(this.cCrotal.getText().length());
    if (this.cCrotal.getText().length() > 0)
    {
      this.cCrotal.setCaretPosition(this.cCrotal.getText().length());
      colorNormal();
    }
    else
    {
      obtieneFoco();
      if (this.cCrotal.getText() != null) {
        this.cCrotal.setCaretPosition(this.cCrotal.getText().length());
      }
    }
  }
  
  private void bBorrarActionPerformed(ActionEvent evt)
  {
    borrarAni();
  }
}
