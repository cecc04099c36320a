/*
 * Shows and edits one animal's tuberculin test record and the disease tubes linked to it, inside a
 * parent panel of type PPadreIDSANDET that supplies the header record and the validators. The
 * constructor loads the animal-level record for the crotal. Toggling a disease in the
 * multi-selection field goes through puedoModificarSelector, which checks tube numbers against the
 * header's per-suffix maximum string and collects pending entries in sCadenaTemporal. Saving runs
 * establecerCambios, which first calls actualizarEnfermedades to create, delete and merge tube
 * details and write the header, then copies the test fields and writes the record. Tube strings
 * are "#"-separated entries made of a two-character suffix followed by a tube number, such as
 * "0107#0312#".
 */
package sica.panel;

import java.text.DecimalFormat;
import java.util.Vector;

import sica.Contexto;
import sica.Validadores;
import sica.bd.ContenidoMultiCampo;
import sica.bd.IdSanDetBD;
import sica.bd.IdSanDetSufijo;
import sica.bd.SicaBDException;
import sica.bd.TCEnfespSanReader;
import sica.gui.JCampoTexto;
import sica.gui.JPanelSICA;
import sica.gui.LectorMCamposSeleccion;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;
import sica.gui.VisorMensajes;

/**
 * The panel passes itself to multiEnfermedades.setLectorSelector and to the input verifiers built
 * in initComponents.
 */
public class JPIDSanitarioDe2BOV extends JPanelSICA implements VisorMensajes, LectorMCamposSeleccion
{
    /**
     * Holds the most recent detail built for a newly selected suffix in actualizarEnfermedades.
     * grabarCambios publishes it in Contexto.ultimoDetalleSan and esUltimoAnimal queries it. The
     * constructor never sets it.
     */
    private IdSanDetBD detalleIDSanitario;
    /**
     * Animal-level record for the crotal, loaded in the constructor. Every read, save and delete
     * in this panel goes through it.
     */
    private IdSanDetSufijo detalleIDSanitarioSufijo;
    /**
     * Taken from the parent panel, but only when the record's origin is 2. cargarEnfermedades and
     * bEnfermedadActionPerformed both read species and disease validators from it.
     */
    private Validadores valiBD;
    TCEnfespSanReader enfermedad;
    /**
     * Content behind multiEnfermedades. Its index order gives the positions in the selector arrays
     * built in puedoModificarSelector. bEnfermedadActionPerformed replaces it with the full
     * disease list for the species.
     */
    ContenidoMultiCampo lcEnfermedad;
    PPadreIDSANDET pAnterior;
    /**
     * Becomes false only when actualizarEnfermedades catches an error. establecerCambios resets it
     * to true first, and getSalidaClase reports vError instead of the record's message while it is
     * false.
     */
    boolean bGrabado=true;
    String vError="";
    /**
     * ENFERTUBO string as read in the constructor.
     */
    String sCadenaEnfermedadesInicial;

    /**
     * Entries marked in the selector since the last successful save, in the same "suffix+tube#"
     * form. anadirSufijoACadena and eliminarSufijoDeCadena maintain it, and grabarCambios clears
     * it.
     */
    String sCadenaTemporal="";

    /**
     * Of the parameters, only panelAnterior, sCrotal and modoVisual affect what is loaded. When
     * loading fails, it stops at the failing step, and the error reaches the status line only when
     * modoVisual is true.
     */
    public JPIDSanitarioDe2BOV(PPadreIDSANDET panelAnterior, String sElectronica,String sCrotal, String sSecuencial, String sSufijo, boolean modoVisual)
    {
        // Must run first, because every following line works on components that initComponents
        // creates.
        initComponents();
        cTuberculosis.setVisible(false);
        pAnterior=panelAnterior;
        setBackground(Util.tipoIDSANITARIO());

        try
        {
          // The fields below are filled only when getOrigen() returns 2. For any other origin the
          // text fields stay empty and valiBD stays null.
          detalleIDSanitarioSufijo= new IdSanDetSufijo(panelAnterior.getCabeceraIDSanitario(),panelAnterior.getValiBD(),sCrotal);
          if (detalleIDSanitarioSufijo!=null && detalleIDSanitarioSufijo.getOrigen()==2)
          {
            cREGA.setText(panelAnterior.getCabeceraIDSanitario().getREGA());
            cCrotal.setText(detalleIDSanitarioSufijo.getIDENTI());
            cMarcaFuego.setText(detalleIDSanitarioSufijo.getSECUN());
            // valiBD must be set before cargarEnfermedades, which reads its species and disease
            // validators.
            valiBD=panelAnterior.getValiBD();
            cargarEnfermedades();
            sCadenaEnfermedadesInicial=detalleIDSanitarioSufijo.getENFERTUBO();
            multiEnfermedades.actualizacionPermitidaEnCampo(false);
            // The checkbox was hidden above, but its selected state is still read by
            // establecerCambios and by puedoModificarSelector when suffix "01" is unmarked.
            if (detalleIDSanitarioSufijo.getTUBERCULOSIS().equals("S"))
                cTuberculosis.setSelected(true);
            else
                cTuberculosis.setSelected(false);
            cTuberBovi1.setText(detalleIDSanitarioSufijo.getTUBER_BOV_M1());
            cTuberBovi2.setText(detalleIDSanitarioSufijo.getTUBER_BOV_M2());
            cTuberAvi1.setText(detalleIDSanitarioSufijo.getTUBER_AVI_M1());
            cTuberAvi2.setText(detalleIDSanitarioSufijo.getTUBER_AVI_M2());
            cResulC.setText(detalleIDSanitarioSufijo.getTUBER_RESUL_C());
            // Locks or unlocks the result field according to the stored result, before the totals
            // are recomputed from the loaded measures.
            editarResultado();

            // These three only reformat the measures and show the differences. Unlike
            // calculaTotalDifR, they leave the stored result in cResulC unchanged.
            calculaTotalBov();
            calculaTotalAvi();
            calculaTotalDif();

            // A positive record with all four measures empty shows result "P". editarResultado ran
            // before this line, so the field keeps the lock of the stored result until
            // cResulCFocusGained calls editarResultado again.
            if (cTuberBovi1.getText().equals("") && cTuberBovi2.getText().equals("") && cTuberAvi1.getText().equals("") && cTuberAvi2.getText().equals("") && detalleIDSanitarioSufijo.getTUBERCULOSIS().equals("S"))
            {
                cResulC.setText("P");
            }

          }
        }
        catch(SicaBDException e)
        {
            e.getError();
            if (modoVisual)
                setEstado(e.getError());
        }
        catch(Exception e)
        {
            if (modoVisual)
                setEstado("ERROR DE SISTEMA");
        }

    }

    public void campoActivo(JCampoTexto jct)
    {
        setObjetivoTeclado(jct);
    }

    /**
     * Fills multiEnfermedades with the diseases for the first species code of the header's family,
     * then loads this animal's tube numbers from ENFERTUBO, splitting it on "#". It needs valiBD
     * and detalleIDSanitarioSufijo to be set already.
     */
    public void cargarEnfermedades()
    {
        // Only the first code is used, so the family must yield at least one valid species code.
        String espeA[]=valiBD.getEspecie().codigosValidos(pAnterior.getCabeceraIDSanitario().getFAMILIA());
        lcEnfermedad=valiBD.getEnfermedad().generaContenidoMultiCampo(detalleIDSanitarioSufijo.getENFERMEDAD(),espeA[0],11);
        multiEnfermedades.setBackground(Util.getColorFondo(Util.tipoIDSANITARIO()));
        lcEnfermedad.cargaCadenaValores(detalleIDSanitarioSufijo.getENFERTUBO(),2,"#");
        lcEnfermedad.cargaMultiCampoSeleccion(multiEnfermedades);
        multiEnfermedades.obtieneFocoTeclado();
    }

    /**
     * Returns true only when the disease update succeeded and every tuberculosis setter accepted
     * its value. It does not write the animal record; grabarCambios does that afterwards.
     */
    public boolean establecerCambios()
    {
        boolean bCorrecto=true;
        bGrabado=true;
        // Disease changes are applied first. When they fail, bGrabado is false and no test field
        // is copied.
        actualizarEnfermedades();
        if (!bGrabado)
            return false;
        String valor;
        // The result text overrides the checkbox. For example, a checked box with result "N"
        // stores "N", and an unchecked box with "P" stores "S". Any other result text keeps the
        // checkbox value.
        if(cTuberculosis.isSelected())
           valor="S";
        else
           valor="N";

        if (cResulC.getText().equals("P"))
          valor="S";
        if (cResulC.getText().equals("N"))
          valor="N";
        if (cResulC.getText().equals("D"))
          valor="N";

        // Each setter is tried even after an earlier one fails, so one pass checks all fields. Any
        // false return makes the whole call return false.
        if (!detalleIDSanitarioSufijo.setTUBERCULOSIS(valor))
            bCorrecto=false;
        if(!detalleIDSanitarioSufijo.setTUBER_BOV_M1(cTuberBovi1.getText()))
            bCorrecto=false;
        if(!detalleIDSanitarioSufijo.setTUBER_BOV_M2(cTuberBovi2.getText()))
            bCorrecto=false;
        if(!detalleIDSanitarioSufijo.setTUBER_AVI_M1(cTuberAvi1.getText()))
            bCorrecto=false;
        if(!detalleIDSanitarioSufijo.setTUBER_AVI_M2(cTuberAvi2.getText()))
            bCorrecto=false;
        if(!detalleIDSanitarioSufijo.setTUBER_RESUL_C(cResulC.getText()))
            bCorrecto=false;
        return bCorrecto;
    }

    /**
     * Runs establecerCambios and then writes the animal record. It returns false when the changes
     * are rejected or when the write throws, and in the second case the error text is kept in
     * vError.
     */
    public boolean grabarCambios()
    {
        if (establecerCambios())
        {
           try
           {
               // Published before the write, so the context gets the newest detail created by this
               // panel even when grabarBD then throws.
               Contexto.ultimoDetalleSan=detalleIDSanitario;
               detalleIDSanitarioSufijo.grabarBD();
               vError="";
               bGrabado=true;
               // Clearing the pending entries after a successful write makes the next selections
               // start from what is now stored.
               sCadenaTemporal="";
               return true;
           }
           catch (SicaBDException e)
           {
               vError=e.getError();
               bGrabado=true;
               return false;
           }

        }
        else
            return false;
    }

    /**
     * Makes the stored tube details match the current selection. It creates and fills a detail for
     * each newly selected suffix, calls borrar on each existing detail whose suffix was
     * unselected, merges the selected tubes into the header's NUMDETMAXSUFIJO and writes the
     * header. Failures end up in the status line and in vError with bGrabado false.
     */
    public void actualizarEnfermedades()
    {
        // Selected values come back as "suffix+tube#" entries, for example "0107#0312#".
        String sSeleccionados=multiEnfermedades.obtenerValoresCamposSeleccionados("#");
        Vector listaDetalleIDSanitario=new Vector();
        Vector nuevaListaDetalleIDSanitario=new Vector();
        String sCrotal=cCrotal.getText();
        String sSecundaria=cMarcaFuego.getText();


        try
        {
            // An empty selection only shows a message. No exception is raised, so bGrabado stays
            // true and establecerCambios still copies the test fields.
            if (sSeleccionados.equals(""))
            {
                setEstado("FALTAN NÚMEROS DE TUBO");
            }
            else
            {
                // String.split drops trailing empty strings, so "0107#0312#" gives two entries and
                // no empty third one.
                String vSeleccionados[]=sSeleccionados.split("#");
                listaDetalleIDSanitario=detalleIDSanitarioSufijo.getListaDetalle();
                int x=0;
                for (int j=0;j<vSeleccionados.length;j++)
                {
                    Boolean bEncontrado=false;
                    // The first two characters are the suffix and the rest is the tube, so "0312"
                    // gives suffix "03" and tube "12". An entry shorter than two characters throws
                    // and ends in the generic "ERROR DE SISTEMA" branch.
                    String sSufijo=vSeleccionados[j].substring(0,2);
                    String sTubo=vSeleccionados[j].substring(2,vSeleccionados[j].length());
                    // A suffix that already has a detail in the record's list is left alone,
                    // whatever tube number is now selected for it.
                    for (int i=0;i<listaDetalleIDSanitario.size();i++)
                    {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(i)).getNombreSufijo().equals(sSufijo))
                        {
                            bEncontrado=true;
                            break;
                        }
                    }
                    if (!bEncontrado)
                    {
                        // A new detail is built for the suffix and tube. It is queued only when
                        // its getOrigen() is not 2.
                        detalleIDSanitario=new IdSanDetBD(pAnterior.getCabeceraIDSanitario(),valiBD,sTubo,sCrotal,sSufijo);
                        if (detalleIDSanitario.getOrigen()!=2)
                        {
                            nuevaListaDetalleIDSanitario.add(x,detalleIDSanitario);
                            x++;
                        }
                    }
                }

                // Each queued detail gets default animal fields. Only when crearAnimalPorDefecto
                // returns true does it become Contexto.ultimoDetalleSan, but its output message
                // reaches the status line in every case.
                for (int j=0;j<nuevaListaDetalleIDSanitario.size();j++)
                {
                    detalleIDSanitario=(IdSanDetBD)nuevaListaDetalleIDSanitario.get(j);
                    if (crearAnimalPorDefecto(sCrotal,sSecundaria,detalleIDSanitario.getNombreSufijo()))
                        Contexto.ultimoDetalleSan=detalleIDSanitario;
                    setEstado(detalleIDSanitario.getSalidaClase());
                }

                String sDiferentes=null;
                String sAntiguoSufijo=null;
                // Any existing detail whose suffix no longer appears among the selected entries
                // gets borrar() called on it.
                for (int j=0;j<listaDetalleIDSanitario.size();j++)
                {
                    sAntiguoSufijo=((IdSanDetBD)listaDetalleIDSanitario.get(j)).getNombreSufijo();
                    boolean bEncontrado=false;
                    for (int i=0;i<vSeleccionados.length;i++)
                    {
                        String sSufijoSeleccionado=vSeleccionados[i].substring(0,2);
                        if (sAntiguoSufijo.equals(sSufijoSeleccionado))
                        {
                            bEncontrado=true;
                            break;
                        }
                    }
                    if (bEncontrado)
                    {}//NO HACEMOS NADA
                    else
                    {
                        ((IdSanDetBD)listaDetalleIDSanitario.get(j)).borrar();
                    }
                }

                // New details are appended after the existing ones in the Vector returned by
                // getListaDetalle.
                int n=listaDetalleIDSanitario.size();
                for (int j=0;j<nuevaListaDetalleIDSanitario.size();j++)
                {
                    listaDetalleIDSanitario.add(n,(IdSanDetBD)nuevaListaDetalleIDSanitario.get(j));
                }

                
                try
                {
                    // Any failure while merging, such as a tube that is not a number, is turned
                    // into a SicaBDException. The outer catch then reports it like a database
                    // error.
                    pAnterior.getCabeceraIDSanitario().setNUMDETMAXSUFIJO(combinarTubos(pAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO(),sSeleccionados));
                }
                catch(Exception ex)
                {
                    SicaBDException sex=new SicaBDException("IDSANCAB",6,"BORRADO ");
                    throw sex;
                }


                // The header, now holding the merged tube string, is written through grabarBD.
                Boolean.valueOf(pAnterior.getCabeceraIDSanitario().grabarBD());

            }
        }
        catch(SicaBDException e)
        {
            // Errors end as a status message and in vError, so establecerCambios stops before
            // the tuberculosis fields.
            e.getError();
            setEstado(e.getError());
            vError=e.getError();
            bGrabado=false;
        }
        catch(Exception e)
        {
                setEstado("ERROR DE SISTEMA");
                vError="ERROR DE SISTEMA";
                bGrabado=false;
        }
    }

    /**
     * The check is delegated to the record, which reports whether all of its tubes can be deleted.
     */
    public boolean animalEsBorrable()
    {
        return detalleIDSanitarioSufijo.sonTodosTubosBorrables();
    }

    /**
     * A SicaBDException shows its error in the status and skips the parent reload.
     */
    public void borrarAnimal()
    {
        // The record is marked for deletion before grabarBD, so the write applies the deletion.
        detalleIDSanitarioSufijo.marcarParaborrarAnimal();
        try
        {
            setEstado("Borrando animal .......");
            detalleIDSanitarioSufijo.grabarBD();
            // The parent reloads its detail list only after a successful write.
            pAnterior.recargaDatosDetalle();
        }catch(SicaBDException e){setEstado(e.getError());}
        
    }

    /**
     * Asks detalleIDSanitario, the last detail created by actualizarEnfermedades, not the
     * animal-level record.
     */
    public boolean esUltimoAnimal()
    {
        return detalleIDSanitario.esBorrable();
    }

    /**
     * Gives the record's own message unless the last disease update failed, in which case it gives
     * vError.
     */
    public String getSalidaClase()
    {
        if (bGrabado)
            return detalleIDSanitarioSufijo.getSalidaClase();
        else
            return vError;
    }




    /**
     * Returns the tube number to show for the toggled suffix, or "-1" to refuse the change. A
     * refusal also leaves a reason in the status line. Marking checks or generates a tube against
     * the header's NUMDETMAXSUFIJO, and unmarking is allowed only when the suffix can be deleted.
     */
    public String puedoModificarSelector(int nIndice,String sSufijo, String sTubo,boolean bEstadoSelector)
    {
          boolean bPuedes=false;
          String sNuevoTubo=null;
          String sTuboDevuelto="";
          if (bEstadoSelector)
          {
              System.out.println("ESTAMOS MARCANDO");
              // A typed tube is checked against the highest tube recorded in the header for that
              // suffix.
              if (!sTubo.equals("") && sTubo!=null)
              {

                  System.out.println("Tubo insertado: "+sTubo);
                  if (esValidoTuboInsertado(sSufijo,sTubo,pAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO()))
                  {
                      System.out.println("Tubo válido");
                      setEstado("");
                      sTuboDevuelto=sTubo;
                      bPuedes=true;
                      // On acceptance the entry is added to the pending string, and the record is
                      // told not to delete that suffix.
                      anadirSufijoACadena(sSufijo,sTubo);
                      detalleIDSanitarioSufijo.marcarParaNoBorrar(sSufijo);
                  }
                  else
                  {
                      setEstado("IMPOSIBLE MARCAR, NO ES UN TUBO VÁLIDO");
                      bPuedes=false;
                      // "-1" is the refusal marker returned to the selection field.
                      sTuboDevuelto="-1";
                  }

              }
              else//EL USUARIO NO INSERTA EL TUBO LO PONEMOS AUTOMÁTICAMENTE
              {
                  System.out.println("Tubo sin insertar");
                  // With no typed tube, the next number after the header's maximum is used. For
                  // example, header "0107#" and suffix "01" give tube "8".
                  sNuevoTubo=calcularNuevoTubo(sSufijo,pAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO());
                  sTuboDevuelto=sNuevoTubo;
                  // All suffixes that should appear selected are gathered here: the stored tubes,
                  // the pending ones and the new one. For example, "0105#" plus pending "0301#"
                  // plus "0208" gives "0105#0301#0208#".
                  String sNuevaCadena=detalleIDSanitarioSufijo.getENFERTUBO()+sCadenaTemporal+sSufijo+sNuevoTubo+"#";
                  String vNuevaCadena[]=sNuevaCadena.split("#");
                  int nPeso=lcEnfermedad.nElementos();
                  String selectores[]=new String[nPeso];
                      for (int j=0;j<selectores.length;j++)
                      {
                        selectores[j]= "N";
                      }
                  // Every gathered suffix is marked "S" at its index in lcEnfermedad, and all
                  // other positions stay "N". The multi-field is then reloaded with the new tube
                  // value.
                  for (int j=0;j<vNuevaCadena.length;j++)
                  {
                      String sSufijoX=vNuevaCadena[j].substring(0,2);
                      selectores[lcEnfermedad.nObtenerIndice(sSufijoX)]= "S";
                   }
                  lcEnfermedad.cargaValor(sSufijo,sNuevoTubo);
                  lcEnfermedad.cargaMultiCampoSeleccion(multiEnfermedades,selectores);
                  multiEnfermedades.actualizacionPermitidaEnCampo(false);
                  setEstado("");
                  bPuedes=true;
                  anadirSufijoACadena(sSufijo,sNuevoTubo);
                  detalleIDSanitarioSufijo.marcarParaNoBorrar(sSufijo);
              }

          }
          else
          {
              // Unmarking is allowed when the suffix is not in the record's ENFERMEDAD list, or
              // when the record says that detail can be deleted.
              System.out.println("ESTAMOS DESMARCANDO");
              if (tuboNoExisteEnBD(detalleIDSanitarioSufijo.getENFERMEDAD(),sSufijo) || detalleIDSanitarioSufijo.esBorrableDetalle(sSufijo))
              {
                  // Suffix "01" cannot be unmarked while the positive tuberculosis checkbox is
                  // selected.
                  if (sSufijo.equals("01") && cTuberculosis.isSelected())
                  {
                       setEstado("IMPOSIBLE DESMARCAR TUBERCULOSIS, HAY POSITIVO");
                       sTuboDevuelto="-1";
                       bPuedes=false;
                  }
                  else
                  {
                      System.out.println("ES BORRABLE");
                      bPuedes=true;
                      sTuboDevuelto=sTubo;
                      eliminarSufijoDeCadena(sSufijo,sTubo);
                      setEstado("");
                      // For a suffix that the record did not newly create, further updates of the
                      // multi-field are turned off.
                      if (!detalleIDSanitarioSufijo.sufijoEsDeNuevaCreacion(sSufijo))
                      {
                          multiEnfermedades.setActualizacionPermitida(false);
                      }
                  }

              }
              else
              {
                  setEstado("IMPOSIBLE DESMARCAR, NO ES EL ÚLTIMO TUBO");
                  sTuboDevuelto="-1";
                  bPuedes=false;

              }
          }

          return sTuboDevuelto;
    }





    /**
     * Appends "suffix+tube#" to the pending string unless some "#"-separated entry of it equals
     * the bare suffix, which is the test tuboNoExisteEnBD applies.
     */
    public void anadirSufijoACadena(String sSufijo, String sTubo)
    {
         boolean bExiste=false;
         if (tuboNoExisteEnBD(sCadenaTemporal,sSufijo))
         {
             sCadenaTemporal+=sSufijo+sTubo+"#";
         }
    }


    /**
     * Removes every pending entry whose first two characters equal the suffix. For example,
     * "0107#0203#" with "01" becomes "0203#". An empty pending string stays empty.
     */
    public void eliminarSufijoDeCadena(String sSufijo, String sTubo)
    {
         // This local shadows the field. It collects the kept entries and is copied to
         // this.sCadenaTemporal at the end.
         String sCadenaTemporal="";
         if (!this.sCadenaTemporal.equals(""))
         {
             String vCadena[]=this.sCadenaTemporal.split("#");
             for (int i=0;i<vCadena.length;i++)
             {
                 String sSufijoC= vCadena[i].substring(0,2);
                 if (!sSufijoC.equals(sSufijo) )
                 {
                     sCadenaTemporal+=vCadena[i]+"#";
                 }
             }
             this.sCadenaTemporal=sCadenaTemporal;
         }
    }





    /**
     * Returns false only when some "#"-separated entry equals sSufijo exactly. For example,
     * "01#03#" with "03" gives false, and an empty string gives true. Callers pass suffix lists
     * such as the record's ENFERMEDAD.
     */
    public boolean tuboNoExisteEnBD(String sCadena, String sSufijo)
    {
        boolean bNoExiste=true;
         if (!sCadena.equals(""))
         {
             String vCadena[]=sCadena.split("#");
             for (int i=0;i<vCadena.length;i++)
             {
                 if (vCadena[i].equals(sSufijo))
                  {
                     bNoExiste=false;
                     break;
                  }
             }
         }
        return bNoExiste;
    }


    /**
     * Splits a "code+tube#" string into its entries; an empty string has none.
     */
    private static String[] entradasTubo(String sCadena)
    {
        return sCadena.equals("") ? new String[0] : sCadena.split("#");
    }

    /**
     * Compares the typed tube with the header's tube for the same suffix. A suffix that is absent
     * from the header accepts any tube. A non-numeric tube throws NumberFormatException to the
     * caller.
     */
    public boolean esValidoTuboInsertado(String sSufijoB, String sTubo, String sCadena)
    {
        boolean bValido=true;//SI EL SUFIJO NO APARECE EN LA CADENA EL TUBO ES VÁLIDO
        String vCadena[]=entradasTubo(sCadena);
        for (int j=0;j<vCadena.length;j++)
        {
             String sSufijo=vCadena[j].substring(0,2);
             if (sSufijo.equals(sSufijoB))
             {
                 int  nTubo=Integer.parseInt(vCadena[j].substring(2,vCadena[j].length()));
                 int nTuboPruesto=Integer.parseInt(sTubo);

                 // When the suffix is new to this animal, the tube must exceed the header's
                 // number. When the animal already has the suffix, the same number is also
                 // accepted. For example, with header "0107", tube 7 is refused in the first case
                 // and accepted in the second.
                 if (tuboNoExisteEnBD(detalleIDSanitarioSufijo.getENFERMEDAD(),sSufijo))
                 {
                     if (nTuboPruesto<=nTubo)
                     {
                        bValido=false;
                     }
                     else
                     {
                        bValido=true;
                     }
                 }
                 else
                 {
                     if (nTuboPruesto<nTubo)
                     {
                        bValido=false;
                     }
                     else
                     {
                        bValido=true;
                     }

                 }

                 break;
             }
        }
         return bValido;
    }


    /**
     * Returns one above the recorded number for the suffix, with leading zeros dropped. Example:
     * "0107#0312#" with "03" gives "13"; an absent suffix gives "1". It returns null when anything
     * fails, e.g. a non-numeric tube.
     */
    public String calcularNuevoTubo(String sSufijoB, String sCadena)
    {
        String sTubo="1";
        try
        {
           String vCadena[]=entradasTubo(sCadena);
           for (int j=0;j<vCadena.length;j++)
           {
                String sSufijo=vCadena[j].substring(0,2);
                if (sSufijo.equals(sSufijoB))
                {
                    sTubo=String.valueOf(Integer.parseInt(vCadena[j].substring(2,vCadena[j].length()))+1);
                    break;
                }
            }
        }
         catch (Exception ex)
         {
             sTubo=null;
         }
         return sTubo;
    }




    /**
     * Merges the selected entries into the header string, keeping the larger tube per suffix.
     * Suffixes new to the header go first. For example, header "0105#0203#" with selection
     * "0107#0301#" gives "0301#0107#0203#". An empty header returns the selection unchanged.
     */
    public String combinarTubos(String sCabecera, String sSeleccionados)
    {
        String sCombinado="";
        String sNuevosSufijos="";

        if (sCabecera.equals(""))
        {
            sCombinado=sSeleccionados;
        }
        else
        {
           String vCabecera[]= sCabecera.split("#");
           String vSeleccionados[]=sSeleccionados.split("#");
           for (int i=0;i<vSeleccionados.length;i++)
           {
                String sSufijoS= vSeleccionados[i].substring(0,2);
                Boolean bEncontrado=false;
                for (int j=0;j<vCabecera.length;j++)
                {
                   String sSufijoC= vCabecera[j].substring(0,2);
                   if (sSufijoS.equals(sSufijoC))
                   {
                       bEncontrado=true;
                       String sTuboCabecera= vCabecera[j].substring(2,vCabecera[j].length());
                       String sTuboSeleccionado= vSeleccionados[i].substring(2,vSeleccionados[i].length());
                       // A selected tube replaces the header's only when it is strictly larger, so
                       // a tie keeps the header entry. A non-numeric tube throws
                       // NumberFormatException.
                       if (Integer.parseInt(sTuboSeleccionado)>Integer.parseInt(sTuboCabecera))
                           vCabecera[j]=vSeleccionados[i];
                       break;
                   }
                }
                if (!bEncontrado)
                   sNuevosSufijos+=vSeleccionados[i]+"#";
           }
           sCombinado=sNuevosSufijos;
           for (int j=0;j<vCabecera.length;j++)
           {
               sCombinado+=vCabecera[j]+"#";
           }
        }

        return  sCombinado;
    }



    /**
     * Returns the header entries whose suffix is absent from the selection. For example, header
     * "0105#0203#" with selection "0107#" gives "0203#". An empty header returns the selection.
     */
    public String obtenerDiferentes(String sCabecera, String sSeleccionados)
    {
        String sCombinado="";
        String sNuevosSufijos="";

        if (sCabecera.equals(""))
        {
            sCombinado=sSeleccionados;
        }
        else
        {
           String vCabecera[]= sCabecera.split("#");
           String vSeleccionados[]=sSeleccionados.split("#");
           for (int i=0;i<vCabecera.length;i++)
           {
                String sSufijoS= vCabecera[i].substring(0,2);
                Boolean bEncontrado=false;
                for (int j=0;j<vSeleccionados.length;j++)
                {
                   String sSufijoC= vSeleccionados[j].substring(0,2);
                   if (sSufijoS.equals(sSufijoC))
                   {
                       bEncontrado=true;
                       break;
                   }
                }
                if (!bEncontrado)
                   sNuevosSufijos+=vCabecera[i]+"#";
           }
           sCombinado=sNuevosSufijos;

        }

        return  sCombinado;
    }






    /**
     * Fills detalleIDSanitario, as set by the caller's loop, with the crotal, the secondary mark,
     * the header's birth date, fixed codes and the suffix as its ENFERMEDAD list, for example
     * "03#" for suffix "03".
     */
    public boolean crearAnimalPorDefecto(String sCrotal,String sSecundaria,String sSufijo)
    {
        boolean bCorrecto=true;
        try
        {
          if (!detalleIDSanitario.setIDENTI(sCrotal))
            bCorrecto=false;
         }
        catch(SicaBDException e)
        {
           return false;
        }
        catch (Exception e)
        {
            return false;
        }

        // An exception from either of the first two setters returns false at once. The setters
        // after them run in any case, and a false from any of them only changes the result.
        try
        {
          if (!detalleIDSanitario.setSECUN(sSecundaria,"01"))
            bCorrecto=false;
         }
        catch(SicaBDException e)
        {
           return false;
        }
        catch (Exception e)
        {
            return false;
        }
        if(!detalleIDSanitario.setNACI(pAnterior.getCabeceraIDSanitario().getFNACIDE()))
          bCorrecto=false;
        if(!detalleIDSanitario.setESPECIE("01"))
          bCorrecto=false;
        if(!detalleIDSanitario.setRAZA(getRAZAPorDefecto()))
          bCorrecto=false;
        if(!detalleIDSanitario.setTIPOIDEN("01"))
           bCorrecto=false;
        if(!detalleIDSanitario.setSEXO(getSEXOPorDefecto()))
           bCorrecto=false;
        if(!detalleIDSanitario.setCATEGORIA(getCATEGORIAPorDefecto()))
           bCorrecto=false;
        if(!detalleIDSanitario.setENFERMEDAD(sSufijo+"#"))
           bCorrecto=false;
        return bCorrecto;
    }


    /**
     * Fixed codes that crearAnimalPorDefecto writes into every new detail.
     */
    public String getRAZAPorDefecto()
    {
        return "9999";
    }
    public String getSEXOPorDefecto()
    {
        return "02";
    }
    public String getCATEGORIAPorDefecto()
    {
        return "20";
    }




    /**
     * Rewrites both bovine measures as whole numbers and shows their difference. A field that
     * cannot be parsed counts as 0 and keeps its text.
     */
    public void calculaTotalBov()
    {
      float f1=0,f2=0;
      DecimalFormat nf = new DecimalFormat("###0");
      try
      {
          f1=Float.parseFloat(cTuberBovi1.getText());
          // The "###0" pattern rounds with DecimalFormat's default half-even rule, so "12.4" is
          // shown as "12" and "15.6" as "16".
          cTuberBovi1.setText(nf.format(f1).replace(',','.'));
      }
      catch(Exception x1) {}
      try
      {
          f2=Float.parseFloat(cTuberBovi2.getText());
          cTuberBovi2.setText(nf.format(f2).replace(',','.'));
      }
      catch(Exception x2) {}
      try
      {
          // The difference uses the parsed values, not the rounded text. For example, 15.6 − 12.4
          // shows "3" even though the fields now read 16 and 12.
          cTuberBovidif.setText(nf.format(f2-f1).replace(',','.'));
      }
      catch(Exception x) {cTuberBovidif.setText("");}
      // With both measures empty, the difference would read "0", so it is blanked instead.
      if (cTuberBovi1.getText().equals("") && cTuberBovi2.getText().equals("") )
      {
          cTuberBovidif.setText("");
      }


    }

    /**
     * Same steps as calculaTotalBov, applied to the two avian fields and their difference.
     */
    public void calculaTotalAvi()
    {
      float f1=0,f2=0;
      DecimalFormat nf = new DecimalFormat("###0");
      try
      {
          f1=Float.parseFloat(cTuberAvi1.getText());
          cTuberAvi1.setText(nf.format(f1).replace(',','.'));
      }
      catch(Exception x1) {}
      try
      {
          f2=Float.parseFloat(cTuberAvi2.getText());
          cTuberAvi2.setText(nf.format(f2).replace(',','.'));
      }
      catch(Exception x2) {}
      try
      {
          cTuberAvidif.setText(nf.format(f2-f1).replace(',','.'));
      }
      catch(Exception x) {cTuberAvidif.setText("");}
      if (cTuberAvi1.getText().equals("") && cTuberAvi2.getText().equals("") )
      {
          cTuberAvidif.setText("");
      }


    }

    /**
     * Shows (bovine 2 − bovine 1) − (avian 2 − avian 1), with empty or unparseable fields counted
     * as 0. For example, bovine 10 and 16 with avian 8 and 10 gives 6 − 2 = 4.
     */
    public void calculaTotalDif()
    {
      float f1=0,f2=0,f3=0,f4=0,f5=0,f6=0;
      DecimalFormat nf = new DecimalFormat("###0");
      try
      {
          f1=Float.parseFloat(cTuberBovi1.getText());
      }
      catch(Exception x1) {}
      try
      {
          f2=Float.parseFloat(cTuberBovi2.getText());
      }
      catch(Exception x2) {}
      try
      {
          f3=Float.parseFloat(cTuberAvi1.getText());
      }
      catch(Exception x3) {}
      try
      {
          f4=Float.parseFloat(cTuberAvi2.getText());
      }
      catch(Exception x4) {}


      cTotalDif.setText(nf.format((f2-f1)-(f4-f3)).replace(',','.'));
    }


    /**
     * Like calculaTotalDif, but it also sets the result to P, N or D from the header's test type
     * and then applies editarResultado's lock.
     */
    public void calculaTotalDifR()
    {
      float f1=0,f2=0,f3=0,f4=0,f5=0,f6=0;
      DecimalFormat nf = new DecimalFormat("###0");
      try
      {
          f1=Float.parseFloat(cTuberBovi1.getText());
      }
      catch(Exception x1) {}
      try
      {
          f2=Float.parseFloat(cTuberBovi2.getText());
      }
      catch(Exception x2) {}
      try
      {
          f3=Float.parseFloat(cTuberAvi1.getText());
      }
      catch(Exception x3) {}
      try
      {
          f4=Float.parseFloat(cTuberAvi2.getText());
      }
      catch(Exception x4) {}

      // Prueba simple: solo diferencia bovina; si no, diferencia bovina menos aviar
      f6=f2-f1;
      // Test type "S" judges by the bovine difference alone, and any other type judges by the
      // combined difference.
      if (pAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S"))
      {

        // A bovine difference of 4 or more gives P, 2 or less gives N, and anything strictly
        // between gives D. For example, 10 → 13 gives 3, which is D.
        if (f6>=4)
            cResulC.setText("P");
        else if (f6<=2)
            cResulC.setText("N");
        else cResulC.setText("D");

      }else
      {

      // A combined difference above 4 gives P, below 1 gives N, and 1 to 4 inclusive gives D. For
      // example, bovine 10 → 16 with avian 8 → 10 gives 4, which is D, while the simple test would
      // give P for the same bovine 6.
      f5=(f2-f1)-(f4-f3);
      if (f5>4)
          cResulC.setText("P");
      else if (f5<1)
          cResulC.setText("N");
      else
          cResulC.setText("D");

      }


      cTotalDif.setText(nf.format((f2-f1)-(f4-f3)).replace(',','.'));
      // Runs after the result is set, so a new "P" locks the field straight away.
      editarResultado();
    }


    /**
     * Result "P" makes the field read-only. Any other text, including empty, leaves it editable.
     */
    public void editarResultado()
    {
         if (!cResulC.getText().equals("P"))
            cResulC.setEditable(true);
         else
            cResulC.setEditable(false);
    }

    /**
     * In a simple test any avian value is cleared and the user is told. The focus handlers call
     * this before the totals, so the cleared field counts as 0.
     */
    public void controlTuberAvi1()
    {
        if (pAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S"))
        {
          if (!cTuberAvi1.getText().equals(""))
          {
          cTuberAvi1.setText("");
          setEstado("LA PRUEBA ES SIMPLE. NO PUEDE INTRODUCIR AVIAR");
          }
        }

    }

    public void controlTuberAvi2()
    {
        if (pAnterior.getCabeceraIDSanitario().getTIPOPRUEBATUBER().equals("S"))
        {

        if (!cTuberAvi2.getText().equals(""))
        {
            cTuberAvi2.setText("");
            setEstado("LA PRUEBA ES SIMPLE. NO PUEDE INTRODUCIR AVIAR");
        }
        }

    }


    /**
     * Builds the layout: identification fields, the disease multi-field, the measure grid in
     * jPanel1 and the two buttons. It also attaches the listeners that drive recalculation and
     * saving.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        eREGA = new sica.gui.JEtiqueta();
        cREGA = new sica.gui.JCampoTexto();
        eCrotal = new sica.gui.JEtiqueta();
        cCrotal = new sica.gui.JCampoTexto();
        eMarcaFuego = new sica.gui.JEtiqueta();
        cMarcaFuego = new sica.gui.JCampoTexto();
        cTuberculosis = new sica.gui.JCheck();
        multiEnfermedades = new sica.gui.JMultiCamposSeleccion();
        pBotones = new javax.swing.JPanel();
        bEnfermedad = new javax.swing.JButton();
        bGrabar = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        eMedida1Tuber1 = new sica.gui.JEtiquetaMin();
        eMedida2Tuber = new sica.gui.JEtiquetaMin();
        jEtiquetaMin1 = new sica.gui.JEtiquetaMin();
        cTuberBovi1 = new sica.gui.JCampoTexto();
        cTuberBovi2 = new sica.gui.JCampoTexto();
        cTuberBovidif = new sica.gui.JCampoTexto();
        eTuberAvi1 = new sica.gui.JEtiqueta();
        cTuberAvi1 = new sica.gui.JCampoTexto();
        cTuberAvi2 = new sica.gui.JCampoTexto();
        cTuberAvidif = new sica.gui.JCampoTexto();
        eResul = new sica.gui.JEtiquetaMin();
        cTotalDif = new sica.gui.JCampoTexto();
        cResulC = new sica.gui.JCampoTexto();

        setMinimumSize(new java.awt.Dimension(947, 371));
        setPreferredSize(new java.awt.Dimension(937, 451));
        setLayout(new java.awt.GridBagLayout());

        eREGA.setText("REGA");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 26));
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints1);

        cREGA.setEditable(false);
        cREGA.setColumns(13);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints1);

        eCrotal.setText("Crotal");
        eCrotal.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eCrotal, gridBagConstraints1);

        cCrotal.setEditable(false);
        cCrotal.setColumns(13);
        cCrotal.setFont(new java.awt.Font("Tahoma", 1, 26));
        cCrotal.setMaxChars(14);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cCrotal, gridBagConstraints1);

        eMarcaFuego.setText("Secundaria");
        eMarcaFuego.setFont(new java.awt.Font("Tahoma", 1, 26));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eMarcaFuego, gridBagConstraints1);

        cMarcaFuego.setEditable(false);
        cMarcaFuego.setColumns(13);
        cMarcaFuego.setFont(new java.awt.Font("Tahoma", 1, 26));
        cMarcaFuego.setMaxChars(14);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cMarcaFuego, gridBagConstraints1);

        cTuberculosis.setText(" Positivo tuberculosis");
        cTuberculosis.setFont(new java.awt.Font("Tahoma", 1, 10));
        // Every checkbox change goes through cTuberculosisItemStateChanged, which may undo a
        // selection.
        cTuberculosis.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                cTuberculosisItemStateChanged(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cTuberculosis, gridBagConstraints1);

        multiEnfermedades.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Enfermedades", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, Util.getFuenteEtiqueta(), Util.getColorEtiqueta()));
        multiEnfermedades.setOpaque(false);
        multiEnfermedades.setPreferredSize(new java.awt.Dimension(463, 500));
        // Disease toggles are checked through this panel, whose puedoModificarSelector decides
        // each change.
        multiEnfermedades.setLectorSelector(this);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 2);
        add(multiEnfermedades, gridBagConstraints1);

        pBotones.setLayout(new java.awt.GridLayout(1, 2, 2, 0));

        bEnfermedad.setBackground(new java.awt.Color(255, 204, 51));
        bEnfermedad.setFont(new java.awt.Font("Tahoma", 0, 18));
        bEnfermedad.setText("Añadir enfermedad");
        bEnfermedad.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bEnfermedadActionPerformed(evt);
            }
        });

        pBotones.add(bEnfermedad);

        bGrabar.setBackground(new java.awt.Color(255, 204, 51));
        bGrabar.setFont(new java.awt.Font("Tahoma", 0, 18));
        bGrabar.setText("Grabar");
        bGrabar.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bGrabarActionPerformed(evt);
            }
        });

        pBotones.add(bGrabar);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(6, 0, 6, 2);
        add(pBotones, gridBagConstraints1);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        eMedida1Tuber1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        eMedida1Tuber1.setText("Medida 1 (mm)");
        eMedida1Tuber1.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        jPanel1.add(eMedida1Tuber1, gridBagConstraints1);

        eMedida2Tuber.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        eMedida2Tuber.setText("Medida 2 (mm)       Diferencia");
        eMedida2Tuber.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(eMedida2Tuber, gridBagConstraints1);

        jEtiquetaMin1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jEtiquetaMin1.setText("TUB.BOVINA");
        jEtiquetaMin1.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(jEtiquetaMin1, gridBagConstraints1);

        cTuberBovi1.setColumns(7);
        cTuberBovi1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Each measure field gets the same Numerico verifier, built with this panel and the
        // arguments 4 and 0.
        cTuberBovi1.setInputVerifier(new sica.gui.validadores.Numerico(this, 4, 0));
        cTuberBovi1.setMaxChars(6);
        cTuberBovi1.setMinimumSize(new java.awt.Dimension(100, 25));
        cTuberBovi1.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                cTuberBovi1FocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTuberBovi1, gridBagConstraints1);

        cTuberBovi2.setColumns(7);
        cTuberBovi2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        cTuberBovi2.setInputVerifier(new sica.gui.validadores.Numerico(this, 4, 0));
        cTuberBovi2.setMaxChars(6);
        cTuberBovi2.setMinimumSize(new java.awt.Dimension(100, 25));
        cTuberBovi2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cTuberBovi2ActionPerformed(evt);
            }
        });

        cTuberBovi2.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                cTuberBovi2FocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTuberBovi2, gridBagConstraints1);

        cTuberBovidif.setEditable(false);
        cTuberBovidif.setColumns(9);
        cTuberBovidif.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        cTuberBovidif.setMinimumSize(new java.awt.Dimension(100, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTuberBovidif, gridBagConstraints1);

        eTuberAvi1.setText("TUB.AVIAR");
        eTuberAvi1.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 2, 0);
        jPanel1.add(eTuberAvi1, gridBagConstraints1);

        cTuberAvi1.setColumns(7);
        cTuberAvi1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        cTuberAvi1.setInputVerifier(new sica.gui.validadores.Numerico(this, 4, 0));
        cTuberAvi1.setMaxChars(6);
        cTuberAvi1.setMinimumSize(new java.awt.Dimension(100, 25));
        cTuberAvi1.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                cTuberAvi1FocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTuberAvi1, gridBagConstraints1);

        cTuberAvi2.setColumns(7);
        cTuberAvi2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        cTuberAvi2.setInputVerifier(new sica.gui.validadores.Numerico(this, 4, 0));
        cTuberAvi2.setMaxChars(6);
        cTuberAvi2.setMinimumSize(new java.awt.Dimension(100, 25));
        cTuberAvi2.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                cTuberAvi2FocusLost(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTuberAvi2, gridBagConstraints1);

        cTuberAvidif.setEditable(false);
        cTuberAvidif.setColumns(9);
        cTuberAvidif.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        cTuberAvidif.setMinimumSize(new java.awt.Dimension(100, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTuberAvidif, gridBagConstraints1);

        eResul.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        eResul.setText("Diferencia Total         Result");
        eResul.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(eResul, gridBagConstraints1);

        cTotalDif.setEditable(false);
        cTotalDif.setColumns(9);
        cTotalDif.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        cTotalDif.setMinimumSize(new java.awt.Dimension(100, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cTotalDif, gridBagConstraints1);

        // The result starts read-only, and editarResultado decides editability from then on.
        cResulC.setEditable(false);
        cResulC.setColumns(2);
        cResulC.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // The P/N/D verifier receives this panel as well.
        cResulC.setInputVerifier(new sica.gui.validadores.ComprobarPND(this));
        cResulC.setMaxChars(2);
        cResulC.setMinimumSize(new java.awt.Dimension(100, 25));
        cResulC.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusGained(java.awt.event.FocusEvent evt)
            {
                cResulCFocusGained(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 2, 2);
        jPanel1.add(cResulC, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        add(jPanel1, gridBagConstraints1);

    }//GEN-END:initComponents

/**
 * Leaving a bovine field first reformats that pair, then recomputes the total and the result.
 */
private void cTuberBovi2FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_cTuberBovi2FocusLost
{//GEN-HEADEREND:event_cTuberBovi2FocusLost
calculaTotalBov();
calculaTotalDifR();
}//GEN-LAST:event_cTuberBovi2FocusLost

private void cTuberAvi2FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_cTuberAvi2FocusLost
{//GEN-HEADEREND:event_cTuberAvi2FocusLost
// For avian fields the simple-test check runs before the totals, so a cleared value never reaches
// the result.
controlTuberAvi2();
calculaTotalAvi();
calculaTotalDifR();
}//GEN-LAST:event_cTuberAvi2FocusLost




private void cTuberAvi1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_cTuberAvi1FocusLost
{//GEN-HEADEREND:event_cTuberAvi1FocusLost
controlTuberAvi1();
calculaTotalAvi();
calculaTotalDifR();
}//GEN-LAST:event_cTuberAvi1FocusLost

private void cTuberBovi1FocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_cTuberBovi1FocusLost
{//GEN-HEADEREND:event_cTuberBovi1FocusLost
calculaTotalBov();
calculaTotalDifR();
}//GEN-LAST:event_cTuberBovi1FocusLost

/**
 * Saves through grabarCambios, picks the status message, and reloads the parent only on success.
 * On failure it beeps.
 */
private void bGrabarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bGrabarActionPerformed
{//GEN-HEADEREND:event_bGrabarActionPerformed
   if (grabarCambios())
   {
    // A message other than the created or deleted texts is shown as it is.
    if (!detalleIDSanitarioSufijo.getSalidaClase().equals("REGISTRO BORRADO CORRECTAMENTE") && !detalleIDSanitarioSufijo.getSalidaClase().equals("REGISTRO CREADO CORRECTAMENTE") ) 
       setEstado(detalleIDSanitarioSufijo.getSalidaClase());
    else
    {
        // The record's message is kept only when every detail is now deleted, and otherwise the
        // save is reported as an update.
        if (detalleIDSanitarioSufijo.todosDetallesBorrados())
            setEstado(detalleIDSanitarioSufijo.getSalidaClase());
        else
            setEstado("REGISTRO ACTUALIZADO CORRECTAMENTE");
    }
    pAnterior.recargaDatosDetalle();
   }
   else
   {
    // On failure the status comes from getSalidaClase, so a failed disease update shows vError.
    setEstado(getSalidaClase());
    java.awt.Toolkit.getDefaultToolkit().beep();
   }


}//GEN-LAST:event_bGrabarActionPerformed

/**
 * The positive box can stay checked only when the record reports tuberculosis. Otherwise it is
 * unchecked again with a message.
 */
private void cTuberculosisItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_cTuberculosisItemStateChanged
{//GEN-HEADEREND:event_cTuberculosisItemStateChanged
          if(cTuberculosis.isSelected())
          {
            if (detalleIDSanitarioSufijo.tieneTuberculosis())
              cTuberculosis.setSelected(true);
            else
            {
                cTuberculosis.setSelected(false);
                setEstado("NO TIENE TUBERCULOSIS, NO SE PUEDE MARCAR EL POSITIVO");
            }

          }
          else
          {
            cTuberculosis.setSelected(false);
          }
}//GEN-LAST:event_cTuberculosisItemStateChanged

/**
 * Replaces the multi-field content with every disease for the species. Each suffix that the header
 * knows gets its next tube number, this animal's own tubes then overwrite those and are marked
 * selected, and the result becomes lcEnfermedad.
 */
private void bEnfermedadActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bEnfermedadActionPerformed
{//GEN-HEADEREND:event_bEnfermedadActionPerformed
        String espeA[]=valiBD.getEspecie().codigosValidos(pAnterior.getCabeceraIDSanitario().getFAMILIA());
        ContenidoMultiCampo lcTodasEnfermedades=valiBD.getEnfermedad().generaContenidoMultiCampo(espeA[0],5);
        String vCadena[]=entradasTubo(detalleIDSanitarioSufijo.getENFERTUBO());
        String vCadenaTodos[]=entradasTubo(pAnterior.getCabeceraIDSanitario().getNUMDETMAXSUFIJO());
        int nPeso=lcTodasEnfermedades.nElementos();
        String selectores[]=new String[nPeso];
            for (int j=0;j<selectores.length;j++)
            {
              selectores[j]= "N";
            }
        // Each header entry offers its tube plus one. For example, "0312" gives suffix "03" with
        // tube "13". A non-numeric tube throws NumberFormatException.
        for (int j=0;j<vCadenaTodos.length;j++)
        {
              String sSufijo=vCadenaTodos[j].substring(0,2);
              String sTubo=String.valueOf(Integer.parseInt(vCadenaTodos[j].substring(2,vCadenaTodos[j].length()))+1);
              lcTodasEnfermedades.cargaValor(sSufijo,sTubo);
        }
        // This loop runs second so that the animal's stored tubes win over the suggested next
        // numbers.
        for (int j=0;j<vCadena.length;j++)
        {
              String sSufijo=vCadena[j].substring(0,2);
              String sTubo=vCadena[j].substring(2,vCadena[j].length());
              lcTodasEnfermedades.cargaValor(sSufijo,sTubo);
              selectores[lcTodasEnfermedades.nObtenerIndice(sSufijo)]= "S";
        }
        multiEnfermedades.setBackground(Util.getColorFondo(Util.tipoIDSANITARIO()));
        lcTodasEnfermedades.cargaMultiCampoSeleccion(multiEnfermedades,selectores);
        // Later calls to puedoModificarSelector index into this full list.
        lcEnfermedad=lcTodasEnfermedades;
}//GEN-LAST:event_bEnfermedadActionPerformed

private void cTuberBovi2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cTuberBovi2ActionPerformed
{//GEN-HEADEREND:event_cTuberBovi2ActionPerformed

}//GEN-LAST:event_cTuberBovi2ActionPerformed

/**
 * Gaining focus re-applies the lock, which covers result values set without a later
 * editarResultado call.
 */
private void cResulCFocusGained(java.awt.event.FocusEvent evt)//GEN-FIRST:event_cResulCFocusGained
{//GEN-HEADEREND:event_cResulCFocusGained

editarResultado();

}//GEN-LAST:event_cResulCFocusGained


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bEnfermedad;
    private javax.swing.JButton bGrabar;
    private sica.gui.JCampoTexto cCrotal;
    private sica.gui.JCampoTexto cMarcaFuego;
    private sica.gui.JCampoTexto cREGA;
    private sica.gui.JCampoTexto cResulC;
    private sica.gui.JCampoTexto cTotalDif;
    private sica.gui.JCampoTexto cTuberAvi1;
    private sica.gui.JCampoTexto cTuberAvi2;
    private sica.gui.JCampoTexto cTuberAvidif;
    private sica.gui.JCampoTexto cTuberBovi1;
    private sica.gui.JCampoTexto cTuberBovi2;
    private sica.gui.JCampoTexto cTuberBovidif;
    private sica.gui.JCheck cTuberculosis;
    private sica.gui.JEtiqueta eCrotal;
    private sica.gui.JEtiqueta eMarcaFuego;
    private sica.gui.JEtiquetaMin eMedida1Tuber1;
    private sica.gui.JEtiquetaMin eMedida2Tuber;
    private sica.gui.JEtiqueta eREGA;
    private sica.gui.JEtiquetaMin eResul;
    private sica.gui.JEtiqueta eTuberAvi1;
    private sica.gui.JEtiquetaMin jEtiquetaMin1;
    private javax.swing.JPanel jPanel1;
    private sica.gui.JMultiCamposSeleccion multiEnfermedades;
    private javax.swing.JPanel pBotones;
    // End of variables declaration//GEN-END:variables
}
