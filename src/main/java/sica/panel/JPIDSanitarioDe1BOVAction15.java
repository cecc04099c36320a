/*
 * Forwards every action event it receives to the verde3ActionPerformed method of the
 * JPIDSanitarioDe1BOV panel it was built with.
 */
package sica.panel;

import java.awt.event.ActionEvent;

class JPIDSanitarioDe1BOVAction15 implements java.awt.event.ActionListener
{

    JPIDSanitarioDe1BOVAction15(JPIDSanitarioDe1BOV adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.verde3ActionPerformed(e);
    }
    private JPIDSanitarioDe1BOV adaptee;
}
