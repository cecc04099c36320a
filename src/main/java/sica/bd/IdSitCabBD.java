/*
 * Loads, edits and saves one IDSITCAB header record for an explotacion code and actuacion. The
 * constructor reads the row through ReaderBD and sets origen to show whether the row exists. Each
 * setter validates its value and sets modificado. grabarBD then asks getAccion whether to insert,
 * update, delete or skip, and writes through WriterBD. Every validator and write overwrites
 * salidaClase, so getSalidaClase reports the outcome of the last call. transformaREGA moves the
 * record and its folder to a new code, and permiteSINBOLO compares two counts read from other
 * sources.
 */
package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.CroExDetPK;
import sica.bd.dic.IdSitCab;
import sica.bd.dic.IdSitDet;
import sica.bd.dic.OrigenDatos;

public class IdSitCabBD
{
	private Validadores va;
	private IdSitCab origenBD;
	/**
	 * Block identifier of the stored row: position 0 of the read data, or the value returned by
	 * insert in grabarBD.
	 */
	private String bloqueOrigen = "";
	private String campoREGA = "";
	/**
	 * New explotacion code waiting to be written by transformaREGA; empty when no transformation
	 * is pending.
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
	private TCCondicionEspecialReader vacunas;
	private String campoIDENTIESPECIAL = "";
	private String campoFNACIDE = "";
	private String campoTOTANI = "0";
	private String campoOBSERVA = "";
	private String campoMOVIMIENTO = "";
	private String campoSOLOMOVIM = "N";
	private String campoMARCA = "";
	private String campoLOTE = "";
	private String campoSUPRESION = "";
	private String campoSOLOVACUNA = "N";
	private String campoCREACION = "";
	/**
	 * Stays -1 only until the constructor sets ORIGENINEXISTENTEBD or ORIGENBD; getAccion chooses
	 * insert or update from it.
	 */
	private int origen = -1;
	/**
	 * Set by any setter that stores a new value and by transformaREGA; cleared only after a
	 * successful grabarBD.
	 */
	private boolean modificado = false;
	private boolean borrado = false;
	/**
	 * Message from the last validation or write; the constructor also leaves a load-status text
	 * here.
	 */
	private String salidaClase = "CARGANDO DATOS EXPLOTACION";

	/**
	 * Throws SicaBDException code 2 for a bad code and code 12 when the ads or family readers are
	 * missing, before anything is read. With no matching row, the object starts empty with origen
	 * ORIGENINEXISTENTEBD, so the first save inserts.
	 */
	public IdSitCabBD(String explotacion, String actuacion, Validadores va)
			throws SicaBDException, Exception
	{
		Hashtable tablaDatos = null;
		this.va = va;
		ads = va.getAds();
		familia = va.getFamilia();
		vacunas = va.getVacunas();
		if (!esValidoREGA(explotacion))
		{
			SicaBDException ex = new SicaBDException("IDSITCAB",
					2, explotacion);
			throw ex;
		}
		if (ads == null)
		{
			SicaBDException ex = new SicaBDException("IDSITCAB",
					12,
					"ADS EXISTENTES NO INDICADAS");
			throw ex;
		}
		if (familia == null)
		{
			SicaBDException ex = new SicaBDException("IDSITCAB",
					12,
					"FAMILIAS EXISTENTES NO INDICADAS");
			throw ex;
		}
		origenBD = new IdSitCab(explotacion, actuacion);
		ReaderBD rbd = new ReaderBD(origenBD);
		// The order of these calls fixes the column positions read below: position 0 is
		// bloqueOrigen, then a..k give 1..11, y gives 12 and l..vu give 13..19. Adding or
		// reordering a field shifts every index.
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
		rbd.addCampos("y");
		rbd.addCampos("l");
		rbd.addCampos("m");
		rbd.addCampos("n");
		rbd.addCampos("vm");
		rbd.addCampos("vl");
		rbd.addCampos("vs");
		rbd.addCampos("vu");
		// The read filters only on column a, so more than one returned row is treated as an error
		// below.
		rbd.addFiltro("a", explotacion);

		tablaDatos = rbd.recuperaDatos();
		if (tablaDatos == null)
		{
			// se trata de un acta inexistente por actuacion
			origen = ORIGENINEXISTENTEBD;
			campoREGA = explotacion;
			campoACTUACION = actuacion;
		}
		else
		{
			salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSITCAB";
			// Rows come back keyed by an empty Vector.
			Vector datos = (Vector) tablaDatos.get(new Vector());
			campoREGA = explotacion;
			campoACTUACION = actuacion;
			if (datos == null)
			{
				salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSITCAB";
				// se trata de un acta inexistente por actuacion
				origen = ORIGENINEXISTENTEBD;
				campoREGA = explotacion;
				campoACTUACION = actuacion;
			}
			else
			{
				// More than one row for the same code raises SicaBDException code 4 instead of
				// picking one.
				if (datos.size() > 1)
				{
					SicaBDException ex = new SicaBDException("IDSITCAB",
							4, explotacion);
					throw ex;
				}
				// hay un registro en la BD por lo tanto creo el objeto con los
				// datos obtenidos
				salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSITCAB";
				datos = (Vector) datos.get(0);
				origen = ORIGENBD;
				bloqueOrigen = (String) datos.get(0);
				campoREGA = (String) datos.get(1);
				campoACTUACION = (String) datos.get(2);
				campoNUMDETMAX = (String) datos.get(3);
				campoFAMILIA = (String) datos.get(4);
				campoFECHA = (String) datos.get(5);
				// Text columns are converted with UtilBD.generaTextoNormal on read and with
				// generaTextoXML on write in grabarBD.
				campoVETERINARIO = UtilBD.generaTextoNormal((String) datos
						.get(6));
				campoADS = (String) datos.get(7);
				campoIDENTIESPECIAL = (String) datos.get(8);
				campoFNACIDE = (String) datos.get(9);
				campoTOTANI = (String) datos.get(10);
				campoOBSERVA = UtilBD.generaTextoNormal((String) datos.get(11));
				campoCREACION = (String) datos.get(12);
				campoMOVIMIENTO = (String) datos.get(13);
				campoSOLOMOVIM = (String) datos.get(14);
				campoVACUNAS = (String) datos.get(15);
				campoMARCA = (String) datos.get(16);
				campoLOTE = (String) datos.get(17);
				campoSUPRESION = (String) datos.get(18);
				campoSOLOVACUNA = (String) datos.get(19);
			}
		}
	}

	// -------------------- GETTERS Y SETTERS ----------------------------

	public String getREGA()
	{
		return campoREGA;
	}

	public String getACTUACION()
	{
		return campoACTUACION;
	}

	public String getNUMDETMAX()
	{
		return campoNUMDETMAX;
	}

	public String getFAMILIA()
	{
		return campoFAMILIA;
	}

	public String getFECHA()
	{
		return campoFECHA;
	}

	public String getVETERINARIO()
	{
		return campoVETERINARIO;
	}

	public String getADS()
	{
		return campoADS;
	}

	public String getVACUNAS()
	{
		return campoVACUNAS;
	}

	public String getIDENTIESPECIAL()
	{
		return campoIDENTIESPECIAL;
	}

	public String getFNACIDE()
	{
		return campoFNACIDE;
	}

	public String getTOTANI()
	{
		return campoTOTANI;
	}

	public String getOBSERVA()
	{
		return campoOBSERVA;
	}

	public String getMOVIMIENTO()
	{
		return campoMOVIMIENTO;
	}

	public String getSOLOMOVIM()
	{
		return campoSOLOMOVIM;
	}

	public String getMARCA()
	{
		return campoMARCA;
	}

	public String getLOTE()
	{
		return campoLOTE;
	}

	public String getSUPRESION()
	{
		return campoSUPRESION;
	}

	public String getSOLOVACUNA()
	{
		return campoSOLOVACUNA;
	}

	public String getCREACION()
	{
		return campoCREACION;
	}

	/**
	 * Every setter except setVACUNAS follows this pattern: an equal value returns true without
	 * marking the record; a different value is stored and marks it modified only if its validator
	 * passes, otherwise the field is unchanged and false is returned with the reason in
	 * salidaClase.
	 */
	public boolean setNUMDETMAX(String detalle)
	{
		if (!campoNUMDETMAX.equals(detalle))
		{
			if (esValidoNUMDETMAX(detalle))
			{
				campoNUMDETMAX = detalle;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setFECHA(String fecha)
	{
		if (!campoFECHA.equals(fecha))
		{
			if (esValidoFECHA(fecha))
			{
				campoFECHA = fecha;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setVETERINARIO(String vete)
	{
		if (!campoVETERINARIO.equals(vete))
		{
			if (esValidoVETERINARIO(vete))
			{
				campoVETERINARIO = vete;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setADS(String ads)
	{
		if (!campoADS.equals(ads))
		{
			if (esValidoADS(ads))
			{
				campoADS = ads;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * Unlike the other setters, this one stores any differing value without validation and always
	 * returns true.
	 */
	public boolean setVACUNAS(String vacunas)
	{
		if (!campoVACUNAS.equals(vacunas))
		{
			campoVACUNAS = vacunas;
			modificado = true;
		}
		return true;
	}

	public boolean setIDENTIESPECIAL(String es)
	{
		if (!campoIDENTIESPECIAL.equals(es))
		{
			if (esValidoIDENTIESPECIAL(es))
			{
				campoIDENTIESPECIAL = es;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setFNACIDE(String fecha)
	{
		if (!campoFNACIDE.equals(fecha))
		{
			if (esValidoFNACIDE(fecha))
			{
				campoFNACIDE = fecha;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setTOTANI(String total)
	{
		if (!campoTOTANI.equals(total))
		{
			if (esValidoTOTANI(total))
			{
				campoTOTANI = total;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setOBSERVA(String observa)
	{
		if (!campoOBSERVA.equals(observa))
		{
			if (esValidoOBSERVA(observa))
			{
				campoOBSERVA = observa;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setMOVIMIENTO(String movimiento)
	{
		if (!campoMOVIMIENTO.equals(movimiento))
		{
			if (esValidoMOVIMIENTO(movimiento))
			{
				campoMOVIMIENTO = movimiento;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setSOLOMOVIM(String solomovim)
	{
		if (!campoSOLOMOVIM.equals(solomovim))
		{
			if (esValidoSOLOMOVIM(solomovim))
			{
				campoSOLOMOVIM = solomovim;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setMARCA(String marca)
	{
		if (!campoMARCA.equals(marca))
		{
			if (esValidoMARCA(marca))
			{
				campoMARCA = marca;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setLOTE(String lote)
	{
		if (!campoLOTE.equals(lote))
		{
			if (esValidoLOTE(lote))
			{
				campoLOTE = lote;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setSUPRESION(String su)
	{
		if (!campoSUPRESION.equals(su))
		{
			if (esValidoSUPRESION(su))
			{
				campoSUPRESION = su;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean setSOLOVACUNA(String solovacuna)
	{
		if (!campoSOLOVACUNA.equals(solovacuna))
		{
			if (esValidoSOLOVACUNA(solovacuna))
			{
				campoSOLOVACUNA = solovacuna;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean esValidoSOLOVACUNA(String solovacuna)
	{
		salidaClase = "MARCA VACUNA VALIDA";
		return true;
	}

	public boolean esValidoMARCA(String marca)
	{
		salidaClase = "MARCA VACUNA VALIDA";
		return true;
	}

	public boolean esValidoLOTE(String lote)
	{
		salidaClase = "LOTE VACUNA VALIDA";
		return true;
	}

	/**
	 * Null or empty is accepted; anything else must parse as an int. For example "12" passes, and
	 * "1a" fails with the numeric-format message.
	 */
	public boolean esValidoSUPRESION(String su)
	{
		boolean salida = true;
		salidaClase = "MESES DE SUPRESION VALIDO";
		if (su != null && !su.equals(""))
		{
			try
			{
				Integer.parseInt(su);
			}
			catch (Exception e)
			{
				salidaClase = "MESES SUPRESION NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}
		return salida;
	}

	public boolean setFAMILIA(String fami)
	{
		if (!campoFAMILIA.equals(fami))
		{
			if (esValidoFAMILIA(fami))
			{
				campoFAMILIA = fami;
				modificado = true;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * Valida el formato del rega
	 * 
	 * @param rega
	 * @return
	 */
	public boolean esValidoREGA(String rega)
	{
		boolean salida = true;
		if (rega == null || rega.equals(""))
		{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
		}
		else
		{
			if (!Formato.rega(rega))
			{
				salida = false;
				salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
			}
		}
		if (salida)
			salidaClase = "EXPLOTACION VALIDA";
		return salida;
	}

	/**
	 * Accepts any value, so setNUMDETMAX stores any differing string.
	 */
	public boolean esValidoNUMDETMAX(String detalle)
	{
		// FALTA CONTROL
		return true;
	}

	/**
	 * Valida la fecha en formato
	 * 
	 * @param fecha
	 * @return
	 */
	public boolean esValidoFECHA(String fecha)
	{
		boolean salida = true;
		if (fecha == null || fecha.equals(""))
		{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FECHA";
		}
		else
		{
			if (!Formato.fecha(fecha))
			{
				salida = false;
				salidaClase = "FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
			}
		}
		if (salida)
			salidaClase = "FECHA VALIDA";
		return salida;
	}

	/**
	 * The value must be non-empty and pass Formato.NIFCIF.
	 */
	public boolean esValidoVETERINARIO(String vete)
	{
		boolean salida = true;
		if (vete == null || vete.equals(""))
		{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN VETERINARIO";
		}
		else
		{
			if (!Formato.NIFCIF(vete))
			{
				salida = false;
				salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
			}
		}
		if (salida)
			salidaClase = "VETERINARIO VALIDO";
		return salida;
	}

	/**
	 * Validity depends only on the ads reader taken from Validadores in the constructor; the
	 * argument is passed to it unchanged.
	 */
	public boolean esValidoADS(String ads)
	{
		boolean salida = true;
		if (!this.ads.existeCodigo(ads))
		{
			salida = false;
			salidaClase = "LA ADS INTRODUCIDA NO EXISTE";
		}
		if (salida)
			salidaClase = "ADS VALIDA";
		return salida;
	}
	
	/**
	 * Only the exact strings "S" and "N" pass; lowercase or padded values fail.
	 */
	public boolean esValidoIDENTIESPECIAL(String es)
	{
		boolean salida = true;
		if (es == null || es.equals("")
					|| (!es.equals("S") && !es.equals("N")))
		{
			salidaClase = "DEBE INDICAR SI ES IDENTIFICACIÓN ESPECIAL";
			salida = false;
		}
		if (salida)
			salidaClase = "IDENTI. ESPECIAL VALIDA";
		return salida;
	}

	/**
	 * Uses the same Formato.fecha check as esValidoFECHA, with its own messages.
	 */
	public boolean esValidoFNACIDE(String fecha)
	{
		boolean salida = true;
		if (fecha == null || fecha.equals(""))
		{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE MES.AÑO DE NACIMIENTO";
		}
		else
		{
			if (!Formato.fecha(fecha))
			{
				salida = false;
				salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
			}
		}
		if (salida)
			salidaClase = "FECHA DE NACIMIENTO VALIDA";
		return salida;
	}

	/**
	 * Integer.parseInt rejects null, empty, padded and out-of-int-range text: "120" passes, while
	 * "" or " 5" fail.
	 */
	public boolean esValidoTOTANI(String total)
	{
		try
		{
			Integer.parseInt(total);
			salidaClase = "TOTAL ANIMALES VALIDO";
			return true;
		}
		catch (Exception e)
		{
			salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
			return false;
		}
	}

	public boolean esValidoOBSERVA(String observa)
	{
		salidaClase = "OBSERVACIONES VALIDAS";
		return true;
	}

	/**
	 * Parsed as a long, so codes longer than the int range still pass; any non-digit text fails.
	 */
	public boolean esValidoMOVIMIENTO(String movimiento)
	{
		try
		{
			Long.parseLong(movimiento);
			salidaClase = "MOVIMIENTO VALIDO";
			return true;
		}
		catch (Exception e)
		{
			salidaClase = "CODIGO REMO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}

	public boolean esValidoSOLOMOVIM(String solomovim)
	{
		boolean salida = true;
		if (solomovim == null || solomovim.equals("")
				|| (!solomovim.equals("S") && !solomovim.equals("N")))
		{
			salidaClase = "DEBE INDICAR SI ES SOLO MOVIMIENTO";
			salida = false;
		}
		if (salida)
			salidaClase = "INDICADOR SOLO MOVIMIENTO VALIDO";
		return salida;
	}

	/**
	 * The value must be non-empty and be a code known to the family reader.
	 */
	public boolean esValidoFAMILIA(String fami)
	{
		boolean salida = true;
		if (fami == null || fami.equals(""))
		{
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FAMILIA";
		}
		else
		{
			if (!familia.existeCodigo(fami))
			{
				salida = false;
				salidaClase = "LA FAMILIA INTRODUCIDA NO EXISTE";
			}
		}
		if (salida)
			salidaClase = "FAMILIA VALIDA";
		return salida;
	}

	public String getSalidaClase()
	{
		return salidaClase;
	}

	/**
	 * Only marks the record; nothing is deleted until grabarBD runs, and only if the row already
	 * exists in the data source.
	 */
	public void borrar()
	{
		borrado = true;
	}

	/**
	 * Returns true or throws: any failed write raises SicaBDException code 11 with the current
	 * salidaClase as its detail. When getAccion returns empty, nothing is written and the call
	 * counts as a success.
	 */
	public boolean grabarBD() throws SicaBDException
	{
		boolean correcto = false;
		String accion = getAccion();
		if (!accion.equals(""))
		{
			WriterBD wr = new WriterBD(origenBD);
			// During a transformation column a receives the new code, while the filter below still
			// uses the old campoREGA, so an update moves the row to the new key.
			if (!campoREGATranformacion.equals(""))
				wr.addValores("a", campoREGATranformacion); // tranformacion
			else
				wr.addValores("a", campoREGA);
			wr.addValores("b", campoACTUACION);
			wr.addValores("c", campoNUMDETMAX);
			wr.addValores("d", campoFAMILIA);
			wr.addValores("e", campoFECHA);
			wr.addValores("f", UtilBD.generaTextoXML(campoVETERINARIO));
			wr.addValores("g", campoADS);
			wr.addValores("h", campoIDENTIESPECIAL);
			wr.addValores("i", campoFNACIDE);
			wr.addValores("j", campoTOTANI);
			wr.addValores("k", UtilBD.generaTextoXML(campoOBSERVA));
			// The creation stamp is set once, in milliseconds, on the first write and then kept by
			// later writes.
			if (campoCREACION.equals(""))
				campoCREACION = String.valueOf(new Date().getTime());
			wr.addValores("y", campoCREACION);
			wr.addValores("l", campoMOVIMIENTO);
			wr.addValores("m", campoSOLOMOVIM);
			wr.addValores("n", campoVACUNAS);
			wr.addValores("vm", campoMARCA);
			wr.addValores("vl", campoLOTE);
			wr.addValores("vs", campoSUPRESION);
			wr.addValores("vu", campoSOLOVACUNA);
			wr.addValores("z", Contexto.getVersionAplic());
			wr.addFiltro("a", campoREGA); // siempre el original
			if (accion.equals(ACCIONACTUALIZAR))
			{
				// Update and delete succeed only when exactly one row is affected.
				correcto = ((wr.update() == 1) ? true : false);
				salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
			}
			else
			{
				if (accion.equals(ACCIONBORRAR))
				{
					correcto = ((wr.delete() == 1) ? true : false);
					salidaClase = "BORRADO REGISTRO";
				}
				else
				{
					if (accion.equals(ACCIONINSERTAR))
					{
						bloqueOrigen = wr.insert();
						// An empty block identifier from insert means the insert failed.
						correcto = (bloqueOrigen.equals("")) ? false : true;
						salidaClase = "REGISTRO CREADO CORRECTAMENTE";
					}
				}
			}
			// para el caso de la transformación se actualiza la línea base
			if (correcto && !campoREGATranformacion.equals(""))
			{
				campoREGA = campoREGATranformacion;
				campoREGATranformacion = "";
			}
		}
		else
		// se trata de un registro que se viene a grabar sin modificaciones y
		// por tanto no hace falta hacerlo de nuevo
		{
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}

		// After a delete, origen becomes ORIGENINEXISTENTEBD. borrado stays set, so later calls
		// produce no action.
		if (correcto)
		{
			modificado = false;
			if (borrado)
				origen = ORIGENINEXISTENTEBD;
			else
				origen = ORIGENBD;
		}
		else
		{
			SicaBDException ex = new SicaBDException("IDSITCAB",
					11, salidaClase);
			throw ex;
		}
		return correcto;
	}

	public int getOrigen()
	{
		return origen;
	}

	public String getVersion()
	{
		return "$Revision$";
	}

	/**
	 * A deleted record gives B if it exists in the data source, otherwise nothing. A modified one
	 * gives A if it exists, otherwise I. An unmodified one gives nothing.
	 */
	public String getAccion()
	{
		String salida = "";
		if (borrado)
		{
			if (origen == ORIGENBD)
				salida = ACCIONBORRAR;
			else
				salida = "";
		}
		else if (modificado)
		{
			if (origen == ORIGENBD)
				salida = ACCIONACTUALIZAR;
			else
				salida = ACCIONINSERTAR;
		}
		else
		{
			salida = "";
		}
		return salida;
	}

	private static final int ORIGENINEXISTENTEBD = 1;
	private static final int ORIGENBD = 2;
	private static final String ACCIONBORRAR = "B";
	private static final String ACCIONINSERTAR = "I";
	private static final String ACCIONACTUALIZAR = "A";

	/**
	 * Determina si la transformacion del REGA tiene exito y devuelve
	 * correctamente el estado de la transformación. Si falla, la carpeta
	 * de la explotación antigua se conserva.
	 * 
	 * @param sRega
	 * @return
	 */
	public boolean transformaREGA(String sRega)
	{
		boolean salida = true;
		if (esValidoREGA(sRega))
		{
			String regaAntiguo = campoREGA;
			String actuacionAntigua = campoACTUACION;
			// Marking the record modified ensures grabarBD produces an action even if no field was
			// edited.
			campoREGATranformacion = sRega;
			modificado = true;
			ActuacionIDSITReader actu = new ActuacionIDSITReader(sRega);
			actu.obtenerActuaciones();
			// The actuacion for the new code is taken from the actuaciones that already exist
			// under it.
			campoACTUACION = actu.getProximaActuacion();
			// cada paso solo se ejecuta si los anteriores han ido bien
			try
			{
				OrigenDatos oriNuevo = new IdSitCab(campoREGATranformacion,
						campoACTUACION);
				// Both folders are the parent directories of the data source paths of the old and
				// new IdSitCab.
				File antiguaCarpeta = new File(new File(origenBD
						.getOrigenDatos()).getParent());
				File nuevaCarpeta = new File(new File(oriNuevo
						.getOrigenDatos()).getParent());
				nuevaCarpeta.mkdirs();
				// copia la carpeta de la explotación
				salida = salida && Utilidades.copiaCarpeta(antiguaCarpeta,
						nuevaCarpeta);
				// graba el registro con la nueva explotación
				boolean grabado = false;
				try
				{
					grabado = salida && grabarBD();
				}
				catch (SicaBDException sex)
				{
					salida = false;
				}
				salida = salida && grabado;
				// copia el fichero de datos
				salida = salida && Utilidades.copiaFichero(new File(origenBD
						.getOrigenDatos()
						+ origenBD.getFormato()), nuevaCarpeta);
				if (!salida)
				{
					// debe estar todo o nada
					Utilidades
							.borraCarpetaFichero(nuevaCarpeta);
					campoACTUACION = actuacionAntigua;
					// If the record was written, campoREGA now holds the new code, so setting the
					// pending code back to the old one makes the next grabarBD move the row back.
					campoREGATranformacion = grabado ? regaAntiguo : "";
					modificado = true;
					if (grabado)
						grabarBD();
				}
				else
					origenBD = (IdSitCab) oriNuevo;
				// Short-circuiting keeps the old folder whenever any earlier step failed.
				salida = salida && Utilidades
						.borraCarpetaFichero(antiguaCarpeta);
			}
			catch (SicaBDException sex)
			{
				salida = false;
			}
		}
		else
		{
			salida = false;
		}
		return salida;
	}

	/**
	 * Evalua si se admiten animales sin bolo según la población existente en
	 * BD, o el total de animales de la cabecera si no hay datos en BD
	 * 
	 * @return
	 */
	Integer aniCROEX = null;

	/**
	 * Population is the cached count when positive, otherwise the parsed TOTANI, whose parse
	 * failure is not caught. The other count is the IdSitDet rows of this actuacion whose column x
	 * is "S".
	 */
	public boolean permiteSINBOLO()
	{
		int poblacion = 0;
		int sinbolo = 0;
		if (aniCROEX == null)
		{
			CroExDetPK crp = new CroExDetPK(getREGA(), getFAMILIA());
			CounterBD c = new CounterBD(crp);
			Hashtable datos = c.recuperaDatos();
			try
			{
				if (datos != null)
					aniCROEX = Integer.parseInt((String) datos
							.get(new Vector()));
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		if (aniCROEX != null && aniCROEX > 0)
			poblacion = aniCROEX;
		else
			// usamos el total de animales de la cabecera
			poblacion = Integer.parseInt(getTOTANI());
		try
		{
			IdSitDet idd = new IdSitDet(getREGA(), getACTUACION());
			CounterBD c = new CounterBD(idd);
			c.addFiltro("x", "S");
			Hashtable datos = c.recuperaDatos();
			if (datos != null)
				sinbolo = Integer.parseInt((String) datos.get(new Vector()));
			else
				sinbolo = 0;
		}
		catch (Exception ex)
		{
			sinbolo = 0;
		}
		// Up to 10 such animals are always allowed: the count becomes zero and the comparison
		// passes for any population of zero or more.
		if (sinbolo<=10)
			sinbolo = 0;
		// With a population of 100, a count of 29 gives 96.86 and is allowed, while 30 gives 100.2
		// and is refused.
		return 3.34*sinbolo <= poblacion;
	}
}
