package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.CroExDetPK;
import sica.bd.dic.IdSanCab;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.OrigenDatos;

/**
 * Bloque cabecera del modelo IDSan con acceso a los datos persistentes
 * 
 */
public class IdSanCabBD{
	
	/** Definición del bloque origen de datos */
	private IdSanCab			origenBD;
	private String				bloqueOrigen = "";
	
	private String				campoREGA = "";
	/**
	 * Non-empty only between transformaREGA and the next grabarBD. While set, it is written as the
	 * new REGA.
	 */
	private String				campoREGATranformacion = "";
	private String				campoACTUACION = "";
	private String				campoNUMDETMAX = "0";
	private String				campoFAMILIA = "";
	private TCRiiafamiliaReader	familia;
	private String				campoFECHA = "";
	private String				campoVETERINARIO = "";
	private String				campoADS = "";
	private TAdsgReader			ads;
	private String				campoTIPO = "";
	private TCTipconReader		tipo;
	private String				campoSUBTIPO = "";
	private TCSubtipoSanReader	subtipo;
	private String				campoEPIDEMO = "";
	private String				campoFTUBER = "";
	private String				campoMUESTRA = "";
	private TCTipomuestraSanReader tipomuestra;
	private String				campoACTUSANI = "";
	private TCActuacionSanReader	actusanitaria;
	private String				campoLABORATORIO = "";
	private String				campoENFERMEDAD = "";
	private TCEnfespSanReader			enfer;
	private String				campoFNACIDE = "";
	private String				campoTOTANI = "0";
	private String				campoOBSERVA = "";
	private String				campoRELABOENFE = "";
	private String				campoACTUPADRE = "";
	private String				campoACTUHIJAS = "";
	private String				campoNUMDETMAXSUFIJO = "";
	private String				campoINFOCROEX = "N";
	private String				campoEMPRESA = "";
	private TCTipempSanReader	empresa;
	private String				campoMATADERO = "N";
	private String				campoCLASEKG = "";
	private String				campoKILOS = "0";
	private String				campoCENSO = "";
	private String				campoLECHECARNE = "";
	private String				campoIDENTIESPECIAL = "";
	private String				campoCREACION = "";
	private String				campoMETEFAPIENSOS = "";
	private String				campoCOMERCILECHE = "";
	private String				campoFECHAD1 = "";
	private String				campoFECHAD2 = "";
	private String				campoVACUNAS = "";
	private TCCondicionEspecialReader				vacu;
	private String				campoMARCAVACU = "";
	private String				campoSUPRESION = "";
	private String				campoLOTE = "";
	private String				campoPRIMOVACUNACION = "";
	private String				campoSUPRESIONPRI = "";
	private String				campoLOTEPRI = "";
	private String				campoHAYVAPARATU = "";
	private String				campoFEULTPARATU = "";
	private String				campoTIPOPRUEBATUBER = "";
	private String				campoFMUESTRA = "";
	private String				campoMARCACENSO = "N";
	/**
	 * Set to 1 (new) or 2 (stored) by the constructor and by grabarBD; -1 only before the
	 * constructor decides.
	 */
	private int					origen = -1;
	private boolean				modificado = false, borrado = false;
	/** Objeto con todas las validaciones de los campos */
	private Validadores	    va;
	
	
	/** Salida verbose con los datos de la rutina de validación */
	private String salidaClase = "CARGANDO DATOS EXPLOTACION";
	
	/**
	 * Constructor del bloque cabecera
	 * @param explotacion Código de explotación
	 * @param actuacion Identificador de la actuación sanitaria.
	 * @param va Objeto validador con todos los validadores epidemiológicos
	 * @throws SicaBDException
	 */
	public IdSanCabBD(String explotacion, String actuacion, Validadores va)
		throws SicaBDException, Exception{
		Hashtable	tablaDatos = null;
		
		// Every reader is taken from va before any check, so a null va fails here with
		// NullPointerException. Only the readers listed below are checked for null; the check
		// throws code 12, or 13 for vaccines.
		this.va = va;
		ads = va.getAds();
		familia = va.getFamilia();
		tipo = va.getTipocon();
		subtipo = va.getSubtipocon();
		tipomuestra = va.getMuestra();
		actusanitaria = va.getActuacion();
		enfer = va.getEnfermedad();
		empresa= va.getEmpresa();
		vacu= va.getVacunas();
		
		// Comprobamos que el REGA y la actuación sanitaria son correctas
		if(esValidoREGA(explotacion)){
			if(actuacion==null || actuacion.equals("")){
        		throw new SicaBDException("IDSANCAB", 2, "Actuación desconocida");
			}else{
				if(ads == null) throw new SicaBDException("IDSANCAB", 12, "ADS EXISTENTES NO INDICADAS");
				if(tipo == null) throw new SicaBDException("IDSANCAB", 12, "TIPOS EXISTENTES NO INDICADOS");
				if(subtipo == null) throw new SicaBDException("IDSANCAB", 12, "SUBTIPOS EXISTENTES NO INDICADOS");
				if(tipomuestra == null) throw new SicaBDException("IDSANCAB", 12, "TIPO DE MUESTRAS EXISTENTES NO INDICADAS");
				if(actusanitaria == null) throw new SicaBDException("IDSANCAB", 12, "ACT. SANITARIAS EXISTENTES NO INDICADAS");
				if(enfer == null) throw new SicaBDException("IDSANCAB", 12, "ENFERMEDADES EXISTENTES NO INDICADAS");
				if(vacu == null) throw new SicaBDException("IDSANCAB", 13, "VACUNAS EXISTENTES NO INDICADAS");

				origenBD = new IdSanCab(explotacion, actuacion);
				
				// Definimos el lector de base de datos e instanciamos el control de datos
				ReaderBD	rbd = new ReaderBD(origenBD);
				// Each row comes back with one leading element followed by these fields in this
				// order. The index used below is always the position in this list plus one: "a" is
				// 1, "w" is 22, "mc" is 47. Adding, removing or reordering a field here shifts
				// every later index.
				rbd.addCampos("a");
				rbd.addCampos("b");
				rbd.addCampos("c");
				rbd.addCampos("d");
				rbd.addCampos("e");
				rbd.addCampos("f");
				rbd.addCampos("g");
				rbd.addCampos("h");
				rbd.addCampos("i");
				rbd.addCampos("j");
				rbd.addCampos("k");
				rbd.addCampos("l");
				rbd.addCampos("m");
				rbd.addCampos("n");
				rbd.addCampos("o");
				rbd.addCampos("p");
				rbd.addCampos("q");
				rbd.addCampos("r");
				rbd.addCampos("s");
				rbd.addCampos("t");
				rbd.addCampos("u");
				rbd.addCampos("w");
				rbd.addCampos("x0");
				rbd.addCampos("x1");
				rbd.addCampos("x2");
				rbd.addCampos("x3");
				rbd.addCampos("x4");
				rbd.addCampos("x5");
				rbd.addCampos("x6");
				rbd.addCampos("x7");
				rbd.addCampos("y");
				rbd.addCampos("y1");
				rbd.addCampos("y2");
				rbd.addCampos("d1");
				rbd.addCampos("d2");
				rbd.addCampos("v");
				rbd.addCampos("v1");
				rbd.addCampos("v2");
				rbd.addCampos("v3");
				rbd.addCampos("v4");
				rbd.addCampos("v5");
				rbd.addCampos("v6");
				rbd.addCampos("vp");
				rbd.addCampos("fp");
				rbd.addCampos("tp");
				rbd.addCampos("fm");
				rbd.addCampos("mc");
				// Only the REGA is used as the filter; the actuación only takes part through the
				// IdSanCab origin built above.
				rbd.addFiltro("a", explotacion);
				
				
				// Obtenemos todos los datos y decidimos el origen del registro 
				// (Alta o Modificación)
				tablaDatos = rbd.recuperaDatos();
				// A null result means no stored record, so the object starts as new (origen 1)
				// with the requested REGA and actuación and default values otherwise.
				if(tablaDatos == null){
					origen = 1;
					campoREGA = explotacion;
					campoACTUACION = actuacion;
				}else{
					salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSanCAB";
					
					// Comprobamos el número de resultados encontrados
					Vector		datos = (Vector)tablaDatos.get(new Vector());
					
					// These are preset so the REGA and the actuación are known even when the row
					// list below turns out to be null.
					campoREGA = explotacion;
					campoACTUACION = actuacion;
					//hago campoREGA y campoACTUACION igual a ACTUACION y explotacion por si no entra en el siguiente if
					
					if(datos != null){
						// More than one row for the REGA throws code 4. An empty row list makes
						// get(0) below throw instead.
						if(datos.size() > 1){
							throw new SicaBDException("IDSanCAB", 4, explotacion);
						}else{
							salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSanCAB";
							// Obtenemos los datos de la BD y los almacenamos en los campos
							datos = (Vector)datos.get(0);
							origen = 2;
							// Element 0 is kept in bloqueOrigen; it is not one of the fields
							// listed above.
							bloqueOrigen = (String)datos.get(0);
							campoREGA = (String)datos.get(1);
							campoACTUACION = (String)datos.get(2);
							campoNUMDETMAX = (String)datos.get(3);
							campoFAMILIA = (String)datos.get(4);
							campoFECHA = (String)datos.get(5);
							// Text fields stored through generaTextoXML are turned back with
							// generaTextoNormal here; grabarBD applies the reverse.
							campoVETERINARIO = UtilBD.generaTextoNormal((String)datos.get(6));
							campoADS = (String)datos.get(7);
							campoTIPO = (String)datos.get(8);
							campoSUBTIPO = (String)datos.get(9);
							campoEPIDEMO = (String)datos.get(10);
							campoFTUBER = (String)datos.get(11);
							campoMUESTRA = (String)datos.get(12);
							campoACTUSANI = (String)datos.get(13);
							campoLABORATORIO = (String)datos.get(14);
							campoENFERMEDAD = (String)datos.get(15);
							campoFNACIDE = (String)datos.get(16);
							campoTOTANI = (String)datos.get(17);
							campoOBSERVA = UtilBD.generaTextoNormal((String)datos.get(18));
							campoRELABOENFE = (String)datos.get(19);
							campoACTUPADRE = (String)datos.get(20);
							campoACTUHIJAS = (String)datos.get(21);
							campoINFOCROEX = (String)datos.get(22);
							campoEMPRESA = (String)datos.get(23);
							campoMATADERO = (String)datos.get(24);
							campoCLASEKG = (String)datos.get(25);
							campoKILOS = (String)datos.get(26);
							campoNUMDETMAXSUFIJO = (String)datos.get(27);
							campoCENSO = (String)datos.get(28);
							campoLECHECARNE = (String)datos.get(29);
							campoIDENTIESPECIAL = (String)datos.get(30);
							campoCREACION = (String)datos.get(31);
							campoMETEFAPIENSOS = (String)datos.get(32);
							campoCOMERCILECHE = (String)datos.get(33);
							campoFECHAD1 = (String)datos.get(34);
							campoFECHAD2 = (String)datos.get(35);
							campoVACUNAS = (String)datos.get(36);
							campoMARCAVACU = UtilBD.generaTextoNormal((String)datos.get(37));
							campoSUPRESION = (String)datos.get(38);
							campoLOTE = UtilBD.generaTextoNormal((String)datos.get(39));
							campoPRIMOVACUNACION = UtilBD.generaTextoNormal((String)datos.get(40));
							campoSUPRESIONPRI = (String)datos.get(41);
							campoLOTEPRI = UtilBD.generaTextoNormal((String)datos.get(42));
							campoHAYVAPARATU = (String)datos.get(43);
							campoFEULTPARATU = (String)datos.get(44);
							campoTIPOPRUEBATUBER= (String)datos.get(45);
							campoFMUESTRA = (String)datos.get(46);
							campoMARCACENSO = (String)datos.get(47);
						}
					}else{
						salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSanCAB";
						// A null row list is treated like a missing record: new, with the
						// requested REGA and actuación.
						origen = 1;
						campoREGA = explotacion;
						campoACTUACION = actuacion;
					}
				}
			}
		}else{
			throw new SicaBDException("IDSANCAB", 2, explotacion);
		}
	}
	
    /**
     * Obtenemos el código del REGA de la explotación a donde pertenece la cabecera
     */
    public String getREGA(){
		return campoREGA;
    }
    
    /**
     * Devuelve el identificador de la actuación sanitaria
     */
    public String getACTUACION(){
		return campoACTUACION;
    }
    
    /**
     * Devuelve el número de detalles totales del doc IDSan
     */
    public String getNUMDETMAX(){
		return campoNUMDETMAX;
    }
    
    /**
     * Familia asociada
     */
    public String getFAMILIA(){
		return campoFAMILIA;
    }
    
    /**
     * Obtenemos el campo fecha del bloque cabecera en formato dd.mm.yyyy
     */
    public String getFECHA(){
		return campoFECHA;
    }
    
	/**
	 * Obtenemos el nifcif del veterinario
	 */
	public String getVETERINARIO(){
		return campoVETERINARIO;
	}
	
	/**
	 * Obtenemos la integradora de datos sanitarios del veterinario
	 */
	public String getADS(){
		return campoADS;
	}
	
	/**
	 * Tipo de condicionado para el documento IDSan
	 * que equivale a zoosanitario
	 */
	public String getTIPO(){
		return campoTIPO;
	}
	
	/**
	 * Subtipo
	 */
	public String getSUBTIPO(){
		return campoSUBTIPO;
	}
	
	/**
	 * Obtenemos un valor que indique si es epidemiologicamente conveniente
	 */
	public String getEPIDEMO(){
		return campoEPIDEMO;
	}
	
	/**
	 * Fecha de la prueba de tuberculosis
	 */
	public String getFTUBER(){
		return campoFTUBER;
	}
	
	/**
	 * Tipo de muestra usado para obtener las pruebas sanitarias
	 */
	public String getMUESTRA(){
		return campoMUESTRA;
	}
	
	/**
	 * Actuación sanitaria realizada
	 */
	public String getACTUSANI(){
		return campoACTUSANI;
	}
	
	/**
	 * Laboratorio de donde se han obtenido las muestras llevadas a cabo
	 * para conocer el estado sanitario de la/s ficha/s.
	 */
	public String getLABORATORIO(){
		return campoLABORATORIO;
	}
	
	/**
	 * Enfermedades asociadas al identificador de la actuación sanitaria
	 * siendo un documento multivaluado.
	 */
	public String getENFERMEDAD(){
		return campoENFERMEDAD;
	}
	
	/**
	 * Fecha de nacimiento para la actuación sanitaria
	 * utiliza el formato mm.aaaa
	 */
	public String getFNACIDE(){
		return campoFNACIDE;
	}
	
	/**
	 * Total de animales contenidos para la actuación sanitaria
	 */
	public String getTOTANI(){
		return campoTOTANI;
	}
	
	/**
	 * Observaciones
	 */
	public String getOBSERVA(){
		return campoOBSERVA;
	}
	
	/**
	 * Relación de enfermedades y laboratorio asociadas a la actuación
	 * sanitaria
	 */
	public String getRELABOENFE(){
		return campoRELABOENFE;
	}
	
	/**
	 * Para doc. IDSan es el id de la actuación padre al actual
	 */
	public String getACTUPADRE(){
		return campoACTUPADRE;
	}
	
	/**
	 * Para doc. IDSan devuelve las actuaciones hijas de la actual
	 */
	public String getACTUHIJAS(){
		return campoACTUHIJAS;
	}
	
	/**
	 * Es o no beneficiario para obtención de los datos del centro de expedición
	 */
	public String getINFOCROEX(){
		return campoINFOCROEX;
	}
	
	/**
	 * Empresa o Asociación con el que se ha relacionado el documento IDSan
	 */
	public String getEMPRESA(){
		return campoEMPRESA;
	}

	/**
	 * Si la explotación es matadero
	 */
	public String getMATADERO(){
		return campoMATADERO;
	}
	
	/**
	 * Tipo de kg. (C=Canal, V=Vivo)
	 */
	public String getCLASEKG(){
		return campoCLASEKG;
	}
	
	/**
	 * Cantidad de kg.
	 */
	public String getKILOS(){
		return campoKILOS;
	}
	
	/**
	 * Obtenemos el número de detalle máximo con sufijo
	 */
	public String getNUMDETMAXSUFIJO(){
		return campoNUMDETMAXSUFIJO;
	}
	
	/**
	 * Censo asignado la explotación
	 */
	public String getCENSO(){
		return campoCENSO;
	}
	
	/**
	 * Indicador de Leche o Carne
	 */
	public String getLECHECARNE(){
		return campoLECHECARNE;
	}
	
	/**
	 * Identificación especial, equivale a si se identifica con el censo o con ID
	 */
	public String getIDENTIESPECIAL(){
		return campoIDENTIESPECIAL;
	}

	/**
	 * Momento en milisegundos en que se creó el registro tabla
	 */
	public String getCREACION(){
		return campoCREACION;
	}

	/**
	 * Indicador de medios de fabricaciones de piensos asociados
	 */
	public String getMETEFAPIENSOS(){
		return campoMETEFAPIENSOS;
	}

	/**
	 * Indicador de comercialización de leche
	 */
	public String getCOMERCILECHE(){
		return campoCOMERCILECHE;
	}
	
	/**
	 * Fecha de vigencia
	 */
	public String getFECHAD1(){
		return campoFECHAD1;
	}
	
	/**
	 * Fecha de fin vigencia
	 */
	public String getFECHAD2(){
		return campoFECHAD2;
	}
	
	/**
	 * Obtenemos listado de vacunas
	 */
	public String getVACUNAS(){
		return campoVACUNAS;
	}
	
	/**
	 * Obtenemos marca vacuna
	 */
	public String getMARCAVACU(){
		return campoMARCAVACU;
	}
	
	/**
	 * Obtenemos meses de supresion vacuna
	 */
	public String getSUPRESION(){
		return campoSUPRESION;
	}
	
	/**
	 * Obtenemos lote vacuna
	 */
	public String getLOTE(){
		return campoLOTE;
	}
	
	/**
	 * Obtenemos primovacunacion
	 */
	public String getPRIMOVACUNACION(){
		return campoPRIMOVACUNACION;
	}
	
	/**
	 * Obtenemos meses de supresion primovacunacion
	 */
	public String getSUPRESIONPRI(){
		return campoSUPRESIONPRI;
	}
	
	/**
	 * Obtenemos lote primovacunacion
	 */
	public String getLOTEPRI(){
		return campoLOTEPRI;
	}
	
	/***
	 * Obtenemos si ha habido vacuna paratub
	 */
	public String getHAYVAPARATU(){
		return campoHAYVAPARATU;
	}
	
	/**
	 * obtenemos fecha ultima vacunacion paratubercusis
	 */
	public String getFEULTPARATU(){
		return campoFEULTPARATU;
	}

	/**
	 * obtenemos tipo de prueba tuberculosis 'S'=sencilla 'C'=comparada
	 */
	public String getTIPOPRUEBATUBER(){
		return campoTIPOPRUEBATUBER;
	}
	
	/**
	 * Obtenemos la fecha de muestra
	 */
	public String getFMUESTRA(){
		return campoFMUESTRA;
	}
	/***
	 * obtenemos si ha marcado para campaña de censo
	 */
	public String getMARCACENSO(){
		return campoMARCACENSO;
	}
	
	
	/**
	 * Grabamos la fecha de muestra
	 * @param fecha
	 * @return <B>true</B> si cumple con el formato de fecha y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFMUESTRA(String fecha){
		// This pattern is shared by most setters: an unchanged value returns true without being
		// validated again, and a different value is stored and marks modificado only if its
		// validator accepts it. A rejected value leaves the field as it was, and the reason is in
		// getSalidaClase(). A null argument is never equal to the stored value, so it always goes
		// to the validator.
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFMUESTRA.equals(fecha)){
			salida = esValidoFMUESTRA(fecha);
			if(salida){
				campoFMUESTRA = fecha;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/** reglas para validar la fecha muestra */
   public boolean esValidoFMUESTRA(String fecha) {
      boolean salida = true;
      
      if(fecha!=null && !fecha.equals("")){
         if(!Formato.fecha(fecha)){
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
			}
      }else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FECHA DE MUESTRA";
      }
      
			if(salida) salidaClase = "FECHA VALIDA";
			return salida;
   }
   
	
	/**
	 * Grabamos el identificador de detalle
	 * @param detalle número de detalle
	 * @return <B>true</B> si el valor es válido
	 * y <B>false</B> en caso contrario
	 */
	public boolean setNUMDETMAX(String detalle){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoNUMDETMAX.equals(detalle)){
			salida = esValidoNUMDETMAX(detalle);
			if(salida){
				campoNUMDETMAX = detalle;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos la fecha
	 * @param fecha
	 * @return <B>true</B> si cumple con el formato de fecha y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFECHA(String fecha){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFECHA.equals(fecha)){
			salida = esValidoFECHA(fecha);
			if(salida){
				campoFECHA = fecha;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos en hay vacunacion paratub
	 * @param lc Valor 'S' ó 'N'
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setHAYVAPARATU(String lc){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(campoHAYVAPARATU.equals(lc) && lc.length() != 0 ){
			salida = true;
		}else{
			salida = esValidoHAYVAPARATU(lc);
			if(salida){
				if(!campoHAYVAPARATU.equals(lc)){
					campoHAYVAPARATU = lc;
					modificado = true;
				}
			}
		}
		return salida;
	}
	
	/**
	 * Grabamos si ha marcado para censo
	 * @param lc Valor 'S' ó 'N'
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setMARCACENSO(String lc){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(campoMARCACENSO.equals(lc) && lc.length() != 0 ){
			salida = true;
		}else{
			salida = esValidoMARCACENSO(lc);
			if(salida){
				if(!campoMARCACENSO.equals(lc)){
					campoMARCACENSO = lc;
					modificado = true;
				}
			}
		}
		return salida;
	}
	
	/**
	 * Grabamos la fecha de ultima vacunacion paratub
	 * @param fecha
	 * @return <B>true</B> si cumple con el formato de fecha y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFEULTPARATU(String fecha){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(campoFEULTPARATU.equals(fecha) && fecha.length() != 0 ){
			salida = true;
		}else{
			salida = esValidoFEULTPARATU(fecha);
			if(salida){
				if(!campoFEULTPARATU.equals(fecha)){
					campoFEULTPARATU = fecha;
					modificado = true;
				}
			}
		}
		return salida;
	}
	
	/**
	 * Grabamos el veterinario
	 * @param vete NIFCIF de veterinario o persona
	 * @return <B>true</B> si cumple con el formato de NIFCIF y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setVETERINARIO(String vete){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoVETERINARIO.equals(vete)){
			salida = esValidoVETERINARIO(vete);
			if(salida){
				campoVETERINARIO = vete;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	
	/**
	 * Grabamos integradora sanitaria del veterinario
	 * @param ads Código de la ADS existente en el repositorio
	 * @return <B>true</B> si escribe el campo desde el objeto ads y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setADS(String ads){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoADS.equals(ads)){
			salida = esValidoADS(ads);
			if(salida){
				campoADS = ads;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos la familia del animal
	 * @param fami Código de la familia
	 * @return <B>true</B> si escribe el campo desde el objeto familia y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFAMILIA(String fami){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFAMILIA.equals(fami)){
			salida = esValidoFAMILIA(fami);
			if(salida){
				campoFAMILIA = fami;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos el tipo de condicionado zoosanitario
	 * @param tip Código del tipo asignado para el documento IDSan
	 * @return <B>true</B> si escribe el campo desde el objeto tipo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setTIPO(String tip){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoTIPO.equals(tip)){
			salida = esValidoTIPO(tip);
			if(salida){
				campoTIPO = tip;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos el subtipo zoosanitario para la familia indicada
	 * @param sub Código del subtipo vinculado al tipo especificado
	 * @param sFamilia Familia del animal
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setSUBTIPO(String sub, String sFamilia){
		boolean salida = false;
		
      // sFamilia must not be null. For family "01" an unchanged non-empty subtype is accepted and
      // an empty one is always validated and rejected. Other families use the one-argument rule,
      // which checks against campoFAMILIA, not sFamilia.
      if(sFamilia.equals("01")){
			// Modificamos si el valor varía
			if(campoSUBTIPO.equals(sub) && !sub.equals("")){
				salida = true;
			}else{
				salida = esValidoSUBTIPO(sub, sFamilia);
				if(salida){
					campoSUBTIPO = sub;
					modificado = true;
				}
			}
      }else{
         salida= setSUBTIPO(sub);
      }
		
		return salida;
	}
	/**
	 * Grabamos el subtipo zoosanitario
	 * @param sub Código del subtipo vinculado al tipo especificado
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setSUBTIPO(String sub){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoSUBTIPO.equals(sub)){
			salida = esValidoSUBTIPO(sub);
			if(salida){
				campoSUBTIPO = sub;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos un valor que indique si es epidemiologicamente conveniente
	 * @param ep Acepta valores 'S' ó 'N'
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setEPIDEMO(String ep){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoEPIDEMO.equals(ep)){
			salida = esValidoEPIDEMO(ep);
			if(salida){
				campoEPIDEMO = ep;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos la fecha de la prueba de tuberculosis
	 * @param fec Fecha dd.mm.yyyy o cadena vacía
	 * @return <B>true</B> si está vacío o cumple el formato de fecha y <B>false</B> en otros casos.
	 */
	public boolean setFTUBER(String fec){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFTUBER.equals(fec)){
			salida = esValidoFTUBER(fec);
			if(salida){
				campoFTUBER = fec;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Tipo de muestra usado para obtener las pruebas sanitarias
	 * @param mu Código del tipo de muestra
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setMUESTRA(String mu){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoMUESTRA.equals(mu)){
			salida = esValidoMUESTRA(mu);
			if(salida){
				campoMUESTRA = mu;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos la actuación sanitaria
	 * @param ac Código de la actuación
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setACTUSANI(String ac){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoACTUSANI.equals(ac)){
			salida = esValidoACTUSANI(ac);
			if(salida){
				campoACTUSANI = ac;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos el laboratorio de donde se han obtenido las muestras llevadas a cabo
	 * para conocer el estado sanitario de la/s ficha/s.
	 * @param la Código de laboratorio con que se relaciona el detalle
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setLABORATORIO(String la){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoLABORATORIO.equals(la)){
			salida = esValidoLABORATORIO(la);
			if(salida){
				campoLABORATORIO = la;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Enfermedades asociadas al identificador de la actuación sanitaria
	 * siendo un documento multivaluado dividido por carácteres '#'.
	 * @param enf Códigos de enfermedad
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setENFERMEDAD(String enf){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoENFERMEDAD.equals(enf)){
			salida = esValidoENFERMEDAD(enf);
			if(salida){
				campoENFERMEDAD = enf;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Fecha de nacimiento para la actuación sanitaria
	 * utiliza el formato mm.aaaa
	 * @param fecha Fecha de nacimiento, obligatoria
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFNACIDE(String fecha){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFNACIDE.equals(fecha)){
			salida = esValidoFNACIDE(fecha);
			if(salida){
				campoFNACIDE = fecha;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
   	/**
	 * Fecha de nacimiento para la actuación sanitaria
	 * utiliza el formato mm.aaaa
	 * @param fecha Fecha de nacimiento
	 * @param sFamilia Familia del animal
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFNACIDE(String fecha, String sFamilia){
		boolean salida = false;
		
      // Other families require a date. For family "01" an empty date is accepted by the
      // two-argument validator.
      if(!sFamilia.equals("01"))
         return setFNACIDE(fecha);
      else{
			// Modificamos si el valor varía
			if(!campoFNACIDE.equals(fecha)){
				salida = esValidoFNACIDE(fecha, sFamilia);
				if(salida){
					campoFNACIDE = fecha;
					modificado = true;
				}
			}else{
				salida = true;
			}
		}
		
		return salida;
	}
	
	/**
	 * Total de animales contenidos para la actuación sanitaria
	 * @param total Valor numérico con el total de animales
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setTOTANI(String total){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoTOTANI.equals(total)){
			salida = esValidoTOTANI(total);
			if(salida){
				campoTOTANI = total;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Grabamos observaciones
	 * @param observa Observaciones generadas
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setOBSERVA(String observa){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoOBSERVA.equals(observa)){
			salida = esValidoOBSERVA(observa);
			if(salida){
				campoOBSERVA = observa;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Relación de enfermedades y laboratorio asociadas a la actuación
	 * sanitaria siendo un documento multivaluado.
	 * @param ref Conjunto multivaluado de datos que empiezan por 2 carácteres de
	 * enfermedad seguidos del laboratorio, separados entre sí por '#'
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setRELABOENFE(String ref){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoRELABOENFE.equals(ref)){
			salida = esValidoRELABOENFE(ref);
			if(salida){
				campoRELABOENFE = ref;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Para doc. IDSan es el id de la actuación padre al actual
	 * @param actu Identificador de la actuación
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setACTUPADRE(String actu){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoACTUPADRE.equals(actu)){
			salida = esValidoACTUPADRE(actu);
			if(salida){
				campoACTUPADRE = actu;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Para doc. IDSan devuelve las actuaciones hijas de la actual
	 * @param actu Identificador de las actuaciones multivalorado con el carácter '#'
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setACTUHIJAS(String actu){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoACTUHIJAS.equals(actu)){
			salida = esValidoACTUHIJAS(actu);
			if(salida){
				campoACTUHIJAS = actu;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Es o no beneficiario para obtención de los datos del centro de 
	 * expedición.
	 * @param info Indicador que acepta los valores 'S' y 'N'.
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setINFOCROEX(String info){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoINFOCROEX.equals(info)){
			salida = esValidoINFOCROEX(info);
			if(salida){
				campoINFOCROEX = info;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Empresa o Asociación con el que se ha relacionado el documento IDSan
	 * @param emp Tipo de empresa
	 * @return <B>true</B> si el tipo de empresa es válido y <b>false</b> en caso contrario
	 */
	public boolean setEMPRESA(String emp){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoEMPRESA.equals(emp)){
			salida = esValidoEMPRESA(emp);
			if(salida){
				campoEMPRESA = emp;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Si la explotación es matadero
	 * @param mat Valor que acepta valores 'S' ó 'N'
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setMATADERO(String mat){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoMATADERO.equals(mat)){
			salida = esValidoMATADERO(mat);
			if(salida){
				campoMATADERO = mat;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Tipo de kg. (C=Canal, V=Vivo)
	 * @param clase Valor C, V ó nulo
	 * @return <B>true</B> si el indicador es uno de los valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setCLASEKG(String clase){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoCLASEKG.equals(clase)){
			salida = esValidoCLASEKG(clase);
			if(salida){
				campoCLASEKG = clase;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Cantidad de kg.
	 * @param ki Valor numérico de kg.
	 * @return <B>true</B> si el valor es numérico y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setKILOS(String ki){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoKILOS.equals(ki)){
			salida = esValidoKILOS(ki);
			if(salida){
				campoKILOS = ki;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Número de detalles máximo con sufijo
	 * @param detalle Sufijos multivaluados separados por '#'
	 * @return <B>true</B> si el valor es válido y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setNUMDETMAXSUFIJO(String detalle){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoNUMDETMAXSUFIJO.equals(detalle)){
			salida = esValidoNUMDETMAXSUFIJO(detalle);
			if(salida){
				campoNUMDETMAXSUFIJO = detalle;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Censo de la explotación
	 * @param ce Valor de censo, obligatorio y positivo
	 * @return <B>true</B> si el valor es válido y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setCENSO(String ce){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoCENSO.equals(ce)){
			salida = esValidoCENSO(ce);
			if(salida){
				campoCENSO = ce;
				modificado = true;
			}
		}else{
		   // Unlike the other setters, an unchanged empty census is still rejected, so a record
		   // that never had a census cannot pass this check.
		   if(campoCENSO.equals("")){
				salida = false;
				salidaClase = "EL CENSO ES UN CAMPO OBLIGATORIO";
         }else  
			   salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Indicador de leche o carne
	 * @param lc Valor L ó C
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setLECHECARNE(String lc){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoLECHECARNE.equals(lc)){
			salida = esValidoLECHECARNE(lc);
			if(salida){
				campoLECHECARNE = lc;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Identificación especial, equivale a si se identifica con el censo o con ID
	 * @param es Valor S ó N
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setIDENTIESPECIAL(String es){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoIDENTIESPECIAL.equals(es)){
			salida = esValidoIDENTIESPECIAL(es);
			if(salida){
				campoIDENTIESPECIAL = es;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Indicador de medios de fabricaciones de alimentación de ganado
	 * @param pa Valor S ó N
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setMETEFAPIENSOS(String pa){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoMETEFAPIENSOS.equals(pa)){
			salida = esValidoMETEFAPIENSOS(pa);
			if(salida){
				campoMETEFAPIENSOS = pa;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	
	/**
	 * Indicador de comercialización de leche
	 * @param pa Valor S ó N
	 * @return <B>true</B> si el indicador es uno de los dos valores posibles y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setCOMERCILECHE(String pa){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoCOMERCILECHE.equals(pa)){
			salida = esValidoCOMERCILECHE(pa);
			if(salida){
				campoCOMERCILECHE = pa;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Fecha de vigencia
	 * @param fecha Fecha de vigencia
	 * @return <B>true</B> si está vacía o cumple el formato de fecha y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFECHAD1(String fecha){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFECHAD1.equals(fecha)){
			salida = esValidoFECHAD1(fecha);
			if(salida){
				campoFECHAD1 = fecha;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Fecha de fin vigencia
	 * @param fecha Fecha de fin vigencia
	 * @return <B>true</B> si está vacía o cumple el formato de fecha y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setFECHAD2(String fecha){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoFECHAD2.equals(fecha)){
			salida = esValidoFECHAD2(fecha);
			if(salida){
				campoFECHAD2 = fecha;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Vacunas
	 * @param vacu Vacunas separadas por '#'
	 * @return <B>true</B> si todas las vacunas existen y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setVACUNAS(String vacu){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoVACUNAS.equals(vacu)){
			salida = esValidoVACUNAS(vacu);
			if(salida){
				campoVACUNAS = vacu;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Marcavacunas
	 * @param ma marcavacunas
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setMARCAVACU(String ma){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoMARCAVACU.equals(ma)){
			salida = esValidoMARCAVACU(ma);
			if(salida){
				campoMARCAVACU = ma;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Supresion vacunas
	 * @param su Meses de supresion vacunas
	 * @return <B>true</B> si está vacío o es numérico y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setSUPRESION(String su){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoSUPRESION.equals(su)){
			salida = esValidoSUPRESION(su);
			if(salida){
				campoSUPRESION = su;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * lotes de vacunas
	 * @param lote lotes de vacunas
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setLOTE(String lote){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoLOTE.equals(lote)){
			salida = esValidoLOTE(lote);
			if(salida){
				campoLOTE = lote;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * primovacunacion
	 * @param pv primovacunacion
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setPRIMOVACUNACION(String pv){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoPRIMOVACUNACION.equals(pv)){
			salida = esValidoPRIMOVACUNACION(pv);
			if(salida){
				campoPRIMOVACUNACION = pv;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * supresion primovacunacion
	 * @param su Meses de supresion primovacunacion
	 * @return <B>true</B> si está vacío o es numérico y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setSUPRESIONPRI(String su){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoSUPRESIONPRI.equals(su)){
			salida = esValidoSUPRESIONPRI(su);
			if(salida){
				campoSUPRESIONPRI = su;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * lotes primo vacunacion
	 * @param lote lotes primovacunas
	 * @return <B>true</B> si escribe el campo y <B>false</B>
	 * en caso contrario y se queda el mismo valor que el ya definido
	 */
	public boolean setLOTEPRI(String lote){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoLOTEPRI.equals(lote)){
			salida = esValidoLOTEPRI(lote);
			if(salida){
				campoLOTEPRI = lote;
				modificado = true;
			}
		}else{
			salida = true;
		}
		
		return salida;
	}
	
	/**
	 * Reglas para validar el REGA asociado de expolotación pedidos
	 * @param rega Código REGA en mayúsculas
	 * @return <b>true</b> si cumple con el formato de REGA y 
	 * <b>false</b> en caso contrario
	 */
	public boolean esValidoREGA(String rega){
		boolean	salida = true;
		
		if(rega!=null && !rega.equals("")){
			if(!Formato.rega(rega)){
				salida = false;
				salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
			}
		}else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
		}
		
		if(salida) salidaClase = "EXPLOTACION VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar identificador de detalle
	 */
	public boolean esValidoNUMDETMAX(String detalle){
		// Always true, so setNUMDETMAX stores whatever differs from the current value.
		boolean salida = true;
		
		return salida;
	}
	
	/**
	 * Reglas para validar la fecha
	 */
	public boolean esValidoFECHA(String fecha){
		boolean salida = true;
		
		if(fecha!=null && !fecha.equals("")){
			if(!Formato.fecha(fecha)){
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
			}
		}else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FECHA";
      }
		
		if(salida) salidaClase = "FECHA VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar la fecha
	 */
	public boolean esValidoFEULTPARATU(String fecha){
		boolean salida = true;
		
		// A null date throws NullPointerException. An empty date is accepted unless HAYVAPARATU is
		// "S".
		if(fecha.length()==0 && getHAYVAPARATU().equals("S")){
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN FECHA ULTIMA VACUNACION PARATUBERCULOSIS";
		}else if(fecha.length()>0 && !Formato.fecha(fecha)){
			salida = false;
			salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
		}
		
		if(salida) salidaClase = "FECHA ULTIMA VACUNACION PARATUBERCULOSIS VALIDA";
		return salida;
	}
	
	/**
	 * Cambiamos tipo de prueba de tuberculosis válido para tipo de enfermedad
	 * @param tipo (S=Sencilla,C=Comparada)
	 * @return <b>true</b> se actualiza en caso es correcto y 
	 * <b>false</b> en caso contrario
	 */
	public boolean seTIPOPRUEBATUBER(String tipo){
		boolean salida = false;
		
		// Modificamos si el valor varía
		if(!campoTIPOPRUEBATUBER.equals(tipo)){
			salida = esValidoTIPOPRUEBATUBER(tipo);
			if(salida){
				campoTIPOPRUEBATUBER = tipo;
				modificado = true;
			}
		}else{			
			// Even an unchanged value is checked again, because ENFERMEDAD may have changed since
			// it was set. An empty type is rejected while ENFERMEDAD contains "01".
			if(tipo.length()==0 && getENFERMEDAD().indexOf("01") >=0){
				salida = false;
				salidaClase = "DEBE INTRODUCIRSE EL TIPO DE LA PRUEBA DE TUBERCULOSIS";
			}else{
				salida = true;
			}
		}
		
		return salida;
	}
	
	/**
	 * Reglas para validar el tipo de prueba de tuberculosis
	 * @param tipo (S=Sencilla,C=Comparada)
	 * @return <b>true</b> si cumple 
	 * <b>false</b> en caso contrario
	 */
	public boolean esValidoTIPOPRUEBATUBER(String tipo){
		boolean salida = true;
		
		// The match is a substring search over the whole '#'-joined list: "02#01" requires a type,
		// and so does any list whose text contains "01". Otherwise only "S" or "C" is accepted. A
		// null argument throws.
		if(tipo.length()==0 && getENFERMEDAD().indexOf("01") >=0){
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE EL TIPO DE LA PRUEBA DE TUBERCULOSIS";
		}else if(tipo.length()>0 && "SC".indexOf(tipo)==-1){
			salida = false;
			salidaClase = "TIPO DE PRUEBA TUBERCULOSIS PUEDE SER: SENCILLA O COMPARADA";
		}
		
		if(salida){ salidaClase = "TIPO DE MUESTRA TUBERCULOSIS VALIDA"; }
		return salida;
	}
	
	/**
	 * Reglas para validar el veterinario
	 */
	public boolean esValidoVETERINARIO(String vete){
		boolean salida = true;
		
		if(vete!=null && !vete.equals("")){
			if(!Formato.NIFCIF(vete)){
				salida = false;
				salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
			}
		}else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN VETERINARIO";
		}
		
		if(salida) salidaClase = "VETERINARIO VALIDO";
		return salida;
	}
	
	/**
	 * Reglas para validar la ADS
	 */
	public boolean esValidoADS(String ads){
		boolean	salida = true;
		
		// There is no null or empty guard here; the result depends only on whether the ADS reader
		// knows the code.
		if(!this.ads.existeCodigo(ads)){
			salida = false;
			salidaClase = "LA ADS INTRODUCIDA NO EXISTE";
		}
		
		if(salida) salidaClase = "ADS VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar la familia
	 */
	public boolean esValidoFAMILIA(String fami){
		boolean salida = true;
		
		if(fami!=null && !fami.equals("")){
			if(!familia.existeCodigo(fami)){
				salida = false;
				salidaClase = "LA FAMILIA INTRODUCIDA NO EXISTE";
			}
		}else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FAMILIA";
		}
		
		if(salida) salidaClase = "FAMILIA VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar el tipo
	 */
	public boolean esValidoTIPO(String ti){
		boolean salida = true;
		
		if(ti!=null && !ti.equals("")){
			if(!tipo.existeCodigo(ti)){
				salida = false;
				salidaClase = "EL TIPO INTRODUCIDO NO EXISTE";
			}
		}else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN TIPO";
		}
		
		if(salida) salidaClase = "TIPO VALIDO";
		return salida;
	}
	
	/**
	 * Reglas para validar el subtipo
	 */
	public boolean esValidoSUBTIPO(String su){
		boolean salida = true;
		
		// The subtype is checked against campoFAMILIA, so FAMILIA must be set first. ENFERMEDAD,
		// RELABOENFE, NUMDETMAXSUFIJO and VACUNAS depend on it in the same way.
		if(!subtipo.existeCodigo(campoFAMILIA, su)){
			salida = false;
			salidaClase = "EL SUBTIPO INTRODUCIDO NO EXISTE";
		}
		
		if(salida) salidaClase = "SUBTIPO VALIDO";
		return salida;
	}
	
	/**
	 * Reglas para validar el subtipo según la familia indicada
	 */
	public boolean esValidoSUBTIPO(String su, String sFamilia){
		boolean salida = true;
		
      if(sFamilia.equals("01")){
			if(su!=null && !su.equals("")){
				if(!subtipo.existeCodigo(sFamilia, su)){
					salida = false;
					salidaClase = "EL SUBTIPO INTRODUCIDO NO EXISTE";
				}
			}else{
				salida = false;
				salidaClase = "EL SUBTIPO NO PUEDE SER NULO PARA BOVIDOS";
			}
			
			if(salida) salidaClase = "SUBTIPO VALIDO";
			return salida;
      }else{
         return esValidoSUBTIPO(su);
      }
	}
	
	/**
	 * Reglas para validar el indicador epidemiológico
	 */
	public boolean esValidoEPIDEMO(String ep){
		boolean salida = true;
		
		if(ep!=null && !ep.equals("")){
			if(!ep.equals("S") && !ep.equals("N")){
				salidaClase = "DEBE INDICAR SI ES EPIDEMOLÓGICO";
				salida = false;
			}
		}else{
			salidaClase = "DEBE INDICAR SI ES EPIDEMOLÓGICO";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR EPIDEMOLÓGICO VALIDO";
		return salida;
	}
	
	/**
	 * En caso de cumplir se obtiene una fecha dd.mm.yyyy
	 */
	public boolean esValidoFTUBER(String fe){
		boolean salida = true;
		
		if(fe.length() > 0){
			if(!Formato.fecha(fe)){
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
			}
		}
		
		if(salida) salidaClase = "FECHA TUBERCULOSIS VALIDA";
		return salida;
	}
	
	/**
	 * Tipo de muestra existente
	 */
	public boolean esValidoMUESTRA(String mu){
		boolean salida = true;
		
		// An empty or null sample type is accepted; only a non-empty code is looked up.
		if(mu!=null && !mu.equals("")){
			if(!tipomuestra.existeCodigo(mu)){
				salida = false;
				salidaClase = "TIPO DE MUESTRA NO EXISTE";
			}
		}else{
			salida = true;
		}
		
		if(salida) salidaClase = "TIPO DE MUESTRA VALIDA";
		return salida;
	}
	
	/**
	 * Actuación sanitaria existente
	 */
	public boolean esValidoACTUSANI(String ac){
		boolean salida = true;
		
		if(ac!=null && !ac.equals("")){
			if(!actusanitaria.existeCodigo(ac)){
				salida = false;
				salidaClase = "ACTUACIÓN SANITARIA NO EXISTE";
			}
		}else{
			salida = true;
		}
		
		if(salida) salidaClase = "ACTUACIÓN SANITARI VALIDA";
		return salida;
	}
	
	/** El laboratorio no se valida */
	public boolean esValidoLABORATORIO(String la){
		boolean salida = true;
		
		salidaClase = "LABORATORIO VALIDO";
		return salida;
	}
	
	/**
	 * Reglas para validar las enfermedades de la actuación
	 */
	public boolean esValidoENFERMEDAD(String en){
		boolean salida = true;
		
		if(en!=null && !en.equals("")){
			// Each '#'-separated code must exist for the current family. The first code that fails
			// is named in salidaClase, and the loop stops there.
			Vector ve = Utilidades.cadenaToVector(en, "#");
			if(ve!=null){
				for(int j=0;j<ve.size();j++){
					if(!enfer.existeCodigo(campoFAMILIA, (String)ve.get(j))){
						salida = false;
						salidaClase = "ENFERMEDAD NO VALIDA(" + (String)ve.get(j) + ")";
						break;
					}
				}
			}
		}else{
			salida = true;
		}
		
		if(salida) salidaClase = "ENFERMEDADES(S) VALIDA(S)";
		return salida;
	}
	
	/**
	 * Reglas para validar la fecha de nacimiento
	 */
	public boolean esValidoFNACIDE(String fecha){
		boolean salida = true;
		
		if(fecha!=null && !fecha.equals("")){
			if(!Formato.fecha(fecha)){
				salida = false;
				salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
			}
		}else{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FECHA DE NACIMIENTO";
		}
		
		if(salida) salidaClase = "FECHA DE NACIMIENTO VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar la fecha de nacimiento asociada a la familia
	 */
	public boolean esValidoFNACIDE(String fecha, String sFamilia){
		boolean salida = true;
		
		// Family "03" uses the mandatory rule; any other family accepts an empty date. Through
		// setFNACIDE(fecha, sFamilia) only "01" reaches this method.
		if(sFamilia.equals("03"))
			salida = esValidoFNACIDE(fecha);
		else{
			if(fecha!=null && !fecha.equals("")){
				if(!Formato.fecha(fecha)){
					salida = false;
					salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
				}
			}else{
				salida = true;
			}
				
			if(salida) salidaClase = "FECHA DE NACIMIENTO VALIDA";
      }
		return salida;
	}
	
	/**
	 * Total animales debe tener un formato númerico
	 */
	public boolean esValidoTOTANI(String total){
		boolean salida = true;
		
		try{
			// Any int is accepted, including negatives such as "-3". "", null and values beyond
			// int range such as "2147483648" are rejected.
			Integer.parseInt(total);
			salidaClase = "TOTAL ANIMALES VALIDO";
		}catch(Exception e){
			salida = false;
			salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
		}
		
		return salida;
	}
	
	/**
	 * Observaciones
	 */
	public boolean esValidoOBSERVA(String observa){
		boolean salida = true;
		
		salidaClase = "OBSERVACIONES VALIDAS";
		return salida;
	}
	
	/**
	 * Enfermedad/s Laboratorio
	 */
	public boolean esValidoRELABOENFE(String ref){
		boolean salida = true;
		
		if(ref!=null && !ref.equals("")){
			Vector ve = Utilidades.cadenaToVector(ref, "#");
			if(ve!=null){
				for(int j=0;j<ve.size();j++){
					// Every item must be at least two characters long, or substring throws
					// StringIndexOutOfBoundsException. Only the first two characters are checked;
					// "01LAB" checks "01".
					if(!enfer.existeCodigo(campoFAMILIA, ((String)ve.get(j)).substring(0, 2))){
						salida = false;
						salidaClase = "ENFERMEDAD NO VALIDA(" + ((String)ve.get(j)).substring(0, 2) + ")";
						break;
					}
				}
			}
		}else{
			salida = true;
		}
		
		if(salida) salidaClase = "ENFERMEDADES(S) LABORATORIO VALIDA(S)";
		return salida;
	}
	
	/**
	 * Reglas para validar la actuación sanitaria padre
	 */
	public boolean esValidoACTUPADRE(String actu){
		boolean salida = true;
		
		salidaClase = "ACTUACION PADRE VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar las actuaciones sanitarias hijas
	 */
	public boolean esValidoACTUHIJAS(String actu){
		boolean salida = true;
		
		salidaClase = "ACTUACIONES HIJAS VALIDAS";
		return salida;
	}
	
	/**
	 * Validamos si tiene o no derecho a obtener las indicaciones.
	 * @param info Valor de la petición
	 * @return <B>true</B> si es 'S' ó 'N' y <B>false</B> en caso contrario
	 */
	public boolean esValidoINFOCROEX(String info){
		boolean salida = true;
		
		// A null argument throws NullPointerException here rather than returning false.
		if(!info.equals("S") && !info.equals("N")){
			salidaClase = "SOLO SE ACEPTA S O N EN INFOCROEX";
			salida = false;
		}else{
			salidaClase = "OBTENCION DATOS CROTALES VALIDO";
		}
			
		return salida;
	}
	
	/**
	 * Empresa o Asociación con el que se ha relacionado el documento IDSan
	 * @param emp Tipo de empresa
	 * @return <B>true</B> si el tipo de empresa es válido y <b>false</b> en caso contrario
	 */
	public boolean esValidoEMPRESA(String emp){
		boolean salida = true;
		
		if(emp!=null && !emp.equals("")){
			if(!empresa.existeCodigo(emp)){
				salida = false;
				salidaClase = "EMPRESA O TIPO ASOCIACIÓN ES INVALIDA";
			}
		}else{
			salida = false;
			salidaClase = "EMPRESA O TIPO ASOCIACIÓN ES OBLIGATORIA";
		}
		
		if(salida) salidaClase = "EMPRESA O TIPO ASOCIACIÓN VALIDA";
		return salida;
	}
	
	/**
	 * Validamos si tiene indicador de ser matadero
	 */
	public boolean esValidoMATADERO(String mat){
		boolean salida = true;
		
		if(mat!=null && !mat.equals("")){
			if(!mat.equals("S") && !mat.equals("N")){
				salidaClase = "DEBE INDICAR SI ES MATADERO";
				salida = false;
			}
		}else{
			salidaClase = "DEBE INDICAR SI ES MATADERO";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR DE MATADERO VALIDO";
		return salida;
	}
	
	/**
	 * Validamos si tiene la clase de kg. que ha significado
	 * @param clase C=Canal, V=Vivo o cadena vacía
	 * @return <b>true</b> si es alguno de los pasados y <b>false</b> en caso contrario
	 */
	public boolean esValidoCLASEKG(String clase){
		boolean salida = true;
		
		// Null or empty is allowed, meaning no kg class; otherwise only "C" or "V".
		if(clase!=null && clase.length() > 0){
			if(!clase.equals("C") && !clase.equals("V")){
				salidaClase = "LA CLASE DE KG. ES NINGUNA, CANAL O VIVO";
				salida = false;
			}
		}
		
		if(salida) salidaClase = "INDICADOR DE CLASE KG. VALIDO";
		return salida;
	}
	
	/**
	 * Validamos si tiene cantidad de kilos correcta
	 * @param ki Cantidad de kg.
	 * @return <b>true</b> si es numérico y <b>false</b> en caso contrario
	 */
	public boolean esValidoKILOS(String ki){
		boolean salida = true;
		
		try{
			// Same numeric rule as TOTANI: negatives pass, and empty or out-of-range values fail.
			Integer.parseInt(ki);
			salidaClase = "CANTIDAD DE KILOS VALIDO";
		}catch(Exception e){
			salidaClase = "VALOR NO NUMERICO PARA KILOS";
			salida = false;
		}
		
		return salida;
	}
	
	/**
	 * Reglas para validar el número de detalle máximo con el sufijo
	 */
	public boolean esValidoNUMDETMAXSUFIJO(String sSufijo){
		boolean salida = true;
		
		if(sSufijo!=null && !sSufijo.equals("")){
			Vector ve = Utilidades.cadenaToVector(sSufijo, "#");
			if(ve!=null){
				for(int j=0;j<ve.size();j++){
					// Uses the same two-character disease prefix rule as RELABOENFE.
					if(!enfer.existeCodigo(campoFAMILIA, ((String)ve.get(j)).substring(0, 2))){
						salida = false;
						salidaClase = "ENFERMEDAD NO VALIDA(" + ((String)ve.get(j)).substring(0, 2) + ")";
						break;
					}
				}
			}
		}else{
			salida = true;
		}
		
		if(salida) salidaClase = "ENFERMEDADES(S) LABORATORIO VALIDA(S)";
		return salida;
	}
	
	/**
	 * Reglas para validar el Censo explotación
	 * @param ce Censo explotacion, obligatorio
	 * @return <b>true</b> si es un número positivo y <b>false</b> en caso contrario
	 */
	public boolean esValidoCENSO(String ce){
		int		aux;
		boolean	salida = true;
		
		if(ce!=null && ce.length()!=0){
			try{
				// The value must parse as an int and be at least 1: "0" and "-2" are rejected, and
				// so is a value that overflows int.
				aux = Integer.parseInt(ce);
				if(aux>0){
					salidaClase = "CENSO VALIDO";
				}else{
					salidaClase = "EL CENSO DEBE SER POSITIVO";
					salida = false;
				}
			}catch(Exception e){
				salidaClase = "VALOR NO NUMERICO PARA CENSO";
				salida = false;
			}
		}else{
			salidaClase = "EL CENSO ES UN CAMPO OBLIGATORIO";
				salida = false;
		}
			
		return salida;
	}
	
	/**
	 * Validamos si tiene indicador de leche o carne
	 */
	public boolean esValidoLECHECARNE(String lc){
		boolean salida = true;
		
		if(lc!=null && !lc.equals("")){
			if(!lc.equals("L") && !lc.equals("C")){
				salidaClase = "DEBE INDICAR SI ES LECHE O CARNE";
				salida = false;
			}
		}else{
			salidaClase = "DEBE INDICAR SI ES LECHE O CARNE";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR DE LECHE/CARNE VALIDO";
		return salida;
	}
	
	/**
	 * Validamos si tiene indicador vacunacion paratub
	 */
	public boolean esValidoHAYVAPARATU(String lc){
		boolean salida = true;
		
		if(!lc.equals("S") && !lc.equals("N")){
			salidaClase = "DEBE INDICAR SI HA HABIDO O NO HA HABIDO VACUNACION PARATUBERCULOSIS VALIDO";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR SI HA HABIDO VACUNACION PARATUBERCULOSIS VALIDO";
		return salida;
	}
	/**
	 * Validamos si tiene indicador de marcado para censo
	 */
	public boolean esValidoMARCACENSO(String lc){
		boolean salida = true;
		
		if(!lc.equals("S") && !lc.equals("N")){
			salidaClase = "DEBE INDICAR SI HA MARCADO PARA CENSO";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR SI HA MARCADO PARA CENSO VALIDO";
		return salida;
	}
	
	/**
	 * Validamos si es de identificación especial (censo o números id)
	 */
	public boolean esValidoIDENTIESPECIAL(String es){
		boolean salida = true;
		
		if(es!=null && !es.equals("")){
			if(!es.equals("S") && !es.equals("N")){
				salidaClase = "DEBE INDICAR SI ES IDENTIFICACIÓN ESPECIAL";
				salida = false;
			}
		}else{
			salidaClase = "DEBE INDICAR SI ES IDENTIFICACIÓN ESPECIAL";
			salida = false;
		}
		
		if(salida) salidaClase = "IDENTI. ESPECIAL VALIDA";
		return salida;
	}
	
	/**
	 * Validamos si tiene algún medio de fabricación de piensos
	 */
	public boolean esValidoMETEFAPIENSOS(String pa){
		boolean salida = true;
		
		if(pa!=null && !pa.equals("")){
			if(!pa.equals("S") && !pa.equals("N")){
				salidaClase = "DEBE INDICAR SI HAY MEDIOS TEC. FABRI. PIENSOS";
				salida = false;
			}
		}else{
			salidaClase = "DEBE INDICAR SI HAY MEDIOS TEC. FABRI. PIENSOS";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR MEDIOS TEC. FABRI. PIENSOS VALIDO";
		return salida;
	}
	
	/**
	 * Validamos si tiene alguna comercialización de leche
	 */
	public boolean esValidoCOMERCILECHE(String pa){
		boolean salida = true;
		
		if(pa!=null && !pa.equals("")){
			if(!pa.equals("S") && !pa.equals("N")){
				salidaClase = "DEBE INDICAR SI EXISTE COMERCIALIZACION DE LECHE";
				salida = false;
			}
		}else{
			salidaClase = "DEBE INDICAR SI EXISTE COMERCIALIZACION DE LECHE";
			salida = false;
		}
		
		if(salida) salidaClase = "INDICADOR COMERCIALIZACION DE LECHE VALIDO";
		return salida;
	}
	
	/**
	 * Reglas para validar la fecha
	 */
	public boolean esValidoFECHAD1(String fecha){
		boolean salida = true;
		
		if(fecha!=null && !fecha.equals("")){
			if(!Formato.fecha(fecha)){
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
			}
		}
		
		if(salida) salidaClase = "FECHA VALIDA";
		return salida;
	}
	
	/**
	 * Reglas para validar la fecha
	 */
	public boolean esValidoFECHAD2(String fecha){
		boolean salida = true;
		
		if(fecha!=null && !fecha.equals("")){
			if(!Formato.fecha(fecha)){
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
			}
		}
		
		if(salida) salidaClase = "FECHA VALIDA";
		return salida;
	}
	
	/**
	 * Vacunas
	 */
	public boolean esValidoVACUNAS(String vacuna){
		boolean salida = true;
		
		if(vacuna!=null && !vacuna.equals("")){
			// Vaccines are checked against the first species code for campoFAMILIA; an empty
			// species array throws here. An empty or null vaccine list is accepted.
			TCRiiaespecieReader especie = new TCRiiaespecieReader();
			String[] espe = especie.codigosValidos(campoFAMILIA);
			
			Vector ve = Utilidades.cadenaToVector(vacuna, "#");
			if(ve!=null){
				for(int j=0;j<ve.size();j++){
					if(!vacu.existeCodigo(espe[0],(String)ve.get(j))){
						salida = false;
						salidaClase = "LA VACUNA NO EXISTE";
						break;
					}
				}
			   }
		}
		
		if(salida) salidaClase = "VACUNA(S) VALIDA(S)";
		return salida;
	}
	
	/** Marca vacunas
	 */
	public boolean esValidoMARCAVACU(String marca){
		boolean salida = true;
		
		salidaClase = "MARCA VACUNA VALIDA";
		return salida;
	}
	
	/** lotes vacunas
	 */
	public boolean esValidoLOTE(String lote){
		boolean salida = true;
		
		salidaClase = "LOTE VALIDO";
		return salida;
	}
	
	/** meses de supresion vacunas
	 */
	public boolean esValidoSUPRESION(String su){
		boolean salida = true;
		
		salidaClase = "MESES DE SUPRESION VALIDOS";
		if(su!=null && !su.equals("")){
			// Empty or null means no suppression months and is accepted; anything else must parse
			// as an int.
			try{
				Integer.parseInt(su);
			}catch(Exception e){
				salidaClase = "MESES SUPRESION NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}
			
		return salida;
	}
	
	/**
	 * primovacunacion
	 */
	public boolean esValidoPRIMOVACUNACION(String pv){
		boolean salida = true;
		
		salidaClase = "MARCA PRIMOVACUNA VALIDA";
		return salida;
	}
	
	/** lotes primovacunacion
	 */
	public boolean esValidoLOTEPRI(String lote){
		boolean salida = true;
		
		salidaClase = "LOTE PRIMOVACUNACIÓN VALIDO";
		return salida;
	}
	
	/** meses de supresion primovacunacion
	 */
	public boolean esValidoSUPRESIONPRI(String su){
		boolean salida = true;
		
		salidaClase = "MESES DE SUPRESION PRIMOVACUNACIÓN VALIDOS";
		if(su!=null && !su.equals("")){
			try{
				Integer.parseInt(su);
			}catch(Exception e){
				salidaClase = "MESES SUPRESION PRIMOVACUNACIÓN NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}
			
		return salida;
	}
	
	/**
	 * Obtenemos salida verbose del proceso de validar la clase
	 */
	public String getSalidaClase(){
		return salidaClase;
	}
	
	/**
	 * Indicamos borrado del registro
	 */
	public void borrar(){
		// Only marks the record; nothing is removed until grabarBD runs, and only if the record
		// was stored.
		borrado = true;
	}
	
	/**
	 * Actualizamos los valores a la base de datos (creación, actualización o borrado)
	 * @return <b>true</b> si la operación se realiza o no hay cambios que grabar
	 * @throw <b>SicaBDException</b> Si la operación no se ha podido realizar
	 */
	public boolean grabarBD() throws SicaBDException{
		// An empty action means there is nothing to write; the method returns true without
		// touching the database.
		String		accion = getAccion();
		boolean	correcto = false;
		
		// Miramos la acción a realizar
		if(!accion.equals("")){
			WriterBD	wr = new WriterBD(origenBD);
			
			// Definimos los valores e instruimos el tipo de actuación a realizar
			if(!campoREGATranformacion.equals(""))
				wr.addValores("a", campoREGATranformacion);
			else
				wr.addValores("a", campoREGA);
			wr.addValores("b", campoACTUACION);
			wr.addValores("c", campoNUMDETMAX);
			wr.addValores("d", campoFAMILIA);
			wr.addValores("e", campoFECHA);
			// The same six text fields are passed through generaTextoXML here and through
			// generaTextoNormal in the constructor (VETERINARIO, OBSERVA, MARCAVACU, LOTE,
			// PRIMOVACUNACION, LOTEPRI). A new text field needs both sides.
			wr.addValores("f", UtilBD.generaTextoXML(campoVETERINARIO));
			wr.addValores("g", campoADS);
			wr.addValores("h", campoTIPO);
			wr.addValores("i", campoSUBTIPO);
			wr.addValores("j", campoEPIDEMO);
			wr.addValores("k", campoFTUBER);
			wr.addValores("l", campoMUESTRA);
			wr.addValores("m", campoACTUSANI);
			wr.addValores("n", campoLABORATORIO);
			wr.addValores("o", campoENFERMEDAD);
			wr.addValores("p", campoFNACIDE);
			wr.addValores("q", campoTOTANI);
			wr.addValores("r", UtilBD.generaTextoXML(campoOBSERVA));
			wr.addValores("s", campoRELABOENFE);
			wr.addValores("t", campoACTUPADRE);
			wr.addValores("u", campoACTUHIJAS);
			wr.addValores("w", campoINFOCROEX);
			wr.addValores("x0", campoEMPRESA);
			wr.addValores("x1", campoMATADERO);
			wr.addValores("x2", campoCLASEKG);
			wr.addValores("x3", campoKILOS);
			wr.addValores("x4", campoNUMDETMAXSUFIJO);
			wr.addValores("x5", campoCENSO);
			wr.addValores("x6", campoLECHECARNE);
			wr.addValores("x7", campoIDENTIESPECIAL);
			// The creation time is stamped once, on the first save, as milliseconds since 1970 in
			// a decimal string. Later saves write the same value back, and it stays stamped even
			// if the write then fails.
			if(campoCREACION.equals("")) campoCREACION = String.valueOf((new Date()).getTime());
			wr.addValores("y", campoCREACION);
			wr.addValores("y1", campoMETEFAPIENSOS);
			wr.addValores("y2", campoCOMERCILECHE);
			wr.addValores("d1", campoFECHAD1);
			wr.addValores("d2", campoFECHAD2);
			wr.addValores("v", campoVACUNAS);
			wr.addValores("v1", UtilBD.generaTextoXML(campoMARCAVACU));
			wr.addValores("v2", campoSUPRESION);
			wr.addValores("v3", UtilBD.generaTextoXML(campoLOTE));
			wr.addValores("v4", UtilBD.generaTextoXML(campoPRIMOVACUNACION));
			wr.addValores("v5", campoSUPRESIONPRI);
			wr.addValores("v6", UtilBD.generaTextoXML(campoLOTEPRI));
			wr.addValores("vp", campoHAYVAPARATU);
			wr.addValores("fp", campoFEULTPARATU);
			wr.addValores("tp", campoTIPOPRUEBATUBER);
			wr.addValores("fm", campoFMUESTRA);
			wr.addValores("mc", campoMARCACENSO);
			// "z" is not read back by the constructor; every save overwrites it with the running
			// application version.
			wr.addValores("z", Contexto.getVersionAplic());
			// The filter uses the REGA the row currently has, while "a" may carry the new REGA
			// from transformaREGA. An update therefore moves the row to the new key.
			wr.addFiltro("a", campoREGA);
			
			if(accion.equals("A")){
				// The update and the delete count as correct only when exactly one row is
				// affected; zero or several rows throw below.
				correcto = (wr.update()==1);
				salidaClase = "ACTUALIZADO REGISTRO";
			}else if(accion.equals("B")){
				correcto = (wr.delete()==1);
				salidaClase = "BORRADO REGISTRO";
			}else if(accion.equals("I")){
				// insert returns the key of the new block, which is kept in bloqueOrigen. An empty
				// string means nothing was inserted.
				if((bloqueOrigen=wr.insert()).equals("")) correcto = false;
				else correcto = true;
				salidaClase = "CREADO REGISTRO";
			}
			
			// Reestablecemos el origen de datos (el nuevo REGA)
			if(!campoREGATranformacion.equals("")){
				// This runs whether the write succeeded or not, before the exception below, so
				// after a failed write campoREGA already holds the new value.
				campoREGA = campoREGATranformacion;
				campoREGATranformacion = "";
			}
				
		}else{
			// No se han realizado cambios esperados
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			// No change pending still counts as success, so callers may call grabarBD
			// unconditionally.
			correcto = true;
		}
		
		// Devolvemos resultado excepción o correcto
		if(correcto){
			// After a successful save, a deleted record goes back to origen 1, so getAccion
			// returns "" from then on. Anything else becomes origen 2, so a further change is
			// written as "A". For example, a new record saved once and then changed by a setter
			// gives "A".
			modificado = false;
			if(borrado){
				origen = 1;
			}else{
				origen = 2;
			}
		}else{
			// On failure modificado and borrado are left as they were, so calling grabarBD again
			// repeats the same action. The message carries the last salidaClase.
			throw new SicaBDException("IDSANCAB", 11, salidaClase);
      }
		
		return correcto;
	}
	
	/**
	 * Obtenemos el origen de creación del registro
	 * @return <b>1</b> en caso sea un nuevo registro y <b>2</b> si
	 * está en la base de datos
	 */
	public int getOrigen(){
		return origen;
	}
	
	public String getVersion(){
		 
		return "$Revision$";
	}
	
	/**
	 * Obtenemos la acción realizada para la ficha/detalle a guardar en 
	 * función del origen y los cambios que ha sufrido
	 * @return Cadena vacía en caso de no ser necesario actualización algún,
	 * si cualquier dato varía se convierte en 'A'. El indicador
	 * de acción tendrá como valores:
	 * <UL>
	 * <LI>A=Actualizar
	 * <LI>I=Insertar
	 * <LI>B=Borrar
	 * </UL> 
	 */
	public String getAccion(){
		// Outcome table: deleted and stored gives "B"; deleted and never stored gives "" (nothing
		// to remove); modified and stored gives "A"; modified and new gives "I"; otherwise "".
		// Deletion wins over modification.
		String	salida = "";
		
		// El valor se construirá en función de si tiene borrado el registro previamente
		if(borrado){
			// origen 2 means the row exists in the database; 1 means it does not yet.
			if(origen==2)
				salida = "B";
			else
				salida = "";
		}else if(modificado){
			if(origen==2)
				salida = "A";
			else
				salida = "I";
		}else
			salida = "";
		
		return salida;
	}
	
	/**
	 * Método que transforma el REGA de la cabecera y copia la carpeta de datos
	 * existente para que se relacione con un nuevo código de explotación
	 * @param sRega Nuevo REGA
	 * @return <B>true</B> si no hay ningún error y <B>false</B>
	 * en caso contrario
	 */
	public boolean transformaREGA(String sRega){
		boolean		salida = true;
		
		// An invalid REGA changes nothing and leaves its reason in salidaClase.
		if(esValidoREGA(sRega)){
			// REGA válido y correcto
			String		regaAnterior = campoREGA;
			String		actuacionAnterior = campoACTUACION;
			campoREGATranformacion = sRega;
			modificado = true;
			// Obtenemos nueva actuación
			ActuacionIDSANReader actu = new ActuacionIDSANReader(sRega,va);
			actu.obtenerActuaciones();
			// The next actuación for the new REGA replaces campoACTUACION before the write, so the
			// moved row is saved under it.
			campoACTUACION = actu.getProximaActuacion();
			File		nuevaCarpeta = null;
			
			try{
				// Definimos primero el nuevo origen da datos de la cabecera
				OrigenDatos oriNuevo = new IdSanCab(campoREGATranformacion, campoACTUACION);
				// Both folders are the parent directories of the old and new origin paths. origenBD
				// moves to the new path only once every step has succeeded.
				File		antiguaCarpeta = new File((new File(origenBD.getOrigenDatos()).getParent()));
				nuevaCarpeta = new File((new File(oriNuevo.getOrigenDatos())).getParent());
				
				// Creamos la carpeta destino y copiamos los ficheros; cada paso solo si el anterior fue bien
				nuevaCarpeta.mkdirs();
				// Each step runs only if every earlier one returned true. grabarBD writes the
				// header at the old location, so copying that header file into the new folder has
				// to come after it.
				salida = salida && Utilidades.copiaCarpeta(antiguaCarpeta, nuevaCarpeta);
				
				// Procedemos a realizar una actualización de la cabecera
				salida = salida && grabarBD();
				
				// Copiamos la cabecera a la nueva carpeta
				salida = salida && Utilidades.copiaFichero(new File(origenBD.getOrigenDatos()+origenBD.getFormato()), nuevaCarpeta);
			
				// On any failure the new folder is removed. The old folder is removed only when
				// every step succeeded, so a failure leaves the data where it was.
				if(!salida) Utilidades.borraCarpetaFichero(nuevaCarpeta);
				// A header already saved with the new REGA is saved again with the old REGA and
				// actuación.
				if(!salida && campoREGATranformacion.equals("")){
					campoREGATranformacion = regaAnterior;
					campoACTUACION = actuacionAnterior;
					modificado = true;
					grabarBD();
				}
		
            // Borramos la antigua
				salida = salida && Utilidades.borraCarpetaFichero(antiguaCarpeta);
				if(salida) origenBD = (IdSanCab) oriNuevo;
		
			}catch(SicaBDException sex){
				// A failed grabarBD ends the move with false instead of propagating the exception,
				// the new folder is removed as on any other failure and the old REGA and actuación
				// are put back.
				if(nuevaCarpeta != null) Utilidades.borraCarpetaFichero(nuevaCarpeta);
				campoREGA = regaAnterior;
				campoACTUACION = actuacionAnterior;
				campoREGATranformacion = "";
				salida = false;
			}
		}else{
			// REGA no válido
			salida = false;
		}
		
		return salida;
	}
	
	public Validadores getVa() {
		return va;
	}

	Integer aniCROEX=null;
    public boolean permiteSINBOLO(){
		int poblacion=0;
		int sinbolo=0;
		// aniCROEX is fetched once per object and reused on later calls. If the count comes back
		// null or cannot be parsed, it stays null and is queried again on the next call.
		if(aniCROEX==null){
			CroExDetPK crp= new CroExDetPK(getREGA(),getFAMILIA());
			CounterBD c=new CounterBD(crp);
			Hashtable datos = c.recuperaDatos();
			try{
				if(datos!=null)
					aniCROEX=Integer.valueOf((String)datos.get(new Vector()));
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		// A count of zero or less falls back to TOTANI. parseInt is not inside a try here, so a
		// TOTANI such as "" or "abc" throws NumberFormatException out of this method.
		if(aniCROEX!=null && aniCROEX.intValue()>0)
			poblacion=aniCROEX.intValue();
		else
			poblacion=Integer.parseInt(this.getTOTANI());				
		try{
			IdSanDet idd = new IdSanDet(getREGA(),getACTUACION());
			CounterBD c=new CounterBD(idd);
			// Only detail rows whose field "x" equals "S" are counted. A missing result or any
			// exception leaves the count at zero.
			c.addFiltro("x","S");
			
			Hashtable datos = c.recuperaDatos();
			if(datos!=null){
				sinbolo=Integer.parseInt((String)datos.get(new Vector()));
			}else
				sinbolo=0;
		}catch(Exception ex){
			sinbolo=0;
		}
		// Counts of ten or fewer are treated as zero, so the ratio check only applies from eleven
		// upwards.
		if (sinbolo<=10)
			sinbolo=0;
		
		// Counts of ten or fewer were reset to zero above, so the result is then true for any
		// population of zero or more. For example, 15 marked details against a population of 50
		// gives 3.34 × 15 = 50.1, which is more than 50, so the result is false; a population of
		// 51 gives true.
		return 3.34*sinbolo<=poblacion;
	}
  
    public IdSanCabBD obtenerPadre(){
     try{
        if(this==null)
           return null;

        // With no parent the object itself is returned. Otherwise a fresh object is loaded from
        // the database, and any failure is printed and yields null.
        if(getACTUPADRE()==null || getACTUPADRE().length()<=0)
           return this;

        return new IdSanCabBD(getREGA(), getACTUPADRE(), getVa());
     }catch(SicaBDException exs){
        System.out.println(exs.getError());
        return null;
     }catch(Exception ex){
        ex.printStackTrace();
        return null;
     }
	}
	
	public void cabeAsociadas(Vector cabeceras){
		IdSanCabBD aux;
		// An empty vector marks the first call, which starts from the parent. Recursive calls pass
		// the filled vector and add themselves.
		if(cabeceras.size()==0)
			aux = obtenerPadre();
		else
			aux = this;
		if(aux == null)
			return;
		cabeceras.add(aux);
		if(aux.getACTUHIJAS()!=null && aux.getACTUHIJAS().length()>0){
			// Children are listed in ACTUHIJAS separated by '#' and loaded with this object's
			// REGA. A child that fails to load is printed and skipped, and the remaining children
			// are still visited.
			String hijas[] = aux.getACTUHIJAS().split("#");
			if(hijas!=null){
				for(int i=0;i<hijas.length;i++){
					try{
						aux = new IdSanCabBD(this.getREGA(),hijas[i], this.getVa());
						aux.cabeAsociadas(cabeceras);
					}catch(SicaBDException exs){
						System.out.println(exs.getError());
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}
		}
	}
	
}
