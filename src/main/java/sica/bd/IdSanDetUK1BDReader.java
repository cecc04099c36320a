package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.ListaParejas;
import sica.bd.dic.IdSanDetUK1;

/**
 * Esta clase lee la base de datos UK1 de todos los sufijos de la cabecera,
 * filtrando por el identificador.
 */
public class IdSanDetUK1BDReader implements FilenameFilter
{
  private IdSanDetUK1 origenBD;
  private String bloqueOrigen = "";
  private int origen = -1;									// -1 = no definido
  Hashtable bloquesHash = new Hashtable();

  Hashtable tablaDatos = new Hashtable();  					// La gran tabla con los valores.
  
  private int indiceBloque = 0;								// El último bloque tratado. 
  private static final int TODOS = -1;			// Lee todos los registros. 
    
  private String salidaClase = "LOCALIZANDO POR CLAVE UNICA IDSANDET_UK1";
  
  private int moduloOrigen = 0;
  private int uniformidad = 0;

  private Hashtable filtros = new ListaParejas();
  
  /**
   * Each '#'-separated part of NUMDETMAXSUFIJO yields its first two characters as a suffix, so
   * every part needs at least two. Rows from all suffixes accumulate in tablaDatos.
   */
  public IdSanDetUK1BDReader(IdSanCabBD padre, String identi) throws SicaBDException
  {
	  String[] vSufijos = padre.getNUMDETMAXSUFIJO().split("#");
	  
	  for (int i=0; i<vSufijos.length; i++)
	  {
		  // Localiza el origen de los bloques.
		  String sSufijo = vSufijos[i].substring(0, 2);
		  origenBD = new IdSanDetUK1(padre.getREGA(), padre.getACTUACION(), sSufijo);
		  moduloOrigen = origenBD.getMB();

		  // Construye la tabla de los filtros.
		  filtros.remove("a");
		  addFiltro("a", identi);

		  File fTabla = new File(origenBD.getOrigenDatos());

		  if (fTabla.exists())
		  {
			  // Listing goes through accept. A name in the table format without a numeric prefix
			  // throws NumberFormatException out of the constructor.
			  String[] bloqueXML = fTabla.list(this);
			  
			  // Anota los bloques existentes.
			  for (int j=0; bloqueXML != null && j<bloqueXML.length; j++)
			  {
				  if (! bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0)
				  {
	  				// Maps the block number, meaning the name before its first dot, to the file
	  				// name. Names ending in "bak" are left out.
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
   * Acepta los ficheros con el formato de la tabla cuyo nombre empieza por un número de bloque.
   */
  @Override
  public boolean accept(File dir, String name) 
  {
	if (! name.endsWith(origenBD.getFormato())) return false;

	// Un nombre no numérico lanza NumberFormatException.
	Integer.parseInt(name.substring(0, name.indexOf(".")));
	
	return true;
  }
  
  public void addFiltro(String nameField, String value)
  {
		filtros.put(nameField, value);
  }
  
  /**
   * Produces one "c" entry per key in tablaDatos, paired with the key's first element. The order
   * is the Hashtable's, not the read order.
   */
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
