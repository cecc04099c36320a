/*
 * Callbacks: puedoModificarSelector returns a String; campoActivo receives a JCampoTexto.
 */
package sica.gui;

public interface LectorMCamposSeleccion {

    public String puedoModificarSelector(int opcion, String sNum, String sText, boolean bPrimerDni);

    public void campoActivo(JCampoTexto jCampoActivo);

}
