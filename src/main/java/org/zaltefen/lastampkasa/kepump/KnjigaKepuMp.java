/*
 * Builds a Swing panel with a header form for choosing a subject, an object and a date period, a
 * grid of book entries for that choice with a bold totals row beneath it, and a detail form for
 * editing one entry. Nothing loads on its own: the show button pushes the header controls into the
 * header value object, then clears and reloads the grid. The totals row is then computed by
 * getTotals(), which sums the database rows for the header's object and period. The detail form is
 * linked to the grid by trgovackaId, so the grid is reloaded after an insert, update or delete
 * made through the form. Three controllers are built in the constructor, each receiving this
 * panel.
 */
package org.zaltefen.lastampkasa.kepump;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.SubjektReferentComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpGridVO;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.VrstaPk1LookupVO;
import org.zaltefen.lastampkasa.popis.ObjektComboDataLocator;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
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
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

/** Knjiga evidencije prometa (KEPU) maloprodaje: zaglavlje (subjekt, objekat, period), stavke knjige sa zbirovima. */
public class KnjigaKepuMp extends JPanel {

    /**
     * Controllers for the detail form, the grid and the header form, each created in the
     * constructor with this panel as argument; the grid controller also serves as the grid's data
     * locator.
     */
    KnjigaKepuMpZaglavljeDetaljPanelController zaglController = null;
    KnjigaKepuMpDetaljController formController = null;
    KnjigaKepuMpGridController gridController = null;
    /**
     * The subject locator is bound to the logged-in user taken from Konekcija.uzmiKorisnika(), and
     * the object locator is kept so getObjektComboLocator() can hand it out.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;
    ObjektComboDataLocator comboLocatorObjekt = null;
    /**
     * Set of key attribute names used to link the detail form to the grid; built in
     * poveziSaGrid().
     */
    HashSet pkKnjiga;

    public KnjigaKepuMp() {
        // The controls are created in initComponents(), so it has to run before any locator,
        // controller or link below touches them.
        initComponents();
        comboLocatorSub = new SubjektReferentComboDataLocator();
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Each combo-to-parent link copies an attribute of the chosen lookup row into the
        // same-named attribute of the header value object; after hiding all lookup columns, only
        // the code and the short name are shown in the drop-down list.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        comboLocatorObjekt = new ObjektComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ObjektiLookupVO");
        objekt.setAllColumnVisible(false);
        // The object combo follows the same scheme: id, code and name are copied into the header,
        // and only code and name are shown.
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);
        // Lookup rows for the entry kind combo are read straight from the vrsta_pk1 table in id
        // order. Every row is loaded at once, so the response reports no further rows. A SQL error
        // becomes an ErrorResponse carrying the driver message instead of an exception.
        vrstaPk1.setComboDataLocator(new ItemsDataLocator() {
            public Response loadData(Class valueObjectType) {
                try (Statement stmt = Konekcija.uzmiKonekciju().createStatement()) {
                    ResultSet rset = stmt.executeQuery("SELECT vrsta_pk1_id, naziv, kolonapk1 FROM vrsta_pk1 ORDER BY vrsta_pk1_id");
                    ArrayList list = new ArrayList();
                    while (rset.next()) {
                        VrstaPk1LookupVO vo = new VrstaPk1LookupVO();
                        vo.setVrstaPk1Id(rset.getInt(1));
                        vo.setVrstaPk1Naziv(rset.getString(2));
                        // kolonapk1 is not a visible combo column, but the link below copies it
                        // into the entry's vrstaPk1KolonaPk along with id and name.
                        vo.setVrstaPk1KolonaPk(rset.getInt(3));
                        list.add(vo);
                    }
                    return new VOListResponse(list, false, list.size());
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                }
            }
        });
        vrstaPk1.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaPk1LookupVO");
        vrstaPk1.setAllColumnVisible(false);
        vrstaPk1.addCombo2ParentLink("vrstaPk1Id", "vrstaPk1Id");
        vrstaPk1.addCombo2ParentLink("vrstaPk1Naziv", "vrstaPk1Naziv");
        vrstaPk1.setVisibleColumn("vrstaPk1Naziv", true);
        vrstaPk1.addCombo2ParentLink("vrstaPk1KolonaPk", "vrstaPk1KolonaPk");

        formController = new KnjigaKepuMpDetaljController(this);
        formKnjiga.setFormController(formController);
        gridController = new KnjigaKepuMpGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // Auto loading is off, so the grid stays empty until the show button reloads it. With
        // setOrderWithLoadData(false), sorting a column does not go back to the data locator.
        grid.setOrderWithLoadData(false);
        grid.setAutoLoadData(false);
        // The bottom grid always holds exactly one row, built by getTotals(). That method queries
        // the database on each bottom-grid load rather than summing the rows currently shown.
        grid.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = new ArrayList();
                rows.add(getTotals());
                return new VOListResponse(rows, false, rows.size());
            }
        });
        // Every cell of the totals row gets a light gray background (220, 220, 220) and the bold
        // variant of the grid's default font at the same size.
        grid.setBottomGridController(new GridController() {
            public Color getBackgroundColor(int row, String attributeName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });
        zaglController = new KnjigaKepuMpZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglController);
        // The link needs both the detail form and the grid already configured, so it is made at
        // the end of the constructor.
        poveziSaGrid();
    }

    /**
     * Accessors return the live forms, grid, button panel, combos and controls held in this
     * panel's fields, not copies.
     */
    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormKnjiga() {
        return formKnjiga;
    }

    public GridControl getGrid() {
        return grid;
    }

    public JPanel getJPanelDugmad() {
        return jPanelDugmad;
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

    public ComboBoxVOControl getVrstaPk1Combo() {
        return vrstaPk1;
    }

    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public TextControl getBrojDokumenta() {
        return broj;
    }

    public NumericControl getUplata() {
        return uplata;
    }

    /** posle razduzenja jednakog nuli unos ide na datum isplate (ziro) */
    public DateControl getIsplata() {
        return datumZiro;
    }

    /**
     * Links the detail form to the grid by trgovackaId. The three true flags reload the grid after
     * an insert, an update and a delete through the form, and navigatorBar2 is shared by both.
     * Each call builds a new key set and links again.
     */
    public final void poveziSaGrid() {
        pkKnjiga = new HashSet();
        pkKnjiga.add("trgovackaId");
        formKnjiga.linkGrid(grid, pkKnjiga, true, true, true, navigatorBar2);
    }

    /** zbir zaduzenja, razduzenja, usluga i uplata knjige objekta u periodu zaglavlja */
    private KnjigaKepuMpGridVO getTotals() {
        // Reads the header value object, so the header must already have been pushed. Its
        // objektiId and the two period dates bound the query, and BETWEEN includes both end dates.
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        KnjigaKepuMpGridVO ukupno = new KnjigaKepuMpGridVO();
        ukupno.setOpis("Ukupno");
        // coalesce turns a sum over no matching rows into 0, so an empty period shows zeros rather
        // than blanks. For example, zaduzenje rows of 100.00 and 50.25 give 150.25, and no rows
        // give 0.
        try (PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT coalesce(sum(zaduzenje), 0), coalesce(sum(razduzenje), 0), "
                + "coalesce(sum(usluge), 0), coalesce(sum(uplata), 0) FROM knjige_trgovacka WHERE objekti_id = ? AND datum BETWEEN ? AND ?")) {
            stmt.setObject(1, voz.getObjektiId());
            stmt.setDate(2, voz.getPocetniDatum());
            stmt.setDate(3, voz.getKrajnjiDatum());
            ResultSet rset = stmt.executeQuery();
            // An aggregate query without GROUP BY returns exactly one row, so this if only guards
            // the read.
            if (rset.next()) {
                ukupno.setZaduzenje(rset.getBigDecimal(1));
                ukupno.setRazduzenje(rset.getBigDecimal(2));
                ukupno.setUsluge(rset.getBigDecimal(3));
                ukupno.setUplata(rset.getBigDecimal(4));
            }
            // commit() acts on the whole connection returned by Konekcija.uzmiKonekciju(), so
            // anything else still pending on that connection is committed here too.
            Konekcija.uzmiKonekciju().commit();
        } catch (SQLException ex) {
            // On a SQL error the stack trace is reported and the row is still returned, with only
            // the Ukupno label and its amounts left unset.
            Exceptions.printStackTrace(ex);
        }
        return ukupno;
    }

    /**
     * Creates every control first, then binds each one to a value object attribute and places it.
     * The header binds to KnjigaZaglavljeVO, the grid rows to KnjigaKepuMpGridVO and the detail
     * form to KnjigaKepuMpVO.
     */
    private void initComponents() {
        formZaglavlje = new Form();
        subjekt = new ComboBoxVOControl();
        objekt = new ComboBoxVOControl();
        pocetniDatum = new DateControl();
        krajnjiDatum = new DateControl();
        prikazi = new JButton();
        jPanel1 = new JPanel();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        jPanelDugmad = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton2 = new ReloadButton();
        deleteButton2 = new DeleteButton();
        navigatorBar2 = new NavigatorBar();
        formKnjiga = new Form();
        datum = new DateControl();
        broj = new TextControl();
        opis = new TextControl();
        vrstaPk1 = new ComboBoxVOControl();
        zaduzenje = new NumericControl();
        razduzenje = new NumericControl();
        usluge = new NumericControl();
        datumZiro = new DateControl();
        uplata = new NumericControl();

        formZaglavlje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.KnjigaZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());
        subjekt.setAttributeName("subjektiId");
        // polje() puts each label in column x and its control in x + 1. Header fields therefore
        // fill columns 0 to 3 on rows 0 and 1, and the unlabeled show button sits alone in column
        // 4 of row 1.
        polje(formZaglavlje, "Subjekt", subjekt, 0, 0, 150);
        objekt.setAttributeName("objektiId");
        polje(formZaglavlje, "Objekat", objekt, 2, 0, 150);
        pocetniDatum.setAttributeName("pocetniDatum");
        polje(formZaglavlje, "Period od", pocetniDatum, 0, 1, 40);
        krajnjiDatum.setAttributeName("krajnjiDatum");
        polje(formZaglavlje, "do", krajnjiDatum, 2, 1, 40);
        prikazi.setText("Prikaži knjigu");
        prikazi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // push() copies the header controls into the header value object. It must come
                // before reloadData(), because getTotals() reads the object and the period from
                // that value object.
                formZaglavlje.push();
                // The detail buttons and detail form are made visible on every press of the show
                // button.
                jPanelDugmad.setVisible(true);
                formKnjiga.setVisible(true);
                // The grid is cleared first, so rows from the previous header choice are dropped
                // before the new load.
                grid.clearData();
                grid.reloadData();
            }
        });
        polje(formZaglavlje, null, prikazi, 4, 1, 0);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(editButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        // The grid toolbar has no insert or copy button; new entries are made through the detail
        // form's buttons.
        grid.setEditButton(editButton1);
        grid.setSaveButton(saveButton1);
        grid.setReloadButton(reloadButton1);
        grid.setDeleteButton(deleteButton1);
        grid.setFilterButton(filterButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpGridVO");
        // Columns appear in call order. In grid edit mode only zaduzenje, razduzenje, datumZiro
        // and uplata can be edited; usluge stays read-only there, like the id, date, number and
        // description.
        kolona(new IntegerColumn(), "trgovackaId", "ID", 60, false);
        kolona(new DateColumn(), "datum", "Datum", 90, false);
        kolona(new TextColumn(), "broj", "Broj", 90, false);
        kolona(new TextColumn(), "opis", "Opis", 250, false);
        kolona(iznos(), "zaduzenje", "Zaduženje", 110, true);
        kolona(iznos(), "razduzenje", "Razduženje", 110, true);
        kolona(iznos(), "usluge", "Usluge", 100, false);
        kolona(new DateColumn(), "datumZiro", "Datum uplate", 90, true);
        kolona(iznos(), "uplata", "Uplata", 110, true);

        jPanelDugmad.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanelDugmad.add(insertButton2);
        jPanelDugmad.add(editButton2);
        jPanelDugmad.add(copyButton2);
        jPanelDugmad.add(saveButton2);
        jPanelDugmad.add(reloadButton2);
        jPanelDugmad.add(deleteButton2);
        jPanelDugmad.add(navigatorBar2);
        // The detail form works on KnjigaKepuMpVO while the grid rows are KnjigaKepuMpGridVO; the
        // trgovackaId link set up in poveziSaGrid() ties a form record to a grid row.
        formKnjiga.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpVO");
        formKnjiga.setInsertButton(insertButton2);
        formKnjiga.setEditButton(editButton2);
        formKnjiga.setCopyButton(copyButton2);
        formKnjiga.setSaveButton(saveButton2);
        formKnjiga.setReloadButton(reloadButton2);
        formKnjiga.setDeleteButton(deleteButton2);
        formKnjiga.setLayout(new GridBagLayout());
        // Detail fields are laid out in three rows: date, number and description; then kind and
        // the three amounts; then payment date and payment. Among these controls only the date is
        // marked required.
        datum.setAttributeName("datum");
        datum.setRequired(true);
        polje(formKnjiga, "Datum", datum, 0, 0, 40);
        broj.setAttributeName("broj");
        polje(formKnjiga, "Broj", broj, 2, 0, 80);
        opis.setAttributeName("opis");
        polje(formKnjiga, "Opis", opis, 4, 0, 250);
        vrstaPk1.setAttributeName("vrstaPk1Id");
        polje(formKnjiga, "Vrsta", vrstaPk1, 0, 1, 150);
        iznos(zaduzenje, "zaduzenje");
        polje(formKnjiga, "Zaduženje", zaduzenje, 2, 1, 80);
        iznos(razduzenje, "razduzenje");
        polje(formKnjiga, "Razduženje", razduzenje, 4, 1, 80);
        iznos(usluge, "usluge");
        polje(formKnjiga, "Usluge", usluge, 6, 1, 80);
        datumZiro.setAttributeName("datumZiro");
        polje(formKnjiga, "Datum uplate", datumZiro, 0, 2, 40);
        iznos(uplata, "uplata");
        polje(formKnjiga, "Uplata", uplata, 2, 2, 80);

        // Stacks the header, grid toolbar, grid, detail buttons and detail form vertically. Only
        // the grid stretches (preferred 1000 by 350 pixels, no maximum); the rest keep their
        // preferred size.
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
                    .addComponent(jPanelDugmad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formKnjiga, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addComponent(jPanelDugmad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formKnjiga, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Builds a grid amount column showing two decimals with grouping separators.
     */
    private static DecimalColumn iznos() {
        DecimalColumn kolona = new DecimalColumn();
        kolona.setDecimals(2);
        kolona.setGrouping(true);
        return kolona;
    }

    /**
     * Sets up a detail amount control with two decimals and a lower bound of -Double.MAX_VALUE, so
     * negative amounts are accepted.
     */
    private static void iznos(NumericControl kontrola, String atribut) {
        kontrola.setAttributeName(atribut);
        kontrola.setDecimals(2);
        kontrola.setMinValue(-Double.MAX_VALUE);
    }

    /**
     * Configures a grid column and appends it to the grid's column container. Every column is
     * sortable and filterable, izmena decides whether the column is editable in edit mode, and
     * sirina is its preferred width in pixels.
     */
    private void kolona(Column kolona, String atribut, String naslov, int sirina, boolean izmena) {
        kolona.setColumnName(atribut);
        kolona.setColumnSortable(true);
        kolona.setColumnFilterable(true);
        kolona.setEditableOnEdit(izmena);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Places an optional right-aligned label at (x, y) and the left-aligned control right after
     * it; with a null label the control takes column x itself. sirina becomes ipadx, which widens
     * the control beyond its minimum by that many pixels. For example, Subjekt at x 0 puts the
     * label in column 0 and the combo in column 1, 150 pixels wider.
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
            // The label's 5-pixel left inset separates it from the control before it in the same
            // row; controls get only a 1-pixel gap.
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

    private Form formZaglavlje;
    private ComboBoxVOControl subjekt;
    private ComboBoxVOControl objekt;
    private DateControl pocetniDatum;
    private DateControl krajnjiDatum;
    private JButton prikazi;
    private JPanel jPanel1;
    private EditButton editButton1;
    private SaveButton saveButton1;
    private ReloadButton reloadButton1;
    private DeleteButton deleteButton1;
    private FilterButton filterButton1;
    private ExportButton exportButton1;
    private NavigatorBar navigatorBar1;
    private GridControl grid;
    private JPanel jPanelDugmad;
    private InsertButton insertButton2;
    private EditButton editButton2;
    private CopyButton copyButton2;
    private SaveButton saveButton2;
    private ReloadButton reloadButton2;
    private DeleteButton deleteButton2;
    private NavigatorBar navigatorBar2;
    private Form formKnjiga;
    private DateControl datum;
    private TextControl broj;
    private TextControl opis;
    private ComboBoxVOControl vrstaPk1;
    private NumericControl zaduzenje;
    private NumericControl razduzenje;
    private NumericControl usluge;
    private DateControl datumZiro;
    private NumericControl uplata;
}
