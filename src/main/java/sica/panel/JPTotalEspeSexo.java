/*
 * Builds a Swing panel that shows one recorded actuation at a holding: the REGA code, the total
 * animal count, a text describing the actuation and a per-line summary of animal counts. Each
 * constructor stores one kind of header record plus the code lookups it needs, tints the
 * background and builds the widgets. The caller must then call the generaResumen method that
 * matches the constructor used, since each one reads only its own header field and the other five
 * stay null. Each generaResumen fills the three fields, asks a CounterBD built over the matching
 * detail source for counts grouped by join columns, and appends one line per group to the summary
 * area.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sica.bd.CounterBD;
import sica.bd.GenotCabBD;
import sica.bd.IdEquCabBD;
import sica.bd.IdSanCabBD;
import sica.bd.IdSitCabBD;
import sica.bd.IdVacCabBD;
import sica.bd.RetiraCadCabBD;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoGenotReader;
import sica.bd.TCSexoReader;
import sica.bd.dic.GenotDet;
import sica.bd.dic.IdEquDet;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdSitDet;
import sica.bd.dic.IdVacDet;
import sica.bd.dic.RetiraCadDet;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

public class JPTotalEspeSexo  extends JPanelSICA {

    /**
     * Exactly one of these six header references is set per instance, by whichever constructor
     * ran; calling a generaResumen method for another kind fails on the null field.
     */
    private IdSanCabBD idSanitarioCab;
    private IdVacCabBD idVacunaCab;
    private IdSitCabBD idSituCab;
    private GenotCabBD genotipadoCab;
    private RetiraCadCabBD retiraCadCab;
    private IdEquCabBD idEquCab;
    /**
     * Set by every constructor except the genotype one, which leaves them null and sets sexoGenot
     * instead.
     */
    private TCRiiaespecieReader especie;
    private TCSexoReader sexo;
    private TCSexoGenotReader sexoGenot;
    /**
     * When non-null and non-empty, this text is shown as the actuation as it is; otherwise each
     * generaResumen method builds the text from header fields.
     */
    private String descriActu;

    public JPTotalEspeSexo(IdSanCabBD idSanitario, TCRiiaespecieReader especie, TCSexoReader sexo, String descriActuacion) {
        super();
        setBackground(Util.tipoIDSANITARIO());
        this.idSanitarioCab = idSanitario;
        this.especie = especie;
        this.sexo = sexo;
        this.descriActu = descriActuacion;
        initComponents();
    }

    public JPTotalEspeSexo(IdVacCabBD idVacuna, TCRiiaespecieReader especie, TCSexoReader sexo, String descriActuacion) {
        super();
        setBackground(Util.tipoIDVACUNA());
        this.idVacunaCab = idVacuna;
        this.especie = especie;
        this.sexo = sexo;
        this.descriActu = descriActuacion;
        initComponents();
    }

    public JPTotalEspeSexo(IdSitCabBD idSitCab, TCRiiaespecieReader especie, TCSexoReader sexo, String descriActuacion) {
        super();
        setBackground(Util.tipoIDSITU());
        this.idSituCab = idSitCab;
        this.especie = especie;
        this.sexo = sexo;
        this.descriActu = descriActuacion;
        initComponents();
    }

    /**
     * Uses the same background colour as the situation constructor above, so the two panels cannot
     * be told apart by colour.
     */
    public JPTotalEspeSexo(IdEquCabBD idEquCab, TCRiiaespecieReader especie, TCSexoReader sexo, String descriActuacion) {
        super();
        setBackground(Util.tipoIDSITU());
        this.idEquCab = idEquCab;
        this.especie = especie;
        this.sexo = sexo;
        this.descriActu = descriActuacion;
        initComponents();
    }

    /**
     * Takes no species lookup, so only generaResumenGENOT can run on a panel built this way.
     */
    public JPTotalEspeSexo(GenotCabBD genotipado, TCSexoGenotReader sexoGenot, String descriActuacion) {
        super();
        setBackground(Util.tipoGENOTIPADO());
        this.genotipadoCab = genotipado;
        this.sexoGenot = sexoGenot;
        this.descriActu = descriActuacion;
        initComponents();
    }

    public JPTotalEspeSexo(RetiraCadCabBD retiraCad, TCRiiaespecieReader especie, TCSexoReader sexo, String descriActuacion) {
        super();
        setBackground(Util.tipoRETIRACAD());
        this.retiraCadCab = retiraCad;
        this.especie = especie;
        this.sexo = sexo;
        this.descriActu = descriActuacion;
        initComponents();
    }

    /**
     * Fills the fields from the sanitary header, then lists one line per species and sex pair,
     * each with its count from the detail records of the same REGA and actuation.
     */
    public void generaResumenIDSAN() {
        //Asignamos la actuacion
        this.cREGA.setText(this.idSanitarioCab.getREGA());
        // The fallback joins ACTUACION, FECHA and the upper-cased VETERINARIO with bare hyphens
        // and adds two "..." placeholders; getVETERINARIO must not return null or toUpperCase
        // throws.
        if (this.descriActu != null && !this.descriActu.equals("")) {
            this.cActuacion.setText(this.descriActu);
        } else {
            this.cActuacion.setText(this.idSanitarioCab.getACTUACION() + "-" +
                    this.idSanitarioCab.getFECHA() + "-" +
                    this.idSanitarioCab.getVETERINARIO().toUpperCase() + "-" +
                    "..." + "-" + "...");
        }
        this.cTotal.setText(this.idSanitarioCab.getTOTANI());
        IdSanDet origenBD = new IdSanDet(this.idSanitarioCab.getREGA(), this.idSanitarioCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        // The order of these two calls must match the reads below: each returned key Vector is
        // read with element 0 as the species code and element 1 as the sex code.
        rbd.addClaveJoin("b");
        rbd.addClaveJoin("g");
        // Maps each key Vector to its count as a String; Hashtable enumeration has no defined
        // order, so the summary lines can come out in any order.
        Hashtable datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        Vector claveJoin;
        String espe = "", sex = "";
        StringBuffer cadenaTexto = new StringBuffer();
        String textoCantidad = "";
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            espe = (String) claveJoin.get(0);
            sex = (String) claveJoin.get(1);
            cadenaTexto.append(especie.getDescripcion(this.idSanitarioCab.getFAMILIA(), espe) + " " +
                    sexo.getDescripcion(espe, sex));
            textoCantidad = (String) datos.get(claveJoin);
            // Pads the description until description plus count reach 21 characters, so counts
            // line up on the right in the fixed-width area. Example: "OVINO HEMBRA" (12 chars)
            // with "150" (3 chars) gets 6 spaces, giving 18 + 3 = 21. A description that is
            // already long gets no padding.
            while (cadenaTexto.length() + textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            // Appends rather than replaces, so calling a generaResumen method twice on one panel
            // lists every line twice.
            this.cResumen.append(cadenaTexto.toString());
            this.cResumen.append(" " + textoCantidad + " animales. \n");
            // Empties the buffer so the next key starts a fresh line.
            cadenaTexto.delete(0, cadenaTexto.length());
        }

    }

    /**
     * Same steps as generaResumenIDSAN over the vaccination header and its detail source; the
     * fallback actuation text uses " - " separators and has no placeholders.
     */
    public void generaResumenIDVAC() {
        this.cREGA.setText(this.idVacunaCab.getREGA());
        // A null or empty description falls through to the built text, which needs a non-null
        // VETERINARIO.
        if (this.descriActu != null && !this.descriActu.equals("")) {
            this.cActuacion.setText(this.descriActu);
        } else {
            this.cActuacion.setText(this.idVacunaCab.getACTUACION() + " - " + this.idVacunaCab.getFECHA() + " - " + this.idVacunaCab.getVETERINARIO().toUpperCase());
        }
        this.cTotal.setText(this.idVacunaCab.getTOTANI());
        IdVacDet origenBD = new IdVacDet(this.idVacunaCab.getREGA(), this.idVacunaCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        Hashtable datos;
        String textoCantidad = "";
        // As in the sanitary summary, element 0 of each key is read as the species code and
        // element 1 as the sex code.
        rbd.addClaveJoin("b");
        rbd.addClaveJoin("g");
        datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        Vector claveJoin;
        String espe = "", sex = "";
        StringBuffer cadenaTexto = new StringBuffer();
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            espe = (String) claveJoin.get(0);
            sex = (String) claveJoin.get(1);
            cadenaTexto.append(especie.getDescripcion(this.idVacunaCab.getFAMILIA(), espe));
            cadenaTexto.append(" " + sexo.getDescripcion(espe, sex));
            textoCantidad = (String) datos.get(claveJoin);
            while (cadenaTexto.length() + textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            this.cResumen.append(cadenaTexto.toString());
            this.cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
    }

    /**
     * Same steps as generaResumenIDVAC, but the second join key is "f" rather than "g"; its value
     * is still read as the sex code passed to the sex lookup.
     */
    public void generaResumenIDEQU() {
        this.cREGA.setText(this.idEquCab.getREGA());
        if (this.descriActu != null && !this.descriActu.equals("")) {
            this.cActuacion.setText(this.descriActu);
        } else {
            this.cActuacion.setText(this.idEquCab.getACTUACION() + " - " + this.idEquCab.getFECHA() + " - " + this.idEquCab.getVETERINARIO().toUpperCase());
        }
        this.cTotal.setText(this.idEquCab.getTOTANI());
        IdEquDet origenBD = new IdEquDet(this.idEquCab.getREGA(), this.idEquCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        Hashtable datos;
        String textoCantidad = "";
        rbd.addClaveJoin("b");
        rbd.addClaveJoin("f");
        datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        Vector claveJoin;
        String espe = "", sex = "";
        StringBuffer cadenaTexto = new StringBuffer();
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            espe = (String) claveJoin.get(0);
            sex = (String) claveJoin.get(1);
            cadenaTexto.append(especie.getDescripcion(this.idEquCab.getFAMILIA(), espe));
            cadenaTexto.append(" " + sexo.getDescripcion(espe, sex));
            textoCantidad = (String) datos.get(claveJoin);
            // Same 21-character right alignment of the count as in the other summaries.
            while (cadenaTexto.length() + textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            this.cResumen.append(cadenaTexto.toString());
            this.cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
    }

    /**
     * Same steps as generaResumenIDVAC over the situation header and its detail source, with the
     * same "b" and "g" join keys.
     */
    public void generaResumenIDSIT() {
        this.cREGA.setText(this.idSituCab.getREGA());
        if (this.descriActu != null && !this.descriActu.equals("")) {
            this.cActuacion.setText(this.descriActu);
        } else {
            this.cActuacion.setText(this.idSituCab.getACTUACION() + " - " + this.idSituCab.getFECHA() + " - " + this.idSituCab.getVETERINARIO().toUpperCase());
        }
        this.cTotal.setText(this.idSituCab.getTOTANI());
        IdSitDet origenBD = new IdSitDet(this.idSituCab.getREGA(), this.idSituCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        Hashtable datos;
        String textoCantidad = "";
        rbd.addClaveJoin("b");
        rbd.addClaveJoin("g");
        datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        Vector claveJoin;
        String espe = "", sex = "";
        StringBuffer cadenaTexto = new StringBuffer();
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            espe = (String) claveJoin.get(0);
            sex = (String) claveJoin.get(1);
            // The species description needs the header's FAMILIA as well as the species code; the
            // sex description needs the species code as well as the sex code.
            cadenaTexto.append(especie.getDescripcion(this.idSituCab.getFAMILIA(), espe));
            cadenaTexto.append(" " + sexo.getDescripcion(espe, sex));
            textoCantidad = (String) datos.get(claveJoin);
            while (cadenaTexto.length() + textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            this.cResumen.append(cadenaTexto.toString());
            this.cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
    }

    /**
     * Groups by a single join key, so each key Vector holds only the sex code. The fallback text
     * joins ACTUACION and FECHA only, with no veterinarian.
     */
    public void generaResumenGENOT() {
        this.cREGA.setText(this.genotipadoCab.getREGA());
        if (this.descriActu != null && !this.descriActu.equals("")) {
            this.cActuacion.setText(this.descriActu);
        } else {
            this.cActuacion.setText(this.genotipadoCab.getACTUACION() + " - " + this.genotipadoCab.getFECHA());
        }
        this.cTotal.setText(this.genotipadoCab.getTOTANI());
        GenotDet origenBD = new GenotDet(this.genotipadoCab.getREGA(), this.genotipadoCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        Hashtable datos;
        String textoCantidad = "";
        rbd.addClaveJoin("f");
        datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        Vector claveJoin;
        String sex = "";
        StringBuffer cadenaTexto = new StringBuffer();
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            sex = (String) claveJoin.get(0);
            // This lookup takes only the sex code; no species is involved.
            cadenaTexto.append(sexoGenot.getDescripcion(sex));
            textoCantidad = (String) datos.get(claveJoin);
            // No padding step here, so counts are not aligned as they are in the other summaries.
            this.cResumen.append(cadenaTexto.toString());
            this.cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
    }

    /**
     * Mirrors generaResumenIDSAN over the carcass-removal header and its detail source, including
     * the hyphen-joined fallback with two "..." placeholders.
     */
    public void generaResumenRECAD() {
        //Asignamos la actuacion
        this.cREGA.setText(this.retiraCadCab.getREGA());
        if (this.descriActu != null && !this.descriActu.equals("")) {
            this.cActuacion.setText(this.descriActu);
        } else {
            this.cActuacion.setText(this.retiraCadCab.getACTUACION() + "-" +
                    this.retiraCadCab.getFECHA() + "-" +
                    this.retiraCadCab.getVETERINARIO().toUpperCase() + "-" +
                    "..." + "-" + "...");
        }
        this.cTotal.setText(this.retiraCadCab.getTOTANI());
        RetiraCadDet origenBD = new RetiraCadDet(this.retiraCadCab.getREGA(), this.retiraCadCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        rbd.addClaveJoin("b");
        rbd.addClaveJoin("g");
        // Each key is read as species code then sex code, matching the order of the two
        // addClaveJoin calls above.
        Hashtable datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        Vector claveJoin;
        String espe = "", sex = "";
        StringBuffer cadenaTexto = new StringBuffer();
        String textoCantidad = "";
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            espe = (String) claveJoin.get(0);
            sex = (String) claveJoin.get(1);
            cadenaTexto.append(especie.getDescripcion(this.retiraCadCab.getFAMILIA(), espe) + " " +
                    sexo.getDescripcion(espe, sex));
            textoCantidad = (String) datos.get(claveJoin);
            // Same padding rule: description plus count padded to at least 21 characters.
            while (cadenaTexto.length() + textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            this.cResumen.append(cadenaTexto.toString());
            this.cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }

    }

    /**
     * Creates the widgets and places them on a GridBagLayout. The REGA and total fields share row
     * 1, in columns 0 and 1. Rows 2 to 5 hold the actuation label, the actuation field, the
     * summary label and the scrolling summary area, each spanning three columns. Every constructor
     * calls this before any generaResumen method can write to the fields.
     */
    private void initComponents() {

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

        eREGA.setText("Explotación REGA");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Leaves gridx and gridy at their RELATIVE defaults, so the layout places this label
        // itself.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(13);
        // All three fields are read-only; only the generaResumen methods write to them.
        cREGA.setEditable(false);
        cREGA.setMinimumSize(new Dimension(206, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cREGA, gridBagConstraints);

        eTotal.setText("Total animales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eTotal, gridBagConstraints);

        cTotal.setColumns(8);
        cTotal.setEditable(false);
        cTotal.setMinimumSize(new Dimension(131, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cTotal, gridBagConstraints);

        eActuacion.setText("Actuación");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eActuacion, gridBagConstraints);

        cActuacion.setColumns(25);
        cActuacion.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        // Horizontal fill stretches the actuation field across the three columns it spans.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cActuacion, gridBagConstraints);

        // The trailing spaces are part of the label text and widen the label's preferred width.
        eResumen.setText("Resumen por especie y sexo                                                ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eResumen, gridBagConstraints);

        // The preferred size sits on the scroll pane rather than the text area, so it sets the
        // space the summary gets in the layout.
        jScrollPane1.setPreferredSize(new Dimension(642, 300));

        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        // Lets the user drag selected summary text out of the area.
        cResumen.setDragEnabled(true);
        cResumen.setMaximumSize(new Dimension(640, 180));
        cResumen.setForeground(Util.getColorCampo());
        cResumen.setBackground(Util.getColorFondoCampo());
        // The fixed-width font is what makes the 21-character padding in the summaries line up as
        // columns.
        cResumen.setFont(Util.getFuenteFija());
        jScrollPane1.setViewportView(cResumen);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        // Fill in both directions lets the scroll pane take any extra room the panel is given.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jScrollPane1, gridBagConstraints);

    }

    /**
     * These components are created in initComponents and filled by the generaResumen methods.
     */
    private JCampoTexto cActuacion;
    private JCampoTexto cREGA;
    private JTextArea cResumen;
    private JCampoTexto cTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eREGA;
    private JEtiqueta eResumen;
    private JEtiqueta eTotal;
    private JScrollPane jScrollPane1;


}
