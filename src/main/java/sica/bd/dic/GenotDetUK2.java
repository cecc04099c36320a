/*
 * Describes a data source of many records, each pairing a 7-character TUBO string with a
 * 9-character BLOQUE string, stored as XML under the GENOT route for one explotacion and
 * actuacion. Callers read the layout through the OrigenDatosU getters and a size estimate through
 * getMB.
 */
package sica.bd.dic;

import java.util.Vector;

public class GenotDetUK2 implements OrigenDatosU
{
	public static final String idRegistro = "R";
	public static final String TUBO = "a";
	public static final int TUBO_LONGITUD = 7;
	public static final int TUBO_TIPO = 1; // Campo Cadena
	public static final String BLOQUE = "b";
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1; // Campo Cadena
	// auxiliares
	private static final String NOMBREORIGEN = "genot_det_uk2";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "U";
	private Vector campos = null;

	private String ubicacion = "";

	public GenotDetUK2( String explotacion, String actuacion )
	{
		campos = new Vector();
		// Insertion order is the order getCampos reports, with TUBO first and BLOQUE second.
		campos.add( TUBO );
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
	private static int TMR = 37; // tamaño registro
	public int getMB()
	{
		// 9000 times 37 is 333000; over 32768 that truncates 10.16 to 10.
		return (CRE*TMR)/(1024*32);
	}
}
