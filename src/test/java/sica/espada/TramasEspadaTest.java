package sica.espada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import sica.Contexto;

/**
 * La trama de cada modelo de espada cuya descodificación difiere, con el mismo animal:
 * 1 0 04 00 0 0724 000012345678.
 */
public class TramasEspadaTest {

    private static final String ID = "10040000724000012345678";

    @Test
    public void cromasaRF4000() {
        // Los 64 bits del chip en hexadecimal, del último al primero.
        assertEquals(ID, UtilEspada.HformatoElectronico("72863D0000AD0041", true));
    }

    @Test
    public void azasaRS320() {
        assertEquals(ID, UtilEspada.formatoElectronicoNuevo("1 0 04 00 0 0724 000012345678"));
        // Formato antiguo: reservado, reidentificación, usuario, bloque, país de 3 cifras.
        assertEquals(ID, UtilEspada.formatoElectronicoAntiguo("00 0 04 0 724 000012345678"));
    }

    @Test
    public void bluestickS369() {
        assertEquals("A0040000724000012345678", UtilEspada.formatoEICISOLong("A0040000724000012345678"));
    }

    @Test
    public void tramaMalFormadaNoDaId() {
        assertEquals("", UtilEspada.formatoElectronicoNuevo("2 0 04 00 0 0724 000012345678"));
        assertEquals("", UtilEspada.formatoElectronicoAntiguo("00 0 04 0 724 00001234567"));
        assertEquals("", UtilEspada.formatoEICISOLong(ID));
    }

    @Test
    public void felixcan() throws Exception {
        assertEquals(ID, leer(UtilEspada.FELIXCAN, "7", "|" + ID + ";"));
    }

    @Test
    public void otroDemonioAbreElPuertoDelMuerto() throws Exception {
        // Al grabar la configuración del lector se mata el demonio y otro abre el mismo puerto.
        assertEquals(ID, leer(UtilEspada.FELIXCAN, "9", "|" + ID + ";"));
        assertEquals(ID, leer(UtilEspada.FELIXCAN, "9", "|" + ID + ";"));
    }

    @Test
    public void felixcanFxPet() throws Exception {
        // Se saltan los 8 primeros caracteres tras la U y se quitan los blancos.
        assertEquals(ID, leer(UtilEspada.FELIXCAN_FX_PET, "8", "U12345678 1 0 04 00 0 0724 000012345678*"));
    }

    /**
     * Estos modelos descodifican dentro del hilo que lee el puerto: la trama llega por un
     * seudoterminal de socat enlazado como COM<puerto> en el directorio de trabajo. Cada prueba
     * usa su puerto.
     */
    private static String leer(String tipo, String puerto, String trama) throws Exception {
        String tipoAntes = Contexto.getTipoEspada(), puertoAntes = Contexto.getPuertoEspada();
        boolean activoAntes = Contexto.getActivarDemonio();
        final CountDownLatch abierto = new CountDownLatch(1);
        final BlockingQueue<String> leidos = new LinkedBlockingQueue<String>();
        System.setProperty("gnu.io.rxtx.SerialPorts", "COM" + puerto);
        Process socat = new ProcessBuilder("socat", "-u", "STDIN", "PTY,link=COM" + puerto + ",raw,echo=0").start();
        try {
            Contexto.setTipoEspada(tipo);
            Contexto.setPuertoEspada(puerto);
            Contexto.setActivarDemonio(true);
            UtilEspada.inicialarEspada();
            DemonioEspada demonio = UtilEspada.obtenerDemonioEspada();
            demonio.setIDElectronico(new IdElectronico() {
                public void setIdElectronico(String id) {
                    leidos.add(id);
                }

                public void setPuertoAbierto(boolean puertoAbierto) {
                    if (puertoAbierto) abierto.countDown();
                }
            });
            demonio.start();
            assertTrue(abierto.await(10, TimeUnit.SECONDS));
            OutputStream salida = socat.getOutputStream();
            salida.write(trama.getBytes("ISO-8859-1"));
            salida.flush();
            return leidos.poll(10, TimeUnit.SECONDS);
        } finally {
            UtilEspada.inicialarEspada();
            Contexto.setTipoEspada(tipoAntes);
            Contexto.setPuertoEspada(puertoAntes);
            Contexto.setActivarDemonio(activoAntes);
            socat.destroy();
        }
    }
}
