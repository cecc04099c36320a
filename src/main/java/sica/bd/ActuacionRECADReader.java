/*
 * Lists the RECAD actuaciones of one explotación in parent and child order, and works out the next
 * free actuación number. obtenerDatosActuacion loads one header into the shared scratch fields,
 * and obtenerActuaciones reads those fields right after each call. Type-of-control and
 * sanitary-action codes are turned into short descriptions through readers taken from Validadores.
 * The maximum is never reset, so repeated scans on one instance keep the highest number seen so
 * far.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.RetiraCadCab;

/**
 * Clase para obtener los códigos y descripciones de las actuaciones
 * hechas a los animales en una explotación determinada
 */
public class ActuacionRECADReader {
	private String explotacion;
	private String ultimaActuacion = "1";
	private TCTipconReader tipoconSan;
	private TCActuacionSanReader actuSan;

	/**
	 * These fields are the output of obtenerDatosActuacion and are overwritten on every call.
	 */
	int actuacionMaxima = 0;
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
	 
	public ActuacionRECADReader(String explo, Validadores va){
		this.explotacion = explo;
                // The readers come already built from the Validadores object and are shared with
                // it.
                this.tipoconSan=va.getTipocon();
                this.actuSan=va.getActuacion();
	}

	/**
	 * Devuelve un objeto de tipo contenidoLIST con los datos de las actuaciones existentes en una explotación
	 */
	 
	public ContenidoLIST obtenerActuaciones(){
		ContenidoLIST cl = null;
		Vector codigos = new Vector();
		Vector descripciones = new Vector();

		File carpeta = new File(Contexto.getRutaRECAD()+"/"+this.explotacion);

		if(carpeta.exists()){
			String[] actu = carpeta.list();
			if(actu != null){
				for(int j=0; j<actu.length; j++){
                                    // After this call, a folder with no readable record has an
                                    // empty version, and an empty version never starts with a
                                    // four-character prefix, so the folder is skipped.
                                    obtenerDatosActuacion (this.explotacion,actu[j]);
                                    // Obtener actuaciones de la versión de la aplicación (primeros 4 caracteres)
                                    if (version.startsWith(Contexto.getVersionAplic().substring(0,4))) {
                                        //Si no tiene hijas
                                        if (actuHijas.equals("")) {
                                            //Si no tiene padre
                                            if (actuPadre.equals("") && !actuacionTratada.equals("")) {
                                                // A record with neither children nor a parent is a
                                                // standalone actuación; records with a parent are
                                                // added only through their parent's child list.
                                                codigos.add(actuacionTratada);
                                                descripciones.add(actuacionTratada+'-'+fecha+'-'+veterinario+'-'+desTipoCon+'-'+desActuSani);                       
                                            }
                                        } //Si tiene hijas
                                        else {
                                            // The parent is added first so that its children
                                            // follow it directly in the list.
                                            codigos.add(actuacionTratada);
                                            descripciones.add(actuacionTratada+'-'+fecha+'-'+veterinario+'-'+desTipoCon+'-'+desActuSani);         
                                            //Obtengo las hijas
                                            Vector hijas = Utilidades.cadenaToVector(actuHijas, "#");
                                            // Child entries are not checked against the version
                                            // prefix. A child with no readable record still adds
                                            // an empty code.
                                            for (int q=0;q<hijas.size();q++) {
                                                // This overwrites the parent's fields. That is
                                                // harmless because the next outer iteration reloads
                                                // them.
                                                obtenerDatosActuacion (this.explotacion,(String)hijas.get(q));
                                                codigos.add(actuacionTratada);
                                                // Three leading spaces mark the entry as a child in
                                                // the displayed label.
                                                descripciones.add("   "+actuacionTratada+'-'+fecha+'-'+veterinario+'-'+desTipoCon+'-'+desActuSani);
                                            }
                                        }
                                        
                                    }
                                }
			}
		}

		cl = new ContenidoLIST(codigos, descripciones);

		// Child folders read through the child list also raise the maximum, because
		// obtenerDatosActuacion updates it.
		ultimaActuacion = String.valueOf(actuacionMaxima+1);

		return cl;
	} // Fin de obtenerActuaciones()

	/**
	 * Devuelve el código de la siguiente actuación disponible en la explotación
	 */
	public String getProximaActuacion(){
		return(ultimaActuacion);
	} // Fin de getProximaActuacion()
        
        /**
         * Obtiene datos de la actuación
         */
        public void obtenerDatosActuacion(String explo, String actu){
            // Resetting first keeps a failed read from carrying over the previous actuación's
            // values.
            actuacionTratada = "";
            fecha = "";
            veterinario = "";
            desTipoCon = "";
            desActuSani = "";
            actuPadre="";
            actuHijas="";
            version="";
                        
            // The record is always looked up under this.explotacion.
            RetiraCadCab origenBD = new RetiraCadCab(this.explotacion,actu);
            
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
                        // For example, folders "4" and "12" leave the maximum at 12 and the next
                        // number at "13".
                        if(Integer.parseInt(actu) > actuacionMaxima){
                            actuacionMaxima = Integer.parseInt(actu);
                        }
                    }catch(Exception ex){
                        System.out.println("Problema al obtener número de actuación: "+actu.toString());
                    }

                    // Elements 1 to 8 are read in the order of the eight requested fields.
                    datos = (Vector)datos.get(0);
                    actuacionTratada = (String)datos.get(1);
                    fecha = (String)datos.get(2);
                    veterinario = (String)datos.get(3);
                    actuPadre = (String)datos.get(6);
                    actuHijas = (String)datos.get(7);
                    // The children field is a list separated by "#", split by the caller.
                    version = (String)datos.get(8);
                                                          
                    try{
                        desTipoCon=tipoconSan.getDescripcion((String)datos.get(4));
                        // Truncated to 8 characters and the action to 9, so a description
                        // "Saneamiento" becomes "Saneamie" and "Saneamien".
                        if (desTipoCon.length()>8) desTipoCon=desTipoCon.substring(0,8);
                        desActuSani=actuSan.getDescripcion((String)datos.get(5));
                        if (desActuSani.length()>9) desActuSani=desActuSani.substring(0,9);
                    }catch(Exception ex){
                        // Any failure sets both descriptions to "?", including a type description
                        // that was already resolved.
                        desTipoCon="?";
                        desActuSani="?";
                    }
                }

                
            }
        }
} // Fin de la clase
