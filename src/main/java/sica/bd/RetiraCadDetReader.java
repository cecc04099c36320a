package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Validadores;
import sica.bd.dic.RetiraCadDet;

/**
 * Clase que implementa el control sobre la Base de datos para los eventos de lectura.<br>
 * Usa las clases sica.bd.dic.RetiraCadDet y sica.bd.ReaderBD.<br>
 */
public class RetiraCadDetReader {
  
  Hashtable bloquesHash = new Hashtable(); 
  private int indiceBloque = 0;
  private RetiraCadDet origenBD = null;
  Hashtable tablaDatos = null;
  private String campoNUM = "";
  private String campoIDENTI = "";
  private String campoIDELECTRONICO = "";

  private String salidaClase = "BUSCANDO DATOS EN RECADDET";
  
  private TCRiiaespecieReader especieR;
  private TCSexoReader sexoR;
  
  private String familia;

  
	/**
   * Crea un objeto para acceder a los registros de la base de datos para una cabecera especificada.
	 * @param padre Instancia del objeto cabecera desde el que se accede a este objeto.
	 * @param vBD Objeto Validadores del que se obtienen los lectores de especie y sexo.
	 * @throws sica.bd.SicaBDException si se produce alguna inconsistencia en los datos que provoca que se deba abortar la ejecucion (error en el proceso de inicializacion).
	 * @throws java.lang.Exception si se produce alguna otra inconsistencia en los datos.
	 */
  public RetiraCadDetReader(RetiraCadCabBD padre, Validadores vBD) throws SicaBDException, Exception {
    familia = padre.getFAMILIA();
    especieR = vBD.getEspecie();
    sexoR = vBD.getSexo();
    
    origenBD = new RetiraCadDet(padre.getREGA(), padre.getACTUACION());
    
    File fTabla = new File(origenBD.getOrigenDatos());
		if(fTabla.exists()){ 
      String[] bloqueXML = fTabla.list();
      for(int j=0; bloqueXML!=null && j<bloqueXML.length;j++){
        if(!bloqueXML[j].endsWith("bak")){
          // Files ending in "bak" are skipped. Every other name must contain a dot, and the part
          // before it becomes the block key, so "3.xml" gives "3".
          bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j].indexOf(".")) , bloqueXML[j]);
        }
      }
    }
    
    // Starts at the block count minus one, so 3 files give index 2, or 0 when there are none. No
    // block is loaded until a move or reload.
    indiceBloque = getTotalBloques()-1;
    if(indiceBloque < 0) indiceBloque = 0;
	}


	public boolean cargaBloqueSiguiente() {
    if(bloquesHash.containsKey(String.valueOf(indiceBloque+1))){
      // The index moves before loading, so it stays moved even if the load finds no data.
      indiceBloque++;
			return cargaBloque((String) bloquesHash.get(String.valueOf(indiceBloque)));
    }else {
      return false;
    }
	}

	public boolean cargaBloqueAnterior() {
    if(bloquesHash.containsKey(String.valueOf(indiceBloque-1))){
      indiceBloque--;
      return cargaBloque((String) bloquesHash.get(String.valueOf(indiceBloque)));
    }else{
      return false;
    }
	}
	
  public boolean recargaBloqueActual() {
    if(bloquesHash.containsKey(String.valueOf(indiceBloque))){
      return cargaBloque((String) bloquesHash.get(String.valueOf(indiceBloque)));
    }else{
      return false;
    }
	}

	/**
	 * Carga el bloque (rowset) requerido.
	 */
  private boolean cargaBloque(String bloqueDatos){
    // generaContenidoLIST reads these fields by position 1 to 6 in the order added, so the order
    // here must not change.
    ReaderBD rbd = new ReaderBD(origenBD);
	  rbd.addCampos("a");
	  rbd.addCampos("c");
	  rbd.addCampos("b");
		
		rbd.addCampos("g");
		rbd.addCampos("n");
	  rbd.addCampos("m");
		Vector fb = new Vector();
    fb.add(bloqueDatos);
    rbd.setFiltroBloques(fb);	  

    tablaDatos = rbd.recuperaDatos();
    
    if(tablaDatos==null) {
      salidaClase = "NO HAY REGISTROS ASOCIADOS EN RECADDET";
      return false;
    }
    salidaClase = "EXISTEN REGISTROS ASOCIADOS EN RECADDET";
    return true;
	}
	

  public ContenidoLIST generaContenidoLIST(){
    Vector codigos = new Vector();
    Vector descripciones = new Vector();
		
		if(tablaDatos==null) {
			System.out.println("ContenidoLIST. No hay datos asociados");
			return new ContenidoLIST(codigos, descripciones);
		}
		
		Vector datos = (Vector) tablaDatos.get(new Vector());
    if(datos==null){
      System.out.println("ContenidoLIST. No hay datos asociados");
      return new ContenidoLIST(codigos, descripciones);
    }
    // Rows are walked from last to first, so the list shows them in reverse order.
    for(int j= datos.size()-1; j>=0;j--){
      StringBuffer auxbu = new StringBuffer(
          (String) ((Vector)datos.get(j)).get(1)
      );
      // Only the displayed code is padded, so "12" becomes "0012". codigos keeps the value as
      // read.
      if (auxbu != null && auxbu.length() < 4) {
        // Rellenamos por la izquierda hasta 4 caracteres con 0
        int numCeros = 4 - auxbu.length();
        for (int w = 0; w < numCeros; w++)
          auxbu.insert(0, '0');
      }
      
      codigos.add((String) ((Vector)datos.get(j)).get(1));
      
      
      // Ten spaces are appended so substring(3, 10) works even on a short or empty date.
      String fechaNaci = (String) ((Vector)datos.get(j)).get(6) + "          ";
      // This value needs at least 14 characters, since characters 5 to 13 are shown.
      String sRega = (String) ((Vector)datos.get(j)).get(5);
      
			descripciones.add(auxbu.toString()
					 + "-" + ((String) ((Vector)datos.get(j)).get(2))
					 + "-" + especieR.getDescripcion(familia, (String) ((Vector)datos.get(j)).get(3))
					 + "-" + sexoR.getDescripcion((String) ((Vector)datos.get(j)).get(3), (String) ((Vector)datos.get(j)).get(4))
					 + "-" + fechaNaci.substring(3, 10)
           + "-" + sRega.substring(5, 14));
      
    }
    
    return new ContenidoLIST(codigos, descripciones);
  }

  public int getTotalBloques(){
    if(bloquesHash==null) return 0;
    return bloquesHash.size();
  }
  
  
  public int getBloqueActual(){
    return indiceBloque;
  }

}
