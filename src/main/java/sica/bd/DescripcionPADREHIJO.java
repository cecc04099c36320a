package sica.bd;

/**
 * A child code is always looked up together with its parent code.
 */
public interface DescripcionPADREHIJO {
    /**
     * Obtiene la descripción
     */
    public String getDescripcion(String codigoPadre, String codigoHijo);

    //Indica si el codigo existe en la bd
    public boolean existeHijo(String codigoPadre, String codigoHijo);

}
