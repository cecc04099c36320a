package sica.espada;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.awt.Toolkit;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import sica.Contexto;

/**
 * Reader thread for the sword at 9600 baud. Frames run from '|' to ';', and unlike the Bluestick
 * reader this one keeps the port open across frames.
 */
public class DemonioEspadaFELIXCAN extends Thread implements DemonioEspada,SerialPortEventListener {
    private volatile boolean espadaConectada=false,hayDatos=false;
    private CommPortIdentifier idPort;
    private SerialPort sPort;
    private IdElectronico receptor;
    private volatile boolean activo=true,parado=false;
    boolean yaArrancado=false;
    //* Constructor: hilo de baja prioridad; */
    public DemonioEspadaFELIXCAN() {
        super();
        setPriority(MIN_PRIORITY);
        // Thread.yield is static, so this yields the thread running the constructor, not this one.
        yield();
    } public void setEspadaApagada() {
        espadaConectada=false;
    } public void setHayDatos() {
        hayDatos=true;
    }
    public void start() {
        // yaArrancado is set only once run begins, so this guard covers later calls. A second
        // start before then still reaches Thread.start, which throws IllegalThreadStateException.
        if (!yaArrancado) super.start();
    }
    //* Arranque del hilo; */
    public void run() {
        yaArrancado=true;
        InputStream entrada=null;    // el origen de bytes
        String sali;    // contendor de la salida
        StringBuffer datosEspada=new StringBuffer(); // guardar los datos leídos de la espada
        boolean puertoEncontrado=false; // si se ha encontrado el puerto
        boolean primeraEscucha=true,guardaCaracter=false; // para ver que nos recibe info
        // This runs before the null check below, so setIDElectronico must have been called before
        // start.
        receptor.setPuertoAbierto(false); // pongo el valor relativo
        // getActivarDemonio si queremos o no que se ejecuten los demonios
        if (Contexto.getActivarDemonio()) {
            while (activo) {
                try {
                    if (receptor==null){
                        // valor para una salida gradual del demonio cuando ya no tiene una clase con la que relacionarse
                        activo=false;
                        continue;
                    }
                    // Si encontramos el puerto, luego está activo
                    // y si no,... le dormimos
                    if (!puertoEncontrado){
                        // getPuertoEspada me devuelve el puerto donde está localizada la espada
                        if (Contexto.getDEBUG()) System.out.println("Obteniendo puerto COM"+Contexto.getPuertoEspada());
                        idPort=CommPortIdentifier.getPortIdentifier(("COM"+Contexto.getPuertoEspada()));
                        puertoEncontrado=true;
                        parado=false;
                    }
                } catch (NoSuchPortException ex) {
                    if (Contexto.getDEBUG()) System.out.println("Puerto COM"+Contexto.getPuertoEspada()+" no disponible");
                    Enumeration enu=CommPortIdentifier.getPortIdentifiers();
                    CommPortIdentifier ci;
                    System.out.println("Puertos disponibles: ");
                    while (enu.hasMoreElements()){
                        ci=(CommPortIdentifier)enu.nextElement();
                        System.out.println(ci.getName());
                    }
                    idPort=null;
                    puertoEncontrado=false;
                    // With parado set, the next pass sleeps 700 ms, and the pass after that looks
                    // the port up again.
                    parado=true;
                }
                try {
                    if (parado){
                        receptor.setPuertoAbierto(false);
                        sleep(700);
                    } else {
                        if (Contexto.getDEBUG()) System.out.println("Abro puerto");
                        // Owner name "Espada", with a 50 ms timeout to open. A port already in use
                        // raises an exception, and the outer catch turns it into a fresh lookup.
                        sPort=(SerialPort)idPort.open("Espada",50);
                        // parámetros
                        sPort.setSerialPortParams(9600,SerialPort.DATABITS_8,
                                SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
                        if (!parado) receptor.setPuertoAbierto(true);
                        espadaConectada=true;
                        // ahora añdimos al puerto el escuchador de eventos
                        try {
                            // serialEvent reaches this loop only through hayDatos and
                            // espadaConectada.
                            sPort.addEventListener(this);
                            sPort.notifyOnDataAvailable(true);
                            sPort.notifyOnCarrierDetect(true);
                        } // listener atado
                        catch (TooManyListenersException e) {
                            System.out.println("Mas de un demonio");
                            espadaConectada=false;
                            receptor.setPuertoAbierto(false);
                        }
                        // mientras que la espada esté conectada, leer
                        while (espadaConectada&&activo) {
                            if (hayDatos&&!parado&&activo) {
                                try {
                                    hayDatos=false;
                                    int aux=0;
                                    entrada=sPort.getInputStream();
                                    // aux starts at 0 so the first test passes. Reading ends on
                                    // ';', at end of stream (-1), or after dormirDemonio or
                                    // mataDemonio.
                                    while (aux>(-1)&&!String.valueOf((char)aux).equals(";")&&!parado&&activo) {
                                        // condición de salida: llega el carácter ';' o fin de la transmisión
                                        aux=entrada.read();
                                        if (Contexto.getDEBUG()) System.out.print((char)aux+": ");
                                        if (Contexto.getDEBUG()) System.out.println(datosEspada);
                                        // '|' marca el inicio de trama
                                        if (String.valueOf((char)aux).equals("|")) {
                                            if (Contexto.getDEBUG()) System.out.println("Inicio de trama... ");
                                            datosEspada.delete(0,datosEspada.length());
                                            guardaCaracter=true;
                                        } else if (String.valueOf((char)aux).equals(";"))
                                        // si llega fin de trama, pongo guardachar en false, si no si, guardarlo
                                        guardaCaracter=false;
                                        else if (guardaCaracter&&aux>(-1)) datosEspada.append((char)aux);
                                    }
                                    // Whatever was collected is handed on, even if no ';' arrived.
                                    // Example: "|123;" yields "123".
                                    if (datosEspada.length()>0) {
                                        sali=datosEspada.toString();
                                        datosEspada.delete(0,datosEspada.length());
                                        if (Contexto.getDEBUG()) System.out.println("Leo: "+sali);
                                        // si leemos información con la espada sonar esto y no estar parado
                                        // la función de estar parado: bloquear al usuario
                                        // de que pueda pedir que se introduzca el id
                                        if (sali.length()<=23) {
                                            if (Contexto.getDEBUG()) System.out.println("Sonido: ");
                                            Toolkit.getDefaultToolkit().beep(); // pitar
                                            Toolkit.getDefaultToolkit().beep(); // pitar
                                            if (!parado) receptor.setIdElectronico(sali);
                                        } // si es correcto
                                        sali="";
                                    } // si longitud mayor que 0
                                    entrada.close();
                                    // espadaConectada stays true, so the port is kept open and the
                                    // next DATA_AVAILABLE is read on it.
                                } catch (Exception e) {
                                    entrada.close();
                                    hayDatos=false;
                                    // A read failure ends this connection; the port is closed and
                                    // opened again after 450 ms.
                                    espadaConectada=false;
                                    System.out.println("Problema");
                                    datosEspada.delete(0,datosEspada.length());
                                }
                            } //hay datos no parado
                        } // mientras espada conectada
                        if (Contexto.getDEBUG()) System.out.println("Cierro puerto");
                        sPort.close();
                        if (activo) {
                            receptor.setPuertoAbierto(false);
                            sleep(450);
                        }
                    } // else del parado
                } catch (Exception e) {
                    if (sPort!=null) sPort.close();
                    sPort=null;
                    // Any failure while opening, configuring or sleeping lands here. Because
                    // puertoEncontrado is cleared, the next pass looks the port up again, and a
                    // successful lookup resets parado, so the retry opens the port at once.
                    idPort=null;
                    puertoEncontrado=false;
                    parado=true;
                } // catch del devolver - puerto ocupado o error al habrir puerto
            } // mientras activo
        } // si get activo el botón está activo (por defecto)
        if (receptor!=null) receptor.setPuertoAbierto(false);
    } // run
    //* funcionalidad de matar el proceso
    public void mataDemonio() {
        System.out.println("Matando...");
        // run finishes its current pass, then exits and reports the port closed.
        activo=false;
    } //- mataDemonio
    //* funcionalidad de dormir el proceso
    public void dormirDemonio() {
        if (!parado) {
            // While parado is set, run sleeps 700 ms per pass and received frames are not
            // forwarded. A successful port lookup in run clears parado again.
            parado=true;
            System.out.println("Parado");
        }
    } //- dormirDemonio
    //* funcionalidad de despertar el proceso
    public void despertarDemonio() {
        if (parado) {
            parado=false;
            System.out.println("Despertado");
        }
    } //- despertarDemonio
    /* ejecutamos cada vez que se desencadene una acción */
    public void serialEvent(SerialPortEvent evento) {
        switch (evento.getEventType()) {
            /*
        puertos disponibles:
            BI - Break interruption
            CD - Carrier detect
            CTS - Clear to send
            DSR - Data set ready
            DTR - Data terminal ready
            FE - Framing error
            OE - Overrun error
            PE - Parity error
            RI - Ring indicator
            RTS - Request to send
            DATA - Data available at the port
             */
            case SerialPortEvent.DATA_AVAILABLE:
                // Only raises a flag; the reading itself is done in run.
                setHayDatos();
                break;
            // en caso de no haber datos o no tener el puerto debidamente abierto
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                System.out.println("Buffer vacio");
                break;
            case SerialPortEvent.CTS: System.out.print("CTS pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.DSR: System.out.print("DSR pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.RI: System.out.print("RI pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            /*
            En este caso la portadora se ha caido,
            bien porque está abstraida o porque se ha
            ido físicamente
             */
            case SerialPortEvent.CD: System.out.print("CD pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                // Any CD change, to true or false, ends the current connection.
                setEspadaApagada();
                break;
        }
    } // serialevent
    // Asignar la clase padre para que se le envíen los datos al serialEvent
    public void setIDElectronico(IdElectronico idElec) {
        receptor=idElec;
    } // setIDElectronico

}
