/*
 * Builds a panel with a toolbar and an editable grid for the identifikacija_kupca list of ids and
 * descriptions. initComponents creates the buttons and the navigator bar and attaches them to the
 * grid. The constructor then hands every load, insert, update and delete to an
 * IdentifikacijaKupcaGridController created with this panel. Grid columns are bound by name to
 * IdentifikacijaKupcaGridVO attributes, and the controller maps those attributes to database
 * columns, so the column names and the controller's map keys must stay in step.
 */
package org.zaltefen.lastampkasa.sifarnici.identifikacijakupca;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class IdentifikacijaKupcaFrame extends JPanel {
    /**
     * Serves as both the grid's event controller and its data source.
     */
    IdentifikacijaKupcaGridController controller = null;
    public IdentifikacijaKupcaFrame() {
        controller = new IdentifikacijaKupcaGridController(this);
        initComponents();
        
        // This wiring must come after initComponents, because grid is created there. The
        // controller receives grid callbacks and, as data locator, supplies rows through loadData.
        grid.setController(controller);
        grid.setGridDataLocator(controller);
        // Turns off ordering through loadData, so a column sort does not start another load from
        // the controller.
        grid.setOrderWithLoadData(false);
    }


    private void initComponents() {
//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        // Each toolbar button is created here and later registered with the grid, which then
        // enables it and runs its action according to the grid's state.
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        deleteButton1 = new DeleteButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        reloadButton1 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        naziv = new TextColumn();

        jPanel1.setName("jPanel1");
        // A left-aligned flow with no gaps keeps the buttons packed in a single row.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);

        jPanel1.add(editButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(copyButton1);

        jPanel1.add(saveButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        // On top of the grid's own handling of the reload button, this listener clears and reloads
        // the grid explicitly.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(navigatorBar1);

        // Registering the buttons and the navigator bar ties their actions to this grid.
        grid.setCopyButton(copyButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setInsertButton(insertButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setRowHeight(30);
        grid.setSaveButton(saveButton1);
        // The grid builds its rows from this class, so the class needs attributes named like the
        // column names set below.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.IdentifikacijaKupcaGridVO");

        // The ID column is editable only on insert. The id is typed in with a new row and then
        // stays fixed, because the controller's update and delete find the row by it.
        integerColumn1.setColumnName("identifikacijaKupcaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setEditableOnInsert(true);
        integerColumn1.setHeaderColumnName("ID");
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);

        // The description maps to opisIdentifikacije. It can be edited on insert and on edit, can
        // be filtered and sorted, and is duplicated when the copy button copies a row.
        naziv.setColumnDuplicable(true);
        naziv.setColumnFilterable(true);
        naziv.setColumnName("opisIdentifikacije");
        naziv.setColumnSortable(true);
        naziv.setEditableOnEdit(true);
        naziv.setEditableOnInsert(true);
        naziv.setHeaderColumnName("Opis algoritma");
        naziv.setPreferredWidth(400);
        grid.getColumnContainer().add(naziv);

        // Toolbar and grid are stacked with no gaps at fixed widths of 468 and 510. The grid
        // starts 125 high and may grow without limit, while the toolbar stays at its preferred
        // height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 468, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 510, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Clearing first empties the grid; reloadData then fetches the rows again through the
        // controller's loadData.
        grid.clearData();
        grid.reloadData();

    }//GEN-LAST:event_reloadButton1ActionPerformed

// Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private TextColumn naziv;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
// End of variables declaration//GEN-END:variables

}
