/*
 * Describes a two-field source of class "U" whose multiple "R" records pair a 14-character IDENTI
 * with a 9-character BLOQUE, stored as XML in the IDSIT directory beside IdSitDet. IdSanDetUK2 has
 * the same fields, but this class takes no suffix, so its file name is always id_sit_det_uk1.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdSitDetUK1 implements OrigenDatosU {
	public static final String idRegistro = "R";
	public static final String IDENTI                    = "a";
	public static final int    IDENTI_LONGITUD           = 14;  
	public static final int    IDENTI_TIPO               = 1; 
	public static final String BLOQUE                    = "b";
	public static final int    BLOQUE_LONGITUD           = 9;  
	public static final int    BLOQUE_TIPO               = 1; 

	private static final String NOMBREORIGEN = "id_sit_det_uk1";
	private static final String TIPO         = "MULTIPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "U";

	//campos
	private Vector campos       = null;
    private String ubicacion    = "";

    public IdSitDetUK1(String explotacion, String actuacion){
		super();

		campos = new Vector();
		campos.add(IDENTI);
		campos.add(BLOQUE);
        // Same IDSIT path expression as the other IDSIT sources.
        ubicacion = Contexto.getRutaIDSIT()+"/"+explotacion+"/"+actuacion;
	}

	@Override
	public String getIDRegistro() {
		return idRegistro;
	}

	@Override
	public String getOrigenDatos() {
		return (ubicacion+"/"+NOMBREORIGEN);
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
    
    /**
     * CRE and TMR are static but not final, so getMB reads whatever values they hold when it is
     * called.
     */
    private static int CRE = 9000;   // maximo de registros esperados
    // tamano maximo real del registro
    private static int TMR = 44;
    
    @Override
    public int getMB(){
        // 9000*44 = 396000, and integer division by 32768 truncates this to 12.
        return((CRE*TMR)/(32*1024));   
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
