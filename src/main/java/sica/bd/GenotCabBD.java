/*
 * Loads the one GENOTCAB record for a holding code through ReaderBD, keeps its fields in memory,
 * checks edits through the setters and writes changes back through WriterBD. In getAccion, origen
 * and the modificado and borrado flags decide whether grabarBD updates, inserts, deletes or does
 * nothing. salidaClase holds the message of the last check or write. transformaREGA moves the
 * record to a new holding code: it copies the old folder into a new one and saves the record under
 * the new code. If any step fails, it tries to bring back the old code and state.
 */
package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.Utilidades;
import sica.Validadores;
import sica.bd.dic.GenotCab;
import sica.bd.dic.OrigenDatos;

public class GenotCabBD {
  // Atributos de acceso a BBDD
  private Validadores             va;
  private GenotCab                origenBD;   // Acceso Lectura/Escritura

  // Campos del origen de datos. Forma interna.
  private String                  bloqueOrigen = "";
  private String                  campoREGA = "";
  /**
   * Holds the target code only while a code change is pending. grabarBD writes it to column a
   * while still filtering by campoREGA, and makes it the current code only after a successful
   * write.
   */
  private String                  campoREGATranformacion = "";
  private String                  campoACTUACION = "";
  private String                  campoUSUARIO = "35";
  private String                  campoESPECIE = "02";
  private String                  campoFECHA = "";
  private String                  campoUCROTAL = "";
  private String                  campoTOTANI = "0";

  // Estado de la clase
  private int                     origen = -1;          // Origen: -1=No cargado, 1=Sin registro, 2=Recuperado
  private boolean                 modificado = false;   // Se ha modificado el registro y es necesario grabarlo
  private boolean                 borrado = false;
  /**
   * Every validator and grabarBD overwrites this message, so it only shows the most recent call.
   * grabarBD also puts it into the exception it throws.
   */
  private String                  salidaClase = "CARGANDO DATOS EXPLOTACION";

  /**
   * En construccion se recuperan los datos de la explotacion desde GENOTCAB
   */
  public GenotCabBD(String explotacion, String actuacion, Validadores va) throws SicaBDException, Exception {
    Hashtable tablaDatos = null;
    this.va = va;
    // An invalid code stops construction with error 2 before any read, and esValidoREGA has
    // already stored the reason in salidaClase.
    if (!esValidoREGA(explotacion)) {
      SicaBDException ex = new SicaBDException("GENOTCAB", 2, explotacion);
      throw ex;
    }
    origenBD = new GenotCab(explotacion, actuacion);
    ReaderBD rbd = new ReaderBD(origenBD);
    // Reads columns a to g, filtered by column a equal to the holding code.
    rbd.addCampos("a");
    rbd.addCampos("b");
    rbd.addCampos("c");
    rbd.addCampos("d");
    rbd.addCampos("e");
    rbd.addCampos("f");
    rbd.addCampos("g");
    rbd.addFiltro("a", explotacion);

    tablaDatos = rbd.recuperaDatos();
    // A null table leaves origen at 1 with the code and actuacion fields still empty. Only a
    // non-null table stores the arguments.
    if (tablaDatos == null) origen = 1;
    else { // Se ha recuperado la tabla de datos
      salidaClase = "NO HAY REGISTRO ASOCIADO EN GENOTCAB";
      // Rows are looked up under an empty Vector key. A missing entry means no stored record, so
      // the first save inserts one.
      Vector datos = (Vector)tablaDatos.get(new Vector());
      campoREGA = explotacion;
      campoACTUACION = actuacion;
      if (datos == null) { // No hay información previamente almacenada
        salidaClase = "NO HAY REGISTRO ASOCIADO EN GENOTCAB";
        origen = 1;
        campoREGA = explotacion;
        campoACTUACION = actuacion;
      } else {
        // More than one row for the code is rejected with error 4, since later writes filter by
        // the code alone.
        if (datos.size()>1) {
          SicaBDException ex = new SicaBDException("GENOTCAB", 4, explotacion);
          throw ex;
        }
        salidaClase = "EXISTE REGISTRO ASOCIADO EN GENOTCAB";
        datos = (Vector)datos.get(0);
        origen = 2;
        // Each row has one value before the seven columns: index 0 goes to bloqueOrigen, and
        // indexes 1 to 7 go to the fields in column order a to g.
        bloqueOrigen = (String)datos.get(0);
        campoREGA = (String)datos.get(1);
        campoACTUACION = (String)datos.get(2);
        campoUSUARIO = (String)datos.get(3);
        campoESPECIE = (String)datos.get(4);
        campoFECHA = (String)datos.get(5);
        campoUCROTAL = (String)datos.get(6);
        campoTOTANI = (String)datos.get(7);
      }
    }
  }
  public String getREGA() {
    return campoREGA;
  }
  public String getACTUACION() {
    return campoACTUACION;
  }
  public String getUSUARIO() {
    return campoUSUARIO;
  }
  public String getESPECIE() {
    return campoESPECIE;
  }
  public String getFECHA() {
    return campoFECHA;
  }
  public String getUCROTAL() {
    return campoUCROTAL;
  }
  public String getTOTANI() {
    return campoTOTANI;
  }
  /**
   * Each setter returns true and leaves modificado alone when the value is unchanged. Otherwise it
   * stores the value and marks the record for saving only if the matching validator accepts it,
   * and salidaClase keeps that validator's message. A null date fails the check and returns false.
   */
  public boolean setFECHA(String fecha) {
    if (!campoFECHA.equals(fecha)){
      if (esValidoFECHA(fecha)) {
        campoFECHA=fecha;
        modificado = true;
        return true;
      } else return false;
    } else return true;
  }
  public boolean setUCROTAL(String uCrotal) {
    if (!campoUCROTAL.equals(uCrotal)){
      if (esValidoUCROTAL(uCrotal)) {
        campoUCROTAL=uCrotal;
        modificado = true;
        return true;
      } else return false;
    } else return true;
  }
  public boolean setTOTANI(String total) {
    // Example: with campoTOTANI "0", setTOTANI("12") parses, stores "12" and sets modificado,
    // while setTOTANI("doce") keeps "0" and returns false.
    if (!campoTOTANI.equals(total)){
      if (esValidoTOTANI(total)) {
        campoTOTANI=total;
        modificado = true;
        return true;
      } else return false;
    } else return true;
  }
  public boolean esValidoREGA (String rega) {
    boolean salida = true;
    // Null and empty codes fail before Formato is used; only a code that passes Formato.rega ends
    // with the valid message.
    if ((rega != null) && (!rega.equals(""))){
      if (!Formato.rega(rega)){
        salida = false;
        salidaClase = "EL FORMATO DE LA EXPLOTACION NO ES VALIDO";
      }
    } else {
      salida = false;
      salidaClase = "DEBE INTRODUCIRSE UN CODIGO DE EXPLOTACION";
    }
    if (salida) salidaClase = "EXPLOTACION VALIDA";
    return salida;
  }
  public boolean esValidoFECHA (String fecha) {
    boolean salida = true;
    // Follows the same pattern as esValidoREGA: null or empty fails with a request for a date,
    // otherwise Formato.fecha decides.
    if ((fecha != null) && (!fecha.equals(""))){
      if(!Formato.fecha(fecha)) {
        salida = false;
        salidaClase ="FORMATO FECHA NO VALIDO (dd.mm.yyyy ó ddmmyyyy)";
      }
    } else {
      salida = false;
      salidaClase ="DEBE INTRODUCIRSE UNA FECHA";
    }
    if (salida) salidaClase = "FECHA VALIDA";
    return salida;
  }
  public boolean esValidoUCROTAL (String uCrotal) {
    // Every value, null included, is accepted; only the message is set.
    boolean salida = true;

    if (salida) salidaClase = "ULTIMO CROTAL VALIDO";
    return salida;
  }
  public boolean esValidoTOTANI (String total) {
    try{
      // Any exception from parsing, including the one for null, gives false. So "-5" is accepted
      // and "5.0" is not.
      Integer.parseInt(total);
      salidaClase = "TOTAL ANIMALES VALIDO";
      return true;
    } catch (Exception e) {
      salidaClase = "TOTAL ANIMALES NO TIENE FORMATO NUMERICO";
      return false;
    }
  }
  public String getSalidaClase() {
    return salidaClase;
  }
  public void borrar() {
    // Only flags the deletion; nothing is removed until grabarBD runs. getAccion gives "B" only
    // for a record that was loaded (origen 2).
    borrado = true;
  }
  public boolean grabarBD() throws SicaBDException {
    boolean correcto = false;
    String accion = getAccion();
    // An empty action means there is nothing to write, and it counts as success.
    if (!accion.equals("")){
      WriterBD wr = new  WriterBD(origenBD);
      // During a code change the new code is written to column a while the column a filter keeps
      // the current code, so the existing row is found and renamed.
      if (!campoREGATranformacion.equals(""))wr.addValores("a", campoREGATranformacion);
      else                wr.addValores("a", campoREGA);
      wr.addValores("b", campoACTUACION);
      wr.addValores("c", campoUSUARIO);
      wr.addValores("d", campoESPECIE);
      wr.addValores("e", campoFECHA);
      wr.addValores("f", campoUCROTAL);
      wr.addValores("g", campoTOTANI);
      // Column z gets the application version from Contexto on every write.
      wr.addValores("z", Contexto.getVersionAplic());
      wr.addFiltro("a", campoREGA);
      if (accion.equals("A")) {
        // Update and delete succeed only when exactly one row is affected. Insert succeeds when it
        // returns a non-empty block, which becomes bloqueOrigen.
        correcto = ((wr.update()==1)?true:false);
        salidaClase = "REGISTRO ACTUALIZADO CORRECTAMENTE";
      } else if (accion.equals("B")) {
        correcto = ((wr.delete()==1)?true:false);
        salidaClase = "BORRADO REGISTRO";
      } else if (accion.equals("I")) {
        bloqueOrigen = wr.insert();
        correcto = !(bloqueOrigen.equals(""));
        salidaClase = "REGISTRO CREADO CORRECTAMENTE";
      }
      // The new code becomes current only after a successful write, so later saves filter by it.
      if (correcto && !campoREGATranformacion.equals(""))
      {
              campoREGA = campoREGATranformacion;
              campoREGATranformacion = "";
      }
    } else {
      salidaClase = "NO SE HAN REALIZADO CAMBIOS";
      correcto=true;
    }
    // After success, origen follows the deletion flag. A deleted record goes back to 1, so a later
    // save gets action "" rather than a second delete, and borrado stays set. Any failure raises
    // error 11 with the last message.
    if (correcto) {
      modificado = false;
      if (borrado) origen = 1;
      else origen = 2;
      return correcto;
    } else {
      SicaBDException ex = new SicaBDException("GENOTCAB", 11, salidaClase);
      throw ex;
    }
  }
  public int getOrigen() {
    return origen;
  }
  public String getAccion() {
    String salida = "";
    // Example: an edited loaded record (origen 2) gives "A" and an edited new one (origen 1) gives
    // "I". A deleted loaded record gives "B", and a deleted unsaved one gives "" because nothing
    // is stored to remove.
    if (borrado) {
      if (origen == 2) salida = "B";
      else salida = "";
    } else {
      if (modificado) {
        if (origen == 2) salida = "A";
        else salida = "I";
      } else salida = "";
    }
    return salida;
  }

  //cuando transformamos la explotacion tenemos que copiar el contenido de la carpeta en la nueva explotacion
  public boolean transformaREGA( String sRega )
    {

      //Mirar que el formato del REGA sea bueno
      //Asignar a la variable campoREGATranformacion el nuevo valor
      //Generar una nueva actuación
      //Copiar desde la carpeta vieja en la carpeta nueva su contenido

      // Nueva carpeta tendrá el REGA de la nueva actuación
        boolean salida = true;
        OrigenDatos oriNuevo;
        File nuevaCarpeta = null;

        if( this.esValidoREGA( sRega ) )
        {
                // The old actuacion, code and modificado are kept so a failure can bring them
                // back. Setting modificado makes grabarBD write even when nothing else was edited.
                String actuacionAnterior = this.campoACTUACION;
                String regaAnterior = this.campoREGA;
                boolean modificadoAnterior = modificado;
                campoREGATranformacion = sRega;
                modificado = true;

            // The new actuacion is the next one that ActuacionGENOTReader reports for the new
            // code.
            ActuacionGENOTReader actu = new ActuacionGENOTReader( sRega );
            actu.obtenerActuaciones();
            this.campoACTUACION = actu.getProximaActuacion();

            try
            {
                oriNuevo = new GenotCab( this.campoREGATranformacion, this.campoACTUACION );
                // The folders are the parent directories of the two data paths, and the new one is
                // created before copying.
                File antiguaCarpeta = new File( new File( this.origenBD.getOrigenDatos()).getParent() );
                nuevaCarpeta = new File ( new File ( oriNuevo.getOrigenDatos() ).getParent() );

                nuevaCarpeta.mkdirs();
	            // Each step runs only if the ones before it succeeded, so a failed folder copy
	            // skips the save and the file copy. grabarBD reports failure by throwing, so that
	            // case ends up in the catch block.
	            salida = salida && Utilidades.copiaCarpeta( antiguaCarpeta, nuevaCarpeta );
                salida = salida && this.grabarBD();
                salida = salida && Utilidades.copiaFichero( new File( this.origenBD.getOrigenDatos() + this.origenBD.getFormato() ), nuevaCarpeta );
                if( !salida )
                {
                    // On failure the new folder is removed and an unsaved code change is undone. A
                    // record already saved with the new code is saved again with the old code and
                    // actuacion.
                    Utilidades.borraCarpetaFichero( nuevaCarpeta );
                    // An empty campoREGATranformacion here means grabarBD already saved the new
                    // code. The record is then written again with the old code and actuacion,
                    // filtered by the new code.
                    if( campoREGATranformacion.equals("") )
                    {
                        campoREGATranformacion = regaAnterior;
                        this.campoACTUACION = actuacionAnterior;
                        modificado = true;
                        this.grabarBD();
                    }
                    deshaceTransformacion( actuacionAnterior, modificadoAnterior );
                }
                // Only a complete transfer points origenBD at the new location. The old folder is
                // then deleted, and salida also depends on that deletion.
                if( salida ) this.origenBD = (GenotCab) oriNuevo;
                salida = salida && Utilidades.borraCarpetaFichero( antiguaCarpeta );

            }
            catch( SicaBDException sex )
            {
                // Only SicaBDException is caught here. The new folder is removed if it was already
                // named, and any pending code change is undone.
                salida = false;
                if( nuevaCarpeta != null ) Utilidades.borraCarpetaFichero( nuevaCarpeta );
                deshaceTransformacion( actuacionAnterior, modificadoAnterior );
            }
        }
        else
            salida = false; //No modificamos nada, no es un REGA valido


        return salida;
    }

    private void deshaceTransformacion( String actuacionAnterior, boolean modificadoAnterior )
    {
        // Restores the old actuacion and modificado only while a code change is still pending.
        // After a saved and then reverted change the field is already empty, so nothing changes.
        if( !campoREGATranformacion.equals("") )
        {
            campoREGATranformacion = "";
            this.campoACTUACION = actuacionAnterior;
            modificado = modificadoAnterior;
        }
    }



}
