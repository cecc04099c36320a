package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.KeyStroke;

import sica.Utilidades;
import sica.bd.RetiraCadCabBD;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.RetiraCadCab;
import sica.gui.JVentanaModal;
import sica.panel.JPActualizarREGA;
import sica.panel.JPConfirmacionFichero;
import sica.panel.JPRetiraCad;
import sica.panel.JPRetiraCadActu;

/**
 * JVentana que muestra por pantalla el panel que recibe como argumento.
 * Contiene los menús y se encarga de comunicarse con el usuario a través del
 * teclado y ratón 
 * @see JPRetiraCadActu
 */
public class JVRetiraCadActu extends JVentanaModal {
    /** Objeto que se utilizará como panel interno de esta ventana*/
    JPRetiraCadActu pCentral;
    /** Si es true, la siguiente pulsación de borrar elimina la actuación sin más advertencia*/
    boolean bBorrarSeguro = false;
    /** Indicador de si se puede volver a pulsar */
    boolean bVolverAPulsar = false;
    /** Elemento de menú para abrir una actuación almacenada en la BD */
    private javax.swing.JMenuItem mAbrir;
    /** Elemento de menú para actualizar el código REGA de la actuación */
    private javax.swing.JMenuItem mActualizarREGA;
    /** Elemento de menú para abrir el menú de ayuda */
    private javax.swing.JMenu mAyuda;
    /** Elemento de menú para borrar la actuación */
    private javax.swing.JMenuItem mBorrar;
    /** Elemento de menú para generar el fichero de la actuación */
    private javax.swing.JMenuItem mFichero;
    /** Elemento de menú para abrir el manual de referencia de la aplicación */
    private javax.swing.JMenuItem mManual;
    /** Elemento de menú para crear una nueva actuación */
    private javax.swing.JMenuItem mNuevo;
    /** Elemento de menú para abrir el menú de opciones */
    private javax.swing.JMenu mOpciones;
    /** Elemento de menú para volver a la ventana anterior */
    private javax.swing.JMenuItem mVolver;
    /** Barra de menú */
    private javax.swing.JMenuBar mbarraIDSanitarioActu;
  
    /** 
     * Crea una nueva instancia de JVRetiraCadActu. Inicializa sus componentes
     * @param pPanelCentral Panel con el que se construirá la ventana
     * @param ventanaAnterior Referencia a la ventana desde la que se llama a 
     * ésta ventana para poder ocultarla y mostrar la ventanaAnterior al
     * utilizar la acción de salir de ésta. En este caso se llama desde
     * JVPrincipal
     */
    public JVRetiraCadActu(JPRetiraCadActu pPanelCentral, JVPrincipal ventanaAnterior) {
        // The parent is set before initComponents and again at the end of the constructor, with
        // the same window both times.
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }
    
    
   /** 
    * Este método es llamado desde dentro del constructor para inicializar el
    * contenido de la ventana y configurar sus atributos. Al cerrar la ventana
    * con la X de la esquina superior derecha se sale de la aplicación.
    */
    private void initComponents() {
        mbarraIDSanitarioActu = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mAbrir = new javax.swing.JMenuItem();
        mNuevo = new javax.swing.JMenuItem();
        mBorrar = new javax.swing.JMenuItem();
        mActualizarREGA = new javax.swing.JMenuItem();
        mFichero = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();
        mVolver = new javax.swing.JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so closing this
        // window with the X runs volverPadre and returns to the parent.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("RETIRACADACTU");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Each time the window regains focus, for example on return from a child window, the
        // delete warning is hidden and the list reloaded.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
            }
        });

        mOpciones.setText("Opciones");

        mAbrir.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mAbrir.setText("Abrir actuación");
        mAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mAbrirActionPerformed(evt);
            }
        });
        mOpciones.add(mAbrir);

        mNuevo.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mNuevo.setText("Nueva actuación");
        mNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mNuevoActionPerformed(evt);
            }
        });
        mOpciones.add(mNuevo);

        mBorrar.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.SHIFT_MASK));
        mBorrar.setText("Borrar actuación");
        mBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mBorrarActionPerformed(evt);
            }
        });
        mOpciones.add(mBorrar);

        mActualizarREGA.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F9, 0));
        mActualizarREGA.setText("Actualizar REGA");
        mActualizarREGA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mActualizarREGAActionPerformed(evt);
            }
        });
        mOpciones.add(mActualizarREGA);

        mFichero.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F11, 0));
        mFichero.setText("Generar fichero");
        mFichero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mFicheroActionPerformed(evt);
            }
        });
        mOpciones.add(mFichero);

        mbarraIDSanitarioActu.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        mbarraIDSanitarioActu.add(mAyuda);

        setJMenuBar(mbarraIDSanitarioActu);

        pack();
    }
    
    
    /**
     * Genera la imagen en un fichero de texto con los datos de la actuación
     * seleccionada. Solo se genera si la actuación incluye animales.
     * @param evt El evento que lo ha generado
     */
    private void mFicheroActionPerformed(ActionEvent evt) {
        // Clearing the flag and hiding the warning here means a later Shift+F6 warns again instead
        // of deleting straight away.
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        
        /* Se criba que esté seleccionada alguna actuación */
        if (pCentral.actuacionSeleccionada()!=null && 
                !pCentral.actuacionSeleccionada().equals("")){ 
            setEstado("Validando datos ....");            
            try {
                // When esGenerable() returns false it has already set the status and beeped, so
                // nothing else is done here.
                if (esGenerable(pCentral.getREGA(), pCentral.actuacionSeleccionada())) {
                    /* generamos el fichero ya que obtenemos un path por retorno */
                    setEstado("Se está generando el fichero de datos ....");
                    // The returned file name is passed on to the confirmation panel so it can be
                    // shown to the user.
                    String nombreFichero = UtilBD.generaImagenActu("RECAD", pCentral.getREGA(), pCentral.actuacionSeleccionada());
                    /* Creamos objeto de tipo JPConfirmacionFichero, para confirmación del sistema */
                    JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero(pCentral, nombreFichero);
                    JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero(pConfirmacionFichero, this);
                    vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
                    vConfirmacionFichero.setAplicacion("GESTIÓN DE CADÁVERES");
                    vConfirmacionFichero.setDefaultSize();
                    vConfirmacionFichero.setVisible(true);
                    setVisible(false);
                    setEstado("");
                }
            } catch (SicaBDException sex) {
                // On a database error this window stays visible and only the status bar changes.
                setEstado(sex.getError());
            }           
        } else {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    
    /** 
     * Abre la ventana para actualizar el código REGA de la actuación
     * seleccionada
     * @param evt El evento que lo ha generado
     */
    private void mActualizarREGAActionPerformed(ActionEvent evt) {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        
        /* Se criba que esté seleccionada alguna actuación */
        if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
            JPActualizarREGA pActualizarREGA = new JPActualizarREGA(pCentral);
            JVActualizarREGA vActualizarREGA = new JVActualizarREGA(pActualizarREGA, this);
            vActualizarREGA.setEncabezado("Actualizar código REGA a actuación");
            vActualizarREGA.setAplicacion("GESTIÓN DE CADÁVERES");
            vActualizarREGA.setDefaultSize();
            vActualizarREGA.setVisible(true);
            setVisible(false);
            setEstado("");
        } else {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    
    /** 
     * Borra la actuación RECAD seleccionada, previa advertencia 
     * @param evt El evento que lo ha generado
     */
    private void mBorrarActionPerformed(ActionEvent evt) {
       /* Se criba que esté seleccionada alguna actuación */
       if (pCentral.actuacionSeleccionada()!=null &&
               !pCentral.actuacionSeleccionada().equals("")){
           // Deletion takes two presses. The first only shows the warning and arms bBorrarSeguro,
           // and the next press deletes. Every other action resets the flag, so deletion always
           // follows a warning given by the last action.
           if (bBorrarSeguro) {
               try {
                   /* Obtenemos los datos de la actuación que se va a borrar */
                   RetiraCadCabBD cabeceraRetiradaCadaveres = 
                           new RetiraCadCabBD(pCentral.getREGA(), 
                               pCentral.actuacionSeleccionada(), pCentral.getValiBD());
                   /* Si tiene hijos no se permite borrar */
                   if (cabeceraRetiradaCadaveres.getACTUHIJAS()!=null && !cabeceraRetiradaCadaveres.getACTUHIJAS().equals("")) {
                       // Each entry in ACTUHIJAS is followed by "#". Replacing "#" with ", "
                       // leaves a trailing ", " that substring removes. For example, "A1#A2#"
                       // becomes "A1, A2, " and then "A1, A2". An actuation that has children is
                       // never deleted.
                       String actuAsoc = Utilidades.reemplazar(cabeceraRetiradaCadaveres.getACTUHIJAS(), "#", ", ");
                       setEstado("IMPOSIBLE BORRAR, ACTUACIONES ASOCIADAS: " + actuAsoc.substring(0, actuAsoc.length()-2));
                   }
                   else {
                       /* Si tiene padre entonces actualizamos la cadena ACTUHIJAS */
                       if (cabeceraRetiradaCadaveres.getACTUPADRE() != null && !cabeceraRetiradaCadaveres.getACTUPADRE().equals("")) {
                            // The deleted actuation is removed from its parent's list of children
                            // together with its "#". For example, deleting "A2" from a parent
                            // holding "A1#A2#A3#" leaves "A1#A3#". The parent is written back only
                            // when getOrigen() is not 1.
                            RetiraCadCabBD cabeceraRetiradaCadaveresPadre = new RetiraCadCabBD(pCentral.getREGA(), 
                               cabeceraRetiradaCadaveres.getACTUPADRE(), pCentral.getValiBD());
                            String hijas = Utilidades.reemplazar(cabeceraRetiradaCadaveresPadre.getACTUHIJAS(),
                                   cabeceraRetiradaCadaveres.getACTUACION() + "#", "");
                            cabeceraRetiradaCadaveresPadre.setACTUHIJAS(hijas);
                            if (cabeceraRetiradaCadaveresPadre.getOrigen() != 1)
                               cabeceraRetiradaCadaveresPadre.grabarBD();
                       }
                       setEstado("Borrando actuación .......");
                       // The flag is cleared before the delete call. If eliminarActuacion throws,
                       // the next press still starts again with the warning.
                       bBorrarSeguro = false;
                       /* Obtenemos cabecera de RECAD para su borrado */
                       RetiraCadCab cabecera =
                           new RetiraCadCab(pCentral.getREGA(), pCentral.actuacionSeleccionada());
                       /* Borramos la actuación */
                       UtilBD.eliminarActuacion(cabecera);      
                
                       /* Cargamos las actuaciones desde la BD */
                       pCentral.cargarActuaciones();
                       setEstado("");
                   }
               } catch (SicaBDException sex) {
                   // A database error shows its own message. Any other exception shows a generic
                   // one. In both cases the list is not reloaded.
                   setEstado(sex.getError());
               } catch (Exception ex) {
                   setEstado("ERROR DE SISTEMA");
               }           
               
           } else {
               //borramos mensaje de status bar y mostramos la advertencia de borrado
               setEstado("");
               // First press: the status bar is cleared and the warning is shown. Nothing is read
               // from or written to the database yet.
               bBorrarSeguro = true;
               pCentral.mostrarBorrar();
           }           
       } else {
           setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
           Toolkit.getDefaultToolkit().beep();
       }
    }
    
    /**
     * Muestra la ayuda
     * @param evt El evento que lo ha generado
     */
    private void mManualActionPerformed(ActionEvent evt) {
        verAyuda();
    }
    
    
    /**
     * Sale de esta ventana y vuelve a la ventana anterior
     * @param evt El evento que lo ha generado
     */
    private void mVolverActionPerformed(ActionEvent evt) {
        volverPadre();
    }
    
    
    /** 
     * Abre una nueva ventana con un nuevo panel, para la captura de datos de una
     * nueva actuación 
     * @param evt El evento que lo ha generado
     */
    private void mNuevoActionPerformed(ActionEvent evt) {
        // Opening a new actuation also cancels a pending delete and hides its warning.
        setEstado("Creando actuación .......");
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        // The list is loaded before the child panel is built from pCentral. It is loaded again
        // after this window is hidden.
        pCentral.cargarActuaciones();
        JPRetiraCad pRetiraCad = new JPRetiraCad(pCentral);
        JVRetiraCad vRetiraCad = new JVRetiraCad(pRetiraCad, this);
        vRetiraCad.setEncabezado("Gestión de cadáveres (1)");
        vRetiraCad.setAplicacion("GESTIÓN DE CADÁVERES");
        vRetiraCad.setDefaultSize();
        vRetiraCad.setVisible(true);
        setVisible(false);
        setEstado("");
        pCentral.cargarActuaciones();
    }
    
    
    /**
     * Abre la actuación seleccionada en la lista de JPRetiraCadActu
     * PRE: previamente se ha cargado en el panel central la JList con las
     * actuaciones disponibles
     */
    public void abrirActuacionSel() {
        //comprobamos que después de pulsar en Borrar no se seleccione aquí una actuación
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();

       //comprobamos que se ha seleccionado una actuación de la lista
       if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
           // A NullPointerException while building the panel or window is reported as inconsistent
           // data. If it happens before setVisible(false), this window stays shown.
           try {
               
               setEstado("Abriendo actuación .......");
               
               /* Ahora creamos los objetos JPRetiraCad y JVRetiraCad correspondientes a la 
                * instancia de la BD y aparecerán los datos en pantalla en
                * caso de estar introducidos
                */            
               JPRetiraCad pRetiraCad = new JPRetiraCad(pCentral);
               JVRetiraCad vRetiraCad = new JVRetiraCad(pRetiraCad, this);
               vRetiraCad.setEncabezado("Gestión de cadáveres (1)");
               vRetiraCad.setAplicacion("GESTIÓN DE CADÁVERES");
               // pack() is called again here because the panel was added after the pack() inside
               // initComponents.
               vRetiraCad.pack();
               vRetiraCad.setDefaultSize();
               vRetiraCad.setVisible(true);
               setVisible(false);
               setEstado("");
               pCentral.cargarActuaciones();
           } catch (NullPointerException e) {
                    setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
           }
       }else {
           //no se seleccionó ninguna actuación
           setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
           Toolkit.getDefaultToolkit().beep();
       }
    }
    
    
    /** 
     * Abre la actuación seleccionada en la lista
     * @param evt El evento que lo ha generado
     */
    private void mAbrirActionPerformed(ActionEvent evt) {
        abrirActuacionSel();
    }
   
    /**
     * Al recuperar el foco oculta la advertencia de borrado y recarga
     * las actuaciones
     * @param evt El evento que lo ha generado
     */
    private void formWindowGainedFocus(WindowEvent evt) {
        pCentral.ocultarBorrar();
        pCentral.cargarActuaciones();
    }
    
    /**
     * Muestra un mensaje en la barra de estado de esta ventana
     * @param sMensaje Mensaje que mostrar
     */
    public void setSalidaClase(String sMensaje) {
        setEstado(sMensaje);
    }
    
    /**
     * Pone el valor booleano recibido como si hubiera recibido
     * una confirmación para poder borrar una actuación sin advertencia
     * a continuación
     * @param bBorrar Si es falso no borrará la actuación sin previa advertencia
     * en el siguiente click con el ratón
     */
    public void setBorrarSeguro(boolean bBorrar) {
        // Lets other windows arm or disarm the two-step delete. With true, the next "Borrar
        // actuación" deletes without showing the warning.
        bBorrarSeguro = bBorrar;
    }
    
    /**
     * Reinicia el indicador bVolverAPulsar
     */
    public void inicializarVolverAPulsar() {
        bVolverAPulsar = false;
    }
    
    /**
     * Comprueba si en la actuación se han incluido animales, para no
     * generar un fichero sin animales
     * @param explotacion Código REGA de la explotación
     * @param actuacion Codigo de la actuación
     * @return True si se ha incluido al menos un animal
     */
    private boolean esGenerable(String explotacion, String actuacion) {
        try {
            // The header is read for the panel's current REGA and selection.
            RetiraCadCabBD cab = new RetiraCadCabBD(pCentral.getREGA(), 
                   pCentral.actuacionSeleccionada(), pCentral.getValiBD());
            // A total that is empty or "0" blocks file generation. For example, "" or "0" give
            // false and "3" gives true. Any exception while reading the header also gives false,
            // after showing its message.
            if (cab.getTOTANI().length()>0 && !cab.getTOTANI().equals("0")) {
                return true;
            } else {
                setEstado("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN");
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
        } catch (Exception ex) {
            setEstado("ERROR: " + ex.getMessage());
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
    }
   
}
