/*
 * Lets the user pick a date and time for an advance in a spinner, then hands it back as text
 * through getDateForUse. Potvrdi sets potvrda to 1 and Poništi sets it to 0, and each then
 * disposes the dialog. Closing the window leaves potvrda unchanged, so it stays 0 unless Potvrdi
 * was pressed. The caller shows the dialog, then reads getPotvrda to decide whether to use
 * getDateForUse.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Unos datuma i vremena avansa (kasa_dok.esir_vreme) u obliku koji trazi poreska (DateAndTimeOfIssue).
 */
public class AvansnoVremeDialog extends JDialog {

    /**
     * Becomes 1 after Potvrdi and 0 after Poništi. It starts at 0, so closing the window without a
     * button reads as a cancel.
     */
    private int potvrda = 0;
    private JLabel jLabel1;
    private JSpinner vremeAvansa;
    private JButton jButtonPotvrdi;
    private JButton jButtonPonisti;

    public AvansnoVremeDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Datum avansa");
    }

    private void initComponents() {
        jLabel1 = new JLabel("Datum i vreme avansa");
        vremeAvansa = new JSpinner(new SpinnerDateModel());
        // The editor only displays dd.MM.yyyy HH:mm:ss. The model still holds a full Date, and
        // getDateForUse formats that Date on its own.
        vremeAvansa.setEditor(new JSpinner.DateEditor(vremeAvansa, "dd.MM.yyyy HH:mm:ss"));
        jButtonPotvrdi = new JButton("Potvrdi");
        jButtonPonisti = new JButton("Poništi");
        // DISPOSE_ON_CLOSE releases the dialog when the window is closed, so the caller reads
        // potvrda from the disposed dialog exactly as it does after a button press.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jButtonPotvrdi.addActionListener(evt -> {
            potvrda = 1;
            dispose();
        });
        jButtonPonisti.addActionListener(evt -> {
            potvrda = 0;
            dispose();
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(vremeAvansa, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup().addComponent(jButtonPotvrdi).addComponent(jButtonPonisti)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(vremeAvansa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButtonPotvrdi).addComponent(jButtonPonisti)));
        pack();
    }

    public String getDateForUse() {
        // Formats the spinner's Date in the default time zone with milliseconds, which the editor
        // does not show, and a colon offset such as +01:00. A zero offset is written as Z.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format((Date) vremeAvansa.getValue());
    }

    public int getPotvrda() {
        return potvrda;
    }
}
