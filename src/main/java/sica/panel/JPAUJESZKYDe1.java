/*
 * Builds a Swing form for one detail row that belongs to the header held by the parent JPAUJESZKY
 * panel, and moves data between the form and an AujesDetBD object in both directions. The
 * constructor takes the validator, header and day's date from the parent and creates the widgets.
 * It then fills them either from the detail's stored values (origin 2) or from fixed default
 * selections. grabarDatos calls establecerCambios to copy the widgets into the detail, writes it
 * with grabarBD and has the parent reload its detail list. getSalidaClase then reports either the
 * save output or the last error, chosen by bGrabado. The selected product determines which entries
 * the Via drop-down offers.
 */
package sica.panel;

import java.awt.GridBagConstraints;

import sica.Validadores;
import sica.bd.AujesCabBD;
import sica.bd.AujesDetBD;
import sica.bd.ContenidoCHOICE;
import sica.bd.SicaBDException;
import sica.bd.TCProdvacunaReader;
import sica.bd.TCRemocategoriaReader;
import sica.bd.TCViaproductoReader;
import sica.bd.TExplotReader;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

public class JPAUJESZKYDe1 extends JPanelSICA {

    boolean bRega = false;
    boolean bFecha = false;
    boolean bLote = false;
    boolean bDosis = false;
    boolean bCenso = false;
    boolean bObserva = false;
    boolean validandoRega = false;
    boolean validandoFecha = false;
    boolean validandoDosis = false;
    boolean validandoCenso = false;
    boolean avisoUsuario = false;
    /**
     * Comes from the parent panel and supplies the product, via and category readers that fill the
     * three drop-downs.
     */
    private Validadores valiBD;
    AujesCabBD cabeceraAUJESZKY;
    AujesDetBD detalleAUJESZKY;
    private String sError;
    TCProdvacunaReader producto;
    TCViaproductoReader via;
    TCRemocategoriaReader categoria;
    /**
     * Each ContenidoCHOICE maps a drop-down's selected index to a code, so it must be rebuilt
     * whenever its drop-down is reloaded.
     */
    ContenidoCHOICE lcProducto;
    ContenidoCHOICE lcVia;
    ContenidoCHOICE lcCategoria;
    private String salidaGrabacion;
    /**
     * Parent panel, asked to reload its detail list after every successful save.
     */
    JPAUJESZKY pAnterior;
    /**
     * Starts true so that getSalidaClase returns salidaGrabacion until a database error switches
     * it to vError.
     */
    boolean bGrabado = true;
    /**
     * Message of the last SicaBDException seen while validating or saving; the empty string means
     * none, and grabarDatos relies on that.
     */
    String vError = "";
    String sFechaDelDia;

    /**
     * initComponents must run before the try block, because both loading branches write into
     * widgets it creates. The num argument is passed to AujesDetBD together with four empty
     * strings, and that object decides the origin.
     */
    public JPAUJESZKYDe1(JPAUJESZKY panelAnterior, String num) {
        pAnterior = panelAnterior;
        valiBD = panelAnterior.getValiBD();
        cabeceraAUJESZKY = panelAnterior.getCabeceraAUJESZKY();
        producto = valiBD.getProdvacuna();
        via = valiBD.getViaproducto();
        categoria = valiBD.getRemocategoria();
        initComponents();

        sFechaDelDia = panelAnterior.getFechaDelDia();
        setBackground(Util.tipoAUJESZKY());
        try {
            detalleAUJESZKY = new AujesDetBD(cabeceraAUJESZKY, valiBD, num, "", "", "", "");
            // Origin 2 loads the stored values into the widgets; any other origin gets default
            // selections, an empty text field and "Act. realizada" checked.
            if (detalleAUJESZKY.getOrigen() != 2) {
                lcProducto = producto.generaContenidoCHOICE(cabeceraAUJESZKY.getVACUNA());
                lcProducto.setCodigoSeleccionado("002");
                lcProducto.cargaCHOICE(cProducto);
                // Must follow cargaCHOICE(cProducto), because iniciarVia reads the product
                // drop-down's selected index to choose which via list to build.
                iniciarVia();
                lcCategoria = categoria.generaContenidoCHOICE(cabeceraAUJESZKY.getESPECIE());
                lcCategoria.setCodigoSeleccionado("00");
                lcCategoria.cargaCHOICE(cCategoria);
                cSupervisada.setSelected(false);
                cRealizada.setSelected(true);
            } else {
                cRega.setText(detalleAUJESZKY.getREGA());
                cFecha.setText(detalleAUJESZKY.getFECHA());
                lcProducto = producto.generaContenidoCHOICE(cabeceraAUJESZKY.getVACUNA());
                lcProducto.setCodigoSeleccionado(detalleAUJESZKY.getPRODUCTO());
                lcProducto.cargaCHOICE(cProducto);
                cLote.setText(detalleAUJESZKY.getLOTE());
                // Here the via list comes from the stored product code rather than from the
                // drop-down, so the stored via can be preselected in the matching list.
                lcVia = via.generaContenidoCHOICE(detalleAUJESZKY.getPRODUCTO());
                lcVia.setCodigoSeleccionado(detalleAUJESZKY.getVIA());
                lcVia.cargaCHOICE(cVia);
                cDosis.setText(detalleAUJESZKY.getDOSIS());
                lcCategoria = categoria.generaContenidoCHOICE(cabeceraAUJESZKY.getESPECIE());
                lcCategoria.setCodigoSeleccionado(detalleAUJESZKY.getCATEGORIA());
                lcCategoria.cargaCHOICE(cCategoria);
                cCenso.setText(detalleAUJESZKY.getCENSO());
                // Uses the same mapping that establecerCambios writes back: "R" checks Realizada,
                // "S" checks Supervisada, and any other value leaves both unchecked.
                if ((detalleAUJESZKY.getACTUACION()).equals("R")) {
                    cRealizada.setSelected(true);
                    cSupervisada.setSelected(false);
                } else if ((detalleAUJESZKY.getACTUACION()).equals("S")) {
                    cRealizada.setSelected(false);
                    cSupervisada.setSelected(true);
                } else {
                    cRealizada.setSelected(false);
                    cSupervisada.setSelected(false);
                }
                cObservaciones.setText(detalleAUJESZKY.getOBSERVACIONES());
            }
        } catch (SicaBDException e1) {
            e1.getError();
            setEstado(e1.getError());
        } catch (Exception e2) {
            setEstado("ERROR DE SISTEMA");
        }
    }

    /**
     * Rebuilds the via list for the product now selected in cProducto and preselects code "01".
     * lcProducto must already be loaded into cProducto before this is called.
     */
    public final void iniciarVia() {
        String sProducto = lcProducto.getCodigo(cProducto.getSelectedIndex());
        lcVia = via.generaContenidoCHOICE(sProducto);
        lcVia.setCodigoSeleccionado("01");
        lcVia.cargaCHOICE(cVia);
    }

    public Validadores getValiBD() {
        return valiBD;
    }

    public String getError() {
        return sError;
    }

    public AujesCabBD getCabeceraAUJESZKY() {
        return cabeceraAUJESZKY;
    }

    /**
     * Works in two phases. The first runs esValidoREGA, esValidoFECHA and esValidoCENSO in that
     * order and stops at the first one that fails. Only if all three pass does the second phase
     * copy every widget into the detail. A SicaBDException in either phase stores its message in
     * vError. Any other exception returns false and leaves vError unchanged, which grabarDatos
     * reads as a plain validation failure.
     */
    public boolean establecerCambios() {
        boolean correcto = true;
        try {
            if (!detalleAUJESZKY.esValidoREGA(cRega.getText())) {
                correcto = false;
            } else if (!detalleAUJESZKY.esValidoFECHA(cFecha.getText())) {
                correcto = false;
            } else if (!detalleAUJESZKY.esValidoCENSO(cCenso.getText())) {
                correcto = false;
            }
        } catch (SicaBDException e) {
            vError = e.getError();
            return false;
        } catch (Exception e) {
            return false;
        }
        if (correcto) {
            try {
                String valor;
                // If both boxes are checked, Supervisada wins and "S" is stored. If neither is
                // checked, null is passed to the detail.
                if (cSupervisada.isSelected()) {
                    valor = "S";
                } else if (cRealizada.isSelected()) {
                    valor = "R";
                } else {
                    valor = null;
                }
                // ACTUACION is set on its own, outside the else-if chain. A failure here marks the
                // result false but still lets the remaining fields be copied.
                if (!detalleAUJESZKY.setACTUACION(valor)) {
                    correcto = false;
                }
                // The else-if chain stops at the first setter that fails. For example, a rejected
                // LOTE leaves VIA, DOSIS, CENSO and OBSERVACIONES holding their previous values in
                // the detail.
                if (!detalleAUJESZKY.setREGA(cRega.getText())) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setFECHA(cFecha.getText())) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setPRODUCTO(lcProducto.getCodigo(cProducto.getSelectedIndex()))) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setCATEGORIA(lcCategoria.getCodigo(cCategoria.getSelectedIndex()))) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setLOTE(cLote.getText())) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setVIA(lcVia.getCodigo(cVia.getSelectedIndex()))) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setDOSIS(cDosis.getText())) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setCENSO(cCenso.getText())) {
                    correcto = false;
                } else if (!detalleAUJESZKY.setOBSERVACIONES(cObservaciones.getText())) {
                    correcto = false;
                }
            } catch (SicaBDException e) {
                vError = e.getError();
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return correcto;
    }

    /**
     * Returns true only when validation passes and grabarBD plus the parent reload finish without
     * a SicaBDException. Any other exception type thrown by those two calls is not caught here.
     */
    public boolean grabarDatos() {
        // Cleared first so that, on the failure branch, a non-empty vError can only come from this
        // call's establecerCambios.
        vError = "";
        if (establecerCambios()) {
            try {
                detalleAUJESZKY.grabarBD();
                salidaGrabacion = detalleAUJESZKY.getSalidaClase();
                // The parent reload runs before the output is read a second time, so
                // salidaGrabacion keeps the detail's output as it stands after the reload.
                pAnterior.recargaDatosDetalle();
                salidaGrabacion = detalleAUJESZKY.getSalidaClase();
                bGrabado = true;
                vError = "";
                return true;
            } catch (SicaBDException e) {
                // A database error in grabarBD or in the parent reload makes getSalidaClase return
                // the error message instead of the save output.
                bGrabado = false;
                vError = e.getError();
                return false;
            }
        } else {
            // A rejected validation keeps bGrabado true, so getSalidaClase() reports the detail's
            // own output; a database exception during validation reports vError instead.
            bGrabado = "".equals(vError);
            salidaGrabacion = detalleAUJESZKY.getSalidaClase();
            return false;
        }
    }

    /**
     * Gives the caller the message for the last grabarDatos call: the detail's own output when
     * bGrabado is true, otherwise the stored database error.
     */
    public String getSalidaClase() {
        if (bGrabado) {
            return salidaGrabacion;
        } else {
            return vError;
        }
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Components are added in code order,
     * but the gridx and gridy values set the rows: 0 REGA, 1 Fecha and Lote, 2 Producto, 3 Via, 4
     * Dosis and Censo, 5 Categoría, 6 the two checkboxes, 7 Observaciones. Labels sit in the even
     * columns and fields in the odd ones, up to column 3.
     */
    private void initComponents() {
        eRega = new JEtiqueta();
        cRega = new JCampoTexto();
        eFecha = new JEtiqueta();
        cFecha = new JCampoTexto();
        eLote = new JEtiqueta();
        cLote = new JCampoTexto();
        eObservaciones = new JEtiqueta();
        cObservaciones = new JCampoTexto();
        eProducto = new JEtiqueta();
        cProducto = new JDesplegable();
        eVia = new JEtiqueta();
        cVia = new JDesplegable();
        eCategoria = new JEtiqueta();
        cCategoria = new JDesplegable();
        eDosis = new JEtiqueta();
        cDosis = new JCampoTexto();
        eCenso = new JEtiqueta();
        cCenso = new JCampoTexto();
        cSupervisada = new JCheck();
        cRealizada = new JCheck();

        setLayout(new java.awt.GridBagLayout());

        eRega.setText("REGA");
        eRega.setFont(new java.awt.Font("Tahoma", 1, 26));
        // No gridx or gridy is set, so the label takes the default relative position, which puts
        // it at row 0, column 0; cRega then goes directly to its right.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eRega, gridBagConstraints);

        cRega.setColumns(14);
        cRega.setFont(new java.awt.Font("Tahoma", 1, 26));
        // The verifier is given this panel, and focus can be kept in the field when the verifier
        // rejects the text.
        cRega.setInputVerifier(new sica.gui.validadores.Rega(this));
        cRega.setMinimumSize(new java.awt.Dimension(361, 37));
        // Besides the verifier, leaving the field runs an existence lookup whose result is only a
        // warning.
        cRega.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                cRegaFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Spans columns 1 to 3 so the 14-column REGA field lines up with the wider drop-downs
        // below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cRega, gridBagConstraints);

        eFecha.setText("Fecha");
        eFecha.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eFecha, gridBagConstraints);

        cFecha.setColumns(10);
        cFecha.setFont(new java.awt.Font("Tahoma", 1, 26));
        // FechaActu receives this panel. setMaxChars(10) on the next line caps the typed date at
        // ten characters.
        cFecha.setInputVerifier(new sica.gui.validadores.FechaActu(this));
        cFecha.setMaxChars(10);
        cFecha.setMinimumSize(new java.awt.Dimension(261, 37));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cFecha, gridBagConstraints);

        eLote.setText("Lote");
        eLote.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eLote, gridBagConstraints);

        cLote.setColumns(10);
        cLote.setFont(new java.awt.Font("Tahoma", 1, 26));
        cLote.setMaxChars(10);
        cLote.setMinimumSize(new java.awt.Dimension(261, 37));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cLote, gridBagConstraints);

        eObservaciones.setText("Observaciones");
        eObservaciones.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eObservaciones, gridBagConstraints);

        cObservaciones.setColumns(40);
        cObservaciones.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        // Observaciones is the only field that stretches horizontally, filling the three columns
        // it spans to the panel's width.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cObservaciones, gridBagConstraints);

        eProducto.setText("Producto");
        eProducto.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eProducto, gridBagConstraints);

        cProducto.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cProducto, gridBagConstraints);

        eVia.setText("Via");
        eVia.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eVia, gridBagConstraints);

        cVia.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cVia, gridBagConstraints);

        eCategoria.setText("Categoría");
        eCategoria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eCategoria, gridBagConstraints);

        cCategoria.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cCategoria, gridBagConstraints);

        eDosis.setText("Dosis");
        eDosis.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eDosis, gridBagConstraints);

        cDosis.setColumns(10);
        cDosis.setFont(new java.awt.Font("Tahoma", 1, 26));
        // Dosis and Censo both use the Numerico verifier, each with a ten-character limit.
        cDosis.setInputVerifier(new sica.gui.validadores.Numerico(this));
        cDosis.setMaxChars(10);
        cDosis.setMinimumSize(new java.awt.Dimension(261, 37));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cDosis, gridBagConstraints);

        eCenso.setText("Censo vacunado");
        eCenso.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCenso, gridBagConstraints);

        cCenso.setColumns(10);
        cCenso.setFont(new java.awt.Font("Tahoma", 1, 26));
        cCenso.setInputVerifier(new sica.gui.validadores.Numerico(this));
        cCenso.setMaxChars(10);
        cCenso.setMinimumSize(new java.awt.Dimension(261, 37));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cCenso, gridBagConstraints);

        cSupervisada.setText("Act. supervisada");
        cSupervisada.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Each checkbox spans two columns, so the pair fills row 6 across all four columns.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSupervisada, gridBagConstraints);

        cRealizada.setText("Act. realizada");
        cRealizada.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cRealizada, gridBagConstraints);

    }

    /**
     * Looks the typed REGA up with a new TExplotReader on every focus loss. If it is not found,
     * the code shows a status warning but neither blocks focus nor clears the text, so saving is
     * still possible.
     */
    private void cRegaFocusLost(java.awt.event.FocusEvent evt) {
        TExplotReader explotacion = new TExplotReader();
        if (!explotacion.buscarID(cRega.getText())) {
            setEstado("REGA inexistente, aún así puede continuar");
        }
    }

    /**
     * Widget fields are declared here and created only in initComponents, so they stay null until
     * the constructor has called it.
     */
    private sica.gui.JDesplegable cCategoria;
    private sica.gui.JCampoTexto cCenso;
    private sica.gui.JCampoTexto cDosis;
    private sica.gui.JCampoTexto cFecha;
    private sica.gui.JCampoTexto cLote;
    private sica.gui.JCampoTexto cObservaciones;
    private sica.gui.JDesplegable cProducto;
    private sica.gui.JCheck cRealizada;
    private sica.gui.JCampoTexto cRega;
    private sica.gui.JCheck cSupervisada;
    private sica.gui.JDesplegable cVia;
    private sica.gui.JEtiqueta eCategoria;
    private sica.gui.JEtiqueta eCenso;
    private sica.gui.JEtiqueta eDosis;
    private sica.gui.JEtiqueta eFecha;
    private sica.gui.JEtiqueta eLote;
    private sica.gui.JEtiqueta eObservaciones;
    private sica.gui.JEtiqueta eProducto;
    private sica.gui.JEtiqueta eRega;
    private sica.gui.JEtiqueta eVia;
}
