package sica.bd;

/**
 * These lookups are keyed by a single code, both for the description and for existence.
 */
public interface Descripcion {
  public String  getDescripcion(String codigo);  // Descripcion de un código
  public boolean existeCodigo(String codigo);
}
