package sica.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.PrintWriter;

import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import sica.ArranqueSICA;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSitCabBD;
import sica.bd.IdSitDetBD;
import sica.bd.UtilBD;

/**
 * Censo ubicado ES...01 (ovino hembra), ES...02 (ovino macho), ES...03 (caprino hembra); las
 * actuaciones tienen ES...01 y ES...04.
 */
public class JPDifeActuCROEXTest extends ArranqueSICA {

    private static final String REGA = "ES300000000001";

    @BeforeClass
    public static void cargarCenso() throws Exception {
        File f = new File(System.getProperty("user.home"), "CROEX_" + REGA + "_03_1.xml");
        PrintWriter w = new PrintWriter(f, "ISO-8859-1");
        w.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<root>\n<T>CROEX</T>");
        w.println("<C><a>" + REGA + "</a><b>03</b><c>01/01/2024</c><d>3</d></C>");
        w.println("<R><a>ES030000000001</a><c>03</c><f></f><g>02</g></R>");
        w.println("<R><a>ES030000000002</a><c>03</c><f></f><g>01</g></R>");
        w.println("<R><a>ES030000000003</a><c>04</c><f></f><g>02</g></R>\n</root>");
        w.close();
        UtilBD.cargaImagenXML(f, new JPCargaDatos(null));
    }

    @Test
    public void listaLosUbicadosSinSanearYSuDesglose() throws Exception {
        IdSanCabBD cab = new IdSanCabBD(REGA, "1", validadores);
        assertTrue(cab.setFAMILIA("03"));
        for (String crotal : new String[] {"ES030000000001", "ES030000000004"}) {
            IdSanDetBD det = new IdSanDetBD(cab, validadores, "", crotal);
            assertTrue(det.setESPECIE("03") && det.setSEXO("02"));
            det.grabarBD();
        }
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
    public void listaLasDiferenciasEnAmbosSentidos() throws Exception {
        IdSitCabBD cab = new IdSitCabBD(REGA, "1", validadores);
        assertTrue(cab.setFAMILIA("03"));
        for (String crotal : new String[] {"ES030000000001", "ES030000000004"}) {
            IdSitDetBD det = new IdSitDetBD(cab, validadores.getEspecie(), validadores.getTipo(), validadores.getSexo(),
                    validadores.getRaza(), validadores.getPais(), "", crotal);
            assertTrue(det.setESPECIE("03") && det.setSEXO("02"));
            det.grabarBD();
        }
        JPDifeActuCROEX p = new JPDifeActuCROEX(cab, "");
        p.generaResumenIDSIT();
        assertEquals("Animales ubicados:  3 animales. \n"
                + "ANIMALES UBICADOS QUE NO ESTAN EN LA ACTUACION...\n CROTAL          ESPECIE  SEXO\n"
                + " ES030000000002  03       01\n ES030000000003  04       02\nTotal:  2 animales. \n"
                + "ANIMALES DE LA ACTUACION QUE NO ESTAN UBICADOS...\n CROTAL          ESPECIE  SEXO\n"
                + " ES030000000004  03       02\nTotal:  1 animales. \n", texto(p));
    }

    @Test
    public void sinCensoLoIndica() throws Exception {
        IdSitCabBD cab = new IdSitCabBD("ES300000000002", "1", validadores);
        assertTrue(cab.setFAMILIA("03"));
        JPDifeActuCROEX p = new JPDifeActuCROEX(cab, "");
        p.generaResumenIDSIT();
        assertEquals("NO SE HAN IMPORTADO CROTALES ASOCIADOS\n", texto(p));
    }

    private static String texto(Container c) {
        for (Component h : c.getComponents()) {
            if (h instanceof JTextArea) return ((JTextArea) h).getText();
            String t = h instanceof Container ? texto((Container) h) : null;
            if (t != null) return t;
        }
        return null;
    }
}
