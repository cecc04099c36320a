/*
 * Describes the tc_prodvacuna table through CodificacionPADREHIJO. Each row sits under a parent
 * value in pv_ce_vacuna and is told apart by a child value in id_producto. The constructor fixes
 * the field list and stores the code directory. getCampoPadre and getCampoHijo tell callers which
 * column plays which role, and getOrigenDatos gives the source path.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class TCProdvacuna implements CodificacionPADREHIJO
{

  public static final String idRegistro = "tc_prodvacuna";

  public static final String PV_CE_VACUNA = "pv_ce_vacuna";
  /**
   * The parent key is two characters and the child key three.
   */
  public static final int PV_CE_VACUNA_LONGITUD = 2;
  public static final int PV_CE_VACUNA_TIPO = 1;

  public static final String PRODUCTO_ID = "id_producto";
  public static final int PRODUCTO_ID_LONGITUD = 3;
  public static final int PRODUCTO_ID_TIPO = 1;

  public static final String DESCRIPCION = "descripcion";
  /**
   * The description width is 100, twice the 50 used by the sibling tables.
   */
  public static final int DESCRIPCION_LONGITUD = 100;
  public static final int DESCRIPCION_TIPO = 1;

  public static final String NOMBREORIGEN = "tc_prodvacuna";

  private String ubicacion = "";

  private static final String TIPO = "SIMPLE";

  private static final String FORMATO = ".xml";
  private static final String CLASE = "T";

  private Vector campos = null;

  public TCProdvacuna()
  {

    campos = new Vector();

    // The parent column comes first, then the child, then the description.
    campos.add(PV_CE_VACUNA);
    campos.add(PRODUCTO_ID);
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

  public String getCampoHijo()
  {
    // The child role is played by id_producto. A child value is meaningful only together with its
    // parent pv_ce_vacuna value.
    return PRODUCTO_ID;
  }

  public String getCampoPadre()
  {
    // The parent role is played by pv_ce_vacuna.
    return PV_CE_VACUNA;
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
