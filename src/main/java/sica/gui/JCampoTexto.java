/*
 * Text field whose ControladorTexto document reads maxChars and restriMayuMinu on each insertion,
 * dropping any text that would exceed the limit and recasing it as the restriction says; its
 * colors and font come from Util.
 */
package sica.gui;

import javax.swing.JTextField;

public class JCampoTexto extends JTextField 
    {
    
    public static final int RESTRI_MAYUSCULAS=0;
    public static final int RESTRI_MINUSCULAS=1;
    public static final int RESTRI_MIXTO=2;
       
    /**
     * Defaults: at most 255 characters, and inserted text is uppercased.
     */
    private int maxChars=255;
    private int restriMayuMinu=RESTRI_MAYUSCULAS;
    
    public JCampoTexto()
        {
        super();
        setBackground(Util.getColorFondoCampo());
        setForeground(Util.getColorCampo());
        setFont(Util.getFuenteCampo());
        setDocument(new ControladorTexto(this));
        }

    public int getMaxChars()
        {return maxChars;}

    public void setMaxChars(int maxChars)
        {this.maxChars=maxChars;}

    public int getRestriMayuMinu() 
        {return restriMayuMinu;}

    public void setRestriMayuMinu(int restriMayuMinu) 
        {this.restriMayuMinu=restriMayuMinu;}

    /**
     * A non-editable field also stops taking focus, so the user cannot tab into it.
     */
    @Override
    public void setEditable(boolean flag)
        {
        super.setEditable(flag);
        super.setFocusable(flag);
        super.setRequestFocusEnabled(flag);
        }
    
    }
