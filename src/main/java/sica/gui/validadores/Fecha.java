/*
 * Validates a date field. An empty value is accepted. Otherwise the text must pass Formato.fecha
 * and, once normalised by Formato.formatearFecha, must not be later than today's date. Accepted
 * input that is not already in full form is rewritten into its normalised form.
 */
package sica.gui.validadores;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class Fecha extends InputVerifier {

    ControlValidaciones cv;

    public Fecha(final ControlValidaciones cv) {
        this.cv = cv;
    }

    @Override
    public boolean verify(final JComponent input) {
        final JCampoTexto campo = (JCampoTexto) input;
        if (!campo.getText().equals("")) {
            // Fecha actual del sistema
            final Date fechaDelDia = new Date();
            // Today is rendered as a dd.MM.yyyy string so that it can be passed to
            // Formato.fechaEsMayorQue alongside the formatted field text.
            final SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
            final String sFechaDelDia = formato.format(fechaDelDia);
            if (!Formato.fecha(campo.getText())) {
                if (cv != null) {
                    cv.setMensajeValidacion(Formato.getSalidaClase(), true);
                }
                return false;
            } else if (Formato.fechaEsMayorQue(Formato.formatearFecha(campo.getText()), sFechaDelDia)) {
                if (cv != null) {
                    cv.setMensajeValidacion("LA FECHA NO PUEDE SER MAYOR QUE LA ACTUAL", true);
                }
                return false;
            } else {
                if (cv != null) {
                    cv.setMensajeValidacion("", false);
                }
                // Ten characters is the length of a full dd.MM.yyyy string. Any other length is
                // replaced by the Formato.formatearFecha form, so the field keeps the normalised
                // text after focus leaves.
                if (campo.getText().length() != 10) {
                    campo.setText(Formato.formatearFecha(campo.getText()));
                }
                return true;
            }
        } else {
            if (cv != null) {
                cv.setMensajeValidacion("", false);
            }
            return true;
        }
    }
}
