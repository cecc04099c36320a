package sica.espada;

/**
 * setIDElectronico must be called before start, because both implementations use the receptor as
 * soon as run begins.
 */
public interface DemonioEspada {

	public void setEspadaApagada();
	public void setHayDatos();
	public void start();
	public void run();
	//* Matar el demonio: termina su ejecución; */
	public void mataDemonio();
	//* Dormir el demonio: le deja de despertar; */
	public void dormirDemonio();
	//* Despertar el demonio: le hace que despierte de nuevo; */
	public void despertarDemonio();
	// Asignar la clase padre para que se le envíen los datos al serialEvent
	public void setIDElectronico(IdElectronico idElec);


} //- DemonioEspada
