package sica.bd.dic;

/**
 * Like Codificacion, with a species field alongside the code and description fields.
 */
public interface CodificacionPER extends OrigenDatos {
	/**
	 * Obtener nombre del CAMPO CODIGO correspondiente
	 * @return nombre del CAMPO CODIGO correspondiente
	 */
	public String getCampoCodigo();

	/**
	 * Obtener nombre del CAMPO ESPECIE correspondiente
	 * @return nombre del CAMPO ESPECIE correspondiente
	 */
	public String getCampoEspecie();

	/**
	 * Obtener nombre del CAMPO DESCRIPCION correspondiente
	 * @return nombre del CAMPO DESCRIPCION correspondiente
	 */
	public String getCampoDescripcion();
}
