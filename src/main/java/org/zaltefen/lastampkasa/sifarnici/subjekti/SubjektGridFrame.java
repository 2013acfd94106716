/*
 * Holds the state of a Swing panel built from OpenSwing parts: a database connection, grid and
 * detail-frame controllers, combo data locators, and the grids, forms, tabs, buttons and input
 * controls of several views. The only work done in the declarations is the call to
 * Konekcija.uzmiKonekciju() in the initializer of conn. Field initializers run before any
 * constructor body, so every new instance makes that call first, and an exception thrown by it
 * stops the object from being built. Every other reference field starts as null, so reading one
 * before it is assigned throws a NullPointerException.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.Connection;
import java.util.HashSet;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.zaltefen.lasta.lastampkasaapi.FiskalniUredjajiComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PosStampaciComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.VageBarKodComboDataLocator;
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
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import java.util.Hashtable;
import java.util.Properties;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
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
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiGridVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.util.java.Consts;

/**
 * Names the superclass with its full name even though JPanel is also imported; both refer to the
 * same class. An instance can be added to any Swing container like any other panel.
 */
public class SubjektGridFrame extends javax.swing.JPanel {

  // konekcija ka bazi
  Connection conn = Konekcija.uzmiKonekciju();

  // kontroleri
  SubjektGridController controller = null;
  /**
   * Unlike the components below, these controller fields are package-private, so any class in
   * org.zaltefen.lastampkasa.sifarnici.subjekti can read or replace them directly. Nothing in the
   * declarations ties one controller to another or to a grid.
   */
  ProfitniCentriGridController pccontroller = null;
  ObjektiGridController objcontroller = null;
  SubjektDetaljFrameController dataController = null;
  SubjektiTekuciGridController subTekcontroller = null;
  SubjektiKontaktiGridController subKontcontroller = null;
  /**
   * The explicit "= null" repeats the default that Java already gives an instance field, so
   * removing it would change nothing.
   */
  SubjektiKontaktiDetaljFrameController kontaktController = null;
  ProfitniCentarDetaljFrameController pcDetaljcontroller = null;
  ObjektiDetaljFrameController objDetaljcontroller = null;

  /**
   * These follow the same package-private, null-initialised pattern as the controllers above, so
   * the same access rules apply to them.
   */
  LokacijeGridController lokacijeGridController = null;
  ProdajnaMestaGridController prodMestaGridController = null;
  ProdajnaMestaDetaljFrameController prodMestaFrameController = null;

  /**
   * These are two separate fields of the same locator type, so each can hold its own instance, or
   * both can hold the same one. Assigning one leaves the other unchanged.
   */
  FiskalniUredjajiComboDataLocator furedjComboLocator = null;
  FiskalniUredjajiComboDataLocator furedjComboLocatorObjekt = null;
  /**
   * Each of the three locator types here is declared with no instance, so it stays null until
   * something assigns one.
   */
  PosStampaciComboDataLocator postComboLocator = null;
  VageBarKodComboDataLocator vagaCombiDataLocator = null;

  /**
   * This is a raw HashSet with no element type and no initializer. It stays null until assigned,
   * and elements read from it come back as Object and need a cast. Adding a value that is equal to
   * one already present leaves a single entry.
   */
  HashSet pkProdajnaMesta;

  /**
   * Because this is a primitive int, it always holds a number and can never be null. The "= 0"
   * only repeats Java's default for an int field.
   */
  int sifra = 0;

  /**
   * The components are private, so only code in this class can assign them. No declaration creates
   * an instance, so each one is null until it is built.
   */
  private TextControl adresa1;
  private TextControl adresa2;
  private TextControl adresa3;
  private TextControl certificat;
  private ComboBoxControl comboBoxControlCena;
  private ComboBoxControl comboBoxControlNacinKolicina;
  private ComboBoxControl comboBoxControlPopust;
  private ComboBoxControl comboBoxControlRadiVan;
  private ComboBoxControl comboBoxControlStatusBrisanja;
  /**
   * These are OpenSwing toolbar button types, one per grid action: copy, delete, edit, export,
   * filter, insert, reload and save. A button does its action only after it is linked to a grid.
   */
  private CopyButton copyButton1;
  private CopyButton copyButton12;
  private CopyButton copyButton2;
  private CopyButton copyButton3;
  private CopyButton copyButton4;
  private CopyButton copyButton6;
  private CopyButton copyButton9;
  private DeleteButton deleteButton1;
  private DeleteButton deleteButton10;
  private DeleteButton deleteButton11;
  private DeleteButton deleteButton12;
  private DeleteButton deleteButton13;
  private DeleteButton deleteButton2;
  private DeleteButton deleteButton3;
  private DeleteButton deleteButton5;
  private DeleteButton deleteButton6;
  private DeleteButton deleteButton7;
  /**
   * Both dugiNaziv fields are TextAreaControl, which allows multi-line text, while the other name
   * fields, such as kratakNaziv, are single-line TextControl.
   */
  private TextAreaControl dugiNaziv1;
  private TextAreaControl dugiNaziv2;
  private EditButton editButton1;
  private EditButton editButton10;
  private EditButton editButton11;
  private EditButton editButton13;
  private EditButton editButton15;
  private EditButton editButton18;
  private EditButton editButton2;
  private EditButton editButton26;
  private EditButton editButton3;
  private EditButton editButton5;
  private EditButton editButton6;
  private EditButton editButton7;
  private ExportButton exportButton1;
  private ExportButton exportButton2;
  private ExportButton exportButton3;
  private ExportButton exportButton4;
  private ExportButton exportButton5;
  private ExportButton exportButton6;
  private ExportButton exportButton8;
  private TextControl fax;
  private FilterButton filterButton1;
  /**
   * ComboBoxVOControl is a different OpenSwing class from the plain ComboBoxControl fields such as
   * comboBoxControlCena. The three fields of this type are fiskalniUredjajiIdCombo,
   * posStampaciIdCombo and vageBarkodIdCombo.
   */
  private ComboBoxVOControl fiskalniUredjajiIdCombo;
  /**
   * There are seven GridControl fields: gridKontakti, gridLokacije, gridObj, gridPc,
   * gridProdajnaMesta, gridSubjekti and gridTekuci. Each is a separate OpenSwing grid object.
   */
  private GridControl gridKontakti;
  private GridControl gridLokacije;
  private GridControl gridObj;
  private GridControl gridPc;
  private GridControl gridProdajnaMesta;
  private GridControl gridSubjekti;
  private GridControl gridTekuci;
  private TextControl httpUrlAdresa;
  private NumericControl idPcObjekt1;
  /**
   * The idSubjekta fields are NumericControl input components. They are not grid columns, so they
   * stand on their own rather than living inside a GridControl.
   */
  private NumericControl idSubjekta1;
  private NumericControl idSubjekta10;
  private NumericControl idSubjekta11;
  private NumericControl idSubjekta12;
  private NumericControl idSubjekta13;
  private NumericControl idSubjekta14;
  private NumericControl idSubjekta15;
  private NumericControl idSubjekta7;
  private NumericControl idSubjekta8;
  private NumericControl idSubjekta9;
  private InsertButton insertButton1;
  private InsertButton insertButton10;
  private InsertButton insertButton13;
  private InsertButton insertButton15;
  private InsertButton insertButton18;
  private InsertButton insertButton2;
  private InsertButton insertButton3;
  private InsertButton insertButton4;
  private InsertButton insertButton5;
  private InsertButton insertButton6;
  private InsertButton insertButton7;
  /**
   * IntegerColumn, TextColumn and ComboColumn are OpenSwing column types. They describe cells
   * inside a GridControl and are not standalone components.
   */
  private IntegerColumn integerColumn1;
  private IntegerColumn integerColumn11;
  private IntegerColumn integerColumn12;
  private IntegerColumn integerColumn15;
  private IntegerColumn integerColumn17;
  private IntegerColumn integerColumn18;
  private IntegerColumn integerColumn2;
  private IntegerColumn integerColumn3;
  private IntegerColumn integerColumn4;
  private IntegerColumn integerColumn5;
  private IntegerColumn integerColumn6;
  private IntegerColumn integerColumn7;
  private IntegerColumn integerColumn8;
  private IntegerColumn integerColumn9;
  /**
   * These use the same JPanel class this panel extends; they serve as containers for nested
   * layout.
   */
  private JPanel jPanel1;
  private JPanel jPanel10;
  private JPanel jPanel12;
  private JPanel jPanel13;
  private JPanel jPanel14;
  private JPanel jPanel16;
  private JPanel jPanel19;
  private JPanel jPanel2;
  private JPanel jPanel20;
  private JPanel jPanel21;
  private JPanel jPanel22;
  private JPanel jPanel23;
  private JPanel jPanel26;
  private JPanel jPanel27;
  private JPanel jPanel28;
  private JPanel jPanel3;
  private JPanel jPanel35;
  private JPanel jPanel36;
  private JPanel jPanel4;
  private JPanel jPanel40;
  private JPanel jPanel41;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel8;
  private JPanel jPanel9;
  /**
   * Six tabbed panes are declared here, including jTabbedPaneObjekti, so the panel's views can be
   * arranged as nested tabs.
   */
  private JTabbedPane jTabbedPane1;
  private JTabbedPane jTabbedPane2;
  private JTabbedPane jTabbedPane3;
  private JTabbedPane jTabbedPane4;
  private JTabbedPane jTabbedPane5;
  private JTabbedPane jTabbedPaneObjekti;
  private TextControl kontakt;
  private TextControl kratakNaziv;
  private TextControl kratakNaziv3;
  private TextControl kratakNaziv5;
  private TextControl kratakNaziv6;
  private TextControl kratakNazivRacun1;
  private LabelControl labelControl1;
  private LabelControl labelControl100;
  private LabelControl labelControl101;
  private LabelControl labelControl102;
  private LabelControl labelControl103;
  private LabelControl labelControl104;
  private LabelControl labelControl105;
  private LabelControl labelControl106;
  private LabelControl labelControl107;
  private LabelControl labelControl119;
  private LabelControl labelControl12;
  private LabelControl labelControl120;
  private LabelControl labelControl121;
  private LabelControl labelControl122;
  private LabelControl labelControl123;
  private LabelControl labelControl124;
  private LabelControl labelControl125;
  private LabelControl labelControl126;
  private LabelControl labelControl127;
  private LabelControl labelControl128;
  private LabelControl labelControl129;
  private LabelControl labelControl13;
  private LabelControl labelControl130;
  private LabelControl labelControl15;
  private LabelControl labelControl16;
  private LabelControl labelControl171;
  private LabelControl labelControl173;
  private LabelControl labelControl174;
  private LabelControl labelControl175;
  private LabelControl labelControl176;
  private LabelControl labelControl177;
  private LabelControl labelControl178;
  private LabelControl labelControl18;
  private LabelControl labelControl182;
  private LabelControl labelControl19;
  private LabelControl labelControl191;
  private LabelControl labelControl192;
  private LabelControl labelControl193;
  private LabelControl labelControl194;
  private LabelControl labelControl2;
  private LabelControl labelControl20;
  private LabelControl labelControl23;
  private LabelControl labelControl243;
  private LabelControl labelControl244;
  private LabelControl labelControl245;
  private LabelControl labelControl246;
  private LabelControl labelControl247;
  private LabelControl labelControl248;
  private LabelControl labelControl28;
  private LabelControl labelControl3;
  private LabelControl labelControl39;
  private LabelControl labelControl4;
  private LabelControl labelControl40;
  private LabelControl labelControl5;
  private LabelControl labelControl55;
  private LabelControl labelControl56;
  private LabelControl labelControl57;
  private LabelControl labelControl59;
  private LabelControl labelControl60;
  private LabelControl labelControl61;
  private LabelControl labelControl67;
  private LabelControl labelControl72;
  private LabelControl labelControl73;
  private LabelControl labelControl74;
  private LabelControl labelControl75;
  private LabelControl labelControl76;
  private LabelControl labelControl77;
  private LabelControl labelControl78;
  private LabelControl labelControl79;
  private LabelControl labelControl80;
  private LabelControl labelControl83;
  private LabelControl labelControl84;
  private LabelControl labelControl91;
  private LabelControl labelControl94;
  private LabelControl labelControl95;
  private LabelControl labelControl96;
  private LabelControl labelControl97;
  private LabelControl labelControl98;
  private LabelControl labelControl99;
  private TextControl lozinka;
  /**
   * The five OpenSwing Form fields are mainPanel, objektiPanel, prodajnaMestaPanel,
   * profitniCentriPanel and subKontaktPanel. Each is a separate Form object.
   */
  private Form mainPanel;
  private TextControl matBroj;
  private TextControl mesto1;
  private TextControl mesto2;
  private TextControl mesto3;
  /**
   * This is one of two CheckBoxControl fields; the other is pdvCheckBoxControl.
   */
  private CheckBoxControl naRacCheckBox;
  /**
   * There are eight NavigatorBar fields in all, each an independent OpenSwing component for moving
   * through records.
   */
  private NavigatorBar navigatorBar1;
  private NavigatorBar navigatorBar14;
  private NavigatorBar navigatorBar15;
  private NavigatorBar navigatorBar2;
  private NavigatorBar navigatorBar3;
  private NavigatorBar navigatorBar4;
  private NavigatorBar navigatorBar5;
  private NavigatorBar navigatorBar6;
  private TextControl nazivObjekta;
  private TextControl nazivPc;
  private TextControl nazivPc3;
  private TextControl nazivPc4;
  private TextControl nazivPc5;
  private TextControl nazivPc6;
  private TextControl nazivPm;
  private TextControl nazivPm1;
  private TextControl nazivPm3;
  private TextControl nazivPm5;
  private NumericControl numericControl5;
  private NumericControl numericControl7;
  private Form objektiPanel;
  private TextControl pacVrednost;
  private CheckBoxControl pdvCheckBoxControl;
  private TextControl pib1;
  private ComboBoxVOControl posStampaciIdCombo;
  private TextControl postBroj1;
  private TextControl postBroj2;
  private Form prodajnaMestaPanel;
  private Form profitniCentriPanel;
  private TextControl putanjaPos;
  private TextControl putanjaPos1;
  private TextControl putanjaPos2;
  private ReloadButton reloadButton1;
  private ReloadButton reloadButton11;
  private ReloadButton reloadButton12;
  private ReloadButton reloadButton15;
  private ReloadButton reloadButton16;
  private ReloadButton reloadButton19;
  private ReloadButton reloadButton2;
  private ReloadButton reloadButton3;
  private ReloadButton reloadButton5;
  private ReloadButton reloadButton6;
  private ReloadButton reloadButton7;
  private ReloadButton reloadButton8;
  private SaveButton saveButton1;
  private SaveButton saveButton12;
  private SaveButton saveButton2;
  private SaveButton saveButton3;
  private SaveButton saveButton4;
  private SaveButton saveButton5;
  private SaveButton saveButton6;
  private SaveButton saveButton9;
  /**
   * sifDel1 and sifraPm1 are TextControl, so they take text, while the sifraPc and sifraSubjekta
   * fields are NumericControl and take numbers.
   */
  private TextControl sifDel1;
  private NumericControl sifraObj;
  private NumericControl sifraPc;
  private NumericControl sifraPc5;
  private NumericControl sifraPc6;
  private NumericControl sifraPc7;
  private NumericControl sifraPcObjekt1;
  private TextControl sifraPm1;
  private NumericControl sifraSubjekta;
  private NumericControl sifraSubjekta3;
  private NumericControl sifraSubjekta5;
  private NumericControl sifraSubjekta6;
  private TextControl stampacPos;
  /**
   * statusPcCombo is a ComboColumn for a grid, while statusPcFrame is a standalone
   * ComboBoxControl. tipKontaktaCombo and tipKontaktaComboFrame below are split the same way, one
   * column type and one control type.
   */
  private ComboColumn statusPcCombo;
  private ComboBoxControl statusPcFrame;
  private Form subKontaktPanel;
  private TextControl telefonPc1;
  private TextColumn textColumn1;
  private TextColumn textColumn10;
  private TextColumn textColumn11;
  private TextColumn textColumn15;
  private TextColumn textColumn2;
  private TextColumn textColumn3;
  private TextColumn textColumn4;
  private TextColumn textColumn5;
  private TextColumn textColumn6;
  private TextColumn textColumn7;
  private TextColumn textColumn8;
  private TextColumn textColumn9;
  /**
   * These TextControl fields have numbered generic names, so their declarations show only that
   * they hold single-line text.
   */
  private TextControl textControl2;
  private TextControl textControl3;
  private TextControl textControl4;
  private TextControl textControl5;
  private TextControl textControl7;
  private ComboColumn tipKontaktaCombo;
  private ComboBoxControl tipKontaktaComboFrame;
  private ComboBoxVOControl vageBarkodIdCombo;
  /**
   * vrstaEsira is a plain ComboBoxControl like comboBoxControlCena and the others of that type,
   * and it is null until assigned.
   */
  private ComboBoxControl vrstaEsira;



  public SubjektGridFrame() {
    // Domains are collected here and handed to ClientSettings below; xmlFiles maps a language code
    // to its resource file.
    Hashtable domains = new Hashtable();
    Hashtable xmlFiles = new Hashtable();
    Properties languages = new Properties();

    ButtonsAuthorizations auth = new ButtonsAuthorizations();
    auth.addButtonAuthorization("F1", true, true, true);

    // Grid controllers are created before initComponents and receive a panel whose controls do not
    // exist yet, so their constructors must not read those controls.
    controller = new SubjektGridController(this);
    pccontroller = new ProfitniCentriGridController(this);
    objcontroller = new ObjektiGridController(this);
    subTekcontroller = new SubjektiTekuciGridController(this);
    subKontcontroller = new SubjektiKontaktiGridController(this);
    lokacijeGridController = new LokacijeGridController(this);
    prodMestaGridController = new ProdajnaMestaGridController(this);
    // Must run before any setController or setDomainId call below, because every grid, form and
    // combo field is null until here and the wiring would throw NullPointerException.
    initComponents();

    // The same controller object handles grid events and loads the rows, so one class owns both
    // the behaviour and the data for the subjects grid.
    gridSubjekti.setController(controller);
    gridSubjekti.setGridDataLocator(controller);
    // Turns off reloading through the data locator when the user changes the sort order, as is
    // also done for every other grid here.
    gridSubjekti.setOrderWithLoadData(false);
    gridLokacije.setController(lokacijeGridController);
    gridLokacije.setGridDataLocator(lokacijeGridController);
    gridLokacije.setOrderWithLoadData(false);

    // The locator supplies the rows shown in the fiscal-device lookup combo; it is kept in a field
    // but is used only here.
    furedjComboLocator = new FiskalniUredjajiComboDataLocator();
    fiskalniUredjajiIdCombo.setComboDataLocator(furedjComboLocator);

    //setting visualization properties for combo box on columns
    fiskalniUredjajiIdCombo.
        setComboValueObjectClassName(
        "org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiLookupVO");
    // Hides every lookup column first, so only the columns switched on below show in the
    // drop-down.
    fiskalniUredjajiIdCombo.setAllColumnVisible(false);
    // A combo-to-parent link copies the named attribute of the chosen lookup value object into the
    // same-named attribute of the form's value object.
    fiskalniUredjajiIdCombo.addCombo2ParentLink("fiskalniUredjajiId",
        "fiskalniUredjajiId");
    fiskalniUredjajiIdCombo.setVisibleColumn("fiskalniUredjajiId", true);
    // The code column gets width 20 and the name column 300, so the drop-down is mostly the device
    // name.
    fiskalniUredjajiIdCombo.setPreferredWidthColumn("fiskalniUredjajiId", 20);
    fiskalniUredjajiIdCombo.addCombo2ParentLink("nazivUredjaja",
        "nazivUredjaja");
    fiskalniUredjajiIdCombo.setVisibleColumn("nazivUredjaja", true);
    fiskalniUredjajiIdCombo.setPreferredWidthColumn("nazivUredjaja", 300);

    postComboLocator = new PosStampaciComboDataLocator();
    posStampaciIdCombo.setComboDataLocator(postComboLocator);

    //setting visualization properties for combo box on columns
    posStampaciIdCombo.
        setComboValueObjectClassName(
        "org.zaltefen.lastampkasa.VOObjekti.PosStampaciLookupVO");
    // Same pattern as the fiscal-device combo: hide all, then link and show only the id and the
    // name.
    posStampaciIdCombo.setAllColumnVisible(false);
    posStampaciIdCombo.addCombo2ParentLink("posStampaciId", "posStampaciId");
    posStampaciIdCombo.setVisibleColumn("posStampaciId", true);
    posStampaciIdCombo.setPreferredWidthColumn("posStampaciId", 20);
    posStampaciIdCombo.addCombo2ParentLink("nazivStampaca", "nazivStampaca");
    posStampaciIdCombo.setVisibleColumn("nazivStampaca", true);
    posStampaciIdCombo.setPreferredWidthColumn("nazivStampaca", 300);

    vagaCombiDataLocator = new VageBarKodComboDataLocator();
    vageBarkodIdCombo.setComboDataLocator(vagaCombiDataLocator);
    vageBarkodIdCombo.
        setComboValueObjectClassName(
        "org.zaltefen.lastampkasa.VOObjekti.VageBarkodLookupVO");
    vageBarkodIdCombo.setAllColumnVisible(false);
    // maskaTezina and maskaKomada are linked but never made visible, so choosing a scale copies
    // both masks into the form without showing them in the list.
    vageBarkodIdCombo.addCombo2ParentLink("maskaTezina", "maskaTezina");
    vageBarkodIdCombo.addCombo2ParentLink("maskaKomada", "maskaKomada");
    vageBarkodIdCombo.addCombo2ParentLink("vageBarkodId", "vageBarkodId");
    vageBarkodIdCombo.setVisibleColumn("vageBarkodId", true);
    vageBarkodIdCombo.setPreferredWidthColumn("vageBarkodId", 20);
    vageBarkodIdCombo.addCombo2ParentLink("nazivVage", "nazivVage");
    vageBarkodIdCombo.setVisibleColumn("nazivVage", true);
    vageBarkodIdCombo.setPreferredWidthColumn("nazivVage", 300);

    //DOMAIN STATUSPC
    Domain statusPcDomain = new Domain("STATUSPC");
    statusPcDomain.addDomainPair("Z", "Zeleni");
    statusPcDomain.addDomainPair("C", "Crveni");
    // The domain id used as the map key is the name that setDomainId refers to later, so the two
    // strings must match exactly.
    domains.put(statusPcDomain.getDomainId(), statusPcDomain);

    //DOMAIN TIPKONTAKT
    Domain tipKontaktaDomain = new Domain("TIPKONTAKT");
    tipKontaktaDomain.addDomainPair("T", "Telefon");
    tipKontaktaDomain.addDomainPair("F", "Fax");
    tipKontaktaDomain.addDomainPair("E", "e_mail");
    tipKontaktaDomain.addDomainPair("W", "web");
    domains.put(tipKontaktaDomain.getDomainId(), tipKontaktaDomain);

    //DOMAIN SKLADPOGON
    Domain skladPogonDomain = new Domain("SKLADPOGON");
    // Integer codes start at 0 here. A stored value with no matching pair, for example 2, has no
    // label in the combo.
    skladPogonDomain.addDomainPair(0, "Skladište");
    skladPogonDomain.addDomainPair(1, "Pogon");
    domains.put(skladPogonDomain.getDomainId(), skladPogonDomain);

    //DOMAIN VRSTAOBJ
    Domain vrstaObjDomain = new Domain("VRSTAOBJ");
    // Each label repeats its numeric code, so code 3 shows as "3-Gotovi proizvodi"; several later
    // domains follow the same style.
    vrstaObjDomain.addDomainPair(0, "0-Maloprodaja");
    vrstaObjDomain.addDomainPair(1, "1-Komision");
    vrstaObjDomain.addDomainPair(2, "2-Repromaterijal");
    vrstaObjDomain.addDomainPair(3, "3-Gotovi proizvodi");
    vrstaObjDomain.addDomainPair(4, "4-Veleprodaja");
    vrstaObjDomain.addDomainPair(5, "5-Osnovna Sredstva");
    vrstaObjDomain.addDomainPair(6, "6-Carinski magacin");
    vrstaObjDomain.addDomainPair(7, "7-Magacin upotrebe");
    domains.put(vrstaObjDomain.getDomainId(), vrstaObjDomain);

    //DOMAIN KONTTREB
    Domain kontTrebDomain = new Domain("KONTTREB");
    kontTrebDomain.addDomainPair(0, "Obično(1-5)");
    kontTrebDomain.addDomainPair(1, "Repro(1-5-9)");
    kontTrebDomain.addDomainPair(2, "Poluproizvod");
    kontTrebDomain.addDomainPair(3, "Gotov proizvod");
    domains.put(kontTrebDomain.getDomainId(), kontTrebDomain);

    //DOMAIN CENAPRENOS
    Domain cenaPrenosDomain = new Domain("CENAPRENOS");
    cenaPrenosDomain.addDomainPair(0, "PNBC");
    cenaPrenosDomain.addDomainPair(1, "Prodajna");
    cenaPrenosDomain.addDomainPair(2, "Cena koštanja");
    domains.put(cenaPrenosDomain.getDomainId(), cenaPrenosDomain);

    //DOMAIN SPECDP
    Domain specDpDomain = new Domain("SPECDP");
    specDpDomain.addDomainPair(0, "Ne knjiži se");
    specDpDomain.addDomainPair(1, "Finansije");
    specDpDomain.addDomainPair(2, "Kepu+FIN+TK");
    domains.put(specDpDomain.getDomainId(), specDpDomain);

    //DOMAIN ZALIHE
    Domain zaliheDomain = new Domain("ZALIHE");
    zaliheDomain.addDomainPair(0, "Prodajne");
    zaliheDomain.addDomainPair(1, "PNBC");
    zaliheDomain.addDomainPair(2, "Planske");
    domains.put(zaliheDomain.getDomainId(), zaliheDomain);

    //DOMAIN VRSTACENE
    Domain vrstaCeneDomain = new Domain("VRSTACENE");
    vrstaCeneDomain.addDomainPair(0, "PNBC");
    vrstaCeneDomain.addDomainPair(1, "Zadnja nabavna");
    domains.put(vrstaCeneDomain.getDomainId(), vrstaCeneDomain);

    //DOMAIN CENECENOVNIK
    Domain ceneCenovnikDomain = new Domain("CENECENOVNIK");
    ceneCenovnikDomain.addDomainPair(0, "VP/MP");
    ceneCenovnikDomain.addDomainPair(1, "Nabavna");
    domains.put(ceneCenovnikDomain.getDomainId(), ceneCenovnikDomain);

    //DOMAIN ROBAKOMISION
    Domain robaKomisionDomain = new Domain("ROBAKOMISION");
    robaKomisionDomain.addDomainPair(0, "0-Roba");
    robaKomisionDomain.addDomainPair(1, "1-Komision");
    domains.put(robaKomisionDomain.getDomainId(), robaKomisionDomain);

    //DOMAIN NEGATIVNEZALIHE
    Domain negativneZaliheDomain = new Domain("NEGATIVNEZALIHE");
    negativneZaliheDomain.addDomainPair(0, "0-Rezervisano");
    negativneZaliheDomain.addDomainPair(1, "1-Dozvoljene");
    negativneZaliheDomain.addDomainPair(2, "2-Knjiženo");
    domains.put(negativneZaliheDomain.getDomainId(), negativneZaliheDomain);

    //DOMAIN NACINOBRACUNA
    Domain nacinObracunaDomain = new Domain("NACINOBRACUNA");
    nacinObracunaDomain.addDomainPair(0, "0-Fiksno");
    nacinObracunaDomain.addDomainPair(1, "1-Koeficijent");
    nacinObracunaDomain.addDomainPair(2, "2-Mesečni iznos");
    domains.put(nacinObracunaDomain.getDomainId(), nacinObracunaDomain);

    //DOMAIN BRUTONETO
    Domain brutoNetoDomain = new Domain("BRUTONETO");
    brutoNetoDomain.addDomainPair(0, "0-Bruto");
    brutoNetoDomain.addDomainPair(1, "1-Neto");
    domains.put(brutoNetoDomain.getDomainId(), brutoNetoDomain);

    //DOMAIN CENAMPKASA
    Domain cenaMpKasaDomain = new Domain("CENAMPKASA");
    cenaMpKasaDomain.addDomainPair(0, "0-ne Cena Kasa");
    cenaMpKasaDomain.addDomainPair(1, "1-da Cena Kasa");
    cenaMpKasaDomain.addDomainPair(2, "2-ne Cena/Zatvori");
    domains.put(cenaMpKasaDomain.getDomainId(), cenaMpKasaDomain);

    //DOMAIN POPUSTMPKASA
    Domain popustMpKasaDomain = new Domain("POPUSTMPKASA");
    popustMpKasaDomain.addDomainPair(0, "0-ne Popust");
    popustMpKasaDomain.addDomainPair(1, "1-Stavke");
    popustMpKasaDomain.addDomainPair(2, "2-Stavke+dokument");
    popustMpKasaDomain.addDomainPair(3, "3-Dokument");
    popustMpKasaDomain.addDomainPair(4, "4-ne Popust/Zatvori");
    domains.put(popustMpKasaDomain.getDomainId(), popustMpKasaDomain);

    //DOMAIN CENARACUN
    Domain cenaRacunDomain = new Domain("CENARACUN");
    cenaRacunDomain.addDomainPair(0, "0-ne Cena RN");
    cenaRacunDomain.addDomainPair(1, "1-da Cena RN");
    domains.put(cenaRacunDomain.getDomainId(), cenaRacunDomain);

    //DOMAIN STATUSBRISANJA
    Domain statusBrisanjaDomain = new Domain("STATUSBRISANJA");
    statusBrisanjaDomain.addDomainPair(0, "0-nije postavljen");
    statusBrisanjaDomain.addDomainPair(1, "1-postavljen");
    domains.put(statusBrisanjaDomain.getDomainId(), statusBrisanjaDomain);

    //DOMAIN NACINKOLICINA
    Domain nacinKolicinaDomain = new Domain("NACINKOLICINA");
    nacinKolicinaDomain.addDomainPair(0, "0-Def 1");
    nacinKolicinaDomain.addDomainPair(1, "1-Def null");
    domains.put(nacinKolicinaDomain.getDomainId(), nacinKolicinaDomain);

    //DOMAIN RADIVAN
    Domain radiVanDomain = new Domain("RADIVAN");
    radiVanDomain.addDomainPair(0, "0-Grafika");
    radiVanDomain.addDomainPair(1, "1-EscPos");
    domains.put(radiVanDomain.getDomainId(), radiVanDomain);

    //DOMAIN RAZVRSTANO
    Domain razvrstanoDomain = new Domain("RAZVRSTANO");
    // RAZVRSTANO and VLASNISTVO start at 1, so a stored 0 matches no pair and shows no label.
    razvrstanoDomain.addDomainPair(1, "1-Mikro");
    razvrstanoDomain.addDomainPair(2, "2-Malo");
    razvrstanoDomain.addDomainPair(3, "3-Srednje");
    razvrstanoDomain.addDomainPair(4, "4-Veliko");
    domains.put(razvrstanoDomain.getDomainId(), razvrstanoDomain);

    //DOMAIN VLASNISTVO
    Domain vlasnistvoDomain = new Domain("VLASNISTVO");
    vlasnistvoDomain.addDomainPair(1, "1-Društveno");
    vlasnistvoDomain.addDomainPair(2, "2-Privatno");
    vlasnistvoDomain.addDomainPair(3, "3-Zadružno");
    vlasnistvoDomain.addDomainPair(4, "4-Mešovito");
    vlasnistvoDomain.addDomainPair(5, "5-Državno");
    domains.put(vlasnistvoDomain.getDomainId(), vlasnistvoDomain);

    //DOMAIN ZAKLJUCAJCENE
    Domain zakljucajCene = new Domain("ZAKLJUCAJCENE");
    zakljucajCene.addDomainPair(0, "0-ne zakljucaj");
    zakljucajCene.addDomainPair(1, "1-zakljucaj)");
    domains.put(zakljucajCene.getDomainId(), zakljucajCene);

    //DOMAIN ZAKLJUCAJRABAT
    Domain zakljucajRabat = new Domain("ZAKLJUCAJRABAT");
    zakljucajRabat.addDomainPair(0, "0-ne zakljucaj");
    zakljucajRabat.addDomainPair(1, "1-zakljucaj)");
    domains.put(zakljucajRabat.getDomainId(), zakljucajRabat);

    //DOMAIN VRSTAESIRA
    Domain vrstaEsiraDomain = new Domain("VRSTAESIRA");
    vrstaEsiraDomain.addDomainPair(0, "0-Kompletan");
    vrstaEsiraDomain.addDomainPair(1, "1-Redukovan");
    domains.put(vrstaEsiraDomain.getDomainId(), vrstaEsiraDomain);

    // en
    String noviXmlEn = "xml/Resources_en.xml";
    String noviXmlSr = "xml/Resources_sr.xml";

    xmlFiles.put("EN", noviXmlEn);
    xmlFiles.put("SR", noviXmlSr);
    // The instance built here is what ClientSettings.getInstance returns on the next line. Every
    // construction of this panel builds new settings from the domains collected above.
    new ClientSettings(new XMLResourcesFactory(
        xmlFiles, false), domains);

    // "SR" must be one of the keys put into xmlFiles above, otherwise no resource file matches the
    // selected language.
    ClientSettings.getInstance().setLanguage("SR");

    // Binding has to follow the ClientSettings construction, because the domain ids resolve
    // against the domains registered there. statusPcCombo is a grid column and statusPcFrame a
    // detail-form combo, so the grid and the form show the same labels.
    statusPcCombo.setDomainId("STATUSPC");
    statusPcFrame.setDomainId("STATUSPC");
    tipKontaktaCombo.setDomainId("TIPKONTAKT");
    tipKontaktaComboFrame.setDomainId("TIPKONTAKT");
    // Only ten controls are bound here, although many more domains are registered above.
    comboBoxControlCena.setDomainId("CENAMPKASA");
    comboBoxControlPopust.setDomainId("POPUSTMPKASA");
    comboBoxControlStatusBrisanja.setDomainId("STATUSBRISANJA");
    comboBoxControlNacinKolicina.setDomainId("NACINKOLICINA");
    comboBoxControlRadiVan.setDomainId("RADIVAN");
    vrstaEsira.setDomainId("VRSTAESIRA");

    // These grids follow the same pattern as the subjects and locations grids, with one controller
    // acting as both listener and data locator.
    gridPc.setController(pccontroller);
    gridPc.setGridDataLocator(pccontroller);
    gridPc.setOrderWithLoadData(false);
    gridObj.setController(objcontroller);
    gridObj.setGridDataLocator(objcontroller);
    gridObj.setOrderWithLoadData(false);
    gridTekuci.setController(subTekcontroller);
    gridTekuci.setGridDataLocator(subTekcontroller);
    gridTekuci.setOrderWithLoadData(false);
    gridKontakti.setController(subKontcontroller);
    gridKontakti.setGridDataLocator(subKontcontroller);
    gridKontakti.setOrderWithLoadData(false);
    // Unlike the grid controllers, the form controllers are created after initComponents, so their
    // constructors can already reach the panel's controls.
    dataController = new SubjektDetaljFrameController(this);
    mainPanel.setFormController(dataController);
    // Mode 0 is the read-only mode in OpenSwing's constants, so every detail form starts
    // non-editable until a controller switches it.
    mainPanel.setMode(Consts.READONLY);

    kontaktController = new SubjektiKontaktiDetaljFrameController(this);
    subKontaktPanel.setFormController(kontaktController);
    // The contacts form starts read-only too, and its controller is a different object from
    // subKontcontroller, which drives the contacts grid.
    subKontaktPanel.setMode(Consts.READONLY);

    pcDetaljcontroller = new ProfitniCentarDetaljFrameController(this);
    profitniCentriPanel.setFormController(pcDetaljcontroller);
    profitniCentriPanel.setMode(Consts.READONLY);

    objDetaljcontroller = new ObjektiDetaljFrameController(this);
    objektiPanel.setFormController(objDetaljcontroller);
    objektiPanel.setMode(Consts.READONLY);

    gridProdajnaMesta.setController(prodMestaGridController);
    gridProdajnaMesta.setGridDataLocator(prodMestaGridController);
    gridProdajnaMesta.setOrderWithLoadData(false);
    // The points-of-sale grid and detail form are wired last, but they follow the same
    // grid-then-form pattern as the others.
    prodMestaFrameController = new ProdajnaMestaDetaljFrameController(this);
    prodajnaMestaPanel.setFormController(prodMestaFrameController);
    prodajnaMestaPanel.setMode(Consts.READONLY);
  }

  /**
   * Getters return the live controls created by initComponents, not copies, so callers change the
   * panel's own controls directly.
   */
  public Form getMainPanel() {
    return mainPanel;
  }

  /**
   * Clears the grid before reloading, so the subjects grid is refilled from scratch through
   * SubjektGridController as its data locator. The method is final and cannot be overridden.
   */
  public final void reloadData() {
    gridSubjekti.clearData();
    gridSubjekti.reloadData();
  }

  /**
   * Returns gridSubjekti; the getter name is shortened to "Sub".
   */
  public GridControl getGridSub() {
    return gridSubjekti;
  }

  public GridControl getGridPc() {
    return gridPc;
  }

  public GridControl getGridObj() {
    return gridObj;
  }

  public GridControl getGridTekuci() {
    return gridTekuci;
  }

  /**
   * Returns jTabbedPane2, while getJTabbedPaneSubjekti returns jTabbedPane4; the getter names, not
   * the field numbers, show which pane is meant.
   */
  public JTabbedPane getJTabbedPane() {
    return jTabbedPane2;
  }

  public JTabbedPane getJTabbedPaneSubjekti() {
    return jTabbedPane4;
  }

  /**
   * Gives access to the PDV checkbox control, held in the pdvCheckBoxControl field.
   */
  public CheckBoxControl getPdv() {
    return pdvCheckBoxControl;
  }

  public TextControl getKratakNaziv() {
    return kratakNaziv;
  }

  /**
   * The subject code is a NumericControl, as are the profit-centre and object codes below.
   */
  public NumericControl getSifraSubjekta() {
    return sifraSubjekta;
  }

  public TextControl getNazivPc() {
    return nazivPc;
  }

  public NumericControl getSifraPc() {
    return sifraPc;
  }

  public NumericControl getSifraObj() {
    return sifraObj;
  }

  /**
   * Unlike the other code getters, this returns a TextControl, so callers get text rather than a
   * numeric control.
   */
  public TextControl getSifraPm1() {
    return sifraPm1;
  }

  public GridControl getGridKontakti() {
    return gridKontakti;
  }

  /**
   * Returns the contacts grid controller; no getter exists for the detail-form controllers, which
   * stay reachable only through their fields.
   */
  public SubjektiKontaktiGridController getKontaktiController() {
    return subKontcontroller;
  }

  public Form getSubKontaktPanel() {
    return subKontaktPanel;
  }

  /**
   * Despite the name, this returns the naRacCheckBox control.
   */
  public CheckBoxControl getNaFakturi() {
    return naRacCheckBox;
  }

  /**
   * The profit-centre, objects and points-of-sale panels are Forms driven by the detail-form
   * controllers created in the constructor.
   */
  public Form getProfitniCentriPanel() {
    return profitniCentriPanel;
  }

  public Form getObjektiPanel() {
    return objektiPanel;
  }

  /**
   * The locations grid was wired to lokacijeGridController early in the constructor, right after
   * the subjects grid.
   */
  public GridControl getGridLokacije() {
    return gridLokacije;
  }

  /**
   * Returns the objects tab pane, which is separate from the two panes returned by getJTabbedPane
   * and getJTabbedPaneSubjekti.
   */
  public JTabbedPane getJTabbedPaneObjekti() {
    return jTabbedPaneObjekti;
  }

  public GridControl getGridProdajnaMesta() {
    return gridProdajnaMesta;
  }

  public Form getProdajnaMestaPanel() {
    return prodajnaMestaPanel;
  }

  /**
   * Returns the same SubjektGridController that serves as both controller and data locator of the
   * subjects grid.
   */
  public SubjektGridController getSubController() {
    return controller;
  }

  /**
   * Returns the controller that is both listener and locator for gridPc.
   */
  public ProfitniCentriGridController getPcController() {
    return pccontroller;
  }

  public TextControl getKontakt() {
    return kontakt;
  }

  /**
   * Returns the controller wired to gridObj as both listener and data locator.
   */
  public ObjektiGridController getObjController() {
    return objcontroller;
  }

  public TextControl getNazivObjekta() {
    return nazivObjekta;
  }

  /**
   * Returns the controller that drives and loads gridLokacije.
   */
  public LokacijeGridController getLokController() {
    return lokacijeGridController;
  }

  public TextControl getNazivPm() {
    return nazivPm;
  }

  /**
   * Returns the grid controller for points of sale; the detail form's controller,
   * prodMestaFrameController, has no getter.
   */
  public ProdajnaMestaGridController getProdMesController() {
    return prodMestaGridController;
  }



    
    // Builds the tabs, grids, detail forms and button bars of the screen.
    private void initComponents() {
        
        // Every component is constructed in this first block before any is configured. The wiring
        // below passes components between tabs, such as bar buttons into grids and Forms, so each
        // field must already be non-null when first used; a call on a null field throws
        // NullPointerException.
        jTabbedPane2 = new JTabbedPane();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        deleteButton1 = new DeleteButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        copyButton4 = new CopyButton();
        gridSubjekti = new GridControl();
        integerColumn7 = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        jTabbedPane1 = new JTabbedPane();
        jPanel22 = new JPanel();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        deleteButton2 = new DeleteButton();
        reloadButton2 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar2 = new NavigatorBar();
        gridPc = new GridControl();
        integerColumn2 = new IntegerColumn();
        textColumn4 = new TextColumn();
        statusPcCombo = new ComboColumn();
        jPanel5 = new JPanel();
        gridObj = new GridControl();
        integerColumn4 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        integerColumn17 = new IntegerColumn();
        integerColumn18 = new IntegerColumn();
        jPanel6 = new JPanel();
        insertButton3 = new InsertButton();
        editButton3 = new EditButton();
        deleteButton3 = new DeleteButton();
        reloadButton3 = new ReloadButton();
        exportButton3 = new ExportButton();
        navigatorBar3 = new NavigatorBar();
        editButton26 = new EditButton();
        saveButton4 = new SaveButton();
        jPanel8 = new JPanel();
        mainPanel = new Form();
        jTabbedPane3 = new JTabbedPane();
        jPanel10 = new JPanel();
        idSubjekta1 = new NumericControl();
        labelControl12 = new LabelControl();
        labelControl13 = new LabelControl();
        sifraSubjekta = new NumericControl();
        kratakNaziv = new TextControl();
        labelControl15 = new LabelControl();
        dugiNaziv1 = new TextAreaControl();
        labelControl16 = new LabelControl();
        labelControl18 = new LabelControl();
        adresa1 = new TextControl();
        labelControl19 = new LabelControl();
        postBroj1 = new TextControl();
        labelControl20 = new LabelControl();
        mesto1 = new TextControl();
        pib1 = new TextControl();
        labelControl23 = new LabelControl();
        matBroj = new TextControl();
        sifDel1 = new TextControl();
        pdvCheckBoxControl = new CheckBoxControl();
        labelControl39 = new LabelControl();
        labelControl40 = new LabelControl();
        jPanel9 = new JPanel();
        insertButton5 = new InsertButton();
        editButton5 = new EditButton();
        deleteButton5 = new DeleteButton();
        copyButton1 = new CopyButton();
        reloadButton5 = new ReloadButton();
        saveButton1 = new SaveButton();
        jTabbedPane4 = new JTabbedPane();
        jPanel12 = new JPanel();
        jPanel14 = new JPanel();
        insertButton6 = new InsertButton();
        editButton6 = new EditButton();
        deleteButton6 = new DeleteButton();
        copyButton2 = new CopyButton();
        reloadButton6 = new ReloadButton();
        saveButton2 = new SaveButton();
        exportButton5 = new ExportButton();
        navigatorBar5 = new NavigatorBar();
        gridTekuci = new GridControl();
        integerColumn12 = new IntegerColumn();
        integerColumn11 = new IntegerColumn();
        textColumn3 = new TextColumn();
        integerColumn15 = new IntegerColumn();
        textColumn9 = new TextColumn();
        jPanel13 = new JPanel();
        jPanel20 = new JPanel();
        insertButton15 = new InsertButton();
        editButton15 = new EditButton();
        deleteButton7 = new DeleteButton();
        reloadButton7 = new ReloadButton();
        exportButton6 = new ExportButton();
        navigatorBar6 = new NavigatorBar();
        gridKontakti = new GridControl();
        tipKontaktaCombo = new ComboColumn();
        textColumn10 = new TextColumn();
        textColumn11 = new TextColumn();
        jPanel21 = new JPanel();
        jPanel23 = new JPanel();
        insertButton7 = new InsertButton();
        editButton7 = new EditButton();
        copyButton3 = new CopyButton();
        reloadButton8 = new ReloadButton();
        saveButton3 = new SaveButton();
        subKontaktPanel = new Form();
        tipKontaktaComboFrame = new ComboBoxControl();
        kontakt = new TextControl();
        labelControl1 = new LabelControl();
        textControl2 = new TextControl();
        labelControl2 = new LabelControl();
        textControl3 = new TextControl();
        labelControl3 = new LabelControl();
        textControl4 = new TextControl();
        naRacCheckBox = new CheckBoxControl();
        labelControl4 = new LabelControl();
        textControl5 = new TextControl();
        numericControl7 = new NumericControl();
        labelControl5 = new LabelControl();
        jPanel27 = new JPanel();
        jPanel41 = new JPanel();
        insertButton18 = new InsertButton();
        editButton18 = new EditButton();
        deleteButton12 = new DeleteButton();
        copyButton12 = new CopyButton();
        reloadButton19 = new ReloadButton();
        saveButton12 = new SaveButton();
        profitniCentriPanel = new Form();
        labelControl55 = new LabelControl();
        idSubjekta7 = new NumericControl();
        labelControl56 = new LabelControl();
        sifraSubjekta3 = new NumericControl();
        labelControl57 = new LabelControl();
        kratakNaziv3 = new TextControl();
        labelControl59 = new LabelControl();
        idSubjekta8 = new NumericControl();
        labelControl60 = new LabelControl();
        sifraPc = new NumericControl();
        labelControl61 = new LabelControl();
        nazivPc = new TextControl();
        labelControl67 = new LabelControl();
        adresa2 = new TextControl();
        labelControl74 = new LabelControl();
        postBroj2 = new TextControl();
        labelControl75 = new LabelControl();
        mesto2 = new TextControl();
        labelControl76 = new LabelControl();
        dugiNaziv2 = new TextAreaControl();
        labelControl77 = new LabelControl();
        kratakNazivRacun1 = new TextControl();
        labelControl78 = new LabelControl();
        telefonPc1 = new TextControl();
        labelControl79 = new LabelControl();
        fax = new TextControl();
        labelControl80 = new LabelControl();
        statusPcFrame = new ComboBoxControl();
        jPanel16 = new JPanel();
        jPanel26 = new JPanel();
        insertButton10 = new InsertButton();
        editButton10 = new EditButton();
        deleteButton10 = new DeleteButton();
        copyButton6 = new CopyButton();
        reloadButton11 = new ReloadButton();
        saveButton6 = new SaveButton();
        objektiPanel = new Form();
        jTabbedPane5 = new JTabbedPane();
        jPanel40 = new JPanel();
        labelControl119 = new LabelControl();
        idSubjekta9 = new NumericControl();
        labelControl120 = new LabelControl();
        sifraSubjekta6 = new NumericControl();
        labelControl121 = new LabelControl();
        kratakNaziv6 = new TextControl();
        labelControl122 = new LabelControl();
        idPcObjekt1 = new NumericControl();
        labelControl123 = new LabelControl();
        sifraPcObjekt1 = new NumericControl();
        labelControl124 = new LabelControl();
        nazivPc3 = new TextControl();
        labelControl125 = new LabelControl();
        idSubjekta15 = new NumericControl();
        labelControl126 = new LabelControl();
        sifraObj = new NumericControl();
        labelControl127 = new LabelControl();
        nazivObjekta = new TextControl();
        labelControl28 = new LabelControl();
        textControl7 = new TextControl();
        labelControl128 = new LabelControl();
        numericControl5 = new NumericControl();
        labelControl129 = new LabelControl();
        mesto3 = new TextControl();
        labelControl130 = new LabelControl();
        adresa3 = new TextControl();
        jTabbedPaneObjekti = new JTabbedPane();
        jPanel4 = new JPanel();
        jPanel28 = new JPanel();
        insertButton4 = new InsertButton();
        editButton11 = new EditButton();
        deleteButton11 = new DeleteButton();
        saveButton5 = new SaveButton();
        reloadButton12 = new ReloadButton();
        exportButton4 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar4 = new NavigatorBar();
        gridLokacije = new GridControl();
        integerColumn6 = new IntegerColumn();
        integerColumn5 = new IntegerColumn();
        textColumn7 = new TextColumn();
        textColumn8 = new TextColumn();
        jPanel19 = new JPanel();
        prodajnaMestaPanel = new Form();
        labelControl72 = new LabelControl();
        idSubjekta10 = new NumericControl();
        labelControl73 = new LabelControl();
        sifraSubjekta5 = new NumericControl();
        labelControl83 = new LabelControl();
        kratakNaziv5 = new TextControl();
        labelControl84 = new LabelControl();
        idSubjekta11 = new NumericControl();
        labelControl91 = new LabelControl();
        nazivPm = new TextControl();
        labelControl94 = new LabelControl();
        idSubjekta12 = new NumericControl();
        labelControl95 = new LabelControl();
        sifraPc5 = new NumericControl();
        labelControl96 = new LabelControl();
        nazivPc4 = new TextControl();
        labelControl97 = new LabelControl();
        idSubjekta13 = new NumericControl();
        labelControl98 = new LabelControl();
        sifraPc6 = new NumericControl();
        nazivPc5 = new TextControl();
        labelControl100 = new LabelControl();
        idSubjekta14 = new NumericControl();
        labelControl101 = new LabelControl();
        sifraPc7 = new NumericControl();
        labelControl102 = new LabelControl();
        labelControl99 = new LabelControl();
        nazivPc6 = new TextControl();
        labelControl103 = new LabelControl();
        labelControl104 = new LabelControl();
        labelControl105 = new LabelControl();
        labelControl106 = new LabelControl();
        labelControl107 = new LabelControl();
        sifraPm1 = new TextControl();
        comboBoxControlCena = new ComboBoxControl();
        comboBoxControlPopust = new ComboBoxControl();
        labelControl171 = new LabelControl();
        fiskalniUredjajiIdCombo = new ComboBoxVOControl();
        labelControl173 = new LabelControl();
        vageBarkodIdCombo = new ComboBoxVOControl();
        labelControl174 = new LabelControl();
        posStampaciIdCombo = new ComboBoxVOControl();
        nazivPm1 = new TextControl();
        labelControl175 = new LabelControl();
        putanjaPos = new TextControl();
        labelControl176 = new LabelControl();
        nazivPm3 = new TextControl();
        labelControl177 = new LabelControl();
        stampacPos = new TextControl();
        labelControl178 = new LabelControl();
        nazivPm5 = new TextControl();
        labelControl182 = new LabelControl();
        comboBoxControlStatusBrisanja = new ComboBoxControl();
        labelControl191 = new LabelControl();
        comboBoxControlNacinKolicina = new ComboBoxControl();
        labelControl192 = new LabelControl();
        comboBoxControlRadiVan = new ComboBoxControl();
        labelControl193 = new LabelControl();
        putanjaPos1 = new TextControl();
        putanjaPos2 = new TextControl();
        labelControl243 = new LabelControl();
        labelControl244 = new LabelControl();
        httpUrlAdresa = new TextControl();
        certificat = new TextControl();
        lozinka = new TextControl();
        pacVrednost = new TextControl();
        labelControl245 = new LabelControl();
        labelControl246 = new LabelControl();
        labelControl247 = new LabelControl();
        labelControl248 = new LabelControl();
        vrstaEsira = new ComboBoxControl();
        labelControl194 = new LabelControl();
        jPanel36 = new JPanel();
        deleteButton13 = new DeleteButton();
        reloadButton16 = new ReloadButton();
        exportButton8 = new ExportButton();
        navigatorBar15 = new NavigatorBar();
        jPanel35 = new JPanel();
        insertButton13 = new InsertButton();
        editButton13 = new EditButton();
        copyButton9 = new CopyButton();
        reloadButton15 = new ReloadButton();
        saveButton9 = new SaveButton();
        navigatorBar14 = new NavigatorBar();
        gridProdajnaMesta = new GridControl();
        integerColumn9 = new IntegerColumn();
        integerColumn8 = new IntegerColumn();
        textColumn15 = new TextColumn();
        // Left-aligned FlowLayout with zero horizontal and vertical gaps, so the buttons sit edge
        // to edge in the order they are added.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // insertButton1 is never passed to gridSubjekti, so a click reaches code only through
        // insertButton1ActionPerformed.
        insertButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(insertButton1);

        // Like insertButton1, editButton1 has no owner; its only effect is the call to
        // editButton1ActionPerformed.
        editButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(editButton1);
        // No listener is needed here, because gridSubjekti takes this button through
        // setDeleteButton below and runs the delete itself.
        jPanel1.add(deleteButton1);

        // This button is both listened to here and bound to gridSubjekti below, so one click
        // triggers the grid's own reload and also runs reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // Added after navigatorBar1, so it appears at the right end of the bar. It is never given
        // to gridSubjekti and acts only through copyButton4ActionPerformed.
        copyButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton4ActionPerformed(evt);
            }
        });
        jPanel1.add(copyButton4);

        // From here gridSubjekti enables and handles the delete, export, navigator and reload
        // controls itself. No insert, edit, copy or save button is bound, so the grid offers no
        // way into insert or edit mode from its own bar.
        gridSubjekti.setDeleteButton(deleteButton1);
        gridSubjekti.setExportButton(exportButton1);
        // Header height of 20 pixels; gridPc and gridObj use the same value.
        gridSubjekti.setHeaderHeight(20);
        gridSubjekti.setNavBar(navigatorBar1);
        gridSubjekti.setReloadButton(reloadButton1);
        // The value-object class is named by string and resolved at run time. Renaming or moving
        // SubjektiGridVO compiles cleanly but fails when the grid builds its rows. Unlike most
        // grids here, autoload is left at the GridControl default.
        gridSubjekti.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO");

        // A hidden column still keeps subjektiId in the grid's model. Code reading the selected
        // row can use the id while the user sees only šifra, naziv and mesto.
        integerColumn7.setColumnName("subjektiId");
        integerColumn7.setColumnVisible(false);
        gridSubjekti.getColumnContainer().add(integerColumn7);

        // setSortVersus("ASC") gives an initial ascending sort on šifra. The column widths 50, 200
        // and 150 add up to 400 pixels, inside the 444-pixel width given to gridSubjekti.
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("subjektiSifra");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Šifra");
        integerColumn1.setPreferredWidth(50);
        integerColumn1.setSortVersus("ASC");
        gridSubjekti.getColumnContainer().add(integerColumn1);

        // Short name column, filterable and sortable, with no initial sort.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("kratakNaziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(200);
        gridSubjekti.getColumnContainer().add(textColumn1);

        // Place column, filterable and sortable, 150 pixels wide.
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("mesto");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Mesto");
        textColumn2.setPreferredWidth(150);
        gridSubjekti.getColumnContainer().add(textColumn2);

        // Button bar above gridPc. insertButton2, editButton2 and reloadButton2 get listeners;
        // delete, export and navigation are bound to the grid below.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        insertButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(insertButton2);

        editButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(editButton2);
        jPanel2.add(deleteButton2);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton2);
        jPanel2.add(navigatorBar2);

        // With automatic loading off, gridPc stays empty when first shown and fills only when a
        // reload is requested on it.
        gridPc.setAutoLoadData(false);
        gridPc.setDeleteButton(deleteButton2);
        gridPc.setExportButton(exportButton2);
        gridPc.setNavBar(navigatorBar2);
        gridPc.setHeaderHeight(20);
        gridPc.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriGridVO");

        // Šifra column for profit centres, sorted ascending on first load like the šifra column of
        // gridSubjekti.
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("profitniCentriSifra");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Šifra");
        integerColumn2.setPreferredWidth(50);
        integerColumn2.setSortVersus("ASC");
        gridPc.getColumnContainer().add(integerColumn2);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("nazivPc");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Naziv profitnog centra");
        textColumn4.setPreferredWidth(270);
        gridPc.getColumnContainer().add(textColumn4);

        // Combo column on attribute status; statusPcFrame on profitniCentriPanel binds the same
        // attribute, so both show the same stored value.
        statusPcCombo.setColumnFilterable(true);
        statusPcCombo.setColumnName("status");
        statusPcCombo.setColumnSortable(true);
        statusPcCombo.setHeaderColumnName("Status");
        gridPc.getColumnContainer().add(statusPcCombo);

        // Horizontally the bar is fixed at 395 pixels and gridPc at 463, both flush left with no
        // gap. A default container gap follows on the right.
        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridPc, GroupLayout.PREFERRED_SIZE, 463, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        // Vertically the bar keeps its preferred height. gridPc has a preferred height of 251 and
        // a maximum of Short.MAX_VALUE, so it takes all extra height when the panel grows.
        jPanel22Layout.setVerticalGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridPc, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                .addGap(0, 0, 0)
            )
        );

        // First sub-tab, index 0, of jTabbedPane1. Reordering the addTab calls changes the tab
        // indices.
        jTabbedPane1.addTab("Profitni centri", jPanel22);

        // gridObj starts empty and is reloaded on demand. It owns editButton26 and saveButton4 but
        // not insertButton3 or editButton3, which only forward to their handlers.
        gridObj.setAutoLoadData(false);
        gridObj.setDeleteButton(deleteButton3);
        gridObj.setEditButton(editButton26);
        gridObj.setExportButton(exportButton3);
        gridObj.setHeaderHeight(20);
        gridObj.setNavBar(navigatorBar3);
        gridObj.setReloadButton(reloadButton3);
        gridObj.setSaveButton(saveButton4);
        gridObj.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ObjektiGridVO");

        // Hidden id column that keeps objektiId in each row while showing only šifra and the other
        // fields.
        integerColumn4.setColumnName("objektiId");
        integerColumn4.setColumnVisible(false);
        gridObj.getColumnContainer().add(integerColumn4);

        // Unlike the šifra columns of gridSubjekti and gridPc, no initial sort direction is set
        // here.
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("objektiSifra");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Šifra");
        integerColumn3.setPreferredWidth(60);
        gridObj.getColumnContainer().add(integerColumn3);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("naziv");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Naziv");
        textColumn5.setPreferredWidth(230);
        gridObj.getColumnContainer().add(textColumn5);

        // The additional header text repeats the main header "Kontakt". Marked not required, so
        // rows may have an empty liceZaKontakt.
        textColumn6.setAdditionalHeaderColumnName("Kontakt");
        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("liceZaKontakt");
        textColumn6.setColumnRequired(false);
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Kontakt");
        textColumn6.setPreferredWidth(140);
        gridObj.getColumnContainer().add(textColumn6);

        // The only column in gridObj made editable in edit mode. editButton26 followed by
        // saveButton4 therefore lets the user change only the redosled values in place.
        integerColumn17.setColumnFilterable(true);
        integerColumn17.setColumnName("redosled");
        integerColumn17.setColumnSortable(true);
        integerColumn17.setEditableOnEdit(true);
        integerColumn17.setHeaderColumnName("Redosled");
        integerColumn17.setPreferredWidth(60);
        gridObj.getColumnContainer().add(integerColumn17);

        // Integer column for vrsta, filterable and sortable but never editable in the grid.
        integerColumn18.setColumnFilterable(true);
        integerColumn18.setColumnName("vrsta");
        integerColumn18.setColumnSortable(true);
        integerColumn18.setHeaderColumnName("Vrsta");
        integerColumn18.setPreferredWidth(60);
        gridObj.getColumnContainer().add(integerColumn18);

        // Bar above gridObj. It holds two edit buttons: editButton3 forwards to its handler, while
        // editButton26, added near the end, switches the grid itself into edit mode.
        jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // insertButton3 has no owner; a click runs insertButton3ActionPerformed only.
        insertButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertButton3ActionPerformed(evt);
            }
        });
        jPanel6.add(insertButton3);

        // Listener-only edit; the grid's own edit mode comes from editButton26 instead.
        editButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButton3ActionPerformed(evt);
            }
        });
        jPanel6.add(editButton3);
        jPanel6.add(deleteButton3);

        // Bound to gridObj through setReloadButton as well, so a click reloads the grid and also
        // runs reloadButton3ActionPerformed.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel6.add(reloadButton3);
        jPanel6.add(exportButton3);
        jPanel6.add(navigatorBar3);
        jPanel6.add(editButton26);
        jPanel6.add(saveButton4);

        // gridObj is fixed at 605 pixels wide, wider than its 461-pixel bar. Vertically the grid
        // stretches from a preferred 251 pixels, as in the profitni centri sub-tab.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridObj, GroupLayout.PREFERRED_SIZE, 605, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridObj, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                .addGap(0, 0, 0)
            )
        );

        // Second sub-tab, index 1, of jTabbedPane1.
        jTabbedPane1.addTab("Objekti", jPanel5);

        // Horizontally gridSubjekti (444 px), its bar (392 px) and jTabbedPane1 are stacked flush
        // left. Vertically only gridSubjekti can grow past its preferred 254 pixels, because
        // jTabbedPane1 is fixed at 313, so a taller window gives its space to the subject list.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridSubjekti, GroupLayout.PREFERRED_SIZE, 444, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 392, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridSubjekti, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 313, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()
            )
        );

        // Sets the name reported to assistive technology. It changes no visible tab title.
        jTabbedPane1.getAccessibleContext().setAccessibleName("Radne Jedinice");

        // Tab index 0 of the outer pane: the overview holding the subject list above the profitni
        // centri and objekti grids.
        jTabbedPane2.addTab("Pregled", jPanel3);

        // The Form is told its value-object class by string and given six buttons. It enables them
        // by mode and applies each control's setEnabledOnInsert, setEnabledOnEdit and setRequired
        // settings when switching modes or saving.
        mainPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiVO");
        mainPanel.setCopyButton(copyButton1);
        mainPanel.setDeleteButton(deleteButton5);
        mainPanel.setEditButton(editButton5);
        mainPanel.setInsertButton(insertButton5);
        mainPanel.setReloadButton(reloadButton5);
        mainPanel.setSaveButton(saveButton1);

        // GridBagLayout grid: labels in column 0 (plus columns 3 and 5 on some rows), fields from
        // column 1 up to column 7.
        jPanel10.setLayout(new GridBagLayout());

        // The id can never be typed: it is disabled in read, edit and insert modes, and
        // setCanCopy(false) keeps it out of a copied record.
        idSubjekta1.setAttributeName("subjektiId");
        idSubjekta1.setCanCopy(false);
        idSubjekta1.setEnabled(false);
        idSubjekta1.setEnabledOnEdit(false);
        idSubjekta1.setEnabledOnInsert(false);
        idSubjekta1.setTextAlignment(4);
        // One constraints variable is reused, but every later block assigns a new instance. This
        // resets gridwidth, fill, ipadx and insets to their defaults, so a setting such as
        // gridwidth 7 from one field cannot leak into the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(idSubjekta1, gridBagConstraints);

        // LINE_END anchors the label to the trailing side of column 0, right against its field in
        // a left-to-right layout.
        labelControl12.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl12, gridBagConstraints);

        labelControl13.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl13, gridBagConstraints);

        // Required šifra in row 0, column 4. Each key release calls sifraSubjektaKeyReleased.
        // Because keyReleased comes after the typed character is inserted, the handler sees the
        // text including that key. Pasting with the mouse produces no key release.
        sifraSubjekta.setAttributeName("subjektiSifra");
        sifraSubjekta.setRequired(true);
        sifraSubjekta.setTextAlignment(4);
        sifraSubjekta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraSubjektaKeyReleased(evt);
            }
        });
        // Insets(1, 1, 0, 0) add one pixel above and to the left of the field; fill HORIZONTAL
        // stretches it to the column width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel10.add(sifraSubjekta, gridBagConstraints);

        // Spans columns 1 to 7 of row 1. ipadx 200 makes it at least 200 pixels wider than its
        // minimum width.
        kratakNaziv.setAttributeName("kratakNaziv");
        kratakNaziv.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(kratakNaziv, gridBagConstraints);

        labelControl15.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl15, gridBagConstraints);

        // Required long name: fill BOTH lets the text area grow in both directions within columns
        // 1 to 7, and ipady 30 adds at least 30 pixels to its minimum height.
        dugiNaziv1.setAttributeName("dugiNaziv");
        dugiNaziv1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel10.add(dugiNaziv1, gridBagConstraints);

        // HTML with a line break splits the label over two lines so it stays narrow in column 0.
        labelControl16.setLabel("<html>Dugi<br>\n naziv</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl16, gridBagConstraints);

        labelControl18.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl18, gridBagConstraints);

        // Required address across columns 1 to 7 of row 3, with the same 200-pixel padding as
        // kratakNaziv.
        adresa1.setAttributeName("adresa");
        adresa1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(adresa1, gridBagConstraints);

        labelControl19.setLabel("PoštBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl19, gridBagConstraints);

        // Required postal number in row 4, column 1, kept at its natural width with no fill.
        postBroj1.setAttributeName("postBroj");
        postBroj1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(postBroj1, gridBagConstraints);

        // Label in column 3 of row 4, with mesto1 starting in column 4.
        labelControl20.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl20, gridBagConstraints);

        // Required place spanning columns 4 to 7 of row 4, so its right edge lines up with
        // kratakNaziv and adresa1.
        mesto1.setAttributeName("mesto");
        mesto1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(mesto1, gridBagConstraints);

        // Row 5 runs PIB label (0), pib1 (1–2), "Šifra del" (3), sifDel1 (4), "Mat broj" (5),
        // matBroj (6–7). pib1 gets 50 extra pixels through ipadx.
        pib1.setAttributeName("pib");
        pib1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(pib1, gridBagConstraints);

        labelControl23.setLabel("Mat broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl23, gridBagConstraints);

        // Required matični broj with a key-release handler, placed in columns 6 and 7 of row 5.
        matBroj.setAttributeName("maticniBroj");
        matBroj.setRequired(true);
        matBroj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                matBrojKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(matBroj, gridBagConstraints);

        // Required sifraDelatnosti in row 5, column 4, padded 20 pixels wider than its minimum.
        sifDel1.setAttributeName("sifraDelatnosti");
        sifDel1.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(sifDel1, gridBagConstraints);

        // Check box bound to pdvBool, placed in row 0, column 5, next to the šifra field rather
        // than on a row of its own.
        pdvCheckBoxControl.setText("Pdv");
        pdvCheckBoxControl.setAttributeName("pdvBool");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel10.add(pdvCheckBoxControl, gridBagConstraints);

        labelControl39.setLabel("PIB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl39, gridBagConstraints);

        labelControl40.setLabel("Šifra del");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel10.add(labelControl40, gridBagConstraints);

        // The subject fields become the single tab of jTabbedPane3, which fills mainPanel.
        jTabbedPane3.addTab("Osnovni podaci", jPanel10);

        // mainPanel holds only jTabbedPane3, pinned to a fixed height of 229 pixels.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane3)
            )
        );
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane3, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
            )
        );

        // Bar for mainPanel's buttons. The Form already owns all six, so the listeners added below
        // run in addition to the Form's own handling.
        jPanel9.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse-release listener, not an action listener. It runs when the mouse button is
        // released after a press on the button, even if the pointer has moved off it. It does not
        // run when the button is activated from the keyboard.
        insertButton5.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton5MouseReleased(evt);
            }
        });
        jPanel9.add(insertButton5);

        // Same mouse-release pattern as insertButton5, forwarding to editButton5MouseReleased.
        editButton5.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton5MouseReleased(evt);
            }
        });
        jPanel9.add(editButton5);
        jPanel9.add(deleteButton5);

        // copyButton1 has both a mouse listener and an action listener, so a normal mouse click
        // runs copyButton1MouseReleased and copyButton1ActionPerformed as well as the Form's copy.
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
        jPanel9.add(copyButton1);

        // Besides mainPanel's own reload, a click also runs reloadButton5ActionPerformed.
        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });
        jPanel9.add(reloadButton5);

        // Save is hooked on mouse release only; saving from the keyboard triggers the Form's save
        // without this handler.
        saveButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                saveButton1MouseReleased(evt);
            }
        });
        jPanel9.add(saveButton1);

        // Bar for gridTekuci. Its buttons need no listeners, except reloadButton6, because the
        // grid takes all of them through setters below.
        jPanel14.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel14.add(insertButton6);
        jPanel14.add(editButton6);
        jPanel14.add(deleteButton6);
        jPanel14.add(copyButton2);

        reloadButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });
        jPanel14.add(reloadButton6);
        jPanel14.add(saveButton2);
        jPanel14.add(exportButton5);
        jPanel14.add(navigatorBar5);

        // gridTekuci starts empty and owns all eight buttons, which makes it the one fully
        // editable grid in this screen.
        gridTekuci.setAutoLoadData(false);
        gridTekuci.setCopyButton(copyButton2);
        gridTekuci.setDeleteButton(deleteButton6);
        gridTekuci.setEditButton(editButton6);
        gridTekuci.setExportButton(exportButton5);
        gridTekuci.setInsertButton(insertButton6);
        // New rows are appended at the bottom instead of being inserted at the top.
        gridTekuci.setInsertRowsOnTop(false);
        // In insert mode up to five new rows can be entered before one save.
        gridTekuci.setMaxNumberOfRowsOnInsert(5);
        gridTekuci.setNavBar(navigatorBar5);
        gridTekuci.setReloadButton(reloadButton6);
        gridTekuci.setSaveButton(saveButton2);
        gridTekuci.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiTekuciVO");

        // subjektiId is hidden yet editable on insert and edit. It stays in each row's value
        // object even though the user never sees the column.
        integerColumn12.setColumnName("subjektiId");
        integerColumn12.setColumnVisible(false);
        integerColumn12.setEditableOnEdit(true);
        integerColumn12.setEditableOnInsert(true);
        integerColumn12.setPreferredWidth(50);
        gridTekuci.getColumnContainer().add(integerColumn12);

        // Hidden and not required, so new rows can be saved with subjektiTekuciId still empty.
        integerColumn11.setColumnName("subjektiTekuciId");
        integerColumn11.setColumnRequired(false);
        integerColumn11.setColumnVisible(false);
        integerColumn11.setEditableOnInsert(true);
        integerColumn11.setHeaderColumnName("Id");
        integerColumn11.setPreferredWidth(50);
        gridTekuci.getColumnContainer().add(integerColumn11);

        // Duplicable: when a row is copied, the account number is carried into the new row.
        textColumn3.setColumnDuplicable(true);
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("tekuciRacun");
        textColumn3.setColumnSortable(true);
        textColumn3.setEditableOnEdit(true);
        textColumn3.setEditableOnInsert(true);
        textColumn3.setHeaderColumnName("Broj računa");
        textColumn3.setPreferredWidth(180);
        gridTekuci.getColumnContainer().add(textColumn3);

        // Editable integer vaznost, 50 pixels wide, filterable and sortable.
        integerColumn15.setColumnFilterable(true);
        integerColumn15.setColumnName("vaznost");
        integerColumn15.setColumnSortable(true);
        integerColumn15.setEditableOnEdit(true);
        integerColumn15.setEditableOnInsert(true);
        integerColumn15.setHeaderColumnName("Važnost");
        integerColumn15.setPreferredWidth(50);
        gridTekuci.getColumnContainer().add(integerColumn15);

        // Bank name, duplicable like tekuciRacun, so copying a row keeps both values.
        textColumn9.setColumnDuplicable(true);
        textColumn9.setColumnFilterable(true);
        textColumn9.setColumnName("nazivBanke");
        textColumn9.setColumnSortable(true);
        textColumn9.setEditableOnEdit(true);
        textColumn9.setEditableOnInsert(true);
        textColumn9.setHeaderColumnName("Naziv banke");
        textColumn9.setPreferredWidth(250);
        gridTekuci.getColumnContainer().add(textColumn9);

        // Same pattern as the other list tabs: fixed widths (518 for the grid, 430 for the bar),
        // and the grid stretches vertically from a preferred 289 pixels.
        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridTekuci, GroupLayout.PREFERRED_SIZE, 518, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        jPanel12Layout.setVerticalGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTekuci, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                .addGap(0, 0, 0)
            )
        );

        // First sub-tab, index 0, of jTabbedPane4, below the subject form.
        jTabbedPane4.addTab("Tekući računi", jPanel12);

        // Bar for gridKontakti; insertButton15 and editButton15 forward to handlers, while delete,
        // reload, export and navigation are bound to the grid below.
        jPanel20.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        insertButton15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                insertButton15ActionPerformed(evt);
            }
        });
        jPanel20.add(insertButton15);

        editButton15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButton15ActionPerformed(evt);
            }
        });
        jPanel20.add(editButton15);
        jPanel20.add(deleteButton7);

        reloadButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton7ActionPerformed(evt);
            }
        });
        jPanel20.add(reloadButton7);
        jPanel20.add(exportButton6);
        jPanel20.add(navigatorBar6);

        // gridKontakti starts empty and owns delete, export, navigator and reload. Insert and edit
        // are not bound, so those go through the handlers.
        gridKontakti.setAutoLoadData(false);
        gridKontakti.setDeleteButton(deleteButton7);
        gridKontakti.setExportButton(exportButton6);
        // Allows up to five new rows per insert, as on gridTekuci.
        gridKontakti.setMaxNumberOfRowsOnInsert(5);
        gridKontakti.setNavBar(navigatorBar6);
        gridKontakti.setReloadButton(reloadButton7);
        gridKontakti.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiKontaktiGridVO");

        // Combo column on attribute tip; tipKontaktaComboFrame on subKontaktPanel is bound to the
        // same attribute.
        tipKontaktaCombo.setColumnFilterable(true);
        tipKontaktaCombo.setColumnName("tip");
        tipKontaktaCombo.setColumnSortable(true);
        tipKontaktaCombo.setHeaderColumnName("Tip");
        tipKontaktaCombo.setPreferredWidth(80);
        gridKontakti.getColumnContainer().add(tipKontaktaCombo);

        // Contact value column, optional, 180 pixels wide.
        textColumn10.setColumnFilterable(true);
        textColumn10.setColumnName("kontakt");
        textColumn10.setColumnRequired(false);
        textColumn10.setColumnSortable(true);
        textColumn10.setHeaderColumnName("Kontakt");
        textColumn10.setPreferredWidth(180);
        gridKontakti.getColumnContainer().add(textColumn10);

        // Contact person column, optional, 200 pixels wide.
        textColumn11.setColumnFilterable(true);
        textColumn11.setColumnName("kontaktOsoba");
        textColumn11.setColumnRequired(false);
        textColumn11.setColumnSortable(true);
        textColumn11.setHeaderColumnName("Osoba za kontakt");
        textColumn11.setPreferredWidth(200);
        gridKontakti.getColumnContainer().add(textColumn11);

        // The grid is fixed at 509 pixels wide and the bar at 367; vertically the grid stretches
        // from 289 pixels.
        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel20, GroupLayout.PREFERRED_SIZE, 367, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridKontakti, GroupLayout.PREFERRED_SIZE, 509, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        jPanel13Layout.setVerticalGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridKontakti, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                .addGap(0, 0, 0)
            )
        );

        // Second sub-tab, index 1, of jTabbedPane4.
        jTabbedPane4.addTab("Kontakti", jPanel13);

        // Bar for subKontaktPanel. It has no delete button, so contacts are deleted only through
        // deleteButton7 on gridKontakti.
        jPanel23.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel23.add(insertButton7);
        jPanel23.add(editButton7);
        jPanel23.add(copyButton3);

        // Besides subKontaktPanel's own reload, a click also runs reloadButton8ActionPerformed.
        reloadButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton8ActionPerformed(evt);
            }
        });
        jPanel23.add(reloadButton8);

        // Mouse-release hook on the contact form's save button; keyboard activation does not reach
        // this handler.
        saveButton3.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                saveButton3MouseReleased(evt);
            }
        });
        jPanel23.add(saveButton3);

        // Form for one SubjektiKontaktiVO. It owns copy, edit, insert, reload and save but no
        // delete.
        subKontaktPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiKontaktiVO");
        subKontaktPanel.setCopyButton(copyButton3);
        subKontaktPanel.setEditButton(editButton7);
        subKontaktPanel.setInsertButton(insertButton7);
        subKontaktPanel.setReloadButton(reloadButton8);
        subKontaktPanel.setSaveButton(saveButton3);
        // The Form itself uses GridBagLayout, so its controls are added to it directly with no
        // inner tabbed pane.
        subKontaktPanel.setLayout(new GridBagLayout());

        // Contact type combo in row 0, column 2, next to the kontakt field.
        tipKontaktaComboFrame.setAttributeName("tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(tipKontaktaComboFrame, gridBagConstraints);

        // Contact value in columns 0 and 1 of row 0, with no label of its own. Key releases go to
        // kontaktKeyReleased.
        kontakt.setAttributeName("kontakt");
        kontakt.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                kontaktKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(kontakt, gridBagConstraints);

        // LAST_LINE_END puts the label in the bottom trailing corner of its cell, level with the
        // baseline of the field beside it.
        labelControl1.setLabel("Osoba");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        subKontaktPanel.add(labelControl1, gridBagConstraints);

        // kontaktOsoba in row 1, column 1, padded 150 pixels wider than its minimum.
        textControl2.setAttributeName("kontaktOsoba");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(textControl2, gridBagConstraints);

        // This label is in row 2, column 2, directly above numericControl7 in row 3. It sits over
        // its field rather than to the left of it.
        labelControl2.setLabel("Redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        subKontaktPanel.add(labelControl2, gridBagConstraints);

        // zvanje in row 2, column 1. Its label, labelControl5, is added last in this form, but
        // GridBagLayout places it by gridx and gridy, not by the order of add calls.
        textControl3.setAttributeName("zvanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(textControl3, gridBagConstraints);

        // "Funkcija" caption for the field bound to funkcija in the same row.
        labelControl3.setLabel("Funkcija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        subKontaktPanel.add(labelControl3, gridBagConstraints);

        textControl4.setAttributeName("funkcija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(textControl4, gridBagConstraints);

        // Check box bound to naFakturiBool in row 1, column 2, beside the kontaktOsoba field.
        naRacCheckBox.setText("na RN");
        naRacCheckBox.setAttributeName("naFakturiBool");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(naRacCheckBox, gridBagConstraints);

        // "Opis" caption for the field bound to preopis.
        labelControl4.setLabel("Opis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        subKontaktPanel.add(labelControl4, gridBagConstraints);

        // Field bound to preopis in row 4; key releases go to textControl5KeyReleased.
        textControl5.setAttributeName("preopis");
        textControl5.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                textControl5KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        subKontaktPanel.add(textControl5, gridBagConstraints);

        // Numeric redosled in row 3, column 2, below its label.
        numericControl7.setAttributeName("redosled");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        subKontaktPanel.add(numericControl7, gridBagConstraints);

        labelControl5.setLabel("Zvanje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        subKontaktPanel.add(labelControl5, gridBagConstraints);

        // Bar (178 px) and subKontaktPanel keep their preferred sizes with no gaps, so this tab
        // does not stretch its form.
        GroupLayout jPanel21Layout = new GroupLayout(jPanel21);
        jPanel21.setLayout(jPanel21Layout);
        jPanel21Layout.setHorizontalGroup(jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel21Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel23, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                    .addComponent(subKontaktPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        jPanel21Layout.setVerticalGroup(jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel21Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel23, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(subKontaktPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
            )
        );

        // Third sub-tab, index 2, of jTabbedPane4, showing one contact in the Form rather than a
        // list.
        jTabbedPane4.addTab("Kontakti-detalj", jPanel21);

        // Stacks bar, subject Form and jTabbedPane4 flush left. Vertically only jTabbedPane4 takes
        // default sizing; the bar and mainPanel stay at their preferred heights.
        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane4)
                .addGap(0, 0, 0)
            )
        );

        // Tab index 1 of the outer pane: the editable subject with its accounts and contacts.
        jTabbedPane2.addTab("Subjekti", jPanel8);

        // Bar for profitniCentriPanel. Insert, edit, copy and save carry extra mouse-release
        // handlers, and reload carries an action handler.
        jPanel41.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Mouse release runs insertButton18MouseReleased on top of the Form's own insert handling.
        insertButton18.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton18MouseReleased(evt);
            }
        });
        jPanel41.add(insertButton18);

        // Mouse release runs editButton18MouseReleased on top of the Form's own edit handling.
        editButton18.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton18MouseReleased(evt);
            }
        });
        jPanel41.add(editButton18);
        jPanel41.add(deleteButton12);

        // Mouse release runs copyButton12MouseReleased on top of the Form's own copy handling.
        copyButton12.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton12MouseReleased(evt);
            }
        });
        jPanel41.add(copyButton12);

        // Besides the Form's own reload, a click also runs reloadButton19ActionPerformed.
        reloadButton19.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton19ActionPerformed(evt);
            }
        });
        jPanel41.add(reloadButton19);

        // Save is hooked on mouse release only; keyboard activation bypasses
        // saveButton12MouseReleased.
        saveButton12.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                saveButton12MouseReleased(evt);
            }
        });
        jPanel41.add(saveButton12);

        // Form for one ProfitniCentriVO. It owns all six buttons in jPanel41, delete included.
        profitniCentriPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriVO");
        profitniCentriPanel.setCopyButton(copyButton12);
        profitniCentriPanel.setDeleteButton(deleteButton12);
        profitniCentriPanel.setEditButton(editButton18);
        profitniCentriPanel.setInsertButton(insertButton18);
        profitniCentriPanel.setReloadButton(reloadButton19);
        profitniCentriPanel.setSaveButton(saveButton12);
        // GridBagLayout on the Form itself; columns 0–3 hold id and šifra pairs, and columns 4
        // onward hold names.
        profitniCentriPanel.setLayout(new GridBagLayout());

        // The first four components use default constraints, whose gridx and gridy are RELATIVE.
        // Each one lands right after the previous one in row 0, filling columns 0 to 3 before
        // labelControl57 is placed explicitly at column 4.
        labelControl55.setText("IdSub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl55, gridBagConstraints);

        idSubjekta7.setAttributeName("subjektiId");
        idSubjekta7.setCanCopy(false);
        idSubjekta7.setEnabled(false);
        idSubjekta7.setEnabledOnEdit(false);
        idSubjekta7.setEnabledOnInsert(false);
        idSubjekta7.setTextAlignment(4);
        // Default constraints again, so this id follows labelControl55 in row 0. It is disabled in
        // every mode and not copied.
        profitniCentriPanel.add(idSubjekta7, new GridBagConstraints());

        labelControl56.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl56, gridBagConstraints);

        // The subject šifra is shown but disabled in every mode, so the profitni centri form can
        // never change it.
        sifraSubjekta3.setAttributeName("subjektiSifra");
        sifraSubjekta3.setEnabled(false);
        sifraSubjekta3.setEnabledOnEdit(false);
        sifraSubjekta3.setEnabledOnInsert(false);
        sifraSubjekta3.setTextAlignment(4);
        profitniCentriPanel.add(sifraSubjekta3, new GridBagConstraints());

        // Column 4 of row 0, explicitly placed right after the four relatively placed components.
        labelControl57.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        profitniCentriPanel.add(labelControl57, gridBagConstraints);

        // Subject short name, disabled in every mode, spanning columns 5 to 7 with 200 pixels of
        // extra width.
        kratakNaziv3.setAttributeName("kratakNaziv");
        kratakNaziv3.setEnabled(false);
        kratakNaziv3.setEnabledOnEdit(false);
        kratakNaziv3.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        profitniCentriPanel.add(kratakNaziv3, gridBagConstraints);

        // Row 1 repeats the id, šifra and naziv pattern for the profitni centar record itself.
        labelControl59.setText("IdPc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl59, gridBagConstraints);

        // Despite its name, this control is bound to profitniCentriId. It is disabled in every
        // mode and excluded from copy.
        idSubjekta8.setAttributeName("profitniCentriId");
        idSubjekta8.setCanCopy(false);
        idSubjekta8.setEnabled(false);
        idSubjekta8.setEnabledOnEdit(false);
        idSubjekta8.setEnabledOnInsert(false);
        idSubjekta8.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        profitniCentriPanel.add(idSubjekta8, gridBagConstraints);

        labelControl60.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl60, gridBagConstraints);

        // Required šifra of the profitni centar. Key releases go to sifraPcKeyReleased after each
        // key's character is in the field.
        sifraPc.setAttributeName("profitniCentriSifra");
        sifraPc.setRequired(true);
        sifraPc.setTextAlignment(4);
        sifraPc.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPcKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        profitniCentriPanel.add(sifraPc, gridBagConstraints);

        labelControl61.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        profitniCentriPanel.add(labelControl61, gridBagConstraints);

        // Required name spanning columns 5 to 7 of row 1, aligned under kratakNaziv3.
        nazivPc.setAttributeName("nazivPc");
        nazivPc.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        profitniCentriPanel.add(nazivPc, gridBagConstraints);

        // Row 3: the address label goes in column 0 and adresa2 spans columns 1 to 5, leaving
        // columns 6 and 7 for Telefon.
        labelControl67.setLabel("Adreasa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl67, gridBagConstraints);

        adresa2.setAttributeName("adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        profitniCentriPanel.add(adresa2, gridBagConstraints);

        // Row 2 label, added after the row-3 components. GridBagLayout places by gridy, so it
        // still appears above the address row.
        labelControl74.setLabel("PoštBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl74, gridBagConstraints);

        // postBroj in row 2, column 1, at its natural width.
        postBroj2.setAttributeName("postBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        profitniCentriPanel.add(postBroj2, gridBagConstraints);

        labelControl75.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl75, gridBagConstraints);

        // mesto spans columns 3 to 5 of row 2; Status takes columns 6 and 7 of the same row.
        mesto2.setAttributeName("mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        profitniCentriPanel.add(mesto2, gridBagConstraints);

        // Three-line HTML label for the long text area in row 4.
        labelControl76.setLabel("<html>Račun<br>\nDugi<br>\n naziv</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl76, gridBagConstraints);

        // Bound to subjektiDugiNaziv, not to the subject's dugiNaziv. It spans columns 1 to 7 and
        // fills both directions.
        dugiNaziv2.setAttributeName("subjektiDugiNaziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        profitniCentriPanel.add(dugiNaziv2, gridBagConstraints);

        labelControl77.setLabel("Račun naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl77, gridBagConstraints);

        // Bound to subjektiKratakNaziv, distinct from the read-only kratakNaziv in row 0, and
        // editable here.
        kratakNazivRacun1.setAttributeName("subjektiKratakNaziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        profitniCentriPanel.add(kratakNazivRacun1, gridBagConstraints);

        // Telefon label and field take columns 6 and 7 of row 3, to the right of adresa2.
        labelControl78.setLabel("Telefon");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl78, gridBagConstraints);

        telefonPc1.setAttributeName("telefon");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        profitniCentriPanel.add(telefonPc1, gridBagConstraints);

        labelControl79.setLabel("Fax");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl79, gridBagConstraints);

        // fax in row 5, column 7, beside kratakNazivRacun1.
        fax.setAttributeName("fax");
        fax.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                faxKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        profitniCentriPanel.add(fax, gridBagConstraints);

        labelControl80.setLabel("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        profitniCentriPanel.add(labelControl80, gridBagConstraints);

        // Status combo in row 2, column 7, bound to the same attribute as the statusPcCombo column
        // in gridPc.
        statusPcFrame.setAttributeName("status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        profitniCentriPanel.add(statusPcFrame, gridBagConstraints);

        // Bar (216 px) and profitniCentriPanel keep their preferred sizes; the horizontal group
        // has no trailing container gap, unlike most tabs here.
        GroupLayout jPanel27Layout = new GroupLayout(jPanel27);
        jPanel27.setLayout(jPanel27Layout);
        jPanel27Layout.setHorizontalGroup(jPanel27Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel27Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel27Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel41, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                    .addComponent(profitniCentriPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
            )
        );
        jPanel27Layout.setVerticalGroup(jPanel27Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel27Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel41, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(profitniCentriPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
            )
        );

        // Tab index 2 of the outer pane.
        jTabbedPane2.addTab("Profitni centri", jPanel27);

        // Bar for objektiPanel. editButton10 and deleteButton10 are added without listeners
        // because objektiPanel owns them.
        jPanel26.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Mouse-release hook on insert, in addition to objektiPanel's own insert handling.
        insertButton10.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton10MouseReleased(evt);
            }
        });
        jPanel26.add(insertButton10);
        jPanel26.add(editButton10);
        jPanel26.add(deleteButton10);

        // objektiPanel is never given a copy button, so copyButton6 acts only through
        // copyButton6ActionPerformed.
        copyButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton6ActionPerformed(evt);
            }
        });
        jPanel26.add(copyButton6);

        // Besides the Form's own reload, a click also runs reloadButton11ActionPerformed.
        reloadButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton11ActionPerformed(evt);
            }
        });
        jPanel26.add(reloadButton11);

        // Mouse-release hook on save, in addition to objektiPanel's own save; keyboard activation
        // skips it.
        saveButton6.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                saveButton6MouseReleased(evt);
            }
        });
        jPanel26.add(saveButton6);

        // Form for one ObjektiVO, owning delete, edit, insert, reload and save but not copy.
        objektiPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ObjektiVO");
        objektiPanel.setDeleteButton(deleteButton10);
        objektiPanel.setEditButton(editButton10);
        objektiPanel.setInsertButton(insertButton10);
        objektiPanel.setReloadButton(reloadButton11);
        objektiPanel.setSaveButton(saveButton6);

        // GridBagLayout inside the "Opšti podaci" tab. Most cells get one-pixel top and left
        // insets.
        jPanel40.setLayout(new GridBagLayout());

        // Rows 0 and 1 show the parent subject and profitni centar, both read-only. Row 2 holds
        // the objekt's own id, šifra and naziv.
        labelControl119.setText("IdSub");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl119, gridBagConstraints);

        // Subject id, disabled in every mode and not copied.
        idSubjekta9.setAttributeName("subjektiId");
        idSubjekta9.setCanCopy(false);
        idSubjekta9.setEnabled(false);
        idSubjekta9.setEnabledOnEdit(false);
        idSubjekta9.setEnabledOnInsert(false);
        idSubjekta9.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel40.add(idSubjekta9, gridBagConstraints);

        labelControl120.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl120, gridBagConstraints);

        // Subject šifra, disabled in every mode. Unlike the id, it is not excluded from copy.
        sifraSubjekta6.setAttributeName("subjektiSifra");
        sifraSubjekta6.setEnabled(false);
        sifraSubjekta6.setEnabledOnEdit(false);
        sifraSubjekta6.setEnabledOnInsert(false);
        sifraSubjekta6.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(sifraSubjekta6, gridBagConstraints);

        labelControl121.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl121, gridBagConstraints);

        // Subject short name, read-only, spanning columns 5 to 8 with 100 extra pixels.
        kratakNaziv6.setAttributeName("kratakNaziv");
        kratakNaziv6.setEnabled(false);
        kratakNaziv6.setEnabledOnEdit(false);
        kratakNaziv6.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(kratakNaziv6, gridBagConstraints);

        labelControl122.setText("IdPc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl122, gridBagConstraints);

        // Profitni centar id for the objekt, read-only and not copied.
        idPcObjekt1.setAttributeName("profitniCentriId");
        idPcObjekt1.setCanCopy(false);
        idPcObjekt1.setEnabled(false);
        idPcObjekt1.setEnabledOnEdit(false);
        idPcObjekt1.setEnabledOnInsert(false);
        idPcObjekt1.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel40.add(idPcObjekt1, gridBagConstraints);

        labelControl123.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl123, gridBagConstraints);

        // Profitni centar šifra, read-only and not copied.
        sifraPcObjekt1.setAttributeName("profitniCentriSifra");
        sifraPcObjekt1.setCanCopy(false);
        sifraPcObjekt1.setEnabled(false);
        sifraPcObjekt1.setEnabledOnEdit(false);
        sifraPcObjekt1.setEnabledOnInsert(false);
        sifraPcObjekt1.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(sifraPcObjekt1, gridBagConstraints);

        labelControl124.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl124, gridBagConstraints);

        // Profitni centar name, read-only and not copied, spanning columns 5 to 8.
        nazivPc3.setAttributeName("nazivPc");
        nazivPc3.setCanCopy(false);
        nazivPc3.setEnabled(false);
        nazivPc3.setEnabledOnEdit(false);
        nazivPc3.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(nazivPc3, gridBagConstraints);

        labelControl125.setText("IdObj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl125, gridBagConstraints);

        // Despite its name, bound to objektiId: the objekt's own id, disabled in every mode and
        // not copied.
        idSubjekta15.setAttributeName("objektiId");
        idSubjekta15.setCanCopy(false);
        idSubjekta15.setEnabled(false);
        idSubjekta15.setEnabledOnEdit(false);
        idSubjekta15.setEnabledOnInsert(false);
        idSubjekta15.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel40.add(idSubjekta15, gridBagConstraints);

        labelControl126.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl126, gridBagConstraints);

        // Required šifra of the objekt; key releases go to sifraObjKeyReleased.
        sifraObj.setAttributeName("objektiSifra");
        sifraObj.setRequired(true);
        sifraObj.setTextAlignment(4);
        sifraObj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraObjKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(sifraObj, gridBagConstraints);

        labelControl127.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl127, gridBagConstraints);

        // Required name of the objekt, bound to naziv and spanning columns 5 to 8.
        nazivObjekta.setAttributeName("naziv");
        nazivObjekta.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(nazivObjekta, gridBagConstraints);

        // Rows 3 to 5 put their labels in column 2 and fields from column 3. Only PostBr in row 3
        // uses columns 0 and 1.
        labelControl28.setLabel("Lice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl28, gridBagConstraints);

        // liceZaKontakt in row 5, columns 3 to 5; gridObj shows the same attribute in its Kontakt
        // column.
        textControl7.setAttributeName("liceZaKontakt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(textControl7, gridBagConstraints);

        labelControl128.setText("PostBr");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl128, gridBagConstraints);

        // Here postBroj is a NumericControl, while the subject and profitni centri forms use
        // TextControl for the same attribute name.
        numericControl5.setAttributeName("postBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel40.add(numericControl5, gridBagConstraints);

        labelControl129.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl129, gridBagConstraints);

        // Place spanning columns 3 to 5 of row 3.
        mesto3.setAttributeName("mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(mesto3, gridBagConstraints);

        labelControl130.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(labelControl130, gridBagConstraints);

        // Address spanning columns 3 to 5 of row 4.
        adresa3.setAttributeName("adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel40.add(adresa3, gridBagConstraints);

        // Single tab of jTabbedPane5, which fills objektiPanel.
        jTabbedPane5.addTab("Opšti podaci", jPanel40);

        // jTabbedPane5 is fixed at 694 pixels wide and takes default height.
        GroupLayout objektiPanelLayout = new GroupLayout(objektiPanel);
        objektiPanel.setLayout(objektiPanelLayout);
        objektiPanelLayout.setHorizontalGroup(objektiPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(objektiPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane5, GroupLayout.PREFERRED_SIZE, 694, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()
            )
        );
        objektiPanelLayout.setVerticalGroup(objektiPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(objektiPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane5)
                .addGap(0, 0, 0)
            )
        );

        // Bar for gridLokacije. Save is placed directly after delete here, while other bars put
        // save last.
        jPanel28.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel28.add(insertButton4);
        jPanel28.add(editButton11);
        jPanel28.add(deleteButton11);
        jPanel28.add(saveButton5);

        // reloadButton12 is bound to gridLokacije below as well, so a click reloads the grid and
        // runs reloadButton12ActionPerformed.
        reloadButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton12ActionPerformed(evt);
            }
        });
        jPanel28.add(reloadButton12);
        jPanel28.add(exportButton4);
        jPanel28.add(filterButton1);
        jPanel28.add(navigatorBar4);

        // gridLokacije owns every button in its bar, filter included. setAutoLoadData(false) is
        // never called on it, so its loading follows the GridControl default, unlike gridPc,
        // gridObj, gridTekuci, gridKontakti and gridProdajnaMesta.
        gridLokacije.setDeleteButton(deleteButton11);
        gridLokacije.setEditButton(editButton11);
        gridLokacije.setExportButton(exportButton4);
        gridLokacije.setFilterButton(filterButton1);
        gridLokacije.setInsertButton(insertButton4);
        gridLokacije.setNavBar(navigatorBar4);
        gridLokacije.setReloadButton(reloadButton12);
        gridLokacije.setSaveButton(saveButton5);
        gridLokacije.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.LokacijeGridVO");

        // The id column is visible, filterable and sortable but never editable. It is marked not
        // required so new rows can be saved without it.
        integerColumn6.setColumnFilterable(true);
        integerColumn6.setColumnName("lokacijeId");
        integerColumn6.setColumnRequired(false);
        integerColumn6.setColumnSortable(true);
        integerColumn6.setHeaderColumnName("Id");
        integerColumn6.setPreferredWidth(50);
        gridLokacije.getColumnContainer().add(integerColumn6);

        // Šifra, editable on both insert and edit.
        integerColumn5.setColumnFilterable(true);
        integerColumn5.setColumnName("lokacijeSifra");
        integerColumn5.setColumnSortable(true);
        integerColumn5.setEditableOnEdit(true);
        integerColumn5.setEditableOnInsert(true);
        integerColumn5.setHeaderColumnName("Sifra");
        integerColumn5.setPreferredWidth(60);
        gridLokacije.getColumnContainer().add(integerColumn5);

        // Location name, editable on insert and edit, 300 pixels wide.
        textColumn7.setColumnFilterable(true);
        textColumn7.setColumnName("naziv");
        textColumn7.setColumnSortable(true);
        textColumn7.setEditableOnEdit(true);
        textColumn7.setEditableOnInsert(true);
        textColumn7.setHeaderColumnName("Naziv lokacije");
        textColumn7.setPreferredWidth(300);
        gridLokacije.getColumnContainer().add(textColumn7);

        // odgovornoLice, editable on insert and edit, 150 pixels wide.
        textColumn8.setColumnFilterable(true);
        textColumn8.setColumnName("odgovornoLice");
        textColumn8.setColumnSortable(true);
        textColumn8.setEditableOnEdit(true);
        textColumn8.setEditableOnInsert(true);
        textColumn8.setPreferredWidth(150);
        gridLokacije.getColumnContainer().add(textColumn8);

        // Unlike the other list tabs, this one starts with a default container gap on the left. It
        // uses a related preferred gap between bar and grid, and the grid stretches from a
        // preferred 304 pixels.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel28, GroupLayout.PREFERRED_SIZE, 437, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridLokacije, GroupLayout.PREFERRED_SIZE, 625, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jPanel28, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridLokacije, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
                .addContainerGap()
            )
        );

        // Only tab of jTabbedPaneObjekti, shown below objektiPanel.
        jTabbedPaneObjekti.addTab("Lokacije", jPanel4);

        // objektiPanel may stretch horizontally up to Short.MAX_VALUE. jTabbedPaneObjekti is
        // indented by a container gap and fixed at 667 pixels.
        GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addGroup(jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel26, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                    .addComponent(objektiPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel16Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jTabbedPaneObjekti, GroupLayout.PREFERRED_SIZE, 667, GroupLayout.PREFERRED_SIZE)
                    )
                )
                .addContainerGap()
            )
        );
        // The bar and objektiPanel keep their preferred heights; an unrelated gap separates them
        // from jTabbedPaneObjekti.
        jPanel16Layout.setVerticalGroup(jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel26, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(objektiPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jTabbedPaneObjekti)
                .addContainerGap()
            )
        );

        // Tab index 3 of the outer pane.
        jTabbedPane2.addTab("Objekti", jPanel16);

        // Form for one ProdajnaMestaVO. It owns copy, edit, insert, reload and save; delete is
        // bound to gridProdajnaMesta instead.
        prodajnaMestaPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ProdajnaMestaVO");
        prodajnaMestaPanel.setCopyButton(copyButton9);
        prodajnaMestaPanel.setEditButton(editButton13);
        prodajnaMestaPanel.setInsertButton(insertButton13);
        prodajnaMestaPanel.setReloadButton(reloadButton15);
        prodajnaMestaPanel.setSaveButton(saveButton9);
        // Rows 0 to 3 show the parent subjekt, profitni centar, objekt and lokacija as id, šifra
        // and naziv. All are disabled in every mode. Row 4 is the prodajno mesto's own record, and
        // column 9 holds a caption naming each row.
        prodajnaMestaPanel.setLayout(new GridBagLayout());

        labelControl72.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl72, gridBagConstraints);

        // Row 0: subject id, disabled in every mode and not copied.
        idSubjekta10.setAttributeName("subjektiId");
        idSubjekta10.setCanCopy(false);
        idSubjekta10.setEnabled(false);
        idSubjekta10.setEnabledOnEdit(false);
        idSubjekta10.setEnabledOnInsert(false);
        idSubjekta10.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(idSubjekta10, gridBagConstraints);

        labelControl73.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl73, gridBagConstraints);

        // Subject šifra, disabled in every mode.
        sifraSubjekta5.setAttributeName("subjektiSifra");
        sifraSubjekta5.setEnabled(false);
        sifraSubjekta5.setEnabledOnEdit(false);
        sifraSubjekta5.setEnabledOnInsert(false);
        sifraSubjekta5.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(sifraSubjekta5, gridBagConstraints);

        labelControl83.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl83, gridBagConstraints);

        // Subject short name, read-only, across columns 5 to 8 with 150 extra pixels.
        kratakNaziv5.setAttributeName("kratakNaziv");
        kratakNaziv5.setEnabled(false);
        kratakNaziv5.setEnabledOnEdit(false);
        kratakNaziv5.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(kratakNaziv5, gridBagConstraints);

        labelControl84.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl84, gridBagConstraints);

        // Despite its name, bound to prodajnaMestaId: row 4, the record's own id, read-only and
        // not copied.
        idSubjekta11.setAttributeName("prodajnaMestaId");
        idSubjekta11.setCanCopy(false);
        idSubjekta11.setEnabled(false);
        idSubjekta11.setEnabledOnEdit(false);
        idSubjekta11.setEnabledOnInsert(false);
        idSubjekta11.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(idSubjekta11, gridBagConstraints);

        labelControl91.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl91, gridBagConstraints);
        // The Naziv field of row 4 is bound to attribute opis and is required. gridProdajnaMesta
        // shows the same attribute in its "Naziv" column.
        nazivPm.setAttributeName("opis");
        nazivPm.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPm, gridBagConstraints);

        labelControl94.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl94, gridBagConstraints);

        // Row 1: profitni centar id, read-only and not copied.
        idSubjekta12.setAttributeName("profitniCentriId");
        idSubjekta12.setCanCopy(false);
        idSubjekta12.setEnabled(false);
        idSubjekta12.setEnabledOnEdit(false);
        idSubjekta12.setEnabledOnInsert(false);
        idSubjekta12.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(idSubjekta12, gridBagConstraints);

        labelControl95.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl95, gridBagConstraints);

        // Profitni centar šifra, read-only and not copied.
        sifraPc5.setAttributeName("profitniCentriSifra");
        sifraPc5.setCanCopy(false);
        sifraPc5.setEnabled(false);
        sifraPc5.setEnabledOnEdit(false);
        sifraPc5.setEnabledOnInsert(false);
        sifraPc5.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(sifraPc5, gridBagConstraints);

        labelControl96.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl96, gridBagConstraints);

        // Profitni centar name, read-only and not copied.
        nazivPc4.setAttributeName("nazivPc");
        nazivPc4.setCanCopy(false);
        nazivPc4.setEnabled(false);
        nazivPc4.setEnabledOnEdit(false);
        nazivPc4.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPc4, gridBagConstraints);

        labelControl97.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl97, gridBagConstraints);

        // Row 2: objekt id, read-only and not copied, with the same one-pixel insets as
        // objektiPanel's cells.
        idSubjekta13.setAttributeName("objektiId");
        idSubjekta13.setCanCopy(false);
        idSubjekta13.setEnabled(false);
        idSubjekta13.setEnabledOnEdit(false);
        idSubjekta13.setEnabledOnInsert(false);
        idSubjekta13.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        prodajnaMestaPanel.add(idSubjekta13, gridBagConstraints);

        labelControl98.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl98, gridBagConstraints);

        // Bound to objektiSifra despite its name, read-only and not copied.
        sifraPc6.setAttributeName("objektiSifra");
        sifraPc6.setCanCopy(false);
        sifraPc6.setEnabled(false);
        sifraPc6.setEnabledOnEdit(false);
        sifraPc6.setEnabledOnInsert(false);
        sifraPc6.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(sifraPc6, gridBagConstraints);

        // Bound to objektiNaziv, a different attribute name from the naziv used on objektiPanel.
        nazivPc5.setAttributeName("objektiNaziv");
        nazivPc5.setCanCopy(false);
        nazivPc5.setEnabled(false);
        nazivPc5.setEnabledOnEdit(false);
        nazivPc5.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPc5, gridBagConstraints);

        labelControl100.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl100, gridBagConstraints);

        // Row 3: bound to lokacijeId, read-only and not copied.
        idSubjekta14.setAttributeName("lokacijeId");
        idSubjekta14.setCanCopy(false);
        idSubjekta14.setEnabled(false);
        idSubjekta14.setEnabledOnEdit(false);
        idSubjekta14.setEnabledOnInsert(false);
        idSubjekta14.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(idSubjekta14, gridBagConstraints);

        labelControl101.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl101, gridBagConstraints);

        // Bound to lokacijeSifra, read-only and not copied.
        sifraPc7.setAttributeName("lokacijeSifra");
        sifraPc7.setCanCopy(false);
        sifraPc7.setEnabled(false);
        sifraPc7.setEnabledOnEdit(false);
        sifraPc7.setEnabledOnInsert(false);
        sifraPc7.setTextAlignment(4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(sifraPc7, gridBagConstraints);

        labelControl102.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl102, gridBagConstraints);

        // Row 2's "Naziv" label is added after row 3's. Placement still follows gridy, so it
        // appears beside nazivPc5.
        labelControl99.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl99, gridBagConstraints);

        // Bound to lokacijeNaziv, read-only and not copied.
        nazivPc6.setAttributeName("lokacijeNaziv");
        nazivPc6.setCanCopy(false);
        nazivPc6.setEnabled(false);
        nazivPc6.setEnabledOnEdit(false);
        nazivPc6.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPc6, gridBagConstraints);

        // Column 9 captions, one per row 0 to 4, anchored WEST so they sit just right of the name
        // fields.
        labelControl103.setLabel("Subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl103, gridBagConstraints);

        labelControl104.setLabel("Profitni centar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl104, gridBagConstraints);

        labelControl105.setLabel("Objekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl105, gridBagConstraints);

        labelControl106.setLabel("Lokacija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl106, gridBagConstraints);

        // Caption in row 16, column 9, to the right of pacVrednost.
        labelControl107.setText("PAC prednost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        prodajnaMestaPanel.add(labelControl107, gridBagConstraints);

        // Required sifraPm in row 4, column 3, held as text here though gridProdajnaMesta shows
        // sifraPm in an IntegerColumn. Key releases go to sifraPm1KeyReleased.
        sifraPm1.setAttributeName("sifraPm");
        sifraPm1.setRequired(true);
        sifraPm1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraPm1KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(sifraPm1, gridBagConstraints);

        // Row 5 starts the device and price settings; this combo spans columns 0 to 2 and is bound
        // to cena.
        comboBoxControlCena.setAttributeName("cena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(comboBoxControlCena, gridBagConstraints);

        // Bound to popust, spanning columns 3 and 4 of row 5.
        comboBoxControlPopust.setAttributeName("popust");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(comboBoxControlPopust, gridBagConstraints);

        // Caption for row 11, column 4, next to the ibfmKase field in columns 5 to 8.
        labelControl171.setLabel("IBFM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl171, gridBagConstraints);

        // The tooltip is HTML with a line break. The combo spans columns 5 to 8 of row 5, and its
        // caption is in column 9.
        fiskalniUredjajiIdCombo.setAttributeName("fiskalniUredjajiId");
        fiskalniUredjajiIdCombo.setToolTipText("<html>Fiskalnu uređaj<br>\nŠtampač ili kasa</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(fiskalniUredjajiIdCombo, gridBagConstraints);

        labelControl173.setLabel("Prodajno mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl173, gridBagConstraints);

        // Bound to vageBarkodId, in columns 5 to 8 of row 6, with the caption "Merna Vaga" in
        // column 9.
        vageBarkodIdCombo.setAttributeName("vageBarkodId");
        vageBarkodIdCombo.setToolTipText("<html>Merna vaga koja<br>\nizbacuje bar kod<br>\ntežinski ili komandni</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(vageBarkodIdCombo, gridBagConstraints);

        labelControl174.setLabel("F Kasa - Štampač");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl174, gridBagConstraints);

        // Bound to posStampaciId, spanning columns 0 to 4 of row 6, to the left of the scale
        // combo.
        posStampaciIdCombo.setAttributeName("posStampaciId");
        posStampaciIdCombo.setToolTipText("<html>Pos štampač<br>\npovezan za prodajnim mestom<br>\nna kom se štampaju pos računi</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(posStampaciIdCombo, gridBagConstraints);

        // Despite its name, bound to putanjaFiskalni. setUpperCase(true) turns typed letters into
        // upper case, so the stored path is upper case.
        nazivPm1.setAttributeName("putanjaFiskalni");
        nazivPm1.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPm1, gridBagConstraints);

        labelControl175.setLabel("Merna Vaga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        prodajnaMestaPanel.add(labelControl175, gridBagConstraints);

        // Upper-cased putanjaPos in columns 3 to 6 of row 8, leaving columns 7 and 8 for the
        // vrstaEsira label and combo.
        putanjaPos.setAttributeName("putanjaPos");
        putanjaPos.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(putanjaPos, gridBagConstraints);

        labelControl176.setLabel("Putanja za fiskalni");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl176, gridBagConstraints);

        // Bound to portPos, upper-cased, in row 11, column 3.
        nazivPm3.setAttributeName("portPos");
        nazivPm3.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPm3, gridBagConstraints);

        labelControl177.setText("Briše red");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl177, gridBagConstraints);

        // stampacPos spans columns 3 to 8 of row 9. Unlike the path and port fields, it does not
        // force upper case.
        stampacPos.setAttributeName("stampacPos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(stampacPos, gridBagConstraints);

        labelControl178.setLabel("Putanja za POS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl178, gridBagConstraints);

        // Bound to ibfmKase, upper-cased, spanning columns 5 to 8 of row 11.
        nazivPm5.setAttributeName("ibfmKase");
        nazivPm5.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(nazivPm5, gridBagConstraints);

        labelControl182.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        prodajnaMestaPanel.add(labelControl182, gridBagConstraints);

        // statusBrisanja combo across columns 3 and 4 of row 10; its tooltip lists the values 0
        // and 1.
        comboBoxControlStatusBrisanja.setAttributeName("statusBrisanja");
        comboBoxControlStatusBrisanja.setToolTipText("<html>Na prodajnom mestu<br>\n0-nije postavljeno brisanja reda<br>\n1-postavljeno brisanje reda</html>\n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(comboBoxControlStatusBrisanja, gridBagConstraints);

        labelControl191.setLabel(" POS štampač");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl191, gridBagConstraints);

        // nacinKolicina combo in row 10, column 6; its tooltip lists the values 0 and 1.
        comboBoxControlNacinKolicina.setAttributeName("nacinKolicina");
        comboBoxControlNacinKolicina.setToolTipText("<html>Na prodajnom mestu<br>\n0-default kolicina 1<br>\n1-default kolicina null</html>\n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(comboBoxControlNacinKolicina, gridBagConstraints);

        labelControl192.setText("Vrsta esira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl192, gridBagConstraints);

        // radiVan combo in row 10, column 8, the last cell of that row.
        comboBoxControlRadiVan.setAttributeName("radiVan");
        comboBoxControlRadiVan.setToolTipText("<html>Na prodajnom mestu<br>\n0-ne koristi se pos<br>\n1-koristi se pos</html>\n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(comboBoxControlRadiVan, gridBagConstraints);

        labelControl193.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl193, gridBagConstraints);

        // Bound to folderOut, spanning columns 3 to 8 of row 12, with no key listener.
        putanjaPos1.setAttributeName("folderOut");
        putanjaPos1.setToolTipText("<html>Folder za slanje json<br>\nfajla poreskoj</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(putanjaPos1, gridBagConstraints);

        // Bound to folderIn, spanning columns 3 to 8 of row 13. Key releases go to
        // putanjaPos2KeyReleased.
        putanjaPos2.setAttributeName("folderIn");
        putanjaPos2.setToolTipText("<html>Folfer za prijem json<br>\nfajla iz poreske</html>");
        putanjaPos2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                putanjaPos2KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(putanjaPos2, gridBagConstraints);

        labelControl243.setLabel("Port za POS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl243, gridBagConstraints);

        labelControl244.setText("Fiskalizacija Folder out");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl244, gridBagConstraints);

        // Key releases go to httpUrlAdresaKeyReleased once the typed character is already in the
        // field.
        httpUrlAdresa.setAttributeName("httpUrlAdresa");
        httpUrlAdresa.setToolTipText("<html>HTTPS adresa servera<br>\nvpfr ili lpfr</html>");
        httpUrlAdresa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                httpUrlAdresaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(httpUrlAdresa, gridBagConstraints);

        // Key releases go to certificatKeyReleased. Text set by pasting with the mouse fires no
        // key event.
        certificat.setAttributeName("certificat");
        certificat.setToolTipText("<html>Fajl sertifikata<br>\ndobijen od poreske</html>");
        certificat.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                certificatKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(certificat, gridBagConstraints);

        // Bound to lozinka, spanning columns 3 to 6 of row 16; key releases go to
        // lozinkaKeyReleased.
        lozinka.setAttributeName("lozinka");
        lozinka.setToolTipText("<html>Lozinka za<br>\nsertifikat</html>");
        lozinka.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                lozinkaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(lozinka, gridBagConstraints);

        // Bound to pacVrednost, in columns 7 and 8 of row 16, beside the lozinka field. Key
        // releases go to pacVrednostKeyReleased.
        pacVrednost.setAttributeName("pacVrednost");
        pacVrednost.setToolTipText("<html>PACK vrednost</html>");
        pacVrednost.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                pacVrednostKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        prodajnaMestaPanel.add(pacVrednost, gridBagConstraints);

        labelControl245.setText("Fiskalizacija Folder In");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl245, gridBagConstraints);

        labelControl246.setText("HTTPS url");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl246, gridBagConstraints);

        labelControl247.setText("Sertifikat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl247, gridBagConstraints);

        labelControl248.setText("Lozinka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl248, gridBagConstraints);

        // Bound to vrstaEsira, in row 8, column 8, after its caption in column 7.
        vrstaEsira.setAttributeName("vrstaEsira");
        vrstaEsira.setToolTipText("<html>Na prodajnom mestu<br>\n0-ne koristi se pos<br>\n1-koristi se pos</html>\n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        prodajnaMestaPanel.add(vrstaEsira, gridBagConstraints);

        // Caption for the radiVan combo in column 8 of the same row.
        labelControl194.setText("Stampa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        prodajnaMestaPanel.add(labelControl194, gridBagConstraints);

        // Bar above gridProdajnaMesta. All four controls are bound to the grid; reload also
        // forwards to a handler.
        jPanel36.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel36.add(deleteButton13);

        reloadButton16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton16ActionPerformed(evt);
            }
        });
        jPanel36.add(reloadButton16);
        jPanel36.add(exportButton8);
        jPanel36.add(navigatorBar15);

        // Second bar, placed between the grid and the Form, holding the Form's buttons.
        jPanel35.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Mouse-release hook on insert, in addition to prodajnaMestaPanel's own insert.
        insertButton13.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton13MouseReleased(evt);
            }
        });
        jPanel35.add(insertButton13);
        jPanel35.add(editButton13);

        // copyButton9 belongs to prodajnaMestaPanel and also has an action listener, so a click
        // copies and runs copyButton9ActionPerformed.
        copyButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton9ActionPerformed(evt);
            }
        });
        jPanel35.add(copyButton9);

        // Bound to the Form and listened to, so a click reloads the Form and runs
        // reloadButton15ActionPerformed.
        reloadButton15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton15ActionPerformed(evt);
            }
        });
        jPanel35.add(reloadButton15);
        jPanel35.add(saveButton9);
        jPanel35.add(navigatorBar14);

        // gridProdajnaMesta starts empty, appends inserted rows at the bottom, and owns only
        // delete, export, navigator and reload.
        gridProdajnaMesta.setAutoLoadData(false);
        gridProdajnaMesta.setDeleteButton(deleteButton13);
        gridProdajnaMesta.setExportButton(exportButton8);
        gridProdajnaMesta.setInsertRowsOnTop(false);
        gridProdajnaMesta.setNavBar(navigatorBar15);
        gridProdajnaMesta.setReloadButton(reloadButton16);
        gridProdajnaMesta.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ProdajnaMestaGridVO");

        // Visible id column with no filter or sort enabled.
        integerColumn9.setColumnName("prodajnaMestaId");
        integerColumn9.setHeaderColumnName("Id");
        integerColumn9.setPreferredWidth(60);
        gridProdajnaMesta.getColumnContainer().add(integerColumn9);

        // Šifra column on sifraPm, without filter or sort.
        integerColumn8.setColumnName("sifraPm");
        integerColumn8.setHeaderColumnName("Šifra");
        integerColumn8.setPreferredWidth(60);
        gridProdajnaMesta.getColumnContainer().add(integerColumn8);

        // Filterable, sortable name column on attribute opis, the same attribute as the required
        // Naziv field in the Form below.
        textColumn15.setColumnFilterable(true);
        textColumn15.setColumnName("opis");
        textColumn15.setColumnRequired(false);
        textColumn15.setColumnSortable(true);
        textColumn15.setHeaderColumnName("Naziv");
        textColumn15.setPreferredWidth(200);
        gridProdajnaMesta.getColumnContainer().add(textColumn15);

        // Bars, grid and Form are all stacked flush left at fixed widths (302, 509 and 371 px);
        // the Form takes its preferred width.
        GroupLayout jPanel19Layout = new GroupLayout(jPanel19);
        jPanel19.setLayout(jPanel19Layout);
        jPanel19Layout.setHorizontalGroup(jPanel19Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel19Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel19Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel36, GroupLayout.PREFERRED_SIZE, 302, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridProdajnaMesta, GroupLayout.PREFERRED_SIZE, 509, GroupLayout.PREFERRED_SIZE)
                    .addComponent(prodajnaMestaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel35, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );
        // Top to bottom: grid bar, grid, Form bar, Form. Only the grid can stretch, from a
        // preferred 173 pixels, so extra height never goes to the Form.
        jPanel19Layout.setVerticalGroup(jPanel19Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel19Layout.createSequentialGroup()
                .addComponent(jPanel36, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridProdajnaMesta, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel35, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(prodajnaMestaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
            )
        );

        // Tab index 4, the last tab of the outer pane.
        jTabbedPane2.addTab("Prodajna mesta", jPanel19);

        // The whole panel holds just jTabbedPane2, fixed at its preferred width with zero gaps and
        // aligned to the trailing edge when the panel is wider.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
            )
        );
        // Vertically the outer tabbed pane sits flush at the top with default sizing and no
        // trailing gap.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2)
            )
        );
    }




    /**
     * Opens tab index 1 and starts a new subject, then refreshes the tekuci and kontakti grids so
     * they match the blank form.
     */
    private void insertButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane2.setSelectedIndex(1);

        // Mode is set to 0 before insert() so the insert starts from the same mode whatever state
        // the form was left in.
        mainPanel.setMode(Consts.READONLY);

        mainPanel.insert();
        sifraSubjekta.requestFocus();

        // Clearing before reloading keeps stale rows from staying visible if the reload returns
        // nothing.
        gridTekuci.clearData();
        gridKontakti.clearData();
        gridTekuci.reloadData();
        gridKontakti.reloadData();
    }

    private void editButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // getSelectedRow gives -1 when no row is selected, so the button does nothing without a
        // selection instead of editing an arbitrary record.
        int row = gridSubjekti.getSelectedRow();
        if (row != -1) {
            jTabbedPane2.setSelectedIndex(1);
            mainPanel.setMode(Consts.READONLY);
            mainPanel.edit();
            sifraSubjekta.requestFocus();
        }
    }

    /**
     * Same insert sequence as the subject form, on tab index 2 with focus on sifraPc, but no
     * dependent grid is refreshed.
     */
    private void insertButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane2.setSelectedIndex(2);
        profitniCentriPanel.setMode(Consts.READONLY);
        profitniCentriPanel.insert();
        sifraPc.requestFocus();
    }

    private void editButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Editing starts only when a row of gridPc is selected.
        int row = gridPc.getSelectedRow();
        if (row != -1) {
            jTabbedPane2.setSelectedIndex(2);
            profitniCentriPanel.setMode(Consts.READONLY);
            profitniCentriPanel.edit();
            sifraPc.requestFocus();
        }
    }

    /**
     * Tab index 3 holds objektiPanel; the insert starts there with focus on sifraObj.
     */
    private void insertButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane2.setSelectedIndex(3);
        objektiPanel.setMode(Consts.READONLY);
        objektiPanel.insert();
        sifraObj.requestFocus();
    }

    private void editButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        int row = gridObj.getSelectedRow();
        if (row != -1) {
            ObjektiGridVO vo = (ObjektiGridVO) gridObj.getVOListTableModel().getObjectForRow(row);
            jTabbedPane2.setSelectedIndex(3);
            objektiPanel.setMode(Consts.READONLY);
            objektiPanel.edit();
            sifraObj.requestFocus();
        }
    }

    /**
     * Repeats the tekuci and kontakti refresh from insertButton1ActionPerformed and returns focus
     * to sifraSubjekta.
     */
    private void insertButton5MouseReleased(java.awt.event.MouseEvent evt) {
        gridTekuci.clearData();
        gridKontakti.clearData();
        gridTekuci.reloadData();
        gridKontakti.reloadData();
        sifraSubjekta.requestFocus();
    }

    private void editButton5MouseReleased(java.awt.event.MouseEvent evt) {
        sifraSubjekta.requestFocus();
    }

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            // On SQLException the error is only logged and the code field keeps its current value,
            // but focus still moves and the grids are still refreshed.
            sifraSubjekta.setValue(dataController.getMaxSifra());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        sifraSubjekta.requestFocus();

        gridTekuci.clearData();
        gridKontakti.clearData();
        gridTekuci.reloadData();
        gridKontakti.reloadData();
    }

    private void reloadButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        // The changes are discarded only on a YES answer; any other answer, including closing the
        // dialog, leaves the form untouched.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            mainPanel.setMode(Consts.READONLY);
            // With an empty subject grid there is no record to reload, so only the mode reset
            // applies. Example: 0 rows leaves the form in mode 0 with its current values; 5 rows
            // reloads the form and refreshes the tekuci and kontakti grids.
            if (gridSubjekti.getVOListTableModel().getRowCount() > 0) {
                mainPanel.setMode(Consts.READONLY);
                mainPanel.reload();
                gridTekuci.clearData();
                gridKontakti.clearData();
                gridTekuci.reloadData();
                gridKontakti.reloadData();
            }
        }
    }

    /**
     * Enter here moves jTabbedPane3 to index 1 when that tab exists, so keyboard entry can go on
     * without the mouse.
     */
    private void matBrojKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && jTabbedPane3.getTabCount() > 1) {
            jTabbedPane3.setSelectedIndex(1);
        }
    }

    /**
     * Delegates the copy to dataController; copyButton4ActionPerformed makes the same call.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        dataController.kopirajSubjekt();
    }

    private void insertButton10MouseReleased(java.awt.event.MouseEvent evt) {
        sifraObj.requestFocus();
    }

    private void copyButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        objDetaljcontroller.kopirajObjekt();
    }

    /**
     * Confirmation-guarded discard for objektiPanel; unlike the subject version, it leaves the
     * form's mode alone when gridObj is empty.
     */
    private void reloadButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            if (gridObj.getVOListTableModel().getRowCount() > 0) {
                objektiPanel.setMode(Consts.READONLY);
                objektiPanel.reload();
                // Resets objcontroller after the reload, as the object save and Escape paths also
                // do.
                objcontroller.setPozivIzUnosa(0);
            }
        }
    }

    private void insertButton13MouseReleased(java.awt.event.MouseEvent evt) {
        sifraPm1.requestFocus();
    }

    private void copyButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // On SQLException the error is logged, sifraPm1 keeps its value, and focus still moves
            // to it.
            sifraPm1.setValue(prodMestaFrameController.getMaxSifra());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        sifraPm1.requestFocus();
    }

    /**
     * Discard for prodajnaMestaPanel; it is skipped entirely when gridProdajnaMesta has no rows,
     * and no controller is reset.
     */
    private void reloadButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            if (gridProdajnaMesta.getVOListTableModel().getRowCount() > 0) {
                prodajnaMestaPanel.setMode(Consts.READONLY);
                prodajnaMestaPanel.reload();

            }
        }
    }

    /**
     * Escape abandons subject editing like reloadButton5, but without asking first, and it also
     * resets controller; Enter asks dataController to check the typed code.
     */
    private void sifraSubjektaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            mainPanel.setMode(Consts.READONLY);
            // The reload is skipped when gridSubjekti is empty, because there is no record to
            // restore.
            if (gridSubjekti.getVOListTableModel().getRowCount() > 0) {
                mainPanel.setMode(Consts.READONLY);
                mainPanel.reload();
                controller.setPozivIzUnosa(0);

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            dataController.kontrolaSifre();
        }
    }

    /**
     * This handler does not save anything; it only resets the subject grid controller when the
     * button is released.
     */
    private void saveButton1MouseReleased(java.awt.event.MouseEvent evt) {
        controller.setPozivIzUnosa(0);
    }

    private void saveButton3MouseReleased(java.awt.event.MouseEvent evt) {
        subKontcontroller.setPozivIzUnosa(0);
    }

    /**
     * Confirmation-guarded discard for the contact form, skipped when gridKontakti has no rows.
     */
    private void reloadButton8ActionPerformed(java.awt.event.ActionEvent evt) {

        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            if (gridKontakti.getVOListTableModel().getRowCount() > 0) {
                subKontaktPanel.setMode(Consts.READONLY);
                subKontaktPanel.reload();
                subKontcontroller.setPozivIzUnosa(0);

            }
        }
    }

    /**
     * Escape discards contact edits without asking and, unlike the other Escape handlers, reloads
     * even when gridKontakti is empty.
     */
    private void kontaktKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            subKontaktPanel.setMode(Consts.READONLY);
            subKontaktPanel.reload();
            subKontcontroller.setPozivIzUnosa(0);

        }
    }

    /**
     * Contact insert uses jTabbedPane4 index 2, not the jTabbedPane2 tabs used by the other forms.
     */
    private void insertButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane4.setSelectedIndex(2);
        subKontaktPanel.setMode(Consts.READONLY);
        subKontaktPanel.insert();
        kontakt.requestFocus();
    }

    private void editButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        int row = gridKontakti.getSelectedRow();
        if (row != -1) {
            jTabbedPane4.setSelectedIndex(2);
            subKontaktPanel.setMode(Consts.READONLY);
            subKontaktPanel.edit();
            kontakt.requestFocus();
        }
    }

    private void saveButton6MouseReleased(java.awt.event.MouseEvent evt) {
        objcontroller.setPozivIzUnosa(0);
    }

    /**
     * Escape restores the object form only if gridObj has rows; Enter has objDetaljcontroller
     * check the typed code.
     */
    private void sifraObjKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            objektiPanel.setMode(Consts.READONLY);
            if (gridObj.getVOListTableModel().getRowCount() > 0) {
                objektiPanel.setMode(Consts.READONLY);
                objektiPanel.reload();
                objcontroller.setPozivIzUnosa(0);
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            objDetaljcontroller.kontrolaSifre();

        }

    }

    /**
     * Enter in this field saves the contact form, so a contact can be saved from the keyboard.
     */
    private void textControl5KeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeSubjektiKontakti();
        }
    }

    private void insertButton18MouseReleased(java.awt.event.MouseEvent evt) {
        sifraPc.requestFocus();
    }

    private void editButton18MouseReleased(java.awt.event.MouseEvent evt) {
        sifraPc.requestFocus();
    }

    /**
     * On SQLException the error is only logged, sifraPc keeps its value, and focus still moves to
     * it.
     */
    private void copyButton12MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            sifraPc.setValue(pcDetaljcontroller.getMaxSifra());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        sifraPc.requestFocus();
    }

    /**
     * Confirmation-guarded discard for profitniCentriPanel; when gridPc is empty only the mode
     * reset applies.
     */
    private void reloadButton19ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            profitniCentriPanel.setMode(Consts.READONLY);
            if (gridPc.getVOListTableModel().getRowCount() > 0) {
                profitniCentriPanel.setMode(Consts.READONLY);
                profitniCentriPanel.reload();

            }
        }
    }

    private void saveButton12MouseReleased(java.awt.event.MouseEvent evt) {
        pccontroller.setPozivIzUnosa(0);
    }

    /**
     * Escape restores the form only if gridPc has rows and then resets pccontroller; Enter has
     * pcDetaljcontroller check the code.
     */
    private void sifraPcKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            profitniCentriPanel.setMode(Consts.READONLY);
            if (gridPc.getVOListTableModel().getRowCount() > 0) {
                profitniCentriPanel.setMode(Consts.READONLY);
                profitniCentriPanel.reload();
                pccontroller.setPozivIzUnosa(0);

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            pcDetaljcontroller.kontrolaSifre();
        }

    }

    /**
     * Enter here saves the profitni centri form through snimiPodatkePc.
     */
    private void faxKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkePc();
        }

    }

    /**
     * Escape reloads prodajnaMestaPanel with no row-count check and no controller reset; Enter
     * checks the code through prodMestaFrameController.
     */
    private void sifraPm1KeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            prodajnaMestaPanel.setMode(Consts.READONLY);
            prodajnaMestaPanel.reload();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            prodMestaFrameController.kontrolaSifre();
        }

    }

    private void copyButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        dataController.kopirajSubjekt();
    }

    /**
     * Enter here saves the prodajna mesta form through snimiPodatkeProdajnaMesta.
     */
    private void putanjaPos2KeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeProdajnaMesta();
        }
    }

    private void httpUrlAdresaKeyReleased(KeyEvent evt) {
    }

    private void certificatKeyReleased(KeyEvent evt) {
    }

    private void lozinkaKeyReleased(KeyEvent evt) {
    }

    private void pacVrednostKeyReleased(KeyEvent evt) {

    }

    /**
     * Each plain reload button empties its grid and then refetches it, without any confirmation.
     */
    private void reloadButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        gridLokacije.clearData();
        gridLokacije.reloadData();
    }

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gridSubjekti.clearData();
        gridSubjekti.reloadData();

    }

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        gridPc.clearData();
        gridPc.reloadData();
    }

    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        gridObj.clearData();
        gridObj.reloadData();
    }

    private void reloadButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        gridTekuci.clearData();
        gridTekuci.reloadData();
    }

    private void reloadButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        gridKontakti.clearData();
        gridKontakti.reloadData();
    }

    private void reloadButton16ActionPerformed(java.awt.event.ActionEvent evt) {
        gridProdajnaMesta.clearData();
        gridProdajnaMesta.reloadData();
    }

    /**
     * Metoda kojom povezujemo prodajnaMestaPanel formu sa gridProdajnaMesta
     * grid-om
     */
    public final void poveziProdajnaMestaGrid() {
        // A new set replaces any earlier one, so after this call the key set holds only
        // prodajnaMestaId.
        pkProdajnaMesta = new HashSet();
        pkProdajnaMesta.add("prodajnaMestaId");
        // Uses navigatorBar14, as poveziSaGridProdajnaMesta does for the same link.
        prodajnaMestaPanel.linkGrid(gridProdajnaMesta,
                pkProdajnaMesta,
                true,
                true,
                true,
                navigatorBar14);

    }

    /**
     * Metod kojim snimamo podatke sa forme subjekt. Ako je forma bila u modu
     * unosa, posle snimanja se priprema novi unos sa sledecom sifrom.
     */
    public void snimiPodatkeSub() {
        // The mode is read before save() so the check below uses the mode the user saved from, not
        // the one save() leaves behind.
        int modeForme = mainPanel.getMode();
        if (mainPanel.save()) {

            // Only a save made in mode 1 prepares a new record: the form is copied and
            // sifraSubjekta is set to the value getMaxSifra returns. A save made in any other mode
            // leaves the form as save() left it.
            if (modeForme == Consts.INSERT) {
                mainPanel.copy();
                try {
                    sifraSubjekta.setValue(dataController.getMaxSifra());
                } catch (SQLException ex) {
                    Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Goes back to tab 0 after a successful insert; snimiPodatkePc stays on its own
                // tab.
                jTabbedPane2.setSelectedIndex(0);
                sifraSubjekta.requestFocus();
            }
        } else {
            // A failed save leaves the entered data in place, and focus goes back to the code
            // field only if the message is closed with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis subjekta\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraSubjekta.requestFocus();
            }
        }

    } // snimiPodatkeSub

    /**
     * Metod kojim vrsimo snimanje podatka sa forme profitni centar. Ako je
     * forma bila u modu unosa, posle snimanja se priprema novi unos sa
     * sledecom sifrom.
     */
    public void snimiPodatkePc() {
        // Same pattern as snimiPodatkeSub for profitniCentriPanel and sifraPc, but with no tab
        // switch after the save.
        int modeForme = profitniCentriPanel.getMode();
        if (profitniCentriPanel.save()) {
            if (modeForme == Consts.INSERT) {
                profitniCentriPanel.copy();
                try {
                    sifraPc.setValue(pcDetaljcontroller.getMaxSifra());
                } catch (SQLException ex) {
                    Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                sifraPc.requestFocus();
            }
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis PC\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraPc.requestFocus();
            }

        }

    } // snimiPodatkePc

    /* Metod kojim snimamo podatke sa forme subjekti kontakti i posle uspesnog
     * snimanja pripremamo novi unos.
     */
    public void snimiPodatkeSubjektiKontakti() {
        // Unlike the other save routines, this one copies after every successful save whatever the
        // mode, sets no new code, and sends focus to the contact type combo.
        if (subKontaktPanel.save()) {
            subKontaktPanel.copy();
            tipKontaktaComboFrame.requestFocus();

        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis subjekti kontakti\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                tipKontaktaComboFrame.requestFocus();
            }
        }
    }

    /**
     * Metoda koja nam omogućava povezivanje forme prodajna mesta sa gridom
     * gridProdajnaMesta
     */
    public final void poveziSaGridProdajnaMesta() {
        pkProdajnaMesta = new HashSet();
        pkProdajnaMesta.add("prodajnaMestaId");

        // Links the same form and grid with the same key set as poveziProdajnaMestaGrid, also with
        // navigatorBar14.
        prodajnaMestaPanel.linkGrid(gridProdajnaMesta,
                pkProdajnaMesta,
                true,
                true,
                true,
                navigatorBar14);
    }

    /**
     * Metod kojim snimamo podatke sa forme prodajna mesta i posle uspesnog
     * snimanja pripremamo novi unos sa sledecom sifrom.
     */
    public void snimiPodatkeProdajnaMesta() {

        // Copies the form and refreshes the code after any successful save, without checking the
        // form mode.
        if (prodajnaMestaPanel.save()) {
            prodajnaMestaPanel.copy();
            try {
                sifraPm1.setValue(prodMestaFrameController.getMaxSifra());
            } catch (SQLException ex) {
                Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            sifraPm1.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis prodajna mesta\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraPm1.requestFocus();
            }
        }
    }

    /**
     * Shows a fixed error dialog with no parent component; it reads no grid or form state.
     */
    public void detaljPrikaz() {
        OptionPane.showMessageDialog(null, "Desni klik\n" + "pritisnut za popup\n", "AisPmm (greška)",
                javax.swing.JOptionPane.ERROR_MESSAGE);
    }
}
