/*
 * Validates a sample date against two bounds: it must not be after today, and fechaActu's date,
 * read when verify runs, must not be later than it. Empty text is accepted, and a date that fails
 * Formato.fecha is rejected with Formato's message. Accepted input that is not ten characters long
 * is rewritten with Formato.formatearFecha. Every accepting path clears the message on the shared
 * ControlValidaciones.
 */
package sica.gui.validadores;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.Utilidades;
import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class FechaMuestra extends InputVerifier {

    ControlValidaciones cv;
    Condicion fechaActu;

    public FechaMuestra(final ControlValidaciones cv, final Condicion fecha) {
        this.cv = cv;
        fechaActu = fecha;
    }

    @Override
    public boolean verify(final JComponent input) {
        final JCampoTexto campo = (JCampoTexto) input;
        if (!campo.getText().equals("")) {
            // Fecha actual del sistema
            final Date fechaDelDia = new Date();
            final SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
            final String sFechaDelDia = formato.format(fechaDelDia);

            if (!Formato.fecha(campo.getText())) {
                if (cv != null) {
                    cv.setMensajeValidacion(Formato.getSalidaClase(), true);
                }
                return false;
            } else {
                // fechaActu.getValor() is parsed by Utilidades.obtenerFecha and then re-rendered
                // as dd.MM.yyyy, so both bounds are compared in the same string form. This runs
                // only after the field itself has passed Formato.fecha.
                final Calendar aux = Utilidades.obtenerFecha(fechaActu.getValor());
                final String saux = formato.format(aux.getTime());
                if (Formato.fechaEsMayorQue(Formato.formatearFecha(campo.getText()), sFechaDelDia)) {
                    if (cv != null) {
                        cv.setMensajeValidacion("F. MUESTRA NO PUEDE SER MAYOR QUE FECHA ACTUAL", true);
                    }
                    return false;
                }
                if (Formato.fechaEsMayorQue(saux, Formato.formatearFecha(campo.getText()))) {
                    if (cv != null) {
                        cv.setMensajeValidacion("F. MUESTRA DEBE SER MAYOR O IGUAL QUE FECHA ACTUACI\u00d3N", true);
                    }
                    return false;
                }
                if (campo.getText().length() != 10) {
                    campo.setText(Formato.formatearFecha(campo.getText()));
                }
            }
        }
        // Reached both for empty text and for a date that lies inside both bounds.
        if (cv != null) {
            cv.setMensajeValidacion("", false);
        }
        return true;
    }
}
