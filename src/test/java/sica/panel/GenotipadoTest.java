/*
 * Tests the genotyping screens: a saved header, animals added by crotal and tube in
 * JPGenotipadoDe1, editing and removal in JPGenotipadoDe2, a sex summary and the TXT file from
 * UtilBD. The entry form keeps its fields between saves, so the grabar helper changes only crotal
 * and tube while other choices carry over. Tests also check how birth month and year are rejected
 * or stored.
 */
package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import sica.Utilidades;
import sica.bd.GenotCabBD;
import sica.bd.GenotDetBD;
import sica.bd.UtilBD;
import sica.espada.UtilEspada;
import sica.gui.JDesplegable;
import sica.ventana.JVGenotipadoDe1;

/** Genotipado: cabecera, alta de animales por crotal y tubo, edición, baja, resumen y fichero. */
public class GenotipadoTest extends PantallaSICA {

    private static final String REGA = "ES301000000001";
    private JPGenotipado cab;
    private JPGenotipadoDe1 alta;

    /** Como "Nueva" y "Alta ganado": la cabecera grabada y la pantalla de alta en su ventana. */
    @Before
    public void cabecera() throws Exception {
        vaciarDatos();
        // The actuación screen for this REGA, as the "Nueva" menu would open it.
        JPGenotipadoActu actu = new JPGenotipadoActu(principal(REGA));
        actu.cargarActuaciones();
        cab = new JPGenotipado(actu);
        assertTrue(cab.grabarCambios());
        // The last detail must be loaded before the entry form is built, so the form can reload
        // from it.
        cab.obtenerUltimoDetalle();
        alta = new JPGenotipadoDe1(cab, UtilEspada.obtenerDemonioEspada());
        alta.recargaDatosUltimoDetalle();
        // The window wraps the form; the form may need it when saving.
        new JVGenotipadoDe1(alta, null);
    }

    /**
     * Types crotal and tube, saves and returns the status message, whether the save was accepted
     * or rejected.
     */
    private String grabar(String crotal, String tubo) throws Exception {
        escribir(alta, "cCrotal", crotal);
        escribir(alta, "cTubo", tubo);
        alta.grabarDatos();
        return estado(alta);
    }

    @Test
    public void altaEdicionBajaResumenYFichero() throws Exception {
        // Sex index 0 is set after the first animal is saved, so it holds for the second and third
        // animals.
        assertEquals("REGISTRO CREADO CORRECTAMENTE", grabar("ES300000000101", "ABC1234"));
        ((JDesplegable) campo(alta, "cSexo")).setSelectedIndex(0);
        grabar("ES300000000102", "ABC1235");
        grabar("ES300000000103", "ABC1236");
        JPGenotipadoDe2 edicion = new JPGenotipadoDe2(alta, "ES300000000102", null, null, true);
        ((JDesplegable) campo(edicion, "cRaza")).setSelectedIndex(1);
        assertTrue(edicion.grabarCambios());
        assertTrue(new JPGenotipadoDe2(alta, "ES300000000103", null, null, true).borrarDetalle());
        // Of three animals, one was deleted, so the header counts 2.
        assertEquals("2", new GenotCabBD(REGA, "1", validadores).getTOTANI());

        JPTotalEspeSexo resumen = new JPTotalEspeSexo(cab.getCabeceraGenotipado(), validadores.getSexoGenot(),
                cab.getActuacionSeleccionada());
        resumen.generaResumenGENOT();
        // One animal has the first entry's sex and one has index 0, so each line of the summary
        // counts one.
        assertEquals("HEMBRA 1 animales. \nMACHO 1 animales. \n", contenido(resumen));

        UtilBD.generaImagenActuTXT("GENOT", REGA, "1");
        // Today's date has the form dd.mm.yyyy, so nacido takes the month and the last two digits
        // of the year.
        String hoy = Utilidades.sFechaDelDia(), nacido = hoy.substring(3, 5) + hoy.substring(8);
        // The fields every row shares: the date without dots, 35, the REGA and 02.
        String comun = "|" + hoy.replace(".", "") + "|35|" + REGA + "|02|";
        // The file holds a title line and one bracketed row per remaining animal; 102 carries
        // "102" where 101 carries "999" after the breed edit, and their last fields differ with
        // sex.
        assertEquals("2016GENOTIPADO\r\n"
                + "[|S0000000000000000000000|ES300000000101" + comun + "999|ABC1234|" + nacido + "|02|]\r\n"
                + "[|S0000000000000000000000|ES300000000102" + comun + "102|ABC1235|" + nacido + "|01|]",
                leerEnCasa(UtilBD.sNombreFicheroFinalTXT("GENOT", REGA, "1")));
    }

    @Test
    public void rechazaTuboMalFormadoEIdentificadorRepetido() throws Exception {
        grabar("ES300000000101", "ABC1234");
        // Five characters and a trailing letter are both rejected as tube formats.
        assertEquals("FORMATO DE TUBO INCORRECTO", grabar("ES300000000109", "ABC12"));
        assertEquals("FORMATO DE TUBO INCORRECTO", grabar("ES300000000109", "ABC123X"));
        // A repeated tube is rejected, and so is a repeated crotal, even when the other field is
        // new.
        assertEquals("TUBO INTRODUCIDO YA EXISTE", grabar("ES300000000109", "ABC1234"));
        assertEquals("CROTAL INTRODUCIDO YA EXISTE", grabar("ES300000000101", "ABC1239"));
        // Only the first animal was saved.
        assertEquals("1", new GenotCabBD(REGA, "1", validadores).getTOTANI());
    }

    @Test
    public void rechazaNacimientoSoloConAnoGrabadoSinSalirDelCampo() throws Exception {
        // The birth field keeps this value when the first animal is saved.
        escribir(alta, "cNacimiento", "03.2021");
        grabar("ES300000000101", "ABC1234");
        // "05" alone is not a month and year, so the save is rejected.
        escribir(alta, "cNacimiento", "05");
        assertEquals("FORMATO MES/AÑO NO VALIDO (MM.YYYY Ó MMYYYY)", grabar("ES300000000102", "ABC1235"));
        assertEquals("1", new GenotCabBD(REGA, "1", validadores).getTOTANI());
    }

    @Test
    public void nacimientoSinPuntoGrabadoSinSalirDelCampoSeGuardaComoMesYAno() throws Exception {
        // Month and year without a dot, entered just before saving.
        escribir(alta, "cNacimiento", "032021");
        grabar("ES300000000101", "ABC1234");
        GenotCabBD cabecera = new GenotCabBD(REGA, "1", validadores);
        // The stored date adds day 01 and dots: "032021" becomes "01.03.2021".
        assertEquals("01.03.2021", new GenotDetBD(cabecera, validadores.getSexoGenot(), validadores.getRazaGenot(),
                "ES300000000101", null, null).getNACI());
    }
}
