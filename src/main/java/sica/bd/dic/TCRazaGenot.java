/*
 * Describes a code table read from tc_raza_genotipado through the Codificacion interface. It has
 * the same fields as TCRaza but a three-character id. The constructor sets the field list and the
 * code directory, and getOrigenDatos builds the path from the directory and NOMBREORIGEN. Unlike
 * most sibling classes, it has no getVersion method.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCRazaGenot implements Codificacion
{

  /**
   * The registry id is "tc_raza", the same as TCRaza, while the data source is tc_raza_genotipado.
   * Anything keyed on getIDRegistro sees the same value for both classes.
   */
  public static final String idRegistro = "tc_raza";

  public static final String ID = "id";
  /**
   * Ids are three characters, one fewer than in TCRaza. MESTIZO ("999") fits that width.
   */
  public static final int ID_LONGITUD = 3;
  public static final int ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  public static final int DESCRIPCION_LONGITUD = 50;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_raza_genotipado";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;
  public static final String MESTIZO = "999";

  public TCRazaGenot()
  {

    campos = new Vector();

    campos.add(ID);
    campos.add(DESCRIPCION);

    this.ubicacion = Contexto.getRutaCodi();

  }

  public String getIDRegistro()
  {

    return this.idRegistro;

  }

  public String getOrigenDatos()
  {

    // Example: a route of /datos/codi gives /datos/codi/tc_raza_genotipado.
    return this.ubicacion + "/" + this.NOMBREORIGEN;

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

}
