/*
 * List window for a holding's vaccination records, wrapping a JPVacunaActu panel with a menu to
 * open, create, delete, update the REGA code of, and export a record. Opening, REGA update, export
 * and delete need a selected record, meaning one that is neither null nor empty; creating a record
 * does not. Deletion takes two presses, tracked in bBorrarSeguro, and the other options clear that
 * flag and hide the confirmation before they act. Child windows receive this window as parent, and
 * this window is hidden once the child is shown. Whenever this window gains focus, the panel hides
 * the confirmation and reloads the list.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.VacunCab;
import sica.gui.JVentanaModal;
import sica.panel.JPActualizarREGA;
import sica.panel.JPConfirmacionFichero;
import sica.panel.JPVacuna;
import sica.panel.JPVacunaActu;

public class JVVacunaActu extends JVentanaModal 
{

    /**
     * The panel holds the record list; the selection, the REGA code, reloading and the delete
     * confirmation all go through it.
     */
    JPVacunaActu pCentral;
    /**
     * True only between the first and second Borrar press. It is cleared by Abrir, Nuevo, REGA and
     * Fichero, after a deletion, or through setBorrarSeguro.
     */
    boolean bBorrarSeguro = false;
    boolean bVolverAPulsar = false;

    public JVVacunaActu(JPVacunaActu pPanelCentral,
            JVPrincipal ventanaAnterior)
    {
        // setPadre runs here and again after the panel is added, both times with the same window.
        setPadre(ventanaAnterior);
        initComponents();
        add(pPanelCentral, BorderLayout.CENTER);
        pCentral = pPanelCentral;
        setPadre(ventanaAnterior);
    }

    private void initComponents()
    {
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

        // As in the child windows, setDefaultSize replaces EXIT_ON_CLOSE before the window is
        // shown, so the close button runs volverPadre and returns to the parent.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("VACUNAACTU");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // On every focus gain the delete confirmation is hidden and the list is reloaded, for
        // example when a child window returns control. This makes records created, changed or
        // removed there show up.
        addWindowFocusListener(new WindowFocusListener()
         {

             public void windowLostFocus(WindowEvent evt)
             {
             }

             public void windowGainedFocus(WindowEvent evt) 
             {
                 formWindowGainedFocus(evt);
             }
        });
        mOpciones.setText("Opciones");
        mAbrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        mAbrir.setText("Abrir actuación");
        mAbrir.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                mAbrirActionPerformed(evt); 
            }
        });
        mOpciones.add(mAbrir);

        mNuevo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        mNuevo.setText("Nueva actuación");
        mNuevo.addActionListener(new ActionListener()
         {
             public void actionPerformed(ActionEvent evt)
             {
                 mNuevoActionPerformed(evt);
             }
        });
        mOpciones.add(mNuevo);

        // Shift+F6 deletes, while plain F6 creates a new record.
        mBorrar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, ActionEvent.SHIFT_MASK));
        mBorrar.setText("Borrar actuación");
        mBorrar.addActionListener(new ActionListener() 
        {

            public void actionPerformed(ActionEvent evt)
            {
                mBorrarActionPerformed(evt);
            }
        });
        mOpciones.add(mBorrar);

        mActualizarREGA.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        mActualizarREGA.setText("Actualizar REGA");
        mActualizarREGA.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt) 
            {
                mActualizarREGAActionPerformed(evt);
            }
        });
        mOpciones.add(mActualizarREGA);

        mFichero.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        mFichero.setText("Generar fichero");
        mFichero.addActionListener(new ActionListener() 
        {

            public void actionPerformed(ActionEvent evt) 
            {
                mFicheroActionPerformed(evt);
            }
        });
        mOpciones.add(mFichero);

        mbarraIDSanitarioActu.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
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

        mbarraIDSanitarioActu.add(mAyuda);
        setJMenuBar(mbarraIDSanitarioActu);

        pack();
    }

    /**
     * Clears any pending delete confirmation, then opens the REGA update window for the selected
     * record, or beeps with a status message when nothing is selected.
     */
    private void mActualizarREGAActionPerformed(ActionEvent evt)
    {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        if (pCentral.actuacionSeleccionada() != null
                && !pCentral.actuacionSeleccionada().equals(""))
        {
            JPActualizarREGA pActualizarREGA = new JPActualizarREGA(pCentral);
            JVActualizarREGA vActualizarREGA = new JVActualizarREGA(pActualizarREGA, this);
            vActualizarREGA.setEncabezado("Actualizar código REGA a actuación");
            vActualizarREGA.setAplicacion("SOLO VACUNAS");
            vActualizarREGA.setDefaultSize();
            vActualizarREGA.setVisible(true);
            setVisible(false);
            setEstado("");
        }
        else
        {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * generaImagenActu is called with "VACUN", the holding's REGA and the selected record, and the
     * returned file name goes to the confirmation panel. A SicaBDException puts its error text on
     * the status line, and no confirmation window opens.
     */
    private void mFicheroActionPerformed(ActionEvent evt)
    {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        if (pCentral.actuacionSeleccionada() != null
                && !pCentral.actuacionSeleccionada().equals(""))
        {
            setEstado("Se está generando el fichero de datos ....");
            try
            {
                String nombreFichero = UtilBD.generaImagenActu("VACUN",
                        pCentral.getREGA(), pCentral.actuacionSeleccionada());
                JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero(pCentral,
                        nombreFichero);
                JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero(
                        pConfirmacionFichero, this);
                vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
                vConfirmacionFichero.setAplicacion("SOLO VACUNAS");
                vConfirmacionFichero.setDefaultSize();
                vConfirmacionFichero.setVisible(true);
                setVisible(false);
                setEstado("");
            }
            catch (SicaBDException sex)
            {
                setEstado(sex.getError());
            }
        }
        else
        {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Trace with a record selected. The first press clears the status, sets bBorrarSeguro and
     * shows the confirmation. The second press builds a VacunCab from the REGA and the record,
     * calls eliminarActuacion, reloads the list, then clears the flag and hides the confirmation.
     * With no selection the flag is left as it is and the window beeps.
     */
    private void mBorrarActionPerformed(ActionEvent evt)
    {
        if (pCentral.actuacionSeleccionada() != null
                && !pCentral.actuacionSeleccionada().equals(""))
        {
            // Primera pulsación pide confirmación; la segunda borra
            if (bBorrarSeguro)
            {
                setEstado("Borrando actuación .......");
                bBorrarSeguro = false;
                pCentral.ocultarBorrar();
                VacunCab cabecera = new VacunCab(pCentral.getREGA(),
                        pCentral.actuacionSeleccionada());
                UtilBD.eliminarActuacion(cabecera);
                pCentral.cargarActuaciones();
                setEstado("");
                pCentral.ocultarBorrar();
                bBorrarSeguro = false;
                repaint();
            }
            else
            {
                setEstado("");
                bBorrarSeguro = true;
                pCentral.mostrarBorrar();
            }
        }
        else
        {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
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
     * No selection is needed. The list is reloaded before the JPVacuna is built from the panel,
     * and again after the record window opens and this one is hidden.
     */
    private void mNuevoActionPerformed(ActionEvent evt)
    {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        setEstado("Creando actuación .......");
        pCentral.cargarActuaciones();
        JPVacuna pVacuna = new JPVacuna(pCentral);
        JVVacuna vVacuna = new JVVacuna(pVacuna, this);
        vVacuna.setEncabezado("Vacunas");
        vVacuna.setAplicacion("SOLO VACUNAS");
        vVacuna.setDefaultSize();
        vVacuna.setVisible(true);
        setVisible(false);
        setEstado("");
        pCentral.cargarActuaciones();
    }

    /**
     * Public way to open the selected record without a menu event; the handler never reads its
     * event, so passing null works.
     */
    public void abrirActuacionSel()
    {
        mAbrirActionPerformed(null);
    }

    private void mAbrirActionPerformed(ActionEvent evt)
    {
        bBorrarSeguro = false;
        pCentral.ocultarBorrar();
        if (pCentral.actuacionSeleccionada() != null
                && !pCentral.actuacionSeleccionada().equals(""))
        {
            // A NullPointerException from any step in this block is reported as inconsistent data
            // on the status line. The steps after the one that failed are skipped.
            try
            {
                setEstado("Abriendo actuación .......");
                JPVacuna pVacuna = new JPVacuna(pCentral);
                JVVacuna vVacuna = new JVVacuna(pVacuna, this);
                vVacuna.setEncabezado("Vacunas");
                vVacuna.setAplicacion("SOLO VACUNAS");
                vVacuna.setDefaultSize();
                vVacuna.setVisible(true);
                setVisible(false);
                setEstado("");
                pCentral.cargarActuaciones();
            }
            catch (NullPointerException e)
            {
                setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
            }
        }
        else
        {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }

    private void formWindowGainedFocus(WindowEvent evt)
    {
        pCentral.ocultarBorrar();
        pCentral.cargarActuaciones();
    }

    /**
     * Lets other windows write to this window's status line.
     */
    public void setSalidaClase(String sMensaje)
    {
        setEstado(sMensaje);
    }

    /**
     * Lets callers set or clear the pending delete state directly, without touching the
     * confirmation shown by the panel.
     */
    public void setBorrarSeguro(boolean bBorrar)
    {
        bBorrarSeguro = bBorrar;
    }

    public void inicializarVolverAPulsar()
    {
        bVolverAPulsar = false;
    }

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
    
}
