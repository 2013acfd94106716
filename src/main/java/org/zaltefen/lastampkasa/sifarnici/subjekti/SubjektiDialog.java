/*
 * Dialog that lists every subject from subjekti in a combo box, ordered by code, and lets the user
 * confirm or cancel a choice. The constructor builds the components and then calls napuniSubjekte,
 * which fills the combo and the parallel idPc list so that combo index i matches id i. After the
 * dialog closes, the caller reads getPotvrda (1 for confirmed, 0 otherwise) and, when it is
 * confirmed, getPc and getNazivPc.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;

public final class SubjektiDialog extends javax.swing.JDialog {

    /**
     * Static, so one list is shared by every instance; it holds subject ids in the same order as
     * the combo items, and napuniSubjekte clears it before refilling.
     */
    private static ArrayList<Integer> idPc = new ArrayList();
    /**
     * Stays 0 until the confirm button is pressed.
     */
    private int izabranPc;
    private String nazivPc;
    /**
     * Becomes 1 only in the confirm handler; cancelling or closing the window leaves or sets it to
     * 0.
     */
    private int potvrda=0;
    
    public SubjektiDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Subjekti");
        // Runs after initComponents because it fills the combo that method creates.
        napuniSubjekte();
    }
    private void initComponents() {
        profitnicentar = new javax.swing.JComboBox();
        dugmePotvrde = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        // Closing through the window frame only disposes the dialog, so potvrda keeps its previous
        // value, 0 for a fresh dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dugmePotvrde.setText("Potvrdi");
        dugmePotvrde.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dugmePotvrdeActionPerformed(evt);
            }
        });
        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jLabel2.setText("Subjekt koji kopirate");
        // GroupLayout stacks the label, the combo (247 preferred width, stretchable) and the two
        // buttons side by side, with a fixed 76 px gap above the buttons.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profitnicentar, 0, 247, Short.MAX_VALUE)
                    .addComponent(jLabel2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dugmePotvrde)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profitnicentar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(76, 76, 76)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dugmePotvrde)
                    .addComponent(jButton2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }

    private void dugmePotvrdeActionPerformed(java.awt.event.ActionEvent evt) {
        // The combo's selected index picks the matching id from the parallel idPc list.
        if (profitnicentar.getSelectedIndex() < 0) {
            return;
        }
        izabranPc=idPc.get(profitnicentar.getSelectedIndex());
        // The name is the full combo text, such as "12 [ABC]", not just kratak_naziv.
        nazivPc=profitnicentar.getSelectedItem().toString();
        potvrda=1;
        // Disposes the window that contains this dialog, which ends a modal show and returns
        // control to the caller.
        SwingUtilities.windowForComponent(this).dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        potvrda=0;
        SwingUtilities.windowForComponent(this).dispose();
    }
    
    /**
     * Both lists are cleared together so they stay aligned on every refill. Each result row
     * appends its id to idPc and the text "sifra [kratak_naziv]" to the combo; for example, code
     * 12 and name ABC give "12 [ABC]". An SQLException is logged, and the rows added before it
     * remain.
     */
    public void napuniSubjekte() {
        idPc.clear();
        profitnicentar.removeAllItems();
        String upit="SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv "+
             "FROM subjekti ORDER BY subjekti.subjekti_sifra";
        try (Statement st=Konekcija.uzmiKonekciju().createStatement();
             ResultSet rest=st.executeQuery(upit)) {
            while(rest.next()) {
                idPc.add(rest.getInt("subjekti_id"));
                profitnicentar.addItem(rest.getInt("subjekti_sifra")+" ["+rest.getString("kratak_naziv").concat("]"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(SubjektiDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Id of the confirmed subject; it is meaningful only when getPotvrda returns 1.
     */
    public int getPc() {
        return izabranPc;
    }
    
    public int getPotvrda() {
        return potvrda;
    }
    
    public String getNazivPc() {
        return nazivPc;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton dugmePotvrde;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JComboBox profitnicentar;
    // End of variables declaration//GEN-END:variables
}
