/*
 * Window that shows and saves the settings of the electronic reader: its type, its COM port and
 * whether it is active. The constructor builds every control through initComponents, filling each
 * one from the current values held in Contexto. Choosing Grabar copies the three values back into
 * Contexto and then calls Contexto.modificarEspada to write them to the reader properties file.
 * Closing the window disposes it and, except on Windows CE, shows the parent window again.
 */
package sica;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import sica.espada.UtilEspada;
import sica.gui.Util;
import sica.ventana.JVPrincipal;

/** Configurador de la espada electrónica */
public class ConfiguradorLector extends Frame{
   /**
    * Parent window, made visible again by exitForm when this window closes on any system other
    * than Windows CE.
    */
   JVPrincipal vPadre;   // Ventana padre
   /** Crea un nuevo objeto ConfiguradorLector */
   public ConfiguradorLector(JVPrincipal vAnterior) {
      vPadre = vAnterior;
      // Set before initComponents, so the background is in place before any control is added.
      setBackground(Util.getColorFondo(0));
      initComponents();
   }
   /**
    * Both the Choice and the TextField read Contexto here, so Contexto.cargarEspada must already
    * have loaded the reader settings.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      eSICA = new Label();
      pDatos = new Panel();
      eTipoEspada = new Label();
      cTipoEspada = new Choice();
      ePuerto = new Label();
      cPuerto = new TextField();
      eDemonioActivo = new Label();
      cDemonioActivo = new Checkbox();
      eRelleno = new Label();
      mMenu = new MenuBar();
      mVacio = new Menu();
      mOpciones = new Menu();
      mGrabar = new MenuItem();
      mAyuda = new Menu();
      mManual = new MenuItem();

      setTitle("CONFIGURADORLECTOR");
      // A single adapter handles closing and losing focus, and the two cases behave differently
      // per operating system.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            exitForm(evt);
         }
         public void windowDeactivated(java.awt.event.WindowEvent evt) {
            ventanaDesactivada(evt);
         }
      });

      eSICA.setBackground(java.awt.Color.orange);
      eSICA.setFont(new java.awt.Font("Tahoma", 1, 18));
      eSICA.setText("Datos Lector");
      eSICA.setFont(Util.getFuenteERega());
      add(eSICA, java.awt.BorderLayout.NORTH);

      pDatos.setLayout(new java.awt.GridBagLayout());

      pDatos.setBackground(java.awt.Color.lightGray);
      eTipoEspada.setFont(new java.awt.Font("Tahoma", 2, 10));
      eTipoEspada.setText("Tipo de lector");
      eTipoEspada.setFont(Util.getFuenteEtiqueta());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      pDatos.add(eTipoEspada, gridBagConstraints);

      cTipoEspada.setFont(new java.awt.Font("Tahoma", 0, 10));
      cTipoEspada.setFont(Util.getFuenteLista());
      cTipoEspada.setForeground(Util.getColorCampo());
      cTipoEspada.setBackground(Util.getColorFondoCampo());
      // Item j of the Choice is listaEspadas[j]; mGrabarActionPerformed relies on this same order
      // to map the selected index back to a type name.
      for (int j=0; j<UtilEspada.listaEspadas.length; j++){
         cTipoEspada.add(UtilEspada.listaEspadas[j]);
         // If no entry equals the stored type, AWT keeps the first item it added as the selection.
         // Saving then stores that first type.
         if (UtilEspada.listaEspadas[j].equals(Contexto.getTipoEspada())) cTipoEspada.select(j);
      }
      cTipoEspada.addItemListener(new java.awt.event.ItemListener() {
         public void itemStateChanged(java.awt.event.ItemEvent evt) {
            cTipoEspadaItemStateChanged(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      // Spans the eleven columns used by the row below (the field, plus the filler's ten), so the
      // list lines up with that row.
      gridBagConstraints.gridwidth = 11;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      pDatos.add(cTipoEspada, gridBagConstraints);

      ePuerto.setFont(new java.awt.Font("Tahoma", 2, 10));
      ePuerto.setText("Puerto COM");
      ePuerto.setFont(Util.getFuenteEtiqueta());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      pDatos.add(ePuerto, gridBagConstraints);

      cPuerto.setColumns(4);
      cPuerto.setFont(new java.awt.Font("Tahoma", 0, 10));
      cPuerto.setText("7");
      cPuerto.setFont(Util.getFuenteCampo());
      cPuerto.setForeground(Util.getColorCampo());
      cPuerto.setBackground(Util.getColorFondoCampo());
      // This overrides the earlier "7", so the field shows the port loaded from Contexto.
      cPuerto.setText(Contexto.getPuertoEspada());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      pDatos.add(cPuerto, gridBagConstraints);

      eDemonioActivo.setFont(new java.awt.Font("Tahoma", 2, 10));
      eDemonioActivo.setText("Lector activo");
      eDemonioActivo.setFont(Util.getFuenteEtiqueta());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
      pDatos.add(eDemonioActivo, gridBagConstraints);

      cDemonioActivo.setFont(new java.awt.Font("Tahoma", 0, 10));
      cDemonioActivo.setFont(Util.getFuenteCampo());
      cDemonioActivo.setForeground(Util.getColorCampo());
      // Checked only when the stored value is exactly "S"; any other value, including none, leaves
      // it unchecked.
      cDemonioActivo.setState(Contexto.getActivarDemonio());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      pDatos.add(cDemonioActivo, gridBagConstraints);

      // Blank label in column 2 that widens the grid so the short port field stays at its left
      // edge.
      eRelleno.setText("               ");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 10;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      pDatos.add(eRelleno, gridBagConstraints);

      add(pDatos, java.awt.BorderLayout.CENTER);

      // Menu with a blank label, placed first on the bar ahead of Opciones and Ayuda.
      mVacio.setLabel(" ");
      mMenu.add(mVacio);

      mOpciones.setLabel("Opciones");
      mGrabar.setLabel("Grabar");
      mGrabar.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mGrabarActionPerformed(evt);
         }
      });

      mOpciones.add(mGrabar);

      mMenu.add(mOpciones);

      mAyuda.setLabel("Ayuda");
      mManual.setLabel("Manual de referencia");
      mManual.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mManualActionPerformed(evt);
         }
      });

      mAyuda.add(mManual);

      mMenu.add(mAyuda);

      setMenuBar(mMenu);
   }//GEN-END:initComponents

   private void cTipoEspadaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cTipoEspadaItemStateChanged
   }//GEN-LAST:event_cTipoEspadaItemStateChanged

   private void mManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
      Utilidades.verManual("CONFIGURADORLECTOR");
   }//GEN-LAST:event_mManualActionPerformed

   private void mGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mGrabarActionPerformed
      // A negative index means nothing is selected, and in that case the stored type is left
      // unchanged. Example: index 2 stores listaEspadas[2].
      if (cTipoEspada.getSelectedIndex()>=0) Contexto.setTipoEspada(UtilEspada.listaEspadas[cTipoEspada.getSelectedIndex()]);
      // The text is stored as typed; Contexto does not check it before saving.
      if (cPuerto!=null) Contexto.setPuertoEspada(cPuerto.getText());
      // Contexto stores this as "S" or "N".
      Contexto.setActivarDemonio(cDemonioActivo.getState());
      // Writes type, port and active flag to espada.properties under the application path. It
      // returns false, without creating the file, when that file does not exist.
      Contexto.modificarEspada();
   }//GEN-LAST:event_mGrabarActionPerformed

   /**
    * On Windows CE the window is disposed as soon as it loses focus. getSistemaOperativo returns
    * os.name in lower case.
    */
   private void ventanaDesactivada(WindowEvent evt) {//GEN-FIRST:event_ventanaDesactivada
      if(Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE)) dispose();
   }//GEN-LAST:event_ventanaDesactivada

   private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
      // On Windows CE the parent is not made visible again.
      if(!Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE)) vPadre.setVisible(true);
      dispose();
   }//GEN-LAST:event_exitForm

   private Menu mAyuda;
   private MenuItem mManual;
   private Label eTipoEspada;
   private Panel pDatos;
   private Menu mVacio;
   private Label eSICA;
   private Label ePuerto;
   private Label eRelleno;
   private MenuItem mGrabar;
   private TextField cPuerto;
   private Label eDemonioActivo;
   private Checkbox cDemonioActivo;
   private Menu mOpciones;
   /**
    * Its item positions match UtilEspada.listaEspadas, which is what lets saving use the selected
    * index directly.
    */
   private Choice cTipoEspada;
   private MenuBar mMenu;
}
