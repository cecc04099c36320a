/*
 * Builds the panel that asks for the veterinarian's name and prints a vaccination certificate for
 * one field action. Each constructor takes a different parent panel, copies its validator and its
 * action header, derives the default file name from that header's REGA and ACTUACION, and sets the
 * colour and action label. The two print handlers then pick a CertiVacuna constructor by whichever
 * header is non-null, open a JVResumenProceso window sharing a JPResumenProceso with the process,
 * hide the current window and call start(). The paratuberculosis button is shown only when the
 * header's vaccine list contains the code PT.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import sica.Validadores;
import sica.bd.IdSanCabBD;
import sica.bd.IdVacCabBD;
import sica.bd.RumiCabBD;
import sica.bd.VacunCabBD;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.salida.CertiVacuna;
import sica.ventana.JVResumenProceso;

/** <p>Capa de presentación que contiene la información del panel para la
 * impresión del certificado de vacunación.</p>
 * 
 */
public class JPIDVacunaImCerti extends JPanelSICA {
    /** Ventana del resumen. */
    JVResumenProceso vResumenProceso;
    /** Panel padre. */
    JPIDVacuna panelAnterior;    
    /** Válidador empleado en comprobar las condiciones del proceso. */
    private Validadores valiBD;
    String vError = "";
    /** Nombre por defecto del fichero. */
    String nombreFichero;
    /** Tipo de actuación realizada. */
    String tipoActuacion;
    /** Cabecera de la actuación. */
    IdVacCabBD cabIDVAC;
    /**
     * Each constructor fills exactly one of the four headers and leaves the rest null, so the
     * print handlers test them in the order cabIDVAC, cabIDSAN, cabRUMI, cabVACUN to choose the
     * CertiVacuna constructor.
     */
    IdSanCabBD cabIDSAN;
    RumiCabBD cabRUMI;
    VacunCabBD cabVACUN;
    
    
    /** Creates new form JPIDVacunaImCerti */
    public JPIDVacunaImCerti(JPIDVacuna panelAnterior) {
        // Individual identification plus vaccines: the only action besides JPVacuna where the
        // paratuberculosis button can appear.
        this.valiBD = panelAnterior.getValiBD();
        this.cabIDVAC = panelAnterior.getCabeceraIDVacuna();    
        // initComponents must run before bImprimirPARATU is touched, because the button is created
        // there; calling setVisible earlier would hit a null field.
        initComponents();  
        bImprimirPARATU.setVisible(false);
        // For example, REGA ES123 and ACTUACION 45 give CERTIVAC_ES123_45.
        nombreFichero = "CERTIVAC_" + cabIDVAC.getREGA() + "_" + cabIDVAC.getACTUACION();  
        setBackground(Util.tipoIDVACUNA());
        tipoActuacion = "ID. INDIVIDUAL Y VACUNAS";
        
         // The vaccine list is a '#'-separated string, so "BT#PT" splits into BT and PT and shows
         // the button; an empty string splits into one empty element and leaves it hidden.
         String[] vacu = panelAnterior.getCabeceraIDVacuna().getVACUNAS().split("#");
        for (int w = 0; w < vacu.length; w++) {
            // si hay paratuberculosis mostramos el botón de imprimir paratu.
            if ("PT".equals(vacu[w])){
                bImprimirPARATU.setVisible(true);
                // One PT match is enough to show the button, so the scan stops there.
                break;
            }            
        }
    }

    /** Creates new form JPIDVacunaImCerti */
    public JPIDVacunaImCerti(JPIDSanitario panelAnterior) {
        // Sanitary identification action; nothing here ever makes the paratuberculosis button
        // visible.
        this.valiBD = panelAnterior.getValiBD();
        this.cabIDSAN = panelAnterior.getCabeceraIDSanitario();    
        initComponents();  
        bImprimirPARATU.setVisible(false);
        nombreFichero = "CERTIVAC_" + cabIDSAN.getREGA() + "_" + cabIDSAN.getACTUACION();  
        setBackground(Util.tipoIDSANITARIO());
        tipoActuacion = Util.aplicacionIDSANITARIO();
    }
    
    /** Creates new form JPIDVacunaImCerti */
    public JPIDVacunaImCerti(JPRumi panelAnterior) {
        // Ruminant vaccination action; the paratuberculosis button stays hidden.
        this.valiBD = panelAnterior.getValiBD();
        this.cabRUMI = panelAnterior.getCabeceraRumi();    
        initComponents();    
        bImprimirPARATU.setVisible(false);
        nombreFichero = "CERTIVAC_" + cabRUMI.getREGA() + "_" + cabRUMI.getACTUACION();  
        setBackground(Util.tipoRUMI());                
        tipoActuacion = "VACUNACIÓN RUMIANTES L. A.";
    }
    
    /** Creates new form JPIDVacunaImCerti */
    public JPIDVacunaImCerti(JPVacuna panelAnterior) {
        this.valiBD = panelAnterior.getValiBD();
        this.cabVACUN = panelAnterior.getCabeceraVacuna();    
        initComponents();  
        // Hidden by default; the vaccine scan below is the only thing that can show it.
        bImprimirPARATU.setVisible(false);
        nombreFichero = "CERTIVAC_" + cabVACUN.getREGA() + "_" + cabVACUN.getACTUACION();  
        setBackground(Util.tipoVACUNA());
        tipoActuacion = "SOLO VACUNAS";
         // Si marcaron paratuberculosis, mostramos el botón de imprimir paratu.
        String[] vacu = panelAnterior.getCabeceraVacuna().getVACUNAS().split("#");
        for (int w = 0; w < vacu.length; w++) {
            if ("PT".equals(vacu[w])){
                bImprimirPARATU.setVisible(true);
                break;
            }            
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Lays out two rows on a GridBagLayout: label at column 0 and the name field spanning
        // columns 1 and 2 in row 0, then the general print button at column 1 and the
        // paratuberculosis button at column 2 in row 1.
        GridBagConstraints gridBagConstraints;

        eNombreVete = new sica.gui.JEtiqueta();
        cNombreVete = new sica.gui.JCampoTexto();
        bImprimir = new JButton();
        bImprimirPARATU = new JButton();

        setLayout(new GridBagLayout());

        eNombreVete.setText("Nombre Veterinario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eNombreVete, gridBagConstraints);

        cNombreVete.setColumns(25);
        // The minimum size keeps the name field 386 by 25 pixels when the layout is short of room.
        cNombreVete.setMinimumSize(new Dimension(386, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cNombreVete, gridBagConstraints);

        bImprimir.setBackground(new Color(255, 204, 51));
        bImprimir.setText("Imprimir Certificado Vacunas");
        bImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bImprimirActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 2, 4);
        add(bImprimir, gridBagConstraints);

        // Same colour as the general print button; only its text, column and the flag passed to
        // CertiVacuna differ.
        bImprimirPARATU.setBackground(new Color(255, 204, 51));
        bImprimirPARATU.setText("Imprimir Certificado Paratuberculosis");
        bImprimirPARATU.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bImprimirPARATUActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 2, 0);
        add(bImprimirPARATU, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Prints the paratuberculosis certificate; it follows the same steps as
     * bImprimirActionPerformed but appends _P to the file name and passes true to the constructors
     * that accept a flag.
     */
    private void bImprimirPARATUActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bImprimirPARATUActionPerformed
        CertiVacuna cv = null;
        // A name made only of blanks trims to length 0 and falls through to the status message, so
        // no process is started.
        if (cNombreVete.getText().trim().length() > 0) {
        
        JPResumenProceso pResumen = new JPResumenProceso();
        // On the first press this turns CERTIVAC_ES123_45 into CERTIVAC_ES123_45_P, keeping the
        // paratuberculosis output apart from the general certificate.
        nombreFichero = nombreFichero + "_P";
        // llamamos al cargador par lanzar el proceso en otro hilo        
        if (cabIDVAC != null) {
            // The true flag selects the paratuberculosis variant for the individual identification
            // header.
            cv = new CertiVacuna(pResumen, cabIDVAC, nombreFichero, 
                cNombreVete.getText(), true);
        } else if (cabIDSAN != null) {
            // The sanitary and ruminant constructors take no flag; since those panels never show
            // this button, these branches are not reached through it.
            cv = new CertiVacuna(pResumen, cabIDSAN, nombreFichero, 
                cNombreVete.getText());
        } else if (cabRUMI != null) {            
            cv = new CertiVacuna(pResumen, cabRUMI, nombreFichero, 
                cNombreVete.getText());
        } else if (cabVACUN != null) {
            cv = new CertiVacuna(pResumen, cabVACUN, nombreFichero, 
                cNombreVete.getText(), true);
        }
         
        // 3- Creamos el resumen del proceso        
        JVResumenProceso vResumenProceso = 
            new JVResumenProceso(pResumen, this.getVentana());
        // The same pResumen given to CertiVacuna is shown in this window, which is how the
        // process's summary reaches the user.
        vResumenProceso.setEncabezado("Resumen de proceso de impresi\u00f3n");
        vResumenProceso.setAplicacion(tipoActuacion);
        vResumenProceso.setDefaultSize();
        vResumenProceso.setVisible(true);
        // The current window is hidden only after the summary window is visible, so the user is
        // never left without an open window.
        getVentana().setVisible(false);
        setEstado("");
        // The process is started last, after the summary window exists and the status text is
        // cleared.
        cv.start();  
        } else {
            setEstado("Debe introducir el nombre del veterinario.");
        }
}//GEN-LAST:event_bImprimirPARATUActionPerformed

    /**
     * Prints the general vaccination certificate under the unchanged default file name, passing
     * false where the constructor takes the paratuberculosis flag.
     */
    private void bImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bImprimirActionPerformed
        CertiVacuna cv = null;
        if (cNombreVete.getText().trim().length() > 0) {
        
        JPResumenProceso pResumen = new JPResumenProceso();
        // llamamos al cargador par lanzar el proceso en otro hilo        
        if (cabIDVAC != null) {
            // false selects the ordinary vaccination certificate for the individual identification
            // header.
            cv = new CertiVacuna(pResumen, cabIDVAC, nombreFichero, 
                cNombreVete.getText(), false);            
        } else if (cabIDSAN != null) {
            cv = new CertiVacuna(pResumen, cabIDSAN, nombreFichero, 
                cNombreVete.getText());            
        } else if (cabRUMI != null) {            
            cv = new CertiVacuna(pResumen, cabRUMI, nombreFichero, 
                cNombreVete.getText());
        } else if (cabVACUN != null) {
            cv = new CertiVacuna(pResumen, cabVACUN, nombreFichero, 
                cNombreVete.getText(), false);            
        }
         
        // 3- Creamos el resumen del proceso        
        JVResumenProceso vResumenProceso = 
            new JVResumenProceso(pResumen, this.getVentana());
        vResumenProceso.setEncabezado("Resumen de proceso de impresi\u00f3n");
        vResumenProceso.setAplicacion(tipoActuacion);
        vResumenProceso.setDefaultSize();
        vResumenProceso.setVisible(true);
        getVentana().setVisible(false);
        setEstado("");
        // Started only after the summary window is shown and this window is hidden.
        cv.start();
        } else {
            setEstado("Debe introducir el nombre del veterinario.");
        }
    }//GEN-LAST:event_bImprimirActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bImprimir;
    private javax.swing.JButton bImprimirPARATU;
    /**
     * Holds the veterinarian's name; both handlers read it as typed, untrimmed, after checking
     * that its trimmed text is non-empty.
     */
    private sica.gui.JCampoTexto cNombreVete;
    private sica.gui.JEtiqueta eNombreVete;
    // End of variables declaration//GEN-END:variables

}
