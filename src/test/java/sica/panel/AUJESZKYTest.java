/*
 * Drives the AUJESZKY vaccination screens the way the menus do. Before each test it creates a code
 * of its own, an actuación and a saved header with its vet and place. Tests then add vaccines
 * through JPAUJESZKYDe1 forms, delete them from the window's menu item (two clicks, the first asks
 * for confirmation), page through the blocks and check the XML image written by UtilBD. One test
 * makes the copy of the header fail when its code is changed.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.AujesCabBD;
import sica.bd.UtilBD;
import sica.gui.JDesplegable;
import sica.ventana.JVAUJESZKY;
import sica.ventana.JVAUJESZKYActu;

/** AUJESZKY Gestión de vacunas: código propio, cabecera, vacunas, detalle, borrado y fichero. */
public class AUJESZKYTest extends PantallaSICA {

    /**
     * Worked out once per class; the forms and the expected file content use the same date string.
     */
    private static final String HOY = Utilidades.sFechaDelDia();
    /**
     * The code given by generarCodigoAGV; it takes the place of a REGA for this header.
     */
    private String codigo;
    private JPAUJESZKY cab;
    private JVAUJESZKY ventana;

    /** Como el menú "AUJESZKY Gestión de Vacunas" y "Nueva actuación". */
    @Before
    public void cabecera() throws Exception {
        vaciarDatos();
        // An empty REGA is passed, because generarCodigoAGV supplies the code this header uses.
        JPPrincipal principal = principal("");
        codigo = principal.generarCodigoAGV();
        JPAUJESZKYActu actu = new JPAUJESZKYActu(principal);
        actu.cargarActuaciones();
        cab = new JPAUJESZKY(actu);
        // The window is created here and kept because the delete menu item lives on it.
        ventana = new JVAUJESZKY(cab, null);
        escribir(cab, "cVeterinario", "12345678Z");
        escribir(cab, "cLugar", "GRANJA NORTE");
        // The header must be saved before any vaccine can be added under it.
        assertTrue(cab.grabarCambios());
    }

    /** Como "Nueva vacuna": la ficha con REGA, fecha de hoy, lote, dosis, censo y producto. */
    private JPAUJESZKYDe1 nueva(String rega, String censo, int producto) throws Exception {
        // The new form takes the next number after the header's current maximum, as "Nueva vacuna"
        // would.
        JPAUJESZKYDe1 ficha = new JPAUJESZKYDe1(cab, cab.cabeceraAUJESZKY.getNUMDETMAX() + 1);
        escribir(ficha, "cRega", rega);
        escribir(ficha, "cFecha", HOY);
        escribir(ficha, "cLote", "L1");
        escribir(ficha, "cDosis", "2");
        escribir(ficha, "cCenso", censo);
        // The product is chosen by its position in the dropdown, not by code.
        lista(ficha, "cProducto").setSelectedIndex(producto);
        return ficha;
    }

    private JDesplegable lista(Object panel, String nombre) throws Exception {
        return (JDesplegable) campo(panel, nombre);
    }

    @Test
    public void vacunasDetalleBorradoYFichero() throws Exception {
        assertTrue(codigo.matches("A\\d+"));
        assertTrue(nueva("ES300300000001", "100", 1).grabarDatos());
        // A vaccine for a REGA not in the explotaciones table is still accepted.
        assertTrue(nueva("ES300300009999", "50", 0).grabarDatos());
        JPAUJESZKYDe1 detalle = new JPAUJESZKYDe1(cab, "2");
        // Vaccine 2 is reopened by number and its route is changed; reopening it once more must
        // show the saved choice.
        lista(detalle, "cVia").setSelectedIndex(1);
        assertTrue(detalle.grabarDatos());
        assertEquals(1, lista(new JPAUJESZKYDe1(cab, "2"), "cVia").getSelectedIndex());

        ((JList) campo(cab, "ldetalleVacunas")).setSelectedIndex(1);
        JMenuItem borrar = (JMenuItem) campo(ventana, "mBorrarVacuna");
        borrar.doClick();
        // The first click only asks for confirmation and names the vaccine that will be deleted.
        assertEquals("PARA BORRAR LA VACUNA 1 PULSE DE NUEVO 'BORRAR VACUNA'", estado(cab));
        borrar.doClick();
        // The second click deletes it, and the count on disk drops from 2 to 1.
        assertEquals("1", new AujesCabBD(codigo, "1", validadores).getTOTVACU());

        // generaImagenActu writes the image file for this code and actuación, and leerEnCasa reads
        // it back.
        String xml = leerEnCasa(UtilBD.generaImagenActu("AUJES", codigo, "1"));
        // The header carries the code, actuación 1, the vet and the place, with CRLF line endings.
        assertTrue(xml.contains("<T>AUJES</T>\r\n<C><a>" + codigo + "</a><b>1</b><c>2</c><d>02</d><e>01</e>"
                + "<f>12345678Z</f><g>1</g><h>GRANJA NORTE</h>"));
        // The file ends with vaccine 2's record, holding its REGA, date, lot L1, dose 2 and census
        // 50; vaccine 1 is gone.
        assertTrue(xml.endsWith("</C>\r\n<R><a>2</a><b>ES300300009999</b><c>" + HOY + "</c><d>001</d><e>L1</e>"
                + "<f>02</f><g>2</g><h>00</h><i>50</i><v>R</v><k></k><z>MINI240001</z></R>\r\n</root>\r\n"));
    }

    /** Con tres bloques de vacunas, "Siguiente" tras dos "Anterior" pasa del primero al segundo. */
    @Test
    public void siguienteTrasAnteriorAvanzaUnBloque() throws Exception {
        // Sixty vaccines, with REGAs ES300300000010 to ES300300000069, fill three blocks.
        for (int i = 10; i < 70; i++) assertTrue(nueva("ES3003000000" + i, "100", 1).grabarDatos());
        // A new principal with this test's code reopens the existing actuación instead of creating
        // another.
        JPAUJESZKYActu actu = new JPAUJESZKYActu(principal(codigo));
        new JVAUJESZKYActu(actu, null);
        actu.cargarActuaciones();
        ((JList) campo(actu, "cActuaciones")).setSelectedIndex(0);
        JPAUJESZKY vacunas = new JPAUJESZKY(actu);
        JLabel bloque = (JLabel) campo(vacunas, "eInfoBloques");
        // The screen opens on the last block.
        assertEquals("BLOQUE 3 DE 3", bloque.getText());
        pulsar(vacunas, "bAnterior");
        pulsar(vacunas, "bAnterior");
        // Back twice reaches block 1, and forward from there must show block 2.
        pulsar(vacunas, "bSiguiente");
        assertEquals("BLOQUE 2 DE 3", bloque.getText());
    }

    /** Confirmar el borrado de una vacuna y pulsar de nuevo con otra elegida sólo pide confirmar la otra. */
    @Test
    public void borrarOtraVacunaTrasConfirmarUnaVuelveAPreguntar() throws Exception {
        assertTrue(nueva("ES300300000001", "100", 1).grabarDatos());
        assertTrue(nueva("ES300300000002", "50", 1).grabarDatos());
        JList lista = (JList) campo(cab, "ldetalleVacunas");
        JMenuItem borrar = (JMenuItem) campo(ventana, "mBorrarVacuna");
        lista.setSelectedIndex(1);
        // This click asks to confirm deleting vaccine 1.
        borrar.doClick();
        lista.setSelectedIndex(0);
        // With vaccine 2 chosen instead, the click must ask again and name vaccine 2, not delete
        // vaccine 1.
        borrar.doClick();
        assertEquals("PARA BORRAR LA VACUNA 2 PULSE DE NUEVO 'BORRAR VACUNA'", estado(cab));
        // Nothing was deleted, so both vaccines remain.
        assertEquals("2", new AujesCabBD(codigo, "1", validadores).getTOTVACU());
    }

    @Test
    public void verDetalleViaDelProductoYFormatos() throws Exception {
        JButton ver = (JButton) campo(cab, "bVerDetalle");
        ver.doClick();
        // With no vaccines, "Ver detalle" reports that none exist.
        assertEquals("NO EXISTEN VACUNAS ASOCIADAS A LA ACTUACIÓN", estado(cab));
        assertTrue(nueva("ES300300000001", "100", 0).grabarDatos());
        ver.doClick();
        // With a vaccine saved but none selected, it asks for one to be chosen.
        assertEquals("ES NECESARIO SELECCIONAR UNA VACUNA", estado(cab));

        JPAUJESZKYDe1 detalle = new JPAUJESZKYDe1(cab, "1");
        lista(detalle, "cProducto").setSelectedIndex(1);
        lista(detalle, "cVia").setSelectedIndex(1);
        // Product 1 with route 1 is rejected, so the save fails with the route message.
        assertFalse(detalle.grabarDatos());
        assertEquals("LA VIA NO ES VALIDA PARA EL PRODUCTO DADO", detalle.getSalidaClase());
        // "ES3003" is too short to be a REGA and the form is rejected.
        JPAUJESZKYDe1 ficha = nueva("ES3003", "100", 1);
        assertFalse(ficha.grabarDatos());
        assertEquals("EL FORMATO DE LA EXPLOTACION NO ES VALIDO", ficha.getSalidaClase());
        // A non-numeric census is rejected.
        ficha = nueva("ES300300000002", "CIEN", 1);
        assertFalse(ficha.grabarDatos());
        assertEquals("EL CENSO NO TIENE UN FORMATO VÁLIDO", ficha.getSalidaClase());
        // None of the rejected forms were saved; the one valid vaccine remains.
        assertEquals("1", new AujesCabBD(codigo, "1", validadores).getTOTVACU());
    }

    /** Si tras grabar la cabecera con el REGA nuevo falla la copia de su fichero, queda con el REGA y la actuación anteriores. */
    @Test
    public void copiaFallidaAlCambiarREGADejaLaCabeceraComoEstaba() throws Exception {
        // Target code for transformaREGA; its folders do not exist until the next step creates
        // them.
        String destino = "A9999999999999";
        AujesCabBD cabecera = new AujesCabBD(codigo, "2", validadores);
        // Una carpeta con el nombre del fichero de la cabecera impide copiarlo a la actuación 1 del destino.
        assertTrue(new File(Contexto.getRutaAUJES() + "/" + destino + "/1/aujeszky_cab.xml").mkdirs());
        // transformaREGA must report the failure.
        assertFalse(cabecera.transformaREGA(destino));
        // Code and actuación in memory go back to the previous ones.
        assertEquals(codigo + "/2", cabecera.getREGA() + "/" + cabecera.getACTUACION());
        // The header is still read under the old code and actuación 2, so nothing was moved.
        assertEquals(2, new AujesCabBD(codigo, "2", validadores).getOrigen());
    }
}
