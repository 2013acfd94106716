/*
 * Builds the fiscal device screen: a list of devices above a detail form for the selected one.
 * Both the grid and the form are OpenSwing components. FiskalniUredjajiGridController supplies the
 * grid rows, and FiskalniUredjajiDetaljController loads and saves the form record. The constructor
 * first creates the components, then attaches the controllers, and finally links the form to the
 * grid through the fiskalniUredjajiId attribute, so the form follows the grid's current row. The
 * upper reload button re-links the form to the grid. The lower reload button asks for
 * confirmation, then cancels editing and reloads the form.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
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

/** Fiskalni uredjaji: naziv, poreske oznake visa/niza/oslobodjeno i funkcija (nacin rada sa uredjajem). */
public class FiskalniUredjajiFrame extends JPanel {
    /**
     * The constructor creates both controllers and passes them this panel. They stay null until
     * then.
     */
    FiskalniUredjajiDetaljController formController = null;
    FiskalniUredjajiGridController gridController = null;
    /**
     * The attribute set that keys the form-grid link. poveziSaGrid builds a new set on every call.
     */
    HashSet pkUredjaji;
    /**
     * The device code stored by setSifru. It is 0 until that method is called.
     */
    int uredjajSifra = 0;

    public FiskalniUredjajiFrame() {
        // This call must come first: the grid and form it creates are the targets of every wiring
        // call below, and those fields are null before it runs.
        initComponents();
        formController = new FiskalniUredjajiDetaljController(this);
        gridController = new FiskalniUredjajiGridController(this);
        grid.setController(gridController);
        // One grid controller object serves both as the grid's event controller and as the locator
        // that fetches its rows.
        grid.setGridDataLocator(gridController);
        // With false, sorting a column reorders the rows already loaded instead of asking the
        // locator for a new list.
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts non-editable until Insert or Edit is pressed.
        formPanel.setMode(Consts.READONLY);
        // The link has to be made after setFormController, so the form already has its controller
        // when grid selection drives it.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * Returns the sifra control, which is bound to fiskalniUredjajiId.
     */
    public NumericControl getTarifeId() {
        return sifra;
    }

    public TextControl getTarifeNaziv() {
        return naziv;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        sifra = new NumericControl();
        naziv = new TextControl();
        oznakaVisa = new NumericControl();
        oznakaNiza = new NumericControl();
        oznakaOslobodjeno = new NumericControl();
        funkcija = new TextControl();

        // Toolbar for the grid, packed flush left with no gaps between buttons.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Hands the toolbar buttons and the navigator to the grid, which then drives them for its
        // rows.
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Grid rows are FiskalniUredjajiGridVO objects. Each column name passed to kolona must
        // match an attribute of that class.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiGridVO");
        // Columns appear in call order: code, name, then the three tax marks. The funkcija field
        // is shown only in the form.
        kolona(integerColumn1, "fiskalniUredjajiId", "Šifra", 50);
        kolona(textColumn1, "nazivUredjaja", "Naziv uređaja", 250);
        // The name column is the only one that can be filtered.
        textColumn1.setColumnFilterable(true);
        kolona(integerColumn2, "oznakaVisa", "Viša", 60);
        kolona(integerColumn3, "oznakaNiza", "Niža", 60);
        kolona(integerColumn4, "oznakaOslobodjeno", "Oslobođeno", 80);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form edits FiskalniUredjajiVO, a different class from the grid's row objects.
        // Controls bind to its attributes through setAttributeName.
        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());
        sifra.setAttributeName("fiskalniUredjajiId");
        // The code is not carried over when a record is copied and cannot be changed while
        // editing. Its value comes from the detail controller or the loaded record.
        sifra.setCanCopy(false);
        sifra.setEnabledOnEdit(false);
        polje("Šifra", sifra, 0, 40);
        naziv.setAttributeName("nazivUredjaja");
        // The form treats an empty device name as invalid.
        naziv.setRequired(true);
        polje("Naziv uređaja", naziv, 1, 250);
        oznakaVisa.setAttributeName("oznakaVisa");
        polje("Oznaka više stope", oznakaVisa, 2, 40);
        oznakaNiza.setAttributeName("oznakaNiza");
        polje("Oznaka niže stope", oznakaNiza, 3, 40);
        oznakaOslobodjeno.setAttributeName("oznakaOslobodjeno");
        polje("Oznaka oslobođeno", oznakaOslobodjeno, 4, 40);
        funkcija.setAttributeName("funkcija");
        // The tooltip lists the names this field is meant to hold, but the control itself accepts
        // any text.
        funkcija.setToolTipText("<html>flink, intraster, galeb, hcp, hcpcsv,<br>hcpxml, metalink, poslink, fiskalizacija</html>");
        polje("Funkcija", funkcija, 5, 150);

        // Stacks the toolbar, grid, form toolbar and form vertically with no outer gaps. The grid
        // has a fixed preferred width of 540.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 540, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The grid is the only component that stretches vertically: its preferred height is 200
        // and it has no upper limit. Everything else keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Adds a sortable column bound to the VO attribute atribut, with header naslov and preferred
     * width sirina. The grid shows columns in the order they are added.
     */
    private void kolona(org.openswing.swing.table.columns.client.Column kolona, String atribut, String naslov, int sirina) {
        kolona.setColumnName(atribut);
        kolona.setColumnSortable(true);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Places one label and control pair on form row red. The label goes in column 0 and the
     * control in column 1. Each call uses its own row index, so the calls stack the fields top to
     * bottom.
     */
    private void polje(String tekst, java.awt.Component kontrola, int red, int sirina) {
        LabelControl labela = new LabelControl();
        labela.setLabel(tekst);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = red;
        // The label has no explicit gridx. It lands in column 0 because its row is still empty,
        // and it sits right-aligned against its control.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labela, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = red;
        // ipadx widens the control beyond its minimum width. For example, naziv with sirina 250 is
        // at least 250 pixels wider than its minimum.
        gridBagConstraints.ipadx = sirina;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(kontrola, gridBagConstraints);
    }

    /**
     * This button is also the grid's reload button through setReloadButton. This handler
     * additionally re-links the form.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        // Only a YES answer abandons the edit. Any other choice leaves the form in its current
        // mode.
        if (OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            // With an empty grid the form is only switched to read-only. It is neither re-linked
            // nor reloaded, because there is no row to read.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * Builds a fresh key set containing fiskalniUredjajiId and links the form to the grid with
     * navigatorBar2 as the form's navigator. It is public and final, so callers outside can
     * re-link as well.
     */
    public final void poveziSaGrid() {
        pkUredjaji = new HashSet();
        pkUredjaji.add("fiskalniUredjajiId");
        formPanel.linkGrid(grid, pkUredjaji, true, true, true, navigatorBar2);
    }

    public void setSifru(int uredjajSifra) {
        this.uredjajSifra = uredjajSifra;
    }

    private GridControl grid;
    private Form formPanel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private DeleteButton deleteButton1;
    private FilterButton filterButton1;
    private ExportButton exportButton1;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private InsertButton insertButton1;
    private EditButton editButton1;
    private CopyButton copyButton1;
    private SaveButton saveButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private TextColumn textColumn1;
    private NumericControl sifra;
    private TextControl naziv;
    private NumericControl oznakaVisa;
    private NumericControl oznakaNiza;
    private NumericControl oznakaOslobodjeno;
    private TextControl funkcija;
}
