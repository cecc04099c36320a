/*
 * Collects the rows whose a field matches an identi across every data block file of a VacunDetUK2
 * source, then renders them as a display list. The constructor builds its source from the parent
 * VacunCabBD's REGA and ACTUACION, registers the identi filter and lists the data directory
 * through accept. UtilBD.cursorFiltroCCCCARlike then fills the shared tablaDatos from each block
 * file. generaContenidoLIST later loads a VacunDetBD for each collected key through the same
 * parent to format each line.
 */
package sica.bd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sica.ListaParejas;
import sica.Utilidades;
import sica.bd.dic.VacunDetUK2;



public class VacunDetUK2BDReader implements FilenameFilter {

  private VacunCabBD padre;
  private VacunDetUK2 origenBD;

  private String bloqueOrigen = "";
  private int origen = -1;
  Hashtable bloquesHash = new Hashtable();
  Hashtable tablaDatos = new Hashtable();
  private int indiceBloque = 0;
  private final static int TODOS = -1;
  private String salidaClase = "LOCALIZANDO POR CLAVE UNICA VACUNDET_UK2";
  private int moduloOrigen=0;
  private int uniformidad=0;
  /**
   * Holds the filters passed to UtilBD; only the a entry is set in this class.
   */
  private Hashtable filtros=new ListaParejas();


  public VacunDetUK2BDReader(VacunCabBD padre, String identi) throws SicaBDException {

    this.padre = padre;
    origenBD = new VacunDetUK2(padre.getREGA(), padre.getACTUACION());
    moduloOrigen=origenBD.getMB();
    // Clears any earlier a filter before identi is registered.
    filtros.remove("a");
    addFiltro("a",identi);


    File fTabla = new File(origenBD.getOrigenDatos());
    if (fTabla.exists()) {
      String[] bloqueXML = fTabla.list(this);

      for (int j = 0; bloqueXML != null && j < bloqueXML.length; j++) {
        // Names ending in "bak" are left out of bloquesHash, whose key is the name up to the first
        // dot. A listed name without a dot would make substring throw.
        if (!bloqueXML[j].endsWith("bak"))
          bloquesHash.put(bloqueXML[j].substring(0, bloqueXML[j].indexOf(".")),
                          bloqueXML[j]);
      }
      // Every listed file is scanned, and all matches accumulate in the one tablaDatos, keyed by
      // vectors whose first element is the a value.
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


  /**
   * Accepts a file only when its name ends with the source's format suffix.
   */
  public boolean accept(File dir, java.lang.String name) {
    if (!name.endsWith(origenBD.getFormato())) {
      return false;
    }
    return true;
  }


  public void addFiltro(String nameField, String value) {
    filtros.put(nameField,value);
    // uniformidad comes from the filter value and is reduced modulo moduloOrigen, so a
    // non-negative result stays below moduloOrigen.
    uniformidad=UtilBD.indiceUniformidad(value, moduloOrigen);
    uniformidad=uniformidad%moduloOrigen;
  }


  public ContenidoLIST generaContenidoLIST() {

    Vector indice = new Vector(),
           crotales = new Vector();
    Enumeration en;
    String cro;
    int i = 0;


    if (tablaDatos == null) {
      System.out.println("ContenidoLIST. No hay datos asociados");
      return new ContenidoLIST(indice, crotales);
    }
    // Lines come out in the Hashtable's key enumeration order, with no sorting. indice and
    // crotales get one entry per key even when loading fails, so the two stay aligned.
    en = tablaDatos.keys();
    while (en.hasMoreElements()) {
      cro =(String) ((Vector)en.nextElement()).get(0);
      indice.add(cro);
      try {
        // ESPECIE "01" yields identi, then the last-vaccine value, then "-V1:" and the vaccinated
        // value. Any other species gets a prefix ("03" gives OVI, anything else CAP) and a sex
        // letter (SEXO "01" gives M, anything else H). Example: species "03", identi "ES1" and sex
        // "02" start with "OVI-ES1-H-". The last-vaccine value goes through
        // Utilidades.rellenaIzquierda with width 10 and a space.
        VacunDetBD det = new VacunDetBD(padre, null, "", cro);
        if (det.getESPECIE().equals("01"))
          crotales.add(det.getIDENTI() + "-" +
                       Utilidades.rellenaIzquierda(det.getULTIMAVAVUNA(), 10," ") + "-V1:"
                       +det.getVACUNADO());
        else {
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

          crotales.add(especie + "-" + det.getIDENTI() + "-" + sexo + "-" +
                       Utilidades.rellenaIzquierda(det.getULTIMAVAVUNA(), 10, " ") +
                       "-V1:" + det.getVACUNADO()
                       );
        }
      } catch (SicaBDException ex) {
        // A failed load falls back to the bare identi so the entry still appears.
        System.out.println(ex.getError());
        crotales.add(cro);
      } catch (Exception ex2) {
        ex2.printStackTrace();
        crotales.add(cro);
      }
      i++;
    };
    ContenidoLIST lista = new ContenidoLIST(indice, crotales);
    return lista;
  }

  public String getSalidaClase() {
    return salidaClase;
  }

  public int getOrigen() {
    return origen;
  }

  /**
   * Returns true once any block has contributed a matching key.
   */
  public boolean tieneDatos() {
    if (tablaDatos.size()>0)  return true; else return false;
  }

}
