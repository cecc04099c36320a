/*
 * Read-only confirmation screen shown after a file has been generated for one of several actions.
 * Each constructor first calls initComponents, because the fields it fills are created there. It
 * then keeps the originating panel in that action's field, takes a background colour for the
 * action from Util, and copies the panel's REGA code, the text of the selected action and the file
 * name into non-editable fields. Every constructor shows Contexto.getRutaImagenes() as the
 * location. The genotyping constructor builds the file name itself through
 * UtilBD.sNombreFicheroFinalTXT instead of receiving it.
 */
package sica.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import sica.Contexto;
import sica.bd.UtilBD;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

/**
 * Panel de confirmación de los datos del
 * fichero generado.
 * 
 */
public class JPConfirmacionFichero extends JPanelSICA {
    
    /**
     * Referencia al panel anterior.
     */
    JPIDVacunaActu pAnteriorIDVAC;
    /**
     * Each constructor sets only the reference for its own action, and the others stay null. The
     * first constructor stores both the vaccine and sanitary panels, but it reads only the one
     * chosen by sTipoFichero.
     */
    JPIDSituActu pAnteriorIDSIT;
    JPVacunaActu pAnteriorVACUN;
    JPIDSanitarioActu pAnteriorIDSAN;
    JPGenotipadoActu pAnteriorGENOT;
    JPRetiraCadActu pAnteriorRECAD;
    JPAUJESZKYActu pAnteriorAUJES;
    JPRumiActu pAnteriorRUMI;
    JPIDEquidosActu pAnteriorEQUI;
    
    /**
     * Objeto para los controles del formulario.
     */
    private JCampoTexto cActuacion;
    /**
     * These fields are filled once by the constructor and never read back by this class.
     */
    private JCampoTexto cFichero;
    private JCampoTexto cREGA;
    private JCampoTexto cUbicacion;
    private JEtiqueta eActuacion;
    private JEtiqueta eFichero;
    private JEtiqueta eInforma1;
    private JEtiqueta eInforma2;
    private JEtiqueta eInforma3;
    private JEtiqueta eInforma4;
    private JEtiqueta eREGA;
    private JEtiqueta eUbicacion;
    
    /*
     * ========== CONSTRUCTORES =========================================================
     */

    /**
     * Constructor para identificacion con vacuna o sanitaria, segun el tipo de fichero.
     * 
     * @param panelAnteriorIDVAC panel de identificacion con vacuna
     * @param panelAnteriorIDSAN panel de identificacion sanitaria
     * @param sTipoFichero "IDVAC" o "IDSAN"
     * @param nombreFichero nombre del fichero generado
     */
    public JPConfirmacionFichero(JPIDVacunaActu panelAnteriorIDVAC, JPIDSanitarioActu panelAnteriorIDSAN, String sTipoFichero, String nombreFichero) {
        initComponents();
        
        pAnteriorIDVAC = panelAnteriorIDVAC;
        pAnteriorIDSAN = panelAnteriorIDSAN;
        
        // Only "IDVAC" and "IDSAN" are matched, and the match is case-sensitive. The panel for the
        // matching branch must be non-null, while the other may be null. Any other value sets no
        // colour, leaves REGA and file name empty, and leaves the action field at its placeholder
        // "jCampoTexto1".
        if(sTipoFichero.equals("IDVAC")) {
            // Each action type has its own background colour from Util, so the screen shows which
            // flow produced the file.
            setBackground(Util.tipoIDVACUNA());
            cREGA.setText(pAnteriorIDVAC.getREGA());
            cActuacion.setText(pAnteriorIDVAC.textoActuacionSeleccionada());
            cFichero.setText(nombreFichero);
        }
        
        else if (sTipoFichero.equals("IDSAN")) {
            setBackground(Util.tipoIDSANITARIO());
            cREGA.setText(pAnteriorIDSAN.getREGA());
            cActuacion.setText(pAnteriorIDSAN.textoActuacionSeleccionada());
            cFichero.setText(nombreFichero);
        }
        
        // The location is always the configured images path; it is not taken from the file name.
        cUbicacion.setText(Contexto.getRutaImagenes());
    }

    /**
     * Vaccination variant: it follows the same steps as the other single-panel constructors, with
     * the vaccination colour.
     */
    public JPConfirmacionFichero(JPVacunaActu panelAnteriorVACUN, String nombreFichero) {
        initComponents();
        
        pAnteriorVACUN = panelAnteriorVACUN;
        
        setBackground(Util.tipoVACUNA());
        cREGA.setText(pAnteriorVACUN.getREGA());
        cActuacion.setText(pAnteriorVACUN.textoActuacionSeleccionada());
        cFichero.setText(nombreFichero);
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
        
    /**
     * Constructor para identificacion de equidos.
     * 
     * @param panelAnteriorEQUI panel anterior
     * @param nombreFichero nombre del fichero generado
     */
    public JPConfirmacionFichero(JPIDEquidosActu panelAnteriorEQUI, String nombreFichero) {
        initComponents();
        
        pAnteriorEQUI = panelAnteriorEQUI;
        
        setBackground(Util.tipoIDEQUIDOS());
        cREGA.setText(pAnteriorEQUI.getREGA());
        cActuacion.setText(pAnteriorEQUI.textoActuacionSeleccionada());
        cFichero.setText(nombreFichero);
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
    
    /**
     * Constructor para mostrar los datos de genotipados.
     * 
     * @param panelAnteriorGENOT panel anterior
     */
    public JPConfirmacionFichero(JPGenotipadoActu panelAnteriorGENOT) {
        initComponents();
        
        pAnteriorGENOT = panelAnteriorGENOT;
        
        setBackground(Util.tipoGENOTIPADO());
        cREGA.setText(pAnteriorGENOT.getREGA());
        cActuacion.setText(pAnteriorGENOT.textoActuacionSeleccionada());
        // The name is built from the "GENOT" prefix, the panel's REGA code and the selected action
        // value. It uses the action value, not its text, so this screen shows the same name that
        // UtilBD builds from those inputs.
        cFichero.setText(UtilBD.sNombreFicheroFinalTXT("GENOT", pAnteriorGENOT.getREGA(), pAnteriorGENOT.actuacionSeleccionada()));
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
    
    /**
     * Constructor para retirada de cadaveres.
     * 
     * @param panelAnteriorRECAD panel anterior
     * @param nombreFichero nombre del fichero generado
     */
    public JPConfirmacionFichero(JPRetiraCadActu panelAnteriorRECAD, String nombreFichero) {
        initComponents();
        
        pAnteriorRECAD = panelAnteriorRECAD;
        
        setBackground(Util.tipoRETIRACAD());
        cREGA.setText(pAnteriorRECAD.getREGA());
        cActuacion.setText(pAnteriorRECAD.textoActuacionSeleccionada());
        cFichero.setText(nombreFichero);
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
            
    /**
     * Constructor para certificados Aujeszky.
     * 
     * @param panelAnteriorAUJES panel anterior
     * @param nombreFichero nombre del fichero generado
     */
    public JPConfirmacionFichero(JPAUJESZKYActu panelAnteriorAUJES, String nombreFichero) {
        initComponents();
        
        pAnteriorAUJES = panelAnteriorAUJES;
        
        setBackground(Util.tipoAUJESZKY());
        cREGA.setText(pAnteriorAUJES.getREGA());
        cActuacion.setText(pAnteriorAUJES.textoActuacionSeleccionada());
        cFichero.setText(nombreFichero);
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
    
    /**
     * Constructor para certificados de Rumiantes.
     * 
     * @param panelAnteriorRUMI panel anterior
     * @param nombreFichero nombre del fichero generado
     */
    public JPConfirmacionFichero(JPRumiActu panelAnteriorRUMI, String nombreFichero) {
        initComponents();
        
        pAnteriorRUMI = panelAnteriorRUMI;
        
        setBackground(Util.tipoRUMI());
        cREGA.setText(pAnteriorRUMI.getREGA());
        cActuacion.setText(pAnteriorRUMI.textoActuacionSeleccionada());
        cFichero.setText(nombreFichero);
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
    
    /**
     * Constructor para identificacion de Situacion.
     * 
     * @param panelAnteriorIDSIT panel anterior
     * @param nombreFichero nombre del fichero generado
     */
    public JPConfirmacionFichero(JPIDSituActu panelAnteriorIDSIT, String nombreFichero) {
        initComponents();
        
        pAnteriorIDSIT = panelAnteriorIDSIT;
        
        setBackground(Util.tipoIDSITU());
        cREGA.setText(pAnteriorIDSIT.getREGA());
        cActuacion.setText(pAnteriorIDSIT.textoActuacionSeleccionada());
        cFichero.setText(nombreFichero);
        cUbicacion.setText(Contexto.getRutaImagenes());
    }
    
    /**
     * Crea y coloca los controles del formulario.
     */
    private void initComponents() {
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eActuacion = new JEtiqueta();
        cActuacion = new JCampoTexto();
        eUbicacion = new JEtiqueta();
        cUbicacion = new JCampoTexto();
        eFichero = new JEtiqueta();
        cFichero = new JCampoTexto();
        eInforma1 = new JEtiqueta();
        eInforma2 = new JEtiqueta();
        eInforma3 = new JEtiqueta();
        eInforma4 = new JEtiqueta();

        // Every label and field sits in column 0, one per row, with each label directly above its
        // field and the notice lines below.
        setLayout(new GridBagLayout());

        eREGA.setText("Explotacion REGA");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 26));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        // All four value fields are set non-editable, so the screen only displays the outcome and
        // takes no input.
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 26));
        // GridBagLayout falls back to minimum sizes when the panel is smaller than the preferred
        // layout. Setting them keeps the field wide enough to read instead of collapsing.
        cREGA.setMinimumSize(new java.awt.Dimension(361, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints);

        eActuacion.setText("Actuacion");
        eActuacion.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eActuacion, gridBagConstraints);

        cActuacion.setColumns(30);
        cActuacion.setEditable(false);
        // This placeholder stays visible only if a constructor sets no action text, which happens
        // in the first constructor with an unmatched type.
        cActuacion.setText("jCampoTexto1");
        cActuacion.setFont(new java.awt.Font("Tahoma", 1, 26));
        cActuacion.setMinimumSize(new java.awt.Dimension(761, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cActuacion, gridBagConstraints);

        eUbicacion.setText("Ubicación del fichero");
        eUbicacion.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eUbicacion, gridBagConstraints);

        cUbicacion.setColumns(40);
        // Mixed case keeps the path as stored, unlike the REGA and action fields, which keep
        // JCampoTexto's default restriction.
        cUbicacion.setRestriMayuMinu(JCampoTexto.RESTRI_MIXTO);
        cUbicacion.setEditable(false);
        cUbicacion.setText("jCampoTexto1");
        cUbicacion.setFont(new java.awt.Font("Tahoma", 1, 26));
        cUbicacion.setMinimumSize(new java.awt.Dimension(1011, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cUbicacion, gridBagConstraints);

        eFichero.setText("Nombre del fichero");
        eFichero.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eFichero, gridBagConstraints);

        cFichero.setColumns(40);
        // The file name is shown with its case untouched, so it matches the name on disk on
        // systems where case matters.
        cFichero.setRestriMayuMinu(JCampoTexto.RESTRI_MIXTO);
        cFichero.setEditable(false);
        cFichero.setFont(new java.awt.Font("Tahoma", 1, 26));
        cFichero.setMinimumSize(new java.awt.Dimension(1011, 37));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cFichero, gridBagConstraints);

        // The notice is split over three labels because a plain label does not wrap. With no
        // anchor set, each line is centred in its row.
        eInforma1.setText("DEBE REMITIR EL FICHERO A TRAVÉS ");
        eInforma1.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // The extra top inset separates the notice from the last field.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(eInforma1, gridBagConstraints);

        eInforma2.setText("DEL PORTAL WEB DE GANADERÍA A LA");
        eInforma2.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(eInforma2, gridBagConstraints);

        eInforma3.setText("CONSEJERÍA DE AGRICULTURA Y AGUA");
        eInforma3.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(eInforma3, gridBagConstraints);

        // A single space keeps an empty bottom row with the label font's height as spacing.
        eInforma4.setText(" ");
        eInforma4.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(eInforma4, gridBagConstraints);
    }

    
}
