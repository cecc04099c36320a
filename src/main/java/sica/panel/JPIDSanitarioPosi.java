package sica.panel;

import sica.Validadores;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.ReaderBD;
import sica.bd.dic.IdSanDet;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.JCampoTexto;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

/**
 * Panel de lectura de identificadores electrónicos que indica si el animal
 * está seleccionado para ser localizado
 *
 */
public class JPIDSanitarioPosi extends JPanelSICA implements IdElectronico {

  // tras colorInfo, colorNormal respeta el color de aviso una vez
  boolean avisoUsuario = false;
  // atributos del panel
  private Validadores valiBD;
  private String sRega;
  IdSanCabBD cabeceraIDSanitario;
  DemonioEspada demonio;
  private String sError = "";
  private String sCrotalAntesLimpiar;
  private JPIDSanitario panelAnterior;
  private sica.bd.CroExCabBDReader cabeCrotalesExplo;
  // vriables de componentes
  private JCampoTexto cElectronica;
  private JEtiqueta eElectronica;
  private JEtiqueta eUltimoDetalle;

  /** Crea el panel y lo registra en el demonio */
  public JPIDSanitarioPosi(JPIDSanitario panelAnterior, DemonioEspada demonio) {
    sRega = panelAnterior.getREGA();
    valiBD = panelAnterior.getValiBD();
    cabeceraIDSanitario = panelAnterior.getCabeceraIDSanitario();
    this.panelAnterior = panelAnterior;
    this.demonio = demonio;
    // The panel registers itself as the daemon's receiver of electronic identifiers before its
    // components are built.
    this.demonio.setIDElectronico(this);
    initComponents();
    this.setBackground(Util.tipoIDSANITARIO());
  }

  /**
   * Retorna el objeto demonio asociado a este panel
   * @return demonio del panel
   */
  public DemonioEspada getDemonio() {
    return demonio;
  }

  public Validadores getValiBD() {
    return valiBD;
  }

  /**
   * Duerme el demonio asociado
   */
  public void dormirDemonio() {
    demonio.dormirDemonio();
  }

  /**
   * Despierta el demonio asociado
   */
  public void despertarDemonio() {
    demonio.despertarDemonio();
  }

  /**
   * Devuelve error
   * @return error
   */
  public String getError() {
    return sError;
  }

  /**
   * Devuelve cabecera id. sanitario
   * @return cabecera
   */
  public IdSanCabBD getCabeceraIDSanitario() {
    return cabeceraIDSanitario;
  }

  /**
   * Devuelve electrónica leida
   * @return electrónica
   */
  public String getElectronica() {
    return cElectronica.getText();
  }

  /**
   * Devuelve REGA
   * @return String
   */
  public String getREGA() {
    return sRega;
  }

  /**
   * Coloca un identificador electrónico y busca el animal correspondiente
   * @param sIdElectronico identificador electrónico
   */
  public void setIdElectronico(String sIdElectronico) {
    // The text is shown even when empty, but an empty identifier triggers no lookup and leaves
    // colours unchanged.
    cElectronica.setText(sIdElectronico);
    if (!cElectronica.getText().equals("")) {
      // The daemon sleeps during the lookup and is woken at the end, also after a caught
      // exception.
      dormirDemonio();
      colorNormal();
      // The identifier must have at least 12 characters. The crotal is UtilEspada.iso3166 of
      // characters 8 to 10 followed by the last 12 characters.
      String sCrotal = UtilEspada.iso3166(sIdElectronico.substring(8, 11)) + sIdElectronico.substring(sIdElectronico.length() -
          12, sIdElectronico.length());

      this.setEstado("Buscando animal:" + sCrotal);
      try {
        IdSanDetBD det = new IdSanDetBD(getCabeceraIDSanitario(), valiBD, null,
                                          sCrotal);
        if (det.getOrigen() == 1) {
          // no encontrado con ese crotal: busca el crotal asociado y lo vuelve a recuperar
          IdSanDet origenBD = new IdSanDet(getCabeceraIDSanitario().getREGA(),
                                               getCabeceraIDSanitario().getACTUACION());
          ReaderBD rb = new ReaderBD(origenBD);
          rb.addClaveJoin("c");
          rb.addFiltro("w", sCrotal);
          // Each key is a Vector whose first element is taken as the crotal, and the lookup is
          // redone for it. With several keys the last one enumerated wins, and Hashtable gives no
          // fixed order.
          java.util.Hashtable ht = rb.recuperaDatos();
          if (ht != null) {
            java.util.Enumeration enu = ht.keys();
            while (enu.hasMoreElements()) {
              java.util.Vector v = (java.util.Vector) enu.nextElement();
              if (v.size() > 0) {
                sCrotal = (String) v.get(0);
                det = new IdSanDetBD(getCabeceraIDSanitario(), valiBD, null,
                                         sCrotal);
              }
            }
          }

          // An animal still not found after the retry is reported with the OK colour, not the
          // incidence colour.
          if (det.getOrigen() == 1) {
            eUltimoDetalle.setText(sCrotal + " NO INCLUIDO EN ACTUACIÓN");
            colorGrabacionOK();
          } else if (det.getLOCALIZADOR().equals("S")) {
            eUltimoDetalle.setText(sCrotal +
                                   " SELECCIONADO PARA SER LOCALIZADO");
            colorIncidencia();
          } else {
            eUltimoDetalle.setText(sCrotal +
                                   " NO SELECCIONADO PARA SER LOCALIZADO");
            colorGrabacionOK();
          }
        } else {
          if (det.getLOCALIZADOR().equals("S")) {
            eUltimoDetalle.setText(sCrotal + " SELECCIONADO PARA SER LOCALIZADO");
            colorIncidencia();
          } else {
            eUltimoDetalle.setText(sCrotal + " NO SELECCIONADO PARA SER LOCALIZADO");
            colorGrabacionOK();
          }

        }

      } catch (Exception ex) {
        // Any failure in the lookup leaves a message naming the crotal. The daemon is still woken
        // below.
        eUltimoDetalle.setText("IMPOSIBLE RECUPERAR ANIMAL " + sCrotal);
        setEstado("SE HA PRODUCIDO UN ERROR AL RECUPERAR ANIMAL: " + sCrotal);
        ex.printStackTrace();
      }

      despertarDemonio();

    }

  }

  /**
   * Actualiza el reflejo del puerto en el color del campo electrónico
   * @param abierto puerto abierto
   */
  public void setPuertoAbierto(boolean abierto) {
    // A closed port turns the electronic field red. An open port restores the default
    // electronic-field colour.
    if (abierto) {
      cElectronica.setBackground(Util.getColorFondoCampoElectronico());
    } else {
      cElectronica.setBackground(java.awt.Color.RED);
    }

  }

  /**
   * Coloca el color por defecto, pero respetando una vez el color de aviso
   */
  private void colorNormal() {
    // After colorInfo, the first call keeps the warning colour and only clears the flag. The next
    // call restores the default background.
    if (!avisoUsuario) {
      this.setBackground(Util.tipoIDSANITARIO());
    }
    avisoUsuario = false;
  }

  /**
   * Pone el color de aviso
   */
  public void colorInfo() {
    // The flag makes the warning colour survive exactly one later colorNormal call.
    avisoUsuario = true;
    super.getToolkit().beep();
    this.setBackground(Util.COLOR_INFO);

  }

  private void initComponents() {//GEN-BEGIN:initComponents
    eUltimoDetalle = new JEtiqueta();
    eElectronica = new JEtiqueta();
    cElectronica = new JCampoTexto();

    setLayout(new java.awt.GridBagLayout());

    eUltimoDetalle.setText("  ");
    eUltimoDetalle.setFont(new java.awt.Font("Tahoma", 1, 24));
    java.awt.GridBagConstraints gridBagConstraints;
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 2);
    add(eUltimoDetalle, gridBagConstraints);

    eElectronica.setText("Id. electrónica");
    eElectronica.setFont(new java.awt.Font("Tahoma", 1, 24));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.insets = new java.awt.Insets(20, 2, 2, 0);
    add(eElectronica, gridBagConstraints);

    // The field starts with the open-port colour until setPuertoAbierto reports otherwise.
    cElectronica.setBackground(Util.getColorFondoCampoElectronico());
    cElectronica.setColumns(20);
    // Not editable: the field is filled only through setIdElectronico.
    cElectronica.setEditable(false);
    cElectronica.setFont(new java.awt.Font("Tahoma", 1, 24));
    cElectronica.setMinimumSize(new java.awt.Dimension(471, 34));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 0);
    add(cElectronica, gridBagConstraints);

  }//GEN-END:initComponents

}
