/*
 * Swing form for the reader settings: the type, chosen from UtilEspada.listaEspadas; the port
 * text; and whether the daemon is active. initComponents fills each control from Contexto's
 * current values. grabar writes them back into Contexto, calls Contexto.modificarEspada and then
 * UtilEspada.inicialarEspada, and it reports progress or failure through setEstado.
 */
package sica.panel;

import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import sica.Contexto;
import sica.espada.UtilEspada;
import sica.gui.JCampoTexto;
import sica.gui.JCheck;
import sica.gui.JDesplegable;
import sica.gui.JEtiqueta;
import sica.gui.JPanelSICA;
import sica.gui.Util;

/**
 * Panel de configuración del puerto serie de la espada.
 * 
 */
public class JPConfigLector extends JPanelSICA {

    /**
     * Indica si el panel está cargando los datos.
     */
    private boolean cargando = false;
    
    private FileDialog fd;
    
    /**
     * Referencia al panel anterior.
     */
    private JPPrincipal pAnterior;
    
    /**
     * Objeto para los controles del formulario.
     */
    private JCheck cDemonioActivo;
    private JCampoTexto cPuerto;
    private JDesplegable cTipoEspada;
    private JEtiqueta eDemonioActivo;
    private JEtiqueta ePuerto;
    private JEtiqueta eTipoEspada;
    
    /**
     * Constructor.
     * 
     * @param panelAnterior  Referencia al panel anterior.
     */
    public JPConfigLector(JPPrincipal panelAnterior) {
        initComponents();
        setBackground(Util.getColorFondo(0));
        
        pAnterior = panelAnterior;
    }

    /**
     * Guarda los datos de configuración del lector y lo reinicia.
     */
    public void grabar() {
        try {
            setEstado("Grabando datos...");
            // The index is -1 when nothing is selected, and the stored type is then left as it
            // was. Any other index maps straight into listaEspadas, because the items were added
            // in array order.
            if (cTipoEspada.getSelectedIndex() >= 0) {
                Contexto.setTipoEspada(UtilEspada.listaEspadas[(cTipoEspada.getSelectedIndex())]);
            }
            if (cPuerto != null) {
                // The port is stored as typed; no format check is made here.
                Contexto.setPuertoEspada(cPuerto.getText());
            }
            Contexto.setActivarDemonio(cDemonioActivo.isSelected());
            
            // Called only after all three values have been set in Contexto. inicialarEspada runs
            // only if this call did not throw.
            Contexto.modificarEspada();
            setEstado("Datos grabados correctamente.");
            
            // If this throws, the success message already shown is replaced by "Imposible grabar
            // datos.", although the values in Contexto have already been changed.
            UtilEspada.inicialarEspada();
        } catch (Exception ex) {
            setEstado("Imposible grabar datos.");
            ex.printStackTrace();
        }
    };

    /**
     * Crea y coloca los controles del formulario.
     */
    private void initComponents() {
        eTipoEspada = new JEtiqueta();
        cTipoEspada = new JDesplegable();
        ePuerto = new JEtiqueta();
        cPuerto = new JCampoTexto();
        eDemonioActivo = new JEtiqueta();
        cDemonioActivo = new JCheck();

        setLayout(new GridBagLayout());

        eTipoEspada.setText("Tipo de lector");
        eTipoEspada.setFont(new Font("Tahoma", 1, 30));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(eTipoEspada, gridBagConstraints);

        cTipoEspada.setFont(new Font("Tahoma", 1, 30));
        // Every type is added in array order, and the one equal to Contexto's current type is
        // selected. If none matches, the combo keeps whatever selection it already had.
        for (int j = 0; j < UtilEspada.listaEspadas.length; j++) {
            cTipoEspada.addItem(UtilEspada.listaEspadas[j]);
            if (UtilEspada.listaEspadas[j].equals(Contexto.getTipoEspada())) {
                cTipoEspada.setSelectedIndex(j);
            }
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cTipoEspada, gridBagConstraints);

        ePuerto.setText("Puerto COM");
        ePuerto.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(ePuerto, gridBagConstraints);

        cPuerto.setColumns(2);
        cPuerto.setHorizontalAlignment(4);
        cPuerto.setText("7");
        cPuerto.setFont(new Font("Tahoma", 1, 30));
        cPuerto.setMaxChars(4);
        // Replaces the preset text with the port stored in Contexto, so the field opens on the
        // current setting.
        cPuerto.setText(Contexto.getPuertoEspada());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(cPuerto, gridBagConstraints);

        eDemonioActivo.setText("Lector activo");
        eDemonioActivo.setFont(new Font("Tahoma", 1, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        add(eDemonioActivo, gridBagConstraints);

        cDemonioActivo.setFont(new Font("Tahoma", 1, 30));
        // The checkbox opens on the daemon flag currently held in Contexto.
        cDemonioActivo.setSelected(Contexto.getActivarDemonio());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(cDemonioActivo, gridBagConstraints);
    }
    
}
