package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdSanCab;

/**
 * Clase para obtener los códigos y descripciones de las actuaciones
 * hechas a los animales en una explotación determinada
 */
public class ActuacionIDSANReader {
  
  private String explotacion;
  private String ultimaActuacion = "1";
  private TCTipconReader tipoconSan;
  private TCActuacionSanReader actuSan;
  
  /**
   * These fields hold the last record read by obtenerDatosActuacion, so the caller must read them
   * straight after each call. actuacionMaxima is never reset, so it carries over between calls to
   * obtenerActuaciones.
   */
  int actuacionMaxima=0;
  String actuacionTratada = "";
  String fecha = "";
  String veterinario = "";
  String desTipoCon = "";
  String desActuSani = "";
  String actuPadre="";
  String actuHijas="";
  String version="";
  
  /**
   * Toma de los validadores, ya creados, los lectores de tipo de control y de actuación sanitaria
   */
  public ActuacionIDSANReader(String explo, Validadores va){
    this.explotacion=explo;
    this.tipoconSan=va.getTipocon();
    this.actuSan=va.getActuacion();
  }
  
  /**
   * Devuelve un objeto de tipo contenidoLIST con los datos de las actuaciones existentes en una explotación
   */
  public ContenidoLIST obtenerActuaciones() {
    ContenidoLIST cl = null;
    Vector codigos = new Vector();
    Vector descripciones = new Vector();
    
    File carpeta = new File(Contexto.getRutaIDSAN()+"/"+this.explotacion);
    if (carpeta.exists()) {
      String[] actu = carpeta.list();
      if (actu != null) {
        for(int j=0; j<actu.length; j++) {
          // Fills the shared fields for this folder; the checks below read them.
          obtenerDatosActuacion (this.explotacion,actu[j]);
          // Obtener actuaciones de la versión de la aplicación (primeros 4 caracteres)
          if (version.startsWith(Contexto.getVersionAplic().substring(0,4))) {
            //Si no tiene hijas
            if (actuHijas.equals("")) {
              //Si no tiene padre
              if (actuPadre.equals("") && !actuacionTratada.equals("")) {
                // Only records with neither parent nor children are listed here. A record with a
                // parent appears indented under that parent instead.
                codigos.add(actuacionTratada);
                // The first operand is a String, so each '-' is appended as text.
                descripciones.add(actuacionTratada+'-'+fecha+'-'+veterinario+'-'+desTipoCon+'-'+desActuSani);
              }
            } //Si tiene hijas
            else {
              codigos.add(actuacionTratada);
              descripciones.add(actuacionTratada+'-'+fecha+'-'+veterinario+'-'+desTipoCon+'-'+desActuSani);
              //Obtengo las hijas
              Vector hijas = Utilidades.cadenaToVector(actuHijas, "#");
              // Children come from splitting on "#", so "12#13" gives two. They are not checked
              // against the version, and each lookup can also raise actuacionMaxima.
              for (int q=0;q<hijas.size();q++) {
                obtenerDatosActuacion (this.explotacion,(String)hijas.get(q));
                codigos.add(actuacionTratada);
                descripciones.add("   "+actuacionTratada+'-'+fecha+'-'+veterinario+'-'+desTipoCon+'-'+desActuSani);
              }
            }
          }
        } // end of for (int j; j < actu.length; j++)
      } // end of if (actu != null)
    } // end of if (carpeta.exists())
      
    cl = new ContenidoLIST(codigos, descripciones);
      
      this.ultimaActuacion = String.valueOf(actuacionMaxima+1);
      
    return cl;
  } // End of obtenerActuaciones()
  
  /**
   * Devuelve el código de la siguiente actuación disponible en la explotación
   */
  public String getProximaActuacion(){
    return(this.ultimaActuacion);
  } // End of getProximaActuacion()
  
  /**
   * Obtiene los datos de la actuación 
   */
  public void obtenerDatosActuacion(String explo, String actu){
    // Reset first, so a folder without data leaves everything empty. An empty version never starts
    // with a 4-character prefix, so such a folder is not listed.
    actuacionTratada = "";
    fecha = "";
    veterinario = "";
    desTipoCon = "";
    desActuSani = "";
    actuPadre="";
    actuHijas="";
    version="";
    
    IdSanCab origenBD = new IdSanCab(this.explotacion,actu);
    
    ReaderBD rbd = new ReaderBD(origenBD);
    rbd.addCampos("b");
            rbd.addCampos("e");
            rbd.addCampos("f");
            rbd.addCampos("h");
            rbd.addCampos("m");
            rbd.addCampos("t");
            rbd.addCampos("u");
            rbd.addCampos("z");
    rbd.addFiltro("a",this.explotacion);
    
    Hashtable tablaDatos = rbd.recuperaDatos();
    if(tablaDatos != null){
      Vector datos = (Vector) tablaDatos.get(new Vector());
      if(datos != null){
        try{
          if(Integer.parseInt(actu) > actuacionMaxima){
            actuacionMaxima = Integer.parseInt(actu);
          }
        }catch(Exception ex){
          System.out.println("Problema al obtener número de actuación: "+actu.toString());
        }
        
        datos = (Vector)datos.get(0);
        actuacionTratada = (String)datos.get(1);
        fecha = (String)datos.get(2);
        veterinario = (String)datos.get(3);
        // Positions follow the addCampos order: 4 and 5 are codes described below, and 6 to 8 are
        // parent, children and version.
        actuPadre = (String)datos.get(6);
        actuHijas = (String)datos.get(7);
        version = (String)datos.get(8);
        
          try{
            desTipoCon=tipoconSan.getDescripcion((String)datos.get(4));
            // Descriptions are cut to 8 and 9 characters, so "Saneamiento" becomes "Saneamie" and
            // "Saneamien".
            if (desTipoCon.length()>8) desTipoCon=desTipoCon.substring(0,8);
            desActuSani=actuSan.getDescripcion((String)datos.get(5));
            if (desActuSani.length()>9) desActuSani=desActuSani.substring(0,9);
          }catch(Exception ex){
            desTipoCon="?";
            desActuSani="?";
          }
      }
    }
    
  }
}
