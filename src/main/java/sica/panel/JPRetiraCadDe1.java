/*
 * Runs the data-entry screen for carcass-removal details, where each new detail is identified by
 * an electronic ID, an ear-tag number (crotal) or a sequential number. The constructor takes the
 * REGA, the validators and the removal header from the parent JPRetiraCad, registers this panel
 * with the DemonioEspada reader daemon, builds the form and shows a summary of the last stored
 * detail held in Contexto.ultimoDetalleRetiraCad. Records are saved through JPRetiraCadDe2:
 * setIdElectronico handles IDs coming from the reader, and grabarDatos handles identifiers typed
 * in and confirmed with the save button. The daemon is put to sleep while a record is processed
 * and woken afterwards, and the background colour and the status line report each outcome.
 */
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.Formato;
import sica.bd.RetiraCadCabBD;
import sica.bd.RetiraCadDetPKBD;
import sica.bd.SicaBDException;
import sica.bd.TCSexoReader;
import sica.bd.TRecrotaladoReader;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreRECADDET;
import sica.gui.Util;
import sica.ventana.JVRetiraCadDe2;

public class JPRetiraCadDe1 extends JPanelSICA
         implements IdElectronico, PPadreRECADDET 
{
    /**
     * Set by colorInfo and cleared by the next colorNormal, which skips its reset once while this
     * is true, so the info warning survives one reset.
     */
    boolean avisoUsuario = false;

    private String         sRega ;
    private Validadores    valiBD;
    private JPRetiraCad    panelAnterior;
    /**
     * Reader daemon that receives this panel in the constructor; it is put to sleep during each
     * save and woken afterwards.
     */
    DemonioEspada          demonio ;
    /**
     * Header shared with the parent panel; it supplies NUMDETMAX for the next-number logic and
     * REGA and ACTUACION for the sequential lookup.
     */
    RetiraCadCabBD         cabeceraRetiraCad;
    /**
     * Last validation message, written by validaDatos from Formato.getSalidaClase() or set to the
     * single-identifier rule, and read through getError.
     */
    private String         sError ;
    /**
     * Crotal text saved by obtieneFoco just before it clears the fields, so that
     * cTatuajeFocusGained can put it back.
     */
    private String         sCrotalAntesLimpiar;

    /**
     * Sex code reader taken from valiBD on each reload; lcSexo is built from it per species and
     * maps combo indexes back to codes.
     */
    TCSexoReader      sexo;
    ContenidoCHOICE   lcSexo;
    TRecrotaladoReader recro;
    ContenidoCHOICE   lcRecro;



    /**
     * Widgets must exist before recargaDatosUltimoDetalle runs, because it writes to cNumDetalle,
     * eUltimoDetalle, cSexo and cCrotal; the "." is appended to the end of the last-detail label.
     */
    public JPRetiraCadDe1( JPRetiraCad panel, DemonioEspada demonio ) {
        sRega = panel.getREGA();
        valiBD= panel.getValiBD();
        cabeceraRetiraCad = panel.getCabeceraRetiraCad();
        this.panelAnterior = panel;

        this.demonio = demonio;
        // After this call the daemon can call back into this panel's IdElectronico methods, such
        // as setIdElectronico and setPuertoAbierto.
        this.demonio.setIDElectronico( this );

        initComponents();

        recargaDatosUltimoDetalle( "." );

        setBackground( Util.tipoRETIRACAD() );

    }


    /**
     * Copies the header maximum as it is, without the +1 that alteraNumMaxDetalle adds.
     */
    @Override
    public void igualaNumDetalleBD() {
        cNumDetalle.setText( cabeceraRetiraCad.getNUMDETMAX() );
    }


    /**
     * Keeps the next-number field one above the header's NUMDETMAX. For example, with NUMDETMAX
     * "7" the next number is 8: a field value of 10 is kept and NUMDETMAX becomes "9"; a field
     * value of 5 or 8 is replaced by 8; an empty or non-numeric field also becomes 8. If NUMDETMAX
     * itself does not parse, the field is set to "1".
     */
    public void alteraNumMaxDetalle() {
        int siguienteDetalle = 1;
        int siguienteDetallePropuesto = 1;

        try {
            siguienteDetalle = Integer.parseInt( cabeceraRetiraCad.getNUMDETMAX() ) + 1;

            try {
                siguienteDetallePropuesto = Integer.parseInt( cNumDetalle.getText() );

                if( siguienteDetallePropuesto > siguienteDetalle )
                    cabeceraRetiraCad.setNUMDETMAX( String.valueOf( siguienteDetallePropuesto - 1 ) );
                else
                    cNumDetalle.setText( siguienteDetalle + "" );
            } catch( Exception ex ) {
                //No pasa nada. Se coge siguiente detalle sin más
                cNumDetalle.setText( siguienteDetalle + "" );
            }
        } catch( Exception ex ) {
            // Reached when NUMDETMAX does not parse as an integer, for example when it is empty.
            cNumDetalle.setText( "1" );
        }
    }


    /**
     * @return el Validadores
     */
    @Override
    public Validadores getValiBD()
    {
        return valiBD;
    }

    /**
     * Counts how many of the three identifiers are filled in and checks the format of each one
     * with Formato, storing Formato's message in sError on failure. If all three are empty, the
     * count is zero and the result is true.
     */
    public boolean validaDatos()
    {
        boolean bCorrecto = true;
        int     valores   = 0;

        if( !getElectronica().equals( "" ) && ( getElectronica() != null ) )
        {
            valores++;

            if( !Formato.electronica( getElectronica() ) )
            {
                sError = Formato.getSalidaClase();
                bCorrecto = false;
            }
        }


        if( !getCrotal().equals( "" ) && ( getCrotal() != null ) )
        {
            valores++;

            // With the tattoo box checked, any crotal text is accepted without a format check.
            if( !cTatuaje.isSelected() && !Formato.crotal( getCrotal() ) )
            {
                sError = Formato.getSalidaClase();
                bCorrecto = false;
            }
        }

        if( !getSecuencial().equals( "" ) && ( getSecuencial() != null ) )
        {
            System.out.println( "Secuencial obtenido" );
            valores++;

            if( !Formato.secuencial( getSecuencial() ) )
            {
                sError = Formato.getSalidaClase();
                bCorrecto = false;
            }
        }

        // Only applied when every format passed, so a format message is never overwritten. For
        // example, a valid electronic ID plus a valid crotal gives two values and fails with the
        // single-identifier message.
        if( ( valores > 1 ) && bCorrecto )
        {
            bCorrecto = false;
            sError = "SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
        }


        return bCorrecto;
    }

    public void dormirDemonio()
    {
        demonio.dormirDemonio();
    }

    public void despertarDemonio()
    {
        demonio.despertarDemonio();
    }

    public String getError()
    {
        return sError;
    }

    @Override
    public RetiraCadCabBD getCabeceraRetiraCad()
    {
        return cabeceraRetiraCad;
    }

    public String getElectronica()
    {
        return cElectronica.getText();
    }

    public String getCrotal()
    {
        return cCrotal.getText();
    }

    public String getSecuencial()
    {
        return cSecuencial.getText();
    }

    public String getREGA()
    {
        return sRega;
    }

    @Override
    public String getREGAmuerte()
    {
        return cREGAmuerte.getText();
    }

    /**
     * Returns the "S"/"N" flag taken from the tattoo checkbox.
     */
    @Override
    public String getTatuaje()
    {
        if( cTatuaje.isSelected() )
            return "S";
        else
            return "N";
    }

    /**
     * Se obtiene el identificador electrónico leído por el Stick
     */
    @Override
    public void setIdElectronico( String sIdElectronico )
    {
        // Clearing the other identifiers and the tattoo flag here means validaDatos sees exactly
        // one identifier. Its failure message therefore always comes from Formato, which is why
        // the failure branch below reads Formato.getSalidaClase().
        cElectronica.setText( sIdElectronico );
        cCrotal.setText( "" );
        cSecuencial.setText( "" );
        cTatuaje.setSelected( false );

        // Si viene un identificador electrónico
        if( !cElectronica.getText().equals( "" ) )
        {
            //Se duerme el demonio de lectura del idententificador...
            dormirDemonio();

            // Resets the background and status line left by the previous read before this one is
            // processed.
            colorNormal();

            // Refreshes the next detail number before JPRetiraCadDe2 is built, so the new detail
            // takes the current number.
            alteraNumMaxDetalle();
            cCrotal.setText( "" );
            cSecuencial.setText( "" );

            // Valida orden sintácticas
            if( validaDatos() )
            {
                // Abre una página con los datos del animal localizado
                setEstado( "Buscando animal ......" );

                // The last argument is the negation of the automatic checkbox, the same condition
                // that decides below between opening a window and saving directly.
                JPRetiraCadDe2 pRetiraCadDe2 =
                        new JPRetiraCadDe2( this, getElectronica(), null, null,
                                            !cAutomatico.isSelected() );

                // Manual mode: shows the detail window, hides this panel's window and clears the
                // identifiers. The daemon is woken here only on Windows CE and otherwise stays
                // asleep.
                if( !cAutomatico.isSelected() )
                {
                    JVRetiraCadDe2 vRetiraCadDe2 =
                            new JVRetiraCadDe2( pRetiraCadDe2, getVentana() );

                    vRetiraCadDe2.setEncabezado( "Alta / Modificación del ganado" );
                    vRetiraCadDe2.setAplicacion( "GESTIÓN DE CADÁVERES" );
                    setEstado( "Encontrado animal ......" );

                    vRetiraCadDe2.setDefaultSize();
                    vRetiraCadDe2.setVisible( true );
                    getVentana().setVisible( false );

                    limpiarIdentificadores();

                    setEstado( "" );

                    if( Contexto.getSistemaOperativo().equals( Util.WINDOWS_CE ) )
                        despertarDemonio();

                } else {
                    // Automatic mode saves at once; a save message starting with "NO" is treated
                    // as an existing detail, and any other message counts as success.
                    setEstado( "Encontrado animal ......" );

                    try
                    {
                        if( pRetiraCadDe2.grabarCambios() )
                        {
                            if( pRetiraCadDe2.getSalidaClase().startsWith( "NO" ) )
                            {
                                setEstado( "EL DETALLE YA EXISTE: " +
                                           cElectronica.getText() );

                                colorIncidencia();
                            } else {
                                // obtieneFoco calls colorNormal, so it has to run before
                                // colorGrabacionOK; otherwise the success colour would be reset
                                // straight away.
                                obtieneFoco();

                                colorGrabacionOK();
                                setEstado( pRetiraCadDe2.getSalidaClase() );
                            }
                        } else {
                            setEstado( "ERROR. NO ES POSIBLE GRABAR: " +
                                       pRetiraCadDe2.getSalidaClase() );
                            colorIncidencia();
                        }
                    } catch( Exception ex ) {
                        colorIncidencia();
                        setEstado( "ERROR. NO ES POSIBLE GRABAR" );
                    }

                    // In automatic mode the fields are cleared and the daemon is woken whether the
                    // save succeeded, failed or threw.
                    limpiarTodosCampos();

                    despertarDemonio();
                }
            } else {
                // Reached when the electronic ID has a bad format.
                colorIncidencia();
                setEstado( Formato.getSalidaClase() );
                despertarDemonio();
            }
        }
    }

    /**
     * A red background on the electronic field tells the user the reader port is not open.
     */
    @Override
    public void setPuertoAbierto( boolean abierto ) {
        if( abierto )
            cElectronica.setBackground( Util.getColorFondoCampoElectronico() );
        else
            cElectronica.setBackground( java.awt.Color.RED );
    }

    /**
     * Graba un nuevo detalle a partir del identificador introducido
     */
    public void grabarDatos()
    {
        // Disabled while the save runs and enabled again at the end, so repeated clicks cannot
        // start a second save.
        bGrabar.setEnabled( false );

        boolean grabadoCorrectamente = false;
        boolean bEncontrado          = true;

        // After this refresh, if Contexto holds no last detail, nothing else happens; no save is
        // made and no message is shown. A crotal of two characters or fewer counts as empty,
        // because the field may hold only the two-character prefix taken from the last detail.
        alteraNumMaxDetalle();

        //Si se ha encontrado el último detalle insertado en sesiones anteriores
        if( Contexto.ultimoDetalleRetiraCad != null )
            // Si no viene ningún identificador
            if( getElectronica().equals( "" ) &&
                ( getCrotal().length() <= 2 ) &&
                getSecuencial().equals( "" ) )
                setEstado( "ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN" );
            else
            {
                // Stops ID reads while this save is being processed; every branch below wakes the
                // daemon again.
                dormirDemonio();

                // Valida orden sintácticas
                if( validaDatos() )
                {
                    // Comprueba si es necesario buscar en la BD el animal. Lo necesita si
                    // tiene identificador secuencial
                    if( !getSecuencial().equals( "" ) )
                    {
                        // Only the sequential path checks the database first. An origin of 2 lets
                        // the save go ahead, while any other value or a SicaBDException clears
                        // bEncontrado and the animal is reported as not found.
                        try {
                            RetiraCadDetPKBD detalleRetiraCadPK =
                                    new RetiraCadDetPKBD( getCabeceraRetiraCad().getREGA(),
                                                          getCabeceraRetiraCad().getACTUACION(),
                                                          getSecuencial() );
                            if( detalleRetiraCadPK.getOrigen() != 2 )
                                bEncontrado = false; // El animal con que se va a crear un nuevo detalle
                                                     // no se ha encontrado anteriormente en la BD
                        } catch( SicaBDException e1 )
                        {
                            e1.getError();
                            setEstado( e1.getError() );
                            bEncontrado = false;
                        }
                    }

                    // The electronic and crotal paths skip the lookup, so bEncontrado stays true
                    // for them.
                    if( bEncontrado )
                    {
                        setEstado( "Buscando animal ......." );

                        // Unlike the reader path, all three typed identifiers are passed on, and
                        // the last argument is always false.
                        JPRetiraCadDe2 pRetiraCadDe2 =
                                new JPRetiraCadDe2( this, getElectronica(), getCrotal(),
                                                    getSecuencial(), false );

                        setEstado( "Encontrado animal ..." );

                        try
                        {
                            if( pRetiraCadDe2.grabarCambios() )
                            {
                                if( pRetiraCadDe2.getSalidaClase().startsWith( "NO" ) )
                                {
                                    setEstado( "EL DETALLE INTRODUCIDO YA EXISTE" );
                                    colorIncidencia();
                                    despertarDemonio();
                                } else {
                                    // The order matters: the fields are cleared and the crotal
                                    // prefix restored first, and colorGrabacionOK and the status
                                    // text come last, so the setEstado("") and colorNormal calls
                                    // inside recuperarFocoCrotal cannot wipe out the success
                                    // display.
                                    grabadoCorrectamente = true;
                                    obtieneFoco();
                                    limpiarTodosCampos();
                                    despertarDemonio();

                                    recuperarFocoCrotal();
                                    colorGrabacionOK();
                                    setEstado( pRetiraCadDe2.getSalidaClase() );
                                }
                            } else {
                                setEstado( "ERROR: " + pRetiraCadDe2.getSalidaClase() );
                                colorIncidencia();
                                despertarDemonio();
                            }
                        } catch( Exception ex ) {
                            // On an exception the colour is not changed; only the status text
                            // reports the failure.
                            ex.printStackTrace();
                            setEstado( "ERROR. NO ES POSIBLE GRABAR" );
                            despertarDemonio();
                        }
                    } else {
                        setEstado( "EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS" );
                        despertarDemonio();
                    }
                } else {
                    colorIncidencia();
                    setEstado( getError() );
                    despertarDemonio();
                }
            }
        bGrabar.setEnabled( true );
    }

    /**
     * Required by PPadreRECADDET; this panel has nothing to reload here.
     */
    @Override
    public void recargaDatosDetalle()
    {
    }

    /**
     * @param comentarios texto añadido al final de la descripción del último detalle
     */
    @Override
    public void recargaDatosUltimoDetalle( String comentarios )
    {
        // Reloads the readers, refreshes the next number and, if nothing is cached, asks the
        // parent to fetch the last detail. The label then reads "Det. <NUM>:
        // <IDENTI>:<species>-<sex>-<REGA>" followed by comentarios.
        sexo  = valiBD.getSexo();
        recro = valiBD.getRecrotalado();

        alteraNumMaxDetalle();

        if( Contexto.ultimoDetalleRetiraCad == null )
            panelAnterior.obtenerUltimoDetalle();

        if( Contexto.ultimoDetalleRetiraCad != null )
        {
            eUltimoDetalle.setText( "Det. " +
                                    Contexto.ultimoDetalleRetiraCad.getNUM() +
                                    ": " +
                                    Contexto.ultimoDetalleRetiraCad.getIDENTI() +
                                    ":" +
                                    valiBD.getRegaEspecie().getDescripcion( Contexto.ultimoDetalleRetiraCad.getESPECIE() ) +
                                    "-" +
                                    valiBD.getSexo().getDescripcion( Contexto.ultimoDetalleRetiraCad.getESPECIE(),
                                                                     Contexto.ultimoDetalleRetiraCad.getSEXO() ) +
                                    "-" +
                                    Contexto.ultimoDetalleRetiraCad.getREGA() + comentarios
                                  );

            //Sexo por defecto. HEMBRA
            Contexto.ultimoDetalleRetiraCad.setSEXO( "02" );

            // The sex choices depend on the species of the last detail, and the selection is set
            // to the default code just stored.
            lcSexo = sexo.generaContenidoCHOICE( Contexto.ultimoDetalleRetiraCad.getESPECIE() );

            lcSexo.setCodigoSeleccionado( Contexto.ultimoDetalleRetiraCad.getSEXO() );
            lcSexo.cargaCHOICE( cSexo );

            // The REGA is cleared only after the label is built, so the label still shows it but
            // the shared last-detail object no longer carries it. After that, if the crotal field
            // has focus, it gets the first two characters of the last IDENTI as a prefix.
            Contexto.ultimoDetalleRetiraCad.setREGA( "" );

            // Si viene un crotal
            if( ( Contexto.ultimoDetalleRetiraCad.getIDENTI().length() >= 2 ) &&
                cCrotal.hasFocus() )
                // Y tiene el foco el crotal
                cCrotal.setText( Contexto.
                                 ultimoDetalleRetiraCad.
                                 getIDENTI().substring( 0, 2 ) );
        } else {
            // Emptying the combo makes getSelectedIndex return -1, so cSexoItemStateChanged writes
            // no sex.
            eUltimoDetalle.setText( "No se encuentra el último animal insertado" );
            cSexo.removeAllItems();
        }
    }

    /**
     * Resets the screen for the next animal: restores the colour, saves the crotal text, clears
     * the identifiers, adds the two-character prefix when the crotal field has focus and wakes the
     * daemon.
     */
    public void obtieneFoco()
    {
        colorNormal();

        sCrotalAntesLimpiar = cCrotal.getText();
        limpiarIdentificadores();

        // Si viene un crotal
        if( ( Contexto.ultimoDetalleRetiraCad != null ) &&
            ( Contexto.ultimoDetalleRetiraCad.getIDENTI().length() >= 2 ) &&
            cCrotal.hasFocus() )
            // Y tiene el foco el crotal
            cCrotal.setText( Contexto.ultimoDetalleRetiraCad.
                             getIDENTI().substring( 0, 2 ) );

        despertarDemonio();
    }

    /**
     * A crotal longer than two characters holds text typed beyond the prefix, so it is kept with
     * the caret at its end and only the other identifiers are cleared. For example, "ES" has
     * length 2 and leads to a full reset through obtieneFoco.
     */
    public void recuperarFocoCrotal()
    {
        setEstado( "" );

        if( cCrotal.getText().length() > 2 )
        {
            cCrotal.setCaretPosition( cCrotal.getText().length() );
            cElectronica.setText( "" );
            cSecuencial.setText( "" );
            colorNormal();
        }
        else
        {
            obtieneFoco();

            if( cCrotal.getText() != null )
                cCrotal.setCaretPosition( cCrotal.getText().length() );
        }
    }


    /**
     * Clears only the identifiers and leaves the REGA of origin in place, unlike
     * limpiarTodosCampos.
     */
    public void limpiarIdentificadores()
    {
        cCrotal.setText( "" );
        cElectronica.setText( "" );
        cSecuencial.setText( "" );
    }

    public void limpiarTodosCampos()
    {
        cCrotal.setText( "" );
        cElectronica.setText( "" );
        cSecuencial.setText( "" );
        cREGAmuerte.setText( "" );
    }

    /**
     * The spaces overwrite any previous message on the info label.
     */
    private void colorNormal()
    {
        if( !avisoUsuario )
        {
            setBackground( Util.tipoRETIRACAD() );
            eInfoUsuario.setText( "           " );
        }

        avisoUsuario = false;
    }

    /**
     * Beeps and shows the not-existing-before notice, and sets the flag so that the next
     * colorNormal keeps this warning on screen.
     */
    @Override
    public void colorInfo()
    {
        avisoUsuario = true;

        super.getToolkit().beep();
        eInfoUsuario.setText( "NO EXISTÍA ANTES." );
        setBackground( Util.COLOR_INFO );
    }

    /**
     * Crea los componentes del formulario y los coloca en el panel.
     */
    private void initComponents()
    {
        eUltimoDetalle = new JEtiqueta();
        eElectronica = new JEtiqueta();
        cElectronica = new JCampoTexto();
        eAutomatico = new JEtiqueta();
        cAutomatico = new JCheck();
        eNumDetalle = new JEtiqueta();
        cNumDetalle = new JCampoTexto();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        cTatuaje = new JCheck();
        eTatuaje = new JEtiqueta();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        eSexo = new JEtiqueta();
        cSexo = new JDesplegable();
        bGrabar = new JButton();
        eREGAmuerte = new JEtiqueta();
        cREGAmuerte = new JCampoTexto();
        eInfoUsuario = new JEtiqueta();

        setLayout(new GridBagLayout());

        eUltimoDetalle.setText("No se encuentra el último animal insertado");
        eUltimoDetalle.setToolTipText("Detalle del último animal insertado");
        eUltimoDetalle.setFont(new Font("Tahoma", 1, 26));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        add(eUltimoDetalle, gridBagConstraints1);

        eElectronica.setText("Id. electrónica");
        eElectronica.setToolTipText("Campo en el que aparecerá el código de identificador electrónico que lleva el animal en su estómago y que envía el Stick a la aplicación");
        eElectronica.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eElectronica, gridBagConstraints1);

        cElectronica.setColumns(20);
        // Read-only because the electronic ID is filled in only through setIdElectronico.
        cElectronica.setEditable(false);
        cElectronica.setToolTipText("Campo en el que aparecerá el código de identificador electrónico que lleva el animal en su estómago y que envía el Stick a la aplicación");
        cElectronica.setFont(new Font("Tahoma", 1, 26));
        cElectronica.setMinimumSize(new Dimension(511, 37));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cElectronica, gridBagConstraints1);

        eAutomatico.setText("A");
        eAutomatico.setToolTipText("Indica que se grabe automáticamente el id. electrónico cargado, utilizando los datos del último animal/detalle insertado");
        eAutomatico.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eAutomatico, gridBagConstraints1);

        cAutomatico.setToolTipText("Indica que se grabe automáticamente el id. electrónico cargado, utilizando los datos del último animal/detalle insertado");
        cAutomatico.setFont(new Font("Tahoma", 1, 26));
        cAutomatico.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                cAutomaticoItemStateChanged(evt);
            }
        });
        cAutomatico.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent evt)
            {
                cAutomaticoFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cAutomatico, gridBagConstraints1);

        eNumDetalle.setText("Siguiente");
        eNumDetalle.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eNumDetalle, gridBagConstraints1);

        cNumDetalle.setColumns(5);
        // Read-only; only alteraNumMaxDetalle and igualaNumDetalleBD write this number.
        cNumDetalle.setEditable(false);
        cNumDetalle.setFont(new Font("Tahoma", 1, 26));
        cNumDetalle.setMinimumSize(new Dimension(136, 37));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cNumDetalle, gridBagConstraints1);

        eCrotal.setText("Crotal");
        eCrotal.setToolTipText("Campo en el que podremos insertar el crotal del animal");
        eCrotal.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);

        cCrotal.setColumns(14);
        cCrotal.setToolTipText("Campo en el que podremos insertar el crotal del animal");
        cCrotal.setFont(new Font("Tahoma", 1, 26));
        // The crotal field is limited to 14 characters.
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new Dimension(361, 37));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);

        cTatuaje.setFont(new Font("Tahoma", 1, 26));
        cTatuaje.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent evt)
            {
                cTatuajeFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cTatuaje, gridBagConstraints1);

        eTatuaje.setText("T");
        eTatuaje.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(eTatuaje, gridBagConstraints1);

        eSecuencial.setText("Id. secuencial (solo búsqueda)");
        eSecuencial.setToolTipText("(Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal");
        eSecuencial.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints1);

        cSecuencial.setColumns(5);
        cSecuencial.setToolTipText("(Sólo para búsqueda). Campo en el que podremos insertar el identificador secuencial proporcionado por el sistema al animal");
        cSecuencial.setFont(new Font("Tahoma", 1, 26));
        // The sequential number is limited to 5 characters.
        cSecuencial.setMaxChars(5);
        cSecuencial.setMinimumSize(new Dimension(136, 37));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cSecuencial, gridBagConstraints1);

        eSexo.setText("Sexo");
        eSexo.setToolTipText("Lista que nos permite dedicir el sexo del siguiente detalle. Por defecto siempre es HEMBRA");
        eSexo.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eSexo, gridBagConstraints1);

        cSexo.setToolTipText("Lista que nos permite dedicir el sexo del siguiente detalle. Por defecto siempre es HEMBRA");
        cSexo.setFont(new Font("Tahoma", 1, 26));
        cSexo.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                cSexoItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cSexo, gridBagConstraints1);

        bGrabar.setBackground(new Color(255, 205, 51));
        bGrabar.setFont(new Font("Tahoma", 0, 18));
        bGrabar.setText("Grabar (F12)");
        bGrabar.setToolTipText("Botón que nos permite dar de alta un nuevo detalle a partir del crotal insertado utilizando los datos del último animal/detalle insertado");
        bGrabar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                bGrabarActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(bGrabar, gridBagConstraints1);

        eREGAmuerte.setText("REGA Origen");
        eREGAmuerte.setToolTipText("Nos permite insertar el código REGA de la explotación de muerte del animal ");
        eREGAmuerte.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eREGAmuerte, gridBagConstraints1);

        cREGAmuerte.setColumns(14);
        cREGAmuerte.setToolTipText("Nos permite insertar el código REGA de la explotación de muerte del animal ");
        cREGAmuerte.setFont(new Font("Tahoma", 1, 26));
        cREGAmuerte.setMaxChars(14);
        cREGAmuerte.setMinimumSize(new Dimension(361, 37));
        cREGAmuerte.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent evt)
            {
                cREGAmuerteFocusGained(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cREGAmuerte, gridBagConstraints1);

        eInfoUsuario.setText("  ");
        eInfoUsuario.setFont(new Font("Tahoma", 1, 26));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(eInfoUsuario, gridBagConstraints1);

    }

    /**
     * Moving focus to the checkbox runs the usual reset, which clears the crotal; the saved text
     * is written back so a tag typed before ticking tattoo is not lost.
     */
    private void cTatuajeFocusGained(FocusEvent evt)
    {
        obtieneFoco();
        cCrotal.setText( sCrotalAntesLimpiar );
    }

    /**
     * Restores the normal colour when the REGA field is entered, unless a colorInfo warning is
     * still being kept.
     */
    private void cREGAmuerteFocusGained(FocusEvent evt)
    {
        colorNormal();
    }

    private void bGrabarActionPerformed(ActionEvent evt)
    {
        grabarDatos();
    }

    private void cSexoItemStateChanged(ItemEvent evt)
    {
        // Index -1 occurs while the combo is empty. Otherwise the chosen code is looked up in
        // lcSexo and stored on the shared last-detail object.
        if( ( cSexo.getSelectedIndex() > -1 ) &&
            ( Contexto.ultimoDetalleRetiraCad != null ) )
            Contexto.ultimoDetalleRetiraCad.setSEXO( lcSexo.getCodigo( cSexo.getSelectedIndex() ) );
    }

    private void cAutomaticoFocusGained(FocusEvent evt)
    {
        obtieneFoco();
    }

    private void cAutomaticoItemStateChanged(ItemEvent evt)
    {
        // Automatic mode cannot stay on without a last detail, so turning it on in that state is
        // undone at once.
        if(  Contexto.ultimoDetalleRetiraCad == null &&
           cAutomatico.isSelected() )
            cAutomatico.setSelected( false );
    }


    private JButton bGrabar;
    private JCheck cAutomatico;
    /**
     * May hold only the two-character prefix from the last detail; grabarDatos treats a value that
     * short as no crotal.
     */
    private JCampoTexto cCrotal;
    private JCampoTexto cElectronica;
    private JCampoTexto cNumDetalle;
    private JCampoTexto cREGAmuerte;
    private JCampoTexto cSecuencial;
    private JDesplegable cSexo;
    private JCheck cTatuaje;
    private JEtiqueta eAutomatico;
    private JEtiqueta eCrotal;
    private JEtiqueta eElectronica;
    private JEtiqueta eInfoUsuario;
    private JEtiqueta eNumDetalle;
    private JEtiqueta eREGAmuerte;
    private JEtiqueta eSecuencial;
    private JEtiqueta eSexo;
    private JEtiqueta eTatuaje;
    private JEtiqueta eUltimoDetalle;

}
