package sica;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;

/**
 * Base de las pruebas: arranca como Main (configuración de la carpeta de aplicación, primera del
 * class path, y las tablas de codificación) y deja vacía la carpeta de datos.
 */
public abstract class ArranqueSICA {

    protected static Validadores validadores;

    @BeforeClass
    public static void arrancar() {
        validadores = new Validadores();
        Introduccion introduccion = new Introduccion(validadores);
        assertTrue(introduccion.iniciarCuenta());
        introduccion.dispose();
        vaciarDatos();
    }

    /** Deja vacía la carpeta de datos. */
    protected static void vaciarDatos() {
        borrar(new File(Contexto.getRutaDatos()));
    }

    protected static void borrar(File f) {
        File[] hijos = f.listFiles();
        if (hijos != null) {
            for (File h : hijos) {
                borrar(h);
            }
        }
        f.delete();
    }
}
