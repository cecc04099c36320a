/*
 * Swing panel for recording first and second vaccine doses, reidentifications and deletions of
 * animals that belong to the RUMI header taken from the previous panel. A crotal reaches the panel
 * either typed into cCrotal or through setIdElectronico, which the electronic reader daemon calls
 * with each reading. buscar looks the value up as a suffix with RumiDetUK2BDReader and fills
 * lVariosCrotales, and picking a row loads the chosen record into detalleRumi. The vaccinate,
 * unvaccinate and delete actions then change that record and write it with grabarBD. The methods
 * share detalleRumi, listaCrotales, ultimaBusqueda and the static Contexto.ultimoDetalleRumi, and
 * they put the daemon to sleep or wake it around searches and editor windows so that readings do
 * not arrive while another step is running.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.CounterBD;
import sica.bd.DescartadorCodigos;
import sica.bd.Formato;
import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.bd.RumiDetReidentReader;
import sica.bd.RumiDetUK1BD;
import sica.bd.RumiDetUK2BDReader;
import sica.bd.SicaBDException;
import sica.bd.dic.RumiDet;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.Alerta;
import sica.gui.DialogoMultiple;
import sica.gui.DialogoMultipleListener;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreRUMIDET;
import sica.gui.Util;
import sica.ventana.JVRumiDePQ2;

/**
 * Five callback interfaces are implemented so that the reader daemon, the list's double click,
 * code filtering, the three-button dialog and the PPadreRUMIDET contract can all call into this
 * one object. Every one of these callbacks reads and writes the same fields declared below.
 */
public class JPRumiDePQ extends JPanelSICA
        implements IdElectronico, PPadreRUMIDET, ListenerDobleClick, 
                    DescartadorCodigos, DialogoMultipleListener {
    
    /**
     * Label of the first button of the dialog shown when a crotal is not found;
     * respuestaDialogoMultiple treats button 1 as a request to run grabar.
     */
    private static final String GRABAR = "Grabar";
    /**
     * Used twice: as the description of the single list row added when a search finds nothing, and
     * in lVariosCrotalesValueChanged, where selecting a row with exactly this text clears
     * detalleRumi instead of loading a record.
     */
    private static final String ANIMALINEXISTENTE = "Animal inexistente";
    private static final String BUSCARENDESTINO="Busca destino";
    private static final String BUSCARENORIGEN="Busca Origen";
    /**
     * Code paired with ANIMALINEXISTENTE in that one-row list, so listaCrotales.getCodigo on that
     * row returns this value rather than a real crotal.
     */
    private static final String NOENCONTRADO = "-1";
    /**
     * Set by colorInfo and read by colorNormal. After colorInfo sets it to true, the next
     * colorNormal skips restoring the background and resets it to false, so the info colour
     * survives exactly one colorNormal call; the call after that restores the normal colour.
     */
    boolean avisoUsuario = false;
    private String sRega;
    private Validadores valiBD;
    /**
     * Header for every lookup and save in this panel: it supplies REGA and ACTUACION to the
     * counters and to descartarCodigo, IDENTIESPECIAL to the format and length rules, and
     * FECHA1/FECHA2 to the constructor's choice of dose checkbox.
     */
    RumiCabBD cabeceraRumi;
    /**
     * May be null. In that case the electronic field and SIN BOLO are hidden, and dormirDemonio
     * and despertarDemonio do nothing.
     */
    private DemonioEspada demonio;
    private String sError;
    private JPRumi panelAnterior;
    /**
     * Every method that changes a record (vacunar1, desvacunar1, vacunar2, desvacunar2, borrarAni)
     * and dobleClick does nothing while this is null. buscar, grabar, list selection, list focus,
     * reidentificar and bLimpiar all reassign it.
     */
    private RumiDetBD detalleRumi;      // detalle seleccionado actualmente
    private RumiDetUK2BDReader detalleIDRumi4;    // listado de posibles crotales en función de selección
    /**
     * Row i of lVariosCrotales corresponds to entry i here, so getCodigo(getSelectedIndex()) turns
     * the visible selection back into the crotal code that is used for lookups.
     */
    private ContenidoLIST listaCrotales;  // listado de posibles crotales en función de selección
    /**
     * buscar compares the current cCrotal text with this value. When they differ, detalleRumi is
     * dropped, so an action never works on an animal chosen for an earlier, different search.
     */
    private String ultimaBusqueda = ""; // útimo crotal

    /**
     * Kept as a field because respuestaDialogoMultiple must dispose this same dialog before
     * calling grabar.
     */
    DialogoMultiple diaMul;   
    private JButton bBorrar;
    private JButton bBuscar;
    private JButton bDesVacunar;
    private JButton bDesVacunar2;
    private JButton bGrabar;
    private JButton bLimpiar;
    private JButton bVacunar;
    private JButton bVacunar2;
    private JCampoTexto cCrotal;
    private JCampoTexto cElectronica;
    private JCheck cMarcarV1;
    private JCheck cMarcarV2;
    private JCheck cReidenti;
    private JCampoTexto cReidentificacion;
    private JCheck cSinBolo;
    private JEtiqueta eCrotal;
    private JEtiqueta eReidentificacion;
    private JEtiqueta eReidentificados;
    private JEtiqueta eUltimoDetalle;
    private JEtiqueta eVacunados;
    private JEtiqueta eVacunados2;
    private JScrollPane jScrollPane1;
    private JCuadrolista lVariosCrotales;
    private JPanel pBotones;
    private JPanel pBotonesGestion;
        
    /**
     * The order of steps matters: fields are copied from panelAnterior first, then the widgets are
     * built, and only then is the panel registered with the daemon. setIdElectronico writes to
     * cElectronica, so a reading that arrived before initComponents would have no field to write
     * into.
     */
    public JPRumiDePQ(JPRumi panelAnterior,DemonioEspada demonio) {
        this.sRega = panelAnterior.getREGA();
        this.valiBD = panelAnterior.getValiBD();
        this.cabeceraRumi = panelAnterior.getCabeceraRumi(); 
        this.demonio = demonio;
        this.panelAnterior = panelAnterior;
        // Formulario 
        initComponents();        
        // With no daemon, hiding cElectronica also turns setIdElectronico into a no-op, because
        // that method checks cElectronica.isVisible before doing anything.
        if (demonio!=null) {
            this.demonio.setIDElectronico(this);        
        } else {
            cElectronica.setVisible(false);
            cSinBolo.setVisible(false);
        }
        // Pintamos último detalle
        recargaDatosUltimoDetalle(".");
        this.setBackground(Util.tipoRUMI());    
        // Si están marcadas 
        if (cabeceraRumi.getFECHA2().length() > 0) {
            cMarcarV2.doClick();
        } else if (cabeceraRumi.getFECHA1().length() > 0) {
            cMarcarV1.doClick();
        }
    }

    @Override
    public  void recargaDatosUltimoDetalle(String comentarios) {
        if (Contexto.ultimoDetalleRumi != null) {            
            String vacuna = "";            
            if (Contexto.ultimoDetalleRumi.getVACUNADO().equals("S")) {
                vacuna += "-V1";
            }
            if (Contexto.ultimoDetalleRumi.getVACUNADO2().equals("S")) {
                vacuna += "-V2";
            }
            // Format: "Det. " + IDENTI + ": " + species description + ";" + NACI + ";" + sex
            // description + ";REIDEN->" + REIDENTI + dose suffix + comentarios. The species and
            // sex codes are turned into text by the validators from valiBD.
            eUltimoDetalle.setText("Det. "+Contexto.ultimoDetalleRumi.getIDENTI()+": "+ 
               valiBD.getRegaEspecie().getDescripcion(Contexto.ultimoDetalleRumi.getESPECIE())+ ";" +
               Contexto.ultimoDetalleRumi.getNACI()+";" + 
               valiBD.getSexo().getDescripcion(Contexto.ultimoDetalleRumi.getESPECIE(),Contexto.ultimoDetalleRumi.getSEXO())+
               ";REIDEN->"+Contexto.ultimoDetalleRumi.getREIDENTI() + vacuna + comentarios);  
        } else {
            eUltimoDetalle.setText("");
        }
        // Each counter runs its own CounterBD query, so every reload costs three database round
        // trips: two dose counts and one reidentification count.
        eVacunados.setText("VACUNADOS (1ª Dosis): "+String.valueOf(getAnimalesVacunados(1)));
        eVacunados2.setText("VACUNADOS (2ª Dosis): "+String.valueOf(getAnimalesVacunados(2)));
        eReidentificados.setText("REIDENTIFICADOS : "+String.valueOf(getAnimalesReidentificados()));
    }

    
    /**
     * Obtenemos el foco del panel al seleccionar la pestaña de información
     */
    public void obtieneFoco() {
        // Only the input fields and the list are reset; cElectronica and detalleRumi keep their
        // values.
        limpiarIdentificadores();
    }
    
    /**
     * Clears the typed crotal, the reidentification and SIN BOLO, empties the list and returns
     * focus to cCrotal. It does not clear the electronic reading or detalleRumi;
     * recargaDatosDetalle and bLimpiar also clear cElectronica.
     */
    public void limpiarIdentificadores() {
        cCrotal.setText("");
        cReidentificacion.setText("");
        cSinBolo.setSelected(false);        
        lVariosCrotales.inicializar();
        cCrotal.requestFocusInWindow();
    }
    

    public void buscar() {
        // Search only: with completo false, a found animal is listed but never saved.
        buscar(false);
    }
    
    /**
     * completo false only searches and fills the list. completo true also saves the found animal
     * with the checked doses and any reidentification. The buttons are disabled during the work
     * and enabled again afterwards, even after an exception, because the catch does not rethrow it.
     */
    public void buscar(boolean completo) {
        // Passes through both branches without being read by this method.
        String[] vMensaje = {""};
        boolean bErrorReident = false;
        // Para no perder index 
        if (!ultimaBusqueda.equals(cCrotal.getText())) {
            detalleRumi = null;
        }  
        // An empty field does not overwrite ultimaBusqueda, so clearing the field and searching
        // again keeps the previous value for the comparison above.
        if (cCrotal.getText().length() > 0) {
            ultimaBusqueda = cCrotal.getText();
        }        
        setEstado("");
        try {
            // The buttons and the crotal field are disabled while the search and save run. The
            // re-enabling after the try block runs on every path, including the catch, because the
            // exception is not rethrown.
            bBuscar.setEnabled(false);
            bVacunar.setEnabled(false);
            bDesVacunar.setEnabled(false);
            bVacunar2.setEnabled(false);
            bDesVacunar2.setEnabled(false);
            bBorrar.setEnabled(false);
            cCrotal.setEnabled(false);
            // An empty crotal skips the whole search. In that case the daemon is not woken here
            // and only the buttons are re-enabled.
            if (!cCrotal.getText().equals("") && cCrotal.getText() != null) {
                    setEstado("Buscando animal .......");
                    String sCrotalBusqueda = cCrotal.getText();
                    // Suffix search first. If at least one record ends with the typed text, the
                    // list is filled and the code goes to the save branch; otherwise it tries to
                    // decide whether the text is a new crotal.
                    boolean bResultadoBusqueda = buscarDestinoPor4Ultimos(sCrotalBusqueda);
                    if (!bResultadoBusqueda) {
                        boolean formatoCrotal = true;
                        // The format check runs only when the text starts with "ES", when the
                        // header's IDENTIESPECIAL is "N", or when the text is shorter than 4
                        // characters. In every other case formatoCrotal stays true. For example,
                        // "12345" under IDENTIESPECIAL "S" skips the check and goes straight to
                        // the not-found dialog.
                        if (cCrotal.getText().startsWith("ES") ||
                            cabeceraRumi.getIDENTIESPECIAL().equals("N") || 
                            cCrotal.getText().length()<4) {
                            formatoCrotal = Formato.crotal(cCrotal.getText());
                        }
                        if (formatoCrotal) {                            
                            String[] codigo = {NOENCONTRADO};
                            String[] descripcion = {ANIMALINEXISTENTE};    
                            // A one-row list holding NOENCONTRADO/ANIMALINEXISTENTE, so selecting
                            // that row clears detalleRumi instead of looking up a record.
                            listaCrotales = new ContenidoLIST(codigo, descripcion);
                            setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                            listaCrotales.cargaLIST(lVariosCrotales);                                 
                            // mensaje informativo para insertar
                            diaMul = new DialogoMultiple(getVentana(),"Aviso usuario","El crotal indicado no está en CROEX \n ¿desea grabarlo?",
                                              GRABAR,"Limpiar","Corregir",this);
                            diaMul.setVisible(true);
                            // The list is emptied right after the dialog is shown, so the
                            // not-found row does not remain for later selections.
                            lVariosCrotales.inicializar();
                        // destino no valido
                        } else if (!completo){
                            colorIncidencia();                         
                            setEstado("NO SE HAN RECUPERADO DATOS");
                        } else {
                            colorIncidencia();
                            setEstado("EL CROTAL NO TIENE EL FORMATO ADECUADO");
                        }        
                    } else {
                        // Si viene de leer, grabamos directamente
                        if (completo) {
                            // Second format check for the save path. It has the same "ES" and
                            // IDENTIESPECIAL conditions as above, but no length-under-4 condition.
                            boolean formatoCrotal = true;
                            if (cCrotal.getText().startsWith("ES") ||
                                cabeceraRumi.getIDENTIESPECIAL().equals("N")) {
                                formatoCrotal = Formato.crotal(cCrotal.getText());
                            }
                            if (formatoCrotal) {                                
                                // The record is looked up again by the exact text. When the suffix
                                // search found exactly one match, cCrotal already holds that full
                                // code, so this lookup loads the matched animal. If
                                // localizaAnimalDestino returns null, nothing is saved and no
                                // further message is set.
                                detalleRumi = localizaAnimalDestino(cCrotal.getText());
                                if (detalleRumi != null) {
                                    // Ovino ES sin identificación electrónica ni marca SIN BOLO
                                    if (detalleRumi.getIDENTI().startsWith("ES") && detalleRumi.getESPECIE().equals("03") && 
                                        cElectronica.getText().length() == 0 && detalleRumi.getIDELECTRONICO().length() == 0 &&
                                        !cSinBolo.isSelected() && detalleRumi.getSINBOLO().equals("N")) {
                                        setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICO o marcar SIN BOLO");
                                        colorIncidencia();
                                    } else {
                                        // Primera dosis
                                        if (cMarcarV1.isSelected()) {
                                            detalleRumi.setVACUNADO("S");
                                        }
                                        // Segunda dosis
                                        if (cMarcarV2.isSelected()) {
                                            detalleRumi.setVACUNADO2("S");
                                        }
                                        if (cReidentificacion.getText().length() > 0) {
                                            // Reidentification is refused when both the current
                                            // and the new crotal start with "ES". For example,
                                            // cCrotal "ES…" with cReidentificacion "ES…" sets
                                            // bErrorReident, and nothing is saved.
                                            if (cReidentificacion.getText().startsWith("ES") && cCrotal.getText().startsWith("ES")) {
                                                bErrorReident = true;
                                            } else {
                                                // Accepting a reidentification also stores the
                                                // current reading as IDELECTRONICO. This replaces
                                                // any electronic ID the record already had, and an
                                                // empty reading stores an empty value.
                                                detalleRumi.setREIDENTI(cReidentificacion.getText());
                                                detalleRumi.setIDELECTRONICO(cElectronica.getText());
                                            }
                                        } 
                                        if (!bErrorReident) {
                                            // Outside reidentification, a reading only fills an
                                            // empty IDELECTRONICO; an ID already stored on the
                                            // record is never replaced here.
                                            if (detalleRumi.getIDELECTRONICO().length() == 0 && cElectronica.getText().length()>0) {
                                                detalleRumi.setIDELECTRONICO(cElectronica.getText()); 
                                            }
                                            if (cSinBolo.isSelected()) {
                                                detalleRumi.setSINBOLO("S");
                                            }
                                            setEstado("Se está grabando el animal ....");                            
                                            // If grabarBD throws, the catch below shows "ERROR: …"
                                            // and the fields keep their text, so the user can
                                            // retry with the same input.
                                            detalleRumi.grabarBD();
                                            setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                                            // Contexto.ultimoDetalleRumi must be updated before
                                            // the reload so that the top label shows the animal
                                            // that was just saved.
                                            Contexto.ultimoDetalleRumi = detalleRumi;
                                            recargaDatosUltimoDetalle("");
                                            lVariosCrotales.inicializar();
                                            // The crotal, the reading and the reidentification are
                                            // cleared for the next animal. SIN BOLO and the V1/V2
                                            // boxes stay as they are.
                                            cCrotal.setText("");
                                            cElectronica.setText("");
                                            cReidentificacion.setText("");
                                            colorGrabacionOK();
                                        } else {                                        
                                            setEstado("No se puede reidentificar crotal ESxxx");
                                            colorIncidencia();
                                        }
                                    }                                
                                }
                            } else {
                                setEstado("EL CROTAL NO TIENE EL FORMATO ADECUADO");
                                colorIncidencia();
                            }
                        }
                    }
                    // Reached after any non-empty search, whether or not something was found or
                    // saved, unless an exception was thrown earlier in the try block.
                    despertarDemonio();
                }
        } catch (Exception e2) {
            // The exception text goes to the status line and the colour changes to the incident
            // colour. The method then carries on to re-enable the controls.
            e2.printStackTrace();
            colorIncidencia();
            setEstado("ERROR: " + e2.toString());
        }
        // Habilitar los campos que han sido desactivados
        bBuscar.setEnabled(true);
        bVacunar.setEnabled(true);
        bDesVacunar.setEnabled(true);
        bVacunar2.setEnabled(true);
        bDesVacunar2.setEnabled(true);
        bBorrar.setEnabled(true);
        cCrotal.setEnabled(true);
        
        // Focus goes back to cCrotal so that the next typed crotal or reading starts there.
        cCrotal.requestFocusInWindow();
    }

    /**
     * Entry point for adding or editing through the second window. It clears detalleRumi, checks
     * the length and looks the crotal up exactly. Only a crotal that has no existing record
     * (origen other than 2) opens JVRumiDePQ2 and hides this window; an existing one is listed and
     * the daemon is woken.
     */
    public void grabar() {
        cCrotal.requestFocus();
        String[] vMensaje = {""};
        if (cCrotal.getText().length() > 0) {
            ultimaBusqueda = cCrotal.getText();
        }        
        // Clearing detalleRumi first means any selection made earlier cannot leak into this path;
        // buscarAnimalDestino sets it again.
        detalleRumi = null;
        try {
            bBuscar.setEnabled(false);
            bVacunar.setEnabled(false);
            bDesVacunar.setEnabled(false);
            bVacunar2.setEnabled(false);
            bDesVacunar2.setEnabled(false);
            bBorrar.setEnabled(false);
            cCrotal.setEnabled(false);
            if (!cCrotal.getText().equals("") && cCrotal.getText() != null) {
                // Crotals shorter than 6 characters are rejected unless the header's
                // IDENTIESPECIAL is "S". For example, "12345" under "N" gets the length message,
                // while under "S" it is searched.
                if (cCrotal.getText().length() < 6 && (!cabeceraRumi.getIDENTIESPECIAL().equals("S"))) {
                setEstado("La longitud del crotal no es suficiente");
                colorIncidencia();      
                } else {

                    setEstado("Buscando animal .......");
                    String sCrotalBusqueda = cCrotal.getText();
                    boolean bResultadoBusqueda = buscarAnimalDestino(sCrotalBusqueda);
                    if (!bResultadoBusqueda) {
                        // The editor panel receives this panel as its parent, the current
                        // electronic reading and the searched crotal.
                        JPRumiDePQ2 pSiguiente = new JPRumiDePQ2(this, cElectronica.getText(),sCrotalBusqueda, null,true);
                        JVRumiDePQ2 vSiguiente = new JVRumiDePQ2(pSiguiente,getVentana());
                        vSiguiente.setEncabezado("Alta / Modificación del ganado");
                        vSiguiente.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
                        setEstado("Encontrado animal ......");
                        vSiguiente.setDefaultSize();
                        vSiguiente.setVisible(true);
                        // This window is hidden after the editor window is made visible, so only
                        // the editor remains on screen.
                        getVentana().setVisible(false);
                        setEstado("");
                        
                    } else {
                        // The animal already exists: buscarAnimalDestino has put its one-row
                        // summary in the list, so the daemon is simply woken for the next reading.
                        despertarDemonio();
                    }                    
                    setEstado("");          
                }  
            }            
        } catch (Exception e2) {
            e2.printStackTrace();
            colorIncidencia();
            setEstado("ERROR: " + e2.toString());
        }
        // Habilitar los campos que han sido desactivados
        bBuscar.setEnabled(true);
        bVacunar.setEnabled(true);
        bDesVacunar.setEnabled(true);
        bVacunar2.setEnabled(true);
        bDesVacunar2.setEnabled(true);
        bBorrar.setEnabled(true);
        cCrotal.setEnabled(true);
    }
    
    
    
    /**
     * Busca el crotal introducido
     *  
     */
    public RumiDetBD  localizaAnimalDestino(String sCrotal) {
        RumiDetBD detalle = null;
        try {
            detalle = new RumiDetBD(cabeceraRumi,
                         null, "", sCrotal);
        } catch (SicaBDException e1) {
             System.out.println(e1.getError());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return detalle;
    }

    /**
     * Suffix lookup. It returns true only when the reader reports data; in that case the matches
     * are loaded into the list and the status asks the user to pick one. Any exception is printed,
     * the result is false, and the caller then goes on to the not-found handling.
     */
    public boolean buscarDestinoPor4Ultimos(String sCrotal) {
        boolean bResultado = false;
        try {
            detalleIDRumi4 = new RumiDetUK2BDReader(cabeceraRumi,  sCrotal);
            if (detalleIDRumi4 != null) {
                if ( detalleIDRumi4.tieneDatos() ) {                                          
                    bResultado = true;
                    listaCrotales = detalleIDRumi4.generaContenidoLIST();
                    listaCrotales.cargaLIST(this.lVariosCrotales); 
                    // With exactly one match, the row is selected and its code replaces the typed
                    // suffix. Selecting a row also triggers lVariosCrotalesValueChanged, so
                    // detalleRumi and ultimaBusqueda point at that animal before buscar's save
                    // branch runs.
                    if (listaCrotales.nCuantosElementos() == 1) {
                        this.lVariosCrotales.setSelectedIndex(0);
                        cCrotal.setText(listaCrotales.getCodigo(this.lVariosCrotales.getSelectedIndex()));
                    }
                    //Si existen indicamos que debe seleccionar el animal
                    setEstado("Existen animales, selecciona el identificador válido .......");        
                } else {
                    setEstado("NO SE HAN RECUPERADO DATOS");
                }                
            }   
        } catch (SicaBDException e1) {
             System.out.println(e1.getError());            
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bResultado; 
    }




    /**
     * Returns true only when the record exists with getOrigen() equal to 2, the case the status
     * text reports as an existing animal. In any other case detalleRumi may still be left set from
     * the lookup, but grabar ignores it and opens the editor.
     */
    public boolean buscarAnimalDestino(String sCrotal) {
        boolean bResultado = false;
        try {
            detalleRumi = localizaAnimalDestino(sCrotal);
            if ((detalleRumi != null) && (detalleRumi.getOrigen() == 2)) {
                bResultado = true;
                setEstado("El animal ya existe, recuperamos sus datos .......");
                String[] codigo = {sCrotal};
                // comprobación última fecha de vacuna
                String[] descripcion = {sCrotal+"-"+Utilidades.rellenaIzquierda(detalleRumi.getULTIMAVAVUNA(), 10, "_")+"-V1:"+
                                        detalleRumi.getVACUNADO()+"-V2:"+detalleRumi.getVACUNADO2()};                
                listaCrotales = new ContenidoLIST(codigo, descripcion);
                listaCrotales.cargaLIST(lVariosCrotales); 

                //activamos botones
                bBuscar.setEnabled(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bResultado; 
    }


    /**
     * Full reset: it clears the search memory, all three text fields, SIN BOLO, the list and
     * detalleRumi, restores the colour and status, and wakes the daemon so that the next reading
     * is accepted. It always returns true.
     */
    public  boolean bLimpiar() {
        ultimaBusqueda = "";
        cCrotal.setEnabled(true);
        bVacunar.setEnabled(true);
        bDesVacunar.setEnabled(true);
        bBorrar.setEnabled(true);        
        cElectronica.setText("");
        cCrotal.setText("");
        cReidentificacion.setText("");
        cSinBolo.setSelected(false);
        // colorNormal runs before the status is cleared. If colorInfo has just flagged an info
        // message, that colour stays for this one reset.
        colorNormal();
        setEstado("");
        despertarDemonio();
        listaCrotales = null;
        lVariosCrotales.inicializar();
        detalleRumi = null;
        cCrotal.requestFocusInWindow();
        return true;
    }
    
    public void accionGrabar() {        
    }
    
    /**
     * Validation that writes its message into vMensaje[0], which acts as an output parameter. It
     * needs a non-empty crotal of at least 8 characters: "1234567" fails with the format message,
     * and "" fails with the "insert crotal" message.
     */
    public boolean esValidoCriterioGrabacion(String[] vMensaje) {
        boolean bValido = true;
        if (!cCrotal.getText().equals("") && cCrotal.getText() != null) {
            if ( cCrotal.getText().length() < 8) {
                bValido = false;
                vMensaje[0] = "ERROR FORMATO CROTAL(para insertar minimo 8 dígitos)";
            } 
        } else {                
            bValido = false;
            vMensaje[0] = "ES NECESARIO INSERTAR CROTAL";
        } 
        return bValido;
    }

    /**
     * Search validation only requires a non-empty crotal. The message goes into vMensaje[0] when
     * it fails.
     */
    public boolean esValidoCriterioBusqueda(String[] vMensaje) {
        boolean bValido = true;
        
        if (cCrotal.getText().equals("") || cCrotal.getText() == null ) {
            bValido = false;
            vMensaje[0] = "NECESARIO INSERTAR CROTAL O MARCA DE FUEGO";
        } 
        
        return bValido;
    }
    
    
    /**
     * Restores the RUMI background unless colorInfo asked to keep the info colour. Either way it
     * clears the flag, so the following call always restores the normal colour.
     */
    private void colorNormal() {
        if (!avisoUsuario) {
            setBackground(Util.tipoRUMI() );
        }
        avisoUsuario = false;
    }

    /**
     * Beeps and switches to the info colour. The flag it sets makes the next colorNormal leave
     * that colour in place once.
     */
    public void colorInfo() {   
        avisoUsuario = true;
        super.getToolkit().beep();        
        setBackground(Util.COLOR_INFO);
    }  

    /**
     * @return the cabeceraRumi
     */
    @Override
    public RumiCabBD getCabeceraRumi() {
        return cabeceraRumi;
    }

    /**
     * @return the valiBD
     */
    @Override
    public  Validadores getValiBD() {
        return valiBD;
    }

    @Override
    public void recargaDatosDetalle() {
        limpiarIdentificadores();
        cCrotal.setText("");
        cElectronica.setText("");
        cReidentificacion.setText("");
        lVariosCrotales.inicializar();
    }

    @Override
    public String crotalReidentificacion() {
        return cReidentificacion.getText();
    }
    
    /**
     * Both daemon wrappers do nothing when the panel was built without a daemon, so callers do not
     * need to check for null.
     */
    public void dormirDemonio() {
        if (this.demonio != null) {
            this.demonio.dormirDemonio();        
        }
    }

    public void despertarDemonio() {
        if (this.demonio != null) {
            this.demonio.despertarDemonio();        
        }
    }

     /**
     * Recibe la identificación electrónica leída. Si no hay crotal indicado y no
     * está marcado leer primero crotal nuevo, se busca el animal; en otro caso
     * se asigna como reidentificación.
     *      
     * @param sIdElectronico identificación electrónica obtenida
     */
    @Override
    public void setIdElectronico(String sIdElectronico) {
        if (cElectronica.isVisible()) {
            try {
                cElectronica.setText(sIdElectronico);
                int iPeso = cElectronica.getText().length();
                // The search key is UtilEspada.iso3166 applied to the characters at indexes 8 to
                // 10, followed by the last 12 characters. For a 23-character reading this is
                // substring(8,11) plus substring(11,23). A reading of fewer than 12 characters
                // throws StringIndexOutOfBoundsException, which the catch reports.
                String sCrotalBusquedaCROEX = UtilEspada.iso3166(cElectronica.getText().substring(8,11)) + cElectronica.getText().substring(iPeso-12,iPeso);                 
                // Si la identificación del foco (cCrotal) es vacía, y no se ha marcado
                // LEER PRIMERO CROTAL NUEVO, se busca el animal
                if ((cCrotal.getText().length() == 0 && !cReidenti.isSelected()) ) {
                    // Primero se comprueba que no exista
                    RumiDetReidentReader read = new RumiDetReidentReader(
                              getCabeceraRumi(), sCrotalBusquedaCROEX);
                    // Si ya está asignado como reidentificación
                    if (!"".equals(read.getCampoIDENTI())) {
                        colorIncidencia();
                        setEstado("La identificación "+read.getCampoREIDENTIFICACION()+
                                  " ya ha sido asignada como reidentificación del animal "+read.getCampoIDENTI());                    
                        cReidentificacion.setText("");
                    } else {
                        // The daemon is put to sleep before the search so that no new reading
                        // interrupts it; buscar wakes it again once the non-empty crotal has been
                        // handled.
                        dormirDemonio();
                        colorNormal();
                        cCrotal.setText(sCrotalBusquedaCROEX);
                        // If either dose box is ticked, the reading goes straight to buscar(true),
                        // which searches and saves in one step. With neither box ticked it only
                        // searches.
                        if (cMarcarV1.isSelected() || cMarcarV2.isSelected()) {
                            buscar(true);                        
                        } else {
                            buscar();
                        }                  
                    }
                } else {
                    // En caso de leer, se indica como reidentificación sin sobreescribir el crotal
                    if(!cCrotal.getText().equals(sCrotalBusquedaCROEX)) {
                        cReidentificacion.setText(sCrotalBusquedaCROEX);
                    }
                    // Without LEER PRIMERO, the reidentification is attempted immediately. With it
                    // ticked, the new identifier waits in "Nuevo crotal" and focus moves to
                    // cCrotal for the old identifier.
                    if (!cReidenti.isSelected()) {
                        reidentificar();                     
                    } else {
                        // Hemos de dejar el foco en crotal
                        cCrotal.requestFocus();
                    }
                    
                }
            } catch (Exception ex2) {
                colorIncidencia();
                setEstado(ex2.getMessage());
            }
        }
    }      
    
    @Override
    public void setPuertoAbierto(boolean abierto) {
        if (abierto) {
            cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        } else {
            cElectronica.setBackground(Color.RED);            
        }
    }

    /**
     * Método para editar animal. Tenemos que tener seleccionada un animal, y 
     * se debe haber realizado correctamente una búsqueda previamente
     * @param co JList sobre el cual se ha realizado el doble click (se necesita por el interfaz)
     */
    @Override
    public void dobleClick(Component co) {
        if (detalleRumi != null) {
            dormirDemonio();
            JPRumiDePQ2 pSiguiente = new JPRumiDePQ2(this, null, detalleRumi.getIDENTI(),null, true);
            JVRumiDePQ2 vSiguiente = new JVRumiDePQ2(pSiguiente,getVentana() );
            vSiguiente.setEncabezado("Alta / Modificación del ganado");
            vSiguiente.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
            setEstado("Encontrado animal ......");
            vSiguiente.setDefaultSize();
            vSiguiente.setVisible(true);
            getVentana().setVisible(false);        
            setEstado("");
        }
    }
    
    @Override
    public boolean descartarCodigo(String codigo) {
        try{
            RumiDetUK1BD uk = new RumiDetUK1BD(cabeceraRumi.getREGA(), cabeceraRumi.getACTUACION(), codigo);
            if (uk.getOrigen() == 2){
                return true;
            }else{
                return false;
            }
            
        }catch(SicaBDException sex){
            System.out.println(sex.getError());
        }catch(Exception ex){
        }
        return false;
    }

    /**
     * Método evocado por ejecución de botón en diálogo múltiple (cuando alguno de los botones es pulsado)
     */
    @Override
    public void respuestaDialogoMultiple(DialogoMultiple dsn,int boton) {
        if (boton==1) {
            // Si el usuario ha decidido dar de alta al animal
            diaMul.dispose();
            grabar(); 
        } else if (boton==2) {
            limpiarIdentificadores();
            cCrotal.requestFocus();
        } else if (boton==3) {
            cCrotal.requestFocus();
        }
    }

    /**
     * @return the "S" si está marcado, y "N" si no está marcado.
     */
    @Override
    public String marcaSINBOLO() {
        // Returns the SIN BOLO checkbox state as the "S"/"N" text used by the record fields.
        if (cSinBolo.isSelected()) {
            return "S";
        } else {
            return "N";
        }
    }

    

    /**
     * Validates and then saves a reidentification of the animal in cCrotal. A missing record does
     * nothing, and an "ES" identity, an empty new crotal or an existing electronic ID each stop it
     * with a message. A new crotal already used as a reidentification, or already present in the
     * actuación, is rejected. A new crotal whose lookup returns null gets a cannot-verify message.
     * Only when all checks pass does buscar(true) save.
     */
    public void reidentificar() {
        detalleRumi = localizaAnimalDestino(cCrotal.getText());    
            // The format check applies only to an existing record. A null record passes this test
            // and then does nothing, with no message.
            if (detalleRumi == null || Formato.crotal(detalleRumi.getIDENTI()))  {
                if (detalleRumi != null) {
                    if (detalleRumi.getIDENTI().startsWith("ES")) {
                        colorIncidencia();
                        setEstado("No se puede reidentificar crotal ESxxx");
                        cReidentificacion.setText("");
                    } else {
                        // Comprobación nuevo identificador no registrado previamente
                        if (cReidentificacion.getText().length() == 0) {
                            setEstado("Debe indicar crotal de reidentificación");
                        } else {
                            try {
                                // A record that already has an electronic ID counts as
                                // reidentified, so it must be deleted before it can be
                                // reidentified again.
                                if (detalleRumi.getIDELECTRONICO().length() > 0) {
                                    colorIncidencia();
                                    setEstado("El crotal ya ha sido reidentificado. Si desea reidentificarlo nuevamente, debe borrarlo. ");
                                } else {
                                    RumiDetReidentReader read = new RumiDetReidentReader(
                                              getCabeceraRumi(), cReidentificacion.getText());
                                    // Si ya está asignado como reidentificación
                                    if (!"".equals(read.getCampoIDENTI())) {
                                        colorIncidencia();
                                        setEstado("La identificación "+read.getCampoREIDENTIFICACION()+
                                                  " ya ha sido asignada como reidentificación del animal "+read.getCampoIDENTI());                    
                                        cReidentificacion.setText("");
                                    } else {
                                        // The new crotal is also looked up as an ordinary record.
                                        // Origen 2 means it already exists, and null means the
                                        // check could not be made; both stop the reidentification.
                                        RumiDetBD detalleReiden = localizaAnimalDestino(cReidentificacion.getText() );
                                        if (detalleReiden == null) {
                                            colorIncidencia();
                                            setEstado("No se ha podido comprobar la identificación "+cReidentificacion.getText());
                                        } else if (detalleReiden.getOrigen() == 2) {
                                            colorIncidencia();
                                            setEstado("La identificación "+cReidentificacion.getText()+" ya existe en la actuación.");
                                            cReidentificacion.setText("");
                                        } else { 
                                            // Grabamos la reidentificación con su identificación electrónica
                                                detalleRumi.setREIDENTI(cReidentificacion.getText());
                                                detalleRumi.setIDELECTRONICO(cElectronica.getText());
                                                buscar(true);
                                        }
                                        
                                    }
                                }
                            } catch (Exception ex) {
                                // Only the message is shown; the colour is not changed on this
                                // path.
                                setEstado(ex.getMessage());
                            }                     
                        }
                    }
                }
            } else {
                    colorIncidencia();
                    setEstado("EL CROTAL NO TIENE EL FORMATO ADECUADO");                
            }
    }

    /**
     * The four dose actions share one pattern: attach the reading or the SIN BOLO mark, apply the
     * ES/"03" rule, set one flag, save, refresh and search again. This one writes VACUNADO2 "N".
     * Only SicaBDException is caught here.
     */
    public void desvacunar2() {
        cCrotal.requestFocus();
        if (detalleRumi != null) {
            try {
                // The reading is attached only when both a reading and a crotal are present, and
                // then SIN BOLO is cleared both on screen and on the record. Without a reading, a
                // ticked SIN BOLO marks the record "S".
                if (cElectronica.getText().length() > 0 && cCrotal.getText().length()>0) {
                    detalleRumi.setIDELECTRONICO(cElectronica.getText());
                    cSinBolo.setSelected(false);
                    detalleRumi.setSINBOLO("N");
                } else if (cSinBolo.isSelected()) {
                    detalleRumi.setSINBOLO("S");
                }
                // Ovino ES sin identificación electrónica ni marca SIN BOLO
                if (detalleRumi.getIDENTI().startsWith("ES") && 
                    detalleRumi.getESPECIE().equals("03") && 
                    detalleRumi.getIDELECTRONICO().length() == 0 &&
                    detalleRumi.getSINBOLO().equals("N") ) {
                    setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICA.");
                } else {
                    // Para indicar que no se ha vacunado
                    detalleRumi.setVACUNADO2("N");
                    setEstado("Se está grabando el animal ....");                
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    recargaDatosUltimoDetalle("");
                    // Runs the search again on the current cCrotal so that the list shows the
                    // updated flags. Because cCrotal still equals ultimaBusqueda, detalleRumi is
                    // kept.
                    buscar();
                }
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
        }
    }


    /**
     * Same pattern as desvacunar2, but writes VACUNADO2 "S". The ES/"03" rule is checked after the
     * reading or SIN BOLO has been applied to the record, so a reading taken just now is enough to
     * pass it.
     */
    public void vacunar2() {
        cCrotal.requestFocus();
        if (detalleRumi != null) {
            try {
                if (cElectronica.getText().length() > 0 && cCrotal.getText().length()>0) {
                    detalleRumi.setIDELECTRONICO(cElectronica.getText());
                    cSinBolo.setSelected(false);
                    detalleRumi.setSINBOLO("N");
                } else if (cSinBolo.isSelected()) {
                    detalleRumi.setSINBOLO("S");
                }
                // Ovino ES sin identificación electrónica ni marca SIN BOLO
                if (detalleRumi.getIDENTI().startsWith("ES") && 
                    detalleRumi.getESPECIE().equals("03") && 
                    detalleRumi.getIDELECTRONICO().length() == 0 && 
                    detalleRumi.getSINBOLO().equals("N")) {
                    setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICA.");
                } else {
                    // Para indicar que se ha vacunado
                    detalleRumi.setVACUNADO2("S");
                    setEstado("Se está grabando el animal ....");                
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    // Contexto.ultimoDetalleRumi is not changed here, so the top label keeps the
                    // previous last animal while the counters update.
                    recargaDatosUltimoDetalle("");
                    buscar();
                }
                
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
        }
    }
        
    /**
     * Same pattern, writing VACUNADO "N". If the save fails, the flags already set on detalleRumi
     * stay in memory and the error text is shown.
     */
    public void desvacunar1() {
        cCrotal.requestFocus();
        if (detalleRumi != null) {
            try {
                if (cElectronica.getText().length() > 0 && cCrotal.getText().length()>0) {
                    detalleRumi.setIDELECTRONICO(cElectronica.getText());
                    cSinBolo.setSelected(false);
                    detalleRumi.setSINBOLO("N");
                } else if (cSinBolo.isSelected()) {
                    detalleRumi.setSINBOLO("S");
                }
                // Ovino ES sin identificación electrónica ni marca SIN BOLO
                if (detalleRumi.getIDENTI().startsWith("ES") && 
                    detalleRumi.getESPECIE().equals("03") && 
                    detalleRumi.getIDELECTRONICO().length() == 0 &&
                    detalleRumi.getSINBOLO().equals("N")) {
                    setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICA.");
                } else {
                    // Para indicar que no se ha vacunado
                    detalleRumi.setVACUNADO("N");
                    setEstado("Se está grabando el animal ....");                
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    recargaDatosUltimoDetalle("");
                    buscar();
                }
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
        }
    }

    /**
     * Same pattern, writing VACUNADO "S". This button acts only on the currently selected
     * detalleRumi, whatever the V1 checkbox says.
     */
    public void vacunar1() {
        cCrotal.requestFocus();
        if (detalleRumi != null) {
            try {                
                if (cElectronica.getText().length() > 0 && cCrotal.getText().length()>0) {
                    detalleRumi.setIDELECTRONICO(cElectronica.getText());
                    cSinBolo.setSelected(false);
                    detalleRumi.setSINBOLO("N");
                } else if (cSinBolo.isSelected()) {
                    detalleRumi.setSINBOLO("S");
                }
                // Ovino ES sin identificación electrónica ni marca SIN BOLO
                if (detalleRumi.getIDENTI().startsWith("ES") && 
                    detalleRumi.getESPECIE().equals("03") && 
                    detalleRumi.getIDELECTRONICO().length() == 0 &&
                    detalleRumi.getSINBOLO().equals("N")) {
                    setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICA.");
                } else {
                    // Para indicar que se ha vacunado
                    detalleRumi.setVACUNADO("S");
                    setEstado("Se está grabando el animal ....");                
                    detalleRumi.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    recargaDatosUltimoDetalle("");
                    buscar();
                }
            } catch (SicaBDException ex) {                
                setEstado(ex.getError());
            }
        }
    }

     
    /**
     * Applies borrar() to the selected record and writes it with grabarBD. On success it clears
     * the fields, detalleRumi and Contexto.ultimoDetalleRumi, so the top label becomes empty and
     * the counters are recounted. On failure everything stays as it was and only the error is
     * shown.
     */
    public void borrarAni() {
        cCrotal.requestFocus();
        
        if (detalleRumi != null) {
            detalleRumi.borrar();
            try {
                setEstado("Borrando animal .......");
                detalleRumi.grabarBD();                
                setEstado("REGISTRO BORRADO CORRECTAMENTE");
                limpiarIdentificadores();
                cCrotal.setText("");
                cElectronica.setText("");
                cReidentificacion.setText("");
                detalleRumi = null;
                Contexto.ultimoDetalleRumi = null;
                recargaDatosUltimoDetalle("");
                
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
        }
    }

    @Override
    public boolean primeraVacuna() {
        return cMarcarV1.isSelected();
    }

    @Override
    public boolean segundaVacuna() {
        return cMarcarV2.isSelected();
    }
    
    /**
     * Needs detalleRumi to be non-null, because it reads ESPECIE and SEXO without checking. For
     * example, crotal "X", reidentification "Y", ESPECIE "03", SEXO "01" and V1 ticked give
     * "GRABADO-X (Y): OVINO; MACHO-VACUNA1". A species other than "03" or "04" leaves the name
     * empty, and any sex other than "01" is HEMBRA.
     */
    public String getMensaje() {
        String mensaje = "GRABADO-"+cCrotal.getText();
        if (cReidentificacion.getText().length() > 0) {
            mensaje += " ("+cReidentificacion.getText()+")";
        }
        String especie = "";
        String sexo = "";
        if (detalleRumi.getESPECIE().equals("03")) {
            especie = "OVINO";            
        } else if (detalleRumi.getESPECIE().equals("04")) {
            especie = "CAPRINO";
        }
        mensaje += ": "+ especie;
        if (detalleRumi.getSEXO().equals("01")) {
            sexo = "MACHO";            
        } else {
            sexo = "HEMBRA";
        }            
        mensaje += "; "+sexo;
        if (cMarcarV1.isSelected()) {
            mensaje += "-VACUNA1";
        }
        if (cMarcarV2.isSelected()) {
            mensaje += "-VACUNA2";
        }
        return mensaje;
    }



    /**
     * 
     * Obtenemos cuántos animales están marcados como vacunados
     * 
     */
    public int getAnimalesVacunados(int dosis) {
        RumiDet origenBD = new RumiDet(cabeceraRumi.getREGA(),cabeceraRumi.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        int res=0;
        String vacuna = "";
        rbd = new CounterBD(origenBD);
        if (dosis==1) {
            rbd.addClaveJoin("d");
        } else {         
            rbd.addClaveJoin("e");
        }
        Hashtable datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        while( claves.hasMoreElements() ){
            Vector claveJoin = (Vector)claves.nextElement();
            vacuna = (String) claveJoin.get(0);
            if (vacuna.equals("S")) {
                 res = Integer.parseInt((String)datos.get(claveJoin)); 
            }
            
        }
        return res;
    }
    
    
    /**
     * 
     * Obtenemos cuántos animales están reidentificados
     * 
     */
    public int getAnimalesReidentificados() {
        RumiDet origenBD = new RumiDet(cabeceraRumi.getREGA(),cabeceraRumi.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        int res=0;
        String reid = "";
        rbd = new CounterBD(origenBD);
        rbd.addClaveJoin("i");
        Hashtable datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        while( claves.hasMoreElements() ){
            Vector claveJoin = (Vector)claves.nextElement();
            reid = (String) claveJoin.get(0);
            if (reid.length() > 0) {
                res++;
            }
            
        }
        return res;
    }
    
    /** Inicializa los componentes del formulario.
     */

    private void initComponents() {
        eUltimoDetalle = new JEtiqueta();
        cElectronica = new JCampoTexto();
        cSinBolo = new JCheck();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        eReidentificacion = new JEtiqueta();
        cReidentificacion = new JCampoTexto();
        pBotones = new JPanel();
        bBuscar = new JButton();
        bGrabar = new JButton();
        bLimpiar = new JButton();
        jScrollPane1 = new JScrollPane();
        lVariosCrotales = new JCuadrolista();
        pBotonesGestion = new JPanel();
        bVacunar = new JButton();
        bDesVacunar = new JButton();
        bVacunar2 = new JButton();
        bDesVacunar2 = new JButton();
        bBorrar = new JButton();
        cMarcarV1 = new JCheck();
        cMarcarV2 = new JCheck();
        cReidenti = new JCheck();
        eVacunados = new JEtiqueta();
        eVacunados2 = new JEtiqueta();
        eReidentificados = new JEtiqueta();

        setLayout(new GridBagLayout());

        // This text is replaced by recargaDatosUltimoDetalle in the constructor, so it only shows
        // before that call.
        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new java.awt.Font("Tahoma", 1, 21));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 4, 2);
        add(eUltimoDetalle, gridBagConstraints1);

        cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        cElectronica.setColumns(20);
        // Not editable: the only writers are setIdElectronico, which stores reader output, and the
        // clearing methods.
        cElectronica.setEditable(false);
        cElectronica.setToolTipText("Indicador de lectura electónica");
        cElectronica.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 10, 2, 10);
        add(cElectronica, gridBagConstraints1);

        cSinBolo.setText("SIN BOLO");
        // The limit mentioned in the tooltip is enforced by cSinBoloItemStateChanged through the
        // header's permiteSINBOLO.
        cSinBolo.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cSinBolo.setFont(new java.awt.Font("Tahoma", 1, 30));
        cSinBolo.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSinBoloItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cSinBolo, gridBagConstraints1);

        eCrotal.setLabelFor(cCrotal);
        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);

        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        cCrotal.setFocusCycleRoot(true);
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 30));
        // At most 14 characters can be entered. The reidentification field below allows 25,
        // because it receives keys built from reader output.
        cCrotal.setMaxChars(14);
        cCrotal.setMaximumSize(new java.awt.Dimension(417, 42));
        cCrotal.setMinimumSize(new java.awt.Dimension(417, 42));
        cCrotal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);

        eReidentificacion.setText("Nuevo crotal");
        eReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        eReidentificacion.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 0, 0);
        add(eReidentificacion, gridBagConstraints1);

        cReidentificacion.setColumns(14);
        // Read-only: the new crotal only ever comes from setIdElectronico, never from typing.
        cReidentificacion.setEditable(false);
        cReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        cReidentificacion.setFont(new java.awt.Font("Tahoma", 1, 30));
        cReidentificacion.setMaxChars(25);
        cReidentificacion.setMaximumSize(new java.awt.Dimension(417, 42));
        cReidentificacion.setMinimumSize(new java.awt.Dimension(417, 42));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cReidentificacion, gridBagConstraints1);

        pBotones.setOpaque(false);
        bBuscar.setBackground(new java.awt.Color(255, 204, 51));
        bBuscar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bBuscar.setText("Buscar (ENTER)");
        bBuscar.setToolTipText("Busca crotales que terminen con los dígitos indicados");
        bBuscar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBuscarActionPerformed(evt);
            }
        });

        pBotones.add(bBuscar);

        bGrabar.setBackground(new java.awt.Color(255, 204, 51));
        bGrabar.setFont(new java.awt.Font("Tahoma", 0, 18));
        // Despite the "Añadir" label, this button runs buscar(true), which searches and saves with
        // the ticked doses; grabar is reached only through the not-found dialog.
        bGrabar.setText("Añadir  (F12)");
        bGrabar.setToolTipText("Grabar el crotal indicado en el campo Crotal.");
        bGrabar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });

        pBotones.add(bGrabar);

        bLimpiar.setBackground(new java.awt.Color(255, 204, 51));
        bLimpiar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bLimpiar.setText("Limpiar (F2)");
        bLimpiar.setToolTipText("Limpia todos los campos del formulario");
        bLimpiar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bLimpiarActionPerformed(evt);
            }
        });

        pBotones.add(bLimpiar);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        add(pBotones, gridBagConstraints1);

        jScrollPane1.setBorder(new TitledBorder(null, "Animales", 0, 0, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(272, 158));
        jScrollPane1.setOpaque(false);
        lVariosCrotales.setToolTipText("Doble click para ver detalle animal");
        lVariosCrotales.setFont(new java.awt.Font("Courier New", 1, 25));
        // Registers this panel for dobleClick, so a double click on a row opens the editor for
        // detalleRumi.
        lVariosCrotales.addListener(this);
        lVariosCrotales.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                lVariosCrotalesFocusGained(evt);
            }
        });
        lVariosCrotales.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                lVariosCrotalesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(lVariosCrotales);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints1);

        // A single row of five equal columns, one for each management button added below.
        pBotonesGestion.setLayout(new GridLayout(1, 5, 2, 0));

        pBotonesGestion.setOpaque(false);
        bVacunar.setBackground(new java.awt.Color(255, 204, 51));
        bVacunar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bVacunar.setText("SV1 (F3)");
        bVacunar.setToolTipText("Indica que el animal se ha vacunado de la primera dosis");
        bVacunar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bVacunarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bVacunar);

        bDesVacunar.setBackground(new java.awt.Color(255, 204, 51));
        bDesVacunar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bDesVacunar.setText("NV1 (F4)");
        bDesVacunar.setToolTipText("Indica que el animal no se ha vacunado de la primera dosis");
        bDesVacunar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bDesVacunarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bDesVacunar);

        bVacunar2.setBackground(new java.awt.Color(255, 204, 51));
        bVacunar2.setFont(new java.awt.Font("Tahoma", 0, 18));
        bVacunar2.setText("SV2 (F5)");
        bVacunar2.setToolTipText("Indica que el animal se ha vacunado de la segunda dosis");
        bVacunar2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bVacunar2ActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bVacunar2);

        bDesVacunar2.setBackground(new java.awt.Color(255, 204, 51));
        bDesVacunar2.setFont(new java.awt.Font("Tahoma", 0, 18));
        bDesVacunar2.setText("NV2 (F6)");
        bDesVacunar2.setToolTipText("Indica que el animal no se ha vacunado de la segunda dosis");
        bDesVacunar2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bDesVacunar2ActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bDesVacunar2);

        bBorrar.setBackground(new java.awt.Color(255, 204, 51));
        bBorrar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bBorrar.setText("Borrar (F7)");
        bBorrar.setToolTipText("Elimina el animal de la actuación");
        bBorrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBorrarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bBorrar);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.insets = new java.awt.Insets(3, 2, 3, 2);
        add(pBotonesGestion, gridBagConstraints1);

        cMarcarV1.setText("V1");
        // V1 and V2 only affect saves made by buscar(true), either from a reading or from the
        // "Añadir" button. The SV/NV buttons ignore them.
        cMarcarV1.setToolTipText("Marcar para vacunar automáticamente los animales leídos con el lector");
        cMarcarV1.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(cMarcarV1, gridBagConstraints1);

        cMarcarV2.setText("V2");
        cMarcarV2.setToolTipText("Marcar para vacunar automáticamente los animales leídos con el lector");
        cMarcarV2.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(cMarcarV2, gridBagConstraints1);

        // When ticked, setIdElectronico always routes a reading into "Nuevo crotal" instead of
        // searching with it.
        cReidenti.setText("LEER PRIMERO CROTAL NUEVO");
        cReidenti.setToolTipText("Marcar para que la identificación obtenida mediante el lector vaya al campo \"Nuevo Crotal\"");
        cReidenti.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cReidenti, gridBagConstraints1);

        eVacunados.setForeground(new java.awt.Color(0, 0, 0));
        eVacunados.setText("VACUNADOS (1ª Dosis )  :");
        eVacunados.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        eVacunados.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eVacunados, gridBagConstraints1);
        eVacunados.getAccessibleContext().setAccessibleName("VACUNADOS");

        eVacunados2.setForeground(new java.awt.Color(0, 0, 0));
        eVacunados2.setText("VACUNADOS (2ª Dosis):");
        eVacunados2.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        eVacunados2.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 103, 0, 103);
        add(eVacunados2, gridBagConstraints1);

        eReidentificados.setForeground(new java.awt.Color(0, 0, 0));
        eReidentificados.setText("REIDENTIFICADOS : ");
        eReidentificados.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        eReidentificados.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.insets = new java.awt.Insets(2, 1, 0, 0);
        add(eReidentificados, gridBagConstraints1);

    }

    /**
     * When focus enters a non-empty list with nothing selected, the first row is selected. The
     * record for the selected code is then loaded and that code is remembered as the last search.
     */
    private void lVariosCrotalesFocusGained(java.awt.event.FocusEvent evt) {
        if (lVariosCrotales.getModel().getSize() > 0) {
            if (lVariosCrotales.getSelectedIndex() == -1) {
                lVariosCrotales.setSelectedIndex(0);
            }
            ultimaBusqueda = listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex());
            detalleRumi = localizaAnimalDestino(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
        }
    }

    private void bGrabarActionPerformed(java.awt.event.ActionEvent evt) {
        // Search and save in one step, using the ticked dose boxes.
        buscar(true);
    }

    private void cSinBoloItemStateChanged(java.awt.event.ItemEvent evt) {
        // When the header does not allow more SIN BOLO animals, an alert is shown and the box is
        // unticked. The untick fires this listener again, but isSelected is false by then, so the
        // alert is not repeated.
        if (cSinBolo.isSelected() && !getCabeceraRumi().permiteSINBOLO()) {
                Alerta ale = new Alerta(getVentana(),"Información a usuario",
              "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");    
                ale.setVisible(true);
                cSinBolo.setSelected(false);
        }
    }

    private void bDesVacunar2ActionPerformed(java.awt.event.ActionEvent evt) {
        desvacunar2();
    }

    private void bVacunar2ActionPerformed(java.awt.event.ActionEvent evt) {
        vacunar2();
    }

    private void bLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        bLimpiar();
    }

    private void bBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        buscar();
    }

    private void bDesVacunarActionPerformed(java.awt.event.ActionEvent evt) {
        desvacunar1();
    }

    private void lVariosCrotalesValueChanged(javax.swing.event.ListSelectionEvent evt) {
        // Selecting a real row copies its code into cCrotal and ultimaBusqueda together, so the
        // next buscar keeps the detalleRumi loaded here. Selecting the not-found row clears
        // detalleRumi, so no action can run on it.
        if (lVariosCrotales.getSelectedValue() != null) { 
            if (!((String)lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE)) {
                ultimaBusqueda = listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex());
                cCrotal.setText(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
                detalleRumi = localizaAnimalDestino(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
            } else {
                detalleRumi = null;
            }
        }
    }

    private void bVacunarActionPerformed(java.awt.event.ActionEvent evt) {
        vacunar1();        
    }

    private void cCrotalFocusGained(FocusEvent evt) {
        // The status is cleared only when the field is empty. The caret then moves to the end so
        // that new typing is appended to any text already there.
        if (cCrotal.getText().length() <= 0) {
            setEstado("");
        }
        cCrotal.setCaretPosition(cCrotal.getText().length());
    }

    private void bBorrarActionPerformed(java.awt.event.ActionEvent evt) {
        // Deletes the selected animal; with nothing selected, borrarAni does nothing.
        borrarAni();
    }
    
}
