package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.ListaParejas;
import sica.bd.dic.IdSanDetUK2;

/**
 * Esta clase lee la base de datos UK2 de todos los sufijos de la cabecera,
 * filtrando por el identificador. Filtra los números de bloques antes de ir a leerlos.
 */
public class IdSanDetUK2BDReader implements FilenameFilter
{
  private IdSanDetUK2 origenBD;

  private String bloqueOrigen = "";
  private int origen = -1;									// -1 = no definido
  Hashtable bloquesHash = new Hashtable();

  Hashtable tablaDatos = new Hashtable();  					// La gran tabla con los valores.
  
  private int indiceBloque = 0;								// El último bloque tratado. 
  private static final int TODOS = -1;			// Lee todos los registros. 
    
  private String salidaClase = "LOCALIZANDO POR CLAVE UNICA IDSANDET_UK2";
  
  // Para validar que el numeroBloque pertenece al grupo con el que
  // se trabaja.
  private int moduloOrigen = 0;
  private int uniformidad = 0;

  private Hashtable filtros = new ListaParejas();
  
  public IdSanDetUK2BDReader(IdSanCabBD padre, String identi) throws SicaBDException
  {
	  // Each '#'-separated part gives a two-character suffix. Rows from every suffix accumulate in
	  // tablaDatos.
	  String[] vSufijos = padre.getNUMDETMAXSUFIJO().split("#");
	  
	  for (int i=0; i<vSufijos.length; i++)
	  {
		  // Localiza el origen de los bloques.
		  String sSufijo = vSufijos[i].substring(0, 2);
		  origenBD = new IdSanDetUK2(padre.getREGA(), padre.getACTUACION(), sSufijo);
		  // This must be read before addFiltro below, which computes uniformidad from it, so each
		  // suffix gets its own group.
		  moduloOrigen = origenBD.getMB();

		  // Construye la tabla de los filtros.
		  filtros.remove("a");
		  addFiltro("a", identi);
	
		  File fTabla = new File(origenBD.getOrigenDatos());
	
		  if (fTabla.exists())
		  {
			  // Listing goes through accept, so only blocks of the identifier's group are read. A
			  // non-numeric prefix throws NumberFormatException.
			  String[] bloqueXML = fTabla.list(this);
			  
			  // Anota los bloques existentes.
			  for (int j=0; bloqueXML != null && j<bloqueXML.length; j++)
			  {
				  if (! bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0)
				  {
	  				// Maps the block number, the name before the first dot, to the file name.
	  				// Names ending in "bak" are left out.
	  				bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j].indexOf(".")), bloqueXML[j]);
			      }
			  }
			  
			  for (int j = 0; bloqueXML != null && j < bloqueXML.length; j++)
			  {
				  File fOrigen = new File(origenBD.getOrigenDatos() + "/" + bloqueXML[j]);
				  Vector camposClave = new Vector();
				  Vector camposBloque = new Vector();
				  camposClave.add("a");
				  
				  UtilBD.cursorFiltroCCCCARlike("E", fOrigen, origenBD.getIDRegistro(), camposClave, camposBloque, filtros, TODOS, tablaDatos);
			  }
		  }
	  }
  }
  
  /**
   * Acepta solo los bloques del formato de la tabla que pertenecen al grupo del filtro.
   */
  @Override
  public boolean accept(File dir, String name) 
  {
	// Cada fichero describe un número de bloque y el número de bloque al grupo que pertence.
	if (! name.endsWith(origenBD.getFormato())) return false;

	int numBloque = Integer.parseInt(name.substring(0, name.indexOf(".")));
	
	// Compared against uniformidad from the filter value, so blocks of other groups are skipped
	// without being opened.
	if (UtilBD.indiceUniformidad(numBloque, moduloOrigen) != uniformidad) return false;
	return true;
  }
  
  public void addFiltro(String nameField, String value)
  {
		filtros.put(nameField, value);
		
		uniformidad = UtilBD.indiceUniformidad(value, moduloOrigen);
		// Keeps the group in 0..moduloOrigen-1 for non-negative values. A moduloOrigen of 0 throws
		// ArithmeticException.
		uniformidad = uniformidad % moduloOrigen;
  }
  
  public ContenidoLIST generaContenidoLIST()
  {
    Vector indice = new Vector();
    Vector crotales = new Vector();
    
    int i = 0;
    
    if (tablaDatos == null)
    {
      System.out.println("ContenidoLIST. No hay datos asociados");
      return new ContenidoLIST(indice, crotales);
    }
    
    // Produces one "c" entry per key, paired with its first element, in Hashtable order.
    for (Enumeration en=tablaDatos.keys();en.hasMoreElements();)
    {
      
      indice.add("c");
      crotales.add(((Vector) en.nextElement()).get(0));
      
      i++;
    }
    ContenidoLIST lista = new ContenidoLIST(indice, crotales); 
    
    return lista;
  }
  
  public String getSalidaClase() { return salidaClase; }
  
  public int getOrigen() { return origen; }

  public boolean tieneDatos()
  {
    if (tablaDatos.size() > 0) return true; else return false;
  }
}
