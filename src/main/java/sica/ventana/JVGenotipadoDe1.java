package sica.ventana;

import java.awt.BorderLayout;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.Contexto;
import sica.bd.Formato;
import sica.bd.GenotDetPKBD;
import sica.bd.GenotDetUK1BD;
import sica.bd.GenotDetUK2BD;
import sica.bd.SicaBDException;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPGenotipadoDe1;
import sica.panel.JPGenotipadoDe2;

/**
 * Gestiona la ventana para la búsqueda o alta de ganado en una actuación de genotipado
 * 
 */
public class JVGenotipadoDe1 extends JVentanaModal {
    /*String de la clase donde se almacena el mensaje a mostrar en la barra de estado*/
	String sError;
	/*Panel central*/
	JPGenotipadoDe1 pCentral;
	
	private JMenuItem mContinuar;
    private JMenuItem mGrabar;
    private JMenuItem mLimpiar;
    private JMenuItem mManual;
    private JMenu mAyuda;
    private JMenu mOpciones;
    private JMenuBar jMenuBar1;
    private JMenuItem mVolver;
	
	/**
	 * Crea la ventana de búsqueda o alta de un animal
     * 
	 * @param pPanelCentral Panel mostrado por la ventana
	 * @param ventanaAnterior Ventana que hace la llamada
	 */
    public JVGenotipadoDe1(JPGenotipadoDe1 pPanelCentral , JVGenotipado ventanaAnterior) {
		super();
		this.setPadre(ventanaAnterior);
        initComponents();
        this.add(pPanelCentral,BorderLayout.CENTER);
        pCentral=pPanelCentral;
    }

    /**Activa o desactiva el demonio cuando se entra o sale de la ventana*/
    public void setVisible( boolean b ){
        // The window is shown first, and only then is it given focus and its daemon woken. Hiding
        // always sleeps the daemon, so opening a child window by hiding this one stops it.
        super.setVisible(b);
        if (b){
            pCentral.obtieneFoco();
            pCentral.despertarDemonio();
        } else 
            pCentral.dormirDemonio();
    }
    
	/**
     * 
     * Valida la sintaxis de los datos de búsqueda
     * 
     * @return False si los datos de búsqueda contienen errores y True en caso contrario
     */
	public boolean validaDatosConsulta(){
		boolean bCorrecto=true;
		// ¿ hay alguna identificación
        int valores=0;
		sError="";
        // ¿ ha introducido algo en la identificación electronica
        if (!pCentral.getElectronica().equals("") && pCentral.getElectronica()!= null){
            valores ++;
            // Validamos el código electrónico
            if (!Formato.electronica(pCentral.getElectronica())){
                sError=Formato.getSalidaClase();
				bCorrecto = false;
            }
        }
        // ¿ ha introducido algo en la identificación crotal
        if (!pCentral.getCrotal().equals("") && pCentral.getCrotal()!= null){
            // Solo coje este valor si no ha introducido algo en elctronica
            if ((pCentral.getElectronica() == null || pCentral.getElectronica().equals(""))) valores ++;
            // Validamos el código de crotal
            if (!Formato.crotal(pCentral.getCrotal())){
                sError=Formato.getSalidaClase();
                bCorrecto = false;
            }
        }
        
        // ¿ ha introducido algo en la identificación tubo
        if (!pCentral.getTubo().equals("") && pCentral.getTubo()!= null ) valores ++;
        // ¿ Ha introducido mas de uno
        if (valores>1 && bCorrecto){
            bCorrecto=false;
            sError="Solo puede introducir un identificador";
        }
		return bCorrecto;
	}
	
    /**
     * 
     * Este método cambia todos los atributos de los componentes para cambiar la presentación
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mContinuar = new JMenuItem();
        mGrabar = new JMenuItem();
        mLimpiar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so closing this window
        // from its title bar runs volverPadre and goes back, as Volver (Escape) does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("GENOTIPADODE1");
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });

        mOpciones.setText("Opciones");
        mContinuar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mContinuar.setText("Buscar");
        mContinuar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mContinuarActionPerformed(evt);
            }
        });

        mOpciones.add(mContinuar);

        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        mLimpiar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
        mLimpiar.setText("Limpiar");
        mLimpiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLimpiarActionPerformed(evt);
            }
        });

        mOpciones.add(mLimpiar);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }//GEN-END:initComponents

    /** Vuelve a la ventana anterior**/
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        this.volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    /**Limpia los datos de identificación**/
    private void mLimpiarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mLimpiarActionPerformed
        pCentral.limpiarIdentificadores();
    }//GEN-LAST:event_mLimpiarActionPerformed

    /**Graba los datos de animal**/
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
        pCentral.grabarDatos();
    }//GEN-LAST:event_mGrabarActionPerformed

    /**Obtiene el foco**/
    private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
        pCentral.obtieneFoco();
    }//GEN-LAST:event_formFocusGained

    /**Pierde el foco**/
    private void formFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusLost
        // Losing focus sleeps the daemon. Regaining it wakes the daemon again through the panel's
        // obtieneFoco, unless an electronic ID is already shown.
        pCentral.dormirDemonio();
    }//GEN-LAST:event_formFocusLost

    /**Busca el animal y, si lo encuentra, continúa hacia la ventana de modificación**/
    private void mContinuarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mContinuarActionPerformed
        boolean bEncontradoCrotal = true;
        boolean bEncontradoElec = true;
        boolean bEncontradoTubo = true;
        String crotal = "";
        String electronico = "";
        String tubo = "";
        //No ha insertado ninguna identificación
        if (pCentral.getElectronica().equals("") && pCentral.getCrotal().length()<=2 && pCentral.getTubo().equals("")){
            this.setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
        } else {
            // The daemon is put to sleep before validation and lookup. Each failure path below
            // wakes it again, and on success the setVisible(false) of this window keeps it asleep.
            pCentral.dormirDemonio();
            if (validaDatosConsulta()){
                /*---------------------------si lo encuentra en la base de datos accede a la modificacion------------------------*/
                //¿Ha introducido algo en la identificacion crotal?
                if (!pCentral.getCrotal().equals("")){
                    try{
                        //Busca el animal introducido como crotal
                        GenotDetPKBD detalleGenotipadoPK = new GenotDetPKBD(pCentral.getCabeceraGenotipado().getREGA(), pCentral.getCabeceraGenotipado().getACTUACION(), pCentral.getCrotal());
                        //Comprueba el origen de la identificación
                        if (detalleGenotipadoPK.getOrigen()!=2)
                            bEncontradoCrotal=false;
                        else
                            crotal = pCentral.getCrotal();
                     }catch (SicaBDException e1){
                         bEncontradoCrotal = false;
                         e1.getError();
                         this.setEstado(e1.getError());
                     }
                } else {
                    bEncontradoCrotal = false;
                }
                //¿Ha introducido algo en electronica?
                if (!pCentral.getElectronica().equals("")){
                    try{
                        //Busca el animal introducido como electrónico
                        GenotDetUK1BD detalleGenotipadoUK1 = new GenotDetUK1BD(pCentral.getCabeceraGenotipado().getREGA(), pCentral.getCabeceraGenotipado().getACTUACION(), pCentral.getElectronica());
                        //Comprueba el origen de la identificación
                        if (detalleGenotipadoUK1.getOrigen()!=2)
                            bEncontradoElec=false;
                        else{
                            electronico=pCentral.getElectronica();
                            // When the electronic code is found, the crotal is cleared so the next
                            // window receives only the electronic identifier and not both.
                            crotal = "";
                        }
                     }catch (SicaBDException e1){
                         bEncontradoElec = false;
                         e1.getError();
                         this.setEstado(e1.getError());
                     }
                } else {
                    bEncontradoElec = false;
                }
                //¿Ha introducido algo en tubo?
                 if (!pCentral.getTubo().equals("")){
                    try{
                        //Busca el animal introducido como tubo
                        GenotDetUK2BD detalleGenotipadoUK2 = new GenotDetUK2BD(pCentral.getCabeceraGenotipado().getREGA(), pCentral.getCabeceraGenotipado().getACTUACION(), pCentral.getTubo());
                        //Comprueba el origen de la identificación
                        if (detalleGenotipadoUK2.getOrigen()!=2)
                            bEncontradoTubo=false;
                        else{
                            tubo = pCentral.getTubo();
                        }
                     }catch (SicaBDException e1){
                         bEncontradoTubo = false;
                         e1.getError();
                         this.setEstado(e1.getError());
                     }
                } else {
                    bEncontradoTubo = false;
                }
                //¿Ha encontrado el animal?
                if (bEncontradoCrotal || bEncontradoElec || bEncontradoTubo){
                    // The fields are cleared before the next window opens, so returning here
                    // starts with empty identifiers.
                    pCentral.limpiarIdentificadores();
                    this.setEstado("Buscando animal .......");
                    JPGenotipadoDe2 pGenotipadoDe2 = new JPGenotipadoDe2(pCentral,crotal,electronico,tubo, true);
                    JVGenotipadoDe2 vGenotipadoDe2 = new JVGenotipadoDe2(pGenotipadoDe2, this);
                    vGenotipadoDe2.setEncabezado("Alta / Modificación del ganado (1)");
                    vGenotipadoDe2.setAplicacion("GENOTIPADO");
                    vGenotipadoDe2.setDefaultSize();
                    vGenotipadoDe2.setVisible(true);
                    this.setVisible(false);
                    this.setEstado("Encontrado animal ...");

                    this.setEstado("");
                    // Only on Windows CE does the panel ask for focus again after the modification
                    // window has been shown and this one hidden.
                    if ( Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE))
                        pCentral.obtieneFoco();
                /*---------------------------no lo encuentra y lo indica en la barra de estado------------------------------------*/
                } else {
                    this.setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                    pCentral.despertarDemonio();
                }
            } else {
                this.setEstado(sError);
                pCentral.despertarDemonio();
            }
        }
    }//GEN-LAST:event_mContinuarActionPerformed

    /**Abre el manual de la aplicación*/
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        this.verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

}
