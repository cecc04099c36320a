/*
 * Edits one sanitary action header for a REGA holding on a Swing panel. The constructor takes the
 * shared readers and the chosen or new action from the parent JPIDSanitarioActu, loads an
 * IdSanCabBD, and then either fills the widgets from it or sets new-record defaults. The family
 * code decides which sub-panels, lists and checks appear, through mostrarCamposFamilia, the
 * iniciar* loaders and rellenaParaTu, and the item listeners rerun these on change.
 * establecerCambios pushes widget values through the header's validating setters and leaves any
 * message in vError. grabarCambios then writes the header, copies shared fields to child actions
 * and reloads the parent's list.
 */
package sica.panel;

import java.awt.CardLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.ContenidoMultiCampo;
import sica.bd.CroExCabBDReader;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.SicaBDException;
import sica.bd.TAdsgReader;
import sica.bd.TCActuacionSanReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSubtipoSanReader;
import sica.bd.TCTipconReader;
import sica.bd.TCTipempSanReader;
import sica.bd.TCTipomuestraSanReader;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Fecha;
import sica.gui.validadores.FechaActu;
import sica.gui.validadores.FechaMuestra;
import sica.gui.validadores.FechaNaci;
import sica.gui.validadores.FechaTuber;
import sica.gui.validadores.Nifcif;

/**
 * setEstado is called here but never defined in this class, so it comes from JPanelSICA or a
 * supertype. The panel passes itself to every field verifier and to cEnfermedad as the target for
 * messages. Every widget field at the end of the class is created by initComponents, so no code
 * that touches a widget may run before that call in the constructor.
 */
public class JPIDSanitario extends JPanelSICA  {

    /**
     * Taken from the parent panel in the constructor. Every reader below is fetched from it, and
     * getValiBD hands the same instance on.
     */
    private Validadores valiBD;
    // Interfaz de acceso a las tablas de datos que se utilizan:
    IdSanCabBD cabeceraIDSanitario;
    /**
     * Passed to vacuR.generaContenidoLIST whenever the family yields a species code, both in the
     * constructor and in iniciarVacunas. The fallback call with "XX" does not pass it. Code "15"
     * from this array is also the one marked incompatible in the vaccine list.
     */
    String[] serotiposValidos = {"04", "12", "13", "14", "15"};
    /**
     * Used only once, in the constructor, to build lcADS.
     */
    TAdsgReader ads;
    
    /**
     * Fetched once from valiBD. familia, tipocon, empresa and ads each build their choice once.
     * subtipocon, enfermedad, muestra, actuacionsan and vacuR are asked again each time an
     * iniciar* method rebuilds its content, so those lists follow the family in force at that
     * moment.
     */
    TCRiiafamiliaReader familia;
    TCTipconReader tipocon;
    TCSubtipoSanReader subtipocon;
    TCEnfespSanReader enfermedad;
    TCActuacionSanReader actuacionsan;
    TCTipomuestraSanReader muestra;
    /**
     * codigosValidos maps a family code to species codes. Only the first entry, espeA[0], is ever
     * used, and it keys the subtype, disease, reference and vaccine contents.
     */
    TCRiiaespecieReader especie;
    TCTipempSanReader empresa;
    TCCondicionEspecialReader vacuR;
    // ----------------------------------------------------
    // Contenidos sirven para relacionar la BD con la pantalla
    ContenidoCHOICE lcADS;
    /**
     * Each content pairs choice positions with codes. setCodigoSeleccionado picks the code to
     * show, cargaCHOICE fills the widget, and getCodigo(selectedIndex) reads the code back. Every
     * save and rule check in this panel obtains its codes this way, not from the widget text.
     */
    ContenidoCHOICE lcFamilia;
    ContenidoCHOICE lcTipo;
    ContenidoCHOICE lcSubtipo;
    ContenidoCHOICE lcEmpresa;
    /**
     * Multi-select content. Selected codes travel as one "#"-separated string, both when loading
     * with seleccionaCodigos and when saving with getCodigo(indexes, "#").
     */
    ContenidoLIST lcVacunas;
    // ------------------------------------------------------
    String sRega;
    /**
     * Id of the action being edited. It is the parent's selected action, or a fresh id from
     * nuevaActuacion when nothing is selected. Together with sRega it keys the header loaded in
     * the constructor.
     */
    String sActuacion;
    // Campos que han sido validados.
    private String ultimoVeterinario;
    private String ultimaFecha;
    private String ultimoNacimiento;
    boolean validandoVeterinario = false;
    boolean validandoFecha = false;
    boolean validandoNacimiento = false;
    // Cadena de error en caso de que lo haya
    boolean bGrabado = true;
    /**
     * establecerCambios clears it on entry. It holds the message of the last failed check or save.
     * When establecerCambios fails without writing its own text, it copies the header's
     * getSalidaClase here.
     */
    String vError = "";
    String sMensajeError;
    /**
     * Today's date formatted as dd.MM.yyyy. The constructor sets it and uses it as the action date
     * of a new header.
     */
    String sFechaDelDia;
    /**
     * Parent list panel. It is kept to reload the action list after a save, and validarTipoSubtipo
     * reads its getClasiZootec value.
     */
    private JPIDSanitarioActu panelAnteriorAux;
    /**
     * Display text of the chosen action as given by the parent. getActuacionSeleccionada returns
     * it unchanged.
     */
    private String sActuacionSeleccionada;
    ContenidoCHOICE lcMuestra;
    ContenidoLIST lcEnfermedad;
    /**
     * Built only inside iniciarEnfermedad, and only for families other than "02". Code that reads
     * it, such as rellenaParaTu, runs inside a try for that reason.
     */
    ContenidoCHOICE lcActuacionsan;
    /**
     * Rebuilt by iniciarReferencias. establecerCambios reads each disease's value from it to check
     * with Formato.laboratorio, then saves the whole set into RELABOENFE.
     */
    ContenidoMultiCampo lcRefeLabora;
    /**
     * Stays false until the last step of the constructor, so the iniciarEnfermedad call made while
     * loading keeps the stored disease list. Once it is true, later porcine subtype changes
     * overwrite ENFERMEDAD with that subtype's fixed set.
     */
    boolean modificoEnfermedades = false;

    /**
     * Order matters here. Readers and base choices come first, the widgets exist only after
     * initComponents, and the header must be loaded before desActivaCamposHeredados reads its
     * parent action. Database and other exceptions are caught, so the panel stays partly filled
     * and shows a status message instead of failing.
     */
    public JPIDSanitario(JPIDSanitarioActu panelAnterior) {

        // Given to lcFamilia.cargaCHOICE together with the family content. The same three codes
        // are used for stored and new headers.
        String codVali[] = {
            "01", "02", "03"};
        // Clears any detail cached for an earlier header. obtenerUltimoDetalle fetches only while
        // this is null, so without the reset it would reuse the old one.
        Contexto.ultimoDetalleSan = null;
        panelAnteriorAux = panelAnterior;
        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();

        // Every reader comes from the shared valiBD, not from new objects created here.
        ads = valiBD.getAds();
        familia = valiBD.getFamilia();
        tipocon = valiBD.getTipocon();
        subtipocon = valiBD.getSubtipocon();
        enfermedad = valiBD.getEnfermedad();
        actuacionsan = valiBD.getActuacion();
        muestra = valiBD.getMuestra();
        especie = valiBD.getEspecie();
        empresa = valiBD.getEmpresa();
        vacuR = valiBD.getVacunas();

        // Objetos derivados de las consultas.
        lcADS = this.ads.generaContenidoCHOICE();
        // These four choices are built once. Subtype, sample, action, disease, vaccine and
        // reference contents are rebuilt later, per family.
        lcEmpresa = this.empresa.generaContenidoCHOICE();
        lcFamilia = this.familia.generaContenidoCHOICE();
        lcTipo = this.tipocon.generaContenidoCHOICE();
        // An empty selection from the parent means a new action is being created, so an id is
        // requested from nuevaActuacion.
        if (!panelAnterior.actuacionSeleccionada().equals("")) {
            sActuacion = panelAnterior.actuacionSeleccionada();
        } else {
            sActuacion = panelAnterior.nuevaActuacion();
        }
        sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();
        setBackground(Util.tipoIDSANITARIO());

        // Must run before any widget is used below, because every widget field is null until this
        // call.
        initComponents();
        sMensajeError = "";
        Date fechaDelDia = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
        // The result is always ten characters, day.month.four-digit-year, which fits the
        // 10-character limit of cFecha.
        sFechaDelDia = formato.format(fechaDelDia);

        try {
            // Loads the header for this REGA and action. Its getOrigen() value below decides
            // whether the widgets are filled from it or from defaults.
            cabeceraIDSanitario = new IdSanCabBD(sRega, sActuacion, valiBD);
            // Runs straight after loading so the sample-date field and any inherited fields are
            // hidden or locked before values are placed. mostrarCamposFamilia calls it again after
            // it switches layouts.
            desActivaCamposHeredados();

            // With origin 2, every widget is filled from the loaded header. Any other origin takes
            // the new-record branch with defaults.
            if (cabeceraIDSanitario.getOrigen() == 2) {
                //INICIO DE CAMPOS DE IDENTIFICACIÓN -----------------------------------
                cREGA.setText(cabeceraIDSanitario.getREGA());
                cFecha.setText(cabeceraIDSanitario.getFECHA());
                cVeterinario.setText(cabeceraIDSanitario.getVETERINARIO());
                cFechaMuestra.setText(cabeceraIDSanitario.getFMUESTRA());
                // Familia, como va de cabeza se incluye aunque sea HEREDABLE
                lcFamilia.setCodigoSeleccionado(cabeceraIDSanitario.getFAMILIA());
                // Family is fixed for a stored header. Besides this disable,
                // cFamiliaItemStateChanged ignores changes whenever the origin is 2.
                lcFamilia.cargaCHOICE(cFamilia, codVali);
                cFamilia.enable(false);
                //Fecha de nacimiento
                if (!cabeceraIDSanitario.getFNACIDE().equals("")) {
                    // The stored birth date carries three leading characters, the "01." prefix
                    // that establecerCambios adds. Cutting them turns "01.MM.yyyy" into "MM.yyyy",
                    // which is the seven characters cNacimiento allows.
                    cNacimiento.setText(cabeceraIDSanitario.getFNACIDE().substring(3,
                            cabeceraIDSanitario.getFNACIDE().length()));
                }


                // ADS and company are both restored whatever the family. Only the card that
                // mostrarCamposFamilia shows is visible, and establecerCambios saves only the one
                // matching the family.
                lcADS.setCodigoSeleccionado(cabeceraIDSanitario.getADS());
                lcADS.cargaCHOICE(cADS);
                lcEmpresa.setCodigoSeleccionado(cabeceraIDSanitario.getEMPRESA());
                lcEmpresa.cargaCHOICE(cEmpresa);
                lcTipo.setCodigoSeleccionado(cabeceraIDSanitario.getTIPO());
                lcTipo.cargaCHOICE(cTipo);

                // Species for the stored family. espeA[0] keys the subtype choice here and the
                // vaccine list further down.
                String espeA[] = especie.codigosValidos(cabeceraIDSanitario.getFAMILIA());
                lcSubtipo = this.subtipocon.generaContenidoCHOICE(espeA[0]);
                lcSubtipo.setCodigoSeleccionado(cabeceraIDSanitario.getSUBTIPO());
                lcSubtipo.cargaCHOICE(cSubtipo);
                // A slaughterhouse header keeps its subtype locked, the same lock that
                // cMataderoItemStateChanged applies when the check is ticked.
                if ("S".equals(cabeceraIDSanitario.getMATADERO())) {
                    cSubtipo.setEnabled(false);
                }
                cLaboratorio.setText(cabeceraIDSanitario.getLABORATORIO());

                // Flags are stored as "S"/"N". Any value other than "S" leaves the check clear,
                // which is the reverse of what establecerCambios writes back.
                if (cabeceraIDSanitario.getEPIDEMO().equals("S")) {
                    cEpidemiologico.setSelected(true);
                } else {
                    cEpidemiologico.setSelected(false);
                }
                if (cabeceraIDSanitario.getMATADERO().equals("S")) {
                    cMatadero.setSelected(true);
                } else {
                    cMatadero.setSelected(false);
                }

                if (cabeceraIDSanitario.getINFOCROEX().equals("S")) {
                    cInfoCROEX.setSelected(true);
                } else {
                    cInfoCROEX.setSelected(false);
                }

                if (cabeceraIDSanitario.getMARCACENSO().equals("S")) {
                    cMarcaCenso.setSelected(true);
                } else {
                    cMarcaCenso.setSelected(false);
                }

                // Runs once the header's family and flags are in place, so cards, visible fields
                // and the tuberculosis test radios match the stored family before the sample and
                // vaccine contents load.
                mostrarCamposFamilia();

                // Rebuilt here with the stored sample code. New headers get theirs from
                // iniciarMuestra.
                lcMuestra = this.muestra.generaContenidoCHOICE();
                lcMuestra.setCodigoSeleccionado(cabeceraIDSanitario.getMUESTRA());
                lcMuestra.cargaCHOICE(cMuestra);
                cObservaciones.setText(cabeceraIDSanitario.getOBSERVA());
                cLaboratorio.setText(cabeceraIDSanitario.getLABORATORIO());
                cFecha1.setText(cabeceraIDSanitario.getFECHAD1());
                cFecha2.setText(cabeceraIDSanitario.getFECHAD2());
                cMarcaVacu.setText(cabeceraIDSanitario.getMARCAVACU());
                cSupresion.setText(cabeceraIDSanitario.getSUPRESION());
                cLote.setText(cabeceraIDSanitario.getLOTE());
                cPrimoVacunacion.setText(cabeceraIDSanitario.getPRIMOVACUNACION());
                cSupresionPri.setText(cabeceraIDSanitario.getSUPRESIONPRI());
                cLotePri.setText(cabeceraIDSanitario.getLOTEPRI());
                if (espeA != null) {
                    // For a stored header the vaccine list is limited by serotiposValidos. The
                    // "XX" key is used when the family has no species.
                    lcVacunas = this.vacuR.generaContenidoLIST(espeA[0], serotiposValidos);
                } else {
                    lcVacunas = this.vacuR.generaContenidoLIST("XX");
                }

                // Stored VACUNAS is a "#"-separated code string. Those codes are selected first,
                // then "15" is marked incompatible, then the list is pushed into cVacunas, the
                // same order that iniciarVacunas uses.
                lcVacunas.seleccionaCodigos(cabeceraIDSanitario.getVACUNAS(), "#");
                lcVacunas.indicaCodigoIncompatible("15");
                lcVacunas.cargaLIST(cVacunas);

                // CHECKS OTROS -------------------------------------------
                if (cabeceraIDSanitario.getTIPOPRUEBATUBER().equals("S")) {
                    // "S" selects the simple test and "C" the compared one. Any other value leaves
                    // both radios clear.
                    cPruebaSimple.setSelected(true);
                } else if (cabeceraIDSanitario.getTIPOPRUEBATUBER().equals("C")) {
                    cPruebaComparada.setSelected(true);
                }

            } // FIN DE LA RECUPERACIÓN CABECERA EXISTE
            else {
                // NUEVO REGISTRO -----------------------------------------------------
                // Identificación: Incluye REGA, ADS, VETERINARIO y FECHA *
                cREGA.setText(sRega);
                // New header: flags start cleared, the date is today, ADS and company start with
                // no selection, the family defaults to "03" and the type to "02".
                cEpidemiologico.setSelected(false);
                cMarcaCenso.setSelected(false);
                cMatadero.setSelected(false);

                // id de actuación se genera automaticamente.
                cFecha.setText(sFechaDelDia);
                lcADS.setCodigoSeleccionado("");
                lcADS.cargaCHOICE(cADS);
                lcEmpresa.setCodigoSeleccionado("");
                lcEmpresa.cargaCHOICE(cEmpresa);
                // Family is set on the header as well as in the choice. mostrarCamposFamilia,
                // iniciarEnfermedad and iniciarReferencias read the family from the header, while
                // iniciarSubtipo, iniciarMuestra, iniciarActuacion and iniciarVacunas read it from
                // cFamilia.
                cabeceraIDSanitario.setFAMILIA("03");   // FAMILIA POR DEFECTO
                lcFamilia.setCodigoSeleccionado("03");  // FAMILIA POR DEFECTO
                lcFamilia.cargaCHOICE(cFamilia, codVali);
                lcTipo.setCodigoSeleccionado("02");     // "02" control dirigido POR DEFECTO
                lcTipo.cargaCHOICE(cTipo);

                // The subtype is loaded before iniciarEnfermedad runs further down, because for
                // family "02" the selected subtype decides which diseases are fixed. The later
                // iniciarActuacion and iniciarMuestra calls only set header defaults, which the
                // widgets pick up when they load.
                iniciarSubtipo();
                // Enfermedades: Si se van a enlazar con las crotales________________________
                cabeceraIDSanitario.setENFERMEDAD("");
                // Actuaciones _________________________________________________________
                iniciarActuacion();
                // Tipo de muestra _____________________________________________________
                iniciarMuestra();
                // No stored vaccines exist to select, so the list is loaded empty for the family
                // shown in cFamilia.
                iniciarVacunas();
            }
            // Picks the normal or porcine row by family. On the new-record branch, which does not
            // call mostrarCamposFamilia, this is the only place the row is chosen.
            if (!cabeceraIDSanitario.getFAMILIA().equals("02")) {
                pNormal.setVisible(true);
                pPorcino.setVisible(false);
            } else {
                pNormal.setVisible(false);
                pPorcino.setVisible(true);
            }
            // Enfermedades: Se le pasan las seleccionadas en la actualización.
            // En el caso de la clase (Canal/Vivo) se maneja a continuación.
            iniciarEnfermedad();

            // Referencias de Laboratorio___________________________________________
            iniciarReferencias();
            // Vacuna de paratuberculosis __________________________________________
            if (cabeceraIDSanitario.getHAYVAPARATU().equals("S")) {
                // "S" or "N" selects the matching radio. Any other stored value leaves both radios
                // clear.
                cHayVacuParaTu.setSelected(true);
            }
            if (cabeceraIDSanitario.getHAYVAPARATU().equals("N")) {
                cNoHayVacuParaTu.setSelected(true);
            }
            cFechaUltPara.setText(cabeceraIDSanitario.getFEULTPARATU());
            // Runs now that family, type, action and diseases are all loaded, and decides whether
            // the paratuberculosis fields start enabled.
            rellenaParaTu();
            // From this point on, iniciarEnfermedad may overwrite the header's disease list for
            // porcine subtypes.
            modificoEnfermedades = true;
        } catch (SicaBDException e1) {
            // A database failure stops the loading wherever it had got to and shows the error text
            // in the status line. The constructor does not rethrow it.
            e1.printStackTrace();
            setEstado(e1.getError());
        } catch (Exception e2) {
            e2.printStackTrace();
            setEstado("ERROR DE SISTEMA");
        }
    }

    /**
     * Enables the three paratuberculosis fields only when all four conditions hold: the header's
     * family is "03", the type is "02", the selected action code is found in "01#02#03#04#05#",
     * and the selected diseases include "01". For example, action "03" is found at index 6 and
     * passes, while "06" gives -1 and disables them. Any exception leaves the fields as they were.
     */
    private final void rellenaParaTu() {
        // activa/desactiva campos de PARATUBERCULOSIS
        try {
            // establecerCambios calls this method first and saves HAYVAPARATU and FEULTPARATU only
            // while cFechaUltPara is enabled, so this test also decides whether those values are
            // written. The disease test searches the joined string: "03#01#" contains "01" and
            // passes.
            if ("03".equals(cabeceraIDSanitario.getFAMILIA())
                    && "02".equals(lcTipo.getCodigo(cTipo.getSelectedIndex()))
                    && "01#02#03#04#05#".indexOf(lcActuacionsan.getCodigo(cActuacion.getSelectedIndex())) >= 0
                    && lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(), "#").indexOf("01") >= 0) {
                cHayVacuParaTu.setEnabled(true);
                cNoHayVacuParaTu.setEnabled(true);
                cFechaUltPara.setEnabled(true);
            } else {
                cHayVacuParaTu.setEnabled(false);
                cNoHayVacuParaTu.setEnabled(false);
                cFechaUltPara.setEnabled(false);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Rebuilds the vaccine list for the family in cFamilia with nothing selected, so whatever was
     * ticked is dropped. Called for new headers and after a family change.
     */
    private final void iniciarVacunas() {
        String espeA[] = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
        if (espeA != null) {
            lcVacunas = this.vacuR.generaContenidoLIST(espeA[0], serotiposValidos);
        } else {
            lcVacunas = this.vacuR.generaContenidoLIST("XX");
        }
        lcVacunas.indicaCodigoIncompatible("15");
        lcVacunas.cargaLIST(cVacunas);
    }

    /**
     * Only builds and lays out the widgets and wires the listeners. Values and enabled states are
     * set afterwards by the constructor and the iniciar* methods. Outer grid rows 0 to 7 hold
     * identification, vet with ADS/company, birth/epidemiology or slaughterhouse,
     * type/subtype/sample, the normal row, the porcine row, observations, and the observations
     * field. Row 8 holds the tabs.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        gCarneLeche = new javax.swing.ButtonGroup();
        gCanalVivo = new javax.swing.ButtonGroup();
        gMediosFaPienso = new javax.swing.ButtonGroup();
        gComerciLeche = new javax.swing.ButtonGroup();
        gHayVacuParaTu = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        gTipoPruebaTuber = new javax.swing.ButtonGroup();
        pIdentificacion = new sica.gui.JPanelSICA();
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        eFamilia = new sica.gui.JEtiqueta();
        cFamilia = new sica.gui.JDesplegable();
        eFecha = new sica.gui.JEtiqueta();
        cFecha = new sica.gui.JCampoTexto();
        eFechaMuestra = new sica.gui.JEtiqueta();
        cFechaMuestra = new sica.gui.JCampoTexto();
        pVeterinario = new javax.swing.JPanel();
        eVeterinario = new sica.gui.JEtiqueta();
        cVeterinario = new sica.gui.JCampoTexto();
        pADSEmpresa = new sica.gui.JPanelSICA();
        pADS = new sica.gui.JPanelSICA();
        eADS = new sica.gui.JEtiqueta();
        cADS = new sica.gui.JDesplegable();
        pEmpresa = new sica.gui.JPanelSICA();
        eEmpresa = new sica.gui.JEtiqueta();
        cEmpresa = new sica.gui.JDesplegable();
        pEpideMatadero = new sica.gui.JPanelSICA();
        pEpidemo = new sica.gui.JPanelSICA();
        eNacimiento = new sica.gui.JEtiqueta();
        cNacimiento = new sica.gui.JCampoTexto();
        cEpidemiologico = new sica.gui.JCheck();
        cInfoCROEX = new sica.gui.JCheck();
        cIdentiEspecial = new sica.gui.JCheck();
        pMatadero = new sica.gui.JPanelSICA();
        cMatadero = new sica.gui.JCheck();
        pTipoSubMues = new javax.swing.JPanel();
        eTipo = new sica.gui.JEtiqueta();
        cTipo = new sica.gui.JDesplegable();
        eSubtipo = new sica.gui.JEtiqueta();
        cSubtipo = new sica.gui.JDesplegable();
        eMuestra = new sica.gui.JEtiqueta();
        cMuestra = new sica.gui.JDesplegable();
        pNormal = new sica.gui.JPanelSICA();
        eActuacion = new sica.gui.JEtiqueta();
        cActuacion = new sica.gui.JDesplegable();
        eTuberculosis = new sica.gui.JEtiqueta();
        cTuberculosis = new sica.gui.JCampoTexto();
        cCarne = new sica.gui.JRadio();
        cLeche = new sica.gui.JRadio();
        pPorcino = new sica.gui.JPanelSICA();
        eClaseKG = new sica.gui.JEtiqueta();
        cCanal = new sica.gui.JRadio();
        cVivo = new sica.gui.JRadio();
        eKilos = new sica.gui.JEtiqueta();
        cKilos = new sica.gui.JCampoTexto();
        eCenso = new sica.gui.JEtiqueta();
        cCenso = new sica.gui.JCampoTexto();
        eObservaciones = new sica.gui.JEtiqueta();
        cMarcaCenso = new sica.gui.JCheck();
        cObservaciones = new sica.gui.JCampoTexto();
        pSolapas = new javax.swing.JTabbedPane();
        tpEnfer = new sica.gui.JPanelSICA();
        cEnfermedad = new sica.gui.JCuadroSeleccion();
        tpRefe = new sica.gui.JPanelSICA();
        pReferencias = new sica.gui.JPanelSICA();
        eRefLaboratorio = new sica.gui.JEtiqueta();
        cLaboratorio = new sica.gui.JCampoTexto();
        cRefEnfermedad = new sica.gui.JMultiCampos();
        tpVacu = new sica.gui.JPanelSICA();
        cVacunas = new sica.gui.JCuadroSeleccion();
        pVacunacionLA = new sica.gui.JPanelSICA();
        eFecha1 = new sica.gui.JEtiqueta();
        cFecha1 = new sica.gui.JCampoTexto();
        cFecha2 = new sica.gui.JCampoTexto();
        eFecha2 = new sica.gui.JEtiqueta();
        eMarcaVacu = new sica.gui.JEtiqueta();
        cMarcaVacu = new sica.gui.JCampoTexto();
        eLote = new sica.gui.JEtiqueta();
        cLote = new sica.gui.JCampoTexto();
        eSupresion = new sica.gui.JEtiqueta();
        cSupresion = new sica.gui.JCampoTexto();
        ePrimoVacunacion = new sica.gui.JEtiqueta();
        cPrimoVacunacion = new sica.gui.JCampoTexto();
        eLotePri = new sica.gui.JEtiqueta();
        cLotePri = new sica.gui.JCampoTexto();
        eSupresionPri = new sica.gui.JEtiqueta();
        cSupresionPri = new sica.gui.JCampoTexto();
        tpOtros = new sica.gui.JPanelSICA();
        pOtros = new sica.gui.JPanelSICA();
        eMediosFaPienso = new sica.gui.JEtiqueta();
        cMeTeFabriPiensos = new sica.gui.JRadio();
        cNoMeTeFabriPiensos = new sica.gui.JRadio();
        eComerciLeche = new sica.gui.JEtiqueta();
        cComerciLeche = new sica.gui.JRadio();
        cNoComerciLeche = new sica.gui.JRadio();
        eParaTu = new sica.gui.JEtiqueta();
        cHayVacuParaTu = new sica.gui.JRadio();
        cNoHayVacuParaTu = new sica.gui.JRadio();
        eFechaUltPara = new sica.gui.JEtiqueta();
        cFechaUltPara = new sica.gui.JCampoTexto();
        eTipoPruebaTuber = new sica.gui.JEtiqueta();
        cPruebaSimple = new sica.gui.JRadio();
        cPruebaComparada = new sica.gui.JRadio();

        jMenu1.setText("Menu");
        jMenuBar1.add(jMenu1);

        setLayout(new java.awt.GridBagLayout());

        pIdentificacion.setOpaque(false);
        pIdentificacion.setLayout(new java.awt.GridBagLayout());

        eREGA.setText("REGA");
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        pIdentificacion.add(eREGA, gridBagConstraints1);

        cREGA.setColumns(11);
        cREGA.setEditable(false);
        cREGA.setToolTipText("Explotación REGA sobre la que se realiza la actuación");
        cREGA.setMaxChars(14);
        pIdentificacion.add(cREGA, new java.awt.GridBagConstraints());

        eFamilia.setText("Familia");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        pIdentificacion.add(eFamilia, gridBagConstraints1);

        // A family change reloads all dependent lists, but cFamiliaItemStateChanged does this only
        // for headers that are not stored.
        cFamilia.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cFamiliaItemStateChanged(evt);
            }
        });

        pIdentificacion.add(cFamilia, new java.awt.GridBagConstraints());

        eFecha.setText("Fecha");
        eFecha.setToolTipText("Fecha en la que se realiza la actuación");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        pIdentificacion.add(eFecha, gridBagConstraints1);

        cFecha.setColumns(8);
        cFecha.setToolTipText("Fecha en la que se realiza la actuación");
        // Each verifier receives this panel. fuerzaValidaciones later calls the same verifiers
        // directly before a save.
        cFecha.setInputVerifier(new FechaActu(this));
        cFecha.setMaxChars(10);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pIdentificacion.add(cFecha, gridBagConstraints1);

        eFechaMuestra.setText("F. muestra");
        eFechaMuestra.setToolTipText("Fecha de realización de la nueva muestra");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        pIdentificacion.add(eFechaMuestra, gridBagConstraints1);

        cFechaMuestra.setColumns(8);
        cFechaMuestra.setToolTipText("Fecha de realización de la nueva muestra");
        // The sample date is checked against cFecha through a Condicion that wraps that field.
        // cTuberculosis is checked the same way further down.
        cFechaMuestra.setInputVerifier(new FechaMuestra(this, new Condicion(cFecha)));
        cFechaMuestra.setMaxChars(10);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pIdentificacion.add(cFechaMuestra, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(2, 0, 0, 0);
        add(pIdentificacion, gridBagConstraints3);

        pVeterinario.setOpaque(false);
        pVeterinario.setLayout(new java.awt.GridBagLayout());

        eVeterinario.setText("Veterinario");
        pVeterinario.add(eVeterinario, new java.awt.GridBagConstraints());

        cVeterinario.setColumns(10);
        cVeterinario.setInputVerifier(new Nifcif(this));
        cVeterinario.setMaxChars(10);
        pVeterinario.add(cVeterinario, new java.awt.GridBagConstraints());

        pADSEmpresa.setOpaque(false);
        // Two cards: "NORMAL" holds the ADS choice and "PORCINO" the company choice.
        // mostrarCamposFamilia shows one of them by family, and establecerCambios saves ADS or
        // EMPRESA to match.
        pADSEmpresa.setLayout(new java.awt.CardLayout());

        pADS.setOpaque(false);
        pADS.setLayout(new java.awt.FlowLayout());

        eADS.setText("ADS");
        pADS.add(eADS);

        cADS.setToolTipText("ADS a la que pertenece el veterinario");
        pADS.add(cADS);

        pADSEmpresa.add(pADS, "NORMAL");

        pEmpresa.setOpaque(false);
        pEmpresa.setLayout(new java.awt.FlowLayout());

        eEmpresa.setText("Empresa");
        pEmpresa.add(eEmpresa);

        pEmpresa.add(cEmpresa);

        pADSEmpresa.add(pEmpresa, "PORCINO");

        pVeterinario.add(pADSEmpresa, new java.awt.GridBagConstraints());

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(0, 2, 1, 0);
        add(pVeterinario, gridBagConstraints3);

        pEpideMatadero.setOpaque(false);
        // "NORMAL" holds birth date, epidemiology, CROEX and special-id checks, and "PORCINO"
        // holds only the slaughterhouse check. mostrarCamposFamilia switches between them together
        // with pADSEmpresa.
        pEpideMatadero.setLayout(new java.awt.CardLayout());

        pEpidemo.setName("pEpidemo");
        pEpidemo.setOpaque(false);
        pEpidemo.setLayout(new java.awt.FlowLayout());

        eNacimiento.setText("Nacimiento");
        pEpidemo.add(eNacimiento);

        cNacimiento.setColumns(7);
        cNacimiento.setToolTipText("Mes y año de nacimiento del animal,el valor insertado será el que por defecto aparezca en los animales que se den de alta para esta actuación. ");
        cNacimiento.setInputVerifier(new FechaNaci(this));
        cNacimiento.setMaxChars(7);
        pEpidemo.add(cNacimiento);

        cEpidemiologico.setText("I. epidemiológico");
        cEpidemiologico.setToolTipText("Dato obligatorio disponible solo para pequeños rumiantes y bóvidos. Campo que indicará si el se tiene el informe epidemiológico o no, por defecto sera NO.");
        pEpidemo.add(cEpidemiologico);

        cInfoCROEX.setText("Recu. animales");
        cInfoCROEX.setToolTipText("Dato opcional disponible solo para pequeños rumiantes y bóvidos. Campo que indicará si se desean cargar los datos de los animales pertenecientes a la explotación. Solo se podrá activar si se han cargado previamente estos datos. ");
        // Before a tick is accepted, cInfoCROEXItemStateChanged checks it against the data a
        // CroExCabBDReader finds for this REGA and family.
        cInfoCROEX.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cInfoCROEXItemStateChanged(evt);
            }
        });

        pEpidemo.add(cInfoCROEX);

        cIdentiEspecial.setText("Habilitar id. especiales  ");
        cIdentiEspecial.setToolTipText("Este check sirve para indicar al sistema que se van a introducir crotales con cualquier formato. ");
        pEpidemo.add(cIdentiEspecial);

        pEpideMatadero.add(pEpidemo, "NORMAL");

        pMatadero.setName("pMatadero");
        pMatadero.setOpaque(false);
        pMatadero.setLayout(new java.awt.FlowLayout());

        cMatadero.setText("Matadero");
        cMatadero.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cMataderoItemStateChanged(evt);
            }
        });

        pMatadero.add(cMatadero);

        pEpideMatadero.add(pMatadero, "PORCINO");

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(0, 2, 1, 0);
        add(pEpideMatadero, gridBagConstraints3);

        pTipoSubMues.setOpaque(false);
        eTipo.setText("Tipo");
        pTipoSubMues.add(eTipo);

        cTipo.setToolTipText("Tipos de controles existentes");
        // Changing the type only re-evaluates the paratuberculosis fields. The header's TIPO is
        // written in establecerCambios.
        cTipo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cTipoItemStateChanged(evt);
            }
        });

        pTipoSubMues.add(cTipo);

        eSubtipo.setText("Subtipo");
        pTipoSubMues.add(eSubtipo);

        cSubtipo.setToolTipText("Subtipos de controles existentes");
        // A subtype change reloads the disease list, since for family "02" the subtype can fix the
        // diseases.
        cSubtipo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSubtipoItemStateChanged(evt);
            }
        });

        pTipoSubMues.add(cSubtipo);

        eMuestra.setText("Muestra");
        pTipoSubMues.add(eMuestra);

        cMuestra.setToolTipText("Lista desplegable con las muestras existentes");
        pTipoSubMues.add(cMuestra);

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(0, 2, 1, 0);
        add(pTipoSubMues, gridBagConstraints3);

        pNormal.setOpaque(false);
        pNormal.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        eActuacion.setText("Actuación");
        pNormal.add(eActuacion);

        cActuacion.setToolTipText("Tipos de actuaciones posibles");
        cActuacion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cActuacionItemStateChanged(evt);
            }
        });

        pNormal.add(cActuacion);

        eTuberculosis.setText("Fecha  Diagnost. Tuberculosis");
        eTuberculosis.setFont(new java.awt.Font("Tahoma", 1, 14));
        pNormal.add(eTuberculosis);

        cTuberculosis.setColumns(10);
        cTuberculosis.setToolTipText("Fecha en la que se detecta el positivo de tuberculosis");
        cTuberculosis.setInputVerifier(new FechaTuber(this, new Condicion(cFecha)));
        cTuberculosis.setMaxChars(10);
        pNormal.add(cTuberculosis);

        // Grouped so that at most one is selected. For family "03", establecerCambios saves "C",
        // "L", or an empty value when neither is selected.
        gCarneLeche.add(cCarne);
        cCarne.setText("Carne");
        cCarne.setToolTipText("Indica si los animales están dedicados a Carne");
        pNormal.add(cCarne);

        gCarneLeche.add(cLeche);
        cLeche.setText("Leche");
        cLeche.setToolTipText("Indica si los animales están dedicados a Leche");
        pNormal.add(cLeche);

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(0, 2, 1, 0);
        add(pNormal, gridBagConstraints3);

        pPorcino.setOpaque(false);
        pPorcino.setLayout(new java.awt.FlowLayout());

        eClaseKG.setText("Clase:");
        eClaseKG.setToolTipText("Solo disponible para Porcino en Matadero. Indica el método de pesado.");
        pPorcino.add(eClaseKG);

        cCanal.setText("Canal");
        cCanal.setToolTipText("Solo disponible para Porcino en Matadero. Indica el método de pesado.");
        pPorcino.add(cCanal);

        cVivo.setText("Vivo");
        cVivo.setToolTipText("Solo disponible para Porcino en Matadero. Indica el método de pesado.");
        pPorcino.add(cVivo);

        eKilos.setText("Kilos");
        pPorcino.add(eKilos);

        cKilos.setColumns(6);
        cKilos.setToolTipText("Cantidad de kilos");
        cKilos.setMaxChars(4);
        pPorcino.add(cKilos);

        eCenso.setText("Censo");
        pPorcino.add(eCenso);

        cCenso.setColumns(6);
        cCenso.setToolTipText("Solo para porcino. Animales censados");
        cCenso.setMaxChars(5);
        pPorcino.add(cCenso);

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 5;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new java.awt.Insets(0, 2, 1, 0);
        add(pPorcino, gridBagConstraints3);

        eObservaciones.setText("Observaciones");
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 6;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 0.1;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 5);
        add(eObservaciones, gridBagConstraints3);

        cMarcaCenso.setText(" ACTUALIZAR   UBICADOS     ");
        cMarcaCenso.setToolTipText("Actualizacion de animales ubicados");
        cMarcaCenso.setActionCommand("ACTUALIZAR UBICADOS");
        cMarcaCenso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cMarcaCensoItemStateChanged(evt);
            }
        });
        cMarcaCenso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cMarcaCensoActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 6;
        gridBagConstraints3.gridwidth = 2;
        add(cMarcaCenso, gridBagConstraints3);

        cObservaciones.setColumns(20);
        cObservaciones.setForeground(Util.getColorCampo());
        cObservaciones.setBackground(Util.getColorFondoCampo());
        cObservaciones.setFont(Util.getFuenteCampo());
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 7;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 0.1;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 5);
        add(cObservaciones, gridBagConstraints3);

        pSolapas.setBackground(getBackground());
        pSolapas.setForeground(new java.awt.Color(0, 102, 112));
        pSolapas.setFont(new java.awt.Font("Tahoma", 1, 16));
        // Switching tabs reruns rellenaParaTu, so the paratuberculosis fields on the "Otros" tab
        // reflect disease choices made on the first tab.
        pSolapas.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                pSolapasStateChanged(evt);
            }
        });

        tpEnfer.setBackground(Util.tipoIDSANITARIO());
        cEnfermedad.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Enfermedades", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));

        cEnfermedad.setBackground(getBackground());
        cEnfermedad.setNumColumnas(2);
        tpEnfer.add(cEnfermedad, "Center");

        pSolapas.addTab("Enfermedades", tpEnfer);

        tpRefe.setBackground(Util.tipoIDSANITARIO());
        pReferencias.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Referencias de laboratorio por enfermedad", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));

        pReferencias.setBackground(Util.tipoIDSANITARIO());
        pReferencias.setLayout(new java.awt.GridBagLayout());

        eRefLaboratorio.setText("Multi-enfermedad");
        pReferencias.add(eRefLaboratorio, new java.awt.GridBagConstraints());

        cLaboratorio.setColumns(9);
        cLaboratorio.setToolTipText("Esta campo sirve para indicar la misma referencia de laboratorio para varias enfermedades. Si no se indica una referencia por enfermedad se utilizará esta referencia. \n");
        // General reference, saved as LABORATORIO. The per-disease fields next to it are each
        // checked with Formato.laboratorio in establecerCambios before this one is saved.
        cLaboratorio.setMaxChars(11);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 4);
        pReferencias.add(cLaboratorio, gridBagConstraints1);

        cRefEnfermedad.setBorder(null);
        cRefEnfermedad.setToolTipText("Contiene la lista de enfermedades asociadas a la familia/especie seleccionada en la cabecera junto con un campo en el que podemos introducir una referencia de laboratorio. \n");
        cRefEnfermedad.setOpaque(false);
        cRefEnfermedad.setNumColumnas(2);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.7;
        gridBagConstraints1.weighty = 1.0;
        pReferencias.add(cRefEnfermedad, gridBagConstraints1);

        tpRefe.add(pReferencias, "Center");

        pSolapas.addTab("Referencias", tpRefe);

        tpVacu.setBackground(Util.tipoIDSANITARIO());
        tpVacu.setLayout(new java.awt.GridBagLayout());

        cVacunas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Vacunas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        cVacunas.setToolTipText("Vacunas para la lengua azul");
        cVacunas.setFont(new java.awt.Font("Tahoma", 0, 10));
        cVacunas.setMinimumSize(new java.awt.Dimension(150, 150));
        cVacunas.setPreferredSize(new java.awt.Dimension(150, 150));
        cVacunas.setBackground(getBackground());
        cVacunas.setNumColumnas(3);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.6;
        tpVacu.add(cVacunas, gridBagConstraints1);

        pVacunacionLA.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Vacunación L.A.", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        pVacunacionLA.setMinimumSize(new java.awt.Dimension(130, 130));
        pVacunacionLA.setPreferredSize(new java.awt.Dimension(130, 130));
        pVacunacionLA.setBackground(Util.tipoIDSANITARIO());
        pVacunacionLA.setLayout(new java.awt.GridBagLayout());

        eFecha1.setText("F. 1ª dosis");
        eFecha1.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 0.2;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 0, 0);
        pVacunacionLA.add(eFecha1, gridBagConstraints1);

        cFecha1.setColumns(7);
        cFecha1.setToolTipText("Fecha de vacunación para la primera dosis");
        cFecha1.setFont(new java.awt.Font("Tahoma", 1, 12));
        cFecha1.setInputVerifier(new FechaActu(this));
        cFecha1.setMaxChars(10);
        cFecha1.setMinimumSize(new java.awt.Dimension(102, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 0.2;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 0, 0);
        pVacunacionLA.add(cFecha1, gridBagConstraints1);

        cFecha2.setColumns(7);
        cFecha2.setToolTipText("Fecha de vacunación para la segunda dosis");
        cFecha2.setFont(new java.awt.Font("Tahoma", 1, 12));
        cFecha2.setInputVerifier(new FechaActu(this));
        cFecha2.setMaxChars(10);
        cFecha2.setMinimumSize(new java.awt.Dimension(102, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 0.3;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 0, 0);
        pVacunacionLA.add(cFecha2, gridBagConstraints1);

        eFecha2.setText("F. 2ª DOSIS");
        eFecha2.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 0.3;
        gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 2);
        pVacunacionLA.add(eFecha2, gridBagConstraints1);

        eMarcaVacu.setText("MARCA");
        eMarcaVacu.setToolTipText("Marca de la vacuna de Lengua Azul");
        eMarcaVacu.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        pVacunacionLA.add(eMarcaVacu, gridBagConstraints1);

        cMarcaVacu.setColumns(7);
        cMarcaVacu.setToolTipText("Marca de la vacuna de Lengua Azul");
        cMarcaVacu.setFont(new java.awt.Font("Tahoma", 1, 12));
        cMarcaVacu.setMaxChars(50);
        cMarcaVacu.setMinimumSize(new java.awt.Dimension(102, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        pVacunacionLA.add(cMarcaVacu, gridBagConstraints1);

        eLote.setText("LOTE VAC");
        eLote.setToolTipText("Indica el lote de la vacuna");
        eLote.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
        pVacunacionLA.add(eLote, gridBagConstraints1);

        cLote.setColumns(7);
        cLote.setToolTipText("Indica el lote de la vacuna");
        cLote.setFont(new java.awt.Font("Tahoma", 1, 12));
        cLote.setMaxChars(50);
        cLote.setMinimumSize(new java.awt.Dimension(102, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 5);
        pVacunacionLA.add(cLote, gridBagConstraints1);

        eSupresion.setText("SUP VAC");
        eSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        eSupresion.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        pVacunacionLA.add(eSupresion, gridBagConstraints1);
        eSupresion.getAccessibleContext().setAccessibleName("MESES SUPRESIÓN");

        cSupresion.setColumns(3);
        cSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        cSupresion.setFont(new java.awt.Font("Tahoma", 1, 12));
        cSupresion.setMaxChars(3);
        cSupresion.setMinimumSize(new java.awt.Dimension(50, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(1, 2, 1, 2);
        pVacunacionLA.add(cSupresion, gridBagConstraints1);

        ePrimoVacunacion.setText("M. PRIMOVA");
        ePrimoVacunacion.setToolTipText("Primovacunación de la vacuna de Lengua Azul");
        ePrimoVacunacion.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        pVacunacionLA.add(ePrimoVacunacion, gridBagConstraints1);

        cPrimoVacunacion.setColumns(7);
        cPrimoVacunacion.setToolTipText("Marca de la primovacuna de Lengua Azul");
        cPrimoVacunacion.setFont(new java.awt.Font("Tahoma", 1, 12));
        cPrimoVacunacion.setMaxChars(50);
        cPrimoVacunacion.setMinimumSize(new java.awt.Dimension(102, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        pVacunacionLA.add(cPrimoVacunacion, gridBagConstraints1);

        eLotePri.setText("LOTE PRIMO");
        eLotePri.setToolTipText("Indica el lote de la primovacunación");
        eLotePri.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
        pVacunacionLA.add(eLotePri, gridBagConstraints1);

        cLotePri.setColumns(7);
        cLotePri.setToolTipText("Indica el lote de la primovacunación");
        cLotePri.setFont(new java.awt.Font("Tahoma", 1, 12));
        cLotePri.setMaxChars(50);
        cLotePri.setMinimumSize(new java.awt.Dimension(102, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 5);
        pVacunacionLA.add(cLotePri, gridBagConstraints1);

        eSupresionPri.setText("SUP PRIMO");
        eSupresionPri.setToolTipText("Indica los meses de supresión después de la primovacunación");
        eSupresionPri.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        pVacunacionLA.add(eSupresionPri, gridBagConstraints1);

        cSupresionPri.setColumns(3);
        cSupresionPri.setToolTipText("Indica los meses de supresión después de la primovacunación");
        cSupresionPri.setFont(new java.awt.Font("Tahoma", 1, 12));
        cSupresionPri.setMaxChars(3);
        cSupresionPri.setMinimumSize(new java.awt.Dimension(50, 22));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(1, 2, 0, 2);
        pVacunacionLA.add(cSupresionPri, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.4;
        tpVacu.add(pVacunacionLA, gridBagConstraints1);

        pSolapas.addTab("Vacunaciones", tpVacu);

        tpOtros.setBackground(Util.tipoIDSANITARIO());
        tpOtros.setLayout(new java.awt.GridBagLayout());

        pOtros.setOpaque(false);
        pOtros.setLayout(new java.awt.GridBagLayout());

        eMediosFaPienso.setText("Medios téc. fabricación piensos  ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(eMediosFaPienso, gridBagConstraints1);

        gMediosFaPienso.add(cMeTeFabriPiensos);
        cMeTeFabriPiensos.setText("Si");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 5);
        pOtros.add(cMeTeFabriPiensos, gridBagConstraints1);

        gMediosFaPienso.add(cNoMeTeFabriPiensos);
        cNoMeTeFabriPiensos.setText("No");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(cNoMeTeFabriPiensos, gridBagConstraints1);

        eComerciLeche.setText("Comercialización leche  ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(eComerciLeche, gridBagConstraints1);

        gComerciLeche.add(cComerciLeche);
        cComerciLeche.setText("Si");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 5);
        pOtros.add(cComerciLeche, gridBagConstraints1);

        gComerciLeche.add(cNoComerciLeche);
        cNoComerciLeche.setText("No");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(cNoComerciLeche, gridBagConstraints1);

        eParaTu.setText("¿Se vacuna de paratuberculosis?");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(eParaTu, gridBagConstraints1);

        gHayVacuParaTu.add(cHayVacuParaTu);
        cHayVacuParaTu.setText("Si");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 5);
        pOtros.add(cHayVacuParaTu, gridBagConstraints1);

        gHayVacuParaTu.add(cNoHayVacuParaTu);
        cNoHayVacuParaTu.setText("No");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(cNoHayVacuParaTu, gridBagConstraints1);

        eFechaUltPara.setText("F. últ. Paratuberculosis");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pOtros.add(eFechaUltPara, gridBagConstraints1);

        cFechaUltPara.setColumns(10);
        cFechaUltPara.setToolTipText("Fecha en la que se realizó la ultima vacunación de paratuberculosis");
        // Uses the plain Fecha verifier, while cFecha1 and cFecha2 use FechaActu.
        // fuerzaValidaciones runs it before a save even when the field is disabled.
        cFechaUltPara.setInputVerifier(new Fecha(this));
        cFechaUltPara.setMaxChars(10);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 0);
        pOtros.add(cFechaUltPara, gridBagConstraints1);

        eTipoPruebaTuber.setText("Tipo de prueba de tuberculosis realizada");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pOtros.add(eTipoPruebaTuber, gridBagConstraints1);

        gTipoPruebaTuber.add(cPruebaSimple);
        cPruebaSimple.setText("Sencilla");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 5);
        pOtros.add(cPruebaSimple, gridBagConstraints1);

        gTipoPruebaTuber.add(cPruebaComparada);
        cPruebaComparada.setText("Comparada");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        pOtros.add(cPruebaComparada, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 2, 7);
        tpOtros.add(pOtros, gridBagConstraints1);

        pSolapas.addTab("Otros", tpOtros);

        // The panel opens on the diseases tab.
        pSolapas.setSelectedComponent(tpEnfer);

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 8;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weighty = 0.3;
        gridBagConstraints3.insets = new java.awt.Insets(5, 2, 5, 2);
        add(pSolapas, gridBagConstraints3);

    }//GEN-END:initComponents

    /**
     * Changing the action, like the type or the tab, only re-evaluates the paratuberculosis
     * fields. Nothing reaches the header until establecerCambios.
     */
    private void cActuacionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cActuacionItemStateChanged
        rellenaParaTu();
    }//GEN-LAST:event_cActuacionItemStateChanged

    private void cTipoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cTipoItemStateChanged
        rellenaParaTu();
    }//GEN-LAST:event_cTipoItemStateChanged

    private void pSolapasStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_pSolapasStateChanged
        rellenaParaTu();
    }//GEN-LAST:event_pSolapasStateChanged

    /**
     * A tick is kept only when a CroExCabBDReader for this REGA and family reports origin 2.
     * Otherwise, or on any exception, the tick is undone and a status message is shown. Unticking
     * needs no check.
     */
    private void cInfoCROEXItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cInfoCROEXItemStateChanged
        if (cInfoCROEX.isSelected()) {
            try {
                CroExCabBDReader croCab = new CroExCabBDReader(cREGA.getText(),
                        lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
                if (croCab.getOrigen() != 2) {
                    cInfoCROEX.setSelected(false);
                    setEstado("No se han importado crotales asociados");
                }
            } catch (Exception ex) {
                cInfoCROEX.setSelected(false);
                setEstado("No se han importado crotales asociados");
            }
        }
    }//GEN-LAST:event_cInfoCROEXItemStateChanged

    /**
     * Reloads the disease list so a porcine subtype's fixed set is applied, and locked, as soon as
     * the subtype changes.
     */
    private void cSubtipoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cSubtipoItemStateChanged

        iniciarEnfermedad();
    }//GEN-LAST:event_cSubtipoItemStateChanged

    /**
     * Acts only when the choice has events on, the header is not stored (origin other than 2), and
     * setFAMILIA accepts the new code. Because of the short-circuit, setFAMILIA is not even called
     * for a stored header. After that, the diseases and lab references are blanked and every
     * dependent list is rebuilt for the new family.
     */
    private void cFamiliaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cFamiliaItemStateChanged
        if (cFamilia.isEventos()) {
            if ((cabeceraIDSanitario.getOrigen() != 2)
                    && (cabeceraIDSanitario.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex())))) {
                mostrarCamposFamilia();
                // Ahora mostraremos el resto de campos en función
                // de la familia seleccionada.
                // Por tanto se ejecutarán los métodos de inicialización pero dejando
                // a _"blanco/artificial"_ la cabecera. 
                cabeceraIDSanitario.setENFERMEDAD("");
                // Subtype goes first, because iniciarEnfermedad reads the selected subtype.
                // iniciarMuestra and iniciarActuacion reset the header's defaults for the new
                // family.
                iniciarSubtipo();
                // Puesto que para porcino son disjuntas se cargan en secuencia 
                // los métodos. La ejecución del último sera el que se muestre. 
                iniciarEnfermedad();
                iniciarMuestra();
                iniciarActuacion();
                // Cleared before iniciarReferencias so that references typed for the previous
                // family are not loaded into the new list.
                cabeceraIDSanitario.setRELABOENFE("");   // sin conf. previa.
                iniciarReferencias();
                iniciarVacunas();
                // Runs last, after the type, action and disease contents exist for the new family.
                rellenaParaTu();
            }
        }
    }//GEN-LAST:event_cFamiliaItemStateChanged

    /**
     * Activa o desactiva los campos propios de matadero según el check.
     */
    private void cMataderoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cMataderoItemStateChanged
        // Solo se realizaran acciones si hay eventos aceptados.
        if (cMatadero.isEventos()) {
            // Once the header has details (NUMDETMAX other than "0"), the check is disabled after
            // this change so it cannot be toggled again.
            if (!cabeceraIDSanitario.getNUMDETMAX().equals("0")) {
                cMatadero.setEventos(false);
                cMatadero.setEventos(true);
                cMatadero.setEnabled(false);
            }
            // When ticked, type and subtype are forced to "01" and locked, class and kilos open,
            // census is cleared and locked, the feed radios are disabled and the reference panel
            // is hidden. When unticked, class, kilos and subtype are reversed and the feed radios,
            // census and references come back.
            if (cMatadero.isSelected()) {
                lcTipo.setCodigoSeleccionado("01");
                lcTipo.cargaCHOICE(cTipo);
                lcSubtipo.setCodigoSeleccionado("01");
                lcSubtipo.cargaCHOICE(cSubtipo);
                cTipo.setEnabled(false);  // SE EVITA LA MODIFICACIÓN
                cSubtipo.setEnabled(false);  // SE EVITA LA MODIFICACIÓN
                cCanal.setEnabled(true);
                cVivo.setEnabled(true);
                cMeTeFabriPiensos.setEnabled(false);
                cNoMeTeFabriPiensos.setEnabled(false);
                cKilos.setEnabled(true);
                cCenso.setText("");
                cCenso.setEnabled(false);
                pReferencias.setVisible(false);
            } else {
                cCanal.setEnabled(false);
                cVivo.setEnabled(false);
                cMeTeFabriPiensos.setEnabled(true);
                cNoMeTeFabriPiensos.setEnabled(true);
                cSubtipo.setEnabled(true);
                cKilos.setEnabled(false);
                // Leaving the slaughterhouse resets kilos to "0" and sets the header's class to
                // "C". establecerCambios later replaces CLASEKG with whatever the Canal/Vivo
                // radios hold.
                cKilos.setText("0");
                cabeceraIDSanitario.setCLASEKG("C");
                cCenso.setEnabled(true);
                pReferencias.setVisible(true);
            }
        }

    }//GEN-LAST:event_cMataderoItemStateChanged

    private void cMarcaCensoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cMarcaCensoItemStateChanged
    }//GEN-LAST:event_cMarcaCensoItemStateChanged

    private void cMarcaCensoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cMarcaCensoActionPerformed
    }//GEN-LAST:event_cMarcaCensoActionPerformed
    /**
     * Carga las enfermedades de la familia y, para porcino, las fija según el
     * subtipo seleccionado.
     */
    public final void iniciarEnfermedad() {
        // Stays empty unless cSubtipo has a selection; getSelectedIndex returns -1 when nothing is
        // selected, and then no code is read.
        String subtipo = "";
        // Se recogen todas las enfermedades para la FAMILIA
        String espeA[] = especie.codigosValidos(cabeceraIDSanitario.getFAMILIA());
        if (espeA != null) {
            // When the family yields no species, the "XX" key is used instead.
            lcEnfermedad = this.enfermedad.generaContenidoLIST(espeA[0]);
        } else {
            lcEnfermedad = this.enfermedad.generaContenidoLIST("XX");
        }
        // The list sends its messages to this panel and starts enabled. The porcine subtype
        // branches below disable it where the set is fixed.
        cEnfermedad.setVisorMensajes(this);
        cEnfermedad.setEnabled(true);
        // Marks "09", "99" and "18" as incompatible codes and "95" with "98" as an incompatible
        // pair before the list is loaded.
        lcEnfermedad.indicaCodigoIncompatible("09");
        lcEnfermedad.indicaCodigoIncompatible("99");
        lcEnfermedad.indicaCodigoIncompatible("18");
        lcEnfermedad.indicaCodigosIncompatibles("95", "98");
        if (cabeceraIDSanitario.getFAMILIA().equals("02")) // Porcino
        {
            // Only a porcine header outside the slaughterhouse (neither a stored MATADERO of "S"
            // nor the check ticked) gets a subtype-driven list. In the slaughterhouse the set
            // becomes "08#07#19#" and the list stays editable.
            if (!cabeceraIDSanitario.getMATADERO().equals("S") && !cMatadero.isSelected()) {
                if (this.cSubtipo.getSelectedIndex() > -1) {
                    subtipo = this.lcSubtipo.getCodigo(this.cSubtipo.getSelectedIndex());
                }
                if ("11.02.15.24.27.28".indexOf(subtipo) > -1) {
                    if (modificoEnfermedades) {
                        this.cabeceraIDSanitario.setENFERMEDAD("08#19#");
                    }
                    this.cEnfermedad.setEnabled(false);
                } // subtipos con enfermedades libres
                else if ("01.04.14.13".indexOf(subtipo) > -1) {
                } else if ("10".equals(subtipo)) {
                    if (modificoEnfermedades) {
                        this.cabeceraIDSanitario.setENFERMEDAD("08#07#19#05#06#");
                    }
                    this.cEnfermedad.setEnabled(false);
                } else if ("26".equals(subtipo)) {
                    if (modificoEnfermedades) {
                        this.cabeceraIDSanitario.setENFERMEDAD("08#07#19#02#06#");
                    }
                    this.cEnfermedad.setEnabled(false);
                } else if ("25".equals(subtipo)) {
                    if (modificoEnfermedades) {
                        this.cabeceraIDSanitario.setENFERMEDAD("08#07#19#05#06#");
                    }
                    this.cEnfermedad.setEnabled(false);
                } else if ("05".equals(subtipo)) {
                    if (modificoEnfermedades) {
                        this.cabeceraIDSanitario.setENFERMEDAD("08#07#");
                    }
                    this.cEnfermedad.setEnabled(false);
                }
            } // Matadero
            else
            {
                if (modificoEnfermedades) {
                    this.cabeceraIDSanitario.setENFERMEDAD("08#07#19#");
                }
            }
        } // FIN SI ES PORCINO 
        // Selects whatever ENFERMEDAD holds now, whether stored, blanked or the fixed set just
        // written, and then pushes the list into the widget.
        lcEnfermedad.seleccionaCodigos(cabeceraIDSanitario.getENFERMEDAD(), "#");
        lcEnfermedad.cargaLIST(cEnfermedad);
        // se cargan desde aqui carne leche y clase kilos
        if (cabeceraIDSanitario.getFAMILIA().equals("02")) // Porcino
        {
            // La clase es LIBRE/Vacio
            if (cabeceraIDSanitario.getCLASEKG().equals("C")) {
                // For porcine, "C" ticks Canal and "V" ticks Vivo. Any other class leaves both as
                // they were.
                cCanal.setSelected(true);
            } else if (cabeceraIDSanitario.getCLASEKG().equals("V")) {
                cVivo.setSelected(true);
            }
            // Carne/Leche se queda en blanco para Porcino
            cKilos.setText(cabeceraIDSanitario.getKILOS());
            cCenso.setText(cabeceraIDSanitario.getCENSO());
            // Enabling follows the stored MATADERO value, not the live check.
            // cMataderoItemStateChanged handles live toggles.
            if (cabeceraIDSanitario.getMATADERO().equals("S")) {
                cCanal.setEnabled(true);
                cVivo.setEnabled(true);
                cKilos.setEnabled(true);
                cCenso.setEnabled(false);
            } else {
                cCanal.setEnabled(false);
                cVivo.setEnabled(false);
                cKilos.setEnabled(false);
                cCenso.setEnabled(true);
            }
        } // Fin de Porcino
        else // Resto de familias
        {
            // The action choice is rebuilt only for non-porcine families, selecting ACTUSANI, so
            // it shows whatever iniciarActuacion or the stored header last put there. The
            // tuberculosis date is loaded from FTUBER at the same time.
            lcActuacionsan = this.actuacionsan.generaContenidoCHOICE();
            lcActuacionsan.setCodigoSeleccionado(cabeceraIDSanitario.getACTUSANI());
            lcActuacionsan.cargaCHOICE(cActuacion);
            cTuberculosis.setText(cabeceraIDSanitario.getFTUBER());
        }
        // Medios técnicos. SOLO PARA PORCINO EN MATADERO NO ESTÁ DETERMINADO NINGUNO
        if (!(cabeceraIDSanitario.getFAMILIA().equals("02") && cabeceraIDSanitario.getMATADERO().equals("S"))) {
            // "S" or "N" selects the matching feed radio. For a porcine slaughterhouse header both
            // feed radios are disabled instead.
            if (cabeceraIDSanitario.getMETEFAPIENSOS().equals("S")) {
                cMeTeFabriPiensos.setSelected(true);
            } else if (cabeceraIDSanitario.getMETEFAPIENSOS().equals("N")) {
                cNoMeTeFabriPiensos.setSelected(true);
            }
        } else {
            cMeTeFabriPiensos.setEnabled(false);
            cNoMeTeFabriPiensos.setEnabled(false);
        }
        // Comercializacion leche. SOLO PARA FAMILIAS 01 Y 03
        if (cabeceraIDSanitario.getFAMILIA().equals("03") || cabeceraIDSanitario.getFAMILIA().equals("01")) {
            // Only families "03" and "01" get enabled dairy radios. Every other family has them
            // disabled, which also stops establecerCambios from saving COMERCILECHE.
            if (cabeceraIDSanitario.getCOMERCILECHE().equals("S")) {
                cComerciLeche.setSelected(true);
            } else if (cabeceraIDSanitario.getCOMERCILECHE().equals("N")) {
                cNoComerciLeche.setSelected(true);
            }
            cComerciLeche.setEnabled(true);
            cNoComerciLeche.setEnabled(true);
        } else {
            cComerciLeche.setEnabled(false);
            cNoComerciLeche.setEnabled(false);
        }

        // Clase (Carne/Leche) e identificaciones especiales SOLO PARA FAMILIA 03
        if (cabeceraIDSanitario.getFAMILIA().equals("03")) {
            // "L" selects Leche and "C" selects Carne. The special-id check is ticked only for
            // "S"; other values leave it as it was.
            if (cabeceraIDSanitario.getLECHECARNE().equals("L")) {
                cLeche.setSelected(true);
            } else if (cabeceraIDSanitario.getLECHECARNE().equals("C")) {
                cCarne.setSelected(true);
            }
            if (cabeceraIDSanitario.getIDENTIESPECIAL().equals("S")) {
                cIdentiEspecial.setSelected(true);
            }
        } else {
            cCarne.setEnabled(false);
            cLeche.setEnabled(false);
        }
    }

    /**
     * Sets only the header's default: empty for family "02" and "01" otherwise, with the family
     * read from cFamilia. cActuacion shows it the next time iniciarEnfermedad loads the action
     * choice.
     */
    public final void iniciarActuacion() {
        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("02")) {
            cabeceraIDSanitario.setACTUSANI("");
        } else {
            cabeceraIDSanitario.setACTUSANI("01");
        }
    }

    /**
     * Default sample is "01" for family "02" and "07" otherwise. The choice is then rebuilt with
     * that code selected.
     */
    public final void iniciarMuestra() {
        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("02"))
        {
            cabeceraIDSanitario.setMUESTRA("01");
        } else {
            cabeceraIDSanitario.setMUESTRA("07");
        }
        lcMuestra = this.muestra.generaContenidoCHOICE();
        lcMuestra.setCodigoSeleccionado(cabeceraIDSanitario.getMUESTRA());
        lcMuestra.cargaCHOICE(cMuestra);
    }

    /**
     * Subtype choices come from the first species of the family in cFamilia. codigosValidos must
     * return at least one entry here, because espeA is indexed without a null check.
     */
    public final void iniciarSubtipo() {
        String espeA[] = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
        lcSubtipo = this.subtipocon.generaContenidoCHOICE(espeA[0]);
        if (espeA[0].equals("01")) {
            // Species "01" starts with subtype "06" selected; every other species starts with
            // none.
            lcSubtipo.setCodigoSeleccionado("06");
        } else {
            lcSubtipo.setCodigoSeleccionado("");
        }
        lcSubtipo.cargaCHOICE(cSubtipo);
    }

    /**
     * Referencias es una tabla con un vector ordenado con las enfermedades
     * disponibles junto con un campo en el que se puede introducir una
     * referencia de laboratorio. Por tanto cuando se cargan en un objeto de
     * CMultiCampos se observa como se rellenan los huecos con las enfermedades
     * disponibles, pero será la fila de selección la que active las enfermedas
     * seleccionadas.
     */
    public void iniciarReferencias() {
        // Builds one reference field per disease of the family's first species, or uses the "XX"
        // key when the family has no species.
        String espeA[] = especie.codigosValidos(cabeceraIDSanitario.getFAMILIA());
        if (espeA != null) {
            lcRefeLabora = this.enfermedad.generaContenidoMultiCampo(espeA[0], 11);
        } else {
            lcRefeLabora = this.enfermedad.generaContenidoMultiCampo("XX", 0);
        }
        cRefEnfermedad.setBackground(Util.getColorFondo(Util.tipoIDSANITARIO()));
        // Stored RELABOENFE is split on "#" and loaded into the content before the widget is
        // filled.
        lcRefeLabora.cargaCadenaValores(cabeceraIDSanitario.getRELABOENFE(), 2, "#");
        lcRefeLabora.cargaMultiCampo(cRefEnfermedad);
        // Porcine subtype "10" locks the reference fields. The subtype is read from the header, so
        // a subtype picked but not yet saved does not take effect here.
        if (cabeceraIDSanitario.getFAMILIA().equals("02") && cabeceraIDSanitario.getSUBTIPO().equals("10")) {
            cRefEnfermedad.setEnabled(false);
        }
    }

    public Validadores getValiBD() {
        return valiBD;
    }

    public String getActuacionSeleccionada() {
        return sActuacionSeleccionada;
    }
    // Este método devuelve boolean dependiendo del éxito
    // y además, en caso de error, deja la salida formateada

    public boolean establecerCambios() {
        // Works in this order: paratuberculosis enabling, flag conversion, one setter chain per
        // family group ("01", "02", other), then diseases and family-specific fields, feed,
        // paratuberculosis, tuberculosis test, L.A. vaccination, lab references and the
        // brucellosis/tuberculosis type rule. Each else-if chain stops at its first refusal. Once
        // correcto is false nothing sets it back to true, because the only direct assignments,
        // from setCOMERCILECHE, run while it is still true.
        boolean correcto = true;
        vError = "";
        // activa/desactiva campos de PARATUBERCULOSIS 
        rellenaParaTu();
        String valorMarcaC;
        if (cMarcaCenso.isSelected()) {
            // Each check becomes a one-letter flag: "S" when selected and "N" otherwise. These
            // flags are what the header setters receive.
            valorMarcaC = "S";
        } else {
            valorMarcaC = "N";
        }
        String valorE;
        String valorINFOCROEX;
        if (cEpidemiologico.isSelected()) {
            valorE = "S";
        } else {
            valorE = "N";
        }
        if (cInfoCROEX.isSelected()) {
            valorINFOCROEX = "S";
        } else {
            valorINFOCROEX = "N";
        }
        String valorMatadero;
        if (cMatadero.isSelected()) {
            valorMatadero = "S";
        } else {
            valorMatadero = "N";
        }
        // Stays empty when neither paratuberculosis radio is selected. The button group allows at
        // most one.
        String valorHayVacuParaTu = "";
        if (this.cHayVacuParaTu.isSelected()) {
            valorHayVacuParaTu = "S";
        }
        if (this.cNoHayVacuParaTu.isSelected()) {
            valorHayVacuParaTu = "N";
        }
        // Without a parent action the sample date is hidden. In that case it takes the action
        // date, so both are validated and saved with the same value.
        if (!this.cFechaMuestra.isVisible()) {
            this.cFechaMuestra.setText(this.cFecha.getText());
        }

        // In family "01", the esValido checks for vet, birth, date and sample date run before any
        // setter, so a bad value stops the chain before the header is changed. Dates are validated
        // as typed and saved in Formato.formatearFecha form.
        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")) {
            //Fecha de nacimiento
            System.out.println("Nacimiento" + cNacimiento.getText());
            String sPrincipioNacimiento = "";
            // A blank birth field is passed on without a prefix, while typed text "MM.yyyy"
            // becomes "01.MM.yyyy" before it is validated and saved.
            if (cNacimiento.getText() == null || cNacimiento.getText().equals("")) {
                sPrincipioNacimiento = "";
            } else {
                sPrincipioNacimiento = "01.";
            }

            // Referente a familia 01.
            if (!cabeceraIDSanitario.esValidoVETERINARIO(cVeterinario.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFNACIDE(sPrincipioNacimiento + cNacimiento.getText(),
                    lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFECHA(cFecha.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFMUESTRA(cFechaMuestra.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setVETERINARIO(cVeterinario.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setADS(lcADS.getCodigo(cADS.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setTIPO(lcTipo.getCodigo(cTipo.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setSUBTIPO(lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()),
                    lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setEPIDEMO(valorE)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setMARCACENSO(valorMarcaC)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setINFOCROEX(valorINFOCROEX)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFECHA(Formato.formatearFecha(cFecha.getText()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFMUESTRA(Formato.formatearFecha(cFechaMuestra.getText()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFNACIDE(sPrincipioNacimiento + cNacimiento.getText(),
                    lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            }
        } else if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("02")) // PORCINO
        {
            // Referente a familia 02.
            if (!cabeceraIDSanitario.esValidoVETERINARIO(cVeterinario.getText())) {
                // The porcine chain validates vet and dates, then saves EMPRESA instead of ADS and
                // MATADERO instead of the epidemiology, census and CROEX flags. No birth date is
                // checked or saved.
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFECHA(cFecha.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFMUESTRA(cFechaMuestra.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setVETERINARIO(cVeterinario.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setEMPRESA(lcEmpresa.getCodigo(cEmpresa.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setTIPO(lcTipo.getCodigo(cTipo.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setSUBTIPO(lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()),
                    lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setMATADERO(valorMatadero)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFECHA(Formato.formatearFecha(cFecha.getText()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFMUESTRA(Formato.formatearFecha(cFechaMuestra.getText()))) {
                correcto = false;
            }
        } else // Resto de familias
        {
            // For other families, a blank birth field is validated as it is, while a typed one
            // gets the "01." prefix. The last branches of this chain save it the same way.
            if (!cabeceraIDSanitario.esValidoVETERINARIO(cVeterinario.getText())) {
                correcto = false;
            } else if (cNacimiento.getText().equals("") && !cabeceraIDSanitario.esValidoFNACIDE(cNacimiento.getText())) {
                correcto = false;
            } else if (!cNacimiento.getText().equals("") && !cabeceraIDSanitario.esValidoFNACIDE("01." + cNacimiento.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFECHA(cFecha.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.esValidoFMUESTRA(cFechaMuestra.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setVETERINARIO(cVeterinario.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setADS(lcADS.getCodigo(cADS.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setTIPO(lcTipo.getCodigo(cTipo.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setSUBTIPO(lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()),
                    lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setEPIDEMO(valorE)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setMARCACENSO(valorMarcaC)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setINFOCROEX(valorINFOCROEX)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFECHA(Formato.formatearFecha(cFecha.getText()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFMUESTRA(Formato.formatearFecha(cFechaMuestra.getText()))) {
                correcto = false;
            } else if (!cNacimiento.getText().equals("") && cNacimiento.getText() != null) {
                // A typed birth date is saved with the prefix. Only a blank field reaches the
                // final branch, which saves the text as it is.
                if (!cabeceraIDSanitario.setFNACIDE("01." + cNacimiento.getText())) {
                    correcto = false;
                }
            } else if (!cabeceraIDSanitario.setFNACIDE(cNacimiento.getText())) {
                correcto = false;
            }
        }

        // Referente a familia 02 Porcino
        String valor = "";
        // Canal becomes "C" and Vivo becomes "V"; the value is empty when neither is selected. It
        // is used only for family "02".
        if (cCanal.isSelected()) {
            valor = "C";
        } else if (cVivo.isSelected()) {
            valor = "V";
        }
        // This block does not test correcto, so its setters run even after an earlier refusal. The
        // census is saved only while its field is enabled, that is, outside the slaughterhouse.
        if (cabeceraIDSanitario.getFAMILIA().equals("02")) {

            if (!cabeceraIDSanitario.setENFERMEDAD(lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(), "#"))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setMUESTRA(lcMuestra.getCodigo(cMuestra.getSelectedIndex()))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setOBSERVA(cObservaciones.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setCLASEKG(valor)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setKILOS(cKilos.getText())) {
                correcto = false;
            } else if (cCenso.isEnabled() && !cabeceraIDSanitario.setCENSO(cCenso.getText())) {
                correcto = false;
            }
        } else // Resto de familias
        {
            // Family "03" saves LECHECARNE from the radios ("C", "L", or empty). The special-id
            // flag is saved only when that succeeded.
            if (cabeceraIDSanitario.getFAMILIA().equals("03"))
            {
                if (cCarne.isSelected()) {
                    if (!cabeceraIDSanitario.setLECHECARNE("C")) {
                        correcto = false;
                    }
                } else if (cLeche.isSelected()) {
                    if (!cabeceraIDSanitario.setLECHECARNE("L")) {
                        correcto = false;
                    }
                } else {
                    if (!cabeceraIDSanitario.setLECHECARNE("")) {
                        correcto = false;
                    }

                }//fin de lechecarne
                // When ticked the flag saves "S", and otherwise "N".
                if (correcto) {
                    if (cIdentiEspecial.isSelected()) {
                        if (!cabeceraIDSanitario.setIDENTIESPECIAL("S")) {
                            correcto = false;
                        }
                    } else if (!cabeceraIDSanitario.setIDENTIESPECIAL("N")) {
                        correcto = false;
                    }
                }

            }//fin de familia 03
            // Diseases, action, sample, observations and tuberculosis date are saved in that
            // order. A disease list that is still empty after saving fails with its own message
            // rather than the header's.
            if (correcto) { // si ha ido bien lo anterior continúa, aquí y en otros
                if (!cabeceraIDSanitario.setENFERMEDAD(lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(), "#"))) {
                    correcto = false;
                } else if (!cabeceraIDSanitario.setACTUSANI(lcActuacionsan.getCodigo(cActuacion.getSelectedIndex()))) {
                    correcto = false;
                } else if (!cabeceraIDSanitario.setMUESTRA(lcMuestra.getCodigo(cMuestra.getSelectedIndex()))) {
                    correcto = false;
                } else if (!cabeceraIDSanitario.setOBSERVA(cObservaciones.getText())) {
                    correcto = false;
                } else if (!cabeceraIDSanitario.setFTUBER(cTuberculosis.getText())) {
                    correcto = false;
                } else if (cabeceraIDSanitario.getENFERMEDAD().length() == 0) {
                    correcto = false;
                    vError = "DEBE INTRODUCIR, AL MENOS, UNA ENFERMEDAD";
                }
            }
            // Runs only while the dairy radios are enabled (families "01" and "03", not
            // inherited). Nothing picked saves "X", Si saves "S" and No saves "N".
            if (correcto && this.cComerciLeche.isEnabled())
            {
                // Si no se selecciona nada se graba como indefinido (X)
                if (!this.cComerciLeche.isSelected() && !this.cNoComerciLeche.isSelected()) {
                    correcto = cabeceraIDSanitario.setCOMERCILECHE("X");
                } else if (cComerciLeche.isSelected()) {
                    correcto = cabeceraIDSanitario.setCOMERCILECHE("S");
                } else {
                    correcto = cabeceraIDSanitario.setCOMERCILECHE("N");
                }
            }
        }
        // Feed radios follow the same rule: "X" when nothing is picked, otherwise "S" or "N". It
        // is skipped for a porcine slaughterhouse header and for inherited headers, where the
        // radios are disabled.
        if (correcto && this.cMeTeFabriPiensos.isEnabled())
        {
            // Si no se selecciona nada se graba como indefinido (X)
            if (!this.cMeTeFabriPiensos.isSelected() && !this.cNoMeTeFabriPiensos.isSelected()) {
                if (!cabeceraIDSanitario.setMETEFAPIENSOS("X")) {
                    correcto = false;
                }
            } else if (this.cMeTeFabriPiensos.isSelected()) {
                if (!cabeceraIDSanitario.setMETEFAPIENSOS("S")) {
                    correcto = false;
                }
            } else if (!cabeceraIDSanitario.setMETEFAPIENSOS("N")) {
                correcto = false;
            }
        }
        // VACUNA DE PARATUBERCULOSIS
        if (correcto && this.cFechaUltPara.isEnabled()) {
            // Saved only when rellenaParaTu, called at the start of this method, left the date
            // field enabled.
            if (!cabeceraIDSanitario.setHAYVAPARATU(valorHayVacuParaTu)) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFEULTPARATU(this.cFechaUltPara.getText())) {
                correcto = false;
            }
        }
        // PRUEBA DE TUBERCULOSIS
        if (correcto && this.cPruebaSimple.isEnabled()) {
            // mostrarCamposFamilia disables these radios for family "02", so porcine headers skip
            // this step. Otherwise "S", "C", or an empty value when neither radio is selected is
            // saved.
            if (this.cPruebaSimple.isSelected()) {
                if (!cabeceraIDSanitario.seTIPOPRUEBATUBER("S")) {
                    correcto = false;
                }
            } else if (this.cPruebaComparada.isSelected()) {
                if (!cabeceraIDSanitario.seTIPOPRUEBATUBER("C")) {
                    correcto = false;
                }
            } else if (!cabeceraIDSanitario.seTIPOPRUEBATUBER("")) {
                correcto = false;
            }
        }
        // Family species, used in the lab reference block below to list the diseases to check.
        String espeA[] = especie.codigosValidos(cabeceraIDSanitario.getFAMILIA());
        // VACUNA L.A.
        if (correcto) {
            // All nine L.A. fields are set first and then checked using the header's getters. For
            // example, a brand with a lot but no suppression months fails with the suppression
            // message, and the primo fields are then not examined.
            if (!cabeceraIDSanitario.setFECHAD1(this.cFecha1.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setFECHAD2(this.cFecha2.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setVACUNAS(this.lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#"))) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setMARCAVACU(this.cMarcaVacu.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setLOTE(this.cLote.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setSUPRESION(this.cSupresion.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setPRIMOVACUNACION(this.cPrimoVacunacion.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setLOTEPRI(this.cLotePri.getText())) {
                correcto = false;
            } else if (!cabeceraIDSanitario.setSUPRESIONPRI(this.cSupresionPri.getText())) {
                correcto = false;
            } // si se manda algo.y no las fechas manda mensaje
            else if (cabeceraIDSanitario.getFECHAD1().length() <= 0 && cabeceraIDSanitario.getFECHAD2().length() <= 0) {
                // When there is no dose date, the only error is a ticked vaccine. With no dates
                // and no vaccines, the L.A. section is accepted empty.
                if (cabeceraIDSanitario.getVACUNAS().length() > 0) // hay algo
                {
                    correcto = false;
                    vError = "Debe indicarse alguna de las fechas de dosis";
                }
            } else {
                // The dates are compared only when both are typed. If only dose 2 is filled, the
                // order check is skipped and the later rules still apply.
                if (this.cFecha1.getText().length() > 0 && this.cFecha2.getText().length() > 0) {
                    if (Formato.fechaEsMayorQue(Formato.formatearFecha(this.cFecha1.getText()), Formato.formatearFecha(this.cFecha2.getText()))) {
                        correcto = false;
                        vError = "LA FECHA DE DOSIS 1 ES MAYOR QUE LA F. DE DOSIS 2";
                    }
                }
                if (correcto) {
                    // As soon as any dose date is given, at least one vaccine must be ticked.
                    if (cabeceraIDSanitario.getVACUNAS().length() == 0) {
                        correcto = false;
                        vError = "Debe indicarse alguna vacuna";
                    }
                }
                // primo vacunacion // marca vacuna
                if (correcto) {
                    // A brand or a primo brand must be present. Each one that is present then
                    // needs its own lot and suppression months.
                    if (cabeceraIDSanitario.getMARCAVACU().length() == 0 && cabeceraIDSanitario.getPRIMOVACUNACION().length() == 0) {
                        correcto = false;
                        vError = "Debe indicarse la marca de la vacuna o primo vacunación";
                    } else if (correcto && cabeceraIDSanitario.getMARCAVACU().length() > 0 && cabeceraIDSanitario.getLOTE().length() == 0) {
                        correcto = false;
                        vError = "Deben indicarse el lote de la vacunación";
                    } else if (correcto && cabeceraIDSanitario.getMARCAVACU().length() > 0 && cabeceraIDSanitario.getSUPRESION().length() == 0) {
                        correcto = false;
                        vError = "Deben indicarse los meses de supresión";
                    } else if (correcto && cabeceraIDSanitario.getPRIMOVACUNACION().length() > 0 && cabeceraIDSanitario.getLOTEPRI().length() == 0) {
                        correcto = false;
                        vError = "Deben indicarse el lote de la primovacunación";
                    } else if (correcto && cabeceraIDSanitario.getPRIMOVACUNACION().length() > 0 && cabeceraIDSanitario.getSUPRESIONPRI().length() == 0) {
                        correcto = false;
                        vError = "Deben indicarse los meses de supresión de primovacunación";
                    }
                }
            }
        }
        //  ------------------ B L O Q U E / MULTILABORATORIO
        if (correcto) {
            // Each disease code of the family's first species is looked up in the reference fields
            // and must pass Formato.laboratorio. The loop stops at the first failure, with
            // Formato's message and the bad value in vError.
            if (espeA != null) {
                String[] codEnfer = this.enfermedad.codigosValidos(espeA[0]);
                if (codEnfer != null) {
                    String valorAsoc;

                    for (int w = 0; w < codEnfer.length; w++) {
                        // Fetches, through the content object, the reference typed next to this
                        // disease code in cRefEnfermedad.
                        valorAsoc = lcRefeLabora.obtenerContenidoCodigo(codEnfer[w], cRefEnfermedad, "#");
                        if (!Formato.laboratorio(valorAsoc)) {
                            correcto = false;
                            vError = Formato.getSalidaClase() + ": " + valorAsoc;
                            // With bGrabado false, getSalidaClase returns this message instead of
                            // the header's.
                            bGrabado = false;
                            break;
                        }
                    } // Lazo sobre las enfermedades 
                }
            }
            if (correcto) {
                // LABORATORIO and RELABOENFE are saved only after every per-disease reference has
                // passed.
                if (!cabeceraIDSanitario.setLABORATORIO(cLaboratorio.getText())) {
                    correcto = false;
                } else if (correcto && !cabeceraIDSanitario.setRELABOENFE(lcRefeLabora.obtenerContenido(cRefEnfermedad, "#"))) {
                    correcto = false;
                }
            }
        } // FIN MULTI/LABORATORIO
        // Bloque para control de tuberculosis - brucelosis - tipo de control
        if (correcto && cabeceraIDSanitario.getFAMILIA().equals("03")) {
            // For family "03", if the selected diseases contain "01" or "02", the type must be
            // "02" or "05". For example, diseases "02#07#" with type "01" fail. The test is a
            // substring search on the "#"-joined codes.
            String enfermedades = lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(), "#");
            if ((enfermedades.indexOf("01") >= 0
                    || enfermedades.indexOf("02") >= 0)
                    && !lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("02")
                    && !lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("05")) {
                correcto = false;
                vError = "Para Brucelosis/Tuberculosis el tipo de control debe ser DIRIGIDO o MOVIMIENTO";
            }
        }
        // Falls back to the header's own message when no check above wrote one.
        if (!correcto && vError.length() == 0) {
            vError = cabeceraIDSanitario.getSalidaClase();
        }
        return correcto;
    }

    /**
     * Asks the parent to reload its action list. Any exception from the reload is swallowed, so a
     * successful save still reports success.
     */
    public void refrescarActuaciones() {
        // Primero se solicita al padre Actuaciones que actualize su tabla.
        try {
            this.panelAnteriorAux.cargarActuaciones();
        } catch (Exception exw) {
        }
    }

    /**
     * The header is written only when establecerCambios accepts every value. A SicaBDException
     * from that write returns false with its text in vError. Failures inside modificarHijas go to
     * the status line and do not change the result.
     */
    public boolean grabarCambios() {
        // Si se han podido establecer los cambios, se graba la cabecera.
        if (establecerCambios()) {
            try {
                // The header write comes first. Child actions are updated only after it succeeds,
                // and the parent list is reloaded last so it shows the saved values.
                cabeceraIDSanitario.grabarBD();
                modificarHijas();
                bGrabado = true;
                vError = "";
                refrescarActuaciones();
                return true;
            } catch (SicaBDException e) {
                bGrabado = false;
                vError = e.getError();
                return false;
            }
        } // if de datos establecidos correctamente
        // With bGrabado false, getSalidaClase returns the message establecerCambios left in
        // vError.
        bGrabado = false;
        return false;
    }

    /**
     * Runs the field verifiers directly in the order action date, sample date (skipped while
     * hidden), vet, birth, last paratuberculosis date. It stops at the first false through &&.
     */
    public boolean fuerzaValidaciones() {
        return cFecha.getInputVerifier().verify(cFecha)
                && (!cFechaMuestra.isVisible() || cFechaMuestra.getInputVerifier().verify(cFechaMuestra))
                && cVeterinario.getInputVerifier().verify(cVeterinario)
                && cNacimiento.getInputVerifier().verify(cNacimiento)
                && this.cFechaUltPara.getInputVerifier().verify(this.cFechaUltPara);
    }

    /**
     * Calls establecerCambios, which itself writes the widget values into the header, and then
     * decides from the header's getAccion() value. A failed establecerCambios returns false.
     */
    public boolean datosGrabados() {
        // El establecer los valores causa el borrado del Acción.
        if (establecerCambios()) {
            if ((cabeceraIDSanitario.getAccion() == "A") || (cabeceraIDSanitario.getAccion() == "I")) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getREGA() {
        return sRega;
    }

    public IdSanCabBD getCabeceraIDSanitario() {
        return cabeceraIDSanitario;
    }

    /**
     * bGrabado starts true, so before any failure this returns the header's own message. After a
     * failed save or a failed lab reference check it returns vError.
     */
    public String getSalidaClase() {
        if (bGrabado) {
            return cabeceraIDSanitario.getSalidaClase();
        } else {
            return vError;
        }
    }

    /**
     * A header with no parent action is original, and only the sample-date label and field are
     * hidden. With a parent, the shared identification, classification and farm fields are
     * disabled. mostrarCamposFamilia calls this last, because it can re-enable some of them.
     */
    private final void desActivaCamposHeredados() {
        // Si no tiene padre, la acción es originaria y se oculta la fecha de muestra.
        if (cabeceraIDSanitario.getACTUPADRE() == null || cabeceraIDSanitario.getACTUPADRE().equals("")) {
            // Hiding the field also makes establecerCambios copy the action date into it before
            // validation.
            eFechaMuestra.setVisible(false);
            cFechaMuestra.setVisible(false);
        } // Sin padre
        else {
            // En otro caso, será una actuación heredada con todos los campos menos 
            // los propios de la enfermedad/resultado bloqueados.
            cFecha.setEnabled(false);
            // Subtype, diseases, references, vaccines, tuberculosis date, birth date and census
            // are not disabled here, so they stay editable on an inherited action.
            cVeterinario.setEnabled(false);
            cREGA.setEnabled(false);
            cADS.setEnabled(false);
            cEmpresa.setEnabled(false);
            cFamilia.setEnabled(false);
            cTipo.setEnabled(false);
            cEpidemiologico.setEnabled(false);
            cMatadero.setEnabled(false);
            cMuestra.setEnabled(false);
            cActuacion.setEnabled(false);
            cCanal.setEnabled(false);
            cVivo.setEnabled(false);
            cKilos.setEnabled(false);
            cCarne.setEnabled(false);
            cLeche.setEnabled(false);
            cObservaciones.setEnabled(false);
            cComerciLeche.setEnabled(false);
            cNoComerciLeche.setEnabled(false);
            cMeTeFabriPiensos.setEnabled(false);
            cNoMeTeFabriPiensos.setEnabled(false);
        }
    }

    /**
     * Fills the shared Contexto.ultimoDetalleSan once per header. While it is null, the detail
     * numbered NUMDETMAX is loaded. A stored one (origin 2) is kept. A porcine header keeps a new
     * detail seeded from the header. Any other family, or any exception, leaves it null so the
     * next call tries again.
     */
    public void obtenerUltimoDetalle() {
        boolean existeAnterior = false;
        valiBD.getEspecie();
        valiBD.getTipo();
        valiBD.getSexo();
        valiBD.getCategoria();
        valiBD.getRaza();
        valiBD.getEnfermedad();
        // Si ya dispone de un detalle anterior, NO se reintenta su obtención
        if (Contexto.ultimoDetalleSan == null) {
            try {
                // Se puede dar error en la obtención BD.
                Contexto.ultimoDetalleSan = new IdSanDetBD(cabeceraIDSanitario, valiBD, this.cabeceraIDSanitario.getNUMDETMAX(), null);
                // Origin 2 means a detail was found, and it is kept unchanged.
                if (Contexto.ultimoDetalleSan.getOrigen() == 2) {
                    existeAnterior = true;
                } // Fin de EXISTE
                else if (this.cabeceraIDSanitario.getFAMILIA().equals("02")) // Porcino
                {
                    // Se genera un detalle que copia los fijos del padre solo para porcino.
                    Contexto.ultimoDetalleSan.setESPECIE("02");
                    // The new porcine detail gets species "02", REMOCATEGORIA "03" and the
                    // header's current disease string.
                    Contexto.ultimoDetalleSan.setREMOCATEGORIA("03");
                    Contexto.ultimoDetalleSan.setENFERMEDAD(this.cabeceraIDSanitario.getENFERMEDAD());
                } // Fin de Porcino
                else {
                    // For families other than "02" a detail that is not stored is dropped.
                    Contexto.ultimoDetalleSan = null;
                }
            } catch (SicaBDException sex) {
                Contexto.ultimoDetalleSan = null;
            } catch (Exception ex) {
                Contexto.ultimoDetalleSan = null;
            }
        } // Fin de (ultimoDetalle==null)
        else {
            existeAnterior = true;
        }
    }

    /**
     * Las actuaciones hijas heredan de la cabecera los campos no propios de la
     * enfermedad y se graban de nuevo.
     */
    public void modificarHijas() {
        // ACTUHIJAS is a "#"-separated list of child action ids under the same REGA. Each child is
        // handled in its own try, so one failure only updates the status line and the loop goes
        // on.
        if (cabeceraIDSanitario.getACTUHIJAS() != null && !cabeceraIDSanitario.getACTUHIJAS().equals("")) {
            setEstado("Actualizando actuaciones hijas....");
            Vector actuacionesHijas = Utilidades.cadenaToVector(cabeceraIDSanitario.getACTUHIJAS(), "#");
            for (int actu = 0; actu < actuacionesHijas.size(); actu++) {
                try {
                    // Each child is loaded fresh from the database with the same readers as this
                    // header.
                    IdSanCabBD cabeceraIDSanitarioHija = new IdSanCabBD(cabeceraIDSanitario.getREGA(), (String) actuacionesHijas.get(actu),
                            valiBD);
                    // Children with origin 1 are skipped; every other origin is updated and
                    // written.
                    if (cabeceraIDSanitarioHija.getOrigen() != 1) {
                        // Para las hijas se heredan los campos no propios de la enfermedad.
                        cabeceraIDSanitarioHija.setFAMILIA(cabeceraIDSanitario.getFAMILIA());
                        cabeceraIDSanitarioHija.setFECHA(cabeceraIDSanitario.getFECHA());
                        cabeceraIDSanitarioHija.setVETERINARIO(cabeceraIDSanitario.getVETERINARIO());
                        cabeceraIDSanitarioHija.setADS(cabeceraIDSanitario.getADS());
                        // tambien heredan el tipo
                        cabeceraIDSanitarioHija.setTIPO(cabeceraIDSanitario.getTIPO());
                        cabeceraIDSanitarioHija.setEPIDEMO(cabeceraIDSanitario.getEPIDEMO());
                        cabeceraIDSanitarioHija.setMARCACENSO(cabeceraIDSanitario.getMARCACENSO());
                        cabeceraIDSanitarioHija.setMUESTRA(cabeceraIDSanitario.getMUESTRA());
                        cabeceraIDSanitarioHija.setACTUSANI(cabeceraIDSanitario.getACTUSANI());
                        cabeceraIDSanitarioHija.setOBSERVA(cabeceraIDSanitario.getOBSERVA());
                        cabeceraIDSanitarioHija.setEMPRESA(cabeceraIDSanitario.getEMPRESA());
                        cabeceraIDSanitarioHija.setMATADERO(cabeceraIDSanitario.getMATADERO());
                        cabeceraIDSanitarioHija.setCLASEKG(cabeceraIDSanitario.getCLASEKG());
                        cabeceraIDSanitarioHija.setKILOS(cabeceraIDSanitario.getKILOS());

                        // Each child is written after receiving this header's family, date, vet,
                        // ADS, type, flags, sample, action, observations, company, slaughterhouse,
                        // class and kilos. Disease-specific fields stay as they were.
                        cabeceraIDSanitarioHija.grabarBD();
                    }
                } catch (SicaBDException sex) {
                    // Shows the database error and moves on to the next child.
                    setEstado(sex.getError());
                } catch (Exception ex) {
                    setEstado("ERROR DE SISTEMA");
                }
            }
        } // If hijas != null
    }

    /**
     * For family "01", subtypes other than "07", "06" and "09" pass, and those three need type
     * "02" or "05". For family "02", subtypes found in "10.01.11.04.14.13" pass, while "02", "15"
     * and "05" must have the parent's getClasiZootec() value in their own list. Any other family
     * always passes.
     */
    public boolean validarTipoSubtipo() {
        boolean bCorrecto = false;
        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")) {
            if (!lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()).equals("07") &&
                    !lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()).equals("06") &&
                    !lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()).equals("09")) {
                bCorrecto = true;
            } else { // Para los subtipos 07, 06 y 09 se evalua el tipo
                if (lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("02")
                        || lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("05")) {
                    bCorrecto = true;
                }
            }
        } else if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("02")) {// PORCINO
            // Disjuntas con la clasificación zootécnica
            String subtipo = lcSubtipo.getCodigo(cSubtipo.getSelectedIndex());
            // Membership is tested by indexOf on dotted strings. For example, "04" is found at
            // index 9 and passes at once.
            if ("10.01.11.04.14.13".indexOf(subtipo) > -1) {// admite cualquiera
                bCorrecto = true;
            } else {
                if (subtipo.equals("02"))
                {
                    // For example, subtype "05" with class "12" passes because "12" is found in
                    // "01.10.12" at index 6, while class "06" fails there but passes for "02" and
                    // "15".
                    bCorrecto = "10.11.12.06.07".indexOf(this.panelAnteriorAux.getClasiZootec()) > -1;
                } else if (subtipo.equals("15")) {
                    bCorrecto = "10.11.12.14.06.07.08".indexOf(this.panelAnteriorAux.getClasiZootec()) > -1;
                } else if (subtipo.equals("05")) {
                    bCorrecto = "01.10.12".indexOf(this.panelAnteriorAux.getClasiZootec()) > -1;
                } else {
                    bCorrecto = true;
                }

            }
        } else {
            // Cualquier subtipo admitido
            bCorrecto = true;
        }
        return bCorrecto;
    }

    /**
     * Reads the family from the header, not from cFamilia. The tuberculosis test radios are
     * disabled and the census mark hidden first, so each branch below only turns on what its
     * family uses.
     */
    private void mostrarCamposFamilia() {
        cPruebaSimple.setEnabled(false);
        cPruebaComparada.setEnabled(false);
        cMarcaCenso.setVisible(false);
        // Family "02" shows the "PORCINO" cards and hides the birth date, CROEX and L.A.
        // vaccination. It also locks the type, which cMataderoItemStateChanged sets for the
        // slaughterhouse.
        if (cabeceraIDSanitario.getFAMILIA().equals("02")) {
            eNacimiento.setVisible(false);
            cNacimiento.setVisible(false);
            ((CardLayout) (pADSEmpresa.getLayout())).show(pADSEmpresa, "PORCINO");
            ((CardLayout) (pEpideMatadero.getLayout())).show(pEpideMatadero, "PORCINO");
            this.cInfoCROEX.setVisible(false);
            this.cTipo.setEnabled(false);
            this.pNormal.setVisible(false);
            this.pPorcino.setVisible(true);
            this.pVacunacionLA.setVisible(false);
        } // Para las demás
        else {
            // Other families get the "NORMAL" cards and the test radios. Only families other than
            // "01" also show the birth date and the census mark.
            this.pVacunacionLA.setVisible(true);
            if (cabeceraIDSanitario.getFAMILIA().equals("01")) {
                eNacimiento.setVisible(false);
                cNacimiento.setVisible(false);
                cPruebaSimple.setEnabled(true);
                cPruebaComparada.setEnabled(true);
            } else {
                eNacimiento.setVisible(true);
                cNacimiento.setVisible(true);
                cPruebaSimple.setEnabled(true);
                cPruebaComparada.setEnabled(true);
                cMarcaCenso.setVisible(true);
            }
            ((CardLayout) (pADSEmpresa.getLayout())).show(pADSEmpresa, "NORMAL");
            ((CardLayout) (pEpideMatadero.getLayout())).show(pEpideMatadero, "NORMAL");
            this.cTipo.setEnabled(true);
            this.cInfoCROEX.setVisible(true);
            this.pNormal.setVisible(true);
            this.pPorcino.setVisible(false);
        }
        
        // De otra manera no respeta las heredabilidades de cabecera.
        desActivaCamposHeredados();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables

    private sica.gui.JCampoTexto cCenso;
    /**
     * Widgets created in initComponents. Fields starting with c are inputs, e labels, p and tp
     * panels, and g button groups.
     */
    private sica.gui.JDesplegable cADS;
    private sica.gui.JDesplegable cFamilia;
    private sica.gui.JCampoTexto cKilos;
    private sica.gui.JCheck cInfoCROEX;
    private sica.gui.JCheck cEpidemiologico;
    private sica.gui.JCheck cMarcaCenso;
    private sica.gui.JCheck cMatadero;
    private sica.gui.JCheck cIdentiEspecial;
    private sica.gui.JRadio cCarne;
    private sica.gui.JRadio cLeche;
    private sica.gui.JDesplegable cMuestra;
    private sica.gui.JDesplegable cSubtipo;
    private sica.gui.JDesplegable cActuacion;
    private sica.gui.JCampoTexto cTuberculosis;
    private sica.gui.JDesplegable cTipo;
    private sica.gui.JCampoTexto cObservaciones;
    private sica.gui.JCampoTexto cVeterinario;
    private sica.gui.JCampoTexto cREGA;
    private sica.gui.JCampoTexto cNacimiento;
    private sica.gui.JCampoTexto cFechaMuestra;
    private sica.gui.JMultiCampos cRefEnfermedad;
    private sica.gui.JCampoTexto cFecha1;
    private sica.gui.JCampoTexto cFecha2;
    private sica.gui.JCampoTexto cMarcaVacu;
    private sica.gui.JCampoTexto cLote;
    private sica.gui.JCampoTexto cSupresion;
    private sica.gui.JCampoTexto cPrimoVacunacion;
    private sica.gui.JCampoTexto cLotePri;
    private sica.gui.JCampoTexto cSupresionPri;
    private sica.gui.JEtiqueta eMarcaVacu;
    private sica.gui.JEtiqueta eLote;
    private sica.gui.JEtiqueta eSupresion;
    private sica.gui.JEtiqueta ePrimoVacunacion;
    private sica.gui.JEtiqueta eLotePri;
    private sica.gui.JEtiqueta eSupresionPri;
    private javax.swing.ButtonGroup gMediosFaPienso;
    private javax.swing.ButtonGroup gCarneLeche;
    private javax.swing.ButtonGroup gCanalVivo;
    private javax.swing.JMenu jMenu1;
    private sica.gui.JPanelSICA pNormal;
    private javax.swing.JPopupMenu jPopupMenu1;
    private sica.gui.JPanelSICA pADS;
    private sica.gui.JPanelSICA tpVacu;
    private sica.gui.JRadio cCanal;
    private sica.gui.JRadio cVivo;
    private sica.gui.JEtiqueta eActuacion;
    private sica.gui.JEtiqueta eObservaciones;
    private sica.gui.JEtiqueta eCenso;
    private sica.gui.JEtiqueta eKilos;
    private sica.gui.JPanelSICA pReferencias;
    private javax.swing.ButtonGroup gHayVacuParaTu;
    private javax.swing.ButtonGroup gComerciLeche;
    private sica.gui.JEtiqueta eRefLaboratorio;
    private sica.gui.JEtiqueta eMuestra;
    private sica.gui.JEtiqueta eTipo;
    private javax.swing.JPanel pTipoSubMues;
    private javax.swing.JPanel pVeterinario;
    private sica.gui.JRadio cNoMeTeFabriPiensos;
    private sica.gui.JEtiqueta eEmpresa;
    private sica.gui.JEtiqueta eTuberculosis;
    private sica.gui.JPanelSICA pIdentificacion;
    private sica.gui.JRadio cMeTeFabriPiensos;
    private sica.gui.JEtiqueta eFamilia;
    private sica.gui.JPanelSICA pPorcino;
    private javax.swing.JTabbedPane pSolapas;
    private sica.gui.JEtiqueta eNacimiento;
    private sica.gui.JEtiqueta eMediosFaPienso;
    private sica.gui.JEtiqueta eComerciLeche;
    private sica.gui.JEtiqueta eFecha2;
    private sica.gui.JEtiqueta eFecha1;
    private sica.gui.JEtiqueta eParaTu;
    private sica.gui.JRadio cNoHayVacuParaTu;
    private sica.gui.JEtiqueta eSubtipo;
    private javax.swing.JMenuBar jMenuBar1;
    private sica.gui.JEtiqueta eADS;
    private sica.gui.JPanelSICA pEmpresa;
    private sica.gui.JEtiqueta eREGA;
    private sica.gui.JEtiqueta eClaseKG;
    private sica.gui.JRadio cNoComerciLeche;
    private sica.gui.JEtiqueta eVeterinario;
    private sica.gui.JEtiqueta eFechaMuestra;
    private javax.swing.ButtonGroup gTipoPruebaTuber;
    private sica.gui.JRadio cHayVacuParaTu;
    private sica.gui.JEtiqueta eFecha;
    private sica.gui.JRadio cComerciLeche;
    private sica.gui.JDesplegable cEmpresa;
    private sica.gui.JCampoTexto cFechaUltPara;
    private sica.gui.JCampoTexto cLaboratorio;
    private sica.gui.JEtiqueta eFechaUltPara;
    private sica.gui.JPanelSICA pMatadero;
    private sica.gui.JCampoTexto cFecha;
    private sica.gui.JRadio cPruebaSimple;
    private sica.gui.JEtiqueta eTipoPruebaTuber;
    private sica.gui.JRadio cPruebaComparada;
    private sica.gui.JPanelSICA tpRefe;
    private sica.gui.JPanelSICA tpOtros;
    private sica.gui.JPanelSICA pEpidemo;
    private sica.gui.JCuadroSeleccion cVacunas;
    private sica.gui.JPanelSICA pVacunacionLA;
    private sica.gui.JPanelSICA tpEnfer;
    private sica.gui.JPanelSICA pEpideMatadero;
    private sica.gui.JCuadroSeleccion cEnfermedad;
    private sica.gui.JPanelSICA pADSEmpresa;
    private sica.gui.JPanelSICA pOtros;
    // End of variables declaration//GEN-END:variables
}
