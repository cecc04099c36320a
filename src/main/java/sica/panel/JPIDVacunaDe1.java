/*
 * Swing panel for the individual ID and vaccination screen. It shows the last inserted detail and
 * the next detail number, and it creates new details from one identifier: an electronic ID pushed
 * by the DemonioEspada reader, a crotal typed by hand, or a sequential ID. It takes the REGA, the
 * validators and the header from the previous panel, and it registers itself with the daemon so
 * that each read arrives through setIdElectronico. That callback and grabarDatos both pause the
 * daemon and check with validaDatos that one well-formed identifier is present. They then either
 * save directly through a JPIDVacunaDe2 or open a JVIDVacunaDe2 window for manual editing.
 * Contexto.ultimoDetalleVac is shared state: recargaDatosUltimoDetalle reads it, and the species
 * and sex lists write their selection back into it.
 */
package sica.panel;

import java.awt.Color;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.Formato;
import sica.bd.IdVacCabBD;
import sica.bd.IdVacDetPKBD;
import sica.bd.SicaBDException;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDVACDET;
import sica.gui.Util;
import sica.ventana.JVIDVacunaDe2;

/**
 * Panel que muestra informacion del último detalle insertado,
 * asi como la capacidad de grabar nuevos detalles y los campos en los que se puede
 * buscar por identificador.
 */
public class JPIDVacunaDe1 extends JPanelSICA implements IdElectronico, PPadreIDVACDET{

    /** Clase de validaciones de datos de la base de datos */
    private Validadores valiBD;
    /** String que almacena el REGA */
    private String sRega;
    /** Cabecera del IDVACUNA */
    IdVacCabBD cabeceraIDVacuna;
    /** Demonio que hace de lector de identificador electronico */
    DemonioEspada demonio;
    /** Errores prcedentes de la clase */
    private String sError;
    /** Codigos TC de sexo */
    TCSexoReader sexo;
    /** Contenido de la lista de sexos */
    ContenidoCHOICE lcSexo;
    /** Codigos TC de especie autorizada */
    TCRiiaespecieReader especie;
    /** Contenido de la lista de especies */
    ContenidoCHOICE lcEspecie;
    /**
     * Read-only field showing the number the next detail will get, computed in
     * recargaDatosUltimoDetalle as the header's NUMDETMAX plus one.
     */
    private sica.gui.JCampoTexto cNumDetalle;
    
    /**
     * Crea el panel
     *
     * @param panelAnterior Panel que se encuentra anterior ventana (siguiente/anterior)
     * @param demonio Demonio que hace de lector de identificador electronico
     */
    public JPIDVacunaDe1(JPIDVacuna panelAnterior,DemonioEspada demonio) {
        // REGA, validators and header are shared by reference with the previous panel, so this
        // panel works on the same header object.
        this.sRega =panelAnterior.getREGA();
        this.valiBD=panelAnterior.getValiBD();
        this.cabeceraIDVacuna=panelAnterior.getCabeceraIDVacuna();

        // Registering this panel as the daemon's receiver means later reads are delivered to
        // setIdElectronico.
        this.demonio=demonio;
        this.demonio.setIDElectronico(this);
        initComponents();
        // The background uses the IDVACUNA colour scheme; colorNormal restores the same colour
        // after an alert.
        this.setBackground(Util.tipoIDVACUNA());
    }

    @Override
    public Validadores getValiBD() {
        return valiBD;
    }

  
    /**
     * Counts how many of the three identifiers are filled and checks each with its Formato rule,
     * keeping the last format message in sError. It returns true only when every filled value is
     * well formed and at most one is filled. For example, a valid electronic ID plus a valid
     * crotal gives valores 2 and the message SOLO SE PUEDE INSERTAR UN IDENTIFICADOR. If any value
     * fails its format check, that format message is kept instead of the count message. With all
     * three fields empty it returns true.
     */
    public boolean validaDatos(){
        boolean bCorrecto=true;
        int valores=0;
            if(!getElectronica().equals("")&&getElectronica()!=null){
                valores++;
                if(!Formato.electronica(getElectronica())){
                    sError=Formato.getSalidaClase();
                    bCorrecto=false;
                }
            }
            if(!getCrotal().equals("")&&getCrotal()!=null){
                valores++;
                if(!Formato.crotal(getCrotal())){
                    sError=Formato.getSalidaClase();
                    bCorrecto=false;
                }
            }
            if(!getSecuencial().equals("")&&getSecuencial()!=null){
                valores++;
                if(!Formato.secuencial(getSecuencial())){
                    sError=Formato.getSalidaClase();
                    bCorrecto=false;
                }
            }
            // The one-identifier rule is applied only when all formats passed, so a format error
            // is never overwritten by this message.
            if(valores>1&&bCorrecto){
                bCorrecto=false;
                sError="SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
            }
        return bCorrecto;
    }
    /**
     * Metodo usado para pausar el demonio
     */
    public void dormirDemonio(){
        demonio.dormirDemonio();
    }
    /**
     * Metodo usado para reanudar el demonio
     */
    public void despertarDemonio(){
        demonio.despertarDemonio();
    }
    /**
     * Devuelve un String con la información del último error producido
     * 
     * @return Error
     */
    public String getError(){
        return sError;
    }
    /**
     * Devuelve el REGA recibido
     *
     * @return String con el REGA
     */
    public String getREGA(){
        return sRega;
    }
    /**
     * Devuelve la cabecera del IDVacuna
     * @return Cabecera del IDVacuna
     */
    @Override
    public IdVacCabBD getCabeceraIDVacuna(){
        return cabeceraIDVacuna;
    }
    /**
     * Devuelve el identificador electrónico cargado en la ventana
     * 
     * @return String con el identificador electrónico
     */
    public String getElectronica(){
        return cElectronica.getText();
    }
    /**
     * Devuelve el crotal cargado en la ventana
     * 
     * @return String con el crotal
     */
    public String getCrotal(){
        return cCrotal.getText();
    }
    /**
     * Devuelve el identificador secuencial cargado en la ventana
     * 
     * @return String con el identificador secuencial
     */
    public String getSecuencial(){
        return cSecuencial.getText();
    }
    /**
     * Método heredado de IdElectronico. Este método recibe el identificador
     * electrónico del animal a buscar en le programa
     * 
     * @param sIdElectronico String del electrónico del animal que se busca
     */
    @Override
    public void setIdElectronico(String sIdElectronico){
        // The other two identifiers are cleared so that validaDatos counts only the electronic ID
        // just read and cannot fail on the one-identifier rule because of leftover text.
        cElectronica.setText(sIdElectronico);
        cCrotal.setText("");
        cSecuencial.setText("");
        if(!cElectronica.getText().equals("")){
            // The daemon is paused so no further read can overwrite the fields while this one is
            // being searched and saved.
            dormirDemonio();
            cCrotal.setText("");
            cSecuencial.setText("");
            if(validaDatos()){

                setEstado("Buscando animal ......");
                // The last flag is true only when automatic mode is off, which matches the
                // manual-window branch below.
                JPIDVacunaDe2 pIDVacunaDe2 = new JPIDVacunaDe2(this,getElectronica(),null, null,!cAutomatico.isSelected());
                if(!cAutomatico.isSelected()){
                    // Manual mode: the edit window for the animal is opened and this panel's
                    // window is hidden. The daemon stays paused on this path.
                    JVIDVacunaDe2 vIDVacunaDe2= new JVIDVacunaDe2(pIDVacunaDe2,getVentana());
                    vIDVacunaDe2.setEncabezado("Alta / Modificación del ganado");
                    vIDVacunaDe2.setAplicacion("ID. INDIVIDUAL Y VACUNAS");
                    setEstado("Encontrado animal ......");
                    vIDVacunaDe2.setDefaultSize();
                    vIDVacunaDe2.setVisible(true);
                    getVentana().setVisible(false);
                    limpiarIdentificadores();
                    setEstado("");
                }else{
                    setEstado("Encontrado animal ......");
                    try {
                        if(pIDVacunaDe2.grabarCambios()){
                            // A result message starting with NO is treated as a detail that
                            // already exists rather than as a save.
                            if(pIDVacunaDe2.getSalidaClase().startsWith("NO")){
                                setEstado("EL DETALLE YA EXISTE: " + cElectronica.getText());
                                colorIncidencia();
                            }else{
                                colorGrabacionOK();
                                setEstado(pIDVacunaDe2.getSalidaClase());
                            }
                        }else{
                            setEstado("ERROR. NO ES POSIBLE GRABAR: " + pIDVacunaDe2.getSalidaClase());
                            colorIncidencia();
                        }
                    } catch (Exception ex) {
                        colorIncidencia();
                        setEstado("ERROR. NO ES POSIBLE GRABAR");
                    }
                    // Whatever the outcome, the fields are cleared and the last-detail label and
                    // next number are refreshed before reads are resumed.
                    limpiarIdentificadores();
                    this.recargaDatosUltimoDetalle();
                    despertarDemonio();
                }
            }else{
                // On a failed check the status shows Formato's last message and the daemon resumes
                // so the animal can be read again.
                colorIncidencia();
                setEstado(Formato.getSalidaClase());
                despertarDemonio();
            }
        }
    }

    
    /**
     * Muestra como esta el estado del puerto por medio de colores
     * @param abierto true si el puerto se encuentra abierto, false si no
     */
    @Override
    public void setPuertoAbierto(boolean abierto){
        // The electronic field turns red while the reader's port is closed, and gets its normal
        // colour back when it is open.
        if(abierto){
            cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        }else{
            cElectronica.setBackground(Color.RED);
        }
    }

    /**
     * Realiza el alta de un nuevo detalle a partir del identificador introducido
     */
    public void grabarDatos(){

        // The button stays disabled until the end of the method, so a second press cannot start
        // another save while this one runs.
        bGrabar.setEnabled(false);
        boolean grabadoCorrectamente=false;
        boolean bEncontrado=true;
        
        // Saving from this panel needs a previous detail to copy from. Without one, the else
        // branch opens the full edit window instead.
        if(Contexto.ultimoDetalleVac!=null){
            // At least one identifier is required. A crotal of two characters or fewer counts as
            // empty because the field may hold only the two-character prefix copied from the last
            // detail; for example, AB alone is rejected, while AB123 passes.
            if(!(getElectronica().equals("") && getCrotal().length()<=2 && getSecuencial().equals(""))){

                dormirDemonio();
                if(validaDatos()){
                    // A sequential ID is looked up by header REGA, header ACTUACION and sequential
                    // value. Any origin other than 2 marks the animal as not found. If the lookup
                    // throws, the error is shown in the status line and bEncontrado stays true, so
                    // the search continues.
                    if(!getSecuencial().equals("")){
                        
                        try{
                            IdVacDetPKBD detalleIDVacunaPK=new IdVacDetPKBD(getCabeceraIDVacuna().getREGA(), getCabeceraIDVacuna().getACTUACION(), getSecuencial());
                            if(detalleIDVacunaPK.getOrigen()!=2){
                                bEncontrado=false;
                            }
                        }catch(SicaBDException e){
                            e.getError();
                            setEstado(e.getError());
                            
                        }
                    }
                    if(bEncontrado){
                        setEstado("Buscando animal .......");
                        // The detail is built from all three fields with the manual flag false, so
                        // grabarCambios saves it without opening a window.
                        JPIDVacunaDe2 pIDVacunaDe2 = new JPIDVacunaDe2(this,getElectronica() ,getCrotal(), getSecuencial(),false);
                        setEstado("Encontrado animal ...");
                        try {
                            if(pIDVacunaDe2.grabarCambios()){
                                // As in setIdElectronico, a result starting with NO means the
                                // detail already existed.
                                if(pIDVacunaDe2.getSalidaClase().startsWith("NO")){
                                    setEstado("EL DETALLE INTRODUCIDO YA EXISTE");
                                    colorIncidencia();
                                }else{
                                    // obtieneFoco clears the identifiers and wakes the daemon,
                                    // ready for the next animal. In the failure branches the
                                    // daemon stays paused until a focus handler calls obtieneFoco.
                                    obtieneFoco();
                                    colorGrabacionOK();
                                    grabadoCorrectamente=true;
                                    setEstado(pIDVacunaDe2.getSalidaClase());
                                    despertarDemonio();
                                }

                            }else{
                                setEstado("ERROR. NO ES POSIBLE GRABAR: "+ pIDVacunaDe2.getSalidaClase());
                                colorIncidencia();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            setEstado("ERROR. NO ES POSIBLE GRABAR");
                        }
                    }else{
                        this.setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                        despertarDemonio();
                    }
                }else{
                   colorIncidencia();
                   setEstado(getError());
                   despertarDemonio();
                }
            }else{
                setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
            }
        }else{
            
            // With no previous detail, the identifiers go unvalidated into the edit window with
            // the manual flag true, and this panel's window is hidden.
            JPIDVacunaDe2 pIDVacunaDe2 = new JPIDVacunaDe2(this,getElectronica() ,getCrotal(), getSecuencial(),true);
            JVIDVacunaDe2 vSiguiente = new JVIDVacunaDe2(pIDVacunaDe2, getVentana());
            vSiguiente.setDefaultSize();
            vSiguiente.setVisible(true);
            vSiguiente.setEncabezado("Alta / Modificación del ganado (1)");
            vSiguiente.setAplicacion("ID. INDIVIDUAL Y VACUNAS");
            getVentana().setVisible(false);
            setEstado("");
        }
        bGrabar.setEnabled(true);
    }

    /**
     * No se usa en este panel
     */
    @Override
    public void recargaDatosDetalle() {
    }
    /**
     * Recoge los datos del último detalle generado en la aplicación y muestra
     * por pantalla una breve información de dicho detalle.
     */
    @Override
    public void recargaDatosUltimoDetalle(){
        // The species and sex readers are refreshed from the validators on every reload, because
        // the lists below are generated from them.
        especie=valiBD.getEspecie();
        sexo=valiBD.getSexo();
        // The next number is NUMDETMAX plus one; for example, 41 shows 42. A null or non-numeric
        // value, or any other exception here, falls back to 1.
        try{// Busca el número de detalle próximo
            cNumDetalle.setText(String.valueOf(Integer.parseInt(cabeceraIDVacuna.getNUMDETMAX())+1));
        }catch(Exception e){
            cNumDetalle.setText("1");
        }
        if(Contexto.ultimoDetalleVac!=null){ // Si exite un último detalle ...
            
            // ... obtiene numero de detalle especie y sexo y los muestra por pantalla
            eUltimoDetalle.setText("Último detalle insertado  " + Contexto.ultimoDetalleVac.getNUM()+ ": " + Contexto.ultimoDetalleVac.getIDENTI()+ "-"+ valiBD.getRegaEspecie().getDescripcion(Contexto.ultimoDetalleVac.getESPECIE())+ "-"+ valiBD.getSexo().getDescripcion(Contexto.ultimoDetalleVac.getESPECIE(), Contexto.ultimoDetalleVac.getSEXO()));
            // The shared last detail has its sex code reset to 02 on every reload. This happens
            // after the label is built and before the sex list selects its code, so the list
            // always opens on that code.
            Contexto.ultimoDetalleVac.setSEXO("02");

            // The sex options depend on the last detail's species, and the species options on the
            // header's FAMILIA.
            lcSexo=sexo.generaContenidoCHOICE(Contexto.ultimoDetalleVac.getESPECIE());
            lcSexo.setCodigoSeleccionado(Contexto.ultimoDetalleVac.getSEXO());
            lcSexo.cargaCHOICE(cSexo);
            
            lcEspecie=especie.generaContenidoCHOICE(cabeceraIDVacuna.getFAMILIA());
            lcEspecie.setCodigoSeleccionado(Contexto.ultimoDetalleVac.getESPECIE());
            lcEspecie.cargaCHOICE(cEspecie);

            // Utiliza el prefijo del crotal del detalle anterior por si se necesita añadir otro detalle adyacente.
            if(Contexto.ultimoDetalleVac.getIDENTI().length()>=2&&cCrotal.hasFocus()){
                cCrotal.setText(Contexto.ultimoDetalleVac.getIDENTI().substring(0, 2));
            }
           
        }else{ //No encuentra ninguno ...
            eUltimoDetalle.setText("No se encuentra el último animal insertado");
        }

    }
    /**
     * Limpia los identificadores y reanuda el demonio lector de
     * identificador electrónico
     */
    public void obtieneFoco(){
        // Called on success and from the focus handlers of the crotal, sequential and automatic
        // fields. This is how the daemon resumes after a path that left it paused.
        limpiarIdentificadores();
        despertarDemonio();
    }
    /**
     * Limpia los identificadores electrónico, crotal y secuencial.
     * Se utiliza para despues de un proceso de grabación
     */
    public void limpiarIdentificadores(){
            cCrotal.setText("");
            cElectronica.setText("");
            cSecuencial.setText("");
    }
    /**
     * Restaura los colores propios del tipo de aplicación que estamos utilizando
     */
    private void colorNormal(){
        // Every label and the automatic check get the background derived from the IDVACUNA colour,
        // undoing colorAviso.
        this.setBackground(Util.tipoIDVACUNA());
        eElectronica.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eCrotal.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eSecuencial.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eSexo.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eUltimoDetalle.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eNumDetalle.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        eAutomatico.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));
        cAutomatico.setBackground(Util.getColorFondo(Util.tipoIDVACUNA()));


    }
    /**
     * Pone el color de fondo para mostrar por pantalla un aviso general
     */
    private void colorAviso(){
        // Paints the panel and the same labels as colorNormal with the alert colour.
        this.setBackground(Util.COLOR_ALERTA);
        eElectronica.setBackground(Util.COLOR_ALERTA);
        eCrotal.setBackground(Util.COLOR_ALERTA);
        eSecuencial.setBackground(Util.COLOR_ALERTA);
        eSexo.setBackground(Util.COLOR_ALERTA);
        eUltimoDetalle.setBackground(Util.COLOR_ALERTA);
        eNumDetalle.setBackground(Util.COLOR_ALERTA);
        eAutomatico.setBackground(Util.COLOR_ALERTA);
        cAutomatico.setBackground(Util.COLOR_ALERTA);
    }

    /**
     * Inicializa los componentes del panel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        eUltimoDetalle = new sica.gui.JEtiqueta();
        eElectronica = new sica.gui.JEtiqueta();
        cElectronica = new sica.gui.JCampoTexto();
        eAutomatico = new sica.gui.JEtiqueta();
        cAutomatico = new sica.gui.JCheck();
        eNumDetalle = new sica.gui.JEtiqueta();
        cNumDetalle = new sica.gui.JCampoTexto();
        eCrotal = new sica.gui.JEtiqueta();
        cCrotal = new sica.gui.JCampoTexto();
        eSecuencial = new sica.gui.JEtiqueta();
        cSecuencial = new sica.gui.JCampoTexto();
        eEspecie = new sica.gui.JEtiqueta();
        cEspecie = new sica.gui.JDesplegable();
        eSexo = new sica.gui.JEtiqueta();
        cSexo = new sica.gui.JDesplegable();
        bGrabar = new javax.swing.JButton();

        // Grid layout: row 0 holds the last-detail label; rows 1-2 hold the electronic ID,
        // automatic check and next number; rows 3-4 hold the crotal; rows 5-6 hold the sequential
        // ID; rows 7-8 hold species, sex and the save button.
        setLayout(new java.awt.GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new java.awt.Font("Tahoma", 1, 27));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 0);
        add(eUltimoDetalle, gridBagConstraints1);

        eElectronica.setText("Id. electrónica");
        eElectronica.setToolTipText("Identificación electrónica del animal");
        eElectronica.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eElectronica, gridBagConstraints1);

        cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        cElectronica.setColumns(20);
        // The electronic field is read-only; it is filled only through setIdElectronico by the
        // reader daemon.
        cElectronica.setEditable(false);
        cElectronica.setToolTipText("Identificación electrónica del animal");
        cElectronica.setFont(new java.awt.Font("Tahoma", 1, 28));
        cElectronica.setMinimumSize(new java.awt.Dimension(551, 39));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cElectronica, gridBagConstraints1);

        eAutomatico.setText("A");
        eAutomatico.setToolTipText("Indica que se grabe automáticamente el id. electrónico cargado, utilizando los datos del último animal/detalle insertado");
        eAutomatico.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 31, 0, 16);
        add(eAutomatico, gridBagConstraints1);

        cAutomatico.setToolTipText("Indica que se grabe automáticamente el id. electrónico cargado, utilizando los datos del último animal/detalle insertado");
        cAutomatico.setFont(new java.awt.Font("Tahoma", 1, 28));
        // Unchecking needs no action; checking is undone in cAutomaticoItemStateChanged when there
        // is no last detail.
        cAutomatico.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cAutomaticoItemStateChanged(evt);
            }
        });
        // Focusing the check clears the identifiers and resumes the reader through obtieneFoco.
        cAutomatico.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cAutomaticoFocusGained(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 32, 0, 18);
        add(cAutomatico, gridBagConstraints1);

        eNumDetalle.setText("Siguiente");
        eNumDetalle.setToolTipText("Indica el número de detalle del próximo animal tratado");
        eNumDetalle.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(eNumDetalle, gridBagConstraints1);

        cNumDetalle.setColumns(5);
        cNumDetalle.setEditable(false);
        cNumDetalle.setToolTipText("Indica el número de detalle del próximo animal tratado");
        cNumDetalle.setFont(new java.awt.Font("Tahoma", 1, 28));
        cNumDetalle.setMinimumSize(new java.awt.Dimension(146, 39));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 0, 0);
        add(cNumDetalle, gridBagConstraints1);

        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Identificación del animal");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);

        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Identificación del animal");
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 28));
        // The crotal is limited to 14 characters; the first two may come from the last detail's
        // prefix.
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new java.awt.Dimension(389, 39));
        cCrotal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);

        eSecuencial.setText("Id. secuencial (solo búsqueda)");
        eSecuencial.setToolTipText("(Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal.");
        eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints1);

        cSecuencial.setColumns(5);
        cSecuencial.setToolTipText("(Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal.");
        cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 28));
        // The sequential ID is limited to 5 characters.
        cSecuencial.setMaxChars(5);
        cSecuencial.setMinimumSize(new java.awt.Dimension(146, 39));
        cSecuencial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cSecuencialFocusGained(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSecuencial, gridBagConstraints1);

        eEspecie.setText("Especie");
        eEspecie.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eEspecie, gridBagConstraints1);

        cEspecie.setToolTipText("Lista que nos permite dedicir la especie del siguiente detalle");
        cEspecie.setFont(new java.awt.Font("Tahoma", 1, 28));
        // Species changes are written straight into the shared last detail.
        cEspecie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cEspecieItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cEspecie, gridBagConstraints1);

        eSexo.setText("Sexo");
        eSexo.setFont(new java.awt.Font("Tahoma", 1, 28));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSexo, gridBagConstraints1);

        cSexo.setToolTipText("Lista que nos permite dedicir el sexo del siguiente detalle, su valor por defecto es hembra");
        cSexo.setFont(new java.awt.Font("Tahoma", 1, 28));
        // Sex changes are written straight into the shared last detail.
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

        bGrabar.setBackground(new java.awt.Color(255, 205, 51));
        bGrabar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bGrabar.setText("Grabar (F12)");
        bGrabar.setToolTipText("Botón que nos permite dar de alta un nuevo detalle a partir del crotal insertado utilizando los datos del último animal/detalle insertado");
        // The save button only delegates to grabarDatos, which handles its own enabling.
        bGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 23, 0, 23);
        add(bGrabar, gridBagConstraints1);

    }// </editor-fold>//GEN-END:initComponents

    private void cEspecieItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cEspecieItemStateChanged
        // Acts only when a row is selected, a last detail exists and the chosen code differs from
        // its current species, so reloading the same selection does not reset the breed.
        if(cEspecie.getSelectedIndex()>-1 && Contexto.ultimoDetalleVac!=null && !Contexto.ultimoDetalleVac.getESPECIE().equals(lcEspecie.getCodigo(cEspecie.getSelectedIndex()))){
            Contexto.ultimoDetalleVac.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
            // Species codes 03 and 04 each force a fixed breed code; for any other species the
            // breed already on the last detail is kept.
            if(Contexto.ultimoDetalleVac.getESPECIE().equals("03")){
                Contexto.ultimoDetalleVac.setRAZA("3137");
            }else if(Contexto.ultimoDetalleVac.getESPECIE().equals("04")){
                Contexto.ultimoDetalleVac.setRAZA("4112");
            }
        }
    }//GEN-LAST:event_cEspecieItemStateChanged

    private void cCrotalFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cCrotalFocusGained
        this.setEstado("");
        // More than two characters means the user is editing a full crotal. The caret goes to the
        // end and the other identifiers are cleared, so validaDatos counts only the crotal.
        if(this.cCrotal.getText().length()>2){
            cCrotal.setCaretPosition(cCrotal.getText().length());
            cElectronica.setText("");
            cSecuencial.setText("");
        }else{
            // With only a prefix or nothing, all identifiers are cleared (the prefix too) and the
            // daemon resumes. The caret then goes to the end of the now empty field.
            obtieneFoco();
            if(this.cCrotal.getText()!=null)
                    cCrotal.setCaretPosition(cCrotal.getText().length());
        }
    }//GEN-LAST:event_cCrotalFocusGained

    private void cSecuencialFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cSecuencialFocusGained
        this.setEstado("");
        // Moving to the sequential field clears every identifier, including any crotal, and
        // resumes the reader.
        obtieneFoco();
    }//GEN-LAST:event_cSecuencialFocusGained

    private void bGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bGrabarActionPerformed
        grabarDatos();
    }//GEN-LAST:event_bGrabarActionPerformed

    private void cSexoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cSexoItemStateChanged
        // The selected index is mapped back to its code through lcSexo, which must already have
        // been built by recargaDatosUltimoDetalle.
        if(cSexo.getSelectedIndex()>-1 && Contexto.ultimoDetalleVac!=null){
            Contexto.ultimoDetalleVac.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex()));
        }
    }//GEN-LAST:event_cSexoItemStateChanged

    private void cAutomaticoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cAutomaticoFocusGained
        obtieneFoco();
    }//GEN-LAST:event_cAutomaticoFocusGained

    private void cAutomaticoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cAutomaticoItemStateChanged
        // Automatic mode is undone when there is no last detail, since automatic saves take their
        // data from it. Both operands are safe to evaluate, so the non-short-circuit & gives the
        // same result as &&.
        if(Contexto.ultimoDetalleVac==null&cAutomatico.isSelected()){
            cAutomatico.setSelected(false);
        }
    }//GEN-LAST:event_cAutomaticoItemStateChanged


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton bGrabar;
    /**
     * When selected, each electronic read is saved directly in setIdElectronico instead of opening
     * the edit window.
     */
    private sica.gui.JCheck cAutomatico;
    private sica.gui.JCampoTexto cCrotal;
    /**
     * Holds the last electronic ID read; its background shows whether the reader's port is open.
     */
    private sica.gui.JCampoTexto cElectronica;
    private sica.gui.JDesplegable cEspecie;
    private sica.gui.JCampoTexto cSecuencial;
    private sica.gui.JDesplegable cSexo;
    private sica.gui.JEtiqueta eAutomatico;
    private sica.gui.JEtiqueta eCrotal;
    private sica.gui.JEtiqueta eElectronica;
    private sica.gui.JEtiqueta eEspecie;
    private sica.gui.JEtiqueta eNumDetalle;
    private sica.gui.JEtiqueta eSecuencial;
    private sica.gui.JEtiqueta eSexo;
    private sica.gui.JEtiqueta eUltimoDetalle;
    // End of variables declaration//GEN-END:variables

  

}
