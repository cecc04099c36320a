package sica.salida;

/**
 * Receives the title, parameters and progress messages of an output job.
 */
public interface ControladorSalida
{
	void descripcionSalida(String s);

	void parametrosSalida(String s);

	void estadoSalida(String s);

	/**
	 * Printing threads report progress only while this returns true; some also draw no pages then.
	 */
	boolean isVisible();
}
