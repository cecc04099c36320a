package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.Formato;
import sica.bd.IdEquCabBD;
import sica.bd.IdEquDetPKBD;
import sica.bd.IdEquDetUK1BD;
import sica.bd.ReaderBD;
import sica.bd.SicaBDException;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.dic.IdEquDet;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDEQUDET;
import sica.gui.Util;
import sica.ventana.JVIDEquidosDe2;

/**
 * Panel para la captura en la aplicación de identificación de equidos. Este panel es el primero
 * de los dos que utilizaremos para la captura; el segundo es JPIDEquidosDe2.
 */
public class JPIDEquidosDe1 extends JPanelSICA implements IdElectronico,
		PPadreIDEQUDET {

	/** 
	 * Validador de base de datos. De aquí cogeremos las listas de valores con
	 * las que validaremos los campos que correspondan.
	 */
	private Validadores valiBD;

	/**
	 * REGA con el que trabajamos.
	 */
	private String sRega;

	/**
	 * Cabecera del fichero de identificación de equidos con el que
	 * trabajamos.
	 */
	IdEquCabBD cabeceraIDEqu;

	/**
	 * Escuchador del lector electrónico. Rellena la identificación
	 * electrónica cuando tiene datos.
	 */
	DemonioEspada demonio;

	/**
	 * Cadena que emplearemos para llevar los mensajes de error del panel con
	 * el fin de que sea mostrado al usuario. Se inicializa en los métodos
	 * validaDatos y yaAsociado, y es devuelto por getError.
	 */
	private String sError;

	/**
	 * Lista de valores con los tipos posibles de sexo.
	 * Se obtiene del validador de base de datos.
	 */
	TCSexoReader sexo;
	ContenidoCHOICE lcSexo;

	/**
	 * Lista de valores con las especies.
	 * Se obtiene del validador de base de datos.
	 */
	TCRiiaespecieReader especie;
	ContenidoCHOICE lcEspecie;

	/**
	 * Botón para hacer la búsqueda/grabación
	 */
	private JButton bBuscaGraba;

	/**
	 * Botón para limpiar las casillas
	 */
	private JButton bLimpiar;

	/**
	 * Campo para el crotal
	 */
	private JCampoTexto cCrotal;

	/**
	 * Campo para el identificador electrónico. No es editable; lo rellena
	 * el lector electrónico a través del demonio.
	 */
	private JCampoTexto cElectronica;

	/**
	 * Campo para el número de detalle. Al tratarse de un número que
	 * se puede calcular a partir del número de detalle máximo del IDE
	 * en cuya cuenta estemos, en primera instancia solo será leído.
	 */
	private JCampoTexto cNumDetalle;

	/**
	 * Campo para el secuencial
	 */
	private JCampoTexto cSecuencial;

	/**
	 * Etiqueta descriptiva para el crotal
	 */
	private JEtiqueta eCrotal;

	/**
	 * Etiqueta descriptiva para el la identif. electrónica
	 */
	private JEtiqueta eElectronica;

	/**
	 * Etiqueta para el número de detalle
	 */
	private JEtiqueta eNumDetalle;

	/**
	 * Etiqueta descriptiva para el secuencial
	 */
	private JEtiqueta eSecuencial;

	/**
	 * Etiqueta en la que se muestra el último ganado insertado.
	 */
	private JEtiqueta eUltimoDetalle;

	/**
	 * Constructor de la clase.
	 */
	public JPIDEquidosDe1(JPIDEquidos panelAnterior, final DemonioEspada demonio) {
		// REGA, validator and header come from the first panel and are kept for the life of this
		// panel. Later validations and lookups use this header's REGA and ACTUACION.
		sRega = panelAnterior.getREGA();
		valiBD = panelAnterior.getValiBD();
		cabeceraIDEqu = panelAnterior.getCabeceraIDEquidos();
		this.demonio = demonio;
		// This panel is registered as the receiver of electronic readings before its fields are
		// built.
		this.demonio.setIDElectronico(this);
		initComponents();
		setBackground(Util.tipoIDEQUIDOS());

	} // Fin constructor

	@Override
	public Validadores getValiBD() {
		return valiBD;
	}
	
	/**
	 * Para que un dato se dé por válido es necesario que supere todas las validaciones
	 */
	public boolean validaDatos() {
		// Each failing check overwrites sError, so the message shown is the one from the last
		// check that failed. For example, a bad electronic id plus a bad secuencial reports the
		// secuencial error.
		boolean bCorrecto = true;
		int valores=0;

		// The electronic id is checked first. If its format is valid, yaAsociado writes its own
		// error into sError. It does not count towards "valores", so an electronic id together
		// with a crotal or a secuencial is accepted.
		if (!getElectronica().equals("") && getElectronica() != null) {
			if (!Formato.electronica(getElectronica())) {
				sError = Formato.getSalidaClase();
				bCorrecto = false;
			} else { // ¿el animal ya existe con esa identificación?
				if (yaAsociado(getElectronica())) {
					bCorrecto = false;
				}
			}
		}//if
		
		//Validamos los identificadores en orden: primero la electrónica,
		//después el crotal y después el secuencial
		if (!getCrotal().equals("") && getCrotal() != null) {
			valores++;
			if (!Formato.crotalEquido(getCrotal())) {
				sError = Formato.getSalidaClase();
				bCorrecto = false;
			} else { //¿el animal ya existe?
				//Sin identificación electrónica, comprobamos si el animal existe
				if (getElectronica() == null || getElectronica().length() == 0){
					try {
						IdEquDetUK1BD detalleIDEquUK1 = new IdEquDetUK1BD(
							getCabeceraIDEquidos().getREGA(), getCabeceraIDEquidos()
							.getACTUACION(), getCrotal());
						if (detalleIDEquUK1.getOrigen()==2){
							bCorrecto=true;	
						}else{ //Animal no esta en el REGA, obligatorio introducir electrónica
							sError = "ES NECESARIO INTROCUDIR IDENTIFICADOR ELECTRÓNICO.";
							bCorrecto=false;
						}
					} catch (SicaBDException e) {
						// Database errors are shown to the user as the validation message and make
						// the data invalid.
						System.out.println(e.getError());
						sError = e.getError();
						bCorrecto = false;
					} catch (Exception e) {
						// Any other failure during the crotal lookup also makes the data invalid,
						// using the exception message as the error text.
						e.printStackTrace();
						sError = e.getMessage();
						bCorrecto = false;
					}
				}
			}
		}//if
		if (!getSecuencial().equals("") && getSecuencial() != null) {
			valores++;
			if (!Formato.secuencial(getSecuencial())) {
				sError = Formato.getSalidaClase();
				bCorrecto = false;
			}
		}
		// Crotal and secuencial together are rejected. This is checked only when everything else
		// passed, so a format or lookup error is reported before this one.
		if (valores > 1 && bCorrecto) {
			bCorrecto = false;
			sError = "SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
		}
		return bCorrecto;
	}

	/**
	 * Los métodos dormirDemonio y despertarDemonio deben derivar directamente a
	 * los de la clase demonio.
	 */
	public void dormirDemonio() {
		demonio.dormirDemonio();
	}

	public void despertarDemonio() {
		demonio.despertarDemonio();
	}

	/**
	 * Devuelve el error generado por alguno de los datos especificados
	 */
	public String getError() {
		return sError;
	}

	/**
	 * Método que devuelve el código REGA introducido en el panel para la
	 * actuación
	 * 
	 * @return El código REGA con el que trabajamos
	 */
	public String getREGA() {
		return sRega;
	}

	/**
	 * Método que duelve la cabecera del fichero de IDE con el que se está
	 * trabajando
	 * 
	 * @return La cabecera con la que trabajamos
	 */
	@Override
	public IdEquCabBD getCabeceraIDEquidos() {
		return cabeceraIDEqu;
	}

	public String getElectronica() {
		return cElectronica.getText();
	}// getElectronica

	public String getCrotal() {
		return cCrotal.getText();
	}// getCrotal

	public String getSecuencial() {
		return cSecuencial.getText();
	}// getSecuencial

	/**
	 * Para la modificación de datos es necesario poder insertar en la pantalla
	 * un dato puntual proveniente del lector electrónico.
	 */
	@Override
	public void setIdElectronico(String sIdElectronico) {
		// A reading from the electronic reader clears the secuencial, since the secuencial is only
		// used for searching and cannot go with another identifier.
		cElectronica.setText(sIdElectronico);
		cSecuencial.setText("");
	}
	
	/**
	 * Indica si el puerto del lector está abierto. Jugará con
	 * el color de fondo del campo.
	 */
	@Override
	public void setPuertoAbierto(boolean abierto) {
		// A closed reader port is shown by painting the electronic field red. An open port
		// restores the usual background.
		if (abierto)
			cElectronica.setBackground(Util.getColorFondoCampoElectronico());
		else
			cElectronica.setBackground(Color.RED);		
	}

	/**
	 * Se ha pulsado el botón 'Buscar/Grabar'. Lo primero será validar los
	 * datos, si son válidos, abrimos el panel de búsqueda.
	 */
	public void buscarGrabar() {
		boolean bEncontrado= true;
		
		// A crotal of two characters or fewer counts as empty, because recargaDatosUltimoDetalle
		// may pre-fill the first two characters of the last crotal inserted. With only that prefix
		// and no secuencial, nothing is searched.
		if (getCrotal().length() <= 2  && getSecuencial().equals("")) {
			setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
		} else {
			// The reader daemon sleeps while the data is checked and the second window is opened.
			// Every path that stays on this panel wakes it again. On success it stays asleep until
			// this panel gets focus again.
			dormirDemonio();
			if (validaDatos()) {
				//Hemos introducido el secuencial?
				if (! getSecuencial().equals("")){ //si , a ver si existe
					try {//Comprobar si el equino existe y mostrar datos									
						IdEquDetPKBD detalleIDEquPK = new IdEquDetPKBD(
								getCabeceraIDEquidos().getREGA(), getCabeceraIDEquidos()
										.getACTUACION(), getSecuencial());
						// Any origin other than 2 stops the search with the "does not exist"
						// message.
						if (detalleIDEquPK.getOrigen()!=2){
							//El animal no está en el REGA
							bEncontrado=false;
						} 
						
						} catch (SicaBDException e) {
							// A lookup error counts as not found.
							setEstado(e.getError());
							bEncontrado=false;
						}
				}
				// On success this window is hidden and the identifiers are cleared, leaving the
				// panel ready for the next animal when it is shown again.
				if(bEncontrado){
					setEstado("Buscando animal .......");
					System.out.println("Buscando animal .......");
					JPIDEquidosDe2 pIDEquDe2 = new JPIDEquidosDe2(
							this,getElectronica(),getCrotal(),getSecuencial(),true);
					JVIDEquidosDe2 vIDEquDe2 = new JVIDEquidosDe2(pIDEquDe2,
							getVentana());
					vIDEquDe2
							.setEncabezado("Alta / Modificación del ganado (1)");
					vIDEquDe2.setAplicacion(Util.aplicacionIDEQU());
					vIDEquDe2.setDefaultSize();
					vIDEquDe2.setVisible(true);
					getVentana().setVisible(false);
					setEstado("");
					limpiarIdentificadores();
				} else {
					setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
					despertarDemonio();
				}
			} else {
				// The error is shown in the status bar, the panel is marked with the incident
				// colour, and the reader is woken so the user can correct and retry.
				setEstado(getError());
				colorIncidencia();
				despertarDemonio();
			}
		} 
	} // Fin buscarGrabar

	/**
	 * Comprueba si ya existe algún dato con la identificación electrónica
	 * introducida. Para ello creamos el objeto del tipo IdEquDet y le aplicamos
	 * un filtro. Si encontramos registros que cumplan las condiciones podremos
	 * asegurar que la identificación electrónica introducida ya existe en la
	 * base de datos asociada a algún animal.
	 * @param codigoElectronico identificación electrónica que tratamos de buscar.
	 * @return <b>true</b> Si la identificación electrónica ya está asociada a un animal<br>
	 * <b>false</b> si no existe ningún animal con ese código de identificación.
	 */
	private boolean yaAsociado(String codigoElectronico) {
		// Returns true as soon as the filter finds any row. When several rows match, the id
		// reported is whichever key the Hashtable enumerates last, since its order is not defined.
		boolean salida = false;
		// Creamos el objeto de enlace con base de datos
		IdEquDet origenBD = new IdEquDet(getCabeceraIDEquidos().getREGA(),
				getCabeceraIDEquidos().getACTUACION());
		ReaderBD rbd = new ReaderBD(origenBD);
		String idAsociado= "";
		// añadimos la clave de unión y aplicamos un filtro por la
		// identificación electrónica
		rbd.addClaveJoin("c");
		rbd.addFiltro("n", codigoElectronico);
		Hashtable datos = rbd.recuperaDatos();
		Enumeration claves = datos.keys();
		while (claves.hasMoreElements()) {
			Vector claveJoin = (Vector) claves.nextElement();
			// The first element of each join key is shown to the user as the animal the electronic
			// id already belongs to.
			idAsociado = ((String) claveJoin.get(0));
			salida = true;
		}
		// sError is written only when a match is found, so a previous message is kept otherwise.
		if(salida){
			sError = "IDENTIFICACIÓN ELEC. ASOCIADA A ANIMAL: " + idAsociado;
		}
		return salida;
	}
	
	/**
	 * No se insertan detalles en esta pantalla
	 */
	@Override
	public void recargaDatosDetalle() { }
	
	/**
	 * Actualiza el número del siguiente detalle y la información del último
	 * animal insertado. Si el crotal tiene el foco, le da el valor de los
	 * dos primeros caracteres del último crotal insertado.
	 */
	@Override
	public void recargaDatosUltimoDetalle() {
		especie = valiBD.getEspecie();
		sexo = valiBD.getSexo();

		//El siguiente detalle es el máximo de la cabecera más uno
		try {
			// The next detail number is NUMDETMAX plus one: "41" gives 42. A null or non-numeric
			// value makes parseInt throw, and the number falls back to 1.
			cNumDetalle
			.setText(String.valueOf((Integer.parseInt(cabeceraIDEqu.getNUMDETMAX())+1)));
		} catch (Exception e) {
			// el número de orden es 1
			cNumDetalle.setText("1");
		}
		// Without a last inserted detail in Contexto, the label keeps its default text and no
		// crotal prefix is offered.
		if (Contexto.ultimoDetalleEquidos != null) {
			eUltimoDetalle.setText("Último detalle insertado  "
					+ Contexto.ultimoDetalleEquidos.getNUM() + ": " 
					+ Contexto.ultimoDetalleEquidos.getIDENTI() 
					+ "-" + valiBD.getRegaEspecie()
						.getDescripcion(Contexto.ultimoDetalleEquidos.getESPECIE() )
					+ "-" + valiBD.getSexo()
						.getDescripcion(Contexto.ultimoDetalleEquidos.getESPECIE(), 
							Contexto.ultimoDetalleEquidos.getSEXO() ) 
			);
			// The two-character prefix is copied only if the crotal field has focus and the last
			// crotal has at least two characters; otherwise substring(0, 2) would throw.
			if (Contexto.ultimoDetalleEquidos.getIDENTI().length() >= 2 && cCrotal.hasFocus()) {
				cCrotal.setText(Contexto.ultimoDetalleEquidos.getIDENTI()
						.substring(0, 2));	
			}
		} else {
			eUltimoDetalle.setText("No se encuentra el último animal insertado");
		}
	}// Fin recargaDatosUltimoDetalle

	/**
	 * Empezamos a escuchar al demonio.
	 */
	public void obtieneFoco() {
		despertarDemonio();
	}// Fin obtieneFoco

	/**
	 * Clears all three identifiers and the status text. The next detail number and the last-detail
	 * label are left unchanged.
	 */
	public void limpiarIdentificadores() {
		cCrotal.setText("");
		cElectronica.setText("");
		cSecuencial.setText("");
		setEstado("");
	}// Fin limpiarIdentificadores

	private void colorNormal() {
		this.setBackground(Util.tipoIDEQUIDOS());
		eElectronica.setBackground(Util.getColorFondo(Util
				.tipoIDEQUIDOS()));
		eCrotal
				.setBackground(Util.getColorFondo(Util
						.tipoIDEQUIDOS()));
		eSecuencial.setBackground(Util.getColorFondo(Util
				.tipoIDEQUIDOS()));
		eUltimoDetalle.setBackground(Util.getColorFondo(Util
				.tipoIDEQUIDOS()));
		eNumDetalle.setBackground(Util.getColorFondo(Util
				.tipoIDEQUIDOS()));
	}

	private void colorAviso() {
		this.setBackground(Util.COLOR_ALERTA);
		eElectronica.setBackground(Util.COLOR_ALERTA);
		eCrotal.setBackground(Util.COLOR_ALERTA);
		eSecuencial.setBackground(Util.COLOR_ALERTA);
		eUltimoDetalle.setBackground(Util.COLOR_ALERTA);
		eNumDetalle.setBackground(Util.COLOR_ALERTA);
	}

    private void initComponents() {//GEN-BEGIN:initComponents
        eUltimoDetalle = new JEtiqueta();
        eElectronica = new JEtiqueta();
        cElectronica = new JCampoTexto();
        eNumDetalle = new JEtiqueta();
        cNumDetalle = new JCampoTexto();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        bBuscaGraba = new JButton();
        bLimpiar = new JButton();

        setLayout(new GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new Font("Tahoma", 1, 27));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        add(eUltimoDetalle, gridBagConstraints1);

        eElectronica.setText("Id. electrónica");
        eElectronica.setToolTipText("Identificación electrónica del animal");
        eElectronica.setFont(new Font("Tahoma", 1, 28));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eElectronica, gridBagConstraints1);

        cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        cElectronica.setColumns(20);
        // The electronic field cannot be typed into; it changes only through setIdElectronico and
        // limpiarIdentificadores.
        cElectronica.setEditable(false);
        cElectronica.setToolTipText("Identificación electrónica del animal");
        cElectronica.setFont(new Font("Tahoma", 1, 28));
        cElectronica.setMinimumSize(new Dimension(546, 40));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cElectronica, gridBagConstraints1);

        eNumDetalle.setText("Siguiente");
        eNumDetalle.setToolTipText("Indica el número de detalle del próximo animal tratado");
        eNumDetalle.setFont(new Font("Tahoma", 1, 28));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 4, 0, 0);
        add(eNumDetalle, gridBagConstraints1);

        cNumDetalle.setColumns(5);
        // The next detail number is display only and is set in recargaDatosUltimoDetalle.
        cNumDetalle.setEditable(false);
        cNumDetalle.setToolTipText("Indica el número de detalle del próximo animal tratado");
        cNumDetalle.setFont(new Font("Tahoma", 1, 28));
        cNumDetalle.setMinimumSize(new Dimension(141, 40));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 4, 0, 0);
        add(cNumDetalle, gridBagConstraints1);

        eCrotal.setText("U.E.L.N.");
        eCrotal.setToolTipText("Identificación del animal");
        eCrotal.setFont(new Font("Tahoma", 1, 28));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);

        cCrotal.setColumns(15);
        cCrotal.setToolTipText("Identificación del animal");
        cCrotal.setFont(new Font("Tahoma", 1, 28));
        // Up to 15 characters are accepted for the crotal.
        cCrotal.setMaxChars(15);
        cCrotal.setMinimumSize(new Dimension(411, 40));
        cCrotal.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cCrotalFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);

        eSecuencial.setText("Id. secuencial (solo búsqueda)");
        eSecuencial.setToolTipText("(Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal.");
        eSecuencial.setFont(new Font("Tahoma", 1, 28));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints1);

        cSecuencial.setColumns(5);
        cSecuencial.setToolTipText("(Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal.");
        cSecuencial.setFont(new Font("Tahoma", 1, 28));
        // Up to 5 characters are accepted for the secuencial.
        cSecuencial.setMaxChars(5);
        cSecuencial.setMinimumSize(new Dimension(141, 40));
        cSecuencial.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cSecuencialFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cSecuencial, gridBagConstraints1);

        bBuscaGraba.setBackground(new Color(255, 205, 51));
        bBuscaGraba.setFont(new Font("Tahoma", 0, 18));
        bBuscaGraba.setText("Buscar/Grabar (F8)");
        bBuscaGraba.setToolTipText("Botón que nos permite dar de alta un nuevo detalle a partir del crotal insertado utilizando los datos del último animal/detalle insertado");
        bBuscaGraba.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bBuscaGrabaActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.ipadx = 3;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 23, 0, 23);
        add(bBuscaGraba, gridBagConstraints1);

        bLimpiar.setBackground(new Color(255, 205, 51));
        bLimpiar.setFont(new Font("Tahoma", 0, 18));
        bLimpiar.setText("Limpiar (F2)");
        bLimpiar.setToolTipText("Botón que nos permite dar de alta un nuevo detalle a partir del crotal insertado utilizando los datos del último animal/detalle insertado");
        bLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bLimpiarActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 23, 0, 23);
        add(bLimpiar, gridBagConstraints1);

    }//GEN-END:initComponents

private void bBuscaGrabaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bBuscaGrabaActionPerformed
	buscarGrabar();
}//GEN-LAST:event_bBuscaGrabaActionPerformed

private void bLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bLimpiarActionPerformed
	limpiarIdentificadores();
	
}//GEN-LAST:event_bLimpiarActionPerformed

private void cCrotalFocusGained(FocusEvent evt) {//GEN-FIRST:event_cCrotalFocusGained
	//Situamos el cursor al final del texto del crotal
	setEstado("");
	// More than two characters means the user has typed beyond the prefix. The caret goes to the
	// end and the secuencial is cleared, because the two identifiers are exclusive.
	if (cCrotal.getText().length()>2){
		cCrotal.setCaretPosition(cCrotal.getText().length());
		cSecuencial.setText("");
	} else {
		// With an empty crotal or just the prefix, the reader is listened to again, and the caret
		// goes after the prefix so typing continues from it.
		obtieneFoco();
		if(cCrotal.getText() != null ){
			cCrotal.setCaretPosition(cCrotal.getText().length());
		}
		
	}
	
}//GEN-LAST:event_cCrotalFocusGained

private void cSecuencialFocusGained(FocusEvent evt) {//GEN-FIRST:event_cSecuencialFocusGained
	setEstado("");
	// Focusing the secuencial also wakes the reader, so an electronic reading can still arrive.
	// That reading clears the secuencial.
	obtieneFoco();
}//GEN-LAST:event_cSecuencialFocusGained

} // Fin clase
