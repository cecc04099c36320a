/*
 * A panel that loads, edits, saves and deletes one detail record (IdSanDetBD) belonging to the
 * header held by a PPadreIDSANDET parent. The constructor always calls obtenerDetalle, which reads
 * the record by NUM and crotal and, when it is not yet stored, seeds it from the last detail kept
 * in Contexto.ultimoDetalleSan or read from the database. Only in visual mode does it build the
 * form and fill it. Otherwise errors are kept in bGrabado and vError, and getSalidaClase reports
 * them. establecerCambios must run before any write: it pushes values through the record's
 * validating setters, after which grabarCambios or borrarDetalle write to the database, ask the
 * parent to reload, and update the shared Contexto.ultimoDetalleSan.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExDetBDReader;
import sica.bd.Formato;
import sica.bd.IdSanDetBD;
import sica.bd.SicaBDException;
import sica.bd.TCRemocategoriaReader;
import sica.bd.TExplotReader;
import sica.gui.JCampoTexto;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;

public class JPIDSanitarioDe2PORM extends JPanelSICA {

    /**
     * Validators taken from the parent at construction and handed back through getValiBD.
     */
    private Validadores valiBD;

    /**
     * The record being edited, built in obtenerDetalle. It stays null if its constructor throws;
     * establecerCambios then returns false from its catch blocks, so grabarCambios takes its
     * failure branch.
     */
    private IdSanDetBD detalleIDSanitario;
    private boolean existeCrotalExplo=false;//Se comprueba si existe un crotal asociado a la expotación
    //Objeto para comprobar si existe o no.
    private CroExDetBDReader croExplo=null;

    private boolean modoVisual;//Si se ve o no el formulario
    /**
     * Parent panel that supplies the header, the validators and the callbacks that refresh its
     * detail list and its last-detail line.
     */
    private PPadreIDSANDET panelAnterior;

    /**
     * REGA of the header, read once in the constructor before anything can fail; shown in cREGA
     * and returned by getREGA.
     */
    private String sCodigoRega;
    /**
     * Output message of the record after a successful grabarBD; it is set to "" when the write
     * throws.
     */
    private String salidaGrabacion ;
    /**
     * True when the record was not found in the database (origin other than 2). It is set only in
     * visual mode and only when the record was built.
     */
    public boolean bRegistroNuevo;
    private String ultimoCrotal;

    /**
     * bGrabado starts true and is cleared by any load or save failure, and vError then carries the
     * text; getSalidaClase chooses between vError and salidaGrabacion on this flag.
     */
    boolean bGrabado = true;
    String vError = "";

    /**
     * Read by desactivarCampos so that the field under validation stays enabled while the others
     * are locked.
     */
    boolean validandoExOri = false;
    boolean validandoNMuestras = false ;
    boolean validandoNAnalizados = false;

    /**
     * Category reader and its choice content, built in visual mode for the header's family.
     * lcCategoria also maps the combo's selected index back to a category code in
     * establecerCambios.
     */
    TCRemocategoriaReader categoria;
    ContenidoCHOICE lcCategoria;

    private JDesplegable cCategoria;
    private JCampoTexto cExOri;
    private JCampoTexto cNAnalizados;
    private JCampoTexto cNMuestras;
    private JCampoTexto cNombreTitu;
    private JCampoTexto cObservaciones;
    private JCampoTexto cREGA;
    private JCampoTexto cRefLab;
    private JCampoTexto cSecuencial;
    private JEtiqueta eCategoria;
    private JEtiqueta eExOri;
    private JEtiqueta eNAnalizados;
    private JEtiqueta eNMuestras;
    private JEtiqueta eObservaciones;
    private JEtiqueta eREGA;
    private JEtiqueta eRefLab;
    private JEtiqueta eSecuencial;
   
    /** Creates new form JPIDSanitarioDe2PORM */
    public JPIDSanitarioDe2PORM(PPadreIDSANDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial, boolean modoVisual) {
        this.panelAnterior = panelAnterior;
        this.modoVisual = modoVisual;
        
        sCodigoRega = panelAnterior.getCabeceraIDSanitario().getREGA();
        
        valiBD = panelAnterior.getValiBD();
        boolean existeAnterior = false;
        // obtenerDetalle runs in both modes, and only the form work below depends on modoVisual.
        // Failures from either part go to the status line in visual mode, or into bGrabado/vError
        // otherwise, so a caller without a form must check getSalidaClase.
        try {
            obtenerDetalle(panelAnterior, sElectronica, sCrotal, sSecuencial);

            if (modoVisual) {
                initComponents();
                setBackground(Util.tipoIDSANITARIO());

                if (Contexto.getDEBUG()) {
                    System.out.println("Voy a crear el detalle: " + sCodigoRega + " - " + sSecuencial + " - " + sCrotal + " - " + sElectronica);
                }

                //Se establecen los datos al cargar
                categoria = panelAnterior.getValiBD().getRemocategoria();
                //Se pasa el código de familia, y no el del animal
                lcCategoria=categoria.generaContenidoCHOICE(panelAnterior.getCabeceraIDSanitario().getFAMILIA());

                if (detalleIDSanitario != null) {
                    // Origin 2 means the record was read from the database. For a new record the
                    // category is forced to "00" here, which replaces any category obtenerDetalle
                    // copied from the last detail, whereas in non-visual mode the copied category
                    // is kept.
                    if (detalleIDSanitario.getOrigen() == 2) {//Si existe
                        System.out.println("El animal ya existe, recuperamos sus datos .......");                    
                            bRegistroNuevo = false;
                    } else {
                        System.out.println("El animal no existe, cargamos sus datos por defecto ...");                    
                        bRegistroNuevo = true;
                        detalleIDSanitario.setREMOCATEGORIA("00");//Categoría por defecto
                    }

                    cREGA.setText(sCodigoRega);
                    cSecuencial.setText(detalleIDSanitario.getNUM());
                    cExOri.setText(detalleIDSanitario.getEXORIGEN());
                    cNMuestras.setText(detalleIDSanitario.getNMUESTRAS());
                    cNAnalizados.setText(detalleIDSanitario.getNANALIZADOS());
                    cRefLab.setText(detalleIDSanitario.getREFLAB());
                    // The selected code is set before cargaCHOICE so that the combo is loaded with
                    // that entry already chosen.
                    lcCategoria.setCodigoSeleccionado(detalleIDSanitario.getREMOCATEGORIA());
                    lcCategoria.cargaCHOICE(cCategoria);
                    cObservaciones.setText(detalleIDSanitario.getOBSERVA());

                    //Nombre del titular si la explotación de origen es un REGA válido
                    if (detalleIDSanitario.getEXORIGEN().startsWith("ES30") && Formato.rega(detalleIDSanitario.getEXORIGEN())) {
                        // Same test as cExOriFocusLost: the holder's name is looked up only for
                        // codes starting with "ES30" that also pass Formato.rega, and the field is
                        // left untouched when the lookup finds nothing.
                        TExplotReader explotacion = new TExplotReader();
                        if (explotacion.buscarID(detalleIDSanitario.getEXORIGEN())) {
                            cNombreTitu.setText(explotacion.getTITULAR());
                        }
                    }       


                }
            }
        } catch (SicaBDException e1) {
            e1.getError();
            // Database errors carry their own message, which is shown in the status line or kept
            // for getSalidaClase.
            if (modoVisual) {
                setEstado(e1.getError());
            } else {
                bGrabado = false;
                vError = e1.getError();
            }
        } catch (Exception e2) {
            // Any other failure, including one inside the form setup, is reduced to a fixed
            // generic message.
            if (modoVisual) {
                setEstado("ERROR DE SISTEMA");
            } else {
                bGrabado = false;
                vError = "ERROR DE SISTEMA";
            }
        }

    }

    public Validadores getValiBD() {
        return valiBD;
    }

    
    /**
     * Activa los campos del formulario.
     */
    private void activarCampos() {
        // The category combo and the read-only holder name are not handled by this method or by
        // desactivarCampos.
        cREGA.setEnabled(true);
        cSecuencial.setEnabled(true);
        cObservaciones.setEnabled(true);
        cExOri.setEnabled(true);
        cNMuestras.setEnabled(true);
        cNAnalizados.setEnabled(true);
        cRefLab.setEnabled(true);
    }

    /**
     * Desactiva los campos del formulario, salvo los que se están validando.
     */
    private void desactivarCampos() {
        // The three validation flags each decide, one by one, whether their own field is also
        // locked.
        cREGA.setEnabled(false);
        cSecuencial.setEnabled(false);
        cObservaciones.setEnabled(false);

        if (!validandoExOri) {
            cExOri.setEnabled(false);
        }
        if (!validandoNMuestras) {
            cNMuestras.setEnabled(false);
        }
        if (!validandoNAnalizados) {
            cNAnalizados.setEnabled(false);
        }
    }
    
    /**
     * Copies each field into the record through setters that return false on an invalid value. A
     * false is recorded and the remaining fields are still set, but an exception returns false at
     * once and skips the rest, so the record may end up partly updated.
     */
    public boolean establecerCambios(){
       boolean correcto = true;
        
        if (modoVisual) {
       
           try {                
               // The order is origin, samples, analysed, lab reference, category, observations,
               // and the same order is used in the non-visual branch.
               if (!detalleIDSanitario.setEXORIGEN(cExOri.getText())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setNMUESTRAS(cNMuestras.getText())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setNANALIZADOS(cNAnalizados.getText())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setREFLAB(cRefLab.getText())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {             
               // The combo index is turned into a category code through lcCategoria, which was
               // built with the same entries loaded into cCategoria.
               if (!detalleIDSanitario.setREMOCATEGORIA(lcCategoria.getCodigo(cCategoria.getSelectedIndex()))) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setOBSERVA(cObservaciones.getText())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           
        } else {//Si no es visual se meten directamente los datos sin modificar.
            
           // Without a form, the values already in the record, such as those copied from the last
           // detail, are passed back through the same setters so they are validated exactly as
           // typed input would be.
           try {                
               if (!detalleIDSanitario.setEXORIGEN(detalleIDSanitario.getEXORIGEN())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setNMUESTRAS(detalleIDSanitario.getNMUESTRAS())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setNANALIZADOS(detalleIDSanitario.getNANALIZADOS())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setREFLAB(detalleIDSanitario.getREFLAB())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {             
               if (!detalleIDSanitario.setREMOCATEGORIA(detalleIDSanitario.getREMOCATEGORIA())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
           try {
               if (!detalleIDSanitario.setOBSERVA(detalleIDSanitario.getOBSERVA())) {
                   correcto = false;
               }
           } catch (Exception e) {
               return false;
           }
         
        }
        return correcto;
    }
    
    public boolean datosGrabados(){
        // establecerCambios also writes the form into the record as a side effect, so calling this
        // changes the record even when nothing is saved.
        if (establecerCambios()){
            // An action code "A" or "I" is treated as not yet saved and gives false; any other
            // code after valid setters gives true.
            if (detalleIDSanitario.getAccion() == "A" || detalleIDSanitario.getAccion() == "I"){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }
    
    public boolean grabarCambios() {
        // If validation fails, nothing is written; otherwise the record is written, its output
        // message is kept, and the parent reloads its detail list before the shared last detail is
        // updated.
        if (establecerCambios()) {
            try {
                detalleIDSanitario.grabarBD();
                salidaGrabacion = detalleIDSanitario.getSalidaClase();
                panelAnterior.recargaDatosDetalle();

                //Se comprueba si es el último o no.
                if (Contexto.ultimoDetalleSan == null || Integer.parseInt(Contexto.ultimoDetalleSan.getNUM()) <= Integer.parseInt(detalleIDSanitario.getNUM())) {//Si el que se esta grabando es uno mayor o como máximo igual al último              
                    // The saved record becomes the shared last detail when none is set or its NUM
                    // is at least the current last one. For example, with last NUM "7", saving "7"
                    // or "9" replaces it, while saving "5" leaves it and the parent's last-detail
                    // line is not refreshed.
                    Contexto.ultimoDetalleSan = detalleIDSanitario;
                    // The suffix of the parent's last-detail line depends on whether the crotal
                    // was found for the holding, was checked and not found (the parent's colour is
                    // changed too), or was not checked at all.
                    if (existeCrotalExplo) {
                        panelAnterior.recargaDatosUltimoDetalle(", grabado (EXISTENTE)");
                    } else if (croExplo != null) {
                            //Se cambia el color de fondo si se ha preguntado
                            panelAnterior.colorInfo();
                            panelAnterior.recargaDatosUltimoDetalle(", grabado (INEXISTENTE)");
                    } else {
                        panelAnterior.recargaDatosUltimoDetalle(".");
                    }
                }

                // Clearing vError and setting bGrabado makes getSalidaClase return the new output
                // message.
                bGrabado = true;
                vError = "";
                return true;
            } catch (SicaBDException e) {
                // A database failure keeps the record in memory but clears the output message, so
                // getSalidaClase returns only the error.
                bGrabado = false;
                salidaGrabacion = "";
                vError = e.getError();
                return false;
            }
        } else {
            // The setters rejected a value; the record's own output message is used as the error
            // text, when there is a record.
            bGrabado = false;
            if (detalleIDSanitario != null) {
                vError = detalleIDSanitario.getSalidaClase();
            }
            return false;
        }
    }
    
    /**
     * bGrabado starts true, so unless loading failed, before any save this returns salidaGrabacion,
     * which is still null.
     */
    public String getSalidaClase() {
        if (bGrabado) {
            return salidaGrabacion;
        } else {
            return vError;
        }
    }
    
    public String getREGA(){
        return sCodigoRega;
    }

    public boolean borrarDetalle(){
        // With no record loaded there is nothing to delete, and no status is shown.
        if (detalleIDSanitario == null) {
            return false;
        }
        setEstado("Borrando animal .......");        
        // borrar only marks the record; the deletion reaches the database through the grabarBD
        // call below.
        detalleIDSanitario.borrar();

        //Si es borrado se establece a vacío, pero sólo si es el num máximo
        try {
            detalleIDSanitario.grabarBD();
            panelAnterior.recargaDatosDetalle();
            if (Contexto.ultimoDetalleSan == null || Integer.parseInt(Contexto.ultimoDetalleSan.getNUM()) <= Integer.parseInt(detalleIDSanitario.getNUM())) {//Si el que se esta borrando es uno mayor o como máximo igual al último                              
                // When the deleted NUM is at least the last one, the shared last detail is
                // cleared, so the next new record reloads it from the database by the header's
                // NUMDETMAX. The parent syncs its detail number before redrawing its last-detail
                // line.
                Contexto.ultimoDetalleSan = null;
                panelAnterior.igualaNumDetalleBD();
                panelAnterior.recargaDatosUltimoDetalle(".");
            }
        } catch (SicaBDException e) {
            // On a database failure the record is left marked for deletion, and the status line
            // keeps the "Borrando" message.
            return false;
        }

        return true;        
    }

    public boolean esUltimoAnimal(){
      // Decided entirely by the record's esBorrable.
      return detalleIDSanitario.esBorrable();
    }

    /**
     * Método que recupera un objeto IDSANDET en función de los datos que va a utilizar.
     * 
     * @throws SicaBDException, Exception
     */
    public void obtenerDetalle(PPadreIDSANDET panelAnterior, String sElectronica, String sCrotal, String sSecuencial) throws SicaBDException, Exception {
        boolean existeAnterior = false; //Si se ha recuperado el último.
        boolean validado = true;
        // Reads the record for this header by NUM and crotal. The electronic identifier passed in
        // is not used here.
        detalleIDSanitario = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(), panelAnterior.getValiBD(), sSecuencial, sCrotal);
        // A stored record keeps its own values; only new records are seeded from the last detail.
        if (detalleIDSanitario.getOrigen() == 2) {
            //Ya existe en la base de datos, no se copian datos del último
        } else {
                // The shared last detail is reused across panels. It is read from the database
                // only when no panel has set it yet.
                if (Contexto.ultimoDetalleSan == null) {//Si no existe se recupera el último de la base de datos.
                    try {
                        // Reads the detail whose NUM is the header's NUMDETMAX with no crotal. Any
                        // failure, or a result that is not stored (origin other than 2), leaves
                        // the shared value null and no fields are copied.
                        Contexto.ultimoDetalleSan = new IdSanDetBD(panelAnterior.getCabeceraIDSanitario(), panelAnterior.getValiBD(), panelAnterior.getCabeceraIDSanitario().getNUMDETMAX(), null);
                        if (Contexto.ultimoDetalleSan.getOrigen() == 2) {
                            existeAnterior = true;
                        } else {
                            Contexto.ultimoDetalleSan = null;
                        }
                    } catch (SicaBDException sex) {
                        Contexto.ultimoDetalleSan = null;
                    } catch (Exception ex) {
                        Contexto.ultimoDetalleSan = null;
                    }
                } else {
                    // A last detail already set by an earlier save is taken as existing without
                    // any further check.
                    existeAnterior = true;
                }

                if (existeAnterior) {
                    //Se copian los datos del último animal
                    validado = validado && detalleIDSanitario.setESPECIE(Contexto.ultimoDetalleSan.getESPECIE());
                    validado = validado && detalleIDSanitario.setEXORIGEN(Contexto.ultimoDetalleSan.getEXORIGEN());
                    validado = validado && detalleIDSanitario.setNMUESTRAS(Contexto.ultimoDetalleSan.getNMUESTRAS());
                    validado = validado && detalleIDSanitario.setNANALIZADOS(Contexto.ultimoDetalleSan.getNANALIZADOS());
                    validado = validado && detalleIDSanitario.setREFLAB(Contexto.ultimoDetalleSan.getREFLAB());
                    validado = validado && detalleIDSanitario.setREMOCATEGORIA(Contexto.ultimoDetalleSan.getREMOCATEGORIA());
                }
        }

        // Thrown with code 2 and the detail's own output message. The constructor turns this into
        // the status text in visual mode and keeps it as the error of getSalidaClase otherwise.
        if (validado == false) {
            SicaBDException sex = new SicaBDException("IDSANDET", 2, detalleIDSanitario.getSalidaClase());
            throw sex;
        }
    }

    private void initComponents() {
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eSecuencial = new JEtiqueta();
        cSecuencial = new JCampoTexto();
        cExOri = new JCampoTexto();
        cNombreTitu = new JCampoTexto();
        eExOri = new JEtiqueta();
        eNMuestras = new JEtiqueta();
        cNMuestras = new JCampoTexto();
        eNAnalizados = new JEtiqueta();
        cNAnalizados = new JCampoTexto();
        eRefLab = new JEtiqueta();
        cRefLab = new JCampoTexto();
        eCategoria = new JEtiqueta();
        cCategoria = new JDesplegable();
        eObservaciones = new JEtiqueta();
        cObservaciones = new JCampoTexto();

        // Row 0 holds the REGA label and field and the number label, placed left to right by
        // default, then the number field at column 3. Rows 1 to 7 have a label in column 0 and a
        // field at column 1 spanning three columns, with the holder name alone on row 2.
        setLayout(new GridBagLayout());

        eREGA.setText("REGA");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        cREGA.setMaxChars(14);
        cREGA.setMinimumSize(new Dimension(221, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        add(cREGA, gridBagConstraints);

        eSecuencial.setText("N\u00ba");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        add(eSecuencial, gridBagConstraints);

        cSecuencial.setColumns(4);
        cSecuencial.setMaxChars(5);
        cSecuencial.setMinimumSize(new Dimension(71, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(cSecuencial, gridBagConstraints);

        cExOri.setColumns(15);
        cExOri.setMinimumSize(new Dimension(236, 25));
        // Leaving the origin field looks up the holder's name, the same lookup the constructor
        // does on load.
        cExOri.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                cExOriFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cExOri, gridBagConstraints);

        cNombreTitu.setColumns(23);
        // Read-only, filled only by the holder lookup and never copied into the record.
        cNombreTitu.setEditable(false);
        cNombreTitu.setMinimumSize(new Dimension(356, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cNombreTitu, gridBagConstraints);

        eExOri.setText("N\u00ba RREP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eExOri, gridBagConstraints);

        eNMuestras.setText("Partidas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eNMuestras, gridBagConstraints);

        cNMuestras.setColumns(7);
        cNMuestras.setMaxChars(6);
        cNMuestras.setMinimumSize(new Dimension(116, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cNMuestras, gridBagConstraints);

        eNAnalizados.setText("Analizados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eNAnalizados, gridBagConstraints);

        cNAnalizados.setColumns(7);
        cNAnalizados.setMaxChars(6);
        cNAnalizados.setMinimumSize(new Dimension(116, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cNAnalizados, gridBagConstraints);

        eRefLab.setText("Ref. lab.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eRefLab, gridBagConstraints);

        cRefLab.setColumns(20);
        cRefLab.setMaxChars(20);
        cRefLab.setMinimumSize(new Dimension(311, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cRefLab, gridBagConstraints);

        eCategoria.setText("Categoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eCategoria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 2);
        add(cCategoria, gridBagConstraints);

        eObservaciones.setText("Observaciones");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(eObservaciones, gridBagConstraints);

        cObservaciones.setColumns(28);
        cObservaciones.setText("jCampoTexto1");
        cObservaciones.setMinimumSize(new Dimension(431, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 0, 2, 2);
        add(cObservaciones, gridBagConstraints);
    }

    private void cExOriFocusLost(FocusEvent evt) {
        // When the code does not match or the lookup finds nothing, cNombreTitu keeps its previous
        // text, so a name from an earlier valid code can remain next to a new code.
        if (cExOri.getText().startsWith("ES30") && Formato.rega(cExOri.getText())) {
            TExplotReader explotacion = new TExplotReader();
            if (explotacion.buscarID(cExOri.getText())) {
                cNombreTitu.setText(explotacion.getTITULAR());
            }
        }
    }
                       
}
