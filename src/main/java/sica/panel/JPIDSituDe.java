/*
 * Loads one detail record (an IdSitDetBD) of the header held by a PPadreIDSITDET parent and edits
 * it, either through a Swing form (visual mode) or with no form at all. The constructor calls
 * obtenerDetalle. When the record is not found (origen other than 2), obtenerDetalle fills
 * defaults from a crotal-per-exploitation record, from the shared Contexto.ultimoDetalleSitu, or
 * from the header alone. In visual mode the constructor then builds the form and loads the
 * drop-downs from the record. establecerCambios pushes values back through the record's validating
 * setters and applies cross-field rules; grabarCambios and borrarDetalle then write with grabarBD
 * and make the parent reload. Most failures are kept in bGrabado and vError and shown with
 * setEstado.
 */
package sica.panel;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExDetBDReader;
import sica.bd.IdSitDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCLugarReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.bd.TRecrotaladoReader;
import sica.gui.Alerta;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSITDET;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;

/**
 * Holds one detail record and, only when built in visual mode, the form that edits it. Without
 * visual mode no Swing field is created, so the methods that touch widgets
 * (recuperaFocoPorDefecto, the iniciar methods, fuerzaValidaciones, the marcar methods and the
 * visual branch of establecerCambios) must not be called.
 */
public class JPIDSituDe extends JPanelSICA {
    /**
     * Source of the catalogue readers, taken from the parent in the constructor before the record
     * is loaded.
     */
    private Validadores valiBD;
    /**
     * Record being edited, assigned by obtenerDetalle; its setters return false on a rejected
     * value, and the message is then read with getSalidaClase.
     */
    private IdSitDetBD detalleIDSitu;
    /**
     * True when the form is built; when false, initComponents is skipped and establecerCambios
     * revalidates the record's own values instead of reading widgets.
     */
    private boolean         modoVisual;
    /**
     * Parent that supplies the header, the flag values returned by its marca methods and the
     * reidentification crotal, and that reloads its lists after saves and deletes.
     */
    private PPadreIDSITDET    panelAnterior;
    /**
     * Catalogue readers copied from valiBD; each builds the ContenidoCHOICE list for one
     * drop-down, and all but recro are also passed to every IdSitDetBD this class creates.
     */
    TCRiiaespecieReader       especie;
    TCTipoIDReader            tipo;
    TCSexoReader              sexo;
    TCRazaReader              raza;
    TCLugarReader             pais;
    TRecrotaladoReader        recro;
    /**
     * Lists currently loaded into the drop-downs; getCodigo(selectedIndex) maps a drop-down's
     * selected row back to its code, so a list and its drop-down must always be reloaded together.
     */
    ContenidoCHOICE           lcTipo;
    ContenidoCHOICE           lcSexo;
    ContenidoCHOICE           lcRaza;
    ContenidoCHOICE           lcEspecie;
    ContenidoCHOICE           lcPais;
    ContenidoCHOICE           lcRecro;
    /**
     * Header REGA, read once in the constructor and shown read-only in cREGA.
     */
    private String            sCodigoRega;
    /**
     * Message from the last successful grabarBD; getSalidaClase returns it while bGrabado is true.
     */
    private String            salidaGrabacion;
    /**
     * Set only in visual mode while loading: false for a record found in the database (origen 2),
     * true otherwise.
     */
    public  boolean           bRegistroNuevo;
    private String            ultimoCrotal;
    private String            ultimoSecundario;
    private String            ultimaFechaNaci;
    /**
     * Selects the message getSalidaClase returns: true gives salidaGrabacion, false gives vError.
     * It starts true, so before any save getSalidaClase returns salidaGrabacion, which is still
     * null.
     */
    boolean bGrabado          = true;
    String  vError            = "";
    boolean validandoCrotal   = false;
    boolean validandoSecundario= false;
    boolean validandoFecha    = false;
    /**
     * True only while the constructor runs; cSinBoloItemStateChanged reads it so that loading a
     * stored SINBOLO of "S" does not trigger the limit alert.
     */
    boolean inicializacion    = false;
    // Variables de la GUI
    private JCampoTexto   cCrotal;
    private JCheck        cDupBolo;
    private JCheck        cDupCrotal;
    private JCheck        cDupCrotalElec;
    private JCampoTexto   cElectronica;
    private JDesplegable  cEspecie;
    private JCheck        cExploNaci;
    private JCampoTexto   cNacimiento;
    private JDesplegable  cPais;
    private JCampoTexto   cREGA;
    private JDesplegable  cRaza;
    private JDesplegable  cRecrotalado;
    private JCampoTexto   cReidenti;
    private JCampoTexto   cSecuencial;
    private JDesplegable  cSexo;
    private JCheck        cSinBolo;
    private JDesplegable  cTipo;
    private JEtiqueta     eCrotal;
    private JEtiqueta     eElectronica;
    private JEtiqueta     eEspecie;
    private JEtiqueta     eNacimiento;
    private JEtiqueta     ePais;
    private JEtiqueta     eREGA;
    private JEtiqueta     eRaza;
    private JEtiqueta     eRecrotalado;
    private JEtiqueta     eReidenti;
    private JEtiqueta     eSecuencial;
    private JEtiqueta     eSexo;
    private JEtiqueta     eTipo;

    /**
     * The flag is raised first and lowered in the finally block on every path. Any Exception from
     * loading is caught here, so construction completes even on failure. If obtenerDetalle throws,
     * initComponents is never reached and every Swing field stays null.
     */
    public JPIDSituDe(PPadreIDSITDET panel, String sElectr,String sCrotal,String sNum,boolean modov) {
        inicializacion = true;
        panelAnterior = panel;
        modoVisual    = modov;
        // The parent must already hold its header. The readers are taken before obtenerDetalle
        // runs because obtenerDetalle passes them to IdSitDetBD.
        sCodigoRega   = panelAnterior.getCabeceraIDSitu().getREGA();
        valiBD        = panelAnterior.getValiBD();
        boolean existeAnterior = false;
        especie       = valiBD.getEspecie();
        tipo          = valiBD.getTipo();
        sexo          = valiBD.getSexo();
        raza          = valiBD.getRaza();
        pais          = valiBD.getPais();
        recro         = valiBD.getRecrotalado();
        try {
            obtenerDetalle(panel,sElectr,sCrotal,sNum);
            // Without a form, the three duplicate flags are taken from the parent again after
            // loading. This also covers records found in the database, for which obtenerDetalle
            // sets no flags.
            if (modoVisual == false) {
               // Actualizar estado correcto a los fakes
               detalleIDSitu.setDUPBOLO       (panelAnterior.marcaDUPBOLO());
               detalleIDSitu.setDUPCROTALELEC (panelAnterior.marcaDUPCROTALELEC());
               detalleIDSitu.setDUPCROTAL     (panelAnterior.marcaDUPCROTAL());
            }
            if (modoVisual == true) {
                // The widgets exist only from this call on; every widget access below and in the
                // other methods depends on it.
                initComponents();
                // ocultar atributos
                cReidenti.setVisible(false);
                eReidenti.setVisible(false);
                cNacimiento.setVisible(false);
                eNacimiento.setVisible(false);
                cEspecie.setVisible(false);
                eEspecie.setVisible(false);
                cRaza.setVisible(false);
                eRaza.setVisible(false);
                cSexo.setVisible(false);
                eSexo.setVisible(false);
                cTipo.setVisible(false);
                eTipo.setVisible(false);
                cPais.setVisible(false);
                ePais.setVisible(false);
                cExploNaci.setVisible(false);
                cRecrotalado.setVisible(false);
                eRecrotalado.setVisible(false);
                this.setBackground(Util.tipoIDSITU());
                // Mostrar detalle
                lcEspecie        = especie.generaContenidoCHOICE(panel.getCabeceraIDSitu().getFAMILIA());
                if (detalleIDSitu != null) {
                    // Comprueba si el registro ya existe en BD
                    if (detalleIDSitu.getOrigen() == 2) {
                        System.out.println("El animal ya existe, recuperamos sus datos .......");
                        bRegistroNuevo = false;
                    } else {
                        System.out.println("El animal no existe, cargamos sus datos por defecto ...");
                        bRegistroNuevo = true;
                    }
                    cREGA.setText(sCodigoRega);
                    cSecuencial.setText(detalleIDSitu.getNUM());
                    cCrotal.setText(detalleIDSitu.getIDENTI());
                    // substring(3) drops the first three characters, which matches the
                    // three-character "01." prefix that establecerCambios adds back on save;
                    // cNacimiento accepts at most 7 characters. A NACI shorter than three
                    // characters throws here and ends in the generic catch.
                    cNacimiento.setText(detalleIDSitu.getNACI().substring(3,detalleIDSitu.getNACI().length()));
                    cElectronica.setText(detalleIDSitu.getIDELECTRONICO());
                    cReidenti.setText(detalleIDSitu.getREIDENTI());
                    // The crotal becomes read-only when the electronic ID contains the crotal
                    // without its first two characters. For example, crotal "ES12345" is cut to
                    // "12345", and any electronic ID that contains "12345" locks the field.
                    if (detalleIDSitu.getIDELECTRONICO() != null &&
                        !detalleIDSitu.getIDELECTRONICO().equals("") &&
                        detalleIDSitu.getIDELECTRONICO().indexOf(detalleIDSitu.getIDENTI().substring(2)) > -1) {
                        cCrotal.setEditable(false);
                    }
                    lcEspecie.setCodigoSeleccionado(detalleIDSitu.getESPECIE());
                    lcEspecie.cargaCHOICE(cEspecie);
                    lcPais = pais.generaContenidoCHOICE();
                    lcPais.setCodigoSeleccionado(detalleIDSitu.getPAISNACI());
                    lcPais.cargaCHOICE(cPais);

                    // Type, breed and sex lists depend on the species just selected, so each is
                    // regenerated from that species code before its stored value is selected.
                    lcTipo = tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
                    lcTipo.setCodigoSeleccionado(detalleIDSitu.getTIPOIDE());
                    lcTipo.cargaCHOICE(cTipo);

                    lcRaza = raza.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
                    lcRaza.setCodigoSeleccionado(detalleIDSitu.getRAZA());
                    lcRaza.cargaCHOICE(cRaza);

                    lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
                    lcSexo.setCodigoSeleccionado(detalleIDSitu.getSEXO());
                    lcSexo.cargaCHOICE(cSexo);
                    lcRecro = recro.generaContenidoCHOICE();
                    lcRecro.setCodigoSeleccionado(detalleIDSitu.getRECROTALADO());
                    lcRecro.cargaCHOICE(cRecrotalado);
                    // With the verifier removed, focus can leave the crotal field without any
                    // check.
                    if (panelAnterior.getCabeceraIDSitu().getIDENTIESPECIAL().equals("S") && !cCrotal.getText().startsWith("ES")) {
                       cCrotal.setInputVerifier(null);
                    }
                    // Each check box mirrors an "S"/"N" flag, and any value other than "S" clears
                    // the box. If setting cSinBolo fires its listener, the listener ignores it
                    // because inicializacion is still true.
                    if (detalleIDSitu.getENACI().equals("S")) {
                       cExploNaci.setSelected(true);
                    } else {
                       cExploNaci.setSelected(false);
                    }
                    if (detalleIDSitu.getSINBOLO().equals("S")) {
                       cSinBolo.setSelected(true);
                    } else {
                       cSinBolo.setSelected(false);
                    }
                    if (detalleIDSitu.getDUPBOLO().equals("S")) {
                       cDupBolo.setSelected(true);
                    } else {
                       cDupBolo.setSelected(false);
                    }
                    if (detalleIDSitu.getDUPCROTALELEC().equals("S")) {
                       cDupCrotalElec.setSelected(true);
                    } else {
                       cDupCrotalElec.setSelected(false);
                    }
                    if (detalleIDSitu.getDUPCROTAL().equals("S")) {
                       cDupCrotal.setSelected(true);
                    } else {
                       cDupCrotal.setSelected(false);
                    }
                }
            }
       } catch (SicaBDException e1) {
           // A SicaBDException carries its own text, while any other exception is reported as a
           // generic system error. Messages reach setEstado only in visual mode.
           System.out.println(e1.getError());
           if(modoVisual == true) setEstado(e1.getError());
       } catch (Exception e2) {
           e2.printStackTrace();
           if(modoVisual == true) setEstado("ERROR DE SISTEMA");
       } finally {
           inicializacion = false;
       }
    }
    /**
     * Called at the end of the species, breed, sex, type and country listeners, so focus goes back
     * to the crotal field after each selection.
     */
    public void recuperaFocoPorDefecto() {
        cCrotal.requestFocus();
    }
    public Validadores getValiBD() {
        return valiBD;
    }
    /**
     * Rebuilds the type list for the selected species and picks a default. The && binds before ||,
     * so "01" is chosen unless the species is "03" or "04", the electronic field is non-empty and
     * the reidentification field is empty; otherwise "02" is chosen for "03" and "04" for "04".
     * For example, species "03", electronic "X" and empty reidentification give "02"; the same
     * values with reidentification "ES1" give "01". obtenerDetalle applies the same rule to new
     * records.
     */
    public final void iniciarTipo() {
        String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
        lcTipo = tipo.generaContenidoCHOICE(sEspecie);
        if (
            !sEspecie.equals("03") &&
            !sEspecie.equals("04") ||
            cElectronica.getText().equals("") || cElectronica.getText() == null ||
            cReidenti.getText().length() != 0
           )
        {
           lcTipo.setCodigoSeleccionado("01");
        } else {
           if (sEspecie.equals("03"))
               lcTipo.setCodigoSeleccionado("02");
           else
               lcTipo.setCodigoSeleccionado("04");
        }

        lcTipo.cargaCHOICE(cTipo);
    }
    /**
     * Always selects "02", the same sex default that obtenerDetalle gives new records without a
     * previous detail.
     */
    public final void iniciarSexo() {
        lcSexo = sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        lcSexo.setCodigoSeleccionado("02");
        lcSexo.cargaCHOICE(cSexo);
    }
    /**
     * Breed defaults are "3137" for species "03" and "4112" for "04", as in obtenerDetalle; for
     * any other species no code is selected before loading.
     */
    public final void iniciarRaza() {
        String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
        lcRaza = raza.generaContenidoCHOICE(sEspecie);
        if (sEspecie.equals("03"))
            lcRaza.setCodigoSeleccionado("3137");
        else
            if (sEspecie.equals("04"))
                lcRaza.setCodigoSeleccionado("4112");
        lcRaza.cargaCHOICE(cRaza);
    }
    /**
     * Returns true only when every setter accepts its value and every cross-field rule below
     * holds. The setters form an else-if chain, so the first rejected value stops it: later fields
     * stay unchanged on the record and only that field's message is reported. Nothing is written
     * to the database; datosGrabados and grabarCambios call this first.
     */
    public boolean establecerCambios() {
        boolean correcto = true;
        if (modoVisual) {
            try {
                String valor;
                // Check boxes become the "S"/"N" strings the record's setters take.
                if (cExploNaci.isSelected())
                    valor = "S";
                else
                    valor = "N";
                // Aqui se ajustan los atributos que se pueden modificar desde GUI
                String sb = "N";
                if (cSinBolo.isSelected()) sb = "S";
                String db = "N";
                if (cDupBolo.isSelected()) db = "S";
                String dce = "N";
                if (cDupCrotalElec.isSelected()) dce = "S";
                String dc = "N";
                if (cDupCrotal.isSelected()) dc = "S";
                // The date is sent back with "01." prefixed, because the field holds it without
                // its first three characters. Species is not in this chain because cEspecie's
                // listener writes it into the record on each change.
                if (!detalleIDSitu.setIDELECTRONICO(cElectronica.getText()))
                    correcto = false;
                else if (!detalleIDSitu.setIDENTI(cCrotal.getText()))
                    correcto = false;
                else if (!detalleIDSitu.setREIDENTI(cReidenti.getText()))
                    correcto = false;
                else if (!detalleIDSitu.setNACI("01."+cNacimiento.getText()))
                    correcto = false;
                else if (!detalleIDSitu.setRAZA(lcRaza.getCodigo(cRaza.getSelectedIndex())))
                    correcto = false;
                else if (!detalleIDSitu.setTIPOIDEN(lcTipo.getCodigo(cTipo.getSelectedIndex())))
                    correcto = false;
                else if (!detalleIDSitu.setPAISNACI(lcPais.getCodigo(cPais.getSelectedIndex())))
                    correcto = false;
                else if (!detalleIDSitu.setENACI(valor))
                    correcto = false;
                else if (!detalleIDSitu.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex())))
                    correcto = false;
                else if (!detalleIDSitu.setSINBOLO(sb))
                    correcto = false;
                else if (!detalleIDSitu.setDUPBOLO(db))
                    correcto = false;
                else if (!detalleIDSitu.setDUPCROTALELEC(dce))
                    correcto = false;
                else if (!detalleIDSitu.setDUPCROTAL(dc))
                    correcto = false;
                else if (!detalleIDSitu.setRECROTALADO(lcRecro.getCodigo(cRecrotalado.getSelectedIndex())))
                    correcto = false;
            } catch (SicaBDException e) {
                // A thrown error returns at once and skips the cross-field rules, unlike a
                // rejected value, which still reaches the message handling below.
                bGrabado = false;
                vError   = e.getError();
                setEstado(vError);
                return false;
            } catch (Exception e) {
                bGrabado = false;
                vError   = "ERROR DE SISTEMA";
                setEstado(vError);
                return false;
            }
        } else {
            // Sin GUI se validan de nuevo los valores que ya tiene el detalle
            try {
                // Without a form, each stored value goes back through its own setter so the
                // record's validation runs again on what obtenerDetalle loaded. An empty or null
                // breed makes the result false. Type, country and origin flag are rechecked only
                // when a breed exists; sex, the bolo and duplicate flags and recrotalado are not
                // rechecked in this mode.
                if (!detalleIDSitu.setIDELECTRONICO(detalleIDSitu.getIDELECTRONICO()))
                    correcto = false;
                else if (!detalleIDSitu.setIDENTI(detalleIDSitu.getIDENTI()))
                    correcto = false;
                else if (!detalleIDSitu.setREIDENTI(detalleIDSitu.getREIDENTI()))
                    correcto = false;
                else if (!detalleIDSitu.setNACI(detalleIDSitu.getNACI()))
                    correcto = false;
                else if (detalleIDSitu.getRAZA() != null && !detalleIDSitu.getRAZA().equals("")) {
                    if (!detalleIDSitu.setRAZA(detalleIDSitu.getRAZA()))
                        correcto = false;
                    else if (!detalleIDSitu.setTIPOIDEN(detalleIDSitu.getTIPOIDE()))
                        correcto = false;
                    else if (!detalleIDSitu.setPAISNACI(detalleIDSitu.getPAISNACI()))
                        correcto = false;
                    else if (!detalleIDSitu.setENACI(detalleIDSitu.getENACI()))
                        correcto = false;
                }
                else
                    correcto = false;
            } catch (SicaBDException e) {
                // These returns leave bGrabado, vError and the status line as they were, so
                // getSalidaClase keeps its previous message.
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        // These rules read the record, so in both modes they see the values that were just set.
        if (correcto) {
            // Un animal de especie 03 con crotal ES necesita ID. electrónica salvo que esté marcado sin bolo
            if (detalleIDSitu.getESPECIE().equals("03") && detalleIDSitu.getIDENTI().startsWith("ES") &&
                detalleIDSitu.getIDELECTRONICO().equals("") && detalleIDSitu.getSINBOLO().equals("N")) {
                    // Once a rule fails, correcto is false, so the later rules are skipped and
                    // only the first message is kept. For example, species "03", crotal "ES1",
                    // empty electronic ID and SINBOLO "N" fail here; the same record with SINBOLO
                    // "S" passes.
                    correcto = false;
                    bGrabado = false;
                    vError   = "SOLO PUEDE DARSE DE ALTA GANADO OVINO ES% CON ID. ELECTRÓNICA";
                    setEstado(vError);
            }
            // Si la identificación y la nueva identificación empiezan por ES no se permite la reidentificación
            if (correcto && detalleIDSitu.getIDENTI().startsWith("ES") &&
                detalleIDSitu.getREIDENTI().startsWith("ES")) {
                correcto = false;
                bGrabado = false;
                vError = "UN ANIMAL CON ID. ELECTRONICA NO PUEDE REIDENTIFICARSE";
                setEstado(vError);
            }
        } else { // Recogemos las salidas desde clase
            // A rejected setter leads here, and the record's own message becomes vError.
            bGrabado = false;
            vError   = detalleIDSitu.getSalidaClase();
            setEstado(vError);
        }
        // No puede darse de alta en una explotación un caprino sin ID. ES que no tenga una ID. electrónica
        if (correcto && detalleIDSitu.getESPECIE().equals("04") && detalleIDSitu.getIDELECTRONICO().equals("")
              && !detalleIDSitu.getIDENTI().startsWith("ES")) {
            correcto = false;
            bGrabado = false;
            vError   = "NO PUEDE DARSE DE ALTA GANADO CAPRINO SIN ID. ELECTRÓNICA";
            setEstado(vError);
        }
        return correcto;
    }
    /**
     * Validates first, with the same effects on the record as establecerCambios, then returns true
     * only when the record's action is neither "A" nor "I". A failed validation also gives false.
     */
    public boolean datosGrabados() {
        if (establecerCambios()) {
            if (detalleIDSitu.getAccion() != "A" && detalleIDSitu.getAccion() != "I")
                return true;
            else
                return false;
        }
        return false;
    }
    /**
     * Validates, writes with grabarBD and makes the parent reload its detail list. The shared last
     * detail is replaced when it is empty or its NUM is less than or equal to this one: stored "7"
     * and this "9" replace it, while stored "12" and this "9" keep it. NUM is parsed as an
     * integer, so a non-numeric NUM throws NumberFormatException, which reaches the caller. If
     * validation fails, the method returns false and the status line keeps establecerCambios'
     * message.
     */
    public boolean grabarCambios() {
        if (establecerCambios()) {
            try {
                detalleIDSitu.grabarBD();
                salidaGrabacion = detalleIDSitu.getSalidaClase();
                panelAnterior.recargaDatosDetalle();
                // The status line shows the record's own message after the write and the parent's
                // reload.
                setEstado(detalleIDSitu.getSalidaClase());
                if (Contexto.ultimoDetalleSitu == null ||
                    Integer.parseInt(Contexto.ultimoDetalleSitu.getNUM()) <= Integer.parseInt(detalleIDSitu.getNUM())) {
                    Contexto.ultimoDetalleSitu = detalleIDSitu;
                    panelAnterior.recargaDatosUltimoDetalle("");
                }
                bGrabado       = true;
                vError         = "";
                return true;
            } catch (SicaBDException e) {
                // After a failed write salidaGrabacion is cleared and bGrabado is false, so
                // getSalidaClase returns the error.
                bGrabado       = false;
                salidaGrabacion= "";
                vError         = e.getError();
                setEstado(vError);
                return false;
            }
        }
        return false;
    }
    public String getREGA() {
        return sCodigoRega;
    }
    /**
     * borrar only marks the record; the deletion reaches the database through the grabarBD call
     * that follows. If the shared last detail is empty or has this record's NUM, it is cleared, so
     * the next obtenerDetalle looks it up again by the header's NUMDETMAX.
     */
    public boolean borrarDetalle() {
        setEstado("Borrando animal .......");
        detalleIDSitu.borrar();
        try {
            detalleIDSitu.grabarBD();
            panelAnterior.recargaDatosDetalle();
            if (Contexto.ultimoDetalleSitu == null ||
                Integer.parseInt(Contexto.ultimoDetalleSitu.getNUM()) == Integer.parseInt(detalleIDSitu.getNUM())) {
                Contexto.ultimoDetalleSitu = null;
                panelAnterior.recargaDatosUltimoDetalle("");
            }
            return true;
        } catch (SicaBDException e) {
            bGrabado = false;
            vError   = e.getError();
            setEstado(vError);
            return false;
        }
    }
    /**
     * Builds detalleIDSitu from the header, the readers, number sN and crotal sC. A record found
     * with origen 2 is kept as read and sE is ignored. Otherwise defaults come from, in order of
     * preference, the crotal-per-exploitation record for sC, the shared last detail, and the
     * header alone. Only setters in the validado chain can lead to the exception: the electronic
     * ID, the reidentification and, in the first branch, species, sex, breed, type and birth date.
     * The && stops calling setters in that chain once one fails.
     */
    public void obtenerDetalle(PPadreIDSITDET panel,String sE,String sC,String sN) throws SicaBDException, Exception
    {
        // Datos del crotal por explotación original
        CroExDetBDReader croExplo        = null;
        boolean          existeCrotalExplo= false;
        boolean          existeAnterior  = false;
        boolean          validado        = true;
        detalleIDSitu = new IdSitDetBD(panel.getCabeceraIDSitu(), especie, tipo, sexo, raza,pais,sN,sC);
        if (detalleIDSitu.getOrigen() != 2) {
            // Consulted only when the parent has a crotal-per-exploitation header; origen 2 from
            // that reader marks a match for crotal sC.
            if (panel.getCabeCrotalExplo() != null) {
                // Buscamos en Crotales por explotación original
                croExplo = new CroExDetBDReader(panel.getCabeCrotalExplo(),sC);
                if (croExplo.getOrigen() == 2) existeCrotalExplo = true;
            }
            validado        = validado && detalleIDSitu.setIDELECTRONICO(sE);
            validado        = validado && detalleIDSitu.setREIDENTI(panelAnterior.crotalReidentificacion());
            // A header whose NUMDETMAX is "0" skips the previous-detail lookup. Otherwise the
            // shared last detail is reused when set, or loaded as the detail numbered NUMDETMAX. A
            // miss or any exception leaves it null, so this lookup never stops the load.
            if (panel.getCabeceraIDSitu().getNUMDETMAX().equals("0") == false) {
                if (Contexto.ultimoDetalleSitu == null) {
                    try {
                        Contexto.ultimoDetalleSitu = new IdSitDetBD(panel.getCabeceraIDSitu(),especie,tipo,sexo,raza,pais,panel.getCabeceraIDSitu().getNUMDETMAX(), null);
                        if (Contexto.ultimoDetalleSitu.getOrigen()== 2)
                            existeAnterior = true;
                        else
                            Contexto.ultimoDetalleSitu = null;
                    } catch (SicaBDException sex) {
                        Contexto.ultimoDetalleSitu = null;
                    } catch (Exception ex) {
                        Contexto.ultimoDetalleSitu = null;
                    }
                } else {
                    existeAnterior = true;
                }
            }
            // Type is "02" when an electronic ID was given and no reidentification is pending, or
            // when the stored crotal record has an electronic ID; otherwise it is "01". For
            // example, sE "X" with an empty reidentification gives "02", while an empty sE and an
            // empty stored electronic ID give "01". Country "111" and ENACI "S" are fixed values.
            if (existeCrotalExplo) {
                validado   = validado && detalleIDSitu.setESPECIE(croExplo.getESPECIE());
                validado   = validado && detalleIDSitu.setSEXO(croExplo.getSEXO());
                validado   = validado && detalleIDSitu.setRAZA(croExplo.getRAZA());
                if (sE != null && !sE.equals("") && panelAnterior.crotalReidentificacion().length() == 0)
                    validado   = validado && detalleIDSitu.setTIPOIDEN("02");
                else {
                    if (croExplo.getIDELECTRONICO() != null && !croExplo.getIDELECTRONICO().equals(""))
                        validado   = validado && detalleIDSitu.setTIPOIDEN("02");
                    else
                        validado   = validado && detalleIDSitu.setTIPOIDEN("01");
                }
                validado   = validado && detalleIDSitu.setNACI(croExplo.getNACI());
                detalleIDSitu.setPAISNACI("111");
                detalleIDSitu.setENACI("S");
            } else if (existeAnterior) {
                // El crotal no se encuentra en la explotación original pero existía anterior
                detalleIDSitu.setESPECIE(Contexto.ultimoDetalleSitu.getESPECIE());
                // Species, sex and breed are copied from the previous detail, so consecutive new
                // entries repeat it.
                detalleIDSitu.setSEXO(Contexto.ultimoDetalleSitu.getSEXO());
                detalleIDSitu.setRAZA(Contexto.ultimoDetalleSitu.getRAZA());
                // The same rule as iniciarTipo: for species "03" or "04" with an electronic ID and
                // no pending reidentification, "02" for "03" and "04" for "04"; every other case
                // gets "01".
                if ((detalleIDSitu.getESPECIE().equals("03") ||
                     detalleIDSitu.getESPECIE().equals("04")) &&
                     (sE == null || sE.equals("")) == false &&
                     panelAnterior.crotalReidentificacion().length() == 0)
                {
                    // Tipo de identificacion electronica
                    if (detalleIDSitu.getESPECIE().equals("03"))
                        detalleIDSitu.setTIPOIDEN("02");
                    else
                        detalleIDSitu.setTIPOIDEN("04");
                } else
                    detalleIDSitu.setTIPOIDEN("01");
                detalleIDSitu.setNACI(panel.getCabeceraIDSitu().getFNACIDE());
                // Country and origin flag also follow the previous detail.
                detalleIDSitu.setPAISNACI(Contexto.ultimoDetalleSitu.getPAISNACI());
                detalleIDSitu.setENACI(Contexto.ultimoDetalleSitu.getENACI());
                detalleIDSitu.setNACI(Contexto.ultimoDetalleSitu.getNACI());
            } else {
                // Header-only defaults: species from FAMILIA, birth date from FNACIDE, country
                // "111" and ENACI "S". Sex, breed and type use the same defaults as iniciarSexo,
                // iniciarRaza and iniciarTipo, so changing the species in the form gives the same
                // values.
                detalleIDSitu.setESPECIE(panel.getCabeceraIDSitu().getFAMILIA());
                detalleIDSitu.setSEXO("02");
                if (detalleIDSitu.getESPECIE().equals("03"))
                    detalleIDSitu.setRAZA("3137");
                else if (detalleIDSitu.getESPECIE().equals("04"))
                        detalleIDSitu.setRAZA("4112");
                // For species other than "03" and "04" no breed is set above, and the type falls
                // to "01" here.
                if ((detalleIDSitu.getESPECIE().equals("03") ||
                     detalleIDSitu.getESPECIE().equals("04")) &&
                     (sE == null || sE.equals("")) == false &&
                     panelAnterior.crotalReidentificacion().length() == 0)
                {
                    // Tipo de identificacion electronica
                    if (detalleIDSitu.getESPECIE().equals("03"))
                        detalleIDSitu.setTIPOIDEN("02");
                    else
                        detalleIDSitu.setTIPOIDEN("04");
                }
                else
                    detalleIDSitu.setTIPOIDEN("01");
                detalleIDSitu.setNACI(panel.getCabeceraIDSitu().getFNACIDE());
                detalleIDSitu.setPAISNACI("111");
                detalleIDSitu.setENACI("S");
            }
            // Ajustamos los fakes
            detalleIDSitu.setSINBOLO(panelAnterior.marcaSINBOLO());
            // The parent's flags are applied to every record not found in the database. SINBOLO is
            // set only here, while the constructor applies the three duplicate flags again in
            // non-visual mode.
            detalleIDSitu.setDUPBOLO(panelAnterior.marcaDUPBOLO());
            detalleIDSitu.setDUPCROTALELEC(panelAnterior.marcaDUPCROTALELEC());
            detalleIDSitu.setDUPCROTAL(panelAnterior.marcaDUPCROTAL());
        }
        // Raised after all defaults are applied. It propagates to the constructor, which then
        // skips building the form and, in visual mode, shows the record's message.
        if (validado == false) {
            SicaBDException sex = new SicaBDException("IDSITDET", 2,detalleIDSitu.getSalidaClase());
            throw sex;
        }
    }
    /**
     * Returns the last save message after a success and the last error after a failure.
     */
    public String getSalidaClase() {
        if (bGrabado)
            return (salidaGrabacion);
        else
            return vError;
    }
    /**
     * Needs visual mode. The && stops at the first verifier that fails, so later verifiers are not
     * run. The crotal is skipped when the constructor removed its verifier.
     */
    public boolean fuerzaValidaciones() {
        // The verify methods are called directly, so the checks run without any focus change.
        if (cCrotal.getInputVerifier() == null)
            return (cReidenti.getInputVerifier().verify(cReidenti)           &&
                    cNacimiento.getInputVerifier().verify(cNacimiento));
        else
            return (cCrotal.getInputVerifier().verify(cCrotal)               &&
                    cReidenti.getInputVerifier().verify(cReidenti)           &&
                    cNacimiento.getInputVerifier().verify(cNacimiento));

    }
    /**
     * This method and the next two set a duplicate box without any check; the value reaches the
     * record at the next establecerCambios in visual mode.
     */
    public void marcarDupB() {
        cDupBolo.setSelected(true);
    }
    public void marcarDupCE() {
        cDupCrotalElec.setSelected(true);
    }
    public void marcarDupC() {
        cDupCrotal.setSelected(true);
    }
    /** Crea y coloca los componentes del formulario. */
    private void initComponents() {
        // Every widget is created before any is configured, because listeners added below refer to
        // other fields.
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        eSecuencial = new sica.gui.JEtiqueta();
        cSecuencial = new sica.gui.JCampoTexto();
        eCrotal = new sica.gui.JEtiqueta();
        cCrotal = new sica.gui.JCampoTexto();
        eElectronica = new sica.gui.JEtiqueta();
        cElectronica = new sica.gui.JCampoTexto();
        eReidenti = new sica.gui.JEtiqueta();
        cReidenti = new sica.gui.JCampoTexto();
        eNacimiento = new sica.gui.JEtiqueta();
        cNacimiento = new sica.gui.JCampoTexto();
        eEspecie = new sica.gui.JEtiqueta();
        cEspecie = new sica.gui.JDesplegable();
        eRaza = new sica.gui.JEtiqueta();
        cRaza = new sica.gui.JDesplegable();
        eSexo = new sica.gui.JEtiqueta();
        cSexo = new sica.gui.JDesplegable();
        eTipo = new sica.gui.JEtiqueta();
        cTipo = new sica.gui.JDesplegable();
        ePais = new sica.gui.JEtiqueta();
        cPais = new sica.gui.JDesplegable();
        cExploNaci = new sica.gui.JCheck();
        cSinBolo = new sica.gui.JCheck();
        eRecrotalado = new sica.gui.JEtiqueta();
        cRecrotalado = new sica.gui.JDesplegable();
        cDupBolo = new sica.gui.JCheck();
        cDupCrotalElec = new sica.gui.JCheck();
        cDupCrotal = new sica.gui.JCheck();
        
        // Labels sit in column 0 and fields from column 1. The gridy values set the row order, not
        // the order of the add calls, so Nº (row 0) appears above REGA (row 1) although REGA is
        // added first.
        setLayout(new java.awt.GridBagLayout());
        
        eREGA.setText("REGA");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 21));
        java.awt.GridBagConstraints gridBagConstraints1;
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);
        
        cREGA.setColumns(14);
        // REGA and number are display-only; the constructor fills them from the header and the
        // record.
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 21));
        cREGA.setMaxChars(14);
        cREGA.setMinimumSize(new java.awt.Dimension(291, 31));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cREGA, gridBagConstraints1);
        
        eSecuencial.setText("Nº");
        eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints1);
        
        cSecuencial.setColumns(5);
        cSecuencial.setEditable(false);
        cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 21));
        cSecuencial.setMinimumSize(new java.awt.Dimension(111, 31));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cSecuencial, gridBagConstraints1);
        
        eCrotal.setText("Identificación");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);
        
        cCrotal.setColumns(14);
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 21));
        // The crotal verifier gets two Condicion(false) arguments; the reidentification verifier
        // below differs only in taking Condicion(true) first.
        cCrotal.setInputVerifier(new Crotal(this, new Condicion(false), new Condicion(false)));
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new java.awt.Dimension(291, 31));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);
        
        eElectronica.setText("Electrónica");
        eElectronica.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eElectronica, gridBagConstraints1);
        
        // The electronic ID is never editable in the form; it is only loaded from the record and
        // sent back through setIDELECTRONICO.
        cElectronica.setEditable(false);
        cElectronica.setColumns(20);
        cElectronica.setFont(new java.awt.Font("Tahoma", 1, 21));
        cElectronica.setMaxChars(23);
        cElectronica.setMinimumSize(new java.awt.Dimension(411, 31));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cElectronica, gridBagConstraints1);
        
        eReidenti.setText("Nueva identificación");
        eReidenti.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eReidenti, gridBagConstraints1);
        
        // The reidentification field is read-only and hidden by the constructor, yet
        // fuerzaValidaciones still verifies it and establecerCambios saves it.
        cReidenti.setEditable(false);
        cReidenti.setColumns(14);
        cReidenti.setFont(new java.awt.Font("Tahoma", 1, 21));
        cReidenti.setInputVerifier(new Crotal(this, new Condicion(true), new Condicion(false)));
        cReidenti.setMaxChars(14);
        cReidenti.setMinimumSize(new java.awt.Dimension(291, 31));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cReidenti, gridBagConstraints1);
        
        eNacimiento.setText("Nacimiento");
        eNacimiento.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eNacimiento, gridBagConstraints1);
        
        cNacimiento.setColumns(7);
        cNacimiento.setFont(new java.awt.Font("Tahoma", 1, 21));
        // FechaNaci checks the field text, which excludes the three characters the constructor
        // strips.
        cNacimiento.setInputVerifier(new FechaNaci(this));
        cNacimiento.setMaxChars(7);
        cNacimiento.setMinimumSize(new java.awt.Dimension(151, 31));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cNacimiento, gridBagConstraints1);
        
        eEspecie.setText("Especie");
        eEspecie.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eEspecie, gridBagConstraints1);
        
        cEspecie.setFont(new java.awt.Font("Tahoma", 1, 21));
        // A species change rebuilds the dependent lists through cEspecieItemStateChanged.
        cEspecie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cEspecieItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cEspecie, gridBagConstraints1);
        
        eRaza.setText("Raza");
        eRaza.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eRaza, gridBagConstraints1);
        
        cRaza.setFont(new java.awt.Font("Tahoma", 1, 21));
        cRaza.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cRazaItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cRaza, gridBagConstraints1);
        
        eSexo.setText("Sexo");
        eSexo.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSexo, gridBagConstraints1);
        
        cSexo.setFont(new java.awt.Font("Tahoma", 1, 21));
        cSexo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSexoItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSexo, gridBagConstraints1);
        
        eTipo.setText("Tipo");
        eTipo.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eTipo, gridBagConstraints1);
        
        cTipo.setFont(new java.awt.Font("Tahoma", 1, 21));
        cTipo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cTipoItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cTipo, gridBagConstraints1);
        
        ePais.setText("Pais naci.");
        ePais.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(ePais, gridBagConstraints1);
        
        cPais.setFont(new java.awt.Font("Tahoma", 1, 21));
        cPais.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cPaisItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cPais, gridBagConstraints1);
        
        // Starts checked, but the constructor sets it from ENACI whenever a record loads.
        cExploNaci.setSelected(true);
        cExploNaci.setText("EXPLOTACIÓN DE NACIMIENTO");
        cExploNaci.setFont(new java.awt.Font("Tahoma", 1, 21));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cExploNaci, gridBagConstraints1);
        
        cSinBolo.setText("SIN BOLO");
        cSinBolo.setToolTipText("");
        cSinBolo.setFont(new java.awt.Font("Tahoma", 1, 21));
        // Of the four check boxes, only this one has a listener that acts; the three duplicate
        // handlers are empty.
        cSinBolo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSinBoloItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cSinBolo, gridBagConstraints1);
        
        eRecrotalado.setText("Recrotalado");
        eRecrotalado.setFont(new java.awt.Font("Tahoma", 1, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Recrotalado shares row 11 with the reidentification widgets; the constructor hides both.
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        add(eRecrotalado, gridBagConstraints1);
        
        // This drop-down has no item listener, so a selection here does not return focus to the
        // crotal.
        cRecrotalado.setFont(new java.awt.Font("Tahoma", 1, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 2, 3);
        add(cRecrotalado, gridBagConstraints1);
        
        // The three duplicate boxes share row 4, in columns 0 to 2.
        cDupBolo.setText("DUPLICADO BOLO");
        cDupBolo.setFont(new java.awt.Font("Tahoma", 1, 21));
        cDupBolo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cDupBoloItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cDupBolo, gridBagConstraints1);
        
        cDupCrotalElec.setText("DUP. CROTAL ELEC.");
        cDupCrotalElec.setFont(new java.awt.Font("Tahoma", 1, 21));
        cDupCrotalElec.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cDupCrotalElecItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cDupCrotalElec, gridBagConstraints1);
        
        cDupCrotal.setText("DUP. CROTAL");
        cDupCrotal.setFont(new java.awt.Font("Tahoma", 1, 21));
        cDupCrotal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cDupCrotalItemStateChanged(evt);
            }
        });
        
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cDupCrotal, gridBagConstraints1);
        
    }

    /**
     * Runs on both checking and unchecking. Only a user check outside construction is tested
     * against the header's permiteSINBOLO. A refusal shows the alert and clears the box, which
     * runs this listener again with nothing left to do.
     */
    private void cSinBoloItemStateChanged(java.awt.event.ItemEvent evt) {
        if (!inicializacion && cSinBolo.isSelected() && !panelAnterior.getCabeceraIDSitu().permiteSINBOLO()) {
            Alerta ale = new Alerta(getVentana(), "Información a usuario", "SE HA SUPERADO EL 10% DE ANIMALES SIN BOLO");
            ale.setVisible(true);
            cSinBolo.setSelected(false);
        }
    }

    /**
     * Country, type, breed and sex changes only send focus back to the crotal field.
     */
    private void cPaisItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }

    private void cTipoItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }

    private void cRazaItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }

    private void cSexoItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }

    /**
     * Writes the new species into the record at once, because establecerCambios never sets
     * species. It then reloads type, sex and breed with their species defaults, which replaces any
     * earlier choice. Unlike the SINBOLO listener, it does not test inicializacion.
     */
    private void cEspecieItemStateChanged(java.awt.event.ItemEvent evt) {
        detalleIDSitu.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        iniciarTipo();
        iniciarSexo();
        iniciarRaza();
        recuperaFocoPorDefecto();
    }

    /**
     * The duplicate boxes need no reaction here; establecerCambios reads their state.
     */
    private void cDupBoloItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cDupCrotalElecItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cDupCrotalItemStateChanged(java.awt.event.ItemEvent evt) {
    }
    
}
