/*
 * Declares one callback that receives status text to display.
 */
package sica.gui;

public interface VisorMensajes {

    public void setEstado(String s);

}
