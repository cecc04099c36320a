package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.RetiraCadDetPK;

/**
 * Clase que implementa el control sobre la Base de datos para la clave primaria de RETIRACADDET.<br>
 * Usa las clases sica.bd.dic.RetiraCadDetPK, sica.bd.ReaderUBD y sica.bd.WriterUBD.<br>
 */
public class RetiraCadDetPKBD {

  private RetiraCadDetPK origenBD;
  private String bloqueOrigen = "";
  private String campoNUM = "";       //clave primaria
  private String campoBLOQUE = "";
  /**
   * The constructor sets 1 when no record exists and 2 when one is read. grabarBD chooses update
   * or delete only for 2.
   */
  private int origen = -1;
  private boolean modificado = false;
  private boolean borrado = false;
  private String salidaClase = "LOCALIZANDO CLAVE PRIMARIA RECADDET";

  
  /**
   * Crea un objeto para acceder a un registro de la base de datos para una actuaci&oacute;n especificada.
   * @param explotacion Explotaci&oacute;n de la actuaci&oacute;n.
   * @param actuacion C&oacute;digo de la actuaci&oacute;n.
   * @param num Identificador de la clave primaria del objeto.
   * @throws sica.bd.SicaBDException si se produce un fallo en el acceso a la base de datos o en la consistencia de la informaci&oacute;n.
   */
  public RetiraCadDetPKBD(String explotacion, String actuacion, String num) throws SicaBDException {
    Hashtable tablaDatos = null;
    if(!esValidoNUM(num)) throw new SicaBDException("RECADDET_PK", 2, num);

    origenBD = new RetiraCadDetPK(explotacion, actuacion);
    
    ReaderUBD rbd = new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a", num);
    rbd.setFiltroSAR(true);  
    tablaDatos = rbd.recuperaDatos();
    if(tablaDatos==null) {
      salidaClase = "NO HAY REGISTRO ASOCIADO EN RECADDET_PK";
			origen = 1;
			campoNUM = num; 
    }else {
			Vector datos = (Vector) tablaDatos.get(new Vector());
			if(datos==null) {
				salidaClase = "NO HAY REGISTRO ASOCIADO EN RECADDET_PK";
				origen = 1;
				campoNUM = num; 
			}else {
			  // More than one row for one primary key is inconsistent and aborts with code 4.
			  if(datos.size() > 1) throw new SicaBDException("RECADDET_PK", 4, num);
			  salidaClase = "EXISTE REGISTRO ASOCIADO EN RECADDET_PK";
			  datos = (Vector) datos.get(0);
			  origen = 2;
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
		if(campoBLOQUE.equals(bloque)) return false;
		if(esValidoBLOQUE(bloque)) {
      campoBLOQUE = bloque;
      modificado = true;
      return true;
    }else {
      return false;
    }
	}

	public boolean esValidoNUM(String num) {
	  boolean salida = true;
	  if(num == null || num.equals("")) salida = false;

	  return salida;
	}
	
	public boolean esValidoBLOQUE(String bloque) {
	  boolean salida = true;
	  return salida;
	}
	
	public String getSalidaClase() {
    return salidaClase;
  }

	public void borrar() {
	  borrado=true;
	 }


	public void grabarBD() throws SicaBDException { 
		boolean correcto = false;
		String accion = "";
    // Deletion wins over modification, and deleting a record that was never read writes nothing.
    if(borrado) {
			if (origen==2) {
				accion = "B"; //borrado
			}else {
				accion = "";
      }
    }else {
			if(modificado) {
				if(origen==2) {
					accion = "A";  //actualizacion
				}else {
					accion = "I"; //creacion
				}
			}else {
				accion = "";
			}
    }
    
		if(!accion.equals("")) {
      WriterUBD wr = new WriterUBD(origenBD);
			// Limits the write to the block file the record was read from, passing only its file
			// name. A record never stored has no block, so no filter is set.
			if(!bloqueOrigen.equals("")) {
				Vector ve = new Vector();
				ve.add(new File(bloqueOrigen).getName());
				wr.setFiltroBloques(ve);
			}

			wr.addValores("a",campoNUM);
			wr.addValores("b",campoBLOQUE);

			wr.addFiltro("a",campoNUM);
			if(accion.equals("A")) {
        // Success requires exactly one affected row.
        correcto =  wr.update() == 1;
        salidaClase = "ACTUALIZACION REGISTRO"; 
			}else if (accion.equals("B")) {
        correcto =  wr.delete() == 1;
        salidaClase = "BORRADO REGISTRO"; 
      }else if (accion.equals("I")) {
        // insert returns the block it wrote to, and an empty name counts as failure. The name is
        // kept so a later update or delete targets that block.
        bloqueOrigen = wr.insert();
				correcto = !bloqueOrigen.equals("");
        salidaClase = "CREACION REGISTRO"; 
      }
    }else {
			salidaClase = "NO SE HAN REALIZADO CAMBIOS"; 			
      correcto = true;
		}

		if(correcto) {
      modificado=false;     
			if(borrado) {
				origen = 1;        
			}else if(!accion.equals("")) {
				origen = 2;
			}   
		}else {
			// modificado and origen keep their values on failure, so the save can be retried.
			throw new SicaBDException("RECADDET_PK", 11, salidaClase);
    }	
	}


	public int getOrigen() {
	  return origen;	
	}
	
  public static String getVersion(){
    return "$Revision$";
  }
  
}
