package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.gui.JVentanaModal;
import sica.panel.JPIDEquidosDeVi;

/**
 * Contenedor que permite visualizar los datos del animal.
 */
public class JVIDEquidosDeVi extends JVentanaModal {

  /**
   * Contenedor del panel central de la ventana.
   */
  JPIDEquidosDeVi pPanelCentral;
  
  /**
   * Constructor de la ventana.
   * 
   * @param pPanelCentral Panel a asociar con la ventana.
   * @param ventanaAnterior Ventana que llama a la clase.
   */
	
  public JVIDEquidosDeVi(JPIDEquidosDeVi pPanelCentral, JVIDEquidos ventanaAnterior) {
    
    // Inicializo los componentes de la ventana
    initComponents();
    
    // Panel principal de la ventana
    add(pPanelCentral, BorderLayout.CENTER);
    
    // Guardo una referencia al panel principal de la ventana
    this.pPanelCentral = pPanelCentral;
    
    // Ventana anterior
    setPadre(ventanaAnterior);
  }

  /**
   * The menu has only view (F8), manual (F1) and back (Escape). This window offers no save or
   * delete option.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Inicializacion de variables

    jMenuBar1 = new JMenuBar();
    mOpciones = new JMenu();
    mVer = new JMenuItem();
    mAyuda = new JMenu();
    mManual = new JMenuItem();
    mVolver = new JMenuItem();

    // Componentes de la propia ventana
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("IDEQUIDOSDEVI");
	
    mOpciones.setText("Opciones");
    mVer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
    mVer.setText("Ver");
    mVer.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(
					java.awt.event.ActionEvent evt) {
					mVerActionPerformed(evt);
				}
			});

    mOpciones.add(mVer);

    jMenuBar1.add(mOpciones);

    mAyuda.setText("Ayuda");
    mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    mManual.setText("Manual");
    mManual.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(
					java.awt.event.ActionEvent evt) {
					mManualActionPerformed(evt);
				}
			});

    mAyuda.add(mManual);

    mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    mVolver.setText("Volver");
    mVolver.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(
					java.awt.event.ActionEvent evt) {
					mVolverActionPerformed(evt);
				}
			});

    mAyuda.add(mVolver);

    jMenuBar1.add(mAyuda);

    setJMenuBar(jMenuBar1);

    pack();
  }

  /**
   * Viewing is delegated entirely to the panel.
   */
  private void mVerActionPerformed(java.awt.event.ActionEvent evt) {
    pPanelCentral.verAnimal();
  }

  private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
    verAyuda();
  }

  private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
    volverPadre();
  }

  // Declaración de las variables de la ventana
  private JMenuBar jMenuBar1;

  private JMenu mAyuda;

  private JMenuItem mManual;

  private JMenu mOpciones;

  private JMenuItem mVer;

  private JMenuItem mVolver;
  // Fin de declaración de variables

}
