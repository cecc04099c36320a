/*
 * Describes the tc_orientacion code table, which has an id and a description, through the
 * Codificacion interface. The constructor records the field order and the code directory from
 * Contexto. getOrigenDatos appends the table name to that directory. The format, type and class
 * are the same constants used by the other tables here.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCOrientacion implements Codificacion
{

  public static final String idRegistro = "tc_orientacion";

  public static final String ID = "id";
  /**
   * Four-character ids, like TCLugar and TCRaza.
   */
  public static final int ID_LONGITUD = 4;
  public static final int ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_orientacion";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  /**
   * Set in the constructor to id, descripcion and returned uncopied by getCampos, so changes made
   * by a caller persist in this instance.
   */
  private Vector campos = null;

  public TCOrientacion()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: with a route of /datos/codi the result is /datos/codi/tc_orientacion, with no
    // extension.
    return this.ubicacion + "/" + NOMBREORIGEN;

  }

  public String getFormato()
  {

    return FORMATO;

  }

  public String getTipo()
  {

    return TIPO;

  }

  public String getClase()
  {

    return CLASE;

  }

  public Vector getCampos()
  {
    return campos;
  }

  /* Campos de salida */

  public String getCampoCodigo()
  {
    return ID;
  }

  public String getCampoDescripcion()
  {
    return DESCRIPCION;
  }

  public static String getVersion()
  {
    return "$Revision$";
  }

}
