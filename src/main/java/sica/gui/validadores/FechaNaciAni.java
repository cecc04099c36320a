/*
 * Validates an animal's birth month-year, chaining its checks into one salida flag. The text must
 * pass Formato.mesAno, and its first day must not be after today. Unless idEspecial yields "S" or
 * the crotal value starts with "ES", that day must also not be after
 * Contexto.fechaIntroNuevosCrotales. The message is cleared and the text normalised with
 * Formato.formatearMesAno only when every check passes. Empty text is always accepted.
 */
package sica.gui.validadores;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import sica.Contexto;
import sica.Mensaje;
import sica.bd.Formato;
import sica.gui.ControlValidaciones;
import sica.gui.JCampoTexto;

public class FechaNaciAni extends InputVerifier {

    ControlValidaciones cv;
    Condicion idEspecial;
    Condicion recrotalado;
    Condicion crotal;
    
    public FechaNaciAni(ControlValidaciones cv,Condicion idEspecial,Condicion recrotalado,Condicion crotal) {
        this.cv=cv;
        this.idEspecial = idEspecial;
        this.recrotalado=recrotalado;
        this.crotal=crotal;
    }
    
    public boolean verify(JComponent input){
        boolean salida=true;
        JCampoTexto campo = (JCampoTexto)input;
        if (!campo.getText().equals("")){
            // Fecha actual del sistema
            Date fechaDelDia = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd.MM.yyyy");
            String sFechaDelDia = formato.format(fechaDelDia);
            if (!Formato.mesAno(campo.getText())){
                if(cv!=null)
                    cv.setMensajeValidacion(Formato.getSalidaClase(),true);
                salida = false;
            }
            else if (Formato.fechaEsMayorQue(
            		Formato.formatearFecha("01" + campo.getText()),sFechaDelDia)){
                if(cv!=null)
                    cv.setMensajeValidacion("LA FECHA DE NACIMIENTO ES MAYOR QUE HOY",true);
                salida= false; 
            
            }else if (!"S".equals(idEspecial.getValor()) && 
                    !crotal.getValor().startsWith("ES") && 
                    	Formato.fechaEsMayorQue(
                    		Formato.formatearFecha("01" + campo.getText()),Contexto.fechaIntroNuevosCrotales)){
                if(cv!=null)
                    cv.setMensajeValidacion(Mensaje.NACIMIENTO_MAYOR_FICN,true);
                salida= false;
            }
            // salida stays true only if none of the three branches above fired.
            if (salida){
                if(cv!=null)
                    cv.setMensajeValidacion("",false);
                if(("01"+campo.getText()).length()!=10)
                    campo.setText(Formato.formatearMesAno((campo.getText())));
            }
        }else{
            if(cv!=null)
                cv.setMensajeValidacion("",false);
        }
        return salida;
    }
}
