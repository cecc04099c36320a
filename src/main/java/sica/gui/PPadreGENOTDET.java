/*
 * Parent contract: supplies a GenotCabBD header and Validadores, and reloads detail data when
 * asked.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.GenotCabBD;

public interface PPadreGENOTDET {

    public GenotCabBD getCabeceraGenotipado();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle();

    public void recargaDatosDetalle();

}
