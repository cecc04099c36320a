package sica.gui;

/**
 * Interfaz que implementa la ventana donde se emplea un control con validacion, para recibir
 * un mensaje de validacion que se debe mostrar como alerta o como informacion.
 */
public interface ControlValidaciones 
    {
    
   /**
    * Método y parámetros para indicar un mensaje a quien muestre el control a modo de caso rebuscado de validación
    * @param mensaje Cadena a mostrar (o NULL si no hay mensaje)
    * @param esAlerta TRUE: a modo de "alerta". FALSE: a modo de "informativo".
    */
    public void setMensajeValidacion(final String mensaje, final boolean esAlerta);
    }
