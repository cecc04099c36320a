/*
 * Base Swing frame with a header and a status bar. The header has a program line and a title line;
 * the status bar along the bottom is read-only. Setters restyle and fill those labels. Closing the
 * window runs volverPadre, which either dismisses an open Alerta or shows the parent window again
 * and disposes this one. setDefaultSize hands closing entirely to that listener path and maximizes
 * the frame.
 */
package sica.gui;

import java.awt.Dimension;

import javax.swing.JFrame;

import sica.Utilidades;

public class JVentanaModal extends JFrame {

    /**
     * Last raw values passed to setAplicacion, setEncabezado and setEstado; the labels show the
     * formatted text.
     */
    String sAplicacionG;
    String sTituloG;
    String sEtiquetaG;
    /**
     * Placeholders that the constructor replaces with the header and inner-panel sizes measured
     * after pack().
     */
    Dimension tamanoOriginalE1 = new Dimension();
    Dimension tamanoOriginalE2 = new Dimension();
    /**
     * Window shown again by volverPadre when this one closes; while null, nothing is shown again.
     */
    JVentanaModal padre;
    private Alerta alerta;


    public JVentanaModal() {
        initComponents();
        // Read after initComponents, whose final pack() has already given the panels their
        // preferred sizes.
        tamanoOriginalE1 = encabezado.getSize();
        tamanoOriginalE2 = panel1.getSize();
    }

    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new JVentanaModal().setVisible(true);
            }
        });
    }

    public void setEncabezado(String sTitulo_) {
        sTituloG = sTitulo_;
        sTitulo.setFont(Util.getFuenteIdentifica());
        sTitulo.setText(sTitulo_);
    }


    /**
     * Reads the label rather than sTituloG, so before setEncabezado it returns the placeholder set
     * in initComponents.
     */
    public String getEncabezado() {
        return this.sTitulo.getText();
    }


    public void setAplicacion(String sAplicacion_) {
        sAplicacionG = sAplicacion_;
        sAplicacion.setFont(Util.getFuentePrograma());
        // Example: "ABC" shows as the fixed system name, two spaces and "(ABC)".
        sAplicacion.setText("Sistema de Identificación y Control Animal  (" + sAplicacion_ + ")");
    }


    public JVentanaModal getPadre() {
        return padre;
    }

    public void setPadre(JVentanaModal padre_) {
        this.padre = padre_;
    }


    public void setEstado(String sMensaje) {
        // Null clears the bar; other text is upper-cased, so "guardado" becomes "GUARDADO".
        if (sMensaje != null) {
            sEtiquetaG = sMensaje.toUpperCase();
            cEstado.setText(sEtiquetaG);
        } else {
            sEtiquetaG = "";
            cEstado.setText("");
        }
    }


    public void setDefaultSize() {
        // Stops Swing from closing or exiting on its own, so only the windowClosing listener and
        // volverPadre decide.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);


        try {
            this.setExtendedState(this.MAXIMIZED_BOTH);
        } catch (Exception ex) {
            this.setExtendedState(this.MAXIMIZED_BOTH);
            ex.printStackTrace();
        }
    }


    private void initComponents() {
        encabezado = new javax.swing.JPanel();
        panel1 = new javax.swing.JPanel();
        sAplicacion = new javax.swing.JLabel();
        sTitulo = new javax.swing.JLabel();
        cEstado = new javax.swing.JTextField();

        // Default until setDefaultSize runs: the closing listener still fires, then the
        // application exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        encabezado.setLayout(new java.awt.BorderLayout());

        encabezado.setBackground(new java.awt.Color(153, 0, 0));
        // Each hard-coded colour and font in this method is overridden by a later Util value; the
        // last call wins.
        encabezado.setBackground(Util.getColorFondoCabe());
        panel1.setLayout(new java.awt.BorderLayout());

        panel1.setBackground(new java.awt.Color(255, 255, 255));
        sAplicacion.setBackground(new java.awt.Color(255, 255, 255));
        sAplicacion.setFont(new java.awt.Font("Tahoma", 0, 8));
        sAplicacion.setForeground(new java.awt.Color(204, 255, 204));
        sAplicacion.setText("Sistema de Identificación y Control Animal");
        sAplicacion.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        sAplicacion.setOpaque(true);
        sAplicacion.setFont(Util.getFuentePrograma());
        sAplicacion.setBackground(Util.getColorFondoCabe());
        sAplicacion.setForeground(Util.getColorPrograma());
        panel1.add(sAplicacion, java.awt.BorderLayout.NORTH);

        sTitulo.setBackground(new java.awt.Color(102, 102, 0));
        sTitulo.setForeground(new java.awt.Color(204, 255, 204));
        sTitulo.setText("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
        sTitulo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        sTitulo.setOpaque(true);
        sTitulo.setFont(Util.getFuenteIdentifica());
        sTitulo.setBackground(Util.getColorFondoCabe());
        sTitulo.setForeground(Util.getColorIdentifica());
        panel1.add(sTitulo, java.awt.BorderLayout.SOUTH);

        // Placing panel1 at WEST keeps both header labels at the left edge while the header spans
        // the top.
        encabezado.add(panel1, java.awt.BorderLayout.WEST);

        getContentPane().add(encabezado, java.awt.BorderLayout.NORTH);

        cEstado.setEditable(false);
        cEstado.setFont(new java.awt.Font("Arial Black", 1, 14));
        cEstado.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        getContentPane().add(cEstado, java.awt.BorderLayout.SOUTH);

        pack();
    }


    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.volverPadre();
    }


    /**
     * When this returns true, volverPadre does nothing. This base always returns false, so an
     * override decides whether closing goes ahead.
     */
    public boolean preguntarAntesCerrar() {
        return false;
    }


    public void volverPadre() {
        if (!preguntarAntesCerrar()) {
            // An open Alerta takes precedence. One call only disposes and clears the alert; a
            // second call closes this window and shows the parent.
            if (this.getAlerta() != null) {
                this.getAlerta().dispose();
                this.setAlerta(null);
            } else {
                if (this.getPadre() != null) {
                    this.getPadre().setVisible(true);
                }
                this.dispose();
            }
        }
    }


    public void verAyuda() {
        setEstado("");
        // The status bar is cleared first, then the manual is requested using this frame's title.
        Utilidades.verManual(this.getTitle());
    }


    private javax.swing.JTextField cEstado;
    private javax.swing.JPanel encabezado;
    private javax.swing.JPanel panel1;
    private javax.swing.JLabel sAplicacion;
    private javax.swing.JLabel sTitulo;

    public Alerta getAlerta() {
        return alerta;
    }

    public void setAlerta(Alerta alerta) {
        this.alerta = alerta;
    }


    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        // Every show or hide also locks the frame against resizing.
        setResizable(false);
    }

}
