/*
 * Mouse adapter that forwards each click to bMarcarDesmarVacu2MouseClicked on the JPRumi passed to
 * its constructor.
 */
package sica.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JPRumiMouseAdapterC extends MouseAdapter{
        
 JPRumi rumi = null;
 
 public JPRumiMouseAdapterC(JPRumi rumi)
 {
    super();
    this.rumi = rumi;
 }    
 
 public void mouseClicked(MouseEvent evt)
 {
     rumi.bMarcarDesmarVacu2MouseClicked(evt);
 }

}
