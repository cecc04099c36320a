/*
 * Wraps one source of a value or flag so that validators read it when they run, not when they are
 * built. The source is a text field, a check box, a fixed string, a drop-down paired with its
 * ContenidoCHOICE, or a fixed boolean. getValor serves the text-like sources and isVerdadero the
 * boolean ones.
 */
package sica.gui.validadores;

import sica.bd.ContenidoCHOICE;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;

public class Condicion {

    JCampoTexto ca;
    JCheck ch;
    String cadena;
    JDesplegable desple;
    ContenidoCHOICE contenido;
    /**
     * Boxed so that null can mean no fixed boolean was given.
     */
    Boolean cierta;

    public Condicion() {
    }

    public Condicion(final JCampoTexto ca) {
        this.ca = ca;
    }

    public Condicion(final JCheck ch) {
        this.ch = ch;
    }

    public Condicion(final String cadena) {
        this.cadena = cadena;
    }

    public Condicion(final JDesplegable desple, final ContenidoCHOICE contenido) {
        this.desple = desple;
        this.contenido = contenido;
    }

    public Condicion(final boolean cierta) {
        this.cierta = new Boolean(cierta);
    }

    public boolean isDisponible() {
        if (ca != null) {
            return true;
        }
        if (cierta != null) {
            return true;
        }
        if (cadena != null) {
            return true;
        }
        if ((desple != null) && (contenido != null)) {
            return true;
        }
        if (ch != null) {
            return true;
        }
        return false;
    }

    public String getValor() {
        if (ca != null) {
            return ca.getText();
        }
        if (cadena != null) {
            return cadena;
        }
        if ((desple != null) && (contenido != null)) {
            // The value is the code that contenido holds at the drop-down's current selected
            // index.
            return contenido.getCodigo(desple.getSelectedIndex());
        }
        // A Condicion built only from a check box or a boolean, or with no arguments, yields "".
        return "";
    }

    public boolean isVerdadero() {
        if (cierta != null) {
            return cierta.booleanValue();
        }
        if (ch != null) {
            return ch.isSelected();
        }
        // Text, string and drop-down sources count as false here.
        return false;
    }
}
