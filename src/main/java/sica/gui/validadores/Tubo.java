/*
 * Validates a tube field. Blank text is rejected unless puedeSerNulo is true. Any text that
 * reaches the second step, blank included, is passed to Formato.tubo, and a failure there shows
 * Formato's message.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class Tubo extends InputVerifier {
 
    ControlValidaciones cv;
    Condicion puedeSerNulo;

    public Tubo(ControlValidaciones cv,Condicion puedeSerNulo) {
        this.cv=cv;
        this.puedeSerNulo=puedeSerNulo;
    }
    
    public boolean verify(JComponent input) {
        JCampoTexto campo = (JCampoTexto) input;
        
        // puedeSerNulo is read on every call, so the requirement follows the current state of its
        // source.
        if(!puedeSerNulo.isVerdadero() && (campo.getText().equals("")||campo.getText()==null)){
            if (cv!=null)
                cv.setMensajeValidacion("ES NECESARIO INSERTAR EL TUBO",true);  
            return  false;
        }
        if (!Formato.tubo(campo.getText())){
            if(cv!=null)
                cv.setMensajeValidacion(Formato.getSalidaClase(),true);
            return false;
        }else {
            if (cv!=null)
                cv.setMensajeValidacion("",false);
        }
        return true;
    }
}
