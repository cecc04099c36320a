package sica.bd;

import java.util.Vector;

import sica.bd.dic.Provin;

/**
 * Lectura de datos de la tabla PROVIN.
 */

public class ProvinReader extends ValidadorCodReader {

  private Vector sali;

  /**
   * Binds the ValidadorCodReader lookups to the PROVIN table definition.
   */
  public ProvinReader(){
    super(new Provin());
  }

}
