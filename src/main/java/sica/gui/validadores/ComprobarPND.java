/*
 * Swing input verifier that accepts a JCampoTexto only when its text is exactly "P", "N" or "D",
 * and reports the result to the optional ControlValidaciones.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class ComprobarPND extends InputVerifier{

    ControlValidaciones cv;
    
    /** Creates a new instance of ComprobarPND */
    public ComprobarPND(ControlValidaciones cv) {
        this.cv = cv;
    }
    
    public boolean verify(JComponent input) {
        JCampoTexto campo = (JCampoTexto) input;
        
        // The comparison is exact and case-sensitive, so "p", " P" or an empty field are all
        // rejected.
        if (!campo.getText().equals("P") && !campo.getText().equals("N") && !campo.getText().equals("D")) {
            if (cv!=null)
                cv.setMensajeValidacion("Debe introducir P o N o D",true);
            return false;
        }else{
            if (cv!=null)
                cv.setMensajeValidacion("",false);
            return true;
        }
        
    }

}
