/*
 * Swing panel where the user picks an XML file, by typing its path or through a load dialog
 * filtered on the ".xml" suffix, and loads it into the database through UtilBD.cargaImagenXML. The
 * panel passes itself as the VisualizadorInfo sink, so messages from the load and its own error
 * texts are appended line by line to the result area. The cargando flag makes a call to
 * cargaFichero that arrives while a load is still running return without doing anything. getValiBD
 * forwards to the main panel given to the constructor.
 */
package sica.panel;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sica.Validadores;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.VisualizadorInfo;

/**
 * Panel para la carga de datos desde un archivo.
 * 
 */
public class JPCargaDatos extends JPanelSICA implements FilenameFilter, VisualizadorInfo {

     /**
     * Indica si el panel está cargando los datos desde un archivo.
     */
    private boolean cargando = false;
    
    /**
     * Objeto file dialog para seleccionar el archivo de origen.
     */
    private FileDialog fd;
    
    /**
     * Referencia al panel anterior.
     */
    private JPPrincipal pAnterior;
    
    /**
     * Objeto para los controles del formulario.
     */
    private JButton bBuscar;
    private JCampoTexto cFicheroOrigen;
    private JTextArea cResultado;
    private JEtiqueta eFicheroOrigen;
    private JScrollPane jScrollPane1;
    
    /**
     * Constructor.
     * 
     * @param panelAnterior  Referencia al panel anterior.
     */
    public JPCargaDatos(JPPrincipal panelAnterior) {
        // Controls are created here, so this must run before setBackground and before any method
        // reads the control fields.
        initComponents();
        setBackground(Util.getColorFondoInicial());
        
        pAnterior = panelAnterior;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Each directory and name offered to the filter is printed to standard output. The name is
        // then accepted only by a case-sensitive suffix test: "carga.xml" passes, while
        // "CARGA.XML" and "carga.xml.bak" do not.
        System.out.println(dir + "---" + name);
        return (name.endsWith(".xml"));
    }
    
    /**
     * Carga el fichero indicado en la BD.
     */
    public void cargaFichero() {
        // A call that arrives while a load is in progress returns at once, so the same file is not
        // loaded twice over.
        if (!cargando) {
            cargando = true;
            
            try {
                // The text is used exactly as typed, with no existence or extension check here, so
                // a wrong path is reported only through whatever UtilBD raises.
                File ficheroImagenXML = new File(cFicheroOrigen.getText());
                
                // Passing this panel as the VisualizadorInfo sends the load's progress messages to
                // the result area through muestraInfo.
                UtilBD.cargaImagenXML(ficheroImagenXML, this);
            } catch (SicaBDException sex) {
                // Database errors carry their own text for the user. Any other exception prints
                // its stack trace to the console and shows only a generic line.
                muestraInfo(sex.getError());
            } catch (Exception ex) {
                ex.printStackTrace();
                muestraInfo("Error no clasificado");
            }
            
            // The flag is cleared after either outcome, so the user can retry after a failed load.
            cargando = false;
        }
    }

    @Override
    public void muestraInfo(String texto) {
        // Messages are only ever appended, never cleared, so the area keeps the history of every
        // load made from this panel.
        cResultado.append(texto + "\n");
    }
    
    @Override
    public Validadores getValiBD() {
        return (pAnterior.getValiBD());
    }
    
    /**
     * Crea y coloca los controles del formulario.
     */
    private void initComponents() {
        eFicheroOrigen = new JEtiqueta();
        cFicheroOrigen = new JCampoTexto();
        bBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        cResultado = new JTextArea();

        setLayout(new GridBagLayout());

        eFicheroOrigen.setText("Fichero origen de datos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eFicheroOrigen, gridBagConstraints);

        cFicheroOrigen.setColumns(50);
        // La ruta se deja tal cual se escribe: pasada a mayúsculas no se encuentra el fichero
        // donde el sistema distingue mayúsculas de minúsculas.
        cFicheroOrigen.setRestriMayuMinu(JCampoTexto.RESTRI_MIXTO);
        cFicheroOrigen.setMinimumSize(new java.awt.Dimension(761, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cFicheroOrigen, gridBagConstraints);

        bBuscar.setBackground(new Color(255, 204, 51));
        bBuscar.setText("Buscar");
        bBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bBuscarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(bBuscar, gridBagConstraints);

        jScrollPane1.setBorder(new javax.swing.border.TitledBorder(null, "Resultado", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(800, 48));

        cResultado.setColumns(80);
        jScrollPane1.setViewportView(cResultado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Only the scroll pane has a vertical weight, so it takes all the extra height while the
        // rows above keep their preferred size.
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jScrollPane1, gridBagConstraints);
    }

    private void bBuscarActionPerformed(ActionEvent evt) {
        try{
            // FileDialog is modal, so setVisible(true) returns only after the user closes it. Any
            // exception while building or showing the dialog is ignored.
            fd = new FileDialog(this.getVentana(), "Seleccione fichero", FileDialog.LOAD);
            fd.setFilenameFilter(this);
            fd.setVisible(true);
        } catch (Exception ex){
            
        }
        
        // getFile returns null when the user cancels, which leaves the path field unchanged.
        if (fd.getFile() != null){
            File fi = new File(fd.getDirectory());
            // Joining the directory and the name through File gives a platform path: directory
            // "/datos/" and file "carga.xml" yield "/datos/carga.xml".
            File origen = new File(fi, fd.getFile());
            cFicheroOrigen.setText(origen.toString());
        }
    }
    
}
