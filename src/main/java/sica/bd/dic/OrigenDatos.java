package sica.bd.dic;

import java.util.Vector;

public interface OrigenDatos {

    /** Identificador del registro
     */
    public String getIDRegistro();
    /** Ruta del origen de datos
     */
    public String getOrigenDatos();
    /**
     * These describe the data file's format, type, class and field keys.
     */
    public String getFormato();
    public String getTipo();
    public String getClase();
    public Vector getCampos();
}
