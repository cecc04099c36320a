/*
 * Describes a data source of many records, each pairing a numeric NUM of up to 6 digits with a
 * 9-character BLOQUE string, stored as XML under the IDEQU route for one explotacion and
 * actuacion. The path is built once in the constructor, so later changes to the context route do
 * not reach an existing instance.
 */
package sica.bd.dic;

import java.util.Vector;

public class IdEquDetPK implements OrigenDatosU
{
	public static final String idRegistro = "R";
	public static final String NUM = "a"; // Número 
	public static final int NUM_LONGITUD = 6;
	public static final int NUM_TIPO = 2; // Campo numérico
	public static final String BLOQUE = "b";
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1; // Campo Cadena
	// auxiliares
	private static final String NOMBREORIGEN = "id_equ_det_pk";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "U";
	private Vector campos = null;

	private String ubicacion = "";

	public IdEquDetPK( String explotacion, String actuacion )
	{
		campos = new Vector();
		campos.add( NUM );
		campos.add( BLOQUE );
		ubicacion = sica.Contexto.getRutaIDEQU()+"/"+explotacion+"/"+actuacion;
	}

	public String getIDRegistro() { return idRegistro; }
	public String getOrigenDatos() { return ubicacion+"/"+NOMBREORIGEN; }
	public String getFormato() { return FORMATO; }
	public String getTipo() { return TIPO; }
	public String getClase() { return CLASE; }
	public Vector getCampos() { return campos; }

	private static int CRE = 9000;
	private static int TMR = 36; // tamaño registro
	public int getMB()
	{
		// 9000 times 36 is 324000; over 32768 the result is 9.89, which integer division truncates
		// to 9.
		return (CRE*TMR)/(1024*32);
	}

	public static String getVersion() { return "$Revision$"; }
}
