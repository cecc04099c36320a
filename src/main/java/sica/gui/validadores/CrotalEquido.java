/*
 * Validates an equine ear-tag field. Blank text is allowed only when puedeSerNulo is true. Any
 * non-empty text must pass Formato.crotalEquido, and on failure the message from
 * Formato.getSalidaClase() is shown.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class CrotalEquido extends InputVerifier {

    ControlValidaciones cv;
    Condicion puedeSerNulo;

    public CrotalEquido(final ControlValidaciones cv, final Condicion puedeSerNulo) {
        this.cv = cv;
        this.puedeSerNulo = puedeSerNulo;
    }

    @Override
    public boolean verify(final JComponent input) {
        final JCampoTexto campo = (JCampoTexto) input;
        if (!puedeSerNulo.isVerdadero() && (campo.getText().equals("") || campo.getText() == null)) {
            if (cv != null) {
                cv.setMensajeValidacion("ES NECESARIO INSERTAR CROTAL", true);
            }
            return false;
        }
        // Empty text reaches this point only when blank is allowed, and the length test then
        // accepts it without a format check.
        if (campo.getText().length() > 0 && !Formato.crotalEquido(campo.getText())) {
            if (cv != null) {
                cv.setMensajeValidacion(Formato.getSalidaClase(), true);
            }
            return false;
        } else {
            if (cv != null) {
                cv.setMensajeValidacion("", false);
            }
            return true;
        }
    }
}
