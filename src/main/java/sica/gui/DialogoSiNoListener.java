package sica.gui;

/**
 * Receptor de la respuesta de un DialogoSiNo
 */
public interface DialogoSiNoListener 
    {

   /**
    * En donde se muestre un dialogo de confirmacion con un mensaje
    * y unas respuestas posibles predefinidas (SI/NO, BORRAR/NO-BORRAR, etc.),
    * indica que opcion "pulso" el usuario.
    * @param dialogo caja de dialogo con la que esta orden se emitio
    * @param respuesta TRUE: SI/INCLUIR/GUARDAR/ENVIAR, FALSE: NO/CANCELAR/ANULAR
    */
    public void respuestaDialogoSiNo(DialogoSiNo dialogo, boolean respuesta);
        
    }
