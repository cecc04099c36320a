package sica.ventana;

import sica.gui.JVentanaModal;
import sica.panel.JPIDSituDeCroex;

/** Clase que controla los eventos de la ventana de detalle de animal. Esta clase
 * se apoya en los datos que le ofrece la clase JPIDSituDeCroex.
 */
public class JVIDSituDeCroex extends JVentanaModal {
    /**
     * Detail panel; it owns the identifier fields and the daemon that is started and stopped with
     * this window.
     */
    private JPIDSituDeCroex pCentral;
    private JVIDSitu vAnterior;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mBuscar;
    private javax.swing.JMenuItem mDupBolo;
    private javax.swing.JMenuItem mDupCrotal;
    private javax.swing.JMenuItem mDupCrotalE;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenuItem mLimpiar;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mVolver;

    /** Crea una nueva instancia de JVIDSituDeCroex */
    public JVIDSituDeCroex(JPIDSituDeCroex pCent, JVIDSitu vPadre) {
        // The menu is built before the panel is added, and the parent is set last.
        initComponents();
        add (pCent, java.awt.BorderLayout.CENTER);
        pCentral=pCent;
        setPadre(vPadre);
    }
    
    /** Al mostrarse la ventana pone el foco en el crotal y despierta el demonio
     * del panel; al ocultarse lo duerme.
     */
    public void setVisible(boolean bVer){
        // The parent call comes first so the window is already showing when the crotal field takes
        // the focus.
        super.setVisible(bVer);
        
        if (bVer){
            // The crotal field gets the focus and the daemon runs only while the window is
            // visible. Hiding the window puts it to sleep.
            pCentral.ponerFocoEnCrotal();
            pCentral.despertarDemonio();
        }else{
            pCentral.dormirDemonio();
        }
    }
    
    
    public void volverPadre(){
        // The daemon is put to sleep before returning, so it does not keep running while the
        // parent window is in use.
        pCentral.getDemonio().dormirDemonio();
        super.volverPadre();
    }
    
    
    
    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mBuscar = new javax.swing.JMenuItem();
        mGrabar = new javax.swing.JMenuItem();
        mLimpiar = new javax.swing.JMenuItem();
        mDupBolo = new javax.swing.JMenuItem();
        mDupCrotalE = new javax.swing.JMenuItem();
        mDupCrotal = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSITUDECROEX"); // NOI18N

        mOpciones.setText("Opciones"); // NOI18N

        // Enter anywhere in the window runs a search for the identifier that was typed.
        mBuscar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0));
        mBuscar.setText("Buscar"); // NOI18N
        mBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBuscarActionPerformed(evt);
            }
        });
        mOpciones.add(mBuscar);

        // F12 saves but, unlike the detail window's Grabar y Cerrar, does not close this window.
        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar"); // NOI18N
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });
        mOpciones.add(mGrabar);

        // F2 clears the identifier fields without saving.
        mLimpiar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
        mLimpiar.setText("Limpiar"); // NOI18N
        mLimpiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLimpiarActionPerformed(evt);
            }
        });
        mOpciones.add(mLimpiar);

        mDupBolo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.CTRL_MASK));
        mDupBolo.setText("Duplicado Bolo"); // NOI18N
        mDupBolo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDupBoloActionPerformed(evt);
            }
        });
        mOpciones.add(mDupBolo);

        mDupCrotalE.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
        mDupCrotalE.setText("Duplicado Crotal Elec."); // NOI18N
        mDupCrotalE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDupCrotalEActionPerformed(evt);
            }
        });
        mOpciones.add(mDupCrotalE);

        mDupCrotal.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK));
        mDupCrotal.setText("Duplicado Crotal"); // NOI18N
        mDupCrotal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDupCrotalActionPerformed(evt);
            }
        });
        mOpciones.add(mDupCrotal);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda"); // NOI18N

        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual"); // NOI18N
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Item"); // NOI18N
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }
    
    /** Limpia la pantalla de identificadores
     */
    
    private void mLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        pCentral.limpiarIdentificadores();
    }
    
    /** Graba todos los datos del formulario del detalle del animal
     *en la actuación en la que se ha metido.
     */
    
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {
        // No result is checked here; the window stays open after saving.
        pCentral.grabacion();
    }
    
    /** Funcion que busca el identificador introducido
     */
    
    private void mBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        pCentral.busqueda();
    }
    
    /** Funcion que muestra la ayuda
     */
    
    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
        verAyuda();
    }
    
    /** Funcion que vuelve a la ventana anterior
     */
    
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
        volverPadre();
    }
    
    /** Funcion que asocia la rutina de marcado del duplicado de bolo
     */
    
    private void mDupBoloActionPerformed(java.awt.event.ActionEvent evt) {
        pCentral.marcarDupB();
    }
    
    /** Funcion que asocia la rutina de marcado del duplicado de crotal electronico
     */
    
    private void mDupCrotalEActionPerformed(java.awt.event.ActionEvent evt) {
        pCentral.marcarDupCE();
    }
    
    /** Funcion que asocia la rutina de marcado del duplicado de crotal
     */
    
    private void mDupCrotalActionPerformed(java.awt.event.ActionEvent evt) {
        pCentral.marcarDupC();
    }
    
}
