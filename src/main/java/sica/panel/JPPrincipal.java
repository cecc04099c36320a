/*
 * Lets the user pick or type an explotación code in an editable list and checks that code before a
 * menu option goes ahead. The constructor scans eight data folders and lists each code found
 * there, newest first. validaREGA checks the code's format and looks it up with TExplotReader. An
 * unknown code makes the panel show a three-line warning and clears bRegaExiste, so a second call
 * accepts the same code. Any edit of the code hides the warning again through the document
 * listener. A successful lookup leaves the holder name and the classification in fields that the
 * getters return.
 */
package sica.panel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTextField;

import sica.Contexto;
import sica.Validadores;
import sica.bd.Formato;
import sica.bd.TExplotReader;
import sica.bd.UtilBD;
import sica.gui.Util;
import sica.ventana.JVPrincipal;

public class JPPrincipal extends javax.swing.JPanel {

    /**
     * Validators handed in by the caller; this class only stores them and returns them through
     * getValiBD.
     */
    private Validadores valiBD;
    /**
     * True while the warning is hidden, so validaREGA searches for the code; false once a search
     * failed, so validaREGA accepts the code unchecked. Only mostrarContinuar and ocultarContinuar
     * change it.
     */
    boolean bRegaExiste = true;
    /**
     * Filled only by a successful lookup in validaREGA; each call of validaREGA first empties it,
     * as it does clasiZootec.
     */
    private String nombreTitular = "";
    private String clasiZootec = "";

    /**
     * Creates new form JPPrincipal
     */
    public JPPrincipal(Validadores valiBD) {
        this.valiBD = valiBD;
        initComponents();

        // Replaces the fixed green background set in initComponents.
        this.setBackground(Util.getColorFondoInicial());
        // Must run after initComponents, because it recolours the warning labels created there; it
        // also sets bRegaExiste to true.
        ocultarContinuar();
        // The list is filled once here and is not refreshed while the panel lives.
        generaDatos();
        // Any change of the code, typed or picked from the list, hides the warning, so a new code
        // is looked up again.
        ((JTextField) cREGA.getEditor().getEditorComponent()).getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            public void insertUpdate(javax.swing.event.DocumentEvent e) { ocultarContinuar(); }
            public void removeUpdate(javax.swing.event.DocumentEvent e) { ocultarContinuar(); }
            // For a plain text field this event only reports attribute changes, not text, so there
            // is nothing to hide.
            public void changedUpdate(javax.swing.event.DocumentEvent e) { }
        });
    }

    /**
     * Builds a table from code to newest timestamp across the eight data roots. In each root,
     * every child is treated as one explotación folder named by its code, and each entry inside it
     * is checked for that source's header file. The newest lastModified of those headers is the
     * folder's date. The sources are then merged so that each code keeps its largest date.
     */
    private void generaDatos() {
        // Keys are folder names; values are millisecond timestamps stored as text by
        // Long.toString.
        Hashtable explotaciones = new Hashtable();
        File rutaDatosIDVAC = new File(Contexto.getRutaIDVAC());
        File rutaDatosVACUN = new File(Contexto.getRutaVACUN());
        File rutaDatosIDSAN = new File(Contexto.getRutaIDSAN());
        File rutaDatosGENOT = new File(Contexto.getRutaGENOT());
        File rutaDatosRECAD = new File(Contexto.getRutaRECAD());
        File rutaDatosRUMI = new File(Contexto.getRutaRUMI());
        File rutaDatosIDSITU = new File(Contexto.getRutaIDSIT());
        File rutaDatosIDEQU = new File(Contexto.getRutaIDEQU());

        // listFiles gives null when the root is missing or is not a directory, and the loop test
        // turns that into zero iterations.
        File[] exploIDVAC = rutaDatosIDVAC.listFiles();
        for (int j = 0; exploIDVAC != null && j < exploIDVAC.length; j++) {
            // -1 marks "no header seen", so a folder without any header file adds nothing.
            long fecha = -1;
            // A plain file listed under the root also yields null here and is skipped.
            File exploActu[] = exploIDVAC[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "id_vac_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            // Example: a folder X whose subfolders hold headers modified at 1000 and 3000 is
            // stored as X -> "3000".
            if (fecha != -1) {
                explotaciones.put(exploIDVAC[j].getName(), Long.toString(fecha));
            }
        }

        File[] exploVACUN = rutaDatosVACUN.listFiles();
        for (int j = 0; exploVACUN != null && j < exploVACUN.length; j++) {
            long fecha = -1;
            File exploActu[] = exploVACUN[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "vacun_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                // Merge with an earlier source: the stored value is replaced only by a strictly
                // newer date. If X already holds "3000", a VACUN date of 5000 replaces it and a
                // date of 2000 is ignored.
                long fAnterior;
                if (explotaciones.containsKey(exploVACUN[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploVACUN[j].getName()));
                    } catch (Exception ex) {
                        // An unreadable stored value counts as -1, so the new date wins.
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploVACUN[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploVACUN[j].getName(), Long.toString(fecha));
                }
            }
        }
        // The remaining six blocks repeat the VACUN merge, each with its own header file name.
        // Because only the maximum is kept, the order of the blocks does not change the result.
        File[] exploIDSAN = rutaDatosIDSAN.listFiles();
        for (int j = 0; exploIDSAN != null && j < exploIDSAN.length; j++) {
            long fecha = -1;
            File exploActu[] = exploIDSAN[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "id_san_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                long fAnterior;
                if (explotaciones.containsKey(exploIDSAN[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploIDSAN[j].getName()));
                    } catch (Exception ex) {
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploIDSAN[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploIDSAN[j].getName(), Long.toString(fecha));
                }
            }
        } 

        File[] exploGENOT = rutaDatosGENOT.listFiles();
        for (int j = 0; exploGENOT != null && j < exploGENOT.length; j++) {
            long fecha = -1;
            File exploActu[] = exploGENOT[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "genot_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                long fAnterior;
                if (explotaciones.containsKey(exploGENOT[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploGENOT[j].getName()));
                    } catch (Exception ex) {
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploGENOT[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploGENOT[j].getName(), Long.toString(fecha));
                }
            }
        }

        File[] exploRECAD = rutaDatosRECAD.listFiles();
        for (int j = 0; exploRECAD != null && j < exploRECAD.length; j++) {
            long fecha = -1;
            File exploActu[] = exploRECAD[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "reticad_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                long fAnterior;
                if (explotaciones.containsKey(exploRECAD[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploRECAD[j].getName()));
                    } catch (Exception ex) {
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploRECAD[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploRECAD[j].getName(), Long.toString(fecha));
                }
            }
        }

        File[] exploRUMI = rutaDatosRUMI.listFiles();
        for (int j = 0; exploRUMI != null && j < exploRUMI.length; j++) {
            long fecha = -1;
            File exploActu[] = exploRUMI[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "rumi_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                long fAnterior;
                if (explotaciones.containsKey(exploRUMI[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploRUMI[j].getName()));
                    } catch (Exception ex) {
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploRUMI[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploRUMI[j].getName(), Long.toString(fecha));
                }
            }
        }

        File[] exploIDSITU = rutaDatosIDSITU.listFiles();
        for (int j = 0; exploIDSITU != null && j < exploIDSITU.length; j++) {
            long fecha = -1;
            File exploActu[] = exploIDSITU[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "id_sit_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                long fAnterior;
                if (explotaciones.containsKey(exploIDSITU[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploIDSITU[j].getName()));
                    } catch (Exception ex) {
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploIDSITU[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploIDSITU[j].getName(), Long.toString(fecha));
                }
            }
        }

        File[] exploIDEQU = rutaDatosIDEQU.listFiles();
        for (int j = 0; exploIDEQU != null && j < exploIDEQU.length; j++) {
            long fecha = -1;
            File exploActu[] = exploIDEQU[j].listFiles();
            for (int h = 0; exploActu != null && h < exploActu.length; h++) {
                File cabecera = new File(exploActu[h], "id_equ_cab.xml");
                if (cabecera.exists()) {
                    if (fecha < cabecera.lastModified()) {
                        fecha = cabecera.lastModified();
                    }
                }
            }
            if (fecha != -1) {
                long fAnterior;
                if (explotaciones.containsKey(exploIDEQU[j].getName())) {
                    try {
                        fAnterior = Long.valueOf((String) explotaciones.get(exploIDEQU[j].getName()));
                    } catch (Exception ex) {
                        fAnterior = -1;
                    }
                    if (fAnterior < fecha) {
                        explotaciones.put(exploIDEQU[j].getName(), Long.toString(fecha));
                    }
                } else {
                    explotaciones.put(exploIDEQU[j].getName(), Long.toString(fecha));
                }
            }
        }

        // With no header found anywhere, the list stays empty.
        if (!explotaciones.isEmpty()) {
            Enumeration enu = explotaciones.keys();
            // Parallel arrays of code and date, each sized to the number of distinct codes.
            String[] explot = new String[explotaciones.size()];
            long[] fechasExplo = new long[explotaciones.size()];
            int ind = 0;
            while (enu.hasMoreElements()) {
                String expl = (String) enu.nextElement();
                try {
                    explot[ind] = expl;
                    // Every value was written by Long.toString, so parsing gives back the same
                    // millisecond count.
                    fechasExplo[ind] = Long.valueOf((String) explotaciones.get(expl));
                    ind++;
                } catch (Exception ex) {
                    explot[ind] = "";
                    fechasExplo[ind] = 0;
                }
            }
            // Newest first, so the most recently written explotación heads the list.
            ordenar(explot, fechasExplo);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
            for (int w = 0; w < explot.length; w++) {
                cREGA.addItem(explot[w]);
            }
        }

    }

    /**
     * Selection sort in descending date order. Each swap moves the code together with its date, so
     * the two arrays stay paired. Example: dates [10,30,20] with codes A,B,C become [30,10,20]
     * B,A,C after the first pass, then [30,20,10] B,C,A after the second.
     */
    private void ordenar(String[] explo, long[] fecha) {
        int indMaximo = 0;
        long valorDeIndMax = 0;
        // Each pass starts from slot p and looks for a larger date further on. The initial values
        // above are always overwritten here.
        for (int p = 0; p < fecha.length; p++) {
            valorDeIndMax = fecha[p];
            indMaximo = p;
            for (int i = p + 1; i < fecha.length; i++) {
                long valor = fecha[i];
                // A strict comparison means that, for equal dates, the earlier slot stays the
                // maximum.
                if (valorDeIndMax < valor) {
                    valorDeIndMax = valor;
                    indMaximo = i;
                }
            }
            // Swaps only when a later slot held a larger date.
            if (indMaximo != p) {
                long temp = fecha[p];
                String explotacion = explo[p];
                fecha[p] = valorDeIndMax;
                explo[p] = explo[indMaximo];
                fecha[indMaximo] = temp;
                explo[indMaximo] = explotacion;
            }
        }
    }

    /**
     * Two-step check of the typed code. Text that fails Formato.rega is rejected, and the
     * confirmation state is left as it is. A well-formed code found by buscarID fills the holder
     * name and the classification and is accepted. A well-formed code that is not found shows the
     * warning and returns false. Because that clears bRegaExiste, the next call accepts the code
     * without searching again, unless the code has been changed in the meantime.
     */
    public boolean validaREGA() {
        // Cleared first, so a failed or unconfirmed check never leaves the previous code's holder
        // data behind.
        nombreTitular = "";
        clasiZootec = "";
        if (Formato.rega(this.getREGA())){
            if (!bRegaExiste) {
                // Ya se pidió confirmación: se continúa con el REGA inexistente
                return true;
            } else {
                TExplotReader explotacion = new TExplotReader();
                // Assumes the panel sits in a JVPrincipal window. Any other top-level ancestor
                // makes the cast fail, and with no ancestor the next call gets null.
                JVPrincipal ventanaAuxiliar =  (JVPrincipal) getTopLevelAncestor();
                // The status text is set before the lookup, which may take a while.
                ventanaAuxiliar.setSalidaClase("Buscando explotación .....");
                if (explotacion.buscarID(this.getREGA())) {
                    nombreTitular = explotacion.getTITULAR();
                    clasiZootec = explotacion.getCLASIZOO();
                    return true;
                } else {
                    System.out.println("Código incorrecto, hay que pedir confirmación");
                    // mostrarContinuar clears bRegaExiste, which turns the next call into the
                    // early return true above.
                    mostrarContinuar();
                    return false;
                }
            }
        } else {
            // A malformed code is rejected without the warning and without touching bRegaExiste.
            return false;
        }
    }

    /**
     * Puts the folder name that UtilBD returns for "RECAD" into the editor and returns the text
     * read back. The edit fires the document listener, so any warning is hidden and the next
     * validation searches again.
     */
    public String generarCodigoCadaveres() {
        ((JTextField) cREGA.getEditor().getEditorComponent()).setText(UtilBD.vRecuperarNombreCarpeta("RECAD"));
        return this.getREGA();
    }

    /**
     * Same as generarCodigoCadaveres, using the name returned for "AUJES".
     */
    public String generarCodigoAGV() {
        ((JTextField) cREGA.getEditor().getEditorComponent()).setText(UtilBD.vRecuperarNombreCarpeta("AUJES"));
        return this.getREGA();
    }

    /**
     * Reads the editor text, not the selected item, so a code that has been typed but not picked
     * still counts.
     */
    public String getREGA(){
        return ((JTextField) cREGA.getEditor().getEditorComponent()).getText();
    }

    /**
     * False only between a failed lookup and the next edit of the code.
     */
    public boolean getRegaExiste() {
        return bRegaExiste;
    }

    public Validadores getValiBD(){
        return valiBD;
    }

    /**
     * The labels are always laid out, but their text normally has the same colour as their
     * background. Switching the text to the confirm colour is what makes the warning visible.
     */
    private final void mostrarContinuar(){
        eRegaInexistente.setForeground(Util.getColorConfirmar());
        eRegaInexistente1.setForeground(Util.getColorConfirmar());
        eRegaInexistente2.setForeground(Util.getColorConfirmar());
        bRegaExiste = false;
    }

    /**
     * Puts the warning back to invisible text and re-arms the lookup; the document listener calls
     * it on every edit.
     */
    public final void ocultarContinuar(){
        eRegaInexistente.setForeground(Util.getColorFondoInicial());
        eRegaInexistente1.setForeground(Util.getColorFondoInicial());
        eRegaInexistente2.setForeground(Util.getColorFondoInicial());
        bRegaExiste = true;
    }

    /**
     * Empty unless the last validaREGA call found the code.
     */
    public String getNombreTitular() {
        return nombreTitular;
    }

    public String getClasiZootec() {
        return clasiZootec;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        eREGA = new javax.swing.JLabel();
        cREGA = new sica.gui.JDesplegable();
        Continuar = new javax.swing.JPanel();
        eRegaInexistente = new javax.swing.JLabel();
        eRegaInexistente1 = new javax.swing.JLabel();
        eRegaInexistente2 = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        // Overridden by the constructor straight after this method returns.
        setBackground(new java.awt.Color(51, 255, 102));

        eREGA.setFont(new java.awt.Font("Tahoma", 0, 36)); // NOI18N
        eREGA.setText("Explotación");
        eREGA.setForeground(Util.getColorERega());
        // This font replaces the one set two lines above.
        eREGA.setFont(Util.getFuenteERega());
        add(eREGA, new java.awt.GridBagConstraints());

        cREGA.setEditable(true);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30)); // NOI18N
        cREGA.setMaxChars(14);
        cREGA.setMinimumSize(new java.awt.Dimension(300, 31));
        cREGA.setPreferredSize(new java.awt.Dimension(300, 31));
        // The editor component of this list is cast to JTextField wherever its text is read or
        // written.
        cREGA.setForeground(Util.getColorCampo());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 4, 0);
        add(cREGA, gridBagConstraints);

        Continuar.setLayout(new java.awt.BorderLayout());

        // The container keeps this colour; only the three opaque labels take the initial
        // background colour.
        Continuar.setBackground(new java.awt.Color(51, 255, 102));

        eRegaInexistente.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        eRegaInexistente.setText("EL CÓDIGO REGA NO EXISTE, SI");
        eRegaInexistente.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // Opaque, so the label paints its own background; together with the matching text colour
        // this hides the message until mostrarContinuar runs.
        eRegaInexistente.setOpaque(true);
        eRegaInexistente.setForeground(Util.getColorFondoInicial());
        eRegaInexistente.setBackground(Util.getColorFondoInicial());
        // The three labels read as one sentence from top to bottom: north, centre and south of the
        // container.
        Continuar.add(eRegaInexistente, java.awt.BorderLayout.NORTH);

        eRegaInexistente1.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        eRegaInexistente1.setText("DESEA CONTINUAR PULSE DE NUEVO");
        eRegaInexistente1.setOpaque(true);
        eRegaInexistente1.setForeground(Util.getColorFondoInicial());
        eRegaInexistente1.setBackground(Util.getColorFondoInicial());
        Continuar.add(eRegaInexistente1, java.awt.BorderLayout.CENTER);

        eRegaInexistente2.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        eRegaInexistente2.setText("LA OPCIÓN DE MENÚ SELECCIONADA");
        eRegaInexistente2.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        eRegaInexistente2.setOpaque(true);
        eRegaInexistente2.setForeground(Util.getColorFondoInicial());
        eRegaInexistente2.setBackground(Util.getColorFondoInicial());
        Continuar.add(eRegaInexistente2, java.awt.BorderLayout.SOUTH);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 4, 0);
        // Placed in the third row, under the code list, with extra space above it.
        add(Continuar, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel Continuar;
    private sica.gui.JDesplegable cREGA;
    private javax.swing.JLabel eREGA;
    private javax.swing.JLabel eRegaInexistente;
    private javax.swing.JLabel eRegaInexistente1;
    private javax.swing.JLabel eRegaInexistente2;
    // End of variables declaration//GEN-END:variables

}
