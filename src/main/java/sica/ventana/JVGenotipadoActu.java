package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.bd.GenotCabBD;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.GenotCab;
import sica.gui.JVentanaModal;
import sica.panel.JPActualizarREGA;
import sica.panel.JPConfirmacionFichero;
import sica.panel.JPGenotipado;
import sica.panel.JPGenotipadoActu;

/**
 * Clase para la ventana que selecciona o crea una actuación de genotipado 
 *
 */
public class JVGenotipadoActu extends JVentanaModal {
	/*Panel central*/
	JPGenotipadoActu pCentral;
	/*Si se ha confirmado o no el borrado de una actuación*/
	boolean bBorrarSeguro=false;
	/*Si hay que volver a pulsar Validar*/
	boolean bVolverAPulsar=false;
	private JMenuItem mAbrir;
    private JMenuItem mActuREGA;
    private JMenu mAyuda;
    private JMenuItem mBorrar;
    private JMenuItem mFichero;
    private JMenuItem mManual;
    private JMenuItem mNuevo;
    private JMenu mOpciones;
    private JMenuItem mVolver;
    private JMenuBar mbarraIDSanitarioActu;
	
	/** 
	 * Crea una nueva ventana para seleccionar o crear una nueva actuación de genotipado  
	 * 
	 * @param pPanelCentral Panel de selección o creación de actuación de genotipado
	 * @param ventanaAnterior Ventana que hace la llamada a esta
	 */
    public JVGenotipadoActu(JPGenotipadoActu pPanelCentral, JVPrincipal ventanaAnterior) {
		super();
		// The parent window is set before the components are built and set again once the panel
		// has been added.
		this.setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral,BorderLayout.CENTER);
        pCentral=pPanelCentral;
        this.setPadre(ventanaAnterior);
    }
    
    /** 
     * Este método cambia todos los atributos de los componentes para cambiar la presentación
     */                          
    private void initComponents() {//GEN-BEGIN:initComponents
        mbarraIDSanitarioActu = new JMenuBar();
        mOpciones = new JMenu();
        mAbrir = new JMenuItem();
        mNuevo = new JMenuItem();
        mBorrar = new JMenuItem();
        mActuREGA = new JMenuItem();
        mFichero = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so closing this window
        // from its title bar runs volverPadre and goes back, as the Volver item (Escape) does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("GENOTIPADOACTU");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
            }
        });

        mOpciones.setText("Opciones");
        mAbrir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mAbrir.setText("Abrir actuación");
        mAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mAbrirActionPerformed(evt);
            }
        });

        mOpciones.add(mAbrir);

        mNuevo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mNuevo.setText("Nueva actuación");
        mNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mNuevoActionPerformed(evt);
            }
        });

        mOpciones.add(mNuevo);

        // Shift+F6 deletes while plain F6 creates, so the two accelerators differ only by the
        // Shift modifier.
        mBorrar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.SHIFT_MASK));
        mBorrar.setText("Borrar actuación");
        mBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });

        mOpciones.add(mBorrar);

        mActuREGA.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F9, 0));
        mActuREGA.setText("Actualizar REGA");
        mActuREGA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mActuREGAActionPerformed(evt);
            }
        });

        mOpciones.add(mActuREGA);

        mFichero.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F11, 0));
        mFichero.setText("Generar fichero");
        mFichero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mFicheroActionPerformed(evt);
            }
        });

        mOpciones.add(mFichero);

        mbarraIDSanitarioActu.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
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

        mbarraIDSanitarioActu.add(mAyuda);

        setJMenuBar(mbarraIDSanitarioActu);

        pack();
    }//GEN-END:initComponents

    /** Llama a la clase JPActualizarREGA para actualizar el código de la explotación*/
    private void mActuREGAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mActuREGAActionPerformed
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        // Every action on an existing actuación needs a selection that is neither null nor empty.
        // Otherwise the only result is the status message and a beep.
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            JPActualizarREGA pActualizarREGA = new JPActualizarREGA(pCentral);
            JVActualizarREGA vActualizarREGA = new JVActualizarREGA(pActualizarREGA, this);
            vActualizarREGA.setEncabezado("Actualizar código REGA a actuación");
            vActualizarREGA.setAplicacion("GENOTIPADO");
            vActualizarREGA.setDefaultSize();
            vActualizarREGA.setVisible(true);
            // The child window is shown before this one is hidden, and the status text is cleared
            // only after the switch.
            this.setVisible(false);
            this.setEstado("");
        } else {
            this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep(); // Emite un pitido.
        }
    }//GEN-LAST:event_mActuREGAActionPerformed

    /** Llama a la clase JPConfirmacionFichero para generar un fichero de datos*/
    private void mFicheroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mFicheroActionPerformed
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        // si hay alguna actuación o se seleccionado
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            try{
                GenotCabBD cab = new GenotCabBD(pCentral.getREGA(), pCentral.actuacionSeleccionada(),pCentral.getValiBD());
                // Si tenia algún animal la actuación
                if (cab.getTOTANI().length()>0 && !cab.getTOTANI().equals("0")){
                    this.setEstado("Se está generando el fichero de datos ....");
                    // The data file is written before the confirmation window is created. If this
                    // call throws, that window is never opened and the status bar shows the error
                    // instead.
                    UtilBD.generaImagenActuTXT("GENOT", pCentral.getREGA(), pCentral.actuacionSeleccionada());
                    JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero(pCentral);
                    JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero(pConfirmacionFichero, this);
                    vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
                    vConfirmacionFichero.setAplicacion("GENOTIPADO");
                    vConfirmacionFichero.setDefaultSize();
                    vConfirmacionFichero.setVisible(true);
                    this.setVisible(false);
                    this.setEstado("");
                } else { 
                    this.setEstado("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN");
                    Toolkit.getDefaultToolkit().beep(); // Emite un pitido.
                }
            }catch (SicaBDException sex){
                this.setEstado(sex.getError());
            }catch (Exception ex){
                this.setEstado("IMPOSIBLE GENERAR. CONTACTE CON SOPORTE");
            }
        } else {
            this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            java.awt.Toolkit.getDefaultToolkit().beep(); // Emite un pitido.
        }
    }//GEN-LAST:event_mFicheroActionPerformed

    /** Borra la actuación seleccionada*/
    private void mBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mBorrarActionPerformed
        // Deleting takes two presses. The first only arms bBorrarSeguro and shows the
        // confirmation, and the second, with the flag still true, removes the actuación. Every
        // other menu action clears the flag, so a delete press after any of them starts again at
        // the confirmation step.
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            if (bBorrarSeguro){
                this.setEstado("Borrando actuación .......");
                bBorrarSeguro=false;
                pCentral.ocultarBorrar();
                // The header built from the REGA and the selected actuación code is what
                // identifies the record handed to eliminarActuacion.
                GenotCab cabecera = new GenotCab(pCentral.getREGA(), pCentral.actuacionSeleccionada());
                UtilBD.eliminarActuacion(cabecera);
                pCentral.cargarActuaciones();
                this.setEstado("");
                pCentral.ocultarBorrar();
                bBorrarSeguro=false;
                this.repaint();
            } else {
                this.setEstado("");
                bBorrarSeguro=true;
                pCentral.mostrarBorrar();
            }
        } else {
            this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep(); // Emite un pitido.
        }
    }//GEN-LAST:event_mBorrarActionPerformed

    /** Abre el manual de la aplicación*/
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed

    /** Vuelve a la ventana anterior*/
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed

    /**Llama a la clase JPGenotipado para crear una actuación nueva**/
    private void mNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mNuevoActionPerformed
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        this.setEstado("Creando actuación .......");
        // Unlike the other actions, creating needs no selected actuación. The list is reloaded
        // both before and after the child window is opened.
        pCentral.cargarActuaciones();
        JPGenotipado pGenotipado = new JPGenotipado(pCentral);
        JVGenotipado vGenotipado = new JVGenotipado(pGenotipado, this);
        vGenotipado.setEncabezado("Cabecera de datos de genotipado");
        vGenotipado.setAplicacion("GENOTIPADO");
        vGenotipado.setDefaultSize();
        vGenotipado.setVisible(true);
        this.setVisible(false);
        this.setEstado("");
        pCentral.cargarActuaciones();
    }//GEN-LAST:event_mNuevoActionPerformed

    /**Método para que acceda al método mAbrirActionPerformed desde otra clase*/
    public void abrirActuacionSel (){
        // Passing null as the event works because the handler never reads evt.
        mAbrirActionPerformed(null);
    }
    
    /**Accede a los datos de genotipado de la actuación seleccionada*/
    private void mAbrirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mAbrirActionPerformed
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        // si hay alguna actuación o se seleccionado
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            try{
                this.setEstado("Abriendo actuación .......");
                JPGenotipado pGenotipado = new JPGenotipado(pCentral);
                JVGenotipado vGenotipado = new JVGenotipado(pGenotipado, this);
                vGenotipado.setEncabezado("Cabecera de datos de genotipado");
                vGenotipado.setAplicacion("GENOTIPADO");
                vGenotipado.setDefaultSize();
                vGenotipado.setVisible(true);
                this.setVisible(false);
                this.setEstado("");
                pCentral.cargarActuaciones();
            } catch(NullPointerException e){
                this.setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
            }
        } else {
            this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            java.awt.Toolkit.getDefaultToolkit().beep(); // Emite un pitido.
        }
    }//GEN-LAST:event_mAbrirActionPerformed

    /**Carga la tabla de actuaciones de genotipado*/
    private void formWindowGainedFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowGainedFocus
        // Runs every time this window regains focus, including on return from a child window. The
        // table then reflects any actuación created, opened or deleted there, and the delete
        // confirmation is hidden again.
        pCentral.ocultarBorrar();
        pCentral.cargarActuaciones();
    }//GEN-LAST:event_formWindowGainedFocus

    /** Muestra un mensaje por la barra de estado
     *
     * @param sMensaje Mensaje a mostrar
     */
    public void setSalidaClase(String sMensaje){
        this.setEstado(sMensaje);
    }
    
    /** Indica si el borrado de la actuación ya está confirmado
     *
     * @param bBorrar True si el siguiente borrado se ejecuta directamente. False si hay que confirmarlo.
     */
    public void setBorrarSeguro(boolean bBorrar){
        bBorrarSeguro=bBorrar;
    }
    
    /**Pone el atributo bVolverAPulsar a false. Hay que volver a pulsar Validar**/
    public void inicializarVolverAPulsar(){
        bVolverAPulsar=false;
    }
}
