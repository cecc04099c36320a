/*
 * Tests the installer's start-up log and its folder copy and delete helpers against files in a
 * temporary folder.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.TextArea;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** El instalador: su arranque, que se para en la unidad C: (solo la tiene Windows), y sus copias. */
public class instalaSICAWINTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encuentraSuCarpetaSicaYSeParaSinUnidadC() {
        // The log is read right after construction, so the start-up messages checked below are
        // written by the constructor.
        instalaSICAWIN instalador = new instalaSICAWIN(null);
        String log = "";
        for (Component c : instalador.getComponents()) {
            if (c instanceof TextArea) log = ((TextArea) c).getText();
        }
        instalador.dispose();
        assertTrue(log, log.startsWith("Localizando ruta programa instalación \nRuta de programa instalación ya existe \n"));
        assertTrue(log, log.endsWith("\nLocalizando ruta aplicación \nRuta de programa no se puede concretar \nError en la instalación !"));
    }

    @Test
    public void copiaLaCarpetaByteAByteYLaBorra() throws Exception {
        File origen = tmp.newFolder("sica"), ayuda = new File(origen, "ayuda");
        ayuda.mkdir();
        // The text holds CRLF and a non-ASCII byte, and the binary holds zero, 0xff and CR LF
        // bytes, so any encoding or line-ending conversion during the copy would fail the array
        // comparisons.
        byte[] texto = "Versi\u00f3n\r\n".getBytes("ISO-8859-1"), binario = {0, (byte) 0xff, 13, 10, 26};
        Files.write(new File(ayuda, "PRINCIPAL.htm").toPath(), texto);
        Files.write(new File(origen, "sica.jar").toPath(), binario);
        File destino = new File(tmp.getRoot(), "C/sicamini");
        assertTrue(instalaSICAWIN.copiaCarpeta(origen, destino));
        assertArrayEquals(texto, Files.readAllBytes(new File(destino, "ayuda/PRINCIPAL.htm").toPath()));
        assertArrayEquals(binario, Files.readAllBytes(new File(destino, "sica.jar").toPath()));
        // A file missing from the source makes copiaFichero return false.
        assertFalse(instalaSICAWIN.copiaFichero(new File(origen, "rxtxSerial.dll"), destino));
        // borraCarpetaFichero removes the whole copied tree, including the subfolder.
        assertTrue(instalaSICAWIN.borraCarpetaFichero(destino));
        assertFalse(destino.exists());
    }
}
