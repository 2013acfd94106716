/*
 * Builds the panel for editing referent kinds: an OpenSwing grid with an id column and a name
 * column, below a toolbar of insert, edit, copy, save, delete, reload and export buttons plus a
 * navigator bar. The constructor builds the components first, then attaches a
 * VrstRefGridController, which loads the grid's data and saves its changes. Column names must
 * match VrstaReferentaVO attributes and the controller's field maps. Other code can refresh, reach
 * or save the grid through reloadData, getGrid and snimiPodatke.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

public class VrstRefGridFrame extends JPanel {

    /**
     * Created after initComponents. The controller calls back into getGrid when it adjusts the
     * selection after a delete.
     */
    VrstRefGridController gridController = null;      
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private GridControl gridVrsteReferenata;
    private IntegerColumn id;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private NavigatorBar navigatorBar1;
    private TextColumn nazivReferenta;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    
   

    public VrstRefGridFrame() {
         // ADD_ROW_IN_GRID is a static ClientSettings field, so making Enter the add-row key here
         // applies to every grid that reads it from now on. It is set before initComponents builds
         // this grid.
         ClientSettings.ADD_ROW_IN_GRID=KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
        initComponents();
        gridController = new VrstRefGridController(this);
        // The same controller is both event controller and data locator, so loading, saving,
        // deleting and exporting all go through VrstRefGridController.
        gridVrsteReferenata.setController(gridController);
        gridVrsteReferenata.setGridDataLocator(gridController);
        gridVrsteReferenata.setOrderWithLoadData(false);
        // Single-interval selection lets the user select one contiguous block of rows, which
        // deleteRecords then receives together.
        gridVrsteReferenata.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION );
    
      
    }

     /**
      * Drops the current rows and asks the controller's loadData for fresh ones, the same as the
      * reload button's listener does.
      */
     public void reloadData() {
        gridVrsteReferenata.clearData();
        gridVrsteReferenata.reloadData();
    }
     
    public GridControl getGrid() {
        return gridVrsteReferenata;
    }     

    public IntegerColumn getId() {
        return id;
    }

    public TextColumn getNazivReferenta() {
        return nazivReferenta;
    }

    /**
     * Order matters: pending edits are saved first, then a new insert row is opened and focus
     * moves to the name column. This lets names be entered one after another.
     */
    public void snimiPodatke(){     
        saveButton1.execute();
        insertButton1.execute();
        nazivReferenta.requestFocus();
        
    }
    
    
    private void initComponents() {
          gridVrsteReferenata = new GridControl();
        id = new IntegerColumn();
        nazivReferenta = new TextColumn();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Each button is bound to this grid, so its action applies to these rows.
        gridVrsteReferenata.setCopyButton(copyButton1);
        gridVrsteReferenata.setDeleteButton(deleteButton1);
        gridVrsteReferenata.setEditButton(editButton1);
        gridVrsteReferenata.setExportButton(exportButton1);
        gridVrsteReferenata.setInsertButton(insertButton1);
        // New rows are added at the bottom, and at most 5 rows can be open for insert at once.
        gridVrsteReferenata.setInsertRowsOnTop(false);
        gridVrsteReferenata.setMaxNumberOfRowsOnInsert(5);
        gridVrsteReferenata.setNavBar(navigatorBar1);
        gridVrsteReferenata.setReloadButton(reloadButton1);
        gridVrsteReferenata.setSaveButton(saveButton1);
        // The grid instantiates this class for new rows, and the controller casts every row to
        // VrstaReferentaVO, so the two must agree.
        gridVrsteReferenata.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaReferentaVO");
        gridVrsteReferenata.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                gridVrsteReferenataKeyReleased(evt);
            }

            public void keyTyped(KeyEvent evt) {
                gridVrsteReferenataKetTyped(evt);
            }
        });

        id.setColumnFilterable(true);
        // Column names are VO attribute names; vrstaId and nazivVrste must match the keys in the
        // controller's attribute2dbField maps.
        id.setColumnName("vrstaId");
        // The id is not required on insert, because insertRecords leaves it to the database
        // sequence and reads it back.
        id.setColumnRequired(false);
        id.setColumnSortable(true);
        id.setHeaderColumnName("Id");
        id.setPreferredWidth(70);
        gridVrsteReferenata.getColumnContainer().add(id);

        // Copying a row carries the name into the duplicate, and the name can be typed both when
        // inserting and when editing.
        nazivReferenta.setColumnDuplicable(true);
        nazivReferenta.setColumnFilterable(true);
        nazivReferenta.setColumnName("nazivVrste");
        nazivReferenta.setColumnSortable(true);
        nazivReferenta.setEditableOnEdit(true);
        nazivReferenta.setEditableOnInsert(true);
        nazivReferenta.setHeaderColumnName("Naziv");
        nazivReferenta.setPreferredWidth(300);
        gridVrsteReferenata.getColumnContainer().add(nazivReferenta);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(copyButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);

        // In addition to the grid's own binding of this button, this listener clears and reloads
        // the grid.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The grid is fixed at 426 wide and the toolbar at 437. Vertically, the toolbar keeps its
        // preferred height while the grid starts at 243 and grows with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(gridVrsteReferenata, GroupLayout.PREFERRED_SIZE, 426, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 437, GroupLayout.PREFERRED_SIZE))
                  .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(gridVrsteReferenata, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                  .addContainerGap())
        );
    }

private void gridVrsteReferenataKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode()==KeyEvent.VK_ENTER){
        
    }
}

private void gridVrsteReferenataKetTyped(KeyEvent evt) {
    if (evt.getKeyCode()==KeyEvent.VK_ENTER){
       
    }
 
}

private void reloadButton1ActionPerformed (ActionEvent evt) {
    gridVrsteReferenata.clearData();
    gridVrsteReferenata.reloadData();
}

   
}
