/*
 * Edit window for one vaccination record, wrapping a JPVacuna panel with a menu that saves and
 * opens the follow-up windows: cattle entry, cattle detail, per-species summary and certificate
 * parameters. Each follow-up action first asks the panel whether its data are saved. If not, the
 * status line asks the user to save and the window beeps instead of opening anything. On success
 * the child panel is built from pCentral, the child window is shown with this window as parent,
 * and then this window hides itself. The cattle-entry action also creates the reader daemon kept
 * in lectorEspada, which setVisible puts to sleep when this window is shown again.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import sica.Contexto;
import sica.espada.DemonioEspada;
import sica.espada.UtilEspada;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPIDVacunaImCerti;
import sica.panel.JPTotalEspecie;
import sica.panel.JPVacuna;
import sica.panel.JPVacunaDe1;
import sica.panel.JPVacunaDeVi;

public class JVVacuna extends JVentanaModal
{

    /**
     * Central panel; every child panel is built from it, so they all work on its header, species
     * and selected record.
     */
    JPVacuna pCentral;
    /**
     * Stays null until Alta ganado is used; each use replaces it with a new daemon from
     * UtilEspada.obtenerDemonioEspada.
     */
    DemonioEspada lectorEspada;
    JVVacunaActu vAnterior;

    public JVVacuna(JPVacuna pPanelCentral,
            JVVacunaActu ventanaAnterior)
    {
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        vAnterior = ventanaAnterior;
        setPadre(ventanaAnterior);
    }

    /**
     * Showing the window calls dormirDemonio on the last daemon stored in lectorEspada, for
     * example when it becomes visible again after the entry window. Hiding the window does nothing
     * extra. Before any daemon exists the null check skips the call.
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        if (b)
        {
            if (lectorEspada != null)
            {
                lectorEspada.dormirDemonio();
            }
        }
    }

    private void initComponents()
    {
        mBarraIDSanitario = new JMenuBar();
        mOpciones = new JMenu();
        mGrabar = new JMenuItem();
        mAltaGanado = new JMenuItem();
        mDetalleGanado = new JMenuItem();
        mResuEspe = new JMenuItem();
        mImpresion = new JMenu();
        mCertiVacu = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // The close button does nothing; leaving goes through Volver (Escape) and volverPadre.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("VACUNA");
        mOpciones.setText("Opciones");
        mGrabar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        mGrabar.setText("Grabar");
        mGrabar.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                mGrabarActionPerformed(evt);
            }
        });
        mOpciones.add(mGrabar);

        mAltaGanado.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        mAltaGanado.setText("Alta ganado");
        mAltaGanado.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                mAltaGanadoActionPerformed(evt);
            }
        });
        mOpciones.add(mAltaGanado);

        mDetalleGanado.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        mDetalleGanado.setText("Detalle ganado");
        mDetalleGanado.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mDetalleGanadoActionPerformed(evt);
            }
        });
        mOpciones.add(mDetalleGanado);

        // Ctrl+R is used for this item, while the other items use plain function keys (F12, F6,
        // F8, F11, F1) or Escape.
        mResuEspe.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
                ActionEvent.CTRL_MASK));
        mResuEspe.setText("Resumen especie");
        mResuEspe.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                mResuEspeActionPerformed(evt);
            }
        });
        mOpciones.add(mResuEspe);

        mBarraIDSanitario.add(mOpciones);

        mImpresion.setText("Impresión");
        mCertiVacu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        mCertiVacu.setText("Certificado Vacuna");
        mCertiVacu.setActionCommand("Certificado vacunación");
        mCertiVacu.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mCertiVacuActionPerformed(evt);
            }
        });
        mImpresion.add(mCertiVacu);
        mBarraIDSanitario.add(mImpresion);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual");
        mManual.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                mManualActionPerformed(evt);
            }
        });
        mAyuda.add(mManual);

        mVolver.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mVolverActionPerformed(evt);
            }
        });
        mAyuda.add(mVolver);

        mBarraIDSanitario.add(mAyuda);

        setJMenuBar(mBarraIDSanitario);
        pack();
    }

    /**
     * Opens the certificate parameters window. Two guards run in order. First, the running system
     * must not equal Util.WINDOWS_CE; otherwise the status reads that the option is unavailable on
     * PDA and the window beeps. Second, the data must already be saved.
     */
    private void mCertiVacuActionPerformed(ActionEvent evt) 
    {
        if (!Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE))
        {
            if (pCentral.datosGrabados())
            {
                setEstado("Cargando pantalla datos impresión ...");
                JPIDVacunaImCerti pIDVacunaImCerti = new JPIDVacunaImCerti(pCentral);
                JVIDVacunaImCerti vVacunaImCerti = new JVIDVacunaImCerti(pIDVacunaImCerti, this);
                vVacunaImCerti.setEncabezado(
                        "Introducción parámetros certificado");
                vVacunaImCerti.setAplicacion("SOLO VACUNAS");
                vVacunaImCerti.setDefaultSize();
                vVacunaImCerti.setVisible(true);
                setEstado("");
                setVisible(false);
            }
            else
            {
                setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
                Toolkit.getDefaultToolkit().beep();
            }
        }
        else
        {
            setEstado("OPCIÓN NO DISPONIBLE PARA PDA");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * The summary panel receives the record header, the species from the panel's validator and the
     * selected record. generaResumenVACUN runs after the window is constructed and before it is
     * shown, so the totals are computed before the window is displayed.
     */
    private void mResuEspeActionPerformed(ActionEvent evt)
    {
        if (pCentral.datosGrabados())
        {
            setEstado("Cargando resumen de totales por especie ...");
            JPTotalEspecie pTotalEspe = new JPTotalEspecie(
                    pCentral.getCabeceraVacuna(),
                    pCentral.getValiBD().getEspecie(),
                    pCentral.getActuacionSeleccionada());
            JVTotalEspecie vTotalEspe = new JVTotalEspecie(pTotalEspe, this);
            pTotalEspe.generaResumenVACUN();
            vTotalEspe.setEncabezado("Resumen totalizado por especie");
            vTotalEspe.setAplicacion("SOLO VACUNAS");
            vTotalEspe.setDefaultSize();
            vTotalEspe.setVisible(true);
            setVisible(false);
            setEstado("");
        }
        else
        {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    private void mManualActionPerformed(ActionEvent evt)
    {
        verAyuda();
    }

    private void mVolverActionPerformed(ActionEvent evt)
    {
        volverPadre();
    }

    /**
     * obtenerUltimoDetalle is called before the detail panel is built, so the view is created from
     * the panel's refreshed last detail.
     */
    private void mDetalleGanadoActionPerformed(ActionEvent evt)
    {
        if (pCentral.datosGrabados())
        {
            pCentral.obtenerUltimoDetalle();
            setEstado("Cargando detalle");
            JPVacunaDeVi pVacunaDeVi = new JPVacunaDeVi(pCentral);
            JVVacunaDeVi vVacunaDeVi = new JVVacunaDeVi(pVacunaDeVi, this);
            vVacunaDeVi.setEncabezado(
                    "Detalle del ganado introducido");
            vVacunaDeVi.setAplicacion("SOLO VACUNAS");
            vVacunaDeVi.setDefaultSize();
            vVacunaDeVi.setVisible(true);
            setVisible(false);
            setEstado("");
        }
        else
        {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * The order matters here. The last detail is fetched, a new reader daemon is obtained and
     * passed to the entry panel, and the panel reloads from the last detail. Then the entry window
     * is shown and this window is hidden, and only after that is the daemon started. Pressing it
     * again creates another daemon and overwrites lectorEspada.
     */
    private void mAltaGanadoActionPerformed(ActionEvent evt)
    {
        if (pCentral.datosGrabados())
        {
            setEstado("Preparando sistema para alta de animales .......");
            System.out.println("Preparando sistema para alta de animales .......");
            pCentral.obtenerUltimoDetalle();
            lectorEspada = UtilEspada.obtenerDemonioEspada();
            JPVacunaDe1 pVacunaDe1 = new JPVacunaDe1(pCentral, lectorEspada);
            pVacunaDe1.recargaDatosUltimoDetalle(".");
            JVVacunaDe1 vVacunaDe1 = new JVVacunaDe1(pVacunaDe1, this);
            vVacunaDe1.setEncabezado("Alta / Búsqueda del ganado");
            vVacunaDe1.setAplicacion("SOLO VACUNAS");
            vVacunaDe1.setDefaultSize();
            vVacunaDe1.setVisible(true);
            setVisible(false);
            setEstado("");
            // El lector se arranca una vez abierta la ventana de alta
            lectorEspada.start();
        }
        else
        {
            setEstado("HAY QUE GRABAR LOS DATOS ANTES DE CONTINUAR");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * When grabarCambios returns false the only reaction here is a beep. The window stays open
     * whether the save succeeds or fails.
     */
    private void mGrabarActionPerformed(ActionEvent evt)
    {
        if (!pCentral.grabarCambios())
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    private JMenuItem mAltaGanado;
    private JMenu mAyuda;
    private JMenuBar mBarraIDSanitario;
    private JMenuItem mCertiVacu;
    private JMenuItem mDetalleGanado;
    private JMenuItem mGrabar;
    private JMenu mImpresion;
    private JMenuItem mManual;
    private JMenu mOpciones;
    private JMenuItem mResuEspe;
    private JMenuItem mVolver;

}
