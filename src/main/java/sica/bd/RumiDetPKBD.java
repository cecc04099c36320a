package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.RumiDetPK;

/**
 * Clase que implementa el control sobre la Base de datos para la clave primaria de RUMIDET.<br>
 * Usa las clases sica.bd.dic.RumiDetPK, sica.bd.ReaderUBD y sica.bd.WriterUBD.<br>
 */
public class RumiDetPKBD {

  private RumiDetPK origenBD;
  private String bloqueOrigen = "";
  private String campoNUM = "";       //clave primaria
  private String campoBLOQUE = "";
  private int origen = -1;
  private boolean modificado = false;
  private boolean borrado = false;
  private String salidaClase = "LOCALIZANDO CLAVE PRIMARIA RUMIDET";

  
  /**
   * Crea un objeto para acceder a un registro de la base de datos para una actuaci&oacute;n especificada.
   * @param explotacion Explotaci&oacute;n de la actuaci&oacute;n.
   * @param actuacion C&oacute;digo de la actuaci&oacute;n.
   * @param num Identificador de la clave primaria del objeto.
   * @throws sica.bd.SicaBDException si se produce un fallo en el acceso a la base de datos o en la consistencia de la informaci&oacute;n.
   */
  public RumiDetPKBD(String explotacion, String actuacion, String num) throws SicaBDException {
    Hashtable tablaDatos = null;
    // A null or empty key is refused with code 2 before reading.
    if(!esValidoNUM(num)) throw new SicaBDException("RUMIDET_PK", 2, num);

    origenBD = new RumiDetPK(explotacion, actuacion);
    
    ReaderUBD rbd = new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a", num);
    rbd.setFiltroSAR(true);  
    tablaDatos = rbd.recuperaDatos();
    if(tablaDatos==null) {
      salidaClase = "NO HAY REGISTRO ASOCIADO EN RUMIDET_PK";
			origen = 1;
			campoNUM = num; 
    }else {
			Vector datos = (Vector) tablaDatos.get(new Vector());
			if(datos==null) {
				salidaClase = "NO HAY REGISTRO ASOCIADO EN RUMIDET_PK";
				origen = 1;
				campoNUM = num; 
			}else {
			  // Two or more rows under one primary key abort with code 4.
			  if(datos.size() > 1) throw new SicaBDException("RUMIDET_PK", 4, num);
			  salidaClase = "EXISTE REGISTRO ASOCIADO EN RUMIDET_PK";
			  datos = (Vector) datos.get(0);
			  origen = 2;
			  // The row's first element is kept as the source block and the second as field b.
			  bloqueOrigen = (String) datos.get(0);
			  campoNUM = num; 
			  campoBLOQUE = (String) datos.get(1); 
			}
    }
  }

  
	public String getNUM(){
    return campoNUM;
  }
	
	public String getBLOQUE(){
    return campoBLOQUE;
  }
	
	public boolean setBLOQUE(String bloque){
		// An unchanged value returns false and does not mark the record modified.
		if(campoBLOQUE.equals(bloque)) return false;
		if(esValidoBLOQUE(bloque)){ 
      campoBLOQUE = bloque;
      modificado = true;
      return true;
    }else{
      return false;
    }
	}
	
	public boolean esValidoNUM(String num){
	  boolean salida = true;
	  if(num == null || num.equals("")) salida = false;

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

    // Deletion outranks modification, and nothing is deleted when no record was read.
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
			// The block filter names only the file the record was read from. Without one, as for a
			// new record, no filter applies.
			if(!bloqueOrigen.equals("")){
        Vector ve = new Vector();
		    ve.add((new File(bloqueOrigen)).getName());
		    wr.setFiltroBloques(ve);
      }

			wr.addValores("a",campoNUM);
			wr.addValores("b",campoBLOQUE);

			wr.addFiltro("a",campoNUM); 
			if(accion.equals("A")){
        correcto =  wr.update()==1;
        salidaClase = "ACTUALIZACION REGISTRO"; 
      }else if (accion.equals("B")){
        // Success means exactly one row removed.
        correcto =  wr.delete()==1;
        salidaClase = "BORRADO REGISTRO";
      }else if (accion.equals("I")){
        // An empty block name from insert is a failure. Otherwise it is kept so the next update or
        // delete finds the record.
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
			if(borrado){
				origen = 1;        
			}else if(!accion.equals("")){
				origen = 2;
			}
		}else throw new SicaBDException("RUMIDET_PK", 11, salidaClase);
	}


	public int getOrigen(){
	  return origen;
	}
	
  public static String getVersion(){
    return "$Revision$";
  }
  
}
