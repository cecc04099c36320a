package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdVacCab;
import sica.bd.dic.OrigenDatos;

/**
 * Clase que mapea la tabla IDVACCAB.
 */
public class IdVacCabBD {

    /* objeto validador utilizado para comprobar los datos */
    private Validadores va;
    /* objeto compatible con BD que representa la tabla fisica */
    private IdVacCab origenBD;
    /* identificador de bloque */
    private String bloqueOrigen = "";
    /* variables que componen los datos, tienen valores iniciales por defecto */
    private String campoREGA = "";
    /**
     * An empty value means no transfer is pending. transformaREGA fills it, and grabarBD writes it
     * and clears it.
     */
    private String campoREGATranformacion = "";
    private String campoACTUACION = "";
    private String campoNUMDETMAX = "0";
    private String campoFAMILIA = "";
    private TCRiiafamiliaReader familia;
    private String campoFECHA = "";
    private String campoVETERINARIO = "";
    private String campoADS = "";
    private TAdsgReader ads;
    private String campoVACUNAS = "";
    private TCCondicionEspecialReader vacu;
    private String campoFNACIDE = "";
    private String campoTOTANI = "0";
    private String campoOBSERVA = "";
    private String campoMARCAVACU = "";
    private String campoSUPRESION = "";
    private String campoLOTE = "";
    private String campoPRIMOVACUNACION = "";
    private String campoSUPRESIONPRI = "";
    private String campoLOTEPRI = "";
    private String campoMARCAPARATU = "";
    private String campoLOTEPARATU = "";
    private String campoSUPREPARATU = "";
    private String campoCREACION = "";

    /* indica de donde provienen los datos: 1 nuevos, 2 existentes */
    private int origen = -1;
    /* indica si ha habido modificaciones */
    private boolean modificado = false;
    /* indica si se desea borrar el dato */
    private boolean borrado = false;
    /* indica la clase del ultimo error producido al validar */
    private String salidaClase = "CARGANDO DATOS EXPLOTACION";

    ///////////////////////////////////////
    ///////////////////////////////////////
    ///////////////////////////////////////
    //                                   //
    //  PUBLIC                           //
    //                                   //
    ///////////////////////////////////////
    ///////////////////////////////////////
    ///////////////////////////////////////

/**
* Constructor principal de la clase,
* busca el registro asociado a la explotacion en la bd
* @param explotacion asociada
* @param actuacion identificador numerico de la operacion
* @param vali una instancia de la clase de validaciones
* @throws SicaBDException por errores de un mal REGA o de origen datos
*/
	public IdVacCabBD( String explotacion , String actuacion ,
			   		   Validadores vali ) throws SicaBDException , Exception {

        Hashtable tablaDatos = null;
        this.va = vali;
        ads = va.getAds();
        familia = va.getFamilia();
        vacu = va.getVacunas();
        // The REGA is checked first, so a bad code fails with error 2 before the readers are
        // examined.
        if ( ! esValidoREGA ( explotacion ) ) {
			SicaBDException ex = new SicaBDException ( "IDVACCAB" , 2 , explotacion );
			throw ex;
        }
        // The ADS, family and vaccine readers are required because the validators call them
        // without checking for null.
        if (ads == null) {
            SicaBDException ex = new SicaBDException("IDVACCAB",12,
                    "ADS EXISTENTES NO INDICADAS");
            throw ex;
        }
        if (familia == null) {
            SicaBDException ex = new SicaBDException("IDVACCAB",12,
                    "FAMILIAS EXISTENTES NO INDICADAS");
            throw ex;
        }
        if (vacu == null) {
            SicaBDException ex = new SicaBDException("IDVACCAB",12,
                    "VACUNAS EXISTENTES NO INDICADAS");
            throw ex;
        }
        origenBD = new IdVacCab( explotacion , actuacion );
        ReaderBD rbd = new ReaderBD( origenBD );
        // The order of these columns fixes the positions read below. Position 0 holds the block
        // identifier, and a to y fill positions 1 to 21.
        rbd.addCampos( "a" );
        rbd.addCampos( "b" );
        rbd.addCampos( "c" );
        rbd.addCampos( "d" );
        rbd.addCampos( "e" );
        rbd.addCampos( "f" );
        rbd.addCampos( "g" );
        rbd.addCampos( "h" );
        rbd.addCampos( "i" );
        rbd.addCampos( "j" );
        rbd.addCampos( "k" );
        rbd.addCampos( "m" );
        rbd.addCampos( "n" );
        rbd.addCampos( "o" );
        rbd.addCampos( "p" );
        rbd.addCampos( "p1" );
        rbd.addCampos( "p2" );
        rbd.addCampos( "p3" );
        rbd.addCampos( "p4" );
        rbd.addCampos( "p5" );
        rbd.addCampos( "y" );
        // Only the holding code filters the read. The actuation passed in does not select the row.
        rbd.addFiltro( "a" , explotacion ); 
        tablaDatos = rbd.recuperaDatos();
        // No result means a new record, which will be inserted on the first save.
        if ( tablaDatos == null ) {
            origen = 1;
            campoREGA = explotacion;
            campoACTUACION = actuacion;
        }
        else {
            salidaClase = "NO HAY REGISTRO ASOCIADO EN IDVACCAB";
            // The rows are taken from the entry stored under an empty Vector key.
            Vector datos = (Vector) tablaDatos.get( new Vector() );
            campoREGA = explotacion;
            campoACTUACION = actuacion;
            if ( datos == null ) {
                salidaClase = "NO HAY REGISTRO ASOCIADO EN IDVACCAB";
                origen = 1;
                campoREGA = explotacion;
                campoACTUACION = actuacion;
            }
            else {
                // More than one row for the same holding is rejected with error 4.
                if ( datos != null && datos.size() > 1 ) {
                    // NO POSIBLE: CLAVE COMPUESTA
                    SicaBDException ex = new SicaBDException ( "IDVACCAB" , 4 , explotacion );
                    throw ex;
                }
                salidaClase = "EXISTE REGISTRO ASOCIADO EN IDVACCAB";
                datos = (Vector) datos.get( 0 );
                origen = 2;
                bloqueOrigen = (String) datos.get( 0 );
                campoREGA = (String) datos.get( 1 );
                campoACTUACION = (String) datos.get( 2 );
                campoNUMDETMAX = (String) datos.get( 3 );
                campoFAMILIA = (String) datos.get( 4 );
                campoFECHA = (String) datos.get( 5 );
                // Text columns are decoded here and encoded with UtilBD.generaTextoXML when
                // written.
                campoVETERINARIO = UtilBD.generaTextoNormal( (String) datos.get( 6 ) );
                campoADS = (String) datos.get( 7 );
                campoVACUNAS = (String) datos.get( 8 );
                campoFNACIDE = (String) datos.get( 9 );
                campoTOTANI = (String) datos.get( 10 );
                campoOBSERVA = UtilBD.generaTextoNormal( (String) datos.get( 11 ) );
                campoMARCAVACU = UtilBD.generaTextoNormal( (String) datos.get( 12 ) );
                campoSUPRESION = (String) datos.get( 13 );
                campoLOTE = UtilBD.generaTextoNormal( (String) datos.get( 14 ) );
                campoPRIMOVACUNACION = UtilBD.generaTextoNormal( (String) datos.get( 15 ) );
                campoSUPRESIONPRI = (String) datos.get( 16 );
                campoLOTEPRI = UtilBD.generaTextoNormal( (String) datos.get( 17 ) );
                campoMARCAPARATU = UtilBD.generaTextoNormal( (String) datos.get( 18 ) );
                campoLOTEPARATU = UtilBD.generaTextoNormal( (String) datos.get( 19 ) );
                campoSUPREPARATU = UtilBD.generaTextoNormal( (String) datos.get( 20 ) );
				campoCREACION = (String) datos.get( 21 );
            }
        }
    }

/**
* Codigo de la explotacion
* @return code
*/
    public String getREGA() { return campoREGA; }

 /**
* Identificador de La actuacion en la explotacion
* @return code
*/
	 public String getACTUACION() { return campoACTUACION; }

/**
* Numero de detalles de explotacion
* @return number
*/
    public String getNUMDETMAX() { return campoNUMDETMAX; }

/**
* familia objetivo de la actuacion
* @return code
*/
    public String getFAMILIA() { return campoFAMILIA; }

/**
* Fecha proximo detalle
* @return date
*/
    public String getFECHA() { return campoFECHA; }

/**
* NIF del veterinario asociado
* @return tag
*/
    public String getVETERINARIO() { return campoVETERINARIO; }

/**
* Codigo de la ADS asociada
* @return code
*/
    public String getADS() { return campoADS; }

/**
* Codigos de las vacunas utilizadas
* @return codes
*/
    public String getVACUNAS() { return campoVACUNAS; }

/**
* Fecha de nacimiento de los terneros
* @return date
*/
    public String getFNACIDE() { return campoFNACIDE; }

/**
* Numero total de animales presentes
* @return number
*/
    public String getTOTANI() { return campoTOTANI; }

/**
* Texto de observaciones realizadas
* @return text
*/
    public String getOBSERVA() { return campoOBSERVA; }

/**
* Marca de vacuna a utilizar
* @return text
*/
    public String getMARCAVACU() { return campoMARCAVACU; }

/**
* Supresión vacnacional en meses por IDVAC
* @return number
*/
    public String getSUPRESION() { return campoSUPRESION; }

/**
* Lote asociado a la vacuna IDVAC
* @return number
*/
    public String getLOTE() { return campoLOTE; }

/**
* Marca de vacuna a utilizar en Primovacunación
* @return text
*/
    public String getPRIMOVACUNACION() { return campoPRIMOVACUNACION; }

/**
* Supresión vacnacional en meses por IDVAC primer ciclo
* @return number
*/
    public String getSUPRESIONPRI() { return campoSUPRESIONPRI; }

/**
* Lote asociado a la vacuna IDVAC de primer ciclo
* @return number
*/
    public String getLOTEPRI() { return campoLOTEPRI; }

/**
* Marca de vacuna a utilizar PARATUBERCULOSIS
* @return text
*/
    public String getMARCAPARATU() { return campoMARCAPARATU; }

/**
* Lote asociado a la vacuna PARATUBERCULOSIS
* @return number
*/
    public String getLOTEPARATU() { return campoLOTEPARATU; }

/**
* Supresión vacnacional en meses por PARATUBERCULOSIS
* @return number
*/
    public String getSUPREPARATU() { return campoSUPREPARATU; }

/**
* Fecha de actualizacion del registro IDVAC
* @return Time
*/
    public String getCREACION() { return campoCREACION; }

/**
* Maximo nuemro de detalles en la sesion
* @param el numero de detalles
* @return true si OK
*/
	public boolean setNUMDETMAX( String detalle ) {

		// An unchanged value returns true without validation, so neither modificado nor
		// salidaClase changes. The other plain setters follow the same pattern.
		if ( ! campoNUMDETMAX.equals( detalle ) ) {
			if ( esValidoNUMDETMAX( detalle ) ) {
				campoNUMDETMAX = detalle;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Proxima fecha de actuacion en explotacion
* @param la fecha
* @return true si OK
*/
	public boolean setFECHA( String fecha ) {

		if ( ! campoFECHA.equals( fecha ) ) {
			if ( esValidoFECHA( fecha ) ) {
				campoFECHA = fecha;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Veterinario asociado a la explotacion
* @param el NIFCIF del veterinario
* @return true si OK
*/
	public boolean setVETERINARIO( String vete ) {

		if ( ! campoVETERINARIO.equals( vete ) ) {
			if ( esValidoVETERINARIO( vete ) ) {
				campoVETERINARIO = vete;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Codigo de la ADS asociada
* @param la ads
* @return true si OK
*/
	public boolean setADS( String ads ) {

		if ( ! campoADS.equals( ads ) ) {
			if ( esValidoADS( ads ) ) {
				campoADS = ads;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Vacunas utilizadas en la explotacion
* @param las vacunas separadas por #
* @return true si OK
*/
	public boolean setVACUNAS( String vacu ) {

		if ( ! campoVACUNAS.equals( vacu ) ) {
			if ( esValidoVACUNAS( vacu ) ) {
				campoVACUNAS = vacu;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Fecha de nacimiento de terneros
* @param la fecha
* @return true si OK
*/
	public boolean setFNACIDE( String fecha ) {

		if ( ! campoFNACIDE.equals( fecha ) ) {
			if ( esValidoFNACIDE( fecha ) ) {
				campoFNACIDE = fecha;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Nuemro total de animales
* @param el total
* @return true si OK
*/
	public boolean setTOTANI( String total ) {

		if ( ! campoTOTANI.equals( total ) ) {
			if ( esValidoTOTANI( total ) ) {
				campoTOTANI = total;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Observaciones del detalle de explotacion
* @param las observaciones
* @return true si OK
*/
	public boolean setOBSERVA( String observa ) {

		if ( ! campoOBSERVA.equals( observa ) ) {
			if ( esValidoOBSERVA( observa ) ) {
				campoOBSERVA = observa;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Texto de marca de vacuna a utilizar IDVAC
* @param la marca
* @return true si OK
*/
	public boolean setMARCAVACU( String ma ) {

		if ( ! campoMARCAVACU.equals( ma ) ) {
			if ( esValidoMARCAVACU( ma ) ) {
				campoMARCAVACU = ma;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Supresion vacnacional en meses por IDVAC
* @param numero de meses
* @return true si OK
*/
	public boolean setSUPRESION( String su ) {

		if ( ! campoSUPRESION.equals( su ) ) {
			if ( esValidoSUPRESION( su ) ) {
				campoSUPRESION = su;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Lote asociado a la vacuna IDVAC
* @param el lote
* @return true si OK
*/
	public boolean setLOTE( String lote ) {

		if ( ! campoLOTE.equals( lote ) ) {
			if ( esValidoLOTE( lote ) ) {
				campoLOTE = lote;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Texto de marca de vacuna a utilizar en PrimoVacunación
* @param la marca
* @return true si OK
*/
	public boolean setPRIMOVACUNACION( String pv ) {

		if ( ! campoPRIMOVACUNACION.equals( pv ) ) {
			if ( esValidoPRIMOVACUNACION( pv ) ) {
				campoPRIMOVACUNACION = pv;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Supresion vacnacional en meses por IDVAC de PrimoVacunación
* @param numero de meses
* @return true si OK
*/
	public boolean setSUPRESIONPRI( String su ) {

		if ( ! campoSUPRESIONPRI.equals( su ) ) {
			if ( esValidoSUPRESIONPRI( su ) ) {
				campoSUPRESIONPRI = su;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Lote asociado a la vacuna IDVAC de PrimoVacunación
* @param el lote
* @return true si OK
*/
	public boolean setLOTEPRI( String lote ) {

		if ( ! campoLOTEPRI.equals( lote ) ) {
			if ( esValidoLOTEPRI( lote ) ) {
				campoLOTEPRI = lote;
				modificado = true;
				return true;
			}
			else { return false; }
		}
		else { return true; }

	}

/**
* Marca de vacuna a utilizar PARATUBERCULOSIS
* @param marca
* @return true si OK
*/
	public boolean setMARCAPARATU( String ma ) {

		// An unchanged non-empty value returns true without validation. An unchanged empty value
		// skips validation only when VACUNAS lacks "PT#". Otherwise it is validated again, so an
		// empty brand is rejected while a PT vaccine is listed. Set VACUNAS before this field.
		if ( campoMARCAPARATU.equals( ma ) ) {
			if ( ma.length() == 0 ) {
				if ( getVACUNAS().indexOf( "PT#" ) < 0 ) {
					return true;
				}
			}
			else {
				return true;
			}
		}
		if ( esValidoMARCAPARATU( ma ) ) {
			campoMARCAPARATU = ma;
			modificado = true;
			return true;
		}
		else { return false; }

	}

/**
* Lote asociado a la vacuna PARATUBERCULOSIS
* @param el lote
* @return true si OK
*/
	public boolean setLOTEPARATU( String lote ) {

		// This follows the same rule as setMARCAPARATU. An empty lot already stored is validated
		// again while VACUNAS holds "PT#", so it fails until a lot is given.
		if ( campoLOTEPARATU.equals( lote ) ) {
			if ( lote.length() == 0 ) {
				if ( getVACUNAS().indexOf( "PT#" ) < 0 ) {
					return true;
				}
			}
			else {
				return true;
			}
		}
		if ( esValidoLOTEPARATU( lote ) ) {
			campoLOTEPARATU = lote;
			modificado = true;
			return true;
		}
		else { return false; }

	}

/**
* Supresion vacnacional en meses por IDVAC de PARATUBERCULOSIS
* @param numero de meses
* @return true si OK
*/
	public boolean setSUPREPARATU( String su ) {

		// This follows the same rule as setMARCAPARATU, but the validation here also requires a
		// non-empty value to be numeric.
		if ( campoSUPREPARATU.equals( su ) ) {
			if ( su.length() == 0 ) {
				if ( getVACUNAS().indexOf( "PT#" ) < 0 ) {
					return true;
				}
			}
			else {
				return true;
			}
		}
		if ( esValidoSUPREPARATU( su ) ) {
			// The revalidation path can arrive here with the value already stored, so the modified
			// flag is raised only on a real change.
			if ( ! campoSUPREPARATU.equals( su ) ) {
				campoSUPREPARATU = su;
				modificado = true;
			}
			return true;
		}
		else { return false; }

	}

/**
* Familia objetivo de la actuacion
* @param la familia
* @return true si OK
*/
    public boolean setFAMILIA( String fami ) {

		if ( ! campoFAMILIA.equals( fami ) ) {
            if ( esValidoFAMILIA( fami ) ) {
                campoFAMILIA = fami;
                modificado = true;
                return true;
            }
            else { return false; }
        }
        else { return true; }

    }

/**
* Indica si el REGA es correcto
* @param el REGA
* @return true si es aceptable
*/
	public boolean esValidoREGA( String rega ) {

		// Each validator overwrites salidaClase on success as well as on failure, so
		// getSalidaClase reports the most recent check, not the most recent error.
		boolean salida = true;
		if ( rega != null && ! rega.equals( "" ) ) {
			if ( ! Formato.rega( rega ) ) {
                salida = false;
                salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
            }
		}
		else {
			salida = false;
            salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
		}
		if ( salida ) { salidaClase = "EXPLOTACION VALIDA"; }
		return salida;

	}


/**
* Indica si el maximo número de detalles es correcto
* @param el maximo número de detalles
* @return true si es aceptable
*/
	public boolean esValidoNUMDETMAX( String detalle ) {

		// Any value is accepted, including null.
		return true;

	}


/**
* Indica si la fecha es correcta
* @param la fecha
* @return true si es aceptable
*/
	public boolean esValidoFECHA( String fecha ) {

		boolean salida = true;
		if ( fecha != null && ! fecha.equals( "" ) ) {
			if ( ! Formato.fecha( fecha ) ) {
                salida = false;
                salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
            }
		}
		else {
			salida = false;
            salidaClase = "DEBE INTRODUCIRSE UNA FECHA";
		}
		if ( salida ) { salidaClase = "FECHA VALIDA"; }
		return salida;

	}


/**
* Indica si el veterinario es correcto
* @param el NIFCIF del veterinario
* @return true si es aceptable
*/
	public boolean esValidoVETERINARIO( String vete ) {

		boolean salida = true;
		if ( vete != null && ! vete.equals( "" ) ) {
			if ( ! Formato.NIFCIF( vete ) ) {
                salida = false;
                salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
            }
		}
		else {
			salida = false;
            salidaClase = "DEBE INTRODUCIRSE UN VETERINARIO";
		}
		if ( salida ) { salidaClase = "VETERINARIO VALIDO"; }
		return salida;

	}


/**
* Indica si el ADS es correcto
* @param el codigo ADS
* @return true si es aceptable
*/
	public boolean esValidoADS( String ads ) {

		boolean salida = true;
		// Null and empty codes are not filtered here, so the ADS reader decides.
		if ( ! this.ads.existeCodigo( ads ) ) {
			salida = false;
            salidaClase = "LA ADS INTRODUCIDA NO EXISTE";
		}
		if ( salida ) { salidaClase = "ADS VALIDA"; }
		return salida;

	}


/**
* Indica si la serie de vacunas son correctas
* @param las vacunas separadas por #
* @return true si es aceptable
*/
	public boolean esValidoVACUNAS( String vacuna ) {

		boolean salida = true;
		if ( vacuna != null && ! vacuna.equals( "" ) ) {
			TCRiiaespecieReader especie = new TCRiiaespecieReader();
			// Only the first species code for the current family is used to check every vaccine,
			// so FAMILIA must be set before VACUNAS.
			String[] espe = especie.codigosValidos( campoFAMILIA );
			// Codes are split on "#". A null result leaves the list accepted.
			Vector ve = Utilidades.cadenaToVector( vacuna , "#" );
			if ( ve != null ) {
				for ( int j = 0 ; j < ve.size() ; j++ ) {
					if ( ! vacu.existeCodigo( espe[0] , (String) ve.get( j ) ) ) {
						salida = false;
						salidaClase = "LA VACUNA NO EXISTE";
						break  ;
					}
				}
			}
		}
		else {
			// A null or empty vaccine list is always accepted.
			salida = true;
		}
		if ( salida ) { salidaClase = "VACUNA(S) VALIDA(S)"; }
		return salida;

	}


/**
* Indica si la fecha de nacimiento es correcta
* @param mes/agno del nacimiento
* @return true si es aceptable
*/
	public boolean esValidoFNACIDE( String fecha ) {

		boolean salida = true;
		if ( fecha != null && ! fecha.equals( "" ) ) {
			if ( ! Formato.fecha( fecha ) ) {
                salida = false;
                salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
            }
		}
		else {
			salida = false;
            salidaClase = "DEBE INTRODUCIRSE MES.AÑO DE NACIMIENTO";
		}
		if ( salida ) { salidaClase = "FECHA DE NACIMIENTO VALIDA"; }
		return salida;

	}


/**
* Indica si el numero total de animales es correcto
* @param el numero de animales
* @return true si es aceptable
*/
	public boolean esValidoTOTANI( String total ) {

		try {
			// Null, empty, non-numeric and out-of-int-range text such as "3000000000" fail.
			// Negative numbers such as "-3" pass.
			Integer.parseInt( total );
			salidaClase = "TOTAL ANIMALES VALIDO";
			return true;
		}
		catch ( Exception e ) {
            salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
			return false;
		}

	}


/**
* Indica si las observaciones son correctas
* @param el texto de las obervaciones
* @return true si es aceptable
*/
	public boolean esValidoOBSERVA( String observa ) {

		salidaClase = "OBSERVACIONES VALIDAS";
		return true;

	}


/**
* Indica si la marca de la vacuna a utilizar es correcta
* @param la marca de la vacuna
* @return true si es aceptable
*/
	public boolean esValidoMARCAVACU( String marca ) {

		salidaClase = "MARCA VACUNA VALIDA";
		return true;

	}


/**
* Indica si el lote de la vacuna es correcto
* @param el lote
* @return true si es aceptable
*/
	public boolean esValidoLOTE( String lote ) {

		salidaClase = "LOTE VALIDO";
		return true;

	}


/**
* Indica si los meses de supresion son correctos
* @param el numero de meses
* @return true si es aceptable
*/
	public boolean esValidoSUPRESION( String su ) {

		boolean salida = true;
		salidaClase = "MESES DE SUPRESION VALIDO";
		// A null or empty value is accepted. Anything else must parse as an int.
		if ( su != null && ! su.equals( "" ) ) {
			try {
				Integer.parseInt( su );
			}
			catch ( Exception e ) {
				salidaClase = "MESES SUPRESION NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}
		return salida;

	}


/**
* Indica si la marca de vacuna en Primovacunación es correcta
* @param la marca PV
* @return true si es aceptable
*/
	public boolean esValidoPRIMOVACUNACION( String pv ) {

		salidaClase = "MARCA PRIMO VACUNACIÓN VACUNA VALIDA";
		return true;

	}


/**
* Indica si el lote de la vacuna es correcto
* @param el lote
* @return true si es aceptable
*/
	public boolean esValidoLOTEPRI( String lote ) {

		salidaClase = "LOTE PRIMOVACUNACIÓN VALIDO";
		return true;

	}


/**
* Indica si los la marca de Paratuberculosis es correcta
* @param la marca
* @return true si es aceptable
*/
	public boolean esValidoMARCAPARATU( String marca ) {

		// Any occurrence of "PT" in the stored vaccine list makes the brand mandatory, so this
		// depends on setVACUNAS having run first.
		if ( getVACUNAS().indexOf( "PT" ) >= 0 ) {
			if ( marca.length() == 0 ) {
				salidaClase = "ES NECESARIO INDICAR MARCA PARATUBERCULOSIS";
				return false;
			}
		}
		salidaClase = "MARCA PARATUBERCULOSIS VALIDA";
		return true;

	}


/**
* Indica si el lote de Paratuberculosis es correcto
* @param el lote
* @return true si es aceptable
*/
	public boolean esValidoLOTEPARATU( String lote ) {

		if ( getVACUNAS().indexOf( "PT" ) >= 0 ) {
			if ( lote.length() == 0 ) {
				salidaClase = "ES NECESARIO INDICAR LOTE PARATUBERCULOSIS";
				return false;
			}
		}
		salidaClase = "LOTE PARATUBERCULOSIS VALIDO";
		return true;

	}


/**
* Indica si los meses de supresion son correctos
* @param el numero de meses
* @return true si es aceptable
*/
	public boolean esValidoSUPRESIONPRI( String su ) {

		boolean salida = true;
		salidaClase = "MESES DE SUPRESION PRIMOVACUNACIÓN VALIDO";
		if ( su != null && ! su.equals( "" ) ) {
			try {
				Integer.parseInt( su );
			}
			catch ( Exception e ) {
				salidaClase = "MESES SUPRESION PRIMOVACUNACIÓN NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}
		return salida;

	}


/**
* Indica si los meses de supresion son correctos
* @param el numero de meses
* @return true si es aceptable
*/
	public boolean esValidoSUPREPARATU( String su ) {

		boolean salida = true;
		salidaClase = "MESES DE SUPRESION PARATUBERCULOSIS VALIDO";
		// An empty value is accepted only while VACUNAS has no "PT" in it. Any non-empty value
		// must parse as an int. With VACUNAS "PT#", "" fails and "6" passes. With VACUNAS "", ""
		// passes and "x" fails.
		if ( getVACUNAS().indexOf( "PT" ) >= 0 || su.length() != 0 ) {
			if ( getVACUNAS().indexOf( "PT" ) >= 0 && su.length() == 0 ) {
				salidaClase = "ES NECESARIO INDICAR MESES SUPRESIÓN PARATUBERCULOSIS";
				return false;
			}
			try {
				Integer.parseInt( su );
			}
			catch ( Exception e ) {
				salidaClase = "MESES SUPRESION PARATUBERCULOSIS NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}
		return salida;

	}


/**
* Indica si la familia es correcta
* @param la familia
* @return true si es aceptable
*/
	public boolean esValidoFAMILIA( String fami ) {

		boolean salida = true;
		if ( fami != null && ! fami.equals( "" ) ) {
			if ( ! familia.existeCodigo( fami ) ) {
                salida = false;
                salidaClase = "LA FAMILIA INTRODUCIDA NO EXISTE";
            }
		}
		else {
			salida = false;
            salidaClase = "DEBE INTRODUCIRSE UNA FAMILIA";
		}
		if ( salida ) { salidaClase = "FAMILIA VALIDA"; }
		return salida;

	}

/**
* Indica la razon del ultimo error
* @return una cadena aclatoria
*/
    public String getSalidaClase() { return salidaClase; }

/**
* Programa el borrado del dato
*/
	public void borrar() {

		borrado = true;

	}

/**
* Guarda el dato en la base de datos
* @return true si tuvo exito, genera excepcion en caso contrario
* @throws SicaBDException si algo va mal
*/
    public boolean grabarBD() throws SicaBDException {

        boolean correcto = false;
        String accion = getAccion();
        // Having nothing to write counts as success and raises no exception.
        if ( ! accion.equals( "" ) ) {
            WriterBD wr = new WriterBD( origenBD );
            // A pending transfer writes the new REGA into column a while the filter below still
            // matches the old one, so an update moves the row to the new key.
            if ( ! campoREGATranformacion.equals( "" ) ) {
                wr.addValores( "a" , campoREGATranformacion );
            }
            else {
                wr.addValores( "a" , campoREGA );
            }
            wr.addValores( "b" , campoACTUACION );
            wr.addValores( "c" , campoNUMDETMAX );
            wr.addValores( "d" , campoFAMILIA );
            wr.addValores( "e" , campoFECHA );
            wr.addValores( "f" , UtilBD.generaTextoXML( campoVETERINARIO ) );
            wr.addValores( "g" , campoADS );
            wr.addValores( "h" , campoVACUNAS );
            wr.addValores( "i" , campoFNACIDE );
            wr.addValores( "j" , campoTOTANI );
            wr.addValores( "k" , UtilBD.generaTextoXML( campoOBSERVA ) );
            wr.addValores( "m" , UtilBD.generaTextoXML( campoMARCAVACU ) );
            wr.addValores( "o" , UtilBD.generaTextoXML( campoLOTE ) );
            wr.addValores( "n" , campoSUPRESION );
            wr.addValores( "p" , UtilBD.generaTextoXML( campoPRIMOVACUNACION ) );
            wr.addValores( "p2" , UtilBD.generaTextoXML( campoLOTEPRI ) );
            wr.addValores( "p1" , campoSUPRESIONPRI );
            wr.addValores( "p3" , UtilBD.generaTextoXML( campoMARCAPARATU ) );
            wr.addValores( "p4" , UtilBD.generaTextoXML( campoLOTEPARATU ) );
            wr.addValores( "p5" , campoSUPREPARATU );
			// CREACION is stamped once, in milliseconds since the epoch, on the first save and is
			// kept on later saves.
			if ( campoCREACION.equals( "" ) ) { campoCREACION = String.valueOf( (new Date() ).getTime() ); }
			wr.addValores( "y" , campoCREACION );
			wr.addValores( "z" , Contexto.getVersionAplic() );
            wr.addFiltro( "a" , campoREGA );
            if ( accion.equals( "A" ) ) {
                // An update or delete counts as success only when exactly one row is affected.
                correcto = ( wr.update() == 1 );
                salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
            }
            else if ( accion.equals( "B" ) ) {
                correcto = ( wr.delete() == 1 );
                salidaClase = "BORRADO REGISTRO";
            }
            else if ( accion.equals( "I" ) ) {
                // The insert returns the new block identifier, and an empty one means it failed.
                bloqueOrigen = wr.insert();
                correcto = ! bloqueOrigen.equals( "" );
                salidaClase = "REGISTRO CREADO CORRECTAMENTE";
            }
            // Once written, the transferred REGA becomes the current one and the pending value is
            // cleared.
            if ( correcto && ! campoREGATranformacion.equals( "" ) ) {
                campoREGA = campoREGATranformacion;
                campoREGATranformacion = "";
            }
		}
        else {
            salidaClase = "NO SE HAN REALIZADO CAMBIOS";
            correcto = true;
        }
        // On failure the exception carries the last salidaClase, and the modified and origin flags
        // keep their previous values.
        if ( ! correcto ) {
           SicaBDException ex = new SicaBDException ("IDVACCAB",11,
                    salidaClase);
           throw ex;
        }
        modificado = false;
        // After a delete origen becomes 1, but borrado stays set, so getAccion returns "" and
        // later saves write nothing.
        if (borrado) {
			origen = 1;
        }
		else {
			origen = 2;
        }
        return correcto;
    }


/**
* Expone el origen del dato
* @return 1 si son datos nuevos, 2 si existen en la bd
*/
	public int getOrigen() {

		return origen;

	}

/**
* Expone la version de la clase
* @return el numero
*/
	public String getVersion() {

		return "$Revision$";

	}

/**
* Expone la operacion a realizar con la tabla
* @return el código de la operacion
*/
	public String getAccion() {

		String salida="";
		if (borrado) {
			if ( origen == 2 ) {
				salida = "B";
			}
			else {
				salida = "";
			}
		}
		else if (modificado) {
			if ( origen == 2 ) {
				salida = "A";
			}
			else {
				salida = "I";
			}
		}
		else { salida = ""; }
		return salida;

	}

/**
* Transforma la explotacion de destino de la actuacion
* @param la nueva explotacion a donde acude
* @return true si tuvo exito
*/
    public boolean transformaREGA( String sRega ) {

		boolean salida = true;
		File nuevaCarpeta = null;
		String actuacionAnterior = campoACTUACION;
		String regaAnterior = campoREGA;
		// The steps run in order, each only while the previous ones succeeded: copy the old
		// folder, save under the new REGA, copy the data file, then delete the old folder.
		if ( esValidoREGA( sRega ) ) {
			campoREGATranformacion = sRega;
			modificado = true;
			// The transferred record takes the next actuation number of the destination holding.
			ActuacionIDVACReader actu = new ActuacionIDVACReader( sRega );
			actu.obtenerActuaciones();
			campoACTUACION = actu.getProximaActuacion();
			try {
				OrigenDatos oriNuevo = new IdVacCab( campoREGATranformacion , campoACTUACION );
				// obtenermos referencias a las carpetas de explotaciones
				// origen y destino
				File antiguaCarpeta = new File( ( new File( origenBD.getOrigenDatos() ) ).getParent() );
				nuevaCarpeta = new File( ( new File( oriNuevo.getOrigenDatos() ) ).getParent() );
				// creamos la carpeta y copiamos lo existente
				nuevaCarpeta.mkdirs();
				salida = salida && Utilidades.copiaCarpeta(antiguaCarpeta , nuevaCarpeta);
				// al grabarlo se creara
				salida = salida && grabarBD();
				// origenBD still names the old data source here, so its file (path plus format) is
				// copied into the new folder after the save.
				salida = salida && Utilidades.copiaFichero(new File( origenBD.getOrigenDatos() + origenBD.getFormato() ) ,
														  nuevaCarpeta);
				if ( salida ) {
					origenBD = (IdVacCab) oriNuevo;
				}
				// borramos los ficheros de no ser exitosa la operacion
				if (!salida) {
				  // A failed transfer removes the new folder. The old folder is removed only on
				  // success.
				  Utilidades.borraCarpetaFichero(nuevaCarpeta);
				  // A record already saved with the new REGA is saved again with the old REGA and
				  // actuation.
				  if ( campoREGATranformacion.equals( "" ) ) {
					  campoREGATranformacion = regaAnterior;
					  campoACTUACION = actuacionAnterior;
					  modificado = true;
					  grabarBD();
				  }
				}
				// borramos la carpeta antigua
				salida = salida && Utilidades.borraCarpetaFichero(antiguaCarpeta);
			}
			catch ( SicaBDException sex ) {
				// Only SicaBDException is turned into false. Any unchecked exception reaches the
				// caller.
				salida = false;
				if ( nuevaCarpeta != null ) {
					Utilidades.borraCarpetaFichero(nuevaCarpeta);
				}
				campoREGATranformacion = "";
				campoACTUACION = actuacionAnterior;
			}
		}
		else {
			salida = false;
		}
        return salida;

    }

}
