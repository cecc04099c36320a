/*
 * Finds the single IDSANDET_UK2 record whose field "a" matches an identifier, holds its fields "a"
 * and "b" and its block file, and saves staged changes back. A constructor reads through
 * ReaderUBD, passing the identifier together with its last four characters, and sets origen to 2
 * when one record exists or to 1 when none does. setIDENTI and setBLOQUE stage new values, borrar
 * stages a delete, and grabarBD then chooses delete, update or insert and writes through
 * WriterUBD. Because the identifier itself can change, campoIDENTIOrigen keeps the value the
 * record is stored under until a save succeeds.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSanDetUK2;

public class IdSanDetUK2BD
{
  private IdSanDetUK2 origenBD;

  private String bloqueOrigen = "";

  /**
   * Set only when the read finds a record and after each successful save, so it still holds the
   * stored identifier after setIDENTI changes campoIDENTI.
   */
  private String campoIDENTIOrigen = "";
  
  private String campoIDENTI = "";
  
  private String campoBLOQUE = "";
  
  private int origen = -1;									// -1 = no definido, 1 = a partir de IdSan, 2 = leido de la bd
  
  private boolean modificado = false;
  
  private boolean borrado = false;
  
  private String salidaClase = "LOCALIZANDO POR CLAVE UNICA IDSANDET_UK2";
  
  public IdSanDetUK2BD(String explotacion, String actuacion, String identi) throws SicaBDException
  {
    Hashtable tablaDatos = null;
    // Origen de los datos.
    origenBD = new IdSanDetUK2(explotacion, actuacion);
    ReaderUBD rbd = new ReaderUBD(origenBD);
    rbd.addCampos("a");
    rbd.addCampos("b");
    
    // The filter carries the identifier and its last four characters; for example, "ES0012345678"
    // gives "5678". A null identifier or one shorter than four characters makes this line throw.
    rbd.addFiltro("a", identi, identi.substring(identi.length()-4, identi.length()));
	rbd.setFiltroSAR(true);
    tablaDatos = rbd.recuperaDatos();
    if (tablaDatos == null)
    {
      salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK2";
      origen = 1;
      campoIDENTI = identi;
    }
    else
    {
		Vector datos = (Vector) tablaDatos.get(new Vector());
		
		if (datos == null)
		{
			salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK2";
			origen = 1;
			campoIDENTI = identi;
		}
		else
		{
			// Two or more matching rows throw SicaBDException code 4; with one row, element 0 is
			// taken as the block path and element 1 as field "b".
			if (datos.size() > 1)
			{
				SicaBDException ex = new SicaBDException("IDSANDET_UK2", 4, identi);
				throw ex;
			}
			campoIDENTIOrigen = identi;
			salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET_UK2";
			datos = (Vector) datos.get(0);
			origen = 2;   
			bloqueOrigen = (String) datos.get(0);   
			campoIDENTI = identi;
			campoBLOQUE = (String) datos.get(1);   
		}
    }
  }
  
/*
* Constructor con el sufijo incluido
*/
	public IdSanDetUK2BD(String explotacion, String actuacion, String identi, String sSufijo) throws SicaBDException
	{
		Hashtable tablaDatos = null;
		// Origen de los datos.
		origenBD = new IdSanDetUK2(explotacion, actuacion, sSufijo);
		ReaderUBD rbd = new ReaderUBD(origenBD);
		rbd.addCampos("a");
		rbd.addCampos("b");
		
		// Same lookup as the three-argument constructor, but against the descriptor built with the
		// given suffix.
		rbd.addFiltro("a", identi, identi.substring(identi.length()-4, identi.length()));
		rbd.setFiltroSAR(true);
		tablaDatos = rbd.recuperaDatos();
		if (tablaDatos == null)
		{
			salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK2";
			origen = 1;
			campoIDENTI = identi;
		}
		else
		{
			Vector datos = (Vector) tablaDatos.get(new Vector());
			
			if (datos == null)
			{
				salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK2";
				origen = 1;
				campoIDENTI = identi;
			}
			else
			{
				if (datos.size() > 1)
				{
					SicaBDException ex = new SicaBDException("IDSANDET_UK2", 4, identi);
					throw ex;
				}
				campoIDENTIOrigen = identi;
				salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET_UK2";
				datos = (Vector) datos.get(0);
				origen = 2;   
				bloqueOrigen = (String) datos.get(0);   
				campoIDENTI = identi;
				campoBLOQUE = (String) datos.get(1);   
			}
		}
	}
  public String getIDENTI() { return campoIDENTI; }
  
  public String getBLOQUE() { return campoBLOQUE; }
  
  /**
   * Returns false for an unchanged value, leaving modificado untouched.
   */
  public boolean setBLOQUE(String bloque) 
  {
    if (!campoBLOQUE.equals(bloque) && esValidoBLOQUE(bloque))
    {
      campoBLOQUE = bloque;
	  modificado = true;
	  return true;
    }
	else
	{
	  return false;
	}   
  }
  
  /**
   * Rejects null, empty or unchanged identifiers. An accepted one marks the record modified, so
   * for a stored record grabarBD writes the new field "a" while locating the row by the old
   * identifier.
   */
  public boolean setIDENTI(String identi)
  {
    if (!campoIDENTI.equals(identi) && esValidoIDENTI(identi))
    {
      campoIDENTI = identi;
      modificado = true;
	  return true;
    }
	else
	{ 
	  return false;
	}   
  }
  
  public boolean esValidoIDENTI(String identi)
  {
    boolean salida = true;
    
    if (identi == null || identi.equals("")) salida = false;
    
    return salida;
  }
  
  public boolean esValidoBLOQUE(String bloque)
  {
	boolean salida =  true;
	
	return salida;
  }
  
  public String getSalidaClase() { return salidaClase; }
  
  public void borrar() { borrado = true; }
  
  /**
   * Action codes are "B" to delete a read record, "A" to update a modified read record (origen 2),
   * "I" to insert a modified record never stored, and "" when nothing is staged. For example,
   * setIDENTI on a record that was not found yields "I".
   */
  public void grabarBD() throws SicaBDException
  {
	boolean correcto = false;

	String accion = "";
    
    if (borrado)
    {
    	// Borra
    	if (origen == 2) accion = "B"; else accion = "";
    }
    else
    {
    	// Actualiza o Inserta
    	if (modificado)
    	{
    		if (origen == 2) accion = "A"; else accion = "I";
    	}
    	else
    	{
    		accion = "";
    	}
    }
    
    if (!accion.equals(""))
    {
    	WriterUBD wr = new WriterUBD(origenBD);

    	if (!bloqueOrigen.equals(""))
    	{
    		Vector ve = new Vector();
    		ve.add(new File(bloqueOrigen).getName());
    		wr.setFiltroBloques(ve);
    	}
    			
    	wr.addValores("a", campoIDENTI);
    	wr.addValores("b", campoBLOQUE);
      	// For a stored record the filter uses the identifier it was stored under.
      	String filtroIDENTI = (origen == 2) ? campoIDENTIOrigen : campoIDENTI;
      	// The four-character suffix comes from whichever identifier was chosen, so the same length
      	// rule as in the constructor applies.
      	wr.addFiltro("a", filtroIDENTI, filtroIDENTI.substring(filtroIDENTI.length()-4, filtroIDENTI.length()));

      	if (accion.equals("A"))
      	{
    		correcto = wr.update() == 1;
    		salidaClase = "ACTUALIZACION REGISTRO";
      	}
      	else if (accion.equals("B"))
      	{
    		correcto = wr.delete() == 1;
    		salidaClase = "BORRADO REGISTRO";
      	}
      	else if (accion.equals("I"))
      	{
    		// The returned block path becomes bloqueOrigen for later writes; an empty path means
    		// the insert failed.
    		bloqueOrigen = wr.insert();
    		correcto = !bloqueOrigen.equals("");
    		salidaClase = "CREACION REGISTRO";
      	}
    }
    else
    {
      correcto = true;
      salidaClase = "NO SE HAN REALIZADO CAMBIOS";
    }
    
    if (correcto)
    {
    	modificado = false;
    	// For example, if "ES0012345678" is read, setIDENTI("ES0087654321") is called and the save
    	// succeeds, the update filters on the old value and the stored identifier then becomes the
    	// new one.
    	campoIDENTIOrigen = campoIDENTI;
        // Modifica el origen.
    	if (borrado)
    		origen = 1;
    	else if (!accion.equals(""))
    		origen = 2;
    }
    else
    {
        // A failed write throws code 11 with the action's message, and modificado stays set.
        SicaBDException ex = new SicaBDException("IDSANDET_UK2",11,salidaClase);
        throw ex;
    }
  }
  
  public int getOrigen() { return origen; }
  
  public static String getVersion() { return "$Revision$"; }
}
