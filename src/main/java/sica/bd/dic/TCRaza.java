/*
 * Describes the tc_raza code table, keyed by a four-character id, through the Codificacion
 * interface. The constructor builds the id, descripcion field list and captures the code
 * directory. getOrigenDatos joins the directory with the table name. The public constants give
 * fixed ids for use against the id column.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRaza implements Codificacion
{

  public static final String idRegistro = "tc_raza";

  public static final String ID = "id";
  /**
   * Ids are four characters. The constants below all have that length, for example "9999".
   */
  public static final int ID_LONGITUD = 4;
  public static final int ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_raza";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;
  public static final String SEGURENA = "3137";
  public static final String MURCIANAGRANADINA = "4112";
  public static final String OTRAS = "9999";

  public TCRaza()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(DESCRIPCION);

    // Read once at construction time and used by getOrigenDatos.
    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: a route of /datos/codi gives /datos/codi/tc_raza.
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
