/*
 * Collects municipality, holder and veterinarian names and launches the sanitation report for the
 * parent panel's sanitary identification header. When the header's REGA matches a holding record,
 * the constructor prefills the holder name from it. The print handler needs all three fields
 * non-blank. It then creates an InfoSaneamiento job bound to a JPResumenProceso panel, shows that
 * panel in a summary window, hides the current window and starts the job. Otherwise it only writes
 * an error to the status line.
 */
package sica.panel;

import javax.swing.JButton;

import sica.Validadores;
import sica.bd.TExplotReader;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.salida.InfoSaneamiento;
import sica.ventana.JVResumenProceso;

public class JPIDSanitarioInfoSani extends JPanelSICA {
  
  private Validadores valiBD;
  JVResumenProceso vResumenProceso;
  JPIDSanitario panelAnterior;
  String vError="";

  private JButton bImprimir;
  private JCampoTexto cNombreMuni;
  private JCampoTexto cNombreTitular;
  private JCampoTexto cNombreVete;
  private JEtiqueta eNombreMuni;
  private JEtiqueta eNombreTitular;
  private JEtiqueta eNombreVete;



  /**
   * Validators and header come from the parent panel; the header is used here for the REGA lookup
   * and later by the print handler.
   */
  public JPIDSanitarioInfoSani(JPIDSanitario panelAnterior) {
    valiBD=panelAnterior.getValiBD();
    this.panelAnterior=panelAnterior;
    initComponents();
    this.setBackground(Util.tipoIDSANITARIO());

//si existe el rega preescribe el titular
    TExplotReader explotacion=new TExplotReader();
    // Only the holder name is prefilled, and only on a successful lookup; municipality and
    // veterinarian always start empty.
    if (explotacion.buscarID(panelAnterior.getCabeceraIDSanitario().getREGA())) {
      cNombreTitular.setText(explotacion.getTITULAR());
    }

  }


  /**
   * Lays out three label and field pairs on rows 0 to 2 with the labels in column 0, then the
   * print button on row 3.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    eNombreMuni = new JEtiqueta();
    cNombreMuni = new JCampoTexto();
    eNombreTitular = new JEtiqueta();
    cNombreTitular = new JCampoTexto();
    eNombreVete = new JEtiqueta();
    cNombreVete = new JCampoTexto();
    bImprimir = new JButton();

    setLayout(new java.awt.GridBagLayout());

    eNombreMuni.setText("Nombre municipio");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eNombreMuni, gridBagConstraints1);

    // All three fields share a 461-pixel minimum width, which GridBagLayout uses when the panel is
    // smaller than their preferred size.
    cNombreMuni.setColumns(30);
    cNombreMuni.setMinimumSize(new java.awt.Dimension(461, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cNombreMuni, gridBagConstraints1);

    eNombreTitular.setText("Nombre titular");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eNombreTitular, gridBagConstraints1);

    cNombreTitular.setColumns(30);
    cNombreTitular.setMinimumSize(new java.awt.Dimension(461, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cNombreTitular, gridBagConstraints1);

    eNombreVete.setText("Nombre veterinario");
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    add(eNombreVete, gridBagConstraints1);

    cNombreVete.setColumns(30);
    cNombreVete.setMinimumSize(new java.awt.Dimension(461, 25));
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(cNombreVete, gridBagConstraints1);

    bImprimir.setBackground(new java.awt.Color(255, 204, 51));
    bImprimir.setText("Imprimir Informe de Saneamiento");
    bImprimir.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bImprimirActionPerformed(evt);
      }
    });

    // The button spans both columns, so it sits centred under the label and field pairs.
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
    add(bImprimir, gridBagConstraints1);

  }//GEN-END:initComponents


  /**
   * A single message covers any blank field, so the user is not told which of the three is
   * missing.
   */
  private void bImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bImprimirActionPerformed
    // Each field is trimmed only for the check; a value of only spaces counts as missing.
    if (cNombreVete.getText().trim().length()>0 && cNombreMuni.getText().trim().length()>0 && cNombreTitular.getText().trim().length()>0) {
      JPResumenProceso pResumen=new JPResumenProceso();
      // The third argument is "INFOSAN_" plus REGA, "_" and ACTUACION, e.g. "INFOSAN_ES1_7" for
      // REGA "ES1" and ACTUACION "7"; the texts follow in municipality, holder, veterinarian
      // order, untrimmed.
      InfoSaneamiento informe=new InfoSaneamiento(pResumen, panelAnterior.getCabeceraIDSanitario(), "INFOSAN_"+panelAnterior.getCabeceraIDSanitario().getREGA()+"_"+panelAnterior.getCabeceraIDSanitario().getACTUACION(), cNombreMuni.getText(), cNombreTitular.getText(), cNombreVete.getText());
      // The same pResumen panel goes to both the job and the summary window.
      JVResumenProceso vResumenProceso=new JVResumenProceso(pResumen, this.getVentana());
      vResumenProceso.setEncabezado("Resumen de proceso de impresión");
      vResumenProceso.setAplicacion(Util.aplicacionIDSANITARIO());
      vResumenProceso.setDefaultSize();
      vResumenProceso.setVisible(true);
      // The current window is hidden after the summary window is shown, leaving the summary window
      // as the visible one.
      this.getVentana().setVisible(false);
      this.setEstado("");
      // The job starts last, once the summary window is set up and the status line cleared.
      informe.start();
    }
    else
      this.setEstado("Debe introducir todos los datos.");

  }//GEN-LAST:event_bImprimirActionPerformed


}
