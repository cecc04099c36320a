package sica.gui;

/**
 * Receptor de la respuesta de un DialogoMultiple
 */
public interface DialogoMultipleListener 
    {

   /**
    * En donde se muestre un dialogo de confirmacion con un mensaje
    * y unas respuestas posibles predefinidas,
    * indica que opcion "pulso" el usuario.
    * @param dialogo caja de dialogo con la que esta orden se emitio
    * @param respuesta 1: boton 1, 2: boton 2, 3: boton 3 (OTROS)
    */
    public void respuestaDialogoMultiple(DialogoMultiple dialogo, int respuesta);
        
    }
