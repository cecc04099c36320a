/*
 * Runs the application's main window: a menu bar whose items each open a child window on a new
 * panel built from the single JPPrincipal held in pCentral, after which this window hides itself.
 * Seven record options require pCentral.validaREGA() to pass first. Two options require a
 * non-empty code from pCentral, generated on each click. Reader setup, file loading and the about
 * box open with no check. When a check fails, the status line shows Formato.getSalidaClase() if
 * pCentral.getRegaExiste() is true and is cleared otherwise. Closing this window in any way ends
 * the process.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.ayuda.JAcercaDe;
import sica.bd.Formato;
import sica.espada.UtilEspada;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPAUJESZKYActu;
import sica.panel.JPCargaDatos;
import sica.panel.JPConfigLector;
import sica.panel.JPGenotipadoActu;
import sica.panel.JPIDEquidosActu;
import sica.panel.JPIDSanitarioActu;
import sica.panel.JPIDSituActu;
import sica.panel.JPIDVacunaActu;
import sica.panel.JPPrincipal;
import sica.panel.JPRetiraCadActu;
import sica.panel.JPRumiActu;
import sica.panel.JPVacunaActu;

/**
 * Every child panel is constructed from this same pCentral instance, so REGA data or codes set
 * through the main panel reach the child panels. Each child window receives this window as its
 * parent.
 */
public class JVPrincipal extends JVentanaModal {
    
    /**
     * Crea la ventana principal
     */
    public JVPrincipal(JPPrincipal pPanelCentral) {
        // Configuramos la ventana modal
        initComponents();

        // Nuevo panel central
        add(pPanelCentral, BorderLayout.CENTER);
        // Every menu handler dereferences pCentral, so it has to be assigned before the
        // constructor returns. The menu built just before only registers listeners; it never reads
        // the field.
        pCentral = pPanelCentral;
    }
    
    // Establecer la salida de clase
    public void setSalidaClase(String sMensaje) {
        // Lets other classes write the status line by delegating straight to the base window's
        // setEstado.
        setEstado(sMensaje);
    }
    
    // Cerrar la ventana principal termina la aplicación
    @Override
    public void dispose() {
       // Because dispose is overridden, any call to it ends the JVM with status 0 instead of
       // releasing only this window. That includes the call at the end of mSalirActionPerformed.
       System.exit(0);
    }
    
    /**
     * Creates every menu component first, then configures and attaches them one menu at a time.
     * The order of the add calls is the order the items appear, for example Opciones, then
     * Utilidades, then Ayuda on the bar.
     */
    private void initComponents() {

        mBarraMenu = new JMenuBar();
        mIdentificacion = new JMenu();
        mIndividualVacuna = new JMenuItem();
        mIndividualSanitario = new JMenuItem();
        mSoloVacuna = new JMenuItem();
        mGenotipado = new JMenuItem();
        mSaneamientoCadaveres = new JMenuItem();
        mAUJESZKY = new JMenuItem();
        mRumiantes = new JMenuItem();
        mIdenSituacion = new JMenuItem();
        mIndetiEquidos = new JMenuItem();
        mUtilidades = new JMenu();
        mEspada = new JMenuItem();
        mCargaFicheros = new JMenuItem();        
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mAcercaDe = new JMenuItem();
        mSalir = new JMenuItem();

        // Closing from the title bar exits the JVM directly. That path does not pass through
        // mSalirActionPerformed, so the reader daemon is not told to stop there.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("PRINCIPAL");
        
        // The menu labelled "Opciones" holds all nine record options. F2 to F8 go to the first
        // seven in menu order, Shift+A to situación and F11 to equidos.
        mIdentificacion.setText("Opciones");
        
        mIndividualVacuna.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        mIndividualVacuna.setText("Id. individual y vacunas");
        mIndividualVacuna.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mIndividualVacunaActionPerformed(evt);
            }
        });
        mIdentificacion.add(mIndividualVacuna);

        mIndividualSanitario.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        mIndividualSanitario.setText("Control sanitario");
        mIndividualSanitario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mIndividualSanitarioActionPerformed(evt);
            }
        });
        mIdentificacion.add(mIndividualSanitario);

        mSoloVacuna.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        mSoloVacuna.setText("Sólo vacunación");
        mSoloVacuna.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mSoloVacunaActionPerformed(evt);
            }
        });
        mIdentificacion.add(mSoloVacuna);

        mGenotipado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        mGenotipado.setText("Genotipado");
        mGenotipado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mGenotipadoActionPerformed(evt);
            }
        });
        mIdentificacion.add(mGenotipado);

        mSaneamientoCadaveres.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        mSaneamientoCadaveres.setText("Muestras Scrapie (planta)");
        mSaneamientoCadaveres.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mSaneamientoCadaveresActionPerformed(evt);
            }
        });
        mIdentificacion.add(mSaneamientoCadaveres);

        mAUJESZKY.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        mAUJESZKY.setText("AUJESZKY Gestión de Vacunas");
        mAUJESZKY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mAUJESZKYActionPerformed(evt);
            }
        });
        mIdentificacion.add(mAUJESZKY);

        mRumiantes.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        mRumiantes.setText("VACUNACIÓN RUMIANTES L. A.");
        mRumiantes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mRumiantesActionPerformed(evt);
            }
        });
        mIdentificacion.add(mRumiantes);

        // This is the only accelerator in the window that uses a modifier. Every other shortcut is
        // a bare function key or Escape.
        mIdenSituacion.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.SHIFT_MASK));
        mIdenSituacion.setText("ACTUALIZACION ANIMALES UBICADOS y L.A.");
        mIdenSituacion.setToolTipText("");
        mIdenSituacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mIdenSituacionActionPerformed(evt);
            }
        });
        mIdentificacion.add(mIdenSituacion);

        mIndetiEquidos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        mIndetiEquidos.setText("Identificación Equidos");
        mIndetiEquidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mIndetiEquidosActionPerformed(evt);
            }
        });
        mIdentificacion.add(mIndetiEquidos);

        mBarraMenu.add(mIdentificacion);

        mUtilidades.setText("Utilidades");

        mEspada.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        mEspada.setText("Configuración lector");
        mEspada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mEspadaActionPerformed(evt);
            }
        });
        mUtilidades.add(mEspada);

        // Carga ficheros uses F10, which the input-map entry after setJMenuBar frees from its
        // default menu-bar role.
        mCargaFicheros.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0));
        mCargaFicheros.setText("Carga ficheros");
        mCargaFicheros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mCargaFicherosActionPerformed(evt);
            }
        });
        mUtilidades.add(mCargaFicheros);

        mBarraMenu.add(mUtilidades);

        mAyuda.setText("Ayuda");

        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mAcercaDe.setText("Acerca de");
        mAcercaDe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mAcercaDeActionPerformed(evt);
            }
        });
        mAyuda.add(mAcercaDe);

        // Escape is bound to Salir, so pressing it anywhere in this focused window stops the
        // reader daemon and ends the application.
        mSalir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mSalir.setText("Salir de la aplicación");
        mSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mSalirActionPerformed(evt);
            }
        });
        mAyuda.add(mSalir);

        mBarraMenu.add(mAyuda);

        setJMenuBar(mBarraMenu);
        // F10 abre la barra de menú en el aspecto por defecto; se libera para Carga ficheros.
        mBarraMenu.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "none");

        pack();
    }

    // Controlar equidos
    private void mIndetiEquidosActionPerformed(ActionEvent evt) {
     // validaREGA gates the option. On failure, getRegaExiste splits the result: a REGA that
     // exists but failed validation shows Formato's message, while no REGA at all just clears the
     // status line.
     if (pCentral.validaREGA()) {
        setEstado("");
        // The child panel is created only after validation succeeds, so a rejected attempt builds
        // no window.
        JPIDEquidosActu pActu = new JPIDEquidosActu(pCentral);
        // Ventana modal principal
        JVIDEquidosActu vActu = new JVIDEquidosActu(pActu, this);
        vActu.setEncabezado("Identificación de equidos realizadas");
        // The application label comes from Util, as for control sanitario, whereas most other
        // options pass a literal string.
        vActu.setAplicacion(Util.aplicacionIDEQU());
        vActu.setDefaultSize();
        vActu.setVisible(true);
        // The main window is hidden only after setVisible(true) on the child has returned.
        setVisible(false);
     } else
        if (pCentral.getRegaExiste())
            setEstado(Formato.getSalidaClase());
        else
            setEstado("");
        
   }                                    

    // Acerca de
    private void mAcercaDeActionPerformed(ActionEvent evt) {
       // The about box is shown with no REGA or code check. It still hides the main window in the
       // same show-then-hide order as the record options.
       setEstado("");
       JAcercaDe vAcercaDe = new JAcercaDe(this);
       vAcercaDe.setEncabezado("Información de versión");
       vAcercaDe.setAplicacion("Sistema de Identificación y Control Animal");
       vAcercaDe.setDefaultSize();
       vAcercaDe.setVisible(true);
       setVisible(false);              
    }                                        

    // Control de identificación animales situación
    private void mIdenSituacionActionPerformed(ActionEvent evt) {
     // The same REGA gate and two-way status fallback as the other validated options apply here.
     if (pCentral.validaREGA()) {
       setEstado("");
       JPIDSituActu pActu = new JPIDSituActu(pCentral);
       // Ventana modal principal
       JVIDSituActu vActu = new JVIDSituActu(pActu, this);
       vActu.setEncabezado("Identificación de Animales Presentes y L.A.");
       vActu.setAplicacion(Util.aplicacionIDSITU());
       vActu.setDefaultSize();
       vActu.setVisible(true);
       setVisible(false);
     } else
         if (pCentral.getRegaExiste())
             setEstado(Formato.getSalidaClase());
         else
             setEstado("");
     
   }                                    

    // Control de vacunaciones de rumiantes
    private void mRumiantesActionPerformed(ActionEvent evt) {
     // The same REGA gate applies: failure shows Formato's message only when getRegaExiste is
     // true.
     if (pCentral.validaREGA()) {
        setEstado("");
        JPRumiActu pActu = new JPRumiActu(pCentral);
        JVRumiActu vActu = new JVRumiActu(pActu, this);
        vActu.setEncabezado("Vacunaciones de rumiantes realizadas");
        // The application label repeats the menu item's own text, "VACUNACIÓN RUMIANTES L. A.".
        vActu.setAplicacion("VACUNACIÓN RUMIANTES L. A.");
        vActu.setDefaultSize();
        vActu.setVisible(true);
        setVisible(false);
     } else
         if (pCentral.getRegaExiste())
             setEstado(Formato.getSalidaClase());
         else
             setEstado("");
   }                                    

    // Control de gestion de vacunes aujeszky
    private void mAUJESZKYActionPerformed(ActionEvent evt) {
     // Introducir nuevo código
     String sCodigo = pCentral.generarCodigoAGV();
     // Solo operamos si el código se ha establecido de forma satisfactoria
     if (sCodigo != null && !sCodigo.equals("")) {
        // Reached only when generarCodigoAGV returned a code that is neither null nor empty; both
        // of those fall through to the else branch. No validaREGA call is made on this path.
        setEstado("");
        JPAUJESZKYActu pActu = new JPAUJESZKYActu(pCentral);
        JVAUJESZKYActu vActu = new JVAUJESZKYActu(pActu, this);
        vActu.setEncabezado("Actuaciones de AUJESZKY Gestión de vacunas");
        vActu.setAplicacion("AGV");
        vActu.setDefaultSize();
        vActu.setVisible(true);
        // The same hide-after-show step as the REGA-gated options follows here, with the child
        // holding this window as its parent.
        setVisible(false);
     } else
         if (pCentral.getRegaExiste())
             setEstado(Formato.getSalidaClase());
         else
             setEstado("");
   }  
    
    // Saneamiento de cadaveres
    private void mSaneamientoCadaveresActionPerformed(ActionEvent evt) {
     // Introducir nuevo código
     String sCodigo = pCentral.generarCodigoCadaveres();
     // Solo operamos si el código se ha establecido de forma satisfactoria
     if (sCodigo != null && !sCodigo.equals("")) {
        // Reached only when generarCodigoCadaveres produced a non-empty code. Its failure branch
        // still chooses the status text through getRegaExiste, exactly like the REGA-gated
        // options.
        setEstado("");
        JPRetiraCadActu pActu = new JPRetiraCadActu(pCentral);
        JVRetiraCadActu vActu = new JVRetiraCadActu(pActu, this);
        vActu.setEncabezado("Actuaciones de muestras Scrapie (planta) realizadas");
        vActu.setAplicacion("MUESTRAS SCRAPIE (PLANTA)");
        vActu.setDefaultSize();
        vActu.setVisible(true);
        // This hides the main window only on the success path; a failed code leaves the window
        // visible with its status updated.
        setVisible(false);
     } else
         if (pCentral.getRegaExiste()) 
             setEstado(Formato.getSalidaClase());
         else
             setEstado("");
   }                                        

    // Control de genotipado
    private void mGenotipadoActionPerformed(ActionEvent evt) {

     // The genotipado option follows the standard REGA gate before building JPGenotipadoActu from
     // pCentral.
     if (pCentral.validaREGA()) {
       setEstado("");
       JPGenotipadoActu pActu = new JPGenotipadoActu(pCentral);
       // Ventana modal principal
       JVGenotipadoActu vActu = new JVGenotipadoActu(pActu, this);
       vActu.setEncabezado("Actuaciones de genotipado realizadas");
       vActu.setAplicacion("GENOTIPADO");
       vActu.setDefaultSize();
       vActu.setVisible(true);
       // The main window stays hidden after the genotipado child is shown, as with the other
       // options.
       setVisible(false);
     } else
         if (pCentral.getRegaExiste())
             setEstado(Formato.getSalidaClase()); 
         else
             setEstado("");
    }                                        

    // Control de vacunas
    private void mSoloVacunaActionPerformed(ActionEvent evt) {
     // Vaccination-only entry is also gated by validaREGA, with the same status fallback on
     // failure.
     if (pCentral.validaREGA()) { 
       setEstado("");
       JPVacunaActu pActu = new JPVacunaActu(pCentral);
       // Ventana modal principal
       JVVacunaActu vActu = new JVVacunaActu(pActu, this);
       vActu.setEncabezado("Vacunas realizadas");
       vActu.setAplicacion("SOLO VACUNAS");
       vActu.setDefaultSize();
       vActu.setVisible(true);
       setVisible(false);
     } else
         if (pCentral.getRegaExiste())
             setEstado(Formato.getSalidaClase());
         else
             setEstado("");
   }                                    

    // Control de identificación individual y vacunas
    private void mIndividualVacunaActionPerformed(ActionEvent evt) {
     // The first option in the menu (F2) uses the standard REGA gate before opening the
     // identification and vaccine window.
     if (pCentral.validaREGA()) {
        setEstado("");
        JPIDVacunaActu pActu = new JPIDVacunaActu(pCentral);
        // Ventana modal principal
        JVIDVacunaActu vActu = new JVIDVacunaActu(pActu, this);
        vActu.setEncabezado("Identificación individual y vacunas realizadas");
        vActu.setAplicacion("ID. INDIVIDUAL Y VACUNAS");
        vActu.setDefaultSize();
        vActu.setVisible(true);
        setVisible(false);
     } else
         if (pCentral.getRegaExiste())
             setEstado(Formato.getSalidaClase());
         else
             setEstado("");
    }                                            

    // Lector mediante espada
    private void mEspadaActionPerformed(ActionEvent evt) {
       // Reader configuration needs no REGA or code. The panel still receives pCentral, like every
       // child panel here.
       setEstado("");
       JPConfigLector pConfig = new JPConfigLector(pCentral);
       JVConfigLector vConfig = new JVConfigLector(pConfig, this);
       vConfig.setEncabezado("Configuración de lector");
       vConfig.setAplicacion("Sistema de Identificación y Control Animal");
       vConfig.setDefaultSize();
       vConfig.setVisible(true);
       // The main window is hidden after the configuration child has been shown.
       setVisible(false);              
    }                                   

    // Carga de ficheros de datos
    private void mCargaFicherosActionPerformed(ActionEvent evt) {
       // File loading runs with no prior check and clears the status line before opening.
       setEstado("");
       JPCargaDatos pCargaDatos = new JPCargaDatos(pCentral);
       JVCargaDatos vCargaDatos = new JVCargaDatos(pCargaDatos, this);
       vCargaDatos.setEncabezado("Carga de ficheros de datos");
       vCargaDatos.setAplicacion("Sistema de Identificación y Control Animal");
       vCargaDatos.setDefaultSize();
       vCargaDatos.setVisible(true);
       setVisible(false);              
   } 

    // Salir de la aplicación
    private void mSalirActionPerformed(ActionEvent evt) {
      // The reader daemon is stopped before dispose, since dispose calls System.exit and nothing
      // after it would run. This is the only place in the class that calls mataDemonio.
      UtilEspada.obtenerDemonioEspada().mataDemonio();
      dispose();
    }                                      

    // Ayuda
    private void mManualActionPerformed(ActionEvent evt) {
       // Ayuda de la ventana
       verAyuda();
    }                                       

    // Control sanitario individual
    private void mIndividualSanitarioActionPerformed(ActionEvent evt) {
        // Control sanitario takes both its header and its application label from Util helpers
        // rather than literals, after the usual REGA gate.
        if (pCentral.validaREGA()) {
            setEstado("");
            JPIDSanitarioActu pActu = new JPIDSanitarioActu(pCentral);
            // Ventana modal principal
            JVIDSanitarioActu vActu = new JVIDSanitarioActu(pActu, this);
            vActu.setEncabezado(Util.encabezadoIDSANITARIO());
            vActu.setAplicacion(Util.aplicacionIDSANITARIO());
            vActu.setDefaultSize();
            vActu.setVisible(true);
            // Hides the main window once the sanitary child has been made visible.
            setVisible(false);
        } else
            if (pCentral.getRegaExiste())
                setEstado(Formato.getSalidaClase());
            else
                setEstado("");
    }                                                 
        
    // Variables declaration                     
    private javax.swing.JMenuItem mAUJESZKY;
    private javax.swing.JMenuItem mAcercaDe;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuBar mBarraMenu;
    private javax.swing.JMenuItem mCargaFicheros;
    private javax.swing.JMenuItem mEspada;
    private javax.swing.JMenuItem mGenotipado;
    private javax.swing.JMenuItem mIdenSituacion;
    /**
     * Shown with the text "Opciones" and holds every record option, validated or code-based.
     */
    private javax.swing.JMenu mIdentificacion;
    private javax.swing.JMenuItem mIndetiEquidos;
    private javax.swing.JMenuItem mIndividualSanitario;
    private javax.swing.JMenuItem mIndividualVacuna;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenuItem mRumiantes;
    /**
     * Bound to Escape; its handler stops the reader daemon before ending the process.
     */
    private javax.swing.JMenuItem mSalir;
    private javax.swing.JMenuItem mSaneamientoCadaveres;
    private javax.swing.JMenuItem mSoloVacuna;
    /**
     * The Utilidades menu holds only the two unchecked tools, reader configuration (F9) and file
     * loading (F10).
     */
    private javax.swing.JMenu mUtilidades;
    // Capturamos el panel central
    JPPrincipal pCentral;
    // End of variables declaration                   
    
}
