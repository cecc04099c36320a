package sica.bd.dic;

/**
 * Like Codificacion, but the code is split into a parent field and a child field.
 */
public interface CodificacionPADREHIJO extends OrigenDatos {
	/**
	 * Obtener nombre del CAMPO CODIGO PADRE correspondiente
	 * @return nombre del CAMPO CODIGO PADRE correspondiente
	 */
	public String getCampoPadre();

	/**
	 * Obtener nombre del CAMPO CODIGO HIJO correspondiente
	 * @return nombre del CAMPO CODIGO HIJO correspondiente
	 */
	public String getCampoHijo();

	/**
	 * Obtener nombre del CAMPO DESCRIPCION correspondiente
	 * @return nombre del CAMPO DESCRIPCION correspondiente
	 */
	public String getCampoDescripcion();
}
