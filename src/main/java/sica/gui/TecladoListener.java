/*
 * Supplies the field the on-screen keypad types into. Teclado ignores presses while this returns
 * null or a non-editable field.
 */
package sica.gui;

public interface TecladoListener {
    
    public JCampoTexto objetivoTeclado();
}
