/*
 * Queries the coding tables loaded into the shared Validadores with codes taken from the program's
 * own constants. It also checks that every permitted code has a description and that the REGA
 * lookup returns the holder's name. The tests only read, so they do not depend on each other's
 * order.
 */
package sica.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sica.ArranqueSICA;
import sica.Validadores;
import sica.bd.dic.TCActuacionSan;
import sica.bd.dic.TCCategoriaSan;
import sica.bd.dic.TCCondicionEspecial;
import sica.bd.dic.TCEnfespSan;
import sica.bd.dic.TCRaza;
import sica.bd.dic.TCRazaGenot;
import sica.bd.dic.TCRegaEspecie;
import sica.bd.dic.TCRemocategoria;
import sica.bd.dic.TCRiiaespecie;
import sica.bd.dic.TCRiiafamilia;
import sica.bd.dic.TCSexo;
import sica.bd.dic.TCSubtipoSan;
import sica.bd.dic.TCTipcon;
import sica.bd.dic.TCTipoID;
import sica.bd.dic.TCTipomuestraSan;
import sica.bd.dic.TRecrotalado;

/** Las tablas de codificaciones/ tal como las deja Introduccion en Validadores. */
public class CodificacionesTest extends ArranqueSICA {

    /**
     * Short names for the five species codes, so each per-species lookup below reads as species
     * plus code.
     */
    private static final String BOV = TCRiiaespecie.BOVINO, POR = TCRiiaespecie.PORCINO,
            OVI = TCRiiaespecie.OVINO, CAP = TCRiiaespecie.CAPRINO, CAB = TCRiiaespecie.CABALLO;

    @Test
    public void cadaTablaRespondeALosCodigosDelPrograma() {
        Validadores v = validadores;
        assertTrue(v.getFamilia().existeCodigo(TCRiiafamilia.PEQUENOSRUMIANTES));
        assertTrue(v.getAds().existeCodigo("3000001"));
        // La primera especie de cada familia es la que usan las cabeceras.
        assertEquals(OVI, v.getEspecie().codigosValidos(TCRiiafamilia.PEQUENOSRUMIANTES)[0]);
        // Family "04" has CABALLO as its first valid species.
        assertEquals(CAB, v.getEspecie().codigosValidos("04")[0]);
        assertEquals("SEGUREÑA", v.getRaza().getDescripcion(OVI, TCRaza.SEGURENA));
        // Breeds depend on species: MURCIANAGRANADINA is valid for CAP and rejected for OVI.
        assertTrue(v.getRaza().existeCodigo(CAP, TCRaza.MURCIANAGRANADINA));
        assertFalse(v.getRaza().existeCodigo(OVI, TCRaza.MURCIANAGRANADINA));
        assertTrue(v.getTipo().existeCodigo(CAB, TCTipoID.INYECTABLE));
        assertTrue(v.getSexo().existeCodigo(POR, TCSexo.HEMBRA));
        assertTrue(v.getCaracteristica().existeCodigo(CAP, "01"));
        assertTrue(v.getVacunas().existeCodigo(OVI, TCCondicionEspecial.PARATUBERCULOSIS));
        assertTrue(v.getFiabilidad().existeCodigo(CAB, "18"));
        assertTrue(v.getPais().existeCodigo("111"));
        assertTrue(v.getTipocon().existeCodigo(TCTipcon.MOVIMIENTO));
        assertTrue(v.getSubtipocon().existeCodigo(BOV, TCSubtipoSan.LECHE));
        assertTrue(v.getEnfermedad().existeCodigo(BOV, TCEnfespSan.SANEAMIENTOBOVINO));
        assertTrue(v.getEnfermedad().existeCodigo(CAP, TCEnfespSan.SCRAPIE_ATIPICO));
        assertTrue(v.getActuacion().existeCodigo(TCActuacionSan.OTRASACTUACIONES));
        assertTrue(v.getMuestra().existeCodigo(TCTipomuestraSan.ENCEFALO));
        assertTrue(v.getCategoria().existeCodigo(CAP, TCCategoriaSan.CAPRINOLECHE));
        assertTrue(v.getRazaGenot().existeCodigo(TCRazaGenot.MESTIZO));
        assertTrue(v.getSexoGenot().existeCodigo(TCSexo.MACHO));
        assertTrue(v.getRecrotalado().existeCodigo(TRecrotalado.DEFECTO));
        assertEquals("PORCINO", v.getRegaEspecie().getDescripcion(TCRegaEspecie.PORCINO));
        assertTrue(v.getRegaVacunas().existeCodigo(POR, "01"));
        assertTrue(v.getCapa().existeCodigo(CAB, "01"));
        assertTrue(v.getOrientacion().existeCodigo(CAB, "02"));
        assertTrue(v.getAptitud().existeCodigo(CAB, "02"));
        assertTrue(v.getSistemaLectura().existeCodigo(CAB, "01"));
        assertTrue(v.getRemocategoria().existeCodigo(POR, TCRemocategoria.CERDAS));
        // existeHijo checks a parent and child pair: here product "01" must have "002" under it,
        // and the next line checks "01" under "002" in the route table.
        assertTrue(v.getProdvacuna().existeHijo("01", "002"));
        assertTrue(v.getViaproducto().existeHijo("002", "01"));
        assertTrue(v.getEmpresa().existeCodigo("001"));
        assertTrue(v.getProvincia().existeCodigo("30"));
        // Municipalities are keyed by province, so "030" is looked up under province "30".
        assertTrue(v.getMunicipio().existeCodigo("30", "030"));
    }

    @Test
    public void todoCodigoPermitidoEstaEnSuTabla() {
        Validadores v = validadores;
        // Every table here can be asked per species, which is what the loop below needs.
        ValidadorCodPERReader[] conPermisos = {v.getRaza(), v.getTipo(), v.getSexo(), v.getCaracteristica(),
            v.getVacunas(), v.getSubtipocon(), v.getRegaVacunas(), v.getCapa(), v.getOrientacion(),
            v.getAptitud(), v.getSistemaLectura(), v.getRemocategoria()};
        for (ValidadorCodPERReader t : conPermisos) {
            for (String e : new String[] {BOV, POR, OVI, CAP, CAB}) {
                String[] codigos = t.codigosValidos(e);
                // A null array means the table gives no codes for that species, and the loop skips
                // it.
                for (int i = 0; codigos != null && i < codigos.length; i++) {
                    // The message "species/code" names the entry that has an empty description.
                    assertNotEquals(e + "/" + codigos[i], "", t.getDescripcion(e, codigos[i]));
                }
            }
        }
    }

    @Test
    public void elREGADaElNombreDeSuTitular() {
        TExplotReader explotacion = new TExplotReader();
        // buscarID returns true when the REGA is found and loads its record, so getTITULAR reads
        // that explotación.
        assertTrue(explotacion.buscarID("ES300300000001"));
        assertEquals("GARCÍA PÉREZ JUAN", explotacion.getTITULAR());
        // ES300300009999 is absent from the table; the AUJESZKY tests use this same REGA to save a
        // vaccine for an unknown explotación.
        assertFalse(explotacion.buscarID("ES300300009999"));
    }
}
