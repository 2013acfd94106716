/*
 * Builds a panel for maintaining cashiers (the kasir table) per sales point. A header form holds a
 * sales-point combo and sits above a button bar and a grid of cashiers. Choosing a combo row goes
 * through KasiriZaglavljeFrameController.validateControl, which calls setProdajnoMesto and reloads
 * the grid. KasiriGridController then reads getProdajnoMesto both to filter the rows it loads and
 * as the sales point of each inserted cashier, so prodajnoMestoId is the value the two controllers
 * pass between them through the frame. Setup order matters: initComponents creates the widgets,
 * the combo and both controllers are wired to them afterwards, and the header form moves from
 * READONLY to INSERT only on a later event-thread pass.
 */
package org.zaltefen.lastampkasa.sifarnici.kasiri;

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
import org.zaltefen.lasta.lastampkasaapi.ProdajnaMestaReferentComboDataLocator;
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

/**
 * Also serves as the view both controllers reach their widgets from, through
 * getFormZaglavljePanel, getProdajnaMesta and getGrid.
 */
public class KasiriFrame extends javax.swing.JPanel {
    
    /**
     * Supplies the combo's rows; it is given the user from Konekcija.uzmiKorisnika() right after
     * being attached to the combo.
     */
    ProdajnaMestaReferentComboDataLocator comboLocatorProdajnaMesta=null;
    KasiriZaglavljeFrameController zaglavljeController = null;
    KasiriGridController gridController = null;
    HashSet pkMpKasaDok, pkMpKasaTran;
    /**
     * Sales point whose cashiers the grid shows; null until the header controller calls
     * setProdajnoMesto, and read again on every grid load and insert.
     */
    private Integer prodajnoMestoId;
    private final Connection conn = Konekcija.uzmiKonekciju();

    /** Creates new form KasiriFrame */
    public KasiriFrame() {
        // All construction work happens in jBinit, so the frame is wired when the constructor
        // returns, apart from the deferred switch to INSERT mode.
        jBinit();
    }
    
    /**
     * The focus keys are set first; everything after initComponents depends on the widgets it
     * creates.
     */
    private void jBinit(){

      /**
       * U slucaju da fokus pripada formi (keyListener) onda se
       * pomera (Focus Traversal Policies) na sledecu componentu 
       * u vezi sa redosledom unosa na formi
       */
      // uzmi postojece kljuceve
      Set forwardKeys = this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
      // zameni HashSet, da bi se nakon toga mogao ubaciti dodatni kljuc u set
      Set newForwardKeys = new HashSet(forwardKeys);
      // Ovde se postavlja novi set i TAB i ENTER poseduju ista svojstva...
      newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
      // opet obrisi postojeci keystroke set i postavi novi
      this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
      
        
      // Left empty, so the ClientSettings built below gets no custom domains.
      Hashtable<String, Domain> domains=new Hashtable<>();
      Hashtable<String, String> xmlFiles = new Hashtable<>();
      Properties pr=new Properties();
      ButtonsAuthorizations auth=new ButtonsAuthorizations();
      auth.addButtonAuthorization("F1",true,true,true);
      // Each language code maps to a resource XML path; the "SR" key is the one chosen with
      // setLanguage further down, so renaming it means changing both places.
      String noviXmlEn="xml/Resources_en.xml";
      String noviXmlSr="xml/Resources_sr.xml";
      xmlFiles.put("EN",noviXmlEn);
      xmlFiles.put("SR",noviXmlSr);
      // Creates every component; comboProdajnaMestaId, formZaglavljeSvedi and grid are null before
      // this call, so the combo and controller setup must come after it.
      initComponents();

       comboLocatorProdajnaMesta = new ProdajnaMestaReferentComboDataLocator();
       comboProdajnaMestaId.setComboDataLocator(comboLocatorProdajnaMesta);
       comboLocatorProdajnaMesta.setKorisnik(
         Konekcija.uzmiKorisnika());

       // Each combo row is built as this lookup VO class, so every attribute named in the links
       // below must exist on it.
       comboProdajnaMestaId.setComboValueObjectClassName(
         "org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO");
       // All lookup columns start hidden; only prodajnaMestaSifra (40 px) and prodajnaMestaNaziv
       // (200 px) are made visible further down. Each addCombo2ParentLink pairs a lookup attribute
       // with the same-named attribute of the form's value object, so picking a row fills those
       // header fields.
       comboProdajnaMestaId.setAllColumnVisible(false);
       comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaId", "prodajnaMestaId");
       comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaNaziv", "prodajnaMestaNaziv");
       comboProdajnaMestaId.addCombo2ParentLink("referentiId", "referentiId");
       comboProdajnaMestaId.addCombo2ParentLink("prezimeReferenta", "prezimeReferenta");
       comboProdajnaMestaId.addCombo2ParentLink("imeReferenta", "imeReferenta");
       comboProdajnaMestaId.addCombo2ParentLink("putanjaFiskalni", "putanjaFiskalni");
       comboProdajnaMestaId.addCombo2ParentLink("putanjaPos", "putanjaPos");
       comboProdajnaMestaId.addCombo2ParentLink("portPos", "portPos");
       comboProdajnaMestaId.addCombo2ParentLink("fiskalniUredjajiId", "fiskalniUredjajiId");       
       comboProdajnaMestaId.addCombo2ParentLink("posStampaciId", "posStampaciId");
       comboProdajnaMestaId.addCombo2ParentLink("funkcija", "funkcija");
       comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaSifra","prodajnaMestaSifra");
       comboProdajnaMestaId.setVisibleColumn("prodajnaMestaSifra", true);
       comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaSifra", 40);
       comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaNaziv",
         "prodajnaMestaNaziv");
       comboProdajnaMestaId.setVisibleColumn("prodajnaMestaNaziv", true);
       comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaNaziv", 200);

      // The header controller is attached while the form is READONLY. It later receives
      // validateControl when the combo value changes and createPersistentObject for a new header
      // object.
      zaglavljeController=new KasiriZaglavljeFrameController(this);
      formZaglavljeSvedi.setFormController(zaglavljeController);
      formZaglavljeSvedi.setMode(Consts.READONLY);

      // One object serves as both grid controller and data locator because KasiriGridController
      // implements both; its loadData already orders rows by naziv in SQL.
      gridController=new KasiriGridController(this);
      grid.setController(gridController);
      grid.setGridDataLocator(gridController);
      grid.setOrderWithLoadData(false);

      // ClientSettings is constructed with the resource factory and domains before
      // ClientSettings.getInstance() is called, so the language is set on the settings built here.
      ClientSettings clSet=new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains);
      ClientSettings.getInstance().setLanguage("SR");
      // The switch to INSERT is queued on the event thread instead of being done at once, so it
      // runs only after the constructor, including the READONLY setting above, has finished.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          formZaglavljeSvedi.setMode(Consts.INSERT); // dozvola inserta
        }
      });

    }
    
    /**
     * Used by the header controller to reach the form's current SvediZaglavljeVO.
     */
    public Form getFormZaglavljePanel(){
      return formZaglavljeSvedi;
    }

    /**
     * Used by the header controller to preselect the first sales point.
     */
    public ComboBoxVOControl getProdajnaMesta(){
      return comboProdajnaMestaId;
    }

    /**
     * Used by both controllers to clear and reload the cashier grid.
     */
    public GridControl getGrid(){
      return grid;
    }

    /**
     * Builds the widget tree. The combo sits in the header form at cell (0,0), the seven grid
     * buttons and the navigator sit left-aligned with no gaps in jPanel1, and the grid gets its
     * two columns. The three blocks are stacked inside a tab titled "Kasiri".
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

        // The header form holds a SvediZaglavljeVO, the same class KasiriZaglavljeFrameController
        // casts it to.
        formZaglavljeSvedi.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO");
        formZaglavljeSvedi.setLayout(new GridBagLayout());

        // validateControl compares against this attribute name, so a rename must be made in both
        // places.
        comboProdajnaMestaId.setAttributeName("prodajnaMestaId");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeSvedi.add(comboProdajnaMestaId, gridBagConstraints);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(insertButton1);
        jPanel1.add(editButton2);
        jPanel1.add(deleteButton1);
        jPanel1.add(saveButton2);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);
        // Besides being registered with the grid below, the reload button runs
        // reloadButton2ActionPerformed, which empties and refills the grid.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton2);
        jPanel1.add(navigatorBar1);

        // Each button is bound to the grid, which performs the matching action on its rows when
        // that button is pressed.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setInsertButton(insertButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton2);
        grid.setRowHeight(30);
        grid.setSaveButton(saveButton2);
        // Rows are KasirGridVO objects. The column names kasirId and nazivKasira must match its
        // attributes and the keys in KasiriGridController's attribute-to-column maps.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.KasirGridVO");
        // The id column is not made editable here, unlike naziv, and its header text is read from
        // the NbBundle properties for KasiriFrame.
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("kasirId");
        integerColumn1.setColumnRequired(false);
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName(NbBundle.getMessage(KasiriFrame.class, "KasiriFrame.integerColumn1.headerColumnName"));
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);

        // The name is the only column editable on insert and on edit, and it is the only
        // user-entered value that insertRecords and updateRecords store.
        naziv.setColumnFilterable(true);
        naziv.setColumnName("nazivKasira");
        naziv.setColumnRequired(false);
        naziv.setColumnSortable(true);
        naziv.setEditableOnEdit(true);
        naziv.setEditableOnInsert(true);
        naziv.setHeaderColumnName("Ime i prezime kasira");
        naziv.setPreferredWidth(300);
        grid.getColumnContainer().add(naziv);

        GroupLayout jPanelProdajaLayout = new GroupLayout(jPanelProdaja);
        jPanelProdaja.setLayout(jPanelProdajaLayout);
        // Horizontally the three blocks share one left-aligned column, and the grid's preferred
        // width is 411 pixels.
        jPanelProdajaLayout.setHorizontalGroup(
            jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelProdajaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the form comes first, then an unrelated gap, the buttons, a related gap and
        // the grid. The grid is the only part that grows (maximum Short.MAX_VALUE) from a
        // preferred height of 125.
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
        // The tab pane keeps a fixed 472 pixel width and fills the height between container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPaneProdaja, GroupLayout.PREFERRED_SIZE, 472, GroupLayout.PREFERRED_SIZE)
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
   * clearData empties the rows before reloadData, so the grid calls loadData again and picks up
   * the current prodajnoMestoId.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
    grid.clearData();
    grid.reloadData();
  }//GEN-LAST:event_reloadButton2ActionPerformed

  /**
   * Called by KasiriZaglavljeFrameController.promenjenProdMes; the grid controller reads the value
   * through getProdajnoMesto on every load and insert.
   */
  public void setProdajnoMesto(Integer idProdajnoMesto){
      prodajnoMestoId=idProdajnoMesto;
  }
  public Integer getProdajnoMesto(){
      return prodajnoMestoId;
  }
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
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
