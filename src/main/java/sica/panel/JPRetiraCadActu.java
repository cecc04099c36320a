/*
 * Shows, inside a JVRetiraCadActu window, the actuaciones that ActuacionRECADReader returns for
 * the REGA taken from a JPPrincipal, and hands the selected code, its text or a new code to that
 * window. The constructor builds the reader and the components, but the list stays empty until
 * cargarActuaciones fills it and keeps the ContenidoLIST whose codes follow the list rows by
 * index. Two messages, the delete confirmation and the missing laboratory references one, are
 * switched on and off by recolouring their labels, and any change of selection clears the window's
 * delete flag and hides the confirmation again.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Validadores;
import sica.bd.ActuacionRECADReader;
import sica.bd.ContenidoLIST;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVRetiraCadActu;

/**
 * JPRetiraCadActu contiene el control para mostrar mediante una lista las
 * Actuaciones que hay para una tipo RETIRACAD.
 */
public class JPRetiraCadActu extends JPanelSICA implements ListenerDobleClick {

   private Validadores valiBD;
   private ActuacionRECADReader rd;
   /**
    * Null until cargarActuaciones runs; actuacionSeleccionada reads codes from it by list row
    * index, so it must only be called after the list has been loaded.
    */
   private ContenidoLIST cl=null;                 	// almacen de codigos para actuaciones
   private String sRega;
   private JCuadrolista cActuaciones;
   private JCampoTexto cREGA;
   private JEtiqueta eActuaciones;
   private JLabel ePulseDeNuevo;
   private JEtiqueta eREGA;
   private JLabel eRefeLaboratorio;
   private JLabel eSeguro1;
   private JLabel eSeguro2;
   private JScrollPane jScrollPane1;
   /** crea un nuevo JPRetiraCadActu.
    * Toma los datos necesarios del panel anterior (Validadores y REGA) y crea el lector de actuaciones de la explotacion.
    * @param panelAnterior panel anterior
    */
   public JPRetiraCadActu(JPPrincipal panelAnterior){
      valiBD= panelAnterior.getValiBD();
      sRega=sRega=panelAnterior.getREGA();

      // The reader is bound to this REGA and these validators for the panel's lifetime; both
      // cargarActuaciones and nuevaActuacion go through it.
      rd=new ActuacionRECADReader(sRega,valiBD);
      initComponents();
      // Runs after initComponents so this colour replaces the fixed green that initComponents
      // sets.
      setBackground(Util.tipoRETIRACAD());
      cREGA.setText(panelAnterior.getREGA());
      // Both messages start hidden; their labels are still laid out, only painted with
      // Util.getColorFondo for the RETIRACAD type.
      ocultarSINREFERENCIAS();
      ocultarBorrar();
   }

   /** Carga las actuaciones en el cuadro lista.
    */
   public void cargarActuaciones(){
      // Each call replaces cl with a fresh result from the reader and reloads the list from it, so
      // codes and rows stay in the same order.
      cl=rd.obtenerActuaciones();
      cl.cargaLIST(cActuaciones);
   }
   /** Devuelve el codigo de la actuacion seleccionada
    * @return el codigo de la actuacion
    */
   public String actuacionSeleccionada(){
     // The row index is used directly as the position in cl, which holds only if the list was
     // filled by cargarActuaciones from that same cl.
     return cl.getCodigo(cActuaciones.getSelectedIndex());
   }
   /** Proporciona el nuevo codigo de actuacion a usar para una nueva actuacion
    * @return codigo de actuacion
    */
   public String nuevaActuacion(){
     // Asks the reader for the next code, independent of the list and its selection.
     return rd.getProximaActuacion();
   }
   /** Devuelve el texto de la actuacion seleccionada
    * @return texto de la actuacion seleccionada
    */
   public String textoActuacionSeleccionada(){
      return (String)cActuaciones.getSelectedValue();
   }

   /** Muestra el mensaje "SIN REF. LABORATORIO ASOCIADAS" */
   public void mostrarSINREFERENCIAS(){
      // ePulseDeNuevo is shared with the delete confirmation, so either message brings it up.
      eRefeLaboratorio.setForeground(Util.getColorConfirmar());
      ePulseDeNuevo.setForeground(Util.getColorConfirmar());
   }

   /** Oculta el mensaje "SIN REF. LABORATORIO ASOCIADAS" */
   public void ocultarSINREFERENCIAS(){
       // Hides without setVisible(false): recolouring keeps the labels' room in the layout. This
       // also hides ePulseDeNuevo, even if a delete confirmation is still showing.
       eRefeLaboratorio.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
       ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
   }

   /** Devuelve la REGA
    * @return REGA
    */
   public String getREGA(){
     return sRega;
   }

   /** Devuelve los Validadores.
    * @return los Validadores
    */
    public Validadores getValiBD(){
      return valiBD;
    }

    /** Muestra el mensaje de confirmacion para borrar la actuación */
    public void mostrarBorrar(){
       // The three labels together form the message asking to press the menu option again to
       // confirm the delete.
       eSeguro1.setVisible(true);
       eSeguro1.setForeground(Util.getColorConfirmar());
       eSeguro2.setForeground(Util.getColorConfirmar());
       ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }

    /** Oculta el mensaje de confirmacion para borrar la actuación */
    public void ocultarBorrar(){
        // Recolours instead of hiding so the layout does not shift when the message comes back.
        eSeguro1.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
        eSeguro2.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
        ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
    }
   /**
    * Builds the GridBagLayout: REGA caption and read-only field on the first row, the Actuaciones
    * asociadas caption at gridy 2, the list in its scroll pane at gridy 3 and the four message
    * labels at gridy 5 to 8, each spanning both columns.
    */
   private void initComponents(){
      GridBagConstraints gridBagConstraints;
      eREGA = new JEtiqueta();
      cREGA = new JCampoTexto();
      jScrollPane1 = new JScrollPane();
      cActuaciones = new JCuadrolista();
      eSeguro1 = new JLabel();
      eSeguro2 = new JLabel();
      ePulseDeNuevo = new JLabel();
      eRefeLaboratorio = new JLabel();
      eActuaciones = new JEtiqueta();
      setLayout(new GridBagLayout());
      setBackground(new Color(204, 255, 204));
      eREGA.setText("Código de fichero");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.insets = new Insets(0, 0, 1, 4);
      add(eREGA, gridBagConstraints);
      cREGA.setColumns(25);
      cREGA.setEditable(false);
      cREGA.setFont(new Font("Tahoma", 1, 30));
      cREGA.setMinimumSize(new Dimension(736, 42));
      gridBagConstraints = new GridBagConstraints();
      // Anchor 17 is GridBagConstraints.WEST, so the field sits at the left of its cell.
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 0, 1, 0);
      add(cREGA, gridBagConstraints);
      jScrollPane1.setOpaque(false);
      cActuaciones.setBorder(new EtchedBorder());
      // Mode 0 is single selection, so the selected index names one actuacion.
      cActuaciones.setSelectionMode(0);
      cActuaciones.setFont(new Font("Courier New", 1, 26));
      cActuaciones.setMinimumSize(new Dimension(500, 200));
      // Registers this panel for double clicks, which end in dobleClick.
      cActuaciones.addListener(this);
      cActuaciones.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent evt) {
            cActuacionesValueChanged(evt);
         }
      });
      jScrollPane1.setViewportView(cActuaciones);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = 1;
      add(jScrollPane1, gridBagConstraints);
      eSeguro1.setFont(new Font("Tahoma", 0, 18));
      eSeguro1.setText("SI ESTÁ SEGURO DE QUERER");
      eSeguro1.setFont(Util.getFuenteConfirmar());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 2;
      add(eSeguro1, gridBagConstraints);
      eSeguro2.setFont(new Font("Tahoma", 0, 18));
      eSeguro2.setText(" BORRAR LA ACTUACIÓN");
      eSeguro2.setFont(Util.getFuenteConfirmar());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 2;
      add(eSeguro2, gridBagConstraints);
      ePulseDeNuevo.setFont(new Font("Tahoma", 0, 18));
      ePulseDeNuevo.setText("PULSE DE NUEVO OPCIÓN DE MENÚ");
      ePulseDeNuevo.setFont(Util.getFuenteConfirmar());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.gridwidth = 2;
      add(ePulseDeNuevo, gridBagConstraints);
      eRefeLaboratorio.setFont(new Font("Tahoma", 0, 18));
      eRefeLaboratorio.setText("SIN REF. LABORATORIO ASOCIADAS");
      eRefeLaboratorio.setFont(Util.getFuenteConfirmar());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.gridwidth = 2;
      add(eRefeLaboratorio, gridBagConstraints);
      eActuaciones.setText("Actuaciones asociadas");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 0, 2, 0);
      add(eActuaciones, gridBagConstraints);

   }

   private void cActuacionesValueChanged(ListSelectionEvent evt){
       // The panel's window must be a JVRetiraCadActu or the cast fails. Clearing its delete flag
       // and the warning on each selection change keeps the confirmation from staying on screen
       // for another row.
       JVRetiraCadActu ventanaAuxiliar=(JVRetiraCadActu) getVentana();
       ventanaAuxiliar.setBorrarSeguro(false);
       ocultarBorrar();
   }

   /* ListenerDobleClick: abre la actuacion seleccionada */

    public void dobleClick(Component co){
       // Uses getTopLevelAncestor rather than getVentana; either way the top window must be a
       // JVRetiraCadActu, and opening the actuacion is left to it.
       JVRetiraCadActu ve=(JVRetiraCadActu) getTopLevelAncestor();
       ve.abrirActuacionSel();
    }

}
