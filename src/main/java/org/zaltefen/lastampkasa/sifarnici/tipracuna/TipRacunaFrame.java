/*
 * Provides a panel for maintaining bill-type records, with a grid listing the rows above a detail
 * form that edits one row. TipRacunaGridController loads and changes the grid data, and
 * TipRacunaDetaljFrameController drives the form. Both controllers receive this panel and reach
 * its controls through the getters. For that reason, initComponents must run before either
 * controller is created. poveziSaGrid links the form to the grid on the tipRacunaMpId attribute,
 * so the form follows the selected row. The form starts read-only and returns to read-only after a
 * cancel or Escape. Pressing Enter or Tab in the redosled field saves through snimiPodatke.
 */
package org.zaltefen.lastampkasa.sifarnici.tipracuna;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class TipRacunaFrame extends JPanel {
    TipRacunaGridController gridController = null;
    TipRacunaDetaljFrameController detaljController = null;
    /**
     * Set of primary-key attribute names handed to Form.linkGrid; it is replaced with a fresh set
     * on every poveziSaGrid call.
     */
    HashSet pkId;
    /**
     * Plain value kept for callers through setSifru and getSifru; nothing else in this panel reads
     * it.
     */
    int tarifeSifra = 0;

    
     private CopyButton copyButton2;
    private DeleteButton deleteButton4;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private Form formUnos;
    private GridControl grid;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl34;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private NumericControl redosled;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private NumericControl sifra;
    private TextColumn textColumn6;
    private NumericControl tipRacunaMpId;
    private IntegerColumn tipRacunaMpIdGrid;

    
    /**
     * Order matters here: initComponents creates grid and formUnos, which the controllers then
     * attach to. The controllers get this panel and call back through getGrid, getFormUnos and
     * getSifra.
     */
    public TipRacunaFrame() {
        initComponents();
        grid.setFont(new Font("Dialog", Font.BOLD, 14));
        Font fnt = grid.getFont();
        // Writes the grid's resulting font name, size and style to standard output.
        System.out.println(fnt.getFontName());
        System.out.println(fnt.getSize());
        System.out.println(fnt.getStyle());
        gridController = new TipRacunaGridController(this);
        // The same controller object serves as both event controller and data locator, so
        // loadData, updateRecords and deleteRecords all come from TipRacunaGridController.
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        detaljController = new TipRacunaDetaljFrameController(this);
        formUnos.setFormController(detaljController);
        // Starting read-only means the form's fields are only editable after its insert, edit or
        // copy button is pressed.
        formUnos.setMode(Consts.READONLY);
        
        tipRacunaMpIdGrid.setFont(new Font("Dialog", Font.BOLD, 14));
        // Called after both controllers are in place, so that getPkID is non-null once
        // construction ends.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    public TipRacunaGridController getGridController() {
        return gridController;
    }
    public NumericControl getSifra(){
        return sifra;
    }

    public TextControl getNaziv(){
        return naziv;
    }

    public NumericControl getTipRacunaId(){
        return tipRacunaMpId;
    }

    /**
     * Returns the set built by the most recent poveziSaGrid call; it holds the single entry
     * "tipRacunaMpId".
     */
    public HashSet getPkID(){
        return pkId;
    }


    /**
     * Builds two toolbars. jPanel11 serves the grid (delete, edit, save, reload, export,
     * navigator), and jPanel12 serves the form (insert, edit, copy, save, reload, navigator). Each
     * button is handed to the control it drives, then everything is stacked in a GroupLayout.
     */
    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton5 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        tipRacunaMpIdGrid = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        textColumn6 = new TextColumn();
        integerColumn3 = new IntegerColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        tipRacunaMpId = new NumericControl();
        naziv = new TextControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl32 = new LabelControl();
        labelControl34 = new LabelControl();
        sifra = new NumericControl();
        redosled = new NumericControl();

        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        jPanel11.add(editButton1);

        jPanel11.add(saveButton1);

        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(exportButton1);

        jPanel11.add(navigatorBar5);

        // The grid takes charge of these buttons, enabling them by its mode and running their
        // actions; a button not registered here would do nothing for the grid.
        grid.setDeleteButton(deleteButton4);
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        grid.setRowHeight(30);
        grid.setSaveButton(saveButton1);
        // Grid rows are TipRacunaGridVO objects. Each column name below must match one of its
        // attributes and a key in the controller's attribute2dbField maps.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TipRacunaGridVO");
        tipRacunaMpIdGrid.setColumnName("tipRacunaMpId");
        tipRacunaMpIdGrid.setColumnSortable(true);
        tipRacunaMpIdGrid.setHeaderColumnName("Id");
        tipRacunaMpIdGrid.setPreferredWidth(50);
        grid.getColumnContainer().add(tipRacunaMpIdGrid);

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("sifra");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Sifra");
        integerColumn2.setPreferredWidth(50);
        grid.getColumnContainer().add(integerColumn2);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("naziv");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv");
        textColumn6.setPreferredWidth(235);
        grid.getColumnContainer().add(textColumn6);

        integerColumn3.setColumnName("redosled");
        // Only redosled is editable in grid edit mode, which matches updateRecords writing only
        // the redosled column.
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Redosled");
        integerColumn3.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn3);

        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Focus moves to sifra on mouse release only, so activating the insert button from the
        // keyboard does not move focus.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel12.add(insertButton2);

        jPanel12.add(editButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);

        // The form binds to TipRacunaVO, while the grid uses TipRacunaGridVO; the two are joined
        // through the shared tipRacunaMpId attribute.
        formUnos.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.TipRacunaVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        tipRacunaMpId.setAttributeName("tipRacunaMpId");
        // The id field is never enabled in any mode, so its value always comes from the loaded
        // record. With canCopy false, a copy does not carry it into the new row.
        tipRacunaMpId.setCanCopy(false);
        tipRacunaMpId.setEnabled(false);
        tipRacunaMpId.setEnabledOnEdit(false);
        tipRacunaMpId.setEnabledOnInsert(false);
        // Form grid cells: row 0 holds the Šifra label, sifra, the Id label and the id; row 1
        // holds the Naziv label and naziv spanning four columns; row 2 holds the Redosled label
        // and redosled.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(tipRacunaMpId, gridBagConstraints);

        naziv.setAttributeName("naziv");
        naziv.setCanCopy(false);
        naziv.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(naziv, gridBagConstraints);

        labelControl29.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints);

        labelControl31.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints);

        labelControl32.setText("Redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints);

        labelControl34.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints);

        sifra.setAttributeName("sifra");
        sifra.setCanCopy(false);
        sifra.setRequired(true);
        // Escape in sifra cancels the current insert or edit without the confirmation that
        // reloadButton6 asks for.
        sifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        formUnos.add(sifra, gridBagConstraints);

        redosled.setAttributeName("redosled");
        redosled.setRequired(true);
        // Enter or Tab in redosled, the last field, saves the form, so keyboard entry can run
        // sifra, naziv, redosled, save, and repeat.
        redosled.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                redosledKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        formUnos.add(redosled, gridBagConstraints);

        // Stacks the grid toolbar, grid, form toolbar and form top to bottom with no gaps. Only
        // the grid stretches vertically, from a 137-pixel default up to Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    private void insertButton2MouseReleased(MouseEvent evt) {
        sifra.requestFocus();
    }

    //Ako se obustave promene kod izmena ili unosa
    private void reloadButton6ActionPerformed(ActionEvent evt) {
        // Nothing changes unless the user answers Yes; No leaves the form in its current insert or
        // edit mode.
        int izbor = OptionPane.showConfirmDialog(this,"Da li obustavljate promene ?","Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION){
            formUnos.setMode(Consts.READONLY);
            // With an empty grid there is no row to reload from, so the form is only set read-only
            // and keeps whatever values it shows.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                // The link is rebuilt before reload so that the form reloads from the currently
                // selected grid row.
                poveziSaGrid();
                formUnos.reload();
            }
        }
    }

    private void redosledKeyReleased(KeyEvent evt) {
      if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
          snimiPodatke();
      }
    }

    private void sifraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == evt.VK_ESCAPE){
            formUnos.setMode(Consts.READONLY);
            formUnos.reload();
        }
    }

    /**
     * Clearing first drops the rows shown before reloadData calls the controller's loadData again;
     * loadDataCompleted then refreshes the form.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {
      grid.clearData();
      grid.reloadData();

    }

    /**
     * Called from the constructor, from the form's cancel, and from the controller's doubleClick
     * and loadDataCompleted. Each call replaces pkId and re-links the form to the grid, using
     * navigatorBar6 for the form's navigation.
     */
    public final void poveziSaGrid(){
        pkId = new HashSet();
        pkId.add("tipRacunaMpId");
        formUnos.linkGrid(grid,pkId,true, true, true,navigatorBar6);
    }


    /**
     * The mode is read before save because a successful save can change the form's mode. Only a
     * save begun in INSERT mode leads to a new row being started.
     */
    public void snimiPodatke(){
        int modeForme = formUnos.getMode();
      if (formUnos.save()) {
          if (modeForme ==  Consts.INSERT){
              copyButton2.doClick();  // kada snima podatke u INSERT modu onda treba da bude novi red u formi
              // Returns the cursor to the first field so the next record can be typed straight
              // away.
              sifra.requestFocus();
          }
      }
      else{
          // On a failed save, the form keeps its mode and values, and focus goes back to sifra
          // only when the message is acknowledged with OK.
          NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
          if (DialogDisplayer.getDefault().notify(d) ==
            NotifyDescriptor.OK_OPTION)
            sifra.requestFocus();
          }
    }
    /**
     * Only stores the value; it does not touch any control or the form.
     */
    public void setSifru(int tarifeSifra){
        this.tarifeSifra = tarifeSifra;
    }
    public int getSifru(){
        return tarifeSifra;
    }
}
