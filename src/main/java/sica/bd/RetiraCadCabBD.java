package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.OrigenDatos;
import sica.bd.dic.RetiraCadCab;

/**
 *
 * Clase cargar datos en RECADCAB_. Al contrario que con el resto de tablas,
 * aqui cargamos un unico registro, ya que el contenido es delicado, no es
 * posible una lectura de todos los bloque de trabajo QCSI_
 * y es en si mismo un bloque de trabajo LOCAL_ completo pero que necesita tener
 * EXPLOTACIONES_ cargada para las validaciones
 *
 */
public class RetiraCadCabBD {

  /** Informacion accesible desde el exterior */
  private Validadores va;
  /** Objeto origenBD usado en acceso bd */
  private RetiraCadCab origenBD;
  /** Especifica el numero del bloque */
  private String bloqueOrigen = "";

  /** Apartado REGA */
  private String campoREGA = "";
  /** REGA por tranformacion */
  private String campoREGATranformacion = "";
  /** Apartado ACTUACION */
  private String campoACTUACION = "";
  /** Apartado NUMDETMAX */
  private String campoNUMDETMAX = "0";
  /** Apartado FAMILIA */
  private String campoFAMILIA = "";
  /** Introduce el CODIGO DE FAMILIA */
  private TCRiiafamiliaReader familia;
  /** Apartado FECHA */
  private String campoFECHA = "";
  /** Apartado VETERINARIO */
  private String campoVETERINARIO = "";
  /** Apartado TIPO */
  private String campoTIPO = "";
  /** Introduce el CODIGO TIPO DE LA ACTUACION */
  private TCTipconReader tipo;
  /** Apartado SUBTIPO */
  private String campoSUBTIPO = "";
  /** Introduce el CODIGO SUBTIPO DE LA ACTUACION */
  private TCSubtipoSanReader subtipo;
  /** Apartado MUESTRA */
  private String campoMUESTRA = "";
  /** Introduce la MUESTRA */
  private TCTipomuestraSanReader tipomuestra;
  /** Apartado ACTUSANI */
  private String campoACTUSANI = "";
  /** Introduce la ACTUACION DE SANIDAD */
  private TCActuacionSanReader actusanitaria;
  /** Apartado LABORATORIO */
  private String campoLABORATORIO = "";
  /** Apartado ENFERMEDAD */
  private String campoENFERMEDAD = "";
  /** Introduce la ENFERMEDAD */
  private TCEnfespSanReader enfer;
  /** Apartado FNACIDE */
  private String campoFNACIDE = "";
  /** Apartado TOTANI */
  private String campoTOTANI = "0";
  /** Apartado OBSERVA */
  private String campoOBSERVA = "";
  /** Apartado RELABOENFE */
  private String campoRELABOENFE = "";
  /** Apartado ACTUPADRE */
  private String campoACTUPADRE = "";
  /** Apartado ACTUHIJAS */
  private String campoACTUHIJAS = "";
  /** Apartado TIPORETICAD */
  private String campoTIPORETICAD = "";
  /** Apartado CREACION */
  private String campoCREACION = "";

  /** Entero que se acompana al origen de los datos. Tomara los valores: -1
   * = Origen desconocido, 1= Registro pendiente de crear, 2= Registro
   * existente en la BD */
  private int origen = -1;
  /** Indica si hay algún cambio para grabar */
  private boolean modificado = false;
  /** Indica si hay que borrar los datos */
  private boolean borrado = false;
  /** Indica si la operacion a resultado correcta o incorrecta */
  private String salidaClase = "CARGANDO DATOS EXPLOTACION";

  /**
   * Constructor principal en e que se carga el registro. Si no se encuentran su origen sera
   * 1 pero podra dar de alta.
   * @param explotacion identificador REGA de la explotacion a trabajar. La
   * explotacion no tiene por que existir, de momento solo comprobara el
   * formato. Si existe cargara los datos de ella
   * @param actuacion identificador Actuacion.
   * @throws SicaBDException En caso de detectar anormalidad en el acceso a datos
   */
  public RetiraCadCabBD(String explotacion, String actuacion, Validadores
                         va) throws
      SicaBDException, Exception {

    // Loads at most one RECADCAB record for this REGA ficticio and actuacion. The REGA format and
    // a non-empty actuacion are checked first, then the master readers the validators consult, so
    // any of these failures throws before origenBD exists. After a normal return, origen is 1 (no
    // record, a save inserts) or 2 (record read, a save updates).
    Hashtable tablaDatos = null;

    this.va = va;
    this.familia = va.getFamilia();
    this.tipo = va.getTipocon();
    this.subtipo = va.getSubtipocon();
    this.tipomuestra = va.getMuestra();
    this.actusanitaria = va.getActuacion();
    this.enfer = va.getEnfermedad();

    // esValidoREGAficticio also sets salidaClase. The code 2 exception carries the rejected REGA.
    if (!esValidoREGAficticio(explotacion)) {
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               2, explotacion);
      throw ex;
    }

    if (actuacion == null || actuacion.equals("")) {
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               2,
                                               "Actuación desconocida");
      throw ex;
    }

    //Solo en este caso de lectura hay que verificar los maestros necesarios
    if (tipo == null) {
      // Code 12 marks a missing master list. The validators call these readers without null
      // checks.
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               12,
                                               "TIPOS EXISTENTES NO INDICADOS");
      throw ex;
    }
    if (subtipo == null) {
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               12,
                                               "SUBTIPOS EXISTENTES NO INDICADOS");
      throw ex;
    }
    if (tipomuestra == null) {
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               12,
                                               "TIPO DE MUESTRAS EXISTENTES NO INDICADAS");
      throw ex;
    }
    if (actusanitaria == null) {
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               12,
                                               "ACT. SANITARIAS EXISTENTES NO INDICADAS");
      throw ex;
    }
    if (enfer == null) {
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               12,
                                               "ENFERMEDADES EXISTENTES NO INDICADAS");
      throw ex;
    }

    //Carga los datos de la BD
    origenBD = new RetiraCadCab(explotacion, actuacion);
    //Recuperamos los datos de la BD
    ReaderBD rbd = new ReaderBD(origenBD);
    // The order of these fields fixes the layout of each returned row. Position 0 is the block
    // identifier and positions 1 to 20 follow this list, so "a" is 1, "c" is 3 (NUMDETMAX) and "y"
    // is 20 (CREACION). Adding or moving a field shifts every index read in the else branch below.
    rbd.addCampos("a");
    rbd.addCampos("b");
    rbd.addCampos("c");
    rbd.addCampos("d");
    rbd.addCampos("e");
    rbd.addCampos("f");
    rbd.addCampos("h");
    rbd.addCampos("i");
    rbd.addCampos("l");
    rbd.addCampos("m");
    rbd.addCampos("n");
    rbd.addCampos("o");
    rbd.addCampos("p");
    rbd.addCampos("q");
    rbd.addCampos("r");
    rbd.addCampos("s");
    rbd.addCampos("t");
    rbd.addCampos("u");
    rbd.addCampos("v");
    rbd.addCampos("y");

    // Only field "a" is filtered. The actuacion reaches the reader solely through origenBD.
    rbd.addFiltro("a", explotacion);

    tablaDatos = rbd.recuperaDatos();
    // A null table means nothing was found. origen 1 makes grabarBD insert.
    if (tablaDatos == null) {
      //No hay RECADCAB
      origen = 1;
      campoREGA = explotacion;
      campoACTUACION = actuacion;
    }
    else {
      salidaClase = "NO HAY REGISTRO ASOCIADO EN RECADCAB";
      //Ahora pasamos a cargar a los atributos los datos de este usuario.
      Vector datos = (Vector) tablaDatos.get(new Vector());
      // REGA and actuacion come from the arguments even when no row is returned, so a later insert
      // writes them.
      campoREGA = explotacion;
      campoACTUACION = actuacion;
      if (datos == null) {
        //No hay datos
        salidaClase = "NO HAY REGISTRO ASOCIADO EN RECADCAB";
        origen = 1;
        campoREGA = explotacion;
        campoACTUACION = actuacion;
      }
      else {
        //Puede haber mas de un bloque, ha de ser detectado
        if (datos.size() > 1) {
          SicaBDException ex = new SicaBDException("RECADCAB",
              4,
              explotacion);
          throw ex;
        }

        salidaClase = "EXISTE REGISTRO ASOCIADO EN RECADCAB";
        datos = (Vector) datos.get(0);
        origen = 2;
        // Column 0 is the block identifier, not a table field. An insert in grabarBD replaces it
        // with the identifier returned.
        bloqueOrigen = (String) datos.get(0);
        campoREGA = (String) datos.get(1);
        campoACTUACION = (String) datos.get(2);
        campoNUMDETMAX = (String) datos.get(3);
        campoFAMILIA = (String) datos.get(4);
        campoFECHA = (String) datos.get(5);
        // VETERINARIO and OBSERVA pass through generaTextoNormal here and generaTextoXML in
        // grabarBD. The two conversions must be kept in step.
        campoVETERINARIO = UtilBD.generaTextoNormal( (String) datos.get(6));
        campoTIPO = (String) datos.get(7);
        campoSUBTIPO = (String) datos.get(8);
        campoMUESTRA = (String) datos.get(9);
        campoACTUSANI = (String) datos.get(10);
        campoLABORATORIO = (String) datos.get(11);
        campoENFERMEDAD = (String) datos.get(12);
        campoFNACIDE = (String) datos.get(13);
        campoTOTANI = (String) datos.get(14);
        campoOBSERVA = UtilBD.generaTextoNormal( (String) datos.get(15));
        campoRELABOENFE = (String) datos.get(16);
        campoACTUPADRE = (String) datos.get(17);
        campoACTUHIJAS = (String) datos.get(18);
        campoTIPORETICAD = (String) datos.get(19);
        campoCREACION = (String) datos.get(20);
      }
    }
  }
  //---------------------------------------------------------------------------
  // GETs
  //---------------------------------------------------------------------------

  /**
    * Devuelve REGA
    */
  public String getREGA() {
    return this.campoREGA;
  }

  /**
    * Devuelve ACTUACION
    */
  public String getACTUACION() {
    return this.campoACTUACION;
  }

  /**
    * Devuelve NUMDETMAX
    */
  public String getNUMDETMAX() {
    return this.campoNUMDETMAX;
  }

  /**
    * Devuelve FAMILIA
    */
  public String getFAMILIA() {
    return this.campoFAMILIA;
  }

  /**
    * Devuelve FECHA
    */
  public String getFECHA() {
    return this.campoFECHA;
  }

  /**
    * Devuelve VETERINARIO
    */
  public String getVETERINARIO() {
    return this.campoVETERINARIO;
  }

  /**
    * Devuelve TIPO
    */
  public String getTIPO() {
    return this.campoTIPO;
  }

  /**
    * Devuelve SUBTIPO
    */
  public String getSUBTIPO() {
    return this.campoSUBTIPO;
  }

  /**
    * Devuelve MUESTRA
    */
  public String getMUESTRA() {
    return this.campoMUESTRA;
  }

  /**
    * Devuelve ACTUSANI
    */
  public String getACTUSANI() {
    return this.campoACTUSANI;
  }

  /**
    * Devuelve LABORATORIO
    */
  public String getLABORATORIO() {
    return this.campoLABORATORIO;
  }

  /**
    * Devuelve ENFERMEDAD
    */
  public String getENFERMEDAD() {
    return this.campoENFERMEDAD;
  }

  /**
    * Devuelve FNACIDE
    */
  public String getFNACIDE() {
    return this.campoFNACIDE;
  }

  /**
    * Devuelve TOTANI
    */
  public String getTOTANI() {
    return this.campoTOTANI;
  }

  /**
    * Devuelve OBSERVA
    */
  public String getOBSERVA() {
    return this.campoOBSERVA;
  }

  /**
    * Devuelve RELABOENFE
    */
  public String getRELABOENFE() {
    return this.campoRELABOENFE;
  }

  /**
    * Devuelve ACTUPADRE
    */
  public String getACTUPADRE() {
    return this.campoACTUPADRE;
  }

  /**
    * Devuelve ACTUHIJAS
    */
  public String getACTUHIJAS() {
    return this.campoACTUHIJAS;
  }

  /**
    * Devuelve TIPORETICAD
    */
  public String getTIPORETICAD() {
    return this.campoTIPORETICAD;
  }

  /**
    * Devuelve CREACION
    */
  public String getCREACION() {
    return this.campoCREACION;
  }
  //---------------------------------------------------------------------------
  // SETs
  //---------------------------------------------------------------------------

  /**
    * Establece NUMDETMAX
    */
  public boolean setNUMDETMAX(String detalle) {
    // Every setter follows this pattern. A value equal to the current one returns true without
    // validation and without marking modificado. A new value is stored, and modificado set, only
    // if its validator accepts it. Otherwise the field is kept and salidaClase holds the reason.
    boolean salida = true;
    if (!this.campoNUMDETMAX.equals(detalle)) {
      salida = esValidoNUMDETMAX(detalle);
      if (salida) {
        this.campoNUMDETMAX = detalle;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece FECHA
    */
  public boolean setFECHA(String fecha) {
    boolean salida = true;
    if (!this.campoFECHA.equals(fecha)) {
      salida = esValidoFECHA(fecha);
      if (salida) {
        this.campoFECHA = fecha;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece VETERINARIO
    */
  public boolean setVETERINARIO(String vete) {
    boolean salida = true;
    if (!this.campoVETERINARIO.equals(vete)) {
      salida = esValidoVETERINARIO(vete);
      if (salida) {
        this.campoVETERINARIO = vete;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece FAMILIA
    */
  public boolean setFAMILIA(String fami) {
    boolean salida = true;
    if (!this.campoFAMILIA.equals(fami)) {
      salida = esValidoFAMILIA(fami);
      if (salida) {
        this.campoFAMILIA = fami;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece TIPO
    */
  public boolean setTIPO(String tip) {
    boolean salida = true;
    if (!this.campoTIPO.equals(tip)) {
      salida = esValidoTIPO(tip);
      if (salida) {
        this.campoTIPO = tip;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece SUBTIPO
    */
  public boolean setSUBTIPO(String sub) {
    boolean salida = true;
    if (!this.campoSUBTIPO.equals(sub)) {
      // SUBTIPO is checked against the current campoFAMILIA, so setFAMILIA must be called first.
      // The same order applies to setENFERMEDAD and setRELABOENFE.
      salida = esValidoSUBTIPO(sub);
      if (salida) {
        this.campoSUBTIPO = sub;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece MUESTRA
    */
  public boolean setMUESTRA(String mu) {
    boolean salida = true;
    if (!this.campoMUESTRA.equals(mu)) {
      salida = esValidoMUESTRA(mu);
      if (salida) {
        this.campoMUESTRA = mu;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece ACTUSANI
    */
  public boolean setACTUSANI(String ac) {
    boolean salida = true;
    if (!this.campoACTUSANI.equals(ac)) {
      salida = esValidoACTUSANI(ac);
      if (salida) {
        this.campoACTUSANI = ac;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece LABORATORIO
    */
  public boolean setLABORATORIO(String la) {
    boolean salida = true;
    if (!this.campoLABORATORIO.equals(la)) {
      salida = esValidoLABORATORIO(la);
      if (salida) {
        this.campoLABORATORIO = la;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece ENFERMEDAD
    */
  public boolean setENFERMEDAD(String enf) {
    boolean salida = true;
    if (!this.campoENFERMEDAD.equals(enf)) {
      salida = esValidoENFERMEDAD(enf);
      if (salida) {
        this.campoENFERMEDAD = enf;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece FNACIDE
    */
  public boolean setFNACIDE(String fecha) {
    boolean salida = true;
    if (!this.campoFNACIDE.equals(fecha)) {
      salida = esValidoFNACIDE(fecha);
      if (salida) {
        this.campoFNACIDE = fecha;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece TOTANI
    */
  public boolean setTOTANI(String total) {
    boolean salida = true;
    if (!this.campoTOTANI.equals(total)) {
      salida = esValidoTOTANI(total);
      if (salida) {
        this.campoTOTANI = total;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece OBSERVA
    */
  public boolean setOBSERVA(String observa) {
    boolean salida = true;
    if (!this.campoOBSERVA.equals(observa)) {
      salida = esValidoOBSERVA(observa);
      if (salida) {
        this.campoOBSERVA = observa;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece RELABOENFE
    */
  public boolean setRELABOENFE(String ref) {
    boolean salida = true;
    if (!this.campoRELABOENFE.equals(ref)) {
      salida = esValidoRELABOENFE(ref);
      if (salida) {
        this.campoRELABOENFE = ref;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece ACTUPADRE
    */
  public boolean setACTUPADRE(String actu) {
    boolean salida = true;
    if (!this.campoACTUPADRE.equals(actu)) {
      salida = esValidoACTUPADRE(actu);
      if (salida) {
        this.campoACTUPADRE = actu;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece ACTUHIJAS
    */
  public boolean setACTUHIJAS(String actu) {
    boolean salida = true;
    if (!this.campoACTUHIJAS.equals(actu)) {
      salida = esValidoACTUHIJAS(actu);
      if (salida) {
        this.campoACTUHIJAS = actu;
        modificado = true;
      }
    }
    return salida;
  }

  /**
    * Establece TIPORETICAD
    */
  public boolean setTIPORETICAD(String info) {
    boolean salida = true;
    if (!this.campoTIPORETICAD.equals(info)) {
      salida = esValidoTIPORETICAD(info);
      if (salida) {
        this.campoTIPORETICAD = info;
        modificado = true;
      }
    }
    return salida;
  }
  //---------------------------------------------------------------------------
  // Validaciones
  //---------------------------------------------------------------------------

  /**
    * Determina si el REGA es valido.
    *
    * Por defecto deberia ocuparse de verificar los formatos y si procede los
    * contenidos en las tablas de Maestros que procedan.
    */
  public boolean esValidoREGA(String rega) {
    boolean salida = true;
    if (rega == null || rega.equals("")) {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
    }
    else if (!Formato.rega(rega)) {
      salida = false;
      salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
    }
    if (salida) {
      salidaClase = "EXPLOTACION VALIDA";
    }
    return salida;
  }

  /**
    * Determina si el REGA (ficticio) es valido.
    *
    * Por defecto deberia ocuparse de verificar los formatos y si procede los
    * contenidos en las tablas de Maestros que procedan.
    */
  public boolean esValidoREGAficticio(String regaF) {
    boolean salida = true;
    if (regaF == null || regaF.equals("")) {
      salida = false;
      salidaClase = "DEBE GENERARSE UN CODIGO DE EXPLOTACION FICTICIO";
    }
    else if (!Formato.regaFicticio(regaF)) {
      salida = false;
      salidaClase = "EL FORMATO DE LA EXPLOTACION FICTICIA NO ES VALIDA";
    }
    if (salida) {
      salidaClase = "EXPLOTACION FICTICIA VALIDA";
    }
    return salida;
  }

  /**
    * Determina si el NUMDETMAX es valido.
    *
    * Por defecto deberia ocuparse de verificar los formatos y si procede los
    * contenidos en las tablas de Maestros que procedan.
    */
  public boolean esValidoNUMDETMAX(String detalle) {
    boolean salida = true;

    return salida;
  }

  /**
    * Determina si el FECHA es valido.
    *
    * Por defecto deberia ocuparse de verificar los formatos y si procede los
    * contenidos en las tablas de Maestros que procedan.
    */
  public boolean esValidoFECHA(String fecha) {

    boolean salida = true;
    if (fecha == null || fecha.equals("")) {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UNA FECHA";
    }
    else if (!Formato.fecha(fecha)) {
      salida = false;
      salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
    }
    if (salida) {
      salidaClase = "FECHA VALIDA";
    }
    return salida;
  }

  /**
    * Determina si el VETERINARIO es valido.
    *
    * Por defecto deberia ocuparse de verificar los formatos y si procede los
    * contenidos en las tablas de Maestros que procedan.
    */
  public boolean esValidoVETERINARIO(String vete) {
    boolean salida = true;
    if (vete == null || vete.equals("")) {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UN VETERINARIO";
    }
    else if (!Formato.NIFCIF(vete)) {
      salida = false;
      salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
    }
    if (salida) {
      salidaClase = "VETERINARIO VALIDO";
    }
    return salida;
  }
  /**
    * Valida si hay un codigo de familia correcto
    * */
  public boolean esValidoFAMILIA(String fami) {
    boolean salida = true;
    if (fami == null || fami.equals("")) {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UNA FAMILIA";
    }
    else if (!familia.existeCodigo(fami)) {
      salida = false;
      salidaClase = "LA FAMILIA INTRODUCIDA NO EXISTE";
    }
    if (salida) {
      salidaClase = "FAMILIA VALIDA";
    }
    return salida;
  }

  /**
    * Mira si puede buscar bien, asumiendo que sera con los datos en memoria
    * no es preciso mas datos, si validar EXPLOTACIONES_
    * */
  public boolean esValidoTIPO(String ti) {
    boolean salida = true;
    if (ti == null || ti.equals("")) {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UN TIPO";
    }
    else if (!this.tipo.existeCodigo(ti)) {
      salida = false;
      salidaClase = "EL TIPO INTRODUCIDO NO EXISTE";
    }
    if (salida) {
      salidaClase = "TIPO VALIDO";
    }
    return salida;
  }

  /**
    * Mira si puede buscar bien, asumiendo que el campo familia tiene
    * datos válidos.
    * */
  public boolean esValidoSUBTIPO(String su) {
    boolean salida = true;
    // There is no empty check here. The result rests only on existeCodigo for the pair
    // (campoFAMILIA, su).
    if (!subtipo.existeCodigo(campoFAMILIA, su)) {
      salida = false;
      salidaClase = "EL SUBTIPO INTRODUCIDO NO EXISTE";
    }
    if (salida) {
      salidaClase = "SUBTIPO VALIDO";
    }

    return salida;
  }

  /**
    * Comprueba si MUESTRA es valido.
    */
  public boolean esValidoMUESTRA(String mu) {
    boolean salida = true;
    if (mu == null || mu.equals("")) {
      //No es necesario informar este campo
      salida = true;
    }
    else if (!tipomuestra.existeCodigo(mu)) {
      salida = false;
      salidaClase = "TIPO DE MUESTRA NO EXISTE";
    }
    if (salida) {
      salidaClase = "TIPO DE MUESTRA VALIDA";
    }
    return salida;
  }

  /**
    * Comprueba si ACTUSANI es valido.
    */
  public boolean esValidoACTUSANI(String ac) {
    boolean salida = true;
    if (ac == null || ac.equals("")) {
      //Es opcional. No puede tener valor por omision
      salida = true;
    }
    else if (!actusanitaria.existeCodigo(ac)) {
      salida = false;
      salidaClase = "ACTUACIÓN SANITARIA NO EXISTE";
    }
    if (salida) {
      salidaClase = "ACTUACIÓN SANITARI VALIDA";
    }
    return salida;
  }

  /**
    * Comprueba si LABORATORIO es valido.
    */
  public boolean esValidoLABORATORIO(String la) {
    boolean salida = true;
      salidaClase = "LABORATORIO VALIDO";
    return salida;
  }

  /**
    * Comprueba si ENFERMEDAD es valido.
    */
  public boolean esValidoENFERMEDAD(String en) {
    boolean salida = true;
    if (en == null || en.equals("")) {
      //No necesario informar ENFERMEDAD
      salida = true;
    }
    else if (salida) {
      // The value is a '#'-separated list. "A1#B2" checks A1 and then B2 under the current family,
      // stops at the first unknown code and names it in salidaClase.
      Vector ve = Utilidades.cadenaToVector(en, "#");
      if (ve != null) {
        for (int j = 0; j < ve.size(); j++) {
          if (!enfer.existeCodigo(campoFAMILIA, ( (String) ve.get(j)))) {
            salida = false;
            salidaClase = "ENFERMEDAD NO VALIDA(" + (String) ve.get(j) + ")";
            break;
          }
        }
      }
    }
    if (salida) {
      salidaClase = "ENFERMEDADES(S) VALIDA(S)";
    }
    return salida;
  }
  /**
   * Comprueba si FNACIDE es valido.
   */
  public boolean esValidoFNACIDE(String fecha) {
    boolean salida = true;
    if (fecha == null || fecha.equals("")) {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UNA FECHA DE NACIMIENTO";
    }
    else if (!Formato.fecha(fecha)) {
      salida = false;
      salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
    }
    if (salida) {
      salidaClase = "FECHA DE NACIMIENTO VALIDA";
    }
    return salida;
  }

  /**
    * Comprueba si TOTANI es valido.
    */
  public boolean esValidoTOTANI(String total) {
    boolean salida = false;
    try {
      // "-3" passes, while "12a", "", null and values beyond 2147483647 fail.
      Integer.parseInt(total);
      salida = true;
      salidaClase = "TOTAL ANIMALES VALIDO";
    }
    catch (Exception e) {
      salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
    }
    return salida;
  }

  /**
    * Comprueba si OBSERVA es valido.
    */
  public boolean esValidoOBSERVA(String observa) {
    boolean salida = true;
      salidaClase = "OBSERVACIONES VALIDAS";
    return salida;
  }

  /**
    * Comprueba si RELABOENFE es valido.
    * Solo compruebo el codigo de 2 digitos.
    */
  public boolean esValidoRELABOENFE(String ref) {
    boolean salida = true;
    if (ref == null || ref.equals("")) {
      //No necesario informar ENFERMEDAD
      salida = true;
    }
    else if (salida) {

      Vector ve = Utilidades.cadenaToVector(ref, "#");
      if (ve != null) {
        for (int j = 0; j < ve.size(); j++) {
          // Only the first two characters of each entry are looked up, so "0312#0501" checks "03"
          // and "05". An entry shorter than two characters makes substring throw
          // StringIndexOutOfBoundsException.
          if (!enfer.existeCodigo(campoFAMILIA,
                                  ( ( (String) ve.get(j)).substring(0, 2)))) {
            salida = false;
            salidaClase = "ENFERMEDAD NO VALIDA(" +
                ( ( (String) ve.get(j)).substring(0, 2)) + ")";
            break;
          }
        }
      }
    }
    if (salida) {
      salidaClase = "ENFERMEDADES(S) LABORATORIO VALIDA(S)";
    }
    return salida;
  }

  /**
    * Comprueba si ACTUPADRE es valido.
    */
  public boolean esValidoACTUPADRE(String actu) {
    boolean salida = true;
      salidaClase = "ACTUACION PADRE VALIDA";
    return salida;
  }

  /**
    * Comprueba si ACTUHIJAS es valido.
    */
  public boolean esValidoACTUHIJAS(String actu) {
    boolean salida = true;
      salidaClase = "ACTUACIONES HIJAS VALIDAS";
    return salida;
  }

  /**
     * Comprueba si TIPORETICAD es valido.
     */
   public boolean esValidoTIPORETICAD(String info) {
     boolean salida = true;
     if (info == null || info.equals("")) {
       salidaClase = "DEBE INTRODUCIRSE UNA FINALIDAD DEL CONTROL";
       salida = false;
     }
     else {
       //Solo se aceptan S o M
       if (info.equals("S") || info.equals("M")) {
         salidaClase = "OBTENCION TIPO DE RETIRADA DE CADAVERES VÁLIDO";
       }
       else {
         salidaClase = "SOLO SE ACEPTA S O M EN TIPORETICAD";
         salida = false;
       }
     }
     return salida;
   }

  /**
    * Retorna una cadena descriptiva (generalmente fruto de las validaciones)
    *
    *@return String Cadena descriptiva
    */
  public String getSalidaClase() {
    // Each validator and grabarBD overwrite this, even on success, so it must be read right after
    // the call it describes.
    return this.salidaClase;
  }

  /**
    * Marca el registro para ser borrado
    */
  public void borrar() {
    borrado = true;
  }

  /**
    * Salva los cambios realizados al estado de la tabla original en la BD
    */
  public boolean grabarBD() throws SicaBDException {
    boolean correcto = false;
    // "" means there is nothing to write. The method then reports no changes and succeeds without
    // touching the store.
    String accion = getAccion();
    if (!accion.equals("")) {
      WriterBD wr = new WriterBD(origenBD);
      // With a transformation pending, the new REGA goes into field "a" while the filter below
      // still uses the current one. An update therefore moves the row to the new REGA.
      if (!this.campoREGATranformacion.equals("")) {
        wr.addValores("a", this.campoREGATranformacion);
      }
      else {
        wr.addValores("a", this.campoREGA);
      }
      wr.addValores("b", this.campoACTUACION);
      wr.addValores("c", this.campoNUMDETMAX);
      wr.addValores("d", this.campoFAMILIA);
      wr.addValores("e", this.campoFECHA);
      wr.addValores("f",
                    UtilBD.generaTextoXML(this.campoVETERINARIO));
      wr.addValores("h", this.campoTIPO);
      wr.addValores("i", this.campoSUBTIPO);
      wr.addValores("l", this.campoMUESTRA);
      wr.addValores("m", this.campoACTUSANI);
      wr.addValores("n", this.campoLABORATORIO);
      wr.addValores("o", this.campoENFERMEDAD);
      wr.addValores("p", this.campoFNACIDE);
      wr.addValores("q", this.campoTOTANI);
      wr.addValores("r",
                    UtilBD.generaTextoXML(this.campoOBSERVA));
      wr.addValores("s", this.campoRELABOENFE);
      wr.addValores("t", this.campoACTUPADRE);
      wr.addValores("u", this.campoACTUHIJAS);
      wr.addValores("v", this.campoTIPORETICAD);

      // The creation stamp is set once, in milliseconds since the epoch (for example
      // 1000000000000), and is kept on later saves.
      if (this.campoCREACION.equals("")) {
        this.campoCREACION = String.valueOf( (new Date()).getTime());
      }
      //No modifica los datos de la creación
      wr.addValores("y", this.campoCREACION);
      // Field "z" is written on every save but is not among the fields read back.
      wr.addValores("z", Contexto.getVersionAplic());

      wr.addFiltro("a", this.campoREGA);

      if (accion.equals("A")) {
        // Update and delete must affect exactly one row. Zero or several count as failure.
        correcto = wr.update() == 1;
        salidaClase = "ACTUALIZADO REGISTRO";
      }
      else if (accion.equals("B")) {
        correcto = wr.delete() == 1;
        salidaClase = "BORRADO REGISTRO";
      }
      else if (accion.equals("I")) {
        // Insert returns the block identifier of the new row. An empty string means it failed.
        bloqueOrigen = wr.insert();
        correcto = !bloqueOrigen.equals("");
        salidaClase = "CREADO REGISTRO";
      }
      // After a successful write, the transformed REGA becomes current and the pending value is
      // cleared, so the next save filters on the new REGA.
      if (correcto && !this.campoREGATranformacion.equals("")) {
        this.campoREGA = this.campoREGATranformacion;
        this.campoREGATranformacion = "";
      }
    }
    else {
      salidaClase = "NO SE HAN REALIZADO CAMBIOS";
      correcto = true;
    }

    if (correcto) {
      modificado = false;
      // borrado is never cleared. After a delete, origen becomes 1, and getAccion returns "" from
      // then on, so this object cannot insert the record again.
      if (borrado) {
        origen = 1;
      }
      else {
        origen = 2;
      }
    }
    else {
      // Every failure throws code 11 carrying salidaClase, so this method only ever returns true.
      SicaBDException ex = new SicaBDException("RECADCAB",
                                               11,
                                               salidaClase);
      throw ex;
    }

    return correcto;
  }

  /**
    * Indica el origen de los datos.
    * @return int Entero que puede significar
    * -1 = Origen desconocido,
    * 1= Registro pendiente de crear,
    * 2= Registro existente en la BD
    */
  public int getOrigen() {
    return this.origen;
  }
  /**
    * Método para obtener información para el debug.
    * @return String $Revision$
    */
  public String getVersion() {
    return "$Revision$";
  }
  /**
    * Devuelve la operación a realizar según los 3 flags.
    * @return String A=actualizar, B=borrar, I=insertar, vacio=nada
    */
  public String getAccion() {
    // borrado takes precedence over modificado. Deleted with origen 2 gives "B", deleted with
    // origen 1 or -1 gives "". Modified with origen 2 gives "A", modified with origen 1 or -1
    // gives "I". Otherwise the result is "".
    String salida = "";
    if (borrado) {
      if (origen == 2) {
        salida = "B";
      }
      else {
        salida = "";
      }
    }
    else if (modificado) {
      if (origen == 2) {
        salida = "A";
      }
      else {
        salida = "I";
      }
    }
    else {
      salida = "";
    }
    return salida;
  }
  /**
   * Transforma un rega en otro, asigna la proxima actuacion del nuevo rega,
   * graba los datos y traslada la carpeta de datos a la del nuevo rega.
   * @param sRega regaFicticio como String
   * @return true si se ha realizado correctamente el cambio
   */
  public boolean transformaREGA(String sRega) {
    boolean salida = true;
    String actuacionAnterior = campoACTUACION;
    String regaAnterior = campoREGA;
    // An invalid REGA returns false with the validator's message in salidaClase and changes no
    // field.
    if (esValidoREGAficticio(sRega)) {
      campoREGATranformacion = sRega;
      modificado = true;
      //Se crea un lector de actuaciones y se usan para generarlas
      ActuacionRECADReader actu= new ActuacionRECADReader(sRega,va);
      // The next actuacion is taken from the new REGA, not the current one.
      actu.obtenerActuaciones();
      campoACTUACION=actu.getProximaActuacion();

      java.io.File nuevaCarpeta = null;
      try {
        //El origenBD antiguo contiene el antiguo REGA y la antigua actuacion
        //para poder recuperar la carpeta origen y el original
        OrigenDatos oriNuevo = new RetiraCadCab(
            campoREGATranformacion, campoACTUACION);
        // antigua carpeta
        java.io.File antiguaCarpeta = new java.io.File(
            new File(origenBD.getOrigenDatos()).getParent()); //nombre de la carpeta
        nuevaCarpeta = new java.io.File(
            new File(oriNuevo.getOrigenDatos()).getParent()); //nombre de la carpeta
        //Creamos una nueva carpeta donde copiamos la anterior + los datos nuevos
        nuevaCarpeta.mkdirs();
        // The steps run in this order and short-circuit on the first failure. Copy the old folder,
        // save with the new REGA, copy the data file into the new folder, then delete the old
        // folder. origenBD still points at the old REGA and actuacion, so both the save and the
        // file copy go through the old path.
        salida = salida && Utilidades.copiaCarpeta(antiguaCarpeta, nuevaCarpeta);
        //Cambia los datos
        salida = salida && this.grabarBD();
        //ponemos en la nueva CARPETA el fichero
        salida = salida && Utilidades.copiaFichero(
            new File(origenBD.getOrigenDatos() + origenBD.getFormato()),
            nuevaCarpeta);
        //Si ha habido problemas borramos el intento de creacion
        if (!salida){
          // On failure only the new folder is removed and the old one stays. If the folder copy
          // failed, campoACTUACION and campoREGATranformacion keep the values set above. A record
          // already saved with the new REGA is saved again with the old REGA and actuacion.
          Utilidades.borraCarpetaFichero(nuevaCarpeta);
          if (campoREGATranformacion.equals("")) {
            campoREGATranformacion = regaAnterior;
            campoACTUACION = actuacionAnterior;
            modificado = true;
            this.grabarBD();
          }
        }
        else {
          origenBD = (RetiraCadCab) oriNuevo;
        }
        // The old folder is deleted only when every earlier step succeeded.
        salida = salida && Utilidades.borraCarpetaFichero(antiguaCarpeta);
      }
      catch (SicaBDException sex) {
        // A failed grabarBD lands here. Other exception types propagate to the caller.
        salida = false;
        if (nuevaCarpeta != null) {
          Utilidades.borraCarpetaFichero(nuevaCarpeta);
        }
        campoREGATranformacion = "";
        campoACTUACION = actuacionAnterior;
      }
    }
    else {
      salida = false;
    }
    return salida;
  }
}
