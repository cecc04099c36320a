package sica.bd;

import sica.bd.dic.Muni;

/**
 * Lectura de datos de la tabla MUNI.
 */

public class MuniReader extends ValidadorCodPERReader {

  /**
   * Binds the ValidadorCodPERReader lookups to the MUNI table definition.
   */
  public MuniReader(){
    super(new Muni());
  }
}
