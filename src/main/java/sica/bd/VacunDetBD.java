/*
 * Loads, validates, edits and saves one detail row of a VacunDet store that belongs to a parent
 * VacunCabBD, keyed by the parent's REGA and ACTUACION. The constructor finds the row through the
 * PK index when given a number, or through the UK1 index when given only an identification. It
 * then either copies the row's thirteen fields into the campo fields or prepares a new row
 * numbered one above the parent's NUMDETMAX. Setters check values through the esValido methods,
 * which consult catalog readers and record a message in salidaClase. grabarBD picks insert, update
 * or delete from the deleted and modified flags and the origen state, writes the row and its PK,
 * UK1 and UK2 index entries, and updates the parent's counters.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Validadores;
import sica.bd.dic.VacunDet;

/**
 * State lives in origen (-1 before lookup, 1 when no stored row exists, 2 when one does),
 * modificado and borrado, and together they decide the action returned by getAccion. bloqueOrigen
 * holds the path of the block file that stores the row and stays empty until the row is read or
 * inserted.
 */
public class VacunDetBD
{
   /**
    * Store descriptor built from the parent's REGA and ACTUACION; the constructor's reader and
    * grabarBD's writer both operate on it.
    */
   private VacunDet    origenBD      = null;
   /**
    * Supplies REGA, ACTUACION, FAMILIA and IDENTIESPECIAL for lookups and checks; grabarBD updates
    * and saves its NUMDETMAX and TOTANI counters.
    */
   private VacunCabBD  padre         = null;
   
   //lectores de datos de los catalogos
   private TCRiiaespecieReader     espe;
   /**
    * Catalog readers are taken from va in the constructor, and only when va is non-null; the
    * species and country checks rely on them.
    */
   private TCLugarReader           lugarNaci;                
   
   /**
    * PK index entry for campoNUM; it locates the block of an existing row, is written on insert
    * and is deleted on removal.
    */
   private VacunDetPKBD indicePK     = null;
                                       
   /**
    * Live UK1 entry for the current identification; esValidoIDENTI may replace it, and grabarBD
    * writes it with the row's block name.
    */
   private VacunDetUK1BD indiceUK1    = null;
   /**
    * Baseline UK1 entry as last loaded or saved; when its IDENTI differs from the live entry's,
    * grabarBD deletes it so the old identification no longer points at this row.
    */
   private VacunDetUK1BD indiceUK1_BD = null;
                                       
   /**
    * Same live and baseline pairing as UK1, applied to the UK2 index.
    */
   private VacunDetUK2BD indiceUK2    = null;
   private VacunDetUK2BD indiceUK2_BD = null;
                                       
   //VARIABLES DE ESTADO
   private String  bloqueOrigen   = "";
   /**
    * Field values follow the order of the thirteen fields the constructor reads, a through x;
    * VACUNADO and SINBOLO start as N for a new row.
    */
   private String  campoNUM           = "";
   private String  campoIDENTI        = "";
   private String  campoULTIVACUNA    = "";
   private String  campoVACUNADO      = "N";
   private String  campoESPECIE       = "";
   private String  campoIDELECTRONICO = "";
   private String  campoTIPOIDEN      = "";
   /**
    * Readers for id type, sex and breed check each code against campoESPECIE, so ESPECIE should be
    * set before these fields.
    */
   private TCTipoIDReader    tipoidR;
   private String  campoSEXO          = "";
   private TCSexoReader      sexoR;
   private String  campoRAZA          = "";
   private TCRazaReader      razaR;
   private String  campoNACI          = "";
   private String  campoPAISNACI      = "";
   private String  campoENACI         = "";
   private String  campoSINBOLO       = "N";
   
   
   //VARIABLES DE CONTROL
   private int origen = -1;
   /**
    * Set by any accepted change and cleared after a successful grabarBD; borrado marks the row for
    * deletion.
    */
   private boolean modificado = false;
   private boolean borrado    = false;                  
   /**
    * Message from the last lookup, check or save; it is read through getSalidaClase and passed
    * into the exception when a save fails.
    */
   private String  salidaClase = "BUSCANDO DATOS EN VACUNDET";
   
   /**
    * borrar only takes effect while this is true.
    */
   private boolean borrable = true;
   
   /**
    * While this is empty, an insert raises the parent's TOTANI by one.
    */
   private String nombreOrigenSUFIJO = "";

   /**
    * A non-empty num takes precedence over identi, and with neither the constructor throws code 1.
    * Code 5 means NUMDETMAX is not an integer; code 4 means the new number already has a PK entry
    * or more than one row matched.
    */
   public VacunDetBD (VacunCabBD padre, Validadores va, String num, String identi)
      throws SicaBDException, Exception
   {
      Hashtable   tablaDatos = null;
      
      this.padre = padre;
      
      
      if (va != null)
      {
         espe = va.getEspecie();
         tipoidR  = va.getTipo();
         sexoR   = va.getSexo();
         razaR = va.getRaza();
         lugarNaci = va.getPais();
      }
      
      
      // The thirteen fields requested here come back in this order at positions 1 to 13 of the
      // row, after the block path at position 0.
      origenBD = new VacunDet (padre.getREGA(),padre.getACTUACION());
      ReaderBD rbd = new ReaderBD(origenBD);
      rbd.addCampos("a");
      rbd.addCampos("b");
      rbd.addCampos("c");
      rbd.addCampos("d");
      rbd.addCampos("f");
      rbd.addCampos("g");
      rbd.addCampos("h");
      rbd.addCampos("j");
      rbd.addCampos("k");
      rbd.addCampos("l");
      rbd.addCampos("m");
      rbd.addCampos("n");
      rbd.addCampos("x");
      
      if (num != null && !(num.equals("")) )
      {
         buscaBloquePorPK(padre.getREGA(),padre.getACTUACION(),num,rbd);

      }
      else
      {
         if (identi != null && !identi.equals(""))
         {
            buscaBloquePorUK1(padre.getREGA(),padre.getACTUACION(),identi,rbd);
         }
         else
         {
            SicaBDException ex = 
               new SicaBDException("VACUNDET",1);
            throw ex;
         }      
      }
      
      // Data is read only when the index lookup found an entry; otherwise tablaDatos stays null
      // and a new row is prepared.
      if (origen == 2)
      {
         tablaDatos = rbd.recuperaDatos();
      }
                  
      if (tablaDatos == null)
      {
         //O no lo ha encontrado o no se han recuperado datos
         salidaClase = "NO HAY REGISTRO ASOCIADO EN VACUNDET";
         origen = 1;
         
         try
         {
            // A new row takes the next number, for example NUMDETMAX 41 gives 42; a non-numeric
            // value is rethrown as code 5.
            campoNUM = String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX()) + 1);
         }
         catch (Exception ex)
         {
            SicaBDException sex  = new SicaBDException("VACUNDET",5,this.padre.getNUMDETMAX() );
            throw sex;
         }
         
         // Refuses a number the PK index already holds, so two rows never share one number.
         indicePK = new VacunDetPKBD (padre.getREGA(),padre.getACTUACION(),campoNUM);
         
         if (indicePK.getOrigen() == 2)
         {
            SicaBDException ex = 
               new SicaBDException("VACUNDET",4,"YA EXISTE DETALLE "+campoNUM);
            throw ex;
         }

      }
      else
      {
         // Rows are stored under an empty Vector key; null there means the block held no matching
         // row, which is handled the same as a missing index entry.
         Vector v = (Vector)tablaDatos.get(new Vector());
         
         if (v == null)
         {
            //NO SE HA LEIDO NINGUN BLOQUE
            //DE MOMENTO NO EXISTE
            salidaClase = "NO HAY REGISTRO ASOCIADO EN VACUNDET";
            origen = 1;
            
            try
            {
               campoNUM = String.valueOf(Integer.parseInt(this.padre.getNUMDETMAX()) + 1);
            }
            catch (Exception ex)
            {
               SicaBDException sex  = new SicaBDException("VACUNDET",5,this.padre.getNUMDETMAX() );
               throw sex;
            }
            
            indicePK = new VacunDetPKBD (padre.getREGA(),padre.getACTUACION(),campoNUM);
            
            if (indicePK.getOrigen() == 2)
            {
               SicaBDException ex = 
                  new SicaBDException("VACUNDET",4,"YA EXISTE DETALLE "+campoNUM);
               throw ex;
            }
         }
         else
         {
            // More than one matching row is treated as a duplicate and rejected.
            if (v.size() > 1)
            {
               SicaBDException ex = 
                  new SicaBDException("VACUNDET",4,num);
               throw ex;
            }
            salidaClase = "EXISTE REGISTRO ASOCIADO EN VACUNDET";
            v = (Vector)v.get(0);
            origen = 2;
            bloqueOrigen = (String)v.get(0);
            
            // When field a comes back empty, the number passed in is kept.
            if (((String)v.get(1)).equals(""))
            {
               campoNUM = num;
            }
            else
            {
               campoNUM = (String)v.get(1);
            }
            
            campoIDENTI        = (String)v.get(2);
            campoULTIVACUNA    = (String)v.get(3);
            campoVACUNADO      = (String)v.get(4);
            campoESPECIE       = (String)v.get(5);
            campoIDELECTRONICO = (String)v.get(6);
            campoTIPOIDEN      = (String)v.get(7);
            campoSEXO          = (String)v.get(8);
            campoRAZA          = (String)v.get(9);
            campoNACI          = (String)v.get(10);
            campoPAISNACI      = (String)v.get(11);
            campoENACI         = (String)v.get(12);
            campoSINBOLO       = (String)v.get(13);
            
            
            // A lookup by number leaves indiceUK1 null, so the UK entries for the stored
            // identification are loaded here as both live and baseline copies; a lookup by
            // identification has already set them.
            if (indiceUK1 == null  &&  campoIDENTI!= null && !campoIDENTI.equals(""))
            {
               indiceUK1_BD = new VacunDetUK1BD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
               indiceUK1 = indiceUK1_BD;
               
               indiceUK2_BD = new VacunDetUK2BD(padre.getREGA(),padre.getACTUACION(),campoIDENTI);
               indiceUK2 = indiceUK2_BD;
            }
         }
      }
   }

   public String getNUM ()
   {
      return campoNUM;         
   }

   public String getIDENTI ()
   {
      return campoIDENTI;         
   }
   public String getULTIMAVAVUNA ()
   {
      return campoULTIVACUNA;         
   }

   public String getVACUNADO ()
   {
      return campoVACUNADO;         
   }
   
   public String getESPECIE ()
   {
      return campoESPECIE;         
   }
   
   public String getIDELECTRONICO ()
   {
      return campoIDELECTRONICO;         
   }
   
   public String getTIPOIDE ()
   {
      return campoTIPOIDEN;         
   }
   
   public String getSEXO ()
   {
      return campoSEXO;         
   }
   
   public String getRAZA ()
   {
      return campoRAZA;         
   }
   
   public String getNACI ()
   {
      return campoNACI;         
   }
   
   public String getPAISNACI()
   {
      return campoPAISNACI;
   }
   
   public String getENACI()
   {
      return campoENACI;
   }
   
   public String getSINBOLO()
   {
      return campoSINBOLO;
   }
   
                              
   /**
    * An unchanged value returns true without marking the row modified. Otherwise the value is
    * stored only if esValidoIDENTI accepts it, and a false result leaves the reason in
    * salidaClase. Every setter below except setULTIMAVAVUNA follows the same pattern.
    */
   public boolean setIDENTI (String identi) throws SicaBDException, Exception
   {
   
      //si es igual pues lo dejo
      if (!campoIDENTI.equals(identi))
      {
         //CONDICIONES
         if (esValidoIDENTI(identi))
         {
            campoIDENTI = identi;
            modificado = true;
            return true;
         }
         //filtro la salida
         return false;
      }
      //sales ok pues es igual
      return true;
   }
   
   
   /**
    * Stores any value without a check and always marks the row modified, even when the value is
    * unchanged.
    */
   public boolean setULTIMAVAVUNA (String uv)
   {
      modificado = true;
      campoULTIVACUNA = uv;
      return true;
      
   }
   
   public boolean setVACUNADO (String pa)
   {
      if (!campoVACUNADO.equals(pa)) 
      {
         if (esValidoVACUNADO(pa))
         {
            campoVACUNADO = pa;
            modificado = true;
            return true;
         }
         return false;
      }
      return true;
         
   }
   
   /**
    * A later change here does not recheck the TIPOIDEN, SEXO or RAZA values already set against
    * the new species.
    */
   public boolean setESPECIE (String especie)
   {
      if (!campoESPECIE.equals(especie))
      {
         if (esValidoESPECIE(especie))
         {
            campoESPECIE = especie;
            modificado = true;
            return true;
         }
         return false;
      }
      
      return true;
         
   }
   
   public boolean setIDELECTRONICO (String idElectro)
   {
      if (!campoIDELECTRONICO.equals(idElectro))
      {
         if (esValidoIDELECTRONICO(idElectro))
         {
            campoIDELECTRONICO = idElectro;
            modificado =true;
            return true;
         }
         return false;
      }
      
      return true;
         
   }
   
   public boolean setTIPOIDEN (String tipo)
   {
      if (!campoTIPOIDEN.equals(tipo)) 
      {
         if (esValidoTIPOIDEN( tipo))
         {
            campoTIPOIDEN = tipo;
            modificado = true;
            return true;
         }
         return false;
      }
      return true;
         
   }
   
   public boolean setSEXO (String sexo)
   {
      if (!campoSEXO.equals(sexo)) 
      {
         if (esValidoSEXO(sexo))
         {
            campoSEXO = sexo;
            modificado = true;
            return true;
         }
         return false;
      }
      return true;
         
   }
   
   public boolean setRAZA (String raza)
   {
      if (!campoRAZA.equals(raza)) 
      {
         if (esValidoRAZA(raza))
         {
            campoRAZA = raza;
            modificado = true;
            return true;
         }
         return false;
      }
      return true;
         
   }
   
   public boolean setNACI (String naci)
   {
      if (!campoNACI.equals(naci))
      {
         if (esValidoNACI(naci))
         {
            campoNACI = naci;
            modificado = true;
            return true;
         }
         return false;
      }
      return true;
         
   }
   
   public boolean setPAISNACI(String pais)
   {
      if (!campoPAISNACI.equals(pais))
      {
         if (esValidoPAISNACI(pais))
         {
            campoPAISNACI = pais;
            modificado = true;
            return true;
         }
         return false;
      }
      
      return true;
   }
   
   public boolean setENACI(String enaci)
   {
      if (!campoENACI.equals(enaci))
      {
         if (esValidoENACI(enaci))
         {
            campoENACI = enaci;
            modificado = true;
           return true;
         }
        return false;
      }
      
      return true;
   }


   public boolean setSINBOLO(String sb)
   {
      if (!campoSINBOLO.equals(sb))
      {
         if (esValidoSINBOLO(sb))
         {
            campoSINBOLO = sb;
            modificado = true;
            return true;
         }
         return false;
      }
      return true;
   }

   //---------------//
   //VALIDADORES----//
   //---------------//

   public boolean esValidoIDENTI (String identi)
      throws SicaBDException, Exception
   {
      // Side effects: a new IDENTI replaces indiceUK1 and indiceUK2 with entries for the new
      // value, and grabarBD later writes them. An entry already stored (origen 2) belongs to
      // another detail, so the check fails and both indices go back to the previous entries.
      // Calling this only to test a value still changes what gets saved.
      boolean salida = true;

      // Si no es un crotal bien formado solo vale marcado como identiespecial,
      // sin prefijo ES y con al menos 4 caracteres
      if (!Formato.crotal(identi)
            && ((!this.padre.getIDENTIESPECIAL().equals("S")) || identi.startsWith("ES") || identi.length() < 4))
      {
         salida = false;
         salidaClase = "IDENTIFICACION NO TIENE FORMATO ADECUADO";
      }
      else if (identi.equals(""))
      {
        // Reached only when an empty value passes the format check; both current UK entries are
        // then marked deleted.
        if (indiceUK1 != null)
        {
           indiceUK1.borrar();
        }
        if (indiceUK2 != null)
        {
           indiceUK2.borrar();
        }
      }
      else
      {
         VacunDetUK1BD previoUK1 = indiceUK1;
         VacunDetUK2BD previoUK2 = indiceUK2;
         indiceUK1 = new VacunDetUK1BD (padre.getREGA(),padre.getACTUACION(),identi);
         if (indiceUK1.getOrigen() == 2)
         {
            salida = false;
            salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
         }
         
         // UK2 is checked even when UK1 has already failed, and both failures give the same
         // message.
         indiceUK2 = new VacunDetUK2BD (padre.getREGA(),padre.getACTUACION(),identi);
         if (indiceUK2.getOrigen() == 2)
         {
            salida = false;
            salidaClase = "IDENTIFICACION ASOCIADA A OTRO DETALLE";
         }
         if (!salida)
         {
            indiceUK1 = previoUK1;
            indiceUK2 = previoUK2;
         }
      }
      
      
      if (salida)
      {
         salidaClase = "IDENTIFICACION VALIDA";
      }

      return salida;
   }


   /**
    * Accepts only S or N; null and empty get their own message.
    */
   public boolean esValidoVACUNADO ( String pa)
   {
      boolean salida = true;
      
      if (pa !=null && !pa.equals(""))
      {         
         if ( ! ( "S".equals(pa) || "N".equals(pa)))
         {
               salidaClase = "INDICADOR VACUNADO DEBE SER S o N";
               salida = false;
         }
      }
      else
      {
         salidaClase = "INDICADOR VACUNADO NO PUEDE SER NULO";
         salida = false;
      }

      if (salida)
      {
         salidaClase = "INDICADOR VACUNADO VALIDO";
      }
      
      return salida;
      
      
   }
                              
   /**
    * Looks the code up in the species catalog under the parent's FAMILIA.
    */
   public boolean esValidoESPECIE(String especie)
   {
   
      boolean salida = true;
      
      if (especie !=null && !especie.equals(""))
      {
         //CONDICIONES
         if (!espe.existeCodigo (padre.getFAMILIA(),especie))
         {
            salidaClase = "LA ESPECIE INTRODUCIDA NO EXISTE";
            salida = false;
         }
      }
      else
      {
         salidaClase = "LA ESPECIE NO PUEDE SER NULA";
         salida = false;
      }
      
      if (salida)
      {
         salidaClase = "ESPECIE VALIDA";
      }
      
      return salida;
      
      
   }
   
   /**
    * Validity depends on the species currently in campoESPECIE, so the same type code may pass for
    * one species and fail for another.
    */
   public boolean esValidoTIPOIDEN ( String tipo)
   {
      
      boolean salida = true;
      
      if (tipo !=null && !tipo.equals(""))
      {
         //CONDICIONES
         if ( !tipoidR.existeCodigo (campoESPECIE,tipo))
         {
            salidaClase = "EL TIPO DE IDENTIFICACION NO ES VALIDA PARA LA ESPECIE DADA";
            salida = false;
         }
     }
     else
     {
         salidaClase = "EL TIPO DE IDENTIFICACION NO PUEDE SER NULO";
         salida = false;
      }
      
      if (salida)
      {
         salidaClase = "TIPO DE IDENTIFICACION VALIDO";
      }
      
      return salida;
      
      
   }
   
   /**
    * Accepts any value, including null, and only sets the success message.
    */
   public boolean esValidoIDELECTRONICO(String idElectro)
   {
      
      boolean salida = true;
      
      if (salida)
      {
         salidaClase = "CODIGO ELECTRONICO VALIDO";
      }
      
      return salida;
      
      
   }
   
   /**
    * Checked against campoESPECIE in the same way as the id type.
    */
   public boolean esValidoSEXO(String sexo)
   {
      
      boolean salida = true;
      
      if (sexo !=null && !sexo.equals(""))
      { 
         if (!sexoR.existeCodigo(campoESPECIE,sexo))
         {
            salidaClase = "EL SEXO NO ES VALIDO PARA LA ESPECIE DADA";
            salida = false;
         }
      }
      else
      {
         salidaClase = "EL SEXO NO PUEDE SER NULO";
         salida = false;
      }
   
      if (salida)
      {
         salidaClase = "SEXO VALIDO";
      }
      
      return salida;
      
      
   }
   
   /**
    * Checked against campoESPECIE; null and empty are rejected with their own message.
    */
   public boolean esValidoRAZA(String raza)
   {
      
      boolean salida = true;
      
   
      if (raza !=null && !raza.equals(""))
      { 
           if (!razaR.existeCodigo(campoESPECIE,raza))
           {
              salidaClase = "LA RAZA NO ES VALIDA PARA LA ESPECIE DADA";
              salida = false;
           }
      }
      else
      {
         salidaClase = "LA RAZA NO PUEDE SER NULO";
         salida = false;
      }
   
      if (salida)
      {
         salidaClase = "RAZA VALIDA";
      }
      
      return salida;
      
      
   }
   
   /**
    * Null, empty and the value 01. are all rejected as missing; any other value must pass
    * Formato.fecha.
    */
   public boolean esValidoNACI(String naci)
   {
      
      boolean salida = true;
     
      if (naci != null && !naci.equals("") && !naci.equals("01."))
      {
         if (!Formato.fecha(naci))
         { 
            salida = false;
            salidaClase = "FORMATO FECHA DE NACIMIENTO NO VALIDO (mm.yyyy ó mmyyyy)";
         }
      }
      else
      {
         salida = false;
         salidaClase = "LA FECHA DE NACIMIENTO NO PUEDE SER NULA";
      }
   
      if (salida)
      {
         salidaClase = "FECHA VALIDA";
      }
      
      return salida;
      
   }
   
   /**
    * Checked against the country catalog only, with no dependency on species.
    */
   public boolean esValidoPAISNACI(String pais)
   {
      boolean salida = true;
      
      if (pais !=null && !pais.equals(""))
      { 
         if (!lugarNaci.existeCodigo(pais))
         {
            salidaClase = "EL PAIS DE NACIMIENTO NO EXISTE";
            salida = false;
         }
      }
      else
      {
         salidaClase = "DEBE INTRODUCIR EL PAIS DE NACIMIENTO";
         salida = false;
      }
      
      if (salida)
      {
         salidaClase = "PAIS DE NACIMIENTO VALIDO";
      }
      
      return salida;
      
   }
   
   /**
    * Accepts exactly S or N; any other value, lowercase included, fails with a single message.
    */
   public boolean esValidoENACI(String enaci)
   {
      boolean salida = true;
      
      if (enaci ==null || enaci.equals("") || (!enaci.equals("S") && !enaci.equals("N")))
      {
         salidaClase = "DEBE INDICAR SI NACIO EN LA EXPLOTACION";
         salida = false;
      }
      
      if (salida)
      {
         salidaClase = "INDICADOR DE NACIMIENTO VALIDO";
      }
      
      return salida;
      
   }
   
   /**
    * Same S or N rule as ENACI.
    */
   public boolean esValidoSINBOLO(String sb)
   {
      boolean salida = true;
      
      if (sb ==null || sb.equals("") || (!sb.equals("S") && !sb.equals("N")))
      {
         salidaClase = "DEBE INDICAR SI LA ID. ES SIN BOLO";
         salida = false;
      }
      
      if (salida)
      {
         salidaClase = "INDICADOR DE SIN BOLO VALIDO";
      }
      
      return salida;
      
   }
   
   /**
    * Holds the message from whichever step ran last, so read it right after the call it explains.
    */
   public String getSalidaClase()
   {
      return salidaClase;
   }
   
   /**
    * Only marks the row; nothing is removed until grabarBD runs with action B.
    */
   public void borrar()
   {
      if (borrable)
      {
         borrado = true;
      }
   }
   
   /**
    * Cancels a pending deletion before grabarBD runs.
    */
   public void noBorrar()
   {
      borrado = false;
   }
   
   public boolean getBorrado()
   {
      return borrado;
   }
   /**
    * An empty action counts as success without touching the store. On success, modificado is
    * cleared, the live UK entries become the new baseline, and origen becomes 2, or 1 after a
    * deletion. On failure the method throws code 11 carrying salidaClase.
    */
   public void grabarBD ()throws SicaBDException
   {
      boolean correcto =  false;
      String accion = this.getAccion();
      
      if (!accion.equals(""))
      {
         WriterBD wr =  new WriterBD(origenBD);
         // A known block restricts the writer to that file's name, so updates and deletes touch
         // only the block the row was read from or inserted into.
         if (!bloqueOrigen.equals(""))
         {
            Vector ve = new Vector();
            ve.add(new File(bloqueOrigen).getName());
            wr.setFiltroBloques(ve);
         }
         
         wr.addValores("a", campoNUM);
         wr.addValores("b", campoIDENTI);
         wr.addValores("c",campoULTIVACUNA);
         wr.addValores("d", campoVACUNADO);
         wr.addValores("f", campoESPECIE);
         wr.addValores("g", campoIDELECTRONICO);
         wr.addValores("h", campoTIPOIDEN);
         wr.addValores("j", campoSEXO);
         wr.addValores("k", campoRAZA);
         wr.addValores("l", campoNACI);
         wr.addValores("m", campoPAISNACI);
         wr.addValores("n", campoENACI);
         wr.addValores("x", campoSINBOLO);
         wr.addValores("z", Contexto.getVersionAplic());
         // Field z receives the application version on every write, and the filter on a selects
         // the row by its number.
         wr.addFiltro("a",campoNUM);
         
         // Removes the stale entry left by a changed identification before the new one is written;
         // after IDENTI changes from one tag to another, the baseline entry for the old tag is
         // deleted here.
         if (indiceUK1 != null  &&  indiceUK1_BD != null)
         {
            if (!indiceUK1.getIDENTI().equals(indiceUK1_BD.getIDENTI()))
            {
               indiceUK1_BD.borrar();
               indiceUK1_BD.grabarBD();
            }
         }
         
         if (indiceUK2 != null  &&  indiceUK2_BD != null)
         {
            if (!indiceUK2.getIDENTI().equals(indiceUK2_BD.getIDENTI()))
            {
               indiceUK2_BD.borrar();
               indiceUK2_BD.grabarBD();
            }
         }

         // An update writes both UK entries with the current block name, then succeeds only if
         // exactly one row was updated.
         if (accion.equals("A"))
         {
            File faux = new File(this.bloqueOrigen);
            
            //INDICE POR LA UK1
            if (indiceUK1 != null)
            {
               indiceUK1.setBLOQUE(faux.getName());
               indiceUK1.grabarBD();
            }
            
            //INDICE POR LA UK2
            if (indiceUK2 != null)
            {
               indiceUK2.setBLOQUE(faux.getName());
               indiceUK2.grabarBD();
            }

            
            correcto = wr.update() == 1;
            salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
         }
         else if (accion.equals("B"))
         {
            // Deletion removes the PK entry and both UK entries, then the row; the PK entry is
            // created here when the row was found by identification.
            if (indicePK == null)
            {
               indicePK = new VacunDetPKBD (padre.getREGA(),padre.getACTUACION(),campoNUM);
            }
            indicePK.borrar();
            indicePK.grabarBD();
            
            if (indiceUK1 != null)
            {
               indiceUK1.borrar();
               indiceUK1.grabarBD();
            }
            
            if (indiceUK2 != null)
            {
               indiceUK2.borrar();
               indiceUK2.grabarBD();
            }

            
            correcto = wr.delete() == 1;
            
            // After one row is deleted, the parent's TOTANI goes down by one (for example 10 to 9)
            // and the parent is saved; a non-numeric TOTANI is thrown as VACUNCAB code 7.
            if (correcto)
            {
               try
               {
                  padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI()) - 1 ));
               }
               catch (Exception ex)
               {
                  SicaBDException sex = 
                     new SicaBDException("VACUNCAB",7,"BORRADO "+ padre.getTOTANI());
                  throw sex;
               }
                  
               correcto = padre.grabarBD();
            }
            
            if (correcto)
            {
               salidaClase = "REGISTRO BORRADO CORRECTAMENTE";
            }
         }
         else if (accion.equals("I"))
         {
            // insert returns the path of the block it wrote to, or empty on failure; keeping that
            // path means later saves of this row target the same block.
            bloqueOrigen = wr.insert();
            correcto = !bloqueOrigen.equals("");
            salidaClase = "REGISTRO CREADO CORRECTAMENTE";
            
            if (correcto)
            {
            // The new number becomes the parent's NUMDETMAX so the next new row counts from it,
            // and TOTANI rises by one while nombreOrigenSUFIJO is empty. A SicaBDException passes
            // through unchanged; any other exception becomes VACUNCAB code 6.
            try
            {
            	//le guardo el maximo
               padre.setNUMDETMAX(campoNUM);
               
               try
               {
                  if (nombreOrigenSUFIJO.equals(""))
                  {
                     padre.setTOTANI(String.valueOf(Integer.parseInt(padre.getTOTANI()) + 1 ));
                  }
               }
               catch (Exception ex)
               {
                  SicaBDException sex = 
                     new SicaBDException("VACUNCAB",7,"INSERCION "+ padre.getTOTANI());
                  throw sex;
               }
               
               correcto = padre.grabarBD();
            }
            catch (SicaBDException ex)
            {
               throw ex;
            }
            catch (Exception ex)
            {
               SicaBDException sex = 
                  new SicaBDException("VACUNCAB",6,"INSERCION "+ campoNUM);
               throw sex;
            }
            }
            
            // Index entries are written only after the row and the parent have been saved, and
            // each one points at the new block's file name.
            if (correcto)
            {
               File faux = new File(this.bloqueOrigen);
               
               //INDICES
               //PK
               if (indicePK == null)
               {
                  indicePK = new VacunDetPKBD (padre.getREGA(),padre.getACTUACION(),campoNUM);
               }
               indicePK.setBLOQUE(faux.getName());
               indicePK.grabarBD();
               
               //UK1
               if (indiceUK1 != null)
               {
                  indiceUK1.setBLOQUE(faux.getName());
                  indiceUK1.grabarBD();
               }

               //UK2
               if (indiceUK2 != null)
               {
                  indiceUK2.setBLOQUE(faux.getName());
                  indiceUK2.grabarBD();
               }

            }
         }
      }
      else
      {
         salidaClase = "NO SE HAN REALIZADO CAMBIOS";
         correcto = true;
      }

      if (correcto)
      {
         modificado = false;
         indiceUK1_BD = this.indiceUK1;
         indiceUK2_BD = this.indiceUK2;
         
         if (borrado)
         {
            origen = 1;
         }
         else
         {
            origen = 2;
         }
      }
      else
      {    
         SicaBDException ex =  new SicaBDException ("VACUNDET",11,salidaClase);
         throw ex;
      }
   }

   /**
    * Returns -1 before lookup, 1 when no stored row exists, and 2 when one does.
    */
   public int getOrigen()
   {
      return origen;
   }

   public static String getVersion()
   {
      return "$Revision$";
   }
   
   /**
    * Filters the reader on field a and, when the PK entry exists, limits it to the block that
    * entry names; origen follows the PK index's own origen. setFiltroSAR is turned on only on this
    * path.
    */
   private void buscaBloquePorPK(String explotacion,String actuacion,String num,ReaderBD rb)
   		throws SicaBDException, Exception
   {
		rb.addFiltro("a",num);
	   rb.setFiltroSAR(true);
		this.campoNUM = num; 

		indicePK = new VacunDetPKBD (explotacion,actuacion,num);
	   if (indicePK.getOrigen() == 1 ) 
	   {
			origen = 1;
	   }
	   else
	   {
			origen = 2;
			Vector ve = new Vector ();
			ve.add(indicePK.getBLOQUE());
			rb.setFiltroBloques(ve);
	   }
   }
   
   /**
    * Filters on field b and limits the reader to the UK1 entry's block; the UK1 and UK2 entries
    * loaded here serve as both the live and the baseline copies.
    */
   private void buscaBloquePorUK1(String explotacion,String actuacion,String identi,ReaderBD rb)
			throws SicaBDException, Exception
   {
		rb.addFiltro("b",identi);


	   this.campoIDENTI = identi;
	   indiceUK1_BD = new VacunDetUK1BD(explotacion,actuacion,identi);
	   indiceUK1 = indiceUK1_BD;
	   if (indiceUK1_BD.getOrigen() == 1) 
	   {
			origen = 1;
	   }
	   else
	   {
			origen = 2;
			Vector ve = new Vector ();
			ve.add(indiceUK1.getBLOQUE());
			rb.setFiltroBloques(ve);
	   }
	   
	   indiceUK2_BD = new VacunDetUK2BD(explotacion,actuacion,identi);
	   indiceUK2 = indiceUK2_BD;
   }
   
   public String getAccion()
   {
      String salida = "";

      if (this.borrado)
      {
         if (this.origen == 2)
         {
            salida = "B";
         }
         else
         {
            salida = "";//voy a obviarlo
         }
      }
      else if (modificado)
      {
         if (this.origen == 2)
         {
            salida = "A";
         }
         else
         {
            salida = "I";
         }
      }
      else
      {
         salida = "";
      }
      return salida;
   }
   
	/**
	 * Reports the flag that gates borrar.
	 */
	public boolean esBorrable()
	{
	   return borrable;
	}
 
	/**
	 * @return Returns the nombreOrigenSUFIJO.
	 */
	public String getNombreSufijo()
	{
		return nombreOrigenSUFIJO;
	}
}
