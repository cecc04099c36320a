/*
 * A Swing form that edits one vaccination header, an IdVacCabBD keyed by the REGA and actuation
 * taken from the JPIDVacunaActu panel that opens it. The constructor builds the widgets, then
 * either copies an existing header into them or fills defaults for a new one, and loads the
 * vaccine check list from the codes allowed for the chosen family. cambioSeleccion shows only the
 * brand, lot and suppression fields that the selected vaccine codes call for. establecerCambios
 * validates the widgets and copies them into the header in a fixed order; grabarCambios then saves
 * it and asks the opening panel to reload its actuations, and datosGrabados reuses the same copy
 * step. obtenerUltimoDetalle fills the shared Contexto.ultimoDetalleVac, which the constructor
 * clears.
 */
package sica.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.ContenidoCHOICE;
import sica.bd.ContenidoLIST;
import sica.bd.IdVacCabBD;
import sica.bd.IdVacDetBD;
import sica.bd.SicaBDException;
import sica.bd.TAdsgReader;
import sica.bd.TCCaracteristicaReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCLugarReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSexoReader;
import sica.bd.TCTipoIDReader;
import sica.gui.JCampoTexto;
import sica.gui.JCuadroSeleccion;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.ListenerCuadroSeleccion;
import sica.gui.Util;
import sica.gui.validadores.FechaActu;
import sica.gui.validadores.FechaNaci;
import sica.gui.validadores.Nifcif;

/**
 * Implements ListenerCuadroSeleccion so the vaccine list can call cambioSeleccion back when its
 * selection changes; the listener is attached only at the end of the constructor, once the list
 * has been filled.
 */
public class JPIDVacuna extends JPanelSICA implements ListenerCuadroSeleccion {
  /**
   * Source of every reader and code table used by this panel, obtained from the opening panel's
   * getValiBD in the constructor.
   */
  private Validadores valiBD;
  /**
   * Header record being edited. It is created inside the constructor's try block, so it stays null
   * if that creation throws, and establecerCambios, grabarCambios, datosGrabados and
   * obtenerUltimoDetalle all read it.
   */
  IdVacCabBD cabeceraIDVacuna;
  TCCondicionEspecialReader vacuR;
  TAdsgReader ads;
  TCRiiafamiliaReader familia;
  TCRiiaespecieReader especie;
  /**
   * Vaccine list contents, built for one family at a time; used both to fill cVacunas and to turn
   * its selected indexes back into a "#"-joined code string.
   */
  ContenidoLIST lcVacunas;
  /**
   * Choice contents for ADS and family; each maps the selected index of its widget back to a code
   * through getCodigo.
   */
  ContenidoCHOICE lcADS;
  ContenidoCHOICE lcFamilia;

  /**
   * REGA of the holding and the actuation code; together they identify the header loaded or
   * created by IdVacCabBD.
   */
  String sRega;
  String actuacion;
  private String ultimoVeterinario;
  private String ultimaFecha;
  private String ultimoNacimiento;
  /**
   * Outcome of the last grabarCambios call that reached the database: false with the database
   * message in vError after a failed save, true with an empty vError after a successful one.
   */
  boolean bGrabado = true;
  String vError = "";
  /**
   * Today's date text, used as the default Fecha of a new header.
   */
  String sFechaDelDia;
  /**
   * Opening panel, kept so grabarCambios can make it reload its actuation list after a save.
   */
  private JPIDVacunaActu panelAnteriorAux;
  private String sActuacionSeleccionada;

  /**
   * Order matters here: the readers and choice contents are taken first, initComponents must run
   * before any widget is filled, and the header is loaded last so its values can be copied into
   * the widgets.
   */
  public JPIDVacuna(JPIDVacunaActu panelAnterior) {

    // Code list handed to cargaCHOICE together with the family choice in both branches; the
    // new-record branch also preselects this same code.
    final String[] codVali={"03"};
    // Clears the shared last-detail cache so obtenerUltimoDetalle loads it again for this header
    // instead of keeping one left by an earlier panel.
    Contexto.ultimoDetalleVac = null;
    panelAnteriorAux = panelAnterior;
    valiBD = panelAnterior.getValiBD();
    vacuR=valiBD.getVacunas();
    ads=valiBD.getAds();
    familia=valiBD.getFamilia();
    especie=valiBD.getEspecie();
    lcADS = ads.generaContenidoCHOICE();
    lcFamilia = familia.generaContenidoCHOICE();
    sRega = panelAnterior.getREGA();

  // With no actuation selected in the opening panel, reported as an empty string, a new actuation
  // code is requested from that panel instead.
  if (panelAnterior.actuacionSeleccionada().equals("")){
    actuacion = panelAnterior.nuevaActuacion();
  }else{
    actuacion = panelAnterior.actuacionSeleccionada();
  }
    sActuacionSeleccionada=panelAnterior.textoActuacionSeleccionada();
    setBackground(Util.tipoIDVACUNA());
    initComponents();
    // initComponents sets its own fixed panel color, so the type color is applied again here; the
    // child panels keep the color they copied from getBackground inside initComponents.
    setBackground(Util.tipoIDVACUNA());
    sFechaDelDia = Utilidades.sFechaDelDia();
  try{
    // Loads or creates the header for this REGA and actuation. A SicaBDException here or below
    // shows its message in the status line, and any other exception shows a generic system error;
    // in both cases the remaining steps of the block are skipped.
    cabeceraIDVacuna = new IdVacCabBD(sRega, actuacion, valiBD);
    // Origin 2 is the case the code logs as an existing record, whose stored values are copied
    // into the widgets.
    if (cabeceraIDVacuna.getOrigen()==2){
      System.out.println("Registro ya existe");
      cREGA.setText(cabeceraIDVacuna.getREGA());
      cFecha.setText(cabeceraIDVacuna.getFECHA());
      cVeterinario.setText(cabeceraIDVacuna.getVETERINARIO());
      // Drops the first three characters of the stored birth date, the day prefix that
      // establecerCambios adds on save: a field text of 05.2020 is stored as 01.05.2020 and shown
      // again as 05.2020, within the field's seven-character limit. A stored value shorter than
      // three characters throws here and ends in the generic error status.
      cNacimiento.setText(cabeceraIDVacuna.getFNACIDE().substring(3,cabeceraIDVacuna.getFNACIDE().length()));
      lcFamilia.setCodigoSeleccionado(cabeceraIDVacuna.getFAMILIA());
      lcFamilia.cargaCHOICE(cFamilia,codVali);
      // When getNUMDETMAX parses above zero the family choice is disabled, so the vaccine list
      // built from that family stays fixed; a non-numeric value throws NumberFormatException and
      // ends in the generic error status.
      if(Integer.parseInt(cabeceraIDVacuna.getNUMDETMAX())>0){
        cFamilia.enable(false);
      }
      lcADS.setCodigoSeleccionado(cabeceraIDVacuna.getADS());
      lcADS.cargaCHOICE(cADS);
      cObservaciones.setText(cabeceraIDVacuna.getOBSERVA());
      cMarcaVacu.setText(cabeceraIDVacuna.getMARCAVACU());
      cLote.setText(cabeceraIDVacuna.getLOTE());
      cSupresion.setText(cabeceraIDVacuna.getSUPRESION());
      cPrimoVacuna.setText(cabeceraIDVacuna.getPRIMOVACUNACION());
      cLotePri.setText(cabeceraIDVacuna.getLOTEPRI());
      cSupresionPri.setText(cabeceraIDVacuna.getSUPRESIONPRI());
      cMarcaParaTu.setText(cabeceraIDVacuna.getMARCAPARATU());
      cLoteParaTu.setText(cabeceraIDVacuna.getLOTEPARATU());
      cSupreParatu.setText(cabeceraIDVacuna.getSUPREPARATU());
      // The vaccine list is built from the first species code allowed for the stored family, or
      // from "XX" when none is returned; the stored "#"-separated vaccine codes are then marked as
      // selected before the list is loaded into the widget.
      String[] espeA = especie.codigosValidos(cabeceraIDVacuna.getFAMILIA());
           if(espeA != null)   lcVacunas = vacuR.generaContenidoLIST(espeA[0]);
           else  lcVacunas=vacuR.generaContenidoLIST("XX");
           lcVacunas.seleccionaCodigos(cabeceraIDVacuna.getVACUNAS(),"#");
           lcVacunas.cargaLIST(cVacunas);
    } else {
       // New header: the REGA from the opening panel, today's date, no ADS selected and family
       // "03" preselected, then the vaccine list for that family through iniciarVacunas.
       System.out.println("Registro nuevo");
       cREGA.setText(sRega);
       cFecha.setText(sFechaDelDia);
       lcADS.setCodigoSeleccionado("");
       lcADS.cargaCHOICE(cADS);
       lcFamilia.setCodigoSeleccionado("03");
       lcFamilia.cargaCHOICE(cFamilia,codVali);
       iniciarVacunas();
    }
  // The listener is attached only after the list is filled, and cambioSeleccion is run once by
  // hand so field visibility matches the initial selection, such as the stored vaccines of an
  // existing header.
  cVacunas.setListener(this);
  cambioSeleccion(cVacunas);
  } catch (SicaBDException e1) {
      e1.getError();
      setEstado(e1.getError());
  } catch (Exception e2) {
      setEstado("ERROR DE SISTEMA");
  }
  }
  /**
   * Reacts only to calls for cVacunas. It first hides all nine brand, lot and suppression fields
   * of the second tab with their labels, then shows groups again depending on the "#"-joined codes
   * of the selected vaccines, so each call starts from the same state whatever was visible before.
   */
  public void cambioSeleccion(JCuadroSeleccion cs){
    if (cs.equals(cVacunas)) {
        cMarcaParaTu.setVisible(false);cLoteParaTu.setVisible(false);cSupreParatu.setVisible(false);
        cMarcaVacu.setVisible(false);cLote.setVisible(false);cSupresion.setVisible(false);
        cPrimoVacuna.setVisible(false);cLotePri.setVisible(false);cSupresionPri.setVisible(false);
        eMarcaParaTu.setVisible(false);eLoteParaTu.setVisible(false);eSupreParatu.setVisible(false);
        eMarcaVacu.setVisible(false);eLote.setVisible(false);eSupresion.setVisible(false);
        ePrimoVacuna.setVisible(false);eLotePri.setVisible(false);eSupresionPri.setVisible(false);
    // An empty selection yields an empty code string, so every group stays hidden.
    if(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").length()>0 ){
      // Codes are tested as substrings of the joined string. With PT present its own group is
      // shown, and the general vaccine group only when the string is longer than three characters,
      // that is more than PT alone: "PT" (2 characters) shows just the PT group, "PT#12" (5) adds
      // the vaccine group, and the 12 in it also shows the primovaccination group.
      if(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("PT")>=0){
          cMarcaParaTu.setVisible(true);cLoteParaTu.setVisible(true);cSupreParatu.setVisible(true);
          eMarcaParaTu.setVisible(true);eLoteParaTu.setVisible(true);eSupreParatu.setVisible(true);
          if(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").length()>3){
            cMarcaVacu.setVisible(true);cLote.setVisible(true);cSupresion.setVisible(true);
            eMarcaVacu.setVisible(true);eLote.setVisible(true);eSupresion.setVisible(true);
            if(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("12")>=0 || lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("14")>=0 || lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("15")>=0 ){
                cPrimoVacuna.setVisible(true);cLotePri.setVisible(true);cSupresionPri.setVisible(true);
                ePrimoVacuna.setVisible(true);eLotePri.setVisible(true);eSupresionPri.setVisible(true);
            }
          }
       }else{
        // Without PT the vaccine group is always shown, and the primovaccination group too when
        // 12, 14 or 15 appears: a string such as "20#14" shows both groups, while "20" shows only
        // the vaccine group.
        cMarcaVacu.setVisible(true);cLote.setVisible(true);cSupresion.setVisible(true);
        eMarcaVacu.setVisible(true);eLote.setVisible(true);eSupresion.setVisible(true);
        if(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("12")>=0 || lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("14")>=0 || lcVacunas.getCodigo(cVacunas.getSelectedIndexes(), "#").indexOf("15")>=0 ){
             cPrimoVacuna.setVisible(true);cLotePri.setVisible(true);cSupresionPri.setVisible(true);
             ePrimoVacuna.setVisible(true);eLotePri.setVisible(true);eSupresionPri.setVisible(true);
        }
       }
     }
  }
  }
/**
 * Checks the veterinarian, birth date and date, then copies every widget into the header through
 * its setters, each of which returns false to reject a value. The else-if chain stops at the first
 * failing test, so no later setter is called, and the header's getSalidaClase message is shown.
 * Returns whether every value was accepted and the brand rules below hold.
 */
public boolean establecerCambios(){
Boolean correcto = true;
  if(!cabeceraIDVacuna.esValidoVETERINARIO(cVeterinario.getText())){
    correcto = false;
  }else if(cNacimiento.getText().equals("")||cNacimiento.getText()==null){
    if(!cabeceraIDVacuna.esValidoFNACIDE(cNacimiento.getText())){
       correcto = false;
    }
  }else if(!cabeceraIDVacuna.esValidoFNACIDE("01."+cNacimiento.getText())){
    correcto = false;
  }else if(!cabeceraIDVacuna.esValidoFECHA(cFecha.getText())){
    correcto = false;
  }else if(!cabeceraIDVacuna.setFECHA(cFecha.getText())){
    correcto = false;
  }else if(!cabeceraIDVacuna.setVETERINARIO(cVeterinario.getText())){
    correcto = false;
  }else if(!cabeceraIDVacuna.setADS(lcADS.getCodigo(cADS.getSelectedIndex()))){
    correcto = false;
  }else if(!cabeceraIDVacuna.setFAMILIA(lcFamilia.getCodigo(cFamilia.getSelectedIndex()))){
     correcto = false;
  }else if(!cabeceraIDVacuna.setOBSERVA(cObservaciones.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setVACUNAS(lcVacunas.getCodigo(cVacunas.getSelectedIndexes(),"#"))){
     correcto = false;
  }else if(!cabeceraIDVacuna.setMARCAVACU(cMarcaVacu.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setLOTE(cLote.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setSUPRESION(cSupresion.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setPRIMOVACUNACION(cPrimoVacuna.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setLOTEPRI(cLotePri.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setSUPRESIONPRI(cSupresionPri.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setMARCAPARATU(cMarcaParaTu.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setLOTEPARATU(cLoteParaTu.getText())){
     correcto = false;
  }else if(!cabeceraIDVacuna.setSUPREPARATU(cSupreParatu.getText())){
     correcto = false;
  }else if((cNacimiento.getText()).equals("")||cNacimiento.getText()==null){
      if(!cabeceraIDVacuna.setFNACIDE(cNacimiento.getText())){
       correcto = false;
      }
  }
  else if(!cabeceraIDVacuna.setFNACIDE("01."+cNacimiento.getText())){
      correcto = false;
  }
  // Second stage, reached only when everything above was accepted: if the stored vaccine codes
  // with each "PT#" removed are not empty, for example "PT#12" leaving "12", then a vaccine brand
  // or a primovaccination brand is required, and each brand given needs its lot and its
  // suppression months. Only the first missing item is reported.
  if(correcto && cabeceraIDVacuna.getVACUNAS().replaceAll("PT#","").length()>0){
      System.out.println(cabeceraIDVacuna.getVACUNAS());
      if(cabeceraIDVacuna.getMARCAVACU().length()==0 && cabeceraIDVacuna.getPRIMOVACUNACION().length()==0){
        setEstado("Debe indicarse la marca de vacunas o marca de primo vacunaci\u00f3n");
        correcto = false;
      }else if(cabeceraIDVacuna.getMARCAVACU().length()>0  && cabeceraIDVacuna.getLOTE().length()==0){
        setEstado("Debe indicarse el lote de la vacuna");
        correcto = false;
      }else if(cabeceraIDVacuna.getMARCAVACU().length()>0  && cabeceraIDVacuna.getSUPRESION().length()==0){
        setEstado("Debe indicarse los meses de supresi\u00f3n");
        correcto = false;
      }else if(cabeceraIDVacuna.getPRIMOVACUNACION().length()>0  && cabeceraIDVacuna.getLOTEPRI().length()==0){
        setEstado("Debe indicarse el lote de la primovacunaci\u00f3n");
        correcto = false;
      }else if(cabeceraIDVacuna.getPRIMOVACUNACION().length()>0  && cabeceraIDVacuna.getSUPRESIONPRI().length()==0){
        setEstado("Debe indicarse los meses de supresi\u00f3n de primovacunaci\u00f3n");
        correcto = false;
      }
  }else{
     // After a failed check or setter the header's own message explains which value was rejected;
     // a successful result leaves the status line unchanged.
     if (!correcto) setEstado(cabeceraIDVacuna.getSalidaClase());
  }
  return correcto;
}
public Validadores getValiBD(){
  return valiBD;
}
    /**
     * Runs the input verifiers of date, veterinarian and birth date directly, as if focus were
     * leaving each field; the && chain stops at the first failing verifier, so the later ones are
     * not run.
     */
    public boolean fuerzaValidaciones() {
        return (cFecha.getInputVerifier().verify(cFecha)&&
                cVeterinario.getInputVerifier().verify(cVeterinario)&&
                cNacimiento.getInputVerifier().verify(cNacimiento));
    }
  /**
   * Copies and checks the widgets, then writes the header to the database. On success the status
   * shows the header's message and the opening panel reloads its actuations, where any exception
   * is ignored so the save still counts as done; a SicaBDException from the write is kept in
   * vError and shown. Returns false without touching the database when establecerCambios rejects
   * the data.
   */
  public boolean grabarCambios(){
      if (establecerCambios()) {
        try{
          cabeceraIDVacuna.grabarBD();
          bGrabado = true;
          vError = "";
          setEstado(cabeceraIDVacuna.getSalidaClase());
          try{
            panelAnteriorAux.cargarActuaciones();
          }catch (Exception exw){}
          return true;
        } catch (SicaBDException e) {
              bGrabado = false;
              vError = e.getError();
              setEstado(vError);
              return false;
        }
      } else return false;
  }

  /**
   * Runs establecerCambios, so it also copies the widgets into the header, then decides from the
   * header's getAccion value, tested against "A" and "I"; any rejected value makes it return
   * false.
   */
  public boolean datosGrabados(){
    if (establecerCambios()){
      if (cabeceraIDVacuna.getAccion() != "A" && cabeceraIDVacuna.getAccion() != "I") return true;
      else return false;
    }else return false;
 }
  public String getREGA(){
    return sRega;
    }
  public IdVacCabBD getCabeceraIDVacuna() {
   return cabeceraIDVacuna;
  }
  public String getActuacionSeleccionada(){
     return sActuacionSeleccionada;
  }
 /**
  * Rebuilds the vaccine list for the family currently selected: the species codes allowed for that
  * family are looked up, the first one picks the vaccine list, and "XX" is used when none come
  * back. Runs for a new header and on every family change, loading the new contents into cVacunas.
  */
 private final  void iniciarVacunas(){
   String[] espeA = especie.codigosValidos(lcFamilia.getCodigo(cFamilia.getSelectedIndex()));
   if(espeA != null) lcVacunas = vacuR.generaContenidoLIST(espeA[0]);
   else  lcVacunas=vacuR.generaContenidoLIST("XX");
   lcVacunas.cargaLIST(cVacunas);
 }
  /**
   * Loads the header's last detail into the shared Contexto.ultimoDetalleVac only while that cache
   * is empty, using getNUMDETMAX as the detail number. The detail is kept only when its origin is
   * 2, the same existing-record case tested for the header; any other origin, or any exception,
   * leaves the cache null. A cache already filled is left as it is.
   */
  public void obtenerUltimoDetalle() {
    boolean existeAnterior = false;
    TCRiiaespecieReader especie = valiBD.getEspecie();
    TCTipoIDReader tipo = valiBD.getTipo();
    TCSexoReader sexo = valiBD.getSexo();
    TCRazaReader raza = valiBD.getRaza();
    TCCaracteristicaReader caracteristicas = valiBD.getCaracteristica();
    TCCondicionEspecialReader vacunas = valiBD.getVacunas();
    TCLugarReader pais = valiBD.getPais();

    if (Contexto.ultimoDetalleVac==null){
      try{
        Contexto.ultimoDetalleVac = new IdVacDetBD(cabeceraIDVacuna, especie, tipo, sexo, raza,vacunas, caracteristicas, pais, cabeceraIDVacuna.getNUMDETMAX(),null);
        if (Contexto.ultimoDetalleVac.getOrigen()==2){
          existeAnterior = true;
        }else{
          Contexto.ultimoDetalleVac = null;
        }
      } catch (SicaBDException sex) {
             Contexto.ultimoDetalleVac = null;
      } catch (Exception ex) {
              Contexto.ultimoDetalleVac = null;
      }
    }else{
      existeAnterior = true;
    }
  }

  /**
   * Widgets: e-prefixed labels and c-prefixed inputs paired by name; cambioSeleccion shows and
   * hides the nine pairs of the second tab together.
   */
  private JEtiqueta REGA;
  private JCampoTexto cREGA;
  private JEtiqueta eFecha;
  private JCampoTexto cFecha;
  private JEtiqueta eVeterinario;
  private JCampoTexto cVeterinario;
  private JEtiqueta eNacimiento;
  private JCampoTexto cNacimiento;
  private JEtiqueta eFamilia;
  private JDesplegable cFamilia;
  private JEtiqueta eADS;
  private JDesplegable cADS;
  private JEtiqueta eObservaciones;
  private JCampoTexto cObservaciones;
  private JEtiqueta eMarcaVacu;
  private JCampoTexto cMarcaVacu;
  private JEtiqueta eLote;
  private JCampoTexto cLote;
  private JEtiqueta ePrimoVacuna;
  private JCampoTexto cPrimoVacuna;
  private JEtiqueta eLotePri;
  private JCampoTexto cLotePri;
  private JEtiqueta eMarcaParaTu;
  private JCampoTexto cMarcaParaTu;
  private JEtiqueta eLoteParaTu;
  private JCampoTexto cLoteParaTu;
  private JEtiqueta eSupresion;
  private JCampoTexto cSupresion;
  private JEtiqueta eSupreParatu;
  private JCampoTexto cSupreParatu;
  private JEtiqueta eSupresionPri;
  private JCampoTexto cSupresionPri;
  /**
   * Multi-select vaccine list whose selected indexes lcVacunas turns into codes.
   */
  private JCuadroSeleccion cVacunas;
  private JTabbedPane jTabbedPane1;
  private JPanelSICA jPanelSICA1;
  private JPanelSICA pMarcasLoteSu;

  private void cLoteActionPerformed(ActionEvent evt) {
  }
  /**
   * A family change rebuilds the vaccine list for the new family.
   */
  private void cFamiliaItemStateChanged(ItemEvent evt) {
      iniciarVacunas();
  }
  /**
   * Creates every widget, then places them in two grids. The main panel holds the REGA row, the
   * date, veterinarian and birth-date row, the family and ADS row, the observations, and at row 7
   * a tabbed pane. The second tab places the vaccine, primovaccination and PT groups as label rows
   * over field rows, in the same three groups that cambioSeleccion shows and hides.
   */
  private void initComponents() {
        REGA = new JEtiqueta();
        cREGA = new JCampoTexto();
        eFecha = new JEtiqueta();
        cFecha = new JCampoTexto();
        eVeterinario = new JEtiqueta();
        cVeterinario = new JCampoTexto();
        eNacimiento = new JEtiqueta();
        cNacimiento = new JCampoTexto();
        eFamilia = new JEtiqueta();
        cFamilia = new JDesplegable();
        eADS = new JEtiqueta();
        cADS = new JDesplegable();
        eObservaciones = new JEtiqueta();
        cObservaciones = new JCampoTexto();
        jTabbedPane1 = new JTabbedPane();
        jPanelSICA1 = new JPanelSICA();
        cVacunas = new JCuadroSeleccion();
        pMarcasLoteSu = new JPanelSICA();
        eMarcaVacu = new JEtiqueta();
        cMarcaVacu = new JCampoTexto();
        eLote = new JEtiqueta();
        cLote = new JCampoTexto();
        eSupresion = new JEtiqueta();
        cSupresion = new JCampoTexto();
        ePrimoVacuna = new JEtiqueta();
        cPrimoVacuna = new JCampoTexto();
        eLotePri = new JEtiqueta();
        cLotePri = new JCampoTexto();
        eSupresionPri = new JEtiqueta();
        cSupresionPri = new JCampoTexto();
        eMarcaParaTu = new JEtiqueta();
        cMarcaParaTu = new JCampoTexto();
        eLoteParaTu = new JEtiqueta();
        cLoteParaTu = new JCampoTexto();
        eSupreParatu = new JEtiqueta();
        cSupreParatu = new JCampoTexto();

        

        setLayout(new GridBagLayout());

        // Fixed panel color; cVacunas and pMarcasLoteSu copy it through getBackground below, and
        // the constructor then replaces it on this panel only.
        setBackground(new Color(204, 255, 204));
        REGA.setText("Explotación REGA");
         REGA.setFont(new java.awt.Font("Tahoma", 1, 18));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(REGA, gridBagConstraints);

         cREGA.setColumns(14);
        // Read-only, since the REGA comes from the opening panel and identifies the header being
        // edited.
        cREGA.setEditable(false);
        cREGA.setToolTipText("Explotación REGA sobre la que realizamos la actuación");
         cREGA.setFont(new java.awt.Font("Tahoma", 1, 18));
         cREGA.setMinimumSize(new Dimension(249, 27));

        gridBagConstraints = new GridBagConstraints();
        // Spans three columns so the REGA field reaches across the date, veterinarian and
        // birth-date columns below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cREGA, gridBagConstraints);

        
        eFecha.setText("Fecha");
         eFecha.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eFecha, gridBagConstraints);

       cFecha.setColumns(10);
        cFecha.setToolTipText("Fecha en la que se realiza la actuación");
         cFecha.setFont(new java.awt.Font("Tahoma", 1, 18));
        // The date, veterinarian and birth-date fields each get an input verifier built with this
        // panel; fuerzaValidaciones runs the same three verifiers on demand.
        cFecha.setInputVerifier(new FechaActu(this));
        cFecha.setMaxChars(10);
        cFecha.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
               add(cFecha, gridBagConstraints);

        
        eVeterinario.setText("Veterinario");
         eVeterinario.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eVeterinario, gridBagConstraints);

        cVeterinario.setColumns(10);
        cVeterinario.setFont(new java.awt.Font("Tahoma", 1, 18));
        cVeterinario.setInputVerifier(new Nifcif(this));
        cVeterinario.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cVeterinario, gridBagConstraints);

        
        eNacimiento.setText("Nacimiento");
        eNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eNacimiento, gridBagConstraints);

        
        // Seven characters fit a month and year text such as 05.2020, which establecerCambios
        // turns into a full date by adding day 01.
        cNacimiento.setColumns(7);
        cNacimiento.setToolTipText("Mes y año de nacimiento del animal,el valor insertado será el que por defecto aparezca en los animales que se den de alta para esta actuación. ");
         cNacimiento.setFont(new java.awt.Font("Tahoma", 1, 18));
         cNacimiento.setInputVerifier(new FechaNaci(this));
        cNacimiento.setMaxChars(7);
        cNacimiento.setMinimumSize(new Dimension(130, 27));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cNacimiento, gridBagConstraints);

        eFamilia.setText("Familia");
         eFamilia.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
         gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eFamilia, gridBagConstraints);

        
        cFamilia.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Every item change of the family choice reaches iniciarVacunas through
        // cFamiliaItemStateChanged.
        cFamilia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cFamiliaItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cFamilia, gridBagConstraints);

        eADS.setText("ADS");
        eADS.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;

        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eADS, gridBagConstraints);

       
       cADS.setToolTipText("ADS a la que pertenece el veterinario");
       cADS.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cADS, gridBagConstraints);

 
        eObservaciones.setText("Observaciones");
        eObservaciones.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Observations span all four columns of the main grid, as does the tabbed pane below.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(eObservaciones, gridBagConstraints);

        cObservaciones.setColumns(40);
        cObservaciones.setToolTipText("Opcional. Se podrá indicar cualquier tipo de Observación");
        cObservaciones.setFont(new java.awt.Font("Tahoma", 1, 18));
        cObservaciones.setMinimumSize(new Dimension(691, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cObservaciones, gridBagConstraints);

       
        jTabbedPane1.setBackground(new java.awt.Color(204, 255, 204));
        jTabbedPane1.setForeground(new java.awt.Color(0, 102, 112));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", 1, 18));

        jPanelSICA1.setOpaque(false);
       // Titled border on the list, using the shared label font and color from Util.
       cVacunas.setBorder(new javax.swing.border.TitledBorder(
                null, 
                "Vacunas", 
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
                javax.swing.border.TitledBorder.DEFAULT_POSITION, 
                sica.gui.Util.getFuenteEtiqueta(), 
                sica.gui.Util.getColorEtiqueta()));
        cVacunas.setToolTipText("Vacunas que se van a administrar al animal. Marcar las que procedan");
        cVacunas.setMinimumSize(new Dimension(300, 200));
        cVacunas.setPreferredSize(new Dimension(300, 200));
         cVacunas.setBackground(getBackground());
         // The vaccine entries are laid out in two columns.
         cVacunas.setNumColumnas(2);
        jPanelSICA1.add(cVacunas,BorderLayout.CENTER);
        jTabbedPane1.addTab("Vacunas", jPanelSICA1);

        // This tab uses its own GridBagLayout, separate from the main panel's grid, so its row
        // numbers only order its own components.
        pMarcasLoteSu.setLayout(new GridBagLayout());
        pMarcasLoteSu.setBackground(getBackground());
        eMarcaVacu.setText("Marca Vacuna");
        eMarcaVacu.setToolTipText("Indica la marca de la vacuna");
        eMarcaVacu.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 8 and 9: vaccine brand, lot and suppression months, the group cambioSeleccion shows
        // for any selection beyond PT alone.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pMarcasLoteSu.add(eMarcaVacu, gridBagConstraints);

        cMarcaVacu.setColumns(10);
        cMarcaVacu.setToolTipText("Indica la marca de la vacuna");
        cMarcaVacu.setFont(new java.awt.Font("Tahoma", 1, 18));
        cMarcaVacu.setMaxChars(30);
        cMarcaVacu.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        pMarcasLoteSu.add(cMarcaVacu, gridBagConstraints);

        eLote.setText("LOTE VACUNA");
        eLote.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pMarcasLoteSu.add(eLote, gridBagConstraints);
        eLote.getAccessibleContext().setAccessibleName("LOTE");

        cLote.setColumns(10);
        cLote.setToolTipText("Indica el lote de la vacuna");
        cLote.setFont(new java.awt.Font("Tahoma", 1, 18));
        cLote.setMaxChars(30);
        cLote.setMinimumSize(new Dimension(181, 27));
        cLote.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cLoteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        pMarcasLoteSu.add(cLote, gridBagConstraints);

        eSupresion.setText("Meses Supresión Vac");
        eSupresion.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        pMarcasLoteSu.add(eSupresion, gridBagConstraints);

        cSupresion.setColumns(3);
        cSupresion.setHorizontalAlignment(SwingConstants.RIGHT);
        cSupresion.setToolTipText("Indica los meses de supresión después de la vacunación");
        cSupresion.setFont(new java.awt.Font("Tahoma", 1, 18));
        // Suppression months are limited to three characters and right-aligned like numbers.
        cSupresion.setMaxChars(3);
        cSupresion.setMinimumSize(new Dimension(62, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pMarcasLoteSu.add(cSupresion, gridBagConstraints);

        
        ePrimoVacuna.setText("M. PRIMOVACUNACIÓN");
        ePrimoVacuna.setToolTipText("Indica marca de primovacunación");
        ePrimoVacuna.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 10 and 11: primovaccination brand, lot and suppression months, shown by
        // cambioSeleccion when code 12, 14 or 15 is among the selected vaccines.
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pMarcasLoteSu.add(ePrimoVacuna, gridBagConstraints);

        cPrimoVacuna.setColumns(10);
        cPrimoVacuna.setToolTipText("Indica marca de primovacunación");
        cPrimoVacuna.setFont(new java.awt.Font("Tahoma", 1, 18));
        cPrimoVacuna.setMaxChars(30);
        cPrimoVacuna.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        pMarcasLoteSu.add(cPrimoVacuna, gridBagConstraints);

        
        eLotePri.setText("LOTE PRIMOVAC");
        eLotePri.setToolTipText("Indica el lote de la primovacunación");
        eLotePri.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pMarcasLoteSu.add(eLotePri, gridBagConstraints);

        
        cLotePri.setColumns(10);
        cLotePri.setToolTipText("Indica el lote de la primovacunación");
        cLotePri.setFont(new java.awt.Font("Tahoma", 1, 18));
        cLotePri.setMaxChars(30);
        cLotePri.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        pMarcasLoteSu.add(cLotePri, gridBagConstraints);

        eSupresionPri.setText("Meses Supresión Primo.");
        eSupresionPri.setToolTipText("Meses supresión primovacunación");
        eSupresionPri.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        pMarcasLoteSu.add(eSupresionPri, gridBagConstraints);

        cSupresionPri.setColumns(3);
        cSupresionPri.setHorizontalAlignment(SwingConstants.RIGHT);
        cSupresionPri.setToolTipText("Meses supresión primovacunación");
        cSupresionPri.setFont(new java.awt.Font("Tahoma", 1, 18));
        cSupresionPri.setMaxChars(3);
        cSupresionPri.setMinimumSize(new Dimension(62, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pMarcasLoteSu.add(cSupresionPri, gridBagConstraints);

        
        eMarcaParaTu.setText("Marca  Paratuberculosis");
        eMarcaParaTu.setToolTipText("Indica la marca de la vacuna");
        eMarcaParaTu.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 12 and 13: the PT group, shown by cambioSeleccion only when PT is among the
        // selected codes.
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pMarcasLoteSu.add(eMarcaParaTu, gridBagConstraints);

        
        cMarcaParaTu.setColumns(10);
        cMarcaParaTu.setToolTipText("Indica la marca de la vacuna asociada a la paratuberculosis");
        cMarcaParaTu.setFont(new java.awt.Font("Tahoma", 1, 18));
        cMarcaParaTu.setMaxChars(30);
        cMarcaParaTu.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        pMarcasLoteSu.add(cMarcaParaTu, gridBagConstraints);

        eLoteParaTu.setText("LOTE Paratuberculosis");
        eLoteParaTu.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pMarcasLoteSu.add(eLoteParaTu, gridBagConstraints);

        
        cLoteParaTu.setColumns(10);
        cLoteParaTu.setToolTipText("Indica el lote de la vacuna asociada a la paratuberculosis");
        cLoteParaTu.setFont(new java.awt.Font("Tahoma", 1, 18));
        cLoteParaTu.setMaxChars(30);
        cLoteParaTu.setMinimumSize(new Dimension(181, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        pMarcasLoteSu.add(cLoteParaTu, gridBagConstraints);

        eSupreParatu.setText("Meses supresión Paratu.");
        eSupreParatu.setToolTipText("Meses supresión Paratuberculosis");
        eSupreParatu.setFont(new java.awt.Font("Tahoma", 1, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        pMarcasLoteSu.add(eSupreParatu, gridBagConstraints);


        cSupreParatu.setColumns(3);
        cSupreParatu.setHorizontalAlignment(SwingConstants.RIGHT);
        cSupreParatu.setToolTipText("Meses supresión primovacunación");
        cSupreParatu.setFont(new java.awt.Font("Tahoma", 1, 18));
        cSupreParatu.setMaxChars(3);
        cSupreParatu.setMinimumSize(new Dimension(62, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pMarcasLoteSu.add(cSupreParatu, gridBagConstraints);

        jTabbedPane1.addTab("Marcas, Lotes y Supresión", pMarcasLoteSu);
        // The vaccine tab opens first, since which fields the second tab shows depends on the
        // selection made there.
        jTabbedPane1.setSelectedComponent(jPanelSICA1);


        // Row 7 spans all four columns and fills both ways; its weighty is the only vertical
        // weight in the main grid, so the tabbed pane takes any spare height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new Insets(2, 2, 4, 2);
        add(jTabbedPane1, gridBagConstraints);

    }
}
