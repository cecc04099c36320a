package sica.salida;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.Formato;
import sica.bd.IdSanCabBD;
import sica.bd.IdSitCabBD;
import sica.bd.ReaderBD;
import sica.bd.RumiCabBD;
import sica.bd.TAdsgReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TExplotReader;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdSitDet;
import sica.bd.dic.RumiDet;

/**
 * Clase que se encarga de generar documento PDF de informe de
 * reidentificaciones
 *
 */
public class InfoReidenti extends Thread {

    //auxiliar
    private Image escudoCARM = null;
    //para montar las tablas
    private static Font fCabecera = new Font(Font.HELVETICA, 9, Font.NORMAL);
    private static Font fCabeceraB = new Font(Font.HELVETICA, 8, Font.BOLD);
    private static final Font fTitulo = new Font(Font.HELVETICA, 18, Font.NORMAL);
    private static final Font fSubTitulo = new Font(Font.HELVETICA, 14, Font.BOLD);
    private static final Font fNormal = new Font(Font.HELVETICA, 12, Font.NORMAL);
    private static final Font fEtiqueta = new Font(Font.HELVETICA, 12, Font.BOLD);
    private static final Font fCodigo = new Font(Font.HELVETICA, 8, Font.BOLD);
    private static final Font fInfo = new Font(Font.HELVETICA, 8, Font.ITALIC);
    private static final Font fSuperIndice = new Font(Font.HELVETICA, 5, Font.NORMAL);
    private static final Color cSombreado = Color.LIGHT_GRAY;
    /**
     * In the Symbol font, "m" prints as the Greek mu, so the phrase built from it reads "35 µl".
     */
    private static final Chunk micro = new Chunk("m", new Font(Font.SYMBOL, 12));
    private static final Paragraph blancoE = new Paragraph(" ", new Font(Font.COURIER, 7, Font.NORMAL));
    private static final String TITULO = "Informe de reidentificaciones";
    private Phrase REV1;
    //cantidades maximas por pagina
    private static final int animalesPrimeraHoja = 32;
    /**
     * The first sheet takes fewer rows (32) because it also carries the title and the veterinarian
     * paragraph. Changing either value changes the sheet count computed in run.
     */
    private static final int animalesRestoHojas = 40;
    //datos del documento para manejar el fichero
    Document documento = null;
    ControladorSalida controlador = null;
    String nombreDoc = "xxx";
    String nombreVeterinario = "";
    String nombreTitular = "";
    PdfWriter fichero = null;
    //datos comunes a todas las hojas
    private PdfPCell cabeceraDocumento = null;	//cabecera del documento (igual en todas)
    //datos de los animales juntos para una facil extraccion
    TreeMap animales = null;
    //variables locales para colsultas a BD auxiliares
    private TCRiiaespecieReader especieR;
    private TCRazaReader razaR;
    private TCSexoReader sexoR;
    private TAdsgReader adsR;
    //datos de la cabecera del documento
    private String familia, actuacion, fecha, fechaNaci, rega, ads, nifVete;
    /**
     * Holds an IdSitCabBD, IdSanCabBD or RumiCabBD. cargaAnimales picks the detail source by its
     * runtime type. Any other type gives an empty list.
     */
    private Object cabecera;

    /**
     * Constructor para IDSIT
     *
     *
     * @param nombreVeterinario nombre del usuario o veterinario autorizado
     * que se responsabiliza del documento
     */
    public InfoReidenti(ControladorSalida conSal, IdSitCabBD cab,
        String nombreDoc, String nombreVeterinario) {
        cabecera = cab;
        this.controlador = conSal;
        this.nombreDoc = nombreDoc;
        familia = cab.getFAMILIA();
        actuacion = cab.getACTUACION();
        fecha = cab.getFECHA();
        rega = cab.getREGA();
        ads = cab.getADS();
        fechaNaci = cab.getFNACIDE();
        nifVete = cab.getVETERINARIO();
        this.nombreVeterinario = nombreVeterinario;
    }

    /**
     * Constructor para IDSAN
     *
     * @param conSal
     * @param cab
     * @param nombreDoc
     * @param nombreVeterinario
     */
    public InfoReidenti(ControladorSalida conSal, IdSanCabBD cab,
        String nombreDoc, String nombreVeterinario) {
        cabecera = cab;
        this.controlador = conSal;
        this.nombreDoc = nombreDoc;
        familia = cab.getFAMILIA();
        actuacion = cab.getACTUACION();
        fecha = cab.getFECHA();
        rega = cab.getREGA();
        ads = cab.getADS();
        fechaNaci = cab.getFNACIDE();
        nifVete = cab.getVETERINARIO();
        this.nombreVeterinario = nombreVeterinario;
    }

    /**
     * Constructor para RUMI
     *
     * @param conSal
     * @param cab
     * @param nombreDoc
     * @param nombreVeterinario
     */
    public InfoReidenti(ControladorSalida conSal, RumiCabBD cab,
        String nombreDoc, String nombreVeterinario) {
        cabecera = cab;
        this.controlador = conSal;
        this.nombreDoc = nombreDoc;
        familia = cab.getFAMILIA();
        actuacion = cab.getACTUACION();
        //los campos van escalones porque pueden venir de uno u otro
        if (cab.getFECHA2().length() > 0) {
            // FECHA2 wins whenever it is non-empty. FECHA1 is only the fallback.
            fecha =  cab.getFECHA2();
        }
        else {
            fecha = cab.getFECHA1();
        }
        rega = cab.getREGA();
        ads = cab.getADS();
        //no existe en estas actuaciones
        fechaNaci = "          ";
        nifVete = cab.getVETERINARIO();
        this.nombreVeterinario = nombreVeterinario;
    }

    /**
     * Genera un nuevo documento PDF, lo procesa y lo muestra en pantalla
     * Ejecuta los pasos necesarios
     */
    public void run() {
        boolean finalizacionOK = true;
        int p;
        int numeroDetalles, numHojas = 1;
        HeaderFooter piePagina;
        if (controlador != null) {
            controlador.descripcionSalida(TITULO);
            controlador.parametrosSalida("Explotación: " + rega + "\n" +
                "Actuación  número: " + actuacion);
            controlador.estadoSalida("Iniciando impresión");
        }
        //datos
        REV1 = new Phrase("BRUCELOSIS VIA CONJUNTIVAL CON UNA DOSIS DE 35 ",
            fNormal);
        // micro gives the unit its mu sign.
        REV1.add(micro);
        REV1.add(new Chunk("l CON LA VACUNA REV-1", fNormal));
        try {
            // Margins are in points: 10 left and right, 50 top and bottom.
            documento = new Document(PageSize.A4, 10, 10, 50, 50);
            //nombre del titular
            TExplotReader explotacion = new TExplotReader();
            // If the REGA is not found, nombreTitular stays empty and the paragraph prints no
            // holder name.
            if (explotacion.buscarID(rega)) {
                nombreTitular = explotacion.getTITULAR();
            }
            //recogida de datos
            animales = cargaAnimales();
            //para las consultas auxiliares
            especieR = new TCRiiaespecieReader();
            razaR = new TCRazaReader();
            sexoR = new TCSexoReader();
            adsR = new TAdsgReader();
            //introducimos el documento
            fichero =
                PdfWriter.getInstance(documento,
                new FileOutputStream(Contexto.getRutaImagenes() +
                "/" +
                nombreDoc +
                ".pdf"));
            //abre el documento
            documento.open();
            //**************************
            //calculo de paginas necesarias
            //**************************
            numeroDetalles = animales.size();
            //en la primera pagina
            if (numeroDetalles <= animalesPrimeraHoja) {
                // Sheet count: up to 32 animals fit on one sheet, and each further sheet takes 40,
                // rounded up. With 100 animals, 1 + (100 - 32) / 40 = 2, and since 1 * 40 < 68 it
                // becomes 3 (32 + 40 + 40 = 112 rows). With no animals, one sheet of blank rows is
                // printed.
                numHojas = 1;
            }
            //en hojas sucesivas
            else {
                // hojas necesitadas = la primera +(animales que quedan/animalesporhoja)
                numHojas = 1 +
                    (numeroDetalles - animalesPrimeraHoja) / animalesRestoHojas;
                //comprueba si queda una hoja a medias
                if ( (numHojas - 1) * animalesRestoHojas <
                    (numeroDetalles - animalesPrimeraHoja)) {
                    //la añade
                    numHojas++;
                }
            }
            //piedepagina,paginacion+numero de pagina
            piePagina = new HeaderFooter(new Phrase("Hoja ", fInfo),
                new Phrase(" de " + numHojas, fInfo));
            // Built from two phrases, the footer is numbered: the current page number goes between
            // them, giving "Hoja 2 de 3". The total is fixed here, so it must be computed before
            // any sheet is added.
            piePagina.setBorder(0);
            piePagina.setAlignment(HeaderFooter.ALIGN_CENTER);
            documento.setFooter(piePagina);
            //va rellenando una pagina tras otra
            for (p = 1; p < numHojas; p++) {
                //se libera memoria antes de añadir una hoja
                Contexto.liberarMemoria();
                //si la ventana está visible
                if ( (controlador != null) && (controlador.isVisible())) {
                    // Sheets before the last are followed by newPage. The last sheet is written
                    // after the loop so no empty page trails the document. If the window is hidden
                    // or there is no controller, no sheet is filled at all.
                    if (p == 1) {
                        // The first sheet must be filled before any other, because it builds
                        // cabeceraDocumento, which rellenaHoja reuses. Sheets also have to go in
                        // order, since each one removes from animales the rows it prints.
                        rellenaPrimeraHoja(p, numHojas);
                    }
                    else {
                        rellenaHoja(p, numHojas);
                    }
                    //siguiente pagina
                    documento.newPage();
                }
            }
            //ultima hoja
            //se libera memoria antes de añadir una hoja
            Contexto.liberarMemoria();
            //si la ventana está visible
            if ( (controlador != null) && (controlador.isVisible())) {
                // A single-sheet document uses the first-sheet layout for its only sheet.
                if (numHojas == 1) {
                    rellenaPrimeraHoja(numHojas, numHojas);
                }
                else {
                    rellenaHoja(numHojas, numHojas);
                }
            }
            //finaliza la creacion
            if ( (controlador != null) && (controlador.isVisible())) {
                controlador.estadoSalida("Finalizando impresión");
            }
        }
        catch (Exception ex) {
            finalizacionOK = false;
            if ( (controlador != null) && (controlador.isVisible())) {
                controlador.estadoSalida("ERROR:" + ex.getMessage());
            }
            System.err.println(ex.getMessage());
        }
        // close runs after both success and failure, so the file is finished either way. The
        // viewer is opened only when no exception was caught.
        documento.close();
        if (finalizacionOK) {
            if ( (controlador != null) && (controlador.isVisible())) {
                controlador.estadoSalida("Documento: " + nombreDoc + ".pdf" +
                    "\n" +
                    "Localización: " + Contexto.getRutaImagenes() + "\n" +
                    "ABRIENDO PDF.......");
            }
            // Same path as the one given to the PdfWriter.
            Utilidades.verPDF(Contexto.getRutaImagenes() + "/" + nombreDoc + ".pdf");
        }
    }

    /**
     * Recoge todos los datos de las reidentificaciones en una lista
     *
     * @return datos.TreeMap con los animales, en forma de Clave = identificador +
     * Vector= campos de la fila: nueva identificacion, especie, sexo,
     * fecha de nacimiento
     */
    private TreeMap cargaAnimales() {
        ReaderBD rbd = null;
        Hashtable datos;
        Enumeration claves;
        Vector cla, datosTree;
        String claveTree;
        TreeMap salida = new TreeMap();
        // Each branch reads the detail rows of this actuation into datos. Position 0 of each value
        // vector is taken as the row. Within that row, positions 1 to 4 (and 5 when "t" is added)
        // follow the order of the addCampos calls. tablaAnimales reads them by position, so
        // reordering addCampos shifts the printed columns.
        if (cabecera instanceof IdSanCabBD) {
            IdSanCabBD cabIDSAN = (IdSanCabBD) cabecera;
            String[] enfe, secNumeracion = null;
            int w;
            IdSanDet origenBD;
            //varios ids mas un sufijo comun
            if ("01".equals(cabIDSAN.getFAMILIA())) {
                // NUMDETMAXSUFIJO is a '#'-separated list. The first two characters of each entry
                // become a numbering prefix, and one query is run per prefix. If the list is
                // empty, secNumeracion stays null and no animal is loaded.
                if (cabIDSAN.getNUMDETMAXSUFIJO().length() > 0) {
                    enfe = cabIDSAN.getNUMDETMAXSUFIJO().split("#");
                    secNumeracion = new String[enfe.length];
                    for (w = 0; w < enfe.length; w++) {
                        secNumeracion[w] = enfe[w].substring(0, 2);
                    }
                }
                //se recorre el array que contiene los distintos prefijos
                for (w = 0; secNumeracion != null && w < secNumeracion.length; w++) {
                    origenBD = new IdSanDet(rega, actuacion, secNumeracion[w]);
                    //inicializo el origen
                    rbd = new ReaderBD(origenBD);
                    //atributos por los que se unen las filas
                    rbd.addClaveJoin("c");
                    //anyado las columnas requeridas en el SELECT
                    rbd.addCampos("w"); //identificador
                    rbd.addCampos("b"); //especie
                    rbd.addCampos("g"); //sexo
                    rbd.addCampos("m"); //fecha de nacimiento
                    //saco las filas del origen
                    datos = rbd.recuperaDatos();
                    //BLOQUE DE FILTROS
                    claves = datos.keys();
                    // A Hashtable enumerates in no fixed order. The TreeMap fills up sorted by
                    // identifier, and that is the order in which rows are printed.
                    while (claves.hasMoreElements()) {
                        cla = (Vector) claves.nextElement();
                        datosTree = (Vector) ( (Vector) datos.get(cla)).get(0);
                        // && binds tighter than ||. A row is kept if it has a non-empty new
                        // identification, or if its birth date is not after 09.06.2005 and its
                        // identifier starts with ES13.
                        claveTree = (String) cla.get(0);
                        //con nueva identificacion, o ES13 nacido hasta el 09.06.2005
                        if (datosTree.get(1) != null &&
                            ( (String) datosTree.get(1)).length() > 0 ||
                            !Formato.fechaEsMayorQue( (String) datosTree.get(4),
                            "09.06.2005") &&
                            claveTree.startsWith("ES13")) {
                            // The first row seen for an identifier is kept. Later duplicates,
                            // including ones from another prefix, are ignored.
                            if (salida.containsKey(claveTree) == false) {
                                salida.put(claveTree, datosTree);
                            }
                        }

                    }
                }
            }
            //idsan otro campo
            else {
                origenBD = new IdSanDet(rega, actuacion);
                //inicializo el origen
                rbd = new ReaderBD(origenBD);
                //atributos por los que se unen las filas
                rbd.addClaveJoin("c");
                //anyado las columnas requeridas en el SELECT
                rbd.addCampos("w"); //identificador
                rbd.addCampos("b"); //especie
                rbd.addCampos("g"); //sexo
                rbd.addCampos("m"); //fecha de nacimiento
                // Only this branch adds the old identification. That makes the row long enough for
                // tablaAnimales to swap the identification columns.
                rbd.addCampos("t"); //antigua identificacion
                //saco las filas del origen
                datos = rbd.recuperaDatos();
                //BLOQUE DE FILTROS
                claves = datos.keys();
                while (claves.hasMoreElements()) {
                    cla = (Vector) claves.nextElement();
                    datosTree = (Vector) ( (Vector) datos.get(cla)).get(0);
                    claveTree = (String) cla.get(0);
                    // Keeps rows with a non-empty new identification, or ES rows born on or before
                    // 09.06.2005, or ES rows whose old identification starts with MU.
                    if (datosTree.get(1) != null &&
                        ( (String) datosTree.get(1)).length() > 0 ||
                        !Formato.fechaEsMayorQue( (String) datosTree.get(4),
                        "09.06.2005") && claveTree.startsWith("ES") ||
                        ( (String) datosTree.get(5)).startsWith("MU") &&
                        claveTree.startsWith("ES")) {
                        if (salida.containsKey(claveTree) == false) {
                            salida.put(claveTree, datosTree);
                        }
                    }
                }
            }
        }
        //rumi
        else if (cabecera instanceof RumiCabBD) {
            RumiDet origenBD = new RumiDet(rega, actuacion);
            //inicializo el origen
            rbd = new ReaderBD(origenBD);
            //atributos por los que se unen las filas
            rbd.addClaveJoin("b");
            //anyado las columnas requeridas en el SELECT
            rbd.addCampos("i"); //identificador
            rbd.addCampos("f"); //especie
            rbd.addCampos("j"); //sexo
            rbd.addCampos("l"); //fecha de nacimiento
            //saco las filas del origen
            datos = rbd.recuperaDatos();
            //BLOQUE DE FILTROS
            claves = datos.keys();
            while (claves.hasMoreElements()) {
                cla = (Vector) claves.nextElement();
                datosTree = (Vector) ( (Vector) datos.get(cla)).get(0);
                claveTree = (String) cla.get(0);
                //con nueva identificacion, o ES13 nacido hasta el 09.06.2005
                if (datosTree.get(1) != null &&
                    ( (String) datosTree.get(1)).length() > 0 ||
                    !Formato.fechaEsMayorQue( (String) datosTree.get(4),
                    "09.06.2005") && claveTree.startsWith("ES13")) {
                    if (salida.containsKey(claveTree) == false) {
                        salida.put(claveTree, datosTree);
                    }
                }
            }
        }
        //sit
        else if (cabecera instanceof IdSitCabBD) {
            IdSitDet origenBD = new IdSitDet(rega, actuacion);
            //inicializo el origen
            rbd = new ReaderBD(origenBD);
            //atributos por los que se unen las filas
            rbd.addClaveJoin("c");
            //anyado las columnas requeridas en el SELECT
            rbd.addCampos("f"); //identificador
            rbd.addCampos("b"); //especie
            rbd.addCampos("g"); //sexo
            rbd.addCampos("i"); //fecha de nacimiento
            //saco las filas del origen
            datos = rbd.recuperaDatos();
            //filtro
            claves = datos.keys();
            while (claves.hasMoreElements()) {
                cla = (Vector) claves.nextElement();
                datosTree = (Vector) ( (Vector) datos.get(cla)).get(0);
                claveTree = (String) cla.get(0);
                //con nueva identificacion, o ES13 nacido hasta el 09.06.2005
                if (datosTree.get(1) != null &&
                    ( (String) datosTree.get(1)).length() > 0 ||
                    !Formato.fechaEsMayorQue( (String) datosTree.get(4),
                    "09.06.2005") && claveTree.startsWith("ES13")) {
                    if (salida.containsKey(claveTree) == false) {
                        salida.put(claveTree, datosTree);
                    }
                }
            }
        }
        return salida;
    }

    /**
     * Saca una pagina con todas las tablas
     */
    private void rellenaPrimeraHoja(int pagActu, int pagTotal) {
        // Builds the first sheet as a single-column table: header, title and paragraph, 32 animal
        // rows, then the place and signature lines. Called only after run has checked that
        // controlador is non-null. A DocumentException is written to stderr, and run ends as failed.
        PdfPTable hoja; //tabla principal
        PdfPCell celda = null; //celda (pasillo de paso)
        try {
            controlador.estadoSalida("Creando página " + pagActu + " de " +
                pagTotal);
            hoja = new PdfPTable(new float[] {
                100
            });
            //************cabecera hoja
            cabeceraDocumento = new PdfPCell(tablaCabecera());
            // Kept in a field so the following sheets repeat the same header without rebuilding
            // it.
            cabeceraDocumento.setBorder(0);
            hoja.addCell(cabeceraDocumento);
            //espacio en blanco
            celda = new PdfPCell(new Paragraph(" ", fTitulo));
            celda.setBorderWidth(0);
            hoja.addCell(celda);
            //************parrafo informativo
            celda = new PdfPCell(tablaVeterinario());
            celda.setBorder(0);
            celda.setPadding(0);
            hoja.addCell(celda);
            //************animales (primera hoja)
            controlador.estadoSalida("Generando página " + pagActu + " de " +
                pagTotal + " (*)");
            celda = new PdfPCell(tablaAnimales(animalesPrimeraHoja));
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco firma
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //textoMurciaA
            celda = murciaA();
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco firma
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco firma
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco firma
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco firma
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //textoFirmado
            celda = firmado();
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco firma
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //se añade la tabla
            controlador.estadoSalida("Finalizando página " + pagActu +
                " de " + pagTotal);
            // flush pushes the finished sheet to the file before the next one is built.
            documento.add(hoja);
            fichero.flush();
            Contexto.liberarMemoria();
        }
        catch (DocumentException de) {
            System.err.println(de.getMessage());
            throw new RuntimeException(de.getMessage());
        }
    }

    /**
     * Saca una pagina con todas las tablas
     */
    private void rellenaHoja(int pagActu, int pagTotal) {
        // Builds a following sheet with 40 animal rows. It reuses cabeceraDocumento, so it must
        // run after rellenaPrimeraHoja. Called only after run has checked controlador.
        PdfPTable hoja; //tabla principal
        PdfPCell celda = null; //celda (pasillo de paso)
        try {
            controlador.estadoSalida("Creando página " + pagActu + " de " +
                pagTotal);
            hoja = new PdfPTable(new float[] {
                100
            });
            //************cabecera hoja
            hoja.addCell(cabeceraDocumento);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //************animales
            controlador.estadoSalida("Generando página " + pagActu + " de " +
                pagTotal + " (*)");
            celda = new PdfPCell(tablaAnimales(animalesRestoHojas));
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //textoMurciaA
            celda = murciaA();
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //textoFirmado
            celda = firmado();
            celda.setBorder(0);
            hoja.addCell(celda);
            //blanco
            celda = new PdfPCell(blancoE);
            celda.setBorder(0);
            hoja.addCell(celda);
            //se añade la tabla
            controlador.estadoSalida("Finalizando página " + pagActu +
                " de " + pagTotal);
            documento.add(hoja);
            fichero.flush();
            Contexto.liberarMemoria();
        }
        catch (DocumentException de) {
            System.err.println(de.getMessage());
            throw new RuntimeException(de.getMessage());
        }
    }

    /**
     * Crea la tabla de la cabecera del documento
     * Se rellena pero no se añade a la hoja
     */
    private PdfPTable tablaCabecera() {
        // Column widths are relative weights (they sum to 101), so only their proportions matter.
        PdfPTable cabecera;
        PdfPCell celda;
        Paragraph p;
        //----- cabecera principal de la hoja
        //4 columnas
        cabecera = new PdfPTable(new float[] {
            4.9f, 35.5f, 36.8f, 23.8f});
        //escudo de murcia
        try {
            // The shield is loaded once and reused on every sheet. scalePercent sets an absolute
            // scale, so calling it again does not shrink the image further.
            if (escudoCARM == null) {
                escudoCARM = Image.getInstance(
                    Contexto.getRutaAPLIC() + "/img/soloEscudo.png");
            }
            escudoCARM.scalePercent(60f);
            celda = new PdfPCell(escudoCARM);
            celda.setBorder(Rectangle.NO_BORDER);
            cabecera.addCell(celda);
        }
        catch (Exception ex) {
            //fuente
            celda = new PdfPCell(new Paragraph("?", fTitulo));
            celda.setBorder(Rectangle.NO_BORDER);
            cabecera.addCell(celda);
            ex.printStackTrace();
        }
        //informacion
        p = new Paragraph();
        p.add(new Chunk("Región de Murcia\n", fCabeceraB));
        p.add(new Chunk(
            "Consejería de Agua, Agricultura y Medio Ambiente\n", fCabecera));
        p.add(new Chunk(
            "Dirección General de Agricultura, Ganadería, Pesca y Acuicultura",
            fCabecera));
        celda = new PdfPCell(p);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPadding(10);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        cabecera.addCell(celda);
        //informacion
        celda = new PdfPCell(new Paragraph(
            "Servicio de sanidad animal \nCalle Ejemplo, s/n \n00000 Ciudad",
            fCabecera));
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPadding(10);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        cabecera.addCell(celda);
        //informacion fechas y numeros
        celda = new PdfPCell(new Paragraph(
            "T. 000 \nF. 0000 00000 \nwww.sanidad-animal.example",
            fCabecera));
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPadding(10);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cabecera.addCell(celda);
        //---- hoja
        //espaciador
        celda = new PdfPCell(new Paragraph(" ",
            fCabecera));
        // Spans all four columns, so this spacer fills the whole second row.
        celda.setColspan(4); //anchura total
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPadding(10);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cabecera.addCell(celda);
        //el informe principal es una tabla
        return cabecera;
    }

    /**
     * Crea la tabla del informe del veterinario
     * Se rellena pero no se añade a la hoja
     */
    private PdfPTable tablaVeterinario() {
        PdfPCell celda = null;
        String parrafo = "";
        PdfPTable tablaVe = new PdfPTable(new float[] {
            100}); //solo hay una columna

        // The two paragraphs differ only by the comma after the date.
        if (ads.length() < 2) { //si no pertenece a una ADSG
            parrafo =
                "Con fecha " + fecha + " D. " + nombreVeterinario +
                " con D.N.I. " + nifVete + ", veterinario de TRAGSEGA, " +
                " ha procedido a la reidentificación de animales ubicados en la " +
                "explotación con nº REGA " + rega + ", a nombre de " +
                nombreTitular + ". La relación es la siguiente: ";
        }
        else {
            parrafo =
                "Con fecha " + fecha + ", D. " + nombreVeterinario +
                " con D.N.I. " + nifVete + ", veterinario de TRAGSEGA, " +
                " ha procedido a la reidentificación de animales ubicados en la " +
                "explotación con nº REGA " + rega + ", a nombre de " +
                nombreTitular + ". La relación es la siguiente: ";
        }
        //titulo
        celda = new PdfPCell(new Paragraph(TITULO, fTitulo));
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaVe.addCell(celda);
        celda = new PdfPCell(new Paragraph(parrafo, fNormal));
        celda.setBorder(Rectangle.NO_BORDER); //niguna
        celda.setPaddingTop(5);
        celda.setPaddingBottom(10);
        tablaVe.addCell(celda);
        return tablaVe;
    }

    /**
     * Devuelve una tabla de identificaciones dada la cantidad de codigos
     * disponibles
     */
    private PdfPTable tablaAnimales(int cantidad) {
        PdfPCell celda = null;
        Paragraph pa = null;
        boolean bPrimeraLineaBlanco = true;
        String clave, especie;
        Vector info;
        int w;
        // Five columns, matching the five labels below. Each animal adds exactly five cells, so
        // every row stays aligned.
        PdfPTable caja = new PdfPTable(new float[] {
            25, 15, 35, 10, 15});
        //Etiquetas (cinco unicas etiquetas)
        celda = new PdfPCell(new Paragraph("Identificación", fEtiqueta));
        celda.setBackgroundColor(Color.lightGray);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Especie", fEtiqueta));
        celda.setBackgroundColor(Color.lightGray);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Nueva identificación", fEtiqueta));
        celda.setBackgroundColor(Color.lightGray);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Sexo", fEtiqueta));
        celda.setBackgroundColor(Color.lightGray);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Fecha \nNacimiento", fEtiqueta));
        celda.setBackgroundColor(Color.lightGray);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        //Rellena cada linea con un animal
        for (w = 0; w < cantidad; w++) {
            //si ya no hay animales, rellena las casillas en blanco
            if (animales.size() == 0) {
                // When the animals run out, blank rows are added, so every table has exactly
                // cantidad rows and the sheet height stays fixed.
                celda = new PdfPCell(new Paragraph(" ", fCodigo));
                caja.addCell(celda);
                celda = new PdfPCell(new Paragraph(" ", fCodigo));
                caja.addCell(celda);
                celda = new PdfPCell(new Paragraph(" ", fCodigo));
                caja.addCell(celda);
                celda = new PdfPCell(new Paragraph(" ", fCodigo));
                caja.addCell(celda);
                celda = new PdfPCell(new Paragraph(" ", fCodigo));
                caja.addCell(celda);
                bPrimeraLineaBlanco = false;
            }
            //si quedan animales los suelta por las casillas
            else {
                // Takes the smallest identifier in key order and removes it. Each call consumes
                // the rows it prints, so the next sheet continues where this one stopped.
                clave = (String) animales.firstKey();
                info = (Vector) animales.get(clave);
                especie = (String) info.get(2);
                //lo quita de la lista porque ya no sirve
                animales.remove(clave);
                //identificador
                if (clave.startsWith("ES") && info.size() > 5 &&
                    ( (String) info.get(5)).length() > 0) {
                    // When an ES identifier has a non-empty old identification at position 5, the
                    // old one goes in the Identificación column and the key goes in Nueva
                    // identificación. Only the IdSan branch that adds "t" produces rows with a
                    // position 5.
                    celda = new PdfPCell(new Paragraph( (String) info.get(5),
                        fCodigo));
                    caja.addCell(celda);
                    celda = new PdfPCell(new Paragraph(especieR.getDescripcion(
                        familia, especie), fCodigo));
                    caja.addCell(celda);
                    //nueva identificacion
                    celda = new PdfPCell(new Paragraph(clave, fCodigo));
                    caja.addCell(celda);
                    //sexo
                    celda = new PdfPCell(new Paragraph(sexoR.getDescripcion(especie,
                        (String) info.get(3)), fCodigo));
                    caja.addCell(celda);
                    celda = new PdfPCell(new Paragraph( (String) info.get(4),
                        fCodigo));
                    caja.addCell(celda);
                }
                else {
                    // Otherwise the key is the identification and position 1 is printed as the new
                    // identification.
                    celda = new PdfPCell(new Paragraph(clave, fCodigo));
                    caja.addCell(celda);
                    //especie
                    celda = new PdfPCell(new Paragraph(especieR.getDescripcion(
                        familia, especie), fCodigo));
                    caja.addCell(celda);
                    //nueva identificacion
                    celda = new PdfPCell(new Paragraph( (String) info.get(1),
                        fCodigo));
                    caja.addCell(celda);
                    //sexo
                    celda = new PdfPCell(new Paragraph(sexoR.getDescripcion(especie,
                        (String) info.get(3)), fCodigo));
                    caja.addCell(celda);
                    celda = new PdfPCell(new Paragraph( (String) info.get(4),
                        fCodigo));
                    caja.addCell(celda);
                }
            }
        }
        return caja;
    }

    /**
     * Devuelve la celda con el texto de Murcia a
     */
    private PdfPCell murciaA() {
        PdfPCell celda = null;
        celda = new PdfPCell(new Phrase("Murcia a _________________________________",
            fNormal));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        return celda;
    }

    /**
     * Devuelve la celda con el texto de firmado
     */
    private PdfPCell firmado() {
        PdfPCell celda = null;
        celda = new PdfPCell(new Phrase("Fdo: " + nombreVeterinario,
            fNormal));
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        return celda;
    }

    private PdfPCell tablaPaginacion(int pagActu, int pagTotal) {
        PdfPCell celda = null;
        //numero de pagina (se usa el tamaño pequenyo para estar sobre la derecha)
        celda = new PdfPCell(new Paragraph("hoja nº " + pagActu + "/" +
            pagTotal, fInfo));
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPadding(10);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        return celda;
    }

}
