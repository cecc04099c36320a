package sica.gui;

import javax.swing.JRadioButton;

public class JRadio extends JRadioButton {

	/**
	 * Crea una nueva instancia de  JRadio 
	 */
	public JRadio() {
		super();
		this.setForeground(Util.getColorEtiqueta());
        this.setFont(Util.getFuenteEtiqueta());
        // Transparent so the parent panel's background shows through.
        this.setOpaque(false); 
	}
	
	

}
