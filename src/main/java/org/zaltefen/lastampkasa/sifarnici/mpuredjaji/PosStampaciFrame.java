/*
 * Builds a Swing panel for maintaining POS printer records: a grid listing the printers sits above
 * a detail form that edits one record at a time. The constructor builds the components, attaches a
 * grid controller and a detail controller, and registers ClientSettings with the XML resource
 * files. It also defines the code-to-label domains used by the combo boxes. It then links the form
 * to the grid through poveziSaGrid, with posStampaciId as the key attribute. Button and key
 * handlers switch the form mode and move focus; copying fills in a new key from
 * formController.maxBroj(). Pressing Enter in the last field saves through snimiPodatke, which
 * copies the record after a successful insert so the next entry can start from it.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.zaltefen.lastampkasa.VOObjekti.PosStampaciVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel that holds both the list and the editor for one table of printer settings. Its public
 * getters let the controllers reach the grid, the form and selected controls.
 */
public class PosStampaciFrame extends JPanel{
    /**
     * Detail controller for formPanel. It is created with a reference to this panel and is also
     * queried by the copy handler for the next free key through maxBroj().
     */
    PosStampaciDetaljController formController = null;
    /**
     * Serves as both the grid controller and the grid data locator for gridTarifePdv.
     */
    PosStampaciGridController gridController = null;
    /**
     * Holds the domain with id "NACINSTAMPE", whose codes 0 to 2 fill comboBoxControlRadiVan.
     */
    private Domain smenaDomain = null;
    private Domain vrstaCpDomain = null;
    /**
     * Assigned twice in the constructor; after construction it refers to the second "BYTEGS"
     * domain, the one labelled "0-Ne"/"1-Da".
     */
    private Domain byteGsDomain = null;
    private Domain vrstaQrCodaDomain = null;
    private Domain velicinaRolneDomain = null;
    private Domain vrstaFontaDomain = null;
    
    /**
     * Set of attribute names that forms the key shared by the grid and the form. poveziSaGrid
     * replaces it with a new set each time it runs.
     */
    HashSet pkTarife;
    /**
     * Starts at 0 and is only written by setSifru and read by getSifru; nothing else in this class
     * uses it.
     */
    int tarifeSifra = 0;

    /**
     * Order matters here: the components must exist before they get controllers, and the domains
     * must be registered before the combo boxes refer to them by id. The form–grid link is made
     * last.
     */
    public PosStampaciFrame() {
        // Map from domain id to Domain, handed to ClientSettings. Each domain created below is
        // stored under its own id.
        Hashtable<String, Domain> domains = new Hashtable<String, Domain>();
        Hashtable<String, String> xmlFiles = new Hashtable<String, String>();
        Properties lang = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Resource files keyed by language code; the "SR" key selected further down picks
        // xml/Resources_sr.xml.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // gridTarifePdv, formPanel and every other control are assigned only in initComponents, so
        // the wiring calls that follow would throw NullPointerException if they ran first.
        initComponents();

        // Both controllers receive this panel so they can reach its grid, form and controls
        // through the public getters.
        formController = new PosStampaciDetaljController(this);
         gridController = new PosStampaciGridController(this);

         gridTarifePdv.setController(gridController);
         gridTarifePdv.setGridDataLocator(gridController);
         gridTarifePdv.setOrderWithLoadData(false);
         formPanel.setFormController(formController);
         // The form opens read-only. Editing starts only when the insert, edit or copy buttons
         // switch its mode.
         formPanel.setMode(Consts.READONLY);

        // Constructing ClientSettings makes the instance that getInstance() returns on the next
        // line. The language and the domain lookups all go through it.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

        ClientSettings.getInstance().setLanguage("SR");
          // Code page domain: each stored integer 0 to 4 is shown with the label text given here,
          // for example 1 as "1-CP1251". It fills comboBoxControlcp8551251, which edits the
          // cp8551251 attribute.
          vrstaCpDomain = new Domain("VRSTACP");
          vrstaCpDomain.addDomainPair(0,"0-CP855");
          vrstaCpDomain.addDomainPair(1,"1-CP1251");
          vrstaCpDomain.addDomainPair(2, "2-CP1251BR");
          vrstaCpDomain.addDomainPair(3, "3-CP1251CP");
          vrstaCpDomain.addDomainPair(4, "4-CP866");
          domains.put(vrstaCpDomain.getDomainId(), vrstaCpDomain);
          byteGsDomain = new Domain("BYTEGS");
          byteGsDomain.addDomainPair(0, "0-ne ByteGS");
          byteGsDomain.addDomainPair(1, "1-da ByteGS");
          domains.put(byteGsDomain.getDomainId(), byteGsDomain);
          
        // Print method domain: 0 graphic, 1 ESC/POS over USB, 2 ESC/POS over a COM port. It is
        // bound to the nacinStampe attribute.
        smenaDomain = new Domain("NACINSTAMPE");
        smenaDomain.addDomainPair(0, "0-Grafika");
        smenaDomain.addDomainPair(1, "1-EscPos/usb");
        smenaDomain.addDomainPair(2, "2-EscPos/com");
        
        domains.put(smenaDomain.getDomainId(), smenaDomain);
        
        byteGsDomain = new Domain("BYTEGS");
        byteGsDomain.addDomainPair(0, "0-Ne");
        byteGsDomain.addDomainPair(1, "1-Da");
          domains.put(byteGsDomain.getDomainId(), byteGsDomain);
        
        // QR code style domain with codes 0 to 2, bound to the vrstaQrcoda attribute.
        vrstaQrCodaDomain = new Domain("VRSTAQR");
        vrstaQrCodaDomain.addDomainPair(0, "0-QrCode");
        vrstaQrCodaDomain.addDomainPair(1, "1-QrCode-Star");
        vrstaQrCodaDomain.addDomainPair(2, "2-QrCode-Graf");
        domains.put(vrstaQrCodaDomain.getDomainId(), vrstaQrCodaDomain);
        
        // Roll width domain: code 0 stands for 80 mm and code 1 for 57 mm. It is bound to
        // velicinaRolne.
        velicinaRolneDomain = new Domain("VELICINAROLNE");
        velicinaRolneDomain.addDomainPair(0, "0-80 mm");
        velicinaRolneDomain.addDomainPair(1, "1-57 mm");
          domains.put(velicinaRolneDomain.getDomainId(), velicinaRolneDomain);
          
        // Font choice domain with codes 0 and 1, bound to vrstaFonta.
        vrstaFontaDomain= new Domain("VRSTAFONTA");
        vrstaFontaDomain.addDomainPair(0, "0-Default");
        vrstaFontaDomain.addDomainPair(1, "1-FontSize._1");
          domains.put(vrstaFontaDomain.getDomainId(), vrstaFontaDomain);
          
          // Combo boxes find their domain by id string, so each id here must match one given to a
          // Domain constructor above, for example "VRSTAQR". The "BYTEGS" combo gets whichever
          // domain the map holds under that key.
          comboBoxControlRadiVan.setDomainId("NACINSTAMPE");
          comboBoxvrstaQrcoda.setDomainId("VRSTAQR");
          comboBoxvelicinaRolne.setDomainId("VELICINAROLNE");
          comboBoxvrstaFonta.setDomainId("VRSTAFONTA");
          comboBoxControlbyteGs.setDomainId("BYTEGS");
          comboBoxControlcp8551251.setDomainId("VRSTACP");

        // Runs last because linkGrid needs both the grid controller and the form controller
        // already set.
        poveziSaGrid();

    }

    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    /**
     * Gives the controllers the insert button of the detail toolbar, the one that also moves focus
     * to the key field on mouse release.
     */
    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the required text control bound to nazivStampaca, labelled as the name in the grid.
     */
    public TextControl getTarifeNaziv() {
        return vrstaOpis;
    }

    /**
     * Returns the key control bound to posStampaciId; the copy handler writes a fresh value from
     * maxBroj() into it.
     */
    public NumericControl getTarifeId() {
        return sifra;
    }

    /**
     * After construction this is never null, because the constructor calls poveziSaGrid. Each
     * later relink returns a new set.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }


    /**
     * Creates every control first, then configures them in groups: grid toolbar, grid columns,
     * form buttons, the field grid inside the tab, the detail toolbar, and finally the two
     * GroupLayouts.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        integerColumn5 = new IntegerColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        sifra = new NumericControl();
        labelControl1 = new LabelControl();
        vrstaOpis = new TextControl();
        vrsta1 = new NumericControl();
        labelControl4 = new LabelControl();
        vrsta2 = new NumericControl();
        labelControl5 = new LabelControl();
        comboBoxControlbyteGs = new ComboBoxControl();
        labelControl6 = new LabelControl();
        comboBoxControlcp8551251 = new ComboBoxControl();
        labelControl7 = new LabelControl();
        vrstaOpis1 = new TextControl();
        labelControl8 = new LabelControl();
        funkcija = new TextControl();
        labelControl9 = new LabelControl();
        comboBoxControlRadiVan = new ComboBoxControl();
        labelControl10 = new LabelControl();
        comboBoxvrstaQrcoda = new ComboBoxControl();
        labelControl11 = new LabelControl();
        labelPopust1 = new LabelControl();
        kolicina = new NumericControl();
        labelControl12 = new LabelControl();
        comboBoxvelicinaRolne = new ComboBoxControl();
        labelPopust2 = new LabelControl();
        kolicina2 = new NumericControl();
        labelControl13 = new LabelControl();
        comboBoxvrstaFonta = new ComboBoxControl();
        labelPopust3 = new LabelControl();
        kolicina3 = new NumericControl();
        labelControl14 = new LabelControl();
        kolicina4 = new NumericControl();
        labelControl15 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // Left-aligned toolbar with no gaps, holding the grid buttons and the first navigator bar.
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

        // The grid receives its delete, export, filter, reload and navigation controls here, so it
        // drives them itself; no handler in this class performs delete, filter or export.
        gridTarifePdv.setDeleteButton(deleteButton1);

        gridTarifePdv.setExportButton(exportButton1);

        gridTarifePdv.setFilterButton(filterButton1);

        gridTarifePdv.setNavBar(navigatorBar1);

        gridTarifePdv.setReloadButton(reloadButton1);

        // Grid rows are PosStampaciGridVO objects. Each column name below must match a property of
        // that class.
        gridTarifePdv.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PosStampaciGridVO");

        // Key column; its name posStampaciId matches the attribute put into pkTarife, which is how
        // a selected row is matched to the form record.
        integerColumn1.setColumnName("posStampaciId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Šifra");
        integerColumn1.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        // Only the name column can be filtered; every column can be sorted.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivStampaca");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        integerColumn2.setColumnName("latinicaKodnaStrana");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("LatKs");
        integerColumn2.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn2);

        integerColumn3.setColumnName("cirilicaKodnaStrana");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("CirKs");
        integerColumn3.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn3);

        integerColumn4.setColumnName("byteGs");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setHeaderColumnName("BGS");
        integerColumn4.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn4);

        integerColumn5.setColumnName("cp8551251");
        integerColumn5.setColumnSortable(true);
        integerColumn5.setHeaderColumnName("CP");
        integerColumn5.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(integerColumn5);

        // The form edits PosStampaciVO. Each control's attribute name must match a property of it,
        // and the copy handler casts the form's value object to this type.
        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PosStampaciVO");

        // The form gets the detail toolbar buttons so it can enable them and carry out copy, edit,
        // insert and save according to its mode.
        formPanel.setCopyButton(copyButton1);

        formPanel.setEditButton(editButton1);

        formPanel.setInsertButton(insertButton1);

        formPanel.setSaveButton(saveButton1);

        // Field grid: labels sit in column 0 and controls in columns 1, 3 and 5, with their labels
        // in columns 2 and 4. Rows 0 to 8 run top to bottom.
        jPanel3.setLayout(new GridBagLayout());

        // The key is not copied and cannot be edited in edit mode, so it is entered only on insert
        // or filled in by the copy handler.
        sifra.setAttributeName("posStampaciId");
        sifra.setCanCopy(false);
        sifra.setEnabledOnEdit(false);
        // Escape in the key field cancels the current edit; see sifraKeyReleased.
        sifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraKeyReleased(evt);
            }
        });
        // Each component gets a fresh GridBagConstraints, so settings such as gridwidth or ipadx
        // do not carry over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(sifra, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Tip");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        // Required name, spanning columns 1 to 4 in row 1. ipadx 250 widens the field beyond its
        // preferred width.
        vrstaOpis.setAttributeName("nazivStampaca");
        vrstaOpis.setRequired(true);
        vrstaOpis.setToolTipText("<html>Naziv pri<br>\ninstalaciji možete<br>\nvideti na Device and<br>\nPrinters</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaOpis, gridBagConstraints);

        // Latin code page number, placed in row 3, column 1.
        vrsta1.setAttributeName("latinicaKodnaStrana");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrsta1, gridBagConstraints);

        // Label texts are looked up by key in the NbBundle resource bundle of this class's
        // package, not written inline.
        labelControl4.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl4.text"));
        labelControl4.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        // Cyrillic code page number, placed in row 3, column 3.
        vrsta2.setAttributeName("cirilicaKodnaStrana");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrsta2, gridBagConstraints);

        labelControl5.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl5.text"));
        labelControl5.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        // Shows its codes through the "BYTEGS" domain and sits in row 4, column 1, stretched
        // horizontally.
        comboBoxControlbyteGs.setAttributeName("byteGs");
        comboBoxControlbyteGs.setToolTipText("<html>Odaberite kodnu<br>\nstranu za ćirilicu</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(comboBoxControlbyteGs, gridBagConstraints);

        labelControl6.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl6.text"));
        labelControl6.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        // Code page combo filled from the "VRSTACP" domain, placed in row 4, column 3.
        comboBoxControlcp8551251.setAttributeName("cp8551251");
        comboBoxControlcp8551251.setToolTipText("<html>Odaberite kodnu<br>\nstranu za ćirilicu</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(comboBoxControlcp8551251, gridBagConstraints);

        labelControl7.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl7.text"));
        labelControl7.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl7, gridBagConstraints);

        // Required short description, spanning columns 1 to 4 in row 2.
        vrstaOpis1.setAttributeName("opis");
        vrstaOpis1.setRequired(true);
        vrstaOpis1.setToolTipText("<html>Kratak opis<br>\nštampača</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaOpis1, gridBagConstraints);

        labelControl8.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl8.text"));
        labelControl8.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl8, gridBagConstraints);

        // Required field in the last row (row 8); pressing Enter here saves the record through
        // snimiPodatke.
        funkcija.setAttributeName("funkcija");
        funkcija.setRequired(true);
        funkcija.setToolTipText("<html>Varijante veličina<br>\nrolne</html>");
        funkcija.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                funkcijaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(funkcija, gridBagConstraints);

        labelControl9.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl9.text"));
        labelControl9.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl9, gridBagConstraints);

        // Print method combo in row 4, column 5, with values from the "NACINSTAMPE" domain.
        comboBoxControlRadiVan.setAttributeName("nacinStampe");
        comboBoxControlRadiVan.setToolTipText("<html>Odaberite emulaciju<br>\nstampe</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(comboBoxControlRadiVan, gridBagConstraints);

        labelControl10.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl10.text"));
        labelControl10.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl10, gridBagConstraints);

        // QR style combo in row 5, column 3.
        comboBoxvrstaQrcoda.setAttributeName("vrstaQrcoda");
        comboBoxvrstaQrcoda.setToolTipText("<html>Odaberite nacin<br>\nstampe QR koda</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(comboBoxvrstaQrcoda, gridBagConstraints);

        labelControl11.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl11.text"));
        labelControl11.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl11, gridBagConstraints);

        labelPopust1.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelPopust1.text"));
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelPopust1, gridBagConstraints);

        // Numeric font size, bound to velicinaFonta, in row 5, column 1.
        kolicina.setAttributeName("velicinaFonta");
        kolicina.setToolTipText("<html>Odaberite veličinu<br>\nfonta za grafičku stampu</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(kolicina, gridBagConstraints);

        labelControl12.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl12.text"));
        labelControl12.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl12, gridBagConstraints);

        // Roll width combo in row 5, column 5.
        comboBoxvelicinaRolne.setAttributeName("velicinaRolne");
        comboBoxvelicinaRolne.setToolTipText("<html>Odaberite širinu<br>\nrolne</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(comboBoxvelicinaRolne, gridBagConstraints);

        labelPopust2.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelPopust2.text"));
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelPopust2, gridBagConstraints);

        // Numeric lineSpacing value in row 6, column 1.
        kolicina2.setAttributeName("lineSpacing");
        kolicina2.setToolTipText("<html>Broj linija posle<br>\nkraja fiskalnig</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(kolicina2, gridBagConstraints);

        labelControl13.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl13.text"));
        labelControl13.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl13, gridBagConstraints);

        // Font choice combo starting at row 6, column 3 and spanning four columns.
        comboBoxvrstaFonta.setAttributeName("vrstaFonta");
        comboBoxvrstaFonta.setToolTipText("<html>Odaberite vrstu<br>\nfonta za escpos</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel3.add(comboBoxvrstaFonta, gridBagConstraints);

        labelPopust3.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelPopust3.text"));
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelPopust3, gridBagConstraints);

        // Numeric QR size, bound to velicinaQrcoda, in row 3, column 5.
        kolicina3.setAttributeName("velicinaQrcoda");
        kolicina3.setToolTipText("<html>Odaberite veličinu<br>\nQR coda za grafičku<br>\nštampu</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(kolicina3, gridBagConstraints);

        labelControl14.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl14.text"));
        labelControl14.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl14, gridBagConstraints);

        // COM port number, bound to brojComPorta, in row 7, column 1.
        kolicina4.setAttributeName("brojComPorta");
        kolicina4.setToolTipText("<html>Postavite broj<br>\ncom porta za<br>\nštampu</html>");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(kolicina4, gridBagConstraints);

        labelControl15.setText(NbBundle.getMessage(PosStampaciFrame.class, "PosStampaciFrame.labelControl15.text"));
        labelControl15.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();   gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl15, gridBagConstraints);

        // All fields live on a single tab placed inside formPanel.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tabbed pane is pushed to the right edge of the form, with no vertical gaps.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Detail toolbar holding the form's insert, edit, copy, save and cancel buttons and the
        // second navigator bar.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Uses a mouse release rather than an action event, so focus moves to the key only when
        // the button is clicked with the mouse.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        // The copy button has two listeners: the action listener fills in a new key, and the mouse
        // listener moves focus to it.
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
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // Unlike reloadButton1, this button is not given to the grid or the form; its only effect
        // comes from reloadButton2ActionPerformed.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // Stacks, from top to bottom, the grid toolbar, the grid, the detail toolbar and the form.
        // Only the grid can grow vertically: its maximum is Short.MAX_VALUE and its preferred
        // height is 49.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The grid's width stays at 628 and the toolbars at 333 and 363, so extra horizontal space
        // is not given to them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                        .addComponent(formPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 628, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 49, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }


    /**
     * Relinks the form to the grid with a new key set, then empties the grid and reloads it
     * through the grid data locator.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    /**
     * Asks for confirmation before discarding edits. On YES the form goes read-only. It is
     * reloaded from the grid only when the grid has at least one row; with an empty grid only the
     * mode changes.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }
    /**
     * Every component field below is assigned in initComponents and referred to by the
     * constructor, the getters and the handlers.
     */
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NumericControl sifra;
    private EditButton editButton1;
    private FilterButton filterButton1;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private TextColumn textColumn1;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private JTabbedPane jTabbedPane1;
    private TextControl funkcija;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private  LabelControl labelPopust1;
    private  LabelControl labelPopust2;
    private  LabelControl labelPopust3;
    private  NumericControl kolicina;
    private  NumericControl kolicina2;
    private  NumericControl kolicina3;
    private  ComboBoxControl comboBoxControlRadiVan;
    
    private NumericControl kolicina4;
    private TextControl vrstaOpis;
    private TextControl vrstaOpis1;
    private  ComboBoxControl comboBoxControlbyteGs;
    private ComboBoxControl comboBoxControlcp8551251;
    private ComboBoxControl comboBoxvrstaQrcoda;
    private ComboBoxControl comboBoxvelicinaRolne;
    private ComboBoxControl comboBoxvrstaFonta;

    private CopyButton copyButton1;
    private SaveButton saveButton1;
    private  NumericControl vrsta1;
    private  NumericControl vrsta2;
    private  LabelControl labelControl4;
    private  LabelControl labelControl5;
    private  LabelControl labelControl6;
    private  LabelControl labelControl7;
    private  LabelControl labelControl8;
    private  LabelControl labelControl9;
    private DeleteButton deleteButton1;
    private ExportButton exportButton1;
    private Form formPanel;

    /**
     * After an insert starts, the key is the first field to fill in.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {
        sifra.requestFocus();
    }

   /**
    * Writes the next key both into the visible control and into the form's value object, calling
    * maxBroj() once for each. On SQLException the trace is printed, the form returns to read-only,
    * the copied record is discarded by reloading, and a message tells the user the copy was
    * stopped.
    */
   private void copyButton1ActionPerformed( ActionEvent evt) {
        try {
            sifra.setValue(formController.maxBroj());
            PosStampaciVO vo = (PosStampaciVO)formPanel.getVOModel().getValueObject();
            vo.setPosStampaciId(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message("Greška pri određivanju nove šifre, kopiranje je prekinuto !!!"));
        }

    }

    /**
     * Escape cancels editing: the form goes read-only and reloads, dropping unsaved changes.
     */
    private void sifraKeyReleased( KeyEvent evt) {
    if(evt.getKeyCode()==KeyEvent.VK_ESCAPE){
      formPanel.setMode(Consts.READONLY);
      formPanel.reload();
    }
}

   /**
    * In edit mode the key field is disabled (setEnabledOnEdit(false)), so focus goes to the name
    * field instead.
    */
   private void editButton1MouseReleased( MouseEvent evt) {
    vrstaOpis.requestFocus();
     }

    /**
     * After a copy starts, focus goes to the key field, which the action listener has already
     * filled in.
     */
    private void copyButton1MouseReleased( MouseEvent evt) {
        sifra.requestFocus();
    }

    /**
     * Only Enter triggers a save; any other key released here is ignored.
     */
    private void funkcijaKeyReleased( KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            snimiPodatke();
        }
    }

    /**
     * Builds a new one-attribute key set and links the form to the grid with navigatorBar2. Being
     * final, it cannot be overridden, so the constructor always runs this exact code.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("posStampaciId");
       formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
   }

    public void snimiPodatke(){
        // The mode is read before save() so the test below checks the mode the save started in.
        int modeForme = formPanel.getMode();

            // After a successful insert the saved record is copied and focus goes to the key,
            // ready for the next printer. After a successful edit nothing more happens.
            if (formPanel.save()) { //upisuje u bazu
                if(modeForme == Consts.INSERT){ //posle unosa kopira zapis za sledeci unos
                        formPanel.copy();
                        sifra.requestFocus();
                   }
            } else { // nije uspesan upis
                // The error message is shown, and focus returns to the key field only if the
                // dialog is closed with OK.
                NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                    sifra.requestFocus();
                }
            }
    }


    /**
     * Only stores the value; nothing in this class reads it except getSifru.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return tarifeSifra;
    }
}
