/*
 * Describes the tc_lugar code table, which has an id and a description, through the Codificacion
 * interface. The field list and the code directory come from the constructor. getOrigenDatos
 * combines the directory with the table name, and the remaining getters return constants.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCLugar implements Codificacion
{

  public static final String idRegistro = "tc_lugar";

  public static final String ID = "id";
  /**
   * Ids here are four characters wide, unlike the two used by most of the sibling tables.
   */
  public static final int ID_LONGITUD = 4;
  public static final int ID_TIPO = 1;

  /**
   * The column name is the single letter "d". Use getCampoDescripcion or this constant rather than
   * the literal "descripcion".
   */
  public static final String DESCRIPCION = "d";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_lugar";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;

  public TCLugar()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(DESCRIPCION);

    // Captured once. Later route changes in Contexto do not affect this instance.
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

  public String getCampoDescripcion()
  {
    return DESCRIPCION;
  }

  public static String getVersion()
  {
    return "$Revision$";
  }

}
