/*
 * Shows, for one sanitary declaration, the REGA code, the actuation text, the total animal count
 * and eight sheep and goat counts split by sex and by whether the animals count as reidentified.
 * The constructor stores the header and builds the widgets; generaResumenIDSAN then fills the
 * fields and calls cargaReidentificados. That method groups the declaration's detail rows through
 * CounterBD by five columns, sorts each group into one of eight counters and appends the counters
 * in a fixed order to the summary area.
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
import sica.bd.TCRiiaespecieReader;
import sica.bd.dic.IdSanDet;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

/**
 * Panel de SICA que muestra la explotaci&oacute;n, la actuaci&oacute;n, el total de animales
 * y un resumen de animales ovinos y caprinos reidentificados y no reidentificados.
 */
public class JPTotalReidIdSan extends JPanelSICA {
    
    //Bases de datos
    private IdSanCabBD idSanCab;
    private TCRiiaespecieReader especie;
    /**
     * Replaces the composed actuation text when not null and not empty.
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
    
    public JPTotalReidIdSan(IdSanCabBD idSan, String descriActuacion) {
        super();
        this.setBackground(Util.tipoIDSANITARIO());
        this.idSanCab=idSan;
        this.descriActu=descriActuacion;
        // The widgets start empty and are filled only when generaResumenIDSAN runs.
        this.initComponents();
    }
    
    /**Recupera datos para generar un resumen de la declaración sanitaria. Resumen
     * de animales reidentificados por especie y sexo.
     * Utilizaremos CounterBD.
     *
     */
    public void generaResumenIDSAN() {
        this.cREGA.setText(idSanCab.getREGA()
        );
        // The fallback joins actuation, date and upper-cased veterinarian with hyphens, plus two
        // literal "..." parts; the veterinarian value must not be null.
        if (descriActu!=null && ! descriActu.equals(""))
            this.cActuacion.setText(descriActu);
        else
            this.cActuacion.setText(idSanCab.getACTUACION()
            +"-"+idSanCab.getFECHA()
            +"-"+idSanCab.getVETERINARIO().toUpperCase()
            +"-"+"..."
            +"-"+"..."
            );
        this.cTotal.setText(idSanCab.getTOTANI());
        // The header total is shown as given; the counts appended below are not compared with it.
        cargaReidentificados();
        
    }
    
    
    /**
     * Append-only: each call adds the heading and all eight lines again to whatever the summary
     * area already holds.
     */
    public void cargaReidentificados() {
        int oviHembra = 0;
        int oviMacho = 0;
        int capHembra = 0;
        int capMacho = 0;
        int oviHembraNo = 0;
        int oviMachoNo = 0;
        int capHembraNo = 0;
        int capMachoNo = 0;
        
        // Details are selected by the header's REGA and actuation, so only this declaration's
        // animals are counted.
        IdSanDet origenBD = new IdSanDet(idSanCab.getREGA(), idSanCab.getACTUACION());
        CounterBD rbd = new CounterBD(origenBD);
        StringBuffer cadenaTexto = new StringBuffer(); //almacena especie, sexo y texto de totales
        String textoCantidad="";
        this.cResumen.append("RESUMEN DE ANIMALES REIDENTIFICADOS...\n");
        rbd = new CounterBD(origenBD);
        // Key order matters: claveJoin.get(0) to get(4) below read the columns in the order they
        // are added here.
        rbd.addClaveJoin("w");		//reidentificado
        rbd.addClaveJoin("b");		//co_especie
        rbd.addClaveJoin("g");		//co_sexo
        rbd.addClaveJoin("j");		//recrotalado
        rbd.addClaveJoin("t");		//tatuados
        // Each key is a Vector of the five grouped values and each value is that group's animal
        // count as a String.
        Hashtable datos = rbd.recuperaDatos();
        Enumeration claves =datos.keys();
        String reid = "";
        String recrotalado = "";
        String tatuaje = "";
        while (claves.hasMoreElements()) {
            Vector claveJoin = (Vector)claves.nextElement();
            // reid, especie and sexo are used without null checks, so CounterBD must supply
            // non-null strings for them; recrotalado and tatuaje are null-checked.
            reid = (String)claveJoin.get(0);
            String especie = (String)claveJoin.get(1);
            String sexo = (String)claveJoin.get(2);
            recrotalado = (String) claveJoin.get(3);
            tatuaje = (String) claveJoin.get(4);
            
            // Only species "03" and "04" are counted; groups of any other species reach no
            // counter.
            if (especie.equals("03")) { //Ovino
                // Any sexo other than "01" falls into the female branch.
                if (sexo.equals("01")) { //Ovino machos
                    // Branch order sets precedence: a non-empty reidentification value wins, then
                    // recrotalado equal to "C", then a non-empty tattoo, and only groups matching
                    // none of them go to the not-reidentified counter.
                    if (reid.length()>0) { //si reidentificado
                        oviMacho++;
                    } else
                        if (recrotalado != null && recrotalado.equals("C")) { //si recrotalado
                            // Adds the group's count; Integer.parseInt throws
                            // NumberFormatException if the stored count is not a decimal integer.
                            oviMacho+=Integer.parseInt((String) datos.get(claveJoin));
                        } else
                            if (tatuaje != null && tatuaje.length()>0) { //si tatuado
                                
                                oviMacho++;
                            } else {
                                // Example: the key ("", "03", "01", null, "") with count "7" fails
                                // all three tests and adds 7 here.
                                oviMachoNo+=Integer.parseInt((String) datos.get(claveJoin));
                            }
                } else {//ovino hembras
                    if (reid.length()>0) { //si reidentificado
                        oviHembra++;
                    } else
                        if (recrotalado != null && recrotalado.equals("C")) { //si recrotalado
                            // Example: the key ("", "03", "02", "C", "") with count "4" is female
                            // because "02" is not "01", and adds 4 here.
                            oviHembra+=Integer.parseInt((String) datos.get(claveJoin));
                        } else
                            if (tatuaje != null && tatuaje.length()>0) { //si tatuado
                                oviHembra++;
                            } else {
                                oviHembraNo+=Integer.parseInt((String) datos.get(claveJoin));
                            }
                }
              
            } else if (especie.equals("04")) { //caprino
                // The goat branches repeat the sheep rules with their own four counters.
                if (sexo.equals("01")) { //caprino macho
                    if (reid.length()>0) { //si reidentificado
                        capMacho++;
                    } else
                        if (recrotalado != null && recrotalado.equals("C")) { //si recrotalado
                            capMacho+=Integer.parseInt((String) datos.get(claveJoin));
                        } else
                            if (tatuaje != null && tatuaje.length()>0) { //si tatuado
                                capMacho++;
                            } else {
                                capMachoNo+=Integer.parseInt((String) datos.get(claveJoin));
                            }
                } else { //caprino hembra
                    if (reid.length()>0) { //si reidentificado
                        capHembra++;
                    } else
                        if (recrotalado != null && recrotalado.equals("C")) { //si recrotalado
                            capHembra+=Integer.parseInt((String) datos.get(claveJoin));
                        } else
                            if (tatuaje != null && tatuaje.length()>0) { //si tatuado
                                capHembra++;
                            } else {
                                capHembraNo+=Integer.parseInt((String) datos.get(claveJoin));
                            }
                }
            }
            
        }//del while
        // Lines are written in a fixed order: sheep female and male reidentified, sheep female and
        // male not reidentified, then the same four for goats, each printed even when zero.
        this.cResumen.append("Ovino Hembra Reidentificado: ");
        this.cResumen.append(" "+oviHembra+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Ovino Macho Reidentificado: ");
        this.cResumen.append(" "+oviMacho+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Ovino Hembra No Reidentificado: ");
        this.cResumen.append(" "+oviHembraNo+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Ovino Macho No Reidentificado: ");
        this.cResumen.append(" "+oviMachoNo+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Caprino Hembra Reidentificado: ");
        this.cResumen.append(" "+capHembra+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length()); //Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Caprino Macho Reidentificado: ");
        this.cResumen.append(" "+capMacho+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Caprino Hembra No Reidentificado: ");
        this.cResumen.append(" "+capHembraNo+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        this.cResumen.append("Caprino Macho No Reidentificado: ");
        this.cResumen.append(" "+capMachoNo+" animales. \n");
        cadenaTexto.delete(0, cadenaTexto.length());//Ponemos a vacio cadenaTexto
        
        // Puts the caret at the start so the scroll pane shows the top of the text instead of the
        // last appended line.
        this.cResumen.setCaretPosition(0);
    }
    
    
    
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

        // Fixes the panel's minimum and preferred size at 642 by 420 pixels, of which the summary
        // scroll pane asks for 642 by 300.
        setMinimumSize(new java.awt.Dimension(642, 420));
        setPreferredSize(new java.awt.Dimension(642, 420));
        eREGA.setText("Explotaci\u00f3n REGA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(13);
        cREGA.setEditable(false);
        // Read-only field, filled only through generaResumenIDSAN.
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
        // Horizontal fill stretches the actuation field over the three spanned columns.
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(cActuacion, gridBagConstraints1);

        eResumen.setText("Resumen reidentificados");
        gridBagConstraints1 = new GridBagConstraints ();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets (2, 2, 0, 2);
        add(eResumen, gridBagConstraints1);

        // A minimum size equal to the preferred one keeps GridBagLayout from shrinking the scroll
        // pane below 642 by 300 when space is short.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(642, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(642, 300));
        cResumen.setColumns(80);
        cResumen.setEditable(false);
        cResumen.setRows(3);
        // The area is read-only but drag-enabled, so its text can still be selected and dragged
        // out.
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
        // BOTH fill gives the scroll pane all spare room of row 5 in both directions.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(jScrollPane1, gridBagConstraints1);
    }//GEN-END:initComponents
    
    
}
