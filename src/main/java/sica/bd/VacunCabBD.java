package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.CroExDetPK;
import sica.bd.dic.OrigenDatos;
import sica.bd.dic.VacunCab;
import sica.bd.dic.VacunDet;

/**
 * Encapsula un registro de VACUNCAB, con propiedades validas de instrumentacion 
 * y clases de acceso a la BD.
 * 
 */
public class VacunCabBD {
    
    
    /**
     * Holds one VACUNCAB record and its pending state. origen is -1 until the constructor
     * finishes, then 1 when there is no stored record and 2 when there is one. modificado and
     * borrado, together with origen, decide what grabarBD does (see getAccion). salidaClase keeps
     * only the message of the last check or operation, so each validator overwrites it.
     */
    private Validadores va;
    
    private VacunCab origenBD;
    /**
     * Block id of the stored row: read from index 0 of the row, or returned by insert in grabarBD.
     */
    private String bloqueOrigen = "";
    
    /* REGA */
    private String campoREGA = "";
    /**
     * Non-empty only between transformaREGA and the next grabarBD. While set, grabarBD writes this
     * value to "a" but still filters on the old campoREGA.
     */
    private String campoREGATranformacion = "";
    /* REGA */
    
    /* ACTUACION */
    private String campoACTUACION = "";
    /* ACTUACION */
    
    /* NUMDETMAX */
    private String campoNUMDETMAX = "0";
    /* NUMDETMAX */
    
    /* FAMILIA */
    private String campoFAMILIA = "";
    /**
     * This reader and the ones for ads, vacu and subtipo come from Validadores; the constructor
     * throws error 12 if any is null.
     */
    private TCRiiafamiliaReader familia;
    /* FAMILIA */
    
    /* FECHA */
    private String campoFECHA = "";
    /* FECHA */
    
    /* VETERINARIO */
    private String campoVETERINARIO = "";
    /* VETERINARIO */
    
    /* ADS */
    private String campoADS = "";
    private TAdsgReader ads;
    /* ADS */

    /* IDENTIESPECIAL */
    private String campoIDENTIESPECIAL = "";
    /* IDENTIESPECIAL */
    
    /* VACUNAS */
    private String campoVACUNAS = "";
    private TCCondicionEspecialReader vacu;
    /* VACUNAS */
    
    /* TOTANI */
    private String campoTOTANI = "0";
    /* TOTANI */
    
    /* SUBTIPO */
    private String campoSUBTIPO = "";
    private TCSubtipoSanReader subtipo;
    /* SUBTIPO */
    
    /* VACUNADOPORDEFECTO */
    private String campoVACUNADOPORDEFECTO = "N";
    /* VACUNADOPORDEFECTO */
    
    /* MARCAVACU */
    private String campoMARCAVACU = "";
    /* MARCAVACU */
    
    /* SUPRESION */
    private String campoSUPRESION = "";
    /* SUPRESION */    

    /* LOTE */
    private String campoLOTE = "";
    /* LOTE */    

    /* SUPRESIONPRI */
    private String campoSUPRESIONPRI = "";
    /* SUPRESIONPRI */    

    /* LOTEPRI */
    private String campoLOTEPRI = "";
    /* LOTEPRI */    

    /* PRIMOVACUNACION */
    private String campoPRIMOVACUNACION = "";
    /* PRIMOVACUNACION */    
    
    /* CREACION */
    private String campoCREACION = "";
    /* CREACION */
    
    /* ORIGEN DEL OBJETO */
    private int origen = -1;
    
    /* FORMULARIO MODIFICADO */
    private boolean modificado = false;
        
    /* FORMULARIO BORRADO */
    private boolean borrado = false;
    
    /* MENSAJE DE SALIDA */
    private String salidaClase = "CARGANDO DATOS EXPLOTACION";
    
    /** Constructor
     * @param explotacion codigo de la explotacion
     * 
     * Requiere: explotacion != null; explotacion != ""; formato_correcto(explotacion)
     * <BR><B>postcondicion: el objeto contiene los datos del registro VACUNCAB, si existe
     * </B>
     * <BR><B>postcondicion: el objeto esta en estado borrado si se le llama a borrar
     * y modificado si se produce cualquier modificacion de los datos</B>
     * @param actuacion
     * @param va
     * @throws SicaBDException
     * @throws Exception
     */
    public VacunCabBD(String explotacion, String actuacion, Validadores va)
    	throws SicaBDException, Exception {
        
        Hashtable tablaDatos = null; /* variable que guarda conjunto de datos */
        this.va = va;
    	// va is dereferenced before any precondition check, so a null va ends with a
    	// NullPointerException rather than a SicaBDException.
    	ads = va.getAds();
    	familia = va.getFamilia();
    	vacu = va.getVacunas();
        subtipo = va.getSubtipocon();
        
        /** Pre: se comprueba formato de explotacion */
        if (!esValidoREGA(explotacion)) {
        	// esValidoREGA has already left the reason in salidaClase; the exception carries the
        	// rejected code with error 2.
        	SicaBDException ex = new SicaBDException("VACUNCAB",
        			2, explotacion);
        	throw ex;
        }
        /** Pre: las ADS existentes deben estar informadas **/
        if (ads == null) {
        	SicaBDException ex = new SicaBDException("VACUNCAB",
        			12, 
        			"ADS EXISTENTES NO INDICADAS");
        	throw ex;
        }

        /** Pre: las familias existentes deben estar informadas **/
        if (familia == null) {
        	SicaBDException ex = new SicaBDException("VACUNCAB",
        			12, 
        			"FAMILIAS EXISTENTES NO INDICADAS");
        	throw ex;
        }

        /** Pre: las vacunas existentes deben estar informadas **/
        if (vacu == null) {
        	SicaBDException ex = new SicaBDException("VACUNCAB",
        			12, 
        			"VACUNAS EXISTENTES NO INDICADAS");
        	throw ex;
        }

        /** Pre: los subtipos existentes deben estar informados **/
        if (subtipo == null) {
        	SicaBDException ex = new SicaBDException("VACUNCAB",
        			12, 
        			"SUBTIPOS EXISTENTES NO INDICADOS");
        	throw ex;
        }
        
        // origenBD keeps the explotacion and actuacion given here for the life of the object.
        // grabarBD writes through it, and transformaREGA reads its paths as the old location.
        origenBD = new VacunCab(explotacion, actuacion);
        ReaderBD rbd = new ReaderBD(origenBD);
        // The order of these calls fixes the column positions read below. Each row starts with the
        // block id at index 0, so "a" is index 1 and "y" is index 19. Inserting or moving a field
        // shifts every later datos.get index.
        rbd.addCampos("a");          /* REGA */            
        rbd.addCampos("b");          /* ACTUACION */ 
        rbd.addCampos("c");          /* NUMDETMAX */      
        rbd.addCampos("d");          /* FAMILIA */
        rbd.addCampos("e");          /* FECHA */
        rbd.addCampos("g");          /* VETERINARIO */
        rbd.addCampos("h");          /* ADS */
        rbd.addCampos("i");          /* IDENTIESPECIAL */
        rbd.addCampos("j");          /* VACUNAS */
        rbd.addCampos("k");          /* TOTANI */
        rbd.addCampos("s");          /* SUBTIPO */
        rbd.addCampos("t");          /* VACUNADOPORDEFECTO */
        rbd.addCampos("v");          /* MARCAVACU */
        rbd.addCampos("w");          /* SUPRESION */
        rbd.addCampos("x");          /* LOTE */
        rbd.addCampos("v1");          /* PRIMOVACUNACION */
        rbd.addCampos("v2");          /* SUPRESIONPRI */
        rbd.addCampos("v3");          /* LOTEPRI */
        rbd.addCampos("y");          /* CREACION */


        // Only the REGA filters the query, so the actuacion does not narrow it. Two rows for one
        // REGA end in error 4.
        rbd.addFiltro("a", explotacion);
        tablaDatos = rbd.recuperaDatos();

        // A null result means there is no record; origen 1 makes the next save with changes an
        // insert.
        if (tablaDatos == null) {
        	origen = 1;
        	this.campoREGA = explotacion;
        	this.campoACTUACION = actuacion;
        }
        else {
        	salidaClase = "NO HAY REGISTRO ASOCIADO EN VACUNCAB";
        	// The rows are stored under an empty Vector key.
        	Vector datos = (Vector) tablaDatos.get(new Vector());
        	this.campoREGA = explotacion;
        	this.campoACTUACION = actuacion;
        	if (datos == null) {
        		salidaClase = "NO HAY REGISTRO ASOCIADO EN VACUNCAB";
	        	origen = 1;
	        	this.campoREGA = explotacion;
	        	this.campoACTUACION = actuacion;
        	}
        	else {
	        	// More than one row for the REGA is treated as an error, not resolved by picking
	        	// one.
	        	if (datos.size() > 1) {
	        		SicaBDException ex = new SicaBDException("VACUNCAB",
	        			4, explotacion);
	        		throw ex;
	        	}
		        else {
		        	salidaClase = "EXISTE REGISTRO ASOCIADO EN VACUNCAB";
		            datos = (Vector) datos.get(0);
		            
		            origen = 2;
		            
		            
		            // From here on, datos is the single row. The text fields decoded with
		            // generaTextoNormal (VETERINARIO, MARCAVACU, LOTE, PRIMOVACUNACION, LOTEPRI)
		            // are the same ones grabarBD encodes with generaTextoXML. A field added to one
		            // side needs the same treatment on the other.
		            bloqueOrigen = (String) datos.get(0);
		    
		    		/* REGA */		    		
		            this.campoREGA = (String) datos.get(1);
		    		/* REGA */
		    		
		    		/* ACTUACION */		    		
		            this.campoACTUACION = (String) datos.get(2);
		    		/* ACTUACION */

		    		/* NUMDETMAX */		    		
		            this.campoNUMDETMAX = (String) datos.get(3);
		    		/* NUMDETMAX */
		    		
		    		/* FAMILIA */		    		
		            this.campoFAMILIA = (String) datos.get(4);
		    		/* FAMILIA */
		    		
		    		/* FECHA */		    		
		            this.campoFECHA = (String) datos.get(5);
		    		/* FECHA */

		    		/* VETERINARIO */		    		
		            this.campoVETERINARIO = UtilBD.generaTextoNormal((String) datos.get(6));
		    		/* VETERINARIO */
		    		
		    		/* ADS */		    		
		            this.campoADS = (String) datos.get(7);
		    		/* ADS */
		    		
		    		/* IDENTIESPECIAL */		    		
		            this.campoIDENTIESPECIAL = (String) datos.get(8);
		    		/* IDENTIESPECIAL */
		    		
		    		/* VACUNAS */		    		
		            this.campoVACUNAS = (String) datos.get(9);
		    		/* VACUNAS */
		    		
		    		/* TOTANI */		    		
		            this.campoTOTANI = (String) datos.get(10);
		    		/* TOTANI */
		    		
		    		/* SUBTIPO */		    		
		            this.campoSUBTIPO = (String) datos.get(11);
		    		/* SUBTIPO */
		    		
		    		/* VACUNADOPORDEFECTO */		    		
		            this.campoVACUNADOPORDEFECTO = (String) datos.get(12);
		    		/* VACUNADOPORDEFECTO */
		    		
		    		/* MARCAVACU */		    		
		            this.campoMARCAVACU = UtilBD.generaTextoNormal((String) datos.get(13));
		    		/* MARCAVACU */

		    		/* SUPRESION */		    		
		            this.campoSUPRESION = (String) datos.get(14);
		    		/* SUPRESION */
		    		
		    		/* LOTE */		    		
		            this.campoLOTE = UtilBD.generaTextoNormal((String) datos.get(15));
		    		/* LOTE */
		    		
		    		/* PRIMOVACUNACION */		    		
		            this.campoPRIMOVACUNACION = UtilBD.generaTextoNormal((String) datos.get(16));
		    		/* PRIMOVACUNACION */
		    		
		    		/* SUPRESIONPRI */		    		
		            this.campoSUPRESIONPRI = (String) datos.get(17);
		    		/* SUPRESIONPRI */
		    		
		    		/* LOTEPRI */		    		
		            this.campoLOTEPRI = UtilBD.generaTextoNormal((String) datos.get(18));
		    		/* LOTEPRI */

		    		/* CREACION */		    		
		            this.campoCREACION = (String) datos.get(19);
		    		/* CREACION */

		        } 
        	}
        }
    } 

    /* GETs */
	/** Obtener el REGA.
	 * @return  El REGA
	 */
    public String getREGA() {
        return this.campoREGA;
    }
    /** Obtener el ACTUACION.
     * @return  El ACTUACION
     */
    public String getACTUACION() {
        return this.campoACTUACION;
    }
    
    /** Obtener el NUMDETMAX.
     * @return  El NUMDETMAX
     */
    public String getNUMDETMAX() {
        return this.campoNUMDETMAX;
    }
    
    /** Obtener el FAMILIA.
     * @return  El FAMILIA
     */
    public String getFAMILIA() {
        return this.campoFAMILIA;
    }
    
    /** Obtener el FECHA
     * @return  El FECHA
     */
    public String getFECHA() {
        return this.campoFECHA;
    }
    
    /** Obtener el VETERINARIO.
     * @return  El VETERINARIO
     */
    public String getVETERINARIO() {
        return this.campoVETERINARIO;
    }

    /** Obtener el ADS.
     * @return El ADS
     */
    public String getADS() {
        return this.campoADS;
    }

    /** Obtener el IDENTIESPECIAL
	 * @return  El IDENTIESPECIAL
	 */
    public String getIDENTIESPECIAL() {
        return this.campoIDENTIESPECIAL;
    }
    

    /** Obtener el VACUNAS
	 * @return  El VACUNAS
	 */
    public String getVACUNAS() {
        return this.campoVACUNAS;
    }
    
    /** Obtener el TOTANI
	 * @return  El TOTANI
	 */
    public String getTOTANI() {
        return this.campoTOTANI;
    }
    
    /** Obtener el SUBTIPO
	 * @return  El SUBTIPO
	 */
    public String getSUBTIPO() {
        return this.campoSUBTIPO;
    }
    
    /** Obtener el CREACION
	 * @return  El CREACION
	 */
    public String getCREACION() {
        return this.campoCREACION;
    }
    
    /** Obtener el VACUNADOPORDEFECTO
	 * @return  El VACUNADOPORDEFECTO
	 */
    public String getVACUNADOPORDEFECTO() {
        return this.campoVACUNADOPORDEFECTO;
    }

    /** Obtener el MARCAVACU
	 * @return  El MARCAVACU
	 */
    public String getMARCAVACU() {
        return this.campoMARCAVACU;
    }
    /** Obtener el SUPRESION
	 * @return  El SUPRESION
	 */
    public String getSUPRESION() {
        return this.campoSUPRESION;
    }
    /** Obtener el LOTE
	 * @return  El LOTE
	 */
    public String getLOTE() {
        return this.campoLOTE;
    }
    /** Obtener el PRIMOVACUNACION
	 * @return  El PRIMOVACUNACION
	 */
    public String getPRIMOVACUNACION() {
        return this.campoPRIMOVACUNACION;
    }

    /** Obtener el SUPRESION de la primovacunacion
	 * @return  El SUPRESIONPRI
	 */
    public String getSUPRESIONPRI() {
        return this.campoSUPRESIONPRI;
    }
    /** Obtener el LOTE de la primovacunacion
	 * @return  El LOTEPRI
	 */
    public String getLOTEPRI() {
        return this.campoLOTEPRI;
    }

    /** Fija el NUMDETMAX.
	 * @param  detalle El NUMDETMAX a fijar
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el detalle.
	 * Asegura: estado == modificado
     * */
    public boolean setNUMDETMAX(String detalle) {
    	// All setters follow this rule: an unchanged value returns true without validation and
    	// leaves modificado alone. A changed value is stored only if its validator accepts it;
    	// otherwise the field keeps its old value and salidaClase holds the reason.
    	if (!this.campoNUMDETMAX.equals(detalle)) {
	        if (esValidoNUMDETMAX(detalle)) {
	            this.campoNUMDETMAX = detalle;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }

    /** Fija la fecha de la dosis.
	 * @param  fecha La fecha a fijar para la dosis
	 * Retorna: un valor bool indicando si es valida.
	 * <BR><B>postcondicion:</B> si cambia y es valida, se ha fijado la fecha.
	 * Asegura: estado == modificado
     * */
    public boolean setFECHA(String fecha) {
    	if (!this.campoFECHA.equals(fecha)) {
	        if (esValidoFECHA(fecha)) {
	            this.campoFECHA = fecha;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }

    /** Fija el Veterinario de la vacunacion
	 * @param  vete El NIFCIF del Veterinario
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el Veterinario.
	 * Asegura: estado == modificado
     * */
    public boolean setVETERINARIO(String vete) {
    	if (!this.campoVETERINARIO.equals(vete)) {
	        if (esValidoVETERINARIO(vete)) {
	            this.campoVETERINARIO = vete;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }

    /** Fija el ADS de la vacunacion
	 * @param  ads El ADS de la vacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el ADS.
	 * Asegura: estado == modificado
     * */
    public boolean setADS(String ads) {
    	if (!this.campoADS.equals(ads)) {
	        if (esValidoADS(ads)) {
	            this.campoADS = ads;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }
    
    /** Fija el IDENTIESPECIAL de la vacunacion
	 * @param  es El IDENTIESPECIAL de la vacunacion (S o N)
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el IDENTIESPECIAL.
	 * Asegura: estado == modificado
     * */
    public boolean setIDENTIESPECIAL(String es) {
    	if (!this.campoIDENTIESPECIAL.equals(es)) {
	        if (esValidoIDENTIESPECIAL(es)) {
	            this.campoIDENTIESPECIAL = es;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }

    /** Fija el VACUNAS de la vacunacion
	 * @param  vacu El VACUNAS de la vacunacion
	 * Retorna: un valor bool indicando si es valido; 
	 * falso tambien si no hay vacunas.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el VACUNAS.
	 * Asegura: estado == modificado
     * */
    public boolean setVACUNAS(String vacu) {
    	// Unlike the other setters, an unchanged value that is null or empty is still rejected. A
    	// record loaded with no vaccines cannot be accepted by resending the same empty value. The
    	// check depends on campoFAMILIA, so set the family first.
    	if (!this.campoVACUNAS.equals(vacu)) {
	        if (esValidoVACUNAS(vacu)) {
	            this.campoVACUNAS = vacu;
	            modificado = true;
	        }
	        else return false;
	    }
    	else if (vacu==null || vacu.equals("")) {
    		salidaClase = "ES NECESARIO INTRODUCIR UNA VACUNA";
    		return false;
    	}
        return true;
    }
    
    /** Fija el TOTANI de la vacunacion
	 * @param  total El TOTANI de la vacunacion
	 * Requiere:  formato numerico
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el total
	 * Asegura: estado == modificado
     * */
    public boolean setTOTANI(String total) {
    	if (!this.campoTOTANI.equals(total)) {
	        if (esValidoTOTANI(total)) {
	            this.campoTOTANI = total;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }

    /** Fija el SUBTIPO de la vacunacion
	 * @param  para El SUBTIPO de la vacunacion
	 * Requiere:  para la familia "01" el subtipo es obligatorio
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el subtipo
	 * Asegura: estado == modificado
     * */
    public boolean setSUBTIPO(String para) {
    	// esValidoSUBTIPO reads campoFAMILIA, so setFAMILIA must run before this setter. An
    	// unchanged empty subtype is rejected when the family is "01".
    	if (!this.campoSUBTIPO.equals(para)) {
	        if (esValidoSUBTIPO(para)) {
	            this.campoSUBTIPO = para;
	            modificado = true;
	        }
	        else return false;
    	}
        else if (this.campoFAMILIA.equals("01") && this.campoSUBTIPO.length() == 0) {
        	salidaClase = "Es necesario indicar el subtipo asociado.";
        	return false;
        }
        return true;
    }

    /** Fija el VACUNADOPORDEFECTO de la vacunacion
	 * @param  para El VACUNADOPORDEFECTO de la vacunacion (S o N)
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado el valor
	 * Asegura: estado == modificado
     * */
    public boolean setVACUNADOPORDEFECTO(String para) {
    	if (!this.campoVACUNADOPORDEFECTO.equals(para)) {
	        if (esValidoVACUNADOPORDEFECTO(para)) {
	            this.campoVACUNADOPORDEFECTO = para;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }
    

    /** Fija el FAMILIA de la vacunacion
	 * @param  fami El FAMILIA de la vacunacion
	 * Requiere:  fami != null; fami != ""
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado la familia
	 * Asegura: estado == modificado
     * */
    public boolean setFAMILIA(String fami) {
    	if (!this.campoFAMILIA.equals(fami)) {
	        if (esValidoFAMILIA(fami)) {
	            this.campoFAMILIA = fami;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }
    
    /** Fija el MARCAVACU de la vacunacion
	 * @param  ma El MARCAVACU de la vacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia, se ha fijado la marca
	 * Asegura: estado == modificado
     * */
    public boolean setMARCAVACU(String ma) {
    	if (!this.campoMARCAVACU.equals(ma)) {
	        if (esValidoMARCAVACU(ma)) {
	            this.campoMARCAVACU = ma;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }    

    /** Fija el SUPRESION de la vacunacion
	 * @param  su El SUPRESION de la vacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado la supresion
	 * Asegura: estado == modificado
     * */
    public boolean setSUPRESION(String su) {
    	if (!this.campoSUPRESION.equals(su)) {
	        if (esValidoSUPRESION(su)) {
	            this.campoSUPRESION = su;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    }        

    /** Fija el LOTE de la vacunacion
	 * @param  lote El LOTE de la vacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia, se ha fijado el lote
	 * Asegura: estado == modificado
     * */
    public boolean setLOTE(String lote) {
    	if (!this.campoLOTE.equals(lote)) {
	        if (esValidoLOTE(lote)) {
	            this.campoLOTE = lote;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    } 
    /** Fija el PRIMOVACUNACION de la vacunacion
	 * @param  pv La marca de primovacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia, se ha fijado la primovacunacion
	 * Asegura: estado == modificado
     * */
    public boolean setPRIMOVACUNACION(String pv) {
    	if (!this.campoPRIMOVACUNACION.equals(pv)) {
	        if (esValidoPRIMOVACUNACION(pv)) {
	            this.campoPRIMOVACUNACION = pv;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    } 
    
    
    /** Fija el SUPRESION de la primovacunacion
	 * @param  su El SUPRESION de la primovacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia y es valido, se ha fijado la supresion
	 * Asegura: estado == modificado
     * */
    public boolean setSUPRESIONPRI(String su) {
    	if (!this.campoSUPRESIONPRI.equals(su)) {
	        if (esValidoSUPRESIONPRI(su)) {
	            this.campoSUPRESIONPRI = su;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    } 
    

    /** Fija el LOTE de la primovacunacion
	 * @param  lote El LOTE de la primovacunacion
	 * Retorna: un valor bool indicando si es valido.
	 * <BR><B>postcondicion:</B> si cambia, se ha fijado el lote
	 * Asegura: estado == modificado
     * */
    public boolean setLOTEPRI(String lote) {
    	if (!this.campoLOTEPRI.equals(lote)) {
	        if (esValidoLOTEPRI(lote)) {
	            this.campoLOTEPRI = lote;
	            modificado = true;
	        }
	        else return false;
    	}
        return true;
    } 


    /** Comprueba la validez del REGA.
	 * @param  rega El REGA de la explotacion
	 * Requiere:  rega != null; rega != ""; 
	 * formato_valido(rega)
	 * Retorna: si el formato de rega es correcto.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoREGA(String rega) {
        // On success the message is replaced with "EXPLOTACION VALIDA". The constructor leaves it
        // that way when the query returns null.
        boolean salida = true;
        if ((rega == null) || (rega.equals(""))) {
            salida = false;
            salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
        }
        
        else if (!Formato.rega(rega)) {	
            salida = false;
            salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";	
        }
        if (salida) salidaClase = "EXPLOTACION VALIDA";
        return salida;
    }

    /** Comprueba la validez del NUMDETMAX.
	 * @param  detalle El NUMDETMAX
	 * Retorna: siempre cierto.
     * */
    public boolean esValidoNUMDETMAX(String detalle) {
        // No hay requisitos de formato
        return true;
    }

    /** Comprueba el formato de la fecha
	 * @param  fecha La fecha de la dosis a validar
	 * Requiere:  fecha != null; fecha != ""; formato_valido(fecha)
	 * Retorna: si la fecha es correcta.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoFECHA(String fecha) {
        boolean salida = true;
        if ((fecha == null) || (fecha.equals(""))) {
        	salida = false;
        	salidaClase = "DEBE INTRODUCIRSE FECHA DE DOSIS";
        }
        else if (!Formato.fecha(fecha)) {
                salida = false;
                salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
        }
        if (salida) salidaClase = "FECHA VALIDA";
        return salida;
    }

    /** Comprueba la validez del NIF del veterinario
	 * @param  vete El NIF del veterinario
	 * Requiere:  vete != null; vete != ""; 
	 * formato_valido(vete)
	 * Retorna: si el NIF es correcto.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoVETERINARIO(String vete) {
        boolean salida = true;
        if ((vete == null) || (vete.equals(""))) {
            salida = false;
            salidaClase = "DEBE INTRODUCIRSE UN VETERINARIO";
        }
        
        else if (!Formato.NIFCIF(vete)) {	
            salida = false;
            salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";	
        }
        if (salida) salidaClase = "VETERINARIO VALIDO";
        return salida;
    }

    /** Comprueba la validez de la ADS a la que se realiza
	 * @param  ads El ADS a la que se realiza la vacunacion
	 * Requiere:  el codigo de ADS existe
	 * Retorna: si la ADS es correcta.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoADS(String ads) {
        boolean salida = true;
        // The code is passed to the reader as given, including null or empty.
        if (!this.ads.existeCodigo(ads)) {
            salida = false;
            salidaClase = "LA ADS INTRODUCIDA NO EXISTE";	
        }
        if (salida) salidaClase = "ADS VALIDA";
        return salida;
    }

    /** Comprueba la validez de la identificacion especial
	 * @param  es S o N
	 * Requiere:  es != null; es != ""; es en {S, N}
	 * Retorna: si el valor es correcto.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoIDENTIESPECIAL(String es) {
        boolean salida = true;
        // The comparison is case-sensitive: "s" and "n" are rejected.
        if ((es == null) || (es.equals("")) || 
        		(!es.equals("S") && !es.equals("N"))) {
            salidaClase = "DEBE INDICAR SI ES IDENTIFICACIÓN ESPECIAL";	
            salida = false;
        }
        if (salida) salidaClase = "IDENTI. ESPECIAL VALIDA";
        return salida;
    }

    /** 
     * Comprueba la validez de las vacunas utilizadas
	 * @param  vacuna La/s vacunas utilizadas en la vacunacion
	 * La cadena estara formada por la concatenacion de codigos de vacunas
	 * separados por el caracter "#"
	 * Requiere:  vacuna != null; vacuna != ""; 
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoVACUNAS(String vacuna) {
        boolean salida = true;
        if ((vacuna == null) || (vacuna.equals(""))) {
            salidaClase = "ES NECESARIO INTRODUCIR UNA VACUNA";
            salida = false;
        }
        else {
        	TCRiiaespecieReader especie = new TCRiiaespecieReader();
        	// Species codes are looked up for the current campoFAMILIA, and only the first one is
        	// used. An empty array would throw on the first vaccine lookup.
        	String espe[] = especie.codigosValidos(this.campoFAMILIA);
        	// The list is split on "#": "A#B" checks A and then B, and stops at the first unknown
        	// code.
        	Vector ve = Utilidades.cadenaToVector(vacuna, "#");
        	if (ve != null) {
	        	for (int j=0; j<ve.size(); j++) {
	                if (!vacu.existeCodigo(espe[0],(String) ve.get(j)) ) {
	                    salida = false;
	                    salidaClase = "LA VACUNA NO EXISTE";
	                    break;
	                }
	        	}
        	}
        }
        if (salida) salidaClase = "VACUNA(S) VALIDA(S)";
         return salida;
    }

    
    /** 
     * Comprueba la validez del total. Esta variable debe ser un numero
	 * @param  total El total de animales
	 * Retorna: si el total tiene formato numerico.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoTOTANI(String total) {
        boolean salida = true;
        
    	try {
    		// parseInt accepts signed values such as "-3" or "+5". It rejects null, empty,
    		// decimals and anything outside the int range.
    		Integer.parseInt(total);
    		salidaClase = "TOTAL ANIMALES VALIDO";
		}
		catch (Exception e) {
			salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
			return false;
		}
		
        return salida;
    }


    /** Comprueba la validez del vacunado por defecto
	 * @param  para S o N
	 * Retorna: si el valor es S o N.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoVACUNADOPORDEFECTO(String para) {
        boolean salida = true;
        // The constant-first equals makes null fail the check instead of throwing.
        if (!"S".equals(para) && !"N".equals(para)) {
        	salidaClase = "VACUNA POR DEFECTO SOLO ADMITE S o N";
        	return false;
        }
        if (salida) salidaClase = "VACUNA POR DEFECTO VALIDA";
        return salida;
    }
    
    /** 
     * Comprueba la validez de la familia
	 * @param  fami La familia de la vacunacion
	 * Requiere:  fami != null; fami != ""; la familia existe
	 * Retorna: si la familia es correcta.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoFAMILIA(String fami) {
        boolean salida = true;
        if ((fami == null) || (fami.equals(""))) {
            salida = false;
            salidaClase = "DEBE INTRODUCIRSE UNA FAMILIA";	
        }
        else if (!familia.existeCodigo(fami)) {
            salida = false;
            salidaClase = "LA FAMILIA INTRODUCIDA NO EXISTE";	
        }
        
        if (salida) salidaClase = "FAMILIA VALIDA";
        return salida;
    }
    
    /** Comprueba la validez del SUBTIPO
	 * @param  su El SUBTIPO de la vacunacion
	 * Requiere:  para la familia "01", el subtipo existe
	 * Retorna: si el subtipo es correcto.
	 * <BR><B>postcondicion:</B> se ha realizado la comprobacion.
     * */
    public boolean esValidoSUBTIPO(String su) {
        boolean salida = true;
        // Any other family accepts any subtype, including empty or null.
        if (campoFAMILIA.equals("01")) {
	        if (!subtipo.existeCodigo(this.campoFAMILIA, su)) {
	            salida = false;
	            salidaClase = "EL SUBTIPO INTRODUCIDO NO EXISTE";	
	        }
        }
        if (salida) salidaClase = "SUBTIPO VALIDO";
        return salida;
    }

    


    /** Comprueba la validez de la marca de la vacuna
	 * @param  marca la marca de la vacuna
	 * Retorna: siempre cierto.
     * */
    public boolean esValidoMARCAVACU(String marca) {
        salidaClase = "MARCA VACUNA VALIDA";
        return true;
    }

    /** Comprueba la validez del lote
	 * @param  lote el lote de la vacuna
	 * Retorna: siempre cierto.
     * */
    public boolean esValidoLOTE(String lote) {
        salidaClase = "LOTE VALIDO";
        return true;
    }
    
    /**Comprueba la validez de la supresion: vacia o numerica
     * 
     * @param su
     * @return si es valida
     */
    public boolean esValidoSUPRESION(String su) {
        boolean salida = true;
        // The success message is set first and only replaced when parsing fails. Null or empty
        // means no suppression and is accepted.
        salidaClase = "MESES DE SUPRESION VALIDO";
        if ((su != null) && (!su.equals(""))) {
	    	try {
	    		Integer.parseInt(su);
			}
			catch (Exception e) {
				salidaClase = "MESES SUPRESION NO TIENE FORMATO NUMERICO";
				salida = false;
			}
        }

    	return salida;
    }
    
    /** Comprueba la validez de la marca de primovacunacion
	 * @param  pv la marca de primovacunacion
	 * Retorna: siempre cierto.
     * */
    public boolean esValidoPRIMOVACUNACION(String pv) {
        salidaClase = "MARCA PRIMOVACUNACIÓN VACUNA VALIDA";
        return true;
    }

    /** Comprueba la validez del lote de primovacunacion
	 * @param  lote el lote de primovacunacion
	 * Retorna: siempre cierto.
     * */
    public boolean esValidoLOTEPRI(String lote) {
        salidaClase = "LOTE PRIMOVACUNACIÓN VALIDO";
        return true;
    }
    
    /**Comprueba la validez de la supresion de primovacunacion: vacia o numerica
     * 
     * @param su
     * @return si es valida
     */
    public boolean esValidoSUPRESIONPRI(String su) {
        boolean salida = true;
        // Same rule as esValidoSUPRESION: empty or null is accepted, otherwise the value must
        // parse as an int.
        salidaClase = "MESES DE SUPRESION PRIMOVACUNACIÓN VALIDO";
        if ((su != null) && (!su.equals(""))) {
	    	try {
	    		Integer.parseInt(su);
			}
			catch (Exception e) {
				salidaClase = "MESES SUPRESION PRIMOVACUNACIÓN NO TIENE FORMATO NUMERICO";
				salida = false;
			}
        }

    	return salida;
    }
    
    /** Obtener el mensaje de salida.
	 * @return  Mensaje generado por la clase
     * */
    public String getSalidaClase() {
        return salidaClase;
    }
    
    /** Establecer el mensaje de salida.
	 * @param pa mensaje a fijar
     * */
    public void setSalidaClase(String pa) {
        // The next validator or save overwrites this message.
        salidaClase = pa;
    }
        

        /**
         * Only marks the record; nothing is removed until grabarBD. With origen 1 there is nothing
         * stored, so getAccion returns empty and the save does nothing.
         */
        public void borrar() {
            this.borrado = true;
        }
            
        
        /**
         * Writes the pending change chosen by getAccion. With no change, it reports success and
         * clears modificado. Any write that does not succeed throws error 11 with the last
         * message, instead of returning false.
         */
        public boolean grabarBD()
        	throws SicaBDException {
            
            boolean correcto = false;
            String accion = getAccion();
            
            // Every field is sent for update, insert and delete alike.
            if (!(accion.equals(""))) {
                
                WriterBD wr = new WriterBD(origenBD);
                
                /* REGA */
                if (!campoREGATranformacion.equals(""))
                	wr.addValores("a", campoREGATranformacion);
                else wr.addValores("a", campoREGA);
                
                /* REGA */
                
                /* ACTUACION */
                wr.addValores("b", campoACTUACION);
                /* ACTUACION */
                
                /* NUMDETMAX */
                wr.addValores("c", campoNUMDETMAX);
                /* NUMDETMAX */
                
                /* FAMILIA */
                wr.addValores("d", campoFAMILIA);
                /* FAMILIA */
                
                /* FECHA */
                wr.addValores("e", campoFECHA);
                /* FECHA */

                /* VETERINARIO */
                wr.addValores("g", UtilBD.generaTextoXML(campoVETERINARIO));
                /* VETERINARIO */
                
                /* ADS */
                wr.addValores("h", campoADS);
                /* ADS */
                
                /* IDENTIESPECIAL */
                wr.addValores("i", campoIDENTIESPECIAL);
                /* IDENTIESPECIAL */
                
                /* VACUNAS */
                wr.addValores("j", campoVACUNAS);
                /* VACUNAS */
                
                /* TOTANI */
                wr.addValores("k", campoTOTANI);
                /* TOTANI */
                
                /* SUBTIPO */
                wr.addValores("s", campoSUBTIPO);
                /* SUBTIPO */
                
              /* VACUNADOPORDEFECTO */
                wr.addValores("t", campoVACUNADOPORDEFECTO);
                /* VACUNADOPORDEFECTO */

              /* MARCAVACU */
                wr.addValores("v", UtilBD.generaTextoXML(campoMARCAVACU));
                /* MARCAVACU */

              /* SUPRESION */
                wr.addValores("w", campoSUPRESION);
                /* SUPRESION */
                
                /* LOTE */
                wr.addValores("x", UtilBD.generaTextoXML(campoLOTE));
                /* LOTE */
                
                /* PRIMOVACUNACION */
                wr.addValores("v1", UtilBD.generaTextoXML(campoPRIMOVACUNACION));
                /* PRIMOVACUNACION */
                
                /* SUPRESIONPRI */
                wr.addValores("v2", campoSUPRESIONPRI);
                /* SUPRESIONPRI */
                
                /* LOTEPRI */
                wr.addValores("v3", UtilBD.generaTextoXML(campoLOTEPRI));
                /* LOTEPRI */
                
                
                /* CREACION */
                if (campoCREACION.equals(""))
                	campoCREACION = String.valueOf((new Date()).getTime());
                // The creation stamp is taken once, as the milliseconds from Date.getTime() in
                // text. Because the field is no longer empty, later saves keep it.
                wr.addValores("y", campoCREACION);
                /* CREACION */

                /* VERSION */
                wr.addValores("z", Contexto.getVersionAplic());
                /* VERSION */

                /* FILTROS */
                wr.addFiltro("a", campoREGA);
                /* FILTROS */


                if (accion.equals("A")) {
	                // An update counts as correct only if exactly one row changed; delete follows
	                // the same rule.
	                correcto = wr.update() == 1;
	                salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE"; 
                } 
                
                else if (accion.equals("B")) {
	                correcto = wr.delete() == 1;
	                salidaClase = "BORRADO REGISTRO"; 
                }
                
                else if (accion.equals("I")) {
	                // insert returns the new block id; an empty id is taken as failure.
	                bloqueOrigen = wr.insert();
	                correcto = !bloqueOrigen.equals("");
	                salidaClase = "REGISTRO CREADO CORRECTAMENTE"; 
                } 
                // Once the write succeeds, the new REGA becomes current, so later filters use it.
                if (correcto && !campoREGATranformacion.equals("")) {
                	campoREGA = campoREGATranformacion;
                	campoREGATranformacion= "";
                }
            }
            else {
            	salidaClase = "NO SE HAN REALIZADO CAMBIOS";
            	correcto = true;
            }
            // After a successful delete, origen becomes 1 but borrado stays true. getAccion then
            // returns empty, and further saves do nothing.
            if (correcto) {
                modificado = false;
                if (borrado) origen = 1;
                else origen = 2;
            }
            else {
        		SicaBDException ex = new SicaBDException("VACUNCAB",
            			11, salidaClase);
            	throw ex;
            }
            return correcto;
        }
        
        /**
		 * Obtener el origen del registro
		 * @return Origen (1 sin registro en BD, 2 con registro en BD)
	     * */
	    public int getOrigen() {
	        return origen;
	    }

	    /**
	     * Obtener el numero de version en formato CVS.
	     * @return El numero de version
	     */
	    public String getVersion() {
	        return "$Revision$";
	    }
	    
	    /**
	     * Decision table. Deleted with a stored record gives "B". Deleted without one gives ""
	     * because there is nothing to remove. Modified with a stored record gives "A". Modified
	     * without one gives "I". Otherwise the result is "", and grabarBD writes nothing.
	     */
	    public String getAccion() {
	        String salida = "";
	        if (borrado) {
	        	if (origen == 2)
	        		salida = "B";
	        	else salida = "";
	        }
	        else {
	            if (modificado) {
	                if (origen == 2)
	                    salida = "A";
	                else salida = "I";
	            }
	            else salida = "";
	        }
	        return salida;
	    }
    
	    /**
	     * Moves the record to a new REGA. The steps run in this order: pick the next actuacion for
	     * the new REGA, copy the old folder, save the record under the new key, and copy the data
	     * file. The && chain skips every later step once one fails. The new folder is removed on
	     * failure, and the old folder is deleted only when all steps succeeded.
	     */
	    public boolean transformaREGA(String sRega) {
	    	boolean salida = true;
	    	String actuacionAnterior = campoACTUACION;
	    	String regaAnterior = campoREGA;
	    	if (esValidoREGA(sRega)) {
	    		campoREGATranformacion = sRega; 
		        modificado = true;	
		        // The actuacion is replaced before any copy, so the record takes the next
		        // actuacion of the new REGA.
		        ActuacionVACUNReader actu =  new ActuacionVACUNReader(sRega);
		        actu.obtenerActuaciones();
		        campoACTUACION = actu.getProximaActuacion();
		        OrigenDatos oriNuevo;
		        File nuevaCarpeta = null;
				try {
					oriNuevo = new VacunCab(campoREGATranformacion,campoACTUACION);
					// Both folders are the parent directories of the data source paths. origenBD
					// still points at the old REGA here, so the file copied at the end comes from
					// the old location.
					File antiguaCarpeta = new File((new File(origenBD.getOrigenDatos())).getParent());
	                nuevaCarpeta =  new File((new File(oriNuevo.getOrigenDatos())).getParent());
	                nuevaCarpeta.mkdirs();
	                salida = salida && Utilidades.copiaCarpeta(antiguaCarpeta, nuevaCarpeta);
	                salida = salida && grabarBD();
	                salida = salida && Utilidades.copiaFichero(new File(origenBD.getOrigenDatos() + origenBD.getFormato()), nuevaCarpeta);
	                if (!salida) {
	                    Utilidades.borraCarpetaFichero(nuevaCarpeta);
	                    // A record already saved with the new REGA is saved again with the old REGA
	                    // and actuacion.
	                    if (campoREGATranformacion.equals("")) {
	                        campoREGATranformacion = regaAnterior;
	                        campoACTUACION = actuacionAnterior;
	                        modificado = true;
	                        grabarBD();
	                    }
	                }
	                else origenBD = (VacunCab) oriNuevo;
	                salida = salida && Utilidades.borraCarpetaFichero(antiguaCarpeta);
				} catch (SicaBDException sex) {
					salida = false;
					if (nuevaCarpeta != null) Utilidades.borraCarpetaFichero(nuevaCarpeta);
					campoREGATranformacion = "";
					campoACTUACION = actuacionAnterior;
				}	
	    	}
	    	else salida = false;
	    	return salida;
	   	}

public boolean permiteSINBOLO() {
	int poblacion = 0;
	int sinbolo = 0;
	// The CROEX count is fetched once per object and cached in aniCROEX. A missing result or a
	// parse failure leaves it null, so the lookup is retried on the next call.
	if (aniCROEX == null) {
		CroExDetPK crp = new CroExDetPK(this.getREGA(), this.getFAMILIA());
		CounterBD c = new CounterBD(crp);
		Hashtable datos = c.recuperaDatos();
		try {
			if (datos != null)
				aniCROEX = Integer.parseInt((String)datos.get(new Vector()));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// A cached count of zero or less falls back to TOTANI. A non-numeric TOTANI throws
	// NumberFormatException here. A population of 0 makes the check below always false.
	if (aniCROEX != null && aniCROEX.intValue() > 0)
		poblacion = aniCROEX.intValue();
	else
		poblacion = Integer.parseInt(this.getTOTANI());
	try {
		VacunDet idd = new VacunDet(this.getREGA(),
				this.getACTUACION());
		CounterBD c = new CounterBD(idd);
		// Counts only detail rows of this REGA and actuacion whose "x" is "S". Any failure counts
		// as zero animals without a bolo.
		c.addFiltro("x", "S");
		Hashtable datos = c.recuperaDatos();
		if (datos != null) sinbolo = Integer.parseInt((String)datos.get(new Vector()));
		else sinbolo = 0;
	}
	catch (Exception ex) {
		sinbolo = 0;
	}
	// The test below is strict. With a population of 200, 9 animals without a bolo pass (9*20 =
	// 180 < 200), but 10 do not (200 is not below 200).
	System.out.println(sinbolo + "-" + poblacion);
	// Se permite mientras los animales sin bolo sean menos del 5% de la poblacion
	if (((sinbolo*20) < poblacion))
		return true;
	else return false;
}
/**
 * Cache for permiteSINBOLO. It is filled once and never cleared, so a later change of REGA or
 * FAMILIA keeps the first count.
 */
Integer aniCROEX = null;
	    
}
