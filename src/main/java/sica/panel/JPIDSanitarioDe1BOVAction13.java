/*
 * Forwards every action event it receives to the verde1ActionPerformed method of the
 * JPIDSanitarioDe1BOV panel it was built with.
 */
package sica.panel;

import java.awt.event.ActionEvent;

class JPIDSanitarioDe1BOVAction13 implements java.awt.event.ActionListener
{

    JPIDSanitarioDe1BOVAction13(JPIDSanitarioDe1BOV adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.verde1ActionPerformed(e);
    }
    private JPIDSanitarioDe1BOV adaptee;
}
