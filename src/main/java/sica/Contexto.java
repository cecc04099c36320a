package sica;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import sica.bd.GenotDetBD;
import sica.bd.IdEquDetBD;
import sica.bd.IdSanDetBD;
import sica.bd.IdSitDetBD;
import sica.bd.IdVacDetBD;
import sica.bd.RetiraCadDetBD;
import sica.bd.RumiDetBD;
import sica.bd.VacunDetBD;
import sica.gui.Util;

/**
 Clase con información relacionada con el contexto de los objetos, métodos para capturar
 y almacenar dicha información, así como para utilidades de propósito general
 */
final public class Contexto {
   /**
    * Returned unchanged by getVersionAplic.
    */
   private static final String VERSION = "MINI240001";

   private static final String FICHERO_PROPIEDADES = "/sica.properties";
   private static final String ESPADA_PROPIEDADES = "/espada.properties";

   /**
    * This map is shared by both loaders. cargarEspada replaces it, so after cargarConfiguracion
    * succeeds it holds the reader properties, not those of sica.properties.
    */
   private static HashMap propiedades;

   private static String idAplic; //identificador de la aplicación
   private static String idArranque; //identificador de arranque de la aplicación

   private static boolean salidaSO = false;
   private static String rutaAyuda; // Ruta de acceso al fichero de ayuda de la aplicación
   private static String rutaAplicacion; // Ruta de la aplicación
   private static String rutaCodificaciones; // Ruta de acceso al fichero de codificaciones
   private static String rutaDatos; // Ruta raíz del acceso a los ficheros de datos
   private static String rutaIDVAC; // Ruta de acceso al fichero de vacunaciones
   private static String rutaIDEQU; // Ruta de acceso al fichero de equidos
   private static String rutaIDSIT; // Ruta de acceso al fichero de situaciones
   private static String rutaVACUN; // Ruta de acceso al fichero de vacunas
   private static String rutaIDSAN; // Ruta de acceso al fichero de sanidades
   private static String rutaGENOT; // Ruta de acceso al fichero de genotipados
   private static String rutaCROEX; // Ruta de acceso al fichero de cronológico de explotación
   private static String rutaRECAD; // Ruta de acceso al fichero de retiradas de cadáveres
   private static String rutaAUJES; // Ruta de acceso al fichero de Aujeszky de jefes
   private static String rutaRUMI;  // Ruta de acceso al fichero de rumiantes
   private static Vector tablasConfiguracion; // Tablas para configurar listas del tipo AntialisisCodigo

   private static String rutaNavegador; // Ruta de acceso al ejecutable del navegador
   private static String puertoEspada; // Puerto donde se ha conectado la espada

   private static String sistemaOperativo;

   private static String activaDemonio;
   private static String tipoEspada;

   private static Dimension resolucion;

   public static IdVacDetBD ultimoDetalleVac = null; //ultimo detalle de vacunación seleccionado
   public static IdSitDetBD ultimoDetalleSitu = null;
   public static VacunDetBD ultimoDetalleSoloVac = null;
   public static IdSanDetBD ultimoDetalleSan = null;
   public static GenotDetBD ultimoDetalleGenot = null;
   public static RetiraCadDetBD ultimoDetalleRetiraCad = null;
   public static RumiDetBD ultimoDetalleRumi = null;
   public static IdEquDetBD ultimoDetalleEquidos = null;

   /** Fecha a partir de la cual se emplea el nuevo formato de crotales */
   public static String fechaIntroNuevosCrotales = "09.07.2005";

   /** Constante con el texto de la actividad de vacunación de rumiantes de leche a Administración */
   public static final String VACUNA_RUMIANTES = "VACUNACIÓN RUMIANTES L. A.";

   /**
    Carga la configuración necesaria para el funcionamiento de la aplicación a
    partir de los valores definidos en el fichero de propiedades.
    @param marcoInicial Marco seleccionado para realizar la carga inicial de la
    aplicación y a partir del cual se obtendrán las propiedades dinámicas relacionadas
    con el mismo (classpath...)
    @return Verdadero si todo ha ido bien
    */
   public static boolean cargarConfiguracion(Frame marcoInicial){
      // Order matters: the application path, then sica.properties, then the reader file. Any
      // failure makes the method return false, and fields assigned before the failure keep their
      // values.
      boolean error=false;
      String pathDinamico=null;

      // The name is lowercased, so Util.WINDOWS_CE is only matched in its lowercase form.
      sistemaOperativo = System.getProperty("os.name").toLowerCase();
      // getResource returns a URL, and its path is decoded. For example,
      // "/C:/Mis%20Programas/" becomes "/C:/Mis Programas/". On Windows CE this step is skipped
      // and the class path is used instead.
      if (!sistemaOperativo.equals(Util.WINDOWS_CE)){ // Cargar classpath dinámico
         java.net.URL urlDinamica = marcoInicial.getClass().getClassLoader().getResource("");
         if (urlDinamica!=null) pathDinamico = java.net.URI.create(urlDinamica.toString()).getPath();
      }
      if (pathDinamico!=null) rutaAplicacion = pathDinamico.replace("%20", " ");  // Pasarlo a la variable static
      else{ // Obtener el primer classpath
         String path = System.getProperties().getProperty("java.class.path");
         // Takes the first class path entry. For example, "app;lib.jar" gives "app". Only ";" is
         // treated as a separator.
         if (path.indexOf(";")>-1) rutaAplicacion = path.substring(0,path.indexOf(";"));
         else rutaAplicacion = path;
      }
      File fi = new File(rutaAplicacion + FICHERO_PROPIEDADES);

      // File.lastModified returns 0 for a missing file, so idAplic is "0" when sica.properties is
      // absent.
      idAplic = String.valueOf(fi.lastModified());
      // Milliseconds since the epoch at load time.
      idArranque = String.valueOf(new Date().getTime());

      if (fi.exists()){
         try{
  	       FileInputStream f = new FileInputStream(fi);
  	       Properties propiedadesTemporales = new Properties();
  	       try{ propiedadesTemporales.load(f); }
  	       finally{ f.close(); }

           propiedades = new HashMap(propiedadesTemporales);
           // Paths are joined by plain string concatenation and no separator is added. A missing
           // key appends the text "null".
           rutaAyuda = rutaAplicacion + (String)propiedades.get("rutaAyuda");
           // Debug output is on only when the value is exactly "S".
           salidaSO =  "S".equals((String)propiedades.get("salidaSO"));
           rutaCodificaciones = rutaAplicacion + (String)propiedades.get("rutaCodi");
           rutaDatos = rutaAplicacion + (String)propiedades.get("rutaDatos");
           // rutaDatos has to be assigned before these lines, because every data path is built on
           // it.
           rutaIDVAC = rutaDatos + (String)propiedades.get("rutaIDVAC");
           rutaIDEQU = rutaDatos + (String)propiedades.get("rutaIDEQU");
           rutaIDSIT = rutaDatos + (String)propiedades.get("rutaIDSIT");
           rutaVACUN = rutaDatos + (String)propiedades.get("rutaVACUN");
           rutaIDSAN = rutaDatos + (String)propiedades.get("rutaIDSAN");
           rutaGENOT = rutaDatos + (String)propiedades.get("rutaGENOT");
           rutaRECAD = rutaDatos + (String)propiedades.get("rutaRECAD");
           rutaAUJES = rutaDatos + (String)propiedades.get("rutaAUJES");
           rutaRUMI = rutaDatos + (String)propiedades.get("rutaRUMI");
           rutaCROEX = rutaDatos + (String)propiedades.get("rutaCROEX");
           // A trailing comma is added to the value before it is split on commas.
           tablasConfiguracion = Utilidades.cadenaToVector((String)propiedades.get("tablasCodi") + ",",",");
           // The screen size is only captured on Windows CE. Elsewhere resolucion stays null and
           // the getters return 0.
           if(sistemaOperativo.equals(Util.WINDOWS_CE)){
              rutaNavegador=(String)propiedades.get("rutaVISORWEBWCE");
              resolucion = marcoInicial.getToolkit().getScreenSize();
           }
           else rutaNavegador = (String)propiedades.get("rutaVISORWEBWIN");

           // error is always false at this point, so the reader file is always loaded, and if that
           // load fails the whole configuration fails.
           if (!error) error = !cargarEspada();
           
         }catch(Exception e){
  	       System.out.println(e.getMessage());
           error=true;
         }
      }
      else{
         System.out.println("No es posible encontrar el fichero de propiedades de la aplicación");
         System.out.println("Compruebe que la primera ruta de classpath contiene la aplicación: ");
         System.out.println(rutaAplicacion);
         error=true;
      }
      return !error;
   }

   /** Carga la configuración del fichero de propiedades de la espada lectora */
   public static boolean cargarEspada(){
      // A missing key leaves the matching field null. For activarDemonio this means
      // getActivarDemonio returns false.
      boolean error=false;

      File fi = new File(rutaAplicacion + ESPADA_PROPIEDADES);

      if (fi.exists()){
         try{
  	       FileInputStream f = new FileInputStream(fi);
  	       Properties propiedadesTemporales = new Properties();
  	       try{ propiedadesTemporales.load(f); }
  	       finally{ f.close(); }
           propiedades = new HashMap(propiedadesTemporales);
           tipoEspada = (String)propiedades.get("tipoEspada");
           puertoEspada = (String)propiedades.get("puertoEspada");
           activaDemonio = (String)propiedades.get("activarDemonio");
         }catch(Exception e){
  	       System.out.println(e.getMessage());
           error=true;
         }
      }
      else{
         System.out.println("No es posible encontrar el fichero configuración de la espada");
         System.out.println("Compruebe que la primera ruta de classpath contiene la aplicación: ");
         System.out.println(rutaAplicacion);
         error=true;
      }
      return !error;
   }

   /**
    Devuelve la ruta de acceso al fichero de ayuda de la aplicación
    @return Ruta de acceso al fichero de ayuda
    */
   public static String getRutaAyuda(){
      return rutaAyuda;
   }
   /**
    Devuelve la ruta de acceso al fichero de datos
    @return Ruta de los datos
    */
   public static String getRutaDatos(){
      return rutaDatos;
   }
   /**
    Devuelve la ruta de acceso al fichero de codificaciones
    @return Ruta de las codificaciones
    */
   public static String getRutaCodi(){
      return rutaCodificaciones;
   }
   /**
    Devuelve la ruta de acceso al fichero de vacunaciones
    @return Ruta de las vacunaciones
    */
   public static String getRutaIDVAC(){
      return rutaIDVAC;
   }
   /**
    Devuelve la ruta de acceso al fichero de equidos
    @return Ruta de los equidos
    */
   public static String getRutaIDEQU(){
      return rutaIDEQU;
   }
   /**
    Devuelve la ruta de acceso al fichero de situaciones
    @return Ruta de las situaciones
    */
   public static String getRutaIDSIT(){
      return rutaIDSIT;
   }
   /**
    Devuelve la ruta de acceso al fichero de rumiantes
    @return Ruta de los rumiantes
    */
   public static String getRutaRUMI(){
      return rutaRUMI;
   }
   /**
    Devuelve la ruta de acceso al fichero de vacunas
    @return Ruta de las vacunas
    */
   public static String getRutaVACUN(){
      return rutaVACUN;
   }
   /**
    Devuelve la ruta de acceso al fichero de sanidades
    @return Ruta de las sanidades
    */
   public static String getRutaIDSAN(){
      return rutaIDSAN;
   }
   /**
    Devuelve la ruta de acceso al fichero de genotipados
    @return Ruta del genotipado
    */
   public static String getRutaGENOT(){
      return rutaGENOT;
   }
   /**
    Devuelve la ruta de acceso al fichero del cronológico de explotación
    @return Ruta del cronológico de explotación
    */
   public static String getRutaCROEX(){
      return rutaCROEX;
   }
   /**
    Devuelve la ruta de acceso al fichero de retiradas de cadáveres
    @return Ruta de las retiradas de cadáveres
    */
   public static String getRutaRECAD(){
      return rutaRECAD;
   }
   /**
    Devuelve la ruta de acceso al fichero de Aujeszkys de jefes
    @return Ruta de las Aujeszkys de jefes
    */
   public static String getRutaAUJES(){
      return rutaAUJES;
   }
   /**
    Devuelve la ruta donde se encuentra la aplicación
    @return Ruta de la aplicación
    */
   public static String getRutaAPLIC(){
      return rutaAplicacion;
   }
   /**
    Devuelve el tipo de espada autorizado para esta máquina cliente
    @return Tipo de espada autorizado
    */
   public static String getTipoEspada(){
      return tipoEspada;
   }
   /** Permite modificar el tipo de espada
    @param cadena Tipo de espada
    */
   public static void setTipoEspada(String cadena){
      tipoEspada = cadena;
   }
   /**
    Devuelve el puerto donde se ha conectado la espada electrónica
    @return Conexión puerto espada electrónica
    */
   public static String getPuertoEspada(){
      return puertoEspada;
   }
   /** Permite modificar el puerto donde se ha conectado la espada
    @param cadena Conexión puerto espada electrónica
    */
   public static void setPuertoEspada(String cadena){
      puertoEspada = cadena;
   }

   /** Indica si la espada está activa
    @return Verdadero si la espada está definida como activa
    */
   final public static boolean getActivarDemonio(){
      // Returns true only for "S". A null flag or any other value gives false.
      return "S".equals(activaDemonio);
   }

   /** Activa o desactiva el puerto de conexión con el lector
    @param activar Verdadero si se quiere activar la espada
    */
   public static final void setActivarDemonio(boolean activar){
      // Uses the same "S"/"N" codes that are written to and read from the reader file.
      if (activar) activaDemonio="S";
      else activaDemonio="N";
   }

   /** Obtiene el sistema operativo en uso
    @return Nombre del sistema operativo en uso
    */
   public static String getSistemaOperativo(){
      // Null until cargarConfiguracion runs.
      return sistemaOperativo;
   }

   /** Obtiene la ruta del navegador del sistema
    @return Ruta del navegador del sistema
    */
   public static String getRutaNavegador(){
      return rutaNavegador;
   }
   /**
    Devuelve la ruta donde se encuentra los ficheros del usuario correspondiente
    @return Ruta del directorio del usuario
    */
   public static String getRutaImagenes(){
      // Always the user's home directory, independent of the configured paths.
      return System.getProperties().getProperty("user.home");
   }
   /**
    * Número de versión de la aplicación
    * @return número de versión de la aplicación
    */
   final public static String getVersionAplic(){
      return VERSION;
   }
   /**
    * Identificador de la aplicación
    * @return identificador de la aplicación (fecha de modificación del fichero de propiedades)
    */
   final public static String getIdAplic(){
      return idAplic;
   }

   /**
    * Identificador de arranque de la aplicación
    * @return identificador de arranque de la aplicación (fecha de arranque)
    */
   final public static String getIdArranque(){
      return idArranque;
   }

   /**
    * Sistema adverte si está en modo debug (salidas por consola)
    * @return Si en modo debug (salidas por consola)
    */
   final public static boolean getDEBUG(){
      return salidaSO;
   }

   /** Graba la configuración de la espada lectora en el fichero de configuración */
   public static boolean modificarEspada(){

      // Only rewrites a file that already exists, and replaces its whole content with the three
      // reader keys. Properties rejects null values, so a type, port or flag that was never set
      // makes this return false.
      boolean error=false;

      File fi = new File(rutaAplicacion + ESPADA_PROPIEDADES);

      if (fi.exists()){
         try{
           // This local map hides the static one, so the loaded properties are left untouched.
           Properties propiedades = new Properties();
           propiedades.put("tipoEspada",tipoEspada);
           propiedades.put("puertoEspada",puertoEspada);
  	       propiedades.put("activarDemonio",activaDemonio);
  	       FileOutputStream f = new FileOutputStream(fi);
  	       try{ propiedades.store(f,"Configuración de la espada lectora"); }
  	       finally{ f.close(); }
         }catch(Exception e){
  	       System.out.println(e.getMessage());
           error=true;
         }
      }
      else{
         // Unlike the loaders, this method prints its messages only in debug mode.
         if (getDEBUG()){
            System.out.println("No es posible encontrar el fichero configuración de la espada");
            System.out.println("Compruebe que la primera ruta de classpath contiene la aplicación: ");
            System.out.println(rutaAplicacion);
         }
         error=true;
      }
      return !error;
   }

   /**
    * Fuerza la liberación de memoria
    * @return memoria libre tras liberar
    */
   public static long liberarMemoria(){
         // System.gc is only a request. The returned value is whatever free memory, in bytes, the
         // runtime reports afterwards.
         long memoriaAntes = Runtime.getRuntime().freeMemory();
   		   System.runFinalization();
   			System.gc();
   			long memoria = Runtime.getRuntime().freeMemory();
            if (getDEBUG()) System.out.println("Liberando..... " + memoriaAntes + " a " + memoria);
         return memoria;
   }

   /**
    * Resolución horizontal de la pantalla
    * @return resolución
    */
   public static double getResolucionX(){
      // Returns 0 when resolucion was never captured, which happens off Windows CE or before
      // loading.
      if (resolucion!=null) return resolucion.getWidth();
      return 0;
   }

   /**
    * Resolución vertical de la pantalla
    * @return resolución
    */
   public static double getResolucionY(){
      if (resolucion!=null) return resolucion.getHeight();
      return 0;
   }

}
