/*
 * Parent contract: supplies a RetiraCadCabBD header and Validadores, and reloads detail data keyed
 * by a String. It also offers igualaNumDetalleBD, colorInfo, getREGAmuerte and getTatuaje.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.RetiraCadCabBD;

public interface PPadreRECADDET {

    public RetiraCadCabBD getCabeceraRetiraCad();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle(String sCROeco);

    public void recargaDatosDetalle();


    public void igualaNumDetalleBD();


    public String getREGAmuerte();


    public void colorInfo();


    public String getTatuaje();


}
