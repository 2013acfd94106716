/*
 * Builds a panel with a toolbar and an editable grid whose rows are OpcionoPoljeKupcaGridVO
 * objects holding an id and a description. initComponents creates the buttons, attaches them and
 * the navigator bar to the grid and defines two columns. The constructor then hands grid events
 * and data loading to an OpcionoPoljeKupcaGridController created with this panel. The column names
 * opcionoPoljeKupcaId and opisOpcionoPolje must match attributes of that value object class,
 * because the grid reads and writes cells through them.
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

public class OpcionoPoljeKupcaFrame extends JPanel {
    /**
     * Handles both the grid's events and its data.
     */
    OpcionoPoljeKupcaGridController controller = null;
    public OpcionoPoljeKupcaFrame() {
        controller = new OpcionoPoljeKupcaGridController(this);
        initComponents();
        
        // Wiring must follow initComponents, because grid only exists after it runs. The
        // controller gets the grid's callbacks and, as data locator, is asked for rows.
        grid.setController(controller);
        grid.setGridDataLocator(controller);
        // Turns off ordering through a data reload, so sorting a column does not start another
        // load.
        grid.setOrderWithLoadData(false);
    }


    private void initComponents() {
//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        // The buttons created here are later registered with the grid, which enables them and runs
        // their actions according to its state.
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
        // A left-aligned flow layout with zero gaps keeps the toolbar buttons in one tight row.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);

        jPanel1.add(editButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(copyButton1);

        jPanel1.add(saveButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        // Besides the grid's own use of the reload button, this listener also clears and reloads
        // the grid.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(navigatorBar1);

        // Registering each button and the navigator bar ties their actions to this grid.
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
        // The grid instantiates rows from this class, so its attribute names must match the column
        // names given below.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.OpcionoPoljeKupcaGridVO");

        // The ID column is editable only on insert, so an existing row's id cannot be changed from
        // the grid.
        integerColumn1.setColumnName("opcionoPoljeKupcaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setEditableOnInsert(true);
        integerColumn1.setHeaderColumnName("ID");
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);

        // The description column is editable on insert and on edit, can be filtered and sorted,
        // and is carried over when the copy button duplicates a row.
        naziv.setColumnDuplicable(true);
        naziv.setColumnFilterable(true);
        naziv.setColumnName("opisOpcionoPolje");
        naziv.setColumnSortable(true);
        naziv.setEditableOnEdit(true);
        naziv.setEditableOnInsert(true);
        naziv.setHeaderColumnName("Opis algoritma");
        naziv.setPreferredWidth(400);
        grid.getColumnContainer().add(naziv);

        // Toolbar and grid are stacked with no gaps at fixed widths of 468 and 510. The grid
        // starts at a height of 125 and can grow without limit, while the toolbar keeps its
        // preferred height.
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
        // Empties the grid before reloadData asks the controller for the rows again, so old rows
        // are not shown while the new ones load.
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
