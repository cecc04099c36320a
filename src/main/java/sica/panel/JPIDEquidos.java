/*
 * Edits the header record of one equine identification actuation for a single REGA holding, opened
 * from the actuation list panel JPIDEquidosActu. The constructor takes the validators, REGA and
 * actuation code from that panel, where an empty selected code means a fresh code is requested. It
 * then builds an IdEquCabBD and fills the form either from the existing header or with defaults.
 * establecerCambios copies the on-screen values into that header, and both grabarCambios and
 * datosGrabados call it first. obtenerUltimoDetalle fills the shared Contexto.ultimoDetalleEquidos
 * cache, which the constructor clears.
 */
package sica.panel;

import java.awt.GridBagConstraints;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.IdEquCabBD;
import sica.bd.IdEquDetBD;
import sica.bd.SicaBDException;
import sica.gui.JCampoTexto;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

public class JPIDEquidos extends JPanelSICA {
    
    /**
     * Validators shared with the list panel; the family and ADS choice contents are generated from
     * them.
     */
    private Validadores valiBD;
    /**
     * Header being edited; it stays null if the IdEquCabBD constructor throws, and then
     * establecerCambios always returns false.
     */
    IdEquCabBD cabeceraIDEquidos;
    /**
     * Choice contents that map a dropdown index to its code; the ADS list is built with the
     * optional variant, so an empty code can be selected.
     */
    ContenidoCHOICE lcADS;
    ContenidoCHOICE lcFamilia;
    
    /**
     * Holding code and actuation code that together identify the header loaded in the constructor.
     */
    String sRega;
    String actuacion;
    
    private String ultimoVeterinario;
    private String ultimaFecha;
    /**
     * Result of the last grabarCambios: true with an empty vError on success, false with the
     * SicaBDException message on a failed write.
     */
    boolean bGrabado = true;
    String vError = "";
    String sFechaDelDia;
    /**
     * List panel that opened this one; it is asked to reload its actuations after each successful
     * save.
     */
    private JPIDEquidosActu panelAnteriorAux;
    /**
     * Display text of the selected list row, captured once at construction.
     */
    private String sActuacionSeleccionada;
    
    /** Creates new form JPIDEquidos */
    public JPIDEquidos(JPIDEquidosActu panelAnterior) {
        
            // Clearing the shared cache makes obtenerUltimoDetalle load the detail for this header
            // instead of keeping one left by a previous panel.
            Contexto.ultimoDetalleEquidos = null;
            
        this.panelAnteriorAux = panelAnterior;
        
        // The validators must be obtained before the family and ADS lists, which are generated
        // from them.
        this.valiBD = panelAnterior.getValiBD();
        
        lcFamilia = this.valiBD.getFamilia().generaContenidoCHOICE();
        lcADS = this.valiBD.getAds().generaContenidoCHOICEOpcional();
        
        sRega = panelAnterior.getREGA();
        
        // An empty code means no existing actuation was chosen, so the list panel's reader
        // supplies the next code and a new header is prepared.
        if (!((panelAnterior.actuacionSeleccionada()).equals(""))) {
            actuacion = panelAnterior.actuacionSeleccionada();
        } else {
            actuacion = panelAnterior.nuevaActuacion();
        };
        
        sActuacionSeleccionada = panelAnterior.textoActuacionSeleccionada();
        
        // The form fields must exist before the try block below writes into them.
        initComponents();
        // Runs after initComponents, so this colour replaces the fixed one set there.
        setBackground(Util.tipoIDEQUIDOS());
        
        sFechaDelDia = Utilidades.sFechaDelDia();
        
        
        try {
            // Building the header loads or prepares it for this REGA and actuation; getOrigen
            // tells the two cases apart.
            cabeceraIDEquidos = new IdEquCabBD(sRega,actuacion,valiBD);
            
            // Origen 2: la cabecera ya existe en la base de datos
            if (cabeceraIDEquidos.getOrigen() == 2) {
                
                System.out.println("Registro ya existe");
                
                cREGA.setText(cabeceraIDEquidos.getREGA());
            
                cFecha.setText(cabeceraIDEquidos.getFECHA());
                cVeterinario.setText(cabeceraIDEquidos.getVETERINARIO());
            
                lcFamilia.setCodigoSeleccionado(cabeceraIDEquidos.getFAMILIA());
                lcFamilia.cargaCHOICE(cFamilia);
                
                // Once the header has details, for example NUMDETMAX "3", the family dropdown is
                // locked; a non-numeric value throws NumberFormatException, which the generic
                // catch reports as a system error.
                if (Integer.parseInt(cabeceraIDEquidos.getNUMDETMAX()) > 0) {
                    cFamilia.enable(false);
                };
                
                
                lcADS.setCodigoSeleccionado(cabeceraIDEquidos.getADS());
                lcADS.cargaCHOICE(cADS);
            
                cObservaciones.setText(cabeceraIDEquidos.getOBSERVA());

                
            } else {
                
                
                System.out.println("Registro nuevo");
            
                cREGA.setText(sRega);
                        
                cFecha.setText(sFechaDelDia);
                
                // New header: no ADS is selected, family code "04" is preselected, and the date
                // defaults to today.
                lcADS.setCodigoSeleccionado("");
                lcADS.cargaCHOICE(cADS);
                
                lcFamilia.setCodigoSeleccionado("04");
                lcFamilia.cargaCHOICE(cFamilia);
                
            };
        } catch(SicaBDException e1) {
            e1.getError();
            this.setEstado(e1.getError());
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
            this.setEstado("ERROR DE SISTEMA");
        };
        
    }
    
    /**
     * The else-if chain validates vet and date first, then pushes each field through a setter that
     * returns false on rejection. It stops at the first failure, so later fields keep their
     * previous values in the header. The header's output text is shown only when every step
     * succeeds.
     */
    public boolean establecerCambios() {
        Boolean correcto = true;
        
        if (cabeceraIDEquidos == null) {
            return false;
        }
        
        if (!cabeceraIDEquidos.esValidoVETERINARIO(cVeterinario.getText())) {
            correcto = false;
        } else if (!cabeceraIDEquidos.esValidoFECHA(cFecha.getText())) {
            correcto = false;
        } else if (!cabeceraIDEquidos.setFECHA(cFecha.getText())) {
            correcto = false;
        } else if (!cabeceraIDEquidos.setVETERINARIO(cVeterinario.getText())) {
            correcto = false;
        } else if (!cabeceraIDEquidos.setADS(lcADS.getCodigo(cADS.getSelectedIndex()))) {
            correcto = false;
        } else if (!cabeceraIDEquidos.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))) {
            correcto = false;
        } else if (!cabeceraIDEquidos.setOBSERVA(cObservaciones.getText())) {
            correcto = false;
        };
        
        if (correcto) {
          this.setEstado(cabeceraIDEquidos.getSalidaClase());
        };
        
        return correcto;
    }
    
    public Validadores getValiBD() {
        return valiBD;
    }
   
    /**
     * Runs the input verifiers directly so the date and vet fields are checked without waiting for
     * a focus change; because of the short-circuit, the vet check is skipped when the date fails.
     */
    public boolean fuerzaValidaciones() {
        return cFecha.getInputVerifier().verify(cFecha) && cVeterinario.getInputVerifier().verify(cVeterinario);
    }
    
    /**
     * Applies the form to the header, writes it, and on success refreshes the list panel so a new
     * actuation appears there; returns false when either step fails.
     */
    public boolean grabarCambios() {
        
        if (establecerCambios()) {
            try {
                cabeceraIDEquidos.grabarBD();
                bGrabado = true;
                vError = "";
                this.setEstado(cabeceraIDEquidos.getSalidaClase());
                
                // A failure while reloading the list is ignored; the write has already succeeded,
                // so true is still returned.
                try {
                    panelAnteriorAux.cargarActuaciones();
               } catch(Exception exw) {};
                
                
                return true;
            } catch(SicaBDException e){
                bGrabado = false;
                vError = e.getError();
                this.setEstado(vError);
                return false;
            }
        }else return false;
        
    }
    
    /**
     * Also copies the form into the header as a side effect; true only when that succeeds and the
     * header's action is neither "A" nor "I".
     */
    public boolean datosGrabados() {
        
        if (establecerCambios()) {
            if ((cabeceraIDEquidos.getAccion() != "A") && (cabeceraIDEquidos.getAccion() != "I")) {
                return true;
            } else return false;
        } else return false;
        
    }
    
    public String getREGA() {
        return sRega;
    }
    
    public IdEquCabBD getCabeceraIDEquidos() {
        return cabeceraIDEquidos;
    }
    
    public String getActuacionSeleccionada(){
      return sActuacionSeleccionada;
    }
    
    /**
     * Loads the detail numbered NUMDETMAX for this header into the shared cache only when the
     * cache is empty. The detail is kept only if its origin is 2; otherwise, or on any exception,
     * the cache is left null. A null header raises an exception inside the try, which leaves the
     * cache null.
     */
    public void obtenerUltimoDetalle() {
      
      boolean existeAnterior = false;
      
      
      if (Contexto.ultimoDetalleEquidos == null) {
        
        try {
          Contexto.ultimoDetalleEquidos = new IdEquDetBD(cabeceraIDEquidos, valiBD, cabeceraIDEquidos.getNUMDETMAX(), null);
          
          if (Contexto.ultimoDetalleEquidos.getOrigen() == 2) {
            existeAnterior = true;
          } else {
            
            Contexto.ultimoDetalleEquidos = null;
          };
        } catch(SicaBDException sex) {
          Contexto.ultimoDetalleEquidos = null;
        } catch(Exception ex) {
          Contexto.ultimoDetalleEquidos = null;
        };
      } else {
          existeAnterior = true;
      }; // if (Contexto.ultimoDetalleEquidos == null) {
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // The grid places REGA on row 0, family on rows 1 and 2, date and vet side by side on rows
        // 3 and 4, ADS on rows 5 and 6, and observations across four columns on rows 7 and 8.
        REGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eFamilia = new JEtiqueta();
        cFamilia = new JDesplegable();
        eFecha = new JEtiqueta();
        cFecha = new JCampoTexto();
        eVeterinario = new JEtiqueta();
        cVeterinario = new JCampoTexto();
        eADS = new JEtiqueta();
        cADS = new JDesplegable();
        eObservaciones = new JEtiqueta();
        cObservaciones = new JCampoTexto();
        
        setLayout(new java.awt.GridBagLayout());
        
        setBackground(new java.awt.Color(204, 255, 204));
        REGA.setText("Explotación REGA");
        REGA.setFont(new java.awt.Font("Tahoma", 1, 24));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // gridx and gridy stay RELATIVE for the first two components, so they are laid out left to
        // right on the first row.
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(REGA, gridBagConstraints1);
        
        cREGA.setColumns(14);
        cREGA.setEditable(false);
        cREGA.setToolTipText("Explotación REGA sobre la que realizamos la actuación");
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 24));
        cREGA.setMinimumSize(new java.awt.Dimension(249, 27));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints1);
        
        eFamilia.setText("Familia");
        eFamilia.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eFamilia, gridBagConstraints1);
        
        // The family dropdown is created disabled.
        cFamilia.setEnabled(false);
        cFamilia.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cFamilia, gridBagConstraints1);
        
        eFecha.setText("Fecha");
        eFecha.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eFecha, gridBagConstraints1);
        
        cFecha.setColumns(10);
        cFecha.setToolTipText("Fecha en la que se realiza la actuación");
        cFecha.setFont(new java.awt.Font("Tahoma", 1, 24));
        // FechaActu and Nifcif receive this panel; fuerzaValidaciones calls them directly as well.
        cFecha.setInputVerifier(new sica.gui.validadores.FechaActu(this));
        // The date entry is capped at ten characters.
        cFecha.setMaxChars(10);
        cFecha.setMinimumSize(new java.awt.Dimension(181, 27));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(cFecha, gridBagConstraints1);
        
        eVeterinario.setText("Veterinario");
        eVeterinario.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eVeterinario, gridBagConstraints1);
        
        cVeterinario.setColumns(10);
        cVeterinario.setFont(new java.awt.Font("Tahoma", 1, 24));
        cVeterinario.setInputVerifier(new sica.gui.validadores.Nifcif(this));
        cVeterinario.setMinimumSize(new java.awt.Dimension(181, 27));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cVeterinario, gridBagConstraints1);
        
        eADS.setText("ADS");
        eADS.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eADS, gridBagConstraints1);
        
        cADS.setToolTipText("ADS a la que pertenece el veterinario");
        cADS.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cADS, gridBagConstraints1);
        
        eObservaciones.setText("Observaciones");
        eObservaciones.setFont(new java.awt.Font("Tahoma", 1, 24));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(eObservaciones, gridBagConstraints1);
        
        cObservaciones.setColumns(40);
        // The only field not validated by establecerCambios before its setter.
        cObservaciones.setToolTipText("Opcional. Se podrá indicar cualquier tipo de Observación");
        cObservaciones.setFont(new java.awt.Font("Tahoma", 1, 24));
        cObservaciones.setMinimumSize(new java.awt.Dimension(691, 27));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cObservaciones, gridBagConstraints1);
        
    }//GEN-END:initComponents
    
    
    // Variables declaration//GEN-BEGIN:variables
    private JEtiqueta REGA;
    private JDesplegable cADS;
    private JDesplegable cFamilia;
    private JCampoTexto cFecha;
    private JCampoTexto cObservaciones;
    private JCampoTexto cREGA;
    private JCampoTexto cVeterinario;
    private JEtiqueta eADS;
    private JEtiqueta eFamilia;
    private JEtiqueta eFecha;
    private JEtiqueta eObservaciones;
    private JEtiqueta eVeterinario;
    // End of variables declaration//GEN-END:variables
    
}
