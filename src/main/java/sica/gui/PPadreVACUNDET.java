/*
 * Parent contract: supplies a VacunCabBD header and Validadores, and reloads detail data. It
 * returns marcaSINBOLO and a primeraVacuna flag.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.VacunCabBD;

public interface PPadreVACUNDET {

    public VacunCabBD getCabeceraVacuna();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle(String sCROeco);

    public void recargaDatosDetalle();


    public String marcaSINBOLO();


    public boolean primeraVacuna();


}
