package sica.espada;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.InputStream;
import java.util.Enumeration;

import sica.Contexto;

/**
 * Es un <code>Thread</code> que se mantiene en espera de recibir
 * algun un ID desde el puerto COM configurado.
 */
public class DemonioEspadaFELIXCANCenturion extends Thread implements DemonioEspada, SerialPortEventListener {
    private volatile boolean espadaConectada = false;
    private volatile boolean hayDatos        = false;
    private CommPortIdentifier idPort;
    private SerialPort sPort;
    private IdElectronico receptor;
    private volatile boolean activo = true;
    private volatile boolean parado = false;

    /**
     * Constructor del thread
     */
    public DemonioEspadaFELIXCANCenturion(){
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


    /**
     * A esperas de recibir sobre este demonio un evento de recibo de
     * <code>SerialData</code> sobre el puerto COM configurado, lee esos datos
     * y los entrega al receptor.
     */
    public void run(){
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
                        if(Contexto.getDEBUG()) System.out.println("Obteniendo puerto COM"+Contexto.getPuertoEspada());
                        // With port number 3 the name looked up is "COM3". A successful lookup
                        // also clears parado, overriding an earlier dormirDemonio call.
                        this.idPort = CommPortIdentifier.getPortIdentifier("COM"+Contexto.getPuertoEspada());
                        puertoEncontrado=true;
                        this.parado=false;
                    }
                }catch(NoSuchPortException ex){
                    if(Contexto.getDEBUG()) System.out.println("Puerto COM"+Contexto.getPuertoEspada()+" no disponible");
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
                    // This pass then sleeps 700 ms, and the next pass repeats the lookup.
                    this.parado=true;
                }
                
                try{
                    // parado comes from dormirDemonio or from a failed lookup or open. In either
                    // case nothing is opened and the port is reported closed.
                    if(this.parado) {
                        receptor.setPuertoAbierto(false);
                        sleep(700);
                    }else{
                        if(Contexto.getDEBUG()) System.out.println("Abro puerto");
                        // Owner name "Espada", waiting up to 50 ms. If another owner holds the
                        // port, the exception reaches the outer catch, which parks the thread
                        // until the next lookup.
                        this.sPort = (SerialPort)idPort.open("Espada", 50);
                        this.sPort.setSerialPortParams(115000, sPort.DATABITS_8, sPort.STOPBITS_1, sPort.PARITY_NONE);
                        this.sPort.setEndOfInputChar(Byte.parseByte("-1"));
                        // dormirDemonio may have run since the check above; the port is then open
                        // but not reported open.
                        if(!this.parado) receptor.setPuertoAbierto(true);
                        this.espadaConectada = true;
                        //registra este demonio como listener del puerto
                        try {
                            // Only DATA_AVAILABLE and CD are enabled. serialEvent turns them into
                            // hayDatos and espadaConectada, which drive the loop below.
                            sPort.addEventListener(this);
                            sPort.notifyOnDataAvailable(true);
                            sPort.notifyOnCarrierDetect(true);
                        }catch (java.util.TooManyListenersException e){
                            // The port already has a listener, so the read loop is skipped and the
                            // port is closed below.
                            if(Contexto.getDEBUG()) System.out.println("Mas de un demonio");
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
                                    
                                    // Stops at end of stream (-1), at '*', or on a sleep or kill
                                    // request. The test sees the byte read last, so '*' is
                                    // consumed before the loop ends.
                                    while(aux > -1 && !String.valueOf((char)aux).equals("*") && !this.parado && this.activo){
                                        aux = entrada.read();
                                        
                                        if(Contexto.getDEBUG()) System.out.println("Acumulado: " +datosEspada);
                                        
                                        //solo guarda caracteres validos
                                        if(   datosEspada.length() < 16                   //si el length de los datos aun no es mayor que 15
                                                && " 1234567890A".indexOf((char)aux) > -1     //si el caracter es uno de los validos (Blanco,[0-9,A])
                                                && (  datosEspada.length() > 0             //si ya hay caracteres leidos
                                                || !String.valueOf((char)aux).equals(" ") //o si no es un blanco
                                                )                                         //(no se aceptan blancos al iniciar la trama)
                                          ) datosEspada.append( (char)aux );
                                    }
                                    if(Contexto.getDEBUG()) System.out.println("Leido: " +datosEspada.toString()+"*");
                                    System.out.println("Longitud: " + datosEspada.length());
                                    
                                    //compone el ID si se llego a la longitud esperada (16)
                                    if(datosEspada.length()==16){
                                        // Example: the 16 kept characters "0123 4567 89A012" lose
                                        // their two spaces, leaving 14, so the ID is "10040000"
                                        // plus those 14, 22 characters in all.
                                        sali="10040000" + datosEspada.toString().replaceAll(" ","");
                                        System.out.println("ID compuesto: " + sali);
                                        datosEspada.delete(0,datosEspada.length());
                                        
                                        receptor.setIdElectronico(sali);
                                        sali="";
                                    }
                                    
                                    entrada.close();
                                    hayDatos = false;
                                    // Each read ends the connection here: the port is closed, and
                                    // after 450 ms the next outer pass reopens it.
                                    this.espadaConectada = false;
                                    
                                }catch(Exception e){
                                    //si salta excepcion se pierden los datos y se cierra todo
                                    entrada.close();
                                    hayDatos = false;
                                    // Any read error drops the partial frame and ends the
                                    // connection; the outer loop opens the port again.
                                    this.espadaConectada = false;
                                    if(Contexto.getDEBUG()) System.out.println("Problema");
                                    //vacia el acumulado
                                    datosEspada.delete(0,datosEspada.length());
                                }
                            }
                        }
                        if(Contexto.getDEBUG()) System.out.println("Cierro puerto");
                        sPort.close();
                        if(activo){
                            receptor.setPuertoAbierto(false);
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
        System.out.println("Muerto");
        // run checks activo between steps, so the thread ends after its current step. A finished
        // thread cannot be started again.
        this.activo = false;
    }

    /**
     * Pone a dormir al thread, es decir, no continua escuchando la espada.
     */
    public void dormirDemonio() {
        if(!parado) {
            parado=true;
            System.out.println("Parado");
        }
    }

    /**
     * Despierta un thread previamente dormido.
     */
    public void despertarDemonio() {
        if(parado) {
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
                if(Contexto.getDEBUG()) System.out.print("CD pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                // Any CD change, to true or false, ends the current connection.
                this.setEspadaApagada();                                                            //se cierra el metodo <code>run()</code>
                break;
            case SerialPortEvent.CTS:
                if(Contexto.getDEBUG()) System.out.print("CTS pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.DSR:
                if(Contexto.getDEBUG()) System.out.print("DSR pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.RI:
                if(Contexto.getDEBUG()) System.out.print("RI pasa a ");
                if (evento.getNewValue()) System.out.println("cierto");
                else System.out.println("falso");
                break;
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                if(Contexto.getDEBUG()) System.out.println("Buffer vacio");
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
