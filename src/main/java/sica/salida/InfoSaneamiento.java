/*
 * Builds a multi-page A4 PDF report of the animals sampled in one sanitary action on its own
 * thread, then opens the file when done. run loads the animals into the shared TreeMap animales:
 * detail rows per animal for families "02" and "03", and one merged disease line per animal for
 * "01". It then works out how many pages there are and how many animal slots each page gets, and
 * calls rellenaHoja once per page in order. Each page is one single-column table put together from
 * small builder methods. The animal tables remove each animal from animales as they print it, so
 * pages must be rendered in sequence. Progress and errors go to the optional ControladorSalida.
 */
package sica.salida;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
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
import sica.bd.IdSanCabBD;
import sica.bd.ReaderBD;
import sica.bd.TAdsgReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.dic.IdSanDet;

/**
 * Imprime el informe oficial del saneamiento del veterinario.
 *
 */
public class InfoSaneamiento extends Thread {

    /**
     * Loaded on the first tablaCabecera call and reused for later pages; if loading throws it
     * stays null, so the next page tries again.
     */
    private Image escudoCARM = null;
    /**
     * These three readers are created at the start of run; generaListaEnfer, imprimeAni and
     * totalAni depend on them, so those helpers only work once run has started.
     */
    private TCRiiaespecieReader especieR;
    private TCSexoReader sexoR;
    private TCEnfespSanReader enfRe;
    // Fuente para el título
    private static Font fTitulo = new Font(Font.TIMES_ROMAN, 12, Font.NORMAL);
    private static Font fTituloB = new Font(Font.TIMES_ROMAN, 12, Font.BOLD);
    // Fuante para texto
    private static Font fNormal = new Font(Font.TIMES_ROMAN, 12, Font.NORMAL);
    private static Font fEtiqueta = new Font(Font.TIMES_ROMAN, 12, Font.BOLD);
    private static Font fCodigo = new Font(Font.TIMES_ROMAN, 8, Font.BOLD,  Color.DARK_GRAY);
    private static Font fInfo = new Font(Font.TIMES_ROMAN, 9, Font.NORMAL);
    private static Font fInfoB = new Font(Font.TIMES_ROMAN, 9, Font.BOLD);
    private static Font fCabecera = new Font(Font.TIMES_ROMAN, 9, Font.NORMAL);
    private static Font fCabeceraB = new Font(Font.TIMES_ROMAN, 8, Font.BOLD);
    // Color a utilizar para sombrear filas o celdas
    private static final Color cSombreado = Color.LIGHT_GRAY;
    /**
     * Shared blank paragraph; every spacer cell is a new PdfPCell built from this same instance.
     */
    private static final Paragraph blancoE = new Paragraph(" ", fEtiqueta);

    /**
     * Key and value types depend on the family: Integer keys mapped to Vector rows from
     * cargaAnimales, or String identifiers mapped to StringBuffer disease lines from
     * cargaAnimalesBov. The print helpers remove each entry as it is printed, so the map empties
     * as pages are rendered.
     */
    TreeMap animales = null;
    
    // Título del informe
    private static final String TITULO = "Informe de saneamiento";

    // Cuantos animales existen en una hoja completa
    private static final int animalesPrimeraHoja = 44;
    /**
     * Slot counts for the first page and for each middle page; rellenaHoja turns them into rows by
     * halving, because each table row shows two animals.
     */
    private static final int animalesRestoHojas = 60;
    // Cuantos animales caben como máximo en la última hoja y en un informe de una sola hoja.
    private static final int animalesMaxUltimaHoja = 36;
    /**
     * animalesMaxSoloUnaHoja also serves as the first page's row count (22 rows = 44 slots) when
     * there are more than two pages.
     */
    private static final int animalesMaxSoloUnaHoja = 22;
    /**
     * Both are set by run before any page is drawn and read by rellenaHoja; they stay 0 unless
     * run's page split assigns them.
     */
    private int animalesPenultimaHoja = 0;
    private int animalesUltimaHoja = 0;
    // En que casiMarcar se va imprimiendo los datos de los animales
    private int nCasiMarcar = 1;
    // Variavles para generar el PDF
    Document documento = null;
    /**
     * May be null; every use below checks it first.
     */
    ControladorSalida controlador = null;
    // Cabecera de la documentación.
    IdSanCabBD cabecera = null;
    // Nombre del fichero
    String nombreDoc = "xxx";
    // Fichero a escribir.
    PdfWriter fichero = null;

    // Datos del informes que se obtienen de la clase que maneja el envio de resultados o las muestras.
    String nombreMunicipioExplo = "";
    String nombreTitularExplo = "";
    String nombreVete = "";
    /**
     * Species code mapped to an Integer count. For family "01" it is filled once at load time; for
     * the other families imprimeAni increments it as each animal is printed, so it is only
     * complete after the last animal table.
     */
    Hashtable animalesEspecie = new Hashtable(8);

    /**
     * Stores the report data and creates an A4 document with 10-point left and right margins and
     * 50-point top and bottom margins; nothing is written until run. When a controller is given it
     * gets the title, the REGA and the action number, which dereferences cab.
     */
    public InfoSaneamiento(ControladorSalida conSal, IdSanCabBD cab, String nombreDoc, String nombreMunicipioExplo,
            String nombreTitularExplo, String nombreVete) {
        this.nombreMunicipioExplo = nombreMunicipioExplo;
        this.nombreTitularExplo = nombreTitularExplo;
        this.nombreVete = nombreVete;
        documento = new Document(PageSize.A4, 10, 10, 50, 50);
        controlador = conSal;
        cabecera = cab;
        this.nombreDoc = nombreDoc;
        if (controlador != null) {
            controlador.descripcionSalida(TITULO);
            controlador.parametrosSalida("Explotaci\u00f3n: " + cabecera.getREGA() + "\n"
                    + "Actuaci\u00f3n  n\u00famero: " + cabecera.getACTUACION());
            controlador.estadoSalida("Iniciando impresi\u00f3n");
        }
    }

    /** Genera la lista de enfermedades correspondiente a un programa sanitario. genera (de la base de datos tabular)
     * la informacion relativa a los nombres de las enfermedades descritas en codiEnfermedades.
     * @param especie identifica la familia que sano las pruebas
     * @param codiEnfermedades contiene el subconjunto de enfermedades a investigar
     * @param truncar indica si se deben acortar las cadenas descriptivas de las enfermedades.
     * @return descripciones de las enfermedades separadas por comas.
     */
    private String generaListaEnfer(String especie, String codiEnfermedades, boolean truncar) {
        // Maximum length of each description when truncar is true; for example "abcdefgh" becomes
        // "abcde".
        int truncamiento = 5;

        StringBuffer descriPruebas = new StringBuffer();
        String codiEnfermedadesAux = null;

        // When especie occurs within "03#04#", every "19" in the code list is rewritten as "95"
        // before lookup; other species use the list unchanged.
        if ("03#04#".indexOf(especie) > -1) {
            codiEnfermedadesAux = codiEnfermedades.replaceAll("19", "95");
        } else {
            codiEnfermedadesAux = codiEnfermedades;
        }

        // String.split drops trailing empty strings, so a list ending in "#" such as "01#" yields
        // only ["01"].
        String[] pruebas = codiEnfermedadesAux.split("#");
        if (pruebas != null && pruebas.length > 0) {
            // The first description is appended without a separator and the loop adds ", " before
            // each later one, so the result has no leading or trailing comma.
            String aux = enfRe.getDescripcion(especie, pruebas[0]);
            if (truncar && aux.length() > truncamiento) {
                aux = aux.substring(0, truncamiento);
            }
            descriPruebas.append(aux);
            for (int w = 1; w < pruebas.length; w++) {
                aux = enfRe.getDescripcion(especie, pruebas[w]);
                if (truncar && aux.length() > truncamiento) {
                    aux = aux.substring(0, truncamiento);
                }
                descriPruebas.append(", " + aux);
            }
        }
        return descriPruebas.toString();
    }

    @Override
    public void run() {
        
        boolean finalizacionOK = true;
        int numHojas = 1;
        String especie = "";
        // Cogemos el total de animales.
        int numeroDetalles = 0;
        especieR = new TCRiiaespecieReader();
        sexoR = new TCSexoReader();
        enfRe = new TCEnfespSanReader();
        
        // Only families "01", "02" and "03" are handled; the family also decides which loader
        // fills animales and whether the count comes from the map size or from the header's
        // NUMDETMAX.
        if ("01".equals(cabecera.getFAMILIA())) {
            especie = "BOVINO";
            animales = cargaAnimalesBov();
            // Pudiera ser que hubiera más registros, salvo que hubiera animales duplicados.
            numeroDetalles = animales.size();
        } else if ("02".equals(cabecera.getFAMILIA())) {
            especie = "PORCINA";
            animales = cargaAnimales();
            numeroDetalles = Integer.valueOf(cabecera.getNUMDETMAX()).intValue();
        } else if ("03".equals(cabecera.getFAMILIA())) {
            especie = "OVINO-CAPRINO";
            animales = cargaAnimales();
            numeroDetalles = Integer.valueOf(cabecera.getNUMDETMAX()).intValue();
        } 
        
        // Cantidad de páginas que necesitamos.
        if (numeroDetalles <= animalesPrimeraHoja) {
            numHojas = 1;
        } else {
            // This is the first page plus the ceiling of the animals beyond it divided by 60. For
            // example, 70 animals give 1 + 26/60 = 1, and since 0*60 < 26 the next test raises it
            // to 2.
            numHojas = 1 + ((numeroDetalles - animalesPrimeraHoja) / animalesRestoHojas);
            if ((numHojas - 1) * animalesRestoHojas < (numeroDetalles - animalesPrimeraHoja)) {
                numHojas++;
            }
        }
        
        if (numHojas == 1) {
            // A single page is capped at 22 animals. Above that a second page is added: 30 animals
            // give 22 on page 1 and 8 on page 2, while 31 give 22 and 9, which is rounded up to 10
            // so page 2 prints 5 full rows with one blank slot.
            if (numeroDetalles > animalesMaxSoloUnaHoja) {
                numHojas++;
                animalesPenultimaHoja = animalesMaxSoloUnaHoja;
                animalesUltimaHoja = numeroDetalles - animalesMaxSoloUnaHoja;
                // Rounded up to even because rellenaHoja divides this by two to get a row count,
                // and an odd count would lose one animal.
                if (animalesUltimaHoja % 2 != 0) animalesUltimaHoja++;
            }
        } else {
            int restoHojas = numHojas - 1;
            // animalesPorHoja is the average over the pages after the first and is only used when
            // a page is added below; resto is the overflow past full 60-animal pages.
            int animalesPorHoja = (numeroDetalles - animalesPrimeraHoja) / restoHojas;
            int resto = (numeroDetalles - animalesPrimeraHoja) % animalesRestoHojas;
            // When the overflow fits in 36, the last page gets all 36 slots and the page before it
            // keeps its normal size: 44 if it is the first page, 60 otherwise. For example, 70
            // animals give pages of 44 and 36 slots, with 10 slots left blank.
            if (resto <= animalesMaxUltimaHoja && resto>0) {
                animalesUltimaHoja = animalesMaxUltimaHoja;
                if (restoHojas==1)
                    animalesPenultimaHoja = animalesPrimeraHoja;
                else
                    animalesPenultimaHoja = animalesRestoHojas;
            } else {
                // Otherwise a page is added, the page before the last is cut to 36, and the last
                // gets the rest of animalesPorHoja. For example, 100 animals leave 56 beyond the
                // first page, resto 56 > 36, so the pages hold 44, 36 and 20. For 104, resto is 0,
                // giving 44, 36 and 24.
                animalesPenultimaHoja = animalesMaxUltimaHoja;
                animalesUltimaHoja = animalesPorHoja - animalesMaxUltimaHoja;
                if (animalesUltimaHoja % 2 != 0) animalesUltimaHoja++;
                numHojas++;
            }
        }
        
        // Full, untruncated disease names for the header's list, used in the title and in the
        // first-page text.
        String pruebas = generaListaEnfer(cabecera.getFAMILIA(), cabecera.getENFERMEDAD(), false);
        TAdsgReader adsR = new TAdsgReader();
        String adsEmpresaVete;
        // An ADS code shorter than two characters falls back to a fixed literal name; otherwise
        // the name is looked up by code.
        if (cabecera.getADS().length() < 2) {
            adsEmpresaVete = "TRAGSEGA";
        } else {
            adsEmpresaVete = adsR.getDescripcion(cabecera.getADS());
        }
        
        try {
            // The file goes to the images directory under nombreDoc; FileOutputStream replaces any
            // existing file with that name.
            fichero = PdfWriter.getInstance(documento,
                    new FileOutputStream(Contexto.getRutaImagenes() + "/" + nombreDoc + ".pdf"));
            documento.open();
            // Vamos pintando cada hoja.
            for (int p = 1; p <= numHojas; p++) {
                Contexto.liberarMemoria();
                if (controlador != null && controlador.isVisible()) {
                    controlador.estadoSalida("Creando p\u00e1gina " + p + " de " + numHojas);
                }
                // Pages must be drawn in this order because each call takes animals from the front
                // of animales; on a one-page report p==1 and p==numHojas are both true.
                rellenaHoja(p==1, p==numHojas, especie, pruebas, adsEmpresaVete, p, numHojas);
                documento.newPage();
                if (controlador != null && controlador.isVisible()) {
                    controlador.estadoSalida("Finalizando p\u00e1gina " + p + " de " + numHojas);
                }
            }
            if (controlador != null && controlador.isVisible()) {
                controlador.estadoSalida("Finalizando impresi\u00f3n");
            }
        } catch (Exception ex) {
            finalizacionOK = false;
            if (controlador != null && controlador.isVisible())
                controlador.estadoSalida("ERROR:" + ex.getMessage());
            // Only the message is kept; the stack trace is not printed.
            System.err.println(ex.getMessage());
        }
        // close runs outside the try, so the document is closed after a failure too. The PDF is
        // opened only when no exception reached the catch, a DocumentException inside rellenaHoja
        // included.
        documento.close();
        if (finalizacionOK) {
            if (controlador != null && controlador.isVisible())
                controlador.estadoSalida("Documento: " + nombreDoc + ".pdf" + "\n"
                    + "Localizaci\u00f3n: " + Contexto.getRutaImagenes() + "\n" + "ABRIENDO PDF.......");
            // The same path that was written above is handed to the viewer.
            Utilidades.verPDF(Contexto.getRutaImagenes() + "/" + nombreDoc + ".pdf");
        }
    }

    /** Rellena una página con toda la información.
     * @param esPrimera indica si es la primera página.
     * @param esUltima indica si es la última página.
     */
    private void rellenaHoja(boolean esPrimera, boolean esUltima, String especie, String pruebas, 
            String adsEmpresaVete, int hojaActual, int totalHojas) {
        PdfPCell celda = null;

        try {
            // Every block of the page becomes a row of this one-column table, which is added to
            // the document in a single call at the end.
            PdfPTable hoja = new PdfPTable(new float[]{100});
            hoja.setWidthPercentage(88);

            // Cuadro con el logo del CARM y las leyendas habituales
            celda = new PdfPCell(tablaCabecera());
            celda.setColspan(2);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Título "super estruendoso"
            celda = new PdfPCell(titulo(especie, pruebas));
            celda.setPaddingBottom(7);
            celda.setBorderWidth(0);
            hoja.addCell(celda);

            // The introductory paragraph about the farm and the veterinarian appears only on the
            // first page.
            if (esPrimera) {
                // Texto previo a los datos del rebaño
                celda = new PdfPCell(tablaExploVete(pruebas, adsEmpresaVete));
                celda.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
                celda.setPaddingTop(5 + 5);
                celda.setBorder(PdfPCell.NO_BORDER);
                hoja.addCell(celda);
            }

            // Separamos con un espacio.
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Primero animales (44)
            if (esPrimera) {
                // With two pages the first page takes animalesPenultimaHoja, which run set to 22
                // or 44 depending on the split; for example, 30 animals give 11 rows.
                if (totalHojas==2) {
                    if ("01".equals(cabecera.getFAMILIA())) {
                        celda = new PdfPCell(tablaAnimalesBov(animalesPenultimaHoja / 2));
                    } else {
                        celda = new PdfPCell(tablaAnimales(animalesPenultimaHoja / 2));
                    }
                } else if (totalHojas>2) {
                    if ("01".equals(cabecera.getFAMILIA())) {
                        celda = new PdfPCell(tablaAnimalesBov(animalesMaxSoloUnaHoja));
                    } else {
                        celda = new PdfPCell(tablaAnimales(animalesMaxSoloUnaHoja));
                    }
                } else {
                    if ("01".equals(cabecera.getFAMILIA())) {
                        celda = new PdfPCell(tablaAnimalesBov(animalesMaxSoloUnaHoja / 2));
                    } else {
                        celda = new PdfPCell(tablaAnimales(animalesMaxSoloUnaHoja / 2));
                    }
                }
            // Ultimos animales (restantes).
            } else if (esUltima) {
                if ("01".equals(cabecera.getFAMILIA())) {
                    celda = new PdfPCell(tablaAnimalesBov(animalesUltimaHoja / 2));
                } else {
                    celda = new PdfPCell(tablaAnimales(animalesUltimaHoja / 2));
                }
                
            // Todas las demás páginas.
            } else {
                // Only with three or more pages does a middle page get the reduced size; with
                // exactly two pages the first-page branch has already used animalesPenultimaHoja.
                if (totalHojas > 2 && hojaActual==totalHojas-1) {
                    if ("01".equals(cabecera.getFAMILIA())) {
                        celda = new PdfPCell(tablaAnimalesBov(animalesPenultimaHoja / 2));
                    } else {
                        celda = new PdfPCell(tablaAnimales(animalesPenultimaHoja / 2));
                    }
                } else {
                    // Ordinary middle pages get 30 rows, which is 60 slots.
                    if ("01".equals(cabecera.getFAMILIA())) {
                        celda = new PdfPCell(tablaAnimalesBov(animalesRestoHojas / 2));
                    } else {
                        celda = new PdfPCell(tablaAnimales(animalesRestoHojas / 2));
                    }
                }
            }
            // celda is reassigned in every branch above, so this always styles the animal table.
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            //------------------
            //   BAJADA PIE
            //------------------

            // Separamos con un espacio.
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Total de animales en la útima página.
            if (esUltima) {
                celda = totalAni();
                celda.setBorder(PdfPCell.NO_BORDER);
                hoja.addCell(celda);
            } else {
                celda = new PdfPCell(blancoE);
                celda.setBorder(PdfPCell.NO_BORDER);
                hoja.addCell(celda);
            }

            // Separamos con un espacio.
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Lugar y fecha.
            celda = murciaA();
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Separamos con dos espacios, para que quede con sentido la firma.
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Firma.
            celda = firmado();
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Tabla informando sobre lo firmado
            if (esUltima) {
                // tablaAdvertencia adds its four cells straight to the page table rather than
                // returning a cell.
                tablaAdvertencia(hoja);
            }

            // Separamos con dos espacios.
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);
            celda = new PdfPCell(blancoE);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);
            
            // Nota de art. 18
            celda = notaPIE();
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Paginacion.
            celda = paginacion(hojaActual, totalHojas);
            celda.setBorder(PdfPCell.NO_BORDER);
            hoja.addCell(celda);

            // Añadimos la tabla.
            documento.add(hoja);
            // Flushing after each page pushes that page's output to the file stream before the
            // next page is built.
            fichero.flush();
            Contexto.liberarMemoria();
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            // DocumentException is rethrown unchecked with only its message, so run's
            // catch(Exception) ends the report and skips opening the PDF.
            throw new RuntimeException(de.getMessage());
        }
    }

    /** Genera una tabla elaborada con los textos iniciales de todos los documentos.
     *
     * @return tabla celdas que incluye logotipo de la CARM y otros datos
     *         administrativos.
     */
    private PdfPTable tablaCabecera() {

        PdfPCell pdfpCell = null;
        PdfPCell cellAlinV = null;
        PdfPCell cellAlinH = null;
        PdfPCell cellSanV = null;
        PdfPCell cellSanH = null;
        PdfPCell cellTelV = null;
        PdfPCell cellTelH = null;
        PdfPCell cellVacioV = null;
        PdfPCell cellVacioH = null;

        // Tabla con cuatro columnas
        PdfPTable pdfpTableUno = new PdfPTable(new float[]{ 4.9f, 35.5f, 36.8f, 23.8f });

        // Leemos la imagen del escudo
        try {
            if (escudoCARM == null)
                escudoCARM = Image.getInstance(Contexto.getRutaAPLIC() + "/img/soloEscudo.png");
            escudoCARM.scalePercent(60f);
            pdfpCell = new PdfPCell(escudoCARM);
            pdfpCell.setBorder(PdfPCell.NO_BORDER);
            pdfpTableUno.addCell(pdfpCell);
        } catch (Exception ex) {
            // The "?" placeholder takes the crest's cell, so the following cells still land in
            // their own columns.
            pdfpCell = new PdfPCell(new Paragraph("?", fTitulo));
            pdfpCell.setBorder(PdfPCell.NO_BORDER);
            pdfpTableUno.addCell(pdfpCell);
            ex.printStackTrace();
        }

        Paragraph p = new Paragraph();
        p.add(new Chunk("Región de Murcia\n", fCabeceraB));
        p.add(new Chunk("Consejería de Agua, Agricultura y Medio Ambiente\n", fCabecera));
        p.add(new Chunk("Dirección General de Agricultura, Ganadería, Pesca y Acuicultura", fCabecera));

        pdfpCell = new PdfPCell(p);
        pdfpCell.setBorder(PdfPCell.NO_BORDER);
        pdfpCell.setPadding(10);
        cellAlinV = pdfpCell;
        pdfpCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        cellAlinH = pdfpCell;
        pdfpCell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        pdfpTableUno.addCell(pdfpCell);

        // Columna de dirección del servicio
        pdfpCell = new PdfPCell(new Paragraph("Servicio de sanidad animal \nPlaza Juan XXIII, s/n \n30008 Murcia", fCabecera));
        pdfpCell.setBorder(PdfPCell.NO_BORDER);
        pdfpCell.setPadding(10);
        cellSanV = pdfpCell;
        pdfpCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        cellSanH = pdfpCell;
        pdfpCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        pdfpTableUno.addCell(pdfpCell);

        // Columna de datos administrativos
        pdfpCell = new PdfPCell(new Paragraph("T. 012 \nF. 9683 62863 \nwww.carm.es/cagric", fCabecera));
        pdfpCell.setBorder(PdfPCell.NO_BORDER);
        pdfpCell.setPadding(10);
        cellTelV = pdfpCell;
        pdfpCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        cellTelH = pdfpCell;
        pdfpCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        pdfpTableUno.addCell(pdfpCell);

        // Fila de separacion substituyble por otra informacion.
        pdfpCell = new PdfPCell(new Paragraph(" ", fCabecera));
        pdfpCell.setColspan(4);
        pdfpCell.setBorder(PdfPCell.NO_BORDER);
        pdfpCell.setPadding(10);
        cellVacioV = pdfpCell;
        pdfpCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        cellVacioH = pdfpCell;
        pdfpCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        pdfpTableUno.addCell(pdfpCell);

        return pdfpTableUno;
    }
    
    
    private Paragraph tablaExploVete(String pruebas, String adsEmpresaVete) {
        // Each '.' in the header date becomes '/', and the disease list is lower-cased to fit into
        // the running sentence.
        String pTexto1 = "Con fecha " + cabecera.getFECHA().replace('.', '/') +
                " en la explotaci\u00f3n nº REGA " + cabecera.getREGA() + 
                " situada en el municipio " + nombreMunicipioExplo + " a nombre de " + nombreTitularExplo + "\n" +
                "D. " + nombreVete + " como veterinario de " + adsEmpresaVete + 
                ", ha procedido a la toma de muestras correspondientes al programa de vigilancia y/o erradicaci\u00f3n de " +
                pruebas.toLowerCase() + ", en los animales cuya identificaci\u00f3n se relaciona:";

        Paragraph pa = new Paragraph(pTexto1, fNormal);
        return pa;
    }

    /**
     * Adds two bold headings, each followed by a justified 9-point paragraph, directly as four
     * rows of the page table; rellenaHoja calls it only on the last page.
     */
    private void tablaAdvertencia(PdfPTable hoja) {
        PdfPCell celda = null;
        Phrase p = new Phrase(new Chunk("1. IMPORTANTE PARA EL TITULAR DE LOS ANIMALES.", fInfoB));
        celda = new PdfPCell(p);
        celda.setBorder(PdfPCell.NO_BORDER);
        hoja.addCell(celda);
        String otx = "He sido informado convenientemente por el t\u00e9cnico veterinario firmante, de que no est\u00e1 permitida " + 
                "la entrada ni salida de animales adultos de la explotaci\u00f3n a los que se les ha extra\u00eddo muestra o realizado pruebas diagnosticas" +
                " hasta la notificaci\u00f3n de los resultados e identificaci\u00f3n de los positivos en su caso, as\u00ed como de la necesidad de comunicar" +
                " cualquier incidencia que se produzca en el reba\u00f1o.";
        Paragraph pa = new Paragraph(otx, fInfo);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
        celda.setPaddingTop(5 + 5);
        celda.setBorder(PdfPCell.NO_BORDER);
        hoja.addCell(celda);

        p = new Phrase(new Chunk("2. INFORMACI\u00d3N PARA EL INTERESADO RESPECTO A LOS DATOS DECLARADOS EN \u00c9STE Y " +
                "EN EL RESTO DE LOS DOCUMENTOS INCORPORADOS AL EXPEDIENTE.", fInfoB));
        celda = new PdfPCell(p);
        celda.setBorder(PdfPCell.NO_BORDER);
        hoja.addCell(celda);

        otx = "De acuerdo con lo previsto en la Ley Org\u00e1nica 15/1999, de 13 de diciembre, de Protecci\u00f3n de Datos de " +
                "Car\u00e1cter Personal, se informa al interesado de lo siguiente:\n" +
                "a). Que los datos declarados en \u00e9ste y en el resto de los documentos existentes en el expediente, se incorporan a ficheros " +
                "autom\u00e1ticos situados en todo momento bajo la responsabilidad de la Consejer\u00eda de Agricultura y Agua, de la Comunidad " +
                "Aut\u00f3noma de la Regi\u00f3n de Murcia.\n" +
                "b). Que estos datos se utilizar\u00e1n para la gesti\u00f3n y control del Programa de Erradicaci\u00f3n de Enfermedades de los animales.\n" +
                "c). Que la informaci\u00f3n podr\u00e1 ser cedida, en el marco de la utilizaci\u00f3n antes citada, a otras administraciones p\u00fablicas, o" +
                " a empresas privadas a las que las administraciones p\u00fablicas les encarguen trabajos en relaci\u00f3n con la gesti\u00f3n del Programa de " +
                "Erradicaci\u00f3n de Enfermedades de los animales.\n" +
                "d). Todos los datos que se solicitan son de car\u00e1cter obligatorio.\n" +
                "e). En todo momento el interesado tendr\u00e1 acceso a la informaci\u00f3n existente. ";
        pa = new Paragraph(otx, fInfo);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(PdfPCell.ALIGN_JUSTIFIED);
        celda.setPaddingTop(5 + 5);
        celda.setBorder(PdfPCell.NO_BORDER);
        hoja.addCell(celda);
    }

    /** Imprime el titulo "super" estruendoso del saneamiento.
     * @return titulo del documento.
     */
    private Paragraph titulo(String especie, String pruebas) {
        // The first line names the species in regular type; the second, in bold, lists the disease
        // names passed in.
        Paragraph pa = new Paragraph();
        pa.add(new Chunk("PROGRAMAS DE VIGILANCIA Y ERRADICACI\u00d3N DE ENFERMEDADES EN GANADO DE LA ESPECIE " + especie + "\n", fTitulo));
        pa.add(new Chunk("PRUEBAS DIAGNOSTICAS DE " + pruebas, fTituloB));
        return pa;
    }
    
    /** Carga el tree map con los valores, suponiendo que solo se analiza una enfermedad.
     */
    private TreeMap cargaAnimales() {
        // The returned map takes the first record of each key, keyed by that key parsed as an
        // Integer, so animals sort numerically (9 before 10) rather than as text.
        TreeMap salida = new TreeMap();
        Integer claveTree = null;
        Vector cla = null;
        Vector datosTree = null;
        IdSanDet origenBD = new IdSanDet(cabecera.getREGA(), cabecera.getACTUACION());
        // The reader joins on field "a" and returns fields c, b, g, l and w; imprimeAni reads the
        // resulting row by the positions 1 to 5.
        ReaderBD rbd = new ReaderBD(origenBD);
        rbd.addClaveJoin("a");
        rbd.addCampos("c");
        rbd.addCampos("b");
        rbd.addCampos("g");
        rbd.addCampos("l");
        rbd.addCampos("w");
        Hashtable datos = rbd.recuperaDatos();
        // <Vector <clave_1..>, Vector <dato_1..>
        Enumeration claves = datos.keys();
        while (claves.hasMoreElements()) {
            cla = (Vector) claves.nextElement();
            // The key must be a numeric string; anything else makes the Integer constructor throw.
            claveTree = new Integer((String) cla.get(0));
            // Recuperamos cada uno de los registros, hay un registro por clave
            datosTree = (Vector) ((Vector) datos.get(cla)).get(0);
            // A repeated key replaces the earlier entry in the TreeMap.
            salida.put(claveTree, datosTree);
        } // while
        return salida;
    }
 /** Devuelve un tree map con todos los animales de Bovino con sus respectivos resultados de saneamiento.
     */
    private TreeMap cargaAnimalesBov() {
        TreeMap salida = new TreeMap();
        String claveTree;
        // Each '#'-separated piece of the header suffix is one disease; its first two characters
        // select the detail table queried for it.
        String[] enfer = cabecera.getNUMDETMAXSUFIJO().split("#");
        for (int w=0; w<enfer.length; w++) {
            IdSanDet origenBD = new IdSanDet(cabecera.getREGA(), cabecera.getACTUACION(), enfer[w].substring(0, 2));
            ReaderBD rbd = new ReaderBD(origenBD);
            rbd.addClaveJoin("a");
            rbd.addCampos("c");
            Hashtable datos = rbd.recuperaDatos();
            Enumeration claves = datos.keys();
            while (claves.hasMoreElements()) {
                Vector cla = (Vector) claves.nextElement();
                String datosTree = (String) cla.get(0);
                // The TreeMap key is element 1 of the first record, while element 0 of the reader
                // key is shown in brackets after the truncated disease name.
                claveTree = (String) ((Vector) ((Vector) datos.get(cla)).get(0)).get(1);
                // An animal found under several diseases keeps a single entry whose text grows by
                // ", " plus the next disease, for example "abcde(x), fghij(y)".
                if (salida.containsKey(claveTree)) {
                    StringBuffer bu = (StringBuffer)salida.get(claveTree);
                    bu.append(", "+generaListaEnfer("01", enfer[w].substring(0, 2)+"#", true)+"("+datosTree+")");
                } else {
                    salida.put(claveTree, new StringBuffer(generaListaEnfer("01", enfer[w].substring(0, 2)+"#", true)+"("+datosTree+")"));
                }
            } // while
        }
        // The bovine count is the number of distinct animals, stored once here, because
        // imprimeAniBov does no counting.
        animalesEspecie.put("01", new Integer(salida.size()));
        return salida;
    }
    
    /** Imprime los datos correspondientes a un animal en la tabla dada.
     * @param caja donde imprimir el animal
     */
    private void imprimeAni(PdfPTable caja) {
        PdfPCell celda = null;
        // Once the map is empty, five blank cells keep the ten-column row aligned; this is what
        // pads the unused slots on the last page.
        if (animales.size() == 0) {
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
        } else {
            // The smallest remaining key is taken and removed, so animals come out in ascending
            // order across all pages.
            Integer clave = (Integer)animales.firstKey();
            Vector info = (Vector)animales.get(clave);
            String especie = (String)info.get(2);
            // The count is kept per species code of the printed animal, not per family.
            if (animalesEspecie.containsKey(especie)) {
                Integer numAniEspe = (Integer)animalesEspecie.get(especie);
                animalesEspecie.put(especie, new Integer(numAniEspe.intValue()+1));
            } else {
                animalesEspecie.put(especie, new Integer(1));
            }
            animales.remove(clave);
            celda = new PdfPCell(new Paragraph(clave.toString(), this.fCodigo));
            caja.addCell(celda);
            // When element 5 is present and non-empty it is shown instead of element 1, marked
            // with a trailing '*'.
            if (info.get(5)==null || ((String)info.get(5)).length()==0) {
                celda = new PdfPCell(new Paragraph((String)info.get(1), this.fCodigo));
                caja.addCell(celda);
            } else {
                celda = new PdfPCell(new Paragraph((String)info.get(5)+"*", this.fCodigo));
                caja.addCell(celda);
            }
            celda = new PdfPCell(new Paragraph(especieR.getDescripcion(cabecera.getFAMILIA(), especie), this.fCodigo));
            caja.addCell(celda);
            String sexo = sexoR.getDescripcion(especie, (String)info.get(3));
            // Only the first character of the sex description is printed, to fit the narrow "S"
            // column.
            if (sexo!=null && sexo.length()>1) sexo = sexo.substring(0, 1);
            celda = new PdfPCell(new Paragraph(sexo, this.fCodigo));
            caja.addCell(celda);
            // The animal's own species code is passed, so the "03"/"04" code rewrite in
            // generaListaEnfer applies per animal; names are cut to five characters.
            celda = new PdfPCell(new Paragraph(generaListaEnfer(especie, (String)info.get(4), true), this.fCodigo));
            caja.addCell(celda);
        }
    }

    /** Imprime la tabla con todos los datos de los animales.
     * @return tabla con todos los animales.
     */
    private PdfPTable tablaAnimales(int cantidad) {
        PdfPCell celda = null;
        Paragraph pa = null;
        // Two identical five-column blocks (number, identifier, species, sex, diseases), one for
        // the left animal and one for the right animal of each row.
        PdfPTable caja = new PdfPTable(new float[]{5f,14f,9f,3f,19f,   5f,14f,9f,3f,19f});
        
        // Cabecera de la tabla con los números de identificativo.
        celda = new PdfPCell(new Paragraph("Nº", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Identifi.", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Espe.", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("S", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Enfermedad(es)", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Nº", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Identifi.", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Espe.", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("S", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Enfermedad(es)", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);

        // Ya tenemos la cabecera de la tabla, ahora los datos de los animales en dos columnas.
        for (int w = 0; w < cantidad; w++){
            // Izquierda
            imprimeAni(caja);
            // Derecha
            imprimeAni(caja);
        } // for
        // cantidad is a row count: the table holds the grey header row plus 2 × cantidad animal
        // slots, and each imprimeAni call always adds exactly five cells.
        return caja;
    }

     /** Imprime los datos correspondientes a un animal en la tabla dada.
     * @param caja donde imprimir el animal
     */
    private void imprimeAniBov(PdfPTable caja) {
        PdfPCell celda = null;
        // Two blank cells per empty slot keep the four-column rows aligned.
        if (animales.size() == 0) {
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
            celda = new PdfPCell(new Paragraph(" ", this.fCodigo));
            caja.addCell(celda);
        } else {
            // Bovine keys are Strings, so these animals print in lexicographic order of their
            // identifier.
            String clave = (String)animales.firstKey();
            StringBuffer info = (StringBuffer)animales.get(clave);
            animales.remove(clave);
            celda = new PdfPCell(new Paragraph(clave.toString(), this.fCodigo));
            caja.addCell(celda);
            celda = new PdfPCell(new Paragraph(info.toString(), this.fCodigo));
            caja.addCell(celda);
        }
    }

    /** Imprime la tabla con todos los datos de los animales.
     * @return tabla con todos los animales.
     */
    private PdfPTable tablaAnimalesBov(int cantidad) {
        PdfPCell celda = null;
        Paragraph pa = null;
        boolean bPrimeraLineaBlanco = true;
        // Identifier and disease text for the left animal, then the same pair for the right one.
        PdfPTable caja = new PdfPTable(new float[]{13f,37f,13f,37f});
        
        // Cabecera de la tabla con los números de identificativo.
        celda = new PdfPCell(new Paragraph("Identifi.", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Enfermedad(es)", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Identifi.", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);
        celda = new PdfPCell(new Paragraph("Enfermedad(es)", fEtiqueta));
        celda.setBackgroundColor(Color.LIGHT_GRAY);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        caja.addCell(celda);

        // Ya tenemos la cabecera de la tabla, ahora los datos de los animales en dos columnas.
        for (int w = 0; w < cantidad; w++) {
            // Izquierda
            imprimeAniBov(caja);
            // Derecha
            imprimeAniBov(caja);
        } // for
        
        // cantidad rows of two animals each follow the header row; imprimeAniBov always adds two
        // cells, so rows never shift.
        return caja;
    }

    /** Devuelve la línea con el lugar y la fecha del informe.
     * @return celda con "Murcia a" y la fecha.
     */
    private PdfPCell murciaA() {
        //Murcia a 07/04/07
        PdfPTable taux = new PdfPTable(new float[]{50, 50});
        // The blank left half pushes the place-and-date text into the right half of the line.
        PdfPCell celda = new PdfPCell(blancoE);
        celda.setBorder(PdfPCell.NO_BORDER);
        taux.addCell(celda);
        celda = new PdfPCell(new Phrase("Murcia a " + this.cabecera.getFECHA().replace('.', '/'), fNormal));
        celda.setBorder(PdfPCell.NO_BORDER);
        taux.addCell(celda);
        return new PdfPCell(taux);
    }

    /** Devuelve quien ha hecho la prueba de la enfermedad en cuestion.
     * @return celda con la firma del veterinario.
     */
    private PdfPCell firmado() {
        // Same two-column layout as murciaA, so the signature lines up under the date.
        PdfPTable taux = new PdfPTable(new float[]{50, 50});
        PdfPCell celda = new PdfPCell(blancoE);
        celda.setBorder(PdfPCell.NO_BORDER);
        taux.addCell(celda);
        celda = new PdfPCell(new Phrase("Fdo: " + this.nombreVete, fNormal));
        celda.setBorder(PdfPCell.NO_BORDER);
        taux.addCell(celda);
        return new PdfPCell(taux);
    }

    /** Da el total de animales existentes en esta muestra.
     * @return # animales de este remision.
     */
    private PdfPCell totalAni() {
        StringBuffer texto = new StringBuffer();
        texto.append("Total de animales:");
        if (this.animalesEspecie != null) {
            // Hashtable enumeration order is not defined, so species may be listed in any order,
            // each shown as "description-->count".
            Enumeration enu = this.animalesEspecie.keys();
            while (enu.hasMoreElements()) {
                String especie = (String)enu.nextElement();
                texto.append(" "+especieR.getDescripcion(cabecera.getFAMILIA(), especie) + "-->" + 
                        ((Integer)animalesEspecie.get(especie)).toString());
            }
        }
        return new PdfPCell(new Phrase(texto.toString(), fNormal));
    }

    /** Devuelve el numero de paginas explica el numero de hoja sobre el total.
     * @param hoja
     *            n de pagina actual.
     * @param total
     *            total de paginas
     * @return numero de hoja en relacion al total
     */
    private PdfPCell paginacion(int hoja, int total) {
        // The number of digits in the total is passed as the padding width, with a space as the
        // pad character; for example, a total of 12 gives width 2.
        String hojaAux = Utilidades.rellenaIzquierda(String.valueOf(hoja), String.valueOf(total).length(), " ");
        PdfPCell celda = new PdfPCell(new Phrase("Hoja " + hojaAux + " de " + total, fInfo));
        celda.setBorder(PdfPCell.NO_BORDER);
        celda.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        return celda;
    }
    
    /** Nota sobre el articulo 18 de trazabilidad
     * @return texto de la nota al PIE
     */
    private PdfPCell notaPIE() {
        // The phrase alternates bold and regular chunks so the key words stand out inside one
        // sentence.
        Phrase p = new Phrase(new Chunk("Esta información debe de ser archivada", fInfoB));
        p.add(new Chunk(" al objeto de dar cumplimiento a los requisitos básicos de", fInfo));
        p.add(new Chunk(" trazabilidad", fInfoB));
        p.add(new Chunk(" que se refieren en el artículo 18 del Reglamento (CE) 178/2002.", fInfo));
        return new PdfPCell(p);
    }
    
}
