/*
 * Gathers the detail records of one sanitary identification for one crotal and edits their
 * tuberculosis data as a group. The constructor splits the header's suffix list on "#", loads an
 * IdSanDetBD for each two-character suffix, keeps those whose origin is 2 in a Vector, and copies
 * shared fields from them. The TUBER setters check the value with the matching esValido method,
 * keep it, and push it into every kept detail whose ENFERMEDAD is "01#". Deletion helpers mark
 * details, and grabarBD then saves the touched ones and updates the header's TOTANI. salidaClase
 * holds the message left by the last validation or save.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdSanDet;

public class IdSanDetSufijo {

	Hashtable bloquesHash = new Hashtable();
	private int indiceBloque = 0;
	private IdSanDet origenBD = null; /* El BD */

    Hashtable tablaDatos = null;

    /**
     * Estos datos los cargo de los registros sufijo_detalle
     */
    private String campoIDENTI        = "";
    private String campoSECUN         = "";
    private String campoTUBERCULOSIS  = "";
    /**
     * Becomes true only when the constructor keeps a detail for suffix "01"; while false, every
     * TUBER setter returns true without storing anything.
     */
    private Boolean bTieneTuberculosis = new Boolean(false);
    /**
     * Built in load order as suffix + NUM + "#" for each kept detail, e.g. suffix "01" with NUM
     * "5" then "03" with NUM "2" gives "015#032#".
     */
    private String campoENFERTUBO     = "";
    /**
     * Concatenation of the ENFERMEDAD value of every kept detail, in the same order as the list.
     */
    private String campoENFERMEDAD    = "";
    private String campoTUBER_BOV_F1  = "";
    private String campoTUBER_BOV_M1  = "";
    private String campoTUBER_BOV_F2  = "";
    private String campoTUBER_BOV_M2  = "";
    private String campoTUBER_AVI_F1  = "";
    private String campoTUBER_AVI_M1  = "";
    private String campoTUBER_AVI_F2  = "";
    private String campoTUBER_AVI_M2  = "";
    private String campoTUBER_RESUL_C = "";
    private String campoTUBER_RESUL_M = "";

	/**
	 * Overwritten by each esValido call, by the setters through them and by grabarBD;
	 * getSalidaClase returns whichever message was written last.
	 */
	private String salidaClase = "BUSCANDO DATOS EN IDSANDETSUFIJO";


	/**
     * Para saber de donde he sacado los datos.
     * 2 = De la BD
     * -1 = No lo he rellenado aun
     */
	private int origen = -1;

	/**
	 * Lista de IdSanDetalles
	 */
    private Vector listaDetalleIDSanitario = new Vector();

	private TCRiiaespecieReader especieR;
	private TCSexoReader sexoR;
	private String familia;


	private IdSanCabBD DatosPadre;
	/**
	 * Used as a scratch variable by the constructor; afterwards it holds the last detail tried, or
	 * null if that last lookup failed.
	 */
	private IdSanDetBD detalleIDSanitario; /* El BD */
	/**
	 * Header passed to the constructor; grabarBD lowers its TOTANI by one and saves it when every
	 * detail is marked deleted.
	 */
	private IdSanCabBD cabeceraSanitario; /* El BD */

	/**
	 * Builds the list from the header's suffix string; any exception other than SicaBDException
	 * thrown while loading a detail, or while cutting a suffix, leaves the constructor and no
	 * object is created.
	 */
	public IdSanDetSufijo(IdSanCabBD padre,
                          Validadores vBD,
                          String sCrotal) throws SicaBDException, Exception {

		// Makes only the first kept detail supply IDENTI and SECUN, even when suffix "01" comes
		// later in the header string.
		Boolean bPrimeraVez = new Boolean(true);
		// Always equals the list size, so add(i, ...) appends to the end.
		int i = 0; // Controla el indice en la lista detalle.

        /*
         * Datos cabecera ID Sanitario
         */
        cabeceraSanitario = padre;

        /*
		 * Datos detalle ID Sanitario
		 */
		String[] vSufijos = padre.getNUMDETMAXSUFIJO().split("#");
	    // Each "#" piece must have at least two characters: an empty header string splits into one
	    // empty piece, and substring(0,2) then throws StringIndexOutOfBoundsException. Trailing
	    // empty pieces are dropped by split. A piece such as "0107" yields the suffix "01".
	    for (int j = 0; j < vSufijos.length; j++ ) {
            String sSufijo = vSufijos[j].substring(0,2);

	        // Buscar Cada uno de los sufijos
            // Cargar todos los sufijos
            try {

                // One lookup per suffix; the extra "1" argument is passed unchanged to IdSanDetBD.
                detalleIDSanitario = new IdSanDetBD(padre, vBD,"1", sCrotal, sSufijo);

            } catch (SicaBDException e) {
                // A suffix that cannot be loaded is skipped: null makes the check below reject it,
                // and the loop goes on to the next suffix.
                detalleIDSanitario = null;
                /*
                 * No hemos encontrado el sufijo buscado.
                 * Seguimos leyendo
                 */
            }
            // Only details read from the database (origin 2, as the origen field documents) are
            // kept and counted.
            if (detalleIDSanitario != null && detalleIDSanitario.getOrigen() == 2) {

                listaDetalleIDSanitario.add(i, detalleIDSanitario);
                i++;

                if (bPrimeraVez) {
                    /*
                     * Cargo IDENTI y SECUN con el primer registro del
                     * sufijo detalle
                     */
                    campoIDENTI = detalleIDSanitario.getIDENTI();
                    campoSECUN  = detalleIDSanitario.getSECUN();
                    // origen becomes 2 as soon as one detail is kept and otherwise stays -1, so
                    // getOrigen tells whether anything was found.
                    origen = 2;
                    bPrimeraVez = false;
                }

                // Only suffix "01" supplies the tuberculosis fields; later suffixes never
                // overwrite them.
                if (sSufijo.equals("01")) {
                    campoTUBERCULOSIS  = detalleIDSanitario.getTUBERCULOSIS();
                    campoTUBER_BOV_F1  = detalleIDSanitario.getTUBER_BOV_F1();
                    campoTUBER_BOV_M1  = detalleIDSanitario.getTUBER_BOV_M1();
                    campoTUBER_BOV_F2  = detalleIDSanitario.getTUBER_BOV_F2();
                    campoTUBER_BOV_M2  = detalleIDSanitario.getTUBER_BOV_M2();
                    campoTUBER_AVI_F1  = detalleIDSanitario.getTUBER_AVI_F1();
                    campoTUBER_AVI_M1  = detalleIDSanitario.getTUBER_AVI_M1();
                    campoTUBER_AVI_F2  = detalleIDSanitario.getTUBER_AVI_F2();
                    campoTUBER_AVI_M2  = detalleIDSanitario.getTUBER_AVI_M2();
                    campoTUBER_RESUL_C = detalleIDSanitario.getTUBER_RESUL_C();
                    campoTUBER_RESUL_M = detalleIDSanitario.getTUBER_RESUL_M();
                    bTieneTuberculosis = true;
                }

                // ENFERMEDAD and ENFERTUBO grow for every kept detail, so calling this for the
                // same header twice builds two separate strings rather than a longer one.
                campoENFERMEDAD = campoENFERMEDAD + detalleIDSanitario.getENFERMEDAD();

                /**
                 * Lista de sufijos_detalle con su numero
                 */
                campoENFERTUBO = campoENFERTUBO + sSufijo + detalleIDSanitario.getNUM() + "#";

            }
	    }
	}

	/**
	 * Obtener el Identificador.
	 */
	public String getIDENTI() {
		return campoIDENTI;
	}

    public String getSECUN() {
        return campoSECUN;
    }

    /**
	 * Pertenece al sufijo 01
	 * Obtener el campo TUBERCULOSIS.
	 */
	public String getTUBERCULOSIS() {
        return campoTUBERCULOSIS;
	}

	/**
	 * Pertenece al sufijo 01
	 * Obtener el campo TUBER_BOV_F1
	 */
    public String getTUBER_BOV_F1() {
        return campoTUBER_BOV_F1;
    }

	/**
	 * Pertenece al sufijo 01
     * Obtener el campo TUBER_BOV_M1
	 */
    public String getTUBER_BOV_M1() {
        return campoTUBER_BOV_M1;
    }

	/**
	 * Pertenece al sufijo 01
	 * Obtener TUBER_BOV_F2
	 */
    public String getTUBER_BOV_F2() {
        return campoTUBER_BOV_F2;
    }

	/**
	 * Pertenece al sufijo 01
	 * Obtener TUBER_BOV_M2
	 */
    public String getTUBER_BOV_M2() {
        return campoTUBER_BOV_M2;
    }

	/**
	 * Pertenece al sufijo 01
	 * Obtener TUBER_AVI_F1
	 */
    public String getTUBER_AVI_F1() {
        return campoTUBER_AVI_F1;
    }

	/**
	 * Pertenece al sufijo 01
	 * Obtener TUBER_AVI_M1
	 */
    public String getTUBER_AVI_M1() {
        return campoTUBER_AVI_M1;
    }

	/**
	 * Pertenece al sufijo 01
	 * Obtener TUBER_AVI_F2
	 */
    public String getTUBER_AVI_F2() {
        return campoTUBER_AVI_F2;
    }

	/**
	 * Pertenece al sufijo 01
	 * Obtener TUBER_AVI_M2
	 */
    public String getTUBER_AVI_M2() {
        return campoTUBER_AVI_M2;
    }

    /**
     * Pertenece al sufijo 01
     * Obtener TUBER_RESUL_C
     */
    public String getTUBER_RESUL_C() {
        return campoTUBER_RESUL_C;
    }

    /**
     * Pertenece al sufijo 01
     * Obtener TUBER_RESUL_M
     */
    public String getTUBER_RESUL_M() {
        return campoTUBER_RESUL_M;
    }

	/**
     * Sacar la lista de enfermedades de todos los sufijos concatenada.
     */
	public String getENFERMEDAD() {
        return campoENFERMEDAD;
	}

    /**
     * Sacar la Lista de id_sanitario_detalle con su número
     */
    public String getENFERTUBO() {
        return campoENFERTUBO;
    }

    /**
     * Returns the live Vector, so callers see and change the same IdSanDetBD objects that the
     * setters, the deletion helpers and grabarBD use.
     */
    public Vector getListaDetalle() {
        return listaDetalleIDSanitario;
    }

	/**
	 * Valida el campo TUBERCULOSIS
	 */
	public boolean esValidoTUBERCULOSIS(String tu) {
		// Accepts exactly "S" or "N"; null, an empty string or any other text such as "s" fail
		// with the same message.
		boolean salida = true;

			// Comprobar si está en blanco
			if ((tu == null) || tu.equals(""))
			{
            	salidaClase = "DEBE INDICAR SI HAY PRUEBA TUBERCULOSIS";
				salida = false;
			}
			else
			{
				if (!((tu.equals("S")) || (tu.equals("N"))))
				{
	            	salidaClase = "DEBE INDICAR SI HAY PRUEBA TUBERCULOSIS";
                    salida = false;
                }
			}

        // On success the message is replaced, so salidaClase never keeps an error from an earlier
        // call.
        if (salida)
       		salidaClase = "INDICADOR DE PRUEBA TUBERCULOSIS VALIDO";

		return salida;
	}

	/**
	 * Valida el campo TUBER_BOV_F1
	 */
	public boolean esValidoTUBER_BOV_F1(String sb) {
        // An empty string passes: salida stays true, so the OBLIGATORIO text is replaced by the
        // valid message at the end. Any other text must satisfy Formato.fecha. Null makes length()
        // throw NullPointerException.
        boolean salida = true;
        if (sb.length() == 0) {
        	salidaClase = "FORMATO FECHA 1 OBLIGATORIO";
            salida = true;
        }
        else
        if (!Formato.fecha(sb)) {
                salida = false;
                salidaClase = "FECHA 1 TUBER. BOVINA INCORRECTO";
        }

        if (salida)
   			salidaClase = "FECHA 1 TUBER. BOVINA VALIDO";

        return salida;
    }

	/**
     * Valida el campo TUBER_BOV_M1
     */
	public boolean esValidoTUBER_BOV_M1(String sb) {
        // Null or empty passes; any other text must pass Utilidades.esDecimal(sb, 4, 1), whose
        // failure message names the 9999.9 pattern.
        boolean salida = true;

    	if (sb == null || sb.equals(""))
			salida = true;
        else
        	if (Utilidades.esDecimal(sb, 4, 1))
		       	salida = true;
		    else {
           		salidaClase = "NIVEL DE TUBER. BOVINA DEBE SER DEL TIPO 9999.9";
				salida = false;
		    }

        if (salida)
   			salidaClase = "INDICADOR DE NIVEL DE TUBER. BOVINA 1 VALIDO";

        return salida;
    }

	/**
	 * Valida el campo TUBER_BOV_F2
	 */
	public boolean esValidoTUBER_BOV_F2(String sb) {
        // Same rules as esValidoTUBER_BOV_F1, with messages for the second bovine date.
        boolean salida = true;
        if (sb.length() == 0) {
        	salidaClase = "FORMATO FECHA 2 OBLIGATORIO";
            salida = true;
        }
        else
        if (!Formato.fecha(sb)) {
                salida = false;
                salidaClase = "FECHA 2 TUBER. BOVINA INCORRECTO";
        }

        if (salida)
    		salidaClase = "FECHA 2 TUBER. BOVINA VALIDO";

        return salida;
    }

	/**
     * Valida el campo TUBER_BOV_M2
     */
	public boolean esValidoTUBER_BOV_M2(String sb) {
        // Same rules as esValidoTUBER_BOV_M1, with messages for the second bovine level.
        boolean salida = true;

    	if (sb == null || sb.equals(""))
			salida = true;
        else
        	if (Utilidades.esDecimal(sb, 4, 1))
		       	salida = true;
		    else {
           		salidaClase = "NIVEL DE TUBER. BOVINA 2 DEBE SER DEL TIPO 9999.9";
				salida = false;
		    }

        if (salida)
   			salidaClase = "INDICADOR DE NIVEL DE TUBER. BOVINA 2 VALIDO";

        return salida;
    }


	/**
	 * Valida el campo TUBER_AVI_F1
	 */
	public boolean esValidoTUBER_AVI_F1(String sb) {
        // Same rules as esValidoTUBER_BOV_F1, with messages for the first avian date.
        boolean salida = true;
        if (sb.length() == 0) {
        	salidaClase = "FORMATO FECHA 1 AVIAR OBLIGATORIO";
            salida = true;
        }
        else
        if (!Formato.fecha(sb)) {
                salida = false;
                salidaClase = "FECHA 1 TUBER. AVIAR INCORRECTO";
        }

        if (salida)
   			salidaClase = "FECHA 1 TUBER. AVIAR VALIDO";

        return salida;
    }

	/**
     * Valida el campo TUBER_AVI_M1
     */
	public boolean esValidoTUBER_AVI_M1(String sb) {
        // Same rules as esValidoTUBER_BOV_M1, with messages for the first avian level.
        boolean salida = true;

    	if (sb == null || sb.equals(""))
			salida = true;
        else
        	if (Utilidades.esDecimal(sb, 4, 1))
		       	salida = true;
		    else {
           		salidaClase = "NIVEL DE TUBER. AVIAR DEBE SER DEL TIPO 9999.9";
				salida = false;
		    }

        if (salida)
   			salidaClase = "INDICADOR DE NIVEL DE TUBER. AVIAR 1 VALIDO";

        return salida;
    }

	/**
	 * Valida el campo TUBER_AVI_F2
	 */
	public boolean esValidoTUBER_AVI_F2(String sb) {
        // Same rules as esValidoTUBER_BOV_F1, with messages for the second avian date.
        boolean salida = true;
        if (sb.length() == 0) {
        	salidaClase = "FORMATO FECHA 2 OBLIGATORIO";
            salida = true;
        }
        else
        if (!Formato.fecha(sb)) {
                salida = false;
                salidaClase = "FECHA 2 TUBER. AVIAR INCORRECTO";
        }

        if (salida)
    		salidaClase = "FECHA 2 TUBER. AVIAR VALIDO";

        return salida;
    }

	/**
     * Valida el campo TUBER_AVI_M2
     */
	public boolean esValidoTUBER_AVI_M2(String sb) {
        // Same rules as esValidoTUBER_BOV_M1, with messages for the second avian level.
        boolean salida = true;

    	if (sb == null || sb.equals(""))
			salida = true;
        else
        	if (Utilidades.esDecimal(sb, 4, 1))
		       	salida = true;
		    else {
           		salidaClase = "NIVEL DE TUBER. AVIAR 2 DEBE SER DEL TIPO 9999.9";
				salida = false;
		    }

        if (salida)
   			salidaClase = "INDICADOR DE NIVEL DE TUBER. AVIAR 2 VALIDO";

        return salida;
    }


	/**
	 * Valida el campo TUBER_RESUL_C
	 */
	public boolean esValidoTUBER_RESUL_C(String sb) {
        // Accepts every value, including null, and leaves salidaClase as it was.
        boolean salida = true;

        return salida;
    }

	/**
     * Valida el campo TUBER_RESUL_M
     */
	public boolean esValidoTUBER_RESUL_M(String sb) {
        // Accepts every value, including null, and leaves salidaClase as it was.
        boolean salida = true;

        return salida;
    }


	/**
	 * Modificar el campo TUBERCULOSIS
	 * Carga el código de Tuberculosis de todos los detalles cuya
     * enfermedad es 01.
	 */
	public boolean setTUBERCULOSIS(String tu) {
		// Returns true without changes when suffix "01" was not loaded or when tu equals the
		// stored value; otherwise it returns the validation result and only stores on success.
		// Example: with details whose ENFERMEDAD is "01#" and "03#", changing "N" to "S" updates
		// only the first. Null reaches esValidoTUBERCULOSIS, which rejects it.
		if (bTieneTuberculosis.booleanValue())
        {
			if (!campoTUBERCULOSIS.equals(tu))
		    {
                if (esValidoTUBERCULOSIS(tu))
     		    {
    			    campoTUBERCULOSIS = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        // The match must be exactly "01#"; a detail with any other ENFERMEDAD
                        // keeps its old value even though the field here changes.
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBERCULOSIS(tu);
                    }
        			return true;
			    }
    		    else
                    return false;
            }
			else
            	return true;
        }
		else
        	return true;
	}

	/**
	 * Modificar el campo TUBER_BOV_F1
     * Carga todos los TUBER_BOV_F1 con este código
	 */
	public boolean setTUBER_BOV_F1(String tu) {
		// Same flow as setTUBERCULOSIS, validated by esValidoTUBER_BOV_F1, so an empty date is
		// stored and null throws NullPointerException.
		if (bTieneTuberculosis.booleanValue())
        {
			if (!campoTUBER_BOV_F1.equals(tu))
		    {
                if (esValidoTUBER_BOV_F1(tu))
     		    {
    			    campoTUBER_BOV_F1 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_BOV_F1(tu);
                    }
        			return true;
			    }
    		    else
                    return false;
            }
			else
            	return true;
        }
		else
        	return true;
	}

	/**
     * Modificar el campo TUBER_BOV_M1
     * Carga todos los TUBER_BOV_M1
     */
	public boolean setTUBER_BOV_M1(String tu) {
		// Same flow as setTUBERCULOSIS; because esValidoTUBER_BOV_M1 accepts null, a null value is
		// stored and passed on to the matching details.
		if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_BOV_M1.equals(tu))
            {
                if (esValidoTUBER_BOV_M1(tu))
                {
                    campoTUBER_BOV_M1 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++)
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_BOV_M1(tu);
                    return true;
				}
				else
					return false;
			}
			else
		   	    return true;
		}
		else
			return true;
	}

	/**
     * Modificar el campo TUBER_BOV_F2
     * Carga todos los TUBER_BOV_F2
     */
	public boolean setTUBER_BOV_F2(String tu) {
		// Same flow as setTUBERCULOSIS, validated by esValidoTUBER_BOV_F2.
		if (bTieneTuberculosis.booleanValue())
        {
			if (!campoTUBER_BOV_F2.equals(tu))
		    {
                if (esValidoTUBER_BOV_F2(tu))
     		    {
    			    campoTUBER_BOV_F2 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_BOV_F2(tu);
                    }
        			return true;
			    }
    		    else
                    return false;
            }
			else
            	return true;
        }
		else
        	return true;
	}

    /**
	 * Modificar el campo TUBER_BOV_M2
     * Carga todos los TUBER_BOV_M2
     */
	public boolean setTUBER_BOV_M2(String tu) {
		// Same flow as setTUBERCULOSIS, validated by esValidoTUBER_BOV_M2.
		if (bTieneTuberculosis.booleanValue())
        {
			if (!campoTUBER_BOV_M2.equals(tu))
		    {
                if (esValidoTUBER_BOV_M2(tu))
     		    {
    			    campoTUBER_BOV_M2 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_BOV_M2(tu);
                    }
        			return true;
			    }
    		    else
                    return false;
            }
			else
            	return true;
        }
		else
        	return true;
	}

    /**
     * Modificar el campo TUBER_AVI_F1
     * Carga todos los TUBER_AVI_F1
     */
    public boolean setTUBER_AVI_F1(String tu) {
        // Same flow as setTUBERCULOSIS, validated by esValidoTUBER_AVI_F1.
        if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_AVI_F1.equals(tu))
            {
                if (esValidoTUBER_AVI_F1(tu))
                {
                    campoTUBER_AVI_F1 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_AVI_F1(tu);
                    }
                    return true;
                }
                else
                    return false;
            }
            else
                return true;
        }
        else
            return true;
    }

	/**
     * Modificar el campo TUBER_AVI_M1
     * Carga todos los TUBER_AVI_M1
     */
	public boolean setTUBER_AVI_M1(String tu) {
		// Same flow as setTUBERCULOSIS, validated by esValidoTUBER_AVI_M1.
		if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_AVI_M1.equals(tu))
            {
                if (esValidoTUBER_AVI_M1(tu))
                {
                    campoTUBER_AVI_M1 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_AVI_M1(tu);
                    }
                    return true;
				}
				else
					return false;
			}
			else {
                return true;
            }
		}
		else {
            return true;
        }
	}

	/**
     * Modificar el campo TUBER_AVI_F2
     * Carga todos los TUBER_AVI_F2
     */
    public boolean setTUBER_AVI_F2(String tu) {
        // Same flow as setTUBERCULOSIS, validated by esValidoTUBER_AVI_F2.
        if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_AVI_F2.equals(tu))
            {
                if (esValidoTUBER_AVI_F2(tu))
                {
                    campoTUBER_AVI_F2 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_AVI_F2(tu);
                    }
                    return true;
				}
				else
					return false;
			}
			else {
                return true;
            }
		}
		else {
            return true;
        }
	}

	/**
     * Modificar el campo TUBER_AVI_M2
     * Carga todos los TUBER_AVI_M2
     */
	public boolean setTUBER_AVI_M2(String tu) {
		// Same flow as setTUBERCULOSIS, validated by esValidoTUBER_AVI_M2.
		if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_AVI_M2.equals(tu))
            {
                if (esValidoTUBER_AVI_M2(tu))
                {
                    campoTUBER_AVI_M2 = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_AVI_M2(tu);
                    }
                    return true;
				}
				else
					return false;
			}
			else {
                return true;
            }
		}
		else {
            return true;
        }
	}

	/**
     * Modificar el campo TUBER_RESUL_C
     * Carga todos los TUBER_RESUL_C
     */
	public boolean setTUBER_RESUL_C(String tu) {
		// Same flow as setTUBERCULOSIS; since esValidoTUBER_RESUL_C accepts everything, any value
		// that differs from the stored one is stored and passed on.
		if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_RESUL_C.equals(tu))
            {
                if (esValidoTUBER_RESUL_C(tu))
                {
                    campoTUBER_RESUL_C = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_RESUL_C(tu);
                    }
                    return true;
				}
				else
					return false;
			}
			else {
                return true;
            }
		}
		else {
            return true;
        }
	}

	/**
     * Modificar el campo TUBER_RESUL_M
     * Carga todos los TUBER_RESUL_M
     */
	public boolean setTUBER_RESUL_M(String tu) {
		// Same flow as setTUBERCULOSIS; since esValidoTUBER_RESUL_M accepts everything, any value
		// that differs from the stored one is stored and passed on.
		if (bTieneTuberculosis.booleanValue())
        {
            if (!campoTUBER_RESUL_M.equals(tu))
            {
                if (esValidoTUBER_RESUL_M(tu))
                {
                    campoTUBER_RESUL_M = tu;
                    for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                        if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getENFERMEDAD().equals("01#"))
                            ((IdSanDetBD)listaDetalleIDSanitario.get(j)).setTUBER_RESUL_M(tu);
                    }
                    return true;
				}
				else
					return false;
			}
			else {
                return true;
            }
		}
		else {
            return true;
        }
	}


    /*********************************************************
     * Graba todos los sufijos que se hayan podido modificar
     */
    public void grabarBD() throws SicaBDException {

        // Records whether any detail has been saved, so an untouched detail later in the list
        // cannot replace the last save message.
        boolean bAlgunoActualizado = false;

        try
        {
            for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                String sAccion = ((IdSanDetBD)listaDetalleIDSanitario.get(j)).getAccion();

                // An empty action means the detail was never changed or marked, so it is not
                // written.
                if (!sAccion.equals("")) {
                ((IdSanDetBD)listaDetalleIDSanitario.get(j)).grabarBD();
                // After the loop, salidaClase holds the message of the last detail that was saved.
                salidaClase = ((IdSanDetBD)listaDetalleIDSanitario.get(j)).getSalidaClase();
                bAlgunoActualizado = true;
                } else { // Si no se ha tocado el sufijo no lo guardo nada más.
                    // The no-changes message is written only while nothing has been saved yet; a
                    // later save overwrites it.
                    if (!bAlgunoActualizado)
                        salidaClase = "NO SE HAN REALIZADO CAMBIOS";
                }
            }

            /*
             * Si todos los tubos han sido borrados hay que quitar
             * el animal del total de la cabecera
             */
            try
            {
                // When the list is empty this check is also true, so the header's TOTANI is still
                // lowered by one and saved.
                if (todosDetallesBorrados()) {
                    // TOTANI must parse as an int; a NumberFormatException, like any failure of
                    // the header save, is caught below and reported as a single SicaBDException.
                    cabeceraSanitario.setTOTANI(String.valueOf(
                                              Integer.parseInt(cabeceraSanitario.getTOTANI()) - 1));
                                                  cabeceraSanitario.grabarBD();
			    }
            } catch (Exception ex)
            {
				// The message carries TOTANI as it is at the moment of failure, which is already
				// the lowered value if setTOTANI had succeeded.
				SicaBDException sex = new SicaBDException(
                                                      "IDSANCAB",
                                                      7,"INSERCION " +
                                                      cabeceraSanitario.getTOTANI());
                throw sex;
            }
        }
		catch (SicaBDException e)
		{
			// A SicaBDException from a detail save ends the loop early, so later details are not
			// written and the header check is not reached.
			throw e;
		}
	}

    /**
     * Comprobar si todos los detalles han sido borrados
     */
    public boolean todosDetallesBorrados() {
        // Returns true for an empty list and false as soon as one detail is not marked deleted.
        boolean bTodosBorrados = true;

        for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
            if (!((IdSanDetBD)listaDetalleIDSanitario.get(j)).getBorrado()) {
                bTodosBorrados = false;
                break;
            }
        }

		return bTodosBorrados;
    }

    /**
     * Comprobar si se puede borrar el tubo de la posición del vector
     */
    public Boolean esBorrableDetalle(int nIndice) {
        // Checks and marks in one call: a deletable detail is marked with borrar() before true is
        // returned. An index outside the list makes Vector.get throw
        // ArrayIndexOutOfBoundsException.
        boolean bEsBorrable = false;

        if (((IdSanDetBD)listaDetalleIDSanitario.get(nIndice)).esBorrable()) {
            bEsBorrable = true;
            ((IdSanDetBD)listaDetalleIDSanitario.get(nIndice)).borrar(); // Marco para borrar
        }
        else
            bEsBorrable = false;

        return bEsBorrable;
    }

    /**
     * Comprobar si se puede borrar el tubo con ese sufijo
     */
    public Boolean esBorrableDetalle(String sSufijo) {
        // Only the first detail whose suffix name matches is checked and marked; if no detail
        // matches, false is returned and nothing changes.
        boolean bEsBorrable = false;

        for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
            if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getNombreSufijo().equals(sSufijo)) {
                if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).esBorrable()) {
                    bEsBorrable = true;
                    ((IdSanDetBD)listaDetalleIDSanitario.get(j)).borrar(); // Marco para borrar
                }
                else
                    bEsBorrable = false;
                break;
            }
        }

        return bEsBorrable;
    }

    public String getSalidaClase() {
        return salidaClase;
    }

    /**
     * Returns the same flag that gates the TUBER setters.
     */
    public Boolean tieneTuberculosis() {
        return bTieneTuberculosis;
    }



    /**
     * Me pasan el numero de sufijo que quiero que no se borre
     */
    public void marcarParaNoBorrar(String sSufijo) {
        // Unlike esBorrableDetalle(String), this does not stop at the first match: every detail
        // with that suffix name gets noBorrar().
        for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
            if (((IdSanDetBD)listaDetalleIDSanitario.get(j)).getNombreSufijo().equals(sSufijo)) {
                ((IdSanDetBD)listaDetalleIDSanitario.get(j)).noBorrar();
            }
        }
    }

    /**
     * Calls borrar() on every detail without asking esBorrable, which esBorrableDetalle and
     * sonTodosTubosBorrables do check.
     */
    public void marcarParaborrarAnimal() {
        for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
                ((IdSanDetBD)listaDetalleIDSanitario.get(j)).borrar();
        }
    }

    /**
     * Recorre uno a uno todos los registros y comprueba si todos los tubos
     * se pueden borrar.
     */
    public boolean sonTodosTubosBorrables() {
        // Returns true for an empty list and false at the first detail that esBorrable rejects; no
        // detail is marked here.
        boolean bBorrable = true;

        for (int j = 0; j < listaDetalleIDSanitario.size(); j++) {
           if (!((IdSanDetBD)listaDetalleIDSanitario.get(j)).esBorrable()) {
               bBorrable = false;
               break;
           }
        }

		return bBorrable;
    }

    /**
     * Only the list is replaced: the copied tuberculosis fields, ENFERMEDAD, ENFERTUBO and
     * bTieneTuberculosis keep the values computed by the constructor.
     */
    public void cambiarLista(Vector listaDetalles) {
       listaDetalleIDSanitario = listaDetalles;
    }

    public boolean sufijoEsDeNuevaCreacion(String sSufijo) {
        // True when no detail in the current list has this suffix name, which includes the empty
        // list.
        boolean bNuevaCreacion = true;

        for (int i = 0; i < listaDetalleIDSanitario.size(); i++) {
            IdSanDetBD detalle = (IdSanDetBD) listaDetalleIDSanitario.get(i);
            if (detalle.getNombreSufijo().equals(sSufijo)) {
                bNuevaCreacion = false;
                break;
            }
        }
        return bNuevaCreacion;
    }

    /**
     * Returns 2 when the constructor kept at least one detail, otherwise -1.
     */
    public int getOrigen() {
        return origen;
    }


}
