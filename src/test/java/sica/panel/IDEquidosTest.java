/*
 * Tests horse identification: a saved header, then horses added with an electronic read, UELN or
 * sequence number. A holder with province and municipality is typed or copied from the last horse,
 * and horses are edited, removed, summarised and written out. The ficha helper does what
 * "Buscar/Grabar" does once the chip is read, and buscar returns the status message for inputs
 * that are rejected.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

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

    /**
     * LECTURA is inherited from PantallaSICA; the chip reading is that prefix followed by twelve
     * digits.
     */
    private static final String REGA = "ES301000000002", CHIP = LECTURA + "000098765432";
    /**
     * Field name and value pairs that titular types into the form.
     */
    private static final String[][] TITULAR = {{"cNifTitu", "12345678Z"}, {"cFechaTitu", "01.01.2024"},
        {"cNombreTitu", "PEREZ GOMEZ LUIS"}, {"cDireccTitu", "CALLE MAYOR 1"}, {"cCPTitu", "03001"}};
    private JPIDEquidos cab;
    private JPIDEquidosDe1 alta;

    /** Como "Nueva" y "Alta ganado". */
    @Before
    public void cabecera() throws Exception {
        vaciarDatos();
        JPIDEquidosActu actu = new JPIDEquidosActu(principal(REGA));
        actu.cargarActuaciones();
        cab = new JPIDEquidos(actu);
        // The vet is filled in before saving, since the header is saved with it.
        escribir(cab, "cVeterinario", "12345678Z");
        assertTrue(cab.grabarCambios());
        cab.obtenerUltimoDetalle();
        alta = new JPIDEquidosDe1(cab, UtilEspada.obtenerDemonioEspada());
        alta.recargaDatosUltimoDetalle();
        new JVIDEquidosDe1(alta, null);
    }

    /** Como "Buscar/Grabar" tras leer el microchip (o sin él): la ficha, con nacimiento y nombre. */
    private JPIDEquidosDe2 ficha(String chip, String ueln, String secuencial) throws Exception {
        // Previous identifiers are cleared so nothing carries over from the horse before.
        alta.limpiarIdentificadores();
        // Setting the electronic id stands for a read from the wand; null means none was read.
        if (chip != null) alta.setIdElectronico(chip);
        escribir(alta, "cCrotal", ueln);
        escribir(alta, "cSecuencial", secuencial);
        // Validation must pass before the detail form can be opened with these identifiers.
        assertTrue(alta.validaDatos());
        JPIDEquidosDe2 ficha = new JPIDEquidosDe2(alta, alta.getElectronica(), alta.getCrotal(), alta.getSecuencial(), true);
        new JVIDEquidosDe2(ficha, null);
        escribir(ficha, "cFechaNaci", "01.05.2020");
        escribir(ficha, "cNombreNaci", "LUCERO");
        escribir(ficha, "cSustitutivo", "N");
        return ficha;
    }

    private void titular(JPIDEquidosDe2 ficha) throws Exception {
        for (String[] t : TITULAR) escribir(ficha, t[0], t[1]);
    }

    private JPIDEquidosDe2 conUltimoTitular(JPIDEquidosDe2 ficha) throws Exception {
        // "Cargar datos del último Titular" fills the form with the holder of the last horse
        // saved.
        pulsar(ficha, "bCargarTitu");
        return ficha;
    }

    @Test
    public void caballosTitularEdicionBajaResumenYFichero() throws Exception {
        JPIDEquidosDe2 primero = ficha(CHIP, "724001000000123", "");
        titular(primero);
        ((JDesplegable) campo(primero, "cProvincia")).setSelectedIndex(1);
        JDesplegable municipio = (JDesplegable) campo(primero, "cMunicipio");
        assertEquals("1 ALICANTE", municipio.getItemCount() + " " + municipio.getSelectedItem());
        assertTrue(primero.grabarCambios());
        // The second horse copies the first's holder and is marked as a substitute.
        JPIDEquidosDe2 segundo = conUltimoTitular(ficha(LECTURA + "000011112222", "724001000000124", ""));
        escribir(segundo, "cSustitutivo", "S");
        assertTrue(segundo.grabarCambios());
        assertTrue(conUltimoTitular(ficha(LECTURA + "000033334444", "724001000000125", "")).grabarCambios());

        // With no chip and an empty UELN, sequence number 1 opens the first horse for editing.
        JPIDEquidosDe2 edicion = ficha(null, "", "1");
        ((JDesplegable) campo(edicion, "cSexo")).setSelectedIndex(0);
        ((JCheck) campo(edicion, "cCastrado")).setSelected(true);
        assertTrue(edicion.grabarCambios());
        // The third horse is opened by sequence number alone, then deleted.
        assertTrue(new JPIDEquidosDe2(alta, null, null, "3", true).borrarDetalle());
        assertEquals("2", new IdEquCabBD(REGA, "1", validadores).getTOTANI());

        JPTotalEspeSexo resumen = new JPTotalEspeSexo(cab.getCabeceraIDEquidos(), validadores.getEspecie(),
                validadores.getSexo(), cab.getActuacionSeleccionada());
        resumen.generaResumenIDEQU();
        // Resumen lines are species plus sex, padded to a fixed width; horse 1 has sex 0 and horse
        // 2 the default.
        assertEquals("CABALLO HEMBRA       1 animales. \nCABALLO MACHO        1 animales. \n", contenido(resumen));

        String xml = leerEnCasa(UtilBD.generaImagenActu("IDEQU", REGA, "1"));
        // Holder fields shared by both records; t4 and t5 hold the province and municipality codes
        // from the dropdowns, and the record also carries the name LUCERO.
        String titular = "<t0>12345678Z</t0><t1>01.01.2024</t1><t2>PEREZ GOMEZ LUIS</t2><t3>CALLE MAYOR 1</t3>"
                + "<t4>03</t4><t5>014</t5><t6>03001</t6><q>02</q><r>LUCERO</r><s></s>";
        assertTrue(xml.contains("<T>IDEQU</T>\r\n<C><a>" + REGA + "</a><b>1</b><c>3</c>"));
        // The first record carries its UELN, the chip and the edited values, and v1 N; the record
        // for horse 2 comes next.
        assertTrue(xml.contains("</C>\r\n<R><a>1</a><b>48</b><c>724001000000123</c><d>5001</d><e>18</e><f>01</f>"
                + "<g>S</g><h>01</h><i>111</i><j>" + REGA + "</j><k>01.05.2020</k><l>03</l><m>01</m><n>" + CHIP
                + "</n><o></o>" + titular + "<u>01</u><v></v><v1>N</v1><z>MINI240001</z></R>\r\n<R><a>2</a>"));
        // The file ends with horse 2, which has the same copied holder and v1 S.
        assertTrue(xml.endsWith(titular + "<u>02</u><v></v><v1>S</v1><z>MINI240001</z></R>\r\n</root>\r\n"));
    }

    private String buscar(String chip, String ueln) throws Exception {
        alta.limpiarIdentificadores();
        if (chip != null) alta.setIdElectronico(chip);
        escribir(alta, "cCrotal", ueln);
        // buscarGrabar does the search and leaves the outcome in the status line.
        alta.buscarGrabar();
        return estado(alta);
    }

    @Test
    public void identificacionesRechazadasYAvisos() throws Exception {
        // With no identifier, and with a UELN holding a letter, the search is rejected, and a UELN
        // alone also needs a chip read.
        assertEquals("ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN", buscar(null, ""));
        assertEquals("FORMATO UELN ERRONEO, SOLO: 0..9", buscar(CHIP, "72400100000012A"));
        assertEquals("ES NECESARIO INTROCUDIR IDENTIFICADOR ELECTRÓNICO.", buscar(null, "724001000000123"));

        JPIDEquidosDe2 ficha = ficha(CHIP, "724001000000123", "");
        // Without a holder the save fails and asks for the NIF.
        assertFalse(ficha.grabarCambios());
        assertEquals("DEBE INTRODUCIRSE NIF DE TITULAR", estado(ficha));
        titular(ficha);
        // Once the holder is filled in, a blank birth name is the next reason for rejection.
        escribir(ficha, "cNombreNaci", "");
        assertFalse(ficha.grabarCambios());
        assertEquals("NOMBRE NACIMIENTO OBLIGATORIO", estado(ficha));
        escribir(ficha, "cNombreNaci", "LUCERO");
        assertTrue(ficha.grabarCambios());

        // The chip already belongs to the horse with UELN 724001000000123, so it cannot be used
        // for another UELN.
        assertEquals("IDENTIFICACIÓN ELEC. ASOCIADA A ANIMAL: 724001000000123", buscar(CHIP, "724001000000124"));
        // A new chip read with a UELN that exists opens that horse, and the warning shows the chip
        // already stored for it.
        JPIDEquidosDe2 otraLectura = ficha(LECTURA + "000011112222", "724001000000123", "");
        assertEquals("YA IDENTIFICADO ELECTRONICAMENTE CON CÓDIGO " + CHIP,
                ((JLabel) campo(otraLectura, "eAviso")).getText());
    }
}
