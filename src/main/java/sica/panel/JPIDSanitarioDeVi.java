/*
 * Shows, page by page, the animal detail records that belong to the sanitary identification header
 * held by the previous panel, and opens an edit window for the record the user picks. The
 * constructor copies the holding code and the actuación text, then fills the list through an
 * IdSanDetReader kept in the field re. That reader is shared by the block buttons, the reload
 * methods and verAnimal. For family "01" a disease dropdown is filled from the header and every
 * change of selection rebuilds re filtered by that disease; other families hide the dropdown and
 * load the list unfiltered. A double click or the "Ver" button checks the record and opens a modal
 * window chosen by family, and for family "02" by the MATADERO flag.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExCabBDReader;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetPKBD;
import sica.bd.IdSanDetReader;
import sica.bd.SicaBDException;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.JVentanaModal;
import sica.gui.ListenerDobleClick;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;
import sica.ventana.JVIDSanitarioDe2;
import sica.ventana.JVIDSanitarioDe2BOV;
import sica.ventana.JVIDSanitarioDe2POR;
import sica.ventana.JVIDSanitarioDe2PORM;

public class JPIDSanitarioDeVi
        extends JPanelSICA
        implements PPadreIDSANDET, ListenerDobleClick
{

    /**
     * Paged reader over the header's detail records; null until a load succeeds, and set back to
     * null when cargarListadoAnimales fails, which makes the block label show "Error".
     */
    private IdSanDetReader re;
    /**
     * Source of the header, the validators, the holding code and the selected actuación; every
     * getter here forwards to it.
     */
    private JPIDSanitario panelAnterior;

    /**
     * Species and disease lookups taken from the previous panel's validators in the constructor,
     * after initComponents has built the widgets.
     */
    TCRiiaespecieReader especie;
    TCEnfespSanReader enfermedad;
    /**
     * Maps each position in the disease dropdown to its disease code; only built for family "01",
     * in cargarEnfermedadesValidas.
     */
    ContenidoCHOICE lcEnfermedad;
    ContenidoCHOICE lcEnfermedadesActuacion;


    private JButton bAnterior;
    private JButton bSiguiente;
    private JButton bVerDetalle;
    private JPanel botonera;
    private JCampoTexto cActuacion;
    private JDesplegable cEnfermedades;
    private JCampoTexto cREGA;
    private JCampoTexto cTotal;
    private JEtiqueta eActuacion;
    private JEtiqueta eDetalle;
    private JEtiqueta eEnfermedades;
    private JEtiqueta eInfoBloques;
    private JEtiqueta eREGA;
    private JEtiqueta eTotal;
    private JScrollPane jScrollPane1;
    private JCuadrolista lCrotales;

    /** 
     * Creates new form JPIDSanitarioDeVi */
    public JPIDSanitarioDeVi(JPIDSanitario panelAnterior)
    {
        // Stays false unless the first block load succeeds; only the branch for families other
        // than "01" reads it afterwards.
        boolean exito = false;

        this.panelAnterior = panelAnterior;

        // Widgets must exist before the text fields and the list are filled below.
        initComponents();

        this.especie = panelAnterior.getValiBD().getEspecie();
        this.enfermedad = panelAnterior.getValiBD().getEnfermedad();

        setBackground(Util.tipoIDSANITARIO());

        cREGA.setText(panelAnterior.getREGA());
        cActuacion.setText(panelAnterior.getActuacionSeleccionada());

        // With no actuación selected upstream, a label is built from the header as
        // ACTUACION-FECHA-VETERINARIO-...-..., with the vet name upper-cased, e.g. actuación A,
        // date F and vet v give "A-F-V-...-...".
        if (cActuacion.getText().equals(""))
        {
            cActuacion.setText(panelAnterior.getCabeceraIDSanitario().getACTUACION() + "-" +
                               panelAnterior.getCabeceraIDSanitario().getFECHA() + "-" +
                               panelAnterior.getCabeceraIDSanitario().getVETERINARIO().toUpperCase() + "-" + "..." + "-" + "...");
        }


        // ENFERMEDADES VÁLIDAS 
        if (panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("01"))
        {
            cargarEnfermedadesValidas();
            exito = cargarListadoAnimales();
        }
        //RESTO DE FAMILIAS -> NO TIENEN ENFERMEDADES
        else
        {
            eEnfermedades.setVisible(false);
            cEnfermedades.setVisible(false);

            // Builds an unfiltered reader and loads its first block; any exception leaves exito
            // false, so the list stays empty while the total and the block label are still shown.
            try
            {
                re = new IdSanDetReader(panelAnterior.getCabeceraIDSanitario(), panelAnterior.getValiBD());
                exito = re.cargaBloqueSiguiente();
            }
            catch (SicaBDException sex)
            {
            }
            catch (Exception ex)
            {
            }

            cTotal.setText(panelAnterior.getCabeceraIDSanitario().getTOTANI());
            // Shows "Error" here if the reader could not be built, because re is then still null.
            actualizaInfoBloques();

            if (exito)
            {
                re.generaContenidoLIST().cargaLIST(lCrotales);
            }
        }
    } //constructor

    /**
     * Writes the paging position into the label, e.g. "Bloque 2 de 5" when re is on block 2 of 5,
     * or "Error" when no reader exists.
     */
    private void actualizaInfoBloques()
    {
        if (re == null)
        {
            eInfoBloques.setText("Error");
        }
        else
        {
            eInfoBloques.setText("Bloque " + re.getBloqueActual() + " de " + re.getTotalBloques());
        }
    }

    public IdSanCabBD getCabeceraIDSanitario()
    {
        return panelAnterior.getCabeceraIDSanitario();
    }

    public Validadores getValiBD()
    {
        return panelAnterior.getValiBD();
    }

    /**
     * Code of the disease now selected in the dropdown, looked up through lcEnfermedad by index;
     * it is passed on to the bovine detail window.
     */
    public String getEnfermedad()
    {
        return lcEnfermedad.getCodigo(cEnfermedades.getSelectedIndex());
    }


    /**
     * Re-reads the block the reader is on and, only when that works, refreshes the total, the
     * block label and the list; a false result or any exception leaves the display as it was.
     */
    public void recargaDatosDetalle()
    {
        boolean exito = false;

        try
        {
            exito = re.recargaBloqueActual();
        }
        catch (Exception ex)
        {
        }

        if (exito)
        {
            cTotal.setText(panelAnterior.getCabeceraIDSanitario().getTOTANI());
            actualizaInfoBloques();
            re.generaContenidoLIST().cargaLIST(lCrotales);
        }
    }

    /**
     * Does nothing on this panel; it only gives a body to a method that callers may invoke.
     */
    public void recargaDatosUltimoDetalle(String comentarios)
    {
    }


    public void igualaNumDetalleBD()
    {
    }

    /**
     * Has no crotal and holding header reader of its own, so it answers null.
     */
    public CroExCabBDReader getCabeCrotalExplo()
    {
        return null;
    }

    public String getTatuaje()
    {
        return "";
    }

    public String crotalReidentificacion()
    {
        return "";
    }


    /**
     *Función que se encarga de obtener las enfermedades válidas y cargarlas en 
     *el desplegable.
     */
    public void cargarEnfermedadesValidas()
    {
        String sEnfermedades = panelAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO();
        //almacena todas las enfermedades codificadas
        String[] vEnfermedades = sEnfermedades.split("#");
        // Same length as the entries, so position i of codigos matches entry i; entries with a
        // zero count leave a null slot.
        String[] codigos = new String[vEnfermedades.length];
        //obtiene los códigos de especie válidos para la familia
        String[] espeA = especie.codigosValidos(panelAnterior.getCabeceraIDSanitario().getFAMILIA());

        // Only the first valid species code for the family is used to build the disease choices.
        if (espeA != null)
        {
            lcEnfermedad = enfermedad.generaContenidoCHOICE(espeA[0]);
        }

        //busca en el array de enfermedades introducidas en las pruebas de laboratorio, aquellas de las 
        //que ha enviado muestras
        if (!vEnfermedades[0].equals(""))
        {
            for (int i = 0; i < vEnfermedades.length; i++)
            {
                // Everything after the first two characters is the count, e.g. "AB12" gives 12.
                int nTubo = Integer.parseInt(vEnfermedades[i].substring(2, vEnfermedades[i].length()));

                if (nTubo > 0)
                {
                    codigos[i] = vEnfermedades[i].substring(0, 2);
                }
            }
            // Loads only the codes collected above into the dropdown.
            lcEnfermedad.cargaCHOICE(cEnfermedades, codigos);
        }
    }

    /**
     *Función que se encarga de recargar el listado de crotales con lo obtenido
     *por la consulta a realizar a la BD, filtrando por "enfermedad" seleccionada
     */
    public boolean cargarListadoAnimales()
    {
        Boolean exito = false;

        String sCodigo = null;
        try
        {
            //Carga el listado con los animales en función de la enfermedad
            if (cEnfermedades.getSelectedIndex() == -1)
            {
                sCodigo = "";
            }
            else
            {
                sCodigo = lcEnfermedad.getCodigo(cEnfermedades.getSelectedIndex());
            }

            re = new IdSanDetReader(panelAnterior.getCabeceraIDSanitario(), panelAnterior.getValiBD(), sCodigo);

            cTotal.setText(panelAnterior.getCabeceraIDSanitario().getTOTANI());
            exito = re.cargaBloqueSiguiente();

            actualizaInfoBloques();

            if (exito)
            {
                re.generaContenidoLIST().cargaLIST(lCrotales);
            }
            return true;
        }
        catch (SicaBDException sex)
        {
            re = null;
            actualizaInfoBloques();
            return false;
        }
        catch (Exception ex)
        {
            re = null;
            actualizaInfoBloques();
            return false;
        }
    }

    /**
     * Builds the primary key object for the selected detail code and accepts the record only when
     * its getOrigen() equals 2; any other value, or a SicaBDException while building it, gives
     * false.
     */
    public Boolean buscarAnimalParaVerDetalle(String detalle)
    {
        IdSanDetPKBD detalleIDSanitarioPK;

        if (panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("01"))
        {
            try
            {
                //Cuando venga del listado hay que pasarle de parámetro la enfermedad
                detalleIDSanitarioPK = new IdSanDetPKBD(
                     this.getCabeceraIDSanitario().getREGA(), this.getCabeceraIDSanitario().getACTUACION(), detalle, lcEnfermedad.getCodigo(cEnfermedades.getSelectedIndex()));

                if (detalleIDSanitarioPK.getOrigen() != 2)
                {
                    return false;
                }
            }
            catch (SicaBDException e1)
            {
                return false;
            }
        }
        else
        {
            try
            {
                detalleIDSanitarioPK = new IdSanDetPKBD(
                     this.getCabeceraIDSanitario().getREGA(), this.getCabeceraIDSanitario().getACTUACION(), detalle);

                if (detalleIDSanitarioPK.getOrigen() != 2)
                {
                    return false;
                }
            }
            catch (SicaBDException e1)
            {
                return false;
            }

        }

        return true;
    }

    public void colorInfo()
    {
    }

    /**
     * Opens the detail window for the selected list entry. With no reader it returns at once and
     * leaves the button untouched. The code of the selected entry comes from the reader's list
     * content. The "Ver" button is disabled during the lookup and enabled again at the end, also
     * when the selection is empty or the record is rejected. When the record is accepted, the
     * family picks the window: "03" ovine, "01" bovine, "02" porcine, split by the MATADERO flag.
     * A family with no branch opens nothing and leaves the "Buscando animal" status.
     */
    public void verAnimal()
    {
        //EL animal será true si el animal esta en BD  sino false
        boolean bEncontrado = true;
        // Guards the call on re below; re is null when no load has worked yet.
        if (re == null)
        {
            return;
        }
        String detalle = re.generaContenidoLIST().getCodigo(lCrotales.getSelectedIndex());

        //Si se ha seleccionado un elemento del listado
        if ((detalle != null) && (!detalle.equals("")))
        {
            bVerDetalle.setEnabled(false);

            bEncontrado = buscarAnimalParaVerDetalle(detalle);


            if (bEncontrado)
            {
                setEstado("Buscando animal .......");

                // OVINOS
                if (panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("03"))
                {
                    // The child panel gets this panel as its parent together with the selected
                    // detail code.
                    JPIDSanitarioDe2 pIDSanitarioDe2 = new JPIDSanitarioDe2(this, null, null, detalle, true);

                    // Crea la ventana modal
                    JVIDSanitarioDe2 vIDSanitarioDe2 = new JVIDSanitarioDe2(pIDSanitarioDe2, (JVentanaModal) this.getTopLevelAncestor());
                    vIDSanitarioDe2.setEncabezado("Alta / Modificación del ganado (1)");
                    vIDSanitarioDe2.setAplicacion(Util.aplicacionIDSANITARIO());
                    setEstado("Encontrado animal ...");

                    vIDSanitarioDe2.setDefaultSize();
                    vIDSanitarioDe2.setVisible(true);
                    // The window that holds this list is hidden once the detail window has been
                    // shown; only this ovine branch then clears the status text.
                    this.getTopLevelAncestor().setVisible(false);

                    setEstado("");
                }
                // BOVINOS
                else if (panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("01"))
                {
                    // Bovine windows need the animal's crotal, which the reader resolves from the
                    // detail code, plus the selected disease.
                    String sCrotal = re.vObtenerCrotal(detalle);

                    JPIDSanitarioDe2BOV pIDSanitarioDe2BOV = new JPIDSanitarioDe2BOV(this, null, sCrotal, detalle, getEnfermedad(), true);

                    // Crea la ventana modal
                    JVIDSanitarioDe2BOV vIDSanitarioDe2BOV = new JVIDSanitarioDe2BOV(pIDSanitarioDe2BOV, (JVentanaModal) this.getTopLevelAncestor());
                    vIDSanitarioDe2BOV.setEncabezado("Modificación del ganado (BOVIDOS)");
                    vIDSanitarioDe2BOV.setAplicacion(Util.aplicacionIDSANITARIO());
                    setEstado("Encontrado animal ...");

                    vIDSanitarioDe2BOV.setDefaultSize();
                    vIDSanitarioDe2BOV.setVisible(true);
                    this.getTopLevelAncestor().setVisible(false);
                }
                // PORCINO - INDIVIDUALES
                // Minoristas tendrán otro panel donde se introducirán los resultados de las muestras
                else if (panelAnterior.getCabeceraIDSanitario().getFAMILIA().equals("02"))
                {
                    // Mayoristas: introduciendo el crotal del animal.
                    if (!panelAnterior.getCabeceraIDSanitario().getMATADERO().equals("S"))
                    {

                        JPIDSanitarioDe2POR pIDSanitarioDe2POR = new JPIDSanitarioDe2POR(this, null, null, detalle, true);

                        // Crea la ventana modal
                        JVIDSanitarioDe2POR vIDSanitarioDe2POR = new JVIDSanitarioDe2POR(pIDSanitarioDe2POR, (JVentanaModal) this.getTopLevelAncestor());
                        vIDSanitarioDe2POR.setEncabezado("Modificación del ganado (PORCINO)");
                        vIDSanitarioDe2POR.setAplicacion(Util.aplicacionIDSANITARIO());
                        setEstado("Encontrado animal ...");

                        vIDSanitarioDe2POR.setDefaultSize();
                        vIDSanitarioDe2POR.setVisible(true);
                        this.getTopLevelAncestor().setVisible(false);

                    }
                    // Minoristas
                    else
                    {
                        JPIDSanitarioDe2PORM pIDSanitarioDe2PORM = new JPIDSanitarioDe2PORM(this, null, null, detalle, true);

                        // Crea la ventana modal
                        JVIDSanitarioDe2PORM vIDSanitarioDe2PORM = new JVIDSanitarioDe2PORM(pIDSanitarioDe2PORM, (JVentanaModal) this.getTopLevelAncestor());
                        vIDSanitarioDe2PORM.setEncabezado("Modificación de muestras (PORCINO)");
                        vIDSanitarioDe2PORM.setAplicacion(Util.aplicacionIDSANITARIO());
                        setEstado("Encontrado animal ...");

                        vIDSanitarioDe2PORM.setDefaultSize();
                        vIDSanitarioDe2PORM.setVisible(true);
                        this.getTopLevelAncestor().setVisible(false);
                    }
                }
            }
            else
            {
                setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
            }
        }
        bVerDetalle.setEnabled(true);
    }


    /**
     *Función que se lanza al hacer doble click para abrir la ventana donde introducir
     *los datos correspondientes a un animal
     *arguments: Component
     */
    public void dobleClick(Component co)
    {
        verAnimal();
    }

    /**
     * Fixed answers for these animal attributes: "N" here and empty strings in the getters that
     * follow, since this list panel holds no single animal's data.
     */
    public String marcaSINBOLO()
    {
        return "N";
    }

    public String marcaDUPBOLO()
    {
        return "";
    }

    public String marcaDUPCROTALELEC()
    {
        return "";
    }

    public String marcaDUPCROTAL()
    {
        return "";
    }

    public String getFNaciAni()
    {
        return "";
    }

    public String getEspeAni()
    {
        return "";
    }

    public String getSexoAni()
    {
        return "";
    }

    public String getRecoAni()
    {
        return "";
    }

    public String getM5AAni()
    {
        return "";
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eTotal = new JEtiqueta();
        cTotal = new JCampoTexto();
        eActuacion = new JEtiqueta();
        cActuacion = new JCampoTexto();
        eEnfermedades = new JEtiqueta();
        cEnfermedades = new JDesplegable();
        eDetalle = new JEtiqueta();
        eInfoBloques = new JEtiqueta();
        jScrollPane1 = new JScrollPane();
        lCrotales = new sica.gui.JCuadrolista();
        botonera = new JPanel();
        bAnterior = new JButton();
        bVerDetalle = new JButton();
        bSiguiente = new JButton();

        setLayout(new GridBagLayout());

        eREGA.setText("Explotación REGA");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cREGA, gridBagConstraints);

        // No gridx or gridy is set, so the label is placed after eREGA in the same first row.
        eTotal.setText("Total animales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 2, 2);
        add(eTotal, gridBagConstraints);

        cTotal.setColumns(5);
        // 4 is SwingConstants.RIGHT, so the animal count is right-aligned.
        cTotal.setHorizontalAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 2, 2);
        add(cTotal, gridBagConstraints);

        eActuacion.setText("Actuación");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 2, 0);
        add(eActuacion, gridBagConstraints);

        cActuacion.setColumns(31);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 2, 2);
        add(cActuacion, gridBagConstraints);

        eEnfermedades.setText("Enfermedades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eEnfermedades, gridBagConstraints);

        // Each change of selection, including those made while the dropdown is being filled,
        // reloads the list filtered by the new disease.
        cEnfermedades.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cEnfermedadesItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // Spans the total and actuación columns so the dropdown is as wide as both.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 2, 2);
        add(cEnfermedades, gridBagConstraints);

        eDetalle.setText("Detalles introducidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eDetalle, gridBagConstraints);

        eInfoBloques.setText("Bloque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 2, 4);
        add(eInfoBloques, gridBagConstraints);

        lCrotales.setBorder(new javax.swing.border.EtchedBorder());
        // Registers this panel as the list's double-click listener, which leads to dobleClick.
        lCrotales.addListener(this);

        jScrollPane1.setViewportView(lCrotales);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Gives the scrolling list the spare vertical space; no other cell sets a vertical weight.
        gridBagConstraints.weighty = 0.5;
        add(jScrollPane1, gridBagConstraints);

        // One row of three equal cells with 5-pixel gaps for the previous, view and next buttons.
        botonera.setLayout(new GridLayout(1, 3, 5, 0));

        botonera.setOpaque(false);
        bAnterior.setBackground(new Color(255, 204, 51));
        bAnterior.setText("Blq. anterior");
        bAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAnteriorActionPerformed(evt);
            }
        });

        botonera.add(bAnterior);

        bVerDetalle.setBackground(new Color(255, 204, 51));
        bVerDetalle.setText("Ver");
        bVerDetalle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bVerDetalleActionPerformed(evt);
            }
        });

        botonera.add(bVerDetalle);

        bSiguiente.setBackground(new Color(255, 204, 51));
        bSiguiente.setText("Blq. siguiente");
        bSiguiente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bSiguienteActionPerformed(evt);
            }
        });

        botonera.add(bSiguiente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(botonera, gridBagConstraints);
    }

/**
 * Reacts to the dropdown's item events; the boolean result of cargarListadoAnimales is not needed
 * here.
 */
private void cEnfermedadesItemStateChanged(ItemEvent evt) {
    // Cargar en el listado los animales que concuerden con la enfermedad seleccionada
    cargarListadoAnimales();    
}

private void bVerDetalleActionPerformed(ActionEvent evt) {
    verAnimal();
}

/**
 * Moves the reader to the next block and, only if that works, updates the label before refilling
 * the list; a false result or any exception leaves the display unchanged.
 */
private void bSiguienteActionPerformed(ActionEvent evt) {
    boolean exito = false;

    try {
        exito = re.cargaBloqueSiguiente();
    } catch (Exception ex) {
    }

    if (exito) {
        actualizaInfoBloques();
        re.generaContenidoLIST().cargaLIST(lCrotales);
    }
}

/**
 * Same steps as the next-block handler, moving back one block instead.
 */
private void bAnteriorActionPerformed(ActionEvent evt) {
    boolean exito = false;

    try {
        exito = re.cargaBloqueAnterior();
    } catch (Exception ex) {
    }

    if (exito) {
        actualizaInfoBloques();
        re.generaContenidoLIST().cargaLIST(lCrotales);
    }
}


}
