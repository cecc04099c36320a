/*
 * Callback that passes the AWT Component on which a double click occurred.
 */
package sica.gui;

import java.awt.Component;

public interface ListenerDobleClick {
    public void dobleClick(Component componente);
}
