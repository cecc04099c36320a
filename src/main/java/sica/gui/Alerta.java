package sica.gui;

/**
 * Dialogo de aviso con un unico boton "Volver", sin listener de respuesta.
 * Al crearse queda registrado como alerta de la ventana padre.
 */
public class Alerta extends DialogoSiNo 
    {

   /**
    * Constructor único
    * @param  ventanaPadre ventana padre (tiene la referencia de esta Alerta)
    * @param  titulo titulo de la ventana
    * @param  mensaje descripcion de la Alerta
    */    
    public Alerta(JVentanaModal ventanaPadre, String titulo, String mensaje)
        {
        // Alerta has only the "Volver" button and no listener, so pressing it just clears the
        // parent's alert and closes.
        super(ventanaPadre,titulo,mensaje,"Volver",null,null);
        // The parent keeps this reference until the button handler sets it back to null.
        ventanaPadre.setAlerta(this);
        }
        
    
    }
