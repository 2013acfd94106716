/*
 * Builds the Swing panel where a retail cash-register document is closed out: an OpenSwing form
 * bound to ZakljuciMpRacunDetaljVO, whose receipt-type and transaction-type combos are filled from
 * the document's kasa_dok row, and where the cashier splits the bill across cash, company, voucher
 * and other-payment fields. Key handlers move an amount between payment fields with the arrow
 * keys, reset the payments with F4 and hand cancellation to the frame controller on Escape or F1.
 * Closing, by the F key in the choice field or by the fiscalize button, sums the payments, checks
 * them against the bill value and the transaction's sign, checks the receipt printer, asks for
 * confirmation, and then has the controller update the document before a fiscal receipt is
 * printed. Constructor values are kept in fields and read back by the controller through getters,
 * while the setup that queries the database is queued with invokeLater and runs on the event
 * thread after construction.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterName;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.TipRacunaComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.TipTransakcijeComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

public class ZakljucenjaMpRacunaRedukovan extends JPanel {

    /**
     * Created in jBinit with this panel as its argument; every calculation, cancellation, partner
     * search and document update in the handlers below goes through it.
     */
    ZakljucenjeMpRacunaRedukovanFrameController formControler = null;//kontroler forme zakljucenja
    /**
     * The caller's form controller, passed on unchanged to StampaRacuna when the fiscal receipt is
     * printed and returned by getControllerPoziv.
     */
    private FormController controllerPoziv = null;//promenljiva tipa FormController
    private Class controllerKlasa;//promenljiva tipa Class
    /**
     * Both names are only stored, returned by getters and handed to StampaRacuna; this class never
     * interprets them.
     */
    private String funkcijaNoviRacun, funkcijaPrekidRacuna;//promenljiva tipa String
    /**
     * One connection, taken from Konekcija when the panel is constructed, is shared by all three
     * query methods; napuniVrednostPopusta also commits on it after each read.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    //deklaracije varijabli
    private int idKasaDok; //promenljiva u koju se smesta id dokumenta
    private int prodajnaMestaId;
    /**
     * Read once in jBinit: the values 2 and 3 open the document discount field at start, and any
     * other value keeps it closed.
     */
    private int dozvoljenPopust;//promenljiva u koju se smesta nacin dozvoljenog popusta
    /**
     * Mirrors whether the discount field is currently enabled, so the toggle button knows which
     * way to switch it.
     */
    private boolean otvoriZatvoriPopust;
    private int radiVan;//promenljiva u koju se smesta da li radi van
    /**
     * Only stored here and returned by getpozivJfrane.
     */
    private JPanel frame;//promenljiva koja poziva formu
    /**
     * Register header handed to the frame controller on every reset and to StampaRacuna when
     * printing.
     */
    private KasaZaglavljeVO voZaglavlje;//promenljiva tipa KasaZaglavljeVO
    /**
     * Its receipt-type filter is set to the document's own type before the combo reloads, so the
     * list is limited to what that setter selects.
     */
    TipRacunaComboDataLocator comboLocatorTipRacuna = null;// tipa TipRacunaComboDataLocator
    TipTransakcijeComboDataLocator comboLocatorTipTransakcije = null;// tipa TipTransakcijeComboDataLocator
    private JButton fiskalizujracun;
    /**
     * Holds the value object with all payment amounts; handlers change the object directly and
     * then call pull so the bound controls show the new values.
     */
    private Form formZakljucenje;//promenljiva tipa Form
    private NumericControl gotovina;//promenljiva tipa NumericControl
    private JButton inicializujplacanje;
    private TextControl izborZakljucenja;//promenljiva tipa TextControl
    private NumericControl iznosKupac;//promenljiva tipa NumericControl
    private NumericControl iznosKusur;//promenljiva tipa NumericControl
    private LabelControl labelControl10;//promenljiva tipa LabelControl
    private LabelControl labelControl11;
    private LabelControl labelControl12;//promenljiva tipa LabelControl
    private LabelControl labelControl13;//promenljiva tipa LabelControl
    private LabelControl labelControl14;//promenljiva tipa LabelControl
    private LabelControl labelControl15;//promenljiva tipa LabelControl
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl8;//promenljiva tipa LabelControl
    private LabelControl labelControl9;//promenljiva tipa LabelControl
    /**
     * Bound to kasaDokId and read-only, so the document key is shown but cannot be edited.
     */
    private NumericControl numericControl10;//promenljiva tipa NumericControl
    private NumericControl numericControl11;
    private NumericControl numericControl12;//promenljiva tipa NumericControl
    /**
     * Bound to vrednostRacuna, the bill value that every payment check compares against; it is
     * read-only here.
     */
    private NumericControl numericControl9;//promenljiva tipa NumericControl
    private NumericControl ostaloPlacanje;//promenljiva tipa NumericControl
    private JButton otvoriZatvoriPopustIcon;
    private TextControl partneriMesto;//promenljiva tipa TextControl
    private TextControl partneriNaziv;//promenljiva tipa TextControl
    private TextControl partneriPibZak;//promenljiva tipa TextControl
    private TextControl partneriSifra;//promenljiva tipa TextControl
    private JButton placanjefirma;
    private JButton placanjeostalo;
    private JButton placanjevaucer;
    private NumericControl popustDokument;//promenljiva tipa NumericControl
    /**
     * Bound to the same partneriMesto attribute as the partneriMesto field.
     */
    private TextControl textControl1;//promenljiva tipa TextControl
    private ComboBoxVOControl tipracunacomboBoxVOControl;
    private ComboBoxVOControl tiptransakcijecomboBoxVOControl;// promenljiva ComboBoxVOControl 
    private JButton traziArtikal;//promenljiva tipa JButton
    /**
     * Opens the controller's customer-identification entry; traziArtikal2 below opens the
     * advance-payment date entry.
     */
    private JButton traziArtikal1;
    private JButton traziArtikal2;
    private NumericControl vaucher;//promenljiva tipa NumericControl

    /*
     *Konstruktor bez parametara
     */
    public ZakljucenjaMpRacunaRedukovan() {
        jBinit();
    }

    /*
     *Konstruktor sa parametrima za inicijalizaciju
     */
    public ZakljucenjaMpRacunaRedukovan(int idKasaDok, Class controllerKlasa, FormController controllerPoziv, String funkcijaNoviRacun, String funkcijaPrekidRacuna, KasaZaglavljeVO voZaglavlje, int prodajnaMestaId, int dozvoljenPopust, int radiVan, JPanel frame) {
        this.idKasaDok = idKasaDok;
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaNoviRacun = funkcijaNoviRacun;
        this.funkcijaPrekidRacuna = funkcijaPrekidRacuna;
        this.prodajnaMestaId = prodajnaMestaId;
        this.dozvoljenPopust = dozvoljenPopust;
        this.radiVan = radiVan;
        this.frame = frame;
        this.voZaglavlje = voZaglavlje;
        jBinit();
    }

    /*
     *Inicijalizuj
     */
    private void jBinit() {
        // Must come first, since every following line configures controls that initComponents
        // creates.
        this.initComponents();//poziv inicijalizacije komponenti
        this.comboLocatorTipRacuna = new TipRacunaComboDataLocator();//instanciranje objekta tipa TipRacunaComboDataLocator
        this.tipracunacomboBoxVOControl.setComboDataLocator(comboLocatorTipRacuna);
        // The combo builds its rows as this value-object class, and the attribute names in the
        // links below must exist on it.
        this.tipracunacomboBoxVOControl.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TipRacunaLookupVO");
        // Each link copies an attribute of the selected combo row into the same-named attribute of
        // the form's value object; all columns are hidden first, then only sifra and naziv are
        // shown, at widths 30 and 100.
        this.tipracunacomboBoxVOControl.addCombo2ParentLink("tipRacunaMpId", "tipRacunaMpId");
        this.tipracunacomboBoxVOControl.setAllColumnVisible(false);
        this.tipracunacomboBoxVOControl.addCombo2ParentLink("sifra", "sifra");
        this.tipracunacomboBoxVOControl.setVisibleColumn("sifra", true);
        this.tipracunacomboBoxVOControl.setPreferredWidthColumn("sifra", 30);
        this.tipracunacomboBoxVOControl.addCombo2ParentLink("naziv", "naziv");
        this.tipracunacomboBoxVOControl.setVisibleColumn("naziv", true);
        this.tipracunacomboBoxVOControl.setPreferredWidthColumn("naziv", 100);
        this.comboLocatorTipTransakcije = new TipTransakcijeComboDataLocator();// instanciranje objekta tipa TipTransakcijeComboDataLocator
        // Set up the same way as the receipt-type combo, with the transaction code and name as the
        // only visible columns.
        this.tiptransakcijecomboBoxVOControl.setComboDataLocator(comboLocatorTipTransakcije);
        this.tiptransakcijecomboBoxVOControl.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeLookupVO");
        this.tiptransakcijecomboBoxVOControl.addCombo2ParentLink("tipTransakcijeMpId","tipTransakcijeMpId" );
        this.tiptransakcijecomboBoxVOControl.setAllColumnVisible(false);
        this.tiptransakcijecomboBoxVOControl.addCombo2ParentLink("sifraTransakcije", "sifraTransakcije");
        this.tiptransakcijecomboBoxVOControl.setVisibleColumn("sifraTransakcije", true);
        this.tiptransakcijecomboBoxVOControl.setPreferredWidthColumn("sifraTransakcije", 30);
        this.tiptransakcijecomboBoxVOControl.addCombo2ParentLink("nazivTransakcije", "nazivTransakcije");
        this.tiptransakcijecomboBoxVOControl.setVisibleColumn("nazivTransakcije", true);
        this.tiptransakcijecomboBoxVOControl.setPreferredWidthColumn("nazivTransakcije", 100);

        // True only for 2 or 3, matching the switch below; for example dozvoljenPopust 1 starts
        // the flag false with the field disabled, so the first press of the toggle button enables
        // it.
        otvoriZatvoriPopust = dozvoljenPopust == 2 || dozvoljenPopust == 3;
        // Cases 2 and 3 do the same thing; the enabled state is set for the current, insert and
        // edit modes so a later change of form mode does not undo it.
        switch (dozvoljenPopust) {
            case 2:
                popustDokument.setEnabled(true);
                popustDokument.setEnabledOnInsert(true);
                popustDokument.setEnabledOnEdit(true);
                break;
            case 3:
                popustDokument.setEnabled(true);
                popustDokument.setEnabledOnInsert(true);
                popustDokument.setEnabledOnEdit(true);
                break;
            default:
                popustDokument.setEnabled(false);
                popustDokument.setEnabledOnInsert(false);
                popustDokument.setEnabledOnEdit(false);
                break;
        }
        // Built only after the controls exist, because it receives this panel and reads its
        // controls through the getters.
        formControler = new ZakljucenjeMpRacunaRedukovanFrameController(this);
        formZakljucenje.setFormController(formControler);
        // EDIT mode makes the editable payment fields accept input as soon as the panel is shown.
        formZakljucenje.setMode(Consts.EDIT);
        // Queued on the event thread: the document's type ids are read first, the locators are
        // given those ids before reloadItems so the lists are filtered, and inicijalizuj runs last
        // so the reset sees the combos already loaded.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Both helpers return 0 when the document has no matching row or the query fails.
                int vratiTipRacuna = vratiTipRacuna(idKasaDok);
                int vratiTipTransakcije = vratiTipTransakcije(idKasaDok);
                formControler.srediPvdTabele();
                comboLocatorTipRacuna.setIdTipRacuna(vratiTipRacuna);
                comboLocatorTipTransakcije.setTipTransakcije(vratiTipTransakcije);
                tipracunacomboBoxVOControl.reloadItems();
                // The first row is selected only if the reload returned rows, so an empty list
                // leaves the combo without a selection.
                if (tipracunacomboBoxVOControl.getRowCount() > 0) {
                    tipracunacomboBoxVOControl.setSelectedIndex(0);
                }
                tiptransakcijecomboBoxVOControl.reloadItems();
                if (tiptransakcijecomboBoxVOControl.getRowCount()>0){
                    tiptransakcijecomboBoxVOControl.setSelectedIndex(0);
                }
                inicijalizuj();//poziv funkcije inicijalizacije
            }
        });

    }

    /*
     *vraca formu
     */
    public Form getForm() {
        return this.formZakljucenje;
    }

    /*
     *vraca sifru partnera
     */
    public TextControl getSifraPartner() {
        return this.partneriSifra;
    }

    /*
     *vraca kontroler koji je pozvao zakljucenje
     */
    public FormController getControllerPoziv() {
        return this.controllerPoziv;
    }

    /*
     *vraca promenljivu tipa String koja predstavlja naziv funkcije za novi racun
     */
    public String getFunkcijaNoviRacun() {
        return this.funkcijaNoviRacun;
    }

    /*
     *vraca promenljivu tipa String koja predstavlja naziv funkcije za prekid racuna
     */
    public String getFunkcijaPrekidRacuna() {
        return this.funkcijaPrekidRacuna;
    }

    /*
     *vraca klasu kontrolera u kojoj se inicijalizuje zakljucenje
     */
    public Class getControllerKlasa() {
        return this.controllerKlasa;
    }

    /*
     *vraca kontrol za izbor zakljuccenja
     */
    public TextControl getIzborZakljucenja() {
        return this.izborZakljucenja;
    }

    /*
     *vraca kontrol za iznos gotovine
     */
    public NumericControl getGotovina() {
        return this.gotovina;
    }

    /*
     *vraca kontrol za iznos placanja firme
     */
    public NumericControl getIznosKupac() {
        return this.iznosKupac;
    }

    /*
     * Vraca ID prodajnog mesta
     */
    public int getProdajnaMestaId() {
        return this.prodajnaMestaId;
    }

    /*
     *vraca promenljivu koja poziva formu
     */
    public JPanel getpozivJfrane() {
        return this.frame;
    }

    /*
     *vraca zaglavlje kase
     */
    public KasaZaglavljeVO getVoZaglavlje() {
        return this.voZaglavlje;
    }

    /*
     * vraca id kompozitne tabele --glavne
     */
    public int getIdKasaDok() {
        return this.idKasaDok;
    }

    /*
     * vraca combo za tip racuna
     */
    public ComboBoxVOControl getTipRacuna() {
        return tipracunacomboBoxVOControl;
    }
    /*
     * vraca combo za tip transakcije
     */
    public ComboBoxVOControl getTipTransakcije() {
        return this.tiptransakcijecomboBoxVOControl;
    }
    /*
     * vraca data locator za tip racuna
     */
    public TipRacunaComboDataLocator getTipRacunaComoDataLocator() {
        return this.comboLocatorTipRacuna;
    }

    /*
     *Inicijalizuj komponente
     */
    private void initComponents() {
        formZakljucenje = new Form();
        gotovina = new NumericControl();
        iznosKupac = new NumericControl();
        partneriSifra = new TextControl();
        traziArtikal = new JButton();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        partneriNaziv = new TextControl();
        numericControl10 = new NumericControl();
        textControl1 = new TextControl();
        numericControl9 = new NumericControl();
        iznosKusur = new NumericControl();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        izborZakljucenja = new TextControl();
        labelControl12 = new LabelControl();
        popustDokument = new NumericControl();
        numericControl11 = new NumericControl();
        labelControl13 = new LabelControl();
        vaucher = new NumericControl();
        labelControl14 = new LabelControl();
        labelControl15 = new LabelControl();
        ostaloPlacanje = new NumericControl();
        tiptransakcijecomboBoxVOControl = new ComboBoxVOControl();
        tipracunacomboBoxVOControl = new ComboBoxVOControl();
        labelControl17 = new LabelControl();
        labelControl18 = new LabelControl();
        partneriMesto = new TextControl();
        partneriPibZak = new TextControl();
        traziArtikal1 = new JButton();
        otvoriZatvoriPopustIcon = new JButton();
        placanjeostalo = new JButton();
        placanjefirma = new JButton();
        placanjevaucer = new JButton();
        inicializujplacanje = new JButton();
        fiskalizujracun = new JButton();
        numericControl12 = new NumericControl();
        traziArtikal2 = new JButton();

        // Every attribute name set below must be a property of this value-object class, or the
        // control cannot be bound.
        formZakljucenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO");
        formZakljucenje.setLayout(new GridBagLayout());

        gotovina.setAttributeName("gotovina");
        gotovina.setDecimals(2);
        // Style 1 is Font.BOLD; the payment and total fields use size 24 and the labels and
        // partner fields size 14.
        gotovina.setFont(new Font("Tahoma", 1, 24));
        gotovina.setGrouping(true);
        // The lower bound lets negative amounts be typed, which the refund check in the closing
        // handlers relies on.
        gotovina.setMinValue(-2.147483647E9);
        // Each payment field routes keyReleased to its own handler, where Enter, Escape, the arrow
        // keys, F1 and F4 are interpreted.
        gotovina.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                gotovinaKeyReleased(evt);
            }
        });
        // A fresh constraints object is created for each control, so no setting carries over from
        // the previous control.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(gotovina, gridBagConstraints);

        iznosKupac.setAttributeName("iznosKupac");
        iznosKupac.setDecimals(2);
        iznosKupac.setFont(new Font("Tahoma", 1, 24));
        iznosKupac.setGrouping(true);
        iznosKupac.setMinValue(-2.147483647E9);
        iznosKupac.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                iznosKupacKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(iznosKupac, gridBagConstraints);

        partneriSifra.setAttributeName("partneriSifra");
        partneriSifra.setFont(new Font("Tahoma", 1, 24));
        partneriSifra.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                partneriSifraKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(partneriSifra, gridBagConstraints);

        traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/Find.gif"))); // NOI18N
        // Button text comes from the NetBeans resource bundle keyed by this class; the NOI18N
        // marker only tells the IDE not to offer the literal key for translation.
        traziArtikal.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.traziArtikal.text")); // NOI18N
        traziArtikal.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera, može naziv<br>\ni tekući račun</html>");
        traziArtikal.setAlignmentY(0.0F);
        // These buttons are not focusable, so clicking them leaves keyboard focus in the field the
        // cashier was typing in.
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal.setPreferredSize(new java.awt.Dimension(48, 32));
        traziArtikal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(traziArtikal, gridBagConstraints);

        labelControl8.setFont(new Font("Tahoma", 1, 14));
        labelControl8.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.labelControl8.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl8, gridBagConstraints);

        labelControl9.setFont(new Font("Tahoma", 1, 14));
        labelControl9.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.labelControl9.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl9, gridBagConstraints);

        partneriNaziv.setAttributeName("partneriNaziv");
        // Read-only in every mode and without copy, so the partner name can only change through
        // the value object.
        partneriNaziv.setCanCopy(false);
        partneriNaziv.setEnabled(false);
        partneriNaziv.setEnabledOnEdit(false);
        partneriNaziv.setEnabledOnInsert(false);
        partneriNaziv.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriNaziv, gridBagConstraints);

        // Shows the document key and is never editable.
        numericControl10.setAttributeName("kasaDokId");
        numericControl10.setEnabled(false);
        numericControl10.setEnabledOnEdit(false);
        numericControl10.setEnabledOnInsert(false);
        numericControl10.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(numericControl10, gridBagConstraints);

        textControl1.setAttributeName("partneriMesto");
        textControl1.setCanCopy(false);
        textControl1.setEnabled(false);
        textControl1.setEnabledOnEdit(false);
        textControl1.setEnabledOnInsert(false);
        textControl1.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(textControl1, gridBagConstraints);

        // Read-only total of the bill that the closing checks compare the summed payments against.
        numericControl9.setAttributeName("vrednostRacuna");
        numericControl9.setCanCopy(false);
        numericControl9.setDecimals(2);
        numericControl9.setEnabled(false);
        numericControl9.setEnabledOnEdit(false);
        numericControl9.setEnabledOnInsert(false);
        numericControl9.setFont(new Font("Tahoma", 1, 24));
        numericControl9.setGrouping(true);
        numericControl9.setMinValue(-2.147483647E9);
        numericControl9.setToolTipText("<html>Iznos računa</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(numericControl9, gridBagConstraints);

        // The binding name is read from the resource bundle instead of a literal, so changing that
        // bundle entry changes which attribute this field shows.
        iznosKusur.setAttributeName(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.iznosKusur.attributeName")); // NOI18N
        iznosKusur.setCanCopy(false);
        iznosKusur.setDecimals(2);
        // The change field is display-only; the controller's izracunajKusur fills it through the
        // value object.
        iznosKusur.setEnabled(false);
        iznosKusur.setEnabledOnEdit(false);
        iznosKusur.setEnabledOnInsert(false);
        iznosKusur.setFont(new Font("Tahoma", 1, 24));
        iznosKusur.setMinValue(-2.147483647E9);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(iznosKusur, gridBagConstraints);

        labelControl10.setFont(new Font("Tahoma", 1, 14));
        labelControl10.setLabel("Firma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl10, gridBagConstraints);

        labelControl11.setFont(new Font("Tahoma", 1, 14));
        labelControl11.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.labelControl11.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl11, gridBagConstraints);

        // Typing F here starts the closing sequence in izborZakljucenjaKeyReleased, and any other
        // key except Escape, F1 and F4 just clears the field.
        izborZakljucenja.setAttributeName("izbor");
        izborZakljucenja.setFont(new Font("Tahoma", 1, 24));
        izborZakljucenja.setToolTipText("<html>F-Fiskalni račun<br>\nštampa</html>");
        izborZakljucenja.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                izborZakljucenjaFocusGained(evt);
            }
        });
        izborZakljucenja.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                izborZakljucenjaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        // A negative internal padding reduces the width this field asks for by 90 pixels, keeping
        // the single-letter field narrow.
        gridBagConstraints.ipadx = -90;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(izborZakljucenja, gridBagConstraints);

        labelControl12.setFont(new Font("Tahoma", 1, 14));
        labelControl12.setLabel("Popust");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl12, gridBagConstraints);

        // The discount field's enabled state is decided later in jBinit and by the toggle button,
        // not here.
        popustDokument.setAttributeName("popustDokument");
        popustDokument.setDecimals(2);
        popustDokument.setFont(new Font("Tahoma", 1, 24));
        popustDokument.setGrouping(true);
        popustDokument.setMinValue(-2.147483647E9);
        popustDokument.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                popustDokumentKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(popustDokument, gridBagConstraints);

        // Read-only discount amount, shown next to the discount field on row 2.
        numericControl11.setAttributeName("popustDokumentIznos");
        numericControl11.setCanCopy(false);
        numericControl11.setDecimals(2);
        numericControl11.setEnabled(false);
        numericControl11.setEnabledOnEdit(false);
        numericControl11.setEnabledOnInsert(false);
        numericControl11.setFont(new Font("Tahoma", 1, 24));
        numericControl11.setGrouping(true);
        numericControl11.setMinValue(-2.147483647E9);
        numericControl11.setToolTipText("<html>Iznos popusta<br>\nna dokumentu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(numericControl11, gridBagConstraints);

        labelControl13.setFont(new Font("Tahoma", 1, 14));
        labelControl13.setLabel("Gotovina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl13, gridBagConstraints);

        // Voucher amount; its arrow keys pass the value to the company field above or the
        // other-payment field below.
        vaucher.setAttributeName("vaucher");
        vaucher.setDecimals(2);
        vaucher.setFont(new Font("Tahoma", 1, 24));
        vaucher.setGrouping(true);
        vaucher.setMinValue(-2.147483647E9);
        vaucher.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vaucherKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(vaucher, gridBagConstraints);

        labelControl14.setFont(new Font("Tahoma", 1, 14));
        labelControl14.setLabel("Povraćaj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl14, gridBagConstraints);

        labelControl15.setFont(new Font("Tahoma", 1, 14));
        labelControl15.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.labelControl15.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl15, gridBagConstraints);

        // Other-payment amount; its Down key wraps the value back to the cash field.
        ostaloPlacanje.setAttributeName("ostaloPlacanje");
        ostaloPlacanje.setDecimals(2);
        ostaloPlacanje.setFont(new Font("Tahoma", 1, 24));
        ostaloPlacanje.setGrouping(true);
        ostaloPlacanje.setMinValue(-2.147483647E9);
        ostaloPlacanje.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ostaloPlacanjeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(ostaloPlacanje, gridBagConstraints);

        // Bound to the transaction type id; the linked combo row also sets the transaction code
        // and name on the value object.
        tiptransakcijecomboBoxVOControl.setAttributeName("tipTransakcijeMpId");
        tiptransakcijecomboBoxVOControl.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(tiptransakcijecomboBoxVOControl, gridBagConstraints);

        // Bound to the receipt type id and filled by comboLocatorTipRacuna.
        tipracunacomboBoxVOControl.setAttributeName("tipRacunaMpId");
        tipracunacomboBoxVOControl.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(tipracunacomboBoxVOControl, gridBagConstraints);

        labelControl17.setFont(new Font("Tahoma", 1, 14));
        labelControl17.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.labelControl17.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl17, gridBagConstraints);

        labelControl18.setFont(new Font("Tahoma", 1, 14));
        labelControl18.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.labelControl18.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl18, gridBagConstraints);

        partneriMesto.setAttributeName("partneriMesto");
        partneriMesto.setCanCopy(false);
        partneriMesto.setEnabled(false);
        partneriMesto.setEnabledOnEdit(false);
        partneriMesto.setEnabledOnInsert(false);
        partneriMesto.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriMesto, gridBagConstraints);

        // Bound to partneriPib, a different attribute name from the field name.
        partneriPibZak.setAttributeName("partneriPib");
        partneriPibZak.setCanCopy(false);
        partneriPibZak.setEnabled(false);
        partneriPibZak.setEnabledOnEdit(false);
        partneriPibZak.setEnabledOnInsert(false);
        partneriPibZak.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriPibZak, gridBagConstraints);

        traziArtikal1.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/user.png"))); // NOI18N
        traziArtikal1.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.traziArtikal1.text")); // NOI18N
        traziArtikal1.setToolTipText("<html>Unesi identifikaciju<br>\nii opciono polje kupca</html>");
        traziArtikal1.setAlignmentY(0.0F);
        traziArtikal1.setFocusable(false);
        traziArtikal1.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal1.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal1.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal1.setPreferredSize(new java.awt.Dimension(48, 32));
        traziArtikal1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikal1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        formZakljucenje.add(traziArtikal1, gridBagConstraints);

        // Toggles the discount field on or off through otvoriZatvoriPopustIconActionPerformed.
        otvoriZatvoriPopustIcon.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/document_open1.png"))); // NOI18N
        otvoriZatvoriPopustIcon.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.otvoriZatvoriPopustIcon.text")); // NOI18N
        otvoriZatvoriPopustIcon.setToolTipText("<html>Otvori zatvor<br>\npopis na dokumentu</html>");
        otvoriZatvoriPopustIcon.setAlignmentY(0.0F);
        otvoriZatvoriPopustIcon.setFocusable(false);
        otvoriZatvoriPopustIcon.setMargin(new Insets(0, 0, 0, 0));
        otvoriZatvoriPopustIcon.setMaximumSize(new java.awt.Dimension(32, 32));
        otvoriZatvoriPopustIcon.setMinimumSize(new java.awt.Dimension(32, 32));
        otvoriZatvoriPopustIcon.setPreferredSize(new java.awt.Dimension(40, 32));
        otvoriZatvoriPopustIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriZatvoriPopustIconActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        formZakljucenje.add(otvoriZatvoriPopustIcon, gridBagConstraints);

        // The three coin buttons each put the whole bill into one payment type and clear the
        // others; this one uses the other-payment field.
        placanjeostalo.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjeostalo.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.placanjeostalo.text")); // NOI18N
        placanjeostalo.setToolTipText("<html>Plaćanje<br>\nčekom</html>");
        placanjeostalo.setAlignmentY(0.0F);
        placanjeostalo.setFocusable(false);
        placanjeostalo.setMargin(new Insets(0, 0, 0, 0));
        placanjeostalo.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjeostalo.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjeostalo.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjeostalo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                placanjeostaloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        formZakljucenje.add(placanjeostalo, gridBagConstraints);

        placanjefirma.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjefirma.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.placanjefirma.text")); // NOI18N
        placanjefirma.setToolTipText("<html>Plaćanje<br>\nčekom</html>");
        placanjefirma.setAlignmentY(0.0F);
        placanjefirma.setFocusable(false);
        placanjefirma.setMargin(new Insets(0, 0, 0, 0));
        placanjefirma.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjefirma.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjefirma.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjefirma.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                placanjefirmaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjefirma, gridBagConstraints);

        placanjevaucer.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjevaucer.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.placanjevaucer.text")); // NOI18N
        placanjevaucer.setToolTipText("<html>Plaćanje<br>\nčekom</html>");
        placanjevaucer.setAlignmentY(0.0F);
        placanjevaucer.setFocusable(false);
        placanjevaucer.setMargin(new Insets(0, 0, 0, 0));
        placanjevaucer.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjevaucer.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjevaucer.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjevaucer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                placanjevaucerActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        formZakljucenje.add(placanjevaucer, gridBagConstraints);

        // Resets all payment values through inicijalizuj, the same as F4.
        inicializujplacanje.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/2.gif"))); // NOI18N
        inicializujplacanje.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.inicializujplacanje.text")); // NOI18N
        inicializujplacanje.setToolTipText("<html>Inicijaliziraj<br>\nizbor</html>");
        inicializujplacanje.setAlignmentY(0.0F);
        inicializujplacanje.setFocusable(false);
        inicializujplacanje.setMargin(new Insets(0, 0, 0, 0));
        inicializujplacanje.setMaximumSize(new java.awt.Dimension(32, 32));
        inicializujplacanje.setMinimumSize(new java.awt.Dimension(32, 32));
        inicializujplacanje.setPreferredSize(new java.awt.Dimension(48, 32));
        inicializujplacanje.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                inicializujplacanjeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        formZakljucenje.add(inicializujplacanje, gridBagConstraints);

        // Starts the same closing sequence as the F key, but through
        // fiskalizujracunActionPerformed.
        fiskalizujracun.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/197.gif"))); // NOI18N
        fiskalizujracun.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.fiskalizujracun.text")); // NOI18N
        fiskalizujracun.setToolTipText("<html>Štampa<br>\nfiskalni račun</html>");
        fiskalizujracun.setAlignmentY(0.0F);
        fiskalizujracun.setFocusable(false);
        fiskalizujracun.setMargin(new Insets(0, 0, 0, 0));
        fiskalizujracun.setMaximumSize(new java.awt.Dimension(32, 32));
        fiskalizujracun.setMinimumSize(new java.awt.Dimension(32, 32));
        fiskalizujracun.setPreferredSize(new java.awt.Dimension(48, 32));
        fiskalizujracun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fiskalizujracunActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZakljucenje.add(fiskalizujracun, gridBagConstraints);

        // Read-only advance amount on row 5, next to the advance-date button.
        numericControl12.setAttributeName("iznosAvansa");
        numericControl12.setCanCopy(false);
        numericControl12.setDecimals(2);
        numericControl12.setEnabled(false);
        numericControl12.setEnabledOnEdit(false);
        numericControl12.setEnabledOnInsert(false);
        numericControl12.setFont(new Font("Tahoma", 1, 24));
        numericControl12.setGrouping(true);
        numericControl12.setMinValue(-2.147483647E9);
        numericControl12.setToolTipText("<html>Iznos Avansa</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZakljucenje.add(numericControl12, gridBagConstraints);

        traziArtikal2.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/moneyopen1.png"))); // NOI18N
        traziArtikal2.setText(NbBundle.getMessage(ZakljucenjaMpRacunaRedukovan.class, "ZakljucenjaMpRacunaRedukovan.traziArtikal2.text")); // NOI18N
        traziArtikal2.setToolTipText("<html>Unesi datum<br>\nplaćenog avansa</html>");
        traziArtikal2.setAlignmentY(0.0F);
        traziArtikal2.setFocusable(false);
        traziArtikal2.setMargin(new Insets(0, 0, 0, 0));
        traziArtikal2.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal2.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal2.setPreferredSize(new java.awt.Dimension(48, 32));
        traziArtikal2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziArtikal2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        formZakljucenje.add(traziArtikal2, gridBagConstraints);

        // The panel holds only the form: it starts at 696 pixels wide and may grow without limit,
        // with the default container gaps around it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(formZakljucenje, GroupLayout.DEFAULT_SIZE, 696, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(formZakljucenje, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    }
    /*
     *Akcija na pritisak dugmeta za pretrazivanje partnera po sifri
     */
    private void traziArtikalActionPerformed(ActionEvent evt) {
        // An empty string starts the controller's partner search with no preset code.
        this.formControler.traziSifruPartnera("");
    }
    /*
     *Akcija na puštanje tastera u polju za gotovinsko placanje
     */
    private void gotovinaKeyReleased(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                this.formControler.izracunajKusur();
                break;
            case KeyEvent.VK_ESCAPE:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_UP:
                // For example, cash 500 with Up puts 500 into other payment, blanks cash and moves
                // focus there.
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setOstaloPlacanje(vo.getGotovina());
                // The target is pulled before the source is cleared, and each setter needs its own
                // pull, otherwise the control keeps showing its old value.
                this.formZakljucenje.pull("ostaloPlacanje");
                vo.setGotovina(null);
                this.formZakljucenje.pull("gotovina");
                ostaloPlacanje.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKupac(vo.getGotovina());
                this.formZakljucenje.pull("iznosKupac");
                vo.setGotovina(null);
                this.formZakljucenje.pull("gotovina");
                iznosKupac.requestFocus();
                break;
            case KeyEvent.VK_F1:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F4:
                this.inicijalizuj();
                this.gotovina.requestFocus();
                break;
        }
    }
    /*
     *Akcija na puštanje tastera u polju za placanje firmom
     */
    private void iznosKupacKeyReleased(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setGotovina(vo.getIznosKupac());
                this.formZakljucenje.pull("gotovina");
                vo.setIznosKupac(null);
                this.formZakljucenje.pull("iznosKupac");
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setVaucher(vo.getIznosKupac());
                this.formZakljucenje.pull("vaucher");
                vo.setIznosKupac(null);
                this.formZakljucenje.pull("iznosKupac");
                vaucher.requestFocus();
                break;
            case KeyEvent.VK_F1:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F4:
                this.inicijalizuj();
                this.gotovina.requestFocus();
                break;
        }
    }
    /*
     *Akcija na puštanje tastera u polju za izbor zakljucenja
     */
    private void izborZakljucenjaKeyReleased(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                // The letter is cleared before cancelling so the field is empty if the panel is
                // used again.
                this.izborZakljucenja.setText(null);
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                // With no payment entered in any of the seven value-object fields, the form is
                // reset and the method returns with no message.
                if ((vo.getGotovina() == null) && (vo.getIznosCek() == null) && (vo.getIznosKartica() == null) && (vo.getIznosKupac() == null) && (vo.getVaucher() == null) && (vo.getMobilni() == null) && (vo.getOstaloPlacanje() == null)) {
                    inicijalizuj();
                    this.gotovina.requestFocus();
                    return;
                } else if (vo.getKusur() == null) {
                    this.formControler.izracunajKusur();
                }
                // Adds the four payment fields that have controls on this panel, counting a null
                // field as zero.
                BigDecimal ukIznos = new BigDecimal(0);
                if (vo.getGotovina() != null) {
                    ukIznos = ukIznos.add(vo.getGotovina());
                }
                if (vo.getIznosKupac() != null) {
                    ukIznos = ukIznos.add(vo.getIznosKupac());
                }
                if (vo.getVaucher() != null) {
                    ukIznos = ukIznos.add(vo.getVaucher());
                }
                if (vo.getOstaloPlacanje() != null) {
                    ukIznos = ukIznos.add(vo.getOstaloPlacanje());
                }
                // Underpayment stops the closing: for a bill of 1000 with cash 600 and company
                // 300, the total 900 is less, so the message is shown and the payments are reset.
                if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0) {
                    JOptionPane.showMessageDialog(null, "Plaćanja manja od iznosa računa\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n", JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    this.izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    break;
                }
                else if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) >0 ){
                    JOptionPane.showMessageDialog(null, "Iznos računa za refundacuju\nmora biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n", JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    this.izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    break; 
                }
                else if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO)<0){
                    JOptionPane.showMessageDialog(null, "Iznos računa za prodaju\nne može biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n", JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    this.izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    break;
                }

                // The printer is checked before the confirmation dialog, and on failure focus
                // stays in the choice field so the cashier can retry with F.
                if (!proveriDaLiJeStampacAktivan(this.idKasaDok)) {
                    JOptionPane.showMessageDialog(null, "Termalni printer\nnije aktivan\nProverite !!!", "Parametri i naziv štampača\nControl Panel \nOpcija device and printers", JOptionPane.INFORMATION_MESSAGE);
                    this.izborZakljucenja.setText(null);
                    this.izborZakljucenja.requestFocus();
                    break;
                }
                Object[] options = {"Da", "Ne"};
                // The first option, Da, returns 0; No or closing the dialog returns another value
                // and only moves focus back to cash.
                int izbor = JOptionPane.showOptionDialog(null, "Da li Štampate\nfiskalni račun ?", "Štampa fiskalnog računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                // The typed letter is cleared whichever answer was chosen.
                this.izborZakljucenja.setText(null);
                if (izbor == 0) {
                    // The controller updates the document with argument 1 and then reports through
                    // getIspravnaKontrola whether its check passed; only then is the receipt
                    // printed, otherwise its message is shown.
                    this.formControler.azurirajDokStavke(1);
                    if (formControler.getIspravnaKontrola()) {
                        this.stampaFiskalnog(this.idKasaDok);
                    } else {
                        JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                        gotovina.requestFocus();
                        break;
                    }
                } else {
                    gotovina.requestFocus();
                }
                break;
            case KeyEvent.VK_F1:
                this.izborZakljucenja.setText(null);
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F4:
                this.inicijalizuj();
                this.gotovina.requestFocus();
                break;
            default:
                // Any other key just clears the field, so no stray letter is kept.
                this.izborZakljucenja.setText(null);
                break;
        }
    }
    /**
     * F4 resets payments and clears the partner, Up clears the partner and returns focus to the
     * company amount, and Enter or Tab with an empty code keep focus on the code field; the checks
     * are separate ifs, but a key code matches only one of them.
     */
    private void partneriSifraKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F4) {
            this.inicijalizuj();
            this.partneriSifra.setText("");
            this.partneriNaziv.setText("");
            this.partneriMesto.setText("");
            this.partneriPibZak.setText("");
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            this.partneriSifra.setText("");
            this.partneriNaziv.setText("");
            this.partneriMesto.setText("");
            this.partneriPibZak.setText("");
            this.iznosKupac.requestFocus();
        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            if (this.partneriSifra.getText() == null || this.partneriSifra.getText().length() <= 0) {
                this.partneriSifra.requestFocus();
            }
        }
    }

    /**
     * Enter asks the controller to apply the document discount, pulls every control so the
     * recalculated values appear, and moves on to cash; F4, Escape and F1 act as in the payment
     * fields.
     */
    private void popustDokumentKeyReleased(KeyEvent evt) {
            if (evt.getKeyCode() == KeyEvent.VK_F4) {
                this.inicijalizuj();
                gotovina.requestFocus();
            }
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                this.formControler.izracunajPopustDokumenta();
                this.formZakljucenje.pull();
                gotovina.requestFocus();
            }
            if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                this.formControler.prekidZakljucenja();
            }
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                this.formControler.prekidZakljucenja();
            }
    }

    private void izborZakljucenjaFocusGained(FocusEvent evt) {
    }
    /*
     *Akcija na puštanje tastera u polju za placanje papirnog vaučera
     */
    private void vaucherKeyReleased(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                this.formControler.izracunajKusur();
                break;
            case KeyEvent.VK_ESCAPE:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKupac(vo.getVaucher());
                this.formZakljucenje.pull("iznosKupac");
                vo.setVaucher(null);
                this.formZakljucenje.pull("vaucher");
                iznosKupac.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setOstaloPlacanje(vo.getVaucher());
                this.formZakljucenje.pull("ostaloPlacanje");
                vo.setVaucher(null);
                this.formZakljucenje.pull("vaucher");
                ostaloPlacanje.requestFocus();
                break;
            case KeyEvent.VK_F1:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F4:
                this.inicijalizuj();
                this.gotovina.requestFocus();
                break;
        }
    }
    /*
     *Akcija na puštanje tastera u polju za ostalo placanje
     */
    private void ostaloPlacanjeKeyReleased(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                this.formControler.izracunajKusur();
                break;
            case KeyEvent.VK_ESCAPE:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setVaucher(vo.getOstaloPlacanje());
                this.formZakljucenje.pull("vaucher");
                vo.setOstaloPlacanje(null);
                this.formZakljucenje.pull("ostaloPlacanje");
                vaucher.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
                vo.setGotovina(vo.getOstaloPlacanje());
                this.formZakljucenje.pull("gotovina");
                vo.setOstaloPlacanje(null);
                this.formZakljucenje.pull("ostaloPlacanje");
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                this.formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F4:
                this.inicijalizuj();
                this.gotovina.requestFocus();
                break;
        }
    }
    /*
     *Akcija na pritisak dugmeta za unos identifikacije kupca
     */
    private void traziArtikal1ActionPerformed(ActionEvent evt) {
        formControler.unesiIdentifikacijuKupca();
    }

    /**
     * Flips the discount field between enabled and disabled in all three modes and records the new
     * state; the starting state comes from dozvoljenPopust in jBinit.
     */
    private void otvoriZatvoriPopustIconActionPerformed(ActionEvent evt) {
        if (!this.otvoriZatvoriPopust) {
            this.popustDokument.setEnabled(true);
            this.popustDokument.setEnabledOnInsert(true);
            this.popustDokument.setEnabledOnEdit(true);
            otvoriZatvoriPopust = true;
        } else {
            this.popustDokument.setEnabled(false);
            this.popustDokument.setEnabledOnInsert(false);
            this.popustDokument.setEnabledOnEdit(false);
            otvoriZatvoriPopust = false;
        }
    }

    /**
     * Puts the whole bill into other payment and empties the other six payment attributes; for a
     * bill of 1234.50, other payment becomes 1234.50 and the rest become null.
     */
    private void placanjeostaloActionPerformed(ActionEvent evt) {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
        vo.setOstaloPlacanje(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        // All seven attributes are pulled, including those without controls on this panel, so
        // every bound view matches the value object.
        this.formZakljucenje.pull("gotovina");
        this.formZakljucenje.pull("iznosCek");
        this.formZakljucenje.pull("iznosKartica");
        this.formZakljucenje.pull("iznosKupac");
        this.formZakljucenje.pull("vaucher");
        this.formZakljucenje.pull("mobilni");
        this.formZakljucenje.pull("ostaloPlacanje");
        this.ostaloPlacanje.requestFocus();
    }

    /**
     * Same as the other-payment button but puts the whole bill into the company amount.
     */
    private void placanjefirmaActionPerformed(ActionEvent evt) {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
        vo.setIznosKupac(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);
        this.formZakljucenje.pull("gotovina");
        this.formZakljucenje.pull("iznosCek");
        this.formZakljucenje.pull("iznosKartica");
        this.formZakljucenje.pull("iznosKupac");
        this.formZakljucenje.pull("vaucher");
        this.formZakljucenje.pull("mobilni");
        this.formZakljucenje.pull("ostaloPlacanje");
        this.iznosKupac.requestFocus();
    }

    /**
     * Same again, with the whole bill in the voucher amount.
     */
    private void placanjevaucerActionPerformed(ActionEvent evt) {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
        vo.setVaucher(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);
        this.formZakljucenje.pull("gotovina");
        this.formZakljucenje.pull("iznosCek");
        this.formZakljucenje.pull("iznosKartica");
        this.formZakljucenje.pull("iznosKupac");
        this.formZakljucenje.pull("vaucher");
        this.formZakljucenje.pull("mobilni");
        this.formZakljucenje.pull("ostaloPlacanje");
        this.vaucher.requestFocus();
    }

    private void inicializujplacanjeActionPerformed(ActionEvent evt) {
        inicijalizuj();
        this.gotovina.requestFocus();
    }

    /**
     * Runs the same closing checks as the F key, with two differences: all seven payment fields
     * are summed, and an underpayment only moves focus to the change field without resetting the
     * payments.
     */
    private void fiskalizujracunActionPerformed(ActionEvent evt) {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
        // With no payment entered at all, the form is reset and nothing is printed.
        if ((vo.getGotovina() == null) && (vo.getIznosCek() == null) && (vo.getIznosKartica() == null) && (vo.getIznosKupac() == null) && (vo.getVaucher() == null) && (vo.getMobilni() == null) && (vo.getOstaloPlacanje() == null)) {
            inicijalizuj();
            this.gotovina.requestFocus();
            return;
        } else if (vo.getKusur() == null) {
            this.formControler.izracunajKusur();
        }
        // Null fields count as zero; for example card 500 plus cash 300 gives 800, which passes
        // for a bill of 800.
        BigDecimal ukIznos = new BigDecimal(0);
        if (vo.getGotovina() != null) {
            ukIznos = ukIznos.add(vo.getGotovina());
        }
        if (vo.getIznosCek() != null) {
            ukIznos = ukIznos.add(vo.getIznosCek());
        }
        if (vo.getIznosKartica() != null) {
            ukIznos = ukIznos.add(vo.getIznosKartica());
        }
        if (vo.getIznosKupac() != null) {
            ukIznos = ukIznos.add(vo.getIznosKupac());
        }
        if (vo.getVaucher() != null) {
            ukIznos = ukIznos.add(vo.getVaucher());
        }
        if (vo.getMobilni() != null) {
            ukIznos = ukIznos.add(vo.getMobilni());
        }
        if (vo.getOstaloPlacanje() != null) {
            ukIznos = ukIznos.add(vo.getOstaloPlacanje());
        }
        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0) {
            JOptionPane.showMessageDialog(null, "Plaćanja manja od iznosa računa\nProverite !!!", "Vrste plaćánja i iznos računa\n", JOptionPane.INFORMATION_MESSAGE);
            this.iznosKusur.requestFocus();
            return;
     }
        else if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) >0 ){
                    JOptionPane.showMessageDialog(null, "Iznos računa za refundacuju\nmora biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n", JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    this.izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                   return; 
                }
                else if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO)<0){
                    JOptionPane.showMessageDialog(null, "Iznos računa za prodaju\nne može biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n", JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    this.izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return;
                }
        

        if (!proveriDaLiJeStampacAktivan(this.idKasaDok)) {
            // Shown through the OpenSwing OptionPane rather than JOptionPane; focus goes to the
            // change field.
            OptionPane.showMessageDialog(null, "Termalni printer\nnije aktivan\nProverite !!!", "Parametri i naziv štampača\nControl Panel \nOpcija device and printers", JOptionPane.INFORMATION_MESSAGE);
            this.izborZakljucenja.setText(null);
            this.iznosKusur.requestFocus();
            return;
        }
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(null, "Da li Štampate\nfiskalni račun ?", "Štampa fiskalnog računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        this.izborZakljucenja.setText(null);
        // As with the F key, only the first option, Da, updates the document and, if the
        // controller's check passes, prints.
        if (izbor == 0) {
            this.formControler.azurirajDokStavke(1);
            if (formControler.getIspravnaKontrola()) {
                this.stampaFiskalnog(this.idKasaDok);
            } else {
                JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                gotovina.requestFocus();
            }
        } else {
            gotovina.requestFocus();
        }
            
    }

    private void traziArtikal2ActionPerformed(ActionEvent evt) {
        // The advance-payment date entry is handled entirely by the controller.
        formControler.unesiDatumAvansa();
    }

    /*
     *Cita popust dokumenta iz baze
     */
    private BigDecimal napuniVrednostPopusta() {
        BigDecimal popust = new BigDecimal(0);
        try (Statement stmt = this.conn.createStatement()) {
            String query = "SELECT kasa_dok.popust_dokument FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + this.idKasaDok;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                popust = rset.getBigDecimal(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The commit in finally runs whether or not the read succeeded and ends the
                // transaction on the shared connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return popust;
    }

    /*
     *Inicijalizuje vrednosti placanja na formi
     */
    private void inicijalizuj() {
        // The header goes to the controller first, before the value object is reset and the
        // discount is recalculated.
        formControler.setZaglavlje(voZaglavlje);
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) this.formZakljucenje.getVOModel().getValueObject();
        vo.setPopustDokument(this.napuniVrednostPopusta());
        // A stored discount of zero is shown as an empty field; compareTo ignores scale, so 0.00
        // also becomes null, while 5 stays 5.
        vo.setPopustDokument(vo.getPopustDokument() == null || vo.getPopustDokument().compareTo(BigDecimal.ZERO) == 0 ? null : vo.getPopustDokument());
        vo.setGotovina(null);
        // The bill value is cleared together with all seven payment fields, the change, the
        // discount amount, the partner data and the card and cheque values.
        vo.setVrednostRacuna(null);
        vo.setPopustDokumentIznos(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);
        vo.setKusur(null);
        // The document key is written back after the reset so the form always refers to idKasaDok.
        vo.setKasaDokId(this.idKasaDok);
        vo.setPartneriSifra(null);
        vo.setPartneriId(0);
        vo.setPartneriNaziv(null);
        vo.setPartneriMesto(null);
        vo.setPartneriPib(null);
        vo.setCek(null);
        vo.setKartica(null);
        this.formZakljucenje.pull();
        // Focus goes to the discount field when it is open, otherwise straight to cash.
        if (popustDokument.isEnabled()) {
            popustDokument.requestFocus();
        } else {
            gotovina.requestFocus();
        }
        // Runs last, after the value object holds the reloaded discount and the cleared amounts.
        this.formControler.izracunajPopustDokumenta();
    }

    /*
     *Stampa fiskalnog racuna
     */
    private void stampaFiskalnog(int kasaDokId) {
        // The printer object gets the header, document key, caller's controller,
        // MpKasaTranDetaljController.class and the two function names, then prints the receipt for
        // that document.
        StampaRacuna strac = new StampaRacuna(this.voZaglavlje, kasaDokId, this.controllerPoziv, MpKasaTranDetaljController.class, this.funkcijaNoviRacun, this.funkcijaPrekidRacuna);
        strac.stampaFiskalnogRacuna(kasaDokId);
    }

    /**
     * Joins kasa_dok to tip_racuna_mp and returns the receipt type id of the given document; with
     * no matching row, or when the query fails, the result is 0.
     */
    private Integer vratiTipRacuna(Integer idDokumenta) {
        Integer tipRacuna = 0;
        try (Statement stmt = this.conn.createStatement()) {
            String query = "SELECT tip_racuna_mp.tip_racuna_mp_id, tip_racuna_mp.sifra, tip_racuna_mp.naziv FROM kasa_dok,tip_racuna_mp "
                    + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            // The query text is written to standard output before it runs.
            System.out.println(query);
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacuna = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    /**
     * Same join against tip_transakcije_mp, returning the document's transaction type id, or 0
     * when nothing matches or the query fails.
     */
    private Integer vratiTipTransakcije(Integer idDokumenta) {
        Integer tipTransakcije = 0;
        try (Statement stmt = this.conn.createStatement()) {
            String query = "SELECT tip_transakcije_mp.tip_transakcije_mp_id, tip_transakcije_mp.sifra, tip_transakcije_mp.naziv FROM kasa_dok,tip_transakcije_mp "
                    + "WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipTransakcije = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipTransakcije;
    }

    /**
     * Reads the printer name, the radi_van value and the COM port of the document's sales point,
     * and searches the installed print services only when the port is 0 and the radi_van value is
     * below 2; in every other case, and when the query throws, it returns true.
     */
    private boolean proveriDaLiJeStampacAktivan(Integer idKasaDok) {
        boolean tacno = true;
        String stampac = "";
        PrintService psFiskalni = null;
        int nacinStampe = 0;
        int brojComPorta = 0;
        try (Statement stmt = this.conn.createStatement()) {
            String query = "SELECT prodajna_mesta.stampac_pos, prodajna_mesta.radi_van, prodajna_mesta.broj_com_porta FROM prodajna_mesta, kasa_dok "
                    + "WHERE kasa_dok.prodajna_mesta_id = prodajna_mesta.prodajna_mesta_id "
                    + "AND kasa_dok.kasa_dok_id = " + idKasaDok;
            System.out.println(query);
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                stampac = rset.getString(1);
                // The radi_van column is read as the print mode and only used for the comparison
                // below.
                nacinStampe = rset.getInt(2);
                brojComPorta = rset.getInt(3);
            }
            // A port other than 0 skips the search; for example port 3 returns true without
            // looking at installed printers.
            if (brojComPorta == 0 && nacinStampe < 2) {
                // Passing null for both flavor and attributes lists every print service the
                // platform knows.
                PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
                for (int i = 0; i < services.length; i++) {
                    System.out.println(services[i].getName());
                    PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
                    String sPrinterName = ((PrinterName) attr).getValue();
                    // The match is a case-sensitive substring test on trimmed names: a configured
                    // ' POS ' trims to 'POS' and matches an installed printer named 'POS-80'.
                    if (sPrinterName.trim().contains(stampac.trim())) {
                        psFiskalni = services[i];
                        break;
                    }
                }
                // Only a completed search that found nothing turns the result to false.
                if (psFiskalni == null) {
                    System.out.println("Fiskalni printer is not found."); // no printer found error
                    tacno = false;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;

    }

}//end of class
