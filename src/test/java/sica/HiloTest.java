/*
 * Tests Hilo, a thread that calls a notificable, by counting calls in atomic counters while the
 * test thread sleeps between steps. The test checks three things in order on one thread: an
 * activation during the wait gives exactly one more notice, a notice that throws is not repeated,
 * and an interrupt ends the thread.
 */
package sica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class HiloTest {

    @Test
    public void unaActivacionDuranteLaEsperaAvisaOtraVezYUnAvisoFallidoNoSeRepite() throws Exception {
        AtomicInteger avisos = new AtomicInteger();
        // The counter is atomic because Hilo calls incrementAndGet from its own thread while the
        // test thread reads it.
        Hilo hilo = new Hilo(avisos::incrementAndGet, 1);
        hilo.start();
        Thread.sleep(500);
        // The activation comes about half a second after start, while the thread is still waiting;
        // two notices in total show that it caused exactly one more.
        hilo.activar();
        Thread.sleep(2000);
        assertEquals(2, avisos.get());

        AtomicInteger fallidos = new AtomicInteger();
        // Swapping the notificable on the running thread lets the same Hilo be reused; this one
        // counts each call and then throws.
        hilo.setNotificable(() -> {
            fallidos.incrementAndGet();
            throw new IllegalStateException();
        });
        hilo.activar();
        // After 3.5 seconds the count must still be 1, so the failed notice was not tried again.
        Thread.sleep(3500);
        assertEquals(1, fallidos.get());

        hilo.interrupt();
        // join is bounded so a thread that ignores the interrupt fails the assertion instead of
        // hanging the test.
        hilo.join(2000);
        assertFalse(hilo.isAlive());
    }
}
