/*
 * Builds the Swing panel for editing subjects and their related records: profit centres, objects,
 * locations, points of sale, contacts and the SubjektiTekuci grid. The constructor first creates
 * the grid controllers, handing each one this panel. It then lets initComponents create the
 * controls, wires every grid and form to its controller, and sets up three lookup combos. Next it
 * registers the code-to-label domains, installs client settings with the SR language and binds
 * combo controls to those domains. The getters hand individual controls and controllers to any
 * code that holds this panel, which includes every controller built here.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.util.Hashtable;
import java.util.Properties;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.zaltefen.lasta.lastampkasaapi.FiskalniUredjajiComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.PosStampaciComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.VageBarKodComboDataLocator;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.util.client.ClientSettings;

public class SubjektGridFrame extends JPanel {
  /**
   * Controller and locator fields are package-private and are assigned only in the constructor;
   * each controller object keeps a reference back to this panel.
   */
  SubjektGridController controller = null;
  ProfitniCentriGridController pccontroller = null;
  ObjektiGridController objcontroller = null;
  SubjektDetaljFrameController dataController = null;
  SubjektiTekuciGridController subTekcontroller = null;
  SubjektiKontaktiGridController subKontcontroller = null;
  SubjektiKontaktiDetaljFrameController kontaktController = null;
  ProfitniCentarDetaljFrameController pcDetaljcontroller = null;
  ObjektiDetaljFrameController objDetaljcontroller = null;
  LokacijeGridController lokacijeGridController = null;
  ProdajnaMestaGridController prodMestaGridController = null;
  ProdajnaMestaDetaljFrameController prodMestaFrameController = null;
  FiskalniUredjajiComboDataLocator furedjComboLocator = null;
  PosStampaciComboDataLocator postComboLocator = null;
  VageBarKodComboDataLocator vagaCombiDataLocator = null;
  /**
   * Control fields stay null until initComponents assigns them, so nothing may touch them earlier
   * in the constructor.
   */
  private ComboBoxControl comboBoxControlCena;
  private ComboBoxControl comboBoxControlNacinKolicina;
  private ComboBoxControl comboBoxControlPopust;
  private ComboBoxControl comboBoxControlRadiVan;
  private ComboBoxControl comboBoxControlStatusBrisanja;
  private ComboBoxVOControl fiskalniUredjajiIdCombo;
  private GridControl gridKontakti;
  private GridControl gridLokacije;
  private GridControl gridObj;
  private GridControl gridPc;
  private GridControl gridProdajnaMesta;
  private GridControl gridSubjekti;
  private GridControl gridTekuci;
  private JTabbedPane jTabbedPane2;
  private JTabbedPane jTabbedPane4;
  private JTabbedPane jTabbedPaneObjekti;
  private TextControl kontakt;
  private TextControl kratakNaziv;
  private Form mainPanel;
  private CheckBoxControl naRacCheckBox;
  private TextControl nazivObjekta;
  private TextControl nazivPc;
  private TextControl nazivPm;
  private Form objektiPanel;
  private CheckBoxControl pdvCheckBoxControl;
  private ComboBoxVOControl posStampaciIdCombo;
  private Form prodajnaMestaPanel;
  private Form profitniCentriPanel;
  private NumericControl sifraObj;
  private NumericControl sifraPc;
  private TextControl sifraPm1;
  private NumericControl sifraSubjekta;
  private ComboColumn statusPcCombo;
  private ComboBoxControl statusPcFrame;
  private Form subKontaktPanel;
  private ComboColumn tipKontaktaCombo;
  private ComboBoxControl tipKontaktaComboFrame;
  private ComboBoxVOControl vageBarkodIdCombo;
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
    mainPanel.setMode(0);

    kontaktController = new SubjektiKontaktiDetaljFrameController(this);
    subKontaktPanel.setFormController(kontaktController);
    // The contacts form starts read-only too, and its controller is a different object from
    // subKontcontroller, which drives the contacts grid.
    subKontaktPanel.setMode(0);

    pcDetaljcontroller = new ProfitniCentarDetaljFrameController(this);
    profitniCentriPanel.setFormController(pcDetaljcontroller);
    profitniCentriPanel.setMode(0);

    objDetaljcontroller = new ObjektiDetaljFrameController(this);
    objektiPanel.setFormController(objDetaljcontroller);
    objektiPanel.setMode(0);

    gridProdajnaMesta.setController(prodMestaGridController);
    gridProdajnaMesta.setGridDataLocator(prodMestaGridController);
    gridProdajnaMesta.setOrderWithLoadData(false);
    // The points-of-sale grid and detail form are wired last, but they follow the same
    // grid-then-form pattern as the others.
    prodMestaFrameController = new ProdajnaMestaDetaljFrameController(this);
    prodajnaMestaPanel.setFormController(prodMestaFrameController);
    prodajnaMestaPanel.setMode(0);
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

}
