/*
 * Modal window that wraps a JPRumiDePQ panel and turns menu items and bare function keys into
 * calls on that panel. The constructor records the previous window with setPadre, builds the menu
 * bar, then adds the panel in the centre and calls its limpiarIdentificadores. Each item in the
 * Opciones and Animal menus forwards to exactly one panel method. The two Ayuda items go to the
 * inherited verAyuda and volverPadre. The setVisible override also calls despertarDemonio or
 * dormirDemonio on the panel each time the window is shown or hidden.
 */
package sica.ventana;

import java.awt.BorderLayout;

import sica.gui.JVentanaModal;
import sica.panel.JPRumiDePQ;


/**
 * Holds no record data of its own; apart from the menu components, its only state is the panel
 * reference.
 */
public class JVRumiDePQ extends JVentanaModal {

    /**
     * Shared by setVisible and every Opciones and Animal handler. It is assigned only after
     * initComponents has run, so it is still null while the menus are being built.
     */
    JPRumiDePQ	pPanelCentral;

    /**
     * The steps run in a fixed order: parent, then menus and pack, then the panel is stored,
     * placed at BorderLayout.CENTER and has limpiarIdentificadores called on it. As a result, the
     * panel passed in has its identifiers cleared each time a window is built around it.
     */
    public JVRumiDePQ(JPRumiDePQ pPanelCentral, JVentanaModal vAnterior) {
        this.setPadre(vAnterior);
        initComponents();
        this.pPanelCentral = pPanelCentral;
        this.add(pPanelCentral, BorderLayout.CENTER);
        this.pPanelCentral.limpiarIdentificadores();
    }

    /**
     * The window's visibility is changed first, and only then is the panel told. There is no flag
     * guarding this, so two calls with true reach despertarDemonio twice.
     */
    @Override
    public void setVisible(boolean b){
        super.setVisible(b);
        if(b){
            pPanelCentral.despertarDemonio();
        }else{
            pPanelCentral.dormirDemonio();
        }
    }

    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem mBorrarAni;
    private javax.swing.JMenuItem mLimpiar;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mBuscar;
    private javax.swing.JMenu mAnimal;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuItem mN1;
    private javax.swing.JMenuItem mN2;
    private javax.swing.JMenuItem mS1;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenuItem mS2;
    private javax.swing.JMenuItem mVolver;

    private void initComponents() {
        jMenuBar1 = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mBuscar = new javax.swing.JMenuItem();
        mGrabar = new javax.swing.JMenuItem();
        mLimpiar = new javax.swing.JMenuItem();
        mAnimal = new javax.swing.JMenu();
        mS1 = new javax.swing.JMenuItem();
        mN1 = new javax.swing.JMenuItem();
        mS2 = new javax.swing.JMenuItem();
        mN2 = new javax.swing.JMenuItem();
        mBorrarAni = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // With DO_NOTHING_ON_CLOSE, the title-bar close button by itself neither hides nor
        // disposes the window. The Volver item, bound to Escape, is the exit these menus provide.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RUMIDEPQ");
        mOpciones.setText("Opciones");
        // Enter is registered with modifier 0, so a plain Enter is the accelerator for Buscar. F2
        // to F7 and F12 below are also bound without modifiers.
        mBuscar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0));
        mBuscar.setText("Buscar");
        mBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBuscarActionPerformed(evt);
            }
        });

        mOpciones.add(mBuscar);

        // Grabar uses the same panel entry point as Buscar; its handler passes true to buscar, and
        // that is the only difference between the two shown here.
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

        mAnimal.setText("Animal");
        // The Animal items take F3 to F7 in sequence. F3 and F4 are the first dose given or not
        // given, per their labels, F5 and F6 the second, and F7 is Borrar animal.
        mS1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
        mS1.setText("Vacunar 1ª dosis");
        mS1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mS1ActionPerformed(evt);
            }
        });

        mAnimal.add(mS1);

        mN1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0));
        mN1.setText("No vacunar 1ª dosis");
        mN1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mN1ActionPerformed(evt);
            }
        });

        mAnimal.add(mN1);

        mS2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0));
        mS2.setText("Vacunar 2ª dosis");
        mS2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mS2ActionPerformed(evt);
            }
        });

        mAnimal.add(mS2);

        mN2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mN2.setText("No vacunar 2ª dosis");
        mN2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mN2ActionPerformed(evt);
            }
        });

        mAnimal.add(mN2);

        mBorrarAni.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, 0));
        mBorrarAni.setText("Borrar animal");
        mBorrarAni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBorrarAniActionPerformed(evt);
            }
        });

        mAnimal.add(mBorrarAni);

        jMenuBar1.add(mAnimal);

        mAyuda.setText("Ayuda");
        // In this window both the menu and its item are labelled Ayuda. The item is bound to F1,
        // and Escape is bound to Volver below.
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Ayuda");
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
    }

    /**
     * F2 reaches bLimpiar on the panel. The window has no fields of its own to reset alongside it.
     */
    private void mLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.bLimpiar();
    }

    /**
     * borrarAni is called without any confirmation step here, and this handler reads no result
     * from it.
     */
    private void mBorrarAniActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.borrarAni();
    }

    /**
     * This and the three dose handlers below are one-line forwards. The window keeps no record of
     * which dose action was chosen.
     */
    private void mN2ActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.desvacunar2();
    }

    private void mN1ActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.desvacunar1();
    }

    private void mS2ActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.vacunar2();
    }

    private void mS1ActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.vacunar1();
    }

    /**
     * F12 calls buscar(true), where Enter calls buscar with no argument.
     */
    private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.buscar(true);
    }

    /**
     * Reached from the Buscar item or a plain Enter.
     */
    private void mBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        this.pPanelCentral.buscar();
    }

    /**
     * Escape and the Volver item both end here, in the inherited volverPadre.
     */
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
        this.volverPadre();
    }

    private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
        this.verAyuda();
    }

}
