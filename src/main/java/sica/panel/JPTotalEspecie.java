/*
 * Shows, for one farm record, the REGA code, the actuation text, the total animal count and a
 * per-species count list in a read-only panel. Each of the three constructors stores one kind of
 * header object (sanitary declaration, vaccination identification or vaccination), sets a matching
 * background colour and builds the widgets through initComponents. The caller must then call the
 * generaResumen method that matches the constructor used, because the other header fields stay
 * null. That method fills the fields from the header, groups the detail rows by species through
 * CounterBD and appends one padded line per species to the summary area.
 */
package sica.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sica.bd.CounterBD;
import sica.bd.IdSanCabBD;
import sica.bd.IdVacCabBD;
import sica.bd.TCRiiaespecieReader;
import sica.bd.VacunCabBD;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdVacDet;
import sica.bd.dic.VacunDet;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

/**
 * Panel de SICA que muestra la explotaci&oacute;n, la actuaci&oacute;n, el total de animales
 * y un resumen de animales por especie.
 */
public class JPTotalEspecie extends JPanelSICA {
    
    //Bases de datos
    private IdSanCabBD idSanitarioCab;
    /**
     * Only the header passed to the constructor is set; the other two of idSanitarioCab,
     * idVacunaCab and vacunaCab stay null for the life of the panel.
     */
    private IdVacCabBD idVacunaCab;
    private VacunCabBD vacunaCab;
    /**
     * Gives the species description from a family and a species code for each summary line.
     */
    private TCRiiaespecieReader especie;
    /**
     * When not null and not empty, shown as it is in the actuation field instead of the text
     * composed from the header.
     */
    private String descriActu;
    
    // Variables declaration
    private JCampoTexto cActuacion;
    private JCampoTexto cREGA;
    private JTextArea cResumen;
    private JCampoTexto cTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eREGA;
    private JEtiqueta eResumen;
    private JEtiqueta eTotal;
    private JScrollPane jScrollPane1;
    // End of variables declaration
    
    public JPTotalEspecie(IdSanCabBD idSanitario, TCRiiaespecieReader especie, String descriActuacion) {
        super();
        this.setBackground(Util.tipoIDSANITARIO());
        this.idSanitarioCab=idSanitario;
        this.especie=especie;
        this.descriActu=descriActuacion;
        
        // The widgets start empty; nothing is read from idSanitarioCab until generaResumenIDSAN
        // runs.
        initComponents();
    }
    public JPTotalEspecie(IdVacCabBD idVacuna, TCRiiaespecieReader especie, String descriActuacion) {
        super();
        this.setBackground(Util.tipoIDVACUNA());
        this.idVacunaCab=idVacuna;
        this.especie=especie;
        this.descriActu=descriActuacion;
        
        // Pairs with generaResumenIDVAC, which reads idVacunaCab.
        initComponents();
    }
    public JPTotalEspecie(VacunCabBD vacuna, TCRiiaespecieReader especie, String descriActuacion) {
        super();
        this.setBackground(Util.tipoVACUNA());
        this.vacunaCab=vacuna;
        this.especie=especie;
        this.descriActu=descriActuacion;
        
        // Pairs with generaResumenVACUN, which reads vacunaCab.
        initComponents();
    }
    
    /**Recupera datos para generar un resumen de la declaración sanitaria. Resumen
     * por especie.
     * Utilizaremos CounterBD.
     *
     */
    public void generaResumenIDSAN() {
        this.cREGA.setText(idSanitarioCab.getREGA()
        );
        // The composed fallback joins actuation, date and upper-cased veterinarian with hyphens,
        // plus two literal "..." parts, so the veterinarian value must not be null here.
        if (descriActu!=null && ! descriActu.equals(""))
            this.cActuacion.setText(descriActu);
        else
            this.cActuacion.setText(idSanitarioCab.getACTUACION()
            +"-"+idSanitarioCab.getFECHA()
            +"-"+idSanitarioCab.getVETERINARIO().toUpperCase()
            +"-"+"..."
            +"-"+"..."
            );
        this.cTotal.setText(idSanitarioCab.getTOTANI());
        //Leemos todos los animales de la declaración
        IdSanDet origenBD = new IdSanDet(idSanitarioCab.getREGA(), idSanitarioCab.getACTUACION());
		CounterBD rbd = new CounterBD(origenBD);
        rbd.addClaveJoin("b");		//co_especie
		// Each key is a Vector with one grouped column value per addClaveJoin call, here only the
		// species code, and each value is that group's count as a String.
		Hashtable datos = rbd.recuperaDatos();
        // Hashtable keys come in no defined order, so the species lines are not sorted.
        Enumeration claves =datos.keys();
        String espe = "";
        String sex = "";
        StringBuffer cadenaTexto = new StringBuffer(); //almacena especie y texto de totales
        String textoCantidad="";
        while (claves.hasMoreElements()) {
            Vector claveJoin = (Vector)claves.nextElement();
            espe = (String)claveJoin.get(0);
            cadenaTexto.append(especie.getDescripcion(idSanitarioCab.getFAMILIA(), espe));
            textoCantidad = (String)datos.get(claveJoin);
            // Pads the description until description plus count reach 21 characters; e.g. a
            // 5-character description with count "120" gets 13 spaces (5+13+3=21), while a
            // description already that long gets none.
            while (cadenaTexto.length()+textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            // Appends to whatever the area already holds, so calling this method a second time
            // repeats every line.
            cResumen.append(cadenaTexto.toString());
            cResumen.append(" "+textoCantidad+" animales. \n");
            //Ponemos a vacio cadenaTexto
            cadenaTexto.delete(0, cadenaTexto.length());
        }//del while
    }
    
    /**Recupera datos para generar un resumen de la actuación de vacunación. Resumen
     * por especie.
     * Utilizaremos CounterBD.
     *
     */
    public void generaResumenIDVAC() {
        this.cREGA.setText(idVacunaCab.getREGA()
        );
        // The vaccination texts use " - " separators and no trailing placeholders, unlike the
        // declaration summary.
        if (descriActu!=null && ! descriActu.equals(""))
            this.cActuacion.setText(descriActu);
        else
            this.cActuacion.setText(idVacunaCab.getACTUACION()
            +" - "+idVacunaCab.getFECHA()
            +" - "+idVacunaCab.getVETERINARIO().toUpperCase()
            );
        this.cTotal.setText(idVacunaCab.getTOTANI());
        //Leemos todos los animales de la actuación
        IdVacDet origenBD = new IdVacDet(idVacunaCab.getREGA(), idVacunaCab.getACTUACION());
        String textoCantidad="";
		CounterBD rbd = new CounterBD(origenBD);
        // Same species grouping as generaResumenIDSAN, applied to the vaccination identification
        // details.
        rbd.addClaveJoin("b");		//co_especie
		Hashtable datos = rbd.recuperaDatos();
        Enumeration claves =datos.keys();
        String espe = "";
        String sex = "";
        StringBuffer cadenaTexto = new StringBuffer(); //almacena especie y texto de totales
        while (claves.hasMoreElements()) {
            Vector claveJoin = (Vector)claves.nextElement();
            espe = (String)claveJoin.get(0);
            cadenaTexto.append(especie.getDescripcion(idVacunaCab.getFAMILIA(), espe));
            textoCantidad = (String)datos.get(claveJoin);
            // Same 21-character padding rule as in generaResumenIDSAN.
            while (cadenaTexto.length()+textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            cResumen.append(cadenaTexto.toString());
            cResumen.append(" "+textoCantidad+" animales. \n");
            //Ponemos a vacio cadenaTexto
            cadenaTexto.delete(0, cadenaTexto.length());
        }//del while
    }
    
    /**Recupera datos para generar un resumen de la actuación de vacunación. Resumen
     * por especie.
     * Utilizaremos CounterBD.
     *
     */
    public void generaResumenVACUN() {
        this.cREGA.setText(vacunaCab.getREGA()
        );
        if (descriActu!=null && ! descriActu.equals(""))
            this.cActuacion.setText(descriActu);
        else
            this.cActuacion.setText(vacunaCab.getACTUACION()
            +" - "+vacunaCab.getFECHA()
            +" - "+vacunaCab.getVETERINARIO().toUpperCase()
            );
        this.cTotal.setText(vacunaCab.getTOTANI());
        //Leemos todos los animales de la actuación
        VacunDet origenBD = new VacunDet(vacunaCab.getREGA(), vacunaCab.getACTUACION());
        String textoCantidad="";
		CounterBD rbd = new CounterBD(origenBD);
        // The species column of this detail source is requested with a different letter than in
        // the two other summaries.
        rbd.addClaveJoin("f");		//co_especie
		Hashtable datos = rbd.recuperaDatos();
        Enumeration claves =datos.keys();
        String espe = "";
        String sex = "";
        StringBuffer cadenaTexto = new StringBuffer(); //almacena especie y texto de totales
        while (claves.hasMoreElements()) {
            Vector claveJoin = (Vector)claves.nextElement();
            espe = (String)claveJoin.get(0);
            cadenaTexto.append(especie.getDescripcion(vacunaCab.getFAMILIA(), espe));
            textoCantidad = (String)datos.get(claveJoin);
            while (cadenaTexto.length()+textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            cResumen.append(cadenaTexto.toString());
            cResumen.append(" "+textoCantidad+" animales. \n");
            //Ponemos a vacio cadenaTexto
            cadenaTexto.delete(0, cadenaTexto.length());
        }//del while
    }

    /**
     * Lays out a GridBagLayout with the REGA field at column 0 and the total at column 1 of row 1,
     * the actuation label and field spanning three columns in rows 2 and 3, the summary label in
     * row 4 and the scrolled summary area in row 5.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eTotal = new JEtiqueta();
        cTotal = new JCampoTexto();
        eActuacion = new JEtiqueta();
        cActuacion = new JCampoTexto();
        eResumen = new JEtiqueta();
        jScrollPane1 = new JScrollPane();
        cResumen = new JTextArea();

        setLayout(new GridBagLayout());

        eREGA.setText("Explotaci\u00f3n REGA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(13);
        // All fields are read-only; they are filled only by the generaResumen methods.
        cREGA.setEditable(false);
        cREGA.setMinimumSize(new java.awt.Dimension(206, 25));
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 0);
        add(cREGA, gridBagConstraints1);

        eTotal.setText("Total animales");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(eTotal, gridBagConstraints1);

        cTotal.setColumns(8);
        cTotal.setEditable(false);
        cTotal.setMinimumSize(new java.awt.Dimension(131, 25));
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(cTotal, gridBagConstraints1);

        eActuacion.setText("Actuaci\u00f3n");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 0);
        add(eActuacion, gridBagConstraints1);

        cActuacion.setColumns(25);
        cActuacion.setEditable(false);
        cActuacion.setMinimumSize(new java.awt.Dimension(386, 25));
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        // Horizontal fill lets the actuation field stretch across the three spanned columns.
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(cActuacion, gridBagConstraints1);

        // The trailing spaces widen the label's preferred size.
        eResumen.setText("Resumen por especie y sexo                                                ");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(eResumen, gridBagConstraints1);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(642, 300));
        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        cResumen.setDragEnabled(true);
        cResumen.setMaximumSize(new java.awt.Dimension(640, 180));
        cResumen.setForeground(Util.getColorCampo());
        cResumen.setBackground(Util.getColorFondoCampo());
        // The 21-character padding in the generaResumen methods lines up the counts only if this
        // font gives every character the same width.
        cResumen.setFont(Util.getFuenteFija());
        jScrollPane1.setViewportView(cResumen);

        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        // BOTH fill lets the scroll pane take all spare room in row 5 in both directions.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(jScrollPane1, gridBagConstraints1);

    }//GEN-END:initComponents
    
    
}
