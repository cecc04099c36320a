/*
 * Parent contract: supplies a RumiCabBD header and Validadores, and reloads detail data keyed by a
 * String. It returns reidentification and mark Strings and two boolean vaccine flags.
 */
package sica.gui;

import sica.Validadores;
import sica.bd.RumiCabBD;

public interface PPadreRUMIDET {

    public RumiCabBD getCabeceraRumi();


    public Validadores getValiBD();


    public void recargaDatosUltimoDetalle(String sCROeco);

    public void recargaDatosDetalle();


    public String crotalReidentificacion();


    public String marcaSINBOLO();


    public boolean primeraVacuna();

    public boolean segundaVacuna();


}
