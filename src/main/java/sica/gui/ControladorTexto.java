package sica.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that enforces the owning field's maximum length and its upper or lower case rule.
 */
public class ControladorTexto extends PlainDocument 
    {

    private JCampoTexto campo;
    
    public ControladorTexto(JCampoTexto c)
        {super();
        campo = c;
        }
    
    /**
     * Solo inserta el texto si no se supera el maximo de caracteres del campo (en otro caso no se inserta nada),
     * convirtiendolo a mayusculas o minusculas segun la restriccion del campo.
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException
        {
        // An insert that would pass the limit is dropped whole, not cut: pasting 10 characters
        // into a field holding 250 of 255 inserts nothing.
        if ((campo.getText().length()+str.length())<=campo.getMaxChars())
            {
            if (campo.getRestriMayuMinu()==JCampoTexto.RESTRI_MAYUSCULAS)
                {super.insertString(offs, str.toUpperCase(), a);}
            else
                if (campo.getRestriMayuMinu()==JCampoTexto.RESTRI_MINUSCULAS)
                    {super.insertString(offs, str.toLowerCase(), a);}
                else
                    {super.insertString(offs, str, a);}
            }
        }
    }
