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
import sica.bd.IdSanCabBD;
import sica.bd.IdVacCabBD;
import sica.bd.ReaderBD;
import sica.bd.RumiCabBD;
import sica.bd.TAdsgReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TExplotReader;
import sica.bd.VacunCabBD;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdVacDet;
import sica.bd.dic.RumiDet;
import sica.bd.dic.VacunDet;

/*-----------------------------------------------------------------------------------
 Descripcion: Clase genérica que genera un pdf con los datos de la certificación de 
 vacunación que se envían en el parámetro y el cual se abre en un visor de PDFs.
 Si el pdf no cabe en una sola hoja se realizarán varias con cabecera y paginación.
------------------------------------------------------------------------------------*/
public class CertiVacuna extends Thread {
	// Fuentes
	private final static Font fTitulo = new Font(Font.TIMES_ROMAN, 18, Font.NORMAL); // Titulos principales
	private final static Font fSubTitulo = new Font(Font.TIMES_ROMAN, 14, Font.BOLD); // Subtitulos
	private final static Font fNormal = new Font(Font.TIMES_ROMAN, 12, Font.NORMAL); // normalitos
	private final static Font fEtiqueta = new Font(Font.TIMES_ROMAN, 12, Font.BOLD); // etiquetitas
	private final static Font fCodigo = new Font(Font.TIMES_ROMAN, 8, Font.BOLD); // listados
	private final static Font fInfo = new Font(Font.TIMES_ROMAN, 8, Font.ITALIC);
	private final static Font fSuperIndice = new Font(Font.TIMES_ROMAN, 5, Font.NORMAL);
	private static Font fCabeceraB = new Font(Font.TIMES_ROMAN, 8, Font.BOLD); // Cabecera del documento
	private static Font fCabecera = new Font(Font.TIMES_ROMAN, 8, Font.NORMAL);
	// Colores
	private final static Color cSombreado = Color.LIGHT_GRAY;
	// Chunks
	private final static Chunk micro = new Chunk("m", new Font(Font.SYMBOL, 12));
	// Paragraphs
	private final static Paragraph blancoE = new Paragraph(" ", new Font(Font.COURIER, 7, Font.NORMAL));

	// Textos
	private final static String TITULO = "Certificado de vacunación";

	// Otros
	private Phrase REV1;
	/**
	 * The first page holds fewer rows because it also carries the veterinarian and vaccine blocks.
	 * These two values drive both the page count in run and the rows per page in tablaAnimales, so
	 * they must change together.
	 */
	private final static int animalesPrimeraHoja = 25;
	private final static int animalesRestoHojas = 40;
	// Atributos
	Document documento = null;
	ControladorSalida controlador = null;
	String nombreDoc = "xxx";
	String nombreVeterinario = "";
	String marcaVacu = "";
	String mesesSupre = "";

	String nombreTitular = "";
	PdfWriter fichero = null;

	private PdfPCell cabeceraDocumento = null;
	TreeMap animales = null;// Almacenará la relación de animales vacunados

	private TCRiiaespecieReader especieR;
	private TCRazaReader razaR;
	private TCSexoReader sexoR;
	private TAdsgReader adsR;
	// DATOS
	private String familia;
	private String actuacion;
	private String fecha;
	private String fechaNaci;
	private String rega;
	private String ads;
	private String nifVete;
	private String vacunas;
	// Bases de datos
	private Object cabecera;
	private boolean paraTuber = false;

	/**
	 * The header is kept in cabecera so cargaAnimales can pick the detail table by its type. The
	 * constructors only copy data; nothing is read from the database or written until run.
	 */
	public CertiVacuna(ControladorSalida conSal, IdVacCabBD cab, // Cabecera del IDVAC
			String nombreDoc, String nombreVeterinario, boolean paraTuber) {
		cabecera = cab;
		this.paraTuber = paraTuber;
		controlador = conSal;
		this.nombreDoc = nombreDoc;

		// Datos que se rellenan de la actuación
		familia = cab.getFAMILIA();
		actuacion = cab.getACTUACION();
		fecha = cab.getFECHA();
		rega = cab.getREGA();
		ads = cab.getADS();
		fechaNaci = cab.getFNACIDE();
		nifVete = cab.getVETERINARIO();
		vacunas = cab.getVACUNAS();
		this.nombreVeterinario = nombreVeterinario;
		// Under paraTuber, the mark comes from the PARATU field and the vaccination mark fields
		// are ignored.
		if (this.paraTuber) {
			marcaVacu = cab.getMARCAPARATU();
		} else
			// Datos de la vacunación y su supresión
			// Si tiene una marca de vacunación nueva se le asigna esta si no se cargará la de
			// primovacunación
			if (cab.getMARCAVACU().length() > 0) {
				marcaVacu = cab.getMARCAVACU();
			} else {
				marcaVacu = cab.getPRIMOVACUNACION();
			}

		if (this.paraTuber) {
			mesesSupre = cab.getSUPREPARATU();
		} else
			// Datos de la vacunación y su supresión
			if (cab.getMARCAVACU().length() > 0) {
				mesesSupre = cab.getSUPRESION();
			} else {
				mesesSupre = cab.getSUPRESIONPRI();
			}
	} // end CertiVacuna(IdVacCabBD)

	public CertiVacuna(ControladorSalida conSal, IdSanCabBD cab, // Cabecera del IDSAN
			String nombreDoc, String nombreVeterinario) {
		cabecera = cab;
		controlador = conSal;
		this.nombreDoc = nombreDoc;

		// Datos que se rellenan de la actuación
		familia = cab.getFAMILIA();
		actuacion = cab.getACTUACION();
		fecha = cab.getFECHA();
		rega = cab.getREGA();
		ads = cab.getADS();
		fechaNaci = cab.getFNACIDE();
		nifVete = cab.getVETERINARIO();
		vacunas = cab.getVACUNAS();
		this.nombreVeterinario = nombreVeterinario;

		// Datos de la vacunación y su supresión
		// Si tiene una marca de vacunación nueva se le asigna esta si no se cargará la de
		// primovacunación
		if (cab.getMARCAVACU().length() > 0) {
			marcaVacu = cab.getMARCAVACU();
			mesesSupre = cab.getSUPRESION();
		} else {
			marcaVacu = cab.getPRIMOVACUNACION();
			mesesSupre = cab.getSUPRESIONPRI();
		}
	} // end CertiVacuna(IdSanCabBD)

	public CertiVacuna(ControladorSalida conSal, RumiCabBD cab, // Cabecera de rumiantes
			String nombreDoc, String nombreVeterinario) {
		cabecera = cab;
		controlador = conSal;
		this.nombreDoc = nombreDoc;

		// Datos que se rellenan de la actuación
		familia = cab.getFAMILIA();
		actuacion = cab.getACTUACION();
		// FECHA2, when filled, takes precedence over FECHA1.
		if (cab.getFECHA2().length() > 0) {
			fecha = cab.getFECHA2();
		} else {
			fecha = cab.getFECHA1();
		}
		rega = cab.getREGA();
		ads = cab.getADS();
		fechaNaci = "          ";// No se usa en rumiantes
		nifVete = cab.getVETERINARIO();
		vacunas = cab.getVACUNAS();
		this.nombreVeterinario = nombreVeterinario;

		// Datos de la vacunación y su supresión
		// Si tiene una marca de vacunación nueva se le asigna esta si no se cargará la de
		// primovacunación
		if (cab.getMARCAVACU().length() > 0) {
			marcaVacu = cab.getMARCAVACU();
			mesesSupre = cab.getSUPRESION();
		} else {
			marcaVacu = cab.getPRIMOVACUNACION();
			mesesSupre = cab.getSUPRESIONPRI();
		}
	} // end CertiVacuna(RumiCabBD)

	public CertiVacuna(ControladorSalida conSal, VacunCabBD cab, // Cabecera de la vacunación
			String nombreDoc, String nombreVeterinario, boolean paraTuber) {
		cabecera = cab;
		this.paraTuber = paraTuber;
		controlador = conSal;
		this.nombreDoc = nombreDoc;

		// Datos que se rellenan de la actuación
		familia = cab.getFAMILIA();
		actuacion = cab.getACTUACION();
		fecha = cab.getFECHA();
		rega = cab.getREGA();
		ads = cab.getADS();
		fechaNaci = "          ";// No se usa
		nifVete = cab.getVETERINARIO();
		vacunas = cab.getVACUNAS();
		this.nombreVeterinario = nombreVeterinario;

		// Datos de la vacunación y su supresión
		// Si tiene una marca de vacunación nueva se le asigna esta si no se cargará la de
		// primovacunación
		if (cab.getMARCAVACU().length() > 0) {
			marcaVacu = cab.getMARCAVACU();
			mesesSupre = cab.getSUPRESION();
		} else {
			marcaVacu = cab.getPRIMOVACUNACION();
			mesesSupre = cab.getSUPRESIONPRI();
		}
	} // end CertiVacuna(VacunCabBD)

	// -----------------------------------------------------------------------------
	// Ejecuta el hilo
	// -----------------------------------------------------------------------------
	public void run() {
		// This runs on its own thread. It loads the holder and the animals, writes nombreDoc.pdf
		// under the images path and opens it. Any exception is reported to the controller and
		// stderr, and the viewer is not opened.
		boolean finalizacionOK = true; // Indicará si ha finalizado sin provocar excepciones
		int numHojas = 1;
		if (controlador != null) {
			controlador.descripcionSalida(TITULO);
			controlador.parametrosSalida("Explotación: " + rega + "\n" + "Actuación  número: " + actuacion);
			controlador.estadoSalida("Iniciando impresión");
		}
		// REV1 is built here rather than at construction, and tablaDatosVacuna depends on it. The
		// Symbol-font "m" renders as the micro sign, so the text reads "35 µl".
		REV1 = new Phrase("BRUCELOSIS VIA CONJUNTIVAL CON UNA DOSIS DE 35 ", fNormal);
		REV1.add(micro);
		REV1.add(new Chunk("l CON LA VACUNA REV-1", fNormal));
		try {
			documento = new Document(PageSize.A4, 10F, 10F, 50F, 50F);

			// Obtengo el nombre del titular
			TExplotReader explotacion = new TExplotReader();
			// If the REGA is not found, nombreTitular stays empty and the certificate text shows
			// no holder name.
			if (explotacion.buscarID(rega)) {
				nombreTitular = explotacion.getTITULAR();
			}

			// Recupero de la base de datos los animales controlados
			animales = cargaAnimales();
			// Cargo los lectores que me servirán para describir los datos del animal
			especieR = new TCRiiaespecieReader();
			razaR = new TCRazaReader();
			sexoR = new TCSexoReader();
			adsR = new TAdsgReader();

			fichero = PdfWriter.getInstance(documento, new FileOutputStream(Contexto.getRutaImagenes() + "/" + nombreDoc + ".pdf"));
			// Comienzo a escribir datos
			documento.open();
			// Obtengo el número de páginas que tendrá el documento
			int numeroDetalles = animales.size();

			if (numeroDetalles <= animalesPrimeraHoja) {
				numHojas = 1;
			} else // No caben en la primera hoja, calculo cuántas hojas más hacen falta
			{
				// Ceiling division for the pages after the first. With 100 animals this gives 1 +
				// 75 / 40 = 2, and since 1 * 40 < 75 the check below adds the partial page: 3
				// pages (25 + 40 + 35). With 26 animals it gives 2, and with 65 exactly 2, because
				// the last page is full.
				numHojas = 1 + (numeroDetalles - animalesPrimeraHoja) / animalesRestoHojas;
				if (((numHojas - 1) * animalesRestoHojas) < (numeroDetalles - animalesPrimeraHoja)) { // Se queda un tramo
					numHojas++; // Sumo la página que no está completa
				}
			}
			// -------------------------------------------------------------------------------------------------------
			// Insertar la paginación: "Hoja nºactual de nºtotal"
			// -------------------------------------------------------------------------------------------------------
			HeaderFooter piePagina = new HeaderFooter(new Phrase("Hoja ", fInfo), new Phrase(" de " + numHojas, fInfo));
			piePagina.setBorder(Rectangle.NO_BORDER);
			piePagina.setAlignment(Element.ALIGN_CENTER);
			documento.setFooter(piePagina);
			// Creo las k-1 primeras páginas
			for (int p = 1; p < numHojas; p++) // La última página se rellena fuera del bucle porque no lleva salto de página
			{
				Contexto.liberarMemoria();
				// Pages are only filled while the controller exists and is visible. If it is null
				// or hidden, nothing is added, the file is still closed, and it is not opened in
				// the viewer.
				if ((controlador != null) && controlador.isVisible()) {
					if (p == 1) {
						rellenaPrimeraHoja(p, numHojas);
					} else {
						rellenaHoja(p, numHojas);
					}
					// A page break is inserted only between pages. The last page is written after
					// the loop without one, so no empty trailing page is produced.
					documento.newPage();
				} else {
					finalizacionOK = false;
				}
			} // end for

			// Rellena la última hoja
			Contexto.liberarMemoria();
			if ((controlador != null) && controlador.isVisible()) {
				if (numHojas == 1) {
					rellenaPrimeraHoja(numHojas, numHojas);
				} else {
					rellenaHoja(numHojas, numHojas);
				}
			} else {
				finalizacionOK = false;
			}
			if ((controlador != null) && controlador.isVisible()) {
				controlador.estadoSalida("Finalizando impresión");
			}
		} catch (Exception ex) {
			finalizacionOK = false;
			if ((controlador != null) && controlador.isVisible()) {
				controlador.estadoSalida("ERROR" + ":" + ex.getMessage());
			}
			System.err.println(ex.getMessage());
		}
		// This runs outside the try, so the writer is closed after an error too. The viewer is
		// only launched when no exception reached the catch and no page was skipped.
		documento.close();

		// Muestro el documento generado
		if (finalizacionOK) {
			if ((controlador != null) && controlador.isVisible()) {
				controlador.estadoSalida("Documento: " + nombreDoc + ".pdf" + "\n" + "Localización: " + Contexto.getRutaImagenes() + "\n"
						+ "ABRIENDO PDF.......");
			}
			Utilidades.verPDF(Contexto.getRutaImagenes() + "/" + nombreDoc + ".pdf");
		}
	} // end run

	// -----------------------------------------------------------------------------
	// Recupero los id de los animales a los que se les ha vacunado
	// -----------------------------------------------------------------------------

	private TreeMap cargaAnimales() {
		// Elementos
		ReaderBD rbd = null;
		// The result maps the printed identifier to the first row returned for it. Every branch
		// must keep this shape. A header of any other type returns an empty map, which prints one
		// page of blank rows.
		TreeMap salida = new TreeMap();
		if (cabecera instanceof IdVacCabBD) {
			IdVacDet origenBD = new IdVacDet(rega, actuacion);
			rbd = new ReaderBD(origenBD);
			// Operaciones con TAnimal
			rbd.addClaveJoin("c"); // ID
			rbd.addCampos("b"); // ESPECIE
			rbd.addCampos("h"); // RAZA
			rbd.addCampos("g"); // SEXO
			rbd.addCampos("i"); // FECHA NACIMIENTO
			Hashtable datos = rbd.recuperaDatos();
			Vector datosTree;
			String claveTree;
			Enumeration claves = datos.keys();
			Vector cla;
			while (claves.hasMoreElements()) {
				cla = (Vector) claves.nextElement();
				claveTree = (String) cla.get(0);
				datosTree = (Vector) ((Vector) datos.get(cla)).get(0);
				// This is a plain put. If two rows share the key, the one enumerated last wins,
				// and Hashtable enumeration order is unspecified.
				salida.put(claveTree, datosTree);
			} // end while
		} else if (cabecera instanceof IdSanCabBD) {
			IdSanCabBD cabIDSAN = (IdSanCabBD) cabecera;
			String[] secNumeracion = null;
			if ("01".equals(cabIDSAN.getFAMILIA())) // Tuberculosis
			{
				if (cabIDSAN.getNUMDETMAXSUFIJO().length() > 0) {
					// NUMDETMAXSUFIJO holds '#'-separated entries whose first two characters are a
					// section number, and one query is run per section. An entry shorter than two
					// characters throws in substring. An empty value leaves secNumeracion null, so
					// no animals are loaded.
					String[] enfe = cabIDSAN.getNUMDETMAXSUFIJO().split("#");
					secNumeracion = new String[enfe.length];
					for (int w = 0; w < enfe.length; w++) {
						secNumeracion[w] = enfe[w].substring(0, 2);
					}
				}
				for (int w = 0; secNumeracion != null && w < secNumeracion.length; w++) {
					IdSanDet origenBD = new IdSanDet(rega, actuacion, secNumeracion[w]);
					rbd = new ReaderBD(origenBD);
					// Operaciones con TAnimal
					rbd.addClaveJoin("c"); // ID
					rbd.addCampos("b"); // ESPECIE
					rbd.addCampos("i"); // RAZA
					rbd.addCampos("g"); // SEXO
					rbd.addCampos("m"); // FECHA NACIMIENTO
					rbd.addCampos("w"); // MARCA ANIMAL tuberculos
					// Ejecutamos la sentencia
					Hashtable datos = rbd.recuperaDatos();
					Vector datosTree;
					String claveTree;
					Enumeration claves = datos.keys();
					Vector cla;
					while (claves.hasMoreElements()) {
						cla = (Vector) claves.nextElement();
						claveTree = (String) cla.get(0);
						datosTree = (Vector) ((Vector) datos.get(cla)).get(0);
						// An animal returned by several sections is listed once, with the data of
						// the first section that returned it.
						if (!salida.containsKey(claveTree)) {
							salida.put(claveTree, datosTree);
						}
					} // end while
				}
			} else // NO es tuberculosis
			{
				IdSanDet origenBD = new IdSanDet(rega, actuacion);
				rbd = new ReaderBD(origenBD);
				// Operaciones con TAnimal
				rbd.addClaveJoin("c"); // ID
				rbd.addClaveJoin("w"); // por si no tiene identificacion
				rbd.addCampos("b"); // ESPECIE
				rbd.addCampos("i"); // RAZA
				rbd.addCampos("g"); // SEXO
				rbd.addCampos("m"); // FECHA NACIMIENTO
				// Ejecutamos la sentencia
				Hashtable datos = rbd.recuperaDatos();
				Vector datosTree;
				String claveTree;
				Enumeration claves = datos.keys();
				Vector cla;
				while (claves.hasMoreElements()) {
					cla = (Vector) claves.nextElement();
					claveTree = (String) cla.get(0);
					// When the second join key is non-empty, it replaces the ID both as the
					// printed identifier and as the key used to skip duplicates.
					if (((String) cla.get(1)).length() > 0) {
						claveTree = (String) cla.get(1);
					}
					datosTree = (Vector) ((Vector) datos.get(cla)).get(0);
					if (!salida.containsKey(claveTree)) {
						salida.put(claveTree, datosTree);
					}
				} // end while
			}
		} else if (cabecera instanceof RumiCabBD) {
			RumiDet origenBD = new RumiDet(rega, actuacion);
			rbd = new ReaderBD(origenBD);
			// Operaciones con TAnimal
			rbd.addClaveJoin("b"); // ID
			rbd.addClaveJoin("i"); // por si no tiene identificacion
			rbd.addCampos("f"); // ESPECIE
			rbd.addCampos("k"); // RAZA
			rbd.addCampos("j"); // SEXO
			rbd.addCampos("l"); // FECHA NACIMIENTO
			// Ejecutamos la sentencia
			Hashtable datos = rbd.recuperaDatos();
			Vector datosTree;
			String claveTree;
			Enumeration claves = datos.keys();
			Vector cla;
			while (claves.hasMoreElements()) {
				cla = (Vector) claves.nextElement();
				claveTree = (String) cla.get(0);
				// Same rule as in the IdSanCabBD branch: a non-empty second key overrides the ID.
				if (((String) cla.get(1)).length() > 0) {
					claveTree = (String) cla.get(1);
				}
				datosTree = (Vector) ((Vector) datos.get(cla)).get(0);
				if (!salida.containsKey(claveTree)) {
					salida.put(claveTree, datosTree);
				}
			} // end while
		} else if (cabecera instanceof VacunCabBD) {
			VacunDet origenBD = new VacunDet(rega, actuacion);
			rbd = new ReaderBD(origenBD);
			// Operaciones con TAnimal
			rbd.addClaveJoin("b"); // ID
			rbd.addCampos("f"); // ESPECIE
			rbd.addCampos("k"); // RAZA
			rbd.addCampos("j"); // SEXO
			rbd.addCampos("l"); // FECHA NACIMIENTO

			// Only detail rows whose field d equals "S" are loaded.
			rbd.addFiltro("d", "S");

			// Ejecutamos la sentencia
			Hashtable datos = rbd.recuperaDatos();
			Vector datosTree;
			String claveTree;
			Enumeration claves = datos.keys();
			Vector cla;
			while (claves.hasMoreElements()) {
				cla = (Vector) claves.nextElement();
				claveTree = (String) cla.get(0);
				datosTree = (Vector) ((Vector) datos.get(cla)).get(0);
				salida.put(claveTree, datosTree);
			} // end while

		}

		return salida;

	}// end cargaAnimales

	// -----------------------------------------------------------------------------
	// Rellena la primera página del documento. Debido a que es diferente
	// del resto, se usará un procedimiento diferente a rellenaHoja()
	// -----------------------------------------------------------------------------
	private void rellenaPrimeraHoja(int pagActu, int pagTotal) {
		// Elementos
		PdfPCell celda = null;
		// A DocumentException is printed and passed on to run, which then ends as failed. The page
		// is one single-column table, so each cell added below is a full-width block stacked in
		// order.
		try {
			controlador.estadoSalida("Creando página " + pagActu + " de " + pagTotal);

			// Cojo zona de pintado
			PdfPTable hoja = new PdfPTable(new float[] { 100 });// CUADROPRINCIPAL

			// Inserto un cabecera por página
			cabeceraDocumento = new PdfPCell(tablaCabecera());// CERTI1
			cabeceraDocumento.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(cabeceraDocumento);

			// Blanco
			celda = new PdfPCell(new Paragraph(" ", fTitulo));
			celda.setBorderWidth(0F);
			hoja.addCell(celda);

			// Que el veterinario.....
			celda = new PdfPCell(tablaVeterinario());// CERTI2
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(0F);
			hoja.addCell(celda);

			// Datos de la vacunación..
			celda = new PdfPCell(tablaDatosVacuna());// CERTI3
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPaddingTop(0F);
			hoja.addCell(celda);

			// Los datos de los animales
			controlador.estadoSalida("Generando página " + pagActu + " de " + pagTotal + " (*)");
			celda = new PdfPCell(tablaAnimales(animalesPrimeraHoja));// TAnimales
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Lugar y fecha
			celda = murciaA();// FIRMA
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// firma y archivado
			celda = firmado();// FIRMA
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			celda = archivado();// ENTERADO
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// ----------------------------------------------------------------
			// ACABÉ DE RELLENAR LA PÁGINA
			// INSERTO LA TABLA EN EL DOCUMENTO
			// ----------------------------------------------------------------
			controlador.estadoSalida("Finalizando página " + pagActu + " de " + pagTotal);
			// Inserto la tabla en el documento
			documento.add(hoja);
			// Flushing after each page pushes it to the file before the next one is built.
			fichero.flush();
			Contexto.liberarMemoria();
		} catch (DocumentException de) {
			System.err.println(de.getMessage());
			throw new RuntimeException(de.getMessage());
		}

	}// end rellenaPrimeraHoja

	// -----------------------------------------------------------------------------
	// Rellena cada una de las páginas del documento salvo la primera,
	// que tiene su propio formato (ver rellenaPrimeraHoja())
	// -----------------------------------------------------------------------------
	private void rellenaHoja(int pagActu, int pagTotal) {
		// Elementos
		PdfPCell celda = null;

		try {
			controlador.estadoSalida("Creando página " + pagActu + " de " + pagTotal);

			// Cojo zona de pintado
			PdfPTable hoja = new PdfPTable(new float[] { 100 });// CUADROPRINCIPAL

			// Inserto un cabecera por página
			hoja.addCell(cabeceraDocumento);// CERTI1

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Los datos de los animales
			controlador.estadoSalida("Generando página " + pagActu + " de " + pagTotal + " (*)");
			celda = new PdfPCell(tablaAnimales(animalesRestoHojas));// TAnimales
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			celda = murciaA();
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// FIRMA
			celda = firmado();
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Blanco
			celda = new PdfPCell(blancoE);
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// Archivado
			celda = archivado();
			celda.setBorder(Rectangle.NO_BORDER);
			hoja.addCell(celda);

			// ----------------------------------------------------------------
			// ACABÉ DE RELLENAR LA PÁGINA
			// INSERTO LA TABLA EN EL DOCUMENTO
			// ----------------------------------------------------------------
			controlador.estadoSalida("Finalizando página " + pagActu + " de " + pagTotal);
			// Inserto la tabla en el documento
			documento.add(hoja);
			fichero.flush();
			Contexto.liberarMemoria();
		} catch (DocumentException de) {
			System.err.println(de.getMessage());
			throw new RuntimeException(de.getMessage());
		}
	}// end rellenaHoja

	// -----------------------------------------------------------------------------
	// Crea la tabla con la Cabecera del documento.
	// Contiene el escudo y los datos del gobierno regional
	// -----------------------------------------------------------------------------
	private PdfPTable tablaCabecera() {
		// Elementos
		Image png = null;
		PdfPCell celda = null;

		// Creo una tabla de 4 columnas
		PdfPTable cabecera = new PdfPTable(new float[] { 4.9F, 35.5F, 36.8F,
			23.8F });// CERTI1

		// Inserto el escudo en una celda
		try {
			// Cargo la imagen
			png = Image.getInstance(Contexto.getRutaAPLIC() + "/img/soloEscudo.png");
			// Aplico el escalado al % indicado
			png.scalePercent(60F);
			// Creo la celda con la imagen png ya cargada
			celda = new PdfPCell(png);
			celda.setBorder(Rectangle.NO_BORDER);
			cabecera.addCell(celda);
		} catch (Exception ex) {
			// If the crest image cannot be loaded, a "?" cell takes its place so the row still has
			// four cells.
			celda = new PdfPCell(new Paragraph("?", fTitulo));
			celda.setBorder(Rectangle.NO_BORDER);
			cabecera.addCell(celda);
			ex.printStackTrace();
		}

		// Informacion de la Comunidad Autónoma
		Paragraph p = new Paragraph();
		p.add(new Chunk("Región de Murcia\n", fCabeceraB));
		p.add(new Chunk("Consejería de Agua, Agricultura y Medio Ambiente\n", fCabecera));
		celda = new PdfPCell(p);
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setPadding(10F);

		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		cabecera.addCell(celda);

		// General
		celda = new PdfPCell(new Paragraph("Dirección General de Agricultura, Ganadería, Pesca y Acuicultura", fInfo));
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setPadding(10F);

		celda.setVerticalAlignment(Element.ALIGN_TOP);
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		cabecera.addCell(celda);

		// Dirección UU.TT.
		// Informacion Dir. territorial
		celda = new PdfPCell(new Paragraph(
			"Calle Ejemplo, s/n 00.000 Ciudad\n" + "Teléf.:000 00 00 00\n" + "Telefax: 000 00 00 01", fInfo));
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setPadding(10F);

		celda.setVerticalAlignment(Element.ALIGN_TOP);
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		cabecera.addCell(celda);

		return cabecera;
	}// end tablaCabecera

	// -----------------------------------------------------------------------------
	// Crea la única tabla que contiene los datos referentes al veterinario
	// -----------------------------------------------------------------------------
	private PdfPTable tablaVeterinario() {
		// Elementos
		PdfPCell celda = null;
		String parrafo = "";

		// Creo una tabla de una columna
		PdfPTable tablaVe = new PdfPTable(new float[] { 100 });// CERTI2

		// An ADS code shorter than two characters prints the fixed text without an ADS. Otherwise
		// the ADS description is looked up. ads must not be null.
		if (ads.length() < 2) {
			parrafo = "D. " + nombreVeterinario + " con D.N.I. " + nifVete + " veterinario de TRAGSEGA.";
		} else {
			parrafo = "D. " + nombreVeterinario + " con D.N.I. " + nifVete + " veterinario de ADS " + adsR.getDescripcion(ads) + ".";
		}

		// Creo el título
		celda = new PdfPCell(new Paragraph("Certificado de vacunación", fTitulo));
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaVe.addCell(celda);

		// Veterinario
		celda = new PdfPCell(new Paragraph("VETERINARIO", fSubTitulo));
		celda.setBorder(Rectangle.NO_BORDER);
		tablaVe.addCell(celda);

		celda = new PdfPCell(new Paragraph(parrafo, fNormal));
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setPaddingTop(5F);
		tablaVe.addCell(celda);

		// Certifica
		celda = new PdfPCell(new Paragraph("CERTIFICA", fSubTitulo));
		celda.setBorder(Rectangle.NO_BORDER);
		tablaVe.addCell(celda);

		return tablaVe;
	}// end tablaVeterinario

	// -----------------------------------------------------------------------------
	// Crea la zona de texto donde se describen los datos de la vacuna
	// -----------------------------------------------------------------------------
	private PdfPTable tablaDatosVacuna() {
		// Elementos
		PdfPCell celda = null;

		// Creo una tabla una columna
		PdfPTable tablaVa = new PdfPTable(new float[] { 100 });

		// Separo las vacunas en un vector, porque puede contener más de una.
		String[] vacu = vacunas.split("#");
		TCCondicionEspecialReader descri = new TCCondicionEspecialReader();

		// Preparo el texto con la información que corresponde a las vacunas de la actuación
		Phrase bu = new Phrase();

		// For tuberculosis, the vaccine codes are ignored and only the "PT" description is shown.
		if (paraTuber) {
			bu.add(new Phrase(descri.getDescripcion(familia, "PT"), fNormal));
		} else
		{
			// Code "02" prints the REV1 text instead of a looked-up description. The first code is
			// not checked for "PT", unlike the rest.
			if ("02".equals(vacu[0])) {
				bu.add(REV1);
			} else {
				bu.add(new Phrase(descri.getDescripcion(familia, vacu[0]), fNormal));
			}

			for (int w = 1; w < vacu.length; w++) {
				if ("02".equals(vacu[w])) {
					bu.add(REV1);
				} else if ("PT".equals(vacu[w])) {
					// A "PT" code after the first adds nothing to the text.
					bu.add("");
				} else {
					bu.add(new Phrase(descri.getDescripcion(familia, vacu[w]), fNormal));
				}

			}
		}

		// Monto el parrafo
		Phrase parrafo = new Phrase();
		parrafo.add(new Phrase("Que con fecha " + fecha + " ha procedido en la " + "explotación nº REGA " + rega + " a nombre de "
			+ nombreTitular + ", a la vacunación de ", fNormal));
		parrafo.add(bu);
		parrafo.add(new Phrase(", marca " + marcaVacu + ", de los animales cuya identificación se relaciona.", fNormal));

		Paragraph pa = new Paragraph(parrafo);
		celda = new PdfPCell(pa);

		celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		celda.setPaddingTop(5F);
		celda.setPaddingBottom(5F);
		celda.setBorder(Rectangle.NO_BORDER);
		tablaVa.addCell(celda);

		// Añado la información sobre el periodo de supresión
		String informacion = "Así mismo se informa que esta vacuna precisa periodo de supresión de " + mesesSupre
			+ " meses después de la vacunación.\n";
		celda = new PdfPCell(new Paragraph(informacion, fNormal));
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setPaddingBottom(5F);
		tablaVa.addCell(celda);

		return tablaVa;
	}// end tablaDatosVacuna

	// -----------------------------------------------------------------------------
	// Crea la tabla con la relación de animales vacunados; rellena con filas
	// en blanco hasta completar la cantidad indicada
	// -----------------------------------------------------------------------------
	private PdfPTable tablaAnimales(int cantidad) {
		// Elementos
		PdfPCell celda = null;
		Paragraph pa = null;
		boolean bPrimeraLineaBlanco = true;

		// Creo una tabla de 5 columnas
		PdfPTable caja = new PdfPTable(new float[] { 25F, 15F, 35F, 10F, 15F });

		// Cabecera
		celda = new PdfPCell(new Paragraph("Nº Identificación", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		caja.addCell(celda);

		celda = new PdfPCell(new Paragraph("Especie", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		caja.addCell(celda);

		celda = new PdfPCell(new Paragraph("Raza", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		caja.addCell(celda);

		celda = new PdfPCell(new Paragraph("Sexo", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		caja.addCell(celda);

		celda = new PdfPCell(new Paragraph("Fecha \nNacimiento", fEtiqueta));
		celda.setBackgroundColor(Color.LIGHT_GRAY);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		caja.addCell(celda);

		// Animales
		for (int w = 0; w < cantidad; w++) {
			// Once the animals run out, the row is padded with five blank cells. Every page then
			// has exactly cantidad rows and the signature block stays at the same height.
			if (animales.size() == 0) {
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
			} // end if

			else {
				// Extraigo del treemap las variables para trabajar con ellas
				String clave = (String) animales.firstKey();
				Vector info = (Vector) animales.get(clave);
				// Positions 1 to 4 of the row vector are read as species, breed, sex and birth
				// date. This follows the order of the addCampos calls in cargaAnimales, which must
				// be kept in every branch.
				String especie = (String) info.get(1);

				// Each printed row removes its animal from the map, so each call continues where
				// the previous page stopped. Pages must be built in order and only once, and the
				// map is empty after the last page.
				animales.remove(clave);

				celda = new PdfPCell(new Paragraph(clave, fCodigo));
				caja.addCell(celda);
				celda = new PdfPCell(new Paragraph(especieR.getDescripcion(familia, especie), fCodigo));
				caja.addCell(celda);
				celda = new PdfPCell(new Paragraph(razaR.getDescripcion(especie, (String) info.get(2)), fCodigo));
				caja.addCell(celda);
				celda = new PdfPCell(new Paragraph(sexoR.getDescripcion(especie, (String) info.get(3)), fCodigo));
				caja.addCell(celda);
				celda = new PdfPCell(new Paragraph(((String) info.get(4)), fCodigo));
				caja.addCell(celda);

			} // end else
		} // end for

		return caja;
	}// end tablaAnimales

	// -----------------------------------------------------------------------------
	// Crea la zona de la página donde se ubica el lugar y la fecha de la firma
	// del veterinario
	// -----------------------------------------------------------------------------
	private PdfPCell murciaA() {
		// Elementos
		PdfPCell celda = new PdfPCell(new Phrase("Murcia a _________________________________", fNormal));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		return celda;
	}

	// -----------------------------------------------------------------------------
	// Crea la zona de la página donde se ubica el nombre del veterinario y la
	// firma
	// -----------------------------------------------------------------------------
	private PdfPCell firmado() {
		// Elementos
		PdfPCell celda = new PdfPCell(new Phrase("Fdo: " + nombreVeterinario, fNormal));
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
		return celda;
	}

	// -----------------------------------------------------------------------------
	// Texto referente a mención a la trazabilidad.
	// -----------------------------------------------------------------------------
	private PdfPCell archivado() {
		// Elementos
		String texto = "Esta certificación debe ser archivada, por el titular de la "
			+ "explotación, al objeto de dar cumplimiento a los requisitos básicos "
			+ "de trazabilidad que se sefieren al artículo 18 del Reglamento (CE) 178/2002";

		PdfPCell celda = new PdfPCell(new Phrase(texto, fInfo));
		celda.setHorizontalAlignment(Element.ALIGN_LEFT);
		return celda;
	}

	// -----------------------------------------------------------------------------
	// Crea la tabla referente a la paginación: pos_x "hoja nºactual/nºtotal"
	// -----------------------------------------------------------------------------
	private PdfPCell tablaPaginacion(int pagActu, int pagTotal) {
		// Elementos
		PdfPCell celda = null;

		// For example, page 2 of 3 gives "hoja nº 2/3".
		celda = new PdfPCell(new Paragraph("hoja nº " + pagActu + "/" + pagTotal, fInfo));
		celda.setBorder(Rectangle.NO_BORDER);
		celda.setPadding(10F);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		celda.setHorizontalAlignment(Element.ALIGN_RIGHT);

		return celda;
	}// end tablaPaginacion
}
