/*
 * Swing panel for adding animals to the detail lines of an identification header (IdSitCabBD) that
 * it shares with its parent JPIDSitu panel. An animal comes either from a reader code pushed into
 * setIdElectronico or from a crotal typed by hand. The electronic code is turned into a crotal,
 * checked by validaDatos against formats and against the details already in the actuación, and
 * then either opened in a JVIDSituDe window for review or saved at once through
 * JPIDSituDe.grabarCambios. The outcome is reported through the status text and the background
 * color. Searches by crotal, electronic code or detail number open the same window when a detail
 * is found, and crotal searches that find nothing offer a three-button DialogoMultiple whose
 * answer comes back in respuestaDialogoMultiple. The reader demon is put to sleep before an
 * entry's lookups and woken after most outcomes, while sError, the hidden detail-number field and
 * the header's NUMDETMAX carry state from one step to the next.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.CounterBD;
import sica.bd.CroExCabBDReader;
import sica.bd.CroExDetBDReader;
import sica.bd.CroExDetListaBDReader;
import sica.bd.DescartadorCodigos;
import sica.bd.Formato;
import sica.bd.IdSitCabBD;
import sica.bd.IdSitDetBD;
import sica.bd.IdSitDetPKBD;
import sica.bd.IdSitDetReidentReader;
import sica.bd.IdSitDetUK1BD;
import sica.bd.SicaBDException;
import sica.bd.dic.CroExDetPK;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.Alerta;
import sica.gui.DialogoMultiple;
import sica.gui.DialogoMultipleListener;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreIDSITDET;
import sica.gui.Util;
import sica.ventana.JVIDSituDe;

/**
 * Each interface routes an outside call into this class: reader codes arrive in setIdElectronico,
 * double clicks on the result list in dobleClick, code filtering for the CROEX list in
 * descartarCodigo, and dialog answers in respuestaDialogoMultiple.
 */
public class JPIDSituDeCroex  extends JPanelSICA
                            implements IdElectronico,
                                       PPadreIDSITDET,
                                       ListenerDobleClick,
                                       DescartadorCodigos,
                                       DialogoMultipleListener
{
    /**
     * Set by colorInfo so that the next colorNormal call keeps the info background once;
     * colorNormal always clears it again.
     */
    boolean avisoUsuario = false;
    /**
     * Text of the placeholder list entry shown when a search finds nothing; dobleClick and
     * lVariosCrotalesValueChanged compare against it so the placeholder never reaches the crotal
     * field.
     */
    private String ANIMALINEXISTENTE = "Animal inexistente";
    /**
     * Holds the list reader built by the last buscarCROEX call; its origin decides whether
     * candidates or the placeholder are shown.
     */
    private CroExDetListaBDReader  croExplo = null;
    /**
     * CROEX header reader for the header's REGA and FAMILIA, passed to CroExDetBDReader and
     * CroExDetListaBDReader; it is null when the constructor's CROEX block fails.
     */
    private CroExCabBDReader    cabeCrotalesExplo;
    /**
     * Records whether the last search found the animal; the search methods set it on each outcome
     * they handle.
     */
    private boolean existeCrotalExplo = false;
    /**
     * Crotal text captured by obtieneFoco just before it clears the fields, and by
     * cCrotalFocusGained when the field is empty.
     */
    private String sCrotalAntesLimpiar;
    /**
     * Header shared with the parent panel; its REGA, ACTUACION, FAMILIA, NUMDETMAX, IDENTIESPECIAL
     * and permiteSINBOLO drive the lookups and checks, and alteraNumMaxDetalle may write NUMDETMAX
     * back into it.
     */
    IdSitCabBD cabeceraIDSitu;
    /**
     * Validators taken from the parent panel; used for the species and sex descriptions of the
     * last detail and passed to the CROEX list reader.
     */
    private Validadores valiBD;
    /**
     * Reader demon; the constructor registers this panel with it, and dormirDemonio and
     * despertarDemonio bracket the processing of an entry.
     */
    DemonioEspada demonio;
    /**
     * Message of the last failed check, written by validaDatos and read back through getError; it
     * is not reset when a later validation passes, so it may still hold an older message.
     */
    private String sError = "";
    /**
     * Parent panel, used to load the last saved detail when Contexto has none.
     */
    private JPIDSitu panelAnterior;
    /**
     * Dialog of the latest not-found prompt; respuestaDialogoMultiple disposes it when the save
     * answer is chosen.
     */
    DialogoMultiple diaMul;
    private IdSitDetBD detalleIDSitu;
    /**
     * True only when the CROEX count read in the constructor is a positive integer; a saved animal
     * that CroExDetBDReader does not find is then shown with the incidence color.
     */
    boolean tieneFICCROEX = false;
    /**
     * Builds the form, hides the detail number, reidentification, LEER box, info label and result
     * list, and takes the validators and header from the parent panel.
     */
    public JPIDSituDeCroex(JPIDSitu panelIDSITU, DemonioEspada demonioEspada)
    {
        initComponents();
        setBackground(Util.tipoIDSITU());
        cNumDetalle.setVisible(false);
        cReidentificacion.setVisible(false);
        cReident.setVisible(false);
        lVariosCrotales.setVisible(false);
        eInfoUsuario.setVisible(false);
        jScrollPane1.setVisible(false);
        valiBD = panelIDSITU.getValiBD();
        demonio = demonioEspada;
        // From here on, the demon delivers its codes to setIdElectronico on this panel.
        demonio.setIDElectronico(this);
        panelAnterior = panelIDSITU;

        // bloque de inicializacion CROEX
        Integer aniCROEX = null;
        try
        {
            // The header, CROEX reader and count are read in one try, so a failure at any step,
            // even after the CROEX reader was built, leaves cabeCrotalesExplo null and
            // tieneFICCROEX at its default false.
            cabeceraIDSitu = panelIDSITU.getCabeceraIDSitu();
            cabeCrotalesExplo = new CroExCabBDReader(cabeceraIDSitu.getREGA(), cabeceraIDSitu.getFAMILIA());
            CroExDetPK crp = new CroExDetPK(cabeceraIDSitu.getREGA(), cabeceraIDSitu.getFAMILIA());
            // CounterBD is built from the CROEX key for this REGA and FAMILIA, and its data table
            // supplies the count parsed below.
            CounterBD c = new CounterBD(crp);
            Hashtable ht = c.recuperaDatos();
            try
            {
                // A null table keeps aniCROEX null, and a missing entry or a non-numeric value
                // throws inside the inner try, which also ends with null.
                if (ht != null)aniCROEX = Integer.parseInt((String)ht.get(new Vector()));
            }
            catch (Exception ex)
            {
                aniCROEX = null;
            }
            // Example: a stored "120" gives 120 and sets the flag; "0" or "-3" clear it, as does
            // any parse failure.
            if (aniCROEX != null && aniCROEX > 0)tieneFICCROEX = true;
            else tieneFICCROEX = false;
        }
        catch (Exception ex)
        {
            cabeCrotalesExplo = null;
        }
        // The "." argument is appended to the last-detail label, and the same call settles the
        // first proposed detail number through alteraNumMaxDetalle.
        recargaDatosUltimoDetalle(".");
        // Automatic saving starts on, so a reader code arriving with an empty crotal field is
        // saved without opening the review window.
        cAutomatica.setSelected(true);
    }
    /**
     * Passes when either the crotal or the electronic field has text; on failure it writes the
     * status message into vMensaje[0], the one-slot array acting as an out parameter.
     */
    private boolean esValidoCriterioBusqueda(String[] vMensaje)
    {
        boolean bValido=true;
        // comprueba que ha se haya tecleado el crotal o el código electronico
        if ((cCrotal.getText().equals("") || cCrotal.getText()==null) &&
            (cElectronica.getText().equals("") || cElectronica.getText()==null))
        {
            bValido=false;
            vMensaje[0]="NECESARIO INSERTAR CROTAL O ID. ELECTRÓNICA";
        }
        return bValido;
    }
    /**
     * Same out-parameter contract as esValidoCriterioBusqueda, applied to the detail-number field
     * cNumBus for buscarNum and buscarNum2.
     */
    private boolean esValidoCriterioBusquedaN(String[] vMensaje)
    {
        boolean bValido=true;
        // comprueba que se haya tecleado el numero de detalle
        if ((cNumBus.getText().equals("") || cNumBus.getText()==null))
            
        {
            bValido=false;
            vMensaje[0]="NECESARIO INSERTAR CROTAL O ID. ELECTRÓNICA";
        }
        return bValido;
    }
    /**
     * Looks up the typed crotal, or the crotal derived from the electronic code, in the CROEX
     * listing. A hit fills lVariosCrotales with candidates, and a miss shows the placeholder entry
     * and asks whether to save, clear or correct.
     */
    private void buscarCROEX()
    {
        String[] vMensaje={""};
        String sCrotalBusqueda;
        boolean bCompleto = false;
        boolean bVarios=false;

        cCrotal.requestFocus();
        if (!esValidoCriterioBusqueda(vMensaje))
            setEstado(vMensaje[0]);
        else
       {
            try
            {
                // The crotal field is disabled during the lookup and enabled again after the
                // if/else, so it comes back on every path, including the caught exceptions.
                cCrotal.setEnabled(false);
                if (!cCrotal.getText().equals("") && cCrotal.getText()!=null)
                    sCrotalBusqueda = cCrotal.getText();
                else
                {
                    // The electronic code becomes a crotal: characters 8 to 10 go through
                    // UtilEspada.iso3166 and the last 12 characters are appended. For a
                    // 23-character code that is substring(8,11) plus substring(11,23). A code
                    // shorter than 12 characters throws StringIndexOutOfBoundsException, which
                    // lands in the generic catch below.
                    int iPeso = cElectronica.getText().length();
                    sCrotalBusqueda = UtilEspada.iso3166(cElectronica.getText().substring(8,11)) +
                                   cElectronica.getText().substring((iPeso)-12,iPeso);
                    // bCompleto is true only when the key was derived from the electronic code,
                    // and it is passed to the list reader together with the raw crotal text.
                    bCompleto=true;
                }
                setEstado("");
                if (sCrotalBusqueda.length()>0)
                {
                    setEstado("Buscando animal .......");
                    //si se usa croex
                    croExplo = new CroExDetListaBDReader(valiBD,
                            cabeCrotalesExplo,
                            sCrotalBusqueda,
                            "",
                            bCompleto,cCrotal.getText());
                    // Across this class, an origin of 2 from these readers is handled as the found
                    // case; here the candidates go into the list and a double click on one saves
                    // it.
                    if (croExplo.getOrigen()==2)
                    {
                        setEstado("Existen animales, selecciona el identificador válido .......");
                        existeCrotalExplo = true;
                        // The panel passes itself as the DescartadorCodigos, so the list builder
                        // can call descartarCodigo, which reports codes already present in the
                        // actuación.
                        ContenidoLIST listaCrotales = croExplo.generaContenidoLIST(this);
                        listaCrotales.cargaLIST(lVariosCrotales);
                        // An empty list after the build is reported as every candidate already
                        // being present in the actuación.
                        if (lVariosCrotales.getModel().getSize() == 0)
                        {
                            setEstado("Los animales seleccionados ya existen en la actuación.");
                        }
                    }
                    else
                    {
                        existeCrotalExplo = false;
                        String[] codigo = {"0"};
                        String[] descripcion = {ANIMALINEXISTENTE};
                        ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
                        setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                        animalInexistente.cargaLIST(lVariosCrotales);
                        // The dialog gets this panel as its listener, and its answer arrives in
                        // respuestaDialogoMultiple, where button 1 saves through grabarDatos.
                        diaMul = new DialogoMultiple(getVentana(),
                                "Aviso usuario",
                                "El crotal indicado no está en CROEX \n ¿desea grabarlo?",
                                "Grabar",
                                "Limpiar",
                                "Corregir",this);
                        diaMul.setVisible(true);
                    }
                }
            }
            catch (SicaBDException e)
            {
                e.getError();
            }
            catch (Exception e)
            {}
        }
        cCrotal.setEnabled(true);
    }
    /**
     * Searches the current actuación, not CROEX, for the typed crotal or the one derived from the
     * electronic code. A match opens the edit window, and a miss shows the placeholder and the
     * save/clear/correct dialog.
     */
    private void buscar()
    {
        String[] vMensaje={""};
        String sCrotalBusqueda;
        boolean bCompleto = false;
        boolean bVarios=false;

        cCrotal.requestFocus();
        if (!esValidoCriterioBusqueda(vMensaje))
            setEstado(vMensaje[0]);
        else
       {
            try
            {
                cCrotal.setEnabled(false);
                if (!cCrotal.getText().equals("") && cCrotal.getText()!=null)
                    sCrotalBusqueda = cCrotal.getText();
                else
                {
                    int iPeso = cElectronica.getText().length();
                    sCrotalBusqueda = UtilEspada.iso3166(cElectronica.getText().substring(8,11)) +
                                   cElectronica.getText().substring((iPeso)-12,iPeso);
                    bCompleto=true;
                }
                setEstado("");
                if (sCrotalBusqueda.length()>0)
                {
                    setEstado("Buscando animal .......");
                    setEstado("Buscando animal actuacion ....");
                    // IdSitDetUK1BD is looked up by REGA, ACTUACION and the identifier, and origin
                    // 2 means the animal is already a detail of this actuación.
                    IdSitDetUK1BD cuk = new IdSitDetUK1BD(getCabeceraIDSitu().getREGA(), getCabeceraIDSitu().getACTUACION(), sCrotalBusqueda);
                    if (cuk.getOrigen()==2)
                    {
                        // The last constructor argument is the flag that setIdElectronico and
                        // grabarDatos pass as esNecesarioRevisar; it is true wherever a JVIDSituDe
                        // window is opened, and false where grabarCambios saves directly.
                        JPIDSituDe pIDSituDe = new JPIDSituDe(this,getElectronica(),sCrotalBusqueda,null,true);
                        JVIDSituDe vIDSituDe = new JVIDSituDe(pIDSituDe,getVentana());
                        vIDSituDe.setEncabezado("Alta / Modificación del ganado");
                        vIDSituDe.setAplicacion(Util.aplicacionIDSITU());
                        setEstado("Encontrado animal ......");
                        vIDSituDe.setDefaultSize();
                        vIDSituDe.setVisible(true);
                        // This panel's window stays hidden while the edit window is open, and the
                        // fields are cleared so the form is empty when it shows again.
                        getVentana().setVisible(false);
                        limpiarIdentificadores();
                        setEstado("");
                    }
                    else
                    {
                        // Not found in the actuación: the list shows only the placeholder, and
                        // choosing save in the dialog runs grabarDatos with the fields as they
                        // stand.
                        existeCrotalExplo = false;
                        String[] codigo = {"0"};
                        String[] descripcion = {ANIMALINEXISTENTE};
                        ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
                        setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                        animalInexistente.cargaLIST(lVariosCrotales);
                        diaMul = new DialogoMultiple(getVentana(),
                                "Aviso usuario",
                                "El crotal indicado no está  \n ¿desea grabarlo?",
                                "Grabar",
                                "Limpiar",
                                "Corregir",this);
                        diaMul.setVisible(true);
                    }
                }
            }
            catch (SicaBDException e)
            {
                // Database errors show their own text; any other exception, such as a too-short
                // electronic code, leaves the last status text in place.
                setEstado(e.getError());
            }
            catch (Exception e)
            {}
        }
        cCrotal.setEnabled(true);
    }
    /**
     * Looks up a detail by the number typed in cNumBus for the current REGA and ACTUACION and
     * opens it in the edit window; an unknown number only changes the status, with no dialog.
     */
    private void buscarNum()
    {
        String[] vMensaje={""};
        String sCrotalBusqueda;
        boolean bCompleto = false;
        boolean bVarios=false;

        if (!esValidoCriterioBusquedaN(vMensaje))
            setEstado(vMensaje[0]);
        else
       {
            try
            {
               
                cCrotal.setEnabled(false);
                setEstado("");
                sCrotalBusqueda = cNumBus.getText();
                if (sCrotalBusqueda.length()>0)
                {
                    setEstado("Buscando animal .......");
                    setEstado("Buscando animal actuacion ....");
                    // IdSitDetPKBD receives the detail number here, where IdSitDetUK1BD receives a
                    // crotal.
                    IdSitDetPKBD cuk = new IdSitDetPKBD(getCabeceraIDSitu().getREGA(), getCabeceraIDSitu().getACTUACION(), sCrotalBusqueda);
                    if (cuk.getOrigen()==2)
                    {
                        // Only the detail number is handed over; electronic code and crotal are
                        // passed as null.
                        JPIDSituDe pIDSituDe = new JPIDSituDe(this,null,null,sCrotalBusqueda,true);
                        JVIDSituDe vIDSituDe = new JVIDSituDe(pIDSituDe,getVentana());
                        vIDSituDe.setEncabezado("Alta / Modificación del ganado");
                        vIDSituDe.setAplicacion(Util.aplicacionIDSITU());
                        setEstado("Encontrado animal ......");
                        vIDSituDe.setDefaultSize();
                        vIDSituDe.setVisible(true);
                        getVentana().setVisible(false);
                        limpiarIdentificadores();
                        setEstado("");
                    }
                    else
                    {
                        setEstado("EL NUMERO BUSCADO NO EXISTE ");
                        String[] codigo = {"0"};
                        String[] descripcion = {ANIMALINEXISTENTE};
                        ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
                        setEstado("EL NUMERO BUSCADO NO EXISTE ");
                    }
                }
            }
            catch (SicaBDException e)
            {
                setEstado(e.getError());
            }
            catch (Exception e)
            {}
        }
        cCrotal.setEnabled(true);
    }
    
    /**
     * Runs from grabacion when only a detail number is given: the detail is loaded by number and
     * saved at once through grabarCambios, with no window, and its status messages report on
     * duplicate marking.
     */
    private void buscarNum2()
    {
        String[] vMensaje={""};
        String sCrotalBusqueda;
        boolean bCompleto = false;
        boolean bVarios=false;

        if (!esValidoCriterioBusquedaN(vMensaje))
            setEstado(vMensaje[0]);
        else
       {
            try
            {
                cCrotal.setEnabled(false);
                setEstado("");
                sCrotalBusqueda = cNumBus.getText();
                if (sCrotalBusqueda.length()>0)
                {
                    setEstado("Buscando animal .......");
                    setEstado("Buscando animal actuacion ....");
                    IdSitDetPKBD cuk = new IdSitDetPKBD(getCabeceraIDSitu().getREGA(), getCabeceraIDSitu().getACTUACION(), sCrotalBusqueda);
                    if (cuk.getOrigen()==2)
                    {
                        // False here, as on every direct-save path, so the panel is never placed
                        // in a window.
                        JPIDSituDe pIDSituDe = new JPIDSituDe(this,null,null,sCrotalBusqueda,false);
                       
                        try
                        {
                            if (pIDSituDe.grabarCambios())
                            {

                                // A salidaClase starting with "NO" is handled as nothing changed:
                                // the form is cleared and the incidence color reports that the
                                // duplicates were already marked.
                                if (pIDSituDe.getSalidaClase().startsWith("NO"))
                                {
                                    setEstado("LOS DUPLICADOS YA ESTABAN MARCADOS ");
                                    colorIncidencia();;
                                    limpiarIdentificadores();
                                    setEstado("LOS DUPLICADOS YA ESTABAN MARCADOS. ");

                                }
                                else
                                {

                                    // obtieneFoco resets the color, clears the identifier fields
                                    // and wakes the demon; the status line is not among the
                                    // cleared fields, so the messages set after it stay visible.
                                    obtieneFoco();

                                    setEstado(pIDSituDe.getSalidaClase());
                                    limpiarIdentificadores();
                                    setEstado("Modificacion de Duplicados correcta");
                                    colorGrabacionOK();
                                }
                            }
                            else
                            {
                                setEstado("ERROR. NO ES POSIBLE GRABAR: " + pIDSituDe.getSalidaClase());
                                colorIncidencia();
                            }
                        }
                        catch (Exception ex)
                        {
                            colorIncidencia();
                            setEstado("ERROR. NO ES POSIBLE GRABAR");
                        }
                    }
                    else
                    {
                        // Unknown number: only the placeholder goes into the list, and no dialog
                        // is offered on this path.
                        existeCrotalExplo = false;
                        String[] codigo = {"0"};
                        String[] descripcion = {ANIMALINEXISTENTE};
                        ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
                        setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                        animalInexistente.cargaLIST(lVariosCrotales);
                    }
                }
            }
            catch (SicaBDException e)
            {
                setEstado(e.getError());
            }
            catch (Exception e)
            {}
        }
        cCrotal.setEnabled(true);
    }
    /**
     * Returns null when the constructor's CROEX block failed, and that null is passed on to
     * CroExDetBDReader as is.
     */
    public CroExCabBDReader getCabeCrotalExplo()
    {
        return cabeCrotalesExplo;
    }
    /**
     * Copies the header's NUMDETMAX without adding one. Example: "41" shows 41 here, and the next
     * alteraNumMaxDetalle call turns the field into 42.
     */
    public void igualaNumDetalleBD()
    {
        cNumDetalle.setText(cabeceraIDSitu.getNUMDETMAX());
    }
    public Validadores getValiBD()
    {
        return valiBD;
    }
    /**
     * Delegates to the demon; setIdElectronico and grabarDatos call it before their database
     * lookups, and despertarDemonio after they show most outcomes.
     */
    public void  dormirDemonio()
    {
        demonio.dormirDemonio();
    }
    public void  despertarDemonio()
    {
        demonio.despertarDemonio();
    }
    /**
     * Returns the message left by the last failed validaDatos, or an empty string if none has
     * failed yet.
     */
    public String getError()
    {
        return sError;
    }
    public IdSitCabBD getCabeceraIDSitu()
    {
        return cabeceraIDSitu;
    }
    public String getElectronica()
    {
        return cElectronica.getText();
    }
    public String getCrotal()
    {
        return cCrotal.getText();
    }
    /**
     * This panel has no secuencial or tatuaje field, so both return empty strings, and the
     * secuencial checks in grabarDatos and validaDatos always see an empty value.
     */
    public String getSecuencial()
    {
        return "";
    }
    public String getTatuaje()
    {
        return "";
    }
    public String getREGA()
    {
        return cabeceraIDSitu.getREGA();
    }
    /**
     * Receives each reader code. When the crotal field holds at most two characters (empty or the
     * prefilled prefix) and LEER is unchecked, the code is handled as a new animal: it is
     * converted to a crotal, validated, and then either saved at once or opened in the edit
     * window, depending on ALTA AUTOMATICA. Otherwise the converted code goes into the
     * reidentification field for the animal typed in the crotal field.
     */
    public void setIdElectronico(String sIdElectronico)
    {
        try
        {
            cElectronica.setText(sIdElectronico);;
            boolean esNecesarioRevisar = false;
            boolean bAnimCroex = false;
            // An empty code leaves everything as it is: no status change and no demon call.
            if (!cElectronica.getText().equals(""))
            {
                int     iPeso = cElectronica.getText().length();

                // Same conversion as in buscar; a code shorter than 12 characters throws inside
                // the outer try and ends in the generic catch, which shows the exception message
                // with the incidence color and wakes the demon.
                String sCrotalBusquedaCROEX = UtilEspada.iso3166(cElectronica.getText().substring(8,11)) +
                               cElectronica.getText().substring((iPeso)-12,iPeso);
                    // Example: a crotal field of "ES" with LEER unchecked takes this branch, while
                    // five typed characters send the code to the reidentification branch below.
                    if (cCrotal.getText().length()<=2 && !cReident.isSelected())
                    {
                        dormirDemonio();
                        colorNormal();

                        alteraNumMaxDetalle();
                        // Emptying the crotal matters: validaDatos would otherwise take the
                        // two-character prefix as a crotal of its own, use it instead of the
                        // converted code and run the format check on it.
                        cCrotal.setText("");
                        setEstado("Buscando animal CROEX ....");
                        // The CROEX lookup does not stop the save; it only sets bAnimCroex, which
                        // later decides whether a saved animal is flagged as missing from CROEX.
                        CroExDetBDReader cdr =
                                new CroExDetBDReader(getCabeCrotalExplo(),
                                    sCrotalBusquedaCROEX);
                        if (cdr.getOrigen()== 2)
                        {
                            bAnimCroex = true;
                        }
                        else
                        {
                            bAnimCroex = false;
                        }
                        esNecesarioRevisar = false;
                        // validaDatos checks the formats and that neither the animal nor a
                        // reidentification code is already taken in the actuación; on failure its
                        // message is in sError.
                        if (validaDatos())
                        {
                            setEstado("Buscando animal ......");
                            // Manual mode: the edit window opens for review and this panel's
                            // window is hidden, and this method does not wake the demon on this
                            // path.
                            if (!cAutomatica.isSelected())
                            {
                                JPIDSituDe pIDSituDe = new JPIDSituDe(this,getElectronica(),sCrotalBusquedaCROEX,null,true);  
                                JVIDSituDe vIDSituDe = new JVIDSituDe(pIDSituDe,getVentana());
                                vIDSituDe.setEncabezado("Alta / Modificación del ganado");
                                vIDSituDe.setAplicacion(Util.aplicacionIDSITU());
                                setEstado("Encontrado  ......");
                                vIDSituDe.setDefaultSize();
                                vIDSituDe.setVisible(true);
                                getVentana().setVisible(false);
                                limpiarIdentificadores();
                                setEstado("");
                            }
                            else//para marcar alta automatica
                            {
                                setEstado("Encontrado animal ......");
                                // Automatic mode passes esNecesarioRevisar, false here, and
                                // grabarCambios saves the animal directly.
                                JPIDSituDe pIDSituDe = new JPIDSituDe(this,getElectronica(),sCrotalBusquedaCROEX,null,esNecesarioRevisar);
                                try
                                {
                                    if (pIDSituDe.grabarCambios())
                                    {

                                        // A result starting with "NO" is reported as an existing
                                        // detail for this electronic code, read from the field
                                        // before anything clears it; any other result is the
                                        // success text.
                                        if (pIDSituDe.getSalidaClase().startsWith("NO"))
                                        {
                                            setEstado("EL DETALLE YA EXISTE: " + cElectronica.getText());
                                            colorIncidencia();
                                        }
                                        else
                                        {
                                            // obtieneFoco clears every identifier field and wakes
                                            // the demon, and the status text set right after it
                                            // survives.
                                            obtieneFoco();
                                            
                                            setEstado(pIDSituDe.getSalidaClase());
                                            // Example: the header has a positive CROEX count and
                                            // CroExDetBDReader did not find the code, so the
                                            // animal is saved but the status shows the CROEX
                                            // warning with the incidence color; without CROEX data
                                            // every success gets colorGrabacionOK.
                                            if (tieneFICCROEX && bAnimCroex == false)
                                            {
                                                setEstado("ANIMAL GRABADO NO EXISTE EN CROEX");
                                                colorIncidencia();
                                            }
                                            else colorGrabacionOK();
                                        }
                                    }
                                    else
                                    {
                                        setEstado("ERROR. NO ES POSIBLE GRABAR: " + pIDSituDe.getSalidaClase());
                                        colorIncidencia();
                                    }
                                }
                                catch (Exception ex)
                                {
                                    colorIncidencia();
                                    setEstado("ERROR. NO ES POSIBLE GRABAR");
                                }
                                // Clearing and waking run after every automatic outcome, including
                                // a failed or thrown save.
                                limpiarIdentificadores();
                                despertarDemonio();
                            }
                        }
                        else
                        {
                            // A failed validation keeps the fields as they are, apart from what
                            // validaDatos itself cleared, and shows sError.
                            colorIncidencia();
                           
                            setEstado(getError());
                            
                            despertarDemonio();
                        }
                    }
                    else
                    {
                        // metemos en el reidentificador
                        cReidentificacion.setText(sCrotalBusquedaCROEX);
                        // With LEER checked, focus moves to the crotal field for the crotal to be
                        // typed; otherwise grabarDatos runs at once and validates the converted
                        // code as the reidentification crotal.
                        if (cReident.isSelected())
                        {
                            // pasa al campo crotal
                            cCrotal.requestFocus();
                        }
                        else
                            grabarDatos();
                    }
                
            }
        }
        catch (SicaBDException ex)
        {
            // Database errors not handled inside the branches end here, with the incidence color
            // and the demon woken.
            colorIncidencia();
            setEstado(ex.getError());
            despertarDemonio();
        }
        catch (Exception ex2)
        {
            colorIncidencia();
            setEstado(ex2.getMessage());
            despertarDemonio();
        }
    }
    /*
     Obtiene el demonio.
     */
    public DemonioEspada getDemonio()
    {
        return demonio;
    }


    /**
     * Requests focus only while the owning window is showing, which it is not while a JVIDSituDe
     * window keeps it hidden.
     */
    public void ponerFocoEnCrotal()
    {
         if (getVentana().isVisible())cCrotal.requestFocus();
    }





    /**
     * Saves the animal typed in the crotal field, together with any electronic code or
     * reidentification, through validaDatos and JPIDSituDe.grabarCambios. It is reached from the
     * Grabar button through grabacion, from a double click on the list, from the save answer of
     * the not-found dialog, and from setIdElectronico when a crotal was already typed.
     */
    private void grabarDatos()
    {
        
        try
        {
            boolean grabadoCorrectamente = false;
            boolean bEncontrado = true;
            boolean esNecesarioRevisar = false;

            IdSitDetUK1BD cukReid = null;
            boolean bAnimCroex = false;
            // Primero vemos si se debe cambiar el numero de detalle
            alteraNumMaxDetalle();
            // At least one identifier is needed unless the header has IDENTIESPECIAL "S": an
            // electronic code or a crotal of six characters or more. Example: "ABCDEF" passes,
            // while "ABCDE" with no electronic code only sets the message, and the demon is left
            // untouched.
            if (getElectronica().equals("") && getCrotal().length()<6 &&
                                            getSecuencial().equals("")&&
                                            !getCabeceraIDSitu().getIDENTIESPECIAL().equals("S"))
            {
                setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
            }
            else
            {

                dormirDemonio();
                setEstado("Buscando animal CROEX ....");
                // Unlike setIdElectronico, this CROEX lookup uses the crotal field text, not the
                // code derived from the electronic one.
                CroExDetBDReader cdr =
                        new CroExDetBDReader(getCabeCrotalExplo(),
                            cCrotal.getText());
                if (cdr.getOrigen()== 2)
                {
                    esNecesarioRevisar = false;
                    bAnimCroex = true;
                }
                else
                {
                    esNecesarioRevisar = false;
                    bAnimCroex = false;
                }
                if (validaDatos())
                {
                    setEstado("Buscando animal .......");
                    try
                    {
                        if (esNecesarioRevisar)
                        {
                            JPIDSituDe pIDSituDe = new JPIDSituDe(this,getElectronica(),getCrotal(),getSecuencial(),true);
                            setEstado("Encontrado animal ...");

                            JVIDSituDe vIDSituDe = new JVIDSituDe(pIDSituDe,getVentana());
                            vIDSituDe.setEncabezado("Alta / Modificación del ganado");
                            vIDSituDe.setAplicacion(Util.aplicacionIDSITU());
                            setEstado("Encontrado animal ......");
                            vIDSituDe.setDefaultSize();
                            vIDSituDe.setVisible(true);
                            getVentana().setVisible(false);
                            limpiarIdentificadores();
                            setEstado("");
                        }
                        else
                        {
                            // The detail is built from the current fields and saved straight away,
                            // and JPIDSituDe reports back through getSalidaClase.
                            JPIDSituDe pIDSituDe = new JPIDSituDe(this,getElectronica(),getCrotal(),getSecuencial(),false);
                            setEstado("Encontrado animal ......");
                            try
                            {
                                if (pIDSituDe.grabarCambios())
                                {

                                    // The "NO" prefix is again the already-existing case, and the
                                    // fields are kept.
                                    if (pIDSituDe.getSalidaClase().startsWith("NO"))
                                    {
                                        setEstado("EL DETALLE YA EXISTE: " + cElectronica.getText());
                                        colorIncidencia();;
                                    }
                                    else
                                    {

                                        obtieneFoco();
                                        setEstado(pIDSituDe.getSalidaClase());
                                        limpiarIdentificadores();
                                        // The same CROEX rule as in setIdElectronico: with CROEX
                                        // data present, a saved animal that was not found there
                                        // gets the warning instead of the success color.
                                        if (tieneFICCROEX && bAnimCroex == false)
                                        {
                                            setEstado("ANIMAL GRABADO NO EXISTE EN CROEX");
                                            colorIncidencia();
                                        }
                                        else colorGrabacionOK();
                                    }
                                }
                                else
                                {
                                    setEstado("ERROR. NO ES POSIBLE GRABAR: " + pIDSituDe.getSalidaClase());
                                    colorIncidencia();
                                }
                            }
                            catch (Exception ex)
                            {
                                colorIncidencia();
                                setEstado("ERROR. NO ES POSIBLE GRABAR");
                            }
                            // The demon is woken after the save attempt whether it succeeded,
                            // failed or threw.
                            despertarDemonio();
                        }
                    }
                    catch (Exception ex)
                    {
                        setEstado("ERROR. NO ES POSIBLE GRABAR");
                    }
                    
                    if (grabadoCorrectamente)
                    {
                        ponerFocoEnCrotal();
                        obtieneFoco();
                        
                        despertarDemonio();
                    }
                }
                else
                {
                   
                    // Validation failure keeps the fields for correction and shows the message
                    // left in sError.
                    colorIncidencia();
                    setEstado(getError());
                   
                    despertarDemonio();
                }
            }
        }
        catch (SicaBDException ex)
        {
           
            colorIncidencia();
            // If the crotal text fails Formato.crotal, Formato's own message is shown instead of
            // the database error.
            if (Formato.crotal(cCrotal.getText()))setEstado(ex.getError());
            else setEstado(Formato.getSalidaClase());
            despertarDemonio();
          
        }
        catch (Exception ex2)
        {
          
            colorIncidencia();
            setEstado(ex2.getMessage());
            despertarDemonio();
       
        }
    }




    /**
     * Returns true only when the identifiers are well formed, at most one counted identifier
     * (crotal or secuencial) is given, and neither the animal nor the reidentification code is
     * already taken in this actuación. Each failure writes sError, and a later failing check
     * overwrites the message of an earlier one.
     */
    public boolean validaDatos()
    {
        boolean bCorrecto=true;
        int valores = 0;
        IdSitDetUK1BD cukReid = null;
        String crotalTratado="";

        // The electronic code is validated and then converted into the crotal used for the
        // database checks; the conversion runs even after a failed format check, so a code shorter
        // than 12 characters throws out of this method to its caller.
        if (!getElectronica().equals("") && getElectronica()!=null)
        {
            if (!Formato.electronica(getElectronica()))
            {
                sError=Formato.getSalidaClase();
                bCorrecto=false;
            }
            // se emplea el crotal convertido desde el electronico para las comprobaciones.
            int iPeso = cElectronica.getText().length();
            crotalTratado = UtilEspada.iso3166(cElectronica.getText().substring(8,11)) +
                           cElectronica.getText().substring((iPeso)-12,iPeso);

             
        }
        // A crotal of exactly four characters is skipped: it is neither counted nor validated, and
        // crotalTratado keeps the value from the electronic code. Any other non-empty crotal
        // replaces it. Example: "ABCD" is ignored, while "ABCDE" is validated and used for the
        // lookups.
        if (!getCrotal().equals("") && getCrotal()!=null  && getCrotal().length()!=4 )
        {
            valores ++;
            crotalTratado = getCrotal();
            // Headers with special identification skip the format check for crotals not starting
            // with "ES" and at least four characters long, which, given the length-four exclusion
            // above, means five or more; crotals starting with "ES" are still checked.
            if (getCabeceraIDSitu().getIDENTIESPECIAL().equals("S") &&
                !getCrotal().startsWith("ES") &&
                 getCrotal().length()>=4)
            {}
            else if (!Formato.crotal(getCrotal()))
            {
                sError=Formato.getSalidaClase();
                bCorrecto=false;
            }
        }
        // The reidentification crotal, filled from a reader code, must also pass the crotal
        // format, and its message is prefixed to name that field.
        if (!crotalReidentificacion().equals("") && crotalReidentificacion()!=null)
        {
            if (!Formato.crotal(crotalReidentificacion()))
            {
                sError="Problema con Crotal de reidentificación: " + Formato.getSalidaClase();
                bCorrecto=false;
            }
        }
        if (!getSecuencial().equals("") && getSecuencial()!=null)
        {
            System.out.println("Secuencial obtenido");
            valores++;
            if (!Formato.secuencial(getSecuencial()))
            {
               sError=Formato.getSalidaClase();
               bCorrecto=false;
            }
        }
        // Only crotal and secuencial are counted, so an electronic code together with a typed
        // crotal does not trigger this rule.
        if (valores>1 && bCorrecto==true )
        {
                bCorrecto=false;
                sError = "SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
        }
        // Database checks run only after the format checks passed and some crotal was derived;
        // with nothing to look up, the format result is returned as is, for example true when only
        // a four-character crotal was typed.
        if (bCorrecto==true && crotalTratado.length()>0 )
        {
            bCorrecto=false; // el valor por defecto es false, por si las moscas
            try
            {
                setEstado("Buscando animal actuacion ....");
                // Every lookup is built before any is tested: the identifier in this actuación,
                // the identifier as another animal's reidentification, and, when a
                // reidentification is present, the same two checks for it.
                IdSitDetUK1BD cuk = new IdSitDetUK1BD(getCabeceraIDSitu().getREGA(),
                                                      getCabeceraIDSitu().getACTUACION(), crotalTratado);
               // comprobación de que el numero no esté como reidentificador
               IdSitDetReidentReader read =
                       new IdSitDetReidentReader(getCabeceraIDSitu(),
                                                 crotalTratado);
               IdSitDetReidentReader read2=null;

               // comprobar que el crotal de reidentificación está libre

               if (cReidentificacion.getText().length()>0) 
               {
                   read2 =
                    new IdSitDetReidentReader(getCabeceraIDSitu(),
                                              cReidentificacion.getText());

                   cukReid = new IdSitDetUK1BD(getCabeceraIDSitu().getREGA(),
                                                   getCabeceraIDSitu().getACTUACION(), cReidentificacion.getText());
               }

               // The first check that hits decides the message. Only the two reidentification
               // cases clear the reidentification and electronic fields, so a new reader code is
               // needed before trying again.
               if (cuk.getOrigen()==2)
               {
                  colorIncidencia();
                  sError = "El animal ya existe en la actuacion";
               }
               else if (read.getCampoIDENTI()!="")
               {
                   colorIncidencia();
                   sError = "La identificación " + read.getCampoREIDENTIFICACION() +
                            " ya ha sido asignada como reidentificación del animal " + read.getCampoIDENTI();
               }
               else if (read2!=null && read2.getCampoIDENTI()!="")
               {
                   colorIncidencia();
                   sError = "La identificación " + read2.getCampoREIDENTIFICACION() +
                            " ya ha sido asignada como reidentificación del animal " + read2.getCampoIDENTI();
                   cReidentificacion.setText("");
                   cElectronica.setText("");
               }
               else if (cukReid!=null && cukReid.getOrigen()==2)
               {
                   colorIncidencia();
                   sError = "La identificación " + cReidentificacion.getText() +
                            " ya existe en la actuación.";
                   cReidentificacion.setText("");
                   cElectronica.setText("");
               }
               else
               {
                  bCorrecto=true;

               }
            }
            catch (SicaBDException ex)
            {
                // A database failure keeps bCorrecto false, with the error text in sError.
                sError = ex.getError();
            }
            catch (Exception ex)
            {
                sError = ex.toString();
            }
        }

        return bCorrecto;

    }


    /**
     * Shows the reader port state on the electronic field: the normal background when open, red
     * when closed.
     */
    public void setPuertoAbierto(boolean abierto)
    {
        if (abierto)
            cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        else
            cElectronica.setBackground(Color.RED);
    }
    /**
     * Reconciles the proposed detail number with the header maximum. Example: NUMDETMAX "41" gives
     * 42. If cNumDetalle holds "50", the header max becomes "49" so that 50 is next and the field
     * keeps it. If it holds "40" or non-numeric text, the field becomes "42". If NUMDETMAX itself
     * is not a number, the field becomes "1".
     */
    public void alteraNumMaxDetalle()
    {
        int siguienteDetalle=1;
        int siguienteDetallePropuesto=1;
        try
        {
            siguienteDetalle=Integer.parseInt(cabeceraIDSitu.getNUMDETMAX())+1;
            try
            {
                siguienteDetallePropuesto = Integer.parseInt(cNumDetalle.getText());
                if (siguienteDetallePropuesto > siguienteDetalle)
                    cabeceraIDSitu.setNUMDETMAX(siguienteDetallePropuesto -1 + "");
                else
                    cNumDetalle.setText(siguienteDetalle + "");
            }
            catch (Exception ex)
            {
                cNumDetalle.setText(siguienteDetalle + "");
            }
        }
        catch(Exception ex)
        {
            cNumDetalle.setText("1");
        }
    }

    /**
     * Does nothing in this panel.
     */
    public void recargaDatosDetalle()
    {
    }
    /**
     * Devuelve el campo de la reidentificación
     * @return String
     */
    public String crotalReidentificacion()
    {
        return cReidentificacion.getText();
    }
    /**
     * Refreshes the detail number and the last-detail labels from Contexto.ultimoDetalleSitu,
     * asking the parent panel to load it first when it is null; comentarios is appended to the
     * label.
     */
    public void recargaDatosUltimoDetalle(String comentarios)
    {
        alteraNumMaxDetalle();
        if (Contexto.ultimoDetalleSitu==null) panelAnterior.obtenerUltimoDetalle();
        if (Contexto.ultimoDetalleSitu != null)
        {

             
            // Example: detail 42 with identifier X and comentarios "." shows "Det. 42: X.".
            eUltimoDetalle.setText("Det. "+ Contexto.ultimoDetalleSitu.getNUM()+
                                   ": " + Contexto.ultimoDetalleSitu.getIDENTI() +  comentarios);
            // Species and sex descriptions come from the validators, and the birth date text loses
            // its first three characters.
            eInfoUsuario.setText(valiBD.getRegaEspecie().getDescripcion(Contexto.ultimoDetalleSitu.getESPECIE())+
                                 " " + valiBD.getSexo().getDescripcion(Contexto.ultimoDetalleSitu.getESPECIE(),
                                 Contexto.ultimoDetalleSitu.getSEXO())+
                                 " " + Contexto.ultimoDetalleSitu.getNACI().substring(3));
            // The first two characters of the last identifier are put in the crotal field, but
            // only while that field has focus; setIdElectronico's two-character test and
            // cCrotalCaretUpdate both allow for this prefix.
            if (Contexto.ultimoDetalleSitu.getIDENTI().length()>= 2 && cCrotal.hasFocus())
                cCrotal.setText(Contexto.ultimoDetalleSitu.getIDENTI().substring(0, 2));
        }
        else
        {
         
            // Without a last detail, the info line is emptied as well.
            eUltimoDetalle.setText("No se encuentra el último animal insertado");
            eInfoUsuario.setText("");
        }
    }
    /**
     * "S" when the box is checked, otherwise "N"; the three duplicate flags below follow the same
     * pattern, and both clearing methods reset all four to "N".
     */
    public String marcaSINBOLO()
    {
        if (cSinBolo.isSelected())
        {
            return "S";
        }
        else
        {
            return "N";
        }
    }
    /**
     * Flag of the DUPLICADO BOLO box, which marcarDupB can also check.
     */
    public String marcaDUPBOLO()
    {
        if (cDupBolo.isSelected())
        {
            return "S";
        }
        else
        {
            return "N";
        }
    }
    /**
     * Flag of the DUPLIC. CROTAL ELEC box, which marcarDupCE can also check.
     */
    public String marcaDUPCROTALELEC()
    {
        if (cDupCrotalElec.isSelected())
        {
            return "S";
        }
        else
        {
            return "N";
        }
    }
    /**
     * Flag of the DUPLIC. CROTAL box, which marcarDupC can also check.
     */
    public String marcaDUPCROTAL()
    {
        if (cDupCrotal.isSelected())
        {
            return "S";
        }
        else
        {
            return "N";
        }
    }
    /**
     * Resets the color, keeps the crotal text in sCrotalAntesLimpiar, clears every identifier
     * field and wakes the demon, leaving the form ready for the next animal after a save.
     */
    public void obtieneFoco()
    {
        colorNormal();
        sCrotalAntesLimpiar = cCrotal.getText();
        limpiarIdentificadores();
        despertarDemonio();

    }

    /**
     * Clears the four text fields, the four checkboxes and the result list, then requests focus on
     * the crotal field; the detail number, status line and last-detail labels are left untouched.
     */
    public void limpiarIdentificadores()
    {
        cCrotal.setText("");
        cNumBus.setText("");
        cElectronica.setText("");
        cReidentificacion.setText("");
        cSinBolo.setSelected(false);
        cDupBolo.setSelected(false);
        cDupCrotalElec.setSelected(false);
        cDupCrotal.setSelected(false);
        lVariosCrotales.inicializar();
        cCrotal.requestFocusInWindow();
       
    }
    /**
     * Same clearing as limpiarIdentificadores, but focus stays where it is.
     */
    public void limpiarIdentificadores2()
    {
        cCrotal.setText("");
        cNumBus.setText("");
        cElectronica.setText("");
        cReidentificacion.setText("");
        cSinBolo.setSelected(false);
        cDupBolo.setSelected(false);
        cDupCrotalElec.setSelected(false);
        cDupCrotal.setSelected(false);
        lVariosCrotales.inicializar();
        
    }
    /**
     * Example: after colorInfo, the first colorNormal call keeps the info background and only
     * clears avisoUsuario; the second restores the standard background.
     */
    private void colorNormal()
    {
        if (!avisoUsuario)setBackground(Util.tipoIDSITU());
        avisoUsuario = false;
    }
    /**
     * Beeps, writes a note in the info label and switches to the info color; through avisoUsuario
     * the color survives one colorNormal call.
     */
    public void colorInfo()
    {
        avisoUsuario = true;
        super.getToolkit().beep();
        eInfoUsuario.setText("NO EXISTÍA ANTES.");
        setBackground(Util.COLOR_INFO);
    }
    
    /**
     * Reached from the Buscar button; buscar replaces this status as soon as its lookup starts or
     * validation fails.
     */
    public void busqueda()
    {
        setEstado("Buscando animales coincidentes en CROEX...");
        buscar();
    }
    /**
     * Reached from the detail-number button; buscarNum replaces this status with its own messages.
     */
    public void busquedaNum()
    {
        setEstado("Buscando animal ...");
        buscarNum();
    }
    /**
     * Checking a box that was unchecked fires its item listener, which returns focus to the crotal
     * field; the other two setters behave the same way.
     */
    public void marcarDupB()
    {
        cDupBolo.setSelected(true);
    }
    public void marcarDupCE()
    {
        cDupCrotalElec.setSelected(true);
    }
    public void marcarDupC()
    {
        cDupCrotal.setSelected(true);
    }
    /**
     * Example: cNumBus "15" with an empty crotal runs buscarNum2, while any typed crotal runs
     * grabarDatos whatever cNumBus holds.
     */
    public void grabacion()
    {
        // sin numero de detalle, o con crotal, se graba; si no, se busca por numero de detalle
        if ((cNumBus.getText().equals("") || cNumBus.getText()==null) || 
            (!cCrotal.getText().equals("") && cCrotal.getText()!=null))
                    grabarDatos();
        else    
                    buscarNum2();
    }
    /*
     Método  que implementa la interfáz para la doble pulsación que se hace en la lista
     */
    public void dobleClick(Component co)
    {
        // List entries are split on "-" and only the first part is kept. Example: "A-B" puts "A"
        // in the crotal field, and grabarDatos then saves it; the placeholder entry is ignored.
        if (!((String)lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE))
        {
            String[] texto = ((String)lVariosCrotales.getSelectedValue()).split("-");
            cCrotal.setText(texto[0]);
            grabarDatos();
        }
    }
    /*
     Descarta el código si ya existe en la actuación
     */
    public boolean descartarCodigo(String codigo)
    {
        // A lookup error returns false, so the code is kept in the list rather than dropped.
        try
        {
            IdSitDetUK1BD uk = new IdSitDetUK1BD(cabeceraIDSitu.getREGA(),
                                                 cabeceraIDSitu.getACTUACION(),
                                                 codigo);
            return uk.getOrigen() == 2;
        }
        catch (SicaBDException sex)
        {
            System.out.println(sex.getError());
        }
        catch (Exception ex)
        {
        }
        return false;
    }
    /**
     Gestión de la actuación solicitada
     */
    public void respuestaDialogoMultiple(DialogoMultiple dsn, int boton)
    {
        // Only the save answer disposes the dialog here before grabarDatos runs; clear and correct
        // both return focus to the crotal field, and correct leaves the typed text as it is.
        if (boton == 1)//INTRODUCIR ANIMAL
        {
           diaMul.dispose();
           grabarDatos();

        }
        else if (boton == 2) //limpiar
        {
           limpiarIdentificadores();
           cCrotal.requestFocus();
        }
        else if (boton == 3)//corregir el Identificador
        {

           cCrotal.requestFocus();
        }
        
        
    }
    /**
     * Builds the widgets and lays them out on a GridBagLayout: the last-detail label at the top,
     * the info label in row 1, the electronic field in row 2, the automatic and no-electronic
     * boxes in row 3, the crotal in row 5, the duplicate boxes in row 6, the result list in row 7,
     * the buttons in row 8, the detail-number search in row 9, and the detail number,
     * reidentification field and LEER box in row 10.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        eUltimoDetalle = new sica.gui.JEtiqueta();
        eInfoUsuario = new sica.gui.JEtiqueta();
        cElectronica = new sica.gui.JCampoTexto();
        cReident = new sica.gui.JCheck();
        cAutomatica = new sica.gui.JCheck();
        cSinBolo = new sica.gui.JCheck();
        eCrotal = new sica.gui.JEtiqueta();
        cCrotal = new sica.gui.JCampoTexto();
        cDupBolo = new sica.gui.JCheck();
        cDupCrotalElec = new sica.gui.JCheck();
        cDupCrotal = new sica.gui.JCheck();
        cReidentificacion = new sica.gui.JCampoTexto();
        jScrollPane1 = new javax.swing.JScrollPane();
        lVariosCrotales = new sica.gui.JCuadrolista();
        cNumDetalle = new sica.gui.JCampoTexto();
        pBotonera = new javax.swing.JPanel();
        bBuscar = new javax.swing.JButton();
        bGrabar = new javax.swing.JButton();
        bCancelar = new javax.swing.JButton();
        cNumBus = new sica.gui.JCampoTexto();
        bBusNum = new javax.swing.JButton();
        eCrotal1 = new sica.gui.JEtiqueta();
        setLayout(new java.awt.GridBagLayout());

        
        eUltimoDetalle.setHorizontalAlignment(11);
        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new java.awt.Font("Tahoma", 1, 30));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        add(eUltimoDetalle, gridBagConstraints1);

        
        eInfoUsuario.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        add(eInfoUsuario, gridBagConstraints1);

        // Not editable by the user; the code gets here only through setIdElectronico, and the
        // clearing methods empty it.
        cElectronica.setEditable(false);
        cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        cElectronica.setColumns(20);
        cElectronica.setHorizontalAlignment(0);
        cElectronica.setToolTipText("Identificación electrónica");
        cElectronica.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 10, 2, 10);
        add(cElectronica, gridBagConstraints1);

        
        cReident.setText("LEER");
        cReident.setToolTipText("Marcar para que la identificación obtenida mediante el lector vaya al campo \"Nuevo Crotal\"");
        cReident.setAutoscrolls(true);
        cReident.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cReident, gridBagConstraints1);

        
        cAutomatica.setText("ALTA AUTOMATICA");
        cAutomatica.setToolTipText("Marcar para grabar automáticamente después de leer la identificacion");
        cAutomatica.setAutoscrolls(true);
        cAutomatica.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cAutomatica, gridBagConstraints1);

        
        cSinBolo.setText("SIN IDENTIF. ELECTRONICA");
        cSinBolo.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cSinBolo.setFont(new java.awt.Font("Tahoma", 1, 24));
        // Checking this box runs the permiteSINBOLO quota check in cSinBoloItemStateChanged.
        cSinBolo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSinBoloItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cSinBolo, gridBagConstraints1);

        
        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Identificación del animal");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);

        
        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Identificación del animal");
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 24));
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new java.awt.Dimension(417, 42));
        // Caret moves can check the no-electronic box automatically, and gaining focus can wake
        // the reader (see cCrotalFocusGained).
        cCrotal.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                cCrotalCaretUpdate(evt);
            }
        });
        cCrotal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                cCrotalFocusLost(evt);
            }
        });
        cCrotal.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
                cCrotalCaretPositionChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cCrotal, gridBagConstraints1);

        
        cDupBolo.setText("DUPLICADO BOLO");
        cDupBolo.setToolTipText("Marcar para solicitar automaticamente duplicado de bolo");
        cDupBolo.setFont(new java.awt.Font("Tahoma", 1, 24));
        cDupBolo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cDupBoloItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cDupBolo, gridBagConstraints1);

        
        cDupCrotalElec.setText("DUPLIC. CROTAL ELEC");
        cDupCrotalElec.setToolTipText("Marcar para solicitar automaticamente duplicado de crotal electronico");
        cDupCrotalElec.setFont(new java.awt.Font("Tahoma", 1, 24));
        cDupCrotalElec.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cDupCrotalElecItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cDupCrotalElec, gridBagConstraints1);

        
        cDupCrotal.setText("DUPLIC. CROTAL");
        cDupCrotal.setToolTipText("Marcar para solicitar automaticamente duplicado de crotal.");
        cDupCrotal.setFont(new java.awt.Font("Tahoma", 1, 24));
        cDupCrotal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cDupCrotalItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cDupCrotal, gridBagConstraints1);

        
        // Read-only; setIdElectronico fills it from a reader code, and validaDatos empties it when
        // that code is already taken.
        cReidentificacion.setEditable(false);
        cReidentificacion.setColumns(14);
        cReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        cReidentificacion.setFont(new java.awt.Font("Tahoma", 1, 24));
        cReidentificacion.setMaxChars(25);
        cReidentificacion.setMinimumSize(new java.awt.Dimension(417, 42));
        cReidentificacion.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cReidentificacionFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 0, 2);
        add(cReidentificacion, gridBagConstraints1);

        
        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Animales Ubicados", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(),Util.getColorEtiqueta()));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 150));
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 150));
        lVariosCrotales.setToolTipText("Resultado de la búsqueda de animales ubicados.Doble click para grabar");
        lVariosCrotales.setFont(new java.awt.Font("Tahoma", 1, 30));
        lVariosCrotales.setOpaque(false);
        // Registers the panel so that a double click on an entry reaches dobleClick.
        lVariosCrotales.addListener(this);
        // A selection only copies the entry into the crotal field; saving needs a double click or
        // the Grabar button.
        lVariosCrotales.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                lVariosCrotalesValueChanged(evt);
            }
        });
        lVariosCrotales.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                lVariosCrotalesFocusGained(evt);
            }
        });

        jScrollPane1.setViewportView(lVariosCrotales);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(3, 0, 3, 0);
        add(jScrollPane1, gridBagConstraints1);

        
        // Hidden and disabled, yet its text is the proposed detail number that alteraNumMaxDetalle
        // reads and writes.
        cNumDetalle.setEditable(false);
        cNumDetalle.setColumns(4);
        cNumDetalle.setHorizontalAlignment(4);
        cNumDetalle.setEnabled(false);
        cNumDetalle.setFont(new java.awt.Font("Tahoma", 1, 24));
        cNumDetalle.setMaxChars(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        add(cNumDetalle, gridBagConstraints1);

        
        pBotonera.setOpaque(false);
        bBuscar.setBackground(new java.awt.Color(255, 204, 51));
        bBuscar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bBuscar.setToolTipText("Buscar animal en el fichero de animales ubicados");
        bBuscar.setLabel("Buscar/Ver Datos (ENTER)");
        bBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBuscarActionPerformed(evt);
            }
        });

        pBotonera.add(bBuscar);

        bGrabar.setBackground(new java.awt.Color(255, 204, 51));
        bGrabar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bGrabar.setText("Grabar (F12)");
        bGrabar.setToolTipText("Grabar los datos del animal");
        bGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });

        pBotonera.add(bGrabar);

        bCancelar.setBackground(new java.awt.Color(255, 204, 51));
        bCancelar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bCancelar.setText("Limpiar (F2)");
        bCancelar.setToolTipText("Limpiar todos los campos");
        bCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bCancelarActionPerformed(evt);
            }
        });

        pBotonera.add(bCancelar);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 2);
        add(pBotonera, gridBagConstraints1);

        
        // Detail number to search or save by, limited to four characters.
        cNumBus.setColumns(4);
        cNumBus.setHorizontalAlignment(4);
        cNumBus.setFont(new java.awt.Font("Tahoma", 1, 24));
        cNumBus.setMaxChars(4);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        add(cNumBus, gridBagConstraints1);

        
        bBusNum.setBackground(new java.awt.Color(255, 204, 51));
        bBusNum.setFont(new java.awt.Font("Tahoma", 0, 18));
        bBusNum.setText("Buscar por Num.  detalle");
        bBusNum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBusNumActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(bBusNum, gridBagConstraints1);

        
        eCrotal1.setText("Num.Detalle");
        eCrotal1.setToolTipText("Identificación del animal");
        eCrotal1.setFont(new java.awt.Font("Tahoma", 1, 18));
        // eCrotal1 shares grid cell (0,9) with cNumBus, anchored west while the field is anchored
        // east.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal1, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Selecting the first entry, when that changes the selection, also fires the selection
     * listener, which copies the entry into the crotal field.
     */
    private void lVariosCrotalesFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_lVariosCrotalesFocusGained
         if (lVariosCrotales.getModel().getSize() > 0)lVariosCrotales.setSelectedIndex(0);

    }//GEN-LAST:event_lVariosCrotalesFocusGained

    /**
     * The placeholder and an empty selection are skipped, so only real candidates reach the crotal
     * field.
     */
    private void lVariosCrotalesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_lVariosCrotalesValueChanged
        if (lVariosCrotales.getSelectedValue()!=null && !((String)lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE))
        {
            String[] texto = ((String)lVariosCrotales.getSelectedValue()).split("-");
            cCrotal.setText(texto[0]);
        }
    }//GEN-LAST:event_lVariosCrotalesValueChanged

    /**
     * Only checking the box is validated. If permiteSINBOLO refuses, an alert is shown and the box
     * is unchecked again, which fires this handler once more with nothing to do.
     */
    private void cSinBoloItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cSinBoloItemStateChanged
        if (cSinBolo.isSelected())
        {
            if (getCabeceraIDSitu().permiteSINBOLO())
            {
                cCrotal.requestFocus();
            }
            else
            {
                Alerta ale = new Alerta(getVentana(),
                    "Información a usuario",
                    "SE HA SUPERADO EL % DE ANIMALES SIN BOLO");
                ale.setVisible(true);
                cSinBolo.setSelected(false);
                cCrotal.requestFocus();

            }
        }

    }//GEN-LAST:event_cSinBoloItemStateChanged

    private void bBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bBuscarActionPerformed
        busqueda();
    }//GEN-LAST:event_bBuscarActionPerformed

    private void cReidentificacionFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cReidentificacionFocusGained
    }//GEN-LAST:event_cReidentificacionFocusGained

    /**
     * Both the typed-crotal save and the save by detail number go through grabacion.
     */
    private void bGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bGrabarActionPerformed
        grabacion();
    }//GEN-LAST:event_bGrabarActionPerformed

    private void bCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCancelarActionPerformed
        //Limpia los datos del formulario sin recargar el último.
        limpiarIdentificadores();
    }//GEN-LAST:event_bCancelarActionPerformed

    /**
     * With text already present, the caret moves to its end. With an empty field and LEER
     * unchecked, the reader is woken as well. With LEER checked and an empty field, nothing
     * happens.
     */
    private void cCrotalFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cCrotalFocusGained
        if (cCrotal.getText().length()>0)
        {
            cCrotal.setCaretPosition(cCrotal.getText().length());
            colorNormal();
        } else if (!cReident.isSelected())
        {
            colorNormal();
            sCrotalAntesLimpiar = cCrotal.getText();
            despertarDemonio();
            if (cCrotal.getText()!=null)cCrotal.setCaretPosition(cCrotal.getText().length());
        }

    }//GEN-LAST:event_cCrotalFocusGained

    private void cCrotalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cCrotalFocusLost
    }//GEN-LAST:event_cCrotalFocusLost

    /**
     * Each of the three duplicate boxes returns focus to the crotal field whenever it is toggled.
     */
    private void cDupBoloItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cDupBoloItemStateChanged
        cCrotal.requestFocus();
    }//GEN-LAST:event_cDupBoloItemStateChanged

    private void cDupCrotalItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cDupCrotalItemStateChanged
        cCrotal.requestFocus();
    }//GEN-LAST:event_cDupCrotalItemStateChanged

    private void cDupCrotalElecItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cDupCrotalElecItemStateChanged
        cCrotal.requestFocus();
    }//GEN-LAST:event_cDupCrotalElecItemStateChanged

    /**
     * The detail-number search runs through busquedaNum, which sets a status before calling
     * buscarNum.
     */
    private void bBusNumActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bBusNumActionPerformed
        busquedaNum();
    }//GEN-LAST:event_bBusNumActionPerformed

    private void cCrotalCaretPositionChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_cCrotalCaretPositionChanged
    }//GEN-LAST:event_cCrotalCaretPositionChanged

    /**
     * Checking the box here fires cSinBoloItemStateChanged, which tests permiteSINBOLO again and
     * requests focus on this same field.
     */
    private void cCrotalCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_cCrotalCaretUpdate
        // Any crotal longer than 2 chars, for example after typing past the prefilled prefix,
        // marks the animal as having no electronic identification, when the header still allows it.
        if (cCrotal.getText()!=null && cCrotal.getText().length()>2 && getCabeceraIDSitu().permiteSINBOLO())cSinBolo.setSelected(true);
    }//GEN-LAST:event_cCrotalCaretUpdate

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bBusNum;
    private javax.swing.JButton bBuscar;
    private javax.swing.JButton bCancelar;
    private javax.swing.JButton bGrabar;
    private sica.gui.JCheck cAutomatica;
    /**
     * Main identifier field, limited to 14 characters; its first two characters may be prefilled
     * from the last saved detail.
     */
    private sica.gui.JCampoTexto cCrotal;
    private sica.gui.JCheck cDupBolo;
    private sica.gui.JCheck cDupCrotal;
    private sica.gui.JCheck cDupCrotalElec;
    private sica.gui.JCampoTexto cElectronica;
    private sica.gui.JCampoTexto cNumBus;
    private sica.gui.JCampoTexto cNumDetalle;
    private sica.gui.JCheck cReident;
    private sica.gui.JCampoTexto cReidentificacion;
    private sica.gui.JCheck cSinBolo;
    private sica.gui.JEtiqueta eCrotal;
    private sica.gui.JEtiqueta eCrotal1;
    private sica.gui.JEtiqueta eInfoUsuario;
    private sica.gui.JEtiqueta eUltimoDetalle;
    private javax.swing.JScrollPane jScrollPane1;
    private sica.gui.JCuadrolista lVariosCrotales;
    private javax.swing.JPanel pBotonera;
    // End of variables declaration//GEN-END:variables

}
