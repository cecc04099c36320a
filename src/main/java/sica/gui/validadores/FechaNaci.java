/*
 * Validates a birth month-year field. The text must pass Formato.mesAno, and the date formed by
 * prefixing "01" and formatting must not be after today. Empty text is rejected while the field is
 * visible, so a default birth date has to be entered, but it is accepted when the field is hidden.
 * Accepted input is rewritten by Formato.formatearMesAno unless "01" plus the text is ten
 * characters long.
 */
package sica.gui.validadores;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class FechaNaci extends InputVerifier {

    ControlValidaciones cv;

    public FechaNaci(final ControlValidaciones cv) {
        this.cv = cv;
    }

    @Override
    public boolean verify(final JComponent input) {
        final JCampoTexto campo = (JCampoTexto) input;
        if (!campo.getText().equals("")) {
            // Fecha actual del sistema
            final Date fechaDelDia = new Date();
            final SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
            final String sFechaDelDia = formato.format(fechaDelDia);
            if (!Formato.mesAno(campo.getText())) {
                if (cv != null) {
                    cv.setMensajeValidacion(Formato.getSalidaClase(), true);
                }
                return false;
            } else if (Formato.fechaEsMayorQue(Formato.formatearFecha("01" + campo.getText()), sFechaDelDia)) {
                if (cv != null) {
                    cv.setMensajeValidacion("LA FECHA DE NACIMIENTO ES MAYOR QUE HOY", true);
                }
                return false;
            } else {
                if (cv != null) {
                    cv.setMensajeValidacion("", false);
                }
                // Only text of eight characters is left unchanged, since "01" plus that text
                // reaches ten.
                if (("01" + campo.getText()).length() != 10) {
                    campo.setText(Formato.formatearMesAno(campo.getText()));
                }
                return true;
            }
        } else {
            if (input.isVisible()) {
                if (cv != null) {
                    cv.setMensajeValidacion("Debe introducirse la fecha de nacimiento por defecto de los animales", true);
                }
                return false;
            }
            if (cv != null) {
                cv.setMensajeValidacion("", false);
            }
            return true;
        }
    }
}
