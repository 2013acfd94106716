/*
 * Builds a Swing panel for maintaining articles with their prices: a header filter form, a grid of
 * articles, and a detail form bound to the selected grid row. Enter in the header value fields, or
 * the header buttons, clears and reloads the grid through ArtikliSkracenoCenGridController, which
 * acts as both the grid's controller and its data locator. poveziSaGrid links the detail form to
 * the grid on the artikliId attribute. Edits are saved by snimiPodatke when Enter or Tab is
 * released in the last field, transPak. Every constructor ends in jBint, which builds the controls
 * first and then attaches controllers, combo locators and domains.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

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

/**
 * Lays itself out with a GroupLayout built in initComponents. It reaches its controllers by
 * passing this to them and handing out its controls and settings through the public getters below.
 */
public class ArtikliSkracenoCenFrame extends javax.swing.JPanel {
    /**
     * Controller of the header filter form; created in jBint and given this panel.
     */
    ArtikliSkracCenZaglDetaljFrameController formZaglavljeController = null;
    /**
     * Supplies the rows of poljaCombo; jBint points it at schema "public", table "artikli", and
     * getPoljaComboLocator exposes it so other code can change that target.
     */
    TabelaPoljaComboDataLocator comboLocatorPolja = null;
    /**
     * Serves as both controller and data locator of gridArtikli, so each clearData/reloadData on
     * the grid fetches its rows through this object.
     */
    ArtikliSkracenoCenGridController gridController = null;
    /**
     * Controller of the detail form; the copy and edit handlers show the text its maxBroj()
     * returns in labelPoruka.
     */
    ArtikliSkracenoCenDetaljController formController = null;
    TarifeComboDataLocator comboLocatorTarife = null;
    VrstaRobeComboDataLocator comboLocatorVrstaRobe = null;
    /**
     * Attribute names the detail form is linked to the grid by; poveziSaGrid replaces it with a
     * new set holding only "artikliId" each time it runs.
     */
    HashSet pkId;
    /**
     * Held only for setSifru and getSifru; nothing else in this panel reads or writes it.
     */
    String sifra = null;
    /**
     * Built in jBint as "USLOVVAR" with keys 0 to 5 and exposed through getUslovVar.
     */
    private Domain uslovVarDomain = null;
    /**
     * Built in jBint as "USLOVNUM" with keys 0 to 6 and exposed through getUslovNum.
     */
    private Domain uslovNumDomain = null;
    /**
     * The "SPOLJNE" domain whose keys 0 and 1 back tableNameCombo.
     */
    private Domain jedanViseDomain = null;
    /**
     * This field and the ones up to objekt come from the caller's constructor arguments and are
     * only returned through getters here; the constructor that is used decides which of them stay
     * null.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;
    private String ukucanNaziv = null;
    private String tabela = null;
    private String polje = null;
    /**
     * Set only by the nine-argument constructor; getObjekt returns null when the panel was built
     * any other way.
     */
    private Integer objekt = null;
    private TextControl adresa;
    private TextColumn adresaFilter;
    private NumericControl artikliId;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private Form formArtikliPanel;
    private Form formZaglavlje;
    private GridControl gridArtikli;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JButton izaberiPocetniSifarnik;
    private JPanel jPanel1;
    private JPanel jPanel4;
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
    /**
     * Message line under the grid; the copy, edit and grid-reload handlers reset it to black and
     * rewrite its text.
     */
    private LabelControl labelPoruka;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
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
    private SaveButton saveButton1;
    private TextControl sifraArtikla;
    /**
     * Grid column for "sifraNum"; jBint hides it unless the SIFN_ART parameter equals 1.
     */
    private DecimalColumn sifraNumeric;
    private ComboBoxControl tableNameCombo;
    private TextControl text1;
    private TextControl text2;
    private TextColumn textColumn1;
    private NumericControl tezina;
    private NumericControl transPak;
    private ComboBoxControl uslovPretrage;
    private ComboBoxVOControl vrstaRobeCombo;
    private NumericControl zapremina;

    /**
     * Leaves every caller field null and only builds the panel.
     */
    public ArtikliSkracenoCenFrame() {
        jBint();
    }
    
    /**
     * Stores the caller's controller, function names, typed name, table and column before jBint
     * runs, so the controllers jBint creates with this can already read them through the getters;
     * panelPoziv and objekt stay null.
     */
    public ArtikliSkracenoCenFrame(Class controllerKlasa,FormController controllerPoziv,
            String funkcijaPrimKey,String funkcijaEnter,String ukucanNaziv,String tabela,String polje) {
        this.controllerPoziv=controllerPoziv;
        this.funkcijaPrimKey=funkcijaPrimKey;
        this.funkcijaEnter=funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        this.ukucanNaziv=ukucanNaziv;
        this.tabela=tabela;
        this.polje=polje;
        
        jBint();
    }
    
    /**
     * Same as the seven-argument constructor, but also stores the calling panel and objekt, so
     * getPanelPoziv and getObjekt return them.
     */
    public ArtikliSkracenoCenFrame(Class controllerKlasa,FormController controllerPoziv,JPanel panelPoziv,
            String funkcijaPrimKey, String funkcijaEnter,String ukucanNaziv,String tabela,
            String polje,Integer objekt) {
        this.controllerPoziv=controllerPoziv;
        this.panelPoziv=panelPoziv;
        this.funkcijaPrimKey=funkcijaPrimKey;
        this.funkcijaEnter=funkcijaEnter;
        this.controllerKlasa=controllerKlasa;
        this.ukucanNaziv=ukucanNaziv;
        this.tabela=tabela;
        this.polje=polje;
        this.objekt=objekt;
        
        jBint();
    }
    
    /**
     * Completes construction in a fixed order: build controls, adjust grid columns, attach the
     * grid controller, configure the three VO combos, build the domains and resource files, create
     * ClientSettings, attach the form controllers, and link the detail form to the grid. Later
     * steps call methods on fields created in initComponents, so initComponents has to come first.
     */
    private void jBint() {
        Hashtable<String, Domain> domains = new Hashtable<String, Domain>();
        Hashtable<String, String> xmlFiles = new Hashtable<String, String>();
        Properties hibernateProps = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        

        auth.addButtonAuthorization("F1", true, true,true);
        // Creates every control that the following lines configure.
        initComponents();
        // When SIFN_ART is not 1, the numeric code column is hidden and the name column widens
        // from 250 to 300 pixels, the filter column from 110 to 160, so 100 extra pixels go to the
        // visible text columns.
        Integer sifraNum = ParametriNadzor.getIntegerVrednost("SIFN_ART");
        if(sifraNum!=1) {
            sifraNumeric.setColumnVisible(false);
            nazivArtiklaGrid.setPreferredWidth(300);
            adresaFilter.setPreferredWidth(160);
        }
        // The controller receives this panel, and the same object is set as controller and data
        // locator, so loading and row events run through one class.
        gridController = new ArtikliSkracenoCenGridController(this);
        gridArtikli.setController(gridController);
        // From here on, clearData followed by reloadData on the grid asks this locator for new
        // rows.
        gridArtikli.setGridDataLocator(gridController);
        gridArtikli.setOrderWithLoadData(false);
        // Key 0 maps to "artikli" and key 1 to "barkod"; tableNameCombo is bound to the header
        // attribute tableNameBroj, so that attribute holds 0 or 1.
        jedanViseDomain = new Domain("SPOLJNE");
        jedanViseDomain.addDomainPair(new Integer(0),"artikli");
        jedanViseDomain.addDomainPair(new Integer(1), "barkod");
        domains.put(jedanViseDomain.getDomainId(),jedanViseDomain);
        // poljaCombo is filled from TabelaPoljaLookupVO rows; of their attributes only columnName
        // is shown, at 100 pixels.
        comboLocatorPolja = new TabelaPoljaComboDataLocator();
        poljaCombo.setComboDataLocator(comboLocatorPolja);
        poljaCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TabelaPoljaLookupVO");
        poljaCombo.setAllColumnVisible(false);
        // Each addCombo2ParentLink copies a combo attribute into the same-named attribute of the
        // header form's value object when an entry is picked, so columnName, dataType and
        // ordinalPosition all move into the header together.
        poljaCombo.addCombo2ParentLink("columnName","columnName");
        poljaCombo.setVisibleColumn("columnName",true);
        poljaCombo.setPreferredWidthColumn("columnName",100);
        poljaCombo.addCombo2ParentLink("dataType","dataType");
        poljaCombo.addCombo2ParentLink("ordinalPosition","ordinalPosition");
        // These two setters choose which table's columns the combo offers; getPoljaComboLocator
        // lets other code change them later.
        comboLocatorPolja.setShema("public");
        comboLocatorPolja.setTabela("artikli");
        // The tariff combo shows tarifeId, tarifeStopa and tarifeNaziv at 10, 30 and 100 pixels
        // and copies all three into the detail value object, whose tarifeId attribute the combo
        // itself is bound to.
        comboLocatorTarife=new TarifeComboDataLocator();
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
        // The goods-type combo shows five attributes of VrstaRobeVO and copies each into the
        // detail value object; the widths 10, 40, 10, 10 and 150 keep the description the widest
        // column.
        comboLocatorVrstaRobe=new VrstaRobeComboDataLocator();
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
        // Six entries keyed 0 to 5, stored in the domains table under the id "USLOVVAR".
        uslovVarDomain = new Domain("USLOVVAR");
        uslovVarDomain.addDomainPair(new Integer(0),"Sadrži");
        uslovVarDomain.addDomainPair(new Integer(1),"Od početka");
        uslovVarDomain.addDomainPair(new Integer(2),"Sa kraja");
        uslovVarDomain.addDomainPair(new Integer(3),"Jednako");
        uslovVarDomain.addDomainPair(new Integer(4),"Različito");
        uslovVarDomain.addDomainPair(new Integer(5),"Interval");
        domains.put(uslovVarDomain.getDomainId(),uslovVarDomain);
        // Seven entries keyed 0 to 6, stored in the domains table under the id "USLOVNUM".
        uslovNumDomain = new Domain("USLOVNUM");
        uslovNumDomain.addDomainPair(new Integer(0),"Manje");
        uslovNumDomain.addDomainPair(new Integer(1),"Manje i jednako");
        uslovNumDomain.addDomainPair(new Integer(2),"Veće");
        uslovNumDomain.addDomainPair(new Integer(3),"Veće i jednako");
        uslovNumDomain.addDomainPair(new Integer(4),"Jednako");
        uslovNumDomain.addDomainPair(new Integer(5),"Različito");
        uslovNumDomain.addDomainPair(new Integer(6),"Interval");
        domains.put(uslovNumDomain.getDomainId(),uslovNumDomain);
        
    
        // Resource paths keyed by language code; ClientSettings below takes this table, and the
        // language is then set to "SR", which selects the second path.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
    
        // The domains table must already hold SPOLJNE, USLOVVAR and USLOVNUM here because it is
        // handed to ClientSettings in this call; the instance is not kept locally and is reached
        // through ClientSettings.getInstance() on the next line.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        // The header form starts in INSERT mode, so its filter fields can be typed into as soon as
        // the panel shows.
        formZaglavljeController = new ArtikliSkracCenZaglDetaljFrameController(this);
        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.INSERT);
        // The detail form starts READONLY; it leaves that mode only through its insert, edit and
        // copy buttons.
        formController = new ArtikliSkracenoCenDetaljController(this);
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(Consts.READONLY);
        // Set after ClientSettings has been built with the domains table that contains SPOLJNE.
        tableNameCombo.setDomainId("SPOLJNE");
        
        // Linking comes last, once both the grid and the detail form have their controllers.
        poveziSaGrid();
    }
    
    public GridControl getGrid(){
        return gridArtikli;
    }
    
    public Form getFormZaglavljePanel(){
        return formZaglavlje;
    }
    
    public ComboBoxVOControl getPoljaCombo(){
        return poljaCombo;
    }
    
    public ComboBoxControl getUslovPretrage(){
        return uslovPretrage;
    }
    
    public ComboBoxControl getTableName(){
        return tableNameCombo;
    }
    
    public TabelaPoljaComboDataLocator getPoljaComboLocator(){
        return comboLocatorPolja;
    }
    
    public Domain getUslovVar(){
        return uslovVarDomain;
    }
    
    public Domain getUslovNum(){
        return uslovNumDomain;
    }
    
    public TextControl getText1(){
        return text1;
    }
    
    public TextControl getText2(){
        return text2;
    }
    
    public NumericControl getNumeric1(){
        return numeric1;
    }
    
    public NumericControl getNumeric2(){
        return numeric2;
    }
    
    public TextControl getSifra(){
        return text2;
    }
    
    public Form getFormArtikliPanel(){
        return formArtikliPanel;
    }

    public TextControl getSifraArtikla(){
        return sifraArtikla;
    }
    
    public TextControl getNazivArtikla(){
        return nazivArtikla;
    }
    /**
     * Gives outside code the detail form's insert button.
     */
    public InsertButton getInsertStavke(){
        return insertButton1;
    }
    
    public LabelControl getPoruka() {
        return labelPoruka;
    }
    
    /**
     * Null unless the nine-argument constructor was used.
     */
    public Integer getObjekt(){
        return objekt;
    }
    
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }
    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }
    public Class getControllerKlasa(){
        return controllerKlasa;
    }
    /**
     * Returns the ukucanNaziv constructor argument, which is null when the no-argument constructor
     * was used.
     */
    public String getUkucakNaziv(){
        return ukucanNaziv;
    }
    public String getTabela(){
        return tabela;
    }
    public String getPolje(){
        return polje;
    }
    /**
     * Non-null only after the nine-argument constructor.
     */
    public JPanel getPanelPoziv(){
        return panelPoziv;
    }
    
    public JButton getIzaberiPocetniSifarnik() {
        return izaberiPocetniSifarnik;
    }
    
    /**
     * Returns the set created by the most recent poveziSaGrid call; jBint calls it once, so the
     * value is never null after construction.
     */
    public HashSet getPkTarife() {
        return pkId;
    }

    /**
     * Creates the header form, the grid with its two button bars, the detail form and the message
     * label, binds each input to a value-object attribute, and places everything with GroupLayout;
     * jBint configures combos and controllers afterwards.
     */
    private void initComponents() {
        formZaglavlje = new Form();
        tableNameCombo = new ComboBoxControl();
        poljaCombo = new ComboBoxVOControl();
        uslovPretrage = new ComboBoxControl();
        text1 = new TextControl();
        text2 = new TextControl();
        numeric1 = new NumericControl();
        numeric2 = new NumericControl();
        izaberiPocetniSifarnik = new JButton();
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridArtikli = new GridControl();
        integerColumn1 = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        textColumn1 = new TextColumn();
        sifraNumeric = new DecimalColumn();
        nazivArtiklaGrid = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        adresaFilter = new TextColumn();
        jPanel4 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formArtikliPanel = new Form();
        artikliId = new NumericControl();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        jedinicamere1 = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        jedinicamere2 = new TextControl();
        labelControl4 = new LabelControl();
        koefJmer1Jmer2 = new NumericControl();
        labelControl5 = new LabelControl();
        vrstaRobeCombo = new ComboBoxVOControl();
        tezina = new NumericControl();
        labelControl6 = new LabelControl();
        labelControl7 = new LabelControl();
        labelControl8 = new LabelControl();
        zapremina = new NumericControl();
        adresa = new TextControl();
        labelControl9 = new LabelControl();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        pdvCombo = new ComboBoxVOControl();
        labelControl12 = new LabelControl();
        transPak = new NumericControl();
        komerPak = new NumericControl();
        paletaSadrzi = new NumericControl();
        labelControl13 = new LabelControl();
        ponistiFilterSifarnik = new JButton();
        labelPoruka = new LabelControl();

        // The header form's controls bind to attributes of JedanViseTabeleZaglavljeVO, and
        // FlowLayout with zero gaps packs them in one left-aligned row.
        formZaglavlje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO");
        formZaglavlje.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // tableNameCombo holds the key of the SPOLJNE domain chosen in jBint.
        tableNameCombo.setAttributeName("tableNameBroj");
        formZaglavlje.add(tableNameCombo);

        poljaCombo.setAttributeName("columnName");
        poljaCombo.setToolTipText("<html>Odaberite kolonu po<br>\nkojoj vršite<br>i\npretragu</html>");
               formZaglavlje.add(poljaCombo);

        uslovPretrage.setAttributeName("uslovPretrage");
        uslovPretrage.setToolTipText("<html>Odaberite operator<br>\nza pretragu</html>");
        formZaglavlje.add(uslovPretrage);

        text1.setAttributeName("prviText");
        text1.setToolTipText("<html>Unesite vrednost<br>\nza koju vršite pretragu<html>");
        // Enter here reloads the grid only while text2 is hidden; see text1KeyReleased.
        text1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                text1KeyReleased(evt);
            }
        });
        formZaglavlje.add(text1);

        text2.setAttributeName("drugiText");
        // Enter in the second text field always reloads the grid.
        text2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                text2KeyReleased(evt);
            }
        });
        formZaglavlje.add(text2);

        numeric1.setAttributeName("prviNum");
        // Enter here reloads the grid only while numeric2 is hidden; see numeric1KeyReleased.
        numeric1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numeric1KeyReleased(evt);
            }
        });
        formZaglavlje.add(numeric1);

        numeric2.setAttributeName("drugiNum");
        numeric2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numeric2KeyReleased(evt);
            }
        });
        formZaglavlje.add(numeric2);

        // Not focusable, so clicking it leaves keyboard focus in the filter field being typed
        // into.
        izaberiPocetniSifarnik.setToolTipText("<html>Prikaži ceo<br>\nšifarnik složen po<br>\nšifri artikla</html>");
        izaberiPocetniSifarnik.setAlignmentY(0.0F);
        izaberiPocetniSifarnik.setFocusable(false);
        izaberiPocetniSifarnik.setMargin(new Insets(0, 0, 0, 0));
        izaberiPocetniSifarnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiPocetniSifarnikActionPerformed(evt);
            }
        });
        formZaglavlje.add(izaberiPocetniSifarnik);

        // Holds the grid's reload, delete and export buttons and navigator; the grid is told about
        // them just below.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // This listener runs in addition to the grid's own handling, since the same button is also
        // given to the grid through setReloadButton.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Attaching the buttons and navigator bar makes the grid drive them, rather than this
        // panel.
        gridArtikli.setDeleteButton(deleteButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setNavBar(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        // Each grid row is an ArtikliCeneGridVO; the column names below must match its attributes.
        gridArtikli.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ArtikliCeneGridVO");

        // The id columns are hidden but kept, so every row carries artikliId, the attribute
        // poveziSaGrid uses to link the detail form.
        integerColumn1.setColumnName("artikliId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridArtikli.getColumnContainer().add(integerColumn1);

        integerColumn2.setColumnName("tarifeId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdTar");
        gridArtikli.getColumnContainer().add(integerColumn2);

        // The text code column and the ones after it can be filtered and sorted from their
        // headers.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("sifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        gridArtikli.getColumnContainer().add(textColumn1);

        // Hidden in jBint unless SIFN_ART equals 1.
        sifraNumeric.setColumnFilterable(true);
        sifraNumeric.setColumnName("sifraNum");
        sifraNumeric.setColumnSortable(true);
        sifraNumeric.setHeaderColumnName("Šifra broj");
        gridArtikli.getColumnContainer().add(sifraNumeric);

        nazivArtiklaGrid.setColumnFilterable(true);
        nazivArtiklaGrid.setColumnName("naziv");
        nazivArtiklaGrid.setColumnSortable(true);
        nazivArtiklaGrid.setHeaderColumnName("Naziv artikla");
        nazivArtiklaGrid.setPreferredWidth(250);
        gridArtikli.getColumnContainer().add(nazivArtiklaGrid);

        // Decimal places differ per column: 2 for stopa, 3 for vpCena, 2 for mpCena.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("stopa");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Pdv");
        decimalColumn1.setPreferredWidth(40);
        gridArtikli.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("vpCena");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setHeaderColumnName("Vp Cena");
        decimalColumn2.setPreferredWidth(80);
        gridArtikli.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("mpCena");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setHeaderColumnName("Mp Cena");
        decimalColumn3.setPreferredWidth(80);
        gridArtikli.getColumnContainer().add(decimalColumn3);

        // Preferred width 110, which jBint raises to 160 when the numeric code column is hidden.
        adresaFilter.setColumnFilterable(true);
        adresaFilter.setColumnName("filter");
        adresaFilter.setColumnSortable(true);
        adresaFilter.setHeaderColumnName("Adresa-Filter");
        adresaFilter.setPreferredWidth(110);
        gridArtikli.getColumnContainer().add(adresaFilter);

        // Holds the detail form's insert, edit, copy, save and reload buttons and its navigator,
        // which poveziSaGrid passes to linkGrid.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse listener, so focus moves to the code field only when the button is clicked with
        // the mouse.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel4.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel4.add(editButton1);

        // Both a mouse listener and an action listener are registered, and their handlers run the
        // same steps, so a mouse click runs those steps through each of them.
        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(copyButton1);
        jPanel4.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);

        // The detail form binds to ArtikliSkracenoVO, the type copyButton1ActionPerformed casts
        // its value object to, and it takes over the five buttons of jPanel4.
        formArtikliPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ArtikliSkracenoVO");
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setReloadButton(reloadButton2);
        formArtikliPanel.setSaveButton(saveButton1);
        // Columns 0, 2, 3 and 6 hold labels and columns 1, 3, 4 and 7 the inputs, across rows 1 to
        // 6: code and id, name, tariff and type, units and ratio, volume, weight and commercial
        // packing, then address, pallet and transport packing.
        formArtikliPanel.setLayout(new GridBagLayout());

        // The id can't be edited in insert or edit mode and is not carried into a copy, so a
        // copied article starts without an id.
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

        // Required, and Escape here discards the edit and reloads the detail form from the grid.
        sifraArtikla.setAttributeName("sifra");
        sifraArtikla.setRequired(true);
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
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

        // Spans seven grid columns, from column 1 through column 7, so the name field is as wide
        // as the whole form.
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

        // A negative ipadx makes the field 30 pixels narrower than its preferred width.
        jedinicamere1.setAttributeName("jedinicamere1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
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

        // Made 40 pixels narrower than its preferred width.
        jedinicamere2.setAttributeName("jedinicamere2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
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

        // Six decimals with grouping; placed at column 7 of row 4 beside its label in column 6.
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

        // Spans columns 4 to 7 of row 3, next to the "Vrsta" label in column 3.
        vrstaRobeCombo.setAttributeName("vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(vrstaRobeCombo, gridBagConstraints);

        // Three decimals with grouping; setHideZeroDigits is enabled on tezina, zapremina,
        // transPak, komerPak and paletaSadrzi.
        tezina.setAttributeName("tezina");
        tezina.setDecimals(3);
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

        // Bound to tarifeId, one of the three attributes pdvCombo copies into the detail value
        // object.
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

        // Sits in the last cell, column 7 of row 6, and releasing Enter or Tab in it calls
        // snimiPodatke.
        transPak.setAttributeName("transPak");
        transPak.setDecimals(2);
        transPak.setGrouping(true);
        transPak.setHideZeroDigits(true);
        transPak.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                transPakKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(transPak, gridBagConstraints);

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

        // The icon is loaded from the classpath next to this class's package.
        ponistiFilterSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/updates_obj.gif"))); // NOI18N
        ponistiFilterSifarnik.setToolTipText("<html>Postavi cenovnik<br>\nna inicijalno</html>");
        ponistiFilterSifarnik.setMargin(new Insets(0, 0, 0, 0));
        ponistiFilterSifarnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ponistiFilterSifarnikActionPerformed(evt);
            }
        });

        // Placeholder text, replaced by the edit, copy and grid-reload handlers.
        labelPoruka.setLabel("poruka");

        // Horizontally, all parts start at the left edge in one column; the grid is fixed at 800
        // pixels and jPanel1 at 336, and the trailing gap absorbs any extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(ponistiFilterSifarnik))
                        .addComponent(gridArtikli, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: header form with its button bar, grid, detail button bar beside the
        // message label, detail form. Only the grid stretches vertically, from a preferred 256
        // pixels up to Short.MAX_VALUE.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, 0)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(ponistiFilterSifarnik))
                    .addGap(0, 0, 0)
                    .addComponent(gridArtikli, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                    .addGap(0, 0, 0)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, 0)
                    .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0))
        );
    }

    /**
     * Asks for confirmation, then puts the detail form back into READONLY. It relinks and reloads
     * only when the grid has rows, so with an empty grid the form is left READONLY and is not
     * reloaded.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formArtikliPanel.setMode(Consts.READONLY);
            if (gridArtikli.getVOListTableModel().getRowCount()>0) {
                formArtikliPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formArtikliPanel.reload();
            }
        }
    }

    /**
     * Prepares a copied article: clears the code both in the control and in the value object,
     * since the code is required and the copy needs its own, then shows the text from
     * formController.maxBroj() and focuses the code field. If maxBroj() throws, the stack trace is
     * printed, the label keeps its old text and focus does not move.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            sifraArtikla.setValue(null);
            ArtikliSkracenoVO vo=(ArtikliSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same steps as copyButton1ActionPerformed, run from the mouse listener instead of the action
     * listener.
     */
    private void copyButton1MouseReleased(MouseEvent evt) {
        try {
            sifraArtikla.setValue(null);
            ArtikliSkracenoVO vo=(ArtikliSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Shows the text from maxBroj() when edit is clicked; an SQLException leaves the label text
     * unchanged.
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        try {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Moves focus to the code field so typing starts there after a mouse click on insert.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {
        sifraArtikla.requestFocus();
    }

    /**
     * After confirmation, clears the message, relinks the detail form and rebuilds the grid;
     * answering no leaves everything as it was.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            poveziSaGrid();
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Reloads the grid through gridController without changing the header form.
     */
    private void izaberiPocetniSifarnikActionPerformed(ActionEvent evt) {
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }

    /**
     * Enter in the second numeric field always reloads the grid.
     */
    private void numeric2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * While numeric2 is visible, Enter here does nothing, so a two-value search runs only from the
     * second field; once numeric2 is hidden, Enter here reloads.
     */
    private void numeric1KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !numeric2.isVisible()) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Enter in the second text field reloads the grid; no visibility check is needed.
     */
    private void text2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Mirrors numeric1KeyReleased: Enter reloads here only when text2 is hidden.
     */
    private void text1KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !text2.isVisible()) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }

    /**
     * Escape discards the current edit only while the grid has rows to reload from; with an empty
     * grid the key is ignored.
     */
    private void sifraArtiklaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (gridArtikli.getVOListTableModel().getRowCount()>0) {
                formArtikliPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formArtikliPanel.reload();
            }
        }
    }

    /**
     * Takes the header form out of INSERT and back into it, the mode jBint starts it in, then
     * reloads the grid from the header as it stands after that reset and focuses the grid.
     */
    private void ponistiFilterSifarnikActionPerformed(ActionEvent evt) {
        formZaglavlje.setMode(Consts.READONLY);
        formZaglavlje.setMode(Consts.INSERT);
        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus();
    }

    /**
     * Tab is included so that leaving the last field saves, not only Enter.
     */
    private void transPakKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }
    /**
     * A new set is built on every call, and linkGrid receives three true flags and navigatorBar2,
     * so the detail form follows the grid row with the same artikliId.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("artikliId");
        formArtikliPanel.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar2);
    }
    
    /**
     * Saves the detail form. After a save in INSERT mode it starts a copy for the next article,
     * and on failure it shows a message and returns focus to the code field. Saves in edit mode do
     * nothing further.
     */
    public void snimiPodatke() {
        // Read before save() so the check below uses the mode the data was entered in, not any
        // mode save() leaves the form in.
        int modeForme=formArtikliPanel.getMode();
        if(formArtikliPanel.save()) {
            // after a successful insert, start a copy so the next article can be entered right away
            if(modeForme==Consts.INSERT){
                formArtikliPanel.copy();
                sifraArtikla.requestFocus();
            }
        }
        else {
            // Any failed save(), whatever the cause, shows this same message.
            OptionPane.showMessageDialog(this,"Pogrešan upis\n pokusajte ponovo !!!\n","AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            sifraArtikla.requestFocus();
        }
    }
           
    /**
     * Only stores the value; nothing else in this panel reads the sifra field.
     */
    public void setSifru(String sifra){
        this.sifra=sifra;
    }
    
    public String getSifru(){
        return sifra;
    }
}
