/*
 * On-screen keypad panel laid out on a GridBagLayout, with ten digit keys, a delete key and three
 * two-letter keys. All buttons share one action handler, pulsacion. It asks the registered
 * TecladoListener for the target JCampoTexto and edits that field's text at its caret. Nothing is
 * typed unless setTecladoListener has been called and the listener currently returns an editable
 * field, so one keypad can serve whichever field the listener points at. A key's own label is the
 * text it inserts, so each button's setText value is also its output.
 */
package sica.gui;

import java.awt.GridBagConstraints;

import javax.swing.JButton;

public class Teclado extends javax.swing.JPanel {

    /**
     * Source of the target field. It stays null until setTecladoListener is called, and while it
     * is null every press is ignored.
     */
    TecladoListener tl;

    public Teclado() {
        initComponents();
    }

    /**
     * Can be replaced at any time; each press consults only the listener set most recently.
     */
    public void setTecladoListener(TecladoListener l) {
        tl = l;
    }


    private void initComponents() {
        b1 = new javax.swing.JButton();
        b2 = new javax.swing.JButton();
        b3 = new javax.swing.JButton();
        b4 = new javax.swing.JButton();
        b5 = new javax.swing.JButton();
        b6 = new javax.swing.JButton();
        b7 = new javax.swing.JButton();
        b8 = new javax.swing.JButton();
        b9 = new javax.swing.JButton();
        b0 = new javax.swing.JButton();
        bBorrar = new javax.swing.JButton();
        bES = new javax.swing.JButton();
        bFR = new javax.swing.JButton();
        bDE = new javax.swing.JButton();

        // Rows are set by gridy: 4-5-6 on row 1, 1-2-3 on row 2, 0 and Borrar on row 3, and the
        // two-letter keys on row 4.
        setLayout(new java.awt.GridBagLayout());

        setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        b1.setFont(new java.awt.Font("Tahoma", 1, 24));
        b1.setText("1");
        // Every key, digits and letters alike, goes to pulsacion, which tells keys apart only by
        // the event source.
        b1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        // Each key gets a fresh GridBagConstraints so that settings such as anchor or gridwidth do
        // not carry over to the next key.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        // Column 0 keys anchor WEST and column 2 keys anchor EAST, so the outer keys hug the panel
        // sides while the middle column stays centred.
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // Every key has 4-pixel insets on all sides and uses bold 24-point Tahoma, which gives a
        // uniform spacing and size.
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b1, gridBagConstraints1);

        b2.setFont(new java.awt.Font("Tahoma", 1, 24));
        b2.setText("2");
        b2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b2, gridBagConstraints1);

        b3.setFont(new java.awt.Font("Tahoma", 1, 24));
        b3.setText("3");
        b3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b3, gridBagConstraints1);

        b4.setFont(new java.awt.Font("Tahoma", 1, 24));
        b4.setText("4");
        b4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b4, gridBagConstraints1);

        b5.setFont(new java.awt.Font("Tahoma", 1, 24));
        b5.setText("5");
        b5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b5, gridBagConstraints1);

        b6.setFont(new java.awt.Font("Tahoma", 1, 24));
        b6.setText("6");
        b6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b6, gridBagConstraints1);

        b7.setFont(new java.awt.Font("Tahoma", 1, 24));
        b7.setText("7");
        b7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        // 7, 8 and 9 set no gridx or gridy, so GridBagLayout's relative placement chooses their
        // cells.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b7, gridBagConstraints1);

        b8.setFont(new java.awt.Font("Tahoma", 1, 24));
        b8.setText("8");
        b8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b8, gridBagConstraints1);

        b9.setFont(new java.awt.Font("Tahoma", 1, 24));
        b9.setText("9");
        b9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b9, gridBagConstraints1);

        b0.setFont(new java.awt.Font("Tahoma", 1, 24));
        b0.setText("0");
        b0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(b0, gridBagConstraints1);

        bBorrar.setFont(new java.awt.Font("Tahoma", 1, 24));
        bBorrar.setText("Borrar");
        bBorrar.setToolTipText("Borrar");
        bBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        // Borrar spans columns 1 and 2 and stretches horizontally, filling the space beside the 0
        // key.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(bBorrar, gridBagConstraints1);

        bES.setFont(new java.awt.Font("Tahoma", 1, 24));
        bES.setText("ES");
        bES.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        // ES, FR and DE fill columns 0 to 2 of the bottom row with the default centred anchor.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(bES, gridBagConstraints1);

        bFR.setFont(new java.awt.Font("Tahoma", 1, 24));
        bFR.setText("FR");
        bFR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(bFR, gridBagConstraints1);

        bDE.setFont(new java.awt.Font("Tahoma", 1, 24));
        bDE.setText("DE");
        bDE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulsacion(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        add(bDE, gridBagConstraints1);

    }


    private void pulsacion(java.awt.event.ActionEvent evt) {

        // Every action listener in this panel is attached to a JButton, so this cast holds for any
        // event that reaches here.
        JButton bp = ((JButton) evt.getSource());

        // Three guards must pass: a listener, a non-null target and an editable target. If any
        // fails, the press is dropped without feedback.
        if ((tl != null) && (tl.objetivoTeclado() != null) && (tl.objetivoTeclado().isEditable())) {
            JCampoTexto jct = tl.objetivoTeclado();

            // Delete is recognised by comparing the source with bBorrar; any other key inserts its
            // own label.
            if (bBorrar.equals(bp)) {
                // Removes the character just before the caret; at caret 0 there is nothing to
                // remove. Example: text "1234" with caret 2 gives "1" + "34" = "134".
                if (jct.getCaretPosition() > 0) {
                    jct.setText(jct.getText().substring(0, jct.getCaretPosition() - 1) +
                                jct.getText().substring(jct.getCaretPosition()) );
                }
            } else {
                // Insertion has three cases set by the caret: at 0 the label is prepended, at or
                // past the end it is appended, and otherwise it is spliced in.
                if (jct.getCaretPosition() == 0) {
                    // Example: key ES on "1234" with caret 0 gives "ES1234"; a two-letter key
                    // inserts both characters at once.
                    jct.setText(bp.getText() + jct.getText());
                } else if (jct.getCaretPosition() >= jct.getText().length()) {
                    jct.setText(jct.getText() + bp.getText());
																				} else {
                    // Example: text "1234" with caret 2 and key 5 gives "12" + "5" + "34" =
                    // "12534".
                    jct.setText(jct.getText().substring(0, jct.getCaretPosition()) + bp.getText() +
                                jct.getText().substring(jct.getCaretPosition()) );
					}
				}
			}
	}


    /**
     * Key fields. Each button's text is both its label and what pulsacion inserts; only bBorrar is
     * treated differently.
     */
    private javax.swing.JButton b0;
    private javax.swing.JButton b1;
    private javax.swing.JButton b2;
    private javax.swing.JButton b3;
    private javax.swing.JButton b4;
    private javax.swing.JButton b5;
    private javax.swing.JButton b6;
    private javax.swing.JButton b7;
    private javax.swing.JButton b8;
    private javax.swing.JButton b9;
    private javax.swing.JButton bBorrar;
    private javax.swing.JButton bDE;
    private javax.swing.JButton bES;
    private javax.swing.JButton bFR;

}
