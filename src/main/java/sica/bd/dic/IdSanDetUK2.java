/*
 * Describes a data source of multiple "R" records, each pairing a 14-character IDENTI with a
 * 9-character BLOQUE, stored as XML under the IDSAN root for each explotacion and actuacion.
 * Either constructor fixes the field order and the directory. getOrigenDatos then builds the file
 * name, adding a suffix when one was given, and getMB derives a size figure from two fixed
 * constants.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdSanDetUK2 implements OrigenDatosU {
	public static final String idRegistro = "R";
	public static final String IDENTI                    = "a";
	public static final int    IDENTI_LONGITUD           = 14;  
	public static final int    IDENTI_TIPO               = 1; 
	public static final String BLOQUE                    = "b";
	public static final int    BLOQUE_LONGITUD           = 9;  
	public static final int    BLOQUE_TIPO               = 1; 

	private static final String NOMBREORIGEN = "id_san_det_uk2";
	private static final String TIPO         = "MULTIPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "U";

	//campos
	private Vector campos       = null;
    private String ubicacion    = "";
    private String nombreOrigenSUFIJO = "";
    
    public IdSanDetUK2(String explotacion, String actuacion){
		super();

		campos = new Vector();
		campos.add(IDENTI);
		campos.add(BLOQUE);
        ubicacion = Contexto.getRutaIDSAN()+"/"+explotacion+"/"+actuacion;
	}
    
/**
 * Añade un sufijo al nombre del origen de datos.
 * @param explotacion
 * @param actuacion
 * @param sSufijo
 */
    public IdSanDetUK2(String explotacion, String actuacion, String sSufijo){
		super();

		campos = new Vector();
		campos.add(IDENTI);
		campos.add(BLOQUE);
		// sSufijo must not be null, because getOrigenDatos calls length() on it; an empty string
		// gives the same result as the two-argument constructor.
		nombreOrigenSUFIJO = sSufijo;		
        ubicacion = Contexto.getRutaIDSAN()+"/"+explotacion+"/"+actuacion;
	}

	@Override
	public String getIDRegistro() {
		return idRegistro;
	}

	@Override
	public String getOrigenDatos() {
        // With ubicacion "R/E1/A1", no suffix gives "R/E1/A1/id_san_det_uk2" and suffix "b" gives
        // "R/E1/A1/id_san_det_uk2_b"; the ".xml" from getFormato is not appended here.
        if(nombreOrigenSUFIJO.length()==0)
            return (ubicacion+"/"+NOMBREORIGEN);
        else
            return (ubicacion+"/"+NOMBREORIGEN+"_"+nombreOrigenSUFIJO);            
	}

	@Override
	public String getFormato() {
		return FORMATO; 
	}

	@Override
	public String getTipo() {
		return(TIPO);
	}

	@Override
	public String getClase() {
		return(CLASE);
	}
	
    @Override
    public Vector getCampos() {
        return(campos);
    }
    
    private static int CRE = 9000;   // maximo de registros esperados
    // tamano maximo real del registro
    private static int TMR = 44;
    
    @Override
    public int getMB(){
        // Integer division truncates: 9000*44 = 396000, and 396000/32768 gives 12.
        return((CRE*TMR)/(32*1024));   
    }

    public static String getVersion() {
        return "$Revision$";
    }

}
