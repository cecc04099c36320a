/*
 * Provides the menu window that sits around a central JPIDSanitario panel holding one sanitary
 * record and its header. Most menu actions first ask the panel whether its data has been saved,
 * then check header codes such as FAMILIA, MATADERO or INFOCROEX. If the checks pass, the action
 * opens a child window whose panel is built from pCentral or from its header, passes this window
 * as the parent, and hides this window. If a check fails, it writes a status message and beeps
 * instead. For FAMILIA "03", the livestock-entry and locator actions also obtain a DemonioEspada
 * reader, hand it to the child panel and start it. The overridden setVisible puts that reader to
 * sleep whenever this window is shown again.
 */
package sica.ventana;

import sica.espada.DemonioEspada;
import sica.espada.UtilEspada;
import sica.gui.Util;
import sica.panel.JPDifeActuCROEX;
import sica.panel.JPIDSanitario;
import sica.panel.JPIDSanitarioAcEnAni;
import sica.panel.JPIDSanitarioDe1;
import sica.panel.JPIDSanitarioDe1BOV;
import sica.panel.JPIDSanitarioDe1POR;
import sica.panel.JPIDSanitarioDe1PORM;
import sica.panel.JPIDSanitarioDeCroex;
import sica.panel.JPIDSanitarioDeVi;
import sica.panel.JPIDSanitarioImMues;
import sica.panel.JPIDSanitarioInfoPosi;
import sica.panel.JPIDSanitarioInfoSani;
import sica.panel.JPIDSanitarioPosi;
import sica.panel.JPIDVacunaImCerti;
import sica.panel.JPInformeReiden;
import sica.panel.JPResumenPantalla;
import sica.panel.JPTotalEspeSexo;
import sica.panel.JPTotalReidIdSan;

public class JVIDSanitario  extends sica.gui.JVentanaModal {
	
	/**
	 * Central panel shared by every handler. All gating checks read its header through
	 * getCabeceraIDSanitario, and most child panels receive this same panel instance.
	 */
	JPIDSanitario pCentral;
	/**
	 * Stays null until the livestock-entry or locator action runs for FAMILIA "03". Each such run
	 * replaces it with whatever UtilEspada.obtenerDemonioEspada returns.
	 */
	DemonioEspada lectorEspada;
    
    /**
     * Crea la ventana de IDSANITARIO
     */
    public JVIDSanitario(JPIDSanitario pPanelCentral, JVIDSanitarioActu ventanaAnterior) {
        // The menu bar is built and packed first. Only then is the record panel placed in the
        // CENTER region.
        initComponents();
        add(pPanelCentral, java.awt.BorderLayout.CENTER);
        // Must be assigned before any menu action can fire, because every handler except Manual
        // and Volver dereferences pCentral.
        pCentral=pPanelCentral;
        // ventanaAnterior is handed to setPadre, and volverPadre in the Volver action relies on
        // it.
        setPadre(ventanaAnterior);        
    }
    
    // Al mostrarse la ventana se duerme el lector de espada activo
    public void setVisible(boolean b){
    	 	// The superclass shows or hides the window first. The reader is then put to sleep only
    	 	// when the window is being shown and a reader has been obtained. Hiding the window,
    	 	// which every launching handler does, leaves a running reader untouched.
    	 	super.setVisible(b);
    	 	if (b && lectorEspada!=null) lectorEspada.dormirDemonio();
    }
   
    /**
     * Este método es llamado desde el constructor para inicializar la ventana.
     */
    
    private void initComponents() {
        mBarraIDSanitario = new javax.swing.JMenuBar();
        mOpciones = new javax.swing.JMenu();
        mGrabar = new javax.swing.JMenuItem();
        mAltaGanado = new javax.swing.JMenuItem();
        mDetalleGanado = new javax.swing.JMenuItem();
        mDifeIDSANCROEX = new javax.swing.JMenuItem();
        mActuEnfer = new javax.swing.JMenuItem();
        mLocaAni = new javax.swing.JMenuItem();
        mResumenes = new javax.swing.JMenu();
        mResuEspeSexo = new javax.swing.JMenuItem();
        mResuPosiTuber = new javax.swing.JMenuItem();
        mResuEpidemiologico = new javax.swing.JMenuItem();
        mResuReid = new javax.swing.JMenuItem();
        mImpresion = new javax.swing.JMenu();
        mImpreMuestra = new javax.swing.JMenuItem();
        mInfoSani = new javax.swing.JMenuItem();
        mCertiVacu = new javax.swing.JMenuItem();
        mInfoReidenti = new javax.swing.JMenuItem();
        mInfoPosi = new javax.swing.JMenuItem();
        mAyuda = new javax.swing.JMenu();
        mManual = new javax.swing.JMenuItem();	
        mVolver = new javax.swing.JMenuItem();
        

        // The window's close button does nothing. The only way out from this window's own menu is
        // Volver, bound to Escape.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("IDSANITARIO");
        mOpciones.setText("Opciones");
        // Function-key accelerators let each action fire without opening its menu. F12 saves, F6
        // adds livestock and F8 shows the detail.
        mGrabar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mGrabarActionPerformed(evt);
            }
        });

        mOpciones.add(mGrabar);

        mAltaGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mAltaGanado.setText("Alta ganado");
        mAltaGanado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mAltaGanadoActionPerformed(evt);
            }
        });

        mOpciones.add(mAltaGanado);

        mDetalleGanado.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mDetalleGanado.setText("Detalle ganado");
        mDetalleGanado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDetalleGanadoActionPerformed(evt);
            }
        });

        mOpciones.add(mDetalleGanado);

        // The Ctrl-letter accelerators use the AWT Event.CTRL_MASK constant. Ctrl+S here opens the
        // animals-without-sanitation comparison, not a save.
        mDifeIDSANCROEX.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
        mDifeIDSANCROEX.setText("Animales sin sanear");
        mDifeIDSANCROEX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDifeIDSANCROEXActionPerformed(evt);
            }
        });

        mOpciones.add(mDifeIDSANCROEX);

        mActuEnfer.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.Event.CTRL_MASK));
        mActuEnfer.setText("Actualizar enfermedades");
        mActuEnfer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mActuEnferActionPerformed(evt);
            }
        });

        mOpciones.add(mActuEnfer);

        mLocaAni.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.Event.CTRL_MASK));
        mLocaAni.setText("Localizador animales");
        mLocaAni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLocaAniActionPerformed(evt);
            }
        });

        mOpciones.add(mLocaAni);

        // The summaries submenu is later added inside Opciones, not directly to the menu bar, so
        // its items appear one level deeper.
        mResumenes.setText("Resumenes");
        mResuEspeSexo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
        mResuEspeSexo.setText("Especie/sexo");
        mResuEspeSexo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mResuEspeSexoActionPerformed(evt);
            }
        });

        mResumenes.add(mResuEspeSexo);

        mResuPosiTuber.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0));
        mResuPosiTuber.setText("Positivos tuberculosis");
        mResuPosiTuber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mResuPosiTuberActionPerformed(evt);
            }
        });

        mResumenes.add(mResuPosiTuber);

        mResuEpidemiologico.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0));
        mResuEpidemiologico.setText("Epidemiológico");
        mResuEpidemiologico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mResuEpidemiologicoActionPerformed(evt);
            }
        });

        mResumenes.add(mResuEpidemiologico);

        mResuReid.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
        mResuReid.setText("Resumen reidentificados");
        mResuReid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mResuReidActionPerformed(evt);
            }
        });

        mResumenes.add(mResuReid);

        mOpciones.add(mResumenes);

        mBarraIDSanitario.add(mOpciones);

        mImpresion.setText("Impresión");
        mImpreMuestra.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F9, 0));
        mImpreMuestra.setText("Toma de muestras");
        mImpreMuestra.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mImpreMuestraActionPerformed(evt);
            }
        });

        mImpresion.add(mImpreMuestra);

        mInfoSani.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F11, 0));
        mInfoSani.setText("Informe saneamiento");
        mInfoSani.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mInfoSaniActionPerformed(evt);
            }
        });

        mImpresion.add(mInfoSani);

        mCertiVacu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.Event.CTRL_MASK));
        mCertiVacu.setText("Certificado Vacuna");
        // The action command differs from the visible text. mCertiVacuActionPerformed never reads
        // evt, so the command has no effect on behaviour here.
        mCertiVacu.setActionCommand("Certificado vacunación");
        mCertiVacu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mCertiVacuActionPerformed(evt);
            }
        });

        mImpresion.add(mCertiVacu);

        mInfoReidenti.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.Event.CTRL_MASK));
        mInfoReidenti.setText("Informe Reidentificación");
        mInfoReidenti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mInfoReidentiActionPerformed(evt);
            }
        });

        mImpresion.add(mInfoReidenti);
                
        mInfoPosi.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.Event.CTRL_MASK));
        mInfoPosi.setText("Informe Notificación Positivos");
        mInfoPosi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mInfoPosiActionPerformed(evt);
            }
        });

        mImpresion.add(mInfoPosi);

        mBarraIDSanitario.add(mImpresion);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        mBarraIDSanitario.add(mAyuda);

        // The bar carries three top-level menus, Opciones, Impresión and Ayuda, in the order they
        // were added.
        setJMenuBar(mBarraIDSanitario);

        pack();
    }

/**
 * Runs two checks in order: the data must be saved, then FAMILIA must be "01" or "03". For
 * example, a saved record with FAMILIA "02" gets the not-available message and a beep, and nothing
 * opens.
 */
private void mInfoPosiActionPerformed(java.awt.event.ActionEvent evt) {

    if (pCentral.datosGrabados()) {        
        if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01") || pCentral.getCabeceraIDSanitario().getFAMILIA().equals("03")){        
	        JPIDSanitarioInfoPosi pIDSanitarioInfoPosi = new JPIDSanitarioInfoPosi (pCentral);
    	    // The child window receives this window as its parent. This window is hidden only
    	    // after the child has been made visible.
    	    JVIDSanitarioInfoPosi vIDSanitarioInfoPosi = new JVIDSanitarioInfoPosi(pIDSanitarioInfoPosi, this);
        	vIDSanitarioInfoPosi.setEncabezado("Introducción parámetros informe de NOTIFICACION POSITIVOS");
	        vIDSanitarioInfoPosi.setAplicacion(Util.aplicacionIDSANITARIO());
    	    vIDSanitarioInfoPosi.setDefaultSize();
        	vIDSanitarioInfoPosi.setVisible(true);
	        setVisible(false);
    	    setEstado("");
       	} else {
       		setEstado("OPCIÓN NO DISPONIBLE SOLO BOVIDOS Y PEQ. RUMIANTES");
            java.awt.Toolkit.getDefaultToolkit().beep();
       	}

    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * Unlike most handlers, this one checks FAMILIA before the saved state. An unsaved record with
 * FAMILIA "01" therefore gets the small-ruminants message, not the save-first message.
 */
private void mInfoReidentiActionPerformed(java.awt.event.ActionEvent evt) {
    if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("03")){
        if (pCentral.datosGrabados()) {
        // The loading message is set before the report panel is built, and it is cleared once the
        // child is visible.
        setEstado("Cargando pantalla datos impresión ...");
        JPInformeReiden pAux = new JPInformeReiden(pCentral);
        JVInformeReiden vAux = new JVInformeReiden(pAux,this);
        vAux.setEncabezado("Introducción parámetros informe");
        vAux.setAplicacion(sica.gui.Util.aplicacionIDSANITARIO());
        vAux.setDefaultSize();
        vAux.setVisible(true);
        setEstado("");
        setVisible(false);
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
       }
    } else {
        setEstado("OPCIÓN NO DISPONIBLE. SOLO PARA PEQUEÑOS RUMIANTES.");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * Applies three checks in order: FAMILIA must not be "02", at least one vaccination date must be
 * present, and the data must be saved. For example, FECHAD1 empty with FECHAD2 filled passes the
 * date check, while both empty stops with a message.
 */
private void mCertiVacuActionPerformed(java.awt.event.ActionEvent evt) {
	if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02")){
		setEstado("OPCIÓN NO DISPONIBLE PARA PORCINO");
        java.awt.Toolkit.getDefaultToolkit().beep();
	} else {
		// Both dates must have length zero for the certificate to be refused. A single non-empty
		// date is enough to continue.
		if (pCentral.getCabeceraIDSanitario().getFECHAD1().length()==0 && pCentral.getCabeceraIDSanitario().getFECHAD2().length()==0){
        	setEstado("NO SE HA INDICADO NINGUNA VACUNACIÓN");
        	java.awt.Toolkit.getDefaultToolkit().beep();
		} else { 
    		if (pCentral.datosGrabados()) {
        		setEstado("Cargando pantalla datos impresión ...");
        		JPIDVacunaImCerti pIDVacunaImCerti = new JPIDVacunaImCerti(pCentral);
        		JVIDVacunaImCerti vVacunaImCerti = new JVIDVacunaImCerti(pIDVacunaImCerti,this);
        		vVacunaImCerti.setEncabezado("Introducción parámetros certificado");
        		vVacunaImCerti.setAplicacion(sica.gui.Util.aplicacionIDSANITARIO());
        		vVacunaImCerti.setDefaultSize();
        		vVacunaImCerti.setVisible(true);
        		setEstado("");
        		setVisible(false);
    		} else {
        		setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        		java.awt.Toolkit.getDefaultToolkit().beep();
      		 }
	   }
	}
}


/**
 * Reloads the latest saved detail through obtenerUltimoDetalle before testing FAMILIA. That reload
 * therefore also happens for families that end up with the not-available message.
 */
private void mLocaAniActionPerformed(java.awt.event.ActionEvent evt) {
    if (pCentral.datosGrabados()) {
    //Recuperar ultimo detalle datos guardados
        setEstado(pCentral.getSalidaClase());
        setEstado("Preparando sistema para alta de animales .......");
        pCentral.obtenerUltimoDetalle();
        if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("03")) {
        	// A fresh reader is obtained on every run and stored in the field. This lets
        	// setVisible put it to sleep once this window is shown again.
        	lectorEspada=UtilEspada.obtenerDemonioEspada();
        	JPIDSanitarioPosi pIDSanitarioDe1 = new JPIDSanitarioPosi (pCentral, lectorEspada);
	        JVIDSanitarioPosi vIDSanitarioDe1 = new JVIDSanitarioPosi(pIDSanitarioDe1, this);
    	    vIDSanitarioDe1.setEncabezado("Localización animales en explotación");
        	vIDSanitarioDe1.setAplicacion(Util.aplicacionIDSANITARIO());
    	    vIDSanitarioDe1.setDefaultSize();
    	    vIDSanitarioDe1.setVisible(true);
	        setVisible(false);
    	    setEstado("");
    	    // The reader is started only after the locator window is visible and this window is
    	    // hidden. Because setVisible(false) skips the sleep call, the start is not undone.
    	    lectorEspada.start();
    	 } else {
    	 		setEstado("OPCIÓN NO DISPONIBLE. SOLO PARA PEQUEÑOS RUMIANTES.");
				java.awt.Toolkit.getDefaultToolkit().beep();
    	}
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}


/**
 * Has no FAMILIA restriction; only the saved state is checked. The panel receives the header and
 * the selected actuación rather than the whole central panel.
 */
private void mResuReidActionPerformed(java.awt.event.ActionEvent evt) {

    if (pCentral.datosGrabados()) {

        setEstado(pCentral.getSalidaClase());
        setEstado("Cargando resumen de animales reidentificados ...");
        JPTotalReidIdSan pTotalReidIdSan = new JPTotalReidIdSan(pCentral.getCabeceraIDSanitario(), pCentral.getActuacionSeleccionada());
        JVTotalReidIdSan vTotalReidIdSan = new JVTotalReidIdSan( pTotalReidIdSan, this);
        // The summary is generated after the window is constructed but before it is shown, so it
        // is already filled when it appears.
        pTotalReidIdSan.generaResumenIDSAN();
        vTotalReidIdSan.setEncabezado("Resumen totalizado por especie y sexo");
        vTotalReidIdSan.setAplicacion(Util.aplicacionIDSANITARIO());
        vTotalReidIdSan.setDefaultSize();
        vTotalReidIdSan.setVisible(true);
        setVisible(false);
        setEstado("");

    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
        }
}


/**
 * Refuses only the combination of FAMILIA "02" with MATADERO "S". For example, "02" with "N", or
 * "01" with "S", both open the sanitation-report parameters.
 */
private void mInfoSaniActionPerformed(java.awt.event.ActionEvent evt) {

    if (pCentral.datosGrabados()) {
    
    	if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02") && pCentral.getCabeceraIDSanitario().getMATADERO().equals("S")) {
    		setEstado("OPCIÓN NO DISPONIBLE PORCINO EN MATADERO");
        	java.awt.Toolkit.getDefaultToolkit().beep();
    	} else {
	        JPIDSanitarioInfoSani pIDSanitarioInfoSani = new JPIDSanitarioInfoSani (pCentral);
		    JVIDSanitarioInfoSani vIDSanitarioInfoSani = new JVIDSanitarioInfoSani(pIDSanitarioInfoSani, this);
    	    vIDSanitarioInfoSani.setEncabezado("Introducción parámetros informe de saneamiento");
        	vIDSanitarioInfoSani.setAplicacion(Util.aplicacionIDSANITARIO());
	        vIDSanitarioInfoSani.setDefaultSize();
        	vIDSanitarioInfoSani.setVisible(true);
        	setVisible(false);
        	setEstado("");
       	}
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * Only FAMILIA "02" may print the sample sheet. Both MATADERO outcomes open the same parameter
 * form, and every other family gets the not-available message.
 */
private void mImpreMuestraActionPerformed(java.awt.event.ActionEvent evt) {

    if (pCentral.datosGrabados()) {
    
    	if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02")) {
    		if (pCentral.getCabeceraIDSanitario().getMATADERO().equals("N")){		
        	JPIDSanitarioImMues pIDSanitarioImMues = new JPIDSanitarioImMues (pCentral);
		    JVIDSanitarioImMues vIDSanitarioImMues = new JVIDSanitarioImMues(pIDSanitarioImMues, this);
    	    vIDSanitarioImMues.setEncabezado("Introducción parámetros hoja muestras");
        	vIDSanitarioImMues.setAplicacion(Util.aplicacionIDSANITARIO());
	        vIDSanitarioImMues.setDefaultSize();
        	vIDSanitarioImMues.setVisible(true);
        	setVisible(false);
        	setEstado("");
        } else {
	        JPIDSanitarioImMues pIDSanitarioImMues = new JPIDSanitarioImMues (pCentral);
		    JVIDSanitarioImMues vIDSanitarioImMues = new JVIDSanitarioImMues(pIDSanitarioImMues, this);
    	    vIDSanitarioImMues.setEncabezado("Introducción parámetros hoja muestras");
        	vIDSanitarioImMues.setAplicacion(Util.aplicacionIDSANITARIO());
	        vIDSanitarioImMues.setDefaultSize();
        	vIDSanitarioImMues.setVisible(true);
        	setVisible(false);
        	setEstado("");
        	}
    	} else {
        	setEstado("OPCIÓN NO DISPONIBLE");
        	java.awt.Toolkit.getDefaultToolkit().beep();
    	}
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * The excluded cases are FAMILIA "01", or FAMILIA "02" together with MATADERO "S". The inner test
 * picks the message. For example, "01" gives the bovine message, "02" with "S" gives the
 * slaughterhouse message, and "02" with "N" or "03" proceeds.
 */
private void mResuEpidemiologicoActionPerformed(java.awt.event.ActionEvent evt) {
String salida="";
    if (pCentral.datosGrabados()) {

    	if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01") || (pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02") && pCentral.getCabeceraIDSanitario().getMATADERO().equals("S"))) {
    		if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01")) {
    			salida="OPCIÓN NO DISPONIBLE PARA BOVIDOS";
    		} else {
            	salida="OPCIÓN NO DISPONIBLE PARA PORCINO EN MATADERO";
            }
        	setEstado(salida);
        	java.awt.Toolkit.getDefaultToolkit().beep();
    	} else {	
        setEstado(pCentral.getSalidaClase());
        setEstado("Cargando resumen recrotalados ...");
        // The panel is given the header, the validation source from getValiBD and the selected
        // actuación. generaResumenIDSANEpidemo then fills it before the window is shown.
        JPResumenPantalla pResumenPantalla = new JPResumenPantalla(pCentral.getCabeceraIDSanitario(), pCentral.getValiBD(), pCentral.getActuacionSeleccionada());
        JVResumenPantalla vResumenPantalla = new JVResumenPantalla( pResumenPantalla, this);
        pResumenPantalla.generaResumenIDSANEpidemo();
        vResumenPantalla.setEncabezado("Resumen epidemiológico");
        vResumenPantalla.setAplicacion(Util.aplicacionIDSANITARIO());
        vResumenPantalla.setDefaultSize();
        vResumenPantalla.setVisible(true);
        setVisible(false);
        setEstado("");
        }
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
       }
}

/**
 * Uses the same exclusion rule as the epidemiological summary: FAMILIA "01", or "02" with MATADERO
 * "S", is refused with a matching message and a beep.
 */
private void mResuPosiTuberActionPerformed(java.awt.event.ActionEvent evt) {
String salida="";
    if (pCentral.datosGrabados()) {

		if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01") || (pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02") && pCentral.getCabeceraIDSanitario().getMATADERO().equals("S"))) {
    		if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01")) {
    			salida="OPCIÓN NO DISPONIBLE PARA BOVIDOS";
    		} else {
            	salida="OPCIÓN NO DISPONIBLE PARA PORCINO EN MATADERO";
            }
        	setEstado(salida);
        	java.awt.Toolkit.getDefaultToolkit().beep();
    	} else {	
        setEstado(pCentral.getSalidaClase());
        setEstado("Cargando resumen de positivos tuberculosis ...");
		// Unlike the other summaries, this panel is built from the whole central panel.
		// generaResumenIDSANTuber runs before the window is made visible.
		JPResumenPantalla pResumenPantalla = new JPResumenPantalla(pCentral);
        JVResumenPantalla vResumenPantalla = new JVResumenPantalla( pResumenPantalla, this);
		pResumenPantalla.generaResumenIDSANTuber();
        vResumenPantalla.setEncabezado("Resumen positivos por tuberculosis");
        vResumenPantalla.setAplicacion(Util.aplicacionIDSANITARIO());
        vResumenPantalla.setDefaultSize();
        vResumenPantalla.setVisible(true);
        setVisible(false);
        setEstado("");
        }
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
       }
}

/**
 * Applies the same family and slaughterhouse exclusion as the other two summaries before building
 * the species and sex totals.
 */
private void mResuEspeSexoActionPerformed(java.awt.event.ActionEvent evt) {
String salida="";
    if (pCentral.datosGrabados()) {
        
	    if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01") || (pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02") && pCentral.getCabeceraIDSanitario().getMATADERO().equals("S"))) {
	    	if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01")) {
    			salida="OPCIÓN NO DISPONIBLE PARA BOVIDOS";
    		} else {
            	salida="OPCIÓN NO DISPONIBLE PARA PORCINO EN MATADERO";
            }
        	setEstado(salida);
        	java.awt.Toolkit.getDefaultToolkit().beep();
    	} else {
	        setEstado(pCentral.getSalidaClase());
    	    setEstado("Cargando resumen de totales por especie y sexo ...");
	        // Species and sex come from the validation source returned by getValiBD. The header
	        // and the selected actuación scope the totals that generaResumenIDSAN computes.
	        JPTotalEspeSexo pTotalEspeSexo = new JPTotalEspeSexo(pCentral.getCabeceraIDSanitario(), pCentral.getValiBD().getEspecie(), pCentral.getValiBD().getSexo(), pCentral.getActuacionSeleccionada());
    	    JVTotalEspeSexo vTotalEspeSexo = new JVTotalEspeSexo( pTotalEspeSexo, this);
        	pTotalEspeSexo.generaResumenIDSAN();
        	vTotalEspeSexo.setEncabezado("Resumen totalizado por especie y sexo");
        	vTotalEspeSexo.setAplicacion(Util.aplicacionIDSANITARIO());
        	vTotalEspeSexo.setDefaultSize();
        	vTotalEspeSexo.setVisible(true);
        	setVisible(false);
        	setEstado("");
        }
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
       }
}

/**
 * Requires only that the data has been saved. Any FAMILIA value opens the disease-update screen
 * built on the central panel.
 */
private void mActuEnferActionPerformed(java.awt.event.ActionEvent evt) {

    if (pCentral.datosGrabados()) {
        setEstado(pCentral.getSalidaClase());
        setEstado("Cargando pantalla actualización enfermedad animales ...");
        JPIDSanitarioAcEnAni pIDSanitarioAcEnAni = new JPIDSanitarioAcEnAni (pCentral);
        JVIDSanitarioAcEnAni vIDSanitarioAcEnAni = new JVIDSanitarioAcEnAni(pIDSanitarioAcEnAni, this);
        vIDSanitarioAcEnAni.setEncabezado("Actualización de enfermedades de animales");
        vIDSanitarioAcEnAni.setAplicacion(Util.aplicacionIDSANITARIO());
        vIDSanitarioAcEnAni.setDefaultSize();
        vIDSanitarioAcEnAni.setVisible(true);
        setVisible(false);
        setEstado("");
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * Needs saved data and INFOCROEX "S". Without INFOCROEX "S" only the status message is shown and
 * nothing opens.
 */
private void mDifeIDSANCROEXActionPerformed(java.awt.event.ActionEvent evt) {
    if (pCentral.datosGrabados()) {
	if(pCentral.getCabeceraIDSanitario().getINFOCROEX().equals("S")) {
        setEstado(pCentral.getSalidaClase());
        setEstado("Cargando resumen con diferencias entre ficheros ...");
		JPDifeActuCROEX pDifeIDSANCROEX = new JPDifeActuCROEX(pCentral.getCabeceraIDSanitario() ,pCentral.getActuacionSeleccionada());
		// In this handler the window is shown and this window is hidden before the summary is
		// generated. The difference rows are produced afterwards into the already visible panel.
		JVDifeActuCROEX vDifeIDSANCROEX = new JVDifeActuCROEX( pDifeIDSANCROEX, this);
   	    vDifeIDSANCROEX.setEncabezado("Resumen de diferencias entre ficheros");
        vDifeIDSANCROEX.setAplicacion(Util.aplicacionIDSANITARIO());
        vDifeIDSANCROEX.setDefaultSize();
        vDifeIDSANCROEX.setVisible(true);
        setVisible(false);
        setEstado("");
   	    pDifeIDSANCROEX.generaResumenIDSAN();
		//Resumen complementario de diferencias para PQ
   	    if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("03")) {
			// For FAMILIA "03" the extra comparison is appended to the base summary, so it must
			// run after generaResumenIDSAN.
			pDifeIDSANCROEX.ampliaResumenIDSANPQ();			
		} 
    } else {
    	setEstado("NECESARIO TENER CARGADOS ANIMALES UBICADOS");
	}
	}else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * Shows help through the inherited verAyuda. No saved-state check applies.
 */
private void mManualActionPerformed(java.awt.event.ActionEvent evt) {
    verAyuda();
}

/**
 * Bound to Escape. Returns through volverPadre to the window given to setPadre in the constructor.
 */
private void mVolverActionPerformed(java.awt.event.ActionEvent evt) {
    volverPadre();
}

/**
 * Reloads the latest saved detail before the panel is built, so the panel starts from the most
 * recent saved rows.
 */
private void mDetalleGanadoActionPerformed(java.awt.event.ActionEvent evt) {
    if (pCentral.datosGrabados()) {
        setEstado("Cargando detalle");
        pCentral.obtenerUltimoDetalle();
        JPIDSanitarioDeVi pIDSanitarioDeVi = new JPIDSanitarioDeVi (pCentral);
        JVIDSanitarioDeVi vIDSanitarioDeVi = new JVIDSanitarioDeVi(pIDSanitarioDeVi, this);
        // Only FAMILIA "02" with MATADERO "S" gets the samples heading. Every other combination
        // gets the livestock heading.
        if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02") && pCentral.getCabeceraIDSanitario().getMATADERO().equals("S")) {
    		vIDSanitarioDeVi.setEncabezado("Detalle de muestras introducidas");
    	}else {
        	vIDSanitarioDeVi.setEncabezado("Detalle del ganado introducido");
        	}
        vIDSanitarioDeVi.setAplicacion(Util.aplicacionIDSANITARIO());
        vIDSanitarioDeVi.setDefaultSize();
        vIDSanitarioDeVi.setVisible(true);
        setVisible(false);
        setEstado("");
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
    }
}

/**
 * Chooses the entry screen from the header. FAMILIA "03" with INFOCROEX "S" opens the CROEX
 * screen, and other "03" records open the generic one, both with a card reader. "01" opens the
 * bovine screen. "02" opens the slaughterhouse samples screen when MATADERO is "S" and the pig
 * screen otherwise.
 */
private void mAltaGanadoActionPerformed(java.awt.event.ActionEvent evt) {
    if (pCentral.datosGrabados()) {
    //Recuperar ultimo detalle datos guardados
        setEstado(pCentral.getSalidaClase());
        setEstado("Preparando sistema para alta de animales .......");
        pCentral.obtenerUltimoDetalle();
        // Both small-ruminant screens share the reader obtained here. It is started only after
        // this window is hidden, as in the locator action.
        if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("03")) {
        	lectorEspada=UtilEspada.obtenerDemonioEspada();
			if(pCentral.getCabeceraIDSanitario().getINFOCROEX().equals("S")) {
				JPIDSanitarioDeCroex pIDSanitarioDeC = new JPIDSanitarioDeCroex (pCentral, lectorEspada);
        		JVIDSanitarioDeCroex vIDSanitarioDeC = new JVIDSanitarioDeCroex(pIDSanitarioDeC, this);
       		 	vIDSanitarioDeC.setEncabezado("Alta / Búsqueda del ganado");
        		vIDSanitarioDeC.setAplicacion(Util.aplicacionIDSANITARIO());
        		vIDSanitarioDeC.setDefaultSize();
        		vIDSanitarioDeC.setVisible(true);
    		} else {
        		JPIDSanitarioDe1 pIDSanitarioDe1 = new JPIDSanitarioDe1 (pCentral, lectorEspada);
        		JVIDSanitarioDe1 vIDSanitarioDe1 = new JVIDSanitarioDe1(pIDSanitarioDe1, this);
        		vIDSanitarioDe1.setEncabezado("Alta / Búsqueda del ganado");
        		vIDSanitarioDe1.setAplicacion(Util.aplicacionIDSANITARIO());
        		vIDSanitarioDe1.setDefaultSize();
        		vIDSanitarioDe1.setVisible(true);
			}
            setVisible(false);
            setEstado("");
            lectorEspada.start();

        } else {
	        // A FAMILIA that is none of "01", "02" or "03" opens nothing. This window then stays
	        // visible with the preparing message still in the status line.
	        if (pCentral.getCabeceraIDSanitario().getFAMILIA().equals("01")){
        		JPIDSanitarioDe1BOV pIDSanitarioDe1BOV = new JPIDSanitarioDe1BOV(pCentral);
       		 	JVIDSanitarioDe1BOV vIDSanitarioDe1BOV = new JVIDSanitarioDe1BOV(pIDSanitarioDe1BOV, this);
        		vIDSanitarioDe1BOV.setEncabezado("Alta / Búsqueda del ganado");
        		vIDSanitarioDe1BOV.setAplicacion(Util.aplicacionIDSANITARIO());
        		vIDSanitarioDe1BOV.setDefaultSize();
        		vIDSanitarioDe1BOV.setVisible(true);
            	setVisible(false);
            	setEstado("");
	        } else {
    	    	if (pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02")){
		            if (pCentral.getCabeceraIDSanitario().getMATADERO().equals("S")){
        		    	JPIDSanitarioDe1PORM pIDSanitarioDe1PORM = new JPIDSanitarioDe1PORM(pCentral);
       		 			JVIDSanitarioDe1PORM vIDSanitarioDe1PORM = new JVIDSanitarioDe1PORM(pIDSanitarioDe1PORM, this);
	        			vIDSanitarioDe1PORM.setEncabezado("Alta de muestras");
    	    			vIDSanitarioDe1PORM.setAplicacion(Util.aplicacionIDSANITARIO());
                		vIDSanitarioDe1PORM.setDefaultSize();
        	    		vIDSanitarioDe1PORM.setVisible(true);
            		} else{
            			JPIDSanitarioDe1POR pIDSanitarioDe1POR = new JPIDSanitarioDe1POR (pCentral);
        	    		JVIDSanitarioDe1POR vIDSanitarioDe1POR = new JVIDSanitarioDe1POR( pIDSanitarioDe1POR, this);
                		vIDSanitarioDe1POR.setEncabezado("Alta / Búsqueda del ganado");
                		vIDSanitarioDe1POR.setAplicacion(Util.aplicacionIDSANITARIO());
                		vIDSanitarioDe1POR.setDefaultSize();
                		vIDSanitarioDe1POR.setVisible(true);
            		}
                    setVisible(false);
                    setEstado("");
		        }
	       }
       }
    } else {
        setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
        java.awt.Toolkit.getDefaultToolkit().beep();
     }
}

/**
 * Saves in four stages: forced validations, then the panel's validation error flag, then the type
 * and subtype check, then grabarCambios. A failure at the first stage ends the handler silently,
 * and a validation error only beeps.
 */
private void mGrabarActionPerformed(java.awt.event.ActionEvent evt) {
	
    if(pCentral.fuerzaValidaciones()) {
        if(!pCentral.isErrorValidacion()){
            if(pCentral.validarTipoSubtipo()){
                // The status always shows the panel's own result text. Only a failed save adds a
                // beep.
                if(pCentral.grabarCambios()){
                    setEstado(pCentral.getSalidaClase());
                }else{
                    setEstado(pCentral.getSalidaClase());
                    java.awt.Toolkit.getDefaultToolkit().beep();
                }
            }else{
				// The refusal text depends on FAMILIA. "02" is told the subtype does not match the
				// zootechnical classification, and any other family gets the subtype requirement
				// message.
				if (pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02")) {
					setEstado("SUBTIPO NO COMPATIBLE CON CLASIFICACIÓN ZOOTÉCNICA"); 
				} else {
                	setEstado("SI SUBTIPO CARNE, LECHE, LIDIA, TIPO DIRIGIDO O MOVIMIENTO");
   	             }
       	         java.awt.Toolkit.getDefaultToolkit().beep();
           	}
        } else {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }

			// The relabelling runs whenever the forced validations pass, whether or not the save
			// itself succeeded. For example, a header with "02" and "S" turns the two items into
			// Alta muestras and Detalle muestras.
			if(pCentral.getCabeceraIDSanitario().getFAMILIA().equals("02") && pCentral.getCabeceraIDSanitario().getMATADERO().equals("S")) {
				mAltaGanado.setLabel("Alta muestras");
				mDetalleGanado.setLabel("Detalle muestras");
			}else {
				mAltaGanado.setLabel("Alta ganado");
				mDetalleGanado.setLabel("Detalle ganado");
			}
			
   	}
}

   
    /**
     * Variables declaradas - no modificar
     */
   
    private javax.swing.JMenuItem mCertiVacu;	
    private javax.swing.JMenuItem mInfoPosi;
    private javax.swing.JMenuItem mActuEnfer;
    /**
     * Besides being wired in initComponents, this item and mDetalleGanado are relabelled by the
     * save handler according to FAMILIA and MATADERO.
     */
    private javax.swing.JMenuItem mAltaGanado;
    private javax.swing.JMenuItem mInfoReidenti;
    private javax.swing.JMenuItem mImpreMuestra;
    private javax.swing.JMenu mAyuda;
    private javax.swing.JMenuBar mBarraIDSanitario;
    private javax.swing.JMenuItem mDetalleGanado;
    private javax.swing.JMenuItem mDifeIDSANCROEX;
    private javax.swing.JMenuItem mGrabar;
    private javax.swing.JMenu mImpresion;
    private javax.swing.JMenuItem mInfoSani;
    private javax.swing.JMenuItem mLocaAni;
    private javax.swing.JMenuItem mManual;
    private javax.swing.JMenu mOpciones;
    private javax.swing.JMenuItem mResuEpidemiologico;
    private javax.swing.JMenuItem mResuEspeSexo;
    private javax.swing.JMenuItem mResuPosiTuber;
    private javax.swing.JMenuItem mResuReid;
    private javax.swing.JMenu mResumenes;
    private javax.swing.JMenuItem mVolver;
    // End of variables declaration
    
}
