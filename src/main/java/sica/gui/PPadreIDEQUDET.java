/*
 * Parent contract: supplies an IdEquCabBD header and Validadores, and reloads detail data when
 * asked.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.IdEquCabBD;

public interface PPadreIDEQUDET {

    public IdEquCabBD getCabeceraIDEquidos();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle();

    public void recargaDatosDetalle();

}
