/*
 * Edits or checks one animal line of a vaccination record, held in a VacunDetBD, either through a
 * form of text fields, drop-down lists and check boxes or, when modoVisual is false, with no
 * widgets at all. The constructor loads the record through obtenerDetalle, which fills defaults
 * when the record's origin is not 2, and then, in visual mode, copies the record's values into the
 * widgets. establecerCambios moves values back into the record through its validating setters, and
 * datosGrabados and grabarCambios build on it. Contexto.ultimoDetalleSoloVac is shared state: it
 * holds the line numbered NUMDETMAX or the latest one saved, a new animal copies its values, and
 * saving or deleting here updates it.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExDetBDReader;
import sica.bd.SicaBDException;
import sica.bd.TCLugarReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.bd.VacunDetBD;
import sica.gui.Alerta;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreVACUNDET;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;

public class JPVacunaDe2 extends JPanelSICA {

  /**
   * Taken from the parent panel. It supplies the five code readers below and is passed to every
   * VacunDetBD built here.
   */
  private Validadores valiBD;
  /**
   * Created in obtenerDetalle. Every widget value is copied into it and out of it, and it does the
   * writing and deleting.
   */
  private VacunDetBD detalleVacu;
  /**
   * When false, initComponents never runs and every widget field stays null. Only the non-visual
   * branch of establecerCambios, and the code paths that do not touch widgets, may then be used:
   * iniciarTipo, iniciarSexo, iniciarRaza, fuerzaValidaciones and recuperaFocoPorDefecto all read
   * widgets.
   */
  private boolean modoVisual;
  private PPadreVACUNDET panelAnterior;
  TCRiiaespecieReader especie;
  TCTipoIDReader tipo;
  TCSexoReader sexo;
  TCRazaReader raza;
  TCLugarReader pais;

  /**
   * Each list pairs codes with the entries of one drop-down. getCodigo(selectedIndex) turns the
   * widget's selection back into the code that the record stores.
   */
  ContenidoCHOICE lcTipo;
  ContenidoCHOICE lcSexo;
  ContenidoCHOICE lcRaza;
  ContenidoCHOICE lcEspecie;
  ContenidoCHOICE lcPais;
  /**
   * Copied from the header at construction and shown read-only in cREGA.
   */
  private String sCodigoRega;
  /**
   * The message from the last successful grabarCambios. getSalidaClase returns it while bGrabado
   * is true.
   */
  private String salidaGrabacion;
  /**
   * Set only in visual mode when a record was loaded. It is true when the record's origin is not
   * 2.
   */
  public boolean bRegistroNuevo;
  private String ultimoCrotal;
  private String ultimoSecundario;
  private String ultimaFechaNaci;
  /**
   * Starts true. It is cleared by any failed validation, save or delete, and set again by a
   * successful save, so it chooses which message getSalidaClase returns.
   */
  boolean bGrabado = true;
  String vError = "";
  boolean validandoCrotal = false;
  boolean validandoSecundario = false;
  boolean validandoFecha = false;
  /**
   * True only while the constructor runs. The finally block resets it, and the SIN BOLO listener
   * checks it so that setSelected calls made while loading do not raise the alert.
   */
  boolean inicializacion = false;

  /**
   * sElectronica, sCrotal and sSecuencial pick or seed the record. If loading fails, the message
   * is printed, and in visual mode it is also shown as the panel status. No exception leaves the
   * constructor.
   */
  public JPVacunaDe2(PPadreVACUNDET panel, String sElectronica, String sCrotal, String sSecuencial, boolean modoVisual) {
    inicializacion = true;
    this.panelAnterior = panel;
    this.modoVisual = modoVisual;
    // Reading the header and validators before the try means a parent without a header fails here,
    // outside the catch blocks.
    this.sCodigoRega = panel.getCabeceraVacuna().getREGA();
    this.valiBD = panel.getValiBD();
    boolean existeAnterior = false;

    especie = valiBD.getEspecie();
    tipo = valiBD.getTipo();
    sexo = valiBD.getSexo();
    raza = valiBD.getRaza();
    pais = valiBD.getPais();

    try {
      // The widgets are built before loading, so they exist even when loading throws. The record
      // exists in both modes and the widgets are then filled from it.
      if (modoVisual == true) {
        this.initComponents();
      }
      obtenerDetalle(panel, sElectronica, sCrotal, sSecuencial);
      if (modoVisual == true) {
        this.setBackground(Util.tipoVACUNA());
        // The species list is filtered by the header's FAMILIA code.
        lcEspecie = this.especie.generaContenidoCHOICE(panel.getCabeceraVacuna().getFAMILIA());
        if (detalleVacu != null) {
          if (detalleVacu.getOrigen() == 2) {

            System.out.println("El animal ya existe, recuperamos sus datos .......");
            bRegistroNuevo = false;
          }
          else {
            System.out.println("El animal no existe, cargamos sus datos por defecto ...");
            bRegistroNuevo = true;
          }

          cREGA.setText(sCodigoRega);
          cSecuencial.setText(detalleVacu.getNUM());
          cCrotal.setText(detalleVacu.getIDENTI());
          // establecerCambios stores NACI as "01." plus the field text, so the first three
          // characters are stripped for display. A stored value of ten characters shows its last
          // seven, which matches the seven-character limit of cNacimiento.
          if (detalleVacu.getNACI().length() > 3)
            cNacimiento.setText(detalleVacu.getNACI().substring(3, detalleVacu.getNACI().length()));
          cElectronica.setText(detalleVacu.getIDELECTRONICO());
          if (detalleVacu.getIDELECTRONICO() != null && !detalleVacu.getIDELECTRONICO().equals("")) {
            // The identification minus its first two characters is searched for inside the
            // electronic ID. For IDENTI "AB123", a match of "123" in the electronic ID locks
            // cCrotal so it can't be edited away from it.
            if (detalleVacu.getIDELECTRONICO().indexOf(detalleVacu.getIDENTI().substring(2)) > -1) {
              cCrotal.setEditable(false);
            }
          }
          lcEspecie.setCodigoSeleccionado(detalleVacu.getESPECIE());
          lcEspecie.cargaCHOICE(cEspecie);

          lcPais = pais.generaContenidoCHOICE();
          // An empty country is replaced in the record itself, not only in the widget, so a later
          // save stores 111.
          if (detalleVacu.getPAISNACI().equals(""))
            detalleVacu.setPAISNACI("111");
          lcPais.setCodigoSeleccionado(detalleVacu.getPAISNACI());
          lcPais.cargaCHOICE(cPais);

          // The type, race and sex lists are rebuilt after the species list is loaded. They are
          // filtered by the species actually selected, and their selection comes from the record,
          // so any defaults set by the species listener are replaced here.
          lcTipo = tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
          lcTipo.setCodigoSeleccionado(detalleVacu.getTIPOIDE());
          lcTipo.cargaCHOICE(cTipo);

          lcRaza = raza.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
          lcRaza.setCodigoSeleccionado(detalleVacu.getRAZA());
          lcRaza.cargaCHOICE(cRaza);

          lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
          lcSexo.setCodigoSeleccionado(detalleVacu.getSEXO());
          lcSexo.cargaCHOICE(cSexo);

          if (detalleVacu.getENACI().equals("S"))
            cExploNaci.setSelected(true);
          else
            cExploNaci.setSelected(false);

          if (detalleVacu.getVACUNADO().equals("S"))
            cPrimeraDosis.setSelected(true);
          else
            cPrimeraDosis.setSelected(false);

          // The label keeps its blank placeholder text from initComponents until one of these two
          // texts replaces it.
          if (detalleVacu.getULTIMAVAVUNA().length() > 0) {
            eFUltimaVacu.setText("Fecha de última vacunación: " + detalleVacu.getULTIMAVAVUNA());
          }
          else {
            eFUltimaVacu.setText("Fecha de última vacunación no disponible.");
          }
          if (detalleVacu.getSINBOLO().equals("S"))
            cSinBolo.setSelected(true);
          else
            cSinBolo.setSelected(false);

          // For a new record, the Vacunado box follows the parent's primeraVacuna() and overrides
          // the VACUNADO "N" set in obtenerDetalle.
          if (bRegistroNuevo) {
            cPrimeraDosis.setSelected(this.panelAnterior.primeraVacuna());
          }
        } //DETALLE!=null
      } //MODO VISUAL

      // When the header marks identification as special, the crotal verifier is removed.
      // fuerzaValidaciones then checks only the birth field.
      if (modoVisual == true && panel.getCabeceraVacuna().getIDENTIESPECIAL().equals("S")) {
        cCrotal.setInputVerifier(null);
      }
    }
    catch (SicaBDException e1) {
      System.out.println(e1.getError());
      if (modoVisual == true) {
        this.setEstado(e1.getError());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      if (modoVisual == true) {
        this.setEstado("ERROR DE SISTEMA");
      }
    }
    finally {
      inicializacion = false;
    }
  }

  /**
   * Every drop-down listener calls this, so focus returns to the identification field after any
   * list change.
   */
  public void recuperaFocoPorDefecto() {
    cCrotal.requestFocus();
  }

  public Validadores getValiBD() {
    return valiBD;
  }

  /**
   * Rules for the type default. If the species is neither 03 nor 04, or the electronic field is
   * empty, the type is 01. Otherwise species 03 gets 02 and species 04 gets 04. For example,
   * species 03 with an electronic ID gives 02, and species 03 without one gives 01. obtenerDetalle
   * applies the same rule to the record.
   */
  public final void iniciarTipo() {
    String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
    lcTipo = tipo.generaContenidoCHOICE(sEspecie);

    if (!sEspecie.equals("03") && !sEspecie.equals("04")
        || cElectronica.getText().equals("") || cElectronica.getText() == null) {
      lcTipo.setCodigoSeleccionado("01");
    }
    else {
      if (sEspecie.equals("03")) {
        lcTipo.setCodigoSeleccionado("02");
      }
      else {
        lcTipo.setCodigoSeleccionado("04");
      }
    }

    lcTipo.cargaCHOICE(cTipo);
  }

  /**
   * Sex always defaults to code 02, whatever the species.
   */
  public final void iniciarSexo() {
    lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
    lcSexo.setCodigoSeleccionado("02");
    lcSexo.cargaCHOICE(cSexo);
  }

  /**
   * Only species 03 and 04 get a preselected race code. For any other species, the list keeps
   * whatever selection ContenidoCHOICE starts with.
   */
  public final void iniciarRaza() {
    String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
    lcRaza = raza.generaContenidoCHOICE(sEspecie);

    if (sEspecie.equals("03")) {
      lcRaza.setCodigoSeleccionado("3137");
    }
    else if (sEspecie.equals("04")) {
      lcRaza.setCodigoSeleccionado("4112");
    }

    lcRaza.cargaCHOICE(cRaza);
  }

  /**
   * FUNCION PRINCIPAL QUE SE EJECUTA CUANDO
   * SE LLAMA AL GRABADO DEL DETALLE
   * @return boolean
   */
  public boolean establecerCambios() {
    // Each setter on detalleVacu validates and returns false on bad input. The else-if chains stop
    // at the first failure, and the reason is then read from getSalidaClase, so only one error is
    // reported per call.
    boolean correcto = true;
    String valor = "";
    String valorVacu1;
    String sb;

    // MODO VISUAL
    if (modoVisual == true) {
      try {
        if (this.cExploNaci.isSelected()) {
          valor = "S";
        }
        else {
          valor = "N";
        }

        if (this.cPrimeraDosis.isSelected()) {
          valorVacu1 = "S";
        }
        else {
          valorVacu1 = "N";
        }

        sb = "N";
        if (this.cSinBolo.isSelected()) {
          sb = "S";
        }

        if(!detalleVacu.setIDELECTRONICO(this.cElectronica.getText())) {
          correcto = false;
        }
        else if(!detalleVacu.setIDENTI(this.cCrotal.getText())) {
          correcto = false;
        }
        else if(!detalleVacu.setNACI("01." + this.cNacimiento.getText())) {
          correcto = false;
        }
        else if(!detalleVacu.setRAZA(this.lcRaza.getCodigo(cRaza.getSelectedIndex()))) {
          correcto = false;
        }
        else if(!detalleVacu.setTIPOIDEN(this.lcTipo.getCodigo(cTipo.getSelectedIndex()))) {
          correcto = false;
        }
        else if(!detalleVacu.setPAISNACI(this.lcPais.getCodigo(cPais.getSelectedIndex()))) {
          correcto = false;
        }
        else if(!detalleVacu.setENACI(valor)) {
          correcto = false;
        }
        else if(!detalleVacu.setSEXO(this.lcSexo.getCodigo(cSexo.getSelectedIndex()))) {
          correcto = false;
        }
        else if(!detalleVacu.setVACUNADO(valorVacu1)) {
          correcto = false;
        }
        else if(!detalleVacu.setSINBOLO(sb)) {
          correcto = false;
        }
      }
      catch (SicaBDException e) {
        // On an exception, both error fields and the status are set and the method returns at
        // once, skipping the species rule below.
        this.bGrabado = false;
        vError = e.getError();
        this.setEstado(vError);
        return false;
      }
      catch (Exception e) {
        this.bGrabado = false;
        vError = "ERROR DE SISTEMA";
        this.setEstado(vError);
        return false;
      }
    }
    else { //MODO NO-VISUAL
      // In non-visual mode, the record's own values are passed back through the validating setters
      // to check them. A missing race fails without a setter call. Sex and SINBOLO are not
      // rechecked in this branch.
      try {
        if(!detalleVacu.setIDELECTRONICO(detalleVacu.getIDELECTRONICO())) {
          correcto = false;
        }
        else if(!detalleVacu.setIDENTI(detalleVacu.getIDENTI())) {
          correcto = false;
        }
        else if(!detalleVacu.setNACI(detalleVacu.getNACI())) {
          correcto = false;
        }
        else if(detalleVacu.getRAZA() == null || detalleVacu.getRAZA().equals("")) {
          correcto = false;
        }
        else if(!detalleVacu.setRAZA(detalleVacu.getRAZA())) {
          correcto = false;
        }
        else if(!detalleVacu.setTIPOIDEN(detalleVacu.getTIPOIDE())) {
          correcto = false;
        }
        else if(!detalleVacu.setPAISNACI(detalleVacu.getPAISNACI())) {
          correcto = false;
        }
        else if(!detalleVacu.setENACI(detalleVacu.getENACI())) {
          correcto = false;
        }
        else if(!detalleVacu.setVACUNADO(detalleVacu.getVACUNADO())) {
          correcto = false;
        }
      }
      catch (SicaBDException e) {
        return false;
      }
      catch (Exception e) {
        return false;
      }
    }

    // Extra rule applied only after every setter passed. A species 03 animal whose identification
    // starts with "ES", with no electronic ID and SINBOLO "N", is rejected with its own message.
    if (correcto) {
      if (detalleVacu.getESPECIE().equals("03") && detalleVacu.getIDENTI().startsWith("ES") &&
          detalleVacu.getIDELECTRONICO().equals("") && detalleVacu.getSINBOLO().equals("N")) {
        correcto = false;
        this.bGrabado = false;
        vError = "SOLO PUEDE DARSE DE ALTA GANADO OVINO ES% CON ID. ELECTRÓNICA";
        this.setEstado(vError);
      }
    }
    else {
      // The setter that failed has left its reason in the record, and that reason becomes the
      // error shown.
      this.bGrabado = false;
      vError = detalleVacu.getSalidaClase();
      this.setEstado(vError);
    }
    return correcto;
  }

  /**
   *  FUNCION QUE EJECUTA LA VALIDACION Y CONFIRMA SI
   *  SE REQUIERE EL GRABADO
   * @return boolean
   */
  public boolean datosGrabados() {
    // This only validates and writes nothing. The result is true only when establecerCambios
    // succeeds and the != tests find the record's action differs from both "A" and "I".
    if (establecerCambios()) {
      if (detalleVacu.getAccion() != "A" && detalleVacu.getAccion() != "I") {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  /**
   * Validates, writes, refreshes the parent's list, and then updates the shared last detail. Only
   * SicaBDException is caught, so any other exception, such as a failed parseInt, reaches the
   * caller.
   */
  public boolean grabarCambios() {
    if (establecerCambios()) {
      try {
        detalleVacu.grabarBD();
        salidaGrabacion = detalleVacu.getSalidaClase();
        this.setEstado(detalleVacu.getSalidaClase());
        panelAnterior.recargaDatosDetalle();
        // NUM values are compared as integers, so "10" replaces a cached "9" even though it sorts
        // lower as text. An equal number also replaces the cache, which refreshes it after
        // re-saving the same line.
        if (Contexto.ultimoDetalleSoloVac == null ||
            Integer.parseInt(Contexto.ultimoDetalleSoloVac.getNUM()) <= Integer.parseInt(detalleVacu.getNUM())) {
          Contexto.ultimoDetalleSoloVac = detalleVacu;
          this.panelAnterior.recargaDatosUltimoDetalle(".");
        }
        bGrabado = true;
        vError = "";
        return true;
      }
      catch (SicaBDException e) {
        bGrabado = false;
        salidaGrabacion = "";
        vError = e.getError();
        this.setEstado(vError);
        return false;
      }
    }
    else {
      return false;
    }
  }

  /**
   * Método getREGA
   *
   * @return código REGA de la cabecera
   */
  public String getREGA() {
    return this.sCodigoRega;
  }

  /**
   * The record is marked for deletion before writing. If the write fails, noBorrar undoes the mark
   * so the record stays usable.
   */
  public boolean borrarDetalle() {
    this.setEstado("Borrando animal .......");
    detalleVacu.borrar();
    try {
      detalleVacu.grabarBD();
      panelAnterior.recargaDatosDetalle();
      // The shared last detail is cleared only when it is empty or has the same number as the
      // deleted line. That way the next new animal does not copy deleted values.
      if (Contexto.ultimoDetalleSoloVac == null ||
          Integer.parseInt(Contexto.ultimoDetalleSoloVac.getNUM()) == Integer.parseInt(detalleVacu.getNUM())) {
        Contexto.ultimoDetalleSoloVac = null;
        panelAnterior.recargaDatosUltimoDetalle(".");
      }
      return true;
    }
    catch (SicaBDException e) {
      detalleVacu.noBorrar();
      this.bGrabado = false;
      vError = e.getError();
      this.setEstado(vError);
      return false;
    }
  }

  /**
   * Builds the record from the header, sequence and identification. When its origin is 2, the
   * stored values are kept untouched and validado stays true, so nothing is thrown.
   */
  public void obtenerDetalle(PPadreVACUNDET panelAnterior, String sElectronica,
                             String sCrotal, String sSecuencial) throws SicaBDException, Exception {
    CroExDetBDReader croExplo = null;
    boolean existeCrotalExplo = false;
    boolean existeAnterior = false;
    boolean validado = true;

    detalleVacu = new VacunDetBD(panelAnterior.getCabeceraVacuna(),
                                 this.valiBD, sSecuencial, sCrotal);

    // validado depends only on setIDELECTRONICO. The default setters below have their results
    // ignored.
    if (this.detalleVacu.getOrigen() != 2) {
    //1ro: electr.
    validado = validado && detalleVacu.setIDELECTRONICO(sElectronica);
    //2ºdo: ultimo detalle añadido en la vacunacion, si lo hubiere.
    if (!panelAnterior.getCabeceraVacuna().getNUMDETMAX().equals("0")) {
      // The shared cache is loaded once from the header's NUMDETMAX line. It is kept only when
      // that record's origin is 2; otherwise, or on any exception, it is left null and the
      // defaults branch is used.
      if (Contexto.ultimoDetalleSoloVac == null) {
        try {
          Contexto.ultimoDetalleSoloVac =
              new VacunDetBD(panelAnterior.getCabeceraVacuna(),
                             this.valiBD,
                             panelAnterior.getCabeceraVacuna().getNUMDETMAX(), null);
          if (Contexto.ultimoDetalleSoloVac.getOrigen() == 2)
            existeAnterior = true;
          else
            Contexto.ultimoDetalleSoloVac = null;
        } //Fin try
        catch (SicaBDException sex) {
          Contexto.ultimoDetalleSoloVac = null;
        }
        catch (Exception ex) {
          Contexto.ultimoDetalleSoloVac = null;
        }
      }
      else
        existeAnterior = true;
    }
    //cojo los valores del animal anterior
    if (existeAnterior) {
      // When copying from the previous animal, sex is still forced to 02, and the type follows the
      // same rule as iniciarTipo, using the electronic ID given for the new animal.
      this.detalleVacu.setESPECIE(Contexto.ultimoDetalleSoloVac.getESPECIE());
      this.detalleVacu.setSEXO("02");
      this.detalleVacu.setRAZA(Contexto.ultimoDetalleSoloVac.getRAZA());

      if (!detalleVacu.getESPECIE().equals("03") && !detalleVacu.getESPECIE().equals("04")
          || sElectronica.equals("") || sElectronica == null) {
        this.detalleVacu.setTIPOIDEN("01");
      }
      else {
        if (detalleVacu.getESPECIE().equals("03")) {
          this.detalleVacu.setTIPOIDEN("02");
        }
        else {
          this.detalleVacu.setTIPOIDEN("04");
        }
      }

      this.detalleVacu.setNACI(Contexto.ultimoDetalleSoloVac.getNACI());
      this.detalleVacu.setPAISNACI(Contexto.ultimoDetalleSoloVac.getPAISNACI());
      this.detalleVacu.setENACI(Contexto.ultimoDetalleSoloVac.getENACI());

      this.detalleVacu.setNACI(Contexto.ultimoDetalleSoloVac.getNACI());
    }
    //no hay anterior, escogemos los valores por defecto
    else {
      //comenzamos con los valores por defecto.
      detalleVacu.setESPECIE(panelAnterior.getCabeceraVacuna().getFAMILIA());
      detalleVacu.setSEXO("02");
      if (detalleVacu.getESPECIE().equals("03"))
        detalleVacu.setRAZA("3137");
      else if (detalleVacu.getESPECIE().equals("04"))
        detalleVacu.setRAZA("4112");

      if (!detalleVacu.getESPECIE().equals("03") && !detalleVacu.getESPECIE().equals("04")
          || sElectronica.equals("") || sElectronica == null) {
        detalleVacu.setTIPOIDEN("01");
      }
      else {
        if (detalleVacu.getESPECIE().equals("03"))
          detalleVacu.setTIPOIDEN("02");
        else
          detalleVacu.setTIPOIDEN("04");
      }

      detalleVacu.setPAISNACI("111");
      detalleVacu.setENACI("S");
    }

    // Every new record starts as not vaccinated. SIN BOLO comes from the parent's marcaSINBOLO.
    this.detalleVacu.setVACUNADO("N");
    this.detalleVacu.setSINBOLO(this.panelAnterior.marcaSINBOLO());
    }
    if(!validado)
    {
      // A rejected electronic ID is raised as a SicaBDException carrying the record's message. The
      // constructor shows it as the status.
      SicaBDException sex =
          new SicaBDException("VACUDET",2,detalleVacu.getSalidaClase());
      throw sex;
    }
  }

  /**
   * bGrabado selects the message: after a successful save it is salidaGrabacion, and after a
   * failure it is vError.
   */
  public String getSalidaClase() {
    if (this.bGrabado) {
      return salidaGrabacion;
    }
    else {
      return vError;
    }
  }

  /**
   * Runs the field verifiers directly, for use without a focus change. The && short-circuits, so
   * when the identification fails, the birth field is not checked.
   */
  public boolean fuerzaValidaciones() {
    if(cCrotal.getInputVerifier() != null) {
      return cCrotal.getInputVerifier().verify(cCrotal) &&
          cNacimiento.getInputVerifier().verify(cNacimiento);
    }
    else {
      return cNacimiento.getInputVerifier().verify(cNacimiento);
    }
  }

  private JCampoTexto cCrotal;
  private JCampoTexto cElectronica;
  private JDesplegable cEspecie;
  private JCheck cExploNaci;
  private JCampoTexto cNacimiento;
  private JDesplegable cPais;
  private JCheck cPrimeraDosis;
  private JCampoTexto cREGA;
  private JDesplegable cRaza;
  private JCampoTexto cSecuencial;
  private JDesplegable cSexo;
  private JCheck cSinBolo;
  private JDesplegable cTipo;
  private JEtiqueta eCrotal;
  private JEtiqueta eElectronica;
  private JEtiqueta eEspecie;
  private JEtiqueta eFUltimaVacu;
  private JEtiqueta eNacimiento;
  private JEtiqueta ePais;
  private JEtiqueta eREGA;
  private JEtiqueta eRaza;
  private JEtiqueta eSecuencial;
  private JEtiqueta eSexo;
  private JEtiqueta eTipo;

  /**
   * Builds the form on a GridBagLayout. Column 0 holds labels and column 1 holds fields. Rows run:
   * number, REGA, identification, electronic, birth, species, race, type, sex, country, then the
   * check boxes and the last-vaccination line.
   */
  private void initComponents() { //GEN-BEGIN:initComponents
    eREGA = new JEtiqueta();
    cREGA = new JCampoTexto();
    eSecuencial = new JEtiqueta();
    cSecuencial = new JCampoTexto();
    eCrotal = new JEtiqueta();
    cCrotal = new JCampoTexto();
    eElectronica = new JEtiqueta();
    cElectronica = new JCampoTexto();
    eNacimiento = new JEtiqueta();
    cNacimiento = new JCampoTexto();
    eEspecie = new JEtiqueta();
    cEspecie = new JDesplegable();
    eRaza = new JEtiqueta();
    cRaza = new JDesplegable();
    eSexo = new JEtiqueta();
    cSexo = new JDesplegable();
    eTipo = new JEtiqueta();
    cTipo = new JDesplegable();
    ePais = new JEtiqueta();
    cPais = new JDesplegable();
    this.cExploNaci = new JCheck();
    cPrimeraDosis = new JCheck();
    eFUltimaVacu = new JEtiqueta();
    cSinBolo = new JCheck();

    setLayout(new GridBagLayout());

    eREGA.setText("REGA");
    eREGA.setFont(new java.awt.Font("Tahoma", 1, 18));
    GridBagConstraints gridBagConstraints ;

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eREGA, gridBagConstraints);

    // REGA, sequence and electronic ID are display-only. Only the constructor's setText calls fill
    // them.
    cREGA.setColumns(14);
    cREGA.setEditable(false);
    cREGA.setFont(new java.awt.Font("Tahoma", 1, 18));
    cREGA.setMaxChars(14);
    cREGA.setMinimumSize(new Dimension(277, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cREGA, gridBagConstraints);

    eSecuencial.setText("Nº");
    eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eSecuencial, gridBagConstraints);

    cSecuencial.setColumns(5);
    cSecuencial.setEditable(false);
    cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 18));
    cSecuencial.setMinimumSize(new Dimension(106, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cSecuencial, gridBagConstraints);

    eCrotal.setText("Identificación");
    eCrotal.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eCrotal, gridBagConstraints);

    cCrotal.setColumns(14);
    cCrotal.setFont(new java.awt.Font("Tahoma", 1, 18));
    // Identification is limited to 14 characters and checked by the Crotal verifier when focus
    // leaves it. The constructor may later remove that verifier.
    cCrotal.setInputVerifier(new Crotal(this, new Condicion(false), new Condicion(
        false)));
    cCrotal.setMaxChars(14);
    cCrotal.setMinimumSize(new Dimension(277, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cCrotal, gridBagConstraints);

    eElectronica.setText("Electrónica");
    eElectronica.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eElectronica, gridBagConstraints);

    cElectronica.setColumns(20);
    cElectronica.setEditable(false);
    cElectronica.setFont(new java.awt.Font("Tahoma", 1, 18));
    cElectronica.setMaxChars(23);
    cElectronica.setMinimumSize(new Dimension(391, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cElectronica, gridBagConstraints);

    eNacimiento.setText("Nacimiento");
    eNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eNacimiento, gridBagConstraints);

    cNacimiento.setColumns(7);
    cNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
    // Seven characters, matching the text left after the constructor strips the stored "01."
    // prefix.
    cNacimiento.setInputVerifier(new FechaNaci(this));
    cNacimiento.setMaxChars(7);
    cNacimiento.setMinimumSize(new Dimension(144, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cNacimiento, gridBagConstraints);

    eEspecie.setText("Especie");
    eEspecie.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eEspecie, gridBagConstraints);

    cEspecie.setFont(new java.awt.Font("Tahoma", 1, 18));
    // A species change rebuilds the type, sex and race lists through cEspecieItemStateChanged.
    cEspecie.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cEspecieItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cEspecie, gridBagConstraints);

    eRaza.setText("Raza");
    eRaza.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eRaza, gridBagConstraints);

    cRaza.setFont(new java.awt.Font("Tahoma", 1, 18));
    cRaza.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cRazaItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cRaza, gridBagConstraints);

    eSexo.setText("Sexo");
    eSexo.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eSexo, gridBagConstraints);

    cSexo.setFont(new java.awt.Font("Tahoma", 1, 18));
    cSexo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSexoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cSexo, gridBagConstraints);

    eTipo.setText("Tipo");
    eTipo.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eTipo, gridBagConstraints);

    cTipo.setFont(new java.awt.Font("Tahoma", 1, 18));
    cTipo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cTipoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cTipo, gridBagConstraints);

    ePais.setText("Pais naci.");
    ePais.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(ePais, gridBagConstraints);

    cPais.setFont(new java.awt.Font("Tahoma", 1, 18));
    cPais.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cPaisItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cPais, gridBagConstraints);

    this.cExploNaci.setText("Explotación de nacimiento");
    this.cExploNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(this.cExploNaci, gridBagConstraints);

    cPrimeraDosis.setText("Vacunado");
    cPrimeraDosis.setFont(new java.awt.Font("Tahoma", 1, 18));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(cPrimeraDosis, gridBagConstraints);

    // Blank placeholder text. The constructor replaces it with the last vaccination date or a
    // not-available message.
    eFUltimaVacu.setText("        ");
    eFUltimaVacu.setFont(new java.awt.Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.gridwidth = 3;
    add(eFUltimaVacu, gridBagConstraints);

    cSinBolo.setText("SIN BOLO");
    cSinBolo.setFont(new java.awt.Font("Tahoma", 1, 18));
    cSinBolo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSinBoloItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    // SIN BOLO shares row 13 with Vacunado but sits in column 2.
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cSinBolo, gridBagConstraints);

  }
//GEN-END:initComponents

  private void cSinBoloItemStateChanged(ItemEvent evt) {
    //VERIFICACIÓN SIN BOLO.
    if ( !this.inicializacion &&  cSinBolo.isSelected() &&
        !panelAnterior.getCabeceraVacuna().permiteSINBOLO()) {
        // Ticking SIN BOLO is undone when the header's permiteSINBOLO() refuses it. The untick
        // fires this listener again, but isSelected is then false, so the alert does not repeat.
        Alerta ale = new Alerta(this.getVentana(),
                                "Información a usuario",
                                "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");
        ale.setVisible(true);
        cSinBolo.setSelected(false);
      }
  }

  private void cPaisItemStateChanged(ItemEvent evt) {
    //dejo el foco por defecto.
      recuperaFocoPorDefecto();
  }

  private void cTipoItemStateChanged(ItemEvent evt) {
    recuperaFocoPorDefecto();
  }

  private void cRazaItemStateChanged(ItemEvent evt) {
    //dejo el foco por defecto.
      recuperaFocoPorDefecto();
  }

  private void cSexoItemStateChanged(ItemEvent evt) {
    recuperaFocoPorDefecto();
  }

  /**
   * The species is written into the record at once. Then type, sex and race are reset to their
   * defaults for that species, with type depending on the electronic field, so any earlier choices
   * in those lists are lost.
   */
  private void cEspecieItemStateChanged(ItemEvent evt) {
     //recojo el nuevo valor como actual.
     detalleVacu.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
     //refresco los otros campos.
     this.iniciarTipo();
     this.iniciarSexo();
     this.iniciarRaza();
     //dejo el foco por defecto.
     this.recuperaFocoPorDefecto();
  }

}
