/*
 * Editing of a menu table (menijava*): the table is chosen in the header form (formMeni, controller
 * MenuFrameZaglController, which also copies and drops tables), the menu entries of that table are
 * shown as a tree (MenuTreeFrameController), the selected entry is edited in formPanel
 * (MenuFrameController) and the grid below lists its sub-entries, whose positions can be changed
 * (MenuGridController). Dragging an entry onto another makes it a sub-entry of that one.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.zaltefen.lastampkasa.VOObjekti.MeniVO;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.util.java.Consts;

/**
 * The controller fields have no access modifier, so any class in this package can reach them;
 * dragNode has private access and is shared only between the two drag callbacks.
 */
public class MenuFrame extends JPanel {

    MenuFrameController meniController = null;
    MenuFrameZaglController zaglController = null;
    MenuGridController gridController = null;
    private MenuTreeFrameController treeController = null;
    MenuTabelaComboDataLocator tabelaComboLocator = null;
    /**
     * The node picked when a drag starts, kept so the later drop check knows what is being moved.
     */
    private DefaultMutableTreeNode dragNode = null;

    public MenuFrame() {
        jBint();
    }

    private void jBint() {
        // All widgets must exist before the controllers below are built with this frame and wired
        // to them.
        initComponents();

        meniController = new MenuFrameController(this);
        zaglController = new MenuFrameZaglController(this);
        gridController = new MenuGridController(this);
        treeController = new MenuTreeFrameController(this);

        // tabele menija; prva tabela se bira pre nego sto forma dobije kontroler
        tabelaComboLocator = new MenuTabelaComboDataLocator();
        // The table combo gets its rows from its own locator, shows only the tabelaMeni column and
        // copies that value into the header form's tabelaMeni attribute.
        comboMeni.setComboDataLocator(tabelaComboLocator);
        comboMeni.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO");
        comboMeni.setAllColumnVisible(false);
        comboMeni.addCombo2ParentLink("tabelaMeni", "tabelaMeni");
        comboMeni.setVisibleColumn("tabelaMeni", true);
        // The header form is put in INSERT mode so its combo can take a value.
        formMeni.setMode(Consts.INSERT);
        // With no menu tables the combo has no rows, and nothing is selected.
        if (comboMeni.getRowCount() > 0) {
            comboMeni.setSelectedIndex(0);
        }
        formMeni.setFormController(zaglController);

        formPanel.setFormController(meniController);
        // The detail form starts read-only and changes mode only through its buttons or the popup
        // items.
        formPanel.setMode(Consts.READONLY);

        gridGrupa.setController(gridController);
        gridGrupa.setGridDataLocator(gridController);
        gridGrupa.setOrderWithLoadData(false);

        treePanel.setTreeController(treeController);
        treePanel.setTreeDataLocator(treeController);
        // Every node is shown expanded; each node's icon comes from its iconName attribute and its
        // tooltip from opisMeni.
        treePanel.setExpandAllNodes(true);
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("opisMeni");

        treePanel.addPopupMenuItem("Dodaj meni", 'D', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The detail form is set back to READONLY before Insert is clicked in code, so the
                // insert starts from the read-only state and not from an edit in progress.
                formPanel.setMode(Consts.READONLY);
                insertButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupMenuItem("Izmeni meni", 'I', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clicks the Edit button in code, so the outcome depends on whether that button is
                // enabled in the current form state; focus then moves to the name field.
                editButton1.doClick();
                nazivGrupe.requestFocus();
            }
        });
        treePanel.addPopupSeparator();
        treePanel.addPopupMenuItem("Obriši meni", 'O', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Deletion goes through the detail form's delete button and its controller,
                // removing only the shown entry.
                deleteButton1.doClick();
            }
        });
        treePanel.addPopupMenuItem("Obriši celu grupu", 'C', true, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only a YES answer removes the entry with all its sub-entries; NO or closing the
                // dialog leaves everything as it was.
                if (OptionPane.showConfirmDialog(MenuFrame.this, "Da li brišete meni sa svim podmenijima ?", "Brisanje grupe menija",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    meniController.obrisiCeluGrupu();
                }
            }
        });

        // prevlacenjem meni postaje podmeni menija na koji je spusten
        treePanel.enableDrag("MENI", new TreeDragNDropListener() {
            public boolean dragEnabled() {
                // A drag starts only from a selected node that has a parent, so the root can never
                // be moved.
                dragNode = treePanel.getSelectedNode();
                return dragNode != null && dragNode.getParent() != null;
            }

            public boolean dropEnabled(DefaultMutableTreeNode node, String treeId) {
                // Rejects a drop with no drag in progress, onto the dragged node itself, or onto
                // one of its descendants, which would turn the tree into a cycle.
                if (dragNode == null || node == dragNode || dragNode.isNodeDescendant(node)) {
                    return false;
                }
                MeniVO vo = (MeniVO) dragNode.getUserObject();
                MeniVO nadVO = (MeniVO) node.getUserObject();
                if (OptionPane.showConfirmDialog(MenuFrame.this, "Meni " + vo.getNazivMeni() + "\npremeštate u " + nadVO.getNazivMeni() + " ?",
                        "Premeštanje menija", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return false;
                }
                // The new parent is stored first; if promeniNadgrupu reports failure the tree is
                // left untouched, so the display never shows a move that was not saved.
                if (!treeController.promeniNadgrupu(nadVO.getMeniId(), vo.getMeniId())) {
                    return false;
                }
                // The node's MeniVO gets the new parent id so it matches what was stored.
                vo.setNadmeniId(nadVO.getMeniId());
                // DefaultMutableTreeNode.add first detaches the node from its old parent, so this
                // single call completes the move in the model.
                node.add(dragNode);
                treePanel.revalidateTree();
                // The moved entry is selected again at its new place in the tree.
                treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
                return true;
            }
        });
    }

    public Form getFormMeni() {
        return formMeni;
    }

    public ComboBoxVOControl getComboMeni() {
        return comboMeni;
    }

    public TreePanel getTreePanel() {
        return treePanel;
    }

    public MenuTreeFrameController getTreeController() {
        return treeController;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGridGrupa() {
        return gridGrupa;
    }

    public NumericControl getMeniId() {
        return meniId;
    }

    public TextControl getNazivGrupe() {
        return nazivGrupe;
    }

    public CheckBoxControl getAktivan() {
        return aktivan;
    }

    /**
     * Builds the header form, tree, detail form with its toolbar, and the sub-entry grid with its
     * own toolbar, then places them with a GroupLayout.
     */
    private void initComponents() {
        formMeni = new Form();
        labelControl1 = new LabelControl();
        comboMeni = new ComboBoxVOControl();
        kopirajTabelu = new JButton();
        obrisiTabelu = new JButton();
        treePanel = new TreePanel();
        jPanel2 = new JPanel();
        reloadButton1 = new ReloadButton();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        reloadButton2 = new ReloadButton();
        formPanel = new Form();
        meniId = new NumericControl();
        nadmeniId = new NumericControl();
        nazivGrupe = new TextControl();
        opisMeni = new TextControl();
        nivoMeni = new TextControl();
        aktivan = new CheckBoxControl();
        podMeni = new NumericControl();
        meniTabela = new TextControl();
        meniForma = new TextControl();
        pozicija = new NumericControl();
        jPanel14 = new JPanel();
        editButton6 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        exportButton5 = new ExportButton();
        navigatorBar5 = new NavigatorBar();
        gridGrupa = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn2 = new IntegerColumn();

        // The header form uses the same lookup value object as the table combo, whose tabelaMeni
        // value it receives.
        formMeni.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO");
        formMeni.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
        labelControl1.setLabel("Tabela menija");
        formMeni.add(labelControl1);
        comboMeni.setAttributeName("tabelaMeni");
        comboMeni.setPreferredSize(new Dimension(300, 24));
        formMeni.add(comboMeni);
        kopirajTabelu.setText("Kopiraj tabelu");
        kopirajTabelu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The listener reads zaglController when the button is clicked; the field is still
                // null during initComponents and is set in jBint before the panel can be used.
                zaglController.koprirajMeniTabelu();
            }
        });
        formMeni.add(kopirajTabelu);
        obrisiTabelu.setText("Obriši tabelu");
        obrisiTabelu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zaglController.obrisiMeniTabelu();
            }
        });
        formMeni.add(obrisiTabelu);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // This reload button is not attached to a form; its click reloads the tree through
        // reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton1);
        jPanel2.add(insertButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        jPanel2.add(deleteButton1);
        // reloadButton2 is the detail form's own reload button, attached below.
        jPanel2.add(reloadButton2);

        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.MeniVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setDeleteButton(deleteButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setLayout(new GridBagLayout());

        meniId.setAttributeName("meniId");
        // The id must be entered on insert, is not carried over by Copy, and is locked during
        // edit.
        meniId.setCanCopy(false);
        meniId.setRequired(true);
        meniId.setEnabledOnEdit(false);
        dodaj("Meni id", meniId, 0, 0, 1);
        nadmeniId.setAttributeName("nadmeniId");
        // The parent id is disabled in every mode; the drop handler changes it through the entry's
        // MeniVO.
        nadmeniId.setCanCopy(false);
        nadmeniId.setEnabled(false);
        nadmeniId.setEnabledOnEdit(false);
        nadmeniId.setEnabledOnInsert(false);
        dodaj("Nadmeni", nadmeniId, 2, 0, 1);
        nazivGrupe.setAttributeName("nazivMeni");
        nazivGrupe.setRequired(true);
        // Name and description span three grid columns, from column 1 to the right edge of the
        // form.
        dodaj("Naziv", nazivGrupe, 0, 1, 3);
        opisMeni.setAttributeName("opisMeni");
        dodaj("Opis", opisMeni, 0, 2, 3);
        nivoMeni.setAttributeName("nivoMeni");
        dodaj("Nivo", nivoMeni, 0, 3, 1);
        aktivan.setText("Aktivan");
        aktivan.setAttributeName("aktivanBol");
        // With no label, only the checkbox is placed, in column 3 of row 3 next to the Nivo field.
        dodaj(null, aktivan, 2, 3, 1);
        podMeni.setAttributeName("podMeni");
        dodaj("Podmeni", podMeni, 0, 4, 1);
        pozicija.setAttributeName("pozicija");
        dodaj("Pozicija", pozicija, 2, 4, 1);
        meniTabela.setAttributeName("meniTabela");
        dodaj("Tabela", meniTabela, 0, 5, 3);
        meniForma.setAttributeName("meniForma");
        dodaj("Forma", meniForma, 0, 6, 3);

        jPanel14.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel14.add(editButton6);
        jPanel14.add(saveButton2);
        reloadButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The grid is cleared before reloading so the old rows do not stay mixed with the
                // new ones.
                gridGrupa.clearData();
                gridGrupa.reloadData();
            }
        });
        jPanel14.add(reloadButton6);
        jPanel14.add(exportButton5);
        jPanel14.add(navigatorBar5);

        // The grid does not load by itself; its rows appear only when reloadData is called.
        gridGrupa.setAutoLoadData(false);
        gridGrupa.setEditButton(editButton6);
        gridGrupa.setSaveButton(saveButton2);
        gridGrupa.setExportButton(exportButton5);
        gridGrupa.setNavBar(navigatorBar5);
        gridGrupa.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MeniGridVO");
        integerColumn1.setColumnName("meniId");
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        gridGrupa.getColumnContainer().add(integerColumn1, null);
        textColumn1.setColumnName("nazivMeni");
        textColumn1.setHeaderColumnName("Podmeni");
        textColumn1.setPreferredWidth(250);
        gridGrupa.getColumnContainer().add(textColumn1, null);
        integerColumn2.setColumnName("pozicija");
        integerColumn2.setHeaderColumnName("Pozicija");
        // In edit mode only the position column can be changed, and saving goes through
        // saveButton2.
        integerColumn2.setEditableOnEdit(true);
        integerColumn2.setPreferredWidth(60);
        gridGrupa.getColumnContainer().add(integerColumn2, null);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The header spans the full width; below it the tree is 260 pixels wide and the right
        // column of toolbars, form and grid is 480 wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formMeni, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridGrupa, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The tree grows with the height, starting at 450 pixels, and the grid takes the rest of
        // the right column, starting at 200.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formMeni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(treePanel, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(gridGrupa, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }

    /** Labela u koloni x i kontrola desno od nje, u redu y forme menija. */
    private void dodaj(String labela, Component kontrola, int x, int y, int sirina) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The label is right-aligned at (x, y) and the control goes to (x + 1, y) with width
        // sirina; dodaj("Nadmeni", nadmeniId, 2, 0, 1) puts the label in column 2 and the field in
        // column 3 of row 0. With a null label only the control is added.
        if (labela != null) {
            LabelControl labelControl = new LabelControl();
            labelControl.setLabel(labela);
            gridBagConstraints.gridx = x;
            gridBagConstraints.gridy = y;
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
            gridBagConstraints.insets = new Insets(1, 1, 0, 2);
            formPanel.add(labelControl, gridBagConstraints);
        }
        // A fresh constraints object keeps the label's anchor and insets from carrying over to the
        // control.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x + 1;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = sirina;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(kontrola, gridBagConstraints);
    }

    /** Ponovo ucitava stablo; posle ucitavanja kontroler stabla ucitava izabrani meni. */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        // The detail form leaves any insert or edit state before the tree is reloaded.
        formPanel.setMode(Consts.READONLY);
        treePanel.reloadTree();
    }

    /**
     * Widget fields are declared here and assigned only in initComponents.
     */
    private CheckBoxControl aktivan;
    private ComboBoxVOControl comboMeni;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton6;
    private ExportButton exportButton5;
    private Form formMeni;
    private Form formPanel;
    private GridControl gridGrupa;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel14;
    private JPanel jPanel2;
    private JButton kopirajTabelu;
    private LabelControl labelControl1;
    private TextControl meniForma;
    private NumericControl meniId;
    private TextControl meniTabela;
    private NumericControl nadmeniId;
    private NavigatorBar navigatorBar5;
    private TextControl nazivGrupe;
    private TextControl nivoMeni;
    private JButton obrisiTabelu;
    private TextControl opisMeni;
    private TextColumn textColumn1;
    private NumericControl podMeni;
    private NumericControl pozicija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton6;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TreePanel treePanel;
}
