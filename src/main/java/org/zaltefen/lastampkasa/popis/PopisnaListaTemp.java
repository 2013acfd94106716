/*
 * Swing panel for entering a stock-count document. The header form formOdluka, bound to
 * PopisDokVO, holds the subject, object, dates, number and status. Three tabs then show the
 * entered rows, per-article sums with a value total, and the list of prepared documents. The
 * constructor creates one controller per form and grid and hands each this panel; the public
 * getters expose the controls to them. The item form formPanel follows the selected row of
 * gridStavke through poveziSaGrid, and Enter or Tab on the quantity saves the row and at once
 * opens a copied row for the next article. Two print actions fill a JasperReports template with
 * the header's document id on a background thread while a Swing timer shows the elapsed time, and
 * a stored-procedure call aligns prices before both item grids are reloaded.
 */
package org.zaltefen.lastampkasa.popis;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UnsupportedLookAndFeelException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.swing.JRViewer;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ObjektReferentCenovnikComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PogledStampaJasper;
import org.zaltefen.lasta.lastampkasaapi.SubjektReferentComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.PopArtikalGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopListaArtikalGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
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
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DateTimeColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Every control is a private field created in initComponents, so a control is null until the
 * constructor has called it. The controller fields are package-visible and are filled once, in the
 * constructor.
 */
public class PopisnaListaTemp extends JPanel {

    /**
     * Controller of the item form formPanel; the article-search handlers call its
     * traziSifruArtikla with an empty string to open the search.
     */
    PopListaTempDetaljController formController = null;
    /**
     * One object is both the event controller and the data locator of gridStavke, the grid of
     * counted rows on the first tab.
     */
    PopListaGridController gridController = null;
    /**
     * Drives gridStavkeArtikal on the second tab, whose locked bottom row carries the value total
     * from getTotalsArtikalVrednost.
     */
    PopListaArtikalGridController gridArtikalZbController = null;
    /**
     * Drives gridArtikal, the side grid beside the item form, whose locked bottom row carries the
     * quantity total from getTotalsVrednost.
     */
    PopArtikalGridController gridArtikalController = null;
    /**
     * The constructor sets the current user on this locator and on comboLocatorObjekt before the
     * combos are shown.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;
    ObjektReferentCenovnikComboDataLocator comboLocatorObjekt = null;
    /**
     * Controller of the header form; brojKeyReleased calls its izabranBroj and
     * insertButton2MouseClicked calls its maxBroj.
     */
    PopListaZaglDetaljFrameController zaglController = null;
    /**
     * Controller and data locator of gridPrikazPopisa, the document list on the third tab.
     */
    PopisDokPregledGridController popisDokGridController = null;
    /**
     * Set of key attribute names passed to linkGrid. poveziSaGrid replaces it on every call, so a
     * reference taken earlier from getPkPopisTempId points to an older set with the same single
     * entry.
     */
    HashSet pkPopisTempId;
    /**
     * Stays 0 from the moment datum gains focus until its first key press has been replayed, then
     * becomes 1. While it is 1, key presses are not intercepted.
     */
    private int prviPutDatum = 0;
    /**
     * Works like prviPutDatum, but for the datumSvedi field.
     */
    private int prviPutSvedi = 0;
    /**
     * Status domain registered in ClientSettings under the id ZAKLJUCEN and used by both the
     * header combo and the grid's Status column.
     */
    private Domain zakljucanDomain = null;

    /**
     * The order of steps matters. Controls exist only after initComponents. The ZAKLJUCEN domain
     * has to be in ClientSettings before any control refers to it by id. The header goes into
     * insert mode only after construction, through invokeLater.
     */
    public PopisnaListaTemp() throws UnsupportedLookAndFeelException {

        // Both tables are collected here and handed to the ClientSettings constructor further
        // down. The keys EN and SR are the language codes, and SR is selected afterwards.
        Hashtable<String, Domain> domains = new Hashtable<String, Domain>();
        Hashtable<String, String> xmlFiles = new Hashtable<String, String>();
        Properties props = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true , true, true);
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        initComponents();
        // The price field is unlocked in every mode only when the CENPOPIS parameter equals 1.
        // Comparing through Integer.equals means a missing (null) parameter leaves the field
        // disabled, as initComponents set it.
        if (Integer.valueOf(1).equals(ParametriNadzor.getIntegerVrednost("CENPOPIS"))) {
            cena.setEnabled(true);
            cena.setEnabledOnEdit(true);
            cena.setEnabledOnInsert(true);
        }
        // The header controller gets this panel so it can reach the header controls through the
        // getters.
        zaglController = new PopListaZaglDetaljFrameController(this);
        formOdluka.setFormController(zaglController);

        // The item form starts read-only. Editing begins from insertButton1 or editButton1, which
        // initComponents attached to formPanel.
        formController = new PopListaTempDetaljController(this);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);



        gridController = new PopListaGridController(this);
        gridStavke.setController(gridController);
        gridStavke.setGridDataLocator(gridController);
        gridStavke.setOrderWithLoadData(false);

        
        // gridArtikal gets the same dual controller and locator arrangement as gridStavke.
        gridArtikalController = new PopArtikalGridController(this);
        gridArtikal.setController(gridArtikalController);
        gridArtikal.setGridDataLocator(gridArtikalController);
        gridArtikal.setOrderWithLoadData(false);
        
            // define the number of bottom rows to lock (that are not scrollable)...
        gridArtikal.setLockedRowsOnBottom(1);

        // define the "grand totals" for some numeric columns...
        gridArtikal.setBottomGridDataLocator(new GridDataLocator() {
            // Ignores every paging, filter and sort argument and recomputes from the rows now
            // loaded in gridArtikal. The total therefore always matches what the grid shows, not
            // the whole table behind it.
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns,
                                     ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType,
                                     Map otherGridParams) {

                // The list always holds one row whose quantity is the sum. For example, quantities
                // 2.5, null and 4 give a row labelled Ukupno with 6.5.
                ArrayList rows = getTotalsVrednost();
                return new VOListResponse(rows, true, rows.size());
            }
        });

        // define how to render bottom rows...
        gridArtikal.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName,
                                            Object value) {
                // Every cell of the totals row gets the same light gray, which sets it apart from
                // the data rows above.
                return new Color(220, 220, 220);
            }



            public Font getFont(int row, String attributeName, Object value,
                                Font defaultFont) {
                // Only the label column and the summed column are bold, so the total reads as one
                // label-value pair.
                if (attributeName.equals("sifraArtikla") || attributeName.equals("kolicina")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD,
                                    defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // In the subject combo, each addCombo2ParentLink copies an attribute of the chosen row
        // into the same-named attribute of the header VO. All columns are hidden first, and then
        // only name, code and place are shown, with their widths.
        comboLocatorSub = new SubjektReferentComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO");
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");

        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);

        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 20);

        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 80);

        // The object combo is set up the same way. subjektiId is linked first, so the chosen id
        // always reaches the header VO, even though its column stays hidden.
        comboLocatorObjekt = new ObjektReferentCenovnikComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.ObjektiLookupVO");
        comboLocatorObjekt.setKorisnik(Konekcija.uzmiKorisnika());
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");

        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 35);

        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 200);

        // The document-list grid follows the same one-object controller and locator pattern.
        popisDokGridController = new PopisDokPregledGridController(this);
        gridPrikazPopisa.setController(popisDokGridController);
        gridPrikazPopisa.setGridDataLocator(popisDokGridController);
        gridPrikazPopisa.setOrderWithLoadData(false);


        // The per-article grid also gets a single locked totals row, filled from
        // getTotalsArtikalVrednost.
        gridArtikalZbController = new PopListaArtikalGridController(this);
        gridStavkeArtikal.setController(gridArtikalZbController);
        gridStavkeArtikal.setGridDataLocator(gridArtikalZbController);
        gridStavkeArtikal.setOrderWithLoadData(false);

        // define the number of bottom rows to lock (that are not scrollable)...
        gridStavkeArtikal.setLockedRowsOnBottom(1);

        // define the "grand totals" for some numeric columns...
        gridStavkeArtikal.setBottomGridDataLocator(new GridDataLocator() {
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns,
                                     ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType,
                                     Map otherGridParams) {

                ArrayList rows = getTotalsArtikalVrednost();
                // The list size is always 1, which matches the one locked bottom row.
                return new VOListResponse(rows, true, rows.size());
            }
        });

        // define how to render bottom rows...
        gridStavkeArtikal.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName,
                                            Object value) {
                return new Color(220, 220, 220);
            }



            public Font getFont(int row, String attributeName, Object value,
                                Font defaultFont) {
                // The bold columns are sifraArtikla and cena, because getTotalsArtikalVrednost
                // stores the value total in cena.
                if (attributeName.equals("sifraArtikla") || attributeName.equals("cena")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD,
                                    defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // Maps stored zakljucen codes to display labels: 0 shows "0-u radu" and 3 shows
        // "1-Zakljucen". The stored code for the second label is 3, so code that tests the status
        // must compare with 3, not with 1.
        zakljucanDomain = new Domain("ZAKLJUCEN");
        zakljucanDomain.addDomainPair(0, "0-u radu");
        zakljucanDomain.addDomainPair(3, "1-Zakljucen");
        domains.put(zakljucanDomain.getDomainId(), zakljucanDomain);

        // Registers the EN and SR resource files and the domain table. The two setDomainId calls
        // below depend on the ZAKLJUCEN domain being known by then.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR"); 

                ClientSettings.getInstance().setLanguage("SR");

        // The header combo and the grid column share one domain, so a status looks the same in
        // both places.
        comboBoxZakljucen.setDomainId("ZAKLJUCEN");
        comboColumnZakljucen.setDomainId("ZAKLJUCEN");
        // Links formPanel to gridStavke once at startup. The reload and Escape handlers link them
        // again later.
        poveziSaGrid();
        // Runs on the event queue after the constructor returns. The header then opens ready for a
        // new document, with the first subject preselected when the combo has rows.
        SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        formOdluka.setMode(Consts.INSERT);
                        if(subjekt.getRowCount()>0)
                            subjekt.setSelectedIndex(0);
                    }
                });

    }

    /**
     * getSubjektCombo and getSubjekt return the same control; the same holds for getObjektCombo
     * and getObjekt.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    /**
     * Exposes the object locator so its settings can be changed after construction.
     */
    public ObjektReferentCenovnikComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public Form getOdluka() {
        return formOdluka;
    }

    public GridControl getGridStavke() {
        return gridStavke;
    }

    public GridControl getGridStavkeArtikal() {
        return gridStavkeArtikal;
    }

    public GridControl getGridPrikazPopisa() {
        return gridPrikazPopisa;
    }

    public GridControl getGridArtikal() {
        return gridArtikal;
    }

    public Form getFormPanel(){
        return formPanel;
    }

    public InsertButton getInsertStavke(){
        return insertButton1;
    }

    public TextControl getTextArtikal() {
        return artikal;
    }

    public TextControl getNazivArtikal() {
        return nazivArtikal;
    }

    public TextControl getJmerArtikal() {
        return jmerArtikal;
    }



    /**
     * Returns the set created by the latest poveziSaGrid call, which holds only "popisTranAllId".
     */
    public HashSet getPkPopisTempId() {
        return pkPopisTempId;
    }


    public NumericControl getKolicina() {
        return kolicina;
    }

    public NumericControl getZaliha() {
        return zaliha;
    }



    /**
     * This field is enabled only when CENPOPIS is 1; otherwise it is filled by code and shown
     * read-only.
     */
    public NumericControl getCena() {
        return cena;
    }

    public ComboBoxVOControl getObjekt() {
        return objekt;
    }

    public ComboBoxVOControl getSubjekt() {
        return subjekt;
    }

    public DateControl getDatum() {
        return datum;
    }

    public TextControl getBroj() {
        return broj;
    }

    public NumericControl getTarifeStopa() {
        return tarifeStopa;
    }

    public NumericControl getTarifeId() {
        return tarifeId;
    }

    /**
     * The tab order is fixed by initComponents: index 0 holds the entered rows, 1 the per-article
     * sums and 2 the document list, which prikazUradjeneActionPerformed selects.
     */
    public JTabbedPane getPopisTabbedPane() {
        return popis;
    }

    /**
     * Label inside the item form, spanning four grid columns beside the stock field, where a
     * message can be shown.
     */
    public LabelControl getLabelPoruka() {
        return poruka;
    }

    public TextControl getRegal() {
        return regal;
    }

    /**
     * Returns the same control as getTextArtikal.
     */
    public TextControl getSifraArtikla() {
        return artikal;
    }




    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control is created before any is configured, because the configuration blocks
        // below refer to one another: forms receive buttons, and grids receive nav bars and filter
        // buttons.
        formOdluka = new Form();
        labelControl9 = new LabelControl();
        subjekt = new ComboBoxVOControl();
        objekt = new ComboBoxVOControl();
        datum = new DateControl();
        labelControl10 = new LabelControl();
        datumSvedi = new DateControl();
        labelControl11 = new LabelControl();
        opis = new TextControl();
        labelControl12 = new LabelControl();
        broj = new TextControl();
        labelControl13 = new LabelControl();
        comboBoxZakljucen = new ComboBoxControl();
        popis = new JTabbedPane();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridStavke = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn3 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn4 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        integerColumn2 = new IntegerColumn();
        decimalColumn4 = new DecimalColumn();
        integerColumn4 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        gridArtikal = new GridControl();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        decimalColumn2 = new DecimalColumn();
        dateTimeColumn1 = new DateTimeColumn();
        formPanel = new Form();
        regal = new TextControl();
        artikal = new TextControl();
        nazivArtikal = new TextControl();
        jmerArtikal = new TextControl();
        kolicina = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        tarifeId = new NumericControl();
        zaliha = new NumericControl();
        labelControl7 = new LabelControl();
        cena = new NumericControl();
        labelControl8 = new LabelControl();
        tarifeStopa = new NumericControl();
        popisTranAllId = new NumericControl();
        traziArtikal = new JButton();
        poruka = new LabelControl();
        jPanel4 = new JPanel();
        jPanel7 = new JPanel();
        reloadButton5 = new ReloadButton();
        filterButton3 = new FilterButton();
        exportButton3 = new ExportButton();
        navigatorBar4 = new NavigatorBar();
        gridStavkeArtikal = new GridControl();
        integerColumn5 = new IntegerColumn();
        textColumn10 = new TextColumn();
        textColumn11 = new TextColumn();
        textColumn12 = new TextColumn();
        decimalColumn6 = new DecimalColumn();
        decimalColumn7 = new DecimalColumn();
        integerColumn6 = new IntegerColumn();
        decimalColumn8 = new DecimalColumn();
        integerColumn7 = new IntegerColumn();
        decimalColumn9 = new DecimalColumn();
        jPanel6 = new JPanel();
        jPanel8 = new JPanel();
        deleteButton3 = new DeleteButton();
        filterButton2 = new FilterButton();
        reloadButton4 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar3 = new NavigatorBar();
        gridPrikazPopisa = new GridControl();
        integerColumn3 = new IntegerColumn();
        textColumn7 = new TextColumn();
        dateColumn1 = new DateColumn();
        decimalColumn5 = new DecimalColumn();
        textColumn8 = new TextColumn();
        dateColumn2 = new DateColumn();
        comboColumnZakljucen = new ComboColumn();
        jPanel5 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        copyButton2 = new CopyButton();
        stampa = new JButton();
        prikazUradjene = new JButton();
        stampa1 = new JButton();
        prikazUradjene1 = new JButton();
        vreme = new JLabel();

        // The header form builds PopisDokVO objects. Its copy, delete, edit, reload and save
        // buttons sit on the top toolbar jPanel5, while insertButton2 is handled by the mouse
        // listener further down.
        formOdluka.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PopisDokVO");
        formOdluka.setCopyButton(copyButton2);
        formOdluka.setDeleteButton(deleteButton2);
        formOdluka.setEditButton(editButton2);
        formOdluka.setReloadButton(reloadButton3);
        formOdluka.setSaveButton(saveButton2);
        formOdluka.setLayout(new GridBagLayout());

        labelControl9.setLabel("Subjekt");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(labelControl9, gridBagConstraints);

        // Each control's attribute name must match a property of the form's value object, or the
        // value is neither loaded nor saved.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(subjekt, gridBagConstraints);

        objekt.setAttributeName("objektiId");
        objekt.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(objekt, gridBagConstraints);

        datum.setAttributeName("datum");
        // Fields with copying off start empty when the form is copied. A new header made through
        // insertButton2 therefore keeps subject and object but clears date, reconciliation date,
        // description and number.
        datum.setCanCopy(false);
        datum.setTextAlignment(SwingConstants.CENTER);
        // These listeners implement the keyboard flow of the header: Enter on datum moves to
        // datumSvedi, Enter there moves to opis, and Enter or Tab on broj confirms the number.
        datum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumFocusGained(evt);
            }
        });
        datum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(datum, gridBagConstraints);

        labelControl10.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        labelControl10.setLabel("Popis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(labelControl10, gridBagConstraints);

        datumSvedi.setAttributeName("datumSvedi");
        datumSvedi.setCanCopy(false);
        datumSvedi.setTextAlignment(SwingConstants.CENTER);
        datumSvedi.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumSvediFocusGained(evt);
            }
        });
        datumSvedi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumSvediKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumSvediKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(datumSvedi, gridBagConstraints);

        labelControl11.setLabel("Svedi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(labelControl11, gridBagConstraints);

        opis.setAttributeName("opis");
        opis.setCanCopy(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(opis, gridBagConstraints);

        labelControl12.setLabel("Opis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(labelControl12, gridBagConstraints);

        broj.setAttributeName("broj");
        broj.setCanCopy(false);
        // Only key release is handled here, so Enter or Tab has already gone through the control's
        // own key handling when izabranBroj runs.
        broj.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                brojKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(broj, gridBagConstraints);

        labelControl13.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        labelControl13.setLabel("Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formOdluka.add(labelControl13, gridBagConstraints);

        // The status combo gets its ZAKLJUCEN domain in the constructor, after ClientSettings
        // exists.
        comboBoxZakljucen.setAttributeName("zakljucen");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formOdluka.add(comboBoxZakljucen, gridBagConstraints);

        // Toolbar of the first tab. Its buttons are attached to gridStavke below, so the grid
        // itself runs reload, delete, filter and export.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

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

        // With automatic loading off, gridStavke loads only when reloadData is called, from the
        // reload buttons, the Escape handler or the price alignment.
        gridStavke.setAutoLoadData(false);
        gridStavke.setDeleteButton(deleteButton1);
        gridStavke.setExportButton(exportButton1);
        gridStavke.setFilterButton(filterButton1);
        gridStavke.setNavBar(navigatorBar1);
        gridStavke.setReloadButton(reloadButton1);
        gridStavke.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PopListaGridVO");

        // This hidden key column supplies the value poveziSaGrid uses to match a selected grid row
        // to the item form.
        integerColumn1.setColumnName("popisTranAllId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(40);
        gridStavke.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("regal");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Regal");
        textColumn1.setPreferredWidth(60);
        gridStavke.getColumnContainer().add(textColumn1);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("sifraArtikla");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Šifra");
        gridStavke.getColumnContainer().add(textColumn3);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivArtikla");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv Artikla");
        textColumn2.setPreferredWidth(200);
        gridStavke.getColumnContainer().add(textColumn2);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("jmer");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Jmer");
        textColumn4.setPreferredWidth(50);
        gridStavke.getColumnContainer().add(textColumn4);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("kolicina");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(3);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Količina");
        decimalColumn1.setHideZeroDigits(true);
        gridStavke.getColumnContainer().add(decimalColumn1);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("zaliha");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(3);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Zaliha");
        decimalColumn3.setHideZeroDigits(true);
        gridStavke.getColumnContainer().add(decimalColumn3);

        // The article id travels with each row but is never shown.
        integerColumn2.setColumnName("artikliId");
        integerColumn2.setColumnVisible(false);
        gridStavke.getColumnContainer().add(integerColumn2);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("cena");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(3);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Cena");
        decimalColumn4.setHideZeroDigits(true);
        decimalColumn4.setPreferredWidth(90);
        gridStavke.getColumnContainer().add(decimalColumn4);

        // The document id is kept hidden in each row; the price alignment and the prints take it
        // from the header instead.
        integerColumn4.setColumnName("popisDokId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("Id");
        integerColumn4.setPreferredWidth(40);
        gridStavke.getColumnContainer().add(integerColumn4);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // On release of the insert button, focus moves to regal, the first field of the new row.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // gridArtikal has no buttons or nav bar of its own, so only code calls can load it.
        gridArtikal.setAutoLoadData(false);
        gridArtikal.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PopArtikalGridVO");

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("regal");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Regal");
        textColumn5.setPreferredWidth(50);
        gridArtikal.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("sifraArtikla");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Šifra");
        gridArtikal.getColumnContainer().add(textColumn6);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("kolicina");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHideZeroDigits(true);
        gridArtikal.getColumnContainer().add(decimalColumn2);

        // No header names are set for these two columns, unlike most columns of the other grids.
        dateTimeColumn1.setColumnFilterable(true);
        dateTimeColumn1.setColumnName("vreme");
        dateTimeColumn1.setColumnSortable(true);
        gridArtikal.getColumnContainer().add(dateTimeColumn1);

        // The item form builds PopListaVO objects. It has no delete or reload button; deletion
        // goes through gridStavke, and reloadButton2's handler reloads the form.
        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PopListaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // regal keeps copying on, so after each save copy() carries the shelf over to the next
        // row. The article code and quantity, with copying off, start empty.
        regal.setAttributeName("regal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(regal, gridBagConstraints);

        artikal.setAttributeName("sifraArtikla");
        artikal.setCanCopy(false);
        // Handles Escape, F2 and an empty Enter or Tab; see artikalKeyReleased.
        artikal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                artikalKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(artikal, gridBagConstraints);

        nazivArtikal.setAttributeName("nazivArtikla");
        nazivArtikal.setCanCopy(false);
        // Disabled in every mode, so the value can only come from code; the same holds for jmer,
        // tarife and stock.
        nazivArtikal.setEnabled(false);
        nazivArtikal.setEnabledOnEdit(false);
        nazivArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nazivArtikal, gridBagConstraints);

        jmerArtikal.setAttributeName("jmer");
        jmerArtikal.setCanCopy(false);
        jmerArtikal.setEnabled(false);
        jmerArtikal.setEnabledOnEdit(false);
        jmerArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(jmerArtikal, gridBagConstraints);

        // The quantity is required with three decimals. Its minimum of -2,147,483,647 lets
        // negative corrections be entered, and an upper limit is applied only by
        // kolicinaKeyReleased.
        kolicina.setAttributeName("kolicina");
        kolicina.setCanCopy(false);
        kolicina.setDecimals(3);
        kolicina.setGrouping(true);
        kolicina.setHideZeroDigits(true);
        kolicina.setMinValue(-2.147483647E9D);
        kolicina.setRequired(true);
        // Enter or Tab on this field is what saves a row; see kolicinaKeyReleased.
        kolicina.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                kolicinaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(kolicina, gridBagConstraints);

        labelControl1.setLabel("Regal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl4.setLabel("Artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        tarifeId.setAttributeName("tarifeId");
        tarifeId.setEnabled(false);
        tarifeId.setEnabledOnEdit(false);
        tarifeId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -38;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(tarifeId, gridBagConstraints);

        zaliha.setAttributeName("zaliha");
        zaliha.setDecimals(3);
        zaliha.setEnabled(false);
        zaliha.setEnabledOnEdit(false);
        zaliha.setEnabledOnInsert(false);
        zaliha.setGrouping(true);
        zaliha.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(zaliha, gridBagConstraints);

        labelControl7.setLabel("Zaliha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl7, gridBagConstraints);

        // Disabled here by default; the constructor re-enables it in all modes when CENPOPIS is 1.
        cena.setAttributeName("cena");
        cena.setDecimals(3);
        cena.setEnabled(false);
        cena.setEnabledOnEdit(false);
        cena.setEnabledOnInsert(false);
        cena.setGrouping(true);
        cena.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(cena, gridBagConstraints);

        labelControl8.setLabel("Cena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl8, gridBagConstraints);

        tarifeStopa.setAttributeName("tarifeStopa");
        tarifeStopa.setDecimals(3);
        tarifeStopa.setEnabled(false);
        tarifeStopa.setEnabledOnEdit(false);
        tarifeStopa.setEnabledOnInsert(false);
        tarifeStopa.setGrouping(true);
        tarifeStopa.setHideZeroDigits(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = -20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(tarifeStopa, gridBagConstraints);

        // Holds the key of the row being edited. It stays empty after copy(), so each copied row
        // is saved as a new one.
        popisTranAllId.setAttributeName("popisTranAllId");
        popisTranAllId.setCanCopy(false);
        popisTranAllId.setEnabled(false);
        popisTranAllId.setEnabledOnEdit(false);
        popisTranAllId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(popisTranAllId, gridBagConstraints);

        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/popis/trazi.gif"))); // NOI18N
        traziArtikal.setToolTipText("<html>Lager artikla<br>\nna objektima</html>");
        traziArtikal.setAlignmentY(0.0F);
        // The search button is not focusable, so tabbing from regal to the article code skips it.
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setPreferredSize(new Dimension(18, 18));
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(traziArtikal, gridBagConstraints);

        poruka.setLabel("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        // The message label spans four columns and fills both directions, leaving room for longer
        // text.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formPanel.add(poruka, gridBagConstraints);

        // Layout of the first tab: the toolbar, then gridStavke, which stretches vertically, then
        // the item toolbar and form stacked beside gridArtikal.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridStavke, GroupLayout.PREFERRED_SIZE, 743, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addComponent(gridArtikal, GroupLayout.PREFERRED_SIZE, 381, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(gridArtikal, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );

        // Tab index 0.
        popis.addTab("Popis više ", jPanel3);

        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });
        jPanel7.add(reloadButton5);
        jPanel7.add(filterButton3);
        jPanel7.add(exportButton3);
        jPanel7.add(navigatorBar4);

        // This grid has no delete button; rows are removed only on the first tab.
        gridStavkeArtikal.setAutoLoadData(false);
        gridStavkeArtikal.setExportButton(exportButton3);
        gridStavkeArtikal.setFilterButton(filterButton3);
        gridStavkeArtikal.setNavBar(navigatorBar4);
        gridStavkeArtikal.setReloadButton(reloadButton5);
        gridStavkeArtikal.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PopListaArtikalGridVO");

        integerColumn5.setColumnName("popisTranId");
        integerColumn5.setColumnVisible(false);
        integerColumn5.setHeaderColumnName("Id");
        integerColumn5.setPreferredWidth(40);
        gridStavkeArtikal.getColumnContainer().add(integerColumn5);

        textColumn10.setColumnFilterable(true);
        textColumn10.setColumnName("sifraArtikla");
        textColumn10.setColumnSortable(true);
        textColumn10.setHeaderColumnName("Šifra");
        gridStavkeArtikal.getColumnContainer().add(textColumn10);

        textColumn11.setColumnFilterable(true);
        textColumn11.setColumnName("nazivArtikla");
        textColumn11.setColumnSortable(true);
        textColumn11.setHeaderColumnName("Naziv Artikla");
        textColumn11.setPreferredWidth(200);
        gridStavkeArtikal.getColumnContainer().add(textColumn11);

        textColumn12.setColumnFilterable(true);
        textColumn12.setColumnName("jmer");
        textColumn12.setColumnSortable(true);
        textColumn12.setHeaderColumnName("Jmer");
        textColumn12.setPreferredWidth(50);
        gridStavkeArtikal.getColumnContainer().add(textColumn12);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("kolicina");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(3);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Količina");
        decimalColumn6.setHideZeroDigits(true);
        gridStavkeArtikal.getColumnContainer().add(decimalColumn6);

        decimalColumn7.setColumnFilterable(true);
        decimalColumn7.setColumnName("stanje");
        decimalColumn7.setColumnSortable(true);
        decimalColumn7.setDecimals(3);
        decimalColumn7.setGrouping(true);
        decimalColumn7.setHeaderColumnName("Stanje");
        decimalColumn7.setHideZeroDigits(true);
        gridStavkeArtikal.getColumnContainer().add(decimalColumn7);

        // The column name comes from the module's resource bundle key rather than a literal, and
        // the column is hidden.
        integerColumn6.setColumnName(NbBundle.getMessage(PopisnaListaTemp.class, "PopisnaListaTemp.integerColumn6.columnName")); // NOI18N
        integerColumn6.setColumnVisible(false);
        gridStavkeArtikal.getColumnContainer().add(integerColumn6);

        decimalColumn8.setColumnFilterable(true);
        decimalColumn8.setColumnName("cena");
        decimalColumn8.setColumnSortable(true);
        decimalColumn8.setDecimals(3);
        decimalColumn8.setGrouping(true);
        decimalColumn8.setHeaderColumnName("Cena");
        decimalColumn8.setHideZeroDigits(true);
        decimalColumn8.setPreferredWidth(110);
        gridStavkeArtikal.getColumnContainer().add(decimalColumn8);

        integerColumn7.setColumnName("popisDokId");
        integerColumn7.setColumnVisible(false);
        integerColumn7.setHeaderColumnName("Id");
        integerColumn7.setPreferredWidth(40);
        gridStavkeArtikal.getColumnContainer().add(integerColumn7);

        // The tax rate column, headed Pdv, has three decimals like the other numeric columns.
        decimalColumn9.setColumnFilterable(true);
        decimalColumn9.setColumnName("tarifeStopa");
        decimalColumn9.setColumnSortable(true);
        decimalColumn9.setDecimals(3);
        decimalColumn9.setGrouping(true);
        decimalColumn9.setHeaderColumnName("Pdv");
        decimalColumn9.setHideZeroDigits(true);
        decimalColumn9.setPreferredWidth(60);
        gridStavkeArtikal.getColumnContainer().add(decimalColumn9);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridStavkeArtikal, GroupLayout.PREFERRED_SIZE, 758, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridStavkeArtikal, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Tab index 1.
        popis.addTab("Popis Artikal", jPanel4);

        jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel8.add(deleteButton3);
        jPanel8.add(filterButton2);

        reloadButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });
        jPanel8.add(reloadButton4);
        jPanel8.add(exportButton2);
        jPanel8.add(navigatorBar3);

        // The document list loads only when prikazUradjene or reloadButton4 calls reloadData.
        gridPrikazPopisa.setAutoLoadData(false);
        gridPrikazPopisa.setDeleteButton(deleteButton3);
        gridPrikazPopisa.setExportButton(exportButton2);
        gridPrikazPopisa.setFilterButton(filterButton2);
        gridPrikazPopisa.setNavBar(navigatorBar3);
        gridPrikazPopisa.setReloadButton(reloadButton4);
        gridPrikazPopisa.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PopisDokGridVO");

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("popisDokId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(80);
        gridPrikazPopisa.getColumnContainer().add(integerColumn3);

        textColumn7.setColumnFilterable(true);
        textColumn7.setColumnName("broj");
        textColumn7.setColumnSortable(true);
        textColumn7.setHeaderColumnName("Broj");
        textColumn7.setPreferredWidth(80);
        gridPrikazPopisa.getColumnContainer().add(textColumn7);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datum");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        gridPrikazPopisa.getColumnContainer().add(dateColumn1);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("objektiSifra");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setHeaderColumnName("Šifra");
        decimalColumn5.setPreferredWidth(80);
        gridPrikazPopisa.getColumnContainer().add(decimalColumn5);

        textColumn8.setColumnFilterable(true);
        textColumn8.setColumnName("objektiNaziv");
        textColumn8.setColumnSortable(true);
        textColumn8.setHeaderColumnName("Naziv");
        textColumn8.setPreferredWidth(250);
        gridPrikazPopisa.getColumnContainer().add(textColumn8);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("datumSvedi");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Datum svedi");
        dateColumn2.setPreferredWidth(80);
        gridPrikazPopisa.getColumnContainer().add(dateColumn2);

        // Shows the status through the ZAKLJUCEN domain, so the stored code 3 appears as
        // "1-Zakljucen".
        comboColumnZakljucen.setColumnName("zakljucen");
        comboColumnZakljucen.setHeaderColumnName("Status");
        gridPrikazPopisa.getColumnContainer().add(comboColumnZakljucen);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, 337, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridPrikazPopisa, GroupLayout.PREFERRED_SIZE, 804, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridPrikazPopisa, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Tab index 2, the index prikazUradjeneActionPerformed selects.
        popis.addTab("Pripremljen popis", jPanel6);

        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Uses mouseClicked, and the handler also checks for a single left click, so a double
        // click does not create two headers.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });
        jPanel5.add(insertButton2);
        jPanel5.add(editButton2);
        jPanel5.add(deleteButton2);
        jPanel5.add(saveButton2);
        jPanel5.add(reloadButton3);
        jPanel5.add(copyButton2);

        // Prints the document by shelf in entry order through stampaActionPerformed; stampa1 below
        // prints the sums per article.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj popis<br>\npo regalima kako<br>\nje uneto</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new Dimension(32, 32));
        stampa.setMinimumSize(new Dimension(32, 32));
        stampa.setPreferredSize(new Dimension(32, 32));
        stampa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel5.add(stampa);

        prikazUradjene.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/popis/65.gif"))); // NOI18N
        prikazUradjene.setToolTipText("<html>Prikaži uneti<br>\npopis po dokumentima</html> ");
        prikazUradjene.setMargin(new Insets(0, 0, 0, 0));
        prikazUradjene.setMaximumSize(new Dimension(32, 32));
        prikazUradjene.setMinimumSize(new Dimension(32, 32));
        prikazUradjene.setPreferredSize(new Dimension(32, 32));
        prikazUradjene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazUradjeneActionPerformed(evt);
            }
        });
        jPanel5.add(prikazUradjene);

        stampa1.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampaj popis<br>\npo artiklima sabrano<br>\nsloženo po nazivu</html>");
        stampa1.setMargin(new Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new Dimension(32, 32));
        stampa1.setMinimumSize(new Dimension(32, 32));
        stampa1.setPreferredSize(new Dimension(32, 32));
        stampa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });
        jPanel5.add(stampa1);

        // Despite its name, this button starts the price alignment with the price list, not a
        // view.
        prikazUradjene1.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/popis/bills.gif"))); // NOI18N
        prikazUradjene1.setToolTipText("<html>Uskladi cene<br>\nsa cenovnikom</html> ");
        prikazUradjene1.setMargin(new Insets(0, 0, 0, 0));
        prikazUradjene1.setMaximumSize(new Dimension(32, 32));
        prikazUradjene1.setMinimumSize(new Dimension(32, 32));
        prikazUradjene1.setPreferredSize(new Dimension(32, 32));
        prikazUradjene1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazUradjene1ActionPerformed(evt);
            }
        });
        jPanel5.add(prikazUradjene1);

        // Shows the elapsed time, as minutes:seconds, while a report is being prepared.
        vreme.setText("Vreme");
        jPanel5.add(vreme);

        // Main layout from top to bottom: the toolbar jPanel5, the header form, then the tabbed
        // pane, which takes the remaining height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popis)
                    .addComponent(formOdluka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formOdluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(popis)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed

        // Linking again before reloading keeps formPanel tied to gridStavke, so the form follows
        // the new rows.
        poveziSaGrid();
        gridStavke.clearData();
        gridStavke.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed


        // Asks whether to abandon the edit. On yes the form returns to read-only and, if the grid
        // has rows, reloads from the selected row.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        // Display the dialog and remember the choice.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridStavke.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                formPanel.reload();

            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Focus goes to the shelf field, where entering a new row starts.
        regal.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void datumFocusGained(FocusEvent evt) {//GEN-FIRST:event_datumFocusGained
      // Re-arms the one-time key replay each time datum gains focus.
      prviPutDatum=0;
    }//GEN-LAST:event_datumFocusGained

    private void datumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_datumKeyPressed
       // On the first key press after focus, Robot sends key code 36 and then replays the pressed
       // key code as real input. The replayed press arrives as a new event, after the flag is
       // already 1, so it passes through instead of starting another replay. Only the key code is
       // sent, without modifier state. If Robot cannot be created, the flag stays 0 and the next
       // press tries again.
       if(prviPutDatum==0)
          try {
            Robot robot = new Robot();
            robot.keyPress(36);
            robot.keyRelease(36);
            robot.keyPress(evt.getKeyCode());
            robot.keyRelease(evt.getKeyCode());
            prviPutDatum = 1;
        } catch (AWTException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_datumKeyPressed

    private void datumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_datumKeyReleased
        // Enter moves on to the reconciliation date, continuing the header's keyboard flow.
        if (evt.getKeyCode() == evt.VK_ENTER) {
           datumSvedi.requestFocus();
        }
    }//GEN-LAST:event_datumKeyReleased

    private void kolicinaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_kolicinaKeyReleased
        // Escape drops the edit. The form returns to read-only and, when the grid has rows, is
        // linked again and reloaded from the selected row.
        if (evt.getKeyCode() == evt.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
           if (gridStavke.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            // Blank text and the exact strings "0.000", "0.0" and "0.00" keep focus on the field.
            // Other zero renderings, such as "0,000", pass this check and are caught by the
            // numeric test below.
            if(kolicina.getText()==null||kolicina.getText().length()==0||kolicina.getText().equals("0.000")||kolicina.getText().equals("0.0")||kolicina.getText().equals("0.00")){
                kolicina.requestFocus();
                return;
            }
            // A null value counts as 0.0, so an empty control is refused here as well.
            Double kold=kolicina.getValue()==null?0.0:((Number)kolicina.getValue()).doubleValue();
          if(kold==0.0){
              kolicina.requestFocus();
              return;
          }
          // With POP_KOLI set and non-zero, quantities of 99999.999 or more are refused: 99999.998
          // is saved and 99999.999 is not. When POP_KOLI is null or 0, no upper limit applies.
          Integer popisKol=ParametriNadzor.getIntegerVrednost("POP_KOLI");
          if(popisKol!=null&&popisKol!=0){
            if(kold>=99999.999){
              kolicina.requestFocus();
              return;
          }
          }
          // Saving from here also opens the next copied row when the form was inserting; see
          // snimiPodatke.
          snimiPodatke();

        }
    }//GEN-LAST:event_kolicinaKeyReleased

    private void insertButton2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseClicked
        // On a single left click the header is copied into insert mode, maxBroj is called, focus
        // goes to the number field, and the tabs are hidden. In this class only
        // prikazUradjeneActionPerformed shows them again.
        if (evt.getButton() == evt.BUTTON1 && evt.getClickCount() == 1) {
            formOdluka.copy();
            zaglController.maxBroj();
            broj.requestFocus();
            popis.setVisible(false);
        }
    }//GEN-LAST:event_insertButton2MouseClicked

    private void stampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed
        System.out.println("stampa action performed"); 
        // Report compilation and filling run on a new thread so the event thread stays free and
        // the timer label keeps updating.
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {

                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                // A system handle is used here, while stampa1 uses a regular progress handle.
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pripremam štampu...");

                // p.finish is reached when stampaUneto returns; JRException is handled inside that
                // method.
                PopisnaListaTemp.this.stampaUneto();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_stampaActionPerformed

    private void prikazUradjeneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikazUradjeneActionPerformed

        // Makes the tabs visible again after insertButton2 hid them, switches to tab index 2, and
        // reloads the document list from scratch.
        popis.setVisible(true);
        popis.setSelectedIndex(2);
        gridPrikazPopisa.clearData();
        gridPrikazPopisa.reloadData();

    }//GEN-LAST:event_prikazUradjeneActionPerformed

    private void datumSvediFocusGained(FocusEvent evt) {//GEN-FIRST:event_datumSvediFocusGained
        // Re-arms the one-time key replay for datumSvedi, as datumFocusGained does for datum.
        prviPutSvedi=0;
    }//GEN-LAST:event_datumSvediFocusGained

    private void datumSvediKeyPressed(KeyEvent evt) {//GEN-FIRST:event_datumSvediKeyPressed
        // Same replay as in datumKeyPressed: key code 36, then the pressed key, once per focus
        // gain, with prviPutSvedi guarding against the replayed event.
        if(prviPutSvedi==0)
          try {
            Robot robot = new Robot();
            robot.keyPress(36);
            robot.keyRelease(36);
            robot.keyPress(evt.getKeyCode());
            robot.keyRelease(evt.getKeyCode());
            prviPutSvedi = 1;
        } catch (AWTException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_datumSvediKeyPressed

    private void datumSvediKeyReleased(KeyEvent evt) {//GEN-FIRST:event_datumSvediKeyReleased

        // Enter moves on to the description field.
        if (evt.getKeyCode() == evt.VK_ENTER) {
            opis.requestFocus();
        }
    }//GEN-LAST:event_datumSvediKeyReleased

    private void brojKeyReleased(KeyEvent evt) {//GEN-FIRST:event_brojKeyReleased
        if (evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB) {
            // An empty number keeps focus on the field, so izabranBroj is never called with a
            // blank value.
            if(broj.getText()==null||broj.getText().length()==0){
                broj.requestFocus();
                return;
            }
            zaglController.izabranBroj();
        }
    }//GEN-LAST:event_brojKeyReleased

    private void reloadButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton5ActionPerformed


        // Clears and reloads the per-article grid. Its bottom locator reads the reloaded rows, so
        // the value total is recomputed from them.
        gridStavkeArtikal.clearData();
        gridStavkeArtikal.reloadData();
    }//GEN-LAST:event_reloadButton5ActionPerformed

    private void artikalKeyReleased(KeyEvent evt) {//GEN-FIRST:event_artikalKeyReleased


        // Escape drops the item edit and, when the first grid has rows, reloads both item grids.
        // Unlike kolicinaKeyReleased, it does not call poveziSaGrid or reload the form.
        if (evt.getKeyCode() == evt.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (gridStavke.getVOListTableModel().getRowCount() > 0) {
                gridStavke.clearData();
                gridStavkeArtikal.clearData();
                gridStavke.reloadData();
                gridStavkeArtikal.reloadData();



            }
        }
        // F2 opens the article search with an empty search term.
        if(evt.getKeyCode() == evt.VK_F2){
            artikal.requestFocus();
             formController.traziSifruArtikla("");
        }

        // Enter or Tab on an empty code keeps focus on the field. The search opens only when the
        // ENT_SIF parameter is 1; otherwise nothing else happens.
        if ((evt.getKeyCode() == evt.VK_ENTER || evt.getKeyCode() == evt.VK_TAB)&&(artikal.getText().length()==0||artikal.getText()==null)) {
            Integer odluka=ParametriNadzor.getIntegerVrednost("ENT_SIF");
             artikal.requestFocus();
            if(odluka!=null&&odluka==1)
            formController.traziSifruArtikla("");

        }
    }//GEN-LAST:event_artikalKeyReleased

    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed

         // Focus goes to the code field first, so the search has a place to put the chosen
         // article.
         artikal.requestFocus();
      formController.traziSifruArtikla("");

    }//GEN-LAST:event_traziArtikalActionPerformed

    private void stampa1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampa1ActionPerformed
        System.out.println("stampa action performed");
        // Same background pattern as stampaActionPerformed, but the per-article report is printed.
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {

                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pripremam štampu...");

                PopisnaListaTemp.this.stampaUnetoArtikli();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampa1ActionPerformed

    private void prikazUradjene1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikazUradjene1ActionPerformed

        // The price alignment runs only after the user answers yes.
        int izbor=OptionPane.showConfirmDialog(this,"Da li Usklađujete cene sa popisom ?","Usklađenje",JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(izbor==JOptionPane.YES_OPTION)
            uskladiCeneSaPopisom();

    }//GEN-LAST:event_prikazUradjene1ActionPerformed

    private void reloadButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton4ActionPerformed
        // Clears and reloads the document list.
        gridPrikazPopisa.clearData();
        gridPrikazPopisa.reloadData();
    }//GEN-LAST:event_reloadButton4ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private TextControl artikal;
    /**
     * Bound to the header attribute broj; an empty value is refused by brojKeyReleased.
     */
    private TextControl broj;
    /**
     * Price control, enabled only when CENPOPIS is 1.
     */
    private NumericControl cena;
    private ComboBoxControl comboBoxZakljucen;
    private ComboColumn comboColumnZakljucen;
    private CopyButton copyButton1;
    private CopyButton copyButton2;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DateTimeColumn dateTimeColumn1;
    private DateControl datum;
    private DateControl datumSvedi;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn6;
    private DecimalColumn decimalColumn7;
    private DecimalColumn decimalColumn8;
    private DecimalColumn decimalColumn9;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private DeleteButton deleteButton3;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private ExportButton exportButton3;
    private FilterButton filterButton1;
    private FilterButton filterButton2;
    private FilterButton filterButton3;
    private Form formOdluka;
    private Form formPanel;
    private GridControl gridArtikal;
    private GridControl gridPrikazPopisa;
    private GridControl gridStavke;
    private GridControl gridStavkeArtikal;
    private InsertButton insertButton1;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private IntegerColumn integerColumn6;
    private IntegerColumn integerColumn7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private TextControl jmerArtikal;
    private NumericControl kolicina;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private NavigatorBar navigatorBar4;
    private TextControl nazivArtikal;
    private ComboBoxVOControl objekt;
    private TextControl opis;
    /**
     * Tabbed pane whose indices 0 to 2 are used by the handlers above.
     */
    private JTabbedPane popis;
    private NumericControl popisTranAllId;
    private LabelControl poruka;
    private JButton prikazUradjene;
    private JButton prikazUradjene1;
    private TextControl regal;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private ReloadButton reloadButton4;
    private ReloadButton reloadButton5;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private JButton stampa;
    private JButton stampa1;
    private ComboBoxVOControl subjekt;
    private NumericControl tarifeId;
    private NumericControl tarifeStopa;
    private TextColumn textColumn1;
    private TextColumn textColumn10;
    private TextColumn textColumn11;
    private TextColumn textColumn12;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextColumn textColumn7;
    private TextColumn textColumn8;
    private JButton traziArtikal;
    /**
     * Timer label updated by the print methods.
     */
    private JLabel vreme;
    private NumericControl zaliha;
    // End of variables declaration//GEN-END:variables

    public final void poveziSaGrid() {
        // Links formPanel to gridStavke with popisTranAllId as the key, and passes navigatorBar2
        // as the navigator of the linked grid. The reload and Escape handlers call this again
        // before reloading.
        pkPopisTempId = new HashSet<>();
        pkPopisTempId.add("popisTranAllId");
        formPanel.linkGrid(gridStavke, pkPopisTempId, true, true, true, navigatorBar2);
    }

    /**
     * Saves the item form. After a successful insert, it copies the saved row into a fresh insert
     * so the next article can be typed at once. After a failed save, it shows a message and
     * returns focus to the article code.
     */
    public void snimiPodatke() {
        // The mode is read before save because save can change it; without this, the insert check
        // below could not tell an insert from an edit.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {

            // after a successful insert, prepare the next row
            if (modeForme == Consts.INSERT) {
                // copy() keeps the fields that allow copying, such as regal, and clears article
                // code, name, unit, quantity and key.
                formPanel.copy();
                artikal.requestFocus();
            }
        } else {
            // The message can only be confirmed, so focus returns to the article code after it is
            // dismissed.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
               artikal.requestFocus();
            }
        }
    }


    /**
     * Builds the single totals row for gridArtikal. It sums kolicina over the loaded rows,
     * skipping nulls, and puts the label Ukupno in sifraArtikla.
     */
    private ArrayList getTotalsVrednost() {

        ArrayList rows = new ArrayList();

        PopArtikalGridVO vo = new PopArtikalGridVO();
        vo.setSifraArtikla("Ukupno");

        // Starts from zero, so an empty grid gives a total of 0.
        BigDecimal totalSvi = new BigDecimal(0);

        for (int i = 0; i < gridArtikal.getVOListTableModel().getRowCount(); i++) {
            PopArtikalGridVO testVO = (PopArtikalGridVO) gridArtikal.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) {
                totalSvi = totalSvi.add(testVO.getKolicina());
            }

        }
        vo.setKolicina(totalSvi);
        rows.add(vo);

        return rows;
    }

    /**
     * Builds the single totals row for gridStavkeArtikal: the sum of quantity times price over the
     * loaded rows, stored in cena with the label Ukupno in nazivArtikla.
     */
    private ArrayList getTotalsArtikalVrednost() {

        ArrayList rows = new ArrayList();


        PopListaArtikalGridVO vo = new PopListaArtikalGridVO();
        vo.setNazivArtikla("Ukupno");

        BigDecimal totalSvi = new BigDecimal(0);

        for (int i = 0; i < gridStavkeArtikal.getVOListTableModel().getRowCount(); i++) {
            PopListaArtikalGridVO testVO=(PopListaArtikalGridVO)gridStavkeArtikal.getVOListTableModel().getObjectForRow(i);
            // A row is skipped when its quantity or its price is null. For example, (2 × 10.50) +
            // (3 × 4.00) = 21.00 + 12.00 = 33.00.
            if (testVO.getKolicina() != null&&testVO.getCena()!=null) {
                totalSvi = totalSvi.add(testVO.getKolicina().multiply(testVO.getCena()));
            }

        }
         // The value total goes into the price column, which the bottom controller shows in bold.
         vo.setCena(totalSvi);

        rows.add(vo);

        return rows;
    }

    /**
     * Prints the document by shelf in entry order. It takes the id from the current header VO,
     * compiles the PopisRegalUneto template, fills it on the shared connection, and then lets the
     * user preview, print or cancel. The timer is stopped in the finally block, and the template
     * stream is closed there.
     */
    public void stampaUneto() {

        // The document id comes from the header form's current value object, so the header must
        // hold a saved document before printing.
        PopisDokVO zaglDokVO = (PopisDokVO) formOdluka.getVOModel().getValueObject();
        Timer tim = null;
        InputStream sourceNameIS = null;
        try {
            // Two minimum integer digits pad the timer's parts. After 75,500 ms, minutes is 75,500
            // / 60,000 = 1 and seconds is 15,500 / 1,000 = 15, so the label shows 01:15.
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // With no initial delay, the label resets to 00:00 as soon as the timer starts, then
            // ticks every second.
            tim.setInitialDelay(0);
            tim.start();
           // The template is loaded from the classpath and compiled on every print.
           sourceNameIS = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/PopisRegalUneto.jrxml");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
            // The report receives the document id and the classpath folders for subreports and the
            // logo.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("dokument", zaglDokVO.getPopisDokId());
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("LOGO_DIR", logoDir);
             JasperReport jasperReport = JasperCompileManager.compileReport(sourceNameIS);
            // The report is filled with the connection returned by Konekcija.uzmiKonekciju, the
            // same one the price alignment commits on.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());



            // The timer stops before the question, so the label keeps the fill time and does not
            // count while the dialog waits.
            tim.stop();
                 int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                     "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            // Yes opens the viewer, No prints at once without a print dialog, and Cancel or
            // closing the dialog does nothing.
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                }
                case JOptionPane.NO_OPTION: {
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
            }
        } catch (JRException ex) {
            // Compile, fill and print errors are logged, then shown to the user with the
            // exception's message.
            Logger.getLogger(PopisnaListaTemp.class.getName()).log(Level.SEVERE, null, ex);
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message("Greška pri štampi: " + ex.getMessage(), NotifyDescriptor.ERROR_MESSAGE));
        } finally {
            // The timer may still be running if an exception was thrown before the earlier stop,
            // so it is stopped again here.
            if (tim != null) {
                tim.stop();
            }
            zatvoriStream(sourceNameIS);
        }
    }


    /**
     * Same flow as stampaUneto, but with the PopisArtikliUneto template, which prints the
     * per-article sums.
     */
    public void stampaUnetoArtikli() {

        PopisDokVO zaglDokVO = (PopisDokVO) formOdluka.getVOModel().getValueObject();
        Timer tim = null;
        InputStream sourceNameIS = null;
        try {
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 12));
            tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
           // Only the template path differs from stampaUneto; the parameters, timer, dialog and
           // cleanup are the same.
           sourceNameIS = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/PopisArtikliUneto.jrxml");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("dokument", zaglDokVO.getPopisDokId());
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("LOGO_DIR", logoDir);
             JasperReport jasperReport = JasperCompileManager.compileReport(sourceNameIS);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());



            tim.stop();
                 int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                     "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                }
                case JOptionPane.NO_OPTION: {
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(PopisnaListaTemp.class.getName()).log(Level.SEVERE, null, ex);
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message("Greška pri štampi: " + ex.getMessage(), NotifyDescriptor.ERROR_MESSAGE));
        } finally {
            if (tim != null) {
                tim.stop();
            }
            zatvoriStream(sourceNameIS);
        }
    }

    /**
     * Accepts null, for when the template was never opened, and only logs a close failure, so
     * cleanup in a finally block does not throw.
     */
    private void zatvoriStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ex) {
                Logger.getLogger(PopisnaListaTemp.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Calls the stored procedure uskladi_cene_sa_cenovnikom_popis with the header's document id,
     * commits, and reloads both item grids so their rows and totals show the new prices. Any SQL
     * failure rolls back, reports the error and leaves the grids as they were.
     */
    private void uskladiCeneSaPopisom() {
        PopisDokVO vo=(PopisDokVO)formOdluka.getVOModel().getValueObject();
        CallableStatement call=null;
        try {
            // The wait dialog is shown before the call and hidden on both the success and the
            // failure path.
            WaitDialog.setPoruka("Usklađivanje cena...");
            WaitDialog.showDialog();
            call=Konekcija.uzmiKonekciju().prepareCall("{call uskladi_cene_sa_cenovnikom_popis(?)}");
            call.setInt(1, vo.getPopisDokId());
            call.executeQuery();
            // The explicit commit makes the procedure's changes permanent on the shared
            // connection; the rollback below undoes them when any step throws.
            Konekcija.uzmiKonekciju().commit();
            WaitDialog.hideDialog();
            // The grids are reloaded only after the commit, so they read the committed prices.
            gridStavke.clearData();
            gridStavke.reloadData();
            gridStavkeArtikal.clearData();
            gridStavkeArtikal.reloadData();
        } catch (SQLException ex) {
           WaitDialog.hideDialog();
           try {
               // A rollback failure is only reported, so the original error message is still
               // shown.
               Konekcija.uzmiKonekciju().rollback();
           } catch (SQLException e) {
               Exceptions.printStackTrace(e);
           }
           Exceptions.printStackTrace(ex);
           JOptionPane.showMessageDialog(this, "Greška pri usklađivanju cena: " + ex.getMessage(), "Usklađenje", JOptionPane.ERROR_MESSAGE);
        } finally {
            // The statement is closed whether the call succeeded or failed; a close error is only
            // reported.
            if (call != null) {
                try {
                    call.close();
                } catch (SQLException e) {
                    Exceptions.printStackTrace(e);
                }
            }
        }

    }
}
