/*
 * Describes the multiple "R" records of the IDVAC source: fourteen fields, each a code with a
 * length and a type number, stored as XML in the same directory as IdVacCab. The constructor sets
 * the field order and the location, and getCampos and getOrigenDatos expose them.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdVacDet implements OrigenDatos {
	public static final String idRegistro = "R";
	public static final String NUM                      = "a";
	public static final int    NUM_LONGITUD             = 6;  
	public static final int    NUM_TIPO                 = 2; 
	public static final String ESPECIE                  = "b";
	public static final int    ESPECIE_LONGITUD         = 2;  
	public static final int    ESPECIE_TIPO             = 1; 
	public static final String IDENTI                   = "c";
	public static final int    IDENTI_LONGITUD          = 14;  
	public static final int    IDENTI_TIPO              = 1; 
	public static final String IDELECTRONICO            = "d";
	public static final int    IDELECTRONICO_LONGITUD   = 14;  
	public static final int    IDELECTRONICO_TIPO       = 1; 
	public static final String TIPOIDEN                 = "e";
	public static final int    TIPOIDEN_LONGITUD        = 2;  
	public static final int    TIPOIDEN_TIPO            = 1; 
	/**
	 * SECUN has length 12 here, while IdSitDet's SECUN_LONGITUD is 14.
	 */
	public static final String SECUN                    = "f";
	public static final int    SECUN_LONGITUD           = 12;  
	public static final int    SECUN_TIPO               = 1; 
	public static final String SEXO                     = "g";
	public static final int    SEXO_LONGITUD            = 2;  
	public static final int    SEXO_TIPO                = 1; 
	public static final String RAZA                     = "h";
	public static final int    RAZA_LONGITUD            = 4;  
	public static final int    RAZA_TIPO                = 1; 
	public static final String NACI                     = "i";
	public static final int    NACI_LONGITUD            = 10;  
	public static final int    NACI_TIPO                = 3; 
	public static final String VACUNA                   = "j";
	public static final int    VACUNA_LONGITUD          = 50;  
	public static final int    VACUNA_TIPO              = 1; 
    /**
     * VACUNA_SEPARADOR and CARAC_SEPARADOR are both "#", but they are not field codes and are not
     * added to campos.
     */
    public static final String VACUNA_SEPARADOR         = "#";
	public static final String CARAC                    = "k";
	public static final int    CARAC_LONGITUD           = 50;  
	public static final int    CARAC_TIPO               = 1; 
    public static final String CARAC_SEPARADOR          = "#";
	public static final String PAISNACI                 = "l";
	public static final int    PAISNACI_LONGITUD        = 3;  
	public static final int    PAISNACI_TIPO            = 1; 
	public static final String ENACI                    = "m";
	public static final int    ENACI_LONGITUD           = 1;  
	public static final int    ENACI_TIPO               = 1; 
  /**
   * The codes run a through m, plus z. Unlike IdSitDet there are no x codes, and "k" is in use.
   */
  public static final String VERSION                  = "z";
  public static final int    VERSION_LONGITUD         = 10;  
  public static final int    VERSION_TIPO             = 1; 

	private static final String NOMBREORIGEN = "id_vac_det";
	private static final String TIPO         = "MULTIPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "T";

	//campos
	private Vector campos = null;
  /**
   * Written only by the constructor; no method changes it afterwards.
   */
  private String ubicacion = "";


	/**
	 *  Inicializa los campos de la caja
	 */
	public IdVacDet(String explotacion, String actuacion){
		super();

		// The adds follow code order a to m, then z, so VERSION comes last in getCampos.
		campos = new Vector();
		campos.add(NUM);
		campos.add(ESPECIE);
		campos.add(IDENTI);
		campos.add(IDELECTRONICO);
		campos.add(TIPOIDEN);
		campos.add(SECUN);
		campos.add(SEXO);
		campos.add(RAZA);
		campos.add(NACI);
		campos.add(VACUNA);
		campos.add(CARAC);
		campos.add(PAISNACI);
		campos.add(ENACI);
    campos.add(VERSION);

    // Same IDVAC path expression as IdVacCab and IdVacDetPK, so for equal arguments the three
    // files share one directory.
    ubicacion = Contexto.getRutaIDVAC()+"/"+explotacion+"/"+actuacion;
	}

	@Override
	public String getIDRegistro() {
		return idRegistro;
	}
	@Override
	public String getOrigenDatos() {
		// For example "R/E1/A1/id_vac_det". The extension is not part of this string and comes
		// from getFormato.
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

	public static String getVersion() {
		return "$Revision$";
	}
}
