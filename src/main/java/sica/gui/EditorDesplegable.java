package sica.gui;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Editor de combos que emplea como campo de edicion el JCampoTexto recibido.
 */
public class EditorDesplegable extends BasicComboBoxEditor
    {
    public EditorDesplegable(JCampoTexto campo) 
        {
        super();
        // Replaces the superclass's field, so combo editing keeps the length and case rules.
        editor = campo;
        }
    }
