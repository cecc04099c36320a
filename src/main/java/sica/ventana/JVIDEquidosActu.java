package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.bd.IdEquCabBD;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.IdEquCab;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPActualizarREGA;
import sica.panel.JPConfirmacionFichero;
import sica.panel.JPIDEquidos;
import sica.panel.JPIDEquidosActu;

/**
 * Contenedor que permite realizar la gesti&oacute;n de las actuaciones para el
 * m&oacute;dulo de identificaci&oacute;n equina. Esta clase pone a disposici&oacute;n del usuario
 * las siguientes opciones: </p>
 *
 * <ol>
 *	<p>
 *	<li> acceder a una nueva actuaci&oacute;n. </li>
 *	<li> recuperar datos y modificar una actuaci&oacute;n. </li>
 *	<li> borrar una actuaci&oacute;n. </li>
 *	</p>
 * </ol>
 */

public class JVIDEquidosActu extends JVentanaModal {

	/**
	 * Contenedor del panel principal de la ventana.
	 */
	JPIDEquidosActu pCentral;
	
	/**
	 * Indica si se ha solicitado antes el borrado de la actuaci&oacute;n o no.
	 */
	boolean bBorrarSeguro = false;
	
	/**
	 * Indica si ya se ha pulsado una vez la opci&oacute;n borrar actuaci&oacute;n.
	 */
	boolean bVolverAPulsar = false;

	/**
	 * Constructor de la ventana para gestionar las actuaciones.
	 * 
	 * @param pPanelCentral Panel de
	 * identificaci&oacute;n equina que se va a asociar a la ventana.
	 *
	 * @param ventanaAnterior Referencia a la ventana (padre) desde la que se
	 * ha hecho la llamada.
	 */

	public JVIDEquidosActu(JPIDEquidosActu pPanelCentral, JVPrincipal ventanaAnterior) {
		
		// Ventana anterior
		setPadre(ventanaAnterior);	
		
		// Inicializo los componentes de la ventana
		initComponents();

		// Panel principal de la ventana
		add(pPanelCentral, BorderLayout.CENTER);

		// Guardo una referencia al panel principal de la ventana
		this.pCentral=pPanelCentral;
		
		// Ventana anterior
		setPadre(ventanaAnterior);
	}

	/**
	 * Builds the menu bar. F6 opens a new actuación and Shift+F6 deletes one, so the two
	 * accelerators differ only by the modifier and must stay distinct if either is changed.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		mbarraIDSanitarioActu = new JMenuBar();
		mOpciones = new JMenu();
		mAbrir = new JMenuItem();
		mNuevo = new JMenuItem();
		mBorrar = new JMenuItem();
		mActualizarREGA = new JMenuItem();
		mFichero = new JMenuItem();
		mAyuda = new JMenu();
		mManual = new JMenuItem();
		mVolver = new JMenuItem();
		
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setTitle("IDEQDUIDOSACTU");
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Every time this window regains focus, for example when it is shown again after a child
		// window, the list of actuaciones is reloaded and the delete label is hidden.
		this.addWindowFocusListener(new java.awt.event.WindowFocusListener() {
			public void windowGainedFocus(java.awt.event.WindowEvent evt) {
				formWindowGainedFocus(evt);
			}
			public void windowLostFocus(java.awt.event.WindowEvent evt) {
			}
		});
		
		mOpciones.setText("Opciones");
		mAbrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
		mAbrir.setText("Abrir actuación");
		mAbrir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mAbrirActionPerformed(evt);
			}
		});
		
		mOpciones.add(mAbrir);
		mNuevo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
		mNuevo.setText("Nueva actuación");
		mNuevo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mNuevoActionPerformed(evt);
			}
		});
		
		mOpciones.add(mNuevo);
    
		mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, Event.SHIFT_MASK));
		mBorrar.setText("Borrar actuación");
		mBorrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mBorrarActionPerformed(evt);
			}
		});
		
		mOpciones.add(mBorrar);

		mActualizarREGA.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
		mActualizarREGA.setText("Actualizar REGA");
		mActualizarREGA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mActualizarREGAActionPerformed(evt);
			}
		});
		mOpciones.add(mActualizarREGA);

		mFichero.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
		mFichero.setText("Generar fichero");
		mFichero.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mFicheroActionPerformed(evt);
			}
		});
		mOpciones.add(mFichero);
		
		mbarraIDSanitarioActu.add(mOpciones);
		mAyuda.setText("Ayuda");
		mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		mManual.setText("Manual de referencia");
		mManual.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mManualActionPerformed(evt);
			}
		});
		mAyuda.add(mManual);
		mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		mVolver.setText("Volver");
		mVolver.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mVolverActionPerformed(evt);
			}
		});
		mAyuda.add(mVolver);
		mbarraIDSanitarioActu.add(mAyuda);
		setJMenuBar(mbarraIDSanitarioActu);
		pack();
	}//GEN-END:initComponents

	private void mFicheroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mFicheroActionPerformed
		// Any option other than delete cancels a pending delete confirmation, so the next Shift+F6
		// starts again at the first press.
		bBorrarSeguro=false;
		pCentral.ocultarBorrar();
		// An actuación counts as selected only when its identifier is neither null nor empty.
		// Otherwise the status line shows a message and the user hears a beep.
		if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
			try {    	
				IdEquCabBD cab = new IdEquCabBD(pCentral.getREGA(),pCentral.actuacionSeleccionada(),pCentral.getValiBD());
				// TOTANI is compared as text. An empty value or "0" means no animals were added,
				// and then no file is generated.
				if (cab.getTOTANI().length()>0 && !cab.getTOTANI().equals("0")) {	
					this.setEstado("Se está generando el fichero de datos ....");
					// Once the file is produced, the confirmation window takes over and this one
					// hides. The status is cleared so that it is blank when this window comes
					// back.
					String nombreFichero = UtilBD.generaImagenActu("IDEQU",pCentral.getREGA(),pCentral.actuacionSeleccionada());
					JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero(pCentral,nombreFichero);
					JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero(pConfirmacionFichero, this);
					vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
					vConfirmacionFichero.setAplicacion(Util.aplicacionIDEQU());
					vConfirmacionFichero.setDefaultSize(); // Ponemos el tamaño de la ventana por defecto
					vConfirmacionFichero.setVisible(true);

					// Desaparezco al hacer la llamada
					this.setVisible(false); 

					// El estado es ncesario dejarlo limpio
					this.setEstado(""); //Limpiamos el estado	
				} 
				else {
					this.setEstado("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN");
					Toolkit.getDefaultToolkit().beep();
				}
			} catch (SicaBDException sex) {
				this.setEstado(sex.getError());
			}catch (Exception ex) {
				this.setEstado("ERROR: "+ex.getMessage());
			}  		
		} 
		else {
			this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}
	}//GEN-LAST:event_mFicheroActionPerformed

	/**
	 * Opens the window that changes the REGA code of the selected actuación. It uses the same
	 * selection check as the other options.
	 */
	private void mActualizarREGAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mActualizarREGAActionPerformed
		bBorrarSeguro=false;
		pCentral.ocultarBorrar();
		if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
			JPActualizarREGA pActualizarREGA = new JPActualizarREGA(pCentral);
			JVActualizarREGA vActualizarREGA = new JVActualizarREGA(pActualizarREGA, this);
			vActualizarREGA.setEncabezado("Actualizar código REGA a actuación");
			vActualizarREGA.setAplicacion(Util.aplicacionIDEQU());
			vActualizarREGA.setDefaultSize(); // Ponemos el tamaño de la ventana por defecto
			vActualizarREGA.setVisible(true);

			// Desaparezco al hacer la llamada
			this.setVisible(false); 

			// El estado es ncesario dejarlo limpio
			this.setEstado(""); //Limpiamos el estado
		} 
		else {
			this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}
	}//GEN-LAST:event_mActualizarREGAActionPerformed

	/**
	 * Deletion takes two presses. The first press, with a selection, only sets bBorrarSeguro and
	 * shows the delete label. The second press deletes the actuación and reloads the list so the
	 * removed entry disappears. Without a selection, neither press changes the flag.
	 */
	private void mBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mBorrarActionPerformed
		if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
			// La primera pulsación muestra la etiqueta de borrado; la segunda borra
			if (bBorrarSeguro){
				this.setEstado("Borrando actuación .......");
				bBorrarSeguro=false;
				pCentral.ocultarBorrar();
				// Preparo los datos y borro la actuación de la base de datos
				IdEquCab cabecera = new IdEquCab(pCentral.getREGA(),pCentral.actuacionSeleccionada());	      
				// The actuación to delete is identified by the current REGA code together with the
				// selected identifier.
				UtilBD.eliminarActuacion(cabecera);

				//Recualificamos los datos de las actuaciones
				pCentral.cargarActuaciones();			

				//Limpiamos el estado
				this.setEstado("");
				pCentral.ocultarBorrar();
				bBorrarSeguro=false;

				//Repintamos la ventana
				this.repaint();
			}
			else {
				this.setEstado("");
				bBorrarSeguro = true;
				pCentral.mostrarBorrar();
			}
		} 
		else {
			this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}
	}//GEN-LAST:event_mBorrarActionPerformed

	private void mManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mManualActionPerformed
		verAyuda();
	}//GEN-LAST:event_mManualActionPerformed

	private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVolverActionPerformed
		volverPadre();
	}//GEN-LAST:event_mVolverActionPerformed

	/**
	 * Unlike the other options, a new actuación does not need a selection. The list is reloaded
	 * before the child window is built and again after this window hides.
	 */
	private void mNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mNuevoActionPerformed
		bBorrarSeguro=false;
		pCentral.ocultarBorrar();
		this.setEstado("Creando actuación .......");

		//Recualificamos los datos de las actuaciones
		pCentral.cargarActuaciones();	

		// Cargo el panel central
		JPIDEquidos pIDEquidos = new JPIDEquidos(pCentral);
		JVIDEquidos vIDEquidos = new JVIDEquidos(pIDEquidos, this);
		vIDEquidos.setEncabezado("Identificación equidos");
		vIDEquidos.setAplicacion(Util.aplicacionIDEQU());
		vIDEquidos.setDefaultSize(); // Ponemos el tamaño de la ventana por defecto
		vIDEquidos.setVisible(true);

		// Desaparezco al hacer la llamada
		this.setVisible(false); 

		//Limpiamos el estado
		this.setEstado("");

		//Recualificamos los datos de las actuaciones
		pCentral.cargarActuaciones();	
	}//GEN-LAST:event_mNuevoActionPerformed

	/**
	 * 
	 * Simula la activaci&oacute;n de la opci&oacute;n de men&uacute; para abrir 
	 * las actuaciones seleccionadas. Una vez que se abre la ventana se refresca
	 * la informaci&oacute;n con las actuaciones recuperadas de la base de datos.
	 * 
	 */
	public void abrirActuacionSel(){
		// The handler never reads its event, so passing null is allowed.
		this.mAbrirActionPerformed(null);
	}

	/**
	 * Opens the selected actuación in the identification window and hides this one. The list is
	 * reloaded afterwards.
	 */
	private void mAbrirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mAbrirActionPerformed
		bBorrarSeguro=false;
		pCentral.ocultarBorrar();
		if (pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")){
			try {
				// Muestro un mensaje de ESPERE
				this.setEstado("Abriendo actuación .......");

				// Cargo el panel central
				JPIDEquidos pIDEquidos = new JPIDEquidos(pCentral);
				JVIDEquidos vIDEquidos = new JVIDEquidos(pIDEquidos, this);
				vIDEquidos.setEncabezado("Identificación equidos");
				vIDEquidos.setAplicacion(Util.aplicacionIDEQU());
				vIDEquidos.setDefaultSize(); // Ponemos el tamaño de la ventana por defecto
				vIDEquidos.setVisible(true);

				// Desaparezco al hacer la llamada
				this.setVisible(false); 

				// El estado es ncesario dejarlo limpio
				this.setEstado(""); //Limpiamos el estado		

				//Recualificamos los datos de las actuaciones
				pCentral.cargarActuaciones();
			} 
			catch(NullPointerException e) {
				// A NullPointerException raised while building or showing the identification
				// window is reported as inconsistent data instead of propagating.
				this.setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
			}
		} 
		else {
			this.setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
			Toolkit.getDefaultToolkit().beep();
		}
	}//GEN-LAST:event_mAbrirActionPerformed

	private void formWindowGainedFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowGainedFocus
		pCentral.ocultarBorrar();
		//Recualificamos los datos de las actuaciones
		pCentral.cargarActuaciones();
	}//GEN-LAST:event_formWindowGainedFocus

	/**
	 * Lets other windows and panels write to this window's status line.
	 */
	public void setSalidaClase(String sMensaje) {
		this.setEstado(sMensaje);
	}

	/**
	 * Arms or disarms the two-step delete from outside. With true, the next delete press that has
	 * a selection erases the actuación at once.
	 */
	public void setBorrarSeguro(boolean bBorrar) {
		this.bBorrarSeguro =bBorrar;
	} 	

	/**
	 * Reinicializamos el bot&oacute;n de borrar.
	 */
	public void inicializarVolverAPulsar(){
		bVolverAPulsar = false;
	}  

	//Declaración de las variables de la ventana
	private JMenuItem mAbrir;
	private JMenuItem mActualizarREGA;
	private JMenu mAyuda;
	private JMenuItem mBorrar;
	private JMenuItem mFichero;
	private JMenuItem mManual;
	private JMenuItem mNuevo;
	private JMenu mOpciones;
	private JMenuItem mVolver;
	private JMenuBar mbarraIDSanitarioActu;
	// Fin de declaración de variables

}
