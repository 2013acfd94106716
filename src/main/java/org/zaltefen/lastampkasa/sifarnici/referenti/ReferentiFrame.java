/*
 * Builds a maintenance screen made of three parts: a master grid of ReferentiGridVO rows, a detail
 * Form that edits ReferentiVO and follows the selected master row, and five tabs that each hold a
 * child grid with a combo-lookup column. jBinit first creates every widget through initComponents.
 * It then builds one controller for the form and one per grid, installs each grid controller as
 * both controller and data locator, and configures the combo lookups. Next it registers
 * code/description domains in a new ClientSettings and binds the flag combos to them. Last, it
 * links the form to the master grid through poveziSaGrid. Controllers receive this panel and reach
 * its widgets through the public getters, while setNazivPosla, setIdPosla and snimiPodatke write
 * into or save the form's current value object.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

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
import java.sql.Connection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.sifarnici.menu.MenuTabelaComboDataLocator;
import org.zaltefen.lastampkasa.sifarnici.menu.MenuTabelaWebComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.SubjektComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.VrstaReferentaComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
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
import org.openswing.swing.client.PasswordControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A JPanel rather than a window: it lays out its own toolbar, master grid and tab pane with a
 * GroupLayout set on itself, so whatever container hosts it decides the frame around it.
 * Everything it builds is held in instance fields, so each instance gets its own controllers,
 * locators, domain objects and connection.
 */
public class ReferentiFrame extends JPanel {
  /**
   * Detail form controller, built in jBinit with this panel as its argument. Besides driving
   * formPanel, it is the target of the izmenaKorisnika, izmenaLozinke, izaberiPosao and both
   * Postgres buttons, and of the Enter key in nazivGrupePosla. It is null until jBinit runs, but
   * those buttons are created in the same call, so no handler can reach it earlier.
   */
  ReferentiDetaljController formController = null;
  /**
   * Serves gridReferenti in two roles at once, controller and data locator, so one object both
   * answers the grid's events and supplies its rows.
   */
  ReferentiGridController gridController = null;
  /**
   * Lookup source for the vrstaId combo on the detail form; it is attached once in jBinit and
   * never replaced.
   */
  VrstaReferentaComboDataLocator vrstaComboLocator = null;
  SubjektComboDataLocator comboLocatorSubjekt = null;
  ReferentObjektComboDataLocator comboLocatorObjekt = null;
  ReferentiVrstaDokumentaComboDataLocator comboLocatorVrstaDokumenta=null;
  /**
   * One controller per child tab. Each is installed on its grid as both controller and data
   * locator, and each receives this panel, whose public getters expose the master grid, the form
   * and the tab grids.
   */
  ReferentiSubjektiGridController referentiSubjektiGridController = null;
  ReferentiObjektiGridController referentiObjektiGridController=null;
  ReferentiVrstaDokumentaGridController referentiVrstaDokumentaGridController=null;
  /**
   * Lookup sources for the two menu-table combos on the detail form: the plain locator feeds
   * comboBoxVOControlMeni and the Web one feeds comboBoxVOControlMeniWeb.
   */
  MenuTabelaComboDataLocator menuTabelaComboLocator=null;
  MenuTabelaWebComboDataLocator menuTabelaWebComboLocator=null;
  /**
   * Locator and controller pairs follow the same split for every tab: the locator fills the tab's
   * ComboVOColumn with choices, and the controller runs the tab's grid.
   */
  ReferentProizvodjacComboDataLocator comboLocatorProizvodjac=null;
  ReferentiProizvodjaciGridController referentiProizvodjaciGridController=null;
  ReferentProdajnaMestaComboDataLocator comboLocatorProdajnaMesta=null;
  ReferentiProdajnaMestaGridController referentiProdajnaMestaGridController=null;


  /**
   * Code/description tables for the flag combos. Each is filled once in jBinit and stored under
   * its id in the table handed to ClientSettings. The ComboBoxControls find a domain only by that
   * id string, so the id given to new Domain and the one given to setDomainId must match exactly.
   */
  private Domain rasknjiziDomain = null;
  private Domain meniDomain=null;
  private Domain subjektDomain=null;
  private Domain prijavaPdvDomain=null;
  /**
   * Integer-keyed, like the four domains after it, unlike the three string-keyed ones above. The
   * attribute behind each combo must hold the same key type, because an Integer 1 and a String "1"
   * are different keys and would not match.
   */
  private Domain partnerZabranaDomain=null;
  private Domain odvajaRobuDomain = null;
  private Domain primaRobuDomain = null;
  private Domain salonDomain = null;

  /**
   * Fetched from Konekcija.uzmiKonekciju during field initialisation, which Java runs before the
   * constructor body, so it is already set when jBinit starts. Being final, it keeps the one
   * connection obtained at construction for the life of the panel.
   */
  private final Connection conn=Konekcija.uzmiKonekciju();

  /**
   * Attribute names that identify a master row for Form.linkGrid. poveziSaGrid replaces it with a
   * brand-new set on every call, so a reference taken earlier through getPkTarife is not the set
   * currently linked.
   */
  HashSet pkReferent;

  /**
   * All setup runs synchronously inside jBinit, so the panel is fully wired when the constructor
   * returns, form-to-grid link included. Like any Swing component, it belongs on the event
   * dispatch thread while it is built.
   */
  public ReferentiFrame() {
    jBinit();
  }

  /**
   * The sequence is what matters. Widgets come first, then controllers, which are attached only
   * after they exist. Combo lookups are set up next, then domains and ClientSettings, and only
   * then the domain bindings. Last comes the grid link, which needs formPanel to have its
   * controller and mode already.
   */
  private void jBinit() {

    // Maps a domain id to its Domain. It is filled below and passed to ClientSettings once all
    // eight domains are in it.
    Hashtable domains = new Hashtable();
    // Maps a language code to a resource XML path. EN and SR are the language keys, and SR is the
    // one selected after ClientSettings is built.
    Hashtable xmlFiles = new Hashtable();
    Properties properties = new Properties();

    ButtonsAuthorizations auth = new ButtonsAuthorizations();
    auth.addButtonAuthorization("F1", true, true, true);

    String noviXmlEn = "xml/Resources_en.xml";
    String noviXmlSr = "xml/Resources_sr.xml";

    xmlFiles.put("EN", noviXmlEn);
    xmlFiles.put("SR", noviXmlSr);

    // Until this returns, gridReferenti, formPanel, the combos and all buttons are null, so any
    // line below that touches them would throw NullPointerException if moved above it.
    initComponents();
    // Controllers are only constructed here, with this panel as their argument; the grids learn of
    // them in the setController and setGridDataLocator calls that follow.
    formController = new ReferentiDetaljController(this);
    gridController = new ReferentiGridController(this);

    referentiSubjektiGridController = new ReferentiSubjektiGridController(this);
    referentiObjektiGridController=new ReferentiObjektiGridController(this);
    referentiVrstaDokumentaGridController=new ReferentiVrstaDokumentaGridController(this);
    referentiProizvodjaciGridController=new ReferentiProizvodjaciGridController(this);
    referentiProdajnaMestaGridController=new ReferentiProdajnaMestaGridController(this);

    // Because the same object fills both roles, loading rows and answering grid callbacks share
    // that object's state.
    gridReferenti.setController(gridController);
    gridReferenti.setGridDataLocator(gridController);

    // With false, clicking a sortable header to reorder the master grid does not force a fresh
    // load through gridController.
    gridReferenti.setOrderWithLoadData(false);

    // Mode 0 is the form's starting mode; reloadButton3ActionPerformed sets this same value again
    // when the user abandons changes.
    formPanel.setFormController(formController);
    formPanel.setMode(Consts.READONLY);

    // Lookup over VrstaReferentaVO rows. setAllColumnVisible(false) hides every lookup column, and
    // then only vrstaId (width 15) and nazivVrste (width 75) are shown again. Each
    // addCombo2ParentLink copies the named attribute of the chosen lookup row into the same-named
    // attribute of the form's ReferentiVO. Picking a row therefore fills both the id and the name
    // that the master grid shows in its nazivVrste column.
    vrstaComboLocator = new VrstaReferentaComboDataLocator();
    vrstaId.setComboDataLocator(vrstaComboLocator);
    vrstaId.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaReferentaVO");
    vrstaId.setAllColumnVisible(false);
    vrstaId.addCombo2ParentLink("vrstaId", "vrstaId");
    vrstaId.setVisibleColumn("vrstaId", true);
    vrstaId.setPreferredWidthColumn("vrstaId", 15);
    vrstaId.addCombo2ParentLink("nazivVrste", "nazivVrste");
    vrstaId.setVisibleColumn("nazivVrste", true);
    vrstaId.setPreferredWidthColumn("nazivVrste", 75);

    // Lookup for the Subjekti tab column. subjektiId is linked but stays hidden, while
    // kratakNaziv, subjektiSifra and mesto are shown with widths 120, 40 and 100. All four linked
    // attributes are copied into the grid row when a choice is made.
    comboLocatorSubjekt = new SubjektComboDataLocator();
    vezaSubjekt.setComboDataLocator(comboLocatorSubjekt);
    vezaSubjekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO");
    vezaSubjekt.setAllColumnVisible(false);
    // postavljam vrednosti do grid da bih na formi
    // mogao da prikazem iz gride podatke
    vezaSubjekt.addCombo2ParentLink("subjektiId", "subjektiId");
    vezaSubjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
    vezaSubjekt.setVisibleColumn("kratakNaziv", true);
    vezaSubjekt.setPreferredWidthColumn("kratakNaziv", 120);
    vezaSubjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
    vezaSubjekt.setVisibleColumn("subjektiSifra", true);
    vezaSubjekt.setPreferredWidthColumn("subjektiSifra", 40);
    vezaSubjekt.addCombo2ParentLink("mesto", "mesto");
    vezaSubjekt.setVisibleColumn("mesto", true);
    vezaSubjekt.setPreferredWidthColumn("mesto", 100);

    // Same double role as on the master grid. gridVezaSubjekt also has autoLoadData false, set in
    // initComponents, so it loads only when reloadData is called.
    gridVezaSubjekt.setController(referentiSubjektiGridController);
    gridVezaSubjekt.setGridDataLocator(referentiSubjektiGridController);
    gridVezaSubjekt.setOrderWithLoadData(false);

    // Same pattern for the Objekti tab: objektiId is copied but hidden, while objektiSifra (50)
    // and objektiNaziv (150) are shown in the picker.
    comboLocatorObjekt=new ReferentObjektComboDataLocator();
    vezaObjekt.setComboDataLocator(comboLocatorObjekt);
    vezaObjekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiObjektiLookupVO");
    vezaObjekt.setAllColumnVisible(false);
    vezaObjekt.addCombo2ParentLink("objektiId", "objektiId");
    vezaObjekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
    vezaObjekt.setVisibleColumn("objektiSifra", true);
    vezaObjekt.setPreferredWidthColumn("objektiSifra", 50);
    vezaObjekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
    vezaObjekt.setVisibleColumn("objektiNaziv", true);
    vezaObjekt.setPreferredWidthColumn("objektiNaziv", 150);
    gridVezaObjekti.setController(referentiObjektiGridController);
    gridVezaObjekti.setGridDataLocator(referentiObjektiGridController);

    gridVezaObjekti.setOrderWithLoadData(false);

    // Unlike the subject and object lookups, the id here is visible too, so the picker shows
    // vrstaDokumentaId (50) beside vrstaDokumentaNaziv (150); both are copied into the row.
    comboLocatorVrstaDokumenta = new ReferentiVrstaDokumentaComboDataLocator();
    vezaVrstaDokumenta.setComboDataLocator(comboLocatorVrstaDokumenta);
    vezaVrstaDokumenta.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiVrstaDokumentaLookupVO");
    vezaVrstaDokumenta.setAllColumnVisible(false);
    vezaVrstaDokumenta.addCombo2ParentLink("vrstaDokumentaId", "vrstaDokumentaId");
    vezaVrstaDokumenta.setVisibleColumn("vrstaDokumentaId", true);
    vezaVrstaDokumenta.setPreferredWidthColumn("vrstaDokumentaId", 50);
    vezaVrstaDokumenta.addCombo2ParentLink("vrstaDokumentaNaziv", "vrstaDokumentaNaziv");
    vezaVrstaDokumenta.setVisibleColumn("vrstaDokumentaNaziv", true);
    vezaVrstaDokumenta.setPreferredWidthColumn("vrstaDokumentaNaziv", 150);
    gridVezaVrstaDokumenta.setController(referentiVrstaDokumentaGridController);
    gridVezaVrstaDokumenta.setGridDataLocator(referentiVrstaDokumentaGridController);

    gridVezaVrstaDokumenta.setOrderWithLoadData(false);

    // The id is copied but hidden, and the name and place are shown. The name column is 300 wide,
    // the widest lookup column on this panel.
    comboLocatorProizvodjac=new ReferentProizvodjacComboDataLocator();
    vezaProizvodjac.setComboDataLocator(comboLocatorProizvodjac);
    vezaProizvodjac.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiProizvodjaciLookupVO");
    vezaProizvodjac.setAllColumnVisible(false);
    vezaProizvodjac.addCombo2ParentLink("proizvodjaciId", "proizvodjaciId");
    vezaProizvodjac.addCombo2ParentLink("nazivProizvodjaca", "nazivProizvodjaca");
    vezaProizvodjac.setVisibleColumn("nazivProizvodjaca", true);
    vezaProizvodjac.setPreferredWidthColumn("nazivProizvodjaca", 300);
    vezaProizvodjac.addCombo2ParentLink("mestoProizvodjaca", "mestoProizvodjaca");
    vezaProizvodjac.setVisibleColumn("mestoProizvodjaca", true);
    vezaProizvodjac.setPreferredWidthColumn("mestoProizvodjaca", 100);

    // grid ProizvodjaciReferenata
    gridVezaProizvodjaci.setController(referentiProizvodjaciGridController);
    gridVezaProizvodjaci.setGridDataLocator(referentiProizvodjaciGridController);
    gridVezaProizvodjaci.setOrderWithLoadData(false);

    // Same shape as the object lookup: prodajnaMestaId is copied but hidden, while the code (50)
    // and name (150) are visible.
    comboLocatorProdajnaMesta=new ReferentProdajnaMestaComboDataLocator();
    vezaProdajnaMesta.setComboDataLocator(comboLocatorProdajnaMesta);
    vezaProdajnaMesta.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO");
    vezaProdajnaMesta.setAllColumnVisible(false);
    vezaProdajnaMesta.addCombo2ParentLink("prodajnaMestaId", "prodajnaMestaId");
    vezaProdajnaMesta.addCombo2ParentLink("prodajnaMestaSifra", "prodajnaMestaSifra");
    vezaProdajnaMesta.setVisibleColumn("prodajnaMestaSifra", true);
    vezaProdajnaMesta.setPreferredWidthColumn("prodajnaMestaSifra", 50);
    vezaProdajnaMesta.addCombo2ParentLink("prodajnaMestaNaziv", "prodajnaMestaNaziv");
    vezaProdajnaMesta.setVisibleColumn("prodajnaMestaNaziv", true);
    vezaProdajnaMesta.setPreferredWidthColumn("prodajnaMestaNaziv", 150);

    // grid ProdajnaMestaReferenata
    gridVezaProdajnaMesta.setController(referentiProdajnaMestaGridController);
    gridVezaProdajnaMesta.setGridDataLocator(referentiProdajnaMestaGridController);
    gridVezaProdajnaMesta.setOrderWithLoadData(false);

    // Single-column lookup: tabelaMeni is both the only visible column and the only attribute
    // copied, and it is also the attribute the form control is bound to.
    menuTabelaComboLocator = new MenuTabelaComboDataLocator();
    comboBoxVOControlMeni.setComboDataLocator(menuTabelaComboLocator);
    comboBoxVOControlMeni.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO");
    comboBoxVOControlMeni.setAllColumnVisible(false);
    comboBoxVOControlMeni.addCombo2ParentLink("tabelaMeni", "tabelaMeni");
    comboBoxVOControlMeni.setVisibleColumn("tabelaMeni", true);
    comboBoxVOControlMeni.setPreferredWidthColumn("tabelaMeni", 100);

    // Mirror of the previous combo for tabelaMeniWeb, with its own locator and its own lookup VO
    // class.
    menuTabelaWebComboLocator = new MenuTabelaWebComboDataLocator();
    comboBoxVOControlMeniWeb.setComboDataLocator(menuTabelaWebComboLocator);
    comboBoxVOControlMeniWeb.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MeniTabeleWebLookupVO");
    comboBoxVOControlMeniWeb.setAllColumnVisible(false);
    comboBoxVOControlMeniWeb.addCombo2ParentLink("tabelaMeniWeb", "tabelaMeniWeb");
    comboBoxVOControlMeniWeb.setVisibleColumn("tabelaMeniWeb", true);
    comboBoxVOControlMeniWeb.setPreferredWidthColumn("tabelaMeniWeb", 100);

    // String-coded domain. The ovlascenjeRasknjizi value in the record must be "SYS" or "USR" for
    // the combo to show a description; any other value has no matching pair.
    rasknjiziDomain = new Domain("RASKNJIZI");
    rasknjiziDomain.addDomainPair("SYS", "System");
    rasknjiziDomain.addDomainPair("USR", "Korisnik");
    domains.put(rasknjiziDomain.getDomainId(), rasknjiziDomain);

    // The only domain with three codes: KOM adds a third choice to the two shared with RASKNJIZI
    // and SUBJEKT.
    meniDomain = new Domain("MENI");
    meniDomain.addDomainPair("SYS", "System");
    meniDomain.addDomainPair("USR", "Korisnik");
    meniDomain.addDomainPair("KOM", "Komercijala");
    domains.put(meniDomain.getDomainId(), meniDomain);

    subjektDomain = new Domain("SUBJEKT");
    subjektDomain.addDomainPair("SYS", "System");
    subjektDomain.addDomainPair("USR", "Korisnik");
    domains.put(subjektDomain.getDomainId(), subjektDomain);

     // Integer.valueOf turns the strings into Integer keys, so a stored prijavaPdv of Integer 1
     // displays the second pair's text and 0 displays the first. Each description starts with its
     // code, so users also see the stored number.
     prijavaPdvDomain = new Domain("PRIJAVAPDV");
     prijavaPdvDomain.addDomainPair(Integer.valueOf("0"), "0-ne Prijava pdv");
     prijavaPdvDomain.addDomainPair(Integer.valueOf("1"), "1-da Prijava pdv");
     domains.put(prijavaPdvDomain.getDomainId(), prijavaPdvDomain);

    // Same two-value Integer scheme as PRIJAVAPDV, bound to the partneriZabrana attribute.
    partnerZabranaDomain = new Domain("ZABRANAPART");
    partnerZabranaDomain.addDomainPair(Integer.valueOf("0"),"0-ne menja zabranu");
    partnerZabranaDomain.addDomainPair(Integer.valueOf("1"),"1-menja zabranu");
    domains.put(partnerZabranaDomain.getDomainId(), partnerZabranaDomain);

    // The three domains from here on repeat the 0/1 Integer scheme for odvajaRobu, primaRobu and
    // salon; each keeps its own id so each combo can be rebound independently.
    odvajaRobuDomain = new Domain("ODVAJAROBU");
    odvajaRobuDomain.addDomainPair(Integer.valueOf("0"),"0-ne odvaja robu");
    odvajaRobuDomain.addDomainPair(Integer.valueOf("1"),"1-odvaja robu");
    domains.put(odvajaRobuDomain.getDomainId(), odvajaRobuDomain);

    primaRobuDomain = new Domain("PRIMAROBU");
    primaRobuDomain.addDomainPair(Integer.valueOf("0"),"0-ne prima robu");
    primaRobuDomain.addDomainPair(Integer.valueOf("1"),"1-prima robu");
    domains.put(primaRobuDomain.getDomainId(), primaRobuDomain);

    salonDomain = new Domain("SALON");
    salonDomain.addDomainPair(Integer.valueOf("0"),"0-ne radi salon");
    salonDomain.addDomainPair(Integer.valueOf("1"),"1-radi salon");
    domains.put(salonDomain.getDomainId(), salonDomain);

    // Built only after all eight domains are in the table and before the setDomainId calls below,
    // which look those ids up in the settings this creates.
    ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
    // Makes SR, the key mapped to xml/Resources_sr.xml, the active language.
    cs.getInstance().setLanguage("SR");
    cs.getInstance().setLanguage("SR");

    // Binds each flag combo to its domain by id. The control name, the domain id and the bound
    // attribute can all differ: rasknjizi uses domain RASKNJIZI but attribute ovlascenjeRasknjizi.
    // All three must stay consistent with ReferentiVO.
    rasknjizi.setDomainId("RASKNJIZI");
    ovlascenjeMeni.setDomainId("MENI");
    ovlascenjeSubjekt.setDomainId("SUBJEKT");
    prijavaPdv.setDomainId("PRIJAVAPDV");
    partneriZabrana.setDomainId("ZABRANAPART");
    odvajaRobu.setDomainId("ODVAJAROBU");
    primaRobu.setDomainId("PRIMAROBU");
    salon.setDomainId("SALON");


    // The form is linked to the master grid only now, after formPanel has its controller and mode.
    // Both reload handlers call the same method again.
    poveziSaGrid();

    SwingUtilities.invokeLater(new Runnable(){
      public void run() {
      }
    });
  }

  /**
   * Public accessors for the panel's grids. Each returns the live component held in the field, so
   * callers act on the very grid shown on screen.
   */
  public GridControl getGrid() {
    return this.gridReferenti;
  }
  public GridControl getGridVezaSubjekt(){
    return this.gridVezaSubjekt;
  }
  public GridControl getGridVezaObjekti(){
    return this.gridVezaObjekti;
  }
  public GridControl getGridVezaVrstaDokumenta(){
    return this.gridVezaVrstaDokumenta;
  }
  public GridControl getGridVezaProizvodjaci(){
    return this.gridVezaProizvodjaci;
  }
  public GridControl getGridVezaProdajnaMesta(){
    return this.gridVezaProdajnaMesta;
  }

  /**
   * Returns the detail form that poveziSaGrid links to gridReferenti.
   */
  public Form getFormPanel(){
    return this.formPanel;
  }
  /**
   * Returns the detail form's insert button, not one of the grid toolbars' insert buttons.
   */
  public InsertButton getInsertStavke(){
    return this.insertButton2;
  }
  /**
   * Returns the control bound to attribute naziv, which is required and disabled in edit mode.
   */
  public TextControl getKorisnik(){
    return this.korisnik;
  }
  /**
   * Returns the control bound to attribute lozinka, which is required and disabled in edit mode,
   * like korisnik.
   */
  public PasswordControl getLozinka(){
    return this.lozinka;
  }
  /**
   * Returns the vrstaId lookup combo, whose selection fills vrstaId and nazivVrste in the form's
   * value object.
   */
  public ComboBoxVOControl getVrstaId(){
    return this.vrstaId;
  }
  /**
   * Returns the upper-case text field that is typed into directly or filled by setNazivPosla.
   */
  public TextControl getNazivGrupePosla(){
    return this.nazivGrupePosla;
  }
  public TextControl getIme(){
    return this.ime;
  }
  /**
   * Accessors for the child-tab lookup columns. vezaProizvodjac has no accessor here, though its
   * grid does.
   */
  public ComboVOColumn getVezaSubjekt(){
    return this.vezaSubjekt;
  }
  public ComboVOColumn getVezaObjekt(){
    return this.vezaObjekt;
  }
  public ComboVOColumn getVezaVrstaDokumenta(){
    return this.vezaVrstaDokumenta;
  }
   public ComboVOColumn getVezaProdajnaMesta(){
    return this.vezaProdajnaMesta;
  }
  /**
   * Accessors for the two menu-table lookup combos on the detail form.
   */
  public ComboBoxVOControl getComboMeni(){
    return this.comboBoxVOControlMeni;
  }
  public ComboBoxVOControl getComboMeniWeb(){
    return this.comboBoxVOControlMeniWeb;
  }
  /**
   * Returns the key set from the latest poveziSaGrid call. It is never null after construction,
   * because jBinit calls poveziSaGrid, but every reload replaces it with a new set.
   */
  public HashSet getPkTarife(){
    return this.pkReferent;
  }
  /**
   * This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {
    // Every component is created before any is configured, because later lines cross-reference
    // them. Grids receive toolbar buttons and the form receives its buttons, so each object must
    // already exist when it is passed in.
    jPanel1 = new JPanel();
    reloadButton1 = new ReloadButton();
    deleteButton1 = new DeleteButton();
    filterButton1 = new FilterButton();
    exportButton1 = new ExportButton();
    navigatorBar1 = new NavigatorBar();
    gridReferenti = new GridControl();
    integerColumn1 = new IntegerColumn();
    textColumn1 = new TextColumn();
    textColumn2 = new TextColumn();
    textColumn3 = new TextColumn();
    textColumn4 = new TextColumn();
    textColumn5 = new TextColumn();
    jTabbedPane2 = new JTabbedPane();
    jPanel3 = new JPanel();
    formPanel = new Form();
    numericControl2 = new NumericControl();
    partneriZabrana = new ComboBoxControl();
    labelControl12 = new LabelControl();
    korisnik = new TextControl();
    labelControl13 = new LabelControl();
    lozinka = new PasswordControl();
    labelControl14 = new LabelControl();
    ime = new TextControl();
    labelControl15 = new LabelControl();
    textControl9 = new TextControl();
    labelControl16 = new LabelControl();
    textControl10 = new TextControl();
    labelControl17 = new LabelControl();
    vrstaId = new ComboBoxVOControl();
    labelControl18 = new LabelControl();
    nazivGrupePosla = new TextControl();
    izaberiPosao = new JButton();
    labelControl19 = new LabelControl();
    textControl11 = new TextControl();
    labelControl20 = new LabelControl();
    textControl12 = new TextControl();
    labelControl21 = new LabelControl();
    textControl13 = new TextControl();
    labelControl22 = new LabelControl();
    textControl14 = new TextControl();
    ovlascenjeMeni = new ComboBoxControl();
    rasknjizi = new ComboBoxControl();
    labelControl23 = new LabelControl();
    labelControl24 = new LabelControl();
    ovlascenjeSubjekt = new ComboBoxControl();
    labelControl25 = new LabelControl();
    comboBoxVOControlMeni = new ComboBoxVOControl();
    labelControl26 = new LabelControl();
    prijavaPdv = new ComboBoxControl();
    labelControl27 = new LabelControl();
    odvajaRobu = new ComboBoxControl();
    labelControl28 = new LabelControl();
    labelControl29 = new LabelControl();
    primaRobu = new ComboBoxControl();
    labelControl30 = new LabelControl();
    salon = new ComboBoxControl();
    labelControl31 = new LabelControl();
    comboBoxVOControlMeniWeb = new ComboBoxVOControl();
    labelControl32 = new LabelControl();
    ime1 = new TextControl();
    textControl15 = new TextControl();
    labelControl33 = new LabelControl();
    labelControl34 = new LabelControl();
    jPanel6 = new JPanel();
    insertButton2 = new InsertButton();
    editButton2 = new EditButton();
    copyButton2 = new CopyButton();
    saveButton3 = new SaveButton();
    reloadButton3 = new ReloadButton();
    navigatorBar3 = new NavigatorBar();
    izmenaKorisnika = new JButton();
    izmenaLozinke = new JButton();
    upisUpostgres = new JButton();
    upisUpostgres1 = new JButton();
    jPanel5 = new JPanel();
    jPanel14 = new JPanel();
    insertButton6 = new InsertButton();
    editButton6 = new EditButton();
    deleteButton6 = new DeleteButton();
    reloadButton6 = new ReloadButton();
    saveButton2 = new SaveButton();
    exportButton5 = new ExportButton();
    navigatorBar5 = new NavigatorBar();
    gridVezaSubjekt = new GridControl();
    integerColumn12 = new IntegerColumn();
    integerColumn11 = new IntegerColumn();
    vezaSubjekt = new ComboVOColumn();
    jPanel2 = new JPanel();
    jPanel15 = new JPanel();
    insertButton7 = new InsertButton();
    editButton7 = new EditButton();
    deleteButton7 = new DeleteButton();
    reloadButton7 = new ReloadButton();
    saveButton4 = new SaveButton();
    exportButton6 = new ExportButton();
    navigatorBar6 = new NavigatorBar();
    gridVezaObjekti = new GridControl();
    integerColumn13 = new IntegerColumn();
    integerColumn14 = new IntegerColumn();
    vezaObjekt = new ComboVOColumn();
    jPanel4 = new JPanel();
    jPanel16 = new JPanel();
    insertButton8 = new InsertButton();
    editButton8 = new EditButton();
    deleteButton8 = new DeleteButton();
    reloadButton8 = new ReloadButton();
    saveButton5 = new SaveButton();
    exportButton7 = new ExportButton();
    navigatorBar7 = new NavigatorBar();
    gridVezaVrstaDokumenta = new GridControl();
    integerColumn15 = new IntegerColumn();
    integerColumn16 = new IntegerColumn();
    vezaVrstaDokumenta = new ComboVOColumn();
    jPanel7 = new JPanel();
    jPanel17 = new JPanel();
    insertButton9 = new InsertButton();
    editButton9 = new EditButton();
    deleteButton9 = new DeleteButton();
    reloadButton9 = new ReloadButton();
    saveButton6 = new SaveButton();
    exportButton8 = new ExportButton();
    navigatorBar8 = new NavigatorBar();
    gridVezaProizvodjaci = new GridControl();
    integerColumn17 = new IntegerColumn();
    integerColumn18 = new IntegerColumn();
    vezaProizvodjac = new ComboVOColumn();
    jPanel8 = new JPanel();
    jPanel18 = new JPanel();
    insertButton10 = new InsertButton();
    editButton10 = new EditButton();
    deleteButton10 = new DeleteButton();
    reloadButton10 = new ReloadButton();
    saveButton7 = new SaveButton();
    exportButton9 = new ExportButton();
    navigatorBar9 = new NavigatorBar();
    gridVezaProdajnaMesta = new GridControl();
    integerColumn19 = new IntegerColumn();
    integerColumn20 = new IntegerColumn();
    vezaProdajnaMesta = new ComboVOColumn();

    // Master toolbar: a FlowLayout with zero gaps packs reload, delete, filter, export and the
    // navigator side by side.
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // This listener runs in addition to the grid's own reload wiring: it re-links the form and
    // forces a clear plus reload, as seen in reloadButton1ActionPerformed.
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

    // The master grid gets delete, export, filter, navigation and reload buttons but no insert,
    // edit or save ones. New rows and changes go through formPanel, and the grid itself only
    // browses, filters, exports and deletes.
    gridReferenti.setDeleteButton(deleteButton1);
    gridReferenti.setExportButton(exportButton1);
    gridReferenti.setFilterButton(filterButton1);
    gridReferenti.setNavBar(navigatorBar1);
    gridReferenti.setReloadButton(reloadButton1);
    // Columns are matched to ReferentiGridVO attributes by column name. referentiId is hidden but
    // must stay, because poveziSaGrid uses it as the key that ties a grid row to the form.
    gridReferenti.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiGridVO");
    integerColumn1.setColumnName("referentiId");
    integerColumn1.setColumnVisible(false);
    integerColumn1.setHeaderColumnName("Id");
    integerColumn1.setPreferredWidth(40);
    gridReferenti.getColumnContainer().add(integerColumn1);

    // Every visible master column is filterable and sortable. With orderWithLoadData false,
    // sorting reorders the rows without a new load.
    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("naziv");
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Korisnik");
    gridReferenti.getColumnContainer().add(textColumn1);

    textColumn2.setColumnFilterable(true);
    textColumn2.setColumnName("ime");
    textColumn2.setColumnSortable(true);
    textColumn2.setHeaderColumnName("Ime");
    gridReferenti.getColumnContainer().add(textColumn2);

    textColumn3.setColumnFilterable(true);
    textColumn3.setColumnName("prezime");
    textColumn3.setColumnSortable(true);
    textColumn3.setHeaderColumnName("Prezime");
    gridReferenti.getColumnContainer().add(textColumn3);

    textColumn4.setColumnFilterable(true);
    textColumn4.setColumnName("nazivVrste");
    textColumn4.setColumnSortable(true);
    textColumn4.setHeaderColumnName("Vrsta");
    gridReferenti.getColumnContainer().add(textColumn4);

    textColumn5.setColumnFilterable(true);
    textColumn5.setColumnName("nazivGrupePosla");
    textColumn5.setColumnSortable(true);
    textColumn5.setHeaderColumnName("Grupa posla");
    textColumn5.setPreferredWidth(150);
    gridReferenti.getColumnContainer().add(textColumn5);

    // The form edits ReferentiVO, a different class from the grid's ReferentiGridVO, and linkGrid
    // connects the two through referentiId. Registering the insert, edit, copy, reload and save
    // buttons lets the Form enable or disable them according to its mode.
    formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiVO");
    formPanel.setCopyButton(copyButton2);
    formPanel.setEditButton(editButton2);
    formPanel.setInsertButton(insertButton2);
    formPanel.setReloadButton(reloadButton3);
    formPanel.setSaveButton(saveButton3);
    // Explicit cells form a six-column grid: columns 0, 2 and 4 hold right-aligned labels, and
    // columns 1, 3 and 5 hold controls, across rows 1 to 7. Components added without gridx and
    // gridy are placed relative to the one added just before, so their add order decides where
    // they land.
    formPanel.setLayout(new GridBagLayout());

    // Its attribute name comes from the NbBundle. It is disabled in every mode and excluded from
    // copying, so it only displays a value and a copied record never carries that value over.
    numericControl2.setAttributeName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.numericControl2.attributeName")); // NOI18N
    numericControl2.setCanCopy(false);
    numericControl2.setEnabled(false);
    numericControl2.setEnabledOnEdit(false);
    numericControl2.setEnabledOnInsert(false);
    // A fresh GridBagConstraints for each component keeps the previous component's gridx, gridy,
    // ipadx and insets from leaking into the next one.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // ipadx 60 makes the control at least 60 pixels wider than its minimum width. The insets add 1
    // pixel of space at the top and left.
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(numericControl2, gridBagConstraints);

    // Placed at (5,5); its label is labelControl34 at (4,5), added much later, because pairing is
    // by cell, not by add order.
    partneriZabrana.setAttributeName("partneriZabrana");
    partneriZabrana.setToolTipText("<html>Ovlašćenje za<br>\nzabranu partnera</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(partneriZabrana, gridBagConstraints);

    // No gridx or gridy: this label and the controls that follow it are placed by add order, which
    // keeps Korisnik, its field, Lozinka and its field next to each other.
    labelControl12.setLabel("Korisnik");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl12, gridBagConstraints);

    // Bound to attribute naziv, which the master grid shows under the header Korisnik. It is
    // required and cannot be edited in edit mode, so an existing name changes only through
    // izmenaKorisnika, which editButton2MouseReleased enables.
    korisnik.setAttributeName("naziv");
    korisnik.setEnabledOnEdit(false);
    korisnik.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(korisnik, gridBagConstraints);

    labelControl13.setLabel("Lozinka");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl13, gridBagConstraints);

    // Required, and locked in edit mode just like korisnik. In edit mode a password change goes
    // through izmenaLozinke instead of this field.
    lozinka.setAttributeName("lozinka");
    lozinka.setEnabledOnEdit(false);
    lozinka.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 80;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(lozinka, gridBagConstraints);

    labelControl14.setLabel("Ime");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl14, gridBagConstraints);

    // Required and editable in every mode; editButton2MouseReleased moves focus here because
    // korisnik is locked while editing.
    ime.setAttributeName("ime");
    ime.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(ime, gridBagConstraints);

    labelControl15.setLabel("Prezime");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl15, gridBagConstraints);

    // prezime is required as well, so saving fails while it is empty.
    textControl9.setAttributeName("prezime");
    textControl9.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl9, gridBagConstraints);

    labelControl16.setLabel("Adresa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl16, gridBagConstraints);

    // Optional fields from here on carry no setRequired, so the Form accepts them empty.
    textControl10.setAttributeName("adresa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl10, gridBagConstraints);

    // Labels the odvajaRobu combo at (1,7), which is added much later; the shared row number is
    // what pairs them.
    labelControl17.setLabel("Odvaja");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl17, gridBagConstraints);

    // Sits at (1,3), labelled by labelControl23 at (0,3). Its lookup columns and parent links are
    // configured in jBinit.
    vrstaId.setAttributeName("vrstaId");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(vrstaId, gridBagConstraints);

    // This label, nazivGrupePosla and izaberiPosao have no explicit cell, so each follows the
    // previously added relative component in order.
    labelControl18.setLabel("Posao");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl18, gridBagConstraints);

    // Upper-case input. Pressing Enter is handled in nazivGrupePoslaKeyReleased, which either
    // keeps focus here or hands the text to the form controller.
    nazivGrupePosla.setAttributeName("nazivGrupePosla");
    nazivGrupePosla.setUpperCase(true);
    nazivGrupePosla.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        nazivGrupePoslaKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 80;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(nazivGrupePosla, gridBagConstraints);

    // getResource returns null when trazi.gif is not found on the classpath, and building an
    // ImageIcon from that null throws NullPointerException, so the image must be present under
    // that path. Making the button non-focusable means a click leaves keyboard focus in the form
    // field.
    izaberiPosao.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
    izaberiPosao.setToolTipText("Prikaži selektovano");
    izaberiPosao.setAlignmentY(0.0F);
    izaberiPosao.setFocusable(false);
    izaberiPosao.setMargin(new Insets(0, 0, 0, 0));
    izaberiPosao.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        izaberiPosaoActionPerformed(evt);
      }
    });
    // Default constraints leave both gridx and gridy RELATIVE, so the button lands right after
    // nazivGrupePosla.
    formPanel.add(izaberiPosao, new GridBagConstraints());

    // Row 2 pairs Mesto with mesto, Jmbg with jmbg, and Lk.br (labelControl25, added later) with
    // brlk.
    labelControl19.setLabel("Mesto");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl19, gridBagConstraints);

    textControl11.setAttributeName("mesto");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl11, gridBagConstraints);

    labelControl20.setLabel("Jmbg");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl20, gridBagConstraints);

    textControl12.setAttributeName("jmbg");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl12, gridBagConstraints);

    // Placed at (4,6), beside textControl15 (ccprezime) at (5,6), not beside textControl13, the
    // field added right after it.
    labelControl21.setText("Alt prezime");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl21, gridBagConstraints);

    // Bound to brlk at (5,2); its label is labelControl25 at (4,2).
    textControl13.setAttributeName("brlk");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl13, gridBagConstraints);

    // Labels the salon combo at (5,7).
    labelControl22.setText("Salon");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl22, gridBagConstraints);

    // Bound to telefoni at (3,3), labelled by labelControl24 (Tel) at (2,3).
    textControl14.setAttributeName("telefoni");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl14, gridBagConstraints);

    // Bound to ovlascenjeMeni at (3,4). It shows MENI domain descriptions once jBinit sets its
    // domain id, and its label is labelControl27 at (2,4).
    ovlascenjeMeni.setAttributeName("ovlascenjeMeni");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(ovlascenjeMeni, gridBagConstraints);

    // Control named rasknjizi but bound to attribute ovlascenjeRasknjizi at (1,4); labelControl26
    // at (0,4) labels it.
    rasknjizi.setAttributeName("ovlascenjeRasknjizi");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(rasknjizi, gridBagConstraints);

    labelControl23.setLabel("Vrsta");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl23, gridBagConstraints);

    labelControl24.setLabel("Tel");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl24, gridBagConstraints);

    // Bound to ovlascenjeSubjekt at (5,4) and to domain SUBJEKT, labelled by labelControl28 at
    // (4,4).
    ovlascenjeSubjekt.setAttributeName("ovlascenjeSubjekt");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(ovlascenjeSubjekt, gridBagConstraints);

    labelControl25.setLabel("Lk.br");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl25, gridBagConstraints);

    // Bound to tabelaMeni at (1,5), labelled by labelControl29 at (0,5). Choosing a lookup row
    // copies tabelaMeni through the link set up in jBinit.
    comboBoxVOControlMeni.setAttributeName("tabelaMeni");
    comboBoxVOControlMeni.setToolTipText("<html>Tabela za meni</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(comboBoxVOControlMeni, gridBagConstraints);

    labelControl26.setText("Rasknjiži");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl26, gridBagConstraints);

    // Bound to prijavaPdv at (3,5), showing PRIJAVAPDV descriptions, labelled by labelControl33 at
    // (2,5).
    prijavaPdv.setAttributeName("prijavaPdv");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(prijavaPdv, gridBagConstraints);

    labelControl27.setText("Meni");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl27, gridBagConstraints);

    // The tooltip lists the 0/1 codes, which match the Integer keys of the ODVAJAROBU domain
    // assigned in jBinit.
    odvajaRobu.setAttributeName("odvajaRobu");
    odvajaRobu.setToolTipText("<html>Referent radi na<br>\nodvajanju robe<br>\n0-ne, 1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(odvajaRobu, gridBagConstraints);

    labelControl28.setLabel("Subj");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl28, gridBagConstraints);

    labelControl29.setText("Tabela meni");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl29, gridBagConstraints);

    // Bound to primaRobu at (3,7), showing PRIMAROBU descriptions, labelled by labelControl31 at
    // (2,7).
    primaRobu.setAttributeName("primaRobu");
    primaRobu.setToolTipText("<html>Referent radi na<br>\nprijemu robe<br>\n0-ne, 1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(primaRobu, gridBagConstraints);

    labelControl30.setText("CCIme");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl30, gridBagConstraints);

    // Bound to salon at (5,7), showing SALON descriptions.
    salon.setAttributeName("salon");
    salon.setToolTipText("<html>Referent radi na<br>\nprijemu robe<br>\n0-ne, 1-da</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formPanel.add(salon, gridBagConstraints);

    labelControl31.setText("Prima");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl31, gridBagConstraints);

    // Bound to tabelaMeniWeb at (1,6), labelled by labelControl32 at (0,6).
    comboBoxVOControlMeniWeb.setAttributeName("tabelaMeniWeb");
    comboBoxVOControlMeniWeb.setToolTipText("<html>Tabela za meni</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(comboBoxVOControlMeniWeb, gridBagConstraints);

    labelControl32.setText("Tabela web meni");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl32, gridBagConstraints);

    // Despite its name, this field is bound to ccime, not ime; it sits at (3,6) next to
    // labelControl30.
    ime1.setAttributeName("ccime");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(ime1, gridBagConstraints);

    // Bound to ccprezime at (5,6), labelled by labelControl21 at (4,6).
    textControl15.setAttributeName("ccprezime");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl15, gridBagConstraints);

    labelControl33.setText("PDV");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl33, gridBagConstraints);

    labelControl34.setLabel("Zabp");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl34, gridBagConstraints);

    // Form toolbar: the form's own buttons come first, then the four icon buttons that delegate to
    // formController.
    jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Listens for mouse release rather than for an action, so the focus move and the enabling of
    // the two change buttons happen only on a mouse click. The Form's own insert handling comes
    // separately, through setInsertButton.
    insertButton2.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertButton2MouseReleased(evt);
      }
    });

    jPanel6.add(insertButton2);

    editButton2.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        editButton2MouseReleased(evt);
      }
    });

    jPanel6.add(editButton2);

    // Runs when the copy button fires; it clears the copied naziv and lozinka in
    // copyButton2ActionPerformed.
    copyButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        copyButton2ActionPerformed(evt);
      }
    });

    jPanel6.add(copyButton2);

    jPanel6.add(saveButton3);

    // Replaces a plain reload with a confirmation, handled in reloadButton3ActionPerformed.
    reloadButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton3ActionPerformed(evt);
      }
    });

    jPanel6.add(reloadButton3);

    jPanel6.add(navigatorBar3);

    // Fixed at 32 by 32 pixels, both minimum and preferred, so the FlowLayout toolbar cannot
    // shrink the icon button.
    izmenaKorisnika.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
    izmenaKorisnika.setToolTipText("<html>Promeni ime<br>\nkorisnika</html> ");
    izmenaKorisnika.setAlignmentY(0.0F);
    izmenaKorisnika.setFocusable(false);
    izmenaKorisnika.setMargin(new Insets(0, 0, 0, 0));
    izmenaKorisnika.setMinimumSize(new Dimension(32, 32));
    izmenaKorisnika.setPreferredSize(new Dimension(32, 32));
    izmenaKorisnika.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        izmenaKorisnikaActionPerformed(evt);
      }
    });
    jPanel6.add(izmenaKorisnika);

    // Enabled and disabled together with izmenaKorisnika by the insert and edit mouse handlers.
    izmenaLozinke.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
    izmenaLozinke.setToolTipText("<html>Promeni lozinku<br>\nkorisnika</html>");
    izmenaLozinke.setAlignmentY(0.0F);
    izmenaLozinke.setFocusable(false);
    izmenaLozinke.setMargin(new Insets(0, 0, 0, 0));
    izmenaLozinke.setPreferredSize(new Dimension(32, 32));
    izmenaLozinke.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        izmenaLozinkeActionPerformed(evt);
      }
    });
    jPanel6.add(izmenaLozinke);

    // Single-record action; it delegates to formController.upisPostgresUser.
    upisUpostgres.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
    upisUpostgres.setToolTipText("<html>Upiši referenta u<br>\nPostgres korisnike</html>");
    upisUpostgres.setAlignmentY(0.0F);
    upisUpostgres.setFocusable(false);
    upisUpostgres.setMargin(new Insets(0, 0, 0, 0));
    upisUpostgres.setPreferredSize(new Dimension(32, 32));
    upisUpostgres.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        upisUpostgresActionPerformed(evt);
      }
    });
    jPanel6.add(upisUpostgres);

    // Bulk counterpart of the previous button; it delegates to formController.upisPostgresUsere.
    upisUpostgres1.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
    upisUpostgres1.setToolTipText("<html>Upiši referente u<br>\nPostgres korisnike</html>");
    upisUpostgres1.setAlignmentY(0.0F);
    upisUpostgres1.setFocusable(false);
    upisUpostgres1.setMargin(new Insets(0, 0, 0, 0));
    upisUpostgres1.setPreferredSize(new Dimension(32, 32));
    upisUpostgres1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        upisUpostgres1ActionPerformed(evt);
      }
    });
    jPanel6.add(upisUpostgres1);

    // Toolbar above the form, both at their preferred sizes, with the toolbar fixed at 488 pixels
    // wide; zero gaps keep them flush.
    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 488, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    // The first tab holds the detail form, and the next five hold the child grids in the order
    // they are added.
    jTabbedPane2.addTab("Opšti podaci", jPanel3);

    // Each child toolbar has the full set of insert, edit, delete, reload, save, export and
    // navigation controls, because child rows are edited directly in their grid.
    jPanel14.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel14.add(insertButton6);

    jPanel14.add(editButton6);

    jPanel14.add(deleteButton6);

    reloadButton6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton6ActionPerformed(evt);
      }
    });

    jPanel14.add(reloadButton6);

    jPanel14.add(saveButton2);

    jPanel14.add(exportButton5);

    jPanel14.add(navigatorBar5);

    // With autoLoadData false, the grid starts empty and loads only when reloadData is called,
    // here through reloadButton6 or from code that reaches it through getGridVezaSubjekt.
    gridVezaSubjekt.setAutoLoadData(false);
    gridVezaSubjekt.setDeleteButton(deleteButton6);
    gridVezaSubjekt.setEditButton(editButton6);
    gridVezaSubjekt.setExportButton(exportButton5);
    gridVezaSubjekt.setInsertButton(insertButton6);
    gridVezaSubjekt.setNavBar(navigatorBar5);
    gridVezaSubjekt.setReloadButton(reloadButton6);
    gridVezaSubjekt.setSaveButton(saveButton2);
    gridVezaSubjekt.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiSubjektiVO");
    // The hidden referentiId column carries the master key in each child row. It is editable on
    // insert and edit, so a value can be written into new and changed rows even though users never
    // see it.
    integerColumn12.setColumnName("referentiId");
    integerColumn12.setColumnVisible(false);
    integerColumn12.setEditableOnEdit(true);
    integerColumn12.setEditableOnInsert(true);
    gridVezaSubjekt.getColumnContainer().add(integerColumn12);

    // The row's own id. It is not required, so a new row passes the grid's check while this value
    // is still empty.
    integerColumn11.setColumnName("referentiSubjektiId");
    integerColumn11.setColumnRequired(false);
    integerColumn11.setColumnVisible(false);
    integerColumn11.setEditableOnInsert(true);
    integerColumn11.setHeaderColumnName("Id");
    gridVezaSubjekt.getColumnContainer().add(integerColumn11);

    // The foreign key subjektiId ties this column to its lookup: choosing an entry copies the
    // linked attributes set up in jBinit. NullAsDefaultValue starts a new row with no subject
    // rather than a preselected one.
    vezaSubjekt.setColumnName("subjektiId");
    vezaSubjekt.setColumnSortable(true);
    vezaSubjekt.setEditableOnEdit(true);
    vezaSubjekt.setEditableOnInsert(true);
    vezaSubjekt.setForeignKeyAttributeName("subjektiId");
    vezaSubjekt.setHeaderColumnName("Subjekt");
    vezaSubjekt.setNullAsDefaultValue(true);
    vezaSubjekt.setPreferredWidth(450);
    gridVezaSubjekt.getColumnContainer().add(vezaSubjekt);

    // The toolbar is fixed at 393 pixels wide and the grid at 518. Vertically the grid starts at
    // 192 and can grow up to Short.MAX_VALUE to fill the tab.
    GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
    jPanel5.setLayout(jPanel5Layout);
    jPanel5Layout.setHorizontalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, 393, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridVezaSubjekt, GroupLayout.PREFERRED_SIZE, 518, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    jPanel5Layout.setVerticalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridVezaSubjekt, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );

    jTabbedPane2.addTab("Subjekti", jPanel5);

    jPanel15.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel15.add(insertButton7);

    jPanel15.add(editButton7);

    jPanel15.add(deleteButton7);

    reloadButton7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton7ActionPerformed(evt);
      }
    });

    jPanel15.add(reloadButton7);

    jPanel15.add(saveButton4);

    jPanel15.add(exportButton6);

    jPanel15.add(navigatorBar6);

    // Same wiring as the Subjekti tab, with its own buttons and ReferentiObjektiVO rows.
    gridVezaObjekti.setAutoLoadData(false);
    gridVezaObjekti.setDeleteButton(deleteButton7);
    gridVezaObjekti.setEditButton(editButton7);
    gridVezaObjekti.setExportButton(exportButton6);
    gridVezaObjekti.setInsertButton(insertButton7);
    gridVezaObjekti.setNavBar(navigatorBar6);
    gridVezaObjekti.setReloadButton(reloadButton7);
    gridVezaObjekti.setSaveButton(saveButton4);
    gridVezaObjekti.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiObjektiVO");
    // The column name is read from the NbBundle rather than written inline. It must name an
    // attribute of ReferentiObjektiVO for the column to bind.
    integerColumn13.setColumnName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.integerColumn13.columnName")); // NOI18N
    integerColumn13.setColumnVisible(false);
    integerColumn13.setEditableOnEdit(true);
    integerColumn13.setEditableOnInsert(true);
    gridVezaObjekti.getColumnContainer().add(integerColumn13);

    integerColumn14.setColumnName("referentiObjektiId");
    integerColumn14.setColumnRequired(false);
    integerColumn14.setColumnVisible(false);
    integerColumn14.setEditableOnInsert(true);
    integerColumn14.setHeaderColumnName("Id");
    gridVezaObjekti.getColumnContainer().add(integerColumn14);

    // The foreign key objektiId links picks from comboLocatorObjekt into the row, and a new row
    // starts with it empty.
    vezaObjekt.setColumnName("objektiId");
    vezaObjekt.setColumnSortable(true);
    vezaObjekt.setEditableOnEdit(true);
    vezaObjekt.setEditableOnInsert(true);
    vezaObjekt.setForeignKeyAttributeName("objektiId");
    vezaObjekt.setHeaderColumnName("Objekt");
    vezaObjekt.setNullAsDefaultValue(true);
    vezaObjekt.setPreferredWidth(450);
    gridVezaObjekti.getColumnContainer().add(vezaObjekt);

    // Same layout as the Subjekti tab, except the grid is 500 pixels wide.
    GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
    jPanel2.setLayout(jPanel2Layout);
    jPanel2Layout.setHorizontalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, 393, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridVezaObjekti, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    jPanel2Layout.setVerticalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridVezaObjekti, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );

    jTabbedPane2.addTab("Objekti", jPanel2);

    jPanel16.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel16.add(insertButton8);

    jPanel16.add(editButton8);

    jPanel16.add(deleteButton8);

    reloadButton8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton8ActionPerformed(evt);
      }
    });

    jPanel16.add(reloadButton8);

    jPanel16.add(saveButton5);

    jPanel16.add(exportButton7);

    jPanel16.add(navigatorBar7);

    // Same wiring again, for ReferentiVrstaDokumentaVO rows.
    gridVezaVrstaDokumenta.setAutoLoadData(false);
    gridVezaVrstaDokumenta.setDeleteButton(deleteButton8);
    gridVezaVrstaDokumenta.setEditButton(editButton8);
    gridVezaVrstaDokumenta.setExportButton(exportButton7);
    gridVezaVrstaDokumenta.setInsertButton(insertButton8);
    gridVezaVrstaDokumenta.setNavBar(navigatorBar7);
    gridVezaVrstaDokumenta.setReloadButton(reloadButton8);
    gridVezaVrstaDokumenta.setSaveButton(saveButton5);
    gridVezaVrstaDokumenta.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiVrstaDokumentaVO");
    integerColumn15.setColumnName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.integerColumn15.columnName")); // NOI18N
    integerColumn15.setColumnVisible(false);
    integerColumn15.setEditableOnEdit(true);
    integerColumn15.setEditableOnInsert(true);
    gridVezaVrstaDokumenta.getColumnContainer().add(integerColumn15);

    integerColumn16.setColumnName("referentiVrstaDokumentaId");
    integerColumn16.setColumnRequired(false);
    integerColumn16.setColumnVisible(false);
    integerColumn16.setEditableOnInsert(true);
    integerColumn16.setHeaderColumnName("Id");
    gridVezaVrstaDokumenta.getColumnContainer().add(integerColumn16);

    // The foreign key vrstaDokumentaId links picks into the row; both the id and the name are
    // visible in the lookup.
    vezaVrstaDokumenta.setColumnName("vrstaDokumentaId");
    vezaVrstaDokumenta.setColumnSortable(true);
    vezaVrstaDokumenta.setEditableOnEdit(true);
    vezaVrstaDokumenta.setEditableOnInsert(true);
    vezaVrstaDokumenta.setForeignKeyAttributeName("vrstaDokumentaId");
    vezaVrstaDokumenta.setHeaderColumnName("Vrsta dokumenta");
    vezaVrstaDokumenta.setNullAsDefaultValue(true);
    vezaVrstaDokumenta.setPreferredWidth(450);
    gridVezaVrstaDokumenta.getColumnContainer().add(vezaVrstaDokumenta);

    GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
    jPanel4.setLayout(jPanel4Layout);
    jPanel4Layout.setHorizontalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel16, GroupLayout.PREFERRED_SIZE, 393, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridVezaVrstaDokumenta, GroupLayout.PREFERRED_SIZE, 518, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    jPanel4Layout.setVerticalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel16, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridVezaVrstaDokumenta, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );

    jTabbedPane2.addTab("Vrsta dokumenta", jPanel4);

    jPanel17.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel17.add(insertButton9);

    jPanel17.add(editButton9);

    jPanel17.add(deleteButton9);

    reloadButton9.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton9ActionPerformed(evt);
      }
    });

    jPanel17.add(reloadButton9);

    jPanel17.add(saveButton6);

    jPanel17.add(exportButton8);

    jPanel17.add(navigatorBar8);

    // Same wiring, for ReferentiProizvodjaciVO rows; both integer column names come from the
    // NbBundle.
    gridVezaProizvodjaci.setAutoLoadData(false);
    gridVezaProizvodjaci.setDeleteButton(deleteButton9);
    gridVezaProizvodjaci.setEditButton(editButton9);
    gridVezaProizvodjaci.setExportButton(exportButton8);
    gridVezaProizvodjaci.setInsertButton(insertButton9);
    gridVezaProizvodjaci.setNavBar(navigatorBar8);
    gridVezaProizvodjaci.setReloadButton(reloadButton9);
    gridVezaProizvodjaci.setSaveButton(saveButton6);
    gridVezaProizvodjaci.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiProizvodjaciVO");
    integerColumn17.setColumnName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.integerColumn17.columnName")); // NOI18N
    integerColumn17.setColumnVisible(false);
    integerColumn17.setEditableOnEdit(true);
    integerColumn17.setEditableOnInsert(true);
    gridVezaProizvodjaci.getColumnContainer().add(integerColumn17);

    integerColumn18.setColumnName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.integerColumn18.columnName")); // NOI18N
    integerColumn18.setColumnRequired(false);
    integerColumn18.setColumnVisible(false);
    integerColumn18.setEditableOnInsert(true);
    integerColumn18.setHeaderColumnName("Id");
    gridVezaProizvodjaci.getColumnContainer().add(integerColumn18);

    // The foreign key proizvodjaciId links picks into the row; the lookup shows name and place,
    // with the id hidden.
    vezaProizvodjac.setColumnName("proizvodjaciId");
    vezaProizvodjac.setColumnSortable(true);
    vezaProizvodjac.setEditableOnEdit(true);
    vezaProizvodjac.setEditableOnInsert(true);
    vezaProizvodjac.setForeignKeyAttributeName("proizvodjaciId");
    vezaProizvodjac.setHeaderColumnName("Proizvođač");
    vezaProizvodjac.setNullAsDefaultValue(true);
    vezaProizvodjac.setPreferredWidth(450);
    gridVezaProizvodjaci.getColumnContainer().add(vezaProizvodjac);

    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, 393, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridVezaProizvodjaci, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    jPanel7Layout.setVerticalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridVezaProizvodjaci, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );

    jTabbedPane2.addTab("Proizvođači", jPanel7);

    jPanel18.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel18.add(insertButton10);

    jPanel18.add(editButton10);

    jPanel18.add(deleteButton10);

    reloadButton10.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton10ActionPerformed(evt);
      }
    });

    jPanel18.add(reloadButton10);

    jPanel18.add(saveButton7);

    jPanel18.add(exportButton9);

    jPanel18.add(navigatorBar9);

    // Same wiring, for ReferentiProdajnaMestaVO rows.
    gridVezaProdajnaMesta.setAutoLoadData(false);
    gridVezaProdajnaMesta.setDeleteButton(deleteButton10);
    gridVezaProdajnaMesta.setEditButton(editButton10);
    gridVezaProdajnaMesta.setExportButton(exportButton9);
    gridVezaProdajnaMesta.setInsertButton(insertButton10);
    gridVezaProdajnaMesta.setNavBar(navigatorBar9);
    gridVezaProdajnaMesta.setReloadButton(reloadButton10);
    gridVezaProdajnaMesta.setSaveButton(saveButton7);
    gridVezaProdajnaMesta.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaVO");
    integerColumn19.setColumnName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.integerColumn19.columnName")); // NOI18N
    integerColumn19.setColumnVisible(false);
    integerColumn19.setEditableOnEdit(true);
    integerColumn19.setEditableOnInsert(true);
    gridVezaProdajnaMesta.getColumnContainer().add(integerColumn19);

    integerColumn20.setColumnName(NbBundle.getMessage(ReferentiFrame.class, "ReferentiFrame.integerColumn20.columnName")); // NOI18N
    integerColumn20.setColumnRequired(false);
    integerColumn20.setColumnVisible(false);
    integerColumn20.setEditableOnInsert(true);
    integerColumn20.setHeaderColumnName("Id");
    gridVezaProdajnaMesta.getColumnContainer().add(integerColumn20);

    // The foreign key prodajnaMestaId links picks into the row; a new row starts with no sales
    // point chosen.
    vezaProdajnaMesta.setColumnName("prodajnaMestaId");
    vezaProdajnaMesta.setColumnSortable(true);
    vezaProdajnaMesta.setEditableOnEdit(true);
    vezaProdajnaMesta.setEditableOnInsert(true);
    vezaProdajnaMesta.setForeignKeyAttributeName("prodajnaMestaId");
    vezaProdajnaMesta.setHeaderColumnName("Prodajno mesto");
    vezaProdajnaMesta.setNullAsDefaultValue(true);
    vezaProdajnaMesta.setPreferredWidth(450);
    gridVezaProdajnaMesta.getColumnContainer().add(vezaProdajnaMesta);

    // Same shape as the other tabs, except the grid is listed first in the horizontal group and no
    // trailing gap follows it vertically. The vertical order, with the toolbar above the grid, is
    // what sets the visual order.
    GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
    jPanel8.setLayout(jPanel8Layout);
    jPanel8Layout.setHorizontalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(gridVezaProdajnaMesta, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel18, GroupLayout.PREFERRED_SIZE, 393, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    jPanel8Layout.setVerticalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel18, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridVezaProdajnaMesta, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
    );

    jTabbedPane2.addTab("Prodajna mesta", jPanel8);

    // Toolbar, master grid and tab pane are stacked. Only the master grid stretches vertically,
    // from 108 up to Short.MAX_VALUE, while the tab pane stays fixed at 254, so all extra height
    // goes to the master list.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridReferenti, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 588, GroupLayout.PREFERRED_SIZE)
          .addComponent(jTabbedPane2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridReferenti, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Re-links first so the form uses a fresh key set. clearData then empties the grid before
   * reloadData asks gridController for rows again.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
    poveziSaGrid();
    gridReferenti.clearData();
    gridReferenti.reloadData();
  }//GEN-LAST:event_reloadButton1ActionPerformed

  /**
   * When inserting, the name and password fields are editable, so focus goes to korisnik and the
   * two change buttons are disabled.
   */
  private void insertButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
    korisnik.requestFocus();
    izmenaKorisnika.setEnabled(false);
    izmenaLozinke.setEnabled(false);
  }//GEN-LAST:event_insertButton2MouseReleased

  /**
   * When editing, korisnik and lozinka are locked, so focus goes to ime instead, and the change
   * buttons become the only way to alter name or password.
   */
  private void editButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
    ime.requestFocus();
    izmenaKorisnika.setEnabled(true);
    izmenaLozinke.setEnabled(true);
  }//GEN-LAST:event_editButton2MouseReleased

  /**
   * Reads the form's current ReferentiVO and blanks lozinka and naziv, so a copy keeps every other
   * field of the source but needs a new user name and password. Both are required, so saving while
   * they are empty fails the form's check.
   */
  private void copyButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton2ActionPerformed
    ReferentiVO vo = (ReferentiVO) formPanel.getVOModel().getValueObject();
    vo.setLozinka("");
    vo.setNaziv("");
    korisnik.requestFocus();
  }//GEN-LAST:event_copyButton2ActionPerformed

  private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
    // Asks for confirmation before abandoning unsaved edits.
    NotifyDescriptor d= new NotifyDescriptor.Confirmation(("Da li obustavljate promerne ?"), "Prekid ažuriranja", NotifyDescriptor.Confirmation.YES_NO_OPTION);

    // Only YES abandons the edits; NO, or closing the dialog, gives something other than
    // YES_OPTION and leaves the form as it is.
    if  (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION){
      formPanel.setMode(Consts.READONLY);

      // With an empty master grid there is no row to reload, so only the mode is reset. Otherwise
      // the link is rebuilt and the form reloads the selected row.
      if (gridReferenti.getVOListTableModel().getRowCount()>0){
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
        formPanel.reload();
      }
    }
  }//GEN-LAST:event_reloadButton3ActionPerformed

  /**
   * Delegates to the form controller; the button is enabled only after an edit click, as set by
   * editButton2MouseReleased.
   */
  private void izmenaKorisnikaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izmenaKorisnikaActionPerformed
    formController.promenaKorisnika();
  }//GEN-LAST:event_izmenaKorisnikaActionPerformed

  /**
   * Delegates to the form controller; like izmenaKorisnika, it is disabled by an insert click and
   * enabled by an edit click.
   */
  private void izmenaLozinkeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izmenaLozinkeActionPerformed
    formController.promenaLozinke();
  }//GEN-LAST:event_izmenaLozinkeActionPerformed

  /**
   * Only Enter does anything here. An empty field keeps focus; any other text is handed to
   * unesenNazivGrupe.
   */
  private void nazivGrupePoslaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nazivGrupePoslaKeyReleased
    if (evt.getKeyCode()==KeyEvent.VK_ENTER){
     if (this.nazivGrupePosla.getText().length()==0){
       nazivGrupePosla.requestFocus();
     }else{
       formController.unesenNazivGrupe();
     }
    }

  }//GEN-LAST:event_nazivGrupePoslaKeyReleased

  /**
   * The search button passes an empty string to pretragaGrupePosla, unlike the Enter path, which
   * goes through unesenNazivGrupe.
   */
  private void izaberiPosaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiPosaoActionPerformed
      formController.pretragaGrupePosla("");
  }//GEN-LAST:event_izaberiPosaoActionPerformed

  /**
   * Single-record Postgres action, delegated to the form controller.
   */
  private void upisUpostgresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_upisUpostgresActionPerformed
    formController.upisPostgresUser();
  }//GEN-LAST:event_upisUpostgresActionPerformed

  /**
   * Bulk Postgres action, delegated to the form controller.
   */
  private void upisUpostgres1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_upisUpostgres1ActionPerformed
    formController.upisPostgresUsere();
  }//GEN-LAST:event_upisUpostgres1ActionPerformed

  /**
   * Empties the grid, then reloads it through the tab's controller, which also acts as its data
   * locator; rows from before the reload do not remain.
   */
  private void reloadButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton6ActionPerformed
    gridVezaSubjekt.clearData();
    gridVezaSubjekt.reloadData();
  }//GEN-LAST:event_reloadButton6ActionPerformed

  /**
   * Same clear-then-reload for the Objekti tab.
   */
  private void reloadButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton7ActionPerformed
    gridVezaObjekti.clearData();
    gridVezaObjekti.reloadData();
  }//GEN-LAST:event_reloadButton7ActionPerformed

  /**
   * Same clear-then-reload for the document-type tab.
   */
  private void reloadButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton8ActionPerformed
    gridVezaVrstaDokumenta.clearData();
    gridVezaVrstaDokumenta.reloadData();
  }//GEN-LAST:event_reloadButton8ActionPerformed

  /**
   * Same clear-then-reload for the Proizvođači tab.
   */
  private void reloadButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton9ActionPerformed
    gridVezaProizvodjaci.clearData();
    gridVezaProizvodjaci.reloadData();
  }//GEN-LAST:event_reloadButton9ActionPerformed

  /**
   * Same clear-then-reload for the Prodajna mesta tab.
   */
  private void reloadButton10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton10ActionPerformed
    gridVezaProdajnaMesta.clearData();
    gridVezaProdajnaMesta.reloadData();
  }//GEN-LAST:event_reloadButton10ActionPerformed
  /**
   * Declared final because jBinit, which runs from the constructor, calls it, so a subclass cannot
   * override it and run before its own fields are set. It builds the one-element key set
   * {referentiId} and links formPanel to gridReferenti with it, passing navigatorBar3 from the
   * form toolbar. The key must match the hidden referentiId column in the master grid.
   */
  public final void poveziSaGrid() {
    pkReferent=new HashSet();
    pkReferent.add("referentiId");
    formPanel.linkGrid(gridReferenti, pkReferent, true, true, true, navigatorBar3);
  }

  /**
   * Saves the form. On success it switches straight into copy mode so the next record starts from
   * the saved one, and focus returns to korisnik. On failure it shows a message dialog and returns
   * focus to korisnik only if the dialog is closed with OK.
   */
  public void snimiPodatke() {

      if (formPanel.save()) {
        formPanel.copy();
        this.korisnik.requestFocus();
      } else {
        NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
          this.korisnik.requestFocus();
        }
      }
  }
   /**
    * Writes the name into the current ReferentiVO and into the nazivGrupePosla control, using
    * setText and then setValue from the VO, so the control and the model show the same string. The
    * parameter named korisnik holds that name. The form must already hold a value object: with
    * none, the cast yields null and the setter throws NullPointerException.
    */
   public void setNazivPosla(String korisnik){
    ReferentiVO vo = (ReferentiVO) formPanel.getVOModel().getValueObject();
    vo.setNazivGrupePosla(korisnik);
    nazivGrupePosla.setText(korisnik);
    nazivGrupePosla.setValue(vo.getNazivGrupePosla());
  }
  /**
   * Stores the id only in the current value object; no control is bound to grupePoslaId, so
   * nothing on screen changes. It has the same precondition as setNazivPosla: a missing value
   * object causes NullPointerException.
   */
  public void setIdPosla(int idPosla){
    ReferentiVO vo = (ReferentiVO) formPanel.getVOModel().getValueObject();
    vo.setGrupePoslaId(idPosla);
  }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private ComboBoxVOControl comboBoxVOControlMeni;
  /**
   * Bound to tabelaMeniWeb and fed by menuTabelaWebComboLocator.
   */
  private ComboBoxVOControl comboBoxVOControlMeniWeb;
  private CopyButton copyButton2;
  private DeleteButton deleteButton1;
  private DeleteButton deleteButton10;
  private DeleteButton deleteButton6;
  private DeleteButton deleteButton7;
  private DeleteButton deleteButton8;
  private DeleteButton deleteButton9;
  private EditButton editButton10;
  private EditButton editButton2;
  private EditButton editButton6;
  private EditButton editButton7;
  private EditButton editButton8;
  private EditButton editButton9;
  private ExportButton exportButton1;
  private ExportButton exportButton5;
  private ExportButton exportButton6;
  private ExportButton exportButton7;
  private ExportButton exportButton8;
  private ExportButton exportButton9;
  private FilterButton filterButton1;
  /**
   * The detail form: linked to gridReferenti in poveziSaGrid and driven by formController.
   */
  private Form formPanel;
  /**
   * The master grid, whose hidden referentiId column holds the key that poveziSaGrid links on.
   */
  private GridControl gridReferenti;
  private GridControl gridVezaObjekti;
  private GridControl gridVezaProdajnaMesta;
  private GridControl gridVezaProizvodjaci;
  private GridControl gridVezaSubjekt;
  private GridControl gridVezaVrstaDokumenta;
  private TextControl ime;
  private TextControl ime1;
  private InsertButton insertButton10;
  private InsertButton insertButton2;
  private InsertButton insertButton6;
  private InsertButton insertButton7;
  private InsertButton insertButton8;
  private InsertButton insertButton9;
  private IntegerColumn integerColumn1;
  private IntegerColumn integerColumn11;
  private IntegerColumn integerColumn12;
  private IntegerColumn integerColumn13;
  private IntegerColumn integerColumn14;
  private IntegerColumn integerColumn15;
  private IntegerColumn integerColumn16;
  private IntegerColumn integerColumn17;
  private IntegerColumn integerColumn18;
  private IntegerColumn integerColumn19;
  private IntegerColumn integerColumn20;
  private JButton izaberiPosao;
  private JButton izmenaKorisnika;
  private JButton izmenaLozinke;
  private JPanel jPanel1;
  private JPanel jPanel14;
  private JPanel jPanel15;
  private JPanel jPanel16;
  private JPanel jPanel17;
  private JPanel jPanel18;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JTabbedPane jTabbedPane2;
  /**
   * Bound to attribute naziv; it gets focus after insert, copy and save.
   */
  private TextControl korisnik;
  private LabelControl labelControl12;
  private LabelControl labelControl13;
  private LabelControl labelControl14;
  private LabelControl labelControl15;
  private LabelControl labelControl16;
  private LabelControl labelControl17;
  private LabelControl labelControl18;
  private LabelControl labelControl19;
  private LabelControl labelControl20;
  private LabelControl labelControl21;
  private LabelControl labelControl22;
  private LabelControl labelControl23;
  private LabelControl labelControl24;
  private LabelControl labelControl25;
  private LabelControl labelControl26;
  private LabelControl labelControl27;
  private LabelControl labelControl28;
  private LabelControl labelControl29;
  private LabelControl labelControl30;
  private LabelControl labelControl31;
  private LabelControl labelControl32;
  private LabelControl labelControl33;
  private LabelControl labelControl34;
  /**
   * Bound to attribute lozinka; copyButton2ActionPerformed blanks its value object field on copy.
   */
  private PasswordControl lozinka;
  private NavigatorBar navigatorBar1;
  /**
   * The form toolbar's navigator, passed to linkGrid rather than set on any grid.
   */
  private NavigatorBar navigatorBar3;
  private NavigatorBar navigatorBar5;
  private NavigatorBar navigatorBar6;
  private NavigatorBar navigatorBar7;
  private NavigatorBar navigatorBar8;
  private NavigatorBar navigatorBar9;
  /**
   * Set both by typing and by setNazivPosla; pressing Enter here calls
   * formController.unesenNazivGrupe.
   */
  private TextControl nazivGrupePosla;
  private NumericControl numericControl2;
  private ComboBoxControl odvajaRobu;
  private ComboBoxControl ovlascenjeMeni;
  private ComboBoxControl ovlascenjeSubjekt;
  private ComboBoxControl partneriZabrana;
  private ComboBoxControl prijavaPdv;
  private ComboBoxControl primaRobu;
  /**
   * Bound to ovlascenjeRasknjizi and domain RASKNJIZI, whose codes are strings.
   */
  private ComboBoxControl rasknjizi;
  private ReloadButton reloadButton1;
  private ReloadButton reloadButton10;
  private ReloadButton reloadButton3;
  private ReloadButton reloadButton6;
  private ReloadButton reloadButton7;
  private ReloadButton reloadButton8;
  private ReloadButton reloadButton9;
  private ComboBoxControl salon;
  private SaveButton saveButton2;
  private SaveButton saveButton3;
  private SaveButton saveButton4;
  private SaveButton saveButton5;
  private SaveButton saveButton6;
  private SaveButton saveButton7;
  private TextColumn textColumn1;
  private TextColumn textColumn2;
  private TextColumn textColumn3;
  private TextColumn textColumn4;
  private TextColumn textColumn5;
  private TextControl textControl10;
  private TextControl textControl11;
  private TextControl textControl12;
  private TextControl textControl13;
  private TextControl textControl14;
  private TextControl textControl15;
  private TextControl textControl9;
  private JButton upisUpostgres;
  private JButton upisUpostgres1;
  private ComboVOColumn vezaObjekt;
  private ComboVOColumn vezaProdajnaMesta;
  private ComboVOColumn vezaProizvodjac;
  private ComboVOColumn vezaSubjekt;
  private ComboVOColumn vezaVrstaDokumenta;
  /**
   * Lookup combo whose parent links fill vrstaId and nazivVrste in the form's value object.
   */
  private ComboBoxVOControl vrstaId;
  // End of variables declaration//GEN-END:variables

}
