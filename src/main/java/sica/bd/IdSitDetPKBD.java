package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSitDetPK;

/**
 * Implementa la interfaz CRUD con la BBDD para la clave primaria NUM de la base de datos IDSITDET
 * 
 */
public class IdSitDetPKBD {
private IdSitDetPK origenBD;
private String bloqueOrigen = "";
private String campoNUM = "";
private String campoBLOQUE = "";
private int origen = -1;
private boolean modificado = false;
private boolean borrado = false;

private String salidaClase="LOCALIZANDO CLAVE PRIMARIA IDSITDET"; 

/**
 * Constructor del objeto. Localiza el registro asociado al NUM. 
 * 
 * @param explotacion Explotacion a la que pertenece el registro IdSitDet
 * @param actuacion Actuacion a la que pertenece el registro
 * @param num Numero del registro
 * 
 * @throws SicaBDException
 */
public IdSitDetPKBD(String explotacion, String actuacion, String num) throws SicaBDException{
Hashtable tablaDatos=null;

	// A null or empty NUM is rejected with error 2 before any lookup, so origenBD is never built
	// for it.
	if (!esValidoNUM(num))
	{
	 SicaBDException ex = new SicaBDException("IDSITDET_PK", 2, num);
	 throw ex ;
	}

	
  origenBD = new IdSitDetPK(explotacion, actuacion);
  ReaderUBD rbd = new ReaderUBD(this.origenBD);
  rbd.addCampos("b");
  rbd.addFiltro("a",num);
  rbd.setFiltroSAR(true);
  
  
  // No result, or no entry under the empty-Vector key, both mean no record. origen 1 then makes
  // grabarBD insert rather than update.
  tablaDatos=rbd.recuperaDatos();
  if (tablaDatos==null)  {
  	 salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSITDET_PK";
  	 origen=1;
  	 this.campoNUM = num;
  } else {
  	 // Each row holds the block file first and then field b, which is why block and BLOQUE are
  	 // read from positions 0 and 1.
  	 Vector datos =(Vector)tablaDatos.get(new Vector());
  	 if (datos==null) {
  	 	salidaClase = "NO HAY REGISTRO ASOCIADO EN IDSITDET_PK";
  	 	origen=1;
  	 	this.campoNUM = num; 
  	 } else if (datos.size()>1) {
  	   SicaBDException ex = new SicaBDException("IDSITDET_PK", 4, num);
	   throw ex ;
  	 } else {
  	   salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSITDET_PK";
  	   datos =(Vector)datos.get(0);
  	   origen=2;
  	   // Kept so that grabarBD limits its write to this block file.
  	   this.bloqueOrigen = (String)datos.get(0);
  	   this.campoNUM= num;
  	   this.campoBLOQUE = (String)datos.get(1);
  		 
  	 }
  }
 } 

/**
 * Devuelve el valor del campo NUM de IDSITDET
 * @return NUM
 */
public String getNUM(){
	return this.campoNUM;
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
	// An unchanged value leaves modificado as it is, so grabarBD writes nothing.
	if ((this.campoBLOQUE.equals(BLOQUE))||(!esValidoBLOQUE(BLOQUE))) return false ;
	
	this.campoBLOQUE = BLOQUE;
	this.modificado=true;
	return true;
}

/**
 * Valida el valor del campo NUM para su inserci&oacute;n en la BDBB, con las reglas de la BBDD
 * @param NUM
 * @return true: El valor es v&aacute;lido, false, el valor es inv&aacute;lido
 */
public boolean esValidoNUM(String NUM)
{
	boolean salida=true;
	if ((NUM==null) || (NUM.equals(""))) salida=false;
	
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

	// Deletion takes precedence over modification. Deleting a record that was never stored (origen
	// 1) writes nothing.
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
	  // A record that has no block yet is written without a block filter.
	  if (!this.bloqueOrigen.equals("")) {
	   Vector bloques = new Vector();
		 bloques.add(new File(this.bloqueOrigen).getName());
		 wr.setFiltroBloques(bloques);
	  }	 
		
	  wr.addValores("a",this.campoNUM);
		wr.addValores("b",this.campoBLOQUE);		
		wr.addFiltro("a",this.campoNUM);		
		
		if (accion.equals("A")) {
			// Only exactly one affected row counts as success. Zero or several rows end in error
			// 11.
			correcto = (wr.update()==1);
	  	salidaClase = "ACTUALIZACION REGISTRO";		  		  
		} else if (accion.equals("B")) {
			correcto = (wr.delete()==1);
	  	salidaClase = "BORRADO REGISTRO";		  		  	
		}	else if (accion.equals("I")) {
		  // insert returns the block it wrote to, and an empty string means failure. Keeping the
		  // block lets later updates or deletes target it.
		  this.bloqueOrigen = wr.insert();
		  correcto = (!this.bloqueOrigen.equals("")); 
		 	salidaClase = "CREACION REGISTRO";		  
		}
	} else {
	 salidaClase = "NO SE HAN REALIZADO CAMBIOS";		  
	 correcto = true;
	}
	
	// borrado is never cleared, so after a delete every later save of this object does nothing.
	if (correcto) {
	 modificado = false;
		if (borrado) origen = 1;
		else if (!accion.equals("")) origen = 2;
	} else {
	  // The exception carries the action message set above.
	  SicaBDException ex = new SicaBDException("IDSITDET_PK", 11, salidaClase);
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
