/*
 * Runs the menu window over a JPRumiActu panel that lists actuations. Each action reads the
 * panel's selected actuation, and most first check that it is non-null and non-empty; from there
 * the window opens a child window, generates a data file, or deletes the actuation. Child windows
 * (JVRumi, JVActualizarREGA, JVConfirmacionFichero) receive this window as their parent, and this
 * window is then hidden; when it regains focus the panel reloads its list. Deleting needs two
 * presses of Borrar: bBorrarSeguro records the first press, and the open, new, REGA and file
 * actions clear it and call ocultarBorrar. Results and errors go to the status line through
 * setEstado, with a beep when nothing is selected.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.bd.RumiCabBD;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.RumiCab;
import sica.gui.JVentanaModal;
import sica.panel.JPActualizarREGA;
import sica.panel.JPConfirmacionFichero;
import sica.panel.JPRumi;
import sica.panel.JPRumiActu;

/**
 * Modal window whose handlers all work through the single panel held in pCentral.
 */
public class JVRumiActu extends JVentanaModal{
    /**
     * Panel shared with every child window built here; it supplies the selected actuation, the
     * REGA code and the database handle, and reloads the list.
     */
    JPRumiActu pCentral;
    /**
     * True only between a first and a second press of Borrar; while true, the next Borrar deletes
     * instead of asking again.
     */
    boolean bBorrarSeguro = false;
    boolean bVolverAPulsar = false;
    
    private JMenuItem mAbrir;
    private JMenuItem mActualizarREGA;
    private JMenu mAyuda;
    private JMenuItem mBorrar;
    private JMenuItem mFichero;
    private JMenuItem mManual;
    private JMenuItem mNuevo;
    private JMenu mOpciones;
    private JMenuItem mVolver;
    private JMenuBar mbarraIDSanitarioActu;
    
    /**
     * Builds the menu bar, then puts the given panel in the centre of the BorderLayout and keeps
     * it in pCentral for every handler.
     */
    public JVRumiActu(JPRumiActu pPanelCentral, JVPrincipal ventanaAnterior) {
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        mbarraIDSanitarioActu = new JMenuBar();
        mOpciones = new JMenu();
        mAbrir = new JMenuItem();
        mNuevo = new JMenuItem();
        mBorrar = new JMenuItem();
        mActualizarREGA = new JMenuItem();
        mFichero = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("RUMIACTU");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Each time the window regains focus, for example after a child window hands control back,
        // the delete prompt is hidden and the list is reloaded so it shows changes made elsewhere.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
            }
        });
        
        // Keys: F8 opens, F6 creates, Shift+F6 deletes, F9 updates REGA, F11 generates the file,
        // F1 opens the manual and Escape goes back.
        mOpciones.setText("Opciones");
        mAbrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        mAbrir.setText("Abrir actuación");
        mAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mAbrirActionPerformed(evt);
            }
        });
        
        mOpciones.add(mAbrir);
        
        mNuevo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        mNuevo.setText("Nueva actuación");
        mNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mNuevoActionPerformed(evt);
            }
        });
        
        mOpciones.add(mNuevo);
        
        mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.SHIFT_MASK));
        mBorrar.setText("Borrar actuación");
        mBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });
        
        mOpciones.add(mBorrar);
        
        mActualizarREGA.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        mActualizarREGA.setText("Actualizar REGA");
        mActualizarREGA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mActualizarREGAActionPerformed(evt);
            }
        });
        
        mOpciones.add(mActualizarREGA);
        
        mFichero.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        mFichero.setText("Generar fichero");
        mFichero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mFicheroActionPerformed(evt);
            }
        });
        
        mOpciones.add(mFichero);
        
        mbarraIDSanitarioActu.add(mOpciones);
        
        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        
        mAyuda.add(mManual);
        
        mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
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
    
    
    /**
     * Generates the data file for the selected actuation, but only if its header reports at least
     * one animal; the result is shown in a confirmation window.
     */
    private void mFicheroActionPerformed(ActionEvent evt) {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        
        // A null and an empty selection lead to the same message and beep.
        if (pCentral.actuacionSeleccionada()!=null){
            if(!pCentral.actuacionSeleccionada().equals("")) {
                try {
                    //Comprobar si la actuación está vacía
                    RumiCabBD cab = new RumiCabBD(pCentral.getREGA(),pCentral.actuacionSeleccionada(),pCentral.getValiBD());
                    
                    // A missing or zero animal total stops here: a header with TOTANI "0" or ""
                    // shows the message and beeps with no file written, while TOTANI "12" goes on
                    // to generation.
                    if ((cab.getTOTANI().length()<=0)||(cab.getTOTANI().equals("0"))){
                        //La actuación está vacía
                        setEstado("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN");
                        Toolkit.getDefaultToolkit().beep();
                    }else{
                        setEstado("Se está generando el fichero de datos ....");
                        
                        // The file image is built from the fixed prefix "RUMI", the REGA code and
                        // the actuation, and the returned name is passed to the confirmation
                        // panel.
                        String nombreFichero = UtilBD.generaImagenActu("RUMI",
                                pCentral.getREGA(), pCentral.actuacionSeleccionada());
                        
                        //Se crea el panel de confirmacion
                        JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero(pCentral, nombreFichero);
                        
                        //Se crea la ventana de confirmacion de generación de fichero
                        JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero(pConfirmacionFichero, this);
                        vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
                        vConfirmacionFichero.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
                        vConfirmacionFichero.setDefaultSize();
                        vConfirmacionFichero.setVisible(true);
                        // This window hides after the confirmation window is shown, so the user
                        // continues there.
                        setVisible(false);
                        vConfirmacionFichero.setVisible(true);
                        
                        setEstado("");
                    }
                } catch (SicaBDException sex) {
                    // A database exception shows its own error text, and any other exception is
                    // shown with an "ERROR: " prefix; either way this window stays visible if the
                    // failure came before the confirmation window.
                    setEstado(sex.getError());                    
                } catch (Exception ex) {
                    setEstado("ERROR: " + ex.getMessage());                    
                }
            }else{
                setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
                Toolkit.getDefaultToolkit().beep();
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /**
     * Opens the window that changes the REGA code of the selected actuation, sharing the same
     * panel, and hides this one.
     */
    private void mActualizarREGAActionPerformed(ActionEvent evt) {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        if (pCentral.actuacionSeleccionada()!=null){
            if(!pCentral.actuacionSeleccionada().equals("")){
                JPActualizarREGA pActualizarREGA = new JPActualizarREGA(pCentral);
                JVActualizarREGA vActualizarREGA = new JVActualizarREGA(pActualizarREGA, this);
                vActualizarREGA.setEncabezado("Actualizar código REGA a actuación");
                vActualizarREGA.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
                vActualizarREGA.setDefaultSize();
                vActualizarREGA.setVisible(true);
                setVisible(false);
                
                setEstado("");
            }else{
                setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
                Toolkit.getDefaultToolkit().beep();
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /**
     * Two-step delete: the first press arms bBorrarSeguro and shows the prompt, and a second press
     * while armed deletes.
     */
    private void mBorrarActionPerformed(ActionEvent evt) {
        //Borrar un número de Actuación
        if (pCentral.actuacionSeleccionada()!=null){
            if(!pCentral.actuacionSeleccionada().equals("")){
                // Armed: the flag and prompt are cleared before deleting, so a repeated key press
                // cannot delete twice without arming again.
                if (bBorrarSeguro){
                    setEstado("Borrando actuación .......");
                    bBorrarSeguro = false;
                    pCentral.ocultarBorrar();
                    // The header key is built only from the REGA code and actuation number;
                    // eliminarActuacion receives it, and the list is then reloaded so the deleted
                    // actuation disappears.
                    RumiCab cabecera = new RumiCab(pCentral.getREGA(),pCentral.actuacionSeleccionada());
                    UtilBD.eliminarActuacion(cabecera);
                    pCentral.cargarActuaciones();
                    setEstado("");
                    pCentral.ocultarBorrar();
                    bBorrarSeguro = false;
                    repaint();
                }else{
                    // First press: nothing is deleted yet, only the flag and the prompt are set.
                    setEstado("");
                    bBorrarSeguro = true;
                    pCentral.mostrarBorrar();
                }
            }else{
                setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
                Toolkit.getDefaultToolkit().beep();
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    private void mManualActionPerformed(ActionEvent evt) {
        verAyuda();
    }
    
    private void mVolverActionPerformed(ActionEvent evt) {
        volverPadre();
    }
    
    /**
     * Opens the header window for a new actuation without checking the selection, unlike Abrir,
     * and reloads the list both before opening it and after this window hides.
     */
    private void mNuevoActionPerformed(ActionEvent evt) {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        setEstado("Creando actuación .......");
        pCentral.cargarActuaciones();
        JPRumi pRumi = new JPRumi(pCentral);
        JVRumi vRumi = new JVRumi(pRumi, this);
        vRumi.setEncabezado("Cabacera Vacunación Rumiantes");
        vRumi.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
        vRumi.setDefaultSize();
        vRumi.setVisible(true);
        hide();
        setEstado("");
        pCentral.cargarActuaciones();
    }
    
    /**
     * Public way for other classes to trigger Abrir; passing a null event is fine because the
     * handler never reads it.
     */
    public void abrirActuacionSel(){
        mAbrirActionPerformed(null);
    }
    
    /**
     * Opens the header window for the selected actuation, with the same panel shared, then hides
     * this window.
     */
    private void mAbrirActionPerformed(ActionEvent evt) {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        if (pCentral.actuacionSeleccionada()!=null){
            if(!pCentral.actuacionSeleccionada().equals("")){
                try{
                    setEstado("Abriendo actuación .......");
                    JPRumi pRumi = new JPRumi(pCentral);
                    JVRumi vRumi = new JVRumi(pRumi, this);
                    vRumi.setEncabezado("Cabacera Vacunación Rumiantes");
                    vRumi.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
                    vRumi.setDefaultSize();
                    vRumi.setVisible(true);
                    hide();
                    setEstado("");
                    pCentral.cargarActuaciones();
                }catch (NullPointerException e){
                    // A NullPointerException while the header window is built is reported as
                    // inconsistent data; if it is thrown before hide(), this window stays shown.
                    setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
                }
            }else{
                setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
                Toolkit.getDefaultToolkit().beep();
            }
        }else{
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /**
     * Runs on every focus gain, so a half-finished delete prompt is hidden whenever the user
     * returns here.
     */
    private void formWindowGainedFocus(WindowEvent evt) {
        pCentral.ocultarBorrar();
        pCentral.cargarActuaciones();
    }
    
    /**
     * Lets other windows write a message to this window's status line.
     */
    public void setSalidaClase(String sMensaje){
        setEstado(sMensaje);
    }
    
    /**
     * Lets other classes arm or disarm the two-step delete; unlike the menu actions, it does not
     * call ocultarBorrar.
     */
    public void setBorrarSeguro(boolean bBorrar){
        bBorrarSeguro = bBorrar;
    }
    
    public void inicializarVolverAPulsar(){
        bVolverAPulsar = false;
    }
    
}
