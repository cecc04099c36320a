package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.espada.DemonioEspada;
import sica.espada.UtilEspada;
import sica.gui.JVentanaModal;
import sica.panel.JPRetiraCad;
import sica.panel.JPRetiraCadDe1;
import sica.panel.JPRetiraCadDeVi;
import sica.panel.JPTotalEspeSexo;

/**
 * JVentana que muestra por pantalla el panel que recibe como argumento.
 * Contiene los menús y se encarga de comunicarse con el usuario a través del
 * teclado y ratón 
 * PRE: En pPanelCentral debe recibir un objeto JPRetiraCad con los datos de la 
 * ventana anterior, en el argumento ventanaAnterior, debe recibir el objeto de 
 * la ventana anterior para poder dejar ésta oculta y volver a ella
 * @see JPRetiraCad
 * @see JVentanaModal
 */
public class JVRetiraCad extends JVentanaModal {
    /**
     * Referencia al panel central, objeto JPRetiraCad. Es accesible por
     * las clases que extiendan a ésta.
     */
    JPRetiraCad pCentral;
    /**
     * Referencia al posible objeto DemonioEspada (obj. que lee las espadas)
     * que se haya instaciado. Útil para poder dormir al demonio cuando se
     * vuelve a mostrar esta ventana
     */
    DemonioEspada lectorEspada;
    /** Elemento de menú para dar de alta ganado en la actuación */
    private JMenuItem mAltaGanado;
    /** Elemento de menú para abrir el menú de ayuda */
    private JMenu mAyuda;
    /** Barra de menú */
    private JMenuBar mBarraIDSanitario;
    /** Elemento de menú para mostrar el detalle del ganado */
    private JMenuItem mDetalleGanado;
    /** Elemento de menú para grabar la actuación en la BD */
    private JMenuItem mGrabar;
    /** Elemento de menú para abrir el manual de referencia de la aplicación */
    private JMenuItem mManual;
    /** Elemento de menú para abrir el menú de opciones */
    private JMenu mOpciones;
    /** Elemento de menú para acceder al resumen por especie/sexo del ganado */
    private JMenuItem mResuEspeSexo;
    /** Elemento de menú para volver a la ventana anterior */
    private JMenuItem mVolver;
   
  
    /** 
     * Crea una nueva instancia de JVRetiraCad. Inicializa sus componentes
     * @param pPanelCentral Panel con el que se construirá la ventana
     * @param ventanaAnterior Referencia a la ventana desde la que se llama a 
     * ésta ventana para poder ocultarla y mostrar la ventanaAnterior al
     * utilizar la acción de salir de ésta. En este caso se llama desde
     * JVRetiraCadActu
     */
    public JVRetiraCad(JPRetiraCad pPanelCentral, JVRetiraCadActu ventanaAnterior) {
        // The panel is added after initComponents, which has already called pack(). Callers size
        // the window with setDefaultSize() before showing it.
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }
    
 /**
  * Sobreescribimos el método para que cuando se vuelva a mostrar esta ventana
  * duerma al demonio lector de espadas
  */
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        // The reader only exists after "Alta ganado" has been used, so it is null until then. When
        // this window is shown again, the reader started for the child window is put to sleep.
        // Hiding this window leaves it as it is.
        if (b && lectorEspada != null) 
            lectorEspada.dormirDemonio();
    }
    
    
   /** 
    * Este método es llamado desde dentro del constructor para inicializar el
    * contenido de la ventana y configurar sus atributos. Contiene el código
    * necesario para prevenir comportamientos accidentales del usuario como la
    * utilización de la X de la esquina superior derecha para cerrar la
    * ventana.
    */
    private void initComponents() {
        mBarraIDSanitario = new JMenuBar();
        mOpciones = new JMenu();
        mGrabar = new JMenuItem();
        mAltaGanado = new JMenuItem();
        mDetalleGanado = new JMenuItem();
        mResuEspeSexo = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The close button does nothing here. The window is left only through "Volver" (Escape),
        // which returns to the parent with volverPadre().
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("RETIRACAD");
        mOpciones.setText("Opciones");

        mGrabar.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });
        mOpciones.add(mGrabar);

        mAltaGanado.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mAltaGanado.setText("Alta ganado");
        mAltaGanado.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mAltaGanadoActionPerformed(evt);
            }
        });
        mOpciones.add(mAltaGanado);

        mDetalleGanado.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mDetalleGanado.setText("Detalle ganado");
        mDetalleGanado.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mDetalleGanadoActionPerformed(evt);
            }
        });
        mOpciones.add(mDetalleGanado);

        mResuEspeSexo.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK));
        mResuEspeSexo.setText("Resumen especie/sexo");
        mResuEspeSexo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mResuEspeSexoActionPerformed(evt);
            }
        });
        mOpciones.add(mResuEspeSexo);

        mBarraIDSanitario.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        mBarraIDSanitario.add(mAyuda);

        setJMenuBar(mBarraIDSanitario);

        pack();
    }
               
    /**
     * Abre el resumen de resultados del ganado introducido, con los totales
     * por especie y sexo
     * @param evt El evento que lo ha generado
     */
    private void mResuEspeSexoActionPerformed(ActionEvent evt) {
        // Summary, detail and animal entry all require datosGrabados() to be true. Otherwise this
        // window stays visible, the status bar asks the user to save, and the system beeps.
        if (pCentral.datosGrabados()) {
            setEstado("Cargando resumen de totales por especie y sexo ...");
            /* Creamos objeto de tipo JPTotalEspeSexo que contiene
             * el panel con las estadísticas de cadáveres retirados */
            JPTotalEspeSexo pTotalEspeSexo = new JPTotalEspeSexo(pCentral.getCabeceraRetiraCad(), 
                    pCentral.getValiBD().getEspecie(), pCentral.getValiBD().getSexo(), pCentral.getActuacionSeleccionada());
            // The totals are generated after the window is built and before it is made visible.
            JVTotalEspeSexo vTotalEspeSexo = new JVTotalEspeSexo(pTotalEspeSexo, this);
            /* Llamamos al método generaResumenRECAD */
            pTotalEspeSexo.generaResumenRECAD();
            vTotalEspeSexo.setEncabezado("Resumen totalizado por especie y sexo");
            vTotalEspeSexo.setAplicacion("GESTION DE CADÁVERES");
            vTotalEspeSexo.setDefaultSize();
            vTotalEspeSexo.setVisible(true);
            setVisible(false);
            setEstado("");
        } else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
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
     * Abre el menú de detalle del ganado introducido. Buscará en la BD por
     * tanto es conveniente que cuando se acceda a esta opción se haya
     * guardado previamente en la BD las características que se busca
     * comprobar
     * @param evt El evento que lo ha generado
     */
    private void mDetalleGanadoActionPerformed(ActionEvent evt) {
        if (pCentral.datosGrabados()) {
            setEstado(pCentral.getSalidaClase());
            /* Cargamos último detalle si existe */
            pCentral.obtenerUltimoDetalle();
            /* Creamos objeto de tipo JPRetiraCadDeVi que contiene
             * el panel con la información de los datos del detalle
             * introducidos en los campos */
            setEstado("Cargando detalle");
            JPRetiraCadDeVi pRetiraCadDeVi = new JPRetiraCadDeVi(pCentral) ;
            // The detail panel is built from pCentral after obtenerUltimoDetalle(), so it sees the
            // last stored detail if there is one.
            JVRetiraCadDeVi vRetiraCadDeVi = new JVRetiraCadDeVi(pRetiraCadDeVi, this);
            vRetiraCadDeVi.setEncabezado("Detalle del ganado introducido");
            vRetiraCadDeVi.setAplicacion("GESTION DE CADÁVERES");
            vRetiraCadDeVi.setDefaultSize();
            vRetiraCadDeVi.setVisible(true);
            this.setVisible(false);
            setEstado("");
        } else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    
    /**
     * Se sale de JPRetiraCad para dar de alta a ganado en la actuación
     * @param evt El evento que lo ha generado
     */
    private void mAltaGanadoActionPerformed(ActionEvent evt) {
        if (pCentral.datosGrabados()) {
            setEstado(pCentral.getSalidaClase());
            setEstado("Preparando sistema para alta de animales .......");
            /* Cargamos último detalle si existe */
            pCentral.obtenerUltimoDetalle();
         
            /* Obtenemos el demonio lector de espadas */
            lectorEspada = UtilEspada.obtenerDemonioEspada(); 
        
            /* 
             * Creamos objeto de tipo JPRetiraCadDe1 que contiene
             * el panel con la información de los datos del animal
             */
            JPRetiraCadDe1 pRetiraCadDe1 = new JPRetiraCadDe1(pCentral, lectorEspada);
            // The reader is obtained before the panel is built because JPRetiraCadDe1 receives it.
            // start() is the last step of the handler, after the new window is shown and this one
            // hidden.
            JVRetiraCadDe1 vRetiraCadDe1 = new JVRetiraCadDe1(pRetiraCadDe1, this);
            vRetiraCadDe1.setEncabezado("Alta / Búsqueda del ganado");
            vRetiraCadDe1.setAplicacion("GESTIÓN DE CADÁVERES");
            vRetiraCadDe1.setDefaultSize();
            vRetiraCadDe1.setVisible(true);
            setVisible(false);
            setEstado("");
        
            /* Ahora sí, activamos el demonio lector */
            lectorEspada.start();
        } else {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    
    /**
     * Valida los datos del panel central y graba los cambios en la BD
     * @param evt El evento que lo ha generado
     */
    private void mGrabarActionPerformed(ActionEvent evt) {
        // grabarCambios() runs only when the validations pass. A beep sounds only when saving
        // fails; failed validations do not beep here.
        if (pCentral.fuerzaValidaciones()){
            if(!pCentral.grabarCambios())
                Toolkit.getDefaultToolkit().beep();
        }
        
    }
}
