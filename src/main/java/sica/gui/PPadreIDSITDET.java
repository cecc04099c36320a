/*
 * Parent contract: supplies an IdSitCabBD header, Validadores and a CroExCabBDReader. It reloads
 * detail data (the last detail keyed by a String) and returns String values for reidentification
 * and the four marks.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.CroExCabBDReader;
import sica.bd.IdSitCabBD;

public interface PPadreIDSITDET {

    public IdSitCabBD getCabeceraIDSitu();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle(String sCROeco);

    public void recargaDatosDetalle();


    public String crotalReidentificacion();


    public CroExCabBDReader getCabeCrotalExplo();


    public String marcaSINBOLO();


    public String marcaDUPBOLO();


    public String marcaDUPCROTALELEC();


    public String marcaDUPCROTAL();


}
