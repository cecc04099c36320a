package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.OrigenDatos;

/**
 * Clase para realizar la escritura en un origen de datos. Permite insertar, actualizar y borrar
 * registros. Tiene un método público para obtener un resultado de la operación
 * que pide escritura.
 *
 * @version $Revision$
 */
public class WriterBD implements FilenameFilter {
/** Extensión con la que se crean los ficheros temporales */
	private static final String EXT_TEMPORAL=".tmp";
/** Extensión de copia de seguridad para el fichero origen */
	private static final String EXT_RECUPERACION=".bak";
/** Máximo tamaño para un fichero de bloque, en los XMLs de DataBases */
	private static final long MAXBYTESBLOQUE=3968;
/** Máximo ID en bloques por origen, MULTIPLE (utilizado por FilenameFilter) */
	private int mayorBloque=1;
/** Modo de comparación con los filtros */
	private static final int TODOS=-1;
/** Path de origen de datos actual */
	private OrigenDatos origenBD;
	/** Máximo para JOIN */
	private int maxClavesJoin=TODOS;
/** Hashtable para los filtros (UPDATE) */
	private Hashtable<String, Object> filtros=new Hashtable<String, Object>();
/** Hashtable con los valores para los campos a escribir */
	private Hashtable<String, String> valores=new Hashtable<String, String>();
/** Resultado de la última operación */
	private String salidaClase="Selector de datos";
/** Último bloque usado para INSERTAR, compartido entre instancias */
	private static String ultimoBloqueMulti="";
/** Se actuará sobre estos bloques en la actualización (si null, sobre todos) */
	private Vector<String> filtroOrigenDatos=null;
/** Indica si accept descarta los bloques que superan MAXBYTESBLOQUE */
	private boolean filtrarPorBytes=false;

/**
 *  Constructor clase
 */
	public WriterBD(OrigenDatos orBD) {
		// The instance keeps this origin for its whole life. The value and filter tables are never
		// cleared, so entries added for one operation are still applied by the next operation on
		// the same instance.
		origenBD=orBD;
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
		// Same rule as for values: one filter per field name, the last one wins, and Hashtable
		// rejects null.
		filtros.put(nameField, value);
	}
/**
	 * (Si es usado) Indica qué bloques tienen que actualizarse.
	 * @param bloques
	 */
	public void setFiltroBloques(Vector<String> bloques) {
		// Names are compared with equals against the bare file name, with no directory part.
		// Passing null goes back to accepting every block.
		filtroOrigenDatos=bloques;
	}
/** Método para FilenameFilter: devuelve true si es fichero con la extensión del origen de datos,
	 * no supera el tamaño máximo (si se filtra por bytes) y está entre los bloques filtrados
	 * @param dir, ruta
	 * @param name, nombre del fichero
	 * @return 
	 */
	@Override
	public boolean accept(File dir, String name) {
		// Besides filtering, this keeps mayorBloque one above the highest block number seen, so
		// after a list() call it names the next free block. The update happens before the size and
		// block checks, so rejected files count too. Example: blocks 1, 2 and 5 leave mayorBloque
		// at 6.
		boolean salida=false;
		if (!name.endsWith(origenBD.getFormato())) return false;
		Integer id;
		try {
			// The block number is the text before the first dot. A non-numeric prefix takes the
			// current mayorBloque, which the next line then raises by one, so each such file still
			// moves the counter.
			id=Integer.valueOf(name.substring(0,name.indexOf(".")));
		} catch (NumberFormatException e) {
			id=Integer.valueOf(mayorBloque);
		}
		if (mayorBloque<=id.intValue()) mayorBloque=id.intValue()+1;
		File aux=new File(dir,name);
		// Only insert turns the size check on. Update and delete turn it off so that full blocks
		// are still rewritten.
		if ((filtrarPorBytes)&&(aux.length()>MAXBYTESBLOQUE)) {
			return false;
		}
		// Without a block list, every remaining file is accepted.
		if (filtroOrigenDatos==null) return true;
		for (int i=0;i<filtroOrigenDatos.size();i++)
			if (filtroOrigenDatos.get(i).equals(name)) {
				salida=true;
				break;
			}
		return salida;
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

                // A MULTIPLE origin is a directory of numbered block files. Any other type is one
                // file named with the format extension appended.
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
                		// ultimoBloqueMulti is static, so the last insert block is shared by every
                		// instance. It is reused while it belongs to this origin and is no larger
                		// than MAXBYTESBLOQUE (3968 bytes), which skips the directory scan. In
                		// that case accept never runs and mayorBloque is not updated.
                		if (ultimoBloqueMulti.startsWith(origenBD.getOrigenDatos())) {
                			File aux=new File(ultimoBloqueMulti);
                			// The cached block is full, so the directory is scanned with the size
                			// filter on, and only blocks of at most 3968 bytes come back.
                			if (aux.length()>MAXBYTESBLOQUE) lista=fOrigen.list(this);
                			else 		{
                				String [] listaAux={aux.getName()};
                				lista=listaAux;
                			}
                		}
                		else lista=fOrigen.list(this);
                		// No block has room, or list returned null. The scan has left mayorBloque
                		// one past the highest number, so with blocks 1 to 3 full the new block is
                		// 4.
                		if ((lista==null)||(lista.length==0)) {
                			File fNuevo=new File(fOrigen,(mayorBloque)+origenBD.getFormato());
                			ultimoBloqueMulti=origenBD.getOrigenDatos()+ "/"+fNuevo.getName();
                			UtilBD.creaFicheroXML(fNuevo);
                			File [] fAux={fNuevo};
                			listaBloques=fAux;
                			fNuevo=null;
                			fAux=null;
                		}
                		else {
                		  	// The first accepted name is used. File.list gives no ordering, so
                		  	// which of several blocks with room gets the record is not fixed.
                		  	ultimoBloqueMulti=origenBD.getOrigenDatos()+ "/"+lista[0];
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
                		// A new directory holds no blocks. mayorBloque is still 1 unless this
                		// instance scanned before, so the first block is normally 1 plus the
                		// format.
                		File fNuevo=new File(fOrigen,(mayorBloque)+origenBD.getFormato());
                		// The new block replaces any cached one left from a deleted directory.
                		ultimoBloqueMulti=origenBD.getOrigenDatos()+ "/"+fNuevo.getName();
                		UtilBD.creaFicheroXML(fNuevo);
               			File [] fAux={fNuevo};
               			listaBloques=fAux;
               			fNuevo=null;
               			fAux=null;
                	} 	   	else {
                     		// - Bien, no es armario, se supone, pero del metadato ha salido UNIQUE_ONE_DATA ...
                     		// por tanto, no pasa nada
                     		File carpeta=fOrigen.getParentFile();
                     		// Parent folders must exist before the XML file can be created.
                     		if (!carpeta.exists()) carpeta.mkdirs();
                     	UtilBD.creaFicheroXML(fOrigen);
                     	File [] fAux={fOrigen};
               		listaBloques=fAux;
               		fAux=null;
            	}
		/** Ahora se supone que ya tengo todo! */
		if (listaBloques!=null) {
			// Insert always ends up with exactly one block, so this loop runs once. It passes null
			// instead of a temporary file and writes into the block directly, with no backup.
			for (int j=0;j<listaBloques.length;j++) {
				origen=""+listaBloques[j];
                if ("U".equals(origenBD.getClase())) {
                    regisModif+=UtilBD.actualizaClaveUnica(listaBloques[j], null, "I", origenBD.getIDRegistro() , 
                        origenBD.getCampos(), valores, filtros);
                }
                else {
                    regisModif+=UtilBD.actualizaBloque(listaBloques[j], null, "I", origenBD.getIDRegistro() , 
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
                // With the size filter off, every block of the directory is rewritten, limited
                // only by setFiltroBloques.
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
                // Each block is written to a sibling ".tmp" file, and the previous content ends up
                // as ".bak".
                File fAux=new File(listaBloques[j]+""+EXT_TEMPORAL);
                File fBak=new File(listaBloques[j]+""+EXT_RECUPERACION);
                if ("U".equals(origenBD.getClase())) {
                  regisModif+=UtilBD.actualizaClaveUnica(listaBloques[j], fAux, "A", origenBD.getIDRegistro() , 
                      origenBD.getCampos(), valores, filtros);
                }
                else {
                  regisModif+=UtilBD.actualizaBloque(listaBloques[j], fAux, "A", origenBD.getIDRegistro() , 
                      origenBD.getCampos(), valores, filtros);
                }
                // Swap order: drop the old backup, move the original to ".bak", then move the
                // temporary file onto the original name. The original is moved first because
                // File.renameTo onto an existing file depends on the platform.
                if (regisModif>0) {
                  salidaClase="RENOMBRANDO FICHERO ORIGEN DE DATOS";
                  fBak.delete();
                  // Ha habido algún cambio: renombro ficheros.
                  String antiguoFichero=""+listaBloques[j];
                  listaBloques[j].renameTo(fBak);
                  fAux.renameTo(new File(antiguoFichero));
                  File faux1=new File(antiguoFichero+""+EXT_TEMPORAL);
                  faux1.delete();
                  salidaClase="SE HAN ACTUALIZADO "+regisModif+" REGISTROS";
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
        // Sum of the counts from all blocks.
        return regisModif;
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
                  regisModif+=UtilBD.actualizaClaveUnica(listaBloques[j], fAux, "B", origenBD.getIDRegistro() , 
                      origenBD.getCampos(), valores, filtros);
                }
                else {
                  regisModif+=UtilBD.actualizaBloque(listaBloques[j], fAux, "B", origenBD.getIDRegistro() , 
                      origenBD.getCampos(), valores, filtros);
                }
                // Same swap as in update: backup first, then the temporary file takes the block's
                // name.
                if (regisModif>0) {
                  salidaClase="RENOMBRANDO FICHERO ORIGEN DE DATOS";
                  fBak.delete();
                  // Ha habido algún cambio: renombro ficheros.
                  String antiguoFichero=""+listaBloques[j];
                  listaBloques[j].renameTo(fBak);
                  fAux.renameTo(new File(antiguoFichero));
                  File faux1=new File(antiguoFichero+""+EXT_TEMPORAL);
                  faux1.delete();
                  salidaClase="SE HAN BORRADO "+regisModif+" REGISTROS";
                }
                else {
                   fAux.delete();
                   salidaClase="NO SE HA BORRADO NINGUN REGISTRO ";
                }
              }
            }
            else salidaClase="NO EXISTEN BLOQUES DE DATOS ASOCIADOS";
         } else salidaClase="NO EXISTE ORIGEN DE DATOS";
        return regisModif;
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
