/*
 * Describes the two-column tc_condicion_especial code table through the Codificacion interface.
 * The constructor fixes the field list and captures the code directory from Contexto. Every getter
 * then returns either that state or a constant, and the data-source path is built from the two.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCCondicionEspecial implements Codificacion
{

  public static final String idRegistro = "tc_condicion_especial";

  public static final String ID = "id";
  public static final int ID_LONGITUD = 2;
  public static final int ID_TIPO = 1;

  /**
   * The column name is the full word "descripcion", not the "des" used in TCCategoriaSan and
   * TCEnfespSan. Ask getCampoDescripcion instead of assuming a name.
   */
  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_condicion_especial";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;

  /**
   * A two-letter code, matching ID_LONGITUD.
   */
  public static final String PARATUBERCULOSIS = "PT";

  public TCCondicionEspecial()
  {

    campos = new Vector();

    campos.add(ID);
    // Order matters to anything that walks getCampos: id first, then descripcion.
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }
  public String getIDRegistro()
  {

    return this.idRegistro;

  }

  public String getOrigenDatos()
  {

    // Yields the route, a slash and tc_condicion_especial, without the extension that getFormato
    // supplies.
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
