/*
 * A Windows installer window that copies the SICA application from a "sica" folder beside the
 * classpath root into a folder on the C: drive, then copies its shortcut into the user's folders.
 * The constructor does all the work: it builds the AWT window, finds the source and target
 * folders, and copies files, libraries, extra jars and whole folders in a fixed order, logging
 * each step to a read-only text area. It keeps a single success flag through every step, so after
 * the first failure the later copies are skipped but still logged as errors. The static helpers
 * pick a text or binary copy by file extension, copy or delete folder trees recursively, and split
 * strings.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

public class instalaSICAWIN extends Frame {

    /**
     * Ruta para instalar el programa.
     */
    private File rutaInstala;
    /**
     * Ruta de la aplicacion SICA
     */
    private File rutaApli;
    /**
     * Ruta a la carpeta SICA
     */
    private String carpetaDestino = "Archivos de programa/sicamini";
    /**
     * Native libraries, copied flat into the application folder alongside sica.jar.
     */
    String[] librerias = {"rxtxSerial.dll", "rxtxParallel.dll"};
    String[] ArchivosJarAdicionales = {"RXTXcomm.jar", "itext-1.4.7.jar", "Actualizador.jar"};
    /**
     * Element 3 is the shortcut, which the constructor swaps for the Vista variant, so it must
     * stay at that index.
     */
    String[] ficherosSICA = {"sica.jar", "sica.properties", "SICAMINI.bat", "SICAMINI.lnk"};
    /**
     * Files copied only when absent from the target, so an existing copy keeps its contents across
     * reinstalls.
     */
    String[] ficherosSICANR = {"espada.properties"};
    /**
     * Folders that are deleted in the target and copied again in full, so they end up matching the
     * installer source.
     */
    String[] carpetasSICA = {"ayuda", "codificaciones", "img", "audio"};
    /**
     * Shortcut names copied into the Documents, Start Menu and Desktop folders; element 0 is
     * swapped on Vista.
     */
    String[] accesosDirectos = {"SICAMINI.lnk"};
    private TextArea areaResumen;
    private Label eSICA;

    /**
     * Runs the whole install in the constructor; a null carpetaDestino means the folder is chosen
     * from the user home path.
     */
    public instalaSICAWIN(String carpetaDestino) {
        boolean salida = false;
        boolean esVista = false;
        String pathDocu = null, pathMenu = null, pathEscri = null;

        if (carpetaDestino != null) {
            this.carpetaDestino = carpetaDestino;
        } else if (System.getProperties().getProperty("user.home").indexOf("Users") > 1) { // Para Windows Vista
            esVista = true;
            this.carpetaDestino = "Users/Public/sicamini";
            ficherosSICA[3] = "SICAMINI_Vista.lnk";
            accesosDirectos[0] = "SICAMINI_Vista.lnk";
        }

        // The window is shown before copying so the log text area fills up while the install runs.
        initComponents();
        setVisible(true);
        pack();
        // Each stage runs only if the previous one found its folder; if either lookup fails,
        // salida stays false and the error message is shown.
        if (localizaRutaInstala()) {
            areaResumen.append("\n");
            if (localizaRutaApli()) {
                areaResumen.append("\n");
                salida = true;
                for (int c = 0; c < ficherosSICA.length; c++) {
                    areaResumen.append("Copiando fichero SICA " + ficherosSICA[c]);
                    // Because of the short-circuit, once salida is false copiaFichero is not
                    // called again, yet every later item is still listed with ": ERROR".
                    salida = salida && copiaFichero(new File(rutaInstala, ficherosSICA[c]), rutaApli);
                    if (salida) {
                        areaResumen.append(": OK");
                    } else {
                        areaResumen.append(": ERROR");
                    }
                    areaResumen.append("\n");
                }
                for (int c = 0; c < librerias.length; c++) {
                    areaResumen.append("Copiando libreria " + librerias[c]);
                    salida = salida && copiaFichero(new File(rutaInstala, librerias[c]), rutaApli);
                    if (salida) {
                        areaResumen.append(": OK");
                    } else {
                        areaResumen.append(": ERROR");
                    }
                    areaResumen.append("\n");
                }
                for (int c = 0; c < ArchivosJarAdicionales.length; c++) {
                    areaResumen.append("Copiando paquete adicional " + ArchivosJarAdicionales[c]);
                    salida = salida && copiaFichero(new File(rutaInstala, ArchivosJarAdicionales[c]), rutaApli);
                    if (salida) {
                        areaResumen.append(": OK");
                    } else {
                        areaResumen.append(": ERROR");
                    }
                    areaResumen.append("\n");
                }
                for (int c = 0; c < carpetasSICA.length; c++) {
                    areaResumen.append("Generando carpeta SICA " + carpetasSICA[c]);
                    // The old folder is removed before copying so files dropped from the installer
                    // do not survive. The removal runs only while every earlier step succeeded, so
                    // an existing folder is kept once a copy has failed.
                    if (salida) {
                        borraCarpetaFichero(new File(rutaApli, carpetasSICA[c]));
                    }
                    // copiaCarpeta creates the target folder itself, so the folder deleted just
                    // above is rebuilt here.
                    salida = salida && copiaCarpeta(new File(rutaInstala, carpetasSICA[c]), new File(rutaApli, carpetasSICA[c]));
                    if (salida) {
                        areaResumen.append(": OK");
                    } else {
                        areaResumen.append(": ERROR");
                    }
                    areaResumen.append("\n");
                }
//                Fichero SICA No Reemplazado
                for (int c = 0; c < ficherosSICANR.length; c++) {
                    areaResumen.append("Copiando fichero SICA " + ficherosSICANR[c]);
                    File fich = new File(rutaApli, ficherosSICANR[c]);
                    // An existing file is reported as "Ya existe" and leaves salida unchanged, so
                    // it never causes the install to fail.
                    if (!fich.exists()) {
                        salida = salida && copiaFichero(new File(rutaInstala, ficherosSICANR[c]), rutaApli);
                        if (salida) {
                            areaResumen.append(": OK");
                        } else {
                            areaResumen.append(": ERROR");
                        }
                        areaResumen.append("\n");
                    } else {
                        areaResumen.append(": Ya existe");
                        areaResumen.append("\n");
                    }
                }
                // On Vista, Windows uses English folder names under the home path; otherwise the
                // Spanish names "Mis documentos" and "Escritorio" are used.
                if (esVista) {
                    pathDocu = System.getProperties().getProperty("user.home") + "/Documents";
                } else {
                    pathDocu = System.getProperties().getProperty("user.home") + "/Mis documentos";
                }
                for (int c = 0; c < accesosDirectos.length; c++) {
                    areaResumen.append("Copiando acceso directo " + accesosDirectos[c]);
                    salida = salida && copiaFichero(new File(rutaInstala, accesosDirectos[c]), new File(pathDocu));
                    if (salida) {
                        areaResumen.append(": OK");
                    } else {
                        areaResumen.append(": ERROR");
                    }
                    areaResumen.append("\n");
                }
                if (esVista) {
                    // On Vista no Start Menu copy is done, so pathMenu is set but never read
                    // there.
                    pathMenu = "";
                } else {
                    pathMenu = System.getProperties().getProperty("user.home") + "/Menú Inicio/Programas";
                    for (int c = 0; c < accesosDirectos.length; c++) {
                        areaResumen.append("Copiando acceso directo " + accesosDirectos[c]);
                        salida = salida && copiaFichero(new File(rutaInstala, accesosDirectos[c]), new File(pathMenu));
                        if (salida) {
                            areaResumen.append(": OK");
                        } else {
                            areaResumen.append(": ERROR");
                        }
                        areaResumen.append("\n");
                    }
                }
                if (esVista) {
                    pathEscri = System.getProperties().getProperty("user.home") + "/Desktop";
                } else {
                    pathEscri = System.getProperties().getProperty("user.home") + "/Escritorio";
                }
                for (int c = 0; c < accesosDirectos.length; c++) {
                    areaResumen.append("Copiando acceso directo " + accesosDirectos[c]);
                    salida = salida && copiaFichero(new File(rutaInstala, accesosDirectos[c]), new File(pathEscri));
                    if (salida) {
                        areaResumen.append(": OK");
                    } else {
                        areaResumen.append(": ERROR");
                    }
                    areaResumen.append("\n");
                }
            }
        }
        // On success the process exits at once, so the final message is hardly visible; on failure
        // the window stays open until the user closes it.
        if (salida) {
            areaResumen.append("Instalación terminada correctamente !");
            System.exit(0);
        } else {
            areaResumen.append("Error en la instalación !");
        }
    }// Fin constructor

    /**
     * Builds a Frame whose default BorderLayout holds a bold orange title label at the top and the
     * log area in the centre.
     */
    private void initComponents() {
        eSICA = new Label();
        areaResumen = new TextArea();

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        eSICA.setBackground(Color.orange);
        // Style 1 is Font.BOLD.
        eSICA.setFont(new java.awt.Font("Dialog", 1, 12));
        eSICA.setText("Aplicación SICA. Instalación");
        add(eSICA, BorderLayout.NORTH);

        areaResumen.setColumns(80);
        // Read-only: the log is only written by the code through append.
        areaResumen.setEditable(false);
        areaResumen.setRows(20);
        add(areaResumen, BorderLayout.CENTER);

        pack();
    }

    /**
     * Exit the Application
     */
    private void exitForm(WindowEvent evt) {
        // Closing the window ends the JVM even while copies are still running.
        System.exit(0);
    }

    public static void main(String[] args) {
        /**
         * args[0] -> carpetaDestino Ejemplo: Archivos de programa/sicamini
         */
        if (args != null && args.length > 0) {
            // Only the first argument is used, as the target folder relative to the C: root.
            new instalaSICAWIN(args[0]);
        } else {
            new instalaSICAWIN(null);
        }
    }

    /**
     * Localiza ruta para instalación de archivos del programa. Es la donde se
     * localiza el ejecutable.
     */
    private boolean localizaRutaInstala() {
        areaResumen.append("Localizando ruta programa instalación \n");
        // getPath() returns URL-encoded text, so the path is decoded through the URI; if that
        // fails only "%20" is turned back into a space. The source is the "sica" folder beside the
        // classpath root.
        String path = getClass().getClassLoader().getResource("").getPath();
        try {
            // toURI().getPath() decodes any escaped character, for example "%C3%A9" becomes "é",
            // while the fallback only handles spaces.
            path = getClass().getClassLoader().getResource("").toURI().getPath();
        } catch (java.net.URISyntaxException use) {
            path = path.replace("%20", " ");
        }
        rutaInstala = new File(path, "sica");
        // A missing source folder makes the whole install stop, since nothing else runs without
        // it.
        if (rutaInstala.exists()) {
            areaResumen.append("Ruta de programa instalación ya existe \n");
            areaResumen.append(rutaInstala.toString() + "\n");
            return true;
        } else {
            areaResumen.append("Ruta de programa instalación no existe. Creanod \n");
            areaResumen.append(rutaInstala.toString() + "\n");
            return false;
        }
    }

    /**
     * Localiza ruta donde se copian los archivos.
     */
    private boolean localizaRutaApli() {
        areaResumen.append("Localizando ruta aplicación \n");
        File rutaApli = this.rutaApli;
        // Scans every file system root and keeps the last one whose name starts with "C", on
        // Windows "C:\"; with no such root this.rutaApli keeps its previous value, which is null
        // on the first call.
        File[] prueba = File.listRoots();
        for (int j = 0; j < prueba.length; j++) {
            if (prueba[j].toString().startsWith("C")) {
                // carpetaDestino is resolved against the root, so "Archivos de programa/sicamini"
                // becomes "C:\Archivos de programa\sicamini".
                this.rutaApli = new File(prueba[j], carpetaDestino);
            }
        }
        if (this.rutaApli != null) {
            if (this.rutaApli.exists()) {
                areaResumen.append("Ruta de programa ya existe. Modificamos lo existente ... \n");
                areaResumen.append(this.rutaApli.toString() + "\n");
            } else {
                areaResumen.append("Ruta de programa no existe. Se puede continuar \n");
                areaResumen.append(this.rutaApli.toString() + "\n");
            }
            // Returns true whether or not the folder exists; a missing folder is created later by
            // the copy helpers through mkdirs.
            return true;
        } else {
            areaResumen.append("Ruta de programa no se puede concretar \n");
            return false;
        }

    }

    /**
     * Copia un fichero en formato binario en la carpeta. Se utiliza buffer de
     * tamaño 1024
     *
     * @param fichOrigen -- Fichero a copiar
     * @param carpetaDestino -- Carpeta donde copiar
     * @return true en caso de ejecución correcta false en caso de ejecución no
     * correcta
     */
    public static final boolean copiaFicheroBinario(File fichOrigen, File carpetaDestino) {
        // Returns false without touching anything when the source does not exist; the copy keeps
        // the source's file name and overwrites any file of that name in the target folder.
        boolean salida = false;
        byte[] buffer = new byte[1024];
        int cuenta;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        if (fichOrigen.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // failure only surfaces as an IOException when the output stream is opened.
            if (!carpetaDestino.exists()) {
                carpetaDestino.mkdirs();
            }
            String nombre = fichOrigen.getName();
            salida = true;
            try {
                fis = new FileInputStream(fichOrigen);
                fos = new FileOutputStream(new File(carpetaDestino, nombre));
                // read returns -1 at end of file, so the loop stops there; each pass writes
                // exactly the cuenta bytes read, never the full 1024 when the last block is
                // shorter.
                while ((cuenta = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, cuenta);
                }
                fos.close();
                fis.close();
            } catch (java.io.IOException ioe) {
                System.out.println("Se ha producido un error copiando fichero " + fichOrigen.toString());
                ioe.printStackTrace();
                salida = false;
            } finally {
                // After a normal close these calls do nothing, since closing a closed stream has
                // no effect; after an exception they release whichever stream was opened.
                cerrar(fis);
                cerrar(fos);
            }
        }
        return salida;
    }

    /**
     * Copia un fichero en formato texto en la carpeta.
     *
     * @param fichOrigen Fichero a copiar
     * @param carpetaDestino Carpeta donde copiar
     * @return true en caso de ejecución correcta false en caso de ejecución no
     * correcta
     */
    public static final boolean copiaFicheroTexto(File fichOrigen, File carpetaDestino) {
        boolean salida = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        OutputStreamWriter osw;
        BufferedWriter bw;
        PrintWriter salidaF;
        InputStreamReader isr;
        BufferedReader entrada;
        int c;
        if (fichOrigen.exists()) {
            if (!carpetaDestino.exists()) {
                carpetaDestino.mkdirs();
            }
            String nombre = fichOrigen.getName();
            salida = true;
            try {
                fis = new FileInputStream(fichOrigen);
                // ISO-8859-1 maps each byte 0 to 255 to one char and back, so the content is
                // copied unchanged whatever encoding the file uses.
                isr = new InputStreamReader(fis, "ISO-8859-1");
                entrada = new BufferedReader(isr);
                fos = new FileOutputStream(new File(carpetaDestino, nombre));
                osw = new OutputStreamWriter(fos, "ISO-8859-1");
                bw = new BufferedWriter(osw);
                salidaF = new PrintWriter(bw);
                // Copies one char at a time; BufferedReader and BufferedWriter keep this from
                // turning into one system call per char.
                while ((c = entrada.read()) != -1) {
                    salidaF.write(c);
                }
                entrada.close();
                isr.close();
                fis.close();
                salidaF.close();
                // PrintWriter never throws IOException, so its error flag is the only way a failed
                // write or close shows up.
                if (salidaF.checkError()) {
                    salida = false;
                }
                bw.close();
                osw.close();
                fos.close();
            } catch (IOException ioe) {
                System.out.println("Se ha producido un error copiando fichero " + fichOrigen.toString());
                ioe.printStackTrace();
                salida = false;
            } finally {
                cerrar(fis);
                cerrar(fos);
            }
        }
        return salida;
    }

    /**
     * Cierra el flujo si se lleg� a abrir; un error al cerrarlo se ignora.
     */
    private static void cerrar(Closeable c) {
        // A null stream means its constructor threw before assignment; an error while closing is
        // ignored so that closing one stream cannot stop the other from being closed.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Selecciona el formato de copia. Lee el nombre y la extensión.
     *
     * @param fichOrigen Fichero a copiar
     * @param carpetaDestino Carpeta donde copiar
     * @return true en caso de ejecución correcta false en caso de ejecución no
     * correcta
     */
    public static final boolean copiaFichero(File fichOrigen, File carpetaDestino) {
        boolean salida = true;
        // The test is case-sensitive on the full path, so "notes.txt" is copied as text but
        // "NOTES.TXT" as binary; files such as "sica.jar" or ".lnk" shortcuts also go the binary
        // way.
        if (fichOrigen.toString().endsWith(".xml")
                || fichOrigen.toString().endsWith(".css")
                || fichOrigen.toString().endsWith(".htm")
                || fichOrigen.toString().endsWith(".html")
                || fichOrigen.toString().endsWith(".bak")
                || fichOrigen.toString().endsWith(".bat")
                || fichOrigen.toString().endsWith(".txt")
                || fichOrigen.toString().endsWith(".properties")) {
            salida = copiaFicheroTexto(fichOrigen, carpetaDestino) && salida;
        } else {
            salida = copiaFicheroBinario(fichOrigen, carpetaDestino) && salida;
        }
        return salida;
    }

    /**
     * Copia una carpeta completa incluida su estructura.
     *
     * @param carpetaOrigen -- Carpeta a copiar
     * @param carpetaDestino -- Carpeta donde copiar
     * @return true en caso de ejecución correcta false en caso de ejecución no
     * correcta
     */
    public static final boolean copiaCarpeta(File carpetaOrigen, File carpetaDestino) {
        File nueva;
        boolean salida = true;
        // A missing source folder, or a path that is a file, copies nothing and returns true.
        if (carpetaOrigen.exists() && carpetaOrigen.isDirectory()) {
            if (!carpetaDestino.exists()) {
                carpetaDestino.mkdirs();
            }
            // Existing files in the target are overwritten and others are left alone, so copying
            // merges into the target rather than replacing it.
            File[] larchivos = carpetaOrigen.listFiles();
            if (larchivos != null) {
                for (int j = 0; j < larchivos.length; j++) {
                    if (larchivos[j].isFile()) {
                        // The copy is put before "&& salida" so every entry is still copied after
                        // an earlier failure; the result is false if any entry failed.
                        salida = copiaFichero(larchivos[j], carpetaDestino) && salida;
                    } else {
                        nueva = new File(carpetaDestino, larchivos[j].getName());
                        // Subfolders recurse with a matching target path, so the tree shape is
                        // kept at every depth.
                        salida = copiaCarpeta(larchivos[j], nueva) && salida;
                    }
                }
            }
        }
        return (salida);
    }

    /**
     * Borra una carpeta incluidos todos sus archivos y subcarpetas.
     *
     * @param carpetaFichero -- Carpeta a borrar
     * @return true -- Borrado correcto false -- Borrado no correcto
     */
    public static final boolean borraCarpetaFichero(File carpetaFichero) {
        try {
            if (carpetaFichero.exists()) {
                if (carpetaFichero.isDirectory()) {
                    // Depth-first: children are deleted before their folder, since File.delete
                    // removes a folder only when it is empty.
                    File[] larchivos = carpetaFichero.listFiles();
                    if (larchivos != null) {
                        for (int j = 0; j < larchivos.length; j++) {
                            // Child results are ignored; a failure shows up only through the final
                            // exists check.
                            borraCarpetaFichero(larchivos[j]);
                        }
                    }
                    carpetaFichero.delete();
                } else {
                    carpetaFichero.delete();
                }
            }
        } catch (Exception ex) {
            return false;
        }
        // Returns true only when the path no longer exists, so a path that never existed also
        // counts as deleted.
        return (!carpetaFichero.exists());
    }

    /**
     * Convierte una cadena a un vector con sus componentes separados por un
     * separador determinado.
     *
     * @param param -- Cadena
     * @param separador -- Separador
     * @return Vector con los componentes
     */
    public static final Vector cadenaToVector(String param, String separador) {
        //se separa un String (param) en componentes separados por un
        //caracter separador.
        Vector aux = new Vector();
        int indD, indI;
        indI = 0;
        indD = param.indexOf(separador);
        while (indD != -1) {
            aux.add(param.substring(indI, indD).trim());
            // indI jumps by one character past the match, so the separator is taken to be one
            // character long.
            indI = indD + 1;
            indD = param.indexOf(separador, indI);
        }
        return aux;
    }
}// Fin class
