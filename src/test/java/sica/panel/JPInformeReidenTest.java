/*
 * Tests the reidentified-animals report opened from a ruminant vaccination. vacunacion() saves a
 * header and its animals, then opens that action through the listing and vaccination windows, as a
 * user would. informe() deletes any earlier PDF, types the veterinarian's name and presses print.
 * One test checks what the PDF lists; the other checks the two refusals, a blank name and a bovine
 * action. Each test uses its own REGA, so action 1 is the only one in its listing.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JList;

import org.junit.Test;

import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.ventana.JVInformeReiden;
import sica.ventana.JVRumi;
import sica.ventana.JVRumiActu;

/** Informe de animales reidentificados (pequeños rumiantes), desde una vacunación de rumiantes. */
public class JPInformeReidenTest extends PantallaSICA {

    /**
     * Vacunación grabada con sus animales ("crotal especie sexo nacimiento [nuevo crotal]") y
     * abierta desde la lista de actuaciones, en su ventana.
     */
    private static JPRumi vacunacion(String rega, String familia, String... animales) throws Exception {
        RumiCabBD cab = new RumiCabBD(rega, "1", validadores);
        assertTrue(cab.setFAMILIA(familia) && cab.setIDENTIESPECIAL("N") && cab.setVETERINARIO("12345678Z")
                && cab.setFECHA1("17.12.2026"));
        cab.grabarBD();
        for (String a : animales) {
            // The trailing space and limit -1 guarantee a fifth element. "ES130000000014 04 01
            // 01.01.2004" gives c[4] = "", so setREIDENTI gets an empty value; with a new crotal,
            // the extra trailing empty element is ignored.
            String[] c = (a + " ").split(" ", -1);
            RumiDetBD det = new RumiDetBD(cab, validadores, "", c[0]);
            assertTrue(det.setESPECIE(c[1]) && det.setSEXO(c[2]) && det.setNACI(c[3]) && det.setREIDENTI(c[4]));
            det.grabarBD();
        }
        JPRumiActu actu = new JPRumiActu(principal(rega));
        new JVRumiActu(actu, null);
        actu.cargarActuaciones();
        ((JList) campo(actu, "cActuaciones")).setSelectedIndex(0);
        JPRumi p = new JPRumi(actu);
        new JVRumi(p, null);
        return p;
    }

    private static JPInformeReiden informe(JPRumi p, String veterinario) throws Exception {
        // The earlier PDF is removed so that the exists() check after a refused print reflects
        // this run only.
        borrar(enCasa("INFO_REIDEN_" + p.getREGA() + "_1.pdf"));
        JPInformeReiden inf = new JPInformeReiden(p);
        // The null is cast to pick the JVInformeReiden constructor that takes a JVRumi parent.
        new JVInformeReiden(inf, (JVRumi) null);
        escribir(inf, "cNombreVete", veterinario);
        pulsar(inf, "bImprimir");
        return inf;
    }

    @Test
    public void listaLosReidentificadosYLosES13Antiguos() throws Exception {
        // Worked example: ES...012 was reidentified as MU1234AB, so both crotals appear.
        // ES130000000014, born in 2004, appears though it has no new crotal. ES...011 has neither
        // and is left out.
        informe(vacunacion("ES300900000004", "03", "ES300300000012 03 01 01.04.2021 MU1234AB",
                "ES130000000014 04 01 01.01.2004", "ES300300000011 03 02 01.03.2020"), "ANA VETERINARIA");
        String pdf = pdf("INFO_REIDEN_ES300900000004_1");
        assertTrue(pdf.contains("(ES300300000012)") && pdf.contains("(MU1234AB)") && pdf.contains("(ES130000000014)")
                && pdf.contains("(Fdo: ANA VETERINARIA)") && !pdf.contains("(ES300300000011)"));
    }

    @Test
    public void seRehusaSinVeterinarioYFueraDePequenosRumiantes() throws Exception {
        // A name made only of a space counts as missing: the status asks for the veterinarian and
        // no PDF is written.
        JPInformeReiden inf = informe(vacunacion("ES300900000005", "03", "ES300300000012 03 01 01.04.2021 MU1234AB"), " ");
        assertEquals("DEBE INTRODUCIR EL NOMBRE DEL VETERINARIO.", estado(inf));
        assertFalse(enCasa("INFO_REIDEN_ES300900000005_1.pdf").exists());
        // A bovine action with no animals, opened the same way; its report menu item is refused,
        // so the screen is never created.
        JPRumi bovino = vacunacion("ES300900000006", "01");
        pulsar(bovino.getVentana(), "mInfoReidenti");
        assertEquals("OPCIÓN NO DISPONIBLE. SOLO PARA PEQUEÑOS RUMIANTES.", estado(bovino));
    }
}
