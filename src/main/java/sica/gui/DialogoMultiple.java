package sica.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Dialogo modal de confirmacion que muestra un mensaje y hasta tres botones. La respuesta del usuario se
 * notifica mediante la interfaz DialogoMultipleListener. Un boton cuya etiqueta sea NULL no se muestra.
 */
public class DialogoMultiple extends javax.swing.JDialog 
    {
    JVentanaModal ventanaPadre; 
    DialogoMultipleListener dl;

   /**
    * Constructor único
    * @param  ventanaPadre ventana padre (tiene la referencia de esta alerta)
    * @param  titulo titulo de la ventana
    * @param  mensaje descripcion de la alerta
    * @param  etiBoton1 cadena para mostrar en la etiqueta del botón 1, o NULL si no se muestra
    * @param  etiBoton2 cadena para mostrar en la etiqueta del botón 2, o NULL si no se muestra
    * @param  etiBoton3 cadena para mostrar en la etiqueta del botón 3, o NULL si no se muestra
    * @param  dl receptor de la respuesta (puede ser NULL)
    */    
    public DialogoMultiple(JVentanaModal ventanaPadre, String titulo, String mensaje,
                           String etiBoton1,String etiBoton2,String etiBoton3,DialogoMultipleListener dl)
        {
        // Modal, so while shown it blocks input to the parent window.
        super(ventanaPadre, titulo, true);
        setLocation(30,250);
        this.ventanaPadre=ventanaPadre;
        this.dl=dl;
        initComponents();
        eInfo.setText(mensaje);
        // Answer codes stay tied to button position: with button 1 hidden, button 2 still answers
        // 2.
        if (etiBoton2!=null)
            {bCancelar.setText(etiBoton2);}
        else
            {bCancelar.setVisible(false);}   
        if (etiBoton1!=null)
            {bAceptar.setText(etiBoton1);
            // Only button 1 asks for focus, so Enter answers 1 unless the user moves focus.
            bAceptar.requestFocus();} 
        else
            {bAceptar.setVisible(false);}
        if (etiBoton3!=null)
            {bOtros.setText(etiBoton3);} 
        else
            {bOtros.setVisible(false);}  
        // Packed again because the message text and hidden buttons change the preferred size set
        // in initComponents.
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
        bOtros = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.FlowLayout());

        // With no decoration and close ignored, closing goes through a button, so the listener
        // gets an answer and the parent's alert is cleared.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        pPrincipal.setLayout(new java.awt.GridBagLayout());

        pPrincipal.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 5, true));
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
        bOtros.setText("Otros");
        bOtros.addActionListener(new java.awt.event.ActionListener()
            {public void actionPerformed(java.awt.event.ActionEvent evt)
                {bOtrosActionPerformed(evt);} });
        bOtros.addKeyListener(new  java.awt.event.KeyAdapter()
            {public void keyPressed(java.awt.event.KeyEvent evt)
                {bOtrosKeyPressed(evt);} });
        jPanel2.add(bOtros);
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
     * Enter on the focused button acts like a click; the handler ignores the null event.
     */
    private void bOtrosKeyPressed(KeyEvent evt) 
        {if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            {bOtrosActionPerformed(null);}
        }

    /**
     * The listener runs before the parent's alert is cleared and the dialog disposed, so it can
     * still use the dialog passed in.
     */
    private void bOtrosActionPerformed(ActionEvent evt) 
        {if (dl!=null)
            {dl.respuestaDialogoMultiple(this, 3);}
        // Cleared so the parent does not keep pointing at a disposed dialog.
        ventanaPadre.setAlerta(null);
        dispose();             
        }
                
    /**
     * Enter on the focused button acts like a click; the handler ignores the null event.
     */
    private void bCancelarKeyPressed(KeyEvent evt) 
        {if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            {bCancelarActionPerformed(null);}
        }
    
    /**
     * Enter on the focused button acts like a click; the handler ignores the null event.
     */
    private void bAceptarKeyPressed(KeyEvent evt) 
        {if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            {bAceptarActionPerformed(null);}
        }
    
    /**
     * Answers 2 even when the label says otherwise; position decides the code.
     */
    private void bCancelarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bCancelarActionPerformed
        {if (dl!=null)
            {dl.respuestaDialogoMultiple(this, 2);}
        ventanaPadre.setAlerta(null);
        dispose();
        }//GEN-LAST:event_bCancelarActionPerformed

    /**
     * Answers 1; a NULL listener only closes the dialog.
     */
    private void bAceptarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bAceptarActionPerformed
        {if (dl!=null)
            {dl.respuestaDialogoMultiple(this, 1);}
        ventanaPadre.setAlerta(null);
        dispose();             
        }//GEN-LAST:event_bAceptarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bAceptar;
    private javax.swing.JButton bCancelar;
    private javax.swing.JButton bOtros;
    private javax.swing.JLabel eInfo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel pPrincipal;
    // End of variables declaration//GEN-END:variables
   }
