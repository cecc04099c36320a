package sica.panel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sica.Utilidades;
import sica.bd.CroExCabBDReader;
import sica.bd.IdSanCabBD;
import sica.bd.IdSitCabBD;
import sica.bd.ReaderBD;
import sica.bd.dic.CroExDet;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdSitDet;
import sica.bd.dic.OrigenDatos;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

/**
 * Panel de SICA que muestra la explotaci&oacute;n, la actuaci&oacute;n, el total de animales
 * y las diferencias entre los animales de la actuaci&oacute;n y los animales ubicados en la
 * explotaci&oacute;n (CROEX). Cada constructor fija una sola cabecera, por lo que s&oacute;lo
 * vale el generaResumen que le corresponde.
 */
public class JPDifeActuCROEX extends JPanelSICA {

    //Bases de datos
    private IdSanCabBD idSanCab;
    private IdSitCabBD idSitCab;
    private String descriActu;
    // Animales ubicados sin detalle en la actuación sanitaria: filas (bloque, crotal, especie, sexo)
    private Vector noSaneados = new Vector();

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

    public JPDifeActuCROEX(IdSanCabBD idSan, String descriActuacion) {
        super();
        this.setBackground(Util.tipoIDSANITARIO());
        this.idSanCab = idSan;
        this.descriActu = descriActuacion;
        this.initComponents();
    }

    public JPDifeActuCROEX(IdSitCabBD idSit, String descriActuacion) {
        super();
        this.setBackground(Util.tipoIDSITU());
        this.idSitCab = idSit;
        this.descriActu = descriActuacion;
        this.initComponents();
    }

    /**
     * Lista los animales ubicados en la explotaci&oacute;n que no tienen detalle en la
     * actuaci&oacute;n sanitaria (animales sin sanear) y su total.
     */
    public void generaResumenIDSAN() {
        this.cREGA.setText(idSanCab.getREGA());
        if (descriActu != null && !descriActu.equals(""))
            this.cActuacion.setText(descriActu);
        else
            this.cActuacion.setText(idSanCab.getACTUACION()
                    + "-" + idSanCab.getFECHA()
                    + "-" + idSanCab.getVETERINARIO().toUpperCase()
                    + "-" + "..."
                    + "-" + "...");
        this.cTotal.setText(idSanCab.getTOTANI());
        Vector ubicados = leeUbicados(idSanCab.getREGA(), idSanCab.getFAMILIA());
        if (ubicados != null) {
            Vector actuacion;
            if ("01".equals(idSanCab.getFAMILIA())) {
                actuacion = new Vector();
                // Bovino: un detalle por enfermedad (id_san_det_<código>), las de NUMDETMAXSUFIJO,
                // como InfoSaneamiento. Un animal en varias cuenta una vez: se compara por crotal.
                String[] enfer = idSanCab.getNUMDETMAXSUFIJO().split("#");
                for (int w = 0; w < enfer.length; w++) {
                    if (enfer[w].length() >= 2)
                        actuacion.addAll(leeAnimales(new IdSanDet(idSanCab.getREGA(), idSanCab.getACTUACION(),
                                enfer[w].substring(0, 2)), "c", "b", "g"));
                }
            } else
                actuacion = leeAnimales(new IdSanDet(idSanCab.getREGA(), idSanCab.getACTUACION()), "c", "b", "g");
            noSaneados = listaDiferencias("ANIMALES UBICADOS NO SANEADOS", ubicados, actuacion);
        }
        this.cResumen.setCaretPosition(0);
    }

    /**
     * Ampl&iacute;a el resumen de peque&ntilde;os rumiantes con los animales sin sanear por
     * especie y sexo. Usa la lista que deja generaResumenIDSAN.
     */
    public void ampliaResumenIDSANPQ() {
        int oviHembra = 0;
        int oviMacho = 0;
        int capHembra = 0;
        int capMacho = 0;
        // Como en el resumen de reidentificados: sólo especie 03 (ovino) y 04 (caprino), y el sexo
        // 01 es macho y cualquier otro hembra.
        for (int i = 0; i < noSaneados.size(); i++) {
            Vector animal = (Vector) noSaneados.get(i);
            if ("03".equals(animal.get(2))) {
                if ("01".equals(animal.get(3))) oviMacho++;
                else oviHembra++;
            } else if ("04".equals(animal.get(2))) {
                if ("01".equals(animal.get(3))) capMacho++;
                else capHembra++;
            }
        }
        this.cResumen.append("RESUMEN DE ANIMALES NO SANEADOS...\n");
        this.cResumen.append("Ovino Hembra No Saneado: ");
        this.cResumen.append(" " + oviHembra + " animales. \n");
        this.cResumen.append("Ovino Macho No Saneado: ");
        this.cResumen.append(" " + oviMacho + " animales. \n");
        this.cResumen.append("Caprino Hembra No Saneado: ");
        this.cResumen.append(" " + capHembra + " animales. \n");
        this.cResumen.append("Caprino Macho No Saneado: ");
        this.cResumen.append(" " + capMacho + " animales. \n");
        this.cResumen.setCaretPosition(0);
    }

    /**
     * Lista los animales ubicados que no est&aacute;n en la actuaci&oacute;n y los animales de
     * la actuaci&oacute;n que no est&aacute;n ubicados, con sus totales.
     */
    public void generaResumenIDSIT() {
        this.cREGA.setText(idSitCab.getREGA());
        if (descriActu != null && !descriActu.equals(""))
            this.cActuacion.setText(descriActu);
        else
            this.cActuacion.setText(idSitCab.getACTUACION()
                    + "-" + idSitCab.getFECHA()
                    + "-" + idSitCab.getVETERINARIO().toUpperCase()
                    + "-" + "..."
                    + "-" + "...");
        this.cTotal.setText(idSitCab.getTOTANI());
        Vector ubicados = leeUbicados(idSitCab.getREGA(), idSitCab.getFAMILIA());
        if (ubicados != null) {
            Vector actuacion = leeAnimales(new IdSitDet(idSitCab.getREGA(), idSitCab.getACTUACION()), "c", "b", "g");
            listaDiferencias("ANIMALES UBICADOS QUE NO ESTAN EN LA ACTUACION", ubicados, actuacion);
            listaDiferencias("ANIMALES DE LA ACTUACION QUE NO ESTAN UBICADOS", actuacion, ubicados);
        }
        this.cResumen.setCaretPosition(0);
    }

    /**
     * Lee los animales ubicados (CROEX) de la explotaci&oacute;n y familia y escribe su total.
     * Si no se han importado lo indica en el resumen y devuelve null.
     */
    private Vector leeUbicados(String rega, String familia) {
        try {
            if (new CroExCabBDReader(rega, familia).getOrigen() == 2) {
                Vector ubicados = leeAnimales(new CroExDet(rega, familia), "a", "c", "g");
                this.cResumen.append("Animales ubicados: ");
                this.cResumen.append(" " + ubicados.size() + " animales. \n");
                return ubicados;
            }
        } catch (Exception ex) {
            this.cResumen.append("ERROR AL LEER LOS CROTALES ASOCIADOS: " + ex.getMessage() + "\n");
            return null;
        }
        this.cResumen.append("NO SE HAN IMPORTADO CROTALES ASOCIADOS\n");
        return null;
    }

    /**
     * Lee todas las filas del origen con los campos crotal, especie y sexo, que quedan en las
     * posiciones 1, 2 y 3 (la 0 es el bloque). Sin datos devuelve un Vector vac&iacute;o.
     */
    private Vector leeAnimales(OrigenDatos origen, String crotal, String especie, String sexo) {
        ReaderBD rbd = new ReaderBD(origen);
        rbd.addCampos(crotal);
        rbd.addCampos(especie);
        rbd.addCampos(sexo);
        Vector datos = (Vector) rbd.recuperaDatos().get(new Vector());
        if (datos == null) datos = new Vector();
        return datos;
    }

    /**
     * Escribe el t&iacute;tulo, una l&iacute;nea por cada animal de animales cuyo crotal no
     * est&aacute; en otros y el total. Devuelve esos animales.
     */
    private Vector listaDiferencias(String titulo, Vector animales, Vector otros) {
        Hashtable crotales = new Hashtable();
        for (int i = 0; i < otros.size(); i++) {
            crotales.put(((Vector) otros.get(i)).get(1), "");
        }
        Vector diferencias = new Vector();
        this.cResumen.append(titulo + "...\n");
        this.cResumen.append(" CROTAL          ESPECIE  SEXO\n");
        for (int i = 0; i < animales.size(); i++) {
            Vector animal = (Vector) animales.get(i);
            if (!crotales.containsKey(animal.get(1))) {
                diferencias.add(animal);
                this.cResumen.append(" " + Utilidades.rellenaDerecha((String) animal.get(1), 14, " ")
                        + "  " + animal.get(2) + "       " + animal.get(3) + "\n");
            }
        }
        this.cResumen.append("Total: ");
        this.cResumen.append(" " + diferencias.size() + " animales. \n");
        return diferencias;
    }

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

        setMinimumSize(new java.awt.Dimension(642, 420));
        setPreferredSize(new java.awt.Dimension(642, 420));
        eREGA.setText("Explotaci\u00f3n REGA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(13);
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
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(cActuacion, gridBagConstraints1);

        eResumen.setText("Resumen diferencias");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(eResumen, gridBagConstraints1);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(642, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(642, 300));
        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        cResumen.setDragEnabled(true);
        cResumen.setMaximumSize(new java.awt.Dimension(640, 180));
        cResumen.setForeground(Util.getColorCampo());
        cResumen.setBackground(Util.getColorFondoCampo());
        cResumen.setFont(Util.getFuenteFija());
        jScrollPane1.setViewportView(cResumen);

        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(jScrollPane1, gridBagConstraints1);
    }

}
