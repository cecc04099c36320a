package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Validadores;
import sica.bd.dic.RumiDet;

/**
 * Bean for one detail row of RUMIDET under a parent RumiCabBD. It loads the row by number or by
 * identifier, validates changes field by field and writes the row together with its PK, UK1 and
 * UK2 index entries.
 */
public class RumiDetBD {

  private RumiDet origenBD = null; //tabla en la BD

  private RumiCabBD padre = null; //registro de la que depende

  //INICIO: UTILES
  private TCRiiaespecieReader espe;
  private TCLugarReader lugarNaci;
  //FIN: UTILES

  //indices necesarios
  private RumiDetPKBD indicePK = null;
  private RumiDetUK1BD indiceUK1 = null;
  //	indices obtenidos de la BD
  private RumiDetUK1BD indiceUK1_BD = null;
  private RumiDetUK2BD indiceUK2 = null;
  private RumiDetUK2BD indiceUK2_BD = null;

  //INICIO: Atributos PUROS RUMIDET
  private String bloqueOrigen = "",
  campoNUM = "",
  campoIDENTI = "",
  campoULTIVACUNA = "",
  campoVACUNADO = "N",
  campoVACUNADO2 = "N",
  campoESPECIE = "";
  private String campoIDELECTRONICO = "";
  private String campoTIPOIDEN = "";
  private TCTipoIDReader tipoidR;
  private String campoREIDENTI = "";
  private String campoSEXO = "";
  private TCSexoReader sexoR;
  private String campoRAZA = "";
  private TCRazaReader razaR;
  private String campoNACI = "";
  private String campoPAISNACI = "";
  private String campoENACI = "";
  private String campoSINBOLO = "N",
  campoRECROTALADO = "N";

  //FIN: Atributos PUROS RUMIDET

  private int origen = -1;

  private boolean modificado = false;

  private boolean borrado = false;

  private String salidaClase = "BUSCANDO DATOS EN RUMIDET";

  private boolean borrable = true;

  /**
   * When non-empty, an insert does not add one to the parent's TOTANI.
   */
  private String nombreOrigenSUFIJO = ""; //solo replazMode!!

  /**
   * Indicanos los validadores necesarios
   * y la clave primaria (buscar por la clave primaria)
   * y la clave Unica1 (buscar por la clave identificador)
   * Inicializa el bean con los datos
   * @throws Exception
   * @throws SicaBDException
   */
  public RumiDetBD(RumiCabBD padre,
                   Validadores va,
                   String num,
                   String identi) throws SicaBDException, Exception {
    Hashtable tablaDatos = null;
    this.padre = padre;
    // With va null the readers stay null, so the ESPECIE, TIPOIDEN, SEXO, RAZA and PAISNACI
    // validators must not be called on this bean.
    if (va != null) {
      espe = va.getEspecie();
      tipoidR = va.getTipo();
      sexoR = va.getSexo();
      razaR = va.getRaza();
      lugarNaci = va.getPais();
    }
    origenBD = new RumiDet(padre.getREGA(), padre.getACTUACION());
    ReaderBD rbd = new ReaderBD(origenBD);
    // The reader fields are listed in this order. The constructor reads datos position 0 as the
    // block name and positions 1 to 16 as these fields in the same order, so the two lists must
    // change together.
    rbd.addCampos("a");
    rbd.addCampos("b");
    rbd.addCampos("c");
    rbd.addCampos("d");
    rbd.addCampos("e");
    rbd.addCampos("f");
    rbd.addCampos("g");
    rbd.addCampos("h");
    rbd.addCampos("i");
    rbd.addCampos("j");
    rbd.addCampos("k");
    rbd.addCampos("l");
    rbd.addCampos("m");
    rbd.addCampos("n");
    rbd.addCampos("o");
    rbd.addCampos("x");
    // A number takes precedence over an identifier. With both null or empty the constructor throws
    // code 1.
    if (num != null && !num.equals("")) {
      buscaBloquePorPK(padre.getREGA(), padre.getACTUACION(), num, rbd);
    } else if (identi != null && !identi.equals("")) {
      buscaBloquePorUK1(padre.getREGA(), padre.getACTUACION(), identi, rbd);
    } else {
      SicaBDException ex = new SicaBDException("RUMIDET", 1);
      throw ex;
    }

    // The data is read only when the index lookup found a block. Otherwise tablaDatos stays null
    // and a new detail is prepared.
    if (origen == 2) {
      tablaDatos = rbd.recuperaDatos();
    }
    if (tablaDatos == null) {
      salidaClase = "NO HAY REGISTRO ASOCIADO EN RUMIDET";
      origen = 1;
      try {
        // A new detail gets the parent's highest number plus one, for example NUMDETMAX "41" gives
        // "42". A null or non-numeric maximum throws code 5.
        this.campoNUM = String.valueOf(Integer.parseInt(padre.getNUMDETMAX()) + 1);
      } catch (Exception ex) {
        SicaBDException sex = new SicaBDException("RUMIDET", 5, this.padre.getNUMDETMAX());
        throw sex;
      }
      indicePK = new RumiDetPKBD(padre.getREGA(), padre.getACTUACION(),
                                 campoNUM);
      // If the PK index already holds the computed number, stop with code 4 rather than overwrite
      // an existing detail.
      if (indicePK.getOrigen() == 2){
        SicaBDException ex = new SicaBDException("RUMIDET", 4, "YA EXISTE DETALLE " + campoNUM);
        throw ex;
      }
    } else {
      // Results are keyed by an empty Vector. A missing entry is handled exactly like no data, as
      // a new detail.
      Vector datos = (Vector) tablaDatos.get(new Vector());
      if (datos == null) {
        salidaClase = "NO HAY REGISTRO ASOCIADO EN RUMIDET";
        origen = 1;
        try {
          this.campoNUM = String.valueOf(Integer.parseInt(padre.getNUMDETMAX()) + 1);
        } catch (Exception ex) {
          SicaBDException sex = new SicaBDException("RUMIDET", 5, this.padre.getNUMDETMAX());
          throw sex;
        }
        indicePK = new RumiDetPKBD(padre.getREGA(), padre.getACTUACION(),
                                   campoNUM);
        if (indicePK.getOrigen() == 2){
          SicaBDException ex = new SicaBDException("RUMIDET", 4, "YA EXISTE DETALLE " + campoNUM);
          throw ex;
        }
      } else {
        // The key must match at most one row; more than one throws code 4.
        if (datos.size() > 1) {
          //error no debe possuir mas de 1 registros
          SicaBDException ex = new SicaBDException("RUMIDET", 4, num);
          throw ex;
        } else {
          //*******************************
          salidaClase = "EXISTE REGISTRO ASOCIADO EN RUMIDET";
          datos = (Vector) datos.get(0);
          //*******************************
          //Inicializa bloque de origen
          origen = 2;
          this.bloqueOrigen = (String) datos.get(0);
          // An empty stored number falls back to the number requested by the caller.
          if (((String) datos.get(1)).equals("")) {
            campoNUM = num;
          } else {
            campoNUM = (String) datos.get(1);
          }
          campoIDENTI = (String) datos.get(2);
          campoULTIVACUNA = (String) datos.get(3);
          campoVACUNADO = (String) datos.get(4);
          campoVACUNADO2 = (String) datos.get(5);
          campoESPECIE = (String) datos.get(6);
          campoIDELECTRONICO = (String) datos.get(7);
          campoTIPOIDEN = (String) datos.get(8);
          campoREIDENTI = (String) datos.get(9);
          campoSEXO = (String) datos.get(10);
          campoRAZA = (String) datos.get(11);
          campoNACI = (String) datos.get(12);
          campoPAISNACI = (String) datos.get(13);
          campoENACI = (String) datos.get(14);
          campoRECROTALADO = (String) datos.get(15);
          campoSINBOLO = (String) datos.get(16);
          // After a lookup by identifier the indices already exist. This builds them only after a
          // lookup by number, and only when the stored identifier is non-empty.
          if (indiceUK1 == null) {
            if (campoIDENTI != null && !campoIDENTI.equals("")) {
              indiceUK1_BD = new RumiDetUK1BD(padre.getREGA(),
                                              padre.getACTUACION(),
                                              campoIDENTI);
              indiceUK1 = indiceUK1_BD;
              indiceUK2_BD = new RumiDetUK2BD(padre.getREGA(),
                                              padre.getACTUACION(),
                                              campoIDENTI);
              indiceUK2 = indiceUK2_BD;
            }
          }
        }
      }
    }
  }

  //-----------------------GETTERS----------------------------
  public String getNUM() {
    return this.campoNUM;
  }

  public String getIDENTI() {
    return this.campoIDENTI;
  }

  public String getULTIMAVAVUNA() {
    return this.campoULTIVACUNA;
  }

  public String getVACUNADO() {
    return this.campoVACUNADO;
  }

  public String getVACUNADO2() {
    return this.campoVACUNADO2;
  }

  public String getESPECIE() {
    return this.campoESPECIE;
  }

  /**
   * Devuelve el identificador electronico
   * @return String
   */
  public String getIDELECTRONICO() {
    return campoIDELECTRONICO;
  }

  /**
   * Devuelve el tipo de identificacion
   * @return String
   */
  public String getTIPOIDE() {
    return campoTIPOIDEN;
  }

  public String getREIDENTI() {
    return campoREIDENTI;
  }

  /**
   * Devuelve el sexo
   * @return String
   */
  public String getSEXO() {
    return campoSEXO;
  }

  /**
   * Devuelve la raza de una especie
   * @return String
   */
  public String getRAZA() {
    return campoRAZA;
  }

  /**
   * Devuelve FECHA DE NACIMIENTO
   * @return String
   */
  public String getNACI() {
    return campoNACI;
  }

  /**
   * Devuelve el PAIS DE NACIMIENTO
   * @return String
   */
  public String getPAISNACI() {
    return campoPAISNACI;
  }

  /**
   * Devuelve el ENACI
   * @return String
   */
  public String getENACI() {
    return campoENACI;
  }

  /**
   * Devuelve SINBOLO
   * @return String
   */
  public String getSINBOLO() {
    return campoSINBOLO;
  }

  /**
   * Devuelve RECROTALADO
   * @return String
   */
  public String getRECROTALADO() {
    return campoRECROTALADO;
  }

  //************************SETTERS******************************************

  /**
   * Fija la identificacion
   * @param identi String
   * @return boolean
   */
  public boolean setIDENTI(String identi) throws SicaBDException, Exception {

    // Setter pattern used by every setter below: the same value returns true without marking the
    // bean modified. An invalid value returns false, leaves the field unchanged and leaves the
    // reason in salidaClase.
    if (!campoIDENTI.equals(identi)) {
      if (esValidoIDENTI(identi)) {
        campoIDENTI = identi;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija ULTIMAVAVUNA
   * @param uv String
   * @return boolean
   */
  public boolean setULTIMAVAVUNA(String uv) {
    // No validation, and the bean is marked modified even when the value is unchanged.
    modificado = true;
    campoULTIVACUNA = uv;
    return true;
  }

  /**
   * Fija el VACUNADO
   * @param pa String
   * @return boolean
   */
  public boolean setVACUNADO(String pa) {
    if (!campoVACUNADO.equals(pa)) {
      if (esValidoVACUNADO(pa)) {
        campoVACUNADO = pa;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el VACUNADO2
   * @param pa String
   * @return boolean
   */
  public boolean setVACUNADO2(String pa) {
    if (!campoVACUNADO2.equals(pa)) {
      if (esValidoVACUNADO2(pa)) {
        campoVACUNADO2 = pa;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija la ESPECIE
   * @param especie String
   * @return boolean
   */
  public boolean setESPECIE(String especie) {
    if (!campoESPECIE.equals(especie)) {
      if (esValidoESPECIE(especie)) {
        campoESPECIE = especie;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el IDELECTRONICO
   * @param idElectro String
   * @return boolean
   */
  public boolean setIDELECTRONICO(String idElectro) {

    if (!campoIDELECTRONICO.equals(idElectro)) {
      if (esValidoIDELECTRONICO(idElectro)) {
        campoIDELECTRONICO = idElectro;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el TIPO
   * @param tipo String
   * @return boolean
   */
  public boolean setTIPOIDEN(String tipo) {

    if (!campoTIPOIDEN.equals(tipo)) {
      if (esValidoTIPOIDEN(tipo)) {
        campoTIPOIDEN = tipo;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el REIDENTI
   * @param reid String
   * @return boolean
   */
  public boolean setREIDENTI(String reid) {

    if (!campoREIDENTI.equals(reid)) {
      if (esValidoREIDENTI(reid)) {
        campoREIDENTI = reid;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el SEXO
   * @param sexo String
   * @return boolean
   */
  public boolean setSEXO(String sexo) {

    if (!campoSEXO.equals(sexo)) {
      if (esValidoSEXO(sexo)) {
        campoSEXO = sexo;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el RAZA
   * @param raza String
   * @return boolean
   */
  public boolean setRAZA(String raza) {

    if (!campoRAZA.equals(raza)) {
      if (esValidoRAZA(raza)) {
        campoRAZA = raza;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el NACI
   * @param naci String
   * @return boolean
   */
  public boolean setNACI(String naci) {

    if (!campoNACI.equals(naci)) {
      if (esValidoNACI(naci)) {
        campoNACI = naci;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el PAISNACI
   * @param pais String
   * @return boolean
   */
  public boolean setPAISNACI(String pais) {

    if (!campoPAISNACI.equals(pais)) {
      if (esValidoPAISNACI(pais)) {
        campoPAISNACI = pais;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el ENACI
   * @param enaci String
   * @return boolean
   */
  public boolean setENACI(String enaci) {

    if (!campoENACI.equals(enaci)) {
      if (esValidoENACI(enaci)) {
        campoENACI = enaci;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el RECROTALADO
   * @param re String
   * @return boolean
   */
  public boolean setRECROTALADO(String re) {

    if (!campoRECROTALADO.equals(re)) {
      if (esValidoRECROTALADO(re)) {
        campoRECROTALADO = re;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Fija el SINBOLO
   * @param sb String
   * @return boolean
   */
  public boolean setSINBOLO(String sb) {

    if (!campoSINBOLO.equals(sb)) {
      if (esValidoSINBOLO(sb)) {
        campoSINBOLO = sb;
        modificado = true;
        return true;
      }
      return false;
    }
    return true;
  }

  //************************VALIDADORES FORMATO******************************************
  public boolean esValidoIDENTI(String identi) throws SicaBDException, Exception {
    boolean salida = true;
    // Accepted if it has crotal format. Otherwise it is accepted only when the parent's
    // IDENTIESPECIAL is "S", the value does not start with "ES" and it has at least 4 characters.
    if (!Formato.crotal(identi)
        && (!padre.getIDENTIESPECIAL().equals("S") || identi.startsWith("ES") || identi.length() < 4)) {
      salida = false;
      salidaClase = "IDENTIFICACION NO TIENE FORMATO ADECUADO";
    } else if (identi.equals("")){
      if (indiceUK1 != null)
        indiceUK1.borrar();
      if (indiceUK2 != null)
        indiceUK2.borrar();
    } else {
      // Each unique index is looked up for the new identifier. Origen 2 means another detail holds
      // it, so validation fails and both indices go back to the record's previous entries.
      RumiDetUK1BD previoUK1 = indiceUK1;
      RumiDetUK2BD previoUK2 = indiceUK2;
      indiceUK1 = new RumiDetUK1BD(padre.getREGA(), padre.getACTUACION(), identi);
      if (indiceUK1.getOrigen() == 2) {
        salida = false;
        salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
      }
      indiceUK2 = new RumiDetUK2BD(padre.getREGA(), padre.getACTUACION(), identi);
      if (indiceUK2.getOrigen() == 2) {
        salida = false;
        salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
      }
      if (!salida) {
        indiceUK1 = previoUK1;
        indiceUK2 = previoUK2;
      }
    }
    if (salida)
      salidaClase = "IDENTIFICACION VALIDA";
    return salida;
  }

  /**
   * Valida el campo Vacunado
   * Regla: el campo debe ser S/N
   * @return boolean
   */
  public boolean esValidoVACUNADO(String pa) {
    boolean salida = true;
    if (pa == null || pa.equals("")) {
      salidaClase = "INDICADOR VACUNADO NO PUEDE SER NULO";
      salida = false;
    } else if ("S".equals(pa) || "N".equals(pa)) {} else {
      salidaClase = "INDICADOR VACUNADO DEBE SER S o N";
      salida = false;
    }
    if (salida)
      salidaClase = "INDICADOR VACUNADO VALIDO";
    return salida;
  }

  /**
   * Valida el campo Vacunado 2
   * Regla: el campo debe ser S/N
   * @return boolean
   */
  public boolean esValidoVACUNADO2(String pa) {
    boolean salida = true;
    if (pa == null || pa.equals("")) {
      salidaClase = "INDICADOR VACUNADO 2 NO PUEDE SER NULO";
      salida = false;
    } else if ("S".equals(pa) || "N".equals(pa)) {} else {
      salidaClase = "INDICADOR VACUNADO 2 DEBE SER S o N";
      salida = false;
    }
    if (salida)
      salidaClase = "INDICADOR VACUNADO 2 VALIDO";
    return salida;
  }

  /**
   * Valida la ESPECIE
   * Regla: el campo no debe ser nulo y la especie debe existir
   * @return boolean
   */
  public boolean esValidoESPECIE(String especie) {
    boolean salida = true;
    if (especie == null || especie.equals("")) {
      salidaClase = "LA ESPECIE NO PUEDE SER NULA";
      salida = false;
    } else if (!espe.existeCodigo(padre.getFAMILIA(), especie)) {
      salidaClase = "LA ESPECIE INTRODUCIDA NO EXISTE";
      salida = false;
    }
    if (salida)
      salidaClase = "ESPECIE VALIDA";
    return salida;
  }

  /**
   * Valida el TIPO  de identificacion
   * Regla: debe ser un tipo de identificacion adecuado a la especie
   *        o No puede ser nulo
   * @return boolean
   */
  public boolean esValidoTIPOIDEN(String tipo) {
    boolean salida = true;
    if (tipo == null || tipo.equals("")) {
      salidaClase = "EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
      salida = false;
    } else if (!tipoidR.existeCodigo(campoESPECIE, tipo)) {
      salidaClase = "EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
      salida = false;
    }
    if (salida)
      salidaClase = "TIPO DE IDENTIFICACION VALIDO";
    return salida;
  }

  /**
   * Valida el REIDENTI
   * Regla: si se informa, el campo debe tener el formato correcto
   * @return boolean
   */
  public boolean esValidoREIDENTI(String reid) {
    boolean salida = true;
    if (reid == null || reid.equals("")) {
      salida = true;
    } else if (!Formato.crotal(reid)) {
      salidaClase = "CROTAL REIDENTIFICACION NO TIENE FORMATO VALIDO";
      salida = false;
    }

    if (salida)
      salidaClase = "CROTAL REIDENTIFICACION VALIDO";
    return salida;
  }

  /**
   * Valida el codigo electronico
   * Regla: cualquier valor es valido
   * @return boolean
   */
  public boolean esValidoIDELECTRONICO(String idElectro) {
    boolean salida = true;
    if (salida)
      salidaClase = "CODIGO ELECTRONICO VALIDO";
    return salida;
  }

  /**
   * Valida el campo SEXO
   * Regla: el campo no puede ser nulo
   * @return boolean
   */
  public boolean esValidoSEXO(String sexo) {
    boolean salida = true;
    if (sexo == null || sexo.equals("")) {
      salidaClase = "EL SEXO NO PUEDE SER NULO";
      salida = false;
    } else if (!sexoR.existeCodigo(campoESPECIE, sexo)) {
      salidaClase = "EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
      salida = false;
    }
    if (salida)
      salidaClase = "SEXO VALIDO";
    return salida;
  }

  /**
   * Valida el RAZA
   * Regla: el campo no debe ser nulo
   * @return boolean
   */
  public boolean esValidoRAZA(String raza) {
    boolean salida = true;
    if (raza == null || raza.equals("")) {
      salidaClase = "LA RAZA NO PUEDE SER NULO";
      salida = false;
    } else if (!razaR.existeCodigo(campoESPECIE, raza)) {
      salidaClase = "LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
      salida = false;
    }
    if (salida)
      salidaClase = "RAZA VALIDA";
    return salida;
  }

  /**
   * Valida la fecha de nacimiento
   * Regla: el campo debe tener el formato correcto
   * @return boolean
   */
  public boolean esValidoNACI(String naci) {
    boolean salida = true;
    // "01." is treated as an empty date.
    if (naci == null || naci.equals("") || naci.equals("01.")) {
      salida = false;
      salidaClase = "LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
    } else if (!Formato.fecha(naci)) {
      salida = false;
      salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
    }

    if (salida)
      salidaClase = "FECHA VALIDA";
    return salida;
  }

  /**
   * Valida el campo PAIS NACIMIENTO
   * Regla: el pais debe existir
   * @return boolean
   */
  public boolean esValidoPAISNACI(String pais) {
    boolean salida = true;
    if (pais == null || pais.equals("")) {
      salidaClase = "DEBE INTRODUCIR EL PAIS DE NACIMIENTO";
      salida = false;
    } else if (!lugarNaci.existeCodigo(pais)) {
      salidaClase = "EL PAIS DE NACIMIENTO NO EXISTE";
      salida = false;
    }
    if (salida)
      salidaClase = "PAIS DE NACIMIENTO VALIDO";
    return salida;
  }

  /**
   * Valida el campo ENACI
   * Regla: debe informar el campo
   * @return boolean
   */
  public boolean esValidoENACI(String enaci) {
    boolean salida = true;
    if (enaci == null || enaci.equals("")) {
      salidaClase = "DEBE INDICAR SI NACIO EN LA EXPLOTACION";
      salida = false;
    } else if (enaci.equals("S") || enaci.equals("N")) {} else {
      salidaClase = "DEBE INDICAR SI NACIO EN LA EXPLOTACION";
      salida = false;
    }

    if (salida)
      salidaClase = "INDICADOR DE NACIMIENTO VALIDO";
    return salida;
  }

  /**
   * Valida el campo RECROTALADO
   * Regla: debe informar el campo
   * @return boolean
   */
  public boolean esValidoRECROTALADO(String re) {
    boolean salida = true;
    if (re == null || re.equals("")) {
      salidaClase = "RECROTALADO ES OBLIGATORIO";
      salida = false;
    }
    if (salida)
      salidaClase = "INDICADOR DE RECROTALADO VALIDO";
    return salida;
  }

  /**
   * Valida el campo SINBOLO
   * Regla: el campo debe ser S/N
   * @return boolean
   */
  public boolean esValidoSINBOLO(String sb) {
    boolean salida = true;
    if (sb == null || sb.equals("")) {
      salidaClase = "DEBE INDICAR SI LA ID. ES SIN BOLO";
      salida = false;
    } else if (sb.equals("S") || sb.equals("N")) {} else {
      salidaClase = "DEBE INDICAR SI LA ID. ES SIN BOLO";
      salida = false;
    }
    if (salida)
      salidaClase = "INDICADOR DE SIN BOLO VALIDO";
    return salida;
  }

  /**
   * Devuelve la causa del error en la ultima operación realizada
   * @return String
   */
  public String getSalidaClase() {
    return salidaClase;
  }

  /** Marca el bloque actual para borrar */
  public void borrar() {
    // The request is ignored when the bean is not borrable.
    if (this.borrable)
      borrado = true;
  }

  /**
   * Establece NO borrado
   */
  public void noBorrar() {
    borrado = false;
  }

  /**
   * Indica si esta marcado como borrado
   */
  public boolean getBorrado() {
    return borrado;
  }

  /**
   * Writes the pending action from getAccion. Success clears modificado and makes the current
   * index entries the new baseline. Failure throws code 11 with salidaClase.
   */
  public void grabarBD() throws SicaBDException {
    boolean correcto = false;
    String accion = getAccion();
    if (!accion.equals("")) {
      WriterBD wr = new WriterBD(this.origenBD);
      // Restricts the write to the block the row was read from, matched by file name only.
      if (!bloqueOrigen.equals("")) {
        Vector ve = new Vector();
        ve.add(new File(bloqueOrigen).getName());
        wr.setFiltroBloques(ve);
      }
      wr.addValores("a", campoNUM);
      wr.addValores("b", campoIDENTI);
      wr.addValores("c", campoULTIVACUNA);
      wr.addValores("d", campoVACUNADO);
      wr.addValores("e", campoVACUNADO2);
      wr.addValores("f", campoESPECIE);
      wr.addValores("g",
                    campoIDELECTRONICO);
      wr.addValores("h", campoTIPOIDEN);
      wr.addValores("i", campoREIDENTI);
      wr.addValores("j", campoSEXO);
      wr.addValores("k", campoRAZA);
      wr.addValores("l", campoNACI);
      wr.addValores("m", campoPAISNACI);
      wr.addValores("n", campoENACI);
      wr.addValores("o", campoRECROTALADO);
      wr.addValores("x", campoSINBOLO);
      wr.addValores("z",
                    Contexto.getVersionAplic());
      // The row is addressed by its number.
      wr.addFiltro("a", campoNUM);
      // When the identifier changed since load or last save, the old unique-index entries are
      // deleted before the new ones are written.
      if (indiceUK1 != null && indiceUK1_BD != null && !indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI())) {
        indiceUK1_BD.borrar();
        indiceUK1_BD.grabarBD();
      }
      if (indiceUK2 != null && indiceUK2_BD != null && !indiceUK2.getIDENTI().equals(indiceUK2_BD.getIDENTI())) {
        indiceUK2_BD.borrar();
        indiceUK2_BD.grabarBD();
      }
      if (accion.equals("A")) {
        File faux = new File(bloqueOrigen);
        if (indiceUK1 != null) {
          indiceUK1.setBLOQUE(faux.getName());
          indiceUK1.grabarBD();
        }
        if (indiceUK2 != null) {
          indiceUK2.setBLOQUE(faux.getName());
          indiceUK2.grabarBD();
        }
        // The update counts as correct only if exactly one row changed.
        correcto = wr.update() == 1;
        this.salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
      } else if (accion.equals("B")) {
        // The PK index exists only after a lookup by number or on a new detail, so it is built
        // here to delete its entry.
        if (indicePK == null) {
          indicePK = new RumiDetPKBD(padre.getREGA(), padre.getACTUACION(),
                                     campoNUM);
        }
        // Index entries are deleted before the row itself.
        indicePK.borrar();
        indicePK.grabarBD();
        if (indiceUK1 != null) {
          indiceUK1.borrar();
          indiceUK1.grabarBD();
        }
        if (indiceUK2 != null) {
          indiceUK2.borrar();
          indiceUK2.grabarBD();
        }
        correcto = wr.delete() == 1;
        if (correcto) {
          try {
            // After a successful delete the parent's TOTANI drops by one, for example "10" to "9",
            // and the parent is saved. A non-numeric total throws code 7.
            this.padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI()) - 1));
          } catch (Exception ex) {
            SicaBDException sex = new SicaBDException("RUMICAB", 7, "BORRADO " + padre.getTOTANI());
            throw sex;
          }
          correcto = padre.grabarBD();
        }
        if (correcto)
          salidaClase = "REGISTRO BORRADO CORRECTAMENTE";
      } else if (accion.equals("I")) {
        // The insert returns the block path; an empty path means it failed.
        this.bloqueOrigen = wr.insert();
        correcto = !bloqueOrigen.equals("");
        salidaClase = "REGISTRO CREADO CORRECTAMENTE";
        if (correcto) {
        try {
          // The parent's NUMDETMAX becomes this number, so the next new detail gets the next
          // number. A SicaBDException, such as code 7 for a non-numeric TOTANI, passes through;
          // any other failure while updating the parent is reported as code 6.
          this.padre.setNUMDETMAX(campoNUM);
          try {
            if (this.nombreOrigenSUFIJO.equals(""))
              this.padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI()) + 1));
          } catch (Exception ex) {
            SicaBDException sex = new SicaBDException("RUMICAB", 7, "INSERCION " + padre.getTOTANI());
            throw sex;
          }
          correcto = this.padre.grabarBD();
        } catch (SicaBDException ex) {
          throw ex;
        } catch (Exception ex) {
          SicaBDException sex = new SicaBDException("RUMICAB", 6, "INSERCION " + this.campoNUM);
          throw sex;
        }
        }
        // Index entries are written only after the row and the parent were saved, each pointing at
        // the new block's file name.
        if (correcto) {
          File faux = new File(bloqueOrigen);
          if (indicePK == null) {
            indicePK = new RumiDetPKBD(padre.getREGA(), padre.getACTUACION(),
                                       campoNUM);
          }
          indicePK.setBLOQUE(faux.getName());
          indicePK.grabarBD();
          if (indiceUK1 != null) {
            indiceUK1.setBLOQUE(faux.getName());
            indiceUK1.grabarBD();
          }
          if (indiceUK2 != null) {
            indiceUK2.setBLOQUE(faux.getName());
            indiceUK2.grabarBD();
          }
        }
      }
    } else {
      // With nothing to do, the save counts as successful.
      this.salidaClase = "NO SE HAN REALIZADO CAMBIOS";
      correcto = true;
    }
    if (correcto) {
      this.modificado = false;
      this.indiceUK1_BD = this.indiceUK1;
      this.indiceUK2_BD = this.indiceUK2;
      // A deleted row is back to origen 1, so saving it again without undeleting does nothing.
      if (this.borrado)
        this.origen = 1;
      else
        this.origen = 2;
    } else {
      SicaBDException ex = new SicaBDException("RUMIDET", 11, this.salidaClase);
      throw ex;
    }
  }

  public int getOrigen() {
    return this.origen;
  }

  /**
   * Devuelve la versión
   * @return String Versión
   */
  public static String getVersion() {
    return "$Revision$";
  }

  private void buscaBloquePorPK(String explotacion, String actuacion,
                                String num, ReaderBD rb) throws
      SicaBDException, Exception {
    //buscar por clave
    rb.addFiltro("a", num);
    rb.setFiltroSAR(true);

    this.campoNUM = num;
    indicePK = new RumiDetPKBD(explotacion, actuacion, num);
    // Origen 1 from the PK index means no stored row. Otherwise the reader is limited to the block
    // the index points to.
    if (indicePK.getOrigen() == 1)
      origen = 1;
    else {
      origen = 2;
      Vector ve = new Vector();
      ve.add(this.indicePK.getBLOQUE());
      rb.setFiltroBloques(ve);
    }
  }

  private void buscaBloquePorUK1(String explotacion, String actuacion,
                                 String identi, ReaderBD rb) throws
      SicaBDException, Exception {
    //buscar por identificador
    rb.addFiltro("b", identi);
    this.campoIDENTI = identi;
    indiceUK1_BD = new RumiDetUK1BD(explotacion, actuacion, identi);
    indiceUK1 = indiceUK1_BD;
    if (indiceUK1_BD.getOrigen() == 1)
      origen = 1;
    else {
      origen = 2;
      Vector ve = new Vector();
      ve.add(this.indiceUK1.getBLOQUE());
      rb.setFiltroBloques(ve);
    }
    // The UK2 entry is built whether or not UK1 found the identifier.
    indiceUK2_BD = new RumiDetUK2BD(explotacion, actuacion, identi);
    indiceUK2 = indiceUK2_BD;
  }

  /**
   * Devuelve la accion a realizar a partir del origen y de si esta borrado o modificado
   * @return String con el tipo de acción:
   *  "" => si no hay acción
   *  "I" => Si hay que dar de alta el regstro
   *  "A" => si hay que alterar el registro
   *  "B" => si hay que dar de baja el registro
   */
  public String getAccion() {
    // Deleted: "B" if the row is stored, nothing if it never was. Modified: "A" for a stored row,
    // "I" for a new one. Unmodified: nothing.
    String salida = "";
        if (this.borrado) {
          if (this.origen == 2)
            salida = "B";
          else
          salida = "";
        } else if (this.modificado) {
          if (origen == 2)
            salida = "A";
          else
           salida = "I";
        } else {
          salida = "";
        }
    return salida;
  }

  public boolean esBorrable() {
    return this.borrable;
  }

  /**
   * Devuelve el sufijo del origen (replazMode)
   * @return String sufijo del BBDD origen
   */
  public String getNombreSufijo() {
    return nombreOrigenSUFIJO;
  }

}
