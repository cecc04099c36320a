/*
 * Loads a parent/child code table once and answers lookups of valid child codes and their
 * descriptions for a given parent value. The constructor reads the child and description fields of
 * a CodificacionPADREHIJO through ReaderBD, with the parent field as join key, into a Hashtable.
 * Every query builds the same key, a one-element Vector holding the parent value. It then reads
 * rows in which index 1 is the child code and index 2 its description. From these it produces
 * choice, list or multi-field content, existence checks, code arrays or a single description.
 */
package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.CodificacionPADREHIJO;

abstract class ValidadorCodPADREHIJOReader
    implements DescripcionPADREHIJO {
  private boolean tablaAuxiliar = false;
  private Hashtable tablaDatos = new Hashtable();

  public ValidadorCodPADREHIJOReader(CodificacionPADREHIJO co) {
    try{
      ReaderBD rbd = new ReaderBD(co);
      rbd.addClaveJoin(co.getCampoPadre());
      rbd.addCampos(co.getCampoHijo());
      rbd.addCampos(co.getCampoDescripcion());
      tablaDatos = rbd.recuperaDatos();
    }
    catch (Exception ex) {
      System.out.println("Se ha producido un problema buscando en " +
                         co.getIDRegistro().toUpperCase());
      ex.printStackTrace();
      return;
    }
  }

  public ContenidoCHOICE generaContenidoCHOICE(java.lang.String padre) {
    String[] codigos=null,
             descripciones=null;

    Vector clave = new Vector();
    clave.add(padre);
    Vector datos=(Vector)tablaDatos.get(clave);
    // An unknown parent yields ContenidoCHOICE with null arrays rather than empty ones.
    if (datos==null){
      System.out.println("ContenidoCHOICE. No hay datos asociados");
      return new ContenidoCHOICE(null,null);
    }
    // codigos and descripciones are parallel: entry j of each comes from row j in load order.
    codigos=new String[datos.size()];
    descripciones=new String[datos.size()];
    for (int j=0;j<datos.size();j++) {
      codigos[j]=(String)(((Vector)datos.get(j)).get(1));
      descripciones[j]=(String)(((Vector)datos.get(j)).get(2));
    }

    return new ContenidoCHOICE(codigos, descripciones);
  }

  public ContenidoLIST generaContenidoLIST(java.lang.String padre) {
      String[] codigos=null,
               descripciones=null;

      Vector clave = new Vector();
      clave.add(padre);
      Vector datos=(Vector)tablaDatos.get(clave);
      // An unknown parent yields ContenidoLIST with both arrays null.
      if (datos==null){
        System.out.println("ContenidoLIST. No hay datos asociados");
        return new ContenidoLIST(codigos,descripciones);
      }
      codigos=new String[datos.size()];
      descripciones=new String[datos.size()];
      for (int j=0;j<datos.size();j++) {
        codigos[j]=(String)(((Vector)datos.get(j)).get(1));
        descripciones[j]=(String)(((Vector)datos.get(j)).get(2));
      }

      return new ContenidoLIST(codigos, descripciones);
    }


    public ContenidoMultiCampo generaContenidoMultiCampo(String padre, int longitud){
      String[] nada = null,
               codigos=null,
               descripciones=null;

      Vector clave = new Vector();
      clave.add(padre);
      Vector datos=(Vector)tablaDatos.get(clave);
      if (datos==null){
        System.out.println("ContenidoCHOICE. No hay datos asociados");
        // datos is null here, so both content arguments are null while longitud is still passed
        // on.
        return new ContenidoMultiCampo(datos,datos,longitud);
      }
      codigos=new String[datos.size()];
      descripciones=new String[datos.size()];
      for (int j=0;j<datos.size();j++) {
        codigos[j]=(String)(((Vector)datos.get(j)).get(1));
        descripciones[j]=(String)(((Vector)datos.get(j)).get(2));
      }

      return new ContenidoMultiCampo(codigos, descripciones, longitud);
    }





  public boolean existeHijo(String padre, String hijo) {
    Vector clave = new Vector();
    clave.add(padre);
    Vector datos=(Vector)tablaDatos.get(clave);
    if (datos==null) return false;
    // Scans the rows linearly, comparing child codes. hijo must be non-null because equals is
    // called on it. Example: rows with codes "01" and "02" under parent "P" make
    // existeHijo("P","02") true.
    for (int j=0;j<datos.size();j++)
      if (hijo.equals((String)((Vector)datos.get(j)).get(1))) return true;
    return false;
  }

  public String[] codigosValidos(String padre) {
    Vector clave = new Vector();
    clave.add(padre);
    Vector sali=(Vector)tablaDatos.get(clave);
    // Returns null, not an empty array, when the parent is unknown.
    if (sali==null) return null;
    String[] salida=new String[sali.size()];
    for (int i=0;i<sali.size();i++)
      salida[i]=(String)((Vector)sali.get(i)).get(1);
    return salida;
  }

  public String getDescripcion(String padre, String hijo) {
    Vector clave = new Vector();
    clave.add(padre);
    Vector datos=(Vector)tablaDatos.get(clave);
    if (datos==null) return "";
    // Returns the description of the first row whose code matches, or "" when either the parent or
    // the code is missing.
    for (int j=0;j<datos.size();j++)
      if (hijo.equals((String)((Vector)datos.get(j)).get(1)))
        return (String)((Vector)datos.get(j)).get(2);
    return "";

  }

  public String getVersion(){
    return "$Revision$";
  }
}
