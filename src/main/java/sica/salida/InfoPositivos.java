/*
 * Builds a PDF that notifies a farm holder of tuberculosis-positive animals. It runs as a
 * background Thread that writes the file under the image folder and opens it when done. run loads
 * the animals of the actuación into a TreeMap sorted by crotal, works out the sheet count, and
 * writes four copies of the same report. Each copy is a cover sheet of notice text followed by
 * annex sheets of 35 animal rows. The annex row builders take animals out of the shared TreeMap in
 * key order, so the map is reloaded before each copy. A page-end event draws the signature footer,
 * whose copy name and page number come from fields that run sets before each sheet ends.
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
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEvent;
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
import sica.bd.TCEnfespSanReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.dic.IdSanDet;

/**
 * Salida en formato PDF para el Informe de positivos e identificación de marcados 'T'
 * para bovino y ovino
 */
public class InfoPositivos extends Thread implements PdfPageEvent {

  /**
   * Símbolo de la CM
   */
  private Image escudoCARM = null;
  
  /**
   * Turns the species code of each row into a description. It stays null until run creates it, and
   * imprimeAni and imprimeAniBov call it without a check.
   */
  private TCRiiaespecieReader especieR;
  /**
   * Turns the sex code of a row, together with its species code, into a description. Like the
   * species reader, it is only set once run starts.
   */
  private TCSexoReader sexoR;
  private TCEnfespSanReader enfRe; //descripción de la enfermedad
  
  /**
   * Fonts are static, so every instance shares them. The middle argument is the point size; for
   * example, the cover title uses 12-point bold Helvetica.
   */
  private static Font fTitulo = new Font(Font.HELVETICA, 12, Font.BOLD);
  private static Font fTitulo2 = new Font(Font.TIMES_ROMAN, 12, Font.BOLD);
  private static Font fNormal = new Font(Font.HELVETICA, 10, Font.NORMAL);
  private static Font fNormalN = new Font(Font.HELVETICA, 10, Font.BOLD);
  /**
   * 11-point font for the lines filled in by hand (place and deadline of slaughter, date) and for
   * the footer text.
   */
  private static Font fResaltada = new Font(Font.HELVETICA, 11, Font.NORMAL);
  private static Font fEtiqueta = new Font(Font.TIMES_ROMAN, 10, Font.NORMAL);
  private static Font fEtiquetaB = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);
  /**
   * Every crotal, species and sex cell in the annex rows uses this 8-point bold dark-grey font,
   * including the blank padding rows.
   */
  private static Font fCodigo = new Font(Font.TIMES_ROMAN, 8, Font.BOLD, Color.DARK_GRAY);
  /**
   * 7-point font for the copy name and the page counter at the bottom of the footer.
   */
  private static Font fInfo = new Font(Font.TIMES_ROMAN, 7, Font.NORMAL);
  private static Font fInfoB = new Font(Font.TIMES_ROMAN, 7, Font.BOLD);
  private static Font fCabecera = new Font(Font.TIMES_ROMAN, 8, Font.NORMAL);
  private static Font fCabeceraB = new Font(Font.TIMES_ROMAN, 8, Font.BOLD);
  private static Font fFirma = new Font(Font.TIMES_ROMAN, 8, Font.NORMAL);

  private static final Color cSombreado = Color.LIGHT_GRAY;
  /**
   * Single-space paragraph reused as the content of every empty spacer cell, both in the sheets
   * and in the footer.
   */
  private static final Paragraph blancoE = new Paragraph(" ", fEtiqueta);

  /**
   * Keys are crotal Strings in natural String order and values are the row Vectors. Printing an
   * annex removes each entry, so after one copy the map is empty until run loads it again.
   */
  TreeMap animales = null; //info de los animales por crotal
  /**
   * Título del documento PDF
   */
  private static final String TITULO = "Informe animales positivos";
  /**
   * Number of animal rows per annex sheet. run uses it for the sheet count, and every annex table
   * always gets exactly this many rows, padded with blank rows.
   */
  private static final int animalesPorHoja = 35; //número de animales en ficha
  private int nCasiMarcar = 1;
  /**
   * Documento a imprimir
   */
  Document documento = null;

  /**
   * Controlador de la petición
   */
  ControladorSalida controlador = null;
  /**
   * Cabecera (el encabezamiento de la Actuación)
   */
  IdSanCabBD cabecera = null;
  /**
   * Nombre del documento salida PDF
   */
  String nombreDoc = "xxx";

  /**
   * Writer bound to documento and to the output file in run. rellenaHoja flushes it after each
   * sheet, and onEndPage receives it as the target of the footer.
   */
  PdfWriter fichero = null;
  
  //datos del ganadero
  private String nombreTitular = "";
  /**
   * The holder's NIF and address appear only in the opening paragraph of the cover sheet, joined
   * into the text exactly as given.
   */
  private String nifTitular = "";
  private String direccionTitu = "";
  
  /**
   * Counts the printed animals per species code. Each row builder call that prints an animal adds
   * one, and nothing in this class resets it, so the totals add up over all four copies.
   */
  Hashtable animalesEspecie = new Hashtable(8); //animales por especie
  /**
   * Left and right padding, in points, of every cover paragraph cell.
   */
  private static float margenTexto = 25f; //x pixels
  /**
   * Base top padding of the cover cells. Some cells multiply it, for example by 3 under the title
   * (3 points) or by 2 before the count line (2 points).
   */
  private static float separacionParrafos = 1f;
  private static float sangriaFrancesa = 30f; //x pixels
  /**
   * Leading in points set on each cover paragraph so the long notice text stays compact.
   */
  private static float interlineado = 8f;
  /**
   * One-based index of the sheet inside the current copy. run sets it before each sheet is built,
   * and pieDocumento reads it when the page ends. It is 0 only before the first sheet.
   */
  private int numPaginaActual = 0;
  /**
   * Sheets per copy, the same for all four copies, shown as the total in the footer's page
   * counter.
   */
  private int numHojasDocumento = 0;
  /**
   * Copy name printed at the bottom left of the footer. run assigns it before each copy's sheets,
   * and onEndPage reads it as each page ends.
   */
  private String ejemplarPara;
  
  /**
   * Crea el controlador para general la imagen documento iText
   * @param conSal el controladorSalida (monitorización de la impresión o null si no hay)
   * @param cab la cabecera del cuaderno de registros del primer registro
   * @param nombreDoc el nombre del fichero salida (sin extensión)
   */
  public InfoPositivos(ControladorSalida conSal,  IdSanCabBD cab, String nombreDoc,
      String nombreTitular,String nifTitular,String direccionTitu) {
    // The header cab must not be null: run reads FAMILIA, REGA and ACTUACION from it. When a
    // controller is given, this constructor already reads REGA and ACTUACION.
    this.nombreTitular=nombreTitular;
    this.nifTitular=nifTitular;
    this.direccionTitu=direccionTitu;
    this.ejemplarPara = ejemplarPara;
    //genera el documento en formato A4 con sus márgenes
    documento = new Document(PageSize.A4, 12, 12, 50, 20);
    // The A4 page created above has 12-point left and right margins, 50 at the top and 20 at the
    // bottom. onEndPage positions the footer from the left and bottom values.
    this.controlador = conSal;
    cabecera = cab;
    this.nombreDoc = nombreDoc;
    // The controller is optional. With null, nothing is reported, but run still writes and opens
    // the PDF.
    if (controlador != null) {
      controlador.descripcionSalida(TITULO);
      // The request is described to the controller by the farm's REGA and the actuación number,
      // one per line.
      controlador.parametrosSalida("Explotación: "+cabecera.getREGA() +"\n" +
          "Actuación  número: " + cabecera.getACTUACION());
      controlador.estadoSalida("Iniciando impresión");
    }
  }

  /**
   * Ejecuta el sistema de impresión
   */
  public void run() {
    // The file only opens at the end if this flag stays true. The sheet count and animal count
    // start at 1 and 0 until the FAMILIA check below sets them.
    boolean finalizacionOK = true;
    int numHojas=1;
    String especie="";
    String especieTitu="";
    int numeroDetalles=0;
    // The readers are created here and not in the constructor, so they belong to this thread's
    // run.
    especieR = new TCRiiaespecieReader();
    sexoR = new TCSexoReader();
    enfRe = new TCEnfespSanReader();
    // "01" selects the bovine wording and loader, and "03" the ovine/caprine ones. Any other
    // FAMILIA leaves animales null and numeroDetalles at 0. That gives a single cover sheet per
    // copy and no annex, so the null map is never read.
    if ("01".equals(cabecera.getFAMILIA())) {
      especie = "bovino";
      especieTitu="BOVINO";
      animales = cargaAnimalesBov();
      numeroDetalles = animales.size();
    } else {
      if ("03".equals(cabecera.getFAMILIA())) {
        especie = "ovino/caprino";
        especieTitu="OVINO Y CAPRINO";
        animales = cargaAnimales();
        numeroDetalles = animales.size();
      }
    }
    // One cover sheet plus ceil(animals / 35) annex sheets. For 40 animals, 40/35 = 1.14 rounds up
    // to 2, giving 3 sheets. Exactly 35 gives 2 sheets, and 0 gives only the cover.
    numHojas = 1 + (int) Math.ceil((numeroDetalles / (double) InfoPositivos.
                                    animalesPorHoja));
    // Kept in a field so the footer can print the total in "Página x de y".
    numHojasDocumento = numHojas;
    try {

      // FileOutputStream replaces any existing file with the same name in the image folder. The
      // same path is later passed to Utilidades.verPDF.
      fichero = PdfWriter.getInstance(documento,
                                      new FileOutputStream(Contexto.getRutaImagenes() +
          "/" + nombreDoc + ".pdf"));
      // Registered before open so that every page end calls onEndPage, which draws the footer.
      fichero.setPageEvent(this);

      // The document has to be open before rellenaHoja adds any table.
      documento.open();
      // Set before the first sheet ends, because onEndPage reads it each time newPage closes a
      // page. The copies follow in this order: service, OCA, veterinarian, farmer.
      ejemplarPara = "Ejemplar para el SERVICIO DE SANIDAD ANIMAL";
      // Sheet 1 of each copy is the cover (p == 1), and the rest are annex sheets that each take
      // up to 35 animals from the map.
      for (int p = 1; p <= numHojas; p++) {
        //libera memoria
        Contexto.liberarMemoria();
        // Progress is only reported while a controller exists and is visible. Sheets are built
        // in every case.
        if (controlador != null && controlador.isVisible()) {
          // Progress is reported before and after each sheet, and only while the controller is
          // visible.
          controlador.estadoSalida("Creando página " + p + " de " + numHojas);
        }
        // Set before the sheet is built and ended, because the footer drawn at newPage prints this
        // number.
        numPaginaActual = p;
        rellenaHoja(p == 1, especieTitu,especie, p, numHojas, numeroDetalles,
                    InfoPositivos.animalesPorHoja);
        //añade una hoja al documento nueva en blanco para los datos
        documento.newPage();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Finalizando página " + p + " de " + numHojas);
        }
      }
      // The first copy's annex emptied animales, so the map is reloaded here. The copy name only
      // changes now, after the previous copy's last page has already received its footer.
      ejemplarPara = "Ejemplar para la OFICINA COMARCAL AGRARIA (O.C.A.)";
      if ("01".equals(cabecera.getFAMILIA())) {
        especie = "bovino";
        especieTitu="BOVINO";
        animales = cargaAnimalesBov();
        numeroDetalles = animales.size();
      } else {
        if ("03".equals(cabecera.getFAMILIA())) {
          especie = "ovino/caprino";
          especieTitu="OVINO Y CAPRINO";
          animales = cargaAnimales();
          numeroDetalles = animales.size();
        }
      }
      // The page left open by the previous loop is still empty here. iText does not start a new
      // sheet for newPage on an empty page, so this call does not add a blank sheet between
      // copies.
      documento.newPage();
      // Same sheet loop as the first copy. numPaginaActual starts again at 1, so each copy numbers
      // its own pages.
      for (int p = 1; p <= numHojas; p++) {
        //libera memoria
        Contexto.liberarMemoria();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Creando página " + p + " de " + numHojas);
        }
        numPaginaActual = p;
        rellenaHoja(p == 1, especieTitu,especie, p,numHojas, numeroDetalles,
                    InfoPositivos.animalesPorHoja);
        //añade una hoja al documento nueva en blanco para los datos
        documento.newPage();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Finalizando página " + p + " de " + numHojas);
        }
      }
      // Third copy, again with a freshly reloaded map, because the OCA copy consumed the previous
      // one.
      ejemplarPara = "Ejemplar para el VETERINARIO QUE CUMPLIMENTA EL INFORME";
      if ("01".equals(cabecera.getFAMILIA())) {
        especie = "bovino";
        especieTitu="BOVINO";
        animales = cargaAnimalesBov();
        numeroDetalles = animales.size();
      } else {
        if ("03".equals(cabecera.getFAMILIA())) {
          especie = "ovino/caprino";
          especieTitu="OVINO Y CAPRINO";
          animales = cargaAnimales();
          numeroDetalles = animales.size();
        }
      }
      documento.newPage();
      for (int p = 1; p <= numHojas; p++) {
        //libera memoria
        Contexto.liberarMemoria();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Creando página " + p + " de " + numHojas);
        }
        numPaginaActual = p;
        rellenaHoja(p == 1, especieTitu,especie, p,numHojas, numeroDetalles,
                    InfoPositivos.animalesPorHoja);
        //añade una hoja al documento nueva en blanco para los datos
        documento.newPage();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Finalizando página " + p + " de " + numHojas);
        }
      }
      // Fourth and last copy. The finished PDF holds four times numHojas sheets; for example, 40
      // animals give 4 × 3 = 12 pages.
      ejemplarPara = "Ejemplar para el GANADERO";
      if ("01".equals(cabecera.getFAMILIA())) {
        especie = "bovino";
        especieTitu="BOVINO";
        animales = cargaAnimalesBov();
        numeroDetalles = animales.size();
      } else {
        if ("03".equals(cabecera.getFAMILIA())) {
          especie = "ovino/caprino";
          especieTitu="OVINO Y CAPRINO";
          animales = cargaAnimales();
          numeroDetalles = animales.size();
        }
      }
      documento.newPage();
      for (int p = 1; p <= numHojas; p++) {
        //libera memoria
        Contexto.liberarMemoria();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Creando página " + p + " de " + numHojas);
        }
        numPaginaActual = p;
        rellenaHoja(p == 1, especieTitu,especie, p,numHojas, numeroDetalles,
                    InfoPositivos.animalesPorHoja);
        //añade una hoja al documento nueva en blanco para los datos
        documento.newPage();
        if (controlador != null && controlador.isVisible()) {
          controlador.estadoSalida("Finalizando página " + p + " de " + numHojas);
        }
      }
      
      if (controlador != null && controlador.isVisible()) {
        controlador.estadoSalida("Finalizando impresión");
      }
    }
    catch (Exception ex) {
      // Any exception marks the job as failed, including the RuntimeException that rellenaHoja
      // throws for layout errors. The message goes to the visible controller and to standard
      // error.
      finalizacionOK = false;
      if (controlador != null && controlador.isVisible()) {
        controlador.estadoSalida("ERROR:" + ex.getMessage());
      }
      System.err.println(ex.getMessage());
    }

    // close is reached whether or not an exception occurred, so the writer finishes and releases
    // the output file in both cases.
    documento.close();
    //abre el documento si todo fue bien
    if (finalizacionOK) {
      if (controlador != null && controlador.isVisible()) {
        controlador.estadoSalida("Documento: " + nombreDoc + ".pdf" + "\n" +
            "Localización: " + Contexto.getRutaImagenes() + "\n" +
            "ABRIENDO PDF.......");
      }
      // Opened only when no exception reached run, a DocumentException inside rellenaHoja included.
      Utilidades.verPDF(Contexto.getRutaImagenes() + "/" + nombreDoc + ".pdf");
    }
  }

  /**
   * Rellena la ficha PDF con el título y datos de la cabecera
   * @param esPrimera boolean si es primera hoja
   * @param especieTitu especie en formato para título del docuemto en mayúsculas
   * @param especie descripcion de la especie animal en minúsculas
   * @param numeroDetalles número de animales (datos) de la actuación
   * @param hojaActual hojaActual en el documento
   * @param totalHojas total de hojas en el documento
   * @param detallesPorHoja detallesPorHoja
   */
  private void rellenaHoja(boolean esPrimera, String especieTitu, String especie,
                           int hojaActual, int totalHojas,
                           int numeroDetalles, int detallesPorHoja) {
    // Builds one sheet as a single-column table and adds it to documento in one step. run's
    // newPage then ends the sheet. The corporate header comes first on every sheet. Cover sheets
    // add the title, notice paragraphs, animal count, hand-filled lines and disinfectant table.
    // Annex sheets add a heading and an animal table of detallesPorHoja rows.
    PdfPCell celda = null;
    Paragraph pa = null;

    try {
      //caja de datos general (una columna)
      PdfPTable hoja = new PdfPTable(new float[] {100f});
      // The sheet table takes 88% of the width between the page margins.
      hoja.setWidthPercentage(88f);
      //cabecera corporativa
      //----------------------------------------------------------
      celda = new PdfPCell(tablaCabecera());
      celda.setColspan(2);
      celda.setBorder(Rectangle.NO_BORDER);
      hoja.addCell(celda);
      //----------------------------------------------------------
      if (esPrimera) {
        // The title is centred, with 3 points of bottom padding (separacionParrafos × 3) and no
        // border.
        celda = new PdfPCell(titulo(especieTitu));
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setPaddingBottom(separacionParrafos*3f);
        celda.setBorderWidth(0f);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // Holder data is joined with string concatenation, so a null field would print as the text
        // "null".
        pa = new Paragraph("   D. "+nombreTitular+", con N.I.F. "+
                           nifTitular+" domiciliado en " + direccionTitu +
                           " como titular/representante de la explotación con Nº de registro (REGA) "+
                           cabecera.getREGA()+"."
                           , fNormal);
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        celda.setPaddingTop(separacionParrafos);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // The diagnosis date from the header has every '.' replaced by '/', and it must not be
        // null or the sheet fails.
        pa = new Paragraph("   Enfermedad diagnosticada: TUBERCULOSIS"+
                           ". Fecha diagnóstico: "+cabecera.getFTUBER().replace('.','/')+".",
                           fNormal);
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // The disease name goes in a separate bold chunk. The rest of the sentence depends on
        // FAMILIA: "01" gets the bolus or ear-mark wording with a 15-day deadline, and anything
        // else gets the marking wording with 30 days.
        pa = new Paragraph("   Recibe notificación de los siguientes animales positivos de ", fNormal);
        pa.add(new Chunk("TUBERCULOSIS", fNormalN));
        if ("01".equals(cabecera.getFAMILIA())) {
          Chunk chk = new Chunk(", al mismo tiempo que se procede a su identificación mediante bolo según anexo "+
                     "o, a su marcaje con la letra #T# en la oreja, en el caso de bovino de lidia, "+
                     "y se le comunica la obligación de sacrificarlos en el plazo máximo de"+
                     " 15 días para la Brucelosis y la Tuberculosis "+
                     "(Decisión 2008/897/CE y R.D. 2.611/96, Art. 17) a partir de la fecha abajo indicada.", fNormal);
          pa.add(chk);
        } else {
          Chunk chk = new Chunk(", al mismo tiempo que se procede a lectura de la prueba y a marcaje "+
                     "con la #T# en la oreja y se comunica la obligación de sacrificarlos en el plazo máximo de "+
                     "30 días a partir de la fecha de la lectura de la tuberculina que se considera "+
                     "la fecha de notificación de positivos. (Orden de 30 de marzo de 1995)." , fNormal);
          pa.add(chk);
        }
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        pa = new Paragraph("   A tal efecto se le indica que estos animales deberán permanecer"+
                           " aislados del resto hasta la fecha de su sacrificio y que cualquier indidencia "+
                           "en la identificación o la muerte de alguno de ellos, deberá ser comunicada "+
                           "a los Veterinarios de la Oficina Comarcal, en el plazo de las 72 horas siguientes a que se produzca."
                           , fNormal);
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // The lowercase species name chosen in run ("bovino" or "ovino/caprino") is inserted into
        // the milk paragraph.
        pa = new Paragraph("   Asimismo, se le comunica que la leche procedente de los "+
                           especie + " infectados se deberá "+
                           "utilizar previo tratamiento térmico adecuado para la alimentación de los animales de la explotación "+
                           "afectada, o gestionarla en planta de transformación autorizada o adicionarla al estiércol de la "+
                           "explotación, previa desinfección de ésta con desinfectantes efectivos contra la enfermedad notificada "+
                           "(Reglamento 1069/2009). La leche procedente del resto de los animales de la explotación sólo podrá ser "+
                           "entregada a la industria láctea para ser objeto de tratamiento. (Reglamento 853/2004)."
                           , fNormal);
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        pa = new Paragraph("   Deberá proceder a la limpieza y desinfección de las instalaciones "+
                           "y del estiércol con desinfectantes efectivos contra la enfermedad notificada y comunicar a los "+
                           "servicios veterinarios oficiales de la OCA la realización de la misma. En caso de no hacerse "+
                           "podrá perder la indemnización correspondiente."
                           , fNormal);
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        hoja.addCell(celda);

        pa = new Paragraph("   La explotación deberá mantener las restricciones a los desplazamiento "+
                           "de los animales, excepto con destino a matadero y previa autorización de "+
                           "los órganos competentes de la Comunidad Autónoma, (R.D. 1.047/2003 que modifica "+
                           "al R.D. 2.611/1996). El incumplimiento de esta restricción supondrá la aplicación "+
                           "de las medidas sancionadoras correspondientes (Ley 8/2003, de Sanidad Animal)."
                           , fNormal);
        pa.setLeading(interlineado);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // numeroDetalles is the size of the map loaded for this copy, taken before the annex
        // sheets consume it, so it matches the number of filled rows.
        pa = new Paragraph("   En el correspondiente anexo se indican los " + numeroDetalles +
                           " animales notificados."
                           , fNormal);
        pa.setLeading(interlineado);
        pa.setSpacingAfter(10f);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos*2f);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);

        // Dotted gaps are left for the place and day of slaughter, to be filled in by hand. They
        // use the larger 11-point font.
        pa = new Paragraph("   Lugar de sacrificio:...............................................,"+
                          " el día ........................"
                            , fResaltada);
        pa.setLeading(interlineado);
        pa.setSpacingAfter(10f);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos*2f);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        

        // Line for the slaughter deadline, to be filled in by hand, with 10 points of spacing
        // above and below.
        pa = new Paragraph("   IMPORTANTE: Fecha límite de sacrificio: ............................................................"
                           + "",fResaltada);
        pa.setLeading(interlineado);
        pa.setSpacingAfter(10f);
        pa.setSpacingBefore(10f);
        celda = new PdfPCell(pa);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        celda.setPaddingTop(separacionParrafos);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // Centred caption that introduces the two-column disinfectant table added next.
        celda = new PdfPCell(new Paragraph("Algunos desinfectantes recomendados:",fNormal));
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setPaddingTop(separacionParrafos*2f);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setPaddingLeft(margenTexto);
        celda.setPaddingRight(margenTexto);
        hoja.addCell(celda);
        celda = new PdfPCell(tablaRecomendaciones());
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
      }
      else {
        // Heading of every annex sheet, followed by two blank rows before the animal table.
        celda = new PdfPCell(new Paragraph("ANEXO NOTIFICACIÓN POSITIVOS/MARCADOS \"T\"", fTitulo2));
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setPaddingBottom(separacionParrafos);
        celda.setBorderWidth(0f);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        celda = new PdfPCell(blancoE);
        celda.setBorder(Rectangle.NO_BORDER);
        hoja.addCell(celda);
        // FAMILIA "01" uses the eight-column table with a bolus column. Every other family, "03"
        // included, uses the six-column table.
        if ("01".equals(cabecera.getFAMILIA())) {
          celda = new PdfPCell(tablaAnimalesBov(detallesPorHoja));
          celda.setBorder(Rectangle.NO_BORDER);
          hoja.addCell(celda);
        }
        else {
          celda = new PdfPCell(tablaAnimales(detallesPorHoja));
          celda.setBorder(Rectangle.NO_BORDER);
          hoja.addCell(celda);
        }
      
      }
      //celda de espacio en blanco
      //----------------------------------------------------------
      celda = new PdfPCell(blancoE);
      celda.setBorder(Rectangle.NO_BORDER);
      hoja.addCell(celda);
      //construye la página
      documento.add(hoja);
      // Pushes the bytes written so far to the file after each sheet.
      fichero.flush();
      Contexto.liberarMemoria();
    }
    catch (DocumentException de) {
      // A layout failure is passed on to run, which then ends as failed.
      System.err.println(de.getMessage());
      throw new RuntimeException(de.getMessage());
    }
  }

  /**
   * Crea la cabecera corporativa del documento
   * @return La caja con la cabecera
   */
  private PdfPTable tablaCabecera() {
    //caja para la cabecera
    PdfPCell celda = null;

    // Four header columns with relative widths (4.9, 35.5, 36.8, 23.8): the shield gets the
    // narrowest one. Cells fill left to right: shield, region, service, contact. A blank row
    // spanning all four columns follows.
    PdfPTable cabecera = new PdfPTable(new float[] {4.9f,35.5f,36.8f,23.8f});

    try {
      //celda del escudo de la CM
      if(escudoCARM == null) escudoCARM = Image.getInstance(Contexto.getRutaAPLIC() + "/img/soloEscudo.png");
      // The image is loaded once and then cached in the field for later sheets. scalePercent
      // scales from the image's original size, so calling it again on every sheet keeps it at 60%
      // instead of shrinking it further.
      escudoCARM.scalePercent(60f);
      celda = new PdfPCell(escudoCARM);
      celda.setBorder(Rectangle.NO_BORDER);
      cabecera.addCell(celda);
    }
    catch (Exception ex) {
      // If loading fails, for example because the image file is missing, a "?" cell still fills
      // the first column so the other three cells stay in their columns.
      celda = new PdfPCell(new Paragraph("?", fTitulo));
      celda.setBorder(Rectangle.NO_BORDER);
      cabecera.addCell(celda);
      ex.printStackTrace();
    }
    //celda de la región corporativa
    Paragraph p = new Paragraph();
    // Three chunks in one paragraph: the region name in bold, then two lines in the regular header
    // font.
    p.add(new Chunk("Región de Murcia\n", fCabeceraB));
    p.add(new Chunk("Consejería de Agua, Agricultura y Medio Ambiente\n", fCabecera));
    p.add(new Chunk("Dirección General de Agricultura, Ganadería, Pesca y Acuicultura", fCabecera));
    celda = new PdfPCell(p);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setPadding(10f);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_LEFT);
    cabecera.addCell(celda);
    //celda del servicio
    celda = new PdfPCell(new Paragraph("Servicio de sanidad animal \n" +
                                       "Calle Ejemplo, s/n \n" +
                                       "00000 Ciudad", fCabecera));
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setPadding(10f);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    cabecera.addCell(celda);
    //celda varios
    celda = new PdfPCell(new Paragraph("T. 000 \n" +
                                       "F. 0000 00000 \n" +
                                       "www.sanidad.example", fCabecera));
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setPadding(10f);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cabecera.addCell(celda);
    //celda vacía
    celda = new PdfPCell(new Paragraph(" ", fCabecera));
    // Spanning four columns makes this blank cell a whole row, which leaves 10 points of padding
    // under the header.
    celda.setColspan(4);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setPadding(10f);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
    cabecera.addCell(celda);

    return cabecera;
  }

  /**
   * Devuelve tabla de recomendaciones de desinfectantes
   * @return la tabla de recomendaciones
   */
  private PdfPTable tablaRecomendaciones() {
    //caja para las recomendaciones
    PdfPCell celda = null;
    // Two equal columns, each holding one bordered cell that lists disinfectants under a bold
    // disease name: brucellosis on the left and tuberculosis on the right.
    Paragraph pa = new Paragraph();

    PdfPTable caja = new PdfPTable(new float[] {50f,50f});


    //celda de Brucelosis **********************************
    pa.add(new Chunk("Brucelosis\n", fEtiquetaB));
    pa.add(new Chunk("Cal viva\n"+
         "Sosa caústica al 2%\n" +
         "Hipoclorito cálcico al 2%\n" +
         "Formalina al 2%\n" +
         "Amonios cuaternario" , fEtiqueta));
    // No border is switched off here, so the cell keeps iText's default border and the two lists
    // appear boxed.
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    caja.addCell(celda);
    //**********************************************************
    //celda de Tuberculosis ***********************************
    pa = new Paragraph();
    pa.add(new Chunk("Tuberculosis\n", fEtiquetaB));
    pa.add(new Chunk("Hidróxido de sodio al 5%\n" +
                     "Fornaldehido al 4%\n" +
                     "Ostilenilfenol al 2%\n" +
                     "Hipoclorito de sodio al 5%\n" +
                     "Creolina comercial al 4%" ,fEtiqueta));
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    caja.addCell(celda);
    //**********************************************************
    return caja;
  }

  /**
   * Devuelve el pie del documento
   * Es distinto si es más de una hoja (numPaginaActual>1)
   * @return El nombre e información de pie del documento
   */
  private PdfPTable pieDocumento() {
    // Builds the two-column footer table drawn by onEndPage. The top block depends on the sheet:
    // annex sheets get an "Observaciones" label and a bordered box of four blank lines, and the
    // cover gets the same height without border. Then come the date line, six spacer rows for the
    // signatures, the two signature captions, and finally the copy name and page counter.
    PdfPCell celda = null;
    Paragraph pa = null;
    PdfPTable caja = new PdfPTable(new float[] {50f, 50f});

    // In a three-sheet copy, sheet 1 (the cover) gets plain space, and sheets 2 and 3 get the
    // observations box.
    if (numPaginaActual > 1) {
      pa = new Paragraph();
      pa.setSpacingAfter(10f);
      pa.add(new Chunk("Observaciones", fResaltada));
      celda = new PdfPCell(pa);
      celda.setHorizontalAlignment(Element.ALIGN_LEFT);
      celda.setColspan(2);
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      pa = new Paragraph();
      pa.add(new Chunk(" \n \n \n \n",fResaltada));
      celda = new PdfPCell(pa);
      celda.setHorizontalAlignment(Element.ALIGN_CENTER);
      celda.setColspan(2);
      // This is the only bordered cell in the footer: an empty box of four lines for written
      // observations.
      celda.setBorderWidth(1.0f);
      caja.addCell(celda);
    }
    else {
      pa = new Paragraph();
      pa.add(new Chunk(" ", fResaltada));
      pa.setSpacingAfter(5f);
      celda = new PdfPCell(pa);
      celda.setHorizontalAlignment(Element.ALIGN_CENTER);
      celda.setColspan(2);
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      pa = new Paragraph();
      pa.add(new Chunk(" \n \n \n \n",fResaltada));
      celda = new PdfPCell(pa);
      celda.setHorizontalAlignment(Element.ALIGN_CENTER);
      celda.setColspan(2);
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
    }
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda);
    pa = new Paragraph();
    // Date line filled in by hand, centred across both columns.
    pa.add(new Chunk("En ........................., a .... de ..................... de 20....", fResaltada));
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setColspan(2);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    // This and the following five spacer rows leave room above the captions for handwritten
    // signatures.
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda); 
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda); 
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda); 
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda); 
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda); 
    celda = new PdfPCell(blancoE);
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setColspan(2);
    caja.addCell(celda); 
    pa = new Paragraph();
    // Each caption cell spans a single column, so the farmer's and the veterinarian's captions sit
    // side by side.
    pa.add(new Chunk("Firma y nombre del Ganadero", fFirma));
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    pa = new Paragraph();
    pa.add(new Chunk("Firma y nombre del Veterinario", fFirma));
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    pa = new Paragraph();
    // Read when the page ends, so it names the copy currently being written.
    pa.add(new Chunk(ejemplarPara, fInfo));
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_LEFT);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    pa = new Paragraph();
    // For example, "Página 2 de 3" on the first annex sheet of a copy with 40 animals.
    pa.add(new Chunk("Página " + numPaginaActual + " de " + numHojasDocumento, fInfo));
    celda = new PdfPCell(pa);
    celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);

    return caja;
  }

  /**
   * Devuelve el título del informe
   * @param espe String el nombre de la especie
   * @return El nombre del documento
   */
  private Paragraph titulo(String espe) {
    // The species arrives in uppercase from run ("BOVINO" or "OVINO Y CAPRINO") and is placed on
    // the second title line.
    Paragraph pa = new Paragraph();
    pa.add(new Chunk("INFORME SOBRE NOTIFICACIÓN E IDENTIFICACIÓN DE \n"+
    "POSITIVOS DE GANADO "+espe+"\n"+
    "(ADJUNTAR AL ACTA DE SACRIFICIO) ", fTitulo));
    return pa;
  }

  /**
   * Carga los animales de la actuación en un TreeMap ordenado por crotal
   * @return El TreeMap de animales
   */
  private TreeMap cargaAnimales() {
    // Reads the detail rows for the header's REGA and actuación through ReaderBD, using the join
    // key, fields and filter shown. recuperaDatos returns a Hashtable keyed by Vectors. The first
    // element of each key becomes the crotal, and the first element of the value (itself a Vector)
    // becomes the row. The row builders read index 1 of that row as the species code and index 2
    // as the sex code. An empty result gives an empty map.
    TreeMap salida = new TreeMap();
    IdSanDet origenBD = new IdSanDet(cabecera.getREGA(), cabecera.getACTUACION());
    ReaderBD rbd = new ReaderBD(origenBD);
    rbd.addClaveJoin("c");
    rbd.addCampos("b");
    rbd.addCampos("g");
    rbd.addFiltro("k","S");
    Hashtable datos = rbd.recuperaDatos();
    // Hashtable enumeration order is unspecified; the TreeMap puts the rows back in crotal order.
    Enumeration claves = datos.keys();
    //recorre los registros recuperados y los añade al TreeMap
    while (claves.hasMoreElements()) {
      Vector cla = (Vector) claves.nextElement();
      // Crotals compare as Strings, character by character, so "ES10" sorts before "ES9". A
      // repeated crotal overwrites the earlier entry, keeping whichever row was enumerated last.
      String claveTree = (String) cla.get(0); //la clave (crotal)
      Vector datosTree = (Vector) ((Vector)datos.get(cla)).get(0);//datos (especie, sexo)
      salida.put(claveTree, datosTree);
    }
    return salida;
  }


  /**
   * Carga los animales bovinos de la actuación en un TreeMap ordenado por crotal
   * @return El TreeMap de animales
   */
  private TreeMap cargaAnimalesBov() {
    // Same loading as cargaAnimales. The only difference is that IdSanDet is built with "01" as a
    // third argument. The row layout stored in the map is the same.
    TreeMap salida = new TreeMap();
    IdSanDet origenBD = new IdSanDet(cabecera.getREGA(), cabecera.getACTUACION(),"01");
    ReaderBD rbd = new ReaderBD(origenBD);
    rbd.addClaveJoin("c");
    rbd.addCampos("b");
    rbd.addCampos("g");
    rbd.addFiltro("k","S");
    Hashtable datos = rbd.recuperaDatos();
    Enumeration claves = datos.keys();
    //recorre los registros recuperados y los añade al TreeMap
    while (claves.hasMoreElements()) {
      Vector cla = (Vector) claves.nextElement();
      String claveTree = (String) cla.get(0); //la clave (crotal)
      Vector datosTree = (Vector) ((Vector)datos.get(cla)).get(0);//datos (especie, sexo)
      salida.put(claveTree, datosTree);
    }
    return salida;
  }


  /**
   * Imprime la información del siguiente animal (o una fila en blanco si no quedan)
   * @param caja la tabla donde se añaden las celdas
   */
  private void imprimeAni(PdfPTable caja) {
    // Writes exactly six cells, one full row of the six-column table, either for the next animal
    // or as a blank row. The next animal is always the lowest crotal left in animales, and
    // removing it afterwards moves the next call on to the following one. animales must not be
    // null here.
    PdfPCell celda = null;

    // Once every animal is printed, the remaining calls fill blank rows, so each annex sheet still
    // has 35 rows.
    if (animales.size()==0) {
      //sin animales: celdas en blanco
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
    }
    else {
      //recupera el primero por orden del TreeMap
      String clave = (String) animales.firstKey();
      Vector info = (Vector) animales.get(clave);
      //recupera datos para el Hashtable
      String especie = (String)info.get(1);
      // The first animal with a species code stores 1, and later ones add one to it. For example,
      // three animals with the same code leave 3.
      if (animalesEspecie.containsKey(especie)) {
        Integer numAniEspe = (Integer) animalesEspecie.get(especie);
        animalesEspecie.put(especie, new Integer(numAniEspe.intValue() + 1));
      }
      else {
        animalesEspecie.put(especie, new Integer(1));
      }
        //celdas
      celda = new PdfPCell(new Paragraph(clave, fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      //convierte a descripción la especie **************************
      celda = new PdfPCell(new Paragraph(especieR.getDescripcion(cabecera.getFAMILIA(),especie), fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      //*************************************************************
      //convierte a descripción el sexo
      String sexo = sexoR.getDescripcion(especie,(String)info.get(2));
      celda = new PdfPCell(new Paragraph(sexo, fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      // Three trailing cells: a bordered empty box to write S/N for the "T" mark, a borderless
      // cell for the narrow gap column, and a bordered box for observations.
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorderWidth(1.0f);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorderWidth(1.0f);
      caja.addCell(celda);

      //quitar del Tree el anterior
      animales.remove(clave);
    }
  }
  /**
   * Crea la tabla de animales de una hoja del anexo
   * @param cantidad número de filas de animales a sacar
   * @return La tabla de animales
   */
  private PdfPTable tablaAnimales(int cantidad) {
    // The header row has six labels, one per column, followed by cantidad rows from imprimeAni.
    // The table therefore always has 1 + cantidad rows. Widths are relative; the 1.0 column is a
    // thin gap between the "T" box and the observations box.
    PdfPCell celda = null;
    Paragraph pa = null;

    //seis columnas (TABLA ANIMAL)
    PdfPTable caja = new PdfPTable(new float[] {15.8f,9.5f,9.5f,15.5f,1.0f,49.0f});

    //celda CROTAL
    celda = new PdfPCell(new Paragraph("Crotal", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda ESPECIE
    celda = new PdfPCell(new Paragraph("Especie", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda SEXO
    celda = new PdfPCell(new Paragraph("Sexo", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda MARCA T (S/N)
    celda = new PdfPCell(new Paragraph("Marca \"T\" (S/N)", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda BLANCO
    celda = new PdfPCell(new Paragraph(" ", fEtiquetaB));
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda OBSERVACIONES
    celda = new PdfPCell(new Paragraph("Observaciones", fEtiquetaB));
    celda.setBorder(Rectangle.NO_BORDER);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    caja.addCell(celda);
    //imprime la información de los animales
    for (int w = 0; w < cantidad; w++) {
       // With 40 animals, the first annex sheet prints 35, and the second prints 5 followed by 30
       // blank rows.
       imprimeAni(caja);
    }
    return caja;
  }


  /**
   * Imprime la información del siguiente animal bovino (o una fila en blanco si no quedan)
   * @param caja la tabla donde se añaden las celdas
   */
  private void imprimeAniBov(PdfPTable caja) {
    // Same logic as imprimeAni, but it writes eight cells to match tablaAnimalesBov. Each call
    // either prints the lowest crotal left and removes it, or writes a blank row.
    PdfPCell celda = null;

    // Eight blank cells keep the row aligned with the eight columns once the map is empty.
    if (animales.size()==0) {
      //sin animales: celdas en blanco
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
    }
    else {
      //recupera el primero por orden del TreeMap
      String clave = (String) animales.firstKey();
      Vector info = (Vector) animales.get(clave);
      //recupera datos para el Hashtable
      String especie = (String)info.get(1);
      if (animalesEspecie.containsKey(especie)) {
        Integer numAniEspe = (Integer) animalesEspecie.get(especie);
        animalesEspecie.put(especie, new Integer(numAniEspe.intValue() + 1));
      }
      else {
        animalesEspecie.put(especie, new Integer(1));
      }
        //celdas
      celda = new PdfPCell(new Paragraph(clave, fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      //convierte a descripción la especie **************************
      celda = new PdfPCell(new Paragraph(especieR.getDescripcion(cabecera.getFAMILIA(),especie), fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      //*************************************************************
      //convierte a descripción el sexo
      String sexo = sexoR.getDescripcion(especie,(String)info.get(2));
      celda = new PdfPCell(new Paragraph(sexo, fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      // Five trailing cells: bordered boxes for the "T" mark, the bolus and the observations,
      // separated by the two borderless 0.5-width gap columns.
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorderWidth(1.0f);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorderWidth(1.0f);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorder(Rectangle.NO_BORDER);
      caja.addCell(celda);
      celda = new PdfPCell(new Paragraph(" ", fCodigo));
      celda.setBorderWidth(1.0f);
      caja.addCell(celda);

      //quitar del Tree el anterior
      animales.remove(clave);
    }
  }
  /**
   * Crea la tabla de animales bovinos de una hoja del anexo
   * @param cantidad número de filas de animales a sacar
   * @return La tabla de animales
   */
  private PdfPTable tablaAnimalesBov(int cantidad) {
    // Eight relative-width columns: crotal, species, sex, "T" mark, gap, bolus, gap, observations.
    // Header row first, then cantidad rows from imprimeAniBov.
    PdfPCell celda = null;
    Paragraph pa = null;

    //ocho columnas (TABLA ANIMAL)
    PdfPTable caja = new PdfPTable(new float[] {15.8f, 9.5f, 9.5f, 15.5f,0.5f, 31.0f,0.5f, 18.0f});

    //celda CROTAL
    celda = new PdfPCell(new Paragraph("Crotal", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda ESPECIE
    celda = new PdfPCell(new Paragraph("Especie", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda SEXO
    celda = new PdfPCell(new Paragraph("Sexo", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda MARCA T (S/N)
    celda = new PdfPCell(new Paragraph("Marca \"T\" (S/N)", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda BLANCO
    celda = new PdfPCell(new Paragraph(" ", fEtiquetaB));
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda Bolo
    celda = new PdfPCell(new Paragraph("Bolo (si procede)", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda BLANCO
    celda = new PdfPCell(new Paragraph(" ", fEtiquetaB));
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //celda OBSERVACIONES
    celda = new PdfPCell(new Paragraph("Observaciones", fEtiquetaB));
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setBorder(Rectangle.NO_BORDER);
    caja.addCell(celda);
    //imprime la información de los animales
    for (int w = 0; w < cantidad; w++) {
       // Like the ovine table, the result always has 1 + cantidad rows, padded with blank rows
       // once the map is empty.
       imprimeAniBov(caja);
    }
    return caja;
  }
  
  /** ***************************************************************************
   * Eventos de la inserción en el PDF
   * ***************************************************************************
   */

  public void onStartPage(PdfWriter writer, Document document) {}

  /**
   * PdfWriter calls this at the end of every page because run registered this instance. It draws
   * the footer table at a fixed position straight onto the page, outside the normal flow of the
   * sheet table.
   */
  public void onEndPage(PdfWriter writer, Document document) {
    // numPaginaActual is at least 1 before any sheet ends, so the offset is 40 in practice. The
    // footer top then sits at 20 + 235 − 40 = 215 points above the page bottom.
    float espacioObservaciones = 0;
    //baja el pie 40 px cuando hay página en curso
    if (numPaginaActual>0) espacioObservaciones=40;
    Rectangle page = document.getPageSize();
    PdfPTable foot = pieDocumento();
    // On A4, which is 595 points wide, with 12-point side margins: 595 − 12 − 12 − 20 = 551 points
    // of width, drawn from x = 12 + 10 = 22.
    foot.setTotalWidth(page.width() - document.leftMargin()
                       - document.rightMargin() - 20);
    // Rows 0 to −1 means all rows. The given coordinates are the table's top-left corner on the
    // page's direct content.
    foot.writeSelectedRows(0, -1, document.leftMargin() + 10,
                           document.bottomMargin() + 235-espacioObservaciones,
                           writer.getDirectContent());
  }

  /**
   * The remaining PdfPageEvent callbacks here are empty; only onEndPage does any work.
   */
  public void onChapter (PdfWriter writer, Document document,
                         float paragraphPosition, Paragraph title) {}

  public void onChapterEnd (PdfWriter writer, Document document,
                            float paragraphPosition) {}

  public void onSection (PdfWriter writer, Document document,
                         float paragraphPosition, int depth, Paragraph title) {}

  public void onSectionEnd (PdfWriter writer, Document document,
                            float paragraphPosition) {}

  public void onParagraph (PdfWriter writer, Document document,
                           float paragraphPosition) {}

  public void onParagraphEnd (PdfWriter writer, Document document,
                              float paragraphPosition) {}

  public void onGenericTag (PdfWriter writer, Document document,
                            Rectangle rect, String text) {}

  public void onOpenDocument (PdfWriter writer, Document document) {}

  public void onCloseDocument (PdfWriter writer, Document document) {}
}
