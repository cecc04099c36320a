/*
 * Builds the form for the header of a vaccination action on one REGA holding. The header is loaded
 * from the database through VacunCabBD when it exists; otherwise the form is prefilled with
 * defaults. The constructor takes its readers and action code from the launching JPVacunaActu,
 * builds the widgets in initComponents, then fills the combos and the vaccine list through
 * ContenidoCHOICE and ContenidoLIST objects that map widget positions to codes. Changing the
 * family rebuilds the vaccine and subtype lists. establecerCambios copies the form into
 * cabeceraVacu and grabarCambios saves it; the two bottom buttons bulk-load or bulk-update animal
 * details only after datosGrabados reports the header as stored.
 */
package sica.panel;

import java.util.Vector;

import javax.swing.JButton;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.CroExCabBDReader;
import sica.bd.ReaderBD;
import sica.bd.SicaBDException;
import sica.bd.TAdsgReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSubtipoSanReader;
import sica.bd.VacunCabBD;
import sica.bd.VacunDetBD;
import sica.bd.WriterBD;
import sica.bd.dic.CroExDet;
import sica.bd.dic.VacunDet;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.validadores.FechaActu;
import sica.gui.validadores.Nifcif;

/**
 * One instance edits exactly one header for the REGA and action fixed at construction; every
 * method below works on the same cabeceraVacu and on widgets built by initComponents.
 */
public class JPVacuna extends JPanelSICA {

    /*
     * Panel que permite cargar la informacion de la cabecera de una Vacuna.
     * Al crear el panel se pasa como argumento el panel que ha lanzado esta
     * clase y a traves de el se consultan los datos de la actuacion.
     */

    String[] subtipoValidosBovi = {"", "06", "07", "08", "09"};
    /**
     * Passed as the second argument of generaContenidoLIST whenever a species code is found for
     * the family; when none is found the one-argument form is used and this array plays no part.
     */
    String[] serotiposValidos = {"PT",};
    /**
     * Validation-table access taken from the launching panel; every table reader below comes from
     * it, it is handed to VacunCabBD and VacunDetBD, and getValiBD exposes it.
     */
    private Validadores valiBD;
    /**
     * Header being edited, created once in the constructor and then used by every save, check and
     * button handler in this panel.
     */
    VacunCabBD cabeceraVacu;
    /**
     * Obtained from valiBD.getVacunas() and used only to generate lcVacunas, the content of the
     * vaccine list.
     */
    TCCondicionEspecialReader vacuR;

    /**
     * Table readers; especie.codigosValidos turns a family code into an array whose first entry is
     * the species code used to build both the vaccine list and the subtype choice.
     */
    TAdsgReader ads;
    TCRiiafamiliaReader familia;
    TCRiiaespecieReader especie;
    TCSubtipoSanReader subtipocon;

    /**
     * The header stores its vaccines as one '#'-separated value: it is applied to the list with
     * seleccionaCodigos and rebuilt from the selected positions with getCodigo. A new object
     * replaces this one on every family change.
     */
    ContenidoLIST lcVacunas;
    /**
     * Choice contents translate the selected index of a combo into a code through getCodigo, so
     * each combo must be loaded from its own content object before it is read.
     */
    ContenidoCHOICE lcADS;
    ContenidoCHOICE lcFamilia;
    /**
     * Built only when family "01" is loaded or selected, so it stays null for other families;
     * establecerCambios reads it only behind the family "01" check.
     */
    ContenidoCHOICE lcSubtipo;

    /**
     * REGA code of the holding, taken from the launching panel and shown read-only in cREGA.
     */
    String sRega;
    /**
     * Either the action chosen in the launching panel or, when its selection is the empty string,
     * the new action code it generates; together with sRega it identifies the header.
     */
    String actuacion;//aux para saber que acatuacion estamos tratando.
    /**
     * Chooses what getSalidaClase returns: true gives the header's own message, false gives vError
     * from the last failed save. It starts true, so messages before any save come from the header.
     */
    boolean bGrabado = true;
    /**
     * Error text of the last failed database save; cleared on a successful save.
     */
    String vError = "";
    /**
     * Today's date as text, used only to prefill the date of a new header.
     */
    String sFecha1DelDia;

    /**
     * Launching panel kept so that a successful save can make it reload its list of actions.
     */
    private JPVacunaActu panelAnteriorAux;
    /**
     * Text describing the action chosen in the launching panel, returned unchanged by
     * getActuacionSeleccionada.
     */
    private String sActuacionSeleccionada;

    /**
     * Order matters: the readers and action code are set first, initComponents must run before any
     * widget is touched, and the lists are loaded into the widgets only after VacunCabBD tells
     * whether the record exists.
     */
    public JPVacuna(JPVacunaActu panelAnterior) {
        // The same single-entry array is passed to cargaCHOICE for the family combo in both
        // branches below, so a loaded header and a new header get the family combo filled the same
        // way.
        String[] codVali = {"03"};
        panelAnteriorAux = panelAnterior;
        valiBD = panelAnterior.getValiBD();
        vacuR = valiBD.getVacunas();

        ads = valiBD.getAds();
        familia = valiBD.getFamilia();
        especie = valiBD.getEspecie();
        subtipocon = valiBD.getSubtipocon();

        // Both choice contents are generated from the whole table; the selected code is set later,
        // once it is known whether the record exists.
        lcADS = ads.generaContenidoCHOICE(); // todos
        lcFamilia = familia.generaContenidoCHOICE(); // todos 

        subtipocon = valiBD.getSubtipocon();

        sRega = panelAnterior.getREGA();
        // An empty selection in the launching panel means a new action is created there, and its
        // code is used for the new header.
        if (!panelAnterior.actuacionSeleccionada().equals("")) {
            actuacion = panelAnterior.actuacionSeleccionada();
        } else {
            actuacion = panelAnterior.nuevaActuacion();
        }
        sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();
        initComponents();
        this.setBackground(Util.tipoVACUNA());//Modifica el color de fondo en funcion del tipo de actuacion
        /*ocultar los campos de primovacunacion y sus etiquetas */
        ePrimoVacuna.setVisible(false);/*Texto primo vacunacion*/
        eLotePri.setVisible(false); /*Texto Lote primo vacunacion*/
        eSupresionPri.setVisible(false); /*Texto Meses de supresion primo vacunacion*/
        cPrimoVacuna.setVisible(false); /*Texto TextField primo vacunacion*/
        cLotePri.setVisible(false); /*Texto TextField Lote primo vacunacion*/
        cSupresionPri.setVisible(false); /*Texto TextField Meses de supresion primo vacunacion*/
        // Computed once here, so a new header keeps the date of the moment the panel was opened.
        sFecha1DelDia = Utilidades.sFechaDelDia();
        try {
            // Looks up the header for this REGA and action; getOrigen() equal to 2 marks a row
            // read from the database, and any other value is treated as a new record.
            cabeceraVacu = new VacunCabBD(sRega, actuacion, valiBD);
            if (cabeceraVacu.getOrigen() == 2) { //REGISTRO EXISTE EN BD
                System.out.println("Registro ya existe");
                cREGA.setText(cabeceraVacu.getREGA());

                cFecha.setText(cabeceraVacu.getFECHA());
                cVeterinario.setText(cabeceraVacu.getVETERINARIO());
                cMarcaVacu.setText(cabeceraVacu.getMARCAVACU());
                cSupresion.setText(cabeceraVacu.getSUPRESION());
                cLote.setText(cabeceraVacu.getLOTE());
                cPrimoVacuna.setText(cabeceraVacu.getPRIMOVACUNACION());
                cSupresionPri.setText(cabeceraVacu.getSUPRESIONPRI());
                cLotePri.setText(cabeceraVacu.getLOTEPRI());

                // Only the exact value "S" ticks the box; any other stored value leaves it
                // unticked as created.
                if (cabeceraVacu.getIDENTIESPECIAL().equals("S")) {
                    cIdentiEspecial.setSelected(true);
                }

                // The stored family is selected and loaded before the combo is locked, and before
                // it is used below to pick the species for the vaccine and subtype lists.
                lcFamilia.setCodigoSeleccionado(cabeceraVacu.getFAMILIA());
                lcFamilia.cargaCHOICE(cFamilia, codVali);
                deshabilitaFamilia();  // la familia no se puede cambiar en un registro existente

                lcADS.setCodigoSeleccionado(cabeceraVacu.getADS());
                lcADS.cargaCHOICE(cADS);
                // May be null; the branch below then builds the list from "XX" with the
                // one-argument form instead of from a species code.
                String[] espeA = especie.codigosValidos(cabeceraVacu.getFAMILIA());

                if (espeA != null) {
                    lcVacunas = vacuR.generaContenidoLIST(espeA[0], serotiposValidos);
                } else {

                    lcVacunas = vacuR.generaContenidoLIST("XX");
                }
                // Applies the saved '#'-separated vaccine codes as the selection before the list
                // is copied into the widget.
                lcVacunas.seleccionaCodigos(cabeceraVacu.getVACUNAS(), "#");
                // Code "15" is flagged with indicaCodigoIncompatible before loading, as
                // iniciarVacunas also does, so existing and new headers build the list the same
                // way.
                lcVacunas.indicaCodigoIncompatible("15");
                lcVacunas.cargaLIST(cVacunas);

                // Family "03" hides the subtype widgets; family "01" fills them from the first
                // species and the saved subtype, limited by subtipoValidosBovi.
                if (cabeceraVacu.getFAMILIA().equals("03")) {
                    eSubtipo.setVisible(false);
                    cSubtipo.setVisible(false);
                } else if (cabeceraVacu.getFAMILIA().equals("01")) {
                    lcSubtipo = subtipocon.generaContenidoCHOICE(espeA[0]);
                    lcSubtipo.setCodigoSeleccionado(cabeceraVacu.getSUBTIPO());
                    lcSubtipo.cargaCHOICE(cSubtipo, subtipoValidosBovi);

                }

            } else { //REGISTRO NUEVO
                System.out.println("Registro nuevo");
                // A new header shows the REGA and today's date, no ADS selected, and family "03"
                // preselected.
                cREGA.setText(sRega);
                cFecha.setText(sFecha1DelDia);

                lcADS.setCodigoSeleccionado("");
                lcADS.cargaCHOICE(cADS);

                lcFamilia.setCodigoSeleccionado("03");
                lcFamilia.cargaCHOICE(cFamilia, codVali);

                // Must follow the family load, because iniciarVacunas reads the code currently
                // selected in the family combo.
                iniciarVacunas();

            }
            // Runs in both branches so the button label matches the header's default-vaccinated
            // flag from the start.
            habilitarBotonera();

        } catch (SicaBDException e1) {
            e1.getError();
            setEstado(e1.getError());
        } catch (Exception e2) {
            setEstado("ERROR DE SISTEMA");
        }
    }

    /**
     * Locks the family combo so an existing header keeps the family its vaccine and subtype lists
     * were built from.
     */
    public void deshabilitaFamilia() {
        cFamilia.enable(false);
    }

    public void habilitarBotonera() {
        String opcion = "";
        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {
            opcion = "caprino";
        } else if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")) {
            opcion="todos";
        }
        pBotones.setVisible(true);
        if (cabeceraVacu.getVACUNADOPORDEFECTO().equals("N")) {
            bMarcarDesmarVacu.setLabel("Marcar " + opcion);
        } else {
            bMarcarDesmarVacu.setLabel("Desma. " + opcion);
        }
    }

    /*
     * Inicia el subtipo de ganado vacuno#porcino#caprino#... cuando se modifica
     * el tipo na la cabecera
     */
    public final void iniciarSubtipo() {
        /*Necesito que subtipo tenga solo los subtipos de la familia seleccionada */
        String[] espeA = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
        // Only the first species of the family feeds the subtype choice; the selection is cleared,
        // so after a family change the user must choose a subtype again.
        lcSubtipo = subtipocon.generaContenidoCHOICE(espeA[0]);
        lcSubtipo.setCodigoSeleccionado("");
        lcSubtipo.cargaCHOICE(cSubtipo, subtipoValidosBovi);
    }

    /**
     * Copies the form into cabeceraVacu in a fixed order and stops at the first failure. Each
     * setter returns false when it rejects a value and leaves the reason in the header's
     * salidaClase, which callers then show. The veterinarian check and the empty-field checks run
     * before any setter, so an empty date, brand, batch or withdrawal field leaves the header
     * untouched. A setter failing part-way leaves the values of the earlier setters in the header.
     */
    public boolean establecerCambios() {
        Boolean correcto = true;
        if (!cabeceraVacu.esValidoVETERINARIO(cVeterinario.getText())) {
            correcto = false;

        } else if (cFecha.getText().length() == 0) {
            cabeceraVacu.setSalidaClase("Debe indicar la fecha de la vacunación.");
            correcto = false;
        } else if (cMarcaVacu.getText().length() == 0) {
            cabeceraVacu.setSalidaClase("Debe indicarse la marca de las vacunas");
            correcto = false;
        } else if (cLote.getText().length() == 0) {
            cabeceraVacu.setSalidaClase("Debe indicarse el lote de la vacuna");
            correcto = false;
        } else if (cSupresion.getText().length() == 0) {
            cabeceraVacu.setSalidaClase("Deben indicarse los meses de supresión de la vacuna");
            correcto = false;
        } else if (!cabeceraVacu.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
            correcto = false;
        } else if (!cabeceraVacu.setFECHA(cFecha.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setVETERINARIO(cVeterinario.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setADS(lcADS.getCodigo(cADS.getSelectedIndex()))) {
            correcto = false;
        } else if (!cabeceraVacu.setVACUNAS(lcVacunas.getCodigo((cVacunas.getSelectedIndexes()), "#"))) {
            correcto = false;
        } else if (!cabeceraVacu.setMARCAVACU(cMarcaVacu.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setLOTE(cLote.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setSUPRESION(cSupresion.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setPRIMOVACUNACION(cPrimoVacuna.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setLOTEPRI(cLotePri.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.setSUPRESIONPRI(cSupresionPri.getText())) {
            correcto = false;
        } else if (!cabeceraVacu.getFAMILIA().equals("03")
                && cabeceraVacu.getFAMILIA().equals("01")//BOVINO
                && !cabeceraVacu.setSUBTIPO(lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()))) {
            correcto = false;
        }
        // The special-identification flag is set only after every other field is accepted: "S"
        // when the box is ticked, "N" otherwise.
        if (correcto) {
            if (cIdentiEspecial.isSelected()) {
                if (!cabeceraVacu.setIDENTIESPECIAL("S")) {
                    correcto = false;
                }
            } else if (!cabeceraVacu.setIDENTIESPECIAL("N")) {
                correcto = false;
            }
        }
        return correcto;
    }

    /**
     *
     * @return valiBD Objeto bd que accede a todas las tablas de validacion
     */
    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * Metodo que permitira forzar el evento cuando se pulse el boton del menu
     * ifnerior para no estar obligados a dar siguiente a las entradas de datos
     * en los campos de texto.
     *
     * @return boolean Resultado de la verificacion.
     */
    public boolean fuerzaValidaciones() {
        // Calls the field verifiers directly, so a button can validate without focus leaving the
        // fields; because of &&, the date verifier runs only when the veterinarian check passes.
        return cVeterinario.getInputVerifier().verify(cVeterinario)
                && cFecha.getInputVerifier().verify(cFecha);
    }

    /**
     * Metodo que se llama cada vez que se pulse salga a otra actuacion o sobre
     * el boton grabar cambios llamado desde su clase padre.
     */
    public boolean grabarCambios() {
        // Validates and copies the form first; only then is the header saved. On success the error
        // state is reset, the header's message is shown and the launching panel reloads its
        // actions.
        if (establecerCambios()) {
            try {
                cabeceraVacu.grabarBD();
                bGrabado = true;/*SI GRABO SE PONE true PARA OBTENER EL MENSAJE CORRECTO*/
                vError = "";
                setEstado(cabeceraVacu.getSalidaClase());
                try {
                    // A failure while reloading is ignored, so a header that was saved still
                    // reports true.
                    panelAnteriorAux.cargarActuaciones();
                } catch (Exception exw) {/*SE IGNORA*/
                }
                return true;
            } catch (SicaBDException e) {
                // Switches getSalidaClase to the database error text instead of the header's
                // message.
                bGrabado = false;/*NO GRABO SE PONE false PARA OBTENER EL MENSAJE CORRECTO*/
                vError = e.getError();
                setEstado(vError);
                return false;
            }
        } else {
            // A validation failure leaves bGrabado unchanged and shows the reason the header
            // recorded.
            setEstado(cabeceraVacu.getSalidaClase());
            return false;
        }
    }

    /**
     * Metodo que se llama cada vez que se pulse salga a otra actuacion o sobre
     * el boton grabar cambios llamado desde su clase padre. ESTA FUNCION NO
     * GRABA, SIMPLEMENTE COMPRUEBA QUE ESTA INSERTADO EN LA BD.
     *
     * @return boolean True si ya esta guardado en BD
     */
    public boolean datosGrabados() {
        // Also runs establecerCambios, so the form is copied into the header as a side effect. It
        // reports stored only when that passes and getAccion() gives neither "A" nor "I". Both
        // button handlers depend on this before they touch details.
        if (establecerCambios()) {
            if (cabeceraVacu.getAccion() == "A" || cabeceraVacu.getAccion() == "I") {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Obtiene los resultados sobre grabacion de los datos de la cabecera de la
     * ctuacion.
     *
     * @return String
     */
    public String getSalidaClase() {
        // Returns the database error after a failed save, otherwise the header's latest message.
        if (bGrabado) {
            return cabeceraVacu.getSalidaClase();
        } else {
            return vError;
        }
    }

    /**
     * Devuelve el numero de REGA con el que se ha creado de forma obligatoria
     * este objeto.
     *
     * @return String
     */
    public String getREGA() {
        return sRega;
    }

    /**
     * Obtiene la cabecera del detalle panel.
     *
     * @return VacunCabBD
     */
    public VacunCabBD getCabeceraVacuna() {
        return cabeceraVacu;
    }

    /**
     * Obtiene el codigo de actuacion seleccionado si se ha seleccionado alguno
     * o indica que se ha creado una nueva actuacion.
     *
     * @return
     */
    public String getActuacionSeleccionada() {
        return sActuacionSeleccionada;
    }

    /*
     * Inicia la lista de vacunas segun la familia seleccionada en la cabecera
     */
    private final void iniciarVacunas() {
        // Reads the family currently selected in the combo, so lcFamilia must already be loaded
        // into it. A fresh list content is built with no codes selected, so any earlier vaccine
        // selection is dropped.
        String[] espeA = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));

        if (espeA != null) {
            lcVacunas = vacuR.generaContenidoLIST(espeA[0], serotiposValidos);
        } else {
            lcVacunas = vacuR.generaContenidoLIST("XX");
        }
        lcVacunas.indicaCodigoIncompatible("15");
        lcVacunas.cargaLIST(cVacunas);

    }

    /**
     * When the header's highest detail number is not "0", that detail is loaded into the static
     * Contexto.ultimoDetalleSoloVac. With "0", or when loading throws, the static value keeps
     * whatever it held before.
     */
    public void obtenerUltimoDetalle() {
        /*OBTIENE EL ULTIMO DETALLE EN BD SI EXISTE, SI NO EXISTE DEJA EL ANTERIOR.
         */
        boolean existeAnterior = false;
        if (cabeceraVacu.getNUMDETMAX().equals("0")) {
            existeAnterior = false;
        } else {
            existeAnterior = true;
            try {
                Contexto.ultimoDetalleSoloVac = new VacunDetBD(cabeceraVacu, valiBD, cabeceraVacu.getNUMDETMAX(), null);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Row 0 holds the REGA, rows 1-2 the
     * veterinarian and date, rows 3-4 the family, subtype and special-ID check, and rows 5-6 the
     * ADS. Rows 7-8 hold brand, batch and withdrawal, rows 9-10 the primovaccination fields, row
     * 11 the vaccine list and row 13 the button strip.
     */
    private void initComponents() {

        REGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eVeterinario = new JEtiqueta();
        cVeterinario = new JCampoTexto();
        eFecha = new JEtiqueta();
        cFecha = new JCampoTexto();
        eFamilia = new JEtiqueta();
        cFamilia = new JDesplegable();
        eADS = new JEtiqueta();
        cADS = new JDesplegable();
        cVacunas = new JCuadroSeleccion();
        eSubtipo = new JEtiqueta();
        cSubtipo = new JDesplegable();
        pBotones = new javax.swing.JPanel();
        bCargaAnimales = new javax.swing.JButton();
        bMarcarDesmarVacu = new javax.swing.JButton();
        cIdentiEspecial = new JCheck();
        eMarcaVacu = new JEtiqueta();
        cMarcaVacu = new JCampoTexto();
        eLote = new JEtiqueta();
        cLote = new JCampoTexto();
        eSupresion = new JEtiqueta();
        cSupresion = new JCampoTexto();
        ePrimoVacuna = new JEtiqueta();
        cPrimoVacuna = new JCampoTexto();
        eLotePri = new JEtiqueta();
        cLotePri = new JCampoTexto();
        eSupresionPri = new JEtiqueta();
        cSupresionPri = new JCampoTexto();

        setLayout(new java.awt.GridBagLayout());

        REGA.setText("Explotación REGA");
        REGA.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        // A fresh GridBagConstraints is created before each add, so settings such as gridwidth do
        // not carry over to the next widget.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(REGA, gridBagConstraints);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setToolTipText("Explotación REGA sobre la que realizamos la actuación");
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        cREGA.setMinimumSize(new java.awt.Dimension(333, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints);

        eVeterinario.setText("Veterinario");
        eVeterinario.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eVeterinario, gridBagConstraints);

        cVeterinario.setColumns(10);
        cVeterinario.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        // The verifier gets this panel, and fuerzaValidaciones calls the same verifier directly.
        cVeterinario.setInputVerifier(new Nifcif(this));
        cVeterinario.setMinimumSize(new java.awt.Dimension(241, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cVeterinario, gridBagConstraints);

        eFecha.setText("Fecha");
        eFecha.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eFecha, gridBagConstraints);

        cFecha.setColumns(10);
        cFecha.setToolTipText("Fecha de la primera Vacuna");
        cFecha.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        // The date field takes at most 10 characters and is checked by FechaActu, the second
        // verifier run by fuerzaValidaciones.
        cFecha.setInputVerifier(new FechaActu(this));
        cFecha.setMaxChars(10);
        cFecha.setMinimumSize(new java.awt.Dimension(241, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cFecha, gridBagConstraints);

        eFamilia.setText("Familia");
        eFamilia.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eFamilia, gridBagConstraints);

        cFamilia.setToolTipText("Familia de los animales");
        cFamilia.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        // Every change of the family selection goes through cFamiliaItemStateChanged, which
        // rebuilds the vaccine list and the subtype widgets.
        cFamilia.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cFamiliaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cFamilia, gridBagConstraints);

        eADS.setText("ADS");
        eADS.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eADS, gridBagConstraints);

        cADS.setToolTipText("ADS a la que pertenece el veterinario");
        cADS.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cADS, gridBagConstraints);

        // Fill BOTH across three columns lets the vaccine list take the full width of the form
        // under its titled border.
        cVacunas.setBorder(new javax.swing.border.TitledBorder(null, "Vacunas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 18), sica.gui.Util.getColorEtiqueta())); // NOI18N
        cVacunas.setToolTipText("Vacunas que se van a aplicar a los animales");
        cVacunas.setMinimumSize(new java.awt.Dimension(37, 115));
        cVacunas.setOpaque(false);
        cVacunas.setPreferredSize(new java.awt.Dimension(37, 115));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cVacunas, gridBagConstraints);

        eSubtipo.setText("Subtipo");
        eSubtipo.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSubtipo, gridBagConstraints);

        cSubtipo.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSubtipo, gridBagConstraints);

        // The strip is a single row with 2-pixel horizontal gaps, holding the load and mark
        // buttons.
        pBotones.setLayout(new java.awt.GridLayout(1, 3, 2, 0));

        bCargaAnimales.setBackground(new java.awt.Color(255, 204, 51));
        bCargaAnimales.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        bCargaAnimales.setText("Cargar animales");
        bCargaAnimales.setToolTipText("Carga los animales del fichero de animales situados (CROEX) a la actuación");
        bCargaAnimales.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bCargaAnimalesActionPerformed(evt);
            }
        });
        pBotones.add(bCargaAnimales);

        bMarcarDesmarVacu.setBackground(new java.awt.Color(255, 204, 51));
        bMarcarDesmarVacu.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        bMarcarDesmarVacu.setText("Marcar todos Vacunados");
        bMarcarDesmarVacu.setToolTipText("Marca todos los animales de la actuación como vacunados");

        bMarcarDesmarVacu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bMarcarDesmarVacuActionPerformed(evt);
            }
        });
        pBotones.add(bMarcarDesmarVacu);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pBotones, gridBagConstraints);

        cIdentiEspecial.setText("Habilitar id. especiales  ");
        cIdentiEspecial.setToolTipText("Este check sirve para indicar al sistema que se van a introducir crotales con cualquier formato. ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        add(cIdentiEspecial, gridBagConstraints);

        eMarcaVacu.setText("Marca Vacuna");
        eMarcaVacu.setToolTipText("Indica la marca de la vacuna");
        eMarcaVacu.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eMarcaVacu, gridBagConstraints);

        cMarcaVacu.setColumns(10);
        cMarcaVacu.setToolTipText("Indica la marca de la vacuna");
        cMarcaVacu.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        cMarcaVacu.setMinimumSize(new java.awt.Dimension(241, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(cMarcaVacu, gridBagConstraints);

        eLote.setText("Lote Vacuna");
        eLote.setToolTipText("Indica el lote de la vacuna");
        eLote.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eLote, gridBagConstraints);

        cLote.setColumns(10);
        cLote.setToolTipText("Indica el lote de la vacuna");
        cLote.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        cLote.setMinimumSize(new java.awt.Dimension(241, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        add(cLote, gridBagConstraints);

        eSupresion.setText("Meses supresión vac");
        eSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        eSupresion.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eSupresion, gridBagConstraints);

        cSupresion.setColumns(3);
        cSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        cSupresion.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        // Withdrawal months are limited to 3 characters, and the field keeps a fixed 62-pixel
        // width.
        cSupresion.setMaxChars(3);
        cSupresion.setMaximumSize(new java.awt.Dimension(62, 34));
        cSupresion.setMinimumSize(new java.awt.Dimension(62, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(cSupresion, gridBagConstraints);

        ePrimoVacuna.setText("M. Primovacuna");
        ePrimoVacuna.setToolTipText("Indica la marca de la primovacunación");
        // The primovaccination labels and fields are created disabled here, and the constructor
        // also hides them after initComponents.
        ePrimoVacuna.setEnabled(false);
        ePrimoVacuna.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(ePrimoVacuna, gridBagConstraints);

        cPrimoVacuna.setColumns(10);
        cPrimoVacuna.setToolTipText("Indica la marca de la primovacuna");
        cPrimoVacuna.setEnabled(false);
        cPrimoVacuna.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        cPrimoVacuna.setMinimumSize(new java.awt.Dimension(241, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(cPrimoVacuna, gridBagConstraints);

        eLotePri.setText("Lote primovac");
        eLotePri.setToolTipText("Indica el lote de la primovacuna");
        eLotePri.setEnabled(false);
        eLotePri.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eLotePri, gridBagConstraints);

        cLotePri.setColumns(10);
        cLotePri.setToolTipText("Indica el lote de la primovacuna");
        cLotePri.setEnabled(false);
        cLotePri.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        cLotePri.setMinimumSize(new java.awt.Dimension(241, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        add(cLotePri, gridBagConstraints);

        eSupresionPri.setText("M. supresión primovac");
        eSupresionPri.setToolTipText("Indica los meses de supresión después de la vacunación");
        eSupresionPri.setEnabled(false);
        eSupresionPri.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eSupresionPri, gridBagConstraints);

        cSupresionPri.setColumns(3);
        cSupresionPri.setToolTipText("Indica los meses de supresión después de la primovacunación");
        cSupresionPri.setEnabled(false);
        cSupresionPri.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        cSupresionPri.setMaxChars(3);
        cSupresionPri.setMaximumSize(new java.awt.Dimension(62, 34));
        cSupresionPri.setMinimumSize(new java.awt.Dimension(62, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(cSupresionPri, gridBagConstraints);
    }

    /**
     * Rebuilds the vaccine list for the new family first, then sets subtype visibility and the
     * button text. Family "03" hides the subtype; family "01" shows it and reloads its choices.
     * Unlike habilitarBotonera, the text set here always starts with "Marcar", whatever the
     * header's default flag.
     */
    private void cFamiliaItemStateChanged(java.awt.event.ItemEvent evt) {
        iniciarVacunas();

        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {
            eSubtipo.setVisible(false);
            cSubtipo.setVisible(false);
            pBotones.setVisible(true);
            bMarcarDesmarVacu.setText("Marcar caprino ");
        } else if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")) {
            eSubtipo.setVisible(true);
            cSubtipo.setVisible(true);
            pBotones.setVisible(true);
            bMarcarDesmarVacu.setText("Marcar todos");
            iniciarSubtipo();
        }
    }

    /**
     * Copies the animals imported for this REGA and family into details of the current action. It
     * runs only when datosGrabados reports the header as stored; otherwise it asks for a save and
     * beeps.
     */
    private void bCargaAnimalesActionPerformed(java.awt.event.ActionEvent evt) {
        int detallesGrabados = 0;
        if (datosGrabados()) {
            /*RECUPERA RESULTADOS DE CROEXCAB Y DET*/
            try {
                // getOrigen() equal to 2 means imported animals exist for this REGA and family;
                // any other value ends the load with a status message and writes nothing.
                CroExCabBDReader croCab = new CroExCabBDReader(cREGA.getText(), lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
                if (croCab.getOrigen() != 2) {/*REGISTRO NO EXISTE EN BD*/
                    setEstado("No se han importado crotales asociados");
                } else {
                    setEstado("LA OPERACIÓN DURARÁ VARIOS MINUTOS...");
                    CroExDet origen = new CroExDet(cREGA.getText(), lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
                    ReaderBD sel = new ReaderBD(origen);
                    // Each row vector holds the block name at 0, then the fields in the order
                    // added here: 1 IDENTI, 2 last vaccine, 3 species, 4 ID type, 5 sex, 6 breed,
                    // 7 birth date. The indexes read below depend on this order.
                    sel.addCampos("a");//IDENTI
                    sel.addCampos("j");//ULTIMA VACUNA
                    sel.addCampos("c");//ESPECIE
                    sel.addCampos("e");//TIPOIDEN
                    sel.addCampos("g");//SEXO
                    sel.addCampos("d");//RAZA
                    sel.addCampos("h");//NACI
                    // v2 holds one Vector per imported animal, laid out as the comment above
                    // describes.
                    Vector v2 = (Vector) sel.recuperaDatos().get(new Vector());
                    for (int i = 0; i < v2.size(); i++) {

                        String identi = (String) ((Vector) v2.get(i)).get(1);
                        String ultiVacu = (String) ((Vector) v2.get(i)).get(2);
                        // A detail is built for each identifier with an empty detail number;
                        // getOrigen() equal to 2 means it already exists in this action. Existing
                        // details are skipped, so pressing the button again adds only the missing
                        // animals.
                        VacunDetBD det = new VacunDetBD(cabeceraVacu, valiBD, "", identi);

                        if (det.getOrigen() != 2) {
                            try {
                                // The setters chain with &&, so the first rejected value stops the
                                // row. Every new detail gets the fixed values "111", "S" and
                                // VACUNADO "N" besides the imported fields.
                                if (det.setULTIMAVAVUNA(ultiVacu)
                                        && det.setESPECIE((String) ((Vector) v2.get(i)).get(3))
                                        && det.setTIPOIDEN((String) ((Vector) v2.get(i)).get(4))
                                        && det.setSEXO((String) ((Vector) v2.get(i)).get(5))
                                        && det.setRAZA((String) ((Vector) v2.get(i)).get(6))
                                        && det.setNACI((String) ((Vector) v2.get(i)).get(7))
                                        && det.setPAISNACI("111")
                                        && det.setENACI("S")
                                        && det.setVACUNADO("N")) {
                                    det.grabarBD();
                                    detallesGrabados++;
                                } else {
                                    // A rejected row is logged with its identifier and the
                                    // header's reason, and it is not counted.
                                    System.out.println(identi + ":" + det.getSalidaClase());
                                }
                            } catch (SicaBDException ex) {
                                // A database error on one animal is printed and the loop goes on
                                // with the next one.
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Example: 40 rows read, 3 rejected and 2 already present give "Cargados 35 de
                    // 40".
                    setEstado("CARGA DE ANIMALES REALIZADA.. Cargados " + detallesGrabados + " de " + v2.size());
                }

            } catch (Exception ex) {
                // Any other failure, such as in the reader or in row access, aborts the rest of
                // the load with one message.
                setEstado("IMPOSIBLE REALIZAR CARGA.");
            }
        } else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            this.getToolkit();
            java.awt.Toolkit.getDefaultToolkit().beep();
        }

    }

    /**
     * Updates all details of this action in one WriterBD call, driven by the header's default
     * flag. With "N", rows whose field "d" is "N" become "S" and the default is stored as "S";
     * otherwise rows with "S" become "N" and the default as "N". Family "03" adds the filter "f" =
     * "04" only when marking.
     */
    private void bMarcarDesmarVacuActionPerformed(java.awt.event.ActionEvent evt) {
        int detallesGrabados = 0;
        String msjAux = "";
        if (datosGrabados()) {
            try {
                setEstado("LA OPERACIÓN DURARÁ VARIOS MINUTOS...");
                VacunDet origen = new VacunDet(cabeceraVacu.getREGA(), cabeceraVacu.getACTUACION());
                WriterBD w = new WriterBD(origen);
                if (cabeceraVacu.getVACUNADOPORDEFECTO().equals("N")) {
                    w.addFiltro("d", "N");
                    if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {
                        w.addFiltro("f", "04");
                        msjAux = ". SOLO SE PUEDE MARCAR CAPRINO";
                    }
                    w.addValores("d", "S");
                    cabeceraVacu.setVACUNADOPORDEFECTO("S");
                    // The header's new default is stored before the bulk update runs.
                    cabeceraVacu.grabarBD();
                } else {
                    w.addFiltro("d", "S");
                    w.addValores("d", "N");
                    cabeceraVacu.setVACUNADOPORDEFECTO("N");
                    cabeceraVacu.grabarBD();
                }
                // update() returns how many rows matched the filters, and that number is reported
                // in the status line.
                int actualizados = w.update();
                // Example: marking family "03" with 12 rows changed appends ". SOLO SE PUEDE
                // MARCAR CAPRINO. Se han actualizado 12 animales." to the finished message.
                setEstado("ACTUALIZACI" + (char) 211 + "N TERMINADA." + msjAux + ". Se han actualizado " + actualizados + " animales.");
                // Relabels the button from the flag just flipped, so the next press does the
                // opposite.
                habilitarBotonera();

            } catch (SicaBDException ex) {
                ex.getError();
                setEstado("IMPOSIBLE REALIZAR CARGA.");
            }
        } else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            this.getToolkit();
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Widget fields assigned in initComponents; the constructor and every handler use them, so
     * initComponents has to run before anything else touches them.
     */
    private JEtiqueta REGA;
    private JButton bCargaAnimales;
    private JButton bMarcarDesmarVacu;
    private JDesplegable cADS;
    private JDesplegable cFamilia;
    private JCampoTexto cFecha;
    private JCheck cIdentiEspecial;
    private JCampoTexto cLote;
    private JCampoTexto cLotePri;
    private JCampoTexto cMarcaVacu;
    private JCampoTexto cPrimoVacuna;
    private JCampoTexto cREGA;
    private JDesplegable cSubtipo;
    private JCampoTexto cSupresion;
    private JCampoTexto cSupresionPri;
    private JCuadroSeleccion cVacunas;
    private JCampoTexto cVeterinario;
    private JEtiqueta eADS;
    private JEtiqueta eFamilia;
    private JEtiqueta eFecha;
    private JEtiqueta eLote;
    private JEtiqueta eLotePri;
    private JEtiqueta eMarcaVacu;
    private JEtiqueta ePrimoVacuna;
    private JEtiqueta eSubtipo;
    private JEtiqueta eSupresion;
    private JEtiqueta eSupresionPri;
    private JEtiqueta eVeterinario;
    private javax.swing.JPanel pBotones;

}
