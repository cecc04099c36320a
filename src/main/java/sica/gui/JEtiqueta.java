package sica.gui;

import javax.swing.JLabel;

public class JEtiqueta  extends JLabel {

    /** Crea una nueva instancia de JEtiqueta */
    public JEtiqueta () {
        super();
        this.setForeground(Util.getColorEtiqueta());
        this.setFont(Util.getFuenteEtiqueta());
        this.setFocusable(false); // Para que no reciban foco
    }

    /**
	 * Convertimos todo a MAYUSCULAS sea como sea
	 */
	public void setText(String la){
        super.setText(la.toUpperCase());
	}
	

    
}
