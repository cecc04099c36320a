package sica.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Muestra un grupo multipostos JLabel-JCampoTexto que posteriormente podremos
 * consulgar amparados por un ScrollPane 
 */

public class JMultiCampos extends JScrollPane {

	/**
	 * The three vectors are parallel: index j in each belongs to the same field, and add and
	 * borrar keep them the same length.
	 */
	Vector codigoCampo = new Vector ();  // Equipara un código al valor
	Vector etiCampo = new Vector (); // Muestra las etiquetas de la categoría
	Vector valorcampo = new Vector(); // Muestra el campo JTextTield para la categoría

	Dimension preferredSize; 
	Dimension minimumSize; 

	JPanel interior = new JPanel();

	private int numColumnas = 1;

	public JMultiCampos() {
		super(20, 30);
	}

	public void setPreferredSize(int x, int y) {
		preferredSize = new Dimension(x,y);
	}

	/**
	 * Para borrar todos los datos
	 */
	public void borrar(){
		// Nothing is redrawn here; call recarga to show the empty state.
		this.interior.removeAll();
		this.codigoCampo.removeAllElements();
		this.etiCampo.removeAllElements();
		this.valorcampo.removeAllElements();
	}
	
	/**
	 * Para añadir nuevos valores
	 * @param codigo
	 * @param etiqueta
	 * @param valor
	 * @param longitud
	 */
	public void add(String codigo,String etiqueta, String valor,int longitud ){
		
        JLabel eti = new JLabel();
        eti.setFont(new Font("Tahoma", 0, 8));
        eti.setText(etiqueta);
        eti.setForeground(Util.getColorEtiqueta());
        eti.setFont(Util.getFuenteEtiqueta());
        
        JCampoTexto campo = new JCampoTexto();
        campo.setColumns(9);
        campo.setFont(new Font("Tahoma", 0, 8)); // NOI18N
        campo.setMaxChars(longitud);
        campo.setForeground(Util.getColorCampo());
        campo.setFont(Util.getFuenteCampo());
        campo.setText(valor);
        
        
        // The pair is only stored; it appears on screen after the next recarga.
        this.codigoCampo.add(codigo);
        this.etiCampo.add(eti);
        this.valorcampo.add(campo); 


	}
	
	/**
	 * Elegir el número de columnas donde se mostrarán en el panel
	 * @param num
	 */
	public void setNumColumnas(int num) {
		this.numColumnas = num;
	}
	

	
	public int getNumColumnas() {
		return this.numColumnas;
	}
	
	/**
	 * Redibuja el panel para mostrar los nuevos valores introducidos
	 */
	public void recarga(){

		// Each logical column takes two grid cells, label then field. With numColumnas 2: item 0
		// at x 2/3 row 1, item 1 at x 4/5 row 1, item 2 at x 2/3 row 2.
		int fila = 1; // Siempre empezamos en uno				
		int columna = 1; // El primer elemento en esta prueba

		// Establecemos los tipos por defecto
		interior.setBackground(this.getBackground());
		interior.setForeground(this.getForeground());
		interior.setLayout(new GridBagLayout());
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
				JLabel eti = (JLabel) this.etiCampo.get(j);
				JCampoTexto campo = (JCampoTexto) this.valorcampo.get(j);
				
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				
				gridBagConstraints.insets = new Insets (2,2,2,2);
				gridBagConstraints.gridx = 2 * columna;
				gridBagConstraints.gridy = fila;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				interior.add(eti,gridBagConstraints);
				
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 2 * columna + 1;
				gridBagConstraints.gridy = fila;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				interior.add(campo,gridBagConstraints);
				
				// A numColumnas of zero or less behaves like one, because this test is then always
				// true.
				if (columna >= this.numColumnas) {
					columna = 1;
					fila ++;
				} else {
					columna++;
				}
				
			}
		} // Fin del for
		
		setViewportView(interior);
		
		
	} // Fin de "recarga"
	
	
	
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
			// Empty values are left out. Each entry is code, upper-cased value, then separador, so
			// the text ends with a separator: codes A, B with values x and "" and ";" give "AX;".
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
		
		// Only fields whose label text equals sCasilla exactly are enabled; all others are
		// disabled, and all of them are if none matches.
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
	
}
