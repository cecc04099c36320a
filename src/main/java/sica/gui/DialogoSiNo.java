package sica.gui;

import java.awt.Color;
import java.awt.event.KeyEvent;

/**
 * Dialogo modal de confirmacion que muestra un mensaje y hasta dos botones (caso tipico: SI y NO). La respuesta
 * del usuario se notifica mediante la interfaz DialogoSiNoListener. Un boton cuya etiqueta sea NULL no se muestra.
 */
public class DialogoSiNo extends javax.swing.JDialog 
    {
    DialogoSiNoListener dl;
    JVentanaModal ventanaPadre; 

   /**
    * Constructor único
    * @param  ventanaPadre ventana padre (tiene la referencia de esta alerta)
    * @param  titulo titulo de la ventana
    * @param  mensaje descripcion de la alerta
    * @param  etiBotonSI cadena para mostrar en la etiqueta del botón SI, o NULL si no se muestra
    * @param  etiBotonNO cadena para mostrar en la etiqueta del botón NO, o NULL si no se muestra
    * @param  dl receptor de la respuesta (puede ser NULL)
    */    
    public DialogoSiNo(JVentanaModal ventanaPadre, String titulo, String mensaje,
                       String etiBotonSI,String etiBotonNO,DialogoSiNoListener dl)
        {
        // Modal, so while shown it blocks input to the parent window.
        super(ventanaPadre, titulo, true);
        setLocation(30,250);
        this.ventanaPadre=ventanaPadre;
        this.dl=dl;
        initComponents();
        eInfo.setText(mensaje);
        if (etiBotonNO!=null)
            {bCancelar.setText(etiBotonNO);
            // When both buttons show, SI asks for focus last, so NO only starts focused when SI is
            // hidden.
            bCancelar.requestFocus();}
        else
            {bCancelar.setVisible(false);}
        if (etiBotonSI!=null)
            {bAceptar.setText(etiBotonSI);
            bAceptar.requestFocus();}
        else
            {bAceptar.setVisible(false);}
        // Packed again because the message text and hidden buttons change the preferred size.
        pack();
        }
    
    /**
     * Inicializacion de los componentes graficos: un panel principal con borde negro que contiene
     * la etiqueta del mensaje y, debajo, el panel de botones. El dialogo no tiene decoracion
     * ni se puede cambiar de tamanio.
     */
    private void initComponents()//GEN-BEGIN:initComponents
        {
        pPrincipal = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        eInfo = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        bAceptar = new javax.swing.JButton();
        bCancelar = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.FlowLayout());

        // With no decoration and close ignored, closing goes through a button, so the listener
        // gets an answer and the parent's alert is cleared.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        pPrincipal.setLayout(new java.awt.GridBagLayout());

        pPrincipal.setBorder(new javax.swing.border.LineBorder(Color.black, 5, true));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        eInfo.setFont(new java.awt.Font("Tahoma", 1, 18));
        eInfo.setHorizontalAlignment(0);
        eInfo.setText("Mensaje");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        // fill 2 is HORIZONTAL; the message label spans two cells and stretches across them.
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 4);
        jPanel1.add(eInfo, gridBagConstraints1);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = 2;
        pPrincipal.add(jPanel1, gridBagConstraints1);
        bAceptar.setText("Aceptar");
        bAceptar.addActionListener(new java.awt.event.ActionListener()
            {public void actionPerformed(java.awt.event.ActionEvent evt)
                {bAceptarActionPerformed(evt);} });
        bAceptar.addKeyListener(new  java.awt.event.KeyAdapter()
            {public void keyPressed(java.awt.event.KeyEvent evt)
                {bAceptarKeyPressed(evt);} });
        jPanel2.add(bAceptar);
        bCancelar.setText("Cancelar");
        bCancelar.addActionListener(new java.awt.event.ActionListener()
            {public void actionPerformed(java.awt.event.ActionEvent evt)
                {bCancelarActionPerformed(evt);} });
        bCancelar.addKeyListener(new  java.awt.event.KeyAdapter()
            {public void keyPressed(java.awt.event.KeyEvent evt)
                {bCancelarKeyPressed(evt);} });
        jPanel2.add(bCancelar);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // Anchor 13 is EAST, so the buttons sit at the right under the message.
        gridBagConstraints1.anchor = 13;
        pPrincipal.add(jPanel2, gridBagConstraints1);
        getContentPane().add(pPrincipal);
        pack();
        }//GEN-END:initComponents

    /**
     * Enter on the focused button acts like a click; Swing buttons otherwise answer the space bar.
     */
    private void bCancelarKeyPressed(KeyEvent evt) 
        {if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            {bCancelarActionPerformed(null);}
        }
    
    private void bAceptarKeyPressed(KeyEvent evt) 
        {if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            {bAceptarActionPerformed(null);}
        }
    
    /**
     * The listener gets false before the parent's alert is cleared and the dialog disposed.
     */
    private void bCancelarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bCancelarActionPerformed
        {if (dl!=null)
            {dl.respuestaDialogoSiNo(this, false);}
        ventanaPadre.setAlerta(null);
        dispose();
        }//GEN-LAST:event_bCancelarActionPerformed

    /**
     * The listener gets true first; a NULL listener, as in Alerta, only closes.
     */
    private void bAceptarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bAceptarActionPerformed
        {if (dl!=null)
            {dl.respuestaDialogoSiNo(this, true);}
        ventanaPadre.setAlerta(null);
        dispose();             
        }//GEN-LAST:event_bAceptarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bAceptar;
    private javax.swing.JButton bCancelar;
    private javax.swing.JLabel eInfo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel pPrincipal;
    // End of variables declaration//GEN-END:variables
   }
