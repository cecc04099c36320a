/*
 * Shows a startup frame with a growing progress bar while each coding table is loaded into the
 * shared Validadores object passed to the constructor. iniciarCuenta first loads the configuration
 * through Contexto and places the labels for the detected system and screen width. Then, for each
 * table, it checks that the XML file exists under Contexto.getRutaCodi(), builds the matching
 * reader and registers it in validadorBD. After each step it widens the bar and busy-waits. A
 * missing file writes a message into eError and makes the result false, but loading carries on, so
 * a later error replaces the text of an earlier one.
 */
package sica;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import sica.bd.MuniReader;
import sica.bd.ProvinReader;
import sica.bd.TAdsgReader;
import sica.bd.TCActuacionSanReader;
import sica.bd.TCAptitudReader;
import sica.bd.TCCapaReader;
import sica.bd.TCCaracteristicaReader;
import sica.bd.TCCategoriaSanReader;
import sica.bd.TCCondicionEspecialReader;
import sica.bd.TCEnfespSanReader;
import sica.bd.TCLugarReader;
import sica.bd.TCOrientacionReader;
import sica.bd.TCProdvacunaReader;
import sica.bd.TCRazaGenotReader;
import sica.bd.TCRazaReader;
import sica.bd.TCRegaEspecieReader;
import sica.bd.TCRegaVacunaReader;
import sica.bd.TCRemocategoriaReader;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCRiiafamiliaReader;
import sica.bd.TCSexoGenotReader;
import sica.bd.TCSexoReader;
import sica.bd.TCSubtipoSanReader;
import sica.bd.TCTipconReader;
import sica.bd.TCTipempSanReader;
import sica.bd.TCTipoIDReader;
import sica.bd.TCTipolecturaReader;
import sica.bd.TCTipomuestraSanReader;
import sica.bd.TCViaproductoReader;
import sica.bd.TRecrotaladoReader;
import sica.gui.Util;

/**
 * Esta clase es la encargada de mostar la introduccion del sistema mientras lo está
 * cargando. Incializa y carga en memoria las variables del sistema.
 */
public class Introduccion extends Frame {

    // De la base de datos de codificacion.
    Validadores validadorBD; 
    /**
     * References to the readers that were built, one per table; each stays null when its file was
     * not found. Several tables (capa, orientacion, aptitud, tipolectura, provin, muni) are
     * created inline and handed to validadorBD without being kept here.
     */
    private TCRiiafamiliaReader fami;
    private TAdsgReader ads;
    private TCRiiaespecieReader especie;
    private TCTipoIDReader tipo;
    private TCSexoReader sexo;
    private TCRazaReader raza;
    private TCCaracteristicaReader caracteristicas;
    private TCCondicionEspecialReader vacunas;
    private TCLugarReader pais;
    private TCTipconReader tipocon;
    private TCSubtipoSanReader subtipocon;
    private TCEnfespSanReader enfermedad;
    private TCActuacionSanReader actuacion;
    private TCTipomuestraSanReader muestra;
    private TCCategoriaSanReader categoria;
    private TCSexoGenotReader sexoGenot;
    private TCRazaGenotReader razaGenot;
    private TRecrotaladoReader recro;
    private TCRegaEspecieReader regaEspecie;
    private TCRegaVacunaReader regaVacuna;
    private TCRemocategoriaReader remoCategoria;
    private TCProdvacunaReader prodVacuna;
    private TCViaproductoReader viaProducto;
    private TCTipempSanReader empresa;
    private String sFechaDelDia;
    
    /**
     * e is the filled part of the progress bar and e1 the track behind it; eError shows the latest
     * load error and eSICA the loading caption.
     */
    private Label e;
    private Label e1;
    private Label eError;
    private Label eSICA;
    
    /**
     * The components are built before the background is set, because initComponents sets its own
     * background colour, which this line then replaces. validadorBD must be non-null before
     * iniciarCuenta, since every table that is found is passed to one of its setters.
     */
    public Introduccion(Validadores valiBD) {
        initComponents();
        setBackground( Util.getColorFondo(0));
        this.validadorBD = valiBD;
    }
    
    /**
     * Returns true only when the configuration loads and all 30 table files are found; any single
     * failure returns false, but only after every remaining table has still been tried.
     */
    public boolean iniciarCuenta(){
        // iRetardo is the number of empty loop iterations run by retardo between steps: ten
        // million by default and 50 on Windows CE, so the pause depends on CPU speed rather than
        // on a fixed time.
        int iRetardo = 10000000;
        int i = 10;
        int iIncremento;
        boolean bCorrecto = true;
        
        // The configuration must load first, because existeFichero reads the coding directory from
        // Contexto. If it fails, no layout or table loading happens and the labels keep their
        // initComponents bounds.
        if (Contexto.cargarConfiguracion(this)){
            
            if (Contexto.getSistemaOperativo().equals(Util.WINDOWS_CE) ){
                iRetardo = 50;
                // A 240-pixel-wide Windows CE screen gets a compact layout and a step of 7 pixels;
                // other Windows CE widths use 15, and other systems use 10.
                if (Contexto.getResolucionX() == 240) {
                    e.setLocation(10, 55);
                    e1.setLocation(10, 45);
                    eSICA.setLocation(75, 30);
                    eSICA.setSize(100,15);
                    eError.setLocation(5, 100);
                    eError.setSize(150, 30);
                    eSICA.setSize(100,15);
                    iIncremento = 7;
                } else {
                    e.setLocation(50, 110);
                    e1.setLocation(50, 100);
                    eSICA.setLocation(150, 60);
                    eSICA.setSize(200,30);
                    eError.setLocation(10, 200);
                    eError.setSize(300, 60);
                    eSICA.setSize(200,30);
                    iIncremento = 15;
                }
            } else {
                e.setLocation(100, 100);
                e1.setLocation(100, 100);
                eSICA.setLocation(200, 70);
                eError.setLocation(10, 200);
                eSICA.setSize(200,30);
                iIncremento = 10;
            }
            // The bar starts 10 pixels wide, which is the initial value of i.
            e.setSize(i, 10);
            // The track is sized to the bar's final width, 10 + 29 steps. On a desktop with a step
            // of 10 this gives 10 + 290 = 300 pixels. The bar reaches that width after the 29th
            // table (provin), just before muni loads, because no resize follows the last table.
            e1.setSize(i + 29 * iIncremento, 10);        
            e1.setVisible(true);
            e.setVisible(true);
            e.setBackground(Util.getColorIntro());
            e1.setBackground(Util.getColorIntroFondo());
            eSICA.setVisible(true);
            eSICA.setForeground(Util.getColorEtiqueta());
            eSICA.setBackground(Util.getColorFondo(0));
            // Grows the bar by one step before the first table, so it shows progress as soon as it
            // becomes visible.
            i = i + iIncremento;
            e.setSize(i, 10);
            // The pause lets the frame repaint each new bar width before the next table is
            // checked.
            retardo(iRetardo);
            
            // Every table repeats this pattern: test for name.xml, build the reader, register it
            // in validadorBD, then resize the bar, add one step to i and pause. On a missing file
            // only the message and flag change, and the bar still advances.
            if (existeFichero("tc_riiafamilia")){
                fami = new TCRiiafamiliaReader();
                validadorBD.setFamilia(fami);
            } else {
                eError.setText("ERROR al cargar tc_riiafamilia. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
                    
            if (existeFichero("t_adsg")){
                ads = new TAdsgReader();
                validadorBD.setAds(ads);
            } else {
                eError.setText("ERROR al cargar t_adsg. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_riiaespecie")){
                especie = new TCRiiaespecieReader();
                validadorBD.setEspecie(especie);
            } else {
                eError.setText("ERROR al cargar tc_riiaespecie. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_raza")){
                raza = new TCRazaReader();
                validadorBD.setRaza(raza);
            } else {
                eError.setText("ERROR al cargar tc_raza. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
                
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
             
            if (existeFichero("tc_tipo_id")){
                tipo = new TCTipoIDReader();
                validadorBD.setTipo(tipo);
            } else {
                eError.setText("ERROR al cargar tc_tipo_id. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_sexo")){
                sexo = new TCSexoReader();
                validadorBD.setSexo(sexo);
            } else {
                eError.setText("ERROR al cargar tc_sexo. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_caracteristica")){
                caracteristicas = new TCCaracteristicaReader();
                validadorBD.setCaracteristica(caracteristicas);
            } else {
                eError.setText("ERROR al cargar tc_caracteristicas. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_condicion_especial")){
                vacunas = new TCCondicionEspecialReader();
                validadorBD.setVacunas(vacunas);
                // The same condicion_especial reader is registered twice, as the source for
                // vacunas and for fiabilidad.
                validadorBD.setFiabilidad(vacunas);
            } else {
                eError.setText("ERROR al cargar tc_condicion_especial. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);

            if (existeFichero("tc_lugar")){
                pais = new TCLugarReader();
                validadorBD.setPais(pais);
            } else {
                eError.setText("ERROR al cargar tc_lugar. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_tipcon")){
                tipocon = new TCTipconReader();
                validadorBD.setTipocon(tipocon);
            } else {
                eError.setText("ERROR al cargar tc_tipcon. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_subtipo_san")){
                subtipocon = new TCSubtipoSanReader();
                validadorBD.setSubtipocon(subtipocon);
            } else {
                eError.setText("ERROR al cargar tc_subtipo_san. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;

            retardo(iRetardo);
            if (existeFichero("tc_enfesp_san")){
                enfermedad = new TCEnfespSanReader();
                validadorBD.setEnfermedad(enfermedad);
            } else {
                eError.setText("ERROR al cargar tc_enfesp_san. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_actuacion_san")){
                actuacion = new TCActuacionSanReader();
                validadorBD.setActuacion(actuacion);
            } else {
                eError.setText("ERROR al cargar tc_actuacion_san. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_tipomuestra_san")){
                muestra = new TCTipomuestraSanReader();
                validadorBD.setMuestra(muestra);
            } else {
                eError.setText("ERROR al cargar tc_tipomuestra_san. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_categoria_san")){
                categoria = new TCCategoriaSanReader();
                validadorBD.setCategoria(categoria);
            } else {
                eError.setText("ERROR al cargar tc_categoria_san. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            // Here the pause runs before the resize rather than after it; the width shown at each
            // step is the same, only the moment of the repaint changes.
            retardo(iRetardo);
            e.setSize(i, 10);
            i = i + iIncremento;
            if (existeFichero("tc_raza_genotipado")){
                razaGenot = new TCRazaGenotReader();
                validadorBD.setRazaGenot(razaGenot);
            } else {
                eError.setText("ERROR al cargar tc_raza_genotipago. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
           
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_sexo")){
                sexoGenot = new TCSexoGenotReader();
                validadorBD.setSexoGenot(sexoGenot);
            } else {
                eError.setText("ERROR al cargar tc_sexo. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }            
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("t_recrotalado")){
                recro = new TRecrotaladoReader();
                validadorBD.setRecrotalado(recro);
            } else {
                eError.setText("ERROR al cargar t_recrotalado. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_regaespecie")){
                regaEspecie = new TCRegaEspecieReader();
                validadorBD.setRegaEspecie(regaEspecie);
            } else {
                eError.setText("ERROR al cargar tc_especie. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_vacuna")){
                regaVacuna = new TCRegaVacunaReader();
                validadorBD.setRegaVacunas(regaVacuna);
            } else {
                eError.setText("ERROR al cargar tc_vacuna. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            // The reader is built inline and given only to validadorBD, so this frame keeps no
            // reference to it.
            if (existeFichero("tc_capa")){
                validadorBD.setCapa(new TCCapaReader());
            } else {
                eError.setText("ERROR al cargar tc_capa. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_orientacion")){
                validadorBD.setOrientacion(new TCOrientacionReader());
            } else {
                eError.setText("ERROR al cargar tc_orientacion. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_aptitud")){
                validadorBD.setAptitud(new TCAptitudReader());
            } else {
                eError.setText("ERROR al cargar tc_aptitud. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            if (existeFichero("tc_tipolectura")){
                validadorBD.setSistemaLectura(new TCTipolecturaReader());
            } else {
                eError.setText("ERROR al cargar tc_tipolectura. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_remocategoria")){
                remoCategoria = new TCRemocategoriaReader();
                validadorBD.setRemocategoria(remoCategoria);
            } else {
                eError.setText("ERROR al cargar tc_remocategoria. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_prodvacuna")){
                prodVacuna = new TCProdvacunaReader();
                validadorBD.setProdvacuna(prodVacuna);
            } else {
                eError.setText("ERROR al cargar tc_prodvacuna. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_viaproducto")){
                viaProducto = new TCViaproductoReader();
                validadorBD.setViaproducto(viaProducto);
            } else {
                eError.setText("ERROR al cargar tc_viaproducto. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("tc_tipemp_san")){
                empresa = new TCTipempSanReader();
                validadorBD.setEmpresa(empresa);
            } else {
                eError.setText("ERROR al cargar tc_tipemp_san. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("provin")){
                validadorBD.setProvincia(new ProvinReader());
            } else {
                eError.setText("ERROR al cargar provin. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
            e.setSize(i, 10);
            i = i + iIncremento;
            retardo(iRetardo);
            
            if (existeFichero("muni")){
                validadorBD.setMunicipio(new MuniReader());
            } else {
                eError.setText("ERROR al cargar muni. Pongase en contacto con Soporte");
                eError.setVisible(true);
                bCorrecto = false;
            }
            
        } else {
            // Replaces the placeholder text of eError and shows it, while the progress bar and
            // caption stay hidden.
            eError.setText("ERROR al congigurar el contexto. Pongase en contacto con Soporte");
            eError.setVisible(true);
            bCorrecto = false;
        }
        
        // bCorrecto only moves from true to false, so one failed step anywhere decides the result;
        // Main opens the main window only when this is true.
        return bCorrecto;
    }
    
    /**
     * A null layout means every position comes from setBounds, setLocation and setSize, which
     * iniciarCuenta later changes for each platform. All four labels start hidden and appear only
     * once iniciarCuenta reaches them. e is added before e1, and AWT paints earlier children above
     * later ones, so the growing bar sits on top of the track that shares its bounds.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        e = new Label();
        eSICA = new Label();
        eError = new Label();
        e1 = new Label();

        setLayout(null);

        // This colour is replaced right after initComponents returns, when the constructor applies
        // Util.getColorFondo(0).
        setBackground(new Color(204, 255, 204));
        setTitle("SICA");
        // Closing the window ends the whole application, even while the tables are still loading.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        e.setBackground(new Color(51, 204, 0));
        e.setVisible(false);
        add(e);
        e.setBounds(155, 150, 89, 20);

        eSICA.setText("Cargando SICA");
        eSICA.setVisible(false);
        add(eSICA);
        eSICA.setBounds(155, 130, 89, 20);

        // This placeholder is never shown as it is: every path in iniciarCuenta that makes eError
        // visible first sets its own message.
        eError.setText("ERROR al cargar el Sistema. Pongase en contacto con Soporte xxxxxxxxx");
        eError.setVisible(false);
        eError.setForeground(Util.getColorEstado());
        eError.setFont(Util.getFuenteEstado());
        add(eError);
        eError.setBounds(0, 0, 400, 20);

        e1.setBackground(new Color(51, 204, 0));
        e1.setForeground(new Color(0, 204, 0));
        e1.setVisible(false);
        add(e1);
        e1.setBounds(155, 150, 89, 20);

        pack();
    }//GEN-END:initComponents

    /** Salir de la aplicación cuando se pulsa el boton de cerrar (X) de la ventana. */
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Ends the whole process with status 0, not just this frame.
        System.exit(0);
    }//GEN-LAST:event_exitForm
    
    /**
     * Produce un retardo mediante un bucle de espera activa.
     * @param iRetardo numero de iteraciones del bucle de espera.
     */
    public static void retardo(int iRetardo){
        // Runs iRetardo + 1 empty iterations, for example 51 when iRetardo is 50. The calling
        // thread is blocked for that time.
        for(int i = 0; i <= iRetardo; i++){
            int j=0;
        }
    }
    
    /**
     * Comprueba la existencia de un fichero XML en la ruta de codificacion.
     * @param fichero nombre del fichero sin la extension .xml.
     * @return  Devuelve un boolean si existe o no el fichero.
     */    
    public static boolean existeFichero(String fichero){
        // Starts as true and is set to false in three cases: the coding directory is missing, the
        // file inside it is missing, or building the path throws.
        boolean bExiste = true;
        // The directory is read from Contexto on each call, so the configuration must already be
        // loaded.
        File fi = new File(Contexto.getRutaCodi());
        if (fi.exists()) {
            fi.list();
            try {
                // The name gets the .xml suffix and is resolved inside the coding directory, so
                // "tc_raza" is checked as tc_raza.xml there.
                File ft = new File(fi,fichero + ".xml");
                if (!ft.exists() ) bExiste = false;
            } catch (Exception ex){
                bExiste = false;
            }
        } else {
            // A missing coding directory makes this false for every table, so each step of
            // iniciarCuenta reports an error.
            bExiste = false;
        }
        return bExiste;
    }
    
}
