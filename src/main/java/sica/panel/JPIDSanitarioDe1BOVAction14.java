/*
 * Forwards every action event it receives to the verde2ActionPerformed method of the
 * JPIDSanitarioDe1BOV panel it was built with.
 */
package sica.panel;

import java.awt.event.ActionEvent;

class JPIDSanitarioDe1BOVAction14 implements java.awt.event.ActionListener
{

    JPIDSanitarioDe1BOVAction14(JPIDSanitarioDe1BOV adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.verde2ActionPerformed(e);
    }
    private JPIDSanitarioDe1BOV adaptee;
}
