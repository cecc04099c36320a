/*
 * Swing panel that records the animal details of a sanitary identification header. A detail can
 * come from the electronic reader daemon through setIdElectronico, or from a typed crotal or tube
 * number saved through grabarDatos. Both paths check the input with validaDatos and look for the
 * animal in the header's parent or child actuations. They then build a JPIDSanitarioDe2, which
 * either opens in its own window or saves at once. The reader is put to sleep while an identifier
 * is handled and woken afterwards. Default species, sex, recrotalado, tattoo and birth date are
 * shared through Contexto.ultimoDetalleSan, and the next detail number is kept in step between the
 * header's NUMDETMAX and cNumDetalle.
 */
package sica.panel;

import java.awt.Color;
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
import javax.swing.JPanel;

import sica.Contexto;
import sica.Mensaje;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.CroExCabBDReader;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSanDetPKBD;
import sica.bd.SicaBDException;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TRecrotaladoReader;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.Alerta;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;
import sica.ventana.JVIDSanitarioDe2;

public class JPIDSanitarioDe1 extends JPanelSICA implements IdElectronico,PPadreIDSANDET {

  /**
   * Only bCrotal is read in the code shown, in recargaDatosUltimoDetalle, where it decides whether
   * the crotal field is prefilled with the last detail's two-character prefix.
   */
  boolean bCrotal=false;
  boolean bSecuencial=false;
  boolean bSiguiente=false;
  boolean bTatuaje=false;
  boolean bFecha=false;
  boolean avisoUsuario=false; // Cierto tras avisar al usuario con colorInfo
  /**
   * Validators taken from the previous panel; they supply the especie, sexo and recrotalado
   * readers and the descriptions shown for the last detail.
   */
  private Validadores valiBD;
  private String sRega;
  IdSanCabBD cabeceraIDSanitario;
  DemonioEspada demonio;
  private String sError=""; //error en la validación.
  private String sCrotalAntesLimpiar;
  private JPIDSanitario panelAnterior;  // utilizable para obtener el último detalle
  /**
   * Loaded only when the header's INFOCROEX is "S"; it stays null when that flag differs or when
   * building the reader throws. getCabeCrotalExplo hands it out as it is.
   */
  private CroExCabBDReader cabeCrotalesExplo;
  
  /**
   * Each reader is fetched again from valiBD on every reload, and each ContenidoCHOICE maps a
   * combo index to its code. getEspeAni, getSexoAni and getRecoAni read through these lists, so
   * the lists must be rebuilt whenever the combos are reloaded.
   */
  TCRiiaespecieReader especie;
  ContenidoCHOICE lcEspecie;

  TCSexoReader sexo;
  ContenidoCHOICE lcSexo ;

  TRecrotaladoReader recro;
  ContenidoCHOICE lcRecro ;

  /**
   * Disabled for the whole run of grabarDatos so a second press cannot start an overlapping save.
   */
  private JButton bGrabar;
  /**
   * When ticked, an electronic read is saved directly instead of opening the second window.
   */
  private JCheck cAutomatico;
  /**
   * When ticked, a match in an associated actuation no longer blocks an electronic read; a match
   * as a reidentification still does.
   */
  private JCheck cBuscar;
  private JCampoTexto cCrotal;
  private JCheck cCrotalTatu;
  /**
   * These flags are cleared by limpiarIdentificadores and reported as "S"/"N" by the marca
   * methods.
   */
  private JCheck cDupBolo;
  private JCheck cDupCrotal;
  private JCheck cDupCrotalElec;
  /**
   * Not editable; it is filled only by setIdElectronico and emptied when identifiers are cleared.
   * Its background turns red while the reader port is reported closed.
   */
  private JCampoTexto cElectronica;
  private JDesplegable cEspecie;
  /**
   * Holds the birth date as month.year, at most 7 characters; the "01." day prefix is added only
   * when the value is stored or handed out.
   */
  private JCampoTexto cFecha;
  private JCheck cM5A;
  private JCampoTexto cNumDetalle;//numero del proximo detalle, no el del ultimo insertado
  private JDesplegable cRecrotalado;
  /**
   * Tube number, at most 5 characters; a non-empty value sends grabarDatos into a lookup by
   * sequential.
   */
  private JCampoTexto cSecuencial;
  private JDesplegable cSexo;
  private JCheck cSinBolo;
  private JCampoTexto cTatuaje;
  private JEtiqueta eAutomatico;
  private JEtiqueta eCrotal;
  private JEtiqueta eCrotalTatu;
  private JEtiqueta eElectronica;
  private JEtiqueta eEspecie;
  private JEtiqueta eFecha;
  private JEtiqueta eInfoUsuario;
  private JEtiqueta eM5A;
  private JEtiqueta eNumDetalle;//numero del proximo detalle, no el del último insertado
  private JEtiqueta eRecrotalado;
  private JEtiqueta eSecuencial;
  private JEtiqueta eSexo;
  private JEtiqueta eUltimoDetalle;
  private JPanel pListas;

    /**
     * Field assignments come first because getCabeceraIDSanitario and the loading steps below read
     * them.
     */
    public JPIDSanitarioDe1(JPIDSanitario panelAnterior,DemonioEspada demonio) {
      this.sRega=panelAnterior.getREGA();
      this.valiBD=panelAnterior.getValiBD();
      this.cabeceraIDSanitario=panelAnterior.getCabeceraIDSanitario();
      this.panelAnterior=panelAnterior;
      this.demonio=demonio;
      // Registers this panel with the reader daemon as its IdElectronico receiver, which is the
      // entry point for setIdElectronico.
      this.demonio.setIDElectronico(this);
      if (getCabeceraIDSanitario().getINFOCROEX().equals("S")){
        try{
          // A failure here is swallowed on purpose, leaving the panel usable with
          // cabeCrotalesExplo null.
          cabeCrotalesExplo=new CroExCabBDReader(cabeceraIDSanitario.getREGA(),cabeceraIDSanitario.getFAMILIA());
        }catch (Exception ex){
          cabeCrotalesExplo=null;
        }
      }//fin if infor crotales explota
      // Components must exist before anything below touches them.
      initComponents();
      // The over-5-years check is hidden, so after each reload it stays unticked and getM5AAni
      // returns "N".
      eM5A.setVisible(false);
      cM5A.setVisible(false);
      // The "." is only a suffix appended to the last-detail label.
      recargaDatosUltimoDetalle(".");
      setBackground(Util.tipoIDSANITARIO());
    }

  public DemonioEspada getDemonio(){return demonio;}
// <editor-fold defaultstate="" desc="void ponerFocoEnCrotal()">
  public void ponerFocoEnCrotal(){
      if(getVentana().isVisible())
          cCrotal.requestFocus();
  }//fin método ponerFocoEnCrotal
// </editor-fold>

  @Override
  public CroExCabBDReader getCabeCrotalExplo() {
    return cabeCrotalesExplo;
  }// fin función getCabeCrotalExlo

  @Override
  public void igualaNumDetalleBD() {
    // Copies NUMDETMAX as it stands, without adding one, unlike alteraNumMaxDetalle, which
    // proposes max+1.
    cNumDetalle.setText(cabeceraIDSanitario.getNUMDETMAX());
  }//fin método igualaNumDetalleBD

// <editor-fold defaultstate="" desc="void alteraNumMaxDetalle()">
  public void alteraNumMaxDetalle(){
   int siguienteDetalle=1;
   int siguienteDetallePropuesto=1;
   try{
     siguienteDetalle =Integer.parseInt(cabeceraIDSanitario.getNUMDETMAX())+1;
     try{
       siguienteDetallePropuesto=Integer.parseInt(cNumDetalle.getText());
       if (siguienteDetallePropuesto>siguienteDetalle)
         cabeceraIDSanitario.setNUMDETMAX(String.valueOf(siguienteDetallePropuesto-1));
       else
         cNumDetalle.setText(siguienteDetalle+"");
     }catch (Exception ex){
       cNumDetalle.setText(siguienteDetalle+"");
     }
   }catch (Exception ex){
     cNumDetalle.setText("1");
   }
  }//fin método alteraNumMaxDetalle
// </editor-fold>

  @Override
  public Validadores getValiBD(){return valiBD;}

  public void dormirDemonio(){demonio.dormirDemonio();}
  
  public void despertarDemonio(){demonio.despertarDemonio();}
  public String getError(){return sError;}
  
  @Override
  public IdSanCabBD getCabeceraIDSanitario(){
    return cabeceraIDSanitario;
  }
  
  public String getElectronica(){return cElectronica.getText();}
  
  public String getCrotal(){return cCrotal.getText();}
  
  public String getSecuencial(){return cSecuencial.getText();}
  
  @Override
  public String getTatuaje(){
    if (cCrotalTatu.isSelected())
      return "S";
    if (cTatuaje.getText().equals("N"))
      return "";//no se almaenan N minusculas en BD
    return cTatuaje.getText();
  }//fin método getTatuaje
  
  public String getREGA(){return sRega;}
  
  @Override
  public void setIdElectronico(String sIdElectronico) {
/*
 * forma el crotal a partir de la identificación electrónica leída y comprueba
 * que no exista en las actuaciones asociadas
 */
    String actuacion=null;
    String actuacionRe= null;
    String sCrotal=null;
    // The typed crotal and tube are cleared so that validaDatos sees only the electronic
    // identifier and does not reject the read for carrying two identifiers.
    cElectronica.setText(sIdElectronico);
    cCrotal.setText("");
    cSecuencial.setText("");
    // An empty read does nothing at all; the reader is neither put to sleep nor woken.
    if (!cElectronica.getText().equals("")){
      dormirDemonio();
      colorNormal();
      alteraNumMaxDetalle();
      cCrotal.setText("");
      cSecuencial.setText("");
      if(validaDatos()){
        this.setEstado("Buscando animal ...");
        // The duplicate search runs only when the header has a parent or child actuation;
        // otherwise both results stay null and the read goes straight on.
        if (getCabeceraIDSanitario().getACTUPADRE()!=null ||
            getCabeceraIDSanitario().getACTUHIJAS() !=null ){ // si procede
          // The crotal is the output of UtilEspada.iso3166 on the three characters at indexes 8 to
          // 10, followed by the last twelve characters. For a 15-character id, the last twelve
          // start at index 3.
          int iPeso=getElectronica().length();//ej 15
          sCrotal=UtilEspada.iso3166(getElectronica().substring(8,11))// forma el crotal
                  +getElectronica().substring(iPeso-12,iPeso);//la secuencia final son digitos
          actuacion= IdSanDetBD.buscaAnimalAsociadas(getCabeceraIDSanitario(),sCrotal,null);
          actuacionRe= IdSanDetBD.buscaAnimalReidenAsociadas(getCabeceraIDSanitario(),sCrotal,null);
        }//fin if explotación exige
        // Each rejection shows the clashing actuation, clears the identifiers and wakes the reader
        // so the next animal can be read.
        if (actuacion!=null && !cBuscar.isSelected() ){
           this.setEstado("El animal " + sCrotal + " ya existe en "+
             "otra actuación asociada ("+actuacion+")");
           colorIncidencia();
           limpiarIdentificadores();
           despertarDemonio();
        }else if (actuacionRe!=null){
          this.setEstado("El animal " + sCrotal + " ya existe en "+
             "otra actuación asociada como reidentificación ("+actuacionRe+")");
           colorIncidencia();
           limpiarIdentificadores();
           despertarDemonio();
        }else{//actuacion==null
        // Only the electronic id is passed. The last argument is true when automatic saving is
        // off.
        JPIDSanitarioDe2 pIDSanitarioDe2=new JPIDSanitarioDe2(this,
                getElectronica(),//Electrónica.
                null,//Crotal.
                null,//Secuencial.
                !cAutomatico.isSelected());
        // Manual mode hands control to the second window and hides this one. This path does not
        // wake the reader.
        if (!cAutomatico.isSelected() ){
          JVIDSanitarioDe2 vIDSanitarioDe2=
                    new JVIDSanitarioDe2(pIDSanitarioDe2,getVentana());
          vIDSanitarioDe2.setEncabezado("Alta / Modificación del ganado");
          vIDSanitarioDe2.setAplicacion(Util.aplicacionIDSANITARIO());
          this.setEstado("Encontrado animal ......");
          vIDSanitarioDe2.setDefaultSize();
          vIDSanitarioDe2.setVisible(true);
          getVentana().setVisible(false);
          limpiarIdentificadores();
          this.setEstado("");
        }else{
          this.setEstado("Encontrado animal ......");
            try{
              // A true result whose salidaClase starts with "NO" is reported as an existing
              // detail, not as a successful save.
              if(pIDSanitarioDe2.grabarCambios()){
                if (pIDSanitarioDe2.getSalidaClase().startsWith("NO")){
                  this.setEstado("EL DETALLE YA EXISTE: "+cElectronica.getText());
                  colorIncidencia();
                }else{
                  // obtieneFoco clears the identifiers and wakes the reader; the clearing and
                  // waking below run again whatever the save outcome.
                  obtieneFoco();//focusLost debería limpiar, pero no recibe el evento
                  cTatuaje.setText("");
                  setEstado(pIDSanitarioDe2.getSalidaClase());
                  colorGrabacionOK();
                }//fin else se ha grabado bien
              }else{//No se ha creado
                  this.setEstado("ERROR. NO ES POSIBLE GRABAR: "+pIDSanitarioDe2.getSalidaClase());
                  colorIncidencia();
              }//fin else se ha grabado
            }catch(Exception ex){
              colorIncidencia();
              this.setEstado("ERROR. NO ES POSIBLE GRABAR");
            }//fin catch grabación de detalle
          limpiarIdentificadores();
          despertarDemonio();
        }//fin else grabar es automático
      }//fin else no existe en actuaciones asociadas
      }else{
        // sError holds the message set by the failing check in validaDatos.
        colorIncidencia();
        this.setEstado(getError());
        despertarDemonio();
      }//else de validación
    }//fin if electrónica no vacía
  }//fin método idElectronica

// <editor-fold defaultstate="" desc="void setPuertoAbierto(boolean abierto)">
  @Override
  public void setPuertoAbierto(boolean abierto) {
    // A red background tells the user that the reader port is closed.
    if (abierto)
      cElectronica.setBackground(Util.getColorFondoCampoElectronico());
    else
      cElectronica.setBackground(Color.RED);
  }//fin método setPuertoAbierto
// </editor-fold>

  /**
   * No utilizable en el panel DE las identificaciones electrónicas
   * 
   */
// <editor-fold defaultstate="" desc="String crotalReidentificacion()">
  @Override
  public String crotalReidentificacion() {
    return "";
  }//Fin método crotalReidentificacion
// </editor-fold>

//para el botón grabar
// <editor-fold defaultstate="" desc="void grabarDatos()">
  public void grabarDatos() {
        // Re-enabled at the end of the method once the normal flow finishes.
        bGrabar.setEnabled(false);
        String sPrincipioNacimiento;
        boolean grabadoCorrectamente=false;
        boolean bEncontrado=true;
        String actuacion=null;
        String actuacionRe= null;
        String sErrorBD=null;
        alteraNumMaxDetalle();
        // A crotal of two characters or fewer counts as empty, because the field may hold only the
        // prefix proposed from the last detail.
        if (getElectronica().equals("") && getCrotal().length() <= 2
                && getSecuencial().equals("")) {
          this.setEstado("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN");
        } else {
          // Once an identifier is present the reader sleeps. It is woken only after a successful
          // save, a save error, an unknown tube or a failed validation.
          dormirDemonio();
          if (validaDatos()) {//valida los identificadores
              // The day is fixed as "01." so the stored value is a full date built from the
              // month.year field.
              if (cFecha.getText() != null && !cFecha.getText().equals("")) sPrincipioNacimiento="01.";//convención
              else sPrincipioNacimiento ="";
              // Almacena la fecha de nacimiento en los datos del último detalle
              if(Contexto.ultimoDetalleSan!=null)
                Contexto.ultimoDetalleSan.setNACI(sPrincipioNacimiento+cFecha.getText());
              // The tube path looks the detail key up by REGA, actuation and sequential. Any
              // origin other than 2 is treated as not found, and a database exception keeps its
              // message for the status line.
              if (!getSecuencial().equals("")){
                  try{
                      IdSanDetPKBD detalleIDSanitarioPK= new IdSanDetPKBD(getCabeceraIDSanitario().getREGA(),
                              getCabeceraIDSanitario().getACTUACION(),getSecuencial());
                      if (detalleIDSanitarioPK.getOrigen()!=2) bEncontrado=false; //en esta pantalla busco el secuencial
                  }catch(SicaBDException e1){
                      sErrorBD=e1.getError();
                      bEncontrado=false;
                      this.setEstado(e1.getError());
                  }
              }//si no es secuencial vacío
            if (bEncontrado){
              // The same parent/child duplicate search as the electronic path, here using the
              // typed crotal.
              if(getCabeceraIDSanitario().getACTUPADRE()!=null ||
                   getCabeceraIDSanitario().getACTUHIJAS() !=null ){ // si procede
                  actuacion= IdSanDetBD.buscaAnimalAsociadas(getCabeceraIDSanitario(),getCrotal(),null);
                  actuacionRe= IdSanDetBD.buscaAnimalReidenAsociadas(getCabeceraIDSanitario(),getCrotal(),null);
              }//fin if explotación exige
              // On these two rejections, and when the save fails or finds an existing detail, the
              // reader is left asleep.
              if(actuacion!=null){
                this.setEstado("El animal " + getCrotal() + " ya existe en "+
                     "otra actuación asociada ("+actuacion+")");
                colorIncidencia();
              }else if(actuacionRe!=null){
                colorIncidencia();
                this.setEstado("El animal " + getCrotal() + " ya existe en "+
                     "otra actuación asociada como reidentificación ("+actuacionRe+")");
              }else{
                this.setEstado("Buscando animal .......");
                // All three identifiers are passed, and the last argument is always false on this
                // path, unlike the electronic one.
                JPIDSanitarioDe2 pIDSanitarioDe2 = new JPIDSanitarioDe2(this,
                      getElectronica(), getCrotal(), getSecuencial(),
                      false);
                this.setEstado("Encontrado animal ...");
                try {
                  if (pIDSanitarioDe2.grabarCambios()) {
                    if (pIDSanitarioDe2.getSalidaClase().startsWith("NO")) {
                      this.setEstado("EL DETALLE INTRODUCIDO YA EXISTE");
                      colorIncidencia();
                    } else {
                      grabadoCorrectamente = true;
                      // On success the crotal takes focus first, so that obtieneFoco, which checks
                      // the focus owner, proposes the prefix again.
                      ponerFocoEnCrotal();
                      obtieneFoco();//focusLost debería limpiar, pero no recibe el evento
                      cTatuaje.setText("");
                      setEstado(pIDSanitarioDe2.getSalidaClase());
                      colorGrabacionOK();
                      despertarDemonio();
                    }//else
                  } else {
                    this.setEstado("ERROR: " + pIDSanitarioDe2.getSalidaClase());
                    colorIncidencia();
                  }//fin else se ha grabado
                } catch (Exception ex){
                  ex.printStackTrace();
                  colorIncidencia();
                  this.setEstado("ERROR. NO ES POSIBLE GRABAR");
                  despertarDemonio();
                }//fin catch grabación de detalle
              }//fin else actuacion!=nul
            }//fin si encontrado
            else {//no encontrado
              // The database message is shown when there is one; otherwise a plain not-found
              // message.
              this.setEstado(sErrorBD!=null ? sErrorBD : "EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS");
                despertarDemonio();
            }//fin else no encontrado
          } else {//no se ha podido validar los datos de identificación.
            colorIncidencia();
            this.setEstado(getError());
            despertarDemonio();
          }//else de validación
        }//fin else existe un identificador electrónico algun identificador
        bGrabar.setEnabled(true);
      }//fin método grabarDatos
//</editor-fold>

/*
 * Valida la fecha de nacimiento en formato mes.año
 */
  public boolean validarNacimiento(String naci){
    boolean bValido=true;
    if (!naci.equals("")) {
      if (!Formato.mesAno(naci)){bValido=false;sError=Formato.getSalidaClase();}
      else if (Formato.fechaEsMayorQue(Formato.formatearFecha("01."+naci),panelAnterior.sFechaDelDia)) {
        sError = "LA FECHA DE NACIMIENTO ES MAYOR QUE HOY";
        bValido = false;
      }else{//errores.
           if(!"S".equals(cabeceraIDSanitario.getIDENTIESPECIAL())&&!cCrotal.getText().startsWith("ES")// no fecha para crodual ni especiales
             &&cElectronica.getText().length()<=0//ni para animales con electr.// no procede revisar en crotales electrónicos, ya traen fecha correcta
              && Formato.fechaEsMayorQue(Formato.formatearFecha("01." + naci), Contexto.fechaIntroNuevosCrotales)) {
            sError =Mensaje.NACIMIENTO_MAYOR_FICN;
            bValido = false;
          }
        if(bValido){
          if(("01"+naci).length()!=10)
            cFecha.setText(Formato.formatearMesAno(naci));
        }//normaliza el formato mes.año
      }//else de errores en la fecha de nacimiento
    } else if (Contexto.ultimoDetalleSan!=null) {
      sError = "LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
      bValido = false;
    }
    return bValido;
  }//Fin método validarNacimiento
  
  /**
   * Counts the filled identifiers and checks each one with Formato, leaving the reason in sError.
   * A crotal skips its format check when the header has special identification or T is ticked.
   * Tattoo and birth checks run only when no tube number is given. The tattoo is pushed into the
   * last detail, and a false result from that setter rejects the input.
   */
  public boolean validaDatos(){
    boolean bCorrecto=true;
    int valores=0;
    if (!getElectronica().equals("") && getElectronica()!=null) {
      valores++;
      if (!Formato.electronica(getElectronica())) {
        sError=Formato.getSalidaClase();
        bCorrecto=false;
      }
    }
    if (!getCrotal().equals("") && getCrotal()!=null){
      valores++;
      if(!"S".equals(cabeceraIDSanitario.getIDENTIESPECIAL())&&
              !cCrotalTatu.isSelected()&&
              !Formato.crotal(getCrotal())){
        sError=Formato.getSalidaClase();
        bCorrecto=false;
      }//fin si se introdujo crotal
    }

    if (!getSecuencial().equals("") && getSecuencial()!=null){
      System.out.println("Secuencial obtenido");
      valores++;
      if(!Formato.secuencial(getSecuencial())){
        sError=Formato.getSalidaClase();
        bCorrecto=false;
      }//fin si secuencia no válida
    }else{//verifica los datos específicos de esta pantalla
      if (bCorrecto && Contexto.ultimoDetalleSan!=null){
        if(!Contexto.ultimoDetalleSan.setTATUAJE(getTatuaje()))bCorrecto=false;
      }//valida el tatuaje
      if(bCorrecto)
        bCorrecto=validarNacimiento(cFecha.getText());
    }//fin si secuencial vacío
    // The one-identifier rule is checked last and only if nothing failed before, so an earlier
    // error message wins. Example: a valid electronic id plus a valid crotal gives valores 2 and
    // "SOLO SE PUEDE INSERTAR UN IDENTIFICADOR".
    if (valores>1 && bCorrecto){
      bCorrecto=false;
      sError="SOLO SE PUEDE INSERTAR UN IDENTIFICADOR";
    }//fin si más de un identificador
    return bCorrecto;
  }//fin método validaDatos

  

// <editor-fold defaultstate="" desc="void recargaDatosDetalle()">
  @Override
  public void recargaDatosDetalle() {
  }
  
  @Override
  public void recargaDatosUltimoDetalle(String comentarios){
    especie= valiBD.getEspecie();
    sexo= valiBD.getSexo();
    recro= valiBD.getRecrotalado();
    cM5A.setSelected(false);
    cTatuaje.setText("");
    cCrotalTatu.setSelected(false);
    // Keeps the proposed next number in step with the header on every reload.
    alteraNumMaxDetalle();
    if (Contexto.ultimoDetalleSan==null) panelAnterior.obtenerUltimoDetalle();
    if (Contexto.ultimoDetalleSan!=null){ // Ajusto valores defecto en base al último
        eUltimoDetalle.setText("Det.  "+Contexto.ultimoDetalleSan.getNUM()+ ": "+ Contexto.ultimoDetalleSan.getIDENTI()
                + "-" + valiBD.getRegaEspecie().getDescripcion(Contexto.ultimoDetalleSan.getESPECIE())
                + "-" + valiBD.getSexo().getDescripcion(Contexto.ultimoDetalleSan.getESPECIE(),
                Contexto.ultimoDetalleSan.getSEXO())+" "+comentarios);
        Contexto.ultimoDetalleSan.setM5A("N");
        Contexto.ultimoDetalleSan.setTATUAJE("");
        // The species list is built from the header family, but the sex list from the chosen
        // species, so species must be set on the last detail before the sex list is generated.
        lcEspecie= especie.generaContenidoCHOICE(cabeceraIDSanitario.getFAMILIA());
        lcEspecie.setCodigoSeleccionado(Contexto.ultimoDetalleSan.getESPECIE());
        lcEspecie.cargaCHOICE(cEspecie);
        // The sex is written to the last detail before the list is built, so the combo selects
        // that code.
        Contexto.ultimoDetalleSan.setSEXO("02");
        lcSexo= sexo.generaContenidoCHOICE(Contexto.ultimoDetalleSan.getESPECIE());
        lcSexo.setCodigoSeleccionado(Contexto.ultimoDetalleSan.getSEXO());
        lcSexo.cargaCHOICE(cSexo);
        Contexto.ultimoDetalleSan.setRECROTALADO("N");
        lcRecro= recro.generaContenidoCHOICE();
        lcRecro.setCodigoSeleccionado(Contexto.ultimoDetalleSan.getRECROTALADO());
        lcRecro.cargaCHOICE(cRecrotalado);
        // Prefills the crotal with the last identifier's first two characters only when bCrotal is
        // set.
        if (Contexto.ultimoDetalleSan.getIDENTI().length()>=2 && bCrotal)
          cCrotal.setText(Contexto.ultimoDetalleSan.getIDENTI().substring(0,2));
        // NACI is held as "01.mm.aaaa"; substring(3) drops the day to get back the "mm.aaaa" the
        // field expects.
        if  (!Contexto.ultimoDetalleSan.getNACI().equals(""))
                                        //se quita el 01. inicial
          cFecha.setText(Contexto.ultimoDetalleSan.getNACI().
                  substring(3,Contexto.ultimoDetalleSan.getNACI().length()));
      }else {//mostrar datos de cabecera
        eUltimoDetalle.setText("No se encuentra el último animal insertado");
                                        //se quita el 01. inicial
        cFecha.setText(cabeceraIDSanitario.getFNACIDE().
                substring(3,cabeceraIDSanitario.getFNACIDE().length()));
        lcEspecie= especie.generaContenidoCHOICE(cabeceraIDSanitario.getFAMILIA());
        lcEspecie.setCodigoSeleccionado(cabeceraIDSanitario.getFAMILIA());
        lcEspecie.cargaCHOICE(cEspecie);
        lcSexo= sexo.generaContenidoCHOICE(cabeceraIDSanitario.getFAMILIA());
        lcSexo.setCodigoSeleccionado("02");
        lcSexo.cargaCHOICE(cSexo);
        lcRecro= recro.generaContenidoCHOICE();
        lcRecro.setCodigoSeleccionado("N");
        lcRecro.cargaCHOICE(cRecrotalado);
        }
  }//fin recargaDatosUltimoDetalle
// </editor-fold>


  /**
   * Limpia los identificadores y, si el crotal tiene el foco, propone el
   * prefijo del último detalle
   */
  public void obtieneFoco(){
    // Also resets the colour and wakes the reader. It is called after successful saves, as well as
    // when the crotal gains focus with at most the prefix.
    colorNormal();
    sCrotalAntesLimpiar=cCrotal.getText();
    limpiarIdentificadores();
    // The prefix is proposed only while the crotal field owns focus, so the tube or electronic
    // path is not refilled with a crotal.
    if (Contexto.ultimoDetalleSan!=null && Contexto.ultimoDetalleSan.getIDENTI().length()>=2 && cCrotal.isFocusOwner())
          cCrotal.setText(Contexto.ultimoDetalleSan.getIDENTI().substring(0,2));
    despertarDemonio();
  }//fin método obtieneFoco


  /**
   * Clears only the identifiers and their duplicate/no-bolo flags; tattoo, date, combos and reader
   * state are left alone.
   */
  public void limpiarIdentificadores(){
    cCrotal.setText("");
    cElectronica.setText("");
    cSecuencial.setText("");
    cSinBolo.setSelected(false);
    cDupBolo.setSelected(false);
    cDupCrotalElec.setSelected(false);
    cDupCrotal.setSelected(false);
  }// fin limpiar identificadores

  /**
   * Skips the reset once after colorInfo so the warning survives one call. Example: colorInfo sets
   * avisoUsuario true; the next colorNormal keeps COLOR_INFO and clears the flag; the call after
   * that restores the normal colour and label.
   */
  private void colorNormal(){
    if (!avisoUsuario){
      setBackground(Util.tipoIDSANITARIO());
      eInfoUsuario.setText("Identi. anterior");
    }//fin si avisouario
    avisoUsuario=false;
  }//fin colorNormal

  @Override
  public void colorInfo(){
    avisoUsuario=true;
    super.getToolkit().beep();
    eInfoUsuario.setText("NO EXISTÍA ANTES.");
    setBackground(Util.COLOR_INFO);
  }//fin colorInfo

  public void recuperaFocoPorDefecto(){
    // Called after each combo change so typing continues in the tattoo field.
    cTatuaje.requestFocus();
  }//fin método recuperaFocoPorDefecto

// COMPONENTES ALMACENAN MARCAS, RAROS
// <editor-fold defaultstate="" desc="String marcaSINBOLO()">
  @Override
  public String marcaSINBOLO() {
    // These four methods report the checkbox flags as "S" or "N".
    if (cSinBolo.isSelected()) {
      return "S";
    } else {
      return "N";
    }
  }
// </editor-fold>

// <editor-fold defaultstate="" desc="String marcaDUPBOLO()">
  @Override
  public String marcaDUPBOLO() {
    if (cDupBolo.isSelected()) {
      return "S";
    } else {
      return "N";
    }
  }//fin marcaDUPBOLO
// </editor-fold>

// <editor-fold defaultstate="" desc="String marcaDUPCROTALELEC()">
  @Override
  public String marcaDUPCROTALELEC() {
    if (cDupCrotalElec.isSelected()) {
      return "S";
    } else {
      return "N";
    }
  }// fin marcaDUPCROTALELEC
// </editor-fold>

  @Override
  public String marcaDUPCROTAL() {
    if (cDupCrotal.isSelected()) {
      return "S";
    } else {
      return "N";
    }
  }

// COMPONENTES ALMACENAN DATOS DE ANIMAL
  @Override
  public String getFNaciAni(){
    // Always prefixes "01."; an empty field yields just "01.".
    return  "01."+cFecha.getText();//se añade el principio de mes
  }// fin getFnaciAni

  @Override
  public String getEspeAni(){
    // The selected index is turned into a code through the list built in
    // recargaDatosUltimoDetalle, so that reload must have run first.
    return lcEspecie.getCodigo(cEspecie.getSelectedIndex());
  }//fin getEspeAni

  @Override
  public String getSexoAni(){
    return lcSexo.getCodigo(cSexo.getSelectedIndex());
  }//fin getSexoAni

  @Override
  public String getRecoAni(){
    return lcRecro.getCodigo(cRecrotalado.getSelectedIndex());
  }//fin getRecoAni

  @Override
  public String getM5AAni(){
    if (cM5A.isSelected())
      return "S";
    else
      return "N";
  }//fin getM5AAni

// </editor-fold>

////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////

// <editor-fold defaultstate="" desc="Código generado">
  private void initComponents() {
    GridBagConstraints gridBagConstraints;

    eUltimoDetalle = new JEtiqueta();
    cSinBolo = new JCheck();
    eElectronica = new JEtiqueta();
    cElectronica = new JCampoTexto();
    eAutomatico = new JEtiqueta();
    cAutomatico = new JCheck();
    eNumDetalle = new JEtiqueta();
    cNumDetalle = new JCampoTexto();
    pListas = new JPanel();
    eCrotal = new JEtiqueta();
    cCrotal = new JCampoTexto();
    eInfoUsuario = new JEtiqueta();
    cTatuaje = new JCampoTexto();
    eCrotalTatu = new JEtiqueta();
    cCrotalTatu = new JCheck();
    eSecuencial = new JEtiqueta();
    cSecuencial = new JCampoTexto();
    eFecha = new JEtiqueta();
    cFecha = new JCampoTexto();
    eEspecie = new JEtiqueta();
    cEspecie = new JDesplegable();
    eM5A = new JEtiqueta();
    cM5A = new JCheck();
    eSexo = new JEtiqueta();
    cSexo = new JDesplegable();
    eRecrotalado = new JEtiqueta();
    cRecrotalado = new JDesplegable();
    bGrabar = new JButton();
    cBuscar = new JCheck();
    cDupBolo = new JCheck();
    cDupCrotalElec = new JCheck();
    cDupCrotal = new JCheck();

    setLayout(new GridBagLayout());

    eUltimoDetalle.setText("No se encuentra el último animal insertado");
    eUltimoDetalle.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eUltimoDetalle, gridBagConstraints);

    cSinBolo.setText("SIN BOLO");
    cSinBolo.setFont(new Font("Tahoma", 1, 24));
    cSinBolo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSinBoloItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    add(cSinBolo, gridBagConstraints);

    eElectronica.setText("Id. electrónica");
    eElectronica.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 0);
    add(eElectronica, gridBagConstraints);

    // Only the reader path fills this field, so the user cannot type into it.
    cElectronica.setEditable(false);
    cElectronica.setBackground(Util.getColorFondoCampoElectronico());
    cElectronica.setColumns(20);
    cElectronica.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 0);
    add(cElectronica, gridBagConstraints);

    eAutomatico.setText("A ");
    eAutomatico.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 0);
    add(eAutomatico, gridBagConstraints);

    cAutomatico.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 0);
    add(cAutomatico, gridBagConstraints);

    eNumDetalle.setText("Siguiente");
    eNumDetalle.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(eNumDetalle, gridBagConstraints);

    cNumDetalle.setColumns(4);
    cNumDetalle.setFont(new Font("Tahoma", 1, 24));
    // Four digits cap the next detail number at 9999 in the field.
    cNumDetalle.setMaxChars(4);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 2, 2, 2);
    add(cNumDetalle, gridBagConstraints);

    pListas.setOpaque(false);
    pListas.setLayout(new GridBagLayout());

    eCrotal.setText("Crotal");
    eCrotal.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eCrotal, gridBagConstraints);

    cCrotal.setColumns(25);
    cCrotal.setFont(new Font("Tahoma", 1, 24));
    cCrotal.setMaxChars(25);
    // Focus on the crotal decides between keeping a typed crotal and restarting with the proposed
    // prefix.
    cCrotal.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        cCrotalFocusGained(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 2);
    pListas.add(cCrotal, gridBagConstraints);

    eInfoUsuario.setText("Identi. anterior");
    eInfoUsuario.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eInfoUsuario, gridBagConstraints);

    cTatuaje.setColumns(25);
    cTatuaje.setFont(new Font("Tahoma", 1, 24));
    cTatuaje.setMaxChars(25);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 0, 0, 2);
    pListas.add(cTatuaje, gridBagConstraints);

    eCrotalTatu.setText("T");
    eCrotalTatu.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eCrotalTatu, gridBagConstraints);

    cCrotalTatu.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    pListas.add(cCrotalTatu, gridBagConstraints);

    eSecuencial.setText("Tubo");
    eSecuencial.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eSecuencial, gridBagConstraints);

    cSecuencial.setColumns(5);
    cSecuencial.setFont(new Font("Tahoma", 1, 24));
    cSecuencial.setMaxChars(5);
    // Focusing the tube clears the crotal, so a proposed prefix does not count as a second
    // identifier.
    cSecuencial.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        cSecuencialFocusGained(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(cSecuencial, gridBagConstraints);

    eFecha.setText("Nacimiento");
    eFecha.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    pListas.add(eFecha, gridBagConstraints);

    cFecha.setColumns(7);
    cFecha.setFont(new Font("Tahoma", 1, 24));
    // Seven characters fit the "mm.aaaa" form.
    cFecha.setMaxChars(7);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    pListas.add(cFecha, gridBagConstraints);

    eEspecie.setText("Especie");
    eEspecie.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eEspecie, gridBagConstraints);

    cEspecie.setFont(new Font("Tahoma", 1, 24));
    // Species changes are written straight into the shared last detail.
    cEspecie.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cEspecieItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(cEspecie, gridBagConstraints);

    eM5A.setText("> 5 Años");
    eM5A.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eM5A, gridBagConstraints);

    cM5A.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 20, 0, 0);
    pListas.add(cM5A, gridBagConstraints);

    eSexo.setText("Sexo");
    eSexo.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(eSexo, gridBagConstraints);

    cSexo.setFont(new Font("Tahoma", 1, 24));
    cSexo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cSexoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    pListas.add(cSexo, gridBagConstraints);

    eRecrotalado.setText("Recrotalado");
    eRecrotalado.setFont(new Font("Tahoma", 1, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    pListas.add(eRecrotalado, gridBagConstraints);

    cRecrotalado.setFont(new Font("Tahoma", 1, 24));
    cRecrotalado.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cRecrotaladoItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    pListas.add(cRecrotalado, gridBagConstraints);

    bGrabar.setBackground(new Color(255, 204, 51));
    bGrabar.setFont(new Font("Tahoma", 0, 18));
    bGrabar.setText("Grabar (F12)");
    bGrabar.setActionCommand("Grabar");
    // A press runs grabarDatos, which disables this button while it works.
    bGrabar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        bGrabarActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 8;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(8, 2, 7, 2);
    pListas.add(bGrabar, gridBagConstraints);

    cBuscar.setText("BUSCAR CON LECTOR");
    cBuscar.setActionCommand("");
    cBuscar.setFont(new Font("Tahoma", 1, 24));
    cBuscar.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cBuscarItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    pListas.add(cBuscar, gridBagConstraints);

    cDupBolo.setText("DUPLICADO BOLO");
    cDupBolo.setFont(new Font("Tahoma", 1, 24));
    cDupBolo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cDupBoloItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    pListas.add(cDupBolo, gridBagConstraints);

    cDupCrotalElec.setText("DUP.CROTAL ELEC");
    cDupCrotalElec.setFont(new Font("Tahoma", 1, 24));
    cDupCrotalElec.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cDupCrotalElecItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    pListas.add(cDupCrotalElec, gridBagConstraints);

    cDupCrotal.setText("DUP.CROTAL");
    cDupCrotal.setActionCommand("DUP.CROTAL.");
    cDupCrotal.setFont(new Font("Tahoma", 1, 24));
    cDupCrotal.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cDupCrotalItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.insets = new Insets(2, 0, 0, 0);
    pListas.add(cDupCrotal, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(pListas, gridBagConstraints);

  }// </editor-fold>

  /**
   * Ticking no-bolo is refused when the header's permiteSINBOLO is false: the user gets an alert
   * and the box is unticked again.
   */
  private void cSinBoloItemStateChanged(ItemEvent evt) {//avisar
    if (cSinBolo.isSelected()) {//si selecciona el check Sin Bolo
      if (!getCabeceraIDSanitario().permiteSINBOLO()) {
        Alerta ale = new Alerta(getVentana(), "Información a usuario",
                "SE HA SUPERADO EL 5% DE ANIMALES SIN BOLO");
        ale.setVisible(true);
        cSinBolo.setSelected(false);
      }//fin si supera el 5%
    }//fin si
  }//fin cSinBoloStateChanged

  private void cSexoItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cSexoItemStateChanged
    // An empty combo reports index -1, so nothing is written then; otherwise the chosen sex
    // becomes the default for the following animals.
    if (cSexo.getSelectedIndex()>-1 && Contexto.ultimoDetalleSan != null) {
      Contexto.ultimoDetalleSan.setSEXO(lcSexo.getCodigo(cSexo.getSelectedIndex()));
    }
    recuperaFocoPorDefecto();
  }// GEN-LAST:event_cSexoItemStateChanged

  private void cRecrotaladoItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cRecrotaladoItemStateChanged
    // Same guard as for sex; the chosen recrotalado code is kept on the shared last detail.
    if (cRecrotalado.getSelectedIndex()>-1 && Contexto.ultimoDetalleSan != null) {
      Contexto.ultimoDetalleSan.setRECROTALADO(lcRecro.getCodigo(cRecrotalado.getSelectedIndex()));
    }
    recuperaFocoPorDefecto();
  }// GEN-LAST:event_cRecrotaladoItemStateChanged

  private void cEspecieItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cEspecieItemStateChanged
    // isEventos gates the update, so the write is skipped whenever the combo reports events off.
    // Species "03" and "04" also set fixed raza and categoria codes on the last detail.
    if (cEspecie.isEventos() && Contexto.ultimoDetalleSan != null) {
      String sEspecie = lcEspecie.getCodigo(cEspecie.getSelectedIndex());
      Contexto.ultimoDetalleSan.setESPECIE(sEspecie);
      if (sEspecie.equals("03")) {
        Contexto.ultimoDetalleSan.setRAZA("3137");
        Contexto.ultimoDetalleSan.setCATEGORIA("00");
      }else if (sEspecie.equals("04")) {
        Contexto.ultimoDetalleSan.setRAZA("4112");
        Contexto.ultimoDetalleSan.setCATEGORIA("05");
      }
    }
    recuperaFocoPorDefecto();
  }// GEN-LAST:event_cEspecieItemStateChanged

  private void cSecuencialFocusGained(FocusEvent evt) {// GEN-FIRST:event_cSecuencialFocusGained
    // Keeps a single identifier: moving to the tube drops any crotal or prefix.
    cCrotal.setText("");
  }// GEN-LAST:event_cSecuencialFocusGained

  private void bGrabarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_bGrabarActionPerformed
    grabarDatos();
  }// GEN-LAST:event_bGrabarActionPerformed

  private void cCrotalFocusGained(FocusEvent evt) {// GEN-FIRST:event_cCrotalFocusGained
    this.setEstado("");
    // More than two characters means a real crotal was typed. It is kept with the caret at its
    // end, and the other identifiers are cleared, since only one is allowed.
    if (cCrotal.getText().length()>2){
      cCrotal.setCaretPosition(cCrotal.getText().length());
      cElectronica.setText("");
      cSecuencial.setText("");
      colorNormal();
    } else {
      // With at most the prefix, a full reset runs; since the crotal owns focus, obtieneFoco
      // proposes the prefix again.
      obtieneFoco();//focusLost debería limpiar, pero no recibe el evento
      if (cCrotal.getText()!=null)
        cCrotal.setCaretPosition(cCrotal.getText().length());
    }
  }//GEN-LAST:event_cCrotalFocusGained

  private void cBuscarItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cBuscarItemStateChanged
  }// GEN-LAST:event_cBuscarItemStateChanged

  private void cDupBoloItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cDupBoloItemStateChanged
  }// GEN-LAST:event_cDupBoloItemStateChanged

  private void cDupCrotalElecItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cDupCrotalElecItemStateChanged
  }// GEN-LAST:event_cDupCrotalElecItemStateChanged

  private void cDupCrotalItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_cDupCrotalItemStateChanged
  }// GEN-LAST:event_cDupCrotalItemStateChanged

}
