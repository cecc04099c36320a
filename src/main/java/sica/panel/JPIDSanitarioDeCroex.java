/*
 * Registers animals into a sanitary identification actuation by ear tag (crotal), by an electronic
 * id read by a reader, or by tube number. The actuation header (`IdSanCabBD`) comes from the
 * previous panel and supplies REGA, ACTUACION and the detail counter. A reader daemon pushes each
 * reading into `setIdElectronico`, which derives a crotal from it and usually saves at once. The
 * Buscar button runs `buscarCROEX`, which fills a result list; selecting or double-clicking an
 * entry copies its code into the crotal field, and double-click also saves. Saving (`grabarDatos`)
 * first runs duplicate checks against this actuation and its associated ones. Then it either opens
 * a review window or saves directly, putting the daemon to sleep first and waking it on most
 * outcomes.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.CroExCabBDReader;
import sica.bd.CroExDetBDReader;
import sica.bd.CroExDetListaBDReader;
import sica.bd.DescartadorCodigos;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSanDetPKBD;
import sica.bd.IdSanDetReidentReader;
import sica.bd.IdSanDetUK1BD;
import sica.bd.SicaBDException;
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
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;
import sica.ventana.JVIDSanitarioDe2;

/**
 * Swing panel that receives reader events (`IdElectronico`), list double-clicks
 * (`ListenerDobleClick`), code-discard queries (`DescartadorCodigos`) and answers from the save
 * dialog (`DialogoMultipleListener`). It also serves as parent data source for the detail panel
 * (`PPadreIDSANDET`).
 */
public class JPIDSanitarioDeCroex extends JPanelSICA
        implements IdElectronico, PPadreIDSANDET, ListenerDobleClick, DescartadorCodigos, DialogoMultipleListener {
    /**
     * Set by `colorInfo`; `colorNormal` skips restoring the background while it is true and then
     * resets it, so the info colour survives one restore call.
     */
    boolean  avisoUsuario    = false;
    /**
     * Text of the single placeholder entry shown when a search finds nothing; the selection
     * handler and `dobleClick` compare the selected value against it so the placeholder never
     * reaches the crotal field.
     */
    private String ANIMALINEXISTENTE = "Animal inexistente";
    /**
     * Result of the latest `buscarCROEX` search, replaced on every search.
     */
    private CroExDetListaBDReader croExplo = null;
    /**
     * Built in the constructor from the header's REGA and FAMILIA, and left null if that fails. It
     * is passed to the list search and to the single-animal CROEX lookup in `grabarDatos`.
     */
    private CroExCabBDReader cabeCrotalesExplo;
    /**
     * Set to true when the latest search found animals and to false when it found none.
     */
    private boolean existeCrotalExplo = false;
    /**
     * Crotal text captured by `obtieneFoco` just before the fields are cleared.
     */
    private String sCrotalAntesLimpiar;

    /**
     * Actuation header shared with the previous panel; `alteraNumMaxDetalle` may write its
     * NUMDETMAX.
     */
    IdSanCabBD cabeceraIDSanitario;
    private Validadores valiBD;
    DemonioEspada demonio;
    /**
     * Message left by `validaDatos` whenever it returns false; `grabarDatos` shows it through
     * `getError`.
     */
    private String sError = "";

    private JPIDSanitario panelAnterior;
    
    private DialogoMultiple diaMul;
    private JButton bBuscar;
    private JButton bCancelar;
    private JButton bGrabar;
    /**
     * When checked, `grabarDatos` lets an animal already in the actuation, or already in an
     * associated actuation, through to the review window instead of rejecting it.
     */
    private JCheck cBuscar;
    private JCampoTexto cCrotal;
    private JCheck cDupBolo;
    private JCheck cDupCrotal;
    private JCheck cDupCrotalElec;
    private JCampoTexto cElectronica;
    private JCampoTexto cNumDetalle;
    /**
     * When checked, a reader value goes to the new-crotal field and focus moves to the crotal
     * field instead of saving.
     */
    private JCheck cReidenti;
    private JCampoTexto cReidentificacion;
    private JCampoTexto cSecuencial;
    private JCheck cSinBolo;
    private JEtiqueta eCrotal;
    private JEtiqueta eElectronica;
    private JEtiqueta eInfoUsuario;
    private JEtiqueta eNumDetalle;
    private JEtiqueta eReidentificacion;
    private JEtiqueta eSecuencial;
    private JEtiqueta eUltimoDetalle;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Search results; each entry's text is split on "-" and the part before it is taken as the
     * crotal.
     */
    private JCuadrolista lVariosCrotales;
    private JPanel pBotones;
    /**
     * `initComponents` must run first because every later step touches the widgets. Registering
     * with the daemon is what routes reader events to `setIdElectronico`.
     */
    public JPIDSanitarioDeCroex(JPIDSanitario panelAnterior, DemonioEspada demonio) {
        initComponents();
        setBackground(Util.tipoIDSANITARIO());
        this.valiBD = panelAnterior.getValiBD();
        this.demonio = demonio;
        demonio.setIDElectronico(this);
        this.panelAnterior = panelAnterior;
        // The header getter and the CROEX header reader share one try block, so any failure here
        // leaves `cabeCrotalesExplo` null.
        try {
            cabeceraIDSanitario = panelAnterior.getCabeceraIDSanitario();
            this.cabeCrotalesExplo = new CroExCabBDReader(cabeceraIDSanitario.getREGA(),cabeceraIDSanitario.getFAMILIA());
        } catch (Exception ex) {
            this.cabeCrotalesExplo = null;
        }

        // "." is appended after the last detail's identifier in the last-detail label; this call
        // also syncs the detail counter.
        recargaDatosUltimoDetalle(".");
    }



    /**
     * Comprueba que se haya informado crotal o id. electrónica.
     * @param vMensaje  recibe el mensaje de error en la posición 0
     * @return true si el criterio de búsqueda es válido
     */
                                          
    private boolean esValidoCriterioBusqueda(String[] vMensaje) {
        // Both fields empty means no criterion, and the caller receives the message through the
        // one-element array.
        boolean bValido = true;
        if ((cCrotal.getText().equals("") || (cCrotal.getText() == null))
                && (cElectronica.getText().equals("") || (cElectronica.getText() == null))) {
            bValido = false;
            vMensaje[0] = "NECESARIO INSERTAR CROTAL O ID. ELECTRÓNICA";
        }
        return bValido;
    }


    /**
     * Buscar croex.
     */
                                    
    private void buscarCROEX() {
        // One-element array used as an out parameter for the validation message.
        String[] vMensaje = {""};
        String sCrotalBusqueda;
        String sSecundariaBusqueda;
        boolean bCompleto =false;
        boolean bVarios=false;
        if (esValidoCriterioBusqueda(vMensaje)) {
            try {
            	cCrotal.setEnabled(false);
                // With no crotal typed, the key is built from the electronic id: characters 8 to
                // 10 go through `UtilEspada.iso3166` and are joined to the last 12 characters. For
                // a 15-character id these are substring(8,11) plus substring(3,15). An id shorter
                // than 11 characters throws and ends in the generic catch with the incidence
                // colour.
                if ((cCrotal.getText().equals("") || (cCrotal.getText() == null))) {
                    // Buscamos con el isoCrotal
                    int iPeso = cElectronica.getText().length();
                    sCrotalBusqueda = UtilEspada.iso3166(cElectronica.getText().substring(8, 11))
                            + cElectronica.getText().substring(iPeso - 12, iPeso);
                    // True only on the electronic-id path; with a typed crotal it stays false.
                    bCompleto = true;
                } else {
                    sSecundariaBusqueda = ("");
                    sCrotalBusqueda = cCrotal.getText();
                }

                    setEstado("");
                    setEstado("Buscando animal .......");
                    // The reader receives the validators, the CROEX header, the computed key, an
                    // empty secondary key, the flag and the raw crotal text.
                    croExplo = new CroExDetListaBDReader(valiBD, cabeCrotalesExplo, sCrotalBusqueda ,"",bCompleto, cCrotal.getText());
                    // Origen 2 means found; the results are loaded into the list for the user to
                    // pick one.
                    if (croExplo.getOrigen() == 2) { // Encontrado crotal explo
                        setEstado("Existen animales, selecciona el identificador válido .......");
                        existeCrotalExplo = true;
                        ContenidoLIST listaCrotales = croExplo.generaContenidoLIST(this);
                        listaCrotales.cargaLIST(lVariosCrotales);
                        
                        if (listaCrotales.nCuantosElementos().intValue() == 1) {
                            lVariosCrotales.setSelectedIndex(0);
                            cCrotal.setText(listaCrotales.getCodigo(lVariosCrotales.getSelectedIndex()));
                        }
                        if(lVariosCrotales.getModel().getSize()==0){
                        	setEstado("Los animales seleccionados ya existen en la actuación.");
                        }

                    } else { // No encontrado animal, se pregunta si grabarlo
                        // The list shows one placeholder entry with code "0", and a dialog offers
                        // Grabar, Limpiar or Corregir. Those become buttons 1, 2 and 3 in
                        // `respuestaDialogoMultiple`.
                        existeCrotalExplo = false;
                        String[] codigo={"0"};
                        String[] descripcion={ANIMALINEXISTENTE};
                        ContenidoLIST animalInexistente = new ContenidoLIST(codigo, descripcion);
                        setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                        animalInexistente.cargaLIST(lVariosCrotales);
                        diaMul = new DialogoMultiple(getVentana(),"Aviso usuario", "El crotal indicado no está en CROEX \n ¿desea grabarlo?", "Grabar", "Limpiar", "Corregir", this);
                        diaMul.setVisible(true);
                    }
            	} catch (SicaBDException e1) {
	            	System.out.println(e1.getError());
	            	colorIncidencia();
	            } catch (Exception e) {
	                e.printStackTrace();
	                colorIncidencia();
	            }
        } else // No informado crotal ni electrionica
            setEstado(vMensaje[0]);
        cCrotal.setEnabled(true);
    }


    @Override
    public CroExCabBDReader getCabeCrotalExplo() {
        return cabeCrotalesExplo;
    }

    @Override
    public void igualaNumDetalleBD() {
        // Resets the next-number field to the header maximum as stored, without adding one.
        cNumDetalle.setText(cabeceraIDSanitario.getNUMDETMAX());
    }

    @Override
    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * `grabarDatos` calls this before the CROEX lookup so reader events stop arriving during the
     * save or review.
     */
    public void dormirDemonio() {
        demonio.dormirDemonio();

    }

    /**
     * Called after a direct save and on validation or database failures; the review-window path
     * does not call it here.
     */
    public void despertarDemonio() {
        demonio.despertarDemonio();
    }

    public String getError() {
        return sError;
    }

    @Override
    public IdSanCabBD getCabeceraIDSanitario() {
        return cabeceraIDSanitario;
    }

    public String getElectronica() {
        return cElectronica.getText();
    }

    public String getCrotal() {
        return cCrotal.getText();
    }

    public String getSecuencial() {
        return cSecuencial.getText();
    }

    @Override
    public String getTatuaje() {
        // This panel never supplies a tattoo; the result is always the empty string.
        return "";
    }

    public String getREGA() {
        return cabeceraIDSanitario.getREGA();
    }

    @Override
    public void setIdElectronico(String sIdElectronico) {
    	// Null or empty readings are ignored. Otherwise the tube field is cleared so the reading
    	// and a tube number are not both used.
    	if ( sIdElectronico != null && !sIdElectronico.equals("")) {
            cElectronica.setText(sIdElectronico);
            cSecuencial.setText("");
            boolean esNecesarioRevisar = false;
            
            // OBTENER CROTAL DE EXPLO
            //Transforma sIdElectronico en un crotal DE EXPLO
            int iPeso = cElectronica.getText().length();
            // Same derivation as in `buscarCROEX`: characters 8 to 10 converted by `iso3166`, plus
            // the last 12 characters of the reading.
            String sCrotalE = UtilEspada.iso3166(cElectronica.getText().substring(8, 11)) + cElectronica.getText().substring(iPeso - 12, iPeso);
            
            // With an empty crotal and no reidentification requested, the derived crotal fills the
            // field and the animal is saved straight from the reading.
            if(cCrotal.getText().length()==0 && !cReidenti.isSelected()){
            	cCrotal.setText(sCrotalE);
            	String sCrotalBusquedaCROEX = sCrotalE;
            	// Si el crotal está vacío, lo rellena y graba los datos.
            	grabarDatos();
            	
            }else{// Si ya hay crotal o se reidentifica, la lectura va al nuevo crotal
            	// Otherwise the derived crotal becomes the new identification. It is saved
            	// together with the typed crotal, unless the user asked to enter the old crotal
            	// first.
            	cReidentificacion.setText(sCrotalE);

            	String sCrotalBusquedaCROEX = cCrotal.getText();
            	if(cReidenti.isSelected()){
            		// El usuario ha indicado que quiere reidentificar. Ponemos el foco en el crotal.
            		cCrotal.requestFocus();
            	}else{
            		// El usuario no ha indicado que quiere reidentificar
            		grabarDatos();
            	}
            }
        }
    }

    public DemonioEspada getDemonio() {
        return demonio;
    }



    public void ponerFocoEnCrotal() {
    	// Focus is requested only while the owning window is visible, because the review path
    	// hides it.
    	if (this.getVentana().isVisible())
    		cCrotal.requestFocus();
    }

    /**
     * Order matters: sync the counter, reject empty input, run duplicate checks, put the daemon to
     * sleep, look the animal up in CROEX, validate the fields, check the tube, then review or save
     * directly.
     */
    public void grabarDatos() {
        try {
            JPIDSanitarioDe2 pIDSanitarioDe2;
            
            boolean grabadoCorrectamente = false;
            boolean bEncontrado = true;
            boolean esNecesarioRevisar = false;
                       
            String actuacion = null;
            String actuacionRe = null;
            String actuacionReRe = null;
            String actuacionReId = null; 
            IdSanDetUK1BD cukReid = null;
            
            // Brings the next-number field and header maximum in line before anything is saved.
            alteraNumMaxDetalle();
                        
            // At least one of electronic id, crotal or tube must be present.
            if (getElectronica().equals("") && getCrotal().length()==0 && getSecuencial().equals("")) {
                setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
            } else {
                setEstado("Buscando animal actuacion ....");
                // `cuk` looks for the crotal in this actuation. `read` looks for the crotal
                // already used as a reidentification.
                IdSanDetUK1BD cuk = new IdSanDetUK1BD(getCabeceraIDSanitario().getREGA(), getCabeceraIDSanitario().getACTUACION(),cCrotal.getText());
                IdSanDetReidentReader read = new IdSanDetReidentReader(getCabeceraIDSanitario(),cCrotal.getText());
                IdSanDetReidentReader read2; 
                
                // The new-crotal lookups run only when a reidentification is present: in this
                // actuation, as a reidentification, and in associated actuations both as identity
                // and as reidentification.
                if (cReidentificacion.getText().length()>0){
                	read2 = new IdSanDetReidentReader(getCabeceraIDSanitario(),cReidentificacion.getText());
                	cukReid = new IdSanDetUK1BD(getCabeceraIDSanitario().getREGA(), getCabeceraIDSanitario().getACTUACION(),cReidentificacion.getText());
                	actuacionReId=IdSanDetBD.buscaAnimalAsociadas(getCabeceraIDSanitario(), cReidentificacion.getText(), null);
                	actuacionReRe=IdSanDetBD.buscaAnimalReidenAsociadas(getCabeceraIDSanitario(), cReidentificacion.getText(), null);
                }else{
                	read2 = null;
                }
                
                // Associated-actuation lookups depend on the header's parent and child actuation
                // values. The reidentification-side lookup for the crotal runs only when it starts
                // with "ES".
                if (getCabeceraIDSanitario().getACTUPADRE() != "" || getCabeceraIDSanitario().getACTUHIJAS() != ""){
                	actuacion=IdSanDetBD.buscaAnimalAsociadas(getCabeceraIDSanitario(), cCrotal.getText(), null);
                	if( cCrotal.getText().startsWith("ES"))
                		actuacionRe=IdSanDetBD.buscaAnimalReidenAsociadas(getCabeceraIDSanitario(), cCrotal.getText(), null);
                }
                
                
                // The checks run in order and the first match wins; each sets the incidence colour
                // and a message. The first three clear all identifiers, the fifth clears only the
                // new crotal and electronic id, and the rest keep the fields for correction.
                if (cuk.getOrigen() == 2 && !cBuscar.isSelected()) { //Encontrado
                	colorIncidencia();
                    setEstado("El animal ya existe en la actuacion:: " + cCrotal.getText()); 
                    limpiarIdentificadores();
                } else if (read.getCampoIDENTI() != "") {
                	colorIncidencia();
                	setEstado("La identificación " + read.getCampoREIDENTIFICACION() + " ya ha sido asignada como reidentificación del animal " + read.getCampoIDENTI());
                	limpiarIdentificadores();
                } else if (read2 !=null && read2.getCampoIDENTI()!="") {
                	colorIncidencia();
                	setEstado("La identificación " + read2.getCampoREIDENTIFICACION() + " ya ha sido asignada como reidentificación del animal " + read2.getCampoIDENTI());
                	limpiarIdentificadores();
                } else if (cReidentificacion.getText().length() > 0 && cCrotal.getText().startsWith("ES")) {
                	colorIncidencia();
                	setEstado("No se puede reidentificar crotal ESxxx");
                } else if (cukReid != null && cukReid.getOrigen() == 2) {
                	colorIncidencia();
                	setEstado("La identificación " + cReidentificacion.getText() + " ya existe en la actuación.");
                	cReidentificacion.setText("");
                	cElectronica.setText("");
                } else if (actuacion != null && !cBuscar.isSelected()) {
                	colorIncidencia();
                    setEstado("El animal " +  cCrotal.getText() + " ya existe en otra actuación asociada (" +  actuacion + ")" );
                } else if (actuacionRe != null) {
                	colorIncidencia();
                    setEstado("El animal " +  cCrotal.getText() + " ya existe en otra actuación asociada como reidentificación (" + actuacionRe + ")");
                } else if (actuacionReId != null) {
                	colorIncidencia();
                    setEstado("La reidentificación " + cReidentificacion.getText() + " ya existe en otra actuación asociada (" + actuacionReId + ")" );
                } else if (actuacionReRe != null) {
                	colorIncidencia();
                    setEstado("La reidentificación  " +  cReidentificacion.getText() + " ya existe en otra actuación asociada como reidentificación (" + actuacionReRe + ")");
                } else {
                    // Reader events are suspended from here on. Every later branch, except the
                    // review window, wakes the daemon again.
                    dormirDemonio();
                    setEstado("Buscando animal CROEX ....");
                    // Found in CROEX (origen 2) allows a direct save; any other result sends the
                    // animal to the review window.
                    CroExDetBDReader cdr = new CroExDetBDReader(getCabeCrotalExplo(), cCrotal.getText());
                    if (cdr.getOrigen() == 2) {
                        esNecesarioRevisar = false;
                    } else {
                        esNecesarioRevisar = true;
                    }
                    if (validaDatos()) {
                        // A typed tube number must match an existing detail key (REGA, ACTUACION,
                        // tube) in this actuation; otherwise the not-found message is shown.
                        if (!getSecuencial().equals("")) // Insertado sec. buscamos este tb
                        {
                            IdSanDetPKBD detalleIDSanitarioPK = new IdSanDetPKBD(getCabeceraIDSanitario().getREGA(), getCabeceraIDSanitario().getACTUACION(), getSecuencial());
                            if (detalleIDSanitarioPK.getOrigen() != 2) // No encontrado secuencial
                            {
                                bEncontrado = false;
                            }
                        }
                        if (bEncontrado) {
                            setEstado("Buscando animal .......");

                            // The review window receives this panel and the three identifiers with
                            // flag true. This window is hidden and its identifiers are cleared,
                            // and the daemon stays asleep.
                            if (esNecesarioRevisar || cBuscar.isSelected()) { // No está en CROEX o se busca con lector: hay que revisar
                                pIDSanitarioDe2 = new JPIDSanitarioDe2(this, getElectronica(), getCrotal(), getSecuencial(), true);
                                setEstado("Encontrado animal ...");
                                JVIDSanitarioDe2 vIDSanitarioDe2 = new JVIDSanitarioDe2(pIDSanitarioDe2, getVentana());
                                vIDSanitarioDe2.setEncabezado("Alta / Modificación del ganado");
                                vIDSanitarioDe2.setAplicacion(Util.aplicacionIDSANITARIO());
                                setEstado("Encontrado animal ......");
                                vIDSanitarioDe2.setDefaultSize();
                                vIDSanitarioDe2.setVisible(true);
                                getVentana().setVisible(false);
                                limpiarIdentificadores();
                                setEstado("");
                                
                            } else { // Graba directamente el animal sin pantalla de revisión
                                 // The same panel class built with flag false saves without being
                                 // shown; its result text is reused as the status message.
                                 pIDSanitarioDe2 = new JPIDSanitarioDe2(this, getElectronica(), getCrotal(), getSecuencial(), false);
                                setEstado("Encontrado animal ......");
                                if (pIDSanitarioDe2.grabarCambios()) {
                                    // A result text starting with "NO" from a successful call is
                                    // reported as an existing detail.
                                    if (pIDSanitarioDe2.getSalidaClase().startsWith("NO")) {
                                        setEstado("EL DETALLE YA EXISTE: " + cElectronica.getText());
                                        colorIncidencia();
                                    } else {
                                        // On success `obtieneFoco` stores the old crotal, clears
                                        // the fields and wakes the daemon before the green status
                                        // is shown.
                                        ponerFocoEnCrotal();
                                        obtieneFoco();
                                        setEstado(pIDSanitarioDe2.getSalidaClase());
                                        colorGrabacionOK();
                                        despertarDemonio();
                                    }
                                    
                                } else {
                                    setEstado("ERROR. NO ES POSIBLE GRABAR: " + pIDSanitarioDe2.getSalidaClase());
                                    colorIncidencia();
                                }
                                limpiarIdentificadores();
                                despertarDemonio();
                            }
                        } else { // Animal con secuencial que no existe
                            setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                            despertarDemonio();
                        }
                    } else { // Error en algún campo
                        colorIncidencia();
                        setEstado(getError());
                        despertarDemonio();
                    }
                }
            }

        } catch (SicaBDException ex) {
        	colorIncidencia();
        	if (Formato.crotal(cCrotal.getText()))
        		setEstado(ex.getError());
        	else
        		setEstado(Formato.getSalidaClase());
        	despertarDemonio();
        } catch (Exception ex) {
        	colorIncidencia();
        	setEstado(ex.getMessage());
        	despertarDemonio();
        }
    }


    /**
     * Counts the identifiers typed in the crotal and tube fields; the electronic id is not
     * counted. The crotal format is skipped when the header's IDENTIESPECIAL is "S". With a valid
     * crotal and a valid tube, `valores` becomes 2 and the single-identifier error is set. Every
     * false return first sets `sError`.
     */
    public boolean validaDatos() {
        boolean bCorrecto = true;
        int valores = 0;
        if (!(getCrotal().equals("") || (getCrotal() == null))) { // Si se inserta crotal
            valores++;
            if (!"S".equals(this.cabeceraIDSanitario.getIDENTIESPECIAL()) && !Formato.crotal(getCrotal())) {
                sError = Formato.getSalidaClase();
                bCorrecto = false;
            }
            
        }
        if (!(getSecuencial().equals("") || (getSecuencial() == null))) { // Si se inserta
            // secuencial
        	System.out.println("Secuencial obtenido");
            valores++; 
            if (!Formato.secuencial(getSecuencial())) {
                sError = Formato.getSalidaClase();
                bCorrecto = false;
            }
        }
        if (valores > 1 && bCorrecto) {
            bCorrecto = false;
            sError = "SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
        }
        return bCorrecto;
    }

    @Override
    public void setPuertoAbierto(boolean abierto) {
        // The electronic field turns red while the reader port is closed, and returns to the
        // normal field colour when it is open.
        if (abierto) {
            cElectronica.setBackground(Util.getColorFondoCampo());
        } else {
            cElectronica.setBackground(Color.RED);
        }
    }

    /**
     * With NUMDETMAX "41" the next number is 42. A typed "45" makes the header maximum "44" and
     * leaves 45 in the field. A typed "40", "42" or non-numeric text is replaced by "42". A
     * non-numeric header maximum puts "1" in the field.
     */
    public void alteraNumMaxDetalle() {
        int siguienteDetalle = 1;
        int siguienteDetallePropuesto = 1;
        try {
            siguienteDetalle = Integer.parseInt(cabeceraIDSanitario.getNUMDETMAX()) + 1; // Que siga
            // el número
            // de BD.
            try {
                siguienteDetallePropuesto = Integer.parseInt(cNumDetalle.getText());
                if (siguienteDetallePropuesto > siguienteDetalle) {
                    cabeceraIDSanitario.setNUMDETMAX("" + ((siguienteDetallePropuesto - 1)));
                } else {
                    cNumDetalle.setText((siguienteDetalle) + "");
                }
            } catch (Exception ex) {
                cNumDetalle.setText((siguienteDetalle) + "");
            }
        } catch (Exception ex) {
            cNumDetalle.setText("1");
        }
    }

    @Override
    public void recargaDatosDetalle() {
    }

    @Override
    public void recargaDatosUltimoDetalle(String comentarios) {
        // Syncs the counter first, then asks the previous panel to load the last detail when the
        // shared context has none.
        alteraNumMaxDetalle();
        if (Contexto.ultimoDetalleSan == null) {
            panelAnterior.obtenerUltimoDetalle();
        }
        if (Contexto.ultimoDetalleSan != null) {
            // The label shows the detail number and identifier followed by `comentarios`. The info
            // line shows the species and sex descriptions and the birth value from its fourth
            // character on.
            eUltimoDetalle.setText("Det. " + Contexto.ultimoDetalleSan.getNUM() + ": "
                    + ((Contexto.ultimoDetalleSan.getIDENTI()) + comentarios));
            eInfoUsuario.setText(valiBD.getRegaEspecie().getDescripcion(Contexto.ultimoDetalleSan.getESPECIE()) + " "
                    + valiBD.getSexo().getDescripcion(Contexto.ultimoDetalleSan.getESPECIE(), Contexto.ultimoDetalleSan.getSEXO())
                    + " " + Contexto.ultimoDetalleSan.getNACI().substring(3));
            // These writes go to the shared last-detail object in `Contexto`, so other users of it
            // see M5A "N" and an empty tattoo.
            Contexto.ultimoDetalleSan.setM5A("N");
            Contexto.ultimoDetalleSan.setTATUAJE("");

            // While the crotal field has focus, it is prefilled with the first two characters of
            // the last identifier; an identifier "ES1234" gives "ES".
            if ((Contexto.ultimoDetalleSan.getIDENTI().length() >= 2) && (cCrotal.hasFocus())) {
                cCrotal.setText(Contexto.ultimoDetalleSan.getIDENTI().substring(0, 2));
            }
        } else {
            eUltimoDetalle.setText("No se encuentra el último animal insertado");
            eInfoUsuario.setText("");
        }
    }


    public void obtieneFoco() {
        // The crotal is captured before clearing because `limpiarIdentificadores` empties the
        // field.
        sCrotalAntesLimpiar = cCrotal.getText();
        limpiarIdentificadores();
        despertarDemonio();
    }

    /**
     * Clears identifiers, the four flag checkboxes and the result list. The detail number and the
     * reidentify and reader-search checkboxes keep their state.
     */
    public void limpiarIdentificadores() {
        cCrotal.setText("");
        cElectronica.setText("");
        cSecuencial.setText("");
        cSinBolo.setSelected(false);
        cDupBolo.setSelected(false);
        cDupCrotalElec.setSelected(false);
        cDupCrotal.setSelected(false);
        cReidentificacion.setText("");
        lVariosCrotales.inicializar();
    }


   
    @Override
    public String crotalReidentificacion() {
        return cReidentificacion.getText();
    }

    private void colorNormal() {
    	// An info colour set by `colorInfo` is kept for one call; the flag is reset on every call
    	// regardless.
    	if (!avisoUsuario) {
    		setBackground(Util.tipoIDSANITARIO());
    		eInfoUsuario.setBackground(Util.getColorFondo(Util.tipoIDSANITARIO()));	
    	}
    	avisoUsuario = false;
    }
    
    @Override
    public void colorInfo() {
    	// Beeps, sets the flag and shows "NO EXISTÍA ANTES." on the info colour background.
    	avisoUsuario = true;
        super.getToolkit().beep();
        eInfoUsuario.setText("NO EXISTÍA ANTES.");
        setBackground(Util.COLOR_INFO);
    }
  
    public void busquedaGrabacion(){
    	
    	buscarCROEX();
    }

    @Override
    public void dobleClick(Component co) {
      // The placeholder entry is ignored. Otherwise the code before the first "-" becomes the
      // crotal and the animal is saved at once.
      if (!((String) lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE)){
        String[] texto = ((String) lVariosCrotales.getSelectedValue()).split("-");
        cCrotal.setText(texto[0]);
        grabarDatos();
      }
    }

     /**
     * retorna S o N según esté marcado o no
     * @return S o N según esté marcado o no
     */
    @Override
    public String marcaSINBOLO(){
        // The result follows the checkbox state at the moment of the call.
        if (cSinBolo.isSelected()) {
            return "S";
        } else {
            return "N";
        }
    }
    
    /**
     * retorna S o N según esté marcado o no
     * @return S o N según esté marcado o no
     */
    @Override
    public String marcaDUPBOLO(){
        if (cDupBolo.isSelected()) {
            return "S";
        } else {
            return "N";
        }
    }
    
    @Override
    public String marcaDUPCROTALELEC(){
    	// "S" when the electronic-tag duplicate box is checked, "N" otherwise.
    	if (cDupCrotalElec.isSelected()) {
    		return "S";
    	} else {
    		return "N";
    	}
    }
    
    @Override
    public String marcaDUPCROTAL(){
    	// "S" when the tag duplicate box is checked, "N" otherwise.
    	if (cDupCrotal.isSelected()) {
    		return "S";
    	} else {
    		return "N";
    	}
    }


    @Override
    public String getFNaciAni() {
    	// Taken from the header's FNACIDE through the previous panel, not from any field on this
    	// form.
    	return panelAnterior.getCabeceraIDSanitario().getFNACIDE();
    	
	}

	@Override
	public String getEspeAni() {
		// Fixed value, independent of the form and the header.
		return "03";
	}

	@Override
	public String getSexoAni() {
		// Fixed value, independent of the form and the header.
		return "02";
	}

	@Override
	public String getRecoAni() {
		// Fixed "N" for every animal saved from this panel.
		return "N";
	}

	@Override
	public String getM5AAni() {
		// Fixed "N" for every animal saved from this panel.
		return "N";
	}
	
	/**
	 * Si realmente existe el animal, descartar el codigo.
	 * @param codigo
	 * @return true si el animal ya existe, false si no existe.
	 */
	@Override
	public boolean descartarCodigo(String codigo){
		// Looks the code up by REGA, ACTUACION and code. Any database or other exception answers
		// false, so the code is kept.
		try {
			IdSanDetUK1BD uk = new IdSanDetUK1BD( cabeceraIDSanitario.getREGA(), cabeceraIDSanitario.getACTUACION(), codigo);
			if (uk.getOrigen()==2){
				return true;
			}
			else{
				return false;
			}
		} catch(SicaBDException sex){
			System.out.println(sex.getError());
			return false;
		}catch (Exception ex){
			return false;
		}
	}

	/** Atiende la respuesta del diálogo de grabación */
	@Override
	public void respuestaDialogoMultiple(DialogoMultiple dsn, int boton) {
	    // Button 1 saves with whatever crotal was searched, even though CROEX did not contain it.
	    // Only this branch disposes the dialog here.
	    if (boton == 1) { // Grabar crotal explo
	      diaMul.dispose();
	      grabarDatos();
	    } else if (boton == 2) { //Limpiar
	      limpiarIdentificadores();
	      cCrotal.requestFocus();
	    } else if (boton == 3) { // corregir
	       // Corregir keeps the typed values and returns focus to the crotal field.
	       cCrotal.requestFocus();
	    }
	  }
	


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is configured, because listeners and layout refer to
        // them.
        eNumDetalle = new JEtiqueta();
        eUltimoDetalle = new JEtiqueta();
        cNumDetalle = new JCampoTexto();
        cElectronica = new JCampoTexto();
        eElectronica = new JEtiqueta();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        cSinBolo = new JCheck();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        eInfoUsuario = new JEtiqueta();
        eReidentificacion = new JEtiqueta();
        cReidentificacion = new JCampoTexto();
        pBotones = new JPanel();
        bBuscar = new JButton();
        bGrabar = new JButton();
        bCancelar = new JButton();
        jScrollPane1 = new JScrollPane();
        lVariosCrotales = new JCuadrolista();
        cReidenti = new JCheck();
        cBuscar = new JCheck();
        jPanel1 = new JPanel();
        cDupBolo = new JCheck();
        cDupCrotalElec = new JCheck();
        cDupCrotal = new JCheck();

        // A single `GridBagLayout`; every component below gets its own constraints object.
        setLayout(new GridBagLayout());

        eNumDetalle.setText("Siguiente");
        eNumDetalle.setFont(new Font("Tahoma", 1, 26));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(eNumDetalle, gridBagConstraints);

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(eUltimoDetalle, gridBagConstraints);

        cNumDetalle.setColumns(4);
        cNumDetalle.setHorizontalAlignment(JCampoTexto.RIGHT);
        cNumDetalle.setToolTipText("Número de detalle del siguiente animal a grabar");
        cNumDetalle.setFont(new Font("Tahoma", 1, 26));
        cNumDetalle.setMaxChars(4);
        cNumDetalle.setMinimumSize(new Dimension(111, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cNumDetalle, gridBagConstraints);

        // Not editable; only the reader fills it, through `setIdElectronico`.
        cElectronica.setEditable(false);
        cElectronica.setColumns(20);
        cElectronica.setToolTipText("Identificación electrónica del animal (se obtiene mediante el lector)");
        cElectronica.setFont(new Font("Tahoma", 1, 26));
        cElectronica.setMinimumSize(new Dimension(511, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cElectronica, gridBagConstraints);

        eElectronica.setText("Id. electrónica");
        eElectronica.setToolTipText("Identificación electrónica del animal (se obtiene mediante el lector)");
        eElectronica.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eElectronica, gridBagConstraints);

        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Identificación del animal");
        eCrotal.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints);

        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Identificación del animal");
        cCrotal.setFont(new Font("Tahoma", 1, 26));
        cCrotal.setMaxChars(25);
        cCrotal.setMinimumSize(new Dimension(361, 37));
        // Focus on the crotal field runs `cCrotalFocusGained`, which may clear the other
        // identifiers.
        cCrotal.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cCrotal, gridBagConstraints);

        cSinBolo.setText("SIN BOLO");
        cSinBolo.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cSinBolo.setFont(new Font("Tahoma", 1, 26));
        // Each state change runs the 5% check in `cSinBoloItemStateChanged`.
        cSinBolo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cSinBoloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        add(cSinBolo, gridBagConstraints);

        eSecuencial.setText("Tubo");
        eSecuencial.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints);

        cSecuencial.setColumns(5);
        cSecuencial.setToolTipText("Número de tubo del animal (Campo para búsqueda)");
        cSecuencial.setFont(new Font("Tahoma", 1, 26));
        cSecuencial.setMaxChars(5);
        cSecuencial.setMinimumSize(new Dimension(136, 37));
        // Focus on the tube field clears the crotal, because `validaDatos` accepts only one of the
        // two.
        cSecuencial.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cSecuencialFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cSecuencial, gridBagConstraints);

        eInfoUsuario.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        add(eInfoUsuario, gridBagConstraints);

        eReidentificacion.setText("Nuevo crotal");
        eReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        eReidentificacion.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eReidentificacion, gridBagConstraints);

        // Not editable; it is filled from the reader when a crotal is already present or
        // reidentification is checked.
        cReidentificacion.setEditable(false);
        cReidentificacion.setColumns(14);
        cReidentificacion.setToolTipText("Nueva identificación (solo con identificación electrónica)");
        cReidentificacion.setFont(new Font("Tahoma", 1, 26));
        cReidentificacion.setMaxChars(25);
        cReidentificacion.setMinimumSize(new Dimension(361, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cReidentificacion, gridBagConstraints);

        pBotones.setOpaque(false);

        bBuscar.setBackground(new Color(255, 204, 51));
        bBuscar.setFont(new Font("Tahoma", 0, 18));
        bBuscar.setText("Buscar (ENTER)");
        bBuscar.setToolTipText("Buscar animal en el fichero de animales ubicados");
        bBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBuscarActionPerformed(evt);
            }
        });
        pBotones.add(bBuscar);

        bGrabar.setBackground(new Color(255, 204, 51));
        bGrabar.setFont(new Font("Tahoma", 0, 18));
        bGrabar.setText("Grabar (F12)");
        bGrabar.setToolTipText("Grabar datos del animal");
        bGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });
        pBotones.add(bGrabar);

        bCancelar.setBackground(new Color(255, 204, 51));
        bCancelar.setFont(new Font("Tahoma", 0, 18));
        bCancelar.setText("Limpiar (F2)");
        bCancelar.setToolTipText("Limpiar campos del formulario");
        bCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bCancelarActionPerformed(evt);
            }
        });
        pBotones.add(bCancelar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        add(pBotones, gridBagConstraints);

        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Animales Ubicados", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        jScrollPane1.setToolTipText("Resultado de la búsqueda de animales");
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new Dimension(272, 100));

        lVariosCrotales.setToolTipText("Doble click para grabar animal");
        lVariosCrotales.setFont(new Font("Courier New", 1, 18));
        lVariosCrotales.setOpaque(false);
        // Registers this panel for double-click callbacks, which arrive in `dobleClick`.
        lVariosCrotales.addListener(this);
        lVariosCrotales.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                lVariosCrotalesValueChanged(evt);
            }
        });
        lVariosCrotales.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                lVariosCrotalesFocusGained(evt);
            }
        });
        jScrollPane1.setViewportView(lVariosCrotales);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jScrollPane1, gridBagConstraints);

        cReidenti.setText("LEER PRIMERO CROTAL NUEVO");
        cReidenti.setToolTipText("Marcar para que la identificación obtenida mediante el lector vaya al campo \"Nuevo Crotal\"");
        cReidenti.setFont(new Font("Tahoma", 1, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        add(cReidenti, gridBagConstraints);

        cBuscar.setText("BUSCAR CON LECTOR");
        cBuscar.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cBuscar.setFont(new Font("Tahoma", 1, 26));
        cBuscar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cBuscarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        add(cBuscar, gridBagConstraints);

        // Sub-panel holding the three duplicate-flag checkboxes in one row of the main grid.
        jPanel1.setPreferredSize(new Dimension(580, 35));
        jPanel1.setLayout(new GridBagLayout());

        cDupBolo.setText("DUPLICADO BOLO");
        cDupBolo.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cDupBolo.setFont(new Font("Tahoma", 1, 20));
        cDupBolo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cDupBoloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanel1.add(cDupBolo, gridBagConstraints);

        cDupCrotalElec.setText("DUP.CROTAL ELEC.");
        cDupCrotalElec.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cDupCrotalElec.setFont(new Font("Tahoma", 1, 20));
        cDupCrotalElec.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cDupCrotalElecItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanel1.add(cDupCrotalElec, gridBagConstraints);

        cDupCrotal.setText("DUP.CROTAL");
        cDupCrotal.setToolTipText("Marcar para grabar animal sin identificación electrónica ( ovino ). Solo se permitirá esta opción\npara el 5% de los animales.");
        cDupCrotal.setFont(new Font("Tahoma", 1, 20));
        cDupCrotal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cDupCrotalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        jPanel1.add(cDupCrotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        add(jPanel1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void lVariosCrotalesFocusGained(FocusEvent evt) {//GEN-FIRST:event_lVariosCrotalesFocusGained
// When the list gains focus with entries but no selection, the first entry is selected. This also
// fills the crotal through the selection handler.
if ((lVariosCrotales.getModel().getSize() > 0) && (lVariosCrotales.getSelectedIndex()== -1)) {
    lVariosCrotales.setSelectedIndex(0);
}
    }//GEN-LAST:event_lVariosCrotalesFocusGained

    private void lVariosCrotalesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_lVariosCrotalesValueChanged
// Null selections, as after clearing the list, and the placeholder entry are skipped. For an entry
// "ES0123-X" the crotal becomes "ES0123".
if (lVariosCrotales.getSelectedValue() != null && !((String) lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE)){
    String[] texto = ((String) lVariosCrotales.getSelectedValue()).split("-");
    cCrotal.setText(texto[0]);
}
    }//GEN-LAST:event_lVariosCrotalesValueChanged

    private void bCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bCancelarActionPerformed
        // The Limpiar button only clears identifiers and does not touch the daemon or the detail
        // number.
        limpiarIdentificadores();
    }//GEN-LAST:event_bCancelarActionPerformed

    private void bGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGrabarActionPerformed
    	grabarDatos();
    }//GEN-LAST:event_bGrabarActionPerformed

    private void bBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bBuscarActionPerformed
    	
    	busquedaGrabacion();
    }//GEN-LAST:event_bBuscarActionPerformed

    private void cSinBoloItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cSinBoloItemStateChanged
    	// Checking is undone when the header does not allow another animal without bolus.
    	// Unchecking fires this handler again, but then `isSelected` is false, so it stops.
    	if (cSinBolo.isSelected() && !getCabeceraIDSanitario().permiteSINBOLO()) {
    		Alerta ale = new Alerta(getVentana(), "Información a usuario", "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");
    		ale.setVisible(true);
    		cSinBolo.setSelected(false);
    	}
    }//GEN-LAST:event_cSinBoloItemStateChanged

    private void cSecuencialFocusGained(FocusEvent evt) {//GEN-FIRST:event_cSecuencialFocusGained
    	// The crotal is cleared so the tube number is the only identifier when saving.
    	cCrotal.setText("");
    	setEstado("");
    }//GEN-LAST:event_cSecuencialFocusGained

    private void cCrotalFocusGained(FocusEvent evt) {//GEN-FIRST:event_cCrotalFocusGained
    	setEstado("");
    	// A crotal longer than 2 characters is kept, with the caret at the end, while the
    	// electronic id and tube are cleared. A shorter one, such as the two-character prefill,
    	// clears everything and wakes the daemon unless reidentifying.
    	if (cCrotal.getText().length()>2){
    		cCrotal.setCaretPosition(cCrotal.getText().length());
    		cElectronica.setText("");
    		cSecuencial.setText("");
    	}else{
    		if (!cReidenti.isSelected()) {
    			obtieneFoco();
    			if (cCrotal.getText()!=null) cCrotal.setCaretPosition(cCrotal.getText().length());
    		}
    	}
    }//GEN-LAST:event_cCrotalFocusGained

    /**
     * Nothing happens on change; `grabarDatos` reads the box when saving.
     */
    private void cBuscarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cBuscarItemStateChanged
    }//GEN-LAST:event_cBuscarItemStateChanged

    /**
     * Nothing happens on change; the state is read through `marcaDUPCROTALELEC`.
     */
    private void cDupCrotalElecItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cDupCrotalElecItemStateChanged
    }//GEN-LAST:event_cDupCrotalElecItemStateChanged

    /**
     * Nothing happens on change; the state is read through `marcaDUPBOLO`.
     */
    private void cDupBoloItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cDupBoloItemStateChanged
    }//GEN-LAST:event_cDupBoloItemStateChanged

    /**
     * Nothing happens on change; the state is read through `marcaDUPCROTAL`.
     */
    private void cDupCrotalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cDupCrotalItemStateChanged
    }//GEN-LAST:event_cDupCrotalItemStateChanged

}
