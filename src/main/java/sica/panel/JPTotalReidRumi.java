/*
 * Shows a read-only panel for the header record held in rumiCab: the REGA holding, an actuation
 * description, the animal total and a scrolling count of reidentified and not-reidentified animals
 * by species and sex. The constructor stores the header and the optional description and builds
 * the widgets, but loads no data. generaResumenRUMI then fills the fields and calls
 * cargaReidentificados, which queries grouped counts and appends them to cResumen. Because the
 * loader appends, each further call adds another copy of the report below the first.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.CounterBD;
import sica.bd.RumiCabBD;
import sica.bd.dic.RumiDet;
import sica.gui.JPanelSICA;

public class JPTotalReidRumi extends JPanelSICA {

    /**
     * Header record that supplies the displayed values and the REGA and actuation that key the
     * detail count query.
     */
    private sica.bd.RumiCabBD rumiCab;
    private sica.bd.TCRiiaespecieReader especie;
    /**
     * Optional actuation text; if it is null or empty, generaResumenRUMI composes one from the
     * header.
     */
    private String descriActu;
    private sica.gui.JCampoTexto cActuacion;
    private sica.gui.JCampoTexto cREGA;
    private javax.swing.JTextArea cResumen;
    private sica.gui.JCampoTexto cTotal;
    private sica.gui.JEtiqueta eActuacion;
    private sica.gui.JEtiqueta eREGA;
    private sica.gui.JEtiqueta eResumen;
    private sica.gui.JEtiqueta eTotal;

    private javax.swing.JScrollPane jScrollPane1;

    /**
     * Widget fields are null until initComponents runs at the end of the constructor, so the
     * loaders can be used only after construction completes.
     */
    public JPTotalReidRumi(RumiCabBD idRumi, String descriActuacion) {
        this.setBackground(sica.gui.Util.tipoRUMI());
        rumiCab = idRumi;
        descriActu = descriActuacion;
        initComponents();
    }

    /**
     * With no description, the actuation field joins the actuation, both dates and the upper-cased
     * veterinarian with dashes. For example, actuation A7, dates D1 and D2 and veterinarian abc
     * give A7-D1-D2-ABC-...-...; the veterinarian must then be non-null.
     */
    public void generaResumenRUMI() {
        cREGA.setText(rumiCab.getREGA());
        if (descriActu == null || descriActu.equals("")) {
            cActuacion.setText(rumiCab.getACTUACION() + "-" + rumiCab.getFECHA1() + "-" + rumiCab.getFECHA2() + "-" + rumiCab.getVETERINARIO().toUpperCase() + "-" + "..." + "-" + "...");
        } else {
            cActuacion.setText(descriActu);
        }
        cTotal.setText(rumiCab.getTOTANI());
        cargaReidentificados();
    }

    /**
     * Counts grouped detail rows and spreads them over eight counters. Species 03 feeds the Ovino
     * lines and 04 the Caprino lines, and any other species is dropped; sex 01 is Macho and any
     * other sex value Hembra.
     */
    public void cargaReidentificados() {
        RumiDet origenBD = new RumiDet(rumiCab.getREGA(), rumiCab.getACTUACION());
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
        // The four join columns are added in the order the loop reads them back by index, so their
        // order here must match the positions used below.
        rbd.addClaveJoin("i");
        rbd.addClaveJoin("f");
        rbd.addClaveJoin("j");
        rbd.addClaveJoin("o");
        // Keys are Vectors of the join values and values are group counts held as strings.
        // Hashtable order is unspecified, which does not affect the result because the counters
        // only sum.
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
            // The first three key elements are used without null checks, so a null first element,
            // species or sex throws; only the fourth is tested for null.
            if (especie.equals("03")) {
                if (sexo.equals("01")) {
                    // A non-empty first element adds one per group, while an empty one with C in
                    // the fourth element adds the full group count. For example, a group ["",
                    // "04", "02", "C"] counted "3" adds 3 to capHembra.
                    if (reid.length() > 0) {
                        oviMacho++;
                    } else if (recrotalado != null && recrotalado.equals("C")) {
                        // parseInt throws on a non-numeric count, which stops the method after the
                        // report heading has already been appended.
                        oviMacho += Integer.parseInt((String) datos.get(claveJoin));
                    } else {
                        // Otherwise this key's count is added to the not-reidentified total.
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

        // All eight lines are written in this fixed order, each showing 0 when no group matched
        // it.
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

        // Returning the caret to 0 keeps the view at the top of the report after appending.
        cResumen.setCaretPosition(0);
    }

    /**
     * Lays out the REGA and total labels on row 0 with their read-only fields on row 1. The
     * actuation label and field take rows 2 and 3 across three columns, and the report label and
     * scroll pane take rows 4 and 5.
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

        // The panel's requested minimum and preferred size is fixed at 642 by 420, the same width
        // as the report's scroll pane.
        setMinimumSize(new Dimension(642, 420));
        setPreferredSize(new Dimension(642, 420));
        // This label and the total label leave gridx and gridy at RELATIVE, so they fall side by
        // side on the first row.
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

        eResumen.setText("Resumen reidentificados");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        this.add(eResumen, gridBagConstraints1);

        // The scroll pane's 642 by 300 size, not the text area's three rows, sets how much of the
        // report shows; the text area scrolls inside it.
        jScrollPane1.setMinimumSize(new Dimension(642, 300));
        jScrollPane1.setPreferredSize(new Dimension(642, 300));
        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        cResumen.setDragEnabled(true);
        cResumen.setMaximumSize(new Dimension(640, 180));
        cResumen.setForeground(sica.gui.Util.getColorCampo());
        cResumen.setBackground(sica.gui.Util.getColorFondoCampo());
        cResumen.setFont(sica.gui.Util.getFuenteFija());
        jScrollPane1.setViewportView(cResumen);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        // BOTH fill lets the report area take any extra space the layout gives its cell.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        this.add(jScrollPane1, gridBagConstraints1);

    }                                                       //GEN-END:initComponents
}
