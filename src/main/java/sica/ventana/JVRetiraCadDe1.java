/*
 * Drives the first step of removing a carcass record: a modal window around a JPRetiraCadDe1 panel
 * whose menu searches for an animal, saves, opens help or returns to the parent window. Showing
 * the window, hiding it and focus changes start or stop the panel's background daemon through
 * despertarDemonio and dormirDemonio. A search needs an electronic, crotal or secuencial
 * identification and validates it. For a secuencial it also checks the origin of the detail in the
 * database. On success it opens a JVRetiraCadDe2 window with this one as its parent and hides
 * itself.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.Contexto;
import sica.bd.RetiraCadDetPKBD;
import sica.bd.SicaBDException;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPRetiraCadDe1;
import sica.panel.JPRetiraCadDe2;

public class JVRetiraCadDe1 extends JVentanaModal {

	JPRetiraCadDe1 pCentral;
	
	private JMenuBar jMenuBar1;
	private JMenu mAyuda;
	private JMenu mOpciones;
	private JMenuItem mContinuar;
	private JMenuItem mGrabar;
	private JMenuItem mManual;
	private JMenuItem mVolver;

	
	/**
	 * The parent is set before the menu is built, and pCentral is only assigned at the end, so
	 * setVisible must not run before the constructor returns.
	 */
	public JVRetiraCadDe1(JPRetiraCadDe1 pPanelCentral, JVRetiraCad ventanaAnterior) {
		
		super();
		setPadre(ventanaAnterior);
    	initComponents();
		add(pPanelCentral, BorderLayout.CENTER);
		pCentral = pPanelCentral;
	}
	

    /**
     * When shown, the panel takes focus and its daemon is woken. When hidden, the daemon is put to
     * sleep, so it does not run while another window is in front.
     */
    public void setVisible(boolean visible) {
    	super.setVisible(visible);
    	if (visible) {
    		this.pCentral.obtieneFoco();
    		this.pCentral.despertarDemonio();
    	} else {
    		this.pCentral.dormirDemonio();
    	}
    }

    private void initComponents() {
        
    	jMenuBar1 = new JMenuBar();
        mOpciones = new JMenu();
        mContinuar = new JMenuItem();
        mGrabar = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The close button is set to end the application, whereas Volver (Escape) returns to the
        // parent window.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("RETIRACADDE1");
        
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				formFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				formFocusLost(evt);
			}
		});

        mOpciones.setText("Opciones");

        // Accelerators use java.awt.event.KeyEvent codes with no modifiers: 119 is F8 for Buscar
        // here, then 123 is F12 for Grabar, 112 is F1 for Manual and 27 is Escape for Volver.
        mContinuar.setAccelerator(KeyStroke.getKeyStroke(119, 0));
        mContinuar.setText("Buscar");
        
		mContinuar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mContinuarActionPerformed(evt);
			}
		});
        mOpciones.add(mContinuar);

        mGrabar.setAccelerator(KeyStroke.getKeyStroke(123, 0));
        mGrabar.setText("Grabar");
        
		mGrabar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mGrabarActionPerformed(evt);
			}
		});
        mOpciones.add(mGrabar);

        jMenuBar1.add(mOpciones);

        mAyuda.setText("Ayuda");

        mManual.setAccelerator(KeyStroke.getKeyStroke(112, 0));
        mManual.setText("Manual");
        
		mManual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mManualActionPerformed(evt);
			}
		});

        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(27, 0));
        mVolver.setText("Volver");
        
		mVolver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mVolverActionPerformed(evt);
			}
		});
        mAyuda.add(mVolver);

        jMenuBar1.add(mAyuda);

        setJMenuBar(jMenuBar1);

        pack();
    }

    private void mGrabarActionPerformed(ActionEvent evt) {
        pCentral.grabarDatos();    
    }
    
	/**
	 * Regaining focus only returns focus to the panel. The daemon is woken again by setVisible or
	 * by a failed search, not here.
	 */
	private void formFocusGained(FocusEvent evt) {
    	this.pCentral.obtieneFoco();
    }

	private void formFocusLost(FocusEvent evt) {
		this.pCentral.dormirDemonio();
	}

    /**
     * Searches for the animal identified in the panel. The three identification fields must not
     * all be empty; for example, a search with only crotal filled passes this check. The daemon is
     * put to sleep before validation, and every path that keeps this window open wakes it again. A
     * successful search leaves it asleep because the window is hidden.
     */
    private void mContinuarActionPerformed(ActionEvent evt) {
        
    	boolean bEncontrado;
    	
    	bEncontrado = true;
    	
    	// Runs before the empty check, so it happens even when the search is rejected.
    	pCentral.alteraNumMaxDetalle();
    	
		if (pCentral.getElectronica().equals("") && pCentral.getCrotal().equals("") && pCentral.getSecuencial().equals("")) {
			setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
		} else {
		
			pCentral.dormirDemonio();

			if (pCentral.validaDatos()) {
				
				// Si se busca por secuencial se comprueba el origen del detalle
				if (!pCentral.getSecuencial().equals("")) {
					// A secuencial only counts as found when its detail has origin 2. A database
					// error is shown and the search stops there.
					try {
						RetiraCadDetPKBD detalleRetiraCadPK = new RetiraCadDetPKBD(pCentral.getCabeceraRetiraCad().getREGA(), pCentral.getCabeceraRetiraCad().getACTUACION(), pCentral.getSecuencial());
						if (detalleRetiraCadPK.getOrigen() != 2){
							bEncontrado = false;
						}
					} catch (SicaBDException e) {
						e.getError();
						setEstado(e.getError());
						pCentral.despertarDemonio();
						return;
					}
				}
				        
				if (bEncontrado) {
					setEstado("Buscando animal .......");
					if (Contexto.getDEBUG()) System.out.println("Buscando animal .......");
					// The new panel receives this panel plus the three identifiers, so the second
					// step works on the same header and animal.
					JPRetiraCadDe2 pRetiraCadDe2 = new JPRetiraCadDe2(pCentral, pCentral.getElectronica(), pCentral.getCrotal(), pCentral.getSecuencial(), true);
					JVRetiraCadDe2 vRetiraCadDe2 = new JVRetiraCadDe2(pRetiraCadDe2, this);
					vRetiraCadDe2.setEncabezado("Alta / Modificación del ganado (1)");
					vRetiraCadDe2.setAplicacion("GESTION DE CADÁVERES");
					vRetiraCadDe2.setDefaultSize();
					vRetiraCadDe2.setVisible(true);
					// Hiding this window also calls dormirDemonio through the setVisible override.
					setVisible(false);
					setEstado("");
					// On Windows CE, focus is handed back to this panel explicitly after the new
					// window is shown.
					if (Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE)) pCentral.obtieneFoco();
				} else {
					// Si el animal no existe
					setEstado("EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
					pCentral.despertarDemonio();	
				}			
			} else {
				// Animal no válido
				setEstado(pCentral.getError());
				pCentral.despertarDemonio();
			}
		}
    }

    private void mVolverActionPerformed(ActionEvent evt) {
        volverPadre();
    }

    private void mManualActionPerformed(ActionEvent evt) {
    	verAyuda();
    }

}
