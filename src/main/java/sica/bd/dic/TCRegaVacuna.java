/*
 * Describes a two-column code table whose registry id and source name are both tc_vacuna, through
 * the Codificacion interface. The constructor fixes the id, descripcion field order and captures
 * the code directory. getOrigenDatos joins the directory with that name, and the other getters
 * return constants.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRegaVacuna implements Codificacion
{

  /**
   * The identifier is "tc_vacuna", not a name derived from the class, and NOMBREORIGEN below uses
   * the same string.
   */
  public static final String idRegistro = "tc_vacuna";

  public static final String ID = "id";
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_vacuna";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  /**
   * getCampos returns this Vector itself, so a caller's edits show up in later calls on this
   * instance.
   */
  private Vector campos = null;

  public TCRegaVacuna()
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

    // Example: a route of /datos/codi gives /datos/codi/tc_vacuna.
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
