package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.AujesDetPK;

/**
 * Clase que proporciona las utilidades necesarias para manipular los registros de la tabla
 * AujesZKYDet_PK
 */


public class AujesDetPKBD {

  // Referencia la origen de datos de la tabla AujesDetPK
  private AujesDetPK origenBD;
  // Campo ORIGEN de la clase
  // Este es vital saber el registro completo utilizado
  private String bloqueOrigen="";

  // ### CAMPOS DE LA BD ###
  // Clave primaria NUM
  private String campoNUM="";
  // Bloque asociado a la clave primaria
  private String campoBLOQUE="";

  // Campo que indica de donde se obtuvo el objeto
  // 1 -> creado ahora, 2 -> existe en el sip
  private int origen=-1;
  // Flag para indicar si ha habido cambios con respecto al valor de la BD
  private boolean modificado=false;
  // Flag para indicar el borrado del registro
  private boolean borrado=false;
  // Campo para indicar el tipo de salida por pantalla
  private String salidaClase="LOCALIZANDO CLAVE PRIMARIA AUJESZKYDET";

  /**
   * Constructor de la clase.
   * @param explotacion Código de la explotación Aujes
   * @param actuacion Identificador de la actuación para la explotación
   * @param num Número interno del registro en la tabla AUJESZKYDET_PK
   * @exception SicaBDException Si surge alguna anomalía severa en la consulta a BD
   */

  public AujesDetPKBD(String explotacion, String actuacion, String num)
         throws SicaBDException {

      Hashtable tablaDatos=null;

      // Validación previa del formato del número del registro a consultar.
    if (!esValidoNUM(num)) {
      // A null or empty num is rejected with code 2 before any read.
      SicaBDException ex=new SicaBDException("IDVACDET_PK",2,num);
      throw ex;
    }

    // Inicialización de campos
    origenBD = new AujesDetPK (explotacion,actuacion);
    // Only column b is fetched, filtered by a equal to num. Column 0 of each row holds the block.
    ReaderUBD rbd = new ReaderUBD(origenBD);

    rbd.addCampos("b");
    rbd.addFiltro ("a", num);
    // Añadimos el SAR
    rbd.setFiltroSAR(true);

    tablaDatos = rbd.recuperaDatos();

    // La tabla viene vacía
    if (tablaDatos==null) {
      salidaClase="NO HAY REGISTRO ASOCIADO EN AUJESZKYDET_PK";
      origen=1;
      // With no rows campoNUM keeps the requested number, so a later save inserts the record under
      // it.
      campoNUM=num;
    }
    else {


      // Recuperamos los registros que satisfacen la query
      Vector datos = (Vector)tablaDatos.get(new Vector());

      if (datos==null) {
        // No existe nada así que se inicializan los campos acorde a ese valor
        salidaClase="NO HAY REGISTRO ASOCIADO EN AUJESZKYDET_PK";
        origen=1;
        campoNUM=num;
      }
      else {

        // Solo debe existir una entrada, en el caso de que contenga más de una, es error
        if (datos.size()>1) {
          // More than one row for the same num is rejected with code 4.
          SicaBDException ex=new SicaBDException("AUJESDET_PK",4,num);
          throw ex;
        }

        // Cogemos el primer elemento
        salidaClase="EXISTE REGISTRO ASOCIADO EN AUJESZKYDET_PK";
        datos=(Vector)datos.get(0);
        origen=2;

        // Rellenamos todos los campos
        bloqueOrigen=(String)datos.get(0);

        campoNUM=num;
        campoBLOQUE=(String)datos.get(1);

      }
    }
  }

  /**
   * Obtiene el número del registro de la tabla AUJESZKYDET_PK
   * @return número interno del registro
   */
  public String getNUM() {
    return campoNUM;
  }

  /**
   * Obtiene el bloque de la clave primaria
   * @return bloque de clave primaria
   */
  public String getBLOQUE() {
    return campoBLOQUE;
  }


  // ## MÉTODOS DE MODIFICACIÓN DE CAMPOS DEL OBJETO PREVIA VALIDACIÓN ##

  /**
   * Modifica el bloque de la clave primaria para la clase
   * @param bloque valor a asignar a la variable
   * @return true si se realizó la modificación, false en cualquier otro caso
   */
  public boolean setBLOQUE(String bloque) {

    // Unlike the setters of the other table classes, an unchanged value returns false.
    // esValidoBLOQUE accepts anything, so false here only means the value did not change.
    if (!campoBLOQUE.equals(bloque)) {
      if (esValidoBLOQUE(bloque)) {
        campoBLOQUE=bloque;
        modificado=true;
        return true;
      }
      else {
        return false;
      }
    }
    else {
        return false;
    }
  }

  // ##### MÉTODOS DE VALIDACIÓN DEL OBJETO #####

  /**
   * Asegura que el número del registro es válido acorde al formato de la aplicación
   * @param num Valor del número del registro a introducir
   * @return true si es válido, false en cualquier otro caso
   */
  public boolean esValidoNUM(String num) {
    // Puede ser cualquier valor distinto de nulo y no vacío
    boolean salida=true;

    if ((num==null)||(num.equals(""))) {
      salida=false;
    }
    return salida;
  }

  /**
   * Asegura que el código BLOQUE es válido acorde al formato de la app
   * @param bloque Valor a comprobar en la consulta
   * @return true en todos los casos
   */
  public boolean esValidoBLOQUE(String bloque) {
     // Cualquier valor es válido
    boolean salida=true;
    return salida;
  }

  // ##### MÉTODOS DE ACCESO BASE DE DATOS ######

  /**
   * Permite obtener la última salida generada por los mensajes de vcalidación
   * @return String con la última salida de la validación.
   */
  public String getSalidaClase () {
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
   */
  public void grabarBD() throws SicaBDException {

    WriterUBD wr;
    boolean correcto=false;

    // Determina el tipo de acción que se efectua
    String accion="";
    // Delete only if the record was read from the database. Update if it was read and modified,
    // insert if it is new and modified, otherwise do nothing.
    if (borrado) {
      // Borra no importa que haya cambios
      if (origen==2) {
        accion="B";
      }
      else {
        // No ha sido posible el borrado puesto que no existe en BD
        accion="";
      }
    }
    else {

      if (modificado) {

        if (origen==2) {
            accion="A";
          }
        else {

          // Vale con que un solo campo diga algo
          accion="I";
        }
      }
      else {
        // No hay cambios la salida será ""; realmente no se efectua operación
        accion="";
      }
    }

    // Solo se realizan acciones si hay cambios
    if (!accion.equals("")) {

      // Añadimos los campos necesarios para actualizar/insertar en BD
      wr = new WriterUBD (origenBD);

      // Sitúo si es neiceario al sistema en el filesystem para realizar la operación;
      // sobre todo si es un borrado, si no, no lo encuentra en el disco, ese es el problema de
      // no posicionarlo.
      if (!bloqueOrigen.equals("")) {
        // Obtengo el bloque de los disponibles para fijar su valor y buscar en el disco el fichero
        // Inserto un vector
        Vector ve= new Vector();
        // Only the file name of the stored block is passed, which narrows the writer to the block
        // where the record was read or inserted.
        ve.add(new File (bloqueOrigen).getName());
        wr.setFiltroBloques(ve);
      }

      wr.addValores ("a", campoNUM);
      wr.addValores ("b", campoBLOQUE);

      wr.addFiltro ("a", campoNUM);

      if (accion.equals("A")) {
        // Actualización
        correcto = wr.update()==1;
        salidaClase="ACTUALIZACION REGISTRO";
      } else if (accion.equals("B")) {
        correcto = wr.delete()==1;
        salidaClase="BORRADO REGISTRO";
      } else if (accion.equals("I")) {
        // The block returned by insert is kept, so a later update or delete on this object is
        // positioned on it. An empty result counts as failure.
        bloqueOrigen=wr.insert();
        correcto=(!bloqueOrigen.equals(""));
        salidaClase = "CREACION REGISTRO";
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
        // After a delete origen becomes 1 and borrado stays set, so further calls do nothing.
        origen=1;
      }
      else if (!accion.equals("")) {
        origen=2;
      }
    }
    else {
      // Any failed write throws with code 11 and the last message. The method returns normally
      // only on success or when nothing changed.
      SicaBDException ex=new SicaBDException("AUJESZKYDET_PK",11,salidaClase);
      throw ex;
    }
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
   * Proporciona información sobre la versión del fichero
   * @return String equivalente a la Información sobre la versión del fichero
   */
 public static String getVersion() {
   return "$Revision$";
 }
}
