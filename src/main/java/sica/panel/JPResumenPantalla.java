/*
 * Shows a read-only summary of one sanitary identification header: its REGA code, the action text,
 * the animal total and a list filled from the detail records. One of the two generaResumen methods
 * fills the fields and sets verposi. The Tuber variant lists detail rows and makes list presses
 * open a detail window through verAnimal. The Epidemo variant lists one count per recrotalado
 * reason, and presses on its list do nothing. The panel also serves as the PPadreIDSANDET parent
 * of that detail window: it answers most callbacks with fixed values and passes validators and the
 * header through to the panel it was opened from.
 */
package sica.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

import sica.Validadores;
import sica.bd.ContenidoLIST;
import sica.bd.CounterBD;
import sica.bd.CroExCabBDReader;
import sica.bd.IdSanCabBD;
import sica.bd.IdSanDetReader;
import sica.bd.ReaderBD;
import sica.bd.TCRiiaespecieReader;
import sica.bd.TCSexoReader;
import sica.bd.TRecrotaladoReader;
import sica.bd.dic.IdSanDet;
import sica.gui.JCampoTexto;
import sica.gui.JCuadrolista;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.JVentanaModal;
import sica.gui.PPadreIDSANDET;
import sica.gui.Util;
import sica.ventana.JVIDSanitarioDe2;

public class JPResumenPantalla extends JPanelSICA implements PPadreIDSANDET
{

  private IdSanCabBD idSanitarioCab;
  private TCRiiaespecieReader especie;
  private TCSexoReader sexo;
  private TRecrotaladoReader recro;
  private Validadores valiBD;
  private IdSanDetReader re;
  /**
   * Assigned only by the one-argument constructor; getValiBD and getCabeceraIDSanitario both read
   * through it.
   */
  private JPIDSanitario panelAnterior;

  /**
   * A non-empty descriActu replaces the action text built from the header. verposi is "S" after
   * generaResumenIDSANTuber and "N" after generaResumenIDSANEpidemo, and verAnimal acts only on
   * "S", so one of those methods must run before any list press.
   */
  private String descriActu, verposi;

  private JCampoTexto cActuacion;

  private JCampoTexto cREGA;

  private JCuadrolista cResumen;

  private JCampoTexto cTotal;

  private JEtiqueta eActuacion;

  private JEtiqueta eInfo;

  private JEtiqueta eREGA;

  private JEtiqueta eResumen;

  private JEtiqueta eTotal;

  private JScrollPane jScrollPane1;

  /** Creates new form Resumen */
  public JPResumenPantalla( final JPIDSanitario panelAnterior )
  {
    // Takes the validators, the header and the selected action from the previous panel; sexo and
    // recro are not assigned on this path.
    this.panelAnterior = panelAnterior;
    valiBD = panelAnterior.getValiBD();
    setBackground(Util.tipoIDSANITARIO());
    idSanitarioCab = this.panelAnterior.getCabeceraIDSanitario();
    especie = valiBD.getEspecie();
    descriActu = this.panelAnterior.getActuacionSeleccionada();
    initComponents();
    // The one-click hint is shown here, while the three-argument constructor hides it.
    eInfo.setVisible(true);
  }

  /**
   * Builds the panel from a header and validators passed in directly. Only this constructor
   * assigns sexo and recro, and generaResumenIDSANEpidemo reads recro.
   */
  public JPResumenPantalla( final IdSanCabBD idSanitario, final Validadores vali, final String descriActuacion )
  {
    setBackground(Util.tipoIDSANITARIO());
    idSanitarioCab = idSanitario;
    especie = vali.getEspecie();
    sexo = vali.getSexo();
    recro = vali.getRecrotalado();
    descriActu = descriActuacion;
    initComponents();
    eInfo.setVisible(false);
  }

  public void generaResumenIDSANTuber()
  {
    cREGA.setText(idSanitarioCab.getREGA());
    // Without a supplied description, the action text is built from header fields. For example,
    // action A, date F and vet "vet" give "A-F-VET-...-...".
    if ((descriActu != null) && !descriActu.equals(""))
    {
      cActuacion.setText(descriActu);
    }
    else
    {
      cActuacion.setText(idSanitarioCab.getACTUACION() + "-" + idSanitarioCab.getFECHA() + "-" + idSanitarioCab.getVETERINARIO().toUpperCase() + "-" + "..." + "-" + "...");
    }
    cTotal.setText(idSanitarioCab.getTOTANI());
    // Makes list presses open the detail window in verAnimal.
    verposi = "S";
    cResumen.setModel(new DefaultListModel<String>());
    DefaultListModel modelo = new DefaultListModel<String>();
    modelo.addElement("prueba");

    Vector animal;
    Vector claveJoin, datosJoin;
    // Reads the detail records for this REGA and action; the field and filter codes are passed to
    // ReaderBD as they stand.
    IdSanDet origenBD = new IdSanDet(idSanitarioCab.getREGA(), idSanitarioCab.getACTUACION());
    ReaderBD rbd = new ReaderBD(origenBD);
    claveJoin = new Vector();
    rbd.addCampos("c");
    rbd.addFiltro("k", "S");
    Hashtable datos = rbd.recuperaDatos();
    // The rows are stored in the returned table under an empty key vector; a null result leaves
    // the list with no entries.
    datosJoin = (Vector) datos.get(claveJoin);

    String pruebas;
    Vector codigos, descripciones;
    codigos = new Vector();
    descripciones = new Vector();
    if (datosJoin != null)
    {
      // The second column of each row becomes both the code and the shown text of one list entry.
      for (int w = 0; w < datosJoin.size(); w++)
      {
        animal = (Vector) datosJoin.get(w);
        codigos.add((String) (((Vector) datosJoin.get(w)).get(1)));
        descripciones.add((String) (((Vector) datosJoin.get(w)).get(1)));
        System.out.println("Paso 1");
        pruebas = (String) animal.get(1);
        System.out.println("paso 2 " + pruebas);
      }
    }

    ContenidoLIST animalInexistente = new ContenidoLIST(codigos, descripciones);

    // cargaLIST fills cResumen with the gathered codes and texts.
    animalInexistente.cargaLIST(cResumen);
  }

  public void verAnimal()
  {

    boolean bEncontrado = true;
    String detalle = "ES202020202020";

    // Acts only after generaResumenIDSANTuber and only when a row is selected; the selected text
    // is handed to the detail panel as the value to look up.
    if (verposi.equals("S") && (cResumen.getSelectedValue() != null))
    {

      detalle = cResumen.getSelectedValue().toString();
      setEstado("Buscando animal .......");

      final JPIDSanitarioDe2 pIDSanitarioDe2 = new JPIDSanitarioDe2(this, null, detalle, null, true);
      // The cast requires the top-level ancestor to be a JVentanaModal, and that window is hidden
      // after the detail window is made visible.
      final JVIDSanitarioDe2 vIDSanitarioDe2 = new JVIDSanitarioDe2(pIDSanitarioDe2, (JVentanaModal) getTopLevelAncestor());
      vIDSanitarioDe2.setEncabezado("Alta / Modificación del ganado (1)");
      vIDSanitarioDe2.setAplicacion(Util.aplicacionIDSANITARIO());
      setEstado("Encontrado animal ...");
      vIDSanitarioDe2.setDefaultSize();
      vIDSanitarioDe2.setVisible(true);
      getTopLevelAncestor().setVisible(false);
      setEstado("");
    }
  }

  public void generaResumenIDSANEpidemo()
  {
    cREGA.setText(idSanitarioCab.getREGA());
    // Marks the list as not clickable, so verAnimal ignores presses.
    verposi = "N";
    if ((descriActu != null) && !descriActu.equals(""))
    {
      cActuacion.setText(descriActu);
    }
    else
    {
      cActuacion.setText(idSanitarioCab.getACTUACION() + "-" + idSanitarioCab.getFECHA() + "-" + idSanitarioCab.getVETERINARIO().toUpperCase() + "-" + "..." + "-" + "...");
    }
    cTotal.setText(idSanitarioCab.getTOTANI());
    cResumen.setModel(new DefaultListModel<String>());
    DefaultListModel modelo = new DefaultListModel<String>();
    modelo.addElement("prueba");
    Vector claveJoin;

    IdSanDet origenBD = new IdSanDet(idSanitarioCab.getREGA(), idSanitarioCab.getACTUACION());

    // Each key in the table CounterBD returns is a Vector whose first element is a recrotalado
    // code, and each value is that code's count as a string.
    CounterBD rbd = new CounterBD(origenBD);
    rbd.addClaveJoin("j");
    final Hashtable datos = rbd.recuperaDatos();
    // Primera entrada busqueda de número de animales
    final Enumeration claves = datos.keys();
    String recrotalado = "";
    final StringBuffer cadenaTexto = new StringBuffer();
    String textoCantidad = "";

    Vector codigos, descripciones;
    codigos = new Vector();
    descripciones = new Vector();

    // A fixed heading entry always comes first in the list.
    codigos.add("Motivo recrotalado... ");
    descripciones.add("Motivo recrotalado... ");
    while (claves.hasMoreElements())
    {
      claveJoin = ((Vector) claves.nextElement());
      // Buscamos la información
      recrotalado = ((String) claveJoin.get(0));
      // Code "N" is skipped. Any other code adds an entry whose text is its description followed
      // by the count; a count of "3" gives "<description>: 3 animales.". Entries follow the
      // Hashtable key order, which is not sorted.
      if (!"N".equals(recrotalado))
      {
        cadenaTexto.append(recro.getDescripcion(recrotalado) + ": ");
        textoCantidad = (String) datos.get(claveJoin);
        while ((cadenaTexto.length() + textoCantidad.length()) < 21)
        {
          cadenaTexto.append(" ");
        }

        codigos.add(recro.getDescripcion(recrotalado));
        descripciones.add(recro.getDescripcion(recrotalado) + ": " + textoCantidad + " animales.");
        cadenaTexto.delete(0, cadenaTexto.length());

      }
    }
    ContenidoLIST animalInexistente = new ContenidoLIST(codigos, descripciones);
    animalInexistente.cargaLIST(cResumen);

  }

  /**
   * Fixed answers to the detail panel's callbacks: the no-bolus mark is "N", the other marks and
   * animal fields are empty, the explotation header is null, and the update hooks do nothing.
   */
  @Override
  public String marcaSINBOLO()
  {
    return "N";
  }

  @Override
  public String marcaDUPBOLO()
  {
    return "";
  }

  @Override
  public String marcaDUPCROTALELEC()
  {
    return "";
  }

  @Override
  public String marcaDUPCROTAL()
  {
    return "";
  }

  @Override
  public String getFNaciAni()
  {
    return "";
  }

  @Override
  public String getEspeAni()
  {
    return "";
  }

  @Override
  public String getSexoAni()
  {
    return "";
  }

  @Override
  public String getRecoAni()
  {
    return "";
  }

  @Override
  public String getM5AAni()
  {
    return "";
  }

  @Override
  public String crotalReidentificacion()
  {
    return "";
  }

  @Override
  public String getTatuaje()
  {
    return "";
  }

  @Override
  public void colorInfo()
  {

  }

  @Override
  public CroExCabBDReader getCabeCrotalExplo()
  {
    return null;
  }

  @Override
  public void igualaNumDetalleBD()
  {

  }

  @Override
  public void recargaDatosDetalle()
  {

  }

  @Override
  public void recargaDatosUltimoDetalle( final String comentarios )
  {

  }

  /**
   * Passes the call to panelAnterior, which only the one-argument constructor sets.
   */
  @Override
  public Validadores getValiBD()
  {
    return panelAnterior.getValiBD();
  }

  @Override
  public IdSanCabBD getCabeceraIDSanitario()
  {
    return panelAnterior.getCabeceraIDSanitario();
  }

  /**
   * Builds one grid. The REGA and total labels sit in row 0 with their fields in row 1. The action
   * label and field span three columns in rows 2 and 3. The summary label, the scrolled list and
   * the hint take rows 4, 5 and 7.
   */
  private void initComponents()
  {
    eREGA = new JEtiqueta();
    cREGA = new JCampoTexto();
    eTotal = new JEtiqueta();
    cTotal = new JCampoTexto();
    eActuacion = new JEtiqueta();
    cActuacion = new JCampoTexto();
    eResumen = new JEtiqueta();
    jScrollPane1 = new JScrollPane();
    cResumen = new JCuadrolista();
    eInfo = new JEtiqueta();

    setLayout(new GridBagLayout());

    eREGA.setText("Explotación REGA");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eREGA, gridBagConstraints);

    cREGA.setColumns(13);
    cREGA.setEditable(false);
    cREGA.setMinimumSize(new Dimension(206, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cREGA, gridBagConstraints);

    eTotal.setText("Total animales");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(eTotal, gridBagConstraints);

    cTotal.setColumns(8);
    cTotal.setEditable(false);
    cTotal.setMinimumSize(new Dimension(131, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cTotal, gridBagConstraints);

    eActuacion.setText("Actuación");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(eActuacion, gridBagConstraints);

    cActuacion.setEditable(false);
    cActuacion.setColumns(25);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(cActuacion, gridBagConstraints);

    eResumen.setText("Resumen                                                                       "); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(eResumen, gridBagConstraints);

    // The size is set on the scroll pane, so the list scrolls inside a 258x100 area instead of
    // growing.
    jScrollPane1.setPreferredSize(new Dimension(258, 100));

    // Any press anywhere on the list runs verAnimal, which then reads whatever row is selected at
    // that moment.
    cResumen.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed( final MouseEvent evt )
      {
        cResumenmousePressed(evt);
      }
    });
    jScrollPane1.setViewportView(cResumen);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jScrollPane1, gridBagConstraints);

    eInfo.setText("1 clik para acceder al animal");
    eInfo.setMaximumSize(new Dimension(200, 20));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(2, 2, 0, 2);
    add(eInfo, gridBagConstraints);
  }

  private void cResumenmousePressed( final MouseEvent evt )
  {
    verAnimal();
  }

}
