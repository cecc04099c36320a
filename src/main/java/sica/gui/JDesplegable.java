/*
 * Combo box whose text passes through a JCampoTexto wrapped in EditorDesplegable. The
 * character-limit and case-rule accessors forward to that editor, while the eventos flag is kept
 * only here.
 */
package sica.gui;

import javax.swing.JComboBox;

/**
 * Combo desplegable con editor de texto con tratamiento de caracteres
 */
public class JDesplegable extends JComboBox {
	
	/**
	 * Case rules handed on to the editor through setRestriMayuMinu.
	 */
	public static final int RESTRI_MAYUSCULAS = 0;
	public static final int RESTRI_MINUSCULAS = 1;
	public static final int RESTRI_MIXTO = 2;

	private int maxChars = 255;    
	private int restriMayuMinu = RESTRI_MAYUSCULAS;
	private boolean eventos = true;
	private JCampoTexto editor;


	
	public JDesplegable() {
		super();
		
		// Ponemos los colores
        this.setBackground(Util.getColorFondoCampo());
        this.setForeground(Util.getColorCampo());
        this.setFont(Util.getFuenteCampo());
        
        // en el editor controlamos todos los cambios posibles
        this.editor = new JCampoTexto();
        // The editor has to exist before any limit accessor runs, since each one reads it.
        this.setEditor(new EditorDesplegable(this.editor));

	}
	public int getMaxChars() {
		return this.editor.getMaxChars();
	}
	
	public void setMaxChars(int maxChars) {
		this.editor.setMaxChars(maxChars);
	}
	
	public int getRestriMayuMinu() {
		return this.editor.getRestriMayuMinu();
	}
	public void setRestriMayuMinu(int restriMayuMinu) {
		this.editor.setRestriMayuMinu(restriMayuMinu);
	}
	
	public boolean isEventos() {
		return this.eventos;
	}
	public void setEventos(boolean eventos) {
		this.eventos = eventos;
	}
	
	
	
}
