package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.IdEquDetPK;

/**
 * Keeps one IDEQUDET_PK row, keyed by NUM, with its block value. origen, modificado and borrado
 * follow the same rules as in IdEquCabBD.
 */
public class IdEquDetPKBD {
       
   private IdEquDetPK origenBD;
   private String bloqueOrigen="";
   //Variables con valores de la base de datos
   private String campoNUM="";
   private String campoBLOQUE="";
   
   private int origen=-1; //-1 sin cargar, 1 no existe en bd o borrado, 2 viene de bd
   private boolean modificado=false;
   private boolean borrado=false;
   private String salidaClase="LOCALIZANDO CLAVE PRIMARIA IDEQUDET";

  /** Creates a new instance of IdEquDetPKBD */
  public IdEquDetPKBD(String explotacion,String actuacion,String num) throws SicaBDException{
      
     Hashtable tablaDatos=null;
          
     //Se comprueba la validez de los parametros
     if (!esValidoNUM(num))
     {
        SicaBDException ex=new SicaBDException("IDEQUDET_PK",2,num);
        throw ex;
     }
     
     this.origenBD=new IdEquDetPK(explotacion,actuacion);
      
     //Preparo y lanzo la busqueda a través de la clase ReaderUBD
     ReaderUBD rbd=new ReaderUBD(this.origenBD);
     rbd.addCampos("b");
         
     rbd.addFiltro("a",num);
     rbd.setFiltroSAR(true);
     
     //Se lanza la busqueda
     tablaDatos=rbd.recuperaDatos();
     
     //Se evaluan los datos obtenidos
     if (tablaDatos==null)
     {
        //No hay registros asociados en IDEQUDET_PK
        this.salidaClase="NO HAY REGISTRO ASOCIADO EN IDEQUDET_PK";
        this.origen=1;
        this.campoNUM=num;
        
     }
     else 
     {
       // Rows are stored under an empty Vector key, so a new empty Vector matches it by content.
       Vector datos=(Vector)tablaDatos.get(new Vector());
       if (datos==null)
       {
          //No hay registros asociados en IDEQUDET_PK
          this.salidaClase="NO HAY REGISTRO ASOCIADO EN IDEQUDET_PK";
          this.origen=1;
          //Conservo tras busqueda el valor inicial NUM
          this.campoNUM=num;
        
       }
       else
       {
           //Se han recuperado las columnas asociadas al registro seleccionado
           if (datos.size()>1)
           {//el origen de datos es incorrecto
              SicaBDException ex=new SicaBDException("IDEQUDET_PK",4,num);
              throw ex;
           }
           else
           {
              this.salidaClase="EXISTE REGISTRO ASOCIADO EN IDEQUDET_PK";
              // Index 0 is the block file of the row and index 1 is the requested column.
              datos=(Vector)datos.get(0);
              this.origen=2;
              this.bloqueOrigen=(String)datos.get(0);
              this.campoNUM=num;
              this.campoBLOQUE=(String)datos.get(1);
           }
       }
     }
  }
  
  public String getNUM(){return this.campoNUM;}
  public String getBLOQUE(){return this.campoBLOQUE;}
  /**
   * Unlike the IdEquCabBD setters, an unchanged value returns false here. True means the value was
   * stored and the row marked modified.
   */
  public boolean setBLOQUE(String bloque)
  {
     boolean salida=false;
     if (!this.campoBLOQUE.equals(bloque))
     {
        //Se verifica si se trata de un dato valido
        if (this.esValidoBLOQUE(bloque))
        {
           salida=true;
           this.campoBLOQUE=bloque;
           this.modificado=true;
        }
      }
      return salida;
  }
  public boolean esValidoNUM(String num)
  {
      boolean salida=true;
      if ((num==null)||num.equals(""))
      {
         salida=false;
      }
      return salida;
  }
  public boolean esValidoBLOQUE(String bloque)
  {
      boolean salida=true;
      return salida;
  }
  public String getSalidaClase()
  {
      return this.salidaClase;
  }
  public void borrar()
  {
     this.borrado=true;
  }
  /**
   * Throws code 11 when an update or delete does not affect exactly one row, or when an insert
   * returns no block.
   */
  public void grabarBD() throws SicaBDException
  {
      /*La accion explicita el tipo de sentencia a realizar
       *I inertar, A actualización y B borrado.
      */
      boolean correcto=false;
      String accion="";
      if (this.borrado)
      {
         if (this.origen==2)
             accion="B";
         else
             accion="";
      }
      else if (this.modificado)
      {
         if (this.origen==2)
             accion="A";
         else
             accion="I";
      }
      else
      {
         accion="";
      }
      if (!accion.equals("")) //Puede que no se haya modificado nada
      {
         WriterUBD wr=new WriterUBD(this.origenBD);
         
         // When the source block is known, the write is limited to that block file, matched by
         // file name only.
         if (!this.bloqueOrigen.equals(""))
         {
            //Se ha de actualizar un bloque concreto
            Vector ve=new Vector();
            ve.add(new File(this.bloqueOrigen).getName());
            wr.setFiltroBloques(ve);
         }
         
         wr.addValores("a",this.campoNUM);
         wr.addValores("b",this.campoBLOQUE);
         
         wr.addFiltro("a",this.campoNUM);
         
         
         if (accion.equals("A"))
         {
            if (wr.update()==1)
            {
               correcto=true;
            }
            this.salidaClase="ACTUALIZACION REGISTRO";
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
            // The returned block is kept so later updates and deletes target the same block.
            this.bloqueOrigen=wr.insert();
            if (!this.bloqueOrigen.equals(""))
            {
               correcto=true;
            }
            this.salidaClase="CREACION REGISTRO";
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
         // borrado is never reset, so after a delete later calls do nothing.
         if (this.borrado)
         {
            this.origen=1;
         }
         else if (!accion.equals(""))
         {
            this.origen=2;
         }
      }
      else
      {
         SicaBDException ex=new SicaBDException("IDEQUDET_PK",11,this.salidaClase);
         throw ex;
      }
  }
  public int getOrigen(){return this.origen;}
  public static String getVersion(){return "$Revision$";}
}
