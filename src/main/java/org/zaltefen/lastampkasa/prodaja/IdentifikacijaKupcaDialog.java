/*
 * A dialog that lets the user pick a customer identification type and an optional customer field
 * from two combo boxes filled from database tables, type a value under each, and then confirm or
 * cancel. The constructor builds the controls first and then fills both lists. Each list keeps a
 * static id list in the same order as its combo items, so a selected index maps straight to a
 * database id. Confirm copies the chosen ids and labels into fields, sets the confirmation flag to
 * 1 and disposes the dialog, while cancel leaves it at 0. When shown modally, the caller reads the
 * getters after the dialog returns and checks getPotvrda first.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;

public final class IdentifikacijaKupcaDialog extends JDialog {

    /**
     * Holds identification ids in combo order. It is static, so every instance shares it, and each
     * fill clears it before reloading.
     */
    private static ArrayList<Integer> idIdentifikacijaKupca = new ArrayList<>();
    private int izabranaidentifikacija;
    /**
     * Holds optional-field ids in combo order. Like the identification list, it is static, shared
     * by every instance and cleared on each fill.
     */
    private static ArrayList<Integer> idOpcionoPoljeKupca = new ArrayList<>();
    private int izabranoOpcionoPolje;
    /**
     * The connection is taken when the field is initialised, which runs before the constructor
     * body, so both fill methods can already use it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private String opisIdentifikcije;
    private String opisOpcionogPolja;
    private String nazivVrsteRacuna;
    /**
     * Stays 0 unless confirm succeeds. Cancel sets it back to 0, and closing the window leaves it
     * unchanged.
     */
    private int potvrda = 0;
    private JComboBox idIdentifikacijakupcaizbor;
    private JComboBox idOpcionoPoljeIzbor;
    private JButton jButton2;
    private JButton jButtonpotvrdi;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JTextField nazivIdentifikacije;
    private JTextField nazivOpcionogPolja;

    public IdentifikacijaKupcaDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Identifikacija kupca");
        // The fills must come after initComponents, because they add items to combo boxes that it
        // creates.
        napuniIdentifikacijuKupca();
        napuniOpcionoPoljeKupca();
    }

    private void initComponents() {

        idIdentifikacijakupcaizbor = new JComboBox<String>();
        jButtonpotvrdi = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        idOpcionoPoljeIzbor = new JComboBox<String>();
        jLabel4 = new javax.swing.JLabel();
        nazivIdentifikacije = new JTextField();
        nazivOpcionogPolja = new JTextField();

        // Closing the window disposes the dialog without going through either button handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        idIdentifikacijakupcaizbor.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                idIdentifikacijakupcaizborKeyPressed(evt);
            }
        });

        jButtonpotvrdi.setText("Potvrdi");
        jButtonpotvrdi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonpotvrdiActionPerformed(evt);
            }
        });

        jButton2.setText("Pon\u0161ti");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Identifikacija kupca");

        idOpcionoPoljeIzbor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                idOpcionoPoljeIzborKeyReleased(evt);
            }
        });

        jLabel4.setText("Opciono polje kupca");

        nazivIdentifikacije.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                nazivIdentifikacijeKeyReleased(evt);
            }
        });

        nazivOpcionogPolja.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                nazivOpcionogPoljaKeyReleased(evt);
            }
        });

        // Controls stack in one column with both buttons on a single row at the bottom. The combo
        // boxes stretch with the dialog, while the text fields keep a fixed preferred width of
        // 354.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(idIdentifikacijakupcaizbor, 0, 362, Short.MAX_VALUE)
                                .addComponent(idOpcionoPoljeIzbor, 0, 362, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(jButtonpotvrdi)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(jButton2))
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel4)
                                                .addComponent(nazivIdentifikacije, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(nazivOpcionogPolja, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idIdentifikacijakupcaizbor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazivIdentifikacije, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idOpcionoPoljeIzbor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(nazivOpcionogPolja, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(53, 53, 53)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jButtonpotvrdi)
                                .addComponent(jButton2))
                        .addGap(28, 28, 28))
        );

        // Sizes the dialog to the preferred sizes set by the layout above.
        pack();
    }

    private void jButtonpotvrdiActionPerformed(java.awt.event.ActionEvent evt) {
        // With no selected identification, for example when the query returned no rows, confirm
        // does nothing and the dialog stays open.
        if (idIdentifikacijakupcaizbor.getSelectedIndex() < 0) {
            return;
        }
        // The index maps to an id because both lists were filled in the same loop. For example, if
        // rows with ids 3 and 5 are loaded, the items are "3 [..]" and "5 [..]", so index 1 gives
        // id 5.
        izabranaidentifikacija = idIdentifikacijaKupca.get(idIdentifikacijakupcaizbor.getSelectedIndex());
        opisIdentifikcije = idIdentifikacijakupcaizbor.getSelectedItem().toString();
        // With no optional field selected, the id becomes 0 and the description becomes an empty
        // string.
        izabranoOpcionoPolje = idOpcionoPoljeIzbor.getSelectedIndex() < 0 ? 0 : idOpcionoPoljeKupca.get(idOpcionoPoljeIzbor.getSelectedIndex());
        opisOpcionogPolja = idOpcionoPoljeIzbor.getSelectedIndex() < 0 ? "" : idOpcionoPoljeIzbor.getSelectedItem().toString();
        // The flag is set before dispose so a caller blocked on a modal dialog sees 1 once it
        // resumes.
        potvrda = 1;
        dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        potvrda = 0;
        dispose();
    }

    /**
     * Enter moves focus through the form in order: identification combo, its text field,
     * optional-field combo, its text field, then the confirm button. This first step reacts on key
     * press, the later steps on key release.
     */
    private void idIdentifikacijakupcaizborKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            nazivIdentifikacije.requestFocus();
        }
    }

    private void nazivIdentifikacijeKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            idOpcionoPoljeIzbor.requestFocus();
        }
    }

    private void idOpcionoPoljeIzborKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            nazivOpcionogPolja.requestFocus();
        }
    }

    private void nazivOpcionogPoljaKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jButtonpotvrdi.requestFocus();
        }
    }

    /**
     * Loads every identification row ordered by id. Each row adds its id to the static list and
     * the label "id [opis]" to the combo, for example id 2 with description X becomes "2 [X]".
     * Both are cleared first so that repeated calls do not duplicate entries. The first item added
     * to an empty combo becomes selected, so index 0 is preselected whenever rows exist.
     */
    private void napuniIdentifikacijuKupca() {
        idIdentifikacijaKupca.clear();
        idIdentifikacijakupcaizbor.removeAllItems();
        String upit = "SELECT identifikacija_kupca.identifikacija_kupca_id, identifikacija_kupca.opis "
                + "FROM identifikacija_kupca "
                + "ORDER BY identifikacija_kupca.identifikacija_kupca_id";
        try (Statement st = conn.createStatement();
                ResultSet rest = st.executeQuery(upit)) {
            while (rest.next()) {
                idIdentifikacijaKupca.add(rest.getInt("identifikacija_kupca_id"));
                idIdentifikacijakupcaizbor.addItem(rest.getInt("identifikacija_kupca_id") + " [".concat(rest.getString("opis").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(IdentifikacijaKupcaDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Follows the same clear-then-load pattern for the optional customer fields. It is public, so
     * callers can reload the list, and it too leaves the first row preselected when any exist.
     */
    public void napuniOpcionoPoljeKupca() {
        idOpcionoPoljeKupca.clear();
        idOpcionoPoljeIzbor.removeAllItems();
        String upit = "SELECT opciono_polje_kupca.opciono_polje_kupca_id, opciono_polje_kupca.opis "
                + "FROM opciono_polje_kupca "
                + "ORDER BY opciono_polje_kupca.opciono_polje_kupca_id";
        try (Statement st = conn.createStatement();
                ResultSet rest = st.executeQuery(upit)) {
            while (rest.next()) {
                idOpcionoPoljeKupca.add(rest.getInt("opciono_polje_kupca_id"));
                idOpcionoPoljeIzbor.addItem(rest.getInt("opciono_polje_kupca_id") + " [".concat(rest.getString("opis").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(IdentifikacijaKupcaDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns 0 until confirm has run, because the field is a plain int.
     */
    public int getIdIdentifikacija() {
        return izabranaidentifikacija;
    }

    /**
     * Returns null until confirm has run.
     */
    public String getOpisIdentifikacije() {
        return opisIdentifikcije;
    }

    /**
     * Reads the text field live rather than a value saved at confirm time, so it returns whatever
     * was typed even after a cancel.
     */
    public String getVrstaIdentifikacije() {
        return nazivIdentifikacije.getText();
    }

    public int getIdOpcionoPolje() {
        return izabranoOpcionoPolje;
    }

    /**
     * Returns an empty string when confirmed with no optional field selected, and null before
     * confirm.
     */
    public String getOpisOpcionogPolja() {
        return opisOpcionogPolja;
    }

    /**
     * Like the identification text, this is read live from the field and not saved at confirm
     * time.
     */
    public String getVrstaOpcionogPolja() {
        return nazivOpcionogPolja.getText();
    }

    /**
     * Returns 1 after a successful confirm and 0 otherwise.
     */
    public int getPotvrda() {
        return potvrda;
    }

}
