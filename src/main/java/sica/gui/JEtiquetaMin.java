/*
 * Label in the shared label style that takes no focus and, unlike JEtiqueta, keeps its text's
 * case.
 */
package sica.gui;

import javax.swing.JLabel;

public class JEtiquetaMin extends JLabel {
	
	public JEtiquetaMin() {
		super();
		this.setForeground(Util.getColorEtiqueta());
        this.setFont(Util.getFuenteEtiqueta());
        this.setFocusable(false); // Para que no reciban foco
	}

}
