package sica.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lista de casillas de verificacion dentro de un panel desplazable, que permite seleccionar múltiples
 * casillas a modo de JList, con casillas excluyentes, incompatibles por parejas y asociadas.
 */
public class JCuadroSeleccion extends JScrollPane implements ItemListener 
    {
    
    /**
     * Check boxes are kept in checkBox and laid out in this panel, which acts as the viewport.
     */
    private JPanel panel;
    boolean bloqueoIncompatible=false;   // TRUE cuando ya se activo una casilla excluyente
    private int numColumnas=1;
    Vector checkBox=new Vector();        // Almacena todas las casillas
    Vector checkBoxIncompatibles=new Vector();        // Almacena SOLO las casillas que deben ser unicas
    boolean activo=true;
    private ListenerCuadroSeleccion listener;
    private Hashtable asociados=null;           // Indice de casilla -> indices de las casillas que se marcan automaticamente con ella
    private Hashtable paresIncompatibles=null ;         // Indice de casilla -> indices de las casillas que no pueden estar marcadas a la vez que ella
    /**
     * Count of marked boxes; an exclusive box may only be marked while it is zero.
     */
    int casillasSeleccionadas=0;
    private boolean eventos=true;
    VisorMensajes ventana;

    public JCuadroSeleccion()
        {
        // 20 and 30 are the AS_NEEDED policies for the vertical and horizontal scroll bars.
        super(20,30);
        panel=new JPanel();
        setViewportView(panel);
        }

    @Override
    public void setBackground(Color bg) 
        {
        // Can run from the superclass constructor before panel is assigned, hence the null check.
        if (panel!=null)
            {panel.setBackground(bg);}
        }

    @Override
    public void setOpaque(boolean op) 
        {
        if (panel!=null)
            {panel.setOpaque(op);}
        }
    
    @Override
    public Color getBackground() 
        {
        if (panel!=null)
            {return(panel.getBackground());}
        else
            {return(null);}
        }
    
    @Override
    public boolean isOpaque()
        {
        if (panel!=null)
            {return(panel.isOpaque());}
        else
            {return(false);}
        }

  /**
   * Para inicializar el visor de mensajes
   */
    public void setVisorMensajes(VisorMensajes ven)
        {ventana=ven;}
            
   /**
    * Elimina el contenido
    */    
    public void borrar()
        {
        // Associations and incompatible pairs are kept; they refer to indexes, so they must match
        // the next list.
        panel.removeAll();
        checkBox.clear();
        checkBoxIncompatibles.clear();
        bloqueoIncompatible=false;
        casillasSeleccionadas=0;
        }
        
   /**
    * Agrega una cadena
    */
    public void add(String cadena)
        {
        // Only stored; nothing is shown until recarga. The enabled state is read now, so a later
        // setEnabled does not change this box.
        JCheckBox ch=new JCheckBox(cadena,false);
        ch.setOpaque(false);
        ch.setFont(Util.FUENTE_LISTA_WI);
        ch.setForeground(Util.COLOR_ETIQUETA_WI);
        ch.setEnabled(activo);
        checkBox.add(ch);
        }

    public void setNumColumnas(int num)
        {numColumnas=num;}
    
    public int getNumColumnas()
        {return numColumnas;}
            
    /**
     * Lays boxes out row by row: with numColumnas 3, box 4 starts row 2 at gridx 2. Item listeners
     * are attached here, not in add.
     */
    public void recarga()
        {
        panel.setFont(Util.FUENTE_LISTA_WI);
        panel.removeAll();
        int fila=1;
        int columna=1;
        // An empty list shows a label instead of boxes.
        if (checkBox.size()==0)
            {
            panel.setLayout(new GridLayout(1,1));
            JLabel etiqueta=new JLabel("Sin datos asociados");
            etiqueta.setOpaque(false);
            etiqueta.setFont(Util.FUENTE_LISTA_WI);
            panel.add(etiqueta);
            }
        else
            {
            GridBagConstraints gridBagConstraints1;
            panel.setLayout(new GridBagLayout());
            for(int j=0;j<checkBox.size();j++)
                {
                JCheckBox ch=(JCheckBox) checkBox.get(j);
                ch.removeItemListener(this);
                ch.addItemListener(this);
                gridBagConstraints1=new GridBagConstraints();
                gridBagConstraints1.insets = new java.awt.Insets(2,2,2,2);
                // gridx steps by two: columns land on 2, 4, 6.
                gridBagConstraints1.gridx=2*columna;
                gridBagConstraints1.gridy=fila;
                // Anchor 17 is WEST, so boxes align left.
                gridBagConstraints1.anchor = 17;
                panel.add(ch,gridBagConstraints1);
                if (columna>=numColumnas)
                    {columna=1;
                    fila++;
                    }
                else
                    {columna++;}
                }
            }
        }
        
    /**
     * Marks a box from code, applying the exclusive rule but not the pair rule. Indexes past the
     * end are ignored; negative ones throw.
     */
    public void select(int ind)
        {
        boolean esIncompatible=false;
        if (checkBox==null)
            {return;}
        if (ind<checkBox.size())
            {
            JCheckBox ch=(JCheckBox) checkBox.get(ind);
            // While an exclusive box is marked, nothing else is marked.
            if (!bloqueoIncompatible)
                {if (checkBoxIncompatibles!=null)
                    {for(int w=0;w<checkBoxIncompatibles.size();w++)
                        {JCheckBox inco=(JCheckBox) checkBoxIncompatibles.get(w);
                        if (ch.equals(inco))
                            {esIncompatible=true;
                            break;
                            }    
                        }
                    }
                // Una casilla ya marcada no se vuelve a contar
                if (!ch.isSelected() && ((!esIncompatible) || (casillasSeleccionadas<=0)))
                    {boolean eventosPrevios=eventos;
                    eventos=false;
                    ch.setSelected(true);
                    eventos=eventosPrevios;
                    // Counted here; events are off while marking, so itemStateChanged
                    // does not count it again.
                    casillasSeleccionadas++;
                    if (esIncompatible)
                        {bloqueoIncompatible=true;}
                    if (eventosPrevios && listener!=null)
                        {listener.cambioSeleccion(this);}
                    } 
                }
            }
        }    
    
    /**
     * Flags a box as exclusive; call after add. Out-of-range indexes are ignored.
     */
    public void incompatible(int ind)
        {
        if (checkBox==null)
            {return;}
        if (ind<checkBox.size())
            {
            JCheckBox ch=(JCheckBox) checkBox.get(ind);
            checkBoxIncompatibles.add(ch);                    
            }
        }

    /**
     * Returns ascending indexes of marked boxes, or an empty array when none are marked.
     */
    public int[] getSelectedIndexes()
        {
        if (checkBox==null)
            {return(null);}
       Vector selec=new Vector();
        for(int j=0;j<checkBox.size();j++)
            {
            JCheckBox ch=(JCheckBox) checkBox.get(j);
            if (ch.isSelected())
                {selec.add(new Integer(j));}
            }
        if (selec!=null)
            {
            int[] salida=new int[selec.size()];
            for(int j=0;j<selec.size();j++)
                {salida[j]=(Integer)selec.get(j);}
            return(salida);
            }
        else
            {return(null);}
        }

  /**
   * Si la casilla que se activa es llave en la hashTable de pares incompatibles y alguna de sus
   * incompatibles ya esta marcada, entonces esta activación es invalida.
   */
    private boolean puedeMarcarsePorIncoParejas(JCheckBox ch)
        {
        // Si NO hay información, se puede marcar
        if ((paresIncompatibles==null) || (checkBox==null))
            {return(true);}
        // Hay información, entonces ver si el check que se activa se encuentra como llave en la hashTable
        Vector ve;
        JCheckBox inco;
        for(int w=0;w<checkBox.size();w++)
            {JCheckBox inical=(JCheckBox) checkBox.get(w);        // La llave
            // Keys are Integer indexes and values Vectors of Integer indexes. A pair blocks one
            // way only unless it is listed under both boxes.
            if (ch.equals(inical) && paresIncompatibles.containsKey(w))
                {// Existe asociación, ahora ver si existe algún check en los incompatibles que ya esté marcado
                ve=(Vector) paresIncompatibles.get(w);
                for(int u=0;u<ve.size();u++)
                    {inco=(JCheckBox) checkBox.get((Integer) ve.get(u));
                    if (inco.isSelected())
                        {return(false);}        // Hay una incompatible ya marcada
                    }        
                }
            }
        return(true);       // Ninguna de las incompatibles esta marcada
        }
    
    @Override
    public void itemStateChanged(ItemEvent e) 
        {
        // Off while this class changes boxes itself, so undoing a rejected mark neither lowers the
        // count nor lifts the exclusive lock.
        if (eventos)
            {JCheckBox ch=(JCheckBox) e.getSource();
            boolean esIncompatible=false;
            if (ch.isSelected())
                {// Casilla marcada, verificar que sea compatible con las ya marcadas
                // Rejected because an exclusive box is already marked.
                if (bloqueoIncompatible)
                    {eventos=false;
                    ch.setSelected(false);
                    if (ventana!=null)
                        {ventana.setEstado("Existe check excluyente marcado");}
                    eventos=true;
                    }
                else
                    {if (checkBoxIncompatibles!=null)
                        {for(int w=0;w<checkBoxIncompatibles.size();w++)
                            {JCheckBox inco=(JCheckBox) checkBoxIncompatibles.get(w);
                            if (ch.equals(inco))
                                {esIncompatible=true;
                                break;
                                }    
                            }
                        }
                    // An exclusive box is only accepted when no other box is marked.
                    if (esIncompatible && casillasSeleccionadas>0)
                        {eventos=false;
                        ch.setSelected(false);
                        if (ventana!=null)
                            {ventana.setEstado("Existen otros check marcados");}
                        eventos=true;
                        }
                    else
                        {if (!puedeMarcarsePorIncoParejas(ch))
                            {eventos=false;
                            ch.setSelected(false);
                            if (ventana!=null)
                                {ventana.setEstado("Existen check marcados no compatibles");}
                            eventos=true;
                            }   
                        else
                            {// Se puede marcar, continuar
                            casillasSeleccionadas++;
                            if (esIncompatible)
                                {bloqueoIncompatible=true;}
                            // Hay compatibilidad, ver ahora si se marcan automaticamente otros check asociados
                            if (asociados!=null && checkBox!=null)
                                {eventos=false;
                                Vector ve;
                                for(int w=0;w<checkBox.size();w++)
                                    {JCheckBox inical=(JCheckBox) checkBox.get(w);        // La llave
                                    if (ch.equals(inical) && asociados.containsKey(w))
                                        {// Existe asociación, hay que automarcar todos los asociados
                                        ve=(Vector) asociados.get(w);
                                        for(int u=0;u<ve.size();u++)
                                            {select((Integer) ve.get(u));}        
                                        }
                                    }
                                eventos=true;
                                }
                            // A single space clears the earlier rejection message.
                            if (ventana!=null)      // Limpiar el mensaje anterior, la seleccion es correcta
                                {ventana.setEstado(" ");}
                            }
                        }
                    }
                }
            else
                {casillasSeleccionadas--;
                // Si la casilla desmarcada es excluyente, se libera el bloqueo
                if (checkBoxIncompatibles!=null)
                    {for(int w=0;w<checkBoxIncompatibles.size();w++)
                        {JCheckBox inco=(JCheckBox) checkBoxIncompatibles.get(w);
                        if (ch.equals(inco))
                            {esIncompatible=true;
                            break;
                            }    
                        }
                    }
                if (esIncompatible)
                    {bloqueoIncompatible=false;}
                }
            // Also fires after a rejected mark, when the box is back to unmarked.
            if (listener!=null)
                {listener.cambioSeleccion(this);}
            }
        }

    /**
     * Every index must exist; an out-of-range index throws.
     */
    public void activarCasillas(int[] seleccionados)
        {
        for(int j=0;j<seleccionados.length;j++)
            {
            ((JCheckBox) checkBox.get(seleccionados[j])).setEnabled(true);
            }    
        }
    
    public void desactivarCasillas()
        {
        for(int j=0;j<checkBox.size();j++)
            {
            ((JCheckBox) checkBox.get(j)).setEnabled(false);
            }    
        }

    public void setAsociados(Hashtable asociados) 
        {this.asociados=asociados;}

    /**
     * Only sets the state for boxes added later; existing boxes and the pane itself keep their
     * current state.
     */
    @Override
    public void setEnabled(boolean activo)
        {this.activo=activo;}

    public void setParesIncompatibles(Hashtable paresIncompatibles) 
        {this.paresIncompatibles=paresIncompatibles;}

    public ListenerCuadroSeleccion getListener()
        {return listener;}

    public void setListener(ListenerCuadroSeleccion listener)
        {this.listener=listener;}
    
    }
