/*
 * Shows one record's REGA code and the list of its actuaciones, read through an
 * ActuacionAUJESReader that is built from the REGA of the JPPrincipal passed to the constructor.
 * The owning window calls cargarActuaciones to fill the list, then reads the selected code or
 * text, or asks the reader for the next actuación code. Delete-confirmation and "no lab
 * references" warnings are toggled by switching label text colour between the confirm colour and
 * the panel background, so the labels keep their layout space. Changing the selection cancels a
 * pending delete in the JVAUJESZKYActu window, and a double click asks the top-level
 * JVAUJESZKYActu to open the selected actuación.
 */
package sica.panel;

import java.awt.Component;

import sica.Validadores;
import sica.bd.ActuacionAUJESReader;
import sica.bd.ContenidoLIST;
import sica.gui.JPanelSICA;
import sica.gui.ListenerDobleClick;
import sica.gui.Util;
import sica.ventana.JVAUJESZKYActu;

// Panel donde se muestran todas las actuaciones asociadas a un registro
// es un panel auxiliar es decir no en la raiz de los paneles
public class JPAUJESZKYActu extends JPanelSICA implements ListenerDobleClick {
	/**
	 * Taken from the previous panel and only handed back through getValiBD.
	 */
	private Validadores	 			valiBD;
	private ActuacionAUJESReader	rd;
	/**
	 * Stays null until cargarActuaciones runs, so actuacionSeleccionada needs that call first.
	 */
	private ContenidoLIST			cl = null;
	private String	 	 sRega;

    public JPAUJESZKYActu(JPPrincipal panelAnterior) {
    	valiBD = panelAnterior.getValiBD();
    	sRega = sRega = panelAnterior.getREGA();
    	// The reader is bound to this REGA for the panel's whole life; a different record needs a
    	// new panel.
    	rd = new ActuacionAUJESReader(sRega);
        initComponents();
        // Runs after initComponents, so it replaces the fixed green set in the generated code.
        setBackground(Util.tipoAUJESZKY());
        cREGA.setText(panelAnterior.getREGA());
        // Both warnings start hidden; ePulseDeNuevo is shared by them, so each hide call also
        // blanks it.
        ocultarSINREFERENCIAS();
        ocultarBorrar();
     }
    
// ********************************
    
    public void cargarActuaciones() {
    	// Each call rereads the actuaciones and keeps the new list, so codes and rows stay in
    	// step.
    	cl = rd.obtenerActuaciones();
    	// cl fills the list itself, keeping row i of cActuaciones matched to entry i in cl.
    	cl.cargaLIST(cActuaciones);
    }

    
    public String actuacionSeleccionada() {
    	// Maps the selected row index through cl to its code; the row order must match the last
    	// cargaLIST call.
    	return (cl.getCodigo(cActuaciones.getSelectedIndex()));
    }
    
    public String nuevaActuacion() {
    	// Delegates to the reader and leaves the displayed list unchanged.
    	return (rd.getProximaActuacion());
    }
    
    public String textoActuacionSeleccionada() {
    	// The cast assumes cl loaded String items into the list.
    	return((String)cActuaciones.getSelectedValue());
    }
    
    
// ************************** MENSAJES **************************    
    
    public void mostrarSINREFERENCIAS() {
    	eRefeLaboratorio.setForeground(Util.getColorConfirmar());
    	ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    }
    
    public void ocultarSINREFERENCIAS() {
    	// Painting text in the background colour hides it without changing layout, unlike
    	// setVisible(false).
    	eRefeLaboratorio.setForeground(Util.getColorFondo(Util.tipoAUJESZKY()));
    	ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoAUJESZKY()));   	
     }

// ************************** SETTER Y GETTER **************************

    public String getREGA() {
    	return sRega;
    }
    
    public Validadores getValiBD() {
    	return valiBD;
    }
    
    public void mostrarBorrar() {
    	// Of the four warning labels, only eSeguro1 is explicitly made visible here.
    	eSeguro1.setVisible(true);
    	eSeguro1.setForeground(Util.getColorConfirmar());
    	eSeguro2.setForeground(Util.getColorConfirmar());
    	ePulseDeNuevo.setForeground(Util.getColorConfirmar());
    	}
    	
   public void ocultarBorrar() {
    	eSeguro1.setForeground(Util.getColorFondo(Util.tipoAUJESZKY()));
    	eSeguro2.setForeground(Util.getColorFondo(Util.tipoAUJESZKY()));
    	// Also blanks ePulseDeNuevo, so a "no lab references" warning loses its second line too.
    	ePulseDeNuevo.setForeground(Util.getColorFondo(Util.tipoAUJESZKY()));
    	}    
  
  
    
    //************************************************************************    
    //************************************************************************
    // ********************** Inicio del código GENERADO ***********************
    //************************************************************************   
    //************************************************************************

    private void initComponents() {//GEN-BEGIN:initComponents
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        jScrollPane1 = new javax.swing.JScrollPane();
        cActuaciones = new sica.gui.JCuadrolista();
        eSeguro1 = new javax.swing.JLabel();
        eSeguro2 = new javax.swing.JLabel();
        ePulseDeNuevo = new javax.swing.JLabel();
        eRefeLaboratorio = new javax.swing.JLabel();
        eActuaciones = new sica.gui.JEtiqueta();

        setLayout(new java.awt.GridBagLayout());

        setBackground(new java.awt.Color(204, 255, 204));
        eREGA.setText("Código de fichero");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 1, 4);
        add(eREGA, gridBagConstraints1);

        cREGA.setColumns(25);
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 1, 0);
        add(cREGA, gridBagConstraints1);

        jScrollPane1.setOpaque(false);
        cActuaciones.setBorder(new javax.swing.border.EtchedBorder());
        // Single selection makes actuacionSeleccionada and textoActuacionSeleccionada refer to
        // exactly one row.
        cActuaciones.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        cActuaciones.setFont(new java.awt.Font("Courier New", 1, 26));
        cActuaciones.setMinimumSize(new java.awt.Dimension(500, 200));
        // Registers this panel so dobleClick is called on a double click in the list.
        cActuaciones.addListener(this);
        // Every selection change goes to cActuacionesValueChanged, which cancels any
        // half-confirmed delete.
        cActuaciones.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                cActuacionesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(cActuaciones);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        add(jScrollPane1, gridBagConstraints1);

        eSeguro1.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro1.setText("SI ESTÁ SEGURO DE QUERER");
        // Replaces the Tahoma font set just above with the shared confirm font; the same applies
        // to the other warning labels.
        eSeguro1.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Rows 5 to 8 stack the warning lines below the list at row 3, each spanning both columns.
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro1, gridBagConstraints1);

        eSeguro2.setFont(new java.awt.Font("Tahoma", 0, 18));
        eSeguro2.setText(" BORRAR LA ACTUACIÓN");
        eSeguro2.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        add(eSeguro2, gridBagConstraints1);

        ePulseDeNuevo.setFont(new java.awt.Font("Tahoma", 0, 18));
        ePulseDeNuevo.setText("PULSE DE NUEVO OPCIÓN DE MENÚ");
        ePulseDeNuevo.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        add(ePulseDeNuevo, gridBagConstraints1);

        eRefeLaboratorio.setFont(new java.awt.Font("Tahoma", 0, 18));
        eRefeLaboratorio.setText("SIN REF. LABORATORIO ASOCIADAS");
        eRefeLaboratorio.setFont(Util.getFuenteConfirmar());
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        add(eRefeLaboratorio, gridBagConstraints1);

        eActuaciones.setText("Actuaciones asociadas");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 2, 0);
        add(eActuaciones, gridBagConstraints1);

    }//GEN-END:initComponents

    private void cActuacionesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_cActuacionesValueChanged
    	// getVentana must return a JVAUJESZKYActu, or this cast throws a ClassCastException on any
    	// selection change.
    	JVAUJESZKYActu ventanaAuxiliar = (JVAUJESZKYActu)getVentana();
    	// Clearing the flag means a delete needs two fresh menu presses for the newly selected
    	// row.
    	ventanaAuxiliar.setBorrarSeguro(false);  // por si habia dado a borrar antes
    	ocultarBorrar();  // para ocultar los avisos de borrado
    }//GEN-LAST:event_cActuacionesValueChanged


	@Override
	public void dobleClick(Component co) {
		// Uses the top-level ancestor rather than getVentana, so the panel must sit directly
		// inside a JVAUJESZKYActu.
		JVAUJESZKYActu ve = (JVAUJESZKYActu)getTopLevelAncestor();
		ve.abrirActuacionSel();	
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private sica.gui.JCampoTexto cREGA;
	private sica.gui.JCuadrolista cActuaciones;
	private sica.gui.JEtiqueta eActuaciones;
	private javax.swing.JLabel ePulseDeNuevo;
	private sica.gui.JEtiqueta eREGA;
	private javax.swing.JLabel eRefeLaboratorio;
	private javax.swing.JLabel eSeguro1;
	private javax.swing.JLabel eSeguro2;
	private javax.swing.JScrollPane jScrollPane1;
	// End of variables declaration//GEN-END:variables

}
