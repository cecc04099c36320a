package sica;

/**
 * After each activation, waits the given number of seconds and then calls notificar once.
 */
public class Hilo extends Thread{

    private Notificable notificable;
    private int segundos;
    private volatile boolean activo=true;

    public Hilo(Notificable notificable, int segundos) {
	setNotificable(notificable);
	this.segundos=segundos;
    }

    public void run(){
	while(true){
	    try{
	        if (activo){
	            // The wait is in milliseconds. For example, segundos = 5 gives 5000.
	            sleep(1000*segundos);
	            getNotificable().notificar();
	            activo=false;
	        }
	    }
	    catch (Exception e){
	    }
	}
    }

    public void activar(){
	activo=true;
    }

    public Notificable getNotificable() {
	return notificable;
    }

    public void setNotificable(Notificable notificable) {
	this.notificable = notificable;
    }
}
