/*
 * A Swing panel that edits the header of one vaccination action, identified by a REGA code and an
 * actuación code, and pages through that action's detail entries. The constructor takes its
 * validators, lists and keys from the previous panel. It then loads the header and fills the
 * fields from it, or uses defaults when the record is new. Saving runs establecerCambios, then
 * grabarBD, then asks the previous panel to reload its list. One AujesDetReader is created on
 * first use and shared by block paging, reload after a delete, the selection lookup and the
 * "Bloque x de y" label.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.AujesCabBD;
import sica.bd.AujesDetBD;
import sica.bd.AujesDetReader;
import sica.bd.ContenidoCHOICE;
import sica.bd.SicaBDException;
import sica.bd.TCRegaEspecieReader;
import sica.bd.TCRegaVacunaReader;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.validadores.Nifcif;
import sica.ventana.JVAUJESZKYDe1;

public class JPAUJESZKY extends JPanelSICA {

	/**
	 * Taken from the previous panel and passed on to the header, the detail entries and the
	 * species and vaccine readers.
	 */
	private Validadores	valiBD;
	
	public AujesCabBD			cabeceraAUJESZKY;					// Pareja Rega+Actuacion
	AujesDetReader 				multiregistroAUJESZKY;				// Asociada a cabeceraAUJESZKY.
	TCRegaVacunaReader			vacuR;
	TCRegaEspecieReader			especie;
	/**
	 * Built once in the constructor. Its codes turn the species combo's selected index back into a
	 * code in establecerCambios.
	 */
	ContenidoCHOICE				lcEspecie;							// Especies...
	/**
	 * Built with the literal "02", the same code the constructor uses as the default species for a
	 * new record.
	 */
	ContenidoCHOICE				lcVacuna;
	
	String						sRega;
	String						actuacion;
	/**
	 * Holds the error text of the last failed save. getSalidaClase returns it while bGrabado is
	 * false.
	 */
	String						vError="";
	boolean						bGrabado= true;
	/**
	 * Shared by cargarVacunaciones, recargaDatosDetalle and borrarDetalle. borrarDetalle returns
	 * the value its reload left here.
	 */
	boolean						exito=false;
	
	private JPAUJESZKYActu 		panelAnteriorAux;
	/**
	 * Stays null until the first block load, so vacunacionSeleccionada and actualizaInfoBloques
	 * must handle null.
	 */
	private AujesDetReader 		re;
    private String 				sActuacionSeleccionada;
    /**
     * Read once at construction, so the date stays the same for the life of the panel.
     */
    private String				sFechaDelDia;
	
	/**
	 * Holds the detail most recently deleted through borrarDetalle, as returned by
	 * getDetalleAujeszky.
	 */
	AujesDetBD					detalleAUJESZKY;

	/** Creates new form de la Gestion panel AUJESZKY */
	public JPAUJESZKY(JPAUJESZKYActu panelAnterior) {

		// Kept so a save can make the previous panel reload its list, and so the reader can reuse
		// its validators.
		panelAnteriorAux = panelAnterior;
		
		// Listas contenidos
		valiBD					= panelAnterior.getValiBD();

		vacuR					= valiBD.getRegaVacunas();
		especie					= valiBD.getRegaEspecie();
		lcEspecie				= especie.generaContenidoCHOICE(); 
		
		sRega					= panelAnterior.getREGA();
		sFechaDelDia			= Utilidades.sFechaDelDia();
		
		// An empty selection means a new action, and its code comes from nuevaActuacion instead.
		if (!panelAnterior.actuacionSeleccionada().equals("")) actuacion = panelAnterior.actuacionSeleccionada();
		else {actuacion		= panelAnterior.nuevaActuacion();}
		
		sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();

		
		// Must run before the try block, because that block writes into the fields created here.
		initComponents();
		this.setBackground(Util.tipoAUJESZKY());		
        
		try {
			
			cabeceraAUJESZKY = new AujesCabBD(sRega,actuacion,valiBD);
	        // Origin 2 is the branch that prints "Registro ya existe" and fills every field from
	        // the stored header.
	        if (cabeceraAUJESZKY.getOrigen()==2){
	        	System.out.println("Registro ya existe");
	        	
	        	cVeterinario.setText(cabeceraAUJESZKY.getVETERINARIO());
	        	cTotal.setText(cabeceraAUJESZKY.getTOTVACU());
	        	cLugar.setText(cabeceraAUJESZKY.getLUGAR());
	        	
	        	// The code is set before cargaCHOICE so the combo opens on the stored species
	        	// rather than the first entry.
	        	lcEspecie.setCodigoSeleccionado(cabeceraAUJESZKY.getESPECIE());
	        	lcEspecie.cargaCHOICE(cEspecie);
	        	
	        	lcVacuna = vacuR.generaContenidoCHOICE("02");
	        	lcVacuna.setCodigoSeleccionado(cabeceraAUJESZKY.getVACUNA());
	        	lcVacuna.cargaCHOICE(cVacuna);
	        	
	        	// Loads only the first block, and only when the header reports a detail count
	        	// other than "0".
	        	cargarVacunaciones();
	        	
	        }else{
	        	System.out.println("Registro nuevo");
	        	lcEspecie.setCodigoSeleccionado("02");
	        	lcEspecie.cargaCHOICE(cEspecie);
	        	
	            lcVacuna = vacuR.generaContenidoCHOICE("02");
	        	lcVacuna.cargaCHOICE(cVacuna);
	            
	        	// A new record starts with a total of "0", because no detail has been loaded yet.
	        	cTotal.setText("0");
	        }
            
            // Both combos are locked in either branch, so species and vaccine keep the stored or
            // default codes.
            cEspecie.enable(false);
            cVacuna.enable(false);
			
		}
		catch (SicaBDException e1){
			e1.getError();
			this.setEstado(e1.getError());
		}			
		catch (Exception e2){
			this.setEstado("ERROR DE SISTEMA");
		}	
		
	}

	
    /**
     * Copies the screen values into the header in a fixed order: veterinarian check, veterinarian,
     * species, vaccine, place. The else chain stops at the first failure. For example, if
     * setESPECIE fails, setVACUNA and setLUGAR are not called and the result is false. The combo
     * indices become codes through lcEspecie and lcVacuna.
     */
    public boolean establecerCambios(){

    	Boolean correcto = true; 
    	if (cabeceraAUJESZKY == null) return false;

    	if (!cabeceraAUJESZKY.esValidoVETERINARIO(cVeterinario.getText())){correcto = false;}
    	else
    	if (!cabeceraAUJESZKY.setVETERINARIO(cVeterinario.getText())){correcto = false;}
    	else	    	
	    	
    	if (!cabeceraAUJESZKY.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()))){correcto = false;}
	    else    
    	
    	if (!cabeceraAUJESZKY.setVACUNA(lcVacuna.getCodigo(cVacuna.getSelectedIndex()))){correcto = false;}
	    else    
		
	    if (!cabeceraAUJESZKY.setLUGAR(cLugar.getText())){correcto = false;}

		return correcto;
    }

    public Validadores getValiBD() {
    	return valiBD;
    }    
  //check_inputVerifiers
	public boolean fuerzaValidaciones(){
	    	// Runs the Nifcif verifier attached in initComponents against the current veterinarian
	    	// text and returns its verdict.
	    	return cVeterinario.getInputVerifier().verify(cVeterinario); 
	     }    
	    

    /**
     * Nothing is written when establecerCambios fails, and bGrabado and vError are left as they
     * were. On success the error is cleared, and the status shows the header's output text. The
     * previous panel then reloads its list; a failure there does not change the true result.
     */
    public boolean grabarCambios(){
    	if (establecerCambios()) {
			try{
				cabeceraAUJESZKY.grabarBD();
				bGrabado=true;
				vError="";
				this.setEstado(cabeceraAUJESZKY.getSalidaClase());
				try{panelAnteriorAux.cargarActuaciones();}
				catch (Exception exw){}
				return true;
			}
			catch (SicaBDException e){
				bGrabado=false;
				// The error is kept so getSalidaClase can report it after the method has returned
				// false.
				vError=e.getError();
				this.setEstado(e.getError());
			return false;}
		}
    			return false;
    }
    
    /**
     * Also pushes the screen values into the header as a side effect. It returns true only when
     * the fields are accepted and the header's action is neither "A" nor "I".
     */
    public boolean datosGrabados() {
		if (establecerCambios()) {
			if (cabeceraAUJESZKY.getAccion()=="A" || cabeceraAUJESZKY.getAccion()=="I") return false;
			else return true;
		}
		else return false;
    }

    public String getSalidaClase() {
    	// Without a successful save this depends on a header existing.
    	if (bGrabado) return cabeceraAUJESZKY.getSalidaClase();
		else return vError;
    	}
    
	
	public String getREGA() {
		return sRega;
	}

	public AujesCabBD getCabeceraAUJESZKY() {
		return cabeceraAUJESZKY;
	}	


	/**
	 * Shows, for example, "Bloque 2 de 5" when the reader is on the second of five blocks, or
	 * "Error" before any reader exists.
	 */
	private void actualizaInfoBloques() {
		
		if (re == null) {
			eInfoBloques.setText("Error");
		}
		else {
			eInfoBloques.setText("Bloque " + re.getBloqueActual() + " de " + re.getTotalBloques()); 
		}
		
	}
	
	/**
	 * Used both at construction and by the "Blq. siguiente" button. The block label is refreshed
	 * even when the load fails, so it still shows the last block reached.
	 */
	public void cargarVacunaciones() {
		if (!cabeceraAUJESZKY.getNUMDETMAX().equals("0")) {
	        try {
	        	// The reader is built on the first call only, then each call asks for the next
	        	// block; errors are shown in the status line and the list is refilled only when exito is true.
	        	exito = false;
	        	if (re == null) re = new AujesDetReader(cabeceraAUJESZKY,panelAnteriorAux.getValiBD());
				exito = re.cargaBloqueSiguiente();
	        }
	        catch(SicaBDException sex) {this.setEstado(sex.getError());}
	        catch(Exception ex) {this.setEstado("ERROR DE SISTEMA");}
			
			actualizaInfoBloques();		
			
			// The list is rebuilt from the reader's current block. It replaces, rather than
			// appends to, what was shown before.
			if (exito) re.generaContenidoLIST().cargaLIST(ldetalleVacunas);
		}
	}
	
	/**
	 * The first call loads the first block. Later calls reload the block the reader is on, so the
	 * user stays on the same page after a change.
	 */
	public void recargaDatosDetalle() {
		// The result of a reload is kept in the field exito so borrarDetalle can report it.
		exito = false;
		
        try {
        	if (re==null) {
	    		re = new AujesDetReader(cabeceraAUJESZKY,panelAnteriorAux.getValiBD());      
	    		exito = re.cargaBloqueSiguiente();
	    	}
	    	else {
	    		exito =re.recargaBloqueActual();
	    	}
        }
        catch(Exception ex){}
        
		if (exito) {
			actualizaInfoBloques();		
			re.generaContenidoLIST().cargaLIST(ldetalleVacunas);
			
			// The total is refreshed from the header, so a deletion shows up in the counter as
			// well as in the list.
			cTotal.setText(cabeceraAUJESZKY.getTOTVACU());
		}
	}    
	     
	/**
	 * Builds a detail from the given key with the other four values empty, marks it for deletion
	 * and writes it.
	 */
	public boolean borrarDetalle(String detalle){
		try{
			detalleAUJESZKY = new AujesDetBD(cabeceraAUJESZKY, valiBD, detalle, "", "", "", "");
			detalleAUJESZKY.borrar();
			detalleAUJESZKY.grabarBD();
			// Reloads the current block and the total so the list no longer shows the deleted
			// entry. Any exception or a failed reload gives false.
			recargaDatosDetalle();
			return exito;
		} 
		catch (SicaBDException e1){
			return false;
		}			
		catch (Exception e2){
			return false;
		}
	} 
		
	public AujesDetBD getDetalleAujeszky(){
		return detalleAUJESZKY;
	} 
	
	/**
	 * Gives null without a reader; bVerDetalleActionPerformed treats a null or empty result as no
	 * selection.
	 */
	public String vacunacionSeleccionada(){
		if (re == null) return null;
		// The selected row index is mapped to a detail code through a list content built from the
		// reader's current block.
		return re.generaContenidoLIST().getCodigo(ldetalleVacunas.getSelectedIndex());
	}

	public String getFechaDelDia() {
		return sFechaDelDia;
	}
	
	
	/**
	 * Grid rows: 0 holds the veterinarian label and field and the total label and field. Rows 1 to
	 * 6 stack species, vaccine and place, each label above its field, across four columns. Row 7
	 * holds the list title and block info, row 8 the scrolling list, and row 9 the three buttons.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
    	
    		cVeterinario = new JCampoTexto();
    	eVeterinario = new JEtiqueta();
    		eTotal = new JEtiqueta();
    		cTotal = new JCampoTexto();
    		cEspecie = new JDesplegable();
    		eEspecie = new JEtiqueta();
    		eLugar = new JEtiqueta();
    		cLugar = new JCampoTexto();
    		eVacuna = new JEtiqueta();
    		cVacuna = new JDesplegable();
    		eDetalleVacunas = new JEtiqueta();
    		eInfoBloques = new JEtiqueta();
    		botonera = new JPanel();
    		bAnterior = new JButton();
    		bVerDetalle = new JButton();
    		bSiguiente = new JButton();
    		jScrollPane1 = new JScrollPane();
    		ldetalleVacunas = new JCuadrolista();
    
    		setLayout(new GridBagLayout());
    
    		cVeterinario.setColumns(10);
    		cVeterinario.setFont(new Font("Tahoma", 1, 20));
       // This verifier is the one fuerzaValidaciones calls. It receives the panel itself.
       cVeterinario.setInputVerifier(new Nifcif(this));
    		GridBagConstraints gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 1;
    		gridBagConstraints.gridy = 0;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(cVeterinario, gridBagConstraints);
    
    		eVeterinario.setText("Veterinario");
    		eVeterinario.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 0;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(eVeterinario, gridBagConstraints);
    
    		eTotal.setText("Total vacunas");
    		eTotal.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 2;
    		gridBagConstraints.gridy = 0;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(eTotal, gridBagConstraints);
    
    		cTotal.setColumns(4);
    		// Read-only; only the header's stored total or the "0" for a new record is shown here.
    		cTotal.setEditable(false);
    		cTotal.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 3;
    		gridBagConstraints.gridy = 0;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(cTotal, gridBagConstraints);
    
    		cEspecie.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 2;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(cEspecie, gridBagConstraints);
    
    		eEspecie.setText("Especie");
    		eEspecie.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 1;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(eEspecie, gridBagConstraints);
    
    		eLugar.setText("Lugar");
    		eLugar.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 5;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(eLugar, gridBagConstraints);
    
    		cLugar.setColumns(20);
    		cLugar.setFont(new Font("Tahoma", 1, 20));
    		// Input in the place field is limited to 50 characters.
    		cLugar.setMaxChars(50);
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 6;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(cLugar, gridBagConstraints);
    
    		eVacuna.setText("Vacuna");
    		eVacuna.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 3;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(eVacuna, gridBagConstraints);
    
    		cVacuna.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 4;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    		add(cVacuna, gridBagConstraints);
    
    		eDetalleVacunas.setText("Vacunaciones.");
    		eDetalleVacunas.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 7;
    		gridBagConstraints.gridwidth = 2;
    		gridBagConstraints.anchor = GridBagConstraints.WEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    		add(eDetalleVacunas, gridBagConstraints);
    
    		eInfoBloques.setText("Bloque");
    		eInfoBloques.setFont(new Font("Tahoma", 1, 20));
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 2;
    		gridBagConstraints.gridy = 7;
    		gridBagConstraints.gridwidth = 2;
    		gridBagConstraints.anchor = GridBagConstraints.WEST;
    		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    		add(eInfoBloques, gridBagConstraints);
    
    		// One row of three equal cells with a 5 pixel horizontal gap: previous, view, next.
    		botonera.setLayout(new GridLayout(1, 3, 5, 0));
    		botonera.setOpaque(false);
    		bAnterior.setBackground(new Color(255, 204, 51));
    		bAnterior.setFont(new Font("Tahoma", 0, 18));
    		bAnterior.setText("Blq. anterior");
    		bAnterior.addActionListener(new ActionListener()    {  
            			public void actionPerformed(ActionEvent evt) {  
                				bAnteriorActionPerformed(evt);  
            			}  
        			});  
    		botonera.add(bAnterior);
    
    		bVerDetalle.setBackground(new Color(255, 204, 51));
    		bVerDetalle.setFont(new Font("Tahoma", 0, 18));
    		bVerDetalle.setText("Ver");
    		bVerDetalle.addActionListener(new ActionListener()    {  
            			public void actionPerformed(ActionEvent evt) {  
                				bVerDetalleActionPerformed(evt);  
            			}  
        			});  
    		botonera.add(bVerDetalle);
    
    		bSiguiente.setBackground(new Color(255, 204, 51));
    		bSiguiente.setFont(new Font("Tahoma", 0, 18));
    		bSiguiente.setText("Blq. siguiente");
    		bSiguiente.addActionListener(new ActionListener()    {  
            			public void actionPerformed(ActionEvent evt) {  
                				bSiguienteActionPerformed(evt);  
            			}  
        			});  
    		botonera.add(bSiguiente);
    
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 9;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    		gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    		add(botonera, gridBagConstraints);
    
    		// The detail list scrolls inside jScrollPane1, which is what gets added to the grid
    		// rather than the list itself.
    		jScrollPane1.setViewportView(ldetalleVacunas);
    
    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 8;
    		gridBagConstraints.gridwidth = 4;
    		gridBagConstraints.fill = GridBagConstraints.BOTH;
    		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    		add(jScrollPane1, gridBagConstraints);
    	}//GEN-END:initComponents

    /**
     * The button is disabled during the checks so repeated clicks cannot open a second detail
     * window, and re-enabled at the end. The checks run in order: the header must pass
     * datosGrabados, it must report details, and a detail must be selected. Only then does the
     * detail window open.
     */
    private void bVerDetalleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bVerDetalleActionPerformed
        // Comprobamos que el detalle a mirar contenga datos para, una vez grabado, se pueda anadir detalle.
    	
    	bVerDetalle.setEnabled(false);
        this.setEstado("Realizando comprobaciones de campos obligatorios .......");
    	if (datosGrabados()) {
            // A detail count of "0" means there is nothing to view, so the user gets a status
            // message and a beep.
            if (cabeceraAUJESZKY.getNUMDETMAX().equals("0")){
                this.setEstado("NO EXISTEN VACUNAS ASOCIADAS A LA ACTUACI\u00d3N");
                Toolkit.getDefaultToolkit().beep();
            }
            else{
                this.setEstado("Buscando vacunaci\u00f3n .......");
            	System.out.println("Buscando vacunaci\u00f3n .......");
            	String detalle = vacunacionSeleccionada();
            	// vacunacionSeleccionada gives null without a reader, and both null and empty
            	// count as no selection.
            	if (detalle!=null && !detalle.equals("")) {
            		
    		       	// Creacion/Modificacion de Datos de un detalle.
    		       	JPAUJESZKYDe1 pAUJESZKYDe1 = new JPAUJESZKYDe1(this,detalle);
    		       	// The new window is given this panel's window, which is hidden once the detail
    		       	// window is visible.
    		       	JVAUJESZKYDe1 vAUJESZKYDe1= new JVAUJESZKYDe1(pAUJESZKYDe1,getVentana());
    		       	vAUJESZKYDe1.setEncabezado("Creación / Modificación de vacuna"); 
    		       	vAUJESZKYDe1.setAplicacion("AGV");
    		       	this.setEstado("Encontrada vacunación ...");
    		       	vAUJESZKYDe1.setDefaultSize();
    		       	vAUJESZKYDe1.setVisible(true);
    		       	this.getVentana().setVisible(false);
    		       	this.setEstado("");
    		      	}
    	    		else{
    				this.setEstado("ES NECESARIO SELECCIONAR UNA VACUNA");
    	    		}
    	    	}
    		} 	else {
    				this.setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        			Toolkit.getDefaultToolkit().beep();
            		}
    	bVerDetalle.setEnabled(true);
    }//GEN-LAST:event_bVerDetalleActionPerformed

    /**
     * Moves the shared reader forward one block through the same path used at construction.
     */
    private void bSiguienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bSiguienteActionPerformed
    
    	cargarVacunaciones();
    }//GEN-LAST:event_bSiguienteActionPerformed

    private void bAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bAnteriorActionPerformed
        
    	// This local variable shadows the field, so paging backward never changes the result
    	// borrarDetalle reports.
    	boolean exito = false;

    	try {
    		// With no reader yet the call throws and is caught, so the label and list stay
    		// unchanged.
    		exito = re.cargaBloqueAnterior();
    	}
        catch(Exception ex){}
		if (exito) {
			actualizaInfoBloques();		
			re.generaContenidoLIST().cargaLIST(ldetalleVacunas);
		}
    }//GEN-LAST:event_bAnteriorActionPerformed
    
    
    	/**
    	 * Components created and laid out in initComponents.
    	 */
    	private JButton bAnterior;
    	private JButton bSiguiente;
    	private JButton bVerDetalle;
    	private JPanel botonera;
    	private JDesplegable cEspecie;
    	private JCampoTexto cLugar;
    	private JCampoTexto cTotal;
    	private JDesplegable cVacuna;
    	private JCampoTexto cVeterinario;
    	private JEtiqueta eDetalleVacunas;
    	private JEtiqueta eEspecie;
    	private JEtiqueta eInfoBloques;
    	private JEtiqueta eLugar;
    	private JEtiqueta eTotal;
    	private JEtiqueta eVacuna;
    	private JEtiqueta eVeterinario;
    	private JScrollPane jScrollPane1;
    	private JCuadrolista ldetalleVacunas;

}
