package sica.bd.dic;

/**
 * Tipos de campo de los diccionarios de datos: los mismos valores que UtilBD.TEXTO, NUMERO y FECHA.
 */
public final class Campo {

	public static final int ALFANUMERICO = 1;
	public static final int ENTERO       = 2;
	public static final int FECHA        = 3;
}
