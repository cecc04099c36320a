/*
 * Parent contract: supplies an IdSanCabBD header, Validadores and a CroExCabBDReader, and reloads
 * detail data (the last detail keyed by a String). It also offers igualaNumDetalleBD and
 * colorInfo, and returns String values for tattoo, reidentification, marks and animal fields.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.CroExCabBDReader;
import sica.bd.IdSanCabBD;

public interface PPadreIDSANDET {

    public IdSanCabBD getCabeceraIDSanitario();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle(String sCROeco);

    public void recargaDatosDetalle();


    public void igualaNumDetalleBD();


    public CroExCabBDReader getCabeCrotalExplo();


    public void colorInfo();


    public String getTatuaje();


    public String crotalReidentificacion();


    public String marcaSINBOLO();


    public String marcaDUPBOLO();


    public String marcaDUPCROTALELEC();


    public String marcaDUPCROTAL();


    public String getFNaciAni();


    public String getEspeAni();


    public String getSexoAni();


    public String getRecoAni();


    public String getM5AAni();

}
