package sica.bd;

/**
 * Both lookups need a code and a secondary code together.
 */
public interface DescripcionPER {
    /**
     * Obtiene la descripción
     */
    public String getDescripcion(String codigo, String codigoSecundario);

    //Indica si el codigo existe en la bd
    public boolean existeCodigo(String codigo, String codigoSecundario);

}
