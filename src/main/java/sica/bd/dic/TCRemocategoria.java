/*
 * Describes the tc_remocategoria code table, which has an id and a description, through the
 * Codificacion interface. The constructor records the field list and the code directory from
 * Contexto. getOrigenDatos joins them, and the public constants give known two-character ids.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRemocategoria implements Codificacion
{

  public static final String idRegistro = "tc_remocategoria";

  public static final String ID = "id";
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_remocategoria";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;
  /**
   * Fixed ids, two characters wide to match ID_LONGITUD.
   */
  public  static final String CEBO = "00";
  public static final String CERDAS = "03";

  public TCRemocategoria()
  {

    campos = new Vector();

    // The order is id then descripcion, and anything walking getCampos sees this order.
    campos.add(ID);
    campos.add(DESCRIPCION);

    // Captured once, so an instance keeps the route that was current when it was built.
    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: a route of /datos/codi gives /datos/codi/tc_remocategoria.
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
