/*
 * Exercises the detail records of the RUMIANTES vaccination against a header that is saved anew
 * before each test. The checks cover saving and rereading by number and by crotal, the unique
 * index by crotal (RumiDetUK1BD), the index by the last four digits (RumiDetUK2BDReader), the
 * reidentification index and the block-by-block listing. Throughout, origin 2 is what the tests
 * expect for a stored record and 1 for an absent one.
 */
package sica.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

import sica.ArranqueSICA;
import sica.bd.dic.RumiDetUK1;

/** Detalle de VACUNACION RUMIANTES L.A.: alta, indices unicos y listado por bloques. */
public class RumiDetBDTest extends ArranqueSICA {

    private static final String REGA = "ES300300000001", CROTAL = "ES011234567890";
    /**
     * Header of REGA, actuación "1", created by cabecera; every detail in a test hangs from it.
     */
    private RumiCabBD cab;

    @Before
    public void cabecera() throws Exception {
        // The data folder is emptied before each test, so numbers start at 1 and no indices are
        // left over from earlier tests.
        vaciarDatos();
        cab = new RumiCabBD(REGA, "1", validadores);
        assertTrue(cab.setFAMILIA("01") && cab.setIDENTIESPECIAL("N"));
        cab.grabarBD();
    }

    /** Como JPRumiDePQ: busca por crotal y, si no esta, lo graba vacunado. */
    private RumiDetBD alta(String crotal) throws Exception {
        // With no number and a crotal, the detail is looked up by crotal; if it does not exist,
        // saving it creates a new animal.
        RumiDetBD det = new RumiDetBD(cab, null, "", crotal);
        det.setVACUNADO("S");
        det.grabarBD();
        return det;
    }

    @Test
    public void grabaElAnimalYSeLeePorNumeroYPorCrotal() throws Exception {
        alta(CROTAL);
        RumiDetBD det = new RumiDetBD(cab, null, "", CROTAL);
        assertEquals(2, det.getOrigen());
        assertEquals("S", det.getVACUNADO());
        // The other lookup: by the assigned number with an empty crotal, which must give back the
        // same identification.
        assertEquals(CROTAL, new RumiDetBD(cab, null, det.getNUM(), "").getIDENTI());
        // A freshly read header shows TOTANI "1", so saving a detail also updates the header's
        // count on disk.
        assertEquals("1", new RumiCabBD(REGA, "1", validadores).getTOTANI());
    }

    @Test
    public void localizaPorIndiceUnicoYPorLosCuatroUltimos() throws Exception {
        alta(CROTAL);
        alta("ES019999999999");
        // The unique index maps the crotal to the file of the block that holds the animal.
        RumiDetUK1BD uk1 = new RumiDetUK1BD(REGA, "1", CROTAL);
        assertEquals(2, uk1.getOrigen());
        assertEquals("1.xml", uk1.getBLOQUE());
        // "7890" matches only the last four digits of CROTAL, not those of ES019999999999, so
        // exactly one element is listed.
        RumiDetUK2BDReader r = new RumiDetUK2BDReader(cab, "7890");
        assertTrue(r.tieneDatos());
        ContenidoLIST lista = r.generaContenidoLIST();
        assertEquals(1, (int) lista.nCuantosElementos());
        assertEquals(CROTAL, lista.getCodigo(0));
        assertFalse(new RumiDetUK2BDReader(cab, "0000").tieneDatos());
    }

    /** Con el bloque del indice unico lleno, las nuevas altas de esa clase se siguen localizando. */
    @Test
    public void conElBloqueDelIndiceUnicoLlenoSeLocalizanLasNuevasAltas() throws Exception {
        // The module of the unique index for this header, used to compute which uniformity bucket
        // a crotal falls in.
        int modulo = new RumiDetUK1(REGA, "1").getMB();
        String penultimo = null, ultimo = null;
        // i walks through candidate crotals and n counts only those in the same bucket as CROTAL,
        // so the loop stops after 800 entries written into that single bucket.
        for (long i = 0, n = 0; n < 800; i++) {
            String crotal = "ES01" + (1234567000L + i);
            if (UtilBD.indiceUniformidad(crotal, modulo) != UtilBD.indiceUniformidad(CROTAL, modulo)) continue;
            RumiDetUK1BD uk1 = new RumiDetUK1BD(REGA, "1", crotal);
            // Each entry is written directly into the index, without a detail record, pointing at
            // block 1.xml.
            uk1.setBLOQUE("1.xml");
            uk1.grabarBD();
            penultimo = ultimo;
            ultimo = crotal;
            n++;
        }
        // The last two entries written must still be found, so new entries keep being located
        // after the bucket fills.
        assertEquals(2, new RumiDetUK1BD(REGA, "1", penultimo).getOrigen());
        assertEquals(2, new RumiDetUK1BD(REGA, "1", ultimo).getOrigen());
    }

    @Test(expected = SicaBDException.class)
    public void indiceUnicoSinIdentificacionEsError() throws Exception {
        // A unique-index lookup with an empty identification is expected to throw SicaBDException.
        new RumiDetUK1BD(REGA, "1", "");
    }

    @Test
    public void cambiarOBorrarElCrotalMueveSusIndices() throws Exception {
        RumiDetBD det = alta(CROTAL);
        assertTrue(det.setIDENTI("ES015555555555"));
        det.grabarBD();
        // After the change, the old crotal is gone from the unique index (origin 1) and its last
        // four digits no longer list anything.
        assertEquals(1, new RumiDetUK1BD(REGA, "1", CROTAL).getOrigen());
        assertFalse(new RumiDetUK2BDReader(cab, "7890").tieneDatos());
        assertEquals(2, new RumiDetUK1BD(REGA, "1", "ES015555555555").getOrigen());
        // borrar only marks the deletion; the grabarBD that follows removes the record and its
        // indices, as the two checks after it show.
        det.borrar();
        det.grabarBD();
        assertFalse(new RumiDetUK2BDReader(cab, "5555").tieneDatos());
        assertEquals(1, new RumiDetBD(cab, null, "", "ES015555555555").getOrigen());
    }

    @Test
    public void crotalDeOtroRechazadoNoSueltaLosIndicesDelAnimal() throws Exception {
        RumiDetBD det = alta(CROTAL);
        alta("ES019999999999");
        // The crotal already belongs to the second animal, so setIDENTI returns false and the
        // animal keeps CROTAL.
        assertFalse(det.setIDENTI("ES019999999999"));
        // Another change is saved after the rejection, so deleting afterwards still has to remove
        // the indices of CROTAL.
        det.setVACUNADO2("S");
        det.grabarBD();
        det.borrar();
        det.grabarBD();
        // After the delete, both of CROTAL's indices must be gone.
        assertEquals(1, new RumiDetUK1BD(REGA, "1", CROTAL).getOrigen());
        assertFalse(new RumiDetUK2BDReader(cab, "7890").tieneDatos());
    }

    @Test
    public void localizaElAnimalPorSuReidentificacion() throws Exception {
        RumiDetBD det = alta(CROTAL);
        det.setREIDENTI("ES014444444444");
        det.grabarBD();
        // The reidentification index maps the new crotal to the animal's original IDENTI.
        RumiDetReidentReader r = new RumiDetReidentReader(cab, "ES014444444444");
        assertEquals(CROTAL, r.getCampoIDENTI());
        // Looking up by the original crotal in this index finds nothing and returns "".
        assertEquals("", new RumiDetReidentReader(cab, CROTAL).getCampoIDENTI());
    }

    @Test
    public void listaPorBloquesDesdeElUltimoSinValidadores() throws Exception {
        // Thirty animals, ES010000000010 to ES010000000039, numbered 1 to 30, which fill two
        // blocks.
        for (int i = 10; i < 40; i++) alta("ES0100000000" + i);
        // A null Validadores is passed on purpose; the listing must work without the tables.
        RumiDetReader re = new RumiDetReader(cab, null);
        // The first load goes to the last block: block 2 of 2, whose first code is the newest
        // animal, "30".
        assertTrue(re.cargaBloqueSiguiente());
        assertEquals(2, re.getTotalBloques());
        assertEquals(2, re.getBloqueActual());
        assertEquals("30", re.generaContenidoLIST().getCodigo(0));
        // No block follows the last one, so loading forward fails; loading backward reaches block
        // 1.
        assertFalse(re.cargaBloqueSiguiente());
        assertTrue(re.cargaBloqueAnterior());
        JList lista = new JList();
        re.generaContenidoLIST().cargaLIST(lista);
        // The list text holds both vaccination flags: V1 from setVACUNADO("S"), and V2 shows N
        // because it was never set.
        assertTrue(((String) lista.getModel().getElementAt(0)).contains("-V1:S-V2:N-"));
        // Block 1 lists from newest to oldest, so its last entry is animal number 1.
        assertEquals("1", re.generaContenidoLIST().getCodigo(lista.getModel().getSize() - 1));
    }
}
