package sica.ventana;

import java.awt.event.ActionEvent;

import sica.bd.IdSitCabBD;
import sica.bd.UtilBD;
import sica.bd.dic.IdSitCab;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPActualizarREGA;
import sica.panel.JPIDSituActu;

/**
 * Clase que controla las acciones que se tomarán sobre las cabeceras de las actuaciones del modulo de IDENTIFICACION SITUACIÓN.
 * Contiene el panel JPIDSituActu en su parte central.
 */

public class JVIDSituActu extends JVentanaModal {
    /**
     * Panel shown in the centre; every action reads the selected actuación, the REGA code and the
     * list from it.
     */
    JPIDSituActu pCentral; 
    /**
     * Two-press delete: the first Borrar sets this and shows the confirmation, and the second one
     * deletes. Every other menu action sets it back to false and hides the confirmation.
     */
    boolean bBorrarSeguro=false;
    boolean bVolverAPulsar=false;
    private javax.swing.JMenuItem mAbrir;
    private javax.swing.JMenuItem mActualizarREGA;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mBorrar;
    private javax.swing.JMenuItem mFichero;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mNuevo;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVolver;
    private javax.swing.JMenuBar mbarraIDSanitarioActu;
    
    /** Este es el constructor de la clase. Recibe un panel JPIDSituActu y lo
     * mete en la parte central de la ventana. Las opciones relacionadas con la actualización ( REGA ) las deja
     * invisibles.
     * @param pCent Panel central de la ventana
     * @param ventanaPadre Ventana anterior
     */
    
    public JVIDSituActu(sica.panel.JPIDSituActu pCent, JVPrincipal ventanaPadre) {
        setPadre( ventanaPadre );
        initComponents();
        // Must come after initComponents, which creates the item; the REGA option stays hidden in
        // this window.
        mActualizarREGA.setVisible(false);
        add (pCent, java.awt.BorderLayout.CENTER);
        pCentral=pCent;
        setPadre( ventanaPadre );
    }
    
    /** Metodo que crea el Menú y asocia a cada elemento la acción con la que debe responder
     */
    private void initComponents() {
        mbarraIDSanitarioActu = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mAbrir = new javax.swing.JMenuItem();
        mNuevo = new javax.swing.JMenuItem();
        mBorrar = new javax.swing.JMenuItem();
        mActualizarREGA = new javax.swing.JMenuItem();
        mFichero = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSITUACTU"); // NOI18N
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Each time this window regains focus, the list is reloaded and the delete confirmation is
        // hidden.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
            }
        });

        mOpciones.setText("Opciones"); // NOI18N

        mAbrir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(119, 0));
        mAbrir.setText("Abrir actuaci\u00f3n"); // NOI18N
        mAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mAbrirActionPerformed(evt);
            }
        });
        mOpciones.add(mAbrir);

        mNuevo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(117, 0));
        mNuevo.setText("Nueva actuaci\u00f3n"); // NOI18N
        mNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mNuevoActionPerformed(evt);
            }
        });
        mOpciones.add(mNuevo);

        mBorrar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(117, 1));
        mBorrar.setText("Borrar actuaci\u00f3n"); // NOI18N
        mBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });
        mOpciones.add(mBorrar);

        mActualizarREGA.setAccelerator(javax.swing.KeyStroke.getKeyStroke(120, 0));
        mActualizarREGA.setText("Actualizar REGA"); // NOI18N
        mActualizarREGA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mActualizarREGAActionPerformed(evt);
            }
        });
        mOpciones.add(mActualizarREGA);

        mFichero.setAccelerator(javax.swing.KeyStroke.getKeyStroke(122, 0));
        mFichero.setText("Generar fichero"); // NOI18N
        mFichero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mFicheroActionPerformed(evt);
            }
        });
        mOpciones.add(mFichero);

        mbarraIDSanitarioActu.add(mOpciones);

        mAyuda.setText("Ayuda"); // NOI18N

        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(112, 0));
        mManual.setText("Manual de referencia"); // NOI18N
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(27, 0));
        mVolver.setText("Volver"); // NOI18N
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        mbarraIDSanitarioActu.add(mAyuda);

        setJMenuBar(mbarraIDSanitarioActu);

        pack();
    }
    
    /** Genera el fichero de datos de la actuación seleccionada
     */
    private void mFicheroActionPerformed(java.awt.event.ActionEvent evt) {
        // Any action other than Borrar cancels a pending delete confirmation.
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        
        // A null or empty selection both mean no actuación is chosen.
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            try{
                // Loads the header of the selected actuación for the panel's REGA code, using the
                // panel's validation connection.
                IdSitCabBD cab = new IdSitCabBD(pCentral.getREGA(),pCentral.actuacionSeleccionada(),pCentral.getValiBD());
                
                
                // The file is generated only when the header's animal total is non-empty and is
                // not the literal "0".
                if (cab.getTOTANI().length()>0 && !cab.getTOTANI().equals("0")){
                    
                    setEstado("Se est\u00e1 generando el fichero de datos ....");
                    
                    // The returned file name is passed on to the confirmation panel.
                    String nombreFichero=UtilBD.generaImagenActu("IDSIT",pCentral.getREGA(),pCentral.actuacionSeleccionada());
                    
                    sica.panel.JPConfirmacionFichero pConfirmacionFichero=new sica.panel.JPConfirmacionFichero(pCentral,nombreFichero);
                    sica.ventana.JVConfirmacionFichero vConfirmacionFichero = new sica.ventana.JVConfirmacionFichero(pConfirmacionFichero,this);
                    vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
                    vConfirmacionFichero.setAplicacion(Util.aplicacionIDSITU());
                    vConfirmacionFichero.setDefaultSize();
                    vConfirmacionFichero.setVisible(true);
                    
                    // This window is hidden while the confirmation window is open.
                    setVisible(false);
                    
                    
                    setEstado("");
                } else {
                    setEstado("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACI\u00d3N");
                    java.awt.Toolkit.getDefaultToolkit().beep();
                    
                }
            }catch(sica.bd.SicaBDException sex){
                setEstado(sex.getError());
                
            }catch(Exception ex){
                setEstado("ERROR: "+ex.getMessage());
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACI\u00d3N");
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /** Salta la ventana de actualización de las actuaciones
     */
    
    private void mActualizarREGAActionPerformed(java.awt.event.ActionEvent evt) {
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        
        // The REGA window needs a selected actuación, like Abrir, Borrar and Generar fichero.
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            
            sica.panel.JPActualizarREGA pActualizarREGA=new JPActualizarREGA(pCentral);
            sica.ventana.JVActualizarREGA vActualizarREGA = new sica.ventana.JVActualizarREGA(pActualizarREGA,this);
            vActualizarREGA.setEncabezado("Actualizar c\u00f3digo REGA a actuaci\u00f3n");
            vActualizarREGA.setAplicacion(Util.aplicacionIDSITU());
            vActualizarREGA.setDefaultSize();
            vActualizarREGA.setVisible(true);
            
            // Unlike the other actions, this window stays visible behind the REGA window.
            setVisible(true);
            setEstado("");
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACI\u00d3N");
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /** Borrado de la actuaciones. Controla la existencia de una actuacion seleccionada, pide confirmaciones
     * y llama a las funciones UtilBD para borrar la información en BD.
     */
    
    private void mBorrarActionPerformed(java.awt.event.ActionEvent evt) {
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            // Second press: the delete was confirmed, so the flag is cleared before deleting. A
            // failed delete then cannot leave the window armed.
            if (bBorrarSeguro){setEstado("Borrando actuaci\u00f3n .......");
            bBorrarSeguro=false;
            pCentral.ocultarBorrar();
            
            // The header key is built only from the REGA code and the selected actuación, and the
            // delete works on that key.
            IdSitCab cabecera=new IdSitCab(pCentral.getREGA(),pCentral.actuacionSeleccionada());
            sica.bd.UtilBD.eliminarActuacion(cabecera);
            
            // The list is reloaded so the deleted actuación disappears from the panel.
            pCentral.cargarActuaciones();
            setEstado("");
            pCentral.ocultarBorrar();
            bBorrarSeguro=false;
            repaint();
            }else{
                setEstado("");
                // First press only arms the delete and shows the confirmation. Nothing is removed
                // until Borrar is pressed again on a selected actuación.
                bBorrarSeguro=true;
                pCentral.mostrarBorrar();
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACI\u00d3N");
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /** Manual de la ayuda de la ventana
     */
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
        verAyuda();
    }
    
    /**Metodo que regresa a la ventana anterior
     */
    
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
        volverPadre();
    }
    
    
    /** Carga la ventana de datos generales de las actuaciones por defecto a grabar
     */
    private void mNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        // Nuevo does not need a selection, so it has no selection check.
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        setEstado("Creando actuaci\u00f3n .......");
        
        
        pCentral.cargarActuaciones();
        sica.panel.JPIDSitu pIDSitu=new sica.panel.JPIDSitu(pCentral);
        sica.ventana.JVIDSitu vIDSitu = new sica.ventana.JVIDSitu(pIDSitu,this);
        vIDSitu.setEncabezado("Cabecera identificaci\u00f3n animales presentes");
        vIDSitu.setAplicacion(Util.aplicacionIDSITU());
        vIDSitu.setDefaultSize();
        vIDSitu.setVisible(true);
        
        setVisible(false);
        setEstado("");
        
        // The list is reloaded again once the header window has been opened and this window
        // hidden.
        pCentral.cargarActuaciones();
    }
    /** Abre la actuación seleccionada en el panel; equivale a la opción
     * Abrir actuación del menú.
     */
    public void abrirActuacionSel(){
        // Passing null is allowed because mAbrirActionPerformed never reads the event.
        mAbrirActionPerformed(null);
    }
    
    /** Abrir actuación; controla que haya una actuación seleccionada, recoge la actuacion con los datos generales
     * y salta a la ventana de edición ya con los datos recuperados
     */
    
    private void mAbrirActionPerformed(java.awt.event.ActionEvent evt) {
        bBorrarSeguro=false;
        pCentral.ocultarBorrar();
        
        // An actuación must be selected before the edit window is built.
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
            try{
                setEstado("Abriendo actuaci\u00f3n .......");
                
                
                sica.panel.JPIDSitu pIDSitu=new sica.panel.JPIDSitu(pCentral);
                sica.ventana.JVIDSitu vIDSitu = new sica.ventana.JVIDSitu(pIDSitu,this);
                vIDSitu.setEncabezado("Cabecera identificaci\u00f3n animales presentes");
                vIDSitu.setAplicacion(Util.aplicacionIDSITU());
                vIDSitu.setDefaultSize();
                vIDSitu.setVisible(true);
                
                setVisible(false);
                setEstado("");
                
                pCentral.cargarActuaciones();
            }catch(NullPointerException e){
                setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
                
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACI\u00d3N");
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /** Al recibir el foco se recarga la información
     */
    private void formWindowGainedFocus(java.awt.event.WindowEvent evt) {
        // Hiding the confirmation does not change bBorrarSeguro.
        pCentral.ocultarBorrar();
        pCentral.cargarActuaciones();
    }
    
    
    /** Es el metodo que controla la salida de datos de la clase.
     * @param sMensaje String a enseñar
     */
    
    public void setSalidaClase(String sMensaje){
        setEstado(sMensaje);
    }
    
    /** Es para indicar si se quiere borrar una actuación
     * @param bBorrar Verdadero si la siguiente pulsación de borrar confirma el borrado
     */
    public void setBorrarSeguro(boolean bBorrar){
        // With true, the next Borrar on a selected actuación deletes at once without showing the
        // confirmation.
        bBorrarSeguro=bBorrar;
    }
    
    public void inicializarVolverAPulsar(){
        bVolverAPulsar=false;
    }
    
    
}
