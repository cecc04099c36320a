/*
 * Accepts an empty field or text that passes Formato.rega. On failure the message from
 * Formato.getSalidaClase() goes to the optional ControlValidaciones; otherwise the message is
 * cleared.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class Rega  extends InputVerifier {
 
    ControlValidaciones cv;
    
    /** Creates a new instance of Rega */
    public Rega(ControlValidaciones cv) {
        this.cv=cv;
    }
    
    public boolean verify(JComponent input) {
        JCampoTexto campo = (JCampoTexto) input;
        // Empty text bypasses the format check, so the field is optional.
        if (!campo.getText().equals("") && !Formato.rega(campo.getText())) {
            if (cv!=null)
                cv.setMensajeValidacion(Formato.getSalidaClase() ,true);
            return false;
        }else{
            if (cv!=null){
                cv.setMensajeValidacion("",false);
            }
            return true;
        }
    }
}
