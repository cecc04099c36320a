package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.ListaParejas;
import sica.Utilidades;
import sica.bd.dic.RumiDetUK2;

/**
 * Busca en todos los bloques de RUMIDET_UK2 las identificaciones que terminan en el valor dado
 * (busqueda por 4 ultimos) y las lista para su seleccion.
 */
public class RumiDetUK2BDReader implements FilenameFilter {

  private RumiCabBD padre;
  private RumiDetUK2 origenBD;

  Hashtable tablaDatos = new Hashtable();
  private final static int TODOS = -1;
  private Hashtable filtros=new ListaParejas();


  public RumiDetUK2BDReader(RumiCabBD padre, String identi) throws SicaBDException {

    this.padre = padre;
    origenBD = new RumiDetUK2(padre.getREGA(), padre.getACTUACION());
    filtros.put("a",identi);

    File fTabla = new File(origenBD.getOrigenDatos());
    if (fTabla.exists()) {
      String[] bloqueXML = fTabla.list(this);
      // Se recorren todos los bloques; las coincidencias quedan en tablaDatos bajo la clave a
      for (int j = 0; bloqueXML != null && j < bloqueXML.length; j++) {
        File fOrigen = new File(origenBD.getOrigenDatos() + "/" + bloqueXML[j]);
        Vector camposClave=new Vector(),
               camposBloque=new Vector();

        camposClave.add("a");
        UtilBD.cursorFiltroCCCCARlike("E",
                  fOrigen,
                  origenBD.getIDRegistro(),
                  camposClave,
                  camposBloque,
                  filtros,
                  TODOS,
                  tablaDatos);

      }
    }
  }


  public boolean accept(File dir, java.lang.String name) {
    // Solo los ficheros de datos (.xml)
    if (!name.endsWith(origenBD.getFormato())) {
      return false;
    }
    return true;
  }


  /**
   * Codigos: identificaciones. Descripcion: identificacion, ultima vacuna y vacunados 1 y 2.
   */
  public ContenidoLIST generaContenidoLIST() {

    Vector indice = new Vector(),
           crotales = new Vector();
    Enumeration en;
    String cro;

    en = tablaDatos.keys();
    while (en.hasMoreElements()) {
      cro =(String) ((Vector)en.nextElement()).get(0);
      indice.add(cro);
      try {
        RumiDetBD det = new RumiDetBD(padre, null, "", cro);
        String vacunas = Utilidades.rellenaIzquierda(det.getULTIMAVAVUNA(), 10, "_") +
                         "-V1:" + det.getVACUNADO() + "-V2:" + det.getVACUNADO2();
        // Ovino (03) y caprino (04) llevan especie y sexo; el resto (bovino o sin especie), no
        if (det.getESPECIE().equals("03") || det.getESPECIE().equals("04")) {
          String especie;
          if (det.getESPECIE().equals("03"))
            especie = "OVI";
          else
            especie = "CAP";

          String sexo;
          if (det.getSEXO().equals("01"))
            sexo = "M";
          else
            sexo = "H";

          crotales.add(especie + "-" + det.getIDENTI() + "-" + sexo + "-" + vacunas);
        }
        else
          crotales.add(det.getIDENTI() + "-" + vacunas);
      } catch (SicaBDException ex) {
        System.out.println(ex.getError());
        crotales.add(cro);
      } catch (Exception ex2) {
        ex2.printStackTrace();
        crotales.add(cro);
      }
    }
    return new ContenidoLIST(indice, crotales);
  }

  public boolean tieneDatos() {
    if (tablaDatos.size()>0)  return true; else return false;
  }

}
