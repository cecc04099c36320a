package sica.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import sica.ArranqueSICA;
import sica.gui.JVentanaModal;

/**
 * Pantallas de un módulo sin mostrarlas: el panel principal con su código escrito, los campos y
 * desplegables de un panel en el orden en que se añadieron y la línea de estado de su ventana.
 */
public abstract class PantallaSICA extends ArranqueSICA {

    /** El panel principal con el código escrito en su desplegable, como lo deja el usuario. */
    protected static JPPrincipal principal(String rega) {
        JPPrincipal p = new JPPrincipal(validadores);
        todos(p, JTextField.class).get(0).setText(rega);
        return p;
    }

    protected static <T> List<T> todos(Container c, Class<T> tipo) {
        List<T> lista = new ArrayList<T>();
        for (Component h : c.getComponents()) {
            if (tipo.isInstance(h)) lista.add(tipo.cast(h));
            else if (h instanceof Container) lista.addAll(todos((Container) h, tipo));
        }
        return lista;
    }

    /** Escribe en los campos de texto del panel, por su orden; null deja el campo como está. */
    protected static void escribir(Container c, String... textos) {
        List<JTextComponent> campos = todos(c, JTextComponent.class);
        for (int i = 0; i < textos.length; i++) {
            if (textos[i] != null) campos.get(i).setText(textos[i]);
        }
    }

    /** El botón o la opción de menú con ese texto. */
    protected static AbstractButton boton(Container c, String texto) {
        for (AbstractButton b : todos(c, AbstractButton.class)) {
            if (texto.equals(b.getText())) return b;
        }
        return null;
    }

    protected static String estado(JVentanaModal v) {
        BorderLayout l = (BorderLayout) v.getContentPane().getLayout();
        return ((JTextField) l.getLayoutComponent(BorderLayout.SOUTH)).getText();
    }

    /** Las líneas del fichero de intercambio dejado en la carpeta personal, que se borra. */
    protected static List<String> leerFichero(String nombre) throws Exception {
        File f = new File(System.getProperty("user.home"), nombre);
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
        List<String> lineas = new ArrayList<String>();
        for (String l = r.readLine(); l != null; l = r.readLine()) lineas.add(l);
        r.close();
        f.delete();
        return lineas;
    }
}
