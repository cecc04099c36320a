/*
 * Runs a low-priority thread that opens the serial port "COM" plus Contexto.getPuertoEspada()
 * once, writes a few command strings to it, and registers itself as the port's event listener.
 * serialEvent only flips volatile flags: DATA_AVAILABLE sets hayDatos, and any carrier-detect
 * change clears espadaConectada. run polls those flags, reads uppercase hex digits until 16 are
 * gathered, converts them with UtilEspada.HformatoElectronico and hands 23-character results to
 * the IdElectronico receptor. setIDElectronico must be called before start, because run uses the
 * receptor at once; dormirDemonio, despertarDemonio and mataDemonio steer the loop only through
 * the parado and activo flags.
 */
package sica.espada;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import sica.Contexto;

/** 
* Clase DemonioEspadaWINRF4000dinamico.
*
*/

public class DemonioEspadaWINRF4000dinamico
extends Thread
implements DemonioEspada, SerialPortEventListener {

	/**
	 * Set true before each pass of the inner read loop; cleared by a carrier-detect event or a
	 * read failure, which ends that loop.
	 */
	private volatile boolean espadaConectada=false;
	/**
	 * Set from the event thread and cleared by run just before it reads.
	 */
	private volatile boolean hayDatos=false;
	private CommPortIdentifier idPort;
	private SerialPort sPort;
	private IdElectronico receptor;
	/**
	 * Cleared by mataDemonio or a null receptor; ends the outer loop, after which the port is
	 * closed.
	 */
	private volatile boolean activo=true;
	/**
	 * While true, each outer pass only reports the port as closed and sleeps 700 ms; set by
	 * dormirDemonio or by a failed lookup or open.
	 */
	private volatile boolean parado=false;


	public DemonioEspadaWINRF4000dinamico() {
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

	    			// The port is looked up and opened once. This is retried only after
	    			// a failed lookup or open resets puertoEncontrado.
	    			if (!puertoEncontrado) {
	    				if (Contexto.getDEBUG()) System.out.println("Identificando puerto "+Contexto.getPuertoEspada());
	    				// An absent port throws NoSuchPortException, caught below;
	    				// puertoEncontrado stays false, so the lookup is retried on every pass
	    				// after the 700 ms sleep.
	    				idPort = CommPortIdentifier.getPortIdentifier("COM"+Contexto.getPuertoEspada());
						puertoEncontrado=true;
						parado=false;
						if (Contexto.getDEBUG()) System.out.println("Abro puerto");
						try {
							// Waits at most 50 ms for the port, under the owner name "Espada".
							sPort = (SerialPort) idPort.open("Espada", 50);
							sPort.setSerialPortParams(9600,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
							OutputStream dos = sPort.getOutputStream();
							dos.write("AT".getBytes()); //Modo AT
							OutputStream des = sPort.getOutputStream();
							des.write("OMC".getBytes()); //Modo OMC
							OutputStream daus = sPort.getOutputStream();
							daus.write("RMB".getBytes()); //Modo RMB
							OutputStream dis = sPort.getOutputStream();
							dis.write("OFO".getBytes()); //Modo OFO

        					try {
             					sPort.addEventListener(this);

            					// We want to know if data arrive:
            					sPort.notifyOnDataAvailable(true);
	            				// We also want to know if a carrier detect
	            				sPort.notifyOnCarrierDetect(true);
        					}
        					catch(TooManyListenersException e) {
        					    System.out.println("Mas de un demonio");
                                espadaConectada=false;
                                this.receptor.setPuertoAbierto(false);
        					}
                		}//fin del try puerto
						catch (Exception ex) {
							System.out.println("No es posible abrir puerto");
                            espadaConectada=false;
                            this.receptor.setPuertoAbierto(false);
                            cerrarPuerto();
                            puertoEncontrado=false;
                            parado=true;
						}

					}//puerto encontrado??
				} //fin chequea puerto
				catch (NoSuchPortException ex) {
					if (Contexto.getDEBUG()) System.out.println("No lo encuentro");
					idPort=null;
    				puertoEncontrado=false;
    				parado=true;
    			}


    			//////////////////////////////////////////////
    			//LEO PUERTO
    			try {
    				if (parado) {
    					this.receptor.setPuertoAbierto(false);
    					sleep(700);
    				}//fin de puerto parado?
                	else {
						if (!parado) this.receptor.setPuertoAbierto(true);
						espadaConectada=true;

						// Polls hayDatos without pausing. Only activo or espadaConectada end it;
						// parado merely suppresses reads, so the port stays open while asleep.
						while (espadaConectada && activo) {

					        if (hayDatos && !parado && activo) {
								try {
									// Cleared before reading, so a DATA_AVAILABLE event that
									// arrives during the read is not lost for the next pass.
									hayDatos=false;

									int aux=0;
									entrada = sPort.getInputStream();

			    					// aux starts at 0 so the loop is entered; it stops at end of
			    					// stream (-1), at '>', or when the thread is put to sleep or
			    					// killed.
			    					while (aux>-1 && !String.valueOf(((char) aux)).equals(">") && !parado && activo) {
									    aux =  entrada.read();
									    if (Contexto.getDEBUG()) System.out.print((char) aux+": ");
									    if (Contexto.getDEBUG()) System.out.println(datosEspada);
										// An 'x' discards everything gathered, so a new group
										// starts after it.
										if (String.valueOf(((char) aux)).equals("x")) {
											datosEspada.delete(0,datosEspada.length());
										}

										// Keeps only the characters 0-9 and A-F; lowercase letters
										// and other bytes are dropped. For example, "x12ab" leaves
										// "12" gathered.
										if (datosEspada.length()<29 && ("0123456789ABCDEF".indexOf((char) aux) > -1)) {
											datosEspada.append((char) aux);
										}
										if (datosEspada.length()==16){
										    break;
									    }
									}



									/*Ahora viene la traduccion*/
									if (datosEspada.length()==16){
										// Only a result exactly 23 characters long is passed on;
										// any other length is dropped silently.
										sali=UtilEspada.HformatoElectronico(datosEspada.toString(),true);
										datosEspada.delete(0,datosEspada.length());
										if (Contexto.getDEBUG()) System.out.println("Leo: "+sali);
										if (sali.length()==23) this.receptor.setIdElectronico(sali);
										sali="";
									}
									entrada.close();

								}
								catch (Exception e) {
		    						entrada.close();
		    						hayDatos=false;
            						espadaConectada=false;
            						System.out.println("Problema");
		    						datosEspada.delete(0,datosEspada.length());
		    					}
					       }//fin de There's data


				       }// fin de while conectado y activo
        	        }//fin puerto no parado
                }//fin de try general
                catch (Exception e) {
                	// Closing the port and clearing puertoEncontrado makes the next pass look the
                	// port up and open it again.
                	System.out.println("Problema: "+e);
                	cerrarPuerto();
                	puertoEncontrado=false;
                }
            }//fin de activo
        }//demonio activo?
		cerrarPuerto();
		this.receptor.setPuertoAbierto(false);
  	}


	/**
	 * Removes the listener before closing, and nulls sPort so repeated calls do nothing.
	 */
	private void cerrarPuerto(){
		if (sPort!=null) {
			sPort.removeEventListener();
			sPort.close();
			sPort=null;
		}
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
		if (!parado) {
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
	 * Runs on the serial library's event thread and talks to run only through the volatile flags;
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
	        	System.out.println("Buffer vacio");
	          break;
	        case SerialPortEvent.DATA_AVAILABLE:
	          //Do something, data's there!
	        	this.setHayDatos();

	          break;

	        case SerialPortEvent.CTS:
	        	System.out.print("CTS pasa a ");
	   	      if (evento.getNewValue()) {
	   	      	System.out.println("cierto");
	   	      }
	   	      else System.out.println("falso");
	   	      break;

	        case SerialPortEvent.DSR:
	        	System.out.print("DSR pasa a ");
	   	      if (evento.getNewValue()) {
	   	      	System.out.println("cierto");
	   	      }
	   	      else System.out.println("falso");
	   	      break;

	        case SerialPortEvent.RI:
		      System.out.print("RI pasa a ");
		      if (evento.getNewValue()) {
	   	      	System.out.println("cierto");
	   	      }
	   	   	  else System.out.println("falso");
	   	   	  break;

	        case SerialPortEvent.CD:
		      System.out.print("CD pasa a ");
		      if (evento.getNewValue()) {
		      	System.out.println("cierto");
		      }
    	      else {
    	    	  	System.out.println("falso");
    	      }
		      // Fires whether the carrier appears or drops, ending the current inner read loop
		      // either way.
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
