package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import sica.Contexto;
import sica.bd.IdEquCabBD;
import sica.bd.UtilBD;
import sica.espada.UtilEspada;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.ventana.JVIDEquidosDe1;
import sica.ventana.JVIDEquidosDe2;

/**
 * Identificación équidos: cabecera, caballos por microchip leído y UELN o por secuencial,
 * titular con provincia y municipio, "Cargar datos del último Titular", edición, baja, resumen y
 * fichero.
 */
public class IDEquidosTest extends PantallaSICA {

    private static final String REGA = "ES300300000002", CHIP = "10040000724000098765432";
    private JPIDEquidos cab;
    private JPIDEquidosDe1 alta;
    private JVIDEquidosDe1 ventana;

    /** Como "Nueva" y "Alta ganado". */
    @Before
    public void cabecera() {
        borrar(new File(Contexto.getRutaDatos()));
        JPIDEquidosActu actu = new JPIDEquidosActu(principal(REGA));
        actu.cargarActuaciones();
        cab = new JPIDEquidos(actu);
        escribir(cab, null, null, "12345678Z");
        assertTrue(cab.grabarCambios());
        cab.obtenerUltimoDetalle();
        alta = new JPIDEquidosDe1(cab, UtilEspada.obtenerDemonioEspada());
        alta.recargaDatosUltimoDetalle();
        ventana = new JVIDEquidosDe1(alta, null);
    }

    /** Como "Buscar/Grabar" con lo leído o escrito: la ficha del caballo, con nacimiento y nombre. */
    private JPIDEquidosDe2 ficha(String chip, String ueln, String secuencial) {
        if (chip != null) alta.setIdElectronico(chip);
        escribir(alta, null, null, ueln, secuencial);
        assertTrue(alta.validaDatos());
        JPIDEquidosDe2 ficha = new JPIDEquidosDe2(alta, alta.getElectronica(), alta.getCrotal(), alta.getSecuencial(), true);
        alta.limpiarIdentificadores();
        List<JTextComponent> campos = todos(ficha, JTextComponent.class);
        campos.get(5).setText("01.05.2020");
        campos.get(13).setText("LUCERO");
        campos.get(16).setText("N");
        return ficha;
    }

    /** NIF, fecha de inicio, nombre, dirección y código postal del titular. */
    private static void titular(JPIDEquidosDe2 ficha) {
        String[] titular = {"12345678Z", "01.01.2024", "PEREZ GOMEZ LUIS", "CALLE MAYOR 1", "03001"};
        for (int i = 0; i < titular.length; i++) todos(ficha, JTextComponent.class).get(8 + i).setText(titular[i]);
    }

    @Test
    public void caballosTitularEdicionBajaResumenYFichero() throws Exception {
        JPIDEquidosDe2 primero = ficha(CHIP, "724001000000123", "");
        titular(primero);
        List<JDesplegable> listas = todos(primero, JDesplegable.class);
        listas.get(8).setSelectedIndex(1);
        assertEquals(1, listas.get(9).getItemCount());
        assertEquals("ALICANTE", listas.get(9).getSelectedItem());
        assertTrue(primero.grabarCambios());

        JPIDEquidosDe2 segundo = ficha("10040000724000011112222", "724001000000124", "");
        boton(segundo, "Cargar datos del último Titular").doClick();
        todos(segundo, JTextComponent.class).get(16).setText("S");
        assertTrue(segundo.grabarCambios());
        JPIDEquidosDe2 tercero = ficha("10040000724000033334444", "724001000000125", "");
        boton(tercero, "Cargar datos del último Titular").doClick();
        assertTrue(tercero.grabarCambios());

        JPIDEquidosDe2 edicion = ficha(null, "", "1");
        todos(edicion, JDesplegable.class).get(3).setSelectedIndex(0);
        todos(edicion, JCheck.class).get(0).setSelected(true);
        assertTrue(edicion.grabarCambios());
        assertTrue(new JPIDEquidosDe2(alta, null, null, "3", true).borrarDetalle());
        assertEquals("2", new IdEquCabBD(REGA, "1", validadores).getTOTANI());

        JPTotalEspeSexo resumen = new JPTotalEspeSexo(cab.getCabeceraIDEquidos(), validadores.getEspecie(),
                validadores.getSexo(), cab.getActuacionSeleccionada());
        resumen.generaResumenIDEQU();
        assertEquals("CABALLO HEMBRA       1 animales. \nCABALLO MACHO        1 animales. \n",
                todos(resumen, JTextArea.class).get(0).getText());

        List<String> fichero = leerFichero(UtilBD.generaImagenActu("IDEQU", REGA, "1"));
        assertEquals("<T>IDEQU</T>", fichero.get(2));
        String titularGrabado = "<t0>12345678Z</t0><t1>01.01.2024</t1><t2>PEREZ GOMEZ LUIS</t2>"
                + "<t3>CALLE MAYOR 1</t3><t4>03</t4><t5>014</t5><t6>03001</t6>";
        assertEquals("<R><a>1</a><b>48</b><c>724001000000123</c><d>5001</d><e>18</e><f>01</f><g>S</g><h>01</h>"
                + "<i>111</i><j>" + REGA + "</j><k>01.05.2020</k><l>03</l><m>01</m><n>" + CHIP + "</n><o></o>"
                + titularGrabado + "<q>02</q><r>LUCERO</r><s></s><u>01</u><v></v><v1>N</v1><z>MINI240001</z></R>",
                fichero.get(4));
        assertTrue(fichero.get(5).startsWith("<R><a>2</a><b>48</b><c>724001000000124</c>"));
        assertTrue(fichero.get(5).contains(titularGrabado + "<q>02</q><r>LUCERO</r><s></s><u>02</u><v></v><v1>S</v1>"));
        assertEquals("</root>", fichero.get(6));
    }

    private String buscar(String chip, String ueln) {
        alta.limpiarIdentificadores();
        if (chip != null) alta.setIdElectronico(chip);
        escribir(alta, null, null, ueln);
        alta.buscarGrabar();
        return estado(ventana);
    }

    @Test
    public void identificacionesRechazadasYAvisos() throws Exception {
        assertEquals("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN", buscar(null, ""));
        assertEquals("FORMATO UELN ERRONEO, SOLO: 0..9", buscar(CHIP, "72400100000012A"));
        assertEquals("ES NECESARIO INTROCUDIR IDENTIFICADOR ELECTRÓNICO.", buscar(null, "724001000000123"));

        JPIDEquidosDe2 ficha = ficha(CHIP, "724001000000123", "");
        JVIDEquidosDe2 ventanaFicha = new JVIDEquidosDe2(ficha, null);
        assertFalse(ficha.grabarCambios());
        assertEquals("DEBE INTRODUCIRSE NIF DE TITULAR", estado(ventanaFicha));
        titular(ficha);
        List<JTextComponent> campos = todos(ficha, JTextComponent.class);
        campos.get(13).setText("");
        assertFalse(ficha.grabarCambios());
        assertEquals("NOMBRE NACIMIENTO OBLIGATORIO", estado(ventanaFicha));
        campos.get(13).setText("LUCERO");
        assertTrue(ficha.grabarCambios());

        assertEquals("IDENTIFICACIÓN ELEC. ASOCIADA A ANIMAL: 724001000000123", buscar(CHIP, "724001000000124"));
        String aviso = "";
        for (JLabel l : todos(ficha("10040000724000011112222", "724001000000123", ""), JLabel.class)) {
            if (l.getText().startsWith("YA IDENTIFICADO")) aviso = l.getText();
        }
        assertEquals("YA IDENTIFICADO ELECTRONICAMENTE CON CÓDIGO " + CHIP, aviso);
    }
}
