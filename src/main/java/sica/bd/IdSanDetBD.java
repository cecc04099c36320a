package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdSanDet;
import sica.bd.dic.IdSanDetPK;

/**
 * One detail row of IDSANDET belonging to a header (padre). All fields are held as strings. origen
 * tells a new record (1) from a stored one (2). modificado and borrado decide what grabarBD
 * writes.
 */
public class IdSanDetBD {

	// Origen de la clase
	private IdSanDet origenBD = null;

	// Cabecera al que pertenece
	private IdSanCabBD padre = null;

	// Validadores
	private TCRiiaespecieReader espe;

	private TCLugarReader lugarNaci;

	// Claves de la clase
	private IdSanDetPKBD indicePK = null;

	private IdSanDetUK1BD indiceUK1 = null;

	/**
	 * Backup of the UK1 entry as loaded or last saved. grabarBD compares it with indiceUK1 to know
	 * whether the old identification entry must be deleted.
	 */
	private IdSanDetUK1BD indiceUK1_BD = null; // copia de respaldo de la UK1

	private IdSanDetUK2BD indiceUK2 = null;

	/**
	 * Backup of the UK2 entry, used in grabarBD like the UK1 backup.
	 */
	private IdSanDetUK2BD indiceUK2_BD = null; // copia de respaldo de la UK2

	// Campos (claves de bloque en el primero de ellos)
	private String bloqueOrigen = "";

	private String campoNUM = "";

	private String campoESPECIE = "";

	private String campoIDENTI = "";

	private String campoIDELECTRONICO = "";

	private String campoTIPOIDEN = "";

	private TCTipoIDReader tipoidR;

	private String campoSECUN = "";

	private String campoSEXO = "";

	private TCSexoReader sexoR;

	private String campoCATEGORIA = "";

	private TCCategoriaSanReader categoriaR;

	private String campoRAZA = "";

	private TCRazaReader razaR;

	private String campoRECROTALADO = "N";

	private TRecrotaladoReader recroR;

	private String campoTUBERCULOSIS = "N";

	private String campoTATUAJE = "N";

	private String campoENFERMEDAD = "";

	private TCEnfespSanReader enfermedadR;

	private String campoNACI = "";

	private String campoREMOCATEGORIA = "";

	private TCRemocategoriaReader remocategoriaR;

	private String campoEXORIGEN = "";

	private String campoREFLAB = "";

	private String campoNMUESTRAS = "";

	private String campoNANALIZADOS = "";

	private String campoM5A = "";

	private String campoOBSERVA = "";

	private String campoREIDENTI = "";

	private String campoSINBOLO = "N";

	private String campoLOCALIZADOR = "N";

	private String campoTUBER_AVIAR = "";

	private String campoTUBER_BOVINA = "";

	private String campoTUBER_BOV_F1 = "";

	private String campoTUBER_BOV_M1 = "";

	private String campoTUBER_BOV_F2 = "";

	private String campoTUBER_BOV_M2 = "";

	private String campoTUBER_AVI_F1 = "";

	private String campoTUBER_AVI_M1 = "";

	private String campoTUBER_AVI_F2 = "";

	private String campoTUBER_AVI_M2 = "";

	private String campoTUBER_RESUL_C = "";

	private String campoTUBER_RESUL_M = "";

	private String campoDUPBOLO = "N";

	private String campoDUPCROTALELEC = "N";

	private String campoDUPCROTAL = "N";

	// Origen
	private int origen = -1; // 1-> nuevo; 2-> existente

	// Datos Modificados
	private boolean modificado = false;

	// Borrado
	private boolean borrado = false;

	// Salida de los métodos
	private String salidaClase = "BUSCANDO DATOS EN IDSANDET";

	// Indica si el registro es el último detalle
	private boolean borrable = false;

	// Sufijo del origen de datos
	private String nombreOrigenSUFIJO = "";

	/**
	 * Crea una instancia de la clase a partir de una explotacion y una
	 * actuaci&oacute;n
	 * 
	 * @param padre Cabecera asociada
	 * @param va    Validadores de datos
	 * @param num   N&uacute;mero de detalle. Es obligatorio si idendi = null o
	 *              "".
	 * @param identi Identificaci&oacute;n del animal. Es obligatorio si num = null
	 *               o "".
	 * @throws Exception Cualquier excepci&oacute;n que pueda producirse
	 */
	public IdSanDetBD(IdSanCabBD padre, Validadores va, String num, String identi)
			throws SicaBDException, Exception {
		Hashtable tablaDatos = null;

		// Valores por defecto
		this.padre = padre;

		// With va null the readers stay null, so every validator that consults them needs a
		// non-null va.
		if ((va != null)) { // Se pueden obtener directamente los validadores
							// desde el padre
			espe = va.getEspecie();
			tipoidR = va.getTipo();
			sexoR = va.getSexo();
			categoriaR = va.getCategoria();
			razaR = va.getRaza();
			enfermedadR = va.getEnfermedad();
			recroR = va.getRecrotalado();
			remocategoriaR = va.getRemocategoria();
		}

		// Intenta localizar el registro correspondiente en IDSANDET
		origenBD = new IdSanDet(padre.getREGA(), padre.getACTUACION());
		// The order of these addCampos calls fixes the positions read back from each row below.
		// Index 0 is the block, 1 is NUM and 39 is DUPCROTAL. TATUAJE is added after NANALIZADOS,
		// so it lands at 19, not next to TUBERCULOSIS. Adding, removing or moving a field shifts
		// every later index in both constructors.
		ReaderBD rbd = new ReaderBD(origenBD);
		rbd.addCampos(origenBD.campo_NUM);
		rbd.addCampos(origenBD.campo_ESPECIE);
		rbd.addCampos(origenBD.campo_IDENTI);
		rbd.addCampos(origenBD.campo_IDELECTRONICO);
		rbd.addCampos(origenBD.campo_TIPOIDEN);
		rbd.addCampos(origenBD.campo_SECUN);
		rbd.addCampos(origenBD.campo_SEXO);
		rbd.addCampos(origenBD.campo_CATEGORIA);
		rbd.addCampos(origenBD.campo_RAZA);
		rbd.addCampos(origenBD.campo_RECROTALADO);
		rbd.addCampos(origenBD.campo_TUBERCULOSIS);
		rbd.addCampos(origenBD.campo_ENFERMEDAD);
		rbd.addCampos(origenBD.campo_NACI);
		rbd.addCampos(origenBD.campo_REMOCATEGORIA);
		rbd.addCampos(origenBD.campo_EXORIGEN);
		rbd.addCampos(origenBD.campo_REFLAB);
		rbd.addCampos(origenBD.campo_NMUESTRAS);
		rbd.addCampos(origenBD.campo_NANALIZADOS);
		rbd.addCampos(origenBD.campo_TATUAJE);
		rbd.addCampos(origenBD.campo_M5A);
		rbd.addCampos(origenBD.campo_OBSERVA);
		rbd.addCampos(origenBD.campo_REIDENTI);
		rbd.addCampos(origenBD.campo_SINBOLO);
		rbd.addCampos(origenBD.campo_LOCALIZADOR);
		rbd.addCampos(origenBD.campo_TUBER_AVIAR);
		rbd.addCampos(origenBD.campo_TUBER_BOVINA);
		rbd.addCampos(origenBD.campo_TUBER_BOV_F1);
		rbd.addCampos(origenBD.campo_TUBER_BOV_M1);
		rbd.addCampos(origenBD.campo_TUBER_BOV_F2);
		rbd.addCampos(origenBD.campo_TUBER_BOV_M2);
		rbd.addCampos(origenBD.campo_TUBER_AVI_F1);
		rbd.addCampos(origenBD.campo_TUBER_AVI_M1);
		rbd.addCampos(origenBD.campo_TUBER_AVI_F2);
		rbd.addCampos(origenBD.campo_TUBER_AVI_M2);
		rbd.addCampos(origenBD.campo_TUBER_RESUL_C);
		rbd.addCampos(origenBD.campo_TUBER_RESUL_M);
		rbd.addCampos(origenBD.campo_DUPBOLO);
		rbd.addCampos(origenBD.campo_DUPCROTALELEC);
		rbd.addCampos(origenBD.campo_DUPCROTAL);

		// In this constructor a non-empty num takes priority over identi. Both empty raises
		// IDVACDET 1.
		if ((num == null) || (num.equals(""))) { // buscar por UK1 (identi)
			if ((identi == null) || (identi.equals(""))) {
				SicaBDException ex = new SicaBDException("IDVACDET", 1);
				throw ex;
			}
			buscaBloquePorUK1(padre.getREGA(), padre.getACTUACION(), identi,
					rbd);
		} else {
			// buscar por PK. Si existe el numero no se puede repetir dentro de
			// la actuacion
			buscaBloquePorPK(padre.getREGA(), padre.getACTUACION(), num, rbd);
		}

		// Recupera datos de IDSANDET y los asigna en el mismo orden presente en
		// IDSANDET
		if (origen == 2) {
			// Rows are read only when the index lookup located the record. Otherwise tablaDatos
			// stays null and the record is treated as new.
			tablaDatos = rbd.recuperaDatos();
		}
		if (tablaDatos == null) {
			salidaClase = "NO HAY REGISTRO ASOCIADO EN IDCABDET";
			origen = 1;
			try {
				// A new record always gets NUMDETMAX + 1 (for example "41" gives "42"), whatever
				// num was passed. A NUMDETMAX that is empty or not numeric raises IDSANDET 5.
				campoNUM = String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX()) + 1);
			} catch (Exception ex) {
				SicaBDException sex = new SicaBDException("IDSANDET", 5, this.padre.getNUMDETMAX());
				throw sex;
			}

			// Si se ha llegado aquí es que el registro es nuevo
			borrable = true;

			// Comprueba duplicados en la clave primaria
			indicePK = new IdSanDetPKBD(padre.getREGA(),
					padre.getACTUACION(), campoNUM);
			// A PK entry already present for the freshly computed number means the header counter
			// is behind the stored details, so creation is refused with IDSANDET 4.
			if (indicePK.getOrigen() == 2) {
				SicaBDException ex = new SicaBDException("IDSANDET", 4,
						"YA EXISTE DETALLE " + campoNUM);
				throw ex;
			}
		} else {
			// Rows come back under an empty Vector key. Vector equality is by content, so a new
			// empty Vector finds them.
			Vector datos = (Vector) tablaDatos.get(new Vector());
			if ((datos == null)) { // si no existe un registro asociado al num
									// de IDSANDET
				salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSANDET";
				origen = 1;
				try {
					campoNUM = String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX()) + 1);
				} catch (Exception ex) {
					SicaBDException sex = new SicaBDException("IDSANDET", 5, this.padre.getNUMDETMAX());
					throw sex;
				}

				// Si se ha llegado aquí es que el registro es nuevo
				borrable = true;

				// Comprueba duplicados en la clave primaria
				indicePK = new IdSanDetPKBD(padre.getREGA(),
						padre.getACTUACION(), campoNUM);
				if (indicePK.getOrigen() == 2) {
					SicaBDException ex = new SicaBDException("IDSANDET", 4,
							"YA EXISTE DETALLE " + campoNUM);
					throw ex;
				}
			} else {
				// Two rows for the same key are rejected with IDSANDET 4 rather than picking one.
				if (datos.size() > 1) {
					// No esta permitido dos registros asociados a la misma
					// clave primaria
					SicaBDException ex = new SicaBDException("IDSANDET", 4, num);
					throw ex;
				} else {
					// Recupera datos
					salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET";
					datos = (Vector) datos.get(0);
					origen = 2;
					bloqueOrigen = (String) datos.get(0);
					// When the row carries an empty NUM, the requested num is kept.
					if (((String) datos.get(1)).equals("")) {
						campoNUM = num; // si sobreviene null en la vuelta de
										// datos
					} else {
						campoNUM = (String) datos.get(1);
					}
					// Only the detail whose number equals NUMDETMAX may be deleted. Deletions
					// therefore always remove the last detail and the counter can step back.
					if (campoNUM.equals(padre.getNUMDETMAX()))
						borrable = true;
					else
						borrable = false;
					campoESPECIE = (String) datos.get(2);
					campoIDENTI = (String) datos.get(3);
					campoIDELECTRONICO = (String) datos.get(4);
					campoTIPOIDEN = (String) datos.get(5);
					campoSECUN = (String) datos.get(6);
					campoSEXO = (String) datos.get(7);
					campoCATEGORIA = (String) datos.get(8);
					campoRAZA = (String) datos.get(9);
					campoRECROTALADO = (String) datos.get(10);
					campoTUBERCULOSIS = (String) datos.get(11);
					campoENFERMEDAD = (String) datos.get(12);
					campoNACI = (String) datos.get(13);
					campoREMOCATEGORIA = (String) datos.get(14);
					campoEXORIGEN = (String) datos.get(15);
					campoREFLAB = (String) datos.get(16);
					campoNMUESTRAS = (String) datos.get(17);
					campoNANALIZADOS = (String) datos.get(18);
					campoTATUAJE = (String) datos.get(19);
					campoM5A = (String) datos.get(20);
					campoOBSERVA = (String) datos.get(21);
					campoREIDENTI = (String) datos.get(22);
					campoSINBOLO = (String) datos.get(23);
					campoLOCALIZADOR = (String) datos.get(24);
					campoTUBER_AVIAR = (String) datos.get(25);
					campoTUBER_BOVINA = (String) datos.get(26);
					campoTUBER_BOV_F1 = (String) datos.get(27);
					campoTUBER_BOV_M1 = (String) datos.get(28);
					campoTUBER_BOV_F2 = (String) datos.get(29);
					campoTUBER_BOV_M2 = (String) datos.get(30);
					campoTUBER_AVI_F1 = (String) datos.get(31);
					campoTUBER_AVI_M1 = (String) datos.get(32);
					campoTUBER_AVI_F2 = (String) datos.get(33);
					campoTUBER_AVI_M2 = (String) datos.get(34);
					campoTUBER_RESUL_C = (String) datos.get(35);
					campoTUBER_RESUL_M = (String) datos.get(36);
					campoDUPBOLO = (String) datos.get(37);
					campoDUPCROTALELEC = (String) datos.get(38);
					campoDUPCROTAL = (String) datos.get(39);

					// Genera UK1 si es necesario
					if ((indiceUK1 == null) && (campoIDENTI != null)
							&& !(campoIDENTI.equals(""))) {
						indiceUK1_BD = new IdSanDetUK1BD(padre.getREGA(),
								padre.getACTUACION(), campoIDENTI);
						indiceUK1 = indiceUK1_BD;
					}
				}
			}
		}
	}

	/**
	 * Crea una instancia de la clase a partir de una explotacion, una
	 * actuaci&oacute;n y un sufijo.
	 * 
	 * @param padre Cabecera asociada
	 * @param va    Validadores de datos
	 * @param num   N&uacute;mero de detalle. Es obligatorio si idendi = null o
	 *              "".
	 * @param identi Identificaci&oacute;n del animal. Es obligatorio si num = null
	 *               o "".
	 * @param sSufijo Sufijo de la actuación.
	 * @throws Exception Cualquier excepci&oacute;n que pueda producirse
	 */
	public IdSanDetBD(IdSanCabBD padre, Validadores va, String num, String identi, String sSufijo)
			throws SicaBDException, Exception {
		// Unlike the first constructor, va must be non-null here, a non-empty identi takes
		// priority over num, and a new record keeps the num passed in instead of NUMDETMAX + 1.
		// The PK and UK lookups are restricted to sSufijo.
		Hashtable tablaDatos = null;

		// Valores por defecto
		this.padre = padre;

		// Se pueden obtener directamente los validadores desde el padre
		espe = va.getEspecie();
		tipoidR = va.getTipo();
		sexoR = va.getSexo();
		categoriaR = va.getCategoria();
		razaR = va.getRaza();
		enfermedadR = va.getEnfermedad();
		recroR = va.getRecrotalado();
		remocategoriaR = va.getRemocategoria();

		// The suffix must be set before the buscaBloque calls, which pass it to the index lookups
		// and use it to decide whether UK2 is loaded.
		nombreOrigenSUFIJO = sSufijo;

		// Intenta localizar el registro correspondiente en IDSANDET
		origenBD = new IdSanDet(padre.getREGA(), padre.getACTUACION(), sSufijo);
		// Same field order as the first constructor, so the datos.get(n) indices below must stay
		// in step with this list.
		ReaderBD rbd = new ReaderBD(origenBD);
		rbd.addCampos(origenBD.campo_NUM);
		rbd.addCampos(origenBD.campo_ESPECIE);
		rbd.addCampos(origenBD.campo_IDENTI);
		rbd.addCampos(origenBD.campo_IDELECTRONICO);
		rbd.addCampos(origenBD.campo_TIPOIDEN);
		rbd.addCampos(origenBD.campo_SECUN);
		rbd.addCampos(origenBD.campo_SEXO);
		rbd.addCampos(origenBD.campo_CATEGORIA);
		rbd.addCampos(origenBD.campo_RAZA);
		rbd.addCampos(origenBD.campo_RECROTALADO);
		rbd.addCampos(origenBD.campo_TUBERCULOSIS);
		rbd.addCampos(origenBD.campo_ENFERMEDAD);
		rbd.addCampos(origenBD.campo_NACI);
		rbd.addCampos(origenBD.campo_REMOCATEGORIA);
		rbd.addCampos(origenBD.campo_EXORIGEN);
		rbd.addCampos(origenBD.campo_REFLAB);
		rbd.addCampos(origenBD.campo_NMUESTRAS);
		rbd.addCampos(origenBD.campo_NANALIZADOS);
		rbd.addCampos(origenBD.campo_TATUAJE);
		rbd.addCampos(origenBD.campo_M5A);
		rbd.addCampos(origenBD.campo_OBSERVA);
		rbd.addCampos(origenBD.campo_REIDENTI);
		rbd.addCampos(origenBD.campo_SINBOLO);
		rbd.addCampos(origenBD.campo_LOCALIZADOR);
		rbd.addCampos(origenBD.campo_TUBER_AVIAR);
		rbd.addCampos(origenBD.campo_TUBER_BOVINA);
		rbd.addCampos(origenBD.campo_TUBER_BOV_F1);
		rbd.addCampos(origenBD.campo_TUBER_BOV_M1);
		rbd.addCampos(origenBD.campo_TUBER_BOV_F2);
		rbd.addCampos(origenBD.campo_TUBER_BOV_M2);
		rbd.addCampos(origenBD.campo_TUBER_AVI_F1);
		rbd.addCampos(origenBD.campo_TUBER_AVI_M1);
		rbd.addCampos(origenBD.campo_TUBER_AVI_F2);
		rbd.addCampos(origenBD.campo_TUBER_AVI_M2);
		rbd.addCampos(origenBD.campo_TUBER_RESUL_C);
		rbd.addCampos(origenBD.campo_TUBER_RESUL_M);
		rbd.addCampos(origenBD.campo_DUPBOLO);
		rbd.addCampos(origenBD.campo_DUPCROTALELEC);
		rbd.addCampos(origenBD.campo_DUPCROTAL);

		if ((identi == null) || (identi.equals(""))) {
			if ((num == null) || (num.equals(""))) {
				SicaBDException ex = new SicaBDException("IDVACDET", 1);
				throw ex;
			}
			// buscar por PK. Si existe el numero no se puede repetir dentro de
			// la actuacion
			buscaBloquePorPK(padre.getREGA(), padre.getACTUACION(), num, rbd);
		} else { // buscar por UK1 (identi)
			buscaBloquePorUK1(padre.getREGA(), padre.getACTUACION(), identi, rbd);
		}

		// Recupera datos de IDSANDET y los asigna en el mismo orden presente en
		// IDSANDET
		if (origen == 2) {
			tablaDatos = rbd.recuperaDatos();
		}
		if (tablaDatos == null) {
			salidaClase = "NO HAY REGISTRO ASOCIADO EN IDCABDET";
			origen = 1;
			try {
				campoNUM = num;
			} catch (Exception ex) {
				SicaBDException sex = new SicaBDException("IDSANDET", 5, this.padre.getNUMDETMAX());
				throw sex;
			}

			// Si se ha llegado aquí es que el registro es nuevo
			borrable = true;

			// Comprueba duplicados en la clave primaria
			indicePK = new IdSanDetPKBD(padre.getREGA(), padre.getACTUACION(), campoNUM, sSufijo);
			if (indicePK.getOrigen() == 2) {
				SicaBDException ex = new SicaBDException("IDSANDET", 4, "YA EXISTE DETALLE " + campoNUM);
				throw ex;
			}
		} else {
			Vector datos = (Vector) tablaDatos.get(new Vector());
			if ((datos == null)) { // si no existe un registro asociado al num
									// de IDSANDET
				salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSANDET";
				origen = 1;
				try {
					campoNUM = num;
				} catch (Exception ex) {
					SicaBDException sex = new SicaBDException("IDSANDET", 5, this.padre.getNUMDETMAX());
					throw sex;
				}

				// Si se ha llegado aquí es que el registro es nuevo
				borrable = true;

				// Comprueba duplicados en la clave primaria
				indicePK = new IdSanDetPKBD(padre.getREGA(), padre.getACTUACION(), campoNUM, sSufijo);
				if (indicePK.getOrigen() == 2) {
					SicaBDException ex = new SicaBDException("IDSANDET", 4, "YA EXISTE DETALLE " + campoNUM);
					throw ex;
				}
			} else {
				if (datos.size() > 1) {
					// No esta permitido dos registros asociados a la misma
					// clave primaria
					SicaBDException ex = new SicaBDException("IDSANDET", 4, num);
					throw ex;
				} else {
					// Recupera datos
					salidaClase = "EXISTE REGISTRO ASOCIADO EN IDVACDET";
					datos = (Vector) datos.get(0);
					origen = 2;
					bloqueOrigen = (String) datos.get(0);
					if (((String) datos.get(1)).equals("")) {
						campoNUM = num; // si sobreviene null en la vuelta de
										// datos
					} else {
						campoNUM = (String) datos.get(1);
					}
					campoESPECIE = (String) datos.get(2);
					campoIDENTI = (String) datos.get(3);
					campoIDELECTRONICO = (String) datos.get(4);
					campoTIPOIDEN = (String) datos.get(5);
					campoSECUN = (String) datos.get(6);
					campoSEXO = (String) datos.get(7);
					campoCATEGORIA = (String) datos.get(8);
					campoRAZA = (String) datos.get(9);
					campoRECROTALADO = (String) datos.get(10);
					campoTUBERCULOSIS = (String) datos.get(11);
					campoENFERMEDAD = (String) datos.get(12);
					campoNACI = (String) datos.get(13);
					campoREMOCATEGORIA = (String) datos.get(14);
					campoEXORIGEN = (String) datos.get(15);
					campoREFLAB = (String) datos.get(16);
					campoNMUESTRAS = (String) datos.get(17);
					campoNANALIZADOS = (String) datos.get(18);
					campoTATUAJE = (String) datos.get(19);
					campoM5A = (String) datos.get(20);
					campoOBSERVA = (String) datos.get(21);
					campoREIDENTI = (String) datos.get(22);
					campoSINBOLO = (String) datos.get(23);
					campoLOCALIZADOR = (String) datos.get(24);
					campoTUBER_AVIAR = (String) datos.get(25);
					campoTUBER_BOVINA = (String) datos.get(26);
					campoTUBER_BOV_F1 = (String) datos.get(27);
					campoTUBER_BOV_M1 = (String) datos.get(28);
					campoTUBER_BOV_F2 = (String) datos.get(29);
					campoTUBER_BOV_M2 = (String) datos.get(30);
					campoTUBER_AVI_F1 = (String) datos.get(31);
					campoTUBER_AVI_M1 = (String) datos.get(32);
					campoTUBER_AVI_F2 = (String) datos.get(33);
					campoTUBER_AVI_M2 = (String) datos.get(34);
					campoTUBER_RESUL_C = (String) datos.get(35);
					campoTUBER_RESUL_M = (String) datos.get(36);
					campoDUPBOLO = (String) datos.get(37);
					campoDUPCROTALELEC = (String) datos.get(38);
					campoDUPCROTAL = (String) datos.get(39);

					// buscar si debe ser borrable
					if (campoNUM.equals(localizaContadorEnCadena(getENFERMEDAD(), padre.getNUMDETMAXSUFIJO()))) {
						borrable = true;
					} else {
						borrable = false;
					}

					// Genera UK1 si es necesario
					if ((indiceUK1 == null) && (campoIDENTI != null) && !(campoIDENTI.equals(""))) {
						indiceUK1_BD = new IdSanDetUK1BD(padre.getREGA(), padre.getACTUACION(), campoIDENTI, sSufijo);
						indiceUK1 = indiceUK1_BD;
					}
					// UK2 is kept only for records read through this suffix constructor.
					if ((indiceUK2 == null) && (campoIDENTI != null) && !(campoIDENTI.equals(""))) {
						indiceUK2_BD = new IdSanDetUK2BD(padre.getREGA(), padre.getACTUACION(), campoIDENTI, sSufijo);
						indiceUK2 = indiceUK2_BD;
					}
				}
			}
		}
	}

	/**
	 * Obtiene el campo NUM
	 * 
	 * @return El campo NUM
	 */
	public String getNUM() {
		return campoNUM;
	}

	/**
	 * Obtiene el campo ESPECIE
	 * 
	 * @return El campo ESPECIE
	 */
	public String getESPECIE() {
		return campoESPECIE;
	}

	/**
	 * Obtiene el campo IDENTI
	 * 
	 * @return El campo IDENTI
	 */
	public String getIDENTI() {
		return campoIDENTI;
	}

	/**
	 * Obtiene el campo IDELECTRONICO
	 * 
	 * @return El campo IDELECTRONICO
	 */
	public String getIDELECTRONICO() {
		return campoIDELECTRONICO;
	}

	/**
	 * Obtiene el campo TIPOIDEN
	 * 
	 * @return El campo TIPOIDEN
	 */
	public String getTIPOIDE() {
		return campoTIPOIDEN;
	}

	/**
	 * Obtiene el campo SECUN
	 * 
	 * @return El campo SECUN
	 */
	public String getSECUN() {
		return campoSECUN;
	}

	/**
	 * Obtiene el campo SEXO
	 * 
	 * @return El campo SEXO
	 */
	public String getSEXO() {
		return campoSEXO;
	}

	/**
	 * Obtiene el campo CATEGORIA
	 * 
	 * @return El campo CATEGORIA
	 */
	public String getCATEGORIA() {
		return campoCATEGORIA;
	}

	/**
	 * Obtiene el campo RAZA
	 * 
	 * @return El campo RAZA
	 */
	public String getRAZA() {
		return campoRAZA;
	}

	/**
	 * Obtiene el campo RECROTALADO
	 * 
	 * @return El campo RECROTALADO
	 */
	public String getRECROTALADO() {
		return campoRECROTALADO;
	}

	/**
	 * Obtiene el campo TUBERCULOSIS
	 * 
	 * @return El campo TUBERCULOSIS
	 */
	public String getTUBERCULOSIS() {
		return campoTUBERCULOSIS;
	}

	/**
	 * Obtiene el campo LOCALIZADOR
	 * 
	 * @return El campo LOCALIZADOR
	 */
	public String getLOCALIZADOR() {
		return campoLOCALIZADOR;
	}

	/**
	 * Obtiene el campo NACI
	 * 
	 * @return El campo NACI
	 */
	public String getNACI() {
		return campoNACI;
	}

	/**
	 * Obtiene el campo ENFERMEDAD
	 * 
	 * @return El campo ENFERMEDAD
	 */
	public String getENFERMEDAD() {
		return campoENFERMEDAD;
	}

	/**
	 * Obtiene el campo REMOCATEGORIA
	 * 
	 * @return El campo REMOCATEGORIA
	 */
	public String getREMOCATEGORIA() {
		return campoREMOCATEGORIA;
	}

	/**
	 * Obtiene el campo EXORIGEN
	 * 
	 * @return El campo EXORIGEN
	 */
	public String getEXORIGEN() {
		return campoEXORIGEN;
	}

	/**
	 * Obtiene el campo REFLAB
	 * 
	 * @return El campo REFLAB
	 */
	public String getREFLAB() {
		return campoREFLAB;
	}

	/**
	 * Obtiene el campo NMUESTRAS
	 * 
	 * @return El campo NMUESTRAS
	 */
	public String getNMUESTRAS() {
		return campoNMUESTRAS;
	}

	/**
	 * Obtiene el campo NANALIZADOS
	 * 
	 * @return El campo NANALIZADOS
	 */
	public String getNANALIZADOS() {
		return campoNANALIZADOS;
	}

	/**
	 * Obtiene el campo TATUAJE
	 * 
	 * @return El campo TATUAJE
	 */
	public String getTATUAJE() {
		return campoTATUAJE;
	}

	/**
	 * Obtiene el campo M5A
	 * 
	 * @return El campo M5A
	 */
	public String getM5A() {
		return campoM5A;
	}

	/**
	 * Obtiene el campo OBSERVA
	 * 
	 * @return El campo OBSERVA
	 */
	public String getOBSERVA() {
		return UtilBD.generaTextoNormal(campoOBSERVA);
	}

	/**
	 * Obtiene el campo REIDENTI
	 * 
	 * @return El campo REIDENTI
	 */
	public String getREIDENTI() {
		return campoREIDENTI;
	}

	/**
	 * Obtiene el campo SINBOLO
	 * 
	 * @return El campo SINBOLO
	 */
	public String getSINBOLO() {
		return campoSINBOLO;
	}

	/**
	 * Obtiene el campo TUBER_AVIAR
	 * 
	 * @return El campo TUBER_AVIAR
	 */
	public String getTUBER_AVIAR() {
		return campoTUBER_AVIAR;
	}

	/**
	 * Obtiene el campo TUBER_BOVINA
	 * 
	 * @return El campo TUBER_BOVINA
	 */
	public String getTUBER_BOVINA() {
		return campoTUBER_BOVINA;
	}

	/**
	 * Obtiene el campo TUBER_BOV_F1
	 * 
	 * @return El campo TUBER_BOV_F1
	 */
	public String getTUBER_BOV_F1() {
		return campoTUBER_BOV_F1;
	}

	/**
	 * Obtiene el campo TUBER_BOV_M1
	 * 
	 * @return El campo TUBER_BOV_M1
	 */
	public String getTUBER_BOV_M1() {
		return campoTUBER_BOV_M1;
	}

	/**
	 * Obtiene el campo TUBER_BOV_F2
	 * 
	 * @return El campo TUBER_BOV_F2
	 */
	public String getTUBER_BOV_F2() {
		return campoTUBER_BOV_F2;
	}

	/**
	 * Obtiene el campo TUBER_BOV_M2
	 * 
	 * @return El campo TUBER_BOV_M2
	 */
	public String getTUBER_BOV_M2() {
		return campoTUBER_BOV_M2;
	}

	/**
	 * Obtiene el campo TUBER_AVI_F1
	 * 
	 * @return El campo TUBER_AVI_F1
	 */
	public String getTUBER_AVI_F1() {
		return campoTUBER_AVI_F1;
	}

	/**
	 * Obtiene el campo TUBER_AVI_M1
	 * 
	 * @return El campo TUBER_AVI_M1
	 */
	public String getTUBER_AVI_M1() {
		return campoTUBER_AVI_M1;
	}

	/**
	 * Obtiene el campo TUBER_AVI_F2
	 * 
	 * @return El campo TUBER_AVI_F2
	 */
	public String getTUBER_AVI_F2() {
		return campoTUBER_AVI_F2;
	}

	/**
	 * Obtiene el campo TUBER_AVI_M2
	 * 
	 * @return El campo TUBER_AVI_M2
	 */
	public String getTUBER_AVI_M2() {
		return campoTUBER_AVI_M2;
	}

	/**
	 * Obtiene el campo TUBER_RESUL_C
	 * 
	 * @return El campo TUBER_RESUL_C
	 */
	public String getTUBER_RESUL_C() {
		return campoTUBER_RESUL_C;
	}

	/**
	 * Obtiene el campo TUBER_RESUL_M
	 * 
	 * @return El campo TUBER_RESUL_M
	 */
	public String getTUBER_RESUL_M() {
		return campoTUBER_RESUL_M;
	}

	/**
	 * Obtiene el campo DUPBOLO
	 * 
	 * @return El campo DUPBOLO
	 */
	public String getDUPBOLO() {
		return campoDUPBOLO;
	}

	/**
	 * Obtiene el campo DUPCROTALELEC
	 * 
	 * @return El campo DUPCROTALELEC
	 */
	public String getDUPCROTALELEC() {
		return campoDUPCROTALELEC;
	}

	/**
	 * Obtiene el campo DUPCROTAL
	 * 
	 * @return El campo DUPCROTAL
	 */
	public String getDUPCROTAL() {
		return campoDUPCROTAL;
	}

	/**
	 * Permite modificar el valor del campo especie.
	 * 
	 * @param especie Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setESPECIE(String especie) {
		// Setter rule shared by the setters below. An unchanged value returns true without
		// validation and without marking the record modified. An invalid value returns false,
		// leaves the field untouched and puts the reason in salidaClase. A null argument is never
		// equal to the stored string, so it always goes to the validator.
		if (!campoESPECIE.equals(especie)) {
			if (esValidoESPECIE(especie)) {
				campoESPECIE = especie;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo identificacion.
	 * 
	 * @param identi Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 * @throws SicaBDException
	 * @throws Exception
	 */
	public boolean setIDENTI(String identi) throws SicaBDException, Exception {
		// Besides validating, esValidoIDENTI replaces or deletes the UK1 entry. Passing the
		// record's own current IDENTI skips it, so the record is not reported as a duplicate of
		// itself.
		if (!campoIDENTI.equals(identi)) {
			if (esValidoIDENTI(identi)) {
				campoIDENTI = identi;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo identificador electronico.
	 * 
	 * @param idElectro Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 * @throws SicaBDException
	 * @throws Exception
	 */
	public boolean setIDELECTRONICO(String idElectro) throws SicaBDException, Exception {
		if (!campoIDELECTRONICO.equals(idElectro)) {
			if (esValidoIDELECTRONICO(idElectro)) {
				campoIDELECTRONICO = idElectro;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo tipo identificativo.
	 * 
	 * @param tipo Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTIPOIDEN(String tipo) {
		if (!campoTIPOIDEN.equals(tipo)) {
			if (esValidoTIPOIDEN(tipo)) {
				campoTIPOIDEN = tipo;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo identificacion secundaria.
	 * 
	 * @param secun Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 * @throws SicaBDException
	 * @throws Exception
	 */
	public boolean setSECUN(String secun) throws SicaBDException, Exception {
		if (!campoSECUN.equals(secun)) {
			if (esValidoSECUN(secun)) {
				campoSECUN = secun;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo identificacion secundaria. Para las
	 * especies 01 y 02 no se valida el formato.
	 * 
	 * @param secun Nuevo valor del campo.
	 * @param sEspecie Especie del animal.
	 * @return Si ha sido posible actualizar el valor.
	 * @throws Exception
	 * @throws SicaBDException
	 */
	public boolean setSECUN(String secun, String sEspecie) throws SicaBDException, Exception {
		if (!campoSECUN.equals(secun)) {
			// sEspecie must be non-null. Species "01" and "02" store any value without a format
			// check.
			if (sEspecie.equals("01") || sEspecie.equals("02")) { // sin validar
				campoSECUN = secun;
				modificado = true;
			} else {
				if (esValidoSECUN(secun)) {
					campoSECUN = secun;
					modificado = true;
				} else
					return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo sexo.
	 * 
	 * @param sexo Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setSEXO(String sexo) {
		if (!campoSEXO.equals(sexo)) {
			if (esValidoSEXO(sexo)) {
				campoSEXO = sexo;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo categoria.
	 * 
	 * @param ca Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setCATEGORIA(String ca) {
		if (!campoCATEGORIA.equals(ca)) {
			if (esValidoCATEGORIA(ca)) {
				campoCATEGORIA = ca;
				modificado = true;
			} else {
				return false;
			}
		} else {
			// Re-setting the same empty category is still refused, so a record whose category was
			// never set cannot pass with "".
			if ((ca == null) || ca.equals("")) {
				salidaClase = "LA CATEGORIA NO PUEDE SER NULA";
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo raza.
	 * 
	 * @param raza Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setRAZA(String raza) {
		if (!campoRAZA.equals(raza)) {
			if (esValidoRAZA(raza)) {
				campoRAZA = raza;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo recrotalado.
	 * 
	 * @param re Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setRECROTALADO(String re) {
		if (!campoRECROTALADO.equals(re)) {
			if (esValidoRECROTALADO(re)) {
				campoRECROTALADO = re;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo tuberculosis.
	 * 
	 * @param tu Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBERCULOSIS(String tu) {
		if (!campoTUBERCULOSIS.equals(tu)) {
			if (esValidoTUBERCULOSIS(tu)) {
				campoTUBERCULOSIS = tu;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo LOCALIZADOR.
	 * 
	 * @param tu Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setLOCALIZADOR(String tu) {
		if (!campoLOCALIZADOR.equals(tu)) {
			if (esValidoLOCALIZADOR(tu)) {
				campoLOCALIZADOR = tu;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo fecha de nacimiento.
	 * 
	 * @param naci Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setNACI(String naci) {
		if (!campoNACI.equals(naci)) {
			if (esValidoNACI(naci)) {
				campoNACI = naci;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo enfermedad.
	 * 
	 * @param en Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setENFERMEDAD(String en) {
		if (!campoENFERMEDAD.equals(en)) {
			if (esValidoENFERMEDAD(en)) {
				campoENFERMEDAD = en;
				modificado = true;
			} else {
				if ((en == null) || en.equals("")) {
					salidaClase = "DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
					return false;
				}
				return false;
			}
		} else {
			if ((en == null) || en.equals("")) {
				salidaClase = "DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
				return false;
			}
		}

		return true;
	}

	/**
	 * Permite modificar el valor del campo remocategoria.
	 * 
	 * @param ca Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setREMOCATEGORIA(String ca) {
		if (!campoREMOCATEGORIA.equals(ca)) {
			if (esValidoREMOCATEGORIA(ca)) {
				campoREMOCATEGORIA = ca;
				modificado = true;
			} else {
				return false;
			}
		} else {
			if ((ca == null) || ca.equals("")) {
				salidaClase = "LA CATEGORIA NO PUEDE SER NULA";
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo explotacion origen.
	 * 
	 * @param ori Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setEXORIGEN(String ori) {
		if (!campoEXORIGEN.equals(ori)) {
			if (esValidoEXORIGEN(ori)) {
				campoEXORIGEN = ori;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo referencia laboratorio, equivale a
	 * resultado de prueba.
	 * 
	 * @param lab Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setREFLAB(String lab) {
		if (!campoREFLAB.equals(lab)) {
			if (esValidoREFLAB(lab)) {
				campoREFLAB = lab;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo numero de muestras.
	 * 
	 * @param mu Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setNMUESTRAS(String mu) {
		if (!campoNMUESTRAS.equals(mu)) {
			if (esValidoNMUESTRAS(mu)) {
				campoNMUESTRAS = mu;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo numero de muestras analizadas.
	 * 
	 * @param ana Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setNANALIZADOS(String ana) {
		if (!campoNANALIZADOS.equals(ana)) {
			if (esValidoNANALIZADOS(ana)) {
				campoNANALIZADOS = ana;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * PErmite modificar el valor del campo tatuaje.
	 * 
	 * @param tatuaje Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTATUAJE(String tatuaje) {
		if (!campoTATUAJE.equals(tatuaje)) {
			if (esValidoTATUAJE(tatuaje)) {
				campoTATUAJE = tatuaje;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo m5a.
	 * 
	 * @param m5a Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setM5A(String m5a) {
		if (!campoM5A.equals(m5a)) {
			if (esValidoM5A(m5a)) {
				campoM5A = m5a;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo obsrvaciones.
	 * 
	 * @param obs Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setOBSERVA(String obs) {
		// The field is stored and compared in XML-escaped form, while the raw text is what gets
		// validated. getOBSERVA converts it back with generaTextoNormal.
		String observa = UtilBD.generaTextoXML(obs);

		if (!campoOBSERVA.equals(observa)) {
			if (esValidoOBSERVA(obs)) {
				campoOBSERVA = observa;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo reidentificacion.
	 * 
	 * @param reid Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 * @throws SicaBDException
	 * @throws Exception
	 */
	public boolean setREIDENTI(String reid) throws SicaBDException, Exception {
		if (!campoREIDENTI.equals(reid)) {
			if (esValidoREIDENTI(reid)) {
				campoREIDENTI = reid;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo sin bolo
	 * 
	 * @param sb Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setSINBOLO(String sb) {
		if (!campoSINBOLO.equals(sb)) {
			if (esValidoSINBOLO(sb)) {
				if (!campoSINBOLO.equals(sb)) {
					campoSINBOLO = sb;
					modificado = true;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo duplicado bolo
	 * 
	 * @param sb Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setDUPBOLO(String sb) {
		if (!campoDUPBOLO.equals(sb)) {
			if (esValidoDUPBOLO(sb)) {
				campoDUPBOLO = sb;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo duplicado crotal electronico
	 * 
	 * @param sb Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setDUPCROTALELEC(String sb) {
		if (!campoDUPCROTALELEC.equals(sb)) {
			if (esValidoDUPCROTALELEC(sb)) {
				campoDUPCROTALELEC = sb;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo duplicado crotal
	 * 
	 * @param sb Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setDUPCROTAL(String sb) {
		if (!campoDUPCROTAL.equals(sb)) {
			if (esValidoDUPCROTAL(sb)) {
				campoDUPCROTAL = sb;
				modificado = true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo tuberculosis aviar.
	 * 
	 * @param ta Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_AVIAR(String ta) {
		// An empty value equal to the stored one is still validated again. This setter marks the
		// record modified only on a real change. The TUBER setters below mark it modified even
		// when an empty value is set again. The argument must be non-null, because the validators
		// call length() on it.
		if ((campoTUBER_AVIAR.equals(ta)) && (ta.length() != 0)) {
			return true;
		}

		if (esValidoTUBER_AVIAR(ta)) {
			if (!campoTUBER_AVIAR.equals(ta)) {
				campoTUBER_AVIAR = ta;
				modificado = true;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo tuberculosis bovina.
	 * 
	 * @param tb Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_BOVINA(String tb) {
		if ((campoTUBER_BOVINA.equals(tb)) && (tb.length() != 0))
			return true;

		if (esValidoTUBER_BOVINA(tb)) {
			campoTUBER_BOVINA = tb;
			modificado = true;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo fecha 1 tuberculosis bovina.
	 * 
	 * @param t1 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_BOV_F1(String t1) {
		if ((campoTUBER_BOV_F1.equals(t1)) && (t1.length() != 0)) {
			return true;
		}

		if (esValidoTUBER_BOV_F1(t1)) {
			campoTUBER_BOV_F1 = t1;
			modificado = true;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo nivel 1 tuberculosis bovina.
	 * 
	 * @param t2 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_BOV_M1(String t2) {
		if ((campoTUBER_BOV_M1.equals(t2)) && (t2.length() != 0)) {
			return true;
		}

		if (esValidoTUBER_BOV_M1(t2)) {
			campoTUBER_BOV_M1 = t2;
			modificado = true;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Permite modificar el valor del campo fecha 2 tuberculosis bovina.
	 * 
	 * @param t3 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_BOV_F2(String t3) {
		if ((campoTUBER_BOV_F2.equals(t3)) && (t3.length() != 0))
			return true;

		if (esValidoTUBER_BOV_F2(t3)) {
			campoTUBER_BOV_F2 = t3;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo nivel 2 tuberculosis bovina.
	 * 
	 * @param t4 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_BOV_M2(String t4) {
		if ((campoTUBER_BOV_M2.equals(t4)) && (t4.length() != 0))
			return true;

		if (esValidoTUBER_BOV_M2(t4)) {
			campoTUBER_BOV_M2 = t4;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo fecha 1 tuberculosis aviar.
	 * 
	 * @param t5 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_AVI_F1(String t5) {
		if ((campoTUBER_AVI_F1.equals(t5)) && (t5.length() != 0))
			return true;

		if (esValidoTUBER_AVI_F1(t5)) {
			campoTUBER_AVI_F1 = t5;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo nivel 1 tuberculosis aviar.
	 * 
	 * @param t6 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_AVI_M1(String t6) {
		if ((campoTUBER_AVI_M1.equals(t6)) && (t6.length() != 0))
			return true;

		if (esValidoTUBER_AVI_M1(t6)) {
			campoTUBER_AVI_M1 = t6;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo fecha 2 tuberculosis aviar.
	 * 
	 * @param t7 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_AVI_F2(String t7) {
		if ((campoTUBER_AVI_F2.equals(t7)) && (t7.length() != 0))
			return true;

		if (esValidoTUBER_AVI_F2(t7)) {
			campoTUBER_AVI_F2 = t7;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo nivel 2 tuberculosis aviar.
	 * 
	 * @param t8 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_AVI_M2(String t8) {
		if ((campoTUBER_AVI_M2.equals(t8)) && (t8.length() != 0))
			return true;

		if (esValidoTUBER_AVI_M2(t8)) {
			campoTUBER_AVI_M2 = t8;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo resultado C de tuberculosis.
	 * 
	 * @param t8 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_RESUL_C(String t8) {
		if ((campoTUBER_RESUL_C.equals(t8)) && (t8.length() != 0))
			return true;

		if (esValidoTUBER_RESUL_C(t8)) {
			campoTUBER_RESUL_C = t8;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Permite modificar el valor del campo resultado M de tuberculosis.
	 * 
	 * @param t8 Nuevo valor del campo.
	 * @return Si ha sido posible actualizar el valor.
	 */
	public boolean setTUBER_RESUL_M(String t8) {
		if ((campoTUBER_RESUL_M.equals(t8)) && (t8.length() != 0))
			return true;

		if (esValidoTUBER_RESUL_M(t8)) {
			campoTUBER_RESUL_M = t8;
			modificado = true;
		} else
			return false;

		return true;
	}

	/**
	 * Determina si el valor del campo especie es valido.
	 * 
	 * @param especie Valor a comprobar.
	 * @return Si el valor de especie es valido.
	 */
	public boolean esValidoESPECIE(String especie) {
		boolean salida = true;

		if ((especie == null) || especie.equals("")) {
			salidaClase = "LA ESPECIE NO PUEDE SER NULA";
			salida = false;
		} else { // Comprueba si la especie existe
			// The species is checked against the header's FAMILIA, not against this record.
			if (!(espe.existeCodigo(padre.getFAMILIA(), especie))) {
				salidaClase = "LA ESPECIE INTRODUCIDA NO EXISTE";
				salida = false;
			}
		}
		if (salida)
			salidaClase = "ESPECIE VALIDA";

		return salida;
	}

	/**
	 * Determina si el valor del campo identificacion es valido.
	 * 
	 * @param identi Valor a comprobar.
	 * @return Si el valor de identificacion es valido.
	 * @throws SicaBDException
	 * @throws Exception
	 */
	public boolean esValidoIDENTI(String identi) throws SicaBDException, Exception {
		boolean salida = true;

		// Comprueba si el crotal tiene un formato aceptable salvo para el
		// TATUAJE, ESPECIE 02 O CROTAL ESPECIAL
		if (!(getESPECIE().equals("02")) && !(getTATUAJE().equals("S")) && !("S".equals(padre.getIDENTIESPECIAL()))
				&& !Formato.crotal(identi)) {
			salida = false;
			salidaClase = "IDENTIFICACION NO TIENE FORMATO ADECUADO";
		} else if (identi.equals("")) { // si se trata de borrar un registro
			// Emptying the identification marks the current UK1 entry for deletion. It is written
			// on the next grabarBD.
			if (indiceUK1 != null)
				indiceUK1.borrar();
		} else {

			// Comprueba duplicados
			IdSanDetUK1BD indicePrevio = indiceUK1;
			indiceUK1 = new IdSanDetUK1BD(padre.getREGA(), padre.getACTUACION(), identi, nombreOrigenSUFIJO);
			if (indiceUK1.getOrigen() == 2) {
				indiceUK1 = indicePrevio;
				salida = false;
				salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
			}
		}
		if (salida)
			salidaClase = "IDENTIFICACION VALIDA";

		return salida;
	}

	/**
	 * Determina si el valor del campo tipo identificativo es valido.
	 * 
	 * @param tipo Valor a comprobar.
	 * @return Si el valor de tipo es valido.
	 */
	public boolean esValidoTIPOIDEN(String tipo) {
		boolean salida = true;

		if ((tipo == null) || tipo.equals("")) {
			salidaClase = "EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
			salida = false;
		} else { // comprueba si el tipo existe
			// Type, sex, category, breed, removal category and disease codes are all checked
			// against campoESPECIE, so ESPECIE must be set first.
			if (!(tipoidR.existeCodigo(campoESPECIE, tipo))) {
				salidaClase = "EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
				salida = false;
			}
		}
		if (salida)
			salidaClase = "TIPO DE IDENTIFICACION VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo identificacion secundaria es valido.
	 * 
	 * @param secun Valor a comprobar.
	 * @return Si el valor de secun es valido.
	 */
	public boolean esValidoSECUN(String secun) {
		boolean salida = true;
		if ((secun == null) || secun.equals("")) {
			salida = true;
		} else { // Comprueba el formato
			salida = Formato.crotal(secun);
			if (!salida) {
				salidaClase = "CROTAL SECUNDARIO NO TIENE FORMATO VALIDO";
			}
		}
		if (salida)
			salidaClase = "CROTAL SECUNDARIO VALIDO";
		return salida;
	}

	/**
	 * Determina si el valor del campo identificador electronico es valido.
	 * 
	 * @param idElectro Valor a comprobar.
	 * @return Si el valor de idElectro es valido.
	 */
	public boolean esValidoIDELECTRONICO(String idElectro) throws SicaBDException, Exception {
		boolean salida = true;

		if (salida)
			salidaClase = "CODIGO ELECTRONICO VALIDO";
		return salida;
	}

	/**
	 * Determina si el valor del campo sexo es valido.
	 * 
	 * @param sexo Valor a comprobar.
	 * @return Si el valor de sexo es valido.
	 */
	public boolean esValidoSEXO(String sexo) {
		boolean salida = true;

		if ((sexo == null) || sexo.equals("")) {
			salidaClase = "EL SEXO NO PUEDE SER NULO";
			salida = false;
		} else { // Comprueba si el sexo es correcto
			if (!(sexoR.existeCodigo(campoESPECIE, sexo))) {
				salidaClase = "EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
				salida = false;
			}
		}
		if (salida)
			salidaClase = "SEXO VALIDO";
		return salida;
	}

	/**
	 * Determina si el valor del campo categoria es valido.
	 * 
	 * @param ca Valor a comprobar.
	 * @return Si el valor de categoria es valido.
	 */
	public boolean esValidoCATEGORIA(String ca) {
		boolean salida = true;

		if ((ca == null) || ca.equals("")) {
			salidaClase = "LA CATEGORIA NO PUEDE SER NULA";
			salida = false;
		} else { // Comprueba si la categoria es correcta
			if (!(categoriaR.existeCodigo(campoESPECIE, ca))) {
				salidaClase = "LA CATEGORIA NO ES VALIDA PARA LA ESPECIE DADA";
				salida = false;
			}
		}
		if (salida)
			salidaClase = "CATEGORIA VALIDA";
		return salida;
	}

	/**
	 * Determina si el valor del campo raza es valido.
	 * 
	 * @param raza Valor a comprobar.
	 * @return Si el valor de raza es valido.
	 */
	public boolean esValidoRAZA(String raza) {
		boolean salida = true;

		if ((raza == null) || raza.equals("")) {
			salidaClase = "LA RAZA NO PUEDE SER NULO";
			salida = false;
		} else { // comprueba si la raza es correcta
			if (!(razaR.existeCodigo(campoESPECIE, raza))) {
				salidaClase = "LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
				salida = false;
			}
		}
		if (salida)
			salidaClase = "RAZA VALIDA";
		return salida;
	}

	/**
	 * Determina si el valor del campo recrotalado es valido.
	 * 
	 * @param re Valor a comprobar.
	 * @return Si el valor de recrotalado es valido.
	 */
	public boolean esValidoRECROTALADO(String re) {
		boolean salida = true;

		if ((re == null) || re.equals("")) {
			salidaClase = "RECROTALADO ES OBLIGATORIO";
			salida = false;
		} else { // Comprueba si el código es correcto
			if (!(recroR.existeCodigo(re))) {
				salidaClase = "INDICADOR DE RECROTALADO INVALIDO";
				salida = false;
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE RECROTALADO VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo tuberculosis es valido.
	 * 
	 * @param tu Valor a comprobar.
	 * @return Si el valor de tuberculosis es valido.
	 */
	public boolean esValidoTUBERCULOSIS(String tu) {
		boolean salida = true;
		if ((tu == null) || tu.equals("") || !(tu.equals("S") || tu.equals("N"))) {
			salidaClase = "DEBE INDICAR SI HAY PRUEBA TUBERCULOSIS";
			salida = false;
		}
		if (salida)
			salidaClase = "INDICADOR DE PRUEBA TUBERCULOSIS VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo LOCALIZADOR es valido.
	 * 
	 * @param tu Valor a comprobar.
	 * @return Si el valor de LOCALIZADOR es valido.
	 */
	public boolean esValidoLOCALIZADOR(String tu) {
		boolean salida = true;
		if ((tu == null) || tu.equals("") || !(tu.equals("S") || tu.equals("N"))) {
			salidaClase = "DEBE INDICAR SI HAY ANIMAL QUIERE SER LOCALIZADO O NO";
			salida = false;
		}
		if (salida)
			salidaClase = "INDICADOR DE LOCALIZACIÓN VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo fecha nacimiento es valido.
	 * 
	 * @param naci Valor a comprobar.
	 * @return Si el valor de fecha nacimiento es valido.
	 */
	public boolean esValidoNACI(String naci) {
		boolean salida = true;

		// "01." is refused the same way as an empty value.
		if ((naci == null) || naci.equals("") || naci.equals("01.")) {
			salida = false;
			salidaClase = "LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
		} else {
			salida = Formato.fecha(naci); // comprueba el formato de la fecha
			if (!salida) {
				salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
			}
		}
		if (salida)
			salidaClase = "FECHA VALIDA";
		return salida;
	}

	/**
	 * Determina si el valor del campo enfermedad es valido.
	 * 
	 * @param en Valor a comprobar (enfermedades separadas por '#').
	 * @return Si el valor de enfermedad es valido.
	 */
	public boolean esValidoENFERMEDAD(String en) {
		boolean salida = true;
		Vector ve = null;
		if ((en == null) || en.equals("")) {
			salida = false;
			salidaClase = "DEBE INTRODUCIRSE AL MENOS UNA ENFERMEDAD";
		} else { // Comprueba si las diferentes enfermedades existen para la
					// especie
			ve = Utilidades.cadenaToVector(en, origenBD.SEPARADOR_INTERNO);
			if (ve != null) {
				for (int j = 0; j < ve.size(); j++) {
					if (!enfermedadR.existeCodigo(campoESPECIE, (String) ve.get(j))) {
						salida = false;
						salidaClase = "ENFERMEDAD NO VALIDA";
						break;
					}
				}
			}
		}
		if (salida)
			salidaClase = "ENEFERMEDAD(ES) VALIDA(S)";
		return salida;
	}

	/**
	 * Determina si el valor del campo remocategoria es valido.
	 * 
	 * @param ca Valor a comprobar.
	 * @return Si el valor de remocategoria es valido.
	 */
	public boolean esValidoREMOCATEGORIA(String ca) {
		boolean salida = true;

		if ((ca == null) || ca.equals("")) {
			salidaClase = "LA CATEGORIA NO PUEDE SER NULA";
			salida = false;
		} else { // Comprueba si la categoria es correcta
			if (!(remocategoriaR.existeCodigo(campoESPECIE, ca))) {
				salidaClase = "LA CATEGORIA NO ES VALIDA PARA LA ESPECIE DADA";
				salida = false;
			}
		}
		if (salida) {
			salidaClase = "CATEGORIA VALIDA";
		}
		return salida;
	}

	/**
	 * Determina si el valor del campo explotacion origen es valido.
	 * 
	 * @param ori Valor a comprobar.
	 * @return Si el valor de explotacion origen es valido.
	 */
	public boolean esValidoEXORIGEN(String ori) {
		boolean salida = true;

		if ((ori == null) || ori.equals("")) {
			// familia 02 CON matadero NO puede estar vacio el campo
			if ((padre.getFAMILIA().equals("02") && (padre.getMATADERO().equals("S")))) {
				salida = false;
				salidaClase = "EX. ORIGEN ES OBLIGATORIA";
			}
		} else {

			// Only values starting with "ES30" are format-checked. Any other non-empty value is
			// accepted as given.
			if (ori.startsWith("ES30")) {
				salida = Formato.rega(ori);
				if (!salida) {
					salidaClase = "FORMATO EXPLOTACIÓN ES ERRONEO";
				}
			}
		}
		if (salida)
			salidaClase = "EX. ORIGEN VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo referencia laboratorio es valido.
	 * 
	 * @param lab Valor a comprobar.
	 * @return Si el valor de referencia laboratorio es valido.
	 */
	public boolean esValidoREFLAB(String lab) {
		boolean salida = true;

		if (salida)
			salidaClase = "INDICADOR DE REF. LABORATORIO VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo numero de muestras es valido.
	 * 
	 * @param mu Valor a comprobar.
	 * @return Si el valor de numero de muestras es valido.
	 */
	public boolean esValidoNMUESTRAS(String mu) {
		boolean salida = true;

		if ((mu == null) || mu.equals("")) {
			salida = false;
			salidaClase = "DEBE INDICAR Nº MUESTRAS";
		} else { // Comprueba el formato
			if (!(Utilidades.esNumero(mu))) { // comprueba si es un número
				salida = false;
				salidaClase = "Nº MUESTRAS ES UN NÚMERO";
			}
		}
		if (salida)
			salidaClase = "Nº MUESTRAS VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo numero de muestras analizadasla es valido.
	 * 
	 * @param ana Valor a comprobar.
	 * @return Si el valor de numero de muestras analizadas es valido.
	 */
	public boolean esValidoNANALIZADOS(String ana) {
		boolean salida = true;

		if ((ana == null) || ana.equals("")) {
			salida = false;
			salidaClase = "DEBE INDICAR Nº ANALIZADOS";
		} else { // Comprueba el formato
			if (!(Utilidades.esNumero(ana))) { // comprueba si es un número
				salida = false;
				salidaClase = "Nº ANALIZADOS ES UN NÚMERO";
			}
		}
		if (salida)
			salidaClase = "Nº ANALIZADOS VALIDO";
		return salida;
	}

	/**
	 * Determina si el valor del campo tatuaje es valido.
	 * 
	 * @param tatuaje Valor a comprobar.
	 * @return Si el valor de tatuaje es valido.
	 */
	public boolean esValidoTATUAJE(String tatuaje) {
		boolean salida = true;

		if (salida)
			salidaClase = "INDICADOR DE TATUAJE VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo m5a es valido.
	 * 
	 * @param m5a Valor a comprobar.
	 * @return Si el valor de m5a es valido.
	 */
	public boolean esValidoM5A(String m5a) {
		boolean salida = true;
		// Flag fields accept exactly "S" or "N". Empty, null or any other value is refused.
		if ((m5a == null) || m5a.equals("") || !(m5a.equals("S") || m5a.equals("N"))) {
			salida = false;
			salidaClase = "DEBE INDICAR SI ES MAYOR DE 5 AÑOS";
		}
		if (salida)
			salidaClase = "INDICADOR MAYOR 5 AÑOS VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo observaciones es valido.
	 * 
	 * @param observa Valor a comprobar.
	 * @return Si el valor de observaciones es valido.
	 */
	public boolean esValidoOBSERVA(String observa) {
		boolean salida = true;
		salidaClase = "OBSERVACIONES VALIDAS";
		return salida;
	}

	/**
	 * Determina si el valor del campo reidentificacion es valido.
	 * 
	 * @param reid Valor a comprobar.
	 * @return Si el valor de reidentificacion es valido.
	 */
	public boolean esValidoREIDENTI(String reid) {
		boolean salida = true;

		if ((reid == null) || reid.equals("")) {
			salida = true;
		} else {
			// Comprueba el formato
			salida = Formato.crotal(reid);
			if (!salida) {
				salidaClase = "CROTAL REIDENTIFICACION NO TIENE FORMATO VALIDO";
			}
		}
		if (salida)
			salidaClase = "CROTAL REIDENTIFICACION VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo SIN BOLO es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor de sin bolo es valido.
	 */
	public boolean esValidoSINBOLO(String sb) {
		boolean salida = true;
		if ((sb == null) || sb.equals("") || !(sb.equals("S") || sb.equals("N"))) {
			salida = false;
			salidaClase = "DEBE INDICAR SI LA ID. ES SIN BOLO";
		}
		if (salida)
			salidaClase = "INDICADOR DE SIN BOLO VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_AVIAR es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_AVIAR(String sb) {
		boolean salida = true;
		if (((getTUBERCULOSIS().equals("S")) && (sb.length() == 0))
				&& (padre.getTIPOPRUEBATUBER().equals("C"))) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL DE TUBER. AVIAL";
		} else {
			if ((sb != null) && !(sb.equals(""))) {
				// comprueba el formato numerico
				salida = Utilidades.esDecimal(sb, 4, 0);
				if (!salida) {
					salidaClase = "NIVEL DE TUBER. AVIAL DEBE SER DEL TIPO 9999.9";
				}
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE NIVEL DE TUBER. AVIAL VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_BOVINA es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_BOVINA(String sb) {
		boolean salida = true;
		if ((getTUBERCULOSIS().equals("S")) && (sb.length() == 0)) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL DE TUBER. BOVINA";
		} else {
			if ((sb != null) && !(sb.equals(""))) {
				// comprueba el formato numerico
				salida = Utilidades.esDecimal(sb, 4, 0);
				if (!salida) {
					salidaClase = "NIVEL DE TUBER. BOVINA DEBE SER DEL TIPO 9999.9";
				}
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE NIVEL DE TUBER. BOVINA VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_BOV_F1 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_BOV_F1(String sb) {
		boolean salida = true;

		// An empty date is accepted. Only a non-empty value goes through Formato.fecha.
		if (sb.length() == 0) {
			salida = true;
			salidaClase = "FORMATO FECHA 1 OBLIGATORIO";
		} else if (!Formato.fecha(sb)) {
			salida = false;
			salidaClase = "FECHA 1 TUBER. BOVINA INCORRECTO";
		}
		if (salida)
			salidaClase = "FECHA 1 TUBER. BOVINA VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_BOV_M1 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_BOV_M1(String sb) {
		boolean salida = true;

		if ((getTUBERCULOSIS().equals("S")) && (sb.length() == 0)) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL DE TUBER. BOVINA";
		} else {
			if ((sb != null) && !(sb.equals("")))
				// comprueba formato 9999
				salida = Utilidades.esDecimal(sb, 4, 0);
			if (!salida) {
				salidaClase = "NIVEL DE TUBER. BOVINA DEBE SER DEL TIPO 9999";
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE NIVEL DE TUBER. BOVINA 1 VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_BOV_F2 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_BOV_F2(String sb) {
		boolean salida = true;

		if (sb.length() == 0) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL DE TUBER. BOVINA";
		} else if (!Formato.fecha(sb)) {
			salida = false;
			salidaClase = "FECHA 2 TUBER. BOVINA INCORRECTO";
		}
		if (salida)
			salidaClase = "FECHA 2 TUBER. BOVINA VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_BOV_M2 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_BOV_M2(String sb) {
		boolean salida = true;

		if ((getTUBERCULOSIS().equals("S")) && (sb.length() == 0)) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL DE TUBER. BOVINA";
		} else {
			if ((sb != null) && !(sb.equals("")))
				// comprueba formato 9999
				salida = Utilidades.esDecimal(sb, 4, 0);
			if (!salida) {
				salidaClase = "NIVEL DE TUBER. BOVINA 2 DEBE SER DEL TIPO 9999";
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE NIVEL DE TUBER. BOVINA 2 VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_AVI_F1 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_AVI_F1(String sb) {
		boolean salida = true;

		if (sb.length() == 0) {
			salida = true;
			salidaClase = "DEBE INDICARSE FECHA 1 DE TUBER. AVIAR";
		} else if (!Formato.fecha(sb)) {
			salida = false;
			salidaClase = "FECHA 1 TUBER. AVIAR INCORRECTO";
		}
		if (salida)
			salidaClase = "FECHA 1 TUBER. AVIAR VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_AVI_M1 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_AVI_M1(String sb) {
		boolean salida = true;

		if ((getTUBERCULOSIS().equals("S")) && (sb.length() == 0)) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL DE TUBER. AVIAR";
		} else {
			if ((sb != null) && !(sb.equals("")))
				// comprueba formato 9999
				salida = Utilidades.esDecimal(sb, 4, 0);
			if (!salida) {
				salidaClase = "NIVEL DE TUBER. AVIAR DEBE SER DEL TIPO 9999";
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE NIVEL DE TUBER. AVIAR 1 VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_AVI_F2 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_AVI_F2(String sb) {
		boolean salida = true;

		if (sb.length() == 0) {
			salida = true;
			salidaClase = "DEBE INDICARSE FECHA 2 DE TUBER. AVIAR";
		} else if (!Formato.fecha(sb)) {
			salida = false;
			salidaClase = "FECHA 2 TUBER. AVIAR INCORRECTO";
		}
		if (salida)
			salidaClase = "FECHA 2 TUBER. AVIAR VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_AVI_M2 es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_AVI_M2(String sb) {
		boolean salida = true;

		if ((getTUBERCULOSIS().equals("S")) && (sb.length() == 0)) {
			salida = true;
			salidaClase = "DEBE INDICARSE EL NIVEL 2 DE TUBER. AVIAR";
		} else {
			if ((sb != null) && !(sb.equals("")))
				// comprueba formato 9999
				salida = Utilidades.esDecimal(sb, 4, 0);
			if (!salida) {
				salidaClase = "NIVEL DE TUBER. AVIAR 2 DEBE SER DEL TIPO 9999";
			}
		}
		if (salida)
			salidaClase = "INDICADOR DE NIVEL DE TUBER. AVIAR 2 VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_RESUL_C es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_RESUL_C(String sb) {
		boolean salida = true;

		return salida;
	}

	/**
	 * Determina si el valor del campo TUBER_RESUL_M es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoTUBER_RESUL_M(String sb) {
		boolean salida = true;

		return salida;
	}

	/**
	 * Determina si el valor del campo DUPBOLO es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoDUPBOLO(String sb) {
		boolean salida = true;
		if ((sb == null) || sb.equals("") || !(sb.equals("S") || sb.equals("N"))) {
			salida = false;
			salidaClase = "DEBE INDICAR SI SOLICITA DUPLICADO BOLO";
		}
		if (salida)
			salidaClase = "INDICADOR DUPLICADO BOLO VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo DUPCROTALELEC es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoDUPCROTALELEC(String sb) {
		boolean salida = true;
		if ((sb == null) || sb.equals("") || !(sb.equals("S") || sb.equals("N"))) {
			salida = false;
			salidaClase = "DEBE INDICAR SI SOLICITA DUPLICADO CROTAL ELECT.";
		}
		if (salida)
			salidaClase = "INDICADOR DUPLICADO CROTAL ELEC. VALIDO";

		return salida;
	}

	/**
	 * Determina si el valor del campo DUPCROTAL es valido.
	 * 
	 * @param sb Valor a comprobar.
	 * @return Si el valor es valido.
	 */
	public boolean esValidoDUPCROTAL(String sb) {
		boolean salida = true;
		if ((sb == null) || sb.equals("") || !(sb.equals("S") || sb.equals("N"))) {
			salida = false;
			salidaClase = "DEBE INDICAR SI SOLICITA DUPLICADO CROTAL";
		}
		if (salida)
			salidaClase = "INDICADOR DUPLICADO CROTAL VALIDO";

		return salida;
	}

	/**
	 * Permite obtener la salida informativa de la &uacute;ltima operaci&oacute;n.
	 * 
	 * @return String con la explicaci&oacute;n del &uacute;ltimo proceso.
	 */
	public String getSalidaClase() {
		// Holds the message of the last validation or save. Each call overwrites it, so read it
		// right after the operation it refers to.
		return salidaClase;
	}

	/**
	 * Marca el registro para ser borrado de la <code>BD</code>.
	 */
	public void borrar() {
		// Has no effect unless the record is deletable. Callers can check esBorrable or getBorrado
		// to see whether it took.
		if (borrable)
			borrado = true;
	}

	/**
	 * Cancela el borrado del registro.
	 */
	public void noBorrar() {
		borrado = false;
	}

	/**
	 * Obtiene el valor del atributo borrado.
	 * 
	 * @return Si el registro debe ser borrado.
	 */
	public boolean getBorrado() {
		return borrado;
	}

	/**
	 * Actualiza los valores en persistente de los campos de la clase.
	 * 
	 * @throws SicaBDException
	 */
	public void grabarBD() throws SicaBDException {
		// Saves the record according to getAccion, keeping the PK, UK1 and UK2 index entries in
		// step with the IDSANDET row and with the header counters (NUMDETMAX, NUMDETMAXSUFIJO,
		// TOTANI). If the save is not confirmed, it throws IDSANDET 11 carrying the last
		// salidaClase message.
		boolean correcto = false;
		String accion = getAccion();

		if (!accion.equals("")) {
			// Crea el gestor de la actualización en IDSANDET
			WriterBD wr = new WriterBD(origenBD);

			// Debe grabar en el mismo bloque ya que no se puede modificar la
			// PK
			if (!bloqueOrigen.equals("")) {
				Vector ve = new Vector();
				ve.add((new File(bloqueOrigen)).getName());
				wr.setFiltroBloques(ve);
			}

			// Ordena los campos
			wr.addValores(origenBD.campo_NUM, campoNUM);
			wr.addValores(origenBD.campo_ESPECIE, campoESPECIE);
			wr.addValores(origenBD.campo_IDENTI, campoIDENTI);
			wr.addValores(origenBD.campo_IDELECTRONICO, campoIDELECTRONICO);
			wr.addValores(origenBD.campo_TIPOIDEN, campoTIPOIDEN);
			wr.addValores(origenBD.campo_SECUN, campoSECUN);
			wr.addValores(origenBD.campo_SEXO, campoSEXO);
			wr.addValores(origenBD.campo_CATEGORIA, campoCATEGORIA);
			wr.addValores(origenBD.campo_RAZA, campoRAZA);
			wr.addValores(origenBD.campo_RECROTALADO, campoRECROTALADO);
			wr.addValores(origenBD.campo_TUBERCULOSIS, campoTUBERCULOSIS);
			wr.addValores(origenBD.campo_ENFERMEDAD, campoENFERMEDAD);
			wr.addValores(origenBD.campo_NACI, campoNACI);
			wr.addValores(origenBD.campo_REMOCATEGORIA, campoREMOCATEGORIA);
			wr.addValores(origenBD.campo_EXORIGEN, campoEXORIGEN);
			wr.addValores(origenBD.campo_REFLAB, campoREFLAB);
			wr.addValores(origenBD.campo_NMUESTRAS, campoNMUESTRAS);
			wr.addValores(origenBD.campo_NANALIZADOS, campoNANALIZADOS);
			wr.addValores(origenBD.campo_TATUAJE, campoTATUAJE);
			wr.addValores(origenBD.campo_M5A, campoM5A);
			wr.addValores(origenBD.campo_OBSERVA, campoOBSERVA);
			wr.addValores(origenBD.campo_REIDENTI, campoREIDENTI);
			wr.addValores(origenBD.campo_SINBOLO, campoSINBOLO);
			wr.addValores(origenBD.campo_LOCALIZADOR, campoLOCALIZADOR);
			wr.addValores(origenBD.campo_TUBER_AVIAR, campoTUBER_AVIAR);
			wr.addValores(origenBD.campo_TUBER_BOVINA, campoTUBER_BOVINA);
			wr.addValores(origenBD.campo_TUBER_BOV_F1, campoTUBER_BOV_F1);
			wr.addValores(origenBD.campo_TUBER_BOV_M1, campoTUBER_BOV_M1);
			wr.addValores(origenBD.campo_TUBER_BOV_F2, campoTUBER_BOV_F2);
			wr.addValores(origenBD.campo_TUBER_BOV_M2, campoTUBER_BOV_M2);
			wr.addValores(origenBD.campo_TUBER_AVI_F1, campoTUBER_AVI_F1);
			wr.addValores(origenBD.campo_TUBER_AVI_M1, campoTUBER_AVI_M1);
			wr.addValores(origenBD.campo_TUBER_AVI_F2, campoTUBER_AVI_F2);
			wr.addValores(origenBD.campo_TUBER_AVI_M2, campoTUBER_AVI_M2);
			wr.addValores(origenBD.campo_TUBER_RESUL_C, campoTUBER_RESUL_C);
			wr.addValores(origenBD.campo_TUBER_RESUL_M, campoTUBER_RESUL_M);
			wr.addValores(origenBD.campo_DUPBOLO, campoDUPBOLO);
			wr.addValores(origenBD.campo_DUPCROTALELEC, campoDUPCROTALELEC);
			wr.addValores(origenBD.campo_DUPCROTAL, campoDUPCROTAL);
			// VERSION is written on every save but is never read back into this object.
			wr.addValores(origenBD.campo_VERSION, Contexto.getVersionAplic());

			// Añade filtros para la PK en la tabla IDSANDET
			wr.addFiltro(origenBD.campo_NUM, campoNUM);

			// Actualiza correctamente el valor de las claves
			if ((indiceUK1 != null) && (indiceUK1_BD != null)
					&& !(indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI()))) {
				indiceUK1_BD.borrar();
				indiceUK1_BD.grabarBD();
			}

			if ((indiceUK2 != null) && (indiceUK2_BD != null)
					&& !(indiceUK2.getIDENTI().equals(indiceUK2_BD.getIDENTI()))) {
				indiceUK2_BD.borrar();
				indiceUK2_BD.grabarBD();
			}

			// Actualiza
			if (accion.equals("A")) { // actualiza tambien informacion en
										// los indices
				File faux = new File(bloqueOrigen);

				// Actualiza informacion bloques en indices
				if (indiceUK1 != null) {
					indiceUK1.setBLOQUE(faux.getName());
					indiceUK1.grabarBD();
				}
				if (indiceUK2 != null) {
					indiceUK2.setBLOQUE(faux.getName());
					indiceUK2.grabarBD();
				}

				// Actualiza
				correcto = (wr.update() == 1);

				salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
			} else {
				// For a deletion, the PK and UK index entries are removed before the row itself.
				// The header counters are rewound only after the row delete succeeds.
				if (accion.equals("B")) { // Borra IDSANDETPK y el registro de
											// ISANDET
					// Borra clave primaria
					if (indicePK == null) {
						// A record found through UK1 has no PK index loaded yet, so the entry is
						// built here in order to delete it.
						indicePK = new IdSanDetPKBD(padre.getREGA(),
								padre.getACTUACION(), campoNUM, nombreOrigenSUFIJO);
					}
					indicePK.borrar();
					indicePK.grabarBD();

					// Borra indices
					if (indiceUK1 != null) {
						indiceUK1.borrar();
						indiceUK1.grabarBD();
					}

					// Borra indices
					if (indiceUK2 != null) {
						indiceUK2.borrar();
						indiceUK2.grabarBD();
					}

					// Borra el registro
					correcto = (wr.delete() == 1);

					// Actualiza informacion de la clave
					if (correcto) {
						try {
							// NUMDETMAX steps back to the previous detail or to the remaining
							// maximum. For example, deleting 42 while 41 exists leaves it at 41. A
							// non-numeric NUM becomes IDSANCAB 6.
							padre.setNUMDETMAX(String.valueOf(ultimoDetalle(Integer.parseInt(campoNUM))));
							// Only family 01 headers keep the per-suffix counter chain, so only
							// they have NUMDETMAXSUFIJO rewritten.
							if (padre.getFAMILIA().equals("01")) {
								padre.setNUMDETMAXSUFIJO(String.valueOf(ultimoDetallePorSufijo(Integer.parseInt(campoNUM),padre.getNUMDETMAXSUFIJO())));
							}
						} catch (Exception ex) {
							SicaBDException sex = new SicaBDException("IDSANCAB", 6, "BORRADO " + campoNUM);
							throw sex;
						}

						// Modifica el número de animales, sólo si es principal
						try {
							// TOTANI is only changed for the principal record (empty suffix).
							// Suffix records never change the animal count.
							if (nombreOrigenSUFIJO.equals("")) // para que sea
																// principal
								padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI()) - 1));
						} catch (Exception ex) {
							SicaBDException sex = new SicaBDException("IDSANCAB", 7, "BORRADO " + padre.getTOTANI());
							throw sex;
						}
						correcto = padre.grabarBD();
					}

					if (correcto)
						salidaClase = "REGISTRO BORRADO CORRECTAMENTE";
				} else { // Crea IDSANDETPK y el registro en IDSANDET

					// insert returns the path of the block used. An empty result means nothing was
					// written.
					bloqueOrigen = wr.insert();
					correcto = !(bloqueOrigen.equals(""));
					salidaClase = "REGISTRO CREADO CORRECTAMENTE";

					// Actualiza informacion de la clave
					if (correcto)
					try {
						// For an insert, NUMDETMAX takes this record's number. In the first
						// constructor that number was NUMDETMAX + 1, so the counter advances by
						// one.
						padre.setNUMDETMAX(campoNUM);

						// Modifica el número de animales
						try {
							if (nombreOrigenSUFIJO.equals("")) // para que sea
																// principal
								padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI()) + 1));
						} catch (Exception ex) {
							SicaBDException sex = new SicaBDException("IDSANCAB", 7, "INSERCION " + padre.getTOTANI());
							throw sex;
						}

						correcto = padre.grabarBD();
					} catch (Exception ex) {
						SicaBDException sex = new SicaBDException("IDSANCAB", 6, "INSERCION " + campoNUM);
						throw sex;
					}

					// Añade la nueva información al resto de índices
					if (correcto) {
						// Index entries are written only after both the row insert and the header
						// save succeed. Each entry stores the bare file name of the block, not the
						// full path.
						File faux = new File(bloqueOrigen);
						if (indicePK == null) {
							indicePK = new IdSanDetPKBD(padre.getREGA(),
									padre.getACTUACION(), campoNUM, nombreOrigenSUFIJO);
						}
						indicePK.setBLOQUE(faux.getName());
						indicePK.grabarBD();
						// Actualiza informacion bloques en indices
						if (indiceUK1 != null) {
							indiceUK1.setBLOQUE(faux.getName());
							indiceUK1.grabarBD();
						}
						if (indiceUK2 != null) {
							indiceUK2.setBLOQUE(faux.getName());
							indiceUK2.grabarBD();
						}
					}
				}
			}
		} else {
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}

		// Lanza una excepción si el registros no es correcto
		if (correcto) {
			modificado = false;
			indiceUK1_BD = indiceUK1;
			indiceUK2_BD = indiceUK2;
			if (borrado)
				origen = 1;
			else
				origen = 2;
		} else {
			SicaBDException ex = new SicaBDException("IDSANDET", 11,
					salidaClase);
			throw ex;
		}
	}

	/**
	 * Comprueba el origen del registro en IDSANDET
	 * 
	 * @return El &oacute;rden del registro en IDSANDET
	 */
	public int getOrigen() {
		return origen;
	}

	/**
	 * Obtiene la versi&oacute;n SVN.
	 * 
	 * @return Versi&oacute;n SVN.
	 */
	public static String getVersion() {
		// Returns the version-control keyword text as stored in the source.
		return "$Revision$";
	}

	/**
	 * M&eacute;todo privado que obtiene la PK del registro.
	 * 
	 * @param explotacion
	 * @param actuacion
	 * @param num
	 * @param rb
	 * @throws SicaBDException
	 * @throws Exception
	 */
	private void buscaBloquePorPK(String explotacion, String actuacion,
			String num, ReaderBD rb) throws SicaBDException, Exception {
		// The NUM filter always applies. When the PK index knows the record, the read is also
		// limited to the block the index names.
		rb.addFiltro(origenBD.campo_NUM, num);
		rb.setFiltroSAR(true);
		campoNUM = num;

		indicePK = new IdSanDetPKBD(explotacion, actuacion, num, nombreOrigenSUFIJO);
		if (indicePK.getOrigen() == 1) {
			origen = 1;
		} else {
			origen = 2;
			Vector ve = new Vector();
			ve.add(indicePK.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
	}

	/**
	 * M&eacute;todo privado para obtener el bloque donde est&aacute; el
	 * registro.
	 * 
	 * @param explotacion
	 * @param actuacion
	 * @param identi
	 * @param rb
	 * @throws SicaBDException
	 * @throws Exception
	 */
	private void buscaBloquePorUK1(String explotacion, String actuacion, String identi, ReaderBD rb)
			throws SicaBDException, Exception {
		// Same lookup through the UK1 index, keeping the entry as both current and backup copy.
		rb.addFiltro(origenBD.campo_IDENTI, identi); // busca en IDSANDET para
														// rellenar los datos
		campoIDENTI = identi;

		indiceUK1_BD = new IdSanDetUK1BD(explotacion,
				actuacion, identi, nombreOrigenSUFIJO); // busca en indice
		indiceUK1 = indiceUK1_BD;
		if (indiceUK1_BD.getOrigen() == 1) {
			origen = 1;
		} else {
			origen = 2;
			Vector ve = new Vector();
			ve.add(indiceUK1.getBLOQUE());
			rb.setFiltroBloques(ve);
		}
		// Con sufijo tambien se carga la UK2
		if (nombreOrigenSUFIJO != null && nombreOrigenSUFIJO.length() > 0) {
			indiceUK2_BD = new IdSanDetUK2BD(explotacion, actuacion, identi, nombreOrigenSUFIJO);
			indiceUK2 = indiceUK2_BD;
		}
	}

	/**
	 * Determina las operaciones sobre BD para sincronizarla con el contenido
	 * objeto.
	 * 
	 * @return (I) insercion; (A) actualizacion; (B) borrado.
	 */
	public String getAccion() {
		// Rule table: borrado with origen 2 gives "B". borrado on a record never stored gives "",
		// so nothing is written. modificado with origen 2 gives "A", and modificado on a new
		// record gives "I". Anything else gives "".
		String salida = "";

		if (borrado) { // Si debe borrarse
			if (origen == 2)
				salida = "B";
			else
				salida = "";
		} else {
			if (modificado) { // Si debe actualizarse o insertarse (segun
								// origen)
				if (origen == 2)
					salida = "A";
				else
					salida = "I";
			}
		}

		return salida;
	}

	/**
	 * Determina si el registro es borrable.
	 * 
	 * @return Si el registro puede borrarse.
	 */
	public boolean esBorrable() {
		return borrable;
	}

	/**
	 * Busca el ultimo detalle a considerar despu&eacute;s de un borrado.
	 * 
	 * @param detalleBorrado Detalle borrado inmediatamente antes
	 * @return N&uacute;mero a considerar
	 * @throws SicaBDException
	 */
	private String ultimoDetallePorSufijo(int detalleBorrado, String sCadena) throws SicaBDException {
		// Same lookup as ultimoDetalle, except the result is the whole counter chain sCadena with
		// this record's suffix entry set to the found number. Any failure is reported as IDSANCAB
		// 6.
		String salida;
		try {
			// 1º Busca si existe el detalle anterior en el rengo borrado
			IdSanDetPKBD detalleIDSanitarioPK = new IdSanDetPKBD(padre.getREGA(), padre.getACTUACION(),
					String.valueOf(detalleBorrado - 1), nombreOrigenSUFIJO);
			if (detalleIDSanitarioPK.getOrigen() == 2) { // si existe se usa
				salida = incrementarTubo(sCadena, nombreOrigenSUFIJO, String.valueOf(detalleBorrado - 1));
			} else { // si no existe se obtiene el numero máximo de todo el nivel
				IdSanDetPK origenBD = new IdSanDetPK(padre.getREGA(), padre.getACTUACION(), nombreOrigenSUFIJO);
				MaxBD rbd = new MaxBD(origenBD);
				rbd.setCampoMaximo("a");
				Hashtable datos = rbd.recuperaDatos();
				if (datos != null) {
					// de todas formas se incrementa la cuenta de esa rama
					salida = incrementarTubo(sCadena, nombreOrigenSUFIJO, (String) datos.get(new Vector()));
					if (salida == null)
						salida = "0";
				} else {
					salida = "0";
				}
			}
		} catch (Exception ex) {
			SicaBDException sex = new SicaBDException("IDSANCAB", 6,
					"BORRADO " + campoNUM);
			throw sex;
		}

		return salida;
	}

	/**
	 * Busca el ultimo detalle a considerar después de un borrado.
	 * 
	 * @param detalleBorrado Detalle borrado inmediatamente antes
	 * @return N&uacute;mero a considerar
	 * @throws SicaBDException
	 */
	private String ultimoDetalle(int detalleBorrado) throws SicaBDException {
		// Returns the number to keep as NUMDETMAX after deleting detalleBorrado. It uses
		// detalleBorrado - 1 if that PK exists. Otherwise it takes the maximum of column "a" in
		// the PK table for this actuación and suffix, or "0" when there is none. Any failure is
		// reported as IDSANCAB 6.
		String salida;
		try {
			// 1º Busca si existe el detalle anterior en el rengo borrado
			IdSanDetPKBD detalleIDSanitarioPK = new IdSanDetPKBD(padre.getREGA(), padre.getACTUACION(),
					String.valueOf(detalleBorrado - 1), nombreOrigenSUFIJO);
			if (detalleIDSanitarioPK.getOrigen() == 2) { // si existe se usa
				salida = String.valueOf(detalleBorrado - 1);
			} else { // si no existe se obtiene el numero máximo de todo el nivel
				IdSanDetPK origenBD = new IdSanDetPK(padre.getREGA(), padre.getACTUACION(), nombreOrigenSUFIJO);
				MaxBD rbd = new MaxBD(origenBD);
				rbd.setCampoMaximo("a");
				Hashtable datos = rbd.recuperaDatos();
				if (datos != null) {
					salida = (String) datos.get(new Vector());
					if (salida == null)
						salida = "0";
				} else {
					salida = "0";
				}
			}
		} catch (Exception ex) {
			SicaBDException sex = new SicaBDException("IDSANCAB", 6, "BORRADO " + campoNUM);
			throw sex;
		}

		return salida;
	}

	/**
	 * Obtiene el nombre del sufijo.
	 * 
	 * @return El sufijo.
	 */
	public String getNombreSufijo() {
		return nombreOrigenSUFIJO;
	}

	/**
	 * The chain holds entries separated by '#', each a two-character suffix followed by its
	 * counter. For example, "AB12#CD3#" with sSufijo "CD#" returns "3". sSufijo must include the
	 * trailing '#'. "0" is returned when no entry matches. Every entry must be at least two
	 * characters, and an empty chain makes substring throw.
	 */
	public String localizaContadorEnCadena(String sSufijo, String sCadena) {
		String sContador = "0";

		String[] vSufijos = sCadena.split("#");

		for (int i = 0; i < vSufijos.length; i++) {
			String sSufijoB = vSufijos[i].substring(0, 2) + "#";
			if (sSufijo.equals(sSufijoB)) {
				sContador = vSufijos[i].substring(2, vSufijos[i].length());
				break;
			}
		}
		return sContador;
	}

	/**
	 * Rebuilds the chain with the counter of the matching suffix replaced, not added to. For
	 * example, "AB12#CD3#" with sSufijo "CD" and sTubo "4" gives "AB12#CD4#". Here sSufijo has no
	 * '#', unlike localizaContadorEnCadena. A null or empty sTubo is written as "0", and every
	 * entry gets a trailing '#'.
	 */
	public String incrementarTubo(String sCadena, String sSufijo, String sTubo) {
		String sSalida = "";
		String[] vCadena = sCadena.split("#");
		if (sTubo == null || sTubo.equals("")) {
			sTubo = "0";
		}
		for (int i = 0; i < vCadena.length; i++) {
			String sSufijoS = vCadena[i].substring(0, 2);
			String sTuboS = vCadena[i].substring(2, vCadena[i].length());
			if (sSufijoS.equals(sSufijo)) {
				sSalida += sSufijo + (sTubo) + "#";
			} else {
				sSalida += sSufijoS + sTuboS + "#";
			}
		}
		return sSalida;
	}

	/**
	 * Busca en la tabla idsandetIdent la información para un animal.
	 * 
	 * @return Si el animal existe en la actuaci&oacute;n.
	 */
	private static boolean buscarEnActuacion(IdSanCabBD cabecera, String sCrotal, String sSufijo) {
		// Any exception counts as "not found", so a read failure and a missing animal look the
		// same to the caller.
		try {
			IdSanDetIdentReader read = new IdSanDetIdentReader(cabecera, sCrotal, sSufijo);
			if ("".equals(read.getCampoIDENTI()))
				return false;
			else
				return true;
		} catch (SicaBDException sex) {
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	private static boolean buscarEnActuacionReiden(IdSanCabBD cabecera, String sCrotal, String sSufijo) {
		// The re-identification lookup runs only when sSufijo is null. With any suffix the answer
		// is false.
		if (sSufijo == null) {
			try {
				IdSanDetReidentReader read2 = new IdSanDetReidentReader(cabecera, sCrotal);
				if (read2 == null || "".equals(read2.getCampoIDENTI()))
					return false;
				else
					return true;
			} catch (SicaBDException sex) {
				return false;
			} catch (Exception ex) {
				return false;
			}
		} else
			return false;
	}

	/**
	 * Busca el animal en las actuaciones asociadas a la cabecera.
	 * 
	 * @param cabecera Cabecera de partida
	 * @param sCrotal  Identificaci&oacute;n del animal
	 * @param sSufijo  Sufijo de la actuaci&oacute;n
	 * @return La actuaci&oacute;n donde se encuentra el animal o null.
	 */
	public static String buscaAnimalAsociadas(IdSanCabBD cabecera, String sCrotal, String sSufijo) {
		// cabeAsociadas fills the vector passed in. The first associated actuación holding the
		// animal is returned, or null when none does.
		Vector actuaciones = new Vector();
		cabecera.cabeAsociadas(actuaciones);

		// Si existen asociadas...
		if (actuaciones != null) {
			IdSanCabBD cab = null;
			Iterator it = actuaciones.iterator();
			while (it.hasNext()) {
				cab = (IdSanCabBD) it.next();
				if (buscarEnActuacion(cab, sCrotal, sSufijo)) {
					return cab.getACTUACION();
				}
			}
		}

		return null;
	}

	/**
	 * Same search as buscaAnimalAsociadas, but by re-identification. It only matches when sSufijo
	 * is null.
	 */
	public static String buscaAnimalReidenAsociadas(IdSanCabBD cabecera, String sCrotal, String sSufijo) {
		Vector actuaciones = new Vector();
		cabecera.cabeAsociadas(actuaciones);

		// Si existen asociadas...
		if (actuaciones != null) {
			IdSanCabBD cab = null;
			Iterator it = actuaciones.iterator();
			while (it.hasNext()) {
				cab = (IdSanCabBD) it.next();
				if (buscarEnActuacionReiden(cab, sCrotal, sSufijo)) {
					return cab.getACTUACION();
				}
			}
		}

		return null;
	}

}
