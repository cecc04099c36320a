package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.GenotDetUK1;

/**
 * Holds one GENOTDET_UK1 record keyed by field "a" (electronic id), with field "b". origen is -1
 * before lookup, 1 when no record exists and 2 when one does.
 */
public class GenotDetUK1BD {
	private GenotDetUK1 origenBD;
	private String bloqueOrigen="";
	private String campoIDELECTRONICO ="";
	private String campoBLOQUE ="";
	private int origen=-1; // 1-nulo y 2-existente
	private boolean modificado=false; //indica si se han realizado cambios
	private boolean borrado=false; //indica si se ha marcado el borrado del registro
	private  String salidaClase="LOCALIZANDO CLAVE PRIMARIA GENOTDET"; 

	/**public GenotDetUK1BD(String explotacion,String actuacion, 
			String idelectronico)
			Constructor. Recuperacion*/
	public GenotDetUK1BD(String explotacion,String actuacion, 
			String idelectronico)
	  throws SicaBDException
	{

		Vector datos=null;
		Hashtable tablaDatos=null;

		//1-Comprobacion que no es nulo
		if (!this.esValidoIDELECTRONICO(idelectronico) ) {
			SicaBDException ex =new SicaBDException("GENOTDET_UK1",2,idelectronico);
			throw (ex);
		}

		//2-COnsultamos
		origenBD=new GenotDetUK1(explotacion,actuacion);
		ReaderUBD rbd = new ReaderUBD(origenBD);
		rbd.addCampos("b");
		rbd.addFiltro("a",idelectronico);
		rbd.setFiltroSAR(true);
		tablaDatos=rbd.recuperaDatos();

		//3-si no hay datos..
		if(tablaDatos==null){
			salidaClase="NO HAY REGISTRO ASOCIADO EN GENOTDET_UK1"; 
			origen=1;
			this.campoIDELECTRONICO=idelectronico;
		}else{

			//si el cajón está nulo...
			datos=(Vector)tablaDatos.get(new Vector());
			if (datos==null) {
				salidaClase="NO HAY REGISTRO ASOCIADO EN GENOTDET_UK1"; 
				origen=1;
				this.campoIDELECTRONICO=idelectronico;
			}else{

				//si hay mas de uno...
				if (datos.size()>1){
					SicaBDException ex = new SicaBDException("GENOTDET_UK1",4,idelectronico);
					throw (ex);

				}else{
					//si hay uno...
					salidaClase="EXISTE REGISTRO ASOCIADO EN GENOTDET_UK1"; 
					datos = (Vector)datos.get(0);
					origen=2; //origen 
					// Position 0 holds the block file the record came from; grabarBD later limits
					// writes to that file.
					bloqueOrigen=(String)datos.get(0); //Bloque origen
					this.campoIDELECTRONICO=idelectronico;
					campoBLOQUE = (String)datos.get(1); //b
				}
			}
		}
	}


	/**Getters y setters*/
		public String getIDELECTRONICO() {
			return campoIDELECTRONICO;
		}
		public String getBLOQUE() {
			return campoBLOQUE;
		}
		
		/**chequea antes de actualizar*/
		public boolean setBLOQUE(String bloque) {
			// An unchanged value returns false and does not mark the record modified.
			// esValidoBLOQUE accepts everything, so that is the only false case.
			if ( !this.campoBLOQUE.equals(bloque) ) {
				if (esValidoBLOQUE(bloque)){ 
					this.campoBLOQUE=bloque;
					modificado=true;
					return true;
				}else return false;
			} else return false;
		}

		//validadores	
		public boolean esValidoIDELECTRONICO(String idelectronico) {
			boolean salida=true;
			if (idelectronico==null || idelectronico.equals("")) salida=false;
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

			// Empty only for records not yet stored, in which case insert picks the block itself.
			if (!this.bloqueOrigen.equals("")) {
				Vector ve=new Vector();
				ve.add(new File(bloqueOrigen).getName());
				wr.setFiltroBloques(ve);	
			}

			//valores
			wr.addValores("a",this.campoIDELECTRONICO);
			wr.addValores("b",this.campoBLOQUE);
			
			wr.addFiltro("a",this.campoIDELECTRONICO);
					
			//Actualizar
			if(accion.equals("A")){
				// Update and delete count as successful only when exactly one row is affected.
				correcto = ( wr.update() == 1 );
				salidaClase="ACTUALIZACION REGISTRO";
				
				//Borrar
			}else if(accion.equals("B")) {
				correcto = ( wr.delete() == 1 );
				salidaClase="BORRADO REGISTRO";
				
				//Insertar
			}else if(accion.equals("I")) {
				// The returned block is kept so later updates target the file the record went
				// into. An empty value means failure.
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
			SicaBDException ex = new	SicaBDException("GENOTDET_UK1",11,salidaClase) ;
			throw (ex);
		}
	}

	public int getOrigen() {
		return this.origen;
	}


}
