/*
 * Validates a tuberculosis test date. Empty text is accepted, and a value that fails Formato.fecha
 * is rejected with Formato's message. A valid date is rejected if it is after today, or if
 * fechaActu's date plus two days is later than it. Accepted text that is not ten characters long
 * is normalised with Formato.formatearFecha before the shared message is cleared.
 */
package sica.gui.validadores;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.Utilidades;
import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class FechaTuber extends InputVerifier {

    ControlValidaciones cv;
    Condicion fechaActu;
    
    public FechaTuber(ControlValidaciones  cv,Condicion fecha) {
        this.cv=cv;
        fechaActu= fecha;
    }
    
     public boolean verify(JComponent input){
        JCampoTexto campo = (JCampoTexto)input;
        if (!campo.getText().equals("")){
            // Fecha actual del sistema
            Date fechaDelDia = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
            String sFechaDelDia = formato.format(fechaDelDia);
            if (!Formato.fecha(campo.getText())){
                if(cv!=null)
                    cv.setMensajeValidacion(Formato.getSalidaClase(),true);
                return false;
            } else {
            	Calendar aux=Utilidades.obtenerFecha(fechaActu.getValor());
            	// Calendar.add rolls over month and year ends. For example, a fechaActu on the
            	// 30th of a 31-day month gives the 1st of the next month as the lower bound.
            	aux.add(Calendar.DAY_OF_YEAR, 2);
            	String saux=formato.format(aux.getTime());
                if(Formato.fechaEsMayorQue(Formato.formatearFecha(campo.getText()),sFechaDelDia)){
                    if(cv!=null)
                        cv.setMensajeValidacion("F. TUBERCULOSIS NO PUEDE SER MAYOR QUE FECHA ACTUAL",true);
                    return false; 
                }
            	if (Formato.fechaEsMayorQue(saux,Formato.formatearFecha(campo.getText()))){
                    if(cv!=null)
                        cv.setMensajeValidacion("F. TUBERCULOSIS DEBE SER MAYOR O IGUAL A 2 D\u00cdAS, A PARTIR FECHA ACTUACI\u00d3N",true);
                    return false;
            	}
                if (campo.getText().length()!=10)
                    campo.setText(Formato.formatearFecha(campo.getText()));
            }
        }
        // Reached by empty text and by accepted dates alike.
        if (cv!=null)
            cv.setMensajeValidacion("",false);
        return true;
    }
}
