/*
 * Swing input verifier that accepts a JCampoTexto only when its text is exactly "S" or "N", and
 * either sets an error or clears the message on the optional ControlValidaciones.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class ComprobarSN  extends InputVerifier{

    ControlValidaciones cv;
    
    /** Creates a new instance of ComprobarSN */
    public ComprobarSN(ControlValidaciones cv) {
        this.cv = cv;
    }
    
    public boolean verify(JComponent input) {
        JCampoTexto campo = (JCampoTexto) input;
        
        // The match is exact and case-sensitive, so a blank field fails as well.
        if (!campo.getText().equals("S") && !campo.getText().equals("N")) {
            if (cv!=null)
                cv.setMensajeValidacion("Debe introducir S o N",true);
            return false;
        }else{
            if (cv!=null)
                cv.setMensajeValidacion("",false);
            return true;
        }
        
    }

}
