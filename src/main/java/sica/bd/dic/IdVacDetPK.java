/*
 * Describes a two-field source of class "U" whose multiple "R" records pair NUM with a 9-character
 * BLOQUE, stored as XML beside IdVacDet. It mirrors IdSitDetPK except that it uses the IDVAC root
 * and its own file name.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdVacDetPK implements OrigenDatosU {
	public static final String idRegistro = "R";
	/**
	 * NUM matches IdVacDet's NUM in code, length and type (a, 6, 2).
	 */
	public static final String NUM                       = "a";
	public static final int    NUM_LONGITUD              = 6;  
	public static final int    NUM_TIPO                  = 2; 
	public static final String BLOQUE                    = "b";
	public static final int    BLOQUE_LONGITUD           = 9;  
	public static final int    BLOQUE_TIPO               = 1; 

	private static final String NOMBREORIGEN = "id_vac_det_pk";
	private static final String TIPO         = "MULTIPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "U";

	//campos
	private Vector campos       = null;
    private String ubicacion    = "";

	public IdVacDetPK(String explotacion, String actuacion){
		super();

		campos = new Vector();
		campos.add(NUM);
		campos.add(BLOQUE);

        ubicacion = Contexto.getRutaIDVAC()+"/"+explotacion+"/"+actuacion;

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
   * CRE and TMR are static but not final, so a change to either would shift getMB for every
   * instance.
   */
  private static int CRE = 9000;   // maximo de registros esperados
  // tamano maximo real del registro
  private static int TMR = 36;

  @Override
  public int getMB(){
      // 9000*36 = 324000, and integer division by 32768 truncates 9.89 to 9.
      return((CRE*TMR)/(32*1024));
  }

  public static String getVersion() {
      return "$Revision$";
  }

}
