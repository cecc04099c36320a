package sica.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JPanel;

import sica.Hilo;
import sica.Notificable;

public class JPanelSICA extends JPanel implements VisorMensajes,	ControlValidaciones,TecladoListener,Notificable {

	/**
	 * Se a producido error de validacion si true
	 */
	private boolean errorValidacion = false;
	
	
	private JCampoTexto objetivoTeclado; // Para que se pueda enviar la pulsacion de un teclado
	
	private Color colorVuelta; 
	
	/**
	 * Shared by every panel: each alert re-points it, and the panel it pointed to is restored first.
	 */
	private static Hilo hilo;
	
	private Clip sonidoActual;
	

	
	public JPanelSICA(){
		
		// Creamos el panel por componentes 
		initComponents();

	}
	public void setBackground(int iTipo_){
		super.setBackground( Util.getColorFondo(iTipo_ ) );
	}
	private void initComponents() {
		
        setLayout(new BorderLayout());
        
	}
	
	/**
	 * Accedemos a la ventana modal que tenemos como progenitora	
	 * @return
	 */
	public JVentanaModal getVentana(){
		// Null when the panel is not in a window; any other top-level ancestor throws
		// ClassCastException.
		return (JVentanaModal ) getTopLevelAncestor();
	}
	/**
	 * La expresamos el estado actual en la barra de estado de la ventana
	 */
	public void setEstado(String sMensaje) {
		if (getVentana()!=null) {
			getVentana().setEstado(sMensaje);
		}
	}
	public JCampoTexto objetivoTeclado() {
		return getObjetivoTeclado();
	}
	
	/**
	 * Forma unica de comunicar, teniendo en cuenta los parametros, si hay algun error
	 * de validacion que recibiremos de las diferentes órdenes previstas o no especificadas
	 * @param mensaje
	 * @param errorValidacion
	 */
	public void setMensajeValidacion(String mensaje, boolean errorValidacion){
		// Stored even when false, so a passing validation clears an earlier error.
		this.errorValidacion = errorValidacion;
		setEstado(mensaje); // Lo expresamos aqui
		
		if(errorValidacion){
			Alerta ale = new Alerta((JVentanaModal)this.getTopLevelAncestor(),"Alerta Validaci\u00ef\u00bf\u00bdn",mensaje);
			ale.setVisible(true);
		}
	}
	/**
	 * Acceso exclusivo a la variable de error de validacion
	 * @return
	 */
	public boolean isErrorValidacion(){
		return errorValidacion;
	}
	
	/**
	 * Coloreamos para que haya una advertencia para el usuario
	 */
	protected void colorIncidencia(){
		if (colorVuelta == null)
			colorVuelta = getBackground();
		setBackground( Util.COLOR_ALERTA );
		
		try {
			// A missing or unreadable sound file, resolved from the working directory, is only
			// printed; the color change and the restore still go ahead.
			if (sonidoActual != null)
				sonidoActual.close();
			sonidoActual = AudioSystem.getClip();
			try (AudioInputStream ais = AudioSystem.getAudioInputStream(new File("audio/sonidoINC.wav"))) {
				sonidoActual.open(ais);
			}
			sonidoActual.start();
		} catch(Exception xx) {
				xx.printStackTrace();
		}
		
		
		// Preparamos el hilo que restaura el color
		if (hilo == null) {
			// Created and started once; later calls re-point it to this panel and reactivate it.
			hilo = new Hilo(this,2);
			hilo.start();
		} else {
			if (hilo.getNotificable() != this)
				hilo.getNotificable().notificar();
			hilo.setNotificable(this);
			hilo.activar();
		}

	}	
	/**
	 * Ponemos el panel en verdoso y reseteo posterior
	 */
	protected void colorGrabacionOK(){
		if (colorVuelta == null)
			colorVuelta = getBackground();
		setBackground( Util.COLOR_GRABA_OK);
		
		try {
			if (sonidoActual != null)
				sonidoActual.close();
			sonidoActual = AudioSystem.getClip();
			try (AudioInputStream ais = AudioSystem.getAudioInputStream(new File("audio/sonidoOK.wav"))) {
				sonidoActual.open(ais);
			}
			sonidoActual.start();
		} catch(Exception xx) {
				xx.printStackTrace();
		}
		
		if (hilo == null) {
			hilo = new Hilo(this,2);
			hilo.start();
		} else {
			if (hilo.getNotificable() != this)
				hilo.getNotificable().notificar();
			hilo.setNotificable(this);
			hilo.activar();
		}
		
	}
	/**
	 * Called back by hilo to put back the color saved before the alert and release the last sound
	 * clip.
	 */
	public void notificar(){
	    if (colorVuelta != null) {
	    	super.setBackground(colorVuelta);
	    	colorVuelta = null;
	    }
	    
	    try {
	    	if (sonidoActual != null)
	    		sonidoActual.close();
	    } catch (Exception xx) {
	    	xx.printStackTrace();
	    }
	    
	}
	public JCampoTexto getObjetivoTeclado() {
		return objetivoTeclado;
	}
	public void setObjetivoTeclado(JCampoTexto objetivoTeclado) {
		this.objetivoTeclado = objetivoTeclado;
	}


}
