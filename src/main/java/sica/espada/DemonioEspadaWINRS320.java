/*
 * Runs a low-priority thread that looks up the serial port "COM" plus Contexto.getPuertoEspada()
 * and registers itself as the port's event listener; serialEvent sets hayDatos on DATA_AVAILABLE
 * and clears espadaConectada on a carrier-detect change. Unlike a reader that keeps one
 * connection, run opens the port, reads one frame of digits and spaces ended by '>', then closes
 * the port and sleeps 450 ms before reopening it. A 29-character frame goes through
 * UtilEspada.formatoElectronicoNuevo and a 26-character one through formatoElectronicoAntiguo; a
 * 23-character result reaches the receptor. setIDElectronico must precede start.
 */
package sica.espada;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.awt.Toolkit;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import sica.Contexto;

/** 
* Clase DemonioEspadaWINRS320.
*
*/

public class DemonioEspadaWINRS320 
extends Thread 
implements DemonioEspada, SerialPortEventListener {
	
	/**
	 * Set true each time the port is opened; cleared after every frame attempt, by a failure or by
	 * a carrier-detect event, which closes the port.
	 */
	private volatile boolean espadaConectada=false;
	private volatile boolean hayDatos=false;
	private CommPortIdentifier idPort;
	private SerialPort sPort;
	/**
	 * Gets every identifier whose conversion yields 23 characters, and each change in the port's
	 * open state.
	 */
	private IdElectronico receptor;
	private volatile boolean activo=true;
	/**
	 * While true, each outer pass only reports the port as closed and sleeps 700 ms. A successful
	 * lookup resets it, and so does despertarDemonio.
	 */
	private volatile boolean parado=false;
	
	
	public DemonioEspadaWINRS320() {
    	setPriority(MIN_PRIORITY);
    	yield();
  	}
	
	public void setEspadaApagada(){
		espadaConectada=false;
	}
	
	public void setHayDatos(){
		hayDatos=true;
	}
	
  	public void run() {
    	InputStream entrada = null;
		String sali="";
		/*Leo los caracteres del lector*/
		StringBuffer datosEspada = new StringBuffer();
		boolean puertoEncontrado=false;
    	boolean primeraEscucha=true;

    	// Dereferences the receptor before any null check, so setIDElectronico must already have
    	// been called.
    	this.receptor.setPuertoAbierto(false);
    	
    	if (Contexto.getActivarDemonio()) {    	
		
			while (activo) {
		
				////////////////////////////////////////
				/*Chequea que exista el puerto*/
				try {
					if (this.receptor==null) {
						activo=false;
					}

	    			// The identifier is kept across passes; only a missing port or an exception in
	    			// the read section clears puertoEncontrado and forces a new lookup.
	    			if (!puertoEncontrado) { 
	    				if (Contexto.getDEBUG()) System.out.println("Obteniendo puerto COM"+Contexto.getPuertoEspada());
	    				
	    				idPort = CommPortIdentifier.getPortIdentifier("COM"+Contexto.getPuertoEspada());
						puertoEncontrado=true;
						parado=false;						
					}//puerto encontrado?
				} //fin chequea puerto
				catch (NoSuchPortException ex) {
					if (Contexto.getDEBUG()) System.out.println("Puerto COM"+Contexto.getPuertoEspada()+" no disponible");
					
					// Prints the name of every port the library reports, to help when the
					// configured number is wrong.
					Enumeration enu=CommPortIdentifier.getPortIdentifiers();
					System.out.println("Puertos disponibles: ");
					while (enu.hasMoreElements()) {
						CommPortIdentifier ci=(CommPortIdentifier) enu.nextElement();						
						System.out.println(ci.getName());						
					}
    				
    				idPort=null;    
    				puertoEncontrado=false;
    				parado=true;    						    				
    			}//fin de no se encontro puerto	
    			

    			//////////////////////////////////////////////
    			//LEO PUERTO
    			try {
    				if (parado) {
    					this.receptor.setPuertoAbierto(false);
    					sleep(700);
    				}//fin de puerto parado?
                	else {
                		if (Contexto.getDEBUG()) System.out.println("Abro puerto");

						// Reopened on every pass that is not asleep, because each frame attempt
						// closes the port below.
						sPort = (SerialPort) idPort.open("Espada", 50);
						sPort.setSerialPortParams(9600,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
						sPort.setEndOfInputChar(Byte.parseByte("-1"));
                		if (!parado) this.receptor.setPuertoAbierto(true);
                		espadaConectada=true;
						try {
	     					sPort.addEventListener(this);
	    					
	    					// We want to know if data arrive:
	    					sPort.notifyOnDataAvailable(true);
	    					// We also want to know if a carrier detect
	    					sPort.notifyOnCarrierDetect(true);
						}
						catch(TooManyListenersException e) {
						    if (Contexto.getDEBUG()) System.out.println("Mas de un demonio");
							espadaConectada=false;
							this.receptor.setPuertoAbierto(false);
						}

						// Polls hayDatos without pausing; parado alone does not end it, it only
						// blocks reads.
						while (espadaConectada && activo) {
																
					        if (hayDatos && !parado && activo) {
								try {	
									
									int aux=0;	
	
									entrada = sPort.getInputStream();
																
			    					// Stops at end of stream (-1), at '>', or when the thread is
			    					// put to sleep or killed; aux starts at 0 so the loop is
			    					// entered.
			    					while (aux>-1 && 
			    						   !String.valueOf(((char) aux)).equals(">") && 
			    						   !parado && activo) {
									    aux =  entrada.read();									    									
									    if (Contexto.getDEBUG()) System.out.println("Acumulado: "+datosEspada);
										
										// Keeps digits and spaces, ignores spaces before the first
										// digit, and caps the frame at 29 characters. For example,
										// "  12 3" gathers "12 3".
										if ( datosEspada.length()<29 && (" 1234567890".indexOf((char) aux) > -1) &&
											 (datosEspada.length()>0 || !String.valueOf((char) aux).equals(" ")) ) {
											datosEspada.append((char) aux);
											
										}
										// A '>' with other than 26 or 29 characters gathered discards
										// them. With 26 or 29 characters the buffer is kept.
										if (String.valueOf(((char) aux)).equals(">") && datosEspada.length()!=26 && datosEspada.length()!=29) {
											datosEspada.delete(0,datosEspada.length());
										}

										
									}
									
									if (Contexto.getDEBUG()) System.out.println("Leido: "+datosEspada.toString()+"*");
																			
									/*Ahora viene la traduccion*/									
									if (datosEspada.length()==29) {
										sali=UtilEspada.formatoElectronicoNuevo(datosEspada.toString());
										datosEspada.delete(0,datosEspada.length());
										if (Contexto.getDEBUG()) System.out.println("Paso a: "+sali);
										if (sali.length()==23) this.receptor.setIdElectronico(sali);
										sali="";
									}
									else
									if (datosEspada.length()==26) {
										sali=UtilEspada.formatoElectronicoAntiguo(datosEspada.toString());
										datosEspada.delete(0,datosEspada.length());
										if (Contexto.getDEBUG()) System.out.println("Paso a: "+sali);
										if (sali.length()==23) {
											if (Contexto.getDEBUG()) System.out.println("Sonido: ");
											// The two beeps mark only a successful conversion from
											// a 26-character frame.
											Toolkit.getDefaultToolkit().beep();
											Toolkit.getDefaultToolkit().beep();
											this.receptor.setIdElectronico(sali);
										}
										sali="";
									}	
									entrada.close();
									// Clearing espadaConectada after every frame ends the inner
									// loop, so the port is closed and reopened before the next
									// read.
									hayDatos=false;
									espadaConectada=false;
								}
								catch (Exception e) {
    								entrada.close();
		    						hayDatos=false;
                					espadaConectada=false;
                					if (Contexto.getDEBUG()) System.out.println("Problema");
    								datosEspada.delete(0,datosEspada.length());
		    					}

					       }//fin de There's data

				       }// fin de while conectado y activo
				       if (Contexto.getDEBUG()) System.out.println("Cierro puerto");
				       this.receptor.setPuertoAbierto(false);
				       sPort.close();
				       sPort=null;
				       // Skipping the sleep after mataDemonio lets the thread exit without the 450
				       // ms wait.
				       if (activo) {
				    	   sleep(450);
				       }//solo se espera si el demonio sigue activo
        	        }//fin puerto no parado
                }//fin de try general
                catch (Exception e) { 
                	// A failed open, a read error outside the inner catch, or an interrupted sleep
                	// lands here. The port is closed, and the next pass looks the port up again,
                	// which also clears parado.
                	if (sPort != null) sPort.close();
                	sPort=null;
                	idPort=null;    
                	puertoEncontrado=false;
                	parado=true;  
                }
            }//fin de activo
        }//demonio activo?
		this.receptor.setPuertoAbierto(false);
  	}
	

	/**
	 * Takes effect only when a loop next tests activo, so a read blocked on the port must return
	 * first.
	 */
	public void mataDemonio(){
		System.out.println("Muerto");
		activo=false;
	}
    
	public void dormirDemonio(){
		if(!parado){
			parado=true;
			System.out.println("Parado");
		}
	}

	public void despertarDemonio(){
		if(parado){
			parado=false;
			System.out.println("Despertado");
		}
	}
      
	/**
	 * Runs on the serial library's event thread and reaches run only through the volatile flags;
	 * line-error events are ignored.
	 */
	public void serialEvent(SerialPortEvent evento) {		
		switch (evento.getEventType()) {
    		case SerialPortEvent.BI:
	        case SerialPortEvent.OE:
	        case SerialPortEvent.FE:
	        case SerialPortEvent.PE:
            break;
	        case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
	        	if (Contexto.getDEBUG()) System.out.println("Buffer vacio");
	          break;
	        case SerialPortEvent.DATA_AVAILABLE:	          
	        					
	        	this.setHayDatos();	          
	        	
	          break;
	          
	        case SerialPortEvent.CTS:
	        	 if (Contexto.getDEBUG())  System.out.print("CTS pasa a ");
	   	      if (evento.getNewValue()) {
	   	      	System.out.println("cierto");
	   	      }
	   	      else System.out.println("falso");
	   	      break;
	        	 
	        case SerialPortEvent.DSR:
	        	 if (Contexto.getDEBUG())  System.out.print("DSR pasa a ");
	   	      if (evento.getNewValue()) {
	   	      	System.out.println("cierto");
	   	      }
	   	      else System.out.println("falso");
	   	      break;
	        	 
	        case SerialPortEvent.RI:
		      if (Contexto.getDEBUG())  System.out.print("RI pasa a ");
		      if (evento.getNewValue()) {	   	      	
	   	      	System.out.println("cierto");
	   	      }
	   	   	  else System.out.println("falso");
	   	   	  break;
   	   	         
	        case SerialPortEvent.CD:
		      if (Contexto.getDEBUG()) System.out.print("CD pasa a ");
		      if (evento.getNewValue()) {
		      	System.out.println("cierto");
		      }
    	      else {
    	    	  	System.out.println("falso");
    	      }
		      // Any carrier-detect change, up or down, ends the current read and closes the port.
		      this.setEspadaApagada();
	          break;
        }
	}
    
    /**
     * Must be called before start.
     */
    public void setIDElectronico(IdElectronico idElec) {
		this.receptor=idElec;
	}
	
}
