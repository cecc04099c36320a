/*
 * Checks the text that JPDifeActuCROEX writes when it compares a census with the animals recorded
 * in an action. A three-animal census is loaded once for REGA before any test runs. The sanitation
 * and location tests build a header (IdSanCabBD or IdSitCabBD), record detail rows and then ask
 * the panel for its summary. Each result is compared in full, spaces and line breaks included. The
 * bovine and empty-census cases use their own REGA codes so their census stays apart from the
 * shared one.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSitCabBD;
import sica.bd.IdSitDetBD;

/**
 * Censo ubicado ES...01 (ovino hembra), ES...02 (ovino macho), ES...03 (caprino hembra); las
 * actuaciones tienen ES...01 y ES...04.
 */
public class JPDifeActuCROEXTest extends PantallaSICA {

    /**
     * Shared by the census loaded in cargarCenso and by the headers of the first and third tests;
     * rows saved under it by one test can be seen by the other.
     */
    private static final String REGA = "ES300000000001";

    @BeforeClass
    public static void cargarCenso() throws Exception {
        // The expected output shows how each record is read: a is the crotal, c the species and g
        // the sex, so ES...02 prints as "03 01". The <d> count of 3 matches the three records and
        // the "Animales ubicados: 3" line.
        cargarCroex(REGA, "03", "<c>01/01/2024</c><d>3</d>", "<R><a>ES030000000001</a><c>03</c><f></f><g>02</g></R>",
                "<R><a>ES030000000002</a><c>03</c><f></f><g>01</g></R>", "<R><a>ES030000000003</a><c>04</c><f></f><g>02</g></R>");
    }

    @Test
    public void listaLosUbicadosSinSanearYSuDesglose() throws Exception {
        // Only the crotal matters for the comparison, so both detail rows use species 03 and sex
        // 02, even ES...04, which is not in the census.
        IdSanCabBD cab = new IdSanCabBD(REGA, "1", validadores);
        assertTrue(cab.setFAMILIA("03"));
        for (String crotal : new String[] {"ES030000000001", "ES030000000004"}) {
            IdSanDetBD det = new IdSanDetBD(cab, validadores, "", crotal);
            assertTrue(det.setESPECIE("03") && det.setSEXO("02"));
            det.grabarBD();
        }
        // generaResumenIDSAN writes the census-only list and ampliaResumenIDSANPQ appends the four
        // species/sex counts, so the second call depends on the first. Worked example: ES...02
        // (03, 01) counts as Ovino Macho 1, ES...03 (04, 02) counts as Caprino Hembra 1, and Ovino
        // Hembra is 0 because ES...01 is in the action.
        JPDifeActuCROEX p = new JPDifeActuCROEX(cab, "");
        p.generaResumenIDSAN();
        p.ampliaResumenIDSANPQ();
        assertEquals("Animales ubicados:  3 animales. \n"
                + "ANIMALES UBICADOS NO SANEADOS...\n CROTAL          ESPECIE  SEXO\n"
                + " ES030000000002  03       01\n ES030000000003  04       02\nTotal:  2 animales. \n"
                + "RESUMEN DE ANIMALES NO SANEADOS...\n"
                + "Ovino Hembra No Saneado:  0 animales. \nOvino Macho No Saneado:  1 animales. \n"
                + "Caprino Hembra No Saneado:  1 animales. \nCaprino Macho No Saneado:  0 animales. \n",
                texto(p));
    }

    @Test
    public void bovinoLeeElDetalleDeCadaEnfermedad() throws Exception {
        String rega = "ES300000000003";
        // A bovine census (family 01) under its own REGA, with three animals that differ only in
        // crotal and sex.
        cargarCroex(rega, "01", "<c>01/01/2024</c><d>3</d>", "<R><a>ES010000000001</a><c>01</c><f></f><g>02</g></R>",
                "<R><a>ES010000000002</a><c>01</c><f></f><g>01</g></R>", "<R><a>ES010000000003</a><c>01</c><f></f><g>02</g></R>");
        IdSanCabBD cab = new IdSanCabBD(rega, "1", validadores);
        // Unlike the other headers, this one needs an extra value set before its rows are written;
        // the three-argument detail constructor is used below.
        assertTrue(cab.setFAMILIA("01") && cab.setNUMDETMAXSUFIJO("011#022#"));
        // ES...01 en tuberculosis (01) y brucelosis (02), ES...02 sólo en brucelosis; ES...03 en ninguna.
        String[][] detalles = {{"1", "ES010000000001", "01"}, {"1", "ES010000000001", "02"}, {"2", "ES010000000002", "02"}};
        for (String[] d : detalles) {
            // Each row carries a number, a crotal and a disease code. The census animal counts as
            // covered if it has any row: ES...01 has two rows and ES...02 one, so only ES...03 is
            // left and the total is 1.
            IdSanDetBD det = new IdSanDetBD(cab, validadores, d[0], d[1], d[2]);
            assertTrue(det.setESPECIE("01") && det.setSEXO("02"));
            det.grabarBD();
        }
        JPDifeActuCROEX p = new JPDifeActuCROEX(cab, "");
        p.generaResumenIDSAN();
        // ampliaResumenIDSANPQ is not called here, so the expected text ends at the Total line.
        assertEquals("Animales ubicados:  3 animales. \n"
                + "ANIMALES UBICADOS NO SANEADOS...\n CROTAL          ESPECIE  SEXO\n"
                + " ES010000000003  01       02\nTotal:  1 animales. \n", texto(p));
    }

    @Test
    public void listaLasDiferenciasEnAmbosSentidos() throws Exception {
        IdSitCabBD cab = new IdSitCabBD(REGA, "1", validadores);
        assertTrue(cab.setFAMILIA("03"));
        for (String crotal : new String[] {"ES030000000001", "ES030000000004"}) {
            // The location detail takes each validator on its own, unlike IdSanDetBD, which takes
            // the whole validadores object.
            IdSitDetBD det = new IdSitDetBD(cab, validadores.getEspecie(), validadores.getTipo(), validadores.getSexo(),
                    validadores.getRaza(), validadores.getPais(), "", crotal);
            assertTrue(det.setESPECIE("03") && det.setSEXO("02"));
            det.grabarBD();
        }
        JPDifeActuCROEX p = new JPDifeActuCROEX(cab, "");
        // Worked example in both directions: census {01, 02, 03} minus action {01, 04} lists 02
        // and 03; action minus census lists 04 alone, with the species and sex stored on its own
        // row.
        p.generaResumenIDSIT();
        assertEquals("Animales ubicados:  3 animales. \n"
                + "ANIMALES UBICADOS QUE NO ESTAN EN LA ACTUACION...\n CROTAL          ESPECIE  SEXO\n"
                + " ES030000000002  03       01\n ES030000000003  04       02\nTotal:  2 animales. \n"
                + "ANIMALES DE LA ACTUACION QUE NO ESTAN UBICADOS...\n CROTAL          ESPECIE  SEXO\n"
                + " ES030000000004  03       02\nTotal:  1 animales. \n", texto(p));
    }

    @Test
    public void sinCensoLoIndica() throws Exception {
        // No census is ever loaded for this REGA, so the whole output is the single warning line
        // and no counts.
        IdSitCabBD cab = new IdSitCabBD("ES300000000002", "1", validadores);
        assertTrue(cab.setFAMILIA("03"));
        JPDifeActuCROEX p = new JPDifeActuCROEX(cab, "");
        p.generaResumenIDSIT();
        assertEquals("NO SE HAN IMPORTADO CROTALES ASOCIADOS\n", texto(p));
    }
}
