package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSanDetPK;

/**
 * Holds the single row found by the primary key NUM and writes a change, a deletion or a creation
 * back through grabarBD.
 */
public class IdSanDetPKBD {

	// Datos "maestros" -> No pueden ser null
	private IdSanDetPK origenBD;

	/**
	 * Bloque de Origen
	 */
	private String bloqueOrigen = "";

	// Datos "detalle"
	private String campoNUM = "";

	private String campoBLOQUE = "";

	/**
	 * -1 = Undefined <BR>
	 * 1 = Registro en blanco <BR>
	 * 2 = Datos insertados <BR>
	 */
	private int origen = -1;

	/**
	 * Set only by setBLOQUE and cleared only after a successful grabarBD.
	 */
	private boolean modificado = false;

	/**
	 * Never cleared, so once set, every later grabarBD either deletes the row or does nothing.
	 */
	private boolean borrado = false;

	private String salidaClase = "LOCALIZANDO CLAVE PRIMARIA IDSANDET";

	/**
	 * 
	 * @param explotacion
	 * @param actuacion
	 * @param num
	 * @throws SicaBDException
	 */
	public IdSanDetPKBD(String explotacion, String actuacion, String num)
			throws SicaBDException {
		Hashtable tablaDatos = null;
		// Comprueba formato clave
		if (!this.esValidoNUM(num)) {
			SicaBDException ex = new SicaBDException("IDSANDET_PK",
					2, num);
			throw ex;
		}

		// Built only after the key check, so a null or empty num throws before any data is read.
		origenBD = new IdSanDetPK(explotacion, actuacion);

		// Configura recuperador
		ReaderUBD rbd = new ReaderUBD(origenBD);
		rbd.addCampos("b");
		rbd.addFiltro("a", num);
		rbd.setFiltroSAR(true);

		tablaDatos = rbd.recuperaDatos();
		// Recarga datos
		if (tablaDatos == null) {
			// No hay datos
			salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSANDET_PK";
			origen = 1;
			this.campoNUM = num;
		} else {
			// Existen Datos
			Vector datos = (Vector) tablaDatos.get(new Vector()); // Cabecera
			// Rows sit under an empty Vector key; a new empty Vector finds them because Vector
			// equality compares contents.
			if (datos == null) {
				salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSANDET_PK";
				origen = 1;
				this.campoNUM = num;
			} else {
				// More than one row for the primary key is rejected rather than picking one.
				if (datos.size() > 1) {
					SicaBDException ex = new SicaBDException("IDSANDET_PK",
							4, num);
					throw ex;
				}

				salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET_PK";
				// Cargo los datos del primer elemento
				datos = (Vector) datos.get(0);
				// Origen is 2 only here; every other path sets 1 or throws, so -1 is never seen
				// after construction.
				origen = 2;
				// Column 0 is the block the row came from; the requested field "b" follows at
				// column 1.
				this.bloqueOrigen = (String) datos.get(0);
				this.campoNUM = num;
				this.campoBLOQUE = (String) datos.get(1);
			}
		}
	}
	
	/**
	 * 
	 * @param explotacion
	 * @param actuacion
	 * @param num
	 * @param sSufijo
	 * @throws SicaBDException
	 */
	public IdSanDetPKBD(String explotacion, String actuacion, String num, String sSufijo)
			throws SicaBDException {
		Hashtable tablaDatos = null;
		// Comprueba formato clave
		if (!this.esValidoNUM(num)) {
			SicaBDException ex = new SicaBDException("IDSANDET_PK",
					2, num);
			throw ex;
		}

		// Same steps as the constructor above; only the table chosen by the suffix differs.
		origenBD = new IdSanDetPK(explotacion, actuacion, sSufijo);

		// Configura recuperador
		ReaderUBD rbd = new ReaderUBD(origenBD);
		rbd.addCampos("b");
		rbd.addFiltro("a", num);
		rbd.setFiltroSAR(true);

		tablaDatos = rbd.recuperaDatos();
		// Recarga datos
		if (tablaDatos == null) {
			// No hay datos
			salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSANDET_PK";
			origen = 1;
			this.campoNUM = num;
		} else {
			// Existen Datos
			Vector datos = (Vector) tablaDatos.get(new Vector()); // Cabecera
			if (datos == null) {
				salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSANDET_PK";
				origen = 1;
				this.campoNUM = num;
			} else {
				if (datos.size() > 1) {
					SicaBDException ex = new SicaBDException("IDSANDET_PK",
							4, num);
					throw ex;
				}

				salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET_PK";
				// Cargo los datos del primer elemento
				datos = (Vector) datos.get(0);
				origen = 2;
				this.bloqueOrigen = (String) datos.get(0);
				this.campoNUM = num;
				this.campoBLOQUE = (String) datos.get(1);
			}
		}
	}

	/**
	 * --> NUM. [a] Tipo: char, Opcional: NO
	 * 
	 * @return String
	 */
	public String getNUM() {
		return campoNUM;
	}

	/**
	 * --> BLOQUE. [b] Tipo: char, Opcional: NO
	 * 
	 * @return String
	 */
	public String getBLOQUE() {
		return this.campoBLOQUE;
	}

	/**
	 * Asigna valor al campo BLOQUE
	 * 
	 * @param String
	 *            bloque
	 * @return boolean TRUE si ha podido aplicar el cambio a MEMORIA.
	 */
	public boolean setBLOQUE(String bloque) {

		// Assigning the current value returns false and leaves modificado unset, so a new record
		// given "" is never inserted.
		if (!this.campoBLOQUE.equals(bloque)) {
			if (esValidoBLOQUE(bloque)) {
				this.campoBLOQUE = bloque;
				this.modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			// Intenta asignar el mismo valor
			return false;
		}
	}

	/**
	 * Comprueba si el valor cumple el patron de la clave primaria NUM
	 * 
	 * @param String
	 *            num
	 * @return boolean TRUE si el campo no es nulo ni vacio.
	 */
	public boolean esValidoNUM(String num) {
		boolean salida = true;
		if (num == null || num.equals("")) {
			salida = false;
		}
		return salida;
	}

	/**
	 * Comprueba si un bloque es valido
	 * 
	 * @param String
	 *            bloque
	 * @return boolean Siempre TRUE.
	 */
	public boolean esValidoBLOQUE(String bloque) {
		boolean salida = true;
		return salida;
	}

	public String getSalidaClase() {
		return salidaClase;
	}

	/**
	 * Indica la exclusion del registro al metodo {@link #grabarBD()}
	 */
	public void borrar() {
		borrado = true;
	}

	/**
	 * Comprueba campo a campo los datos introducidos y si hay un cambio con respecto
	 * al estado inicial de la tabla, lanza la modificación.
	 * 
	 * @throws SicaBDException si la operacion no se ha podido realizar
	 */
	public void grabarBD() throws SicaBDException {

		String accion = "";
		boolean correcto = false;

		// Volcado a disco de los datos
		if (borrado) {
			// (Supuesto posible) Estaba como nuevo:no hago nada.
			if (origen == 2)
				accion = "B";
			else
				accion = "";
		} else {
			if (modificado) {
				// A record that was never stored (origen 1) is inserted; a loaded one (origen 2)
				// is updated.
				if (this.origen == 2)
					accion = "A";
				else
					accion = "I";
			} else {
				// No se han hecho modificaciones
				accion = "";
			}
		}

		if (!accion.equals("")) {

			WriterUBD wr = new WriterUBD(origenBD);
			// Only the file name is passed, e.g. "dir/7.xml" filters on "7.xml". New records have
			// no block yet and get no filter.
			if (!bloqueOrigen.equals("")) {
				Vector ve = new Vector();
				File fAux = new File(bloqueOrigen);
				ve.add(fAux.getName());
				wr.setFiltroBloques(ve);
			}

			wr.addValores("a", campoNUM);
			wr.addValores("b", campoBLOQUE);

			wr.addFiltro("a", campoNUM);
			if (accion.equals("A")) {
				// Exactly one affected row counts as success; zero or several end in the exception
				// below.
				correcto = (wr.update() == 1);
				salidaClase = "ACTUALIZACION REGISTRO";
			} else if (accion.equals("B")) {
				correcto = (wr.delete() == 1);
				salidaClase = "BORRADO REGISTRO";
			} else if (accion.equals("I")) {
				// Invoco el Insert
				this.bloqueOrigen = wr.insert();
				// An empty block name means the insert failed. Keeping the name lets later updates
				// filter on that block.
				correcto = !this.bloqueOrigen.equals("");
				salidaClase = "CREACION REGISTRO";
			}
		} else {
			// No se ha producido cambio alguno.
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}

		if (correcto) {
			modificado = false;
			// Tras un borrado el registro queda en memoria como un registro nuevo
			if (borrado)
				this.origen = 1;
			else if (!accion.equals(""))
				this.origen = 2;

		} else {
			// modificado and origen are left as they were, so the same call can be retried.
			SicaBDException ex = new SicaBDException("IDSANDET_PK",
					11, salidaClase);
			throw ex;
		}
	}

	public int getOrigen() {
		return origen;
	}

	/**
	 * Devuelve la versión de la clase.
	 * 
	 * @return String
	 */
	public static String getVersion() {
		return "$Revision$";
	}

}
