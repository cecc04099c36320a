/*
 * Covers ruminant vaccination over a census that holds two bovine and three small-ruminant animals
 * for one REGA. cabecera() opens an unsaved header from the listing with vet, vaccine, brand, lot
 * and withdrawal filled in. conAnimales() saves it and loads the census of its family. det()
 * rereads a row by crotal and elegir() selects the first list row. The tests cover header checks,
 * census loading, marking doses by four last digits, by typed crotal or by reader, listings,
 * summaries and PDFs, the export file and moving an action to another REGA. Each call to
 * cabecera() creates a new action under REGA.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.bd.RumiDetReader;
import sica.espada.UtilEspada;
import sica.gui.JCuadroSeleccion;
import sica.salida.CertiVacuna;
import sica.salida.InfoReidenti;
import sica.ventana.JVActualizarREGA;
import sica.ventana.JVRumi;
import sica.ventana.JVRumiActu;
import sica.ventana.JVRumiDe;
import sica.ventana.JVRumiDePQ;
import sica.ventana.JVRumiDePQ2;
import sica.ventana.JVRumiDeVi;

/**
 * VACUNACION RUMIANTES L.A. sobre un censo cargado: bovino ES011111111102 y ES011111112202;
 * pequenos rumiantes ES031111111101 (ovino), ES031111111102 y MU1234AB (caprino).
 */
public class JPRumiTest extends PantallaSICA {

    private static final String REGA = "ES300300000003";
    /** Lecturas del lector: ovino ES031111111101 y el crotal nuevo ES039888888888. */
    private static final String LEIDO_OVINO = "10040000724031111111101", LEIDO_NUEVO = "10040000724039888888888";

    @BeforeClass
    public static void cargarCenso() throws Exception {
        // Two census loads for the same REGA, one per family. The family 03 load holds one ovine
        // (species 03) and two goats (species 04), one of them with the non-ES crotal MU1234AB.
        cargarCroex(REGA, "01", "<c>01/01/2024</c><d>3</d>",
                "<R><a>ES011111111102</a><c>01</c><d>1001</d><e>01</e><f></f><g>02</g><h>15.03.2020</h><j></j></R>",
                "<R><a>ES011111112202</a><c>01</c><d>1001</d><e>01</e><f></f><g>01</g><h>15.03.2021</h><j></j></R>");
        cargarCroex(REGA, "03", "<c>01/01/2024</c><d>3</d>",
                "<R><a>ES031111111101</a><c>03</c><d>3137</d><e>01</e><f></f><g>02</g><h>15.03.2020</h><j></j></R>",
                "<R><a>ES031111111102</a><c>04</c><d>4112</d><e>01</e><f></f><g>02</g><h>15.03.2021</h><j></j></R>",
                "<R><a>MU1234AB</a><c>04</c><d>4112</d><e>01</e><f></f><g>02</g><h>15.03.2022</h><j></j></R>");
    }

    @Test
    public void cabeceraSeGrabaYSeRelee() throws Exception {
        // Worked example: the reread header shows family 01 from combo index 0, both typed dose
        // dates and the typed fields. ADS 3000001 and subtype 06 are not typed here.
        JPRumi p = cabecera(REGA, 0);
        escribir(p, "cFecha1", "01.12.2024");
        escribir(p, "cFecha2", "20.12.2024");
        pulsar(p.getVentana(), "mGrabar");
        assertEquals("REGISTRO CREADO CORRECTAMENTE", estado(p));
        RumiCabBD cab = new RumiCabBD(REGA, p.getCabeceraRumi().getACTUACION(), validadores);
        assertEquals("01|01.12.2024|20.12.2024|12345678Z|3000001|06|04#|MARCA1|LOTE1|2",
                cab.getFAMILIA() + "|" + cab.getFECHA1() + "|" + cab.getFECHA2() + "|" + cab.getVETERINARIO() + "|"
                        + cab.getADS() + "|" + cab.getSUBTIPO() + "|" + cab.getVACUNAS() + "|" + cab.getMARCAVACU()
                        + "|" + cab.getLOTE() + "|" + cab.getSUPRESION());
    }

    @Test
    public void cabeceraExigeFechasDeDosisEnOrdenYAlMenosUna() throws Exception {
        JPRumi p = cabecera(REGA, 0);
        // Dose 1 later than dose 2 is refused, and so is a header with no dose date. getOrigen 1
        // confirms nothing was saved by either attempt.
        escribir(p, "cFecha1", "20.12.2024");
        escribir(p, "cFecha2", "01.12.2024");
        pulsar(p.getVentana(), "mGrabar");
        assertEquals("LA FECHA DE DOSIS 1 ES MAYOR QUE LA F. DE DOSIS 2", estado(p));
        escribir(p, "cFecha1", "");
        escribir(p, "cFecha2", "");
        pulsar(p.getVentana(), "mGrabar");
        assertEquals("DEBE INDICAR, AL MENOS, UNA FECHA DE DOSIS.", estado(p));
        assertEquals(1, new RumiCabBD(REGA, p.getCabeceraRumi().getACTUACION(), validadores).getOrigen());
    }

    @Test
    public void cargaElCensoUnaVezYEnPequenosMarcaSoloCaprino() throws Exception {
        JPRumi p = conAnimales(1);
        // Loading again adds 0 of 3, so crotals already present are not duplicated.
        assertEquals("CARGA DE ANIMALES REALIZADA.. CARGADOS 3 DE 3", estado(p));
        pulsar(p, "bCargaAnimales");
        assertEquals("CARGA DE ANIMALES REALIZADA.. CARGADOS 0 DE 3", estado(p));
        // The first press marks only the two goats (species 04), giving N, S, S. The second press
        // turns ES...02 back to N, so the button toggles.
        pulsar(p, "bMarcarDesmarVacu");
        assertEquals("NSS", det(p, "ES031111111101").getVACUNADO() + det(p, "ES031111111102").getVACUNADO()
                + det(p, "MU1234AB").getVACUNADO());
        pulsar(p, "bMarcarDesmarVacu");
        assertEquals("N", det(p, "ES031111111102").getVACUNADO());
    }

    @Test
    public void sinCensoNoCargaAnimales() throws Exception {
        // No census exists for this REGA, so loading is refused once the header is saved.
        JPRumi p = cabecera("ES300300000004", 0);
        pulsar(p.getVentana(), "mGrabar");
        pulsar(p, "bCargaAnimales");
        assertEquals("NO SE HAN IMPORTADO CROTALES ASOCIADOS", estado(p));
    }

    @Test
    public void bovinoPorCuatroUltimosVacunaDesvacunaYBorra() throws Exception {
        JPRumi p = conAnimales(0);
        // The second-dose toggle is pressed before the detail panel opens; the later "SN" shows
        // vacunar set dose 1 and desvacunar2 left dose 2 at N.
        pulsar(p, "bMarcarDesmarVacu2");
        JPRumiDe d = new JPRumiDe(p);
        new JVRumiDe(d, p.getVentana());
        // Cuatro ultimos detras de una racha de cifras iguales.
        assertTrue(d.buscarDestinoPor4Ultimos("1102"));
        // Each action is preceded by its own search and first-row selection, since the same animal
        // is acted on three times.
        elegir(d, "lVariosCrotales");
        d.vacunar();
        d.buscarDestinoPor4Ultimos("1102");
        elegir(d, "lVariosCrotales");
        d.desvacunar2();
        RumiDetBD det = det(p, "ES011111111102");
        assertEquals("SN", det.getVACUNADO() + det.getVACUNADO2());
        d.buscarDestinoPor4Ultimos("1102");
        elegir(d, "lVariosCrotales");
        // After the delete, the row is gone (origen 1) and the header total counts only the other
        // bovine.
        d.borrarAni();
        assertEquals(1, det(p, "ES011111111102").getOrigen());
        assertEquals("1", p.getCabeceraRumi().getTOTANI());
    }

    @Test
    public void pequenosPorCrotalYPorLectorReidentificaYBorra() throws Exception {
        JPRumi p = conAnimales(1);
        JPRumiDePQ q = new JPRumiDePQ(p, UtilEspada.obtenerDemonioEspada());
        new JVRumiDePQ(q, p.getVentana());
        // In the small-ruminant panel, "1102" finds goat ES031111111102, which can take dose 2 by
        // crotal. A reader reading on the ovine marks dose 1 and stores the reading.
        assertTrue(q.buscarDestinoPor4Ultimos("1102"));
        q.vacunar2();
        assertEquals("S", det(p, "ES031111111102").getVACUNADO2());
        q.bLimpiar();
        q.setIdElectronico(LEIDO_OVINO);
        RumiDetBD ovino = det(p, "ES031111111101");
        assertEquals("S" + LEIDO_OVINO, ovino.getVACUNADO() + ovino.getIDELECTRONICO());
        q.bLimpiar();
        // A typed MU1234AB followed by a reading of an unused crotal records that crotal as its
        // reidentification, not as a new animal.
        escribir(q, "cCrotal", "MU1234AB");
        q.setIdElectronico(LEIDO_NUEVO);
        assertEquals("ES039888888888", det(p, "MU1234AB").getREIDENTI());
        assertTrue(q.buscarDestinoPor4Ultimos("1102"));
        q.borrarAni();
        assertEquals(1, det(p, "ES031111111102").getOrigen());
    }

    /** El color de la grabación vuelve al de fondo también cuando el hilo que lo restaura ya esperaba. */
    @Test
    public void elColorDeCadaGrabacionVuelveAlDeFondo() throws Exception {
        JPRumi p = conAnimales(1);
        JPRumiDePQ q = new JPRumiDePQ(p, UtilEspada.obtenerDemonioEspada());
        new JVRumiDePQ(q, p.getVentana());
        Color fondo = q.getBackground();
        // Two rounds: the second reading happens after the first colour was restored. The 3000 ms
        // wait has to outlast the delay before the background returns.
        for (int i = 0; i < 2; i++) {
            q.setIdElectronico(LEIDO_OVINO);
            assertNotEquals(fondo, q.getBackground());
            Thread.sleep(3000);
            assertEquals(fondo, q.getBackground());
        }
    }

    @Test
    public void pequenosRechazanOvinoSinLectorYReidentificacionesIndebidas() throws Exception {
        JPRumi p = conAnimales(1);
        JPRumiDePQ q = new JPRumiDePQ(p, UtilEspada.obtenerDemonioEspada());
        new JVRumiDePQ(q, p.getVentana());
        // An ovine picked by its last four digits cannot take dose 1; the status asks for the
        // electronic reader and the row stays N.
        assertTrue(q.buscarDestinoPor4Ultimos("1101"));
        q.vacunar1();
        assertEquals("ES NECESARIO SELECCIONAR ANIMAL MEDIANTE ID. ELECTRONICA.", estado(q));
        assertEquals("N", det(p, "ES031111111101").getVACUNADO());
        q.bLimpiar();
        // An ES crotal cannot be reidentified with a new reading.
        escribir(q, "cCrotal", "ES031111111102");
        q.setIdElectronico(LEIDO_NUEVO);
        assertEquals("NO SE PUEDE REIDENTIFICAR CROTAL ESXXX", estado(q));
        q.bLimpiar();
        // The first reading reidentifies MU1234AB; after clearing, the same reading is refused and
        // the message names the animal that already holds it.
        escribir(q, "cCrotal", "MU1234AB");
        q.setIdElectronico(LEIDO_NUEVO);
        q.bLimpiar();
        q.setIdElectronico(LEIDO_NUEVO);
        assertEquals("LA IDENTIFICACIÓN ES039888888888 YA HA SIDO ASIGNADA COMO REIDENTIFICACIÓN DEL ANIMAL MU1234AB",
                estado(q));
    }

    @Test
    public void listadoMarcaDosisYEditaElAnimal() throws Exception {
        JPRumi p = conAnimales(1);
        JPRumiDeVi v = new JPRumiDeVi(p);
        new JVRumiDeVi(v, p.getVentana());
        // All three small ruminants from the census are listed.
        assertEquals(3, ((JList) campo(v, "lCrotales")).getModel().getSize());
        elegir(v, "lCrotales");
        // The first row's number is taken from the reader's list content, so the row can later be
        // reread by number with an empty crotal.
        String num = ((RumiDetReader) campo(v, "re")).generaContenidoLIST().getCodigo(0);
        pulsar(v, "bVacunar2");
        assertEquals("S", new RumiDetBD(p.getCabeceraRumi(), null, num, "").getVACUNADO2());
        elegir(v, "lCrotales");
        // The double click opens a JVRumiDePQ2 window. The loop finds the visible one, ticks first
        // dose and saves and closes it, so the reread shows dose 1 as S.
        v.dobleClick(null);
        for (Window w : Window.getWindows()) {
            if (w instanceof JVRumiDePQ2 && w.isVisible()) {
                ((AbstractButton) campo(campo(w, "pCentral"), "cPrimeraDosis")).setSelected(true);
                pulsar(w, "mGrabarCerrar");
            }
        }
        assertEquals("S", new RumiDetBD(p.getCabeceraRumi(), null, num, "").getVACUNADO());
    }

    @Test
    public void resumenesCertificadoEInformeDeReidentificados() throws Exception {
        JPRumi p = conAnimales(1);
        // Worked example: after marking, first dose counts are ovine female 1 not vaccinated and
        // goat female 2 vaccinated, and no animal has dose 2. The reidentification summary counts
        // MU1234AB as reidentified and the other goat as not.
        pulsar(p, "bMarcarDesmarVacu");
        RumiDetBD mu = det(p, "MU1234AB");
        mu.setREIDENTI("ES039888888888");
        mu.grabarBD();
        RumiCabBD cab = p.getCabeceraRumi();
        JPTotalRumi t = new JPTotalRumi(cab, "");
        t.generaResumenRUMI();
        assertEquals("DATOS PRIMERA DOSIS...\nOvino Hembra No vacunado:  1 animales. \nCaprino Hembra Vacunado:  2 animales. \n"
                + "----------------------------------\nTotal No vacunados:  1 animales. \nTotal Vacunados:     2 animales. \n\n"
                + "DATOS SEGUNDA DOSIS...\nOvino Hembra No vacunado:  1 animales. \nCaprino Hembra No vacunado:  2 animales. \n"
                + "----------------------------------\nTotal No vacunados:  3 animales. \n", texto(t));
        JPTotalReidRumi r = new JPTotalReidRumi(cab, "");
        r.generaResumenRUMI();
        assertTrue(texto(r).contains("Ovino Hembra No Reidentificado:  1 animales. \nOvino Macho No Reidentificado:  0 animales. \n"
                + "Caprino Hembra Reidentificado:  1 animales. \nCaprino Macho Reidentificado:  0 animales. \n"
                + "Caprino Hembra No Reidentificado:  1 animales."));
        // Both PDFs are built from the same header. The certificate lists the vaccinated goat
        // ES...02; the reidentification report lists MU1234AB with its new crotal and leaves
        // ES...02 out.
        new CertiVacuna(new JPResumenProceso(), cab, "CERTI_RUMI", "ANA LOPEZ").run();
        assertTrue(pdf("CERTI_RUMI").contains("(ES031111111102)"));
        new InfoReidenti(new JPResumenProceso(), cab, "REIDEN_RUMI", "ANA LOPEZ").run();
        String reiden = pdf("REIDEN_RUMI");
        assertTrue(reiden.contains("(MU1234AB)") && reiden.contains("(ES039888888888)"));
        assertFalse(reiden.contains("(ES031111111102)"));
    }

    @Test
    public void noReidentificadosConDistintoRecrotaladoSeSuman() throws Exception {
        RumiCabBD cab = new RumiCabBD("ES300300000005", "1", validadores);
        assertTrue(cab.setFAMILIA("03") && cab.setIDENTIESPECIAL("N") && cab.setVETERINARIO("12345678Z")
                && cab.setFECHA1("01.12.2024"));
        cab.grabarBD();
        // Two ovine males differ only in RECROTALADO (N and S), and the summary still adds them
        // into one line of 2.
        String[] recrotalado = {"N", "S"};
        for (int i = 0; i < recrotalado.length; i++) {
            RumiDetBD det = new RumiDetBD(cab, validadores, "", "ES03111111120" + i);
            assertTrue(det.setESPECIE("03") && det.setSEXO("01") && det.setNACI("01.04.2021") && det.setRECROTALADO(recrotalado[i]));
            det.grabarBD();
        }
        JPTotalReidRumi r = new JPTotalReidRumi(cab, "");
        r.generaResumenRUMI();
        assertTrue(texto(r).contains("Ovino Macho No Reidentificado:  2 animales."));
    }

    @Test
    public void generaElFicheroYPasaLaActuacionAOtroRega() throws Exception {
        JPRumi p = cabecera(REGA, 0);
        pulsar(p.getVentana(), "mGrabar");
        String act = p.getCabeceraRumi().getACTUACION();
        JVRumiActu va = (JVRumiActu) p.getVentana().getPadre();
        JPRumiActu actu = (JPRumiActu) campo(va, "pCentral");
        actu.cargarActuaciones();
        JList l = (JList) campo(actu, "cActuaciones");
        // Advances the selection row by row until the saved action is the selected one; the loop
        // ends only if that action is in the list.
        for (int i = 0; !act.equals(actu.actuacionSeleccionada()); i++) l.setSelectedIndex(i);
        pulsar(va, "mFichero");
        // With no animals loaded, no file is produced and the listing window reports why.
        assertEquals("NO SE HAN INCLUIDO ANIMALES EN LA ACTUACIÓN", estado(va));
        pulsar(p, "bCargaAnimales");
        pulsar(va, "mFichero");
        // The file name joins REGA, action number and creation value; both loaded bovine crotals
        // must appear in it.
        String xml = leerEnCasa("RUMI_" + REGA + "_" + act + "_" + p.getCabeceraRumi().getCREACION() + ".xml");
        assertTrue(xml.contains("<T>RUMI</T>") && xml.contains("<b>ES011111111102</b>") && xml.contains("<b>ES011111112202</b>"));
        // Moving the action to ES300300000002 makes it action 1 there with the 2 bovines, and
        // removes it from REGA (origen 1).
        JPActualizarREGA pa = new JPActualizarREGA(actu);
        JVActualizarREGA vr = new JVActualizarREGA(pa, va);
        escribir(pa, "cREGADestino", "ES300300000002");
        pulsar(vr, "mActualizar");
        assertTrue(pa.getActualizacionRealizada());
        assertEquals("2", new RumiCabBD("ES300300000002", "1", validadores).getTOTANI());
        assertEquals(1, new RumiCabBD(REGA, act, validadores).getOrigen());
    }

    /** Nueva actuacion como la abre el listado (F6), con veterinario, vacuna y marca; familia 0 bovino, 1 pequenos. */
    private static JPRumi cabecera(String rega, int familia) throws Exception {
        JPRumiActu actu = new JPRumiActu(principal(rega));
        actu.cargarActuaciones();
        JPRumi p = new JPRumi(actu);
        // The listing window becomes the parent that generaElFicheroYPasaLaActuacionAOtroRega
        // later gets back through getPadre.
        new JVRumi(p, new JVRumiActu(actu, null));
        ((JComboBox) campo(p, "cFamilia")).setSelectedIndex(familia);
        escribir(p, "cVeterinario", "12345678Z");
        escribir(p, "cMarcaVacu", "MARCA1");
        escribir(p, "cLote", "LOTE1");
        escribir(p, "cSupresion", "2");
        ((JCuadroSeleccion) campo(p, "cVacunas")).select(0);
        return p;
    }

    /** Cabecera grabada (F12) con el censo de su familia cargado. */
    private static JPRumi conAnimales(int familia) throws Exception {
        JPRumi p = cabecera(REGA, familia);
        pulsar(p.getVentana(), "mGrabar");
        pulsar(p, "bCargaAnimales");
        return p;
    }

    private static RumiDetBD det(JPRumi p, String crotal) throws Exception {
        // No validators are passed, and the empty number makes the lookup go by crotal.
        return new RumiDetBD(p.getCabeceraRumi(), null, "", crotal);
    }

    /** Elige la primera fila de la lista de animales, como un clic. */
    private static void elegir(Object panel, String lista) throws Exception {
        JList l = (JList) campo(panel, lista);
        // Swing fires no selection change when setSelectedIndex picks the row already selected, so
        // the list is cleared first to make the choice register again.
        l.clearSelection();
        l.setSelectedIndex(0);
    }
}
