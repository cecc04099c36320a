/*
 * Swing panel for recording bovine sanitary-ID details. The operator types a crotal or a marca de
 * fuego and searches, picks an animal in lVariosCrotales, ticks diseases with tube numbers in
 * multiEnfermedades, enters tuberculin readings and saves. The origin and destination buttons each
 * work in two presses, search then save. The flags bBuscamos, bBuscamosEnDestino, bEnter and
 * bBuscarEnOrigen steer them, and bLimpiar resets all four. New entries go through grabarAnimal,
 * which writes one IdSanDetBD per ticked disease and updates the header counters. Loaded
 * destination animals are saved through grabarAnimalDestino and actualizarEnfermedades.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.ContenidoMultiCampo;
import sica.bd.CroExCabBDReader;
import sica.bd.CroExDetListaBDReader;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSanDetSufijo;
import sica.bd.IdSanDetUK1BDReader;
import sica.bd.IdSanDetUK2BDReader;
import sica.bd.SicaBDException;
import sica.gui.DialogoSiNo;
import sica.gui.DialogoSiNoListener;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JEtiquetaMin;
import sica.gui.JMultiCamposSeleccion;
import sica.gui.JPanelSICA;
import sica.gui.LectorMCamposSeleccion;
import sica.gui.Teclado;
import sica.gui.Util;
import sica.gui.validadores.ComprobarPND;
import sica.gui.validadores.Numerico;

/**
 * Implements DialogoSiNoListener so that respuestaDialogoSiNo receives the answer to the
 * not-in-CROEX prompt. It also implements LectorMCamposSeleccion, the role in which initComponents
 * registers this panel with multiEnfermedades.
 */
public class JPIDSanitarioDe1BOV extends JPanelSICA implements LectorMCamposSeleccion, DialogoSiNoListener  {   
  /**
   * Prompt shown by grabarConCROEX when the CROEX reader finds no animal; respuestaDialogoSiNo
   * disposes it only when the answer is yes.
   */
  private DialogoSiNo dia;
  /**
   * Label put on a search button once its search has produced a list, so the operator knows that
   * the next press of that button saves instead of searching.
   */
  private String GRABAR="Grabar (ENTER)";
  /**
   * Text of the single placeholder entry shown when a destination search finds nothing;
   * lVariosCrotalesValueChanged ignores a selection of this entry, so it is never loaded as an
   * animal.
   */
  private String ANIMALINEXISTENTE="Animal inexistente";
  private String BUSCARENDESTINO="Busca destino (F8)";
  private String BUSCARENORIGEN="Busca Origen (ENTER)";
  /**
   * Set true by the constructor and not cleared anywhere in this class; obtieneFoco pre-fills the
   * two-character crotal prefix only while it is true.
   */
  boolean bCrotal=false;
  boolean bSecuencial=false;
  boolean bMarcaFuego=false;
  boolean bSiguiente=false;
  /**
   * While true, accionGrabar takes the origin save path. Loading a destination record sets it
   * false, so the origin button then also runs accionBuscarEnDestino, until bLimpiar sets it back
   * to true.
   */
  boolean bEnter=true;
  boolean bEnter1=true;
  /**
   * Set by colorInfo so that the next colorNormal call leaves the warning colour and text in
   * place; colorNormal clears it again, so only one call is skipped.
   */
  boolean avisoUsuario=false;
  /**
   * Two-step switch for the origin button: true means the next press searches or prepares the
   * list, false means it saves through grabarAnimal.
   */
  boolean bBuscamos=true;
  /**
   * The same switch for the destination button: true searches, false saves through
   * grabarAnimalDestino. It becomes false only after a search that found rows.
   */
  boolean bBuscamosEnDestino=true;
  /**
   * Result of the last CROEX lookup; grabarAnimal receives it to choose between the "(EXISTENTE)"
   * and "(INEXISTENTE)" status suffixes.
   */
  private boolean existeCrotalExplo=false;
  /**
   * Chooses the branch of accionSeleccionarCrotal: true loads the header's diseases for a new
   * entry, false loads the selected destination record. accionGrabar and bLimpiar set it true;
   * accionBuscarEnDestino sets it false.
   */
  private boolean bBuscarEnOrigen=false;
  private CroExDetListaBDReader croExplo = null;
  private String sRega;
  /**
   * Validator source taken from the previous panel; cargarEnfermedades reads the species and
   * disease catalogues through it, and every new IdSanDetBD is built with it.
   */
  private Validadores valiBD;
  /**
   * Header record shared with the previous panel. It supplies REGA, family, INFOCROEX, the disease
   * list and the tube counters, and grabarAnimal writes the updated counters and animal total back
   * through it.
   */
  IdSanCabBD cabeceraIDSanitario;
  private String sError;
  private JPIDSanitario panelAnterior;
  /**
   * Detail being built, or the last one built. crearAnimalPorDefecto fills whatever this field
   * holds, so callers assign it first; grabarAnimalDestino publishes it as the last detail.
   */
  private IdSanDetBD detalleIDSanitario; 
  /**
   * Destination animal record loaded by a destination search or selection.
   * establecerCambiosDestino, actualizarEnfermedades and puedoModificarSelector all work on it, so
   * a destination save needs it loaded first.
   */
  private IdSanDetSufijo detalleIDSanitarioSufijo;
  /**
   * Reader over the CROEX listing for the header's REGA and family; it is built only when
   * INFOCROEX is "S" and stays null if building it throws.
   */
  private CroExCabBDReader cabeCrotalesExplo;
  /**
   * Disease rows with their tube numbers, rebuilt by every cargarEnfermedades call;
   * alteraNumMaxDetalle and puedoModificarSelector write tube values into it, so both need a
   * loaded instance.
   */
  ContenidoMultiCampo lcEnfermedad;
  /**
   * Suffixes currently ticked in the origin flow, each followed by "#", for example "01#40#".
   * marcarSeleccionados and anadirSufijoACadena add to it and eliminarSufijoDeCadena removes from
   * it; bLimpiar does not reset it.
   */
  String sSelectoresTemporales="";
  /**
   * Background captured right after the constructor applies the sanitary colour; a list selection
   * restores it, which undoes the magenta set by marcarSeleccionados.
   */
  Color colorEstadoNormal;
    
  /**
   * Takes REGA, validators and header from the previous panel first, because the CROEX reader and
   * recargaDatosUltimoDetalle below read them.
   */
  public JPIDSanitarioDe1BOV(JPIDSanitario panelAnterior) {
  	sRega = panelAnterior.getREGA();
    valiBD=panelAnterior.getValiBD();
    cabeceraIDSanitario=panelAnterior.getCabeceraIDSanitario();
    this.panelAnterior=panelAnterior;
  	initComponents();  
  	// The tuberculosis box stays hidden, yet loaded records still set its state, and
  	// establecerCambiosDestino and puedoModificarSelector still read it.
  	cTuberculosis.setVisible(false);
  	// The try/catch is the whole body of this if, so the else pairs with the INFOCROEX test.
  	// Without CROEX the marca de fuego field is disabled through the older enable(false) call, and
  	// bLimpiar later re-enables it.
  	if (getCabeceraIDSanitario().getINFOCROEX().equals("S"))
  	 try{ 
      cabeCrotalesExplo=
        new CroExCabBDReader(
          cabeceraIDSanitario.getREGA(),
          cabeceraIDSanitario.getFAMILIA());
    }
    catch (Exception ex){cabeCrotalesExplo=null;}
    else cMarcaFuego.enable(false);
    
	// Passing "." makes the label read "Det. " plus the last detail's IDENTI and a full stop.
	recargaDatosUltimoDetalle(".");
	setBackground(Util.tipoIDSANITARIO());
	// Read only after setBackground, so the stored colour is the sanitary one and not the default.
	colorEstadoNormal=getBackground();
  
    bCrotal=true;  	
    cCrotal.requestFocus();
  }
 
  public IdSanCabBD getCabeceraIDSanitario(){ return cabeceraIDSanitario; }  
  
/**
 * Hands the newly active field to setObjetivoTeclado, the same call that the crotal and marca de
 * fuego focus handlers make.
 */
public void campoActivo(JCampoTexto jct) {
	setObjetivoTeclado(jct);
}

// ACCIONES SOBRE EL PANEL 
  public void recargaDatosUltimoDetalle(String comentarios){    
    // Asks the previous panel to fetch the last detail only when the shared
    // Contexto.ultimoDetalleSan is null. The label is then built from it plus the given suffix, so
    // ", grabado" gives "Det. <IDENTI>, grabado". If the value is still null, the label is
    // blanked.
    if (Contexto.ultimoDetalleSan==null)
     panelAnterior.obtenerUltimoDetalle();	  
    if (Contexto.ultimoDetalleSan!=null)
      eUltimoDetalle.setText("Det. "+Contexto.ultimoDetalleSan.getIDENTI()+comentarios);
    else
      eUltimoDetalle.setText("");
  }

  public void obtieneFoco(){
    // Unlike bLimpiar, this clears only the two search fields and leaves flags, list and readings
    // untouched.
    limpiarIdentificadores();
	// When the last detail's IDENTI has at least two characters and CROEX is off, its first two
	// characters are typed into the crotal field; for example "ES0123..." gives "ES".
	if ( (Contexto.ultimoDetalleSan!=null)&&
	   ( Contexto.ultimoDetalleSan.getIDENTI().length()>=2)&&
       bCrotal&&
       getCabeceraIDSanitario().getINFOCROEX().equals("N")) cCrotal.setText(Contexto.ultimoDetalleSan.getIDENTI().substring(0,2));
  }

  public void limpiarIdentificadores(){
      cCrotal.setText("");
      cMarcaFuego.setText("");
  }
  //ACCIONES GRABAR  
 
   public void alteraNumMaxDetalle(String sCadenaEnfermedades){

		// Reads "#"-separated entries. A bare two-character suffix means the next tube is 1;
		// otherwise the first two characters are the suffix and the rest is the last tube used, so
		// "02007" loads "8" for "02". Any exception, such as an empty string (its single empty
		// entry fails substring) or a non-numeric tube, is swallowed and stops the loop, leaving
		// earlier entries loaded.
		int siguienteDetalle=1;
		int siguienteDetallePropuesto=1;
		String sSufijo=null;
   	  	
   	 try{
   	 	String sDetalle=sCadenaEnfermedades;
   	    String[] vDetalle=sDetalle.split("#");
   	    for (int j=0;j<vDetalle.length;j++){
   	    	if (vDetalle[j].length()==2){
   	    		sSufijo=vDetalle[j];
   	    		siguienteDetalle=1;
   	    	}
   	    	else{
   	            sSufijo=vDetalle[j].substring(0,2);
   	            siguienteDetalle = Integer.parseInt(vDetalle[j].substring(2,vDetalle[j].length()))+1;
   	    	}
 	        
   	    	// Called once per entry, so a later entry for the same suffix overwrites an earlier
   	    	// one; cargarEnfermedades relies on this when it runs the header counters after the
   	    	// plain disease list.
   	    	lcEnfermedad.cargaValor(sSufijo,String.valueOf(siguienteDetalle));
   	    }	       
   	    
     } catch (Exception ex){}
     
   }
   
   /**
    * Builds the destination record for a crotal. Any exception yields null, and callers treat
    * getOrigen() of 2 as "record exists", so null and "not found" lead to the same outcome.
    */
   public IdSanDetSufijo localizaAnimalDestino(String sCrotal){
   		        

		IdSanDetSufijo detalleIDSanitarioSu=null;
 		
   	 try{  	  
   	    detalleIDSanitarioSu = new IdSanDetSufijo(cabeceraIDSanitario,panelAnterior.getValiBD(),sCrotal);        
   	        
     } 
     catch ( SicaBDException e1){ e1.getError(); 
     } catch ( Exception e2){}
   	 
   	 
     return detalleIDSanitarioSu;
   }
  
   /**
    * Full-crotal lookup through the UK1 reader. On data it fills lVariosCrotales and returns true;
    * with no data or an exception it returns false and leaves the list as it was.
    */
   public boolean buscarDestinoPorUltimos(String sCrotal){
  	   
  	   boolean bResultado=false;
   	   IdSanDetUK1BDReader detalleIDSanitarioDestino;
   	   
   	   try{  	  
   	      detalleIDSanitarioDestino = new IdSanDetUK1BDReader(cabeceraIDSanitario,sCrotal);        
   	         if ((detalleIDSanitarioDestino!=null)&&
   	            (detalleIDSanitarioDestino.tieneDatos())){
   	            bResultado=true;
   	            detalleIDSanitarioDestino.generaContenidoLIST().cargaLIST(lVariosCrotales);	
   	            setEstado("Existen animales, selecciona el identificador válido .......");
   	         }
       } 
       catch ( SicaBDException e1){ e1.getError(); 
       } catch ( Exception e2){}
     
  	   return bResultado;
   }
   
 /**
  * Same as buscarDestinoPorUltimos but through the UK2 reader, which accionBuscarEnDestino uses
  * for four-character input.
  */
 public boolean buscarDestinoPor4Ultimos(String sCrotal){
  	   
  	   boolean bResultado=false;
   	   IdSanDetUK2BDReader detalleIDSanitarioDestino;   	   
   	   
   	   try{  	  
   	      detalleIDSanitarioDestino = new IdSanDetUK2BDReader(cabeceraIDSanitario,sCrotal);        
   	         if ((detalleIDSanitarioDestino!=null)&&
   	            (detalleIDSanitarioDestino.tieneDatos())){
   	            bResultado=true;
   	            detalleIDSanitarioDestino.generaContenidoLIST().cargaLIST(lVariosCrotales);	
   	            setEstado("Existen animales, selecciona el identificador válido .......");
   	         }
       } 
       catch ( SicaBDException e1){ e1.getError(); 
       } catch ( Exception e2){}
     
  	   return bResultado;
   }   
    
   /**
    * Loads an existing destination record straight into the form: the list gets one entry
    * "crotal-SECUN", the disease selector gets the record's stored tubes, and the four readings
    * and the result are copied in.
    */
   public boolean buscarAnimalDestino(String sCrotal){
  	   
  	   boolean bResultado=false;
  	   
      try{        
         detalleIDSanitarioSufijo=localizaAnimalDestino(sCrotal);        
         // Only a record that exists in the database (origin 2) is loaded; otherwise the form is
         // left unchanged and false is returned.
         if ((detalleIDSanitarioSufijo!=null)&&(detalleIDSanitarioSufijo.getOrigen()==2)){            	
            	colorNormal();
            	bResultado=true;
            	setEstado("El animal ya existe, recuperamos sus datos .......");
            	// From here on the origin button also saves through accionBuscarEnDestino, because
            	// accionGrabar checks bEnter first.
            	bEnter=false;
            	String[] codigo = {"0"};
            	String[] descripcion = {sCrotal+"-"+detalleIDSanitarioSufijo.getSECUN()};
            	ContenidoLIST listaCrotales = new ContenidoLIST(codigo,descripcion);            	
            	listaCrotales.cargaLIST(lVariosCrotales);
            	bBuscarDestino.setEnabled(true);
            	
            	valiBD = panelAnterior.getValiBD();
            	
        	   	cargarEnfermedades(detalleIDSanitarioSufijo.getENFERMEDAD(),detalleIDSanitarioSufijo.getENFERTUBO(),false);
        	   	if (detalleIDSanitarioSufijo.getTUBERCULOSIS().equals("S")) cTuberculosis.setSelected(true); else cTuberculosis.setSelected(false); 
    				cTuberBovi1.setText(detalleIDSanitarioSufijo.getTUBER_BOV_M1());
    				cTuberBovi2.setText(detalleIDSanitarioSufijo.getTUBER_BOV_M2());
    				cTuberAvi1.setText(detalleIDSanitarioSufijo.getTUBER_AVI_M1());
    				cTuberAvi2.setText(detalleIDSanitarioSufijo.getTUBER_AVI_M2());
    				cResulC.setText(detalleIDSanitarioSufijo.getTUBER_RESUL_C());
    				// editarResultado runs on the copied result before the totals are recomputed,
    				// so a stored "P" is locked read-only.
    				editarResultado();
    				calculaTotalBov();
    				calculaTotalAvi();
    				calculaTotalDif();
            // A record flagged positive but with no readings shows "P"; for example, TUBERCULOSIS
            // "S" with all four fields empty forces the result to "P".
            if ((cTuberBovi1.getText().equals(""))&&
              (cTuberBovi2.getText().equals(""))&&
              (cTuberAvi1.getText().equals(""))&&
              (cTuberAvi2.getText().equals(""))&&
              (detalleIDSanitarioSufijo.getTUBERCULOSIS().equals("S")))
        		  cResulC.setText("P");     	   	 			
            
  // The fixed selector size is applied everywhere except on Windows CE.
  if (!(Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE)))
  		multiEnfermedades.setPreferredSize(330,100 );

        }         
      } catch (Exception e2){}        
  	      
  	  return bResultado;
   }

			/**
			 * Destination flow in two presses. The first press validates, disables the inputs and
			 * searches by crotal; the second press, once bBuscamosEnDestino is false, saves
			 * through grabarAnimalDestino and reports the outcome.
			 */
			public void accionBuscarEnDestino(){
				String[] vMensaje={""};
				boolean bCompleto=false;
				boolean bVarios=false;
				bBuscarEnOrigen=false;
				boolean bResultadoBusqueda=true;				
        		
        		// Validation only requires a crotal or a marca de fuego; the crotal-only rule is
        		// applied further down.
        		if (!esValidoCriterioBusqueda(vMensaje)){        		
        			setEstado(vMensaje[0]);        			
        		} else {
        			       		                      	
        		if (bBuscamosEnDestino) {       		
        			try{        			        			
						// The inputs are disabled before searching and are not re-enabled here, so
						// after an empty result only bLimpiar restores them.
						bBuscarOrigen.setEnabled(false);
						bBuscarDestino.setEnabled(false);
						cMarcaFuego.setEnabled(false);
						cCrotal.setEnabled(false);
						System.out.println("Animal en destino");
	        			// Destination searches use the crotal only; with just a marca de fuego
	        			// typed, only a status message is shown.
	        			if (!(cCrotal.getText().equals(""))&&(cCrotal.getText()!=null)) {   
	        			    //Codigo de busqueda por identificador
	        				String sCrotalBusqueda;
	        				// Exactly four characters selects the last-four-digits search (UK2);
	        				// any other length is treated as a full crotal (UK1). Both cases
	        				// relabel the destination button for saving.
	        				if (cCrotal.getText().length()==4){
	        					sCrotalBusqueda=cCrotal.getText();	        					
	        					bCompleto=false;
	        					bBuscarDestino.setLabel(GRABAR);
	        				}
	        				else{ 
	        					sCrotalBusqueda=cCrotal.getText();	        					
	        					bCompleto=true;
	        					bBuscarDestino.setLabel(GRABAR);
	        				}	
	        				
	        				setEstado("Buscando animal .......");
	        				
							if (bCompleto)
	        			    	bResultadoBusqueda=buscarDestinoPorUltimos(sCrotalBusqueda);
							else bResultadoBusqueda=buscarDestinoPor4Ultimos(sCrotalBusqueda);							        			    
	        				
	        				// Nothing found: the list shows the ANIMALINEXISTENTE placeholder and
	        				// bBuscamosEnDestino stays true.
	        				if (!bResultadoBusqueda){
	        			    	String[] codigo = {"0"};
	        			    	String[] descripcion = {ANIMALINEXISTENTE};
	        			    	ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
	        			    	
        			    	    setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
	        			    	animalInexistente.cargaLIST(lVariosCrotales);     
	           				}
	           				else {
	        			        // A single match is selected and loaded at once; with several
	        			        // matches the operator picks one, and lVariosCrotalesValueChanged
	        			        // loads it.
	        			        if(lVariosCrotales.getModel().getSize()==1) {  		
	        			        	lVariosCrotales.setSelectedIndex(0);
									accionSeleccionarCrotal();
	        			        }	
								// Cleared only after a successful search, so the next destination
								// press saves instead of searching again.
								bBuscamosEnDestino=false;	           				
	        			    }		            			
	        			} else setEstado("NO SE PUEDE BUSCAR EN DESTINO POR MARCA DE FUEGO");        				     			   
        		}
				catch (Exception e2){}
            }
            else {  
				if (grabarAnimalDestino()) {
					System.out.println("Comenterio de grabamos en destino");
					// When the record class reports a deletion, the message is kept only if every
					// detail was deleted; otherwise a partial deletion is shown as an update.
					if (detalleIDSanitarioSufijo.getSalidaClase().equals("REGISTRO BORRADO CORRECTAMENTE"))
						if (detalleIDSanitarioSufijo.todosDetallesBorrados())
							setEstado(detalleIDSanitarioSufijo.getSalidaClase());
						else
							setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
					else 
						setEstado(detalleIDSanitarioSufijo.getSalidaClase());
				}  				
        	}
        }        
        
			}
		
			/**
			 * Loads the chosen animal into the form. In origin mode it builds the disease list
			 * from the header with fresh tube numbers; in destination mode it looks up the
			 * selected list text as a crotal and copies in that record's diseases and readings.
			 */
			public void accionSeleccionarCrotal(){		
				if (bBuscarEnOrigen) {        	
					// The origin button is enabled before cargarEnfermedades runs, because
					// cargarEnfermedades reads its enabled state to decide whether to apply age
					// and sex preselection.
					bBuscarOrigen.setEnabled(true);
					colorNormal();			    	
					setEstado("Cargando enfermedades .......");
					// Passing true tells cargarEnfermedades to compute the next tube for each
					// disease from the header counters instead of loading stored tubes.
					cargarEnfermedades(cabeceraIDSanitario.getENFERMEDAD(),cabeceraIDSanitario.getNUMDETMAXSUFIJO(),true);
					setEstado("");
					if ((detalleIDSanitario!=null)&&(detalleIDSanitario.getOrigen()==2))
						bBuscarOrigen.setEnabled(true);
		
	            }
	            else{
					// The whole selected entry text is passed as the crotal, so the destination
					// list entries must be crotals that IdSanDetSufijo accepts.
					detalleIDSanitarioSufijo=localizaAnimalDestino((String)lVariosCrotales.getSelectedValue()); 
					if ((detalleIDSanitarioSufijo!=null)&&(detalleIDSanitarioSufijo.getOrigen()==2) ) {            	
						bBuscarDestino.setEnabled(true);
						colorNormal();
						setEstado("El animal ya existe, recuperamos sus datos .......");
						bEnter=false;
						cargarEnfermedades(detalleIDSanitarioSufijo.getENFERMEDAD(),detalleIDSanitarioSufijo.getENFERTUBO(),false);
						if (detalleIDSanitarioSufijo.getTUBERCULOSIS().equals("S")) cTuberculosis.setSelected(true); else cTuberculosis.setSelected(false);
    					cTuberBovi1.setText(detalleIDSanitarioSufijo.getTUBER_BOV_M1());
    					cTuberBovi2.setText(detalleIDSanitarioSufijo.getTUBER_BOV_M2());
    					cTuberAvi1.setText(detalleIDSanitarioSufijo.getTUBER_AVI_M1());
    					cTuberAvi2.setText(detalleIDSanitarioSufijo.getTUBER_AVI_M2());
    					cResulC.setText(detalleIDSanitarioSufijo.getTUBER_RESUL_C());
    					editarResultado();
    					calculaTotalBov();
    					calculaTotalAvi();
    					calculaTotalDif();
            			if ((cTuberBovi1.getText().equals(""))&&
              				(cTuberBovi2.getText().equals(""))&&
              				(cTuberAvi1.getText().equals(""))&&
              				(cTuberAvi2.getText().equals(""))&&
              				(detalleIDSanitarioSufijo.getTUBERCULOSIS().equals("S")))
        		  		cResulC.setText("P");     	   	 			
        	   				
					}
				}		
			}
		
  
	  //INSERTAR - MODIFICAR 
	  
	  public void cargarEnfermedades(String cadenaEnfermedades, String cadenaEnferTubo, Boolean bNuevosTubos){    
	    // Builds lcEnfermedad from the disease catalogue for the first valid species code of the
	    // header's family, passing 11 as given.
	    String[] espeA = valiBD.getEspecie().codigosValidos(panelAnterior.getCabeceraIDSanitario().getFAMILIA());
	          
	    lcEnfermedad = valiBD.getEnfermedad().generaContenidoMultiCampo(cadenaEnfermedades,espeA[0],11);	          
	    multiEnfermedades.setBackground(Util.getColorFondo(Util.tipoIDSANITARIO()));          	  
	    
	    // New tubes: the header's plain disease list first sets every suffix to tube 1, then the
	    // counter string overwrites each known suffix with its next number. This order makes a
	    // suffix with no counter still start at 1.
	    if (bNuevosTubos) {
	        //recorro la enfermedad normal para reiniciar los ultimos tubos
	  	    alteraNumMaxDetalle(panelAnterior.getCabeceraIDSanitario().getENFERMEDAD());
	  	    //Recorro la enfermedad de tubo para los numeros de tubo correctos
	    	alteraNumMaxDetalle(cadenaEnferTubo);	          	    	
	    }
	    else {          	    	
	    	// Cargo los valores incluyendo los números de tubo en el contenido multicampo
	        lcEnfermedad.cargaCadenaValores(cadenaEnferTubo,2,"#");	          
	    }	    
	           
	    String [] selectores = new String[lcEnfermedad.nElementos()];	          	    
	    // With no header counters, or in origin mode, the rows are preselected through
	    // marcarSeleccionados. That method assigns every entry of selectores, so the "S" fill is
	    // replaced by its age and sex rules.
	    if (panelAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO().equals("")){
	      for (int i=0;i<selectores.length;i++) selectores[i]="S";
	      marcarSeleccionados (lcEnfermedad,selectores);
	      lcEnfermedad.cargaMultiCampoSeleccion(multiEnfermedades,selectores);
	    }
	    else if (bBuscarOrigen.isEnabled()){
	    	marcarSeleccionados (lcEnfermedad,selectores);
	        lcEnfermedad.cargaMultiCampoSeleccion(multiEnfermedades,selectores);
	    }
	    else lcEnfermedad.cargaMultiCampoSeleccion(multiEnfermedades);
	    multiEnfermedades.obtieneFocoTeclado();
	  }	
	  
	 /**
	  * Preselects diseases by the selected animal's age and sex. The list entry is split on "-":
	  * index 3 is the sex and index 4 the birth date. Without a selection, the split of null
	  * throws and the typed crotal becomes a one-part entry, so every row is set to "N".
	  */
	 public void marcarSeleccionados(ContenidoMultiCampo lcEnfermedad, String[] sSeleccionados){
	 	    	
	 	String sAnimal=null;
	 	String sSexoAnimal=null;
	 	String sNacimiento=null;
	 	String[] vAnimal=null;
	 	String[] vFechaDelDia=null;
	 	String[] vNacimiento=null;
	 	String sFechaDelDia=null;

	 	// Dates may separate day, month and year with "." or "-". Both become "-", so index 0 is
	 	// the day, 1 the month and 2 the year, as both age checks expect.
	 	sFechaDelDia=panelAnterior.sFechaDelDia;
	 	vFechaDelDia=Utilidades.reemplazar(sFechaDelDia,".","-").split("-");	 	
	 	 	
			sAnimal=(String)lVariosCrotales.getSelectedValue();
			
			try{
					vAnimal=sAnimal.split("-");					
				}catch (Exception ex){ 
					
					vAnimal=new String[1];					
					vAnimal[0]=cCrotal.getText();
					System.out.println("No seleccionado..."+vAnimal[0]);
				}			
			
			// A one-part entry, as from "crotal-" or no selection, gives no sex or birth date, so
			// nothing is preselected.
			if (vAnimal.length==1) 
				for (int j=0;j < lcEnfermedad.nElementos();j++) sSeleccionados[j] = "N"; 
			else{
				// The birth date is a single "-"-separated part of the entry, so inside the entry
				// it must use "." between its fields.
				sSexoAnimal=vAnimal[3];
				sNacimiento=vAnimal[4];						
				vNacimiento=Utilidades.reemplazar(sNacimiento,".","-").split("-");
								
				for (int j=0;j < lcEnfermedad.nElementos();j++) {
					String sEnfermedad = lcEnfermedad.nObtenerCodigo(j);
					
					// Suffixes "01" and "97" are ticked once the animal is at least 45 days old;
					// each ticked suffix is also appended to sSelectoresTemporales.
					if ((sEnfermedad.equals("01"))||(sEnfermedad.equals("97"))){								        				 	
				          if (tieneMenosDe45DIAS(vNacimiento,vFechaDelDia)) sSeleccionados[j] = "N";
				          else {  	
				   	 		  sSeleccionados[j] = "S";
				   	 		  sSelectoresTemporales=sSelectoresTemporales+sEnfermedad+"#";
				          }				 	        				      
			   	 	}
			   	 	else if ((sEnfermedad.equals("02"))||(sEnfermedad.equals("03"))||(sEnfermedad.equals("04"))||(sEnfermedad.equals("96"))){									      				  
							// Suffixes "02", "03", "04" and "96" are ticked only for animals that
							// are not "MACHO" and are at least 12 months old.
							if (!(sSexoAnimal.equals("MACHO"))&&!(tieneMenosDe12MESES(vNacimiento,vFechaDelDia))){ 
						           sSeleccionados[j] = "S";
						           sSelectoresTemporales=sSelectoresTemporales+sEnfermedad+"#";
						           // The background turns magenta as a visual cue; a later list
						           // selection restores colorEstadoNormal.
						           setBackground(Color.MAGENTA);
			   	 			} 
			   	 			 else sSeleccionados[j] = "N";   	 			 
			   	 	}	
			 		else if (sEnfermedad.equals("40")) {
				        if (tieneMenosDe45DIAS(vNacimiento,vFechaDelDia)) sSeleccionados[j] = "N";
				        else {  	
				   	 		  sSeleccionados[j] = "S";
				   	 		  sSelectoresTemporales=sSelectoresTemporales+sEnfermedad+"#";
				        }
			 		}	
			 		else sSeleccionados[j] = "N";
				}   				
			}	 			 	
	 }
	 
	 /**
	  * Takes birth and current dates as day, month and year strings and returns true while the
	  * animal is under 12 months old.
	  */
	 public boolean tieneMenosDe12MESES(String[] vNac, String[] vDia){
	 	
	    boolean bTieneMenos=true;
	    int nAnoNacimiento=0;
	    int nAnoDia=0;
	    int nMesNacimiento=0;
	    int nMesDia=0;
	    int nDiaNacimiento=0;
	    int nDiaDia=0;
	    
	    nAnoNacimiento=Integer.parseInt(vNac[2]);
	    nAnoDia=Integer.parseInt(vDia[2]);
	    	    
	    // Two or more calendar years apart always counts as 12 months or more; a same-year or
	    // earlier current year keeps the result true.
	    int nDiferencia=nAnoDia-nAnoNacimiento;
	    if (nDiferencia>=2) bTieneMenos=false;
	    else if (nDiferencia==1){		    	
		    nMesNacimiento=Integer.parseInt(vNac[1]);
		    nMesDia=Integer.parseInt(vDia[1]);
		    // One year apart: an earlier birth month, or the same month with a birth day no later
		    // than today's, makes it 12 months. For example, born 15.03.2022 and checked on
		    // 15.03.2023 gives false, while born 16.03.2022 gives true.
		    if (nMesNacimiento<nMesDia) bTieneMenos=false;
		    else if (nMesNacimiento==nMesDia){
		    	nDiaNacimiento=Integer.parseInt(vNac[0]);
		    	nDiaDia=Integer.parseInt(vDia[0]);
		    	if (nDiaNacimiento<=nDiaDia) bTieneMenos=false;
		    	else bTieneMenos=true;
		    }
		    else bTieneMenos=true;
	    }
	    return bTieneMenos; 
	 }
	 
	 /**
	  * True when any header counter entry starts with the given suffix. For example,
	  * "01004#40001#" contains "40" but not "02". An empty header splits into one empty entry,
	  * which is compared as "".
	  */
	 public boolean existeTuboEnCabecera(String sEnfermedad){
	 	boolean bExiste=false;
	 	String sSufijo=null;
	 	
	    String[] vCabecera = panelAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO().split("#");        
        for (int i=0; i<vCabecera.length;i++){
        	if (vCabecera[i].length()==0) sSufijo=vCabecera[i];
        	else sSufijo=vCabecera[i].substring(0,2);
        	if (sEnfermedad.equals(sSufijo)){
        		bExiste=true;
        		break;
        	}        		
        }
        
        
        return bExiste;
	 }
	 
	 /**
	  * Returns true while the animal is under 45 days old. Days are counted with fixed month
	  * lengths (30, 31, 60 or 61) instead of real calendar days.
	  */
	 public boolean tieneMenosDe45DIAS(String[] vNac, String[] vDia){
	 	
	    boolean bTieneMenos=true;
	    int nAnoNacimiento=0;
	    int nAnoDia=0;
	    int nMesNacimiento=0;
	    int nMesDia=0;
	    int nDiaNacimiento=0;
	    int nDiaDia=0;
	    
	    nAnoNacimiento=Integer.parseInt(vNac[2]);
	    nAnoDia=Integer.parseInt(vDia[2]);
	    	    
	    int nDiferencia=nAnoDia-nAnoNacimiento;
	    // Two or more calendar years apart is never under 45 days.
	    if (nDiferencia>=2) bTieneMenos=false;
	    else if (nDiferencia==1){		    	
		    nMesNacimiento=Integer.parseInt(vNac[1]);
		    nMesDia=Integer.parseInt(vDia[1]);
		    int nDiferenciaMes=nMesNacimiento-nMesDia;
		    
		    // Across one year end, the month difference is birth month minus current month. For
		    // example, 11 (December to January) with a birth on the 20th, checked on the 20th,
		    // gives 11+20=31, still under 45.
		    if (nDiferenciaMes==11){
		    	nDiaNacimiento=Integer.parseInt(vNac[0]);
		    	nDiaDia=Integer.parseInt(vDia[0]);
		    	if ((31-nDiaNacimiento)+nDiaDia>=45) bTieneMenos=false;
		    	else bTieneMenos=true;
		    }
		    else if (nDiferenciaMes==10){
		    	nDiaNacimiento=Integer.parseInt(vNac[0]);
		    	nDiaDia=Integer.parseInt(vDia[0]);
		    	if ((61-nDiaNacimiento)+nDiaDia>=45) bTieneMenos=false;
		    	else bTieneMenos=true;
		    }
		    else 
		    	bTieneMenos=false;
	    }
	    else {
	    	nMesNacimiento=Integer.parseInt(vNac[1]);
		    nMesDia=Integer.parseInt(vDia[1]);
		    // Same year, or a check year before the birth year: a gap of three or more months is
		    // always enough, and a gap of zero or fewer months keeps the animal young.
		    int nDiferenciaMes=nMesDia-nMesNacimiento;
		    if (nDiferenciaMes>2) bTieneMenos=false;
		    else if(nDiferenciaMes==1){
		    	nDiaNacimiento=Integer.parseInt(vNac[0]);
		    	nDiaDia=Integer.parseInt(vDia[0]);
		    	// One month apart in the same year: born on the 10th and checked on the 20th of
		    	// the next month gives (30-10)+20=40, still under 45 days.
		    	if ((30-nDiaNacimiento)+nDiaDia>=45) bTieneMenos=false;
		    	else bTieneMenos=true;
		    }
		    else if(nDiferenciaMes==2){
		    	nDiaNacimiento=Integer.parseInt(vNac[0]);
		    	nDiaDia=Integer.parseInt(vDia[0]);
		    	// Two months apart: born on the 10th and checked on the 25th gives (60-10)+25=75,
		    	// so not under 45 days.
		    	if ((60-nDiaNacimiento)+nDiaDia>=45) bTieneMenos=false;
		    	else bTieneMenos=true;
		    }
		   	else bTieneMenos=true; 
	    } 
	   
	    return bTieneMenos; 
	 }
  // ACCIONES PANEL 
  public boolean bLimpiar() {
    
    //Preparar valores por defecto
    				lVariosCrotales.setModel(
    				      new DefaultListModel());
    				// Returns the panel to its initial search state. It empties the list and
    				// disease selector, re-enables both fields and both buttons, clears every
    				// reading and restores both button labels. sSelectoresTemporales, the loaded
    				// records and lcEnfermedad are not reset. The method always returns true.
    				multiEnfermedades.borrar();
				bEnter=true;
        			          			
        			cMarcaFuego.setEnabled(true);
        			cCrotal.setEnabled(true);
        			bBuscarOrigen.setEnabled(true);
        			bBuscarDestino.setEnabled(true);        			
        			cCrotal.setText(null);
        			cMarcaFuego.setText(null);        			        			
        			cTuberBovi1.setText(null);
        			cTuberBovi2.setText(null);
        			cTuberAvi1.setText(null);
        			cTuberAvi2.setText(null);
        			cTuberBovidif.setText(null);
        			cTuberAvidif.setText(null);
        			cTotalDif.setText(null);
        			cResulC.setText(null);
        			setEstado("");
        			// All four flags go back to their search phase, so the next press of either
        			// button searches again and accionGrabar takes the origin path.
        			bBuscamos=true;
        			bBuscarEnOrigen=true;	            
        			bBuscamosEnDestino=true;
        			bBuscarOrigen.setLabel(BUSCARENORIGEN);
	            	bBuscarDestino.setLabel(BUSCARENDESTINO);
					cCrotal.requestFocus();            			
    
    return true;
  }		
		
  /**
   * Origin flow without CROEX. The first press does no lookup: it lists the typed crotal as
   * "crotal-" and selects it, which loads the header's diseases with every row unticked. The
   * second press saves through grabarAnimal.
   */
  public void grabarSinCROEX(){
		
    	boolean bVarios=false;
        	String[] vMensaje={""};               	
        	
        	// Saving needs a well-formed crotal (see esValidoCriterioGrabacion); a marca de fuego
        	// alone is not enough here.
        	if (!esValidoCriterioGrabacion(vMensaje)){        		
        		setEstado(vMensaje[0]);        			
        	}
        	else if (bBuscamos) {
            	String[] codigo = {"0"};
        	    String[] descripcion = {cCrotal.getText()+"-"};
        	    ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
        	    animalInexistente.cargaLIST(lVariosCrotales);
        	    bVarios=false;        	    		    
        	    // Both buttons are disabled first; accionSeleccionarCrotal then re-enables the
        	    // origin button in its origin branch, so these calls must come before the
        	    // selection.
        	    bBuscarOrigen.setEnabled(false);
        	    bBuscarDestino.setEnabled(false);
      	
				cMarcaFuego.setEnabled(false);
				cCrotal.setEnabled(false);	    
    	
        	    // The label changes before the selection so that the operator sees that the next
        	    // press saves.
        	    bBuscarOrigen.setLabel(GRABAR);
                lVariosCrotales.setSelectedIndex(0);        	    
        	    accionSeleccionarCrotal();
        	    // Cleared only after the list is loaded, so a failed validation leaves the panel
        	    // in search mode.
        	    bBuscamos=false;
            }
        	else {
        		boolean grabadoCorrectamente=false;
        		// The origin button stays disabled while grabarAnimal runs; grabarAnimal
        		// re-enables it only when no tube is ticked, and bLimpiar re-enables it after a
        		// successful save.
        		bBuscarOrigen.setEnabled(false);            	
        		bVarios=false;
        		    	  	
        	    
        	    grabarAnimal(existeCrotalExplo,bVarios);                		
        	}      			
    }	  
  /**
   * Origin flow with CROEX. The first press searches the CROEX listing by crotal or by marca de
   * fuego and lists the matches; if nothing matches, a yes/no prompt offers to continue with the
   * typed crotal. The second press saves through grabarAnimal with bVarios true.
   */
  public void grabarConCROEX(){    		
        	String[] vMensaje={""}; 
        	boolean bCompleto=false;
        	boolean bVarios=false;
        	System.out.println("Entro en  croex");
        	if (!esValidoCriterioBusqueda(vMensaje)){            		        		
        		setEstado(vMensaje[0]);        			
        	}
        	else {
        		System.out.println("Estoy en else 1");
        		if (bBuscamos) {
        		
        			
        			try{        			        			
        				bBuscarOrigen.setEnabled(false);
						bBuscarDestino.setEnabled(false);
						cMarcaFuego.setEnabled(false);
						cCrotal.setEnabled(false);
	        			String sCrotalBusqueda;
	        			String sSecundariaBusqueda;
 	        			// A typed crotal takes priority: it is searched with bCompleto false. Only
 	        			// when the crotal is empty is the marca de fuego searched, with bCompleto
 	        			// true.
 	        			if (!(cCrotal.getText().equals(""))&&(cCrotal.getText()!=null)) {   
	        			    //Codigo de busqueda por identificador
	        				sSecundariaBusqueda="";	        				
	        				sCrotalBusqueda=cCrotal.getText();	        					
		        			bCompleto=false;		        			
		        		}	        			
		        		else {
		        			sCrotalBusqueda="";
		        			sSecundariaBusqueda=cMarcaFuego.getText();	        					
		        			bCompleto=true;		        			
		        		}	
	        				
	        			setEstado("");		    
		    			setEstado("Buscando animal .......");		    			
		    			// The typed crotal is also passed as the last argument even when searching
		    			// by marca de fuego, in which case it is empty.
		    			croExplo = new CroExDetListaBDReader(valiBD,cabeCrotalesExplo,sCrotalBusqueda,sSecundariaBusqueda,bCompleto,cCrotal.getText());				
        			    // Origin 2 means the reader found rows; any other value is treated as "not
        			    // in CROEX" and leads to the prompt.
        			    if (croExplo.getOrigen()==2){
        			    	setEstado("Existen animales, selecciona el identificador válido .......");
        			    	existeCrotalExplo=true;
        			    	ContenidoLIST listaCrotales = croExplo.generaContenidoLIST();
        			    	bBuscamos=false;
        			    	// Both branches load the same list and set the same label; a marca de
        			    	// fuego search only shows a different status text first.
        			    	if (bCompleto){  		
			    			    setEstado("Sólo existe un animal");
        						listaCrotales.cargaLIST(lVariosCrotales);
        						bBuscarOrigen.setLabel(GRABAR);
	           				}
	        			    else {
	        			    	listaCrotales.cargaLIST(lVariosCrotales);	
	        			    	bBuscarOrigen.setLabel(GRABAR);
	        			    }
	        			    
	        			    // A single match is selected and loaded at once, as in the destination
	        			    // search.
	        			    if(lVariosCrotales.getModel().getSize()==1) {  		
	        			    	lVariosCrotales.setSelectedIndex(0);
								accionSeleccionarCrotal();
	        			   }
	            			
	           				}
	           				else {	           					
		           				// existeCrotalExplo is cleared so that a later save through this
		           				// path reports "(INEXISTENTE)".
		           				existeCrotalExplo=false;
		           				System.out.println("Quiero grabar modificacion");
								dia = new DialogoSiNo(getVentana(),
			           			"Aviso usuario",
			           			"El crotal indicado no está en CROEX \n"+
			           			" ¿desea seleccionarlo?",
			           			"Seleccionar","Limpiar",this);
			           			dia.setVisible(true);
	           				} 			            			
        				} catch (SicaBDException e1){ setEstado(e1.getError());
        					bBuscarOrigen.setEnabled(true);
        					bBuscarDestino.setEnabled(true);
        					cMarcaFuego.setEnabled(true);
        					cCrotal.setEnabled(true);
        				} catch (Exception e2){        			
        					setEstado("ERROR DE SISTEMA");
        					bBuscarOrigen.setEnabled(true);
        					bBuscarDestino.setEnabled(true);
        					cMarcaFuego.setEnabled(true);
        					cCrotal.setEnabled(true);
        				}
        		}	           			
        		else { 
        			System.out.println("Final de croex");  			     	
					// Save press: the origin button is disabled before grabarAnimal runs, as in
					// grabarSinCROEX.
					bBuscarOrigen.setEnabled(false);            					                	    	
        	    	// bVarios is true here, so the selected entry must read
        	    	// "crotal-species-secondary-...".
        	    	grabarAnimal(existeCrotalExplo,true);         		
        		}		            			

        	}	     	        
    }	
	/**
	 * Answer to the not-in-CROEX prompt. "Seleccionar" lists the typed crotal as "crotal-",
	 * switches the origin button to saving and clears bBuscamos; nothing is selected, so the
	 * operator still clicks the entry to load it. "Limpiar" resets the panel through bLimpiar.
	 */
	public void respuestaDialogoSiNo(DialogoSiNo dsn, boolean sino) {
		if (sino) {
	  		dia.dispose ();
	  		String[] codigo = {"0"};
            String[] descripcion = {cCrotal.getText()+"-"};
            ContenidoLIST animalInexistente = new ContenidoLIST(codigo,descripcion);
            animalInexistente.cargaLIST(lVariosCrotales);
	        bBuscarOrigen.setLabel(GRABAR);
	        bBuscamos=false;
	        setEstado("NO UBICADO, SELECCIONALO PARA LLEVAR A CONTROL");	        
		}
		else bLimpiar();			
	}
	
	public void accionGrabar(){		    						
		// Set before anything else so that any selection triggered during this press takes the
		// origin branch of accionSeleccionarCrotal.
		bBuscarEnOrigen=true;	   
		// Each reading field's verifier is run explicitly, so a value typed without leaving the
		// field is still checked; the returned results are not used here.
		cTuberBovi1.getInputVerifier().verify(cTuberBovi1);
        cTuberBovi2.getInputVerifier().verify(cTuberBovi2);
        cTuberAvi1.getInputVerifier().verify(cTuberAvi1);
        cTuberAvi2.getInputVerifier().verify(cTuberAvi2);
        calculaTotalBov();
        calculaTotalAvi();
        calculaTotalDif();
        
        // Once a destination record is loaded (bEnter false), the origin button also saves through
        // the destination path. Otherwise INFOCROEX "N" picks grabarSinCROEX and any other value
        // picks grabarConCROEX.
        if (!bEnter) accionBuscarEnDestino();
        else {
        	if (cabeceraIDSanitario.getINFOCROEX().equals("N")) {
        		System.out.println("Me voy a sin croex");	
        		grabarSinCROEX();
        	}
            else {
            	System.out.println("Me voy a croex");	
            	grabarConCROEX();
            }
         }	        
			
	}
	  		
  /**
   * Writes the failure reason into vMensaje[0], a one-element array used as an output slot, and
   * returns whether the crotal may be saved.
   */
  public boolean esValidoCriterioGrabacion(String[] vMensaje){
      boolean bValido=true;
      
      String sCrotalNOREP="";
    
      if ((!(cCrotal.getText().equals("")))&&(cCrotal.getText()!=null)) {
	      // At least eight characters are required; for example, "ES123456" passes this length
	      // check.
	      if  (cCrotal.getText().length()<8){      
	        bValido=false;
	        vMensaje[0]="ERROR FORMATO CROTAL(para insertar minimo 8 dígitos)";      	
	      }
		    else if (cCrotal.getText().startsWith("ES")) {		    	
		    	// For "ES" crotals, the prefix and every "REP" are removed and the rest must be
		    	// digits. For example, "ES12345678REP" leaves "12345678" and passes, while
		    	// "ES1234A678" fails. Crotals without the "ES" prefix get only the length check.
		    	sCrotalNOREP=cCrotal.getText().substring(2).replaceAll("REP","");

		    	for (int j=0; j<sCrotalNOREP.length(); j++) {
		    		if ("0123456789".indexOf(sCrotalNOREP.substring(j,j+1))==-1) {
		    			vMensaje[0]="Formato crotal búsqueda erroneo. Formato ES999999999999";
		    			bValido = false;
		                break;
		    		}
		    	}      	
		    }
      }
      else {
    	  bValido=false;
          vMensaje[0]="ES NECESARIO INSERTAR CROTAL";
      } 
      
      return bValido;
  }  
  
	/**
	 * Fails only when both the crotal and the marca de fuego are empty, writing the message into
	 * vMensaje[0].
	 */
	public boolean esValidoCriterioBusqueda(String[] vMensaje){
				
		boolean bValido=true;
		
		if (((cCrotal.getText().equals("")))||(cCrotal.getText()==null))
		   if (((cMarcaFuego.getText().equals("")))||(cMarcaFuego.getText()==null)){
		   		bValido=false;
		   		vMensaje[0]="NECESARIO INSERTAR CROTAL O MARCA DE FUEGO";
		   } 
				
		return bValido;
		
	}	
	
	public boolean establecerCambiosDestino(){
		
        boolean bCorrecto=true;

  	    // The disease rows are synchronised first, and actualizarEnfermedades writes its changes
  	    // whatever the setters below return.
  	    actualizarEnfermedades();
        
        String valor;
        // TUBERCULOSIS comes from the box unless the result overrides it: "P" forces "S", while
        // "N" and "D" force "N"; any other result keeps the box's value.
        if (cTuberculosis.isSelected())valor="S";
    	else valor="N";
    	if (cResulC.getText().equals("P")) valor="S";          	
    	if (cResulC.getText().equals("N")) valor="N";          	
    	if (cResulC.getText().equals("D")) valor="N";          	
    	
    	// Every setter runs even after one has failed, and any failure makes the whole call return
    	// false, so grabarAnimalDestino does not save.
    	if (!detalleIDSanitarioSufijo.setTUBERCULOSIS(valor)) bCorrecto=false;
    	if (!detalleIDSanitarioSufijo.setTUBER_BOV_M1(cTuberBovi1.getText())) bCorrecto=false;          	
    	if (!detalleIDSanitarioSufijo.setTUBER_BOV_M2(cTuberBovi2.getText())) bCorrecto=false;          	
    	if (!detalleIDSanitarioSufijo.setTUBER_AVI_M1(cTuberAvi1.getText())) bCorrecto=false;           	
    	if (!detalleIDSanitarioSufijo.setTUBER_AVI_M2(cTuberAvi2.getText())) bCorrecto=false;          	
    	if (!detalleIDSanitarioSufijo.setTUBER_RESUL_C(cResulC.getText())) bCorrecto=false;          	
          
        return bCorrecto;

	}
	
	public boolean grabarAnimalDestino() {	
		if (establecerCambiosDestino()) {
   	  	  try {
   	  		  	  		  
   	  		  // The last detail published is whatever detalleIDSanitario holds, usually the last
   	  		  // new row created by actualizarEnfermedades, and it is published before the record
   	  		  // itself is saved.
   	  		  Contexto.ultimoDetalleSan=detalleIDSanitario;
              detalleIDSanitarioSufijo.grabarBD();
              return true;	        	       	          
          } catch (SicaBDException x) { 
          	  return false;
          }
        }
        else return false;
	}
	
	/**
	 * Aligns the stored disease rows of the loaded destination animal with the ticked ones. A
	 * ticked suffix with no row gets a new IdSanDetBD, and a stored row whose suffix is no longer
	 * ticked is deleted. For example, stored 01 and 02 with "01005#40003#" ticked creates 40 with
	 * tube "003" and deletes 02.
	 */
	public void actualizarEnfermedades(){           	
    
    String sSeleccionados=multiEnfermedades.obtenerValoresCamposSeleccionados("#");          
    Vector listaDetalleIDSanitario = new Vector();
    Vector nuevaListaDetalleIDSanitario = new Vector();
    String sCrotal = detalleIDSanitarioSufijo.getIDENTI();          
    String sSecundaria = detalleIDSanitarioSufijo.getSECUN();
    try { 
        
        // With nothing ticked, nothing is written or deleted; only the status message is shown.
        if (sSeleccionados.equals("")) 
        		setEstado("FALTAN NÚMEROS DE TUBO");
        else{        	
        	String[] vSeleccionados = sSeleccionados.split("#");
            listaDetalleIDSanitario=detalleIDSanitarioSufijo.getListaDetalle();
        
            //Localizar las nuevas enfermedades
            		
        	int x=0;
            // Each ticked value is "suffix+tube": the first two characters are the suffix and the
            // rest, possibly empty, is the tube.
            for(int j=0; j <vSeleccionados.length; j++){               	
               Boolean bEncontrado=false;                	
               String sSufijo=vSeleccionados[j].substring(0,2);                	    	                   
                String sTubo = vSeleccionados[j].substring(2,vSeleccionados[j].length());                	                                                

                for (int i=0; i<listaDetalleIDSanitario.size();i++){

                	if (((IdSanDetBD)listaDetalleIDSanitario.get(i)).getNombreSufijo().equals(sSufijo)) { 		   		
                		bEncontrado=true;
                   		break;                	 			
                	}                	
                }
                    
                if (bEncontrado==false){

    			detalleIDSanitario = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(),valiBD,sTubo,sCrotal,sSufijo);
        		// A new row is kept only when the database does not already have it (origin other
        		// than 2).
        		if (detalleIDSanitario.getOrigen()!=2) {    	    	
        			nuevaListaDetalleIDSanitario.add(x,detalleIDSanitario);
        			x++;
        		}
        	}            
    	}    	
        
    	//grabar las nuevas enfermedades
    	for (int j=0; j < nuevaListaDetalleIDSanitario.size(); j++){    		
        	// The field is reassigned because crearAnimalPorDefecto fills detalleIDSanitario; a
        	// row it rejects is not saved, but its class message still reaches the status line.
        	detalleIDSanitario = (IdSanDetBD)(nuevaListaDetalleIDSanitario.get(j));     	
    		if (crearAnimalPorDefecto(sCrotal, sSecundaria, detalleIDSanitario.getNombreSufijo())){        		        
          		detalleIDSanitario.grabarBD(); 
          		//El ultimo detalle es lo que se intento guardar
          		Contexto.ultimoDetalleSan=detalleIDSanitario;                			                	                  		              			
        	} 
        	setEstado(detalleIDSanitario.getSalidaClase());
    	}
            
        //borrar enfermedades antiguas
        String sDiferentes=null;
        String sAntiguoSufijo=null;        
        	
    		//localizar enfermedades a borrar
    		for(int j=0; j<listaDetalleIDSanitario.size();j++){
    			// Deletion compares only the two-character suffix, so changing a tube number alone
    			// neither deletes nor re-creates the row.
    			sAntiguoSufijo=((IdSanDetBD)listaDetalleIDSanitario.get(j)).getNombreSufijo();
    			boolean bEncontrado=false;
    			for(int i=0; i <vSeleccionados.length; i++){
    				String sSufijoSeleccionado=vSeleccionados[i].substring(0,2);
    				if(sAntiguoSufijo.equals(sSufijoSeleccionado)){
    					bEncontrado=true;
    					break;
    				}
    				
    			}
    			if (bEncontrado==false) ((IdSanDetBD)listaDetalleIDSanitario.get(j)).borrar();
    			    			
    		}   			 

			 // copiar los nuevos detalles para que la lista quede como la de activos
    		int n=listaDetalleIDSanitario.size();
    		// The new rows are appended to the vector returned by getListaDetalle, after the
    		// existing ones.
    		for (int j=0; j < nuevaListaDetalleIDSanitario.size(); j++){
    			listaDetalleIDSanitario.add(n,(IdSanDetBD)(nuevaListaDetalleIDSanitario.get(j)));                    		
    		}                	
    		    	                	
        }         
    	
    }
    catch ( SicaBDException e1){ 
    	System.out.println(e1.getError());
    	setEstado(e1.getError());
    }
	catch ( Exception e2){
    	e2.printStackTrace();
    	setEstado("ERROR DE SISTEMA");
    }       
}
	
  /**
   * Saves a new entry for the chosen animal in two phases. It first builds one IdSanDetBD per
   * ticked "suffix+tube" and stops at the first that already exists or belongs to an associated
   * actuación. Only when none fails does it fill and save them all, merge the header counters, add
   * one to the animal total and clear the panel.
   */
  public void grabarAnimal(boolean existeAnimal, boolean bVarios){
  
  	String sCrotal=null;
  	String sSecundaria=null;  	
  	Boolean bErrorGrabacion=false;
  	Vector listaDetalleIDSanitario = new Vector();
  	
  	try { 
  		
  		if (bVarios){  	      	
  			// With bVarios the selected entry reads "crotal-species-secondary-...". The crotal is the
  			// text before the first "-". The secondary is the third part only when there are more
  			// than two parts, so "A-B" gives an empty secondary and "A-B-C" gives "C".
  			String[] vSeleccion = ((String)lVariosCrotales.getSelectedValue()).split("-");  		
  			System.out.println("Vamos a descomponer el crotal");
  			sCrotal= ((String)lVariosCrotales.getSelectedValue()).substring(
  			                             0,((String)lVariosCrotales.getSelectedValue()).indexOf("-"));
  			System.out.println("Crotal "+sCrotal);                          
  			if (vSeleccion.length>2) sSecundaria=vSeleccion[2];                 		                          
  			else sSecundaria="";                            
  			System.out.println("Marca de fuego"+sSecundaria);     
  		}
  		else{	
  			String[] vSeleccion;
  			try{
  				System.out.println(lVariosCrotales.getSelectedValue());
  				vSeleccion = ((String)lVariosCrotales.getSelectedValue()).split("-");
  			}catch (Exception ex){
  				ex.printStackTrace();
  				vSeleccion = new String[1];
  				vSeleccion[0]=cCrotal.getText();
  			}
  				// Without bVarios the crotal always comes from the list's first element, which
  				// grabarSinCROEX and respuestaDialogoSiNo fill with the single entry "crotal-";
  				// the secondary is still read from the selection and is "" for that entry.
  				sCrotal= ((String)lVariosCrotales.getModel().getElementAt(0)).substring(
  						0,((String)lVariosCrotales.getModel().getElementAt(0)).indexOf("-"));
  				System.out.println("Crotal "+sCrotal);
	  			if (vSeleccion.length>2) sSecundaria=vSeleccion[2];
	  			else sSecundaria="";  				  				
	  			System.out.println("Marca de fuego"+sSecundaria);
  		}
        				
  			String sSeleccionados=multiEnfermedades.obtenerValoresCamposSeleccionados("#");          	
               	
  			// With no tube ticked nothing is saved, and the origin button is re-enabled so the
  			// operator can tick rows and press again.
  			if (sSeleccionados.equals("")) {
  			     setEstado("FALTAN NÚMEROS DE TUBO");
  			     bBuscarOrigen.setEnabled(true);
   			}
  			else{
  				String[] vSeleccionados = sSeleccionados.split("#");                			
               	
  				
    			for(int j=0; j <vSeleccionados.length; j++){            
  				
  					String sSufijo=vSeleccionados[j].substring(0,2);
  					String sTubo = vSeleccionados[j].substring(2,vSeleccionados[j].length());
  			    
  					detalleIDSanitario = new IdSanDetBD(getCabeceraIDSanitario(),valiBD,sTubo,sCrotal,sSufijo);
    				listaDetalleIDSanitario.add(j, detalleIDSanitario);
  					setEstado("Se está grabando el animal ....");
   			   
  					// The check phase is all or nothing: a single existing suffix stops the loop,
  					// no detail is saved and the header is left unchanged.
  					if (detalleIDSanitario.getOrigen()==2) {
  						setEstado("EL DETALLE INTRODUCIDO YA EXISTE ("+sSufijo+")");
  					    colorIncidencia(); 
  					    bErrorGrabacion=true;                    		
  						break;
  					}
  					else{
  						// The associated-actuación check runs only when the header has ACTUPADRE
  						// or ACTUHIJAS set; a non-null answer names the actuación that already
  						// holds this suffix.
  						if ((getCabeceraIDSanitario().getACTUPADRE()!=null)||
              					(getCabeceraIDSanitario().getACTUHIJAS()!=null)) {                          		
  							String actuacion=IdSanDetBD.buscaAnimalAsociadas(getCabeceraIDSanitario(),sCrotal,sSufijo); 		
  							if (actuacion!=null){  		    					
									setEstado("EL DETALLE INTRODUCIDO YA EXISTE ("+sSufijo+")"+" en la actuación "+actuacion);
		
           							colorIncidencia();            		
	   				    			bErrorGrabacion=true;
           							break;		
 		
           					}                            		
  						}
          			} 
          		}                
           				
  				//Grabo todo
  				if (bErrorGrabacion==false) {
  					for(int j=0; j < listaDetalleIDSanitario.size(); j++){            			               		
  					

  						detalleIDSanitario = (IdSanDetBD)(listaDetalleIDSanitario.get(j));                  		                	
  						if (crearAnimalPorDefecto(sCrotal, sSecundaria, detalleIDSanitario.getNombreSufijo())){        		
  							detalleIDSanitario.grabarBD(); 
  							Contexto.ultimoDetalleSan = detalleIDSanitario;
  			                			
  							// The status suffix reflects the mode: none without CROEX,
  							// "(EXISTENTE)" for an animal found in CROEX, and "(INEXISTENTE)"
  							// otherwise.
  							if (cabeceraIDSanitario.getINFOCROEX().equals("N"))
  								recargaDatosUltimoDetalle(", grabado");
  							else if (existeAnimal)recargaDatosUltimoDetalle(", grabado (EXISTENTE)");
  							else {
  								recargaDatosUltimoDetalle(", grabado (INEXISTENTE)");
  								avisoUsuario=false;                			
  							}
  			                 
  							colorGrabacionOK(); 
  							setEstado(detalleIDSanitario.getSalidaClase());          		
  			        		              			
  						}
  						else{        			        		
  							setEstado(detalleIDSanitario.getSalidaClase());
  						}
  					}
  					try{
  			            // Counters are merged for every ticked suffix, including rows that
  			            // crearAnimalPorDefecto rejected. For example, header "01004#" with
  			            // "01006#40001#" ticked becomes "40001#01006#". TOTANI rises by one per
  			            // animal, not per disease.
  			            cabeceraIDSanitario.setNUMDETMAXSUFIJO(combinarTubos(cabeceraIDSanitario.getNUMDETMAXSUFIJO(),sSeleccionados));
  			            cabeceraIDSanitario.setTOTANI(String.valueOf((Integer.parseInt(cabeceraIDSanitario.getTOTANI())+1)));
  			        }
  			        catch (Exception ex){
  			        	// A non-numeric TOTANI or a counter failure is rethrown as a
  			        	// SicaBDException, so the outer catch shows its message and the header is
  			        	// not saved.
  			        	SicaBDException sex=new SicaBDException("IDSANCAB", 6, "BORRADO ");	
  			        	throw (sex);
  			        }
  					Boolean grabado=(Boolean)cabeceraIDSanitario.grabarBD();
  					// Clearing happens only after the header save, so a failure before it leaves
  					// the entered data on screen.
  					bLimpiar();
  				}
  			}
        }
    	catch (SicaBDException e1){ e1.getError(); 
    		setEstado(e1.getError());
    	}
    	catch (Exception e2){
    		setEstado("ERROR DE SISTEMA");
    		
    	}
    }	

	/**
	 * Fills detalleIDSanitario with the crotal, the secondary, the header's birth date, species
	 * "01", the default breed, sex and category, the single suffix and the four readings and
	 * result. Exceptions from setIDENTI or setSECUN return false at once. Any other setter that
	 * refuses only marks the result false, and the remaining values are still applied.
	 */
	public boolean crearAnimalPorDefecto(String sCrotal, String sSecundaria, String sSufijo) {
    	boolean bCorrecto=true;
       
    	
		try{
    		if (!detalleIDSanitario.setIDENTI(sCrotal)) bCorrecto=false;
		} catch(SicaBDException e){ 
			return false;
		}catch(Exception ex){ 
			return false;
		}   
    	
    	try{    		
    		if (!detalleIDSanitario.setSECUN(sSecundaria,"01")) bCorrecto=false;                    		
    	}catch(SicaBDException e){    		
    		return false;
    	}catch(Exception ex){ 
    		return false;
    	}   

		if (!detalleIDSanitario.setNACI(cabeceraIDSanitario.getFNACIDE()))
    		bCorrecto=false;

    	if (!detalleIDSanitario.setESPECIE("01"))
    		bCorrecto=false;

    	if (!detalleIDSanitario.setRAZA(getRAZAPorDefecto()))
    		bCorrecto=false;

    	if (!detalleIDSanitario.setTIPOIDEN("01"))
    		bCorrecto=false;

    	if (!detalleIDSanitario.setSEXO(getSEXOPorDefecto()))
    		bCorrecto=false;
    	
    	if (!detalleIDSanitario.setCATEGORIA(getCATEGORIAPorDefecto()))
    		bCorrecto=false; 
       
    	// Each detail carries exactly one disease, written as the suffix followed by "#", for
    	// example "40#".
    	if (!detalleIDSanitario.setENFERMEDAD(sSufijo+"#"))
    		bCorrecto=false;
    		
    	
    	if (!detalleIDSanitario.setTUBER_BOV_M1(cTuberBovi1.getText())) bCorrecto=false;          	
    	if (!detalleIDSanitario.setTUBER_BOV_M2(cTuberBovi2.getText())) bCorrecto=false;          	
    	if (!detalleIDSanitario.setTUBER_AVI_M1(cTuberAvi1.getText())) bCorrecto=false;           	
    	if (!detalleIDSanitario.setTUBER_AVI_M2(cTuberAvi2.getText())) bCorrecto=false;          	
    	if (!detalleIDSanitario.setTUBER_RESUL_C(cResulC.getText())) bCorrecto=false;          	
           
           
        return bCorrecto;
        
    }	


	/**
	 * Merges ticked "suffix+tube" entries into the header counter string. A matching suffix
	 * replaces the header entry in place, and new suffixes are put in front. For example,
	 * "01004#02007#" with "02009#40001#" gives "40001#01004#02009#". An empty header simply
	 * returns the ticked string.
	 */
	public String combinarTubos(String sCabecera, String sSeleccionados){    
    
        String sCombinado="";
        String sNuevosSufijos="";
                
        if (sCabecera.equals(""))sCombinado=sSeleccionados; 
        else{
            String[] vCabecera=sCabecera.split("#");               
            String[] vSeleccionados=sSeleccionados.split("#");
            for (int i=0; i < vSeleccionados.length; i++){
                
                String sSufijoS=vSeleccionados[i].substring(0,2);
                Boolean bEncontrado=false;
                for (int j=0; j < vCabecera.length; j++){
                    String sSufijoC=vCabecera[j].substring(0,2);
                    if (sSufijoS.equals(sSufijoC)){
                        bEncontrado=true;
                        vCabecera[j]=vSeleccionados[i];
                        break;
                    }
                }                        
                if (bEncontrado==false) sNuevosSufijos=sNuevosSufijos+vSeleccionados[i]+"#";                    
            }            
            sCombinado=sNuevosSufijos; 
            for (int j=0; j < vCabecera.length; j++){
                sCombinado=sCombinado+vCabecera[j]+"#";
            }
        }
        
        return sCombinado;
    }  
    
                
  public void recargaDatosDetalle(){}

	/**
	 * Returns the first index whose code equals the crotal, and 0 when none does, so a miss cannot
	 * be told apart from a match at index 0.
	 */
	public Integer nIndiceValido(ContenidoLIST animalesExistentes, String sCrotal){
		for (int nIndice=0;nIndice<animalesExistentes.nCuantosElementos().intValue();nIndice++)
		 if (animalesExistentes.getCodigo(nIndice).equals(sCrotal)) return nIndice;
		return 0;
	}
	
	/**
	 * Fixed breed code used by crearAnimalPorDefecto for every new detail.
	 */
	public String getRAZAPorDefecto(){
    	return "9999";
    }

    /**
     * Fixed sex code used by crearAnimalPorDefecto for every new detail.
     */
    public String getSEXOPorDefecto(){
    	return "02";
    }
    
    
    /**
     * Fixed category code used by crearAnimalPorDefecto for every new detail.
     */
    public String getCATEGORIAPorDefecto(){
    		return "20";
    }
    
   
	
	public String getCrotal() { return cCrotal.getText(); }
	
	
	
	/**
	 * Decides whether the disease selector may tick or untick a row and returns the tube text to
	 * show, or "-1" to refuse. The mode is read from the buttons: an enabled origin button means a
	 * new entry, and an enabled destination button means a loaded destination record is involved.
	 */
	public String puedoModificarSelector(int nIndice, String sSufijo, String sTubo, boolean bEstadoSelector) {
		boolean bPuedes=false;
		String sNuevoTubo=null;	
		String sTuboDevuelto="";
		
		if (bEstadoSelector) { 			
			System.out.println("ESTAMOS MARCANDO");
			// Ticking with no tube typed lets the panel assign the next tube; a typed tube is
			// checked against the header counter instead.
			if ((sTubo.equals(""))||(sTubo==null)){
				System.out.println("Tubo sin insertar");
				// An empty tube takes the tube after the header counter for this suffix; it gets "1" when the
				// suffix is absent, or null if the number cannot be parsed.
				sNuevoTubo=calcularNuevoTubo(sSufijo,cabeceraIDSanitario.getNUMDETMAXSUFIJO());
				sTuboDevuelto=sNuevoTubo;
				
				int nPeso = lcEnfermedad.nElementos();          	
				String [] selectores = new String[nPeso];
				
				for (int j=0;j<selectores.length;j++) selectores[j]="N";
				
				// In origin mode a selector array is rebuilt, marking "S" at the index of each
				// suffix in sSelectoresTemporales plus the one being ticked.
				if (bBuscarOrigen.isEnabled()){
					String sNuevaCadena=sSelectoresTemporales+sSufijo+"#";
					String[] vNuevaCadena =sNuevaCadena.split("#");
					for (int j=0;j<vNuevaCadena.length;j++){
						String sSufijoX=vNuevaCadena[j].substring(0,2);
			        	selectores[lcEnfermedad.nObtenerIndice(sSufijoX)]="S";
				    	
					}
				}
				// The assigned tube is stored in lcEnfermedad and the suffix is remembered; in
				// destination mode the loaded record is told to keep this suffix when rows are
				// deleted.
				lcEnfermedad.cargaValor(sSufijo,sNuevoTubo);

				anadirSufijoACadena(sSufijo,sNuevoTubo);
				if (bBuscarDestino.isEnabled()) detalleIDSanitarioSufijo.marcarParaNoBorrar(sSufijo);

				bPuedes=true;
			}
			else {						
				System.out.println("Tubo insertado: "+sTubo);
				// A typed tube must be at least the header counter for its suffix. With "02007",
				// "7" or "12" is accepted and "6" is refused.
				if (esValidoTuboInsertado(sSufijo, sTubo, cabeceraIDSanitario.getNUMDETMAXSUFIJO())){
					System.out.println("Tubo válido");
					setEstado("");
					sTuboDevuelto=sTubo;
					bPuedes=true;
					if (bBuscarDestino.isEnabled()) detalleIDSanitarioSufijo.marcarParaNoBorrar(sSufijo);
				}
				else {
					System.out.println("Tubo no válido");
					setEstado("IMPOSIBLE DESMARCAR, NO ES UN TUBO VÁLIDO");
					bPuedes=false;
					sTuboDevuelto="-1";
				}	
			}																
		} 
		else {
			System.out.println("ESTAMOS DESMARCANDO");
			// In origin mode any row may be unticked; its suffix is dropped from
			// sSelectoresTemporales.
			if (bBuscarOrigen.isEnabled()){
				System.out.println("ES BORRABLE");
				bPuedes=true;
				sTuboDevuelto=sTubo;				
				eliminarSufijoDeCadena(sSufijo, sTubo);					
				setEstado("");
			}
			else {
				// In destination mode a row may be unticked when its suffix is not among the
				// record's stored diseases, or when esBorrableDetalle allows the row at this
				// index; otherwise the untick is refused.
				if (tuboNoExisteEnBD(detalleIDSanitarioSufijo.getENFERMEDAD(), sSufijo)||detalleIDSanitarioSufijo.esBorrableDetalle(nIndice)) {									
					// Suffix "01" cannot be unticked while the positive tuberculosis box is
					// ticked.
					if (sSufijo.equals("01")&&cTuberculosis.isSelected()){
						setEstado("IMPOSIBLE DESMARCAR TUBERCULOSIS, HAY POSITIVO");
						sTuboDevuelto="-1";
						bPuedes=false;
					}
					else {
						System.out.println("ES BORRABLE");
						bPuedes=true;
						sTuboDevuelto=sTubo;
						eliminarSufijoDeCadena(sSufijo, sTubo);					
						setEstado("");
						// After a permitted untick in destination mode, the selector is told that
						// further updates are not allowed.
						multiEnfermedades.setActualizacionPermitida(false);
					}
				}
				else {
					setEstado("IMPOSIBLE DESMARCAR, NO ES EL ÚLTIMO TUBO");
					sTuboDevuelto="-1";
					bPuedes=false;							
				}
			}			        	        
		}			
		
		return sTuboDevuelto;				
	}		
	
	/**
	 * Adds the suffix and "#" unless the suffix is already present. For example, "01#" plus "40"
	 * gives "01#40#", and adding "01" again leaves the string unchanged.
	 */
	public void anadirSufijoACadena(String sSufijo, String sTubo){	
		
		boolean bExiste=false;
		
		if (tuboNoExisteEnBD(sSelectoresTemporales, sSufijo))
			sSelectoresTemporales=sSelectoresTemporales+sSufijo+"#";
	}
	
	/**
	 * Rebuilds the string keeping only entries whose first two characters differ from the suffix.
	 * For example, removing "40" from "01#40#" gives "01#"; an empty string is left as it is.
	 */
	public void eliminarSufijoDeCadena(String sSufijo, String sTubo){
		
		String sCadenaTemporal="";
		
		if (!sSelectoresTemporales.equals("")){			
			String[] vCadena=sSelectoresTemporales.split("#");
			for (int i=0; i<vCadena.length;i++){				
				String sSufijoC=vCadena[i].substring(0,2);
				if (!sSufijoC.equals(sSufijo)){					
					sCadenaTemporal=sCadenaTemporal+vCadena[i]+"#";
				}
			}
			sSelectoresTemporales=sCadenaTemporal;
		}		
	}
	
	/**
	 * Exact membership test on a "#"-separated list: the whole entry must equal the suffix, so
	 * "01005" does not match "01". An empty list returns true.
	 */
	public boolean tuboNoExisteEnBD(String sCadena, String sSufijo){
		
		boolean bNoExiste=true;
		
		if (!sCadena.equals("")){
			String[] vCadena=sCadena.split("#");
			for (int i=0; i<vCadena.length;i++){
				if (vCadena[i].equals(sSufijo)){
					bNoExiste=false;
					break;
				}				
			}			
		}
		
		return bNoExiste;				
	}
	
	/**
	 * Validates a typed tube against the header counter for its suffix. A suffix missing from a
	 * non-empty header is refused. With an empty header, any numeric text is accepted.
	 */
	public boolean esValidoTuboInsertado(String sSufijoB, String sTubo, String sCadena){
		
		boolean bValido=false;		
		
		if (!sCadena.equals("")){
			String[] vCadena=sCadena.split("#");
			for (int j=0;j<vCadena.length;j++){
				String sSufijo=vCadena[j].substring(0,2);					
				if (sSufijo.equals(sSufijoB)){
					int nTubo;
					int nTuboPruesto;
					
					// Both values are parsed without a guard here, so the typed tube must be
					// numeric once its suffix is found.
					nTubo=Integer.parseInt(vCadena[j].substring(2,vCadena[j].length()));
					nTuboPruesto=Integer.parseInt(sTubo);
					
					if (nTuboPruesto<nTubo) bValido=false;
					else bValido=true;
					
					break;								
				}
			}			
		}
		else {        	
			if (Utilidades.esNumero(sTubo)) bValido=true;
		}
		
		return bValido;		
		
	}
	
	/**
	 * Returns the tube after the header counter for the suffix as a plain number, so "02007" gives
	 * "8". An absent suffix gives "1" and a bad number gives null. It returns the next number, not
	 * the stored one.
	 */
	public String calcularNuevoTubo(String sSufijoB, String sCadena) {
		
		String sTubo="1";
		
		try{		
			if (!sCadena.equals("")){
				String[] vCadena = sCadena.split("#");
				for (int j=0;j<vCadena.length;j++){
	                   String sSufijo=vCadena[j].substring(0,2);
	                   if (sSufijo.equals(sSufijoB)){
	                   	sTubo= String.valueOf(Integer.parseInt(vCadena[j].substring(2,vCadena[j].length()))+1);
	                   	break;
	                   }            		
			 	}	
			}
		}
		catch (Exception ex) {sTubo=null;}
		
		return sTubo;
	}

	/**
	 * Restores the sanitary background and blanks the info label unless a warning is pending. The
	 * flag is cleared in both cases, so the call after a skipped one restores normally.
	 */
	private void colorNormal(){
  		if (!avisoUsuario) {
  			setBackground(Util.tipoIDSANITARIO());
  			eInfoUsuario.setText("           ");
  			multiEnfermedades.setOpaque(false);
  		}  
  		avisoUsuario=false;
  	}	
 
 	
 	/**
 	 * Beeps, shows "NO EXISTÍA ANTES." on the info colour and sets avisoUsuario, so the next
 	 * colorNormal call leaves this warning visible.
 	 */
 	public void colorInfo(){
 		avisoUsuario=true;
 		super.getToolkit().beep();
 		eInfoUsuario.setText("NO EXISTÍA ANTES.");
  		setBackground(Util.COLOR_INFO);
	}

	/**
	 * Rewrites both bovine readings as whole numbers and shows their difference, second minus
	 * first. "###0" rounds with DecimalFormat's default half-even mode, so 12 and 17.6 become "12"
	 * and "18", and the difference 5.6 shows "6". A field that does not parse keeps its text and
	 * counts as 0.
	 */
	public void calculaTotalBov() {         	
        float f1=0;
        float f2=0;

    	DecimalFormat nf = new DecimalFormat("###0");
		
	    try
	    {
        	f1 = Float.parseFloat(cTuberBovi1.getText());    
        	cTuberBovi1.setText(nf.format(f1).replace(',','.'));
        }
        catch (Exception x1){}
                        
        try
        {
        	f2 = Float.parseFloat(cTuberBovi2.getText());    
        	cTuberBovi2.setText(nf.format(f2).replace(',','.'));
        	}
        catch (Exception x2){}        
        
        try
         {
            cTuberBovidif.setText(nf.format(f2-f1).replace(',','.'));
         }
        catch (Exception x)
         {            
            cTuberBovidif.setText("");
         }
       // Only when both bovine fields are empty is the difference blanked; with just one filled,
       // the difference uses 0 for the other.
       if((cTuberBovi1.getText().equals(""))&&(cTuberBovi2.getText().equals("")))
  		 cTuberBovidif.setText("");
 	}
    
    /**
     * Same as calculaTotalBov for the avian readings, filling cTuberAvidif.
     */
    public void calculaTotalAvi() {         	
        float f1=0;
        float f2=0;

    	DecimalFormat nf = new DecimalFormat("###0");
		
	    try
	    {
        	f1 = Float.parseFloat(cTuberAvi1.getText());    
        	cTuberAvi1.setText(nf.format(f1).replace(',','.'));
        }
        catch (Exception x1){}
                        
        try
        {
        	f2 = Float.parseFloat(cTuberAvi2.getText());    
        	cTuberAvi2.setText(nf.format(f2).replace(',','.'));
        	}
        catch (Exception x2){}        
        
        try
         {
            cTuberAvidif.setText(nf.format(f2-f1).replace(',','.'));
         }
        catch (Exception x)
         {            
            cTuberAvidif.setText("");
         }
       if((cTuberAvi1.getText().equals(""))&&(cTuberAvi2.getText().equals("")))
  		 cTuberAvidif.setText("");
 	}
    
    /**
     * Shows the comparative total: bovine increase minus avian increase, with blank or unparseable
     * fields counted as 0. For example, bovine 10 to 16 and avian 10 to 12 give 6-2=4. The
     * readings themselves are not rewritten here.
     */
    public void calculaTotalDif() {         	
        float f1=0;
        float f2=0;
        float f3=0;
        float f4=0;
        float f5=0;
        float f6=0;

    	DecimalFormat nf = new DecimalFormat("###0");
		
	    try
	    {
        	f1 = Float.parseFloat(cTuberBovi1.getText());    
        }
        catch (Exception x1){}
                        
        try
        {
        	f2 = Float.parseFloat(cTuberBovi2.getText());    
        	}
        catch (Exception x2){}        
        
    	try
	    {
        	f3 = Float.parseFloat(cTuberAvi1.getText());    
        }
        catch (Exception x3){}     
     			   
        try
        {
        	f4 = Float.parseFloat(cTuberAvi2.getText());    
        	}
        catch (Exception x4){}         
         
        cTotalDif.setText(nf.format(f2-f1-(f4-f3)).replace(',','.'));         
       
 	}
 	  
	/**
	 * Recomputes the total and also derives the result letter, then locks or unlocks it through
	 * editarResultado.
	 */
	public void calculaTotalDifR() {         	
        float f1=0;
        float f2=0;
        float f3=0;
        float f4=0;
        float f5=0;
        float f6=0;

    	DecimalFormat nf = new DecimalFormat("###0");
		
	    try	{f1 = Float.parseFloat(cTuberBovi1.getText());}	catch (Exception x1){}         
        try{f2 = Float.parseFloat(cTuberBovi2.getText());}catch (Exception x2){}   
    	try{f3 = Float.parseFloat(cTuberAvi1.getText());}catch (Exception x3){}
        try{f4 = Float.parseFloat(cTuberAvi2.getText());}catch (Exception x4){}               

        f6 = f2-f1;        	
        	
        // Simple test (TIPOPRUEBATUBER "S"): a bovine increase of 4 or more gives "P", 2 or less
        // gives "N", and values in between, such as 3 or 3.5, give "D".
        if (panelAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S")){ 
        	if (f6>=4) cResulC.setText("P");        	
        	else if (f6<=2) cResulC.setText("N");
        	else cResulC.setText("D");        	        	
        }
        else {
        	// Comparative test: a total above 4 gives "P", below 1 gives "N", otherwise "D". For
        	// example, bovine 10 to 16 and avian 10 to 11 give 6-1=5, which is "P", while a total
        	// of exactly 4 gives "D".
        	f5=f2-f1-(f4-f3);
        	        	
        	if (f5>4) cResulC.setText("P");        	
        	else if (f5<1) cResulC.setText("N");
        	else cResulC.setText("D");
        }   
         
        cTotalDif.setText(nf.format(f2-f1-(f4-f3)).replace(',','.'));         
    	editarResultado();
 	}
    
    /**
     * A "P" result is read-only; any other value, including an empty one, can be edited. Focusing
     * the field runs this again.
     */
    public void editarResultado() {
    	if (!cResulC.getText().equals("P")) cResulC.setEditable(true);
    	else cResulC.setEditable(false);
    }
    
    /**
     * In a simple test, any avian value is cleared with a message; the avian focus handler calls
     * this before recomputing the totals.
     */
    public void controlTuberAvi1() { 
    	if (panelAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S"))
    		if (!cTuberAvi1.getText().equals("")){ 
	    		cTuberAvi1.setText("");
	    		setEstado("LA PRUEBA ES SIMPLE. NO PUEDE INTRODUCIR AVIAR");
    		}
    }
    /**
     * Same rule as controlTuberAvi1 for the second avian reading.
     */
    public void controlTuberAvi2() { 
    	if (panelAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S"))
    		if (!cTuberAvi2.getText().equals("")){
    			cTuberAvi2.setText("");
    			setEstado("LA PRUEBA ES SIMPLE. NO PUEDE INTRODUCIR AVIAR");
    		}
    }
	
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
private void initComponents() {
        // Builds and lays out the panel: search fields, the match list, the disease selector with
        // the hidden tuberculosis box, the reading and result fields, the three buttons and the
        // on-screen keyboard. It also wires each listener to the handlers below.
        eUltimoDetalle = new JEtiqueta();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        eMarcaFuego = new JEtiqueta();
        cMarcaFuego = new JCampoTexto();
        eInfoUsuario = new JEtiqueta();
        jScrollPane1 = new JScrollPane();
        lVariosCrotales = new JCuadrolista();
        pEnfermedades = new JPanel();
        multiEnfermedades = new JMultiCamposSeleccion();
        cTuberculosis = new JCheck();
        jPanel1 = new JPanel();
        eMedida1Tuber1 = new JEtiquetaMin();
        eMedida2Tuber = new JEtiquetaMin();
        jEtiquetaMin1 = new JEtiquetaMin();
        cTuberBovi1 = new JCampoTexto();
        cTuberBovi2 = new JCampoTexto();
        cTuberBovidif = new JCampoTexto();
        eTuberAvi1 = new JEtiqueta();
        cTuberAvi1 = new JCampoTexto();
        cTuberAvi2 = new JCampoTexto();
        cTuberAvidif = new JCampoTexto();
        eResul = new JEtiquetaMin();
        cTotalDif = new JCampoTexto();
        cResulC = new JCampoTexto();
        pBotonesGestion = new JPanel();
        bLimpiar = new JButton();
        bBuscarDestino = new JButton();
        bBuscarOrigen = new JButton();
        teclado1 = new Teclado();

        setLayout(new GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new Font("Tahoma", Font.BOLD, 26));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        add(eUltimoDetalle, gridBagConstraints1);

        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Campo en el que podremos insertar el crotal del animal, se podrá buscar el animal tanto por el crotal completo como por los últimos 4 dígitos del mismo ");
        eCrotal.setFont(new Font("Tahoma", Font.BOLD, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        add(eCrotal, gridBagConstraints1);

        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Campo en el que podremos insertar el crotal del animal, se podrá buscar el animal tanto por el crotal completo como por los últimos 4 dígitos del mismo ");
        cCrotal.setFont(new Font("Tahoma", Font.BOLD, 26));
        // Input is capped at 14 characters, so a full crotal search string is at most 14
        // characters long.
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new Dimension(361, 37));
        cCrotal.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        add(cCrotal, gridBagConstraints1);

        eMarcaFuego.setText("Marca de Fuego");
        eMarcaFuego.setToolTipText("Campo en el que podremos insertar la marca de fuego del animal con el fin de realizar la búsqueda por dicho campo");
        eMarcaFuego.setFont(new Font("Tahoma", Font.BOLD, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        add(eMarcaFuego, gridBagConstraints1);

        cMarcaFuego.setColumns(14);
        cMarcaFuego.setToolTipText("Campo en el que podremos insertar la marca de fuego del animal con el fin de realizar la búsqueda por dicho campo");
        cMarcaFuego.setFont(new Font("Tahoma", Font.BOLD, 26));
        cMarcaFuego.setMinimumSize(new Dimension(361, 37));
        cMarcaFuego.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cMarcaFuegoFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        add(cMarcaFuego, gridBagConstraints1);

        eInfoUsuario.setText("                              ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        add(eInfoUsuario, gridBagConstraints1);

        jScrollPane1.setPreferredSize(new Dimension(258, 100));
        lVariosCrotales.setFont(new Font("Courier New", Font.BOLD, 20));
        lVariosCrotales.setOpaque(false);
        // Every selection change, including programmatic ones, goes through
        // lVariosCrotalesValueChanged and can load an animal.
        lVariosCrotales.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                lVariosCrotalesValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(lVariosCrotales);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        add(jScrollPane1, gridBagConstraints1);

        pEnfermedades.setOpaque(false);
        pEnfermedades.setLayout(new GridBagLayout());

        multiEnfermedades.setFont(new Font("Tahoma", Font.PLAIN, 18));
        multiEnfermedades.setOpaque(false);
        // Registers this panel with the selector in its LectorMCamposSeleccion role.
        multiEnfermedades.setLectorSelector(this);
        pEnfermedades.add(multiEnfermedades, new GridBagConstraints());

        cTuberculosis.setText("Positivo tuberculosis");
        cTuberculosis.setToolTipText("Nos indica si el animal ha dado positivo por tuberculosis o no");
        cTuberculosis.setFont(new Font("Tahoma", Font.BOLD, 8));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        pEnfermedades.add(cTuberculosis, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 0, 0, 0);
        add(pEnfermedades, gridBagConstraints1);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new GridBagLayout());

        eMedida1Tuber1.setHorizontalAlignment(SwingConstants.CENTER);
        eMedida1Tuber1.setText("Medida 1 (mm)");
        eMedida1Tuber1.setFont(new Font("Tahoma", Font.BOLD, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        jPanel1.add(eMedida1Tuber1, gridBagConstraints1);

        eMedida2Tuber.setHorizontalAlignment(SwingConstants.LEFT);
        eMedida2Tuber.setText("Medida 2 (mm)       Diferencia");
        eMedida2Tuber.setFont(new Font("Tahoma", Font.BOLD, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel1.add(eMedida2Tuber, gridBagConstraints1);

        jEtiquetaMin1.setHorizontalAlignment(SwingConstants.LEFT);
        jEtiquetaMin1.setText("TUB.BOVINA");
        jEtiquetaMin1.setFont(new Font("Tahoma", Font.BOLD, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel1.add(jEtiquetaMin1, gridBagConstraints1);

        cTuberBovi1.setColumns(7);
        cTuberBovi1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Each reading field gets a Numerico verifier; accionGrabar also runs these verifiers
        // explicitly before saving.
        cTuberBovi1.setInputVerifier(new Numerico(this, 4, 0));
        cTuberBovi1.setMaxChars(6);
        cTuberBovi1.setMinimumSize(new Dimension(100, 25));
        cTuberBovi1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cTuberBovi1FocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTuberBovi1, gridBagConstraints1);

        cTuberBovi2.setColumns(7);
        cTuberBovi2.setHorizontalAlignment(SwingConstants.RIGHT);
        cTuberBovi2.setInputVerifier(new Numerico(this, 4, 0));
        cTuberBovi2.setMaxChars(6);
        cTuberBovi2.setMinimumSize(new Dimension(100, 25));
        cTuberBovi2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cTuberBovi2ActionPerformed(evt);
            }
        });

        cTuberBovi2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cTuberBovi2FocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTuberBovi2, gridBagConstraints1);

        cTuberBovidif.setEditable(false);
        cTuberBovidif.setColumns(9);
        cTuberBovidif.setHorizontalAlignment(SwingConstants.RIGHT);
        cTuberBovidif.setMinimumSize(new Dimension(100, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTuberBovidif, gridBagConstraints1);

        eTuberAvi1.setText("TUB.AVIAR");
        eTuberAvi1.setFont(new Font("Tahoma", Font.BOLD, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 0);
        jPanel1.add(eTuberAvi1, gridBagConstraints1);

        cTuberAvi1.setColumns(7);
        cTuberAvi1.setHorizontalAlignment(SwingConstants.RIGHT);
        cTuberAvi1.setInputVerifier(new Numerico(this, 4, 0));
        cTuberAvi1.setMaxChars(6);
        cTuberAvi1.setMinimumSize(new Dimension(100, 25));
        cTuberAvi1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cTuberAvi1FocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTuberAvi1, gridBagConstraints1);

        cTuberAvi2.setColumns(7);
        cTuberAvi2.setHorizontalAlignment(SwingConstants.RIGHT);
        cTuberAvi2.setInputVerifier(new Numerico(this, 4, 0));
        cTuberAvi2.setMaxChars(6);
        cTuberAvi2.setMinimumSize(new Dimension(100, 25));
        cTuberAvi2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cTuberAvi2FocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTuberAvi2, gridBagConstraints1);

        cTuberAvidif.setEditable(false);
        cTuberAvidif.setColumns(9);
        cTuberAvidif.setHorizontalAlignment(SwingConstants.RIGHT);
        cTuberAvidif.setMinimumSize(new Dimension(100, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTuberAvidif, gridBagConstraints1);

        eResul.setHorizontalAlignment(SwingConstants.LEFT);
        eResul.setText("Diferencia Total         Result");
        eResul.setFont(new Font("Tahoma", Font.BOLD, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel1.add(eResul, gridBagConstraints1);

        cTotalDif.setEditable(false);
        cTotalDif.setColumns(9);
        cTotalDif.setHorizontalAlignment(SwingConstants.RIGHT);
        cTotalDif.setMinimumSize(new Dimension(100, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cTotalDif, gridBagConstraints1);

        // The result starts read-only; editarResultado unlocks it when the field gains focus and
        // the value is not "P".
        cResulC.setEditable(false);
        cResulC.setColumns(2);
        cResulC.setHorizontalAlignment(SwingConstants.RIGHT);
        // The result field's entries are checked by a ComprobarPND verifier.
        cResulC.setInputVerifier(new ComprobarPND(this));
        cResulC.setMaxChars(2);
        cResulC.setMinimumSize(new Dimension(100, 25));
        cResulC.setNextFocusableComponent(cResulC);
        cResulC.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cResulCFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 2);
        jPanel1.add(cResulC, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(jPanel1, gridBagConstraints1);

        pBotonesGestion.setLayout(new GridLayout(1, 3));

        bLimpiar.setBackground(new Color(255, 204, 51));
        bLimpiar.setFont(new Font("Tahoma", Font.PLAIN, 18));
        bLimpiar.setText("Limpiar (F2)");
        bLimpiar.setToolTipText("Limpiar los datos de la pantalla para poder comenzar una nueva búsqueda");
        bLimpiar.setFont(Util.getFuenteEtiqueta());
        bLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bLimpiarActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bLimpiar);

        bBuscarDestino.setBackground(new Color(255, 204, 51));
        bBuscarDestino.setFont(new Font("Tahoma", Font.PLAIN, 18));
        bBuscarDestino.setText(BUSCARENDESTINO);
        bBuscarDestino.setFont(Util.getFuenteEtiqueta());
        bBuscarDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBuscarDestinoActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bBuscarDestino);

        bBuscarOrigen.setBackground(new Color(255, 204, 51));
        bBuscarOrigen.setFont(new Font("Tahoma", Font.PLAIN, 18));
        bBuscarOrigen.setText(BUSCARENORIGEN);
        bBuscarOrigen.setFont(Util.getFuenteEtiqueta());
        bBuscarOrigen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBuscarOrigenActionPerformed(evt);
            }
        });

        pBotonesGestion.add(bBuscarOrigen);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 0, 0, 0);
        add(pBotonesGestion, gridBagConstraints1);

        // The keyboard reports to this panel, and the focus handlers choose which field receives
        // its input.
        teclado1.setTecladoListener(this);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 7;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(teclado1, gridBagConstraints1);

    }// </editor-fold>//GEN-END:initComponents

	private void cCrotalFocusGained(FocusEvent evt) { setObjetivoTeclado(cCrotal); }
    private void cMarcaFuegoFocusGained(FocusEvent evt) { setObjetivoTeclado(cMarcaFuego); }	
	/**
	 * Restores the normal background on every change and loads the animal only for a real entry,
	 * skipping null and the not-found placeholder.
	 */
	private void lVariosCrotalesValueChanged(ListSelectionEvent evt) {      
        setBackground(colorEstadoNormal);   
        if ((lVariosCrotales.getSelectedValue() != null)&&(!((String)lVariosCrotales.getSelectedValue()).equals(ANIMALINEXISTENTE))) 
           accionSeleccionarCrotal(); 
    }
	/**
	 * The origin button disables the tuberculosis box, while the destination button enables it.
	 */
	private void bBuscarOrigenActionPerformed(ActionEvent evt) { 
		cTuberculosis.setEnabled(false);
		accionGrabar(); 
	}
    private void bBuscarDestinoActionPerformed(ActionEvent evt) {
    	cTuberculosis.setEnabled(true);
    	accionBuscarEnDestino(); 
    }
	private void bLimpiarActionPerformed(ActionEvent evt) { bLimpiar(); }
    /**
     * Leaving a bovine field reformats it and recomputes the total and the result.
     */
    private void cTuberBovi1FocusLost(FocusEvent evt) { calculaTotalBov(); calculaTotalDifR();}
    private void cTuberBovi2FocusLost(FocusEvent evt) { calculaTotalBov(); calculaTotalDifR();}
    /**
     * Leaving an avian field first enforces the simple-test rule, then recomputes the avian
     * difference and the result.
     */
    private void cTuberAvi1FocusLost(FocusEvent evt) {	controlTuberAvi1(); calculaTotalAvi(); calculaTotalDifR();}
    private void cTuberAvi2FocusLost(FocusEvent evt) { controlTuberAvi2(); calculaTotalAvi(); calculaTotalDifR();	 }
	private void cTuberBovi2ActionPerformed(ActionEvent evt) {	}

	// Manejadores de botones; no realizan ninguna acción
	void verde1ActionPerformed(ActionEvent evt) {	}

	void verde2ActionPerformed(ActionEvent evt) {	}

	void verde3ActionPerformed(ActionEvent evt) {	}

	void gris1ActionPerformed(ActionEvent evt) {	}
    private void cResulCFocusGained(FocusEvent evt) { editarResultado(); }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton bBuscarDestino;
    /**
     * Besides starting a search or save, the enabled state of this button and of bBuscarDestino
     * serves as a mode flag in cargarEnfermedades and puedoModificarSelector, so enabling or
     * disabling them changes how the disease rows behave.
     */
    private JButton bBuscarOrigen;
    private JButton bLimpiar;
    private JCampoTexto cCrotal;
    private JCampoTexto cMarcaFuego;
    private JCampoTexto cResulC;
    private JCampoTexto cTotalDif;
    private JCampoTexto cTuberAvi1;
    private JCampoTexto cTuberAvi2;
    private JCampoTexto cTuberAvidif;
    private JCampoTexto cTuberBovi1;
    private JCampoTexto cTuberBovi2;
    private JCampoTexto cTuberBovidif;
    private JCheck cTuberculosis;
    private JEtiqueta eCrotal;
    private JEtiqueta eInfoUsuario;
    private JEtiqueta eMarcaFuego;
    private JEtiquetaMin eMedida1Tuber1;
    private JEtiquetaMin eMedida2Tuber;
    private JEtiquetaMin eResul;
    private JEtiqueta eTuberAvi1;
    private JEtiqueta eUltimoDetalle;
    private JEtiquetaMin jEtiquetaMin1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Entry text is parsed by splitting on "-": the first part is the crotal, the third the
     * secondary, and the fourth and fifth the sex and birth date used for preselection.
     */
    private JCuadrolista lVariosCrotales;
    /**
     * Ticked rows are read back as "suffix+tube" values joined by "#", which grabarAnimal and
     * actualizarEnfermedades split.
     */
    private JMultiCamposSeleccion multiEnfermedades;
    private JPanel pBotonesGestion;
    private JPanel pEnfermedades;
    private Teclado teclado1;
    // End of variables declaration//GEN-END:variables
   
}
