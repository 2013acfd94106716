/*
 * Builds the cashier panel: a header form with a sales-point combo, above a grid of cashiers with
 * insert, edit, delete, save, export, filter and reload buttons and a navigator. jBinit first runs
 * the designer-built initComponents, then wires the combo's data locator, the header form's
 * controller and the grid's controller. The grid's controller also serves as its data locator.
 * Both controllers receive this panel, and the public getters expose the header form, the combo
 * and the grid. The chosen sales point is held in prodajnoMestoId. The header form starts in mode
 * 0 and is switched to mode 1 once the event queue runs the deferred task.
 */
package org.zaltefen.lastampkasa.sifarnici.kasirisva;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.SviKasiriProdajnaMestoComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class KasiriFrameSva extends javax.swing.JPanel {

    /**
     * Supplies the rows of the sales-point combo; jBinit creates it only after initComponents has
     * built the combo.
     */
    SviKasiriProdajnaMestoComboDataLocator comboLocatorProdajnaMesta = null;
    KasiriZaglavljeFrameControllerSva zaglavljeController = null;
    KasiriGridControllerSva gridController = null;
    HashSet pkMpKasaDok;
    HashSet pkMpKasaTran;
    /**
     * Read and written only through getProdajnoMesto and setProdajnoMesto, and null until a value
     * is set.
     */
    private Integer prodajnoMestoId;
    private final Connection conn = Konekcija.uzmiKonekciju();



    public KasiriFrameSva() {
        jBinit();
    }

    /**
     * Order matters here: initComponents must create the widgets before any is configured, the
     * form and grid get their controllers before the deferred mode switch, and ClientSettings is
     * constructed before its language is set.
     */
    private void jBinit() {

        // Copies the current forward traversal keys and adds a plain Enter, so Enter moves focus
        // to the next field as Tab does; the copy is needed because AWT returns an unmodifiable
        // set.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        // An empty domain table and a map of language code to resource file are handed to
        // ClientSettings below; the keys EN and SR are the codes that setLanguage chooses between.
        Hashtable<String, Domain> domains = new Hashtable();
        Hashtable<String, String> xmlFiles = new Hashtable();
        Properties props = new Properties();

        org.openswing.swing.permissions.java.ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);




        initComponents();

        comboLocatorProdajnaMesta = new SviKasiriProdajnaMestoComboDataLocator();
        // The combo asks this locator for its rows and turns each into a
        // KasiriProdajnaMestaLookupVO; all lookup columns start hidden, and only the ones made
        // visible below appear in the drop-down.
        comboProdajnaMestaId.setComboDataLocator(comboLocatorProdajnaMesta);
        comboProdajnaMestaId.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.KasiriProdajnaMestaLookupVO");
        comboProdajnaMestaId.setAllColumnVisible(false);

        //ostalo sa mog COmbo za prodamno mesto
        comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaId", "prodajnaMestaId");

        // Each link copies a lookup attribute into the attribute of the same name in the header
        // form's value object when a row is picked; code and name are the visible columns, 40 and
        // 200 pixels wide.
        comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaSifra", "prodajnaMestaSifra");
        comboProdajnaMestaId.setVisibleColumn("prodajnaMestaSifra", true);
        comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaSifra", 40);

        comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaNaziv", "prodajnaMestaNaziv");
        comboProdajnaMestaId.setVisibleColumn("prodajnaMestaNaziv", true);
        comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaNaziv", 200);

        // The header controller receives this panel, so it can reach the combo and grid through
        // the public getters.
        zaglavljeController = new KasiriZaglavljeFrameControllerSva(this);
        formZaglavljeSvedi.setFormController(zaglavljeController);

        // Mode 0 keeps the header form read-only until the deferred task below changes it.
        formZaglavljeSvedi.setMode(Consts.READONLY);
        

        //gridframe
        gridController = new KasiriGridControllerSva(this);
        // One object serves as both controller and data locator, so it handles grid edits and also
        // supplies the rows whenever the grid loads.
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With this set to false, clicking a sortable column reorders the rows already loaded
        // instead of asking the locator to load the data again in the new order.
        grid.setOrderWithLoadData(false);

        // Constructing ClientSettings makes it the shared instance that getInstance returns on the
        // next line, so this construction must come first.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(
                xmlFiles, false), domains);
        // Selects the SR entry of xmlFiles, so texts come from xml/Resources_sr.xml.
        ClientSettings.getInstance().setLanguage("SR");

        // Posted to the event queue, so the switch runs after the constructor has returned; mode 1
        // is OpenSwing's insert mode, which lets the user pick a sales point in the combo.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                formZaglavljeSvedi.setMode(Consts.INSERT);
            }
        });
    }

    /**
     * Get the value of formZaglavljeSvedi
     */
    public Form getFormZaglavljePanel() {
        return formZaglavljeSvedi;
    }

    /**
     * Exposes the combo whose chosen prodajnaMestaId, code and name are copied into the header
     * value object.
     */
    public ComboBoxVOControl getProdajnaMesta() {
        return comboProdajnaMestaId;
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Designer-generated: builds the header form, the button bar and the grid with two columns,
     * then stacks them in order inside a single Kasiri tab.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        numericControl4 = new NumericControl();
        jTabbedPaneProdaja = new JTabbedPane();
        jPanelProdaja = new JPanel();
        formZaglavljeSvedi = new Form();
        comboProdajnaMestaId = new ComboBoxVOControl();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton2 = new EditButton();
        deleteButton1 = new DeleteButton();
        saveButton2 = new SaveButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        reloadButton2 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        naziv = new TextColumn();

        // The header form's data class; the combo's attribute prodajnaMestaId and the linked code
        // and name attributes must be properties of it.
        formZaglavljeSvedi.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO");
        formZaglavljeSvedi.setLayout(new GridBagLayout());

        comboProdajnaMestaId.setAttributeName("prodajnaMestaId");
        GridBagConstraints gridBagConstraints_30 = new GridBagConstraints();
        gridBagConstraints_30.gridx = 0;
        gridBagConstraints_30.gridy = 0;
        gridBagConstraints_30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_30.anchor = GridBagConstraints.WEST;
        formZaglavljeSvedi.add(comboProdajnaMestaId, gridBagConstraints_30);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);

        jPanel1.add(editButton2);

        jPanel1.add(deleteButton1);
        jPanel1.add(saveButton2);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);

        // Besides acting as the grid's registered reload button, this button also runs
        // reloadButton2ActionPerformed on every click.
        reloadButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton2);

        jPanel1.add(navigatorBar1);

        // Registering the buttons and navigator lets the grid enable them according to its mode
        // and selection, and run their actions itself.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setInsertButton(insertButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton2);
        grid.setRowHeight(30);
        grid.setSaveButton(saveButton2);
        // Each grid row is a KasirGridVO, so the column names below must match its properties.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.KasirGridVO");

        integerColumn1.setColumnFilterable(true);
        // kasirId is sortable and filterable, but unlike naziv it gets no editable flag for edit
        // or insert.
        integerColumn1.setColumnName("kasirId");
        integerColumn1.setColumnRequired(false);
        integerColumn1.setColumnSortable(true);
        // The header text is read from the NetBeans resource bundle, while the naziv column below
        // uses a fixed string.
        integerColumn1.setHeaderColumnName(NbBundle.getMessage(KasiriFrameSva.class, "KasiriFrameSva.integerColumn1.headerColumnName")); // NOI18N
        integerColumn1.setPreferredWidth(60);

        grid.getColumnContainer().add(integerColumn1);

        naziv.setColumnFilterable(true);
        naziv.setColumnName("nazivKasira");
        naziv.setColumnRequired(false);
        naziv.setColumnSortable(true);
        // The name can be typed both when inserting and when editing a row, and since it is not
        // required, the grid's own checks accept an empty name.
        naziv.setEditableOnEdit(true);
        naziv.setEditableOnInsert(true);
        naziv.setHeaderColumnName("Ime i prezime kasira");
        naziv.setPreferredWidth(300);

        grid.getColumnContainer().add(naziv);

        GroupLayout jPanelProdajaLayout = new GroupLayout(jPanelProdaja);
        jPanelProdaja.setLayout(jPanelProdajaLayout);
        // Inside the tab, the form, the buttons and the grid stack vertically at fixed widths
        // (buttons 418, grid 432 pixels); only the grid grows in height, starting from 125 pixels.
        jPanelProdajaLayout.setHorizontalGroup(
          jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanelProdajaLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
              .addComponent(grid, GroupLayout.PREFERRED_SIZE, 432, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );
        jPanelProdajaLayout.setVerticalGroup(
          jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanelProdajaLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(grid, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
            .addContainerGap())
        );
        jTabbedPaneProdaja.addTab("Kasiri", jPanelProdaja);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The tabbed pane is fixed at 493 pixels wide and fills the panel's height between the
        // container gaps.
        layout.setHorizontalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jTabbedPaneProdaja, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        layout.setVerticalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jTabbedPaneProdaja)
            .addContainerGap())
        );
    }//GEN-END:initComponents

    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
    }//GEN-LAST:event_formWindowClosed

    /**
     * Clearing first removes the current rows, so the reload through the grid's data locator
     * starts from an empty grid.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Stores the chosen sales point for later reads through getProdajnoMesto; null is accepted and
     * simply clears it.
     */
    public void setProdajnoMesto(Integer idProdajnoMesto) {
        prodajnoMestoId = idProdajnoMesto;
    }

    public Integer getProdajnoMesto() {
        return prodajnoMestoId;
    }

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private ComboBoxVOControl comboProdajnaMestaId;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formZaglavljeSvedi;
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanelProdaja;
    private JTabbedPane jTabbedPaneProdaja;
    private NavigatorBar navigatorBar1;
    private TextColumn naziv;
    private NumericControl numericControl4;
    private ReloadButton reloadButton2;
    private SaveButton saveButton2;
    // End of variables declaration//GEN-END:variables
}
