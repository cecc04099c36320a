/*
 * Loads a whole code table once, with no join key, and answers code and description lookups from
 * it while building choice and list contents. The constructor fills datos with the rows. Every
 * other method scans datos, reading the code from element indiceCodigo and the description from
 * element indiceDescri of each row. The empty string NULO counts as a valid code that stands for
 * no value.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.Codificacion;

abstract class ValidadorCodReader implements Descripcion {

    public static final String NULO = "";

    /**
     * Positions of the code and the description inside each row Vector returned by ReaderBD.
     */
    private int indiceCodigo = 1;
    private int indiceDescri = 2;

	/**
	 * Row Vectors of the table; it stays null if loading fails, and each method checks for that
	 * first.
	 */
	private Vector datos;

	public ValidadorCodReader(Codificacion co) {

		try {
			ReaderBD rbd = new ReaderBD(co);

                        rbd.addCampos(co.getCampoCodigo());
                        rbd.addCampos(co.getCampoDescripcion());

			Hashtable tablaDatos = rbd.recuperaDatos();

			// With no join key all rows sit under the empty-Vector key, and a new empty Vector is
			// equal to it.
			datos = (Vector) tablaDatos.get(new Vector());


		} catch (Exception ex) {
			System.out.println("Se ha producido un problema buscando en " + co.getIDRegistro().toUpperCase());
			ex.printStackTrace();
		}


	}

        /**
         *
         * Genera el contenido CHOICE partiendo de los datos recuperados por el lector;
         * Las variables indiceCodigo e indiceDescri indican en que
         * campo del registro leído se encuentran los datos.
         */
	public ContenidoCHOICE generaContenidoCHOICE() {

		String codigos[] = null;
		String descripciones[] = null;

		if (datos == null) {
			System.out.println("ContenidoCHOICE. No hay datos asociados");
			return new ContenidoCHOICE(codigos, descripciones);
		}

		codigos = new String[datos.size()];
		descripciones = new String[datos.size()];
		for (int j = 0; j < datos.size(); j++) {
			codigos[j] = (String) ( (Vector) datos.get(j)).get(indiceCodigo);
			descripciones[j] = (String) ( (Vector) datos.get(j)).get(indiceDescri);
		}
		return new ContenidoCHOICE(codigos, descripciones);

	}

	/**
	 * Appends a blank entry after the rows: with 3 rows the arrays have 4 slots and slot 3 holds
	 * NULO, so the choice can be left empty.
	 */
	public ContenidoCHOICE generaContenidoCHOICEOpcional() {

		String codigos[] = null;
		String descripciones[] = null;

		if (datos == null) {
			System.out.println("ContenidoCHOICE. No hay datos asociados");
			return new ContenidoCHOICE(codigos, descripciones);
		}
		codigos = new String[datos.size() + 1];
		descripciones = new String[datos.size() + 1];
		for (int j = 0; j < datos.size(); j++) {
			codigos[j] = (String) ( (Vector) datos.get(j)).get(indiceCodigo);
			descripciones[j] = (String) ( (Vector) datos.get(j)).get(indiceDescri);
		}
		codigos[datos.size()] = NULO;
		descripciones[datos.size()] = NULO;

		return new ContenidoCHOICE(codigos, descripciones);

	}

	public ContenidoLIST generaContenidoLIST() {

		String codigos[] = null;
		String descripciones[] = null;

		if (datos == null) {
			System.out.println("ContenidoLIST. No hay datos asociados");
			return new ContenidoLIST(codigos, descripciones);
		}
		codigos = new String[datos.size()];
		descripciones = new String[datos.size()];
		for (int j = 0; j < datos.size(); j++) {
			codigos[j] = (String) ( (Vector) datos.get(j)).get(indiceCodigo);
			descripciones[j] = (String) ( (Vector) datos.get(j)).get(indiceDescri);
		}
		return new ContenidoLIST(codigos, descripciones);

	}


	@Override
	public boolean existeCodigo(String codigo) {
		if (datos == null) {
			return false;
		}
		for (int j=0; j<datos.size(); j++){
			 if (codigo.equals( (String)((Vector)datos.get(j)).get(indiceCodigo)) ){
				 return true;
			 }
		}
		// The blank code is accepted even if no row has it, but only when the table loaded.
		if (codigo.equals(NULO)){
			return true;
		}

		return false;
	}

    /**
     * Unknown codes and the blank code both yield NULO, so an empty result does not tell them
     * apart.
     */
    @Override
    public String getDescripcion(String codigo){

		if (datos == null) {
			return NULO;
		}
		for (int j=0; j<datos.size(); j++){
			 if (codigo.equals( (String)((Vector)datos.get(j)).get(indiceCodigo) ) ){
				 return (String)((Vector)datos.get(j)).get(indiceDescri);
			 }
		}
		if (codigo.equals(NULO)){
			return NULO;
		}

		return NULO;

	}

  public String getVersion() {
    return "$Revision$";
  }

}
