/*
 * Wraps a JPRumiDe panel in a modal window whose menus pass each command straight to the panel:
 * search, clear, mark the first or second vaccine dose as given or not given, and delete an
 * animal. Apart from the panel reference, the window keeps no state of its own, so the behaviour
 * of each command lies in the panel method it calls. After the panel is added, the constructor
 * calls bLimpiar once, the same call F2 Limpiar makes. The close button does nothing, so the only
 * way back is Volver (Escape), which calls volverPadre.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.gui.JVentanaModal;
import sica.panel.JPRumiDe;

/**
 * Modal window with no logic of its own; each handler is a single call on pPanelCentral.
 */
public class JVRumiDe extends JVentanaModal{
    /**
     * Panel that receives every menu command; it is set once in the constructor.
     */
    JPRumiDe pPanelCentral;
    
    private JMenuBar jMenuBar1;
    private JMenu mAnimal;
    private JMenu mAyuda;
    private JMenuItem mBorrarAni;
    private JMenuItem mBuscar;
    private JMenuItem mLimpiar;
    private JMenuItem mManual;
    private JMenuItem mN1;
    private JMenuItem mN2;
    private JMenu mOpciones;
    private JMenuItem mS1;
    private JMenuItem mS2;
    private JMenuItem mVolver;
    
    /**
     * Records the parent for volverPadre, builds the menus, places the panel in the centre and
     * runs bLimpiar on it.
     */
    public JVRumiDe(JPRumiDe pPanelCentral, JVentanaModal vAnterior) {
        setPadre(vAnterior);
        this.pPanelCentral = pPanelCentral;
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pPanelCentral.bLimpiar();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mBuscar = new JMenuItem();
        mLimpiar = new JMenuItem();
        mAnimal = new JMenu();
        mS1 = new JMenuItem();
        mN1 = new JMenuItem();
        mS2 = new JMenuItem();
        mN2 = new JMenuItem();
        mBorrarAni = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();
        
        // Closing from the title bar is ignored, so the window can only be left through Volver.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RUMIDE");
        mOpciones.setText("Opciones");
        // Enter is bound to Buscar, so pressing Enter anywhere in the window starts a search.
        mBuscar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        mBuscar.setText("Buscar");
        mBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBuscarActionPerformed(evt);
            }
        });
        
        mOpciones.add(mBuscar);
        
        mLimpiar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        mLimpiar.setText("Limpiar");
        mLimpiar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLimpiarActionPerformed(evt);
            }
        });
        
        mOpciones.add(mLimpiar);
        
        jMenuBar1.add(mOpciones);
        
        mAnimal.setText("Animal");
        // Dose keys: F3 and F4 mark the first dose as given or not given, F5 and F6 the second
        // dose, and F7 deletes the animal.
        mS1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        mS1.setText("Vacunar 1ª dosis");
        mS1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mS1ActionPerformed(evt);
            }
        });
        
        mAnimal.add(mS1);
        
        mN1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        mN1.setText("No vacunar 1ª dosis");
        mN1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mN1ActionPerformed(evt);
            }
        });
        
        mAnimal.add(mN1);
        
        mS2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        mS2.setText("Vacunar 2ª dosis");
        mS2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mS2ActionPerformed(evt);
            }
        });
        
        mAnimal.add(mS2);
        
        mN2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        mN2.setText("No vacunar 2ª dosis");
        mN2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mN2ActionPerformed(evt);
            }
        });
        
        mAnimal.add(mN2);
        
        mBorrarAni.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        mBorrarAni.setText("Borrar animal");
        mBorrarAni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mBorrarAniActionPerformed(evt);
            }
        });
        
        mAnimal.add(mBorrarAni);
        
        jMenuBar1.add(mAnimal);
        
        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Ayuda");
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
    }//GEN-END:initComponents
    
    /**
     * Forwards to borrarAni with no confirmation step in this window.
     */
    private void mBorrarAniActionPerformed(ActionEvent evt) {
        //Borrar animal
        pPanelCentral.borrarAni();
        
    }
    
    /**
     * Second dose not given, via desvacunar2.
     */
    private void mN2ActionPerformed(ActionEvent evt) {
        //No vacunar (2ª dosis)
        pPanelCentral.desvacunar2();
    }
    
    /**
     * Second dose given, via vacunar2.
     */
    private void mS2ActionPerformed(ActionEvent evt) {
        //Sí vacunar (2ª dosis)
        pPanelCentral.vacunar2();
    }
    
    /**
     * First dose not given, via desvacunar.
     */
    private void mN1ActionPerformed(ActionEvent evt) {
        //No vacunar (1a dosis)
        pPanelCentral.desvacunar();
    }
    
    /**
     * First dose given, via vacunar.
     */
    private void mS1ActionPerformed(ActionEvent evt) {
        //Vacunar (1a dosis)
        pPanelCentral.vacunar();
    }
    
    /**
     * Same call the constructor makes when the window opens.
     */
    private void mLimpiarActionPerformed(ActionEvent evt) {
        pPanelCentral.bLimpiar();
    }
    
    /**
     * Reached by the Enter accelerator as well as the menu.
     */
    private void mBuscarActionPerformed(ActionEvent evt) {
        pPanelCentral.buscar();
    }
    
    /**
     * Escape returns to the window passed to the constructor as vAnterior.
     */
    private void mVolverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
        volverPadre();
    }//GEN-LAST:event_mVolverActionPerformed
    
    /**
     * F1 opens the help through verAyuda.
     */
    private void mManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
}
