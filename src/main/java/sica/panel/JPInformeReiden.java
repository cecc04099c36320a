/*
 * Builds the panel that asks for the veterinarian's name and prints the report of re-identified
 * animals for one field action. Three constructors accept a situation, sanitary or ruminant parent
 * panel, copy its validator and header, and derive an INFO_REIDEN_ file name, colour and action
 * label from it. The print handler chooses an InfoReidenti constructor by the non-null header,
 * shows a JVResumenProceso window sharing a JPResumenProceso with the process, hides the current
 * window and calls start(). A hierarchy listener moves keyboard focus to the name field whenever
 * an ancestor is resized.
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
import sica.bd.IdSitCabBD;
import sica.bd.RumiCabBD;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.salida.InfoReidenti;
import sica.ventana.JVResumenProceso;

/** <p>Capa de presentación que contiene la información del panel para la
 * impresión del informe de animales reidentificados.</p>
 * 
 */
public class JPInformeReiden extends JPanelSICA {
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
    IdSitCabBD cabIDSIT;
    /**
     * Each constructor sets exactly one of these three headers and leaves the other two null, so
     * the if-else chain in bImprimirActionPerformed finds exactly one match.
     */
    IdSanCabBD cabIDSAN;
    RumiCabBD cabRUMI;    
       
    /** Creates new form JPInformeReiden */
    public JPInformeReiden(JPIDSitu panelAnterior) {
        // Identification-in-situation action; its header is the last one the print handler tests.
        this.valiBD = panelAnterior.getValiBD();
        this.cabIDSIT = panelAnterior.getCabeceraIDSitu();    
        initComponents();          
        // For example, REGA ES123 and ACTUACION 45 give INFO_REIDEN_ES123_45.
        nombreFichero = "INFO_REIDEN_" + cabIDSIT.getREGA() + "_" + cabIDSIT.getACTUACION();  
        setBackground(Util.tipoIDSITU());
        tipoActuacion = Util.aplicacionIDSITU();
    }

    /** Creates new form JPInformeReiden */
    public JPInformeReiden(JPIDSanitario panelAnterior) {
        this.valiBD = panelAnterior.getValiBD();
        this.cabIDSAN = panelAnterior.getCabeceraIDSanitario();    
        initComponents();          
        nombreFichero = "INFO_REIDEN_" + cabIDSAN.getREGA() + "_" + cabIDSAN.getACTUACION();  
        setBackground(Util.tipoIDSANITARIO());
        tipoActuacion = Util.aplicacionIDSANITARIO();
    }
    
    /** Creates new form JPInformeReiden */
    public JPInformeReiden(JPRumi panelAnterior) {
        this.valiBD = panelAnterior.getValiBD();
        this.cabRUMI = panelAnterior.getCabeceraRumi();    
        initComponents();        
        nombreFichero = "INFO_REIDEN_" + cabRUMI.getREGA() + "_" + cabRUMI.getACTUACION();  
        setBackground(Util.tipoRUMI());                
        tipoActuacion = "VACUNACIÓN RUMIANTES L. A.";
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GridBagConstraints gridBagConstraints;

        eNombreVete = new sica.gui.JEtiqueta();
        cNombreVete = new sica.gui.JCampoTexto();
        bImprimir = new JButton();

        setLayout(new GridBagLayout());

        // Only ancestorResized is handled; moving an ancestor does nothing.
        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }
            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                formAncestorResized(evt);
            }
        });

        eNombreVete.setText("Nombre Veterinario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eNombreVete, gridBagConstraints);

        cNombreVete.setColumns(25);
        cNombreVete.setMinimumSize(new Dimension(386, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cNombreVete, gridBagConstraints);

        bImprimir.setBackground(new Color(255, 204, 51));
        bImprimir.setText("Imprimir Informe Animales Reidentificados");
        bImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bImprimirActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning both columns places the single button under the label and the field together.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 2, 0);
        add(bImprimir, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Runs whenever an ancestor is resized, including when the window is first laid out, so the
     * user can type the name without clicking the field.
     */
    private void formAncestorResized(java.awt.event.HierarchyEvent evt) {//GEN-FIRST:event_formAncestorResized
        cNombreVete.requestFocusInWindow();
    }//GEN-LAST:event_formAncestorResized

    private void bImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bImprimirActionPerformed

        InfoReidenti cv = null;
        // A blank or whitespace-only name leaves only the status message and starts no process.
        if (cNombreVete.getText().trim().length() > 0) {        
        
        JPResumenProceso pResumen = new JPResumenProceso();
        // llamamos al cargador par lanzar el proceso en otro hilo        
        if (cabIDSAN != null) {
            cv = new InfoReidenti(pResumen, cabIDSAN, nombreFichero, 
                cNombreVete.getText());
        } else if (cabRUMI != null) {
            cv = new InfoReidenti(pResumen, cabRUMI, nombreFichero, 
                cNombreVete.getText());
        } else if (cabIDSIT != null) {
            cv = new InfoReidenti(pResumen, cabIDSIT, nombreFichero, 
                cNombreVete.getText());
        }    
        
        // 3- Creamos el resumen del proceso        
        JVResumenProceso vResumenProceso = 
            new JVResumenProceso(pResumen, this.getVentana());
        vResumenProceso.setEncabezado("Resumen de proceso de impresi\u00f3n");
        vResumenProceso.setAplicacion(tipoActuacion);
        vResumenProceso.setDefaultSize();
        vResumenProceso.setVisible(true);
        // Hidden after the summary window is shown, so one window always stays open.
        getVentana().setVisible(false);
        setEstado("");
        // The report process starts only once the summary window is visible and the status text is
        // cleared.
        cv.start();    
        } else {
            setEstado("Debe introducir el nombre del veterinario.");
        }
}//GEN-LAST:event_bImprimirActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bImprimir;
    private sica.gui.JCampoTexto cNombreVete;
    private sica.gui.JEtiqueta eNombreVete;
    // End of variables declaration//GEN-END:variables

}
