package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.AujesCab;
import sica.bd.dic.OrigenDatos;

/**
 * Clase AujesCabBD que proporciona las utilidades necesarias para manipular los registros
 * pertenecientes a las tablas de AujesCab.
 */

public class AujesCabBD {

  // Variables privadas usadas internamente en la clase

  // Referencia a la clase que valida campos
  private Validadores va;
  // Referencia la origen de datos de la tabla AUJESCAB
  private AujesCab origenBD;
  // Campo ORIGEN de la clase
  // Este es vital saber el registro completo utilizado
  private String bloqueOrigen="";

  // ### CAMPOS DE LA BD ###

  // Código de explotación REGA
  private String campoREGA="";
  // Sirve para en caso de que se recalcule el rego facilitar el cambio sobre el campo anteriro
  private String campoREGATranformacion="";
  // Número de Actuacion  -- Clave Primaria
  private String campoACTUACION="";
  // Número de Detecciones Máximas
  private String campoNUMDETMAX="0";
  // Especie
  private String campoESPECIE="";
  // Código de la Vacuna
  private String campoVACUNA="";
  // Nif-cif del veterinario
  private String campoVETERINARIO="";
  // Total Animales vacunados
  private String campoTOTVACU="0";
  // Lugar de la explotacion donde se lleva a cabo
  private String campoLUGAR="";
  // Fecha de creación para el calculo del timestamp
  private String campoCREACION="";
  // Referencia al lector que consulta para trabajar con TC_REGA_ESPECIE en AUJESCAB
  private TCRegaEspecieReader especie;
  // Referencia al lector que consulta para trabajar con TC_REGA_VACUNA en AUJESCAB
  private TCRegaVacunaReader vacu;

  // Campo que indica de donde se obtuvo el objeto
  // 1 -> creado ahora, 2 -> existe en el sip
  private int origen=-1;
  // Flag para indicar si ha habido cambios con respecto al valor de la BD
  private boolean modificado=false;
  // Flag para indicar el borrado del registro
  private boolean borrado=false;
  // Campo para indicar el tipo de salida por pantalla
  private String salidaClase="CARGANDO DATOS EXPLOTACION";

  /**
   * Constructor de la clase.
   * @param explotacion  Código de la explotación perspectiva global
   * @param actuacion Número de la actuación
   * @param va Objeto que se hace cargo de validar campos
   * @exception SicaBDException Si surge alguna anomalía severa en la consulta a BD
   */

  public AujesCabBD(String explotacion, String actuacion, Validadores va)
         throws SicaBDException,Exception {

      Hashtable tablaDatos=null;

    // Inicialización
    this.va=va;
    // The readers come from the validator and are checked only after the REGA format, so a bad
    // REGA reports code 2 before a missing reader reports code 12.
    especie=va.getRegaEspecie();
    vacu = va.getRegaVacunas();

    // Validación previa del formato de regaFicticio
    if (!esValidoREGAficticio(explotacion)) {
      SicaBDException ex=new SicaBDException("AUJESCAB",2,explotacion);
      throw ex;
    }

    // Validación previa de las especies
    if (especie==null) {
      SicaBDException ex=new SicaBDException("AUJESCAB",12,"ESPECIE EXISTENTES NO INDICADAS");
      throw ex;
    }

    // Validación previa de las vacunas
    if (vacu==null) {
      SicaBDException ex=new SicaBDException("AUJESCAB",12,"VACUNAS EXISTENTES NO INDICADAS");
      throw ex;
    }

    // Inicialización de campos
    origenBD = new AujesCab(explotacion,actuacion);
    ReaderBD rbd = new ReaderBD(origenBD);

    // Result columns 1 to 9 follow this order (a to h, then y). Column 0 holds the block of the
    // record.
    rbd.addCampos("a");
    rbd.addCampos("b");
    rbd.addCampos("c");
    rbd.addCampos("d");
    rbd.addCampos("e");
    rbd.addCampos("f");
    rbd.addCampos("g");
    rbd.addCampos("h");
    rbd.addCampos("y");
    rbd.addFiltro("a", explotacion);

    tablaDatos = rbd.recuperaDatos();

    // La tabla viene vacía
    if (tablaDatos==null) {
      // With no table origen is set to 1 and the key fields take the given values.
      origen=1;
      campoREGA=explotacion;
      campoACTUACION = actuacion;
    }
    else {

      salidaClase="NO HAY REGISTRO ASOCIADO EN AUJESCAB";

      // Recuperamos los registros que satisfacen la query
      Vector datos = (Vector)tablaDatos.get(new Vector());

      // Inicializamos los campos en funcion de lo obtenido en la consulta
      campoREGA=explotacion;
      campoACTUACION = actuacion;

      if (datos==null) {
        // No existe nada así que se inicializan los campos acorde a ese valor
        salidaClase="NO HAY REGISTRO ASOCIADO EN AUJESCAB";
        origen=1;
        campoREGA=explotacion;
        campoACTUACION = actuacion;
      }
      else {

        // Solo debe existir una entrada, en el caso de que contenga más de una, es error
        if (datos.size()>1) {
          // Several rows for the same explotacion are rejected with code 4 instead of picking one.
          SicaBDException ex=new SicaBDException("AUJESCAB",4,explotacion);
          throw ex;
        }

        // Cogemos el primer elemento
        salidaClase="EXISTE REGISTRO ASOCIADO EN AUJESCAB";
        datos=(Vector)datos.get(0);
        origen=2;

        // Rellenamos todos los campos
        bloqueOrigen=(String)datos.get(0);

        campoREGA=(String)datos.get(1);
        campoACTUACION = (String)datos.get(2);
        campoNUMDETMAX = (String)datos.get(3);
        campoESPECIE = (String)datos.get(4);
        campoVACUNA = (String)datos.get(5);
        // The stored text is decoded here and encoded again with generaTextoXML when saving, so
        // both conversions must change together.
        campoVETERINARIO = UtilBD.generaTextoNormal((String)datos.get(6));
        campoTOTVACU = (String)datos.get(7);
        campoLUGAR = (String)datos.get(8);
        campoCREACION = (String)datos.get(9);

      }
    }
  }

  /**
   * Obtiene el código de explotación REGA asociado al registro
   * @return código de la explotación REGA
   */
  public String getREGA() {
    return campoREGA;
  }

  /**
   * Obtiene el código de actuacion asociado al registro
   * @return código de la actuacion del registro
   */
  public String getACTUACION() {
    return campoACTUACION;
  }

  /**
   * Obtiene el número de las detecciones máximas del registro
   * @return número de las detecciones máximas
   */
  public String getNUMDETMAX() {
    return campoNUMDETMAX;
  }

  /**
   * Obtiene la especie del registro
   * @return código que indica la especie
   */
  public String getESPECIE() {
    return campoESPECIE;
  }

  /**
   * Obtiene el código de la vacuna
   * @return código de la vacuna
   */
  public String getVACUNA() {
    return campoVACUNA;
  }

  /**
   * Obtiene el Nif del veterinario
   * @return Nif del veterinario
   */
  public String getVETERINARIO(){
    return campoVETERINARIO;
  }

  /**
   * Obtiene el total de animales vacunados
   * @return El total de animales vacunados
   */
  public String getTOTVACU(){
    return campoTOTVACU;
  }

  /**
   * Obtiene el lugar de la explotación a vacunar
   * @return lugar de la explotación a vacunar
   */
  public String getLUGAR(){
    return campoLUGAR;
  }

  /**
   * Obtiene el timestamp de creación del registro
   * @return El timestamp de creación del registro
   */
  public String getCREACION(){
    return campoCREACION;
  }

  // ## MÉTODOS DE MODIFICACIÓN DE CAMPOS DEL OBJETO PREVIA VALIDACIÓN ##

  /**
   * Modifica el número de detecciones máximas para la clase
   * @param detalle valor a asignar a la variable
   * @return true si fue posible la modificación, false en cualquier otro caso
   */
  public boolean setNUMDETMAX(String detalle) {

    // An unchanged value returns true without validating and without setting modificado. Only a
    // valid change marks the object for saving, and every setter below follows this rule.
    if (!campoNUMDETMAX.equals(detalle)) {
      if (esValidoNUMDETMAX(detalle)) {
        campoNUMDETMAX=detalle;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  /**
   * Modifica el código de la vacuna para la clase
   * @param vacu valor a asignar a la variable
   * @return true si fue posible la modificación, false en cualquier otro caso
   */
  public boolean setVACUNA(String vacu) {

    // The check uses the current campoESPECIE, so setESPECIE must run before setVACUNA when both
    // change.
    if (!campoVACUNA.equals(vacu)) {
      if (esValidoVACUNA(vacu)) {
        campoVACUNA=vacu;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  /**
   * Modifica el Nif/Cif del veterinario para la clase
   * @param vete valor a asignar a la variable
   * @return true si fue posible la modificación, false en cualquier otro caso
   */
  public boolean setVETERINARIO(String vete) {

    if (!campoVETERINARIO.equals(vete)) {
      if (esValidoVETERINARIO(vete)) {
        campoVETERINARIO=vete;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  /**
   * Establece el número total de animales vacunados para la clase
   * @param total valor del total de animales vacunados
   * @return true si fue posible la modificación, false en cualquier otro caso
   */
  public boolean setTOTVACU(String total) {

    if (!campoTOTVACU.equals(total)) {
      if (esValidoTOTVACU(total)) {
        campoTOTVACU=total;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  /**
   * Modifica la especie para la clase
   * @param especie valor a asignar a la variable
   * @return true si fue posible la modificación, false en cualquier otro caso
   */
  public boolean setESPECIE(String especie) {

    if (!campoESPECIE.equals(especie)) {
      if (esValidoESPECIE(especie)) {
        campoESPECIE=especie;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  /**
   * Modifica el lugar de la explotación a vacunar
   * @param sLugar lugar de la explotación a vacunar
   * @return true si fue posible la modificación, false en cualquier otro caso
   */
  public boolean setLUGAR(String sLugar) {

    if (!campoLUGAR.equals(sLugar)) {
      if (esValidoLUGAR(sLugar)) {
        campoLUGAR=sLugar;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  // ##### MÉTODOS DE VALIDACIÓN DEL OBJETO #####

  /**
   * Asegura que el código REGA ficticio sea válido con formato de la aplicación
   * @param regaF Código de la explotación REGA ficticio a validar
   * @return true si es válido, false en cualquier otro caso
   */

  public boolean esValidoREGAficticio(String regaF) {

       // Every validator overwrites salidaClase, so getSalidaClase describes only the last check
       // made.
       boolean salida=true;

       if ((regaF!=null)&&(!regaF.equals(""))) {

         if (!Formato.regaFicticio(regaF)) {
           salida=false;
           salidaClase="EL FORMATO DE LA EXPLOTACION FICTICIA NO ES VALIDA";
         }
       }
       else {
         salida=false;
         salidaClase="DEBE GENERARSE UN CODIGO DE EXPLOTACION FICTICIO";
       }
       if (salida) {
         salidaClase="EXPLOTACION FICTICIA VALIDA";
       }
       return salida;
  }

  /**
   * Asegura que el número de detecciones máximas sean validos acorde al formato de la app
   * @param detalle Número de detecciones máximas a validar
   * @return true en todos los casos; cualquier valor se acepta
   */

  public boolean esValidoNUMDETMAX(String detalle) {

    boolean salida=true;

    return salida;
 }

  /**
   * Asegura que el Nif/Cif del veterinario sea válido acorde al formato de la app
   * @param vete Nif/Cif del veterinario
   * @return true si es válido, false en cualquier otro caso
   */

  public boolean esValidoVETERINARIO(String vete) {
    boolean salida=true;

    if ((vete!=null)&&(!vete.equals(""))) {
      if (!Formato.NIFCIF(vete)) {
        salida=false;
        salidaClase="EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
      }
    }
    else {
      salida=false;
      salidaClase="DEBE INTRODUCIRSE UN VETERINARIO";
    }
    if (salida) {
      salidaClase="VETERINARIO VALIDO";
    }
    return salida;
  }

  /**
   * Asegura que la vacuna sea válido acorde al formato de la app
   * @param vacuna Códigos de vacuna separados por '#'
   * @return true si es válido, false en cualquier otro caso
   */

  public boolean esValidoVACUNA(String vacuna) {
    boolean salida=true;

      if ((vacuna!=null)&&(!vacuna.equals(""))) {

        // Primero verificamos que todas las vacunas sean validas

        // Creamos un vector con todas las vacunas
        Vector ve = Utilidades.cadenaToVector(vacuna,"#");

        if (ve!=null) {

          // Recorremos y verificamos que cada vacuna existe y es valida
          for (int b = 0; b < ve.size(); b++) {
            // Example: "01#02" is split into two codes, and each is looked up for the current
            // especie. The loop stops at the first unknown one.
            if (!vacu.existeCodigo(campoESPECIE, (String) ve.get(b))) {
              salida = false;
              salidaClase = "LA VACUNA NO EXISTE";
              break;
            }
          }
        }
      }
      else {
        // An empty or null vacuna passes.
        salida=true;
      // -- Es nulo y es valido, sera un nuevo campo --
      }
      if (salida) {
        salidaClase="VACUNA(S) VALIDA(S)";
      }

    return salida;
  }

  /**
   * Asegura que el total de animales vacunados sea válido acorde al formato de la app
   * @param total Valor a comprobar en la consulta
   * @return true si es válido, false en cualquier otro caso
   */

  public boolean esValidoTOTVACU(String total) {

    // Debe ser un valor numérico
    boolean salida=true;

    try {
      // Example: "12" and "-3" are accepted. "12a", null, or a value beyond the int range is
      // rejected.
      Integer.parseInt(total);
      salidaClase="TOTAL ANIMALES VALIDO";
    }
    catch (Exception e) {
      salida=false;
      salidaClase="TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
    }
    return salida;
 }

  /**
   * Asegura que la especie sea válida acorde al formato de la app
   * @param espe Código de la especie a comprobar en la consulta
   * @return true si es válido, false en cualquier otro caso
   */

  public boolean esValidoESPECIE(String espe) {

    boolean salida=true;

    if ((espe!=null)&&(!espe.equals(""))) {

        if (!especie.existeCodigo(espe)) {
          salidaClase="LA ESPECIE INTRODUCIDA NO EXISTE";
          salida=false;
        }
    }
    else {
      salidaClase="LA ESPECIE NO PUEDE SER NULA";
      salida=false;
    }
    if (salida) {
      salidaClase="ESPECIE VALIDA";
    }
    return salida;
  }

  /**
   * Asegura que el lugar sea válido acorde al formato de la app
   * @param sLugar Lugar a comprobar en la consulta
   * @return true en todos los casos
   */
  public boolean esValidoLUGAR(String sLugar) {
    boolean salida=true;

    if (salida) {
      salidaClase="LUGAR VALIDO";
    }
    return salida;
  }

  // ##### MÉTODOS DE ACCESO BASE DE DATOS ######

  /**
   * Devuelve la última cadena que descibe el resultado de la validación
   * @return cadena con el mensaje de salida
   */

  public String getSalidaClase() {
    return salidaClase;
  }

  /**
   * Permite realizar el borrado del registro en BD
   */
  public void borrar() {
    borrado=true;
  }

  /**
   * Proporciona los datos a altas, baja y modificación
   * @exception SicaBDException Excepción en la interacción con BD
   * @return true si fue correcta la operación, false en cualquier otro caso
     */
  public boolean grabarBD() throws SicaBDException {

    WriterBD wr;
    boolean correcto=false;

    // Solo se realizan acciones si hay cambios
    String accion=getAccion();
    if (!accion.equals("")) {

      // Añadimos los campos necesarios para actualizar/insertar en BD
      wr = new WriterBD (origenBD);

      // Transformamos el nuevo rega si fuera necesario
      if  (!campoREGATranformacion.equals("")) {
        // The new REGA is written into a while the filter below still uses the old campoREGA, so
        // the existing record is the one found and rewritten.
        wr.addValores ("a", campoREGATranformacion);
      }
      else {
        wr.addValores ("a", campoREGA);
      }

      wr.addValores ("b", campoACTUACION);
      wr.addValores ("c", campoNUMDETMAX);
      wr.addValores ("d", campoESPECIE);
      wr.addValores ("e", campoVACUNA);
      wr.addValores ("f", UtilBD.generaTextoXML(campoVETERINARIO));
      wr.addValores ("g", campoTOTVACU);
      wr.addValores ("h", campoLUGAR);
      // Si está vacío, se le asigna el timestamp actual
      if (campoCREACION.equals("")) {
        // Set only on the first save and kept afterwards, in milliseconds since the epoch.
        campoCREACION = String.valueOf(new java.util.Date().getTime());
      }
      wr.addValores ("y", campoCREACION);
      // Column z records the application version that saved the record.
      wr.addValores("z",Contexto.getVersionAplic());

      wr.addFiltro ("a", campoREGA);

      if (accion.equals("A")) {
        // Actualización
        correcto = wr.update()==1;
        salidaClase="REGISTRO ACTUALIZADO CORRECTAMENTE";
      } else if (accion.equals("B")) {
        correcto = wr.delete()==1;
        salidaClase="BORRADO REGISTRO";
      } else if (accion.equals("I")) {
        bloqueOrigen=wr.insert();
        correcto=(!bloqueOrigen.equals(""));
        salidaClase = "REGISTRO CREADO CORRECTAMENTE";
      }
      // Si hubo transformacion ponemos correctamente el campoREGA que sea correcto
      if  (!campoREGATranformacion.equals("")) {
         // After the write, campoREGA takes the new code and the pending one is cleared, so later
         // saves filter by the new code.
         campoREGA=campoREGATranformacion;
         campoREGATranformacion="";
      }
   }
    else {
      salidaClase="NO SE HAN REALIZADO CAMBIOS";
      correcto=true;
    }
    if (correcto) {
      // Limpiamos los cambios
      modificado=false;
      // Ya se sabe que pertenece a la BD
      if (borrado) {
        // After a delete origen becomes 1 and borrado stays set, so further calls find no action
        // and write nothing.
        origen=1;
      }
      else {
        origen=2;
      }
    }
    else {
      // Every failed write throws with code 11 and the last message, so a value that is returned
      // is always true.
      SicaBDException ex=new SicaBDException("AUJESCAB",11,salidaClase);
      throw ex;
    }
    return  correcto;
  }

  /**
     * Proporciona el origen del objeto. Esta clase se puede obtener a partir de un objeto
     * existente en BD, que se obtiene su registro, o puede crearse como un objeto nuevo.
     * @return valor que marca el origen; 1 - creado, 2 - recuperado de BD
     */
   public int getOrigen() {
    return origen;
  }

  /**
   * Proporciona la versión actual de la del fichero
   * @return String equivalente a la versión de la del fichero
   */
 public String getVersion() {
   return "$Revision$";
 }

  //###### MÉTODOS DE USO INTERNO DE CLASE ########

  /**
    * Proporciona el tipo de operación BD a realizar para actualizar los cambios realizados
    * sobre el objeto.
    * @return String Con la operación a realizar en BD;
    * "A"=update, "B"=borrado,"I"=inserta,""=ninguna
    */
  public String getAccion() {
    // Borrado with origen 2 gives "B", and borrado otherwise gives "". Modificado with origen 2
    // gives "A", and modificado with origen 1 or -1 gives "I". No change gives "".
    String salida="";

    if (borrado) {
      // Borra no importa que haya cambios
      if (origen==2) {
        salida="B";
      }
      else {
        // No ha sido posible el borrado puesto que no existe en BD
        salida="";
      }
    }
    else {

      if (modificado) {

        if (origen==2) {
            salida = "A";
          }
        else {

          // Vale con que un solo campo diga algo
          salida="I";
        }
      }
      else {
        // No hay cambios, no se efectua operación
        salida="";
      }
    }
    return salida;
  }

  /**
   * Moves the record to a new fictitious REGA. It validates the code, takes the next free
   * actuación under it, copies the folder, saves the record, copies the data file and finally
   * removes the old folder. Because of &&, the first failing step skips the remaining ones and the
   * method returns false.
   */
  public boolean transformaREGA(String sRega){
        boolean salida=true;
        if (!esValidoREGAficticio(sRega)){
          salida=false;
        } else {
          // Se fija el nuevo rega ficticio para el objeto
          campoREGATranformacion=sRega;
          // Set before the folder copy so that grabarBD below sees a change and writes the new
          // REGA and actuación.
          modificado=true;

          // Se calcula el nuevo número de actuación
          ActuacionAUJESReader actu = new ActuacionAUJESReader (sRega);
          actu.obtenerActuaciones();

          // Sacamos la próxima actuación disponible para realizar el cambio
          String regaAnterior=campoREGA;
          String actuacionAnterior=campoACTUACION;
          campoACTUACION=actu.getProximaActuacion();
          File nuevaCarpeta=null;

          try {

            // Creamos el origen de datos nuevo
            OrigenDatos oriNuevo = new AujesCab(campoREGATranformacion,campoACTUACION);

            // Antigua Carpeta
            File antiguaCarpeta = new File(new File(origenBD.getOrigenDatos()).getParent());
            // Crea y obtiene la carpeta nueva
            nuevaCarpeta = new File(new File(oriNuevo.getOrigenDatos()).getParent());
            // The new folder must exist before anything is copied into it.
            nuevaCarpeta.mkdirs();

            // Se copia la carpeta con todos sus ficheros a la nueva ruta
            salida=salida&&Utilidades.copiaCarpeta(antiguaCarpeta,nuevaCarpeta);

            // Actualiza el registro en BD
            salida=salida&&grabarBD();

            // Copia el fichero de datos original
            salida=salida&&Utilidades.copiaFichero(new File(origenBD.getOrigenDatos()+origenBD.getFormato()),nuevaCarpeta);

            // Si no fué posible se borra la nueva carpeta generada
            if (!salida){
              // On failure the new folder is removed and the old one is left in place. A record
              // already saved with the new REGA is saved again with the old REGA and actuación.
              Utilidades.borraCarpetaFichero(nuevaCarpeta);
              if (campoREGATranformacion.equals("")) {
                campoREGATranformacion=regaAnterior;
                campoACTUACION=actuacionAnterior;
                modificado=true;
                grabarBD();
              }
            }

            // Se borra el directorio anterior
            salida=salida&&Utilidades.borraCarpetaFichero(antiguaCarpeta);

            if (salida) {
              origenBD=(AujesCab)oriNuevo;
            }

          } catch (SicaBDException sex) {
                salida=false;
                if (nuevaCarpeta!=null) {
                  Utilidades.borraCarpetaFichero(nuevaCarpeta);
                }
                campoREGA=regaAnterior;
                campoACTUACION=actuacionAnterior;
                campoREGATranformacion="";
          }
        }
        return salida;
  }
}
