/*
 * Swing form that shows, edits and saves one animal's identification detail, an IdSanDetBD, inside
 * an identification document whose header and defaults come from a PPadreIDSANDET parent panel.
 * The constructor first calls obtenerDetalle. That loads the stored animal, or builds a new one
 * from three sources in turn: an exploration crotal record, the last saved detail shared in
 * Contexto.ultimoDetalleSan, or the parent's header defaults. In visual mode the constructor then
 * builds the components and copies the detail into them. establecerCambios pushes the field values
 * back through the detail's validating setters. grabarCambios and borrarDetalle then write to the
 * database and refresh the parent and the shared last detail. The tuberculin measure fields
 * recompute their differences and a P/N/D result whenever one of them loses focus.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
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
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Mensaje;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.CroExDetBDReader;
import sica.bd.Formato;
import sica.bd.IdSanDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCCategoriaSanReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.bd.TRecrotaladoReader;
import sica.espada.UtilEspada;
import sica.gui.Alerta;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JEtiquetaMin;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;
import sica.gui.validadores.ComprobarPND;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaciAni;
import sica.gui.validadores.Numerico;

/** Panel que contiene la visualización del detalle de cada identificación de animal en el
 * documento de Identificación de tipo Muy Fácil / Fácil.
 */

public class JPIDSanitarioDe2 extends JPanelSICA {

  /**
   * Taken from the parent panel in the constructor; supplies the master-data readers and is handed
   * to every IdSanDetBD built here.
   */
  private Validadores valiBD;
  /**
   * The record being edited, created in obtenerDetalle. Its setters return false when they reject
   * a value, and the rejection text is then read from its getSalidaClase.
   */
  private IdSanDetBD detalleIDSanitario;
  /**
   * Set to true only when the exploration reader reports origin 2 for this crotal; grabarCambios
   * uses it to choose the "(EXISTENTE)" suffix.
   */
  private boolean existeCrotalExplo = false;
  /**
   * Stays null unless this is a new animal and the parent has an exploration header. When it is
   * non-null but the animal was not found, grabarCambios reports "(INEXISTENTE)".
   */
  private CroExDetBDReader croExplo = null;
  /**
   * When false, initComponents is never called and every component field stays null, so only the
   * paths that test this flag, such as the second branch of establecerCambios, can run.
   */
  private boolean modoVisual; // Si se muestra el panel con sus datos o sólo se graban estos internamente
  /**
   * The parent panel; it supplies the header, default values and flags for new animals, and is
   * told to reload its lists after a save or delete.
   */
  private PPadreIDSANDET panelAnterior;
  /**
   * Master-data readers fetched from valiBD in the constructor. Each generates the choice or list
   * contents, filtered by species code where a species is passed.
   */
  TCRiiaespecieReader especie;
  TCTipoIDReader tipo;
  TCSexoReader sexo;
  TCCategoriaSanReader categoria;
  TCEnfespSanReader enfermedad;
  TRecrotaladoReader recro;
  /**
   * Choice contents that map a combo's selected index to a stored code and back. lcTipo and lcSexo
   * are rebuilt whenever the species changes.
   */
  ContenidoCHOICE lcTipo, lcSexo, lcCategoria, lcEspecie, lcRecro;
  /**
   * Disease list contents; multiple selected codes are stored in the detail joined by "#".
   */
  ContenidoLIST lcEnfermedad;
  /**
   * REGA code of the header, shown in the top field and returned by getREGA.
   */
  private String sCodigoRega;
  /**
   * Message from the last successful grabarBD; getSalidaClase returns it while bGrabado is true.
   */
  private String salidaGrabacion;
  /**
   * True when the detail was not found in the database (origin other than 2). It is set only in
   * visual mode, when a detail was obtained.
   */
  public boolean bRegistroNuevo;
  /**
   * Starts true and is cleared by any failed validation or save. It decides whether getSalidaClase
   * returns salidaGrabacion or vError.
   */
  boolean bGrabado = true;
  /**
   * When true, getSalidaClase returns vError once and resets the flag.
   */
  boolean bErrorComprobacionFormu = false;
  /**
   * Last error text. It is set by the validation steps, by a failed database write, and by the
   * aviar-input controls.
   */
  String vError = "";
  boolean validandoCrotal = false;
  boolean validandoSecundario = false;
  boolean validandoFecha = false;
  /**
   * True only while the constructor runs, with the finally block clearing it.
   * cSinBoloItemStateChanged ignores events during that window, so loading a stored "S" does not
   * trigger the limit alert.
   */
  boolean inicializacion = false;
  /** Constructor habitual del panel, al cual se le pasa un objeto PPadreIDSANDET desde
   * el que se leen todos los datos que proceden de la cabecera y del formulario del menú
   * de arriba del panel Muy Fácil Fácil. <p>Al constructor se le pasa el valor de
   * identificación electrónica, el de identificación por crotal o identificación
   * secundaria y el número de animal. <p> Puede indicarse si quiere cargarse los datos en el panel (true)
   * o cargar el panel internamente con los datos (false).</p>
   * @param panelAnterior Panel con los datos precargados
   * @param sElectronica Identificación electrónica
   * @param sCrotal Identificación por crotal o secundaria
   * @param sSecuencial Número de animal
   * @param modoVisual Carga el panel en inicio
   */

  public JPIDSanitarioDe2(PPadreIDSANDET panelAnterior, String sElectronica, String sCrotal,
                          String sSecuencial, boolean modoVisual) {
    // Raised before any component is filled, so that item listeners fired by setSelected during
    // loading are ignored.
    inicializacion = true;
    this.panelAnterior = panelAnterior;
    this.modoVisual = modoVisual;
    sCodigoRega = panelAnterior.getCabeceraIDSanitario().getREGA();
    valiBD = panelAnterior.getValiBD();
    boolean existeAnterior = false;
    // Obtenemos datos maestros
    especie = valiBD.getEspecie();
    tipo = valiBD.getTipo();
    sexo = valiBD.getSexo();
    categoria = valiBD.getCategoria();
    enfermedad = valiBD.getEnfermedad();
    recro = valiBD.getRecrotalado();
    try {
      // When no crotal is given but an electronic id is, the crotal is built from
      // UtilEspada.iso3166 of characters 8 to 10, followed by the last 12 characters. For an id of
      // length 15, the tail is characters 3 to 14.
      if ( (sCrotal == null || sCrotal.length() == 0) &&
          sElectronica != null && !sElectronica.equals("")) {
        int iPeso = sElectronica.length();
        sCrotal = UtilEspada.iso3166(sElectronica.substring(8, 11)) +
            sElectronica.substring(iPeso - 12, iPeso);
      }
      // Obtiene el detalle con todos los parámetros de entrada
      obtenerDetalle(panelAnterior, sElectronica, sCrotal, sSecuencial);
      // Se decide si cargar panel con información
      if (modoVisual) {
        // Component fields exist only after initComponents, so every field access below depends on
        // this order.
        setBackground(Util.tipoIDSANITARIO());
        initComponents();
        cM5A.setVisible(false); // Sólo se informa el checkbox > 5 años
        cTotalNivel.setVisible(false); // Ocultamos campo
        cTuberBovi.setVisible(false); // Ocultamos campo
        cTuberAvi.setVisible(false); // Ocultamos campo
        cTuberculosis.setVisible(false); // Ocultamos campo
        // Cargamos los choices
        lcEspecie = especie.generaContenidoCHOICE(panelAnterior.getCabeceraIDSanitario().
            getFAMILIA());
        if (detalleIDSanitario != null) {
          // Origin 2 marks a detail that was read from the database, as used throughout this
          // class.
          if (detalleIDSanitario.getOrigen() == 2) {
            System.out.println("El animal ya existe, recuperamos sus datos .......");
            bRegistroNuevo = false;
          }
          else {
            System.out.println("El animal no existe, cargamos sus datos por defecto ...");
            bRegistroNuevo = true;
          }
          cREGA.setText(sCodigoRega);
          cSecuencial.setText(detalleIDSanitario.getNUM());
          cCrotal.setText(detalleIDSanitario.getIDENTI());
          // Each stored flag is "S" or something else; any value other than "S" leaves the
          // checkbox unchecked. The same mapping applies to the three flags that follow.
          if (detalleIDSanitario.getSINBOLO().equals("S")) {
            cSinBolo.setSelected(true);
          }
          else {
            cSinBolo.setSelected(false);
          }
          if (detalleIDSanitario.getDUPBOLO().equals("S")) {
            cDupBolo.setSelected(true);
          }
          else {
            cDupBolo.setSelected(false);
          }
          if (detalleIDSanitario.getDUPCROTALELEC().equals("S")) {
            cDupCrotalElec.setSelected(true);
          }
          else {
            cDupCrotalElec.setSelected(false);
          }
          if (detalleIDSanitario.getDUPCROTAL().equals("S")) {
            cDupCrotal.setSelected(true);
          }
          else {
            cDupCrotal.setSelected(false);
          }
          // NACI is kept with a three-character prefix that establecerCambios re-adds as "01.", so
          // the field shows only the remainder. For example, "01.xxxxxxx" shows "xxxxxxx", which
          // fits the 7-character limit of cNacimiento.
          cNacimiento.setText(detalleIDSanitario.getNACI().substring(3,detalleIDSanitario.getNACI().length()));
          cElectronica.setText(detalleIDSanitario.getIDELECTRONICO());
          // With an electronic id and no reidentification, the crotal is locked; in the
          // constructor's first step it can be derived from the electronic id.
          if ( (detalleIDSanitario.getREIDENTI() == null ||
               detalleIDSanitario.getREIDENTI().length() <= 0) &&
              (detalleIDSanitario.getIDELECTRONICO() != null &&
               !detalleIDSanitario.getIDELECTRONICO().equals(""))) {
            cCrotal.setEditable(false);
          }
          // The species choice is loaded first, because the type and sex contents below are
          // generated from the species code now selected.
          lcEspecie.setCodigoSeleccionado(detalleIDSanitario.getESPECIE());
          lcEspecie.cargaCHOICE(cEspecie);
          lcTipo = tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie
              .getSelectedIndex()));
          lcTipo.setCodigoSeleccionado(detalleIDSanitario.getTIPOIDE());
          lcTipo.cargaCHOICE(cTipo);
          lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
          lcSexo.setCodigoSeleccionado(detalleIDSanitario.getSEXO());
          lcSexo.cargaCHOICE(cSexo);
          // The recrotalado choice is generated without a species filter.
          lcRecro = recro.generaContenidoCHOICE();
          lcRecro.setCodigoSeleccionado(detalleIDSanitario.getRECROTALADO());
          lcRecro.cargaCHOICE(cRecrotalado);
          if (detalleIDSanitario.getTUBERCULOSIS().equals("S")) {
            cTuberculosis.setSelected(true);
          }
          else {
            cTuberculosis.setSelected(false);
          }
          if (detalleIDSanitario.getLOCALIZADOR().equals("S")) {
            cLocalizador.setSelected(true);
          }
          else {
            cLocalizador.setSelected(false);
          }
          // A reidentification hides the tattoo controls and shows the new identification instead.
          // Both pairs sit in grid row 3, so only one pair is ever visible.
          if (detalleIDSanitario.getREIDENTI().length() > 0) {
            eTatuaje.setVisible(false);
            cTatuaje.setVisible(false);
            cCrotalTatu.setVisible(false);
            cReidentificacion.setText(detalleIDSanitario.getREIDENTI());
          }
          else {
            eReidentificacion.setVisible(false);
            cReidentificacion.setVisible(false);
            // TATUAJE "S" means the "T." checkbox is ticked and the text is disabled; "N" leaves
            // the text empty; any other value is shown as the tattoo text. establecerCambios
            // reverses this mapping when saving.
            if (detalleIDSanitario.getTATUAJE().equals("S")) {
              cCrotalTatu.setSelected(true);
              cTatuaje.setEnabled(false);
            }
            else {
              cCrotalTatu.setSelected(false);
              if (!detalleIDSanitario.getTATUAJE().equals("N")) {
                cTatuaje.setText(detalleIDSanitario.getTATUAJE());
              }
            }
          }
          // Con crotal ES no se permite marcar M5A
          if (detalleIDSanitario.getIDENTI() != null&&
              detalleIDSanitario.getIDENTI().startsWith("ES")) {
            // For ES crotals the checkbox is disabled and keeps its default unselected state; the
            // stored M5A is loaded only for other crotals.
            cM5A.setEnabled(false);
          }
          else {
            cM5A.setEnabled(true);
            if (detalleIDSanitario.getM5A().equals("S")) {
              cM5A.setSelected(true);
            } else {
              cM5A.setSelected(false);
            }
          }
          // The aviar and bovina totals go into hidden fields. The per-measure fields and the
          // stored result follow, and are reformatted by the calls below.
          cTuberAvi.setText(detalleIDSanitario.getTUBER_AVIAR());
          cTuberBovi.setText(detalleIDSanitario.getTUBER_BOVINA());
          cTuberBovi1.setText(detalleIDSanitario.getTUBER_BOV_M1());
          cTuberBovi2.setText(detalleIDSanitario.getTUBER_BOV_M2());
          cTuberAvi1.setText(detalleIDSanitario.getTUBER_AVI_M1());
          cTuberAvi2.setText(detalleIDSanitario.getTUBER_AVI_M2());
          cResulC.setText(detalleIDSanitario.getTUBER_RESUL_C());
          // Locks the result if it is already "P". Then it recomputes the bovine and aviar
          // differences, which also reformat the measure texts, and the total difference. None of
          // these change cResulC, so the stored result survives loading. calculaTotalDifR, which
          // does recompute it, is not called here.
          editarResultado();
          calculaTotalBov();
          calculaTotalAvi();
          calculaTotalDif();
          editarResultado();
          calculaTotal();
          // Sin medidas detalladas se muestran los totales guardados
          if (cTuberBovi1.getText().equals("") && cTuberBovi2.getText().equals("") &&
              cTuberAvi1.getText().equals("") && cTuberAvi2.getText().equals("")) {
            // With no detailed measures, the stored totals are shown in the difference columns.
            // calculaTotalDif then sees four empty fields, counts them as 0, and shows "0" as the
            // total.
            cTuberBovidif.setText(detalleIDSanitario.getTUBER_BOVINA());
            cTuberAvidif.setText(detalleIDSanitario.getTUBER_AVIAR());
            if (detalleIDSanitario.getTUBERCULOSIS().equals("S")) {
              calculaTotalDif(); // Calcula la diferencia
              cResulC.setText("P");
            }
          }
        }
        // Rebuilt from the detail's species. The incompatible codes are registered before the
        // stored selection is applied, which uses "#" as separator, for example two codes stored
        // as code#code.
        lcEnfermedad = enfermedad.generaContenidoLIST(detalleIDSanitario.getESPECIE());
        // Lets the selection list report messages through this panel.
        cEnfermedad.setVisorMensajes(this);
        lcEnfermedad.indicaCodigoIncompatible("09");
        lcEnfermedad.indicaCodigoIncompatible("99");
        lcEnfermedad.indicaCodigoIncompatible("18");
        lcEnfermedad.indicaCodigosIncompatibles("95", "98");
        lcEnfermedad.seleccionaCodigos(detalleIDSanitario.getENFERMEDAD(), "#");
        lcEnfermedad.cargaLIST(cEnfermedad);
        if (panelAnterior.getCabeceraIDSanitario().getIDENTIESPECIAL().equals("S")) {
          // With the header's IDENTIESPECIAL set to "S" the crotal has no verifier, which is why
          // fuerzaValidaciones checks only the birth date in that case.
          cCrotal.setInputVerifier(null);
        }
      }
    }
    catch (SicaBDException e1) {
      System.out.println(e1.getError());
      if (modoVisual) {
        getVentana().setEstado(e1.getError());
      }
    }
    catch (Exception e2) {
      e2.printStackTrace();
      if (modoVisual) {
        getVentana().setEstado("SE HAN PRODUCIDO ERRORES");
      }
    }
    finally {
      // Cleared on every exit path so later user changes to SINBOLO are checked again.
      inicializacion = false;
    }
  }

  /**
   * Runs the InputVerifiers directly, the same checks as leaving the fields. It needs visual mode,
   * because it reads the components. With IDENTIESPECIAL "S" the crotal check is skipped, since
   * the constructor removed that verifier.
   */
  public boolean fuerzaValidaciones() {
    if (panelAnterior.getCabeceraIDSanitario().getIDENTIESPECIAL().equals("S")) {
      return cNacimiento.getInputVerifier().verify(cNacimiento);
    }
    return (cCrotal.getInputVerifier().verify(cCrotal) &&
            cNacimiento.getInputVerifier().verify(cNacimiento));
  }

  /** Inicia el choice de tipos dependiendo de la especie y las características
   * del crotal del animal
   */

  public final void iniciarTipo() {
    // Type code rule, shared with obtenerDetalle. The type is "01" unless the species is "03" or
    // "04", an electronic id is shown and no reidentification exists; then it is "02" for "03" and
    // "04" for "04". Example: species "03", electronic id filled, reidentification empty gives
    // "02".
    String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
    lcTipo = tipo.generaContenidoCHOICE(sEspecie);
    // Antes de decidir la selección evaluamos la especie, el crotal electrónico y la reidentificacion
    if ( !(sEspecie.equals("03") || sEspecie.equals("04")) ||
        cElectronica.getText().equals("") || cElectronica.getText() == null ||
          cReidentificacion.getText().length() != 0) {
      lcTipo.setCodigoSeleccionado("01");
    }
    else {
      if (sEspecie.equals("03")) {
        lcTipo.setCodigoSeleccionado("02");
      }
      else { // Tiene que ser "04"
        lcTipo.setCodigoSeleccionado("04");
      }
    }
    lcTipo.cargaCHOICE(cTipo);
  }

  /**
   * Regenerates the sex choice for the selected species and resets it to code "02", discarding any
   * earlier choice.
   */
  public final void iniciarSexo() {
    lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
    lcSexo.setCodigoSeleccionado("02"); // Hembra
    lcSexo.cargaCHOICE(cSexo);
  }

  /**
   * Clears only the detail's disease string; the list component keeps its selection until
   * establecerCambios writes it back.
   */
  public final void iniciarEnfermedad() {
    detalleIDSanitario.setENFERMEDAD(""); // Limpia campo
  }

  /**
   * Writes the default category straight into the detail: "00" for species "03", "05" for "04".
   * Any other species keeps its previous category.
   */
  public final void iniciarCategoria() {
    String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
    // Cuando se incluyan las demás especies habrá que poner
    // más condiciones
    if (sEspecie.equals("03")) {
      detalleIDSanitario.setCATEGORIA("00");
    }
    else if (sEspecie.equals("04")) {
      detalleIDSanitario.setCATEGORIA("05");
    }
  }

  /** Devuelve el objeto Validadores que usa el panel para poder acceder a
   * configuraciones distintas.
   * @return Objeto Validadores
   */

  public Validadores getValiBD() {
    // Shared with the input verifiers created in initComponents, which receive this panel.
    return valiBD;
  }

  /** Graba los cambios del panel al objeto de detalle
   *
   * @return True si se graban todos los cambios
   */

  public boolean establecerCambios() {
    // In visual mode this validates the birth date, maps the components to codes and passes them
    // through the detail's setters. In internal mode it re-runs the setters on the detail's own
    // values so their checks apply. Both modes then apply two cross-field rules. Any rejection
    // sets bGrabado false and puts the message in vError and the status, except when an exception
    // is caught, which returns false without touching them.
    boolean correcto = true;
    String valorTu;
    if (modoVisual) {
      // Comprobamos fecha de nacimiento en relación con la incorporación de nuevos crotales
      if (!esValidoNaci()) {
        return false; // No es válido grabar los datos
      }
      try {
        String sTatuaje;
        // The ticked "T." checkbox is stored as "S" and a typed "N" as an empty string; anything
        // else is stored as typed. This reverses the loading mapping in the constructor.
        if (cCrotalTatu.isSelected()) {
          sTatuaje = "S";
        }
        else if (cTatuaje.getText().equals("N")) {
          sTatuaje = "";
        }
        else {
          sTatuaje = cTatuaje.getText();
        }
        // Starts from the hidden checkbox, then the result field overrides it: "P" gives "S", and
        // "N" or "D" give "N". An empty result keeps the checkbox value. Example: checkbox
        // unticked and result "P" gives TUBERCULOSIS "S".
        if (cTuberculosis.isSelected()) {
          valorTu = "S";
        }
        else {
          valorTu = "N";
        }
        if (cResulC.getText().equals("P")) {
          valorTu = "S";
        }
        if (cResulC.getText().equals("N")) {
          valorTu = "N";
        }
        if (cResulC.getText().equals("D")) {
          valorTu = "N";
        }
        String valorM5;
        if (cM5A.isSelected()) {
          valorM5 = "S";
        }
        else {
          valorM5 = "N";
        }
        String sb = "N";
        if (cSinBolo.isSelected()) {
          sb = "S";
        }
        String db = "N";
        if (cDupBolo.isSelected()) {
          db = "S";
        }
        String dce = "N";
        if (cDupCrotalElec.isSelected()) {
          dce = "S";
        }
        String dc = "N";
        if (cDupCrotal.isSelected()) {
          dc = "S";
        }
        String valorLo;
        if (cLocalizador.isSelected()) {
          valorLo = "S";
        }
        else{
          valorLo = "N";
        }
        // Comprobamos sobre esta clase los datos
        if (!detalleIDSanitario.setIDELECTRONICO(cElectronica.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTATUAJE(sTatuaje)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setIDENTI(cCrotal.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setNACI("01." + cNacimiento.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTIPOIDEN(lcTipo.getCodigo(cTipo.getSelectedIndex()))) {
          correcto = false;
        }

        else if (!detalleIDSanitario.setTUBERCULOSIS(valorTu)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setM5A(valorM5)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setRECROTALADO(lcRecro.getCodigo(cRecrotalado.
            getSelectedIndex()))) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex()))) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setENFERMEDAD(lcEnfermedad.getCodigo(cEnfermedad.
            getSelectedIndexes(), "#"))) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setSINBOLO(sb)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setDUPBOLO(db)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setDUPCROTALELEC(dce)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setDUPCROTAL(dc)) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setLOCALIZADOR(valorLo)) {
        correcto = false;
      }
        else if (!detalleIDSanitario.setTUBER_AVIAR(cTuberAvi.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTUBER_BOVINA(cTuberBovi.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTUBER_BOV_M1(cTuberBovi1.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTUBER_BOV_M2(cTuberBovi2.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTUBER_AVI_M1(cTuberAvi1.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTUBER_AVI_M2(cTuberAvi2.getText())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTUBER_RESUL_C(cResulC.getText())) {
          correcto = false;
        }
        // After a successful chain the breed is reset to the fixed default for species "03" or
        // "04" on every save; other species keep their stored breed.
        if (correcto) {
          // Raza por defecto según la especie
          if (detalleIDSanitario.getESPECIE().equals("03")) {
            correcto = correcto && detalleIDSanitario.setRAZA("3137");
          }
          else if (detalleIDSanitario.getESPECIE().equals("04")) {
            correcto = correcto && detalleIDSanitario.setRAZA("4112");
          }
        }
      }
      catch (SicaBDException e) {
        // Returning here skips the bGrabado and vError updates at the end, so getSalidaClase may
        // still return an earlier message.
        return false; // Salida anormal
      }
      catch (Exception e) {
        return false;
      }
    }
    else { // Modo interno (no visualiza información del panel)
      try {
        // Internal mode: each value is passed back through its own setter, so the detail's
        // validation applies to data that never went through the form.
        if (!detalleIDSanitario.setIDELECTRONICO(detalleIDSanitario.getIDELECTRONICO())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setTATUAJE(detalleIDSanitario.getTATUAJE())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setIDENTI(detalleIDSanitario.getIDENTI())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setSECUN(detalleIDSanitario.getSECUN())) {
          correcto = false;
        }
        else if (!detalleIDSanitario.setNACI(detalleIDSanitario.getNACI())) {
          correcto = false;
        }
        // Sin raza informada el detalle no es correcto
        else if ( (detalleIDSanitario.getRAZA() != null &&
                   !detalleIDSanitario.getRAZA().equals(""))) {
          // The remaining checks run only inside this branch, so a detail without a breed fails
          // before any of them.
          if (!detalleIDSanitario.setRAZA(detalleIDSanitario.getRAZA())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setTIPOIDEN(detalleIDSanitario.getTIPOIDE())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setTUBERCULOSIS(detalleIDSanitario.getTUBERCULOSIS())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setM5A(detalleIDSanitario.getM5A())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setRECROTALADO(detalleIDSanitario.getRECROTALADO())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setSEXO(detalleIDSanitario.getSEXO())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setCATEGORIA(detalleIDSanitario.getCATEGORIA())) {
            correcto = false;
          }
          else if (!detalleIDSanitario.setENFERMEDAD(detalleIDSanitario.getENFERMEDAD())) {
            correcto = false;
          }
        }
        else {
          correcto = false;
        }
      }
      catch (SicaBDException e) {
        System.out.println(e.getError());
        return false; // Salida anormal
      }
      catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    // Comprobamos si el animal tiene codigo de id. ovina incompatible con el crotal
    if (correcto) {
      // Species "03" with an ES crotal is rejected when there is no electronic id and SINBOLO is
      // "N"; marking SINBOLO "S" lets it through.
      if ( (detalleIDSanitario.getESPECIE().equals("03")) && (detalleIDSanitario.getIDENTI().
          startsWith("ES")) &&
          (detalleIDSanitario.getIDELECTRONICO().equals("")) &&
            (detalleIDSanitario.getSINBOLO().equals("N"))) {
        correcto = false;
        bGrabado = false;
        vError =
            "SOLO PUEDE DARSE DE ALTA GANADO OVINO ES% CON ID. ELECTRÓNICA";
        setEstado(vError);
      }
      // Un animal con crotal ES no puede reidentificarse con otro crotal ES
      if (correcto) {
        // Both the current identification and the reidentification start with "ES".
        if ( (detalleIDSanitario.getIDENTI().startsWith("ES")) &&
            (detalleIDSanitario.getREIDENTI().startsWith("ES"))) {
          correcto = false;
          bGrabado = false;
          vError = "UN ANIMAL CON ID. ELECTRONICA NO PUEDE REIDENTIFICARSE";
          setEstado(vError);
        }
      }
    }
    else {
      // The message comes from the detail's last rejected setter.
      bGrabado = false;
      vError = detalleIDSanitario.getSalidaClase();
      setEstado(vError);
    }
    return correcto;
  }

  /** Comprueba si es correcta la información para luego poder grabarse
   * en la base de datos, pero no realiza ninguna accion de escritura en bases de datos
   * @return True si es correcta la información, False de lo contrario.
   */

  public boolean datosGrabados() {
    // Calls establecerCambios, which writes the form into the detail. It then reports true only if
    // validation passed and the detail's action is neither "A" nor "I".
    if (establecerCambios()) {
      if ( (detalleIDSanitario.getAccion() == "A") || (detalleIDSanitario.getAccion() == "I")) {
        return false; // Tiene cambios pendientes de grabar
      }
      return true;
    }
    return false; // No ha grabado los cambios
  }

  /** Graba los cambios realizado en el objeto de detalle del animal a base de
   * de datos.
   * @return True si se ha grabado bien
   */

  public boolean grabarCambios() {
    // Validation and database write in one step. After grabarBD the parent reloads its detail
    // list, so it sees the new row before the shared last detail is updated.
    if (establecerCambios()) {
      try {
        detalleIDSanitario.grabarBD();
        salidaGrabacion = detalleIDSanitario.getSalidaClase();
        panelAnterior.recargaDatosDetalle();
        // Si es el animal de mayor número se guarda como último detalle
        // para preparar los datos de nuevos animales
        if (Contexto.ultimoDetalleSan == null ||
            Integer.parseInt(Contexto.ultimoDetalleSan.getNUM()) <=
            Integer.parseInt(detalleIDSanitario.getNUM())) {
          Contexto.ultimoDetalleSan = detalleIDSanitario;
          // Se indica explícitamente si existe o no el crotal en la base de datos
          if (existeCrotalExplo) {
            panelAnterior.recargaDatosUltimoDetalle(", grabado (EXISTENTE)");
          }
          else if (croExplo != null) {
            panelAnterior.recargaDatosUltimoDetalle(", grabado (INEXISTENTE)");
          }
          else {
            panelAnterior.recargaDatosUltimoDetalle(".");
          }
        }
        bGrabado = true;
        vError = "";
        return true;
      }
      catch (SicaBDException e) {
        // On a database error the save message is cleared and the error text is kept for
        // getSalidaClase.
        bGrabado = false;
        salidaGrabacion = "";
        vError = e.getError();
        return false;
      }
    }
    else { // No ha grabado los cambios
      // vError was already set by establecerCambios on most failure paths.
      bGrabado = false;
      return false;
    }
  }

  /** Devuelve la salida de información que se ha producido hasta entonces
   * de la clase. Antes en el caso de que se produzca pueden salir los mensajes de error
   * que haya recogido el panel. Si no ocurrió error durante la grabación
   * devuelve la información de salida de grabación. En caso de que
   * aun no lo haya hecho devuelve el mensaje de error.
   * @return Mensaje de salida de grabación
   */

  public String getSalidaClase() {
    // The one-shot error flag wins first, then the save message if the last operation succeeded,
    // and otherwise the last error.
    if (bErrorComprobacionFormu) { // Hubo errores en la última comprobación del componente
      bErrorComprobacionFormu = false; // Se pone a false para la siguiente comprobación
      return vError;
    }
    else if (bGrabado) {
      return salidaGrabacion;
    }
    else {
      return vError;
    }
  }

  /** Devuelve el Rega en el cual se visualiza los detalles
   * @return Rega
   */

  public String getREGA() {
    return sCodigoRega;
  }

  /** Borra el animal del detalle y graba la baja en base de datos.
   * @return True si se baja el animal correctamente
   */

  public boolean borrarDetalle() {
    // Marks the detail for deletion, then writes it. A SicaBDException returns false without
    // reloading the parent.
    setEstado("Borrando animal .......");
    detalleIDSanitario.borrar();
    try {
      detalleIDSanitario.grabarBD();
      panelAnterior.recargaDatosDetalle();
      // If the deleted animal was at or above the shared last detail, that detail is dropped. The
      // parent's counter is re-synchronised, so the next new animal reloads its defaults from the
      // header's NUMDETMAX instead of copying the deleted one.
      if (Contexto.ultimoDetalleSan == null ||
          Integer.parseInt(Contexto.ultimoDetalleSan.getNUM()) <=
          Integer.parseInt(detalleIDSanitario.getNUM())) {
        Contexto.ultimoDetalleSan = null; // Borrado
        panelAnterior.igualaNumDetalleBD();
        panelAnterior.recargaDatosUltimoDetalle(".");
      }
      return true;
    }
    catch (SicaBDException e) {
      return false;
    }
  }

  /** Comprueba si el objeto detalle que tiene actualmente el objeto es borrable o no.
   * @return True si se puede borrar el animal
   */

  public boolean esUltimoAnimal() {
    // Delegates entirely to the detail's own rule.
    return detalleIDSanitario.esBorrable();
  }

  /** Obtiene los datos del detalle, realizando comprobaciones y validaciones necesarias
   * @param panelAnterior Panel con los datos recuperados de cabecera
   * @param sElectronica Identificación electrónica
   * @param sCrotal Crotal o secundario
   * @param sSecuencial Número de animal
   * @throws Exception Si falla la consulta a base de datos
   * @throws SicaBDException Si falla la obtención del detalle o comprobaciones de los
   * objetos xxxBDReader utilizados.
   */

  public void obtenerDetalle(PPadreIDSANDET panelAnterior, String sElectronica, String sCrotal,
                             String sSecuencial) throws SicaBDException, Exception {
    // Stored animals (origin 2) are kept as read. New animals are filled from the exploration
    // record if it exists, otherwise from the previous detail if one is available, otherwise from
    // header defaults. Every setter result is combined with &&, so after the first rejection the
    // remaining setters are skipped. The failure is then thrown as a SicaBDException carrying the
    // detail's message.
    boolean existeAnterior = false;
    boolean validado = true;
    // Recuperamos el detalle sobre el que vamos a operar
    detalleIDSanitario = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(), panelAnterior.
                                        getValiBD(), sSecuencial, sCrotal);
    if (detalleIDSanitario.getOrigen() != 2) { // Alta de animal nuevo
      // Anulación del localizador
      if (cLocalizador != null) {
        cLocalizador.setSelected(false);
      }
      // Datos del crotal de exploración si este existe
      if (panelAnterior.getCabeCrotalExplo() != null) {
        // The exploration reader is looked up by the same crotal used for the detail.
        croExplo = new CroExDetBDReader(panelAnterior.getCabeCrotalExplo(), sCrotal);
        if (croExplo.getOrigen() == 2) {
          existeCrotalExplo = true;
        }
      }
      // Set for every new animal, before any source is chosen; its result is not checked.
      detalleIDSanitario.setIDELECTRONICO(sElectronica);
      // A header NUMDETMAX of "0" skips the lookup. Otherwise a cached shared detail is reused, or
      // the detail numbered NUMDETMAX is read and kept only if it exists in the database.
      if (!panelAnterior.getCabeceraIDSanitario().getNUMDETMAX().equals("0")) {
        if (Contexto.ultimoDetalleSan == null) {
          try {
            // Recogemos el ultimo detalle en base de datos si es posible
            Contexto.ultimoDetalleSan = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(),
                panelAnterior.getValiBD(), panelAnterior.getCabeceraIDSanitario().getNUMDETMAX(),
                null);
            if (Contexto.ultimoDetalleSan.getOrigen() == 2) {
              existeAnterior = true;
            }
            else {
              Contexto.ultimoDetalleSan = null;
            }
          }
          // No existe ninguno previo o hubo algún fallo
          catch (SicaBDException sex) {
            Contexto.ultimoDetalleSan = null;
          }
          catch (Exception ex) {
            Contexto.ultimoDetalleSan = null;
          }
        }
        else { // Ya tenemos previamente cargado el ultimo detalle
          existeAnterior = true;
        }
      }
      // Species, sex, breed, secondary id and birth come from the exploration record. The type is
      // "02" when an electronic id arrives either as input or in that record, and "01" otherwise.
      if (existeCrotalExplo) { // Si existe el animal en el crotal de exploración
        validado = validado && detalleIDSanitario.setESPECIE(croExplo.getESPECIE());
        validado = validado && detalleIDSanitario.setSEXO(croExplo.getSEXO());
        validado = validado && detalleIDSanitario.setRAZA(croExplo.getRAZA());
        if (sElectronica != null && !sElectronica.equals("")) { // Procede de crotal id. electrónica
          validado = validado && detalleIDSanitario.setTIPOIDEN("02");
        }
        else if (croExplo.getIDELECTRONICO() != null && !croExplo.getIDELECTRONICO().equals("")) {
          validado = validado && detalleIDSanitario.setTIPOIDEN("02");
        }
        else {
          validado = validado && detalleIDSanitario.setTIPOIDEN("01");
        }
        validado = validado && detalleIDSanitario.setSECUN(croExplo.getSECUN());
        validado = validado && detalleIDSanitario.setNACI(croExplo.getNACI());
        if (existeAnterior) {
          // The category is copied from the previous animal only when its species matches;
          // otherwise the species default "00" or "05" is used.
          if (detalleIDSanitario.getESPECIE().equals(Contexto.ultimoDetalleSan.getESPECIE())) {
            validado = validado &&
                detalleIDSanitario.setCATEGORIA(Contexto.ultimoDetalleSan.getCATEGORIA());
          }
          else {
            if (detalleIDSanitario.getESPECIE().equals("03")) {
              validado = validado && detalleIDSanitario.setCATEGORIA("00");
            }
            else if (detalleIDSanitario.getESPECIE().equals("04")) {
              validado = validado && detalleIDSanitario.setCATEGORIA("05");
            }
          }
          validado = validado &&
              detalleIDSanitario.setENFERMEDAD(Contexto.ultimoDetalleSan.getENFERMEDAD());
          validado = validado && detalleIDSanitario.setTATUAJE(panelAnterior.getTatuaje());
          validado = validado && detalleIDSanitario.setM5A(Contexto.ultimoDetalleSan.getM5A());
        }
        else {
          if (detalleIDSanitario.getESPECIE().equals("03")) {
            validado = validado && detalleIDSanitario.setCATEGORIA("00");
          }
          else if (detalleIDSanitario.getESPECIE().equals("04")) {
            validado = validado && detalleIDSanitario.setCATEGORIA("05");
          }
          validado = validado &&
              detalleIDSanitario.setENFERMEDAD(panelAnterior.getCabeceraIDSanitario().getENFERMEDAD());
        }
        // Set after the sub-branch, whichever sub-branch ran, so these three values are the ones
        // left in the detail.
        validado = validado && detalleIDSanitario.setTUBERCULOSIS("N");
        validado = validado && detalleIDSanitario.setTATUAJE(panelAnterior.getTatuaje());
        validado = validado && detalleIDSanitario.setM5A("N");
        // Si no es el caso anterior copiamos los datos del
        // anterior animal y establecemos otros
      }
      else if (existeAnterior) {
        // Copies species, sex, breed, birth, category and diseases from the previous animal, and
        // picks the type with the same rule as iniciarTipo.
        validado = validado && detalleIDSanitario.setESPECIE(Contexto.ultimoDetalleSan.getESPECIE());
        validado = validado && detalleIDSanitario.setSEXO(Contexto.ultimoDetalleSan.getSEXO());
        validado = validado && detalleIDSanitario.setRAZA(Contexto.ultimoDetalleSan.getRAZA());
        if ( !(detalleIDSanitario.getESPECIE().equals("03") ||
               detalleIDSanitario.getESPECIE().equals("04")) || sElectronica == null || sElectronica.equals("") ||
            this.panelAnterior.crotalReidentificacion().length() != 0) {
          validado = validado && detalleIDSanitario.setTIPOIDEN("01");
        }
        else {
          if (detalleIDSanitario.getESPECIE().equals("03")) {
            validado = validado && detalleIDSanitario.setTIPOIDEN("02");
          }
          else {
            validado = validado && detalleIDSanitario.setTIPOIDEN("04");
          }
        }
        validado = validado && detalleIDSanitario.setNACI(Contexto.ultimoDetalleSan.getNACI());
        validado = validado && detalleIDSanitario.setCATEGORIA(Contexto.ultimoDetalleSan.getCATEGORIA());
        validado = validado &&
            detalleIDSanitario.setENFERMEDAD(Contexto.ultimoDetalleSan.
                                             getENFERMEDAD());
        validado = validado && detalleIDSanitario.setTUBERCULOSIS("N");
        validado = validado && detalleIDSanitario.setTATUAJE(panelAnterior.getTatuaje());
        // The recrotalado code is copied only when the header's INFOCROEX is not "S".
        if(!panelAnterior.getCabeceraIDSanitario().getINFOCROEX().equals("S")) {
          validado = validado && detalleIDSanitario.setRECROTALADO(Contexto.ultimoDetalleSan.getRECROTALADO());
        }
        validado = validado && detalleIDSanitario.setM5A(Contexto.ultimoDetalleSan.getM5A());
      }
      else { // Si no es lo anterior tomar los datos de la cabecera
        // Falls back to the parent's defaults, with a fixed breed for species "03" and "04" and
        // the same type and category rules as above.
        validado = validado && detalleIDSanitario.setESPECIE(panelAnterior.getEspeAni());
        validado = validado && detalleIDSanitario.setSEXO(panelAnterior.getSexoAni());
        if (detalleIDSanitario.getESPECIE().equals("03")) {
          validado = validado && detalleIDSanitario.setRAZA("3137");
        }
        else if (detalleIDSanitario.getESPECIE().equals("04")) {
          validado = validado && detalleIDSanitario.setRAZA("4112");
        }
        if ( !(detalleIDSanitario.getESPECIE().equals("03") ||
               detalleIDSanitario.getESPECIE().equals("04")) || sElectronica == null || sElectronica.equals("") ||
            this.panelAnterior.crotalReidentificacion().length() != 0) {
          validado = validado && detalleIDSanitario.setTIPOIDEN("01");
        }
        else {
          if (detalleIDSanitario.getESPECIE().equals("03")) {
            validado = validado && detalleIDSanitario.setTIPOIDEN("02");
          }
          else { // Tiene que ser "04"
            validado = validado && detalleIDSanitario.setTIPOIDEN("04");
          }
        }

        validado = validado && detalleIDSanitario.setRECROTALADO(panelAnterior.getRecoAni());
        if (detalleIDSanitario.getESPECIE().equals("03")) {
          validado = validado && detalleIDSanitario.setCATEGORIA("00");
        }
        else if (detalleIDSanitario.getESPECIE().equals("04")) {
          validado = validado && detalleIDSanitario.setCATEGORIA("05");
        }
        validado = validado &&
            detalleIDSanitario.setENFERMEDAD(panelAnterior.getCabeceraIDSanitario().getENFERMEDAD());
        validado = validado && detalleIDSanitario.setTATUAJE(panelAnterior.getTatuaje());
        validado = validado && detalleIDSanitario.setM5A(panelAnterior.getM5AAni());
        validado = validado && detalleIDSanitario.setNACI(panelAnterior.getFNaciAni());
      }
      // These flags and the reidentification come from the parent for every new animal, whichever
      // source filled the rest.
      validado = validado && detalleIDSanitario.setSINBOLO(this.panelAnterior.marcaSINBOLO());
      validado = validado && detalleIDSanitario.setDUPBOLO(this.panelAnterior.marcaDUPBOLO());
      validado = validado &&
          detalleIDSanitario.setDUPCROTALELEC(this.panelAnterior.marcaDUPCROTALELEC());
      validado = validado && detalleIDSanitario.setDUPCROTAL(this.panelAnterior.marcaDUPCROTAL());
      validado = validado && detalleIDSanitario.setREIDENTI(this.panelAnterior.crotalReidentificacion());
    }
    if (!validado) {
      SicaBDException sex = new SicaBDException("IDSANDET", 2,
                                                detalleIDSanitario.getSalidaClase());
      throw sex;
    }
  }

  /** Comprueba si es válido la fecha de nacimiento con relación a que no sea
   * superior a la fecha de introducción de nuevos crotales
   * @return True si es válido
   */

  private boolean esValidoNaci() {
    // Skipped when the header's IDENTIESPECIAL is "S" or the crotal starts with "ES". Otherwise a
    // birth date later than Contexto.fechaIntroNuevosCrotales is rejected, the message goes to
    // vError and the status, and focus returns to the date field.
    boolean bValido = true;
    // Si la identificación especial del REGA es S no se comprueba la fecha de nacimiento
    // y si el crotal empieza por ES, igualmente
    if (! ("S".equals(panelAnterior.getCabeceraIDSanitario().getIDENTIESPECIAL())) &&
        ! cCrotal.getText().startsWith("ES")) {
      if (Formato.fechaEsMayorQue(Formato.formatearFecha("01" + cNacimiento.getText()),
                                  Contexto.fechaIntroNuevosCrotales)) {
        setEstado(Mensaje.NACIMIENTO_MAYOR_FICN);
        vError = Mensaje.NACIMIENTO_MAYOR_FICN;
        bValido = false;
        cNacimiento.requestFocus();
      }
    }
    return bValido;
  }

  /** Devuelve el foco al cuadro de texto en el que normalmente se teclea
   * (Tatuaje si está visible o Nacimiento).
   */

  public void recuperaFocoPorDefecto() {
    // Called by the choice listeners, so focus goes back to the text field the user normally types
    // in after changing a selection.
    if (cTatuaje.isVisible()) {
      cTatuaje.requestFocus();
    }
    else {
      cNacimiento.requestFocus();
    }
  }

  /** Devuelve el objeto de base de datos que contiene la información del animal
   * @return Objeto de base de datos con los detalles durante la carga de animal
   */

  public IdSanDetBD getDetalleIDSanitario() {
    return detalleIDSanitario;
  }
    
  /**
   * Works on the hidden aviar and bovina totals. Each parseable value is reformatted to one
   * decimal, with any comma turned into a dot because DecimalFormat follows the locale. The level
   * shown is bovina minus aviar, with unparseable values counted as 0 and left as typed. Example:
   * aviar "3", bovina "7.5" gives "3.0", "7.5" and ">>4.5 mm".
   */
  public void calculaTotal() {
    float f1 = 0;
    float f2 = 0;
    java.text.DecimalFormat nf = new java.text.DecimalFormat("###0.0");
    try {
      f1 = Float.parseFloat(cTuberAvi.getText());
      cTuberAvi.setText(nf.format(f1).replace(',', '.'));
    } catch (Exception x1) {}
    try {
      f2 = Float.parseFloat(cTuberBovi.getText());
      cTuberBovi.setText(nf.format(f2).replace(',', '.'));
    } catch (Exception x2) {}
    try {
      cTotalNivel.setText(">>" + nf.format(f2 - f1).replace(',', '.') + " mm");

    } catch (Exception x) {
      cTotalNivel.setText("");
    }
  }
  
  /**
   * Rounds both bovine measures to whole numbers and shows measure 2 minus measure 1. An empty
   * measure counts as 0, for example empty and "6" gives "6". When both are empty the difference
   * is blanked instead of showing "0".
   */
  public void calculaTotalBov() {
    float f1 = 0;
    float f2 = 0;
    java.text.DecimalFormat nf = new java.text.DecimalFormat("###0");
    try {
      f1 = Float.parseFloat(cTuberBovi1.getText());
      cTuberBovi1.setText(nf.format(f1).replace(',', '.'));
    } catch (Exception x1) {
    }
    try {
      f2 = Float.parseFloat(cTuberBovi2.getText());
      cTuberBovi2.setText(nf.format(f2).replace(',', '.'));
    } catch (Exception x2) {
    }

    try {
      cTuberBovidif.setText(nf.format(f2 - f1).replace(',', '.'));
    } catch (Exception x) {
      cTuberBovidif.setText("");
    }
    if(cTuberBovi1.getText().equals("") && cTuberBovi2.getText().equals("")) {
      cTuberBovidif.setText("");
    }
  }

  /**
   * Same steps as calculaTotalBov, applied to the two aviar measures and their difference field.
   */
  public void calculaTotalAvi() {
    float f1 = 0;
    float f2 = 0;
    java.text.DecimalFormat nf = new java.text.DecimalFormat("###0");
    try {
      f1 = Float.parseFloat(cTuberAvi1.getText());
      cTuberAvi1.setText(nf.format(f1).replace(',', '.'));
    } catch (Exception x1) {
    }
    try {
      f2 = Float.parseFloat(cTuberAvi2.getText());
      cTuberAvi2.setText(nf.format(f2).replace(',', '.'));
    } catch (Exception x2) {
    }

    try {
      cTuberAvidif.setText(nf.format(f2 - f1).replace(',', '.'));
    } catch (Exception x) {
      cTuberAvidif.setText("");
    }
    if(cTuberAvi1.getText().equals("") && cTuberAvi2.getText().equals("")) {
      cTuberAvidif.setText("");
    }
  }
  
  /**
   * Total difference without touching the result: (bovine 2 minus bovine 1) minus (aviar 2 minus
   * aviar 1), with empty or unparseable fields counted as 0. Example: bovine 4 and 9, aviar 3 and
   * 5 gives 5 minus 2, shown as "3".
   */
  public void calculaTotalDif() {
    float f1 = 0;
    float f2 = 0;
    float f3 = 0;
    float f4 = 0;
    float f5 = 0;
    float f6 = 0;
    java.text.DecimalFormat nf = new java.text.DecimalFormat("###0");
    try {
      f1 = Float.parseFloat(cTuberBovi1.getText());
    } catch (Exception x1) {
    }
    try {
      f2 = Float.parseFloat(cTuberBovi2.getText());
    } catch (Exception x2) {
    }
    try {
      f3 = Float.parseFloat(cTuberAvi1.getText());
    } catch (Exception x3) {
    }
    try {
      f4 = Float.parseFloat(cTuberAvi2.getText());
    } catch (Exception x4) {
    }

    cTotalDif.setText(nf.format( (f2 - f1) - (f4 - f3)).replace(',', '.'));
  }

  /**
   * Recomputes the result from the four measures, then shows the total difference and applies the
   * edit lock. With all four measures empty the difference is 0, which gives "N" in both test
   * types.
   */
  public void calculaTotalDifR() {
    float f1 = 0;
    float f2 = 0;
    float f3 = 0;
    float f4 = 0;
    float f5 = 0;
    float f6 = 0;
    java.text.DecimalFormat nf = new java.text.DecimalFormat("###0");
    try {
      f1 = Float.parseFloat(cTuberBovi1.getText());
    } catch (Exception x1) {
    }
    try {
      f2 = Float.parseFloat(cTuberBovi2.getText());
    } catch (Exception x2) {
    }
    try {
      f3 = Float.parseFloat(cTuberAvi1.getText());
    } catch (Exception x3) {
    }
    try {
      f4 = Float.parseFloat(cTuberAvi2.getText());
    } catch (Exception x4) {
    }

    // Diferencia resultado
    f6 = f2 - f1;
    // Simple test ("S" in the header): only the bovine increase counts. It gives "P" from 2
    // upwards, "N" at 1 or below, and "D" strictly between, for example 1.5. Example: bovine 4
    // then 6 gives 2, so "P".
    if(panelAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S")) { // SIMPLE
      if(f6 >= 2) {
        cResulC.setText("P");
      }
      else if(f6 <= 1) {
        cResulC.setText("N");
      }
      else {
        cResulC.setText("D");
      }
    }
    else { // DOBLE
      // Double test: the total difference gives "P" above 2, "N" below 1, and "D" from 1 to 2
      // inclusive. Example: bovine 4 and 9, aviar 3 and 5 gives 3, so "P".
      f5 = (f2 - f1) - (f4 - f3);
      if(f5 > 2) {
        cResulC.setText("P");
      }
      else if(f5 < 1) {
        cResulC.setText("N");
      }
      else {
        cResulC.setText("D");
      }
    }
    cTotalDif.setText(nf.format( (f2 - f1) - (f4 - f3)).replace(',', '.'));
    editarResultado();
  }

  public void editarResultado() {
    // A "P" result is locked and changes only when the measures are re-entered. "N", "D" or empty
    // can be typed over, subject to the ComprobarPND verifier.
    if(!cResulC.getText().equals("P")) {
      cResulC.setEditable(true);
    }
    else {
      cResulC.setEditable(false);
    }
  }

  public void controlTuberAvi1() {
    // In a simple test any aviar input is erased with a status message. The focus handlers call
    // this before calculaTotalAvi, so the erased field then counts as empty.
    if(panelAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S") &&
       !cTuberAvi1.getText().equals("")) {
      vError = "LA PRUEBA ES SIMPLE";
      cTuberAvi1.setText("");
      setEstado("LA PRUEBA ES SIMPLE. NO PUEDE INTRODUCIR AVIAR");
    }
  }

  public void controlTuberAvi2() {
    if(panelAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S") &&
       !cTuberAvi2.getText().equals("")) {
      vError = "LA PRUEBA ES SIMPLE";
      cTuberAvi2.setText("");
      setEstado("LA PRUEBA ES SIMPLE. NO PUEDE INTRODUCIR AVIAR");
    }
  }

  /** Crea y coloca los componentes del formulario.
   */

  private void initComponents() {
    eREGA = new JEtiqueta();
    cREGA = new JCampoTexto();
    eSecuencial = new JEtiqueta();
    cSecuencial = new JCampoTexto();
    eCrotal = new JEtiqueta();
    cCrotal = new JCampoTexto();
    cCrotalTatu = new JCheck();
    eElectronica = new JEtiqueta();
    cElectronica = new JCampoTexto();
    eReidentificacion = new JEtiqueta();
    cReidentificacion = new JCampoTexto();
    eTatuaje = new JEtiqueta();
    cTatuaje = new JCampoTexto();
    eNacimiento = new JEtiqueta();
    cNacimiento = new JCampoTexto();
    eEspecie = new JEtiqueta();
    cEspecie = new JDesplegable();
    eSexo = new JEtiqueta();
    cSexo = new JDesplegable();
    eTipo = new JEtiqueta();
    cTipo = new JDesplegable();
    eRecrotalado = new JEtiqueta();
    cRecrotalado = new JDesplegable();
    cTuberculosis = new JCheck();
    cLocalizador = new JCheck();
    cM5A = new JCheck();
    cEnfermedad = new JCuadroSeleccion();
    bGrabaCierra = new JButton();
    cSinBolo = new JCheck();
    cTuberBovi = new JCampoTexto();
    cTuberAvi = new JCampoTexto();
    cTotalNivel = new JCampoTexto();
    jPanel1 = new JPanel();
    eMedida1Tuber1 = new JEtiquetaMin();
    eMedida2Tuber = new JEtiquetaMin();
    jEtiquetaMin1 = new JEtiquetaMin();
    cTuberBovi1 = new JCampoTexto();
    cTuberBovi2 = new JCampoTexto();
    cTuberBovidif = new JCampoTexto();
    eTuberAvi1 = new JEtiqueta();
    cTuberAvi1 = new JCampoTexto();
    cTuberAvi2 = new JCampoTexto();
    cTuberAvidif = new JCampoTexto();
    eResul = new JEtiquetaMin();
    cTotalDif = new JCampoTexto();
    cResulC = new JCampoTexto();
    jPanel2 = new JPanel();
    cDupBolo = new JCheck();
    cDupCrotalElec = new JCheck();
    cDupCrotal = new JCheck();

    // The layout uses GridBagLayout. Components without an explicit gridx use RELATIVE placement,
    // so add order decides their column within a row.
    setPreferredSize(new Dimension(539, 372));
    setLayout(new GridBagLayout());

    eREGA.setText("REGA");
    eREGA.setFont(new Font("Tahoma", 1, 20));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eREGA, gridBagConstraints);

    cREGA.setEditable(false);
    cREGA.setColumns(14);
    cREGA.setFont(new Font("Tahoma", 1, 20));
    cREGA.setMinimumSize(new Dimension(277, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 4);
    add(cREGA, gridBagConstraints);

    eSecuencial.setText("Nº");
    eSecuencial.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 2);
    add(eSecuencial, gridBagConstraints);

    cSecuencial.setEditable(false);
    cSecuencial.setColumns(4);
    cSecuencial.setFont(new Font("Tahoma", 1, 20));
    cSecuencial.setMinimumSize(new Dimension(87, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cSecuencial, gridBagConstraints);

    eCrotal.setText("Identificación");
    eCrotal.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eCrotal, gridBagConstraints);

    cCrotal.setColumns(18);
    cCrotal.setFont(new Font("Tahoma", 1, 20));
    // The crotal verifier refers to cCrotalTatu, so that checkbox has to be created, as it is
    // above, before this line runs.
    cCrotal.setInputVerifier(new Crotal(this, new Condicion(false), new Condicion(cCrotalTatu)));
    cCrotal.setMaxChars(25);
    cCrotal.setMinimumSize(new Dimension(486, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 4);
    add(cCrotal, gridBagConstraints);

    cCrotalTatu.setText("T.");
    cCrotalTatu.setFont(new Font("Tahoma", 1, 20));
    cCrotalTatu.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cCrotalTatuItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cCrotalTatu, gridBagConstraints);

    eElectronica.setText("Electrónica");
    eElectronica.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eElectronica, gridBagConstraints);

    cElectronica.setEditable(false);
    cElectronica.setColumns(18);
    cElectronica.setFont(new Font("Tahoma", 1, 20));
    cElectronica.setMinimumSize(new Dimension(448, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cElectronica, gridBagConstraints);

    eReidentificacion.setText("Nueva identificación");
    eReidentificacion.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eReidentificacion, gridBagConstraints);

    cReidentificacion.setEditable(false);
    cReidentificacion.setColumns(18);
    cReidentificacion.setFont(new Font("Tahoma", 1, 20));
    cReidentificacion.setMaxChars(25);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cReidentificacion, gridBagConstraints);

    // Shares grid row 3 with the reidentification pair; the constructor hides one pair depending
    // on whether a reidentification exists.
    eTatuaje.setText("Identi. anterior");
    eTatuaje.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eTatuaje, gridBagConstraints);

    cTatuaje.setColumns(18);
    cTatuaje.setFont(new Font("Tahoma", 1, 20));
    cTatuaje.setMaxChars(25);
    cTatuaje.setMinimumSize(new Dimension(486, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cTatuaje, gridBagConstraints);

    eNacimiento.setText("Nacimiento");
    eNacimiento.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eNacimiento, gridBagConstraints);

    cNacimiento.setColumns(7);
    cNacimiento.setFont(new Font("Tahoma", 1, 20));
    // The birth-date verifier receives the header flag, the recrotalado choice and the crotal
    // field; its checks use the flag and the crotal only.
    cNacimiento.setInputVerifier(new FechaNaciAni(this, new
        Condicion(panelAnterior.getCabeceraIDSanitario().
                  getIDENTIESPECIAL()), new Condicion(
        cRecrotalado, lcRecro), new Condicion(cCrotal)));
    cNacimiento.setMaxChars(7);
    cNacimiento.setMinimumSize(new Dimension(144, 30));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cNacimiento, gridBagConstraints);

    eEspecie.setText("Especie");
    eEspecie.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eEspecie, gridBagConstraints);

    cEspecie.setFont(new Font("Tahoma", 1, 20));
    cEspecie.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cEspecieItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cEspecie, gridBagConstraints);

    eSexo.setText("Sexo");
    eSexo.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eSexo, gridBagConstraints);

    cSexo.setFont(new Font("Tahoma", 1, 20));
    cSexo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSexoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1, 0, 2, 0);
    add(cSexo, gridBagConstraints);

    eTipo.setText("Tipo");
    eTipo.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eTipo, gridBagConstraints);

    cTipo.setFont(new Font("Tahoma", 1, 20));
    cTipo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cTipoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cTipo, gridBagConstraints);

    eRecrotalado.setText("Recrotalado");
    eRecrotalado.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eRecrotalado, gridBagConstraints);

    cRecrotalado.setFont(new Font("Tahoma", 1, 20));
    cRecrotalado.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cRecrotaladoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    // Unlike the other combos, this one spans a single column, leaving column 5 of row 8 for the
    // hidden aviar total.
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cRecrotalado, gridBagConstraints);

    cTuberculosis.setText("Pos. tuber");
    cTuberculosis.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(cTuberculosis, gridBagConstraints);

    cLocalizador.setText("ACTIVAR LOCALIZACIÓN");
    cLocalizador.setFont(new Font("Tahoma", 1, 18));
    cLocalizador.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cLocalizadorActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(cLocalizador, gridBagConstraints);

    cM5A.setText("> 5 Años");
    cM5A.setFont(new Font("Tahoma", 1, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cM5A, gridBagConstraints);

    // Spans rows 3 to 9 in the right-hand columns and fills its cell; the disease list from the
    // constructor is loaded into it.
    cEnfermedad.setBorder(BorderFactory.createTitledBorder(null, "Enfermedades",
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
    cEnfermedad.setFont(new Font("Tahoma", 0, 20));
    cEnfermedad.setBackground(getBackground());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.gridheight = 7;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(cEnfermedad, gridBagConstraints);

    bGrabaCierra.setBackground(new Color(255, 204, 51));
    bGrabaCierra.setFont(new Font("Tahoma", 0, 18));
    bGrabaCierra.setLabel("Grabar y Cerrar (F12)");
    bGrabaCierra.setMaximumSize(new Dimension(800, 31));
    bGrabaCierra.setMinimumSize(new Dimension(800, 31));
    bGrabaCierra.setPreferredSize(new Dimension(800, 31));
    // The button closes the panel only when grabarCambios succeeds.
    bGrabaCierra.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bGrabaCierraActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.gridwidth = 7;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    add(bGrabaCierra, gridBagConstraints);

    cSinBolo.setText("SIN BOLO");
    cSinBolo.setFont(new Font("Tahoma", 1, 20));
    // Listener that enforces the header's SINBOLO limit; see cSinBoloItemStateChanged.
    cSinBolo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSinBoloItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    add(cSinBolo, gridBagConstraints);

    cTuberBovi.setColumns(7);
    cTuberBovi.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberBovi.setInputVerifier(new Numerico(this, 4, 1));
    cTuberBovi.setMaxChars(6);
    cTuberBovi.setMinimumSize(new Dimension(100, 25));
    // Leaving either hidden total recomputes the level text through calculaTotal.
    cTuberBovi.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        cTuberBoviFocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(cTuberBovi, gridBagConstraints);

    cTuberAvi.setColumns(7);
    cTuberAvi.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberAvi.setInputVerifier(new Numerico(this, 4, 1));
    cTuberAvi.setMaxChars(6);
    cTuberAvi.setMinimumSize(new Dimension(100, 25));
    cTuberAvi.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        cTuberAviFocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 4);
    add(cTuberAvi, gridBagConstraints);

    cTotalNivel.setEditable(false);
    cTotalNivel.setBackground(getBackground());
    cTotalNivel.setBorder(null);
    cTotalNivel.setColumns(9);
    cTotalNivel.setForeground(new Color(153, 0, 0));
    cTotalNivel.setHorizontalAlignment(SwingConstants.LEFT);
    cTotalNivel.setFont(new Font("Tahoma", 1, 24));
    cTotalNivel.setPreferredSize(new Dimension(207, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 5, 2, 3);
    add(cTotalNivel, gridBagConstraints);

    // Transparent inner grid for the tuberculin measures. Its rows 6 to 8 are local to this panel,
    // and most cells rely on RELATIVE placement, so reordering the add calls moves the columns.
    jPanel1.setOpaque(false);
    jPanel1.setLayout(new GridBagLayout());

    eMedida1Tuber1.setHorizontalAlignment(SwingConstants.CENTER);
    eMedida1Tuber1.setText("Medida 1 (mm)");
    eMedida1Tuber1.setFont(new Font("Tahoma", 1, 12));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    jPanel1.add(eMedida1Tuber1, gridBagConstraints);

    eMedida2Tuber.setHorizontalAlignment(SwingConstants.LEFT);
    eMedida2Tuber.setText("  Medida 2 (mm)    Diferencia");
    eMedida2Tuber.setFont(new Font("Tahoma", 1, 12));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel1.add(eMedida2Tuber, gridBagConstraints);

    jEtiquetaMin1.setHorizontalAlignment(SwingConstants.LEFT);
    jEtiquetaMin1.setText("TUB.BOVINA");
    jEtiquetaMin1.setFont(new Font("Tahoma", 1, 14));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel1.add(jEtiquetaMin1, gridBagConstraints);

    cTuberBovi1.setColumns(6);
    cTuberBovi1.setHorizontalAlignment(SwingConstants.RIGHT);
    // Leaving a measure field recomputes its row difference and then the result; see the focus
    // handlers further down.
    cTuberBovi1.setInputVerifier(new Numerico(this, 4, 0));
    cTuberBovi1.setMaxChars(6);
    cTuberBovi1.setMinimumSize(new Dimension(100, 25));
    cTuberBovi1.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        cTuberBovi1FocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTuberBovi1, gridBagConstraints);

    cTuberBovi2.setColumns(6);
    cTuberBovi2.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberBovi2.setInputVerifier(new Numerico(this, 4, 0));
    cTuberBovi2.setMaxChars(6);
    cTuberBovi2.setMinimumSize(new Dimension(100, 25));
    cTuberBovi2.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        cTuberBovi2FocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTuberBovi2, gridBagConstraints);

    cTuberBovidif.setEditable(false);
    cTuberBovidif.setColumns(6);
    cTuberBovidif.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberBovidif.setMinimumSize(new Dimension(100, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTuberBovidif, gridBagConstraints);

    eTuberAvi1.setText("TUB. AVIAR");
    eTuberAvi1.setFont(new Font("Tahoma", 1, 14));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2, 2, 2, 0);
    jPanel1.add(eTuberAvi1, gridBagConstraints);

    cTuberAvi1.setColumns(6);
    cTuberAvi1.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberAvi1.setInputVerifier(new Numerico(this, 4, 0));
    cTuberAvi1.setMaxChars(6);
    cTuberAvi1.setMinimumSize(new Dimension(100, 25));
    cTuberAvi1.addFocusListener(new FocusAdapter() {
      // Aviar measures are erased by controlTuberAvi1 and controlTuberAvi2 when the header says
      // the test is simple.
      public void focusGained(FocusEvent evt) {
        cTuberAvi1FocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        cTuberAvi1FocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTuberAvi1, gridBagConstraints);

    cTuberAvi2.setColumns(6);
    cTuberAvi2.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberAvi2.setInputVerifier(new Numerico(this, 4, 0));
    cTuberAvi2.setMaxChars(6);
    cTuberAvi2.setMinimumSize(new Dimension(100, 25));
    cTuberAvi2.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        cTuberAvi2FocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTuberAvi2, gridBagConstraints);

    cTuberAvidif.setEditable(false);
    cTuberAvidif.setColumns(6);
    cTuberAvidif.setHorizontalAlignment(SwingConstants.RIGHT);
    cTuberAvidif.setMinimumSize(new Dimension(100, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTuberAvidif, gridBagConstraints);

    eResul.setHorizontalAlignment(SwingConstants.LEFT);
    eResul.setText(" Dif Total         Result");
    eResul.setFont(new Font("Tahoma", 1, 14));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel1.add(eResul, gridBagConstraints);

    cTotalDif.setEditable(false);
    cTotalDif.setColumns(6);
    cTotalDif.setHorizontalAlignment(SwingConstants.RIGHT);
    cTotalDif.setMinimumSize(new Dimension(100, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cTotalDif, gridBagConstraints);

    // Read-only until editarResultado unlocks it; the ComprobarPND verifier checks typed values.
    cResulC.setEditable(false);
    cResulC.setColumns(2);
    cResulC.setHorizontalAlignment(SwingConstants.RIGHT);
    cResulC.setInputVerifier(new ComprobarPND(this));
    cResulC.setMaxChars(2);
    cResulC.setMinimumSize(new Dimension(100, 25));
    // Focus transfer from the result field is directed back to the field itself.
    cResulC.setNextFocusableComponent(cResulC);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    jPanel1.add(cResulC, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jPanel1, gridBagConstraints);

    // Transparent row holding the three duplicate flags below the measure grid.
    jPanel2.setOpaque(false);
    jPanel2.setLayout(new GridBagLayout());

    cDupBolo.setText("DUP. BOLO");
    cDupBolo.setFont(new Font("Tahoma", 1, 20));
    cDupBolo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cDupBoloItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    jPanel2.add(cDupBolo, gridBagConstraints);

    cDupCrotalElec.setFont(new Font("Tahoma", 1, 20));
    cDupCrotalElec.setLabel("DUP.CROT.ELEC");
    cDupCrotalElec.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cDupCrotalElecItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    jPanel2.add(cDupCrotalElec, gridBagConstraints);

    cDupCrotal.setText("DUP.CROTAL");
    cDupCrotal.setFont(new Font("Tahoma", 1, 20));
    cDupCrotal.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cDupCrotalItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 2, 0);
    jPanel2.add(cDupCrotal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jPanel2, gridBagConstraints);
  }

  private void cTuberBoviFocusLost(FocusEvent evt) {
    calculaTotal();
  }

  private void cTuberAviFocusLost(FocusEvent evt) {
    calculaTotal();
  }

  /**
   * Ignored during construction. When the user ticks SINBOLO and the header's permiteSINBOLO
   * refuses, an alert is shown and the tick is undone. The untick fires this handler again, but
   * with the box unselected, so it does nothing.
   */
  private void cSinBoloItemStateChanged(ItemEvent evt) {
    if (!inicializacion) {
      if (cSinBolo.isSelected()) {
        if (!panelAnterior.getCabeceraIDSanitario().permiteSINBOLO()) {
          Alerta ale = new Alerta(getVentana(), "Información a usuario",
                                "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");
          ale.setVisible(true);
          cSinBolo.setSelected(false);
        }
      }
    }
  }

  private void cRecrotaladoItemStateChanged(ItemEvent evt) {
    recuperaFocoPorDefecto();
  }

  private void cTipoItemStateChanged(ItemEvent evt) {
    recuperaFocoPorDefecto();
  }

  private void cSexoItemStateChanged(ItemEvent evt) {
    recuperaFocoPorDefecto();
  }

  /**
   * On failure the panel stays open, and the reason is available through getSalidaClase and the
   * status.
   */
  private void bGrabaCierraActionPerformed(ActionEvent evt) {
    if (grabarCambios()) {
      getVentana().volverPadre();
    }
  }

  /** Reforma en el distinto choice en función de la especie introducida
     * @param evt */
  private void cEspecieItemStateChanged(ItemEvent evt) {
    // The new species goes straight into the detail. Then the type choice is regenerated and
    // preset, the sex is reset to "02" and the category default is written; earlier type and sex
    // choices are discarded.
    detalleIDSanitario.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
    iniciarTipo();
    iniciarSexo();
    iniciarCategoria();
  }

  private void cCrotalTatuItemStateChanged(ItemEvent evt) {
    // Ticking "T." disables and clears the tattoo text, which establecerCambios then stores as
    // "S"; unticking re-enables the text without restoring it.
    JCheck che = (JCheck) evt.getSource();
    if (che.isSelected()) {
      cTatuaje.setEnabled(false);
      cTatuaje.setText("");
    }
    else {
      cTatuaje.setEnabled(true);
    }
  }

  private void cLocalizadorActionPerformed(ActionEvent evt) {
  }

  /**
   * Bovine measure changed: recompute the bovine difference first, so the reformatted values are
   * the ones calculaTotalDifR reads.
   */
  private void cTuberBovi1FocusLost(FocusEvent evt) {
    calculaTotalBov();
    calculaTotalDifR();
  }

  private void cTuberBovi2FocusLost(FocusEvent evt) {
    calculaTotalBov();
    calculaTotalDifR();
  }

  /**
   * Aviar measure changed: first erase it for a simple test, then recompute the aviar difference
   * and the result.
   */
  private void cTuberAvi1FocusLost(FocusEvent evt) {
    controlTuberAvi1();
    calculaTotalAvi();
    calculaTotalDifR();
  }

  private void cTuberAvi2FocusLost(FocusEvent evt) {
    controlTuberAvi2();
    calculaTotalAvi();
    calculaTotalDifR();
  }

  private void cTuberAvi1FocusGained(FocusEvent evt) {
  }

  private void cDupBoloItemStateChanged(ItemEvent evt) {
  }

  private void cDupCrotalElecItemStateChanged(ItemEvent evt) {
  }

  private void cDupCrotalItemStateChanged(ItemEvent evt) {
  }

  // Manejadores de foco; no realizan ninguna acción
  void cTCategorizacionFocusLost(FocusEvent evt) {
  }

  void cExOriFocusLost(FocusEvent evt) {
  }

  // Componentes del formulario
  private JButton bGrabaCierra;
  /**
   * All component fields below are created in initComponents and stay null when the panel runs in
   * internal mode.
   */
  private JCampoTexto cCrotal;
  private JCheck cCrotalTatu;
  private JCheck cDupBolo;
  private JCheck cDupCrotal;
  private JCheck cDupCrotalElec;
  private JCampoTexto cElectronica;
  private JCuadroSeleccion cEnfermedad;
  private JDesplegable cEspecie;
  private JCheck cLocalizador;
  private JCheck cM5A;
  private JCampoTexto cNacimiento;
  private JCampoTexto cREGA;
  private JDesplegable cRecrotalado;
  private JCampoTexto cReidentificacion;
  /**
   * Holds "P", "N", "D" or empty. establecerCambios derives TUBERCULOSIS from it and stores it as
   * TUBER_RESUL_C.
   */
  private JCampoTexto cResulC;
  private JCampoTexto cSecuencial;
  private JDesplegable cSexo;
  private JCheck cSinBolo;
  private JCampoTexto cTatuaje;
  private JDesplegable cTipo;
  private JCampoTexto cTotalDif;
  /**
   * Hidden in the constructor, but still updated by calculaTotal with the level text.
   */
  private JCampoTexto cTotalNivel;
  private JCampoTexto cTuberAvi;
  private JCampoTexto cTuberAvi1;
  private JCampoTexto cTuberAvi2;
  private JCampoTexto cTuberAvidif;
  private JCampoTexto cTuberBovi;
  private JCampoTexto cTuberBovi1;
  private JCampoTexto cTuberBovi2;
  private JCampoTexto cTuberBovidif;
  private JCheck cTuberculosis;
  private JEtiqueta eCrotal;
  private JEtiqueta eElectronica;
  private JEtiqueta eEspecie;
  private JEtiquetaMin eMedida1Tuber1;
  private JEtiquetaMin eMedida2Tuber;
  private JEtiqueta eNacimiento;
  private JEtiqueta eREGA;
  private JEtiqueta eRecrotalado;
  private JEtiqueta eReidentificacion;
  private JEtiquetaMin eResul;
  private JEtiqueta eSecuencial;
  private JEtiqueta eSexo;
  private JEtiqueta eTatuaje;
  private JEtiqueta eTipo;
  private JEtiqueta eTuberAvi1;
  private JEtiquetaMin jEtiquetaMin1;
  private JPanel jPanel1;
  private JPanel jPanel2;
}
