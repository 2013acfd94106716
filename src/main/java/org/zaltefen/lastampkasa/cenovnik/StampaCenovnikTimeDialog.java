/*
 * Shows a dialog that asks for a date-and-time range for printing a price list ("cenovnik"), then
 * hands the chosen values back to the caller. It has two date controls that start at today and two
 * time fields that share one formatter, which accepts "HH:mm" and keeps the digits only. Pressing
 * Enter moves focus from the first date to the first time, then the second date, the second time,
 * and finally the confirm button. Confirm sets potvrda to 1 and cancel sets it to 0; both then
 * dispose the dialog, and the caller reads the result and the values through the getters. In each
 * date control, the first key pressed after it gains focus sends the caret to the start of the
 * field through a Robot and then replays that key.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.FormattedTextControl;
import org.openswing.swing.client.LabelControl;

/**
 * The caller's contract: show the dialog, then check getPotvrda() before using any of the date or
 * time getters, because the values are read straight from the controls.
 */
public final class StampaCenovnikTimeDialog extends JDialog {
    
    private String nazivVd;
    /**
     * Holds 1 only after Potvrdi. It stays 0 for cancel and for closing the window, since
     * DISPOSE_ON_CLOSE never touches it.
     */
    private int potvrda = 0;
    /**
     * Both flags are 0 until the first key is handled in the matching date control after it gains
     * focus, and 1 after that.
     */
    private int prvoVremeUnos = 0, drugoVremeUnos = 0;
    
	public StampaCenovnikTimeDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// Has to run before the setup below, because the control fields stay null until
		// initComponents assigns them.
		initComponents();
		setTitle("Štampa cenovnika");
		
		prviDatum.setDateType(1);
		prviDatum.setFormat(1);
		// Both date controls start at the current day, converted by getCurrentJavaSqlDate.
		prviDatum.setValue(getCurrentJavaSqlDate());
        
        drugiDatum.setDateType(1);
        drugiDatum.setFormat(1);
        drugiDatum.setValue(getCurrentJavaSqlDate());
		
        // Accepts times as "HH:mm" and stores them as four digits "HHmm"
        JFormattedTextField.AbstractFormatter formatter = new JFormattedTextField.AbstractFormatter() {

			@Override
			public Object stringToValue(String text) throws ParseException {
				// An empty field converts to a null value instead of failing.
				if(text == null || text.equals(""))
                    return null;

                // Digits are copied in order, and a colon is skipped only at index 2. For example,
                // "08:30" becomes "0830", and "0830" also stays "0830". "8:30" throws at offset 1
                // because its colon sits at index 1. There is no length check here, so "12345"
                // passes and then fails in valueToString.
                String t = "";
                for(int i=0; i<text.length(); i++){
                    if(Character.isDigit(text.charAt(i)))
                        t += text.charAt(i);
                    else if(text.charAt(i) == ':' && i==2)
                        continue;
                    else
                        throw new ParseException("Invalid pattern!", i);
                }
                // The value is kept as a String so leading zeros survive, which a number would
                // drop: "0805" stays "0805".
                return t;
			}

			@Override
			public String valueToString(Object value) throws ParseException {
				if(value == null)
                    return null;

                String t = value.toString();

                // Only a four-character value can be shown. Anything else, such as "830", throws
                // at offset length-1.
                if(t.length() != 4)
                    throw new ParseException("Invalid pattern!", t.length()-1);

                // Puts the colon between hours and minutes: "0830" becomes "08:30".
                t = t.substring(0, 2) + ":" + t.substring(2, 4);

                return t;
			}
		  };
        
        prvoVreme.setColumns(10);
        // The formatter keeps no fields of its own, so one instance serves both time fields.
        prvoVreme.setFormatter(formatter);
        
        drugoVreme.setColumns(10);
        drugoVreme.setFormatter(formatter);
	}

	private void initComponents() {
	
		dugmePotvrde = new JButton();
        jButton2 = new JButton();
        jPanel1 = new JPanel();
        prviDatum = new DateControl();
        jLabel3 = new JLabel();
        drugiDatum = new DateControl();
        jLabel4 = new JLabel();
        labelControl11 = new LabelControl();
        drugoVreme = new FormattedTextControl();
        prvoVreme = new FormattedTextControl();
        labelControl12 = new LabelControl();

        // Closing the window disposes the dialog and leaves potvrda as it is, so it reads as not
        // confirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        dugmePotvrde.setText("Potvrdi");
        dugmePotvrde.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dugmePotvrdeActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // The grid uses column 0 for the date labels, column 1 for the date controls, column 2 for
        // the "Vreme" labels and column 3 for the time fields. Row 0 holds the "od" (from) pair
        // and row 1 holds the "do" (to) pair.
        jPanel1.setLayout(new GridBagLayout());

        prviDatum.setTextAlignment(SwingConstants.CENTER);
        prviDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });
        // Each cell gets a new GridBagConstraints object, so anchors set for one component do not
        // carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(prviDatum, gridBagConstraints);

        jLabel3.setText("Datum promene cena od");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jLabel3, gridBagConstraints);

        drugiDatum.setTextAlignment(SwingConstants.CENTER);
        drugiDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                drugiDatumFocusGained(evt);
            }
        });
        drugiDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                drugiDatumKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                drugiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(drugiDatum, gridBagConstraints);

        jLabel4.setText("Datum promene cena do");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jLabel4, gridBagConstraints);

        labelControl11.setText("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl11, gridBagConstraints);

        drugoVreme.setAttributeName(NbBundle.getMessage(StampaCenovnikTimeDialog.class, "StampaCenovnikTimeDialog.drugoVreme.attributeName")); // NOI18N
        drugoVreme.setTextAlignment(SwingConstants.CENTER);
        drugoVreme.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                drugoVremeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        jPanel1.add(drugoVreme, gridBagConstraints);

        prvoVreme.setAttributeName(NbBundle.getMessage(StampaCenovnikTimeDialog.class, "StampaCenovnikTimeDialog.prvoVreme.attributeName")); // NOI18N
        prvoVreme.setTextAlignment(SwingConstants.CENTER);
        prvoVreme.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                prvoVremeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel1.add(prvoVreme, gridBagConstraints);

        labelControl12.setText("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelControl12, gridBagConstraints);

        // The grid panel sits on top at its preferred size, with the two buttons side by side
        // under it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dugmePotvrde)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2))
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dugmePotvrde)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes of its components. This has to come after all of
        // them are added.
        pack();
	}

	private void dugmePotvrdeActionPerformed(ActionEvent evt) {
		// The value 1 tells the caller that the entered range should be used.
		potvrda = 1;
        dispose();
	}

	private void jButton2ActionPerformed(ActionEvent evt) {
		// Cancel reports 0, the same as closing the window.
		potvrda = 0;
        dispose();
    }
    
    private void prviDatumFocusGained(FocusEvent evt) {
        // Resets the flag on every focus gain, so the next key pressed here triggers the Home jump
        // again.
        prvoVremeUnos = 0;
    }
    
    private void prviDatumKeyReleased(KeyEvent evt){
        // Handled on release, so by then the key-pressed handler for the same Enter has already
        // run.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            prvoVreme.requestFocus();
        }
    }

    // On the first key after focus, jump to the start of the field and replay the key
    private void prviDatumKeyPressed(KeyEvent evt) {
    	// The original event is consumed so it does not act at the current caret. The Robot then
    	// posts Home followed by the same key code, which puts the input at the start of the
    	// field. The flag is set to 1 so the replayed key is not caught again. If the Robot cannot
    	// be created, the error is logged, the key is handled normally, and the flag stays 0, so
    	// the next key tries again.
    	if(prvoVremeUnos == 0){
            Robot robot;
            try {
                robot = new Robot();
            } catch (AWTException ex) {
                Logger.getLogger(StampaCenovnikTimeDialog.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }

            evt.consume();
            robot.keyPress(KeyEvent.VK_HOME);
            robot.keyRelease(KeyEvent.VK_HOME);
            robot.keyPress(evt.getKeyCode());
            robot.keyRelease(evt.getKeyCode());
            prvoVremeUnos = 1;
        }
    }
    
    private void drugiDatumFocusGained(FocusEvent evt) {
        // Same reset as for the first date, but for the second date control.
        drugoVremeUnos = 0;
    }
    
    private void drugiDatumKeyReleased(KeyEvent evt){
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            drugoVreme.requestFocus();
        }
    }

    // On the first key after focus, jump to the start of the field and replay the key
    private void drugiDatumKeyPressed(KeyEvent evt) {
    	// Mirrors prviDatumKeyPressed, using drugoVremeUnos for the second date control.
    	if(drugoVremeUnos == 0){
            Robot robot;
            try {
                robot = new Robot();
            } catch (AWTException ex) {
                Logger.getLogger(StampaCenovnikTimeDialog.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }

            evt.consume();
            robot.keyPress(KeyEvent.VK_HOME);
            robot.keyRelease(KeyEvent.VK_HOME);
            robot.keyPress(evt.getKeyCode());
            robot.keyRelease(evt.getKeyCode());
            drugoVremeUnos = 1;
        }
    }
    
    private void prvoVremeKeyReleased(KeyEvent evt){
        // Enter in the first time field moves on to the second date, continuing the fill-in order.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            drugiDatum.requestFocus();
        }
    }
    
    private void drugoVremeKeyReleased(KeyEvent evt){
        // Enter in the last field puts focus on the confirm button, so the range is not confirmed
        // until the button itself is activated.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            dugmePotvrde.requestFocus();
        }
    }
    
    private java.sql.Date getCurrentJavaSqlDate() {
        // Takes the current instant in milliseconds and wraps it as a java.sql.Date holding the
        // same millisecond value.
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public int getPotvrda() {
        // Returns 1 after confirm and 0 otherwise. With a modal dialog, read it after
        // setVisible(true) returns.
        return potvrda;
    }

    public String getNazivVd() {
        return nazivVd;
    }
    
    public Date getPrviDatum(){
    	// The start and end of the range come back as separate date and time parts, each read live
    	// from its control at the moment of the call.
    	return prviDatum.getDate();
    }
    
    public String getPrvoVreme(){
    	return prvoVreme.getText();
    }
    
    public Date getDrugiDatum(){
    	return drugiDatum.getDate();
    }
    
    public String getDrugoVreme(){
    	return drugoVreme.getText();
    }
	
    // Variables declaration - do not modify                     
    private JButton dugmePotvrde;
    /**
     * These fields are assigned only in initComponents, so they are null until the constructor has
     * called it.
     */
    private JButton jButton2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private DateControl drugiDatum;
    private FormattedTextControl drugoVreme;
    private DateControl prviDatum;
    private FormattedTextControl prvoVreme;
    // End of variables declaration
}
