/*
 * Shows or edits one ruminant record that belongs to a group owned by a PPadreRUMIDET parent. The
 * record lives in a RumiDetBD. The constructor calls obtenerDetalle to load that record: it either
 * keeps an existing row (origen 2) or fills defaults taken from the shared
 * Contexto.ultimoDetalleRumi or from the parent header. In visual mode the constructor then builds
 * the form and copies the record into the text fields, checkboxes and drop-downs.
 * establecerCambios copies the form back through the record's validating setters, or revalidates
 * the stored values when there is no form, and then applies cross-field rules. grabarCambios and
 * borrarDetalle write through grabarBD and keep the shared last detail and the parent's counts in
 * step. The outcome of each step is kept in bGrabado, vError and salidaGrabacion, and
 * getSalidaClase reads it back.
 */
package sica.panel;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExDetBDReader;
import sica.bd.RumiDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCLugarReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.bd.TRecrotaladoReader;
import sica.gui.Alerta;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreRUMIDET;
import sica.gui.Util;
import sica.gui.validadores.Condicion;
import sica.gui.validadores.Crotal;
import sica.gui.validadores.FechaNaci;

public class JPRumiDePQ2 extends JPanelSICA{
    /**
     * Panel para dar de alta un animal de rumiantes dentro de un grupo de PQ
     */
    
    private Validadores valiBD;
    private RumiDetBD detalleRumi; // es el modelo de objeto que vamos a utilizar para ir cargando y almacenando
    private boolean modoVisual; // cuando tenga valor false no se construye el formulario y se trabaja solo con los datos del detalle
    /**
     * Parent panel. It supplies the header (REGA, FAMILIA, NUMDETMAX, IDENTIESPECIAL) and the
     * defaults for vaccines, reidentification and SIN BOLO, and it is told to reload after a save
     * or a delete.
     */
    private PPadreRUMIDET panelAnterior;
    
    /**
     * Lookup readers copied from valiBD in the constructor; each one builds the ContenidoCHOICE
     * list for one drop-down.
     */
    TCRiiaespecieReader especie;
    TCTipoIDReader tipo;
    TCSexoReader sexo;
    TCRazaReader raza;
    TCLugarReader pais;
    TRecrotaladoReader recro;
    
    
    /**
     * Each list maps a drop-down index to a code, and getCodigo(getSelectedIndex()) reads the code
     * back. A list must therefore be rebuilt together with its drop-down, through cargaCHOICE, or
     * the index and the code drift apart.
     */
    ContenidoCHOICE lcTipo;
    ContenidoCHOICE lcSexo;
    ContenidoCHOICE lcRaza;
    ContenidoCHOICE lcEspecie;
    ContenidoCHOICE lcPais;
    ContenidoCHOICE lcRecro;
    
    
    /**
     * Header REGA code, read once before the record is loaded. It is shown in cREGA and returned
     * by getREGA.
     */
    private String sCodigoRega;
    private String salidaGrabacion; // es la salida de la clase RumiDETBD que nos trasladamos a esta clase para que el usuario
    //pueda visualizarlo si ha habido algun problema
    public boolean bRegistroNuevo;
    
    private String ultimoCrotal;
    private String ultimoSecundario;
    private String ultimaFechaNaci;
    
    /**
     * bGrabado starts true, so getSalidaClase returns salidaGrabacion until some failure sets it
     * to false and puts the message in vError.
     */
    boolean bGrabado=true;
    String vError="";
    
    boolean validandoCrotal=false;
    boolean validandoSecundario=false;
    boolean validandoFecha=false;
    
    /**
     * Read only by the SIN BOLO listener, so that the checkbox state loaded by the constructor
     * does not trigger the quota alert.
     */
    boolean inicializacion=false; // indica que estamos en la inicializacion de la clase
    /** Creates new form JPRumiDePQ2 */
    public JPRumiDePQ2(PPadreRUMIDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial, boolean modoVisual) {
        // Raised before anything else. The finally block lowers it even when a catch returns
        // early.
        inicializacion=true; // para que se puedan saltar algunos eventos mientras se carga el formulario
        this.panelAnterior=panelAnterior;
        this.modoVisual=modoVisual;
        this.sCodigoRega=panelAnterior.getCabeceraRumi().getREGA();
        // The readers below are taken from valiBD. They must be in place before obtenerDetalle and
        // before the lists are built.
        valiBD = panelAnterior.getValiBD();
        
        // Recuperamos los datos y si bRegistroNuevo = true, será un alta sino originará una informacion de registro
        boolean existeAnterior = false;
        
        especie=valiBD.getEspecie();
        tipo=valiBD.getTipo();
        sexo=valiBD.getSexo();
        raza=valiBD.getRaza();
        pais=valiBD.getPais();
        recro=valiBD.getRecrotalado();
        
        try {
            // obtenerDetalle runs before initComponents, so when it throws, the components are
            // never created and only the status line receives the message.
            obtenerDetalle(panelAnterior, sElectronica, sCrotal, sSecuencial); // para obtener los datos del detalle
            if (modoVisual){
                initComponents();
                this.setBackground(Util.tipoRUMI());
                // The species list is filtered by the header FAMILIA, and the tipo, raza and sexo
                // lists are then keyed on the species selected here.
                lcEspecie = especie.generaContenidoCHOICE(panelAnterior.getCabeceraRumi().getFAMILIA());
                
                if(detalleRumi!=null){ // hay detalle que mostrar
                    // Origen 2 marks a row read from the database; obtenerDetalle uses the same
                    // test to decide whether to apply defaults.
                    if (detalleRumi.getOrigen() == 2){ // es un registro existente
                        System.out.println("El animal ya existe, recuperamos sus datos .......");
                        bRegistroNuevo=false;
                    }else{
                        System.out.println("El animal no existe, cargamos sus datos por defecto ...");
                        bRegistroNuevo = true;
                    }
                    
                    // ahora cargo todos los campos del panel con los datos del registro
                    cREGA.setText(sCodigoRega);
                    cSecuencial.setText(detalleRumi.getNUM());
                    cCrotal.setText(detalleRumi.getIDENTI());
                    // NACI is stored with a three-character day prefix, which establecerCambios
                    // writes as "01.". Only the rest is shown; for a stored value of 10
                    // characters, substring(3) yields the 7 characters that cNacimiento accepts. A
                    // value of 3 characters or fewer leaves the field empty.
                    if (detalleRumi.getNACI().length()>3){
                        cNacimiento.setText(detalleRumi.getNACI().substring(3,detalleRumi.getNACI().length()));
                    }
                    
                    cElectronica.setText(detalleRumi.getIDELECTRONICO());
                    
                    cReidenti.setText(detalleRumi.getREIDENTI());
                    // The crotal is locked when the electronic ID contains IDENTI without its
                    // first two characters. For example, IDENTI "ES0123" looks for "0123" inside
                    // IDELECTRONICO. An IDENTI shorter than two characters makes substring throw,
                    // and the generic catch reports that as ERROR DE SISTEMA.
                    if (detalleRumi.getIDELECTRONICO() != null && !detalleRumi.getIDELECTRONICO().equals("") &&
                            detalleRumi.getIDELECTRONICO().indexOf(detalleRumi.getIDENTI().substring(2))>-1 )
                        cCrotal.setEditable(false); // porque no puede variar el crotal si hay relacion
                    
                    // contenidos
                    lcEspecie.setCodigoSeleccionado(detalleRumi.getESPECIE());
                    // If loading cEspecie fires its item listener, the tipo, raza and sexo lists
                    // loaded afterward replace that listener's defaults with the record's own
                    // values. The species must therefore be loaded before them.
                    lcEspecie.cargaCHOICE(cEspecie);
                    
                    lcPais = pais.generaContenidoCHOICE();
                    // An empty country is replaced in the record itself by "111", the same default
                    // that obtenerDetalle gives new records.
                    if (detalleRumi.getPAISNACI().equals("")) detalleRumi.setPAISNACI("111");
                    lcPais.setCodigoSeleccionado(detalleRumi.getPAISNACI());
                    lcPais.cargaCHOICE(cPais);
                    
                    // Keyed on the species currently selected in cEspecie, not on
                    // detalleRumi.getESPECIE(), so the list matches what the user sees.
                    lcTipo = tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
                    lcTipo.setCodigoSeleccionado(detalleRumi.getTIPOIDE());
                    lcTipo.cargaCHOICE(cTipo);
                    
                    lcRaza=raza.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
                    lcRaza.setCodigoSeleccionado(detalleRumi.getRAZA());
                    lcRaza.cargaCHOICE(cRaza);
                    
                    lcSexo=sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
                    lcSexo.setCodigoSeleccionado(detalleRumi.getSEXO());
                    lcSexo.cargaCHOICE(cSexo);
                    
                    lcRecro=recro.generaContenidoCHOICE();
                    lcRecro.setCodigoSeleccionado(detalleRumi.getRECROTALADO());
                    lcRecro.cargaCHOICE(cRecrotalado);
                    
                    // Flags are stored as "S" or "N". Any value other than "S" leaves its checkbox
                    // unchecked.
                    if (detalleRumi.getENACI().equals("S")) cExploNaci.setSelected(true);
                    else cExploNaci.setSelected(false);
                    
                    if (detalleRumi.getVACUNADO().equals("S")) cPrimeraDosis.setSelected(true);
                    else cPrimeraDosis.setSelected(false);
                    if (detalleRumi.getVACUNADO2().equals("S")) cSegundaDosis.setSelected(true);
                    else cSegundaDosis.setSelected(false);
                    
                    if (detalleRumi.getULTIMAVAVUNA().length()>0)
                        eFUltimaVacu.setText("Fecha de última vacunación: "+detalleRumi.getULTIMAVAVUNA());
                    else eFUltimaVacu.setText("Fecha de última vacunación no disponible.");
                    
                    if (detalleRumi.getSINBOLO().equals("S")) cSinBolo.setSelected(true);
                    else cSinBolo.setSelected(false);
                    
                    // For a new record the parent's vaccine marks replace the "N" defaults that
                    // obtenerDetalle set a moment earlier.
                    if (bRegistroNuevo){
                        cPrimeraDosis.setSelected(this.panelAnterior.primeraVacuna());
                        cSegundaDosis.setSelected(this.panelAnterior.segundaVacuna());
                    }
                }
            }
            
            // Removing the verifier lets focus leave cCrotal with any value, and it makes
            // fuerzaValidaciones skip the crotal check.
            if(panelAnterior.getCabeceraRumi().getIDENTIESPECIAL().equals("S"))
                cCrotal.setInputVerifier(null);
            
        } catch (SicaBDException e1){
            // A database-level failure, including the one that obtenerDetalle raises when a setter
            // rejects its value, is printed and, with a form, shown in the status line.
            System.out.println(e1.getError());
            if(modoVisual) // se visualizan los errores si se requiere
                setEstado(e1.getError());
            return;
        } catch (Exception e2){
            // Any other exception gets only the generic status text; its stack trace goes to
            // standard error.
            e2.printStackTrace();
            if(modoVisual)
                setEstado("ERROR DE SISTEMA");
            return;
       } finally{
           inicializacion=false; // ya podemos actuar sin problemas en los eventos al cambiar
       }
    }
    
    public void recuperaFocoPorDefecto(){
        // Called by every drop-down listener, so that after a choice the cursor returns to the
        // identification field.
        cCrotal.requestFocus(); // ponemos el cursor en el primer campo
    }
    
    public Validadores getValiBD(){
        return this.valiBD;
    }
    
    /**
     * Rebuilds the type list for the selected species and picks the usual code. For "03" or "04",
     * when cElectronica is non-empty and cReidenti is empty, it picks "02" or "04"; in every other
     * case it picks "01". For example, species "04" with an electronic ID and no reidentification
     * selects "04". This mirrors obtenerDetalle, but it reads the form fields instead of the
     * parent.
     */
    public final void iniciarTipo(){
        String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
        
        lcTipo = tipo.generaContenidoCHOICE(sEspecie);
        if ((sEspecie.equals("03") || sEspecie.equals("04")) && !cElectronica.getText().equals("") 
        && cElectronica.getText() != null && cReidenti.getText().length()==0){
            if(sEspecie.equals("03"))
                lcTipo.setCodigoSeleccionado("02");
            else lcTipo.setCodigoSeleccionado("04");
        }else
            lcTipo.setCodigoSeleccionado("01");
        lcTipo.cargaCHOICE(cTipo);
        
    }
    
    
    /**
     * Rebuilds the sex list for the selected species and always preselects "02", the same default
     * that obtenerDetalle uses.
     */
    public final void iniciarSexo(){
        lcSexo=sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        lcSexo.setCodigoSeleccionado("02");
        lcSexo.cargaCHOICE(cSexo);
    }
    
    /**
     * Rebuilds the race list for the selected species. Species "03" and "04" get a preset code;
     * for any other species no code is chosen before cargaCHOICE, so the list's own default
     * applies.
     */
    public final void iniciarRaza(){
        String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
        
        lcRaza = raza.generaContenidoCHOICE(sEspecie);
        if(sEspecie.equals("03"))
            lcRaza.setCodigoSeleccionado("3137");
        else if (sEspecie.equals("04"))
            lcRaza.setCodigoSeleccionado("4112");
        lcRaza.cargaCHOICE(cRaza);
    }
    
    
    /**
     * Failure also sets bGrabado to false and puts the message in vError and in the status line.
     * Any exception from a setter also returns false; only in visual mode is its message kept.
     */
    public boolean establecerCambios(){
        // traslada los valores al detalle; puede ser llamado desde el marco padre
        // y devuelve true si no ha habido problemas
        
        boolean correcto=true;
        // With a form, the values come from the components. Without one, the record's stored
        // values are checked again.
        if ( modoVisual ){
            try{
                String valor;
                // Each checkbox is turned into the "S"/"N" form that the record stores.
                if(cExploNaci.isSelected()) valor="S";
                else valor="N";
                
                String valorVacu1;
                if(cPrimeraDosis.isSelected()) valorVacu1 = "S"; else valorVacu1 = "N";
                String valorVacu2;
                if(cSegundaDosis.isSelected()) valorVacu2 = "S"; else valorVacu2 = "N";
                String sb="N";
                if (cSinBolo.isSelected()) sb="S";
                
                // The else-if chain stops at the first setter that rejects its value, so the
                // fields after it are not copied. The rejection text is read back through
                // detalleRumi.getSalidaClase() in the failure branch. The birth date gets the
                // fixed day "01." so that it has the same shape that the constructor strips off.
                if (!detalleRumi.setIDELECTRONICO(cElectronica.getText())) correcto=false;
                else if (!detalleRumi.setIDENTI(cCrotal.getText())) correcto=false;
                else if (!detalleRumi.setREIDENTI(cReidenti.getText())) correcto=false;
                else if (!detalleRumi.setNACI("01."+cNacimiento.getText())) correcto=false; // el dia se fija a 01 porque aqui solo se pide mes y año
                else if (!detalleRumi.setRAZA(lcRaza.getCodigo(cRaza.getSelectedIndex()))) correcto=false;
                else if (!detalleRumi.setTIPOIDEN(lcTipo.getCodigo(cTipo.getSelectedIndex()))) correcto=false;
                else if (!detalleRumi.setPAISNACI(lcPais.getCodigo(cPais.getSelectedIndex()))) correcto=false;
                else if (!detalleRumi.setENACI(valor)) correcto=false;
                else if (!detalleRumi.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex()))) correcto=false;
                else if (!detalleRumi.setVACUNADO(valorVacu1)) correcto=false;
                else if (!detalleRumi.setVACUNADO2(valorVacu2)) correcto=false;
                else if (!detalleRumi.setSINBOLO(sb)) correcto=false;
                else if (!detalleRumi.setRECROTALADO(lcRecro.getCodigo(cRecrotalado.getSelectedIndex()))) correcto=false;
                
            }
            catch(SicaBDException e) {
                // An exception leaves the fields after the failing setter uncopied, just as a
                // rejection does.
                bGrabado=false;
                vError=e.getError();
                setEstado(vError);
                return false;
            } catch(Exception e2){
                bGrabado=false;
                vError="ERROR DE SISTEMA";
                setEstado(vError);
                return false;
            }
        } else { // en este modo se revalidan los datos que ya tiene el detalle
            try{
                // Each stored value is passed back through its own setter, so values set by
                // obtenerDetalle face the same validation as typed ones. An empty or null RAZA
                // fails before its setter is reached.
                if (!detalleRumi.setIDELECTRONICO(detalleRumi.getIDELECTRONICO())) correcto=false;
                else if (!detalleRumi.setIDENTI(detalleRumi.getIDENTI())) correcto=false;
                else if (!detalleRumi.setREIDENTI(detalleRumi.getREIDENTI())) correcto=false;
                else if (!detalleRumi.setNACI(detalleRumi.getNACI())) correcto=false;
                else if (detalleRumi.getRAZA() == null || detalleRumi.getRAZA().equals("")){correcto=false;}
                else if (!detalleRumi.setRAZA(detalleRumi.getRAZA())) correcto=false;
                else if (!detalleRumi.setTIPOIDEN(detalleRumi.getTIPOIDE())) correcto=false;
                else if (!detalleRumi.setPAISNACI(detalleRumi.getPAISNACI())) correcto=false;
                else if (!detalleRumi.setENACI(detalleRumi.getENACI())) correcto=false;
                else if (!detalleRumi.setRECROTALADO(detalleRumi.getRECROTALADO())) correcto=false;
                else if (!detalleRumi.setVACUNADO(detalleRumi.getVACUNADO())) correcto=false;
                else if (!detalleRumi.setVACUNADO2(detalleRumi.getVACUNADO2())) correcto=false;
                
            }
            catch(SicaBDException e) {
                // In this mode an exception returns false without touching bGrabado, vError or the
                // status line.
                return false;
            } catch(Exception e2){
                return false;
            }
        }
        // The cross-field rules run only when every setter accepted its value; otherwise the
        // message comes from the record.
        if (correcto){
            // An identity of species "03" starting with "ES" needs an electronic ID unless SIN
            // BOLO is "S". For example, IDENTI "ES…" with IDELECTRONICO "" and SINBOLO "N" is
            // rejected, while the same data with SINBOLO "S" passes.
            if (detalleRumi.getESPECIE().equals("03") && detalleRumi.getIDENTI().startsWith("ES") && detalleRumi.getIDELECTRONICO().equals("")
            && detalleRumi.getSINBOLO().equals("N")){
                correcto=false; bGrabado=false;
                vError="SOLO PUEDE DARSE DE ALTA GANADO OVINO ES% CON ID. ELECTRÓNICA";
                setEstado(vError);
            }
            
            // comprobamos que no haya reidentificacion con identificación
            if ( correcto && detalleRumi.getIDENTI().startsWith("ES") && detalleRumi.getREIDENTI().startsWith("ES")){
                correcto = false; bGrabado = false;
                vError="UN ANIMAL CON ID. ELECTRONICA NO PUEDE REIDENTIFICARSE";
                setEstado(vError);
            }
            
        } else{
            bGrabado=false;
            vError=detalleRumi.getSalidaClase();
            setEstado(vError); // si quiero que el usuario en este caso vea el error
        }
        
        return correcto;
    }
    
    /**
     * Ver si se han realizado cambios para seguir o no por ese camino
     */
    
    public boolean datosGrabados(){
        // establecerCambios also copies the form into the record and may set the status line, so
        // this query has those side effects. A failed copy returns false, which means the data
        // still needs saving.
        if (establecerCambios()) // si al establecerlos dan exito 
            if ( detalleRumi.getAccion() != "A" && detalleRumi.getAccion() != "I") // es una modificacion
                return true;
            else
                return false;
        return false; // si falla el establecimiento de esta forma quedará dato por grabar
    }
    
    /**
     * Graba en BD los cambios del detalle.
     */
    public boolean grabarCambios(){
        // Writing happens only after the form has been copied and checked; on failure,
        // establecerCambios has already set the status and the error.
        if (establecerCambios()){
            try{
                // Throws SicaBDException on a write error; the result text is then read from the
                // record for the status line and getSalidaClase.
                detalleRumi.grabarBD();
                salidaGrabacion = detalleRumi.getSalidaClase();
                setEstado(detalleRumi.getSalidaClase()); // notificamos el resultado
                
                // si es el ultimo detalle se guarda como referencia para el siguiente animal
                if(Contexto.ultimoDetalleRumi == null || 
                        Integer.parseInt(Contexto.ultimoDetalleRumi.getNUM()) <= Integer.parseInt(detalleRumi.getNUM())){
                    Contexto.ultimoDetalleRumi=detalleRumi;
                    // The parent reloads first its last-detail data and then its totals, so both
                    // reflect the record that was just saved.
                    panelAnterior.recargaDatosUltimoDetalle(""); // la clase padre recarga los datos del ultimo detalle
                    panelAnterior.recargaDatosDetalle(); // para que pueda estar actualizado el nuevo u ultimo valor
                }
                bGrabado=true;
                vError="";
                return true;
            } catch (SicaBDException ex1){ // error de grabacion
                // A failed write clears salidaGrabacion, so getSalidaClase reports only vError.
                bGrabado=false;
                salidaGrabacion="";
                vError=ex1.getError();
                setEstado(vError);
                return false;
            }
        }
        return false;
    }
    
    public String getREGA(){
        return sCodigoRega;
    }
    
    public boolean borrarDetalle(){
        setEstado("Borrando animal .......");
        // The record is only marked for deletion here; grabarBD performs the delete, and noBorrar
        // in the catch removes the mark so that the record can still be saved.
        detalleRumi.borrar();
        try{
            detalleRumi.grabarBD();
            // Reloads the parent's totals after the row has gone.
            panelAnterior.recargaDatosDetalle(); // actualizo el total de animales
            // The shared last detail is dropped when it is missing or has this record's number.
            // For example, deleting 15 while 15 is stored clears it, and deleting 9 keeps it; the
            // parent then reloads to find the new last record.
            if (Contexto.ultimoDetalleRumi == null || Integer.parseInt(Contexto.ultimoDetalleRumi.getNUM()) == Integer.parseInt(detalleRumi.getNUM())){
                Contexto.ultimoDetalleRumi =null;
                panelAnterior.recargaDatosUltimoDetalle(""); // lo volvemos a cargar para que nos de su posicion
            }
            return true;
        } catch(SicaBDException ex){
            detalleRumi.noBorrar();
            bGrabado=false;
            vError=ex.getError();
            setEstado(vError);
            return false;
        }
    }
    
    /**
     * The RumiDetBD constructor looks up the record by sequence number and crotal. When origen is
     * 2, the loaded data is kept untouched and none of the defaults below apply.
     */
    public void obtenerDetalle(PPadreRUMIDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial) throws SicaBDException, Exception{
        // obtengo los datos y determino si es alta o modificacion
        CroExDetBDReader croExplo=null;
        boolean existeCrotalExplo=false;
        boolean existeAnterior = false; // esto determina si existe o no un animal para heredar los datos mas tipicos
        
        boolean validado=true;
        
        detalleRumi = new RumiDetBD(panelAnterior.getCabeceraRumi(), valiBD, sSecuencial, sCrotal);
        
        if(detalleRumi.getOrigen()!=2){ // si el registro ya existe se conservan sus datos
            // validado is combined with &&, so once one setter rejects its value the next one is
            // skipped. Only these two setters affect validado; the results of the default setters
            // below are ignored.
            validado=validado && detalleRumi.setIDELECTRONICO(sElectronica);
            validado=validado && detalleRumi.setREIDENTI(this.panelAnterior.crotalReidentificacion());
            
            // A NUMDETMAX of "0" means the header has no earlier detail, so nothing can be
            // inherited and the header defaults are used.
            if (!panelAnterior.getCabeceraRumi().getNUMDETMAX().equals("0")){ // quiere decir que había un registro y podriamos heredar los datos
                if (Contexto.ultimoDetalleRumi == null){
                    try{ // aqui podrá haber una SicaBDException si en la constructora no encuentra ningun registro
                        // Loads the highest-numbered detail, passing no crotal, and stores it in
                        // the shared Contexto so that later panels reuse it.
                        Contexto.ultimoDetalleRumi = new RumiDetBD(panelAnterior.getCabeceraRumi(), valiBD, 
                                panelAnterior.getCabeceraRumi().getNUMDETMAX(), null); // con esto heredamos todos los datos
                        // The loaded detail is kept only if it really came from the database; any
                        // other origin or any exception clears the shared value.
                        if (Contexto.ultimoDetalleRumi.getOrigen() == 2) // si se recupera el ultimo
                            existeAnterior = true; // existe; hay que heredar los datos
                        else
                            Contexto.ultimoDetalleRumi = null; // ponemos que no hay registro para que coja los datos del panel
                    } catch(SicaBDException e){
                        Contexto.ultimoDetalleRumi = null; // ponemos que no hay registro para que coja los datos del panel
                    }catch (Exception ex2){
                        Contexto.ultimoDetalleRumi = null;
                    }
                }
                else
                    existeAnterior = true; // para que tmb herede los datos
            }// ahora cargo el resto de los datos por defecto
            
            // When inheriting, species, race, birth date, country and born-on-farm are copied from
            // the previous animal. Sex is forced to "02", and the type follows the same rule as
            // iniciarTipo but uses sElectronica and the parent's reidentification.
            if (existeAnterior){ // heredamos los datos
                detalleRumi.setESPECIE(Contexto.ultimoDetalleRumi.getESPECIE());
                detalleRumi.setSEXO("02"); // por defecto hembra
                detalleRumi.setRAZA(Contexto.ultimoDetalleRumi.getRAZA());
                if ( (detalleRumi.getESPECIE().equals("03") || detalleRumi.getESPECIE().equals("04")) && !sElectronica.equals("") 
                && sElectronica != null && this.panelAnterior.crotalReidentificacion().length() == 0){
                    if(detalleRumi.getESPECIE().equals("03"))
                        detalleRumi.setTIPOIDEN("02");
                    else detalleRumi.setTIPOIDEN("04");
                }else detalleRumi.setTIPOIDEN("01");
                
                detalleRumi.setNACI(Contexto.ultimoDetalleRumi.getNACI());
                detalleRumi.setPAISNACI(Contexto.ultimoDetalleRumi.getPAISNACI());
                detalleRumi.setENACI(Contexto.ultimoDetalleRumi.getENACI());
                detalleRumi.setNACI(Contexto.ultimoDetalleRumi.getNACI());
                detalleRumi.setREIDENTI(this.panelAnterior.crotalReidentificacion()); // lo coge directamente del panel padre
            }else{ // no heredamos los datos por lo tanto proponemos algunos valores de la cabecera padre
                // Without a previous animal, the species comes from the header FAMILIA, and race,
                // type, country and born-on-farm receive fixed defaults.
                detalleRumi.setESPECIE(panelAnterior.getCabeceraRumi().getFAMILIA());
                detalleRumi.setSEXO("02");
                if(detalleRumi.getESPECIE().equals("03"))
                    detalleRumi.setRAZA("3137"); // indicamos por defecto la raza para ovino
                else if(detalleRumi.getESPECIE().equals("04"))
                    detalleRumi.setRAZA("4112"); // y para caprino
                
                if ( (detalleRumi.getESPECIE().equals("03") || detalleRumi.getESPECIE().equals("04")) && !sElectronica.equals("") 
                && sElectronica != null && this.panelAnterior.crotalReidentificacion().length() == 0){
                    if(detalleRumi.getESPECIE().equals("03"))
                        detalleRumi.setTIPOIDEN("02");
                    else detalleRumi.setTIPOIDEN("04");
                }else detalleRumi.setTIPOIDEN("01");
                
                detalleRumi.setREIDENTI(this.panelAnterior.crotalReidentificacion());
                detalleRumi.setPAISNACI("111"); // indicamos ESPAÑA
                detalleRumi.setENACI("S"); // por defecto nacido en la explotacion
            }
            // The vaccine marks and SIN BOLO are set in both branches, so every new record starts
            // from the same flags.
            detalleRumi.setVACUNADO("N"); // por defecto no vacunado
            detalleRumi.setVACUNADO2("N");
            detalleRumi.setSINBOLO(this.panelAnterior.marcaSINBOLO()); // tomamos la marca de sin bolo del panel padre
        }
        
        if (!validado){
            // Carries the record's own rejection text; the constructor catches the exception and
            // shows that text.
            SicaBDException sex = new SicaBDException("RUMIDET",2, detalleRumi.getSalidaClase());
            throw sex;
        }
    }
    
    
    
    public String getSalidaClase(){
        // Reports the message of the last successful save or, after any failure, the stored error.
        if(bGrabado)
            return salidaGrabacion; // devuelve el mensaje de la ultima grabacion
        else return vError;
    }
    
    
    /**
     * This needs the form to be built. The checks stop at the first field that fails. The crotal
     * check is skipped when the constructor has removed its verifier, while reidenti and nacimiento
     * always have one from initComponents.
     */
    public boolean fuerzaValidaciones(){
        // Each verify call runs the field's check directly; && stops at the first field that
        // fails.
        if (cCrotal.getInputVerifier() != null)
            return cCrotal.getInputVerifier().verify(cCrotal) && cReidenti.getInputVerifier().verify(cReidenti) && cNacimiento.getInputVerifier().verify(cNacimiento);
        else
            return cReidenti.getInputVerifier().verify(cReidenti) && cNacimiento.getInputVerifier().verify(cNacimiento);
    }
    
    
    
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    private void initComponents() {
        // Every component is created before layout starts, because the constructor and the
        // listeners use these fields.
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        eCrotal = new JEtiqueta();
        cCrotal = new JCampoTexto();
        eElectronica = new JEtiqueta();
        cElectronica = new JCampoTexto();
        eReidenti = new JEtiqueta();
        cReidenti = new JCampoTexto();
        eNacimiento = new JEtiqueta();
        cNacimiento = new JCampoTexto();
        eEspecie = new JEtiqueta();
        cEspecie = new JDesplegable();
        eRaza = new JEtiqueta();
        cRaza = new JDesplegable();
        eSexo = new JEtiqueta();
        cSexo = new JDesplegable();
        eTipo = new JEtiqueta();
        cTipo = new JDesplegable();
        ePais = new JEtiqueta();
        cPais = new JDesplegable();
        cExploNaci = new JCheck();
        cPrimeraDosis = new JCheck();
        cSegundaDosis = new JCheck();
        eFUltimaVacu = new JEtiqueta();
        cSinBolo = new JCheck();
        cRecrotalado = new JDesplegable();
        eRecrotalado = new JEtiqueta();
        
        // GridBag rows run from top to bottom: 0 number, 1 REGA, 2 identification, 3 electronic, 4
        // reidentification, 5 birth, 6 species, 7 race, 8 type, 9 sex, 10 country, 11 recrotalado,
        // 12 born on farm, 13 doses and SIN BOLO, 14 last-vaccination label. The code adds them in
        // a different order.
        setLayout(new java.awt.GridBagLayout());
        
        eREGA.setText("REGA");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 18));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);
        
        cREGA.setColumns(14);
        // REGA and the sequence number are display-only; the constructor fills them from the
        // header and the record.
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 18));
        cREGA.setMaxChars(14);
        cREGA.setMinimumSize(new java.awt.Dimension(277, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cREGA, gridBagConstraints1);
        
        eSecuencial.setText("Nº");
        eSecuencial.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSecuencial, gridBagConstraints1);
        
        cSecuencial.setColumns(5);
        cSecuencial.setEditable(false);
        cSecuencial.setFont(new java.awt.Font("Tahoma", 1, 18));
        cSecuencial.setMinimumSize(new java.awt.Dimension(106, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cSecuencial, gridBagConstraints1);
        
        eCrotal.setText("Identificación");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);
        
        cCrotal.setColumns(14);
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 18));
        // The verifier holds a reference to this panel. The constructor removes it again when the
        // header's IDENTIESPECIAL is "S".
        cCrotal.setInputVerifier(new Crotal(this, new Condicion(false),new Condicion(false))); // crotal primario y para cualquier especie
        cCrotal.setMaxChars(14);
        cCrotal.setMinimumSize(new java.awt.Dimension(277, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cCrotal, gridBagConstraints1);
        
        eElectronica.setText("Electrónica");
        eElectronica.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eElectronica, gridBagConstraints1);
        
        cElectronica.setColumns(20);
        // Not editable; it is filled only by the constructor from the record, and iniciarTipo
        // reads it to pick the type.
        cElectronica.setEditable(false);
        cElectronica.setFont(new java.awt.Font("Tahoma", 1, 18));
        cElectronica.setMaxChars(23);
        cElectronica.setMinimumSize(new java.awt.Dimension(391, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cElectronica, gridBagConstraints1);
        
        eReidenti.setText("Nueva identificación");
        eReidenti.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eReidenti, gridBagConstraints1);
        
        cReidenti.setColumns(14);
        // Not editable; its value comes from the record, which takes it from the parent, and
        // iniciarTipo reads its length.
        cReidenti.setEditable(false);
        cReidenti.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Same verifier class as cCrotal, but the first Condicion is true here; fuerzaValidaciones
        // always calls this verifier.
        cReidenti.setInputVerifier(new Crotal(this, new Condicion(true), new Condicion(false)));
        cReidenti.setMaxChars(14);
        cReidenti.setMinimumSize(new java.awt.Dimension(277, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cReidenti, gridBagConstraints1);
        
        eNacimiento.setText("Nacimiento");
        eNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eNacimiento, gridBagConstraints1);
        
        cNacimiento.setColumns(7);
        cNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Seven characters match the part of NACI that the constructor shows after the
        // three-character prefix.
        cNacimiento.setInputVerifier(new FechaNaci(this));
        cNacimiento.setMaxChars(7);
        cNacimiento.setMinimumSize(new java.awt.Dimension(144, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cNacimiento, gridBagConstraints1);
        
        eEspecie.setText("Especie");
        eEspecie.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eEspecie, gridBagConstraints1);
        
        cEspecie.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Changing the species resets type, sex and race through cEspecieItemStateChanged.
        cEspecie.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cEspecieItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cEspecie, gridBagConstraints1);
        
        eRaza.setText("Raza");
        eRaza.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eRaza, gridBagConstraints1);
        
        cRaza.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Race, sex, type and country listeners only send focus back to the identification field.
        cRaza.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cRazaItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cRaza, gridBagConstraints1);
        
        eSexo.setText("Sexo");
        eSexo.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eSexo, gridBagConstraints1);
        
        cSexo.setFont(new java.awt.Font("Tahoma", 1, 18));
        cSexo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSexoItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cSexo, gridBagConstraints1);
        
        eTipo.setText("Tipo");
        eTipo.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eTipo, gridBagConstraints1);
        
        cTipo.setFont(new java.awt.Font("Tahoma", 1, 18));
        cTipo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cTipoItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cTipo, gridBagConstraints1);
        
        ePais.setText("Pais naci.");
        ePais.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(ePais, gridBagConstraints1);
        
        cPais.setFont(new java.awt.Font("Tahoma", 1, 18));
        cPais.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cPaisItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cPais, gridBagConstraints1);
        
        cExploNaci.setText("Explotación de nacimiento");
        cExploNaci.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cExploNaci, gridBagConstraints1);
        
        cPrimeraDosis.setText("1ª dosis");
        cPrimeraDosis.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        add(cPrimeraDosis, gridBagConstraints1);
        
        cSegundaDosis.setText("2ª dosis");
        cSegundaDosis.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        add(cSegundaDosis, gridBagConstraints1);
        
        // Placeholder spaces reserve the row; the constructor replaces them with the
        // last-vaccination text.
        eFUltimaVacu.setText("        ");
        eFUltimaVacu.setFont(new java.awt.Font("Tahoma", 1, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 3;
        add(eFUltimaVacu, gridBagConstraints1);
        
        cSinBolo.setText("SIN BOLO");
        cSinBolo.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Enforces the header's SIN BOLO limit when the user ticks the box.
        cSinBolo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cSinBoloItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cSinBolo, gridBagConstraints1);
        
        // No listener is attached, so a recrotalado choice leaves focus where it is.
        cRecrotalado.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        add(cRecrotalado, gridBagConstraints1);
        
        eRecrotalado.setText("Recrotalado");
        eRecrotalado.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        add(eRecrotalado, gridBagConstraints1);
        
    }
    
    private void cSinBoloItemStateChanged(java.awt.event.ItemEvent evt) {
        // Acts only after construction and only when the box becomes checked. Unchecking it below
        // fires the listener again, but that call does nothing because the box is then unchecked.
        if (!inicializacion){
            if (cSinBolo.isSelected()) // tiene el valor marcado como si fuera una accion de usuario
                if (!panelAnterior.getCabeceraRumi().permiteSINBOLO()){ // si no permite sin bolo se le avisa y se deja desmarcado
                    
                    // permiteSINBOLO on the header decides whether another animal may go without a
                    // bolus; when it refuses, the user is told and the mark is removed before
                    // establecerCambios can copy it.
                    Alerta ale = new Alerta(getVentana(), "Información a usuario",
                        "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");
                ale.setVisible(true);
                cSinBolo.setSelected(false);
            }
        }
    }
    
    private void cPaisItemStateChanged(java.awt.event.ItemEvent evt) {
        // Country, type, race and sex changes only return the cursor to the identification field.
        recuperaFocoPorDefecto();
    }
    
    private void cTipoItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }
    
    private void cRazaItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }
    
    private void cSexoItemStateChanged(java.awt.event.ItemEvent evt) {
        recuperaFocoPorDefecto();
    }
    
    private void cEspecieItemStateChanged(java.awt.event.ItemEvent evt) {
        // The new species is written into the record at once, ignoring the setter's result. The
        // type, sex and race lists are then rebuilt with their usual defaults, discarding the
        // user's earlier choices in them. This listener is not guarded by inicializacion.
        detalleRumi.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        iniciarTipo(); // se recarga el dato de tipo con el valor mas habitual
        iniciarSexo();
        iniciarRaza();
        recuperaFocoPorDefecto();
    }
    
    // Variables declaration
    private sica.gui.JCampoTexto cCrotal;
    /**
     * These component fields stay null unless modoVisual is true, because only the constructor's
     * visual branch calls initComponents. Methods that touch them, such as fuerzaValidaciones,
     * iniciarTipo and recuperaFocoPorDefecto, assume the form exists.
     */
    private sica.gui.JCampoTexto cElectronica;
    private sica.gui.JDesplegable cEspecie;
    private sica.gui.JCheck cExploNaci;
    private sica.gui.JCampoTexto cNacimiento;
    private sica.gui.JDesplegable cPais;
    private sica.gui.JCheck cPrimeraDosis;
    private sica.gui.JCampoTexto cREGA;
    private sica.gui.JDesplegable cRaza;
    private sica.gui.JDesplegable cRecrotalado;
    private sica.gui.JCampoTexto cReidenti;
    private sica.gui.JCampoTexto cSecuencial;
    private sica.gui.JCheck cSegundaDosis;
    private sica.gui.JDesplegable cSexo;
    private sica.gui.JCheck cSinBolo;
    private sica.gui.JDesplegable cTipo;
    private sica.gui.JEtiqueta eCrotal;
    private sica.gui.JEtiqueta eElectronica;
    private sica.gui.JEtiqueta eEspecie;
    private sica.gui.JEtiqueta eFUltimaVacu;
    private sica.gui.JEtiqueta eNacimiento;
    private sica.gui.JEtiqueta ePais;
    private sica.gui.JEtiqueta eREGA;
    private sica.gui.JEtiqueta eRaza;
    private sica.gui.JEtiqueta eRecrotalado;
    private sica.gui.JEtiqueta eReidenti;
    private sica.gui.JEtiqueta eSecuencial;
    private sica.gui.JEtiqueta eSexo;
    private sica.gui.JEtiqueta eTipo;
    // End of variables declaration
    
    
}
