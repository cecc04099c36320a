/*
 * Describes the tc_riiafamilia code table, which has an id and a description, through the
 * Codificacion interface. The constructor sets the field list and captures the code directory from
 * Contexto. getOrigenDatos appends the table name to that directory. The public constants give
 * fixed two-character ids.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRiiafamilia implements Codificacion
{

  public static final String idRegistro = "tc_riiafamilia";

  public static final String ID = "id";
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_riiafamilia";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;
  /**
   * Ids for the id column, each two characters wide to match ID_LONGITUD.
   */
  public static final String PEQUENOSRUMIANTES = "03";
  public static final String BOVIDOS = "01";
  public static final String PORCINO = "02";

  public TCRiiafamilia()
  {

    campos = new Vector();

    campos.add(ID);
    // Only two fields, with id before descripcion. getCampos returns this list without copying it.
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: a route of /datos/codi gives /datos/codi/tc_riiafamilia. The ".xml" extension comes
    // only from getFormato.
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

  /**
   * Returns the keyword text exactly as written in the source; nothing in this class substitutes a
   * value.
   */
  public static String getVersion()
  {
    return "$Revision$";
  }

}
