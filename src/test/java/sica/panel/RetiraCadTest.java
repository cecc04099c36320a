package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

import sica.Contexto;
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

    private static final String ID = "10040000724000012345678";
    private String codigo;
    private JPRetiraCad cab;
    private JPRetiraCadDe1 alta;
    private JVRetiraCadDe1 ventana;

    /** Como el menú "Muestras Scrapie (planta)", "Nueva" y "Alta ganado". */
    @Before
    public void cabecera() {
        borrar(new File(Contexto.getRutaDatos()));
        JPPrincipal principal = principal("");
        codigo = principal.generarCodigoCadaveres();
        JPRetiraCadActu actu = new JPRetiraCadActu(principal);
        actu.cargarActuaciones();
        cab = new JPRetiraCad(actu);
        escribir(cab, null, null, "12345678Z", "01.2024");
        assertTrue(cab.grabarCambios());
        alta = new JPRetiraCadDe1(cab, UtilEspada.obtenerDemonioEspada());
        ventana = new JVRetiraCadDe1(alta, null);
    }

    /** La primera muestra, como "Buscar": la ficha nueva con el REGA de origen. */
    private JPRetiraCadDe2 primera(String regaOrigen) {
        escribir(alta, null, null, "ES030000000201");
        JPRetiraCadDe2 ficha = new JPRetiraCadDe2(alta, alta.getElectronica(), alta.getCrotal(), alta.getSecuencial(), true);
        escribir(ficha, regaOrigen);
        return ficha;
    }

    @Test
    public void muestrasEdicionBajaResumenYFichero() throws Exception {
        assertTrue(codigo.matches("G\\d+"));
        assertTrue(primera("ES300300000002").grabarCambios());
        List<JCheck> casillas = todos(alta, JCheck.class);
        escribir(alta, null, null, null, null, "ES300300000003");
        casillas.get(0).setSelected(true);
        alta.setIdElectronico(ID);
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(ventana));
        casillas.get(0).setSelected(false);
        casillas.get(1).setSelected(true);
        escribir(alta, null, null, "TAT0001", null, "ES300300000004");
        alta.grabarDatos();
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(ventana));

        JPRetiraCadDe2 edicion = new JPRetiraCadDe2(alta, null, null, "2", true);
        escribir(edicion, "ES300300000001");
        assertTrue(edicion.grabarCambios());
        assertTrue(new JPRetiraCadDe2(alta, null, null, "3", true).borrarDetalle());

        JPTotalEspeSexo resumen = new JPTotalEspeSexo(cab.getCabeceraRetiraCad(), validadores.getEspecie(),
                validadores.getSexo(), cab.getActuacionSeleccionada());
        resumen.generaResumenRECAD();
        assertEquals("OVINO HEMBRA         2 animales. \n", todos(resumen, JTextArea.class).get(0).getText());

        List<String> fichero = leerFichero(UtilBD.generaImagenActu("RECAD", codigo, "1"));
        assertEquals("<T>RECAD</T>", fichero.get(2));
        assertTrue(fichero.get(3).startsWith("<C><a>" + codigo + "</a><b>1</b><c>2</c>"));
        assertTrue(fichero.get(4).startsWith("<R><a>1</a><b>03</b><c>ES030000000201</c>"));
        assertEquals("<R><a>2</a><b>03</b><c>ES000012345678</c><d>" + ID + "</d><e>02</e><f></f><g>02</g>"
                + "<h>00</h><i>3137</i><l>09#</l><m>01.01.2024</m><n>ES300300000001</n><p>N</p><z>MINI240001</z></R>",
                fichero.get(5));
        assertEquals("</root>", fichero.get(6));
    }

    @Test
    public void origenMalFormadoTatuajeSoloBajaDeLaUltimaYFinalidad() throws Exception {
        assertTrue(primera("ES300300000002").grabarCambios());
        escribir(alta, null, null, "ES030000000202", null, "ES1234");
        alta.grabarDatos();
        assertEquals("ERROR: LA EXPLOTACION DE ORIGEN NO PUEDE SER NULA", estado(ventana));

        todos(alta, JCheck.class).get(1).setSelected(true);
        escribir(alta, null, null, "TAT0001", null, "ES300300000002");
        alta.grabarDatos();
        JPRetiraCadDe2 ficha = new JPRetiraCadDe2(alta, null, null, "2", true);
        JVRetiraCadDe2 ventanaFicha = new JVRetiraCadDe2(ficha, null);
        todos(ficha, JCheck.class).get(0).setSelected(false);
        assertEquals("IMPOSIBLE DESMARCAR 'T', EL CROTAL ES UN TATUAJE", estado(ventanaFicha));
        new JPRetiraCadDe2(alta, null, null, "1", true).borrarDetalle();
        assertEquals("2", new RetiraCadCabBD(codigo, "1", validadores).getTOTANI());

        RetiraCadCabBD cabecera = cab.getCabeceraRetiraCad();
        assertFalse(cabecera.setTIPORETICAD(null));
        assertEquals("DEBE INTRODUCIRSE UNA FINALIDAD DEL CONTROL", cabecera.getSalidaClase());
    }
}
