/*
 * Validates an ear-tag field. Text may be empty only when puedeSerNulo is true. Non-empty text
 * must pass Formato.crotal unless tatuCrotal is true, which skips the format check. Both Condicion
 * arguments are read on every call, so they follow the current state of their sources.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class Crotal extends InputVerifier {

    ControlValidaciones cv;
    Condicion tatuCrotal;
    Condicion puedeSerNulo;

    /**
     * puedeSerNulo and tatuCrotal must be non-null, because verify dereferences them without
     * checking.
     */
    public Crotal(final ControlValidaciones cv, final Condicion puedeSerNulo, final Condicion tatuCrotal) {
        this.cv = cv;
        this.tatuCrotal = tatuCrotal;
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
        if (campo.getText().length() > 0 && !tatuCrotal.isVerdadero() && !Formato.crotal(campo.getText())) {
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
