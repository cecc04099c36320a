/*
 * Swing panel that adds a disease to, or removes one from, the sample records of the sanitary
 * identification header held by the parent JPIDSanitario, picking the animals by a disease they
 * already carry. The constructor builds the form, copies the header's REGA and actuation into
 * read-only fields, and fills the two disease combos; when the family is "01", the selection combo
 * is limited to diseases that appear in the header's tube list. Pressing the button runs
 * bLanzarProActionPerformed on a worker thread, which reads both combo codes through
 * getEnfermedadSel and getEnfermedadAE. It then takes one of three paths: a refusal for some
 * family "02" headers, a tube-copying or tube-deleting pass for family "01" that rewrites the
 * header's NUMDETMAXSUFIJO list, or an in-place rewrite of each record's "#"-terminated disease
 * string through ReaderBDLike and WriterBD. Progress, problems and errors are shown in the
 * cDetaProceso text area.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import sica.Utilidades;
import sica.bd.ContenidoCHOICE;
import sica.bd.IdSanDetBD;
import sica.bd.IdSanDetReader;
import sica.bd.ReaderBDLike;
import sica.bd.SicaBDException;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.WriterBD;
import sica.bd.dic.IdSanDet;
import sica.gui.JCampoTexto;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.JRadio;
import sica.gui.Util;

/**
 * Apart from the two code lists, the panel keeps nothing between runs: each run rereads the header
 * from panelAnterior, so header changes saved by one run are seen by the next.
 */
public class JPIDSanitarioAcEnAni extends JPanelSICA {

    /**
     * Detail reader, built in the constructor only for families other than "01"; both catch blocks
     * there are empty, so the panel still opens if it cannot be built.
     */
    private IdSanDetReader re;
    /**
     * Parent panel that owns the header (getCabeceraIDSanitario), the REGA and the database
     * validator; the family "01" path updates and saves that same header object.
     */
    private JPIDSanitario panelAnterior;
    /**
     * Species reader; codigosValidos(family) returns the species codes, and only the first one is
     * used to build the disease lists.
     */
    TCRiiaespecieReader especie;
    /**
     * Disease reader that builds a ContenidoCHOICE list for one species code.
     */
    TCEnfespSanReader enfermedad;
    /**
     * Code list behind cEnfermedadSel; getEnfermedadSel maps the combo's selected index back to a
     * code through it, so it must be the list loaded into that combo.
     */
    ContenidoCHOICE lcEnfermedadSel;
    /**
     * Separate list for cEnfermedadAE, built from the same species code; it is kept apart because,
     * for family "01", the selection combo gets a filtered subset while this one always gets the
     * full list.
     */
    ContenidoCHOICE lcEnfermedadAE;

    // Variables declaration - do not modify
    private JButton bLanzarPro;
    private JCampoTexto cActuacion;
    /**
     * cAddEnf and cEliEnf share gAddEli, so exactly one is selected; the handler tests only
     * cAddEnf.isSelected() and treats anything else as removal.
     */
    private JRadio cAddEnf;
    /**
     * Output area: progress steps replace its text with setText, while problem lists and error
     * lines are added with append.
     */
    private JTextArea cDetaProceso;
    private JRadio cEliEnf;
    private JDesplegable cEnfermedadAE;
    private JDesplegable cEnfermedadSel;
    private JCampoTexto cREGA;
    /**
     * Filled with the header's TOTANI only outside family "01"; otherwise it stays empty.
     */
    private JCampoTexto cTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eAddEli;
    private JEtiqueta eEnfermedadAE;
    private JEtiqueta eEnfermedadSel;
    private JEtiqueta eREGA;
    private JEtiqueta eTotal;
    private ButtonGroup gAddEli;
    private JScrollPane jScrollPane1;

    // End of variables declaration
    public JPIDSanitarioAcEnAni(JPIDSanitario panelA) {
        // initComponents must run first because the fields and combos filled just below are
        // created there, and the loaders called later need especie and enfermedad, which are read
        // right after it.
        this.panelAnterior = panelA;
        initComponents();
        this.especie = panelA.getValiBD().getEspecie();
        this.enfermedad = panelA.getValiBD().getEnfermedad();
        this.setBackground(Util.tipoIDSANITARIO());
        this.cREGA.setText(this.panelAnterior.getREGA());
        this.cActuacion.setText(this.panelAnterior.getActuacionSeleccionada());
        // When the parent has no actuation selected, a placeholder label is built from the header;
        // for example, ACTUACION "A1", FECHA "F" and VETERINARIO "vet" give "A1-F-VET-...-...".
        if (this.cActuacion.getText().equals("")) {
            this.cActuacion.setText(this.panelAnterior.getCabeceraIDSanitario().getACTUACION() + "-"
                    + this.panelAnterior.getCabeceraIDSanitario().getFECHA() + "-"
                    + this.panelAnterior.getCabeceraIDSanitario().getVETERINARIO().toUpperCase() + "-" + "..." + "-"
                    + "...");
        }

        // Family "01" works with numbered tubes listed in NUMDETMAXSUFIJO, so only diseases that
        // have tubes are offered for selection; other families get both full lists, the detail
        // reader and the animal total.
        if (this.panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("01")) {
            cargarEnfermedadesValidas();
        } else {
            cargarEnfermedades();
            try {
                this.re = new IdSanDetReader(this.panelAnterior.getCabeceraIDSanitario(),
                        this.panelAnterior.getValiBD());

            } catch (SicaBDException sex) {

            } catch (Exception ex) {
            }

            this.cTotal.setText(this.panelAnterior.getCabeceraIDSanitario().getTOTANI());
        }

    }

    /**
     * Copies the animal fields from a source tube to a target tube in a fixed order: IDENTI,
     * SECUN, NACI, ESPECIE, RAZA, TIPOIDE, SEXO, CATEGORIA. Each setter returns false when it
     * rejects a value; from then on bCorrecto short-circuits the remaining setters, so the target
     * may be left partly filled. The caller saves the target only when this returns true. Only the
     * first two setters are wrapped in try blocks, and an exception there also yields false.
     */
    private boolean clonarAnimal(IdSanDetBD detalleIDSanitarioOri, IdSanDetBD detalleIDSanitarioFin) {
        boolean bCorrecto = true;
        try {
            if (!detalleIDSanitarioFin.setIDENTI(detalleIDSanitarioOri.getIDENTI())) {
                bCorrecto = false;
            }
        } catch (SicaBDException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        try {
            if (bCorrecto && (!detalleIDSanitarioFin.setSECUN(detalleIDSanitarioOri.getSECUN(), "01"))) {
                bCorrecto = false;
            }
        } catch (SicaBDException e) {
            return false;
        } catch (Exception e) {
            return false;
        }

        if (bCorrecto && !detalleIDSanitarioFin.setNACI(detalleIDSanitarioOri.getNACI())) {
            bCorrecto = false;
        }
        if (bCorrecto && !detalleIDSanitarioFin.setESPECIE(detalleIDSanitarioOri.getESPECIE())) {
            bCorrecto = false;
        }
        if (bCorrecto && !detalleIDSanitarioFin.setRAZA(detalleIDSanitarioOri.getRAZA())) {
            bCorrecto = false;
        }
        if (bCorrecto && !detalleIDSanitarioFin.setTIPOIDEN(detalleIDSanitarioOri.getTIPOIDE())) {
            bCorrecto = false;
        }
        if (bCorrecto && !detalleIDSanitarioFin.setSEXO(detalleIDSanitarioOri.getSEXO())) {
            bCorrecto = false;
        }
        if (bCorrecto && !detalleIDSanitarioFin.setCATEGORIA(detalleIDSanitarioOri.getCATEGORIA())) {
            bCorrecto = false;
        }

        return (bCorrecto);
    }

    /**
     * Code of the entry selected in cEnfermedadSel, looked up by index in lcEnfermedadSel; each
     * run reads it once at its start.
     */
    public String getEnfermedadSel() {
        return (this.lcEnfermedadSel.getCodigo(this.cEnfermedadSel.getSelectedIndex()));
    }

    /**
     * Same lookup for the add/remove combo. The result serves as a tube-list prefix on the family
     * "01" path and, with "#" appended, as a token inside disease strings.
     */
    public String getEnfermedadAE() {
        return (this.lcEnfermedadAE.getCodigo(this.cEnfermedadAE.getSelectedIndex()));
    }

    /**
     * Parses NUMDETMAXSUFIJO as a "#"-separated list of entries, each a two-character disease code
     * followed by its highest tube number; for example, "AB3#CD0#" splits into "AB3" and "CD0".
     * Only codes whose number is above zero go into codigos, giving ["AB", null] here, and that
     * array limits the selection combo, while the add/remove combo gets the full list.
     */
    public void cargarEnfermedadesValidas() {

        String sEnfermedades = this.panelAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO();
        String vEnfermedades[] = sEnfermedades.split("#");
        String codigos[] = new String[vEnfermedades.length];
        String espeA[] = this.especie.codigosValidos(this.panelAnterior.getCabeceraIDSanitario().getFAMILIA());
        // Only the first valid species code is used, and both lists are built from it.
        if (espeA != null) {
            this.lcEnfermedadSel = this.enfermedad.generaContenidoCHOICE(espeA[0]);
            this.lcEnfermedadAE = this.enfermedad.generaContenidoCHOICE(espeA[0]);
        }
        this.lcEnfermedadAE.cargaCHOICE(this.cEnfermedadAE);
        // An empty tube list splits into a single empty string; in that case nothing is parsed and
        // the selection combo is left unloaded.
        if (!vEnfermedades[0].equals("")) {
            for (int i = 0; i < vEnfermedades.length; i++) {
                // The part after the two-character code is read as the tube number, so "AB3" gives
                // 3; a non-numeric suffix makes parseInt throw out of this method.
                int nTubo = Integer.parseInt(vEnfermedades[i].substring(2, vEnfermedades[i].length()));
                if (nTubo > 0) {
                    codigos[i] = vEnfermedades[i].substring(0, 2);
                }
            }
            this.lcEnfermedadSel.cargaCHOICE(this.cEnfermedadSel, codigos);
        }
    }

    /**
     * Loads both combos with every disease for the first species code of the header's family.
     */
    public void cargarEnfermedades() {
        String espeA[] = this.especie.codigosValidos(this.panelAnterior.getCabeceraIDSanitario().getFAMILIA());
        if (espeA != null) {
            this.lcEnfermedadSel = this.enfermedad.generaContenidoCHOICE(espeA[0]);
            this.lcEnfermedadAE = this.enfermedad.generaContenidoCHOICE(espeA[0]);
        }

        this.lcEnfermedadSel.cargaCHOICE(this.cEnfermedadSel);
        this.lcEnfermedadAE.cargaCHOICE(this.cEnfermedadAE);

    }

    public void colorInfo() {
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the
     * Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents

        // The components are created first and then placed on a three-column GridBagLayout, in
        // rows 0 to 10 from top to bottom.
        gAddEli = new ButtonGroup();
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eTotal = new JEtiqueta();
        cTotal = new JCampoTexto();
        eActuacion = new JEtiqueta();
        cActuacion = new JCampoTexto();
        eEnfermedadSel = new JEtiqueta();
        cEnfermedadSel = new JDesplegable();
        eAddEli = new JEtiqueta();
        cAddEnf = new JRadio();
        cEliEnf = new JRadio();
        eEnfermedadAE = new JEtiqueta();
        cEnfermedadAE = new JDesplegable();
        bLanzarPro = new JButton();
        jScrollPane1 = new JScrollPane();
        cDetaProceso = new JTextArea();

        setLayout(new GridBagLayout());

        eREGA.setText("Explotaci\u00f3n REGA");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints);

        // REGA and total are read-only; they only display header values.
        cREGA.setColumns(13);
        cREGA.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cREGA, gridBagConstraints);

        eTotal.setText("Total animales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eTotal, gridBagConstraints);

        cTotal.setColumns(8);
        cTotal.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cTotal, gridBagConstraints);

        eActuacion.setText("Actuaci\u00f3n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eActuacion, gridBagConstraints);

        cActuacion.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cActuacion, gridBagConstraints);

        eEnfermedadSel.setText("Indique enfermedad para selecci\u00f3n de animales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eEnfermedadSel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cEnfermedadSel, gridBagConstraints);

        eAddEli.setText("Desea: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eAddEli, gridBagConstraints);

        gAddEli.add(cAddEnf);
        // Add is preselected, so a run adds unless Eliminar is chosen.
        cAddEnf.setSelected(true);
        cAddEnf.setText("A\u00f1adir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cAddEnf, gridBagConstraints);

        gAddEli.add(cEliEnf);
        cEliEnf.setText("Eliminar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cEliEnf, gridBagConstraints);

        eEnfermedadAE.setText("Indique enfermedad a a\u00f1adir/quitar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eEnfermedadAE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(cEnfermedadAE, gridBagConstraints);

        bLanzarPro.setBackground(new Color(255, 204, 51));
        bLanzarPro.setText("Iniciar Proceso de Actualizaci\u00f3n");
        // The listener only forwards the click to the handler, which does the work off the event
        // thread.
        bLanzarPro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                bLanzarProActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(bLanzarPro, gridBagConstraints);

        // The scroll pane asks for 500 by 20 pixels, but fill BOTH with weighty 0.2 lets it take
        // the panel's spare height.
        jScrollPane1.setPreferredSize(new Dimension(500, 20));
        jScrollPane1.setViewportView(cDetaProceso);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(jScrollPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void bLanzarProActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bLanzarProActionPerformed
        // The run works on its own thread, so the event thread paints each message as it is set.
        // The button and the window stay disabled for the whole run and are re-enabled on the event
        // thread after both the normal path and the exception path. Each setText replaces the
        // previous message, so only the last one remains.
        this.bLanzarPro.setEnabled(false);
        // The whole window is disabled, not just the button, so the combos and radios cannot
        // change while the worker reads cAddEnf.isSelected() during the run.
        this.getVentana().setEnabled(false);
        new Thread(() -> {
        int registrosActua = 0;
        StringBuffer motivoProblema = new StringBuffer();
        // Both codes are read once here, so later changes to the combos do not affect this run.
        String enfermedadSel = this.getEnfermedadSel();
        String enfermedadAE = this.getEnfermedadAE();
        int regGrab = 0;
        try {
            if (this.panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("02")
                    && ("S".equals(this.panelAnterior.getCabeceraIDSanitario().getMATADERO())
                    || "01.04.14.13".indexOf(this.panelAnterior.getCabeceraIDSanitario().getSUBTIPO())== -1 )) {
                if ("S".equals(this.panelAnterior.getCabeceraIDSanitario().getMATADERO())) {
                    this.cDetaProceso.setText("No se permite realizar esta operaci\u00f3n en porcino matadero".toUpperCase());
                } else {
                    this.cDetaProceso.setText("Subtipo control no permite realizar esta operaci\u00f3n".toUpperCase());
                }
            } else if (this.panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("01")) {
                // tuboSel is the selection disease's highest tube, and it stays 0 when that
                // disease has no entry, so no tube is processed. tuboAE is the first target tube
                // number to try, 1 when the target disease has no entry. indiceEnferAE records the
                // position of the target's entry so it can be rewritten later.
                int tuboSel = 0;
                int tuboAE = 1;
                int indiceEnferAE = -1;
                String[] enfTub = this.panelAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO().split("#");
                // Codes are matched by prefix. When the selection and target codes are equal, both
                // checks match the same entry, so indiceEnferAE points at it.
                for (int w = 0; w < enfTub.length; w++) {
                    //contar animales con enferPlaca

                    if (enfTub[w].startsWith(enfermedadSel)) {
                        tuboSel = Integer.parseInt(enfTub[w].substring(2));

                        // veo si exise enferAE
                    }
                    if (enfTub[w].startsWith(enfermedadAE)) {
                        indiceEnferAE = w;
                        tuboAE = Integer.parseInt(enfTub[w].substring(2));
                        // A recorded 0 is raised to 1 because tube numbers start at 1.
                        if (tuboAE == 0) {
                            tuboAE++;
                        }
                    }
                }
                this.cDetaProceso.setText("ANIMALES SELECCIONADOS: " + tuboSel);
                if (this.cAddEnf.isSelected()) {
                    // Source tubes are visited from 1 to tuboSel; each one that loads with origin
                    // 2 gets one new tube of the target disease.
                    for (int w = 1; w <= tuboSel; w++) {
                        this.cDetaProceso.setText("CREANDO TUBO: " + tuboAE + " DE ENFERMEDAD INDICADA");

                        IdSanDetBD detalleIDSanitarioOri = new IdSanDetBD(this.panelAnterior.getCabeceraIDSanitario(),
                                panelAnterior.getValiBD(), w + "", null, enfermedadSel);

                        if (2 == detalleIDSanitarioOri.getOrigen()) {
                            // search del tubo con enferAE
                            boolean siguiente = false;
                            // Probes target tube numbers upward from tuboAE until one loads with
                            // origin 1; any other origin means the number is taken, so tuboAE
                            // grows and the loop repeats. For example, if tube 3 is taken and tube
                            // 4 loads with origin 1, tube 4 is filled and tuboAE ends at 5.
                            do {
                                IdSanDetBD detalleIDSanitarioFin = new IdSanDetBD(this.panelAnterior.getCabeceraIDSanitario(),
                                        panelAnterior.getValiBD(), tuboAE + "", null, enfermedadAE);

                                if (1 == detalleIDSanitarioFin.getOrigen()) {
                                    siguiente = false;

                                    if (1 == detalleIDSanitarioFin.getOrigen()) {
                                        // The target is saved only if every field was copied, and
                                        // it then carries just the target disease as "code#".
                                        if (clonarAnimal(detalleIDSanitarioOri, detalleIDSanitarioFin)) {
                                            detalleIDSanitarioFin.setENFERMEDAD(enfermedadAE + "#");
                                            detalleIDSanitarioFin.grabarBD();
                                            regGrab++;
                                            this.cDetaProceso.setText("CREADO TUBO: " + tuboAE + " DE ENFERMEDAD INDICADA");

                                            // First tube of a disease that has no entry yet:
                                            // "code+number#" is appended to the list, the header
                                            // is saved, and the list is split again. split drops
                                            // the trailing empty string, so the new entry is the
                                            // last element, and indiceEnferAE points at it for the
                                            // following tubes.
                                            if (indiceEnferAE == -1) {
                                                // variacion en el tamaño del array:
                                                this.panelAnterior.getCabeceraIDSanitario().
                                                        setNUMDETMAXSUFIJO(this.panelAnterior.getCabeceraIDSanitario().
                                                                        getNUMDETMAXSUFIJO() + enfermedadAE + tuboAE + "#");
                                                // The header is saved after every created tube, so
                                                // even if a later step fails, the list still records
                                                // the tubes already written.
                                                this.panelAnterior.getCabeceraIDSanitario().grabarBD();
                                                enfTub = this.panelAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO().split("#");
                                                indiceEnferAE = enfTub.length - 1;
                                            } else {
                                                // For an existing entry, the entry is overwritten
                                                // with the new highest number and the whole list is
                                                // rebuilt with each entry followed by "#"; for
                                                // example, index 1 of ["AB3","CD0"] with tube 1
                                                // gives "AB3#CD1#".
                                                enfTub[indiceEnferAE] = enfermedadAE + tuboAE;
                                                StringBuffer numDetallesSufi = new StringBuffer();
                                                for (int ww = 0; ww < enfTub.length; ww++) {
                                                    numDetallesSufi.append(enfTub[ww] + "#");
                                                }
                                                this.panelAnterior.getCabeceraIDSanitario().setNUMDETMAXSUFIJO(numDetallesSufi.toString());
                                                this.panelAnterior.getCabeceraIDSanitario().grabarBD();
                                            }
                                            // tuboAE advances only after a successful copy; a
                                            // failed copy ends the loop with tuboAE unchanged, so
                                            // the next source tube tries the same number.
                                            tuboAE++;
                                        } else {
                                            // The message names the source tube number w and the
                                            // target's getSalidaClase text.
                                            motivoProblema.append("\nPROBLEMA TUBO SELECCION: " + w + ": " + detalleIDSanitarioFin.getSalidaClase());
                                        }
                                    }

                                } else {
                                    this.cDetaProceso.setText("YA EXISTE TUBO: " + tuboAE + " DE ENFERMEDAD INDICADA");
                                    siguiente = true;
                                    tuboAE++;
                                }

                            } while (siguiente);
                        }

                    }
                } else {
                    // Removal walks the selection disease's tubes from the highest down to 1 and
                    // deletes each one that loads with origin 2 and reports esBorrable;
                    // NUMDETMAXSUFIJO is not changed on this path.
                    for (int w = tuboSel; w >= 1; w--) {
                        IdSanDetBD detalleIDSanitario = new IdSanDetBD(this.panelAnterior.getCabeceraIDSanitario(),
                                panelAnterior.getValiBD(), w + "", null, enfermedadSel);

                        if (2 == detalleIDSanitario.getOrigen()) {
                            this.cDetaProceso.setText("ELIMINANDO TUBO: " + (w) + " DE " + tuboSel + " TUBOS");

                            if (detalleIDSanitario.esBorrable()) {
                                detalleIDSanitario.borrar();
                                detalleIDSanitario.grabarBD();
                                regGrab++;
                            } else {
                                motivoProblema.append("\nIMPOSIBLE BORRAR TUBO SELECCION: " + w);
                            }

                        }

                    }


                }
                // regGrab counts tubes created or deleted, while tuboSel counts source tubes, so
                // the two differ when tubes were skipped or failed.
                this.cDetaProceso.setText("PROCESO TERMINADO. " + regGrab + " REGISTROS GRABADOS DE " + tuboSel + " SELECCIONADOS");
                if (motivoProblema.length() > 0) {
                    this.cDetaProceso.append(motivoProblema.toString());
                }

            } else {
                // Other families: records of this REGA and actuation are read with fields "a" and
                // "l", filtered on "l" by the selection code followed by "#".
                IdSanDet origenBD = new IdSanDet(this.panelAnterior.getCabeceraIDSanitario().getREGA(),
                        this.panelAnterior.getCabeceraIDSanitario().getACTUACION());
                ReaderBDLike rbd = new ReaderBDLike(origenBD);
                Vector clave = null;
                Vector datos = null;
                Vector registro = null;
                int totalSel = 0;

                rbd.addCampos("a");
                rbd.addCampos("l");
                rbd.addFiltro("l", enfermedadSel + "#");

                // Results are grouped by key; each value is a Vector of rows, and elements 0, 1
                // and 2 of a row are used below as a file path, the tube id and the disease
                // string.
                Hashtable ha = rbd.recuperaDatos();
                Enumeration enu = ha.keys();
                while (enu.hasMoreElements()) {
                    clave = (Vector) enu.nextElement();

                    datos = (Vector) ha.get(clave);
                    totalSel += datos.size();
                    // The count shown covers only the current key, and the per-row messages
                    // overwrite it.
                    this.cDetaProceso.setText("ANIMALES SELECCIONADOS: " + datos.size());

                    for (int i = 0; i < datos.size(); i++) {

                        registro = (Vector) datos.get(i);
                        String enfermedades = (String) registro.get(2);
                        String nuevasEnfermedades = null;

                        if (this.cAddEnf.isSelected()) {
                            //----> Añadir enfermedad
                            if (enfermedades.indexOf(enfermedadAE + "#") == -1) {
                                nuevasEnfermedades = enfermedades + enfermedadAE + "#";
                                // In family "02", adding "08" also adds "19" when "19#" is
                                // missing, so "AB#" becomes "AB#08#19#".
                                if (this.panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("02")
                                        && "08".equals(enfermedadAE) && enfermedades.indexOf("19" + "#") == -1) {
                                    nuevasEnfermedades = nuevasEnfermedades.concat("19#");
                                }
                                // Each code takes three characters with its "#", so a length above
                                // 3 means two or more codes; such a combination is refused if it
                                // holds "09", holds "18", or holds both "95" and "98".
                                if (nuevasEnfermedades.length() > 3) {
                                    if (nuevasEnfermedades.indexOf("09") != -1) {
                                        nuevasEnfermedades = null;
                                        motivoProblema.append("\nImposible actualizar tubo " + (String) registro.get(1) + ": " + "Hay más de una enfermedad, además de Scrapie");
                                    } else if (nuevasEnfermedades.indexOf("18") != -1) {
                                        nuevasEnfermedades = null;
                                        motivoProblema.append("\nImposible actualizar tubo " + (String) registro.get(1) + ": " + "Hay más de una enfermedad, además de EBB");
                                    } else if (nuevasEnfermedades.indexOf("95") != -1 && nuevasEnfermedades.indexOf("98") != -1) {
                                        nuevasEnfermedades = null;
                                        motivoProblema.append("\nImposible actualizar tubo " + (String) registro.get(1) + ": " + "CAEV y SONDEO CAEV son incompatibles");
                                    }
                                }
                            }
                        } else {
                            //----> Eliminar enfermedad
                            nuevasEnfermedades = Utilidades.reemplazar(enfermedades, enfermedadAE + "#", "");
                            if (nuevasEnfermedades.equals("")) {
                                nuevasEnfermedades = null;
                                motivoProblema.append("\nImposible actualizar tubo " + (String) registro.get(1) + ": " + "Debe tener alguna enfermedad asociada");
                            }
                        }
                        if (nuevasEnfermedades != null) {
                            // Each change is written with a new WriterBD on the same dictionary.
                            // The writer matches the tube id in "a", sets "l", and is limited to
                            // the block named by the file name of the row's path, so "/x/y/B1.dat"
                            // gives "B1.dat".
                            WriterBD wr = new WriterBD(origenBD);
                            wr.addFiltro("a", (String) registro.get(1));
                            wr.addValores("l", nuevasEnfermedades);

                            //filtro por nombre de bloque
                            Vector bloques = new Vector();
                            bloques.add((new File((String) registro.get(0))).getName());
                            wr.setFiltroBloques(bloques);

                            wr.update();
                            registrosActua++;
                            this.cDetaProceso.setText("Actualizando tubo " + (String) registro.get(1) + " (" + String.valueOf(i + 1) + " de " + datos.size() + ")");
                        }
                    }
                }
                // totalSel sums the rows of every key, so the summary compares updates against all
                // selected records.
                this.cDetaProceso.setText("Actualización terminada. (actualizados " + registrosActua + " de " + totalSel + ")");

                // registrosActua, motivoProblema and totalSel cover the rows of every key.
                if (registrosActua != totalSel) {
                    this.cDetaProceso.append(motivoProblema.toString());
                }

            }

        } catch (SicaBDException ex) {
            // A database error is appended after whatever progress text is shown, and its table is
            // logged; any other exception appends its message and prints its stack trace.
            this.cDetaProceso.append("\nERROR:" + ex.getError());
            System.out.println("ERROR....." + ex.getTabla() + ";" + ex.getError());
        } catch (Exception exl) {
            this.cDetaProceso.append("\nERROR:" + exl.getMessage());
            exl.printStackTrace();

        }
        SwingUtilities.invokeLater(() -> {
            this.bLanzarPro.setEnabled(true);
            this.getVentana().setEnabled(true);
        });
        }).start();
    }//GEN-LAST:event_bLanzarProActionPerformed

}
