/*
 * Builds a Swing panel that registers many consecutive animal identifiers (crotales) in one pass,
 * all under the vaccination header held by the preceding JPIDVacuna panel. The constructor borrows
 * that panel's lookup readers, lays out the widgets and fills the drop-downs through
 * cargarDatosVentana, which runs again each time the species changes. A reader daemon pushes
 * scanned electronic ids through setIdElectronico, which fill the first and then the last crotal
 * field. sonValidosCrotales parses and checks the range into primerCrotal and ultimoCrotal, and
 * generarCrotales then walks that range, building one IdVacDetBD per number and saving it through
 * establecerCambios and grabarCambios. Each outcome is appended to the summary text area.
 */
package sica.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.Formato;
import sica.bd.IdVacDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCCaracteristicaReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCLugarReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.validadores.FechaNaci;

public class JPIDVacunaMasiva extends JPanelSICA implements IdElectronico {


    /**
     * Source of the shared lookup readers, taken from the previous panel so that both panels use
     * the same instances.
     */
    private Validadores valiBD;
    /**
     * Record being filled and saved, replaced with a new instance for every crotal inside
     * generarCrotales; establecerCambios writes to whichever one is current.
     */
    private IdVacDetBD detalleIDVacuna;     //clase para el detalle que se esta visualizando
    private JPIDVacuna panelAnterior;
    /**
     * Numeric part of the first and last crotal (text after its two-letter prefix), set only by a
     * successful sonValidosCrotales and read by generarCrotales, so validation has to run first.
     */
    long primerCrotal = 0;
    long ultimoCrotal = 0;
    /**
     * Re-entry guard: true while generarCrotales is looping, so a second call during that time
     * does nothing.
     */
    boolean generandoCrotales = false;

    TCRiiaespecieReader especie;
    TCTipoIDReader tipo;
    TCSexoReader sexo;
    TCRazaReader raza;
    TCCaracteristicaReader caracteristicas;
    TCCondicionEspecialReader vacunas;
    TCLugarReader pais;
    
    /**
     * Choice contents rebuilt in cargarDatosVentana; each maps a combo index back to its code when
     * the record is filled.
     */
    ContenidoCHOICE lcTipo;
    ContenidoCHOICE lcSexo;
    ContenidoCHOICE lcRaza;
    ContenidoCHOICE lcEspecie;
    ContenidoCHOICE lcPais;
    ContenidoLIST lcCaracteristicas;
    ContenidoLIST lcVacunas;
    
    String sCodigoRega;
    public boolean bRegistroNuevo;
    /**
     * Outcome of the last grabarCambios call.
     */
    boolean bGrabado = true;
    /**
     * Message for the last failed check or save, cleared on success and exposed through
     * getSalidaClase.
     */
    String vError = "";
    
    DemonioEspada demonio;
    
    public JPIDVacunaMasiva(JPIDVacuna panelAnterior,DemonioEspada demonio) {
        this.panelAnterior=panelAnterior;
        this.demonio=demonio;
        // Registers this panel as the target for electronic readings, so the daemon can call
        // setIdElectronico and setPuertoAbierto.
        demonio.setIDElectronico(this);
        sCodigoRega = panelAnterior.getREGA();
        this.valiBD = panelAnterior.getValiBD();
        boolean existeAnterior=false;
        
        // The readers must be in place before cargarDatosVentana runs, since it builds every list
        // from them.
        especie = valiBD.getEspecie();
        tipo = valiBD.getTipo();
        sexo = valiBD.getSexo();
        raza = valiBD.getRaza();
        caracteristicas = valiBD.getCaracteristica();
        vacunas = valiBD.getVacunas();
        pais = valiBD.getPais();
        
        // Widgets are created before cargarDatosVentana because it reads and fills them; any
        // exception here is swallowed and only printed in debug mode, leaving a partly built
        // panel.
        try {
            initComponents();
            setBackground(Util.tipoIDVACUNA());
            cargarDatosVentana();
            
        }
        catch (Exception e) {
            if(Contexto.getDEBUG()) { e.printStackTrace();}
        }
        
    }
    
    public Validadores getValiBD(){
        return valiBD;
    }
    
    /**
     * Checks the range fields in a fixed order and stops at the first failure, putting its message
     * in vError. Besides the pass or fail result, it stores the parsed bounds in primerCrotal and
     * ultimoCrotal for generarCrotales. Example: first "ES1300012345", last "ES1300012349",
     * quantity 5 parse to 1300012345 and 1300012349, and 1300012349 - 1300012345 = 4 = 5 - 1, so
     * the range passes.
     */
    public boolean sonValidosCrotales(){
        long cantidad=0;

        if(!Formato.crotal(cPrimerCrotal.getText())){
            vError = "Crotal inicial no tiene formato valido";
            return false;
        }
        if(!cPrimerCrotal.getText().startsWith("ES13")){
            vError = "El crotal inicial debe empezar por ES13";
            return false;
        }
        try{
            // substring(2) drops the two prefix letters, so the digits "13" become part of the
            // parsed number; leading zeros are lost in the parse.
            primerCrotal=Long.parseLong(cPrimerCrotal.getText().substring(2));
        } catch(Exception ex){
            vError = "El crotal inicial no puede convertirse en número";
            return false;
        }
        if(!Formato.crotal(cUltimoCrotal.getText())){
            vError = "Crotal final no tiene formato valido";
            return false;
        }
        if(!cUltimoCrotal.getText().startsWith("ES13")){
            vError = "El crotal final debe empezar por ES13";
            return false;
        }
        try{
            ultimoCrotal=Long.parseLong(cUltimoCrotal.getText().substring(2));
        } catch(Exception ex){
            vError = "El crotal final no puede convertirse en número";
            return false;
        }
        if(cCantidad.getText().equals("")){
            vError = "Debe introducir la cantidad de crotales a generar";
            return false;
        }
        try{
            cantidad = Long.parseLong(cCantidad.getText());
        } catch(Exception ex){
            vError = "La cantidad introducida no es un número valido";
            return false;
        }
        // Equal text lengths matter because generarCrotales pads every number to the first
        // crotal's width; without this check a shorter last crotal would be compared by value
        // only.
        if(cPrimerCrotal.getText().length() != cUltimoCrotal.getText().length()){
            vError = "La longitud de los crotales no es la misma";
            return false;
        }
        // The inclusive range must hold exactly cantidad numbers; a reversed range or a zero
        // quantity fails here unless the differences happen to match.
        if(ultimoCrotal-primerCrotal != (cantidad-1)){
            vError = "La cantidad de crotales no es coherente con lo indicado";
            return false;
        }
        vError="";
        return true;
    }
    
    /**
     * Only the birth month-year is checked; an empty field passes. When the format check succeeds,
     * the text is reformatted through Formato.formatearMesAno only if its length is neither 7 nor
     * 8 ("01" plus the text giving 10 means a length of 8).
     */
    public boolean sonValidosDatosDetalle() {
        
        if(!cNacimiento.getText().equals("") && cNacimiento.getText() != null) {
            if(!Formato.mesAno(cNacimiento.getText())) {
                vError = Formato.getSalidaClase();
                return false;
            }
            else {
                if(cNacimiento.getText().length() != 7 && ("01" + cNacimiento.getText()).length() != 10) {
                    cNacimiento.setText(Formato.formatearMesAno(cNacimiento.getText()));
                }
            }
        }
        
        vError="";
        return true;
        
    }
    
    /**
     * Saves one record per number from primerCrotal to ultimoCrotal inclusive, using the values
     * from the last successful sonValidosCrotales. The range fields are disabled for the length of
     * the loop and enabled again afterwards, and a running report goes into tResumen. The count of
     * saved records covers only the crotales that were stored, not those that already existed or
     * failed.
     */
    public void generarCrotales(){
        long i;
        // Digit width of the first crotal without its two letters, for example 12 for a
        // 14-character crotal; every generated number is padded to this width.
        int longitud = cPrimerCrotal.getText().length()-2;
        StringBuffer numeroCrotal = new StringBuffer();
        
        if(!generandoCrotales){
            // Clears the context's last vaccination detail before the batch begins.
            Contexto.ultimoDetalleVac=null;
            
            cPrimerCrotal.setEnabled(false);
            cUltimoCrotal.setEnabled(false);
            cCantidad.setEnabled(false);
            generandoCrotales=true;
            
            long numGrabados=0;
            String crotal="",idElectronico="";
            try {
                // The try block wraps the whole loop, so a thrown exception ends the batch at the
                // current crotal and skips all later ones, while a plain failed save only logs and
                // goes on.
                for(i=primerCrotal;i<=ultimoCrotal;i++){
                    numeroCrotal.delete(0,numeroCrotal.length());
                    // Rebuilds the padded digits for each number via Utilidades.rellenaIzquierda
                    // with "0", so crotal keeps the entered width; the buffer is emptied first
                    // because it is reused across iterations.
                    numeroCrotal.append(Utilidades.rellenaIzquierda(String.valueOf(i),longitud,"0"));
                    crotal="ES"+numeroCrotal;
                    // Only tipo codes "02" and "04" get an electronic id. It is a fixed
                    // 11-character prefix plus the padded digits, so the total reaches 23 only
                    // when the digits are 12 long, which means a 14-character crotal.
                    if(lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("02") ||
                    lcTipo.getCodigo(cTipo.getSelectedIndex()).equals("04")){
                        idElectronico = "10040000724" + numeroCrotal;
                        if(idElectronico.length() != 23){
                            tResumen.append("Longitud id electronico del crotal: " + crotal + " no es correcta \n");
                            // A wrong length stops the whole loop, since every later number has
                            // the same width and would fail the same way.
                            break;
                        }
                    }
                    else{
                        idElectronico = "";
                    }
                    // Loads or creates the record for this crotal under the current header; only
                    // an origin of 1 leads to a save, and any other value is reported as already
                    // existing.
                    detalleIDVacuna = new IdVacDetBD(panelAnterior.getCabeceraIDVacuna(),especie,
                    tipo,sexo,raza,vacunas,caracteristicas,pais,null,crotal);
                    if(detalleIDVacuna.getOrigen()==1){
                        if(grabarCambios(crotal,idElectronico)){
                            tResumen.append(crotal+" almacenado.\n");
                            numGrabados++;
                        }
                        else{
                            tResumen.append("Error en "+crotal+":"+vError+"\n");
                        }
                    }
                    else{
                        tResumen.append(crotal+" ya existe.\n");
                    }
                }
            } catch (SicaBDException sex) {
                tResumen.append("Imposible grabar "+crotal+":"+sex.getError()+"\n");
            } catch (Exception ex) {
                tResumen.append("Imposible grabar "+crotal+". \n");
            }
            
            // Reached after a normal finish, a break or a caught exception, so the fields are
            // always enabled again and the flag always cleared.
            generandoCrotales=false;
            cPrimerCrotal.setEnabled(true);
            cUltimoCrotal.setEnabled(true);
            cCantidad.setEnabled(true);
            setEstado("Se han generado " + numGrabados + " crotales");
            tResumen.append( "Se han generado " + numGrabados + " crotales");
        }
        
    }
    
    /**
     * Copies the form values into detalleIDVacuna. A thrown exception from the electronic id or
     * the crotal setter returns false at once. Any other setter that returns false only marks the
     * result as false, so every remaining setter still runs.
     */
    public boolean establecerCambios(String crotal,String idElectronico) {
        String valor;
        boolean correcto=true;
        try {
            if(!detalleIDVacuna.setIDELECTRONICO(idElectronico)){correcto=false;}
        } catch (SicaBDException e) { return false;
        } catch (Exception e) { return false; }
        
        try {
            if(!detalleIDVacuna.setIDENTI(crotal)){correcto=false;}
        } catch (SicaBDException e) { return false;
        } catch (Exception e) { return false; }
        
        // The record takes a full date, so day "01." is put in front of the month-year text from
        // the form.
        if(!detalleIDVacuna.setNACI("01." + cNacimiento.getText())) {correcto=false;}
        if(!detalleIDVacuna.setESPECIE(lcEspecie.getCodigo(cEspecie.getSelectedIndex())))
        {correcto=false;}
        if(!detalleIDVacuna.setRAZA(lcRaza.getCodigo(cRaza.getSelectedIndex())))
        {correcto=false;}
        if(!detalleIDVacuna.setTIPOIDEN(lcTipo.getCodigo(cTipo.getSelectedIndex())))
        {correcto=false;}
        if(!detalleIDVacuna.setPAISNACI(lcPais.getCodigo(cPais.getSelectedIndex())))
        {correcto=false;}
        // The explotación checkbox is stored as "S" when ticked and "N" otherwise.
        if(cExploNaci.isSelected()) {valor="S";} else {valor="N";}
        if(!detalleIDVacuna.setENACI(valor)) {correcto=false;}
        if(!detalleIDVacuna.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex()))) {correcto=false;}
        // Multi-selections are stored as their codes joined with "#".
        if(!detalleIDVacuna.setVACUNA(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(),"#"))) {correcto=false;}
        if(!detalleIDVacuna.setCARAC(lcCaracteristicas.getCodigo(cCaracteristicas.getSelectedIndexes(),"#"))) {correcto=false;}
        return correcto;
        
    }
    
    /**
     * Saves only when every field was accepted; on a database error, vError holds the exception's
     * message and bGrabado turns false.
     */
    public boolean grabarCambios(String crotal,String idElectronico) {
        
        if(establecerCambios(crotal,idElectronico)){
            try {
                detalleIDVacuna.grabarBD();
                
                bGrabado=true;
                vError="";
                return true;
            } catch (SicaBDException e) {
                bGrabado=false;
                vError=e.getError();
                return false;
            }
        }
        else{
            vError="Error al validar datos";
            return false;
        }
        
    }
    
    public String getREGA() { return sCodigoRega; }
    
    /**
     * Rebuilds every drop-down and list for the current species. It runs from the constructor and
     * again on each species change. The first call (no species selected yet) also sets the species
     * to the header's family, takes the birth month-year from the header, ticks the explotación
     * box and loads the country list with "111" preselected. Later calls keep the selected species
     * code and leave those other fields alone.
     */
    public void cargarDatosVentana() {
        
        // Any family other than "03" clears and unlocks the range fields, which start out locked;
        // the species checks further down may lock them again.
        if(!panelAnterior.getCabeceraIDVacuna().getFAMILIA().equals("03")) {
            cPrimerCrotal.setText("");
            cPrimerCrotal.setEditable(true);
            cUltimoCrotal.setText("");
            cUltimoCrotal.setEditable(true);
        }
        
        lcEspecie=especie.generaContenidoCHOICE(panelAnterior.getCabeceraIDVacuna().getFAMILIA());
        if(cEspecie.getSelectedIndex() != -1) {
            lcEspecie.setCodigoSeleccionado(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        }
        else {
            lcEspecie.setCodigoSeleccionado(panelAnterior.getCabeceraIDVacuna().getFAMILIA());
            lcEspecie.cargaCHOICE(cEspecie);
            // Drops the first three characters of the header's birth date, turning a "dd.mm.aaaa"
            // value into the 7-character "mm.aaaa" that cNacimiento accepts.
            cNacimiento.setText(panelAnterior.getCabeceraIDVacuna().getFNACIDE().substring(3,panelAnterior.getCabeceraIDVacuna().getFNACIDE().length()));
            cExploNaci.setSelected(true);
            lcPais=pais.generaContenidoCHOICE();
            lcPais.setCodigoSeleccionado("111");
            lcPais.cargaCHOICE(cPais);
        }
        
        // Sex, breed, type, vaccine and characteristic lists all depend on the species code now
        // selected, so they are rebuilt after it.
        lcSexo=sexo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        lcSexo.setCodigoSeleccionado("02");
        lcSexo.cargaCHOICE(cSexo);
        
        lcRaza=raza.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        // Species "03" and "04" each get a fixed default breed, and both clear and lock the range
        // fields, leaving them to be filled only by electronic readings.
        if(lcEspecie.getCodigo(cEspecie.getSelectedIndex()).equals("03")) {
            lcRaza.setCodigoSeleccionado("3137");
            cPrimerCrotal.setText("");
            cPrimerCrotal.setEditable(false);
            cUltimoCrotal.setText("");
            cUltimoCrotal.setEditable(false);
        }
        else if(lcEspecie.getCodigo(cEspecie.getSelectedIndex()).equals("04")) {
            lcRaza.setCodigoSeleccionado("4112");
            cPrimerCrotal.setText("");
            cPrimerCrotal.setEditable(false);
            cUltimoCrotal.setText("");
            cUltimoCrotal.setEditable(false);
        }
        lcRaza.cargaCHOICE(cRaza);
        
        // Default tipo depends on species: "02" for "03", "04" for "04", and "01" for all others;
        // generarCrotales uses this choice to decide whether an electronic id is built.
        lcTipo=tipo.generaContenidoCHOICE(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        if(lcEspecie.getCodigo(cEspecie.getSelectedIndex()).equals("03")) {
            lcTipo.setCodigoSeleccionado("02");
        }
        else if(lcEspecie.getCodigo(cEspecie.getSelectedIndex()).equals("04")) {
            lcTipo.setCodigoSeleccionado("04");
        }
        else {
            lcTipo.setCodigoSeleccionado("01");
        }
        lcTipo.cargaCHOICE(cTipo);
        
        lcVacunas = vacunas.generaContenidoLIST(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        // Vaccines start with the header's "#"-separated codes selected, and characteristics start
        // with none selected.
        lcVacunas.seleccionaCodigos(panelAnterior.getCabeceraIDVacuna().getVACUNAS(),"#");
        lcVacunas.cargaLIST(cVacunas);
        
        lcCaracteristicas = caracteristicas.generaContenidoLIST(lcEspecie.getCodigo(cEspecie.getSelectedIndex()));
        lcCaracteristicas.seleccionaCodigos("","#");
        lcCaracteristicas.cargaLIST(cCaracteristicas);
        
        
    }
    
    public String getSalidaClase() { return vError; }
    
    // Insercion del número de electronica al leer el lector
    @Override
    public void setIdElectronico(String sIdElectronico) {
        
        try {
            cElectronica.setText(sIdElectronico);
            if(!cElectronica.getText().equals("")) {
                int iPeso = cElectronica.getText().length();
                String sCrotal = UtilEspada.iso3166(cElectronica.getText().substring(8,11))+cElectronica.getText().substring(iPeso-12,iPeso);
                if(cPrimerCrotal.getText().length() == 0){
                    cPrimerCrotal.setText(sCrotal);
                }
                else{
                    cUltimoCrotal.setText(sCrotal);
                }
            }
        }
        catch(Exception ex) {
            colorIncidencia();
            setEstado(ex.getMessage());
        }
        
    }
    
    @Override
    public void setPuertoAbierto(boolean abierto){
        if(abierto) cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        else cElectronica.setBackground(Color.RED);
    }
    
    /**
     * Both calls pass straight to the daemon shared with the constructor, so readings can be
     * paused and resumed from outside this panel.
     */
    public void dormirDemonio() {
        demonio.dormirDemonio();
    }
    
    public void despertarDemonio() {
        demonio.despertarDemonio();
    }
    
    /**
     * Lays out a six-column GridBagLayout: the electronic reading across row 0, the range fields
     * in rows 1 and 2, the species, breed, sex, country, type and birth fields in rows 3 to 6, the
     * vaccine and characteristic lists in row 10, and the summary in rows 11 and 12.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        cElectronica = new JCampoTexto();
        ePrimerCrotal = new JEtiqueta();
        cPrimerCrotal = new JCampoTexto();
        eUltimoCrotal = new JEtiqueta();
        cUltimoCrotal = new JCampoTexto();
        eCantidad = new JEtiqueta();
        cCantidad = new JCampoTexto();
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
        cVacunas = new JCuadroSeleccion();
        cCaracteristicas = new JCuadroSeleccion();
        eResumen = new JEtiqueta();
        jScrollPane1 = new JScrollPane();
        tResumen = new JTextArea();
        eNacimiento = new JEtiqueta();
        cNacimiento = new JCampoTexto();

        setLayout(new GridBagLayout());

        // The reading field is read-only; it is filled only through setIdElectronico.
        cElectronica.setBackground(Util.getColorFondoCampoElectronico());
        cElectronica.setEditable(false);
        cElectronica.setHorizontalAlignment(0);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 5, 4, 5);
        add(cElectronica, gridBagConstraints1);

        ePrimerCrotal.setText("Crotal inicial      ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(ePrimerCrotal, gridBagConstraints1);

        cPrimerCrotal.setColumns(14);
        // Both crotal fields start locked, and only cargarDatosVentana makes them editable; the
        // 14-character limit matches the width that yields a 23-character electronic id.
        cPrimerCrotal.setEditable(false);
        cPrimerCrotal.setMaxChars(14);
        cPrimerCrotal.setMinimumSize(new Dimension(160, 25));
        cPrimerCrotal.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(cPrimerCrotal, gridBagConstraints1);

        eUltimoCrotal.setText("Ultimo crotal       ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(eUltimoCrotal, gridBagConstraints1);

        cUltimoCrotal.setColumns(14);
        cUltimoCrotal.setEditable(false);
        cUltimoCrotal.setMaxChars(14);
        cUltimoCrotal.setMinimumSize(new Dimension(160, 25));
        cUltimoCrotal.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(cUltimoCrotal, gridBagConstraints1);

        eCantidad.setText("Nº crotales    ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 2, 2, 0);
        add(eCantidad, gridBagConstraints1);

        // Four characters cap the quantity at 9999.
        cCantidad.setColumns(4);
        cCantidad.setMaxChars(4);
        cCantidad.setMinimumSize(new Dimension(71, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        add(cCantidad, gridBagConstraints1);

        eEspecie.setText("Especie");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eEspecie, gridBagConstraints1);

        // Changing the species reloads all dependent lists through cargarDatosVentana.
        cEspecie.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cEspecieItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cEspecie, gridBagConstraints1);

        eRaza.setText("Raza");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eRaza, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cRaza, gridBagConstraints1);

        eSexo.setText("Sexo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eSexo, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cSexo, gridBagConstraints1);

        eTipo.setText("Tipo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eTipo, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cTipo, gridBagConstraints1);

        ePais.setText("Pais naci.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(ePais, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(cPais, gridBagConstraints1);

        cExploNaci.setText("Explotación de nacimiento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cExploNaci, gridBagConstraints1);

        cVacunas.setBorder(new TitledBorder(null, "Vacunas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        cVacunas.setOpaque(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // The two lists and the summary share the extra vertical space equally, each with weight
        // 0.2.
        gridBagConstraints1.weighty = 0.2;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cVacunas, gridBagConstraints1);

        cCaracteristicas.setBorder(new TitledBorder(null, "Caracteristicas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        cCaracteristicas.setOpaque(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 0.2;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cCaracteristicas, gridBagConstraints1);

        eResumen.setText("Resumen de proceso de generación");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        add(eResumen, gridBagConstraints1);

        jScrollPane1.setMinimumSize(new Dimension(900, 100));
        jScrollPane1.setPreferredSize(new Dimension(900, 100));
        // Summary area where generarCrotales appends one line per crotal and a closing count.
        tResumen.setRows(8);
        jScrollPane1.setViewportView(tResumen);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weighty = 0.2;
        add(jScrollPane1, gridBagConstraints1);

        eNacimiento.setText("F. Nacimiento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        add(eNacimiento, gridBagConstraints1);

        cNacimiento.setColumns(7);
        // The birth field's input verifier receives this panel, and seven characters fit the
        // "mm.aaaa" form.
        cNacimiento.setInputVerifier(new FechaNaci(this));
        cNacimiento.setMaxChars(7);
        cNacimiento.setMinimumSize(new Dimension(80, 25));
        cNacimiento.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 2);
        add(cNacimiento, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Fires on every item state change of the species combo and reloads the whole dependent form.
     */
    private void cEspecieItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cEspecieItemStateChanged
        cargarDatosVentana();
    }//GEN-LAST:event_cEspecieItemStateChanged
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCampoTexto cCantidad;
    private JCuadroSeleccion cCaracteristicas;
    private JCampoTexto cElectronica;
    private JDesplegable cEspecie;
    private JCheck cExploNaci;
    private JCampoTexto cNacimiento;
    private JDesplegable cPais;
    /**
     * Range bounds as text; sonValidosCrotales parses them and generarCrotales disables them
     * during a run.
     */
    private JCampoTexto cPrimerCrotal;
    private JDesplegable cRaza;
    private JDesplegable cSexo;
    private JDesplegable cTipo;
    private JCampoTexto cUltimoCrotal;
    private JCuadroSeleccion cVacunas;
    private JEtiqueta eCantidad;
    private JEtiqueta eEspecie;
    private JEtiqueta eNacimiento;
    private JEtiqueta ePais;
    private JEtiqueta ePrimerCrotal;
    private JEtiqueta eRaza;
    private JEtiqueta eResumen;
    private JEtiqueta eSexo;
    private JEtiqueta eTipo;
    private JEtiqueta eUltimoCrotal;
    private JScrollPane jScrollPane1;
    /**
     * Running report of the batch, never cleared by this class, so the results of successive runs
     * pile up.
     */
    private JTextArea tResumen;
    // End of variables declaration//GEN-END:variables
    
}
