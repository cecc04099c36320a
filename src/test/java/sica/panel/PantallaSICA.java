package sica.panel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import com.lowagie.text.pdf.PdfReader;

import sica.ArranqueSICA;
import sica.bd.UtilBD;
import sica.gui.JPanelSICA;
import sica.gui.JVentanaModal;

/**
 * Base de las pruebas que recorren las pantallas: censo CROEX cargado por cargaImagenXML, acceso a
 * los campos del formulario y lectura de la línea de estado, del listado y de los PDF.
 */
public abstract class PantallaSICA extends ArranqueSICA {

    /** Lectura del lector: cabecera de 11 caracteres (país 724) y los 12 últimos del crotal. */
    protected static final String LECTURA = "10040000724";

    /**
     * Censo de la familia 03: ...11 ovino hembra con bolo, ...12 ovino macho, ...13 caprino hembra,
     * ...14 caprino macho, y sin crotal ES el caprino MU1234AB y el ovino MU1235AB.
     */
    protected static void cargarCenso(String rega) throws Exception {
        String[] animales = {"ES300300000011|" + LECTURA + "300300000011|03|3137|02|02|01.03.2020",
            "ES300300000012||03|3137|01|01|01.04.2021", "ES300300000013||04|4112|01|02|01.05.2019",
            "ES300300000014||04|4112|01|01|01.06.2022", "MU1234AB||04|4112|01|02|01.07.2018",
            "MU1235AB||03|3137|01|02|01.08.2018"};
        String[] filas = new String[animales.length];
        for (int i = 0; i < animales.length; i++) {
            String[] c = animales[i].split("\\|");
            filas[i] = "<R><a>" + c[0] + "</a><b>" + c[1] + "</b><c>" + c[2] + "</c><d>" + c[3] + "</d><e>" + c[4]
                    + "</e><f></f><g>" + c[5] + "</g><h>" + c[6] + "</h><j></j></R>";
        }
        cargarCroex(rega, "03", "<c>01.01.2024</c><d>6</d>", filas);
    }

    /** Fichero CROEX de la familia, con su fecha y total ("<c>..</c><d>..</d>") y sus filas, cargado por cargaImagenXML. */
    protected static void cargarCroex(String rega, String familia, String fechaYTotal, String... filas) throws Exception {
        File f = enCasa("CROEX_" + rega + "_" + familia + "_1.xml");
        PrintWriter w = new PrintWriter(f, "ISO-8859-1");
        w.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<root>\n<T>CROEX</T>");
        w.println("<C><a>" + rega + "</a><b>" + familia + "</b>" + fechaYTotal + "</C>");
        for (String fila : filas) w.println(fila);
        w.println("</root>");
        w.close();
        UtilBD.cargaImagenXML(f, new JPCargaDatos(null));
    }

    /** Pantalla principal con el REGA escrito, como al elegir la explotación. */
    protected static JPPrincipal principal(String rega) throws Exception {
        JPPrincipal p = new JPPrincipal(validadores);
        ((JComboBox) campo(p, "cREGA")).getEditor().setItem(rega);
        return p;
    }

    /** Campo privado de un panel o de una ventana, por su nombre. */
    protected static Object campo(Object o, String nombre) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // sigue por la superclase
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(nombre);
    }

    /** Escribe en un campo de texto del formulario. */
    protected static void escribir(Object panel, String nombre, String texto) {
        ((JTextComponent) campo(panel, nombre)).setText(texto);
    }

    /** Pulsa el botón o la opción de menú de un panel o de una ventana, por su nombre. */
    protected static void pulsar(Object o, String nombre) {
        ((AbstractButton) campo(o, nombre)).doClick();
    }

    /** Línea de estado de la ventana que contiene el panel. */
    protected static String estado(JPanelSICA p) throws Exception {
        return (String) campo(p.getVentana(), "sEtiquetaG");
    }

    /** Línea de estado de una ventana, como se ve. */
    protected static String estado(JVentanaModal v) {
        return ((JTextComponent) campo(v, "cEstado")).getText();
    }

    /** Texto del primer JTextArea de la ventana o del panel. */
    protected static String texto(Container c) {
        for (Component h : c.getComponents()) {
            if (h instanceof JTextArea) return ((JTextArea) h).getText();
            String t = h instanceof Container ? texto((Container) h) : null;
            if (t != null) return t;
        }
        return null;
    }

    /** Texto del primer JTextArea del panel, o las filas de su primera lista separadas por "|". */
    protected static String contenido(Container c) {
        for (Component h : c.getComponents()) {
            if (h instanceof JTextArea) return ((JTextArea) h).getText();
            if (h instanceof JList) {
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < ((JList) h).getModel().getSize(); i++) s.append(((JList) h).getModel().getElementAt(i)).append('|');
                return s.toString();
            }
            String t = h instanceof Container ? contenido((Container) h) : null;
            if (t != null) return t;
        }
        return null;
    }

    /** Fichero de la carpeta personal, donde se escriben los PDF y los ficheros generados. */
    protected static File enCasa(String nombre) {
        return new File(System.getProperty("user.home"), nombre);
    }

    /** Texto de un fichero generado en la carpeta personal. */
    protected static String leerEnCasa(String nombre) throws Exception {
        return new String(Files.readAllBytes(enCasa(nombre).toPath()), "ISO-8859-1");
    }

    /** Textos de la primera página de un PDF de la carpeta personal, una vez escrito entero. */
    protected static String pdf(String nombre) throws Exception {
        File f = enCasa(nombre + ".pdf");
        byte[] b = new byte[0];
        for (int i = 0; i < 100 && !new String(b, "ISO-8859-1").trim().endsWith("%%EOF"); i++) {
            Thread.sleep(100);
            if (f.exists()) b = Files.readAllBytes(f.toPath());
        }
        return new String(new PdfReader(b).getPageContent(1), "ISO-8859-1");
    }
}
