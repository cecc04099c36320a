package sica.bd;

import java.util.Hashtable;
import java.util.Vector;

import sica.bd.dic.RumiDet;

/**
 * Localiza en RUMIDET el animal al que se asigno identi como reidentificacion (campo i).
 * Sin coincidencia, los campos quedan vacios.
 */
public class RumiDetReidentReader
{
  private RumiDet origenBD=null;
  private String campoIDENTI ="";
  private String campoREIDENTIFICACION ="";


  public RumiDetReidentReader(RumiCabBD padre, String identi) throws SicaBDException, Exception
  {
    Hashtable tablaDatos=null;

    this.origenBD = new RumiDet(padre.getREGA(),padre.getACTUACION());

    ReaderBD rbd = new ReaderBD(this.origenBD);
    rbd.addCampos("b");
    rbd.addCampos("i");
    rbd.addFiltro("i",identi);

    tablaDatos=rbd.recuperaDatos();
    if (tablaDatos!=null) {
      Vector datos =(Vector)tablaDatos.get(new Vector());
      if (datos!=null) {
        // Se toma el primer registro; la posicion 0 es el bloque
        datos =(Vector)datos.get(0);
        this.campoIDENTI=(String)datos.get(1);
        this.campoREIDENTIFICACION=(String)datos.get(2);
      }
    }
  }

  public String getCampoIDENTI() {
    return this.campoIDENTI;
  }

  public String getCampoREIDENTIFICACION() {
    return this.campoREIDENTIFICACION;
  }

}
