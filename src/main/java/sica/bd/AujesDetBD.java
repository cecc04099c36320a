/*
 * Loads, validates and saves one detail row of an AujesCabBD header, keyed by the header's REGA
 * and ACTUACION plus a detail number. The constructor finds the row through a primary-key index
 * (detail number) or a unique-key index (rega, fecha, producto, categoria) and reads its eleven
 * fields through ReaderBD. If no row is found, it prepares a new one numbered one past the
 * header's NUMDETMAX. Setters check each change against the lookup readers and the header, leave a
 * message in salidaClase, and keep indiceUK1 on the unique-key entry the current values would
 * need. grabarBD chooses insert, update or delete from the flags and origen, writes the row with
 * WriterBD, keeps both indexes in step and updates the header's counters.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.AujesDet;

public class AujesDetBD {

	/**
	 * Table descriptor built from the header's REGA and ACTUACION; the constructor's reader and
	 * grabarBD's writer both work on it.
	 */
	private AujesDet origenBD = null;
	/**
	 * Owning header: it supplies the key parts, NUMDETMAX for numbering, and VACUNA and ESPECIE
	 * for validation, and grabarBD updates and saves its TOTVACU after an insert or delete.
	 */
	private AujesCabBD padre = null;
	private TCRegaEspecieReader espe;
	private AujesDetPKBD indicePK = null;
	/**
	 * Unique-key entry for the current rega, fecha, producto and categoria; the validators replace
	 * it when one of those changes, and it stays null while any of the four is empty.
	 */
	private AujesDetUK1BD indiceUK1 = null;
	/**
	 * Unique-key entry as last stored; grabarBD compares it with indiceUK1 to remove a stale
	 * entry, then makes it equal to indiceUK1 after a successful save.
	 */
	private AujesDetUK1BD indiceUK1_BD = null;
	/**
	 * Path of the block file holding the row, empty until the row is inserted; only its file name
	 * goes into the indexes and the writer's block filter.
	 */
	private String bloqueOrigen = "";
	private String campoNUMDETALLE = "";
	private String campoREGA = "";
	private String campoFECHA = "";
	private String campoPRODUCTO = "";
	private TCProdvacunaReader producto;
	private String campoLOTE = "";
	private String campoVIA = "";
	private TCViaproductoReader via;
	private String campoDOSIS = "";
	private String campoCENSO = "";
	private String campoCATEGORIA = "";
	private TCRemocategoriaReader categoria;
	private String campoACTUACION = "";
	private String campoOBSERVACIONES = "";
	/**
	 * 1 when no stored row exists, 2 when one does; after the constructor it is always one of
	 * these.
	 */
	private int origen = -1;
	private boolean modificado = false;
	/**
	 * Set by borrar() and never cleared, so after the delete is saved later saves do nothing.
	 */
	private boolean borrado = false;
	/**
	 * Message from the last validation or save; every validator overwrites it, so read it straight
	 * after the call it describes.
	 */
	private String salidaClase = "BUSCANDO DATOS EN AUJESDET";


	/**
	 * A non-empty num selects lookup by detail number; otherwise all four unique-key values are
	 * required, and any empty or null one raises error 1. The lookup helpers set origen first, so
	 * recuperaDatos is only called when an index entry exists.
	 */
	public AujesDetBD(AujesCabBD padre, Validadores va, String num, String sRega,
			String sFecha, String sProducto, String sCategoria)
			throws SicaBDException, Exception {
		Hashtable tablaDatos = null;

		this.padre = padre;
		this.producto = va.getProdvacuna();
		this.via = va.getViaproducto();
		this.categoria = va.getRemocategoria();
		this.origenBD = new AujesDet(padre.getREGA(), padre.getACTUACION());
		ReaderBD rbd = new ReaderBD(origenBD);

		// The returned row holds the block path at index 0 and these eleven fields at indexes 1 to
		// 11, in this order, which matches the assignments below and the writes in grabarBD.
		rbd.addCampos("a");
		rbd.addCampos("b");
		rbd.addCampos("c");
		rbd.addCampos("d");
		rbd.addCampos("e");
		rbd.addCampos("f");
		rbd.addCampos("g");
		rbd.addCampos("h");
		rbd.addCampos("i");
		rbd.addCampos("v");
		rbd.addCampos("k");
		if (num != null && !num.equals("")) {
			buscaBloquePorPK(padre.getREGA(), padre.getACTUACION(), num, rbd);
		} else {
			if (sRega == null || sRega.equals("") || sFecha == null
					|| sFecha.equals("") || sProducto == null
					|| sProducto.equals("") || sCategoria == null
					|| sCategoria.equals("")) {
				SicaBDException ex = new SicaBDException("AUJESDET", 1);
				throw ex;
			}
			buscaBloquePorUK1(padre.getREGA(), padre.getACTUACION(), sRega,
					sFecha, sProducto, sCategoria, rbd);
		}
		if (origen == 2) {
			tablaDatos = rbd.recuperaDatos();
		}
		Vector datos = null;
		// No row found, so it is new and takes the next number after the header's NUMDETMAX: "7"
		// gives "8". A non-numeric NUMDETMAX raises error 5, and an existing primary-key entry for
		// the new number raises error 4.
		if (tablaDatos == null) {
			this.salidaClase = "NO HAY REGISTRO ASOCIADO EN AUJESZKYDET";
			this.origen = 1;
			try {
				this.campoNUMDETALLE = String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX()) + 1);
			} catch (Exception exc) {
				throw new SicaBDException("AUJESDET", 5, this.padre.getNUMDETMAX());
			}
			this.indicePK = new AujesDetPKBD(padre.getREGA(),
					padre.getACTUACION(), this.campoNUMDETALLE);
			if (indicePK.getOrigen() == 2) {
				SicaBDException ex = new SicaBDException("AUJESDET", 4,
						"YA EXISTE DETALLE " + this.campoNUMDETALLE);
				throw ex;
			}
		} else {
			// Rows come back grouped under an empty-Vector key; a missing group is handled like a
			// missing row.
			datos = (Vector) tablaDatos.get(new Vector());
			if (datos == null) {
				this.salidaClase = "NO HAY REGISTRO ASOCIADO EN AUJESZKYDET";
				this.origen = 1;
				this.campoNUMDETALLE = String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX()) + 1);
				this.indicePK = new AujesDetPKBD(padre.getREGA(),padre.getACTUACION(), this.campoNUMDETALLE);
				if (indicePK.getOrigen() == 2) {
					SicaBDException ex = new SicaBDException("AUJESZKYDET",4,"YA EXISTE DETALLE " + this.campoNUMDETALLE);
					throw ex;
				}
			} else {

				// More than one matching row raises error 4 instead of picking one.
				if (datos.size() > 1) {
					SicaBDException ex = new SicaBDException("AUJESZKYDET",4,this.campoREGA + "-" + this.campoFECHA + "-" + this.campoPRODUCTO + "-" + this.campoCATEGORIA);
					throw ex;
				}
				this.salidaClase = "EXISTE REGISTRO ASOCIADO EN AUJESZKYDET";

				datos = (Vector) datos.get(0);

				this.origen = 2;
				this.bloqueOrigen = (String) datos.get(0);
				// An empty stored number falls back to the num argument.
				if (((String) datos.get(1)).equals("")) {
					this.campoNUMDETALLE = num;
				} else {
					this.campoNUMDETALLE = (String) datos.get(1);
				}
				this.campoREGA = (String) datos.get(2);
				this.campoFECHA = (String) datos.get(3);
				this.campoPRODUCTO = (String) datos.get(4);
				this.campoLOTE = (String) datos.get(5);
				this.campoVIA = (String) datos.get(6);
				this.campoDOSIS = (String) datos.get(7);
				this.campoCATEGORIA = (String) datos.get(8);
				this.campoCENSO = (String) datos.get(9);
				this.campoACTUACION = (String) datos.get(10);
				this.campoOBSERVACIONES = (String) datos.get(11);
				// After a lookup by number the unique-key entries are still null. They are built
				// here from the loaded values, so a later key change can find and remove the
				// entry. A row with any of the four empty gets no entry.
				if (this.indiceUK1_BD == null) {
					if (!this.campoREGA.equals("")
							&& !this.campoFECHA.equals("")
							&& !this.campoPRODUCTO.equals("")
							&& !this.campoCATEGORIA.equals("")) {
						this.indiceUK1_BD = new AujesDetUK1BD(padre.getREGA(),
								padre.getACTUACION(), this.campoREGA,
								this.campoFECHA, this.campoPRODUCTO,
								this.campoCATEGORIA);
						this.indiceUK1 = this.indiceUK1_BD;
					}
				}
			}
		}
	}

	public String getNUMDETALLE() {
		return campoNUMDETALLE;
	}

	public String getREGA() {
		return campoREGA;
	}

	public String getPRODUCTO() {
		return campoPRODUCTO;
	}

	public String getFECHA() {
		return campoFECHA;
	}

	public String getLOTE() {
		return campoLOTE;
	}

	public String getVIA() {
		return campoVIA;
	}

	public String getDOSIS() {
		return campoDOSIS;
	}

	public String getCATEGORIA() {
		return campoCATEGORIA;
	}

	public String getCENSO() {
		return campoCENSO;
	}

	public String getACTUACION() {
		return campoACTUACION;
	}

	public String getOBSERVACIONES() {
		return campoOBSERVACIONES;
	}

	/**
	 * Each setter works the same way: an equal value returns true without validating or marking
	 * the row, and a different value is stored only if its validator accepts it. False leaves the
	 * field as it was, with the reason in salidaClase.
	 */
	public boolean setREGA(String sRega) throws SicaBDException, Exception {
		boolean salida = true;

		if (!this.campoREGA.equals(sRega)) {
			salida = esValidoREGA(sRega);
			if (salida) {
				this.campoREGA = sRega;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setPRODUCTO(String sProducto) throws SicaBDException,
			Exception {
		boolean salida = true;
		if (!this.campoPRODUCTO.equals(sProducto)) {
			salida = esValidoPRODUCTO(sProducto);
			if (salida) {
				this.campoPRODUCTO = sProducto;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setFECHA(String fecha) throws SicaBDException, Exception {
		boolean salida = true;
		if (!this.campoFECHA.equals(fecha)) {
			salida = esValidoFECHA(fecha);
			if (salida) {
				this.campoFECHA = fecha;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setLOTE(String sLote) {
		boolean salida = true;

		if (!this.campoLOTE.equals(sLote)) {
			salida = esValidoLOTE(sLote);
			if (salida) {
				this.campoLOTE = sLote;
				modificado = true;
			}
		}
		return salida;
	}

	/**
	 * The via is checked against the current product, so set the product first when changing both.
	 */
	public boolean setVIA(String sVia) {
		boolean salida = true;

		if (!this.campoVIA.equals(sVia)) {
			salida = esValidaVIA(sVia);
			if (salida) {
				this.campoVIA = sVia;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setDOSIS(String sDosis) {
		boolean salida = true;

		if (!this.campoDOSIS.equals(sDosis)) {
			salida = esValidaDOSIS(sDosis);
			if (salida) {
				this.campoDOSIS = sDosis;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setCATEGORIA(String sCategoria) throws SicaBDException,
			Exception {
		boolean salida = true;
		if (!this.campoCATEGORIA.equals(sCategoria)) {
			salida = esValidaCATEGORIA(sCategoria);
			if (salida) {
				this.campoCATEGORIA = sCategoria;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setCENSO(String sCenso) {
		boolean salida = true;
		if (!this.campoCENSO.equals(sCenso)) {
			salida = esValidoCENSO(sCenso);
			if (salida) {
				this.campoCENSO = sCenso;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setACTUACION(String sActuacion) {
		boolean salida = true;
		if (!this.campoACTUACION.equals(sActuacion)) {
			salida = esValidaACTUACION(sActuacion);
			if (salida) {
				this.campoACTUACION = sActuacion;
				modificado = true;
			}
		}
		return salida;
	}

	public boolean setOBSERVACIONES(String sObservaciones) {
		boolean salida = true;
		if (!this.campoOBSERVACIONES.equals(sObservaciones)) {
			salida = esValidoOBSERVACIONES(sObservaciones);
			if (salida) {
				this.campoOBSERVACIONES = sObservaciones;
				modificado = true;
			}
		}
		return salida;
	}


	/**
	 * A value equal to the current one passes without checks. A new value must be non-empty, pass
	 * Formato.rega and not collide with another detail's unique key. The key is only rebuilt when
	 * the other three key fields are filled.
	 */
	public boolean esValidoREGA(String sRega) throws SicaBDException, Exception {
		boolean salida = true;

		if (!sRega.equals(this.campoREGA)) {
			if (sRega == null || sRega.equals("")) {
				salida = false;
				salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
			} else if (!Formato.rega(sRega)) {
				salida = false;
				salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
			} else {
				// The pending unique-key entry is dropped once the new key is accepted. The new key
				// uses the candidate value for this field and the current values for the other
				// three.
				AujesDetUK1BD indicePrevio = indiceUK1;
				if (!sRega.equals("") && !this.campoFECHA.equals("")
						&& !this.campoPRODUCTO.equals("")
						&& !this.campoCATEGORIA.equals("")) {
					indiceUK1 = new AujesDetUK1BD(padre.getREGA(),
							padre.getACTUACION(), sRega, this.campoFECHA,
							this.campoPRODUCTO, this.campoCATEGORIA);
					// An existing entry means another detail of this header already uses the
					// combination. The change is rejected, and indiceUK1 keeps the previous entry.
					if (indiceUK1.getOrigen() == 2) {
						indiceUK1 = indicePrevio;
						salida = false;
						salidaClase = "VACUNACI\u00d3N ASOCIADA A OTRO DETALLE";
					}
				}
				if (salida && indicePrevio != null) {
					indicePrevio.borrar();
				}
			}
		}
		if (salida) {
			salidaClase = "EXPLOTACION VALIDA";
		}
		return salida;
	}

	/**
	 * The product must be listed under the header's vaccine. The unique-key swap then works as in
	 * esValidoREGA, with the candidate product in the key.
	 */
	public boolean esValidoPRODUCTO(String sProducto) throws SicaBDException,
			Exception {
		boolean salida = true;
		if (!sProducto.equals(this.campoPRODUCTO)) {
			if (sProducto == null || sProducto.equals("")) {
				salidaClase = "EL PRODUCTO NO PUEDE SER NULO";
				salida = false;
			} else if (!producto.existeHijo(padre.getVACUNA(), sProducto)) {
				salidaClase = "EL PRODUCTO NO ES V\u00c1LIDO PARA LA VACUNA";
				salida = false;
			} else {
				AujesDetUK1BD indicePrevio = indiceUK1;
				if (!this.campoREGA.equals("") && !this.campoFECHA.equals("")
						&& !sProducto.equals("")
						&& !this.campoCATEGORIA.equals("")) {
					indiceUK1 = new AujesDetUK1BD(padre.getREGA(),
							padre.getACTUACION(), this.campoREGA,
							this.campoFECHA, sProducto, this.campoCATEGORIA);
					if (indiceUK1.getOrigen() == 2) {
						indiceUK1 = indicePrevio;
						salida = false;
						salidaClase = "VACUNACI\u00d3N ASOCIADA A OTRO DETALLE";
					}
				}
				if (salida && indicePrevio != null) {
					indicePrevio.borrar();
				}
			}
		}
		if (salida) {
			salidaClase = "CATEGORIA VALIDA";
		}
		return salida;
	}

	/**
	 * Formato.fecha checks the format; on acceptance the unique key is rebuilt with the candidate
	 * date, as in esValidoREGA.
	 */
	public boolean esValidoFECHA(String fecha) throws SicaBDException,
			Exception {
		boolean salida = true;

		if (!fecha.equals(this.campoFECHA)) {
			if (fecha == null || fecha.equals("")) {
				salida = false;
				salidaClase = "DEBE INTRODUCIRSE UNA FECHA";
			} else if (!Formato.fecha(fecha)) {
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy \u00f3 ddmmyyyy)";
			} else {
				AujesDetUK1BD indicePrevio = indiceUK1;
				if (!this.campoREGA.equals("") && !fecha.equals("")
						&& !this.campoPRODUCTO.equals("")
						&& !this.campoCATEGORIA.equals("")) {
					indiceUK1 = new AujesDetUK1BD(padre.getREGA(),
							padre.getACTUACION(), this.campoREGA, fecha,
							this.campoPRODUCTO, this.campoCATEGORIA);
					if (indiceUK1.getOrigen() == 2) {
						indiceUK1 = indicePrevio;
						salida = false;
						salidaClase = "VACUNACI\u00d3N ASOCIADA A OTRO DETALLE";
					}
				}
				if (salida && indicePrevio != null) {
					indicePrevio.borrar();
				}
			}
		}
		if (salida) {
			salidaClase = "FECHA VALIDA";
		}
		return salida;
	}

	/**
	 * Accepts every value, empty included.
	 */
	public boolean esValidoLOTE(String sLote) {
		boolean salida = true;

		if (sLote == null || sLote.equals("")) {
			salida = true;
		}
		if (salida) {
			salidaClase = "LOTE VALIDO";
		}
		return salida;
	}

	/**
	 * Unlike the key validators, this check also runs for a value equal to the current one; the
	 * via must be listed under campoPRODUCTO.
	 */
	public boolean esValidaVIA(String sVia) {
		boolean salida = true;
		if (sVia == null || sVia.equals("")) {
			salidaClase = "LA VIA NO PUEDE SER NULA";
			salida = false;
		} else if (!this.via.existeHijo(this.campoPRODUCTO, sVia)) {
			salidaClase = "LA VIA NO ES VALIDA PARA EL PRODUCTO DADO";
			salida = false;
		}
		if (salida) {
			salidaClase = "VIA VALIDA";
		}
		return salida;
	}

	/**
	 * A dose is optional: empty or null passes, and anything else must satisfy
	 * Utilidades.esNumero.
	 */
	public boolean esValidaDOSIS(String sDosis) {
		boolean salida = true;
		if (sDosis == null || sDosis.equals("")) {
			salida = true;
		} else {
			if (!Utilidades.esNumero(sDosis)) {
				salidaClase = "LA DOSIS NO TIENE UN FORMATO V\u00c1LIDO";
				salida = false;
			}
		}
		if (salida) {
			salidaClase = "DOSIS VALIDA";
		}
		return salida;
	}

	/**
	 * The category must exist for the header's species. On a unique-key collision the message says
	 * the vaccination already exists in this actuacion.
	 */
	public boolean esValidaCATEGORIA(String sCategoria) throws SicaBDException,
			Exception {
		boolean salida = true;
		if (!sCategoria.equals(this.campoCATEGORIA)) {
			if (sCategoria == null || sCategoria.equals("")) {
				salidaClase = "LA CATEGORIA NO PUEDE SER NULA";
				salida = false;
			} else if (!this.categoria.existeCodigo(padre.getESPECIE(),
					sCategoria)) {
				salidaClase = "LA CATEGORIA NO ES VALIDA PARA LA ESPECIE DADA";
				salida = false;
			} else {
				AujesDetUK1BD indicePrevio = indiceUK1;
				if (!this.campoREGA.equals("") && !this.campoFECHA.equals("")
						&& !this.campoPRODUCTO.equals("")
						&& !sCategoria.equals("")) {
					indiceUK1 = new AujesDetUK1BD(padre.getREGA(),
							padre.getACTUACION(), this.campoREGA,
							this.campoFECHA, this.campoPRODUCTO, sCategoria);
					if (indiceUK1.getOrigen() == 2) {
						indiceUK1 = indicePrevio;
						salida = false;
						salidaClase = "VACUNACI\u00d3N YA EXISTENTE EN ESTA ACTUACI\u00d3N";
					}
				}
				if (salida && indicePrevio != null) {
					indicePrevio.borrar();
				}
			}
		}
		if (salida) {
			salidaClase = "CATEGORIA VALIDA";
		}
		return salida;
	}

	/**
	 * Unlike the dose, the census is required, and it must satisfy Utilidades.esNumero.
	 */
	public boolean esValidoCENSO(String sCenso) {
		boolean salida = true;

		if (sCenso == null || sCenso.equals("")) {
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN CENSO";
		} else {
			if (!Utilidades.esNumero(sCenso)) {
				salidaClase = "EL CENSO NO TIENE UN FORMATO V\u00c1LIDO";
				salida = false;
			}
		}
		if (salida) {
			salidaClase = "CENSO VALIDO";
		}
		return salida;
	}

	/**
	 * Only the exact strings "S" and "R" pass; "s" or "S " are rejected.
	 */
	public boolean esValidaACTUACION(String sActuacion) {
		boolean salida = true;

		if (!sActuacion.equals("S") && !sActuacion.equals("R")) {
			salidaClase = "SOLO SE ACEPTA S O  R ACTUACION";
			salida = false;
		} else {
			salidaClase = "ACTUACION VALIDA";
		}
		return salida;
	}

	public boolean esValidoOBSERVACIONES(String sObservaciones) {
		boolean salida = true;

		if (salida) {
			salidaClase = "OBSERVACIONES VALIDAS";
		}
		return salida;
	}

	public String getSalidaClase() {
		return salidaClase;
	}

	/**
	 * Only sets the flag; nothing is written until grabarBD, and for a row with origen 1 that
	 * writes nothing.
	 */
	public void borrar() {
		borrado = true;
	}

	/**
	 * An empty action writes nothing and still counts as success; any failed write ends in error
	 * 11 carrying salidaClase.
	 */
	public void grabarBD() throws SicaBDException {
		boolean correcto = false;
		String accion = getAccion();

		if (!accion.equals("")) {
			WriterBD wr = new WriterBD(origenBD);
			// A stored row's writer is limited to the block it came from, matched by file name.
			if (!bloqueOrigen.equals("")) {
				Vector ve = new Vector();
				File faux = new File(bloqueOrigen);
				ve.add(faux.getName());
				wr.setFiltroBloques(ve);
			}
			wr.addValores("a", this.campoNUMDETALLE);
			wr.addValores("b", this.campoREGA);
			wr.addValores("c", this.campoFECHA);
			wr.addValores("d", this.campoPRODUCTO);
			wr.addValores("e", this.campoLOTE);
			wr.addValores("f", this.campoVIA);
			wr.addValores("g", this.campoDOSIS);
			wr.addValores("h", this.campoCATEGORIA);
			wr.addValores("i", this.campoCENSO);
			wr.addValores("v", this.campoACTUACION);
			wr.addValores("k", this.campoOBSERVACIONES);
			wr.addValores("z", Contexto.getVersionAplic());
			wr.addFiltro("a", this.campoNUMDETALLE);
			// When any of the four key parts differs from the stored entry, that entry is deleted
			// first, which frees the old combination for other details.
			if (indiceUK1 != null
					&& indiceUK1_BD != null
					&& (!indiceUK1.getREGA().equals(indiceUK1_BD.getREGA())
							|| !indiceUK1.getFECHA().equals(
									indiceUK1_BD.getFECHA())
							|| !indiceUK1.getPRODUCTO().equals(
									indiceUK1_BD.getPRODUCTO()) || !indiceUK1
							.getCATEGORIA().equals(
									indiceUK1_BD.getCATEGORIA()))) {
				indiceUK1_BD.borrar();
				indiceUK1_BD.grabarBD();
			}
			// Update: the current unique-key entry is pointed at the same block and saved, then
			// the row; exactly one updated row counts as success.
			if (accion.equals("A")) {
				File faux = new File(bloqueOrigen);
				if (indiceUK1 != null) {
					indiceUK1.setBLOQUE(faux.getName());
					indiceUK1.grabarBD();
				}
				if (wr.update() == 1) {
					correcto = true;
				} else {
					correcto = false;
				}
				salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
			} else

			if (accion.equals("B")) {
				// Delete: both index entries go first, then the row. After one row is deleted,
				// TOTVACU drops by one ("5" becomes "4"); a non-numeric count raises error 7, and
				// the header save decides the result.
				if (indicePK==null){
					this.indicePK = new AujesDetPKBD(padre.getREGA(),
							padre.getACTUACION(), this.campoNUMDETALLE);
				}
				indicePK.borrar();
				indicePK.grabarBD();
				if (indiceUK1 != null) {
					indiceUK1.borrar();
					indiceUK1.grabarBD();
				}
				if (wr.delete() == 1) {
					correcto = true;
				} else {
					correcto = false;
				}
				if (correcto) {
					try {
						this.padre.setTOTVACU(String.valueOf(Integer.parseInt(this.padre.getTOTVACU()) - 1));
					} catch (Exception ex) {
						SicaBDException sex = new SicaBDException("AUJESZKYCAB", 7, "BORRADO " + this.padre.getTOTVACU());
						throw sex;
					}
					correcto = padre.grabarBD();
				}
				if (correcto) {
					salidaClase = "REGISTRO BORRADO CORRECTAMENTE";
				}
			}
			else if (accion.equals("I")) {
				// insert returns the path of the block now holding the row, or empty on failure.
				this.bloqueOrigen = wr.insert();
				if (!this.bloqueOrigen.equals("")) {
					correcto = true;
				} else {
					correcto = false;
				}
				// NUMDETMAX becomes this detail's number, so the next new detail is numbered after
				// it, and TOTVACU rises by one before the header is saved.
				if (correcto) {
					salidaClase = "REGISTRO CREADO CORRECTAMENTE";
					this.padre.setNUMDETMAX(this.campoNUMDETALLE);
					try {
						this.padre.setTOTVACU(String.valueOf(Integer.parseInt(this.padre.getTOTVACU()) + 1));
					} catch (Exception ex) {
						SicaBDException sex = new SicaBDException("AUJESZKYCAB",7, "INSERCION " + this.padre.getTOTVACU());
						throw sex;
					}
					correcto = padre.grabarBD();
				}
				// Index entries are written only after the row and header succeed, because they
				// need the block name returned by the insert.
				if (correcto) {
					File faux = new File(bloqueOrigen);
					if (indicePK==null){
						indicePK = new AujesDetPKBD(padre.getREGA(), padre.getACTUACION(),this.campoNUMDETALLE);
					}
					indicePK.setBLOQUE(faux.getName());
					indicePK.grabarBD();
					if (indiceUK1 != null) {
						indiceUK1.setBLOQUE(faux.getName());
						indiceUK1.grabarBD();
					}
				}
			}
		} else {
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}
		// On success the stored key becomes the current one and origen becomes 2, or 1 after a
		// delete. A second save of an inserted row is then an update.
		if (correcto) {
			modificado = false;
			indiceUK1_BD = indiceUK1;
			if (borrado) {
				origen = 1;
			} else {
				origen = 2;
			}
		} else {
			SicaBDException ex = new SicaBDException("AUJESZKYDET", 11,salidaClase);
			throw ex;
		}
	}

	public int getOrigen() {
		return this.origen;
	}

	public static String getVersion() {
		return "$Revision$";
	}


	// Locates the data block through the primary-key index
	private void buscaBloquePorPK(String explotacion, String actuacion,
			String num, ReaderBD rb) throws SicaBDException, Exception {
		// When no index entry exists, origen becomes 1 and the constructor later replaces this
		// number with the one after NUMDETMAX. Otherwise the reader is limited to the block the
		// index names.
		rb.addFiltro("a", num);
		rb.setFiltroSAR(true);
		this.campoNUMDETALLE = num;
		this.indicePK = new AujesDetPKBD(explotacion, actuacion, num);
		if (indicePK.getOrigen() == 1) {
			this.origen = 1;
		} else {
			this.origen = 2;
			Vector ve = new Vector();
			ve.add(indicePK.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
	}

	// Locates the data block through the unique-key index (rega, fecha, producto, categoria)
	private void buscaBloquePorUK1(String explotacion, String actuacion,
			String sRega, String sFecha, String sProducto, String sCategoria,
			ReaderBD rb) throws SicaBDException, Exception {
		// The four key values serve as reader filters and as initial field values, so a new row
		// starts with them filled. The index entry becomes both the stored and the current key.
		rb.addFiltro("b", sRega);
		rb.addFiltro("c", sFecha);
		rb.addFiltro("d", sProducto);
		rb.addFiltro("h", sCategoria);
		this.campoREGA = sRega;
		this.campoFECHA = sFecha;
		this.campoPRODUCTO = sProducto;
		this.campoCATEGORIA = sCategoria;
		this.indiceUK1_BD = new AujesDetUK1BD(explotacion, actuacion, sRega,
				sFecha, sProducto, sCategoria);
		this.indiceUK1 = this.indiceUK1_BD;
		if (indiceUK1_BD.getOrigen() == 1) {
			this.origen = 1;
		} else {
			this.origen = 2;
			Vector ve = new Vector();
			ve.add(indiceUK1.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
	}

	/**
	 * A deletion takes precedence over a modification. "B" is for a flagged stored row, "A" for a
	 * changed stored row and "I" for a changed new row; anything else gives "", including a
	 * flagged row that was never stored.
	 */
	public String getAccion() {
		String salida = "";

		if (borrado) {
			if (this.origen == 2) {
				salida = "B";
			}
			else {
				salida = "";
			}
		}
		else if (modificado) {
			if (origen == 2) {
				salida = "A";
			}
			else {
				salida = "I";
			}
		}
		else {
			salida = "";
		}
		return salida;
	}
}
