/*
 * Transparent checkbox with Util's label color and font, carrying an eventos flag that starts true
 * and is set through its accessors.
 */
package sica.gui;

import javax.swing.JCheckBox;

public class JCheck extends JCheckBox 
    {
    private boolean eventos=true;
    
    public JCheck()
        {
        super();
        setForeground(Util.getColorEtiqueta());
        setFont(Util.getFuenteEtiqueta());
        setOpaque(false);
        }

    public boolean isEventos() 
        {return eventos;}

    public void setEventos(boolean eventos)
        {this.eventos=eventos;}
    }
