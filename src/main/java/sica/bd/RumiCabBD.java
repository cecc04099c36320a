/*
 * Loads, validates, edits and saves the header record of one holding (explotacion) in the RUMICAB
 * store, and can move that record to a new holding code. The constructor checks the holding code
 * and the lookup readers taken from Validadores, then reads rows filtered by field "a" and accepts
 * at most one; origen records whether a row was found. Setters validate changed values, store the
 * ones that pass and raise modificado, and every check leaves its verdict text in salidaClase.
 * grabarBD turns origen, modificado and borrado into an insert, update or delete. transformaREGA
 * chains a folder copy, a save under the new code and a file copy.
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
import sica.bd.dic.OrigenDatos;
import sica.bd.dic.RumiCab;
import sica.bd.dic.RumiDet;

/**
 * Every esValido method overwrites salidaClase, on success as well as on failure, so a caller must
 * read getSalidaClase right after the call whose result it wants explained.
 */
public class RumiCabBD {
	/**
	 * Source of the four lookup readers below; the constructor rejects construction if any of them
	 * is null.
	 */
	private Validadores va;
	/**
	 * Data source descriptor for this holding and actuación; ReaderBD and WriterBD both work
	 * through it, and transformaREGA replaces it only after a fully successful move.
	 */
	private RumiCab origenBD;
	/**
	 * Block identifier: column 0 of the row read, or the value returned by WriterBD.insert when a
	 * new record is created.
	 */
	private String bloqueOrigen = "";
	private String campoREGA = "";
	/**
	 * Pending new holding code set by transformaREGA. While it is non-empty, grabarBD writes it
	 * into field "a" but still filters on the old campoREGA; a successful save promotes it to
	 * campoREGA and empties it.
	 */
	private String campoREGATranformacion = "";

	private String campoACTUACION = "";
	/**
	 * Counts are kept as strings and default to "0" for a record not yet in the store; their
	 * validators only check that they parse.
	 */
	private String campoNUMDETMAX = "0";
	private String campoFAMILIA = "";
        /**
         * These readers come from va and back the existence checks in esValidoFAMILIA,
         * esValidoADS, esValidoVACUNAS and esValidoSUBTIPO.
         */
        private TCRiiafamiliaReader familia;
	private String campoFECHA1 = "";
	private String campoFECHA2 = "";
	private String campoVETERINARIO = "";
	private String campoADS = "";
        private TAdsgReader ads;
	private String campoIDENTIESPECIAL = "";
	private String campoVACUNAS = "";
        private TCCondicionEspecialReader vacu;
	private String campoTOTANI = "0";
	private String campoREPHEMBRAOVI = "0";
	private String campoREPMACHOOVI = "0";
	private String campoDE4A12OVI = "0";
	private String campoREPHEMBRACAP = "0";
	private String campoREPMACHOCAP = "0";
	private String campoDE4A12CAP = "0";

	private String campoREPHEMBRAOVI2 = "0";
	private String campoREPMACHOOVI2 = "0";
	private String campoDE4A12OVI2 = "0";
	private String campoREPHEMBRACAP2 = "0";
	private String campoREPMACHOCAP2 = "0";	
	private String campoDE4A12CAP2 = "0";	
	private String campoSUBTIPO = "";
        private TCSubtipoSanReader subtipo;

	/**
	 * S/N flags; their validators accept exactly "S" or "N", and "N" is the value until a stored
	 * row replaces it.
	 */
	private String campoVACUNADOPORDEFECTO = "N";
	private String campoVACUNADOPORDEFECTO2 = "N";
	private String campoMARCAVACU = "";
	private String campoSUPRESION = "";
	private String campoLOTE = "";
	private String campoSUPRESIONPRI = "";
	private String campoLOTEPRI = "";
	private String campoPRIMOVACUNACION = "";
	private String campoCREACION = "";

	/**
	 * -1 only during construction; 1 when no stored row exists (also after a delete), 2 when one
	 * does. getAccion uses it to choose insert versus update or delete.
	 */
	private int origen = -1;
	/**
	 * Set by any setter that stores a new value and by transformaREGA; cleared only by a
	 * successful grabarBD.
	 */
	private boolean modificado = false;
	/**
	 * Set by borrar and never cleared, so after the delete is saved, getAccion returns "" and
	 * later saves write nothing.
	 */
	private boolean borrado = false;
	/**
	 * Last status or error text; overwritten by the constructor, every validator and grabarBD.
	 */
	private String salidaClase = "CARGANDO DATOS EXPLOTACION";
	/**
	 * Throws SicaBDException code 2 for an invalid holding code and code 12 when any reader is
	 * missing. All of these checks run before the store is read.
	 */
	public RumiCabBD(String explotacion, String actuacion, Validadores va)
		throws sica.bd.SicaBDException, Exception {
		Hashtable tablaDatos = null;
                this.va = va;
                this.ads = va.getAds();
                this.familia = va.getFamilia();
                this.vacu = va.getVacunas();
                this.subtipo = va.getSubtipocon();
		if (!esValidoREGA(explotacion)) {
			sica.bd.SicaBDException ex =
				new sica.bd.SicaBDException("RUMICAB", 2, explotacion);
			throw ex;
		}
                if (ads == null) {
                    sica.bd.SicaBDException ex =
                            new sica.bd.SicaBDException("RUMICAB", 12, "ADS EXISTENTES NO INDICADAS");
                    throw ex;
                }

                if (familia == null) {
                    sica.bd.SicaBDException ex =
                            new sica.bd.SicaBDException("RUMICAB", 12, "FAMILIAS EXISTENTES NO INDICADAS");
                    throw ex;
                }

                if (vacu == null) {
                    sica.bd.SicaBDException ex =
                            new sica.bd.SicaBDException("RUMICAB", 12, "VACUNAS EXISTENTES NO INDICADAS");
                    throw ex;
                }

                if (subtipo == null) {
                    sica.bd.SicaBDException ex =
                            new sica.bd.SicaBDException("RUMICAB", 12, "SUBTIPOS EXISTENTES NO INDICADOS");
                    throw ex;
                }

		// The requested field list must stay in the order the row indices below expect. Column 0
		// of a returned row is the block id and columns 1 to 33 follow these 33 fields, so "a"
		// lands at 1 and "y" at 33. Adding or reordering a field shifts every later index.
		origenBD = new RumiCab(explotacion, actuacion);
		ReaderBD rbd = new ReaderBD(origenBD);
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

		rbd.addCampos("l2");
		rbd.addCampos("m2");
		rbd.addCampos("n2");
		rbd.addCampos("o2");
		rbd.addCampos("p2");
		rbd.addCampos("q2");

		rbd.addCampos("s");
		rbd.addCampos("t");
		rbd.addCampos("u");
		rbd.addCampos("v");
		rbd.addCampos("w");
		rbd.addCampos("x");
		rbd.addCampos("v1");
		rbd.addCampos("v2");
		rbd.addCampos("v3");
		rbd.addCampos("y");

		
		// Only the holding code filters the read. The actuación passed in is not part of the
		// filter, so a stored row's own actuación (column 2) replaces it.
		rbd.addFiltro("a", explotacion);
 
		// A null result and a result with no entry under the empty Vector key both mean there is
		// no stored row. In that case origen becomes 1 and the passed codes are kept, so the next
		// save inserts.
		tablaDatos = rbd.recuperaDatos();
		if (tablaDatos == null) {
			origen = 1;
			campoREGA = explotacion;
			campoACTUACION = actuacion;
		} else {
			salidaClase = "NO HAY REGISTRO ASOCIADO EN RUMICAB";
			Vector datos = (Vector) tablaDatos.get(new Vector());
			campoREGA = explotacion;
			campoACTUACION = actuacion;
			if (datos == null) {
				salidaClase = "NO HAY REGISTRO ASOCIADO EN RUMICAB";
				origen = 1;
				campoREGA = explotacion;
				campoACTUACION = actuacion;
			} else {
				// Two or more rows for the same holding code are rejected with code 4 instead of
				// choosing one.
				if (datos.size() > 1) {
					sica.bd.SicaBDException ex =
						new sica.bd.SicaBDException("RUMICAB", 4, explotacion);
					throw ex;
				}
				salidaClase = "EXISTE REGISTRO ASOCIADO EN RUMICAB";
				datos = (Vector) datos.get(0);
				origen = 2;
				bloqueOrigen = (String) datos.get(0);
				campoREGA = (String) datos.get(1);
				campoACTUACION = (String) datos.get(2);
				campoNUMDETMAX = (String) datos.get(3);
				campoFAMILIA = (String) datos.get(4);
				campoFECHA1 = (String) datos.get(5);
				campoFECHA2 = (String) datos.get(6);
                                // Free-text columns (veterinarian, vaccine mark, lot,
                                // primovaccination mark, its lot) pass through generaTextoNormal
                                // on read. grabarBD applies generaTextoXML to the same five fields
                                // on write, so the two lists must stay matched.
                                campoVETERINARIO = UtilBD.generaTextoNormal((String) datos.get(7));
				campoADS = (String) datos.get(8);
				campoIDENTIESPECIAL = (String) datos.get(9);
				campoVACUNAS = (String) datos.get(10);
				campoTOTANI = (String) datos.get(11);
				campoREPHEMBRAOVI = (String) datos.get(12);
				campoREPMACHOOVI = (String) datos.get(13);
				campoDE4A12OVI = (String) datos.get(14);
				campoREPHEMBRACAP = (String) datos.get(15);
				campoREPMACHOCAP = (String) datos.get(16);
				campoDE4A12CAP = (String) datos.get(17);
				campoREPHEMBRAOVI2 = (String) datos.get(18);
				campoREPMACHOOVI2 = (String) datos.get(19);
				campoDE4A12OVI2 = (String) datos.get(20);
				campoREPHEMBRACAP2 = (String) datos.get(21);
				campoREPMACHOCAP2 = (String) datos.get(22);
				campoDE4A12CAP2 = (String) datos.get(23);
				campoSUBTIPO = (String) datos.get(24);

                                campoVACUNADOPORDEFECTO = (String) datos.get(25);
                                campoVACUNADOPORDEFECTO2 = (String) datos.get(26);
                                campoMARCAVACU = UtilBD.generaTextoNormal((String) datos.get(27));
                                campoSUPRESION = (String) datos.get(28);
                                campoLOTE = UtilBD.generaTextoNormal((String) datos.get(29));

                                campoPRIMOVACUNACION = UtilBD.generaTextoNormal((String) datos.get(30));
                                campoSUPRESIONPRI = (String) datos.get(31);
                                campoLOTEPRI = UtilBD.generaTextoNormal((String) datos.get(32));

				// The creation stamp stays "" for a new record until grabarBD fills it in.
				campoCREACION = (String) datos.get(33);

			}
		}
	}
	/**
	 * Getters return the stored strings unchanged; numeric fields are not converted, so callers
	 * parse them, as permiteSINBOLO does with TOTANI.
	 */
	public String getREGA() {
		return campoREGA;
	}
	public String getACTUACION() {
		return campoACTUACION;
	}
	public String getNUMDETMAX() {
		return campoNUMDETMAX;
	}
	public String getFAMILIA() {
		return campoFAMILIA;
	}
	public String getFECHA1() {
		return campoFECHA1;
	}
	public String getFECHA2() {
		return campoFECHA2;
	}
	public String getVETERINARIO() {
		return campoVETERINARIO;
	}
	public String getADS() {
		return campoADS;
	}
	public String getIDENTIESPECIAL() {
		return campoIDENTIESPECIAL;
	}
	public String getVACUNAS() {
		return campoVACUNAS;
	}
	public String getTOTANI() {
		return campoTOTANI;
	}
	public String getREPHEMBRAOVI() {
		return campoREPHEMBRAOVI;
	}
	public String getREPMACHOOVI() {
		return campoREPMACHOOVI;
	}
	public String getDE4A12OVI() {
		return campoDE4A12OVI;
	}
	public String getREPHEMBRACAP() {
		return campoREPHEMBRACAP;
	}
	public String getREPMACHOCAP() {
		return campoREPMACHOCAP;
	}

	public String getSUBTIPO() {
		return campoSUBTIPO;
	}

	public String getDE4A12CAP() {
		return campoDE4A12CAP;
	}

	public String getCREACION() {
		return campoCREACION;
	}

	public String getVACUNADOPORDEFECTO() {
		return campoVACUNADOPORDEFECTO;
	}

	public String getVACUNADOPORDEFECTO2() {
		return campoVACUNADOPORDEFECTO2;
	}

	public String getREPHEMBRAOVI2() {
		return campoREPHEMBRAOVI2;
	}
	public String getREPMACHOOVI2() {
		return campoREPMACHOOVI2;
	}
	public String getDE4A12OVI2() {
		return campoDE4A12OVI2;
	}
	public String getREPHEMBRACAP2() {
		return campoREPHEMBRACAP2;
	}
	public String getREPMACHOCAP2() {
		return campoREPMACHOCAP2;
	}
	public String getDE4A12CAP2() {
		return campoDE4A12CAP2;
	}

	public String getMARCAVACU() {
		return campoMARCAVACU;
	}
	public String getSUPRESION() {
		return campoSUPRESION;
	}
	public String getLOTE() {
		return campoLOTE;
	}
	public String getPRIMOVACUNACION() {
		return campoPRIMOVACUNACION;
	}
	public String getSUPRESIONPRI() {
		return campoSUPRESIONPRI;
	}
	public String getLOTEPRI() {
		return campoLOTEPRI;
	}
	/**
	 * Pattern shared by the setters below. An unchanged value returns true without validating or
	 * touching salidaClase. A changed value is stored, and the record marked modified, only if its
	 * validator accepts it; otherwise the field keeps its old value and salidaClase explains why.
	 * Since equals(null) is false, null always reaches the validator.
	 */
	public boolean setNUMDETMAX(String detalle) {
		if (!campoNUMDETMAX.equals(detalle)) {
			if (esValidoNUMDETMAX(detalle)) {
				campoNUMDETMAX = detalle;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	 * FECHA1 and FECHA2 are validated against each other. For example, with FECHA2 set,
	 * setFECHA1("") is accepted, but a following setFECHA2("") is refused because FECHA1 is now
	 * empty.
	 */
	public boolean setFECHA1(String fecha) {
		if (!campoFECHA1.equals(fecha)) {
			if (esValidoFECHA1(fecha)) {
				campoFECHA1 = fecha;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setFECHA2(String fecha) {
		if (!campoFECHA2.equals(fecha)) {
			if (esValidoFECHA2(fecha)) {
				campoFECHA2 = fecha;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setVETERINARIO(String vete) {
		if (!campoVETERINARIO.equals(vete)) {
			if (esValidoVETERINARIO(vete)) {
				campoVETERINARIO = vete;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	 * The parameter shadows the ads reader field; esValidoADS uses this.ads for the lookup.
	 */
	public boolean setADS(String ads) {
		if (!campoADS.equals(ads)) {
			if (esValidoADS(ads)) {
                            campoADS = ads;
                            modificado = true;
                                return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setIDENTIESPECIAL(String es) {
		if (!campoIDENTIESPECIAL.equals(es)) {
			if (esValidoIDENTIESPECIAL(es)) {
				campoIDENTIESPECIAL = es;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	 * Unlike most setters, an unchanged value is still checked: resubmitting an empty vaccine list
	 * when the field is already empty returns false with the vaccine-required message.
	 */
	public boolean setVACUNAS(String vacu) {
		if (!campoVACUNAS.equals(vacu)) {
			if (esValidoVACUNAS(vacu)) {
				campoVACUNAS = vacu;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
                    if ((vacu != null) && (!vacu.equals(""))) {
                        return true;
                    } else {
			salidaClase = "ES NECESARIO INTRODUCIR UNA VACUNA";
			return false;
                    }
		}
	}
	public boolean setTOTANI(String total) {
		if (!campoTOTANI.equals(total)) {
			if (esValidoTOTANI(total)) {
				campoTOTANI = total;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPHEMBRAOVI(String para) {
		if (!campoREPHEMBRAOVI.equals(para)) {
			if (esValidoREPHEMBRAOVI(para)) {
				campoREPHEMBRAOVI = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPMACHOOVI(String para) {
		if (!campoREPMACHOOVI.equals(para)) {
			if (esValidoREPMACHOOVI(para)) {
				campoREPMACHOOVI = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setDE4A12OVI(String para) {
		if (!campoDE4A12OVI.equals(para)) {
			if (esValidoDE4A12OVI(para)) {
				campoDE4A12OVI = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPHEMBRACAP(String para) {
		if (!campoREPHEMBRACAP.equals(para)) {
			if (esValidoREPHEMBRACAP(para)) {
				campoREPHEMBRACAP = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPMACHOCAP(String para) {
		if (!campoREPMACHOCAP.equals(para)) {
			if (esValidoREPMACHOCAP(para)) {
				campoREPMACHOCAP = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setDE4A12CAP(String para) {
		if (!campoDE4A12CAP.equals(para)) {
			if (esValidoDE4A12CAP(para)) {
				campoDE4A12CAP = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	 * When the family is "01", an unchanged empty subtipo is also refused; other families accept
	 * it. A changed subtipo is checked against the current campoFAMILIA, so setFAMILIA has to come
	 * first.
	 */
	public boolean setSUBTIPO(String para) {
		if (!campoSUBTIPO.equals(para)) {
			if (esValidoSUBTIPO(para)) {
				campoSUBTIPO = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
                    if (campoFAMILIA.equals("01")) {
                        if (campoSUBTIPO.length() == 0) {
			    salidaClase = "Es necesario indicar el subtipo asociado.";
			    return false;
                        }
                    }
                    return true;
		}
	}
	public boolean setVACUNADOPORDEFECTO(String para) {
		if (!campoVACUNADOPORDEFECTO.equals(para)) {
			if (esValidoVACUNADOPORDEFECTO(para)) {
				campoVACUNADOPORDEFECTO = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setVACUNADOPORDEFECTO2(String para) {
		if (!campoVACUNADOPORDEFECTO2.equals(para)) {
			if (esValidoVACUNADOPORDEFECTO2(para)) {
				campoVACUNADOPORDEFECTO2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	/**
	 * esValidoVACUNAS and esValidoSUBTIPO read campoFAMILIA, so the family must be set before
	 * vaccines and subtipo are validated; changing it later does not revalidate them.
	 */
	public boolean setFAMILIA(String fami) {
		if (!campoFAMILIA.equals(fami)) {
			if (esValidoFAMILIA(fami)) {
				campoFAMILIA = fami;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPHEMBRAOVI2(String para) {
		if (!campoREPHEMBRAOVI2.equals(para)) {
			if (esValidoREPHEMBRAOVI2(para)) {
				campoREPHEMBRAOVI2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPMACHOOVI2(String para) {
		if (!campoREPMACHOOVI2.equals(para)) {
			if (esValidoREPMACHOOVI2(para)) {
				campoREPMACHOOVI2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setDE4A12OVI2(String para) {
		if (!campoDE4A12OVI2.equals(para)) {
			if (esValidoDE4A12OVI2(para)) {
				campoDE4A12OVI2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPHEMBRACAP2(String para) {
		if (!campoREPHEMBRACAP2.equals(para)) {
			if (esValidoREPHEMBRACAP2(para)) {
				campoREPHEMBRACAP2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setREPMACHOCAP2(String para) {
		if (!campoREPMACHOCAP2.equals(para)) {
			if (esValidoREPMACHOCAP2(para)) {
				campoREPMACHOCAP2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setDE4A12CAP2(String para) {
		if (!campoDE4A12CAP2.equals(para)) {
			if (esValidoDE4A12CAP2(para)) {
				campoDE4A12CAP2 = para;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setMARCAVACU(String ma) {
		if (!campoMARCAVACU.equals(ma)) {
			if (esValidoMARCAVACU(ma)) {
				campoMARCAVACU = ma;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setSUPRESION(String su) {
		if (!campoSUPRESION.equals(su)) {
			if (esValidoSUPRESION(su)) {
				campoSUPRESION = su;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setLOTE(String lote) {
		if (!campoLOTE.equals(lote)) {
			if (esValidoLOTE(lote)) {
				campoLOTE = lote;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setPRIMOVACUNACION(String pv) {
		if (!campoPRIMOVACUNACION.equals(pv)) {
			if (esValidoPRIMOVACUNACION(pv)) {
				campoPRIMOVACUNACION = pv;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setSUPRESIONPRI(String su) {
		if (!campoSUPRESIONPRI.equals(su)) {
			if (esValidoSUPRESIONPRI(su)) {
				campoSUPRESIONPRI = su;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	public boolean setLOTEPRI(String lote) {
		if (!campoLOTEPRI.equals(lote)) {
			if (esValidoLOTEPRI(lote)) {
				campoLOTEPRI = lote;
				modificado = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Gives different messages for an empty or null code and for a code that fails Formato.rega.
	 * Both the constructor and transformaREGA rely on it.
	 */
	public boolean esValidoREGA(String rega) {
		boolean salida = true;
		if (rega == null || rega.equals("")) {
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
		} else if (!Formato.rega(rega)) {
			salida = false;
			salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
		}
		if (salida) {
			salidaClase = "EXPLOTACION VALIDA";
		}
		return salida;
	}
	/**
	 * Accepts any value, including null.
	 */
	public boolean esValidoNUMDETMAX(String detalle) {
		return true;
	}
	/**
	 * An empty date is allowed only while FECHA2 holds a value. A non-empty date must pass
	 * Formato.fecha, whose accepted shapes the error message names.
	 */
	public boolean esValidoFECHA1(String fecha) {
		boolean salida = true;
		if (fecha == null || fecha.equals("")) {
			if ((getFECHA2() == null) || (getFECHA2().equals(""))) {
				salida = false;
				salidaClase = "DEBE INTRODUCIRSE FECHA DE DOSIS";
			}
		} else if (!Formato.fecha(fecha)) {
			salida = false;
			salidaClase =
				"FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
		}
		if (salida) {
			salidaClase = "FECHA VALIDA";
		}
		return salida;
	}
	public boolean esValidoFECHA2(String fecha) {
		boolean salida = true;
		if (fecha == null || fecha.equals("")) {
			if ((getFECHA1() == null) || (getFECHA1().equals(""))) {
				salida = false;
				salidaClase = "DEBE INTRODUCIRSE FECHA DE DOSIS";
			}
		} else if (!Formato.fecha(fecha)) {
			salida = false;
			salidaClase =
				"FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
		}
		if (salida) {
			salidaClase = "FECHA VALIDA";
		}
		return salida;
	}
	/**
	 * The value must be non-empty and pass Formato.NIFCIF.
	 */
	public boolean esValidoVETERINARIO(String vete) {
		boolean salida = true;
		if (vete == null || vete.equals("")) {
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UN VETERINARIO";
		} else if (!Formato.NIFCIF(vete)) {
			salida = false;
			salidaClase = "EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
		}
		if (salida) {
			salidaClase = "VETERINARIO VALIDO";
		}
		return salida;
	}
	/**
	 * Only membership in the ADS reader is checked, so whether an empty or null code passes
	 * depends on existeCodigo.
	 */
	public boolean esValidoADS(String ads) {
		boolean salida = true;

		if (!this.ads.existeCodigo(ads)) {
			salida = false;
			salidaClase = "LA ADS INTRODUCIDA NO EXISTE";
		}

		if (salida) {
			salidaClase = "ADS VALIDA";
		}
		return salida;
	}
	/**
	 * Accepts exactly "S" or "N"; anything else, lowercase included, is refused.
	 */
	public boolean esValidoIDENTIESPECIAL(String es) {
		boolean salida = true;
		if ((es == null) || (es.equals("")) ||
			((!es.equals("S")) && (!es.equals("N")))) {
			salidaClase = "DEBE INDICAR SI ES IDENTIFICACIÓN ESPECIAL";
			salida = false;
		}
		if (salida) {
			salidaClase = "IDENTI. ESPECIAL VALIDA";
		}
		return salida;
	}
	/**
	 * Looks up the species codes for the current family and checks every '#'-separated vaccine
	 * against the first of them. The loop stops at the first unknown code: "V1#V2" with V2 unknown
	 * gives false and "LA VACUNA NO EXISTE". If cadenaToVector returns null, the result stays
	 * true.
	 */
	public boolean esValidoVACUNAS(String vacuna) {
                String[] espe;
                boolean salida = true;
		if ((vacuna == null) || (vacuna.equals(""))) {
			salidaClase = "ES NECESARIO INTRODUCIR UNA VACUNA";
			salida = false;
		} else {
                        
                    TCRiiaespecieReader especie = new TCRiiaespecieReader();
                    espe = especie.codigosValidos(campoFAMILIA);

                    // varias vacunas separadas por '#'
                    Vector ve = Utilidades.cadenaToVector(vacuna, "#");
			if (ve!=null){
				for(int j=0;j<ve.size();j++){
					if (!vacu.existeCodigo(espe[0], (String) ve.get(j))) {
						salida = false;
						salidaClase = "LA VACUNA NO EXISTE";
						break;
					}
                                }
			}
		}

		if (salida) {
			salidaClase = "VACUNA(S) VALIDA(S)";
		}
		return salida;
	}
	/**
	 * The total must parse as an int, so "" and "12a" are refused while "-3" passes. The
	 * per-category counts below, by contrast, accept "".
	 */
	public boolean esValidoTOTANI(String total) {
		try {
			Integer.parseInt(total);
			salidaClase = "TOTAL ANIMALES VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	/**
	 * An empty string is accepted and stored as-is, not as "0"; anything else must parse as an
	 * int. A null makes length() throw inside the try, so it is reported as not numeric.
	 */
	public boolean esValidoREPHEMBRAOVI(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. HEMBRA OVI. VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. HEMBRA OVI. VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoREPMACHOOVI(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. MACHO OVI. VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. MACHO OVI. VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoDE4A12OVI(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "DE 2 A 12 MESES OVI. VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"DE 2 A 12 MESES OVI. VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoREPHEMBRACAP(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. HEMBRA CAP. VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. HEMBRA CAP. VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoREPMACHOCAP(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. MACHO CAP. VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. MACHO CAP. VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoDE4A12CAP(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "DE 2 A 12 MESES CAP. VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"DE 2 A 12 MESES CAP. VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}

	/**
	 * Calling "S".equals(para) lets null be refused without an exception.
	 */
	public boolean esValidoVACUNADOPORDEFECTO(String para) {
                if (("S".equals(para)) || ("N".equals(para))) {
			salidaClase = "VACUNA POR DEFECTO VALIDA";
			return true;
                } else {
			salidaClase = "VACUNA POR DEFECTO SOLO ADMITE S o N";
			return false;
                }
	}

	public boolean esValidoVACUNADOPORDEFECTO2(String para) {
                if (("S".equals(para)) || ("N".equals(para))) {
			salidaClase = "VACUNA POR DEFECTO 2 VALIDA";
			return true;
                } else {
			salidaClase = "VACUNA POR DEFECTO 2 SOLO ADMITE S o N";
			return false;
                }
	}

	/**
	 * Empty or null is refused before the family reader is consulted.
	 */
	public boolean esValidoFAMILIA(String fami) {
		boolean salida = true;
		if (fami == null || fami.equals("")) {
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE UNA FAMILIA";
		} else if (!familia.existeCodigo(fami)) {
			salida = false;
			salidaClase = "LA FAMILIA INTRODUCIDA NO EXISTE";
		}
		if (salida) {
			salidaClase = "FAMILIA VALIDA";
		}
		return salida;
	}

	/**
	 * For families other than "01", any value, including empty or null, is accepted.
	 */
	public boolean esValidoSUBTIPO(String su) {
		boolean salida = true;
                //solo se tiene que validar si la familia es 01
                if (campoFAMILIA.equals("01")) {
                    if (!subtipo.existeCodigo(campoFAMILIA, su)) {
			salida = false;
			salidaClase = "EL SUBTIPO INTRODUCIDO NO EXISTE";
                    }
                }

		if (salida) {
			salidaClase = "SUBTIPO VALIDO";
		}
		return salida;
	}

	public boolean esValidoREPHEMBRAOVI2(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. HEMBRA OVI. 2 VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. HEMBRA OVI. 2 VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoREPMACHOOVI2(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. MACHO OVI. 2 VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. MACHO OVI. 2 VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoDE4A12OVI2(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "DE 2 A 12 MESES OVI. 2 VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"DE 2 A 12 MESES OVI. 2 VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoREPHEMBRACAP2(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. HEMBRA CAP. 2 VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. HEMBRA CAP. 2 VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoREPMACHOCAP2(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "REP. MACHO CAP. 2 VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"REP. MACHO CAP. 2 VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	public boolean esValidoDE4A12CAP2(String para) {
		try {
			if (para.length() > 0) {
				Integer.parseInt(para);
			}
			salidaClase = "DE 2 A 12 MESES CAP. 2 VALIDO";
			return true;
		} catch (Exception e) {
			salidaClase =
				"DE 2 A 12 MESES CAP. 2 VALIDO NO TIENE FORMATO NUMERICO";
			return false;
		}
	}
	/**
	 * The vaccine mark and lot, and the primovaccination mark and lot below, accept any value and
	 * only set salidaClase.
	 */
	public boolean esValidoMARCAVACU(String marca) {
		salidaClase = "MARCA VACUNA VALIDA";

		return true;
	}
	public boolean esValidoLOTE(String lote) {
		salidaClase = "LOTE VALIDO";

		return true;
	}
	/**
	 * Empty or null is accepted; any other value must parse as an int. The success message is set
	 * first and replaced only on failure.
	 */
	public boolean esValidoSUPRESION(String su) {
		boolean salida = true;

		salidaClase = "MESES DE SUPRESION VALIDO";

		if ((su != null) && !su.equals("")) {
			try {
				Integer.parseInt(su);
			} catch (Exception e) {
				salidaClase =
						"MESES SUPRESION NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}

		return salida;
	}
	public boolean esValidoPRIMOVACUNACION(String pv) {
		salidaClase = "MARCA PRIMOVACUNACIÓN VACUNA VALIDA";

		return true;
	}
	public boolean esValidoLOTEPRI(String lote) {
		salidaClase = "LOTE PRIMOVACUNACIÓN VALIDO";

		return true;
	}
	public boolean esValidoSUPRESIONPRI(String su) {
		boolean salida = true;

		salidaClase = "MESES DE SUPRESION PRIMOVACUNACIÓN VALIDO";

		if ((su != null) && !su.equals("")) {
			try {
				Integer.parseInt(su);
			} catch (Exception e) {
				salidaClase =
						"MESES SUPRESION PRIMOVACUNACIÓN NO TIENE FORMATO NUMERICO";
				salida = false;
			}
		}

		return salida;
	}
	/**
	 * Read this after a setter, validator or grabarBD to get the explanation for its result.
	 */
	public String getSalidaClase() {
		return salidaClase;
	}
	public void setSalidaClase(String pa) {
		salidaClase = pa;
	}
	/**
	 * Only marks the record. Nothing is removed until grabarBD runs, and only when a stored row
	 * exists (origen 2).
	 */
	public void borrar() {
		borrado = true;
	}
	/**
	 * Maps getAccion to a single write, sending every field plus the application version in "z"
	 * even for a delete. An update or delete succeeds only if exactly one row is affected; an
	 * insert succeeds when it returns a non-empty block id. Any failure throws SicaBDException
	 * code 11. With no pending action it returns true without writing.
	 */
	public boolean grabarBD()
		throws sica.bd.SicaBDException {
		boolean correcto = false;
		String accion = getAccion();
		if (!accion.equals("")) {
			WriterBD wr = new WriterBD(origenBD);
			// During a holding-code change, the new code goes into "a", while the filter below
			// still uses the current campoREGA to find the existing row.
			if (!campoREGATranformacion.equals(""))
				wr.addValores("a", campoREGATranformacion);
			else
				wr.addValores("a", campoREGA);
			wr.addValores("b", campoACTUACION);
			wr.addValores("c", campoNUMDETMAX);
			wr.addValores("d", campoFAMILIA);
			wr.addValores("e", campoFECHA1);
			wr.addValores("f", campoFECHA2);
			wr.addValores("g", UtilBD.generaTextoXML(campoVETERINARIO));
			wr.addValores("h", campoADS);
			wr.addValores("i", campoIDENTIESPECIAL);
			wr.addValores("j", campoVACUNAS);
			wr.addValores("k", campoTOTANI);
			wr.addValores("l", campoREPHEMBRAOVI);
			wr.addValores("m", campoREPMACHOOVI);
			wr.addValores("n", campoDE4A12OVI);
			wr.addValores("o", campoREPHEMBRACAP);
			wr.addValores("p", campoREPMACHOCAP);
			wr.addValores("q", campoDE4A12CAP);

			wr.addValores("l2", campoREPHEMBRAOVI2);
			wr.addValores("m2", campoREPMACHOOVI2);
			wr.addValores("n2", campoDE4A12OVI2);
			wr.addValores("o2", campoREPHEMBRACAP2);
			wr.addValores("p2", campoREPMACHOCAP2);
			wr.addValores("q2", campoDE4A12CAP2);

			wr.addValores("s", campoSUBTIPO);

			wr.addValores("t", campoVACUNADOPORDEFECTO);
			wr.addValores("u", campoVACUNADOPORDEFECTO2);
			wr.addValores("v", UtilBD.generaTextoXML(campoMARCAVACU));
			wr.addValores("w", campoSUPRESION);
			wr.addValores("x", UtilBD.generaTextoXML(campoLOTE));

			wr.addValores("v1", UtilBD.generaTextoXML(campoPRIMOVACUNACION));
			wr.addValores("v2", campoSUPRESIONPRI);
			wr.addValores("v3", UtilBD.generaTextoXML(campoLOTEPRI));

			// Set once, on the first save, as epoch milliseconds; later saves reuse the same
			// value.
			if (campoCREACION.equals("")) {
				campoCREACION = String.valueOf((new Date()).getTime());
			}

			wr.addValores("y", campoCREACION);

                        /* version de la aplicacion */
			wr.addValores("z", Contexto.getVersionAplic());

			wr.addFiltro("a", campoREGA);
			if (accion.equals("A")) {
				correcto = (wr.update() == 1);
				salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
			} else if (accion.equals("B")) {
				correcto = (wr.delete() == 1);
				salidaClase = "BORRADO REGISTRO";
			} else if (accion.equals("I")) {
				bloqueOrigen = wr.insert();
				correcto = !(bloqueOrigen.equals(""));
				salidaClase = "REGISTRO CREADO CORRECTAMENTE";
			}
			// The pending code becomes the current one only after the write succeeds, so a failed
			// write leaves campoREGA pointing at the stored row.
			if (correcto && !campoREGATranformacion.equals("")) {
				campoREGA = campoREGATranformacion;
				campoREGATranformacion = "";
			}
		} else {
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}
		// After a delete, origen becomes 1 so further saves do not target the removed row.
		// Otherwise it becomes 2, so the next change updates instead of inserting.
		if (correcto) {
			modificado = false;
			if (borrado)
				origen = 1;
			else
				origen = 2;
		} else {
			sica.bd.SicaBDException ex =
				new sica.bd.SicaBDException("RUMICAB", 11, salidaClase);
			throw ex;
		}
		return correcto;
	}

	public int getOrigen() {
		return origen;
	}

	public String getVersion() {
		return "$Revision$";
	}
	/**
	 * Returns "B" when the record is deleted and stored, "A" when modified and stored, "I" when
	 * modified but not stored, and "" otherwise, including when it was deleted before ever being
	 * stored. borrado takes precedence over modificado.
	 */
	public String getAccion() {
		String salida = "";
		if (borrado) {
			if (origen == 2) {
				salida = "B";
			} else {
				salida = "";
			}
		} else if (modificado) {
			if (origen == 2) {
				salida = "A";
			} else {
				salida = "I";
			}
		} else
			salida = "";
		return salida;
	}
	/**
	 * The steps are chained with && so the first failure skips the rest: copy the old record
	 * folder to the new code's location, save through grabarBD (which writes the new code), then
	 * copy the data file. On failure it removes the new folder and, if the save already went
	 * through, saves the old code back.
	 */
	public boolean transformaREGA(String sRega) {
		boolean salida = true;
		OrigenDatos oriNuevo;
		File nuevaCarpeta = null;
		String actuacionAnterior = campoACTUACION;
		String regaAnterior = campoREGA;
		if (esValidoREGA(sRega)) {
			campoREGATranformacion = sRega;
			modificado = true;
			// The record takes the next actuación reported for the new holding code, and the new
			// RumiCab is built from that pair.
			ActuacionRUMIReader actu = new ActuacionRUMIReader(sRega);
			actu.obtenerActuaciones();
			campoACTUACION = actu.getProximaActuacion();
			try {
				oriNuevo = new RumiCab(campoREGATranformacion, campoACTUACION);
				// The folder moved is the parent directory of each origin's data path.
				File antiguaCarpeta = new File(new File(origenBD.getOrigenDatos()).getParent());
				nuevaCarpeta = new File(new File(oriNuevo.getOrigenDatos()).getParent());
				nuevaCarpeta.mkdirs();
				salida = salida && Utilidades.copiaCarpeta(antiguaCarpeta, nuevaCarpeta);
				salida = salida && grabarBD();
				// The data file is copied after grabarBD, which writes through the still-unchanged
				// origenBD, so the new folder receives the file as written with the new code.
				salida =
					salida
						&& Utilidades.copiaFichero(
							new File(origenBD.getOrigenDatos() + origenBD.getFormato()),
							nuevaCarpeta);
				if (!salida) {
					Utilidades.borraCarpetaFichero(nuevaCarpeta);
					// A record already saved with the new REGA is saved again with the old REGA and
					// actuacion.
					if (campoREGATranformacion.equals("")) {
						campoREGATranformacion = regaAnterior;
						campoACTUACION = actuacionAnterior;
						modificado = true;
						grabarBD();
					}
				} else {
					// Only on full success does the object switch to the new location; the old
					// folder is then deleted, and only when every step before it succeeded.
					origenBD = (RumiCab) oriNuevo;
				}
				salida = salida && Utilidades.borraCarpetaFichero(antiguaCarpeta);
			} catch (sica.bd.SicaBDException sex) {
				salida = false;
				if (nuevaCarpeta != null) {
					Utilidades.borraCarpetaFichero(nuevaCarpeta);
				}
				campoREGATranformacion = "";
				campoACTUACION = actuacionAnterior;
			}
		} else {
			salida = false;
		}
		return salida;
	}
	
	/**
	 * Animal count from CroExDet for this holding and family. It is filled on the first call that
	 * gets a parseable result and then reused for the object's lifetime.
	 */
	Integer aniCROEX = null;
	/**
	 * Obtiene los bolos que hay y segun la poblacion devuelve si se pueden
	 * poner mas o no
	 * @return true si se pueden poner mas
	 */
	public boolean permiteSINBOLO() {
		int poblacion = 0;
		int sinbolo = 0;
		
		if (aniCROEX == null) {	//La primera vez que se hace
			CroExDetPK crp = new CroExDetPK(getREGA(),getFAMILIA());
			CounterBD c = new CounterBD(crp);
			// If the result is missing or cannot be parsed, aniCROEX stays null and the lookup is
			// repeated on the next call.
			Hashtable  datos=c.recuperaDatos();
			
			try{
				if (datos!=null){	
					aniCROEX=Integer.parseInt((String)datos.get(new Vector()));
				}
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		if (aniCROEX !=null && aniCROEX.intValue() >0){	//Se utiliza el recuento de CroExDet
			poblacion=aniCROEX.intValue();
		}
		else {	//Si no hay recuento se utiliza el campo TOTANI
			// A zero count and a missing count from CroExDet both fall back to TOTANI here.
			poblacion=Integer.parseInt(getTOTANI());
		}
		
		try {	//devuelve un numero de animales con el filtro 'x'='S' (bolos)
			RumiDet idd = new RumiDet(getREGA(), getACTUACION());
			        CounterBD c = new CounterBD(idd);
			        c.addFiltro("x", "S");
				Hashtable datos=c.recuperaDatos();
				
				if (datos!=null)
					sinbolo=Integer.parseInt((String)(datos.get(new Vector())));
				else sinbolo=0;
		}
		catch(Exception ex){
			sinbolo=0;
		}
		
		System.out.println(sinbolo + "-" + poblacion);
		// Returns true while the flagged rows stay under one twentieth of the population. With a
		// population of 100, it is true for up to 4 rows and false from 5, since 20*5=100 is not
		// below 100. A population of 0 always gives false.
		return ((20 * sinbolo) < poblacion);
	}
}
