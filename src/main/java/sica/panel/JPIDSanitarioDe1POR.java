/*
 * Swing panel for fast entry of identification detail records: the user types a crotal or a system
 * sequential id, plus an optional secondary id and a REMO category, and the save button passes
 * these to JPIDSanitarioDe2POR. That panel stores a new detail, and the remaining animal data
 * comes from the last inserted detail held in the static Contexto.ultimoDetalleSan. The
 * constructor takes the REGA, validators and header from the previous JPIDSanitario panel and
 * builds the components. It then calls recargaDatosUltimoDetalle, which loads the last detail,
 * fills the category list and proposes the next identification. Two pieces of state are shared:
 * Contexto.ultimoDetalleSan, which the category combo and the secondary field write into before
 * saving, and the header's NUMDETMAX, which alteraNumMaxDetalle keeps in step with the "Siguiente"
 * field.
 */
package sica.panel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExCabBDReader;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.bd.TCRemocategoriaReader;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;

public class JPIDSanitarioDe1POR  extends JPanelSICA implements PPadreIDSANDET{
    /**
     * Of these flags, only bCrotal is read in this class: it must be true for
     * recargaDatosUltimoDetalle to prefill the crotal in repeat mode.
     */
    boolean                         bCrotal =       false;
    boolean                         bSecuencial =   false;
    boolean                         bSiguiente =    false;
    boolean                         bSecundaria =   false;

    /**
     * Set by colorInfo so that the next colorNormal call keeps the warning background and text
     * once; colorNormal then clears it again.
     */
    boolean                         avisoUsuario =  false;

    private Validadores             valiBD;
    private String                  sRega;
    /**
     * Header taken from the previous panel; alteraNumMaxDetalle reads its NUMDETMAX and may write
     * it back.
     */
    IdSanCabBD             cabeceraIDSanitario;
    /**
     * Message from the last failed validaDatos call; it is not reset when validation succeeds.
     */
    private String                  sError;
    private JPIDSanitario           panelAnterior;

    /**
     * Loaded only when the header's INFOCROEX is "S"; otherwise it stays null, and it is also null
     * if the reader constructor throws.
     */
    private CroExCabBDReader        cabeCrotalesExplo;
    /**
     * categoria is refreshed from valiBD on every reload; lcCategoria is the list for the last
     * detail's species, and its indices match the positions in cCategoria.
     */
    TCRemocategoriaReader categoria;
    ContenidoCHOICE lcCategoria;


    private JButton bGrabar;
    private JDesplegable cCategoria;
    private JCampoTexto cCrotal;
    private JCheck cGenerar;
    private JCampoTexto cNumDetalle;
    private JCheck cRepetir;
    private JCampoTexto cSecuencial;
    private JCampoTexto cSecundaria;
    private JEtiqueta eCategoria;
    private JEtiqueta eCrotal;
    private JEtiqueta eGenerar;
    private JEtiqueta eInfoUsuario;
    private JEtiqueta eNumDetalle;
    private JEtiqueta eRepetir;
    private JEtiqueta eSecuencial;
    private JEtiqueta eSecundaria;
    private JEtiqueta eSoloBusqueda;
    private JEtiqueta eUltimoDetalle;


    public JPIDSanitarioDe1POR(JPIDSanitario panelAnterior){
        super();
        this.sRega=panelAnterior.getREGA();
        this.valiBD=panelAnterior.getValiBD();
        this.cabeceraIDSanitario=panelAnterior.getCabeceraIDSanitario();
        this.panelAnterior=panelAnterior;
        /**
         * Comprobamos el tipo de informacion que necesitamos para mostrar en la pantalla
         */
        if (getCabeceraIDSanitario().getINFOCROEX().equals("S")){
            // Any failure while building the reader is swallowed, so getCabeCrotalExplo can return
            // null even when INFOCROEX is "S".
            try{
                this.cabeCrotalesExplo=new CroExCabBDReader(this.cabeceraIDSanitario.getREGA(), this.cabeceraIDSanitario.getFAMILIA());
            }catch (Exception ex){
                this.cabeCrotalesExplo=null;
            }
        }

        // initComponents must run first because recargaDatosUltimoDetalle writes into
        // eUltimoDetalle, cCategoria and cCrotal; the "." is appended to the last-detail label.
        initComponents();
        recargaDatosUltimoDetalle(".");
        this.setBackground(Util.tipoIDSANITARIO());
    }



    /**
     * Returns null when the header's INFOCROEX is not "S" or when loading failed in the
     * constructor.
     */
    public CroExCabBDReader getCabeCrotalExplo() {
        return this.cabeCrotalesExplo;
    }

    /**
     * Copies NUMDETMAX into the field as is, with no +1, so the field shows the last used number
     * rather than the next one.
     */
    public void igualaNumDetalleBD () {
        this.cNumDetalle.setText(this.cabeceraIDSanitario.getNUMDETMAX());
    }

    /**
     * Reconciles the "Siguiente" field with the header. Example: with NUMDETMAX "7" the next
     * number is 8. A field value of 10 (greater than 8) keeps 10 and sets NUMDETMAX to "9". A
     * field of 8 or less, or non-numeric text, is overwritten with 8. If NUMDETMAX itself is not a
     * number, the field becomes 1 and the header is left unchanged.
     */
    public void alteraNumMaxDetalle() {
        int siguienteDetalle=1;
        int siguienteDetallePropuesto=1;

        try{
            siguienteDetalle = Integer.parseInt(cabeceraIDSanitario.getNUMDETMAX()) + 1;               // El dato de BD es el del anterior detalle
            try{
                siguienteDetallePropuesto = Integer.parseInt(this.cNumDetalle.getText());               // El dato recuperado es el de BD o un nuevo numero mas;
                if (siguienteDetallePropuesto > siguienteDetalle) //Se ha buscado un detalle sin la ultima insercion y se ha cambiado el numero propuesto
                    this.cabeceraIDSanitario.setNUMDETMAX(String.valueOf(siguienteDetallePropuesto - 1)); // Se actualiza el valor a BD
                else
                    this.cNumDetalle.setText(siguienteDetalle+"");
            }catch (Exception ex){
                this.cNumDetalle.setText(siguienteDetalle+"");
            }
        }catch (Exception ex){
            this.cNumDetalle.setText(1+"");
        }
    }

    public Validadores getValiBD() {
        return valiBD;
    }

    /**
     * Devuelve true si no existe un error de validación y rellena las variables correspondientes al error generado.
     */
    public boolean validaDatos(){
        // Counts how many identifiers were typed. Only one of crotal and secuencial is allowed,
        // and a non-empty secuencial must pass Formato.secuencial. Returns true when both are
        // empty; grabarDatos checks that case separately before calling this.
        boolean bCorrecto = true;

        /**
         * Comprobemos de cuantas formas diferentes se proporciona el citerio de busqueda
         */
        int valores=0;
        // Here a crotal made only of spaces still counts as given, whereas grabarDatos strips
        // spaces before its own emptiness test.
        if (!this.getCrotal().equals("") && this.getCrotal()!=null) valores++;
        if (!this.getSecuencial().equals("") && this.getSecuencial()!=null) {
            System.out.println("Secuencial obtenido");
            valores++;
            // Formato's message becomes the error text; if the format fails, the "only one
            // identifier" check below is skipped, so the format message wins.
            if (!Formato.secuencial(this.getSecuencial())){
                this.sError=Formato.getSalidaClase();
                bCorrecto = false;
            }
        }
        /**
         * Se ha insertado mas de un tipo de IDENTIFCADOR
         * Notificalo y parar la busqueda
         */
        if (valores > 1 && bCorrecto){
            bCorrecto = false;
            this.sError="SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
        }
        return bCorrecto;
    }

    /**
     * Meaningful only right after validaDatos has returned false.
     */
    public String getError(){
        return this.sError;
    }


    public IdSanCabBD getCabeceraIDSanitario() {
        return cabeceraIDSanitario;
    }

    public String getCrotal(){
        return this.cCrotal.getText();
    }

    public String getSecuencial(){
        return this.cSecuencial.getText();
    }

    public String getREGA(){
        return this.sRega;
    }

    public String getSecundaria() {
        return this.cSecundaria.getText();
    }


    /**
     * Save flow: align the detail number, then require at least one identifier, validate, and
     * confirm a sequential id exists when one is given. Next, copy the secondary id into the last
     * detail and let JPIDSanitarioDe2POR store the new detail. Returns true only when that save
     * succeeded and its message does not start with "NO".
     */
    private boolean grabarDatos (){
        // The button stays disabled while the synchronous save runs and is re-enabled on both
        // return paths, including the early one after a database error.
        this.bGrabar.setEnabled(false);
        boolean grabadoCorrectamente = false;
        boolean bEncontrado = true;
        this.alteraNumMaxDetalle();   // Los datos de numMax detalles deben estar actualizados
        // With no last detail loaded, nothing is validated or saved, no status message is set, and
        // the method returns false.
        if (Contexto.ultimoDetalleSan!=null){
            // The crotal is tested with all spaces removed; the secuencial must be exactly empty.
            if (this.getCrotal().replaceAll(" ", "").length() < 1 && this.getSecuencial().equals("")){
                this.setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
            }else if (this.validaDatos()){
                if (!this.getSecuencial().equals("")){
                    try {
                        // A secuencial is looked up by primary key (REGA, ACTUACION, secuencial);
                        // any origin other than 2 is treated as "animal not found".
                        IdSanDetPKBD detalleIDSanitarioPK = new IdSanDetPKBD(this.getCabeceraIDSanitario().getREGA(), this.getCabeceraIDSanitario().getACTUACION(), this.getSecuencial());
                        if (detalleIDSanitarioPK.getOrigen() != 2)
                            bEncontrado = false;
                    }catch (SicaBDException e){
                        e.getError();
                        this.setEstado(e.getError());
                        colorIncidencia();
                        this.bGrabar.setEnabled(true);
                        return grabadoCorrectamente;
                    }
                }
                // Stays true when only a crotal was given, because no lookup is done for a crotal
                // here.
                if (bEncontrado){
                    try{
                        // The secondary id is written into the shared last detail with "02"; any
                        // failure is ignored and the save continues without it.
                        Contexto.ultimoDetalleSan.setSECUN(this.cSecundaria.getText(),"02");
                    }catch (Exception ex){
                        //Vamos a obviar la trama secundaria
                    }
                    this.setEstado("Buscando animal .......");
                    // The crotal is passed with spaces removed, alongside the secuencial, an empty
                    // string and false.
                    JPIDSanitarioDe2POR pIDSanitarioDe2 = new JPIDSanitarioDe2POR(this,"",this.getCrotal().replaceAll(" ",""),this.getSecuencial(),false);
                    this.setEstado("Encontrado animal ...");
                    try {
                        if (pIDSanitarioDe2.grabarCambios()){
                            // A successful grabarCambios whose message starts with "NO" is
                            // reported as an already existing detail and counts as not saved.
                            if (pIDSanitarioDe2.getSalidaClase().startsWith("NO")){
                                this.setEstado("EL DETALLE INTRODUCIDO YA EXISTE");
                                colorIncidencia();
                            }else{
                                grabadoCorrectamente=true;
                                // Prefills the next identification before the success message is
                                // shown, so the user can go on typing.
                                this.obtieneFoco();
                                this.setEstado(pIDSanitarioDe2.getSalidaClase());
                                colorGrabacionOK();
                            }
                        }else{
                            this.setEstado("ERROR: "+ pIDSanitarioDe2.getSalidaClase());
                            colorIncidencia();
                        }
                    }catch (Exception ex){
                        this.setEstado("ERROR. NO ES POSIBLE GRABAR");
                        colorIncidencia();
                    }
                }else{
                    this.setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                    colorIncidencia();
                }
            }else{
                this.setEstado(this.getError());
                colorIncidencia();
            }
        }
        this.bGrabar.setEnabled(true);
        return grabadoCorrectamente;
    }

    public void recargaDatosDetalle (){

    }


    /**
     * Reloads the header-driven display. If no last detail is cached, it asks the previous panel
     * to fetch one and then checks again. The argument is appended to the label text. The category
     * list is rebuilt for the last detail's species, and the crotal is preset according to the R
     * or G checkbox.
     */
    public void recargaDatosUltimoDetalle(String comentarios){
        this.categoria = this.valiBD.getRemocategoria();
        // Runs before the label is built so that the NUMDETMAX read just below is already
        // reconciled with the field.
        this.alteraNumMaxDetalle();   // Los datos de numMax detalles deben estar actualizados
        if (Contexto.ultimoDetalleSan==null){
            panelAnterior.obtenerUltimoDetalle();
        }
        if(Contexto.ultimoDetalleSan!=null){
            // NUMDETMAX "0" means no detail has been stored yet, so the label says none was found
            // even though a cached detail object exists.
            if (!this.cabeceraIDSanitario.getNUMDETMAX().equals("0"))
                this.eUltimoDetalle.setText("Det. " + Contexto.ultimoDetalleSan.getNUM() + ": "+ Contexto.ultimoDetalleSan.getIDENTI() + comentarios);
            else
                this.eUltimoDetalle.setText("No se encuentra el último animal insertado");


            /**
             * Ya tenemos cargado el ultimo detalle
             * Cargemos las categorias permitidad
             */
            this.lcCategoria = categoria.generaContenidoCHOICE(Contexto.ultimoDetalleSan.getESPECIE());
            // Preselects the last detail's category, so the next animal inherits it unless the
            // user changes the combo.
            this.lcCategoria.setCodigoSeleccionado(Contexto.ultimoDetalleSan.getREMOCATEGORIA());
            this.lcCategoria.cargaCHOICE(cCategoria);
            // Repeat mode drops the last two characters of the last identification. Example:
            // "ES0123456789" becomes "ES01234567", so the user types only the final two.
            // Identifications shorter than 2 leave the field unchanged.
            if (this.cRepetir.isSelected()){                                                   // Preparmos el crotal segun la eleccion realizada
                if(Contexto.ultimoDetalleSan.getIDENTI().length() >=2 && this.bCrotal )
                    this.cCrotal.setText(Contexto.ultimoDetalleSan.getIDENTI().substring(0,Contexto.ultimoDetalleSan.getIDENTI().length() - 2));
            }
            else if (this.cGenerar.isSelected()){
                // Generate mode proposes the last identification with its right-hand numeric part
                // increased by 1.
                this.cCrotal.setText(Utilidades.incParteNumericaDerecha(Contexto.ultimoDetalleSan.getIDENTI(),1));
            }
        }else{
            eUltimoDetalle.setText("No se encuentra el último animal insertado");
            this.cCategoria.removeAll();
        }
    }

    public String crotalReidentificacion (){
        return "";
    }

    /**
     * Empties all three identifier fields, then prefills the crotal like
     * recargaDatosUltimoDetalle. Here repeat mode does not depend on bCrotal. Example: "AB1234"
     * gives "AB12"; a last identification under 2 characters leaves the field empty.
     */
    public void obtieneFoco(){
        this.limpiarIdentificadores();

        if(Contexto.ultimoDetalleSan!=null) {
            if (this.cRepetir.isSelected()){
                if(Contexto.ultimoDetalleSan.getIDENTI().length() >=2 )
                    this.cCrotal.setText(Contexto.ultimoDetalleSan.getIDENTI().substring(0,Contexto.ultimoDetalleSan.getIDENTI().length() - 2));
            }
            else if (this.cGenerar.isSelected()){
                this.cCrotal.setText(Utilidades.incParteNumericaDerecha(Contexto.ultimoDetalleSan.getIDENTI(), 1));
            }
        }
    }

    /**
     * The category and the "Siguiente" number are left as they are.
     */
    public void limpiarIdentificadores() {
            this.cCrotal.setText("");
            this.cSecuencial.setText("");
            this.cSecundaria.setText("");
    }

    // Gestion de los colores del fondo del panel
    private void colorNormal(){
            // Skips the reset once right after colorInfo, so the warning stays visible for one
            // more call.
            if (!this.avisoUsuario){
                this.setBackground(Util.tipoIDSANITARIO());
                this.eInfoUsuario.setText("           ");
            }
        this.avisoUsuario=false;
    }

    /**
     * Beeps, shows the warning text and switches to the info background; the flag makes the
     * following colorNormal call keep them.
     */
    public void colorInfo(){
        this.avisoUsuario=true;
        super.getToolkit().beep();
        this.eInfoUsuario.setText("NO EXISTÍA ANTES.");
        setBackground(Util.COLOR_INFO);
    }


    /**
     * These PPadreIDSANDET answers are fixed because the panel has no fields for them:
     * marcaSINBOLO always returns "N" and the others return "".
     */
    public String getTatuaje (){
        return "";
    }

    public String marcaSINBOLO (){
        return "N";
    }

    public String marcaDUPBOLO (){
        return "";
    }

    public String marcaDUPCROTALELEC (){
        return "";
    }

    public String marcaDUPCROTAL (){
        return "";
    }

    public String getFNaciAni (){
        return "";
    }

    public String getEspeAni (){
        return "";
    }

    public String getSexoAni (){
        return "";
    }

    public String getRecoAni (){
        return "";
    }

    public String getM5AAni (){
        return "";
    }


    /**
     * Lays out a GridBagLayout grid. Row 0 is the last-detail label across 4 columns. Rows 1-2
     * hold the crotal, the next detail number and the G and R checkboxes. Rows 3-4 hold the
     * secondary id, rows 5-6 the sequential id with its search-only note, and rows 7-8 the
     * category combo beside the save button. Row 9 is the user info label.
     */
    private void initComponents() {
        this.eUltimoDetalle  =  new JEtiqueta();
        this.eCrotal         =  new JEtiqueta();
        this.cCrotal         =  new JCampoTexto();
        this.eNumDetalle     =  new JEtiqueta();
        this.cNumDetalle     =  new JCampoTexto();
        this.eGenerar        =  new JEtiqueta();
        this.cGenerar        =  new JCheck();
        this.eRepetir        =  new JEtiqueta();
        this.cRepetir        =  new JCheck();
        this.eSecundaria     =  new JEtiqueta();       //trama secundaria
        this.cSecundaria     =  new JCampoTexto();     //trama secundaria
        this.eSecuencial     =  new JEtiqueta();
        this.cSecuencial     =  new JCampoTexto();
        this.eSoloBusqueda   =  new JEtiqueta();
        this.eInfoUsuario    =  new JEtiqueta();
        this.eCategoria      =  new JEtiqueta();
        this.cCategoria      =  new JDesplegable();
        this.bGrabar         =  new JButton();

        setLayout(new GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new java.awt.Font("Tahoma", 1, 26));
        // Without gridx or gridy set, this first-added label lands at the top-left cell and spans
        // 4 columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(eUltimoDetalle, gridBagConstraints);

        eCrotal.setText("Identificación");
        eCrotal.setToolTipText("Campo en el que podremos insertar la identificación del animal");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(eCrotal, gridBagConstraints);

        cCrotal.setColumns(13);
        cCrotal.setToolTipText("Campo en el que podremos insertar la identificación del animal");
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 26));
        // Focusing the crotal may refill it from the last detail and clears the sequential field;
        // see cCrotalFocusGained.
        cCrotal.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(cCrotal, gridBagConstraints);

        eNumDetalle.setText("Siguiente");
        eNumDetalle.setToolTipText("Indica el número de detalle del próximo animal a insertar");
        eNumDetalle.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(eNumDetalle, gridBagConstraints);

        cNumDetalle.setColumns(4);
        cNumDetalle.setToolTipText("Indica el número de detalle del próximo animal a insertar");
        cNumDetalle.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(cNumDetalle, gridBagConstraints);

        eGenerar.setText("G");
        eGenerar.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(eGenerar, gridBagConstraints);

        cGenerar.setFont(new java.awt.Font("Tahoma", 1, 26));
        // G and R listeners make the two checkboxes mutually exclusive when ticking; both may
        // still be off.
        cGenerar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cGenerarItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(cGenerar, gridBagConstraints);

        eRepetir.setText("R");
        eRepetir.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        add(eRepetir, gridBagConstraints);

        cRepetir.setFont(new java.awt.Font("Tahoma", 1, 26));
        cRepetir.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cRepetirItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(cRepetir, gridBagConstraints);

        /**
         * Trama secundaria. Preparada para la insercion de datos
         */
        eSecundaria.setText("Secundaria");                                    //trama secundaria
        eSecundaria.setToolTipText("Campo en el que podremos insertar la identificación secundaria del animal");
        eSecundaria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(eSecundaria, gridBagConstraints);

        cSecundaria.setColumns(13);                                           //trama secundaria
        cSecundaria.setToolTipText("Campo en el que podremos insertar la identificación secundaria del animal");
        cSecundaria.setFont(new java.awt.Font("Tahoma", 1, 26));
        cSecundaria.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cSecundariaFocusGained(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(cSecundaria, gridBagConstraints);

        eSecuencial.setText("Id. secuencial");
        eSecuencial.setToolTipText("Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal");
        eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(eSecuencial, gridBagConstraints);

        cSecuencial.setColumns(12);
        cSecuencial.setToolTipText("Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal");
        cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 26));
        cSecuencial.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cSecuencialFocusGained(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(cSecuencial, gridBagConstraints);

        eSoloBusqueda.setText("(Sólo búsqueda)");
        eSoloBusqueda.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(eSoloBusqueda, gridBagConstraints);

        eInfoUsuario.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        add(eInfoUsuario, gridBagConstraints);

        eCategoria.setText("Categoria");
        eCategoria.setToolTipText("Lista que nos permite dedicir la categoría REMO del siguiente detalle");
        eCategoria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(eCategoria, gridBagConstraints);

        cCategoria.setToolTipText("Lista que nos permite dedicir la categoría REMO del siguiente detalle");
        cCategoria.setFont(new java.awt.Font("Tahoma", 1, 26));
        cCategoria.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cCategoriaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(cCategoria, gridBagConstraints);

        // Save button; its handler goes through grabar, so a click and any other caller of grabar
        // behave the same.
        bGrabar.setBackground(new Color(255, 204, 51));
        bGrabar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bGrabar.setText("Grabar (F12)");
        bGrabar.setToolTipText("Botón que nos permite dar de alta un nuevo detalle a partir de la identificación insertada utilizando los datos del último animal/detalle insertado");
        bGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(bGrabar, gridBagConstraints);

    }



    /**
     * Writes the chosen category code into the shared last detail, so the next save uses it. An
     * index of -1, meaning the list is empty or nothing is selected, is ignored.
     */
    private void cCategoriaItemStateChanged(ItemEvent evt) {
        if (this.cCategoria.getSelectedIndex()>-1 && Contexto.ultimoDetalleSan!=null) //Hubo un cambio en el desplegable
            Contexto.ultimoDetalleSan.setREMOCATEGORIA(this.lcCategoria.getCodigo(this.cCategoria.getSelectedIndex()));
    }

    private void bGrabarActionPerformed(ActionEvent evt) {
        this.grabar();
    }

    /**
     * Focus returns to the crotal only after a successful save, but the caret is always moved to
     * the end of its text.
     */
    public void grabar() {
        if (this.grabarDatos())
            this.cCrotal.requestFocus();
        if (this.cCrotal.getText()!=null)
            this.cCrotal.setCaretPosition(this.cCrotal.getText().length());
    }

    /**
     * Ticking R unticks G; unticking R changes nothing, and with both off no crotal is prefilled.
     */
    private void cRepetirItemStateChanged(ItemEvent evt) {
        if (this.cRepetir.isSelected()){
            this.cGenerar.setSelected(false);
        }
    }

    /**
     * Ticking G unticks R, mirroring cRepetirItemStateChanged.
     */
    private void cGenerarItemStateChanged(ItemEvent evt) {
        if (this.cGenerar.isSelected()){
            this.cRepetir.setSelected(false);
        }

    }

    /**
     * Entering the secondary field only clears the status message.
     */
    private void cSecundariaFocusGained(FocusEvent evt) {
        this.setEstado("");
    }

    /**
     * Clears the status, then empties crotal, secuencial and secundaria alike through
     * limpiarIdentificadores.
     */
    private void cSecuencialFocusGained(FocusEvent evt) {
        this.setEstado("");
        // This clears the identifier fields, so only the sequential identifier is used for the search.
        this.limpiarIdentificadores();
    }

    /**
     * Keeps a typed crotal longer than 2 characters and empties the secuencial, so validaDatos
     * does not see two identifiers. With 2 or fewer characters, for example "AB", the fields are
     * cleared and refilled from the last detail through obtieneFoco.
     */
    private void cCrotalFocusGained(FocusEvent evt) {
        this.setEstado("");
        if (this.cCrotal.getText().length()>2) {
            this.cCrotal.setCaretPosition(this.cCrotal.getText().length());
            this.cSecuencial.setText("");     //SI hay crotal vaciamos secuencial
        }
        else {
            this.obtieneFoco();
            if (this.cCrotal.getText()!=null)
                this.cCrotal.setCaretPosition(this.cCrotal.getText().length());
        }
    }

}
