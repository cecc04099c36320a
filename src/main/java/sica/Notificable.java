package sica;

/**
 * Este interface se debe implementar para poder ser notificado de los cambios
 * y refrescar los datos.
 */
public interface Notificable {
	/**
	 * This method takes no data, so an implementer re-reads its own source to refresh.
	 */
	void notificar();
}
