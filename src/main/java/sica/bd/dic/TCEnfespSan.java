/*
 * Describes the tc_enfesp_san code table, keyed by id and carrying a species column, for
 * CodificacionPER callers. The constructor builds the field list and stores the code directory
 * from Contexto. getOrigenDatos joins that directory with the table name. The getCampo methods
 * give column names, not row values, and the public constants give known two-character ids.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCEnfespSan implements CodificacionPER
{

  public static final String idRegistro = "tc_enfesp_san";
  public static final String ID = "id";
  /**
   * ID and ESPE are both two characters wide. The description column allows 50.
   */
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;
  public static final String ESPE = "espe";
  public static final int ESPE_LONGITUD = 2;
  public static final int ESPE_TIPO = 1;
  public static final String DESCRIPCION = "des";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;
  public static final String NOMBREORIGEN = "tc_enfesp_san";

  private String ubicacion = "";
  private static final String TIPO = "SIMPLE";
  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";
  private Vector campos = null;
  /**
   * TUBERCULOSIS and TUBERCULOSISSANGRE are distinct ids ("01" and "97"), and so are SCRAPIE and
   * SCRAPIE_ATIPICO ("09" and "99"). Compare against the exact constant you need.
   */
  public static final String TUBERCULOSIS = "01";
  public  static final String TUBERCULOSISSANGRE = "97";
  public static final String BRUCELOSIS = "02";
  public static final String LEUCOSIS = "03";
  public static final String LENGUAAZUL = "40";
  public static final String PERINEUMONIA = "04";
  public static final String SANEAMIENTOBOVINO = "96";
  public static final String SCRAPIE = "09";
  public static final String SCRAPIE_ATIPICO = "99";

  public TCEnfespSan()
  {

    campos = new Vector();

    // Same order as the constants above: id, espe, des. getCampos exposes this Vector directly.
    campos.add(ID);
    campos.add(ESPE);
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return this.idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: a route of /datos/codi gives /datos/codi/tc_enfesp_san.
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

  /**
   * Returns the column name "espe", not a species value. Read the value from each row under this
   * name.
   */
  public String getCampoEspecie()
  {
    return ESPE;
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
