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
	 * Printing threads draw no pages at all while this returns false.
	 */
	boolean isVisible();
}
