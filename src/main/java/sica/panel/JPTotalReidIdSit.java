/*
 * Shows a read-only summary panel for the header record held in idsitCab: the REGA holding, an
 * actuation description, the animal total and a scrolling text report. The constructor stores the
 * header and the optional description and builds the widgets, but loads no data. The caller then
 * invokes generaResumenIDSIT, which fills the three fields and appends the duplicate-request
 * listing through cargaSolicDuplicados. cargaReidentificados is a separate public loader that
 * appends per-species, per-sex counts to the same text area. Both loaders append rather than
 * replace, so calling either one twice repeats its section in cResumen.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.bd.CounterBD;
import sica.bd.IdSitCabBD;
import sica.bd.ReaderBD;
import sica.bd.dic.IdSitDet;
import sica.gui.JPanelSICA;

public class JPTotalReidIdSit extends JPanelSICA {

    /**
     * Header record that supplies the REGA, actuation, date, veterinarian and total used by every
     * loader; both detail queries are keyed on its REGA and actuation.
     */
    private sica.bd.IdSitCabBD idsitCab;
    private sica.bd.TCRiiaespecieReader especie;
    /**
     * Caller-supplied actuation text; when it is null or empty, generaResumenIDSIT builds one from
     * the header instead.
     */
    private String descriActu;
    private sica.gui.JCampoTexto cActuacion;
    private sica.gui.JCampoTexto cREGA;
    /**
     * Shared report area: each loader appends its own heading and lines here, then moves the caret
     * back to the start.
     */
    private javax.swing.JTextArea cResumen;
    private sica.gui.JCampoTexto cTotal;
    private sica.gui.JEtiqueta eActuacion;
    private sica.gui.JEtiqueta eREGA;
    private sica.gui.JEtiqueta eResumen;
    private sica.gui.JEtiqueta eTotal;

    private javax.swing.JScrollPane jScrollPane1;

    /**
     * The background colour is set before initComponents. Every widget field stays null until
     * initComponents runs, so it must finish before any loader is called, and this constructor
     * ensures that.
     */
    public JPTotalReidIdSit(IdSitCabBD idSit, String descriActuacion) {
        this.setBackground(sica.gui.Util.tipoIDSITU());
        idsitCab = idSit;
        descriActu = descriActuacion;
        initComponents();
    }

    /**
     * Fills REGA and total straight from the header, picks the actuation text, then appends the
     * duplicates section. For example, with no description, actuation A7, date value D and
     * veterinarian abc, the field reads A7-D-ABC-...-...; in that branch the veterinarian value
     * must be non-null because it is upper-cased.
     */
    public void generaResumenIDSIT() {
        cREGA.setText(idsitCab.getREGA());
        if (descriActu == null || descriActu.equals("")) {
            cActuacion.setText(idsitCab.getACTUACION() + "-" + idsitCab.getFECHA() + "-" + idsitCab.getVETERINARIO().toUpperCase() + "-" + "..." + "-" + "...");
        } else {
            cActuacion.setText(descriActu);
        }
        cTotal.setText(idsitCab.getTOTANI());
        cargaSolicDuplicados();

    }

    /**
     * Asks CounterBD for row counts grouped by four detail columns, sorts each group into one of
     * eight counters by species, sex and status, then appends one line per counter. Species 03
     * feeds the Ovino counters and 04 the Caprino ones; any other species is skipped. Sex 01
     * counts as Macho and every other value as Hembra.
     */
    public void cargaReidentificados() {
        IdSitDet origenBD = new IdSitDet(idsitCab.getREGA(), idsitCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        int oviHembra = 0;
        int oviMacho = 0;
        int capHembra = 0;
        int capMacho = 0;
        int oviHembraNo = 0;
        int oviMachoNo = 0;
        int capHembraNo = 0;
        int capMachoNo = 0;
        StringBuffer cadenaTexto = new StringBuffer();
        String textoCantidad = "";
        cResumen.append("RESUMEN DE ANIMALES REIDENTIFICADOS...\n");

        rbd = new CounterBD(origenBD);
        rbd.addClaveJoin("f");
        rbd.addClaveJoin("b");
        rbd.addClaveJoin("g");
        rbd.addClaveJoin("j");
        // Maps each distinct Vector of the four join values to its group count held as a String.
        // The enumeration order is unspecified, but the counters only sum, so order does not
        // change the totals.
        Hashtable datos = rbd.recuperaDatos();
        Enumeration claves = datos.keys();
        String reid = "";
        String especie;
        String sexo;
        String recrotalado = "";
        Vector claveJoin;

        // Clave: reidentificacion, especie, sexo, recrotalado
        while (claves.hasMoreElements()) {
            claveJoin = (Vector) claves.nextElement();
            reid = (String) claveJoin.get(0);
            especie = (String) claveJoin.get(1);
            sexo = (String) claveJoin.get(2);
            recrotalado = (String) claveJoin.get(3);
            // Only the fourth key element is null-checked; the first three must be non-null
            // strings or the equals and length calls throw.
            if (especie.equals("03")) {
                if (sexo.equals("01")) {
                    // A non-empty first element adds one per group, not the group's count, while
                    // an empty one with C in the fourth element adds the full count to the
                    // reidentified total. For example, key ["", "03", "01", "C"] with count "5"
                    // adds 5 to oviMacho.
                    if (reid.length() > 0) {
                        oviMacho++;
                    } else if (recrotalado != null && recrotalado.equals("C")) {
                        // Integer.parseInt throws NumberFormatException if the stored count is not
                        // a plain integer string, which stops the report after its heading has
                        // already been appended.
                        oviMacho += Integer.parseInt((String) datos.get(claveJoin));
                    } else {
                        // In the remaining case this key's count is added to the not-reidentified
                        // total.
                        oviMachoNo += Integer.parseInt((String) datos.get(claveJoin));
                    }
                } else {
                    if (reid.length() > 0) {
                        oviHembra++;
                    } else if (recrotalado != null && recrotalado.equals("C")) {
                        oviHembra += Integer.parseInt((String) datos.get(claveJoin));
                    } else {
                        oviHembraNo += Integer.parseInt((String) datos.get(claveJoin));
                    }
                }
            } else if (especie.equals("04")) {
                if (sexo.equals("01")) {
                    if (reid.length() > 0) {
                        capMacho++;
                    } else if (recrotalado != null && recrotalado.equals("C")) {
                        capMacho += Integer.parseInt((String) datos.get(claveJoin));
                    } else {
                        capMachoNo += Integer.parseInt((String) datos.get(claveJoin));
                    }
                } else {
                    if (reid.length() > 0) {
                        capHembra++;
                    } else if (recrotalado != null && recrotalado.equals("C")) {
                        capHembra += Integer.parseInt((String) datos.get(claveJoin));
                    } else {
                        capHembraNo += Integer.parseInt((String) datos.get(claveJoin));
                    }
                }
            }

        }

        // Lines are written in a fixed order, sheep before goats, female before male, reidentified
        // before not, whichever groups were found; a counter with no matching group prints 0.
        cResumen.append("Ovino Hembra Reidentificado: ");
        cResumen.append(" " + oviHembra + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Ovino Macho Reidentificado: ");
        cResumen.append(" " + oviMacho + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Ovino Hembra No Reidentificado: ");
        cResumen.append(" " + oviHembraNo + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Ovino Macho No Reidentificado: ");
        cResumen.append(" " + oviMachoNo + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Caprino Hembra Reidentificado: ");
        cResumen.append(" " + capHembra + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Caprino Macho Reidentificado: ");
        cResumen.append(" " + capMacho + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Caprino Hembra No Reidentificado: ");
        cResumen.append(" " + capHembraNo + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        cResumen.append("Caprino Macho No Reidentificado: ");
        cResumen.append(" " + capMachoNo + " animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());

        // Moving the caret to offset 0 makes the scroll pane show the top of the report instead of
        // the last appended line.
        cResumen.setCaretPosition(0);
    }

    /**
     * Reads every detail row of this REGA and actuation with five requested fields and lists only
     * the animals with at least one duplicate flag equal to S. If none match, only the heading and
     * the column titles are appended.
     */
    public void cargaSolicDuplicados() {
        IdSitDet origenBD = new IdSitDet(idsitCab.getREGA(), idsitCab.getACTUACION());
        ReaderBD rbd = new ReaderBD(origenBD);
        rbd.addCampos("a");	//Numero animal
        rbd.addCampos("c");	//Crotal
        rbd.addCampos("x1");	//DUPLICADO BOLO
        rbd.addCampos("x2");	//DUPLICADO_CROTAL ELECTRONICO
        rbd.addCampos("x3");	//DUPLICADO CROTAL

        Hashtable tablaDatos = rbd.recuperaDatos();
        // The rows are stored under an empty Vector key; if that entry is absent, datos is null
        // and the size call in the loop throws.
        Vector datos = (Vector) tablaDatos.get(new Vector());
        int nIndice;
        StringBuffer cadenaTexto = new StringBuffer();
        String textoCantidad = "";
        cResumen.append("RESUMEN SOLICITUD DUPLICADOS...\n");
        String dupbo = "";
        String dupcro = "";
        String dupcroelec = "";
        String crotal = "";
        String num = "";
        cResumen.append(" NUM.   CROTAL          DUP.BOLO  DUP.C.ELEC  DUP.CROTAL\n");
        for (nIndice = 0; nIndice < datos.size(); nIndice++) {
            // Positions 1 to 5 are read in the order the fields were requested, so reordering the
            // addCampos calls changes which value lands in each column.
            num = (String) ((Vector) datos.get(nIndice)).get(1);
            num = Utilidades.rellenaDerecha(num, 4, " ");
            crotal = (String) ((Vector) datos.get(nIndice)).get(2);
            dupbo = (String) ((Vector) datos.get(nIndice)).get(3);
            dupcroelec = (String) ((Vector) datos.get(nIndice)).get(4);
            dupcro = (String) ((Vector) datos.get(nIndice)).get(5);
            // Each flag is compared with exactly S, so any other value, including lowercase s, is
            // left out; a null flag would throw here.
            if (dupbo.equals("S") || dupcro.equals("S") || dupcroelec.equals("S")) {
                // The number has passed through Utilidades.rellenaDerecha with width 4, and the
                // literal spaces are sized to the column titles above. The columns line up only
                // because initComponents sets a fixed-width font.
                cResumen.append(" " + num + "   " + crotal + "  " + dupbo + "         " + dupcroelec + "           " + dupcro + "\n");
            }
        }
        cResumen.setCaretPosition(0);
    }

    /**
     * Builds a GridBagLayout grid with the REGA and total labels on row 0 and their read-only
     * fields on row 1. The actuation label and field take rows 2 and 3 across three columns, the
     * report label row 4 and the scrolling report row 5.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        eTotal = new sica.gui.JEtiqueta();
        cTotal = new sica.gui.JCampoTexto();
        eActuacion = new sica.gui.JEtiqueta();
        cActuacion = new sica.gui.JCampoTexto();
        eResumen = new sica.gui.JEtiqueta();
        jScrollPane1 = new javax.swing.JScrollPane();
        cResumen = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        // Neither this label nor the total label sets gridx or gridy, so the RELATIVE default
        // places them side by side on the first row above their fields.
        eREGA.setText("Explotaci\u00f3n REGA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.add(eREGA, gridBagConstraints1);

        cREGA.setColumns(13);
        cREGA.setEditable(false);
        cREGA.setMinimumSize(new Dimension(206, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.add(cREGA, gridBagConstraints1);

        eTotal.setText("Total animales");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        this.add(eTotal, gridBagConstraints1);

        cTotal.setColumns(8);
        cTotal.setEditable(false);
        cTotal.setMinimumSize(new Dimension(131, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        this.add(cTotal, gridBagConstraints1);

        eActuacion.setText("Actuaci\u00f3n");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.add(eActuacion, gridBagConstraints1);

        cActuacion.setColumns(25);
        cActuacion.setEditable(false);
        cActuacion.setMinimumSize(new Dimension(386, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        this.add(cActuacion, gridBagConstraints1);

        eResumen.setText("Resumen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        this.add(eResumen, gridBagConstraints1);

        // The scroll pane's fixed 642 by 300 size, not the text area's three-row setting, sets how
        // much of the report is visible.
        jScrollPane1.setMinimumSize(new Dimension(642, 300));
        jScrollPane1.setPreferredSize(new Dimension(642, 300));
        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        cResumen.setDragEnabled(true);
        cResumen.setMaximumSize(new Dimension(640, 180));
        cResumen.setForeground(sica.gui.Util.getColorCampo());
        cResumen.setBackground(sica.gui.Util.getColorFondoCampo());
        // A fixed-width font is needed because the duplicates listing aligns its columns with
        // literal spaces.
        cResumen.setFont(sica.gui.Util.getFuenteFija());
        jScrollPane1.setViewportView(cResumen);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        // BOTH fill lets the report grow with its cell in both directions, while the fields above
        // only anchor or stretch horizontally.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        this.add(jScrollPane1, gridBagConstraints1);

    }                                                       //GEN-END:initComponents
}
