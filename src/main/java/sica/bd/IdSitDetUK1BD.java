package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSitDetUK1;

/**
 * Implementa la interfaz CRUD con la BBDD para la clave unica IDENTI de la base de datos IDSITDET
 * 
 */
public class IdSitDetUK1BD {
private IdSitDetUK1 origenBD;
private String bloqueOrigen = "";
private String campoIDENTI = "";
private String campoBLOQUE = "";
private int origen = -1;
private boolean modificado = false;
private boolean borrado = false;

private String salidaClase="LOCALIZANDO POR CLAVE UNICA IDVACDET_UK1"; 

/**
 * Constructor del objeto. Localiza el registro asociado al IDENTI. 
 * 
 * @param explotacion Explotacion a la que pertenece el registro IdSitDet
 * @param actuacion Actuacion a la que pertenece el registro
 * @param identi Identificador del registro
 * 
 * @throws SicaBDException
 */
public IdSitDetUK1BD(String explotacion, String actuacion, String identi) throws SicaBDException, Exception{
Hashtable tablaDatos=null;

	// A null or empty IDENTI is rejected with error 2 before the table is touched.
	if (!esValidoIDENTI(identi))
	{
	 SicaBDException ex = new SicaBDException("IDSITDET_UK1", 2, identi);
	 throw ex ;
	}

	
  origenBD = new IdSitDetUK1(explotacion, actuacion);
  ReaderUBD rbd = new ReaderUBD(this.origenBD);
  rbd.addCampos("b");
  rbd.addFiltro("a",identi);
  rbd.setFiltroSAR(true);

  // No result, or no entry under the empty-Vector key, both leave origen at 1, so a later save
  // inserts.
  tablaDatos=rbd.recuperaDatos();
  if (tablaDatos==null)  {
  	 salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSITDET_UK1";
  	 origen=1;
  	 this.campoIDENTI = identi;
  } else {
  	 // Each row holds the block file first and then field b.
  	 Vector datos =(Vector)tablaDatos.get(new Vector());
  	 if (datos==null) {
  	 	salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSITDET_UK1";
  	 	origen=1;
  	 	this.campoIDENTI = identi; 
  	 } else if (datos.size()>1) {
  	   SicaBDException ex = new SicaBDException("IDSITDET_UK1", 4, identi);
	   throw ex ;
  	 } else {
  	   salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSITDET_UK1";
  	   datos =(Vector)datos.get(0);
  	   origen=2;
  	   // Remembered so that writes in grabarBD are limited to this block file.
  	   this.bloqueOrigen = (String)datos.get(0);
  	   this.campoIDENTI= identi;
  	   this.campoBLOQUE = (String)datos.get(1);
  		 
  	 }
  }
 } 

/**
 * Devuelve el valor del campo IDENTI de IDSITDET
 * @return IDENTI
 */
public String getIDENTI(){
	return this.campoIDENTI;
}

/**
 * Devuelve el valor del campo BLOQUE de IDSITDET
 * @return BLOQUE
 */
public String getBLOQUE(){
	return this.campoBLOQUE;
}

/**
 * Establece el valor del campo BLOQUE de IDSITDET.
 * @param BLOQUE Nuevo valor del campo
 * @return true: se  ha modificado el valor del campo
 * 			false: el valor facilitado no es valido o no ha cambiado 
 */
public boolean setBLOQUE(String BLOQUE){
	// Returns false without marking a change when the value is equal, so no write is triggered.
	if ((this.campoBLOQUE.equals(BLOQUE))||(!esValidoBLOQUE(BLOQUE))) return false ;
	
	this.campoBLOQUE = BLOQUE;
	this.modificado=true;
	return true;
}

/**
 * Valida el valor del campo IDENTI para su inserci&oacute;n en la BDBB, con las reglas de la BBDD
 * @param IDENTI
 * @return true: El valor es v&aacute;lido, false, el valor es inv&aacute;lido
 */
public boolean esValidoIDENTI(String IDENTI)
{
	boolean salida=true;
	if ((IDENTI==null) || (IDENTI.equals(""))) salida=false;
	
	return salida;
}

/**
 * Valida el valor del campo BLOQUE para su inserci&oacute;n en la BDBB, con las reglas de la BBDD
 * @param BLOQUE
 * @return true: El valor es v&aacute;lido, false, el valor es inv&aacute;lido
 */
public boolean esValidoBLOQUE(String BLOQUE)
{
	return true;
}

/**  Devuelve un mensaje acorde al estado interno del objeto, útil para realizar los logs
 * @return Mensaje descriptivo del estado de los datos internos.
 */
public String getSalidaClase()
{
	return this.salidaClase;
}

/** Marca el registro actual para su borrado en la BDBB al llamar a grabarBD.
 *
 */
public void borrar()
{
	this.borrado = true;
}

/**
 * Traslada los cambios en memoria a la BBDD, altas, modificaciones y bajas
 * 
 * @throws SicaBDException
 */
public void grabarBD() throws SicaBDException
{
boolean correcto = false;
String accion = "";

	// Deletion takes precedence over modification. Deleting a record that was never stored writes
	// nothing and still succeeds.
	if (borrado) 
	{
		if (origen==2) accion ="B";
		else {
			 accion ="";
	 	}	
	} else if (modificado) {
		if (origen==2) accion ="A";
		else {
			 accion ="I";
	 }		
	} else {
		accion = "";
	}

	if (!accion.equals("")) {
	  WriterUBD wr = new WriterUBD(this.origenBD);	
	  // Newly created records have no block yet, so they are written without a block filter.
	  if (!this.bloqueOrigen.equals("")) {
	   Vector bloques = new Vector();
		 bloques.add(new File(this.bloqueOrigen).getName());
		 wr.setFiltroBloques(bloques);
	  }	 
		
	  // IDENTI is both the value written and the filter, so an update rewrites only field b of
	  // that row.
	  wr.addValores("a",this.campoIDENTI);
		wr.addValores("b",this.campoBLOQUE);		
		wr.addFiltro("a",this.campoIDENTI);		
		
		if (accion.equals("A")) {
			// Success requires exactly one affected row. Any other count ends in error 11.
			correcto = (wr.update()==1);
	  	salidaClase = "ACTUALIZACION REGISTRO";		  		  
		} else if (accion.equals("B")) {
			correcto = (wr.delete()==1);
	  	salidaClase = "BORRADO REGISTRO";		  		  	
		}	else if (accion.equals("I")) {
		  // The returned block becomes bloqueOrigen, and an empty string counts as failure.
		  this.bloqueOrigen = wr.insert();
		  correcto = (!this.bloqueOrigen.equals("")); 
		 	salidaClase = "CREACION REGISTRO";		  
		}
	} else {
	 salidaClase = "NO SE HAN REALIZADO CAMBIOS";		  
	 correcto = true;
	}
	
	// borrado is never cleared, so once deleted, later saves of this object do nothing.
	if (correcto) {
	 modificado = false;
		if (borrado) origen = 1;
		else if (!accion.equals("")) origen = 2;
	} else {
	  // The message set for the attempted action is passed with error 11.
	  SicaBDException ex = new SicaBDException("IDSITDET_UK1", 11, salidaClase);
		throw ex;
	}
}

/** Devuelve el origen de los datos en memoria: 1 sin registro en la BBDD, 2 registro existente
 *
 * @return origen
 */
public int getOrigen()
{
	return this.origen;
}

/** Obtiene el identificador de versi&oacute;n CVS del objeto actual.
 * 
 * @return versi&oacute;n
 */
public static String getVersion()
{
	return "$Revision$";
}

}
