package sica.bd.dic;

public interface OrigenDatosU extends OrigenDatos {
    /** Necesidad de memoria en Mbytes
     *
     *
     */
    public int getMB();
}
