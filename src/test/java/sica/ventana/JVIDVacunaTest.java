/*
 * Drives the individual identification and vaccination windows end to end through their menus,
 * starting from the main window with a fixed holding code. Before each test the data is emptied
 * and the actuation list is opened. Tests then record headers, add animals one at a time or as a
 * range of consecutive tags, and check status messages, the XML detail files written under the
 * actuation folder, the export file and the PDF certificate. The helpers here always find windows
 * as the most recent visible instance of a class, so each step acts on the window the previous
 * click opened. After each test, every window except the main one is disposed.
 */
package sica.ventana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.Scanner;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.ContenidoLIST;
import sica.bd.IdVacCabBD;
import sica.gui.Alerta;
import sica.gui.JCuadroSeleccion;
import sica.panel.JPIDVacuna;
import sica.panel.JPIDVacunaActu;
import sica.panel.JPIDVacunaDe1;
import sica.panel.JPIDVacunaImCerti;
import sica.panel.JPIDVacunaMasiva;
import sica.panel.JPPrincipal;
import sica.panel.PantallaSICA;

/**
 * Id. individual y vacunas desde la ventana principal, por los menús de sus ventanas. En la
 * lista de vacunas de ovino, 0 es lengua azul serotipo 4, 1 serotipo 1 y 5 paratuberculosis.
 */
public class JVIDVacunaTest extends PantallaSICA {

    /**
     * REGA is the holding code behind every folder and file name checked below. HOY is taken once,
     * when the class loads, in the date format the header form expects.
     */
    private static final String REGA = "ES300300000002", HOY = Utilidades.sFechaDelDia();
    /**
     * Actuation list window opened before each test. Every new header starts from its mNuevo menu.
     */
    private JVIDVacunaActu lista;

    @Before
    public void abrirLista() throws Exception {
        // The data is emptied first so actuation numbering restarts: the first header saved in a
        // test is always "1" and the next is "2".
        vaciarDatos();
        JPPrincipal p = new JPPrincipal(validadores);
        JVPrincipal v = new JVPrincipal(p);
        ((JTextComponent) ((JComboBox) campo(p, "cREGA")).getEditor().getEditorComponent()).setText(REGA);
        pulsar(v, "mIndividualVacuna");
        lista = ultima(JVIDVacunaActu.class);
        // Reloads the list so it shows only what exists after the data was emptied.
        actu().cargarActuaciones();
    }

    @After
    public void cerrarVentanas() {
        // Leftover windows are closed so that ultima in the next test cannot pick a window from
        // this one.
        for (Window w : Window.getWindows()) {
            // JVPrincipal.dispose termina el proceso.
            if (!(w instanceof JVPrincipal)) w.dispose();
        }
    }

    @Test
    public void listaCreaAbreYBorraActuaciones() throws Exception {
        // With nothing selected, opening, deleting and exporting must each give the same status.
        for (String m : new String[] {"mAbrir", "mBorrar", "mFichero"}) {
            pulsar(lista, m);
            assertEquals("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN", estado(lista));
        }
        // A header saved with no vaccine becomes actuation 1, so a new header must propose number
        // 2.
        grabar(cabecera(HOY, "12345678Z", -1, ""));
        pulsar(lista, "mNuevo");
        assertEquals("2", pCab(ultima(JVIDVacuna.class)).getACTUACION());
        seleccionar("1");
        pulsar(lista, "mAbrir");
        assertEquals(2, pCab(ultima(JVIDVacuna.class)).getOrigen());
        seleccionar("1");
        // The first mBorrar leaves the folder in place; only the second press removes it and
        // empties the list.
        pulsar(lista, "mBorrar");
        assertTrue(carpeta("1").exists());
        pulsar(lista, "mBorrar");
        assertFalse(carpeta("1").exists());
        assertEquals(0, ((JList) campo(actu(), "cActuaciones")).getModel().getSize());
    }

    @Test
    public void actuacionBorradaYCreadaDeNuevoGuardaSusAnimales() throws Exception {
        // With 23 animals, a second detail file 2.xml appears, so the details are split over more
        // than one file.
        masiva(grabar(cabecera(HOY, "12345678Z", 1, "L7")), 1, 23, "23");
        assertTrue(new File(carpeta("1"), "id_vac_det/2.xml").exists());
        seleccionar("1");
        pulsar(lista, "mBorrar");
        pulsar(lista, "mBorrar");
        // After actuation 1 is deleted, the recreated actuation gets number 1 again and must store
        // both new animals.
        JVIDVacunaMasiva vm = masiva(grabar(cabecera(HOY, "12345678Z", 1, "L7")), 101, 102, "2");
        assertEquals("ES130000000101 almacenado.\nES130000000102 almacenado.\nSe han generado 2 crotales",
                texto((Container) campo(vm, "pCentral")));
    }

    @Test
    public void cabeceraSeGrabaYSeLeeAlReabrir() throws Exception {
        JVIDVacuna v = cabecera(HOY, "12345678Z", 1, "L7");
        // Ñ and & check that characters needing encoding in the stored data come back unchanged.
        escribir(campo(v, "pCentral"), "cObservaciones", "ÑU & CIA");
        grabar(v);
        seleccionar("1");
        pulsar(lista, "mAbrir");
        Object p = campo(ultima(JVIDVacuna.class), "pCentral");
        assertEquals(HOY + "|12345678Z|03.2024|ÑU & CIA|BTV|L7|3", texto(p, "cFecha") + "|" + texto(p, "cVeterinario")
                + "|" + texto(p, "cNacimiento") + "|" + texto(p, "cObservaciones") + "|" + texto(p, "cMarcaVacu")
                + "|" + texto(p, "cLote") + "|" + texto(p, "cSupresion"));
        // The birth month "03.2024" typed in the form is read back as FNACIDE "01.03.2024", the
        // first day of that month.
        assertEquals("12#|3000001|01.03.2024", pCab(ultima(JVIDVacuna.class)).getVACUNAS() + "|"
                + pCab(ultima(JVIDVacuna.class)).getADS() + "|" + pCab(ultima(JVIDVacuna.class)).getFNACIDE());
    }

    @Test
    public void cabeceraRechazaFechaFuturaNifInvalidoYFaltaDeLote() throws Exception {
        // Each row holds the date, the NIF, the vaccine index, the lot and the status expected
        // after saving.
        String[][] casos = {{"01.01.2099", "12345678Z", "1", "L7", "LA FECHA NO PUEDE SER MAYOR QUE LA ACTUAL"},
            {HOY, "12345678A", "1", "L7", "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO"},
            {HOY, "12345678Z", "1", "", "DEBE INDICARSE EL LOTE DE LA VACUNA"},
            {HOY, "12345678Z", "5", "", "ES NECESARIO INDICAR MARCA PARATUBERCULOSIS"}};
        for (String[] c : casos) {
            JVIDVacuna v = cabecera(c[0], c[1], Integer.parseInt(c[2]), c[3]);
            // The watcher thread is started before the click, so the modal alert opened by
            // validation is closed while mGrabar is still running.
            cerrarAlerta();
            pulsar(v, "mGrabar");
            assertEquals(c[4], estado(v));
            // A rejected header must not create the actuation folder.
            assertFalse(carpeta("1").exists());
            pulsar(v, "mVolver");
        }
    }

    @Test
    public void altaGanadoPorCrotalPorIdElectronicaYBuscar() throws Exception {
        JVIDVacuna v = cabecera(HOY, "12345678Z", 1, "L7");
        grabar(v);
        pulsar(v, "mAltaGanado");
        JVIDVacunaDe1 v1 = ultima(JVIDVacunaDe1.class);
        JPIDVacunaDe1 p1 = (JPIDVacunaDe1) campo(v1, "pCentral");
        escribir(p1, "cCrotal", "MU1234A");
        // The first tag opens the second detail window, where mGrabar stores the animal.
        pulsar(v1, "mGrabar");
        pulsar(ultima(JVIDVacunaDe2.class), "mGrabar");
        escribir(p1, "cCrotal", "FR0000000001");
        pulsar(v1, "mGrabar");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(v1));
        pulsar(p1, "cAutomatico");
        // An electronic id read with cAutomatico enabled saves at once. The tag becomes ES plus
        // the last 12 digits, so 10040000724000012345678 gives ES000012345678.
        p1.setIdElectronico("10040000724000012345678");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(v1));
        escribir(p1, "cCrotal", "MU1234A");
        pulsar(v1, "mGrabar");
        assertEquals("EL DETALLE INTRODUCIDO YA EXISTE", estado(v1));
        escribir(p1, "cCrotal", "FR0000000001");
        // Continuing with the tag saved just before opens its detail, and mBorrar removes it, so
        // only two animals remain.
        pulsar(v1, "mContinuar");
        pulsar(ultima(JVIDVacunaDe2.class), "mBorrar");
        String det = leer(new File(carpeta("1"), "id_vac_det/1.xml"));
        // Field e is 01 for an animal entered by tag and 02 for one entered by electronic id.
        assertTrue(det.contains("<c>MU1234A</c><d></d><e>01</e>"));
        assertTrue(det.contains("<c>ES000012345678</c><d>10040000724000012345678</d><e>02</e>"));
        assertFalse(det.contains("FR0000000001"));
        assertEquals("2", new IdVacCabBD(REGA, "1", validadores).getTOTANI());
    }

    @Test
    public void altaGanadoRechazaIdentificaciones() throws Exception {
        JVIDVacuna v = cabecera(HOY, "12345678Z", 1, "L7");
        grabar(v);
        pulsar(v, "mAltaGanado");
        JVIDVacunaDe1 v1 = ultima(JVIDVacunaDe1.class);
        // Each row holds the tag, the sequence number and the expected status; an empty value
        // leaves that field blank.
        String[][] casos = {{"", "", "ES NECESARIO INSERTAR ALGUNA IDENTIFICACIÓN"},
            {"MU1234A", "1", "SOLO SE PUEDE INSERTAR UN IDENTIFICADOR"},
            {"ES12", "", "EL CROTAL NO TIENE EL FORMATO ADECUADO"},
            {"", "9", "EL ANIMAL BUSCADO NO EXISTE EN LA BASE DE DATOS"}};
        for (String[] c : casos) {
            escribir(campo(v1, "pCentral"), "cCrotal", c[0]);
            escribir(campo(v1, "pCentral"), "cSecuencial", c[1]);
            pulsar(v1, "mContinuar");
            assertEquals(c[2], estado(v1));
        }
        // This tag passes the search and opens the detail window, but saving is still refused, so
        // no detail folder is created.
        escribir(campo(v1, "pCentral"), "cCrotal", "ES130000000009");
        escribir(campo(v1, "pCentral"), "cSecuencial", "");
        pulsar(v1, "mContinuar");
        JVIDVacunaDe2 v2 = ultima(JVIDVacunaDe2.class);
        pulsar(v2, "mGrabar");
        assertEquals("SOLO PUEDE DARSE DE ALTA GANADO OVINO ES% CON ID. ELECTRÓNICA", estado(v2));
        assertFalse(new File(carpeta("1"), "id_vac_det").exists());
    }

    @Test
    public void altaMasivaGuardaElRangoConsecutivo() throws Exception {
        // Tags are built as ES13 followed by 130000000000 plus the number, so the range 1 to 3
        // gives ES130000000001 to ES130000000003.
        JVIDVacunaMasiva vm = masiva(grabar(cabecera(HOY, "12345678Z", 1, "L7")), 1, 3, "3");
        assertEquals("ES130000000001 almacenado.\nES130000000002 almacenado.\nES130000000003 almacenado.\n"
                + "Se han generado 3 crotales", texto((Container) campo(vm, "pCentral")));
        assertTrue(leer(new File(carpeta("1"), "id_vac_det/1.xml")).contains(
                "<a>3</a><b>03</b><c>ES130000000003</c><d>10040000724130000000003</d><e>02</e>"));
        // The header's animal total follows the number of animals stored.
        assertEquals("3", new IdVacCabBD(REGA, "1", validadores).getTOTANI());
    }

    @Test
    public void altaMasivaRechazaRangoIncoherenteYNoRepite() throws Exception {
        JVIDVacuna v = grabar(cabecera(HOY, "12345678Z", 1, "L7"));
        // The range 1 to 3 holds three tags, so a count of 4 is refused.
        assertEquals("LA CANTIDAD DE CROTALES NO ES COHERENTE CON LO INDICADO", estado(masiva(v, 1, 3, "4")));
        // 130000000000 + 50000000001 = 180000000001, which gives ES18..., not ES13.
        assertEquals("EL CROTAL INICIAL DEBE EMPEZAR POR ES13", estado(masiva(v, 50000000001L, 50000000002L, "2")));
        masiva(v, 1, 2, "2");
        // Repeating the same range reports each tag as already present and generates none.
        assertEquals("ES130000000001 ya existe.\nES130000000002 ya existe.\nSe han generado 0 crotales",
                texto((Container) campo(masiva(v, 1, 2, "2"), "pCentral")));
    }

    @Test
    public void altaConDetalleMaximoVacioSeRechazaConCodigo5() throws Exception {
        JVIDVacuna v = grabar(cabecera(HOY, "12345678Z", 1, "L7"));
        // NUMDETMAX is emptied and saved, and the reread confirms it, before the bulk entry tries
        // to number a new detail.
        pCab(v).setNUMDETMAX("");
        pCab(v).grabarBD();
        assertEquals("", new IdVacCabBD(REGA, "1", validadores).getNUMDETMAX());
        assertEquals("Imposible grabar ES130000000001:ERROR-IDVACDET (5). GENERACION DE NUMERO DE DETALLE IMPOSIBLE. .\n"
                + "Se han generado 0 crotales", texto((Container) campo(masiva(v, 1, 1, "1"), "pCentral")));
        // The failed generation must leave no detail folder behind.
        assertFalse(new File(carpeta("1"), "id_vac_det").exists());
    }

    @Test
    public void detalleGanadoPorBloquesVerEditarYBorrar() throws Exception {
        JVIDVacuna v = grabar(cabecera(HOY, "12345678Z", 1, "L7"));
        masiva(v, 1, 30, "30");
        pulsar(v, "mDetalleGanado");
        JVIDVacunaDeVi vv = ultima(JVIDVacunaDeVi.class);
        JList l = (JList) campo(campo(vv, "pPanelCentral"), "lCrotales");
        // The view opens on the block with animals 23 to 30, which is 8 rows.
        assertEquals(8, l.getModel().getSize());
        pulsar(campo(vv, "pPanelCentral"), "bAnterior");
        // The previous block starts at 22 and lists downward, so index 1 is animal 21, the one
        // deleted below.
        assertTrue(((String) l.getModel().getElementAt(0)).startsWith("0022-ES130000000022-OVINO"));
        l.setSelectedIndex(0);
        pulsar(vv, "mVer");
        JVIDVacunaDe2 v2 = ultima(JVIDVacunaDe2.class);
        ((JComboBox) campo(campo(v2, "pCentral"), "cSexo")).setSelectedItem("MACHO");
        pulsar(v2, "mGrabar");
        l.setSelectedIndex(1);
        pulsar(vv, "mVer");
        pulsar(ultima(JVIDVacunaDe2.class), "mBorrar");
        // After the deletion, the open block drops from 22 to 21 rows and the total drops from 30
        // to 29.
        assertEquals(21, l.getModel().getSize());
        assertEquals("29", texto(campo(vv, "pPanelCentral"), "cTotal"));
        String det = leer(new File(carpeta("1"), "id_vac_det/1.xml"));
        // The sex set to MACHO is stored as <g>01</g>.
        assertTrue(det.contains("<c>ES130000000022</c><d>10040000724130000000022</d><e>02</e><f></f><g>01</g>"));
        assertFalse(det.contains("ES130000000021"));
    }

    @Test
    public void caracteristicasSeConservanAlReabrirYGrabarElAnimal() throws Exception {
        JVIDVacuna v = grabar(cabecera(HOY, "12345678Z", 1, "L7"));
        masiva(v, 1, 1, "1");
        pulsar(v, "mDetalleGanado");
        JVIDVacunaDeVi vv = ultima(JVIDVacunaDeVi.class);
        JList l = (JList) campo(campo(vv, "pPanelCentral"), "lCrotales");
        l.setSelectedIndex(0);
        pulsar(vv, "mVer");
        JVIDVacunaDe2 v2 = ultima(JVIDVacunaDe2.class);
        ((JCuadroSeleccion) campo(campo(v2, "pCentral"), "cCaracteristicas")).select(0);
        pulsar(v2, "mGrabar");
        // Keeps only the <k> element with the characteristics selected, so it can be compared
        // after the next save.
        String carac = leer(new File(carpeta("1"), "id_vac_det/1.xml")).replaceAll("(?s).*(<k>[^<]+</k>).*", "$1");
        assertTrue(carac, carac.startsWith("<k>"));
        l.setSelectedIndex(0);
        pulsar(vv, "mVer");
        // Reopening and saving without changes must keep the same characteristics.
        pulsar(ultima(JVIDVacunaDe2.class), "mGrabar");
        assertTrue(leer(new File(carpeta("1"), "id_vac_det/1.xml")).contains(carac));
    }

    @Test
    public void resumenPorEspecieYSexo() throws Exception {
        JVIDVacuna v = grabar(cabecera(HOY, "12345678Z", 1, "L7"));
        JVIDVacunaMasiva vm = masiva(v, 1, 3, "3");
        Object p = campo(vm, "pCentral");
        ((JComboBox) campo(p, "cSexo")).setSelectedItem("MACHO");
        // A second range, 4 to 5, is typed by hand with sex MACHO, while the first three keep the
        // default sex.
        escribir(p, "cPrimerCrotal", "ES130000000004");
        escribir(p, "cUltimoCrotal", "ES130000000005");
        escribir(p, "cCantidad", "2");
        pulsar(vm, "mGenerar");
        pulsar(v, "mResuEspeSexo");
        // Runs of spaces are collapsed so the check does not depend on column padding.
        String r = texto(ultima(JVTotalEspeSexo.class)).replaceAll(" +", " ");
        assertTrue(r, r.contains("OVINO HEMBRA 3 animales.") && r.contains("OVINO MACHO 2 animales."));
    }

    @Test
    public void certificadoVacunaEnPdf() throws Exception {
        JVIDVacuna v = grabar(cabecera(HOY, "12345678Z", 1, "L7"));
        masiva(v, 1, 2, "2");
        pulsar(v, "mCertiVacu");
        JVIDVacunaImCerti vc = ultima(JVIDVacunaImCerti.class);
        // Printing before the vet name is filled in must be refused with a status message.
        pulsar(hijo(vc.getContentPane(), JPIDVacunaImCerti.class), "bImprimir");
        assertEquals("DEBE INTRODUCIR EL NOMBRE DEL VETERINARIO.", estado(vc));
        String hoja = certificado(vc);
        assertTrue(hoja.contains("(ES130000000001)") && hoja.contains("(ES130000000002)") && hoja.contains("BTV"));
    }

    @Test
    public void certificadoConParatuberculosisNombraSoloLaOtraVacuna() throws Exception {
        JVIDVacuna v = cabecera(HOY, "12345678Z", 1, "L7");
        Object p = campo(v, "pCentral");
        ContenidoLIST vacunas = (ContenidoLIST) campo(p, "lcVacunas");
        for (int i = 0; i < vacunas.nCuantosElementos(); i++) {
            // Adds the entry whose code is PT to the vaccine already selected by cabecera, then
            // fills in the fields that selection requires.
            if ("PT".equals(vacunas.getCodigo(i))) ((JCuadroSeleccion) campo(p, "cVacunas")).select(i);
        }
        escribir(p, "cMarcaParaTu", "GUDAIR");
        escribir(p, "cLoteParaTu", "P1");
        escribir(p, "cSupreParatu", "2");
        masiva(grabar(v), 1, 1, "1");
        pulsar(v, "mCertiVacu");
        String hoja = certificado(ultima(JVIDVacunaImCerti.class));
        assertTrue(hoja, hoja.contains(" de LENGUA AZUL SEROTIPO") && !hoja.contains("PARATUBERCULOSIS"));
    }

    @Test
    public void generarFicheroConCabeceraYAnimales() throws Exception {
        masiva(grabar(cabecera(HOY, "12345678Z", 1, "L7")), 1, 2, "2");
        // Actuation 2 is saved with no animals, so exporting it must fail, while actuation 1 has
        // two animals.
        grabar(cabecera(HOY, "12345678Z", -1, ""));
        seleccionar("2");
        pulsar(lista, "mFichero");
        assertEquals("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN", estado(lista));
        seleccionar("1");
        pulsar(lista, "mFichero");
        ultima(JVConfirmacionFichero.class);
        // The export file is read from the home directory, with a name built from the holding, the
        // actuation and its creation value.
        String f = leerEnCasa("IDVAC_" + REGA + "_1_" + new IdVacCabBD(REGA, "1", validadores).getCREACION() + ".xml");
        assertTrue(f.contains("<T>IDVAC</T>") && f.contains("<C><a>" + REGA + "</a><b>1</b><c>2</c><d>03</d><e>" + HOY
                + "</e><f>12345678Z</f>"));
        // Splitting on the record pattern gives three pieces only when exactly two animal records
        // match.
        assertEquals(3, f.split("<R><a>[12]</a><b>03</b><c>ES13000000000[12]</c>").length);
    }

    @Test
    public void confirmacionDeFicheroMuestraRutaYNombreComoSon() throws Exception {
        masiva(grabar(cabecera(HOY, "12345678Z", 1, "L7")), 1, 1, "1");
        seleccionar("1");
        pulsar(lista, "mFichero");
        Object p = campo(ultima(JVConfirmacionFichero.class), "pCentral");
        String nombre = "IDVAC_" + REGA + "_1_" + new IdVacCabBD(REGA, "1", validadores).getCREACION() + ".xml";
        assertTrue(enCasa(nombre).exists());
        // The location and file name shown, joined by "/", must equal the home directory plus the
        // file name as written.
        assertEquals(System.getProperty("user.home") + "/" + nombre, texto(p, "cUbicacion") + "/" + texto(p, "cFichero"));
    }

    /** Nueva actuación con la cabecera rellena como la teclea el usuario; vacuna -1: ninguna. */
    private JVIDVacuna cabecera(String fecha, String nif, int vacuna, String lote) throws Exception {
        // Every header gets birth month 03.2024. Only when a vaccine is chosen are the mark BTV,
        // the lot and a withdrawal period of 3 filled in.
        pulsar(lista, "mNuevo");
        JVIDVacuna v = ultima(JVIDVacuna.class);
        Object p = campo(v, "pCentral");
        escribir(p, "cFecha", fecha);
        escribir(p, "cVeterinario", nif);
        escribir(p, "cNacimiento", "03.2024");
        if (vacuna >= 0) {
            ((JCuadroSeleccion) campo(p, "cVacunas")).select(vacuna);
            escribir(p, "cMarcaVacu", "BTV");
            escribir(p, "cLote", lote);
            escribir(p, "cSupresion", "3");
        }
        return v;
    }

    /** Imprime el certificado con el nombre del veterinario y devuelve su primera hoja, ya escrita. */
    private static String certificado(JVIDVacunaImCerti vc) throws Exception {
        // A PDF left from an earlier run is deleted so the wait below cannot succeed on an old
        // file.
        File pdf = enCasa("CERTIVAC_" + REGA + "_1.pdf");
        pdf.delete();
        Object pc = hijo(vc.getContentPane(), JPIDVacunaImCerti.class);
        escribir(pc, "cNombreVete", "ANA VETE");
        pulsar(pc, "bImprimir");
        JTextArea est = (JTextArea) campo(campo(ultima(JVResumenProceso.class), "pCentral"), "cEstado");
        // Polls every 100 ms, up to 100 times (about 10 seconds), until the printing status ends
        // with the opening message.
        for (int i = 0; i < 100 && !leido(est).endsWith("ABRIENDO PDF......."); i++) Thread.sleep(100);
        assertTrue(leido(est), leido(est).endsWith("ABRIENDO PDF......."));
        // Page 1 content is decoded as ISO-8859-1, where text shows inside parentheses, as the
        // tests check.
        return new String(new PdfReader(pdf.getPath()).getPageContent(1), "ISO-8859-1");
    }

    /** Texto del área que reescribe el hilo de impresión, leído bajo el cerrojo de su documento. */
    private static String leido(final JTextArea a) {
        final String[] t = new String[1];
        // render runs the read under the document's read lock, so the text is never read halfway
        // through an update from the printing thread.
        a.getDocument().render(() -> t[0] = a.getText());
        return t[0];
    }

    private static JVIDVacuna grabar(JVIDVacuna v) throws Exception {
        pulsar(v, "mGrabar");
        // Stops the test here if the header was not saved, so later steps never act on an unsaved
        // actuation.
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(v));
        return v;
    }

    /** Alta masiva con el lector: id. electrónicas de los crotales ES13 primero y último. */
    private static JVIDVacunaMasiva masiva(JVIDVacuna v, long primero, long ultimo, String cantidad) throws Exception {
        pulsar(v, "mAltaMasiva");
        JVIDVacunaMasiva vm = ultima(JVIDVacunaMasiva.class);
        JPIDVacunaMasiva p = (JPIDVacunaMasiva) campo(vm, "pCentral");
        // The first reading fills the first tag and the second fills the last. For 1, the id is
        // 10040000724 followed by 130000000001.
        p.setIdElectronico("10040000724" + (130000000000L + primero));
        p.setIdElectronico("10040000724" + (130000000000L + ultimo));
        escribir(p, "cCantidad", cantidad);
        pulsar(vm, "mGenerar");
        return vm;
    }

    private JPIDVacunaActu actu() throws Exception {
        return (JPIDVacunaActu) campo(lista, "pCentral");
    }

    private void seleccionar(String actuacion) throws Exception {
        JList l = (JList) campo(actu(), "cActuaciones");
        // Selects each index in turn until the selected actuation matches. If none matches, the
        // last row stays selected and nothing fails here.
        for (int i = 0; i < l.getModel().getSize() && !actuacion.equals(actu().actuacionSeleccionada()); i++) {
            l.setSelectedIndex(i);
        }
    }

    private static IdVacCabBD pCab(JVIDVacuna v) throws Exception {
        return ((JPIDVacuna) campo(v, "pCentral")).getCabeceraIDVacuna();
    }

    private static File carpeta(String actuacion) {
        // One folder per actuation, under the IDVAC root and the holding code.
        return new File(Contexto.getRutaIDVAC() + "/" + REGA + "/" + actuacion);
    }

    /** Cierra la alerta modal que abre una validación, como su botón Volver. */
    private static void cerrarAlerta() {
        // Checks every 100 ms for up to about 10 seconds. A visible alert gets 300 ms more before
        // it is disposed on the event thread; the thread stops at the first alert, or ends quietly
        // if none appears.
        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 100; i++) {
                        sleep(100);
                        for (final Window w : Window.getWindows()) {
                            if (w instanceof Alerta && w.isVisible()) {
                                sleep(300);
                                EventQueue.invokeLater(new Runnable() {
                                    public void run() {
                                        w.dispose();
                                    }
                                });
                                return;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // sin alerta
                }
            }
        }.start();
    }

    private static String texto(Object o, String nombre) throws Exception {
        return ((JTextComponent) campo(o, nombre)).getText();
    }

    private static Object hijo(Container c, Class clase) {
        // Looks only at direct children and returns the first match, or null if none.
        for (Component h : c.getComponents()) {
            if (clase.isInstance(h)) return h;
        }
        return null;
    }

    private static <T> T ultima(Class<T> clase) {
        T ultima = null;
        // Keeps the last visible match in the order Window.getWindows returns, and fails with the
        // class name when none is visible.
        for (Window w : Window.getWindows()) {
            if (clase.isInstance(w) && w.isVisible()) ultima = clase.cast(w);
        }
        assertTrue(clase.getSimpleName(), ultima != null);
        return ultima;
    }

    private static String leer(File f) throws Exception {
        // The \A delimiter makes the whole file a single token; an empty file makes next throw.
        Scanner s = new Scanner(f, "ISO-8859-1").useDelimiter("\\A");
        try {
            return s.next();
        } finally {
            s.close();
        }
    }
}
