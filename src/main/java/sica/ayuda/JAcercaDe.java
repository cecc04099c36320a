package sica.ayuda;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import sica.Contexto;
import sica.gui.JEtiqueta;
import sica.gui.JVentanaModal;
import sica.ventana.JVPrincipal;

/**
 * JAcercaDe: Pantalla intermedia para mostrar informacion
 * sobre el programa.
 * Lanzada desde el punto de menu 'acerca' en el menú de 
 * la ventana principal.
 */
public class JAcercaDe extends JVentanaModal {
    /** Contenedor */
    private JPanel jDatos;
    /** Barra de menú */
    private JMenuBar jMenuBar1;
    /** Menú de la barra */
    private JMenu mAyuda;
    /** Items asociados al menú */
    private JMenuItem mVolver;
    /** Etiqueta con el nombre del sistema  */
    private JEtiqueta sNombreSistema;
    /** Etiqueta con el titulo del sistema */
    private JEtiqueta sTituloSistema;
    /** Etiqueta con la versión del sistema */
    private JEtiqueta sVersion;


    /**
     * The main window is passed in so that volverPadre can restore it when this window is left.
     */
    public JAcercaDe(JVPrincipal ventanaAnterior) {
        super();
        // Asignar en la clase padre la ventana que la lanzó:
        setPadre(ventanaAnterior);
        // initComponents must run before the version is written, because it is what creates
        // sVersion. Calling setText earlier would throw a NullPointerException.
        initComponents();

        // Mostrar la nueva versión del sistema:
        sVersion.setText("Versión "+Contexto.getVersionAplic());
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jDatos = new JPanel();
        sTituloSistema = new JEtiqueta();
        sNombreSistema = new JEtiqueta();
        sVersion = new JEtiqueta();
        jMenuBar1 = new JMenuBar();
        mAyuda = new JMenu();
        mVolver = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        jDatos.setLayout(new GridBagLayout());

        sTituloSistema.setText("Sistema de Identificación y Control Animal"); // NOI18N
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        jDatos.add(sTituloSistema, gridBagConstraints1);

        sNombreSistema.setText("SICA");
        // No grid cell is set for this label, so it takes the GridBagConstraints defaults instead
        // of a fixed row like the title (row 1) and the version (row 2).
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        jDatos.add(sNombreSistema, gridBagConstraints1);

        // This text is only a placeholder. The constructor overwrites it with "Versión " plus the
        // application version as soon as this method returns.
        sVersion.setText("Sistema de Identificación y Control Animal");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        jDatos.add(sVersion, gridBagConstraints1);

        getContentPane().add(jDatos, "Center");

        mAyuda.setText("Ayuda");
        // Escape is the accelerator, so pressing it triggers the same return to the parent window
        // as choosing 'Volver'.
        mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new ActionListener() { //GEN-FOLLOWS:event_mVolver
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        }); //GEN-LAST:event_mVolver
        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }//GEN-END:initComponents

    /**
     * Al pulsar 'volver' en el menú, cerrar la ventana
     * y restaurar la ventana padre.
     * @param evt Evento de acción en el menú
     */
	private void mVolverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        // Cerrar la ventana y restaurar el padre:
        volverPadre();
	}//GEN-LAST:event_mVolverActionPerformed


}//end class JAcercaDe
