/*
 * Checks the state that the start-up in ArranqueSICA leaves behind: the sica.properties file in
 * the application folder, the codificaciones path, the espada type, the ts_sicapermisos file and
 * family code "03" in the loaded tables.
 */
package sica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class IntroduccionTest extends ArranqueSICA {

    @Test
    public void arrancaConLaCarpetaDeAplicacionYSusTablas() {
        assertTrue(new File(Contexto.getRutaAPLIC(), "sica.properties").exists());
        assertTrue(Contexto.getRutaCodi().endsWith("codificaciones"));
        assertEquals("CROMASA RF 4000", Contexto.getTipoEspada());
        assertTrue(Introduccion.existeFichero("ts_sicapermisos"));
        assertTrue(validadores.getFamilia().existeCodigo("03"));
    }
}
