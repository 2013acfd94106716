/*
 * Builds the whole point-of-sale panel. The sales tab has a header form for sales point, shift,
 * date and cashier, a receipt grid with a receipt form, and an item entry form with its item grid
 * and a running total. Review tabs cover receipts, customers, sold articles and stock. The
 * constructor sets up OpenSwing client settings, creates every control in initComponents, binds
 * each form and grid to its controller, and finally, on the event thread, puts the header forms
 * into insert mode and starts a new receipt. Controllers reach the controls through the public
 * getters and push sales-point settings in through the setters.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ObjektReferentCenovnikComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.ProdajnaMestaReferentComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.SubjektReferentComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.TipRacunaComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.TipTransakcijeComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.KasirLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaTranGridVO;
import org.zaltefen.lastampkasa.VOObjekti.KasaDokOpisVO;
import org.zaltefen.lastampkasa.sifarnici.avans.AvansStavkeFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DateTimeColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/** Prodaja na kasi: zaglavlje (prodajno mesto, smena, datum, kasir), racuni, stavke, naplata i pregledi. */
public class MpKasaFrame extends javax.swing.JPanel {

    /**
     * Taken once when the panel is built and shared by lookup, opis and postoji. Both lookup and
     * postoji end every read with a commit on this connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * These are created in jBinit only after initComponents, because the forms and grids they are
     * bound to must already exist. Each one receives this panel.
     */
    private KasaMpZaglavljeFrameController zaglavljeController = null;
    private MpKasaDokGridController dokGridController = null;
    private MpKasaDokDetaljController dokDetaljController = null;
    private MpKasaTranGridController tranGridController = null;
    private MpKasaTranDetaljController tranDetaljController = null;
    /**
     * Sales-point settings that other code pushes in through the setters at the bottom. Until then
     * they keep the Java defaults of 0, false or null.
     */
    private int dozvoljenaCena, dozvoljenPopust, nacinKolicina, radiVan;
    private boolean otvorenaCena, otvorenPopust;
    private String maskaTezinskiKod, maskaKomadniKod;

    public MpKasaFrame() {
        jBinit();
    }

    private void jBinit() {
        // Maps each language code to its resource file. The XML factory built from this map serves
        // the texts, and the language is then fixed to SR.
        Hashtable<String, String> xmlFiles = new Hashtable<>();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // The new ClientSettings becomes the instance that getInstance returns on the next line,
        // so it must be constructed before that call.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable<String, Domain>());
        ClientSettings.getInstance().setLanguage("SR");
        // Every form, grid and combo is created here. The wiring below dereferences those fields,
        // so this call must come before it.
        initComponents();

        zaglavljeController = new KasaMpZaglavljeFrameController(this);
        formZaglavljePanel.setFormController(zaglavljeController);
        dokGridController = new MpKasaDokGridController(this);
        veziGrid(gridDokStavke, dokGridController);
        dokDetaljController = new MpKasaDokDetaljController(this);
        formDokStavke.setFormController(dokDetaljController);
        // The description form always loads for the receipt that formDokStavke currently holds.
        // formDokStavke must therefore have a value object before formOpis is reloaded.
        formOpis.setFormController(new FormController() {
            @Override
            public Response loadData(Class valueObjectClass) {
                return opis(((MpKasaDokDetaljVO) formDokStavke.getVOModel().getValueObject()).getKasaDokId());
            }
        });
        tranGridController = new MpKasaTranGridController(this);
        veziGrid(gridTranStavke, tranGridController);
        tranDetaljController = new MpKasaTranDetaljController(this);
        formTranStavke.setFormController(tranDetaljController);
        // Bottom rows are totals computed from the rows already loaded in each grid rather than
        // from a query. See zbirRacuna and zbirStavki.
        gridDokStavke.setBottomGridDataLocator(this::zbirRacuna);
        gridTranStavke.setBottomGridDataLocator(this::zbirStavki);

        formZaglavljeRacuniPanel.setFormController(new KasaMpRacuniZaglavljeFrameController(this));
        veziGrid(gridPrikazRacuna, new PrikazRacunaGridController(this));
        veziGrid(gridPrikazRacunaFiskal, new PrikazRacunaFiskalGridController(this));
        // Held in a local variable so that the button columns below call the same controller
        // instance that serves the grid's data.
        PrikazRacunaFiskalizacijaGridController fiskalizacija = new PrikazRacunaFiskalizacijaGridController(this);
        veziGrid(gridPrikazRacunaFiskalizacija, fiskalizacija);
        // Button columns are added after veziGrid has run, so they follow every column that grid()
        // created for this grid.
        dugmeKolona(gridPrikazRacunaFiskalizacija, "prikaziPlacanje", "Plaćanje", e -> fiskalizacija.prikaziNacinPlacanja());
        dugmeKolona(gridPrikazRacunaFiskalizacija, "refundacija", "Refundacija", e -> fiskalizacija.kopirajRacunFiskalizacija());
        veziGrid(gridPrikazRacunaKupci, new PrikazRacunaKupciGridController(this));
        // Same pattern as the fiscalisation grid: one controller instance both supplies the rows
        // and handles the Plaćanje button.
        PrikazSpecifikacijePlacanjaGridController specifikacija = new PrikazSpecifikacijePlacanjaGridController(this);
        veziGrid(gridPrikazSpecifikacije, specifikacija);
        dugmeKolona(gridPrikazSpecifikacije, "prikaziPlacanje", "Plaćanje", e -> specifikacija.prikaziNacinPlacanja());
        formZaglavljePregledPartneriPanel.setFormController(new KasaMpPartneriZaglavljeFrameController(this));
        veziGrid(gridPrometKupaca, new PrikazPrometaKupacaGridController(this));
        veziGrid(gridRacuniKupca, new PrikazRacunaKupacGridController(this));
        veziGrid(gridArtikliKupca, new ProdajaKupacArtikliGridController(this));
        formZaglavljeProdajaArtikala.setFormController(new KasaMpArtikliZaglavljeFrameController(this));
        veziGrid(gridProdajaArtikala, new ProdajaArtikliGridController(this));
        veziGrid(gridProdajaArtikalaSuma, new ProdajaArtikliSumaGridController(this));
        formZaglavljeLager.setFormController(new KasaMpLagerZaglavljeFrameController(this));
        veziGrid(gridLager, new ProdajaLagerGridController(this));
        formZaglavljeLagerVise.setFormController(new KasaMpLagerViseZaglavljeFrameController(this));
        veziGrid(gridLagerVise, new ProdajaLagerViseGridController(this));

        // Deferred to the event thread until after construction. The six header forms switch to
        // INSERT so their filter controls are usable, the description form becomes read only, both
        // type combos are filled, and an empty receipt is started.
        SwingUtilities.invokeLater(() -> {
            for (Form f : new Form[]{formZaglavljePanel, formZaglavljeRacuniPanel, formZaglavljePregledPartneriPanel, formZaglavljeProdajaArtikala,
                formZaglavljeLager, formZaglavljeLagerVise}) {
                f.setMode(Consts.INSERT);
            }
            formOpis.setMode(Consts.READONLY);
            tipracunacomboBoxVOControl.reloadItems();
            tiptransakcijecomboBoxVOControl.reloadItems();
            tranDetaljController.noviRacun();
        });
    }

    /**
     * The controller also serves as the data source, so every controller passed here must
     * implement GridDataLocator or the cast throws ClassCastException. With auto-load off, a grid
     * stays empty until it is reloaded explicitly.
     */
    private void veziGrid(GridControl grid, GridController controller) {
        grid.setController(controller);
        grid.setGridDataLocator((GridDataLocator) controller);
        grid.setAutoLoadData(false);
    }

    private void initComponents() {
        formZaglavljePanel = forma("KasaZaglavljeVO");
        // Rows for this combo come from prodajnaMesta, which selects every attribute listed in
        // PRODAJNO_MESTO for the current user.
        comboProdajnaMesta = combo(new ItemsDataLocator() {
            @Override
            public Response loadData(Class valueObjectType) {
                return prodajnaMesta();
            }
        }, "KasaZaglavljeVO", "prodajnaMestaId", "prodajnaMestaNaziv");
        // Linking every PRODAJNO_MESTO attribute copies the whole chosen row into KasaZaglavljeVO.
        // Choosing a sales point therefore also fills the device, scale, printer, path and fiscal
        // fields that the header form does not display.
        for (String atribut : PRODAJNO_MESTO[0]) {
            comboProdajnaMesta.addCombo2ParentLink(atribut, atribut);
        }
        // The current value of the sales-point combo is bound as the query parameter, so the list
        // holds only the cashiers of the chosen sales point, ordered by kasir_id.
        comboKasir = combo(new ItemsDataLocator() {
            @Override
            public Response loadData(Class valueObjectType) {
                return lookup(KasirLookupVO.class, "SELECT kasir.kasir_id, kasir.prodajna_mesta_id, kasir.naziv FROM kasir WHERE kasir.prodajna_mesta_id = ? ORDER BY kasir.kasir_id",
                        new String[]{"kasirId", "kasir.kasir_id", "prodajnaMestaId", "kasir.prodajna_mesta_id", "nazivKasira", "kasir.naziv"},
                        comboProdajnaMesta.getValue());
            }
        }, "KasirLookupVO", "kasirId", "nazivKasira", "kasirId", "nazivKasira");
        // Shift is built with 0 decimals and stays editable, because broj disables any field that
        // has decimals.
        polja(formZaglavljePanel, "Prodajno mesto", comboProdajnaMesta, "Smena", broj("smena", 0), "Datum", datum("datum"), "Kasir", comboKasir);

        // Each column spec has the form atribut|title|type|width and is parsed by grid(). The
        // kasaDokId column is the value izabraniRacun reads from the selected row.
        gridDokStavke = grid("MpKasaDokGridVO", "kasaDokBr|Račun|I|55", "vremeRacuna|Vreme|V|120", "iznosRacuna|Iznos|D|85", "iznosUplata|Uplata|D|85",
                "firma|Firma|C|40", "fiskal|Fiskal|C|40", "tipRacunaMpId|Tip|I|35", "kasaDokId|Id|I|50");
        gridTranStavke = grid("MpKasaTranGridVO", "sifraKod|Šifra|T|70", "naziv|Naziv artikla|T|230", "kolicina|Količina|D|70", "cena|Cena|D|75",
                "popust|Popust %|D|65", "cenaStavka|Cena stavke|D|80", "vrednostStavka|Vrednost|D|90");
        ((Column) gridTranStavke.getColumnContainer().getComponent(2)).setEditableOnEdit(true);
        popustGrid = (DecimalColumn) gridTranStavke.getColumnContainer().getComponent(4);
        popustGrid.setEditableOnEdit(true);

        formDokStavke = forma("MpKasaDokDetaljVO");
        sifraPartner = tekst("partneriSifra", true);
        // Enter looks up the typed partner code. F3 opens a search and passes an empty string when
        // the field text is null. Both keys act only while the receipt form is in EDIT mode.
        sifraPartner.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && formDokStavke.getMode() == Consts.EDIT) {
                    dokDetaljController.unesenaSifraPartnera(null, sifraPartner.getText());
                } else if (evt.getKeyCode() == KeyEvent.VK_F3 && formDokStavke.getMode() == Consts.EDIT) {
                    dokDetaljController.traziSifruPartnera(sifraPartner.getText() == null ? "" : sifraPartner.getText());
                }
            }
        });
        // Reference number and date are editable in both insert and edit mode, unlike the fiscal
        // number shown below as read-only text.
        refBrojDokPoreska = tekst("refBrojDokPoreska", true);
        refDatDokPoreska = tekst("refDatDokPoreska", true);
        TipRacunaComboDataLocator tipRacuna = new TipRacunaComboDataLocator();
        // The links tipRacunaMpId, sifra and naziv copy the chosen row's values into the receipt
        // value object under those names.
        tipracunacomboBoxVOControl = combo(tipRacuna, "TipRacunaLookupVO", "tipRacunaMpId", "naziv", "tipRacunaMpId", "sifra", "naziv");
        tiptransakcijecomboBoxVOControl = combo(new TipTransakcijeComboDataLocator(), "TipTransakcijeLookupVO", "tipTransakcijeMpId", "nazivTransakcije",
                "tipTransakcijeMpId", "sifraTransakcije", "nazivTransakcije");
        // Thirteen label/control pairs produce five rows of three pairs, with the last row holding
        // one pair. The amount, payment and change fields use 2 decimals and are therefore read
        // only.
        polja(formDokStavke, "Kupac (F3)", sifraPartner, "Naziv", tekst("partneriNaziv", false), "Mesto", tekst("partneriMesto", false),
                "Datum", datum("datumDokumenta"), "Iznos računa", broj("iznosRacuna", 2), "Uplata", broj("iznosUplata", 2), "Kusur", broj("kusur", 2),
                "Tip računa", tipracunacomboBoxVOControl, "Tip transakcije", tiptransakcijecomboBoxVOControl, "Broj fiskalnog", tekst("brojDokPoreska", false),
                "Ref. broj", refBrojDokPoreska, "Ref. datum", refDatDokPoreska);
        // The description form shows only the verification URL from the receipt's kasa_dok_opis
        // row.
        formOpis = forma("KasaDokOpisVO");
        polja(formOpis, "Verifikacija", tekst("vrednostUrl", false));

        formTranStavke = forma("MpKasaTranDetaljVO");
        sifraArtikla = tekst("sifraArtikla", true);
        // The code can be typed while a new item is being added but cannot be changed once an item
        // is being edited.
        sifraArtikla.setEnabledOnEdit(false);
        kolicina = broj("kolicina", 3);
        cena = broj("cena", 2);
        popust = broj("popust", 2);
        // broj disables fields with decimals, so quantity, price and discount are switched back on
        // here for both modes.
        for (BoundControl c : new BoundControl[]{kolicina, cena, popust}) {
            c.setEnabledOnInsert(true);
            c.setEnabledOnEdit(true);
            c.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    // Enter saves the item form. invokeLater runs the save only after the current
                    // key event has been fully handled.
                    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                        SwingUtilities.invokeLater(() -> formTranStavke.save());
                    }
                }
            });
        }
        polja(formTranStavke, "Šifra / bar kod", sifraArtikla, "Artikal", tekst("nazivArtikla", false), "JM", tekst("jmerArtikla", false),
                "Količina", kolicina, "Cena", cena, "Popust %", popust);

        // The large figure is the item grid total, rewritten by zbirStavki each time the bottom
        // row is computed.
        labelaVrednost = new LabelControl();
        labelaVrednost.setText("0.00");
        labelaVrednost.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        labelaVrednost.setHorizontalAlignment(SwingConstants.RIGHT);
        // The item form gets only a save button, while the receipt form gets edit, save and
        // reload, placed in the row above it.
        SaveButton saveTran = new SaveButton();
        formTranStavke.setSaveButton(saveTran);
        EditButton editDok = new EditButton();
        SaveButton saveDok = new SaveButton();
        ReloadButton reloadDok = new ReloadButton();
        formDokStavke.setEditButton(editDok);
        formDokStavke.setSaveButton(saveDok);
        formDokStavke.setReloadButton(reloadDok);

        JPanel levo = new JPanel(new BorderLayout());
        // The receipt grid toolbar has delete in addition to reload, export, filter and
        // navigation.
        levo.add(traka(gridDokStavke, 1), BorderLayout.NORTH);
        levo.add(gridDokStavke);
        levo.setPreferredSize(new java.awt.Dimension(430, 400));
        JPanel racun = new JPanel(new BorderLayout());
        racun.add(red(editDok, saveDok, reloadDok), BorderLayout.NORTH);
        racun.add(formDokStavke);
        racun.add(formOpis, BorderLayout.SOUTH);
        JPanel unos = new JPanel(new BorderLayout());
        unos.add(formTranStavke);
        unos.add(red(saveTran), BorderLayout.EAST);
        JPanel stavke = new JPanel(new BorderLayout());
        stavke.add(unos, BorderLayout.NORTH);
        stavke.add(gridTranStavke);
        JPanel dno = new JPanel(new BorderLayout());
        // The item grid toolbar also has edit and save, which match the quantity and discount
        // columns made editable on edit.
        dno.add(traka(gridTranStavke, 2));
        dno.add(labelaVrednost, BorderLayout.EAST);
        stavke.add(dno, BorderLayout.SOUTH);
        JPanel desno = new JPanel(new BorderLayout());
        desno.add(racun, BorderLayout.NORTH);
        desno.add(stavke);
        // Two rows of action buttons. Every action that needs a receipt uses izabraniRacun, which
        // gives 0 when no row of the receipt grid is selected.
        JPanel dugmad = new JPanel(new GridLayout(2, 0, 3, 3));
        dugmad.add(dugme("Novi račun", e -> tranDetaljController.noviRacun()));
        dugmad.add(dugme("Naplata", e -> tranDetaljController.zakljuciRacun()));
        // stampa builds a new printing helper from the current header value object on each click.
        dugmad.add(dugme("Ponovna štampa", e -> stampa().stampaFiskalnogRacunaPonovo(izabraniRacun())));
        dugmad.add(dugme("Kopija računa", e -> dokDetaljController.kopijaRacunaFiskalizacija(izabraniRacun())));
        dugmad.add(dugme("Refundacija", e -> dokDetaljController.refundacijaRacunaFiskalizacija(izabraniRacun())));
        // Same controller method as a copy, but called with the flag value 1.
        dugmad.add(dugme("Storno računa", e -> dokDetaljController.kopijaRacuna(izabraniRacun(), 1)));
        dugmad.add(dugme("Poslednji fiskalni", e -> stampa().stampaPosledjegFiskalnogRacuna(izabraniRacun())));
        dugmad.add(dugme("Test štampača", e -> stampa().stampaTestaStampaca(izabraniRacun())));
        dugmad.add(dugme("Predračun", e -> dokDetaljController.preuzmiPredracun()));
        dugmad.add(dugme("Avansni računi", e -> dokGridController.prikaziAvansneRacune()));
        // Opens the advance items screen for the selected receipt through PrikazSifarnikaDokument.
        dugmad.add(dugme("Stavke avansa", e -> new PrikazSifarnikaDokument().prikaziSifarnik(this, new AvansStavkeFrame(izabraniRacun()), "Stavke avansa")));
        dugmad.add(dugme("PDV diplomate", e -> dokGridController.anulirajPdvDiplomate()));
        JPanel prodaja = new JPanel(new BorderLayout());
        prodaja.add(formZaglavljePanel, BorderLayout.NORTH);
        prodaja.add(levo, BorderLayout.WEST);
        prodaja.add(desno);
        prodaja.add(dugmad, BorderLayout.SOUTH);

        // The receipts review header uses the same KasaRacunZaglavljeVO as the sold-articles
        // header. Its first date control is kept in a field so controllers can reach it through a
        // getter.
        formZaglavljeRacuniPanel = forma("KasaRacunZaglavljeVO");
        subjektRacuni = subjekt();
        prodajnaMestaRacuni = prodajnoMesto();
        prviDatumPregledaRacuna = datum("pocetniDatum");
        polja(formZaglavljeRacuniPanel, "Subjekt", subjektRacuni, "Prodajno mesto", prodajnaMestaRacuni, "", cek("selektovanoProdajnoMesto", "samo to mesto"),
                "Smena", broj("smena", 0), "", cek("selectovanaSmena", "samo ta smena"), "Od", prviDatumPregledaRacuna, "Do", datum("krajnjiDatum"));
        // Columns shared by the first three receipt grids. plus appends each grid's own extra
        // columns after them.
        String[] racuni = {"kasaDokBr|Račun|I|55", "datum|Datum|A|80", "vreme|Vreme|V|120", "iznosRacuna|Iznos|D|85", "iznosUplate|Uplata|D|85",
            "gotovina|Gotovina|D|80", "iznoscek|Ček|D|70", "iznoskartica|Kartica|D|70", "iznoskupac|Firma|D|70", "fiskal|Fiskal|I|40",
            "smena|Smena|I|40", "sifraPartnera|Kupac|T|60", "nazivReferenta|Referent|T|90", "kasaDokId|Id|I|50"};
        gridPrikazRacuna = grid("MpKasaDokPrikazGridVO", plus(racuni, "vaucher|Vaučer|D|70", "mobilni|Instant|D|70", "ostaloPlacanje|Ostalo|D|70",
                "ukupnoNaplata|Naplata|D|85"));
        // Three of the receipt grids share MpKasaDokPrikazGridVO and differ only in which columns
        // they show.
        gridPrikazRacunaFiskal = grid("MpKasaDokPrikazGridVO", plus(racuni, "kusur|Kusur|D|70", "iznosPopusta|Popust|D|70", "razlikaUplata|Razlika|D|70",
                "ponovoFiskalni|Ponovo|I|50", "stampanFiskalni|Štampan|V|120", "brojDokPoreska|Broj fiskalnog|T|160", "datDokPoreska|Datum fiskalnog|T|160"));
        gridPrikazRacunaFiskalizacija = grid("MpKasaDokPrikazGridVO", plus(racuni, "kusur|Kusur|D|70", "iznosPopusta|Popust|D|70",
                "brojDokPoreska|Broj fiskalnog|T|160", "datDokPoreska|Datum fiskalnog|T|160"));
        gridPrikazRacunaKupci = grid("MpKasaDokPrikazGridVO", "kasaDokBr|Račun|I|55", "datum|Datum|A|80", "vreme|Vreme|V|120", "iznosRacuna|Iznos|D|85",
                "iznosUplate|Uplata|D|85", "fiskal|Fiskal|I|40", "sifraPartnera|Kupac|T|60", "nazivPartnera|Naziv kupca|T|160", "mestoPartnera|Mesto|T|90",
                "opis|Prodajno mesto|T|100", "nazivReferenta|Referent|T|90", "kasaDokId|Id|I|50");
        gridPrikazSpecifikacije = grid("MpKasaDokPrikazGridVO", "kasaDokBr|Račun|I|55", "datum|Datum|A|80", "iznosRacuna|Iznos|D|85",
                "gotovina|Gotovina|D|80", "iznoscek|Ček|D|70", "iznoskartica|Kartica|D|70", "iznoskupac|Firma|D|70", "vaucher|Vaučer|D|70",
                "mobilni|Instant|D|70", "ostaloPlacanje|Ostalo|D|70", "iznosAvansa|Avans|D|70", "ukupnoNaplata|Naplata|D|85", "razlika|Razlika|C|50",
                "kasaDokId|Id|I|50");

        // The customers review header takes a subject and a typed customer code. Name and place
        // are read-only text.
        formZaglavljePregledPartneriPanel = forma("KasaPartnerZaglavljeVO");
        subjektPartneri = subjekt();
        unosSifrePartnera = tekst("sifraPartnera", true);
        polja(formZaglavljePregledPartneriPanel, "Subjekt", subjektPartneri, "Kupac", unosSifrePartnera, "Naziv", tekst("nazivPartnera", false),
                "Mesto", tekst("mestoPartnera", false), "Od", datum("pocetniDatum"), "Do", datum("krajnjiDatum"));
        gridPrometKupaca = grid("MpKasaPrometPartneriGridVO", "partneriSifra|Šifra|T|60", "kratakNaziv|Kupac|T|170", "partneriMesto|Mesto|T|90",
                "pibPartnera|PIB|T|90", "gotovina|Gotovina|D|80", "iznoscek|Ček|D|70", "iznoskartica|Kartica|D|70", "iznoskupac|Firma|D|70",
                "kusur|Kusur|D|70", "iznosRacuna|Iznos|D|85", "popust|Popust|D|70", "procPopust|Popust %|D|60");
        gridRacuniKupca = grid("MpKasaDokPrikazGridVO", "kasaDokBr|Račun|I|55", "datum|Datum|A|80", "vreme|Vreme|V|120", "iznosRacuna|Iznos|D|85",
                "gotovina|Gotovina|D|80", "iznoscek|Ček|D|70", "iznoskartica|Kartica|D|70", "iznoskupac|Firma|D|70", "iznosUplate|Uplata|D|85",
                "fiskal|Fiskal|I|40", "smena|Smena|I|40", "nazivProdajnogMesta|Prodajno mesto|T|100", "nazivReferenta|Referent|T|90", "kasaDokId|Id|I|50");
        gridArtikliKupca = grid("PartnerArtiklGridVO", "sifraArtikla|Šifra|T|60", "nazivArtikla|Artikal|T|200", "jmer|JM|T|40", "kolicina|Količina|D|70",
                "brutoCena|Bruto cena|D|80", "brutoVrednost|Bruto vrednost|D|90", "popust|Popust|D|70", "procPopust|Popust %|D|60",
                "cena|Cena|D|80", "vrednost|Vrednost|D|90");

        formZaglavljeProdajaArtikala = forma("KasaRacunZaglavljeVO");
        subjektArtikli = subjekt();
        prodajnaMestaArtikli = prodajnoMesto();
        prviDatumPregledaArtikala = datum("pocetniDatum");
        // A plain text field that is not bound to the form's value object. Controllers read it
        // through getFilterArtikla.
        filterArtikla = new JTextField(12);
        polja(formZaglavljeProdajaArtikala, "Subjekt", subjektArtikli, "Prodajno mesto", prodajnaMestaArtikli, "", cek("selektovanoProdajnoMesto", "samo to mesto"),
                "Smena", broj("smena", 0), "", cek("selectovanaSmena", "samo ta smena"), "Od", prviDatumPregledaArtikala, "Do", datum("krajnjiDatum"),
                "Artikal (šifra/naziv)", filterArtikla);
        // The same spec serves both grids. Each grid still gets its own column objects, because
        // grid() creates them anew for every call.
        String[] artikli = {"sifraArtikla|Šifra|T|60", "nazivArtikla|Artikal|T|220", "jmer|JM|T|40", "kolicina|Količina|D|80", "cena|Cena|D|80",
            "vrednost|Vrednost|D|90", "stopa|PDV %|D|50"};
        gridProdajaArtikala = grid("SvediArtiklGridVO", artikli);
        gridProdajaArtikalaSuma = grid("SvediArtiklGridVO", artikli);

        formZaglavljeLager = forma("LagerArtikalaZaglavljeVO");
        // The sales points offered on the stock tab come from a locator that is given the
        // logged-in user.
        ProdajnaMestaReferentComboDataLocator mestaLager = new ProdajnaMestaReferentComboDataLocator();
        mestaLager.setKorisnik(Konekcija.uzmiKorisnika());
        prodajnaMestaLager = combo(mestaLager, "ReferentiProdajnaMestaLookupVO", "prodajnaMestaId", "prodajnaMestaNaziv", "prodajnaMestaId", "prodajnaMestaNaziv");
        polja(formZaglavljeLager, "Prodajno mesto", prodajnaMestaLager);
        // grid() gives stanje 3 decimals, as it does kolicina. Both stock grids reuse this spec.
        String[] lager = {"sifraArtikla|Šifra|T|60", "nazivArtikla|Artikal|T|220", "jmer|JM|T|40", "stanje|Stanje|D|80", "cena|Cena|D|80",
            "vrednost|Vrednost|D|90", "stopa|PDV %|D|50", "barKod|Bar kod|T|110"};
        gridLager = grid("LagerArtikalaGridVO", lager);
        formZaglavljeLagerVise = forma("LagerArtikalaZaglavljeVO");
        // The objects combo is given the logged-in user as well, and links id, code and name into
        // the header.
        ObjektReferentCenovnikComboDataLocator objekti = new ObjektReferentCenovnikComboDataLocator();
        objekti.setKorisnik(Konekcija.uzmiKorisnika());
        objektiLagerVise = combo(objekti, "ObjektiLookupVO", "objektiId", "objektiNaziv", "objektiId", "objektiSifra", "objektiNaziv");
        polja(formZaglavljeLagerVise, "Objekat", objektiLagerVise);
        gridLagerVise = grid("LagerArtikalaGridVO", lager);

        // The sales tab comes first. Each review tab is built by pregled, with one sub-tab per
        // grid.
        jTabbedPaneProdaja = new JTabbedPane();
        jTabbedPaneProdaja.addTab("Prodaja", prodaja);
        jTabbedPaneProdaja.addTab("Računi", pregled(formZaglavljeRacuniPanel, "Računi", gridPrikazRacuna, "Fiskalni računi", gridPrikazRacunaFiskal,
                "Fiskalizacija", gridPrikazRacunaFiskalizacija, "Kupci", gridPrikazRacunaKupci, "Specifikacija plaćanja", gridPrikazSpecifikacije));
        jTabbedPaneProdaja.addTab("Kupci", pregled(formZaglavljePregledPartneriPanel, "Promet kupaca", gridPrometKupaca, "Računi kupca", gridRacuniKupca,
                "Artikli kupca", gridArtikliKupca));
        jTabbedPaneProdaja.addTab("Prodati artikli", pregled(formZaglavljeProdajaArtikala, "Po cenama", gridProdajaArtikala, "Ukupno", gridProdajaArtikalaSuma));
        jTabbedPaneProdaja.addTab("Lager", pregled(formZaglavljeLager, "Lager prodajnog mesta", gridLager));
        jTabbedPaneProdaja.addTab("Lager objekta", pregled(formZaglavljeLagerVise, "Lager objekta", gridLagerVise));
        setLayout(new BorderLayout());
        add(jTabbedPaneProdaja);
    }

    /**
     * Two parallel rows of 29 entries each: row 0 holds value-object attributes and row 1 holds
     * the SQL columns at the same index, so index 2 pairs cena with pm.cena. prodajnaMesta pairs
     * the rows by index and builds the select list from row 1, so both rows must keep the same
     * length and order.
     */
    private static final String[][] PRODAJNO_MESTO = {{"prodajnaMestaId", "prodajnaMestaNaziv", "cena", "popust", "objektiId", "nazivObjekta",
        "fiskalniUredjajiId", "nazivUredjaja", "oznakaVisa", "oznakaNiza", "oznakaOslobodjeno", "vageBarkodId", "nazivVage", "maskaTezina", "maskaKomada",
        "putanjaFiskalni", "putanjaPos", "portPos", "posStampaciId", "nazivStampaca", "nazivSubjekta", "prezimeReferenta", "imeReferenta", "funkcija",
        "statusBrisanja", "folderOut", "folderIn", "vpfrLpfr", "vrstaEsira"}, {"pm.prodajna_mesta_id", "pm.opis", "pm.cena", "pm.popust", "l.objekti_id",
        "o.naziv", "pm.fiskalni_uredjaji_id", "fu.naziv_uredjaja", "fu.oznaka_visa", "fu.oznaka_niza", "fu.oznaka_oslobodjeno", "pm.vage_barkod_id",
        "vb.naziv_vage", "vb.maska_tezina", "vb.maska_komada", "pm.putanja_fiskalni", "pm.putanja_pos", "pm.port_pos", "pm.pos_stampaci_id",
        "ps.naziv_stampaca", "s.kratak_naziv", "r.prezime", "r.ime", "fu.funkcija", "pm.status_brisanja", "pm.folder_out", "pm.folder_in",
        "pm.vpfr_lpfr", "pm.vrsta_esira"}};

    // prodajna mesta korisnika sa svim podacima zaglavlja kase (uredjaj, vaga, stampac, putanje)
    private Response prodajnaMesta() {
        // Interleaves the two rows into the attribute/column pairs that lookup expects. polja[0]
        // is prodajnaMestaId, polja[1] is pm.prodajna_mesta_id, and polja[2] is
        // prodajnaMestaNaziv.
        String[] polja = new String[PRODAJNO_MESTO[0].length * 2];
        for (int i = 0; i < PRODAJNO_MESTO[0].length; i++) {
            polja[2 * i] = PRODAJNO_MESTO[0][i];
            polja[2 * i + 1] = PRODAJNO_MESTO[1][i];
        }
        // The inner joins to referenti_prodajna_mesta and referenti keep only sales points linked
        // to the referent whose naziv equals the current user. The left joins keep a sales point
        // that has no location, object, device, scale or printer, leaving those columns null.
        return lookup(KasaZaglavljeVO.class, "SELECT " + String.join(", ", PRODAJNO_MESTO[1]) + " FROM prodajna_mesta pm "
                + "JOIN referenti_prodajna_mesta rp ON rp.prodajna_mesta_id = pm.prodajna_mesta_id JOIN referenti r ON r.referenti_id = rp.referenti_id "
                + "LEFT JOIN lokacije l ON l.lokacije_id = pm.lokacije_id LEFT JOIN objekti o ON o.objekti_id = l.objekti_id "
                + "LEFT JOIN profitni_centri pc ON pc.profitni_centri_id = o.profitni_centri_id LEFT JOIN subjekti s ON s.subjekti_id = pc.subjekti_id "
                + "LEFT JOIN fiskalni_uredjaji fu ON fu.fiskalni_uredjaji_id = pm.fiskalni_uredjaji_id "
                + "LEFT JOIN vage_barkod vb ON vb.vage_barkod_id = pm.vage_barkod_id LEFT JOIN pos_stampaci ps ON ps.pos_stampaci_id = pm.pos_stampaci_id "
                + "WHERE r.naziv = ? ORDER BY pm.sifra_pm", polja, Konekcija.uzmiKorisnika());
    }

    /**
     * polja alternates attribute and column names and must have even length. The values bind to
     * the ? placeholders in order.
     */
    private Response lookup(Class klasa, String sql, String[] polja, Object... vrednosti) {
        Map attribute2dbField = new HashMap();
        for (int i = 0; i < polja.length; i += 2) {
            attribute2dbField.put(polja[i], polja[i + 1]);
        }
        try {
            // The query runs with an empty GridParams. The commit in finally runs even when the
            // query throws.
            return QueryUtil.getQuery(conn, sql, new ArrayList(Arrays.asList(vrednosti)), attribute2dbField, klasa, "Y", "N",
                    new GridParams(0, 0, new HashMap(), new ArrayList(), new ArrayList(), new HashMap()), false);
        } finally {
            commit();
        }
    }

    private Response opis(int kasaDokId) {
        // Maps the six kasa_dok_opis columns to KasaDokOpisVO attributes. Unlike lookup, this
        // method does not commit afterwards.
        return QueryUtil.getQuery(conn, "SELECT kasa_dok_opis_id, kasa_dok_id, partneri_id, nacin_placanja, vrednost_url, opis FROM kasa_dok_opis WHERE kasa_dok_id = ?",
                new ArrayList(Arrays.asList(kasaDokId)), new HashMap(Map.of("kasaDokOpisId", "kasa_dok_opis_id", "kasaDokId", "kasa_dok_id",
                        "partneriId", "partneri_id", "nacinPlacanja", "nacin_placanja", "vrednostUrl", "vrednost_url", "opis", "opis")),
                KasaDokOpisVO.class, "Y", "N", false);
    }

    /**
     * Sums receipt amount and payment over every loaded row, counting null as zero, so rows of
     * 100.00 and null give 100.00. The grid parameters are ignored.
     */
    private Response zbirRacuna(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        MpKasaDokGridVO zbir = new MpKasaDokGridVO();
        zbir.setIznosRacuna(BigDecimal.ZERO);
        zbir.setIznosUplata(BigDecimal.ZERO);
        for (int i = 0; i < gridDokStavke.getVOListTableModel().getRowCount(); i++) {
            MpKasaDokGridVO vo = (MpKasaDokGridVO) gridDokStavke.getVOListTableModel().getObjectForRow(i);
            zbir.setIznosRacuna(zbir.getIznosRacuna().add(vo.getIznosRacuna() == null ? BigDecimal.ZERO : vo.getIznosRacuna()));
            zbir.setIznosUplata(zbir.getIznosUplata().add(vo.getIznosUplata() == null ? BigDecimal.ZERO : vo.getIznosUplata()));
        }
        // Returns the totals as a one-row list with no more rows to fetch.
        return new VOListResponse(new ArrayList(Arrays.asList(zbir)), false, 1);
    }

    /**
     * Besides returning the one-row total, this rewrites labelaVrednost rounded HALF_UP to 2
     * places, so a total of 12.345 shows as 12.35.
     */
    private Response zbirStavki(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
        MpKasaTranGridVO zbir = new MpKasaTranGridVO();
        BigDecimal ukupno = BigDecimal.ZERO;
        for (int i = 0; i < gridTranStavke.getVOListTableModel().getRowCount(); i++) {
            BigDecimal v = ((MpKasaTranGridVO) gridTranStavke.getVOListTableModel().getObjectForRow(i)).getVrednostStavka();
            ukupno = ukupno.add(v == null ? BigDecimal.ZERO : v);
        }
        zbir.setNaziv("Ukupno");
        zbir.setVrednostStavka(ukupno);
        labelaVrednost.setText(ukupno.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return new VOListResponse(new ArrayList(Arrays.asList(zbir)), false, 1);
    }

    // ---- delovi ekrana ----------------------------------------------------------------------

    private static Form forma(String vo) {
        Form f = new Form();
        // Only the simple class name is passed in; every value object lives in the VOObjekti
        // package. GridBagLayout is needed because polja adds controls with GridBagConstraints.
        f.setVOClassName("org.zaltefen.lastampkasa.VOObjekti." + vo);
        f.setLayout(new GridBagLayout());
        return f;
    }

    /** Parovi labela, kontrola, po tri para u redu. */
    private static void polja(Form f, Object... labelaKontrola) {
        // Entries alternate label text and component, so the array must have even length. Since i
        // steps by 2, x = i % 6 is 0, 2 or 4, and y = i / 6 starts a new row every three pairs.
        // For i = 8, x = 2 and y = 1, so the fifth pair is the second pair on the second row.
        for (int i = 0; i < labelaKontrola.length; i += 2) {
            LabelControl l = new LabelControl();
            l.setLabel((String) labelaKontrola[i]);
            int x = i % 6, y = i / 6;
            f.add(l, new GridBagConstraints(x, y, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 6, 2, 2), 0, 0));
            // The control sits at x + 1. Only control columns get horizontal weight and 40 pixels
            // of internal padding, so extra width goes to controls rather than labels.
            f.add((Component) labelaKontrola[i + 1], new GridBagConstraints(x + 1, y, 1, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 40, 0));
        }
    }

    private static TextControl tekst(String atribut, boolean unos) {
        // unos sets the same editability for insert and edit mode.
        TextControl t = new TextControl();
        t.setAttributeName(atribut);
        t.setEnabledOnInsert(unos);
        t.setEnabledOnEdit(unos);
        return t;
    }

    private static NumericControl broj(String atribut, int decimale) {
        // Only whole-number fields are editable by default. A field with decimals stays read only
        // unless it is switched on again, as done for quantity, price and discount.
        NumericControl n = new NumericControl();
        n.setAttributeName(atribut);
        n.setDecimals(decimale);
        n.setEnabledOnEdit(decimale == 0);
        n.setEnabledOnInsert(decimale == 0);
        return n;
    }

    private static DateControl datum(String atribut) {
        DateControl d = new DateControl();
        d.setAttributeName(atribut);
        return d;
    }

    private static CheckBoxControl cek(String atribut, String tekst) {
        CheckBoxControl c = new CheckBoxControl();
        c.setAttributeName(atribut);
        c.setText(tekst);
        return c;
    }

    /** Lookup combo: linkovi su atributi koje izbor prepisuje u isti atribut vrednosnog objekta forme. */
    private static ComboBoxVOControl combo(ItemsDataLocator locator, String vo, String atribut, String vidljiva, String... linkovi) {
        // Only the vidljiva column appears in the drop-down list. Each link copies the chosen
        // row's attribute into the form attribute of the same name.
        ComboBoxVOControl c = new ComboBoxVOControl();
        c.setAttributeName(atribut);
        c.setComboDataLocator(locator);
        c.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti." + vo);
        c.setAllColumnVisible(false);
        c.setVisibleColumn(vidljiva, true);
        for (String link : linkovi) {
            c.addCombo2ParentLink(link, link);
        }
        return c;
    }

    private ComboBoxVOControl subjekt() {
        // The subjects offered come from a locator given the logged-in user. Choosing one links
        // id, code, short name and place into the form.
        SubjektReferentComboDataLocator l = new SubjektReferentComboDataLocator();
        l.setKorisnik(Konekcija.uzmiKorisnika());
        return combo(l, "SubjektiLookupVO", "subjektiId", "kratakNaziv", "subjektiId", "subjektiSifra", "kratakNaziv", "mesto");
    }

    private ComboBoxVOControl prodajnoMesto() {
        // Same as subjekt, but for sales points: id, code and name are linked into the form.
        ProdajnaMestaReferentComboDataLocator l = new ProdajnaMestaReferentComboDataLocator();
        l.setKorisnik(Konekcija.uzmiKorisnika());
        return combo(l, "ReferentiProdajnaMestaLookupVO", "prodajnaMestaId", "prodajnaMestaNaziv", "prodajnaMestaId", "prodajnaMestaSifra", "prodajnaMestaNaziv");
    }

    /** Grid sa kolonama "atribut|naslov|vrsta|sirina" (vrsta: T tekst, I ceo broj, D decimalni, A datum, V vreme, C da/ne). */
    private static GridControl grid(String vo, String... kolone) {
        // The spec is split on | (escaped, because split takes a regex). I, D, A, V and C each
        // pick a column class, and anything else, including T, becomes a text column. The width
        // must parse as an int, or parseInt throws. For example, kolicina|Količina|D|70 gives a
        // DecimalColumn with 3 decimals and width 70, as stanje does; other decimal columns get 2.
        GridControl g = new GridControl();
        g.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti." + vo);
        g.setRowHeight(22);
        for (String opis : kolone) {
            String[] d = opis.split("\\|");
            Column k = switch (d[2]) {
                case "I" -> new IntegerColumn();
                case "D" -> new DecimalColumn();
                case "A" -> new DateColumn();
                case "V" -> new DateTimeColumn();
                case "C" -> new CheckBoxColumn();
                default -> new TextColumn();
            };
            if (k instanceof DecimalColumn) {
                ((DecimalColumn) k).setDecimals(d[0].equals("kolicina") || d[0].equals("stanje") ? 3 : 2);
            }
            k.setColumnName(d[0]);
            k.setHeaderColumnName(d[1]);
            k.setPreferredWidth(Integer.parseInt(d[3]));
            k.setColumnSortable(true);
            k.setColumnFilterable(true);
            g.getColumnContainer().add(k);
        }
        return g;
    }

    private static String[] plus(String[] a, String... b) {
        // Returns a new array with b appended after a. Neither input array is changed.
        String[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static void dugmeKolona(GridControl g, String atribut, String naslov, java.awt.event.ActionListener akcija) {
        // Enabled in read-only mode so the button responds while the grid is not being edited. It
        // is placed after the grid's existing columns.
        ButtonColumn k = new ButtonColumn();
        k.setColumnName(atribut);
        k.setHeaderColumnName(naslov);
        k.setEnableInReadOnlyMode(true);
        k.setPreferredWidth(80);
        k.addActionListener(akcija);
        g.getColumnContainer().add(k);
    }

    /** Dugmad grida: osvezi, izvoz, filter i navigacija; izmene 1 dodaje brisanje, 2 jos izmenu i snimanje. */
    private static JPanel traka(GridControl g, int izmene) {
        // Buttons are inserted at the front. izmene 1 gives delete, reload, export, filter,
        // navigation. izmene 2 gives edit, save, delete, reload, export, filter, navigation.
        // izmene 0 adds nothing.
        ReloadButton reload = new ReloadButton();
        ExportButton export = new ExportButton();
        FilterButton filter = new FilterButton();
        NavigatorBar nav = new NavigatorBar();
        g.setReloadButton(reload);
        g.setExportButton(export);
        g.setFilterButton(filter);
        g.setNavBar(nav);
        JPanel p = red(reload, export, filter, nav);
        if (izmene > 0) {
            DeleteButton delete = new DeleteButton();
            g.setDeleteButton(delete);
            p.add(delete, 0);
        }
        if (izmene > 1) {
            EditButton edit = new EditButton();
            SaveButton save = new SaveButton();
            g.setEditButton(edit);
            g.setSaveButton(save);
            p.add(edit, 0);
            p.add(save, 1);
        }
        return p;
    }

    private static JPanel red(Component... komponente) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        for (Component c : komponente) {
            p.add(c);
        }
        return p;
    }

    private static JButton dugme(String tekst, java.awt.event.ActionListener akcija) {
        JButton b = new JButton(tekst);
        b.addActionListener(akcija);
        return b;
    }

    /** Kartica pregleda: zaglavlje, pa za svaki grid njegova dugmad i grid (vise gridova u podkarticama). */
    private static JPanel pregled(Form zaglavlje, Object... nazivGrid) {
        // Arguments alternate tab title and grid. Each grid gets a toolbar without edit buttons
        // (traka with 0), placed above it in its own sub-tab.
        JPanel p = new JPanel(new BorderLayout());
        p.add(zaglavlje, BorderLayout.NORTH);
        JTabbedPane kartice = new JTabbedPane();
        for (int i = 0; i < nazivGrid.length; i += 2) {
            JPanel g = new JPanel(new BorderLayout());
            g.add(traka((GridControl) nazivGrid[i + 1], 0), BorderLayout.NORTH);
            g.add((GridControl) nazivGrid[i + 1]);
            kartice.addTab((String) nazivGrid[i], g);
        }
        p.add(kartice);
        return p;
    }

    private StampaRacuna stampa() {
        // A new StampaRacuna is created on every call. It receives the header value object, the
        // selected receipt id, the item controller with its class, and the method names noviRacun
        // and prekidRacuna.
        return new StampaRacuna((KasaZaglavljeVO) formZaglavljePanel.getVOModel().getValueObject(), izabraniRacun(), tranDetaljController,
                MpKasaTranDetaljController.class, "noviRacun", "prekidRacuna");
    }

    private int izabraniRacun() {
        // getSelectedRow returns -1 when nothing is selected, which becomes 0. Otherwise the
        // method returns that row's kasaDokId.
        int row = gridDokStavke.getSelectedRow();
        return row == -1 ? 0 : ((MpKasaDokGridVO) gridDokStavke.getVOListTableModel().getObjectForRow(row)).getKasaDokId();
    }

    private void commit() {
        try {
            // A failed commit is only printed, so callers never learn that it failed.
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private boolean postoji(String sql, int kasaDokId) {
        // Returns true when the query finds at least one row. On SQLException it prints the error
        // and returns false, so an error looks the same as no row. The ResultSet closes with the
        // statement, and the commit in finally runs in every case.
        try (PreparedStatement stmt = conn.prepareStatement(sql)) {
            stmt.setInt(1, kasaDokId);
            ResultSet rset = stmt.executeQuery();
            return rset.next();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        } finally {
            commit();
        }
    }

    public boolean imaKasaDokOpis(int kasaDokId) {
        return postoji("SELECT 1 FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = ?", kasaDokId);
    }

    public boolean jesteFiskalni(int kasaDokId) {
        // True only for a receipt whose fiscal column equals 1.
        return postoji("SELECT 1 FROM kasa_dok WHERE kasa_dok.fiskal = 1 AND kasa_dok.kasa_dok_id = ?", kasaDokId);
    }

    // ---- pristup kontrolama i podesavanjima prodajnog mesta -----------------------------------

    public Form getFormZaglavljePanel() { return formZaglavljePanel; }
    /**
     * Controllers reach the panel's controls through these getters rather than through the fields.
     */
    public Form getFormDokStavke() { return formDokStavke; }
    public Form getFormOpis() { return formOpis; }
    public Form getFormTranStavke() { return formTranStavke; }
    public Form getFormZaglavljeRacuniPanel() { return formZaglavljeRacuniPanel; }
    public Form getFormZaglavljePregledPartneriPanel() { return formZaglavljePregledPartneriPanel; }
    public Form getFormZaglavljeProdajaArtikala() { return formZaglavljeProdajaArtikala; }
    public Form getFormZaglavljeLager() { return formZaglavljeLager; }
    public Form getFormZaglavljeLagerVise() { return formZaglavljeLagerVise; }
    public GridControl getGridDokStavke() { return gridDokStavke; }
    public GridControl getGridTranStavke() { return gridTranStavke; }
    public GridControl getGridPrikazRacunaFiskalizacija() { return gridPrikazRacunaFiskalizacija; }
    public GridControl getGridPrikazSpecifikacije() { return gridPrikazSpecifikacije; }
    public ComboBoxVOControl getProdajnaMesta() { return comboProdajnaMesta; }
    public ComboBoxVOControl getKasir() { return comboKasir; }
    public ComboBoxVOControl getProdajnaMestaRacuni() { return prodajnaMestaRacuni; }
    public ComboBoxVOControl getSubjektRacuni() { return subjektRacuni; }
    public ComboBoxVOControl getProdajnaMestaArtikli() { return prodajnaMestaArtikli; }
    public ComboBoxVOControl getSubjektArtikli() { return subjektArtikli; }
    public ComboBoxVOControl getSubjektPartneri() { return subjektPartneri; }
    public ComboBoxVOControl getProdajnaMestaLager() { return prodajnaMestaLager; }
    public ComboBoxVOControl getObjektiLagerVise() { return objektiLagerVise; }
    public ComboBoxVOControl getTipracunacomboBoxVOControl() { return tipracunacomboBoxVOControl; }
    public ComboBoxVOControl getTiptransakcijecomboBoxVOControl() { return tiptransakcijecomboBoxVOControl; }
    public NumericControl getCena() { return cena; }
    public NumericControl getPopust() { return popust; }
    public NumericControl getKolicina() { return kolicina; }
    public DecimalColumn getPopustGrid() { return popustGrid; }
    public LabelControl getLabelaVrednost() { return labelaVrednost; }
    public TextControl getSifraArtikla() { return sifraArtikla; }
    public TextControl getSifraPartner() { return sifraPartner; }
    public TextControl getUnosSifrePartnera() { return unosSifrePartnera; }
    public TextControl getRefBrojDokPoreska() { return refBrojDokPoreska; }
    public TextControl getRefDatDokPoreska() { return refDatDokPoreska; }
    public DateControl getPrviDatumPregledaRacuna() { return prviDatumPregledaRacuna; }
    public DateControl getPrviDatumPregledaArtikala() { return prviDatumPregledaArtikala; }
    public String getFilterArtikla() { return filterArtikla.getText(); }
    /**
     * Setters and getters for the sales-point settings declared near the top of the class.
     */
    public void setDozvoljenaCena(int dozvoljenaCena) { this.dozvoljenaCena = dozvoljenaCena; }
    public void setDozvoljenPopust(int dozvoljenPopust) { this.dozvoljenPopust = dozvoljenPopust; }
    public int getDozvoljenPopust() { return dozvoljenPopust; }
    public void setOtvorenaZatvorenaCena(boolean otvorena) { otvorenaCena = otvorena; }
    public void setOtvorenZatvorenPopust(boolean otvoren) { otvorenPopust = otvoren; }
    public void setMaskaTezinskiKod(String maska) { maskaTezinskiKod = maska; }
    public String getMaskaTezinskiKod() { return maskaTezinskiKod; }
    public void setMaskaKomadniKod(String maska) { maskaKomadniKod = maska; }
    public String getMaskaKomadniKod() { return maskaKomadniKod; }
    public void setNacinKolicina(int nacinKolicina) { this.nacinKolicina = nacinKolicina; }
    public int getNacinKolicina() { return nacinKolicina; }
    public void setRadiVan(int radiVan) { this.radiVan = radiVan; }
    public int getRadiVan() { return radiVan; }

    /**
     * Declared here but all assigned in initComponents, which the constructor runs before any of
     * them is read.
     */
    private JTabbedPane jTabbedPaneProdaja;
    private Form formZaglavljePanel, formDokStavke, formOpis, formTranStavke, formZaglavljeRacuniPanel, formZaglavljePregledPartneriPanel,
            formZaglavljeProdajaArtikala, formZaglavljeLager, formZaglavljeLagerVise;
    private GridControl gridDokStavke, gridTranStavke, gridPrikazRacuna, gridPrikazRacunaFiskal, gridPrikazRacunaFiskalizacija, gridPrikazRacunaKupci,
            gridPrikazSpecifikacije, gridPrometKupaca, gridRacuniKupca, gridArtikliKupca, gridProdajaArtikala, gridProdajaArtikalaSuma, gridLager, gridLagerVise;
    private ComboBoxVOControl comboProdajnaMesta, comboKasir, subjektRacuni, prodajnaMestaRacuni, subjektPartneri, subjektArtikli, prodajnaMestaArtikli,
            prodajnaMestaLager, objektiLagerVise, tipracunacomboBoxVOControl, tiptransakcijecomboBoxVOControl;
    private NumericControl kolicina, cena, popust;
    private DecimalColumn popustGrid;
    private LabelControl labelaVrednost;
    private TextControl sifraArtikla, sifraPartner, unosSifrePartnera, refBrojDokPoreska, refDatDokPoreska;
    private DateControl prviDatumPregledaRacuna, prviDatumPregledaArtikala;
    private JTextField filterArtikla;
}
