/*
 * A styled list that spots double clicks by itself: it listens to its own mouse events, tracks
 * clicks in two flags, clears them on any mouse move, and hands the list to one registered
 * ListenerDobleClick.
 */
package sica.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class JCuadrolista extends JList implements MouseListener,MouseMotionListener {

    boolean click = false; // Avisos de click
    boolean dobleClick = false ;
    ListenerDobleClick ldc;
    
    
	public JCuadrolista() {
		super();
		
		this.addMouseListener(this);
		this.addMouseMotionListener(this); // Para pillar bien el doble click
		
		
        this.setForeground(Util.getColorCampo());
        this.setBackground(Util.getColorFondoCampo());
        this.setFont(Util.getFuenteFija());
        
	}
	/**
	 * Holds only one listener, so a later call replaces the earlier one.
	 */
	public void addListener( ListenerDobleClick l){
		ldc = l;
	}
	

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}


	/**
	 * The first click arms dobleClick. A second click with no mouse move in between fires the
	 * listener and clears both flags, however long the gap between the clicks.
	 */
	public void mouseClicked(MouseEvent e) {
		
        this.click = true;                         
        if(this.click && !this.dobleClick) {  
        	this.dobleClick = true;                  
        } else if(this.dobleClick) {               
        	this.click = false;                   
        	this.dobleClick = false;            
        	if (ldc!=null)
        		ldc.dobleClick(this);
        
        }
		
		
	}

	public void mouseMoved(MouseEvent e) {
		this.click  = false;
		this.dobleClick = false;
	}

	public void mouseDragged(MouseEvent e) {
		
	}
	
	public void inicializar(){
	   setModel( new DefaultListModel());
	}

}
