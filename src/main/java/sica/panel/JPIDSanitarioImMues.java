/*
 * Collects a veterinarian's name and launches the pig sample-sheet print job for the sanitary
 * identification header held by the parent panel. The print button handler checks that the name is
 * not blank, then picks one of two job classes according to the header's MATADERO flag. Each job
 * writes to a JPResumenProceso panel that is also shown in a JVResumenProceso window. The current
 * window is then hidden and the job started.
 */
package sica.panel;

import javax.swing.JButton;

import sica.Validadores;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.salida.MuestraPorcino;
import sica.salida.MuestraPorcinoMa;
import sica.ventana.JVResumenProceso;

public class JPIDSanitarioImMues extends JPanelSICA {
  
  private Validadores valiBD;
  JPIDSanitario panelAnterior;
  String vError="";

  private JButton bImprimir;
  private JCampoTexto cNombreVete;
  private JEtiqueta eNombreVete;

  /**
   * Reads the validators from the parent panel before building the widgets, and sets the
   * background only after initComponents has created them.
   */
  public JPIDSanitarioImMues(JPIDSanitario panelAnterior) {
    valiBD=panelAnterior.getValiBD();
    this.panelAnterior=panelAnterior;
    initComponents();
    this.setBackground(Util.tipoIDSANITARIO());

  }

  private void initComponents() {//GEN-BEGIN:initComponents
    eNombreVete = new JEtiqueta();
    cNombreVete = new JCampoTexto();
    bImprimir = new JButton();

    setLayout(new java.awt.GridBagLayout());

    eNombreVete.setText("Nombre Veterinario");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eNombreVete, gridBagConstraints1);

    cNombreVete.setColumns(25);
    // GridBagLayout falls back to this minimum size when the panel is narrower than the field's
    // preferred width, so the field shrinks no further than 386 pixels.
    cNombreVete.setMinimumSize(new java.awt.Dimension(386, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cNombreVete, gridBagConstraints1);

    bImprimir.setBackground(new java.awt.Color(255, 204, 51));
    bImprimir.setText("Imprimir Hoja de Muestras");
    bImprimir.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bImprimirActionPerformed(evt);
      }
    });

    // Places the button on the second row (gridy 1) across both columns, under the label and field
    // that the default relative constraints put at columns 0 and 1 of row 0.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 0);
    add(bImprimir, gridBagConstraints1);

  }//GEN-END:initComponents

  /**
   * Does nothing but show an error in the status line when the name is blank; otherwise it builds
   * and starts a print job.
   */
  private void bImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bImprimirActionPerformed

    // Trimming rejects a name of only spaces, but the untrimmed text is what the job receives.
    if (cNombreVete.getText().trim().length() > 0) {

      // Calling equals on the literal means a null MATADERO value falls into the else branch
      // instead of throwing; only exactly "S" selects the MuestraPorcinoMa job.
      if ("S".equals(panelAnterior.getCabeceraIDSanitario().getMATADERO())) {
        JPResumenProceso pResumen = new JPResumenProceso();
        // The third argument is built from the header's REGA and ACTUACION; for REGA "ES1" and
        // ACTUACION "7" it is "MUESTRA_ES1_7".
        MuestraPorcinoMa muestra = new sica.salida.MuestraPorcinoMa(pResumen, panelAnterior.getCabeceraIDSanitario(), "MUESTRA_" + panelAnterior.getCabeceraIDSanitario().getREGA() + "_" + panelAnterior.getCabeceraIDSanitario().getACTUACION(), cNombreVete.getText());
        // The same pResumen instance is given to both the job and the summary window, which is
        // owned by this panel's window.
        JVResumenProceso vResumenProceso = new JVResumenProceso(pResumen, this.getVentana());
        vResumenProceso.setEncabezado("Resumen de proceso de impresión");
        vResumenProceso.setAplicacion(Util.aplicacionIDSANITARIO());
        vResumenProceso.setDefaultSize();
        vResumenProceso.setVisible(true);
        this.getVentana().setVisible(false);
        this.setEstado("");
        // The job is started only after the summary window is shown, the current window hidden and
        // the status line cleared.
        muestra.start();
      }
      else {
        JPResumenProceso pResumen = new JPResumenProceso();
        // Same steps as the MATADERO branch, with the MuestraPorcino job and the same name
        // pattern.
        MuestraPorcino muestra = new sica.salida.MuestraPorcino(pResumen, panelAnterior.getCabeceraIDSanitario(), "MUESTRA_" + panelAnterior.getCabeceraIDSanitario().getREGA() + "_" + panelAnterior.getCabeceraIDSanitario().getACTUACION(), cNombreVete.getText());
        JVResumenProceso vResumenProceso = new JVResumenProceso(pResumen, this.getVentana());
        vResumenProceso.setEncabezado("Resumen de proceso de impresión");
        vResumenProceso.setAplicacion(Util.aplicacionIDSANITARIO());
        vResumenProceso.setDefaultSize();
        vResumenProceso.setVisible(true);
        this.getVentana().setVisible(false);
        this.setEstado("");
        muestra.start();
      }


    }
    else
      this.setEstado("Debe introducir el nombre del veterinario.");

  }//GEN-LAST:event_bImprimirActionPerformed


}
