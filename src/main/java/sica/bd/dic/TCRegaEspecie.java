/*
 * Describes the tc_regaespecie code table through the Codificacion interface. Its rows carry an
 * id, a family column and a description. The constructor stores the three field names and the code
 * directory from Contexto. getOrigenDatos builds the source path, and the constants give fixed
 * two-character ids.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRegaEspecie implements Codificacion
{

  public static final String idRegistro = "tc_regaespecie";

  public static final String ID = "id";
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  /**
   * The constant is named ES_CO_REGAFAMILIA, but the column it names is "es_co_familia". Use the
   * constant, not a guessed string.
   */
  public static final String ES_CO_REGAFAMILIA = "es_co_familia";
  public static final int ES_CO_REGAFAMILIA_LONGITUD = 2;
  public static final int ES_CO_REGAFAMILIA_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_regaespecie";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;
  /**
   * Two-character ids for the id column, matching ID_LONGITUD.
   */
  public static final String OVINO = "03";
  public static final String CAPRINO = "04";
  public static final String BOVINO = "01";
  public static final String PORCINO = "02";

  public TCRegaEspecie()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(ES_CO_REGAFAMILIA);
    // The family column sits between id and descripcion. There is no getter for its name other
    // than this list and the constant.
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return this.idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: a route of /datos/codi gives /datos/codi/tc_regaespecie.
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

  public String getCampoDescripcion()
  {
    return DESCRIPCION;
  }

  public static String getVersion()
  {
    return "$Revision$";
  }

}
