/*
 * Describes the single "C" record of the IDSIT source. It has twenty field codes, and every code
 * except CREACION has a length and a type number; the record is kept as XML under the IDSIT root
 * for each explotacion and actuacion. The constructor lists the codes in record order and fixes
 * the directory, and the other methods return fixed metadata. The directory expression matches the
 * one in IdSitDet, IdSitDetPK and IdSitDetUK1, so for equal arguments all four files land in one
 * folder and differ only by name.
 */
package sica.bd.dic;

import java.util.Vector;

import sica.Contexto;

public class IdSitCab implements OrigenDatos {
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
	public static final String IDENTIESPECIAL            = "h";
	public static final int    IDENTIESPECIAL_LONGITUD   = 1;  
	public static final int    IDENTIESPECIAL_TIPO       = 1; 
	public static final String FNACIDE                   = "i";
	public static final int    FNACIDE_LONGITUD          = 10;  
	public static final int    FNACIDE_TIPO              = 3; 
	public static final String TOTANI                    = "j";
	public static final int    TOTANI_LONGITUD           = 6;  
	public static final int    TOTANI_TIPO               = 2; 
	public static final String OBSERVA                   = "k";
	public static final int    OBSERVA_LONGITUD          = 50;  
	public static final int    OBSERVA_TIPO              = 1; 
	public static final String MOVIMIENTO                = "l";
	public static final int    MOVIMIENTO_LONGITUD       = 18;  
	public static final int    MOVIMIENTO_TIPO           = 1; 
	public static final String SOLOMOVIM                 = "m";
	public static final int    SOLOMOVIM_LONGITUD        = 1;  
	public static final int    SOLOMOVIM_TIPO            = 1; 
	public static final String VACUNAS                   = "n";
	public static final int    VACUNAS_LONGITUD          = 50;  
	public static final int    VACUNAS_TIPO              = 1; 
    /**
     * This separator string sits next to VACUNAS, but unlike the field codes it is not added to
     * campos and has no length or type.
     */
    public static final String VACUNAS_SEPARADOR         = "#";
	/**
	 * From here the codes have two letters starting with "v". They are still plain entries in
	 * campos, added right after VACUNAS.
	 */
	public static final String MARCA                     = "vm";
	public static final int    MARCA_LONGITUD            = 50;  
	public static final int    MARCA_TIPO                = 1; 
	public static final String LOTE                      = "vl";
	public static final int    LOTE_LONGITUD             = 50;  
	public static final int    LOTE_TIPO                 = 1; 
	public static final String SUPRESION                 = "vs";
	public static final int    SUPRESION_LONGITUD        = 50;  
	public static final int    SUPRESION_TIPO            = 1; 
	public static final String SOLOVACUNA                = "vu";
	public static final int    SOLOVACUNA_LONGITUD       = 1;  
	public static final int    SOLOVACUNA_TIPO           = 1; 
	/**
	 * CREACION has a code but no LONGITUD or TIPO constant. VERSION_CREACION is an int constant,
	 * not a field code, and is not added to campos.
	 */
	public static final String CREACION                  = "y";
    public static final int    VERSION_CREACION          = 2;
	public static final String VERSION                   = "z";
	public static final int    VERSION_LONGITUD          = 10;  
	public static final int    VERSION_TIPO              = 1; 

	private static final String NOMBREORIGEN = "id_sit_cab";
	private static final String TIPO         = "SIMPLE";
	private static final String FORMATO      = ".xml";
	private static final String CLASE        = "T";

	//campos
	private Vector campos       = null;
    /**
     * Set once in the constructor and read by getOrigenDatos; it holds only the directory, not the
     * file name.
     */
    private String ubicacion    = "";
  public IdSitCab(String explotacion, String actuacion){
		super();

		// The order of these adds is the field order getCampos reports: a through n, then vm, vl,
		// vs, vu, then y and z. Reordering them changes that order for any caller of the list.
		campos = new Vector();
		campos.add(REGA);
		campos.add(ACTUACION);
		campos.add(NUMDETMAX);
		campos.add(FAMILIA);
		campos.add(FECHA);
		campos.add(VETERINARIO);
		campos.add(ADS);
		campos.add(IDENTIESPECIAL);
		campos.add(FNACIDE);
		campos.add(TOTANI);
		campos.add(OBSERVA);
		campos.add(MOVIMIENTO);
		campos.add(SOLOMOVIM);
		campos.add(VACUNAS);
		campos.add(MARCA);
		campos.add(LOTE);
		campos.add(SUPRESION);
		campos.add(SOLOVACUNA);
		campos.add(CREACION);
		campos.add(VERSION);

        // If getRutaIDSIT() returns R, explotacion "E1" and actuacion "A1" give "R/E1/A1". A null
        // argument becomes the text "null" through string concatenation.
        ubicacion = Contexto.getRutaIDSIT()+"/"+explotacion+"/"+actuacion;
	}
	@Override
	public String getIDRegistro() {
		return idRegistro;
	}
	@Override
	public String getOrigenDatos() {
		// Joins the directory and the fixed name, for example "R/E1/A1/id_sit_cab". The ".xml"
		// extension comes separately from getFormato.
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
