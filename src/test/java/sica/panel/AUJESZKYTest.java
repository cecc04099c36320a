package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.AujesCabBD;
import sica.bd.UtilBD;
import sica.gui.JDesplegable;
import sica.ventana.JVAUJESZKY;

/** AUJESZKY Gestión de vacunas: código propio, cabecera, vacunas, detalle, borrado y fichero. */
public class AUJESZKYTest extends PantallaSICA {

    private static final String HOY = Utilidades.sFechaDelDia();
    private String codigo;
    private JPAUJESZKY cab;
    private JVAUJESZKY ventana;

    /** Como el menú "AUJESZKY Gestión de Vacunas" y "Nueva actuación". */
    @Before
    public void cabecera() {
        borrar(new File(Contexto.getRutaDatos()));
        JPPrincipal principal = principal("");
        codigo = principal.generarCodigoAGV();
        JPAUJESZKYActu actu = new JPAUJESZKYActu(principal);
        actu.cargarActuaciones();
        cab = new JPAUJESZKY(actu);
        ventana = new JVAUJESZKY(cab, null);
        escribir(cab, "12345678Z", null, "GRANJA NORTE");
        assertTrue(cab.grabarCambios());
    }

    /** "Nueva vacuna" (num vacío) o "Ver detalle" (num), con el producto elegido si se da. */
    private JPAUJESZKYDe1 vacuna(String num, String rega, String censo, int producto) {
        JPAUJESZKYDe1 ficha = new JPAUJESZKYDe1(cab, num != null ? num : cab.cabeceraAUJESZKY.getNUMDETMAX() + 1);
        escribir(ficha, rega, rega == null ? null : HOY, "L1", null, "2", censo);
        if (producto >= 0) todos(ficha, JDesplegable.class).get(0).setSelectedIndex(producto);
        return ficha;
    }

    private void borrarVacuna() {
        boton(ventana.getJMenuBar().getMenu(0).getPopupMenu(), "Borrar vacuna").doClick();
    }

    @Test
    public void vacunasDetalleBorradoYFichero() throws Exception {
        assertTrue(codigo.matches("A\\d+"));
        assertTrue(vacuna(null, "ES300300000001", "100", -1).grabarDatos());
        assertTrue(vacuna(null, "ES300300009999", "50", 0).grabarDatos());
        JPAUJESZKYDe1 detalle = vacuna("2", null, null, -1);
        todos(detalle, JDesplegable.class).get(1).setSelectedIndex(1);
        assertTrue(detalle.grabarDatos());
        assertEquals(1, todos(vacuna("2", null, null, -1), JDesplegable.class).get(1).getSelectedIndex());

        todos(cab, JList.class).get(0).setSelectedIndex(1);
        borrarVacuna();
        assertEquals("PARA BORRAR LA VACUNA 1 PULSE DE NUEVO 'BORRAR VACUNA'", estado(ventana));
        borrarVacuna();
        assertEquals("1", new AujesCabBD(codigo, "1", validadores).getTOTVACU());

        List<String> fichero = leerFichero(UtilBD.generaImagenActu("AUJES", codigo, "1"));
        assertEquals("<T>AUJES</T>", fichero.get(2));
        assertTrue(fichero.get(3).startsWith("<C><a>" + codigo + "</a><b>1</b><c>2</c><d>02</d><e>01</e><f>12345678Z</f>"
                + "<g>1</g><h>GRANJA NORTE</h>"));
        assertEquals("<R><a>2</a><b>ES300300009999</b><c>" + HOY + "</c><d>001</d><e>L1</e><f>02</f><g>2</g><h>00</h>"
                + "<i>50</i><v>R</v><k></k><z>MINI240001</z></R>", fichero.get(4));
        assertEquals("</root>", fichero.get(5));
    }

    @Test
    public void verDetalleViaDelProductoYFormatos() throws Exception {
        AbstractButton ver = boton(cab, "Ver");
        ver.doClick();
        assertEquals("NO EXISTEN VACUNAS ASOCIADAS A LA ACTUACIÓN", estado(ventana));
        assertTrue(vacuna(null, "ES300300000001", "100", 0).grabarDatos());
        ver.doClick();
        assertEquals("ES NECESARIO SELECCIONAR UNA VACUNA", estado(ventana));

        JPAUJESZKYDe1 detalle = vacuna("1", null, null, 1);
        todos(detalle, JDesplegable.class).get(1).setSelectedIndex(1);
        assertFalse(detalle.grabarDatos());
        assertEquals("LA VIA NO ES VALIDA PARA EL PRODUCTO DADO", detalle.getSalidaClase());
        JPAUJESZKYDe1 nueva = vacuna(null, "ES3003", "100", -1);
        assertFalse(nueva.grabarDatos());
        assertEquals("EL FORMATO DE LA EXPLOTACION NO ES VALIDO", nueva.getSalidaClase());
        nueva = vacuna(null, "ES300300000002", "CIEN", -1);
        assertFalse(nueva.grabarDatos());
        assertEquals("EL CENSO NO TIENE UN FORMATO VÁLIDO", nueva.getSalidaClase());
        assertEquals("1", new AujesCabBD(codigo, "1", validadores).getTOTVACU());
    }
}
