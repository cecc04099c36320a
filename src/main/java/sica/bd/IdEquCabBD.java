/*
 * Loads, edits and saves the single header record of one holding's actuación in IDEQUCAB, and can
 * move that actuación to another holding code. The constructor validates the holding code and
 * reads the record through ReaderBD. It sets origen to 2 if a row exists and 1 if not. The setters
 * validate each value and set modificado, and borrar sets borrado. grabarBD asks getAccion whether
 * to insert, update or delete, writes every field through WriterBD filtered on the stored REGA,
 * and then resets the flags. salidaClase is shared by all the validators and operations and holds
 * the message of whichever ran last.
 */
package sica.bd;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.IdEquCab;
import sica.bd.dic.OrigenDatos;

public class IdEquCabBD {
       
   private Validadores va;
   private IdEquCab origenBD;
   /**
    * Name of the storage block that holds the record: column 0 of the row read in the constructor,
    * or the value that insert returns in grabarBD.
    */
   private String bloqueOrigen="";
   //Variables con valores de la base de datos
   private String campoREGA="";
   /**
    * Pending new holding code set by transformaREGA. While it is non-empty, grabarBD writes it
    * into field a instead of campoREGA, then copies it into campoREGA and clears it.
    */
   private String campoREGATranformacion="";
   private String campoACTUACION="";
   /**
    * Numeric fields start as "0" and the others as empty text; they keep these values when the
    * constructor finds no row.
    */
   private String campoNUMDETMAX="0";
   private String campoFAMILIA="";
   private String campoFECHA="";
   private String campoVETERINARIO="";
   private String campoADS="";
   private String campoTOTANI="0";
   private String campoOBSERVA="";
   private String campoCREACION="";
   
   private int origen=-1; //-1 sin cargar, 1 no existe en bd o borrado, 2 viene de bd
   /**
    * Set by any setter that accepts a changed value and by transformaREGA; cleared only after a
    * successful grabarBD.
    */
   private boolean modificado=false;
   /**
    * Set by borrar and never cleared. While it is true, getAccion returns B or nothing, so later
    * setter changes are not written.
    */
   private boolean borrado=false;
   /**
    * Message describing the outcome of the last validation or database call; every validator
    * except esValidoNUMDETMAX overwrites it, success included.
    */
   private String salidaClase="CARGANDO DATOS EXPLOTACION";

  /** Creates a new instance of IdEquCabBD */
  public IdEquCabBD(String explotacion,String actuacion,Validadores va) 
   throws SicaBDException, Exception{
      
     Hashtable tablaDatos=null;
     this.va=va;
     
     //Se comprueba la validez de los parametros
     if (!esValidoREGA(explotacion))
     {
        // Error code 1: the holding code is empty or rejected by Formato.rega, and salidaClase
        // already holds the reason from esValidoREGA.
        SicaBDException ex=new SicaBDException("IDEQUCAB",1,explotacion);
        throw ex;
     }
     if (va==null)
     {
        SicaBDException ex=new SicaBDException("IDEQUCAB",2,"VALIDADOR NO INDICADO");
        throw ex;
     }
            
     this.origenBD=new IdEquCab(explotacion,actuacion);
      
     //Preparo y lanzo la busqueda a través de la clase ReaderBD
     ReaderBD rbd=new ReaderBD(this.origenBD);
     // Fields a to k and y are requested in this order. The assignments below read the block name
     // at index 0 and these ten fields at indices 1 to 10.
     rbd.addCampos("a");
     rbd.addCampos("b");
     rbd.addCampos("c");
     rbd.addCampos("d");
     rbd.addCampos("e");
     rbd.addCampos("f");
     rbd.addCampos("g");
     rbd.addCampos("j");
     rbd.addCampos("k");
     rbd.addCampos("y");
     // Only field a is filtered, so more than one matching row is treated below as a corrupt
     // source.
     rbd.addFiltro("a",explotacion);
        
     //Se lanza la busqueda
     tablaDatos=rbd.recuperaDatos();
     
     //Se evaluan los datos obtenidos
     if (tablaDatos==null)
     {
        //No hay registros asociados en IDEQUCAB
        origen=1;
        campoREGA=explotacion;
        campoACTUACION=actuacion;
     }
     else 
     {
       salidaClase="NO HAY REGISTRO ASOCIADO EN IDEQUCAB";
       // The rows are read from the entry stored under an empty Vector key; a missing entry is
       // handled as no matching row.
       Vector datos=(Vector)tablaDatos.get(new Vector());
       campoREGA=explotacion;
       campoACTUACION=actuacion;
       if (datos==null)
       {
          //No hay registros asociados en IDEQUCAB
          salidaClase="NO HAY REGISTRO ASOCIADO EN IDEQUCAB";
          origen=1;
          //Conservo tras busqueda los valores iniciales REGA y actuacion
          campoREGA=explotacion;
          campoACTUACION=actuacion;
       }
       else
       {
          //Asegurarme de la integridad del OrigenBD, solo debe existir un unico registro

          if (datos.size()>1)
          {//el origen de datos es incorrecto
             // Error code 4: the holding has more than one header row.
             SicaBDException ex=new SicaBDException("IDEQUCAB",4,explotacion);
             throw ex;
          }
          salidaClase="EXISTE REGISTRO ASOCIADO EN IDEQUCAB";
          datos=(Vector)datos.get(0);
          origen=2;
          bloqueOrigen=(String)datos.get(0);
          campoREGA=(String)datos.get(1);
          campoACTUACION=(String)datos.get(2);
          campoNUMDETMAX=(String)datos.get(3);
          campoFAMILIA=(String)datos.get(4);
          campoFECHA=(String)datos.get(5);
          // Veterinarian and remarks are converted with generaTextoNormal when read; grabarBD
          // applies generaTextoXML to the same two fields before writing.
          campoVETERINARIO=UtilBD.generaTextoNormal((String)datos.get(6));
          campoADS=(String)datos.get(7);
          campoTOTANI=(String)datos.get(8);
          campoOBSERVA=UtilBD.generaTextoNormal((String)datos.get(9));
          campoCREACION=(String)datos.get(10);
       }
     }
  }
  
  public String getREGA(){return campoREGA;}
  public String getACTUACION(){return this.campoACTUACION;}
  public String getNUMDETMAX(){return this.campoNUMDETMAX;}
  public String getFAMILIA(){return this.campoFAMILIA;}
  public String getFECHA(){return this.campoFECHA;}
  public String getVETERINARIO(){return this.campoVETERINARIO;}
  public String getADS(){return this.campoADS;}
  public String getTOTANI(){return this.campoTOTANI;}
  public String getOBSERVA(){return this.campoOBSERVA;}
  public String getCREACION(){return this.campoCREACION;}
  /**
   * Each setter returns true without any change when the value equals the current one. When it
   * differs and passes its esValido check, the setter stores it and sets modificado. Otherwise it
   * returns false and leaves the field as it was. In every case salidaClase holds the validator's
   * message.
   */
  public boolean setNUMDETMAX(String detalle)
  {
     boolean salida=true;
     if (!this.campoNUMDETMAX.equals(detalle))
     {
        if (this.esValidoNUMDETMAX(detalle))
        {
           this.campoNUMDETMAX=detalle;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  public boolean setFECHA(String fecha)
  {
     boolean salida=true;
     if (!this.campoFECHA.equals(fecha))
     {
        if (this.esValidoFECHA(fecha))
        {
           this.campoFECHA=fecha;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  public boolean setVETERINARIO(String vete)
  {
     boolean salida=true;
     if (!this.campoVETERINARIO.equals(vete))
     {
        if (this.esValidoVETERINARIO(vete))
        {
           this.campoVETERINARIO=vete;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  public boolean setADS(String ads)
  {
     boolean salida=true;
     if (!this.campoADS.equals(ads))
     {
        if (this.esValidoADS(ads))
        {
           this.campoADS=ads;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  public boolean setTOTANI(String total)
  {
     boolean salida=true;
     if (!this.campoTOTANI.equals(total))
     {
        if (this.esValidoTOTANI(total))
        {
           this.campoTOTANI=total;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  public boolean setOBSERVA(String observa)
  {
     boolean salida=true;
     if (!this.campoOBSERVA.equals(observa))
     {
        if (this.esValidoOBSERVA(observa))
        {
           this.campoOBSERVA=observa;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  public boolean setFAMILIA(String fami)
  {
     boolean salida=true;
     if (!this.campoFAMILIA.equals(fami))
     {
        if (this.esValidoFAMILIA(fami))
        {
           this.campoFAMILIA=fami;
           this.modificado=true;
        }
        else
        {
           salida=false;
        }
      }
      return salida;
  }
  /**
   * Rejects null or empty codes, then any code Formato.rega rejects. The constructor and
   * transformaREGA both call it before changing any state.
   */
  public boolean esValidoREGA(String rega)
  {
      boolean salida=true;
      
      if ((rega==null)||rega.equals(""))
      {
         salida=false;
         this.salidaClase="DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
      }
      else
      {
         if (!Formato.rega(rega))
         {
            salida=false;
            this.salidaClase="EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
         }
      }
      if (salida)
      {
         this.salidaClase="EXPLOTACION VALIDA";
      }
      return salida;
  }
    
  /**
   * Accepts any value, null included, and leaves salidaClase as it was.
   */
  public boolean esValidoNUMDETMAX(String detalle)
  {
      boolean salida=true;
      //El número máximo de detalles que puede llegar a tener la actuación
      
      return salida;
  }
  /**
   * Requires non-empty text that Formato.fecha accepts. The failure message names dd.mm.yyyy and
   * ddmmyyyy as the expected layouts.
   */
  public boolean esValidoFECHA(String fecha)
  {
      boolean salida=true;
      if ((fecha==null)||fecha.equals(""))
      {
         salida=false;
         this.salidaClase="DEBE INTRODUCIRSE UNA FECHA";
      }
      else
      {
         if (!Formato.fecha(fecha))
         {
            salida=false;
            this.salidaClase="FECHA: FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
         }
      }
      if (salida)
      {
         this.salidaClase="FECHA VALIDA";
      }
      return salida;
      
  }
  /**
   * The veterinarian must be non-empty and pass Formato.NIFCIF.
   */
  public boolean esValidoVETERINARIO(String vete)
  {
      boolean salida=true;
      if ((vete==null)||vete.equals(""))
      {
         salida=false;
         this.salidaClase="DEBE INTRODUCIRSE UN VETERINARIO";
      }
      else
      {
         if (!Formato.NIFCIF(vete))
         {
            salida=false;
            this.salidaClase="EL NIFCIF DEL VETERINARIO NO ES VÁLIDO";
         }
      }
      if (salida)
      {
         this.salidaClase="VETERINARIO VALIDO";
      }
      return salida;
  }
  /**
   * A null or empty ADS is accepted; a non-empty code must exist in the ADS table from
   * Validadores.
   */
  public boolean esValidoADS(String ads)
  {
      boolean salida=true;
      //Comprobar si existe el código en la tabla de validadores
      if (ads!=null&&ads.length()>0)
      {
         if (!this.va.getAds().existeCodigo(ads))
         {
            salida=false;
            this.salidaClase="LA ADS INTRODUCIDA NO EXISTE";
         }
      }
      if (salida)
      {
         this.salidaClase="ADS VALIDA";
      }
      return salida;
  }
  /**
   * Valid only if Integer.parseInt succeeds. For example, "12" and "-3" pass, while "12a", null
   * and "3000000000" (beyond int range) fail through the caught exception.
   */
  public boolean esValidoTOTANI(String total)
  {
      boolean salida=false;
      
      try //CATCH exception en caso de que no sea valor numerico
      {
         Integer.parseInt(total);
         salida=true;
         this.salidaClase="TOTAL ANIMALES VALIDO";
      }
      catch (Exception e)
      {
          this.salidaClase="TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
          salida=false;
      }
      return salida;
  }
  /**
   * Accepts any text, null included.
   */
  public boolean esValidoOBSERVA(String observa)
  {
      boolean salida=true;
      //Se acepta cualquier cadena de caracteres como valida
      
      this.salidaClase="OBSERVACIONES VALIDAS";
      
      return salida;
  }
  /**
   * The family must be non-empty and must exist in the family table from Validadores.
   */
  public boolean esValidoFAMILIA(String fami)
  {
      boolean salida=true;
      if ((fami==null)||fami.equals(""))
      {
         salida=false;
         this.salidaClase="DEBE INTRODUCIRSE UNA FAMILIA";
      }
      else
      {
         if (!this.va.getFamilia().existeCodigo(fami))
         {
            salida=false;
            this.salidaClase="LA FAMILIA INTRODUCIDA NO EXISTE";
         }
      }
      if (salida)
      {
         this.salidaClase="FAMILIA VALIDA";
      }
      return salida;
  }
  public String getSalidaClase()
  {
      return this.salidaClase;
  }
  /**
   * Only marks the record. Nothing is removed until grabarBD, and a record that did not come from
   * the database is then left untouched.
   */
  public void borrar()
  {
     this.borrado=true;
  }
  /**
   * Returns true or throws. A failed write raises SicaBDException code 11 carrying salidaClase. An
   * empty action counts as success and leaves storage untouched.
   */
  public boolean grabarBD() throws SicaBDException
  {
      //La accion explicita el tipo de sentencia a realizar
      //I inertar, A actualización y B borrado.
      boolean correcto=false;
      String accion=this.getAccion();
      if (!accion.equals("")) //Puede que no se haya modificado nada
      {
         WriterBD wr=new WriterBD(this.origenBD);
         // A pending transformaREGA code replaces the holding code written to field a, while the
         // filter below still matches the stored code, so an update moves the record to the new
         // holding.
         if (!this.campoREGATranformacion.equals(""))
         {
             wr.addValores("a",this.campoREGATranformacion);
         }
         else
         {
            wr.addValores("a",this.campoREGA);
         }
         wr.addValores("b",this.campoACTUACION);
         wr.addValores("c",this.campoNUMDETMAX);
         wr.addValores("d",this.campoFAMILIA);
         wr.addValores("e",this.campoFECHA);
         wr.addValores("f",UtilBD.generaTextoXML(this.campoVETERINARIO));
         wr.addValores("g",this.campoADS);
         wr.addValores("j",this.campoTOTANI);
         wr.addValores("k",UtilBD.generaTextoXML(this.campoOBSERVA));
         // The creation stamp is set once, as milliseconds since the epoch, on the first save that
         // finds none.
         if (this.campoCREACION.equals(""))
         {
             this.campoCREACION=String.valueOf(new Date().getTime());
         }
         wr.addValores("y",this.campoCREACION);
         // Field z records the application version on every write.
         wr.addValores("z",Contexto.getVersionAplic());
         
         wr.addFiltro("a",this.campoREGA);
         if (accion.equals("A"))
         {
            // Update and delete succeed only when exactly one row is affected; insert succeeds
            // when it returns a non-empty block name.
            if (wr.update()==1)
            {
               correcto=true;
            }
            // The success text is set even when the count is wrong, so the exception raised below
            // carries this text.
            this.salidaClase="REGISTRO ACTUALIZADO CORRECTAMENTE";
         }
         else if (accion.equals("B"))
         {
            if (wr.delete()==1)
            {
               correcto=true;
            }
            this.salidaClase="BORRADO REGISTRO";
         }
         else if (accion.equals("I"))
         {
            bloqueOrigen=wr.insert();
            if (!bloqueOrigen.equals(""))
            {
               correcto=true;
            }
            this.salidaClase="REGISTRO CREADO CORRECTAMENTE";
         }  
         // Once a write has been attempted, the pending code becomes the current one, before
         // success is checked.
         if (!this.campoREGATranformacion.equals(""))
         {
            this.campoREGA=this.campoREGATranformacion;
            this.campoREGATranformacion=""; 
         }
      }
      else
      {
        this.salidaClase="NO SE HAN REALIZADO CAMBIOS";
        correcto=true;
      }
      if (correcto)
      {
         this.modificado=false;
         if (this.borrado)
         {
            // After a delete, origen becomes 1, so a further grabarBD finds no action; otherwise
            // the record now exists in the database.
            this.origen=1;
         }
         else
         {
            this.origen=2;
         }
      }
      else
      {
         SicaBDException ex=new SicaBDException("IDEQUCAB",11,this.salidaClase);
         throw ex;
      }
      return correcto;
  }
  public int getOrigen(){return this.origen;}
  public String getVersion(){return "$Revision$";}
  public String getAccion()
  {
     String salida="";
     if (this.borrado)
     {
         if (this.origen==2)
             salida="B";
         else
             salida="";
     }
     else if (this.modificado)
     {
         if (this.origen==2)
             salida="A";
         else
             salida="I";
     }
     else
     {
         salida="";
     }
     return salida;
  }
  /**
   * Moves this actuación to holding sRega under the next free actuación number there. It copies
   * the old data folder, saves the record under the new code, copies the data file and deletes the
   * old folder. Because the steps are chained with &&, each one is skipped once an earlier one has
   * failed.
   */
  public boolean transformaREGA(String sRega)
  {
     /*
        Cambia el REGA identificador de la actuación
     */
     boolean salida=true;
     if (esValidoREGA(sRega))
     {
         String regaAnterior=this.campoREGA;
         String actuacionAnterior=this.campoACTUACION;
         // The previous values are kept so that the catch block can restore them if a save throws.
         boolean modificadoAnterior=this.modificado;
         this.campoREGATranformacion=sRega;
         this.modificado=true;
         //HAY QUE BUSCAR UN IDENTIFICADOR DE ACTUACION QUE QUEDE LIBRE PARA LA EXPLOTACION
         
         ActuacionIDEQUReader actu=new ActuacionIDEQUReader(sRega);
         actu.obtenerActuaciones();
         this.campoACTUACION=actu.getProximaActuacion();
         /*
            Se copia la información asociada a la actuación antigua a la actuación amarrada 
            al nuevo código de explotación.
         */
         File nuevaCarpeta=null;
         try
         {
            OrigenDatos oriNuevo=new IdEquCab(this.campoREGATranformacion,campoACTUACION);
            // Each source's data folder is the parent directory of its getOrigenDatos path.
            File antiguaCarpeta=new File(new File(origenBD.getOrigenDatos()).getParent());
            nuevaCarpeta=new File(new File(oriNuevo.getOrigenDatos()).getParent());
            nuevaCarpeta.mkdirs();
                
            //Se realiza la copia de los ficheros xml directamente, luego se actualiza estado Interno
            salida=salida && Utilidades.copiaCarpeta(antiguaCarpeta,nuevaCarpeta);
            salida=salida && this.grabarBD();
            // This still reads the old origenBD, which is replaced only after every step has
            // succeeded.
            salida=salida && Utilidades.copiaFichero(new File(origenBD.getOrigenDatos()+origenBD.getFormato()),nuevaCarpeta);
            //Si se produce un fallo se borran los ficheros creados
            if (!salida)
            {
                Utilidades.borraCarpetaFichero(nuevaCarpeta);
                // A record already saved with the new REGA is saved again with the old REGA and
                // actuación.
                if (this.campoREGATranformacion.equals(""))
                {
                    // The pending code is empty only after grabarBD has written. The old code put
                    // back here goes into field a, while the filter now matches the new code.
                    this.campoREGATranformacion=regaAnterior;
                    this.campoACTUACION=actuacionAnterior;
                    this.modificado=true;
                    this.grabarBD();
                }
            }
            else
            {
                this.origenBD=(IdEquCab)oriNuevo;
            }
            // The old folder is deleted only when every earlier step has succeeded.
            salida=salida && Utilidades.borraCarpetaFichero(antiguaCarpeta);
         }
         catch (SicaBDException sex)
         {
             // A save that throws restores the code, actuación, pending code and modified flag
             // held before the call.
             salida=false;
             if (nuevaCarpeta!=null)
             {
                 Utilidades.borraCarpetaFichero(nuevaCarpeta);
             }
             this.campoREGA=regaAnterior;
             this.campoACTUACION=actuacionAnterior;
             this.campoREGATranformacion="";
             this.modificado=modificadoAnterior;
         }
     }
     else
     {
         salida=false;
     }
     
     return salida;
  }
}
