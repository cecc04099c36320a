/*
 * Declares a sink for information text plus access to a Validadores instance.
 */
package sica.gui;

import sica.Validadores;

public interface VisualizadorInfo {

    void muestraInfo(String s);
    
    Validadores getValiBD();
    
}
