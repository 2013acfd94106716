/*
 * Builds a Swing panel for retail orders: a header form for subject, object, date, number and
 * status, and a tabbed pane holding the order lines, a grid of completed orders and a free-text
 * description. The header form starts in insert mode, and pressing Enter in the number field hands
 * the number to the document controller. The line and description forms start read-only. The lines
 * grid is linked to the line form by mpPorudzbinaTranId and has a bold footer that sums the
 * quantities of the loaded rows. Key handling on the article and quantity fields drives fast
 * entry: Enter moves from article to quantity, then saves and starts the next line.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.SubjektReferentComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranGridVO;
import org.zaltefen.lastampkasa.popis.ObjektComboDataLocator;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/** Maloprodajne porudzbine: zaglavlje (subjekt, objekat, broj), stavke, uradjene porudzbine i opis. */
public class PorudzbinaFrame extends JPanel {

    /**
     * Controllers for the header, line and description forms and for both grids, each created in
     * the constructor with this panel. The two grid controllers also act as their grids' data
     * locators.
     */
    PorudzbinaDokDetaljFrameController dokController = null;
    PorudzbinaDetaljFrameController formController = null;
    PorudzbinaOpisFrameController opisController = null;
    PorudzbinaGridController gridController = null;
    PorudzbinaPregledGridController pregledController = null;
    SubjektReferentComboDataLocator comboLocatorSub = null;
    ObjektComboDataLocator comboLocatorObjekt = null;
    /**
     * Key attribute set that poveziSaGrid() uses to link the line form to the lines grid.
     */
    HashSet pkStavke;

    public PorudzbinaFrame() {
        initComponents();
        // One domain is shared by the header status combo and the completed-orders status column,
        // so both show the same text for a code.
        Domain statusDomain = new Domain("STATUS_PORUDZBINE");
        String[] statusi = {"Neobrađeno", "Naručeno", "Terminal", "Izvoz", "Nije na lageru", "Rezervisano", "Izmenjeno", "Seobe", "Pripremljeno"};
        for (int i = 0; i < statusi.length; i++) {
            // Codes are array positions 0 to 8, and each description is prefixed with its code;
            // for example, code 1 reads 1-Naručeno. Inserting or reordering array entries changes
            // the label that every stored code shows.
            statusDomain.addDomainPair(i, i + "-" + statusi[i]);
        }
        status.setDomain(statusDomain);
        statusKolona.setDomain(statusDomain);

        comboLocatorSub = new SubjektReferentComboDataLocator();
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Only subjektiId is copied from the chosen subject into the header; the code and short
        // name are shown in the list but not copied.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setVisibleColumn("kratakNaziv", true);
        comboLocatorObjekt = new ObjektComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ObjektiLookupVO");
        objekt.setAllColumnVisible(false);
        // The object's id, code and name are all copied into the header value object, and only
        // code and name are shown in the list.
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);

        // Each form gets its own controller, and the grid controller serves both as controller and
        // as data locator.
        dokController = new PorudzbinaDokDetaljFrameController(this);
        formDokument.setFormController(dokController);
        formController = new PorudzbinaDetaljFrameController(this);
        formStavke.setFormController(formController);
        opisController = new PorudzbinaOpisFrameController(this);
        formOpis.setFormController(opisController);
        gridController = new PorudzbinaGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        grid.setAutoLoadData(false);
        grid.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                // The footer total is computed on the client from the rows currently in the grid's
                // table model, without a database query. Ukupno goes in the article name column,
                // and only the quantity is filled.
                MpPorudzbinaTranGridVO vo = new MpPorudzbinaTranGridVO();
                vo.setNazivArtikla("Ukupno");
                BigDecimal ukupno = BigDecimal.ZERO;
                // Null quantities are skipped. For example, loaded quantities 2.5, null and 1.25
                // give 3.75, shown as 3.750 because the quantity column has three decimals.
                for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
                    BigDecimal kolicina = ((MpPorudzbinaTranGridVO) grid.getVOListTableModel().getObjectForRow(i)).getKolicina();
                    ukupno = kolicina == null ? ukupno : ukupno.add(kolicina);
                }
                vo.setKolicina(ukupno);
                ArrayList rows = new ArrayList();
                rows.add(vo);
                return new VOListResponse(rows, false, rows.size());
            }
        });
        // Every footer cell gets a light gray background (220, 220, 220) and a bold font at the
        // default size.
        grid.setBottomGridController(new GridController() {
            public Color getBackgroundColor(int row, String attributeName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });
        // The completed-orders grid has its own controller and locator. With auto loading off, it
        // stays empty until the Urađene porudžbine button reloads it.
        pregledController = new PorudzbinaPregledGridController(this);
        gridUradjene.setController(pregledController);
        gridUradjene.setGridDataLocator(pregledController);
        gridUradjene.setOrderWithLoadData(false);
        gridUradjene.setAutoLoadData(false);

        // The header starts in insert mode so a new order can be typed right away. While the line
        // form is read-only, stavkaKeyReleased() ignores Enter.
        formStavke.setMode(Consts.READONLY);
        formOpis.setMode(Consts.READONLY);
        formDokument.setMode(Consts.INSERT);
        poveziSaGrid();
        // Selecting the first subject is queued on the event dispatch thread, so it runs after the
        // current event work finishes. If the combo has no rows by then, nothing is selected.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Accessors return the live forms, grids, tab pane, combos, locator, description controller
     * and line controls held in fields, not copies.
     */
    public Form getFormDokumentPanel() {
        return formDokument;
    }

    public Form getFormStavkePanel() {
        return formStavke;
    }

    public Form getFormOpis() {
        return formOpis;
    }

    public GridControl getGrid() {
        return grid;
    }

    public GridControl getGridUradjene() {
        return gridUradjene;
    }

    public JTabbedPane getJTabbedPane() {
        return jTabbedPane;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    public ObjektComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public PorudzbinaOpisFrameController getPorudzbinaDetaljOpisController() {
        return opisController;
    }

    public DateControl getDatum() {
        return datum;
    }

    public NumericControl getBroj() {
        return broj;
    }

    public TextControl getTextArtikal() {
        return textArtikal;
    }

    public TextControl getNazivArtikal() {
        return nazivArtikal;
    }

    public TextControl getJmerArtikal() {
        return jmerArtikal;
    }

    public NumericControl getKolicina() {
        return kolicina;
    }

    public LabelControl getLabelKolicina() {
        return labelKolicina;
    }

    /**
     * Links the line form to the lines grid by mpPorudzbinaTranId. The three true flags reload the
     * grid after an insert, update or delete through the form, and navigatorBar2 is shared by
     * both.
     */
    public final void poveziSaGrid() {
        pkStavke = new HashSet();
        pkStavke.add("mpPorudzbinaTranId");
        formStavke.linkGrid(grid, pkStavke, true, true, true, navigatorBar2);
    }

    /**
     * Creates every control, then binds and places them. The header binds to MpPorudzbinaDokVO,
     * the line form to MpPorudzbinaTranVO, the description to MpPorudzbinaOpisVO, and the grids to
     * their grid value objects.
     */
    private void initComponents() {
        formDokument = new Form();
        subjekt = new ComboBoxVOControl();
        objekt = new ComboBoxVOControl();
        datum = new DateControl();
        broj = new NumericControl();
        status = new ComboBoxControl();
        jPanelDokument = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        prikazUradjene = new JButton();
        jTabbedPane = new JTabbedPane();
        jPanelStavke = new JPanel();
        jPanel1 = new JPanel();
        reloadButton2 = new ReloadButton();
        deleteButton2 = new DeleteButton();
        exportButton2 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        jPanel2 = new JPanel();
        insertButton3 = new InsertButton();
        editButton3 = new EditButton();
        saveButton3 = new SaveButton();
        reloadButton3 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formStavke = new Form();
        textArtikal = new TextControl();
        nazivArtikal = new TextControl();
        jmerArtikal = new TextControl();
        labelKolicina = new LabelControl();
        kolicina = new NumericControl();
        opisArtikla = new TextControl();
        jPanelUradjene = new JPanel();
        jPanel3 = new JPanel();
        reloadButton4 = new ReloadButton();
        deleteButton4 = new DeleteButton();
        filterButton4 = new FilterButton();
        exportButton4 = new ExportButton();
        gridUradjene = new GridControl();
        statusKolona = new ComboColumn();
        jPanelOpis = new JPanel();
        jPanel4 = new JPanel();
        insertButton5 = new InsertButton();
        editButton5 = new EditButton();
        saveButton5 = new SaveButton();
        deleteButton5 = new DeleteButton();
        formOpis = new Form();
        opis = new TextAreaControl();

        formDokument.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaDokVO");
        formDokument.setInsertButton(insertButton1);
        formDokument.setEditButton(editButton1);
        formDokument.setSaveButton(saveButton1);
        formDokument.setReloadButton(reloadButton1);
        formDokument.setDeleteButton(deleteButton1);
        formDokument.setLayout(new GridBagLayout());
        subjekt.setAttributeName("subjektiId");
        subjekt.setRequired(true);
        polje(formDokument, "Subjekt", subjekt, 0, 0, 150);
        objekt.setAttributeName("objektiId");
        objekt.setRequired(true);
        polje(formDokument, "Objekat", objekt, 2, 0, 150);
        datum.setAttributeName("datum");
        datum.setRequired(true);
        polje(formDokument, "Datum", datum, 0, 1, 40);
        broj.setAttributeName("brojPorudzbine");
        broj.setDecimals(1);
        broj.setRequired(true);
        broj.setToolTipText("Enter: nova ili postojeća porudžbina sa tim brojem");
        broj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Only Enter with a non-empty number reaches the document controller; Enter on an
                // empty field and all other keys are ignored here.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && broj.getText().length() > 0) {
                    dokController.izabranBroj();
                }
            }
        });
        // Header layout: subject and object on row 0, date, number and status on row 1, with each
        // label and control taking two columns.
        polje(formDokument, "Broj", broj, 2, 1, 60);
        status.setAttributeName("status");
        polje(formDokument, "Status", status, 4, 1, 60);
        jPanelDokument.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanelDokument.add(insertButton1);
        jPanelDokument.add(editButton1);
        jPanelDokument.add(saveButton1);
        jPanelDokument.add(reloadButton1);
        jPanelDokument.add(deleteButton1);
        prikazUradjene.setText("Urađene porudžbine");
        prikazUradjene.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Index 1 is the completed-orders tab because tabs are added in the order Stavke,
                // Urađene porudžbine, Opis; reordering the addTab calls changes which tab is
                // selected here.
                jTabbedPane.setVisible(true);
                jTabbedPane.setSelectedIndex(1);
                // The grid is cleared and reloaded on every press, so it always reflects a fresh
                // load.
                gridUradjene.clearData();
                gridUradjene.reloadData();
            }
        });
        jPanelDokument.add(prikazUradjene);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton2);
        jPanel1.add(deleteButton2);
        jPanel1.add(exportButton2);
        jPanel1.add(navigatorBar1);
        // The lines grid has no insert, edit or save buttons; lines are entered through the line
        // form below it.
        grid.setReloadButton(reloadButton2);
        grid.setDeleteButton(deleteButton2);
        grid.setExportButton(exportButton2);
        grid.setNavBar(navigatorBar1);
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranGridVO");
        kolona(grid, new IntegerColumn(), "mpPorudzbinaTranId", "ID", 60);
        // Columns appear in call order. The article id column is added but hidden, so its value
        // stays in the row without being displayed.
        kolona(grid, new IntegerColumn(), "artikliId", "Artikal ID", 60).setColumnVisible(false);
        kolona(grid, new TextColumn(), "sifra", "Šifra", 90);
        kolona(grid, new TextColumn(), "nazivArtikla", "Naziv artikla", 300);
        kolona(grid, new TextColumn(), "jmerArtikla", "Jmer", 50);
        // Three decimals match the quantity control in the line form.
        DecimalColumn kolicinaKolona = new DecimalColumn();
        kolicinaKolona.setDecimals(3);
        kolona(grid, kolicinaKolona, "kolicina", "Količina", 100);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(insertButton3);
        jPanel2.add(editButton3);
        jPanel2.add(saveButton3);
        jPanel2.add(reloadButton3);
        jPanel2.add(navigatorBar2);
        formStavke.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranVO");
        formStavke.setInsertButton(insertButton3);
        formStavke.setEditButton(editButton3);
        formStavke.setSaveButton(saveButton3);
        formStavke.setReloadButton(reloadButton3);
        formStavke.setLayout(new GridBagLayout());
        textArtikal.setAttributeName("textArtikal");
        textArtikal.setRequired(true);
        textArtikal.setToolTipText("Šifra, naziv ili bar kod artikla");
        // Keys released in the article field go to stavkaKeyReleased() as the article step.
        textArtikal.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                stavkaKeyReleased(evt, false);
            }
        });
        polje(formStavke, "Artikal", textArtikal, 0, 0, 80);
        nazivArtikal.setAttributeName("nazivArtikla");
        // Name and unit are display-only controls bound to nazivArtikla and jmerArtikla. With null
        // labels they sit in columns 2 and 3, right after the article field.
        nazivArtikal.setEnabled(false);
        polje(formStavke, null, nazivArtikal, 2, 0, 250);
        jmerArtikal.setAttributeName("jmerArtikla");
        jmerArtikal.setEnabled(false);
        polje(formStavke, null, jmerArtikal, 3, 0, 30);
        // The quantity label is placed as a control of its own in column 0 of row 1, so the
        // quantity field lands in column 1 under the article field; getLabelKolicina() exposes
        // this label.
        labelKolicina.setLabel("Količina");
        polje(formStavke, null, labelKolicina, 0, 1, 0);
        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(3);
        kolicina.setRequired(true);
        kolicina.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                stavkaKeyReleased(evt, true);
            }
        });
        polje(formStavke, null, kolicina, 1, 1, 80);
        opisArtikla.setAttributeName("opisArtikla");
        polje(formStavke, "Opis", opisArtikla, 2, 1, 250);

        // Each tab stacks its toolbar and content top to bottom with BoxLayout.
        jPanelStavke.setLayout(new BoxLayout(jPanelStavke, BoxLayout.Y_AXIS));
        jPanelStavke.add(jPanel1);
        jPanelStavke.add(grid);
        jPanelStavke.add(jPanel2);
        jPanelStavke.add(formStavke);
        jTabbedPane.addTab("Stavke", jPanelStavke);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel3.add(reloadButton4);
        jPanel3.add(deleteButton4);
        jPanel3.add(filterButton4);
        jPanel3.add(exportButton4);
        gridUradjene.setReloadButton(reloadButton4);
        gridUradjene.setDeleteButton(deleteButton4);
        gridUradjene.setFilterButton(filterButton4);
        gridUradjene.setExportButton(exportButton4);
        gridUradjene.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaPregledGridVO");
        kolona(gridUradjene, new IntegerColumn(), "mpPorudzbinaDokId", "ID", 60);
        // In the completed-orders grid the subject, object and object code columns are hidden. The
        // id column is only sortable, while number, date and status are also made filterable.
        kolona(gridUradjene, new IntegerColumn(), "subjektiId", "Subjekt", 60).setColumnVisible(false);
        kolona(gridUradjene, new IntegerColumn(), "objektiId", "Objekat", 60).setColumnVisible(false);
        kolona(gridUradjene, new IntegerColumn(), "objektiSifra", "Šifra objekta", 60).setColumnVisible(false);
        kolona(gridUradjene, new IntegerColumn(), "broj", "Broj", 80).setColumnFilterable(true);
        kolona(gridUradjene, new DateColumn(), "datum", "Datum", 100).setColumnFilterable(true);
        kolona(gridUradjene, statusKolona, "status", "Status", 150).setColumnFilterable(true);
        jPanelUradjene.setLayout(new BoxLayout(jPanelUradjene, BoxLayout.Y_AXIS));
        jPanelUradjene.add(jPanel3);
        jPanelUradjene.add(gridUradjene);
        jTabbedPane.addTab("Urađene porudžbine", jPanelUradjene);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel4.add(insertButton5);
        jPanel4.add(editButton5);
        jPanel4.add(saveButton5);
        jPanel4.add(deleteButton5);
        // The description form has its own insert, edit, save and delete buttons. It is not linked
        // to a grid.
        formOpis.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaOpisVO");
        formOpis.setInsertButton(insertButton5);
        formOpis.setEditButton(editButton5);
        formOpis.setSaveButton(saveButton5);
        formOpis.setDeleteButton(deleteButton5);
        formOpis.setLayout(new GridBagLayout());
        opis.setAttributeName("opis");
        // The text area has no other label and gets 400 extra pixels of width through polje().
        polje(formOpis, "Opis porudžbine", opis, 0, 0, 400);
        jPanelOpis.setLayout(new BoxLayout(jPanelOpis, BoxLayout.Y_AXIS));
        jPanelOpis.add(jPanel4);
        jPanelOpis.add(formOpis);
        jTabbedPane.addTab("Opis", jPanelOpis);

        // Stacks the header buttons, header form and tab pane; only the tab pane stretches
        // (preferred 900 by 450 pixels, no maximum).
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelDokument, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formDokument, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanelDokument, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formDokument, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Sets a column's name, header and preferred width, makes it sortable and appends it, so
     * columns appear in call order. Columns are not filterable unless the caller makes them so;
     * returning the column lets callers hide it or make it filterable in one statement.
     */
    private static Column kolona(GridControl grid, Column kolona, String atribut, String naslov, int sirina) {
        kolona.setColumnName(atribut);
        kolona.setColumnSortable(true);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
        return kolona;
    }

    /**
     * Places an optional right-aligned label in column x and the left-aligned control in x + 1;
     * with a null label the control takes column x. sirina becomes ipadx, which widens the control
     * by that many pixels.
     */
    private static void polje(JPanel panel, String tekst, Component kontrola, int x, int y, int sirina) {
        GridBagConstraints gridBagConstraints;
        if (tekst != null) {
            LabelControl labela = new LabelControl();
            labela.setLabel(tekst);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = x;
            gridBagConstraints.gridy = y;
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
            gridBagConstraints.insets = new Insets(1, 5, 0, 0);
            panel.add(labela, gridBagConstraints);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = tekst != null ? x + 1 : x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.ipadx = sirina;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        panel.add(kontrola, gridBagConstraints);
    }

    /** Enter na artiklu: provera ponovljenog artikla pa kolicina; Enter na kolicini: upis i nova stavka; Esc: prekid */
    private void stavkaKeyReleased(KeyEvent evt, boolean naKolicini) {
        // Esc cancels line entry in any mode, including read-only.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formController.prekidUnosaStavke();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER && formStavke.getMode() != Consts.READONLY) {
            // Reached only for Enter while the line form is not read-only; naKolicini tells which
            // field raised the event.
            if (!naKolicini) {
                // In edit mode the article is not rechecked and focus goes straight to quantity.
                // Otherwise proveraArtikla() runs and focus moves only when it returns false; a
                // true result keeps focus on the article field.
                if (formStavke.getMode() == Consts.EDIT || !formController.proveraArtikla()) {
                    kolicina.requestFocus();
                }
            } else {
                // The mode is read before save() because saving can change it, and only an insert
                // should roll on to a fresh line.
                int mode = formStavke.getMode();
                // After a successful save the grid is cleared and reloaded to show the stored
                // line. After a failed save this method does nothing more.
                if (formStavke.save()) {
                    grid.clearData();
                    grid.reloadData();
                    // After an insert the form goes back to insert mode with focus on the article
                    // field, so lines can be typed one after another. After an edit it stays in
                    // whatever mode save() left.
                    if (mode == Consts.INSERT) {
                        formStavke.setMode(Consts.INSERT);
                        textArtikal.requestFocus();
                    }
                }
            }
        }
    }

    private Form formDokument;
    private ComboBoxVOControl subjekt;
    private ComboBoxVOControl objekt;
    private DateControl datum;
    private NumericControl broj;
    private ComboBoxControl status;
    private JPanel jPanelDokument;
    private InsertButton insertButton1;
    private EditButton editButton1;
    private SaveButton saveButton1;
    private ReloadButton reloadButton1;
    private DeleteButton deleteButton1;
    private JButton prikazUradjene;
    private JTabbedPane jTabbedPane;
    private JPanel jPanelStavke;
    private JPanel jPanel1;
    private ReloadButton reloadButton2;
    private DeleteButton deleteButton2;
    private ExportButton exportButton2;
    private NavigatorBar navigatorBar1;
    private GridControl grid;
    private JPanel jPanel2;
    private InsertButton insertButton3;
    private EditButton editButton3;
    private SaveButton saveButton3;
    private ReloadButton reloadButton3;
    private NavigatorBar navigatorBar2;
    private Form formStavke;
    private TextControl textArtikal;
    private TextControl nazivArtikal;
    private TextControl jmerArtikal;
    private LabelControl labelKolicina;
    private NumericControl kolicina;
    private TextControl opisArtikla;
    private JPanel jPanelUradjene;
    private JPanel jPanel3;
    private ReloadButton reloadButton4;
    private DeleteButton deleteButton4;
    private FilterButton filterButton4;
    private ExportButton exportButton4;
    private GridControl gridUradjene;
    private ComboColumn statusKolona;
    private JPanel jPanelOpis;
    private JPanel jPanel4;
    private InsertButton insertButton5;
    private EditButton editButton5;
    private SaveButton saveButton5;
    private DeleteButton deleteButton5;
    private Form formOpis;
    private TextAreaControl opis;
}
