package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JVentanaModal;
import sica.panel.JPIDSanitarioAcEnAni;

/**
 * Abm de IdSanitarioAcuicolaEnvioAnimal
 * Se usa para insertar o modificar registros en la bd
 * se muestra en una ventana modal
 */
public class JVIDSanitarioAcEnAni extends JVentanaModal {

    
    JPIDSanitarioAcEnAni pCentral;
    /**
     * This is the same window that was given to setPadre in the constructor.
     */
    JVIDSanitario vAnterior;     
    private JMenuBar jMenuBar1;
    private JMenu mAyuda;
    private JMenuItem mManual;
    private JMenuItem mVolver;
    /*
     *PARAMETROS: (JPIDSanitarioAcEnAni pPanelCentral, JVIDSanitario ventanaAnterior)
     *entra los datos necesarios para poder usar JVIDSanitarioAcEnAni
     *:param pPanelCentral --> un JPIDSanitarioAcEnAni con el panel central ya inicializado
     *:param ventanaAnterior --> previa JVIDSanitario donde se llamo a este objeto.
     */
    public JVIDSanitarioAcEnAni(JPIDSanitarioAcEnAni pPanelCentral,JVIDSanitario ventanaAnterior) {
        //se setea la ventana padre
        this.setPadre(ventanaAnterior);
        initComponents();
        //se agrega el panel central con los datos
        //necesarios para realizar una gestion
        this.add(pPanelCentral, BorderLayout.CENTER);
        //se guarda la referencia al panel central
        this.pCentral=pPanelCentral;
        //se guarda la referencia a la ventana anterior;
        //sirve para poder regresar a la anterior
        this.vAnterior=ventanaAnterior;
    }

 
    /**
     * Builds a single Ayuda menu that holds both Manual and Volver. pack() runs at the end of this
     * method, before the constructor adds the central panel.
     */
    private void initComponents() {

        jMenuBar1 = new JMenuBar();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The window's close button does nothing here, so the Volver item (or Escape) is the only
        // way out that this class provides.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIOACENANI");

        mAyuda.setText("Ayuda");

        // F1 opens the manual without opening the menu.
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        // Escape fires Volver without opening the menu, which gives the keyboard a way back to the
        // previous window, since the close button is disabled.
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

    private void mManualActionPerformed(ActionEvent evt) {
        verAyuda();
    }

    private void mVolverActionPerformed(ActionEvent evt) {
        volverPadre();
    }

}
