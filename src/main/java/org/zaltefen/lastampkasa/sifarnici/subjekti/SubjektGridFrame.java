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
}
