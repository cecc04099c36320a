/*
 * Accepts an empty field, or text that Utilidades.esDecimal approves under the configured limits
 * on integer and decimal digits. On failure the message states those limits, unless both are left
 * at their default of 100.
 */
package sica.gui.validadores;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.Utilidades;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class Numerico extends InputVerifier{

    private ControlValidaciones cv;
    /**
     * The pair 100 and 100 is the default, and the message code treats exactly that pair as "no
     * limits given", even when it is passed explicitly.
     */
    private int parteEntera = 100;
    private int parteDecimal = 100;

    public Numerico(final ControlValidaciones cv) {
        this.cv = cv;
    }

    public Numerico(final ControlValidaciones cv, final int parteEntera, final int parteDecimal) {
        this.cv = cv;
        this.parteEntera = parteEntera;
        this.parteDecimal = parteDecimal;
    }

    @Override
    public boolean verify(final JComponent input) {
        final JCampoTexto campo = (JCampoTexto) input;
        if (!campo.getText().equals("") && !Utilidades.esDecimal(campo.getText(), parteEntera, parteDecimal)) {
            if (cv != null) {
                // Con los l\u00edmites por defecto no se indican en el mensaje
                if ((this.parteEntera == 100) && (this.parteDecimal == 100)) {
                    cv.setMensajeValidacion("EL VALOR DEL CAMPO TIENE QUE SER NUM\u00c9RICO", true);
                } else {
                    // For example, with limits 5 and 2 the message adds "Compruebe que no supera 5
                    // de parte entera y 2 de parte decimal."
                    cv.setMensajeValidacion("EL VALOR DEL CAMPO TIENE QUE SER NUM\u00c9RICO. Compruebe que no supera " + parteEntera + " de parte entera y " + parteDecimal + " de parte decimal.", true);
                }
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
