/*
 * Tracks one row of the unique-key index for IDENTI, whose stored field b is the BLOQUE value. The
 * constructor looks the key up through ReaderUBD, setting origen to 1 when no row exists or 2 when
 * one does, and remembers the block the row came from. setBLOQUE and borrar only mark changes in
 * memory. grabarBD then picks insert, update or delete through WriterUBD and resets the state,
 * while salidaClase keeps a status text for the last step.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.RetiraCadDetUK1;

/**
 * Clase que implementa el control sobre la Base de datos para la clave &uacute;nica por IDENTI.<br>
 * Usa las clases sica.bd.dic.RetiraCadDetUK1, sica.bd.ReaderUBD y sica.bd.WriterUBD.<br>
 */
public class RetiraCadDetUK1BD {

  private RetiraCadDetUK1 origenBD;
  private String bloqueOrigen = "";
  private String campoIDENTI = "";       //clave unica
  private String campoBLOQUE = "";
  /**
   * -1 until the constructor finishes, then 1 when no stored row backs this object and 2 when one
   * does; grabarBD uses it to choose insert versus update or delete.
   */
  private int origen = -1;
  private boolean modificado = false;
  private boolean borrado = false;
  private String salidaClase = "LOCALIZANDO POR CLAVE UNICA RECADDET_UK1";


  /**
   * Crea un objeto para acceder a un registro de la base de datos para una actuaci&oacute;n especificada.
   * @param explotacion
   * @param actuacion
   * @param identi
   * @throws sica.bd.SicaBDException si se produce alg&uacute;n fallo en el acceso a la base de datos o en la consistencia de la informaci&oacute;n.
   */
  public RetiraCadDetUK1BD(String explotacion, String actuacion, String identi) throws SicaBDException {
    Hashtable tablaDatos = null;
   
    origenBD = new RetiraCadDetUK1(explotacion, actuacion);
    
    ReaderUBD rbd = new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a", identi);
    rbd.setFiltroSAR(true);
    tablaDatos = rbd.recuperaDatos();
    if(tablaDatos==null) {
      salidaClase = "NO HAY REGISTRO ASOCIADOS EN RECADDET_UK1";
			origen = 1;
			campoIDENTI = identi; 
    }else {
			// Rows come back in a single list stored under an empty Vector key.
			Vector datos = (Vector) tablaDatos.get(new Vector());
			if(datos==null) {
				salidaClase = "NO HAY REGISTRO ASOCIADOS EN RECADDET_UK1";
				origen = 1;
				campoIDENTI = identi; 
			}else {
			  // A unique key matching more than one row aborts with error code 4.
			  if(datos.size() > 1) throw new SicaBDException("RECADDET_UK1", 4, identi);
			  salidaClase = "EXISTE REGISTRO ASOCIADO EN RECADDET_UK1";
			  datos = (Vector) datos.get(0);
			  origen = 2;
			  // Each returned row starts with the block it was read from, followed by the
			  // requested field b.
			  bloqueOrigen = (String) datos.get(0);
			  campoIDENTI = identi; 
			  campoBLOQUE = (String) datos.get(1);
			}        
    }
  }

  
	public String getIDENTI(){
    return campoIDENTI;
  }
	
	public String getBLOQUE(){
    return campoBLOQUE;
  }
	
	public boolean setBLOQUE(String bloque){
		// An unchanged value returns false and leaves modificado untouched, so grabarBD writes
		// nothing.
		if(campoBLOQUE.equals(bloque)) return false;
		if(esValidoBLOQUE(bloque)){ 
      campoBLOQUE = bloque;
      modificado = true;
      return true;
    }else{
      return false;
    }
	}
	
	public boolean esValidoIDENTI(String identi){
	  boolean salida = true;
	  if(identi == null || identi.equals("")) salida = false;

	  return salida;
	}
	

	public boolean esValidoBLOQUE(String bloque){
	  boolean salida = true;

	  return salida;
	}
	
	public String getSalidaClase(){
    return salidaClase;
  }
	
	public void borrar(){
	  borrado=true;
	 }
  

	public void grabarBD() throws SicaBDException{
		boolean correcto = false;
		String accion = "";

    // For example, borrar on a stored row (origen 2) gives "B", but on a never-saved row (origen
    // 1) it gives no action; a modified stored row gives "A" and a modified new one gives "I".
    if(borrado){
			if(origen==2) accion = "B"; //borrado
			else accion = "";   
    }else{
			if(modificado){
				if(origen==2) accion = "A";  //actualizacion
				else accion = "I"; //creacion
			}else accion = "";
    } 
    
		if(!accion.equals("")){
      WriterUBD wr = new WriterUBD(origenBD);
			// The write is limited to the row's own block, passed by file name only.
			if(!bloqueOrigen.equals("")){
        Vector ve = new Vector();
		    ve.add((new File(bloqueOrigen)).getName());
		    wr.setFiltroBloques(ve);
      }

			wr.addValores("a",campoIDENTI);
			wr.addValores("b",campoBLOQUE);

			wr.addFiltro("a",campoIDENTI); 
			if(accion.equals("A")){
        correcto =  wr.update()==1;
        salidaClase = "ACTUALIZACION REGISTRO"; 
      }else if (accion.equals("B")){
        correcto =  wr.delete()==1;
        salidaClase = "BORRADO REGISTRO";
      }else if (accion.equals("I")){
        // insert returns the block that received the row, and an empty name counts as failure; the
        // block is kept so later writes target it.
        bloqueOrigen = wr.insert();
				correcto = !bloqueOrigen.equals("");
        salidaClase = "CREACION REGISTRO"; 
      }
    }else{
			salidaClase = "NO SE HAN REALIZADO CAMBIOS";
      correcto = true;
		}

		if(correcto){
      modificado=false;
			// borrado stays true, so a second grabarBD after a delete finds origen 1 and does
			// nothing.
			if(borrado){
				origen = 1;        
			}else if(!accion.equals("")){
				origen = 2;
			}
		}else throw new SicaBDException("RECADDET_UK1", 11, salidaClase);
	}


	public int getOrigen(){
	  return origen;
	}
	
  public static String getVersion(){
    return "$Revision$";
  }
  
}
