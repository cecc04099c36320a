/*
 * Window that lists the acts (actuaciones) of one REGA holding through its central panel and runs
 * menu commands on them: open, create, delete, change the REGA code, generate the data file, make
 * a linked copy, show help or go back. Commands that work on an existing act first require a
 * non-empty selection from pCentral. Commands that open another window pass this window as its
 * parent and then hide it. On every focus gain the window hides the panel warnings and reloads the
 * list. Two flags carry state between key presses: bBorrarSeguro makes deletion a two-press
 * action, and bVolverAPulsar makes file generation need a second press when esGenerable raises a
 * warning. Linked copies are tied together through the header fields ACTUPADRE and ACTUHIJAS, a
 * list of act numbers each ending in '#', which copying and deletion both check and update.
 */
package sica.ventana;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sica.Utilidades;
import sica.bd.IdSanCabBD;
import sica.bd.ReaderBD;
import sica.bd.SicaBDException;
import sica.bd.UtilBD;
import sica.bd.dic.IdSanCab;
import sica.bd.dic.IdSanDet;
import sica.gui.JVentanaModal;
import sica.gui.Util;
import sica.panel.JPActualizarREGA;
import sica.panel.JPConfirmacionFichero;
import sica.panel.JPIDSanitario;
import sica.panel.JPIDSanitarioActu;

public class JVIDSanitarioActu extends JVentanaModal {
    
    /** Referencia al panel central de la ventana */
    JPIDSanitarioActu pCentral;
    /** Variable para saber si el borrado está confirmado */
    boolean bBorrarSeguro = false;
    
    /** Variable utilizada para establecer si volver a pulsar de nuevo para generar */
    boolean bVolverAPulsar = false;

    /** Creates new form JVIDSanitarioActu
     * @param pPanelCentral Panel central de la ventana
     * @param ventanaAnterior Ventana padre */
    public JVIDSanitarioActu(JPIDSanitarioActu pPanelCentral, JVPrincipal ventanaAnterior) {
        // The menu is built first. The supplied panel then fills the centre and is kept in
        // pCentral, which the handlers use for the selection, the REGA code and list reloads.
        // ventanaAnterior is recorded as this window's parent.
        initComponents();
        add(pPanelCentral,BorderLayout.CENTER);
        pCentral = pPanelCentral;  
        this.setPadre(ventanaAnterior); 
    }
    
    
    /** Comprueba si se puede generar el fichero o no detectando todas las posibles incongruencias en los datos.
     * Informa en la línea de estado sobre los positivos detectados.
     * @param explotacion Código REGA de la explotación
     * @param actuacion Número de actuación con la que se está trabajando
     * @return boolean Devuelve true si el fichero es generable y false si no es completo */
    private boolean esGenerable(String explotacion, String actuacion) {
        // salida changes only inside the tuberculosis check below, so an act whose FTUBER field is
        // filled is generable whenever its header can be read. The reference and census checks
        // only show warnings and toggle bVolverAPulsar.
        boolean salida = true;     
        String campoFTUBER="*", campoRELABOENFE="", campoMULTIREFERENCIA="", campoFamilia="", campoMatadero="", campoTotalAni="", campoCenso="", campoENFERMEDAD="";
        // Records that the reference warning already toggled bVolverAPulsar, so the census warning
        // does not toggle it a second time and cancel the first toggle.
        boolean generableNoPulsable = false;
        
        try {
            IdSanCab origenBD = new IdSanCab(explotacion, actuacion);
            ReaderBD rbd = new ReaderBD(origenBD);  
            rbd.addCampos("k");rbd.addCampos("s");rbd.addCampos("n");rbd.addCampos("d");rbd.addCampos("x1");rbd.addCampos("q");rbd.addCampos("x5");rbd.addCampos("o");
            rbd.addFiltro("a",explotacion);
            // Only the first row is used, reading positions 1 to 8; position 0 is not read. Any
            // failure, including an empty result, is reported and makes the file non-generable.
            Vector datos = (Vector)rbd.recuperaDatos().get(new Vector());
            campoFTUBER = (String)((Vector)datos.get(0)).get(1);
            campoRELABOENFE = (String)((Vector)datos.get(0)).get(2);
            campoMULTIREFERENCIA = (String)((Vector)datos.get(0)).get(3);
            campoFamilia = (String)((Vector)datos.get(0)).get(4);
            campoMatadero = (String)((Vector)datos.get(0)).get(5);
            campoTotalAni = (String)((Vector)datos.get(0)).get(6);
            campoCenso = (String)((Vector)datos.get(0)).get(7);
            campoENFERMEDAD = (String)((Vector)datos.get(0)).get(8);                       
        } catch(Exception ex) {
            // Sin cabecera no se puede validar: no es generable
            setSalidaClase("ERROR DE SISTEMA");
            // Cleared so that the next press starts the two-press sequence from the beginning.
            bVolverAPulsar = false;
            return false;
        }    
        
        // Comprobando si en la actuación hay relación positiva a enfermedad o se ha escrito una referencia en la relación de animales
        if(campoRELABOENFE.length()==0 && campoMULTIREFERENCIA.length() == 0) {
            // Family "02" with matadero flag "S" needs no references, so the warning stays hidden
            // in that case.
            if(campoFamilia.equals("02") && campoMatadero.equals("S")) {
                pCentral.ocultarSINREFERENCIAS();                
            } else {                
                pCentral.mostrarSINREFERENCIAS();  
                // With this warning, the first press turns the flag true so that the file handler
                // stops. The next press turns it false and the file is generated.
                bVolverAPulsar = !bVolverAPulsar;
                generableNoPulsable = true;
            }
        } else {
            pCentral.ocultarSINREFERENCIAS();
        }    
        
        // The census check runs only for family "02" whose matadero flag is empty or "N". Empty
        // counts are read as 0, so census "" and total "5" give 5 > 0 and the warning shows.
        if(campoFamilia.equals("02") && (campoMatadero.equals("") || campoMatadero.equals("N"))) {
            if(campoCenso.equals("")) campoCenso="0";
            if(campoTotalAni.equals("")) campoTotalAni="0";
            
            int censo = Integer.valueOf(campoCenso).intValue();
            int animales = Integer.valueOf(campoTotalAni).intValue();
            
            if(animales > censo) {               
                pCentral.mostrarMAYORQUECENSO();
                // Skipped when the reference warning already toggled the flag, so both warnings
                // together still need exactly two presses rather than cancelling each other.
                if(!generableNoPulsable) bVolverAPulsar = !bVolverAPulsar;    
            }
        }    
        
        // Tuberculosis positives are counted only when FTUBER is null or empty. The detail source
        // gets the extra "01" argument for family "01" and is built without it otherwise.
        if(campoFTUBER==null || campoFTUBER.equals("")) {        
            IdSanDet origenDetBD;
            if(campoFamilia.equals("01")) {
                origenDetBD = new IdSanDet(explotacion, actuacion, "01");
            } else {
                origenDetBD = new IdSanDet(explotacion, actuacion);
            }

            ReaderBD rbd = new ReaderBD(origenDetBD);
            rbd.addCampos("a"); // Contar los campos
            rbd.addFiltro("k","S"); // Filtrado por ID de Tuberculosis
            rbd.setFiltroSAR(true); // Cargar los datos como el SAR

            // A null result or no rows keeps salida true, and any row makes it false. For example,
            // 2 rows give "Sin fecha diagnostico, existe(n) 2 positivo(s) tuberculosis."
            Vector datos = (Vector)rbd.recuperaDatos().get(new Vector());
            int numPosi = 0;
            if(datos==null) {
                salida = true;
            } else {
                numPosi = datos.size();
                salida = numPosi == 0;
            }

            // Enfermedad tuberculosis marcada en la actuación: no es generable sin fecha de diagnóstico
            if(campoENFERMEDAD.indexOf("01#") != -1) salida = false;

            if(!salida) {
                setSalidaClase("Sin fecha diagnostico, existe(n) " + numPosi + " positivo(s) tuberculosis.");
            } else {
                setSalidaClase("Existe(n) " + numPosi + " positivo(s) tuberculosis.");
            }
        }
        
        // A non-generable result resets the flag, so after the data is corrected the two-press
        // sequence starts from the first press.
        if(!salida) bVolverAPulsar = false;
        
        return salida;
    }

    private void initComponents()
    {//GEN-BEGIN:initComponents
        // Builds the Opciones and Ayuda menus. Each item's accelerator is its shortcut (F8 open,
        // F6 new, Shift+F6 delete, F9 REGA, F11 file, F4 copy, F1 manual, Escape back), and its
        // listener forwards to the matching handler below.
        mbarraIDSanitarioActu = new JMenuBar();
        mOpciones = new JMenu();
        mIdSanitarioAbrir = new JMenuItem();
        mIdSanitarioNuevo = new JMenuItem();
        mIdSanitarioBorrar = new JMenuItem();
        mIdSanitarioActualizarREGA = new JMenuItem();
        mIdSanitarioFichero = new JMenuItem();
        mCopiaEnlazada = new JMenuItem();
        mAyuda = new JMenu();
        mManual = new JMenuItem();
        mVolver = new JMenuItem();

        // setDefaultSize replaces EXIT_ON_CLOSE before the window is shown, so closing this window
        // from the title bar runs volverPadre and returns to the parent, as Volver (Escape) does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("IDSANITARIOACTU");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Each time the window gains focus, formWindowGainedFocus hides the panel warnings and
        // reloads the act list.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
            }
        });

        mOpciones.setText("Opciones");
        mIdSanitarioAbrir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
        mIdSanitarioAbrir.setText("Abrir actuación");
        mIdSanitarioAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mIdSanitarioAbrirActionPerformed(evt);
            }
        });

        mOpciones.add(mIdSanitarioAbrir);

        mIdSanitarioNuevo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        mIdSanitarioNuevo.setText("Nueva actuación");
        mIdSanitarioNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mIdSanitarioNuevoActionPerformed(evt);
            }
        });

        mOpciones.add(mIdSanitarioNuevo);

        mIdSanitarioBorrar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.SHIFT_MASK));
        mIdSanitarioBorrar.setText("Borrar actuación");
        mIdSanitarioBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mIdSanitarioBorrarActionPerformed(evt);
            }
        });

        mOpciones.add(mIdSanitarioBorrar);

        mIdSanitarioActualizarREGA.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F9, 0));
        mIdSanitarioActualizarREGA.setText("Actualizar REGA");
        mIdSanitarioActualizarREGA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mIdSanitarioActualizarREGAActionPerformed(evt);
            }
        });

        mOpciones.add(mIdSanitarioActualizarREGA);

        mIdSanitarioFichero.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F11, 0));
        mIdSanitarioFichero.setText("Generar fichero");
        mIdSanitarioFichero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mIdSanitarioFicheroActionPerformed(evt);
            }
        });

        mOpciones.add(mIdSanitarioFichero);

        mCopiaEnlazada.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0));
        mCopiaEnlazada.setText("Copia enlazada");
        mCopiaEnlazada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mCopiaEnlazadaActionPerformed(evt);
            }
        });

        mOpciones.add(mCopiaEnlazada);

        mbarraIDSanitarioActu.add(mOpciones);

        mAyuda.setText("Ayuda");
        mManual.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        mManual.setText("Manual de referencia");
        mManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mManualActionPerformed(evt);
            }
        });

        mAyuda.add(mManual);

        mVolver.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        mVolver.setText("Volver");
        mVolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVolverActionPerformed(evt);
            }
        });

        mAyuda.add(mVolver);

        mbarraIDSanitarioActu.add(mAyuda);

        setJMenuBar(mbarraIDSanitarioActu);

        pack();
    }//GEN-END:initComponents

  private void mCopiaEnlazadaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mCopiaEnlazadaActionPerformed
  {//GEN-HEADEREND:event_mCopiaEnlazadaActionPerformed
      // Like every command except file generation, manual and back, this restarts the two-press
      // file generation.
      inicializarVolverAPulsar();
      // The selected act becomes the parent of the copy. Copying is refused when that act is
      // itself a child, so links never go deeper than one level.
      if(pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
          try {                             
              // Se está copiando al actuación abierta
              setEstado("Copiando actuación .......");
              // Obteniendo actuación padre
              IdSanCabBD cabeceraIDSanitarioPadre = new IdSanCabBD(pCentral.getREGA(),pCentral.actuacionSeleccionada(),pCentral.getValiBD());
              
              // Si tiene una afiliación, muestra el mensaje y no hace nada más
              if(cabeceraIDSanitarioPadre.getACTUPADRE() != null && !cabeceraIDSanitarioPadre.getACTUPADRE().equals("")) {                  
                  setEstado("IMPOSIBLE COPIAR, ACTUACION ASOCIADA: " + cabeceraIDSanitarioPadre.getACTUPADRE());
                  Toolkit.getDefaultToolkit().beep();
              } else {
                  // Obteniendo actuación hija
                  IdSanCabBD cabeceraIDSanitarioHija = new IdSanCabBD(pCentral.getREGA(),pCentral.nuevaActuacion(),pCentral.getValiBD());
            
                  // Copiando datos
                  cabeceraIDSanitarioHija.setFAMILIA(cabeceraIDSanitarioPadre.getFAMILIA());
                  cabeceraIDSanitarioHija.setFECHA(cabeceraIDSanitarioPadre.getFECHA());
                  cabeceraIDSanitarioHija.setVETERINARIO(cabeceraIDSanitarioPadre.getVETERINARIO());
                  cabeceraIDSanitarioHija.setADS(cabeceraIDSanitarioPadre.getADS());
                  cabeceraIDSanitarioHija.setTIPO(cabeceraIDSanitarioPadre.getTIPO());
                  cabeceraIDSanitarioHija.setSUBTIPO(cabeceraIDSanitarioPadre.getSUBTIPO());
                  cabeceraIDSanitarioHija.setEPIDEMO(cabeceraIDSanitarioPadre.getEPIDEMO());
                  cabeceraIDSanitarioHija.setMUESTRA(cabeceraIDSanitarioPadre.getMUESTRA());
                  cabeceraIDSanitarioHija.setACTUSANI(cabeceraIDSanitarioPadre.getACTUSANI());                 
                  cabeceraIDSanitarioHija.setENFERMEDAD(cabeceraIDSanitarioPadre.getENFERMEDAD());
                  cabeceraIDSanitarioHija.setFNACIDE(cabeceraIDSanitarioPadre.getFNACIDE()); 
                  cabeceraIDSanitarioHija.setOBSERVA(cabeceraIDSanitarioPadre.getOBSERVA());               
                  cabeceraIDSanitarioHija.setCOMERCILECHE(cabeceraIDSanitarioPadre.getCOMERCILECHE());
                  cabeceraIDSanitarioHija.setMETEFAPIENSOS(cabeceraIDSanitarioPadre.getMETEFAPIENSOS());           
                  // LECHECARNE is copied only when the family is "03". The other header fields
                  // listed here are copied in every case.
                  if(cabeceraIDSanitarioPadre.getFAMILIA().equals("03")) cabeceraIDSanitarioHija.setLECHECARNE(cabeceraIDSanitarioPadre.getLECHECARNE());            
                  cabeceraIDSanitarioHija.setMATADERO(cabeceraIDSanitarioPadre.getMATADERO());
                  cabeceraIDSanitarioHija.setEMPRESA(cabeceraIDSanitarioPadre.getEMPRESA());
                  cabeceraIDSanitarioHija.setCLASEKG(cabeceraIDSanitarioPadre.getCLASEKG());                                                           
            
                  // Introduciendo la actuación hija en el padre
                  cabeceraIDSanitarioPadre.setACTUHIJAS(cabeceraIDSanitarioPadre.getACTUHIJAS()+cabeceraIDSanitarioHija.getACTUACION()+"#");
            
                  // Asignando a la actuación hija la actuación padre
                  cabeceraIDSanitarioHija.setACTUPADRE(cabeceraIDSanitarioPadre.getACTUACION());
            
                  // Salvando todo
                  cabeceraIDSanitarioPadre.grabarBD();
                  cabeceraIDSanitarioHija.grabarBD();
            
                  // Actualizando la vista
                  pCentral.cargarActuaciones();
                  setEstado("");
                  repaint();
              }
          } catch (NullPointerException e) {
              setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
          } catch(SicaBDException sex) {
              setEstado(sex.getError());
          } catch(Exception ex) {
              setEstado("ERROR DE SISTEMA");
          }
      } else {
          setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
          Toolkit.getDefaultToolkit().beep();
      }
  }//GEN-LAST:event_mCopiaEnlazadaActionPerformed
    
    private void mIdSanitarioFicheroActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mIdSanitarioFicheroActionPerformed
    {//GEN-HEADEREND:event_mIdSanitarioFicheroActionPerformed
        // bVolverAPulsar is not reset here, because the second press relies on the value the first
        // press left.
        bBorrarSeguro = false;
        if(pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
            setEstado("Validando datos ....");
            try {                  
                if(esGenerable(pCentral.getREGA(),pCentral.actuacionSeleccionada())) {
                    // Generates only when no warning is pending. A first press with a warning
                    // stops here and leaves the warning visible in the panel.
                    if(!bVolverAPulsar) {
                        pCentral.ocultarSINREFERENCIAS();
                        pCentral.ocultarBorrar();
                        pCentral.ocultarMAYORQUECENSO();

                        setEstado("Se está generando el fichero de datos ....");
                        // The returned file name goes to the confirmation panel together with
                        // pCentral and the "IDSAN" code.
                        String nombreFichero = UtilBD.generaImagenActu("IDSAN",pCentral.getREGA(),pCentral.actuacionSeleccionada());

                        // Generación del panel de confirmación y la ventana correspondiente
                        JPConfirmacionFichero pConfirmacionFichero = new JPConfirmacionFichero(null, pCentral,"IDSAN",nombreFichero);
                        JVConfirmacionFichero vConfirmacionFichero = new JVConfirmacionFichero(pConfirmacionFichero,this);
                        vConfirmacionFichero.setEncabezado("Confirmacion generacion fichero");
                        vConfirmacionFichero.setAplicacion(Util.aplicacionIDSANITARIO());
                        vConfirmacionFichero.setDefaultSize();
                        vConfirmacionFichero.setVisible(true);

                        // Ocultando ventana actual
                        setVisible(false);
                        setEstado("");
                    }
                }
            } catch(SicaBDException sex) {
                setEstado(sex.getError());
            }
        } else {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mIdSanitarioFicheroActionPerformed
    
    private void mIdSanitarioActualizarREGAActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mIdSanitarioActualizarREGAActionPerformed
    {//GEN-HEADEREND:event_mIdSanitarioActualizarREGAActionPerformed
        bBorrarSeguro = false;
        inicializarVolverAPulsar();
        if(pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
            
            // Generación del panel de actualizar REGA y la ventana correspondiente
            JPActualizarREGA pActualizarREGA = new JPActualizarREGA(null, pCentral, "IDSAN");
            JVActualizarREGA vActualizarREGA = new JVActualizarREGA(pActualizarREGA, this);
            vActualizarREGA.setEncabezado("Actualizar código REGA a actuación");
            vActualizarREGA.setAplicacion(Util.aplicacionIDSANITARIO());
            vActualizarREGA.setDefaultSize();
            vActualizarREGA.setVisible(true);
            
            setVisible(false);   
            setEstado("");
        } else {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mIdSanitarioActualizarREGAActionPerformed
    
    private void mIdSanitarioBorrarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mIdSanitarioBorrarActionPerformed
    {//GEN-HEADEREND:event_mIdSanitarioBorrarActionPerformed
        inicializarVolverAPulsar();
        if(pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
            // With the flag set, this press deletes. Otherwise the press only sets the flag and
            // shows the confirmation.
            if(bBorrarSeguro) {
                try {
                    // Obteniendo la cabecera de la actuación seleccionada
                    IdSanCabBD cabeceraIDSanitario = new IdSanCabBD(pCentral.getREGA(),pCentral.actuacionSeleccionada(),pCentral.getValiBD());
                                
                    // Si no se puede borrar, muestra el mensaje y no hace nada más
                    if(cabeceraIDSanitario.getACTUHIJAS() != null && !cabeceraIDSanitario.getACTUHIJAS().equals("")) {                        
                        // Deletion is refused while the act has children. For example,
                        // "0005#0007#" becomes "0005, 0007, ", and cutting the last two characters
                        // shows "0005, 0007".
                        String actuAsoc = Utilidades.reemplazar(cabeceraIDSanitario.getACTUHIJAS(),"#", ", ");
                        setEstado("IMPOSIBLE BORRAR, ACTUACIONES ASOCIADAS: " + actuAsoc.substring(0, actuAsoc.length()-2));
                    } else {
                        // Se puede borrar                                        
                        if(cabeceraIDSanitario.getACTUPADRE() != null && !cabeceraIDSanitario.getACTUPADRE().equals("")) {
                            // Tiene actuación Padre: se quita de su lista de hijas
                            IdSanCabBD cabeceraIDSanitarioPadre = new IdSanCabBD(pCentral.getREGA(),cabeceraIDSanitario.getACTUPADRE(),pCentral.getValiBD());   
                            // Utilidades.reemplazar drops this act's number and its '#' from the
                            // parent's list, so "0005#0007#" without "0005#" leaves "0007#". The
                            // parent is saved unless getOrigen() returns 1.
                            String hijas = Utilidades.reemplazar(cabeceraIDSanitarioPadre.getACTUHIJAS(),cabeceraIDSanitario.getACTUACION() + "#", "");
                            cabeceraIDSanitarioPadre.setACTUHIJAS(hijas); 
                            if(cabeceraIDSanitarioPadre.getOrigen()!=1) cabeceraIDSanitarioPadre.grabarBD();
                        }
                        // Borrando
                        // Actualizando estado del formulario
                        setEstado("Borrando actuación .......");
                        // The flag is cleared before deleting, so the next delete press asks for
                        // confirmation again even if the deletion fails.
                        bBorrarSeguro = false;

                        // Creando objeto IdSanCab y llamando a borrado de actuación
                        IdSanCab cabecera = new IdSanCab(pCentral.getREGA(),pCentral.actuacionSeleccionada());
                        UtilBD.eliminarActuacion(cabecera);

                        // Recargando la vista de actuaciones
                        pCentral.cargarActuaciones();
                        setEstado("");
                        repaint();
                    }
                    
                } catch(SicaBDException sex) {
                    setEstado(sex.getError());
                } catch(Exception ex) {
                    setEstado("ERROR DE SISTEMA");
                }
            } else {           
                // Pidiendo confirmación del borrado
                setEstado("");                
                // This press only sets the flag. The confirmation shown by the panel is the cue to
                // press delete again.
                bBorrarSeguro = true;
                pCentral.mostrarBorrar();

            }
        } else {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mIdSanitarioBorrarActionPerformed
    
    private void mManualActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mManualActionPerformed
    {//GEN-HEADEREND:event_mManualActionPerformed
        verAyuda();
    }//GEN-LAST:event_mManualActionPerformed
    
    private void mVolverActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mVolverActionPerformed
    {//GEN-HEADEREND:event_mVolverActionPerformed
        volverPadre();        
    }//GEN-LAST:event_mVolverActionPerformed
    
    private void mIdSanitarioNuevoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mIdSanitarioNuevoActionPerformed
    {//GEN-HEADEREND:event_mIdSanitarioNuevoActionPerformed
        inicializarVolverAPulsar();
        // Clears both flags and hides the delete confirmation, so no armed deletion survives into
        // the new act's window.
        setEstado("Creando actuación .......");
        bBorrarSeguro = false;
        // Ocultando botones borrar para que no queden activados al lanzar el nuevo y al volver
        pCentral.ocultarBorrar();
        pCentral.cargarActuaciones();

        // Creando la nueva actuación    
        // Generación del panel de IDSanitario y la ventana correspondiente
        JPIDSanitario pIDSanitario1 = new JPIDSanitario(pCentral);
        // Built the same way as when an act is opened, but without any check for a selected act.
        JVIDSanitario vIDSanitario1 = new JVIDSanitario(pIDSanitario1, this);
        vIDSanitario1.setEncabezado(Util.encabezadoIDSANITARIO());
        vIDSanitario1.setAplicacion(Util.aplicacionIDSANITARIO());
        vIDSanitario1.setDefaultSize();
        vIDSanitario1.setVisible(true);
        
        // Ocultando ventana actual
        setVisible(false);
        setEstado("");
        // The list is reloaded again after the edit window is shown and this one is hidden.
        pCentral.cargarActuaciones();
    }//GEN-LAST:event_mIdSanitarioNuevoActionPerformed
    
    /**
     * Public entry point that opens the selected act as the F8 item does. It passes a null event,
     * which the handler never reads.
     */
    public void abrirActuacionSel() {
        mIdSanitarioAbrirActionPerformed(null);
    }
    
    private void mIdSanitarioAbrirActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mIdSanitarioAbrirActionPerformed
    {//GEN-HEADEREND:event_mIdSanitarioAbrirActionPerformed
        inicializarVolverAPulsar();
        bBorrarSeguro = false;
        if(pCentral.actuacionSeleccionada()!=null && !pCentral.actuacionSeleccionada().equals("")) {
            try {
                setEstado("Abriendo actuación .......");
                // ABRIR ACTUACION SELECCIONADA
                // Generación del panel de IDSanitario y la ventana correspondiente
                JPIDSanitario pIDSanitario1 = new JPIDSanitario(pCentral);
                JVIDSanitario vIDSanitario1 = new JVIDSanitario(pIDSanitario1, this);
                vIDSanitario1.setEncabezado(Util.encabezadoIDSANITARIO());
                vIDSanitario1.setAplicacion(Util.aplicacionIDSANITARIO());
                vIDSanitario1.setDefaultSize();
                vIDSanitario1.setVisible(true);

                // Ocultando ventana actual
                setVisible(false);
                setEstado("");
                pCentral.cargarActuaciones();
            } catch (NullPointerException e) {
                setEstado("DATOS INCOHERENTES. PONGASE EN CONTACTO CON SOPORTE");
            }
        } else {
            setEstado("NO SE HA SELECCIONADO NINGUNA ACTUACIÓN");
            Toolkit.getDefaultToolkit().beep();
        }
    }//GEN-LAST:event_mIdSanitarioAbrirActionPerformed
    
    private void formWindowGainedFocus(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowGainedFocus
    {//GEN-HEADEREND:event_formWindowGainedFocus
        // Ocultando botones borrar para que no queden activados al lanzar el nuevo y al volver
        pCentral.ocultarBorrar();
        pCentral.ocultarMAYORQUECENSO();
        pCentral.ocultarSINREFERENCIAS();
        pCentral.cargarActuaciones();
    }//GEN-LAST:event_formWindowGainedFocus
    
    /** Sets the texto de estado
     * @param sMensaje Texto a colocar */
    public void setSalidaClase(String sMensaje) {
        setEstado(sMensaje);
    }
    
    /**
     * Lets other code set or clear the two-press deletion from outside this window.
     */
    public void setBorrarSeguro(boolean bBorrar) {
        bBorrarSeguro = bBorrar;
    }
    
    public void inicializarVolverAPulsar() {
        // Makes the next file press start a fresh two-press sequence. The handlers for copy, REGA
        // update, delete, new and open call this.
        bVolverAPulsar = false;
    }
      /**
       * Menu components, created and wired to their handlers in initComponents.
       */
      private JMenu mAyuda;
  private JMenuItem mCopiaEnlazada;
  private JMenuItem mIdSanitarioAbrir;
  private JMenuItem mIdSanitarioActualizarREGA;
  private JMenuItem mIdSanitarioBorrar;
  private JMenuItem mIdSanitarioFichero;
  private JMenuItem mIdSanitarioNuevo;
  private JMenuItem mManual;
  private JMenu mOpciones;
  private JMenuItem mVolver;
  private JMenuBar mbarraIDSanitarioActu;
  
}
