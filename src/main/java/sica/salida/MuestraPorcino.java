/*
 * Builds a PDF form for a pig holding from one sampling header record, on its own thread: a
 * sample-taking and analysis-request sheet whose tube boxes carry each sample's crotal value. The
 * constructor prepares things in order. It swaps the shared fonts for a registered TrueType font,
 * builds the shared tick tables and reports the job to the output controller. run then looks up
 * the holder's name and sets which option boxes to tick from the header's family, subtype and
 * disease codes. It opens the output file and draws one 100-tube page per hundred details, each
 * page one nested table from the builder methods, with two database reads per filled tube cell. If
 * no step fails, the finished file is opened for viewing.
 */
package sica.salida;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.IdSanCabBD;
import sica.bd.ReaderBD;
import sica.bd.ReaderUBD;
import sica.bd.TCTipomuestraSanReader;
import sica.bd.TExplotReader;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdSanDetPK;

/**
 * Extends Thread so that run can do the whole job off the caller's thread through start(). The
 * output file is opened, and the holding, sample-type and crotal lookups are made, only inside
 * run. Instance state set by run before the first page is then only read by the table builders.
 */
public class MuestraPorcino
		extends Thread {
	/**
	 * These are Helvetica defaults. The constructor replaces all of them except fInfo5 with the
	 * registered font at its own sizes, so fTitulo, for example, goes from 21 to 18 points. The
	 * fields are static, so each constructor call replaces them for every instance. If
	 * registration throws, every font keeps its previous value.
	 */
	private static Font fTitulo = new Font(Font.HELVETICA, 21, Font.BOLD);
	private static Font fTituloGrande = new Font(Font.HELVETICA, 36, Font.BOLD);
	private static Font fNormal = new Font(Font.HELVETICA, 12, Font.NORMAL);
	private static Font fNormal11 = new Font(Font.HELVETICA, 13, Font.NORMAL);
	private static Font fEtiqueta = new Font(Font.HELVETICA, 10, Font.BOLD);
	private static Font fEtiqueta9 = new Font(Font.HELVETICA, 9, Font.BOLD);
	private static Font fEtiquetaG = new Font(Font.HELVETICA, 12, Font.BOLD);
	private static Font fEtiquetaI = new Font(Font.HELVETICA, 9, Font.BOLDITALIC);
	private static Font fCodigo = new Font(Font.HELVETICA, 8, Font.BOLD, Color.DARK_GRAY);
	private static Font fInfo = new Font(Font.HELVETICA, 6, Font.NORMAL);
	private static Font fInfo5 = new Font(Font.HELVETICA, 5, Font.NORMAL);
	private static Font fInfo9 = new Font(Font.HELVETICA, 9, Font.NORMAL);
	private static Font fInfoG = new Font(Font.HELVETICA, 10, Font.NORMAL);
	private static Font fInfoB = new Font(Font.HELVETICA, 6, Font.BOLD);
	private static Font fEtiLabo = new Font(Font.HELVETICA, 6, Font.BOLDITALIC, Color.DARK_GRAY);
	private static Font fNumCaja = new Font(Font.HELVETICA, 8, Font.BOLD);
	private static Font fMiniInfo = new Font(Font.HELVETICA, 6, Font.BOLDITALIC, Color.DARK_GRAY);
	private static Font fMiniInfoN = new Font(Font.HELVETICA, 6, Font.BOLDITALIC, Color.BLACK);
	private static Font fSuperIndice = new Font(Font.HELVETICA, 5, Font.NORMAL);
	private static Font fCrotal = new Font(Font.COURIER, 8, Font.NORMAL);
	private static Font fEnfermedad = new Font(Font.HELVETICA, 8, Font.BOLD);
	private static Font fEnfermedadMi = new Font(Font.HELVETICA, 6, Font.BOLDITALIC);
	private static final Color cSombreado = Color.LIGHT_GRAY;

	/**
	 * One-cell tick boxes: checkS prints " X" and checkN a blank. Each option cell on the form
	 * wraps one of the two, depending on the flags set in run. They are static and rebuilt by
	 * every constructor call after the font swap, so they pick up the new fEtiqueta.
	 */
	private static PdfPTable checkS = null;
	private static PdfPTable checkN = null;
	/**
	 * Built once when the class loads, so this filler keeps the default Helvetica 10 bold even
	 * after the constructor reassigns fEtiqueta.
	 */
	private static final Paragraph blancoE = new Paragraph(" ", fEtiqueta);
	/**
	 * Tubes per box. tablaCaja lays them out as 5 rows of 10, and each page from
	 * rellenaPrimeraHoja holds two boxes, which gives the 100 tubes per page that run uses to
	 * count pages.
	 */
	private static final int TUBOSCAJA = 50;

	private static final String TITULO = "Hoja de toma de muestras y solicitud de an\u00e1lisis de porcino";

	/**
	 * The single option run ticks for family 02: 1 to 8 from the subtype, 0 when none applies.
	 * tablaPrueba and tablaSolicitud each compare it against their own box numbers.
	 */
	private int nCasiMarcar = 0;
	private boolean nCasiMarcar02 = false;
	/**
	 * run sets these disease flags for subtype 13 when ENFERMEDAD contains "07", "06" or "05".
	 * nCasiMarcar08 is set by either "08" or "19". Unlike nCasiMarcar, several of them can be true
	 * at once.
	 */
	private boolean nCasiMarcar07 = false;
	private boolean nCasiMarcar06 = false;
	private boolean nCasiMarcar05 = false;
	private boolean nCasiMarcar08 = false;

	/**
	 * A4 pages with no left or right margin and 8-point top and bottom margins. fichero is the
	 * writer bound to it in run and flushed after each page.
	 */
	Document documento = null;
	/**
	 * Receives status text and, through isVisible, decides whether run keeps drawing pages. When
	 * it is null, run adds no page content at all.
	 */
	ControladorSalida controlador = null;
	/**
	 * The header record that drives the form. Every value printed or tested comes from its
	 * getters: holding code, actuación, family, subtype, disease codes, sample type, detail count,
	 * census, vet code, date and observations.
	 */
	IdSanCabBD cabecera = null;
	/**
	 * Base name of the output file; run writes to the Contexto image folder as nombreDoc plus
	 * ".pdf".
	 */
	String nombreDoc = "xxx";
	/**
	 * Filled from the holding lookup in run; stays empty when buscarID finds nothing.
	 */
	String nombreTitular = "";
	PdfWriter fichero = null;
	String nombreVete = "";
	/**
	 * Images loaded on first use by tablaCabecera and tablaCorteTijeras and then reused, so after
	 * a successful load later pages do not read the file again.
	 */
	Image escudo = null;
	Image corteTijeras = null;

	/**
	 * Prepares fonts, tick tables and the A4 document and reports the job to the controller.
	 * nombreVete is later printed beside the header's vet code in tablaExploVete. Nothing is
	 * written to the output file until run.
	 */
	public MuestraPorcino(ControladorSalida conSal, IdSanCabBD cab, String nombreDoc, String nombreVete) {
		this.nombreVete = nombreVete;
		PdfPTable pdfTable = new PdfPTable(new float[] { 65, 35 });

		try {
			// Registers the font file from the fixed Windows fonts path. Any exception in this
			// block is printed only, so a missing file leaves every font at its previous value and
			// construction carries on.
			FontFactory.register("c:\\windows\\fonts\\tahoma.ttf");
			fTitulo = FontFactory.getFont("Tahoma", BaseFont.CP1252, 18, Font.BOLD, Color.BLACK);
			fTituloGrande = FontFactory.getFont("Tahoma", BaseFont.CP1252, 32, Font.BOLD, Color.BLACK);
			fNormal = FontFactory.getFont("Tahoma", BaseFont.CP1252, 10, Font.NORMAL, Color.BLACK);
			fNormal11 = FontFactory.getFont("Tahoma", BaseFont.CP1252, 11, Font.NORMAL, Color.BLACK);
			fEtiqueta9 = FontFactory.getFont("Tahoma", BaseFont.CP1252, 9, Font.BOLD, Color.BLACK);
			fEtiqueta = FontFactory.getFont("Tahoma", BaseFont.CP1252, 10, Font.BOLD, Color.BLACK);
			fEtiquetaG = FontFactory.getFont("Tahoma", BaseFont.CP1252, 12, Font.BOLD, Color.BLACK);
			fEtiquetaI = FontFactory.getFont("Tahoma", BaseFont.CP1252, 9, Font.BOLDITALIC, Color.BLACK);
			fCodigo = FontFactory.getFont("Tahoma", BaseFont.CP1252, 8, Font.BOLD, Color.DARK_GRAY);
			fInfo = FontFactory.getFont("Tahoma", BaseFont.CP1252, 7, Font.NORMAL, Color.BLACK);
			fInfo9 = FontFactory.getFont("Tahoma", BaseFont.CP1252, 9, Font.NORMAL, Color.BLACK);
			fInfoG = FontFactory.getFont("Tahoma", BaseFont.CP1252, 10, Font.NORMAL, Color.BLACK);
			fInfoB = FontFactory.getFont("Tahoma", BaseFont.CP1252, 7, Font.BOLD);
			fEtiLabo = FontFactory.getFont("Tahoma", BaseFont.CP1252, 6, Font.BOLDITALIC, Color.DARK_GRAY);
			fNumCaja = FontFactory.getFont("Tahoma", BaseFont.CP1252, 8, Font.BOLD, Color.BLACK);
			fMiniInfo = FontFactory.getFont("Tahoma", BaseFont.CP1252, 5, Font.BOLDITALIC, Color.GRAY);
			fMiniInfoN = FontFactory.getFont("Tahoma", BaseFont.CP1252, 5, Font.BOLDITALIC, Color.BLACK);
			fSuperIndice = FontFactory.getFont("Tahoma", BaseFont.CP1252, 5, Font.NORMAL, Color.BLACK);
			fCrotal = FontFactory.getFont("Tahoma", BaseFont.CP1252, 8, Font.NORMAL, Color.BLACK);
			fEnfermedad = FontFactory.getFont("Tahoma", BaseFont.CP1252, 9, Font.BOLD, Color.BLACK);
			fEnfermedadMi = FontFactory.getFont("Tahoma", BaseFont.CP1252, 7, Font.BOLDITALIC, Color.BLACK);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		// TABLA CHEK
		checkS = new PdfPTable(1);
		// Zero padding keeps the tick box tight around its single character.
		PdfPCell celda = new PdfPCell(new Paragraph(" X", fEtiqueta));
		celda.setPadding(0);
		checkS.addCell(celda);
		checkN = new PdfPTable(1);
		celda = new PdfPCell(new Paragraph(" ", fEtiqueta));
		celda.setPadding(0);
		checkN.addCell(celda);

		// rellenaPrimeraHoja narrows its outer table to 88% of this margin-free width, and the
		// library centres tables by default, so the form sits in the middle of the page.
		this.documento = new Document(PageSize.A4, 0, 0, 8, 8);
		this.controlador = conSal;
		this.cabecera = cab;
		this.nombreDoc = nombreDoc;

		// PARA MOSTRAR EL ESTADO DE LA SALIDA
		if (controlador != null) {
			// Reached only when a controller is given. cabecera is read here, so a null header
			// together with a controller makes the constructor throw.
			controlador.descripcionSalida(TITULO);
			controlador.parametrosSalida("Explotaci\u00f3n: " + cabecera.getREGA() + "\n" + "Actuaci\u00f3n  n\u00famero: " + cabecera.getACTUACION());
			controlador.estadoSalida("Iniciando impresi\u00f3n");
		}
	}

	/**
	 * Does the job in order: holder lookup, tick flags, file and writer, page loop, close, then
	 * viewing. Any exception before the close is caught below, shown as an ERROR status and
	 * printed. The document close runs after both the success path and the error path.
	 */
	public void run() {
		////////////////////////////////// INICIALIZACIONES
		boolean finalizacionOK = true;
		int numHojas = 1;
		FileOutputStream salida = null;
		try {
			////// TITULAR DE LA EXPLOTACION
			TExplotReader explotacion = new TExplotReader();
			// A holding that is not found leaves the holder name empty instead of failing the job.
			if (explotacion.buscarID(cabecera.getREGA())) {
				this.nombreTitular = explotacion.getTITULAR();
			}

			// DATOS PARA CASILLAS A MARCAR
			if (cabecera.getFAMILIA().equals("02")) {
				// Only family 02 sets any tick; a null family or subtype throws a
				// NullPointerException into the error branch. indexOf is a substring test on the
				// dotted list, so subtype "24" is found at index 9. Subtypes 24 to 28 map to
				// options 1 to 5, 15 to 6 and 02 to 7. 05, the remaining listed code, falls to 8.
				if ("02.05.15.24.25.26.27.28".indexOf(cabecera.getSUBTIPO()) > -1) {
					if ("24".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 1;
					else if ("25".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 2;
					else if ("26".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 3;
					else if ("27".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 4;
					else if ("28".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 5;
					else if ("15".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 6;
					else if ("02".equals(cabecera.getSUBTIPO()))
						this.nCasiMarcar = 7;
					else
						this.nCasiMarcar = 8;
				}
				else if ("13".indexOf(cabecera.getSUBTIPO()) > -1) {
					// Subtype 13 sets the disease flags instead, each from its own substring
					// search of ENFERMEDAD, so several can be set together. For example,
					// ENFERMEDAD "05,07" makes both nCasiMarcar05 and nCasiMarcar07 true.
					if (cabecera.getENFERMEDAD().indexOf("07") > -1)
						nCasiMarcar07 = true;
					if (cabecera.getENFERMEDAD().indexOf("06") > -1)
						nCasiMarcar06 = true;
					if (cabecera.getENFERMEDAD().indexOf("05") > -1)
						nCasiMarcar05 = true;
					if (cabecera.getENFERMEDAD().indexOf("08") > -1)
						nCasiMarcar08 = true;
					// Code "19" sets the same flag as "08", so either one ticks the Enf.Aujeszky
					// box under Otros.
					if (cabecera.getENFERMEDAD().indexOf("19") > -1)
						nCasiMarcar08 = true;
				}
			}

			// The file goes to the Contexto image folder under nombreDoc. FileOutputStream
			// truncates an existing file of that name, and a missing folder makes it throw into
			// the error branch.
			salida = new FileOutputStream(Contexto.getRutaImagenes() + "/" + this.nombreDoc + ".pdf");
			// The writer is bound before open, so that every table added afterwards is written to
			// salida.
			fichero = PdfWriter.getInstance(documento, salida);
			documento.open();

			// DEPENDE DEL NUMERO DE HIJOS TENDRE QUE HACER MAS O MENOS HOJAS
			int numeroDetalles = Integer.valueOf(cabecera.getNUMDETMAX()).intValue();
			// numHojas is the number of 100-tube pages and is never below 1. A count of 100 or
			// fewer gives one page. A NUMDETMAX that is not a number throws NumberFormatException
			// here, which ends in the error branch before any page is drawn.
			if (numeroDetalles <= 100) {
				numHojas = 1;
			}
			else {
				// The integer division rounds down and the test below adds a page for any
				// remainder. For 101 details: 1 + 1/100 = 1, then 0 < 1 raises it to 2. For 200: 1
				// + 100/100 = 2, and 100 < 100 is false, so it stays 2. For 250: 2, then 100 < 150
				// makes 3.
				numHojas = 1 + (numeroDetalles - 100) / 100;
				if ((numHojas - 1) * TUBOSCAJA * 2 < numeroDetalles - 100)
					++numHojas;
			}

			// IMPRIMO LAS HOJAS QUE TOCAN
			for (int p = 1; p < numHojas; ++p) {
				Contexto.liberarMemoria();
				// Pages are drawn only while the controller exists and is visible, so hiding it
				// stops new pages between iterations. rellenaPrimeraHoja calls the controller
				// without a null check and depends on this guard.
				if (controlador != null && controlador.isVisible()) {
					if (p == 1)
						rellenaPrimeraHoja(p, numHojas);
					else
						rellenaPrimeraHoja(p, numHojas);
					// Every page but the last is followed by newPage. The last one is drawn after
					// the loop, so newPage is not called after the final page.
					documento.newPage();
				}
			}
			Contexto.liberarMemoria();
			// Draws the final page, numbered numHojas of numHojas; for 250 details that is page 3
			// of 3, with boxes 5 and 6.
			if (controlador != null && controlador.isVisible()) {
				if (numHojas == 1)
					rellenaPrimeraHoja(numHojas, numHojas);
				else
					rellenaPrimeraHoja(numHojas, numHojas);
			}

			if (controlador != null && controlador.isVisible())
				controlador.estadoSalida("Finalizando impresi\u00f3n");
		}
		catch (Exception ex) {
			// The failure might be a lookup error, a bad number or a page-building error. The
			// status is updated only if the controller is still visible, while the message always
			// goes to standard error.
			finalizacionOK = false;
			if (controlador != null && controlador.isVisible())
				controlador.estadoSalida("ERROR:" + ex.getMessage());
			System.err.println(ex.getMessage());
		}
		// FIN DE LA SALIDA
		try {
			// Closing the document writes out the PDF and runs whether or not the page loop
			// failed.
			documento.close();
		}
		catch (RuntimeException ex) {
			finalizacionOK = false;
			System.err.println(ex.getMessage());
			// The stream is closed here only when closing the document failed; an IOException from
			// that is printed and otherwise ignored.
			try {
				if (salida != null)
					salida.close();
			}
			catch (IOException ioe) {
				System.err.println(ioe.getMessage());
			}
		}

		// The PDF is opened only when no exception reached the catches in run, a DocumentException
		// inside rellenaPrimeraHoja included.
		if (finalizacionOK) {
			if (controlador != null && controlador.isVisible())
				controlador.estadoSalida("Documento: " + this.nombreDoc + ".pdf" + "\n" + "Localizaci\u00f3n: " + Contexto.getRutaImagenes() + "\n" + "ABRIENDO PDF.......");
			Utilidades.verPDF(Contexto.getRutaImagenes() + "/" + this.nombreDoc + ".pdf");
		}
	} // FIN DE RUN

	/**
	 * Builds one complete page as a single two-column table: header, title and user block, lab
	 * label space, holding and vet data, test selection, two tube boxes, observations and footer
	 * note. A DocumentException is printed and passed on to run.
	 */
	private void rellenaPrimeraHoja(int pagActu, int pagTotal) {
		PdfPCell celda = null;

		try {
			// The controller is used here without a null check; run only calls this method while
			// the controller is non-null and visible.
			controlador.estadoSalida("Creando p\u00e1gina " + pagActu + " de " + pagTotal);

			PdfPTable encabezado = new PdfPTable(new float[] { 65, 35 });
			// The outer table has two columns at 65:35 across 88% of the page width. Every section
			// spans both columns except the title-and-user block and the lab label cell, which
			// share one row.
			encabezado.setWidthPercentage(88);

			celda = new PdfPCell(tablaCabecera(pagActu, pagTotal));
			celda.setColspan(2);
			celda.setBorder(0);
			encabezado.addCell(celda);

			PdfPTable tituloUsuario = new PdfPTable(1);
			// The first letter is set in fTituloGrande and the rest in fTitulo, which gives the
			// title a large initial.
			Paragraph pa = new Paragraph(new Chunk("h", fTituloGrande));
			pa.add(new Chunk("oja de toma de muestras y\nsolicitud de análisis de porcino", fTitulo));
			celda = new PdfPCell(pa);
			celda.setPaddingBottom(7);
			celda.setBorderWidth(0);
			// Only the bottom border is drawn, 2 points wide, as a rule under the title.
			celda.setBorderWidthBottom(2);
			tituloUsuario.addCell(celda);
			celda = new PdfPCell(tablaUsuario());
			celda.setPaddingTop(10);
			celda.setBorder(Rectangle.NO_BORDER);
			tituloUsuario.addCell(celda);
			// Title and user table are nested in one cell, so together they fill the 65% column
			// beside the lab label cell.
			celda = new PdfPCell(tituloUsuario);
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(2);
			encabezado.addCell(celda);

			celda = new PdfPCell(tablaEtiqueta());
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
			encabezado.addCell(celda);

			celda = new PdfPCell(tablaExploVete());
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPaddingTop(10);
			celda.setColspan(2);
			encabezado.addCell(celda);

			celda = new PdfPCell(tablaPrueba());
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPaddingTop(1);
			celda.setColspan(2);
			encabezado.addCell(celda);

			controlador.estadoSalida("Generando p\u00e1gina " + pagActu + " de " + pagTotal + " (*)");

			// Page p shows boxes 2p-1 and 2p; page 3, for example, shows boxes 5 and 6, which hold
			// tubes 201 to 300.
			celda = new PdfPCell(tablaCaja((pagActu * 2) - 1));
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			controlador.estadoSalida("Generando p\u00e1gina " + pagActu + " de " + pagTotal + " (**)");

			celda = new PdfPCell(tablaCaja(pagActu * 2));
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			// LA TABLA DE OBSERVACIONES
			celda = new PdfPCell(tablaObservaciones());
			celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			celda = new PdfPCell(notaPIE());
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			//	END
			controlador.estadoSalida("Finalizando p\u00e1gina " + pagActu + " de " + pagTotal);
			// The whole page goes in as one table once every section is built, and the writer is
			// flushed before the next page starts.
			documento.add(encabezado);
			fichero.flush();
			Contexto.liberarMemoria();
		}
		catch (DocumentException de) {
			System.err.println(de.getMessage());
			throw new RuntimeException(de.getMessage());
		}
	}

	/**
	 * Builds a page of four tube boxes under the header row only, without the form sections. Page
	 * p holds boxes 4p-5 to 4p-2, so page 2 holds boxes 3 to 6, tubes 101 to 300. Status messages
	 * and the DocumentException handling match rellenaPrimeraHoja.
	 */
	private void rellenaHoja(int pagActu, int pagTotal) {
		PdfPCell celda = null;

		try {
			controlador.estadoSalida("Creando p\u00e1gina " + pagActu + " de " + pagTotal);

			PdfPTable encabezado = new PdfPTable(new float[] { 65, 35 });

			celda = new PdfPCell(tablaCabecera(pagActu, pagTotal));
			celda.setColspan(2);
			celda.setBorder(0);
			encabezado.addCell(celda);

			controlador.estadoSalida("Generando p\u00e1gina " + pagActu + " de " + pagTotal + " (*)");

			celda = new PdfPCell(tablaCaja(pagActu * 4 - 5));
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			controlador.estadoSalida("Generando p\u00e1gina " + pagActu + " de " + pagTotal + " (**)");

			celda = new PdfPCell(tablaCaja(pagActu * 4 - 4));
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			controlador.estadoSalida("Generando p\u00e1gina " + pagActu + " de " + pagTotal + " (***)");

			celda = new PdfPCell(tablaCaja(pagActu * 4 - 3));
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			controlador.estadoSalida("Generando p\u00e1gina " + pagActu + " de " + pagTotal + " (****)");

			celda = new PdfPCell(tablaCaja(pagActu * 4 - 2));
			celda.setColspan(2);
			celda.setBorder(Rectangle.NO_BORDER);
			encabezado.addCell(celda);

			// END
			controlador.estadoSalida("Finalizando p\u00e1gina " + pagActu + " de " + pagTotal);
			documento.add(encabezado);
			fichero.flush();
			Contexto.liberarMemoria();
		}
		catch (DocumentException de) {
			System.err.println(de.getMessage());
			throw new RuntimeException(de.getMessage());
		}
	}

	/**
	 * Builds the three-column header row at 7:73:20: the escudo image, the institution text and
	 * the sheet counter. Three cells are added in every case, so the row stays complete even when
	 * the image fails to load.
	 */
	private PdfPTable tablaCabecera(int pagActu, int pagTotal) {
		PdfPCell celda = null;
		PdfPTable cabecera = new PdfPTable(new float[] { 7, 73, 20 });

		try {
			// The image is loaded from the application's img folder once per instance and reused
			// by later pages.
			if (this.escudo == null)
				this.escudo = Image.getInstance(Contexto.getRutaAPLIC() + "/img/soloEscudo.png");
			// Escudo
			escudo.scalePercent(60);
			celda = new PdfPCell(escudo);
			celda.setBorder(0);
			cabecera.addCell(celda);
		}
		catch (Exception ex) {
			// If the image cannot be loaded, a "?" cell takes its place so the row keeps three
			// cells. The stack trace is printed and the page is still built.
			celda = new PdfPCell(new Paragraph("?", fTitulo));
			celda.setBorder(0);
			cabecera.addCell(celda);
			ex.printStackTrace();
		}
		Paragraph p = new Paragraph();
		p.add(new Chunk("Región de Murcia\n", fEtiqueta));
		p.add(new Chunk("Laboratorio Agroalimentario y de Sanidad Animal", fInfoG));
		celda = new PdfPCell(p);
		celda.setBorder(0);
		celda.setPadding(3);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		cabecera.addCell(celda);

		// Shows the sheet as current over total, e.g. "hoja nº 2/3" for the second of three pages.
		celda = new PdfPCell(new Paragraph("hoja nº " + pagActu + "/" + pagTotal, fEtiqueta));
		celda.setBorder(0);
		celda.setPadding(10);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cabecera.addCell(celda);

		return cabecera;
	}

	/**
	 * Builds the user block as five columns at 15:39:10:23:13, in three full rows. The first two
	 * rows each pair a grey label or code with a name spanning four columns. The third holds the
	 * sample type, a code and the sample count.
	 */
	private PdfPTable tablaUsuario() {
		PdfPCell celda = null;
		PdfPTable tablaUsu = new PdfPTable(new float[] { 15, 39, 10, 23, 13 });

		celda = new PdfPCell(new Paragraph("usuario", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		tablaUsu.addCell(celda);

		celda = new PdfPCell(new Paragraph("Servicio de Sanidad Animal", fNormal11));
		// The two name cells drop the borders they share with the label column and with each
		// other, so they read as one box over two rows.
		celda.setBorderWidthLeft(0);
		celda.setBorderWidthBottom(0);
		celda.setColspan(4);
		tablaUsu.addCell(celda);
		celda = new PdfPCell(new Paragraph("OF11SA2", fCodigo));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		tablaUsu.addCell(celda);
		celda = new PdfPCell(new Paragraph("Dirección General de Agricultura, Ganadería, Pesca y Acuic.", fInfoG));
		celda.setBorderWidthLeft(0);
		celda.setBorderWidthTop(0);
		celda.setColspan(4);
		tablaUsu.addCell(celda);


		celda = new PdfPCell(new Paragraph("muestra", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		celda.setPaddingTop(2);
		celda.setPaddingBottom(2);
		tablaUsu.addCell(celda);
		// The sample description comes from the header's MUESTRA code through a new reader on each
		// call, which means one lookup per page.
		TCTipomuestraSanReader tmsr = new TCTipomuestraSanReader();
		celda = new PdfPCell(new Paragraph(tmsr.getDescripcion(cabecera.getMUESTRA()), fNormal));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		tablaUsu.addCell(celda);

		celda = new PdfPCell(new Paragraph("SA220", fCodigo));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		tablaUsu.addCell(celda);

		celda = new PdfPCell(new Paragraph("Nº muestras", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingTop(2);
		celda.setPaddingBottom(2);
		tablaUsu.addCell(celda);
		// NUMDETMAX is printed exactly as stored; the same string is parsed as a number in run and
		// tablaCaja.
		celda = new PdfPCell(new Paragraph(cabecera.getNUMDETMAX(), fNormal));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		tablaUsu.addCell(celda);

		return tablaUsu;
	}

	//ZONA DE LA TABLA DE INFORMACion DE LA PRUEBA
	private PdfPTable tablaPrueba() {
		// Builds the test-selection block. The outer table has seven columns: four content columns
		// separated by 0.1-wide spacer columns. Its second row holds the four grey headings with
		// blank spacer cells between them. The next row holds one sub-table under each heading,
		// each with a narrow tick column and a label column.
		PdfPCell celda = null;

		//TABLA COMPLETA
		PdfPTable tablaPru = new PdfPTable(new float[] { 52.9f, 0.1f, 36.9f, 0.1f, 32.9f, 0.1f, 27 });
		//SUBTABLAS
		PdfPTable tabla = new PdfPTable(1);
		PdfPTable tablaCebo = new PdfPTable(new float[] { 3, 51.6f });
		PdfPTable tablaAuj = new PdfPTable(new float[] { 3, 33 });
		PdfPTable tablaExp = new PdfPTable(new float[] { 3, 27 });
		PdfPTable tablaOtros = new PdfPTable(new float[] { 3, 24 });

		//SELECCION cHECK
		celda = new PdfPCell(new Paragraph("Marcar sólo una opción", fEtiqueta));
		// This note row spans all seven columns.
		celda.setBorder(0);
		celda.setPaddingLeft(5);
		celda.setColspan(7);
		tablaPru.addCell(celda);

		//////////////////  GENERAL  ///////////////////////////
		celda = new PdfPCell(new Paragraph("General  (chequeo anual)", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		tablaPru.addCell(celda);
		celda = new PdfPCell(new Paragraph("   ", fNormal11));
		celda.setBorder(0);
		tablaPru.addCell(celda);

		Paragraph p = new Paragraph();
		p.add(new Chunk("Enfermedad de Aujeszky\n", fEtiqueta));
		p.add(new Chunk("            (SP-AUJ01)", fInfo));
		celda = new PdfPCell(p);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		tablaPru.addCell(celda);
		celda = new PdfPCell(new Paragraph("   ", fNormal));
		celda.setBorder(0);
		tablaPru.addCell(celda);

		Paragraph p2 = new Paragraph();
		p2.add(new Chunk("Exportación\n", fEtiqueta));
		p2.add(new Chunk("            (SP-EXP01)", fInfo));
		celda = new PdfPCell(p2);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		tablaPru.addCell(celda);
		celda = new PdfPCell(new Paragraph("   ", fNormal));
		celda.setBorder(0);
		tablaPru.addCell(celda);

		celda = new PdfPCell(new Paragraph("Otros", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		celda.setPaddingTop(4);
		celda.setPaddingBottom(3);
		tablaPru.addCell(celda);

		//SUBTABLA CEBO
		if (this.nCasiMarcar == 1)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		// Option 1 ticks Cebo; any other value leaves this box blank.
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaCebo.addCell(celda);
		celda = new PdfPCell(new Paragraph("Cebo", fEtiqueta9));
		celda.setBorder(0);
		tablaCebo.addCell(celda);
		Paragraph p1 = new Paragraph();
		p1.add(new Chunk("    -E. Aujeszky (gE/gB) - ", fInfo9));
		p1.add(new Chunk("(SP-AUJ01)", fEtiLabo));
		celda = new PdfPCell(p1);
		celda.setBorder(0);
		// Detail lines span both sub-table columns and are indented with leading spaces instead of
		// a tick cell.
		celda.setColspan(2);
		tablaCebo.addCell(celda);

		// Option 2 ticks Producción here, and option 3, below, ticks Centros de inseminación
		// artificial.
		if (this.nCasiMarcar == 2)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaCebo.addCell(celda);
		celda = new PdfPCell(new Paragraph("Producción", fEtiqueta9));
		celda.setBorder(0);
		tablaCebo.addCell(celda);
		Paragraph p4 = new Paragraph();
		p4.add(new Chunk("    -EVP,PPC,PPA - ", fInfo9));
		p4.add(new Chunk("(SP_95_SAN03)", fEtiLabo));
		celda = new PdfPCell(p4);
		celda.setBorder(0);
		celda.setColspan(2);
		tablaCebo.addCell(celda);
		Paragraph p5 = new Paragraph();
		p5.add(new Chunk("    -E. Aujeszky (gE/gB) - ", fInfo9));
		p5.add(new Chunk("(SP-AUJ01)", fEtiLabo));
		celda = new PdfPCell(p5);
		celda.setBorder(0);
		celda.setColspan(2);
		tablaCebo.addCell(celda);

		if (this.nCasiMarcar == 3)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaCebo.addCell(celda);
		celda = new PdfPCell(new Paragraph("Centros de inseminación artificial", fEtiqueta9));
		celda.setBorder(0);
		tablaCebo.addCell(celda);
		Paragraph p6 = new Paragraph();
		p6.add(new Chunk("    -EVP,PPC,E. Aujeszky(gE/gB) - ", fInfo9));
		p6.add(new Chunk("(SP_SAN02)", fEtiLabo));
		celda = new PdfPCell(p6);
		celda.setBorder(0);
		celda.setColspan(2);
		tablaCebo.addCell(celda);
		Paragraph p7 = new Paragraph();
		p7.add(new Chunk("    -Brucelosis - ", fInfo9));
		p7.add(new Chunk("(SP-BRUCELOSIS)", fEtiLabo));
		celda = new PdfPCell(p7);
		celda.setBorder(0);
		celda.setColspan(2);
		tablaCebo.addCell(celda);

		// An empty full-width row closes the sub-table.
		celda = new PdfPCell(new Paragraph("", fEtiqueta));
		celda.setBorder(0);
		celda.setColspan(2);
		tablaCebo.addCell(celda);

		// A left padding of 5 lines the sub-table up with the 5-point left padding of the grey
		// headings.
		celda = new PdfPCell(tablaCebo);
		celda.setPaddingLeft(5);
		celda.setColspan(2);
		tablaPru.addCell(celda);

		//SUBTABLA AUJESZKY
		if (this.nCasiMarcar == 4)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaAuj.addCell(celda);
		Paragraph p61 = new Paragraph();
		p61.add(new Chunk("Granjas A4 cebo ", fEtiqueta9));
		p61.add(new Chunk("(gE/gB)", fInfo9));
		celda = new PdfPCell(p61);
		celda.setBorder(0);
		tablaAuj.addCell(celda);

		// Granjas A4 producción ticks for option 5 and also when nCasiMarcar07 is set. A
		// subtype-13 request with disease 07 therefore ticks this box as well as EVP under Otros.
		if (this.nCasiMarcar == 5 || nCasiMarcar07)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaAuj.addCell(celda);
		celda = new PdfPCell(new Paragraph("Granjas A4 producción", fEtiqueta9));
		celda.setBorder(0);
		tablaAuj.addCell(celda);

		// A blank tick cell pairs with the "(gE/gB)" line, which keeps that text in the label
		// column.
		celda = new PdfPCell(new Paragraph(" ", fEtiqueta));
		celda.setBorder(0);
		tablaAuj.addCell(celda);
		celda = new PdfPCell(new Paragraph("(gE/gB)", fInfo9));
		celda.setBorder(0);
		tablaAuj.addCell(celda);

		// Option 6 ticks Reposición and option 7 ticks Autorreposición.
		if (this.nCasiMarcar == 6)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorder(0);
		celda.setPaddingTop(3);
		tablaAuj.addCell(celda);
		Paragraph p62 = new Paragraph();
		p62.add(new Chunk("Reposición ", fEtiqueta9));
		p62.add(new Chunk("(gE/gB)", fInfo9));
		celda = new PdfPCell(p62);
		celda.setBorder(0);
		tablaAuj.addCell(celda);
		if (this.nCasiMarcar == 7)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaAuj.addCell(celda);
		Paragraph p63 = new Paragraph();
		p63.add(new Chunk("Autorreposición ", fEtiqueta9));
		p63.add(new Chunk("(gE/gB)", fInfo9));
		celda = new PdfPCell(p63);
		celda.setBorder(0);
		tablaAuj.addCell(celda);

		celda = new PdfPCell(new Paragraph("", fEtiqueta));
		celda.setBorder(0);
		celda.setColspan(2);
		tablaAuj.addCell(celda);

		celda = new PdfPCell(tablaAuj);
		celda.setPaddingLeft(5);
		celda.setColspan(2);
		tablaPru.addCell(celda);

		//SUBTABLA EXPORTACION
		if (this.nCasiMarcar == 8)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		// Option 8, set for subtype 05, ticks the only box in this sub-table.
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaExp.addCell(celda);
		Paragraph p64 = new Paragraph();
		p64.add(new Chunk("EVP Y E. Aujeszky ", fEtiqueta9));
		p64.add(new Chunk("(gE)", fInfo9));
		celda = new PdfPCell(p64);
		celda.setBorder(0);
		tablaExp.addCell(celda);

		celda = new PdfPCell(new Paragraph("", fEtiqueta));
		celda.setBorder(0);
		celda.setColspan(2);
		tablaExp.addCell(celda);
		celda = new PdfPCell(new Paragraph("", fEtiqueta));
		celda.setBorder(0);
		celda.setColspan(2);
		tablaExp.addCell(celda);

		celda = new PdfPCell(tablaExp);
		celda.setPaddingLeft(5);
		celda.setColspan(2);
		tablaPru.addCell(celda);

		//SUBTABLA OTROS
		if (nCasiMarcar07)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		// The Otros boxes read only the disease flags, so several can be ticked at once: 07 for
		// EVP, 06 for PPC, 05 for PPA, and 08 or 19 for Enf.Aujeszky.
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		Paragraph p65 = new Paragraph();
		p65.add(new Chunk("EVP - ", fEtiqueta9));
		p65.add(new Chunk("(EVP6)", fEtiLabo));
		celda = new PdfPCell(p65);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		if (nCasiMarcar06)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		Paragraph p66 = new Paragraph();
		p66.add(new Chunk("PPC - ", fEtiqueta9));
		p66.add(new Chunk("(PPC6)", fEtiLabo));
		celda = new PdfPCell(p66);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		if (nCasiMarcar05)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		Paragraph p67 = new Paragraph();
		p67.add(new Chunk("PPA - ", fEtiqueta9));
		p67.add(new Chunk("(PPA6)", fEtiLabo));
		celda = new PdfPCell(p67);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		if (nCasiMarcar08)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setPaddingTop(3);
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		celda = new PdfPCell(new Paragraph("Enf.Aujeszky", fEtiqueta9));
		celda.setBorder(0);
		tablaOtros.addCell(celda);

		// A blank tick cell keeps the test code line under the Enf.Aujeszky label.
		celda = new PdfPCell(new Paragraph(" ", fEtiqueta));
		celda.setBorder(0);
		tablaOtros.addCell(celda);
		Paragraph p9 = new Paragraph();
		p9.add(new Chunk("(gE/gB) - ", fInfo9));
		p9.add(new Chunk("(SP-AUJ01)", fEtiLabo));
		celda = new PdfPCell(p9);
		celda.setBorder(0);
		tablaOtros.addCell(celda);

		celda = new PdfPCell(new Paragraph("", fEtiqueta));
		celda.setBorder(0);
		celda.setColspan(2);
		tablaOtros.addCell(celda);
		celda = new PdfPCell(new Paragraph("", fEtiqueta));
		celda.setBorder(0);
		celda.setColspan(2);
		tablaOtros.addCell(celda);

		celda = new PdfPCell(tablaOtros);
		celda.setPaddingLeft(5);
		celda.setColspan(2);
		tablaPru.addCell(celda);

		return tablaPru;
	}

	/**
	 * Builds one borderless, centred cell. rellenaPrimeraHoja puts it in the 35% column beside the
	 * title and user block, where the bordered outer cell frames the space.
	 */
	private PdfPTable tablaEtiqueta() {
		PdfPCell celda = null;
		PdfPTable espaEtiqueta = new PdfPTable(1);
		celda = new PdfPCell(new Paragraph("espacio reservado para \n la etiqueta del laboratorio", fEtiLabo));
		celda.setBorder(0);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		espaEtiqueta.addCell(celda);
		return espaEtiqueta;
	}

	/**
	 * Builds six columns at 15:24:15:19:10:17, in three rows of six units. The first holds the
	 * holding code and holder, the holder over three columns. The second holds localidad, paraje
	 * and censo, the third the vet over three columns and the date. Localidad and paraje are
	 * printed as single spaces, so they appear empty.
	 */
	private PdfPTable tablaExploVete() {
		PdfPCell celda = null;
		PdfPTable tablaExploVet = new PdfPTable(new float[] { 15, 24, 15, 19, 10, 17 });

		celda = new PdfPCell(new Paragraph("Nº registro explotación", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph(cabecera.getREGA(), fNormal));
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph("titular", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph(nombreTitular, fNormal));
		celda.setColspan(3);
		tablaExploVet.addCell(celda);

		celda = new PdfPCell(new Paragraph("localidad", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		celda.setPaddingBottom(10);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph(" ", fNormal));
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph("paraje", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph(" ", fNormal));
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph("censo", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph(cabecera.getCENSO(), fNormal));
		tablaExploVet.addCell(celda);

		celda = new PdfPCell(new Paragraph("veterinario", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setPaddingLeft(5);
		celda.setPaddingBottom(10);
		tablaExploVet.addCell(celda);
		// The vet appears as the constructor's name followed by the header's vet code in
		// parentheses, in the form "<name> (<code>)".
		celda = new PdfPCell(new Paragraph(this.nombreVete + " (" + cabecera.getVETERINARIO() + ")", fNormal));
		celda.setColspan(3);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph("fecha", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		tablaExploVet.addCell(celda);
		celda = new PdfPCell(new Paragraph(cabecera.getFECHA(), fNormal));
		tablaExploVet.addCell(celda);

		return tablaExploVet;
	}

	/**
	 * Builds a one-cell table with the corte.gif image from the img folder, loaded once per
	 * instance. On failure a "?" cell takes its place and the stack trace is printed.
	 */
	private PdfPTable tablaCorteTijeras() {
		PdfPCell celda = null;
		PdfPTable tijeras = new PdfPTable(1);

		try {
			if (this.corteTijeras == null)
				this.corteTijeras = Image.getInstance(Contexto.getRutaAPLIC() + "/img/corte.gif");
			celda = new PdfPCell(corteTijeras);
			celda.setBorder(0);
			tijeras.addCell(celda);
		}
		catch (Exception ex) {
			celda = new PdfPCell(new Paragraph("?", fTitulo));
			celda.setBorder(0);
			tijeras.addCell(celda);
			ex.printStackTrace();
		}

		return tijeras;
	}

	/**
	 * Builds a 17-column grid whose widths add to 100. A grey title row comes first, then six rows
	 * of 17 column units each: General, Vigilancia, Repetición, Enf. de Aujeszky, Exportación and
	 * otros. Most options are a triplet of disease name, tick cell and grey test-code cell. The
	 * boxes are numbered 1 to 18 left to right, top to bottom, against nCasiMarcar.
	 */
	private PdfPTable tablaSolicitud() {
		PdfPCell celda = null;
		Paragraph pa = null;
		PdfPTable tablaSoliAna = new PdfPTable(new float[] { 6, 6, 10, 3, 15, 5, 3, 5, 5, 3, 5, 5, 3, 5, 12, 3, 6 });

		// TITULO
		celda = new PdfPCell(new Paragraph("Solicitud de análisis", fEtiquetaG));
		// The title row is split 3 plus 14 columns so that the explanatory note sits beside the
		// title on the same grey band.
		celda.setPaddingBottom(6);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(2);
		celda.setBorderColorBottom(Color.LIGHT_GRAY);
		celda.setBorderWidthRight(0);
		celda.setColspan(3);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("(marcar solo una opción)", fInfoG));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setPaddingBottom(6);
		celda.setBorderWidthLeft(0);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(2);
		celda.setBorderColorBottom(Color.LIGHT_GRAY);
		celda.setColspan(14);
		tablaSoliAna.addCell(celda);

		/*
		 * PRIMERA FILA
		 */
		celda = new PdfPCell(new Paragraph("General", fEtiquetaI));
		celda.setPaddingBottom(4);
		// Inner lines are light grey. Only the first column's left edge, the last column's right
		// edge and the last row's bottom are black, so the grid reads as one black-edged box.
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorLeft(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setColspan(3);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("(primer chequeo anual)  ", fInfo));
		celda.setPaddingRight(2);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderColorRight(Color.GRAY);
		celda.setBorderWidthLeft(0);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("EVP, PPC, PPA, E.AUJESZKY", fEnfermedad));
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setColspan(10);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 1)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		// Tick cells drop both side borders, and the name and code cells drop the side facing the
		// tick, so each triplet reads as one unit.
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);

		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("SP-SAN02", fMiniInfo));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorRight(Color.BLACK);
		celda.setBorderWidthLeft(0);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		tablaSoliAna.addCell(celda);

		/*
		 * SEGUNDA FILA
		 */
		celda = new PdfPCell(new Paragraph("Vigilancia", fEtiquetaI));
		celda.setPaddingBottom(4);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorLeft(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderColorRight(Color.GRAY);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("Brucelosis", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);

		// Box 2, Brucelosis, ticks for option 2 or when nCasiMarcar02 is true. nCasiMarcar is
		// shared with tablaPrueba, so option 2 also ticks Producción there.
		if (this.nCasiMarcar == 2 || this.nCasiMarcar02)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("SP_BRUCELOSIS", fMiniInfoN));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("EVP", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);

		// From here each Vigilancia box also follows a disease flag: EVP ticks for 3 or 07, PPC
		// for 4 or 06, PPA for 5 or 05, and E. Aujeszky for 6 or 08.
		if (this.nCasiMarcar == 3 || this.nCasiMarcar07)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("EVP6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPC", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);

		if (this.nCasiMarcar == 4 || this.nCasiMarcar06)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPC6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPA", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);

		if (this.nCasiMarcar == 5 || this.nCasiMarcar05)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPA6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("E. Aujeszky", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);

		if (this.nCasiMarcar == 6 || this.nCasiMarcar08)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("SP-AUJ01", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorRight(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		/*
		 * TERCERA FILA
		 */
		celda = new PdfPCell(new Paragraph("Repetición", fEtiquetaI));
		celda.setPaddingBottom(4);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderColorLeft(Color.BLACK);
		celda.setBorderWidthRight(0);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("(elegir entre una opción)  ", fInfo));
		celda.setPaddingRight(2);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthLeft(0);
		celda.setBorderColorRight(Color.GRAY);
		celda.setColspan(3);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("EVP", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		// The Repetición boxes are numbers 7 to 10, one for each disease in the row.
		if (this.nCasiMarcar == 7)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("EVP6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPC", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 8)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPC6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPA", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 9)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPA6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("E. Aujeszky", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 10)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("SP-AUJ01", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorRight(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		/*
		 * CUARTA FILA
		 */
		celda = new PdfPCell(new Paragraph("Enf. de Aujeszky", fEtiquetaI));
		celda.setPaddingBottom(4);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderColorLeft(Color.BLACK);
		celda.setBorderWidthRight(0);
		celda.setColspan(3);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("(elegir entre una opción)  ", fInfo));
		celda.setPaddingRight(2);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorLeft(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthLeft(0);
		celda.setBorderColorRight(Color.GRAY);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph(" ", fEnfermedad));
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("CALIFICACIÓN", fEnfermedadMi));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);

		// The three Enf. de Aujeszky boxes are numbers 11 to 13, for CALIFICACIÓN, REPOSICIÓN and
		// AUTORREPOSICIÓN.
		if (this.nCasiMarcar == 11)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("REPOSICIÓN", fEnfermedadMi));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);

		if (this.nCasiMarcar == 12)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("AUTORREPOSICIÓN", fEnfermedadMi));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		celda.setColspan(2);
		tablaSoliAna.addCell(celda);

		if (this.nCasiMarcar == 13)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("SP-AUJ01", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorRight(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		/*
		 * QUINTA FILA
		 */
		Paragraph pa1 = new Paragraph("Exportación ", fEtiquetaI);
		// The row label combines the italic label font and a small bold note in one paragraph.
		pa1.add(new Chunk(" - mov. intracomunitario", fInfoB));

		celda = new PdfPCell(pa1);
		celda.setPaddingBottom(4);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorLeft(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setColspan(5);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("EVP, PPC, E.AUJESZKY", fEnfermedad));
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setColspan(10);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		tablaSoliAna.addCell(celda);
		// The single Exportación option is box 14.
		if (this.nCasiMarcar == 14)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);

		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("SP-EXP01", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorRight(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		/*
		 * SEXTA FILA
		 */
		celda = new PdfPCell(new Paragraph("otros", fEtiquetaI));
		celda.setPaddingBottom(4);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorLeft(Color.BLACK);
		// Every cell in this last row sets a black bottom border to close the grid.
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setColspan(1);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("(elegir una opción; especificar en observaciones)", fInfo));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthLeft(0);
		celda.setBorderColorRight(Color.GRAY);
		celda.setColspan(4);
		tablaSoliAna.addCell(celda);
		celda = new PdfPCell(new Paragraph("EVP", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		// The otros boxes are numbers 15 to 18.
		if (this.nCasiMarcar == 15)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("EVP6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPC", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 16)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPC6", fMiniInfo));
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPA", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 17)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("PPA6", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("E. Aujeszky", fEnfermedad));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		tablaSoliAna.addCell(celda);
		if (this.nCasiMarcar == 18)
			celda = new PdfPCell(checkS);
		else
			celda = new PdfPCell(checkN);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderWidthBottom(1);
		celda.setBorderWidthRight(0);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		celda = new PdfPCell(new Paragraph("SP-AUJ01", fMiniInfo));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBorderColor(Color.LIGHT_GRAY);
		celda.setBorderColorBottom(Color.BLACK);
		celda.setBorderColorRight(Color.BLACK);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthLeft(0);
		tablaSoliAna.addCell(celda);

		return tablaSoliAna;
	}

	// LA CAJA
	private PdfPTable tablaCaja(int num) {
		// Builds one numbered box of 50 tube cells in eleven columns: a row-number column of 2 and
		// ten tube columns of 9.8, adding to 100. Two grey heading rows, first column numbers and
		// then "nº crotal" labels, come before five rows of ten tubes. Box n covers tubes
		// (n-1)*50+1 to n*50.
		PdfPCell celda = null;
		Paragraph pa = null;
		// The value is parsed again for each box; text that is not a number throws
		// NumberFormatException, which passes up to run's catch.
		int maximoTubo = Integer.valueOf(cabecera.getNUMDETMAX()).intValue();

		PdfPTable caja = new PdfPTable(new float[] { 2, 9.8f, 9.8f, 9.8f, 9.8f, 9.8f, 9.8f, 9.8f, 9.8f, 9.8f, 9.8f });

		celda = new PdfPCell(new Paragraph("caja nº " + num, fEtiqueta));
		celda.setBorder(0);
		celda.setPadding(5);
		celda.setColspan(11);
		caja.addCell(celda);

		// The two corner cells have no border between them (bottom off, then top off), so the
		// corner reads as one grey block across both heading rows.
		celda = new PdfPCell(blancoE);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthBottom(0);
		caja.addCell(celda);

		for (int c = 1; c <= 10; ++c) {
			celda = new PdfPCell(new Paragraph("" + c, fNumCaja));
			celda.setBackgroundColor(Color.LIGHT_GRAY);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			caja.addCell(celda);
		}
		celda = new PdfPCell(blancoE);
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setBorderWidthTop(0);
		caja.addCell(celda);

		for (int c = 1; c <= 10; ++c) {
			celda = new PdfPCell(new Paragraph("nº crotal", fInfo));
			celda.setBackgroundColor(Color.LIGHT_GRAY);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			caja.addCell(celda);
		}

		for (int fila = 1; fila <= 5; ++fila) {
			celda = new PdfPCell(new Paragraph("" + fila, fNumCaja));
			celda.setPaddingTop(8);
			celda.setPaddingBottom(8);
			caja.addCell(celda);
			// For box 3, row 1 runs from 0*10 + 1 + 2*50 = 101 to 1*10 + 2*50 = 110, and row 5
			// from 141 to 150.
			int tuboUno = (fila - 1) * 10 + 1 + (num - 1) * TUBOSCAJA;
			int tuboUlt = (fila) * 10 + (num - 1) * TUBOSCAJA;

			for (int tubo = tuboUno; tubo <= tuboUlt; ++tubo) {
				// Each cell begins with its tube number as a small superscript, in the 5-point
				// font raised 3 points, with the crotal on the next line.
				pa = new Paragraph(new Chunk("" + tubo + "\n", fSuperIndice).setTextRise(3));
				// The crotal is fetched only for tubes up to NUMDETMAX, so cells past the last
				// sample keep only their number and cost no database reads. With 120 details, box
				// 3 fills tubes 101 to 120 and leaves 121 to 150 with numbers only.
				if (tubo <= maximoTubo) {
					pa.add(new Chunk(crotal(tubo), fCrotal));
				}
				celda = new PdfPCell(pa);
				caja.addCell(celda);
			}
		}
		return caja;
	}

	/**
	 * Builds the observations block as a 67:33 table. A blank row across both columns comes first.
	 * Below it, the left column nests the label, the header's OBSERVA text and a blank line, and
	 * the right column holds a rotated dotted line.
	 */
	private PdfPTable tablaObservaciones() {
		PdfPCell celda = null;
		PdfPTable observaT = new PdfPTable(new float[] { 67, 33 });
		PdfPTable observaI = new PdfPTable(1);
		PdfPTable observaD = new PdfPTable(1);

		celda = new PdfPCell(blancoE);
		celda.setColspan(2);
		celda.setBorder(0);
		observaT.addCell(celda);

		// Rotated 90 degrees with wrapping turned off, so the dots run as one vertical line.
		celda = new PdfPCell(new Paragraph(".............................", fMiniInfo));
		celda.setPadding(0);
		celda.setNoWrap(true);
		celda.setRotation(90);
		celda.setBorder(0);
		observaD.addCell(celda);

		celda = new PdfPCell(new Paragraph("observaciones", fEtiqueta));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// The left cells drop their right borders and the right cell drops its left border, so the
		// two halves form one outlined box with no line between them.
		celda.setBorderWidthBottom(0);
		celda.setBorderWidthRight(0);
		observaI.addCell(celda);

		celda = new PdfPCell(new Paragraph(cabecera.getOBSERVA(), fNormal));
		celda.setBorderWidthTop(0);
		celda.setBorderWidthBottom(0);
		celda.setBorderWidthRight(0);
		observaI.addCell(celda);
		celda = new PdfPCell(blancoE);
		celda.setBorderWidthTop(0);
		celda.setBorderWidthRight(0);
		observaI.addCell(celda);

		celda = new PdfPCell(observaI);
		celda.setBorder(Rectangle.NO_BORDER);
		observaT.addCell(celda);

		celda = new PdfPCell(observaD);
		celda.setBorderWidthLeft(0);
		observaT.addCell(celda);

		return observaT;
	}

	/**
	 * Returns the footer as a Phrase: a bold label followed by the note in fInfo, broken into
	 * lines by the newline characters. rellenaPrimeraHoja places it in a borderless cell spanning
	 * the page table.
	 */
	private Phrase notaPIE() {
		Phrase p = new Phrase(new Chunk("NOTA IMPORTANTE:", fInfoB));
		p.add(new Chunk(" " + "El laboratorio no registrará las muestras que no vayan acompañadas de la presente solicitud de análisis debidamente cumplimentada." + "\n" + "Para cualquier consulta o reclamación, el interesado deberá disponer de \" Hoja de Petición de Análisis\" entregada por el laboratorio." + "\n" + "G-09-01-05-Rev. 6", fInfo));

		return p;
	}

	// PARA EXTRAER UN CROTAL
	private String crotal(int num) {
		// Looks up the crotal for tube num of this header's holding and actuación in two reads.
		// The first read gets the "b" field for "a" equal to num. Its value then filters the
		// second read, which gets the "c" field that is returned. An empty string comes back
		// whenever a step finds nothing.
		Vector datos = null;
		Hashtable tablaDatos = null;
		String campoBLOQUE = "";
		Vector ve = null;
		String campoIDENTI = "";

		// PRIMER BLOQUE
		IdSanDetPK origenBDPK = new IdSanDetPK(cabecera.getREGA(), cabecera.getACTUACION());
		ReaderUBD rbdu = new ReaderUBD(origenBDPK);
		rbdu.addCampos("b");
		rbdu.addFiltro("a", "" + num);
		rbdu.setFiltroSAR(true);
		tablaDatos = rbdu.recuperaDatos();

		// GENERO SEGUNDO BLOQUE
		tablaDatos = rbdu.recuperaDatos();
		// The code reads the entry stored under an empty Vector key as a list of rows. A null at
		// either level means no match and leaves the result empty.
		if (tablaDatos != null) {
			datos = (Vector)tablaDatos.get(new Vector());
			if (datos != null) {
				datos = (Vector)datos.get(0);
				// Element 1 of the first row is taken as the block. get(0) needs at least one row;
				// an empty list throws, and the exception passes through rellenaPrimeraHoja to
				// run's catch.
				campoBLOQUE = (String)datos.get(1);

				IdSanDet origenBD = new IdSanDet(cabecera.getREGA(), cabecera.getACTUACION());
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("c");
				rbd.addFiltro("a", "" + num);
				rbd.setFiltroSAR(true);
				ve = new Vector();
				ve.add(campoBLOQUE);
				// The second read keeps the same tube filter and is further restricted to the
				// block from the first read.
				rbd.setFiltroBloques(ve);
				tablaDatos = rbd.recuperaDatos();

				if (tablaDatos != null) {
					datos = (Vector)tablaDatos.get(new Vector());

					if (datos != null) {
						datos = (Vector)datos.get(0);
						// Element 1 of the first row of the second read is the crotal string
						// returned.
						campoIDENTI = (String)datos.get(1);
					}
				}
			}
		}

		// This method runs once for each filled tube cell, with new readers on every call, so a
		// full page of 100 tubes makes 100 such lookups.
		return campoIDENTI;
	}
}
