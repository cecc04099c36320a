package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.ListaParejas;
import sica.bd.dic.OrigenDatosU;

/**
 * Clase para realizar la escritura en un origen de datos. Permite insertar, actualizar y borrar
 * registros. Tiene un método público para obtener un resultado de la operación
 * que pide escritura.
 *
 * @version $Revision$
 */
public class WriterUBD implements FilenameFilter {
/** Extensión con la que se crean los ficheros temporales */
	private static final String EXT_TEMPORAL=".tmp";
/** Extensión de copia de seguridad para el fichero origen */
	private static final String EXT_RECUPERACION=".bak";
/** Máximo tamaño para un fichero de bloque, en los XMLs de DataBases */
	private static final long MAXBYTESBLOQUE=32640;
/** Máximo ID en bloques por origen, MULTIPLE (utilizado por FilenameFilter) */
	private int mayorBloque=0;
/** Modo de comparación con los filtros */
	private static final int TODOS=-1;
/** Path de origen de datos actual */
	private OrigenDatosU origenBD;
	/** Máximo para JOIN */
	private int maxClavesJoin=TODOS;
	/** Uniformidad del origen de datos*/
	private int moduloOrigen=0;
	/** Uniformidad del registro insertado*/
	private int uniformidad=0;
/** Hashtable para los filtros (UPDATE) */
	private Hashtable filtros=new ListaParejas();
/** Hashtable con los valores para los campos a escribir */
	private Hashtable<String, String> valores=new Hashtable<String, String>();
/** Resultado de la última operación */
	private String salidaClase="Selector de datos";
/** Se actuará sobre estos bloques en la actualización (si null, sobre todos) */
	private Vector<String> filtroOrigenDatos=null;
/** Indica si accept descarta los bloques que superan MAXBYTESBLOQUE */
	private boolean filtrarPorBytes=false;
/**
 *  Constructor clase
 */
	public WriterUBD(OrigenDatosU orBD) {
		origenBD=orBD;
		// moduloOrigen is the modulus for block uniformity. addFiltro takes the remainder by it,
		// so it must be non-zero before any filter is added, or ArithmeticException is thrown.
		moduloOrigen = origenBD.getMB();
	}
/**
 * Retorna una cadena con el resultado de la operación realizada
 *
 * @return salidaClase
 */
  public String getSalidaClase() {
    return salidaClase;
  }
  /**
   * Máximo de claves para JOIN.
   * @param regis
   */
public void setMaxClavesJoin(int regis) {
	maxClavesJoin=regis;
}
/**
 *
 * Añade un nuevo valor de campo a la lista, para una nueva operación de escritura INSERT o UPDATE.
 *
 * @param name
 * @param value
 */
	public void addValores(String name, String value) {
		// Hashtable keeps one value per field name, so adding the same name again replaces the
		// earlier value. A null name or value throws NullPointerException.
		valores.put(name, value);
	}
/** Añade un nuevo filtro a la lista
	 * @param nameField, nombre del campo
	 * @param value, valor de filtro a aplicar
	 */
	public void addFiltro (String nameField, String value) {
		filtros.put(nameField, value);
		// uniformidad sums the index of every filter value and is kept reduced modulo
		// moduloOrigen, so filter order does not change it. Example: modulus 4 and indices 3 then
		// 2 give (3+2)%4 = 1. It selects which blocks accept considers and the number of a new
		// block.
		uniformidad+=UtilBD.indiceUniformidad(value, moduloOrigen);
		uniformidad=uniformidad%moduloOrigen;
	}
/** Añade un nuevo filtro a la lista
	 * @param nameField, nombre del campo
	 * @param value, valor de filtro a aplicar
	 * @param valorHash, valor que se considerará para el HASHING
	 */
	public void addFiltro (String nameField, String value, String valorHash) {
		// The stored filter value and the hashed value can differ. Only valorHash counts toward
		// uniformidad.
		filtros.put(nameField, value);
		uniformidad+=UtilBD.indiceUniformidad(valorHash, moduloOrigen);
		uniformidad=uniformidad%moduloOrigen;
	}
/**
	 * (Si es usado) Indica qué bloques tienen que actualizarse.
	 * @param bloques
	 */
	public void setFiltroBloques(Vector<String> bloques) {
		// With a block list set, accept checks only membership. There is no extension, uniformity
		// or size test, and mayorBloque is not moved.
		filtroOrigenDatos=bloques;
	}
	/** Método para FilenameFilter: sin filtro de bloques, devuelve true si es fichero con la extensión
	 * del origen de datos, de la misma uniformidad y que no supera el tamaño máximo (si se filtra por bytes);
	 * con filtro, si está entre los bloques filtrados
	 * @param dir, ruta
	 * @param name, nombre del fichero
	 * @return 
	 */
	@Override
	public boolean accept(File dir, String name) {
		boolean salida=false;
		// Without a block list, only blocks whose number falls in the record's uniformity class
		// pass.
		if (filtroOrigenDatos==null) {
			if (!name.endsWith(origenBD.getFormato())) return false;
			// The prefix before the first dot must be numeric. Any other file with the format
			// extension makes parseInt throw NumberFormatException out of list().
			int numBloque=Integer.parseInt(name.substring(0, name.indexOf(".")));
			if (UtilBD.indiceUniformidad(numBloque, moduloOrigen)!=uniformidad) return false;
			// mayorBloque moves to the block number plus moduloOrigen, not plus one. The update
			// happens before the size check, so full blocks count too. Example: modulus 4 and
			// block 5 give 9.
			if (mayorBloque<=numBloque) mayorBloque=numBloque+moduloOrigen;
			File aux=new File(dir,name);
			// Only insert turns the size check on. Update and delete turn it off so that full
			// blocks are still rewritten.
			if ((filtrarPorBytes)&&(aux.length()>MAXBYTESBLOQUE)) {
				return false;
			}
			return true;
		} else {
			if (filtroOrigenDatos.contains(name)) salida=true;
			return salida;
		}
	}
/**
 * Inserta una nueva fila -registro-.
 *
 * @return bloque en el que se ha actualizado la información
 * @throws SicaBDException
 */
	  public String insert() throws SicaBDException {
	    // Si OrigenDatos (origenBD.getOrigenDatos()) existe y es MULTIPLE, quiere decir que la
	    // construcción se ha hecho. Por tanto, simplemente hay que unir el path.
	    // En otro caso, crearlo entero!
		String origenModificado="";
		String origen="";
		File fOrigen=null;
		int regisModif=0;
		File[] listaBloques=null;
                // Tengo que montar el nombre del origen, para buscar BLOQUES (mirar accept)
                // Puede ser [X, X.xxx, X.xxx(+ DATOS), X] y ser o no ARMARIO.
                if (origenBD.getTipo().equals("MULTIPLE")) fOrigen=new File(origenBD.getOrigenDatos());
                       else fOrigen=new File(origenBD.getOrigenDatos()+ origenBD.getFormato());

                if (fOrigen.exists()) {
                	// Puede ser UNIQUE o MULTIPLE (pertenece o no a ARMARIO). Soy lazy, lo miro luego.
                	if (fOrigen.isFile()) {
                		File [] fAux={fOrigen};
                		listaBloques=fAux;
                       fAux=null;
                	}
                	else {
                		// Hay varios. Si alguno está por debajo del máximo, le añado el registro.
                		// Sino, he de crear el siguiente.
                		// Con accept (FilenameFilter) se recorre la lista de ficheros
                		// y se guarda el número de bloque mayor.
                		filtrarPorBytes=true;
                		String [] lista=null;
                		// There is no cached block here, so every insert scans the directory with
                		// the size filter (32640 bytes).
                		lista=fOrigen.list(this);
                		if ((lista==null)||(lista.length==0)) {
                			// The new block is numbered mayorBloque, which already falls in this
                			// uniformity class, or uniformidad itself if no block of this class
                			// exists at all, so for uniformity 3 the block is 3 plus the format.
                			File fNuevo=new File(fOrigen,(mayorBloque>0?mayorBloque:uniformidad)+origenBD.getFormato());
                			UtilBD.creaFicheroXML(fNuevo);
                			File [] fAux={fNuevo};
                			listaBloques=fAux;
                			fNuevo=null;
                			fAux=null;
                		}
                		else {
                          	File [] fAux={new File(fOrigen,lista[0])};
                           	listaBloques=fAux;
                           	fAux=null;
                		}
                	}
                }
                else
                	// No hay nada. Creo una nueva instancia.
                	if (origenBD.getTipo().equals("MULTIPLE"))
                	{
                		// - No es armario, debo crear el directorio. Luego el fichero (numeros).
                		fOrigen.mkdirs();
                		// A fresh directory has no blocks. mayorBloque is 0 unless this instance
                		// scanned before, so the first block is numbered with the uniformity
                		// itself.
                		File fNuevo=new File(fOrigen,(mayorBloque+uniformidad)+origenBD.getFormato());
                		UtilBD.creaFicheroXML(fNuevo);
               			File [] fAux={fNuevo};
               			listaBloques=fAux;
               			fNuevo=null;
               			fAux=null;
                	} 	   	else {
                     		// - Bien, no es armario, se supone, pero del metadato ha salido UNIQUE_ONE_DATA ...
                     		// por tanto, no pasa nada
                     		File carpeta=fOrigen.getParentFile();
                     		if (!carpeta.exists()) carpeta.mkdirs();
                     	UtilBD.creaFicheroXML(fOrigen);
                     	File [] fAux={fOrigen};
               		listaBloques=fAux;
               		fAux=null;
            	}
		/** Ahora se supone que ya tengo todo! */
		if (listaBloques!=null) {
			// There is exactly one block, so the loop makes one pass. Insert writes in place with
			// no temporary file and no backup.
			for (int j=0;j<listaBloques.length;j++) {
				origen=""+listaBloques[j];
                if ("U".equals(origenBD.getClase())) {
                    regisModif=UtilBD.actualizaClaveUnica(listaBloques[j], null, "I", origenBD.getIDRegistro() ,
                        origenBD.getCampos(), valores, filtros);
                }
                else {
                    regisModif=UtilBD.actualizaBloque(listaBloques[j], null, "I", origenBD.getIDRegistro() ,
                        origenBD.getCampos(), valores, filtros);
                }
                // If nothing was written, origenModificado stays empty and the caller gets an
                // empty string.
                if (regisModif>0) {
                 	origenModificado=origen;
                  	salidaClase="SE HAN ACTUALIZADO "+regisModif+" REGISTROS";
                }
                else salidaClase="NO SE HA ACTUALIZADO NINGUN REGISTRO ";
			}
		}
		else salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";
		return origenModificado;
	  }
/**
 * Actualiza los datos indicados para las condiciones de los filtros
 *
 * @return número de registros actualizados
 * @throws SicaBDException
 */
  public int update() throws SicaBDException {
        File fOrigen=null;
        int regisModif=0;
        int totalModif=0;
        File[] listaBloques=null;
        // Tengo que montar el nombre del origen, para buscar BLOQUES (mirar accept)
        // Puede ser [X, X.xxx, X.xxx(+ DATOS), X] y ser o no ARMARIO.
           if (origenBD.getTipo().equals("MULTIPLE")) fOrigen=new File(origenBD.getOrigenDatos());
               else fOrigen=new File(origenBD.getOrigenDatos()+ origenBD.getFormato());
        if (fOrigen.exists()) {
            // Puede ser UNIQUE o MULTIPLE (pertenece o no a ARMARIO). Soy lazy, lo miro luego.
            if (fOrigen.isFile()) {
               File [] fAux={fOrigen};
               listaBloques=fAux;
                fAux=null;
            }
            else {
                // With the size filter off, every block of this uniformity class is rewritten,
                // full ones included.
                filtrarPorBytes=false;
                String [] lista=fOrigen.list(this);
                File [] fAux=new File[lista.length];
                for (int i=0;i<lista.length;i++)
                   fAux[i]=new File(fOrigen.toString()+"/"+lista[i]);
                listaBloques=fAux;
                fAux=null;
            }

            if (listaBloques!=null) {
              for (int j=0;j<listaBloques.length;j++) {
                File fAux=new File(listaBloques[j]+""+EXT_TEMPORAL);
                File fBak=new File(listaBloques[j]+""+EXT_RECUPERACION);
                if ("U".equals(origenBD.getClase())) {
                  // regisModif holds this block's count. Each block's swap depends only on its own
                  // count, and the method returns the total over all blocks.
                  regisModif=UtilBD.actualizaClaveUnica(listaBloques[j], fAux, "A", origenBD.getIDRegistro() ,
                      origenBD.getCampos(), valores, filtros);
                }
                else {
                  regisModif=UtilBD.actualizaBloque(listaBloques[j], fAux, "A", origenBD.getIDRegistro() ,
                      origenBD.getCampos(), valores, filtros);
                }
                if (regisModif>0) {
                  salidaClase="RENOMBRANDO FICHERO ORIGEN DE DATOS";
                  // Swap order: drop the old backup, move the original to ".bak", then move the
                  // temporary file onto the original name.
                  fBak.delete();
                  // Ha habido algún cambio: renombro ficheros.
                  String antiguoFichero=""+listaBloques[j];
                  listaBloques[j].renameTo(fBak);
                  if (fAux.renameTo(new File(antiguoFichero))) totalModif+=regisModif;
                  else fBak.renameTo(new File(antiguoFichero));
                  File faux1=new File(antiguoFichero+""+EXT_TEMPORAL);
                  faux1.delete();
                  salidaClase="SE HAN ACTUALIZADO "+totalModif+" REGISTROS";
                }
                else {
                   // Nothing matched, so the temporary file is discarded and the block is left
                   // untouched.
                   fAux.delete();
                   salidaClase="NO SE HA ACTUALIZADO NINGUN REGISTRO ";
                }
              }
            }
            else salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";
         } else salidaClase="NO EXISTE ORIGEN DE DATOS";
        return totalModif;
  }

/**
 * Borra las filas que coincidan con la condición del filtro
 *
 * @return número de registros borrados
 * @throws SicaBDException
 */
  public int delete() throws SicaBDException {
        File fOrigen=null;
        int regisModif=0;
        int totalModif=0;
        File[] listaBloques=null;
        // Tengo que montar el nombre del origen, para buscar BLOQUES (mirar accept)
        // Puede ser [X, X.xxx, X.xxx(+ DATOS), X] y ser o no ARMARIO.
           if (origenBD.getTipo().equals("MULTIPLE")) fOrigen=new File(origenBD.getOrigenDatos());
               else fOrigen=new File(origenBD.getOrigenDatos()+ origenBD.getFormato());
        if (fOrigen.exists()) {
            // Puede ser UNIQUE o MULTIPLE (pertenece o no a ARMARIO). Soy lazy, lo miro luego.
            if (fOrigen.isFile()) {
               File [] fAux={fOrigen};
               listaBloques=fAux;
                fAux=null;
            }
            else {
                // As in update, full blocks must be included so that rows can be removed from
                // them.
                filtrarPorBytes=false;
                String [] lista=fOrigen.list(this);
                File [] fAux=new File[lista.length];
                for (int i=0;i<lista.length;i++)
                   fAux[i]=new File(fOrigen.toString()+"/"+lista[i]);
                listaBloques=fAux;
                fAux=null;
            }
            if (listaBloques!=null) {
              for (int j=0;j<listaBloques.length;j++) {
                File fAux=new File(listaBloques[j]+""+EXT_TEMPORAL);
                File fBak=new File(listaBloques[j]+""+EXT_RECUPERACION);
                if ("U".equals(origenBD.getClase())) {
                  // As in update, the count is per block. Only blocks with deletions are swapped,
                  // and the return value is the total over all blocks.
                  regisModif=UtilBD.actualizaClaveUnica(listaBloques[j], fAux, "B", origenBD.getIDRegistro() ,
                      origenBD.getCampos(), valores, filtros);
                }
                else {
                  regisModif=UtilBD.actualizaBloque(listaBloques[j], fAux, "B", origenBD.getIDRegistro() ,
                      origenBD.getCampos(), valores, filtros);
                }
                if (regisModif>0) {
                  salidaClase="RENOMBRANDO FICHERO ORIGEN DE DATOS";
                  fBak.delete();
                  // Ha habido algún cambio: renombro ficheros.
                  String antiguoFichero=""+listaBloques[j];
                  listaBloques[j].renameTo(fBak);
                  if (fAux.renameTo(new File(antiguoFichero))) totalModif+=regisModif;
                  else fBak.renameTo(new File(antiguoFichero));
                  File faux1=new File(antiguoFichero+""+EXT_TEMPORAL);
                  faux1.delete();
                  salidaClase="SE HAN BORRADO "+totalModif+" REGISTROS";
                }
                else {
                   fAux.delete();
                   salidaClase="NO SE HA BORRADO NINGUN REGISTRO ";
                }
              }
            }
            else salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";
         } else salidaClase="NO EXISTE ORIGEN DE DATOS";
        return totalModif;
  }
/**
 * Devuelve la revisión CVS
 *
 * @return revisión CVS
 */

  public static String getVersion() {
      return "$Revision$";
  }
}
