/*
 * Drives the main window and the windows it opens by simulating key presses and menu clicks, then
 * checks the messages shown and what ends up in the data folders. Each test starts from emptied
 * data, and afterwards every window is closed. Files meant for loading are written into the home
 * directory with names that carry table, REGA and actuation. Helpers build a fresh main window,
 * find the visible window of a class, collect child components of a type by walking the container
 * tree, and join all field and label texts so results can be checked with contains.
 */
package sica.ventana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sica.ArranqueSICA;
import sica.Contexto;
import sica.ayuda.JAcercaDe;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdVacCabBD;
import sica.bd.IdVacDetBD;
import sica.bd.RumiCabBD;
import sica.bd.RumiDetBD;
import sica.bd.UtilBD;
import sica.bd.VacunCabBD;
import sica.bd.VacunDetBD;
import sica.espada.DemonioEspada;
import sica.espada.IdElectronico;
import sica.espada.UtilEspada;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.Util;
import sica.panel.JPActualizarREGA;
import sica.panel.JPCargaDatos;
import sica.panel.JPConfigLector;
import sica.panel.JPIDSanitarioActu;
import sica.panel.JPIDVacunaActu;
import sica.panel.JPPrincipal;

/** La ventana principal y lo que se abre desde ella, con las teclas del usuario. */
public class JVPrincipalTest extends ArranqueSICA {

    /**
     * Fixed REGA codes. ORIGEN receives the data that is exported and reloaded, TITULAR is the
     * code whose lookup must show a holder's name, and CONOCIDO is a second valid code used as a
     * list entry and as a move target.
     */
    private static final String ORIGEN = "ES300300000011", TITULAR = "ES300300000001", CONOCIDO = "ES300300000004";
    /**
     * Folder where escribir writes loadable files and from which the load tests read them back by
     * full path.
     */
    private static final String HOME = System.getProperty("user.home");

    @Before
    public void vaciar() {
        // Runs before every test, so stores left by an earlier test neither appear in the REGA
        // list nor clash with actuations created here.
        vaciarDatos();
    }

    @After
    public void cerrar() {
        // Main windows are hidden and the rest disposed, so ventana, which only returns visible
        // windows, never finds a window left by an earlier test.
        for (Window w : Window.getWindows()) {
            if (w instanceof JVPrincipal) w.setVisible(false);
            else w.dispose();
        }
    }

    @Test
    public void listaLasExplotacionesConDatosYValidaElREGA() throws Exception {
        // Data now exists for two codes: ORIGEN under IDVAC and CONOCIDO under VACUN. The VACUN
        // header's timestamp is pushed back to 1000 ms after the epoch, and the list is expected
        // to hold ORIGEN at index 0 and CONOCIDO at index 1.
        cabecera(new IdVacCabBD(ORIGEN, "1", validadores));
        VacunCabBD vacun = new VacunCabBD(CONOCIDO, "1", validadores);
        assertTrue(vacun.setFAMILIA("03"));
        vacun.grabarBD();
        new File(Contexto.getRutaVACUN() + "/" + CONOCIDO + "/1/vacun_cab.xml").setLastModified(1000);
        JVPrincipal v = principal();
        JDesplegable rega = hijos(v, JDesplegable.class).get(0);
        assertEquals(ORIGEN, rega.getItemAt(0));
        assertEquals(CONOCIDO, rega.getItemAt(1));
        // Pairs of typed text and the message F2 must show: an empty entry, a code that is too
        // short, and a full-length code of the wrong form.
        String[][] malos = {{"", "ES OBLIGATORIO INTRODUCIR UN CÓDIGO REGA"},
            {"ES3003", "EL CÓDIGO REGA NO TIENE EL TAMAÑO ADECUADO"},
            {"ES400300000001", "EL CÓDIGO REGA NO ESTÁ BIEN FORMADO"}};
        for (String[] m : malos) {
            ((JTextField) rega.getEditor().getEditorComponent()).setText(m[0]);
            tecla(v, KeyEvent.VK_F2);
            assertTrue(m[0], textos(v).contains(m[1]));
        }
        ((JTextField) rega.getEditor().getEditorComponent()).setText("ES300399999999");
        // A well-formed code with no data: the first F2 opens no actuation window, and the second
        // press goes ahead and opens it with that code.
        tecla(v, KeyEvent.VK_F2);
        assertNull(ventana(JVIDVacunaActu.class));
        tecla(v, KeyEvent.VK_F2);
        assertEquals("ES300399999999", hijos(ventana(JVIDVacunaActu.class), JPIDVacunaActu.class).get(0).getREGA());
    }

    @Test
    public void unFicheroSueltoEntreLasExplotacionesNoImpideAbrir() throws Exception {
        cabecera(new IdVacCabBD(ORIGEN, "1", validadores));
        // A plain file placed among the IDVAC farm folders must neither appear in the list nor
        // stop the window from opening.
        assertTrue(new File(Contexto.getRutaIDVAC(), "notas.txt").createNewFile());
        JDesplegable rega = hijos(principal(), JDesplegable.class).get(0);
        assertEquals(1, rega.getItemCount());
        assertEquals(ORIGEN, rega.getItemAt(0));
    }

    @Test
    public void cargaConF10LasExportacionesDeOtroREGAYUnCenso() throws Exception {
        // Builds one header and one animal for each of IDVAC, IDSAN, VACUN and RUMI under ORIGEN,
        // exports each with generaImagenActu, adds a hand-written CROEX file, empties the data,
        // and loads all five through the F10 window.
        IdVacCabBD idvac = cabecera(new IdVacCabBD(ORIGEN, "1", validadores));
        IdVacDetBD animal = new IdVacDetBD(idvac, validadores.getEspecie(), validadores.getTipo(),
                validadores.getSexo(), validadores.getRaza(), validadores.getVacunas(),
                validadores.getCaracteristica(), validadores.getPais(), "", "ES030000001201");
        assertTrue(animal.setESPECIE("03"));
        animal.grabarBD();
        IdSanCabBD idsan = new IdSanCabBD(ORIGEN, "1", validadores);
        assertTrue(idsan.setFAMILIA("03"));
        idsan.grabarBD();
        IdSanDetBD saneado = new IdSanDetBD(idsan, validadores, "", "ES030000001202");
        assertTrue(saneado.setESPECIE("03"));
        saneado.grabarBD();
        VacunCabBD vacun = new VacunCabBD(ORIGEN, "1", validadores);
        assertTrue(vacun.setFAMILIA("03"));
        vacun.grabarBD();
        VacunDetBD vacunado = new VacunDetBD(vacun, validadores, "", "ES030000001203");
        assertTrue(vacunado.setESPECIE("03"));
        vacunado.grabarBD();
        RumiCabBD rumi = new RumiCabBD(ORIGEN, "1", validadores);
        // Family 01 with IDENTIESPECIAL "N". After loading, TOTANI must read "1" for the single
        // animal saved here.
        assertTrue(rumi.setFAMILIA("01") && rumi.setIDENTIESPECIAL("N"));
        rumi.grabarBD();
        RumiDetBD rumiante = new RumiDetBD(rumi, validadores, "", "ES011234501204");
        rumiante.setVACUNADO("S");
        rumiante.grabarBD();
        List<String> ficheros = new ArrayList<String>();
        for (String tabla : new String[] {"IDVAC", "IDSAN", "VACUN", "RUMI"}) {
            ficheros.add(UtilBD.generaImagenActu(tabla, ORIGEN, "1"));
        }
        // CROEX file written by hand: a <T> line with the table, a <C> header and one <R> row. The
        // row's identifier is later searched for in the stored detail file, read as ISO-8859-1.
        ficheros.add(escribir("CROEX_" + ORIGEN + "_03_1.xml", "<T>CROEX</T>\n<C><a>" + ORIGEN
                + "</a><b>03</b><c>01/01/2024</c><d>1</d></C>\n<R><a>ES030000001205</a><c>03</c><f></f><g>02</g></R>"));
        vaciarDatos();
        JPCargaDatos carga = cargaDatos();
        for (String f : ficheros) cargar(carga, new File(HOME, f).getPath());
        // Each successful load adds "Fin de la carga" to the panel, so five loads give five
        // markers and split returns six pieces, hence length minus one equals 5.
        assertEquals(5, textos(carga).split("Fin de la carga").length - 1);
        // Each reloaded detail must report origin 2, read through new objects built only from
        // REGA, actuation and identifier.
        assertEquals(2, new IdVacDetBD(new IdVacCabBD(ORIGEN, "1", validadores), validadores.getEspecie(),
                validadores.getTipo(), validadores.getSexo(), validadores.getRaza(), validadores.getVacunas(),
                validadores.getCaracteristica(), validadores.getPais(), "", "ES030000001201").getOrigen());
        assertEquals(2, new IdSanDetBD(new IdSanCabBD(ORIGEN, "1", validadores), validadores, "", "ES030000001202").getOrigen());
        assertEquals(2, new VacunDetBD(new VacunCabBD(ORIGEN, "1", validadores), validadores, "", "ES030000001203").getOrigen());
        assertEquals("1", new RumiCabBD(ORIGEN, "1", validadores).getTOTANI());
        assertEquals(2, new RumiDetBD(new RumiCabBD(ORIGEN, "1", validadores), validadores, "", "ES011234501204").getOrigen());
        assertTrue(new String(Files.readAllBytes(new File(Contexto.getRutaCROEX() + "/" + ORIGEN
                + "/03/cro_ex_det/1.xml").toPath()), "ISO-8859-1").contains("ES030000001205"));
    }

    /** El nombre del fichero da la tabla (5 letras, o RUMI_), el REGA y la actuación. */
    @Test
    public void losFicherosMalNombradosRepetidosOAusentesNoSeCargan() throws Exception {
        // Five cases: an unknown five-letter table, a REGA without the ES prefix, a non-numeric
        // actuation on a RUMI_ name, an export of an actuation that already exists, and a name
        // that was never written to disk. The last must not leave a folder for actuation 9.
        cabecera(new IdVacCabBD(ORIGEN, "1", validadores));
        String[][] casos = {
            {escribir("MALA1_" + ORIGEN + "_1_1.xml", ""), "TABLA INVALIDA:MALA1"},
            {escribir("IDVAC_XS300300000011_1_1.xml", ""), "REGA INVALIDO:XS300300000011"},
            {escribir("RUMI_" + ORIGEN + "_A_1.xml", ""), "ACTU. INVALIDA: A"},
            {UtilBD.generaImagenActu("IDVAC", ORIGEN, "1"), "Ya existe la actuaci\u00f3n en el sistema. Modifique la existente"},
            {"IDVAC_" + ORIGEN + "_9_1.xml", "No se encuentra el fichero de datos."}};
        JPCargaDatos carga = cargaDatos();
        for (String[] c : casos) {
            cargar(carga, new File(HOME, c[0]).getPath());
            assertTrue(c[1], textos(carga).contains(c[1]));
        }
        assertFalse(new File(Contexto.getRutaIDVAC() + "/" + ORIGEN + "/9").exists());
    }

    /** Un IDVAC_… cuya línea <T> dice VACUN para la carga con "Tabla no concuerda". */
    @Test
    public void unFicheroCuyaTablaNoConcuerdaNoSeCarga() throws Exception {
        // Named as IDVAC, but its <T> line says VACUN, so the load must stop and create nothing
        // under IDVAC for ORIGEN.
        String f = escribir("IDVAC_" + ORIGEN + "_1_1.xml", "<T>VACUN</T>\n<C><a>" + ORIGEN + "</a><b>1</b><c>03</c></C>");
        JPCargaDatos carga = cargaDatos();
        cargar(carga, new File(HOME, f).getPath());
        assertTrue(textos(carga).contains("TABLA NO CONCUERDA"));
        assertFalse(new File(Contexto.getRutaIDVAC() + "/" + ORIGEN + "/1").exists());
    }

    /** Tras confirmar un REGA inexistente, otro código tecleado se vuelve a buscar y el aviso se oculta. */
    @Test
    public void otroREGATrasConfirmarUnoInexistenteSeVuelveABuscar() throws Exception {
        JVPrincipal v = principal();
        JTextField rega = (JTextField) hijos(v, JDesplegable.class).get(0).getEditor().getEditorComponent();
        rega.setText("ES300300000099");
        // Two F2 presses on an unknown code confirm it and open the actuation list, and Esc closes
        // it. Typing another code must then drop the confirm-coloured warning, so the next F2
        // performs a fresh lookup instead of confirming.
        tecla(v, KeyEvent.VK_F2);
        tecla(v, KeyEvent.VK_F2);
        tecla(ventana(JVIDVacunaActu.class), KeyEvent.VK_ESCAPE);
        rega.setText(TITULAR);
        for (JLabel aviso : hijos(v, JLabel.class)) assertFalse(aviso.getText(), Util.getColorConfirmar().equals(aviso.getForeground()));
        tecla(v, KeyEvent.VK_F2);
        assertTrue(textos(ventana(JVIDVacunaActu.class)).contains("GARCÍA PÉREZ JUAN"));
    }

    @Test
    public void actualizarREGAMueveLaActuacionSanitariaConSuHija() throws Exception {
        // One sanitary actuation under TITULAR, family 03. Later checks expect the linked copy to
        // become actuation 2, the child of actuation 1.
        IdSanCabBD padre = new IdSanCabBD(TITULAR, "1", validadores);
        assertTrue(padre.setFAMILIA("03"));
        padre.grabarBD();
        JVPrincipal v = principal();
        ((JTextField) hijos(v, JDesplegable.class).get(0).getEditor().getEditorComponent()).setText(TITULAR);
        tecla(v, KeyEvent.VK_F3);
        final JVIDSanitarioActu lista = ventana(JVIDSanitarioActu.class);
        final JPIDSanitarioActu actuaciones = hijos(lista, JPIDSanitarioActu.class).get(0);
        final JList fila = hijos(actuaciones, JList.class).get(0);
        // En el hilo de Swing, para que la recarga de la lista al recibir el foco no quite la selección.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                actuaciones.cargarActuaciones();
                fila.setSelectedIndex(0);
                menu(lista, "Copia enlazada");
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                fila.setSelectedIndex(0);
                tecla(lista, KeyEvent.VK_F9);
            }
        });
        JVActualizarREGA w = ventana(JVActualizarREGA.class);
        // The third text field in the update panel is the destination REGA.
        JTextField destino = hijos(hijos(w, JPActualizarREGA.class).get(0), JTextField.class).get(2);
        Formato.rega("ES3003");
        destino.setText(TITULAR);
        tecla(w, KeyEvent.VK_F12);
        // A destination equal to the source is rejected. Then CONOCIDO is accepted, and the
        // parent, its child and the links between them must be found there. TITULAR's actuation 2
        // then reports origin 1.
        assertTrue(textos(w).contains("HAS INSERTADO EL MISMO CÓDIGO REGA QUE EN EL ORIGEN"));
        destino.setText(CONOCIDO);
        tecla(w, KeyEvent.VK_F12);
        assertTrue(textos(w).contains("ACTUALIZACIÓN REALIZADA"));
        assertEquals("2#", new IdSanCabBD(CONOCIDO, "1", validadores).getACTUHIJAS());
        assertEquals("1", new IdSanCabBD(CONOCIDO, "2", validadores).getACTUPADRE());
        assertEquals(1, new IdSanCabBD(TITULAR, "2", validadores).getOrigen());
    }

    @Test
    public void configuraElLectorYSeLeeAlArrancar() throws Exception {
        File espada = new File(Contexto.getRutaAPLIC(), "espada.properties");
        // The properties file is saved as raw bytes and restored in finally, then reloaded, so the
        // reader type, port "7" and daemon flag set here do not carry into other tests.
        byte[] antes = Files.readAllBytes(espada.toPath());
        try {
            tecla(principal(), KeyEvent.VK_F9);
            JVConfigLector w = ventana(JVConfigLector.class);
            hijos(w, JDesplegable.class).get(0).setSelectedItem(UtilEspada.FELIXCAN_FX_PET);
            hijos(hijos(w, JPConfigLector.class).get(0), JTextField.class).get(0).setText("7");
            hijos(w, JCheck.class).get(0).setSelected(true);
            tecla(w, KeyEvent.VK_F12);
            assertTrue(textos(w).contains("DATOS GRABADOS CORRECTAMENTE."));
            // Reloads from the file just written, to show that the F12 save reaches disk and not
            // only memory.
            assertTrue(Contexto.cargarEspada());
            assertEquals(UtilEspada.FELIXCAN_FX_PET, Contexto.getTipoEspada());
            assertEquals("7", Contexto.getPuertoEspada());
            assertTrue(Contexto.getActivarDemonio());
        } finally {
            Files.write(espada.toPath(), antes);
            Contexto.cargarEspada();
            UtilEspada.inicialarEspada();
        }
    }

    @Test
    public void f1AbreLaAyudaDeLaVentanaYAcercaDeDaLaVersion() throws Exception {
        File copia = new File(HOME, "ayuda-vista");
        copia.mkdirs();
        // rutaNavegador is a private static field, so it is set by reflection. It becomes a cp -t
        // command, which makes the F1 help launch copy the page into copia instead of opening a
        // viewer.
        Field visor = Contexto.class.getDeclaredField("rutaNavegador");
        visor.setAccessible(true);
        Object antes = visor.get(null);
        visor.set(null, "cp -t " + copia);
        try {
            JVPrincipal v = principal();
            tecla(v, KeyEvent.VK_F1);
            File pagina = new File(copia, "PRINCIPAL.htm");
            // The copy finishes outside the test thread, so the loop polls up to 50 times every
            // 100 ms, about five seconds, before asserting.
            for (int i = 0; i < 50 && !pagina.exists(); i++) Thread.sleep(100);
            assertTrue(pagina.exists());
            menu(v, "Acerca de");
            assertTrue(textos(ventana(JAcercaDe.class)).contains("VERSIÓN MINI240001"));
        } finally {
            visor.set(null, antes);
        }
    }

    @Test
    public void escSaleDelProgramaYParaElLector() throws Exception {
        // Enables the daemon and starts the reader thread with a listener that ignores every
        // event, so that Esc has a running reader to stop.
        Contexto.setActivarDemonio(true);
        UtilEspada.inicialarEspada();
        DemonioEspada lector = UtilEspada.obtenerDemonioEspada();
        lector.setIDElectronico(new IdElectronico() {
            public void setIdElectronico(String id) {}
            public void setPuertoAbierto(boolean abierto) {}
        });
        ((Thread) lector).start();
        JVPrincipal v = principal();
        // Allows every permission except exit, which becomes an exception carrying the status. Esc
        // must therefore fail with "exit 0" instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int estado) {
                throw new SecurityException("exit " + estado);
            }
        });
        try {
            tecla(v, KeyEvent.VK_ESCAPE);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
            Contexto.cargarEspada();
            UtilEspada.inicialarEspada();
        }
        ((Thread) lector).join(3000);
        assertFalse(((Thread) lector).isAlive());
    }

    /**
     * Sets family 03, saves, and returns the same header so that callers can pass it on.
     */
    private static IdVacCabBD cabecera(IdVacCabBD cab) throws Exception {
        assertTrue(cab.setFAMILIA("03"));
        cab.grabarBD();
        return cab;
    }

    private static String escribir(String nombre, String cuerpo) throws Exception {
        // Wraps the body in an XML declaration and a root element, encoded as ISO-8859-1. Only the
        // name is returned, and callers join it with HOME.
        PrintWriter w = new PrintWriter(new File(HOME, nombre), "ISO-8859-1");
        w.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<root>\n" + cuerpo + "\n</root>");
        w.close();
        return nombre;
    }

    private static JVPrincipal principal() {
        // Each call builds and shows another main window, and @After hides them all.
        JVPrincipal v = new JVPrincipal(new JPPrincipal(validadores));
        v.setVisible(true);
        return v;
    }

    private static JPCargaDatos cargaDatos() {
        // Opens the load window with F10 on a new main window and returns the panel from whichever
        // load window is visible.
        tecla(principal(), KeyEvent.VK_F10);
        return hijos(ventana(JVCargaDatos.class), JPCargaDatos.class).get(0);
    }

    private static void cargar(JPCargaDatos carga, String fichero) {
        // The first text field holds the file path. F12 on the panel's top-level frame starts the
        // load, and the cast requires that frame to be a JFrame.
        hijos(carga, JTextField.class).get(0).setText(fichero);
        tecla((JFrame) carga.getTopLevelAncestor(), KeyEvent.VK_F12);
    }

    /** Como si el usuario pulsara la tecla en la ventana. */
    private static void tecla(JFrame v, int codigo) {
        // KEY_PRESSED on the root pane, with zero time and modifiers, goes straight to the key
        // bindings on the calling thread, without the event queue or window focus.
        SwingUtilities.processKeyBindings(new KeyEvent(v.getRootPane(), KeyEvent.KEY_PRESSED, 0, 0, codigo,
                KeyEvent.CHAR_UNDEFINED));
    }

    private static void menu(JFrame v, String opcion) {
        // Searches only the direct items of each top-level menu. getItem returns null for non-item
        // entries such as separators, hence the check. doClick(0) acts at once, and a missing
        // label fails the test with that label.
        for (int i = 0; i < v.getJMenuBar().getMenuCount(); i++) {
            JMenu m = v.getJMenuBar().getMenu(i);
            for (int j = 0; j < m.getItemCount(); j++) {
                JMenuItem o = m.getItem(j);
                if (o != null && opcion.equals(o.getText())) {
                    o.doClick(0);
                    return;
                }
            }
        }
        fail(opcion);
    }

    /**
     * Returns the first visible window of the class in Window.getWindows order. It returns null
     * when none is visible, which the F2 test relies on.
     */
    private static <T extends Window> T ventana(Class<T> clase) {
        for (Window w : Window.getWindows()) {
            if (clase.isInstance(w) && w.isVisible()) return clase.cast(w);
        }
        return null;
    }

    /**
     * Depth-first and recursive. A match is still searched inside, and c itself is never included,
     * so nested panels of the same type appear after their parent.
     */
    private static <T> List<T> hijos(Container c, Class<T> clase) {
        List<T> l = new ArrayList<T>();
        for (Component h : c.getComponents()) {
            if (clase.isInstance(h)) l.add(clase.cast(h));
            if (h instanceof Container) l.addAll(hijos((Container) h, clase));
        }
        return l;
    }

    /** Los textos de campos, áreas y etiquetas, uno por línea. */
    private static String textos(Container c) {
        // Components of any other kind add nothing. Callers use contains, so a message can match
        // anywhere in the joined text, even inside a longer line.
        StringBuilder s = new StringBuilder();
        for (Component h : hijos(c, Component.class)) {
            if (h instanceof JTextComponent) s.append(((JTextComponent) h).getText()).append('\n');
            if (h instanceof JLabel) s.append(((JLabel) h).getText()).append('\n');
        }
        return s.toString();
    }
}
