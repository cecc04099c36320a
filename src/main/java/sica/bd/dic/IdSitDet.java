/*
 * Describes the multiple "R" records of the IDSIT source, with seventeen fields listed in the
 * constructor and stored as XML in the same IDSIT directory as IdSitCab. Each field is a code
 * string with a length and a type number. getCampos exposes the codes in the order they were
 * added, and getOrigenDatos gives the file path.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdSitDet implements OrigenDatos {
	public static final String idRegistro = "R";
	/**
	 * NUM has the same code, length 6 and type 2 as NUM in IdSitDetPK. IDENTI's length 14 matches
	 * IDENTI in IdSitDetUK1, though the code there is "a" rather than "c".
	 */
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
	 * REIDENTIFICACION's length and type are the SECUN_ constants that follow; they carry no field
	 * code of their own in this class.
	 */
	public static final String REIDENTIFICACION         = "f";
	public static final int    SECUN_LONGITUD           = 14;  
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
	public static final String RECROTALADO              = "j";
	public static final int    RECROTALADO_LONGITUD     = 1;  
	public static final int    RECROTALADO_TIPO         = 1; 
	/**
	 * The codes jump from "j" to "l"; no field here uses "k".
	 */
	public static final String PAISNACI                 = "l";
	public static final int    PAISNACI_LONGITUD        = 3;  
	public static final int    PAISNACI_TIPO            = 1; 
	public static final String ENACI                    = "m";
	public static final int    ENACI_LONGITUD           = 1;  
	public static final int    ENACI_TIPO               = 1; 
	public static final String SINBOLO                  = "x";
	public static final int    SINBOLO_LONGITUD         = 1;  
	public static final int    SINBOLO_TIPO             = 1; 
	/**
	 * The x1 to x3 codes extend "x". DUPCROTALELEC's length and type are stored under the
	 * DUPDUPCROTALELEC_ names.
	 */
	public static final String DUPBOLO                  = "x1";
	public static final int    DUPBOLO_LONGITUD         = 1;  
	public static final int    DUPBOLO_TIPO             = 1; 
	public static final String DUPCROTALELEC            = "x2";
	public static final int    DUPDUPCROTALELEC_LONGITUD= 1;  
	public static final int    DUPDUPCROTALELEC_TIPO    = 1; 
	public static final String DUPCROTAL                = "x3";
	public static final int    DUPCROTAL_LONGITUD       = 1;  
	public static final int    DUPCROTAL_TIPO           = 1; 
  public static final String VERSION                  = "z";
  public static final int    VERSION_LONGITUD         = 10;  
  public static final int    VERSION_TIPO             = 1; 

	private static final String NOMBREORIGEN = "id_sit_det";
	private static final String TIPO         = "MULTIPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "T";

	//campos
	private Vector campos       = null;
    private String ubicacion    = "";
  public IdSitDet(String explotacion, String actuacion){
		super();

		// Insertion order is the field order getCampos returns; VERSION stays last, as it does in
		// IdSitCab.
		campos = new Vector();
		campos.add(NUM);
		campos.add(ESPECIE);
		campos.add(IDENTI);
		campos.add(IDELECTRONICO);
		campos.add(TIPOIDEN);
		campos.add(REIDENTIFICACION);
		campos.add(SEXO);
		campos.add(RAZA);
		campos.add(NACI);
		campos.add(RECROTALADO);
		campos.add(PAISNACI);
		campos.add(ENACI);
		campos.add(SINBOLO);
		campos.add(DUPBOLO);
		campos.add(DUPCROTALELEC);
		campos.add(DUPCROTAL);
		campos.add(VERSION);

    // Same directory expression as IdSitCab, so for equal explotacion and actuacion both files sit
    // in one folder and differ only by name.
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
      // Hands back the internal Vector itself, so a caller's changes persist in this instance.
      return(campos);
  }

  public static String getVersion() {
      return "$Revision$";
  }
}
