package sica.ayuda;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import sica.Contexto;
import sica.gui.Util;

public class MarcoTextoAyuda extends java.awt.Frame {

	private java.awt.Label eSICA;
	private java.awt.TextArea areaResumen;

	/**
	 * Shows only the body text of the given help file. A missing or unreadable file leaves the
	 * text area empty.
	 */
	public MarcoTextoAyuda(File web) {
		initComponents();
		// Mostrar el contenido del panel
		areaResumen.append(textoSinFormato(web));
		setVisible(true);
		pack();	
	}


	private void initComponents() {//GEN-BEGIN:initComponents
		eSICA = new java.awt.Label();
		areaResumen = new java.awt.TextArea();

		// The window disposes of itself as soon as it is deactivated or the text area loses focus,
		// so it behaves as a short-lived popup.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
			public void windowDeactivated(WindowEvent evt) {
				ventanaDesactivada(evt);
			}
		});

		eSICA.setBackground(Color.orange);
		eSICA.setFont(new java.awt.Font("Dialog", 1, 12));
		eSICA.setText("Ayuda");
		add(eSICA, java.awt.BorderLayout.NORTH);

		areaResumen.setColumns(40);
		areaResumen.setEditable(false);
		areaResumen.setFont(new java.awt.Font("Tahoma", 0, 8));
		areaResumen.setRows(20);
		areaResumen.setFont(Util.getFuenteEtiqueta());
		areaResumen.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				pierdoFocoArea(evt);
			}
		});

		add(areaResumen, java.awt.BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	/**
	 * Al desactivar la ventana, cerrarla.
	 * @param evt Evento de ventana desactivada.
	 */
	private void ventanaDesactivada(WindowEvent evt) {
		dispose();
	}

	/**
	 * Al perder el foco, cerrar la ventana porque se supone que ya no
	 * la necesito.
	 * @param evt Evento de perder el foco
	 */
	private void pierdoFocoArea(FocusEvent evt) {//GEN-FIRST:event_focusLost
		// Liberar la ventana al perder el foco:
		dispose();
	}//GEN-LAST:event_focusLost


	/** 
	 * Al cerrar se oculta la ventana.
	 * @param evt El evento de cerrar ventana
	 */
	private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
		// Ocultar la ventana al cerrarla:
		setVisible(false);
	}//GEN-LAST:event_exitForm

	/**
	 * Leer un fichero *.htm y depurar el texto contenido de tags
	 * para mostrar la ayuda pura y dura.<br>
	 * Debe recibir el <code>File</code> ya preparada.<br>
	 * La fx es parecida a pasarHTMLaTexto pero en esta solo se
	 * muestra el cuerpo.
	 * @param fichOrigen <code>File</code> donde se encuentra 
	 * alojado el htm
	 * @return String con el texto del cuerpo del fichero sin
	 * etiquetas, tal y como se muestra en un navegador mas o menos.
	 */
	public final static String textoSinFormato(File fichOrigen) {
		int c;
		int cAnterior=0;
		int n=0;
		BufferedReader entrada;
		String[] t = new String[2];
		StringBuffer salida = new StringBuffer();
		boolean muestro=true;

		// A missing file is not an error; the method returns the still-empty buffer.
		if (fichOrigen.exists()) {
			fichOrigen.getName();
	
			// Si existe, lo abro
			try {
				FileInputStream fis = new FileInputStream(fichOrigen);
				// ISO-8859-1 maps every byte to one character, so Latin-1 help files with Spanish
				// accents read correctly.
				InputStreamReader isr = new InputStreamReader(fis,"ISO-8859-1"); //lectura compatible española
				entrada = new BufferedReader(isr);
				// Saco fuera la etiqueta HEAD
				while (n<10) { // REVISAR si cambia el formato de los htm
					n++;
					// Dejo escapar como mucho las 10 primeras lineas del fichero
					String linea = entrada.readLine();
					if (linea == null || linea.indexOf("<body")>-1)
						break; // salir del while
				}
				n=0; // Vuelvo a utilizarla
				// Leo el resto del fichero quitando las etiquetas
				while ((c=entrada.read())!=-1) {
					if (String.valueOf("<").equals(String.valueOf((char)(c))))
						muestro=false;
					else if (String.valueOf(">").equals(String.valueOf((char)c)))
						muestro=true;
					else
						// Solo se muestra el texto fuera de las etiquetas
						if (muestro) {
							// Evitar espacios duplicados
							if ((c==cAnterior) && (String.valueOf(" ").equals(String.valueOf((char)c))))
								salida.append("");
							else
								salida.append((char)c);
						}
					// cAnterior tracks every character read, tags included. Two spaces separated
					// by a tag are therefore both kept, and line breaks pass through unchanged.
					cAnterior=c;
				}
				
				// Cerrar flujos de entrada
				entrada.close();
				isr.close();
				fis.close();
			}
			catch (IOException ioe) {
				if (Contexto.getDEBUG())
					ioe.printStackTrace();
				// Any read error returns an empty string, discarding the text gathered so far.
				return "";
			}
		}
		return salida.toString();
	}

}
