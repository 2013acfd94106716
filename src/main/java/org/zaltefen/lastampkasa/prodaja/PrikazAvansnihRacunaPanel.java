/*
 * Shows a grid of cash-register documents in a Swing panel and lets the user link one of them to,
 * or unlink it from, the document whose id the panel was built with. The grid is filled by
 * PrikazAvansniRacunaPanelGridController, which receives this panel and can read objektiId and
 * idKasaDok through the getters. Two button columns open a Da/Ne dialog for the selected row. On
 * Da, one writes the current document id into that row's ref_avans_id, and the other clears that
 * link and zeroes the current document's advance amounts. Both updates go through the one
 * connection held by the panel, and after each one the grid is cleared and reloaded so the RefAv
 * column shows the new value.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PresekStanjaVrstaGridVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;

public class PrikazAvansnihRacunaPanel extends javax.swing.JPanel {

    /**
     * Created in jBint and set on the grid as both its controller and its data locator, so every
     * grid load goes through it.
     */
    PrikazAvansniRacunaPanelGridController gridController = null;
    HashSet pkTarife;
    /**
     * Both ids stay 0 when the no-argument constructor is used.
     */
    int objektiId;
    int idKasaDok; 
    PresekStanjaVrstaGridVO voVrsta;
     /**
      * Taken from Konekcija when the panel is created, before either constructor body runs. Both
      * update methods commit or roll back on this connection.
      */
     private final Connection conn = Konekcija.uzmiKonekciju();


    /**
     * Leaves objektiId and idKasaDok at 0, so a "use advance" action would write 0 as the
     * reference id.
     */
    public PrikazAvansnihRacunaPanel() {
        jBint();
    }

    /**
     * The ids are stored before jBint so they are already set when the controller is built and
     * when the deferred first load runs.
     */
    public PrikazAvansnihRacunaPanel(int idObjekta, int idKasaDok) {
        this.objektiId = idObjekta;

        this.idKasaDok = idKasaDok;
        jBint();

       
    }

    /**
     * Builds the form, then wires the controller into the grid. The first load is queued with
     * invokeLater, so it runs on the event thread after the constructor has returned. Because
     * setAutoLoadData(false) is set in initComponents, this queued reloadData is what fills the
     * grid the first time.
     */
    private void jBint() {
        initComponents();
        gridController = new PrikazAvansniRacunaPanelGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {

                grid.clearData();
                grid.reloadData();
            }
        }
        );
    }

    /**
     * Gives callers the grid, for example to reload it or read the selected row.
     */
    public GridControl getGrid() {
        return grid;
    }

    /**
     * Returns the object id passed to the two-argument constructor, or 0.
     */
    public int getObjetiId() {
        return objektiId;
    }

   

    /**
     * Returns the id of the current document. It is passed as the second argument to both update
     * methods.
     */
    public int getKasaDokId() {
        return idKasaDok;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        filterButton13 = new org.openswing.swing.client.FilterButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        grid = new org.openswing.swing.client.GridControl();
        integerColumn30 = new org.openswing.swing.table.columns.client.IntegerColumn();
        dateColumn6 = new org.openswing.swing.table.columns.client.DateColumn();
        racuniracvreme1 = new org.openswing.swing.table.columns.client.TimeColumn();
        decimalColumn14 = new org.openswing.swing.table.columns.client.DecimalColumn();
        textColumn9 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn28 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn33 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn34 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn34 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn31 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn32 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn33 = new org.openswing.swing.table.columns.client.IntegerColumn();
        buttonColumn1 = new org.openswing.swing.table.columns.client.ButtonColumn();
        buttonColumn2 = new org.openswing.swing.table.columns.client.ButtonColumn();
        integerColumn35 = new org.openswing.swing.table.columns.client.IntegerColumn();

        // A left-aligned FlowLayout with no gaps, so the toolbar buttons and the navigator sit
        // side by side.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton13);

        jPanel1.add(navigatorBar1);

        // With auto-load off, the grid fetches rows only when reloadData is called: from jBint,
        // from the reload button, or after a dialog answered with Da.
        grid.setAutoLoadData(false);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton13);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Each row is an MpKasaDokPrikazGridVO, and every setColumnName below must match one of
        // its attribute names.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO");

        integerColumn30.setColumnFilterable(true);
        integerColumn30.setColumnName("kasaDokBr");
        integerColumn30.setColumnSortable(true);
        integerColumn30.setHeaderColumnName("Broj");
        integerColumn30.setPreferredWidth(80);
        grid.getColumnContainer().add(integerColumn30);

        dateColumn6.setColumnFilterable(true);
        dateColumn6.setColumnName("datum");
        dateColumn6.setColumnSortable(true);
        dateColumn6.setHeaderColumnName("Datum");
        dateColumn6.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn6);

        racuniracvreme1.setColumnName("vreme");
        racuniracvreme1.setHeaderColumnName("Vreme");
        racuniracvreme1.setPreferredWidth(60);
        grid.getColumnContainer().add(racuniracvreme1);

        decimalColumn14.setColumnFilterable(true);
        decimalColumn14.setColumnName("iznosRacuna");
        decimalColumn14.setColumnSortable(true);
        decimalColumn14.setDecimals(2);
        decimalColumn14.setGrouping(true);
        decimalColumn14.setHeaderColumnName("Iznos Računa");
        grid.getColumnContainer().add(decimalColumn14);

        textColumn9.setColumnFilterable(true);
        textColumn9.setColumnName("nazivReferenta");
        textColumn9.setColumnSortable(true);
        textColumn9.setHeaderColumnName("Prodavac");
        textColumn9.setPreferredWidth(80);
        grid.getColumnContainer().add(textColumn9);

        textColumn28.setColumnFilterable(true);
        textColumn28.setColumnName("sifraPartnera");
        textColumn28.setColumnSortable(true);
        textColumn28.setHeaderColumnName("Kupac");
        textColumn28.setPreferredWidth(70);
        grid.getColumnContainer().add(textColumn28);

        textColumn33.setColumnFilterable(true);
        textColumn33.setColumnName("brojDokPoreska");
        textColumn33.setColumnSortable(true);
        textColumn33.setHeaderColumnName("Broj rn poreska");
        textColumn33.setPreferredWidth(230);
        grid.getColumnContainer().add(textColumn33);

        textColumn34.setColumnFilterable(true);
        textColumn34.setColumnName("datDokPoreska");
        textColumn34.setColumnSortable(true);
        textColumn34.setHeaderColumnName("Datum rn poreska");
        textColumn34.setPreferredWidth(180);
        grid.getColumnContainer().add(textColumn34);

        integerColumn34.setColumnFilterable(true);
        integerColumn34.setColumnName("kasaDokId");
        integerColumn34.setColumnSortable(true);
        integerColumn34.setHeaderColumnName("Id");
        integerColumn34.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn34);

        integerColumn31.setColumnFilterable(true);
        integerColumn31.setColumnName("sifraTipaRacuna");
        integerColumn31.setColumnSortable(true);
        integerColumn31.setHeaderColumnName("P");
        integerColumn31.setPreferredWidth(20);
        grid.getColumnContainer().add(integerColumn31);

        integerColumn32.setColumnFilterable(true);
        integerColumn32.setColumnName("sifraTipaTransakcije");
        integerColumn32.setColumnSortable(true);
        integerColumn32.setHeaderColumnName("R");
        integerColumn32.setPreferredWidth(20);
        grid.getColumnContainer().add(integerColumn32);

        integerColumn33.setColumnFilterable(true);
        integerColumn33.setColumnName("smena");
        integerColumn33.setColumnSortable(true);
        integerColumn33.setHeaderColumnName("S");
        integerColumn33.setPreferredWidth(20);
        grid.getColumnContainer().add(integerColumn33);

        // Clicking this button in a row runs buttonColumn1ActionPerformed, the "return advance"
        // action. setEnableInReadOnlyMode keeps the button clickable while the grid is read-only.
        buttonColumn1.setColumnName("prikaziPlacanje");
        buttonColumn1.setEnableInReadOnlyMode(true);
        buttonColumn1.setHeaderColumnName("Pla");
        buttonColumn1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/trazi.gif"))); // NOI18N
        buttonColumn1.setPreferredWidth(30);
        buttonColumn1.setText(org.openide.util.NbBundle.getMessage(PrikazAvansnihRacunaPanel.class, "PrikazAvansnihRacunaPanel.buttonColumn1.text")); // NOI18N
        buttonColumn1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonColumn1ActionPerformed(evt);
            }
        });
        grid.getColumnContainer().add(buttonColumn1);

        // Clicking this button runs buttonColumn2ActionPerformed, the "use advance" action.
        buttonColumn2.setColumnName("refundacija");
        buttonColumn2.setEnableInReadOnlyMode(true);
        buttonColumn2.setHeaderColumnName("Ref");
        buttonColumn2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/trazi.gif"))); // NOI18N
        buttonColumn2.setPreferredWidth(30);
        buttonColumn2.setText(org.openide.util.NbBundle.getMessage(PrikazAvansnihRacunaPanel.class, "PrikazAvansnihRacunaPanel.buttonColumn2.text")); // NOI18N
        buttonColumn2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonColumn2ActionPerformed(evt);
            }
        });
        grid.getColumnContainer().add(buttonColumn2);

        integerColumn35.setColumnFilterable(true);
        // Shows ref_avans_id, the column both button actions write, so the reload after an action
        // makes the change visible here.
        integerColumn35.setColumnName("refAvansId");
        integerColumn35.setColumnSortable(true);
        integerColumn35.setHeaderColumnName("RefAv");
        integerColumn35.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn35);

        // The toolbar keeps a fixed 309-pixel width and the grid a fixed 1166-pixel width.
        // Vertically, the grid starts at 188 and takes all the remaining height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 309, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(grid, javax.swing.GroupLayout.PREFERRED_SIZE, 1166, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, javax.swing.GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Takes the kasaDokId of the selected row and, after a Da answer, hands it with idKasaDok to
     * vracamAvans, then reloads the grid.
     */
    private void buttonColumn1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn1ActionPerformed
            int row = grid.getSelectedRow();
            int pk = 0;
            
            // getSelectedRow returns -1 when no row is selected. pk then stays 0, and the dialog
            // and the update still run with 0 as the key.
            if (row != -1) {
                MpKasaDokPrikazGridVO gridVO = (MpKasaDokPrikazGridVO) grid.getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKasaDokId();
            }
            System.out.println("IdAvans" +pk);
            System.out.println("IdKasaDok" + idKasaDok);
            
            
            // showOptionDialog returns the index of the chosen button, so "Da" gives 0, which
            // equals YES_OPTION. Closing the dialog returns -1, and nothing is changed. options[1]
            // makes "Ne" the default button.
            Object[] options = {"Da", "Ne"};
            int izbor = JOptionPane.showOptionDialog(this, "Da li Vracate avans ?",
                    "Rad sa avansom", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            if (izbor == JOptionPane.YES_OPTION) {
                vracamAvans(pk, idKasaDok);
                grid.clearData();
                grid.reloadData();
            }
      
       
    }//GEN-LAST:event_buttonColumn1ActionPerformed

    /**
     * Same selection and confirmation steps as the return action. On Da it calls
     * upisujemIdKasaDok, which links the selected document to the current one.
     */
    private void buttonColumn2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn2ActionPerformed
          int row = grid.getSelectedRow();
            int pk = 0;
            
            if (row != -1) {
                MpKasaDokPrikazGridVO gridVO = (MpKasaDokPrikazGridVO) grid.getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKasaDokId();
            }
            System.out.println("IdAvans" +pk);
            System.out.println("IdKasaDok" + idKasaDok);
            
            
            Object[] options = {"Da", "Ne"};
            int izbor = JOptionPane.showOptionDialog(this, "Da li koristite avans ?",
                    "Rad sa avansom", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
            if (izbor == JOptionPane.YES_OPTION) {
                // The selected row is the document that gets updated, and idKasaDok is the value
                // written. For example, selected row 15 with current document 42 sets ref_avans_id
                // = 42 where kasa_dok_id = 15.
                upisujemIdKasaDok(pk, idKasaDok);
                grid.clearData();
                grid.reloadData();
            }
           
    }//GEN-LAST:event_buttonColumn2ActionPerformed

    /**
     * Clears the grid first so reloadData starts from an empty model instead of showing stale
     * rows.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    // <editor-fold defaultstate="collapsed" desc="Comment">
    //upisujemIdKasaDok : id avansa, id kasa dok aktuelne fakture
    private void upisujemIdKasaDok(int kasaDokId, int refAvansId){
       
        // Sets ref_avans_id on the row with id kasaDokId to refAvansId, then commits.
        try {
            PreparedStatement stmt = conn.prepareStatement("update kasa_dok set ref_avans_id=? where kasa_dok_id = ?");
            stmt.setInt(1, refAvansId);
            stmt.setInt(2, kasaDokId);
            stmt.execute();
            stmt.close();
            conn.commit();
        } catch (SQLException ex) {
            // On failure the error is only printed, with no rollback. The caller still reloads the
            // grid, which then shows the unchanged value.
            Exceptions.printStackTrace(ex);
        }
    
    }
// </editor-fold>
    private void vracamAvans(int kasaDokId, int glavniId) {

       // Clears the link on the selected document and zeroes the advance amounts on glavniId. Both
       // updates share one transaction and are committed only after the second succeeds.
       try {
            PreparedStatement stmt = conn.prepareStatement("update kasa_dok set ref_avans_id=? where kasa_dok_id = ?");
            // Writing 0 to ref_avans_id removes the link to the current document.
            stmt.setInt(1, 0);
            stmt.setInt(2, kasaDokId);
            stmt.execute();
            stmt.close();
            // This second update targets the current document (glavniId), not the selected row.
            PreparedStatement stmtGlav = conn.prepareStatement("update kasa_dok set iznos_avansa=?, iznos_avansa_pdv = ? where kasa_dok_id = ?");
            System.out.println(stmtGlav);
            stmtGlav.setInt(1, 0);
            stmtGlav.setInt(2, 0);
            stmtGlav.setInt(3, glavniId);
            stmtGlav.execute();
            stmtGlav.close();
            conn.commit();
        } catch (SQLException ex) {
            // Rolls back so a failure in the second update also undoes the first. A failing
            // rollback is printed, and then the original error is printed too.
            try {
                conn.rollback();
            } catch (SQLException rollbackEx) {
                Exceptions.printStackTrace(rollbackEx);
            }
            Exceptions.printStackTrace(ex);
        }
    
    }
     // <editor-fold defaultstate="collapsed" desc="Comment">
    //Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.table.columns.client.ButtonColumn buttonColumn1;
    private org.openswing.swing.table.columns.client.ButtonColumn buttonColumn2;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn6;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn14;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton13;
    private org.openswing.swing.client.GridControl grid;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn30;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn31;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn32;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn33;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn34;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn35;
    private javax.swing.JPanel jPanel1;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.table.columns.client.TimeColumn racuniracvreme1;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn28;
    private org.openswing.swing.table.columns.client.TextColumn textColumn33;
    private org.openswing.swing.table.columns.client.TextColumn textColumn34;
    private org.openswing.swing.table.columns.client.TextColumn textColumn9;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
