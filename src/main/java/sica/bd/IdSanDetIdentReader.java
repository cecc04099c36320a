/*
 * Looks up the IdSanDet detail row whose field c equals the given identi, under the parent's REGA
 * and ACTUACION (and the suffix when it is not null), and keeps that row's values as NUM and
 * IDENTI. When the lookup yields no table or no row list, both fields stay empty strings.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSanDet;

public class IdSanDetIdentReader {

	// ATRIBUTOS
	private IdSanDet origenBD = null;

	private String campoNUM = "";

	private String campoIDENTI = "";

	public IdSanDetIdentReader(IdSanCabBD padre, String identi, String sufijo)
			throws SicaBDException, Exception {
		Hashtable tablaDatos = null;

		if (sufijo != null)
			origenBD = new IdSanDet(padre.getREGA(), padre.getACTUACION(), sufijo);
		else
			origenBD = new IdSanDet(padre.getREGA(), padre.getACTUACION());

		// Configura recuperador
		ReaderBD rbd = new ReaderBD(origenBD);
		rbd.addCampos("a");
		rbd.addCampos("c");

		// Only field c is filtered; the two requested fields are read back below at row positions
		// 1 and 2.
		rbd.addFiltro("c", identi);
		tablaDatos = rbd.recuperaDatos();

		// Recarga datos
		if (tablaDatos != null) {
			// Existen Datos

			Vector datos = (Vector) tablaDatos.get(new Vector()); // Cabecera
			if (datos != null) {
				// Only the first row is used, even if several rows match identi.
				datos = (Vector) datos.get(0);
				this.setCampoNUM((String) datos.get(1));
				this.setCampoIDENTI((String) datos.get(2));
			}
		}

	}

	/**
	 * @return Returns the campoNUM.
	 */
	public String getCampoNUM() {
		return campoNUM;
	}

	/**
	 * @param campoNUM
	 *            The campoNUM to set.
	 */
	public void setCampoNUM(String campoNUM) {
		this.campoNUM = campoNUM;
	}

	/**
	 * @return Returns the campoIDENTI.
	 */
	public String getCampoIDENTI() {
		return campoIDENTI;
	}

	/**
	 * @param campoIDENTI
	 *            The campoIDENTI to set.
	 */
	public void setCampoIDENTI(String campoIDENTI) {
		this.campoIDENTI = campoIDENTI;
	}
}
