package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.GenotDetPK;

/**
 * The key is identi. The row stores the name of the GENOTDET block holding that detail, so a
 * reader can open only that block.
 */
public class GenotDetPKBD {
	//Clase que hace diferentes operaciones con un registro del schema GENOTDET_PK de la BD
	
	//datos private
	private GenotDetPK origenBD;
	private String bloqueOrigen = "";   //bloque de donde proviene
	private String campoIDENTI  = "";   //identificación de la oveja
	private String campoBLOQUE    = "";   //bloque donde se almacena el registro
	private int origen = -1;            //1=nuevo registro,2=registro desde bloque
	private boolean modificado = false;    //poner a true si se hace algún cambio en un campo
	private boolean borrado    = false;    //poner a true si hay que borrar
	private String salidaClase = "LOCALIZANDO CLAVE PRIMARIA GENOTDET"; //salida de una función de la clase

	/**
	 * A null or empty identi throws code 2. No stored row gives a new record (origen 1), one gives
	 * origen 2, and more than one throws code 4.
	 */
	public GenotDetPKBD(
	String explotacion,
	String actuacion,
	String identi) throws SicaBDException{
		Vector     datos = null;
		ReaderUBD rbd   = null; 
		Hashtable tablaDatos = null;
		if (!esValidoIDENTI(identi)){
			//tirar error de IDENTI obligatorio
			SicaBDException ex = new SicaBDException("GENOTDET_PK",2,identi);
			throw ex;
		}
		origenBD = new GenotDetPK(explotacion,actuacion);
		rbd = new ReaderUBD(origenBD);
		rbd.addCampos(origenBD.BLOQUE);
		rbd.addFiltro(origenBD.IDENTI, identi);
		rbd.setFiltroSAR(true);
		tablaDatos = rbd.recuperaDatos();
		if (tablaDatos==null){
			salidaClase = "NO HAY REGISTRO ASOCIADO EN GENOTDET_PK";
			origen = 1;  //memoria
			campoIDENTI = identi;
		}
		else{
			datos = (Vector)tablaDatos.get(new Vector());
			if (datos == null){
				salidaClase = "NO HAY REGISTRO ASOCIADO EN GENOTDET_PK";
				origen = 1;  //memoria
				campoIDENTI = identi;
				
			}
			else{
				if (datos.size()>1){ //si el registro es múltiple
					SicaBDException ex = new SicaBDException("GENOTDET_PK",4,identi);
					throw ex;
				}
				else{ //si existe el registro
					salidaClase = "EXISTE REGISTRO ASOCIADO EN GENOTDET_PK";
					datos = (Vector) datos.get(0);
					origen = 2;  //BD
					// Column 0 is this row's own block path; column 1 is the BLOQUE field.
					bloqueOrigen  = (String) datos.get(0);
					campoIDENTI = identi;
					campoBLOQUE   = (String) datos.get(1);
				}
			}
		}
	}

	//get de los campos

	public String getIDENTI(){return campoIDENTI;}


	public String getBLOQUE(){return campoBLOQUE;}

	//set de los campos

	public boolean setBLOQUE(String bloque){
		// An unchanged block returns false and leaves no write pending. esValidoBLOQUE accepts any
		// value.
		if (!campoBLOQUE.equals(bloque) && esValidoBLOQUE(bloque)){
			campoBLOQUE = bloque;
			modificado = true;
			return true;
		}
		return false;
	}

	//validación de los campos
	
	public boolean esValidoIDENTI(String identi){
		boolean salida = true;
		if (identi==null || identi.equals(""))
			salida = false; //primary key null;
		return salida;
	}
	
	public boolean esValidoBLOQUE(String bloque){
		boolean salida = true;		
		return salida;
	}

	public String getSalidaClase(){return salidaClase;}

	public void borrar(){
		borrado = true;
	}
	
	/**
	 * Actions follow the same rules as GenotDetBD.getAccion. Deleting an entry that was never
	 * saved writes nothing and succeeds.
	 */
	public void grabarBD() throws SicaBDException{
		boolean correcto   = false;
		String accion      = "";
		WriterUBD   wr     = null; 
		Vector ve          = null;
		if (borrado){
			if (origen == 2){
				accion = "B";
			}
			else{
				accion = "";
			}
		}
		else if (modificado){
			if (origen == 2){
				accion = "A";
			}
			else{
				accion = "I";
			}
		}
		else{
			accion = "";
		}
		if (!accion.equals("")){
			wr  = new WriterUBD(origenBD);
			if (!bloqueOrigen.equals("")){ //no hay que cambiar de bloque
				ve = new Vector();
				ve.add(new File(bloqueOrigen).getName());
				wr.setFiltroBloques(ve);
			}
			//relleno del schema normal
			wr.addValores(origenBD.IDENTI, campoIDENTI);
			wr.addValores(origenBD.BLOQUE, campoBLOQUE);
			wr.addFiltro(origenBD.IDENTI,campoIDENTI);
			if (accion.equals("A")){//actualizar datos del GenotDetPk
				// Update and delete must each touch exactly one row, otherwise code 11 is thrown.
				correcto = (wr.update()==1);
				salidaClase = "ACTUALIZACION REGISTRO";
			}
			else if (accion.equals("B")){//borrar GenotDetPk
				correcto = (wr.delete()==1);
				salidaClase = "BORRADO REGISTRO";
			}
			else if (accion.equals("I")){//insertar en GenotDetPk
				// The returned block path is kept so later writes stay in that block.
				bloqueOrigen = wr.insert();
				correcto = (!bloqueOrigen.equals(""));
				salidaClase = "CREACION REGISTRO";
			}
		}
		else { //sin cambios pendientes
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
			correcto = true;
		}
		if (correcto){
			modificado = false;
			if (borrado){
				origen = 1;
			}
			else if (!accion.equals("")){
				origen = 2;
			}
			return;
		}
		SicaBDException ex = new SicaBDException("GENOTDET_PK",11,salidaClase);
		throw ex;
	}


	public int getOrigen(){
		return origen;
	}


	public static String getVersion(){
		return "$Revision$";
	}
}//cierre clase
