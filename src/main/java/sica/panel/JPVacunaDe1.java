/*
 * Records first-dose vaccination of animals for the vaccination header (cabeceraVacu) supplied by
 * the previous JPVacuna panel. The operator types an ear tag, or an electronic reader
 * (DemonioEspada) delivers an ID through setIdElectronico, which derives a tag and calls buscar.
 * buscar first searches tags by their ending and lists the matches; when asked to complete, it
 * loads the full VacunDetBD record and saves it. The selected record lives in detalleVacu, which
 * searches, list selection and list focus replace, and which vacunar1, desvacunar1, borrarAni and
 * dobleClick act on. An unknown tag raises a three-button DialogoMultiple answered in
 * respuestaDialogoMultiple, and grabar opens JVVacunaDe2 to add the animal. The last saved animal
 * is shared through Contexto.ultimoDetalleSoloVac and shown at the top with a vaccinated count.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.CounterBD;
import sica.bd.DescartadorCodigos;
import sica.bd.Formato;
import sica.bd.SicaBDException;
import sica.bd.VacunCabBD;
import sica.bd.VacunDetBD;
import sica.bd.VacunDetUK1BD;
import sica.bd.VacunDetUK2BDReader;
import sica.bd.dic.VacunDet;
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
import sica.gui.PPadreVACUNDET;
import sica.gui.Util;
import sica.ventana.JVVacunaDe2;

/**
 * Implements IdElectronico so the reader daemon can push readings into setIdElectronico,
 * ListenerDobleClick for double clicks on the list, DialogoMultipleListener for the not-found
 * dialog, and is passed as the parent of the JPVacunaDe2 detail panel it opens.
 */
@SuppressWarnings("serial")

public class JPVacunaDe1 extends JPanelSICA implements IdElectronico, PPadreVACUNDET, ListenerDobleClick, DescartadorCodigos, DialogoMultipleListener {

    /**
     * Label of the first dialog button, which respuestaDialogoMultiple receives as button 1 and
     * answers by calling grabar.
     */
    private static final String GRABAR = "Grabar";
    /**
     * Description of the placeholder row shown when a tag is not found;
     * lVariosCrotalesValueChanged compares the selected text with it to clear detalleVacu instead
     * of loading a record.
     */
    private static final String ANIMALINEXISTENTE = "Animal inexistente";
    private static final String BUSCARENDESTINO = "Busca destino";
    private static final String BUSCARENORIGEN = "Busca Origen";
    /**
     * Code paired with the placeholder row, so no real tag is read from the list for it.
     */
    private static final String NOENCONTRADO = "-1";

    /**
     * Indica que se ha avisado al usuario; mientras esté activo no se recupera el color de fondo normal
     * 
     */
    boolean avisoUsuario = false;
    private String sRega;
    private Validadores valiBD;
    /**
     * Header whose REGA and ACTUACION scope every lookup, count and saved detail in this panel.
     */
    VacunCabBD cabeceraVacu;
    /**
     * May be null; then the electronic field and SIN BOLO are hidden, setIdElectronico ignores
     * input and the sleep/wake wrappers do nothing.
     */
    private DemonioEspada demonio;
    private String sError;
    private JPVacuna panelAnterior;
    /**
     * Record currently selected; null means nothing is selected, and vacunar1, desvacunar1,
     * borrarAni and dobleClick then do nothing.
     */
    private VacunDetBD detalleVacu;
    /**
     * Reader for the search by tag ending; it produces the list content held in listaCrotales.
     */
    private VacunDetUK2BDReader detalleIDVacu;
    /**
     * Codes that run parallel to the rows of lVariosCrotales; a selected index is turned back into
     * a tag with getCodigo.
     */
    private ContenidoLIST listaCrotales;
    /**
     * Last tag searched; buscar drops detalleVacu when the field no longer matches it, so a stale
     * record is not saved under a new tag.
     */
    private String ultimaBusqueda = "";
    /**
     * Not-found dialog; kept in a field so respuestaDialogoMultiple can dispose it before opening
     * the add window.
     */
    DialogoMultiple diaMul;

    private JButton bBorrar;
    private JButton bBuscar;
    private JButton bDesVacunar;
    private JButton bGrabar;
    private JButton bLimpiar;
    private JButton bVacunar;
    private JCampoTexto cCrotal;
    private JCampoTexto cElectronica;
    private JCheck cMarcarVacu;
    private JCheck cReidenti;
    private JCampoTexto cReidentificacion;
    private JCheck cSinBolo;
    private JEtiqueta eCrotal;
    private JEtiqueta eReidentificacion;
    private JEtiqueta eUltimoDetalle;
    private JEtiqueta eVacunados;
    
    private JScrollPane jScrollPane1;
    private JCuadrolista lVariosCrotales;
    private JPanel pBotones;
    private JPanel pBotonesGestion;

    public JPVacunaDe1(JPVacuna panelAnterior, DemonioEspada demonio) {
        sRega = panelAnterior.getREGA();
        valiBD = panelAnterior.getValiBD();
        cabeceraVacu = panelAnterior.getCabeceraVacuna();
        this.demonio = demonio;
        this.panelAnterior = panelAnterior;
        // Fields from the previous panel are read first, since the labels built later need valiBD
        // and cabeceraVacu; the new-tag controls are then hidden, so only code here ever fills
        // them.
        initComponents();
	        cReidenti.setVisible(false);
	        eReidentificacion.setVisible(false);
	        cReidentificacion.setVisible(false);

        // With a reader, this panel registers itself to receive readings; without one, the
        // electronic controls are hidden so setIdElectronico ignores input.
        if (this.demonio != null) {
            this.demonio.setIDElectronico(this);
        } else {
            cElectronica.setVisible(false);
            cSinBolo.setVisible(false);
        }

    	// Cargo los datos del último animal grabado
    	recargaDatosUltimoDetalle(".");
        
        setBackground(Util.tipoRUMI());
        // A header with a date pre-ticks VAC, so reader scans go through buscar(true) and are
        // saved as vaccinated straight away.
        if (cabeceraVacu.getFECHA().length() > 0){
        	cMarcarVacu.doClick();
        	
        }
    }

    /**
     * Builds the top label as "Det. <IDENTI>: <species>;<NACI>;<sex>" plus "-VAC" when the record
     * is vaccinated, followed by comentarios; the constructor passes "." and the other callers
     * pass "". The count below is queried from the database on every call.
     */
    public void recargaDatosUltimoDetalle(String comentarios){
    	if (Contexto.ultimoDetalleSoloVac != null){
    		String vacuna = "";
    		if (Contexto.ultimoDetalleSoloVac.getVACUNADO().equals("S")){
    			vacuna += "-VAC";
    		}
    		eUltimoDetalle.setText("Det. " + Contexto.ultimoDetalleSoloVac.getIDENTI() + ": " + valiBD.getRegaEspecie().getDescripcion(Contexto.ultimoDetalleSoloVac.getESPECIE()) + ";" + Contexto.ultimoDetalleSoloVac.getNACI() +
					";" + valiBD.getSexo().getDescripcion(Contexto.ultimoDetalleSoloVac.getESPECIE(),Contexto.ultimoDetalleSoloVac.getSEXO()) + vacuna + comentarios);
    	} else {
    		eUltimoDetalle.setText("");
    	}
    	eVacunados.setText("VACUNADOS: " + String.valueOf(getAnimalesVacunados(1)));
    	
    }

    /**
     * Called when the panel regains focus, which resets the identifier fields.
     */
    public void obtieneFoco() {
        limpiarIdentificadores();
    }

    /**
     * Clears tag, new tag, SIN BOLO and list, but leaves the electronic field and detalleVacu as
     * they are.
     */
    public void limpiarIdentificadores() {
        cCrotal.setText("");
        cReidentificacion.setText("");
        cSinBolo.setSelected(false);
        lVariosCrotales.inicializar();
        cCrotal.requestFocusInWindow();
    }

    /**
     * Search-only variant: lists matches without saving.
     */
    public void buscar() {
		buscar(false);
    }

    /** Busca el crotal indicado; si completo, además graba el animal localizado */
    public void buscar(boolean completo) {
        String vMensaje[] = { "" };
        boolean bErrorReident = false;
        // A changed tag invalidates the record loaded for the previous search.
        if (!ultimaBusqueda.equals(cCrotal.getText())) {
            detalleVacu = null;
        }
        // An empty field leaves ultimaBusqueda unchanged, so an empty search does not drop a
        // selection made from the list.
        if (cCrotal.getText().length() > 0) {
            ultimaBusqueda = cCrotal.getText();
        }
        setEstado("");
        try {
            // Controls are disabled while working and re-enabled after the try block, since every
            // exception is caught there.
            bBuscar.setEnabled(false);
            bVacunar.setEnabled(false);
            bDesVacunar.setEnabled(false);
            bBorrar.setEnabled(false);
            cCrotal.setEnabled(false);
            if (!cCrotal.getText().equals("") && cCrotal.getText() != null) {
                setEstado("Buscando animal .......");
                String sCrotalBusqueda = cCrotal.getText();
                // Searches by ending first; with exactly one match the field is replaced by the
                // full tag (see buscarDestinoPor4Ultimos), so the save branch below uses the
                // complete code.
                boolean bResultadoBusqueda = buscarDestinoPor4Ultimos(sCrotalBusqueda);
                if (!bResultadoBusqueda) {
                    // Si no lo encuentro con los 4 últimos compruebo el formato del crotal completo
                    boolean formatoCrotal = true;
                    // The full format check runs only for "ES" tags, headers whose IDENTIESPECIAL
                    // is "N", or input shorter than 4; for example "98765" under a header with "S"
                    // skips it and goes straight to the not-found dialog.
                    if ((cCrotal.getText().startsWith("ES") || cabeceraVacu.getIDENTIESPECIAL().equals("N")) || cCrotal.getText().length() < 4) {
                        formatoCrotal = Formato.crotal(cCrotal.getText());
                    }
                    if (formatoCrotal) {
                        // The placeholder row uses NOENCONTRADO and ANIMALINEXISTENTE so a later
                        // selection of it clears detalleVacu.
                        String[] codigo = { NOENCONTRADO };
                        String[] descripcion = { ANIMALINEXISTENTE };
                        listaCrotales = new ContenidoLIST(codigo, descripcion);
                        setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                        listaCrotales.cargaLIST(lVariosCrotales);
                        // Offers Grabar, Limpiar or Corregir; the answer arrives in
                        // respuestaDialogoMultiple as buttons 1 to 3.
                        diaMul = new DialogoMultiple(getVentana(), "Aviso usuario", "El crotal indicado no está en CROEX \n ¿desea grabarlo?", GRABAR, "Limpiar", "Corregir", this);
                		diaMul.setVisible(true);
                        lVariosCrotales.inicializar();
                    } else {
                        if (!completo) {
                            colorIncidencia();
                            setEstado("NO SE HAN RECUPERADO DATOS");
                        } else {
                            colorIncidencia();
                            setEstado("EL CROTAL NO TIENE EL FORMATO ADECUADO");
                        }
                    }
                } else if (completo) {
                    boolean formatoCrotal = true;
                    // Same format rule as above but without the length condition, since a matched
                    // tag is already long enough.
                    if ((cCrotal.getText().startsWith("ES") || cabeceraVacu.getIDENTIESPECIAL().equals("N"))) {
                        formatoCrotal = Formato.crotal(cCrotal.getText());
                    }
                    if (formatoCrotal) {
                        // Loads the full record for the tag in the field; a null result leaves
                        // nothing saved and no message set here.
                        detalleVacu = localizaAnimalDestino(cCrotal.getText());

                        // Hay detalle, comprobamos id electrónica
                        if (detalleVacu != null) {
                            // Ovino ES sin identificación electrónica ni marca SIN BOLO
                            if (detalleVacu.getIDENTI().startsWith("ES") && detalleVacu.getESPECIE().equals("03") && cElectronica.getText().length() == 0
                                    && detalleVacu.getIDELECTRONICO().length() == 0 && !cSinBolo.isSelected() && detalleVacu.getSINBOLO().equals("N")) {
                                // Applies to species "03" with an "ES" tag when neither the reader
                                // field, the record, the SIN BOLO box nor the record's SINBOLO
                                // flag supplies an identification.
                                setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICO o marcar SIN BOLO");
                                colorIncidencia();
                            } else {
                                // Si marca primera vacuna lo coge
                                if (cMarcarVacu.isSelected()) {
                                    // With VAC ticked the record is marked vaccinated before
                                    // saving, which is how reader scans vaccinate automatically.
                                    detalleVacu.setVACUNADO("S");
                                }
                                // A new tag cannot replace an "ES" tag with another "ES" tag; in
                                // every other case the reader field is copied into the record's
                                // electronic ID.
                                if (cReidentificacion.getText().length() > 0) {
                                    if (cReidentificacion.getText().startsWith("ES") && cCrotal.getText().startsWith("ES")) {
                                        bErrorReident = true;
                                    } else {
                                        detalleVacu.setIDELECTRONICO(cElectronica.getText());
                                    }
                                }
                                if (!bErrorReident) {
                                    // The reader ID only fills an empty electronic ID on the
                                    // record; an existing one is not overwritten here.
                                    if (detalleVacu.getIDELECTRONICO().length() == 0 && cElectronica.getText().length() > 0) {
                                        detalleVacu.setIDELECTRONICO(cElectronica.getText());
                                    }
                                    if (cSinBolo.isSelected()) {
                                        detalleVacu.setSINBOLO("S");
                                    }
                                    setEstado("Se está grabando el animal ....");
                                    detalleVacu.grabarBD();
                                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                                    //Sencillamente para que vayan sumando los animales que se están vacunando
                                    Contexto.ultimoDetalleSoloVac = detalleVacu;
                                    recargaDatosUltimoDetalle("");
                                    lVariosCrotales.inicializar();
                                    // Fields are cleared so the next reading starts from an empty
                                    // form.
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
                // The reader is woken after any non-empty search, found or not; setIdElectronico
                // puts it to sleep before calling buscar.
                despertarDemonio();
            }
        } catch (Exception e) {
            e.printStackTrace();
            colorIncidencia();
            setEstado("ERROR: NO SE HA PODIDO COMPLETAR LA OPERACIÓN");
        }
        bBuscar.setEnabled(true);
        bVacunar.setEnabled(true);
        bDesVacunar.setEnabled(true);
        bBorrar.setEnabled(true);
        cCrotal.setEnabled(true);
        cCrotal.requestFocusInWindow();
    }// Fin buscar
    
    
    

    /**
     * Add path, reached from the not-found dialog: checks the tag, then either shows the existing
     * animal or opens the add window.
     */
    public void grabar() {
    	cCrotal.requestFocus();
        String vMensaje[] = { "" };
        if (cCrotal.getText().length() > 0) {
            ultimaBusqueda = cCrotal.getText();
        }
        // Cleared so only the record found by buscarAnimalDestino below can be acted on.
        detalleVacu = null;
        try {
            bBuscar.setEnabled(false);
            bVacunar.setEnabled(false);
            bDesVacunar.setEnabled(false);
            bBorrar.setEnabled(false);
            cCrotal.setEnabled(false);
            if (!cCrotal.getText().equals("") && cCrotal.getText() != null) {
                // Tags shorter than 6 characters are refused unless the header allows special
                // identifications ("S"); for example "12345" under "N" is rejected.
                if (cCrotal.getText().length() < 6 && !cabeceraVacu.getIDENTIESPECIAL().equals("S")) {
                    setEstado("La longitud del crotal no es suficiente");
                    colorIncidencia();
                } else {
                    setEstado("Buscando animal .......");
                    String sCrotalBusqueda = cCrotal.getText();
                    // True only for an existing record with origin code 2; otherwise the add
                    // window opens with the reader text and the typed tag, and this window is
                    // hidden.
                    boolean bResultadoBusqueda = buscarAnimalDestino(sCrotalBusqueda);

                    if (!bResultadoBusqueda) {
                        JPVacunaDe2 pSiguiente = new JPVacunaDe2(this, cElectronica.getText(), sCrotalBusqueda, null, true);
                        JVVacunaDe2 vSiguiente = new JVVacunaDe2(pSiguiente, getVentana());
                        vSiguiente.setEncabezado("Alta / Modificación del ganado");
                        vSiguiente.setAplicacion("VACUNACIÓN RUMIANTES L. A."); 
                        
                        setEstado("Encontrado animal ......");
                        vSiguiente.setDefaultSize();
                        vSiguiente.setVisible(true);
                        getVentana().setVisible(false);
                        setEstado("");
                    } else {
                        // The animal already exists and is listed, so the reader is woken for the
                        // next scan.
                        despertarDemonio();
                    }
                    setEstado("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bBuscar.setEnabled(true);
        bVacunar.setEnabled(true);
        bDesVacunar.setEnabled(true);
        bBorrar.setEnabled(true);
        cCrotal.setEnabled(true);
    }// Fin grabar

    /**
     * Returns null when loading fails, so every caller checks for null before using the record.
     */
    public VacunDetBD localizaAnimalDestino(String sCrotal) {
        VacunDetBD detalle = null;
        try {

            detalle = new VacunDetBD(cabeceraVacu, null, "", sCrotal);
        } catch (SicaBDException e1) {
            System.out.println(e1.getError());
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return detalle;

    }// Fin localizaAnimalDestino

    /** Busca el destino por los 4 últimos digitos */
    public boolean buscarDestinoPor4Ultimos(String sCrotal) {
        // Returns true when any tag matches the ending; the matches are loaded into the list as a
        // side effect.
        boolean bResultado = false;
        try {
            detalleIDVacu = new VacunDetUK2BDReader(cabeceraVacu, sCrotal);
            if (detalleIDVacu != null) {
                if (detalleIDVacu.tieneDatos()) {
                    bResultado = true;
                    listaCrotales = detalleIDVacu.generaContenidoLIST();
                    listaCrotales.cargaLIST(lVariosCrotales);
                    // A single match is selected, which fires lVariosCrotalesValueChanged and
                    // loads detalleVacu; its code is also copied into the field. With several
                    // matches the operator has to pick one.
                    if (listaCrotales.nCuantosElementos().intValue() == 1) {
                        lVariosCrotales.setSelectedIndex(0);
                        cCrotal.setText(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
                    }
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
    }// Fin buscarDestinoPor4Ultimos

    /**
     * True only when the loaded record has origin code 2; the list then holds one row built from
     * the tag, ULTIMAVAVUNA passed through Utilidades.rellenaIzquierda with width 10 and fill "_",
     * and "-V1:" with the vaccinated flag.
     */
    public boolean buscarAnimalDestino(String sCrotal) {
        boolean bResultado = false;
        try {
            detalleVacu = localizaAnimalDestino(sCrotal);

            if ((detalleVacu != null) && (detalleVacu.getOrigen() == 2)) {
                bResultado = true;
                setEstado("El animal ya existe, recuperamos sus datos .......");
                String[] codigo = { sCrotal };
                String[] descripcion = { sCrotal + "-" + (Utilidades.rellenaIzquierda(detalleVacu.getULTIMAVAVUNA(), 10, "_") + "-V1:" + detalleVacu.getVACUNADO()) };
                listaCrotales = new ContenidoLIST(codigo, descripcion);
                listaCrotales.cargaLIST(lVariosCrotales);
                bBuscar.setEnabled(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bResultado;
    }// Fin buscarAnimalDestino

    /**
     * Full reset: besides the fields it drops the list content and detalleVacu, restores the
     * background (subject to colorNormal's warning rule) and wakes the reader; it returns true in
     * every case.
     */
    public boolean bLimpiar() {
        ultimaBusqueda = "";
        cCrotal.setEnabled(true);
        bVacunar.setEnabled(true);
        bDesVacunar.setEnabled(true);
        bBorrar.setEnabled(true);
        cElectronica.setText("");
        cCrotal.setText("");
        cReidentificacion.setText("");
        cSinBolo.setSelected(false);
        // COLOR Recuperamos color
        colorNormal();
        setEstado("");
        despertarDemonio();
        listaCrotales = null;
        lVariosCrotales.inicializar();
        detalleVacu = null;
        cCrotal.requestFocusInWindow();
        return true;
    }

    public void accionGrabar() {

    }

    /**
     * Requires at least 8 characters and puts the reason in vMensaje[0]; for example "1234567"
     * returns false with the format message.
     */
    public boolean esValidoCriterioGrabacion(String[] vMensaje) {
        boolean bValido = true;
        if (cCrotal.getText().equals("") || cCrotal.getText() == null) {
            bValido = false;
            vMensaje[0] = "ES NECESARIO INSERTAR CROTAL";
        } else {
            if (cCrotal.getText().length() < 8) {
                bValido = false;
                vMensaje[0] = "ERROR FORMATO CROTAL(para insertar minimo 8 dígitos)";
            }
        }
        return bValido;
    }// Fin esValidoCriterio

    /**
     * Only requires a non-empty tag; the reason goes into vMensaje[0].
     */
    public boolean esValidoCriterioBusqueda(String[] vMensaje) {
        boolean bValido = true;
        if (cCrotal.getText().equals("") || cCrotal.getText() == null) {
            bValido = false;
            vMensaje[0] = "NECESARIO INSERTAR CROTAL O MARCA DE FUEGO";
        }
        return bValido;
    }// Fin esValidoCriterio

    /**
     * After colorInfo, the first call keeps the warning background and only clears the flag; the
     * next call restores the normal colour. Example: colorInfo, colorNormal (warning stays),
     * colorNormal (normal again).
     */
    private void colorNormal() {
        if (!avisoUsuario) {
            setBackground(Util.tipoRUMI());
        }
        avisoUsuario = false;
    }

    /** Colorea la pantalla con el color de aviso al usuario */
    public void colorInfo() {
        // Set before the colour change so the next colorNormal leaves this warning visible.
        avisoUsuario = true;
        super.getToolkit().beep();
        setBackground(Util.COLOR_INFO);
    }

    public VacunCabBD getCabeceraVacuna() {
		return cabeceraVacu;
	}
    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * Clears all identifier fields, including the reader field, and empties the list.
     */
    public void recargaDatosDetalle() {
        limpiarIdentificadores();
        cCrotal.setText("");
        cElectronica.setText("");
        cReidentificacion.setText("");
        lVariosCrotales.inicializar();
    }

    /**
     * The new-tag field is hidden and not editable in this panel, so its text only changes through
     * the setText calls made here.
     */
    public String crotalReidentificacion() {
        return cReidentificacion.getText();
    }

    /**
     * Null-safe wrapper; a missing reader is ignored.
     */
    public void dormirDemonio() {
        if (demonio != null) {
            demonio.dormirDemonio();
        }
    }

    /**
     * Null-safe wrapper; a missing reader is ignored.
     */
    public void despertarDemonio() {
        if (demonio != null) {
            demonio.despertarDemonio();
        }
    }

    /**
     * Ignored while the reader field is hidden. The tag is UtilEspada.iso3166 of characters 8 to
     * 10 followed by the last 12 characters; for a 20-character reading that is characters 8 to 10
     * and then characters 8 to 19. Readings too short for these substrings throw, and the catch
     * shows the message.
     */
    public void setIdElectronico(String sIdElectronico) {
    	if (cElectronica.isVisible()){
	        try {
	            cElectronica.setText(sIdElectronico);
	            int iPeso = cElectronica.getText().length();
	            String sCrotalBusquedaCROEX = UtilEspada.iso3166(cElectronica.getText().substring(8, 11)) + cElectronica.getText().substring(iPeso - 12, iPeso);
	
	            // The reader sleeps while the search runs; buscar wakes it when it ends.
	            dormirDemonio();
	            colorNormal();
	            cCrotal.setText(sCrotalBusquedaCROEX);
	            // VAC ticked searches and saves in one step; otherwise only the matches are
	            // listed.
	            if (cMarcarVacu.isSelected()){
	            	buscar(true);
	            } else {
	            	buscar();
	            }
	        } catch (Exception ex2) {
	            colorIncidencia();
	            setEstado(ex2.getMessage());
	        }
    	}
    }

    /**
     * A closed port turns the reader field red; an open one restores its normal background.
     */
    public void setPuertoAbierto(boolean abierto) {
        if (abierto) {
            cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        } else {
            cElectronica.setBackground(Color.RED);
        }
    }

    /**
     * Opens the edit window for the selected record and hides this window; the reader is put to
     * sleep first so scans do not arrive meanwhile.
     */
    public void dobleClick(Component co) {
        if (detalleVacu != null) {
            dormirDemonio();
            JPVacunaDe2 pSiguiente = new JPVacunaDe2(this, null, detalleVacu.getIDENTI(), null, true);
            JVVacunaDe2 vSiguiente = new JVVacunaDe2(pSiguiente, getVentana());
            vSiguiente.setEncabezado("Alta / Modificación del ganado");	
            vSiguiente.setAplicacion("VACUNACIÓN RUMIANTES L. A."); 
            
            setEstado("Encontrado animal ......");
            vSiguiente.setDefaultSize();
            vSiguiente.setVisible(true);
            getVentana().setVisible(false);
            setEstado("");
        }
    }

    /**
     * True when a detail exists for the header's REGA and ACTUACION with this code and its origin
     * code is 2; any exception yields false.
     */
    public boolean descartarCodigo(String codigo) {
        try {
            VacunDetUK1BD uk = new VacunDetUK1BD(cabeceraVacu.getREGA(), cabeceraVacu.getACTUACION(), codigo);
            return uk.getOrigen() == 2;
        } catch (SicaBDException sex) {
            System.out.println(sex.getError());
        } catch (Exception ex) {
        }
        return false;
    }

    /** Evento escucha del diálogo múltiple */
    public void respuestaDialogoMultiple(DialogoMultiple dsn, int boton) {
        // Button numbers follow the order given to the dialog: 1 Grabar (dispose, then add), 2
        // Limpiar (clear fields), 3 Corregir (back to the tag field to edit it).
        if (boton == 1) {
            diaMul.dispose();
            grabar();
        } else if (boton == 2) {
            limpiarIdentificadores();
            cCrotal.requestFocus();
        } else if (boton == 3) {
            cCrotal.requestFocus();
        }
    }

    /**
     * "S" when SIN BOLO is ticked, "N" otherwise.
     */
    public String marcaSINBOLO() {
        String sinBolo = "";
        if (cSinBolo.isSelected()) {
            sinBolo = "S";
        } else {
            sinBolo = "N";
        }
        return sinBolo;
    }

    /**
     * Saves the selected record as not vaccinated after the same identification rules as vacunar1;
     * a database error is shown in the status line.
     */
    public void desvacunar1() {
    	cCrotal.requestFocus();
    	if (detalleVacu != null) {
            try {
                // A reader ID with a tag replaces the record's electronic ID and clears SIN BOLO;
                // otherwise a ticked SIN BOLO sets the flag and an unticked one leaves the
                // record's flag unchanged.
                if (cElectronica.getText().length() > 0 && cCrotal.getText().length() > 0) {
                    detalleVacu.setIDELECTRONICO(cElectronica.getText());
                    cSinBolo.setSelected(false);
                    detalleVacu.setSINBOLO("N");
                } else {
                    if (cSinBolo.isSelected()) {
                        detalleVacu.setSINBOLO("S");
                    }
                }

                // Species "03" with an "ES" tag needs an electronic ID or the SIN BOLO flag before
                // it can be saved.
                if (detalleVacu.getIDENTI().startsWith("ES") && detalleVacu.getESPECIE().equals("03") && detalleVacu.getIDELECTRONICO().length() == 0
                        && detalleVacu.getSINBOLO().equals("N")) {
                    setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICA.");
                } else {
                	detalleVacu.setVACUNADO("N");
                    setEstado("Se está grabando el animal ....");
                    detalleVacu.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    recargaDatosUltimoDetalle("");
                    // Re-runs the search by ending on the tag still in the field so the list
                    // reflects the saved state.
                    buscar();
                }
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
    	}
    }//desvacunar1
    
    /**
     * Saves the selected record as vaccinated; apart from the flag it follows the same steps as
     * desvacunar1.
     */
    public void vacunar1() {
    	cCrotal.requestFocus();
        if (detalleVacu != null) {
            try {
                if (cElectronica.getText().length() > 0 && cCrotal.getText().length() > 0) {
                    detalleVacu.setIDELECTRONICO(cElectronica.getText());
                    cSinBolo.setSelected(false);
                    detalleVacu.setSINBOLO("N");
                } else {
                    if (cSinBolo.isSelected()) {
                        detalleVacu.setSINBOLO("S");
                    }
                }

                if (detalleVacu.getIDENTI().startsWith("ES") && detalleVacu.getESPECIE().equals("03") && detalleVacu.getIDELECTRONICO().length() == 0
                        && detalleVacu.getSINBOLO().equals("N")) {
                    setEstado("Es necesario seleccionar animal mediante ID. ELECTRONICA.");
                } else {
                    // Only reached when the identification rule above is met.
                    detalleVacu.setVACUNADO("S");
                    setEstado("Se está grabando el animal ....");
                    detalleVacu.grabarBD();
                    setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
                    recargaDatosUltimoDetalle("");
                    buscar();
                }
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
        }
    }//vacunar1
    
    /**
     * Marks the record deleted and persists it with grabarBD; on success the form and the shared
     * last detail are cleared, so the top label empties and the count is refreshed.
     */
    public void borrarAni() {
    	cCrotal.requestFocus();
        if (detalleVacu != null) {
            detalleVacu.borrar();
            try {
                setEstado("Borrando animal .......");
                detalleVacu.grabarBD();
                setEstado("REGISTRO BORRADO CORRECTAMENTE");
                limpiarIdentificadores();
                cCrotal.setText("");
				cElectronica.setText("");
                cReidentificacion.setText("");
                detalleVacu = null;
                Contexto.ultimoDetalleSoloVac = null;
                recargaDatosUltimoDetalle("");
            } catch (SicaBDException ex) {
                setEstado(ex.getError());
            }
        }
    }//Borrar
    
    /**
     * Whether VAC is ticked.
     */
    public boolean primeraVacuna(){
    	return cMarcarVacu.isSelected();
    }
    
    /**
     * Requires a selected record. Example: tag "ES123", empty new tag, species "03", sex "01", VAC
     * ticked gives "GRABADO-ES123: OVINO; MACHO-VACUNA". Any other species code leaves the species
     * text empty, and any sex other than "01" gives HEMBRA.
     */
    public String getMensaje(){
		String mensaje = "GRABADO-" + cCrotal.getText();
		if (cReidentificacion.getText().length() > 0){
			mensaje += " (" + cReidentificacion.getText() + ")";
		}
		String especie = "";
		String sexo = "";
		if (detalleVacu.getESPECIE().equals("03")){
			especie = "OVINO";
		} else if (detalleVacu.getESPECIE().equals("03")){
			especie = "CAPRINO";
		}  
		mensaje += ": " + especie;
		if (detalleVacu.getSEXO().equals("01")){
			sexo = "MACHO";
		} else {
			sexo = "HEMBRA";
		}
		mensaje += "; " + sexo;
		if (cMarcarVacu.isSelected()){
			mensaje += "-VACUNA";
		}
		
		return mensaje;
	}//getMensaje
    
    /** Método auxiliar para situar el contador de vacunados */
    public int getAnimalesVacunados(int dosis){
			// Counts details for the header's REGA and ACTUACION; dose 1 adds the "d" join key.
			VacunDet origenBD = new VacunDet(cabeceraVacu.getREGA(),cabeceraVacu.getACTUACION());
	 		CounterBD rbd = new CounterBD(origenBD);
			int res = 0; 
			String vacuna="";
			rbd=new CounterBD(origenBD);
			if (dosis == 1){
				//Solo para primera dosis
				rbd.addClaveJoin("d");
			}
			// Each key is a Vector whose first element is the vaccinated flag, and its value is
			// the count as a string; only the "S" entry is returned, and 0 when there is none.
			Hashtable datos=rbd.recuperaDatos();
			Enumeration claves = datos.keys();
			while (claves.hasMoreElements()){
				Vector claveJoin = (Vector)claves.nextElement();
				vacuna = (String) claveJoin.get(0);
				
				if (vacuna.equals("S")){
					res =  Integer.parseInt((String) datos.get(claveJoin));
					
				}
			}
	 	return res;
	}

    /** Inicializa los componentes del formulario */
    private void initComponents() {
        // Grid rows: 0 last detail, 1 reader field, 2 SIN BOLO and the reidentify box, 3 tag
        // label, tag field and VAC, 4 new tag, 5 main buttons, 6 list, 7 count, 8 management
        // buttons.
        java.awt.GridBagConstraints gridBagConstraints;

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
        bBorrar = new JButton();
        cMarcarVacu = new JCheck();
        cReidenti = new JCheck();
        eVacunados = new JEtiqueta();

        setLayout(new GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new Font("Tahoma", 1, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(2, 2, 4, 2);
        add(eUltimoDetalle, gridBagConstraints);

        cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        cElectronica.setColumns(20);
        // Not editable; only setIdElectronico and the clearing methods change its text.
        cElectronica.setEditable(false);
        cElectronica.setToolTipText("Indicador de lectura electónica");
        cElectronica.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 10, 2, 10);
        add(cElectronica, gridBagConstraints);
        
        cSinBolo.setText("SIN BOLO");
        cSinBolo.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cSinBolo.setFont(new Font("Tahoma", 1, 30));
        // The listener enforces the header's SIN BOLO limit as soon as the box is ticked.
        cSinBolo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSinBoloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2,0,0,0);
        add(cSinBolo, gridBagConstraints);

        eCrotal.setLabelFor(cCrotal);
        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        eCrotal.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints);

        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        cCrotal.setFocusCycleRoot(true);
        cCrotal.setFont(new Font("Tahoma", 1, 30));
        // Tags are limited to 14 characters.
        cCrotal.setMaxChars(14);
        cCrotal.setMaximumSize(new Dimension(417, 42));
        cCrotal.setMinimumSize(new Dimension(417, 42));
        cCrotal.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints);

        eReidentificacion.setText("Nuevo crotal");
        eReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        eReidentificacion.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        add(eReidentificacion, gridBagConstraints);

        cReidentificacion.setColumns(14);
        cReidentificacion.setEditable(false);
        cReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        cReidentificacion.setFont(new Font("Tahoma", 1, 30));
        // New tags are limited to 25 characters.
        cReidentificacion.setMaxChars(25);
        cReidentificacion.setMaximumSize(new Dimension(417, 42));
        cReidentificacion.setMinimumSize(new Dimension(417, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cReidentificacion, gridBagConstraints);

        pBotones.setOpaque(false);
        bBuscar.setBackground(new Color(255, 204, 51));
        bBuscar.setFont(new Font("Tahoma", 0, 18));
        bBuscar.setText("Buscar (ENTER)");
        bBuscar.setToolTipText("Busca crotales que terminen con los dígitos indicados");
        // Buscar only lists matches.
        bBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBuscarActionPerformed(evt);
            }
        });
        pBotones.add(bBuscar);

        bGrabar.setBackground(new Color(255, 204, 51));
        bGrabar.setFont(new Font("Tahoma", 0, 18));
        bGrabar.setText("Añadir  (F12)");
        bGrabar.setToolTipText("Grabar el crotal indicado en el campo Crotal.");
        // Añadir runs buscar(true), search and save; grabar itself is reached through the
        // not-found dialog.
        bGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });
        pBotones.add(bGrabar);

        bLimpiar.setBackground(new Color(255, 204, 51));
        bLimpiar.setFont(new Font("Tahoma", 0, 18));
        bLimpiar.setText("Limpiar (F2)");
        bLimpiar.setToolTipText("Limpia todos los campos del formulario");
        bLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bLimpiarActionPerformed(evt);
            }
        });
        pBotones.add(bLimpiar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(pBotones, gridBagConstraints);

        jScrollPane1.setBorder(new javax.swing.border.TitledBorder(null, "Animales", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        jScrollPane1.setMinimumSize(new Dimension(272, 158));
        jScrollPane1.setOpaque(false);

        lVariosCrotales.setToolTipText("Doble click para ver detalle animal");
        lVariosCrotales.setFont(new Font("Courier New", 1, 25));
        // Registers this panel so double clicks reach dobleClick.
        lVariosCrotales.addListener(this);
        lVariosCrotales.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                lVariosCrotalesFocusGained(evt);
            }
        });
        // Selection changes load the chosen record into detalleVacu.
        lVariosCrotales.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                lVariosCrotalesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(lVariosCrotales);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints);

        // Only three buttons are added to this five-column grid.
        pBotonesGestion.setLayout(new GridLayout(1, 5, 2, 0));

        pBotonesGestion.setOpaque(false);
        bVacunar.setBackground(new Color(255, 204, 51));
        bVacunar.setFont(new Font("Tahoma", 0, 18));
        bVacunar.setText("SV1 (F3)");
        bVacunar.setToolTipText("Indica que el animal se ha vacunado de la primera dosis");
        // SV1 marks the selected record vaccinated.
        bVacunar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bVacunarActionPerformed(evt);
            }
        });
        pBotonesGestion.add(bVacunar);

        bDesVacunar.setBackground(new Color(255, 204, 51));
        bDesVacunar.setFont(new Font("Tahoma", 0, 18));
        bDesVacunar.setText("NV1 (F4)");
        bDesVacunar.setToolTipText("Indica que el animal no se ha vacunado de la primera dosis");
        // NV1 marks the selected record not vaccinated.
        bDesVacunar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bDesVacunarActionPerformed(evt);
            }
        });
        pBotonesGestion.add(bDesVacunar);
        
        bBorrar.setBackground(new Color(255, 204, 51));
        bBorrar.setFont(new Font("Tahoma", 0, 18));
        bBorrar.setText("Borrar (F7)");
        bBorrar.setToolTipText("Elimina el animal de la actuación");
        // Borrar deletes the selected record from the vaccination.
        bBorrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBorrarActionPerformed(evt);
            }
        });
        pBotonesGestion.add(bBorrar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(3,2,3,2);
        add(pBotonesGestion, gridBagConstraints);
        
        cMarcarVacu.setText("VAC");
        // Ticked, reader scans call buscar(true) and buscar marks the found record vaccinated.
        cMarcarVacu.setToolTipText("Marcar para vacunar automáticamente los animales leídos con el lector");
        cMarcarVacu.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(cMarcarVacu, gridBagConstraints);
        
        cReidenti.setText("LEER PRIMERO CROTAL NUEVO");
        // Hidden by the constructor.
        cReidenti.setToolTipText("Marcar para que la identificación obtenida mediante el lector vaya al campo \"Nuevo Crotal\"");
        cReidenti.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2,0,0,0);
        add(cReidenti, gridBagConstraints);
       
        // Filled by recargaDatosUltimoDetalle with the count for dose 1.
        eVacunados.setForeground(new java.awt.Color(0, 0, 0));
        eVacunados.setText("VACUNADOS :");
        eVacunados.setToolTipText("Identificación de animal. Para buscar debe indicar 4 últimos dígitos.");
        eVacunados.setFont(new Font("Tahoma", 1, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eVacunados, gridBagConstraints);

	    eVacunados.getAccessibleContext().setAccessibleName("VACUNADOS");

    }

    /**
     * Focus with rows present selects the first row if none is, then loads its record; unlike a
     * selection change, the tag field is not updated.
     */
    private void lVariosCrotalesFocusGained(FocusEvent evt) {
        if (lVariosCrotales.getModel().getSize() > 0) {
            // Siempre tiene que estar seleccionado
            if (lVariosCrotales.getSelectedIndex() == -1) {
                lVariosCrotales.setSelectedIndex(0);
            }
            ultimaBusqueda = listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex());
            detalleVacu = localizaAnimalDestino(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
        }
    }

    /**
     * Search and save in one step.
     */
    private void bGrabarActionPerformed(ActionEvent evt) {
        buscar(true);
    }

    /**
     * When the header no longer allows SIN BOLO, an alert is shown and the box is unticked; that
     * untick fires this listener again but does nothing because the box is no longer selected.
     */
    private void cSinBoloItemStateChanged(ItemEvent evt) {
        // Si el porcentaje se ha superado nunca se podrá poner
        if (cSinBolo.isSelected() && !getCabeceraVacuna().permiteSINBOLO()){
            Alerta ale = new Alerta(getVentana(), "Información a usuario", "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");
            ale.setVisible(true);
            cSinBolo.setSelected(false);
            return;
        }
    }

    private void bLimpiarActionPerformed(ActionEvent evt) {
        bLimpiar();
    }

    private void bBuscarActionPerformed(ActionEvent evt) {
        buscar();
    }

    private void bDesVacunarActionPerformed(ActionEvent evt) {
        desvacunar1();
    }

    /**
     * The placeholder row clears detalleVacu; a real row copies its tag into the field and
     * ultimaBusqueda and loads its record.
     */
    private void lVariosCrotalesValueChanged(ListSelectionEvent evt) {
        if (lVariosCrotales.getSelectedValue() != null) {
            if (!((String) lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE)) {
                ultimaBusqueda = listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex());
                cCrotal.setText(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
                detalleVacu = localizaAnimalDestino(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
            } else {
                detalleVacu = null;
            }
        }
    }

    private void bVacunarActionPerformed(ActionEvent evt) {
        vacunar1();
    }

    /**
     * Clears the status only when the field is empty and moves the caret to the end so typing
     * appends.
     */
    private void cCrotalFocusGained(FocusEvent evt) {
    	if (cCrotal.getText().length() <= 0)
    		setEstado("");
        cCrotal.setCaretPosition(cCrotal.getText().length());
    }

    /**
     * Deletes the selected record through borrarAni.
     */
    private void bBorrarActionPerformed(ActionEvent evt) {
    	borrarAni();
    }

}
