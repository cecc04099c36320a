package sica.panel;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.GenotCabBD;
import sica.bd.GenotDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCRazaGenotReader;
import sica.bd.TCSexoGenotReader;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.gui.validadores.FechaActu;

/**
 * PANEL DE CONTROL DE LA ACTUACION DE GENOTIPADO
 */
public class JPGenotipado extends JPanelSICA {
      
    /**
     * Edits the header of one genotyping actuation for the explotacion passed in by the list
     * panel. Header data is read from and written to the database through cabeceraGenotipado.
     */
    private Validadores valiBD;
    GenotCabBD cabeceraGenotipado;
    String sRega;        // Nº REGA de la explotacion
    String actuacion;  // Nº de actuacion (indica si se esta creando o editando)
    boolean validandoFecha =false;   // Indicador de validacion del evento Focus Lost
    private String ultimaFecha;
    boolean bGrabado=true;
    String vError = "";
    String sFechaDelDia;    // Dia actual
    private JPGenotipadoActu panelAnteriorAux;// panel que ha abierto este panel
    private String sActuacionSeleccionada; 
    private JCampoTexto cFecha;
    private JCampoTexto cREGA;
    private JEtiqueta eFecha;
    private JEtiqueta eREGA;
            
  
    /** Creates new form JPGenotipado
     * @param panelAnterior es el panel que ha abierto este panel
     */
    public JPGenotipado(JPGenotipadoActu panelAnterior) {
        // Clears the shared cached detail so that obtenerUltimoDetalle builds its defaults from
        // this header and not from one opened earlier.
        Contexto.ultimoDetalleGenot=null;
        panelAnteriorAux = panelAnterior;
        valiBD = panelAnterior.getValiBD();
        sRega = panelAnterior.getREGA();
        // An empty selected code means a new actuation, so the next code is requested from the
        // list panel instead.
        if (!panelAnterior.actuacionSeleccionada().equals("")) {
            actuacion=panelAnterior.actuacionSeleccionada();
        }else{
            actuacion=panelAnterior.nuevaActuacion();
        }
        sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();
        // Must run before the setText calls below, because cREGA and cFecha are created here.
        initComponents();
        setBackground(Util.tipoGENOTIPADO());

        sFechaDelDia=Utilidades.sFechaDelDia();
  
        try {            
            // If this constructor throws, cabeceraGenotipado stays null and both fields stay
            // empty; the status line and getSalidaClase report the error.
            cabeceraGenotipado = new GenotCabBD(sRega,actuacion,valiBD);
            if (cabeceraGenotipado.getOrigen()==2){    //Obtencion correcta de la fila de la bd
                cREGA.setText(cabeceraGenotipado.getREGA());
                cFecha.setText(cabeceraGenotipado.getFECHA());
            }else{ // No estaba en la bd, pero se le pone la explotacion y la fecha del dia
                System.out.println("Registro nuevo");
                cREGA.setText(sRega);
                cFecha.setText(sFechaDelDia);    
            }
        } catch (SicaBDException e1) {
            bGrabado=false;
            vError = e1.getError();
            setEstado(e1.getError());// Error en lectura de BD
        }catch (Exception e2) {
            bGrabado=false;
            vError = "ERROR DE SISTEMA";
            setEstado("ERROR DE SISTEMA");
        }
    }
    
    /**
     * Define los valores de la cabecera de genotipado con los componentes 
     * del formulario. Si hay alguno incorrecto la funcion devuelve false
     */
    public boolean establecerCambios(){
        Boolean correcto = true;        
        if (cabeceraGenotipado == null) {
            return false;
        }
        // setFECHA only runs on a date that passed esValidoFECHA. A rejected date leaves the
        // header's previous date in place and the method returns false.
        if (!cabeceraGenotipado.esValidoFECHA(cFecha.getText())) {
            correcto=false;
        }else if (!cabeceraGenotipado.setFECHA(cFecha.getText())){
            correcto=false;
        }
        return correcto;        
    }

    /** Devuelve los validadores de la BD
     * @return valiBD
     */
    public Validadores getValiBD() {
        return valiBD;
    }
    
     
    public boolean fuerzaValidaciones(){
        
        // Runs the FechaActu verifier directly, so the date is checked even when the field never
        // lost focus.
        return cFecha.getInputVerifier().verify(cFecha);
       
    }
    
    /**
     * Obtine los datos de los componentes del formulario y los guarda en la
     * BD
     * @return true si se ha grabado correctamente en la BD
     */
    public boolean grabarCambios(){
        // The typed date is copied into the header before saving. If it is rejected, nothing is
        // written and bGrabado and vError keep their previous values.
        if(establecerCambios()){
            try {
                            
                cabeceraGenotipado.grabarBD();
                bGrabado=true;
                vError="";
                setEstado(cabeceraGenotipado.getSalidaClase());
                // A failure while refreshing the list is ignored so that it cannot turn a
                // completed save into a false result.
                try {
                 //Actualizar el panel de abajo
                  panelAnteriorAux.cargarActuaciones();
                } catch(Exception exw){ /* no importa */
                }
                return true;
        
            }catch (SicaBDException e) {
                // bGrabado and vError make getSalidaClase return this error instead of the
                // header's own message.
                bGrabado=false;
                vError = e.getError();
                setEstado(e.getError());        
                return false;
           
            }                   
        }else{
            return false;
        }
    }

    /**
     * Devuelve true si la clase ha grabado sus cambios en la BD
     * @return true si se han grabado correctamente los cambios en la BD
     */
    public boolean datosGrabados(){
        // Re-applies the form first, so an invalid date always reports the data as not saved.
        if(establecerCambios()){
            if (cabeceraGenotipado.getAccion()!="A" 
                    && cabeceraGenotipado.getAccion()!="I")
                return true;
            else
                return false;
        }else{
            return false;
        }                        
    }
                

    public String getSalidaClase(){
        
        if (bGrabado)
            return cabeceraGenotipado.getSalidaClase(); // mensaje mas codigo del error si lo hay
        else
            return vError; // mensaje del error
        
    }

    public String getREGA() {
        return sRega;
    }
        
    public GenotCabBD getCabeceraGenotipado() {
        return cabeceraGenotipado;
    }

    /**
     * Obtiene el texto seleccionado
     * @return texto de la actuacion seleccionada
     */
    public String getActuacionSeleccionada() {
        return sActuacionSeleccionada;
    }
    
    /**
     * Keeps one detail in Contexto.ultimoDetalleGenot and builds it only when none is cached.
     * Later calls reuse it until the constructor clears it again.
     */
    public void obtenerUltimoDetalle (){
        boolean existeAnterior = false;
        TCSexoGenotReader sexoGenot = valiBD.getSexoGenot();
        TCRazaGenotReader razaGenot = valiBD.getRazaGenot();
        if (Contexto.ultimoDetalleGenot == null){
            //No existe, se busca uno de la bd que se borre para crear uno nuevo.
            // Los datos por defecto que no tiene la explotacion es la raza 999, sexo 2 y la fecha Nacimiento la fecha Genotipado
        try {
                // The null check comes first so that equals is never called on a null UCROTAL.
                if ( cabeceraGenotipado.getUCROTAL() != null && !cabeceraGenotipado.getUCROTAL().equals("")){
                Contexto.ultimoDetalleGenot=new GenotDetBD(cabeceraGenotipado, sexoGenot, razaGenot, cabeceraGenotipado.getUCROTAL(),null,null);
                // Defaults are applied only when the loaded detail's origin is 1. The birth date
                // is left as loaded in this branch and is only set in the default branch.
                if (Contexto.ultimoDetalleGenot.getOrigen()==1){
                   Contexto.ultimoDetalleGenot.setRAZA("999");
                   Contexto.ultimoDetalleGenot.setSEXO("02");
                }
            
            }else{
                // No se indio anteriormente uno, se mira si la explotacion tiene identificativo
                 Contexto.ultimoDetalleGenot = new GenotDetBD(cabeceraGenotipado, sexoGenot, razaGenot,"ESDEFECTO",null,null);
                    Contexto.ultimoDetalleGenot.setRAZA("999");
                    Contexto.ultimoDetalleGenot.setNACI(cabeceraGenotipado.getFECHA());
                    Contexto.ultimoDetalleGenot.setSEXO("02");
            }
         } catch (SicaBDException sex){ //si se produce una excepcion se pide un detalle normal sin valores por defecto
             Contexto.ultimoDetalleGenot= null;    
         }catch (Exception ex){ //si se produce una excepcion se pide un detalle normal sin valores por defecto
             Contexto.ultimoDetalleGenot= null;    
         }
    }else{
         existeAnterior= true;
    }
    }

  
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eFecha = new JEtiqueta();
        cFecha = new JCampoTexto();

        setLayout(new java.awt.GridBagLayout());

        eREGA.setText("Explotación REGA");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints);

        eFecha.setText("Fecha");
        eFecha.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eFecha, gridBagConstraints);

        cFecha.setColumns(10);
        cFecha.setFont(new java.awt.Font("Tahoma", 1, 30));
        cFecha.setInputVerifier(new FechaActu(this));
        cFecha.setMaxChars(10);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cFecha, gridBagConstraints);

    }//GEN-END:initComponents

    
}
