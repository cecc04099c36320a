/*
 * Builds a landscape A4 PDF of pig blood sample sheets for a slaughterhouse on a background
 * thread, with eight samples per page split into two side-by-side boxes of four. run opens the
 * PdfWriter, works out the page count from the header's maximum detail number and calls
 * rellenaHoja once per page. rellenaHoja stacks a header from tablaCabecera over two boxes from
 * tablaCaja. Each box row reads its registry, identifier and barcode through muestraMatadero and
 * the owner's name through TExplotReader. Progress and errors go to the ControladorSalida, and a
 * run that ends without an exception opens the file with Utilidades.verPDF.
 */
package sica.salida;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.bd.IdSanCabBD;
import sica.bd.ReaderBD;
import sica.bd.ReaderUBD;
import sica.bd.TExplotReader;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdSanDetPK;

public class MuestraPorcinoMa extends Thread {
	/**
	 * The fonts are static, so each constructor call replaces them with Tahoma versions for every
	 * instance. These Times defaults remain only if the Tahoma setup throws before a given
	 * assignment.
	 */
	private static Font fTitulo = new Font(Font.TIMES_ROMAN, 13, Font.BOLD);

	private static Font fTitulo2 = new Font(Font.TIMES_ROMAN, 13, Font.BOLD);

	private static Font fTituloGrande = new Font(Font.TIMES_ROMAN, 16, Font.BOLD);

	private static Font fEtiqueta = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);

	private static Font fCodigo = new Font(Font.TIMES_ROMAN, 9, Font.BOLD,
			Color.DARK_GRAY);

	private static Font fInfo = new Font(Font.TIMES_ROMAN, 7, Font.NORMAL);

	private static final Color cSombreado = Color.LIGHT_GRAY;

	/**
	 * This paragraph is built once when the class loads, using the Times fEtiqueta, so later font
	 * reassignment does not change it.
	 */
	private static final Paragraph blancoE = new Paragraph(" ", fEtiqueta);

	/**
	 * The count of eight is tied to the layout: rellenaHoja places two tablaCaja boxes per page,
	 * and each box always holds four samples.
	 */
	private static final int MUESTRASHOJA = 8;

	private static final String TITULO = "hoja de toma de muestras y solicitud de análisis";

	private static final String PROGRAMA = "PROGRAMA DE VIGILANCIA EPIDEMIOLÓGICA EN MATADERO";

	/**
	 * The embedded newline prints the laboratory code on two lines in the header cell.
	 */
	private static final String LABORATORIO = "cód. lab: OF11SA2 \n          SP-MAT01";

	private static final String MUESTRA = "SA220";

	/**
	 * The constructor creates this and run opens it; rellenaHoja adds one table per page to it.
	 */
	Document documento = null;

	ControladorSalida controlador = null;

	IdSanCabBD cabecera = null;

	String nombreDoc = "xxx";

	String nombreMatadero = "";

	/**
	 * This is set in run before any page is drawn; rellenaHoja flushes it after each page.
	 */
	PdfWriter fichero = null;

	String nombreVete = "";

	/**
	 * The shield image is loaded lazily on the first header and then reused for every later page
	 * of this instance.
	 */
	Image escudo = null;

	/* Constructor */
	public MuestraPorcinoMa(ControladorSalida conSal, IdSanCabBD cab,
			String nombreDoc, String nombreVete) {
		// Font setup failures are only printed, so construction goes on with whatever fonts are
		// already assigned.
		try {
			// Registro de la fuentes base
			FontFactory.register("c:\\windows\\fonts\\tahoma.ttf");

			// Creación de las fuentes
			fTitulo = FontFactory.getFont("Tahoma", "Cp1252", 13, Font.BOLD,
					Color.BLACK);
			fTitulo2 = FontFactory.getFont("Tahoma", "Cp1252", 13, Font.BOLD,
					Color.BLACK);
			fTituloGrande = FontFactory.getFont("Tahoma", "Cp1252", 16,
					Font.BOLD, Color.BLACK);
			fEtiqueta = FontFactory.getFont("Tahoma", "Cp1252", 10, Font.BOLD,
					Color.BLACK);
			fCodigo = FontFactory.getFont("Tahoma", "Cp1252", 9, Font.BOLD,
					Color.DARK_GRAY);
			fInfo = FontFactory
					.getFont("Tahoma", "Cp1252", 7, Font.NORMAL, Color.BLACK);
		} catch (Exception exf) {
			exf.printStackTrace();
		}

		// Margenes del documento
		documento = new Document(PageSize.A4.rotate(), 5, 5, 2, 2);

		controlador = conSal;
		cabecera = cab;
		this.nombreDoc = nombreDoc;
		this.nombreVete = nombreVete;

		// With a null controller nothing is reported here, and run also draws no pages. When a
		// controller is given, cab must be non-null because it is read here.
		if (controlador != null) {
			/* información sobre el encabezado de la salida */
			controlador.descripcionSalida(TITULO);
			controlador.parametrosSalida("Explotación: " + cabecera.getREGA()
					+ "\n" // explotación
					+ "Actuación  número: " + cabecera.getACTUACION());
			controlador.estadoSalida("Iniciando impresión");
		}
	}

	/* Comienzo de la ejecución del hilo de pintado */
	@Override
	public void run() {
		// Variables
		int p;
		// Only this flag decides whether the finished PDF is opened; visibility plays no part in
		// that choice.
		boolean finalizacionOK = true;
		int numeroDetalles, numHojas = 1;

		try {
			// obtenemos el nombre del matadero
			TExplotReader explotacion = new TExplotReader();
			// If the REGA is not found, nombreMatadero stays empty and the header prints
			// "matadero: " with no name.
			if (explotacion.buscarID(cabecera.getREGA()))
				nombreMatadero = explotacion.getTITULAR();

			// Preparar el documento
			fichero = PdfWriter.getInstance(documento,
					new FileOutputStream(Contexto.getRutaImagenes() + "/"
							+ nombreDoc + ".pdf"));
			// The writer is bound to the document first, so the file at
			// Contexto.getRutaImagenes()/nombreDoc.pdf receives everything added after open.
			documento.open();

			// cálculo del número de hojas
			numeroDetalles = Integer.valueOf(cabecera.getNUMDETMAX())
					.intValue();
			// The result is the ceiling of details divided by eight, with a minimum of one.
			// Examples: 8 gives 1 page. 9 gives 1 + 1/8 = 1, then 0 < 1 raises it to 2. 16 gives 2
			// with no increment. 17 gives 1 + 9/8 = 2, then 8 < 9 raises it to 3. A non-numeric
			// NUMDETMAX throws here and takes the error branch.
			if (numeroDetalles <= MUESTRASHOJA)
				numHojas = 1;
			else {
				numHojas = 1 + (numeroDetalles - MUESTRASHOJA) / MUESTRASHOJA;
				if ((numHojas - 1) * MUESTRASHOJA < numeroDetalles
						- MUESTRASHOJA)
					numHojas++;
			}

			// Rellenar los registros
			for (p = 1; p <= numHojas; p++) {
				// The loop visits every page number even when the check below skips drawing
				// because the controller is null or not visible.
				Contexto.liberarMemoria();

				// Si no se ve no merece la pena
				if ((controlador != null) && controlador.isVisible()) {
					/*
					 * Un bloque de 4 muestras es un conjunto que se imprime en
					 * orden horizontal
					 */
					rellenaHoja(p, numHojas);

					// salto de página salvo en la última
					if (p != numHojas)
						documento.newPage();
				}
			}

			// Parte de estado
			if ((controlador != null) && controlador.isVisible())
				controlador.estadoSalida("Finalizando impresión");

		} catch (Exception ex) {
			// información
			finalizacionOK = false;
			// After this catch, the document is closed on both the success and the error path.
			if ((controlador != null) && controlador.isVisible())
				controlador.estadoSalida("ERROR:" + ex.getMessage());
			// The message still goes to standard error when the controller is hidden or null.
			System.err.println(ex.getMessage());
		}

		// Cierre del documento
		documento.close();

		// Si todo salió bien mostrar el pdf
		if (finalizacionOK == true) {
			// Opening the PDF below is not tied to visibility; only the status message is.
			if ((controlador != null) && controlador.isVisible())
				controlador.estadoSalida("Documento: " + nombreDoc + ".pdf" // documento
						+ "\n" + "Localización: " + Contexto.getRutaImagenes() // ruta
						+ "\n" + "ABRIENDO PDF.......");

			// Document exceptions inside rellenaHoja are passed on to run, so they stop the PDF
			// from opening.
			Utilidades.verPDF(Contexto.getRutaImagenes() + "/" + nombreDoc
					+ ".pdf");
		}
	}

	/* Rellena una de las hojas del documento */
	private void rellenaHoja(int pagActu, int pagTotal) {
		// The page is a three-column table (45/10/45) filled row by row. The header spans all
		// three columns, then come the left box, a spacer and the right box, then the date, a
		// blank cell and the signature.
		PdfPTable hoja;
		PdfPCell celda = null;
        PdfPCell celdaAux = null;

		try {
			// Parte de estado
			controlador.estadoSalida("Creando página " + pagActu + " de "
					+ pagTotal);

			// tabla principal
			hoja = new PdfPTable(new float[] { 45, 10, 45 });
			hoja.setWidthPercentage(90);

			// Cabecera
			celda = new PdfPCell(tablaCabecera(pagActu, pagTotal));
			// A colspan of 3 makes the header fill a whole row of its own.
			celda.setColspan(3);
			celda.setBorder(PdfPCell.NO_BORDER);
			hoja.addCell(celda);

			// Caja de la izquierda
			// primera columna
			celda = new PdfPCell(tablaCaja((pagActu - 1) * MUESTRASHOJA + 1));
			// The left box starts at detail (page−1)·8+1; for example, page 2 starts at detail 9
			// and covers 9 to 12.
			celda.setBorderWidth(2);
			// celdaAux refers to the same cell object, so the alignment set through it applies to
			// the cell added below.
			celdaAux = celda;
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			hoja.addCell(celda);

			// segunda columna vacía
			celda = new PdfPCell(new Paragraph(" ", fTitulo));
			// The blank middle cell separates the two boxes and keeps the row at three cells.
			celda.setBorder(PdfPCell.NO_BORDER);
			celda.setPadding(10);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			hoja.addCell(celda);

			// Caja de la derecha
			// tercera columna
			celda = new PdfPCell(tablaCaja((pagActu - 1) * MUESTRASHOJA + 4 + 1));
			// The right box starts four details later; on page 2 that is 13 to 16.
			celda.setBorderWidth(2);
			celdaAux = celda;
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			hoja.addCell(celda);

			// Pie: fecha y firma
			celda = new PdfPCell(new Paragraph("fecha: "
					+ cabecera.getFECHA().replace('.', '/'), fTitulo));
			// getFECHA has its dots replaced by slashes before printing.
			celda.setBorder(PdfPCell.NO_BORDER);
			celda.setPadding(10);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			hoja.addCell(celda);

			// The empty middle cell keeps the date and the signature in the outer columns.
			celda = new PdfPCell(new Paragraph(" ", fTitulo));
			celda.setBorder(PdfPCell.NO_BORDER);
			celda.setPadding(10);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			hoja.addCell(celda);

			celda = new PdfPCell(new Paragraph("firma del técnico: ", fTitulo));
			celda.setBorder(PdfPCell.NO_BORDER);
			celda.setPadding(10);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			hoja.addCell(celda);

			// Añadir la hoja al documento
			controlador.estadoSalida("Finalizando página " + pagActu + " de "
					+ pagTotal);
			// The page is added only after all nine cells are in place, then flushed to the file.
			documento.add(hoja);
			fichero.flush();

			// Liberar memoría
			Contexto.liberarMemoria();
		} catch (DocumentException de) {
			System.err.println(de.getMessage());
			// DocumentException is checked, so it is wrapped in an unchecked exception to pass out
			// of a method that declares none.
			throw new RuntimeException(de.getMessage(), de);
		}
	}

	/*
	 * Cabecera del documento principal
	 * ---------------------------------------------------------------------------
	 */
	private PdfPTable tablaCabecera(int pagActu, int pagTotal) {
        // The outer table (20/60/20) holds shield, title and lab code in row one, the program name
        // in row two and a nested three-column table in row three.
        PdfPCell celda = null;
        PdfPCell celdaAux = null;

		// Cabecera con 3 columnas
		PdfPTable cabecera = new PdfPTable(new float[] { 20, 60, 20 });
		// This nested table holds the technician, the slaughterhouse and the sample code in equal
		// columns.
		PdfPTable cabecera2 = new PdfPTable(new float[] { 33, 33, 33 });

		try {
			// Escudo
			if (escudo == null)
				escudo = Image.getInstance(Contexto.getRutaAPLIC()
						+ "/img/escuLabora.png");
			// The scaling is applied to the cached image each time a header is built.
			escudo.scalePercent(20);

			celda = new PdfPCell(escudo);
			celda.setBorder(PdfPCell.NO_BORDER);
			celdaAux = celda;
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			cabecera.addCell(celda);
		} catch (Exception ex) {
			// A "?" cell fills the first column when the shield cannot be loaded, so the first row
			// still has three cells.
			celda = new PdfPCell(new Paragraph("?", fTitulo));
			celda.setBorder(PdfPCell.NO_BORDER);
			cabecera.addCell(celda);

			ex.printStackTrace();
		}

		// Título principal del documento
		celda = new PdfPCell(new Paragraph(TITULO, fTitulo));
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setPadding(10);
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celdaAux.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cabecera.addCell(celda);

		// Código de laboratorio
		celda = new PdfPCell(new Paragraph(LABORATORIO, fInfo));
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setPadding(10);
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celdaAux.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cabecera.addCell(celda);

		// Título
		celda = new PdfPCell(new Paragraph(PROGRAMA, fTituloGrande));
		// The program name spans all three columns, so it forms its own row.
		celda.setColspan(3);
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setPadding(10);
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		cabecera.addCell(celda);

		// Fila 2: técnico, matadero y muestra
		celda = new PdfPCell(new Paragraph("técnico: " + nombreVete, fTitulo2));
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setPadding(10);
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		cabecera2.addCell(celda);

		celda = new PdfPCell(new Paragraph("matadero: " + nombreMatadero,
				fTitulo2));
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setPadding(10);
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		cabecera2.addCell(celda);

		celda = new PdfPCell(new Paragraph("muestra de sangre de porcino: "
				+ MUESTRA, fTitulo2));
		celda.setBorder(PdfPCell.NO_BORDER);
		celda.setPadding(10);
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		cabecera2.addCell(celda);

		// Encabezado
		celda = new PdfPCell(cabecera2);
		// The nested table spans the full width as the final header row.
		celda.setColspan(3);
		celda.setBorder(PdfPCell.NO_BORDER);
		cabecera.addCell(celda);

		return cabecera;
	}

	/* Caja de 4 muestras a partir del detalle indicado */
	private PdfPTable tablaCaja(int inicioDetalle) {
		// Variables
		int maximoTubo, fila;
		// celdaAux again aliases celda throughout this method.
		PdfPCell celda = null, celdaAux = null;
		PdfPTable caja;
		PdfPTable subcaja = null;
		Paragraph pa = null;
		String[] muestra, muestraNula = { "", "", "" };
		TExplotReader explotacion;
		String nombrePropietario;

		// Máximo muestras del formulario.
		maximoTubo = Integer.valueOf(cabecera.getNUMDETMAX()).intValue();

		// 3 columnas con bordes
		caja = new PdfPTable(new float[] { 45, 15, 40 });

		// cabecera
		celda = new PdfPCell(new Paragraph("nº de registro laboratorio ",
				fEtiqueta));
		// The three column headers are lab registry, number of samples and farm data.
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setPadding(5);
		caja.addCell(celda);

		celda = new PdfPCell(new Paragraph("   nº de \n muestras ", fEtiqueta));
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setPadding(5);
		caja.addCell(celda);

		celda = new PdfPCell(new Paragraph("datos de la explotación ",
				fEtiqueta));
		celdaAux = celda;
        celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setPadding(5);
		caja.addCell(celda);

		// muestras
		for (fila = inicioDetalle; (fila < (inicioDetalle + 4)); fila++) {
			// Details past NUMDETMAX print as blanks, and so does a null read. For example, with a
			// maximum of 10 the page 2 left box reads 9 and 10 and blanks 11 and 12, while the
			// right box is fully blank.
			if (fila <= maximoTubo)
				muestra = muestraMatadero(fila);
			else
				muestra = muestraNula;
			if (muestra == null)
				muestra = muestraNula;

			// primera columna
			celda = new PdfPCell(new Paragraph(" \n \n \n ", fCodigo));
			// Each sample takes two table rows. This cell has no bottom border and the matching
			// cell in the second row has no top border, so the pair prints as one tall blank area
			// for the lab number.
			celda.setBorderWidthBottom(0);
			celda.setPadding(5);
			caja.addCell(celda);

			// segunda columna
			celda = new PdfPCell(new Paragraph(muestra[1], fCodigo));
			// muestra[1] is the identifier, shown beside the registry in the first row.
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPadding(5);
			caja.addCell(celda);

			// This one-column subtable stacks a small label over the farm registry value.
			subcaja = new PdfPTable(new float[] { 100 });

			// Parte superior
			celda = new PdfPCell(new Paragraph("Nº RREP: ", fInfo));
			// Border 0 hides the inner cell lines, so only the outer cell's border shows.
			celda.setBorder(0);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_TOP);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			subcaja.addCell(celda);

			// Parte inferior
			celda = new PdfPCell(new Paragraph(muestra[0], fCodigo));
			// muestra[0] is the farm registry, which is also used below to look up the owner.
			celda.setBorder(0);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
			celda.setPadding(5);
			subcaja.addCell(celda);

			// Composición
			celda = new PdfPCell(subcaja);
			// The subtable is wrapped in a cell to fill the third column of the first row.
			caja.addCell(celda);

			// segunda fila, primera columna
			celda = new PdfPCell(new Paragraph(" \n \n \n ", fCodigo));
			// The missing top border joins this cell visually to the blank cell above it.
			celda.setBorderWidthTop(0);
			celda.setPadding(5);
			caja.addCell(celda);

			// segunda columna, código de barras
			celda = new PdfPCell(new Paragraph(muestra[2], fCodigo));
			// muestra[2] is the barcode, placed under the identifier in the second row.
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celdaAux.setHorizontalAlignment(Element.ALIGN_CENTER);
			// The bottom border closes off the two-row sample block.
			celda.setBorderWidthBottom(1);
			celda.setPadding(5);
			caja.addCell(celda);

			// obtenemos el nombre del propietario
			explotacion = new TExplotReader();
			// The lookup is skipped for blank rows, so padding rows show no owner.
			if ((muestra[0].length() > 0) && explotacion.buscarID(muestra[0]))
				nombrePropietario = explotacion.getTITULAR();
			else
				nombrePropietario = "";

			// The owner subtable has the same label-over-value layout as the registry subtable.
			subcaja = new PdfPTable(new float[] { 100 });

			// Parte superior
			celda = new PdfPCell(new Paragraph("PROPIETARIO: ", fInfo));
			celda.setBorder(0);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_TOP);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			subcaja.addCell(celda);

			// Parte inferior
			celda = new PdfPCell(new Paragraph(nombrePropietario, fCodigo));
			celda.setBorder(0);
			celdaAux = celda;
            celdaAux.setVerticalAlignment(Element.ALIGN_MIDDLE);
            celdaAux.setHorizontalAlignment(Element.ALIGN_LEFT);
			celda.setPadding(5);
			subcaja.addCell(celda);

			// Composición
			celda = new PdfPCell(subcaja);
			// A bottom border of 1 ends the sample block in the third column as well.
			celda.setBorderWidthBottom(1);
			caja.addCell(celda);
		}

		// retorno de la caja
		return caja;
	}

	/* Leer la muestra indicada para el matadero */
	private String[] muestraMatadero(int num) {
		// Two queries are run: the first finds the block of detail num, and the second reads three
		// fields of that detail restricted to that block.
		Vector datos = null, ve = null;
		Hashtable tablaDatos = null;
		String campoBLOQUE = "", campoIDENTI = "";
		String[] salida = null;
		IdSanDet origenBD;
		IdSanDetPK origenBDPK;
		ReaderBD rbd;
		ReaderUBD rbdu;

		// lectura del bloque
		origenBDPK = new IdSanDetPK(cabecera.getREGA(), cabecera
				.getACTUACION());
		// The primary key is made from the header's REGA and ACTUACION, so only details of this
		// action are read.
		rbdu = new ReaderUBD(origenBDPK);
		rbdu.addCampos("b");
		rbdu.addFiltro("a", "" + num);
		rbdu.setFiltroSAR(true);
		tablaDatos = rbdu.recuperaDatos();

		// lectura de los datos.
		tablaDatos = rbdu.recuperaDatos();
		// The second call's result is the one that is checked and used.
		if (tablaDatos != null) {
			// An empty Vector equals any other empty Vector, so a fresh instance finds the entry
			// that was stored under an empty key.
			datos = (Vector) tablaDatos.get(new Vector());
			if (datos != null) {
				// bloque
				datos = (Vector) datos.get(0);
				campoBLOQUE = (String) datos.get(1);

				// parte general
				origenBD = new IdSanDet(cabecera.getREGA(), cabecera
						.getACTUACION());
				// The second reader uses the same REGA and action, filtered by both detail number
				// and block.
				rbd = new ReaderBD(origenBD);
				rbd.addCampos("o");
				rbd.addCampos("q");
				rbd.addCampos("s");
				rbd.addFiltro("a", "" + num);
				rbd.setFiltroSAR(true);
				ve = new Vector();
				ve.add(campoBLOQUE);
				// The block filter is passed as a one-element Vector holding the block read above.
				rbd.setFiltroBloques(ve);
				tablaDatos = rbd.recuperaDatos();

				// Lectura propia de los campos
				if (tablaDatos != null) {
					// The same empty-Vector key gives the rows of the second query.
					datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						// Elements 1 to 3 of the first row fill registry, identifier and barcode,
						// in that order.
						salida = new String[3];

						// registro de la explotación
						salida[0] = (String) datos.get(1);

						// identificador
						salida[1] = (String) datos.get(2);

						// código de barras
						salida[2] = (String) datos.get(3);
					}
				}
			}
		}

		// null is returned when either query returns no table or no entry; tablaCaja then prints
		// blanks for that row.
		return salida;
	}
}
