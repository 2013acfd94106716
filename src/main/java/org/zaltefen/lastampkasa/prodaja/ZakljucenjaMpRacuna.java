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

public class ZakljucenjaMpRacuna extends javax.swing.JPanel {

    ZakljucenjeMpRacunaFrameController formControler = null;

    private FormController controllerPoziv = null;
    private Class controllerKlasa;
    private String funkcijaNoviRacun;
    private String funkcijaPrekidRacuna;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idKasaDok;
    private int prodajnaMestaId;
    private int dozvoljenPopust;
    private boolean otvoriZatvoriPopust;
    private int radiVan;
    private boolean statusSlanja = true;
    private JPanel frame;
    private KasaZaglavljeVO voZaglavlje;
    private String mestoProdaje;
    private String adresaProdaje;
    private String opstinaProdaje;
    private String strStampacPos;
    private int velicinaFonta;
    private int velicina_rolne;
    private int vrstaFonta;
    private int kodnaStrana;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;
    private JButton fiskalizujracun;
    private Form formZakljucenje;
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
        jBinit();
    }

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

    TipRacunaComboDataLocator comboLocatorTipRacuna = null;
    TipTransakcijeComboDataLocator comboLocatorTipTransakcije = null;

    private void jBinit() {
        // inicijalizacija standardnih komponenti
        initComponents();

        // definisanje comba za tip racuna
        comboLocatorTipRacuna = new TipRacunaComboDataLocator();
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
        formZakljucenje.setFormController(formControler);
        formZakljucenje.setMode(2);          // forma u rezimu izmene

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                int tipRaqcuna = vratiTipRacuna(idKasaDok);
                int tipTran = vratiTipTransakcije(idKasaDok);
                formControler.srediPvdTabele();
                comboLocatorTipRacuna.setIdTipRacuna(tipRaqcuna);
                comboLocatorTipTransakcije.setTipTransakcije(tipTran);

                tipracunacomboBoxVOControl.reloadItems();
                if (tipracunacomboBoxVOControl.getRowCount() > 0) {
                    tipracunacomboBoxVOControl.setSelectedIndex(0);
                }
                tiptransakcijecomboBoxVOControl.reloadItems();
                if (tiptransakcijecomboBoxVOControl.getRowCount() > 0) {
                    tiptransakcijecomboBoxVOControl.setSelectedIndex(0);
                }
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

}
