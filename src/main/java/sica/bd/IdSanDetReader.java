/*
 * Pages through the IdSanDet detail data of one parent record block by block and turns the loaded
 * block into parallel lists of codes and display descriptions. Each constructor scans the
 * directory named by the data source, maps block file names by their prefix, and places the index
 * at the block count minus one. cargaBloqueSiguiente, cargaBloqueAnterior and recargaBloqueActual
 * fill the shared tablaDatos through cargaBloque, and generaContenidoLIST and vObtenerCrotal read
 * it, so a block must be loaded first or they return empty results. The parent's FAMILIA and
 * MATADERO decide which fields are read and how descriptions are laid out.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdSanDet;

public class IdSanDetReader {

	// ATRIBUTOS
	Hashtable bloquesHash = new Hashtable();

	private int indiceBloque = 0;

	private IdSanDet origenBD = null;

	/**
	 * Result of the last cargaBloque; null before any load and after a load that found nothing.
	 */
	Hashtable tablaDatos = null;

	private String campoNUM = "";

	private String campoIDENTI = "";

	private String campoIDELECTRONICO = "";

	private String salidaClase = "BUSCANDO DATOS EN IDVACDET";

	private TCRiiaespecieReader especieR;

	private TCSexoReader sexoR;

	private String familia;

	/**
	 * Its FAMILIA and MATADERO are read again on every load and render.
	 */
	private IdSanCabBD DatosPadre;

	public IdSanDetReader(IdSanCabBD padre, Validadores vBD)
			throws SicaBDException, Exception {

		familia = padre.getFAMILIA();
		especieR = vBD.getEspecie();
		sexoR = vBD.getSexo();
		DatosPadre = padre;

		origenBD = new IdSanDet(padre.getREGA(), padre.getACTUACION());

		// Compruebo si se existen ficheros
		File fTabla = new File(origenBD.getOrigenDatos());
		// Without the directory bloquesHash stays empty and the block count is 0.
		if (fTabla.exists()) {

			// Inicializa Tabla
			String[] bloqueXML = fTabla.list();
			// Carga lista de bloques
			for (int j = 0; bloqueXML != null && j < bloqueXML.length; j++) {
				// Names ending in "bak" or without "." are skipped. Every other name is keyed by its
				// text before the first ".", e.g. "3.xml" under "3".
				if (!bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0) {
					bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j]
							.indexOf(".")), bloqueXML[j]);
				}
			}
		}
		// Inicializa Indice
		indiceBloque = getTotalBloques() - 1;

		// With no blocks the count minus one is -1, clamped to 0; with files 0.xml, 1.xml and
		// 2.xml the index starts at 2.
		if (indiceBloque < 0)
			indiceBloque = 0;

	}

	public IdSanDetReader(IdSanCabBD padre, Validadores vBD, String sSufijo)
			throws SicaBDException, Exception {

		familia = padre.getFAMILIA();
		especieR = vBD.getEspecie();
		sexoR = vBD.getSexo();
		DatosPadre = padre;

		// Same setup as the other constructor, but the suffix is passed to IdSanDet.
		origenBD = new IdSanDet(padre.getREGA(), padre.getACTUACION(), sSufijo);

		// Compruebo si se existen ficheros
		File fTabla = new File(origenBD.getOrigenDatos());
		if (fTabla.exists()) {

			// Inicializa Tabla
			String[] bloqueXML = fTabla.list();
			// Carga lista de bloques
			for (int j = 0; bloqueXML != null && j < bloqueXML.length; j++) {
				if (!bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0) {
					bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j]
							.indexOf(".")), bloqueXML[j]);
				}
			}
		}
		// Inicializa Indice
		indiceBloque = getTotalBloques() - 1;

		if (indiceBloque < 0)
			indiceBloque = 0;

	}

	public boolean cargaBloqueSiguiente() {
		boolean salida = false;
		// E.g. index 2 with key "3" present: the index becomes 3 and 3.xml is loaded; without that
		// key the index stays put. The index moves even when the load finds no rows.
		if (bloquesHash.containsKey(String.valueOf(indiceBloque + 1))) {
			indiceBloque = indiceBloque + 1;
			salida = cargaBloque((String) bloquesHash.get(String
					.valueOf(indiceBloque)));
		} else
			salida = false;
		return salida;
	}

	public boolean cargaBloqueAnterior() {
		boolean salida = false;
		// Mirror of cargaBloqueSiguiente, stepping to the key one below the index.
		if (bloquesHash.containsKey(String.valueOf(indiceBloque - 1))) {
			indiceBloque = indiceBloque - 1;
			salida = cargaBloque((String) bloquesHash.get(String
					.valueOf(indiceBloque)));
		} else
			salida = false;
		return salida;
	}

	/**
	 * Método que recarga en memoria el bloque actual
	 */
	public boolean recargaBloqueActual() {
		boolean salida = false;
		// False when the current index has no block, e.g. the clamped 0 with an empty directory.
		if (bloquesHash.containsKey(String.valueOf(indiceBloque))) {
			salida = cargaBloque((String) bloquesHash.get(String
					.valueOf(indiceBloque)));
		} else
			salida = false;
		return salida;
	}

	/**
	 * Reads only the named block file, with a field list chosen by family, stores the rows in
	 * tablaDatos and returns whether any data came back.
	 */
	private boolean cargaBloque(String bloqueDatos) {

		// Configura recuperador
		ReaderBD rbd = new ReaderBD(origenBD);
		// Families "01" and non-slaughterhouse "02" read a,c,b,f,t; "02" with MATADERO "S" reads
		// a,o,q,s,p; every other family reads nine fields, which the description layouts below
		// index by row position.
		if (DatosPadre.getFAMILIA().equals("01")) {

			rbd.addCampos("a");
			rbd.addCampos("c");
			rbd.addCampos("b");
			rbd.addCampos("f");
			rbd.addCampos("t");

		} else if (DatosPadre.getFAMILIA().equals("02")) {

			if (!DatosPadre.getMATADERO().equals("S")) { // si no es matadero
				rbd.addCampos("a");
				rbd.addCampos("c");
				rbd.addCampos("b");
				rbd.addCampos("f");
				rbd.addCampos("t");
			} else {
				rbd.addCampos("a");
				rbd.addCampos("o");
				rbd.addCampos("q");
				rbd.addCampos("s");
				rbd.addCampos("p");
			}
		} else {
			rbd.addCampos("a");
			rbd.addCampos("c");
			rbd.addCampos("b");
			rbd.addCampos("g");
			rbd.addCampos("j");
			rbd.addCampos("m");
			rbd.addCampos("f");
			rbd.addCampos("t");
			rbd.addCampos("w");
		}
		Vector fb = new Vector();
		// The filter holds the file name as stored in bloquesHash, e.g. "3.xml".
		fb.add(bloqueDatos);
		rbd.setFiltroBloques(fb);

		tablaDatos = rbd.recuperaDatos();
		boolean salida = false;
		if (tablaDatos == null) {
			salidaClase = "NO HAY REGISTROS ASOCIADOS EN IDSANDET";
			salida = false;
		} else {
			salidaClase = "EXISTEN REGISTROS ASOCIADOS EN IDVACDET";
			salida = true;
		}
		return salida;

	}

	public ContenidoLIST generaContenidoLIST() {
		Vector codigos = new Vector();
		Vector descripciones = new Vector();

		// Nothing loaded yet gives two empty lists.
		if (tablaDatos == null) {
			// Salida sin liquido
			System.out.println("ContenidoLIST. No hay datos asociados");
			return new ContenidoLIST(codigos, descripciones);
		}

		Vector datos = (Vector) tablaDatos.get(new Vector()); // Cabecera
		if (datos == null) {
			// Salida sin liquido
			System.out.println("ContenidoLIST. No hay datos asociados");
			return new ContenidoLIST(codigos, descripciones);
		}

		// Tamanno para los ceros de relleno
		int numCeros;
		StringBuffer auxbu;
		String auxEKE;

		// Añado a los list los dos contenidos
		for (int j = datos.size() - 1; j >= 0; j--) {
			auxbu = new StringBuffer((String) ((Vector) datos.get(j)).get(1));
			// Pads the code to four digits with leading zeros, e.g. "7" becomes "0007".
			if (auxbu != null && auxbu.length() < 4)
				for (numCeros = 4 - auxbu.length(), auxbu = auxbu; numCeros > 0; auxbu
						.insert(0, "0"), numCeros--)
					;
			// The code list gets the raw value, not the zero-padded one.
			codigos.add((String) ((Vector) datos.get(j)).get(1));
			if (DatosPadre.getFAMILIA().equals("01")) {
				descripciones
						.add(Utilidades.rellenaIzquierda(auxbu.toString(), 3,
								" ")
								+ "-"
								+ Utilidades
										.rellenaDerecha(
												(String) ((Vector) datos.get(j))
														.get(2), 14, " ")
								+ "-"
								+ Utilidades
										.rellenaDerecha(
												(String) ((Vector) datos.get(j))
														.get(4), 14, " ")
								+ "-"
								+ Utilidades
										.rellenaDerecha(
												(String) ((Vector) datos.get(j))
														.get(5), 14, " "));

			} else if (DatosPadre.getFAMILIA().equals("02")) {

				if (!DatosPadre.getMATADERO().equals("S")) {
					descripciones.add(Utilidades.rellenaIzquierda(auxbu
							.toString(), 3, " ")
							+ "-"
							+ Utilidades.rellenaDerecha((String) ((Vector) datos
									.get(j)).get(2), 14, " ")
							+ "-"
							+ Utilidades.rellenaDerecha((String) ((Vector) datos
									.get(j)).get(4), 14, " ")
							+ "-"
							+ Utilidades.rellenaDerecha((String) ((Vector) datos
									.get(j)).get(5), 14, " "));
				} else {
					// Slaughterhouse layout: column 2 right-padded to 14, columns 3 and 4
					// left-padded to 5, column 5 right-padded to 10.
					auxEKE = (String) ((Vector) datos.get(j)).get(2);
					descripciones.add(Utilidades.rellenaIzquierda(auxbu
							.toString(), 3, " ")
							+ "-"
							+ Utilidades.rellenaDerecha(auxEKE, 14, " ")
							+ "-"
							+ Utilidades.rellenaIzquierda(
									(String) ((Vector) datos.get(j)).get(3), 5,
									" ")

							+ "-"

							+ Utilidades.rellenaIzquierda((String) ((Vector) datos
									.get(j)).get(4), 5, " ")
							+ "-"

							+ Utilidades.rellenaDerecha((String) ((Vector) datos
									.get(j)).get(5), 10, " "));
				}
			} else {
				// Ten trailing spaces keep substring(3,10) in range for short values; an empty
				// value yields seven spaces.
				String fechaNaci = (String) ((Vector) datos.get(j)).get(6) + "          ";

				descripciones.add(Utilidades.rellenaIzquierda(auxbu.toString(), 3, " ")
						+ "-"
						+ Utilidades.rellenaDerecha((String) ((Vector) datos
								.get(j)).get(2), 14, " ")
						+ "-"

						+ Utilidades.rellenaDerecha(especieR.getDescripcion(
								familia, (String) ((Vector) datos.get(j)).get(3)), // desc. especie
								10, " ")
						+ "-"
						+ Utilidades.rellenaDerecha(sexoR.getDescripcion(
								(String) ((Vector) datos.get(j)).get(3), // especie
								(String) ((Vector) datos.get(j)).get(4)), // Sexo
						6, " ")

						+ "-"
						+ Utilidades.rellenaDerecha((String) ((Vector) datos
								.get(j)).get(5), 1, " ")
						+ "-"
						+ fechaNaci.substring(3,10)
						+ "-"
						+ Utilidades.rellenaDerecha((String) ((Vector) datos
								.get(j)).get(7), 14, " ")
						+ "-"
						+ Utilidades.rellenaDerecha((String) ((Vector) datos
								.get(j)).get(8), 14, " ")
						+ "-"
						+ Utilidades.rellenaDerecha((String) ((Vector) datos
								.get(j)).get(9), 14, " "));

			}

		}

		return new ContenidoLIST(codigos, descripciones);

	}

	/**
	 * Metodo que permite extraer el crotal del animal seleccionado.
	 *
	 */
	public String vObtenerCrotal(String detalleBuscado) {

		// Scans rows from last to first for one whose position 1 equals detalleBuscado and returns
		// its position 2; null when nothing is loaded or nothing matches.
		String sCrotal = null;
		String sDetalle = null;
		if (tablaDatos == null) {
			// Salida sin liquido
			System.out.println("ContenidoLIST. No hay datos asociados");
			return sCrotal;
		}

		Vector datos = (Vector) tablaDatos.get(new Vector()); // Cabecera
		if (datos == null) {
			// Salida sin liquido
			System.out.println("ContenidoLIST. No hay datos asociados");
			return sCrotal;
		}

		// Busca el detalle y lee su crotal
		for (int j = datos.size() - 1; j >= 0; j--) {
			sDetalle = (String) ((Vector) datos.get(j)).get(1);
			if (sDetalle.equals(detalleBuscado))
			{
				// si es igual, leo el crotal			
				sCrotal = (String) ((Vector) datos.get(j)).get(2);
				// Setting j to -1 ends the loop at the first hit, so among duplicates the row
				// nearest the end wins.
				j = -1;				
			}
			else
				System.out.println("hola");

		}


		return sCrotal;

	}	
	
	/**
	 * Counts keyed blocks; the constructors use it to place the starting index.
	 */
	public int getTotalBloques() {
		if (bloquesHash == null) {
			return 0;
		} else
			return bloquesHash.size();
	}

	/**
	 * @return Returns the indiceBloque.
	 */
	public int getBloqueActual() {
		// Returns 0 both with no blocks and with a single block, so it cannot tell those apart.
		return indiceBloque;
	}

}
