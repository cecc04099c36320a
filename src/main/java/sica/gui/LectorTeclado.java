/*
 * Receives key strings plus obtieneFocoTeclado, borrarDigito and borrarDigitos notifications.
 */
package sica.gui;

public interface LectorTeclado {

    public void teclaPulsada(String tecla);


    public void obtieneFocoTeclado();


    public void borrarDigito();

    public void borrarDigitos();


}
