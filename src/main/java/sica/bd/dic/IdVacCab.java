/*
 * Describes the single "C" record of the IDVAC source: twenty-two field codes, most with a length
 * and a type number, kept as XML under the IDVAC root for each explotacion and actuacion. The
 * constructor fixes the field order and the same directory that IdVacDet and IdVacDetPK build. The
 * remaining methods return fixed metadata.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdVacCab implements OrigenDatos {
	public static final String idRegistro = "C";
	public static final String REGA                      = "a";
	public static final int    REGA_LONGITUD             = 14;  
	public static final int    REGA_TIPO                 = 1; 
	public static final String ACTUACION                 = "b";
	public static final int    ACTUACION_LONGITUD        = 1;  
	public static final int    ACTUACION_TIPO            = 1; 
	public static final String NUMDETMAX                 = "c";
	public static final int    NUMDETMAX_LONGITUD        = 5;  
	public static final int    NUMDETMAX_TIPO            = 2; 
	public static final String FAMILIA                   = "d";
	public static final int    FAMILIA_LONGITUD          = 4;  
	public static final int    FAMILIA_TIPO              = 1; 
	public static final String FECHA                     = "e";
	public static final int    FECHA_LONGITUD            = 10;  
	public static final int    FECHA_TIPO                = 3; 
	public static final String VETERINARIO               = "f";
	public static final int    VETERINARIO_LONGITUD      = 10;  
	public static final int    VETERINARIO_TIPO          = 1; 
	public static final String ADS                       = "g";
	public static final int    ADS_LONGITUD              = 10;  
	public static final int    ADS_TIPO                  = 2; 
	/**
	 * VACUNAS uses code "h" here, not "n" as in IdSitCab, and comes before FNACIDE. Codes belong
	 * to each class, so the same name does not imply the same code.
	 */
	public static final String VACUNAS                   = "h";
	public static final int    VACUNAS_LONGITUD          = 50;  
	public static final int    VACUNAS_TIPO              = 1; 
    public static final String VACUNAS_SEPARADOR         = "#";
	public static final String FNACIDE                   = "i";
	public static final int    FNACIDE_LONGITUD          = 10;  
	public static final int    FNACIDE_TIPO              = 3; 
	public static final String TOTANI                    = "j";
	public static final int    TOTANI_LONGITUD           = 6;  
	public static final int    TOTANI_TIPO               = 2; 
	public static final String OBSERVA                   = "k";
	public static final int    OBSERVA_LONGITUD          = 50;  
	public static final int    OBSERVA_TIPO              = 1; 
	/**
	 * Code "l" is not used; the sequence goes from "k" to "m".
	 */
	public static final String MARCAVACU                 = "m";
	public static final int    MARCAVACU_LONGITUD        = 50;  
	public static final int    MARCAVACU_TIPO            = 1; 
	/**
	 * SUPRESION here has length 3 and type 2, unlike the SUPRESION in IdSitCab, which has length
	 * 50 and type 1.
	 */
	public static final String SUPRESION                 = "n";
	public static final int    SUPRESION_LONGITUD        = 3;  
	public static final int    SUPRESION_TIPO            = 2; 
  public static final String LOTE                  = "o";
	public static final int    LOTE_LONGITUD             = 50;  
	public static final int    LOTE_TIPO                 = 1; 
	public static final String PRIMOVACUNACION	         = "p";
	public static final int    PRIMOVACUNACION_LONGITUD  = 50;  
	public static final int    PRIMOVACUNACION_TIPO      = 1; 
  /**
   * p1 to p5 have no length or type constants, but they are added to campos like the other codes.
   */
  public static final String SUPRESION_PRIMOVAC        = "p1";
  public static final String LOTE_PRIMOVAC   			 = "p2";
  public static final String MARCA_PARATU  			     = "p3";
  public static final String LOTE_PARATU    	         = "p4";
  public static final String SUPRE_PARATU   	         = "p5";

  /**
   * CREACION has only a code. VERSION_CREACION is a separate int that is not a field and is not
   * added to campos.
   */
  public static final String CREACION                  = "y";
  public static final int    VERSION_CREACION          = 2;
	public static final String VERSION                   = "z";
	public static final int    VERSION_LONGITUD          = 10;  
	public static final int    VERSION_TIPO              = 1; 

	private static final String NOMBREORIGEN = "id_vac_cab";
	private static final String TIPO         = "SIMPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "T";

	//campos
	private Vector campos = null;
    private String ubicacion = "";
    
	/**
	 *  Inicializa los campos de la caja
	 */
	public IdVacCab(String explotacion, String actuacion){
		super();

      	// The field order in campos follows the codes a through k, then m, n, o, p, p1 to p5, y
      	// and z. Callers reading getCampos see exactly this order.
      	campos = new Vector();
      	campos.add(REGA);
      	campos.add(ACTUACION);
      	campos.add(NUMDETMAX);
      	campos.add(FAMILIA);
      	campos.add(FECHA);
      	campos.add(VETERINARIO);
      	campos.add(ADS);
      	campos.add(VACUNAS);
      	campos.add(FNACIDE);
      	campos.add(TOTANI);
      	campos.add(OBSERVA);
      	campos.add(MARCAVACU);
      	campos.add(SUPRESION);
      	campos.add(LOTE);
      	campos.add(PRIMOVACUNACION);
        campos.add(SUPRESION_PRIMOVAC);
        campos.add(LOTE_PRIMOVAC);
        campos.add(MARCA_PARATU);
        campos.add(LOTE_PARATU);
        campos.add(SUPRE_PARATU);
      	campos.add(CREACION);
      	campos.add(VERSION);
      	// If getRutaIDVAC() returns R, "E1" and "A1" give "R/E1/A1". getOrigenDatos then appends
      	// "/id_vac_cab" and leaves the ".xml" to getFormato.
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

	public static String getVersion() {
		return "$Revision$";
	}
}
