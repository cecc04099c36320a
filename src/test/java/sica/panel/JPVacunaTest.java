/*
 * Runs the vaccination screens end to end against one census, which is loaded once for the whole
 * class. Each test records a new vaccination header through its form fields and imports the census
 * into it. It then marks, scans, adds, deletes, summarises, certifies or exports animals. All
 * tests share the census and the `actu` list built in `censo`. Results are read from the window's
 * status line, from detail rows reread through `VacunDetBD`, and from the PDF and XML files
 * written to the home folder.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import sica.bd.UtilBD;
import sica.bd.VacunDetBD;
import sica.espada.UtilEspada;
import sica.gui.JCheck;
import sica.gui.JCuadroSeleccion;
import sica.ventana.JVIDVacunaImCerti;
import sica.ventana.JVVacuna;
import sica.ventana.JVVacunaDe1;

/** Sólo vacunación: cabecera y carga del censo, vacunación por animal, resumen, certificado y fichero. */
public class JPVacunaTest extends PantallaSICA {

    /**
     * Holding whose census `censo` loads. It is also part of the certificate PDF name and the
     * export file header checked below.
     */
    private static final String REGA = "ES300900000002";
    /**
     * Built once and shared by every test. `cabecera` reloads its actuations on each call, so each
     * new header is created against an up-to-date list.
     */
    private static JPVacunaActu actu;

    /**
     * Runs once per class, so every test starts from the same six census animals.
     */
    @BeforeClass
    public static void censo() throws Exception {
        // Writes and imports the six-animal CROEX file described in `PantallaSICA.cargarCenso`.
        // This is why the import message later reports 6 of 6.
        cargarCenso(REGA);
        actu = new JPVacunaActu(principal(REGA));
    }

    /** Nueva vacunación grabada desde su cabecera (F6 y F12), en su ventana. */
    private static JPVacuna cabecera(JPVacunaActu actu) throws Exception {
        // The list may already hold headers recorded by earlier tests, so it is refreshed before
        // the new header panel is built from it.
        actu.cargarActuaciones();
        JPVacuna p = new JPVacuna(actu);
        // The window is not kept, but the panel must be inside one: `estado(p)` reads the status
        // text through `p.getVentana()`.
        new JVVacuna(p, null);
        escribir(p, "cVeterinario", "12345678Z");
        escribir(p, "cMarcaVacu", "SYVAC");
        escribir(p, "cLote", "L7");
        escribir(p, "cSupresion", "3");
        ((JCuadroSeleccion) campo(p, "cVacunas")).select(0);
        // `&&` short-circuits. If validation fails, `grabarCambios` never runs and the assertion
        // fails on `false`.
        assertTrue(p.fuerzaValidaciones() && p.grabarCambios());
        return p;
    }

    /**
     * A recorded header with the census imported through its `bCargaAnimales` button, which is the
     * starting point of most tests.
     */
    private static JPVacuna conCenso() throws Exception {
        JPVacuna p = cabecera(actu);
        pulsar(p, "bCargaAnimales");
        return p;
    }

    /**
     * Rereads the detail row for header plus crotal on every call, so each assertion sees the
     * value stored by the last action.
     */
    private static VacunDetBD animal(JPVacuna p, String crotal) throws Exception {
        return new VacunDetBD(p.getCabeceraVacuna(), null, "", crotal);
    }

    @Test
    public void cargaElCensoYMarcaVacunadoElCaprino() throws Exception {
        JPVacuna p = conCenso();
        // The six rows of `cargarCenso` are all imported.
        assertEquals("CARGA DE ANIMALES REALIZADA.. CARGADOS 6 DE 6", estado(p));
        VacunDetBD d = animal(p, "ES300300000013");
        // The imported goat keeps the species, sex, breed and birth date of its census row and
        // starts unvaccinated (`N`).
        assertEquals("04 02 4112 01.05.2019 N", d.getESPECIE() + " " + d.getSEXO() + " " + d.getRAZA() + " " + d.getNACI()
                + " " + d.getVACUNADO());
        pulsar(p, "bMarcarDesmarVacu");
        // Only goats are marked. The census has three (…13, …14 and MU1234AB), so the count is 3.
        // The ewe …11 is left at `N`, as the next line checks.
        assertEquals("ACTUALIZACIÓN TERMINADA.. SOLO SE PUEDE MARCAR CAPRINO. SE HAN ACTUALIZADO 3 ANIMALES.", estado(p));
        assertEquals("S N", animal(p, "ES300300000013").getVACUNADO() + " " + animal(p, "ES300300000011").getVACUNADO());
    }

    @Test
    public void sinCensoNoCargaYLaCabeceraPideLaMarca() throws Exception {
        // No census was loaded for this holding, so the import finds no crotals.
        JPVacuna p = cabecera(new JPVacunaActu(principal("ES300900000003")));
        pulsar(p, "bCargaAnimales");
        assertEquals("NO SE HAN IMPORTADO CROTALES ASOCIADOS", estado(p));
        // The header was valid when saved in `cabecera`. Clearing the brand makes a second save
        // fail with its own message.
        escribir(p, "cMarcaVacu", "");
        assertFalse(p.grabarCambios());
        assertEquals("DEBE INDICARSE LA MARCA DE LAS VACUNAS", estado(p));
    }

    @Test
    public void vacunaPorLosCuatroUltimosYPorLectorAnadeBorraYLista() throws Exception {
        JPVacuna cab = conCenso();
        // Fetches the header's last detail before the per-animal panel is built on it.
        cab.obtenerUltimoDetalle();
        JPVacunaDe1 de = new JPVacunaDe1(cab, UtilEspada.obtenerDemonioEspada());
        new JVVacunaDe1(de, null);
        // Only the last four digits are typed. `buscar` lists the single census match, the ovine
        // male …12, as one row.
        escribir(de, "cCrotal", "0012");
        de.buscar();
        assertEquals("OVI-ES300300000012-M-          -V1:N|", contenido(de));
        // An animal found by typing is refused at first. Ticking `cSinBolo` lets it be vaccinated
        // and stores `SINBOLO` as `S`. `desvacunar1` then puts it back to `N`.
        de.vacunar1();
        assertEquals("ES NECESARIO SELECCIONAR ANIMAL MEDIANTE ID. ELECTRONICA.", estado(de));
        ((JCheck) campo(de, "cSinBolo")).setSelected(true);
        de.vacunar1();
        assertEquals("S S", animal(cab, "ES300300000012").getVACUNADO() + " " + animal(cab, "ES300300000012").getSINBOLO());
        de.desvacunar1();
        assertEquals("N", animal(cab, "ES300300000012").getVACUNADO());
        // A reader string made of the `LECTURA` header plus the crotal's last 12 characters
        // vaccinates …13 at once. The full string is stored as its electronic ID.
        de.setIdElectronico(LECTURA + "300300000013");
        assertEquals("S " + LECTURA + "300300000013", animal(cab, "ES300300000013").getVACUNADO() + " "
                + animal(cab, "ES300300000013").getIDELECTRONICO());
        // Adds an animal that is not in the census. The header total becomes 7, which is the 6
        // census animals plus 1.
        assertTrue(new JPVacunaDe2(de, "", "ES300300000077", null, true).grabarCambios());
        assertEquals("S 7", animal(cab, "ES300300000077").getVACUNADO() + " " + cab.getCabeceraVacuna().getTOTANI());
        // The added animal is found again by its last four digits and deleted from the search
        // panel.
        escribir(de, "cCrotal", "0077");
        de.buscar();
        de.borrarAni();
        // Origin 1 is what these tests read back for a row that is no longer stored.
        assertEquals(1, animal(cab, "ES300300000077").getOrigen());
        String lista = contenido(new JPVacunaDeVi(cab));
        // `split` drops the trailing empty field after the last `|`, so a length of 6 means
        // exactly six rows remain once the added animal is gone.
        assertTrue(lista, lista.contains("|CAP - ES300300000013-__________-VACUNADO: S-HEMBRA|") && lista.split("\\|").length == 6);
    }

    @Test
    public void grabarOvinoSinBoloDesdeLaBusquedaGuardaLaMarca() throws Exception {
        JPVacuna cab = conCenso();
        cab.obtenerUltimoDetalle();
        JPVacunaDe1 de = new JPVacunaDe1(cab, UtilEspada.obtenerDemonioEspada());
        new JVVacunaDe1(de, null);
        // Here the full crotal is typed and saved with `bGrabar`, without using `buscar`, to check
        // that the no-bolus flag still reaches the row.
        escribir(de, "cCrotal", "ES300300000012");
        ((JCheck) campo(de, "cSinBolo")).setSelected(true);
        pulsar(de, "bGrabar");
        assertEquals("REGISTRO ACTUALIZADO CORRECTAMENTE", estado(de));
        assertEquals("S", animal(cab, "ES300300000012").getSINBOLO());
    }

    @Test
    public void resumePorEspecieYCertificaLosVacunados() throws Exception {
        JPVacuna cab = conCenso();
        // Marking the goats first means the certificate below has vaccinated animals to list.
        pulsar(cab, "bMarcarDesmarVacu");
        JPTotalEspecie resumen = new JPTotalEspecie(cab.getCabeceraVacuna(), validadores.getEspecie(), "");
        resumen.generaResumenVACUN();
        String texto = contenido(resumen);
        // The summary counts census animals per species: three goats and three sheep, each line
        // padded to a fixed width.
        assertTrue(texto, texto.contains("CAPRINO              3 animales. \n") && texto.contains("OVINO                3 animales. \n"));
        JPIDVacunaImCerti certi = new JPIDVacunaImCerti(cab);
        new JVIDVacunaImCerti(certi, (JVVacuna) null);
        escribir(certi, "cNombreVete", "JUAN VETERINARIO");
        // The certificate PDF is named after the holding and the header's actuation number.
        String nombre = "CERTIVAC_" + REGA + "_" + cab.getCabeceraVacuna().getACTUACION();
        // Any PDF left from an earlier run is removed, so `pdf()` waits for the newly written
        // file.
        borrar(enCasa(nombre + ".pdf"));
        pulsar(certi, "bImprimir");
        String pdf = pdf(nombre);
        // Only vaccinated animals appear: the goats …13 and MU1234AB, but not the unmarked ewe
        // …11.
        assertTrue(pdf.contains("(ES300300000013)") && pdf.contains("(MU1234AB)") && !pdf.contains("(ES300300000011)"));
    }

    @Test
    public void generaElFicheroDeLaActuacion() throws Exception {
        JPVacuna cab = conCenso();
        // Returns the name of the file written to the home folder, which is then read back as
        // ISO-8859-1 text.
        String nombre = UtilBD.generaImagenActu("VACUN", REGA, cab.getCabeceraVacuna().getACTUACION());
        String xml = leerEnCasa(nombre);
        // The export carries the `VACUN` type, the holding in the header, and census rows such as
        // the ovine MU1235AB.
        assertTrue(xml.contains("<T>VACUN</T>") && xml.contains("<C><a>" + REGA + "</a>") && xml.contains("<b>MU1235AB</b>"));
    }
}
