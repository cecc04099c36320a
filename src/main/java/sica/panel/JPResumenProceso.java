/*
 * Displays the progress of a print job: a read-only document name and two scrolling text areas,
 * one for print parameters and one for print status. As a ControladorSalida it receives three
 * callbacks, and each replaces the whole text of one field, so only the latest message for each
 * field stays visible.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.salida.ControladorSalida;

public class JPResumenProceso extends JPanelSICA implements ControladorSalida
{

  private JCampoTexto cDescripcion;
  private JTextArea cEstado;
  private JTextArea cParametros;
  private JEtiqueta eDescripcion;
  private JEtiqueta eEstado;
  private JEtiqueta eParametros;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;

  /** Creates new form JPResumenProceso */
  public JPResumenProceso()
  {
    initComponents();
  }

  /**
   * Each of the three callbacks overwrites its field instead of appending, so earlier messages are
   * lost.
   */
  @Override
  public void descripcionSalida( final String comentarioEstado )
  {
    cDescripcion.setText(comentarioEstado);
  }

  @Override
  public void parametrosSalida( final String comentarioEstado )
  {
    cParametros.setText(comentarioEstado);
  }

  @Override
  public void estadoSalida( final String comentarioEstado )
  {
    cEstado.setText(comentarioEstado);
  }

  /**
   * Stacks labels and fields in one column, rows 0 to 5. The two scroll panes share vertical
   * weight equally, so any extra height is split evenly between the parameter and status areas.
   */
  private void initComponents()
  {
    eDescripcion = new JEtiqueta();
    cDescripcion = new JCampoTexto();
    eParametros = new JEtiqueta();
    jScrollPane1 = new JScrollPane();
    cParametros = new JTextArea();
    eEstado = new JEtiqueta();
    jScrollPane2 = new JScrollPane();
    cEstado = new JTextArea();

    setLayout(new GridBagLayout());

    eDescripcion.setText("Nombre documento impresión");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(eDescripcion, gridBagConstraints);

    cDescripcion.setEditable(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cDescripcion, gridBagConstraints);

    eParametros.setText("Parámetros de impresión");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(eParametros, gridBagConstraints);

    // Keeps the parameter area at 600x100, with scrolling for longer text.
    jScrollPane1.setPreferredSize(new Dimension(600, 100));

    cParametros.setEditable(false);
    // The colours and font come from Util, so these text areas look like the application's other
    // text fields.
    cParametros.setForeground(Util.getColorCampo());
    cParametros.setBackground(Util.getColorFondoCampo());
    cParametros.setFont(Util.getFuenteCampo());
    jScrollPane1.setViewportView(cParametros);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 0.2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(jScrollPane1, gridBagConstraints);

    eEstado.setText("Estado de impresión");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(eEstado, gridBagConstraints);

    cEstado.setEditable(false);
    // As for parameters, the preferred size is set on the scroll pane, so the text can scroll.
    jScrollPane2.setPreferredSize(new Dimension(600, 100));
    cEstado.setForeground(Util.getColorCampo());
    cEstado.setBackground(Util.getColorFondoCampo());
    cEstado.setFont(Util.getFuenteCampo());
    jScrollPane2.setViewportView(cEstado);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 0.2;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jScrollPane2, gridBagConstraints);
  }

}
