/*
 * Mouse adapter that forwards each click to bMarcarDesmarVacuMouseClicked on the JPRumi passed to
 * its constructor.
 */
package sica.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JPRumiMouseAdapterB extends MouseAdapter{
        
 JPRumi rumi = null;
 
 public JPRumiMouseAdapterB(JPRumi rumi)
 {
    super();
    this.rumi = rumi;
 }    
 
 public void mouseClicked(MouseEvent evt)
 {
     rumi.bMarcarDesmarVacuMouseClicked(evt);
 }

}
