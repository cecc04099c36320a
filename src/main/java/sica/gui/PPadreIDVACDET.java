/*
 * Parent contract: supplies an IdVacCabBD header and Validadores, and reloads detail data when
 * asked.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.IdVacCabBD;

public interface PPadreIDVACDET {

    public IdVacCabBD getCabeceraIDVacuna();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle();

    public void recargaDatosDetalle();

}
