/*
 * Pages through the detail rows of one holding's actuación, one storage block at a time, and
 * formats the loaded block for a list. The constructor maps each block file in the detail source
 * directory to the number before its first dot and starts at the last index without loading
 * anything. cargaBloqueSiguiente, cargaBloqueAnterior and recargaBloqueActual move the index and
 * replace tablaDatos through cargaBloque. generaContenidoLIST then turns tablaDatos into codes and
 * descriptions, using the parent's family and the species and sex readers from Validadores.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdEquDet;

public class IdEquDetReader {
       
   /**
    * Maps block number text to its file name; navigation only moves to numbers present as keys.
    */
   Hashtable bloquesHash=new Hashtable();
   private int indiceBloque=0;
   private File fTabla;
   private IdEquDet origenBD=null;
   /**
    * Rows of the most recently loaded block; null before any load or after a load that found
    * nothing.
    */
   Hashtable tablaDatos=null;
   
   //Datos devueltos por la busqueda
   private String campoNUM="";
   private String campoIDENTI="";
   private String campoIDELECTRONICO="";
    
   private String salidaClase="BUSCANDO DATOS EN IDVACDET";
   private TCRiiaespecieReader especieR;
   private TCSexoReader sexoR;
   private String familia;

  /** Creates a new instance of IdEquDetReader */
  public IdEquDetReader(IdEquCabBD padre,Validadores vBD) throws SicaBDException, Exception {
     this.familia=padre.getFAMILIA();
     this.especieR=vBD.getEspecie();
     this.sexoR=vBD.getSexo();
     
     this.origenBD=new IdEquDet(padre.getREGA(),padre.getACTUACION());
         
     //Se localizan los bloques
     this.fTabla=new File(this.origenBD.getOrigenDatos());
     String[] bloqueXML;
     if (this.fTabla.exists())
     {
         bloqueXML=this.fTabla.list();
         int j=0;
         while ((bloqueXML!=null)&&(j<bloqueXML.length))
         {
            // Files ending in "bak" or without a dot are skipped. Every other file is keyed by the
            // text before the first dot (e.g. "3.xml" gives "3").
            if (!bloqueXML[j].endsWith("bak") && bloqueXML[j].indexOf(".") >= 0)
            {
               this.bloquesHash.put(bloqueXML[j].substring(0,bloqueXML[j].indexOf(".")),bloqueXML[j]);
            }
            j++;
         }
     }
     //Se coloca al final de la tabla
     this.indiceBloque=this.getTotalBloques()-1;
     if (this.indiceBloque<0)
     {
        this.indiceBloque=0;
     }
  }
  public boolean cargaBloqueSiguiente(){
     boolean salida=false;
     // The index moves only if the next block exists, and it stays moved even if the load then
     // fails.
     if (this.bloquesHash.containsKey(String.valueOf(this.indiceBloque+1)))
     {
        this.indiceBloque=this.indiceBloque+1;
        salida=cargaBloque((String)bloquesHash.get(String.valueOf(this.indiceBloque)));
     }
     return salida;
  }
  public boolean recargaBloqueActual(){
     boolean salida=false;
     if (this.bloquesHash.containsKey(String.valueOf(this.indiceBloque)))
     {
        salida=cargaBloque((String)bloquesHash.get(String.valueOf(this.indiceBloque)));
     }
     return salida;
  }
  public boolean cargaBloqueAnterior(){
     boolean salida=false;
     if (this.bloquesHash.containsKey(String.valueOf(this.indiceBloque-1)))
     {
        this.indiceBloque=this.indiceBloque-1;
        salida=cargaBloque((String)bloquesHash.get(String.valueOf(this.indiceBloque)));
     }
     return salida;
  }
  /**
   * Reads fields a, c, b, f and k from a single block. generaContenidoLIST reads each row's
   * indices 1 to 5 as these fields in this order.
   */
  private boolean cargaBloque(String bloqueDatos)
  {
     boolean salida=true;
     ReaderBD rbd=new ReaderBD(this.origenBD);
     rbd.addCampos("a");
     rbd.addCampos("c");
     rbd.addCampos("b");
     rbd.addCampos("f");
     rbd.addCampos("k");
     
     Vector fb=new Vector();
     fb.add(bloqueDatos);
     rbd.setFiltroBloques(fb);
     // A null result replaces the previous block's data, so the list then comes out empty.
     tablaDatos=rbd.recuperaDatos();
     if (tablaDatos==null)
     {
        //No hay registros asociados en el bloque
        this.salidaClase="NO HAY REGISTROS ASOCIADOS EN IDSANDET";
        salida=false;
     }
     else 
     {
        this.salidaClase="EXISTEN REGISTROS ASOCIADOS EN IDVACDET";
     }
     return salida;
  }
  public ContenidoLIST generaContenidoLIST()
  {
      Vector codigos=new Vector();
      Vector descripciones=new Vector();
      
      if (tablaDatos==null)
      {
          System.out.println("ContenidoLIST. No hay datos asociados");
          return new ContenidoLIST(codigos,descripciones);
      }
      Vector datos=(Vector)tablaDatos.get(new Vector());
      if (datos==null)
      {
         //No hay datos
         System.out.println("ContenidoLIST. No hay datos asociados");
         return new ContenidoLIST(codigos,descripciones);
      }
            
      StringBuffer auxbu;
      // Rows are listed from last to first.
      for (int j=datos.size()-1;j>=0;j--)
      {
        auxbu=new StringBuffer((String)((Vector)datos.get(j)).get(1));
        if (auxbu!=null)
        {  
            // Codes shorter than four characters are zero-padded for display, so "7" becomes
            // "0007"; the code list keeps the unpadded value.
            if (auxbu.length()<(4))
            {
                int numCeros=(4-auxbu.length());
                for (int w=0; w<numCeros; w++)
                {
                    auxbu.insert(0,"0");
                }
            }
        }
        codigos.add((String)((Vector)datos.get(j)).get(1));
        //Se rellena con espacios para poder extraer siempre los caracteres 3 a 10 de la fecha
        String fechaNaci=((String)((Vector)datos.get(j)).get(5))+"          ";
        
        // For example, "01.02.2003" gives "02.2003", and an empty date gives seven spaces. Species
        // is looked up with the family and field b, and sex with fields b and f.
        descripciones.add(
                                         Utilidades.rellenaIzquierda(auxbu.toString(),3," ")
                                         +"-"+Utilidades.rellenaDerecha(((String)((Vector)datos.get(j)).get(2)),14," ")
                                         +"-"+Utilidades.rellenaDerecha(this.especieR.getDescripcion(this.familia,((String)((Vector)datos.get(j)).get(3))),10," ")
                                         +"-"+Utilidades.rellenaDerecha(this.sexoR.getDescripcion(((String)((Vector)datos.get(j)).get(3)),((String)((Vector)datos.get(j)).get(4))),5," ")
                                         +"-"+fechaNaci.substring(3,10)
                                        );
                                        
      }
      return new ContenidoLIST(codigos,descripciones);
  }
  public int getTotalBloques()
  {
     // With no block files, the count is 0.
     if (this.bloquesHash==null)
        return 0;
     return this.bloquesHash.size();
  }
  public int getBloqueActual()
  {
     return this.indiceBloque;
  }
}
