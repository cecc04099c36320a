/*
 * Swing form for editing one vaccination actuation header of a REGA holding. It is built from a
 * JPRumiActu panel, which supplies the validators, the REGA and the actuation number. The
 * constructor loads a RumiCabBD header and then either copies the stored record into the fields or
 * fills defaults for a new one; vaccine and subtype lists are rebuilt whenever the family changes.
 * grabarCambios validates the form, copies it into the header through establecerCambios and saves
 * it. The three buttons first require datosGrabados to pass, then insert or bulk-update detail
 * rows, while census counts feed four read-only totals.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.CroExCabBDReader;
import sica.bd.Formato;
import sica.bd.ReaderBD;
import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.bd.SicaBDException;
import sica.bd.TAdsgReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSubtipoSanReader;
import sica.bd.WriterBD;
import sica.bd.dic.CroExDet;
import sica.bd.dic.RumiDet;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.validadores.FechaActu;
import sica.gui.validadores.Nifcif;
import sica.gui.validadores.Numerico;

public class JPRumi extends JPanelSICA { 

    /**
     * Filter array passed to cargaCHOICE whenever cSubtipo is filled, both in the constructor and
     * in iniciarSubtipo; it lists the empty code plus four subtype codes.
     */
    String subtipoValidosBovi[] = new String []  {"","06","07","08","09"}; 

    /**
     * Serotype codes passed with the first species code to generaContenidoLIST, so the vaccine
     * list is built from these five codes; "15" is later flagged with indicaCodigoIncompatible.
     */
    String serotiposValidos[] = new String []  {"04","12","13","14","15"}; 

    /**
     * Shared validator and catalogue holder taken from the previous panel; every reader below is
     * fetched from it, and it is passed on to RumiCabBD, RumiDetBD and the field verifiers through
     * getValiBD.
     */
    private Validadores valiBD;

    /**
     * Header record for the REGA and actuation. It is loaded once in the constructor, receives
     * every value through its setters in establecerCambios, and its getSalidaClase carries the
     * last validation or save message.
     */
    RumiCabBD cabeceraRumi;
    /**
     * Catalogue reader that produces the vaccine list content for a species code, with or without
     * the serotype filter.
     */
    TCCondicionEspecialReader vacuR;
    /**
     * ADS catalogue reader; used once to build lcADS.
     */
    TAdsgReader ads;
    /**
     * Family catalogue reader; used once to build lcFamilia.
     */
    TCRiiafamiliaReader familia;
    /**
     * Maps a family code to its valid species codes; only the first element of the returned array
     * is ever used.
     */
    TCRiiaespecieReader especie;
    /**
     * Builds the subtype choice content for a species code.
     */
    TCSubtipoSanReader subtipocon;
    /**
     * Index-to-code mapping behind cVacunas. It is rebuilt by iniciarVacunas on each family
     * change, so it must always match what is loaded in the list before getCodigo is called with
     * its selected indexes.
     */
    ContenidoLIST lcVacunas;
    /**
     * Index-to-code mapping behind cADS; establecerCambios turns the selected index back into the
     * ADS code through it.
     */
    ContenidoCHOICE lcADS; 
    /**
     * Index-to-code mapping behind cFamilia; every family-dependent branch reads the current code
     * as lcFamilia.getCodigo(cFamilia.getSelectedIndex()).
     */
    ContenidoCHOICE lcFamilia; 
    /**
     * Index-to-code mapping behind cSubtipo. It is only built for family "01" (or for a new
     * record), and it is read only in the "01" branch of establecerCambios.
     */
    ContenidoCHOICE lcSubtipo; 
    /**
     * REGA code of the holding as given by the previous panel; also the default text of cREGA for
     * a new record.
     */
    String sRega;
    /**
     * Actuation identifier used to load the header: either the one selected in the previous panel
     * or a new one obtained from it.
     */
    String actuacion;
    /**
     * Tells getSalidaClase which message to return. It starts true, becomes false only when the
     * header save throws, and is reset to true by the next successful save.
     */
    boolean bGrabado= true;
    /**
     * Error text from the last failed save; it is cleared on success.
     */
    String vError = "";
    /**
     * Today's date as text, taken at construction; a new record gets it as the first-dose date.
     */
    String sFecha1DelDia;
    /**
     * Previous panel, kept so that its actuation list can be reloaded after each successful save.
     */
    private JPRumiActu panelAnteriorAux;
    /**
     * Display text of the selected actuation, captured once at construction and exposed through
     * getActuacionSeleccionada.
     */
    private String sActuacionSeleccionada;


    /**
     * Reads the context from the previous panel, builds the widgets, then loads the header and
     * branches on whether it already exists. Database errors are shown in the status line instead
     * of being thrown, so the panel is still created when the load fails.
     */
    public JPRumi(JPRumiActu panelAnterior) { 

        // Filter passed to cargaCHOICE for the family dropdown: only families "03" and "01", the
        // two codes every family branch in this class handles.
        String codVali[] = new String []  {"03","01"}; 

        // Must be kept before any save, because grabarCambios calls cargarActuaciones on it.
        panelAnteriorAux = panelAnterior;

        valiBD = panelAnterior.getValiBD();


        vacuR = valiBD.getVacunas();
        ads = valiBD.getAds();
        familia = valiBD.getFamilia();
        especie = valiBD.getEspecie();
        subtipocon = valiBD.getSubtipocon();
        // Choice contents are generated before initComponents creates the dropdowns, and are
        // loaded into them only afterwards.
        lcADS  = ads.generaContenidoCHOICE();
        lcFamilia = familia.generaContenidoCHOICE();
        subtipocon = valiBD.getSubtipocon();

        // REGA comes from the previous panel; it is used both to load the header and as cREGA's
        // text for a new record.
        sRega = panelAnterior.getREGA();

        // An empty selection in the previous panel means a new actuation, whose identifier is
        // obtained from nuevaActuacion.
        if (!panelAnterior.actuacionSeleccionada().equals(""))
            actuacion = panelAnterior.actuacionSeleccionada();
        else
            actuacion = panelAnterior.nuevaActuacion();
        
        sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();

        // Every widget field is created here. All code below that touches a widget has to run
        // after this call, or the fields are still null.
        initComponents();

        // The census sub-panel is hidden in both branches below, even though calculaTotales keeps
        // writing its total fields.
        pCenso.setVisible(false);

        this.setBackground(sica.gui.Util.tipoRUMI());

        sFecha1DelDia = sica.Utilidades.sFechaDelDia();

        try {

            // Looks up the header for this REGA and actuation. A SicaBDException raised here jumps
            // to the catch below, and none of the fields are filled.
            cabeceraRumi = new RumiCabBD(sRega,actuacion, valiBD);

            // Origin 2 is the case the code reports as an already existing record; any other
            // origin is handled as a new one.
            if (cabeceraRumi.getOrigen() == 2) {

                System.out.println("Registro ya existe");

                cREGA.setText(cabeceraRumi.getREGA());
                cFecha1.setText(cabeceraRumi.getFECHA1());
                cFecha2.setText(cabeceraRumi.getFECHA2());
                cVeterinario.setText(cabeceraRumi.getVETERINARIO());
                cMarcaVacu.setText(cabeceraRumi.getMARCAVACU());
                cSupresion.setText(cabeceraRumi.getSUPRESION());
                cLote.setText(cabeceraRumi.getLOTE());
                cPrimoVacuna.setText(cabeceraRumi.getPRIMOVACUNACION());
                cSupresionPri.setText(cabeceraRumi.getSUPRESIONPRI());                
                cLotePri.setText(cabeceraRumi.getLOTEPRI());
                // The checkbox is only ever switched on here; for any value other than "S" it
                // keeps its default state.
                if (cabeceraRumi.getIDENTIESPECIAL().equals("S"))
                    cIdentiEspecial.setSelected(true);

                // The stored code is selected before cargaCHOICE, so the dropdown opens on the
                // saved family.
                lcFamilia.setCodigoSeleccionado(cabeceraRumi.getFAMILIA());
                lcFamilia.cargaCHOICE(cFamilia,codVali);
                // For a stored record the family dropdown is disabled, so the user cannot trigger
                // cFamiliaItemStateChanged, which would rebuild the vaccine and subtype lists.
                deshabilitaFamilia(); 

                lcADS.setCodigoSeleccionado(cabeceraRumi.getADS());
                lcADS.cargaCHOICE(cADS);

                // Species codes for the stored family. Only element 0 is used, both for the
                // vaccine list and for the subtype list below.
                String espeA[] = especie.codigosValidos(cabeceraRumi.getFAMILIA());

                // With no species for the family, the list is built from "XX" alone, without the
                // serotype filter.
                if (espeA != null)
                    lcVacunas = vacuR.generaContenidoLIST(espeA[0],serotiposValidos);
                else 
                    lcVacunas = vacuR.generaContenidoLIST("XX");

                // Stored vaccines are a "#"-joined code string; for example "04#12" preselects the
                // entries with codes 04 and 12. establecerCambios writes them back with the same
                // separator.
                lcVacunas.seleccionaCodigos(cabeceraRumi.getVACUNAS(),"#");
                // Code "15" is flagged before the list is loaded, and the same is done in
                // iniciarVacunas, so both ways of building the list behave alike.
                lcVacunas.indicaCodigoIncompatible("15");
                lcVacunas.cargaLIST(cVacunas);

                
                // Family "03" has no subtype, so its label and dropdown are hidden; family "01"
                // loads the subtypes of its first species with the stored value preselected.
                if (cabeceraRumi.getFAMILIA().equals("03")) {

                    eSubtipo.setVisible(false);
                    cSubtipo.setVisible(false);

                } else if (cabeceraRumi.getFAMILIA().equals("01")) {

                    pCenso.setVisible(false);

                    // Here espeA[0] is read without the null check applied to the vaccine list
                    // above.
                    lcSubtipo = subtipocon.generaContenidoCHOICE(espeA[0]);
                    lcSubtipo.setCodigoSeleccionado(cabeceraRumi.getSUBTIPO());
                    lcSubtipo.cargaCHOICE(cSubtipo,subtipoValidosBovi);

                }


            } else {

                // New record: defaults are today's date, no ADS and family "01", matching the
                // subtype list built directly for "01" below.
                System.out.println("Registro nuevo");

                cREGA.setText(sRega);
                cFecha1.setText(sFecha1DelDia);
                lcADS.setCodigoSeleccionado("");
                lcADS.cargaCHOICE(cADS);

                // Family "01" is selected before iniciarVacunas runs, because iniciarVacunas reads
                // the species from the current family selection.
                lcFamilia.setCodigoSeleccionado("01");
                lcFamilia.cargaCHOICE(cFamilia,codVali);
                pCenso.setVisible(false);



                // The subtype list is built for the literal "01", with the selection taken from
                // the newly created header.
                lcSubtipo = subtipocon.generaContenidoCHOICE("01");
                lcSubtipo.setCodigoSeleccionado(cabeceraRumi.getSUBTIPO());
                lcSubtipo.cargaCHOICE(cSubtipo,subtipoValidosBovi);
                iniciarVacunas();



                // Only the first-dose census fields are cleared; the second-dose ones keep
                // whatever text initComponents left in them.
                cRepHemOvi1.setText("");
                cRepMaOvi1.setText("");
                cDe4a12Ovi1.setText("");
                cRepHemCap1.setText("");
                cRepMaCap1.setText("");
                cDe4a12Cap1.setText("");

            }

            // Runs for both existing and new records. The button labels depend on the header's
            // default-vaccinated flags and on the family now selected.
            habilitarBotonera();


        } catch (SicaBDException e) {

            e.getError();
            // A database error shows the exception's own message in the status line.
            setEstado(e.getError());

        } catch (Exception e) {

            // Any other failure, such as a missing catalogue entry, shows a generic system error
            // instead.
            setEstado("ERROR DE SISTEMA");

        }

    }

    public void deshabilitaFamilia() {
        // Component.enable(false) has the same effect as setEnabled(false): the dropdown stays
        // visible but cannot be changed.
        cFamilia.enable(false);
    }

    /**
     * Sets each dose button to "Marcar" or "Desma." from the matching header flag. For example,
     * with family "03" and VACUNADOPORDEFECTO "S", the first button reads "Desma. caprino 1ª". Any
     * other family leaves opcion empty, giving "Marcar  1ª".
     */
    public void habilitarBotonera() {


        String opcion = "";

        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {
            opcion = "caprino";
        } else if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")) {
            opcion = "todos";
        }

        // The button strip is shown once labels are computed; cFamiliaItemStateChanged shows it
        // too.
        pBotones.setVisible(true);


        // "N" means the first-dose mass mark has not been applied yet, so the button offers to
        // mark; any other value offers to unmark.
        if (cabeceraRumi.getVACUNADOPORDEFECTO().equals("N"))
            bMarcarDesmarVacu.setLabel("Marcar " + opcion + " 1ª");
        else
            bMarcarDesmarVacu.setLabel("Desma. " + opcion + " 1ª");           


        // The second-dose button follows VACUNADOPORDEFECTO2 in the same way.
        if (cabeceraRumi.getVACUNADOPORDEFECTO2().equals("N"))
            bMarcarDesmarVacu2.setLabel("Marcar " + opcion + " 2ª");
        else
            bMarcarDesmarVacu2.setLabel("Desma. " + opcion + " 2ª");  


    }

    
    /**
     * Rebuilds the subtype choice for the first species of the currently selected family and
     * clears its selection. It is called when the user switches the family to "01".
     */
    public final void iniciarSubtipo() {

        String espeA[] = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
        lcSubtipo = subtipocon.generaContenidoCHOICE(espeA[0]);
        lcSubtipo.setCodigoSeleccionado("");
        lcSubtipo.cargaCHOICE(cSubtipo,subtipoValidosBovi);


    }


    /**
     * Validates the form and copies it into the header, stopping at the first failure; the reason
     * is left in the header's salidaClase. Because the setters run in sequence, a failure partway
     * through leaves earlier values already written to the header. For example, if setADS rejects
     * its code, family, both dates and the veterinarian have already been set. It returns true
     * only when every step, including the subtype and the special-id flag, succeeds.
     */
    public boolean establecerCambios() { 

        Boolean correcto = true;

        // The veterinarian is checked before anything else; this branch sets no message here.
        if (!cabeceraRumi.esValidoVETERINARIO(cVeterinario.getText())) {

            correcto = false;

        } else if ((cFecha1.getText().length() == 0) && (cFecha2.getText().length() == 0)) {

            cabeceraRumi.setSalidaClase("Debe indicar, al menos, una fecha de dosis.");
            correcto = false;

        } else if ((cMarcaVacu.getText().length() == 0) && (cPrimoVacuna.getText().length() == 0)) {

            cabeceraRumi.setSalidaClase ("Debe indicarse la marca de las vacunas o marca de primo vacunación");
            correcto = false;

        } else if ((cMarcaVacu.getText().length() > 0) && (cLote.getText().length() == 0)) {

            cabeceraRumi.setSalidaClase ("Debe indicarse el lote de la vacuna");
            correcto = false;

        } else if ((cMarcaVacu.getText().length() > 0) && (cSupresion.getText().length() == 0)) {

            cabeceraRumi.setSalidaClase ("Debe indicarse los meses de supresión");
            correcto = false;

        } else if ((cPrimoVacuna.getText().length() > 0) && (cLotePri.getText().length() == 0)) {

            cabeceraRumi.setSalidaClase ("Debe indicarse el lote de la primovacunación");
            correcto = false;

        } else if ((cPrimoVacuna.getText().length() > 0) && (cSupresionPri.getText().length() == 0)) {

            cabeceraRumi.setSalidaClase ("Debe indicarse los meses de supresión de primovacunación");
            correcto = false;

        } else if (!cabeceraRumi.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {

            correcto = false;

        } else if (!cabeceraRumi.setFECHA1(cFecha1.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setFECHA2(cFecha2.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setVETERINARIO(cVeterinario.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setADS(lcADS.getCodigo(cADS.getSelectedIndex()))) {

            correcto = false;

        } else if (!cabeceraRumi.setVACUNAS(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(),"#"))) {

            correcto = false;

        } else if (!cabeceraRumi.setMARCAVACU(cMarcaVacu.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setLOTE(cLote.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setSUPRESION(cSupresion.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setPRIMOVACUNACION(cPrimoVacuna.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setLOTEPRI(cLotePri.getText())) {

            correcto = false;

        } else if (!cabeceraRumi.setSUPRESIONPRI(cSupresionPri.getText())) {

            correcto = false;

        } else {


            /*
             * Inicializar totales
             */
            calculaTotales();


            if (cabeceraRumi.getFAMILIA().equals("03")) {

                /* Nada, no hay subtipo en caprino */

            } else if (cabeceraRumi.getFAMILIA().equals("01")) {

                // Only family "01" stores a subtype; with "03" the header's subtype is left as it
                // was.
                if (!cabeceraRumi.setSUBTIPO(lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()))) 
                    correcto = false;

            }

        }


        // The special-identification flag is written last, and only when everything else is valid,
        // as "S" or "N".
        if (correcto) {

            if (cIdentiEspecial.isSelected() ) {

                if (!cabeceraRumi.setIDENTIESPECIAL("S"))
                    correcto = false; 

            } else {

                if (!cabeceraRumi.setIDENTIESPECIAL("N")) 
                    correcto = false;     

            }

        }



        return correcto;

    } 

    public Validadores getValiBD() {
        return valiBD;
    }

    /*
     * No se comprueban todas las validaciones del formulario,
     * solo las del veterinario y las fechas
     */
    public boolean fuerzaValidaciones() {

        // Runs the input verifiers attached in initComponents (Nifcif, then two FechaActu). &&
        // stops at the first false, so for example an invalid veterinarian keeps the date
        // verifiers from running.
        return 

        (cVeterinario.getInputVerifier().verify(cVeterinario)) &&
        (cFecha1.getInputVerifier().verify(cFecha1)) &&
        (cFecha2.getInputVerifier().verify(cFecha2)) 


        ;


    }


    /**
     * Saves the form. It checks the date order, then runs establecerCambios, then calls grabarBD,
     * and returns true only after a successful save; every other path shows a message and returns
     * false.
     */
    public boolean grabarCambios() { 

        // The order check applies only when both dates are filled. For example, a first dose of
        // 10/05 and a second dose of 01/05 are rejected before anything is copied into the header.
        if ((cFecha1.getText().length() > 0) && (cFecha2.getText().length() > 0) && Formato.fechaEsMayorQue(Formato.formatearFecha(cFecha1.getText()), Formato.formatearFecha(cFecha2.getText()))) {

            setEstado("LA FECHA DE DOSIS 1 ES MAYOR QUE LA F. DE DOSIS 2");

        } else {

            if (establecerCambios()) { 

                try { 

                    // Writes the header. A SicaBDException skips the success lines and goes to the
                    // catch below.
                    cabeceraRumi.grabarBD();

                    // The success state is reset here so that getSalidaClase reports the header
                    // message instead of an old error.
                    bGrabado = true;
                    vError = "";
                    setEstado(cabeceraRumi.getSalidaClase());


                    /*
                     * Cuando se graban los datos de una actuación, se 
                     * actualizan automaticamente las actuaciones
                     */
                    try {

                        // Any exception while reloading the previous panel's list is swallowed, so
                        // a saved header still returns true.
                        panelAnteriorAux.cargarActuaciones();

                    } catch (Exception exw) {}                                 



                    /*
                     * Grabación y actualización correctas
                     */
                    return true;

                } catch (SicaBDException e) { 

                    // The error is kept, so getSalidaClase returns it until the next successful
                    // save.
                    bGrabado = false;
                    vError = e.getError(); 
                    setEstado(vError); 

                }

            } else { 

                // Validation failed: the message left by establecerCambios is shown.
                setEstado(cabeceraRumi.getSalidaClase());

            }

        }

        return false;

    } 

    /**
     * Used by the buttons as a "saved first" gate. It re-runs establecerCambios, which also copies
     * the current form into the header, and then compares getAccion() with the "A" and "I"
     * literals using != (reference comparison).
     */
    public boolean datosGrabados() { 

        if (establecerCambios()) {

            if ((cabeceraRumi.getAccion() != "A") && (cabeceraRumi.getAccion() != "I"))
                return true;
            else
                return false;

        }

        return false;


    } 

    public String getSalidaClase() {

        // After a failed save the stored error text is returned; otherwise the header's current
        // message is returned.
        if (bGrabado) 
            return cabeceraRumi.getSalidaClase();	
        else
            return vError;

    }

    public String getREGA() {
        return sRega ;
    }

    public RumiCabBD getCabeceraRumi() {
        return cabeceraRumi; 
    }


    /**
     * Text of the selected actuation taken from the previous panel at construction; it does not
     * change afterwards.
     */
    public String getActuacionSeleccionada() {
        return sActuacionSeleccionada;
    }

    
    /**
     * Rebuilds the vaccine list for the currently selected family without reselecting any codes,
     * so a family change drops the previous vaccine selection.
     */
    private final void iniciarVacunas() {
        String espeA[] = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
        
        // Same fallback as in the constructor: with no species codes, "XX" is used without the
        // serotype filter.
        if (espeA != null)
            lcVacunas = vacuR.generaContenidoLIST(espeA[0],serotiposValidos);
        else 
            lcVacunas = vacuR.generaContenidoLIST("XX");
        lcVacunas.indicaCodigoIncompatible("15");    
        lcVacunas.cargaLIST(cVacunas);
        
    }
    
    /**
     * When the header reports a highest detail number other than "0", loads that detail and stores
     * it in the static Contexto.ultimoDetalleRumi. With "0", or if loading throws, Contexto is
     * left unchanged.
     */
    public void obtenerUltimoDetalle()
    {
        boolean existeAnterior = false;
        RumiDetBD detRumi = null;
        if (cabeceraRumi.getNUMDETMAX().equals("0"))
        {
            existeAnterior = false;
        }
        else 
        {
            existeAnterior = true;
            try
            {
                // Looks up the detail by its number, with a null identifier; bCargaAnimales does
                // the opposite, an empty number and an identifier.
                detRumi = new RumiDetBD(cabeceraRumi, this.valiBD,cabeceraRumi.getNUMDETMAX(),null);
                
                Contexto.ultimoDetalleRumi = detRumi;
            }
            catch (Exception ex)
            {
            }
        }
    }    
    
    
    /**
     * Recomputes the four census totals, ovine and caprine for doses 1 and 2, by summing three
     * category fields each. Unparseable text counts as 0; for example "10", "" and "3a" give a
     * total of 10.
     */
    public void calculaTotales() {


        int totalOvino = pasaAEntero( cRepHemOvi1.getText() ) + pasaAEntero( cRepMaOvi1.getText() ) + pasaAEntero( cDe4a12Ovi1.getText() );
        cTotalOVINO1.setText(totalOvino + "");

        int totalCaprino = pasaAEntero( cRepHemCap1.getText() ) + pasaAEntero( cRepMaCap1.getText() ) + pasaAEntero( cDe4a12Cap1.getText() );
        cTotalCAPRINO1.setText(totalCaprino + "");

        int totalOvino2 = pasaAEntero( cRepHemOvi2.getText() ) + pasaAEntero( cRepMaOvi2.getText() ) + pasaAEntero( cDe4a12Ovi2.getText() );
        cTotalOVINO2.setText(totalOvino2 + "");

        int totalCaprino2 = pasaAEntero( cRepHemCap2.getText() ) + pasaAEntero( cRepMaCap2.getText() ) + pasaAEntero( cDe4a12Cap2.getText() );
        cTotalCAPRINO2.setText(totalCaprino2 + "");


    }
    
    /*
     * Convierte un String en un entero y si no fuera posible
     * devuelve 0. Para evitar la excepción
     */
    private int pasaAEntero(String pa) {

        int salida = 0;

        try {

            // Any parse failure, such as null, an empty string, "12a" or " 7" with a space, is
            // caught and leaves 0; a signed value like "-5" parses to -5.
            salida = Integer.parseInt(pa);

        } catch (Exception ex) {}

        return salida;

    }

    /**
     * Creates every widget, then places each one on the panel's GridBagLayout with its own
     * constraints. The main grid has three columns and rows 0 to 13; the census grid and the
     * button strip are nested panels.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        REGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eVeterinario = new JEtiqueta();
        cVeterinario = new JCampoTexto();
        eFecha1 = new JEtiqueta();
        cFecha1 = new JCampoTexto();
        eFecha2 = new JEtiqueta();
        cFecha2 = new JCampoTexto();
        eFamilia = new JEtiqueta();
        cFamilia = new JDesplegable();
        eADS = new JEtiqueta();
        cADS = new JDesplegable();
        cVacunas = new JCuadroSeleccion();
        eSubtipo = new JEtiqueta();
        cSubtipo = new JDesplegable();
        pCenso = new JPanel();
        eOVINO = new JEtiqueta();
        eOVINO1 = new JEtiqueta();
        eOVINO2 = new JEtiqueta();
        eCAPRINO = new JEtiqueta();
        eCAPRINO1 = new JEtiqueta();
        eCAPRINO2 = new JEtiqueta();
        eRepHemOvi = new JEtiqueta();
        eRepMaOvi = new JEtiqueta();
        eDe4a12Ovi = new JEtiqueta();
        eDe4a12Cap = new JEtiqueta();
        eRepMaCap = new JEtiqueta();
        eRepHemCap = new JEtiqueta();
        cRepHemOvi1 = new JCampoTexto();
        cRepMaOvi1 = new JCampoTexto();
        cDe4a12Ovi1 = new JCampoTexto();
        cDe4a12Ovi2 = new JCampoTexto();
        cRepMaOvi2 = new JCampoTexto();
        cRepHemOvi2 = new JCampoTexto();
        cRepHemCap1 = new JCampoTexto();
        cRepMaCap1 = new JCampoTexto();
        cDe4a12Cap1 = new JCampoTexto();
        cRepHemCap2 = new JCampoTexto();
        cRepMaCap2 = new JCampoTexto();
        cDe4a12Cap2 = new JCampoTexto();
        cTotalOVINO1 = new JCampoTexto();
        cTotalOVINO2 = new JCampoTexto();
        cTotalCAPRINO1 = new JCampoTexto();
        cTotalCAPRINO2 = new JCampoTexto();
        pBotones = new JPanel();
        bCargaAnimales = new JButton();
        bMarcarDesmarVacu = new JButton();
        bMarcarDesmarVacu2 = new JButton();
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

        setLayout(new GridBagLayout());

        REGA.setText("Explotación REGA");
        REGA.setFont(new Font("Tahoma", 1, 20));
        // Anchor 18 is GridBagConstraints.NORTHWEST; font style 1 is Font.BOLD.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(REGA, gridBagConstraints1);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setToolTipText("Explotación REGA sobre la que realizamos la actuación");
        cREGA.setFont(new Font("Tahoma", 1, 20));
        cREGA.setMinimumSize(new Dimension(333, 34));
        // A fresh constraints object for each component keeps gridx, gridy and gridwidth values
        // from carrying over to the next add.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints1);

        eVeterinario.setText("Veterinario");
        eVeterinario.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eVeterinario, gridBagConstraints1);

        cVeterinario.setColumns(10);
        cVeterinario.setFont(new Font("Tahoma", 1, 20));
        // Nifcif is the verifier that fuerzaValidaciones runs first.
        cVeterinario.setInputVerifier(new Nifcif(this));
        cVeterinario.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cVeterinario, gridBagConstraints1);

        eFecha1.setText("Fecha 1ª dosis");
        eFecha1.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eFecha1, gridBagConstraints1);

        cFecha1.setColumns(10);
        cFecha1.setToolTipText("Fecha de la primera Vacuna");
        cFecha1.setFont(new Font("Tahoma", 1, 20));
        // Both date fields use FechaActu, which fuerzaValidaciones also invokes directly; the
        // 10-character limit fits a dd/mm/yyyy-style date.
        cFecha1.setInputVerifier(new FechaActu(this));
        cFecha1.setMaxChars(10);
        cFecha1.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cFecha1, gridBagConstraints1);

        eFecha2.setText("Fecha 2ª dosis");
        eFecha2.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eFecha2, gridBagConstraints1);

        cFecha2.setColumns(10);
        cFecha2.setToolTipText("Fecha de la segunda vacuna");
        cFecha2.setFont(new Font("Tahoma", 1, 20));
        cFecha2.setInputVerifier(new FechaActu(this));
        cFecha2.setMaxChars(10);
        cFecha2.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cFecha2, gridBagConstraints1);

        eFamilia.setText("Familia");
        eFamilia.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eFamilia, gridBagConstraints1);

        cFamilia.setToolTipText("Familia de los animales");
        cFamilia.setFont(new Font("Tahoma", 1, 20));
        // A family change rebuilds the vaccine and subtype lists through cFamiliaItemStateChanged.
        cFamilia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cFamiliaItemStateChanged(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cFamilia, gridBagConstraints1);

        eADS.setText("ADS");
        eADS.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eADS, gridBagConstraints1);

        cADS.setToolTipText("ADS a la que pertenece el veterinario");
        cADS.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cADS, gridBagConstraints1);

        // Titled border in plain 18-point type (font style 0 is Font.PLAIN) around the vaccine
        // list.
        cVacunas.setBorder(new TitledBorder(null, "Vacunas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 18), sica.gui.Util.getColorEtiqueta()));
        cVacunas.setToolTipText("Vacunas que se van a aplicar a los animales");
        cVacunas.setMinimumSize(new Dimension(37, 115));
        cVacunas.setOpaque(false);
        cVacunas.setPreferredSize(new Dimension(37, 115));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 3;
        // Fill 1 is GridBagConstraints.BOTH, so the list spans all three columns at row 11.
        gridBagConstraints1.fill = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cVacunas, gridBagConstraints1);

        eSubtipo.setText("Subtipo");
        eSubtipo.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eSubtipo, gridBagConstraints1);

        cSubtipo.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cSubtipo, gridBagConstraints1);

        // Census grid: column 0 holds the ovine labels, columns 1 and 2 the ovine dose 1 and dose
        // 2 fields, column 3 the caprine labels, and columns 4 and 5 the caprine doses. Rows 1 to
        // 3 are categories and row 4 holds the totals.
        pCenso.setLayout(new GridBagLayout());

        pCenso.setOpaque(false);
        eOVINO.setText("OVINO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eOVINO, gridBagConstraints1);

        eOVINO1.setText("1");
        gridBagConstraints1 = new GridBagConstraints();
        // Anchor 11 is GridBagConstraints.NORTH, centring the dose headers above their columns.
        gridBagConstraints1.anchor = 11;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eOVINO1, gridBagConstraints1);

        eOVINO2.setText("2");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 11;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eOVINO2, gridBagConstraints1);

        eCAPRINO.setText("CAPRINO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eCAPRINO, gridBagConstraints1);

        eCAPRINO1.setText("1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 11;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eCAPRINO1, gridBagConstraints1);

        eCAPRINO2.setText("2");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 11;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(eCAPRINO2, gridBagConstraints1);

        eRepHemOvi.setText("R. hembra");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eRepHemOvi, gridBagConstraints1);

        eRepMaOvi.setText("R. macho");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eRepMaOvi, gridBagConstraints1);

        eDe4a12Ovi.setText("4 a 12 m.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eDe4a12Ovi, gridBagConstraints1);

        eDe4a12Cap.setText("4 a 12 m.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eDe4a12Cap, gridBagConstraints1);

        eRepMaCap.setText("R. macho");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eRepMaCap, gridBagConstraints1);

        eRepHemCap.setText("R. hembra");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        pCenso.add(eRepHemCap, gridBagConstraints1);

        cRepHemOvi1.setColumns(4);
        // Alignment 4 is SwingConstants.RIGHT, right-aligning the counts.
        cRepHemOvi1.setHorizontalAlignment(4);
        // Numeric verifier and a 4-character limit on each count field.
        cRepHemOvi1.setInputVerifier(new Numerico(this));
        cRepHemOvi1.setMaxChars(4);
        // Each of the twelve count fields recomputes the totals when it loses focus.
        cRepHemOvi1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepHemOvi1FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        // Anchor 12 is GridBagConstraints.NORTHEAST.
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepHemOvi1, gridBagConstraints1);

        cRepMaOvi1.setColumns(4);
        cRepMaOvi1.setHorizontalAlignment(4);
        cRepMaOvi1.setInputVerifier(new Numerico(this));
        cRepMaOvi1.setMaxChars(4);
        cRepMaOvi1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepMaOvi1FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepMaOvi1, gridBagConstraints1);

        cDe4a12Ovi1.setColumns(4);
        cDe4a12Ovi1.setHorizontalAlignment(4);
        cDe4a12Ovi1.setInputVerifier(new Numerico(this));
        cDe4a12Ovi1.setMaxChars(4);
        cDe4a12Ovi1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cDe4a12Ovi1FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cDe4a12Ovi1, gridBagConstraints1);

        cDe4a12Ovi2.setColumns(4);
        cDe4a12Ovi2.setHorizontalAlignment(4);
        cDe4a12Ovi2.setInputVerifier(new Numerico(this));
        cDe4a12Ovi2.setMaxChars(4);
        cDe4a12Ovi2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cDe4a12Ovi2FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cDe4a12Ovi2, gridBagConstraints1);

        cRepMaOvi2.setColumns(4);
        cRepMaOvi2.setHorizontalAlignment(4);
        cRepMaOvi2.setInputVerifier(new Numerico(this));
        cRepMaOvi2.setMaxChars(4);
        cRepMaOvi2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepMaOvi2FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepMaOvi2, gridBagConstraints1);

        cRepHemOvi2.setColumns(4);
        cRepHemOvi2.setHorizontalAlignment(4);
        cRepHemOvi2.setInputVerifier(new Numerico(this));
        cRepHemOvi2.setMaxChars(4);
        cRepHemOvi2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepHemOvi2FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepHemOvi2, gridBagConstraints1);

        cRepHemCap1.setColumns(4);
        cRepHemCap1.setHorizontalAlignment(4);
        cRepHemCap1.setInputVerifier(new Numerico(this));
        cRepHemCap1.setMaxChars(4);
        cRepHemCap1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepHemCap1FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepHemCap1, gridBagConstraints1);

        cRepMaCap1.setColumns(4);
        cRepMaCap1.setHorizontalAlignment(4);
        cRepMaCap1.setInputVerifier(new Numerico(this));
        cRepMaCap1.setMaxChars(4);
        cRepMaCap1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepMaCap1FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepMaCap1, gridBagConstraints1);

        cDe4a12Cap1.setColumns(4);
        cDe4a12Cap1.setHorizontalAlignment(4);
        cDe4a12Cap1.setInputVerifier(new Numerico(this));
        cDe4a12Cap1.setMaxChars(4);
        cDe4a12Cap1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cDe4a12Cap1FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cDe4a12Cap1, gridBagConstraints1);

        cRepHemCap2.setColumns(4);
        cRepHemCap2.setHorizontalAlignment(4);
        cRepHemCap2.setInputVerifier(new Numerico(this));
        cRepHemCap2.setMaxChars(4);
        cRepHemCap2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepHemCap2FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepHemCap2, gridBagConstraints1);

        cRepMaCap2.setColumns(4);
        cRepMaCap2.setHorizontalAlignment(4);
        cRepMaCap2.setInputVerifier(new Numerico(this));
        cRepMaCap2.setMaxChars(4);
        cRepMaCap2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cRepMaCap2FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cRepMaCap2, gridBagConstraints1);

        cDe4a12Cap2.setColumns(4);
        cDe4a12Cap2.setHorizontalAlignment(4);
        cDe4a12Cap2.setInputVerifier(new Numerico(this));
        cDe4a12Cap2.setMaxChars(4);
        cDe4a12Cap2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cDe4a12Cap2FocusLost(evt);
            }
        }
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cDe4a12Cap2, gridBagConstraints1);

        // The total fields are read-only; only calculaTotales writes them.
        cTotalOVINO1.setColumns(5);
        cTotalOVINO1.setEditable(false);
        cTotalOVINO1.setHorizontalAlignment(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cTotalOVINO1, gridBagConstraints1);

        cTotalOVINO2.setColumns(5);
        cTotalOVINO2.setEditable(false);
        cTotalOVINO2.setHorizontalAlignment(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cTotalOVINO2, gridBagConstraints1);

        cTotalCAPRINO1.setColumns(5);
        cTotalCAPRINO1.setEditable(false);
        cTotalCAPRINO1.setHorizontalAlignment(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cTotalCAPRINO1, gridBagConstraints1);

        cTotalCAPRINO2.setColumns(5);
        cTotalCAPRINO2.setEditable(false);
        cTotalCAPRINO2.setHorizontalAlignment(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 12;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        pCenso.add(cTotalCAPRINO2, gridBagConstraints1);

        // The census panel sits at row 12, across all three columns.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = 1;
        add(pCenso, gridBagConstraints1);

        // One row of three equal cells with a 2-pixel horizontal gap, holding the load button and
        // the two mark buttons.
        pBotones.setLayout(new GridLayout(1, 3, 2, 0));

        bCargaAnimales.setBackground(new Color(255, 204, 51));
        bCargaAnimales.setFont(new Font("Tahoma", 0, 18));
        bCargaAnimales.setText("Cargar animales");
        bCargaAnimales.setToolTipText("Carga los animales del fichero de animales situados (CROEX) a la actuación");
        // The load button inserts CROEX animals as detail rows; see bCargaAnimalesActionPerformed.
        bCargaAnimales.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bCargaAnimalesActionPerformed(evt);
            }
        }
        );

        pBotones.add(bCargaAnimales);

        bMarcarDesmarVacu.setBackground(new Color(255, 204, 51));
        bMarcarDesmarVacu.setFont(new Font("Tahoma", 0, 18));
        // Initial label only; habilitarBotonera and cFamiliaItemStateChanged replace it.
        bMarcarDesmarVacu.setText("Marcar todos 1ª");
        bMarcarDesmarVacu.setToolTipText("Marca todos los animales de la actuación como vacunados de 1ª dosis");
        bMarcarDesmarVacu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bMarcarDesmarVacuActionPerformed(evt);
            }
        }
        );

        pBotones.add(bMarcarDesmarVacu);

        bMarcarDesmarVacu2.setBackground(new Color(255, 204, 51));
        bMarcarDesmarVacu2.setFont(new Font("Tahoma", 0, 18));
        bMarcarDesmarVacu2.setText("Marcar todos 2ª");
        bMarcarDesmarVacu2.setToolTipText("Marca todos los animales de la actuación como vacunados de 2ª dosis");
        bMarcarDesmarVacu2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bMarcarDesmarVacu2ActionPerformed(evt);
            }
        }
        );

        pBotones.add(bMarcarDesmarVacu2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        add(pBotones, gridBagConstraints1);

        // The checkbox shares row 4 with the family and subtype dropdowns, in column 2.
        cIdentiEspecial.setText("Habilitar id. especiales  ");
        cIdentiEspecial.setToolTipText("Este check sirve para indicar al sistema que se van a introducir crotales con cualquier formato. ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 2);
        add(cIdentiEspecial, gridBagConstraints1);

        // The vaccine brand, lot and suppression labels fill row 7, with their fields in row 8.
        eMarcaVacu.setText("Marca Vacuna");
        eMarcaVacu.setToolTipText("Indica la marca de la vacuna");
        eMarcaVacu.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eMarcaVacu, gridBagConstraints1);

        cMarcaVacu.setColumns(10);
        cMarcaVacu.setToolTipText("Indica la marca de la vacuna");
        cMarcaVacu.setFont(new Font("Tahoma", 1, 20));
        cMarcaVacu.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        add(cMarcaVacu, gridBagConstraints1);

        eLote.setText("Lote Vacuna");
        eLote.setToolTipText("Indica el lote de la vacuna");
        eLote.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eLote, gridBagConstraints1);

        cLote.setColumns(10);
        cLote.setToolTipText("Indica el lote de la vacuna");
        cLote.setFont(new Font("Tahoma", 1, 20));
        cLote.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        // Anchor 17 is GridBagConstraints.WEST.
        gridBagConstraints1.anchor = 17;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        add(cLote, gridBagConstraints1);

        eSupresion.setText("Meses supresión vac");
        eSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        eSupresion.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eSupresion, gridBagConstraints1);

        // Suppression months are limited to 3 characters.
        cSupresion.setColumns(3);
        cSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        cSupresion.setFont(new Font("Tahoma", 1, 20));
        cSupresion.setMaxChars(3);
        cSupresion.setMaximumSize(new Dimension(62, 34));
        cSupresion.setMinimumSize(new Dimension(62, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        add(cSupresion, gridBagConstraints1);

        // The primovaccination brand, lot and suppression labels fill row 9, with their fields in
        // row 10.
        ePrimoVacuna.setText("M. Primovacuna");
        ePrimoVacuna.setToolTipText("Indica la marca de la primovacunación");
        ePrimoVacuna.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(ePrimoVacuna, gridBagConstraints1);

        cPrimoVacuna.setColumns(10);
        cPrimoVacuna.setToolTipText("Indica la marca de la primovacuna");
        cPrimoVacuna.setFont(new Font("Tahoma", 1, 20));
        cPrimoVacuna.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        add(cPrimoVacuna, gridBagConstraints1);

        eLotePri.setText("Lote primovac");
        eLotePri.setToolTipText("Indica el lote de la primovacuna");
        eLotePri.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eLotePri, gridBagConstraints1);

        cLotePri.setColumns(10);
        cLotePri.setToolTipText("Indica el lote de la primovacuna");
        cLotePri.setFont(new Font("Tahoma", 1, 20));
        cLotePri.setMinimumSize(new Dimension(241, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = 17;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        add(cLotePri, gridBagConstraints1);

        eSupresionPri.setText("M. supresión primovac");
        eSupresionPri.setToolTipText("Indica los meses de supresión después de la vacunación");
        eSupresionPri.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eSupresionPri, gridBagConstraints1);

        cSupresionPri.setColumns(3);
        cSupresionPri.setToolTipText("Indica los meses de supresión después de la primovacunación");
        cSupresionPri.setFont(new Font("Tahoma", 1, 20));
        cSupresionPri.setMaxChars(3);
        cSupresionPri.setMaximumSize(new Dimension(62, 34));
        cSupresionPri.setMinimumSize(new Dimension(62, 34));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        add(cSupresionPri, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * This handler and the eleven that follow do the same thing: they recompute all four totals
     * whenever any count field loses focus.
     */
    private void cDe4a12Cap2FocusLost(FocusEvent evt) {//GEN-FIRST:event_cDe4a12Cap2FocusLost

        calculaTotales();

    }//GEN-LAST:event_cDe4a12Cap2FocusLost

    private void cDe4a12Cap1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cDe4a12Cap1FocusLost

        calculaTotales();

    }//GEN-LAST:event_cDe4a12Cap1FocusLost

    private void cDe4a12Ovi2FocusLost(FocusEvent evt) {//GEN-FIRST:event_cDe4a12Ovi2FocusLost

        calculaTotales();

    }//GEN-LAST:event_cDe4a12Ovi2FocusLost

    private void cDe4a12Ovi1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cDe4a12Ovi1FocusLost

        calculaTotales();

    }//GEN-LAST:event_cDe4a12Ovi1FocusLost

    private void cRepMaCap2FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepMaCap2FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepMaCap2FocusLost

    private void cRepMaCap1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepMaCap1FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepMaCap1FocusLost

    private void cRepMaOvi2FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepMaOvi2FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepMaOvi2FocusLost

    private void cRepMaOvi1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepMaOvi1FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepMaOvi1FocusLost

    private void cRepHemCap2FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepHemCap2FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepHemCap2FocusLost

    private void cRepHemCap1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepHemCap1FocusLost


        calculaTotales();

    }//GEN-LAST:event_cRepHemCap1FocusLost

    private void cRepHemOvi2FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepHemOvi2FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepHemOvi2FocusLost

    private void cRepHemOvi1FocusLost(FocusEvent evt) {//GEN-FIRST:event_cRepHemOvi1FocusLost

        calculaTotales();

    }//GEN-LAST:event_cRepHemOvi1FocusLost

    /**
     * For "03" the subtype is hidden and the buttons say "caprino"; for "01" it is shown and
     * rebuilt. The labels are reset to "Marcar" whatever the header flags are. Any other code only
     * rebuilds the vaccines.
     */
    private void cFamiliaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cFamiliaItemStateChanged

        /*
         * Escuchador de la familia
         * Se inicializan las vacunas y se adapta el diseño a la familia elegida
         */                

        iniciarVacunas();

        if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {

            eSubtipo.setVisible(false);
            cSubtipo.setVisible(false);

            pBotones.setVisible(true);

            bMarcarDesmarVacu.setText("Marcar caprino 1ª");
            bMarcarDesmarVacu2.setText("Marcar caprino 2ª");                            

        } else if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")) {

            eSubtipo.setVisible(true);
            cSubtipo.setVisible(true);

            pBotones.setVisible(true);
            bMarcarDesmarVacu.setText("Marcar todos 1ª");
            bMarcarDesmarVacu2.setText("Marcar todos 2ª");
            // The subtype list is rebuilt only for "01", after the widgets are made visible.
            iniciarSubtipo();
        }


    }//GEN-LAST:event_cFamiliaItemStateChanged

    /**
     * Copies the animals imported for this REGA and family into detail rows. It requires the form
     * to pass datosGrabados and skips identifiers that already have a detail. For example, with 50
     * CROEX rows, 5 existing and 2 rejected by a setter, the status reads "Cargados 43 de 50".
     */
    private void bCargaAnimalesActionPerformed(ActionEvent evt) {

        int detallesGrabados = 0;

        if (datosGrabados()) {

            try {


                /*
                 * Se obtienen los animales indicados en CROEX
                 *  de la cabecera
                 */

                // Cabecera a selección
                CroExCabBDReader croCab;            
                // The CROEX header is looked up with the read-only REGA field and the current
                // family.
                croCab = new CroExCabBDReader(cREGA.getText(),lcFamilia.getCodigo(cFamilia.getSelectedIndex()));

                // Anything other than origin 2 means no tags were imported for this holding and
                // family, so nothing is inserted.
                if (croCab.getOrigen() != 2) {

                    setEstado("No se han importado crotales asociados");

                } else {

                    setEstado("LA OPERACIÓN DURARÁ VARIOS MINUTOS...");

                    // Detalle a seleleccionar
                    CroExDet origen = new CroExDet(cREGA.getText(),lcFamilia.getCodigo( cFamilia.getSelectedIndex() ));

                    // The reader selects from the CROEX detail for the same REGA and family.
                    ReaderBD sel = new ReaderBD(origen);

                    // Seven columns are requested; the loop below reads each row by position, from
                    // 1 to 7.
                    sel.addCampos("a");
                    sel.addCampos("j");			
                    sel.addCampos("c");
                    sel.addCampos("e");
                    sel.addCampos("g");
                    sel.addCampos("d");
                    sel.addCampos("h");

                    Vector resultados;
                    // The result is treated as a Vector of row Vectors.
                    resultados = (Vector) sel.recuperaDatos().get( new Vector() );

                    for (int i = 0; i < resultados.size(); i++) {

                        // Position 1 is the animal identifier used for lookup, and position 2 is
                        // the last vaccine value.
                        String identi  = (String) ((Vector)resultados.get(i)).get(1);
                        String ultiVacu  = (String) ((Vector)resultados.get(i)).get(2);

                        // Para detectar previamente si existe en RUMI_DET
                        RumiDetBD det = new RumiDetBD(cabeceraRumi, valiBD, "", identi);

                        // Only identifiers without an existing detail, anything other than origin
                        // 2, are inserted.
                        if (det.getOrigen() != 2) {

                            try {

                                // The && chain stops at the first setter returning false, and then
                                // the row is not saved. Country "111", "S" and both vaccinated
                                // flags "N" are fixed defaults.
                                if ( det.setULTIMAVAVUNA( ultiVacu ) &&
                                    det.setESPECIE( (String) ((Vector)resultados.get(i)).get(3)  ) &&
                                    det.setTIPOIDEN( (String) ((Vector)resultados.get(i)).get(4)  ) &&
                                    det.setSEXO( (String) ((Vector)resultados.get(i)).get(5)  ) &&
                                    det.setRAZA( (String) ((Vector)resultados.get(i)).get(6)  ) &&
                                    det.setNACI( (String) ((Vector)resultados.get(i)).get(7)  ) &&
                                    det.setPAISNACI("111") && //valor por defecto
                                    det.setENACI("S") && // valor por defecto
                                    det.setVACUNADO("N") &&
                                    det.setVACUNADO2("N") ) { // valor por defecto

                                    det.grabarBD();

                                    detallesGrabados++;

                                } else {

                                    // A rejected row is reported on standard output with the
                                    // identifier and the detail's message, and is not counted.
                                    System.out.println(identi + ":"  +  det.getSalidaClase());

                                }

                            } catch (SicaBDException ex) {
                                // A save error on one row is printed, and the loop continues with
                                // the next row.
                                ex.printStackTrace();
                            }

                        }


                    }

                    setEstado("CARGA DE ANIMALES REALIZADA.. Cargados " + detallesGrabados + " de " + resultados.size());

                } 

            } catch (Exception ex) {

                // Any failure outside the per-row handling, such as the header lookup or the read,
                // aborts with a single message; rows saved before it stay saved.
                setEstado("IMPOSIBLE REALIZAR CARGA.");

            }



        } else {

            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            getToolkit();
            // Refused because the form did not pass datosGrabados: the status asks to save first
            // and the default toolkit beeps.
            Toolkit.getDefaultToolkit().beep();

        }


    }//GEN-LAST:event_bCargaAnimalesActionPerformed

    /**
     * Toggles the first-dose vaccinated flag, field "d", on all detail rows of this actuation with
     * one update, and flips the header's VACUNADOPORDEFECTO to match. The header is saved before
     * the bulk update runs.
     */
    private void bMarcarDesmarVacuActionPerformed(ActionEvent evt) {

        int detallesGrabados = 0;

        String msjAux = "";



        if (datosGrabados()) {

            try {

                setEstado("LA OPERACIÓN DURARÁ VARIOS MINUTOS...");

                // Detalle a seleleccionar
                RumiDet origen = new RumiDet(cabeceraRumi.getREGA(), cabeceraRumi.getACTUACION());
                WriterBD w = new WriterBD(origen);

                // Header flag "N": mark the rows that are still "N". For family "03" the update is
                // also limited to rows whose field "f" equals "04".
                if (cabeceraRumi.getVACUNADOPORDEFECTO().equals("N")) {

                    w.addFiltro("d","N");

                    if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {

                        w.addFiltro("f","04");
                        msjAux = ". SOLO SE PUEDE MARCAR CAPRINO";

                    }

                    w.addValores("d", "S");

                    cabeceraRumi.setVACUNADOPORDEFECTO("S");
                    // The header is saved with the new flag before w.update(), so if the update
                    // throws, the stored flag has already changed.
                    cabeceraRumi.grabarBD();

                } else {

                    // Unmark branch: every "S" row goes back to "N", with no field "f" filter,
                    // whichever family is selected.
                    w.addFiltro("d","S");
                    w.addValores("d", "N");
                    cabeceraRumi.setVACUNADOPORDEFECTO("N");
                    cabeceraRumi.grabarBD();

                }

                // Runs the filtered update and returns the number of rows changed, which is shown
                // in the status.
                int actualizados = w.update();

                // For example, marking with family "03" and 12 rows gives "ACTUALIZACIÓN
                // TERMINADA.. SOLO SE PUEDE MARCAR CAPRINO. Se han actualizado 12 animales."
                setEstado("ACTUALIZACIÓN TERMINADA." + msjAux + ". Se han actualizado " + actualizados + " animales.");

                // Relabels the buttons from the header flag that was just flipped.
                habilitarBotonera();

            } catch (SicaBDException ex) {

                ex.getError();

                // Any database error during the toggle shows the generic load-failure message.
                setEstado("IMPOSIBLE REALIZAR CARGA.");

            }

        } else {

            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            getToolkit();
            Toolkit.getDefaultToolkit().beep();

        }




    }//GEN-LAST:event_bMarcarDesmarVacuActionPerformed

    /**
     * Second-dose counterpart of bMarcarDesmarVacuActionPerformed. It toggles field "e" and
     * VACUNADOPORDEFECTO2 with the same filters, the same save order and the same messages.
     */
    private void bMarcarDesmarVacu2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bMarcarDesmarVacu2ActionPerformed

        int detallesGrabados = 0;
        String msjAux = "";

        if (datosGrabados()) {

            try {

                setEstado("LA OPERACIÓN DURARÁ VARIOS MINUTOS...");

                // Detalle a seleleccionar
                RumiDet origen = new RumiDet(cabeceraRumi.getREGA(), cabeceraRumi.getACTUACION());
                WriterBD w = new WriterBD(origen);

                // Header flag 2 "N": mark the "e" rows still "N", and for family "03" only the
                // rows whose field "f" equals "04".
                if (cabeceraRumi.getVACUNADOPORDEFECTO2().equals("N")) {

                    w.addFiltro("e","N");

                    if (lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("03")) {

                        w.addFiltro("f","04");
                        msjAux = ". SOLO SE PUEDE MARCAR CAPRINO";

                    }

                    w.addValores("e", "S");

                    cabeceraRumi.setVACUNADOPORDEFECTO2("S");

                    cabeceraRumi.grabarBD();


                } else {

                    // Unmark branch for the second dose, with no field "f" filter.
                    w.addFiltro("e","S");
                    w.addValores("e", "N");
                    cabeceraRumi.setVACUNADOPORDEFECTO2("N");
                    cabeceraRumi.grabarBD();

                }

                // Header already saved; this bulk update returns the count shown in the status.
                int actualizados = w.update();

                setEstado("ACTUALIZACIÓN TERMINADA." + msjAux + ". Se han actualizado " + actualizados + " animales.");

                habilitarBotonera();

            } catch (SicaBDException ex) {



                ex.getError();

                setEstado("IMPOSIBLE REALIZAR CARGA.");

            }

        } else {

            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            getToolkit();
            Toolkit.getDefaultToolkit().beep();

        }


    }//GEN-LAST:event_bMarcarDesmarVacu2ActionPerformed

    // Manejadores de clic de ratón; no realizan ninguna acción
    void cIdentiEspecialMouseClicked(MouseEvent evt) {
    }

    /**
     * Package-private, so the mouse adapter classes in sica.panel can call it.
     */
    void bMarcarDesmarVacuMouseClicked(MouseEvent evt) {
    }

    void bMarcarDesmarVacu2MouseClicked(MouseEvent evt) {
    }

    /**
     * Census sub-panel; it is hidden in both constructor branches.
     */
    private javax.swing.JPanel pCenso;
    private javax.swing.JButton bCargaAnimales;
    private sica.gui.JEtiqueta eVeterinario;
    private sica.gui.JEtiqueta eADS;
    private sica.gui.JEtiqueta REGA;
    private sica.gui.JDesplegable cADS;
    private sica.gui.JEtiqueta eFamilia;
    /**
     * Read-only REGA field; bCargaAnimales reads the REGA for the CROEX lookups from here.
     */
    private sica.gui.JCampoTexto cREGA;
    private sica.gui.JCampoTexto cVeterinario;
    /**
     * Family dropdown. It is disabled for stored records, and its selected index is resolved to a
     * code through lcFamilia.
     */
    private sica.gui.JDesplegable cFamilia;
    private sica.gui.JEtiqueta eFecha1;
    private sica.gui.JEtiqueta eFecha2;
    private sica.gui.JCampoTexto cFecha1;
    private sica.gui.JCampoTexto cFecha2;
    private sica.gui.JEtiqueta eRepHemOvi;
    private sica.gui.JEtiqueta eRepMaOvi;
    private sica.gui.JEtiqueta eDe4a12Ovi;
    private sica.gui.JEtiqueta eDe4a12Cap;
    private sica.gui.JEtiqueta eRepMaCap;
    private sica.gui.JEtiqueta eRepHemCap;
    private sica.gui.JCampoTexto cRepHemOvi1;
    private sica.gui.JCampoTexto cRepMaOvi1;
    private sica.gui.JCampoTexto cDe4a12Ovi1;
    private sica.gui.JCampoTexto cDe4a12Ovi2;
    private sica.gui.JCampoTexto cRepMaOvi2;
    private sica.gui.JCampoTexto cRepHemOvi2;
    private sica.gui.JCampoTexto cRepHemCap1;
    private sica.gui.JCampoTexto cRepMaCap1;
    private sica.gui.JCampoTexto cDe4a12Cap1;
    private sica.gui.JCampoTexto cRepHemCap2;
    private sica.gui.JCampoTexto cRepMaCap2;
    private sica.gui.JCampoTexto cDe4a12Cap2;
    private sica.gui.JEtiqueta eSubtipo;
    private sica.gui.JDesplegable cSubtipo;
    /**
     * Vaccine list; its selected indexes are resolved to codes through lcVacunas.
     */
    private sica.gui.JCuadroSeleccion cVacunas;
    private sica.gui.JEtiqueta eOVINO;
    private sica.gui.JEtiqueta eCAPRINO;
    /**
     * Read-only totals written by calculaTotales.
     */
    private sica.gui.JCampoTexto cTotalOVINO1;
    private sica.gui.JCampoTexto cTotalOVINO2;
    private sica.gui.JCampoTexto cTotalCAPRINO1;
    private sica.gui.JCampoTexto cTotalCAPRINO2;
    private sica.gui.JEtiqueta eOVINO1;
    private sica.gui.JEtiqueta eOVINO2;
    private sica.gui.JEtiqueta eCAPRINO1;
    private sica.gui.JEtiqueta eCAPRINO2;
    private javax.swing.JPanel pBotones;
    /**
     * Dose mark/unmark buttons, relabelled by habilitarBotonera and cFamiliaItemStateChanged.
     */
    private javax.swing.JButton bMarcarDesmarVacu;
    private javax.swing.JButton bMarcarDesmarVacu2;
    /**
     * Special-identification checkbox, stored in the header as "S" or "N".
     */
    private sica.gui.JCheck cIdentiEspecial;
    private sica.gui.JEtiqueta eMarcaVacu;
    private sica.gui.JCampoTexto cMarcaVacu;
    private sica.gui.JEtiqueta eLote;
    private sica.gui.JCampoTexto cLote;
    private sica.gui.JEtiqueta eSupresion;
    private sica.gui.JCampoTexto cSupresion;
    private sica.gui.JEtiqueta ePrimoVacuna;
    private sica.gui.JCampoTexto cPrimoVacuna;
    private sica.gui.JEtiqueta eLotePri;
    private sica.gui.JCampoTexto cLotePri;
    private sica.gui.JEtiqueta eSupresionPri;
    private sica.gui.JCampoTexto cSupresionPri;

}
