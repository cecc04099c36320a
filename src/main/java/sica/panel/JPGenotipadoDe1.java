/*
 * Swing data-entry panel that adds genotyping detail records, one animal at a time, under the
 * current genotyping header. An electronic-ID reader thread (the DemonioEspada) feeds the
 * read-only electronic field through setIdElectronico, and the crotal is derived from that ID.
 * grabarDatos validates the form and checks that no crotal, electronic ID or tube already exists
 * for the header's REGA and ACTUACION. It then saves through JPGenotipadoDe2 and calls
 * recargaDatosUltimoDetalle to prepare the next entry with the next tube number. The shared
 * Contexto.ultimoDetalleGenot holds the last saved detail; the breed and sex lists write back into
 * it, and the reader is put to sleep while the panel works on the fields and woken afterwards.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.Formato;
import sica.bd.GenotCabBD;
import sica.bd.GenotDetPKBD;
import sica.bd.GenotDetUK1BD;
import sica.bd.GenotDetUK2BD;
import sica.bd.SicaBDException;
import sica.bd.TCRazaGenotReader;
import sica.bd.TCSexoGenotReader;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.JCampoTexto;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreGENOTDET;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;

/**
 * <p>Title: Sistema Integrado de Gestion en Cooperativas Agrarias</p><br>
 *
 * <p>Description: Esta clase es el panel que muestra los últimos datos grabados
 * en el fichero de Genotipado de forma que se pueden acelerar la entrada
 * de manera que además refresca los datos con cada cambio que se hace grabando
 * también en el fichero de genotipado.</p><br>
 */
public class JPGenotipadoDe1
    extends JPanelSICA
    implements IdElectronico, PPadreGENOTDET {
  /**
   * When true, recargaDatosUltimoDetalle copies the first two characters of the last saved IDENTI
   * into the crotal field.
   */
  boolean bCrotal = false;
  boolean bSecuencial = false;
  boolean bNaci = false;
  /**
   * Validator and catalogue source taken from the previous panel; recargaDatosUltimoDetalle reads
   * the breed and sex lists from it.
   */
  private Validadores valiBD;
  private String sRega;
  /**
   * Header whose REGA and ACTUACION scope the duplicate checks in grabarDatos.
   */
  GenotCabBD cabeceraGenotipado;
  DemonioEspada demonio;
  /**
   * Message from the last failed check in validaDatos; each later failure overwrites an earlier
   * one, so getError returns the last failure found.
   */
  private String sError;
  // Datos sobre sexo. Tanto para contener como para mostrar
  TCSexoGenotReader sexoGenot;
  /**
   * Maps list indexes of cSexo to sex codes; cSexoItemStateChanged depends on it being loaded by
   * recargaDatosUltimoDetalle.
   */
  ContenidoCHOICE lcSexo;
  // Datos sobre raza. Tanto para contener como para mostrar
  TCRazaGenotReader razaGenot;
  /**
   * Maps list indexes of cRaza to breed codes, used the same way by cRazaItemStateChanged.
   */
  ContenidoCHOICE lcRaza;
  private javax.swing.JButton bGrabar;
  private javax.swing.JButton bLimpiar;
  private JCampoTexto cCrotal;
  private JCampoTexto cElectronica;
  private JCampoTexto cNacimiento;
  private JDesplegable cRaza;
  private JDesplegable cSexo;
  private JCampoTexto cTubo;
  private JEtiqueta eCrotal;
  private JEtiqueta eElectronica;
  private JEtiqueta eNacimiento;
  private JEtiqueta eRaza;
  private JEtiqueta eSexo;
  private JEtiqueta eTubo;
  private JPanel jPanel1;

  /**
   * Crea una nueva instancia de la clase JPGenotipadoDe1
   *
   * @param panelAnterior Sólo necesitamos recoger la REGA, las CABBD de GENOT
   * y la instancia de ValidacionesBD.
   * @param demonio El demonio con el que podremos despertarlo/dormirlo.
   */
  public JPGenotipadoDe1(JPGenotipado panelAnterior,
                         DemonioEspada demonio) {
    // Copies the REGA, validator and header from the previous panel, then registers this panel
    // with the reader so that read IDs arrive in setIdElectronico; the components are built only
    // after that.
    sRega = panelAnterior.getREGA();
    valiBD = panelAnterior.getValiBD();
    cabeceraGenotipado = panelAnterior.getCabeceraGenotipado();
    this.demonio = demonio;
    this.demonio.setIDElectronico(this);
    initComponents();
    setBackground(Util.tipoGENOTIPADO());
  }

  public Validadores getValiBD() {
    return valiBD;
  }

  /**
   * Valida los datos insertados por el usuario en base al formato de los mismos.
   *
   * @return boolean True si los datos están en el formato correcto, falso si
   * no es así.
   */
  public boolean validaDatos() {
    boolean bCorrecto = true;
    int valores = 0;
    // The electronic ID is optional: an empty field skips the check and does not make the form
    // invalid.
    if (!getElectronica().equals("") && getElectronica() != null) {
      valores++;
      if (!Formato.electronica(getElectronica())) {
        sError = Formato.getSalidaClase();
        bCorrecto = false;
      }
    }
    // Crotal, tube and birth date are mandatory; an empty field sets its own message and fails
    // validation.
    if (!getCrotal().equals("") && getCrotal() != null) {
      valores++;
      if (!Formato.crotal(getCrotal())) {
        sError = Formato.getSalidaClase();
        bCorrecto = false;
      }
    }
    else {
      sError = "Debe introducirse un crotal";
      bCorrecto = false;
    }
    if (!getTubo().equals("") && getTubo() != null) {
      valores++;
      if (!Formato.tubo(getTubo())) {
        sError = Formato.getSalidaClase();
        bCorrecto = false;
      }
    }
    else {
      sError = "Debe introducirse la id. del tubo";
      bCorrecto = false;
    }
    if (!cNacimiento.getText().equals("") && cNacimiento.getText() != null) {
      valores++;
      // The text is checked as month and year, the form grabarDatos saves after "01.".
      if (!Formato.mesAno(cNacimiento.getText())) {
        sError = Formato.getSalidaClase();
        bCorrecto = false;
      }
    }
    else {
      sError = "Fecha de nacimiento es obligatoria";
      bCorrecto = false;
    }
    return (bCorrecto);
  }

  /**
   * Dormimos el demonio.
   */
  public void dormirDemonio() {
    // Stops the reader from delivering IDs, so a read cannot overwrite the fields while they are
    // being filled or saved.
    demonio.dormirDemonio();
  }

  /**
   * Despertamos al demonio.
   */
  public void despertarDemonio() {
    demonio.despertarDemonio();
  }

  /**
   * Recogemos el error de salida control.
   *
   * @return String
   */
  public String getError() {
    return sError;
  }

  /**
   * Recogemos la REGA de la explotación con la que estámos trabajando.
   *
   * @return String
   */
  public String getREGA() {
    return sRega;
  }

  public GenotCabBD getCabeceraGenotipado() {
    return cabeceraGenotipado;
  }

  /**
   * Recogemos la identificación electrónica de los datos insertados por el
   * usuario.
   *
   * @return String
   */
  public String getElectronica() {
    return cElectronica.getText();
  }

  /**
   * Recogemos la identificación del crotal de los datos insertados por el
   * usuario.
   *
   * @return String
   */
  public String getCrotal() {
    return cCrotal.getText();
  }

  /**
   * Recogemos la identificación del tubo de los datos insertados por el
   * usuario.
   *
   * @return String
   */
  public String getTubo() {
    return cTubo.getText();
  }

  /**
   * Completa los campos con los datos del LOG del electrónicas
   *
   * @param sIdElectronico String
   */
  public void setIdElectronico(String sIdElectronico) {
    // Fills the crotal from a valid electronic ID: characters 8 to 10 go through
    // UtilEspada.iso3166, and the last 12 characters are appended. With a 23-character ID, for
    // example, that is substring(8,11) followed by substring(11,23). The crotal field is then
    // locked until limpiarIdentificadores enables it again.
    cElectronica.setText(sIdElectronico);
    if (!cElectronica.getText().equals("")) {
      // The reader sleeps after a non-empty read so a second read cannot replace this one; it is
      // woken again only if the format check fails, letting the user scan again.
      dormirDemonio();
      colorNormal();
      if (Formato.electronica(cElectronica.getText())) {
        int iPeso = cElectronica.getText().length();
        cCrotal.setText(UtilEspada.iso3166(cElectronica.getText().substring(8, 11)) +
                        cElectronica.getText().substring(iPeso - 12, iPeso));
        cCrotal.setEnabled(false);
        setEstado("");
      }
      else {
        setEstado(Formato.getSalidaClase());
        despertarDemonio();
      }
    }
  }

  /**
   * Cambia el color de fondo del campo electrónico según el puerto esté
   * abierto o no.
   */
  public void setPuertoAbierto(boolean abierto) {
    // A red background on the electronic field shows that the reader's port is closed.
    if (abierto) {
      cElectronica.setBackground(Util.getColorFondoCampoElectronico());
    }
    else {
      cElectronica.setBackground(Color.RED);

    }
  }

  /**
   * Part of the PPadreGENOTDET contract; this panel does nothing here.
   */
  public void recargaDatosDetalle() {
    //Necesario implementar el método pero no tiene sentido aquí por tanto.
  }

  /**
   * Recoge los últimos datos grabados en el fichero de detalles de genotipado.
   */
  public void recargaDatosUltimoDetalle() {
    // Cargamos los ContenidoCHOICE de las clases de los campos que utilizaremos
    razaGenot = valiBD.getRazaGenot();
    sexoGenot = valiBD.getSexoGenot();
    if (Contexto.ultimoDetalleGenot != null) {
      lcRaza = razaGenot.generaContenidoCHOICE();
      lcRaza.setCodigoSeleccionado(Contexto.ultimoDetalleGenot.getRAZA());
      lcRaza.cargaCHOICE(cRaza);
      try {
        // NACI is stored by grabarDatos as "01." plus month-year, so substring(3) drops the day
        // prefix. A null or shorter value throws, and the field is left empty.
        cNacimiento.setText(Contexto.ultimoDetalleGenot.getNACI().substring(3));
      }
      catch (Exception ex) {
        cNacimiento.setText("");
      }
      // The sex in the shared last detail is reset to code "02" before the list is loaded, so each
      // reload selects that code whatever sex was saved last.
      Contexto.ultimoDetalleGenot.setSEXO("02");
      lcSexo = sexoGenot.generaContenidoCHOICE();
      lcSexo.setCodigoSeleccionado(Contexto.ultimoDetalleGenot.getSEXO());
      lcSexo.cargaCHOICE(cSexo);
      if (Contexto.ultimoDetalleGenot.getIDENTI().length() >= 2) {
        if (bCrotal) {
          cCrotal.setText(Contexto.ultimoDetalleGenot.getIDENTI().substring(0,
              2));
        }
        try {
          // Proposes the tube after the last one. The prefix is kept, the digits from the numeric
          // start up to position 7 are incremented, and the result is zero-padded back to the
          // original width. For example, if the numeric part of "AB00041" starts at index 2, the
          // prefix is "AB", 41 becomes 42, and the field shows "AB00042".
          int indiceNumero = Formato.parteNumericatubo(Contexto.
              ultimoDetalleGenot.getTUBO());
          String codigo = Contexto.ultimoDetalleGenot.getTUBO().substring(0,
              indiceNumero);
          int numerador = Integer.parseInt(Contexto.ultimoDetalleGenot.
                                           getTUBO().substring(indiceNumero, 7));
          numerador++;
          cTubo.setText(codigo +
                        Utilidades.rellenaIzquierda(numerador + "",
              Contexto.ultimoDetalleGenot.getTUBO().length() - indiceNumero,
              "0"));
        }
        catch (Exception ex) {
          cTubo.setText("");

        }
      }
    }
    else {
      cSexo.removeAll();
    }
  }

  /**
   * Prepara el panel cuando uno de sus campos recibe el foco.
   */
  public void obtieneFoco() {
    // Restores the normal background. When the crotal field has focus, it is prefilled with the
    // first two characters of the last saved IDENTI. The reader is woken only while no electronic
    // ID has been captured.
    colorNormal();
    if (Contexto.ultimoDetalleGenot != null &&
        Contexto.ultimoDetalleGenot.getIDENTI().length() >= 2 &&
        cCrotal.hasFocus()) {
      cCrotal.setText(Contexto.ultimoDetalleGenot.getIDENTI().substring(0, 2));
    }
    if (cElectronica.getText().length() == 0) {
      despertarDemonio();
    }
  }

  /**
   * Borramos los datos de identificación.
   */
  public void limpiarIdentificadores() {
    // The crotal field is enabled again because setIdElectronico locks it after a valid electronic
    // read. Breed, birth date and sex are kept for the next animal.
    cCrotal.setEnabled(true);
    cCrotal.setText("");
    cElectronica.setText("");
    cTubo.setText("");
  }

  /**
   * Establecemos el color de fondo por defecto.
   */
  private void colorNormal() {
    setBackground(Util.tipoGENOTIPADO());
  }

  /**
   * Establecemos el color de fondo para el aviso.
   */
  private void colorAviso() {
    // A warning uses the same colouring as an incident, set by the inherited colorIncidencia.
    colorIncidencia();
  }

  /**
   * Intentamos grabar el detalle insertado.
   */
  public void grabarDatos() {
    // The save button stays disabled for the whole attempt and is enabled again at the end on
    // every path, including when there is no last detail and nothing is done.
    bGrabar.setEnabled(false);
    boolean grabadoCorrectamente = false;
    boolean bEncontradoCrotal = true;
    boolean bEncontradoElec = true;
    boolean bEncontradoTubo = true;
    if (Contexto.ultimoDetalleGenot != null) {
      // A crotal of up to two characters counts as empty, because obtieneFoco can prefill the
      // field with a two-character prefix.
      if (getElectronica().equals("") && getCrotal().length() <= 2 &&
          getTubo().equals("")) {
        setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
      }
      else {
        // The reader sleeps before validation; every path that does not save successfully wakes it
        // again.
        dormirDemonio();
        if (validaDatos()) { // Datos en Formato correcto
          // Both branches store the same value: "01." followed by the formatted month-year, which
          // recargaDatosUltimoDetalle later reads back with substring(3).
          if (!cNacimiento.getText().startsWith("9") &&
              !cNacimiento.getText().startsWith("8") &&
              !cNacimiento.getText().startsWith("7")) {
            Contexto.ultimoDetalleGenot.setNACI("01." + Formato.formatearMesAno(cNacimiento.getText()));
          }
          else {
            Contexto.ultimoDetalleGenot.setNACI("01." + Formato.formatearMesAno(cNacimiento.getText()));
          }
          // Each bEncontrado flag starts true and turns false only when a lookup confirms the
          // identifier is new. A lookup that throws SicaBDException leaves its flag true, so the
          // save is blocked and the database message is shown.
          if (!getCrotal().equals("")) {
            try {
              GenotDetPKBD detalleGenotipadoPK = new GenotDetPKBD(this.
                  getCabeceraGenotipado().getREGA(),
                  this.getCabeceraGenotipado().getACTUACION(), this.getCrotal());
              // An origin of 2 means the crotal already exists under this REGA and ACTUACION.
              if (detalleGenotipadoPK.getOrigen() != 2) {
                bEncontradoCrotal = false;
              }
              else {
                setEstado("CROTAL INTRODUCIDO YA EXISTE");
              }
            }
            catch (SicaBDException e1) {
              e1.getError();
              setEstado(e1.getError());
            }
          }
          if (!getElectronica().equals("")) {
            try {
              GenotDetUK1BD detalleGenotipadoUK1 = new GenotDetUK1BD(this.
                  getCabeceraGenotipado().getREGA(),
                  this.getCabeceraGenotipado().getACTUACION(), this.
                  getElectronica());
              // An origin of 2 means the electronic ID already exists under this header. An empty
              // electronic ID counts as not found, because it is optional.
              if (detalleGenotipadoUK1.getOrigen() != 2) {
                bEncontradoElec = false;
              }
              else {
                setEstado("ID. ELECTRONICO INTRODUCIDO YA EXISTE");
              }
            }
            catch (SicaBDException e1) {
              e1.getError();
              setEstado(e1.getError());
            }
          }
          else {
            bEncontradoElec = false;
          }
          // An empty tube is not looked up and leaves its flag true. validaDatos has already
          // rejected that case, so in practice the lookup always runs here.
          if (!getTubo().equals("")) {
            try {
              GenotDetUK2BD detalleGenotipadoUK2 = new GenotDetUK2BD(this.
                  getCabeceraGenotipado().getREGA(),
                  this.getCabeceraGenotipado().getACTUACION(), this.getTubo());
              if (detalleGenotipadoUK2.getOrigen() != 2) {
                bEncontradoTubo = false;
              }
              else {
                setEstado("TUBO INTRODUCIDO YA EXISTE");
              }
            }
            catch (SicaBDException e1) {
              e1.getError();
              setEstado(e1.getError());

            }
          }
          // Saves only if all three identifiers are new. JPGenotipadoDe2 builds and writes the
          // detail. An output message starting with "NO" is treated as an existing detail even
          // when grabarCambios returns true.
          if (!bEncontradoCrotal && !bEncontradoElec && !bEncontradoTubo) {
            setEstado("Buscando animal .......");
            JPGenotipadoDe2 pGenotipadoDe2 = new JPGenotipadoDe2(this,
                getCrotal(), getElectronica(), getTubo(),
                false);
            setEstado("Encontrado animal ...");
            try {
              if (pGenotipadoDe2.grabarCambios()) {
                if (pGenotipadoDe2.getSalidaClase().startsWith("NO")) {
                  setEstado("EL DETALLE INTRODUCIDO YA EXISTE");
                  colorAviso();
                  despertarDemonio();
                }
                else {
                  // On success the identifiers are cleared before the reload, so the new crotal
                  // prefix and tube number are written into empty fields.
                  limpiarIdentificadores();
                  recargaDatosUltimoDetalle();
                  despertarDemonio();
                  colorGrabacionOK();
                  grabadoCorrectamente = true;
                  setEstado(pGenotipadoDe2.getSalidaClase());
                }
              }
              else {
                setEstado("ERROR. NO ES POSIBLE GRABAR: " +
                          pGenotipadoDe2.getSalidaClase());
                colorAviso();
                despertarDemonio();
              }
            }
            catch (Exception ex) {
              // Any unchecked failure while saving is reported generically. The background is not
              // changed, and the reader is woken so another read can be made.
              setEstado("ERROR. NO ES POSIBLE GRABAR");
              despertarDemonio();
            }
          }
          else {
            colorAviso();
            despertarDemonio();
          }
        }
        else {
          // Validation failed; the message shown is the last one recorded by validaDatos.
          colorIncidencia();
          setEstado(getError());
          despertarDemonio();
        }
      }
    }
    bGrabar.setEnabled(true);

  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  //GEN-BEGIN:initComponents
  private void initComponents() {
    // Lays out the fields on a grid, with labels in column 0 and fields in column 1. The rows are
    // electronic ID, crotal, tube, breed, birth date and sex, and the button bar sits in row 6.
    eElectronica = new JEtiqueta();
    cElectronica = new JCampoTexto();
    eCrotal = new JEtiqueta();
    cCrotal = new JCampoTexto();
    eTubo = new JEtiqueta();
    cTubo = new JCampoTexto();
    eRaza = new JEtiqueta();
    cRaza = new JDesplegable();
    eNacimiento = new JEtiqueta();
    cNacimiento = new JCampoTexto();
    eSexo = new JEtiqueta();
    cSexo = new JDesplegable();
    jPanel1 = new JPanel();
    bGrabar = new javax.swing.JButton();
    bLimpiar = new javax.swing.JButton();

    setLayout(new GridBagLayout());

    eElectronica.setText("Electrónica");
    eElectronica.setToolTipText("Identificación electrónica del animal");
    eElectronica.setFont(new Font("Tahoma", 1, 26));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(eElectronica, gridBagConstraints1);

    cElectronica.setBackground(Util.getColorFondoCampoElectronico());
    cElectronica.setColumns(20);
    // Not editable by hand; only setIdElectronico fills this field, with the text from the reader.
    cElectronica.setEditable(false);
    cElectronica.setToolTipText("Identificación electrónica del animal");
    cElectronica.setFont(new Font("Tahoma", 1, 26));

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
    add(cElectronica, gridBagConstraints1);

    eCrotal.setText("Identificación");
    eCrotal.setToolTipText("Identificación del animal");
    eCrotal.setFont(new Font("Tahoma", 1, 26));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(eCrotal, gridBagConstraints1);

    cCrotal.setColumns(14);
    cCrotal.setToolTipText("Identificación del animal");
    cCrotal.setFont(new Font("Tahoma", 1, 26));
    // The Crotal input verifier checks the text when focus leaves the field. The limit of 14
    // characters bounds the crotal length.
    cCrotal.setInputVerifier(new Crotal(this, new Condicion(false),
                                        new Condicion(false)));
    cCrotal.setMaxChars(14);
    cCrotal.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        cCrotalFocusGained(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(cCrotal, gridBagConstraints1);

    eTubo.setText("Tubo");
    eTubo.setToolTipText("Campo en el que podremos insertar el identificador del tubo de muestra");
    eTubo.setFont(new Font("Tahoma", 1, 26));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(eTubo, gridBagConstraints1);

    cTubo.setColumns(7);
    cTubo.setToolTipText("Campo en el que podremos insertar el identificador del tubo de muestra");
    cTubo.setFont(new Font("Tahoma", 1, 26));
    // The limit of 7 matches the substring end used by recargaDatosUltimoDetalle when it
    // increments the tube number.
    cTubo.setMaxChars(7);
    cTubo.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        cTuboFocusGained(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
    add(cTubo, gridBagConstraints1);

    eRaza.setText("Raza");
    eRaza.setToolTipText(
        "Lista que nos permite decidir la raza del siguiente detalle, su valor inicial es \"Conjunto mestizo\"");
    eRaza.setFont(new Font("Tahoma", 1, 26));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(eRaza, gridBagConstraints1);

    cRaza.setToolTipText(
        "Lista que nos permite decidir la raza del siguiente detalle, su valor inicial es \"Conjunto mestizo\"");
    cRaza.setFont(new Font("Tahoma", 1, 26));
    cRaza.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cRazaItemStateChanged(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
    add(cRaza, gridBagConstraints1);

    eNacimiento.setText("Nacimiento");
    eNacimiento.setToolTipText(
        "Año de nacimiento del animal con dos cifras ");
    eNacimiento.setFont(new Font("Tahoma", 1, 26));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(eNacimiento, gridBagConstraints1);

    cNacimiento.setColumns(7);
    cNacimiento.setToolTipText("Año de nacimiento del animal con dos cifras ");
    cNacimiento.setFont(new Font("Tahoma", 1, 26));
    // FechaNaci verifies the birth date on focus loss; up to 7 characters are accepted for the
    // month-year text.
    cNacimiento.setInputVerifier(new FechaNaci(this));
    cNacimiento.setMaxChars(7);
    cNacimiento.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        cNacimientoFocusGained(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
    add(cNacimiento, gridBagConstraints1);

    eSexo.setText("Sexo");
    eSexo.setToolTipText(
        "Lista que nos permite decidir el sexo del siguiente detalle, su valor por defecto es hembra");
    eSexo.setFont(new Font("Tahoma", 1, 26));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(eSexo, gridBagConstraints1);

    cSexo.setToolTipText(
        "Lista que nos permite decidir el sexo del siguiente detalle, su valor por defecto es hembra");
    cSexo.setFont(new Font("Tahoma", 1, 26));
    // Selection changes are written straight into the shared last detail, so the next save takes
    // the chosen sex.
    cSexo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSexoItemStateChanged(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    add(cSexo, gridBagConstraints1);

    jPanel1.setOpaque(false);
    bGrabar.setBackground(new java.awt.Color(255, 204, 51));
    bGrabar.setFont(new Font("Tahoma", 0, 18));
    bGrabar.setText("Grabar (F12)");
    bGrabar.setToolTipText(
        "Botón que nos permite dar de alta un nuevo detalle a partir del crotal insertado utilizando los datos del último animal/detalle insertado");
    bGrabar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bGrabarActionPerformed(evt);
      }
    });
    jPanel1.add(bGrabar);

    bLimpiar.setBackground(new java.awt.Color(255, 204, 51));
    bLimpiar.setFont(new Font("Tahoma", 0, 18));
    bLimpiar.setText("Limpiar (F2)");
    bLimpiar.setToolTipText(
        "Botón que nos permite Borrar los datos de identificación del animal introducido");
    bLimpiar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bLimpiarActionPerformed(evt);
      }
    });
    jPanel1.add(bLimpiar);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    add(jPanel1, gridBagConstraints1);

  }
  //GEN-END:initComponents

  private void cCrotalFocusGained(FocusEvent evt) {//GEN-FIRST:event_cCrotalFocusGained
    // A crotal longer than two characters is treated as typed by the user and kept. Otherwise
    // obtieneFoco may replace it with the two-character prefix, and the caret then moves to the
    // end so typing continues after it.
    setEstado("");
    if (cCrotal.getText().length() > 2) {
      cCrotal.setCaretPosition(cCrotal.getText().length());
      colorNormal();
    }
    else {
      obtieneFoco();
      if (cCrotal.getText() != null) {
        cCrotal.setCaretPosition(cCrotal.getText().length());
      }
    }
  } //GEN-LAST:event_cCrotalFocusGained

  private void cTuboFocusGained(FocusEvent evt) {//GEN-FIRST:event_cTuboFocusGained
    setEstado("");
    // Focus on the tube field also runs obtieneFoco, which can wake the reader if no electronic ID
    // has been captured yet.
    obtieneFoco();
    if (cTubo.getText() != null) {
      cTubo.setCaretPosition(cTubo.getText().length());
    }
  } //GEN-LAST:event_cTuboFocusGained

  private void bGrabarActionPerformed(ActionEvent
                                          evt) {//GEN-FIRST:event_bGrabarActionPerformed
    grabarDatos();
  } //GEN-LAST:event_bGrabarActionPerformed

  private void cNacimientoFocusGained(FocusEvent
                                          evt) {//GEN-FIRST:event_cNacimientoFocusGained
    obtieneFoco();
  } //GEN-LAST:event_cNacimientoFocusGained

  private void cSexoItemStateChanged(ItemEvent
                                         evt) {//GEN-FIRST:event_cSexoItemStateChanged
    // An index of -1 (nothing selected, such as while the list is being reloaded) is ignored so
    // that no code lookup is attempted.
    if (cSexo.getSelectedIndex() > -1) {
      if (Contexto.ultimoDetalleGenot != null) {
        Contexto.ultimoDetalleGenot.setSEXO(lcSexo.getCodigo(cSexo.
            getSelectedIndex()));
      }
    }
  } //GEN-LAST:event_cSexoItemStateChanged

  private void cRazaItemStateChanged(ItemEvent
                                         evt) {//GEN-FIRST:event_cRazaItemStateChanged
    // Writes the chosen breed code into the shared last detail, and the next save uses it.
    if (cRaza.getSelectedIndex() > -1) {
      if (Contexto.ultimoDetalleGenot != null) {
        Contexto.ultimoDetalleGenot.setRAZA(lcRaza.getCodigo(cRaza.
            getSelectedIndex()));
      }
    }
  } //GEN-LAST:event_cRazaItemStateChanged

  private void bLimpiarActionPerformed(ActionEvent
                                           evt) {//GEN-FIRST:event_bLimpiarActionPerformed
    // Both buttons are disabled and the reader sleeps during the clear, so neither a save nor a
    // read can interleave with it. The background is also reset to normal.
    bLimpiar.setEnabled(false);
    bGrabar.setEnabled(false);
    dormirDemonio();
    colorNormal();
    limpiarIdentificadores();
    despertarDemonio();
    bLimpiar.setEnabled(true);
    bGrabar.setEnabled(true);
  } //GEN-LAST:event_bLimpiarActionPerformed
}
