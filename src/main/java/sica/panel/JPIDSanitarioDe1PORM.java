/*
 * Form panel for one detail entry under the header taken from the previous JPIDSanitario panel:
 * origin holding, sample and analyzed counts, lab reference, category and an optional sequential
 * id. The constructor copies the REGA, validators and header from that panel, builds the form and
 * loads the last saved detail into a label and the category list. Saving adjusts the next detail
 * number against the header's NUMDETMAX, validates, checks a sequential id's origin, copies the
 * fields into the shared Contexto.ultimoDetalleSan and hands the actual write to a
 * JPIDSanitarioDe2PORM. Results and errors go to the status line through setEstado.
 */
package sica.panel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExCabBDReader;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.bd.TCRemocategoriaReader;
import sica.bd.TExplotReader;
import sica.espada.DemonioEspada;
import sica.gui.JCampoTexto;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;

/**
 * Esta soportada la muestra positiva y percentil
 * Incluye datos de categoria
 */
public class JPIDSanitarioDe1PORM extends JPanelSICA implements PPadreIDSANDET {
	/**
	 * When true, grabar refreshes the holder name from the origin code before saving.
	 */
	boolean bExOri = false;
	boolean bMuestras = false;
	boolean bAnalizados = false;
	boolean bRefLab = false;
	boolean bSecuencial = false;
	/**
	 * Set by colorInfo and read by colorNormal, so the info background survives exactly one
	 * colorNormal call before the normal color returns.
	 */
	boolean avisoUsuario = false;
	
	
	private Validadores valiBD;
	private String sRega;
	IdSanCabBD cabeceraIDSanitario;
	DemonioEspada demonio;
	/**
	 * Message of the failing check from validaDatos; because every check runs, a later failure
	 * overwrites an earlier one, so only the last is reported.
	 */
	private String sError;
	private JPIDSanitario panelAnterior;
	
	/**
	 * Category reader taken from valiBD on each reload; lcCategoria is the list built from it and
	 * maps dropdown indices back to category codes for the item listener.
	 */
	TCRemocategoriaReader categoria;
	ContenidoCHOICE lcCategoria;
	
    /** Creates new form JPIDSanitarioDe1PORM */
    public JPIDSanitarioDe1PORM(JPIDSanitario panelAnterior) {
    	sRega = panelAnterior.getREGA();
    	valiBD = panelAnterior.getValiBD();
    	cabeceraIDSanitario = panelAnterior.getCabeceraIDSanitario();
    	this.panelAnterior = panelAnterior;
    	// The form must exist before the reload below, because that call writes to cNumDetalle,
    	// eUltimoDetalle and cCategoria.
    	initComponents();
        recargaDatosUltimoDetalle(".");
		setBackground(Util.tipoIDSANITARIO()); 

    }

	/**
	 * This panel has no such header, so it always answers null.
	 */
	public CroExCabBDReader getCabeCrotalExplo(){
    	return null;
    }
	
	/**
	 * Copies the header maximum as it stands, without the +1 that alteraNumMaxDetalle applies.
	 */
	public void igualaNumDetalleBD(){
		cNumDetalle.setText(cabeceraIDSanitario.getNUMDETMAX());
	}

	/** 
	 * Esta función compara el número máximo absoluto de muestra con el posible valor del número de muestra introducido manualmente
	 */

	public void alteraNumMaxDetalle () {
		// Both start at 1 but are overwritten before use. Example with NUMDETMAX "7": next is 8;
		// typing 12 raises NUMDETMAX to "11" and keeps 12 in the field; typing 5 or 8 puts 8 back
		// in the field.
		int siguienteDetalle = 1;
		int siguienteDetallePropuesto = 1;
		
		try {
			// A non-numeric or missing maximum, or any other failure in this block, falls to the
			// outer catch and the field becomes "1".
			siguienteDetalle = Integer.parseInt(cabeceraIDSanitario.getNUMDETMAX())+1;
	        try {
	    		siguienteDetallePropuesto = Integer.parseInt(cNumDetalle.getText());
	    		
	    		// Un número introducido mayor que el siguiente pasa a ser el máximo
	    		if (siguienteDetallePropuesto > siguienteDetalle) cabeceraIDSanitario.setNUMDETMAX(String.valueOf(siguienteDetallePropuesto-1));
	    		
	    		// Mantiene el siguiente detalle
	    		else cNumDetalle.setText(siguienteDetalle + "");
	    		
	        } catch (Exception ex) {
		        // An empty or non-numeric entry is replaced by the next number.
		        cNumDetalle.setText(siguienteDetalle +"");
	        }
		} catch (Exception ex) {
	        cNumDetalle.setText("1");	        	
		}
		
	}
	
	public Validadores getValiBD() {
		return valiBD;
	}
    
	/**
	 * All checks run even after one fails, so the result is false if any fails and sError names
	 * the last failure.
	 */
	public boolean validaDatos(){
		boolean bCorrecto = true;
		int valores = 0;
		
		// Only codes beginning with ES30 are format-checked; any other value, including an empty
		// one, passes.
		if (cExOri.getText().startsWith("ES30") && !Formato.rega(cExOri.getText())){				
			sError = Formato.getSalidaClase();
			bCorrecto = false;			
		}	

		// An empty count and a non-numeric one give different messages; the analyzed check below
		// can overwrite either.
		if (cNMuestras.getText() == null || cNMuestras.getText().equals("")) {				
			sError = "DEBE INTRODUCIR EL Nº DE MUESTRAS";
			bCorrecto = false;			
		} else if (!Utilidades.esNumero(cNMuestras.getText())) {				
			sError = "Nº DE MUESTRAS DEBE SER UN NÚMERO";
			bCorrecto = false;			
		}		
		
		if (cNAnalizados.getText() == null || cNAnalizados.getText().equals("")) {				
			sError = "DEBE INTRODUCIR EL Nº DE ANALIZADOS";
			bCorrecto = false;			
		} else if (!Utilidades.esNumero(cNAnalizados.getText())) {				
			sError = "Nº DE ANALIZADOS DEBE SER UN NÚMERO";
			bCorrecto = false;			
		}
			
		return bCorrecto;
		
	}
	
	public String getError (){
		return sError;
	}
	
    public IdSanCabBD getCabeceraIDSanitario() {
		return this.cabeceraIDSanitario;
	}
    
    public String crotalReidentificacion(){
		return "";
	}
    public String getExOri(){
    	return cExOri.getText();
    }
    public String getSecuencial(){
    	return cSecuencial.getText();
    }
    public String getSiguienteDet(){
    	return cNumDetalle.getText();    	
    }
    
    public String getREGA(){
    	return sRega;
    }

    public String getNMuestras(){
    	return cNMuestras.getText();
    }
    public String getNAnalizados(){
    	return cNAnalizados.getText();
    }    
    public String getRefLab(){
    	return cRefLab.getText();
    }
    
    
    
    /**
     * Looks up only codes that start with ES30 and pass Formato.rega; for anything else the name
     * field is left as it was. A code that is not found clears the name.
     */
    private void obtenerTitular(){
    	if (cExOri.getText().startsWith("ES30") && Formato.rega(cExOri.getText())) {
    		TExplotReader explotacion = new TExplotReader();
    		if (explotacion.buscarID(cExOri.getText())){
    			cNombreTitu.setText(explotacion.getTITULAR());    			
    		}
    		else cNombreTitu.setText("");
    	}
    }
     
    /**
     * Copies the four entry fields into the shared last detail; the category is not copied here
     * because the dropdown listener already writes it. Any exception, such as a null last detail,
     * is swallowed and leaves it unchanged.
     */
    public void pasaDatosUltimaMuestra(){    	 
    	try{
    	Contexto.ultimoDetalleSan.setEXORIGEN(cExOri.getText());
        Contexto.ultimoDetalleSan.setNMUESTRAS(cNMuestras.getText());
    	Contexto.ultimoDetalleSan.setNANALIZADOS(cNAnalizados.getText());
    	Contexto.ultimoDetalleSan.setREFLAB(cRefLab.getText());

    	} catch (Exception ex){}
    }
    
    /**
     * The button stays disabled while saving and is re-enabled on both return paths, so a double
     * click cannot start a second save.
     */
    private boolean grabarDatos() {
    	bGrabar.setEnabled(false);
    	boolean grabadoCorrectamente = false;
    	boolean bEncontrado = true;
 
    	// Runs before validation, so the next number and the header maximum are adjusted even when
    	// the data later fails to validate.
    	alteraNumMaxDetalle();
    	
    	// Without a last detail nothing is validated or saved and false is returned with no status
    	// message.
    	if (Contexto.ultimoDetalleSan !=null)	 	
	    	if (validaDatos()){
	    		
	    		// Si intenta grabar la identificación secuencial
	    		if (!getSecuencial().equals("")){
			    	// A key built from the header REGA and ACTUACION plus the sequential id must
			    	// report origin 2; any other origin marks the animal as not found. A
			    	// SicaBDException shows its error and returns false at once.
			    	try {
			    		// Comprobar origen
			    		IdSanDetPKBD detalleIDSanitarioPK = new IdSanDetPKBD (getCabeceraIDSanitario().getREGA(),
			    				getCabeceraIDSanitario().getACTUACION(), getSecuencial());
			    		// Y ser 2
			    		//ORIGEN 		2		Muestra positiva percentil
			    		if (detalleIDSanitarioPK.getOrigen()!=2){
							bEncontrado = false;			        						
			    		}
			    		
					} catch (SicaBDException e) {
						e.getError();									
						setEstado(e.getError());
						bGrabar.setEnabled(true);
						return grabadoCorrectamente;
					}	    			
				}
					
				if (bEncontrado){
									
					// The shared last detail is filled before the second panel is created and
					// asked to save.
					pasaDatosUltimaMuestra();
                    
                    setEstado("Buscando animal ......"+".");
				    // The second argument pattern prefixes the next detail number, so a next
				    // detail of 8 is passed as "MAT-8".
				    JPIDSanitarioDe2PORM pIDSanitarioDe2 = 
				    	new JPIDSanitarioDe2PORM(this, "", "MAT-"+this.getSiguienteDet(), getSecuencial(), false);
					setEstado("Encontrada muestra ...");					
					try {
						// A true result whose text starts with "NO" is treated as a duplicate
						// detail; a false result is shown with an ERROR prefix, and an exception
						// gives a generic message.
						if (pIDSanitarioDe2.grabarCambios()) {						
							if (pIDSanitarioDe2.getSalidaClase().startsWith("NO")) {
								setEstado("EL DETALLE INTRODUCIDO YA EXISTE");
								colorIncidencia();
							}
							else {
								grabadoCorrectamente = true;							
								setEstado(pIDSanitarioDe2.getSalidaClase());
							}
						} else {
							setEstado("ERROR: " + pIDSanitarioDe2.getSalidaClase());
							colorIncidencia();
						}
						
					} catch (Exception ex) {
			    		setEstado("ERROR. NO ES POSIBLE GRABAR");
					}	
					
					if (grabadoCorrectamente){
						// After a successful save the background is reset and the entry fields are
						// cleared; the next-detail field keeps its value.
						obtieneFoco();
						grabadoCorrectamente = true;
						
					}
				} else {        						
					setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
				}	
	    		
	    	}			
			else {
				setEstado(getError());
			}
    	
    	bGrabar.setEnabled(true);
    	
    	return grabadoCorrectamente;
	}
    
	public void recargaDatosDetalle(){
	    
	}
	
	// Deja como Próximo Animal el máximo detalle
	public void recargaDatosUltimoDetalle(String comentarios){
		// Reloads the category reader, then fixes the next detail number before reading the last
		// detail. If no last detail is shared yet, the previous panel is asked to load one.
		categoria = valiBD.getRemocategoria();	 	
		alteraNumMaxDetalle();
	       
        if (Contexto.ultimoDetalleSan == null)panelAnterior.obtenerUltimoDetalle();        
        
		if (Contexto.ultimoDetalleSan !=null){
			// A header maximum of "0" means nothing has been recorded, so the label says so
			// instead of showing a detail. Otherwise, with NUM 5 and comentarios ".", the label
			// reads "Det. 5: " plus the origin and a trailing dot.
			if (!cabeceraIDSanitario.getNUMDETMAX().equals("0")){
				eUltimoDetalle.setText("Det. "+ Contexto.ultimoDetalleSan.getNUM() + ": " + Contexto.ultimoDetalleSan.getEXORIGEN() + comentarios);					
			}
			else eUltimoDetalle.setText("No se encuentra la última muestra tomada");
			
			// The category list depends on the species of the last detail, and its category is
			// preselected so the next entry starts with it.
			lcCategoria = categoria.generaContenidoCHOICE(Contexto.ultimoDetalleSan.getESPECIE());
			// Selecciona en el desplegable la categoría del último detalle
			
			lcCategoria.setCodigoSeleccionado(Contexto.ultimoDetalleSan.getREMOCATEGORIA());
			lcCategoria.cargaCHOICE(cCategoria);
		}
		else {
			eUltimoDetalle.setText("No se encuentra la última muestra tomada");		
			// Emptying the dropdown leaves its selected index at -1, which the item listener
			// ignores.
			cCategoria.removeAll();
		}
        
	}
	
	public void obtieneFoco(){
		this.colorNormal();
		this.limpiarIdentificadores();	

		if (Contexto.ultimoDetalleSan != null){
		}
	}
	
	public void limpiarIdentificadores(){
        cExOri.setText("");
        cNombreTitu.setText("");
    	cNMuestras.setText("");
    	cNAnalizados.setText("");
    	cRefLab.setText("");
    	cSecuencial.setText("");
	}

    
    
	/**
	 * Example: colorInfo, then colorNormal keeps the info color and clears the flag; a second
	 * colorNormal restores the normal background.
	 */
	private void colorNormal() {
		if (!avisoUsuario) (this).setBackground(Util.tipoIDSANITARIO());
		avisoUsuario = false;
	}

	/**
	 * Beeps and switches to the info background until colorNormal has been called twice.
	 */
	public void colorInfo() {
		avisoUsuario = true;
		super.getToolkit().beep();
    	(this).setBackground(Util.COLOR_INFO);
	}

	/**
	 * From here to getM5AAni the answers are fixed: empty strings, and "N" from marcaSINBOLO; this
	 * panel collects none of these animal fields.
	 */
	public String getTatuaje() {
		return "";
	}

	public String marcaSINBOLO() {
		return "N";
	}

	public String marcaDUPBOLO() {
		return "";
	}

	public String marcaDUPCROTALELEC() {
		return "";
	}

	public String marcaDUPCROTAL() {
		return "";
	}

	public String getFNaciAni() {
		return "";
	}

	public String getEspeAni() {
		return "";   	
	}

	public String getSexoAni() {
		return "";
	}

	public String getRecoAni() {
		return "";
	}

	public String getM5AAni() {
		return "";
	}
	

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        
        eUltimoDetalle = new JEtiqueta();
        eNumDetalle = new JEtiqueta();
        cNumDetalle = new JCampoTexto();
        eExOri = new JEtiqueta();
        cExOri = new JCampoTexto();
        cNombreTitu = new JCampoTexto();
        eNMuestras = new JEtiqueta();
        cNMuestras = new JCampoTexto();
        eNAnalizados = new JEtiqueta();
        cNAnalizados = new JCampoTexto();
        eCategoria = new JEtiqueta();
        cCategoria = new JDesplegable();
        eRefLab = new JEtiqueta();
        cRefLab = new JCampoTexto();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        eSoloBusqueda = new JEtiqueta();
        bGrabar = new JButton();

        // Three columns; each label sits on the row directly above its input, the last-detail
        // label spans row 0 and the holder name fills row 3 across all columns.
        setLayout(new GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(eUltimoDetalle, gridBagConstraints);

        eNumDetalle.setText("Siguiente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eNumDetalle, gridBagConstraints);

        cNumDetalle.setColumns(4);
        cNumDetalle.setMaxChars(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cNumDetalle, gridBagConstraints);

        eExOri.setText("Nº RREP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eExOri, gridBagConstraints);

        cExOri.setColumns(14);
        // Leaving the origin field triggers the holder lookup, so the name is shown before saving.
        cExOri.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cExOriFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cExOri, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cNombreTitu, gridBagConstraints);

        eNMuestras.setText("Partidas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eNMuestras, gridBagConstraints);

        cNMuestras.setColumns(7);
        cNMuestras.setMaxChars(6);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cNMuestras, gridBagConstraints);

        eNAnalizados.setText("Analizados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eNAnalizados, gridBagConstraints);

        cNAnalizados.setColumns(7);
        cNAnalizados.setMaxChars(6);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cNAnalizados, gridBagConstraints);

        eCategoria.setText("Categoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(eCategoria, gridBagConstraints);

        // Each category change is written straight into the shared last detail, which is how the
        // category reaches the save.
        cCategoria.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cCategoriaItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cCategoria, gridBagConstraints);

        eRefLab.setText("Registro laboratorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eRefLab, gridBagConstraints);

        cRefLab.setColumns(25);
        cRefLab.setMaxChars(20);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cRefLab, gridBagConstraints);

        eSecuencial.setText("Id. secuencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eSecuencial, gridBagConstraints);

        cSecuencial.setColumns(12);
        cSecuencial.setMaxChars(5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(cSecuencial, gridBagConstraints);

        eSoloBusqueda.setText("(Sólo búsqueda)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eSoloBusqueda, gridBagConstraints);

        bGrabar.setBackground(new Color(255, 204, 51));
        bGrabar.setText("Grabar");
        // Clicking the button runs the same path as a call to grabar from outside.
        bGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGrabarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(bGrabar, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void cExOriFocusLost(FocusEvent evt) {//GEN-FIRST:event_cExOriFocusLost
    	obtenerTitular();
    }//GEN-LAST:event_cExOriFocusLost

    private void cCategoriaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cCategoriaItemStateChanged
        // The index is -1 after the dropdown is emptied, and the shared last detail may be null;
        // both cases skip the write.
        if (cCategoria.getSelectedIndex() > -1 && (Contexto.ultimoDetalleSan!=null)){
        	Contexto.ultimoDetalleSan.setREMOCATEGORIA(lcCategoria.getCodigo(cCategoria.getSelectedIndex()));
        }
    }//GEN-LAST:event_cCategoriaItemStateChanged

    private void bGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGrabarActionPerformed
    	grabar();
    }//GEN-LAST:event_bGrabarActionPerformed
    
    /**
     * On a successful save the holder name is cleared and focus returns to the origin field, ready
     * for the next entry.
     */
    public void grabar(){
    	// Si hay explotación forzar busqueda
    	if (bExOri) obtenerTitular();
    	if (grabarDatos()){    
        	cNombreTitu.setText("");
        	cExOri.requestFocus();
    	}

    }

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton bGrabar;
    private JDesplegable cCategoria;
    private JCampoTexto cExOri;
    private JCampoTexto cNAnalizados;
    private JCampoTexto cNMuestras;
    private JCampoTexto cNombreTitu;
    /**
     * Holds the next detail number as text; alteraNumMaxDetalle keeps it in step with the header
     * NUMDETMAX.
     */
    private JCampoTexto cNumDetalle;
    private JCampoTexto cRefLab;
    private JCampoTexto cSecuencial;
    private JEtiqueta eCategoria;
    private JEtiqueta eExOri;
    private JEtiqueta eNAnalizados;
    private JEtiqueta eNMuestras;
    private JEtiqueta eNumDetalle;
    private JEtiqueta eRefLab;
    private JEtiqueta eSecuencial;
    private JEtiqueta eSoloBusqueda;
    private JEtiqueta eUltimoDetalle;
    // End of variables declaration//GEN-END:variables
    
}
