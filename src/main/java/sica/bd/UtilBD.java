/*
 * Reads, searches and rewrites line-oriented XML files that hold one record per line, as
 * <id><field>value</field>...</id>, between an XML declaration and <root>...</root>. The cursor,
 * counter and maximum methods scan a file record by record, either through generaRegistroRapido or
 * through the raw text searches busquedaRapida*, and add what they find to a caller-supplied
 * Hashtable keyed by a Vector of key-field values, so calls over several block files add up.
 * actualizaBloque and actualizaClaveUnica append a record in place, or copy a file to a second
 * file while updating or dropping the matching lines. generaImagenActu joins the header and
 * numbered block files of one actuacion into a single image file. The cargaImagen methods reverse
 * that, cutting an image back into size-limited blocks plus hashed index files built with
 * indiceUniformidad and generaBloquesUniformes, while generaImagenActuTXT writes a pipe-separated
 * text export.
 */
package sica.bd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.AujesCab;
import sica.bd.dic.AujesDetPK;
import sica.bd.dic.AujesDetUK1;
import sica.bd.dic.CroExCab;
import sica.bd.dic.CroExDetPK;
import sica.bd.dic.CroExDetUK;
import sica.bd.dic.GenotDet;
import sica.bd.dic.IdEquCab;
import sica.bd.dic.IdEquDetPK;
import sica.bd.dic.IdEquDetUK1;
import sica.bd.dic.IdSanCab;
import sica.bd.dic.IdSanDetPK;
import sica.bd.dic.IdSanDetUK1;
import sica.bd.dic.IdSitCab;
import sica.bd.dic.IdSitDetPK;
import sica.bd.dic.IdSitDetUK1;
import sica.bd.dic.IdVacCab;
import sica.bd.dic.IdVacDetPK;
import sica.bd.dic.IdVacDetUK1;
import sica.bd.dic.OrigenDatos;
import sica.bd.dic.OrigenDatosU;
import sica.bd.dic.RetiraCadCab;
import sica.bd.dic.RetiraCadDetPK;
import sica.bd.dic.RetiraCadDetUK1;
import sica.bd.dic.RumiCab;
import sica.bd.dic.RumiDetPK;
import sica.bd.dic.RumiDetUK1;
import sica.bd.dic.RumiDetUK2;
import sica.bd.dic.VacunCab;
import sica.bd.dic.VacunDetPK;
import sica.bd.dic.VacunDetUK1;
import sica.bd.dic.VacunDetUK2;
import sica.gui.VisualizadorInfo;

/**
 * All members are static and the only fields are constants, so calls share state only through the
 * files they read and write and the busqueda tables that callers pass in.
 */
public final class UtilBD {

	/**
	 * Two-character line break written after records appended in place; generaBloquesUniformes and
	 * the cargaImagen methods also count its length, 2, for every line when sizing blocks.
	 */
	private static final String SALTOLINEA = "\r\n";
	/**
	 * Like modes. In cursorFiltroLike, S means the field starts with the value, E that it ends
	 * with it, and any other mode that it contains it. In the CCC like cursors, S means starts
	 * with, "-" means contains, and any other mode means ends with.
	 */
	public static final String LIKESTART = "S";
	public static final String LIKE = "-";
	public static final String LIKEEND = "E";
	public static final String NULO = "";
	/**
	 * XML entities written by generaTextoXML and recognised, upper-cased, by generaTextoNormal.
	 */
	public static final String AMPERSAN = "&amp;";
	public static final String MENORQUE = "&lt;";
	public static final String MAYORQUE = "&gt;";
	public static final String COMILLAS = "&quot;";
	public static final String APOSTROFE = "&apos;";
	/**
	 * Values of accion for actualizaBloque and actualizaClaveUnica, which compare them with ==.
	 * Under those methods, any accion other than INSERTAR and ACTUALIZAR drops the matched lines,
	 * as BORRAR does.
	 */
	public static final String BORRAR = "B";
	public static final String ACTUALIZAR = "A";
	public static final String INSERTAR = "I";

	public static final int NUEVO = 1;
	public static final int CONSULTA = 2;
	public static final int ERROR = -1;
	public static final int FECHA = 3;
	public static final int NUMERO = 2;
	public static final int TEXTO = 1;

	public static final String TABLA = "T";
	public static final String CLAVEUNICA = "U";
	public static final String MULTIPLE = "MULTIPLE";
	public static final String SIMPLE = "SIMPLE";
	/**
	 * File extension of every block, header and image file; blocks are named by number, as 1.xml,
	 * 2.xml and so on.
	 */
	public static final String XML = ".xml";

	/**
	 * Table codes. The first five characters of an image file name select the loader in
	 * cargaImagenXML, which is why RUMI, four letters long, is read there as "RUMI_".
	 */
	public static final String IDVAC = "IDVAC";
	public static final String IDSIT = "IDSIT";
	public static final String VACUN = "VACUN";
	public static final String IDSAN = "IDSAN";
	public static final String GENOT = "GENOT";
	public static final String CROEX = "CROEX";
	public static final String RECAD = "RECAD";
	public static final String AUJES = "AUJES";
	
	public static final String RUMI = "RUMI";

	public static final String IDEQU = "IDEQU";

	public static final int TAMANOBUSQUEDABOVIDOS = 4;
	public static final int TAMANOINSERTARBOVIDOS = 8;

	public static final int TAMANOBUSQUEDAPQ = 4;

	/**
	 * Block limits in characters: the cargaImagen methods close a data block past TMB - 128 =
	 * 3968, and generaBloquesUniformes closes an index file past TMBU - 128 = 32640.
	 */
	public static final int TMB = 4096;
	public static final int TMBU = 32768;

	/**
	 * Delimiters of the bracketed, pipe-separated records written by generaImagenActuTXT.
	 */
	private static final String INICIO_REGISTRO_TEXTO = "[";
	private static final String FIN_REGISTRO_TEXTO = "]";
	private static final String SEPARADOR_CAMPO_TEXTO = "|";
	/**
	 * Written in place of a missing or empty b field in generaImagenActuTXT.
	 */
	private static final String ID_ELECTRO_NULO = "S0000000000000000000000";

	// Lee el siguiente registro delimitado por iniRegTexto/finRegTexto y vuelca sus etiquetas en aux
	public static boolean generaRegistroRapido(String iniRegTexto,
			String finRegTexto, final BufferedReader br,
			final Hashtable aux) {

		// Skips text until iniRegTexto is matched, then tries every character against finRegTexto.
		// When a partial match breaks, the method reads the tag name up to '>' and the value up to
		// '<', skips the closing tag and stores name to value. It relies on finRegTexto starting
		// with '<', as the "</id>" strings callers pass do, so the '<' of each field tag is
		// consumed by that partial match. Example: "<R><a>1</a><b>X</b></R>" with "<R>" and "</R>"
		// stores a=1 and b=X.
		boolean encontrado = false;

		int c;
		boolean finRegistro = false;

		// eti and contenido are reused for every field and emptied after each store.
		StringBuffer eti = new StringBuffer();
		StringBuffer contenido = new StringBuffer();

		char iniReg[] = iniRegTexto.toCharArray();
		int iniSimiReg = 0;
		char finReg[] = finRegTexto.toCharArray();
		int finSimiReg = 0;

		try {

			while (!finRegistro) {
				c = br.read();

				if (c == -1) {
					break;
				}

				// Until the start text is complete, characters are only matched; a mismatch resets
				// the count to zero and that character is dropped.
				if (iniSimiReg < iniReg.length) {
					if (iniReg[iniSimiReg] == (char) c) {
						iniSimiReg++;
						continue;
					}
					iniSimiReg = 0;
					continue;
				}

				// Inside the record, a partial match of finRegTexto is kept across characters, and
				// a full match ends the loop.
				if (finReg[finSimiReg] == (char) c) {
					finSimiReg++;
					if (finSimiReg == finReg.length) {
						finRegistro = true;
						finSimiReg = 0;
						iniSimiReg = 0;
					}
					continue;
				}
				finSimiReg = 0;

				// The current character is the first of the tag name, because the '<' before it
				// was consumed as a partial end-text match. The inner loops stop only on '>' and
				// '<', so every field must be complete in the stream.
				while ((char) c != '>') {
					eti.append((char) c);
					c = br.read();
				}

				c = br.read();
				while ((char) c != '<') {
					contenido.append((char) c);
					c = br.read();
				}

				// A repeated tag overwrites the earlier value, so the last occurrence wins.
				aux.put(eti.toString(), contenido.toString());
				eti.delete(0, eti.length());
				contenido.delete(0, contenido.length());

				// Skips the closing tag up to its '>' so that the next read begins at the
				// following field or at the end text.
				while ((char) c != '>') {
					c = br.read();
				}
			}
		} catch (IOException ioe) {

		}
		// aux is not cleared here, so callers clear it between records; otherwise an earlier
		// record's fields would make this return true even at end of stream. A record with no
		// fields, such as "<R></R>", returns false and so ends the callers' read loops. An
		// IOException is swallowed, and the fields gathered so far decide the result.
		return ((aux.size() > 0));
	}

	/**
	 * Reads forward until cadenaCampos appears as consecutive characters, leaving the stream just
	 * after the match so the caller's readLine gets the rest of that line. Example: "<a>1</a>" in
	 * "<R><a>1</a><b>2</b></R>" stops before "<b>". A mismatch resets the count to zero without
	 * retesting that character. Returns false at end of stream or on an IOException, and true at
	 * once, reading nothing, for an empty string.
	 */
	public static boolean busquedaRapidaSAR(String cadenaCampos,
			final BufferedReader br) {

		boolean encontrado = false;
		boolean guardaTexto = false;
		boolean finRegistro = true;

		int c;

		char cadena[] = cadenaCampos.toCharArray();
		int SAR = 0;

		try {
			while (SAR < cadena.length) {
				c = br.read();

				if (cadena[SAR] == (char) c) {
					SAR++;
					continue;
				}

				if (c == -1) {
					break;
				}
				SAR = 0;
			}

		} catch (IOException ioex) {
		}
		return (SAR == cadena.length);
	}

	/**
	 * Same scan as busquedaRapidaSAR, used by cursorFiltroCCCSARlike, whose pattern is part of a
	 * field, such as "<a>12" or "12</a>", rather than a whole one.
	 */
	public static boolean busquedaRapidaSARLike(String cadenaCampos,
			final BufferedReader br) {

		boolean encontrado = false;
		boolean guardaTexto = false;
		boolean finRegistro = true;

		int c;

		char cadena[] = cadenaCampos.toCharArray();
		int SAR = 0;

		try {
			while (SAR < cadena.length) {
				c = br.read();

				if (cadena[SAR] == (char) c) {
					SAR++;
					continue;
				}
				if (c == -1) {
					break;
				}

				SAR = 0;
			}

		} catch (IOException ioex) {
		}
		return (SAR == cadena.length);
	}

	/**
	 * Finds the next record between iniRegTexto and finRegTexto that contains cadenaTexto, and
	 * leaves its text in sb, from just after the start text through the end text. A record that
	 * ends without the match clears sb, and the search resumes at the next start text, so a match
	 * never spans two records. Example: for "<R><a>1</a></R>" with cadena "<a>1</a>", sb ends as
	 * "<a>1</a></R>".
	 */
	public static boolean busquedaRapidaCAR(String iniRegTexto, String cadenaTexto,
			String finRegTexto, final BufferedReader br, StringBuffer sb) {

		boolean encontrado = false;

		int c;
		boolean guardaTexto = false;
		boolean finRegistro = true;

		char iniReg[] = iniRegTexto.toCharArray();
		int iniSimiReg = 0;
		char finReg[] = finRegTexto.toCharArray();
		int finSimiReg = 0;
		char cadena[] = cadenaTexto.toCharArray();
		int CAR = 0;

		sb.delete(0, sb.length());

		try {
			// Runs until the match has been seen and the record holding it has ended; finRegistro
			// starts true, so only encontrado keeps the first pass going.
			while (encontrado == false || finRegistro == false) {
				c = br.read();

				// A character is saved before it is matched, so the last character of the end text
				// is kept in sb.
				if (guardaTexto) {
					sb.append((char) c);
				}

				if (c == -1) {
					break;
				}
				if (iniSimiReg < iniReg.length) {
					if (iniReg[iniSimiReg] == (char) c) {
						iniSimiReg++;
						if (iniSimiReg == iniReg.length) {
							guardaTexto = true;
							finRegistro = false;
						}
						continue;
					}
					iniSimiReg = 0;
					continue;
				}

				// The match is tried only inside a record and only until it is found; a mismatch
				// restarts it at zero without retesting the character.
				if (encontrado == false) {
					if (cadena[CAR] == (char) c) {
						CAR++;
						if (CAR == cadena.length) {
							encontrado = true;
						}
					} else {
						CAR = 0;
					}
				}

				// End-text matching runs on the same character as the field match, so one '<' can
				// advance both.
				if (finReg[finSimiReg] == (char) c) {
					finSimiReg++;
					if (finSimiReg == finReg.length) {
						finRegistro = true;
						finSimiReg = 0;
						iniSimiReg = 0;

						// A record without the match is discarded, and the field match, saving and
						// sb are reset, so sb never holds text from a rejected record.
						if (encontrado == false) {
							CAR = 0;
							guardaTexto = false;
							sb.delete(0, sb.length());
						}
					}
					continue;
				}
				finSimiReg = 0;
			}
		} catch (IOException ioe) {
		}
		return encontrado;
	}

	/**
	 * Same record search as busquedaRapidaCAR, but a mismatch falls back to the longest shorter
	 * prefix of cadenaTexto that still ends at the current character, checked against the text
	 * already in sb. Example: cadena "AAB" in the text "AAAB". After "AA", the third 'A' fails
	 * against 'B'. The fallback finds that the 'A' before it plus the current 'A' form "AA", so
	 * CAR becomes 2, and the following 'B' completes the match.
	 */
	public static boolean busquedaRapidaCARLike(String iniRegTexto,
			String cadenaTexto, String finRegTexto, final BufferedReader br,
			StringBuffer sb) {

		boolean encontrado = false;

		int c;
		boolean guardaTexto = false;
		boolean finRegistro = true;
		boolean ct = true;

		char iniReg[] = iniRegTexto.toCharArray();
		int iniSimiReg = 0;
		char finReg[] = finRegTexto.toCharArray();
		int finSimiReg = 0;
		char cadena[] = cadenaTexto.toCharArray();
		int CAR = 0;

		sb.delete(0, sb.length());

		try {
			while (encontrado == false || finRegistro == false) {
				c = br.read();

				if (guardaTexto) {
					sb.append((char) c);
				}

				if (c == -1) {
					break;
				}
				if (iniSimiReg < iniReg.length) {
					if (iniReg[iniSimiReg] == (char) c) {
						iniSimiReg++;
						if (iniSimiReg == iniReg.length) {
							guardaTexto = true;
							finRegistro = false;
						}
						continue;
					}
					iniSimiReg = 0;
					continue;
				}

				if (encontrado == false) {
					if (cadena[CAR] == (char) c) {
						CAR++;
						if (CAR == cadena.length) {
							encontrado = true;
						}
					} else {
						// Retrocede buscando un prefijo de la cadena que siga coincidiendo con lo leido
						while (CAR > 0) {
							ct = true;
							CAR--;
							if (CAR != 0) {
								// Compares the CAR characters just before the current one, which
								// is the last character in sb, with the first CAR characters of
								// cadena.
								for (int w = 0; w <= CAR - 1; w++) {
									if (sb.charAt(sb.length() - 1 - CAR + w) != cadena[w]) {
										ct = false;
										break;
									}
								}
								// El caracter actual debe seguir ese prefijo
								ct = ct && cadena[CAR] == (char) c;
								if (ct) {
									CAR++;
								}
							} else {
								// With no prefix left, the current character may still start a new
								// match; if it does not, ct stays true from the loop top and the
								// loop ends with CAR at zero.
								if (cadena[CAR] == (char) c) {
									CAR++;
									if (CAR == cadena.length) {
										encontrado = true;
									}
									ct = true;
								}
							}

							if (ct == true) {
								break;
							}
						}
					}
				}

				if (finReg[finSimiReg] == (char) c) {
					finSimiReg++;
					if (finSimiReg == finReg.length) {
						finRegistro = true;
						finSimiReg = 0;
						iniSimiReg = 0;

						if (encontrado == false) {
							CAR = 0;
							guardaTexto = false;
							sb.delete(0, sb.length());
						}
					}
					continue;
				}
				finSimiReg = 0;
			}
		} catch (IOException ioe) {
		}
		return encontrado;
	}

	/**
	 * Returns one value per name in nombreCampos, in that order, taking the text between the first
	 * "<name>" and the first "</name>" in the line; a name without both tags gives "". Example:
	 * the line "<R><a>1</a><b>2</b></R>" with names [b, c] gives ["2", ""].
	 */
	private static Vector generaRegistro(String linea, Vector nombreCampos) {

		int indiceSalida = 0;
		int indI, indD;

		Vector aux = new Vector(nombreCampos.size() + 1);
		String contenido;
		for (int i = 0; i < nombreCampos.size(); i++) {
			indI = linea.indexOf("<" + (String) nombreCampos.get(i) + ">");
			indD = linea.indexOf("</" + (String) nombreCampos.get(i) + ">");
			if (indI != -1 && indD != -1) {
				contenido = linea.substring(indI + ((String) nombreCampos.get(i)).length() + 2, indD);
				aux.add(contenido);
			} else {
				aux.add("");
			}
		}
		return aux;
	}

	/**
	 * Same as the overload above with ori put first, so items shift by one to [ori, value1,
	 * value2, ...]. This is the layout cursorFiltro and cursorBloque build, with the file path at
	 * index 0.
	 */
	private static Vector generaRegistro(String linea, Vector nombreCampos, String ori) {

		int indiceSalida = 0;
		int indI, indD;

		Vector aux = new Vector(nombreCampos.size() + 1);
		aux.add(ori);
		String contenido;
		for (int i = 0; i < nombreCampos.size(); i++) {
			indI = linea.indexOf("<" + (String) nombreCampos.get(i) + ">");
			indD = linea.indexOf("</" + (String) nombreCampos.get(i) + ">");
			if (indI != -1 && indD != -1) {
				contenido = linea.substring(indI + ((String) nombreCampos.get(i)).length() + 2, indD);
				aux.add(contenido);
			} else {
				aux.add("");
			}

		}
		return aux;
	}

	/**
	 * With a filter, the line passes only if it contains every string of filtroTexto somewhere, so
	 * an empty filter Vector lets every line pass. Without a filter, every line passes except the
	 * XML declaration and the root tags.
	 */
	private static boolean existeTextoLinea(String linea, Vector filtroTexto, boolean hayFiltro) {

		boolean salida = true;
		if (hayFiltro) {
			for (int j = 0; j < filtroTexto.size(); j++) {
				if (linea.indexOf((String) filtroTexto.get(j)) == -1) {
					salida = false;
					break;
				}
			}
		} else {
			// These three lines frame every file written by this class, so an unfiltered check
			// skips them.
			if (linea.startsWith("<root>")) {
				return false;
			}
			if (linea.startsWith("<?xml")) {
				return false;
			}
			if (linea.startsWith("</root>")) {
				return false;
			}

		}
		return salida;
	}

	/**
	 * With a filter, the line must start with filtroTexto. Without one, every line passes except
	 * those starting with the XML declaration, "<root>" or "</root>".
	 */
	private static boolean existeTextoPrincipioLinea(String linea, String filtroTexto, boolean hayFiltro) {

		boolean salida = true;
		if (!hayFiltro) {
			if (linea.startsWith("<root>")) {
				return false;
			}
			if (linea.startsWith("</root>")) {
				return false;
			}
			if (linea.startsWith("<?xml")) {
				return false;
			}

		} else {
			if (!linea.startsWith(filtroTexto)) {
				salida = false;
			}

		}
		return salida;
	}

	/**
	 * With a filter, each key must appear as a tag in the line, and its text must equal the filter
	 * value exactly; a missing tag fails. Without a filter every line passes, including the XML
	 * declaration and the root tags.
	 */
	private static boolean esLineaValida(String linea, Hashtable filtro, boolean hayFiltro) {

		boolean salida = true;
		String aux, contenido;
		int indI, indD;
		if (hayFiltro) {
			Enumeration en = filtro.keys();
			while (en.hasMoreElements()) {
				aux = (String) en.nextElement();

				indI = linea.indexOf("<" + aux + ">");
				indD = linea.indexOf("</" + aux + ">");
				if (indI != -1 && indD != -1) {
					contenido = linea.substring(indI + aux.length() + 2, indD);
					if (!contenido.equals((String) filtro.get(aux))) {
						salida = false;
						break;
					}
				} else {
					salida = false;
					break;
				}
			}
		}
		return salida;
	}

	/**
	 * Counts, per key, the records whose fields equal every filter value, and stores each count in
	 * busqueda as a decimal String under a Vector of the record's camposClave values. Counts add
	 * onto entries already present, so calls over several block files add up. numRegistros caps
	 * the matched records; because the counter is raised before the test, zero or a negative value
	 * reads the whole file. Example: two matching records with key value "7" leave busqueda as
	 * {["7"]: "2"}.
	 */
	public static void contadorFiltro(final File fichero, final String idRegistro, final Vector camposClave,
			Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {
		int contadorReg = 0;
		String lineaEntrada = null;
		StringBuffer claveFiltro = new StringBuffer();
		int cantidad = 0;

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Hashtable ht = new Hashtable();
			// The start and end texts are "<idRegistro>" and "</idRegistro>", so each record is
			// read tag by tag whatever its line layout.
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {
			

				boolean encontrado = true;
				Enumeration en = filtro.keys();
				while (en.hasMoreElements()) {
					claveFiltro.delete(0, claveFiltro.length());
					claveFiltro.append((String) en.nextElement());

					// The filter value is the receiver of equals, so a record lacking the field
					// simply fails; filter values cannot be null, because Hashtable rejects null.
					if (filtro.get(claveFiltro.toString()).equals(ht.get(claveFiltro.toString()))) {
						continue;
					}
					encontrado = false;
					break;
				}
				if (encontrado) {
					contadorReg++;
					// A missing key field adds null to the Vector. Vector equality and hashing go
					// by content, so separate key Vectors holding equal values find the same
					// entry.
					Vector clave = new Vector();
					for (int j = 0; j < camposClave.size(); j++) {
						clave.add(ht.get(camposClave.get(j)));
					}

					// Counts are kept as Strings, so they are parsed back before each increment.
					if (busqueda.containsKey(clave)) {
						cantidad = Integer.parseInt((String) busqueda.get(clave));
						cantidad++;
						busqueda.put(clave, String.valueOf(cantidad));
					} else {
						cantidad = 1;
						busqueda.put(clave, String.valueOf(cantidad));
					}
					// Checked only on matches, so numRegistros limits results, not records read.
					if (contadorReg == numRegistros) {
						break;
					}
				}
				// Cleared for every record, matched or not, because generaRegistroRapido adds to
				// ht without clearing it.
				ht.clear();
			}

			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10,
					fichero.toString());
			throw sex;
		}
	}

	/**
	 * Like contadorFiltro, but collects rows instead of counting them: each matching record adds a
	 * Vector [file path, camposBloque values...] to the list stored under its key Vector in
	 * busqueda. Objects.equals makes a record without a filtered field fail instead of throwing.
	 */
	public static void cursorFiltro(final File fichero, final String idRegistro, final Vector camposClave,
			final Vector camposBloque, Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {
		int contadorReg = 0;
		String lineaEntrada = null;
		StringBuffer claveFiltro = new StringBuffer();

		Vector clave = new Vector(camposClave.size() + 1);
		Vector datos = new Vector(camposBloque.size() + 1);

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);


			Hashtable ht = new Hashtable(camposBloque.size() + 1);
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {

				  boolean encontrado = true;
				Enumeration en = filtro.keys();
				while (en.hasMoreElements()) {
					claveFiltro.delete(0, claveFiltro.length());
					claveFiltro.append((String) en.nextElement());

					if (Objects.equals(ht.get(claveFiltro.toString()), filtro.get(claveFiltro.toString()))) {
						continue;
					}
					encontrado = false;
					break;
				}
				if (encontrado) {
					contadorReg++;

					// New Vectors are built for every record, so a stored key or row is never
					// shared with the next record.
					clave = new Vector(camposClave.size() + 1);
					for (int j = 0; j < camposClave.size(); j++) {
						clave.add(ht.get(camposClave.get(j)));
					}

					datos = new Vector(camposBloque.size() + 1);
					// Item 0 of each row is the file path, which tells the caller which block file
					// a row came from when results of several files are merged.
					datos.add(fichero.toString());
					for (int j = 0; j < camposBloque.size(); j++) {
						datos.add(ht.get(camposBloque.get(j)));
					}

					// ht is cleared once the values are copied; the second clear at the loop end
					// covers records that did not match.
					ht.clear();

					if (busqueda.containsKey(clave)) {
						Vector ve = (Vector) busqueda.get(clave);
						ve.add(datos);
					} else {
						Vector ve = new Vector();
						ve.add(datos);
						busqueda.put(clave, ve);
					}
					if (contadorReg == numRegistros) {
						break;
					}
				}
				ht.clear();
			}

			entrada.close();
			isr.close();
			fis.close();

		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10, fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10, fichero.toString());
			throw sex;
		}
	}

	/**
	 * LIKESTART keeps records whose field value starts with the filter value, and LIKEEND keeps
	 * those where it ends with it. Any other tipoLike, LIKE included, keeps those where it contains
	 * it. The filter value is searched for inside the record value. Every record must carry each
	 * filtered field, because startsWith, endsWith or indexOf is called on the record value.
	 */
	public static void cursorFiltroLike(String tipoLike, final File fichero, final String idRegistro,
			final Vector camposClave, final Vector camposBloque, Hashtable filtro, int numRegistros, Hashtable busqueda)
			throws SicaBDException {
		int contadorReg = 0;
		String lineaEntrada = null;
		StringBuffer claveFiltro = new StringBuffer();

		Vector clave = new Vector(camposClave.size() + 1);
		Vector datos = new Vector(camposBloque.size() + 1);

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Hashtable ht = new Hashtable(camposBloque.size() + 1);
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {


				boolean encontrado = true;
				Enumeration en = filtro.keys();
				while (en.hasMoreElements()) {
					claveFiltro.delete(0, claveFiltro.length());
					claveFiltro.append((String) en.nextElement());

					// Example with filter a=12: under LIKESTART a record value "1234" passes and
					// "3412" does not, while under LIKE both pass. A record lacking a filtered
					// field throws NullPointerException here.
					if (tipoLike.equals(LIKESTART)) {
						if (((String) ht.get(claveFiltro.toString())).startsWith((String) filtro
								.get(claveFiltro.toString()))) {
							continue;
						}
					} else if (tipoLike.equals(LIKEEND)) {
						if (((String) ht.get(claveFiltro.toString())).endsWith((String) filtro.get(claveFiltro
								.toString()))) {
							continue;
						}
					} else {
						if (((String) ht.get(claveFiltro.toString())).indexOf((String) filtro.get(claveFiltro
								.toString())) != -1) {
							continue;
						}
					}
					encontrado = false;
					break;
				}
				if (encontrado) {
					contadorReg++;

					// Rows are built exactly as in cursorFiltro, so callers can read the results
					// of either method the same way.
					clave = new Vector(camposClave.size() + 1);
					for (int j = 0; j < camposClave.size(); j++) {
						clave.add(ht.get(camposClave.get(j)));
					}

					datos = new Vector(camposBloque.size() + 1);
					datos.add(fichero.toString());
					for (int j = 0; j < camposBloque.size(); j++) {
						datos.add(ht.get(camposBloque.get(j)));
					}

					ht.clear();
					if (busqueda.containsKey(clave)) {
						Vector ve = (Vector) busqueda.get(clave);
						ve.add(datos);
					} else {
						Vector ve = new Vector();
						ve.add(datos);
						busqueda.put(clave, ve);
					}
					if (contadorReg == numRegistros) {
						break;
					}
				}
				ht.clear();
			}

			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10,
					fichero.toString());
			throw sex;
		}

	}

	/**
	 * Counts every record per key Vector, with no filter; storage, accumulation and the
	 * numRegistros rule are the same as in contadorFiltro.
	 */
	public static void contadorBloque(File fichero, String idRegistro, Vector camposClave, int numRegistros,
			Hashtable busqueda) throws SicaBDException {

		int contadorReg = 0;
		String lineaEntrada = null;
		int cantidad = 0;

		try {

			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Hashtable ht = new Hashtable();
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {
				contadorReg++;

				Vector clave = new Vector();
				for (int j = 0; j < camposClave.size(); j++) {
					clave.add(ht.get(camposClave.get(j)));
				}

				ht.clear();
				// Example: records with key values "A", "B", "A" leave {["A"]: "2", ["B"]: "1"}.
				if (busqueda.containsKey(clave)) {
					cantidad = Integer.parseInt((String) busqueda.get(clave));
					cantidad++;
					busqueda.put(clave, String.valueOf(cantidad));
				} else {
					cantidad = 1;
					busqueda.put(clave, String.valueOf(cantidad));
				}
				if (contadorReg == numRegistros) {
					break;
				}
			}
			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER", 10, fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER", 10, fichero.toString());
			throw sex;
		}
	}

	/**
	 * Collects every record, unfiltered, into busqueda as rows [file path, camposBloque values...]
	 * listed under the record's key Vector; rows of records sharing a key go into one list, in
	 * file order.
	 */
	public static void cursorBloque(File fichero, String idRegistro, Vector camposClave, Vector camposBloque,
			int numRegistros, Hashtable busqueda) throws SicaBDException {

		int contadorReg = 0;
		String lineaEntrada = null;

		try {

			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Hashtable ht = new Hashtable();
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {
				contadorReg++;

				Vector clave = new Vector();
				for (int j = 0; j < camposClave.size(); j++) {
					clave.add(ht.get(camposClave.get(j)));
				}

				Vector datos = new Vector();
				datos.add(fichero.toString());
				for (int j = 0; j < camposBloque.size(); j++) {
					datos.add(ht.get(camposBloque.get(j)));
				}

				ht.clear();
				if (busqueda.containsKey(clave)) {
					Vector ve = (Vector) busqueda.get(clave);
					ve.add(datos);
				} else {
					Vector ve = new Vector();
					ve.add(datos);
					busqueda.put(clave, ve);
				}

				if (contadorReg == numRegistros) {
					break;
				}
			}

			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER", 10, fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER", 10, fichero.toString());
			throw sex;
		}
	}

	/**
	 * Filters by a raw text search instead of parsing every record. The filter becomes the literal
	 * text "<k>v</k>" for each entry, joined in Hashtable enumeration order, and busquedaRapidaSAR
	 * looks for it in the stream. With more than one filter entry, a record matches only if its
	 * tags sit side by side in that same order.
	 */
	public static void cursorFiltroCCCSAR(File fichero, String idRegistro, Vector camposClave, Vector camposBloque,
			Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {
		int contadorReg = 0;
		StringBuffer cadenaFiltro = new StringBuffer();

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Enumeration en = filtro.keys();
			String aux;
			while (en.hasMoreElements()) {
				aux = (String) en.nextElement();
				cadenaFiltro.append("<" + aux + ">" + (String) filtro.get(aux) + "</" + aux + ">");
			}

			String camposFiltro = cadenaFiltro.toString();
			String lineaEntrada;

			// One character is consumed before each search; with one record per line, that is the
			// first character of the next line, which comes before any filter text.
			while (entrada.read() != -1) {
				if (!busquedaRapidaSAR(camposFiltro, entrada)) {
					continue;
				}
				contadorReg++;
				// readLine returns only the rest of the line after the matched text, so
				// generaRegistro sees only the fields that follow the filter text. Example: the
				// line "<R><a>1</a><b>2</b></R>" with filter a=1 leaves "<b>2</b></R>", so key
				// field a comes back as "" and b as "2".
				lineaEntrada = entrada.readLine();

				Vector clave = generaRegistro(lineaEntrada, camposClave);
				Vector datos = generaRegistro(lineaEntrada, camposBloque, fichero.toString());

				if (busqueda.containsKey(clave)) {
					Vector ve = (Vector) busqueda.get(clave);
					ve.add(datos);
				} else {
					Vector ve = new Vector();
					ve.add(datos);
					busqueda.put(clave, ve);
				}

				if (contadorReg == numRegistros) {
					break;
				}
			}

			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCSAR", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCSAR", 10,
					fichero.toString());
			throw sex;
		}
	}

	/**
	 * Like cursorFiltroCCCSAR, but the search text holds only part of each field, chosen by
	 * tipoLike. Example with filter a=12: LIKESTART gives "<a>12", LIKE gives "12", and any other
	 * mode, LIKEEND included, gives "12</a>". LIKE drops the tag name, so its text may match
	 * inside any field.
	 */
	public static void cursorFiltroCCCSARlike(String tipoLike, File fichero, String idRegistro, Vector camposClave,
			Vector camposBloque, Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {
		int contadorReg = 0;
		StringBuffer cadenaFiltro = new StringBuffer();

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Enumeration en = filtro.keys();
			String aux;
			// Enumeration order also decides the concatenation; with LIKE, several values are
			// joined with nothing between them.
			if (tipoLike.equals(LIKESTART)) {
				while (en.hasMoreElements()) {
					aux = (String) en.nextElement();
					cadenaFiltro.append("<" + aux + ">" + (String) filtro.get(aux));

				}
			} else if (tipoLike.equals(LIKE)) {
				while (en.hasMoreElements()) {
					aux = (String) en.nextElement();
					cadenaFiltro.append((String) filtro.get(aux));

				}
			} else {
				while (en.hasMoreElements()) {
					aux = (String) en.nextElement();
					cadenaFiltro.append((String) filtro.get(aux) + "</" + aux + ">");

				}

			}

			String camposFiltro = cadenaFiltro.toString();
			String lineaEntrada;
			while (entrada.read() != -1) {

				if (!busquedaRapidaSARLike(camposFiltro, entrada)) {
					continue;
				}

				contadorReg++;
				// As in cursorFiltroCCCSAR, only the text after the match reaches generaRegistro.
				// With LIKESTART, "<a>1234</a><b>2</b>" searched with "<a>12" leaves
				// "34</a><b>2</b></R>", so a gives "" because its "<a>" was consumed.
				lineaEntrada = entrada.readLine();

				Vector clave = generaRegistro(lineaEntrada, camposClave);
				Vector datos = generaRegistro(lineaEntrada, camposBloque, fichero.toString());

				if (busqueda.containsKey(clave)) {
					Vector ve = (Vector) busqueda.get(clave);
					ve.add(datos);
				} else {
					Vector ve = new Vector();
					ve.add(datos);
					busqueda.put(clave, ve);
				}

				if (contadorReg == numRegistros) {
					break;
				}
			}

			entrada.close();
			isr.close();
			fis.close();

		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCSAR", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCSAR", 10,
					fichero.toString());
			throw sex;
		}
	}

	/**
	 * Like cursorFiltroCCCSARlike, but searches with busquedaRapidaCARLike, which returns the
	 * whole text of the matching record, so every field after the start tag reaches generaRegistro
	 * wherever the match lies. Its prefix fallback also finds matches that overlap a failed
	 * partial one.
	 */
	public static void cursorFiltroCCCCARlike(String tipoLike, File fichero, String idRegistro, Vector camposClave,
			Vector camposBloque, Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {
		int contadorReg = 0;
		// Reused across records; busquedaRapidaCARLike empties it at the start of each call.
		StringBuffer lineaEntrada = new StringBuffer();
		StringBuffer cadenaFiltro = new StringBuffer();

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Enumeration en = filtro.keys();
			String aux;

			if (tipoLike.equals(LIKESTART)) {
				while (en.hasMoreElements()) {
					aux = (String) en.nextElement();
					cadenaFiltro.append("<" + aux + ">" + (String) filtro.get(aux));
				}
			} else if (tipoLike.equals(LIKE)) {
				while (en.hasMoreElements()) {
					aux = (String) en.nextElement();
					cadenaFiltro.append((String) filtro.get(aux));
				}
			} else {
				while (en.hasMoreElements()) {
					aux = (String) en.nextElement();
					cadenaFiltro.append((String) filtro.get(aux) + "</" + aux + ">");
				}

			}
			String camposFiltro = cadenaFiltro.toString();

			String lineaDatos;
			// The read before each search consumes one character. At the start of a file written
			// by generaBloque or creaFicheroXML, that is the '<' of the XML declaration; after a
			// record, it is the first character after the end tag, which with one record per line
			// is part of the line break.
			while (entrada.read() != -1) {

				if (!busquedaRapidaCARLike("<" + idRegistro + ">", camposFiltro, "</" + idRegistro + ">", entrada,
						lineaEntrada)) {
					continue;
				}
				contadorReg++;
				lineaDatos = lineaEntrada.toString();

				Vector clave = generaRegistro(lineaDatos, camposClave);
				Vector datos = generaRegistro(lineaDatos, camposBloque, fichero.toString());

				if (busqueda.containsKey(clave)) {
					Vector ve = (Vector) busqueda.get(clave);
					ve.add(datos);
				} else {
					Vector ve = new Vector();
					ve.add(datos);
					busqueda.put(clave, ve);
				}

				if (contadorReg == numRegistros) {
					break;
				}
			}

			entrada.close();
			isr.close();
			fis.close();

		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCCAR", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCCAR", 10,
					fichero.toString());
			throw sex;
		}
	}

	/**
	 * Exact-match counterpart of cursorFiltroCCCCARlike: the search text is "<k>v</k>" for each
	 * filter entry, in Hashtable enumeration order, and busquedaRapidaCAR returns the whole
	 * matching record for generaRegistro.
	 */
	public static void cursorFiltroCCCCAR(File fichero, String idRegistro, Vector camposClave, Vector camposBloque,
			Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {
		int contadorReg = 0;
		StringBuffer lineaEntrada = new StringBuffer();
		StringBuffer cadenaFiltro = new StringBuffer();
		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Enumeration en = filtro.keys();
			String aux;
			while (en.hasMoreElements()) {
				aux = (String) en.nextElement();
				cadenaFiltro.append("<" + aux + ">" + (String) filtro.get(aux) + "</" + aux + ">");
			}
			String camposFiltro = cadenaFiltro.toString();
			String lineaDatos;
			// Same one-character read before each search as in cursorFiltroCCCCARlike.
			while (entrada.read() != -1) {
				if (!busquedaRapidaCAR("<" + idRegistro + ">", camposFiltro, "</" + idRegistro + ">", entrada,
						lineaEntrada)) {
					continue;
				}
				contadorReg++;
				lineaDatos = lineaEntrada.toString();
				Vector clave = generaRegistro(lineaDatos, camposClave);
				Vector datos = generaRegistro(lineaDatos, camposBloque, fichero.toString());

				if (busqueda.containsKey(clave)) {
					Vector ve = (Vector) busqueda.get(clave);
					ve.add(datos);
				} else {
					Vector ve = new Vector();
					ve.add(datos);
					busqueda.put(clave, ve);
				}
				if (contadorReg == numRegistros) {
					break;
				}
			}
			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCCAR", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER CCCCAR", 10,
					fichero.toString());
			throw sex;
		}
	}

	/**
	 * Applies accion to one file. INSERTAR appends a record to fichero in place and returns 1. Any
	 * other accion copies fichero to ficheroSal line by line: lines matching the filter are
	 * rewritten with valores under ACTUALIZAR and dropped otherwise. The result is the number of
	 * matched lines, and fichero itself is left as it was.
	 */
	public static int actualizaBloque(File fichero, File ficheroSal, String accion, String idRegistro, Vector campos,
			Hashtable valores, Hashtable filtro) throws SicaBDException {
		Vector datos = new Vector();
		int contadorReg = 0;
		String lineaEntrada = null;
		// An empty filter sets hayFiltro to false, and esLineaValida then passes every line.
		boolean hayFiltro = (filtro.size() != 0);

		try {
			// accion is compared by reference, so it must be the INSERTAR constant or an equal
			// literal, which Java interns to the same instance.
			if (accion == INSERTAR) {
				contadorReg = 1;
				RandomAccessFile fis = new RandomAccessFile(fichero, "rw");
				// Seeks back nine bytes, the length of "</root>  ", so the new record overwrites a
				// closing tag followed by a two-byte line break. Example with idRegistro R: a file
				// ending "...</R>\r\n</root>\r\n" becomes "...</R>\r\n<R>...</R>\r\n</root>\r\n".
				// writeBytes keeps only the low byte of each char, which fits ISO-8859-1 text.
				fis.seek(fis.length() - "</root>  ".length());
				// A field missing from valores is added empty, so datos lines up with campos.
				for (int j = 0; j < campos.size(); j++) {
					if (valores.containsKey((String) campos.get(j))) {
						datos.add((String) valores.get((String) campos.get(j)));
					} else {
						datos.add("");
					}
				}
				fis.writeBytes(generaLineaXML(idRegistro, campos, datos) + SALTOLINEA);
				// The closing tag is written again, with the same two-byte break the seek assumed,
				// so the next insert works the same way.
				fis.writeBytes("</root>" + SALTOLINEA);
				fis.close();
			} else {

				FileInputStream fis = new FileInputStream(fichero);
				InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
				BufferedReader entrada = new BufferedReader(isr);

				// Opening ficheroSal truncates it, so it must be a different file from fichero,
				// which is still being read.
				FileOutputStream fos = new FileOutputStream(ficheroSal);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "ISO-8859-1");
				BufferedWriter bw = new BufferedWriter(osw);
				PrintWriter salida = new PrintWriter(bw);

				// Each line is tested as a whole, so this path needs one record per line, as
				// generaLineaXML plus a line break writes them.
				while ((lineaEntrada = entrada.readLine()) != null) {
					if ((accion != INSERTAR) && esLineaValida(lineaEntrada, filtro, hayFiltro)) {
						contadorReg++;

						if (accion == ACTUALIZAR) {
							// Only the fields named in campos survive the rewrite, in campos
							// order. Example with idRegistro R, campos [a, b] and valores {b=9}:
							// "<R><a>1</a><b>2</b><c>3</c></R>" becomes "<R><a>1</a><b>9</b></R>".
							datos = generaRegistro(lineaEntrada, campos);
							for (int j = 0; j < campos.size(); j++) {
								if (valores.containsKey((String) campos.get(j))) {
									datos.set(j, (String) valores.get((String) campos.get(j)));
								}
							}
							salida.println(generaLineaXML(idRegistro, campos, datos));
						}
						// Skipping the write is what deletes a matched line when accion is neither
						// INSERTAR nor ACTUALIZAR.
						continue;
					} else {
						if (accion == INSERTAR && lineaEntrada.startsWith("</root>")) {
							contadorReg++;

							datos = new Vector();
							for (int j = 0; j < campos.size(); j++) {
								if (valores.containsKey((String) campos.get(j))) {
									datos.add((String) valores.get((String) campos.get(j)));
								}
							}
							salida.println(generaLineaXML(idRegistro, campos, datos));
							salida.println(lineaEntrada);
							continue;
						} else {
							// Lines outside the filter are copied unchanged; when a filter is set,
							// these include the XML declaration and the root tags.
							salida.println(lineaEntrada);
						}
					}
				}

				// Closing the writers flushes the buffer, so ficheroSal is complete only after
				// this point.
				entrada.close();
				isr.close();
				fis.close();
				salida.close();
				bw.close();
				osw.close();
				fos.close();

			}

			return contadorReg;
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			fnfex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: WRITER", 10, fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Problemas con archivo: " + ex);
			ex.printStackTrace();
			// Code 11 marks other I/O failures and code 10 a missing file, both naming fichero.
			SicaBDException sex = new SicaBDException("SICA: WRITER", 11, fichero.toString());
			throw sex;
		}
	}

	/**
	 * Same actions and result as actualizaBloque, but a line matches when it starts with
	 * "<idRegistro>" followed by the filter fields as "<k>v</k>", in Hashtable enumeration order;
	 * the filter must therefore cover the leading fields of the record in that order. Without a
	 * filter, every line except the XML declaration and the root tags matches. ACTUALIZAR then
	 * rewrites every record, and any other non-insert action drops every record while keeping the
	 * file skeleton.
	 */
	public static int actualizaClaveUnica(File fichero, File ficheroSal, String accion, String idRegistro,
			Vector campos, Hashtable valores, Hashtable filtro) throws SicaBDException {
		Vector datos;

		StringBuffer cadenaFiltro = new StringBuffer();
		int contadorReg = 0;
		String lineaEntrada = null;
		boolean hayFiltro = (filtro.size() != 0);

		try {
			if (accion == INSERTAR) {
				contadorReg = 1;
				datos = new Vector();
				RandomAccessFile fis = new RandomAccessFile(fichero, "rw");
				// Same in-place append as in actualizaBloque, relying on the file ending in
				// "</root>" and a two-byte line break.
				fis.seek(fis.length() - "</root>  ".length());
				for (int j = 0; j < campos.size(); j++) {
					if (valores.containsKey((String) campos.get(j))) {
						datos.add((String) valores.get((String) campos.get(j)));
					} else {
						datos.add("");
					}
				}
				fis.writeBytes(generaLineaXML(idRegistro, campos, datos) + SALTOLINEA);
				fis.writeBytes("</root>" + SALTOLINEA);
				fis.close();
			} else {
				FileInputStream fis = new FileInputStream(fichero);
				InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
				BufferedReader entrada = new BufferedReader(isr);

				FileOutputStream fos = new FileOutputStream(ficheroSal);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "ISO-8859-1");
				BufferedWriter bw = new BufferedWriter(osw);
				PrintWriter salida = new PrintWriter(bw);

				if (hayFiltro) {
					// The closing tag in each fragment keeps a prefix from matching a longer
					// value: with idRegistro R and filter {a=5}, "<R><a>5</a>" matches
					// "<R><a>5</a><b>..." but not "<R><a>50</a>...".
					cadenaFiltro.append("<" + idRegistro + ">");
					Enumeration en = filtro.keys();
					String aux;
					while (en.hasMoreElements()) {
						aux = (String) en.nextElement();
						cadenaFiltro.append("<" + aux + ">" + (String) filtro.get(aux) + "</" + aux + ">");
					}
				}

				while ((lineaEntrada = entrada.readLine()) != null) {
					if ((accion != INSERTAR) && existeTextoPrincipioLinea(lineaEntrada, cadenaFiltro.toString(), hayFiltro)) {
						contadorReg++;

						if (accion == ACTUALIZAR) {
							datos = generaRegistro(lineaEntrada, campos);
							for (int j = 0; j < campos.size(); j++) {
								if (valores.containsKey((String) campos.get(j))) {
									datos.set(j, (String) valores.get((String) campos.get(j)));
								}
							}
							salida.println(generaLineaXML(idRegistro, campos, datos));
						}
						continue;
					} else {
						if (accion == INSERTAR && lineaEntrada.startsWith("</root>")) {
							contadorReg++;
							datos = new Vector();
							for (int j = 0; j < campos.size(); j++) {
								if (valores.containsKey((String) campos.get(j))) {
									datos.add((String) valores.get((String) campos.get(j)));
								} else {
									datos.add("");
								}
							}
							salida.println(generaLineaXML(idRegistro, campos, datos));
							salida.println(lineaEntrada);
							continue;
						} else {
							salida.println(lineaEntrada);
						}
					}
				}

				entrada.close();
				isr.close();
				fis.close();
				salida.close();
				bw.close();
				osw.close();
				fos.close();
			}

			return contadorReg;
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			fnfex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: WRITER", 10, fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Problemas con archivo: " + ex);
			ex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: WRITER", 11, fichero.toString());
			throw sex;
		}

	}

	/**
	 * Builds a one-line record "<id><n1>v1</n1>...</id>", pairing names and values by position.
	 * Values are inserted with no escaping, and a null value prints as "null". If valoresCampos
	 * has fewer items than nombresCampos, the index exception is swallowed and the text built so
	 * far is returned, without the closing "</id>".
	 */
	public static String generaLineaXML(String idRegistro, Vector nombresCampos, Vector valoresCampos) {
		String cadenaDatos = "";
		try {
			cadenaDatos = "<" + idRegistro + ">";
			for (int j = 0; j < nombresCampos.size(); j++) {
				cadenaDatos += "<" + (String) nombresCampos.get(j) + ">" + (String) valoresCampos.get(j) + "</"
						+ (String) nombresCampos.get(j) + ">";
			}
			cadenaDatos += "</" + idRegistro + ">";
		} catch (Exception ex) {
		}
		return cadenaDatos;
	}

	/**
	 * Creates or truncates fich with an empty root: the XML declaration, "<root>" and "</root>" on
	 * three lines. FileWriter uses the platform's default charset, and println uses the platform's
	 * line separator. The in-place inserts of actualizaBloque and actualizaClaveUnica step back
	 * over "</root>" plus two bytes, which matches this ending when that separator is "\r\n".
	 */
	public static void creaFicheroXML(File fich) throws SicaBDException {
		PrintWriter salida = null;
		try {

			salida = new PrintWriter(new BufferedWriter(new FileWriter(fich)));

			// The declared encoding is ISO-8859-1, the charset the readers in this class use when
			// opening these files.
			salida.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			salida.println("<root>");
			salida.println("</root>");

		} catch (Exception ex) {
			System.out.println("Error al crear fichero xml: " + fich.toString());
			ex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: CREADOR", 11, fich.toString());
			throw sex;
		} finally {
			if (salida != null) {
				salida.close();
			}
		}
	}

	public static String getVersion() {
		return "$Revision$";
	}

	/**
	 * Upper-cases the text, then escapes it. '&' goes first so the '&' of the other entities is
	 * not escaped again. '/' becomes "BARRA;". Example: "a<b/c" gives "A&lt;BBARRA;C".
	 */
	public static String generaTextoXML(String textoNormal) {
		String aux = textoNormal.toUpperCase();
		aux = Utilidades.reemplazar(aux, "&", AMPERSAN);
		aux = Utilidades.reemplazar(aux, "<", MENORQUE);
		aux = Utilidades.reemplazar(aux, ">", MAYORQUE);
		aux = Utilidades.reemplazar(aux, "\"", COMILLAS);
		aux = Utilidades.reemplazar(aux, "'", APOSTROFE);
		aux = Utilidades.reemplazar(aux, "/", "BARRA;");

		return aux;
	}

	/**
	 * Reverses generaTextoXML after upper-casing, so entities are matched in their upper-case
	 * form, e.g. "&LT;". '&' is restored last so "&AMP;LT;" yields "&LT;" and not "<". Case is not
	 * restored, and any "BARRA;" in the input becomes "/".
	 */
	public static String generaTextoNormal(String textoXML) {
		String aux = textoXML.toUpperCase();
		aux = Utilidades.reemplazar(aux, APOSTROFE.toUpperCase(), "'");
		aux = Utilidades.reemplazar(aux, COMILLAS.toUpperCase(), "\"");
		aux = Utilidades.reemplazar(aux, MAYORQUE.toUpperCase(), ">");
		aux = Utilidades.reemplazar(aux, MENORQUE.toUpperCase(), "<");
		aux = Utilidades.reemplazar(aux, AMPERSAN.toUpperCase(), "&");
		aux = Utilidades.reemplazar(aux, "BARRA;", "/");

		return aux;
	}

	/**
	 * Joins the stored files of one actuacion into a single image file under
	 * Contexto.getRutaImagenes() and returns its name, or "" when nothing was written. The output
	 * is the XML declaration, "<root>", "<T>tabla</T>", the header's third line, then every block
	 * line from the third on except "</root>", and a closing "</root>". This is the layout the
	 * cargaImagen methods check when they read an image back.
	 */
	public static String generaImagenActu(String tabla, String explotacion, String actuacion) throws SicaBDException {
		File carpeta;
		int numBloque = 1;
		String prefifoFicheros;
		String[] secNumeracion = { "" };
		int linea = 0;
		String sFeCreacion = null;
		String nombreFicheroSalida = "";

		try {
			if (tabla.equals(IDVAC)) {
				carpeta = new File(Contexto.getRutaIDVAC() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "id_vac";
				// Field y of the header, filtered on a = explotacion, is fetched only to name the
				// output file through sNombreFicheroFinal.
				IdVacCab origenBD = new IdVacCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);

				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					// The rows are looked up under an empty Vector, the key the cursor methods
					// above build when camposClave is empty. Item 1 of the first row is read; in
					// rows built by those cursor methods, item 0 is the file path and item 1 the
					// first field.
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				}
			} else if (tabla.equals(IDSIT)) {
				carpeta = new File(Contexto.getRutaIDSIT() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "id_sit";
				IdSitCab origenBD = new IdSitCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);

				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				}
			} else if (tabla.equals(IDEQU)) {
				carpeta = new File(Contexto.getRutaIDEQU() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "id_equ";
				IdEquCab origenBD = new IdEquCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);

				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				}
			} else if (tabla.equals(VACUN)) {
				carpeta = new File(Contexto.getRutaVACUN() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "vacun";
				VacunCab origenBD = new VacunCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);
				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				}
			} else if (tabla.equals(IDSAN)) {
				carpeta = new File(Contexto.getRutaIDSAN() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "id_san";
				IdSanCab origenBD = new IdSanCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);

				String campoNUMDETMAXSUFIJO = "";
				rbd.addCampos("x4");
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);

				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						campoNUMDETMAXSUFIJO = (String) datos.get(1);
						sFeCreacion = (String) datos.get(2);
					}
				}

				// x4 is split on '#', and the first two characters of each piece, prefixed with
				// "_", name one detail folder. Example: "01123#02045" gives the suffixes "_01" and
				// "_02", so blocks are read from id_san_det_01 and then from id_san_det_02. Every
				// piece needs at least two characters.
				if (campoNUMDETMAXSUFIJO.length() > 0) {
					String[] enfe = campoNUMDETMAXSUFIJO.split("#");
					secNumeracion = new String[enfe.length];
					for (int w = 0; w < enfe.length; w++) {
						secNumeracion[w] = "_" + enfe[w].substring(0, 2);
					}
				}
			} else if (tabla.equals(RECAD)) {
				carpeta = new File(Contexto.getRutaRECAD() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "reticad";
				RetiraCadCab origenBD = new RetiraCadCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);
				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				}
			} else if (tabla.equals(AUJES)) {
				carpeta = new File(Contexto.getRutaAUJES() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "aujeszky";
				AujesCab origenBD = new AujesCab(explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);
				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				} 	
			} else if (tabla.equals(RUMI)) {
				carpeta = new File(Contexto.getRutaRUMI() + "/" + explotacion + "/" + actuacion);
				prefifoFicheros = "rumi";
				RumiCab origenBD = new RumiCab (explotacion, actuacion);
				ReaderBD rbd = new ReaderBD(origenBD);
				rbd.addCampos("y");
				rbd.addFiltro("a", explotacion);
				Hashtable tablaDatos = rbd.recuperaDatos();
				if (tablaDatos != null) {
					Vector datos = (Vector) tablaDatos.get(new Vector());
					if (datos != null) {
						datos = (Vector) datos.get(0);
						sFeCreacion = (String) datos.get(1);
					}
				} 	
				
			} else {
				// Any other table code gets no header lookup; with the root folder and an empty
				// prefix, output is written only if a "_cab.xml" file exists at the root.
				carpeta = new File("/");
				prefifoFicheros = "";
			}

			// If the actuacion folder or its header file is missing, nothing is written and "" is
			// returned.
			if (carpeta.exists()) {
				File cabecera = new File(carpeta, prefifoFicheros + "_cab" + XML);
				String lineaEntrada;
				if (cabecera.exists()) {
					FileInputStream fis = new FileInputStream(cabecera);
					InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
					BufferedReader entrada = new BufferedReader(isr);

					// Stops at the third line, which holds the header record in files written by
					// generaBloque; a shorter file leaves linea below 3, and nothing is exported.
					while ((lineaEntrada = entrada.readLine()) != null) {
						++linea;
						if (linea == 3) {
							break;
						}

					}
					// The "<C>" test runs only when a third line was read, so the null returned at
					// end of file is never tested.
					if (linea == 3 && lineaEntrada.startsWith("<C>")) {
						nombreFicheroSalida = sNombreFicheroFinal(tabla, explotacion, actuacion, sFeCreacion);
						// Opening the output truncates any earlier image of the same name.
						File ficheroSal = new File(Contexto.getRutaImagenes() + "/" + nombreFicheroSalida);

						FileOutputStream fos = new FileOutputStream(ficheroSal);
						OutputStreamWriter osw = new OutputStreamWriter(fos, "ISO-8859-1");
						BufferedWriter bw = new BufferedWriter(osw);
						PrintWriter salida = new PrintWriter(bw);

						salida.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
						salida.println("<root>");
						salida.println("<T>" + tabla + "</T>");
						// The header record is copied unchanged as the fourth line, where the
						// loaders look for "<C>".
						salida.println(lineaEntrada);
						entrada.close();
						isr.close();
						fis.close();

						File carpetaBloques, ficheroBloque;
						for (int ind = 0; ind < secNumeracion.length; ind++) {
							// Without x4 sections, secNumeracion holds just "", so the single
							// folder prefix_det is read.
							carpetaBloques = new File(carpeta,
									prefifoFicheros + "_det" + secNumeracion[ind]);
							if (carpetaBloques.exists() && carpetaBloques.isDirectory()) {
								ficheroBloque = new File(carpetaBloques, numBloque + XML);
								while (ficheroBloque.exists()) {

									linea = 0;
									FileInputStream fisb = new FileInputStream(ficheroBloque);
									InputStreamReader isrb = new InputStreamReader(fisb, "ISO-8859-1");
									BufferedReader entradab = new BufferedReader(isrb);
									while ((lineaEntrada = entradab.readLine()) != null) {
										++linea;
										// The first two lines of a block are the XML declaration
										// and "<root>"; the closing tag is also dropped, so only
										// records reach the image.
										if (linea < 3) {
											continue;
										}
										if (!lineaEntrada.startsWith("</root>")) {
											salida.println(lineaEntrada);
										}

									}
									entradab.close();
									isrb.close();
									fisb.close();

									// Blocks are read as 1.xml, 2.xml and upward until a number is
									// missing, so a gap ends the folder even if later files exist.
									numBloque++;
									ficheroBloque = new File(carpetaBloques, numBloque + XML);
								}
							}
							// Block numbering restarts at 1 for each section folder.
							numBloque = 1;
						}
						salida.println("</root>");
						salida.close();
						bw.close();
						osw.close();
						fos.close();
					} else {
						entrada.close();
						isr.close();
						fis.close();
					}
				}
			}
			return nombreFicheroSalida;
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			fnfex.printStackTrace();
			// The error names the file the export would have produced.
			SicaBDException sex = new SicaBDException("SICA: IMAGEN", 10,
					sNombreFicheroFinal(tabla, explotacion, actuacion,sFeCreacion));
			throw sex;
		} catch (IOException ex) {
			System.out.println("Problemas con archivo: " + ex);
			ex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: IMAGEN", 11,
					sNombreFicheroFinal(tabla, explotacion, actuacion,sFeCreacion));
			throw sex;
		}
	}

	/**
	 * Builds "tabla_explotacion_actuacion_suffix.xml", where the suffix is sFeCreacion when it is
	 * non-empty and Contexto.getIdArranque() otherwise. The cargaImagen methods cut this name
	 * apart by position: the table code is the first five characters, and explotacion the fourteen
	 * characters after the next underscore. explotacion must therefore have exactly fourteen
	 * characters, and the suffix must contain no "_", because actuacion runs up to the last one.
	 */
	public static String sNombreFicheroFinal(String sTabla, String sExplotacion, String sActuacion, String sFeCreacion) {
		
		if(sFeCreacion!=null && sFeCreacion.length()>0){
			return sTabla + "_" + sExplotacion + "_" + sActuacion + "_" + sFeCreacion + UtilBD.XML;
		}else{
			
			return sTabla + "_" + sExplotacion + "_" + sActuacion + "_" + Contexto.getIdArranque() + UtilBD.XML;
		}
	}

	/**
	 * Plain remainder. Java keeps the sign of entero, so a negative entero gives a negative index,
	 * and a modulo of 0 throws ArithmeticException.
	 */
	public static final int indiceUniformidad(final int entero, final int modulo) {
		return (entero % modulo);
	}

	/**
	 * Sums the char codes and takes the remainder, so the same text always lands on the same index
	 * and anagrams collide. Example: "AB" is 65 + 66 = 131, which gives 1 for modulo 10. Null or
	 * empty text gives 0.
	 */
	public static final int indiceUniformidad(final String cadena, final int modulo) {
		char[] carac;
		int sumatorio = 0;
		if (cadena != null && !cadena.equals("")) {
			carac = cadena.toCharArray();
			for (int j = 0; j < carac.length; j++) {
				sumatorio += carac[j];
			}
		}
		return (sumatorio % modulo);
	}

	/**
	 * Adds the per-string indexes of the items, then reduces again. Example with modulo 10: ["AB",
	 * "C"] gives 1 + 7 = 8. A null Vector gives 0, and every item must be a String.
	 */
	public static final int indiceUniformidad(final Vector ve, final int modulo) {
		int sumatorio = 0;
		if (ve != null) {

			for (int j = 0; j < ve.size(); j++) {
				sumatorio += indiceUniformidad((String) ve.get(j), modulo);
			}
		}
		return (sumatorio % modulo);
	}

	/**
	 * Writes lineas, one per line, between the XML declaration plus "<root>" and "</root>",
	 * creating missing parent folders and replacing any existing file; a null lineas writes an
	 * empty root. The cargaImagen methods use it both for the one-line header file, whose third
	 * line is then the header record, and for each data block.
	 */
	public static void generaBloque(File fichero, Vector lineas) throws SicaBDException {
		PrintWriter salida = null;

		try {
			// getParentFile() is null for a bare file name, so fichero needs a parent path.
			if (!fichero.getParentFile().exists()) {
				fichero.getParentFile().mkdirs();
			}

			salida = new PrintWriter(new BufferedWriter(new FileWriter(fichero, false)));

			salida.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			salida.println("<root>");

			if (lineas != null) {
				for (int k = 0; k < lineas.size(); k++) {
					salida.println((String) lineas.get(k));
				}
			}
			salida.println("</root>");

		} catch (Exception ex) {
			System.out.println("Error al crear fichero xml: " + fichero.toString());
			ex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: CREADOR", 11, fichero.toString());
			throw sex;
		} finally {
			if (salida != null) {
				salida.close();
			}
		}
	}

	/**
	 * Writes the index lines of one hash key into files named by number, starting with
	 * claveUniformidad.xml. When a file passes TMBU - 128 characters, it is closed and writing
	 * continues in the file numbered uni higher. Example with uni 10 and key 3: 3.xml, then
	 * 13.xml, then 23.xml. Keys from 0 to uni - 1 thus never share a file name. An empty or null
	 * lineas writes nothing.
	 */
	public static void generaBloquesUniformes(File carpetaDatos, Vector lineas, int claveUniformidad, int uni)
			throws SicaBDException {
		PrintWriter salida = null;

		int claveUniFichero = claveUniformidad;

		int pesoFichero = 0;
		int pesoMaximo = TMBU - 128;

		File fichero = null;
		String textoXML = "";

		String versionXML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		String inicioXML = "<root>";
		String finalXML = "</root>";

		try {
			if (lineas != null) {
				for (int k = 0; k < lineas.size(); k++) {

					if (pesoFichero == 0) {
						// An int followed by a String concatenates, so the name is just the number
						// plus ".xml", such as "3.xml".
						fichero = new File(carpetaDatos, +claveUniFichero + XML);
						salida = new PrintWriter(new BufferedWriter(new FileWriter(fichero)));

						// The weight counts the declaration, "<root>" and the closing tag in
						// advance, with two characters per line break, so one running total can be
						// compared below.
						pesoFichero += versionXML.length() + SALTOLINEA.length();
						salida.println(versionXML);
						pesoFichero += inicioXML.length() + SALTOLINEA.length();
						salida.println(inicioXML);
						pesoFichero += finalXML.length();
					}
					textoXML = (String) lineas.get(k);
					// A line is written before the check, so a file can pass the limit by up to
					// its last line.
					pesoFichero += (textoXML.length() + SALTOLINEA.length());
					salida.println(textoXML);

					// Al superar el tamano maximo, se continua en el fichero de la siguiente clave del mismo modulo
					if (pesoFichero > pesoMaximo) {
						salida.println(finalXML);
						salida.close();
						pesoFichero = 0;
						// Stepping by uni keeps every file of this key congruent to it modulo uni.
						claveUniFichero += uni;
					}
				}

				// Closes the last file only if it received lines; a file closed at the limit
				// already has its "</root>".
				if (pesoFichero > 0) {
					salida.println(finalXML);
					salida.close();
				}
			}

		} catch (Exception ex) {
			System.out.println("Error al crear fichero xml: " + fichero.toString());
			ex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: CREADOR", 11, fichero.toString());
			throw sex;
		} finally {
			if (salida != null) {
				salida.close();
			}
		}

	}

	/**
	 * Chooses the loader from the first five characters of the image file name: VACUN and RUMI_ go
	 * to cargaImagen1PK2UK, CROEX to cargaImagen1PK, and IDVAC, IDEQU, IDSIT, IDSAN, RECAD and
	 * AUJES to cargaImagen1PK1UK. A name shorter than five characters keeps tabla as " " and, like
	 * any other code, throws SicaBDException code 9. A null file does nothing.
	 */
	public static void cargaImagenXML(File ficheroImagenXML, VisualizadorInfo cargaDatos) throws SicaBDException {
		String tabla = " ";

		if (ficheroImagenXML != null) {
			try {
				tabla = ficheroImagenXML.getName().substring(0, 5);
				if(tabla.equals("RUMI_")){
					tabla ="RUMI";
				}
			} catch (Exception ex) {
			}

			if (tabla.equals(IDVAC)) {
				cargaImagen1PK1UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(IDEQU)) {
				cargaImagen1PK1UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(IDSIT)) {
				cargaImagen1PK1UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(VACUN)) {
				cargaImagen1PK2UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(IDSAN)) {
				cargaImagen1PK1UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(RECAD)) {
				cargaImagen1PK1UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(AUJES)) {
				cargaImagen1PK1UK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(CROEX)) {
				cargaImagen1PK(ficheroImagenXML, cargaDatos);
			} else if (tabla.equals(RUMI)) {
				cargaImagen1PK2UK(ficheroImagenXML, cargaDatos);
			} else {
				SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla invalida:"+tabla);
				throw sex;
			}

		}
	}

	
	/**
	 * For AUJES and RECAD only, opens the header of actuacion sActuacion under sRegaActual and
	 * calls its transformaREGA with sRegaDestino; other tables are ignored. Every exception is
	 * caught and discarded.
	 */
	public static void actualizarRegaFicticio(String sTabla, String sRegaActual,String sActuacion,String sRegaDestino,Validadores validadores){
		
		
		if(sTabla.equals(AUJES)){
			
			try {
			
				AujesCabBD cabeceraAujeszky = new AujesCabBD(sRegaActual,sActuacion,validadores);
				cabeceraAujeszky.transformaREGA(sRegaDestino);
			
			} catch (SicaBDException e1) {
				e1.getError();
			}catch (Exception e2){
				
			}
		} 
		else if(sTabla.equals(RECAD)){
			
			try {
				
				RetiraCadCabBD cabeceraRetiracad= new RetiraCadCabBD(sRegaActual,sActuacion,validadores);
				cabeceraRetiracad.transformaREGA(sRegaDestino);
				
			} catch (SicaBDException e1) {
				e1.getError();
			}catch(Exception e){
				
			}
		}
		
	}
	
	/**
	 * Loads a VACUN or RUMI image into a new actuacion. After checking the REGA and actuacion
	 * taken from the file name, and checking that no header exists yet, it writes the image's
	 * "<C>" line as the header and streams the "<R>" lines into numbered data blocks of about TMB
	 * - 128 characters. For each record it fills three hash indexes that point to the record's
	 * block file: by detail number (_det_pk), by full identification (_det_uk1) and by the last
	 * four characters of the identification (_det_uk2).
	 */
	public static void cargaImagen1PK2UK(File ficheroImagenXML , VisualizadorInfo cargaDatos) throws SicaBDException {
		String tabla = " ";
		String explotacion = " ";
		String sRegaActual = " ";
		String actuacion = " ";

		File carpeta = null;
		File cabeOrigen = null;

		String[] secNumeracion = { "" };
		int[] maxNumeracion = { 0 };
		File ficheroBloque = null;
		int numBloque = 0;

		String prefifoFicheros = "";
		String lineaEntrada = "";
		int linea = 0;

		int pesoFichero = 0;
		int pesoMaximo = TMB - 128;

		String versionXML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		String inicioXML = "<root>";
		String finalXML = "</root>";

		Vector lineaDatos = new Vector();
		String numeroDetalle = "";
		String etiquetaDetalle = "";
		String identificacion = "";
		String etiquetaIdenti = "";
		String etiquetaClavePri = "";
		String etiquetaBloquePri = "";
		String etiquetaClaveUni1 = "";
		String etiquetaClaveUni2 = "";		
		String etiquetaBloqueUni1 = "";
		String etiquetaBloqueUni2 = "";
		int moduloOrigenPri = 0;
		int moduloOrigenUni1 = 0;
		int moduloOrigenUni2 = 0;

		// Each table maps an Integer hash index to the list of index lines that go into that
		// index's files; all three are rebuilt for each section.
		Hashtable clavesPrimarias, clavesUnicas, clavesUnicas4;
		int uniformidad = 0;
		int uniformidad4 = 0;

		if (ficheroImagenXML.exists()) {
			cargaDatos.muestraInfo("Fichero " + ficheroImagenXML.toURI() + " localizado.");
			try {
				// Name layout: for RUMI, "RUMI_" followed by explotacion as characters 5 to 18 and
				// actuacion from 20; for five-letter codes, explotacion as characters 6 to 19 and
				// actuacion from 21, in both cases up to the last "_". If parsing fails, the blank
				// defaults remain, and the checks below reject them.
				tabla = ficheroImagenXML.getName().substring(0, 5);
				if(tabla.equals("RUMI_")){
					tabla ="RUMI";
					explotacion = ficheroImagenXML.getName().substring(5, 19);
					actuacion = ficheroImagenXML.getName().substring(20, ficheroImagenXML.getName().lastIndexOf("_"));
				}else{
					explotacion = ficheroImagenXML.getName().substring(6, 20);
					actuacion = ficheroImagenXML.getName().substring(21, ficheroImagenXML.getName().lastIndexOf("_"));
				}
			} catch (Exception ex) {
			}

			try {
				if (tabla.equals(RUMI)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de rumiantes L.A");
					RumiCab cabActu = new RumiCab (explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "rumi";

					// Both tables use tag a for the detail number and b for the identification;
					// the index lines reuse a for the key and b for the block file name.
					etiquetaDetalle = "a";
					etiquetaIdenti = "b";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni1 = "a";
					etiquetaBloqueUni1 = "b";					
					etiquetaClaveUni2 = "a";
					etiquetaBloqueUni2 = "b";
					
					// The index moduli come from getMB of each index origin, which is built with
					// empty arguments only to read that value.
					OrigenDatosU oriPK = new RumiDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new RumiDetUK1("", "");
					moduloOrigenUni1 = oriUK.getMB();
					oriUK = new RumiDetUK2("", "");
					moduloOrigenUni2 = oriUK.getMB();
				} else if (tabla.equals(VACUN)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de solo vacunaci\u00f3n");
					VacunCab cabActu = new VacunCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "vacun";

					etiquetaDetalle = "a";
					etiquetaIdenti = "b";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni1 = "a";
					etiquetaBloqueUni1 = "b";					
					etiquetaClaveUni2 = "a";
					etiquetaBloqueUni2 = "b";
					
					OrigenDatosU oriPK = new VacunDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new VacunDetUK1("", "");
					moduloOrigenUni1 = oriUK.getMB();
					oriUK = new VacunDetUK2("", "");
					moduloOrigenUni2 = oriUK.getMB();
				}else {
					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla invalida:"+tabla);
					throw sex;
				}
				
				if (!Formato.rega(explotacion)) {
					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "REGA invalido:"+explotacion);
					throw sex;
				}

				try {
					// actuacion is only checked to be an integer; the text itself is kept.
					Integer.parseInt(actuacion);
				} catch (Exception ex) {

					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Actu. invalida: "+actuacion);
					throw sex;
				}

				// An existing header means the actuacion is already loaded, so nothing is
				// overwritten.
				if (!cabeOrigen.exists()) {

					File cabecera = new File(carpeta, prefifoFicheros + "_cab" + XML);
					
					FileInputStream fis = new FileInputStream(ficheroImagenXML);
					InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
					BufferedReader entrada = new BufferedReader(isr);
					try {
					// The first two lines are the declaration and "<root>", and the third must
					// start with "<T>" plus the table code, as generaImagenActu writes it. A file
					// with fewer than three lines skips this check and the "<C>" test below, so
					// nothing is loaded.
					while ((lineaEntrada = entrada.readLine()) != null) {
						++linea;
						if (linea == 3) {
							break;
						}

					}
					if (linea == 3) {
						if (!lineaEntrada.startsWith("<T>" + tabla)) {
							SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla no concuerda");
							throw sex;
						}
					}

					linea++;
					lineaEntrada = entrada.readLine();
					// The fourth line must start with "<C>"; it becomes the whole header file, as
					// the only record after "<root>".
					if (linea == 4 && lineaEntrada.startsWith("<C>")) {
						cargaDatos.muestraInfo("Generando cabecera de datos");
						lineaDatos.add(lineaEntrada);
						// generaBloque writes this line as the third line of the header file,
						// where generaImagenActu later looks for "<C>".
						generaBloque(cabecera, lineaDatos);
						lineaDatos.removeAllElements();

						if (tabla.equals(RUMI)) {
							
							RumiCab origenBD = new RumiCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);
							
							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									// Field c read here is the detail number that closes the
									// single section; maxNumeracion stays 0 when the lookup
									// returns nothing.
									maxNumeracion[0] = Integer.valueOf((String) datos.get(1));
								}
							}
							
						}else if (tabla.equals(VACUN)) {
							VacunCab origenBD = new VacunCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");							
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] = Integer.valueOf((String) datos.get(1));
								}
							}
						}
						// This method never changes secNumeracion, so there is always exactly one
						// section, with suffix "".
						for (int sec = 0; sec < secNumeracion.length; sec++) {
							numeroDetalle = "0";
							pesoFichero = 0;
							numBloque = 0;
							// Fresh tables for each section, so each section's index folders list
							// only that section's records.
							clavesPrimarias = new Hashtable();
							clavesUnicas = new Hashtable();
							clavesUnicas4 = new Hashtable();


							File carpetaBloques = new File(carpeta, prefifoFicheros + "_det" + secNumeracion[sec]);
							if (!carpetaBloques.exists()) {
								carpetaBloques.mkdirs();
							}
							while ((lineaEntrada = entrada.readLine()) != null) {
								// A zero weight means a new block: its number and file are fixed
								// here, before the line is added, so the index entries name the
								// block the record lands in. The fixed cost of the declaration,
								// "<root>" and "</root>" is counted in advance.
								if (pesoFichero == 0) {
									numBloque++;
									ficheroBloque = new File(carpetaBloques, numBloque + XML);
									cargaDatos.muestraInfo("Creando bloque de datos " + numBloque);
									pesoFichero += versionXML.length() + SALTOLINEA.length();
									pesoFichero += inicioXML.length() + SALTOLINEA.length();
									pesoFichero += finalXML.length();
								}

								// Lines not starting with "<R>" are neither stored nor indexed,
								// but they still go through the size and end checks below.
								if (lineaEntrada.startsWith("<R>")) {
									pesoFichero += (lineaEntrada.length() + SALTOLINEA.length());
									lineaDatos.add(lineaEntrada);

									// Every "<R>" line must hold both tags; each value is the text
									// between the first "<tag>" and the first "</tag>".
									numeroDetalle = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaDetalle + ">") + 2
											+ etiquetaDetalle.length(), lineaEntrada.indexOf("</" + etiquetaDetalle + ">"));
									identificacion = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaIdenti + ">") + 2
											+ etiquetaIdenti.length(), lineaEntrada.indexOf("</" + etiquetaIdenti + ">"));

									if (numeroDetalle.length() > 0) {
										// The index is already below the modulus, so the second %
										// leaves it unchanged. Example with modulus 10: detail
										// "12" sums 49 + 50 = 99, lands on index 9, and so goes to
										// 9.xml under _det_pk.
										uniformidad = (UtilBD.indiceUniformidad(numeroDetalle,
												moduloOrigenPri))
												% moduloOrigenPri;
										if (clavesPrimarias.containsKey(uniformidad)) {
											Vector aux = (Vector) clavesPrimarias.get(uniformidad);
											// An index line looks like
											// "<R><a>12</a><b>3.xml</b></R>" for detail 12 stored
											// in block 3.
											aux.add("<R><" + etiquetaClavePri + ">" + numeroDetalle + "</" + etiquetaClavePri + "><" + etiquetaBloquePri + ">" + ficheroBloque.getName()
													+ "</" + etiquetaBloquePri + "></R>");
										} else {
											Vector aux = new Vector();
											aux.add("<R><" + etiquetaClavePri + ">" + numeroDetalle + "</" + etiquetaClavePri + "><" + etiquetaBloquePri + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloquePri + "></R>");
											clavesPrimarias.put(uniformidad, aux);
										}
									}

									// An empty identification gets no unique-key entries; the
									// last-four index needs at least four characters, or substring
									// throws.
									if (identificacion.length() > 0) {
										
										uniformidad = (UtilBD.indiceUniformidad(identificacion,
												moduloOrigenUni1))
												% moduloOrigenUni1;											
										
										Vector aux;
										if (clavesUnicas.containsKey(uniformidad)) {
											Vector aux1 = (Vector) clavesUnicas.get(uniformidad);
											aux1.add("<R><" + etiquetaClaveUni1 + ">" + identificacion + "</" + etiquetaClaveUni1 + "><" + etiquetaBloqueUni1 + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUni1 + "></R>");
										} else {
											aux = new Vector();
											aux.add("<R><" + etiquetaClaveUni1 + ">" + identificacion + "</" + etiquetaClaveUni1 + "><" + etiquetaBloqueUni1 + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUni1 + "></R>");
											clavesUnicas.put(uniformidad, aux);
										}

										
										// Hashes only the last four characters, so identifications
										// sharing an ending land on the same _det_uk2 index.
										uniformidad4 = (UtilBD
												.indiceUniformidad(identificacion.substring(identificacion.length() - 4),
														moduloOrigenUni2)) % moduloOrigenUni2;
										if (clavesUnicas4.containsKey(uniformidad4)) {
											aux = (Vector) clavesUnicas4.get(uniformidad4);
											aux.add("<R><" + etiquetaClaveUni2 + ">" + identificacion + "</" + etiquetaClaveUni2 + "><" + etiquetaBloqueUni2 + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUni2 + "></R>");
										} else {
											aux = new Vector();
											aux.add("<R><" + etiquetaClaveUni2 + ">" + identificacion + "</" + etiquetaClaveUni2 + "><" + etiquetaBloqueUni2 + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUni2 + "></R>");
											clavesUnicas4.put(uniformidad4, aux);
										}
									}
								}

								// The size check comes before the end check: a block flushed here
								// resets the weight to 0, so the end check below does not write it
								// a second time.
								if (pesoFichero > pesoMaximo) {
									generaBloque(ficheroBloque, lineaDatos);
									lineaDatos.removeAllElements();
									pesoFichero = 0;
								}

								// Runs after every line, record or not, against the last detail
								// number seen, which starts as "0" in each section. If a section's
								// end record never appears, its pending block and its indexes are
								// not written when the stream runs out.
								if (maxNumeracion[sec] == Integer.valueOf(numeroDetalle).intValue()) {

									// Flushes the partly filled block that holds the end record.
									if (pesoFichero > 0) {
										generaBloque(ficheroBloque, lineaDatos);
										lineaDatos.removeAllElements();
									}

									cargaDatos.muestraInfo("Creando bloques de indices asociados a num. detalle");
									// The index folders carry the same section suffix as the data
									// folder.
									carpetaBloques = new File(carpeta, prefifoFicheros + "_det_pk" + secNumeracion[sec]);
									if (!carpetaBloques.exists()) {
										carpetaBloques.mkdirs();
									}
									// Each hash key gets its own files, key.xml and then key plus
									// the modulus, through generaBloquesUniformes.
									Enumeration enuPK = clavesPrimarias.keys();
									int indiceHash;
									Vector indicesBloque;
									while (enuPK.hasMoreElements()) {
										indiceHash = ((Integer) enuPK.nextElement()).intValue();
										indicesBloque = (Vector) clavesPrimarias.get(indiceHash);
										generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash,
												moduloOrigenPri);
									}

									cargaDatos.muestraInfo("Creando bloques de indices asociados a crotal");
									carpetaBloques = new File(carpeta, prefifoFicheros + "_det_uk1" + secNumeracion[sec]);
									if (!carpetaBloques.exists()) {
										carpetaBloques.mkdirs();
									}
									Enumeration enuUK = clavesUnicas.keys();
									while (enuUK.hasMoreElements()) {
										indiceHash = ((Integer) enuUK.nextElement()).intValue();
										indicesBloque = (Vector) clavesUnicas.get(indiceHash);
										generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash,
												moduloOrigenUni1);
									}

									carpetaBloques = new File(carpeta, prefifoFicheros + "_det_uk2" + secNumeracion[sec]);
									if (!carpetaBloques.exists()) {
										carpetaBloques.mkdirs();
									}
									enuUK = clavesUnicas4.keys();
									while (enuUK.hasMoreElements()) {
										indiceHash = ((Integer) enuUK.nextElement()).intValue();
										indicesBloque = (Vector) clavesUnicas4.get(indiceHash);
										generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash,
												moduloOrigenUni2);
									}
									// Leaves the line loop, so a following section would continue
									// from the next line.
									break;
								}
							}
						}
					}
					} finally {
						// Only the image reader is closed here; generaBloque and
						// generaBloquesUniformes close their own writers.
						entrada.close();
					}
					cargaDatos.muestraInfo("Fin de la carga.");
				} else {
					cargaDatos.muestraInfo("Ya existe la actuaci\u00f3n en el sistema. Modifique la existente");

				}

			} catch (FileNotFoundException fnfex) {

				// A missing image file maps to code 10 and any other I/O failure to code 11, both
				// naming the image file.
				SicaBDException sex = new SicaBDException("SICA: CARGA", 10, ficheroImagenXML
						.getName());
				throw sex;
			} catch (IOException ex) {
				SicaBDException sex = new SicaBDException("SICA: CARGA", 11, ficheroImagenXML.getName());
				throw sex;
			}
		} else {
			cargaDatos.muestraInfo("No se encuentra el fichero de datos.");
		}
	}

	/**
	 * Loads an IDVAC, IDEQU, IDSIT, VACUN, IDSAN, RECAD or AUJES image the same way as
	 * cargaImagen1PK2UK, with a primary index by detail number (_det_pk) and one unique index
	 * (_det_uk1). AUJES hashes four identification fields into its unique index. IDSAN, when
	 * header field d equals "01", reads one section per x4 piece and also builds the last-four
	 * index _det_uk2. For AUJES and RECAD, the loaded actuacion is then handed to
	 * actualizarRegaFicticio.
	 */
	public static void cargaImagen1PK1UK(File ficheroImagenXML, VisualizadorInfo cargaDatos) throws SicaBDException {
		String tabla = " ";
		String explotacion = " ";
		String sRegaActual = " ";
		String actuacion = " ";

		File carpeta = null;
		File cabeOrigen = null;
		String[] secNumeracion = { "" };
		int[] maxNumeracion = { 0 };
		// Set only for IDSAN when header field d is "01"; it turns on the x4 sections and the
		// _det_uk2 index.
		boolean bovidosSan = false;

		File ficheroBloque = null;
		int numBloque = 0;

		String prefifoFicheros = "";
		String lineaEntrada = "";
		int linea = 0;

		int pesoFichero = 0;
		int pesoMaximo = TMB - 128;

		String versionXML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		String inicioXML = "<root>";
		String finalXML = "</root>";

		Vector lineaDatos = new Vector();
		String numeroDetalle = "";
		String etiquetaDetalle = "";
		String identificacion = "";
		String identificacion1 = "";
		String identificacion2 = "";
		String identificacion3 = "";
		String identificacion4 = "";
		String etiquetaIdenti = "";
		String etiquetaIdenti1 = "";
		String etiquetaIdenti2 = "";
		String etiquetaIdenti3 = "";
		String etiquetaIdenti4 = "";		
		String etiquetaClavePri = "";
		String etiquetaBloquePri = "";
		String etiquetaClaveUni = "";
		String etiquetaClaveUni1 = "";
		String etiquetaClaveUni2 = "";
		String etiquetaClaveUni3 = "";
		String etiquetaClaveUni4 = "";		
		String etiquetaBloqueUni = "";
		int uniformidad = 0;
		int uniformidad4 = 0;
		int moduloOrigenPri = 0;
		int moduloOrigenUni = 0;

		Hashtable clavesPrimarias, clavesUnicas, clavesUnicas4;

		if (ficheroImagenXML.exists()) {
			cargaDatos.muestraInfo("Fichero " + ficheroImagenXML.toURI() + " localizado.");
			try {
				tabla = ficheroImagenXML.getName().substring(0, 5);
				// The name is parsed as tabla, "_", fourteen characters of explotacion, "_", then
				// actuacion up to the last "_", as sNombreFicheroFinal builds it.
				explotacion = ficheroImagenXML.getName().substring(6, 20);
				actuacion = ficheroImagenXML.getName().substring(21, ficheroImagenXML.getName().lastIndexOf("_"));
			} catch (Exception ex) {
			}

			try {
				if (tabla.equals(IDVAC)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de identificaci\u00f3n + vacunas");
					IdVacCab cabActu = new IdVacCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "id_vac";

					etiquetaDetalle = "a";
					// IDVAC, IDEQU, IDSAN and RECAD take the identification from tag c; IDSIT and
					// VACUN take it from tag b.
					etiquetaIdenti = "c";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni = "a";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new IdVacDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new IdVacDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				} else if (tabla.equals(IDEQU)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de identificaci\u00f3n equidos");
					IdEquCab cabActu = new IdEquCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "id_equ";

					etiquetaDetalle = "a";
					etiquetaIdenti = "c";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni = "a";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new IdEquDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new IdEquDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				} else if (tabla.equals(IDSIT)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de identificaci\u00f3n + situaci\u00f3n");
					IdSitCab cabActu = new IdSitCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "id_sit";

					etiquetaDetalle = "a";
					etiquetaIdenti = "b";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni = "a";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new IdSitDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new IdSitDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				} else if (tabla.equals(VACUN)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de identificaci\u00f3n + vacunas");
					VacunCab cabActu = new VacunCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "vacun";

					etiquetaDetalle = "a";
					etiquetaIdenti = "b";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni = "a";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new VacunDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new VacunDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				} else if (tabla.equals(IDSAN)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de identificaci\u00f3n + vacunas");
					IdSanCab cabActu = new IdSanCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "id_san";

					etiquetaDetalle = "a";
					etiquetaIdenti = "c";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni = "a";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new IdSanDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new IdSanDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				} else if (tabla.equals(RECAD)) {
					cargaDatos.muestraInfo("Preparando datos para generar actuaci\u00f3n de muestras de Scrapie (planta)");
					RetiraCadCab cabActu = new RetiraCadCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "reticad";
					etiquetaDetalle = "a";
					etiquetaIdenti = "c";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni = "a";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new RetiraCadDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new RetiraCadDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				} else if (tabla.equals(AUJES)) {
					cargaDatos.muestraInfo("Preparando datos para generar Aujeszky Gesti\u00f3n de Vacunas");
					AujesCab cabActu = new AujesCab(explotacion, actuacion);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();

					prefifoFicheros = "aujeszky";

					etiquetaDetalle = "a";
					// AUJES reads four identification tags, b, c, d and h, and writes them in
					// index lines under a, c, d and h, with the block name under b.
					etiquetaIdenti1 = "b";
					etiquetaIdenti2 = "c";
					etiquetaIdenti3 = "d";
					etiquetaIdenti4 = "h";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";
					etiquetaClaveUni1 = "a";
					etiquetaClaveUni2 = "c";
					etiquetaClaveUni3 = "d";
					etiquetaClaveUni4 = "h";
					etiquetaBloqueUni = "b";

					OrigenDatosU oriPK = new AujesDetPK("", "");
					moduloOrigenPri = oriPK.getMB();
					OrigenDatosU oriUK = new AujesDetUK1("", "");
					moduloOrigenUni = oriUK.getMB();
				}  else {
					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla invalida:"+tabla);
					throw sex;
				}

				if (tabla.equals(AUJES) || tabla.equals(RECAD)) {
					// Looked up before anything is written, so the actuacion being loaded has no
					// header yet and cannot be chosen by the header test of
					// vRecuperarNombreCarpeta.
					sRegaActual = vRecuperarNombreCarpeta(tabla);	
					
					if (!Formato.regaFicticio(explotacion)) {
						SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "REGA ficticio invalido:"+explotacion);
						throw sex;
					}
				} else {
					if (!Formato.rega(explotacion)) {
						SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "REGA invalido:"+explotacion);
						throw sex;
					}
				}


				try {
					Integer.parseInt(actuacion);
				} catch (Exception ex) {
					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Actu. invalida: "+actuacion);
					throw sex;
				}

				if (!cabeOrigen.exists()) {

					File cabecera = new File(carpeta, prefifoFicheros + "_cab" + XML);

					FileInputStream fis = new FileInputStream(ficheroImagenXML);
					InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
					BufferedReader entrada = new BufferedReader(isr);
					try {

					// Same third-line and fourth-line checks as in cargaImagen1PK2UK.
					while ((lineaEntrada = entrada.readLine()) != null) {
						++linea;
						if (linea == 3) {
							break;
						}

					}
					if (linea == 3) {
						if (!lineaEntrada.startsWith("<T>" + tabla)) {
							SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla no concuerda");
							throw sex;
						}
					}

					linea++;
					lineaEntrada = entrada.readLine();
					if (linea == 4 && lineaEntrada.startsWith("<C>")) {
						cargaDatos.muestraInfo("Generando cabecera de datos");
						lineaDatos.add(lineaEntrada);
						generaBloque(cabecera, lineaDatos);
						lineaDatos.removeAllElements();

						if (tabla.equals(IDVAC)) {
							IdVacCab origenBD = new IdVacCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] =  Integer.valueOf((String) datos.get(1)).intValue();
								}
							}
						} else if (tabla.equals(IDEQU)) {
							IdEquCab origenBD = new IdEquCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] =  Integer.valueOf((String) datos.get(1)).intValue();
								}
							}
						} else if (tabla.equals(IDSIT)) {
							IdSitCab origenBD = new IdSitCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] =  Integer.valueOf((String) datos.get(1)).intValue();
								}
							}

						} else if (tabla.equals(VACUN)) {
							VacunCab origenBD = new VacunCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] =  Integer.valueOf((String) datos.get(1)).intValue();
								}
							}

						} else if (tabla.equals(IDSAN)) {
							IdSanCab origenBD = new IdSanCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							String campoNUMDETMAXSUFIJO = "";
							rbd.addCampos("d");
							rbd.addCampos("c");

							rbd.addCampos("x4");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									// Fields d, c and x4 are requested in that order and read from
									// items 1, 2 and 3; d equal to "01" sets bovidosSan.
									bovidosSan = "01".equals((String) datos.get(1));
									maxNumeracion[0] = Integer.valueOf((String) datos.get(2)).intValue();
									campoNUMDETMAXSUFIJO = (String) datos.get(3);
								}
							}
							// Each x4 piece gives one section: its first two characters, after
							// "_", suffix the folders, and the rest is the detail number that
							// closes the section, or 0 if it is not a number. Example:
							// "01123#02045" gives _01 closing at 123 and _02 closing at 45, so the
							// image must hold the _01 records first.
							if (bovidosSan && (campoNUMDETMAXSUFIJO.length() > 0)) {
								String[] enfe = campoNUMDETMAXSUFIJO.split("#");
								secNumeracion = new String[enfe.length];
								maxNumeracion = new int[enfe.length];
								for (int w = 0; w < enfe.length; w++) {
									secNumeracion[w] = "_" + enfe[w].substring(0, 2);
									try {
										maxNumeracion[w] = Integer.valueOf(enfe[w].substring(2)).intValue();
									} catch (Exception ex) {
										maxNumeracion[w] = 0;
									}
								}
							}

						} else if (tabla.equals(RECAD)) {
							RetiraCadCab origenBD = new RetiraCadCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] =  Integer.valueOf((String) datos.get(1)).intValue();
								}
							}

						} else if (tabla.equals(AUJES)) {
							AujesCab origenBD = new AujesCab(explotacion, actuacion);
							ReaderBD rbd = new ReaderBD(origenBD);
							rbd.addCampos("c");
							rbd.addFiltro("a", explotacion);

							Hashtable tablaDatos = rbd.recuperaDatos();
							if (tablaDatos != null) {
								Vector datos = (Vector) tablaDatos.get(new Vector());
								if (datos != null) {
									datos = (Vector) datos.get(0);
									maxNumeracion[0] =  Integer.valueOf((String) datos.get(1)).intValue();
								}
							}
						}
						// Sections are read in order from one stream; each ends at its
						// maxNumeracion record, and the next starts on the following line.
						for (int sec = 0; sec < secNumeracion.length; sec++) {
							numeroDetalle = "0";
							pesoFichero = 0;
							numBloque = 0;
							clavesPrimarias = new Hashtable();
							clavesUnicas = new Hashtable();
							clavesUnicas4 = new Hashtable();

							File carpetaBloques = new File(carpeta, prefifoFicheros + "_det" + secNumeracion[sec]);
							if (!carpetaBloques.exists()) {
								carpetaBloques.mkdirs();
							}
							// Block splitting and primary indexing work as in cargaImagen1PK2UK;
							// only the AUJES and bovidosSan cases below differ.
							while ((lineaEntrada = entrada.readLine()) != null) {
								if (pesoFichero == 0) {
									numBloque++;
									ficheroBloque = new File(carpetaBloques, numBloque + XML);
									cargaDatos.muestraInfo("Creando bloque de datos " + numBloque);
									pesoFichero += versionXML.length() + SALTOLINEA.length();
									pesoFichero += inicioXML.length() + SALTOLINEA.length();
									pesoFichero += finalXML.length();
								}

								if (lineaEntrada.startsWith("<R>")) {
									pesoFichero += (lineaEntrada.length() + SALTOLINEA.length());
									lineaDatos.add(lineaEntrada);

									if (tabla.equals(AUJES)) {
										numeroDetalle = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaDetalle + ">") + 2
												+ etiquetaDetalle.length(), lineaEntrada.indexOf("</" + etiquetaDetalle + ">"));
										identificacion1 = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaIdenti1 + ">") + 2
												+ etiquetaIdenti1.length(), lineaEntrada.indexOf("</" + etiquetaIdenti1 + ">"));
										identificacion2 = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaIdenti2 + ">") + 2
												+ etiquetaIdenti2.length(), lineaEntrada.indexOf("</" + etiquetaIdenti2 + ">"));
										identificacion3 = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaIdenti3 + ">") + 2
												+ etiquetaIdenti3.length(), lineaEntrada.indexOf("</" + etiquetaIdenti3 + ">"));
										identificacion4 = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaIdenti4 + ">") + 2
												+ etiquetaIdenti4.length(), lineaEntrada.indexOf("</" + etiquetaIdenti4 + ">"));
									}else{
										numeroDetalle = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaDetalle + ">") + 2
												+ etiquetaDetalle.length(), lineaEntrada.indexOf("</" + etiquetaDetalle + ">"));
										identificacion = lineaEntrada.substring(lineaEntrada.indexOf("<" + etiquetaIdenti + ">") + 2
												+ etiquetaIdenti.length(), lineaEntrada.indexOf("</" + etiquetaIdenti + ">"));										
									}
																		
									
									if (numeroDetalle.length() > 0) {
										uniformidad = (UtilBD.indiceUniformidad(numeroDetalle,
												moduloOrigenPri))
												% moduloOrigenPri;
										if (clavesPrimarias.containsKey(uniformidad)) {
											Vector aux = (Vector) clavesPrimarias.get(uniformidad);
											aux.add("<R><" + etiquetaClavePri + ">" + numeroDetalle + "</" + etiquetaClavePri + "><" + etiquetaBloquePri + ">" + ficheroBloque.getName()
													+ "</" + etiquetaBloquePri + "></R>");
										} else {
											Vector aux = new Vector();
											aux.add("<R><" + etiquetaClavePri + ">" + numeroDetalle + "</" + etiquetaClavePri + "><" + etiquetaBloquePri + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloquePri + "></R>");
											clavesPrimarias.put(uniformidad, aux);
										}
									}

									if(tabla.equals(AUJES)){
										// An AUJES record gets a unique entry only when all four
										// fields are non-empty. Its index is a sum of four
										// residues that is not reduced again, so it ranges from 0
										// to 4 * (modulus - 1); for example, residues 3, 5, 9 and
										// 7 with modulus 10 give 24, which is written to 24.xml.
										if ((identificacion1.length() > 0) && (identificacion2.length() > 0) && (identificacion3.length() > 0) && (identificacion4.length() > 0)  ) {
											
											uniformidad = (UtilBD.indiceUniformidad(identificacion1, moduloOrigenUni)) % moduloOrigenUni;											
											uniformidad += (UtilBD.indiceUniformidad(identificacion2, moduloOrigenUni)) % moduloOrigenUni;
											uniformidad += (UtilBD.indiceUniformidad(identificacion3, moduloOrigenUni)) % moduloOrigenUni;
											uniformidad += (UtilBD.indiceUniformidad(identificacion4, moduloOrigenUni)) % moduloOrigenUni;												
												
											if (clavesUnicas.containsKey(uniformidad)) {
												Vector aux = (Vector) clavesUnicas.get(uniformidad);
												aux.add("<R><" + etiquetaClaveUni1 + ">" + identificacion1 + "</" + etiquetaClaveUni1 + "><"
														+ etiquetaClaveUni2 + ">" + identificacion2 + "</" + etiquetaClaveUni2 + "><"
														+ etiquetaClaveUni3 + ">" + identificacion3 + "</" + etiquetaClaveUni3 + "><"
														+ etiquetaClaveUni4 + ">" + identificacion4 + "</" + etiquetaClaveUni4 + "><"														
														+ etiquetaBloqueUni + ">" + ficheroBloque.getName() + "</" + etiquetaBloqueUni + "></R>");
											} else {
												Vector aux = new Vector();
												aux.add("<R><" + etiquetaClaveUni1 + ">" + identificacion1 + "</" + etiquetaClaveUni1 + "><"
														+ etiquetaClaveUni2 + ">" + identificacion2 + "</" + etiquetaClaveUni2 + "><"
														+ etiquetaClaveUni3 + ">" + identificacion3 + "</" + etiquetaClaveUni3 + "><"
														+ etiquetaClaveUni4 + ">" + identificacion4 + "</" + etiquetaClaveUni4 + "><"														
														+ etiquetaBloqueUni + ">" + ficheroBloque.getName() + "</" + etiquetaBloqueUni + "></R>");
												clavesUnicas.put(uniformidad, aux);
											}
										}						
																				
									} else if (identificacion.length() > 0) {										

										// Tables other than AUJES hash the full identification, as
										// in cargaImagen1PK2UK.
										uniformidad = (UtilBD.indiceUniformidad(identificacion, moduloOrigenUni)) % moduloOrigenUni;	
										
										Vector aux;
										if (clavesUnicas.containsKey(uniformidad)) {
											Vector aux1 = (Vector) clavesUnicas.get(uniformidad);
											aux1.add("<R><" + etiquetaClaveUni + ">" + identificacion + "</" + etiquetaClaveUni + "><" + etiquetaBloqueUni + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUni + "></R>");
										} else {
											aux = new Vector();
											aux.add("<R><" + etiquetaClaveUni + ">" + identificacion + "</" + etiquetaClaveUni + "><" + etiquetaBloqueUni + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUni + "></R>");
											clavesUnicas.put(uniformidad, aux);
										}

										// When bovidosSan is set, a second entry is hashed on the
										// last four characters of the identification, which must
										// then have at least four characters.
										if (bovidosSan) {

											uniformidad4 = (UtilBD.indiceUniformidad(identificacion.substring(identificacion.length() - 4), moduloOrigenUni)) % moduloOrigenUni;
											if (clavesUnicas4.containsKey(uniformidad4)) {
												aux = (Vector) clavesUnicas4.get(uniformidad4);
												aux.add("<R><" + etiquetaClaveUni + ">" + identificacion + "</" + etiquetaClaveUni + "><" + etiquetaBloqueUni + ">"
														+ ficheroBloque.getName() + "</" + etiquetaBloqueUni + "></R>");
											} else {
												aux = new Vector();
												aux.add("<R><" + etiquetaClaveUni + ">" + identificacion + "</" + etiquetaClaveUni + "><" + etiquetaBloqueUni + ">"
														+ ficheroBloque.getName() + "</" + etiquetaBloqueUni + "></R>");

												clavesUnicas4.put(uniformidad4, aux);
											}
										}
									}
								}

								if (pesoFichero > pesoMaximo) {
									generaBloque(ficheroBloque, lineaDatos);
									lineaDatos.removeAllElements();
									pesoFichero = 0;
								}

								// Same end test as in cargaImagen1PK2UK, applied per section with
								// its own maxNumeracion.
								if (maxNumeracion[sec] == Integer.valueOf(numeroDetalle).intValue()) {

									if (pesoFichero > 0) {
										generaBloque(ficheroBloque, lineaDatos);
										lineaDatos.removeAllElements();
									}

									cargaDatos.muestraInfo("Creando bloques de indices asociados a num. detalle");
									carpetaBloques = new File(carpeta, prefifoFicheros + "_det_pk" + secNumeracion[sec]);
									if (!carpetaBloques.exists()) {
										carpetaBloques.mkdirs();
									}
									Enumeration enuPK = clavesPrimarias.keys();
									int indiceHash;
									Vector indicesBloque;
									while (enuPK.hasMoreElements()) {
										indiceHash =  ((Integer) enuPK.nextElement()).intValue();
										indicesBloque = (Vector) clavesPrimarias.get(indiceHash);
										generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash,
												moduloOrigenPri);
									}

									cargaDatos.muestraInfo("Creando bloques de indices asociados a crotal");
									carpetaBloques = new File(carpeta, prefifoFicheros + "_det_uk1" + secNumeracion[sec]);
									if (!carpetaBloques.exists()) {
										carpetaBloques.mkdirs();
									}
									Enumeration enuUK = clavesUnicas.keys();
									while (enuUK.hasMoreElements()) {
										indiceHash = ((Integer) enuUK.nextElement()).intValue();
										indicesBloque = (Vector) clavesUnicas.get(indiceHash);
										generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash,
												moduloOrigenUni);
									}

									// _det_uk2 is written only when bovidosSan is set; otherwise
									// clavesUnicas4 stays empty.
									if (bovidosSan) {
										carpetaBloques = new File(carpeta, prefifoFicheros + "_det_uk2" + secNumeracion[sec]);
										if (!carpetaBloques.exists()) {
											carpetaBloques.mkdirs();
										}
										enuUK = clavesUnicas4.keys();
										while (enuUK.hasMoreElements()) {
											indiceHash = ((Integer) enuUK.nextElement()).intValue();
											indicesBloque = (Vector) clavesUnicas4.get(indiceHash);
											generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash,
													moduloOrigenUni);
										}
									}
									break;
								}
							}
						}
					}
					
					} finally {
						entrada.close();
					}
					// Runs after the image reader is closed: the loaded explotacion and actuacion
					// go to actualizarRegaFicticio, with the folder code found earlier as
					// destination.
					if (tabla.equals(AUJES) || tabla.equals(RECAD)){
						UtilBD.actualizarRegaFicticio(tabla,explotacion,actuacion,sRegaActual,cargaDatos.getValiBD());
					}
					
					cargaDatos.muestraInfo("Fin de la carga.");
				} else {
					cargaDatos.muestraInfo("Ya existe la actuaci\u00f3n en el sistema. Modifique la existente");

				}

			} catch (FileNotFoundException fnfex) {

				SicaBDException sex = new SicaBDException("SICA: CARGA", 10, ficheroImagenXML
						.getName());
				throw sex;
			} catch (IOException ex) {
				SicaBDException sex = new SicaBDException("SICA: CARGA", 11, ficheroImagenXML.getName());
				throw sex;
			}
		} else {
			cargaDatos.muestraInfo("No se encuentra el fichero de datos.");
		}
	}

	/**
	 * Loads a CROEX image whose name is CROEX_, fourteen characters of explotacion, "_" and a
	 * two-character familia. Unlike the other loaders, it hands the folder of an existing header
	 * to Utilidades.borraCarpetaFichero first, and it reads records to the end of the file rather
	 * than up to a detail number. The primary index hashes the last four characters of tag a; for
	 * familia "01", a unique index on tag f is added.
	 */
	public static void cargaImagen1PK(File ficheroImagenXML, VisualizadorInfo cargaDatos) throws SicaBDException {
		String tabla = " ";
		String explotacion = " ";
		String familia = " ";

		File carpeta = null;
		File cabeOrigen = null;

		File ficheroBloque = null;
		int numBloque = 0;

		String prefifoFicheros = "";
		String lineaEntrada = "";
		int linea = 0;

		int pesoFichero = 0;
		int pesoMaximo = TMB - 128;

		String versionXML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		String inicioXML = "<root>";
		String finalXML = "</root>";

		Vector lineaDatos = new Vector();
		String identificacion = "";
		String etiquetaIdenti = "";
		String etiquetaClavePri = "";
		String etiquetaBloquePri = "";
		String secundaria = "";
		String etiquetaSecun = "";
		String etiquetaClaveUnica = "";
		String etiquetaBloqueUnica = "";

		Hashtable clavesPrimarias;
		Hashtable clavesUnicas = new Hashtable();
		int uniformidad = 0;
		int uniformidadUK = 0;

		int moduloOrigenPri = 0;
		int moduloOrigenSecun;

		if (ficheroImagenXML.exists()) {
			cargaDatos.muestraInfo("Fichero " + ficheroImagenXML.toURI() + " localizado.");

			try {
				tabla = ficheroImagenXML.getName().substring(0, 5);
				explotacion = ficheroImagenXML.getName().substring(6, 20);
				familia = ficheroImagenXML.getName().substring(21, 23);
			} catch (Exception ex) {
			}

			try {
				if (tabla.equals(CROEX)) {
					cargaDatos.muestraInfo("Preparando datos para importar animales explotaci\u00f3n");
					CroExCab cabActu = new CroExCab(explotacion, familia);
					cabeOrigen = new File(cabActu.getOrigenDatos() + cabActu.getFormato());
					carpeta = cabeOrigen.getParentFile();
					prefifoFicheros = "cro_ex";

					etiquetaIdenti = "a";
					etiquetaClavePri = "a";
					etiquetaBloquePri = "b";

					OrigenDatosU oriPK = new CroExDetPK("", "");
					moduloOrigenPri = oriPK.getMB();

					etiquetaSecun = "f";
					etiquetaClaveUnica = "f";
					etiquetaBloqueUnica = "b";

					OrigenDatosU oriUK = new CroExDetUK("", "");
					moduloOrigenSecun = oriUK.getMB();
				} else {
					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla invalida:"+tabla);
					throw sex;
				}
				if (cabeOrigen.exists()) {
					cargaDatos.muestraInfo("Actualizando crotales explotaci\u00f3n ya existentes");
					// The folder handed over is the parent of the header path, the same folder in
					// which the blocks and index folders are created below.
					Utilidades.borraCarpetaFichero(carpeta);
				}

				if (!Formato.rega(explotacion)) {
					SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "REGA invalido:"+explotacion);
					throw sex;
				}

				// A name too short for characters 21 and 22 leaves familia as " ", which fails
				// here.
				if (familia == null || familia.length() != 2) {

					SicaBDException sex = new SicaBDException("SICA: CARGA", 9,
							"FAMILIA invalida:"+familia);
					throw sex;
				}

				if (!cabeOrigen.exists()) {

					File cabecera = new File(carpeta, prefifoFicheros + "_cab" + XML);

					FileInputStream fis = new FileInputStream(ficheroImagenXML);
					InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
					BufferedReader entrada = new BufferedReader(isr);
					try {
					while ((lineaEntrada = entrada.readLine()) != null) {
						++linea;
						if (linea == 3) {
							break;
						}

					}
					if (linea == 3) {
						if (!lineaEntrada.startsWith("<T>" + tabla)) {
							SicaBDException sex = new SicaBDException("SICA: CARGA", 9, "Tabla no concuerda");
							throw sex;
						}
					}

					linea++;
					lineaEntrada = entrada.readLine();
					if (linea == 4 && lineaEntrada.startsWith("<C>")) {
						cargaDatos.muestraInfo("Generando cabecera de datos");
						lineaDatos.add(lineaEntrada);
						generaBloque(cabecera, lineaDatos);
						lineaDatos.removeAllElements();

						pesoFichero = 0;
						clavesPrimarias = new Hashtable();
						String ultimos4caracteres;
						File carpetaBloques = new File(carpeta, prefifoFicheros + "_det");
						if (!carpetaBloques.exists()) {
							carpetaBloques.mkdirs();
						}
						// Same block splitting as in the other loaders, but there is no end
						// record: the loop runs to the end of the file.
						while ((lineaEntrada = entrada.readLine()) != null) {
							if (pesoFichero == 0) {
								numBloque++;
								ficheroBloque = new File(carpetaBloques, numBloque + XML);
								cargaDatos.muestraInfo("Creando bloque de datos " + numBloque);
								pesoFichero += versionXML.length() + SALTOLINEA.length();
								pesoFichero += inicioXML.length() + SALTOLINEA.length();
								pesoFichero += finalXML.length();
							}

							if (lineaEntrada.startsWith("<R>")) {
								pesoFichero += (lineaEntrada.length() + SALTOLINEA.length());
								lineaDatos.add(lineaEntrada);
								// Every "<R>" line must carry both the a and f tags.
								identificacion = lineaEntrada.substring(lineaEntrada
										.indexOf("<" + etiquetaIdenti + ">")
										+ 2 + etiquetaIdenti.length(), 
										lineaEntrada.indexOf("</"
												+ etiquetaIdenti + ">"));


								secundaria = lineaEntrada.substring(lineaEntrada
										.indexOf("<" + etiquetaSecun + ">")
										+ 2 + etiquetaSecun.length(), 
										lineaEntrada.indexOf("</"
												+ etiquetaSecun + ">"));

								if (identificacion.length() > 0) {
									// The primary key is hashed on the last four characters only,
									// so the identification must have at least four characters;
									// "03" and the other families compute it the same way.
									ultimos4caracteres = identificacion.substring(identificacion
											.length() - 4, identificacion.length());
									if (familia.equals("03")) {
										uniformidad = (UtilBD.indiceUniformidad(ultimos4caracteres,
												moduloOrigenPri))
												% moduloOrigenPri;
									} else {
										uniformidad = (UtilBD.indiceUniformidad(ultimos4caracteres,
												moduloOrigenPri))
												% moduloOrigenPri;
										// uniformidadUK is used only for familia "01"; there, an
										// empty f still gets an entry, under index 0.
										uniformidadUK = (UtilBD.indiceUniformidad(secundaria,
												moduloOrigenSecun))
												% moduloOrigenSecun;
									}
									if (clavesPrimarias.containsKey(uniformidad)) {
										Vector aux = (Vector) clavesPrimarias.get(uniformidad);
										aux.add("<R><" + etiquetaClavePri + ">" + identificacion + "</"
												+ etiquetaClavePri + "><" + etiquetaBloquePri + ">"
												+ ficheroBloque.getName() + "</" + etiquetaBloquePri + "></R>");
									} else {
										Vector aux = new Vector();
										aux.add("<R><" + etiquetaClavePri + ">" + identificacion + "</"
												+ etiquetaClavePri + "><" + etiquetaBloquePri + ">"
												+ ficheroBloque.getName() + "</" + etiquetaBloquePri + "></R>");
										clavesPrimarias.put(uniformidad, aux);
									}

									if (familia.equals("01")) {
										if (clavesUnicas.containsKey(uniformidadUK)) {
											Vector aux = (Vector) clavesUnicas.get(uniformidadUK);
											aux.add("<R><" + etiquetaClaveUnica + ">" + secundaria + "</"
													+ etiquetaClaveUnica + "><" + etiquetaBloqueUnica + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUnica + "></R>");
										} else {
											Vector aux = new Vector();
											aux.add("<R><" + etiquetaClaveUnica + ">" + secundaria + "</"
													+ etiquetaClaveUnica + "><" + etiquetaBloqueUnica + ">"
													+ ficheroBloque.getName() + "</" + etiquetaBloqueUnica + "></R>");
											clavesUnicas.put(uniformidadUK, aux);
										}
									}
								}

							}

							// A full block is written at once, and the next line opens the
							// following block number.
							if (pesoFichero > pesoMaximo) {
								generaBloque(ficheroBloque, lineaDatos);
								lineaDatos.removeAllElements();
								pesoFichero = 0;
							}

						}

						// With no end record to wait for, the last partly filled block is flushed
						// after the stream ends.
						if (pesoFichero > 0) {
							generaBloque(ficheroBloque, lineaDatos);
							lineaDatos.removeAllElements();
							pesoFichero = 0;
						}

						cargaDatos.muestraInfo("Creando bloques de indices para clave primaria");
						carpetaBloques = new File(carpeta, prefifoFicheros + "_det_pk");
						if (!carpetaBloques.exists()) {
							carpetaBloques.mkdirs();
						}
						Enumeration enuPK = clavesPrimarias.keys();
						int indiceHash;
						Vector indicesBloque;
						while (enuPK.hasMoreElements()) {
							indiceHash = ((Integer) enuPK.nextElement()).intValue();
							indicesBloque = (Vector) clavesPrimarias.get(indiceHash);
							generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash, moduloOrigenPri);
						}

						if (familia.equals("01")) {
							cargaDatos.muestraInfo("Creando bloques de indices para clave unica");
							carpetaBloques = new File(carpeta, prefifoFicheros + "_det_uk");
							if (!carpetaBloques.exists()) {
								carpetaBloques.mkdirs();
							}
							Enumeration enuUK = clavesUnicas.keys();
							while (enuUK.hasMoreElements()) {
								indiceHash = ((Integer) enuUK.nextElement()).intValue();
								indicesBloque = (Vector) clavesUnicas.get(indiceHash);
								generaBloquesUniformes(carpetaBloques, indicesBloque, indiceHash, moduloOrigenSecun);
							}
						}

					}
					} finally {
						entrada.close();
					}
					cargaDatos.muestraInfo("Fin de la carga.");
				} else {
					cargaDatos.muestraInfo("Ya existe la actuaci\u00f3n en el sistema. Modifique la existente");

				}

			} catch (FileNotFoundException fnfex) {

				SicaBDException sex = new SicaBDException("SICA: CARGA", 10, ficheroImagenXML
						.getName());
				throw sex;
			} catch (IOException ex) {
				SicaBDException sex = new SicaBDException("SICA: CARGA", 11, ficheroImagenXML.getName());
				throw sex;
			}
		} else {
			cargaDatos.muestraInfo("No se encuentra el fichero de datos.");
		}
	}

	/**
	 * Keeps, per key Vector, the largest integer value of campoMax across all records, stored as a
	 * decimal String and compared with values already in busqueda. Example: records with key "X"
	 * and campoMax 3, 7 and 5 leave {["X"]: "7"}. A record with a missing or non-numeric campoMax
	 * throws NumberFormatException, which is not caught here.
	 */
	public static void maximoNumBloque(File fichero, String idRegistro, Vector camposClave, String campoMax,
			int numRegistros, Hashtable busqueda) throws SicaBDException {

		int contadorReg = 0;
		String lineaEntrada = null;
		int cantidad = 0;
		int nuevaCantidad = 0;

		try {

			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);

			Hashtable ht = new Hashtable();
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {
				contadorReg++;

				Vector clave = new Vector();
				for (int j = 0; j < camposClave.size(); j++) {
					clave .add(ht.get(camposClave.get(j)));
				}

				nuevaCantidad = Integer.parseInt((String) ht.get(campoMax));
				ht.clear();
				if (busqueda.containsKey(clave)) {
					cantidad = Integer.parseInt((String) busqueda.get(clave));
					if (cantidad < nuevaCantidad) {
						cantidad = nuevaCantidad;
					}

					busqueda.put(clave, String.valueOf(cantidad));
				} else {
					busqueda.put(clave, String.valueOf(nuevaCantidad));
				}
				if (contadorReg == numRegistros) {
					break;
				}
			}
			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER", 10, fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER", 10, fichero.toString());
			throw sex;
		}
	}

	/**
	 * Same maximum as maximoNumBloque, but only over records whose fields equal every filter
	 * value, compared with Objects.equals so that a missing field fails the record; numRegistros
	 * counts matching records only.
	 */
	public static void maximoNumFiltro(File fichero, String idRegistro, Vector camposClave, String campoMax,
			Hashtable filtro, int numRegistros, Hashtable busqueda) throws SicaBDException {

		int contadorReg = 0;
		String lineaEntrada = null;
		int cantidad = 0;
		int nuevaCantidad = 0;

		try {
			FileInputStream fis = new FileInputStream(fichero);
			InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
			BufferedReader entrada = new BufferedReader(isr);
	

			Hashtable ht = new Hashtable();
			while (generaRegistroRapido("<" + idRegistro + ">", "</" + idRegistro + ">", entrada, ht)) {
				 boolean encontrado = true;

				Enumeration en = filtro.keys();
				while (en.hasMoreElements()) {
					String claveFiltro = (String) en.nextElement();
					if (!Objects.equals(ht.get(claveFiltro), filtro.get(claveFiltro))) {
						encontrado = false;
						break;
					}

				}
				if (encontrado) {
					contadorReg++;

					Vector clave = new Vector();
					for (int j = 0; j < camposClave.size(); j++) {
						clave.add(ht.get(camposClave.get(j)));
					}

					nuevaCantidad = Integer.parseInt((String) ht.get(campoMax));
					ht.clear();
					if (busqueda.containsKey(clave)) {
						cantidad = Integer.parseInt((String) busqueda.get(clave));
						if (cantidad < nuevaCantidad) {
							cantidad = nuevaCantidad;
						}

						busqueda.put(clave, String.valueOf(cantidad));
					} else {
						busqueda.put(clave, String.valueOf(nuevaCantidad));
					}
					if (contadorReg == numRegistros) {
						break;
					}
				}
				ht.clear();
			}
			entrada.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fnfex) {
			System.out.println("Archivo no encontrado: " + fnfex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10,
					fichero.toString());
			throw sex;
		} catch (IOException ex) {
			System.out.println("Archivo no encontrado: " + ex);
			SicaBDException sex = new SicaBDException("SICA: READER FILTRO", 10,
					fichero.toString());
			throw sex;
		}
	}


	/**
	 * Hands the folder containing getOrigenDatos() to Utilidades.borraCarpetaFichero. For a path
	 * with no parent, getParent() is null, and new File((String) null) throws
	 * NullPointerException.
	 */
	public static void eliminarActuacion(OrigenDatos Ori) {
		File fichero = new File(Ori.getOrigenDatos());

		Utilidades.borraCarpetaFichero(new File(fichero.getParent()));

	}

	/**
	 * Text-export counterpart of sNombreFicheroFinal, always suffixed with
	 * Contexto.getIdArranque() and ending in ".txt".
	 */
	public static String sNombreFicheroFinalTXT(String sTabla, String sExplotacion, String sActuacion) {
		return sTabla + "_" + sExplotacion + "_" + sActuacion + "_" + Contexto.getIdArranque() + ".txt";
	}
	
	/**
	 * Writes a GENOT actuacion as a text file under Contexto.getRutaImagenes(): one fixed first
	 * line, then one bracketed, pipe-separated line per record. The records are read with
	 * generaRegistroRapido from the numbered blocks in the folder given by
	 * GenotDet.getOrigenDatos(). Record fields come from each block record; the date, user, REGA
	 * and species come from the GenotCabBD header. Nothing is written unless tabla is GENOT and
	 * the header's getOrigen() is 2.
	 */
	public static void generaImagenActuTXT(String tabla, String explotacion, String actuacion) throws SicaBDException,
			Exception {
		int numBloque = 1;
		String prefifoFicheros;
		int linea = 0;
		String idRegistroI = "<R>";
		String idRegistroF = "</R>";

		try {
			GenotDet ori = null;
			GenotCabBD cabeGenotipo = null;
			if (tabla.equals(GENOT)) {
				// Any other table leaves cabeGenotipo null, so the method returns without writing.
				cabeGenotipo = new GenotCabBD(explotacion, actuacion, null);
				ori = new GenotDet(explotacion, actuacion);
				idRegistroI = "<" + ori.getIDRegistro() + ">";
				idRegistroF = "</" + ori.getIDRegistro() + ">";
				prefifoFicheros = "genot";
			}

			if (cabeGenotipo != null && cabeGenotipo.getOrigen() == 2) {
				File ficheroSal = new File(Contexto.getRutaImagenes() + "/" +
						sNombreFicheroFinalTXT(tabla, explotacion, actuacion));

				FileOutputStream fos = new FileOutputStream(ficheroSal);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "ISO-8859-1");
				BufferedWriter bw = new BufferedWriter(osw);
				PrintWriter salida = new PrintWriter(bw);
				boolean bPrimeraLinea = true;
				File carpetaBloques, ficheroBloque;

				// The blocks are read from the folder named by GenotDet.getOrigenDatos() itself,
				// starting at 1.xml and stopping at the first missing number.
				carpetaBloques = new File(ori.getOrigenDatos());
				if (carpetaBloques.exists() && carpetaBloques.isDirectory()) {
					ficheroBloque = new File(carpetaBloques, numBloque + XML);
					while (ficheroBloque.exists()) {
						linea = 0;
						FileInputStream fisb = new FileInputStream(ficheroBloque);
						InputStreamReader isrb = new InputStreamReader(fisb, "ISO-8859-1");
						BufferedReader entradab = new BufferedReader(isrb);
						Hashtable ht = new Hashtable();
						while (generaRegistroRapido(idRegistroI, idRegistroF,
								entradab, ht)) 
						{
							StringBuffer lineaFichero = new StringBuffer();
							// The fixed first line is printed together with the first record, so a
							// file with no records is created empty. Later records get their line
							// break before them, so the file does not end with one.
							if(bPrimeraLinea){
								salida.print("2016" + "GENOTIPADO");
								salida.println("");
							}

							if(!bPrimeraLinea){
								salida.println("");
							}else{ bPrimeraLinea = false; }
							
							// Layout: "[|", then b or ID_ELECTRO_NULO, a, the date without dots,
							// user, REGA, species, d, c, part of e and f, each followed by "|",
							// and finally "]".
							lineaFichero.append(INICIO_REGISTRO_TEXTO+SEPARADOR_CAMPO_TEXTO);
							
							// A missing or empty b is replaced; any other missing field prints as
							// "null".
							String idElect = (String)ht.get("b");
							if(idElect!=null && idElect.length()>0){
								lineaFichero.append(ht.get("b")+SEPARADOR_CAMPO_TEXTO);
							}else{
								lineaFichero.append(ID_ELECTRO_NULO+SEPARADOR_CAMPO_TEXTO);
							}
							lineaFichero.append(ht.get("a")+SEPARADOR_CAMPO_TEXTO);
							// Dots are removed from the header date through Utilidades.reemplazar
							// before it is written.
							lineaFichero.append(Utilidades.reemplazar(cabeGenotipo.getFECHA(), ".","")+SEPARADOR_CAMPO_TEXTO);
							lineaFichero.append(cabeGenotipo.getUSUARIO()+SEPARADOR_CAMPO_TEXTO);
							lineaFichero.append(cabeGenotipo.getREGA()+SEPARADOR_CAMPO_TEXTO);
							lineaFichero.append(cabeGenotipo.getESPECIE()+SEPARADOR_CAMPO_TEXTO);
							lineaFichero.append(ht.get("d")+SEPARADOR_CAMPO_TEXTO);
							lineaFichero.append(ht.get("c")+SEPARADOR_CAMPO_TEXTO);
							// Takes characters 3-4 and 8-9 of e, so e must have at least ten
							// characters; for example, "0123456789" gives "3489".
							lineaFichero.append(((String)ht.get("e")).substring(3, 5) +
												((String)ht.get("e")).substring(8, 10)+SEPARADOR_CAMPO_TEXTO);
							lineaFichero.append(ht.get("f")+SEPARADOR_CAMPO_TEXTO);
							
							lineaFichero.append(FIN_REGISTRO_TEXTO);
							salida.print(lineaFichero);
							
							ht.clear();
						}
						entradab.close();
						isrb.close();
						fisb.close();
						numBloque++;
						ficheroBloque = new File(carpetaBloques, numBloque + XML);
					}
				}
				salida.close();
				bw.close();
				osw.close();
				fos.close();
		}
			
		} catch (FileNotFoundException fnfex) {
			fnfex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: IMAGEN", 10,
					sNombreFicheroFinalTXT(tabla, explotacion, actuacion));
			throw sex;
		} catch (IOException ex) {
			System.out.println("Problemas con archivo: " + ex);
			ex.printStackTrace();
			SicaBDException sex = new SicaBDException("SICA: IMAGEN", 11,
					sNombreFicheroFinalTXT(tabla, explotacion, actuacion));
			throw sex;
		}
	}
	
	/**
	 * Returns the REGA folder code to use for AUJES or RECAD: the first folder under the table's
	 * root that holds an actuacion with a header file, or else the first listed folder. When the
	 * root is missing or empty, a new code is made from "A" for AUJES or "G" otherwise, plus the
	 * current time in milliseconds. File.list gives no set order, so which folder counts as first
	 * depends on the file system.
	 */
	public static String vRecuperarNombreCarpeta(String sTipo) {
		
		File carpeta;
		String sRuta;
		String cabeceraFichero;
		String sCodigo = null;
		boolean bExiste = false;
		
		if(sTipo.equals(RECAD)){

			carpeta = new File(Contexto.getRutaRECAD());
			sRuta = Contexto.getRutaRECAD();
			cabeceraFichero = "reticad_cab.xml";
			
		} else if(sTipo.equals(AUJES)){

			carpeta = new File(Contexto.getRutaAUJES());
			sRuta = Contexto.getRutaAUJES();
			cabeceraFichero = "aujeszky_cab.xml";
			
		}
		else {
			
			carpeta = new File("/");
			sRuta = "/"; 
			cabeceraFichero = "";			
		}
				
		if(carpeta.exists() && carpeta.list().length > 0){
			
			String[] sListaRegas = carpeta.list();
			
			// Default used when no folder holds a header.
			sCodigo = sListaRegas[0];
			
			for(int j=0;j<sListaRegas.length && !bExiste;j++){
				
				carpeta = new File(sRuta+"/"+sListaRegas[j]);
				
				if(carpeta.exists()){
						
					String[] sListaActuaciones = carpeta.list();
					
					for(int k=0;sListaActuaciones != null && k<sListaActuaciones.length;k++){
					
						// With an empty cabeceraFichero, as for other table codes, this tests the
						// actuacion folder itself.
						carpeta = new File(sRuta+"/"+sListaRegas[j]+"/"+sListaActuaciones[k]+"/"+cabeceraFichero);
						
						if(carpeta.exists()){
							
							sCodigo = sListaRegas[j];
							bExiste = true;
							break;
						}
					}
				}
			}
		} else {
			
			if(sTipo.equals(RECAD)){
				
				 sCodigo = "G" + String.valueOf(new Date().getTime());
				 
			} else if(sTipo.equals(AUJES)){
				
				sCodigo = "A" + String.valueOf(new Date().getTime());
			}
			else {
				
				sCodigo = "G" + String.valueOf(new Date().getTime());
			}
		}
		
		return sCodigo ;	
	}
	

}
