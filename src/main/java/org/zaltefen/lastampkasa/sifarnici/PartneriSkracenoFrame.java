/*
 * Builds a Swing panel for keeping partner records, with a filter header on top, a partner grid in
 * the middle and a detail form at the bottom that shows and edits the grid's selected row. The
 * grid, the detail form and the filter header each get a controller that is built with a reference
 * to this panel, and the public getters give those controllers the controls, domains and caller
 * values they need. Setup runs initComponents first, then wires the controllers, registers the
 * combo domains in a new ClientSettings instance, and last links the form to the grid through
 * poveziSaGrid. The constructors that take caller arguments store them before any of this setup,
 * so the controllers can read them as soon as they exist. Button and key handlers reload the grid,
 * restore the form from the selected row, and save when Enter is pressed in the maticniBroj field.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.TabelaPoljaComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.PartneriSkracenoVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.client.TextAreaControl;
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
 * Panel skraćenog šifarnika partnera
 *
 *
 */
public class PartneriSkracenoFrame extends JPanel {

    /**
     * Controller of the filter header form formJVTabele; it is created in jBint with this panel
     * and then installed on that form.
     */
    PartneriJVSkracZaglDetaljFrameController formJVZaglavljeController = null;
    /**
     * Combo locator that lists the columns of table partneri in schema public for poljaJVCombo;
     * getJVPoljaComboLocator exposes it so other code can change the schema or table it reads.
     */
    TabelaPoljaComboDataLocator comboLocatorJVPolja = null;
    /**
     * Acts as both controller and data locator of gridArtikli, so every clearData/reloadData call
     * in the handlers below goes through it.
     */
    PartneriSkracenoGridController gridController = null;
    /**
     * Controller of the detail form formArtikliPanel; the copy and edit handlers also ask it for
     * the text shown in labelPoruka.
     */
    PartneriSkracenoDetaljController formController = null;
    /**
     * Rebuilt on every poveziSaGrid call with the single entry partneriId, and passed to linkGrid
     * as the key that matches a grid row with the form; it is null only until the first call at
     * the end of jBint.
     */
    HashSet pkId; // Objekat Value Objekat za proveru primKey
    String sifra = null; // Vrednost šifre iz drugog Mastera.
    // Domeni koji se koriste na formi
    private Domain uslovVarDomain = null;
    /**
     * Neither condition domain is set on uslovJVPretrage in this class; outside code can reach
     * them only through getUslovVar and getUslovNum.
     */
    private Domain uslovNumDomain = null;
    private Domain vrstaPartneraDomain = null;
    private Domain vrstaPdvDomain = null;
    /**
     * Registered under the id SPOLJNE, which tableNameCombo uses, so that combo offers the four
     * table names with the values 0 to 3.
     */
    private Domain jedanViseDomain= null;
    // Promenljive za poziv drugog Mastera kada bira šifru partnera
    private Class controllerKlasa; // Naziv klase Mastera koji saziva formu za izbor
    private FormController controllerPoziv = null; // Master koji saziva formu za izbor
    private JPanel panelPoziv = null; // Panel sa kojim se radi
    private String funkcijaPrimKey = null; // Funkcija koju obavlja primary key u formi i tabeli
    private String funkcijaEnter = null; // Funkcija koju obavlja taster ENTER, može biti izbor ili
    // za ad-hoc grid
    private String ukucanNaziv = null; // Uneti naziv u tekst koji saziva formu za izbor šifre
    private String tabela = null; // Table jednog višetabelara na formi
    private String polje = null; // Polje jednog višetabelara na formi
    private NumericControl artikliId;
    private CheckBoxControl checkBoxControl1;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Column bound to mesto; it starts 135 wide and grows to 175 when the numeric code column is
     * hidden, and other code can reach it through getFilterColumn.
     */
    private TextColumn filterColumn;
    private JButton filterSifarnik;
    /**
     * Detail form bound to PartneriSkracenoVO; it starts in READONLY and follows the grid's
     * selected row once poveziSaGrid has linked the two.
     */
    private Form formArtikliPanel;
    /**
     * Filter header form bound to JedanViseTabeleZaglavljeVO; its table, column, condition and
     * value controls sit in one left-aligned row above the grid.
     */
    private Form formJVTabele;
    /**
     * Partner grid built on PartneriGridVO rows; the toolbar buttons in jPanel1 are attached to
     * it, and the detail form is linked to it by poveziSaGrid.
     */
    private GridControl gridArtikli;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JButton izaberiPocetniSifarnik;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl9;
    /**
     * Status text under the grid; the copy and edit handlers fill it with the result of
     * formController.maxBroj, and the grid reload handler clears it.
     */
    private LabelControl labelPoruka;
    private TextControl maticniBroj;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivArtikla;
    private TextColumn nazivPartneraGrid;
    private NumericControl numeric1JV;
    private NumericControl numeric2JV;
    private ComboBoxControl pdvCombo;
    /**
     * Lists the columns of the table chosen for the filter; picking one copies columnName,
     * dataType and ordinalPosition into the header form's value object.
     */
    private ComboBoxVOControl poljaJVCombo;
    private JButton prikazCenaKomplet2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl sifraArtikla;
    /**
     * Numeric code column, 80 wide; jBint hides it unless parameter SIFN_PAR equals 1.
     */
    private DecimalColumn sifraNumeric;
    private ComboBoxControl tableNameCombo;
    private TextControl text1JV;
    private TextControl text2JV;
    private TextAreaControl textAreaControl1;
    private TextAreaControl textAreaControl2;
    private TextColumn textColumn1;
    private TextColumn textColumn4;
    private TextControl textControl1;
    private TextControl textControl2;
    private TextControl textControl3;
    private TextControl textControl4;
    private TextControl textControl5;
    private TextControl textControl7;
    private ComboBoxControl uslovJVPretrage;
    private ComboBoxControl vrstaCombo;
    // End of variables declaration//GEN-END:variables

    public PartneriSkracenoFrame() {
        // Calls no setter before setup, so the caller controller, panel, key and Enter functions,
        // typed name, table and field all stay null for this instance.
        super();
        jBint();
    }


    /**
     * Konstruktor za poziv partnera radi određivanja šifre
     *
     * @param controllerKlasa
     * @param controllerPoziv
     * @param funkcijaPrimKey
     * @param funkcijaEnter
     * @param ukucanNaziv
     * @param tabela
     * @param polje
     */
    public PartneriSkracenoFrame(Class controllerKlasa,
            FormController controllerPoziv,
            String funkcijaPrimKey,
            String funkcijaEnter,
            String ukucanNaziv, String tabela, String polje) {
        // Same as the constructor below, except that panelPoziv stays null.
        super();
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
        // The fields are assigned before jBint because jBint creates the controllers with this
        // panel, and the getters must already return the caller's values at that point.
        jBint();
    }

    /**
     * Konstruktor za poziv partnera radi određivanja šifre iz zadatog panela
     *
     * @param controllerKlasa
     * @param controllerPoziv
     * @param panelPoziv Panel kome menjamo naziv u šifru
     * @param funkcijaPrimKey
     * @param funkcijaEnter
     * @param ukucanNaziv
     * @param tabela
     * @param polje
     */
    public PartneriSkracenoFrame(Class controllerKlasa,
            FormController controllerPoziv,
            JPanel panelPoziv,
            String funkcijaPrimKey,
            String funkcijaEnter,
            String ukucanNaziv, String tabela, String polje) {
        super();
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
        // Setup runs last, for the same reason as in the constructor above: the controllers built
        // in jBint must find every caller value already stored.
        jBint();
    }

    /**
     * Builds the panel in a fixed order: the components first, then the controllers on the forms
     * and the grid, then the domains and the ClientSettings instance, and last the form-to-grid
     * link. The combos receive their domain ids only after the ClientSettings instance holding the
     * domains table exists, and poveziSaGrid comes after setFormController, so the link uses the
     * form's final controller.
     */
    private void jBint() {

        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties settings = new Properties();

        // definisanje prava 
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Every control field used below is created in initComponents, so this call has to come
        // before any of them is touched.
        initComponents();

        // When SIFN_PAR is not 1, the 80-pixel numeric code column is hidden and its width goes to
        // the two text columns: kratakNaziv grows from 240 to 280 and mesto from 135 to 175, that
        // is 40 plus 40 equals 80.
        Integer sifraNum = ParametriNadzor.getIntegerVrednost("SIFN_PAR");
        if (sifraNum != 1) {
            sifraNumeric.setColumnVisible(false);
            nazivPartneraGrid.setPreferredWidth(280);
            filterColumn.setPreferredWidth(175);
        }
        formJVZaglavljeController = new PartneriJVSkracZaglDetaljFrameController(this);
        // The header form gets its controller before the grid is wired, since the grid's locator
        // is a separate object that can read the header through this panel's getters.
        formJVTabele.setFormController(formJVZaglavljeController);

        gridController = new PartneriSkracenoGridController(this);
        gridArtikli.setController(gridController);
        gridArtikli.setGridDataLocator(gridController);
        // Sortiranje sa strane korisnika
        gridArtikli.setOrderWithLoadData(false);
        //Domeni koji se koriste
        vrstaPartneraDomain = new Domain("VRSTAPARTNERA");
        // The number in front of each label equals the stored key, so key 2 shows as "2-Povezano
        // lice"; vrstaCombo reads and writes the vrsta attribute with these keys.
        vrstaPartneraDomain.addDomainPair(0, "0-Pravno lice");
        vrstaPartneraDomain.addDomainPair(1, "1-Fizičko lice");
        vrstaPartneraDomain.addDomainPair(2, "2-Povezano lice");
        vrstaPartneraDomain.addDomainPair(3, "3-Radnici u firmi");
        vrstaPartneraDomain.addDomainPair(4, "4-Interni partner");
        domains.put(vrstaPartneraDomain.getDomainId(), vrstaPartneraDomain);
        vrstaPdvDomain = new Domain("VRSTAPDV");
        // The keys skip 1 and 2, so a stored indikatorPdv of 1 or 2 has no label in pdvCombo.
        vrstaPdvDomain.addDomainPair(0, "0-PDV domaći");
        vrstaPdvDomain.addDomainPair(3, "3-PDV INO");
        vrstaPdvDomain.addDomainPair(4, "4-Poljoprovrednik");
        vrstaPdvDomain.addDomainPair(5, "5-Nije u PDV_u");
        vrstaPdvDomain.addDomainPair(6, "6-Kosovo");
        domains.put(vrstaPdvDomain.getDomainId(), vrstaPdvDomain);
        uslovVarDomain = new Domain("USLOVVAR");
        // Text match conditions 0 to 5; value 5, "Interval", is the one that needs a second value,
        // which text2JV holds.
        uslovVarDomain.addDomainPair(0, "Sadrži");
        uslovVarDomain.addDomainPair(1, "Od početka");
        uslovVarDomain.addDomainPair(2, "Sa kraja");
        uslovVarDomain.addDomainPair(3, "Jednako");
        uslovVarDomain.addDomainPair(4, "Različito");
        uslovVarDomain.addDomainPair(5, "Interval");
        domains.put(uslovVarDomain.getDomainId(), uslovVarDomain);
        uslovNumDomain = new Domain("USLOVNUM");
        // Numeric conditions 0 to 6; value 6, "Interval", again uses a second value, which
        // numeric2JV holds.
        uslovNumDomain.addDomainPair(0, "Manje");
        uslovNumDomain.addDomainPair(1, "Manje i jednako");
        uslovNumDomain.addDomainPair(2, "Veće");
        uslovNumDomain.addDomainPair(3, "Veće i jednako");
        uslovNumDomain.addDomainPair(4, "Jednako");
        uslovNumDomain.addDomainPair(5, "Različito");
        uslovNumDomain.addDomainPair(6, "Interval");
        domains.put(uslovNumDomain.getDomainId(), uslovNumDomain);
        jedanViseDomain = new Domain("SPOLJNE");
        // The key order is fixed: tableNameBroj in the header value object stores 0 to 3, not the
        // table name itself.
        jedanViseDomain.addDomainPair(0, "partneri");
        jedanViseDomain.addDomainPair(1, "partneri_tekuci");
        jedanViseDomain.addDomainPair(2, "partneri_kontakti");
        jedanViseDomain.addDomainPair(3, "partneri_objekti");
        domains.put(jedanViseDomain.getDomainId(), jedanViseDomain);
        // Kombo za polja višetabelareske sifre
        comboLocatorJVPolja = new TabelaPoljaComboDataLocator();
        // The locator is attached before its schema and table are set; this is fine as long as the
        // combo does not load its rows at this point.
        poljaJVCombo.setComboDataLocator(comboLocatorJVPolja);
        comboLocatorJVPolja.setShema("public");
        comboLocatorJVPolja.setTabela("partneri");
        poljaJVCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TabelaPoljaLookupVO");
        // All lookup columns are hidden first, and then only columnName is shown at 100 pixels, so
        // the user picks a column by name only.
        poljaJVCombo.setAllColumnVisible(false);
        poljaJVCombo.addCombo2ParentLink("columnName", "columnName");
        poljaJVCombo.setVisibleColumn("columnName", true);
        poljaJVCombo.setPreferredWidthColumn("columnName", 100);
        // dataType and ordinalPosition are copied along with columnName although they are not
        // shown, so the header value object has the selected column's type and position.
        poljaJVCombo.addCombo2ParentLink("dataType", "dataType");
        poljaJVCombo.addCombo2ParentLink("ordinalPosition", "ordinalPosition");

        // adding the translations file         // U zavisnosti od jezika odaberi odgovaranjaci fajl

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        // The keys EN and SR select the resource file; setLanguage("SR") below picks the Serbian
        // one.
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // The constructor result is not kept; the instance is reached afterwards through
        // ClientSettings.getInstance(), and the domains table passed here is where the domain ids
        // set on the combos below are looked up.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");


        formController = new PartneriSkracenoDetaljController(this);
        formArtikliPanel.setFormController(formController);
        // READONLY is set before the grid link, so the form opens showing data, not ready for
        // input.
        formArtikliPanel.setMode(Consts.READONLY);
        vrstaCombo.setDomainId("VRSTAPARTNERA");
        pdvCombo.setDomainId("VRSTAPDV");
        tableNameCombo.setDomainId("SPOLJNE");
        // Linking is the last step, so the grid and the form are fully configured before selection
        // in the grid starts to drive the form.
        poveziSaGrid();

    }

    /**
     * Vraća pointer tabele
     * @return
     */
    public GridControl getGrid() {
        // Gives the controllers direct access to the grid, for example to read the selected row or
        // reload it.
        return gridArtikli;
    }

    /**
     * Vraća pointer jedan viser forme
     * @return
     */
    public Form getFormJVZaglavljePanel() {
        return formJVTabele;
    }

    /**
     * Vraća pointer polja jedan više šifarnika
     * @return
     */
    public ComboBoxVOControl getPoljaJVCombo() {
        return poljaJVCombo;
    }

    /**
     * Vraća pointer uslova jedan više šifarnika
     * @return
     */
    public ComboBoxControl getUslovJVPretrage() {
        return uslovJVPretrage;
    }

    /**
     * Vraća pointer šifra tabele jedan viser
     * @return
     */
    public ComboBoxControl getTableName() {
        return tableNameCombo;
    }

    /**
     * Vraća pointer locator combo polja jedan viser šifra
     * @return
     */
    public TabelaPoljaComboDataLocator getJVPoljaComboLocator() {
        // Exposing the locator lets a controller point the column combo at another schema or table
        // after the table combo changes.
        return comboLocatorJVPolja;
    }

    /**
     * Vraća domen USLOVVar
     * @return
     */
    public Domain getUslovVar() {
        return uslovVarDomain;
    }

    /**
     * Vraća domen USLOVNnum
     * @return
     */
    public Domain getUslovNum() {
        return uslovNumDomain;
    }

    /**
     * Vraća promenljivu text polja koji je prvi kriterijum za pretragu šifrarnika
     * @return
     */
    public TextControl getText1JV() {
        return text1JV;
    }

    /**
     * Vraća promenljivu text polja koji je drugi kriterijum za pretragu šifrarnika
     * @return
     */
    public TextControl getText2JV() {
        return text2JV;
    }

    /**
     * Vraća promenljivu numeričkog polja koji je prvi kriterijum za pretragu šifrarnika
     * @return
     */
    public NumericControl getNumeric1JV() {
        return numeric1JV;
    }

    /**
     * Vraća promenljivu numeričkog polja koji je drugi kriterijum za pretragu šifrarnika
     * @return
     */
    public NumericControl getNumeric2JV() {
        return numeric2JV;
    }

    /**
     * Vraća referencu forme šifara partnera
     * @return
     */
    public Form getFormArtikliPanel() {
        // Accessor for the detail form, so the detail controller can change its mode or value
        // object from outside.
        return formArtikliPanel;
    }

    /**
     * Vraća promenljivu polja sa šifrom partnera
     * @return
     */
    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    /**
     * Vraća promenlivu polja sa nazivom partnera
     * @return
     */
    public TextControl getNazivArtikla() {
        return nazivArtikla;
    }

    /**
     * Vraća pointer dugmeta za Insert
     * @return
     */
    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Vraća pointer labele sa porukom
     * @return
     */
    public LabelControl getPoruka() {
        return labelPoruka;
    }

    /**
     * Vraća pointer polja filtera šifarnika
     * @return
     */
    public TextColumn getFilterColumn() {
        // Lets outside code change the width or the filter of the mesto column that jBint may have
        // resized.
        return filterColumn;
    }

    /**
     * Vraća referencu kontrolera koji je pozvao formu za izbor šifrarnika
     * @return
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    /**
     * Vraća referencu sa kojim panelom sa saziva šifrarnik za izbor
     * @return
     */
    public JPanel getPanelPoziv() {
        // Null when the panel was built through a constructor without a panel argument.
        return panelPoziv;
    }

    /**
     * Vraća funkciju koju obavlja primarni ključ kada forma poziva šifarnike
     * @return
     */
    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    /**
     * Vraća funkciju koju obavlja taster ENTER kada forma poziva šifarnike
     * @return
     */
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    /**
     * Vraća referencu klase kojim se poziva šifarnik za izbor
     * @return
     */
    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Vraća naziv koji je korisnik upisao za pretragu
     * @return
     */
    public String getUkucakNaziv() {
        // Returns the text typed in the calling screen; it is null when the no-argument
        // constructor was used.
        return ukucanNaziv;
    }

    /**
     * Vraća šifru tabele višetableraske šifre kada je pozvan šifarnik za izbor
     * @return
     */
    public String getTabela() {
        return tabela;
    }

    /**
     * Vraća šifru polja višetableraske šifre kada je pozvan šifarnik za izbor
     * @return
     */
    public String getPolje() {
        return polje;
    }

    /**
     * Vraća pointer dugmeta za vraćanje filtera na inicijalno
     * @return
     */
    public JButton getIzaberiPocetniSifarnik() {
        return izaberiPocetniSifarnik;
    }

    /**
     * Vraća skup naziva polja primarnog ključa
     * @return
     */
    public HashSet getPkTarife() {
        // Returns the set most recently built by poveziSaGrid; each relink replaces it with a new
        // set, so a reference held from an earlier call no longer matches the one in use.
        return pkId;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first and configured afterwards, so the listeners added below
        // can call handlers that refer to any of the fields.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        prikazCenaKomplet2 = new JButton();
        gridArtikli = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        sifraNumeric = new DecimalColumn();
        nazivPartneraGrid = new TextColumn();
        filterColumn = new TextColumn();
        textColumn4 = new TextColumn();
        jPanel4 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        labelPoruka = new LabelControl();
        formArtikliPanel = new Form();
        artikliId = new NumericControl();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        textControl5 = new TextControl();
        labelControl9 = new LabelControl();
        textControl1 = new TextControl();
        textControl2 = new TextControl();
        textAreaControl1 = new TextAreaControl();
        textControl3 = new TextControl();
        vrstaCombo = new ComboBoxControl();
        pdvCombo = new ComboBoxControl();
        textControl4 = new TextControl();
        maticniBroj = new TextControl();
        textControl7 = new TextControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();
        textAreaControl2 = new TextAreaControl();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        checkBoxControl1 = new CheckBoxControl();
        labelControl10 = new LabelControl();
        formJVTabele = new Form();
        tableNameCombo = new ComboBoxControl();
        poljaJVCombo = new ComboBoxVOControl();
        uslovJVPretrage = new ComboBoxControl();
        text1JV = new TextControl();
        text2JV = new TextControl();
        numeric1JV = new NumericControl();
        numeric2JV = new NumericControl();
        filterSifarnik = new JButton();
        izaberiPocetniSifarnik = new JButton();

        // Preferred size of the whole panel, 641 by 499 pixels; the grid inside has a fixed
        // 623-pixel width.
        setPreferredSize(new Dimension(641, 499));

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

        // getResource returns null when the image is missing from the classpath, and that null
        // reaches the ImageIcon constructor.
        prikazCenaKomplet2.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/auto_refresh.gif"))); // NOI18N
        prikazCenaKomplet2.setToolTipText("<html>Uvuci podatke<br>\niz Web servisa narodne<br>\nbanke Srbije</html>");
        prikazCenaKomplet2.setMargin(new Insets(0, 0, 0, 0));
        prikazCenaKomplet2.setMaximumSize(new Dimension(32, 32));
        prikazCenaKomplet2.setMinimumSize(new Dimension(32, 32));
        prikazCenaKomplet2.setPreferredSize(new Dimension(32, 32));
        // The button only calls a method on the detail controller; the tooltip describes what it
        // loads, but nothing in this class reloads the grid or the form afterwards.
        prikazCenaKomplet2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikazCenaKomplet2ActionPerformed(evt);
            }
        });
        jPanel1.add(prikazCenaKomplet2);

        // Registering the toolbar buttons and navigator on the grid lets the grid enable them and
        // run their actions itself, so no listener is added here for delete, filter, export or
        // navigation.
        gridArtikli.setDeleteButton(deleteButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setNavBar(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        gridArtikli.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PartneriGridVO");

        // The hidden id column carries partneriId, the same attribute that poveziSaGrid uses as
        // the key between grid and form.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridArtikli.getColumnContainer().add(integerColumn1);

        // Every visible column is filterable and sortable; the widths 60, 80, 240, 135 and 70 are
        // the starting values that jBint may change.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("partneriSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setPreferredWidth(60);
        gridArtikli.getColumnContainer().add(textColumn1);

        sifraNumeric.setColumnFilterable(true);
        sifraNumeric.setColumnName("sifraNum");
        sifraNumeric.setColumnSortable(true);
        sifraNumeric.setHeaderColumnName("Šifra broj");
        sifraNumeric.setPreferredWidth(80);
        gridArtikli.getColumnContainer().add(sifraNumeric);

        nazivPartneraGrid.setColumnFilterable(true);
        nazivPartneraGrid.setColumnName("kratakNaziv");
        nazivPartneraGrid.setColumnSortable(true);
        nazivPartneraGrid.setHeaderColumnName("Naziv partnera");
        nazivPartneraGrid.setPreferredWidth(240);
        gridArtikli.getColumnContainer().add(nazivPartneraGrid);

        filterColumn.setColumnFilterable(true);
        filterColumn.setColumnName("mesto");
        filterColumn.setColumnSortable(true);
        filterColumn.setHeaderColumnName("Mesto-filter");
        filterColumn.setPreferredWidth(135);
        gridArtikli.getColumnContainer().add(filterColumn);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("pib");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Pib");
        textColumn4.setPreferredWidth(70);
        gridArtikli.getColumnContainer().add(textColumn4);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Insert and edit react on mouse release only, so pressing these buttons from the keyboard
        // does not run the focus or message code below.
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

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // Copy has both a mouse-release and an action listener, and both run the same clearing
        // code.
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

        labelPoruka.setText("Poruka");
        jPanel4.add(labelPoruka);

        // The form takes its insert, edit, copy, reload and save buttons from jPanel4, while
        // reloadButton2 also has its own confirm handler.
        formArtikliPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PartneriSkracenoVO");
        formArtikliPanel.setCopyButton(copyButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setReloadButton(reloadButton2);
        formArtikliPanel.setSaveButton(saveButton1);
        formArtikliPanel.setLayout(new GridBagLayout());

        // The id is filled by neither edit, insert nor copy, so users never type it; it comes from
        // the stored record.
        artikliId.setAttributeName("partneriId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(artikliId, gridBagConstraints);

        // The code field is required and not copied, so after a copy the user must type a new
        // code; the copy handlers clear it too.
        sifraArtikla.setAttributeName("partneriSifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        // The Escape key in the code field cancels input and shows the grid's row again; see
        // sifraArtiklaKeyReleased.
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        // Code sits in column 1 of row 0 and the id in column 2, with the labels in column 0; rows
        // run from 0, code and id, to 8, pib and maticniBroj.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(sifraArtikla, gridBagConstraints);

        // Name spans columns 1 to 3 of row 1 with 200 pixels of extra width, the widest
        // single-line field of the form.
        nazivArtikla.setAttributeName("kratakNaziv");
        nazivArtikla.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(nazivArtikla, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl2, gridBagConstraints);

        // Address, mesto, the long name and the short name are the required text fields; postal
        // code, pib, jmbg and the others may stay empty.
        textControl5.setAttributeName("adresa");
        textControl5.setRequired(true);
        textControl5.setToolTipText("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl5, gridBagConstraints);

        labelControl9.setText("Pbr/Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl9, gridBagConstraints);

        // The length limits in this form are 5 characters for the postal code, 15 for pib and 13
        // for jmbg.
        textControl1.setAttributeName("postanskiBroj");
        textControl1.setMaxCharacters(5);
        textControl1.setToolTipText("Poštanski broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl1, gridBagConstraints);

        textControl2.setAttributeName("mesto");
        textControl2.setRequired(true);
        textControl2.setToolTipText("Mesti-Sedište");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl2, gridBagConstraints);

        // Long name takes row 2, between the short name in row 1 and the address in row 3, and
        // gets 10 pixels of extra height.
        textAreaControl1.setAttributeName("dugiNaziv");
        textAreaControl1.setRequired(true);
        textAreaControl1.setToolTipText("<html>Unos dugog naziva<br>\n partnera</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textAreaControl1, gridBagConstraints);

        textControl3.setAttributeName("pib");
        textControl3.setMaxCharacters(15);
        textControl3.setToolTipText("<html>Poreski indentifikacioni<br>\nbroj</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl3, gridBagConstraints);

        vrstaCombo.setAttributeName("vrsta");
        vrstaCombo.setToolTipText("Vrsta partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(vrstaCombo, gridBagConstraints);

        pdvCombo.setAttributeName("indikatorPdv");
        pdvCombo.setToolTipText("PDV status partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(pdvCombo, gridBagConstraints);

        textControl4.setAttributeName("jmbg");
        textControl4.setMaxCharacters(13);
        textControl4.setToolTipText("<html>Jedinstven matični<br>\nbroj građana</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl4, gridBagConstraints);

        // Enter in maticniBroj saves the form through snimiPodatke, so this field acts as the
        // form's submit key.
        maticniBroj.setAttributeName("maticniBroj");
        maticniBroj.setToolTipText("Matični broj");
        maticniBroj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                maticniBrojKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(maticniBroj, gridBagConstraints);

        textControl7.setAttributeName("sifraDelatnosti");
        textControl7.setToolTipText("<html>Šifra delatnosti</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textControl7, gridBagConstraints);

        labelControl3.setLabel("Pib");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Matični broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("JMbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("Šifra delatnosti");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl6, gridBagConstraints);

        // The opis text area, row 6, gets 20 pixels of extra height, twice that of the long name
        // area.
        textAreaControl2.setAttributeName("opis");
        textAreaControl2.setToolTipText("<html>Unosite podsetnik<br>\nza partnera</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(textAreaControl2, gridBagConstraints);

        jLabel1.setText("Notes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("<html>Dug<br>\n naziv</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(jLabel2, gridBagConstraints);

        // The check box has no insets or anchor, so it sits centered in column 3 of row 5, next to
        // the two combos.
        checkBoxControl1.setText("devizno");
        checkBoxControl1.setAttributeName("devizno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        formArtikliPanel.add(checkBoxControl1, gridBagConstraints);

        labelControl10.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliPanel.add(labelControl10, gridBagConstraints);

        // The header uses a left FlowLayout with no gaps, so its controls sit in one line and wrap
        // when the panel is narrower than their sum.
        formJVTabele.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO");
        formJVTabele.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        tableNameCombo.setAttributeName("tableNameBroj");
        formJVTabele.add(tableNameCombo);

        poljaJVCombo.setAttributeName("columnName");
        formJVTabele.add(poljaJVCombo);

        uslovJVPretrage.setAttributeName("uslovPretrage");
        formJVTabele.add(uslovJVPretrage);

        text1JV.setAttributeName("prviText");
        // Each of the four value fields starts a search on Enter; the first field of a pair
        // searches only while the second is hidden.
        text1JV.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                text1JVKeyReleased(evt);
            }
        });
        formJVTabele.add(text1JV);

        text2JV.setAttributeName("drugiText");
        text2JV.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                text2JVKeyReleased(evt);
            }
        });
        formJVTabele.add(text2JV);

        numeric1JV.setAttributeName("prviNum");
        numeric1JV.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numeric1JVKeyReleased(evt);
            }
        });
        formJVTabele.add(numeric1JV);

        numeric2JV.setAttributeName("drugiNum");
        numeric2JV.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numeric2JVKeyReleased(evt);
            }
        });
        formJVTabele.add(numeric2JV);

        // The icon lookup has the same rule as the one above: a missing image gives a null
        // resource.
        filterSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif"))); // NOI18N
        filterSifarnik.setToolTipText("<html>Prikaži filter<br>\nšifarnika</html>");
        filterSifarnik.setAlignmentY(0.0F);
        // The search button takes no focus, so after a click the focus stays in the value field
        // the user was typing in.
        filterSifarnik.setFocusable(false);
        filterSifarnik.setMargin(new Insets(0, 0, 0, 0));
        filterSifarnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterSifarnikActionPerformed(evt);
            }
        });
        formJVTabele.add(filterSifarnik);

        izaberiPocetniSifarnik.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/updates_obj.gif"))); // NOI18N
        izaberiPocetniSifarnik.setToolTipText("<html>Postavi cenovnik<br>\nna inicijalno</html>");
        izaberiPocetniSifarnik.setMargin(new Insets(0, 0, 0, 0));
        izaberiPocetniSifarnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiPocetniSifarnikActionPerformed(evt);
            }
        });
        formJVTabele.add(izaberiPocetniSifarnik);

        // GroupLayout stacks the parts from top to bottom: filter header, grid toolbar, grid, form
        // toolbar and detail form; only the grid stretches vertically, from at least 177 pixels up
        // to Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the header stretches up to Short.MAX_VALUE, while the grid stays 623 wide
        // and jPanel1 stays 363.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formJVTabele, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(gridArtikli, GroupLayout.PREFERRED_SIZE, 623, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // There are no gaps between the header, toolbar, grid and form toolbar; only the detail
        // form gets the standard related gap above it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formJVTabele, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridArtikli, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks for confirmation before anything is discarded; answering no leaves the form in its
     * current mode.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // Reload forme
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formArtikliPanel.setMode(Consts.READONLY);
            // With no rows the form only goes to READONLY, and there is no relink or reload, since
            // there is no row to show.
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.setMode(Consts.READONLY);
                // The grid is relinked before reload, so the form reloads the row that is now
                // selected in the grid.
                poveziSaGrid();
                formArtikliPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        // Runs for the action event, and copyButton1MouseReleased repeats the same steps for a
        // mouse release.
        try {
            // Slede radnje kada kliknemo na Copy dugme
            sifraArtikla.setValue(null);
            // Clearing only the control is not enough: the value object keeps the copied code
            // until partneriSifra is set to null as well.
            PartneriSkracenoVO vo = (PartneriSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            // maxBroj can throw SQLException; in that case the stack trace is printed, the label
            // keeps its old text and the focus is not moved.
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        // Same steps as copyButton1ActionPerformed: clears the code in the control and in the
        // value object, shows maxBroj, then focuses the code.
        try {
            // Slede radnje kada kliknemo na Copy dugme
            sifraArtikla.setValue(null);
            PartneriSkracenoVO vo = (PartneriSkracenoVO) formArtikliPanel.getVOModel().getValueObject();
            vo.setPartneriSifra(null);
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
            sifraArtikla.requestFocus();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1MouseReleased

    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        // Slede radnje kada kliknemo na Edit dugme
        try {
            // Only the message label is set; the form controller handles the actual change to edit
            // mode.
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Moves the focus to the code field, since it is required and comes first in a new record.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Slede radnje kada kliknemo na Insert dugme
        sifraArtikla.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Unlike the form reload, this confirmation is shown as a warning; answering no keeps the
        // grid and the label as they are.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.black);
            labelPoruka.setText(null);
            // The grid is relinked before the data is cleared and reloaded, so the detail form
            // follows the newly loaded rows.
            poveziSaGrid();
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void filterSifarnikActionPerformed(ActionEvent evt) {//GEN-FIRST:event_filterSifarnikActionPerformed
        // clearData empties the grid before reloadData fetches again through gridController, which
        // can read the current filter values through this panel's getters.
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }//GEN-LAST:event_filterSifarnikActionPerformed

    private void text1JVKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text1JVKeyReleased
        // With an interval condition text2JV is visible, so Enter here waits for the second value;
        // for example, "Sadrži" with text2JV hidden reloads at once.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!text2JV.isVisible()) {
                gridArtikli.clearData();
                gridArtikli.reloadData();
            }
        }
    }//GEN-LAST:event_text1JVKeyReleased

    private void text2JVKeyReleased(KeyEvent evt) {//GEN-FIRST:event_text2JVKeyReleased
        // The second value exists only for an interval, so Enter here always reloads.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_text2JVKeyReleased

    private void numeric1JVKeyReleased(KeyEvent evt) {//GEN-FIRST:event_numeric1JVKeyReleased
        // Same rule as the text pair: Enter searches at once unless numeric2JV is visible for an
        // interval.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!numeric2JV.isVisible()) {
                gridArtikli.clearData();
                gridArtikli.reloadData();
            }
        }
    }//GEN-LAST:event_numeric1JVKeyReleased

    private void numeric2JVKeyReleased(KeyEvent evt) {//GEN-FIRST:event_numeric2JVKeyReleased
        // The numeric counterpart of text2JVKeyReleased: Enter on the second value always reloads.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            gridArtikli.clearData();
            gridArtikli.reloadData();
        }
    }//GEN-LAST:event_numeric2JVKeyReleased

    private void maticniBrojKeyReleased(KeyEvent evt) {//GEN-FIRST:event_maticniBrojKeyReleased
        // Only Enter saves; any other key in this field does nothing here.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }//GEN-LAST:event_maticniBrojKeyReleased

    private void izaberiPocetniSifarnikActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiPocetniSifarnikActionPerformed
        // Svede vrednosti na undefined
        formJVTabele.setMode(Consts.READONLY);
        formJVTabele.setMode(Consts.INSERT);
        gridArtikli.clearData();
        gridArtikli.reloadData();
        gridArtikli.requestFocus();
    }//GEN-LAST:event_izaberiPocetniSifarnikActionPerformed

    private void sifraArtiklaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
        // Na ESC vraća formu na prikaz zapisa iz grida
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape does nothing on an empty grid, so a record being typed into an empty list
            // cannot be cancelled this way.
            if (gridArtikli.getVOListTableModel().getRowCount() > 0) {
                formArtikliPanel.setMode(Consts.READONLY);
                // Same restore steps as the confirmed form reload: READONLY, relink, then reload
                // the selected row.
                poveziSaGrid();
                formArtikliPanel.reload();
            }
        }
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    /**
     * No refresh follows the call, so the grid shows any data loaded by the controller only after
     * a reload.
     */
    private void prikazCenaKomplet2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikazCenaKomplet2ActionPerformed
        // Uvlači podatke iz web servisa Narodne banke
        formController.uvuciPodatkeWebServiceNbs();
    }//GEN-LAST:event_prikazCenaKomplet2ActionPerformed

    /**
     * Povezuje grid sa formom
     */
    public final void poveziSaGrid() {
        // A new set is built on each call, so a reference taken earlier through getPkTarife no
        // longer points at the set in use.
        pkId = new HashSet();
        pkId.add("partneriId");
        // Kod prikaza u formi panelu, te opcije uvek su dozvoljene, a zatim u kontroleritima
        // dešava se odredje sta će biti enabled
        formArtikliPanel.linkGrid(gridArtikli, pkId, true, true, true, navigatorBar2);
    }

    /**
     * Snima podatke i određuje dalje radnje, nakon snimanja
     */
    public void snimiPodatke() {
        // The mode is read before save because a successful save can move the form out of INSERT,
        // and the check below needs the mode the form had before saving.
        int modeForme = formArtikliPanel.getMode();
        if (formArtikliPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // After an insert is saved, copy starts the next record from the saved one; the
                // copy listeners do not run, and the code field is not copied, so the user types
                // only a new code.
                formArtikliPanel.copy();
                sifraArtikla.requestFocus();
            }
        } else {
            // A failed save keeps the form in its mode and returns the focus to the code field so
            // the user can correct it and press Enter in maticniBroj again.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            sifraArtikla.requestFocus();
        }


    }

    /**
     * Potrebna za proveru primary key kada nema insert
     * @param sifra
     */
    public void setSifru(String sifra) {
        // Stores the value only; nothing in this class reads it except getSifru.
        this.sifra = sifra;
    }

    /**
     * Uvodi se potrebna za proveru primary key kada nema insert
     * @return String sifra
     */
    public String getSifru() {
        return sifra;
    }
}
