/*
 * Finds the single IDSANDET_UK1 record whose field "a" equals a given identifier, keeps its field
 * "b" and the block file it came from, and writes staged changes back. A constructor reads through
 * ReaderUBD and sets origen to 2 when one record exists or to 1 when none does, and more than one
 * match throws. Callers stage a change with setBLOQUE or borrar, then call grabarBD, which picks
 * delete, update or insert from origen and the flags and runs it through WriterUBD.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdSanDetUK1;

public class IdSanDetUK1BD
{
  /**
   * Table descriptor that both the reader in the constructors and the writer in grabarBD are built
   * from.
   */
  private IdSanDetUK1 origenBD;

  /**
   * Path of the block file holding the record; it stays empty until a read finds a record or an
   * insert returns a path.
   */
  private String bloqueOrigen = "";
  
  private String campoIDENTI = "";
  
  private String campoBLOQUE = "";
  
  private int origen = -1;									// -1 = no definido, 1 = a partir de IdSan, 2 = leido de la bd
  
  /**
   * Set by setBLOQUE and cleared after a successful grabarBD; without it grabarBD writes nothing
   * unless borrar was called.
   */
  private boolean modificado = false;
  
  private boolean borrado = false;
  
  private String salidaClase = "LOCALIZANDO POR CLAVE UNICA IDSANDET_UK1";
  
  public IdSanDetUK1BD(String explotacion, String actuacion, String identi) throws SicaBDException
  {
    Hashtable tablaDatos = null;
    // Origen de los datos.
    origenBD = new IdSanDetUK1(explotacion, actuacion);
    ReaderUBD rbd = new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a", identi);
	rbd.setFiltroSAR(true);
    // A null table and a table with no entry under the empty key both mean no record, so origen
    // becomes 1 and a later save inserts.
    tablaDatos = rbd.recuperaDatos();
    if (tablaDatos == null)
    {
      salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK1";
      origen = 1;
      campoIDENTI = identi;
    }
    else
    {
		Vector datos = (Vector) tablaDatos.get(new Vector());
		
		if (datos == null)
		{
			salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK1";
			origen = 1;
			campoIDENTI = identi;
		}
		else
		{
			// A unique key should match once, so two or more rows throw SicaBDException code 4
			// carrying the identifier.
			if (datos.size() > 1)
			{
				SicaBDException ex = new SicaBDException("IDSANDET_UK1", 4, identi);
				throw ex;
			}
			salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET_UK1";
			datos = (Vector) datos.get(0);
			origen = 2;   
			// Element 0 of the row is taken as the block path and element 1 as field "b".
			bloqueOrigen = (String) datos.get(0);   
			campoIDENTI = identi;
			campoBLOQUE = (String) datos.get(1);   
		}
    }
  }
  
  /*
  * Constructor con el sufijo incluido
  */
  public IdSanDetUK1BD(String explotacion, String actuacion, String identi, String sSufijo) throws SicaBDException
  {
    // Same lookup as the three-argument constructor, but the descriptor is built with the given
    // suffix.
    Hashtable tablaDatos = null;
    // Origen de los datos.
    origenBD = new IdSanDetUK1(explotacion, actuacion, sSufijo);
    ReaderUBD rbd = new ReaderUBD(origenBD);
    rbd.addCampos("b");
    rbd.addFiltro("a", identi);
	rbd.setFiltroSAR(true);
    tablaDatos = rbd.recuperaDatos();
    if (tablaDatos == null)
    {
      salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK1";
      origen = 1;
      campoIDENTI = identi;
    }
    else
    {
		Vector datos = (Vector) tablaDatos.get(new Vector());
		
		if (datos == null)
		{
			salidaClase = "NO HAY REGISTRO ASOCIADOS EN IDSANDET_UK1";
			origen = 1;
			campoIDENTI = identi;
		}
		else
		{
			if (datos.size() > 1)
			{
				SicaBDException ex = new SicaBDException("IDSANDET_UK1", 4, identi);
				throw ex;
			}
			salidaClase = "EXISTE REGISTRO ASOCIADO EN IDSANDET_UK1";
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
   * Returns false for an unchanged value, so the record is not marked modified.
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
   * Action codes are "B" to delete a read record (origen 2), "A" to update a modified read record,
   * "I" to insert a modified record never stored, and "" otherwise. For example, a record that was
   * not found, followed by setBLOQUE("X"), gives origen 1 and modificado true, so the action is
   * "I".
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

    	// Restricts the writer to the record's own block, using the file name without its
    	// directory.
    	if (!bloqueOrigen.equals(""))
    	{
    		Vector ve = new Vector();
    		ve.add(new File(bloqueOrigen).getName());
    		wr.setFiltroBloques(ve);
    	}
    			
    	wr.addValores("a", campoIDENTI);
    	wr.addValores("b", campoBLOQUE);
      	wr.addFiltro("a", campoIDENTI);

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
    		// The insert returns the block path it wrote, which is kept so later updates and
    		// deletes target that block; an empty result counts as failure.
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
    
    // After a delete, origen becomes 1 while borrado stays set, so a later grabarBD finds no
    // action and reports no changes.
    if (correcto)
    {
    	modificado = false;
        // Modifica el origen.
    	if (borrado)
    		origen = 1;
    	else if (!accion.equals(""))
    		origen = 2;
    }
    else
    {
        // Any failed write throws code 11 with the action's message; modificado and origen are
        // left unchanged.
        SicaBDException ex = new SicaBDException("IDSANDET_UK1",11,salidaClase);
        throw ex;
    }
  }
  
  public int getOrigen() { return origen; }
  
  public static String getVersion() { return "$Revision$"; }
}
