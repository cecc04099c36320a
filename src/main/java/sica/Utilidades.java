package sica;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import sica.bd.Formato;

/**
 * Métodos para manejo de cadenas así como operaciones con ficheros
 * 
 */
public final class Utilidades {

	/**
	 * Convierte una cadena en una lista de elementos tomando los elementos como
	 * aquellos que están separados por un carácter determinado. Por ejemplo la
	 * cadena "en un lugar de la mancha" si el separador es el espacio nos
	 * devolverá un vector con los elementos "en","un", "lugar",...
	 * Solo se añaden los elementos seguidos de un separador.
	 * 
	 * @param cadena cadena a dividir
	 * @param separador carácter separador
	 * @return vector con los elementos
	 */
	public static final Vector cadenaToVector(String cadena, String separador) {
		// Only text followed by a separator becomes an element; text after the last separator is
		// dropped. With ";", "a; b;c" gives ["a", "b"] and "a;;b;" gives ["a", "", "b"].
		Vector aux = new Vector();
		int indI = 0;
		int indD = cadena.indexOf(separador);
		// Se recorre la cadena
		while (indD != -1) {
			aux.add(cadena.substring(indI, indD).trim());
			// This skips one character past the separator, so a longer separator leaves its other
			// characters at the start of the next element.
			indI = indD + 1;
			indD = cadena.indexOf(separador, indI);
		}
		return aux;
	}

	/**
	 * Sustituir en una cadena una expresion-patron por otra dentro de la misma
	 * cadena (replace concreto)
	 * 
	 * @param sCadena
	 *            La cadena donde reemplazar
	 * @param sInicial
	 *            La cadena que se va a reemplazar
	 * @param sFinal
	 *            La cadena por la que se va a reemplazar
	 * @return Cadena modificada
	 */
	public static final String reemplazar(String sCadena, String sInicial, String sFinal) {

		StringBuffer bu = new StringBuffer();
		// sInicial must not be empty, because an empty pattern is found again at the same position
		// and posI never advances.
		if (sInicial.equals(sFinal)) {
			bu.append(sCadena);
		} else {
			int posI = 0;
			int posD = sCadena.indexOf(sInicial);
			while (posD > -1) {
				bu.append(sCadena.substring(posI, posD));
				bu.append(sFinal);
				// Searching resumes after the match, so inserted text is never rescanned:
				// reemplazar("aa", "a", "ab") gives "abab".
				posI = posD + sInicial.length();
				posD = sCadena.indexOf(sInicial, posI);

			}
			bu.append(sCadena.substring(posI, sCadena.length()));
		}

		return bu.toString();

	}

	/**
	 * Copia un archivo binario en la carpeta destino, si la carpeta destino no
	 * existe la crea.
	 * 
	 * @param fichOrigen fichero binario a copiar
	 * @param carpetaDestino carpeta de destino donde pondrá el fichero
	 *            copiado
	 * @return true si la copia ha sido correcta
	 */
	public static final boolean copiaFicheroBinario(File fichOrigen, File carpetaDestino) {
		// This returns false without copying when the source does not exist. A destination file
		// with the same name is overwritten.
		boolean salida = false;
		// Array de bytes temporal con los datos del archivo.
		byte[] buffer = new byte[1024];
		// Si las entradas son válidas
		if (fichOrigen.exists()) {
			// Caso en que la carpeta no exista
			if (!carpetaDestino.exists()) {
				carpetaDestino.mkdirs();
			}
			String nombre = fichOrigen.getName();
			salida = true;
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(fichOrigen);
				fos = new FileOutputStream(new File(carpetaDestino, nombre));
				// cuenta de los bytes leídos.
				int cuenta;
				// Only the counted bytes are written, since the last block may not fill the
				// buffer.
				while ((cuenta = fis.read(buffer)) > 0) {
					fos.write(buffer, 0, cuenta);
				}
				// cerramos los canales de acceso a los ficheros.
				fos.close();
				fis.close();
			} catch (IOException ioe) {
				if (Contexto.getDEBUG()) {
					System.out.println("Se ha producido un error copiando fichero "
							+ fichOrigen.toString());
				}
				ioe.printStackTrace();
				salida = false;
			} finally {
				cerrar(fos);
				cerrar(fis);
			}// catch
		}// if
		return salida;
	}// copiaFicheroBinario

	/**
	 * Copia un archivo de texto en la carpeta destino, si la carpeta destino no
	 * existe la crea.
	 * 
	 * @param fichOrigen
	 *            fichero de texto a copiar
	 * @param carpetaDestino
	 *            carpeta de destino donde pondrá el fichero copiado
	 * @return true si la copia ha sido correcta
	 */
	public static final boolean copiaFicheroTexto(File fichOrigen, File carpetaDestino) {
		boolean salida = false;
		// Si las entradas son válidas
		if (fichOrigen.exists()) {
			// Caso en que la carpeta no exista
			if (!carpetaDestino.exists()) {
				carpetaDestino.mkdirs();
			}
			String nombre = fichOrigen.getName();
			salida = true;
			FileInputStream fis = null;
			BufferedReader entrada = null;
			FileOutputStream fos = null;
			PrintWriter salidaF = null;
			try {
				fis = new FileInputStream(fichOrigen);
				// ISO-8859-1 maps every byte to one character and back, so the copy keeps the
				// source bytes whatever its real encoding.
				InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
				entrada = new BufferedReader(isr);
				fos = new FileOutputStream(new File(carpetaDestino, nombre));
				OutputStreamWriter osw = new OutputStreamWriter(fos, "ISO-8859-1");
				BufferedWriter bw = new BufferedWriter(osw);
				salidaF = new PrintWriter(bw);
				int c;
				// lectura completa del buffer
				while ((c = entrada.read()) != -1) {
					// escrivimos la lectura hecha en el fichero destino
					salidaF.write(c);
				}
				// cerramos los canales de acceso a los ficheros
				entrada.close();
				isr.close();
				fis.close();
				// Closing the PrintWriter flushes the BufferedWriter; without it the last buffered
				// characters would not reach the file.
				salidaF.close();
				salida = !salidaF.checkError();
				bw.close();
				osw.close();
				fos.close();

			} catch (IOException ioe) {
				if (Contexto.getDEBUG()) {
					System.out.println("Se ha producido un error copiando fichero "
							+ fichOrigen.toString());
				}
				ioe.printStackTrace();
				salida = false;

			} finally {
				cerrar(salidaF);
				cerrar(fos);
				cerrar(entrada);
				cerrar(fis);
			}// catch
		}// if
		return salida;
	}// copiaFicheroTexto

	/**
	 * Copia un fichero en la carpeta destino, como texto si su extensión es
	 * .xml, .bak, .txt o .properties y como binario en otro caso.
	 * 
	 * @param fichOrigen fichero a copiar
	 * @param carpetaDestino carpeta de destino donde pondrá el fichero copiado
	 * @return true si la copia ha sido correcta
	 */
	public static final boolean copiaFichero(File fichOrigen, File carpetaDestino) {
		boolean salida = true;
		// Discriminacion de si se copia un fichero de texto o uno no de texto.
		if (fichOrigen.toString().endsWith(".xml") || fichOrigen.toString().endsWith(".bak")
				|| fichOrigen.toString().endsWith(".txt")
				|| fichOrigen.toString().endsWith(".properties")) {
			salida = copiaFicheroTexto(fichOrigen, carpetaDestino) && salida;
		} else {
			salida = copiaFicheroBinario(fichOrigen, carpetaDestino) && salida;
		}
		return salida;
	}// copiaFichero

	/**
	 * Copia una carpeta junto con todos sus ficheros y subcarpetas
	 */
	public static final boolean copiaCarpeta(File carpetaOrigen, File carpetaDestino) {

		boolean salida = true;
		// A missing or non-directory source copies nothing and still returns true.
		if (carpetaOrigen.exists() && carpetaOrigen.isDirectory()) {
			// Caso en que la carpeta no exista.
			if (!carpetaDestino.exists()) {
				carpetaDestino.mkdirs();
			}

			// array de ficheros de la carpeta origen.
			File[] larchivos = carpetaOrigen.listFiles();
			if (larchivos != null) {
				for (int j = 0; j < larchivos.length; j++) {
					if (larchivos[j].isFile()) {
						// The copy runs before && so every entry is attempted even after a
						// failure; with salida first, short-circuiting would skip the remaining
						// entries.
						salida = copiaFichero(larchivos[j], carpetaDestino) && salida;
					} else {
						salida = copiaCarpeta(larchivos[j],
								new File(carpetaDestino, larchivos[j].getName())) && salida;
					}
				}// for
			}// if
		}// if
		return salida;
	}// copiaCarpeta

	/**
	 * Borra una carpeta entera con todos los ficheros que contenga o un
	 * fichero.
	 */
	public static final boolean borraCarpetaFichero(File carpetaFichero) {
		try {

			if (carpetaFichero.exists()) {
				// Caso en que es directorio.
				if (carpetaFichero.isDirectory()) {
					File[] larchivos = carpetaFichero.listFiles();
					if (larchivos != null) {
						for (int j = 0; j < larchivos.length; j++) {
							// Children go first because File.delete fails on a non-empty folder;
							// their results are not checked, only the final existence test.
							borraCarpetaFichero(larchivos[j]);
						}// for
					} // if
					carpetaFichero.delete();
				} else {
					carpetaFichero.delete();
				}// if
			}// if
		} // try
		catch (Exception ex) {
			return false;
		}
		return !carpetaFichero.exists();
	}// borraCarpetaFichero

	/**
	 * A partir del calendario del sistema devuelve la fecha del día formateada
	 * desde una cadena ddmmyyyy
	 * 
	 * @return sFecha
	 */
	public static final String sFechaDelDia() {
		Calendar calendario = Calendar.getInstance();
		String sDia = "";
		String sMes = "";
		String sAno = "";
		try {
			sDia = Integer.toString(calendario.get(Calendar.DAY_OF_MONTH));
			sMes = Integer.toString(calendario.get(Calendar.MONTH) + 1);
			sAno = Integer.toString(calendario.get(Calendar.YEAR));
		} catch (NumberFormatException e) {
		}

		// Se pone un cero en el día/mes si está como un solo dígito
		if (sDia.length() != 2) {
			// This pads to two digits, so day 5 and month 3 become "05" and "03".
			sDia = '0' + sDia;
		}
		if (sMes.length() != 2) {
			sMes = '0' + sMes;
		}
		System.out.println(sDia);
		System.out.println(sMes);
		System.out.println(sAno);

		return Formato.formatearFecha(sDia + sMes + sAno);
	}

	/**
	 *  Visualiza en el navegador un manual especificado
	 * @param nombre Un fichero que exista en la carpeta de la ayuda
	 */
	public static final void verManual(String nombre) {
		try {
			Runtime rt = Runtime.getRuntime();
			File web = new File(Contexto.getRutaAyuda() + "/" + nombre + ".htm");

			if (web.exists()) {
				// exec with a single string splits the command on whitespace, so neither the
				// browser path nor the file path may contain spaces. The file's folder becomes the
				// working directory.
				rt.exec(Contexto.getRutaNavegador() + " " + web.toString(), null, web.getParentFile());
			}
		} catch (IOException e) {
			if (Contexto.getDEBUG()) {
				e.printStackTrace();
			}
		}
	}// verManual

	/**
	 * Visualiza un pdf que se especifique.
	 * @param rutaNombre Ruta y nombre del fichero pdf.
	 */
	public static final void verPDF(String rutaNombre) {
		try {
			Runtime rt = Runtime.getRuntime();

			File web = new File(rutaNombre);
			if (web.exists()) {
				rt.exec(Contexto.getRutaNavegador() + " " + web.toString(), null, web.getParentFile());
			} else {
				System.out.println("El fichero " + web.toString() + " NO EXISTE.");
			}
		} catch (IOException e) {
			if (Contexto.getDEBUG()) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Dada un cadena la rellena por la izquierda con un carácter especificado
	 * hasta una longitud final determinada
	 * 
	 * @param cadenax
	 *            cadena que hay que rellenar
	 * @param longiFinal
	 *            longitud final deseada
	 * @param relleno
	 *            carácter que se introducirá por la izquierda
	 * @return cadena rellenada
	 */
	public static final String rellenaIzquierda(String cadenax, int longiFinal, String relleno) {
		String cadena = null;

		if (cadenax != null) {
			cadena = cadenax;
		} else {
			cadena = " ";
		}

		StringBuffer salida = new StringBuffer();
		int longiCadena = cadena.length();
		// This never truncates: a longer string is returned unchanged. ("42", 5, "0") gives
		// "00042"; a multi-character relleno can overshoot, so ("7", 3, "abc") gives "abc7".
		while (salida.length() < longiFinal - longiCadena) {
			salida.append(relleno);
		}
		salida.append(cadena);
		return salida.toString();

	}// rellenaIzquierda

	/**
	 * Dada un cadena la rellena por la derecha con un carácter especificado
	 * hasta una longitud final determinada
	 * 
	 * @param cadenax
	 *            cadena que hay que rellenar
	 * @param longiFinal
	 *            longitud final deseada
	 * @param relleno
	 *            carácter que se introducirá por la derecha
	 * @return cadena rellenada
	 */
	public static final String rellenaDerecha(String cadenax, int longiFinal, String relleno) {
		String cadena = null;

		if (cadenax != null) {
			cadena = cadenax;
		} else {
			cadena = " ";
		}

		StringBuffer salida = new StringBuffer();
		int longiCadena = cadena.length();
		while (salida.length() < longiFinal - longiCadena) {
			salida.append(relleno);
		}
		salida.insert(0, cadena);
		return salida.toString();

	}// rellenaDerecha

	/**
	 * Indica si una cadena es numérica.
	 * 
	 * @param cadena
	 *            cadena a chequear
	 * @return true si cadena numérica
	 */
	public static final boolean esNumero(String cadena) {
		// An empty string returns true and null returns false. Only ASCII digits count, so signs
		// and decimal points fail.
		boolean bCorrecto = true;

		if (cadena != null) {

			for (int j = 0; j < cadena.length(); j++) {
				if ("0123456789".indexOf(cadena.substring(j, j + 1)) == -1) {
					bCorrecto = false;
					break;
				}
			}
		} else {
			bCorrecto = false;
		}
		return bCorrecto;
	}// esNumero

	/**
	 * Indica si una cadena es númerica con decimales.
	 * 
	 * @param cadena
	 *            cadena a chequear
	 * @return true si cadena numérica
	 */
	public static final boolean esDecimal(String cadena, int parteEntera, int parteDecimal) {
		boolean bCorrecto = true;

		if (cadena != null) {
			// A zero is added at both ends, so each part is one character longer than typed, or
			// two for a number without a dot, and each limit allows as many more. The dot is
			// replaced because split takes a regular expression. ("12.5", 3, 2) gives "012" and
			// "50". A null cadena returns true.
			String[] lados = ("0" + cadena + "0").replace('.', 'x').split("x");
			if (lados.length == 1) {
				bCorrecto = esNumero(lados[0]) && lados[0].length() <= parteEntera + 2;
			} else if (lados.length == 2) {
				bCorrecto = esNumero(lados[0]) && lados[0].length() <= parteEntera + 1
						&& esNumero(lados[1]) && lados[1].length() <= parteDecimal + 1;
			} else {
				bCorrecto = false;
			}

		}
		return bCorrecto;
	}// esDecimal

	/**
	 * Indica si una cadena contiene únicamente caracteres alfabeticos en
	 * castellano.
	 * 
	 * @param cadena
	 *            cadena a chequear
	 * @return true si cadena sólo textual
	 */
	public static final boolean esTexto(String cadena) {
		boolean bCorrecto = true;

		if (cadena != null) {

			for (int j = 0; j < cadena.length(); j++) {
				// Letters are compared after upper-casing, against A to Z plus Ñ only; accented
				// vowels and spaces fail, and an empty string returns true.
				if ("ABCDEFGHIJKLMNÑOPQRSTUVWXYZ".indexOf(cadena.substring(j, j + 1)
						.toUpperCase()) == -1) {
					bCorrecto = false;
					break;
				}
			}
		} else {
			bCorrecto = false;
		}
		return bCorrecto;
	}// esTexto

	/**
	 * Función que obtiene la parte numérica desde el final hacia la izquierda
	 * de una cadena.
	 * 
	 * @param cadena a parsear
	 * @return dígitos finales de la cadena
	 */
	public static final String parteNumericaDerecha(String cadena) {
		StringBuffer salida = new StringBuffer();
		if (cadena != null) {
			int j = cadena.length() - 1;
			// This collects digits from the end, then reverses them: "AB0123" gives "0123", and a
			// string ending in a non-digit gives "".
			while (j >= 0 && "0123456789".indexOf(cadena.substring(j, j + 1)) >= 0) {
				salida.append(cadena.substring(j, j + 1));
				j--;
			}
		}
		return salida.reverse().toString();
	}

	/**
	 * Función que incrementa la parte numérica desde el final hacia la
	 * izquierda de una cadena.
	 * 
	 * @param cadena a parsear
	 * @param incre incremento a sumar
	 * @return cadena incrementada o vacía si no es posible
	 */
	public static final String incParteNumericaDerecha(String cadena, int incre) {
		int numero = 0;
		String salida = "";
		boolean soloNumero = false;
		if (cadena != null) {
			String parteNum = parteNumericaDerecha(cadena);
			// An all-digit string comes back as a plain number without leading zeros: ("009", 1)
			// gives "10".
			soloNumero = cadena.equals(parteNum);
			if (parteNum != null && parteNum.length() > 0) {
				try {
					numero = Integer.parseInt(parteNum);
					numero = numero + incre;
					if (soloNumero) {
						salida = String.valueOf(numero);
					} else {
						// Otherwise the digit width is kept: ("L009", 1) gives "L010", and ("L99",
						// 1) gives "" because 100 needs three digits.
						if (String.valueOf(numero).length() <= parteNum.length()) {
							parteNum = rellenaIzquierda(String.valueOf(numero),
									parteNum.length(), "0");
							salida = cadena.substring(0, cadena.length() - parteNum.length())
									+ parteNum;
						} else {
							salida = "";
						}
					}
				} catch (Exception ex) {
					salida = "";
				}
			}
		}// if
		return salida;
	}

	/**
	 * Obtener fecha
	 * @param cadena fecha en formato dd.MM.yyyy
	 * @return calendario con la fecha o null si no es válida
	 */
	public static final Calendar obtenerFecha(String cadena) {
		// The formatter is lenient by default, so a day like 31.02 rolls into the next month
		// instead of failing; null or unparseable input returns null.
		SimpleDateFormat sd = new SimpleDateFormat("dd.MM.yyyy");
		GregorianCalendar g = new GregorianCalendar();
		try {
			g.setTime(sd.parse(cadena));
		} catch (Exception ex) {
			ex.printStackTrace();
			g = null;
		}
		return g;
	}

	private static void cerrar(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

}
