package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.gui.JVentanaModal;
import sica.panel.JPIDEquidosDe1;

/**
 * Contenedor que permite introducir los datos b&aacute;sicos de los
 * identificadores y buscar si un animal existe.
 */

public class JVIDEquidosDe1 extends JVentanaModal {

  /**
   * Referencia al contenedor de la clase.
   */
  JPIDEquidosDe1 pCentral;

  /**
   * Constructor de la ventana.
   * 
   * @param pPanelCentral Panel a asociar con la ventana.
   * @param ventanaAnterior Ventana que llama a la clase.
   */
  public JVIDEquidosDe1(JPIDEquidosDe1 pPanelCentral, JVIDEquidos ventanaAnterior) {

    // Ventana anterior
    this.setPadre(ventanaAnterior);

    // Inicializo los componentes de la ventana
    this.initComponents();

    // Panel principal de la ventana
    this.add(pPanelCentral, BorderLayout.CENTER);

    // Guardo una referencia al panel principal de la ventana
    this.pCentral = pPanelCentral;
  }

  /**
   * Showing the window gives focus to the panel and wakes its daemon. Hiding the window puts the
   * daemon to sleep.
   */
  public void setVisible(boolean b) {
    super.setVisible(b);
    if (b) { 
      pCentral.obtieneFoco();
      pCentral.despertarDemonio();
    }
    else {
      pCentral.dormirDemonio();
    }
  }

  private void initComponents() {// GEN-BEGIN:initComponents
    // Inicializacion de variables

    jMenuBar1 = new JMenuBar();
    mOpciones = new JMenu();
    mContinuar = new JMenuItem();
    mLimpiar = new JMenuItem();
    mAyuda = new JMenu();
    mManual = new JMenuItem();
    mVolver = new JMenuItem();
    // Componentes de la propia ventana
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    setTitle("IDEQUIDOSDE1");

    // Losing focus puts the daemon to sleep and regaining it wakes it again (the panel's
    // obtieneFoco calls despertarDemonio). Both are focus events of the frame itself, so they do
    // not fire while one of its fields holds the focus.
    addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        formFocusGained(evt);
      }
      public void focusLost(java.awt.event.FocusEvent evt) {
        formFocusLost(evt);
      }
    });

    mOpciones.setText("Opciones");
    // F8 runs the search for the animal. F2 clears the identifiers already typed.
    mContinuar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
    mContinuar.setText("Buscar");
    mContinuar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mContinuarActionPerformed(evt);
      }
    });

    mOpciones.add(mContinuar);

    mLimpiar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    mLimpiar.setText("Limpiar");
    mLimpiar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mLimpiarActionPerformed(evt);
      }
    });

    mOpciones.add(mLimpiar);

    jMenuBar1.add(mOpciones);

    mAyuda.setText("Ayuda");
    mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    mManual.setText("Manual");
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

    jMenuBar1.add(mAyuda);

    setJMenuBar(jMenuBar1);

    pack();
  }

  private void mLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
    this.pCentral.limpiarIdentificadores();
  }

  private void formFocusGained(java.awt.event.FocusEvent evt) {
    this.pCentral.obtieneFoco();
  }

  private void formFocusLost(java.awt.event.FocusEvent evt) {
    pCentral.dormirDemonio();
  }

  /**
   * The search and whatever follows it are delegated entirely to the panel.
   */
  private void mContinuarActionPerformed(java.awt.event.ActionEvent evt) {
    this.pCentral.buscarGrabar();
  }

  private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
    volverPadre();
  }

  private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
    verAyuda();
  }

  // Declaración de las variables de la ventana
  private JMenuBar jMenuBar1;

  private JMenu mAyuda;

  private JMenuItem mContinuar;

  private JMenuItem mLimpiar;

  private JMenuItem mManual;

  private JMenu mOpciones;

  private JMenuItem mVolver;
  // Fin de declaración de variables

}
