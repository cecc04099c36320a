/*
 * Implements the Swing panel that edits the header of a carcass-removal (RetiraCad) action for one
 * REGA, backed by a RetiraCadCabBD record. The constructor takes the validators, REGA and action
 * code from the JPRetiraCadActu panel and builds the widgets. It then fills them either from the
 * stored header (origin 2) or from defaults. establecerCambios copies widget values into the
 * header through its validating setters. grabarCambios persists the header and then pushes the
 * shared fields to each child action. The inicializacion flag keeps family-change events from
 * rebuilding the disease lists until construction has finished.
 */
package sica.panel;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.ContenidoMultiCampo;
import sica.bd.Formato;
import sica.bd.RetiraCadCabBD;
import sica.bd.RetiraCadDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCActuacionSanReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSubtipoSanReader;
import sica.bd.TCTipconReader;
import sica.bd.TCTipomuestraSanReader;
import sica.gui.JCampoTexto;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JMultiCampos;
import sica.gui.JRadio;
import sica.gui.Util;

/**
 * Each ContenidoCHOICE or ContenidoLIST maps the rows of one widget to catalogue codes, so every
 * code lookup here goes through the content object paired with that widget, indexed by the
 * widget's selected index.
 */
public class JPRetiraCad extends sica.gui.JPanelSICA
{
    /**
     * Taken from the previous panel and handed back by getValiBD, so the catalogue readers below
     * are the same instances that panel uses.
     */
    private Validadores    valiBD;
    /**
     * Created in the constructor's try block and stays null if that constructor call throws;
     * establecerCambios checks for that null before touching any widget.
     */
    RetiraCadCabBD         cabeceraRetiraCad;
    /**
     * Serves two purposes: inicializaEnfer passes it as the filter for the disease list, and
     * inicializaRefLab builds its multi-field key from its first element plus "#".
     */
    String[]               enferValidas = {"09"};
    
    TCRiiafamiliaReader familia;
    TCTipconReader tipocon;
    TCSubtipoSanReader subtipocon;
    TCEnfespSanReader enfermedad;
    TCActuacionSanReader actuacionsan;
    TCTipomuestraSanReader muestra;
    TCRiiaespecieReader especie;
    
    /**
     * lcFamilia and lcTipo are built once in the constructor, while lcSubtipo, lcEnfermedad and
     * lcRefEnfer are rebuilt whenever the family, and so the species, changes.
     */
    ContenidoCHOICE lcFamilia;
    ContenidoCHOICE lcTipo;
    ContenidoCHOICE lcSubtipo;
    ContenidoCHOICE lcActuacionsan;
    ContenidoCHOICE lcMuestra;
    ContenidoCHOICE lcCategoria;
    ContenidoLIST   lcEnfermedad;
    
    /**
     * REGA received from the previous panel and returned by getREGA; for a stored header the REGA
     * shown in cREGA comes from the header instead.
     */
    String            sRega;
    /**
     * Holds the selected action code when the previous panel has one, otherwise the code that
     * panel returns from nuevaActuacion.
     */
    String            sActuacion;
    ContenidoMultiCampo lcRefEnfer;
    /**
     * bGrabado and vError decide what getSalidaClase reports: the header's own output while
     * bGrabado is true, otherwise the last error text.
     */
    boolean           bGrabado = true;
    String            vError = "";
    String sMensajeError;
    /**
     * Today's date as dd.MM.yyyy, used to prefill cFecha for a new header.
     */
    String              sFechaDelDia;
    
    private JPRetiraCadActu panelAnteriorAux;
    private String          sActuacionSeleccionada;
    
    /** Bandera de inicializacion. Evita validaciones cuando se inicializa */
    private boolean       inicializacion = false;
    /**
     * Fields prefixed c are input widgets and fields prefixed e are their labels; all are created
     * in initComponents, so none may be used before it runs.
     */
    private JDesplegable cActuacion;
    private JCuadroSeleccion cEnfermedad;
    private JDesplegable cFamilia;
    private JCampoTexto cFecha;
    private JRadio cMuerte;
    private JDesplegable cMuestra;
    private JCampoTexto cNacimiento;
    private JCampoTexto cObservaciones;
    private JCampoTexto cREGA;
    private JMultiCampos cRefEnfermedad;
    private JRadio cSaneamiento;
    private JDesplegable cSubtipo;
    private JDesplegable cTipo;
    private JCampoTexto cVeterinario;
    private JEtiqueta eActuacion;
    private JEtiqueta eFamilia;
    private JEtiqueta eFecha;
    private JEtiqueta eMuestra;
    private JEtiqueta eNacimiento;
    private JEtiqueta eObservaciones;
    private JEtiqueta eREGA;
    private JEtiqueta eSubtipo;
    private JEtiqueta eTipo;
    private JEtiqueta eVeterinario;
    /**
     * Puts the two radios in one group so that selecting one clears the other.
     */
    private ButtonGroup gSaneMuerte;
    private JPanel pEnfer;
    private JPanel pRadio;
    
    /**
     * Setup must follow this order: read shared state from the previous panel, build the widgets,
     * load or create the header, and only then fill the dependent lists that read the header's
     * family.
     */
    public JPRetiraCad(JPRetiraCadActu panelAnterior)
    {
        // While this flag is true, cFamiliaItemStateChanged ignores item events fired as the
        // family choice is loaded, so the disease lists are built once, at the end of setup.
        inicializacion = true;
        // Clears the shared last-detail cache so that obtenerUltimoDetalle loads a fresh detail
        // for this header instead of reusing one from an earlier panel.
        Contexto.ultimoDetalleRetiraCad = null;
        //Todas las clases validadoras de la parte necesaria
        panelAnteriorAux = panelAnterior;
        // The REGA and the validator set both come from the calling panel, so this panel edits the
        // same REGA that panel was showing.
        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();
        
        familia = valiBD.getFamilia();
        tipocon = valiBD.getTipocon();
        subtipocon = valiBD.getSubtipocon();
        enfermedad = valiBD.getEnfermedad();
        actuacionsan = valiBD.getActuacion();
        muestra = valiBD.getMuestra();
        especie = valiBD.getEspecie();
                
        //Contenidos relacionados
        lcFamilia = familia.generaContenidoCHOICE();
        // Family and type do not depend on anything else, so their contents are built here;
        // subtype depends on the species of the chosen family and is built later.
        lcTipo = tipocon.generaContenidoCHOICE();
               
        //Miramos si llegamos desde que se ha seleccionado una actuación o desde que se ha creado una actuación
        if(!panelAnterior.actuacionSeleccionada().equals(""))
            sActuacion = panelAnterior.actuacionSeleccionada();
        else
            sActuacion = panelAnterior.nuevaActuacion();
                
        // Display text for the chosen action, kept only to be returned by
        // getActuacionSeleccionada.
        sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();
        
        // Every widget used from here on is created inside initComponents.
        initComponents();
        
        this.setBackground(Util.tipoRETIRACAD());
        sMensajeError = "";
        
        //Preparamos la obtencion de la fecha del sistema
        Date fechaDelDia = new Date();
        // Pattern dd.MM.yyyy, so a day such as the 5th of March 2024 is written "05.03.2024", ten
        // characters, matching cFecha's limit of 10.
        SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
        sFechaDelDia = formato.format(fechaDelDia);
        
        
        // A SicaBDException shows its own message and any other exception shows "ERROR DE
        // SISTEMA"; in either case the remaining steps, including resetting inicializacion, are
        // skipped.
        try
        {
            // The header is looked up by REGA and action code. The branch below treats
            // getOrigen()==2 as a header with stored values to display; any other origin gets the
            // defaults.
            cabeceraRetiraCad= new RetiraCadCabBD(sRega, sActuacion, valiBD);
            // Must run after the header exists because it reads the header's ACTUPADRE.
            desActivaCamposHeredados();
            
            if (cabeceraRetiraCad.getOrigen()==2)
            {
                cREGA.setText(cabeceraRetiraCad.getREGA());
                cFecha.setText(cabeceraRetiraCad.getFECHA());                                
                cVeterinario.setText(cabeceraRetiraCad.getVETERINARIO());                                
                
                // Familia
                lcFamilia.setCodigoSeleccionado(cabeceraRetiraCad.getFAMILIA());
                lcFamilia.cargaCHOICE(cFamilia);
                // FNACIDE is stored with a three-character day prefix; for example "01.05.2020"
                // becomes "05.2020" through substring(3), which fits the 7-character field.
                // establecerCambios puts "01." back in front, and values of three characters or
                // fewer show as empty.
                cNacimiento.setText(cabeceraRetiraCad.getFNACIDE().length()>3 ? cabeceraRetiraCad.getFNACIDE().substring(3,cabeceraRetiraCad.getFNACIDE().length()) : "");        
                // Once the header reports detail lines (NUMDETMAX above 0), the family can no
                // longer be changed from this panel. A non-numeric NUMDETMAX makes parseInt throw,
                // which ends up in the generic catch.
                if (Integer.parseInt(cabeceraRetiraCad.getNUMDETMAX())>0) cFamilia.enable(false);
                
                lcTipo.setCodigoSeleccionado(cabeceraRetiraCad.getTIPO());
                lcTipo.cargaCHOICE(cTipo);
                
                // Only the first species code for the stored family is used, both here and in the
                // later disease and lab-reference setup.
                String[] espeA = especie.codigosValidos(cabeceraRetiraCad.getFAMILIA());
                
                // Subtipo
                lcSubtipo = subtipocon.generaContenidoCHOICE(espeA[0]);
                lcSubtipo.setCodigoSeleccionado(cabeceraRetiraCad.getSUBTIPO());
                lcSubtipo.cargaCHOICE(cSubtipo);
                
                // Muerte o saneamiento
                if (cabeceraRetiraCad.getTIPORETICAD().equals("S"))
                {
                    // "S" selects the saneamiento radio and "M" the muerte radio; any other stored
                    // value leaves both radios as initComponents left them.
                    cSaneamiento.setSelected(true);
                    cMuerte.setSelected(false);
                }
                else if (cabeceraRetiraCad.getTIPORETICAD().equals("M"))
                {
                    cMuerte.setSelected(true);
                    cSaneamiento.setSelected(false);
                }
                
            }
            else
            {
            	// A new header defaults to the calling panel's REGA, muerte as the reason, today's
            	// date, family "03" and type "01".
            	cREGA.setText(sRega);
                
                cSaneamiento.setSelected(false);
                
                cMuerte.setSelected(true);
                                                               
                cFecha.setText(sFechaDelDia);
                
                // The family is set both on the header and in the widget, because iniciarSubtipo
                // reads the widget while inicializaEnfer and inicializaRefLab read the header.
                cabeceraRetiraCad.setFAMILIA("03");                
                lcFamilia.setCodigoSeleccionado("03");
                lcFamilia.cargaCHOICE(cFamilia);
                
                lcTipo.setCodigoSeleccionado("01");
                lcTipo.cargaCHOICE(cTipo);
                                                                       
                // iniciarSubtipo needs cFamilia already loaded, as done above. The three other
                // calls store defaults in the header, which the shared code below then selects in
                // the widgets.
                iniciarSubtipo();
                iniciarEnfermedad();
                iniciarActuacion();
                iniciarMuestra();
                
            }
            
            //Hacemos estas comprobaciones tanto si es nueva como si se cargan ahora
            
            lcMuestra = muestra.generaContenidoCHOICE();
            // Runs for both branches, so a new header shows the default muestra "06" set by
            // iniciarMuestra and a stored header shows its saved value.
            lcMuestra.setCodigoSeleccionado(cabeceraRetiraCad.getMUESTRA());
            lcMuestra.cargaCHOICE(cMuestra);
           
            // Same pattern as muestra: a new header gets "06" from iniciarActuacion, a stored one
            // keeps its ACTUSANI.
            lcActuacionsan = actuacionsan.generaContenidoCHOICE();
            lcActuacionsan.setCodigoSeleccionado(cabeceraRetiraCad.getACTUSANI());
            lcActuacionsan.cargaCHOICE(cActuacion);
                       
            cObservaciones.setText(cabeceraRetiraCad.getOBSERVA());
            
            // The disease list and lab references depend on the header's family, so they must be
            // built after the family has been set in either branch.
            inicializaEnfer();
            
            inicializaRefLab();            
            
            // Reached only when nothing above threw; from here on, family changes rebuild the
            // disease widgets.
            inicializacion = false;
        }
        catch (SicaBDException e1)
        {
            setEstado(e1.getError());
        }
        catch (Exception e2)
        {
            setEstado("ERROR DE SISTEMA");
        }
    }
    /**
     * Retorna el valor del campo Fecha de la actuación
     * @return string con el valor del campo Fecha
     */
    public String getFechaNacimiento()
    {
        // Returns the raw text of the action date field; it is reformatted through
        // Formato.formatearFecha only when establecerCambios stores it.
        return cFecha.getText();
    }

    /**
     * Inicia el campo enfermedad vacío
     */
    public final void iniciarEnfermedad()
    {
        // An empty ENFERMEDAD makes inicializaEnfer fall back to preselecting only code "09".
        cabeceraRetiraCad.setENFERMEDAD("");
    }
    
    /**
     * Inicia el campo actuación sanitaria con el código 06
     */
    public final void iniciarActuacion()
    {
        // Only stores the code in the header; the constructor later selects it in cActuacion
        // through lcActuacionsan.
        cabeceraRetiraCad.setACTUSANI("06");
    }
    
    /**
     * Sets the default muestra code "06" in the header; the constructor then selects it in
     * cMuestra through lcMuestra.
     */
    public final void iniciarMuestra()
    {
        cabeceraRetiraCad.setMUESTRA("06");
    }
    /**
     * Inicia el campo subtipo según la especie de la familia seleccionada
     */
    public final void iniciarSubtipo()
    {
        // Reads the family from the widget, not from the header. Example: if the family's first
        // species is "01", subtype "06" is preselected; for any other species no subtype is
        // preselected.
        String[] espeA = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
        lcSubtipo = subtipocon.generaContenidoCHOICE(espeA[0]);
        if(espeA[0].equals("01"))
            lcSubtipo.setCodigoSeleccionado("06");
        else
            lcSubtipo.setCodigoSeleccionado("");
        lcSubtipo.cargaCHOICE(cSubtipo);
    }
    
    public Validadores getValiBD() {
        return valiBD;
    }

    public String getActuacionSeleccionada() {
        return sActuacionSeleccionada;
    }
    
    /**
     * Sirve para establecer el contenido seleccionado de Referencias de laboratorio del detalle.
     * @return <b>true</b>, si los cambios son válidos y han sido establecidos, <b>false</b> en caso contrario.
     */
    private boolean establecerCambiosRefEnfer()
    {
        // For each disease code valid for the header family's species, this reads that code's lab
        // reference from the multi-field and checks it with Formato.laboratorio. The first invalid
        // value stops the loop, stores Formato's message plus the value in vError and clears
        // bGrabado, so getSalidaClase reports it. When the species or disease list is null no
        // check runs, but the joined "#" content is still passed to setRELABOENFE.
        boolean bCorrecto=true;
        
        String[] espeA = especie.codigosValidos(cabeceraRetiraCad.getFAMILIA());
        String[] codEnfer;
        if (espeA!=null){
            codEnfer = enfermedad.codigosValidos(espeA[0]);
            if (codEnfer != null)
            {
                for (int w=0; w<codEnfer.length; w++)
                {
                    String valorAsoc = lcRefEnfer.obtenerContenidoCodigo(codEnfer[w], cRefEnfermedad,"#");
                    if (!Formato.laboratorio(valorAsoc))
                    {
                        bCorrecto=false;
                        vError = Formato.getSalidaClase()+": "+valorAsoc;
                        bGrabado = false;
                        break;
                    }
                }    
            }
        }
        
        if (bCorrecto)
        {
            if (!cabeceraRetiraCad.setRELABOENFE(lcRefEnfer.obtenerContenido(cRefEnfermedad,"#")))
            {
                bCorrecto=false;
            }
        }
        
        return bCorrecto;
    }
    
    /**
     * Sirve para establecer el contenido seleccionado de la cabecera.
     * @return <b>true</b>, si los cambios son válidos y han sido establecidos, <b>false</b> en caso contrario.
     */
    public boolean establecerCambios()
    {
        // The else-if chain stops at the first failing check, so the fields after it are not
        // copied into the header. The result is true only if every check and setter on the path
        // taken succeeds.
        boolean   correcto        = true;
        String    valor;
        
        if (cabeceraRetiraCad == null)
            return false;
        
        // Maps the radio choice to "S" or "M"; with neither radio selected, null is passed to
        // setTIPORETICAD.
        if (cSaneamiento.isSelected()) valor="S";
        else if (cMuerte.isSelected()) valor="M";
        else valor=null;
        
        // Rellenamos el objeto CabeceraRetiraCad con los valores seleccionados por el usuario
        
        // Validación inicial de datos
        if (!cabeceraRetiraCad.esValidoVETERINARIO(cVeterinario.getText()))
        {
            correcto = false;
        } 
        else if (!cNacimiento.getText().equals("") && cNacimiento.getText()!=null)
        {
            // Rebuilds the full date by adding day "01", for example "05.2020" becomes
            // "01.05.2020", the reverse of the substring(3) done in the constructor.
            if (!cabeceraRetiraCad.esValidoFNACIDE("01."+cNacimiento.getText()))
                correcto = false;
            else if (!cabeceraRetiraCad.esValidoFECHA(cFecha.getText()))
                correcto = false;
            // Asignamos todos los valores en el objeto correspondiente
            else if (!cabeceraRetiraCad.setVETERINARIO(cVeterinario.getText()))
                correcto = false;        
            else if (!cabeceraRetiraCad.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex())))
                correcto = false;        
            else if (!cabeceraRetiraCad.setTIPO(lcTipo.getCodigo(cTipo.getSelectedIndex())))
                correcto = false;
            else if (!cabeceraRetiraCad.setSUBTIPO(lcSubtipo.getCodigo(cSubtipo.getSelectedIndex())))
                correcto = false;
            else if (!cabeceraRetiraCad.setTIPORETICAD(valor))
                correcto = false;
            else if (!cabeceraRetiraCad.setFECHA(Formato.formatearFecha(cFecha.getText())))
                correcto = false;
            else if (!cNacimiento.getText().equals("") && cNacimiento.getText()!=null)
            {
                // Disease codes are joined with "#" from the selected indexes. Lab references are
                // set last, so their vError is only recorded after every other setter has
                // succeeded.
                if (!cabeceraRetiraCad.setFNACIDE("01."+cNacimiento.getText()))
                    correcto = false;
                else if (!cabeceraRetiraCad.setENFERMEDAD(lcEnfermedad.getCodigo(cEnfermedad.getSelectedIndexes(),"#")))
                    correcto = false;
                else if (!cabeceraRetiraCad.setACTUSANI(lcActuacionsan.getCodigo(cActuacion.getSelectedIndex())))
                    correcto = false;        
                else if (!cabeceraRetiraCad.setMUESTRA(lcMuestra.getCodigo(cMuestra.getSelectedIndex())))
                    correcto = false;        
                else if (!cabeceraRetiraCad.setOBSERVA(cObservaciones.getText()))
                    correcto = false; 
                else if (!establecerCambiosRefEnfer())
                    correcto = false;        
            }
            else if (!cabeceraRetiraCad.setFNACIDE(cNacimiento.getText()))
                correcto = false;
        }
        else if (!cabeceraRetiraCad.esValidoFNACIDE(cNacimiento.getText()))
        {
            // When cNacimiento is empty, this and the veterinarian check are the only steps run;
            // none of the setters above execute, so the header keeps the values it already had.
            correcto = false;
        }
        return correcto;
    }

    /**
     * Fuerza la validación de los campos.
     * @return <b>true</b>, si los campos son correcto, <b>false</b> en caso contrario.
     */
    public boolean fuerzaValidaciones()
    {
        // Runs each field's InputVerifier directly (FechaActu, Nifcif and FechaNaci, installed in
        // initComponents). The && short-circuits, so the verifiers after the first failing one are
        // not run.
        boolean bCorrecto = false;
        
        if (    (cFecha.getInputVerifier().verify(cFecha))
                && (cVeterinario.getInputVerifier().verify(cVeterinario))
                && (cNacimiento.getInputVerifier().verify(cNacimiento)))
            bCorrecto = true;
        
        return bCorrecto;
    }
    
    /**
     * Graba el contenido de la cabecera
     * @return boolean TRUE si está grabado, FALSE en otro caso.
     */
    public boolean grabarCambios()
    {
        // Nothing is written unless establecerCambios succeeds, and in that case bGrabado and
        // vError are changed only through the lab-reference check.
        if (establecerCambios())
        {
            try
            {
                // Grabamos los datos en la base de datos
                cabeceraRetiraCad.grabarBD();
                // Children are updated only after the parent has been written, because a failing
                // grabarBD jumps to the catch first. modificarHijas catches its own errors, so a
                // failure on a child still returns true.
                modificarHijas();
                bGrabado=true;
                vError="";
                // Replaces any status message modificarHijas left with the header's output.
                setEstado(cabeceraRetiraCad.getSalidaClase());
                return true;
            }
            catch(SicaBDException e)
            {
                bGrabado=false;
                vError=e.getError();
                setEstado(e.getError());
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Establece los cambios de la cabecera e indica si los datos están grabados.
     * @return boolean TRUE si los cambios son válidos y la acción pendiente no es "A" ni "I".
     */
    public boolean datosGrabados()
    {
        // Has the side effect of copying the widget values into the header. The data counts as
        // saved only if the copy succeeds and the pending action is neither "A" nor "I".
        if (establecerCambios())
        {
            if (cabeceraRetiraCad.getAccion() == "A" || cabeceraRetiraCad.getAccion() == "I")
                return false;
            else
                return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Retorna REGA de la cabecera de la actuación.
     * @return String con el código del REGA.
     */
    public String getREGA()
    {
        return sRega;
    }

    /**
     * Retorna el objeto CabeceraRetiraCad.
     * @return              Cabecera de la Retirada de la categoria actual.
     */
    public RetiraCadCabBD getCabeceraRetiraCad()
    {
        return cabeceraRetiraCad;
    }
    
    /**
     * Retorna el mensaje a mostrar de si se grabó o no el objeto.
     * @return String con la salida de la cabecera si se grabó, o el error en caso contrario.
     */
    
    public String getSalidaClase()
    {
        // Shows the header's message after a successful save, or vError after a failed save or a
        // failed lab-reference check.
        if (bGrabado)
        {
            return cabeceraRetiraCad.getSalidaClase();
        }
        else
        {
            return vError;
        }
    }
    
    /**
     * Desactiva los campos heredados de la actuación padre, si la hay.
     * 
     */
    private final void desActivaCamposHeredados()
    {
        // Only applies when the header has a parent action. Muestra, actuación, nacimiento,
        // observaciones and the disease widgets stay editable.
        if (cabeceraRetiraCad.getACTUPADRE()!=null && !cabeceraRetiraCad.getACTUPADRE().equals(""))
        {
            cFecha.setEnabled(false);
            
            cVeterinario.setEnabled(false);
            
            cREGA.setEnabled(false);
            
            cFamilia.setEnabled(false);
            
            cTipo.setEnabled(false);
            
            cSubtipo.setEnabled(false);
            
            cSaneamiento.setEnabled(false);
            
            cMuerte.setEnabled(false);
            
        }
    }
    
    /**
     * Obtiene el ultimo detalle existente para una actuacion, si es que existe
     * 
     */
    public void obtenerUltimoDetalle()
    {
        // The result is cached in the shared Contexto field. The constructor clears it, so the
        // first call for this panel loads the detail numbered NUMDETMAX. The detail is kept only
        // if its origin is 2; otherwise, or on any exception, the cache is left null.
        boolean       existeAnterior = false;

        //Referencia a localizadores
        valiBD.getEspecie();
        valiBD.getTipo();
        valiBD.getSexo();
        valiBD.getCategoria();
        valiBD.getRaza();
        valiBD.getEnfermedad();
        
        if (Contexto.ultimoDetalleRetiraCad==null)    
        {
            try {
                // Recuperamos los datos de la tabla
                Contexto.ultimoDetalleRetiraCad = new RetiraCadDetBD(cabeceraRetiraCad, valiBD,cabeceraRetiraCad.getNUMDETMAX(), null);
                if (Contexto.ultimoDetalleRetiraCad.getOrigen() == 2){
                    existeAnterior = true;
                }
                else
                {
                    Contexto.ultimoDetalleRetiraCad = null;
                }
                
            } catch (SicaBDException sex) {
                Contexto.ultimoDetalleRetiraCad = null;
                
            } catch (Exception ex) {
                Contexto.ultimoDetalleRetiraCad = null;
            }
        }else
        {
             existeAnterior = true;                        
        }

    }

    
    /**
     * ACTUHIJAS is turned into a list with Utilidades.cadenaToVector using "#". Each child header
     * is loaded with the parent's REGA. When its origin is not 1, nine header fields are copied
     * over and the child is saved. FNACIDE, ENFERMEDAD and RELABOENFE are not copied, and an error
     * on one child is shown in the status while the loop goes on.
     */
    public void modificarHijas(){
        if (cabeceraRetiraCad.getACTUHIJAS()!=null && !cabeceraRetiraCad.getACTUHIJAS().equals(""))
        {
            setEstado("Actualizando actuaciones hijas....");
            Vector actuacionesHijas = Utilidades.cadenaToVector(cabeceraRetiraCad.getACTUHIJAS(),"#");
            for (int actu=0; actu<actuacionesHijas.size();actu++)
            {
                try
                {                    
                    RetiraCadCabBD cabeceraRetiraCadHija = new RetiraCadCabBD(cabeceraRetiraCad.getREGA(), (String)actuacionesHijas.get(actu), valiBD);   
                    if (cabeceraRetiraCadHija.getOrigen()!=1)
                    {
                        cabeceraRetiraCadHija.setFAMILIA(cabeceraRetiraCad.getFAMILIA());
                        cabeceraRetiraCadHija.setFECHA(cabeceraRetiraCad.getFECHA());
                        cabeceraRetiraCadHija.setVETERINARIO(cabeceraRetiraCad.getVETERINARIO());
                        cabeceraRetiraCadHija.setTIPO(cabeceraRetiraCad.getTIPO());
                        cabeceraRetiraCadHija.setSUBTIPO(cabeceraRetiraCad.getSUBTIPO());        
                        cabeceraRetiraCadHija.setTIPORETICAD(cabeceraRetiraCad.getTIPORETICAD());
                        cabeceraRetiraCadHija.setMUESTRA(cabeceraRetiraCad.getMUESTRA());
                        cabeceraRetiraCadHija.setACTUSANI(cabeceraRetiraCad.getACTUSANI());
                        cabeceraRetiraCadHija.setOBSERVA(cabeceraRetiraCad.getOBSERVA());
                        cabeceraRetiraCadHija.grabarBD();
                    }
                }
                catch(SicaBDException sex)
                {
                    // Si no encontramos la actuacion prevista de partida
                    setEstado(sex.getError());
                }
                catch(Exception ex)
                {
                    // Si hay algún error en la carga de la información 
                    setEstado("ERROR DE SISTEMA");
                }
            }
        }
    }
    
    /**
     * Comprueba la validez del tipo: para la familia 01 con subtipo 06, 07 o 09
     * el tipo debe ser 02.
     * 
     * Devuelve la validez del campo
     */
    public boolean validarTipoSubtipo()
    {
        // Worked cases: family "01", subtype "07" and type "01" gives false; family "01", subtype
        // "07" and type "02" gives true; family "01" with subtype "05" gives true; any family
        // other than "01" gives true.
        boolean       bCorrecto   = false;
      
        if(lcFamilia.getCodigo(cFamilia.getSelectedIndex()).equals("01")){            
            if(!lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()).equals("07") 
                && !lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()).equals("06") 
                && !lcSubtipo.getCodigo(cSubtipo.getSelectedIndex()).equals("09") ){
                bCorrecto=true;
            }else if(lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("02"))
                bCorrecto=true;
        }else
            bCorrecto=true;
        return bCorrecto;
    }
    
    private void inicializaEnfer()
    {
        // Without a species for the header's family, the list is built from "XX" without the
        // enferValidas filter.
        String[] espeA = especie.codigosValidos(cabeceraRetiraCad.getFAMILIA());        
        if(espeA != null)
            lcEnfermedad = enfermedad.generaContenidoLIST(espeA[0], enferValidas);
        else
            lcEnfermedad = enfermedad.generaContenidoLIST("XX");        
                
        cEnfermedad.setVisorMensajes(this);
        
        // Codes "09" and "18" are marked incompatible before the selection is applied. Stored
        // codes are split on "#"; with no stored codes only "09" is selected.
        lcEnfermedad.indicaCodigoIncompatible("09");
        lcEnfermedad.indicaCodigoIncompatible("18");
        if ((cabeceraRetiraCad.getENFERMEDAD()!=null && !cabeceraRetiraCad.getENFERMEDAD().equals("")))
        {            
            lcEnfermedad.seleccionaCodigos(cabeceraRetiraCad.getENFERMEDAD(),"#");            
        }else
        {
            lcEnfermedad.seleccionaCodigo("09");
        }
        lcEnfermedad.cargaLIST(cEnfermedad);       
        
        // Resets the checkbox enabled state and then applies it to the indexes just selected, so
        // it follows the new selection rather than the previous family's.
        cEnfermedad.desactivarCasillas();
        cEnfermedad.activarCasillas(cEnfermedad.getSelectedIndexes());
    }

    private void inicializaRefLab()
    {
        // Uses the header's family, which cFamiliaItemStateChanged sets before calling this, so
        // the references always match the family shown.
        String[] espeA = especie.codigosValidos(cabeceraRetiraCad.getFAMILIA());
        
        if (espeA != null){            
            lcRefEnfer = enfermedad.generaContenidoMultiCampo(enferValidas[0]+"#",espeA[0], 11);
            System.out.println("especie "+espeA[0]);
        }
        else{            
            lcRefEnfer = enfermedad.generaContenidoMultiCampo("XX", 0);                    
            System.out.println("SIN especie ");
        }
        
        cRefEnfermedad.setBackground(Util.getColorFondo(Util.tipoRETIRACAD()));
        
        // The stored RELABOENFE string, separated by "#", is loaded into the content before the
        // widget is filled, so existing references reappear next to their diseases.
        lcRefEnfer.cargaCadenaValores(cabeceraRetiraCad.getRELABOENFE(),2,"#");
        lcRefEnfer.cargaMultiCampo(cRefEnfermedad);
    }

    /**
     * Grid layout: row 0 holds REGA and Fecha, row 1 Familia and the radios, row 2 Veterinario and
     * F. naci., row 3 Tipo and Subtipo, row 4 Muestra and Actuación, row 6 Observaciones across
     * three columns, and row 8 the disease panel across all four.
     */
    private void initComponents()
    {
        gSaneMuerte = new ButtonGroup();
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eFamilia = new JEtiqueta();
        cFamilia = new JDesplegable();
        eFecha = new JEtiqueta();
        cFecha = new JCampoTexto();
        eVeterinario = new JEtiqueta();
        cVeterinario = new JCampoTexto();
        eNacimiento = new JEtiqueta();
        cNacimiento = new JCampoTexto();
        eTipo = new JEtiqueta();
        cTipo = new JDesplegable();
        eSubtipo = new JEtiqueta();
        cSubtipo = new JDesplegable();
        eObservaciones = new JEtiqueta();
        cObservaciones = new JCampoTexto();
        eMuestra = new JEtiqueta();
        cMuestra = new JDesplegable();
        eActuacion = new JEtiqueta();
        cActuacion = new JDesplegable();
        pRadio = new JPanel();
        cSaneamiento = new JRadio();
        cMuerte = new JRadio();
        pEnfer = new JPanel();
        cEnfermedad = new JCuadroSeleccion();
        cRefEnfermedad = new JMultiCampos();

        this.setLayout(new java.awt.GridBagLayout());

        eREGA.setText("REGA");
        eREGA.setToolTipText("Explotación REGA sobre la que estamos realizando la actuación");
        // No gridx or gridy is set for the REGA label and field, so GridBagLayout places them by
        // relative position at the start of row 0, in columns 0 and 1.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        // REGA is display-only; its text is set only by the constructor.
        cREGA.setEditable(false);
        cREGA.setToolTipText("Explotación REGA sobre la que estamos realizando la actuación");
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 18));
        cREGA.setMaxChars(14);
        cREGA.setMinimumSize(new java.awt.Dimension(207, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(cREGA, gridBagConstraints);

        eFamilia.setText("Familia");
        eFamilia.setToolTipText("Lista desplegable con las familias de animales");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eFamilia, gridBagConstraints);

        cFamilia.setToolTipText("Lista desplegable con las familias de animales");
        cFamilia.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Selecting a family rebuilds the disease and lab-reference widgets, once construction has
        // finished.
        cFamilia.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cFamiliaItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(cFamilia, gridBagConstraints);

        eFecha.setText("Fecha");
        eFecha.setToolTipText("Fecha en la que se realiza la actuación");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        this.add(eFecha, gridBagConstraints);

        cFecha.setColumns(10);
        cFecha.setToolTipText("Fecha en la que se realiza la actuación");
        cFecha.setFont(new java.awt.Font("Tahoma", 1, 20));
        // Each verifier receives this panel, which fuerzaValidaciones also uses to run them on
        // demand.
        cFecha.setInputVerifier(new sica.gui.validadores.FechaActu(this));
        cFecha.setMaxChars(10);
        cFecha.setMinimumSize(new java.awt.Dimension(151, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        this.add(cFecha, gridBagConstraints);

        eVeterinario.setText("Veterinario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        this.add(eVeterinario, gridBagConstraints);

        cVeterinario.setColumns(10);
        cVeterinario.setFont(new java.awt.Font("Tahoma", 1, 18));
        cVeterinario.setInputVerifier(new sica.gui.validadores.Nifcif(this));
        cVeterinario.setMaxChars(10);
        cVeterinario.setMinimumSize(new java.awt.Dimension(151, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        this.add(cVeterinario, gridBagConstraints);

        eNacimiento.setText("F. naci.");
        eNacimiento.setToolTipText("Mes y año de nacimiento del animal, el valor insertado será el que por defecto aparezca en los animales que se den de alta para esta actuación ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eNacimiento, gridBagConstraints);

        // Seven characters fit a month and year such as "05.2020", the form the constructor shows
        // and establecerCambios completes with "01.".
        cNacimiento.setColumns(7);
        cNacimiento.setToolTipText("Mes y año de nacimiento del animal, el valor insertado será el que por defecto aparezca en los animales que se den de alta para esta actuación ");
        cNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
        cNacimiento.setInputVerifier(new sica.gui.validadores.FechaNaci(this));
        cNacimiento.setMaxChars(7);
        cNacimiento.setMinimumSize(new java.awt.Dimension(109, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        this.add(cNacimiento, gridBagConstraints);

        eTipo.setText("Tipo");
        eTipo.setToolTipText("Lista desplegable con los tipos de controles existentes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eTipo, gridBagConstraints);

        cTipo.setToolTipText("Lista desplegable con los tipos de controles existentes");
        cTipo.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(cTipo, gridBagConstraints);

        eSubtipo.setText("Subtipo");
        eSubtipo.setToolTipText("Lista desplegable con los subtipos de controles existentes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eSubtipo, gridBagConstraints);

        cSubtipo.setToolTipText("Lista desplegable con los subtipos de controles existentes");
        cSubtipo.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        this.add(cSubtipo, gridBagConstraints);

        eObservaciones.setText("Observa.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 7);
        this.add(eObservaciones, gridBagConstraints);

        cObservaciones.setColumns(20);
        cObservaciones.setToolTipText("Se podrá indicar cualquier tipo de observación");
        cObservaciones.setFont(new java.awt.Font("Tahoma", 1, 18));
        cObservaciones.setForeground(Util.getColorCampo());
        cObservaciones.setBackground(Util.getColorFondoCampo());
        cObservaciones.setFont(Util.getFuenteCampo());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // Starts at column 1 and spans columns 1 to 3, filling them horizontally.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        this.add(cObservaciones, gridBagConstraints);

        eMuestra.setText("Muestra");
        eMuestra.setToolTipText("Lista desplegable con las muestras existentes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eMuestra, gridBagConstraints);

        cMuestra.setToolTipText("Lista desplegable con las muestras existentes");
        cMuestra.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(cMuestra, gridBagConstraints);

        eActuacion.setText("Actuación");
        eActuacion.setToolTipText("Lista desplegable con las actuaciones aplicables");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        this.add(eActuacion, gridBagConstraints);

        cActuacion.setToolTipText("Lista desplegable con las actuaciones aplicables");
        cActuacion.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        this.add(cActuacion, gridBagConstraints);

        pRadio.setOpaque(false);
        gSaneMuerte.add(cSaneamiento);
        cSaneamiento.setText("Por saneamiento");
        cSaneamiento.setToolTipText("Nos indica que estamos realizando la actuación por Saneamiento");
        pRadio.add(cSaneamiento);

        gSaneMuerte.add(cMuerte);
        cMuerte.setText("Por muerte en explo.");
        cMuerte.setToolTipText("Nos indica que estamos realizando la actuación por muerte en explotación");
        pRadio.add(cMuerte);

        // The radio panel fills columns 2 and 3 of row 1, beside the family choice.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.add(pRadio, gridBagConstraints);

        pEnfer.setLayout(new java.awt.GridBagLayout());

        pEnfer.setMinimumSize(new java.awt.Dimension(89, 250));
        pEnfer.setOpaque(false);
        pEnfer.setPreferredSize(new java.awt.Dimension(715, 300));
        cEnfermedad.setBorder(new javax.swing.border.TitledBorder(null, "Enfermedades", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        cEnfermedad.setToolTipText("Aparecerán las enfermedades aplicables. Las enfermedades que se seleccionen serán las que aparecerán por defecto en cada uno de los animales que se vayan a mecanizar");
        cEnfermedad.setOpaque(false);
        cEnfermedad.setPreferredSize(new java.awt.Dimension(250, 220));
        cEnfermedad.setForeground(Util.getColorCampo());
        cEnfermedad.setBackground(Util.getColorFondoCampo());
        cEnfermedad.setFont(Util.getFuenteCampo());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Spare width in the disease panel is split 0.35 to the checkbox list and 0.65 to the
        // lab-reference fields.
        gridBagConstraints.weightx = 0.35;
        pEnfer.add(cEnfermedad, gridBagConstraints);

        cRefEnfermedad.setBorder(new javax.swing.border.TitledBorder(null, "Referencias laboratorio", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        cRefEnfermedad.setToolTipText("Contiene la lista de enfermedades asociadas a la familia/especie seleccionada en la cabecera junto con un campo en el que podemos introducir una referencia de laboratorio");
        cRefEnfermedad.setMinimumSize(new java.awt.Dimension(450, 51));
        cRefEnfermedad.setPreferredSize(new java.awt.Dimension(450, 220));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.65;
        pEnfer.add(cRefEnfermedad, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.add(pEnfer, gridBagConstraints);

    }

    /**
     * Ignores events during construction and while nothing is selected (index -1). The diseases
     * are cleared and the family is stored in the header before the rebuilds, because both
     * rebuilds read the family from the header. cSubtipo is not rebuilt here.
     */
    private void cFamiliaItemStateChanged(ItemEvent evt) {
        if(!inicializacion && cFamilia.getSelectedIndex()>-1)
        {
           iniciarEnfermedad();
           cabeceraRetiraCad.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
           inicializaEnfer();
           inicializaRefLab();
        }
    }                                         
        

}
