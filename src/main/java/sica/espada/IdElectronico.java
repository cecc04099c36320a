/*
 * Receives converted identifiers and serial-port open state from reader threads.
 */
package sica.espada;

/** 
* Interfaz IdElectronico.
*
*/

public interface IdElectronico {

    public void setIdElectronico(String idElectronico);
    public void setPuertoAbierto (boolean puertoAbierto);
}
