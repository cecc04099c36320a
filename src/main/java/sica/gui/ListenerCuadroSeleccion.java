/*
 * Callback that cambioSeleccion uses to pass the JCuadroSeleccion involved.
 */
package sica.gui;

public interface ListenerCuadroSeleccion {
    
    public void cambioSeleccion(JCuadroSeleccion tabla);
}
