package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.GenotDetUK2;

/**
 * Holds one GENOTDET_UK2 record keyed by field "a" (tube), with field "b". origen is -1 before
 * lookup, 1 when absent and 2 when present.
 */
public class GenotDetUK2BD {
	private GenotDetUK2 origenBD;
	private String bloqueOrigen="";
	private String campoTUBO ="";
	private String campoBLOQUE ="";
	private int origen=-1; // 1-nulo y 2-existente
	private boolean modificado=false; //indica si se han realizado cambios
	private boolean borrado=false; //indica si se ha marcado el borrado del registro
	private  String salidaClase="LOCALIZANDO CLAVE PRIMARIA GENOTDET"; 

	/**public GenotDetUK2BD(String explotacion,String actuacion, 
			String tubo)
			Constructor. Recuperacion*/
	public GenotDetUK2BD(String explotacion,String actuacion, 
			String tubo)
	  throws SicaBDException
	{

		Vector datos=null;
		Hashtable tablaDatos=null;

		//1-Comprobacion que no es nulo
		if (!this.esValidoTUBO(tubo) ) {
			SicaBDException ex =new SicaBDException("GENOTDET_UK2",2,tubo);
			throw (ex);
		}

		//2-COnsultamos
		origenBD=new GenotDetUK2(explotacion,actuacion);
		ReaderUBD rbd = new ReaderUBD(origenBD);
		rbd.addCampos("b");
		rbd.addFiltro("a",tubo);
		rbd.setFiltroSAR(true);
		tablaDatos=rbd.recuperaDatos();

		//3-si no hay datos..
		if(tablaDatos==null){
			salidaClase="NO HAY REGISTRO ASOCIADO EN GENOTDET_UK2"; 
			origen=1;
			this.campoTUBO=tubo;
		}else{

			//si el cajón está nulo...
			datos=(Vector)tablaDatos.get(new Vector());
			if (datos==null) {
				salidaClase="NO HAY REGISTRO ASOCIADO EN GENOTDET_UK2"; 
				origen=1;
				this.campoTUBO=tubo;
			}else{

				//si hay mas de uno...
				if (datos.size()>1){
					SicaBDException ex = new SicaBDException("GENOTDET_UK2",4,tubo);
					throw (ex);

				}else{
					//si hay uno...
					salidaClase="EXISTE REGISTRO ASOCIADO EN GENOTDET_UK2"; 
					datos = (Vector)datos.get(0);
					origen=2; //origen 
					// Position 0 is the source block file; position 1 is field "b".
					bloqueOrigen=(String)datos.get(0); //Bloque origen
					this.campoTUBO=tubo;
					campoBLOQUE = (String)datos.get(1); //b
				}
			}
		}
	}


	/**Getters y setters*/
		public String getTUBO() {
			return campoTUBO;
		}
		public String getBLOQUE() {
			return campoBLOQUE;
		}
		
		/**chequea antes de actualizar*/
		public boolean setBLOQUE(String bloque) {
			// Setting the same value returns false and leaves modificado untouched.
			if ( !this.campoBLOQUE.equals(bloque) ) {
				if (esValidoBLOQUE(bloque)){ 
					this.campoBLOQUE=bloque;
					modificado=true;
					return true;
				}else return false;
			} else return false;
		}

		//validadores	
		public boolean esValidoTUBO(String tubo) {
			boolean salida=true;
			if (tubo==null || tubo.equals("")) salida=false;
			return salida;
		}

		public boolean esValidoBLOQUE(String bloque) {
			boolean salida=true;
			return salida;
		}

		//Salida de estado
		public String getSalidaClase(){
			return salidaClase;	
		}

		/**Método para marcar el registro como BORRADO
		 * el borrado como tal, se ejecutara desde este mismo objeto al grabar*/
		public void borrar()
		{
			borrado=true;
		}

		//Grabacion
	/**public void grabarBD()
	grabación de los datos
	interpreatando el estado de borrado, modificado u origen
	es como funcionara el grabado     MOD/ORIG==2 ==update, MOD/ORIG!=2 ==insert
											BORR/ORIG ==2 ==delete
											BORR/ORIG==1 ==""
	 **/
	public void grabarBD() throws SicaBDException {

		boolean correcto=false;
		String accion="";


		//1-realizando los cambios...
		if (borrado)
			if (origen==2) accion="B"; else accion="";
		else if (modificado)
			if (origen==2) accion="A"; else accion="I";
		else accion="";

		if (!accion.equals("")) {
			//conexion
			WriterUBD wr = new WriterUBD(origenBD);

			// Writes are limited to the record's own block when it is known. New records leave the
			// choice to insert.
			if (!this.bloqueOrigen.equals("")) {
				Vector ve=new Vector();
				ve.add(new File(bloqueOrigen).getName());
				wr.setFiltroBloques(ve);	
			}

			//valores
			wr.addValores("a",this.campoTUBO);
			wr.addValores("b",this.campoBLOQUE);
			
			wr.addFiltro("a",this.campoTUBO);
					
			//Actualizar
			if(accion.equals("A")){
				// Exactly one affected row is required for success.
				correcto = ( wr.update() == 1 );
				salidaClase="ACTUALIZACION REGISTRO";
				
				//Borrar
			}else if(accion.equals("B")) {
				correcto = ( wr.delete() == 1 );
				salidaClase="BORRADO REGISTRO";
				
				//Insertar
			}else if(accion.equals("I")) {
				// An empty block name signals a failed insert.
				bloqueOrigen = wr.insert();
	      		correcto = !bloqueOrigen.equals("");
	      		salidaClase="CREACION REGISTRO";
			}		
		} else {
		      salidaClase="NO SE HAN REALIZADO CAMBIOS";
		      correcto=true;
		}



		//2-presentando mensaje de fallo o correcto
		//si insertado correctamente o actualizado o borrado o nada...
		if (correcto) {
			//inicializando estados
			modificado=false;
			if (borrado) origen=1;
			else if (!accion.equals("")) origen=2;	
		} else {
			SicaBDException ex = new	SicaBDException("GENOTDET_UK2",11,salidaClase) ;
			throw (ex);
		}
	}

	public int getOrigen() {
		return this.origen;
	}


}
