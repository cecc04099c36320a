/*
 * Shows a read-only summary of one RUMI record: its REGA, its total animal count, a text
 * describing the actuación, and a per-dose vaccination report. The constructor stores the header
 * object and the optional description and builds the layout. Nothing is filled in until
 * generaResumenRUMI is called. That method fills the three fields and then runs the first-dose and
 * second-dose report builders in that order, so the first-dose block always comes before the
 * second-dose block in the shared text area.
 */
package sica.panel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sica.bd.CounterBD;
import sica.bd.RumiCabBD;
import sica.bd.TCRiiaespecieReader;
import sica.bd.dic.RumiDet;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

public class JPTotalRumi extends JPanelSICA {
    /**
     * Header record that supplies the REGA, actuación, dates, vet, family and total count; it is
     * also the source of the keys used to query the detail counts.
     */
    private RumiCabBD rumiCab;
    private TCRiiaespecieReader especie;
    /**
     * Description passed by the caller; when it is null or empty, generaResumenRUMI builds one
     * from the header instead.
     */
    private String descriActu;
    private JCampoTexto cActuacion;
    private JCampoTexto cREGA;
    private JTextArea cResumen;
    private JCampoTexto cTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eREGA;
    private JEtiqueta eResumen;
    private JEtiqueta eTotal;
    private JScrollPane jScrollPane1;

    /**
     * No data is loaded here; the fields stay empty until generaResumenRUMI runs.
     */
    public JPTotalRumi(RumiCabBD idRumi, String descriActuacion) {
        this.setBackground(Util.tipoRUMI());
        rumiCab = idRumi;
        descriActu = descriActuacion;
        initComponents();
    }

    /**
     * The report text is appended and cResumen is never cleared, so each extra call adds another
     * full copy below the earlier one.
     */
    public void generaResumenRUMI() {
        cREGA.setText(rumiCab.getREGA());

        if (descriActu != null && !descriActu.equals("")) {
            cActuacion.setText(descriActu);
        } else {
            // The fallback text joins actuación, the two dates and the vet name in upper case with
            // hyphens, then adds two literal "..." segments.
            cActuacion.setText(rumiCab.getACTUACION()+"-"+rumiCab.getFECHA1()+"-"+
                    rumiCab.getFECHA2()+"-"+rumiCab.getVETERINARIO().toUpperCase()+"-"+
                    "..."+"-"+
                    "..."
            );
        }
        cTotal.setText(rumiCab.getTOTANI());
        cargaVacunados1();
        cargaVacunados2();
    }

    /**
     * The first-dose report groups the detail rows of this REGA and actuación with CounterBD. Each
     * key column added with addClaveJoin becomes one more element of the Vector key, in the order
     * it was added, and the value is the count as a string. When the family is "03", the
     * vaccinated flag, species and sex are grouped together; after that the totals are grouped by
     * the flag alone.
     */
    private void cargaVacunados1() {
        RumiDet origenBD = new RumiDet(rumiCab.getREGA(), rumiCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        StringBuffer cadenaTexto = new StringBuffer();
        String textoCantidad = "";

        cResumen.append("DATOS PRIMERA DOSIS...\n");
        if (rumiCab.getFAMILIA().equals("03")) {
            rbd = new CounterBD(origenBD);
            // Está vacunado
            rbd.addClaveJoin("d");
            // Especie
            rbd.addClaveJoin("f");
            // Sexo
            rbd.addClaveJoin("j");
            // The keys come out in Hashtable order, which is unspecified, so the order of the
            // breakdown lines can change between runs.
            Hashtable<Vector<String>, String> datos = (Hashtable<Vector<String>, String>) rbd.recuperaDatos();
            Enumeration ee = datos.keys();
            String vacuna = "";
            while (ee.hasMoreElements()) {
                Vector<String> claveJoin = (Vector<String>) ee.nextElement();
                vacuna = claveJoin.get(0);
                String especie = claveJoin.get(1);
                String sexo = claveJoin.get(2);
                // Any species code other than "03" is labelled Caprino, and any sex code other
                // than "01" is labelled Hembra.
                if (especie.equals("03")) {
                    cadenaTexto.append("Ovino ");
                } else {
                    cadenaTexto.append("Caprino ");
                }
                if (sexo.equals("01")) {
                    cadenaTexto.append("Macho");
                } else {
                    cadenaTexto.append("Hembra");
                }
                // A flag other than S or N adds no vaccination wording, so that line shows only
                // the species and sex before the count.
                if (vacuna.equals("S")) {
                    cadenaTexto.append(" Vacunado: ");
                } else if (vacuna.equals("N")) {
                    cadenaTexto.append(" No vacunado: ");
                }
                textoCantidad = datos.get(claveJoin);
                // Pads the label so that label plus count reaches at least 21 characters. Example:
                // "Total Vacunados:" (16) with count "125" (3) gets 2 spaces, making 21. A label
                // such as "Ovino Macho Vacunado: " is already 22 characters long and gets no
                // padding.
                while (cadenaTexto.length()+textoCantidad.length() < 21) {
                    cadenaTexto.append(" ");
                }
                cResumen.append(cadenaTexto.toString());
                cResumen.append(" " + textoCantidad + " animales. \n");
                cadenaTexto.delete(0, cadenaTexto.length());
            }
            // The separator is 34 characters, so the padding loop below never adds anything to it.
            cadenaTexto.append("----------------------------------");
            while (cadenaTexto.length()<21) {
                cadenaTexto.append(" ");
            }
            cResumen.append(cadenaTexto.toString());
            cResumen.append("\n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
        // This runs for every family: it groups by the flag only and prints one total line per
        // distinct value, and any value other than S or N is labelled Otros.
        rbd = new CounterBD(origenBD);
        // Vacunado
        rbd.addClaveJoin("d");
        Hashtable<Vector<String>, String> datos = (Hashtable<Vector<String>, String>) rbd.recuperaDatos();
        Enumeration ee = datos.keys();
        String vacuna = "";
        while (ee.hasMoreElements()) {
            Vector<String> claveJoin = (Vector<String>) ee.nextElement();
            vacuna = claveJoin.get(0);
            if (vacuna.equals("S")) {
                cadenaTexto.append("Total Vacunados:");
            } else if (vacuna.equals("N")) {
                cadenaTexto.append("Total No vacunados:");
            } else {
                cadenaTexto.append("Otros:");
            }
            textoCantidad = datos.get(claveJoin);
            while (cadenaTexto.length()+textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            cResumen.append(cadenaTexto.toString());
            cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
        // Desplaza el scroll al principio
        cResumen.setCaretPosition(0);
    }

    /**
     * Builds the second-dose report. It mirrors cargaVacunados1 step for step, but groups by key
     * "e" instead of "d", and it starts with a blank line so the second block is kept apart from
     * the first one.
     */
    private void cargaVacunados2() {
        RumiDet origenBD = new RumiDet(rumiCab.getREGA(), rumiCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        StringBuffer cadenaTexto = new StringBuffer();
        String textoCantidad = "";
        cResumen.append("\n");

        cResumen.append("DATOS SEGUNDA DOSIS...\n");
        // Only family "03" gets the species and sex breakdown; other families go straight to the
        // totals.
        if (rumiCab.getFAMILIA().equals("03")) {
            rbd = new CounterBD(origenBD);
            // Está vacunado
            rbd.addClaveJoin("e");
            // Especie
            rbd.addClaveJoin("f");
            // Sexo
            rbd.addClaveJoin("j");
            Hashtable<Vector<String>, String> datos = (Hashtable<Vector<String>, String>) rbd.recuperaDatos();
            Enumeration ee = datos.keys();
            String vacuna = "";
            while (ee.hasMoreElements()) {
                Vector<String> claveJoin = (Vector<String>) ee.nextElement();
                vacuna = claveJoin.get(0);
                String especie = claveJoin.get(1);
                String sexo = claveJoin.get(2);
                if (especie.equals("03")) {
                    cadenaTexto.append("Ovino ");
                } else {
                    cadenaTexto.append("Caprino ");
                }
                if (sexo.equals("01")) {
                    cadenaTexto.append("Macho");
                } else {
                    cadenaTexto.append("Hembra");
                }
                if (vacuna.equals("S")) {
                    cadenaTexto.append(" Vacunado: ");
                } else if (vacuna.equals("N")) {
                    cadenaTexto.append(" No vacunado: ");
                }
                textoCantidad = datos.get(claveJoin);
                // Applies the same 21-character padding rule as the first dose, so the counts line
                // up in the fixed-width font set on cResumen.
                while (cadenaTexto.length()+textoCantidad.length() < 21) {
                    cadenaTexto.append(" ");
                }
                cResumen.append(cadenaTexto.toString());
                cResumen.append(" " + textoCantidad + " animales. \n");
                cadenaTexto.delete(0, cadenaTexto.length());
            }
            cadenaTexto.append("----------------------------------");
            while (cadenaTexto.length()<21) {
                cadenaTexto.append(" ");
            }
            cResumen.append(cadenaTexto.toString());
            cResumen.append("\n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
        // Totals by the second-dose flag alone, with S, N and any other value labelled as in the
        // first-dose block.
        rbd = new CounterBD(origenBD);
        // Vacunado
        rbd.addClaveJoin("e");
        Hashtable<Vector<String>, String> datos = (Hashtable<Vector<String>, String>) rbd.recuperaDatos();
        Enumeration ee = datos.keys();
        String vacuna = "";
        while (ee.hasMoreElements()) {
            Vector<String> claveJoin = (Vector<String>) ee.nextElement();
            vacuna = claveJoin.get(0);
            if (vacuna.equals("S")) {
                cadenaTexto.append("Total Vacunados:");
            } else if (vacuna.equals("N")) {
                cadenaTexto.append("Total No vacunados:");
            } else {
                cadenaTexto.append("Otros:");
            }
            textoCantidad = datos.get(claveJoin);
            while (cadenaTexto.length()+textoCantidad.length() < 21) {
                cadenaTexto.append(" ");
            }
            cResumen.append(cadenaTexto.toString());
            cResumen.append(" " + textoCantidad + " animales. \n");
            cadenaTexto.delete(0, cadenaTexto.length());
        }
    }

// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {//GEN-BEGIN:initComponents
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        eTotal = new sica.gui.JEtiqueta();
        cTotal = new sica.gui.JCampoTexto();
        eActuacion = new sica.gui.JEtiqueta();
        cActuacion = new sica.gui.JCampoTexto();
        eResumen = new sica.gui.JEtiqueta();
        jScrollPane1 = new javax.swing.JScrollPane();
        cResumen = new javax.swing.JTextArea();

        // Grid rows: 0 holds the two labels, 1 the REGA and total fields, 2–3 the actuación label
        // and field, 4–5 the summary label and the scrolled text area.
        setLayout(new java.awt.GridBagLayout());

        eREGA.setText("Explotación REGA");
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(13);
        cREGA.setEditable(false);
        cREGA.setMinimumSize(new java.awt.Dimension(206, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cREGA, gridBagConstraints1);

        eTotal.setText("Total animales");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eTotal, gridBagConstraints1);

        cTotal.setColumns(8);
        cTotal.setEditable(false);
        cTotal.setMinimumSize(new java.awt.Dimension(131, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cTotal, gridBagConstraints1);

        eActuacion.setText("Actuación");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eActuacion, gridBagConstraints1);

        cActuacion.setColumns(25);
        cActuacion.setEditable(false);
        cActuacion.setMinimumSize(new java.awt.Dimension(386, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cActuacion, gridBagConstraints1);

        eResumen.setText("Resumen vacunados");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eResumen, gridBagConstraints1);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(642, 300));
        // The text area uses the fixed-width font from Util, which is what makes the space padding
        // in the report builders line up as columns.
        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        cResumen.setDragEnabled(true);
        cResumen.setMaximumSize(new java.awt.Dimension(640, 180));
        cResumen.setForeground(Util.getColorCampo());
        cResumen.setBackground(Util.getColorFondoCampo());
        cResumen.setFont(Util.getFuenteFija());
        jScrollPane1.setViewportView(cResumen);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        add(jScrollPane1, gridBagConstraints1);

    }//GEN-END:initComponents
}
