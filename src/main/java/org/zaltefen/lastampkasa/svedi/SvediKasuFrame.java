/*
 * Builds the cash-closing screen as two tabs, each led by a header form whose combos pick sales
 * point, closing date and time. initComponents creates and lays out the widgets first. jBinit then
 * attaches combo locators and the form and grid controllers, registering each grid controller also
 * as its data locator with auto-load off. After construction, on the event thread, both headers
 * enter insert mode and both refresh buttons are clicked so the first data load. Getters give the
 * controllers access to the forms, combos, locators, grids and buttons. Each of the two tax grids
 * loads from the selected row of the grid above it.
 */
package org.zaltefen.lastampkasa.svedi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ProdajnaMestaReferentComboDataLocator;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Svodjenje kase: presek stanja po smenama i po vrsti racuna sa rekapitulacijom PDV, racuni,
 * X, Z i periodicni izvestaj, zakljucenje prodaje, dnevni promet; prodati artikli.
 */
public class SvediKasuFrame extends JPanel {

    /**
     * Each combo has its own locator, so the two tabs can point at different sales points and
     * dates. The getters below expose the date and time locators.
     */
    ProdajnaMestaReferentComboDataLocator comboLocatorProdajnaMesta = null;
    ProdajnaMestaReferentComboDataLocator comboLocatorProdajnaMestaArtikli = null;
    DnevniIzvestajDatumComboDataLocator comboLocatorDatumDn = null;
    DnevniIzvestajVremeComboDataLocator comboLocatorVremeDn = null;
    DnevniIzvestajDatumComboDataLocator comboLocatorDatumDnArtikli = null;
    DnevniIzvestajVremeComboDataLocator comboLocatorVremeDnArtikli = null;
    /**
     * Kept in fields because the action buttons and the payment column call these controllers when
     * clicked.
     */
    SvediMpZaglavljeFrameController zaglavljeController = null;
    SvediArtikliZaglavljeFrameController zaglavljeArtikliController = null;
    PresekStanjaGridController presekStanjaController = null;
    PresekStanjaNaplataGridController presekStanjaNaplataController = null;
    PrikazSpecifikacijePlacanjaGridController specifikacijaController = null;
    ProdajaArtikliGridController artikliController = null;

    public SvediKasuFrame() {
        jBinit();
    }

    private void jBinit() {
        // The widgets must exist before the locators and controllers below are attached to them.
        initComponents();

        comboLocatorProdajnaMesta = new ProdajnaMestaReferentComboDataLocator();
        // Both sales-point locators are given the user returned by Konekcija.uzmiKorisnika().
        comboLocatorProdajnaMesta.setKorisnik(Konekcija.uzmiKorisnika());
        poveziProdajnaMesta(comboProdajnaMesta, comboLocatorProdajnaMesta);
        comboLocatorProdajnaMestaArtikli = new ProdajnaMestaReferentComboDataLocator();
        comboLocatorProdajnaMestaArtikli.setKorisnik(Konekcija.uzmiKorisnika());
        poveziProdajnaMesta(comboProdajnaMestaArtikli, comboLocatorProdajnaMestaArtikli);
        comboLocatorDatumDn = new DnevniIzvestajDatumComboDataLocator();
        poveziDatum(comboDatumDn, comboLocatorDatumDn);
        comboLocatorDatumDnArtikli = new DnevniIzvestajDatumComboDataLocator();
        poveziDatum(comboDatumDnArtikli, comboLocatorDatumDnArtikli);
        comboLocatorVremeDn = new DnevniIzvestajVremeComboDataLocator();
        poveziVreme(comboVremeDn, comboLocatorVremeDn);
        comboLocatorVremeDnArtikli = new DnevniIzvestajVremeComboDataLocator();
        poveziVreme(comboVremeDnArtikli, comboLocatorVremeDnArtikli);

        // Maps codes 0, 1 and 9 to their labels. Only the combo on the Prodati artikli tab uses
        // this domain.
        Domain statusFiskal = new Domain("SVEDI_STATUS_FISKAL");
        statusFiskal.addDomainPair(0, "Nefiskalni");
        statusFiskal.addDomainPair(1, "Fiskalni");
        statusFiskal.addDomainPair(9, "Svi");
        comboStatusFiskalArtikli.setDomain(statusFiskal);

        // Each form controller receives the frame, so it can reach the widgets through the
        // getters.
        zaglavljeController = new SvediMpZaglavljeFrameController(this);
        formZaglavljePanel.setFormController(zaglavljeController);
        zaglavljeArtikliController = new SvediArtikliZaglavljeFrameController(this);
        formZaglavljePanelArtikli.setFormController(zaglavljeArtikliController);

        presekStanjaController = new PresekStanjaGridController(this);
        povezi(gridPresekStanja, presekStanjaController);
        // A tax grid's controller is given the grid above it as parent: gridPresekStanja feeds
        // gridPresekStanjaSmena, and gridPresekStanjaNaplata feeds gridPresekStanjaSmenaNaplata.
        povezi(gridPresekStanjaSmena, new PresekStanjaSmenaGridController(this, gridPresekStanja));
        presekStanjaNaplataController = new PresekStanjaNaplataGridController(this);
        povezi(gridPresekStanjaNaplata, presekStanjaNaplataController);
        povezi(gridPresekStanjaSmenaNaplata, new PresekStanjaSmenaGridController(this, gridPresekStanjaNaplata));
        specifikacijaController = new PrikazSpecifikacijePlacanjaGridController(this);
        povezi(gridPrikazSpecifikacije, specifikacijaController);
        artikliController = new ProdajaArtikliGridController(this);
        povezi(gridArtikli, artikliController);

        // Order matters here. Insert mode gives each header a fresh VO through its form controller
        // before the refresh clicks load grids whose controllers read that header.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                formZaglavljePanel.setMode(Consts.INSERT);
                formZaglavljePanelArtikli.setMode(Consts.INSERT);
                osveziButton.doClick();
                osveziArtikliButton.doClick();
            }
        });
    }

    /**
     * Only the sales-point code and name are shown in the list. Each of the ten listed attributes
     * is copied from the chosen lookup row to the attribute of the same name on the header VO.
     */
    private void poveziProdajnaMesta(ComboBoxVOControl combo, ProdajnaMestaReferentComboDataLocator locator) {
        combo.setComboDataLocator(locator);
        combo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO");
        combo.setAllColumnVisible(false);
        for (String atribut : new String[]{"prodajnaMestaId", "prodajnaMestaNaziv", "prezimeReferenta", "imeReferenta",
            "putanjaFiskalni", "putanjaPos", "portPos", "fiskalniUredjajiId", "posStampaciId", "funkcija"}) {
            combo.addCombo2ParentLink(atribut, atribut);
        }
        combo.setVisibleColumn("prodajnaMestaSifra", true);
        combo.setVisibleColumn("prodajnaMestaNaziv", true);
    }

    /**
     * On selection, the chosen date is copied into the header's datumDnizv.
     */
    private void poveziDatum(ComboBoxVOControl combo, DnevniIzvestajDatumComboDataLocator locator) {
        combo.setComboDataLocator(locator);
        combo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.DnevniIzvestajDatumLookupVO");
        combo.setAllColumnVisible(false);
        combo.addCombo2ParentLink("datumDnizv", "datumDnizv");
        combo.setVisibleColumn("datumDnizv", true);
    }

    /**
     * vremeSvodjenja is the key the combo matches on, and both the time value and its text form
     * are copied to the header; only the text is shown.
     */
    private void poveziVreme(ComboBoxVOControl combo, DnevniIzvestajVremeComboDataLocator locator) {
        combo.setComboDataLocator(locator);
        combo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.DnevniIzvestajVremeLookupVO");
        combo.setAllColumnVisible(false);
        combo.setForeignKeyAttributeName("vremeSvodjenja");
        combo.addCombo2ParentLink("vremeSvodjenja", "vremeSvodjenja");
        combo.addCombo2ParentLink("strVremeSvodjenja", "strVremeSvodjenja");
        combo.setVisibleColumn("strVremeSvodjenja", true);
    }

    /**
     * With auto-load off, a grid loads only when something calls reloadData, such as the Osveži
     * buttons. The controller must also implement GridDataLocator, or the cast throws
     * ClassCastException.
     */
    private static void povezi(GridControl grid, GridController controller) {
        grid.setController(controller);
        grid.setGridDataLocator((GridDataLocator) controller);
        grid.setAutoLoadData(false);
    }

    public Form getFormZaglavljePanel() {
        return formZaglavljePanel;
    }

    public Form getFormZaglavljePanelArtikli() {
        return formZaglavljePanelArtikli;
    }

    public ComboBoxVOControl getProdajnaMesta() {
        return comboProdajnaMesta;
    }

    public ComboBoxVOControl getProdajnaMestaArtikli() {
        return comboProdajnaMestaArtikli;
    }

    public ComboBoxVOControl getComboDatumDn() {
        return comboDatumDn;
    }

    public ComboBoxVOControl getComboDatumDnArtikli() {
        return comboDatumDnArtikli;
    }

    public ComboBoxVOControl getComboVremeDn() {
        return comboVremeDn;
    }

    public ComboBoxVOControl getComboVremeDnArtikli() {
        return comboVremeDnArtikli;
    }

    public DnevniIzvestajDatumComboDataLocator getComboLocatorDatumDn() {
        return comboLocatorDatumDn;
    }

    public DnevniIzvestajDatumComboDataLocator getComboLocatorDatumDnArtikli() {
        return comboLocatorDatumDnArtikli;
    }

    public DnevniIzvestajVremeComboDataLocator getComboLocatorVremeDn() {
        return comboLocatorVremeDn;
    }

    public DnevniIzvestajVremeComboDataLocator getComboLocatorVremeDnArtikli() {
        return comboLocatorVremeDnArtikli;
    }

    public GridControl getGridPresekStanja() {
        return gridPresekStanja;
    }

    public GridControl getGridPresekStanjaSmena() {
        return gridPresekStanjaSmena;
    }

    public GridControl getGridPresekStanjaNaplata() {
        return gridPresekStanjaNaplata;
    }

    public GridControl getGridPresekStanjaSmenaNaplata() {
        return gridPresekStanjaSmenaNaplata;
    }

    public GridControl getGridPrikazSpecifikacije() {
        return gridPrikazSpecifikacije;
    }

    public JButton getOsveziButton() {
        return osveziButton;
    }

    public JButton getOsveziArtikliButton() {
        return osveziArtikliButton;
    }

    /**
     * All widgets are created first, then both tabs are configured and laid out. Locators and
     * controllers are attached later, in jBinit.
     */
    private void initComponents() {
        jTabbedPaneSvedi = new JTabbedPane();
        jPanelSvedi = new JPanel();
        formZaglavljePanel = new Form();
        comboProdajnaMesta = new ComboBoxVOControl();
        comboDatumDn = new ComboBoxVOControl();
        comboVremeDn = new ComboBoxVOControl();
        osveziButton = new JButton();
        jPanelAkcije = new JPanel();
        jTabbedPanePresek = new JTabbedPane();
        gridPresekStanja = new GridControl();
        gridPresekStanjaSmena = new GridControl();
        gridPresekStanjaNaplata = new GridControl();
        gridPresekStanjaSmenaNaplata = new GridControl();
        gridPrikazSpecifikacije = new GridControl();
        jPanelArtikli = new JPanel();
        formZaglavljePanelArtikli = new Form();
        comboProdajnaMestaArtikli = new ComboBoxVOControl();
        comboDatumDnArtikli = new ComboBoxVOControl();
        comboVremeDnArtikli = new ComboBoxVOControl();
        comboStatusFiskalArtikli = new ComboBoxControl();
        osveziArtikliButton = new JButton();
        gridArtikli = new GridControl();

        formZaglavljePanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO");
        formZaglavljePanel.setLayout(new GridBagLayout());
        comboProdajnaMesta.setAttributeName("prodajnaMestaId");
        comboDatumDn.setAttributeName("datumDnizv");
        comboVremeDn.setAttributeName("vremeDnizv");
        osveziButton.setText("Osveži");
        osveziButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                osveziButtonActionPerformed(evt);
            }
        });
        // Labels and controls alternate in a single row, left to right.
        zaglavlje(formZaglavljePanel, new Object[]{"Prodajno mesto", comboProdajnaMesta, "Datum zaključenja", comboDatumDn,
            "Vreme zaključenja", comboVremeDn, osveziButton});

        // Two rows of five cells hold the ten action buttons added below.
        jPanelAkcije.setLayout(new GridLayout(2, 5, 4, 4));
        // The lambdas read the controller fields only when clicked, so those fields can still be
        // null here and are assigned later in jBinit.
        akcija("Presek stanja (X)", e -> presekStanjaController.stampajPresekStanja());
        akcija("Dnevni izveštaj (Z)", e -> presekStanjaController.stampajDnevniIzvestaj());
        akcija("Periodični izveštaj", e -> presekStanjaController.napraviPeriodicniIzvestaj());
        akcija("Zaključi prodaju", e -> presekStanjaController.zakljuciProdaju());
        akcija("Štampa 4", e -> presekStanjaController.stampa4());
        akcija("Dnevni promet", e -> presekStanjaController.napraviDnevniPromet());
        akcija("Dnevni promet period", e -> presekStanjaController.napraviDnevniPrometPeriod());
        akcija("CSV dnevnog prometa", e -> presekStanjaController.pripremiCsvFile());
        akcija("Brisanje artikala", e -> presekStanjaController.obrisiArtikle());
        akcija("Uskladi artikle", e -> presekStanjaNaplataController.uskladiArtikle());

        // Each grid's VO class is set before its columns are added, because placanja reads it to
        // decide whether to add the total column.
        gridPresekStanja.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PresekStanjaGridVO");
        kolona(gridPresekStanja, new IntegerColumn(), "smena", "Smena", 60);
        placanja(gridPresekStanja);
        gridPresekStanjaSmena.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PresekStanjaSmenaGridVO");
        porezi(gridPresekStanjaSmena);
        gridPresekStanjaNaplata.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PresekStanjaVrstaGridVO");
        kolona(gridPresekStanjaNaplata, new IntegerColumn(), "fiskal", "Vrsta računa", 80);
        placanja(gridPresekStanjaNaplata);
        gridPresekStanjaSmenaNaplata.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PresekStanjaSmenaGridVO");
        porezi(gridPresekStanjaSmenaNaplata);

        gridPrikazSpecifikacije.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO");
        kolona(gridPrikazSpecifikacije, new IntegerColumn(), "kasaDokId", "Id", 60);
        kolona(gridPrikazSpecifikacije, new IntegerColumn(), "kasaDokBr", "Broj", 60);
        kolona(gridPrikazSpecifikacije, new DateColumn(), "datum", "Datum", 90);
        kolona(gridPrikazSpecifikacije, new IntegerColumn(), "smena", "Smena", 50);
        kolona(gridPrikazSpecifikacije, new DecimalColumn(), "iznosRacuna", "Iznos računa", 100);
        placanja(gridPrikazSpecifikacije);
        kolona(gridPrikazSpecifikacije, new IntegerColumn(), "sifraTipaRacuna", "Vrsta računa", 80);
        kolona(gridPrikazSpecifikacije, new IntegerColumn(), "sifraTipaTransakcije", "Transakcija", 80);
        kolona(gridPrikazSpecifikacije, new IntegerColumn(), "fiskal", "Fiskal", 50);
        kolona(gridPrikazSpecifikacije, new TextColumn(), "nazivReferenta", "Referent", 100);
        kolona(gridPrikazSpecifikacije, new CheckBoxColumn(), "razlika", "Razlika", 60);
        // The button stays active while the grid is read-only, so payments can be opened from a
        // non-editable list.
        ButtonColumn buttonColumnPlacanje = new ButtonColumn();
        buttonColumnPlacanje.setText("Plaćanje");
        buttonColumnPlacanje.setEnableInReadOnlyMode(true);
        buttonColumnPlacanje.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                specifikacijaController.prikaziNacinPlacanja();
            }
        });
        kolona(gridPrikazSpecifikacije, buttonColumnPlacanje, "prikaziPlacanje", "Plaćanje", 90);

        // The first two tabs split a summary grid with export above its tax breakdown; the third
        // holds the bill list alone.
        jTabbedPanePresek.addTab("Po smenama", podeli(gridPresekStanja, gridPresekStanjaSmena));
        jTabbedPanePresek.addTab("Po vrsti računa", podeli(gridPresekStanjaNaplata, gridPresekStanjaSmenaNaplata));
        jTabbedPanePresek.addTab("Računi", saIzvozom(gridPrikazSpecifikacije));

        JPanel jPanelGore = new JPanel(new BorderLayout(0, 6));
        jPanelGore.add(formZaglavljePanel, BorderLayout.NORTH);
        jPanelGore.add(jPanelAkcije, BorderLayout.CENTER);
        jPanelSvedi.setLayout(new BorderLayout(0, 6));
        jPanelSvedi.add(jPanelGore, BorderLayout.NORTH);
        jPanelSvedi.add(jTabbedPanePresek, BorderLayout.CENTER);

        formZaglavljePanelArtikli.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO");
        formZaglavljePanelArtikli.setLayout(new GridBagLayout());
        comboProdajnaMestaArtikli.setAttributeName("prodajnaMestaId");
        comboDatumDnArtikli.setAttributeName("datumDnizv");
        comboVremeDnArtikli.setAttributeName("vremeDnizv");
        comboStatusFiskalArtikli.setAttributeName("statusFiskal");
        osveziArtikliButton.setText("Osveži");
        osveziArtikliButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Clearing first removes the old rows before the reload asks the controller for
                // fresh ones.
                gridArtikli.clearData();
                gridArtikli.reloadData();
            }
        });
        zaglavlje(formZaglavljePanelArtikli, new Object[]{"Prodajno mesto", comboProdajnaMestaArtikli, "Datum zaključenja",
            comboDatumDnArtikli, "Vreme zaključenja", comboVremeDnArtikli, "Računi", comboStatusFiskalArtikli, osveziArtikliButton});

        gridArtikli.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SvediArtiklGridVO");
        kolona(gridArtikli, new TextColumn(), "sifraArtikla", "Šifra", 80);
        kolona(gridArtikli, new TextColumn(), "nazivArtikla", "Naziv artikla", 250);
        kolona(gridArtikli, new TextColumn(), "jmer", "JM", 50);
        kolona(gridArtikli, new DecimalColumn(), "kolicina", "Količina", 90);
        kolona(gridArtikli, new DecimalColumn(), "cena", "Cena", 90);
        kolona(gridArtikli, new DecimalColumn(), "vrednost", "Vrednost", 100);
        kolona(gridArtikli, new DecimalColumn(), "stopa", "Stopa PDV", 70);

        jPanelArtikli.setLayout(new BorderLayout(0, 6));
        jPanelArtikli.add(formZaglavljePanelArtikli, BorderLayout.NORTH);
        jPanelArtikli.add(saIzvozom(gridArtikli), BorderLayout.CENTER);

        // The closing tab and the sold-articles tab share this panel, each with its own header
        // form.
        jTabbedPaneSvedi.addTab("Svođenje kase", jPanelSvedi);
        jTabbedPaneSvedi.addTab("Prodati artikli", jPanelArtikli);
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(1000, 600));
        add(jTabbedPaneSvedi, BorderLayout.CENTER);
    }

    // labele i kontrole zaglavlja u jednom redu
    private static void zaglavlje(Form form, Object[] elementi) {
        // Each element takes the next column. A String becomes a label, and anything else is added
        // stretched horizontally, with 60 extra pixels unless it is a button. For example, the
        // first header's seven elements fill columns 0 to 6.
        for (int i = 0; i < elementi.length; i++) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = i;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.insets = new Insets(4, 6, 4, 0);
            if (elementi[i] instanceof String) {
                LabelControl labela = new LabelControl();
                labela.setLabel((String) elementi[i]);
                form.add(labela, gridBagConstraints);
            } else {
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.ipadx = elementi[i] instanceof JButton ? 0 : 60;
                form.add((java.awt.Component) elementi[i], gridBagConstraints);
            }
        }
    }

    /**
     * GridLayout fills cells in call order, row by row, left to right.
     */
    private void akcija(String tekst, ActionListener akcija) {
        JButton dugme = new JButton(tekst);
        dugme.addActionListener(akcija);
        jPanelAkcije.add(dugme);
    }

    /**
     * Every DecimalColumn added here is set to show 2 decimals.
     */
    private static void kolona(GridControl grid, Column kolona, String atribut, String naslov, int sirina) {
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        if (kolona instanceof DecimalColumn) {
            ((DecimalColumn) kolona).setDecimals(2);
        }
        grid.getColumnContainer().add(kolona);
    }

    private static void placanja(GridControl grid) {
        // Attribute and header alternate in pairs, so the 18 entries give 9 payment columns. The
        // loop steps by 2 and needs an even count.
        String[] kolone = {"gotovina", "Gotovina", "iznoscek", "Ček", "iznoskartica", "Kartica", "iznoskupac", "Prenos na račun",
            "vaucher", "Vaučer", "mobilni", "Instant plaćanje", "ostaloPlacanje", "Ostalo", "iznosAvansa", "Avans", "kusur", "Kusur"};
        for (int i = 0; i < kolone.length; i += 2) {
            kolona(grid, new DecimalColumn(), kolone[i], kolone[i + 1], 100);
        }
        // The bill list already has its own iznosRacuna column, so the total is added only to the
        // summary grids.
        if (!grid.getValueObjectClassName().endsWith("MpKasaDokPrikazGridVO")) {
            kolona(grid, new DecimalColumn(), "iznosracuna", "Iznos računa", 110);
        }
    }

    /**
     * The attribute names match the ones PresekStanjaSmenaGridController maps from its query.
     */
    private static void porezi(GridControl grid) {
        kolona(grid, new DecimalColumn(), "tarifestopa", "Stopa PDV", 80);
        kolona(grid, new DecimalColumn(), "prerStopa", "Preračunata stopa", 110);
        kolona(grid, new DecimalColumn(), "vrednostBezpdv", "Osnovica", 110);
        kolona(grid, new DecimalColumn(), "porez", "PDV", 110);
        kolona(grid, new DecimalColumn(), "vrednost", "Vrednost", 110);
    }

    /**
     * The export button is registered with the grid and placed above it, aligned left.
     */
    private static JPanel saIzvozom(GridControl grid) {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ExportButton exportButton = new ExportButton();
        grid.setExportButton(exportButton);
        dugmad.add(exportButton);
        panel.add(dugmad, BorderLayout.NORTH);
        panel.add(grid, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The upper grid, with its export button, takes 60% of any extra height, and the tax grid
     * below takes the rest.
     */
    private static JSplitPane podeli(GridControl grid, GridControl gridPdv) {
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, saIzvozom(grid), gridPdv);
        split.setResizeWeight(0.6);
        return split;
    }

    private void osveziButtonActionPerformed(ActionEvent evt) {
        // The tax grids are only cleared: their loadData needs a selected row in the parent grid.
        // The three top-level grids are cleared and reloaded.
        gridPresekStanjaSmena.clearData();
        gridPresekStanjaSmenaNaplata.clearData();
        for (GridControl grid : new GridControl[]{gridPresekStanja, gridPresekStanjaNaplata, gridPrikazSpecifikacije}) {
            grid.clearData();
            grid.reloadData();
        }
    }

    /**
     * The widget fields are assigned in initComponents and used by jBinit and the getters
     * afterwards.
     */
    private ComboBoxVOControl comboDatumDn;
    private ComboBoxVOControl comboDatumDnArtikli;
    private ComboBoxVOControl comboProdajnaMesta;
    private ComboBoxVOControl comboProdajnaMestaArtikli;
    private ComboBoxControl comboStatusFiskalArtikli;
    private ComboBoxVOControl comboVremeDn;
    private ComboBoxVOControl comboVremeDnArtikli;
    private Form formZaglavljePanel;
    private Form formZaglavljePanelArtikli;
    private GridControl gridArtikli;
    private GridControl gridPresekStanja;
    private GridControl gridPresekStanjaNaplata;
    private GridControl gridPresekStanjaSmena;
    private GridControl gridPresekStanjaSmenaNaplata;
    private GridControl gridPrikazSpecifikacije;
    private JPanel jPanelAkcije;
    private JPanel jPanelArtikli;
    private JPanel jPanelSvedi;
    private JTabbedPane jTabbedPanePresek;
    private JTabbedPane jTabbedPaneSvedi;
    private JButton osveziArtikliButton;
    private JButton osveziButton;
}
