package sica.bd;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import sica.Contexto;
import sica.bd.dic.VacunCab;

    /**
     * Recoge las actuaciones que existen para una explotacion
     */

public class ActuacionVACUNReader{

  private String explotacion;
  /**
   * Stays "1" until obtenerActuaciones runs. After that it is the highest numeric folder name plus
   * one.
   */
  private String ultimaActuacion="1";
   /**
     * Constructor de la clase
     * @param explo explotación a tratar
     */
  public ActuacionVACUNReader(String explo){
    super();
    explotacion=explo;
  }

    /**
     * Obtiene las actuaciones creadas para una determinada explotación incluyendo la fecha asociada
     * @return Las actuaciones encapsuladas en un objeto de la clase ContenidoLIST
     */
  public ContenidoLIST obtenerActuaciones(){
    ContenidoLIST cl=null;
    Vector codigos=new Vector();
    Vector descripciones=new Vector();
    int actuacionMaxima=0;

    // Se entra a la carpeta correspondiente a la explotacion para leer las actuaciones que tiene
    // No existe -> está vacio
    File carpeta = new File (Contexto.getRutaVACUN()+"/"+explotacion);
    if ((carpeta!=null)&&(carpeta.exists())){

        // Obtenemos todas las actuaciones
        String[] actu = carpeta.list();
        if (actu!=null) {
          for (int j=0;j<actu.length;j++) {

            // Recuperación de la fecha de grabación
            VacunCab origenBD = new VacunCab (explotacion,actu[j]);
            ReaderBD rbd = new ReaderBD (origenBD);
            rbd.addCampos("b");
            rbd.addCampos("e");
            rbd.addCampos("g");
            rbd.addCampos("z");
            rbd.addFiltro ("a",explotacion);

            Hashtable tablaDatos=rbd.recuperaDatos();
            if (tablaDatos!=null) {
              // An empty Vector works as the key because Vector equality compares contents. Index
              // 0 of each row is skipped, and indexes 1 to 4 follow the addCampos order b, e, g,
              // z.
              Vector datos=(Vector)tablaDatos.get(new Vector());
              if (datos!=null) {
                try {
                  // The maximum counts every folder that returned rows, even one the version
                  // filter hides. A non-numeric name is logged and can still be listed.
                  if (Integer.parseInt(actu[j])>actuacionMaxima) {
                    actuacionMaxima=Integer.parseInt(actu[j]);
                  }
                }
                catch (Exception ex) {
                  System.out.println("Problema al obtener número de actuación: "+actu[j].toString());
                }

                // Solo cogemos la primera aparicion de un mismo identificador ya que pueden
                // haber multiples registros que coinciden en la identificacion y solo se necesita
                // mostrar uno en el combo
                datos=(Vector)datos.get(0);

                // Solo se muestran las actuaciones grabadas con una versión compatible
                if (((String)datos.get(4)).startsWith(Contexto.getVersionAplic().substring(0,4)))
                    if (((String)datos.get(4)).compareTo("MINI100005")>=0)       {
                  // Reached only when column z starts with the first four characters of the
                  // application version and is not below the fixed minimum in plain string order.
                  // The application version must have at least four characters.
                  codigos.add((String)datos.get(1));
                  descripciones.add((String)datos.get(1)+" - "+(String)datos.get(2)+" - "+(String)datos.get(3));
                }
              }
            }
          }
        }
    }
    cl = new ContenidoLIST(codigos, descripciones);
    // Example: folders "2" and "5" give "6". No folder, or no rows, gives "1".
    ultimaActuacion=String.valueOf(actuacionMaxima+1);

    return cl;
  } // Fin obtenerActuaciones


  /**
     * Devuelve la proxima actuacion que permite que el usuario desde el front detecte
     * la actuacion creada y posiciones el combo en ese lugar
     *  @return la proxima actuacion
     */

    public String getProximaActuacion() {
      return ultimaActuacion;
    }
}
