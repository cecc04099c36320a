/*
 * Describes the tc_riiaespecie code table for CodificacionPER callers. Its rows carry an id, a
 * es_co_riiafamilia column and a description. The constructor stores those field names in order
 * and captures the code directory. getOrigenDatos builds the source path. getCampoEspecie points
 * callers at the family column, and the constants give fixed two-character ids.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRiiaespecie implements CodificacionPER
{

  public static final String idRegistro = "tc_riiaespecie";

  public static final String ID = "id";
  /**
   * The id and the family column are both two characters wide.
   */
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  public static final String ES_CO_RIIAFAMILIA = "es_co_riiafamilia";
  public static final int ES_CO_RIIAFAMILIA_LONGITUD = 2;
  public static final int ES_CO_RIIAFAMILIA_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_riiaespecie";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;
  /**
   * Ids for the id column. CABALLO ("48") is the only one outside the 01–04 range used by the
   * others.
   */
  public static final String OVINO = "03";
  public static final String CAPRINO = "04";
  public static final String BOVINO = "01";
  public static final String PORCINO = "02";
  public static final String CABALLO = "48";

  public TCRiiaespecie()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(ES_CO_RIIAFAMILIA);
    // The family column comes second, between id and descripcion.
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return idRegistro;

  }

  public String getOrigenDatos()
  {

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

  /**
   * The species role is filled by the es_co_riiafamilia column, not by the id column.
   */
  public String getCampoEspecie(){
    return ES_CO_RIIAFAMILIA;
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
