/*
 * Builds a price-list screen from three linked OpenSwing parts: a header form whose object and
 * article combos and checkboxes serve as the criteria, a grid of price rows loaded through
 * CenovnikGridController, and an item form linked to the grid by cenovnikId. The constructor
 * builds the controls, attaches the combo data locators and the three controllers, which each
 * receive this panel, and then defers the first load to the event queue. Prikaži, Izbor artikla
 * and Štampa cenovnika each end by clearing and reloading the grid; the last two first change the
 * criteria or the grid filter. The getters give code that holds this panel access to its controls.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ObjektReferentCenovnikComboDataLocator;
import org.zaltefen.lastampkasa.sifarnici.SifarniciJDialog;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateTimeColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/** Maloprodajni cenovnik po objektu: zaglavlje (objekat, artikal), stavke cenovnika u gridu i forma stavke. */
public class CenovnikFrame extends JPanel {

    /**
     * All three controllers are created in the constructor after initComponents, so they are still
     * null while the controls and their listeners are being built.
     */
    CenovnikZaglavljeDetaljFrameController zaglController = null;
    CenovnikDetaljFrameController formController = null;
    CenovnikGridController gridController = null;
    ObjektReferentCenovnikComboDataLocator comboLocatorObjekt = null;
    ArtikalCenovnikComboDataLocator comboLocatorArtikal = null;
    /**
     * Created once and reused for every Izbor artikla click; the choice is read through getIzbor
     * right after setVisible(true), so that flow relies on the call returning only once the dialog
     * is closed.
     */
    SifarniciJDialog seld = new SifarniciJDialog(null, true);
    /**
     * Key attribute set passed to linkGrid; poveziSaGrid fills it with cenovnikId alone.
     */
    HashSet pkCenovnikId;
    /** cenovnik_id stavke koju posle ucitavanja grida treba odabrati (0 = prva) */
    private int id = 0;

    /**
     * initComponents runs first because every later step uses controls it creates.
     */
    public CenovnikFrame() {
        initComponents();
        comboLocatorObjekt = new ObjektReferentCenovnikComboDataLocator();
        comboLocatorObjekt.setKorisnik(Konekcija.uzmiKorisnika());
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ObjektiLookupVO");
        // Hides every lookup column, then shows only objektiSifra and objektiNaziv again;
        // objektiId is still copied into the header value object through its combo-to-parent link.
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);

        comboLocatorArtikal = new ArtikalCenovnikComboDataLocator();
        artikal.setComboDataLocator(comboLocatorArtikal);
        artikal.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ArtikliCenovnikLookupVO");
        // Same pattern as the object combo: only artikliSifra and artikliNaziv are visible, while
        // artikliId and artikliJmer are copied to the header but not shown.
        artikal.setAllColumnVisible(false);
        artikal.addCombo2ParentLink("artikliId", "artikliId");
        artikal.addCombo2ParentLink("artikliSifra", "artikliSifra");
        artikal.setVisibleColumn("artikliSifra", true);
        artikal.addCombo2ParentLink("artikliNaziv", "artikliNaziv");
        artikal.setVisibleColumn("artikliNaziv", true);
        artikal.addCombo2ParentLink("artikliJmer", "artikliJmer");

        zaglController = new CenovnikZaglavljeDetaljFrameController(this);
        formZaglavlje.setFormController(zaglController);
        formController = new CenovnikDetaljFrameController(this);
        formStavke.setFormController(formController);
        // The grid controller is both the grid's controller and its data locator, so each
        // reloadData fetches rows through it; it can read the header criteria through this panel's
        // getters.
        gridController = new CenovnikGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // The item form starts read-only, and the header starts in INSERT mode so its criteria
        // controls are editable from the start.
        formStavke.setMode(Consts.READONLY);
        formZaglavlje.setMode(Consts.INSERT);
        // The object filter is on by default, so the first load is narrowed to the object chosen
        // below.
        izabranObjekt.setSelected(true);
        poveziSaGrid();
        // Deferred so the first load runs after the constructor returns. Index 0 is selected only
        // when the combo has rows, which avoids an out-of-range selection; with an empty combo the
        // grid still reloads with no object chosen.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (objekt.getRowCount() > 0) {
                    objekt.setSelectedIndex(0);
                }
                grid.clearData();
                grid.reloadData();
            }
        });
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormStavkePanel() {
        return formStavke;
    }

    public GridControl getGrid() {
        return grid;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    public ComboBoxVOControl getArtikalCombo() {
        return artikal;
    }

    public ArtikalCenovnikComboDataLocator getArtikalCenovnikComboLocator() {
        return comboLocatorArtikal;
    }

    public CheckBoxControl getIzabranObjekt() {
        return izabranObjekt;
    }

    public CheckBoxControl getIzabranArtikal() {
        return izabranArtikal;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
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

    public SifarniciJDialog getSeld() {
        return seld;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Links formStavke to the grid by cenovnikId, so the selected grid row is loaded into the item
     * form and navigatorBar2 moves through the grid rows. Each call builds a new key set. The
     * method is final because the constructor calls it, and a subclass therefore cannot override
     * it.
     */
    public final void poveziSaGrid() {
        pkCenovnikId = new HashSet();
        pkCenovnikId.add("cenovnikId");
        formStavke.linkGrid(grid, pkCenovnikId, true, true, true, navigatorBar2);
    }

    /**
     * Every control is created before any is configured, because the listeners and grid wiring
     * below refer to these fields; the panel then stacks the header, the grid toolbar, the grid,
     * the item toolbar and the item form.
     */
    private void initComponents() {
        formZaglavlje = new Form();
        objekt = new ComboBoxVOControl();
        izabranObjekt = new CheckBoxControl();
        sifraArtikla = new TextControl();
        artikal = new ComboBoxVOControl();
        izabranArtikal = new CheckBoxControl();
        prikazi = new JButton();
        izborArtikla = new JButton();
        jPanel1 = new JPanel();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        srediCenovnik = new JButton();
        kalkulacija = new JButton();
        stampa = new JButton();
        formStavke = new Form();
        textArtikal = new TextControl();
        nazivArtikal = new TextControl();
        jmerArtikal = new TextControl();
        mpCena = new NumericControl();
        datum = new DateControl();

        // The attribute names set on the header controls must match properties of this value
        // object class, since OpenSwing binds controls to it by name.
        formZaglavlje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());
        objekt.setAttributeName("objektiId");
        polje(formZaglavlje, "Objekat", objekt, 0, 0, 200);
        izabranObjekt.setText("Samo odabrani objekat");
        izabranObjekt.setAttributeName("izabranObjekt");
        // Without a label, the checkbox takes column 2 of row 0, right next to the object combo at
        // column 1 (its label is at column 0).
        polje(formZaglavlje, null, izabranObjekt, 2, 0, 0);
        sifraArtikla.setAttributeName("sifraArtikla");
        sifraArtikla.setToolTipText("Šifra, naziv ili bar kod artikla");
        polje(formZaglavlje, "Artikal", sifraArtikla, 0, 1, 80);
        artikal.setAttributeName("artikliId");
        // The article combo sits at column 2 of row 1, beside sifraArtikla at column 1; prikazi
        // and izabranArtikal share column 3 on rows 0 and 1, and izborArtikla takes column 4.
        polje(formZaglavlje, null, artikal, 2, 1, 200);
        izabranArtikal.setText("Samo odabrani artikal");
        izabranArtikal.setAttributeName("izabranArtikal");
        polje(formZaglavlje, null, izabranArtikal, 3, 1, 0);
        prikazi.setText("Prikaži");
        prikazi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Drops the current rows, then reloads through the grid controller using whatever
                // the header controls hold now.
                grid.clearData();
                grid.reloadData();
            }
        });
        polje(formZaglavlje, null, prikazi, 3, 0, 0);
        izborArtikla.setText("Izbor artikla");
        izborArtikla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izborArtiklaActionPerformed(evt);
            }
        });
        polje(formZaglavlje, null, izborArtikla, 4, 1, 0);

        // Grid toolbar: the buttons are registered with the grid below, so OpenSwing drives them
        // from the grid's state.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(editButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        grid.setEditButton(editButton1);
        grid.setSaveButton(saveButton1);
        grid.setReloadButton(reloadButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setFilterButton(filterButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // Each column name added below must be a property of this grid value object class.
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiGridVO");
        // Columns appear left to right in the order they are added.
        kolona(new IntegerColumn(), "cenovnikId", "ID", 60);
        kolona(new IntegerColumn(), "objektiSifra", "Objekat", 60);
        kolona(new TextColumn(), "objektiNaziv", "Naziv objekta", 150);
        kolona(new TextColumn(), "artikliSifra", "Šifra", 80);
        kolona(new TextColumn(), "artikliNaziv", "Naziv artikla", 250);
        kolona(new TextColumn(), "artikliJmer", "Jmer", 50);
        // Prices show 2 decimals with thousands grouping; this is the only column here marked
        // editable when the grid is in edit mode.
        DecimalColumn cena = new DecimalColumn();
        cena.setDecimals(2);
        cena.setGrouping(true);
        cena.setEditableOnEdit(true);
        kolona(cena, "mpCena", "MP cena", 100);
        kolona(new DateTimeColumn(), "datum", "Datum cene", 130);
        DecimalColumn stopa = new DecimalColumn();
        stopa.setDecimals(2);
        kolona(stopa, "stopa", "PDV %", 60);

        // Item toolbar: the insert, edit, save and reload buttons drive formStavke, followed by
        // three action buttons.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(insertButton2);
        jPanel2.add(editButton2);
        jPanel2.add(saveButton2);
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);
        srediCenovnik.setText("Sredi cenovnik");
        srediCenovnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // formController is read when the button is clicked, by which time the constructor
                // has set it.
                formController.srediCenovnik();
            }
        });
        jPanel2.add(srediCenovnik);
        kalkulacija.setText("Kalkulacija cena");
        kalkulacija.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                formController.kalkulacijaCena();
            }
        });
        jPanel2.add(kalkulacija);
        stampa.setText("Štampa cenovnika");
        stampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel2.add(stampa);

        formStavke.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiVO");
        formStavke.setInsertButton(insertButton2);
        formStavke.setEditButton(editButton2);
        formStavke.setSaveButton(saveButton2);
        formStavke.setReloadButton(reloadButton2);
        formStavke.setLayout(new GridBagLayout());
        // Required, and disabled in edit mode, so an existing price row keeps its article and only
        // mpCena and datum can be changed.
        textArtikal.setAttributeName("textArtikal");
        textArtikal.setRequired(true);
        textArtikal.setEnabledOnEdit(false);
        textArtikal.setToolTipText("Šifra, naziv ili bar kod artikla");
        polje(formStavke, "Artikal", textArtikal, 0, 0, 80);
        nazivArtikal.setAttributeName("nazivArtikla");
        // nazivArtikal and jmerArtikal stay disabled and only display values.
        nazivArtikal.setEnabled(false);
        polje(formStavke, null, nazivArtikal, 2, 0, 250);
        jmerArtikal.setAttributeName("jmerArtikla");
        jmerArtikal.setEnabled(false);
        polje(formStavke, null, jmerArtikal, 3, 0, 30);
        mpCena.setAttributeName("mpCena");
        mpCena.setDecimals(2);
        mpCena.setRequired(true);
        polje(formStavke, "MP cena", mpCena, 0, 1, 80);
        datum.setAttributeName("datum");
        datum.setDateType(2);
        polje(formStavke, "Datum cene", datum, 2, 1, 60);

        // Stacks the five parts flush left; only the grid grows, from a preferred size of 1000 by
        // 350, while the other parts keep their preferred sizes.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Adds one column that can be sorted and filtered, named after a property of the grid value
     * object, with the given header text and preferred width.
     */
    private void kolona(Column kolona, String atribut, String naslov, int sirina) {
        kolona.setColumnName(atribut);
        kolona.setColumnSortable(true);
        kolona.setColumnFilterable(true);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Places an optional label and a control on one GridBag row. With a label, the label takes
     * column x and the control column x+1; without one, the control takes column x. For example,
     * polje(formZaglavlje, "Artikal", sifraArtikla, 0, 1, 80) puts the label at (0,1) and the
     * field at (1,1), with ipadx making the field 80 px wider than its minimum.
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

    /** lista artikala cenovnika objekta za izbor; odabran artikal postaje filter cenovnika */
    private void izborArtiklaActionPerformed(ActionEvent evt) {
        // The grid controller prepares seld before it is shown; a null choice afterwards leaves
        // the combo, checkbox and grid unchanged.
        gridController.napuniArtikliIzbor();
        seld.setVisible(true);
        if (seld.getIzbor() != null) {
            // setArtikal(0) and reloadItems run before setValue, so the combo list is refreshed
            // before the chosen value is applied; the article checkbox is then ticked so the
            // reload is narrowed to that article.
            comboLocatorArtikal.setArtikal(0);
            artikal.reloadItems();
            artikal.setValue(seld.getIzbor());
            izabranArtikal.setSelected(true);
            grid.clearData();
            grid.reloadData();
        }
    }

    /** cenovnik sa promenama cena u odabranom vremenu (datum i vreme od-do), za stampu preko izvoza */
    private void stampaActionPerformed(ActionEvent evt) {
        // The result is used only when getPotvrda returns 1 and both dates are set; in every other
        // case the grid filter and rows stay as they were.
        StampaCenovnikTimeDialog dialog = new StampaCenovnikTimeDialog(null, true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        if (dialog.getPotvrda() == 1 && dialog.getPrviDatum() != null && dialog.getDrugiDatum() != null) {
            // Replaces the grid filter on datum with a closed range: the first date at its time,
            // or 00:00:00 if none, up to the second date at its time, or 23:59:59 if none.
            grid.setFilter("datum", new FilterWhereClause("datum", ">=", vreme(dialog.getPrviDatum(), dialog.getPrvoVreme(), "00:00:00")),
                    new FilterWhereClause("datum", "<=", vreme(dialog.getDrugiDatum(), dialog.getDrugoVreme(), "23:59:59")));
            grid.clearData();
            grid.reloadData();
        }
    }

    /**
     * Joins the date part of dan, which java.sql.Date prints as yyyy-mm-dd, with a time. A null or
     * blank vreme gives podrazumevano. Otherwise the trimmed vreme gets podrazumevano from index 5
     * appended: "14:15" with "00:00:00" gives "14:15:00", and with "23:59:59" gives "14:15:59". A
     * vreme that is not in hh:mm form, such as "14", yields "14:00", which has no seconds, so
     * Timestamp.valueOf throws IllegalArgumentException.
     */
    private static Timestamp vreme(java.util.Date dan, String vreme, String podrazumevano) {
        String hm = vreme == null || vreme.trim().isEmpty() ? podrazumevano : vreme.trim() + podrazumevano.substring(5);
        return Timestamp.valueOf(new java.sql.Date(dan.getTime()) + " " + hm);
    }

    /**
     * These controls are created in initComponents; the constructor and the getters use them only
     * after that call.
     */
    private Form formZaglavlje;
    private ComboBoxVOControl objekt;
    private CheckBoxControl izabranObjekt;
    private TextControl sifraArtikla;
    private ComboBoxVOControl artikal;
    private CheckBoxControl izabranArtikal;
    private JButton prikazi;
    private JButton izborArtikla;
    private JPanel jPanel1;
    private EditButton editButton1;
    private SaveButton saveButton1;
    private ReloadButton reloadButton1;
    private DeleteButton deleteButton1;
    private FilterButton filterButton1;
    private ExportButton exportButton1;
    private NavigatorBar navigatorBar1;
    private GridControl grid;
    private JPanel jPanel2;
    private InsertButton insertButton2;
    private EditButton editButton2;
    private SaveButton saveButton2;
    private ReloadButton reloadButton2;
    private NavigatorBar navigatorBar2;
    private JButton srediCenovnik;
    private JButton kalkulacija;
    private JButton stampa;
    private Form formStavke;
    private TextControl textArtikal;
    private TextControl nazivArtikal;
    private TextControl jmerArtikal;
    private NumericControl mpCena;
    private DateControl datum;
}
