package sica.espada;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.awt.Toolkit;
import java.io.InputStream;
import java.util.Enumeration;

import sica.Contexto;

/**
 * Es un <code>Thread</code> que se mantiene en espera de recibir
 * algun ID desde el puerto COM configurado, a 9600 bps.
 */
public class DemonioEspadaWINRF4000 extends Thread implements DemonioEspada, SerialPortEventListener {
    private volatile boolean espadaConectada = false;
    private volatile boolean hayDatos    = false;
    private CommPortIdentifier idPort;
    private SerialPort sPort;
    private IdElectronico receptor;
    private volatile boolean activo = true;
    private volatile boolean parado = false;

    /**
     * Constructor del thread
     */
    public DemonioEspadaWINRF4000(){
        this.setPriority(Thread.MIN_PRIORITY);
        this.yield();
    }


    /**
     * Metodo que asigna false a la variable de control
     * <code>espadaConectada</code>.
     * Es llamado por el evento CD (Carrier Detect), y sirve
     * para realizar siguientes evaluaciones en flujo del metodo
     * <code>run()</code> y forzar la salida del while().
     */
    public void setEspadaApagada(){
        this.espadaConectada = false;
    }


    /**
     * Metodo que asigna el valor <code>true</code> a la variable <code>hayDatos</code>
     */
    public void setHayDatos(){
        this.hayDatos = true;
    }

    boolean yaArrancado = false;

    // Si el thread ya esta arrancado, no deja que se ejecute por segunda vez.
    @Override
    public void start(){
        // A second Thread.start would throw IllegalThreadStateException. yaArrancado is set only
        // once run begins, so a repeat call before that still reaches super.start.
        if(!yaArrancado) super.start();
    }

    /**
     * A esperas de recibir sobre este demonio un evento de recibo de
     * <code>SerialData</code> sobre el puerto COM configurado, lee esos datos
     * y los entrega al receptor.
     */
    public void run(){
        this.yaArrancado = true;
        InputStream  entrada =  null;
        String sali = "";
        StringBuffer datosEspada = new StringBuffer();
        boolean puertoEncontrado=false, primeraEscucha=true;

        // receptor must be set with setIDElectronico before start, since run uses it at once.
        receptor.setPuertoAbierto(false);
        if(Contexto.getActivarDemonio()){
            while(activo){
                try{
                    //comprueba que no se haya eliminado el receptor por error (redundancia)
                    if(receptor == null) this.activo=false;

                    //definicion del puerto COM
                    if(!puertoEncontrado) {
                        if(Contexto.getDEBUG())System.out.println("Obteniendo puerto COM"+Contexto.getPuertoEspada());
                        // With port number 3 the name looked up is "COM3". A successful lookup
                        // also clears parado, overriding an earlier dormirDemonio call.
                        this.idPort = CommPortIdentifier.getPortIdentifier("COM"+Contexto.getPuertoEspada());
                        puertoEncontrado=true;
                        this.parado=false;
                    }
                }catch(NoSuchPortException ex){
                    if(Contexto.getDEBUG())System.out.println("Puerto COM"+Contexto.getPuertoEspada()+" no disponible");
                    Enumeration enu = CommPortIdentifier.getPortIdentifiers();
                    /* Aqui se imprimen los nombres de todos los puertos
                     * serie disponibles en el sistema.
                     */
                    System.out.println("Puertos disponibles: ");
                    while(enu.hasMoreElements()){
                        CommPortIdentifier ci = (CommPortIdentifier)enu.nextElement();
                        System.out.println(ci.getName());
                    }
                    this.idPort=null;
                    puertoEncontrado=false;
                    this.parado=true;
                }

                try{
                    if(this.parado) {
                        receptor.setPuertoAbierto(false);
                        sleep(700);
                    }else{
                        if(Contexto.getDEBUG())System.out.println("Abro puerto");
                        // Owner name "Espada", waiting up to 50 ms. If another owner holds the
                        // port, the outer catch parks the thread until the next lookup.
                        this.sPort = (SerialPort)idPort.open("Espada", 50);
                        this.sPort.setSerialPortParams(9600, sPort.DATABITS_8, sPort.STOPBITS_1, sPort.PARITY_NONE);
                        // dormirDemonio may have run since the check above; the port is then open
                        // but not reported open.
                        if(!this.parado) receptor.setPuertoAbierto(true);
                        this.espadaConectada = true;
                        //registra este demonio como listener del puerto
                        try {
                            sPort.addEventListener(this);
                            sPort.notifyOnDataAvailable(true);
                            sPort.notifyOnCarrierDetect(true);
                        }catch (java.util.TooManyListenersException e){
                            System.out.println("Mas de un demonio");
                            this.espadaConectada = false;
                            receptor.setPuertoAbierto(false);
                        }


                        // Polls the flags set by serialEvent. While parado is true the port stays
                        // open, but nothing is read until CD, an error or mataDemonio ends the
                        // loop.
                        while(espadaConectada && this.activo){
                            if(this.hayDatos && !this.parado && this.activo){
                                try{
                                    int aux=0; //helper
                                    //si este stream no se obtiene aqui sufre una excepcion al cerrar el puerto
                                    entrada = this.sPort.getInputStream();
                                    hayDatos = false;

                                    // Stops at end of stream, at '>', at 16 kept characters, or on
                                    // a sleep or kill request. The test sees the byte read last,
                                    // so '>' is consumed before the loop ends.
                                    while(aux > -1 && !String.valueOf((char)aux).equals(">") && !this.parado && this.activo){
                                        aux = entrada.read();
                                        if(Contexto.getDEBUG())System.out.print( (char)aux + ": ");
                                        if(Contexto.getDEBUG())System.out.println(datosEspada);
                                        // 'K' discards what was stored so far. It is not a hex
                                        // digit, so it is never stored itself.
                                        if(String.valueOf((char)aux).equals("K")){
                                            if(Contexto.getDEBUG())System.out.println("Blanqueo ATM: ");
                                            //inicializa variables para esperar los caracteres
                                            datosEspada.delete(0,datosEspada.length());
                                        }

                                        //solo acepta caracteres hexadecimales
                                        if(  datosEspada.length() < 29 //si el length de los datos aun es menor que 29
                                                && "0123456789ABCDEF".indexOf((char)aux) > -1
                                          ) {
                                            datosEspada.append( (char)aux );
                                        }

                                        //con 16 caracteres el ID esta completo
                                        if(datosEspada.length()==16 ){
                                            // Stops at 16 even if more bytes are waiting; they are
                                            // not read in this pass.
                                            break;
                                        }
                                    }

                                    //cambia al formato electronico si se llego a la longitud esperada.
                                    if(datosEspada.length()==16){
                                        // Only a 16-character buffer is converted. A shorter one
                                        // is kept, to be cleared by the next 'K' or extended by
                                        // the next read.
                                        sali=UtilEspada.HformatoElectronico(datosEspada.toString(),true);
                                        datosEspada.delete(0,datosEspada.length());
                                        if(Contexto.getDEBUG())System.out.println("Leo: " + sali);

                                        //Al entrar componentes adicionales, se evitan
                                        //si son los extra
                                        if(sali.length()==23){
                                            if(Contexto.getDEBUG())System.out.println("Sonido: ");
                                            // The two beeps mark a 23-character result, even when
                                            // parado keeps it from being delivered. Results of any
                                            // other length are dropped without a beep.
                                            Toolkit.getDefaultToolkit().beep();
                                            Toolkit.getDefaultToolkit().beep();

                                            // parado may have been set while the frame was read;
                                            // the ID is then dropped.
                                            if(!this.parado) {
                                                receptor.setIdElectronico(sali);
                                            }
                                        }
                                        sali="";
                                    }
                                    if(entrada.available() > 0) hayDatos = true;
                                    entrada.close();
                                    // The port stays open after a read, so the next DATA_AVAILABLE
                                    // is handled on the same connection.

                                //si salta excepcion se pierden los datos y se cierra todo
                                }catch(Exception e){
                                    entrada.close();
                                    hayDatos = false;
                                    // Any read error drops the partial frame and ends the
                                    // connection; the outer loop opens the port again.
                                    this.espadaConectada = false;
                                    System.out.println("Problema");
                                    //vacia el acumulado
                                    datosEspada.delete(0,datosEspada.length());
                                }
                            }
                        }
                        if(Contexto.getDEBUG())System.out.println("Cierro puerto");
                        receptor.setPuertoAbierto(false);
                        sPort.removeEventListener();
                        sPort.close();
                        if(activo){
                            sleep(450);
                        }
                    }
                }catch (Exception e) {
                    // Any other failure, such as open, parameters or sleep, restarts from a fresh
                    // port lookup on the next pass.
                    if(this.sPort != null) this.sPort.close();
                    this.sPort=null;
                    this.idPort=null;
                    puertoEncontrado=false;
                    this.parado=true;
                }
            }
        }
        receptor.setPuertoAbierto(false);
    }



    /**
     * Detiene el bucle del thread, que termina su ejecucion.
     */
    public void mataDemonio() {
        System.out.println("Matando...");
        this.activo = false;
    }

    /**
     * Pone a dormir al thread, es decir, no continua escuchando la espada.
     */
    public void dormirDemonio() {
        if(!parado){
            parado=true;
            System.out.println("Parado");
        }
    }

    /**
     * Despierta un thread previamente dormido.
     */
    public void despertarDemonio() {
        if(parado){
            parado=false;
            System.out.println("Despertado");
        }
    }

    /* Metodo que define los eventos SERIE disponibles
     * @param evento El evento SERIE
     */
    @Override
    public void serialEvent(SerialPortEvent evento){
        switch(evento.getEventType()) {
            case SerialPortEvent.BI:
                break;
            case SerialPortEvent.OE:
                break;
            case SerialPortEvent.FE:
                break;
            case SerialPortEvent.PE:
                break;
            case SerialPortEvent.CD:
                System.out.print("CD pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                this.setEspadaApagada();                                                            //se cierra el metodo <code>run()</code>
                break;
            case SerialPortEvent.CTS:
                System.out.print("CTS pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.DSR:
                System.out.print("DSR pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.RI:
                System.out.print("RI pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                System.out.println("Buffer vacio");
                break;
            case SerialPortEvent.DATA_AVAILABLE:
                setHayDatos();
                break;
            default:
                break;
        }
    }



    /**
     * Asigna el receptor de los IDs leidos desde el puerto
     * @param idElec el "huesped"
     */
    @Override
    public void setIDElectronico(IdElectronico idElec) {
        this.receptor = idElec;
    }
}
