/*
 * Lets the user pick a fiscalised document type and a store object belonging to the subject passed
 * in, and hands the chosen ids and display names back to the caller. The constructor builds the
 * widgets and then fills both combos from the database through the Konekcija connection. Each fill
 * keeps a list of ids whose positions match the combo entries. Pressing Potvrdi copies the
 * selected ids and labels into fields and sets potvrda to 1, while Ponšti leaves it at 0. The
 * caller reads these through the getters once the dialog has closed.
 */
package org.zaltefen.lastampkasa.prodaja.predracun;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;

public final class PredracunObjekatDialog extends javax.swing.JDialog {
    /**
     * Database ids in combo order: element i is the vrstadokumenta_id behind entry i of the
     * vrstadokumenta combo, so the list and the combo must always be cleared and appended
     * together.
     */
    private static ArrayList<Integer> idVrstaDokumenta = new ArrayList<>();
    /**
     * Holds objekti_id values in the same order as the entries of objekatCombo, so a combo index
     * can be used directly as a list index.
     */
    private static ArrayList<Integer> idObjekat = new ArrayList<>();
    private int izabranaVrstaDokumenta;
    private int izabranObjekat;
    private String nazivVd;
    private String nazivObjekta;
    /**
     * Subject id that napuniObjekat uses to limit the listed objects to this subject's profit
     * centres.
     */
    private int subjekt;
    /**
     * Is 1 after Potvrdi and 0 initially or after Ponšti; the other getters stay at 0 or null
     * unless this is 1.
     */
    private int potvrda = 0;
    

    /**
     * Creates new form PredracunObjekatDialog
     * @param parent
     * @param modal
     * @param subjekt
     */
    public PredracunObjekatDialog(java.awt.Frame parent, boolean modal,int subjekt) {
        super(parent, modal);
        this.subjekt = subjekt;
        // initComponents must run before the two fills because it creates the combo boxes they
        // write to.
        initComponents();
        setTitle("Formiranje mp računa iz predračuna");
        napuniObjekat();
        napuniVrstuDokumenta();
    }
    
    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        vrstadokumenta = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        objekatCombo = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Vrsta dokumenta za prenos");

        jLabel3.setText("Objekat za prenos");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2))
                    .addComponent(objekatCombo, 0, 247, Short.MAX_VALUE)
                    .addComponent(vrstadokumenta, 0, 247, Short.MAX_VALUE)
                    .addComponent(jLabel3))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vrstadokumenta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objekatCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(43, Short.MAX_VALUE))
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // getSelectedIndex returns -1 when a combo is empty, for example when no document type has
        // fiscalizacija = 1, so the press is ignored and potvrda stays 0.
        if (vrstadokumenta.getSelectedIndex() < 0 || objekatCombo.getSelectedIndex() < 0) {
            return;
        }
        // The combo index is reused as an index into the parallel id list, so selecting entry 2
        // yields idVrstaDokumenta.get(2).
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranObjekat = idObjekat.get(objekatCombo.getSelectedIndex());
        nazivObjekta = objekatCombo.getSelectedItem().toString();
        // The flag is set only after all four values are stored, so a confirmed result always
        // carries both ids and both names.
        potvrda = 1;
        SwingUtilities.windowForComponent(this).dispose();
        
    }                                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Marks the choice as cancelled so the caller ignores the selection fields.
        potvrda = 0;
        SwingUtilities.windowForComponent(this).dispose();
        
    }                                        

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JComboBox objekatCombo;
    private javax.swing.JComboBox vrstadokumenta;
    
    public void napuniVrstuDokumenta(){
        // Clearing the list and the combo together keeps their indices aligned when the method is
        // called again.
        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv " +
            "FROM vrstadokumenta " +
            "WHERE vrstadokumenta.fiskalizacija = 1 ORDER BY vrstadokumenta.vrstadokumenta_id";
    
        try (Statement st = Konekcija.uzmiKonekciju().createStatement();
               ResultSet rest = st.executeQuery("SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv " +
            "FROM vrstadokumenta " +
            "WHERE vrstadokumenta.fiskalizacija = 1 ORDER BY vrstadokumenta.vrstadokumenta_id")) {
               // Rows come back ordered by id, limited to fiscalizacija = 1. Each row adds its id
               // to the list and a label to the combo, so id 3 with naziv "Racun" shows as "3
               // [Racun]".
               while(rest.next()){
                  idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                  vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id")+" ["+rest.getString("naziv").concat("]"));
                 }
            } catch (SQLException ex) {
                Logger.getLogger(PredracunObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
           }
    }
    
    public void napuniObjekat(){
        // Clearing the list and the combo together keeps their indices aligned when the method is
        // called again.
        idObjekat.clear();
        objekatCombo.removeAllItems();
        // Objects are joined to their profit centres and kept only for this subject and when
        // prenos_esir = 1. They are sorted by objekti_sifra.
        String upit = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv " +
            "FROM objekti, profitni_centri " +
            "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id " +
            "AND profitni_centri.subjekti_id = "+ subjekt +" " +
            "AND objekti.prenos_esir = 1 ORDER BY objekti.objekti_sifra";
    
        try (Statement st = Konekcija.uzmiKonekciju().createStatement();
               ResultSet rest = st.executeQuery(upit)) {
               while(rest.next()){
                  idObjekat.add(rest.getInt("objekti_id"));
                  // The combo shows the object code while the list stores objekti_id. For example,
                  // code 12 named "Centar" shows as "12 [Centar]".
                  objekatCombo.addItem(rest.getInt("objekti_sifra")+" ["+rest.getString("naziv").concat("]"));
                 }
            } catch (SQLException ex) {
                Logger.getLogger(PredracunObjekatDialog.class.getName()).log(Level.SEVERE, null, ex);
           }
    }
    
    /**
     * Selected vrstadokumenta_id, or 0 unless the choice was confirmed.
     */
    public int getVd(){
        return izabranaVrstaDokumenta;
    }
    
    public int getPotvrda(){
        return potvrda;
    }
    
    public String getNazivVd(){
        return nazivVd;
    }
    
    /**
     * Selected objekti_id, or 0 unless the choice was confirmed.
     */
    public int getObjekat(){
        return izabranObjekat;
    }
    
    public String getNazivObjekta(){
        return nazivObjekta;
    }
}
