/*
 * Shows the editing window for one animal's details around a JPIDEquidosDe2 panel. The panel does
 * the saving and deleting; this window only calls it and writes the panel's messages to its status
 * line. The constructor chooses its first status message from the panel's bRegistroNuevo flag, so
 * the panel must already be loaded when it is passed in. preguntarAntesCerrar and the avisoModi
 * flag together give a one-time warning when the user tries to leave with unsaved changes.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.gui.Alerta;
import sica.gui.JVentanaModal;
import sica.panel.JPIDEquidosDe2;

/**
 * Contenedor que permite editar los detalles de animal.
 */
public class JVIDEquidosDe2 extends JVentanaModal {

  /**
   * Contenedor del panel central de la ventana.
   */
  JPIDEquidosDe2 pCentral;

  /**
   * Set once the unsaved-changes warning has been shown. The next preguntarAntesCerrar call clears
   * it and lets the window close.
   */
  boolean avisoModi = false;
  
  /**
   * Constructor de la ventana.
   */
  public JVIDEquidosDe2(JPIDEquidosDe2 pPanelCentral, JVentanaModal ventanaAnterior) {

    // Ventana anterior
    setPadre(ventanaAnterior);

    // Inicializo los componentes de la ventana
    initComponents();

    // Panel principal de la ventana
    add(pPanelCentral, BorderLayout.CENTER);

    // Guardo una referencia al panel principal de la ventana
    pCentral = pPanelCentral;

    // Reads the flag on the stored panel, so pCentral has to be assigned before this check.
    if (pCentral.bRegistroNuevo) {
      setEstado("El animal no existe, cargamos sus datos por defecto ...");
    }
    else {
      setEstado("El animal ya existe, recuperamos sus datos .......");
    }
  }

  /**
   * Returns true only when it has just shown the warning. With modified data, the first call sets
   * avisoModi, beeps, opens the alert and returns true; the second call resets avisoModi and
   * returns false. Without changes it returns false straight away.
   */
  public boolean preguntarAntesCerrar() {
    boolean valor;
    // The avisoModi test comes first, so detalleModificado is not asked again on the call that
    // follows a warning.
    if (!avisoModi && pCentral.detalleModificado()) {
      avisoModi = true;
      setEstado("LOS DATOS MODIFICADOS SE PERDERÁN SI NO SON GRABADOS!!");
      Toolkit.getDefaultToolkit().beep();
      Alerta alerta = new Alerta(this,"AVISO USUARIO", "LOS DATOS MODIFICADOS SE PERDERÁN SI NO SON GRABADOS.");
      alerta.setVisible(true);
      valor = true;
    }
    else {
      avisoModi = false;
      valor = false;
    }
    return(valor);
  }

  /**
   * The menu bar is set before pack, so the window size includes the menu.
   */
  private void initComponents() {// GEN-BEGIN:initComponents
    // Inicializacion de variables

    jMenuBar1 = new JMenuBar();
    mOpciones = new JMenu();
    mGrabar = new JMenuItem();
    mBorrar = new JMenuItem();
    mAyuda = new JMenu();
    mManual = new JMenuItem();
    mVolver = new JMenuItem();

    // Componentes de la propia ventana
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    setTitle("IDEQUIDOSDE2");

    mOpciones.setText("Opciones");
    mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
    mGrabar.setText("Grabar");
    mGrabar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mGrabarActionPerformed(evt);
      }
    });

    mOpciones.add(mGrabar);

    mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, java.awt.Event.SHIFT_MASK));
    mBorrar.setText("Borrar");
    mBorrar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mBorrarActionPerformed(evt);
      }
    });

    mOpciones.add(mBorrar);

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

  private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
    verAyuda();
  }

  private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
    volverPadre();
  }

  /**
   * Both branches show the panel's own message from getSalidaClase; only a failed save beeps.
   */
  private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {
    if (pCentral.grabarCambios()) {
      this.setEstado(pCentral.getSalidaClase());
    }
    else {
      this.setEstado(pCentral.getSalidaClase());
      Toolkit.getDefaultToolkit().beep();
    }
  }

  /**
   * The window returns to its parent only when the panel reports the delete succeeded. Otherwise
   * it stays open, asks the user to save first and beeps.
   */
  private void mBorrarActionPerformed(java.awt.event.ActionEvent evt) {
    if (pCentral.borrarDetalle()) {
      volverPadre();
    }
    else {
      setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
      Toolkit.getDefaultToolkit().beep();
    }
  }

  // Declaración de las variables de la ventana
  private JMenuBar jMenuBar1;

  private JMenu mAyuda;

  private JMenuItem mBorrar;

  private JMenuItem mGrabar;

  private JMenuItem mManual;

  private JMenu mOpciones;

  private JMenuItem mVolver;
  // Fin de declaración de variables
}
