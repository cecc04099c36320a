package sica.bd.dic;

/**
 * Adds to OrigenDatos the names of a code field and a description field.
 */
public interface Codificacion extends OrigenDatos {
	/**
	 * Obtener nombre del CAMPO CODIGO correspondiente
	 * @return nombre del CAMPO CODIGO correspondiente
	 */
	public String getCampoCodigo();

	/**
	 * Obtener nombre del CAMPO DESCRIPCION correspondiente
	 * @return nombre del CAMPO DESCRIPCION correspondiente
	 */
	public String getCampoDescripcion();
}
