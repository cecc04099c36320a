/*
 * Loads a code table once when the object is built, then answers code and description lookups per
 * species and builds choice, list and multi-field contents from it. The first constructor groups
 * rows by the species field, so each species maps to all of its rows. The second constructor keys
 * rows by code and takes the codes each species may use from a TSSicapermisosReader. The
 * tablaAuxiliar flag set by the constructor picks which of these two lookup paths most methods
 * take. In both paths a row is a Vector whose element 1 is the code and element 2 the description.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.Codificacion;
import sica.bd.dic.CodificacionPER;

abstract class ValidadorCodPERReader implements DescripcionPER {


	/**
	 * True only when the second constructor built the object; then tablaDatos is keyed by code and
	 * permi decides which codes a species may use.
	 */
	private boolean tablaAuxiliar = false;

	/**
	 * Set only in auxiliary mode and null otherwise, so calls on it must stay inside tablaAuxiliar
	 * branches.
	 */
	private TSSicapermisosReader  permi;

	/**
	 * Maps a one-element Vector holding the join key value to a Vector of row Vectors; it stays
	 * null when loading fails.
	 */
	private Hashtable tablaDatos;

	public ValidadorCodPERReader(CodificacionPER co ) {

		try {
			ReaderBD rbd = new ReaderBD(co);

			// Grouping by species lets the methods below fetch all codes of a species with a
			// single get.
			rbd.addClaveJoin(co.getCampoEspecie());

			rbd.addCampos(co.getCampoCodigo());
			rbd.addCampos(co.getCampoDescripcion());

			tablaDatos = rbd.recuperaDatos();

		} catch (Exception ex) {
			// The error is only logged, so the object is still built, with tablaDatos left null.
			System.out.println("Se ha producido un problema buscando en " + co.getIDRegistro().toUpperCase());
			ex.printStackTrace();
		}


	}


	public ValidadorCodPERReader(Codificacion co, TSSicapermisosReader permi ) {

		tablaAuxiliar = true;

		this.permi = permi;

		try {
			ReaderBD rbd = new ReaderBD(co);
			
			// Here the join key is the code itself, so each code maps to its own rows and
			// descriptions are fetched by code.
			rbd.addClaveJoin(co.getCampoCodigo());

			rbd.addCampos(co.getCampoCodigo());
			rbd.addCampos(co.getCampoDescripcion());

			tablaDatos = rbd.recuperaDatos();

		} catch (Exception ex) {
			System.out.println("Se ha producido un problema buscando en " + co.getIDRegistro().toUpperCase());
			ex.printStackTrace();
		}


	}



	/**
	 * In auxiliary mode it lists every code the permissions allow, in permission order, with
	 * DESCONOCIDO for codes missing from the table; otherwise it lists the species' rows in table
	 * order.
	 */
	public ContenidoCHOICE generaContenidoCHOICE(String especie ) {

		String codigos[] = null;
		String descripciones[] = null;

		if (tablaAuxiliar){
			codigos = permi.codigosValidos(especie);
			if (codigos==null || tablaDatos == null){
				return new ContenidoCHOICE(null,null);
			}
			descripciones = new String[codigos.length];
			for (int j=0; j<codigos.length; j++){
				// A fresh Vector finds the entry because Vector equality compares elements, so a
				// new key holding "X" matches the stored key holding "X".
				Vector ve = new Vector();
				ve.add(codigos[j]);
				try {
					// A missing code makes get return null and the chained calls throw, and the
					// catch turns that into DESCONOCIDO.
					descripciones[j] = (String) ( (Vector) ( (Vector)tablaDatos.get(ve) ).get(0) ).get(2);
				} catch (Exception ex){
					descripciones[j] = "DESCONOCIDO";
				}
			}
			return  new ContenidoCHOICE(codigos,descripciones);
		} else {
			Vector clave = new Vector();
			clave.add(especie);
			Vector datos = (Vector)tablaDatos.get(clave);
			if (datos == null) {
				System.out.println("ContenidoCHOICE. No hay datos asociados");
				return new ContenidoCHOICE(null, null);
			}
			codigos = new String[datos.size()];
			descripciones = new String[datos.size()];
			for (int j = 0; j < datos.size(); j++) {
				codigos[j] = (String) ((Vector) datos.get(j)).get(1);
				descripciones[j] = (String) ( (Vector) datos.get(j)).get(2);
			}
		}
		return new ContenidoCHOICE(codigos,descripciones);

	}


	/**
	 * Unlike the choice content, the auxiliary path keeps only codes found in the table: if the
	 * permissions give A and B and only A has a row, the list holds just A.
	 */
	public ContenidoLIST generaContenidoLIST(String especie) {

		Vector codigosExistentes = new Vector();
		Vector descripcionesExistentes = new Vector();

		String codigos[] = null;
		String descripciones[] = null;

		if (tablaAuxiliar){
			codigos = permi.codigosValidos(especie);
			if (codigos==null || tablaDatos == null){
				// Both arrays may be null here; codigos is null when the permissions give nothing.
				return new ContenidoLIST(codigos,descripciones);
			}

			descripciones = new String[codigos.length];
			for (int j=0; j<codigos.length; j++){
				Vector ve = new Vector();
				ve.add(codigos[j]);
				try {
					descripciones[j] = (String) ( (Vector) ( (Vector)tablaDatos.get(ve) ).get(0) ).get(2);

					// Reached only when the lookup did not throw, which is what drops unknown
					// codes from the list.
					codigosExistentes.add(codigos[j]);
					descripcionesExistentes.add(descripciones[j]);

				} catch (Exception ex){
					descripciones[j] = "DESCONOCIDO";
				}
			}
			return  new ContenidoLIST(codigosExistentes,descripcionesExistentes);
		} else {
			Vector clave = new Vector();
			clave.add(especie);
			Vector datos = (Vector)tablaDatos.get(clave);
			if (datos == null) {
				System.out.println("ContenidoLIST. No hay datos asociados");
				return new ContenidoLIST(codigos, descripciones);
			}
			codigos = new String[datos.size()];
			descripciones = new String[datos.size()];
			for (int j = 0; j < datos.size(); j++) {
				codigos[j] = (String) ( (Vector) datos.get(j)).get(1);
				descripciones[j] = (String) ( (Vector) datos.get(j)).get(2);
			}
		}
		return new ContenidoLIST(codigos, descripciones);
	}

	/**
	 * Works like the plain list but also keeps only codes found in codigosRestringidos, in table
	 * or permission order: rows A, B, C with the restriction {C, A} give A then C.
	 */
	public ContenidoLIST generaContenidoLIST(String especie, String[] codigosRestringidos ){

		Vector codigosExistentes = new Vector();
		Vector descripcionesExistentes = new Vector();

		String codigos[] = null;
		String descripciones[] = null;

		if (tablaAuxiliar){
			codigos = permi.codigosValidos(especie);
			if (codigos==null || tablaDatos == null){
				return new ContenidoLIST(codigos,descripciones);
			}

			descripciones = new String[codigos.length];
			for (int j=0; j<codigos.length; j++){
				Vector ve = new Vector();
				ve.add(codigos[j]);
				try {
					descripciones[j] = (String) ( (Vector) ( (Vector)tablaDatos.get(ve) ).get(0) ).get(2);

					// Linear match against the restriction; break stops at the first hit, so a
					// code listed twice in codigosRestringidos is added once.
					for (int w=0; w < codigosRestringidos.length;w++){
						if (codigos[j].equals(codigosRestringidos[w])){
							codigosExistentes.add(codigos[j]);
							descripcionesExistentes.add(descripciones[j]);
							break;
						}
					}

				} catch (Exception ex){
					descripciones[j] = "DESCONOCIDO";
				}
			}
			return  new ContenidoLIST(codigosExistentes,descripcionesExistentes);
		} else {
			Vector clave = new Vector();
			clave.add(especie);
			Vector datos = (Vector)tablaDatos.get(clave);
			if (datos == null) {
				System.out.println("ContenidoLIST. No hay datos asociados");
				return new ContenidoLIST(codigos, descripciones);
			}
			codigos = new String[datos.size()];
			descripciones = new String[datos.size()];
			for (int j = 0; j < datos.size(); j++) {
				codigos[j] = (String) ( (Vector) datos.get(j)).get(1);
				descripciones[j] = (String) ( (Vector) datos.get(j)).get(2);

				for (int w=0; w < codigosRestringidos.length;w++){
					if (codigos[j].equals(codigosRestringidos[w])){
						codigosExistentes.add(codigos[j]);
						descripcionesExistentes.add(descripciones[j]);
						break;
					}
				}

			}
		}
		return new ContenidoLIST(codigosExistentes, descripcionesExistentes);
	}


	/**
	 * Ignores tablaAuxiliar and always looks rows up by species. valoresValidos is a #-separated
	 * list kept in its own order: with "A#B" and a row only for B, the codes are A and B and the
	 * descriptions are null and B's description.
	 */
	public ContenidoMultiCampo generaContenidoMultiCampo(String valoresValidos, String especie, int longitud) {

		String nada[] = null;
			String codigos[] = null;
			String descripciones[] = null;

		codigos = valoresValidos.split("#");
		descripciones = new String[codigos.length];

				Vector clave = new Vector();
				clave.add(especie);
				Vector datos = (Vector)tablaDatos.get(clave);
				if (datos == null) {
					System.out.println("ContenidoCHOICE. No hay datos asociados");
					// The null datos is passed for both the code and the description arguments.
					return new ContenidoMultiCampo(datos, datos, longitud);
				}


		// There is no break, so if a code appears in several rows the last row's description wins.
		for (int j = 0; j < codigos.length; j++) {
			for (int i = 0; i < datos.size(); i++) {
				String codigo = codigos[j];
				String dato = (String) ( (Vector) datos.get(i)).get(1);
				if (codigo.equals(dato)) {
					String des = (String) ( (Vector) datos.get(i)).get(2);
					descripciones[j] = des;
				}
			}
			}
		return new ContenidoMultiCampo(codigos, descripciones, longitud);

	  }

	/**
	 * Takes the same two paths as the choice content and passes the field length through to
	 * ContenidoMultiCampo.
	 */
	public ContenidoMultiCampo generaContenidoMultiCampo(String especie, int longitud) {

		String nada[] = null;
		String codigos[] = null;
		String descripciones[] = null;

		if (tablaAuxiliar){
			codigos = permi.codigosValidos(especie);
			if (codigos==null || tablaDatos == null){
				return new ContenidoMultiCampo(nada,nada,longitud);
			}
			descripciones = new String[codigos.length];
			for (int j=0; j<codigos.length; j++){
				Vector ve = new Vector();
				ve.add(codigos[j]);
				try {
					descripciones[j] = (String) ( (Vector) ( (Vector)tablaDatos.get(ve) ).get(0) ).get(2);
				} catch (Exception ex){
					descripciones[j] = "DESCONOCIDO";
				}
			}
			return  new ContenidoMultiCampo(codigos,descripciones,longitud);
		} else {
			Vector clave = new Vector();
			clave.add(especie);
			Vector datos = (Vector)tablaDatos.get(clave);
			if (datos == null) {
				System.out.println("ContenidoCHOICE. No hay datos asociados");
				return new ContenidoMultiCampo(datos, datos, longitud);
			}
			codigos = new String[datos.size()];
			descripciones = new String[datos.size()];
			for (int j = 0; j < datos.size(); j++) {
				codigos[j] = (String) ( (Vector) datos.get(j)).get(1);
				descripciones[j] = (String) ( (Vector) datos.get(j)).get(2);
			}
		}
		return new ContenidoMultiCampo(codigos,descripciones,longitud);

	}


	/**
	 * In auxiliary mode the answer comes from the permissions alone, not from whether the table
	 * holds the code.
	 */
	@Override
	public boolean existeCodigo(String especie, String codigo ){

		if (tablaAuxiliar){
			return permi.esValidoRegistro(especie, codigo);
		}
		Vector clave = new Vector();
		clave.add(especie);
		Vector datos = (Vector)tablaDatos.get(clave);
		if (datos == null) {
			return false;
		}
		for (int j=0; j<datos.size(); j++){
			 if (codigo.equals( (String)((Vector)datos.get(j)).get(1)) ){
				 return true;
			 }
		}
		return false;
	}

	/**
	 * Returns null when the species has no rows; in auxiliary mode the permission list is returned
	 * as given.
	 */
	public String[] codigosValidos(String especie){
		if(tablaAuxiliar){
			return permi.codigosValidos(especie);
		}

		Vector clave = new Vector();
		clave.add(especie);
		Vector sali = (Vector)tablaDatos.get(clave);
		if (sali == null){
		  return null;
		}
		String salida[] = new String[sali.size()];
		for (int i=0; i<sali.size(); i++){
		  salida[i] = (String)((Vector)sali.get(i)).get(1);
		}
		return salida;
	}

	/**
	 * Returns an empty string on any miss: code not permitted, code absent from the table, species
	 * absent, or no matching row.
	 */
	@Override
	public String getDescripcion(String especie, String codigo){

		if (tablaAuxiliar){
			if (permi.esValidoRegistro(especie,codigo)){
				Vector ve = new Vector();
				ve.add(codigo);
				Vector filas = (Vector)tablaDatos.get(ve);
				if (filas == null) {
					return "";
				}
				// Only the first row stored for the code is used.
				return (String)( (Vector)filas.get(0) ).get(2);
			}
			return "";
		}
		Vector clave = new Vector();
		clave.add(especie);
		Vector datos = (Vector)tablaDatos.get(clave);
		if (datos == null) {
			return "";
		}
		for (int j=0; j<datos.size(); j++){
			 if (codigo.equals( (String)((Vector)datos.get(j)).get(1) ) ){
				 return (String)((Vector)datos.get(j)).get(2);
			 }
		}

		return "";

	}

  public String getVersion() {
    return "$Revision$";
  }

}
