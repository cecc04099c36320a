/*
 * Drives the plant Scrapie sample screens, which work without a holding. The principal screen
 * issues a `G`-prefixed file code, a header is recorded under it, and samples are entered by typed
 * crotal, electronic reading or tattoo. Data are emptied before each test, and the header is then
 * addressed as actuation 1. `muestra` saves the first sample through the `JPRetiraCadDe2` form and
 * later samples straight from the `alta` panel, choosing by the header's highest detail number.
 * Results are checked on status lines, the summary, the header total and the exported XML.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import sica.bd.RetiraCadCabBD;
import sica.bd.UtilBD;
import sica.espada.UtilEspada;
import sica.gui.JCheck;
import sica.ventana.JVRetiraCadDe1;
import sica.ventana.JVRetiraCadDe2;

/**
 * Muestras Scrapie (planta): código de fichero propio, cabecera, muestras por crotal, lectura
 * electrónica y tatuaje, edición, baja, resumen y fichero.
 */
public class RetiraCadTest extends PantallaSICA {

    /**
     * Code from `generarCodigoCadaveres`. It takes the place a holding takes on other screens: it
     * keys `RetiraCadCabBD` and names the exported file.
     */
    private String codigo;
    /**
     * Header panel shared by `muestra` and the tests. It is recreated before every test.
     */
    private JPRetiraCad cab;
    /**
     * Sample entry panel. Its window is opened in `cabecera` so `estado(alta)` can read its status
     * line.
     */
    private JPRetiraCadDe1 alta;

    /** Como el menú "Muestras Scrapie (planta)", "Nueva" y "Alta ganado". */
    @Before
    public void cabecera() throws Exception {
        // Starts each test from empty data so sample numbers and totals are predictable.
        vaciarDatos();
        // An empty holding is enough here, since the header is keyed by the generated code.
        JPPrincipal principal = principal("");
        codigo = principal.generarCodigoCadaveres();
        JPRetiraCadActu actu = new JPRetiraCadActu(principal);
        actu.cargarActuaciones();
        cab = new JPRetiraCad(actu);
        escribir(cab, "cVeterinario", "12345678Z");
        escribir(cab, "cNacimiento", "01.2024");
        // A veterinarian and a month-and-year birth date are all the header needs to save.
        assertTrue(cab.grabarCambios());
        alta = new JPRetiraCadDe1(cab, UtilEspada.obtenerDemonioEspada());
        new JVRetiraCadDe1(alta, null);
    }

    /** Una muestra por crotal: la primera, como "Buscar", en su ficha; las demás, con "Grabar". */
    private void muestra(String crotal, String regaOrigen) throws Exception {
        escribir(alta, "cCrotal", crotal);
        escribir(alta, "cREGAmuerte", regaOrigen);
        // While `NUMDETMAX` is still `"0"` no sample exists yet, so the first one goes through its
        // form. Later ones are saved directly from `alta`.
        if (!cab.getCabeceraRetiraCad().getNUMDETMAX().equals("0")) {
            alta.grabarDatos();
            return;
        }
        // The form is seeded from what `alta` currently holds: electronic ID, crotal and sequence
        // number.
        JPRetiraCadDe2 ficha = new JPRetiraCadDe2(alta, alta.getElectronica(), alta.getCrotal(), alta.getSecuencial(), true);
        // The form has its own origin field, so the origin is written again there before saving.
        escribir(ficha, "cREGAmuerte", regaOrigen);
        assertTrue(ficha.grabarCambios());
    }

    private JCheck casilla(Object panel, String nombre) throws Exception {
        return (JCheck) campo(panel, nombre);
    }

    @Test
    public void muestrasEdicionBajaResumenYFichero() throws Exception {
        // The generated code is a `G` followed by digits.
        assertTrue(codigo.matches("G\\d+"));
        muestra("ES030000000201", "ES300300000002");
        // This origin applies to the reader sample entered next.
        escribir(alta, "cREGAmuerte", "ES300300000003");
        casilla(alta, "cAutomatico").setSelected(true);
        // With `cAutomatico` ticked, a reading alone creates a record: sample 2, with origin …003.
        alta.setIdElectronico(LECTURA + "000012345678");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(alta));
        casilla(alta, "cAutomatico").setSelected(false);
        // Automatic mode is switched off and tattoo mode on before the third sample is typed.
        casilla(alta, "cTatuaje").setSelected(true);
        muestra("TAT0001", "ES300300000004");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(alta));

        // Reopens sample 2, the one from the reader, and changes its origin to …001.
        JPRetiraCadDe2 edicion = new JPRetiraCadDe2(alta, null, null, "2", true);
        escribir(edicion, "cREGAmuerte", "ES300300000001");
        assertTrue(edicion.grabarCambios());
        // Sample 3, the tattoo, is deleted. It is the last one.
        assertTrue(new JPRetiraCadDe2(alta, null, null, "3", true).borrarDetalle());

        JPTotalEspeSexo resumen = new JPTotalEspeSexo(cab.getCabeceraRetiraCad(), validadores.getEspecie(),
                validadores.getSexo(), cab.getActuacionSeleccionada());
        resumen.generaResumenRECAD();
        // Both remaining samples are ovine females, so the summary has a single line.
        assertEquals("OVINO HEMBRA         2 animales. \n", contenido(resumen));

        String xml = leerEnCasa(UtilBD.generaImagenActu("RECAD", codigo, "1"));
        // The header row holds the code, actuation 1 and a total of 2 after the deletion.
        assertTrue(xml.contains("<T>RECAD</T>\r\n<C><a>" + codigo + "</a><b>1</b><c>2</c>"));
        assertTrue(xml.contains("</C>\r\n<R><a>1</a><b>03</b><c>ES030000000201</c>"));
        // The reader sample is exported with crotal `ES` plus the reading's last 12 characters
        // (ES000012345678). The full reading is kept, and it carries the edited origin …001. It is
        // the last row of the file.
        assertTrue(xml.endsWith("</R>\r\n<R><a>2</a><b>03</b><c>ES000012345678</c><d>" + LECTURA + "000012345678</d>"
                + "<e>02</e><f></f><g>02</g><h>00</h><i>3137</i><l>09#</l><m>01.01.2024</m><n>ES300300000001</n>"
                + "<p>N</p><z>MINI240001</z></R>\r\n</root>\r\n"));
    }

    @Test
    public void origenMalFormadoTatuajeSoloBajaDeLaUltimaYFinalidad() throws Exception {
        muestra("ES030000000201", "ES300300000002");
        // A malformed origin (`ES1234`) is rejected, with the message about a null origin. Only
        // sample 1 is stored.
        muestra("ES030000000202", "ES1234");
        assertEquals("ERROR: LA EXPLOTACION DE ORIGEN NO PUEDE SER NULA", estado(alta));

        casilla(alta, "cTatuaje").setSelected(true);
        // Because sample 2 was rejected, the tattoo becomes sample 2.
        muestra("TAT0001", "ES300300000002");
        JPRetiraCadDe2 ficha = new JPRetiraCadDe2(alta, null, null, "2", true);
        // The window lets the form report its refusal on a status line that `estado(ficha)` can
        // read.
        new JVRetiraCadDe2(ficha, null);
        casilla(ficha, "cTatuaje").setSelected(false);
        // A tattoo sample cannot lose its tattoo flag.
        assertEquals("IMPOSIBLE DESMARCAR 'T', EL CROTAL ES UN TATUAJE", estado(ficha));
        // Sample 1 is not the last sample. The unchanged total of 2 confirms the delete was
        // refused.
        new JPRetiraCadDe2(alta, null, null, "1", true).borrarDetalle();
        assertEquals("2", new RetiraCadCabBD(codigo, "1", validadores).getTOTANI());

        RetiraCadCabBD cabecera = cab.getCabeceraRetiraCad();
        // A `null` purpose makes the setter return `false` and leave its message in
        // `getSalidaClase`.
        assertFalse(cabecera.setTIPORETICAD(null));
        assertEquals("DEBE INTRODUCIRSE UNA FINALIDAD DEL CONTROL", cabecera.getSalidaClase());
    }
}
