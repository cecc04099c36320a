package sica.bd;

import java.util.Vector;

import sica.Utilidades;
import sica.gui.JMultiCampos;
import sica.gui.JMultiCamposSeleccion;

/**
 * <p>Clase utilizada por la clase ESTRUTIL para gestionar la carga y recuperación
 * de datos asociados a campos JMULTICAMPOS o JMULTICAMPOSSELECCION</p>
 */
public class ContenidoMultiCampo {
  private String[] codigos = null;
  private String[] descripciones = null;
  private String[] valores = null;
  int longitudMaxValor;

  /**
   * Constructor de la clase Contenido multicampo
   *
   * @param codi array con los codigos
   * @param descri array con las descripciones
   * @param longitudCampo la longitud para cada uno de los campos del componente multicampo
   */
  public ContenidoMultiCampo(String[] codi,String[]descri,int longitudCampo){
    codigos=codi;
    descripciones=descri;
    // valores holds one slot per code, at the same index as codigos. It stays null when codi is
    // null, and then cargaValor returns before touching it.
    if (codi!=null) valores=new String[codi.length];
    longitudMaxValor=longitudCampo;
  }
  /**
   * Alternativa al constructor de la clase con dos vectores
   * @param vCodi Vector
   * @param vDescri Vector
   * @param longitudCampo int
   */
  public ContenidoMultiCampo(Vector vCodi,Vector vDescri,int longitudCampo){
    // Arrays are built only when both vectors are non-empty and of equal size. Otherwise codigos
    // stays null, and the load methods add nothing.
    if (vCodi!=null&&(vCodi.size()>0)&(vDescri!=null)){
      if (vDescri.size()==vCodi.size()){
        String[] codigosA=new String[vCodi.size()];
        String[] descripcionesA=new String[vCodi.size()];
        // Every element of both vectors must be a String, or the cast throws ClassCastException.
        for (int j=0;j<vCodi.size();j++) {
          codigosA[j]=(String)vCodi.get(j);
          descripcionesA[j]=(String)vDescri.get(j);
        }
        if (codigosA!=null){
          valores=new String[codigosA.length];
          codigos=codigosA;
          descripciones=descripcionesA;
        }
      }
    }
    longitudMaxValor=longitudCampo;

  }
  /**
   * Asigna el valor dado a las propiedades de esta clase identificadas por el codigo indicado
   * @param codi String codigo identificativo del campo
   * @param valor String el valor a cargar
   */
  public void cargaValor(String codi,String valor){
    if (codigos==null) return;
    else{
      // The first matching code takes the value. A code that is not present is ignored without
      // notice.
      for (int i=0;i<codigos.length;i++) if (codigos[i].equals(codi)){
        valores[i]=valor;
        return;
      }

    }

  }

  /**
   * Asigna los valores a las propiedades de esta clase desde un String tipo cadena
   * @param cadena String
   */
  public void cargaCadenaValores(String cadena,int longiCodigo,String separador){
    Vector contenido=Utilidades.cadenaToVector(cadena,separador);
    String codigo="";
    String valor="";
    if (contenido!=null) for (int j=0;j<contenido.size();j++) {
       // Each entry starts with a code of exactly longiCodigo characters, and the rest is the
       // value. With longiCodigo 3, "ABC12" loads "12" under "ABC". An entry shorter than
       // longiCodigo throws StringIndexOutOfBoundsException.
       codigo=((String)contenido.get(j)).substring(0,longiCodigo);
       valor=((String)contenido.get(j)).substring(longiCodigo);
       cargaValor(codigo,valor);
    }
  }

  /**
   * Carga el valor de los campos del multicampo a partir de los datos almacenados
   * en la clase
   * @param mCampos JMultiCampos
   */
  public void cargaMultiCampo(JMultiCampos mCampos){
    // The component is cleared first so entries from an earlier load do not remain. recarga is
    // called only after all entries are added.
    mCampos.borrar();
    // descripciones and valores are read by the same index as codigos, so each must have at least
    // codigos.length entries.
    if (codigos!=null) for (int j=0;j<codigos.length;j++) mCampos.add(codigos[j],
        descripciones[j],
        valores[j],
        longitudMaxValor);
    mCampos.recarga();
  }

  /**
   * Carga el valor de los campos del multicampo de seleccion a partir de los datos almacenados
   * en la clase
   * @param mCampos JMultiCamposSeleccion
   */
  public void cargaMultiCampoSeleccion(JMultiCamposSeleccion mCampos){
    mCampos.borrar();
    // Every entry is added with selector state "S".
    if (codigos!=null) for (int j=0;j<codigos.length;j++) mCampos.add("S",
        codigos[j],
        descripciones[j],
        valores[j],
        longitudMaxValor);
    mCampos.recarga();
  }
  /**
   * Carga el valor de los campos del multicampo de seleccion a partir de los datos almacenados
   * en la clase, dandoles el estado indicado en el String[] sEstadoSelector
   * @param mCampos JMultiCamposSeleccion
   */
  public void cargaMultiCampoSeleccion(JMultiCamposSeleccion mCampos,String[]sEstadoSelector){
    mCampos.borrar();
    // sEstadoSelector is indexed like codigos and must have at least codigos.length entries.
    if (codigos!=null) for (int j=0;j<codigos.length;j++) mCampos.add(sEstadoSelector[j],
        codigos[j],
        descripciones[j],
        valores[j],
        longitudMaxValor);
    mCampos.recarga();
  }
  /**
   * Devuelve los valores de un multicampo como cadena
   * @param multiCampo JMultiCampo
   * @param separador String
   * @return String
   */
  public String obtenerContenido(JMultiCampos multiCampo,String separador){
  return multiCampo.obtenerValoresCampos(separador);

  }

  /**
   * Obtiene del multicampo el valor asociado al codigo indicado
   * @param codigo String
   * @return String
   */
  public String obtenerContenidoCodigo(String codigo,JMultiCampos multiCampo,String separador){
    String salida="";
    Vector contenido=Utilidades.cadenaToVector(multiCampo.obtenerValoresCampos(separador),separador);
    if (contenido!=null){
    // This matches by prefix and takes the first entry that starts with codigo. A shorter code
    // that is a prefix of a longer one can pick the wrong entry.
    for (int j=0;j<contenido.size();j++) if (((String)contenido.get(j)).startsWith(codigo)) {
       salida=((String)contenido.get(j));
       break;
    }
  }
    // With codigo "AB", the entry "ABX7" returns "X7". An entry equal to codigo alone returns "",
    // the same as not found.
    if (salida.length()>0) return salida.substring(codigo.length());
    else return "";
  }

  /**
   * Devuelve el numero de elementos que contiene el multicampo
   * @return int
   */
  public int nElementos(){
   // Requires codigos to be non-null. An object built from empty or mismatched vectors throws
   // NullPointerException here.
   return codigos.length;
  }
  /**
   * Devuelve el indice relativo a ese codigo en el multicampo
   * @param sCodigo String
   * @return int
   */
  public int nObtenerIndice(String sCodigo){
  // An unknown code returns 0, which cannot be told apart from the first element.
  int nIndice=0;
  for (int j=0;j<codigos.length;j++) if (codigos[j].equals(sCodigo)) {
    nIndice=j;
    break;
  }
  return nIndice;
  }
  /**
   * Devuelve el codigo desde un indice dado
   * @param nIndice int
   * @return String
   */
  public String nObtenerCodigo(int nIndice){
    return codigos[nIndice];
  }
}
