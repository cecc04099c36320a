/*
 * Requires a NIF/CIF value. Empty text is rejected with a message asking for the veterinarian's
 * NIF. Non-empty text must pass Formato.NIFCIF, or the message from Formato.getSalidaClase() is
 * shown.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class Nifcif extends InputVerifier {

    ControlValidaciones cv;
    
    public Nifcif(ControlValidaciones cv) {
        this.cv=cv;
    }
    
    public boolean verify(JComponent input) {
        JCampoTexto campo = (JCampoTexto) input;
        // The format test runs only for non-empty text, and the empty case falls to the next
        // branch.
        if(!campo.getText().equals("") && (!Formato.NIFCIF(campo.getText())) ){
            if(cv!=null)
                cv.setMensajeValidacion(Formato.getSalidaClase(),true);
            return false;
        } else if (campo.getText().equals("")) {
            if(cv!=null)
                cv.setMensajeValidacion("Debe introducir el NIF del veterinario",true);
            return false;
        } else{
            if(cv!=null)
                cv.setMensajeValidacion("",false);
            
            return true;
        }
    }
}
