package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSanDet;

// Clase que se usa para leer datos de la IdSanDet cuando se esta en una reidentificacion
public class IdSanDetReidentReader{
	 private IdSanDet origenBD=null;
	 
	// Datos de la tabla de registro identificación general, todos son String
	  private String campoIDENTI = "";
	  private String campoIDELECTRONICO = "";
	  private String campoESPECIE = "";
	  private String campoREIDENTIFICACION = "";
	  
	  // Constructor que genera los datos desde base de datos
	  public IdSanDetReidentReader(IdSanCabBD padre, String identi) throws SicaBDException,Exception
	  {
		  
		    Hashtable tablaDatos=null;
		    origenBD= new IdSanDet(padre.getREGA(),padre.getACTUACION());
		   	ReaderBD rbd=new ReaderBD(origenBD);
    		
	    	// Campos a recuperar y filtro por el identificador recibido
	    	rbd.addCampos("c");
	    	rbd.addCampos("d");
	    	rbd.addCampos("b");
	    	rbd.addCampos("w");
	     
	    	rbd.addFiltro("w", identi);
	    	// Recuperamos la tabla
	    	tablaDatos = rbd.recuperaDatos();
		   	// When nothing is returned, every field keeps its empty-string default.
		   	if (tablaDatos!=null) {
	    		// Obtenemos los datos en bruto de la consulta
			    Vector datos=(Vector)tablaDatos.get(new Vector());
			    if (datos!=null){
			    					 
					// Only the first row is used, and an empty row list makes get(0) throw.
					datos=(Vector)datos.get(0);
					
					// Extraemos los datos uno a uno
					setCampoIDENTI((String)datos.get(1));
					setCampoIDELECTRONICO((String)datos.get(2));
					setCampoESPECIE((String)datos.get(3));
					setCampoREIDENTIFICACION((String)datos.get(4));		    	   
				}
			            
			}  
	 }

	  
	  
	  
   
	/**
	 * @return the campoIDENTI
	 */
	public String getCampoIDENTI() {
		return campoIDENTI;
	}





	/**
	 * @param campoIDENTI to set
	 */
	public void setCampoIDENTI(String campoIDENTI) {
		this.campoIDENTI = campoIDENTI;
	}





	/**
	 * @return the IDELECTRONICO
	 */
	public String getCampoIDELECTRONICO() {
		return campoIDELECTRONICO;
	}





	/**
	 * @param campoIDELECTRONICO to set
	 */
	public void setCampoIDELECTRONICO(String campoIDELECTRONICO) {
		this.campoIDELECTRONICO = campoIDELECTRONICO;
	}





	/**
	 * @return the ESPECIE
	 */
	public String getCampoESPECIE() {
		return campoESPECIE;
	}





	/**
	 * @param campoESPECIE to set
	 */
	public void setCampoESPECIE(String campoESPECIE) {
		this.campoESPECIE = campoESPECIE;
	}





	/**
	 * @return the REIDENTIFICACION
	 */
	public String getCampoREIDENTIFICACION() {
		return campoREIDENTIFICACION;
	}





	/**
	 * @param campoREIDENTIFICACION to set
	 */
	public void setCampoREIDENTIFICACION(String campoREIDENTIFICACION) {
		this.campoREIDENTIFICACION = campoREIDENTIFICACION;
	}
	

}
