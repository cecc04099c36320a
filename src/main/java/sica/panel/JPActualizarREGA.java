/*
 * Moves one selected actuación from its origin REGA code to a destination REGA code typed by the
 * user. Each constructor is tied to one kind of previous panel. It copies that panel's REGA and
 * selected actuación text into the form, borrows its validator, and hides the three-line
 * confirmation message. validaREGA checks the destination code's format and whether it exists in
 * TExplot. If the code is unknown, the first call shows the message and a later call lets the move
 * go ahead. The caller then runs the matching actualizarXXX method, which moves the record with
 * transformaREGA and reloads the previous panel's list; IDSAN and RECAD also rebuild the
 * '#'-separated parent/child links.
 */
package sica.panel;

import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.Formato;
import sica.bd.GenotCabBD;
import sica.bd.IdEquCabBD;
import sica.bd.IdSanCabBD;
import sica.bd.IdSitCabBD;
import sica.bd.IdVacCabBD;
import sica.bd.RetiraCadCabBD;
import sica.bd.RumiCabBD;
import sica.bd.SicaBDException;
import sica.bd.TExplotReader;
import sica.bd.VacunCabBD;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;
import sica.ventana.JVActualizarREGA;

public class JPActualizarREGA  extends JPanelSICA {
    /**
     * Previous panels, one field per file type; only the one matching the constructor used is set,
     * and the actualizarXXX method for that type reads only that field.
     */
    JPIDVacunaActu pAnteriorIDVAC;
    JPIDSituActu pAnteriorIDSIT;
    JPVacunaActu pAnteriorVACUN;
    JPIDSanitarioActu pAnteriorIDSAN;
    JPGenotipadoActu pAnteriorGENOT;
    JPRetiraCadActu  pAnteriorRECAD;
    JPRumiActu pAnteriorRUMI;
    JPIDEquidosActu pAnteriorIDEQU;
    
    /**
     * Validator borrowed from the previous panel in every constructor and passed unchanged into
     * each header record built by the actualizarXXX methods.
     */
    private Validadores valiBD = null;
    
    /**
     * Confirmation flag: mostrarContinuar sets it to false when the destination REGA was not
     * found, and ocultarContinuar sets it back to true. While false, validaREGA accepts a
     * well-formed code without querying the database again.
     */
    private boolean   bRegaExiste = true ;        // el rega existe ?
    /**
     * Set to true only by setRegaInexistente; nothing in this class resets it.
     */
    private boolean   bActualizacionRealizada = false; // se ha realizado la actualización        
    /**
     * Type code ("IDVAC", "IDSAN", "IDSIT", "VACUN", "GENOT", "RECAD", "RUMI", "IDEQU") that
     * ocultarContinuar uses to pick the background colour.
     */
    private String   sTipo;                    //tipo de actuacion
    
    /**
     * Shared constructor for the IDVAC and IDSAN types. Only the panel matching sTipoFichero is
     * read, so the other argument can be null. For any other code the background, both text fields
     * and valiBD stay at their defaults.
     */
    public JPActualizarREGA(JPIDVacunaActu panelAnteriorIDVAC, JPIDSanitarioActu  panelAnteriorIDSAN, String sTipoFichero) { 
        if (sTipoFichero.equals("IDVAC"))
           this.setBackground(Util.tipoIDVACUNA());
        
        else if (sTipoFichero.equals("IDSAN") )
              this.setBackground(Util.tipoIDSANITARIO());
        
        // sTipo must be set before ocultarContinuar runs at the end of the constructor, because
        // that method branches on it.
        sTipo = sTipoFichero;
        // initComponents creates the text fields and labels, so it must run before the setText
        // calls below or they would hit null fields.
        initComponents();
        
        pAnteriorIDVAC = panelAnteriorIDVAC;
        pAnteriorIDSAN = panelAnteriorIDSAN;
        
        if (sTipoFichero.equals("IDVAC"))
        {
            cREGA.setText(pAnteriorIDVAC.getREGA());
            cActuacion.setText(pAnteriorIDVAC.textoActuacionSeleccionada());
            
            valiBD = panelAnteriorIDVAC.getValiBD();
            
        }
        else if (sTipoFichero.equals("IDSAN") )
        {
            cREGA.setText(pAnteriorIDSAN.getREGA());
            cActuacion.setText(pAnteriorIDSAN.textoActuacionSeleccionada());
           
            valiBD = panelAnteriorIDSAN.getValiBD();
            
        }
        // Starts with the "REGA does not exist" message hidden and bRegaExiste set to true, so the
        // first validaREGA call checks the database.
        ocultarContinuar();
        
        
    }

    /**
     * Constructor for the IDSIT type; the same sequence is repeated for every single-type
     * constructor: set the colour, set the type, build the widgets, copy the REGA and actuación
     * text, take the validator, hide the message.
     */
    public JPActualizarREGA(JPIDSituActu panelAnteriorIDSIT) { 
       this.setBackground(Util.tipoIDSITU());
       sTipo = "IDSIT";
       initComponents();
       pAnteriorIDSIT = panelAnteriorIDSIT;
       
       cREGA.setText(pAnteriorIDSIT.getREGA());
       cActuacion.setText(pAnteriorIDSIT.textoActuacionSeleccionada());
           
       valiBD = pAnteriorIDSIT.getValiBD();
       
       ocultarContinuar();
    }   

    public JPActualizarREGA(JPVacunaActu panelAnteriorVACUN) { 
       this.setBackground(Util.tipoVACUNA());
       sTipo = "VACUN";
       initComponents();
       pAnteriorVACUN = panelAnteriorVACUN;
       
       cREGA.setText(pAnteriorVACUN.getREGA());
       cActuacion.setText(pAnteriorVACUN.textoActuacionSeleccionada());
           
       valiBD = panelAnteriorVACUN.getValiBD();
       
       ocultarContinuar();
    }

    public JPActualizarREGA(JPGenotipadoActu panelAnteriorGENOT) { 
       this.setBackground(Util.tipoGENOTIPADO());
       sTipo = "GENOT";
       initComponents();
       pAnteriorGENOT = panelAnteriorGENOT;
       
       cREGA.setText(pAnteriorGENOT.getREGA());
       cActuacion.setText(pAnteriorGENOT.textoActuacionSeleccionada());
           
       valiBD = panelAnteriorGENOT.getValiBD();
       
       ocultarContinuar();
    }

    public JPActualizarREGA(JPRetiraCadActu panelAnteriorRECAD) { 
       this.setBackground(Util.tipoRETIRACAD());
       sTipo = "RECAD";
       initComponents();
       pAnteriorRECAD = panelAnteriorRECAD;
       
       cREGA.setText(pAnteriorRECAD.getREGA());
       cActuacion.setText(pAnteriorRECAD.textoActuacionSeleccionada());
           
       valiBD = panelAnteriorRECAD.getValiBD();
       
       ocultarContinuar();
    }

    public JPActualizarREGA(JPRumiActu panelAnteriorRUMI) { 
       this.setBackground(Util.tipoRUMI());
       sTipo = "RUMI";
       initComponents();
       pAnteriorRUMI = panelAnteriorRUMI;
       
       cREGA.setText(panelAnteriorRUMI.getREGA());
       cActuacion.setText(panelAnteriorRUMI.textoActuacionSeleccionada());
           
       valiBD = panelAnteriorRUMI.getValiBD();
       
       ocultarContinuar();
    }

    public JPActualizarREGA (JPIDEquidosActu panelAnteriorIDEQU) { 
        this.setBackground(Util.tipoIDEQUIDOS());
        sTipo = "IDEQU";
        initComponents();
        pAnteriorIDEQU = panelAnteriorIDEQU;
       
        cREGA.setText(pAnteriorIDEQU.getREGA());
        cActuacion.setText(pAnteriorIDEQU.textoActuacionSeleccionada());
           
        valiBD = pAnteriorIDEQU.getValiBD();
       
         ocultarContinuar();
    } 
    
    /**
     * Returns true only when the destination code differs from the origin, passes Formato.rega,
     * and either exists in TExplot or has already been confirmed. A first attempt with an unknown
     * code returns false and shows the warning; a second attempt returns true. The flag is not
     * tied to a specific code, so after the warning any other well-formed, different code is also
     * accepted.
     */
    public boolean validaREGA()    
    {
        
        //Si regaDestino es diferente al original compruebo formato y existencia en la BD.
        if (!cREGA.getText().equals(cREGADestino.getText()))
        {
            // A malformed destination returns false straight away, without a database lookup or
            // any change to the warning.
            if (Formato.rega(cREGADestino.getText()))
            {
                // A false flag means the warning was shown on an earlier call. This call counts as
                // the user's confirmation, so the lookup is skipped.
                if (!bRegaExiste)
                    return true;
                
                // COMPRUEBA LA EXISTENCIA EN LA BD EN LA TABLA TEXPLOT
                
                 TExplotReader explotacion = new TExplotReader();
                 // Status text is set before the lookup so the user sees it while TExplotReader
                 // queries the table.
                 setEstado("Buscando explotación .....");
                 
                // buscarID reports whether a TExplot row exists for the typed code; if one does,
                // the move may go ahead with no confirmation.
                if (explotacion.buscarID(cREGADestino.getText()))                       // EL REGA EXISTE
                {
                      return true;
                }
                else
                {
                      // Unknown code: mostrarContinuar shows the three labels and clears
                      // bRegaExiste, then control falls through to the final return false.
                      System.out.println("Código incorrecto, hay" + 
                                             " que pedir confirmación");
                      // HAY QUE PEDIR CONFIRMACÓN DE QUE SE DESEE INSERTAR EL CÓDIGO
                      mostrarContinuar();                
                }
            }
            else
            {
               // EL FORMATO DEL REGA NO CORRESPONDE
             
               return false;
            }
        }
        // Reached when the codes are equal or when the lookup failed on this call; either way the
        // move must not run yet.
        return false;
    }
   
 
    /**
     * False while the "does not exist" warning is on screen and waiting for the user to confirm.
     */
    public boolean getRegaExiste()
    {
        return bRegaExiste;
    }

    public String getREGADestino()
    {
        return cREGADestino.getText();
    }
    
     /**
      * Lets the caller know that setRegaInexistente has already shown its final message.
      */
     public boolean getActualizacionRealizada()
     {
        return bActualizacionRealizada;
     }
    //========================================================================
    // MÉTODOS PRIVADOS
    //========================================================================
    
    private final void mostrarContinuar()
    {
         // The labels always hold text; they are shown or hidden only by switching their
         // foreground between the confirm colour and the panel's background colour.
         eRegaInexistente.setForeground(Util.getColorConfirmar());
         eRegaInexistente1.setForeground(Util.getColorConfirmar());
         eRegaInexistente2.setForeground(Util.getColorConfirmar());
         // This flag is what validaREGA reads on the next call to accept the code without a new
         // lookup.
         bRegaExiste = false;
    }
    
       //Oculta los label del mensajes a mostrar cuando se pide confirmación         
    private final void ocultarContinuar()
    {
      // Paints each label in the same colour as this type's background, so the text is in place
      // but not visible and rows 6-8 keep their space in the layout. For a type not listed here
      // the foregrounds are left as they are.
      if (sTipo == "IDVAC" )
      {  
          eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoIDVACUNA()));
          eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoIDVACUNA()));
          eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoIDVACUNA()));
      }
      else if (sTipo == "IDSAN")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoIDSANITARIO()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoIDSANITARIO()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoIDSANITARIO()));
      }
      else if (sTipo == "IDSIT")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoIDSITU()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoIDSITU()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoIDSITU()));
      }
      else if (sTipo == "VACUN")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoVACUNA()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoVACUNA()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoVACUNA()));
      }
      else if (sTipo == "GENOT")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoGENOTIPADO()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoGENOTIPADO()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoGENOTIPADO()));
      }
       else if (sTipo == "RECAD")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoRETIRACAD()));
      }
      else if (sTipo == "RUMI")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoRUMI()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoRUMI()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoRUMI()));
      }
      else if (sTipo == "IDEQU")
         
      {
         eRegaInexistente.setForeground(Util.getColorFondo(Util.tipoIDEQUIDOS()));
         eRegaInexistente1.setForeground(Util.getColorFondo(Util.tipoIDEQUIDOS()));
         eRegaInexistente2.setForeground(Util.getColorFondo(Util.tipoIDEQUIDOS()));
      }
      // Resetting the flag means the next validaREGA call will query TExplot again.
      bRegaExiste = true;
    } 
    
    /**
     * Builds the IDVAC header for the origin REGA and the selected actuación, moves it to the
     * destination, then reloads the previous panel's list. A SicaBDException shows its own message
     * in the status line; any other exception shows a generic one.
     */
    public void actualizarIDVAC()
    {
        try
        {
            
            IdVacCabBD cabeceraIDVacuna = new IdVacCabBD(pAnteriorIDVAC.getREGA(),
                                                           pAnteriorIDVAC.actuacionSeleccionada(),
                                                           valiBD);
               
           cabeceraIDVacuna.transformaREGA(cREGADestino.getText());
               
           // Reloading after the move makes the previous panel drop the actuación that now belongs
           // to the destination REGA.
           pAnteriorIDVAC.cargarActuaciones();
      
        }
        catch(SicaBDException e1)
        {
            e1.getError();
            setEstado(e1.getError());
        }
        catch(Exception e2)
        {
            setEstado("ERROR DE SISTEMA");
        }
    }
    
    
     /**
      * Same single-record move as actualizarIDVAC, using the IdSitCabBD header.
      */
     public void actualizarIDSIT()
    {
        try
        {
            
            IdSitCabBD cabeceraIDSitu = new IdSitCabBD(pAnteriorIDSIT.getREGA(),
                                                     pAnteriorIDSIT.actuacionSeleccionada(),
                                                     valiBD);
              	                                                    
            cabeceraIDSitu.transformaREGA(cREGADestino.getText());
	           
            pAnteriorIDSIT.cargarActuaciones( );
      
        }
        catch(SicaBDException e1)
        {
            e1.getError();
            
            setEstado(e1.getError());
        }
        catch(Exception e2)
        {
            setEstado("ERROR DE SISTEMA");
        }
    }
    
    /**
     * Same single-record move, using the VacunCabBD header.
     */
    public void actualizarVACUN()
    {
        try
        {
            
            VacunCabBD cabeceraVacuna = new VacunCabBD(pAnteriorVACUN.getREGA(),
                                                        pAnteriorVACUN.actuacionSeleccionada(),
                                                        valiBD);
              	                                                    
           cabeceraVacuna.transformaREGA(cREGADestino.getText());
	           
           pAnteriorVACUN.cargarActuaciones( );
      
        }
        catch(SicaBDException e1)
        {
            e1.getError();
            setEstado(e1.getError());
        }
        catch(Exception e2)
        {
           
            setEstado("ERROR DE SISTEMA");
        }
    }
    
    /**
     * Moves an IDSAN actuación while keeping its parent/child links consistent. A parent moves
     * together with its children, and the parent's child list is rebuilt from their new
     * identifiers. A child is first unlinked from its parent and then moved alone. An actuación
     * with neither link is simply moved.
     */
    public void actualizarIDSAN()
    {
       
        JVActualizarREGA ventanaAuxiliar = (JVActualizarREGA)getVentana();
      
        // Collects the moved children's identifiers, each followed by "#", in the same format that
        // cadenaToVector splits.
        StringBuffer nuevasHijas;                                  // NUEVAS ACTUACIONES HIJAS
        nuevasHijas = new StringBuffer();
            
        
            try
            {
            
                IdSanCabBD cabeceraIDSanitario = new IdSanCabBD(pAnteriorIDSAN.getREGA(),
                                                          pAnteriorIDSAN.actuacionSeleccionada(),
                                                          valiBD);
                 // A non-empty ACTUHIJAS marks a parent actuación.
                 if (cabeceraIDSanitario.getACTUHIJAS() != null && !cabeceraIDSanitario.getACTUHIJAS().equals(""))    // SI ES UNA ACTUACION PADRE
                 {                        
                                                          
                   // The child list is read before the parent is moved, because after the move the
                   // parent's record is rewritten below with a new list.
                   Vector actuacionesHijas = Utilidades.cadenaToVector(cabeceraIDSanitario.getACTUHIJAS(),"#"); // SE OBTIENE EL VECTOR CON LAS ACTUACIONES
                   cabeceraIDSanitario.transformaREGA(cREGADestino.getText());
                  
                   //***********************************************************************
                   // SE PROCESAN LAS HIJAS CAMBIANDO SUS REGA Y RELACIONES CON EL PADRE
                   //***********************************************************************
                   String nuevaActuacionPadre = cabeceraIDSanitario.getACTUACION();
                   // nuevaActuacionPadre was read after transformaREGA, so it holds the parent's
                   // identifier as it stands under the destination REGA.
                   for(int actu = 0; actu < actuacionesHijas.size(); actu++)
                   {
                       // Children are still under the origin REGA at this point, so they are
                       // loaded with pAnteriorIDSAN.getREGA().
                       IdSanCabBD cabeceraIDSanitarioHija = new IdSanCabBD(pAnteriorIDSAN.getREGA(),
                                                                                (String)actuacionesHijas.get(actu),
                                                                                valiBD);
                       
                       // Children whose origen is 1 are skipped: they are neither relinked nor
                       // moved, and they are left out of the rebuilt list. For example, with hijas
                       // "A#B#C#" where B has origen 1, nuevasHijas ends up holding only A's and
                       // C's new identifiers.
                       if (cabeceraIDSanitarioHija.getOrigen() != 1)                   // VOLCADAS
                       {
                              setEstado("Modificando REGA de actuación hija: " + cabeceraIDSanitarioHija.getACTUACION());
                              // The new parent link is saved under the origin REGA before the
                              // move, so the moved child carries it along.
                              cabeceraIDSanitarioHija.setACTUPADRE(nuevaActuacionPadre);
                              cabeceraIDSanitarioHija.grabarBD();
                              cabeceraIDSanitarioHija.transformaREGA(cREGADestino.getText());
                              // getACTUACION is called after the move, so the rebuilt list records
                              // the child's identifier at the destination.
                              nuevasHijas.append(cabeceraIDSanitarioHija.getACTUACION() + "#");
                              
                       }
                   }                   
                   //***********************************************************************
                   // SE ACTUALIZA EL PADRE CON LAS NUEVAS ACTUACIONES HIJAS        
                   //***********************************************************************
                   cabeceraIDSanitario= new IdSanCabBD(cREGADestino.getText(),
                                                               nuevaActuacionPadre,
                                                              valiBD); 
                   // The parent is reloaded from the destination REGA under its new identifier,
                   // and the rebuilt list replaces whatever ACTUHIJAS it held.
                   cabeceraIDSanitario.setACTUHIJAS(nuevasHijas.toString());                                       
                   cabeceraIDSanitario.grabarBD();
                
                 }
                 else
                 {
                     // A non-empty ACTUPADRE marks a child, which must be removed from its
                     // parent's list before it moves alone.
                     if (cabeceraIDSanitario.getACTUPADRE() != null && !cabeceraIDSanitario.getACTUPADRE().equals(""))    // SI ES UNA ACTUACION HIJA
                     {
                         // The parent is loaded with the child's own REGA, since both are still
                         // under the origin code.
                         IdSanCabBD cabeceraIDSanitarioPadre = new IdSanCabBD(cabeceraIDSanitario.getREGA(),
                                                                                   cabeceraIDSanitario.getACTUPADRE(),
                                                                                   valiBD);
                          
                         
                         // Removes this child's "ID#" entry from the parent's list; for example,
                         // moving 11 out of "10#11#12#" leaves "10#12#".
                         String hijas = Utilidades.reemplazar(cabeceraIDSanitarioPadre.getACTUHIJAS(),cabeceraIDSanitario.getACTUACION() + "#", "");
                         cabeceraIDSanitarioPadre.setACTUHIJAS(hijas);   
                         
                         // The shortened list is saved only when the parent's origen is not 1;
                         // otherwise the parent row keeps its stored list.
                         if (cabeceraIDSanitarioPadre.getOrigen() != 1)
                         {
                             cabeceraIDSanitarioPadre.grabarBD();
                         }
                         // The child is unlinked and saved before the move, so it arrives at the
                         // destination with no parent.
                         cabeceraIDSanitario.setACTUPADRE("");
                         cabeceraIDSanitario.grabarBD();
                        
                     }
                     // Runs for both a child that was just unlinked and a standalone actuación.
                     cabeceraIDSanitario.transformaREGA(cREGADestino.getText());
                     
                 }
                   
                  
                 // The list is reloaded only when every step above succeeded; an exception skips
                 // it and goes to the status message.
                 pAnteriorIDSAN.cargarActuaciones( );
            
            }
            catch(SicaBDException e1)
            {
                 e1.getError();
                 setEstado(e1.getError());
            }
            catch(Exception e2)
            {
                setEstado("ERROR DE SISTEMA");
            }
    }
    
    
    /**
     * Same single-record move, using the GenotCabBD header.
     */
    public void actualizarGENOT()
    {
        try
        {
            
            GenotCabBD cabeceraGenotipado = new GenotCabBD(pAnteriorGENOT.getREGA(),
                                                        pAnteriorGENOT.actuacionSeleccionada(),
                                                        valiBD);
              	                                                    
           cabeceraGenotipado.transformaREGA(cREGADestino.getText());
	           
           pAnteriorGENOT.cargarActuaciones( );
      
        }
        catch(SicaBDException e1)
        {
            e1.getError();
            setEstado(e1.getError());
        }
        catch(Exception e2)
        {
            setEstado("ERROR DE SISTEMA");
        }
    }
    
       
    /**
     * Follows the same parent/child procedure as actualizarIDSAN, using RetiraCadCabBD headers.
     */
    public void actualizarRECAD()
    {
       
        JVActualizarREGA ventanaAuxiliar = (JVActualizarREGA)getVentana();
      
        StringBuffer nuevasHijas;                                  // NUEVAS ACTUACIONES HIJAS
        nuevasHijas = new StringBuffer();
        
        try
        {
          
            RetiraCadCabBD cabeceraRetiraCad = new RetiraCadCabBD(pAnteriorRECAD.getREGA(),
                                                                   pAnteriorRECAD.actuacionSeleccionada(),
                                                                   valiBD);
           
             // Parent case: the children are relinked and moved, and then the parent's ACTUHIJAS
             // is rebuilt.
             if (cabeceraRetiraCad.getACTUHIJAS() != null && !cabeceraRetiraCad.getACTUHIJAS().equals(""))    // SI ES UNA ACTUACION PADRE
             {                        
                                                      
               Vector actuacionesHijas = Utilidades.cadenaToVector(cabeceraRetiraCad.getACTUHIJAS(),"#"); // SE OBTIENE EL VECTOR CON LAS ACTUACIONES
               cabeceraRetiraCad.transformaREGA(cREGADestino.getText());
              
               //***********************************************************************
               // SE PROCESAN LAS HIJAS CAMBIANDO SUS REGA Y RELACIONES CON EL PADRE
               //***********************************************************************
               String nuevaActuacionPadre = cabeceraRetiraCad.getACTUACION();
               // Same traversal as in IDSAN: children are loaded under the origin REGA, and those
               // with origen 1 are skipped and left out of nuevasHijas.
               for(int actu = 0; actu < actuacionesHijas.size(); actu++)
               {
                   RetiraCadCabBD cabeceraRetiraCadHija = new RetiraCadCabBD(pAnteriorRECAD.getREGA(),
                                                                                (String)actuacionesHijas.get(actu),
                                                                                valiBD);
                   
                   if (cabeceraRetiraCadHija.getOrigen() != 1)                   // VOLCADAS
                   {
                          setEstado("Modificando REGA de actuación hija: " + cabeceraRetiraCadHija.getACTUACION());
                          // The child's parent link is saved before its move, then its post-move
                          // identifier is appended to the new list.
                          cabeceraRetiraCadHija.setACTUPADRE(nuevaActuacionPadre);
                          cabeceraRetiraCadHija.grabarBD();
                          cabeceraRetiraCadHija.transformaREGA(cREGADestino.getText());
                          nuevasHijas.append(cabeceraRetiraCadHija.getACTUACION() + "#");
                          
                   }
               }                   
               //***********************************************************************
               // SE ACTUALIZA EL PADRE CON LAS NUEVAS ACTUACIONES HIJAS        
               //***********************************************************************
               cabeceraRetiraCad= new RetiraCadCabBD(cREGADestino.getText(),
                                                           nuevaActuacionPadre,
                                                          valiBD); 
             
               // This header was reloaded from the destination REGA with the parent's new
               // identifier, so the rebuilt list is written to the moved parent.
               cabeceraRetiraCad.setACTUHIJAS(nuevasHijas.toString());                                       
               cabeceraRetiraCad.grabarBD();
                
             }
             else
             {
                 // Child case: this child's "ID#" entry is removed from the parent's list, and the
                 // child is unlinked before it moves alone.
                 if (cabeceraRetiraCad.getACTUPADRE() != null && !cabeceraRetiraCad.getACTUPADRE().equals(""))    // SI ES UNA ACTUACION HIJA
                 {
                     RetiraCadCabBD cabeceraRetiraCadPadre = new RetiraCadCabBD(cabeceraRetiraCad.getREGA(),
                                                                                     cabeceraRetiraCad.getACTUPADRE(),
                                                                                     valiBD);
                      
                     
                     String hijas = Utilidades.reemplazar(cabeceraRetiraCadPadre.getACTUHIJAS(),cabeceraRetiraCad.getACTUACION() + "#", "");
                     cabeceraRetiraCadPadre.setACTUHIJAS(hijas);   
                     
                     // As in IDSAN, the parent is saved only when its origen is not 1.
                     if (cabeceraRetiraCadPadre.getOrigen() != 1)
                     {
                         cabeceraRetiraCadPadre.grabarBD();
                     }
                     cabeceraRetiraCad.setACTUPADRE("");
                     cabeceraRetiraCad.grabarBD();
                    
                 }
                 // Runs for both an unlinked child and an actuación with no links.
                 cabeceraRetiraCad.transformaREGA(cREGADestino.getText());
                 
             }
               
              
             pAnteriorRECAD.cargarActuaciones( );
            
        }
        catch(SicaBDException e1)
        {
          
             e1.getError();
             setEstado(e1.getError());
        }
        catch(Exception e2)
        {
            setEstado("ERROR DE SISTEMA");
        }
        
    }
    
    /**
     * Same single-record move, using the RumiCabBD header.
     */
    public void actualizarRUMI()
    {
        try
          {
              RumiCabBD cabeceraRumi= new RumiCabBD(pAnteriorRUMI.getREGA(),
                                                      pAnteriorRUMI.actuacionSeleccionada(),
                                                      valiBD);

             cabeceraRumi.transformaREGA(cREGADestino.getText());

             pAnteriorRUMI.cargarActuaciones();

          }
        catch(SicaBDException e1)
          {
                e1.getError();
                setEstado(e1.getError());
          }
          catch(Exception e2)
          {
            setEstado("ERROR DE SISTEMA");
        }
    }
    
     /**
      * Same single-record move, using the IdEquCabBD header.
      */
     public void actualizarIDEQU()
    {
        try
          {
              IdEquCabBD cabeceraIdEqu= new IdEquCabBD(pAnteriorIDEQU.getREGA(),
                                                        pAnteriorIDEQU.actuacionSeleccionada(),
                                                        valiBD);

              cabeceraIdEqu.transformaREGA(cREGADestino.getText());

              pAnteriorIDEQU.cargarActuaciones();

          }
        catch(SicaBDException e1)
          {
                 e1.getError();
               setEstado(e1.getError());
          }
          catch(Exception e2)
          {
            setEstado("ERROR DE SISTEMA");
        }
    }
    
    /**
     * Replaces the confirmation message with one caller-supplied line in the middle label and
     * marks the move as done.
     */
    public void setRegaInexistente(String texto)
    {
        // All three labels are emptied first, so no part of the confirmation text is left around
        // the new line.
        eRegaInexistente.setText("");
        eRegaInexistente1.setText("");
        eRegaInexistente2.setText("");
        
        eRegaInexistente1.setText(texto);
        // The confirm colour makes the text visible, whichever background colour ocultarContinuar
        // set.
        eRegaInexistente1.setForeground(Util.getColorConfirmar());
        bActualizacionRealizada = true;
    }
    
  
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Lays out one column of nine rows: actuación label and field, origin REGA label and
        // field, destination REGA label and field, then the three message labels in rows 6 to 8.
        java.awt.GridBagConstraints gridBagConstraints;

        Actuacion = new JEtiqueta();
        cActuacion = new JCampoTexto();
        eREGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eREGADestino = new JEtiqueta();
        cREGADestino = new JCampoTexto();
        eRegaInexistente = new JEtiqueta();
        eRegaInexistente1 = new JEtiqueta();
        eRegaInexistente2 = new JEtiqueta();

        setLayout(new java.awt.GridBagLayout());

        Actuacion.setText("Actuacion");
        // Style 1 is Font.BOLD; all widgets use the same 30-point bold font.
        Actuacion.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(Actuacion, gridBagConstraints);

        cActuacion.setColumns(30);
        // The actuación text only shows which record will be moved; it cannot be edited here.
        cActuacion.setEditable(false);
        cActuacion.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cActuacion, gridBagConstraints);

        eREGA.setText("REGA Origen");
        eREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGA, gridBagConstraints);

        cREGA.setColumns(14);
        cREGA.setFont(new java.awt.Font("Tahoma", 1, 30));
        // Both REGA fields take at most 14 characters, matching their 14-column width.
        cREGA.setMaxChars(14);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints);

        eREGADestino.setText("REGA Destino");
        eREGADestino.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(eREGADestino, gridBagConstraints);

        cREGADestino.setColumns(14);
        cREGADestino.setFont(new java.awt.Font("Tahoma", 1, 30));
        cREGADestino.setMaxChars(14);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(cREGADestino, gridBagConstraints);

        // The three labels form one sentence split over rows 6 to 8; they are always present and
        // are hidden only through colour.
        eRegaInexistente.setText("EL CÓDIGO REGA NO EXISTE, SI");
        eRegaInexistente.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(eRegaInexistente, gridBagConstraints);

        eRegaInexistente1.setText("DESEA CONTINUAR PULSE DE NUEVO");
        eRegaInexistente1.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(eRegaInexistente1, gridBagConstraints);

        eRegaInexistente2.setText("LA OPCIÓN DE MENÚ SELECCIONADA");
        eRegaInexistente2.setFont(new java.awt.Font("Tahoma", 1, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(eRegaInexistente2, gridBagConstraints);

    }
    
    
    /**
     * Widgets created in initComponents; they stay null until it runs.
     */
    private JEtiqueta Actuacion;
    private JCampoTexto cActuacion;
    private JCampoTexto cREGA;
    private JCampoTexto cREGADestino;
    private JEtiqueta eREGA;
    private JEtiqueta eREGADestino;
    private JEtiqueta eRegaInexistente;
    private JEtiqueta eRegaInexistente1;
    private JEtiqueta eRegaInexistente2;
    
}
