/*
 * Drives the health-control screens the way a user would. `lista` opens the actuation list for a
 * holding through the principal window, `cabecera` fills a new header, and `ovino`, `bovino` and
 * `matadero` record a header plus animals for a scenario. Windows opened by a menu or button are
 * picked up afterwards with `ultima`, which flushes pending events and returns a visible window of
 * a class only once. Each test works on its own holding, so its records do not collide with
 * another test's. Checks read status lines, records reread through `IdSanCabBD`/`IdSanDetBD`, and
 * PDF or XML files written to the home folder.
 */
package sica.ventana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSanDetUK1BD;
import sica.gui.JVentanaModal;
import sica.panel.JPIDSanitario;
import sica.panel.JPIDSanitarioActu;
import sica.panel.JPIDSanitarioDe1BOV;
import sica.panel.JPIDSanitarioDe1POR;
import sica.panel.JPIDSanitarioDe1PORM;
import sica.panel.JPIDSanitarioDe2;
import sica.panel.JPIDSanitarioDeCroex;
import sica.panel.JPIDSanitarioDeVi;
import sica.panel.JPIDSanitarioPosi;
import sica.panel.JPPrincipal;
import sica.panel.PantallaSICA;

/**
 * Control sanitario (F3) desde la lista de actuaciones de un REGA, por los menús y botones de sus
 * ventanas. Censo ubicado ES030000000001 (oveja) y ES030000000002 (macho cabrío).
 */
public class JVIDSanitarioTest extends PantallaSICA {

    /**
     * Reader string for the ewe ES030000000001, as stored in its electronic ID field.
     */
    private static final String OVEJA = "99900000724030000000001";

    @Test
    public void cabeceraSeGrabaYSeRelee() throws Exception {
        // Bovine dairy tuberculosis header, saved through its menu item.
        JVIDSanitario v = cabecera(lista("ES300300000001"), "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS");
        pulsar(v, "mGrabar");
        assertEquals("CREADO REGISTRO", estado(v));
        IdSanCabBD cab = new IdSanCabBD("ES300300000001", "1", validadores);
        // The header is reread from storage. The birth month 05.2024 typed in `cabecera` comes
        // back as 01.05.2024.
        assertEquals("01 02 06 01# 01.05.2024 S", cab.getFAMILIA() + " " + cab.getTIPO() + " " + cab.getSUBTIPO() + " "
                + cab.getENFERMEDAD() + " " + cab.getFNACIDE() + " " + cab.getTIPOPRUEBATUBER());
    }

    @Test
    public void cabeceraConVeterinarioDeNieYSeGraba() throws Exception {
        JVIDSanitario v = cabecera(lista("ES300300000045"), "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS");
        // A veterinarian ID of the NIE form (letter, seven digits, letter) is accepted and stored
        // as typed.
        escribir(central(v), "cVeterinario", "Y1234567X");
        assertTrue(central(v).grabarCambios());
        assertEquals("Y1234567X", new IdSanCabBD("ES300300000045", "1", validadores).getVETERINARIO());
    }

    @Test
    public void subtipoQueLaFamiliaNoAdmiteNoSeGraba() throws Exception {
        // For this family and subtype, only the types named in the message are allowed, so
        // `ALEATORIO` is refused.
        JVIDSanitario v = cabecera(lista("ES300300000002"), "BÓVIDOS", "ALEATORIO", "LECHE", "TUBERCULOSIS");
        pulsar(v, "mGrabar");
        assertEquals("SI SUBTIPO CARNE, LECHE, LIDIA, TIPO DIRIGIDO O MOVIMIENTO", estado(v));
        // ES300300000001 tiene clasificación zootécnica 01: selección (02) no le cabe.
        v = cabecera(lista("ES300300000001"), "PORCINO", "DIRIGIDO", "SELECCIÓN Y MULTIPLICACIÓN", null);
        // Selection subtype is checked against the holding's zootechnical classification, per the
        // comment above.
        pulsar(v, "mGrabar");
        assertEquals("SUBTIPO NO COMPATIBLE CON CLASIFICACIÓN ZOOTÉCNICA", estado(v));
        // Neither refused header was stored for …002, which reads back as origin 1.
        assertEquals(1, new IdSanCabBD("ES300300000002", "1", validadores).getOrigen());
    }

    @Test
    public void copiaEnlazadaYPadreConHijasNoSeBorra() throws Exception {
        JVIDSanitarioActu lista = lista("ES300300000010");
        pulsar(cabecera(lista, "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS"), "mGrabar");
        // Makes a linked copy of row 0. The child becomes actuation 2, pointing back to 1, and the
        // parent lists it in `ACTUHIJAS`.
        menu(lista, 0, "mCopiaEnlazada");
        IdSanCabBD hija = new IdSanCabBD("ES300300000010", "2", validadores);
        assertEquals("1 01 01#", hija.getACTUPADRE() + " " + hija.getFAMILIA() + " " + hija.getENFERMEDAD());
        assertEquals("2#", new IdSanCabBD("ES300300000010", "1", validadores).getACTUHIJAS());
        // Delete is pressed twice to get past its confirmation. The parent is still refused
        // because a child exists.
        menu(lista, 0, "mIdSanitarioBorrar");
        menu(lista, 0, "mIdSanitarioBorrar");
        assertEquals("IMPOSIBLE BORRAR, ACTUACIONES ASOCIADAS: 2", estado(lista));
        // La hija se abre con sus campos heredados bloqueados y la fecha de muestra a la vista.
        menu(lista, 1, "mIdSanitarioAbrir");
        JVIDSanitario vh = (JVIDSanitario) ultima(JVIDSanitario.class);
        // Fields inherited from the parent are disabled in the child.
        assertFalse(((Component) campo(central(vh), "cFecha")).isEnabled());
        // The sample date is today's date, so the test does not depend on when it runs.
        String hoy = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
        escribir(central(vh), "cFechaMuestra", hoy);
        // Clicking `cPruebaSimple` again before saving the child.
        pulsar(central(vh), "cPruebaSimple");
        pulsar(vh, "mGrabar");
        assertEquals(hoy, new IdSanCabBD("ES300300000010", "2", validadores).getFMUESTRA());
        // Deleting the child, again with two presses, clears the parent's list of children to an
        // empty string.
        menu(lista, 1, "mIdSanitarioBorrar");
        menu(lista, 1, "mIdSanitarioBorrar");
        assertEquals("", new IdSanCabBD("ES300300000010", "1", validadores).getACTUHIJAS());
    }

    @Test
    public void ovinoPorLectorOTecleadoContraElCenso() throws Exception {
        // `ovino` has already stored two details for this holding: the ewe, added by reader, and
        // the goat, typed with `cDupCrotal` ticked.
        JVIDSanitario v = ovino("ES300300000011");
        IdSanCabBD cab = new IdSanCabBD("ES300300000011", "1", validadores);
        IdSanDetBD oveja = new IdSanDetBD(cab, validadores, null, "ES030000000001");
        IdSanDetBD cabra = new IdSanDetBD(cab, validadores, null, "ES030000000002");
        assertEquals("1 03 02 " + OVEJA + " N", oveja.getNUM() + " " + oveja.getESPECIE() + " " + oveja.getSEXO() + " "
                + oveja.getIDELECTRONICO() + " " + oveja.getDUPCROTAL());
        // The detail number follows entry order: the ewe is 1 and the goat 2. Only the goat has
        // the duplicate-crotal flag set to `S`.
        assertEquals("2 04 01 S", cabra.getNUM() + " " + cabra.getESPECIE() + " " + cabra.getSEXO() + " " + cabra.getDUPCROTAL());
        JPIDSanitarioDeCroex p = altaCenso(v);
        // Reading the ewe again is caught as an animal already in the actuation.
        p.setIdElectronico(OVEJA);
        assertEquals("EL ANIMAL YA EXISTE EN LA ACTUACION:: ES030000000001", estado(p.getVentana()));
    }

    @Test
    public void bovinoDaElResultadoDeSusLecturas() throws Exception {
        // Full bovine flow: search the animal with the first reading, tick the disease, save, then
        // return with the second reading.
        JVIDSanitario v = cabecera(lista("ES300300000003"), "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS");
        pulsar(v, "mGrabar");
        pulsar(v, "mAltaGanado");
        JVentanaModal vb = ultima(JVIDSanitarioDe1BOV.class);
        JPIDSanitarioDe1BOV p = (JPIDSanitarioDe1BOV) campo(vb, "pCentral");
        escribir(p, "cCrotal", "ES010000000001");
        // First bovine reading, typed before the search.
        escribir(p, "cTuberBovi1", "10");
        pulsar(vb, "mBuscarOrigenGrabar");
        ((AbstractButton) ((Vector) campo(campo(p, "multiEnfermedades"), "campoSelector")).get(0)).doClick();
        pulsar(vb, "mBuscarOrigenGrabar");
        escribir(p, "cCrotal", "ES010000000001");
        // `mBuscarDestino` reopens the saved animal for its second reading. The second press after
        // `calculaTotalDifR` stores it.
        pulsar(vb, "mBuscarDestino");
        escribir(p, "cTuberBovi2", "16");
        p.calculaTotalDifR();
        pulsar(vb, "mBuscarDestino");
        IdSanDetBD det = new IdSanDetBD(central(v).getCabeceraIDSanitario(), validadores, "1", "ES010000000001", "01");
        // The increase is 16 − 10 = 6, which is at least 4, so the simple test gives positive
        // (`P`) and tuberculosis is marked `S`.
        assertEquals("10 16 P S", det.getTUBER_BOV_M1() + " " + det.getTUBER_BOV_M2() + " " + det.getTUBER_RESUL_C()
                + " " + det.getTUBERCULOSIS());
    }

    @Test
    public void bovinoConElTuboEnBlancoTomaElSiguiente() throws Exception {
        // Two bovines in turn, each with its tube number cleared by hand before its disease is
        // ticked.
        JVIDSanitario v = cabecera(lista("ES300300000005"), "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS");
        pulsar(v, "mGrabar");
        pulsar(v, "mAltaGanado");
        JVentanaModal vb = ultima(JVIDSanitarioDe1BOV.class);
        JPIDSanitarioDe1BOV p = (JPIDSanitarioDe1BOV) campo(vb, "pCentral");
        for (String crotal : new String[] {"ES010000000001", "ES010000000002"}) {
            escribir(p, "cCrotal", crotal);
            pulsar(vb, "mBuscarOrigenGrabar");
            // Tubo borrado a mano antes de marcar la enfermedad: se propone el siguiente libre.
            ((JTextComponent) ((Vector) campo(campo(p, "multiEnfermedades"), "valorcampo")).get(0)).setText("");
            ((AbstractButton) ((Vector) campo(campo(p, "multiEnfermedades"), "campoSelector")).get(0)).doClick();
            pulsar(vb, "mBuscarOrigenGrabar");
        }
        IdSanCabBD cab = central(v).getCabeceraIDSanitario();
        // After two animals the header's highest detail suffix reads `012#`. The second animal is
        // detail 2.
        assertEquals("012#", cab.getNUMDETMAXSUFIJO());
        assertEquals("ES010000000002", new IdSanDetBD(cab, validadores, "2", null, "01").getIDENTI());
    }

    @Test
    public void bovinoDelCensoGuardaSuMarcaDeFuego() throws Exception {
        // The census row carries a fire mark (MF41) in its sixth field.
        JVIDSanitario v = bovino("ES300300000041",
                "<R><a>ES010000000041</a><b></b><c>01</c><d>0101</d><e>01</e><f>MF41</f><g>02</g><h>01.05.2020</h></R>");
        pulsar(v, "mAltaGanado");
        JVentanaModal vb = ultima(JVIDSanitarioDe1BOV.class);
        escribir(campo(vb, "pCentral"), "cCrotal", "ES010000000041");
        // The first press finds the animal in the census and the second saves it, as in the other
        // bovine tests.
        pulsar(vb, "mBuscarOrigenGrabar");
        pulsar(vb, "mBuscarOrigenGrabar");
        IdSanDetBD det = new IdSanDetBD(central(v).getCabeceraIDSanitario(), validadores, "1", "ES010000000041", "01");
        // The stored detail keeps the census fire mark in `SECUN`.
        assertEquals("MF41", det.getSECUN());
    }

    @Test
    public void bovinoDelCensoSeBuscaPorSuMarcaDeFuego() throws Exception {
        JVIDSanitario v = bovino("ES300300000044",
                "<R><a>ES010000000044</a><b></b><c>01</c><d>0101</d><e>01</e><f>MF44</f><g>02</g><h>01.05.2020</h></R>");
        pulsar(v, "mAltaGanado");
        JVentanaModal vb = ultima(JVIDSanitarioDe1BOV.class);
        // The crotal field is left empty and the animal is located by its fire mark alone.
        escribir(campo(vb, "pCentral"), "cMarcaFuego", "MF44");
        pulsar(vb, "mBuscarOrigenGrabar");
        pulsar(vb, "mBuscarOrigenGrabar");
        IdSanDetBD det = new IdSanDetBD(central(v).getCabeceraIDSanitario(), validadores, "1", "ES010000000044", "01");
        // The detail is stored (origin 2) under its census crotal, with the mark copied.
        assertEquals("2 MF44", det.getOrigen() + " " + det.getSECUN());
    }

    @Test
    public void bovinoDelCensoConMenosDe45DiasNoSeMarcaParaTuberculosis() throws Exception {
        JVIDSanitario v = bovino("ES300300000043",
                "<R><a>ES010000000043</a><b></b><c>01</c><d>0101</d><e>01</e><f></f><g>02</g><h>30.03.2024</h></R>");
        // Revisado el 10.05.2024: nacido hace 41 días.
        java.lang.reflect.Field hoy = JPIDSanitario.class.getDeclaredField("sFechaDelDia");
        hoy.setAccessible(true);
        // From 30.03.2024 to 10.05.2024 is 1 + 30 + 10 = 41 days, which is under 45.
        hoy.set(central(v), "10.05.2024");
        pulsar(v, "mAltaGanado");
        JVentanaModal vb = ultima(JVIDSanitarioDe1BOV.class);
        escribir(campo(vb, "pCentral"), "cCrotal", "ES010000000043");
        pulsar(vb, "mBuscarOrigenGrabar");
        // The animal is too young, so its tuberculosis checkbox is left unticked.
        assertFalse(((AbstractButton) ((Vector) campo(campo(campo(vb, "pCentral"), "multiEnfermedades"), "campoSelector")).get(0)).isSelected());
    }

    @Test
    public void animalYaEnLaActuacionSeAvisa() throws Exception {
        JPIDSanitarioDeCroex p = altaCenso(ovino("ES300300000042"));
        // The goat was already added by `ovino`, so a census search for it reports that the
        // selection already exists.
        escribir(p, "cCrotal", "ES030000000002");
        pulsar(p.getVentana(), "mBuscarCroex");
        assertEquals("LOS ANIMALES SELECCIONADOS YA EXISTEN EN LA ACTUACIÓN.", estado(p.getVentana()));
    }

    @Test
    public void resultadoDeTuberculinaSencillaYComparada() throws Exception {
        JVIDSanitario v = cabecera(lista("ES300300000012"), "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS");
        pulsar(v, "mGrabar");
        pulsar(v, "mAltaGanado");
        // One bovine panel is reused. `resultado` fills the four readings and reads back the
        // computed result.
        JPIDSanitarioDe1BOV p = (JPIDSanitarioDe1BOV) campo(ultima(JVIDSanitarioDe1BOV.class), "pCentral");
        // Sencilla: cuenta solo el aumento bovino (4 o más P, 2 o menos N, entre medias D).
        assertEquals("PDN", resultado(p, "10", "14", "", "") + resultado(p, "10", "13", "", "")
                + resultado(p, "10", "12", "", ""));
        // Comparada: aumento bovino menos aviar (más de 4 P, menos de 1 N, de 1 a 4 D).
        central(v).getCabeceraIDSanitario().seTIPOPRUEBATUBER("C");
        // Comparative test: (20−10) − (15−10) = 5 gives P, 10 − 6 = 4 gives D, and 2 − 2 = 0 gives
        // N.
        assertEquals("PDN", resultado(p, "10", "20", "10", "15") + resultado(p, "10", "20", "10", "16")
                + resultado(p, "10", "12", "10", "12"));
    }

    @Test
    public void porcinoPorCrotalYMuestrasDeMatadero() throws Exception {
        JVIDSanitario v = cabecera(lista("ES300300000004"), "PORCINO", "DIRIGIDO", "VIGILANCIA", null);
        // Census total for the header. It reappears as `(40)` in the sample sheet PDF.
        escribir(central(v), "cCenso", "40");
        pulsar(v, "mGrabar");
        assertEquals("CREADO REGISTRO", estado(v));
        pulsar(v, "mAltaGanado");
        JVentanaModal vp = ultima(JVIDSanitarioDe1POR.class);
        JPIDSanitarioDe1POR p = (JPIDSanitarioDe1POR) campo(vp, "pCentral");
        escribir(p, "cCrotal", "ES020000000001");
        pulsar(vp, "mGrabar");
        escribir(p, "cCrotal", "ES020000000001");
        // The same crotal a second time is refused as a duplicate. Only detail 1 exists.
        pulsar(vp, "mGrabar");
        assertEquals("EL DETALLE INTRODUCIDO YA EXISTE", estado(vp));
        IdSanDetBD cerdo = new IdSanDetBD(central(v).getCabeceraIDSanitario(), validadores, "1", null);
        // The pig is stored with its crotal, species code and category code.
        assertEquals("ES020000000001 02 03", cerdo.getIDENTI() + " " + cerdo.getESPECIE() + " " + cerdo.getREMOCATEGORIA());
        pulsar(v, "mImpreMuestra");
        Object pi = campo(ultima(JVIDSanitarioImMues.class), "pCentral");
        escribir(pi, "cNombreVete", "LUIS VET");
        // `imprimir` deletes any old PDF, presses print and waits for the complete file.
        String t = imprimir(pi, "MUESTRA_ES300300000004_1");
        assertTrue(t, t.contains("(LUIS VET") && t.contains("(ES300300000004)") && t.contains("(40)"));

        // A second pig header on the same holding, this time in slaughterhouse mode. Its first
        // detail is the sample entry made by `matadero`.
        v = matadero(lista("ES300300000004"));
        IdSanDetBD muestra = new IdSanDetBD(central(v).getCabeceraIDSanitario(), validadores, "1", null);
        // Sample detail fields as typed in `matadero`: identifier, origin holding, sample and
        // analysed counts, and lab reference.
        assertEquals("MAT-1 ES300300000002 5 4 LAB-7", muestra.getIDENTI() + " " + muestra.getEXORIGEN() + " "
                + muestra.getNMUESTRAS() + " " + muestra.getNANALIZADOS() + " " + muestra.getREFLAB());
    }

    @Test
    public void detalleEditaYBorraElUltimo() throws Exception {
        JVIDSanitario v = ovino("ES300300000013");
        // Row 1 of the detail list is the ewe. Row 0 is the goat, the last animal added.
        JVIDSanitarioDe2 v2 = verDetalle(v, 1);
        // Toggles the ewe's localizer flag, which is saved as `S`.
        pulsar(campo(v2, "pCentral"), "cLocalizador");
        pulsar(v2, "mGrabar");
        assertEquals("REGISTRO ACTUALIZADO CORRECTAMENTE", estado(v2));
        // Only the last animal can be deleted, so Delete is disabled on the ewe's detail.
        assertFalse(((AbstractButton) campo(verDetalle(v, 1), "mBorrar")).isEnabled());
        // Deleting the goat, row 0, is allowed. Afterwards it reads back as origin 1.
        pulsar(verDetalle(v, 0), "mBorrar");
        IdSanCabBD cab = central(v).getCabeceraIDSanitario();
        assertEquals("S", new IdSanDetBD(cab, validadores, null, "ES030000000001").getLOCALIZADOR());
        assertEquals(1, new IdSanDetBD(cab, validadores, null, "ES030000000002").getOrigen());
    }

    @Test
    public void crotalDeOtroRechazadoYBorradoNoDejaSuIndice() throws Exception {
        JVIDSanitario v = ovino("ES300300000046");
        JVIDSanitarioDe2 v2 = verDetalle(v, 0);
        // Gives the goat the ewe's crotal, which the save rejects.
        escribir(campo(v2, "pCentral"), "cCrotal", "ES030000000001");
        pulsar(v2, "mGrabar");
        assertEquals("IDENTIFICACION ASOCIADA A OTRO DETALLE", estado(v2));
        pulsar(v2, "mBorrar");
        // Deleting the goat after the rejected edit leaves no unique-index row under its original
        // crotal.
        assertEquals(1, new IdSanDetUK1BD("ES300300000046", "1", "ES030000000002").getOrigen());
    }

    @Test
    public void anadeEnfermedadATodosLosDeOtra() throws Exception {
        JVIDSanitario v = ovino("ES300300000014");
        pulsar(v, "mActuEnfer");
        Object p = campo(ultima(JVIDSanitarioAcEnAni.class), "pCentral");
        ((JComboBox) campo(p, "cEnfermedadSel")).setSelectedItem("TUBERCULOSIS");
        ((JComboBox) campo(p, "cEnfermedadAE")).setSelectedItem("BRUCELOSIS");
        pulsar(p, "cAddEnf");
        pulsar(p, "bLanzarPro");
        // The update runs on its own thread, so the test waits for its button to be re-enabled.
        esperarProceso(p);
        // Both animals carry tuberculosis, so both are updated.
        assertEquals("Actualización terminada. (actualizados 2 de 2)", ((JTextComponent) campo(p, "cDetaProceso")).getText());
        IdSanCabBD cab = central(v).getCabeceraIDSanitario();
        // The goat now lists two disease codes.
        assertEquals("01#02#", new IdSanDetBD(cab, validadores, null, "ES030000000002").getENFERMEDAD());
    }

    @Test
    public void otraPulsacionDuranteElProcesoNoLoRepite() throws Exception {
        JVIDSanitario v = ovino("ES300300000028");
        pulsar(v, "mActuEnfer");
        final Object p = campo(ultima(JVIDSanitarioAcEnAni.class), "pCentral");
        ((JComboBox) campo(p, "cEnfermedadSel")).setSelectedItem("TUBERCULOSIS");
        ((JComboBox) campo(p, "cEnfermedadAE")).setSelectedItem("BRUCELOSIS");
        // Dos pulsaciones seguidas en el hilo de eventos: la segunda llega con el botón aún
        // desactivado, porque solo se reactiva en ese hilo al acabar el proceso, y no hace nada.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                pulsar(p, "bLanzarPro");
                pulsar(p, "bLanzarPro");
            }
        });
        esperarProceso(p);
        // The count stays at 2 of 2, showing the update ran only once.
        assertEquals("Actualización terminada. (actualizados 2 de 2)", ((JTextComponent) campo(p, "cDetaProceso")).getText());
    }

    @Test
    public void localizadorSenalaLosMarcados() throws Exception {
        JVIDSanitario v = ovino("ES300300000015");
        // The ewe is flagged for location. The goat is not.
        JVIDSanitarioDe2 v2 = verDetalle(v, 1);
        pulsar(campo(v2, "pCentral"), "cLocalizador");
        pulsar(v2, "mGrabar");
        pulsar(v, "mLocaAni");
        JPIDSanitarioPosi p = (JPIDSanitarioPosi) campo(ultima(JVIDSanitarioPosi.class), "pCentral");
        // Each reading reports whether that animal was flagged. The second reading belongs to the
        // goat …002.
        p.setIdElectronico(OVEJA);
        assertEquals("ES030000000001 SELECCIONADO PARA SER LOCALIZADO", ((JLabel) campo(p, "eUltimoDetalle")).getText());
        p.setIdElectronico("99900000724030000000002");
        assertEquals("ES030000000002 NO SELECCIONADO PARA SER LOCALIZADO", ((JLabel) campo(p, "eUltimoDetalle")).getText());
    }

    @Test
    public void resumenes() throws Exception {
        JVIDSanitario v = ovino("ES300300000016");
        // Makes the ewe positive before the summaries are built.
        positivo(v);
        JPIDSanitarioDeCroex p = altaCenso(v);
        escribir(p, "cCrotal", "MU1234AB");
        // Reading an animal after typing MU1234AB opens a detail window for the new animal, where
        // its birth date is completed and saved.
        p.setIdElectronico("99900000724030000000007");
        JVIDSanitarioDe2 v2 = (JVIDSanitarioDe2) ultima(JVIDSanitarioDe2.class);
        escribir(campo(v2, "pCentral"), "cNacimiento", "05.2004");
        pulsar(v2, "mGrabar");
        pulsar(v, "mResuEspeSexo");
        // The summary counts one ewe and two caprine males: the typed goat plus the animal just
        // added.
        assertEquals("OVINO HEMBRA         1 animales. \nCAPRINO MACHO        2 animales. \n",
                texto((Container) ultima(JVTotalEspeSexo.class)));
        pulsar(v, "mResuPosiTuber");
        // The tuberculosis-positive summary lists only the ewe.
        assertEquals("ES030000000001\n", filas(ultima(JVResumenPantalla.class)));
        pulsar(v, "mResuEpidemiologico");
        assertEquals("Motivo recrotalado... \n", filas(ultima(JVResumenPantalla.class)));
        pulsar(v, "mResuReid");
        // The reidentification summary counts the added animal as a reidentified caprine male.
        assertTrue(texto((Container) ultima(JVTotalReidIdSan.class)).contains("Caprino Macho Reidentificado:  1 animales."));
    }

    @Test
    public void informesEnPdf() throws Exception {
        JVIDSanitario v = ovino("ES300300000017");
        pulsar(v, "mInfoSani");
        JVentanaModal vi = ultima(JVIDSanitarioInfoSani.class);
        Object p = campo(vi, "pCentral");
        escribir(p, "cNombreMuni", "MULA");
        pulsar(p, "bImprimir");
        // Print is refused while the holder and vet names are empty.
        assertEquals("DEBE INTRODUCIR TODOS LOS DATOS.", estado(vi));
        escribir(p, "cNombreTitular", "GARCIA PEREZ");
        escribir(p, "cNombreVete", "LUIS VET");
        // With the form complete, the health report lists the municipality, holder and animals,
        // including the goat.
        String t = imprimir(p, "INFOSAN_ES300300000017_1");
        assertTrue(t, t.contains("MULA") && t.contains("GARCIA PEREZ") && t.contains("ES030000000002"));

        positivo(v);
        pulsar(v, "mInfoPosi");
        p = campo(ultima(JVIDSanitarioInfoPosi.class), "pCentral");
        escribir(p, "cNombreTitu", "GARCIA PEREZ");
        escribir(p, "cNIFTitular", "23456781R");
        escribir(p, "cDireTitu", "CAMINO 12");
        t = imprimir(p, "INFOPOS_ES300300000017_1");
        // The positives report includes the ewe but not the goat, which is not positive.
        assertTrue(t, t.contains("CAMINO 12") && t.contains("ES030000000001") && !t.contains("ES030000000002"));

        // Slaughterhouse sample sheet on another holding. It names the vet and the sample's origin
        // holding.
        v = matadero(lista("ES300300000018"));
        pulsar(v, "mImpreMuestra");
        p = campo(ultima(JVIDSanitarioImMues.class), "pCentral");
        escribir(p, "cNombreVete", "LUIS VET");
        t = imprimir(p, "MUESTRA_ES300300000018_1");
        assertTrue(t, t.contains("LUIS VET") && t.contains("ES300300000002"));
    }

    @Test
    public void generarFicheroConSusComprobaciones() throws Exception {
        // Removes files left by earlier runs, so the counts below only see this run's output.
        for (File x : ficheros("IDSAN_ES300300000019_1_")) x.delete();
        JVIDSanitario v = ovino("ES300300000019");
        JVIDSanitarioActu lista = (JVIDSanitarioActu) v.getPadre();
        // The tuberculosis diagnosis date is cleared and the header saved, so the positive made
        // next has no diagnosis date.
        escribir(central(v), "cTuberculosis", "");
        pulsar(v, "mGrabar");
        positivo(v);
        menu(lista, 0, "mIdSanitarioFichero");
        // With a positive and no diagnosis date, generation is refused with a count of positives.
        assertEquals("SIN FECHA DIAGNOSTICO, EXISTE(N) 1 POSITIVO(S) TUBERCULOSIS.", estado(lista));
        escribir(central(v), "cTuberculosis", "04.12.2025");
        pulsar(v, "mGrabar");
        // Sin referencia de laboratorio pide una segunda pulsación.
        menu(lista, 0, "mIdSanitarioFichero");
        assertEquals(0, ficheros("IDSAN_ES300300000019_1_").length);
        menu(lista, 0, "mIdSanitarioFichero");
        File[] f = ficheros("IDSAN_ES300300000019_1_");
        // The second press writes exactly one file.
        assertEquals(1, f.length);
        String xml = new String(java.nio.file.Files.readAllBytes(f[0].toPath()), "ISO-8859-1");
        // The export holds the diagnosis date and the ewe's crotal followed by its reading.
        assertTrue(xml, xml.contains("<k>04.12.2025</k>") && xml.contains("<c>ES030000000001</c><d>" + OVEJA));
    }

    // ---- Ayudas: los pasos del usuario en las ventanas del programa ----

    /** Lista de actuaciones del REGA, como la abre F3 en la ventana principal. */
    static JVIDSanitarioActu lista(String rega) {
        JPPrincipal principal = new JPPrincipal(validadores);
        // The principal window must exist before the holding is validated and the list is opened
        // from it.
        new JVPrincipal(principal);
        ((JTextField) ((JComboBox) campo(principal, "cREGA")).getEditor().getEditorComponent()).setText(rega);
        // Un REGA que no está en t_explot se acepta a la segunda.
        assertTrue(principal.validaREGA() || principal.validaREGA());
        JPIDSanitarioActu actu = new JPIDSanitarioActu(principal);
        actu.cargarActuaciones();
        // The list window is returned. Its `pCentral` is the `actu` panel built here.
        return new JVIDSanitarioActu(actu, null);
    }

    /** Nueva actuación (F6): familia, tipo, subtipo, enfermedad, veterinario, nacimiento y "No" en Otros. */
    static JVIDSanitario cabecera(JVIDSanitarioActu lista, String familia, String tipo, String subtipo, String enfermedad) {
        JPIDSanitario p = new JPIDSanitario((JPIDSanitarioActu) campo(lista, "pCentral"));
        // Passing the list as the parent is what lets `getPadre` return it in
        // `generarFicheroConSusComprobaciones`.
        JVIDSanitario v = new JVIDSanitario(p, lista);
        ((JComboBox) campo(p, "cFamilia")).setSelectedItem(familia);
        ((JComboBox) campo(p, "cTipo")).setSelectedItem(tipo);
        ((JComboBox) campo(p, "cSubtipo")).setSelectedItem(subtipo);
        escribir(p, "cVeterinario", "23456781R");
        escribir(p, "cNacimiento", "05.2024");
        if (enfermedad != null) {
            // The disease is chosen by clicking every button whose label matches.
            pulsarRotulo(p, enfermedad);
        }
        ((JTabbedPane) campo(p, "pSolapas")).setSelectedIndex(3);
        for (String c : new String[] {"cNoMeTeFabriPiensos", "cNoComerciLeche", "cNoHayVacuParaTu", "cPruebaSimple"}) {
            pulsar(p, c);
        }
        return v;
    }

    /** Bovino de leche con tuberculosis y un animal ubicado del censo, cabecera ya grabada. */
    static JVIDSanitario bovino(String rega, String animal) throws Exception {
        cargarCroex(rega, "01", "<c>01.01.2024</c><d>1</d>", animal);
        JVIDSanitario v = cabecera(lista(rega), "BÓVIDOS", "DIRIGIDO", "LECHE", "TUBERCULOSIS");
        // Brings the census into the header before it is saved.
        pulsar(central(v), "cInfoCROEX");
        pulsar(v, "mGrabar");
        return v;
    }

    /** Ovino con tuberculosis, animales ubicados del censo: la oveja por lector, el macho tecleado. */
    static JVIDSanitario ovino(String rega) throws Exception {
        // Census for the ewe …001 and the goat …002. A total of 2 matches the two rows.
        cargarCroex(rega, "03", "<c>01/01/2024</c><d>2</d>",
                "<R><a>ES030000000001</a><b></b><c>03</c><d>3137</d><e>01</e><f></f><g>02</g><h>01.05.2023</h></R>",
                "<R><a>ES030000000002</a><b></b><c>04</c><d>4112</d><e>01</e><f></f><g>01</g><h>01.06.2023</h></R>");
        JVIDSanitario v = cabecera(lista(rega), "PEQUEÑOS RUMIANTES", "DIRIGIDO", "VIGILANCIA", "TUBERCULOSIS");
        pulsar(central(v), "cInfoCROEX");
        // Header date and tuberculosis diagnosis date, typed before the first save.
        escribir(central(v), "cFecha", "01.12.2025");
        escribir(central(v), "cTuberculosis", "04.12.2025");
        pulsar(v, "mGrabar");
        assertEquals("CREADO REGISTRO", estado(v));
        JPIDSanitarioDeCroex p = altaCenso(v);
        // The ewe is added by reader. The goat is typed with `cDupCrotal` ticked and then saved.
        p.setIdElectronico(OVEJA);
        escribir(p, "cCrotal", "ES030000000002");
        pulsar(p, "cDupCrotal");
        pulsar(p.getVentana(), "mGrabar");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(p.getVentana()));
        return v;
    }

    /** Alta ganado (F6) de una actuación con animales ubicados. */
    static JPIDSanitarioDeCroex altaCenso(JVIDSanitario v) throws Exception {
        pulsar(v, "mAltaGanado");
        // The census-based entry panel, taken from the window that `mAltaGanado` opened.
        return (JPIDSanitarioDeCroex) campo(ultima(JVIDSanitarioDeCroex.class), "pCentral");
    }

    /** La oveja, positiva a la tuberculina: lecturas 2 y 9 en su detalle. */
    static void positivo(JVIDSanitario v) throws Exception {
        // Row 1 is the ewe.
        JVIDSanitarioDe2 v2 = verDetalle(v, 1);
        JPIDSanitarioDe2 p2 = (JPIDSanitarioDe2) campo(v2, "pCentral");
        escribir(p2, "cTuberBovi1", "2");
        escribir(p2, "cTuberBovi2", "9");
        // The readings 2 and 9 give an increase of 7. Under the simple test, that is positive.
        p2.calculaTotalDifR();
        pulsar(v2, "mGrabar");
        assertEquals("REGISTRO ACTUALIZADO CORRECTAMENTE", estado(v2));
    }

    /** Porcino en matadero y una muestra de ES300300000002: 5 muestras, 4 analizadas. */
    static JVIDSanitario matadero(JVIDSanitarioActu lista) throws Exception {
        JVIDSanitario v = cabecera(lista, "PORCINO", "DIRIGIDO", "VIGILANCIA", null);
        // Slaughterhouse mode switches `mAltaGanado` to the pig sample window,
        // `JVIDSanitarioDe1PORM`.
        pulsar(central(v), "cMatadero");
        pulsar(v, "mGrabar");
        assertEquals("CREADO REGISTRO", estado(v));
        pulsar(v, "mAltaGanado");
        JVentanaModal vm = ultima(JVIDSanitarioDe1PORM.class);
        JPIDSanitarioDe1PORM p = (JPIDSanitarioDe1PORM) campo(vm, "pCentral");
        escribir(p, "cExOri", "ES300300000002");
        escribir(p, "cNMuestras", "5");
        escribir(p, "cNAnalizados", "4");
        escribir(p, "cRefLab", "LAB-7");
        pulsar(vm, "mGrabar");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(vm));
        return v;
    }

    /** Detalle ganado (F8), fila elegida (la 0 es el último animal), Ver. */
    static JVIDSanitarioDe2 verDetalle(JVIDSanitario v, int fila) throws Exception {
        // Opens the detail list and picks a row. `mVer` then opens that animal's edit window.
        pulsar(v, "mDetalleGanado");
        JVentanaModal vv = ultima(JVIDSanitarioDeVi.class);
        ((JList) campo(campo(vv, "pCentral"), "lCrotales")).setSelectedIndex(fila);
        pulsar(vv, "mVer");
        return (JVIDSanitarioDe2) ultima(JVIDSanitarioDe2.class);
    }

    /**
     * Writes the two bovine and two avian readings. `calculaTotalDifR` then fills the result
     * field, whose text is returned. Empty avian readings are used for the simple test.
     */
    static String resultado(JPIDSanitarioDe1BOV p, String b1, String b2, String a1, String a2) {
        escribir(p, "cTuberBovi1", b1);
        escribir(p, "cTuberBovi2", b2);
        escribir(p, "cTuberAvi1", a1);
        escribir(p, "cTuberAvi2", a2);
        p.calculaTotalDifR();
        return ((JTextComponent) campo(p, "cResulC")).getText();
    }

    /** Fin del proceso de actualización de enfermedades, que trabaja en su hilo y al acabar reactiva su botón. */
    static void esperarProceso(Object p) throws Exception {
        // Polls at most 100 times at 100 ms, about 10 seconds, until the button is enabled again.
        for (int i = 0; i < 100 && !((Component) campo(p, "bLanzarPro")).isEnabled(); i++) {
            Thread.sleep(100);
        }
        // An empty task on the event thread lets any pending updates, such as the status text,
        // finish before the caller reads them.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    static JPIDSanitario central(JVIDSanitario v) {
        return (JPIDSanitario) campo(v, "pCentral");
    }

    /** Menú de la lista de actuaciones sobre la fila elegida. */
    static void menu(JVIDSanitarioActu lista, int fila, String item) {
        JPIDSanitarioActu p = (JPIDSanitarioActu) campo(lista, "pCentral");
        // Row index 0 is the first actuation in the list, as the tests above use it.
        JList l = (JList) campo(p, "cActuaciones");
        // Elegir otra fila anula las confirmaciones pendientes: solo se elige si cambia.
        if (l.getSelectedIndex() != fila) {
            p.cargarActuaciones();
            l.setSelectedIndex(fila);
        }
        pulsar(lista, item);
    }

    /**
     * Depth-first search for the first `JList`. Each row is followed by `\n`, so an empty list
     * gives `""` and no list gives `null`.
     */
    static String filas(Container c) {
        for (Component h : c.getComponents()) {
            if (h instanceof JList) {
                ListModel m = ((JList) h).getModel();
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < m.getSize(); i++) b.append(m.getElementAt(i)).append('\n');
                return b.toString();
            }
            String t = h instanceof Container ? filas((Container) h) : null;
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Recurses into containers and clicks every matching button, not just the first.
     */
    static void pulsarRotulo(Container c, String texto) {
        for (Component h : c.getComponents()) {
            if (h instanceof AbstractButton && texto.equals(((AbstractButton) h).getText())) {
                ((AbstractButton) h).doClick();
            } else if (h instanceof Container) {
                pulsarRotulo((Container) h, texto);
            }
        }
    }

    /**
     * Frames already returned by `ultima`. The set is static and never cleared, so a frame is
     * handed out at most once in a run.
     */
    private static final java.util.Set<Frame> VISTAS = new java.util.HashSet<Frame>();

    /** La ventana de esa clase que la última acción ha abierto, tras atender sus eventos de foco. */
    static JVentanaModal ultima(Class<?> c) throws Exception {
        // Waits for the window to open, then flushes the event queue so focus events are handled
        // before the search.
        Thread.sleep(200);
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // Returns the first visible frame of the class not returned before, or `null` if none.
        for (Frame f : Frame.getFrames()) {
            if (c.isInstance(f) && f.isVisible() && VISTAS.add(f)) return (JVentanaModal) f;
        }
        return null;
    }

    static File[] ficheros(final String prefijo) {
        // Files in the home folder whose name starts with the prefix.
        return new File(System.getProperty("user.home")).listFiles((d, n) -> n.startsWith(prefijo));
    }

    /** Imprimir: texto de las páginas del PDF que el informe escribe en su hilo, al terminarlo. */
    static String imprimir(Object panel, String nombre) throws Exception {
        File f = enCasa(nombre + ".pdf");
        // The old PDF is removed so the wait below only ends on the new one.
        f.delete();
        pulsar(panel, "bImprimir");
        // Waits up to about 10 seconds for the report thread to finish the file.
        for (int i = 0; i < 100 && !terminado(f); i++) {
            Thread.sleep(100);
        }
        PdfReader r = new PdfReader(f.getPath());
        StringBuilder b = new StringBuilder();
        // Joins the content of every page, not just the first.
        for (int i = 1; i <= r.getNumberOfPages(); i++) b.append(new String(r.getPageContent(i), "ISO-8859-1"));
        return b.toString();
    }

    static boolean terminado(File f) throws Exception {
        // The file counts as complete once it is non-empty and, after trimming, ends with the PDF
        // end marker `%%EOF`.
        return f.length() > 0 && new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1").trim().endsWith("%%EOF");
    }
}
