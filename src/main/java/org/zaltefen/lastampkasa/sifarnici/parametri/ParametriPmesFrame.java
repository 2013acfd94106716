/*
 * Builds a Swing panel for viewing and editing one sales point's settings: fiscal server address
 * and credentials, POS printer options, LPFR values, the site address and a POS terminal address.
 * A header OpenSwing Form holds a sales-point lookup combo and is driven by
 * ParametriPmesZaglavljeFrameController. A detail Form bound to ParametriProdjnoMestoVO is driven
 * by ParametriPmesFrameController through the Edit, Save and Reload buttons. jBinit builds the
 * controls first, then wires the lookup locators, attaches both controllers in read-only mode,
 * registers the value domains behind the plain combo boxes, and finally queues the header form's
 * switch to insert mode.
 */
package org.zaltefen.lastampkasa.sifarnici.parametri;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PosStampaciComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.ProdajnaMestaReferentComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * The panel owns every control and both forms. Both controllers get a reference to this panel in
 * jBinit, so the public getters and the package-visible fields below are how code in this package
 * can reach that shared state.
 */
public class ParametriPmesFrame extends JPanel {
    /**
     * Supplies the rows of the header sales-point combo. It is created in jBinit and is
     * package-visible, so it is null until the constructor has run that far.
     */
    ProdajnaMestaReferentComboDataLocator comboLocatorProdajnaMesta = null;
    /**
     * Header-form controller, built with this panel and attached to formZaglavljeSvedi. It is
     * assigned only once, in jBinit.
     */
    ParametriPmesZaglavljeFrameController zaglavljeController = null;
    /**
     * Detail-form controller for formTranStavke, also built with a reference to this panel. The
     * form calls it for its data operations.
     */
    ParametriPmesFrameController frameController = null;
    /**
     * Supplies the rows of the POS printer combo inside the detail form. No user value is passed
     * to it, unlike the sales-point locator.
     */
    PosStampaciComboDataLocator postComboLocator = null;
    HashSet pkMpKasaDok;
    HashSet pkMpKasaTran;
    /**
     * Backs comboBoxControlRadiVan through the domain id NACINSTAMPE. Like the other Domain
     * fields, it is assigned only in jBinit.
     */
    private Domain smenaDomain = null;
    private Domain vrstaQrCodaDomain = null;
    private Domain velicinaRolneDomain = null;
    private Domain vrstaFontaDomain = null;
    private Domain vpfrLpfrDomain = null;
    /**
     * Sales-point id stored for callers through setProdajnoMesto and getProdajnoMesto. It is null
     * until set, and nothing in this panel ties it to the header combo's selection.
     */
    private Integer prodajnoMestoId;

    /**
     * Domain with id KODNASTRANA behind comboBoxControlKodnaStrana. It maps the codes 0 to 4 to
     * their display labels.
     */
    private Domain kodnaStranaDomain;
    private Domain byteGsDomain;
    /**
     * Field initializers run before the constructor body, so the connection is requested from
     * Konekcija as soon as the panel is instantiated, before any control exists. Being final, it
     * stays the same object for the panel's lifetime.
     */
    private final java.sql.Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Its domain is attached by id in jBinit. A selection writes an integer code into the
     * kodnaStrana attribute, not the label text.
     */
    private ComboBoxControl comboBoxControlKodnaStrana;
    private ComboBoxControl comboBoxControlRadiVan;
    private ComboBoxControl comboBoxbyteGs;
    private ComboBoxControl comboBoxvelicinaRolne;
    private ComboBoxControl comboBoxvpfrLpfr;
    private ComboBoxControl comboBoxvrstaFonta;
    private ComboBoxControl comboBoxvrstaQrcoda;
    /**
     * Lookup combo on the header form, bound to prodajnaMestaId. Choosing a row copies the linked
     * lookup attributes into the header value object.
     */
    private ComboBoxVOControl comboProdajnaMestaId;
    private EditButton editButton1;
    /**
     * Detail form that holds all five parameter groups. Its value object is
     * ParametriProdjnoMestoVO, and its Edit, Save and Reload buttons are attached in
     * initComponents.
     */
    private Form formTranStavke;
    /**
     * Header form whose value object is SvediZaglavljeVO. Its only control is the sales-point
     * combo.
     */
    private Form formZaglavljeSvedi;
    private TextControl httpPosTerminal;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanelProdaja;
    private JTabbedPane jTabbedPaneProdaja;
    private NumericControl kolicina;
    private NumericControl kolicina1;
    private NumericControl kolicina2;
    private NumericControl kolicina3;
    private NumericControl kolicina4;
    private NumericControl kolicina5;
    private NumericControl kolicina6;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl2;
    private LabelControl labelControl20;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private LabelControl labelPopust;
    private LabelControl labelPopust1;
    private LabelControl labelPopust2;
    private LabelControl labelPopust3;
    private LabelControl labelPopust4;
    private LabelControl labelPopust5;
    private LabelControl labelPopust6;
    private LabelControl labelPopust7;
    private LabelControl labelPopust8;
    private LabelControl labelPopust9;
    private TextControl mestoProdaje;
    private TextControl mestoProdaje1;
    private TextControl mestoProdaje2;
    private NumericControl numericControl4;
    /**
     * PIN field of the LPFR group. jBinit hides it and its label right after creation, but it
     * stays bound to the pinLpfr attribute.
     */
    private TextControl pinLpfr;
    private LabelControl pinLpfrLaela;
    /**
     * POS printer lookup inside the detail form, bound to posStampaciId of
     * ParametriProdjnoMestoVO. Its links and visible columns are configured in jBinit.
     */
    private ComboBoxVOControl posStampaciIdCombo;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextControl sifraArtikla;
    private TextControl sifraArtikla1;
    private TextControl sifraArtikla2;
    private TextControl sifraArtikla3;
    private TextControl sifraArtikla4;
    private TextControl sifraArtikla5;
    private TextControl sifraArtikla7;
    private TextControl sifraArtikla8;
    /**
     * Default constructor
     */
    public ParametriPmesFrame() {

        // All setup happens in jBinit. Once the constructor returns, every control, both locators
        // and both controllers exist.
        jBinit();
    }

    /**
     * Component initialization.
     */
    private void jBinit()  {
                  // Enter prelazi na sledece polje
                  Set forwardKeys =
                    getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                  // The current forward-traversal set is copied into a new HashSet because the
                  // whole set is replaced below. Copying keeps the default Tab keys alongside the
                  // added Enter.
                  Set newForwardKeys = new HashSet(forwardKeys);
                  // Plain Enter with modifier mask 0. Shift+Enter and Ctrl+Enter are not added, so
                  // they do not move focus.
                  newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER , 0));
                  // Components that define no traversal keys of their own inherit this set from
                  // their parent, so Enter in such a field moves focus forward as Tab does.
                  setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,newForwardKeys);

          // The value domains are put into this table by id further down. This same table instance
          // is the one handed to ClientSettings.
          Hashtable domains = new Hashtable();
          Hashtable xmlFiles = new Hashtable();
          Properties lookupConf = new Properties();
                  ButtonsAuthorizations auth = new ButtonsAuthorizations();
          auth.addButtonAuthorization("F1", true, true, true);

          // Resource XML paths per language code. The code later passed to setLanguage must be one
          // of the keys put into xmlFiles.
          String noviXmlEn = "xml/Resources_en.xml";
          String noviXmlSr = "xml/Resources_sr.xml";
          xmlFiles.put("EN", noviXmlEn);
          xmlFiles.put("SR", noviXmlSr);

          // Must come before any control is touched. Every control field is null until
          // initComponents assigns it, so moving the calls below above this line would throw
          // NullPointerException.
          initComponents();
          Konekcija.uzmiKorisnika();
          // The LPFR PIN label and field are hidden right after creation. They still exist and
          // keep their binding, so calling setVisible(true) on both is enough to show them again.
          pinLpfrLaela.setVisible(false);
          pinLpfr.setVisible(false);
          // -- Postaviti komponentu koja radi sa aplikacijom Openswing  ---------//
          comboLocatorProdajnaMesta = new ProdajnaMestaReferentComboDataLocator();
          // The locator supplies the lookup rows, and the value-object class named below defines
          // the columns those rows carry.
          comboProdajnaMestaId.setComboDataLocator(comboLocatorProdajnaMesta);
          // Passes the value of Konekcija.uzmiKorisnika() to the locator now, before the combo can
          // ask it for any rows.
          comboLocatorProdajnaMesta.setKorisnik(Konekcija.uzmiKorisnika());
          // Fully qualified class name, resolved by name at run time. Renaming or moving
          // ReferentiProdajnaMestaLookupVO requires changing this string too.
          comboProdajnaMestaId.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO");
          // Hides every lookup column first. Only columns re-enabled with setVisibleColumn
          // afterwards appear in the drop-down, here prodajnaMestaSifra and prodajnaMestaNaziv.
          comboProdajnaMestaId.setAllColumnVisible(false);
          // Each addCombo2ParentLink maps a lookup attribute to the same-named attribute of the
          // header value object. Choosing a sales point therefore fills prodajnaMestaId and every
          // other listed attribute in SvediZaglavljeVO. Both names in each pair must exist in
          // their classes.
          comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaId", "prodajnaMestaId");
          comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaNaziv", "prodajnaMestaNaziv");
          comboProdajnaMestaId.addCombo2ParentLink("referentiId", "referentiId");
          comboProdajnaMestaId.addCombo2ParentLink("prezimeReferenta", "prezimeReferenta");
          comboProdajnaMestaId.addCombo2ParentLink("imeReferenta", "imeReferenta");
          comboProdajnaMestaId.addCombo2ParentLink("putanjaFiskalni", "putanjaFiskalni");
          comboProdajnaMestaId.addCombo2ParentLink("putanjaPos", "putanjaPos");
          comboProdajnaMestaId.addCombo2ParentLink("portPos", "portPos");
          comboProdajnaMestaId.addCombo2ParentLink("fiskalniUredjajiId", "fiskalniUredjajiId");
          comboProdajnaMestaId.addCombo2ParentLink("posStampaciId", "posStampaciId");
          comboProdajnaMestaId.addCombo2ParentLink("funkcija", "funkcija");
          comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaSifra", "prodajnaMestaSifra");
          // prodajnaMestaSifra gets 40 px and prodajnaMestaNaziv 200 px. The drop-down therefore
          // shows a narrow code column beside a wide name column.
          comboProdajnaMestaId.setVisibleColumn("prodajnaMestaSifra", true);
          comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaSifra", 40);
          comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaNaziv", "prodajnaMestaNaziv");
          comboProdajnaMestaId.setVisibleColumn("prodajnaMestaNaziv", true);
          comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaNaziv", 200);
          // Same pattern for the POS printer lookup in the detail form, where links target
          // ParametriProdjnoMestoVO attributes.
          postComboLocator=  new PosStampaciComboDataLocator();
          posStampaciIdCombo.setComboDataLocator(postComboLocator);
          posStampaciIdCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PosStampaciLookupVO");
          // byteGs is linked but never made visible. Its column stays hidden while its value is
          // still copied on selection.
          posStampaciIdCombo.addCombo2ParentLink("byteGs", "byteGs");
          // From here on, only posStampaciId and nazivStampaca, the two code-page columns,
          // cp8551251 and funkcija are shown. Their widths are 20, 200, 20, 20, 20 and 100 px.
          posStampaciIdCombo.setAllColumnVisible(false);
          posStampaciIdCombo.addCombo2ParentLink("posStampaciId", "posStampaciId");
          // posStampaciId is both the combo's bound attribute and a link target. The selected
          // printer's id therefore ends up in the detail value object.
          posStampaciIdCombo.setVisibleColumn("posStampaciId", true);
          posStampaciIdCombo.setPreferredWidthColumn("posStampaciId", 20);
          posStampaciIdCombo.addCombo2ParentLink("nazivStampaca", "nazivStampaca");
          posStampaciIdCombo.setVisibleColumn("nazivStampaca", true);
          posStampaciIdCombo.setPreferredWidthColumn("nazivStampaca", 200);

          // Each following pair copies a printer attribute into the detail value-object attribute
          // of the same name whenever a printer is chosen.
          posStampaciIdCombo.addCombo2ParentLink("latinicaKodnaStrana", "latinicaKodnaStrana");
          posStampaciIdCombo.setVisibleColumn("latinicaKodnaStrana", true);
          posStampaciIdCombo.setPreferredWidthColumn("latinicaKodnaStrana", 20);

          posStampaciIdCombo.addCombo2ParentLink("cirilicaKodnaStrana", "cirilicaKodnaStrana");
          posStampaciIdCombo.setVisibleColumn("cirilicaKodnaStrana", true);
          posStampaciIdCombo.setPreferredWidthColumn("cirilicaKodnaStrana", 20);

          // cp8551251 is used as it stands for both the lookup and the parent attribute name. The
          // two must be spelled identically in both value-object classes.
          posStampaciIdCombo.addCombo2ParentLink("cp8551251", "cp8551251");
          posStampaciIdCombo.setVisibleColumn("cp8551251", true);
          posStampaciIdCombo.setPreferredWidthColumn("cp8551251", 20);

          // funkcija is also linked from the sales-point combo, but that link targets the header
          // value object, not this one.
          posStampaciIdCombo.addCombo2ParentLink("funkcija", "funkcija");
          posStampaciIdCombo.setVisibleColumn("funkcija", true);
          posStampaciIdCombo.setPreferredWidthColumn("funkcija", 100);

        // za mastre
        zaglavljeController =
                new ParametriPmesZaglavljeFrameController(this);
        // The header form starts read-only. The task queued at the end of jBinit later moves it to
        // insert mode.
        formZaglavljeSvedi.setFormController(zaglavljeController);
        formZaglavljeSvedi.setMode(Consts.READONLY);

        // za sifranike
        frameController =
                new ParametriPmesFrameController(this);
        // The detail form starts read-only and is switched to editing through its Edit button.
        formTranStavke.setFormController(frameController);
        // Controls marked setEnabledOnInsert(false) in initComponents would stay disabled if this
        // form were put into insert mode. Editing them needs edit mode.
        formTranStavke.setMode(Consts.READONLY);

        // The ClientSettings object receives the per-language resource files and the domain table.
        // Serbian is then selected as the language.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles,
                false), domains);
            // set some default values...
        ClientSettings.getInstance().setLanguage("SR");          
          
          // Each Domain maps an integer code to a display label. A combo bound to it shows the
          // label and writes the code into its attribute: choosing "2-EscPos/com" stores 2 in
          // radiVan.
          smenaDomain = new Domain("NACINSTAMPE");
          //domena za nacin stampe. Lista dozvoljenih vrednosti za pos stampace
          smenaDomain.addDomainPair(0, "0-Grafika");
          smenaDomain.addDomainPair(1, "1-EscPos/usb");
          smenaDomain.addDomainPair(2, "2-EscPos/com");
          // Registered under its own id. The id strings here and in the setDomainId calls further
          // down must match exactly.
          domains.put(smenaDomain.getDomainId(), smenaDomain);
          /* domena za odabir kodne strane
          */
          kodnaStranaDomain = new Domain("KODNASTRANA");
          // kodnaStrana stores the codes 0 to 4. The text before the dash repeats the code, so
          // "3-CP1251CP" stores 3.
          kodnaStranaDomain.addDomainPair(0, "0-CP855");
          kodnaStranaDomain.addDomainPair(1, "1-CP1251");
          kodnaStranaDomain.addDomainPair(2, "2-CP1251BR");
          kodnaStranaDomain.addDomainPair(3, "3-CP1251CP");
          kodnaStranaDomain.addDomainPair(4, "4-CP866");
          domains.put(kodnaStranaDomain.getDomainId(), kodnaStranaDomain);
          /* domena za slanje GS bajta stampacu
          */
          byteGsDomain = new Domain("BYTEGS");
          // Two-valued switch stored in byteGs: 0 for "0-Ne" and 1 for "1-Da".
          byteGsDomain.addDomainPair(0, "0-Ne");
          byteGsDomain.addDomainPair(1, "1-Da");
          domains.put(byteGsDomain.getDomainId(), byteGsDomain);
          /* domena za odabir vrste qr koda         
          */
          vrstaQrCodaDomain = new Domain("VRSTAQR");
          // vrstaQrcoda stores 0, 1 or 2 according to the selected label.
          vrstaQrCodaDomain.addDomainPair(0, "0-QrCode");
          vrstaQrCodaDomain.addDomainPair(1, "1-QrCode-Star");
          vrstaQrCodaDomain.addDomainPair(2, "2-QrCode-Graf");
          domains.put(vrstaQrCodaDomain.getDomainId(), vrstaQrCodaDomain);
          /* domena za odabir duzine rolne pos stampaca
          */
          velicinaRolneDomain = new Domain("VELICINAROLNE");
          // velicinaRolne stores 0 for "0-80 mm" and 1 for "1-57 mm". The stored code is therefore
          // not the width itself.
          velicinaRolneDomain.addDomainPair(0, "0-80 mm");
          velicinaRolneDomain.addDomainPair(1, "1-57 mm");
          domains.put(velicinaRolneDomain.getDomainId(), velicinaRolneDomain);
          /* domena za odabir vrste fonta pos stampaca
          */
          vrstaFontaDomain = new Domain("VRSTAFONTA");
          // vrstaFonta stores 0 or 1.
          vrstaFontaDomain.addDomainPair(0, "0-Default");
          vrstaFontaDomain.addDomainPair(1, "1-FontSize._1");
          domains.put(vrstaFontaDomain.getDomainId(), vrstaFontaDomain);
          /* domena za odabir lpfr vpfr
          */
          vpfrLpfrDomain = new Domain("VPFRLPFR");
          // vpfrLpfr stores 0 for LPFR and 1 for VPFR, the same split the combo's tooltip
          // describes.
          vpfrLpfrDomain.addDomainPair(0, "0-LPFR");
          vpfrLpfrDomain.addDomainPair(1, "1-VPFR");
          domains.put(vpfrLpfrDomain.getDomainId(), vpfrLpfrDomain);
          
          // Binding happens after every domain has been created and put into the table. Each combo
          // is attached by id string only, never by the Domain field.
          comboBoxControlRadiVan.setDomainId("NACINSTAMPE");
          comboBoxvrstaQrcoda.setDomainId("VRSTAQR");
          comboBoxvelicinaRolne.setDomainId("VELICINAROLNE");
          comboBoxvrstaFonta.setDomainId("VRSTAFONTA");
          comboBoxvpfrLpfr.setDomainId("VPFRLPFR");
          comboBoxControlKodnaStrana.setDomainId("KODNASTRANA");
          comboBoxbyteGs.setDomainId("BYTEGS");

          // invokeLater queues the mode switch on the event dispatch thread to run after the
          // current event. The switch therefore happens after construction finishes, not inside
          // the constructor.
          SwingUtilities.invokeLater(new Runnable() {
              @Override
              public void run() {
            // Insert mode on the header form lets the user pick a sales point in its combo. The
            // detail form stays read-only.
            formZaglavljeSvedi.setMode(Consts.INSERT);
              }
          });
                    
      }

  /**
   * Returns the header form created in initComponents. It is non-null once the constructor has
   * returned.
   */
  public Form getFormZaglavljePanel() {
    return formZaglavljeSvedi;
  }

  /**
   * Returns the detail form that holds all parameter groups and the Edit, Save and Reload wiring.
   */
  public Form getFormPanel() {
    return formTranStavke;
  }

  /**
   * Returns the header sales-point lookup combo configured in jBinit.
   */
  public ComboBoxVOControl getProdajnaMesta() {
    return comboProdajnaMestaId;
  }


  /**
   * Creates every control and binds each input to a value-object attribute by name. It lays out
   * five titled groups in the detail form, plus the header form and button bar, inside one tab.
   * Locators, controllers and domains are set up by jBinit after this returns.
   */
  private void initComponents() {
      numericControl4 = new NumericControl();
      jTabbedPaneProdaja = new JTabbedPane();
      jPanelProdaja = new JPanel();
      formZaglavljeSvedi = new Form();
      comboProdajnaMestaId = new ComboBoxVOControl();
      jPanel2 = new JPanel();
      editButton1 = new EditButton();
      saveButton1 = new SaveButton();
      reloadButton1 = new ReloadButton();
      formTranStavke = new Form();
      jPanel5 = new JPanel();
      sifraArtikla = new TextControl();
      labelControl4 = new LabelControl();
      sifraArtikla1 = new TextControl();
      sifraArtikla2 = new TextControl();
      sifraArtikla3 = new TextControl();
      labelControl5 = new LabelControl();
      labelControl6 = new LabelControl();
      kolicina1 = new NumericControl();
      labelControl9 = new LabelControl();
      comboBoxvpfrLpfr = new ComboBoxControl();
      labelControl15 = new LabelControl();
      labelControl16 = new LabelControl();
      jPanel6 = new JPanel();
      labelControl2 = new LabelControl();
      comboBoxControlRadiVan = new ComboBoxControl();
      labelPopust1 = new LabelControl();
      comboBoxvrstaQrcoda = new ComboBoxControl();
      labelControl7 = new LabelControl();
      sifraArtikla4 = new TextControl();
      labelControl8 = new LabelControl();
      kolicina = new NumericControl();
      labelPopust2 = new LabelControl();
      comboBoxvelicinaRolne = new ComboBoxControl();
      labelControl3 = new LabelControl();
      kolicina2 = new NumericControl();
      labelPopust = new LabelControl();
      comboBoxvrstaFonta = new ComboBoxControl();
      comboBoxControlKodnaStrana = new ComboBoxControl();
      labelPopust3 = new LabelControl();
      kolicina3 = new NumericControl();
      labelControl17 = new LabelControl();
      kolicina4 = new NumericControl();
      kolicina5 = new NumericControl();
      labelPopust4 = new LabelControl();
      labelPopust5 = new LabelControl();
      posStampaciIdCombo = new ComboBoxVOControl();
      labelControl18 = new LabelControl();
      comboBoxbyteGs = new ComboBoxControl();
      labelPopust9 = new LabelControl();
      kolicina6 = new NumericControl();
      labelControl10 = new LabelControl();
      jPanel7 = new JPanel();
      pinLpfrLaela = new LabelControl();
      sifraArtikla5 = new TextControl();
      pinLpfr = new TextControl();
      labelControl11 = new LabelControl();
      labelControl12 = new LabelControl();
      sifraArtikla7 = new TextControl();
      sifraArtikla8 = new TextControl();
      labelControl13 = new LabelControl();
      labelControl14 = new LabelControl();
      jPanel1 = new JPanel();
      mestoProdaje = new TextControl();
      mestoProdaje1 = new TextControl();
      mestoProdaje2 = new TextControl();
      labelPopust6 = new LabelControl();
      labelPopust7 = new LabelControl();
      labelPopust8 = new LabelControl();
      jPanel8 = new JPanel();
      httpPosTerminal = new TextControl();
      labelControl19 = new LabelControl();
      labelControl20 = new LabelControl();

      // Header controls bind by attribute name to properties of SvediZaglavljeVO.
      formZaglavljeSvedi.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO");
      formZaglavljeSvedi.setLayout(new GridBagLayout());

      // The combo writes into the same attribute as the first link set up in jBinit. The selected
      // sales-point id therefore lands where the combo reads its value.
      comboProdajnaMestaId.setAttributeName("prodajnaMestaId");
      // A fresh GridBagConstraints is created before each add. Otherwise fields such as gridwidth,
      // fill or ipadx set for one control would carry over to the next.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      // The combo fills its cell horizontally and sits at the left edge of grid cell (0,0).
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      formZaglavljeSvedi.add(comboProdajnaMestaId, gridBagConstraints);

      // Button bar with left alignment and no horizontal or vertical gap between buttons.
      jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

      jPanel2.add(editButton1);

      jPanel2.add(saveButton1);

      jPanel2.add(reloadButton1);

      // Every setAttributeName call in jPanel5 through jPanel8 names a property of this detail
      // value-object class.
      formTranStavke.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ParametriProdjnoMestoVO");
      // Linking the buttons lets the form enable, disable and handle them according to its current
      // mode.
      formTranStavke.setEditButton(editButton1);
      // Prevents the detail form from shrinking below 200 by 200 px.
      formTranStavke.setMinimumSize(new Dimension(200, 200));
      formTranStavke.setReloadButton(reloadButton1);
      formTranStavke.setSaveButton(saveButton1);

      // The title comes from the package's Bundle via NbBundle, and a missing key throws
      // MissingResourceException while the panel is built. Font style 1 is Font.BOLD at size 14.
      jPanel5.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.jPanel5.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14))); // NOI18N
      jPanel5.setLayout(new GridBagLayout());

      // Server address at row 1, spanning columns 1 to 4. ipadx 450 adds 450 px to its minimum
      // width, which makes this row set the group's width.
      sifraArtikla.setAttributeName("httpUrlAdresa");
      sifraArtikla.setCanCopy(false);
      // Tooltips use HTML so that <br> can break the text into two lines.
      sifraArtikla.setToolTipText("<html>HTTPS adresa servera<br>\nvpfr ili lpfr</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.ipadx = 450;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel5.add(sifraArtikla, gridBagConstraints);

      labelControl4.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl4.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel5.add(labelControl4, gridBagConstraints);

      // Certificate, password and PAC fields occupy rows 2 to 4 across columns 1 to 4. Their
      // labels sit in column 0, anchored at the line end.
      sifraArtikla1.setAttributeName("certificat");
      sifraArtikla1.setCanCopy(false);
      // Disabled in insert mode, so the field is editable only after the Edit button has put the
      // detail form into edit mode.
      sifraArtikla1.setEnabledOnInsert(false);
      sifraArtikla1.setToolTipText("<html>Fajl sertifikata<br>\ndobijen od poreske</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel5.add(sifraArtikla1, gridBagConstraints);

      // Bound to lozinka and, like the certificate field, excluded from the form's copy operation
      // by setCanCopy(false).
      sifraArtikla2.setAttributeName("lozinka");
      sifraArtikla2.setCanCopy(false);
      sifraArtikla2.setEnabledOnInsert(false);
      sifraArtikla2.setToolTipText("<html>Lozinka dobijena<br>\nod poreske uprave</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel5.add(sifraArtikla2, gridBagConstraints);

      sifraArtikla3.setAttributeName("pacVrednost");
      sifraArtikla3.setCanCopy(false);
      sifraArtikla3.setEnabledOnInsert(false);
      sifraArtikla3.setToolTipText("<html>Pac vrednost dobijena<br>\nod poreske uprave</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel5.add(sifraArtikla3, gridBagConstraints);

      labelControl5.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl5.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel5.add(labelControl5, gridBagConstraints);

      labelControl6.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl6.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel5.add(labelControl6, gridBagConstraints);

      // Shows the sales-point id of the loaded record. It is disabled in every mode, so the key
      // can never be typed over.
      kolicina1.setAttributeName("prodajnaMestaId");
      kolicina1.setCanCopy(false);
      kolicina1.setEnabled(false);
      kolicina1.setEnabledOnEdit(false);
      kolicina1.setEnabledOnInsert(false);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel5.add(kolicina1, gridBagConstraints);

      labelControl9.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl9.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel5.add(labelControl9, gridBagConstraints);

      // Holds code 0 or 1 from the VPFRLPFR domain, which jBinit attaches by id.
      comboBoxvpfrLpfr.setAttributeName("vpfrLpfr");
      comboBoxvpfrLpfr.setEnabledOnInsert(false);
      comboBoxvpfrLpfr.setToolTipText("<html>Odaberite način<br>\nkonekcije 0-LPFR 1-VPFR</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel5.add(comboBoxvpfrLpfr, gridBagConstraints);

      labelControl15.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl15.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel5.add(labelControl15, gridBagConstraints);

      labelControl16.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl16.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel5.add(labelControl16, gridBagConstraints);

      // Printer group. Its title is a literal string rather than a bundle key.
      jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Podesi štampač", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14)));
      jPanel6.setLayout(new GridBagLayout());

      labelControl2.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl2.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl2, gridBagConstraints);

      // Print-mode combo. Its NACINSTAMPE domain is attached in jBinit, not here.
      comboBoxControlRadiVan.setAttributeName("radiVan");
      comboBoxControlRadiVan.setEnabledOnInsert(false);
      comboBoxControlRadiVan.setToolTipText("<html>Odaberite emulaciju<br>\nstampe</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel6.add(comboBoxControlRadiVan, gridBagConstraints);

      labelPopust1.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust1.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust1, gridBagConstraints);

      // QR-code mode combo, taking codes 0 to 2 from VRSTAQR.
      comboBoxvrstaQrcoda.setAttributeName("vrstaQrcoda");
      comboBoxvrstaQrcoda.setEnabledOnInsert(false);
      comboBoxvrstaQrcoda.setToolTipText("<html>Odaberite nacin<br>\nstampe QR koda</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel6.add(comboBoxvrstaQrcoda, gridBagConstraints);

      labelControl7.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl7.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl7, gridBagConstraints);

      // Printer name spans six columns starting at column 1, with 400 px of extra minimum width.
      sifraArtikla4.setAttributeName("stampac");
      sifraArtikla4.setCanCopy(false);
      sifraArtikla4.setEnabledOnInsert(false);
      sifraArtikla4.setToolTipText("<html>Unesite ime štampača<br>\niz Device and Printers</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.ipadx = 400;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(sifraArtikla4, gridBagConstraints);

      labelControl8.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl8.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl8, gridBagConstraints);

      // NumericControl binds like the text fields but holds a number, here velicinaFonta.
      kolicina.setAttributeName("velicinaFonta");
      kolicina.setCanCopy(false);
      kolicina.setEnabledOnInsert(false);
      kolicina.setToolTipText("<html>Odaberite veličinu<br>\nfonta za grafičku stampu</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(kolicina, gridBagConstraints);

      labelPopust2.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust2.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust2, gridBagConstraints);

      // Roll-width combo storing code 0 or 1, not a width in millimetres.
      comboBoxvelicinaRolne.setAttributeName("velicinaRolne");
      comboBoxvelicinaRolne.setEnabledOnInsert(false);
      comboBoxvelicinaRolne.setToolTipText("<html>Odaberite širinu<br>\nrolne</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel6.add(comboBoxvelicinaRolne, gridBagConstraints);

      labelControl3.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl3.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl3, gridBagConstraints);

      kolicina2.setAttributeName("lineSpacing");
      kolicina2.setCanCopy(false);
      kolicina2.setEnabledOnInsert(false);
      kolicina2.setToolTipText("<html>Broj linija posle<br>\nkraja fiskalnig</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(kolicina2, gridBagConstraints);

      labelPopust.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust, gridBagConstraints);

      // Spans four columns from column 3 of row 4 and fills them horizontally.
      comboBoxvrstaFonta.setAttributeName("vrstaFonta");
      comboBoxvrstaFonta.setEnabledOnInsert(false);
      comboBoxvrstaFonta.setToolTipText("<html>Odaberite vrstu<br>\nfonta za escpos</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel6.add(comboBoxvrstaFonta, gridBagConstraints);

      // Code-page combo in column 5 of row 2, holding one of the codes 0 to 4 from KODNASTRANA.
      comboBoxControlKodnaStrana.setAttributeName("kodnaStrana");
      comboBoxControlKodnaStrana.setEnabledOnInsert(false);
      comboBoxControlKodnaStrana.setToolTipText("<html>Odaberite kodnu<br>\nstranu za ćirilicu</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel6.add(comboBoxControlKodnaStrana, gridBagConstraints);

      labelPopust3.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust3.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust3, gridBagConstraints);

      // velicinaQrcoda is a plain number typed by the user, separate from the QR mode combo.
      kolicina3.setAttributeName("velicinaQrcoda");
      kolicina3.setCanCopy(false);
      kolicina3.setEnabledOnInsert(false);
      kolicina3.setToolTipText("<html>Odaberite veličinu<br>\nQR coda za grafičku<br>\nštampu</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(kolicina3, gridBagConstraints);

      labelControl17.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl17.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl17, gridBagConstraints);

      // latKodStr and cirKodStr hold numbers typed directly. They are separate attributes from the
      // kodnaStrana combo.
      kolicina4.setAttributeName("latKodStr");
      kolicina4.setCanCopy(false);
      kolicina4.setEnabledOnInsert(false);
      kolicina4.setToolTipText("<html>Kodna strana za<br>\nLatin_2<br>\nštampača</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(kolicina4, gridBagConstraints);

      kolicina5.setAttributeName("cirKodStr");
      kolicina5.setCanCopy(false);
      kolicina5.setEnabledOnInsert(false);
      kolicina5.setToolTipText("<html>Kodna strana<br>\nza ćirilcu<br>\nštampača</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(kolicina5, gridBagConstraints);

      labelPopust4.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust4.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust4, gridBagConstraints);

      labelPopust5.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust5.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust5, gridBagConstraints);

      // Unlike the other printer controls, it gets no setEnabledOnInsert(false) call.
      posStampaciIdCombo.setAttributeName("posStampaciId");
      posStampaciIdCombo.setToolTipText("<html>Pos štampač<br>\npovezan za prodajnim mestom<br>\nna kom se štampaju pos računi</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      jPanel6.add(posStampaciIdCombo, gridBagConstraints);

      labelControl18.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl18.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl18, gridBagConstraints);

      // GS byte switch in column 5 of row 3, storing code 0 or 1.
      comboBoxbyteGs.setAttributeName("byteGs");
      comboBoxbyteGs.setEnabledOnInsert(false);
      comboBoxbyteGs.setToolTipText("<html>Odaberite da li se<br>\nšalje GS byte štampaču</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel6.add(comboBoxbyteGs, gridBagConstraints);

      labelPopust9.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust9.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelPopust9, gridBagConstraints);

      // Number bound to brojComPorta in row 6, column 1.
      kolicina6.setAttributeName("brojComPorta");
      kolicina6.setCanCopy(false);
      kolicina6.setEnabledOnInsert(false);
      kolicina6.setToolTipText("<html>Kodna strana<br>\nza ćirilcu<br>\nštampača</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel6.add(kolicina6, gridBagConstraints);

      labelControl10.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl10.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel6.add(labelControl10, gridBagConstraints);

      // LPFR group. None of its inputs calls setEnabledOnInsert.
      jPanel7.setBorder(BorderFactory.createTitledBorder(null, "LPFR podešavanja", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14)));
      jPanel7.setLayout(new GridBagLayout());

      // PIN label, hidden in jBinit together with the pinLpfr field.
      pinLpfrLaela.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.pinLpfrLaela.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      jPanel7.add(pinLpfrLaela, gridBagConstraints);

      // gridheight 2 makes the LPFR address occupy rows 0 and 1, so the token row that follows
      // starts at row 2.
      sifraArtikla5.setAttributeName("httpUrlLpfr");
      sifraArtikla5.setCanCopy(false);
      sifraArtikla5.setToolTipText("<html>HTTPS adresa<br>\nlpfr</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.ipadx = 450;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel7.add(sifraArtikla5, gridBagConstraints);

      pinLpfr.setAttributeName("pinLpfr");
      pinLpfr.setCanCopy(false);
      pinLpfr.setToolTipText("<html>PIN</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel7.add(pinLpfr, gridBagConstraints);

      labelControl11.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl11.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      jPanel7.add(labelControl11, gridBagConstraints);

      labelControl12.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl12.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel7.add(labelControl12, gridBagConstraints);

      sifraArtikla7.setAttributeName("token");
      sifraArtikla7.setCanCopy(false);
      sifraArtikla7.setToolTipText("<html>Token</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      // The token field spans four columns with 346 px of extra minimum width.
      gridBagConstraints.ipadx = 346;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel7.add(sifraArtikla7, gridBagConstraints);

      // jidLpfr shares row 3 with the hidden PIN label and field.
      sifraArtikla8.setAttributeName("jidLpfr");
      sifraArtikla8.setCanCopy(false);
      sifraArtikla8.setToolTipText("<html>JID</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel7.add(sifraArtikla8, gridBagConstraints);

      labelControl13.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl13.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      jPanel7.add(labelControl13, gridBagConstraints);

      labelControl14.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl14.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      jPanel7.add(labelControl14, gridBagConstraints);

      // Site-address group with text fields for mestoProdaje, adresaProdaje and opstinaProdaje in
      // rows 0 to 2.
      jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Sedište objekta", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14)));
      jPanel1.setLayout(new GridBagLayout());

      mestoProdaje.setAttributeName("mestoProdaje");
      mestoProdaje.setCanCopy(false);
      mestoProdaje.setToolTipText("<html>HTTPS adresa<br>\nlpfr</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      // Only the first address field gets ipadx 450. The two below fill horizontally to the column
      // width it creates.
      gridBagConstraints.ipadx = 450;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel1.add(mestoProdaje, gridBagConstraints);

      mestoProdaje1.setAttributeName("adresaProdaje");
      mestoProdaje1.setCanCopy(false);
      mestoProdaje1.setToolTipText("<html>HTTPS adresa<br>\nlpfr</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel1.add(mestoProdaje1, gridBagConstraints);

      mestoProdaje2.setAttributeName("opstinaProdaje");
      mestoProdaje2.setCanCopy(false);
      mestoProdaje2.setToolTipText("<html>HTTPS adresa<br>\nlpfr</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel1.add(mestoProdaje2, gridBagConstraints);

      labelPopust6.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust6.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel1.add(labelPopust6, gridBagConstraints);

      labelPopust7.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust7.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel1.add(labelPopust7, gridBagConstraints);

      labelPopust8.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelPopust8.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.LINE_END;
      jPanel1.add(labelPopust8, gridBagConstraints);

      // POS terminal group, holding a single address field.
      jPanel8.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.jPanel8.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14))); // NOI18N
      jPanel8.setLayout(new GridBagLayout());

      // Bound to httpPosTerminal and given 450 px of extra minimum width.
      httpPosTerminal.setAttributeName("httpPosTerminal");
      httpPosTerminal.setCanCopy(false);
      httpPosTerminal.setToolTipText("<html>HTTPS adresa<br>\nPOS terminal</html>");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.ipadx = 450;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      jPanel8.add(httpPosTerminal, gridBagConstraints);

      labelControl19.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl19.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      jPanel8.add(labelControl19, gridBagConstraints);

      labelControl20.setText(NbBundle.getMessage(ParametriPmesFrame.class, "ParametriPmesFrame.labelControl20.text")); // NOI18N
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      jPanel8.add(labelControl20, gridBagConstraints);

      // Stacks the five groups vertically in the detail form. jPanel5, jPanel6 and jPanel1 follow
      // each other with no gap, then jPanel7 and jPanel8 each follow a related gap.
      GroupLayout formTranStavkeLayout = new GroupLayout(formTranStavke);
      formTranStavke.setLayout(formTranStavkeLayout);
      // A size of -1 means GroupLayout.DEFAULT_SIZE, so groups take their preferred width. The
      // exceptions are jPanel7 (660 px) and jPanel8 (649 px).
      formTranStavkeLayout.setHorizontalGroup(
          formTranStavkeLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(formTranStavkeLayout.createSequentialGroup()
              .addGroup(formTranStavkeLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 660, GroupLayout.PREFERRED_SIZE)
                  .addGroup(formTranStavkeLayout.createSequentialGroup()
                      .addGap(0, 0, 0)
                      .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, 649, GroupLayout.PREFERRED_SIZE)))
              .addContainerGap())
      );
      // jPanel7 is fixed at 100 px high and jPanel8 at 58 px. The other groups use their preferred
      // heights.
      formTranStavkeLayout.setVerticalGroup(
          formTranStavkeLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(formTranStavkeLayout.createSequentialGroup()
              .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 0, 0)
              .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 0, 0)
              .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
              .addContainerGap())
      );

      // Tab content: the header form, then a 33-px-high and 143-px-wide button bar, then the
      // detail form.
      GroupLayout jPanelProdajaLayout = new GroupLayout(jPanelProdaja);
      jPanelProdaja.setLayout(jPanelProdajaLayout);
      jPanelProdajaLayout.setHorizontalGroup(
          jPanelProdajaLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(jPanelProdajaLayout.createSequentialGroup()
              .addGroup(jPanelProdajaLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(formTranStavke, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                  .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE))
              .addContainerGap())
      );
      // The detail form's maximum of Short.MAX_VALUE lets it take any extra vertical space, while
      // the header and bar keep their preferred heights.
      jPanelProdajaLayout.setVerticalGroup(
          jPanelProdajaLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(jPanelProdajaLayout.createSequentialGroup()
              .addGap(0, 0, 0)
              .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 0, 0)
              .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(formTranStavke, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
              .addContainerGap())
      );

      // A single tab labelled "Parametri" holds all of the content.
      jTabbedPaneProdaja.addTab("Parametri", jPanelProdaja);

      // The panel's own layout holds only the tab pane.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The tab pane is fixed at 709 px wide, with a container gap after it.
      layout.setHorizontalGroup(
          layout.createParallelGroup(Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
              .addGap(0, 0, 0)
              .addComponent(jTabbedPaneProdaja, GroupLayout.PREFERRED_SIZE, 709, GroupLayout.PREFERRED_SIZE)
              .addContainerGap())
      );
      // The trailing gap can grow up to Short.MAX_VALUE, so extra height goes below the tab pane
      // instead of stretching it.
      layout.setVerticalGroup(
          layout.createParallelGroup(Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
              .addGap(0, 0, 0)
              .addComponent(jTabbedPaneProdaja, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
              .addContainerGap(-1, Short.MAX_VALUE))
      );
  }

  private void formWindowClosed(WindowEvent evt) {
  }

  /**
   * Stores the id as given, null included. Setting it changes nothing else in the panel.
   */
  public void setProdajnoMesto(Integer idProdajnoMesto){
    prodajnoMestoId=idProdajnoMesto;
  }

  /**
   * Returns the last value passed to setProdajnoMesto, or null if it was never called.
   */
  public Integer getProdajnoMesto(){
    return prodajnoMestoId;
  }


}
