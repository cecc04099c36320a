/*
 * Describes a data source of many records, each pairing a 14-character IDENTI string with a
 * 9-character BLOQUE string, kept as XML under the GENOT route for one explotacion and actuacion.
 * The OrigenDatosU getters report its record id, path, format, kind, class and field list, and
 * getMB gives a size estimate.
 */
package sica.bd.dic;

import java.util.Vector;

public class GenotDetPK implements OrigenDatosU
{
	public static final String idRegistro = "R";
	public static final String IDENTI = "a"; // Nº identificación 
	public static final int IDENTI_LONGITUD = 14;
	public static final int IDENTI_TIPO = 1; // Campo Cadena
	public static final String BLOQUE = "b";
	public static final int BLOQUE_LONGITUD = 9;
	public static final int BLOQUE_TIPO = 1; // Campo Cadena
	// auxiliares
	private static final String NOMBREORIGEN = "genot_det_pk";
	private static final String TIPO = "MULTIPLE";
	private static final String FORMATO = ".xml";
	private static final String CLASE = "U";
	private Vector campos = null;

	private String ubicacion = "";

	public GenotDetPK( String explotacion, String actuacion )
	{
		campos = new Vector();
		campos.add( IDENTI );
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
	private static int TMR = 44; // tamaño registro
	public int getMB()
	{
		// Integer arithmetic: 9000 records times 44 is 396000, and dividing by 32768 truncates
		// 12.08 to 12.
		return (CRE*TMR)/(1024*32);
	}
}
