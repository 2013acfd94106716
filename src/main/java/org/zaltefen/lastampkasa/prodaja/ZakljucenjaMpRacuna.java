/*
 * Closes one retail till document. The cashier splits the bill total across payment kinds (cash,
 * cheque, card, company, voucher, mobile and other), the split is checked against the document and
 * its lines, and the fiscal receipt is then handed to StampaRacuna. The constructor stores the
 * caller's context. jBinit builds the OpenSwing form, binds ZakljucenjeMpRacunaFrameController in
 * EDIT mode, and queues the combo loading and the first inicijalizuj on the Swing event queue.
 * Every handler works on the one ZakljuciMpRacunDetaljVO held by the form model: it changes that
 * object and then calls pull so the bound controls show the new values. Queries go through a
 * single JDBC connection held by the panel. The card path posts JSON to a POS terminal URL read
 * from prodajna_mesta, stores the reply in kasa_dok, and can print ESC/POS slips on the store's
 * thermal printer.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Connection;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.TipRacunaComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.TipTransakcijeComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JOptionPane;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.util.java.Consts;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterName;
import org.zaltefen.lasta.lastampkasaapi.WaitDialogPos;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import java.util.Properties;
import org.apache.log4j.PropertyConfigurator;
import com.github.anastaciocintra.output.PrinterOutputStream;
import java.text.SimpleDateFormat;

/**
 * Extends JPanel so the caller can embed it. The caller's own panel arrives as frame and is only
 * handed back through getpozivJfrane.
 */
public class ZakljucenjaMpRacuna extends javax.swing.JPanel {

    /**
     * Created in jBinit with a reference back to this panel and installed as the form's
     * controller. Handlers delegate change calculation, discount calculation, document update,
     * cancelling and partner lookup to it, and read getIspravnaKontrola and getPorukaKontrole
     * after azurirajDokStavke.
     */
    ZakljucenjeMpRacunaFrameController formControler = null;

    /**
     * Caller context kept only to be passed on. controllerPoziv and the two function names go to
     * StampaRacuna when the fiscal receipt prints, and getters expose them to the form controller.
     */
    private FormController controllerPoziv = null;
    private Class controllerKlasa;
    private String funkcijaNoviRacun;
    private String funkcijaPrekidRacuna;
    /**
     * Taken once per panel when the field initialises, before any constructor body runs. Every
     * query in this class uses it, and several methods call commit on it explicitly, which JDBC
     * accepts only while auto-commit is off.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Primary key of the kasa_dok row being closed. Every document query is built with it,
     * inicijalizuj copies it into the VO, and the reward check compares it with the next reward
     * number.
     */
    private int idKasaDok;
    private int prodajnaMestaId;
    /**
     * Discount authorisation level supplied by the caller. Values 2 and 3 make the document
     * discount field editable at start; any other value locks it.
     */
    private int dozvoljenPopust;
    /**
     * Mirrors whether the discount field is enabled right now. jBinit sets it from the level and
     * the toggle button flips it together with the field's three enable flags.
     */
    private boolean otvoriZatvoriPopust;
    private int radiVan;
    private boolean statusSlanja = true;
    private JPanel frame;
    private KasaZaglavljeVO voZaglavlje;
    /**
     * Store header lines for the card slips, loaded by parametriZaPoresku from prodajna_mesta.
     * mestoProdaje can be shortened in place while a slip is printed.
     */
    private String mestoProdaje;
    private String adresaProdaje;
    private String opstinaProdaje;
    /**
     * Printer name from prodajna_mesta.stampac_pos. Both proveriDaLiJeStampacAktivan and
     * parametriZaPoresku overwrite it, and the slip printer looks up its print service by this
     * name.
     */
    private String strStampacPos;
    private int velicinaFonta;
    /**
     * Print settings from prodajna_mesta. velicina_rolne 1 selects font B, vrstaFonta 1 sets font
     * size 1 by 1, and kodnaStrana 0 to 4 picks the text writer. The two page numbers follow ESC t
     * when a line switches script, and byteGs 1 inserts byte 29 into those sequences.
     */
    private int velicina_rolne;
    private int vrstaFonta;
    private int kodnaStrana;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;
    private JButton fiskalizujracun;
    private Form formZakljucenje;
    /**
     * The seven payment controls (gotovina, iznosCek, iznosKartica, iznosKupac, vaucher, mobilni,
     * ostaloPlacanje) are bound to VO attributes of the same names. Each validation path sums
     * exactly these seven plus the advance.
     */
    private NumericControl gotovina;
    private JButton inicializujplacanje;
    private TextControl izborZakljucenja;
    private NumericControl iznosCek;
    private NumericControl iznosKartica;
    private NumericControl iznosKupac;
    private NumericControl iznosKusur;
    private JScrollPane jScrollPane1;
    private JTextArea jTextAreaPoruke;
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
    private LabelControl labelControl6;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private LabelControl labelControlPosTerminal;
    private LabelControl labelControlStanjeDuga;
    private NumericControl mobilni;
    private NumericControl numericControl10;
    private NumericControl numericControl11;
    private NumericControl numericControl12;
    private NumericControl numericControl9;
    private NumericControl ostaloPlacanje;
    private JButton otvoriZatvoriPopustIcon;
    private TextControl partneriMesto;
    private TextControl partneriNaziv;
    private TextControl partneriPibZak;
    private TextControl partneriSifra;
    private JButton placanjecekom;
    private JButton placanjefirma;
    private JButton placanjeinstant;
    private JButton placanjekarticom;
    private JButton placanjekarticomPos;
    private JButton placanjekarticomPos1;
    private JButton placanjeostalo;
    private JButton placanjevaucer;
    private NumericControl popustDokument;
    private TextControl textControl1;
    private ComboBoxVOControl tipracunacomboBoxVOControl;
    private ComboBoxVOControl tiptransakcijecomboBoxVOControl;
    private JButton traziArtikal;
    private JButton traziArtikal1;
    private JButton traziArtikal2;
    private NumericControl vaucher;

    // Konstruktori
    public ZakljucenjaMpRacuna() {
        // With no arguments, every context field keeps its Java default when jBinit runs:
        // idKasaDok is 0, voZaglavlje is null, and dozvoljenPopust 0 locks the discount field.
        jBinit();
    }

    /**
     * The assignments must come before jBinit. Its discount switch reads dozvoljenPopust at once,
     * and the queued runnable and inicijalizuj read idKasaDok and voZaglavlje.
     */
    public ZakljucenjaMpRacuna(int idKasaDok, Class controllerKlasa, FormController controllerPoziv, String funkcijaNoviRacun, String funkcijaPrekidRacuna, KasaZaglavljeVO voZaglavlje, int prodajnaMestaId, int dozvoljenPopust, int radiVan, JPanel frame) {
        // dohvatanje parametara od controller-a koji poziva frame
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
        jBinit(); // inicijalizacija komponenti
    }

    /**
     * Kept as fields so the queued runnable can give them the document's receipt type and
     * transaction type ids before the two combos reload through them.
     */
    TipRacunaComboDataLocator comboLocatorTipRacuna = null;
    TipTransakcijeComboDataLocator comboLocatorTipTransakcije = null;

    /**
     * Builds the controls, configures both lookup combos and applies the discount level. It then
     * binds the controller in EDIT mode and queues the first data load so it runs after the
     * current event finishes.
     */
    private void jBinit() {
        // inicijalizacija standardnih komponenti
        initComponents();

        // definisanje comba za tip racuna
        comboLocatorTipRacuna = new TipRacunaComboDataLocator();
        // Each addCombo2ParentLink copies an attribute of the chosen lookup VO into the form VO
        // attribute of the same name. All columns are hidden first, then only the code and the
        // name are shown, at widths 30 and 100.
        tipracunacomboBoxVOControl.setComboDataLocator(comboLocatorTipRacuna);
        tipracunacomboBoxVOControl.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TipRacunaLookupVO");
        tipracunacomboBoxVOControl.addCombo2ParentLink("tipRacunaMpId", "tipRacunaMpId");
        tipracunacomboBoxVOControl.setAllColumnVisible(false);
        tipracunacomboBoxVOControl.addCombo2ParentLink("sifra", "sifra");
        tipracunacomboBoxVOControl.setVisibleColumn("sifra", true);
        tipracunacomboBoxVOControl.setPreferredWidthColumn("sifra", 30);
        tipracunacomboBoxVOControl.addCombo2ParentLink("naziv", "naziv");
        tipracunacomboBoxVOControl.setVisibleColumn("naziv", true);
        tipracunacomboBoxVOControl.setPreferredWidthColumn("naziv", 100);

        // definisanje comba za tip Transakcije
        comboLocatorTipTransakcije = new TipTransakcijeComboDataLocator();
        // Same set-up for the transaction type lookup. Its sifraTransakcije link fills the value
        // that the refund and sale sign checks later test for 1 and 0.
        tiptransakcijecomboBoxVOControl.setComboDataLocator(comboLocatorTipTransakcije);
        tiptransakcijecomboBoxVOControl.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeLookupVO");
        tiptransakcijecomboBoxVOControl.addCombo2ParentLink("tipTransakcijeMpId", "tipTransakcijeMpId");
        tiptransakcijecomboBoxVOControl.setAllColumnVisible(false);
        tiptransakcijecomboBoxVOControl.addCombo2ParentLink("sifraTransakcije", "sifraTransakcije");
        tiptransakcijecomboBoxVOControl.setVisibleColumn("sifraTransakcije", true);
        tiptransakcijecomboBoxVOControl.setPreferredWidthColumn("sifraTransakcije", 30);
        tiptransakcijecomboBoxVOControl.addCombo2ParentLink("nazivTransakcije", "nazivTransakcije");
        tiptransakcijecomboBoxVOControl.setVisibleColumn("nazivTransakcije", true);
        tiptransakcijecomboBoxVOControl.setPreferredWidthColumn("nazivTransakcije", 100);

        // provera nivoa autorizacije za popust
        otvoriZatvoriPopust = dozvoljenPopust == 2 || dozvoljenPopust == 3;
        // Cases 2 and 3 do the same thing. Setting all three enable flags keeps the field editable
        // whatever mode the form is in.
        switch (dozvoljenPopust) {
            case 2:
                {
                    popustDokument.setEnabled(true);
                    popustDokument.setEnabledOnInsert(true);
                    popustDokument.setEnabledOnEdit(true);
                    break;
                }
            case 3:
                {
                    popustDokument.setEnabled(true);
                    popustDokument.setEnabledOnInsert(true);
                    popustDokument.setEnabledOnEdit(true);
                    break;
                }
            default:
                {
                    popustDokument.setEnabled(false);
                    popustDokument.setEnabledOnInsert(false);
                    popustDokument.setEnabledOnEdit(false);
                    break;
                }
        }

        // inicijalizacija controller-a
        formControler = new ZakljucenjeMpRacunaFrameController(this);
        // The controller is attached before switching to EDIT, the only mode this panel sets on
        // the form.
        formZakljucenje.setFormController(formControler);
        formZakljucenje.setMode(Consts.EDIT);          // forma u rezimu izmene

        // Deferred to the event queue so the panel is fully built and the controller bound before
        // the queries and combo reloads run.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Both lookups return 0 when the document has no matching row or the query fails,
                // and in that case the locators receive 0.
                int tipRaqcuna = vratiTipRacuna(idKasaDok);
                int tipTran = vratiTipTransakcije(idKasaDok);
                // srediPvdTabele runs before the combos reload and before inicijalizuj fills the
                // VO.
                formControler.srediPvdTabele();
                comboLocatorTipRacuna.setIdTipRacuna(tipRaqcuna);
                comboLocatorTipTransakcije.setTipTransakcije(tipTran);

                // reloadItems fetches through the locator just configured. The first row is
                // selected only when the list is not empty; otherwise the selection is left as it
                // is.
                tipracunacomboBoxVOControl.reloadItems();
                if (tipracunacomboBoxVOControl.getRowCount() > 0) {
                    tipracunacomboBoxVOControl.setSelectedIndex(0);
                }
                tiptransakcijecomboBoxVOControl.reloadItems();
                if (tiptransakcijecomboBoxVOControl.getRowCount() > 0) {
                    tiptransakcijecomboBoxVOControl.setSelectedIndex(0);
                }
                // Runs last because it reads the stored discount, clears all payment and partner
                // values, and moves focus to the discount or cash field.
                inicijalizuj();

            }
        });
    }

    public Form getForm() {
        return formZakljucenje;
    }

    // metode koje daju pokazivace na kontrole u prozoru drugim prozorima
    public TextControl getSifraPartner() {
        return partneriSifra;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaNoviRacun() {
        return funkcijaNoviRacun;
    }

    public String getFunkcijaPrekidRacuna() {
        return funkcijaPrekidRacuna;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public TextControl getIzborZakljucenja() {
        return izborZakljucenja;
    }

    public NumericControl getGotovina() {
        return gotovina;
    }

    public NumericControl getIznosKupac() {
        return iznosKupac;
    }

    public int getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public JPanel getpozivJfrane() {
        return frame;
    }

    public KasaZaglavljeVO getVoZaglavlje() {
        return voZaglavlje;
    }

    public int getIdKasaDok() {
        return idKasaDok;
    }

    public ComboBoxVOControl getTipRacuna() {
        return tipracunacomboBoxVOControl;
    }

    public ComboBoxVOControl getTipTransakcije() {
        return tiptransakcijecomboBoxVOControl;
    }

    public TipRacunaComboDataLocator getTipRacunaComoDataLocator() {
        return comboLocatorTipRacuna;
    }

    public LabelControl getLabelStanje() {
        return labelControlStanjeDuga;
    }




    /**
     * Layout built in GUI-builder style on a GridBagLayout form. Each data control's
     * setAttributeName must match a ZakljuciMpRacunDetaljVO property, because handlers change the
     * VO and then call pull with those same names.
     */
    private void initComponents() {

        formZakljucenje = new Form();
        gotovina = new NumericControl();
        iznosCek = new NumericControl();
        iznosKartica = new NumericControl();
        iznosKupac = new NumericControl();
        partneriSifra = new TextControl();
        traziArtikal = new javax.swing.JButton();
        labelControl6 = new LabelControl();
        labelControlPosTerminal = new LabelControl();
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
        mobilni = new NumericControl();
        labelControl15 = new LabelControl();
        ostaloPlacanje = new NumericControl();
        labelControl16 = new LabelControl();
        tiptransakcijecomboBoxVOControl = new ComboBoxVOControl();
        tipracunacomboBoxVOControl = new ComboBoxVOControl();
        labelControl17 = new LabelControl();
        labelControl18 = new LabelControl();
        partneriMesto = new TextControl();
        partneriPibZak = new TextControl();
        traziArtikal1 = new javax.swing.JButton();
        otvoriZatvoriPopustIcon = new javax.swing.JButton();
        placanjeostalo = new javax.swing.JButton();
        placanjecekom = new javax.swing.JButton();
        placanjekarticom = new javax.swing.JButton();
        placanjefirma = new javax.swing.JButton();
        placanjevaucer = new javax.swing.JButton();
        placanjeinstant = new javax.swing.JButton();
        inicializujplacanje = new javax.swing.JButton();
        fiskalizujracun = new javax.swing.JButton();
        numericControl12 = new NumericControl();
        traziArtikal2 = new javax.swing.JButton();
        placanjekarticomPos = new javax.swing.JButton();
        labelControl19 = new LabelControl();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPoruke = new javax.swing.JTextArea();
        labelControlStanjeDuga = new LabelControl();
        placanjekarticomPos1 = new javax.swing.JButton();

        setPreferredSize(new java.awt.Dimension(770, 480));

        // Handlers cast getVOModel().getValueObject() to this class, so the name must stay in step
        // with the VO type they use.
        formZakljucenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO");
        formZakljucenje.setPreferredSize(new java.awt.Dimension(670, 460));
        formZakljucenje.setLayout(new java.awt.GridBagLayout());

        gotovina.setAttributeName("gotovina");
        gotovina.setDecimals(2);
        gotovina.setFont(new java.awt.Font("Tahoma", 1, 24));
        gotovina.setGrouping(true);
        // The lower limit lets negative amounts be typed. Refund documents need this, since their
        // payment sum may not be positive.
        gotovina.setMinValue(-2.147483647E9);
        // Arrow, function and Enter keys on the cash field are handled on key release in
        // gotovinaKeyReleased.
        gotovina.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                gotovinaKeyReleased(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(gotovina, gridBagConstraints);

        iznosCek.setAttributeName("iznosCek");
        iznosCek.setDecimals(2);
        iznosCek.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosCek.setGrouping(true);
        iznosCek.setMinValue(-2.147483647E9);
        iznosCek.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosCekKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosCek, gridBagConstraints);

        iznosKartica.setAttributeName("iznosKartica");
        iznosKartica.setDecimals(2);
        iznosKartica.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosKartica.setGrouping(true);
        iznosKartica.setMinValue(-2.147483647E9);
        iznosKartica.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosKarticaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosKartica, gridBagConstraints);

        iznosKupac.setAttributeName("iznosKupac");
        iznosKupac.setDecimals(2);
        iznosKupac.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosKupac.setGrouping(true);
        iznosKupac.setMinValue(-2.147483647E9);
        iznosKupac.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosKupacKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosKupac, gridBagConstraints);

        partneriSifra.setAttributeName("partneriSifra");
        partneriSifra.setFont(new java.awt.Font("Tahoma", 1, 24));
        partneriSifra.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                partneriSifraKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(partneriSifra, gridBagConstraints);

        traziArtikal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/Find.gif"))); // NOI18N
        traziArtikal.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.traziArtikal.text")); // NOI18N
        traziArtikal.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera, može naziv<br>\ni tekući račun</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal.setPreferredSize(new java.awt.Dimension(48, 32));
        // Starts the controller's partner search with an empty search text.
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        formZakljucenje.add(traziArtikal, gridBagConstraints);

        labelControl6.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl6.setLabel("Ček");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl6, gridBagConstraints);

        labelControlPosTerminal.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControlPosTerminal.setText("Pos terminal-plaćanje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControlPosTerminal, gridBagConstraints);

        labelControl8.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl8.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl8.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl8, gridBagConstraints);

        labelControl9.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl9.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl9.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl9, gridBagConstraints);

        partneriNaziv.setAttributeName("partneriNaziv");
        partneriNaziv.setCanCopy(false);
        partneriNaziv.setEnabled(false);
        partneriNaziv.setEnabledOnEdit(false);
        partneriNaziv.setEnabledOnInsert(false);
        partneriNaziv.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriNaziv, gridBagConstraints);

        // Read-only display of kasaDokId, which inicijalizuj writes from idKasaDok.
        numericControl10.setAttributeName("kasaDokId");
        numericControl10.setEnabled(false);
        numericControl10.setEnabledOnEdit(false);
        numericControl10.setEnabledOnInsert(false);
        numericControl10.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl10, gridBagConstraints);

        // Shares the partneriMesto attribute with the partneriMesto control, so one pull shows the
        // same value in both. Both are read-only and filled only through the VO.
        textControl1.setAttributeName("partneriMesto");
        textControl1.setCanCopy(false);
        textControl1.setEnabled(false);
        textControl1.setEnabledOnEdit(false);
        textControl1.setEnabledOnInsert(false);
        textControl1.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(textControl1, gridBagConstraints);

        // Bill total bound to vrednostRacuna and read-only here. Every validation path compares
        // the payment sum with it.
        numericControl9.setAttributeName("vrednostRacuna");
        numericControl9.setCanCopy(false);
        numericControl9.setDecimals(2);
        numericControl9.setEnabled(false);
        numericControl9.setEnabledOnEdit(false);
        numericControl9.setEnabledOnInsert(false);
        numericControl9.setFont(new java.awt.Font("Tahoma", 1, 24));
        numericControl9.setGrouping(true);
        numericControl9.setMinValue(-2.147483647E9);
        numericControl9.setToolTipText("<html>Iznos računa</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl9, gridBagConstraints);

        // Change, shown read-only. It gets its value through the controller's izracunajKusur,
        // which validation calls first when kusur is still null.
        iznosKusur.setAttributeName("kusur");
        iznosKusur.setCanCopy(false);
        iznosKusur.setDecimals(2);
        iznosKusur.setEnabled(false);
        iznosKusur.setEnabledOnEdit(false);
        iznosKusur.setEnabledOnInsert(false);
        iznosKusur.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosKusur.setMinValue(-2.147483647E9);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosKusur, gridBagConstraints);

        labelControl10.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl10.setLabel("Firma");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl10, gridBagConstraints);

        labelControl11.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl11.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl11.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl11, gridBagConstraints);

        // Closing-choice field. On key release, F runs the full checks and fiscal printing and V
        // asks the controller for a POS receipt. F4 resets, F1 and Escape cancel, and any other
        // key just clears the field.
        izborZakljucenja.setAttributeName("izbor");
        izborZakljucenja.setFont(new java.awt.Font("Tahoma", 1, 24));
        izborZakljucenja.setToolTipText("<html>F-Fiskalni račun<br>\nV-Pos račun<br>\nN-Nalog za ispravku</html>");
        izborZakljucenja.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                izborZakljucenjaFocusGained(evt);
            }
        });
        izborZakljucenja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izborZakljucenjaActionPerformed(evt);
            }
        });
        izborZakljucenja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                izborZakljucenjaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        // A negative ipadx shrinks the field below its normal size by 90 pixels.
        gridBagConstraints.ipadx = -90;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(izborZakljucenja, gridBagConstraints);

        labelControl12.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl12.setLabel("Popust");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl12, gridBagConstraints);

        // Document discount input. Enter asks the controller to recompute the discount and
        // refreshes the whole form; dozvoljenPopust and the toggle button decide whether it can be
        // edited.
        popustDokument.setAttributeName("popustDokument");
        popustDokument.setDecimals(2);
        popustDokument.setFont(new java.awt.Font("Tahoma", 1, 24));
        popustDokument.setGrouping(true);
        popustDokument.setMinValue(-2.147483647E9);
        popustDokument.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                popustDokumentKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(popustDokument, gridBagConstraints);

        // Resulting discount amount, read-only. inicijalizuj resets it to null.
        numericControl11.setAttributeName("popustDokumentIznos");
        numericControl11.setCanCopy(false);
        numericControl11.setDecimals(2);
        numericControl11.setEnabled(false);
        numericControl11.setEnabledOnEdit(false);
        numericControl11.setEnabledOnInsert(false);
        numericControl11.setFont(new java.awt.Font("Tahoma", 1, 24));
        numericControl11.setGrouping(true);
        numericControl11.setMinValue(-2.147483647E9);
        numericControl11.setToolTipText("<html>Iznos popusta<br>\nna dokumentu</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl11, gridBagConstraints);

        labelControl13.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl13.setLabel("Gotovina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl13, gridBagConstraints);

        vaucher.setAttributeName("vaucher");
        vaucher.setDecimals(2);
        vaucher.setFont(new java.awt.Font("Tahoma", 1, 24));
        vaucher.setGrouping(true);
        vaucher.setMinValue(-2.147483647E9);
        vaucher.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vaucherKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(vaucher, gridBagConstraints);

        labelControl14.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl14.setLabel("Povraćaj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl14, gridBagConstraints);

        mobilni.setAttributeName("mobilni");
        mobilni.setDecimals(2);
        mobilni.setFont(new java.awt.Font("Tahoma", 1, 24));
        mobilni.setGrouping(true);
        mobilni.setMinValue(-2.147483647E9);
        mobilni.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                mobilniKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(mobilni, gridBagConstraints);

        labelControl15.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl15.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl15.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl15, gridBagConstraints);

        ostaloPlacanje.setAttributeName("ostaloPlacanje");
        ostaloPlacanje.setDecimals(2);
        ostaloPlacanje.setFont(new java.awt.Font("Tahoma", 1, 24));
        ostaloPlacanje.setGrouping(true);
        ostaloPlacanje.setMinValue(-2.147483647E9);
        ostaloPlacanje.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ostaloPlacanjeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(ostaloPlacanje, gridBagConstraints);

        labelControl16.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl16.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl16.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl16, gridBagConstraints);

        // Bound to tipTransakcijeMpId. The combo links also copy sifraTransakcije and
        // nazivTransakcije into the VO.
        tiptransakcijecomboBoxVOControl.setAttributeName("tipTransakcijeMpId");
        tiptransakcijecomboBoxVOControl.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(tiptransakcijecomboBoxVOControl, gridBagConstraints);

        tipracunacomboBoxVOControl.setAttributeName("tipRacunaMpId");
        tipracunacomboBoxVOControl.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(tipracunacomboBoxVOControl, gridBagConstraints);

        labelControl17.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl17.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl17.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl17, gridBagConstraints);

        labelControl18.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl18.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl18.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl18, gridBagConstraints);

        partneriMesto.setAttributeName("partneriMesto");
        partneriMesto.setCanCopy(false);
        partneriMesto.setEnabled(false);
        partneriMesto.setEnabledOnEdit(false);
        partneriMesto.setEnabledOnInsert(false);
        partneriMesto.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriMesto, gridBagConstraints);

        // Shows the VO's partneriPib attribute, which inicijalizuj clears along with the other
        // partner fields.
        partneriPibZak.setAttributeName("partneriPib");
        partneriPibZak.setCanCopy(false);
        partneriPibZak.setEnabled(false);
        partneriPibZak.setEnabledOnEdit(false);
        partneriPibZak.setEnabledOnInsert(false);
        partneriPibZak.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriPibZak, gridBagConstraints);

        traziArtikal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/user.png"))); // NOI18N
        traziArtikal1.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.traziArtikal1.text")); // NOI18N
        traziArtikal1.setToolTipText("<html>Unesi identifikaciju<br>\nii opciono polje kupca</html>");
        traziArtikal1.setAlignmentY(0.0F);
        traziArtikal1.setFocusable(false);
        traziArtikal1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal1.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal1.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal1.setPreferredSize(new java.awt.Dimension(48, 32));
        // Opens the controller's entry of customer identification and the optional buyer field.
        traziArtikal1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikal1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(traziArtikal1, gridBagConstraints);

        otvoriZatvoriPopustIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/document_open1.png"))); // NOI18N
        otvoriZatvoriPopustIcon.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.otvoriZatvoriPopustIcon.text")); // NOI18N
        otvoriZatvoriPopustIcon.setToolTipText("<html>Otvori zatvor<br>\npopis na dokumentu</html>");
        otvoriZatvoriPopustIcon.setAlignmentY(0.0F);
        otvoriZatvoriPopustIcon.setFocusable(false);
        otvoriZatvoriPopustIcon.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriZatvoriPopustIcon.setMaximumSize(new java.awt.Dimension(32, 32));
        otvoriZatvoriPopustIcon.setMinimumSize(new java.awt.Dimension(32, 32));
        otvoriZatvoriPopustIcon.setPreferredSize(new java.awt.Dimension(40, 32));
        // Toggles the document discount field open or closed in
        // otvoriZatvoriPopustIconActionPerformed.
        otvoriZatvoriPopustIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriZatvoriPopustIconActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        formZakljucenje.add(otvoriZatvoriPopustIcon, gridBagConstraints);

        placanjeostalo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjeostalo.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjeostalo.text")); // NOI18N
        placanjeostalo.setToolTipText("<html>Plaćanje<br>\nostalo</html>");
        placanjeostalo.setAlignmentY(0.0F);
        placanjeostalo.setFocusable(false);
        placanjeostalo.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjeostalo.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjeostalo.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjeostalo.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjeostalo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjeostaloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        formZakljucenje.add(placanjeostalo, gridBagConstraints);

        placanjecekom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjecekom.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjecekom.text")); // NOI18N
        placanjecekom.setToolTipText("<html>Plaćanje<br>\nčekom</html>");
        placanjecekom.setAlignmentY(0.0F);
        placanjecekom.setFocusable(false);
        placanjecekom.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjecekom.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjecekom.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjecekom.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjecekom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjecekomActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        formZakljucenje.add(placanjecekom, gridBagConstraints);

        placanjekarticom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjekarticom.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjekarticom.text")); // NOI18N
        placanjekarticom.setToolTipText("<html>Plaćanje<br>\nkarticom</html>");
        placanjekarticom.setAlignmentY(0.0F);
        placanjekarticom.setFocusable(false);
        placanjekarticom.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjekarticom.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjekarticom.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjekarticom.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjekarticom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjekarticomActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjekarticom, gridBagConstraints);

        placanjefirma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjefirma.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjefirma.text")); // NOI18N
        placanjefirma.setToolTipText("<html>Plaćanje<br>\nfirma</html>");
        placanjefirma.setAlignmentY(0.0F);
        placanjefirma.setFocusable(false);
        placanjefirma.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjefirma.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjefirma.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjefirma.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjefirma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjefirmaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        formZakljucenje.add(placanjefirma, gridBagConstraints);

        placanjevaucer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjevaucer.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjevaucer.text")); // NOI18N
        placanjevaucer.setToolTipText("<html>Plaćanje<br>\nvaucher<\\html>");
        placanjevaucer.setAlignmentY(0.0F);
        placanjevaucer.setFocusable(false);
        placanjevaucer.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjevaucer.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjevaucer.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjevaucer.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjevaucer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjevaucerActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        formZakljucenje.add(placanjevaucer, gridBagConstraints);

        placanjeinstant.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjeinstant.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjeinstant.text")); // NOI18N
        placanjeinstant.setToolTipText("<html>Plaćanje<br>\nInstant</html>");
        placanjeinstant.setAlignmentY(0.0F);
        placanjeinstant.setFocusable(false);
        placanjeinstant.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjeinstant.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjeinstant.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjeinstant.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjeinstant.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjeinstantActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        formZakljucenje.add(placanjeinstant, gridBagConstraints);

        inicializujplacanje.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/2.gif"))); // NOI18N
        inicializujplacanje.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.inicializujplacanje.text")); // NOI18N
        inicializujplacanje.setToolTipText("<html>Inicijaliziraj<br>\nizbor</html>");
        inicializujplacanje.setAlignmentY(0.0F);
        inicializujplacanje.setFocusable(false);
        inicializujplacanje.setMargin(new java.awt.Insets(0, 0, 0, 0));
        inicializujplacanje.setMaximumSize(new java.awt.Dimension(32, 32));
        inicializujplacanje.setMinimumSize(new java.awt.Dimension(32, 32));
        inicializujplacanje.setPreferredSize(new java.awt.Dimension(48, 32));
        inicializujplacanje.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inicializujplacanjeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        formZakljucenje.add(inicializujplacanje, gridBagConstraints);

        fiskalizujracun.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/197.gif"))); // NOI18N
        fiskalizujracun.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.fiskalizujracun.text")); // NOI18N
        fiskalizujracun.setToolTipText("<html>Štampa<br>\nfiskalni račun</html>");
        fiskalizujracun.setAlignmentY(0.0F);
        fiskalizujracun.setFocusable(false);
        fiskalizujracun.setMargin(new java.awt.Insets(0, 0, 0, 0));
        fiskalizujracun.setMaximumSize(new java.awt.Dimension(32, 32));
        fiskalizujracun.setMinimumSize(new java.awt.Dimension(32, 32));
        fiskalizujracun.setPreferredSize(new java.awt.Dimension(48, 32));
        fiskalizujracun.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fiskalizujracunActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(fiskalizujracun, gridBagConstraints);

        // Advance amount, read-only. Every validation path adds it to the payment sum, so the
        // prepaid part lowers what must be paid now.
        numericControl12.setAttributeName("iznosAvansa");
        numericControl12.setCanCopy(false);
        numericControl12.setDecimals(2);
        numericControl12.setEnabled(false);
        numericControl12.setEnabledOnEdit(false);
        numericControl12.setEnabledOnInsert(false);
        numericControl12.setFont(new java.awt.Font("Tahoma", 1, 24));
        numericControl12.setGrouping(true);
        numericControl12.setMinValue(-2.147483647E9);
        numericControl12.setToolTipText("<html>Iznos Avansa</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl12, gridBagConstraints);

        traziArtikal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/moneyopen1.png"))); // NOI18N
        traziArtikal2.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.traziArtikal2.text")); // NOI18N
        traziArtikal2.setToolTipText("<html>Unesi datum<br>\nplaćenog avansa</html>");
        traziArtikal2.setAlignmentY(0.0F);
        traziArtikal2.setFocusable(false);
        traziArtikal2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal2.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal2.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal2.setPreferredSize(new java.awt.Dimension(48, 32));
        // Opens the controller's prompt for the date of the paid advance.
        traziArtikal2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikal2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        formZakljucenje.add(traziArtikal2, gridBagConstraints);

        placanjekarticomPos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/money-icon.png"))); // NOI18N
        placanjekarticomPos.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjekarticomPos.text")); // NOI18N
        placanjekarticomPos.setToolTipText("<html>Plaćanje<br>\nkarticom POSTerminal</html>");
        placanjekarticomPos.setAlignmentY(0.0F);
        placanjekarticomPos.setFocusable(false);
        placanjekarticomPos.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjekarticomPos.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos.setPreferredSize(new java.awt.Dimension(50, 32));
        // Starts a card charge on the POS terminal; the handler first checks the POS_TERM
        // parameter.
        placanjekarticomPos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjekarticomPosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjekarticomPos, gridBagConstraints);

        labelControl19.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl19.setLabel("Kartica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl19, gridBagConstraints);

        // Progress log for terminal requests. It is cleared before each payment request or
        // reversal reply and then receives status, message and result lines.
        jTextAreaPoruke.setColumns(20);
        jTextAreaPoruke.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPoruke);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        formZakljucenje.add(jScrollPane1, gridBagConstraints);

        // Created without text. It is exposed through getLabelStanje so other code can fill it.
        labelControlStanjeDuga.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControlStanjeDuga, gridBagConstraints);

        placanjekarticomPos1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/2.gif"))); // NOI18N
        placanjekarticomPos1.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjekarticomPos1.text")); // NOI18N
        placanjekarticomPos1.setToolTipText("<html>Inicijalizacija<br>\nPOS Terminala</html>");
        placanjekarticomPos1.setAlignmentY(0.0F);
        placanjekarticomPos1.setFocusable(false);
        placanjekarticomPos1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjekarticomPos1.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos1.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos1.setPreferredSize(new java.awt.Dimension(50, 32));
        // Reversal button for the POS terminal; the handler asks for confirmation before sending
        // anything.
        placanjekarticomPos1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjekarticomPos1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjekarticomPos1, gridBagConstraints);

        // The form stretches horizontally with container gaps on both sides and keeps a fixed
        // height of 471 vertically.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, javax.swing.GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, javax.swing.GroupLayout.PREFERRED_SIZE, 471, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }



    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
        formControler.traziSifruPartnera("");
    }//GEN-LAST:event_traziArtikalActionPerformed

    /**
     * Up and Down move the cash amount to the previous or next field of a ring: cash, cheque,
     * card, company, voucher, mobile, other, then back to cash. The target takes the value, not
     * the sum, and cash is cleared. Example: cash 1500 with Down gives cheque 1500 and an empty
     * cash field, and a cheque value already there is replaced.
     */
    private void gotovinaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_gotovinaKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setOstaloPlacanje(vo.getGotovina());
                // pull copies the VO value into the bound control, so every changed attribute is
                // pulled after its setter to show the change.
                formZakljucenje.pull("ostaloPlacanje");
                vo.setGotovina(null);
                formZakljucenje.pull("gotovina");
                ostaloPlacanje.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosCek(vo.getGotovina());
                formZakljucenje.pull("iznosCek");
                vo.setGotovina(null);
                formZakljucenje.pull("gotovina");
                iznosCek.requestFocus();
                break;
            // F4 resets payments from the document. F8 moves the whole total to card and goes on
            // to the terminal charge, F1 and Escape cancel through the controller, and Enter
            // computes change.
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F8:
                prenesiNaKarticu();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
        }
    }//GEN-LAST:event_gotovinaKeyReleased

    /**
     * Same keys as the cash field except F8. Up returns the cheque amount to cash and Down moves
     * it to card.
     */
    private void iznosCekKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosCekKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setGotovina(vo.getIznosCek());
                formZakljucenje.pull("gotovina");
                vo.setIznosCek(null);
                formZakljucenje.pull("iznosCek");
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKartica(vo.getIznosCek());
                formZakljucenje.pull("iznosKartica");
                vo.setIznosCek(null);
                formZakljucenje.pull("iznosCek");
                iznosKartica.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
        }
    }//GEN-LAST:event_iznosCekKeyReleased

    /**
     * F8 here charges the terminal with the card amount already entered. F8 on the cash field
     * instead first puts the full total on card and clears the other payments.
     */
    private void iznosKarticaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosKarticaKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosCek(vo.getIznosKartica());
                formZakljucenje.pull("iznosCek");
                vo.setIznosKartica(null);
                formZakljucenje.pull("iznosKartica");
                iznosCek.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKupac(vo.getIznosKartica());
                formZakljucenje.pull("iznosKupac");
                vo.setIznosKartica(null);
                formZakljucenje.pull("iznosKartica");
                iznosKupac.requestFocus();
                break;
            case KeyEvent.VK_F8:
                predjiNaPlacanjeTerminalom();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
        }
    }//GEN-LAST:event_iznosKarticaKeyReleased

    /**
     * Company payment field in the ring: Up moves the amount to card and Down to voucher. There is
     * no Enter case, so Enter does not compute change from here.
     */
    private void iznosKupacKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosKupacKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKartica(vo.getIznosKupac());
                formZakljucenje.pull("iznosKartica");
                vo.setIznosKupac(null);
                formZakljucenje.pull("iznosKupac");
                iznosKartica.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setVaucher(vo.getIznosKupac());
                formZakljucenje.pull("vaucher");
                vo.setIznosKupac(null);
                formZakljucenje.pull("iznosKupac");
                vaucher.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
        }
    }//GEN-LAST:event_iznosKupacKeyReleased

    /**
     * F runs the amount and sign checks, the mixed-lines check and the printer check, then asks
     * whether to print the fiscal receipt. Most failed checks show a message, reset the payments
     * with inicijalizuj, clear this field and return. A failed printer check only clears the field
     * and keeps focus here.
     */
    private void izborZakljucenjaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_izborZakljucenjaKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_ESCAPE:
                izborZakljucenja.setText(null);
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F1:
                izborZakljucenja.setText(null);
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                // With no payment entered at all, F only resets the form and puts focus on cash,
                // without any check.
                if (vo.getGotovina() == null && vo.getIznosCek() == null && vo.getIznosKartica() == null
                        && vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getMobilni() == null
                        && vo.getOstaloPlacanje() == null) {
                    inicijalizuj();
                    gotovina.requestFocus();
                } else {
                    // Change is computed first when still unset, so the controller has it before
                    // the document update.
                    if (vo.getKusur() == null) {
                        formControler.izracunajKusur();
                    }
                    BigDecimal ukIznos = new BigDecimal(0);
                    BigDecimal ukIznosP = new BigDecimal(0);
                    // MPK_MAXIZN caps the amount paid outside company payment. A null value, or
                    // one not above zero, turns the cap off.
                    BigDecimal maxIznos = ParametriNadzor.getBigDecimalVrednost("MPK_MAXIZN");
                    if (vo.getGotovina() != null) {
                        ukIznos = ukIznos.add(vo.getGotovina());
                    }
                    // cekovi
                    if (vo.getIznosCek() != null) {
                        ukIznos = ukIznos.add(vo.getIznosCek());
                    }
                    // kartice
                    if (vo.getIznosKartica() != null) {
                        ukIznos = ukIznos.add(vo.getIznosKartica());
                    }
                    // kupac
                    if (vo.getIznosKupac() != null) {
                        ukIznos = ukIznos.add(vo.getIznosKupac());
                    }
                    // vaucher
                    if (vo.getVaucher() != null) {
                        ukIznos = ukIznos.add(vo.getVaucher());
                    }
                    // mobilni
                    if (vo.getMobilni() != null) {
                        ukIznos = ukIznos.add(vo.getMobilni());
                    }
                    // ostaloPlacanje
                    if (vo.getOstaloPlacanje() != null) {
                        ukIznos = ukIznos.add(vo.getOstaloPlacanje());
                    }

                    // The advance counts as paid. For example, bill 1000 with advance 400 and cash
                    // 600 sums to 1000 and passes the shortfall checks.
                    if (vo.getIznosAvansa() != null) {
                        ukIznos = ukIznos.add(vo.getIznosAvansa());
                    }

                    // Without an advance, or with an advance of zero, the sum must reach the bill
                    // total. With a nonzero advance this test is skipped and only the sign-aware
                    // test below applies.
                    if (vo.getIznosAvansa() == null || vo.getIznosAvansa().compareTo(BigDecimal.ZERO) == 0) {
                        // proveri da li su pla\u0107anja manja
                        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0) {
                            JOptionPane.showMessageDialog(null, "Pla\u0107anja manja od iznosa ra\u010duna\n"
                                    + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                    JOptionPane.INFORMATION_MESSAGE);
                            inicijalizuj();
                            izborZakljucenja.setText(null);
                            gotovina.requestFocus();
                            return;
                        }
                    }
                    // ukIznosP is the sum minus the company payment, so only the rest is held to
                    // the cap. With a cap of 30000, cash 10000 and company 50000 give ukIznosP
                    // 10000 and pass.
                    ukIznosP = ukIznos;
                    if (vo.getIznosKupac() != null) {
                        ukIznosP = ukIznosP.add(vo.getIznosKupac().negate());
                    }
                    // Refuses a positive sum below the total, or a negative sum above the total.
                    // For a refund valued -500, payments of -400 are refused because -400 is above
                    // -500 and below zero, while -600 passes this test.
                    if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0 && ukIznos.compareTo(BigDecimal.ZERO) > 0
                            || ukIznos.compareTo(vo.getVrednostRacuna()) > 0
                            && ukIznos.compareTo(BigDecimal.ZERO) < 0) {
                        // proveri da li su pla\u0107anja manja
                        JOptionPane.showMessageDialog(null, "Pla\u0107anja manja od iznosa ra\u010duna\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (maxIznos != null && maxIznos.compareTo(BigDecimal.ZERO) > 0
                            && ukIznosP.compareTo(maxIznos) > 0) {
                        // proveri da li su pla\u0107anja ve\u0107a od dozvoljene vrednosti
                        JOptionPane.showMessageDialog(null, "Pla\u0107anja ve\u0107a od dozvoljenog iznosa\n" + "Proverite !!!",
                                "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n", JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) > 0) {
                        // proveri da li je iznos refundacije negativan
                        JOptionPane.showMessageDialog(null, "Iznos ra\u010duna za refundacuju\n" + "mora biti negativan\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO) < 0) {
                        // proveri da iznos prodaje nije negativan
                        JOptionPane.showMessageDialog(null, "Iznos ra\u010duna za prodaju\n" + "ne mo\u017ee biti negativan\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    }

                    // Each helper returns 1 when the document has at least one line with that sign
                    // of quantity. A document mixing positive and negative quantities is refused.
                    int vratiPozRacun = vratiPozRacun(idKasaDok);
                    int vratiNegRacun = vratiNegRacun(idKasaDok);
                    if (vratiPozRacun == 1 && vratiNegRacun == 1) {
                        JOptionPane.showMessageDialog(null, "Na ra\u010dunu ne mogu biti\n" + "pozitivne i negativne stavke\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (vo.getIznosKupac() != null && vo.getIznosAvansa() != null
                            && ukIznos.compareTo(vo.getVrednostRacuna()) > 0) {
                        JOptionPane.showMessageDialog(null,
                                "Iznos uplate ne mo\u017ee da bude\n" + "Ve\u0107i od iznosa ra\u010duna\n" + ukIznos + "-"
                                + vo.getVrednostRacuna() + "\nMorate uklopiti preko\n"
                                + "ostalih vrsta pla\u0107anja\n" + "Pritisni F4 inicijalizacija!!!",
                                "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n", JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    }

                    // proveri da li je termalni printer aktivan
                    if (!proveriDaLiJeStampacAktivan(idKasaDok)) {
                        JOptionPane.showMessageDialog(null,
                                "Termalni printer\n" + "nije aktivan\n" + "Proverite !!!",
                                "Parametri i naziv \u0161tampa\u010da\n" + "Control Panel \n" + "Opcija device and printers",
                                JOptionPane.INFORMATION_MESSAGE);
                        izborZakljucenja.setText(null);
                        izborZakljucenja.requestFocus();
                        return;
                    }
                    // The first option, Da, is the default; only YES goes on to update and print.
                    Object[] options = {"Da", "Ne"};
                    int n = JOptionPane.showOptionDialog(null, "Da li \u0160tampate\n" + "fiskalni ra\u010dun ?",
                            "\u0160tampa fiskalnog ra\u010duna", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                            null, options, options[0]);

                    // Cleared before acting on the answer so the typed F does not stay in the
                    // field.
                    izborZakljucenja.setText(null);
                    if (n == JOptionPane.YES_OPTION) {
                        // azurirajDokStavke(1) updates the document through the controller. Its
                        // getIspravnaKontrola result then decides between printing through
                        // StampaRacuna and showing the controller's message.
                        formControler.azurirajDokStavke(1);
                        if (formControler.getIspravnaKontrola()) {
                            stampaFiskalnog(idKasaDok);
                        } else {
                            JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                            gotovina.requestFocus();

                        }
                    } else {
                        gotovina.requestFocus();
                    }
                }
                break;

            // V clears the field and hands over to the controller's stampajPosRacun without
            // running any payment check.
            case KeyEvent.VK_V:
                izborZakljucenja.setText(null);
                formControler.stampajPosRacun();
                break;

            // Any other key only clears the field.
            default:

                izborZakljucenja.setText(null);
                break;

        }
    }//GEN-LAST:event_izborZakljucenjaKeyReleased

    /**
     * F4 resets the payments and clears all four partner text controls, then focuses cash. Up
     * clears them and returns to the company payment field.
     */
    private void partneriSifraKeyReleased(KeyEvent evt) {//GEN-FIRST:event_partneriSifraKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_F4) {
            inicijalizuj();
            partneriSifra.setText("");
            partneriNaziv.setText("");
            partneriMesto.setText("");
            partneriPibZak.setText("");
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            partneriSifra.setText("");
            partneriNaziv.setText("");
            partneriMesto.setText("");
            partneriPibZak.setText("");
            iznosKupac.requestFocus();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            // A null or empty code keeps the cashier on the code field after Enter or Tab.
            if (partneriSifra.getText() == null || partneriSifra.getText().length() <= 0) {
                partneriSifra.requestFocus();
            }
        }
    }//GEN-LAST:event_partneriSifraKeyReleased

    /**
     * Enter recomputes the discount through the controller, pulls every attribute rather than one
     * name, and moves to cash. F4 resets, and F1 and Escape cancel.
     */
    private void popustDokumentKeyReleased(KeyEvent evt) {//GEN-FIRST:event_popustDokumentKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_F4) {
            inicijalizuj();
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            formControler.izracunajPopustDokumenta();
            formZakljucenje.pull();
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formControler.prekidZakljucenja();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            formControler.prekidZakljucenja();
        }
    }//GEN-LAST:event_popustDokumentKeyReleased

    private void izborZakljucenjaFocusGained(FocusEvent evt) {//GEN-FIRST:event_izborZakljucenjaFocusGained
    }//GEN-LAST:event_izborZakljucenjaFocusGained

    private void izborZakljucenjaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izborZakljucenjaActionPerformed
    }//GEN-LAST:event_izborZakljucenjaActionPerformed

    /**
     * Voucher field in the ring: Up moves the amount to company payment and Down to mobile. The
     * other keys act as on the cash field, except that there is no F8.
     */
    private void vaucherKeyReleased(KeyEvent evt) {//GEN-FIRST:event_vaucherKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKupac(vo.getVaucher());
                formZakljucenje.pull("iznosKupac");
                vo.setVaucher(null);
                formZakljucenje.pull("vaucher");
                iznosKupac.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setMobilni(vo.getVaucher());
                formZakljucenje.pull("mobilni");
                vo.setVaucher(null);
                formZakljucenje.pull("vaucher");
                mobilni.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
        }
    }//GEN-LAST:event_vaucherKeyReleased

    /**
     * Mobile field in the ring: Up moves the amount to voucher and Down to other payment,
     * replacing what the target held.
     */
    private void mobilniKeyReleased(KeyEvent evt) {//GEN-FIRST:event_mobilniKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setVaucher(vo.getMobilni());
                formZakljucenje.pull("vaucher");
                vo.setMobilni(null);
                formZakljucenje.pull("mobilni");
                vaucher.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setOstaloPlacanje(vo.getMobilni());
                formZakljucenje.pull("ostaloPlacanje");
                vo.setMobilni(null);
                formZakljucenje.pull("mobilni");
                ostaloPlacanje.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
        }
    }//GEN-LAST:event_mobilniKeyReleased

    /**
     * Other-payment field. Down closes the ring by moving the amount back to cash; Up moves it to
     * mobile.
     */
    private void ostaloPlacanjeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_ostaloPlacanjeKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setMobilni(vo.getOstaloPlacanje());
                formZakljucenje.pull("mobilni");
                vo.setOstaloPlacanje(null);
                formZakljucenje.pull("ostaloPlacanje");
                mobilni.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setGotovina(vo.getOstaloPlacanje());
                formZakljucenje.pull("gotovina");
                vo.setOstaloPlacanje(null);
                formZakljucenje.pull("ostaloPlacanje");
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
        }
    }//GEN-LAST:event_ostaloPlacanjeKeyReleased

    private void traziArtikal1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikal1ActionPerformed
        formControler.unesiIdentifikacijuKupca();
    }//GEN-LAST:event_traziArtikal1ActionPerformed

    /**
     * Flips the discount field between editable and locked and records the new state, whatever
     * authorisation level it started from.
     */
    private void otvoriZatvoriPopustIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriZatvoriPopustIconActionPerformed
        if (!otvoriZatvoriPopust) {
            popustDokument.setEnabled(true);
            popustDokument.setEnabledOnInsert(true);
            popustDokument.setEnabledOnEdit(true);
            otvoriZatvoriPopust = true;
        } else {
            popustDokument.setEnabled(false);
            popustDokument.setEnabledOnInsert(false);
            popustDokument.setEnabledOnEdit(false);
            otvoriZatvoriPopust = false;
        }
    }//GEN-LAST:event_otvoriZatvoriPopustIconActionPerformed

    /**
     * Puts the whole bill total into other payment and clears the other six payment fields; for
     * example, a total of 2450 becomes ostaloPlacanje 2450. The advance and change are left as
     * they are.
     */
    private void placanjeostaloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_placanjeostaloActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
        vo.setOstaloPlacanje(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");
        ostaloPlacanje.requestFocus();
    }//GEN-LAST:event_placanjeostaloActionPerformed




    /**
     * Same pattern: the full total goes to cheque, the other six payments are cleared, all seven
     * are pulled, and focus moves to cheque.
     */
    private void placanjecekomActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjecekomActionPerformed
    {//GEN-HEADEREND:event_placanjecekomActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setIznosCek(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        iznosCek.requestFocus();
    }//GEN-LAST:event_placanjecekomActionPerformed

    /**
     * The full total goes to card, the rest are cleared, and focus moves to the card field; no
     * terminal request is made from here.
     */
    private void placanjekarticomActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjekarticomActionPerformed
    {//GEN-HEADEREND:event_placanjekarticomActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setIznosKartica(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");
        iznosKartica.requestFocus();
    }//GEN-LAST:event_placanjekarticomActionPerformed

    /**
     * The full total goes to company payment. On the terminal path this satisfies the rule that
     * company payment must equal the bill.
     */
    private void placanjefirmaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjefirmaActionPerformed
    {//GEN-HEADEREND:event_placanjefirmaActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setIznosKupac(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        iznosKupac.requestFocus();
    }//GEN-LAST:event_placanjefirmaActionPerformed

    /**
     * The full total goes to voucher and the other six payment fields are cleared.
     */
    private void placanjevaucerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjevaucerActionPerformed
    {//GEN-HEADEREND:event_placanjevaucerActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setVaucher(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        vaucher.requestFocus();
    }//GEN-LAST:event_placanjevaucerActionPerformed

    /**
     * The full total goes to mobile payment and the other six payment fields are cleared.
     */
    private void placanjeinstantActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjeinstantActionPerformed
    {//GEN-HEADEREND:event_placanjeinstantActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setMobilni(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        mobilni.requestFocus();
    }//GEN-LAST:event_placanjeinstantActionPerformed

    /**
     * Resets the payment split from the document. The focus request after it overrides whichever
     * field inicijalizuj focused.
     */
    private void inicializujplacanjeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_inicializujplacanjeActionPerformed
    {//GEN-HEADEREND:event_inicializujplacanjeActionPerformed
        inicijalizuj();
        gotovina.requestFocus();
    }//GEN-LAST:event_inicializujplacanjeActionPerformed

    /**
     * Print-button path with nearly the same checks as the F key. Here the shortfall test always
     * runs with the advance included, the combined sign test is absent, and a shortfall keeps the
     * entered amounts. A failed printer check uses OpenSwing's OptionPane and moves focus to the
     * change field.
     */
    private void fiskalizujracunActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fiskalizujracunActionPerformed
    {//GEN-HEADEREND:event_fiskalizujracunActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
        if (vo.getGotovina() == null && vo.getIznosCek() == null && vo.getIznosKartica() == null && vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getMobilni() == null && vo.getOstaloPlacanje() == null)
        {
            inicijalizuj();
            gotovina.requestFocus();
            return;
        }
        if (vo.getKusur() == null)
        {
            formControler.izracunajKusur();
        }

        BigDecimal ukIznos = new BigDecimal(0);
        BigDecimal ukIznosP = new BigDecimal(0);
        BigDecimal maxIznos = ParametriNadzor.getBigDecimalVrednost("MPK_MAXIZN");

        if (vo.getGotovina() != null)
        {
            ukIznos = ukIznos.add(vo.getGotovina());
        }

        if (vo.getIznosCek() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosCek());
        }

        if (vo.getIznosKartica() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosKartica());
        }

        if (vo.getIznosKupac() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosKupac());
        }

        if (vo.getVaucher() != null)
        {
            ukIznos = ukIznos.add(vo.getVaucher());
        }

        if (vo.getMobilni() != null)
        {
            ukIznos = ukIznos.add(vo.getMobilni());
        }

        if (vo.getOstaloPlacanje() != null)
        {
            ukIznos = ukIznos.add(vo.getOstaloPlacanje());
        }

        if (vo.getIznosAvansa() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosAvansa());
        }

        ukIznosP = ukIznos;
        if (vo.getIznosKupac() != null)
        {
            ukIznosP = ukIznosP.add(vo.getIznosKupac().negate());
        }

        // Bill 1000 with advance 400 and cash 500 sums to 900 and is refused, and the amounts stay
        // for correction.
        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Plaćanja manja od iznosa računa\n"
                    + "Proverite !!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            gotovina.requestFocus();
            return;
        }

        // Najveći dozvoljeni iznos računa bez plaćanja preko firme;
        // parametar manji ili jednak nuli isključuje proveru
        if (maxIznos != null && maxIznos.compareTo(BigDecimal.ZERO) > 0 && ukIznosP.compareTo(maxIznos) > 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Plaćanja veća od dozvoljenog iznosa\n"
                    + "Proverite !!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) > 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Iznos računa za refundacuju\n"
                    + "mora biti negativan\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO) < 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Iznos računa za prodaju\n"
                    + "ne može biti negativan\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        int vratiPozRacun = vratiPozRacun(idKasaDok);
        int vratiNegRacun = vratiNegRacun(idKasaDok);
        if (vratiPozRacun == 1 && vratiNegRacun == 1)
        {
            JOptionPane.showMessageDialog(null,
                    "Na računu ne mogu biti\n"
                    + "pozitivne i negativne stavke\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (vo.getIznosKupac() != null && vo.getIznosAvansa() != null && ukIznos.compareTo(vo.getVrednostRacuna()) > 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Iznos uplate ne može da bude\n"
                    + "Veći od iznosa računa\n"
                    + ukIznos + "-" + vo.getVrednostRacuna() + "\n"
                    + "Morate uklopiti preko\n"
                    + "ostalih vrsta plaćanja\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (!proveriDaLiJeStampacAktivan(idKasaDok))
        {
            OptionPane.showMessageDialog(null,
                    "Termalni printer\n"
                    + "nije aktivan\n"
                    + "Proverite !!!",
                    "Parametri i naziv štampača\n"
                    + "Control Panel \n"
                    + "Opcija device and printers",
                    JOptionPane.INFORMATION_MESSAGE);
            izborZakljucenja.setText(null);
            iznosKusur.requestFocus();
            return;
        }
        Object[] options =
        {
            "Da", "Ne"
        };
        int izbor = JOptionPane.showOptionDialog(null,
                "Da li Štampate\n"
                + "fiskalni račun ?",
                "Štampa fiskalnog računa",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        izborZakljucenja.setText(null);
        // izbor 0 is the index of Da. Closing the dialog returns -1 and falls to the else branch.
        if (izbor == 0)
        {
            formControler.azurirajDokStavke(1);
            if (formControler.getIspravnaKontrola())
            {
                stampaFiskalnog(idKasaDok);
            }
            else
            {
                JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                gotovina.requestFocus();
            }
        }
        else
        {
            gotovina.requestFocus();
        }
    }//GEN-LAST:event_fiskalizujracunActionPerformed

    private void traziArtikal2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_traziArtikal2ActionPerformed
    {//GEN-HEADEREND:event_traziArtikal2ActionPerformed
        formControler.unesiDatumAvansa();
    }//GEN-LAST:event_traziArtikal2ActionPerformed

    private void placanjekarticomPosActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjekarticomPosActionPerformed
    {//GEN-HEADEREND:event_placanjekarticomPosActionPerformed
        // POS_TERM must be exactly 1; a missing parameter counts as no terminal installed.
        Integer aktivnost = ParametriNadzor.getIntegerVrednost("POS_TERM");
        if (aktivnost == null || aktivnost != 1)
        {
            JOptionPane.showMessageDialog(null,
                    "Nemate instalran pos terminal");
        }
        else
        {
            placanjePosTerminalom();
        }

    }//GEN-LAST:event_placanjekarticomPosActionPerformed

    private void placanjekarticomPos1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjekarticomPos1ActionPerformed
    {//GEN-HEADEREND:event_placanjekarticomPos1ActionPerformed
        Integer aktivnost = ParametriNadzor.getIntegerVrednost("POS_TERM");
        if (aktivnost == null || aktivnost != 1)
        {
            JOptionPane.showMessageDialog(null,
                    "Nemate instalran pos terminal");
        }
        else
        {
            int intOdgovorPonisti;
            // Only YES sends the reversal; No, Cancel or closing the dialog do nothing.
            intOdgovorPonisti = JOptionPane.showConfirmDialog(null, "Poništavate transakcije", "POS TERMINAL", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
            if (intOdgovorPonisti == JOptionPane.YES_OPTION)
            {
                ponistenjeTransakcije();
            }
        }
    }//GEN-LAST:event_placanjekarticomPos1ActionPerformed

    /**
     * Reads the stored document discount for idKasaDok. It returns 0 when no row matches or the
     * query fails, and the column value otherwise. The commit in finally ends the read on the
     * shared connection even after an error.
     */
    private BigDecimal napuniVrednostPopusta()
    {
        BigDecimal popust = new BigDecimal(0);
        try
        {
            Statement stmt = conn.createStatement();
            String query = "SELECT kasa_dok.popust_dokument FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idKasaDok;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                popust = rset.getBigDecimal(1);
            }
            stmt.close();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        return popust;
    }

    /**
     * Puts the payment form back in its starting state for the current document. It sends the
     * header to the controller, reloads the stored discount, clears every amount, change and
     * partner field, and recomputes the discount. F4, the reset button, most failed checks and
     * failed terminal replies call it.
     */
    private void inicijalizuj()
    {
        // The header reaches the controller before the discount is recomputed at the end of this
        // method.
        formControler.setZaglavlje(voZaglavlje);
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
        vo.setPopustDokument(napuniVrednostPopusta());
        // A zero discount becomes null so the field shows empty. For example, 0.00 compares equal
        // to zero and is cleared, while 5 is kept.
        vo.setPopustDokument(vo.getPopustDokument().compareTo(BigDecimal.ZERO) == 0 ? null : vo.getPopustDokument());
        vo.setGotovina(null);
        // The total is cleared together with the payments; this method does not read it back
        // itself.
        vo.setVrednostRacuna(null);
        vo.setPopustDokumentIznos(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);
        vo.setKusur(null);
        vo.setKasaDokId(idKasaDok);
        vo.setPartneriSifra(null);
        // partneriId takes 0 while the other partner values take null.
        vo.setPartneriId(0);
        vo.setPartneriNaziv(null);
        vo.setPartneriMesto(null);
        vo.setPartneriPib(null);
        vo.setCek(null);
        vo.setKartica(null);

        // One pull refreshes every bound control after the whole batch of setters.
        formZakljucenje.pull();
        // Za popust na dokument
        if (popustDokument.isEnabled() == true)
        {
            popustDokument.requestFocus();
        }
        else
        {
            gotovina.requestFocus();
        }
        // The discount is recomputed after the form refresh, with the header already set.
        formControler.izracunajPopustDokumenta();
    }

    /**
     * Prints the fiscal receipt through StampaRacuna with the caller's context, passing
     * MpKasaTranDetaljController.class as the controller class. It then runs the reward check when
     * RAC_NAGR equals 1; comparing through Integer.valueOf(1).equals makes a missing parameter
     * count as off.
     */
    private void stampaFiskalnog(int kasaDokId)
    {
        StampaRacuna strac = new StampaRacuna(voZaglavlje, kasaDokId, controllerPoziv, MpKasaTranDetaljController.class, funkcijaNoviRacun, funkcijaPrekidRacuna);
        strac.stampaFiskalnogRacuna(kasaDokId);
        if (Integer.valueOf(1).equals(ParametriNadzor.getIntegerVrednost("RAC_NAGR")))
        {
            proveraNagrade(idKasaDok);
        }
    }

    /**
     * Reward check. RAC_NAGBR is the step and RAC_NAGPBR, read from nadzor, is the last rewarded
     * document id. When both are above zero and their sum equals this document's id, a red
     * question dialog offers the reward. For example, last 1200 with step 50 rewards document
     * 1250.
     */
    private void proveraNagrade(int kasaDokId)
    {
        Integer brojacr = ParametriNadzor.getIntegerVrednost("RAC_NAGBR");
        Integer brojrac = citajParametreNadzora();
        if (brojacr > 0 && brojrac > 0)
        {
            // The target id is the last rewarded id plus the step, compared by value with equals.
            Integer brojract = brojrac + brojacr;
            if (brojract.equals(kasaDokId))
            {
                // Upita da li hoce nagradu !!!
                Object[] options =
                {
                    "Da", "Ne"
                };
                new UIManager();
                // UIManager colours apply to the whole application, so red is set just before this
                // dialog and white is set afterwards whichever answer is given.
                UIManager.put("OptionPane.background", new ColorUIResource(255, 0, 0));
                UIManager.put("Panel.background", new ColorUIResource(255, 0, 0));
                // The default button is Ne, so pressing Enter declines the reward.
                int izbor = JOptionPane.showOptionDialog(null,
                        "Racun id " + kasaDokId + " dobija NAGRADU !!!",
                        "Nagrada",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[1]);
                if (izbor == 0)
                {
                    // Accepting stores this id as the new starting point, so with step 50 the next
                    // reward falls on 1300.
                    upisNagrade(idKasaDok);
                }
                else
                {
                    // Kupac ne prihvata nagradu
                }
                UIManager.put("OptionPane.background", new ColorUIResource(255, 255, 255));
                UIManager.put("Panel.background", new ColorUIResource(255, 255, 255));
            }
        }
    }

    /**
     * Returns nadzor_vrednost of RAC_NAGPBR as an int. It returns 0 when the row is missing or the
     * query fails, and 0 makes proveraNagrade skip the reward.
     */
    private Integer citajParametreNadzora()
    {
        Integer pocRacun = 0;
        try
        {
            String query = "SELECT nadzor_vrednost " +
                    "FROM nadzor " +
                    "WHERE nadzor_skraceno='RAC_NAGPBR'";
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                pocRacun = rset.getInt(1);
            }
            stmt.close();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return pocRacun;
    }

    /**
     * Stores kasaDokId as RAC_NAGPBR. The statement closes and the commit runs in finally, so both
     * happen even after an update error.
     */
    private void upisNagrade(int kasaDokId)
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                    "UPDATE nadzor " +
                    "set nadzor_vrednost=" + kasaDokId + " " +
                    "WHERE nadzor_skraceno='RAC_NAGPBR'");
            stmt.execute();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
                conn.commit();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Joins kasa_dok with tip_racuna_mp and returns the document's receipt type id. Only the first
     * column is used, and 0 comes back when no row matches or the query fails.
     */
    private Integer vratiTipRacuna(Integer idDokumenta)
    {
        Integer tipRacuna = 0;
        try
        {
            String query = "SELECT tip_racuna_mp.tip_racuna_mp_id, " +
                    "tip_racuna_mp.sifra, " +
                    "tip_racuna_mp.naziv " +
                    "FROM kasa_dok,tip_racuna_mp " +
                    "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id " +
                    "AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                tipRacuna = rset.getInt(1);
            }
            stmt.close();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    /**
     * Same join for tip_transakcije_mp, returning the document's transaction type id, or 0 when
     * there is no row or the query fails.
     */
    private Integer vratiTipTransakcije(Integer idDokumenta)
    {
        Integer tipTransakcije = 0;
        try
        {
            String query = "SELECT tip_transakcije_mp.tip_transakcije_mp_id, " +
                    "tip_transakcije_mp.sifra, " +
                    "tip_transakcije_mp.naziv " +
                    "FROM kasa_dok,tip_transakcije_mp " +
                    "WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id " +
                    "AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                tipTransakcije = rset.getInt(1);
            }
            stmt.close();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return tipTransakcije;
    }

    /**
     * Returns 1 when the document has any line with a positive kolicina, otherwise 0, and also 0
     * on error. Lines with zero quantity count as neither sign.
     */
    private Integer vratiPozRacun(Integer idDokumenta)
    {
        Integer pozRacun = 0;
        try
        {
            String query = "SELECT kolicina " +
                    "FROM kasa_tran " +
                    "WHERE kolicina > 0 AND kasa_tran.kasa_dok_id = " + idDokumenta;
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                pozRacun = 1;
            }
            stmt.close();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return pozRacun;
    }




    /**
     * Mirror of the positive check for lines with a negative kolicina. The two together let
     * callers refuse documents that mix signs.
     */
    private Integer vratiNegRacun(Integer idDokumenta) {
        Integer negRacun = 0;
        try {
            String query = "SELECT kolicina FROM kasa_tran WHERE kolicina < 0 AND kasa_tran.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                negRacun = 1;
            }
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return negRacun;
    }

    /**
     * Reads the store's printer name, radi_van and COM port for the document and stores the name
     * in strStampacPos. A printer lookup runs only when the COM port is 0 and radi_van is below 2.
     * In every other case, and on SQL errors, the method returns true without looking.
     */
    private boolean proveriDaLiJeStampacAktivan(Integer idKasaDok) {
        boolean tacno = true;
        strStampacPos = "";
        int nacinStampe = 0;
        int brojComPorta = 0;
        try {
            String query = "SELECT prodajna_mesta.stampac_pos, prodajna_mesta.radi_van, prodajna_mesta.broj_com_porta FROM prodajna_mesta, kasa_dok WHERE kasa_dok.prodajna_mesta_id = prodajna_mesta.prodajna_mesta_id AND kasa_dok.kasa_dok_id = " + idKasaDok;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                strStampacPos = rset.getString(1);
                nacinStampe = rset.getInt(2);
                brojComPorta = rset.getInt(3);
            }
            stmt.close();

            if (brojComPorta == 0) {
                if(nacinStampe < 2){
            // look for an installed printer whose name contains the configured one
            PrintService psFiskalni = null;
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            for (int i = 0; i < services.length; i++) {
                System.out.println(services[i].getName());
                PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
                String sPrinterName = ((PrinterName) attr).getValue();
                // Matches by trimmed substring and the first match wins. For example, a configured
                // name POS-80 matches an installed printer named POS-80 Thermal.
                if (sPrinterName.trim().contains(strStampacPos.trim())) {
                    psFiskalni = services[i];
                    break;
                }
            }

            if (psFiskalni == null) {
                System.out.println("Fiskalni printer is not found.");
                tacno = false;
            }

                }
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Charges the card amount on the POS terminal. It validates and updates the document, asks for
     * confirmation, posts a JSON sale request to the store's terminal URL, checks the reply,
     * optionally prints the slips, offers the fiscal receipt and stores the terminal data in
     * kasa_dok. It runs on the calling thread, so the window waits during the HTTP call.
     */
    private void placanjePosTerminalom(){
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        // A card amount must be present; without one nothing is sent.
        if(vo.getIznosKartica() == null){
            JOptionPane.showMessageDialog(null,"Nema iznosa na kartici");
                return;
        }
        // The check also runs azurirajDokStavke, so the document is updated before the card is
        // charged. A false result leaves the terminal untouched.
        if(!proveraIspravnostiRacuna()){
            JOptionPane.showMessageDialog(null,"Neispravan racun");
                return;
        }

        String strOpis = "<html><font color=\"red\" size=6>Pos terminal<br>plaćanje karticon<br>Iznos za plaćanje:<br>="+vo.getIznosKartica()+"=</html>";
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(null,strOpis,"Pos teminal plaćanje karticom",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
        izborZakljucenja.setText(null);
        if (izbor != 0)
        {
            return;
        }

        // The document id comes from the VO, where inicijalizuj put idKasaDok.
        Integer idKasaDokPos = vo.getKasaDokId();

        String iznosZaPlacanje = vo.getIznosKartica().toString();
        Integer intCashierID = voZaglavlje.getKasirId();
        Integer intCashierIDExtended = voZaglavlje.getRererentiId();
        String strCashierID = intCashierID.toString();
        String strCashierIDExtended  = intCashierIDExtended.toString();

        // the terminal expects the amount without the decimal point
        iznosZaPlacanje = iznosZaPlacanje.replace(".", "");
        JSONObject posTerminalPayDetails = new JSONObject();

        // The fields take fixed values: sequence 0000, terminal 00, cashier 00, language 00 and
        // serial communication. Fields a plain sale does not use are sent as empty strings.
        posTerminalPayDetails.put("seqNumber", "0000");

        posTerminalPayDetails.put("terminalID", "00");

            // printerFlag is 1 when POS_STAM equals 1 and 0 otherwise. In the 0 case this class
            // prints the two slips itself after a successful charge.
            posTerminalPayDetails.put("printerFlag", "1");
        if(!Integer.valueOf(1).equals(ParametriNadzor.getIntegerVrednost("POS_STAM"))){
            posTerminalPayDetails.put("printerFlag", "0");
        }
        posTerminalPayDetails.put("cashierID", "00");
        posTerminalPayDetails.put("cashierIDExtended", "");
        posTerminalPayDetails.put("currencyAmount", "");
        // 01 marks a sale, the value the slip prints as a sale label; the reversal request sends
        // 00.
        posTerminalPayDetails.put("transactionType", "01");
        posTerminalPayDetails.put("authorisationCodeForOfflineSale", "");
        posTerminalPayDetails.put("transactionNumber", "");
        posTerminalPayDetails.put("transactionAmount", iznosZaPlacanje);
        posTerminalPayDetails.put("cashAmount", "");
        posTerminalPayDetails.put("installmentNumber", "");
        posTerminalPayDetails.put("languageID", "00");
        posTerminalPayDetails.put("languageID", "00");
        posTerminalPayDetails.put("printData", "");
        posTerminalPayDetails.put("payServices", "");
        posTerminalPayDetails.put("insurancePolicyNumber", "");
        posTerminalPayDetails.put("tacData", "");
        posTerminalPayDetails.put("ipReferenceNumber", "");
        posTerminalPayDetails.put("qRcodeData", "");
        posTerminalPayDetails.put("SpecificProcessingFlag", "");
        posTerminalPayDetails.put("EcrCommType", "SERIAL");

        // try-with-resources closes the client on every exit. The wait dialog shown here is hidden
        // on the error status, failed result, success and exception paths.
        try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
            WaitDialogPos.setPoruka("POS Obrada !");
            WaitDialogPos.setPorukaLabel1("Prislonite -  ili ubacite karticu...");
            WaitDialogPos.showDialog();

            // The terminal URL comes from prodajna_mesta.http_pos_terminal for the header's store
            // and is trimmed before use.
            String noviHttpUrlLpfr =  vratiHttpPosTerminal();
            HttpPost httpPost = new HttpPost(noviHttpUrlLpfr.trim());
            httpPost.setHeader("Content-Type","application/json");
            String jedinstvenBroj = idKasaDokPos.toString();
            System.out.println(jedinstvenBroj);

            StringEntity requestBody = new StringEntity(posTerminalPayDetails.toString(),
            ContentType.APPLICATION_JSON);
            httpPost.setEntity(requestBody);
            httpPost.setEntity(requestBody);

            System.out.println("Saljem zahtev\nSačekajte...");
            String strSaljemPoruku = "Saljem zahtev\nSačekajte...\nOčitaj karticu !!!...\n";
            // Clears the message area before the new request.
            jTextAreaPoruke.selectAll();
            jTextAreaPoruke.replaceSelection("");

            // Blocks until the terminal answers, which includes the time the cardholder takes at
            // the terminal.
            HttpResponse response = httpclient.execute(httpPost);
            System.out.println("Prosao response");
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();

            System.out.println("Odgovor je: "+statusCode);
            String strOdgovor = "Odgovor je: "+statusCode;
            jTextAreaPoruke.append(strOdgovor+"\n" );
            // Any status other than 200 shows the response body and then the code, hides the wait
            // dialog and returns without writing terminal data.
            if (statusCode != HttpStatus.SC_OK) {
                System.out.println("Neocekivan status code: "+statusCode);
                String text = new BufferedReader(
                            new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                        .lines()
                        .collect(Collectors.joining("\n"));
                JOptionPane.showMessageDialog(null,"Greska :"+text);
                System.out.println("Greska "+text);
                System.out.println("Kraj stampe teksta");
                JOptionPane.showMessageDialog(null,"Neocekivan status code: "+statusCode);
                WaitDialogPos.hideDialog();
                return;
            }

            // The status is read again for the switch; on this path it is 200.
            Integer odgovor = response.getStatusLine().getStatusCode();
            String strOdgovot = response.getStatusLine().getReasonPhrase();
            System.out.println(odgovor);
            System.out.println(strOdgovot);

            switch (odgovor) {
                case HttpStatus.SC_OK:
                {
                    String jsonString = EntityUtils.toString(entity,StandardCharsets.UTF_8);

                    JSONParser parser = new JSONParser();

                    // A body that is not JSON throws ParseException, which the catch at the end
                    // handles.
                    JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                    System.out.println(jsonObjectOut.toJSONString());

                    System.out.println("CommunicationData....");
                    System.out.println(jsonObjectOut.get("CommunicationData"));
                    JSONObject communicationData = (JSONObject) jsonObjectOut.get("CommunicationData");

                    System.out.println("TransactionData....");
                    System.out.println(jsonObjectOut.get("TransactionData"));
                    JSONObject transactionData = (JSONObject) jsonObjectOut.get("TransactionData");

                    System.out.println(transactionData.toJSONString());

                    System.out.println("Message..."+communicationData.get("Message"));
                    String message = (String) communicationData.get("Message");
                    System.out.println("Result..."+communicationData.get("Result"));
                    String result = (String) communicationData.get("Result");

                    String strMessage = "Message..."+communicationData.get("Message");
                    jTextAreaPoruke.append(strMessage+"\n");
                    String strResult     = "Result..."+communicationData.get("Result");
                    jTextAreaPoruke.append(strResult+"\n");

                    // CommunicationData.Result must be the string 0 to continue. Anything else is
                    // shown, the form is reset and nothing is written to kasa_dok.
                    if(!result.equals("0")){
                        JOptionPane.showMessageDialog(null,"Message: "+message+"\nResult: "+result);
                        WaitDialogPos.hideDialog();
                        inicijalizuj();
                        return;
                    }

                    System.out.println("TransactionData....");
                    System.out.println(jsonObjectOut.get("TransactionData"));
                    transactionData = (JSONObject) jsonObjectOut.get("TransactionData");
                    System.out.println("CardNumber..."+transactionData.get("CardNumber"));
                    System.out.println("Result..."+transactionData.get("Result"));
                    System.out.println("TransactionType..."+transactionData.get("TransactionType"));
                    System.out.println("TransactionNumber..."+transactionData.get("TransactionNumber"));
                    System.out.println("TransactionAmount1..."+transactionData.get("TransactionAmount1"));
                    System.out.println("CashierId..."+transactionData.get("CashierId"));
                    System.out.println("TransactionStatus..."+transactionData.get("TransactionStatus"));
                    System.out.println("retrievalReferenceNumber..."+transactionData.get("retrievalReferenceNumber"));
                    System.out.println("TransactionStatus..."+transactionData.get("SeqNumber"));
                    System.out.println("MidNumber..."+transactionData.get("MidNumber"));
                    System.out.println("InputLabel..."+transactionData.get("InputLabel"));
                    System.out.println("PinFlag..."+transactionData.get("PinFlag"));
                    System.out.println("InsurancePolicyNumber..."+transactionData.get("InsurancePolicyNumber"));
                    System.out.println("CardholderName..."+transactionData.get("CardholderName"));
                    System.out.println("CompanyName..."+transactionData.get("CompanyName"));
                    System.out.println("CashierId2..."+transactionData.get("CashierId2"));
                    System.out.println("displayMessage..."+transactionData.get("displayMessage"));
                    System.out.println("FullResponseCode..."+transactionData.get("FullResponseCode"));
                    System.out.println("PrinterFlag..."+transactionData.get("PrinterFlag"));
                    System.out.println("PrintData..."+transactionData.get("PrintData"));
                    System.out.println("TerminalId..."+transactionData.get("TerminalId"));
                    System.out.println("InstallmentsNumber..."+transactionData.get("InstallmentsNumber"));
                    System.out.println("dccStatus..."+transactionData.get("dccStatus"));
                    System.out.println("LanguageID..."+transactionData.get("LanguageID"));
                    System.out.println("TransactionFlag..."+transactionData.get("TransactionFlag"));
                    System.out.println("TransactionDate..."+transactionData.get("TransactionDate"));
                    System.out.println("AuthorizationCode..."+transactionData.get("AuthorizationCode"));
                    System.out.println("Ticket..."+transactionData.get("Ticket"));
                    System.out.println("TidNumber..."+transactionData.get("TidNumber"));
                    System.out.println("AllTransactions..."+transactionData.get("AllTransactions"));
                    System.out.println("TacData..."+transactionData.get("TacData"));
                    System.out.println("BatchNumber..."+transactionData.get("BatchNumber"));
                    System.out.println("PINBlock..."+transactionData.get("PINBlock"));
                    System.out.println("FormattedTextToPrint..."+transactionData.get("FormattedTextToPrint"));
                    System.out.println("TransactionTime..."+transactionData.get("TransactionTime"));
                    System.out.println("offlineCryptogram..."+transactionData.get("offlineCryptogram"));
                    System.out.println("CardPersonalVehicleData..."+transactionData.get("CardPersonalVehicleData"));
                    System.out.println("AmountCurrency..."+transactionData.get("AmountCurrency"));
                    System.out.println("LoyaltyData..."+transactionData.get("LoyaltyData"));
                    System.out.println("IPReferenceNumber..."+transactionData.get("IPReferenceNumber"));
                    System.out.println("PayServices..."+transactionData.get("PayServices"));
                    System.out.println("CardDataSource..."+transactionData.get("CardDataSource"));
                    System.out.println("SignatureLine..."+transactionData.get("SignatureLine"));
                    System.out.println("dccData..."+transactionData.get("dccData"));
                    JSONObject dccData = (JSONObject) transactionData.get("dccData");
                        System.out.println("dccExchangeRate..."+dccData.get("dccExchangeRate"));
                        System.out.println("dccMarkUpPercent..."+dccData.get("dccMarkUpPercent"));
                        System.out.println("dccProvider..."+dccData.get("dccProvider"));
                        System.out.println("dccExchangeRateDate..."+dccData.get("dccExchangeRateDate"));
                        System.out.println("dccDisclaimer..."+dccData.get("dccDisclaimer"));
                        System.out.println("dccNumber..."+dccData.get("dccNumber"));
                        System.out.println("dccAmount..."+dccData.get("dccAmount"));
                        System.out.println("dccCurrency..."+dccData.get("dccCurrency"));

                    System.out.println("CashAmount..."+transactionData.get("CashAmount"));
                    System.out.println("BalanceInquiry..."+transactionData.get("BalanceInquiry"));

                    String strZavrseno    = "Zavrseno...\n";
                    jTextAreaPoruke.append(strZavrseno);
                    WaitDialogPos.hideDialog();

                    // the terminal returns the amount without the decimal point; put it back before the last two digits
                    Long longTransactionAmountPrikazi = (Long) transactionData.get("TransactionAmount1");
                    String strVrednostTerminal = longTransactionAmountPrikazi.toString();
                    int intDuzina = strVrednostTerminal.length();
                    String strCeoDeo = strVrednostTerminal.substring(0, intDuzina-2);
                    String strDecDeo = strVrednostTerminal.substring(intDuzina-2);
                    String FormatLong = strCeoDeo+"."+strDecDeo;
                    String strCompanyNamePrikazi = (String) transactionData.get("CompanyName");
                    String strdisplayMessagePrikazi = (String) transactionData.get("displayMessage");
                    String strCardholderNamePrikazi = (String) transactionData.get("CardholderName");

                    // The confirmation shows the requested amount and the amount the terminal
                    // reports next to each other, plus the card type and holder.
                    String strPoruka  = "<html><font color=\"green\">Pos terminal<br>Završeno plaćanje<br>Zahtev:="+vo.getIznosKartica()+"=, Odgovor terminala:="+FormatLong+"=<br>Poruka terminala..."+strdisplayMessagePrikazi+", Vrsta kartice:"+strCompanyNamePrikazi+"<br>Vlasnik kartice:: " + strCardholderNamePrikazi+"<br>Izvucite karticu !!!</html>";
                    JOptionPane.showMessageDialog(null, strPoruka);
                    // Checked after the charge. If the printer is missing, the fiscal receipt is
                    // skipped, but the terminal data is still written to kasa_dok before
                    // returning.
                    if(!proveriDaLiJeStampacAktivan(idKasaDok)){
                        OptionPane.showMessageDialog(null,"Termalni printer\nnije aktivan\nProverite !!!", "Parametri i naziv štampača\nControl Panel \nOpcija device and printers", JOptionPane.INFORMATION_MESSAGE);
                        izborZakljucenja.setText(null);
                        iznosKusur.requestFocus();
                        upisipodatkeKasaDokPosTerminal((String) transactionData.get("CardNumber"), (String) transactionData.get("TransactionType"),
                                (String) transactionData.get("TransactionNumber"), (Long) transactionData.get("TransactionAmount1"),
                                (String) transactionData.get("CompanyName"), (String) transactionData.get("displayMessage"),
                                (String) transactionData.get("TransactionTime"), (String) transactionData.get("CardholderName"), idKasaDokPos);
                        return;
                    }
                    // When POS_STAM is not 1 the terminal was sent printerFlag 0, so two slips are
                    // printed here: copy type 1 first, then copy type 2.
                    if(!Integer.valueOf(1).equals(ParametriNadzor.getIntegerVrednost("POS_STAM"))){
                        stampaPosTerminalOdgovor(transactionData,1);
                        stampaPosTerminalOdgovor(transactionData,2);
                    }
                    Object[] optionsPos = {"Da", "Ne"};
                    // The default comes from the first confirmation's options array, whose first
                    // entry is also Da.
                    int izborPos = JOptionPane.showOptionDialog(null,"Da li Štampate\nfiskalni račun ?","Štampa fiskalnog računa",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,optionsPos,options[0]);
                    izborZakljucenja.setText(null);
                    if (izborPos == JOptionPane.YES_OPTION){
                           // azurirajDokStavke runs a second time here, after the run inside
                           // proveraIspravnostiRacuna.
                           formControler.azurirajDokStavke(1);
                        if (formControler.getIspravnaKontrola()) {
                            String strStampaFiskalni    = "Štampam fiskalni...\n";
                            jTextAreaPoruke.append(strStampaFiskalni);
                            WaitDialogPos.hideDialog();
                            stampaFiskalnog(idKasaDok);
                        } else {
                            JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                            gotovina.requestFocus();
                        }
                    }
                    else{
                        gotovina.requestFocus();
                    }

                    // On this path the terminal data is written whichever fiscal answer was given,
                    // so the charge is recorded on the document.
                    System.out.println("Update Kasa_dok...");
                    String strCardNumber       = (String) transactionData.get("CardNumber");
                    String strTransactionType  = (String) transactionData.get("TransactionType");
                    String strTransactionNumber= (String) transactionData.get("TransactionNumber");
                    Long longTransactionAmount1= (Long) transactionData.get("TransactionAmount1");
                    String strCompanyName      = (String) transactionData.get("CompanyName");
                    String strdisplayMessage   = (String) transactionData.get("displayMessage");
                    String strTransactionTimestem = (String) transactionData.get("TransactionTime");
                    String strCardholderName   = (String) transactionData.get("CardholderName");

                    upisipodatkeKasaDokPosTerminal(strCardNumber,strTransactionType,strTransactionNumber,longTransactionAmount1,strCompanyName,
                                                   strdisplayMessage,strTransactionTimestem,strCardholderName,idKasaDokPos);
                    break;
                }
                default:
                {
                    String text = new BufferedReader(
                            new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                            .lines()
                            .collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null,"Greska :"+text);
                    System.out.println("Greska "+text);
                    System.out.println("Kraj stampe teksta");
                    break;
                }
            }

            WaitDialogPos.hideDialog();

        } catch (IOException e) {
            // communication errors with the terminal are reported to the cashier
            WaitDialogPos.hideDialog();
            JOptionPane.showMessageDialog(null, "Greska u komunikaciji sa POS terminalom:\n" + e.getMessage());
        } catch (ParseException ex) {
            WaitDialogPos.hideDialog();
            Logger.getLogger(ZakljucenjaMpRacuna.class.getName()).log(Level.SEVERE, null, ex);
        }
    }



    
    
    /**
     * Validation before a terminal charge. It repeats the print button's checks but requires the
     * company payment to equal the bill exactly, with the advance added when present, and ends by
     * updating the document through azurirajDokStavke. It returns true only when that update
     * passes its control.
     */
    private boolean proveraIspravnostiRacuna() {
        ZakljuciMpRacunDetaljVO vo = ((ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject());
        //Proveri da li je uneta neka vrednost
        if (vo.getGotovina() == null && vo.getIznosCek() == null && vo.getIznosKartica() == null &&
        vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getMobilni() == null &&
        vo.getOstaloPlacanje() == null) {
            inicijalizuj();
            gotovina.requestFocus();
            return false;
        }
        //Proveri da li je definisan kusur
        if (vo.getKusur() == null ) {
            //Ako vrednost nije definisana izracunaj je
            formControler.izracunajKusur();
        }

        //Kontrola ispravnosti vrsta placanja i vrednosti racuna
        BigDecimal ukIznos = new BigDecimal(0);
        BigDecimal ukIznosP = new BigDecimal(0);
        BigDecimal maxIznos = ParametriNadzor.getBigDecimalVrednost("MPK_MAXIZN");
        //ukIznos sadrzi zbir svih uplata
        //ukIznosP zbir uplata bez uplate kupca na racun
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
        if (vo.getIznosAvansa() != null) {
            ukIznos = ukIznos.add(vo.getIznosAvansa());
        }
        ukIznosP = ukIznos;
        if (vo.getIznosKupac() != null) {
            ukIznosP = ukIznosP.add(vo.getIznosKupac().negate());
        }
        // A shortfall keeps the entered amounts and returns false without a reset.
        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0) {
            //Suma uplata je manja od vruednosti iznosa računa
            JOptionPane.showMessageDialog(null, "Plaćanja manja od iznosa računa\n"
                    + "Proverite !!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            gotovina.requestFocus();
            return false;
        }
        if (maxIznos != null) {
            if (maxIznos.compareTo(BigDecimal.ZERO) > 0) {
                if (ukIznosP.compareTo(maxIznos) > 0) {
                    JOptionPane.showMessageDialog(null, "Plaćanja veća od dozvoljenog iznosa\n"
                            + "Proverite !!!", "Vrste plaćánja i iznos računa\n"
                            , JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return false;
                }
            }
        }
        if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) > 0) {
            //Na računu za refundaciju zbir uplata mora biti negativan
            JOptionPane.showMessageDialog(null, "Iznos računa za refundacuju\n"
                    + "mora biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return false;
        }
        if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO) < 0) {
            //Na računu za prodaju zbir uplata ne može biti negativan
            JOptionPane.showMessageDialog(null, "Iznos računa za prodaju\n"
                    + "ne može biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return false;
        }
        //vraca 1 ako racun ima pozitivne stavke
        int vratiPozRacun = vratiPozRacun(idKasaDok);
        //vraca 1 ako racun ima negativne stavke
        int vratiNegRacun = vratiNegRacun(idKasaDok);
        if (vratiPozRacun == 1 && vratiNegRacun == 1) {
            //Na računu ne mogu biti pozitivne i negativne stavke
            JOptionPane.showMessageDialog(null, "Na računu ne mogu biti\n"
                    + "pozitivne i negativne stavke\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return false;
        }
        if (vo.getIznosKupac() != null) {
            if (vo.getIznosAvansa() != null) {
                // compareTo ignores scale, so 5000 and 5000.00 are equal. On a 5000 bill, company
                // 3000 plus advance 2000 passes, while 3000 plus 1500 is refused.
                if (vo.getIznosKupac().add(vo.getIznosAvansa()).compareTo(vo.getVrednostRacuna()) > 0
                        || vo.getIznosKupac().add(vo.getIznosAvansa()).compareTo(vo.getVrednostRacuna()) < 0) {
                    //Uplata kupca ne može biti različita od vrednosti računa
                    JOptionPane.showMessageDialog(null, "Iznos uplate na račun ne može\n"
                            + "biti različit od iznosa računa\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                            , JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return false;
                }
            } else {
                // Without an advance, company payment must equal the bill. For example, bill 5000
                // with company 3000 and card 2000 is refused.
                if (vo.getIznosKupac().compareTo(vo.getVrednostRacuna()) > 0
                        || vo.getIznosKupac().compareTo(vo.getVrednostRacuna()) < 0) {
                    //Uplata kupca ne može biti različita od vrednosti računa
                    JOptionPane.showMessageDialog(null, "Iznos uplate na račun ne može\n"
                            + "biti različit od iznosa računa\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                            , JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return false;
                }
            }
        }
        //Azuriraj stavke dokumenta
        formControler.azurirajDokStavke(1);
        //Ako je sve u redu
        if (formControler.getIspravnaKontrola()) {
            return true;
        } else {
            //Kontrola po pitanju stanja racuna nije uspesno zavrsena
            JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
            gotovina.requestFocus();
            return false;
        }

    }

    /**
     * Stores the terminal reply on the document with a parameterised update. The card number goes
     * to kartica, alongside type, number, the amount as the terminal returned it without a decimal
     * point, company, display message, time and holder name. It commits after a successful update.
     */
    private void upisipodatkeKasaDokPosTerminal(String cardNumber, String transactionType, String transactionNumber,
    Long longTransactionAmount1,  String companyName, String displayMessage, String transactionTime,
    String cardholderName, Integer idKasaDok ) {
        try {
            //Upisi podatke POS terminala u dokument kase
            PreparedStatement stmt = conn.prepareStatement("update kasa_dok set kartica=?, "
                    + "transaction_type=?, transaction_number = ?, "
                    + "transaction_amount = ?, company_name = ?, "
                    + "display_message = ?, transaction_time = ?, "
                    + "cardholder_name = ? where kasa_dok_id = ?");
            stmt.setString(1, cardNumber);
            stmt.setString(2, transactionType);
            stmt.setString(3, transactionNumber);
            stmt.setLong(4, longTransactionAmount1);
            stmt.setString(5, companyName);
            stmt.setString(6, displayMessage);
            stmt.setString(7, transactionTime);
            stmt.setString(8, cardholderName);
            stmt.setInt(9, idKasaDok);
            stmt.execute();
            stmt.close();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

   /**
    * Returns the terminal URL for the store in voZaglavlje, or an empty string when no row matches
    * or the query fails.
    */
   private String vratiHttpPosTerminal(){
        String strHttpTerminal = "";
        try {
            //Vrati adresu POS terminala za mesto prodaje
            String query = "SELECT prodajna_mesta.http_pos_terminal "
                    + "FROM prodajna_mesta "
                    + "WHERE prodajna_mesta.prodajna_mesta_id = "+ voZaglavlje.getProdajnaMestaId();
           System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                strHttpTerminal = rset.getString(1);
            }
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return strHttpTerminal;
    }
    
    
    /**
     * Sends a reversal request, transactionType 00, with a shorter JSON body to the same terminal
     * URL. A 200 reply clears the message area and logs TransactionData; no result code is checked
     * and nothing is written to the database. Each call sets log4j's root level to WARN.
     */
    private void ponistenjeTransakcije() {
        Properties log4jProp = new Properties();
        log4jProp.setProperty("log4j.rootLogger", "WARN");
        PropertyConfigurator.configure(log4jProp);
        JSONObject posTerminalPayDetails = new JSONObject();
        posTerminalPayDetails.put("seqNumber", "0000");
        posTerminalPayDetails.put("terminalID", "00");
        posTerminalPayDetails.put("printerFlag", "1");
        posTerminalPayDetails.put("cashierID", "00");
        posTerminalPayDetails.put("currencyAmount", "");
        posTerminalPayDetails.put("transactionType", "00");
        posTerminalPayDetails.put("EcrCommType", "SERIAL"); 
        try {
            HttpClient httpclient = HttpClients.createDefault();
            String noviHttpUrlLpfr = vratiHttpPosTerminal();
            HttpPost httpPost = new HttpPost(noviHttpUrlLpfr.trim());
            httpPost.setHeader("Content-Type", "application/json");
            //create request body
            StringEntity requestBody = new StringEntity(posTerminalPayDetails.toString(), ContentType.APPLICATION_JSON);

            httpPost.setEntity(requestBody);
            httpPost.setEntity(requestBody);
            HttpResponse response = httpclient.execute(httpPost);
            System.out.println("Prosao response");
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            System.out.println("Odgovor je: " +statusCode);
            // A status other than 200 shows the response body and the code; the message area is
            // left as it was.
            if (statusCode != HttpStatus.SC_OK) {
                System.out.println("Neocekivan status code: " + statusCode);
                String text = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                        .lines()
                        .collect(Collectors.joining("\n"));
                JOptionPane.showMessageDialog(null, "Greska :" + text);
                System.out.println("Greska " + text);
                System.out.println("Kraj stampe teksta");
                JOptionPane.showMessageDialog(null, "Neocekivan status code: " + statusCode);
            } else {
                int odgovor = response.getStatusLine().getStatusCode();
                System.out.println(odgovor);
                switch (odgovor) {
                    case HttpStatus.SC_OK:
                        String jsonString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
                        //Parsiraj JSON odgovor
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);
                        jTextAreaPoruke.selectAll();
                        jTextAreaPoruke.replaceSelection("");
                        System.out.println(jsonObjectOut.get("TransactionData"));
                        JSONObject transactionData = (JSONObject) jsonObjectOut.get("TransactionData");
                        System.out.println(transactionData.toJSONString());
                        break;
                    default:
                        String text = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                                .lines()
                                .collect(Collectors.joining("\n"));
                        JOptionPane.showMessageDialog(null, "Greska :" + text);
                        System.out.println("Greska " + text);
                        System.out.println("Kraj stampe teksta");
                        break;
                }
            }
            System.out.println(((Object)response).toString());
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Greska u komunikaciji sa POS terminalom:\n" + e.getMessage());
        } catch (ParseException ex) {
            Logger.getLogger(MpKasaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * F8 on the cash field: puts the whole total on card, clears the other six payments and goes
     * straight on to the terminal charge.
     */
    private void prenesiNaKarticu() {
        ZakljuciMpRacunDetaljVO vo = ((ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject());
        //Prebaci vrednost racuna u polje za iznos placen karticom
        vo.setIznosKartica(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);
        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");
        iznosKartica.requestFocus();
        //Predji na placanje POS terminalom
        predjiNaPlacanjeTerminalom();
    }
    
    private void predjiNaPlacanjeTerminalom() {
        // POS_TERM is unboxed into an int, so the parameter must exist. Any value other than 1
        // stops with a message.
        int posTerminal = ParametriNadzor.getIntegerVrednost("POS_TERM");
        //Nemam pos terminal
        if (posTerminal != 1) {
            JOptionPane.showMessageDialog(null, "Nemate instalran pos terminal");
            return;
        }
        //Plati POS terminalom
        placanjePosTerminalom();
    }

    /**
     * Loads the store name, address, municipality, printer name, font and roll settings, text
     * writer choice, both page numbers and the byteGs flag into fields. It runs before each slip.
     * When no row matches, the fields keep their previous values.
     */
    private void parametriZaPoresku(int idProdajnaMesta) {
        try {
            //Vrati podatke o mestu prodaje
            String query = "SELECT prodajna_mesta.mesto_prodaje,"
                    + "prodajna_mesta.adresa_prodaje,"
                    + "prodajna_mesta.opstina_prodaje,"
                    + "prodajna_mesta.stampac_pos,"
                    + "prodajna_mesta.velicina_fonta,"
                    + "prodajna_mesta.velicina_rolne,"
                    + "prodajna_mesta.vrsta_fonta,"
                    + "prodajna_mesta.kodna_strana,"
                    + "prodajna_mesta.lat_kod_str,"
                    + "prodajna_mesta.cir_kod_str,"
                    + "prodajna_mesta.byte_gs "
                    + "FROM prodajna_mesta "
                    + "WHERE prodajna_mesta.prodajna_mesta_id = "+ idProdajnaMesta;
           System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                mestoProdaje = rset.getString(1);
                adresaProdaje = rset.getString(2);
                opstinaProdaje = rset.getString(3);
                strStampacPos = rset.getString(4);
                velicinaFonta = rset.getInt(5);
                velicina_rolne = rset.getInt(6);
                vrstaFonta = rset.getInt(7);
                kodnaStrana = rset.getInt(8);
                latinicaKodnaStrana = rset.getInt(9);
                cirilicaKodnaStrana = rset.getInt(10);
                byteGs = rset.getInt(11);
            }
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Writes one line, switching between the Latin-2 table and CP855 whenever the text changes
     * between Cyrillic and other characters. Each switch first writes the run buffered so far,
     * then sends ESC t, with 29 after ESC when byteGs is 1, followed by the configured page.
     * Example: Kasa Ниш writes Kasa under Latin and Ниш under Cyrillic.
     */
    private void printStringCp855(EscPos escpos, String line) throws IOException {
        //for CP855 is Cyrillic
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP855_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean  latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.write(27);
        if (byteGs == 1) {
            escpos.write(29);
        }
        escpos.write(116);
        escpos.write(latinicaKodnaStrana);
        for (int j=0; j < line.length(); j++) {
            // Character.UnicodeBlock decides the script one char at a time, so digits, spaces and
            // punctuation stay in the Latin run.
            if(Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if(latinica) {
                    //Stampaju do sada pripremljeno
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(cirilicaKodnaStrana);
                }
                stampaj = stampaj + line.charAt(j);
            } else {
                if(!latinica) {
                    //Stampaju do sada pripremljeno
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(latinicaKodnaStrana);
                }
                stampaj = stampaj + line.charAt(j);
            }
        }
        //Josh teksta
        escpos.writeLF(stampaj);
    }

    /**
     * Same run splitting as the CP855 writer, but Cyrillic runs use the WCP1251 table. The last
     * run ends with a line feed through writeLF.
     */
    private void printStringCp1251(EscPos escpos, String line) throws IOException {

       //for WCP1251 is Cyrillic
       EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
       //for CP852 is Latin
       EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
       Boolean  latinica = true;
       String stampaj = "";
       escpos.setCharacterCodeTable(chtableLatin);
       escpos.write(27);
       if (byteGs == 1) {
           escpos.write(29);
       }
       escpos.write(116);
       escpos.write(latinicaKodnaStrana);
       for (int j=0; j < line.length(); j++) {
           if(Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
               if(latinica) {
                   //Stampaju do sada pripremljeno
                   escpos.write(stampaj);
                   stampaj = "";
                   latinica = false;
                   escpos.setCharacterCodeTable(chtableCir);
                   escpos.write(27);
                   if (byteGs == 1) {
                       escpos.write(29);
                   }
                   escpos.write(116);
                   escpos.write(cirilicaKodnaStrana);
               }
               stampaj = stampaj + line.charAt(j);
           } else {
               if(!latinica) {
                   //Stampaju do sada pripremljeno
                   escpos.write(stampaj);
                   stampaj = "";
                   latinica = true;
                   escpos.setCharacterCodeTable(chtableLatin);
                   escpos.write(27);
                   if (byteGs == 1) {
                       escpos.write(29);
                   }
                   escpos.write(116);
                   escpos.write(latinicaKodnaStrana);
               }
               stampaj = stampaj + line.charAt(j);
           }
       }
       //Josh teksta
       escpos.writeLF(stampaj);
    }

    /**
     * Builds the whole line as raw bytes instead of letting EscPos encode the text. Cyrillic
     * characters are encoded with Java's cp1251 charset and all others with cp852, and each script
     * change inserts ESC t, with the optional 29, and the page byte. It first applies its own
     * centred style, replacing the style the caller set.
     */
    private void printStringCp1251Birch(EscPos escpos, String line) throws IOException {
        Style styleBirch = new Style();
        styleBirch.setJustification(EscPosConst.Justification.Center);
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        if (velicina_rolne == 1) {
            styleBirch.setFontName(Style.FontName.Font_B);
        }
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        escpos.setStyle(styleBirch);
        Boolean  latinica = true;
        //Definictiza brojac niza bajtova koji ce se
        //koristiti u pripemi za stampu
        int elem = 0;
        //Konvertuj kodnu stranu za latinicu u bajt
        Integer biteLatinica = latinicaKodnaStrana;
        // byteValue keeps only the low 8 bits of the configured page number.
        byte bitLat = biteLatinica.byteValue();
        //Konvertuj kodnu stranu za cirilicu u bajt
        Integer biteCirilica = cirilicaKodnaStrana;
        byte bitCir = biteCirilica.byteValue();
        //Bafer: pocetna komanda, do 5 bajtova po znaku i zavrsni LF
        byte[] to_send = new byte[5*line.length() + 5];
        // Example size: a 10-character line gets 55 bytes. That covers at most 4 for the opening
        // switch, at most 5 per character (a 4-byte switch plus one text byte) and 1 for the line
        // feed.
        to_send[elem++] = 27;
        if (byteGs == 1) {
            to_send[elem++] = 29;
        }
        to_send[elem++] = 116;
        to_send[elem++] = bitLat;
        for (int j=0; j < line.length(); j++) {
            if(Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if(latinica) {
                    latinica = false;
                    to_send[elem++] = 27;
                    if (byteGs == 1) {
                        to_send[elem++] = 29;
                    }
                    to_send[elem++] = 116;
                    to_send[elem++] = bitCir;
                }
                // Only the first encoded byte is kept. Java's getBytes replaces a character
                // missing from the charset with a question mark.
                to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp1251")[0];
            } else {
                if(!latinica) {
                    latinica = true;
                    to_send[elem++] = 27;
                    if (byteGs == 1) {
                        to_send[elem++] = 29;
                    }
                    to_send[elem++] = 116;
                    to_send[elem++] = bitLat;
                }
                to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp852")[0];
            }
        }
        to_send[elem] = 10;
        // Sends only the bytes actually filled, up to and including the line feed.
        escpos.write(to_send, 0, elem+1);
    }




    /**
     * Variant that selects the page through EscPos.setPrinterCharacterTable with the configured
     * numbers instead of writing the bytes itself. setCharacterCodeTable still picks the encoding
     * for each run.
     */
    public void printStringCP1251CP(EscPos escpos, String line) throws IOException {

        EscPos.CharacterCodeTable chtableCir= EscPos.CharacterCodeTable.WCP1251_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";

        //Postavljanje latinicne kodne strane
        escpos.setPrinterCharacterTable(latinicaKodnaStrana);

        for (int j = 0; j < line.length(); j++) {
            if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    //Postavljanje cirilicne kodne strane
                    escpos.setPrinterCharacterTable(cirilicaKodnaStrana);
                }
                stampaj +=line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    //Postavljanje latinicne kodne strane
                    escpos.setPrinterCharacterTable(latinicaKodnaStrana);
                }
                stampaj +=line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * Variant using CP866 for Cyrillic runs and Latin-2 otherwise. Twelve specific Cyrillic
     * characters are not encoded but replaced by a single code byte sent between fixed byte
     * sequences.
     */
    public void printStringCP866(EscPos escpos, String line) throws IOException {

        EscPos.CharacterCodeTable chtableCir= EscPos.CharacterCodeTable.CP866_Cyrillic_2;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";

        //Postavljanje latinicne kodne strane
        escpos.setCharacterCodeTable(chtableLatin);

        // The twelve code points are given as lowercase hex strings, and each character is
        // compared through Integer.toHexString of its code.
        String tshe="45b";
        String tsheC="40b";
        String je="458";
        String jeC="408";
        String nje="45a";
        String njeC="40a";
        String dj="452";
        String djC="402";
        String lj="459";
        String ljC="409";
        String dz="45f";
        String dzC="40f";

        int spec_cirilica_code=0;
        for (int j = 0; j < line.length(); j++) {
            if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                }

                // A match stores one of the twelve codes. The plain if on the first test and the
                // else-if chain for the rest leave at most one code set per character.
                if (tshe.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x41;
                if (tsheC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x42;
                else if (je.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x43;
                else if (jeC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x44;
                else if (nje.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x45;
                else if (njeC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x46;
                else if (dj.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x47;
                else if (djC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x48;
                else if (lj.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x49;
                else if (ljC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x4A;
                else if (dz.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x4B;
                else if (dzC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x4C;

                // A matched character flushes the buffered run and is written as one code byte
                // between the sequences 27 37 1 and 27 37 0. The code is then reset to 0 for the
                // next character.
                if (spec_cirilica_code!=0){
                    escpos.write(stampaj);
                    stampaj="";
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(1);
                    escpos.write(spec_cirilica_code);
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(0);
                    spec_cirilica_code=0;
                }
                else{
                    stampaj +=line.charAt(j);
                }
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                }
                stampaj +=line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * Prints one card payment slip. It loads store settings, opens the named printer, and writes
     * the header, title, transaction details, amount, holder, copy-specific footer and current
     * date and time, then feeds and cuts. vrstaStampe picks the merchant or customer footer.
     */
    private void stampaPosTerminalOdgovor(JSONObject transactionData, int vrstaStampe) {

        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO)formZakljucenje.getVOModel().getValueObject();
        Integer intProdajnoMesto = voZaglavlje.getProdajnaMestaId();
        // Reloads the store header and print settings for every slip, which also undoes the
        // shortening of mestoProdaje from an earlier slip.
        parametriZaPoresku(intProdajnoMesto);

        try {

            //  ************** P O M O C N E    P R O M E N E **************
            String datumst;
            String timest;
            String jednako = "=====================================";
            String crta = "----------------------------------------";
            String pr10 = "      ";
            String pr14 = "              ";

            //  ************** Verovanje izlaznog porta za stampu **************
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            // The print service is found by the strStampacPos name that parametriZaPoresku just
            // loaded.
            PrintService printService = PrinterOutputStream.getPrintServiceByName(strStampacPos);
            EscPos escpos;
            escpos = new EscPos(new PrinterOutputStream(printService));
            try {

            //  ************** P r v i   S t i l   **************
            Style style = new Style();
            style.setJustification(EscPosConst.Justification.Center);
            if (velicina_rolne == 1) {
                style.setFontName(Style.FontName.Font_B);
            }
            if (vrstaFonta == 1) {
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            Style styleDuplo = new Style();
            styleDuplo.setJustification(EscPosConst.Justification.Center);

            //  ************** B o l d   S t i l   **************
            Style styleBold = new Style();
            styleBold.setBold(true);
            styleBold.setJustification(EscPosConst.Justification.Center);

            Style styleLevo = new Style();
            styleLevo.setJustification(EscPosConst.Justification.Left_Default);

            Style styleBoldLeft = new Style();
            styleBoldLeft.setBold(true);
            styleBoldLeft.setJustification(EscPosConst.Justification.Left_Default);

            //  ************** St i l   sa   duplim   s l o v o m   **************
            styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);

            //Postavljamo Latin-2 za ANSI
            escpos.setCharacterCodeTable(chtableLatin);

            escpos.write(0x1B); // ESC
            escpos.write(0x74); // t
            escpos.write(latinicaKodnaStrana);  // latinicna kodna strana stampaca

            //Definisanje formata datuma
            SimpleDateFormat DF = new SimpleDateFormat("dd/MM/yyyy");
            DF.format(voZaglavlje.getDatum());
            SimpleDateFormat DTF = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat STF = new SimpleDateFormat("HH:mm");
            // The date and time at the bottom of the slip come from the controller's current date.
            datumst = DTF.format(MpKasaTranDetaljController.getCurrentJavaSqlDate());
            timest = STF.format(MpKasaTranDetaljController.getCurrentJavaSqlDate());

            //Skraćenje naziva firme na stampi u zaglavlju fiskalnog isecka
            if (mestoProdaje.length() > 45) {
                // The field itself is shortened and stays that way until parametriZaPoresku
                // reloads it.
                mestoProdaje = mestoProdaje.substring(0, 45);
            }

            //  ************** Z a g l a v l j e   I s e c k a  **************
            escpos.setStyle(styleBold);
            String StampaR = mestoProdaje;
            // kodnaStrana 0 to 4 picks the text writer; any other value prints nothing for this
            // line.
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }

            //Adresa  prodaje u zaglavlju
            escpos.setStyle(style);
            StampaR = adresaProdaje;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            StampaR = opstinaProdaje;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            escpos.writeLF(crta);

            //  ************** Naslov isecka *************
            escpos.setStyle(styleBold);
            String ps = "PLAĆANJE KARTICOM";
            StampaR = ps;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            escpos.writeLF(crta);
            escpos.setStyle(style);

            //Načitavanje podataka iz odgovora
            String strCardNumber= (String) transactionData.get("CardNumber");
            String strTransactionType= (String) transactionData.get("TransactionType");
            String strTransactionNumber= (String) transactionData.get("TransactionNumber");
            Long longTransactionAmount1= (Long) transactionData.get("TransactionAmount1");
            String strCompanyName= (String) transactionData.get("CompanyName");
            String strdisplayMessage= (String) transactionData.get("displayMessage");
            String strTransactionTimestem= (String) transactionData.get("TransactionTime");
            String strCardholderName= (String) transactionData.get("CardholderName");

            //Ispis atributa odgovora na POS terminal
            escpos.setStyle(styleLevo);
            // Type 01 prints as a sale label, and any other type prints its raw code.
            if(strTransactionType.equals("01")) {
                escpos.writeLF("Tip transakcije.....PPRODAJA");
            }
            else  escpos.writeLF("Tip transakcije....." + strTransactionType);

            escpos.writeLF("Broj transakcije...." + strTransactionNumber);
            escpos.writeLF("CompanyName........." + strCompanyName);
            escpos.writeLF("Display Message....." + strdisplayMessage);
            String strVreme = strTransactionTimestem;
            // Example: 143005 becomes 14:30:05. The time needs at least six characters.
            strVreme = strVreme.substring(0, 2) + ":" + strVreme.substring(2, 4) + ":" + strVreme.substring(4, 6);
            escpos.writeLF("Transaction_time...." + strVreme);

            //Formatiranje tip stringa u dva decimalna broja
            longTransactionAmount1.toString();
            String strVrednostTerminal = longTransactionAmount1.toString();
            int intDuzina = strVrednostTerminal.length();
            // Example: 123450 splits into 1234 and 50, giving 1234.50.
            String strCeoDeo = strVrednostTerminal.substring(0, intDuzina - 2);
            String strDecDeo = strVrednostTerminal.substring(intDuzina - 2);
            String FormatLong = strCeoDeo + "." + strDecDeo;

            double myDouble = Double.parseDouble(FormatLong);
            System.out.println(myDouble);

            // new BigDecimal(double) carries the binary value of the double. %,18.2f rounds it
            // back to two decimals with the default locale's grouping, for example 1,234.50 in an
            // English locale, and trim drops the padding.
            BigDecimal bdIznos = new BigDecimal(myDouble);
            System.out.println(bdIznos);
            String kartica = String.format("%,18.2f", bdIznos);
            kartica = kartica.trim();
            escpos.setStyle(styleBoldLeft);
            escpos.writeLF("Transaction amount.." + kartica);
            escpos.setStyle(styleLevo);
            StampaR = "Cardholder_name....." + strCardholderName;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            escpos.setStyle(style);
            escpos.writeLF(crta);
            escpos.setStyle(style);

            // Copy type 1 carries the text asking to charge the cardholder's account and the
            // merchant label; any other value prints the customer copy.
            if (vrstaStampe == 1) {
                StampaR = "Teretite moj račun za navedeni izznos";
                switch(kodnaStrana){
                    case 0: printStringCp855(escpos, StampaR); break;
                    case 1: printStringCp1251 (escpos, StampaR); break;
                    case 2: printStringCp1251Birch (escpos, StampaR); break;
                    case 3: printStringCP1251CP (escpos, StampaR); break;
                    case 4: printStringCP866 (escpos, StampaR); break;
                }
                escpos.writeLF("Hvala");
                StampaR = "Molimo sačuvajte račun";
                switch(kodnaStrana){
                    case 0: printStringCp855(escpos, StampaR); break;
                    case 1: printStringCp1251 (escpos, StampaR); break;
                    case 2: printStringCp1251Birch (escpos, StampaR); break;
                    case 3: printStringCP1251CP (escpos, StampaR); break;
                    case 4: printStringCP866 (escpos, StampaR); break;
                }
                escpos.writeLF("Kopija za akceptanta");

            } else {
                escpos.writeLF("Hvala");
                StampaR = "Molimo sačekajte račun";
                switch(kodnaStrana){
                    case 0: printStringCp855(escpos, StampaR); break;
                    case 1: printStringCp1251 (escpos, StampaR); break;
                    case 2: printStringCp1251Birch (escpos, StampaR); break;
                    case 3: printStringCP1251CP (escpos, StampaR); break;
                    case 4: printStringCP866 (escpos, StampaR); break;
                }
                escpos.writeLF("Kopija za korisnika");
            }

            // *************************************************************
            //****************           S T A M P A          **************
            // *************************************************************
            escpos.writeLF(crta);
            escpos.writeLF(datumst + "  " + timest);
            // Four blank lines before a full cut.
            escpos.feed(4);
            escpos.cut(EscPos.CutMode.FULL);
            } finally {
                escpos.close();
            }

        } catch (java.io.IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
