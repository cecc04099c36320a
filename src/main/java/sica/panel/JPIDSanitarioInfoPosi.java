/*
 * Collects the holder's name, NIF and address and launches the positives notification report for
 * the parent panel's sanitary identification header. On construction the holder name is prefilled
 * from the holding record found by the header's REGA, when one exists. The print handler first
 * requires a tuberculosis diagnosis date in the header, then requires all three fields to be
 * non-blank. Only then does it create an InfoPositivos job bound to a JPResumenProceso panel, show
 * that panel in a summary window, hide the current window and start the job.
 */
package sica.panel;

import javax.swing.JButton;

import sica.Validadores;
import sica.bd.TExplotReader;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.salida.InfoPositivos;
import sica.ventana.JVResumenProceso;

public class JPIDSanitarioInfoPosi extends JPanelSICA {

  private Validadores valiBD;
  JVResumenProceso vResumenProceso;
  JPIDSanitario panelAnterior;
  String vError="";

  private JButton bImprimir;
  private JCampoTexto cDireTitu;
  private JCampoTexto cNIFTitular;
  private JCampoTexto cNombreTitu;
  private JEtiqueta eDireTitu;
  private JEtiqueta eNIFTitular;
  private JEtiqueta eNombreTitu;

  /**
   * The parent panel provides the validators and the header used both for the prefill lookup and
   * later by the print handler.
   */
  public JPIDSanitarioInfoPosi(JPIDSanitario panelAnterior) {
    valiBD=panelAnterior.getValiBD();
    this.panelAnterior=panelAnterior;
    initComponents();
    this.setBackground(Util.tipoIDSANITARIO());

//si existe el rega preescribe el titular
    TExplotReader explotacion=new TExplotReader();
    // The name is filled in only when buscarID finds the REGA; NIF and address are never prefilled
    // and always have to be typed.
    if (explotacion.buscarID(panelAnterior.getCabeceraIDSanitario().getREGA())) {
      cNombreTitu.setText(explotacion.getTITULAR());
    }

  }

  private void initComponents() {//GEN-BEGIN:initComponents
    eNombreTitu = new JEtiqueta();
    cNombreTitu = new JCampoTexto();
    eNIFTitular = new JEtiqueta();
    cNIFTitular = new JCampoTexto();
    eDireTitu = new JEtiqueta();
    cDireTitu = new JCampoTexto();
    bImprimir = new JButton();

    setLayout(new java.awt.GridBagLayout());

    eNombreTitu.setText("Nombre titular");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eNombreTitu, gridBagConstraints1);

    cNombreTitu.setColumns(30);
    // Each of the three fields gets the same 461-pixel minimum width, so the second column stays
    // aligned when GridBagLayout has to shrink to minimum sizes.
    cNombreTitu.setMinimumSize(new java.awt.Dimension(461, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cNombreTitu, gridBagConstraints1);

    eNIFTitular.setText("NIF titular");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eNIFTitular, gridBagConstraints1);

    cNIFTitular.setColumns(30);
    cNIFTitular.setMinimumSize(new java.awt.Dimension(461, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cNIFTitular, gridBagConstraints1);

    eDireTitu.setText("Dirección titular");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eDireTitu, gridBagConstraints1);

    cDireTitu.setColumns(30);
    cDireTitu.setMinimumSize(new java.awt.Dimension(461, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cDireTitu, gridBagConstraints1);

    bImprimir.setBackground(new java.awt.Color(255, 204, 51));
    bImprimir.setText("Imprimir Informe Notificación de Positivos");
    bImprimir.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bImprimirActionPerformed(evt);
      }
    });

    // Row 3 under the three label and field rows, spanning both columns.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(bImprimir, gridBagConstraints1);

  }//GEN-END:initComponents

  /**
   * The checks run in a fixed order, so an empty diagnosis date is reported even if the holder
   * fields are also blank, and the fields are checked only once the date is present.
   */
  private void bImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bImprimirActionPerformed

    if (panelAnterior.getCabeceraIDSanitario().getFTUBER().length()==0) {
      this.setEstado("Debe indicar la fecha de diagnóstico de tuberculosis.");
    }
    else if (cNombreTitu.getText().trim().length()>0 && cNIFTitular.getText().trim().length()>0 && cDireTitu.getText().trim().length()>0) {
      // Reached only when the date is present and name, NIF and address are each non-blank after
      // trimming.
      JPResumenProceso pResumen=new JPResumenProceso();
      // Builds "INFOPOS_" plus REGA, "_" and ACTUACION, e.g. REGA "ES1" and ACTUACION "7" give
      // "INFOPOS_ES1_7"; the field texts are passed untrimmed in name, NIF, address order.
      InfoPositivos informe=new InfoPositivos(pResumen, panelAnterior.getCabeceraIDSanitario(), "INFOPOS_"+panelAnterior.getCabeceraIDSanitario().getREGA()+"_"+panelAnterior.getCabeceraIDSanitario().getACTUACION(), cNombreTitu.getText(), cNIFTitular.getText(), cDireTitu.getText());
      // The job and the summary window share the same pResumen instance, and the window is given
      // this panel's window as owner.
      JVResumenProceso vResumenProceso=new JVResumenProceso(pResumen, this.getVentana());
      vResumenProceso.setEncabezado("Resumen de proceso de impresión");
      vResumenProceso.setAplicacion(Util.aplicacionIDSANITARIO());
      vResumenProceso.setDefaultSize();
      vResumenProceso.setVisible(true);
      // The current window is hidden once the summary window is visible, and the status line is
      // cleared before the job starts.
      this.getVentana().setVisible(false);
      this.setEstado("");
      // Starting comes last, after the summary window is set up and shown.
      informe.start();
    }
    else
      this.setEstado("Debe introducir todos los datos.");

  }//GEN-LAST:event_bImprimirActionPerformed

}
