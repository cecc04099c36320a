package sica;

/**
 * After each activation, waits the given number of seconds and then calls notificar once. An
 * interrupt ends the thread.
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
	while(!isInterrupted()){
	    try{
	        if (activo){
	            // Cleared before the wait, so an activation during the wait or the notification
	            // brings one more notification, and a failing notificar is not repeated.
	            activo=false;
	            // The wait is in milliseconds. For example, segundos = 5 gives 5000.
	            sleep(1000*segundos);
	            getNotificable().notificar();
	        }
	    }
	    catch (InterruptedException e){
	        return;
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
