/*
 * Looks up the IDSITDET row whose field f equals the given identifier and copies four of its
 * values into plain fields exposed by getters and setters. When nothing matches, the fields remain
 * empty strings; nothing is written back.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSitDet;

public class IdSitDetReidentReader 
{
	private IdSitDet origenBD=null;
	private String campoIDENTI ="";
  private String campoIDELECTRONICO="";
  private String campoESPECIE ="";
  private String campoREIDENTIFICACION ="";


  public IdSitDetReidentReader(IdSitCabBD padre, String identi) throws SicaBDException, Exception
  {
  	 Hashtable tablaDatos=null;

  	 this.origenBD = new IdSitDet(padre.getREGA(),padre.getACTUACION());
 
    ReaderBD rbd = new ReaderBD(this.origenBD);
    rbd.addCampos("c");
    rbd.addCampos("d");    
    rbd.addCampos("b");        
    rbd.addCampos("f");
    // Filters on f with identi; if several rows match, only the first is kept.
    rbd.addFiltro("f",identi);
   
    tablaDatos=rbd.recuperaDatos();
  	if (tablaDatos!=null) {
  		Vector datos =(Vector)tablaDatos.get(new Vector());
  		if (datos!=null) {
  			 datos =(Vector)datos.get(0);
  			 // Row values are read from positions 1 to 4 and assigned in the same order the fields
  			 // were requested.
  			 this.setCampoIDENTI((String)datos.get(1));
         this.setCampoIDELECTRONICO((String)datos.get(2));    
         this.setCampoESPECIE((String)datos.get(3));           
         this.setCampoREIDENTIFICACION((String)datos.get(4));                     
        }
  	}
  }

	public String getCampoIDENTI() {
		return this.campoIDENTI;
	}
	
	public void setCampoIDENTI(String valor) {
		this.campoIDENTI=valor;
	}
		
	public String getCampoIDELECTRONICO() {
		return this.campoIDELECTRONICO;
	}
	
	public void setCampoIDELECTRONICO(String valor) {
		this.campoIDELECTRONICO=valor;
	}

	public String getCampoESPECIE() {
		return this.campoESPECIE;
	}
	
	public void setCampoESPECIE(String valor) {
		this.campoESPECIE=valor;
	}


	public String getCampoREIDENTIFICACION() {
		return this.campoREIDENTIFICACION;
	}
	
	public void setCampoREIDENTIFICACION(String valor) {
		this.campoREIDENTIFICACION=valor;
	}

}
