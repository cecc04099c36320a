package sica;

import java.awt.Frame;

import sica.panel.JPPrincipal;
import sica.ventana.JVPrincipal;

/**
 * Clase Main.
 * Esta clase es la encargada de instalar la cuenta de incio del sistema.
 * Incia la BD, las subventanas del sistema, el panel incial y el nombre que aparecera
 * en la barra superior de la ventana.
 */
public class Main {
    
    /** Funcion Main */
    public static void main(String[] args) {
        //Inicia validadores
        //Instala panel principal y el marco principal.

        Validadores valiBD = new Validadores();
        
        Introduccion introduccion = new Introduccion(valiBD);
        // The window is shown maximized before loading, so the progress bar is visible while
        // iniciarCuenta runs on this thread.
        introduccion.setExtendedState(Frame.MAXIMIZED_BOTH);
        introduccion.setVisible(true);
  
        // On failure, main returns and leaves this window open with the error, and closing it ends
        // the program. On success, it is disposed only after the main window is visible.
        if ( introduccion.iniciarCuenta()){
                
            JPPrincipal pPantalla=new JPPrincipal(valiBD);
            
            JVPrincipal vPantalla = new JVPrincipal(pPantalla);
            vPantalla.setEncabezado("Gestión de explotaciones");
            vPantalla.setDefaultSize();
            vPantalla.setVisible(true);
            introduccion.dispose();
        }
    }    
}
