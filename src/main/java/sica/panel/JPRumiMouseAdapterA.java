/*
 * Mouse adapter that forwards each click to cIdentiEspecialMouseClicked on the JPRumi passed to
 * its constructor.
 */
package sica.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JPRumiMouseAdapterA extends MouseAdapter{
        
 JPRumi rumi = null;
 
 public JPRumiMouseAdapterA(JPRumi rumi)
 {
    super();
    this.rumi = rumi;
 }    
 
 public void mouseClicked(MouseEvent evt)
 {
     rumi.cIdentiEspecialMouseClicked(evt);
 }

}
