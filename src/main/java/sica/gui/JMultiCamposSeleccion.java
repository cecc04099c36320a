package sica.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Muestra un grupo multipostos checkbox-JLabel-JCampoTexto que posteriormente podremos
 * consulgar amparados por un ScrollPane 
 */

public class JMultiCamposSeleccion extends JScrollPane implements LectorTeclado {

	/**
	 * Both sizes are reset to di480 on every recarga, so setPreferredSize lasts only until the
	 * next redraw.
	 */
	private static Dimension di240 = new Dimension (150,50); 
	private static Dimension di480 = new Dimension (463,100); 
	
	/**
	 * Four parallel vectors: index j in each belongs to the same row.
	 */
	Vector campoSelector = new Vector (); // Checkbox inicial
	Vector codigoCampo = new Vector (); // Equipara un código al valor
	Vector etiCampo = new Vector (); // Muestra las etiquetas de la categoría
	Vector valorcampo = new Vector(); // Muestra el campo JTextTield para la categoría

	Dimension preferredSize; 
	Dimension minimumSize; 
	
	JPanel interior = new JPanel();
	/**
	 * Until a field gains focus, key input goes to this field, which is never added to the panel.
	 */
	JCampoTexto ultimoCampo = new JCampoTexto(); // El campo activo - Para venta táctil
	
	private LectorMCamposSeleccion lectorSelector;
	private boolean bActualizacionPermitida=true;
	/**
	 * True while the checkbox is being reverted here, so the event that revert fires is ignored.
	 */
	private boolean modificacionInterna = false;


	public JMultiCamposSeleccion() {
		super(20, 30);
		
		this.interior.setLayout(new GridBagLayout()); // Aquí lo podemos declarar
		this.interior.setOpaque(false);
		this.preferredSize = new Dimension (di480);
		this.minimumSize = new Dimension (di480);
	}

	public Dimension getMinimumSize() {
		return minimumSize;
	}
	
	public Dimension getPreferredSize() {
		return preferredSize;
	}
	
	public void setPreferredSize(int x, int y) {
		preferredSize = new Dimension(x,y);
	}

	/**
	 * Para borrar todos los datos
	 */
	public void borrar(){
		this.interior.removeAll();
		this.interior.setOpaque(false);
		this.campoSelector.removeAllElements();
		this.codigoCampo.removeAllElements();
		this.etiCampo.removeAllElements();
		this.valorcampo.removeAllElements();
	}
	
	/**
	 * Para añadir nuevos valores
	 * @param seleccion
	 * @param codigo
	 * @param etiqueta
	 * @param valor
	 * @param longitud
	 */
	public void add(String seleccion,String codigo,String etiqueta, String valor,int longitud ){
		
        JCheckBox selector = new JCheckBox();
        // Only "S" selects the row, and a selected row starts with a read-only field. A null
        // seleccion throws.
        if (seleccion.equals("S")) {
        	selector.setSelected(true);
        } else {
        	selector.setSelected(false);
        }
        // Added after setSelected, so the initial state never reaches lectorSelector.
        selector.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				selectorItemStateChanged(evt);
			}
		});
        
        
        JLabel eti = new JLabel();
        eti.setFont(new Font("Tahoma", 0, 8));
        eti.setText(etiqueta);
        eti.setForeground(Util.getColorEtiqueta());
        eti.setFont(Util.getFuenteEtiqueta());
        
        JCampoTexto campo = new JCampoTexto();
        campo.setColumns(4);
        campo.setFont(new Font("Tahoma", 0, 8)); // NOI18N
        campo.setMaxChars(longitud);
        campo.setForeground(Util.getColorCampo());
        campo.setFont(Util.getFuenteCampo());
        campo.setText(valor);
        if (seleccion.equals("S")) {
        	campo.setEditable(false);
        }
        
        // Ponemos el escucha a este campo
        campo.addFocusListener(new FocusAdapter() { // Escuchador para saber cuál es el campo activo
            public void focusGained(FocusEvent evt) {
                estoyEnCampoSecuencual(evt);
            }
        });
        

        this.campoSelector.add(selector);
        this.codigoCampo.add(codigo);
        this.etiCampo.add(eti);
        this.valorcampo.add(campo); 


	}
	

	
	/**
	 * Redibuja el panel para mostrar los nuevos valores introducidos
	 */
	public void recarga(){

		this.preferredSize = new Dimension (di480);
		this.minimumSize = new Dimension (di480);
		
		interior.setFont(Util.getFuenteCampo());
		interior.removeAll();
			
		// ¿Habrá que meter un texto de relleno?
		if (this.codigoCampo.size() == 0) {
			JLabel etiqueta = new JLabel("Sin datos asociados");
			etiqueta.setFont(Util.getFuenteCampo());
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor =  GridBagConstraints.WEST;
			interior.add(etiqueta,gridBagConstraints);
		} else { 
			for (int j=0;j<this.codigoCampo.size();j++) {
				JCheckBox selector = (JCheckBox) this.campoSelector.get(j); 
				JLabel eti = (JLabel) this.etiCampo.get(j);
				JCampoTexto campo = (JCampoTexto) this.valorcampo.get(j);
				
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				// Rows use even gridy only; GridBagLayout gives the empty odd rows no height, and
				// the three parts of a row sit left to right in order.
				gridBagConstraints.gridy = 2 *j;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				interior.add(selector,gridBagConstraints);
				
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridy = 2 * j;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				interior.add(eti,gridBagConstraints);
				
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridy = 2 * j;
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				interior.add(campo,gridBagConstraints);
				
			}
		} // Fin del for
		

		setViewportView(interior);
		
		
	} // Fin de "recarga"
	
	
	/**
	 * Unchecked rows are skipped. If any checked row has an empty value, the whole result is "":
	 * checked A = "x" and B = "" give "".
	 */
	public String obtenerValoresCamposSeleccionados(String separador) {
		StringBuffer salida = new StringBuffer(); 
		String valor;
		Boolean bNulo = false; // Control de seleccionados nulos
		
		if (codigoCampo == null) {
			// No habia nada, nos vamos
		} else {
			for (int j=0;j<this.codigoCampo.size();j++) {
				if (((JCheckBox) this.campoSelector.get(j)).isSelected()) {
					valor =  ((JCampoTexto) this.valorcampo.get(j)).getText();
					if (valor == null || valor.equals("")) {
						bNulo = true;
						break;
					}
					salida.append( (String) this.codigoCampo.get(j) + valor.toUpperCase() +  separador);
				}
			}
		}
		
		if (bNulo)
			return "";
		else
			return salida.toString() ;
	}	
	
	/**
	 * Nos devuelve un string con la concatencion de los códigos y sus valoeres
	 * @param separador
	 * @return
	 */
	public String obtenerValoresCampos(String separador) {
		StringBuffer salida = new StringBuffer(); 
		String valor;
		
		if (codigoCampo == null) {
			// No habia nada, nos vamos
		} else {
			// Unlike the method above, every non-empty row counts, checked or not.
			for (int j=0;j<this.codigoCampo.size();j++) {
				valor =  ((JCampoTexto) this.valorcampo.get(j)).getText();
				if (valor != null)
					if (!valor.equals(""))
						salida.append( (String) this.codigoCampo.get(j) + valor.toUpperCase() +  separador);
			}
		}
		
		return salida.toString() ;
	}
	
	
	/**
	 * Utilizarlo solo cuando estemos seguros que tenemos una selección
	 */
	public void activarCasilla(String sCasilla){
		
		for (int j=0;j<this.codigoCampo.size();j++) {
			if ( 	((JLabel) this.etiCampo.get(j)).getText().equals(sCasilla) 	)
			{
				((JCampoTexto) this.valorcampo.get(j)).setEnabled(true);
			}
			else{
				((JCampoTexto) this.valorcampo.get(j)).setEnabled(false);
			}
		}

	}
	
	

    
	/**
	 *	Al seleccionar un checkbox que puede ser cualquiera	
	 * @param evt
	 */
	private void selectorItemStateChanged(ItemEvent evt) {
		// lectorSelector must be set before any checkbox changes. It returns the new text, or "-1"
		// to refuse, and a refusal puts the checkbox back.
		if (!modificacionInterna) {
			boolean bEstadoSelector;
			String sTubo;
			String sSufijo;
			
			bEstadoSelector = ((JCheckBox)evt.getItemSelectable()).isSelected();
			
			for (int i=0;i<campoSelector.size();i++){
				if (campoSelector.get(i).equals(evt.getItemSelectable())) {
					sTubo = ((JCampoTexto) valorcampo.get(i)).getText();
					sSufijo = (String) codigoCampo.get(i);
					String sTuboNuevo = lectorSelector.puedoModificarSelector(i,sSufijo,sTubo,bEstadoSelector);
					if (!sTuboNuevo.equals("-1")){
						((JCampoTexto) valorcampo.get(i)).setText(sTuboNuevo);
						// A checked row is locked; an unchecked row becomes editable only while
						// bActualizacionPermitida is true.
						if (bEstadoSelector) {
							((JCampoTexto) valorcampo.get(i)).setEditable(false);
							System.out.println("No permitimos edici\u00f3n de " + sTuboNuevo);
							return;
						} else {
							if (bActualizacionPermitida) {
								((JCampoTexto) valorcampo.get(i)).setEditable(true);
								System.out.println("Si permitimos edici\u00f3n de " + sTuboNuevo);
							}
							return;
						}
					} else {
						// El lector no nos lo ha dejado hacer: deshacemos el cambio
						modificacionInterna = true; // Para que no se rechinque al repeinar abajo
						if (bEstadoSelector) {
							((JCheckBox)evt.getItemSelectable()).setSelected(false);
						} else {
							((JCheckBox)evt.getItemSelectable()).setSelected(true);
						}
						
					}
				}
			}
			
		} else {
			modificacionInterna = false;
		}
	}
	/**
	 * Para poder implementar un editor con teclado desplegable de pantalla
	 * @param lt
	 */
	public void setLectorSelector(LectorMCamposSeleccion lt) {
		lectorSelector = lt;
	}


	
	/**
	 * Se acaba de entrar a un determinado campo secuencual
	 * @param focusEvent
	 */
	public void estoyEnCampoSecuencual(FocusEvent focusEvent) {
		// This listener is only attached to JCampoTexto fields, so the cast holds.
		ultimoCampo = (JCampoTexto) focusEvent.getComponent();
		if (lectorSelector != null)
			lectorSelector.campoActivo(ultimoCampo);
		}
	
	public void borrarDigito(){
		// Deletes the last character only when the field is editable and not empty.
		if (ultimoCampo.isEditable() && ultimoCampo.getText().length() > 0) {
			ultimoCampo.setText(ultimoCampo.getText().substring(0,ultimoCampo.getText().length()-1));
		}
	};
	public void borrarDigitos(){
		
	}
	;
	public void obtieneFocoTeclado(){
		// Throws ArrayIndexOutOfBoundsException when no rows have been added.
		ultimoCampo = (JCampoTexto) valorcampo.get(0);
	}
	;
	public void teclaPulsada(String tecla){
		  // Appends at the end of the text, wherever the caret is.
		  if ( ultimoCampo.isEditable()) {
			  ultimoCampo.setText(ultimoCampo.getText() + tecla );
		  }
	  }
	  
	/**
	 * Para cambiar la permisividad de modificación de todos los campos
	 * @param bPermitir
	 */
	
	public void actualizacionPermitidaEnCampo(boolean bPermitir) {
		// Applies to every row, checked ones too, so a true value also unlocks checked rows.
		for (int i=0;i<valorcampo.size();i++){
			((JCampoTexto) valorcampo.get(i)).setEditable(bPermitir);
			System.out.println("No permitimos edici\u00f3n de campo con indice: " + i);
		}
	}

	
	/**
	 * The flag also decides whether rows unchecked later become editable.
	 */
	public void setActualizacionPermitida (boolean bPermitir)	
	{
		bActualizacionPermitida = bPermitir;
		actualizacionPermitidaEnCampo(bPermitir);
	}
	
	
	
}
