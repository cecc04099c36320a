/*
 * Exercises the location-action screens against a census loaded once for REGA. A static
 * JPIDSituActu built in @BeforeClass serves every test. Each test makes its own saved header
 * through cabecera() and opens the animal-entry screen through alta(). Readings from the
 * electronic reader or typed crotals then create detail rows. Results are checked by rereading
 * rows with IdSitCabBD and IdSitDetBD, by the status message, by the summary and listing panels,
 * and by the generated XML file.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

import sica.bd.CroExCabBDReader;
import sica.bd.CroExDetListaBDReader;
import sica.bd.IdSitCabBD;
import sica.bd.IdSitDetBD;
import sica.bd.UtilBD;
import sica.espada.UtilEspada;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.ventana.JVIDSituDeCroex;

/** ACTUALIZACION ANIMALES UBICADOS y L.A.: cabecera, alta contra el censo, duplicados y fichero. */
public class JPIDSituTest extends PantallaSICA {

    private static final String REGA = "ES300900000001";
    private static JPIDSituActu actu;

    @BeforeClass
    public static void censo() throws Exception {
        cargarCenso(REGA);
        actu = new JPIDSituActu(principal(REGA));
    }

    /** Nueva actuación grabada desde su cabecera, como Nueva (F6) y Grabar (F12). */
    private static JPIDSitu cabecera() throws Exception {
        // The shared listing is reloaded before each new header because earlier tests have already
        // saved actions through it.
        actu.cargarActuaciones();
        JPIDSitu p = new JPIDSitu(actu);
        escribir(p, "cVeterinario", "12345678Z");
        escribir(p, "cMarcaVacuna", "SYVAC");
        escribir(p, "cLoteVacuna", "L1");
        escribir(p, "cPeriodoSupresion", "6");
        ((JCuadroSeleccion) campo(p, "cVacunas")).select(0);
        // The && skips grabarCambios when validation fails, and the assertion needs both steps to
        // succeed.
        assertTrue(p.fuerzaValidaciones() && p.grabarCambios());
        return p;
    }

    /** Alta ganado (F6): la pantalla de alta en su ventana, con el lector. */
    private static JPIDSituDeCroex alta(JPIDSitu cab) {
        // The last detail is fetched before the entry panel is built, and
        // recargaDatosUltimoDetalle runs before the window wraps it; tests use the panel in that
        // prepared state.
        cab.obtenerUltimoDetalle();
        JPIDSituDeCroex p = new JPIDSituDeCroex(cab, UtilEspada.obtenerDemonioEspada());
        p.recargaDatosUltimoDetalle("");
        // The window object is not kept; only the panel is returned and used.
        new JVIDSituDeCroex(p, null);
        return p;
    }

    private IdSitDetBD detalle(JPIDSitu cab, String crotal) throws Exception {
        // Rows are read back by crotal alone, with an empty number; getOrigen then tells whether
        // the row exists (2) or not (1), as the later assertions use.
        return new IdSitDetBD(cab.getCabeceraIDSitu(), validadores.getEspecie(), validadores.getTipo(),
                validadores.getSexo(), validadores.getRaza(), validadores.getPais(), "", crotal);
    }

    @Test
    public void grabaLaCabeceraYExigeRemoNumerico() throws Exception {
        JPIDSitu p = cabecera();
        String actuacion = p.getCabeceraIDSitu().getACTUACION();
        IdSitCabBD c = new IdSitCabBD(REGA, actuacion, validadores);
        // Family 03 and ADS 3000001 are not typed by cabecera(), yet the saved row carries them
        // alongside the typed veterinarian, vaccine, brand, lot and withdrawal period.
        assertEquals("12345678Z 03 3000001 04# SYVAC L1 6", c.getVETERINARIO() + " " + c.getFAMILIA() + " "
                + c.getADS() + " " + c.getVACUNAS() + " " + c.getMARCA() + " " + c.getLOTE() + " " + c.getSUPRESION());
        ((JCheck) campo(p, "cSoloMovim")).setSelected(true);
        // With "solo movimiento" ticked, the REMO code must be numeric: "12A" blocks the save with
        // the message checked below, while "123" is accepted and rereads as "S 123".
        escribir(p, "cMovimiento", "12A");
        assertFalse(p.grabarCambios());
        assertEquals("CODIGO REMO NO TIENE FORMATO NUMERICO", p.getCabeceraIDSitu().getSalidaClase());
        escribir(p, "cMovimiento", "123");
        assertTrue(p.grabarCambios());
        c = new IdSitCabBD(REGA, actuacion, validadores);
        assertEquals("S 123", c.getSOLOMOVIM() + " " + c.getMOVIMIENTO());
    }

    @Test
    public void elLectorDaDeAltaConLosDatosDelCensoYAvisaDeLosAjenos() throws Exception {
        JPIDSitu cab = cabecera();
        JPIDSituDeCroex alta = alta(cab);
        // A reading of LECTURA plus twelve digits creates the crotal "ES" plus those digits. The
        // new row takes species, sex, breed and birth date from the census and stores the full
        // reading as IDELECTRONICO.
        alta.setIdElectronico(LECTURA + "300300000011");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(alta));
        IdSitDetBD d = detalle(cab, "ES300300000011");
        assertEquals("1 03 02 3137 02 01.03.2020 " + LECTURA + "300300000011", d.getNUM() + " " + d.getESPECIE() + " "
                + d.getSEXO() + " " + d.getRAZA() + " " + d.getTIPOIDE() + " " + d.getNACI() + " " + d.getIDELECTRONICO());
        // A crotal absent from the census still gets saved (origen 2); only the status warns. That
        // is why the header total becomes 2.
        alta.setIdElectronico(LECTURA + "300300000099");
        assertEquals("ANIMAL GRABADO NO EXISTE EN CROEX", estado(alta));
        assertEquals(2, detalle(cab, "ES300300000099").getOrigen());
        assertEquals("2", new IdSitCabBD(REGA, cab.getCabeceraIDSitu().getACTUACION(), validadores).getTOTANI());
    }

    @Test
    public void pideDuplicadosYLosResume() throws Exception {
        JPIDSitu cab = cabecera();
        JPIDSituDeCroex alta = alta(cab);
        // Duplicate flags B and C are set before the first reading. The summary below shows them
        // only on animal 1, so they do not carry over to the next reading.
        alta.marcarDupB();
        alta.marcarDupC();
        alta.setIdElectronico(LECTURA + "300300000011");
        alta.setIdElectronico(LECTURA + "300300000013");
        // Number 2 picks the second row; marcarDupCE plus grabacion marks its electronic-tag
        // duplicate. Repeating the same step is refused with "ya estaban marcados", and the flags
        // stay as they were.
        escribir(alta, "cNumBus", "2");
        alta.marcarDupCE();
        alta.grabacion();
        assertEquals("MODIFICACION DE DUPLICADOS CORRECTA", estado(alta));
        escribir(alta, "cNumBus", "2");
        alta.marcarDupCE();
        alta.grabacion();
        assertEquals("LOS DUPLICADOS YA ESTABAN MARCADOS. ", estado(alta));
        JPTotalReidIdSit resumen = new JPTotalReidIdSit(cab.getCabeceraIDSitu(), "");
        resumen.generaResumenIDSIT();
        assertEquals("RESUMEN SOLICITUD DUPLICADOS...\n NUM.   CROTAL          DUP.BOLO  DUP.C.ELEC  DUP.CROTAL\n"
                + " 1      ES300300000011  S         N           S\n"
                + " 2      ES300300000013  N         S           N\n", contenido(resumen));
    }

    @Test
    public void editaBorraYListaLosAnimales() throws Exception {
        JPIDSitu cab = cabecera();
        JPIDSituDeCroex alta = alta(cab);
        alta.setIdElectronico(LECTURA + "300300000012");
        alta.setIdElectronico(LECTURA + "300300000014");
        // The detail form is opened on crotal ...014, and the crotal is changed to ...015 and
        // saved. Then ...012 is deleted. The listing keeps number 0002 for the edited row and
        // shows only that row.
        JPIDSituDe ficha = new JPIDSituDe(alta, "", "ES300300000014", null, true);
        escribir(ficha, "cCrotal", "ES300300000015");
        assertTrue(ficha.fuerzaValidaciones() && ficha.grabarCambios());
        assertTrue(new JPIDSituDe(alta, "", "ES300300000012", null, true).borrarDetalle());
        assertEquals(1, detalle(cab, "ES300300000012").getOrigen());
        assertEquals("0002-ES300300000015|", contenido(new JPIDSituDeVi(cab)));
    }

    @Test
    public void caprinoSinCrotalESNiIdElectronicaNoSeGraba() throws Exception {
        JPIDSituDeCroex alta = alta(cabecera());
        // Two typed crotals in the goat header without an electronic reading: the first is refused
        // with the message below and the second is saved, so the check depends on the crotal
        // entered.
        escribir(alta, "cCrotal", "MU1234AB");
        alta.grabacion();
        assertEquals("ERROR. NO ES POSIBLE GRABAR: NO PUEDE DARSE DE ALTA GANADO CAPRINO SIN ID. ELECTRÓNICA", estado(alta));
        escribir(alta, "cCrotal", "MU1235AB");
        alta.grabacion();
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(alta));
    }

    @Test
    public void listaDelCensoPorCrotalDescribeLaEspecie() throws Exception {
        // Adds a bovine census (family 01) to the same REGA. The expected list line shows c 01
        // printed as BOVINO and g 01 as MACHO, with f and h copied as they are.
        cargarCroex(REGA, "01", "<c>01.01.2024</c><d>1</d>", "<R><a>ES300300001234</a><b></b><c>01</c><d>0101</d><e>01</e>"
                + "<f>AB12</f><g>01</g><h>01.02.2021</h><j></j></R>");
        JList l = new JList();
        // "1234" is matched against the end of the crotal, so it finds ES300300001234.
        new CroExDetListaBDReader(new CroExCabBDReader(REGA, "01"), "1234").generaContenidoLIST().cargaLIST(l);
        assertEquals("ES300300001234-BOVINO-AB12-MACHO-01.02.2021", l.getModel().getElementAt(0));
    }

    @Test
    public void generaElFicheroDeLaActuacion() throws Exception {
        JPIDSitu cab = cabecera();
        alta(cab).setIdElectronico(LECTURA + "300300000013");
        // generaImagenActu returns the file name it wrote. The checks require the IDSIT type tag,
        // the header REGA and the crotal that was read.
        String nombre = UtilBD.generaImagenActu("IDSIT", REGA, cab.getCabeceraIDSitu().getACTUACION());
        String xml = leerEnCasa(nombre);
        assertTrue(xml.contains("<T>IDSIT</T>") && xml.contains("<C><a>" + REGA + "</a>") && xml.contains("<c>ES300300000013</c>"));
    }
}
