/*
 * Describes a two-field source of class "U" whose multiple "R" records pair NUM with a 9-character
 * BLOQUE. The records are stored as XML in the same IDSIT directory as IdSitDet. Its getMB figure
 * comes from a fixed record count and a fixed record size.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdSitDetPK implements OrigenDatosU {
	public static final String idRegistro = "R";
	public static final String NUM                       = "a";
	public static final int    NUM_LONGITUD              = 6;  
	public static final int    NUM_TIPO                  = 2; 
	public static final String BLOQUE                    = "b";
	public static final int    BLOQUE_LONGITUD           = 9;  
	public static final int    BLOQUE_TIPO               = 1; 

	private static final String NOMBREORIGEN = "id_sit_det_pk";
	private static final String TIPO         = "MULTIPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "U";

	//campos
	private Vector campos       = null;
    private String ubicacion    = "";

    public IdSitDetPK(String explotacion, String actuacion){
		super();

		campos = new Vector();
		campos.add(NUM);
		campos.add(BLOQUE);
        // The path matches the one IdSitCab and IdSitDet build, so getOrigenDatos places
        // id_sit_det_pk beside them.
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
    
    private static int CRE = 9000;   // maximo de registros esperados
    // tamano maximo real del registro
    private static int TMR = 36;
    
    @Override
    public int getMB(){
        // 9000*36 = 324000, and 324000/32768 truncates to 9, not the 9.89 a real division would
        // give.
        return((CRE*TMR)/(32*1024));   
    }

    public static String getVersion() {
        return "$Revision$";
    }
}
