/*
 * Provides an editing panel for an article catalogue. A search header at the top drives a grid of
 * articles, and the selected grid row is mirrored in a detail form on the "Osnovni podaci" tab,
 * with a separate bar-code grid on the "Bar kod" tab. Every constructor ends in jBint, which
 * builds the widgets, attaches controller and locator objects that each receive this panel,
 * registers lookup domains with ClientSettings, puts the header in INSERT and the detail form in
 * READONLY, and finally links the form to the grid. The public getters expose controls and
 * constructor arguments to those controllers. Most event handlers refresh the article grid by
 * calling clearData and then reloadData.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.TabelaPoljaComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.TarifeComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.VrstaRobeComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliSkracenoVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class ArtikliSkracenoFrame extends JPanel {

    //Form constroller za zaglavlje
    ArtikliSkracZaglDetaljFrameController formZaglavljeController = null;
    //Combo controller for columns
    TabelaPoljaComboDataLocator comboLocatorPolja = null;
    //Grid controller
    ArtikliSkracenoGridController gridController = null;
    //Fokm controller za detalje
    ArtikliSkracenoDetaljController formController = null;
    //Combo controller za tarife
    TarifeComboDataLocator comboLocatorTarife = null;
    //Combo controller za vrste roba usluga
    VrstaRobeComboDataLocator comboLocatorVrstaRobe = null;
    //Controller za barKod
    BarKodGridController barcodGridController = null;
    //Lista pK
    HashSet pkId;
    /**
     * Holds a code string that only setSifru writes and only getSifru reads. It is separate from
     * the sifraArtikla control and from the control returned by getSifra.
     */
    String sifra = null;
    //Domen za uslove
    private Domain uslovVarDomain = null;
    /**
     * Numeric comparison operators, codes 0 to 6. Like uslovVarDomain, it is registered with
     * ClientSettings and handed out through getUslovNum; this panel never assigns it to a control
     * itself.
     */
    private Domain uslovNumDomain = null;
    private Domain jedanViseDomain = null;
    /**
     * The caller-context fields from here to polje are filled only by the two parameterised
     * constructors. They stay null when the panel is built by the no-argument constructor. In this
     * code they are read only through the matching getters.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    /**
     * Set only by the eight-argument constructor. The seven-argument constructor leaves it null,
     * just as the menu constructor does.
     */
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;
    private String ukucanNaziv = null;
    private String tabela = null;
    private String polje = null;
    /**
     * The control fields from here down are all created in initComponents, so each one is null
     * until jBint has called it.
     */
    private TextControl adresa;
    private TextColumn adresaFilter;
    private NumericControl artikliId;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formArtikliPanel;
    private Form formZaglavlje;
    private GridControl gridArtikli;
    private GridControl gridControlBarKod;
    private InsertButton insertButton1;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private JButton izaberiPocetniSifarnik;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JTabbedPane jTabbedPane1;
    private TextControl jedinicamere1;
    private TextControl jedinicamere2;
    private NumericControl koefJmer1Jmer2;
    private NumericControl komerPak;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private LabelControl labelPoruka;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private TextControl nazivArtikla;
    private TextColumn nazivArtiklaGrid;
    private NumericControl numeric1;
    private NumericControl numeric2;
    private NumericControl paletaSadrzi;
    private ComboBoxVOControl pdvCombo;
    private ComboBoxVOControl poljaCombo;
    private JButton ponistiFilterSifarnik;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl sifraArtikla;
    private DecimalColumn sifraNumeric;
    private ComboBoxControl tableNameCombo;
    private TextControl text1;
    private TextControl text2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private NumericControl tezina;
    private NumericControl transPak;
    private ComboBoxControl uslovPretrage;
    private ComboBoxVOControl vrstaRobeCombo;
    private NumericControl zapremina;

    /**
     * Standardni konstruktor za poziv iz menija
     */
    public ArtikliSkracenoFrame() {
//Poziv standardne inicijalizacije

        jBint();
    }

    /**
     * Konstruktor za poziv iz transakcije
     * @param controllerPoziv FormConroller
     */
    public ArtikliSkracenoFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaPrimKey,
            String funkcijaEnter, String ukucanNaziv, String tabela, String polje) {
        // The caller's values are stored before jBint runs, so they are already in place when the
        // controllers built inside jBint receive this panel.
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
//Poziv standardne inicijalizacije

        jBint();
    }

    /**
     * Konstruktor za poziv iz transakcije
     * @param controllerPoziv FormConroller
     */
    public ArtikliSkracenoFrame(Class controllerKlasa, FormController controllerPoziv,
            JPanel panelPoziv, String funkcijaPrimKey,
            String funkcijaEnter, String ukucanNaziv, String tabela, String polje) {
        // Same as the seven-argument constructor, except that panelPoziv is also kept here. It is
        // readable later through getPanelPoziv.
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
//Poziv standardne inicijalizacije

        jBint();

    }

    /**
     * Inicijalizacije panela
     */
    private void jBint() {
        // Collects every Domain keyed by its id. The table is handed to the ClientSettings
        // constructor further down, so every domain must be added before that point.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties p = new Properties();
        final ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Must come first, because every control referenced in the rest of jBint is null until
        // initComponents creates it.
        initComponents();
//Da bi se pazila sifra artikla kaoi broj
        Integer sifraNum = ParametriNadzor.getIntegerVrednost("SIFN_ART");
        // Any value of SIFN_ART other than 1 hides the numeric code column. The space is given to
        // the name column (300 to 350) and the address-filter column (110 to 160). sifraNum is
        // unboxed in this comparison, so a null parameter value would throw NullPointerException
        // here, before any controller is attached.
        if (!(sifraNum == 1)) {
            sifraNumeric.setColumnVisible(false);
            nazivArtiklaGrid.setPreferredWidth(350);
            adresaFilter.setPreferredWidth(160);
        }

        //Inicijalizacija grida
        gridController = new ArtikliSkracenoGridController(this);
        // The same ArtikliSkracenoGridController object is both the grid's event controller and
        // its data locator, so loading rows and reacting to grid actions share one object.
        gridArtikli.setController(gridController);
        gridArtikli.setGridDataLocator(gridController);
        // Turns off reloading data when the sort order changes. Sorting therefore works on the
        // rows already loaded.
        gridArtikli.setOrderWithLoadData(false);

        // The bar-code grid uses the same single-object pattern as the article grid. Because
        // setAutoLoadData(false) is set in initComponents, this grid stays empty until reloadData
        // is called on it.
        barcodGridController = new BarKodGridController(this);
        gridControlBarKod.setController(barcodGridController);
        gridControlBarKod.setGridDataLocator(barcodGridController);
        gridControlBarKod.setOrderWithLoadData(false);

        // dodavanje novog domen a za sifarnike
        jedanViseDomain = new Domain("SPOLJNE");
        // Code 0 maps to "artikli" and code 1 to "barkod". tableNameCombo is bound to this domain
        // through the id "SPOLJNE" just before poveziSaGrid, and it stores the chosen code in the
        // header attribute tableNameBroj.
        jedanViseDomain.addDomainPair(new Integer(0), "artikli");
        jedanViseDomain.addDomainPair(new Integer(1), "barkod");
        domains.put(jedanViseDomain.getDomainId(), jedanViseDomain);

        //Combo kontroleri
        //Combo za polja
        comboLocatorPolja = new TabelaPoljaComboDataLocator();
        // The column lookup returns TabelaPoljaLookupVO rows. Only columnName is visible, 100 px
        // wide. Each addCombo2ParentLink copies the named lookup attribute (columnName, dataType,
        // ordinalPosition) into the same-named attribute of the header form's value object when a
        // row is chosen.
        poljaCombo.setComboDataLocator(comboLocatorPolja);
        poljaCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TabelaPoljaLookupVO");
        poljaCombo.setAllColumnVisible(false);
        poljaCombo.addCombo2ParentLink("columnName", "columnName");
        poljaCombo.setVisibleColumn("columnName", true);
        poljaCombo.setPreferredWidthColumn("columnName", 100);
        poljaCombo.addCombo2ParentLink("dataType", "dataType");
        poljaCombo.addCombo2ParentLink("ordinalPosition", "ordinalPosition");
        // The lookup locator is pointed at schema "public" and table "artikli". These are fixed
        // values and are not taken from tableNameCombo.
        comboLocatorPolja.setShema("public");
        comboLocatorPolja.setTabela("artikli");
        //Combo za tarife
        comboLocatorTarife = new TarifeComboDataLocator();
        // The VAT lookup shows the tariff id, rate and name at widths 10, 30 and 100. The choice
        // is copied into tarifeId, tarifeStopa and tarifeNaziv of the detail value object, because
        // pdvCombo sits in formArtikliPanel under the attribute tarifeId.
        pdvCombo.setComboDataLocator(comboLocatorTarife);
        pdvCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TarifeLookupVO");
        pdvCombo.setAllColumnVisible(false);
        pdvCombo.addCombo2ParentLink("tarifeId", "tarifeId");
        pdvCombo.setVisibleColumn("tarifeId", true);
        pdvCombo.setPreferredWidthColumn("tarifeId", 10);
        pdvCombo.addCombo2ParentLink("tarifeStopa", "tarifeStopa");
        pdvCombo.setVisibleColumn("tarifeStopa", true);
        pdvCombo.setPreferredWidthColumn("tarifeStopa", 30);
        pdvCombo.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");
        pdvCombo.setVisibleColumn("tarifeNaziv", true);
        pdvCombo.setPreferredWidthColumn("tarifeNaziv", 100);
        //Combo za vrste robe
        comboLocatorVrstaRobe = new VrstaRobeComboDataLocator();
        // The goods-type lookup shows five columns of VrstaRobeVO and copies each of them into the
        // same-named attribute of the detail value object. opisVrsteRobe gets the widest column,
        // 150 px.
        vrstaRobeCombo.setComboDataLocator(comboLocatorVrstaRobe);
        vrstaRobeCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaRobeVO");
        vrstaRobeCombo.setAllColumnVisible(false);
        vrstaRobeCombo.addCombo2ParentLink("vrsta", "vrsta");
        vrstaRobeCombo.setVisibleColumn("vrsta", true);
        vrstaRobeCombo.setPreferredWidthColumn("vrsta", 10);
        vrstaRobeCombo.addCombo2ParentLink("kontoId", "kontoId");
        vrstaRobeCombo.setVisibleColumn("kontoId", true);
        vrstaRobeCombo.setPreferredWidthColumn("kontoId", 40);
        vrstaRobeCombo.addCombo2ParentLink("dugujePotrazuje", "dugujePotrazuje");
        vrstaRobeCombo.setVisibleColumn("dugujePotrazuje", true);
        vrstaRobeCombo.setPreferredWidthColumn("dugujePotrazuje", 10);
        vrstaRobeCombo.addCombo2ParentLink("indRobaUsluga", "indRobaUsluga");
        vrstaRobeCombo.setVisibleColumn("indRobaUsluga", true);
        vrstaRobeCombo.setPreferredWidthColumn("indRobaUsluga", 10);
        vrstaRobeCombo.addCombo2ParentLink("opisVrsteRobe", "opisVrsteRobe");
        vrstaRobeCombo.setVisibleColumn("opisVrsteRobe", true);
        vrstaRobeCombo.setPreferredWidthColumn("opisVrsteRobe", 150);


        // dodavanje novog domen a
        uslovVarDomain = new Domain("USLOVVAR");
        // Text comparison operators, codes 0 to 5. They are exposed through getUslovVar.
        // uslovPretrage receives no domain in this file.
        uslovVarDomain.addDomainPair(0, "Sadrži");
        uslovVarDomain.addDomainPair(1, "Od početka");
        uslovVarDomain.addDomainPair(2, "Sa kraja");
        uslovVarDomain.addDomainPair(3, "Jednako");
        uslovVarDomain.addDomainPair(4, "Različito");
        uslovVarDomain.addDomainPair(5, "Interval");
        domains.put(uslovVarDomain.getDomainId(), uslovVarDomain);

        // dodavanje novog domen a
        uslovNumDomain = new Domain("USLOVNUM");
        // Numeric comparisons add two operators that text lacks (less-or-equal, greater-or-equal),
        // giving codes 0 to 6 against 0 to 5 for text.
        uslovNumDomain.addDomainPair(0, "Manje");
        uslovNumDomain.addDomainPair(1, "Manje i jednako");
        uslovNumDomain.addDomainPair(2, "Veće");
        uslovNumDomain.addDomainPair(3, "Veće i jednako");
        uslovNumDomain.addDomainPair(4, "Jednako");
        uslovNumDomain.addDomainPair(5, "Različito");
        uslovNumDomain.addDomainPair(6, "Interval");
        domains.put(uslovNumDomain.getDomainId(), uslovNumDomain);

        // Language keys map to resource files. The keys "EN" and "SR" must match the language
        // string passed to setLanguage below.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // elaboration client settings singleton...
        ClientSettings clSet = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        // The ClientSettings constructor, on the line above, takes the domains table and the
        // resource factory. getInstance then returns the settings used here to switch the language
        // to "SR". Because all domains were added earlier, the header and detail controls
        // configured afterwards can resolve them.
        ClientSettings.getInstance().setLanguage("SR");

        // The header form stays in INSERT mode so its search fields remain editable. It is never
        // saved by the code in this panel.
        formZaglavljeController = new ArtikliSkracZaglDetaljFrameController(this);
        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.INSERT);
//Form kontroler za detalje
        formController = new ArtikliSkracenoDetaljController(this);
        // The detail form starts READONLY. It becomes editable only through the insert, edit or
        // copy buttons bound to it in initComponents.
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(Consts.READONLY);

        //Postavlja inicijalni filter za sifarnik
        tableNameCombo.setDomainId("SPOLJNE");
        // Called last, once both the grid and the form have their controllers. The link then
        // connects fully configured components.
        poveziSaGrid();
    }

    /**
     * Metode za postavljanje kontrola
     */
    public GridControl getGrid() {
        // Used by controllers to reload or read the article grid. It is the same instance the
        // detail form is linked to in poveziSaGrid.
        return this.gridArtikli;
    }

    /**
     * Gives controllers access to the bar-code grid. They need it to trigger its first load, since
     * automatic loading is off.
     */
    public GridControl getGridBarKod() {
        return this.gridControlBarKod;
    }

    /**
     * The search header form whose value object is of type JedanViseTabeleZaglavljeVO.
     */
    public Form getFormZaglavljePanel() {
        return this.formZaglavlje;
    }

    /**
     * The column chooser whose lookup copies the column name, type and position into the header
     * value object.
     */
    public ComboBoxVOControl getPoljaCombo() {
        return this.poljaCombo;
    }

    /**
     * The operator chooser bound to the header attribute uslovPretrage.
     */
    public ComboBoxControl getUslovPretrage() {
        return this.uslovPretrage;
    }

    /**
     * The table chooser backed by the "SPOLJNE" domain.
     */
    public ComboBoxControl getTableName() {
        return this.tableNameCombo;
    }

    /**
     * Returns the locator set up in jBint for schema public, table artikli.
     */
    public TabelaPoljaComboDataLocator getPoljaComboLocator() {
        return this.comboLocatorPolja;
    }

    /**
     * Text operator domain, codes 0 to 5.
     */
    public Domain getUslovVar() {
        return this.uslovVarDomain;
    }

    /**
     * Numeric operator domain, codes 0 to 6.
     */
    public Domain getUslovNum() {
        return this.uslovNumDomain;
    }

    /**
     * First text search value, header attribute prviText.
     */
    public TextControl getText1() {
        return this.text1;
    }

    /**
     * Second text search value, header attribute drugiText.
     */
    public TextControl getText2() {
        return this.text2;
    }

    /**
     * First numeric search value, header attribute prviNum.
     */
    public NumericControl getNumeric1() {
        return this.numeric1;
    }

    /**
     * Second numeric search value, header attribute drugiNum.
     */
    public NumericControl getNumeric2() {
        return this.numeric2;
    }

    /**
     * Returns text2, the second header text field, so it gives the same control as getText2. The
     * article code control comes from getSifraArtikla, and the stored string from getSifru.
     */
    public TextControl getSifra() {
        return this.text2;
    }

    /**
     * The detail form bound to ArtikliSkracenoVO.
     */
    public Form getFormArtikliPanel() {
        return this.formArtikliPanel;
    }

    /**
     * The required code field of the detail form. Several handlers move focus here.
     */
    public TextControl getSifraArtikla() {
        return this.sifraArtikla;
    }

    /**
     * The required name field of the detail form.
     */
    public TextControl getNazivArtikla() {
        return this.nazivArtikla;
    }




    /**
     * The insert button of the detail toolbar, bound to formArtikliPanel.
     */
    public InsertButton getInsertStavke() {
        return this.insertButton1;
    }

    /**
     * The message label next to the detail toolbar. The copy and edit handlers write the maxBroj
     * text into it.
     */
    public LabelControl getPoruka() {
        return this.labelPoruka;
    }

    /**
     * Null when the panel was created by the menu constructor.
     */
    public FormController getControllerPoziv() {
        return this.controllerPoziv;
    }

    /**
     * Null when the panel was created by the menu constructor.
     */
    public String getFunkcijaPrimKey() {
        return this.funkcijaPrimKey;
    }

    /**
     * Null when the panel was created by the menu constructor.
     */
    public String getFunkcijaEnter() {
        return this.funkcijaEnter;
    }

    /**
     * Null when the panel was created by the menu constructor.
     */
    public Class getControllerKlasa() {
        return this.controllerKlasa;
    }

    /**
     * Returns the ukucanNaziv constructor argument under this getter name. It is null when the
     * panel was created by the menu constructor.
     */
    public String getUkucakNaziv() {
        return this.ukucanNaziv;
    }

    /**
     * Null when the panel was created by the menu constructor.
     */
    public String getTabela() {
        return this.tabela;
    }

    /**
     * Null when the panel was created by the menu constructor.
     */
    public String getPolje() {
        return this.polje;
    }

    /**
     * Non-null only when the eight-argument constructor supplied a panel.
     */
    public JPanel getPanelPoziv() {
        return this.panelPoziv;
    }

    /**
     * The button whose action reloads the full article grid.
     */
    public JButton getIzaberiPocetniSifarnik() {
        return this.izaberiPocetniSifarnik;
    }

    /**
     * Returns the key set most recently built by poveziSaGrid, which holds only "artikliId". Each
     * poveziSaGrid call replaces the set, so a reference obtained earlier stops matching the one
     * the form link uses.
     */
    public HashSet getPkTarife() {
        return this.pkId;
    }

    /**
     * The VAT tariff combo of the detail form.
     */
    public ComboBoxVOControl getPdvCombo() {
        return this.pdvCombo;
    }

    /**
     *   Inicializacija panela
     * */
    private void initComponents() {
        // Creates every control before any property is set. Each configuration block below relies
        // on its target already existing.
        formZaglavlje = new org.openswing.swing.form.client.Form();
        tableNameCombo = new org.openswing.swing.client.ComboBoxControl();
        poljaCombo = new org.openswing.swing.client.ComboBoxVOControl();
        uslovPretrage = new org.openswing.swing.client.ComboBoxControl();
        text1 = new org.openswing.swing.client.TextControl();
        text2 = new org.openswing.swing.client.TextControl();
        numeric1 = new org.openswing.swing.client.NumericControl();
        numeric2 = new org.openswing.swing.client.NumericControl();
        izaberiPocetniSifarnik = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridArtikli = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        sifraNumeric = new org.openswing.swing.table.columns.client.DecimalColumn();
        nazivArtiklaGrid = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        adresaFilter = new org.openswing.swing.table.columns.client.TextColumn();
        ponistiFilterSifarnik = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        formArtikliPanel = new org.openswing.swing.form.client.Form();
        artikliId = new org.openswing.swing.client.NumericControl();
        sifraArtikla = new org.openswing.swing.client.TextControl();
        nazivArtikla = new org.openswing.swing.client.TextControl();
        jedinicamere1 = new org.openswing.swing.client.TextControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        jedinicamere2 = new org.openswing.swing.client.TextControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        koefJmer1Jmer2 = new org.openswing.swing.client.NumericControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        vrstaRobeCombo = new org.openswing.swing.client.ComboBoxVOControl();
        tezina = new org.openswing.swing.client.NumericControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        zapremina = new org.openswing.swing.client.NumericControl();
        adresa = new org.openswing.swing.client.TextControl();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        labelControl11 = new org.openswing.swing.client.LabelControl();
        pdvCombo = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl12 = new org.openswing.swing.client.LabelControl();
        transPak = new org.openswing.swing.client.NumericControl();
        komerPak = new org.openswing.swing.client.NumericControl();
        paletaSadrzi = new org.openswing.swing.client.NumericControl();
        labelControl13 = new org.openswing.swing.client.LabelControl();
        labelPoruka = new org.openswing.swing.client.LabelControl();
        jPanel3 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        insertButton2 = new org.openswing.swing.client.InsertButton();
        editButton2 = new org.openswing.swing.client.EditButton();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        navigatorBar3 = new org.openswing.swing.client.NavigatorBar();
        gridControlBarKod = new org.openswing.swing.client.GridControl();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();

        // The header form holds the search criteria, from the table chooser through the reload
        // button, laid out left to right with no gaps.
        formZaglavlje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO");
        formZaglavlje.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 0, 0));

        // tableNameBroj receives the numeric code (0 or 1) from the "SPOLJNE" domain, not a table
        // name.
        tableNameCombo.setAttributeName("tableNameBroj");
        formZaglavlje.add(tableNameCombo);

        // Stores the chosen column name in the header attribute columnName. The lookup links set
        // up in jBint also fill dataType and ordinalPosition.
        poljaCombo.setAttributeName("columnName");
        poljaCombo.setToolTipText("<html>Odaberite kolonu po<br>\nkojoj vršite<br>i\npretragu</html>");
        formZaglavlje.add(poljaCombo);

        uslovPretrage.setAttributeName("uslovPretrage");
        uslovPretrage.setToolTipText("<html>Odaberite operator<br>\nza pretragu</html>");
        formZaglavlje.add(uslovPretrage);

        // Pressing Enter in text1 reloads the grid only while text2 is hidden. When text2 is
        // visible, Enter in text2 does the reload instead.
        text1.setAttributeName("prviText");
        text1.setToolTipText("<html>Unesite vrednost<br>\nza koju vršite pretragu<html>");
        text1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                text1KeyReleased(evt);
            }
        });
        formZaglavlje.add(text1);

        // text2 always reloads on Enter, because it is the last field of a two-value search.
        text2.setAttributeName("drugiText");
        text2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                text2KeyReleased(evt);
            }
        });
        formZaglavlje.add(text2);

        // Follows the same Enter rule as text1: it reloads only while numeric2 is hidden.
        numeric1.setAttributeName("prviNum");
        numeric1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                numeric1KeyReleased(evt);
            }
        });
        formZaglavlje.add(numeric1);

        // Like text2, numeric2 always reloads on Enter.
        numeric2.setAttributeName("drugiNum");
        numeric2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                numeric2KeyReleased(evt);
            }
        });
        formZaglavlje.add(numeric2);

        // The icon is loaded from the classpath. If the resource were missing, getResource would
        // return null and the ImageIcon constructor would throw during construction.
        izaberiPocetniSifarnik.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
        izaberiPocetniSifarnik.setToolTipText("<html>Prikaži ceo<br>\nšifarnik složen po<br>\nšifri artikla</html>");
        izaberiPocetniSifarnik.setAlignmentY(0.0F);
        izaberiPocetniSifarnik.setFocusable(false);
        izaberiPocetniSifarnik.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiPocetniSifarnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiPocetniSifarnikActionPerformed(evt);
            }
        });
        formZaglavlje.add(izaberiPocetniSifarnik);

        // Toolbar for the article grid: reload, delete, filter, export and navigator, packed left
        // with no gaps.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // This listener adds a confirmation dialog and a form relink on top of what the grid does
        // with the reload button bound to it below.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Binding the buttons makes GridControl enable and drive them. The grid has no insert,
        // edit or save button of its own; rows are changed through the detail form.
        gridArtikli.setDeleteButton(deleteButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setNavBar(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        // Each grid row is an ArtikliGridVO. The column names below must match that class's
        // attribute names.
        gridArtikli.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ArtikliGridVO");
        // The id column is hidden, but it must stay in the grid because poveziSaGrid uses
        // artikliId as the key linking rows to the detail form.
        integerColumn1.setColumnName("artikliId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridArtikli.getColumnContainer().add(integerColumn1);

        // The tariff id is kept as a hidden column next to the visible VAT rate.
        integerColumn2.setColumnName("tarifeId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdTar");
        gridArtikli.getColumnContainer().add(integerColumn2);

        // The text code column can be filtered and sorted, and it is always visible.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("sifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        gridArtikli.getColumnContainer().add(textColumn1);

        // The numeric form of the code. jBint hides this column unless the SIFN_ART parameter
        // equals 1.
        sifraNumeric.setColumnFilterable(true);
        sifraNumeric.setColumnName("sifraNum");
        sifraNumeric.setColumnSortable(true);
        sifraNumeric.setHeaderColumnName("Šifra broj");
        gridArtikli.getColumnContainer().add(sifraNumeric);

        // Starts at 300 px. jBint widens it to 350 when the numeric code column is hidden.
        nazivArtiklaGrid.setColumnFilterable(true);
        nazivArtiklaGrid.setColumnName("naziv");
        nazivArtiklaGrid.setColumnSortable(true);
        nazivArtiklaGrid.setHeaderColumnName("Naziv artikla");
        nazivArtiklaGrid.setPreferredWidth(300);
        gridArtikli.getColumnContainer().add(nazivArtiklaGrid);

        // The VAT rate is shown with exactly two decimals in a narrow 40 px column.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("stopa");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Pdv");
        decimalColumn1.setPreferredWidth(40);
        gridArtikli.getColumnContainer().add(decimalColumn1);

        // Starts at 110 px. jBint widens it to 160 when the numeric code column is hidden.
        adresaFilter.setColumnFilterable(true);
        adresaFilter.setColumnName("filter");
        adresaFilter.setColumnSortable(true);
        adresaFilter.setHeaderColumnName("Adresa-Filter");
        adresaFilter.setPreferredWidth(110);
        gridArtikli.getColumnContainer().add(adresaFilter);

        // This button is not added to formZaglavlje. The main layout places it to the right of the
        // header, outside the search form.
        ponistiFilterSifarnik.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/updates_obj.gif")));
        ponistiFilterSifarnik.setToolTipText("<html>Postavi cenovnik<br>\nna inicijalno</html>");
        ponistiFilterSifarnik.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ponistiFilterSifarnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ponistiFilterSifarnikActionPerformed(evt);
            }
        });

        // Toolbar for the detail form: insert, edit, copy, save, reload and navigator.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Mouse listeners run only on a mouse release, not when the button is pressed from the
        // keyboard.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel4.add(insertButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel4.add(editButton1);

        // copyButton1 has both a mouse listener and an action listener that run the same reset. A
        // mouse click triggers both; keyboard activation triggers only the action listener.
        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(copyButton1);
        jPanel4.add(saveButton1);

        // This handler asks for confirmation and then relinks the form to the grid. It does not
        // replace the form's own handling of the reload button bound to it below.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);

        // Binding these buttons lets the Form switch its mode (INSERT, EDIT, READONLY) when they
        // are pressed. Every field below maps by attribute name to ArtikliSkracenoVO.
        formArtikliPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ArtikliSkracenoVO");
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setReloadButton(reloadButton2);
        formArtikliPanel.setSaveButton(saveButton1);
        // GridBag grid: column 0 holds labels and column 1 holds the main fields. Row 1 has the
        // code with the id at column 7. Row 2 has the name spanning 7 columns. Row 3 has VAT and
        // goods type. Row 4 has the units and their ratio. Row 5 has volume, weight and commercial
        // pack. Row 6 has the address, pallet and transport pack.
        formArtikliPanel.setLayout(new java.awt.GridBagLayout());

        // The id cannot be typed on insert or edit, and it is not carried over by copy, so a
        // copied record never reuses the source id.
        artikliId.setAttributeName("artikliId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(artikliId, gridBagConstraints);

        // The code is required and is not carried over by copy, so a copied article must get a new
        // code before it can be saved.
        sifraArtikla.setAttributeName("sifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        // The key listener lets Escape in the code field abandon editing, through
        // sifraArtiklaKeyReleased.
        sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(sifraArtikla, gridBagConstraints);

        // The name is required, but unlike the code it is kept when copying.
        nazivArtikla.setAttributeName("naziv");
        nazivArtikla.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivArtikla, gridBagConstraints);

        jedinicamere1.setAttributeName("jedinicamere1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // A negative ipadx shrinks the field by 30 px below its preferred width. Unit codes are
        // short.
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(jedinicamere1, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl2, gridBagConstraints);

        labelControl3.setLabel("Jm1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl3, gridBagConstraints);

        jedinicamere2.setAttributeName("jedinicamere2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        // Shrinks the second unit field by 40 px, slightly more than the first.
        gridBagConstraints.ipadx = -40;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(jedinicamere2, gridBagConstraints);

        labelControl4.setLabel("Jm2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl4, gridBagConstraints);

        // The unit ratio keeps 6 decimals with grouping, so small conversion factors such as
        // 0.000125 stay exact on screen.
        koefJmer1Jmer2.setAttributeName("koefJmer1Jmer2");
        koefJmer1Jmer2.setDecimals(6);
        koefJmer1Jmer2.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(koefJmer1Jmer2, gridBagConstraints);

        labelControl5.setLabel("Jm1:Jm2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl5, gridBagConstraints);

        // The attribute vrsta receives the key chosen from the goods-type lookup configured in
        // jBint. The lookup also fills the other linked attributes.
        vrstaRobeCombo.setAttributeName("vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(vrstaRobeCombo, gridBagConstraints);

        // Weight uses 4 decimals. With hideZeroDigits, trailing zeros are not shown.
        tezina.setAttributeName("tezina");
        tezina.setDecimals(4);
        tezina.setGrouping(true);
        tezina.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(tezina, gridBagConstraints);

        labelControl6.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl6, gridBagConstraints);

        labelControl7.setLabel("Težina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl7, gridBagConstraints);

        labelControl8.setLabel("Zapremina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl8, gridBagConstraints);

        // Volume uses 3 decimals and also hides trailing zeros.
        zapremina.setAttributeName("zapremina");
        zapremina.setDecimals(3);
        zapremina.setGrouping(true);
        zapremina.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(zapremina, gridBagConstraints);

        adresa.setAttributeName("adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(adresa, gridBagConstraints);

        labelControl9.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl9, gridBagConstraints);

        labelControl10.setLabel("Paleta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl10, gridBagConstraints);

        labelControl11.setLabel("Pdv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl11, gridBagConstraints);

        // The VAT combo stores the tariff id under tarifeId, the same attribute the hidden grid
        // column shows.
        pdvCombo.setAttributeName("tarifeId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(pdvCombo, gridBagConstraints);

        labelControl12.setLabel("KomPak");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl12, gridBagConstraints);

        // Transport pack is the last input in the layout. Releasing Enter or Tab here saves the
        // record through snimiPodatke.
        transPak.setAttributeName("transPak");
        transPak.setDecimals(2);
        transPak.setGrouping(true);
        transPak.setHideZeroDigits(true);
        transPak.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                transPakKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(transPak, gridBagConstraints);

        // Commercial pack uses 2 decimals, like the transport pack.
        komerPak.setAttributeName("komerPak");
        komerPak.setDecimals(2);
        komerPak.setGrouping(true);
        komerPak.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(komerPak, gridBagConstraints);

        // Pallet contents use 3 decimals with grouping, and trailing zeros are hidden.
        paletaSadrzi.setAttributeName("paletaSadrzi");
        paletaSadrzi.setDecimals(3);
        paletaSadrzi.setGrouping(true);
        paletaSadrzi.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(paletaSadrzi, gridBagConstraints);

        labelControl13.setLabel("TransPak");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl13, gridBagConstraints);

        // "poruka" is only the initial text. The copy, edit and reload handlers later set or clear
        // it.
        labelPoruka.setLabel("poruka");

        // The "Osnovni podaci" tab places the detail toolbar and the message label on one row,
        // with the detail form under them. There are no outer gaps, so it lines up with the grid
        // above.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The vertical group fixes the toolbar at 31 px and the message at 20 px. Both are aligned
        // to the bottom of their shared row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // The first tab, so the detail form is the one shown when the panel opens.
        jTabbedPane1.addTab("Osnovni podaci", jPanel2);

        // Toolbar for the bar-code grid. Unlike the detail toolbar, it has a delete button and no
        // copy button.
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel5.add(insertButton2);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });
        jPanel5.add(editButton2);
        jPanel5.add(deleteButton2);
        jPanel5.add(saveButton2);

        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(reloadButton3);
        jPanel5.add(navigatorBar3);

        // With automatic loading off, the bar-code grid loads only when reloadData is called, for
        // example by reloadButton3ActionPerformed.
        gridControlBarKod.setAutoLoadData(false);
        gridControlBarKod.setDeleteButton(deleteButton2);
        gridControlBarKod.setEditButton(editButton2);
        gridControlBarKod.setInsertButton(insertButton2);
        gridControlBarKod.setNavBar(navigatorBar3);
        gridControlBarKod.setReloadButton(reloadButton3);
        gridControlBarKod.setSaveButton(saveButton2);
        // Rows are BrziBarKodVO objects. Only the bar code column is marked editable.
        gridControlBarKod.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.BrziBarKodVO");
        // The article id column is shown but not marked editable on insert or edit.
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("artikliId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Id Artikla");
        gridControlBarKod.getColumnContainer().add(integerColumn3);

        // The bar code text is editable in both insert and edit mode, at 300 px.
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("barKodId");
        textColumn2.setColumnSortable(true);
        textColumn2.setEditableOnEdit(true);
        textColumn2.setEditableOnInsert(true);
        textColumn2.setHeaderColumnName("Bar kod");
        textColumn2.setPreferredWidth(300);
        gridControlBarKod.getColumnContainer().add(textColumn2);

        // The bar-code tab has a fixed-width toolbar (366) and grid (453). The grid grows
        // vertically from 125 px.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridControlBarKod, GroupLayout.PREFERRED_SIZE, 453, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridControlBarKod, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The second tab holds the bar-code grid.
        jTabbedPane1.addTab("Bar kod", jPanel3);

        // Top to bottom: the header with the reset button, the grid toolbar, the article grid (683
        // px wide, at least 143 px high and growing), then the tabs at their preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridArtikli, GroupLayout.PREFERRED_SIZE, 683, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ponistiFilterSifarnik))
                    .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(ponistiFilterSifarnik))
                .addComponent(gridArtikli, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Gives the tab pane the first tab's title as its accessible name.
        jTabbedPane1.getAccessibleContext().setAccessibleName("Osnovni podaci");
    }// </editor-fold>//GEN-END:initComponents

    /**
     * This runs in addition to the form's own reload handling, because reloadButton2 is bound to
     * formArtikliPanel. Choosing No, or closing the dialog, changes nothing.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formArtikliPanel.setMode(Consts.READONLY);
            // With an empty grid there is no row to show, so the form is only made READONLY and
            // keeps its current values.
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                //Ukida ulogovan uslov
                formArtikliPanel.setMode(Consts.READONLY);
                //Poveziva grid sa formom
                poveziSaGrid();
                // Relinking before reload makes the form show the grid's current row through the
                // freshly built artikliId key set.
                formArtikliPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Clearing the code both in the control and in the copied value object makes the
     * required-field check demand a new code. artikliId is already excluded from copying by
     * setCanCopy(false).
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        try {
            sifraArtikla.setValue(null);
            //Kada se izabere copy dugme da se ponisti sifra artikla
            ArtikliSkracenoVO vo = (ArtikliSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setSifra(null);
            labelPoruka.setForeground(Color.black);
            // The text returned by formController.maxBroj is shown in black. If it throws
            // SQLException, the trace is printed, the label keeps its old text and focus does not
            // move.
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    /**
     * Same reset as copyButton1ActionPerformed. A mouse click runs both handlers in turn.
     */
    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        try {
            sifraArtikla.setValue(null);
            //Kada se izabere copy dugme da se ponisti sifra artikla
            ArtikliSkracenoVO vo = (ArtikliSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Editing shows the same maxBroj text as copying, but keeps the existing code and leaves focus
     * where it is.
     */
    private void editButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        try {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Moves the cursor to the code field, the first required field of a new record.
     */
    private void insertButton1MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        sifraArtikla.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Asks with a warning icon, then clears the message, relinks the form and reloads the grid
     * from empty. On No the grid and the message are left as they are.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            poveziSaGrid();
            // clearData empties the table model first, so rows from the previous search cannot
            // stay mixed with the reloaded result.
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Reloads the grid without a confirmation dialog and without relinking the detail form.
     */
    private void izaberiPocetniSifarnikActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiPocetniSifarnikActionPerformed
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }//GEN-LAST:event_izaberiPocetniSifarnikActionPerformed

    private void numeric2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_numeric2KeyReleased
        // The second numeric value finishes a two-value search, so Enter here always reloads.
        if (evt.getKeyCode() == evt.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_numeric2KeyReleased

    private void numeric1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_numeric1KeyReleased
        // Enter reloads only when numeric2 is hidden. With two values, the reload waits for Enter
        // in numeric2.
        if (evt.getKeyCode() == evt.VK_ENTER && !numeric2.isVisible()) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_numeric1KeyReleased

    private void text2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_text2KeyReleased
        // The second text value finishes a two-value search, so Enter here always reloads.
        if (evt.getKeyCode() == evt.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_text2KeyReleased

    private void text1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_text1KeyReleased
        // Enter reloads only when text2 is hidden, so a two-value search is not run before its
        // second value is typed.
        if (evt.getKeyCode() == evt.VK_ENTER && !text2.isVisible()) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_text1KeyReleased

    private void sifraArtiklaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
        // Escape in the code field abandons editing only when the grid has rows to fall back to.
        // With an empty grid the key does nothing.
        if (evt.getKeyCode() == evt.VK_ESCAPE && gridArtikli.getVOListTableModel().getRowCount() > 0) {
            //Ukida ulogovan uslov
            formArtikliPanel.setMode(Consts.READONLY);
            //Poveziva grid sa formom
            poveziSaGrid();
            // Relinking before reload returns the form to the grid's current row with READONLY
            // mode already set.
            formArtikliPanel.reload();
        }
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    private void ponistiFilterSifarnikActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ponistiFilterSifarnikActionPerformed
        // Moving the header to READONLY and back to INSERT changes its mode twice before the grid
        // reloads. Focus then goes to the grid.
        formZaglavlje.setMode(Consts.READONLY);
        formZaglavlje.setMode(Consts.INSERT);
        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus();
    }//GEN-LAST:event_ponistiFilterSifarnikActionPerformed

    private void transPakKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_transPakKeyReleased
        // Both Enter and Tab release trigger a save. There is no confirmation, and the result is
        // reported by snimiPodatke.
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            snimiPodatke();
        }
    }//GEN-LAST:event_transPakKeyReleased

    private void insertButton2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
    }//GEN-LAST:event_insertButton2MouseReleased

    private void editButton2MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
    }//GEN-LAST:event_editButton2MouseReleased

    /**
     * Unlike the article grid reloads, this one asks for no confirmation.
     */
    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridControlBarKod.clearData();
        gridControlBarKod.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Public and final, so controllers can call it and subclasses cannot change it. Each call
     * builds a new key set, so the set returned by getPkTarife changes on every relink. jBint,
     * both reload paths and the Escape handler all call it before reloading.
     */
    public final void poveziSaGrid() {
        //Setovanje PK iz PK sifarnika za vezu sa gridom
        pkId = new HashSet();
        pkId.add("artikliId");
        // The form is linked to gridArtikli by artikliId, with navigatorBar2 from the detail
        // toolbar passed along to the link.
        formArtikliPanel.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar2);
    }

    /**
     * Saves the detail form. After a successful insert it starts a copy of the saved record, so
     * similar articles can be entered one after another. Called when Enter or Tab is released in
     * transPak.
     */
    public void snimiPodatke() {
//Snimanje podataka stavke
        int modeForme = formArtikliPanel.getMode();
        // The mode is read before save so the branch below tests the mode the user saved from,
        // even if save changes it.
        if (formArtikliPanel.save()) {
            // Only an insert is followed by copy. Because artikliId and sifra have
            // setCanCopy(false), the new copy keeps the other values but has an empty id and code,
            // and focus goes to the code. A successful edit does nothing further.
            if (modeForme == Consts.INSERT) {
                //Kopira form
                formArtikliPanel.copy();
                //Prenosi fokus na sifru radi logovanja uslova
                sifraArtikla.requestFocus();
            }
        } else {
            //Greska
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            // After a failed save the form keeps its mode and values, and focus returns to the
            // code field.
            sifraArtikla.requestFocus();
        }
    }

    /**
     * Plain setter for sifra. It does not touch any control.
     */
    public void setSifru(String sifra) {
        this.sifra = sifra;
    }

    /**
     * Returns the value last given to setSifru, or null if setSifru was never called.
     */
    public String getSifru() {
        return this.sifra;
    }
}
