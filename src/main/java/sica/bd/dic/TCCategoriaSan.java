/*
 * Describes the tc_categoria_san code table for callers of the CodificacionPER interface. Each
 * instance reads the code directory from Contexto once, in the constructor, and keeps it. From
 * that it reports the table's identifier, data-source path, format, type, class and field list. It
 * also names which fields hold the code, the species and the description. Apart from the stored
 * directory and the field Vector, every value returned is a compile-time constant.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCCategoriaSan implements CodificacionPER
{

  public static final String idRegistro = "tc_categoria_san";

  public static final String ID = "id";
  /**
   * Code widths: ID and ESPE values are two characters, for example "06".
   */
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  public static final String ESPE = "espe";
  public static final int ESPE_LONGITUD = 2;
  public static final int ESPE_TIPO = 1;

  public static final String DESCRIPCION = "des";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_categoria_san";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  /**
   * Filled in the constructor in the order id, espe, des. getCampos returns this same Vector
   * rather than a copy, so a caller that adds or removes entries changes what every later call on
   * this instance returns.
   */
  private Vector campos = null;

  /**
   * Fixed two-character codes from this table, matching ID_LONGITUD.
   */
  public static final String CAPRINOCEBO="06";
  public static final String OVINOCEBO="02";
  public static final String CAPRINOLECHE="05";
  public static final String OVINOCARNE="00";
  public static final String MAYORESDE120MESESCARNE="20";



  public TCCategoriaSan()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(ESPE);
    campos.add(DESCRIPCION);

    // The directory is read once here, so a later change to Contexto's route does not reach an
    // existing instance.
    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return this.idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: with a route of /datos/codi the result is /datos/codi/tc_categoria_san. The ".xml"
    // extension is returned separately by getFormato and is not appended here.
    return this.ubicacion + "/" + NOMBREORIGEN;

  }

  public String getFormato()
  {

    return this.FORMATO;

  }

  public String getTipo()
  {

    return this.TIPO;

  }

  public String getClase()
  {

    return this.CLASE;

  }

  public Vector getCampos()
  {
    return this.campos;
  }

  /* Campos de salida */

  public String getCampoCodigo()
  {
    return ID;
  }

  public String getCampoEspecie()
  {
    return ESPE;
  }

  public String getCampoDescripcion()
  {
    return DESCRIPCION;
  }

  /**
   * Returns the keyword text exactly as written in the source; nothing in this class fills in a
   * value.
   */
  public static String getVersion()
  {
    return "$Revision$";
  }

}
