/*
 * Builds a Swing panel, with OpenSwing forms, for viewing and editing one point of sale's
 * fiscal-server, printer, premises-address and LPFR parameters. A header form holds only a lookup
 * combo of points of sale. A detail form sits below it and stacks four titled groups of bound
 * controls, and it is driven by the edit, save and reload buttons placed between the two forms.
 * The constructor first creates and lays out every widget in initComponents. It then wires the two
 * lookup combos to their data locators and parent links, gives each form its controller, and
 * registers the integer-coded domains that the plain combos display. Last, it queues a switch of
 * the header form to insert mode on the event thread. A point-of-sale id is kept in one field
 * behind a setter and getter, and the two forms and the header combo are exposed through getters.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrisvi;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PosStampaciComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.ProdajnaMestaSviReferentComboDataLocator;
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
 * The panel itself is the top-level container: its layout holds one tabbed pane whose single tab
 * carries the header form, the button bar and the detail form, so a caller adds this JPanel
 * directly to a window or another container.
 */
public class ParametriPmesFrameSvi extends JPanel {

    /**
     * Lookup sources and form controllers, all created in jBinit, so each stays null until the
     * constructor has finished; each controller is given this panel when it is constructed.
     */
    ProdajnaMestaSviReferentComboDataLocator comboLocatorProdajnaMesta = null;
    ParametriPmesZaglavljeFrameControllerSvi zaglavljeController = null;
    ParametriPmesFrameControllerSvi frameController = null;
    PosStampaciComboDataLocator postComboLocator = null;

    HashSet pkMpKasaDok;
    HashSet pkMpKasaTran;
    /**
     * Integer-coded domains registered in jBinit. Each pairs a stored code with a label that
     * starts with the same number; for example, code 1 of VELICINAROLNE is shown as 1-57 mm.
     * smenaDomain is the one registered under NACINSTAMPE.
     */
    private Domain smenaDomain = null;
    private Domain vrstaQrCodaDomain = null;
    private Domain velicinaRolneDomain = null;
    private Domain vrstaFontaDomain = null;
    private Domain vpfrLpfrDomain = null;
    /**
     * Point-of-sale id held for callers through setProdajnoMesto and getProdajnoMesto; nothing
     * inside this class assigns it, so it stays null until a caller does.
     */
    private Integer prodajnoMestoId;
    /**
     * Registered under KODNASTRANA and BYTEGS, the ids to which comboBoxControlKodnaStrana and
     * comboBoxbyteGs are bound.
     */
    private Domain kodnaStranaDomain;
    private Domain byteGsDomain;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Plain combos that each show one registered Domain; each gets its attribute name in
     * initComponents and its domain id in jBinit, and both are needed for it to show and store a
     * code.
     */
    private ComboBoxControl comboBoxControlKodnaStrana;
    private ComboBoxControl comboBoxControlRadiVan;
    private ComboBoxControl comboBoxbyteGs;
    private ComboBoxControl comboBoxvelicinaRolne;
    private ComboBoxControl comboBoxvpfrLpfr;
    private ComboBoxControl comboBoxvrstaFonta;
    private ComboBoxControl comboBoxvrstaQrcoda;
    /**
     * Point-of-sale lookup, the only control in the header form; choosing a row fills the header
     * value object through the parent links added in jBinit.
     */
    private ComboBoxVOControl comboProdajnaMestaId;
    private EditButton editButton1;
    /**
     * Detail form bound to the parameters value object; editButton1, saveButton1 and reloadButton1
     * are registered with it in initComponents.
     */
    private Form formTranStavke;
    /**
     * Header form holding comboProdajnaMestaId and built as a SvediZaglavljeVO form.
     */
    private Form formZaglavljeSvedi;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanelProdaja;
    private JTabbedPane jTabbedPaneProdaja;
    /**
     * Numeric inputs for printer settings and for the record id; kolicina1 shows prodajnaMestaId
     * and is disabled in every mode.
     */
    private NumericControl kolicina;
    private NumericControl kolicina1;
    private NumericControl kolicina2;
    private NumericControl kolicina3;
    private NumericControl kolicina4;
    private NumericControl kolicina5;
    /**
     * Label texts are read from the NbBundle with literal keys made of the class name and the
     * field name, so renaming a field here does not rename its key.
     */
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl2;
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

    /**
     * Premises fields in jPanel1, bound to mestoProdaje, adresaProdaje and opstinaProdaje in that
     * order.
     */
    private TextControl mestoProdaje;
    private TextControl mestoProdaje1;
    private TextControl mestoProdaje2;
    private NumericControl numericControl4;
    /**
     * LPFR PIN input and its label, both placed on row 3 of jPanel7.
     */
    private TextControl pinLpfr;
    private LabelControl pinLpfrLaela;
    /**
     * Lookup of POS printers inside the detail form, bound to posStampaciId and filled from
     * PosStampaciComboDataLocator.
     */
    private ComboBoxVOControl posStampaciIdCombo;
    /**
     * Form buttons placed in jPanel2 and registered with formTranStavke, which makes that form the
     * target of their reload, save and edit actions.
     */
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    /**
     * Text inputs spread over jPanel5, jPanel6 and jPanel7; the attribute each one edits is set in
     * initComponents and is not implied by its name.
     */
    private TextControl sifraArtikla;
    private TextControl sifraArtikla1;
    private TextControl sifraArtikla2;
    private TextControl sifraArtikla3;
    private TextControl sifraArtikla4;
    private TextControl sifraArtikla5;
    private TextControl sifraArtikla7;
    private TextControl sifraArtikla8;


    /**
     * All setup happens in jBinit; field initializers, including the one that fills the connection
     * field, run before its body.
     */
    public ParametriPmesFrameSvi() {
        jBinit();
    }

    /**
     * Runs the setup in a fixed order. First it sets the focus keys, then creates the components,
     * then configures the lookups, controllers and domains. Every control field is null until
     * initComponents runs, so each call on a combo or form must come after it. The setDomainId
     * calls come after the domains are put into the table given to ClientSettings, because the
     * combos find their items by those ids.
     */
    private void jBinit() {
        // FocusTraversal keys:
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied before Enter is
        // added. After the copy is installed, Enter moves focus forward like Tab in this panel and
        // in every child that inherits the panel's traversal keys.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        // Starts empty and is handed to ClientSettings below; the domain objects are put into this
        // same table afterwards, keyed by their domain ids.
        Hashtable<String, Domain> domains = new Hashtable<String, Domain>();
        // Maps a language code to the XML resource file of the resources factory; SR is the
        // language selected once ClientSettings exists.
        Hashtable<String, String> xmlFiles = new Hashtable<String, String>();
        Properties p = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        String noviXmlEn = new String("xml/Resources_en.xml");
        String noviXmlSr = new String("xml/Resources_sr.xml");
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Creates, configures and lays out every widget; all of the combo, form and domain calls
        // that follow depend on the fields it assigns.
        initComponents();

        Konekcija.uzmiKorisnika();

        // The point-of-sale lookup gets its rows from this locator, and each row is built as an
        // instance of the value object class named on the next line.
        comboLocatorProdajnaMesta = new ProdajnaMestaSviReferentComboDataLocator();
        comboProdajnaMestaId.setComboDataLocator(comboLocatorProdajnaMesta);
        comboProdajnaMestaId.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SvaProdajnaMestaLookupVO");
        // Hides every lookup column first, so only the two made visible below appear in the
        // drop-down: the code at 40 px and the name at 200 px.
        comboProdajnaMestaId.setAllColumnVisible(false);

        // Each link copies the named attribute of the chosen lookup row into the same-named
        // attribute of the header form's value object. A name that is missing from either class
        // cannot be carried across.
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
        // Made visible only after the hide-all call above; calling setVisibleColumn before
        // setAllColumnVisible(false) would have no lasting effect.
        comboProdajnaMestaId.setVisibleColumn("prodajnaMestaSifra", true);
        comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaSifra", 40);
        comboProdajnaMestaId.addCombo2ParentLink("prodajnaMestaNaziv", "prodajnaMestaNaziv");
        comboProdajnaMestaId.setVisibleColumn("prodajnaMestaNaziv", true);
        comboProdajnaMestaId.setPreferredWidthColumn("prodajnaMestaNaziv", 200);

        // The printer lookup follows the same pattern, but its links target the detail form's
        // value object, because the combo sits inside formTranStavke.
        postComboLocator = new PosStampaciComboDataLocator();
        posStampaciIdCombo.setComboDataLocator(postComboLocator);
        posStampaciIdCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PosStampaciLookupVO");
        // byteGs is linked before every column is hidden and is never made visible, so it is
        // copied on selection without showing as a column.
        posStampaciIdCombo.addCombo2ParentLink("byteGs", "byteGs");
        // From here on, each attribute is linked and then made visible. That gives six visible
        // columns: id, name, the two code-page columns, cp8551251 and funkcija.
        posStampaciIdCombo.setAllColumnVisible(false);
        posStampaciIdCombo.addCombo2ParentLink("posStampaciId", "posStampaciId");
        posStampaciIdCombo.setVisibleColumn("posStampaciId", true);
        posStampaciIdCombo.setPreferredWidthColumn("posStampaciId", 20);
        posStampaciIdCombo.addCombo2ParentLink("nazivStampaca", "nazivStampaca");
        posStampaciIdCombo.setVisibleColumn("nazivStampaca", true);
        posStampaciIdCombo.setPreferredWidthColumn("nazivStampaca", 200);
        posStampaciIdCombo.addCombo2ParentLink("latinicaKodnaStrana", "latinicaKodnaStrana");
        posStampaciIdCombo.setVisibleColumn("latinicaKodnaStrana", true);
        posStampaciIdCombo.setPreferredWidthColumn("latinicaKodnaStrana", 20);
        posStampaciIdCombo.addCombo2ParentLink("cirilicaKodnaStrana", "cirilicaKodnaStrana");
        posStampaciIdCombo.setVisibleColumn("cirilicaKodnaStrana", true);
        posStampaciIdCombo.setPreferredWidthColumn("cirilicaKodnaStrana", 20);
        posStampaciIdCombo.addCombo2ParentLink("cp8551251", "cp8551251");
        posStampaciIdCombo.setVisibleColumn("cp8551251", true);
        posStampaciIdCombo.setPreferredWidthColumn("cp8551251", 20);
        posStampaciIdCombo.addCombo2ParentLink("funkcija", "funkcija");
        posStampaciIdCombo.setVisibleColumn("funkcija", true);
        posStampaciIdCombo.setPreferredWidthColumn("funkcija", 100);

        // Attaches the header controller while the form is read-only; the form is moved to insert
        // mode later, through the queued task at the end of this method.
        zaglavljeController = new ParametriPmesZaglavljeFrameControllerSvi(this);
        formZaglavljeSvedi.setFormController(zaglavljeController);
        formZaglavljeSvedi.setMode(Consts.READONLY);

        // The detail form also starts read-only; the edit button is the path into edit mode, where
        // the controls marked as not enabled on insert become editable.
        frameController = new ParametriPmesFrameControllerSvi(this);
        formTranStavke.setFormController(frameController);
        formTranStavke.setMode(Consts.READONLY);
        // Creating ClientSettings makes it the instance that getInstance returns, holding the XML
        // resource files and the domain table. The language can therefore only be set on the next
        // line, once that instance exists.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // The domain id passed to each constructor is the exact string that a combo is bound to at
        // the end of this method, so the two must match character for character.
        smenaDomain = new Domain("NACINSTAMPE");
        // Codes 0 and 1 for the radiVan attribute: the form stores the integer and the combo shows
        // the label, so a stored 1 appears as 1-EscPos.
        smenaDomain.addDomainPair(0, "0-Grafika");
        smenaDomain.addDomainPair(1, "1-EscPos");
        domains.put(smenaDomain.getDomainId(), smenaDomain);

        // Five code-page choices, codes 0 to 4, for the kodnaStrana attribute shown by
        // comboBoxControlKodnaStrana.
        kodnaStranaDomain = new Domain("KODNASTRANA");
        kodnaStranaDomain.addDomainPair(0, "0-CP855");
        kodnaStranaDomain.addDomainPair(1, "1-CP1251");
        kodnaStranaDomain.addDomainPair(2, "2-CP1251BR");
        kodnaStranaDomain.addDomainPair(3, "3-CP1251CP");
        kodnaStranaDomain.addDomainPair(4, "4-CP866");
        domains.put(kodnaStranaDomain.getDomainId(), kodnaStranaDomain);

        // A 0 or 1 flag for byteGs. The printer lookup also copies byteGs into the detail record,
        // so choosing a printer whose byteGs is 1 makes comboBoxbyteGs show 1-Da.
        byteGsDomain = new Domain("BYTEGS");
        byteGsDomain.addDomainPair(0, "0-Ne");
        byteGsDomain.addDomainPair(1, "1-Da");
        domains.put(byteGsDomain.getDomainId(), byteGsDomain);

        // Three QR printing choices, codes 0 to 2, stored in vrstaQrcoda.
        vrstaQrCodaDomain = new Domain("VRSTAQR");
        vrstaQrCodaDomain.addDomainPair(0, "0-QrCode");
        vrstaQrCodaDomain.addDomainPair(1, "1-QrCode-Star");
        vrstaQrCodaDomain.addDomainPair(2, "2-QrCode-Graf");
        domains.put(vrstaQrCodaDomain.getDomainId(), vrstaQrCodaDomain);

        // Roll width: code 0 is shown as 80 mm and code 1 as 57 mm.
        velicinaRolneDomain = new Domain("VELICINAROLNE");
        velicinaRolneDomain.addDomainPair(0, "0-80 mm");
        velicinaRolneDomain.addDomainPair(1, "1-57 mm");
        domains.put(velicinaRolneDomain.getDomainId(), velicinaRolneDomain);

        // Font type for the vrstaFonta attribute, codes 0 and 1.
        vrstaFontaDomain = new Domain("VRSTAFONTA");
        vrstaFontaDomain.addDomainPair(0, "0-Default");
        vrstaFontaDomain.addDomainPair(1, "1-FontSize._1");
        domains.put(vrstaFontaDomain.getDomainId(), vrstaFontaDomain);

        // Connection type: 0 is LPFR and 1 is VPFR, matching the codes named in the tooltip of
        // comboBoxvpfrLpfr.
        vpfrLpfrDomain = new Domain("VPFRLPFR");
        vpfrLpfrDomain.addDomainPair(0, "0-LPFR");
        vpfrLpfrDomain.addDomainPair(1, "1-VPFR");
        domains.put(vpfrLpfrDomain.getDomainId(), vpfrLpfrDomain);

        // Binds each plain combo to its domain by id; these seven calls must stay below the
        // registrations above.
        comboBoxControlRadiVan.setDomainId("NACINSTAMPE");
        comboBoxvrstaQrcoda.setDomainId("VRSTAQR");
        comboBoxvelicinaRolne.setDomainId("VELICINAROLNE");
        comboBoxvrstaFonta.setDomainId("VRSTAFONTA");
        comboBoxvpfrLpfr.setDomainId("VPFRLPFR");
        comboBoxControlKodnaStrana.setDomainId("KODNASTRANA");
        comboBoxbyteGs.setDomainId("BYTEGS");

        // Queued on the event thread instead of run now, so the header form enters insert mode
        // only after this constructor has returned and the events already queued have been
        // handled.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                formZaglavljeSvedi.setMode(Consts.INSERT);
            }
        });

    }

    /**
     * Gives code outside this panel the header form.
     */
    public Form getFormZaglavljePanel() {
        return formZaglavljeSvedi;
    }

    /**
     * Gives code outside this panel the detail form, the one bound to ParametriProdjnoMestoVO.
     */
    public Form getFormPanel() {
        return formTranStavke;
    }

    /**
     * Gives code outside this panel the point-of-sale lookup of the header form.
     */
    public ComboBoxVOControl getProdajnaMesta() {
        return comboProdajnaMestaId;
    }

    /**
     * Creates every control, sets the value-object attribute it edits, and places it with
     * GridBagConstraints in one of four titled groups. The groups are then stacked inside
     * formTranStavke, and the header form, button bar and detail form are stacked in the single
     * tab. Each placement gets a fresh GridBagConstraints, so no setting carries over from the
     * previous control.
     */
    private void initComponents() {

        numericControl4 = new NumericControl();
        jTabbedPaneProdaja = new JTabbedPane();
        jPanelProdaja = new JPanel();
        formZaglavljeSvedi = new org.openswing.swing.form.client.Form();
        comboProdajnaMestaId = new ComboBoxVOControl();
        jPanel2 = new JPanel();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        formTranStavke = new org.openswing.swing.form.client.Form();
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

        // The header form builds SvediZaglavljeVO objects, so the attribute names of its controls
        // must be properties of that class.
        formZaglavljeSvedi.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO");
        formZaglavljeSvedi.setLayout(new GridBagLayout());

        // Bound to prodajnaMestaId of the header value object and placed alone at cell 0,0,
        // stretched horizontally within its cell.
        comboProdajnaMestaId.setAttributeName("prodajnaMestaId");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeSvedi.add(comboProdajnaMestaId, gridBagConstraints);

        // Left-aligned row with zero gaps holding the three buttons, sized in the tab layout to
        // 143 by 33 px.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);
        jPanel2.add(reloadButton1);

        // Every setAttributeName below, on a control inside jPanel5, jPanel6, jPanel1 or jPanel7,
        // names a property of this value object class.
        formTranStavke.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ParametriProdjnoMestoVO");
        formTranStavke.setEditButton(editButton1);
        // Keeps the detail form at least 200 by 200 px even when its groups would report less.
        formTranStavke.setMinimumSize(new java.awt.Dimension(200, 200));
        formTranStavke.setReloadButton(reloadButton1);
        formTranStavke.setSaveButton(saveButton1);

        // Titled group with a bold 14-point title from the bundle. Labels sit in column 0 and
        // inputs start in column 1, on rows 1 to 5; row 0 is left empty.
        jPanel5.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.jPanel5.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        jPanel5.setLayout(new GridBagLayout());

        // httpUrlAdresa is the only input in this group left enabled in insert mode; the
        // certificate, password, PAC and connection-type inputs below are all disabled there.
        sifraArtikla.setAttributeName("httpUrlAdresa");
        // Excluded from the form's copy action; every text and numeric input in this file sets the
        // same flag.
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setToolTipText("<html>HTTPS adresa servera<br>\nvpfr ili lpfr</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 450 px to the input's minimum width. Because the input spans columns 1 to 4,
        // that width is shared by the rows below that use the same columns.
        gridBagConstraints.ipadx = 450;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(sifraArtikla, gridBagConstraints);

        labelControl4.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl4.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl4, gridBagConstraints);

        // Certificate input on row 2, spanning the same four columns as the URL and disabled in
        // insert mode.
        sifraArtikla1.setAttributeName("certificat");
        sifraArtikla1.setCanCopy(false);
        sifraArtikla1.setEnabledOnInsert(false);
        sifraArtikla1.setToolTipText("<html>Fajl sertifikata<br>\ndobijen od poreske</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(sifraArtikla1, gridBagConstraints);

        // Password input on row 3, with the same span and insert-mode rule as the certificate
        // input.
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

        // PAC input on row 4, with the same span and insert-mode rule.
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

        labelControl5.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl5.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl5, gridBagConstraints);

        labelControl6.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl6.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl6, gridBagConstraints);

        // Shows the point-of-sale id of the loaded record. It is disabled outright and also in
        // edit and insert mode, so the id can never be typed in.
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

        labelControl9.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl9.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl9, gridBagConstraints);

        // Stores 0 or 1 from the VPFRLPFR domain. It sits on row 5 at column 3, right of the id
        // and of labelControl9 in column 2.
        comboBoxvpfrLpfr.setAttributeName("vpfrLpfr");
        comboBoxvpfrLpfr.setEnabledOnInsert(false);
        comboBoxvpfrLpfr.setToolTipText("<html>Odaberite na\u010din<br>\nkonekcije 0-LPFR 1-VPFR</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel5.add(comboBoxvpfrLpfr, gridBagConstraints);

        labelControl15.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl15.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl15, gridBagConstraints);

        labelControl16.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl16.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel5.add(labelControl16, gridBagConstraints);

        // Printer group. Rows 0 and 1 hold the printer lookup and printer name, each spanning six
        // columns. Rows 2 to 5 hold up to three label-and-input pairs in columns 0-1, 2-3 and 4-5.
        jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Podesi \u0161tampa\u010d", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        jPanel6.setLayout(new GridBagLayout());

        labelControl2.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl2.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelControl2, gridBagConstraints);

        // Stores a NACINSTAMPE code, 0 or 1. Like every input in this group except the POS printer
        // lookup, it is disabled in insert mode.
        comboBoxControlRadiVan.setAttributeName("radiVan");
        comboBoxControlRadiVan.setEnabledOnInsert(false);
        comboBoxControlRadiVan.setToolTipText("<html>Odaberite emulaciju<br>\nstampe</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel6.add(comboBoxControlRadiVan, gridBagConstraints);

        labelPopust1.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust1.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust1, gridBagConstraints);

        // Stores a VRSTAQR code, 0 to 2, at row 2, column 3.
        comboBoxvrstaQrcoda.setAttributeName("vrstaQrcoda");
        comboBoxvrstaQrcoda.setEnabledOnInsert(false);
        comboBoxvrstaQrcoda.setToolTipText("<html>Odaberite nacin<br>\nstampe QR koda</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel6.add(comboBoxvrstaQrcoda, gridBagConstraints);

        labelControl7.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl7.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelControl7, gridBagConstraints);

        // Printer-name input on row 1, spanning six columns with 400 px of extra width, which sets
        // how wide the group's columns become.
        sifraArtikla4.setAttributeName("stampac");
        sifraArtikla4.setCanCopy(false);
        sifraArtikla4.setEnabledOnInsert(false);
        sifraArtikla4.setToolTipText("<html>Unesite ime \u0161tampa\u010da<br>\niz Device and Printers</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 400;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel6.add(sifraArtikla4, gridBagConstraints);

        labelControl8.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl8.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelControl8, gridBagConstraints);

        // Numeric font size for graphic printing, at row 3, column 1.
        kolicina.setAttributeName("velicinaFonta");
        kolicina.setCanCopy(false);
        kolicina.setEnabledOnInsert(false);
        kolicina.setToolTipText("<html>Odaberite veli\u010dinu<br>\nfonta za grafi\u010dku stampu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel6.add(kolicina, gridBagConstraints);

        labelPopust2.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust2.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust2, gridBagConstraints);

        // Stores a VELICINAROLNE code at row 3, column 3.
        comboBoxvelicinaRolne.setAttributeName("velicinaRolne");
        comboBoxvelicinaRolne.setEnabledOnInsert(false);
        comboBoxvelicinaRolne.setToolTipText("<html>Odaberite \u0161irinu<br>\nrolne</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel6.add(comboBoxvelicinaRolne, gridBagConstraints);

        labelControl3.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl3.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelControl3, gridBagConstraints);

        // lineSpacing sits on row 4, column 1, between the font size above and the QR size below.
        kolicina2.setAttributeName("lineSpacing");
        kolicina2.setCanCopy(false);
        kolicina2.setEnabledOnInsert(false);
        kolicina2.setToolTipText("<html>Broj linija posle<br>\nkraja fiskalnig</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel6.add(kolicina2, gridBagConstraints);

        labelPopust.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust, gridBagConstraints);

        // Stores a VRSTAFONTA code. It spans four columns from column 3 to the right edge of row
        // 4, so no third pair fits on that row.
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

        // Stores a KODNASTRANA code, 0 to 4, at row 2, column 5, the rightmost input of that row.
        comboBoxControlKodnaStrana.setAttributeName("kodnaStrana");
        comboBoxControlKodnaStrana.setEnabledOnInsert(false);
        comboBoxControlKodnaStrana.setToolTipText("<html>Odaberite kodnu<br>\nstranu za \u0107irilicu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel6.add(comboBoxControlKodnaStrana, gridBagConstraints);

        labelPopust3.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust3.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust3, gridBagConstraints);

        // Numeric QR size for graphic printing, at row 5, column 1.
        kolicina3.setAttributeName("velicinaQrcoda");
        kolicina3.setCanCopy(false);
        kolicina3.setEnabledOnInsert(false);
        kolicina3.setToolTipText("<html>Odaberite veli\u010dinu<br>\nQR coda za grafi\u010dku<br>\n\u0161tampu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel6.add(kolicina3, gridBagConstraints);

        labelControl17.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl17.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelControl17, gridBagConstraints);

        // Numeric code-page inputs for the two scripts, latKodStr at row 5, column 3 and cirKodStr
        // at row 5, column 5.
        kolicina4.setAttributeName("latKodStr");
        kolicina4.setCanCopy(false);
        kolicina4.setEnabledOnInsert(false);
        kolicina4.setToolTipText("<html>Kodna strana za<br>\nLatin_2<br>\n\u0161tampa\u010da</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel6.add(kolicina4, gridBagConstraints);

        kolicina5.setAttributeName("cirKodStr");
        kolicina5.setCanCopy(false);
        kolicina5.setEnabledOnInsert(false);
        kolicina5.setToolTipText("<html>Kodna strana<br>\nza \u0107irilcu<br>\n\u0161tampa\u010da</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel6.add(kolicina5, gridBagConstraints);

        labelPopust4.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust4.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust4, gridBagConstraints);

        labelPopust5.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust5.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust5, gridBagConstraints);

        // Printer lookup on row 0 spanning six columns. It is the only control in this group left
        // enabled on insert, and selecting a printer fills posStampaciId, byteGs and the other
        // attributes linked in jBinit on the detail record.
        posStampaciIdCombo.setAttributeName("posStampaciId");
        posStampaciIdCombo.setToolTipText("<html>Pos \u0161tampa\u010d<br>\npovezan za prodajnim mestom<br>\nna kom se \u0161tampaju pos ra\u010duni</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel6.add(posStampaciIdCombo, gridBagConstraints);

        labelControl18.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl18.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelControl18, gridBagConstraints);

        // Stores a BYTEGS flag at row 3, column 5; the printer lookup also overwrites this
        // attribute when a printer is chosen.
        comboBoxbyteGs.setAttributeName("byteGs");
        comboBoxbyteGs.setEnabledOnInsert(false);
        comboBoxbyteGs.setToolTipText("<html>Odaberite da li se<br>\n\u0161alje GS byte \u0161tampa\u010du</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel6.add(comboBoxbyteGs, gridBagConstraints);

        labelPopust9.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust9.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel6.add(labelPopust9, gridBagConstraints);

        // LPFR group: none of its four inputs sets enabledOnInsert to false, so all of them stay
        // editable in insert mode, unlike most of the other groups.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, "LPFR pode\u0161avanja", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        jPanel7.setLayout(new GridBagLayout());

        pinLpfrLaela.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.pinLpfrLaela.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel7.add(pinLpfrLaela, gridBagConstraints);

        // The URL input spans four columns and two rows, 0 and 1, with 450 px of extra width, so
        // the next input in column 1 starts on row 2.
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

        // PIN input at column 3 of row 3, beside the JID input in column 1; its label pinLpfrLaela
        // is in column 2.
        pinLpfr.setAttributeName("pinLpfr");
        pinLpfr.setCanCopy(false);
        pinLpfr.setToolTipText("<html>PIN</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel7.add(pinLpfr, gridBagConstraints);

        labelControl11.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl11.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel7.add(labelControl11, gridBagConstraints);

        labelControl12.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl12.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel7.add(labelControl12, gridBagConstraints);

        // Token input on row 2, filling four columns with 346 px of extra width.
        sifraArtikla7.setAttributeName("token");
        sifraArtikla7.setCanCopy(false);
        sifraArtikla7.setToolTipText("<html>Token</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 346;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel7.add(sifraArtikla7, gridBagConstraints);

        // JID input at row 3, column 1, without fill, so it keeps its preferred width.
        sifraArtikla8.setAttributeName("jidLpfr");
        sifraArtikla8.setCanCopy(false);
        sifraArtikla8.setToolTipText("<html>JID</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel7.add(sifraArtikla8, gridBagConstraints);

        labelControl13.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl13.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel7.add(labelControl13, gridBagConstraints);

        labelControl14.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelControl14.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel7.add(labelControl14, gridBagConstraints);

        // Premises group with one row each for place, address and municipality, labels in column 0
        // and inputs in column 1.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Sedi\u0161te objekta", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        jPanel1.setLayout(new GridBagLayout());

        // Only this first input gets the 450 px padding. The next two fill horizontally, so they
        // take the column width that this row sets.
        mestoProdaje.setAttributeName("mestoProdaje");
        mestoProdaje.setCanCopy(false);
        mestoProdaje.setToolTipText("<html>HTTPS adresa<br>\nlpfr</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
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

        labelPopust6.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust6.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelPopust6, gridBagConstraints);

        labelPopust7.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust7.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelPopust7, gridBagConstraints);

        labelPopust8.setText(NbBundle.getMessage(ParametriPmesFrameSvi.class, "ParametriPmesFrameSvi.labelPopust8.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel1.add(labelPopust8, gridBagConstraints);

        // Lays the detail form out as one column of the four groups, top to bottom. Each group
        // keeps its preferred width except jPanel7, which prefers 660 px.
        GroupLayout formTranStavkeLayout = new GroupLayout(formTranStavke);
        formTranStavke.setLayout(formTranStavkeLayout);
        formTranStavkeLayout.setHorizontalGroup(
            formTranStavkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formTranStavkeLayout.createSequentialGroup()
                    .addGroup(formTranStavkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 660, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // The groups touch with zero gaps. jPanel7 is the only group whose maximum height is
        // Short.MAX_VALUE, so any extra height of the form goes to it.
        formTranStavkeLayout.setVerticalGroup(
            formTranStavkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formTranStavkeLayout.createSequentialGroup()
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(0, 0, 0))
        );

        // Tab content: header form, then the button bar fixed at 143 by 33 px, then the detail
        // form, all flush against each other with zero gaps.
        GroupLayout jPanelProdajaLayout = new GroupLayout(jPanelProdaja);
        jPanelProdaja.setLayout(jPanelProdajaLayout);
        jPanelProdajaLayout.setHorizontalGroup(
            jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelProdajaLayout.createSequentialGroup()
                    .addGroup(jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(formTranStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanelProdajaLayout.createSequentialGroup()
                            .addGap(0, 0, 0)
                            .addGroup(jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap())
        );
        jPanelProdajaLayout.setVerticalGroup(
            jPanelProdajaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelProdajaLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(formZaglavljeSvedi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(formTranStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0))
        );

        // The tabbed pane holds a single tab, titled Parametri, containing all of the panel's
        // content.
        jTabbedPaneProdaja.addTab("Parametri", jPanelProdaja);

        // Shows the tabbed pane at a fixed preferred width of 709 px. The trailing container gap
        // may grow up to Short.MAX_VALUE, so extra width is left empty instead of stretching the
        // tabs.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(jTabbedPaneProdaja, GroupLayout.PREFERRED_SIZE, 709, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(-1, Short.MAX_VALUE))
        );
        // Vertically the tabbed pane is added with default sizing and zero gaps above and below,
        // so its own minimum, preferred and maximum heights decide how it fills the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(jTabbedPaneProdaja)
                    .addGap(0, 0, 0))
        );
    }

    private void formWindowClosed(WindowEvent evt) { // GEN-FIRST:event_formWindowClosed
        
    }//GEN-LAST:event_formWindowClosed

    /**
     * Stores the id exactly as given, null included; nothing else in this class reacts to the
     * change.
     */
    public void setProdajnoMesto(Integer idProdajnoMesto) {
        this.prodajnoMestoId = idProdajnoMesto;
    }

    /**
     * Returns the last id stored through setProdajnoMesto, or null if none has been stored.
     */
    public Integer getProdajnoMesto() {
        return this.prodajnoMestoId;
    }
}
