package sica.ventana;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JVentanaModal;
import sica.panel.JPIDSituDe;

/**
 *
 * Clase que controla los eventos de los elementos del menú de la ventana de
 * detalle de IDENTIFICACION SITUACION. Esta clase contiene una instancia
 * del panel JPIDSituDe que es donde se codificarán todos los parametros
 * necesarios
 */
public class JVIDSituDe extends JVentanaModal {
    /**
     * Detail panel that holds the animal's data; it does the validation, saving, deleting and
     * duplicate marking.
     */
    JPIDSituDe pCentral;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mBorrar;
    private javax.swing.JMenuItem mDupBolo;
    private javax.swing.JMenuItem mDupCrotal;
    private javax.swing.JMenuItem mDupCrotalE;
    private javax.swing.JMenuItem mGrabarCerrar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVolver;
    
    
    /** Crea una nueva instancia de JVIDSituDe . Crea el menú y
     * mete el panel en su parte central. Tambien se encarga de comprobar si es
     * un panel nuevo o hay un detalle. Segun el caso sale el mensaje de mostrar
     * detalle o recuperar datos todo ello para que el usuario no se encuentre perdido
     * @param pCent Panel que se desea insertar en el centro de la ventana
     * @param ventPadre Ventana a la que hay que volver cuando se cierre esta.
     */
    public JVIDSituDe(sica.panel.JPIDSituDe pCent, sica.gui.JVentanaModal ventPadre) {
        setPadre(ventPadre);
        initComponents();
        add (pCent, java.awt.BorderLayout.CENTER);
        pCentral=pCent;
        // The flag is read only once, here, so the status message reflects the record as it was
        // when the window opened.
        if (pCentral.bRegistroNuevo){
            setEstado("El animal no existe, cargamos sus datos por defecto ...");
            
        }else{
            setEstado("El animal ya existe, recuperamos sus datos .......");
        }
    }
    
    /** Metodo que inicializa el menú. Graba y cierra la ventana de detalle
     * de animal, tambien se encarga de borrar un animal de la actuación.
     */
    private void initComponents() {
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mGrabarCerrar = new JMenuItem();
        mBorrar = new JMenuItem();
        mDupBolo = new JMenuItem();
        mDupCrotalE = new JMenuItem();
        mDupCrotal = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSITUDE"); // NOI18N

        mOpciones.setText("Opciones"); // NOI18N

        mGrabarCerrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        mGrabarCerrar.setText("Grabar y Cerrar"); // NOI18N
        mGrabarCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mGrabarCerrarActionPerformed(evt);
            }
        });
        mOpciones.add(mGrabarCerrar);

        // Shift+F6 deletes, matching the Borrar key of the actuación list.
        mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.SHIFT_MASK));
        mBorrar.setText("Borrar"); // NOI18N
        mBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });
        mOpciones.add(mBorrar);

        // Ctrl+B, Ctrl+E and Ctrl+D only mark duplicates on the panel. The same keys are used in
        // JVIDSituDeCroex.
        mDupBolo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
        mDupBolo.setText("Duplicado Bolo"); // NOI18N
        mDupBolo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mDupBoloActionPerformed(evt);
            }
        });
        mOpciones.add(mDupBolo);

        mDupCrotalE.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        mDupCrotalE.setText("Duplicado Crotal ELec."); // NOI18N
        mDupCrotalE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mDupCrotalEActionPerformed(evt);
            }
        });
        mOpciones.add(mDupCrotalE);

        mDupCrotal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        mDupCrotal.setText("Duplicado Crotal"); // NOI18N
        mDupCrotal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mDupCrotalActionPerformed(evt);
            }
        });
        mOpciones.add(mDupCrotal);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda"); // NOI18N

        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual"); // NOI18N
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver"); // NOI18N
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }

    /** Graba cualquier cambio que hayamos podido hacer mediante la clase
     * JPIDSituDe
     * Primero fuerza las validaciones y si esta todo correcto llama a la
     * función de grabación.
     * Cuando todo es correcto sale llamando a la clase padre que lo que hace
     * es cerrar esta ventana y volver a la anterior.
     */
    private void mGrabarCerrarActionPerformed(ActionEvent evt) {
        // When the validations fail, nothing is saved and the window stays open.
        if (pCentral.fuerzaValidaciones()){
            if (pCentral.grabarCambios()){
                // The panel's message is shown whether the save works or not. Only a successful
                // save returns to the parent.
                setEstado(pCentral.getSalidaClase());
                volverPadre();
            }else{
                setEstado(pCentral.getSalidaClase());
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }
    }
    
    /** Muestra la ayuda de la ventana.
     *
     */
    private void mManualActionPerformed(ActionEvent evt) {
        verAyuda();
    }
    
    /** Metodo que llama a la función de la clase JVentana que vuelve a la
     * ventana anterior ( la clase padre ).
     */
    
    private void mVolverActionPerformed(ActionEvent evt) {
        volverPadre();
    }
    
    
    /** Menú que llama a la función de la clase JPIDSituDe para borrar un animal
     * de una determinada actuación
     */
    
    private void mBorrarActionPerformed(ActionEvent evt) {
        // The window is left only when the panel reports the animal as deleted. Otherwise it stays
        // open and asks for the data to be saved first.
        if (pCentral.borrarDetalle()){
            volverPadre();
        }else{
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /** Funcion que asocia duplicado del bolo con el menu
     */
    private void mDupBoloActionPerformed(ActionEvent evt) {
        pCentral.marcarDupB();
    }
    
    /** Funcion que asocia duplicado de crotal electronico con el menu.
     */
    
    private void mDupCrotalEActionPerformed(ActionEvent evt) {
        pCentral.marcarDupCE();
    }
    
    /** Funcion que asocia duplicado de crotal con el menu.
     */
    private void mDupCrotalActionPerformed(ActionEvent evt) {
        pCentral.marcarDupC();
    }
    
}
