/*
 * Describes a data source of many records, each pairing a 23-character IDELECTRONICO string with a
 * 9-character BLOQUE string, stored as XML under the GENOT route. The path is fixed at
 * construction from explotacion and actuacion. getOrigenDatos appends the source name without the
 * extension, which getFormato supplies separately.
 */
package sica.bd.dic;

import java.util.Vector;

public class GenotDetUK1 implements OrigenDatosU
{
	public static final String idRegistro = "R";
	public static final String IDELECTRONICO = "a";
	public static final int IDELECTRONICO_LONGITUD = 23;
	public static final int IDELECTRONICO_TIPO = 1; // Campo Cadena
	public static final String BLOQUE = "b";
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1; // Campo Cadena
	// auxiliares
	private static final String NOMBREORIGEN = "genot_det_uk1";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "U";
	private Vector campos = null;

	private String ubicacion = "";

	public GenotDetUK1( String explotacion, String actuacion )
	{
		campos = new Vector();
		campos.add( IDELECTRONICO );
		campos.add( BLOQUE );
		ubicacion = sica.Contexto.getRutaGENOT()+"/"+explotacion+"/"+actuacion;
	}

	public String getIDRegistro() { return idRegistro; }
	public String getOrigenDatos() { return ubicacion+"/"+NOMBREORIGEN; }
	public String getFormato() { return FORMATO; }
	public String getTipo() { return TIPO; }
	public String getClase() { return CLASE; }
	public Vector getCampos() { return campos; }

	private static int CRE = 9000;
	private static int TMR = 53; // tamaño registro
	public int getMB()
	{
		// 9000 times 53 is 477000; divided by 32768 this truncates 14.55 to 14.
		return (CRE*TMR)/(1024*32);
	}
}
