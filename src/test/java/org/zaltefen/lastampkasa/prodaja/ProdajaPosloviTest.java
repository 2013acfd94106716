/*
 * Covers the selling screen's remaining actions against the same fiscal server, reusing
 * MpKasaFrameTest's static helpers for the event thread, key events and SQL. Each test makes its
 * own selling place and opens the screen through the menu. Dialogs that buttons open are reached
 * through uDijalogu, which either confirms them or moves their panel into a non-modal window the
 * test can work on. Results are checked in kasa_dok and related tables, in files a device writes,
 * or through a second database connection.
 */
package org.zaltefen.lastampkasa.prodaja;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.GlavniProzor;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PredracunGridVO;
import org.zaltefen.lastampkasa.prodaja.predracun.PredracunFrame;
import org.zaltefen.lastampkasa.sifarnici.avans.AvansStavkeFrame;
import static org.zaltefen.lastampkasa.prodaja.MpKasaFrameTest.*;

/** The selling screen's other jobs: card payment on the POS terminal, reprint / last / test fiscal receipt, pro-forma to receipt, advances, diplomat VAT. */
class ProdajaPosloviTest {

    /**
     * Set by otvori and by the LPFR test, and disposed by zatvori. uDijalogu owns its moved panels
     * by this window.
     */
    private JFrame prozor;

    /**
     * Same start as in MpKasaFrameTest; whichever class runs second gets the BindException.
     */
    @BeforeAll
    static void fiskalniProcesor() throws Exception {
        try {
            fiskalnistandin.FiskalniServer.main(new String[0]);
        } catch (BindException vecRadi) {
            // the stand-in already listens on its ports
        }
    }

    @AfterEach
    void zatvori() throws Exception {
        edt(() -> prozor.dispose());
    }

    @Test
    void placanjeKarticomNaPosTerminalu() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto("/tmp"));
        int id = prodaj(f, "1", "3");
        // F8 in the cash field pays the whole total by card on the place's POS terminal, without
        // typing any cash.
        taster(naplata(f).getGotovina(), null, KeyEvent.VK_F8);
        Object[] dok = red("SELECT iznoskartica, transaction_amount, transaction_number, display_message, fiskal FROM kasa_dok WHERE kasa_dok_id = ?", id);
        assertEquals(0, new BigDecimal("254.00").compareTo((BigDecimal) dok[0]));
        // transaction_amount holds the card total in hundredths: 254.00 × 100 = 25400. Its column
        // type is not assumed, hence Number.
        assertEquals(25400L, ((Number) dok[1]).longValue());
        assertNotNull(dok[2]);
        assertEquals(Arrays.asList("ODOBRENO", 1), Arrays.asList(dok[3], dok[4]));
    }

    @Test
    void posRacunNaTasterV() throws Exception {
        Path folder = Files.createTempDirectory("pos");
        int pm = prodajnoMesto("/tmp");
        // Switches the place to device kind 1 with a POS printer writing into the new folder. The
        // file is named after the receipt id with .txt.
        izvrsi("UPDATE prodajna_mesta SET fiskalni_uredjaji_id = 1, pos_stampaci_id = 1, putanja_pos = ? WHERE prodajna_mesta_id = ?", folder + "/", pm);
        MpKasaFrame f = otvori(pm);
        int id = prodaj(f, "1", "3");
        taster(naplata(f).getIzborZakljucenja(), null, KeyEvent.VK_V); // Da
        List<String> redovi = Files.readAllLines(folder.resolve(id + ".txt"));
        // The total line uses %14.2f, so 254 becomes 254.00 right-aligned in 14 characters after
        // Ukupno:.
        assertTrue(redovi.contains("Broj računa:" + id) && redovi.stream().anyMatch(r -> r.endsWith(" Sok od jabuke 1l kom"))
                && redovi.contains("Ukupno:" + String.format("%14.2f", new BigDecimal("254"))), redovi.toString());
    }

    @Test
    void proveraLpfrUpisujePinIIzborZaDrugeVeze() throws Exception {
        int pm = prodajnoMesto("/tmp");
        // Starts from pin 0000 and vpfr_lpfr 1, so a successful check visibly changes both.
        izvrsi("UPDATE prodajna_mesta SET pin_lpfr = '0000', vpfr_lpfr = 1 WHERE prodajna_mesta_id = ?", pm);
        AbstractButton[] nastavi = new AbstractButton[1];
        edt(() -> { // as Main opens it after the log-in
            prozor = new GlavniProzor();
            ProveraVpfrLpfrDialog d = new ProveraVpfrLpfrDialog(prozor, false, Konekcija.uzmiKorisnika());
            // Button texts must match exactly, including the HTML tags and the newlines.
            nastavi[0] = dugme(d, "<html>Nastavi<br>\n rad na<br>\nprodaji</html>");
            // The first text field in the Nastavi button's panel receives the PIN 1234.
            tekstPolje(nastavi[0].getParent()).setText("1234");
            dugme(d, "<html>Proveri<br>\nkonekciju<br>\nLPFR</html>").doClick();
        });
        // The check finishes asynchronously. The loop polls up to 100 × 100 ms = 10 seconds for
        // Nastavi to become enabled, then reads the result either way.
        for (int i = 0; i < 100 && !nastavi[0].isEnabled(); i++) {
            Thread.sleep(100);
        }
        // A separate connection sees only committed data, so the assertions show the dialog
        // committed pin 1234 and set vpfr_lpfr to 0.
        try (Connection druga = DriverManager.getConnection(Konekcija.uzmiUrl(), Konekcija.uzmiKorisnika(), new String(Konekcija.uzmiLozinku()));
                PreparedStatement ps = druga.prepareStatement("SELECT pin_lpfr, vpfr_lpfr FROM prodajna_mesta WHERE prodajna_mesta_id = ?")) {
            ps.setInt(1, pm);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals(Arrays.asList("1234", 0), Arrays.asList(rs.getString(1), rs.getInt(2)));
        }
    }

    @Test
    void ponovnaPoslednjaITestStampaFiskalnogRacuna() throws Exception {
        Path in = Files.createTempDirectory("fiskalin");
        // Placed in the folder passed as folder_in. Its journal holds the TEST STAMPACA line that
        // the test print check looks for.
        Files.writeString(in.resolve("response_test.json"), "{\"journal\":\"==== ТЕСТ ====\\nа\\nб\\nв\\nг\\nTEST STAMPACA\\nкрај\\n\",\"verificationUrl\":\"http://127.0.0.1/t\"}");
        MpKasaFrame f = otvori(prodajnoMesto(in.toString()));
        int id = prodaj(f, "2");
        // Code 2 is 139.99, paid with 200 in cash and fiscalized, so there is a tax number to look
        // for in the reprints.
        naplati(f, "200");
        String broj = (String) red("SELECT broj_dok_poreska FROM kasa_dok WHERE kasa_dok_id = ?", id)[0];
        // Reprint acts on the receipt selected in the document grid.
        izaberi(f.getGridDokStavke(), id);
        // The serial printer on port 1 is checked as the file COM1: in the working directory.
        Path com = Path.of("COM1:");
        for (String[] d : new String[][]{{"Ponovna štampa", broj}, {"Poslednji fiskalni", broj}, {"Test štampača", "TEST STAMPACA"}}) {
            // Deleted before each click, so the file's existence proves that this click printed.
            Files.deleteIfExists(com);
            edt(() -> dugme(f, d[0]).doClick());
            // ISO-8859-1 maps every byte to one character, so any output decodes and the ASCII tax
            // number or text can be found.
            assertTrue(Files.exists(com) && new String(Files.readAllBytes(com), StandardCharsets.ISO_8859_1).contains(d[1]), d[0]);
        }
    }

    @Test
    void predracunPostajeRacun() throws Exception {
        int pm = prodajnoMesto("/tmp");
        MpKasaFrame f = otvori(pm);
        // A pro-forma document of kind 1, numbered P- plus the next sequence value. Its lines are
        // 2 × 65 for article 1 and 1 × 189 for article 3, totalling 319.00.
        int dok = (Integer) red("INSERT INTO dokumenta (vrstadokumenta_id, broj, datum, objekti_id) VALUES (1, 'P-' || nextval('dokumenta_dokumenta_id_seq'), "
                + "current_date, 1) RETURNING dokumenta_id")[0];
        izvrsi("INSERT INTO dokumenta_tran (dokumenta_id, artikli_id, kolicina, cena) VALUES (?, 1, 2, 65), (?, 3, 1, 189)", dok, dok);
        // The pro-forma screen opens in a modal dialog without Potvrdi, so uDijalogu hands back
        // its panel.
        PredracunFrame p = (PredracunFrame) uDijalogu(() -> dugme(f, "Predračun").doClick());
        edt(() -> {
            assertTrue(izaberiRed(p.getGrid(), r -> ((PredracunGridVO) r).getDokumentaId() == dok), "pro-forma not listed");
            dugme(p, "<html>Pripremi fiskalni<br>\nračun</html>").doClick();
        });
        // Preparing writes the new receipt's id into dokumenta.kasa_dok_id. That receipt must
        // belong to this place and not yet be fiscal.
        int id = (Integer) red("SELECT kasa_dok_id FROM dokumenta WHERE dokumenta_id = ?", dok)[0];
        assertEquals(Arrays.asList(pm, 0), Arrays.asList(red("SELECT prodajna_mesta_id, fiskal FROM kasa_dok WHERE kasa_dok_id = ?", id)));
        assertEquals(0, new BigDecimal("319.00").compareTo((BigDecimal) red("SELECT sum(vrednost_stavka) FROM kasa_tran WHERE kasa_dok_id = ?", id)[0]));
        // The receipt must also appear in the screen's document grid.
        izaberi(f.getGridDokStavke(), id);
    }

    @Test
    void avansniRacunSeKoristiIVraca() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto("/tmp"));
        int avans = prodaj(f, "2");
        // Turns the sale into a fiscalized receipt of type 5 directly in the database, with tax
        // number AV-<id>.
        izvrsi("UPDATE kasa_dok SET tip_racuna_mp_id = 5, fiskal = 1, broj_dok_poreska = 'AV-' || kasa_dok_id WHERE kasa_dok_id = ?", avans);
        edt(() -> dugme(f, "Novi račun").doClick());
        izaberi(f.getGridDokStavke(), avans);
        AvansStavkeFrame s = (AvansStavkeFrame) uDijalogu(() -> dugme(f, "Stavke avansa").doClick());
        edt(() -> {
            // Inserts a row, types the name into the tarife control's field and 139.99 into every
            // NumericControl of the form panel, then saves.
            dugme(s, InsertButton.class).doClick();
            tekstPolje(s.getTarifeId()).setText("Avans za robu");
            for (Component k : s.getFormPanel().getComponents()) {
                if (k instanceof NumericControl) {
                    tekstPolje((NumericControl) k).setText("139.99");
                }
            }
            dugme(s, SaveButton.class).doClick();
        });
        // List equality uses BigDecimal.equals, which also compares scale, so vrednost must come
        // back as 139.99 with two decimals.
        assertEquals(Arrays.asList("Avans za robu", new BigDecimal("139.99")), Arrays.asList(red("SELECT naziv, vrednost FROM kasa_dok_avans WHERE kasa_dok_id = ?", avans)));

        edt(() -> dugme(f, "Novi račun").doClick());
        int id = prodaj(f, "4");
        // The refundacija button on the advance row links the advance to the new receipt, so
        // ref_avans_id becomes id.
        avansKolona(f, avans, "refundacija");
        assertEquals(id, red("SELECT ref_avans_id FROM kasa_dok WHERE kasa_dok_id = ?", avans)[0]);
        // Opening the closing panel alone is enough for iznos_avansa to take the advance amount;
        // nothing is paid.
        naplata(f);
        assertEquals(0, new BigDecimal("139.99").compareTo((BigDecimal) red("SELECT iznos_avansa FROM kasa_dok WHERE kasa_dok_id = ?", id)[0]));
        // prikaziPlacanje undoes the link: ref_avans_id goes back to 0 and iznos_avansa to 0.00,
        // again with scale 2 because equals is used.
        avansKolona(f, avans, "prikaziPlacanje");
        assertEquals(Arrays.asList(0, new BigDecimal("0.00")), Arrays.asList(red("SELECT (SELECT ref_avans_id FROM kasa_dok WHERE kasa_dok_id = ?), "
                + "iznos_avansa FROM kasa_dok WHERE kasa_dok_id = ?", avans, id)));
    }

    @Test
    void pdvDiplomataSeAnulira() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto("/tmp"));
        int id = prodaj(f, "1", "3");
        // The diplomat VAT dialog has Potvrdi, so uDijalogu confirms it.
        uDijalogu(() -> dugme(f, "PDV diplomate").doClick());
        List<Object[]> stavke = redovi("SELECT tarife_id, cena, vrednost_stavka FROM kasa_tran WHERE kasa_dok_id = ? ORDER BY kasa_tran_id", id);
        // The expected prices equal 65.00 / 1.10 ≈ 59.09 and 189.00 / 1.20 = 157.50, and both
        // lines move to tarife_id 1.
        assertEquals(Arrays.asList(1, new BigDecimal("59.09"), new BigDecimal("59.09")), Arrays.asList(stavke.get(0)));
        assertEquals(Arrays.asList(1, new BigDecimal("157.50"), new BigDecimal("157.50")), Arrays.asList(stavke.get(1)));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A fiscal-processor selling place of its own (numeric code, serial receipt printer COM1:, POS terminal, folder_in) given to the logged-in user. */
    private static int prodajnoMesto(String folderIn) throws Exception {
        TestPodrska.prijava();
        // sifra_pm is nanoTime modulo 100000000, up to eight digits. The device kind is fixed at
        // 9, and folder_in comes from the caller.
        int pm = (Integer) red("INSERT INTO prodajna_mesta (sifra_pm, opis, lokacije_id, cena, popust, fiskalni_uredjaji_id, putanja_fiskalni, radi_van, "
                + "broj_com_porta, folder_out, folder_in, http_url_lpfr, pin_lpfr, pac_vrednost, http_pos_terminal) VALUES (?, 'Test kasa', 1, 1, 2, 9, '/tmp/', 2, 1, '/tmp', ?, "
                + "'http://127.0.0.1:7555/api/v3/pin', '1234', 'PAC0001', 'http://127.0.0.1:7555/pos') RETURNING prodajna_mesta_id",
                String.valueOf(System.nanoTime() % 100000000L), folderIn)[0];
        izvrsi("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (1, ?)", pm);
        return pm;
    }

    /** Opens "Kasa - prodaja" from the main window's menu, chooses the selling place and starts a new receipt. */
    private MpKasaFrame otvori(int pm) throws Exception {
        MpKasaFrame[] f = new MpKasaFrame[1];
        edt(() -> {
            prozor = new GlavniProzor();
            for (int i = 0; i < prozor.getJMenuBar().getMenuCount(); i++) {
                JMenu m = prozor.getJMenuBar().getMenu(i);
                for (Component c : m.getMenuComponents()) {
                    if ("Kasa - prodaja".equals(((AbstractButton) c).getText())) {
                        ((AbstractButton) c).doClick();
                    }
                }
            }
            prozor.setVisible(true);
        });
        edt(() -> {
            JTabbedPane kartice = (JTabbedPane) prozor.getContentPane().getComponent(0);
            f[0] = (MpKasaFrame) ((JScrollPane) kartice.getSelectedComponent()).getViewport().getView();
            f[0].getProdajnaMesta().setValue(pm);
            ((MpKasaTranDetaljController) f[0].getFormTranStavke().getFormController()).noviRacun();
        });
        assertEquals(pm, ((KasaZaglavljeVO) f[0].getFormZaglavljePanel().getVOModel().getValueObject()).getProdajnaMestaId());
        return f[0];
    }

    /** "Naplata": the closing panel the screen opens for the receipt in work. */
    private ZakljucenjaMpRacuna naplata(MpKasaFrame f) throws Exception {
        // The click opens a modal dialog, and uDijalogu takes its panel. The empty task lets the
        // move into the test window finish before the panel is used.
        ZakljucenjaMpRacuna z = (ZakljucenjaMpRacuna) uDijalogu(() -> dugme(f, "Naplata").doClick());
        edt(() -> { });
        return z;
    }

    /** Pays the receipt in work in cash: amount, Enter (change), F (fiscal receipt, answered Yes). */
    private void naplati(MpKasaFrame f, String gotovina) throws Exception {
        ZakljucenjaMpRacuna z = naplata(f);
        taster(z.getGotovina(), gotovina, KeyEvent.VK_ENTER);
        taster(z.getIzborZakljucenja(), null, KeyEvent.VK_F);
    }

    /**
     * Runs posao on the event thread. A modal dialog (not a message box) it opens is answered "Potvrdi" when it has that button; else its
     * panel is moved to a window of the test and returned, so that TestPodrska, which closes modal dialogs, leaves it and its message boxes be.
     */
    private JPanel uDijalogu(Posao posao) throws Exception {
        // One-element arrays carry results between the polling task and the test thread.
        JPanel[] panel = new JPanel[1];
        boolean[] gotovo = new boolean[1];
        // A task that reposts itself with invokeLater polls the open windows. It runs while posao
        // is still blocked in the modal dialog's setVisible, because a modal dialog keeps
        // dispatching events.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                for (Window w : Window.getWindows()) {
                    // Only a showing modal dialog whose first content component is not a
                    // JOptionPane is handled. Message boxes are left to TestPodrska.
                    if (w instanceof JDialog d && d.isShowing() && d.isModal() && !(d.getContentPane().getComponent(0) instanceof JOptionPane)) {
                        AbstractButton potvrdi = dugme(d, "Potvrdi");
                        if (potvrdi != null) {
                            potvrdi.doClick();
                        } else {
                            // The content panel is re-added to a non-modal dialog owned by prozor,
                            // which removes it from the old content pane. Disposing the modal
                            // dialog then lets posao return.
                            panel[0] = (JPanel) d.getContentPane().getComponent(0);
                            JDialog test = new JDialog(prozor);
                            test.add(panel[0]);
                            test.pack();
                            test.setVisible(true);
                            d.dispose();
                        }
                    }
                }
                // Polling stops once a panel is captured or posao has returned. After Potvrdi the
                // panel stays null, so confirmed dialogs make the method return null.
                if (panel[0] == null && !gotovo[0]) {
                    SwingUtilities.invokeLater(this);
                }
            }
        });
        edt(posao);
        // Set after posao returns. The empty task after it lets an already queued poll see the
        // flag and stop.
        gotovo[0] = true;
        edt(() -> { });
        return panel[0];
    }

    /** "Avansni računi" of the selected receipt: clicks the column's button on the row of the advance receipt. */
    private void avansKolona(MpKasaFrame f, int avans, String kolona) throws Exception {
        // The advance receipts dialog has no Potvrdi, so its panel comes back and its grid is
        // searched by kasa dok id.
        GridControl g = ((PrikazAvansnihRacunaPanel) uDijalogu(() -> dugme(f, "Avansni računi").doClick())).getGrid();
        edt(() -> {
            assertTrue(izaberiRed(g, r -> ((MpKasaDokPrikazGridVO) r).getKasaDokId() == avans), "advance receipt not listed");
            klikKolone(g, kolona);
        });
    }

    private static void izaberi(GridControl g, int kasaDokId) throws Exception {
        // Selects the receipt's row or fails; the failed assertion reaches the caller wrapped by
        // edt's invokeAndWait.
        edt(() -> assertTrue(izaberiRed(g, r -> ((MpKasaDokGridVO) r).getKasaDokId() == kasaDokId), "receipt not in the list"));
    }

    private static boolean izaberiRed(GridControl g, java.util.function.Predicate<Object> uslov) {
        // Selects the first row matching uslov and returns true, or returns false when no row
        // does.
        for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
            if (uslov.test(g.getVOListTableModel().getObjectForRow(i))) {
                g.setRowSelectionInterval(i, i);
                return true;
            }
        }
        return false;
    }

    /** Clicks the button column of the selected row. */
    private static void klikKolone(GridControl g, String atribut) {
        // Finds the ButtonColumn by column name and calls its action listeners directly, with the
        // name as command. It acts on whichever row is selected.
        for (Component k : g.getColumnContainer().getComponents()) {
            if (k instanceof ButtonColumn && atribut.equals(((ButtonColumn) k).getColumnName())) {
                for (ActionListener l : k.getListeners(ActionListener.class)) {
                    l.actionPerformed(new ActionEvent(k, ActionEvent.ACTION_PERFORMED, atribut));
                }
            }
        }
    }

    /** The button of the container with that text (or tool tip) or of that class. */
    private static AbstractButton dugme(Container c, Object tekstIliKlasa) {
        for (Component k : c.getComponents()) {
            // Also matches tool tip text, unlike the version in MpKasaFrameTest. The first match
            // found depth-first wins, and null means none.
            if (k instanceof AbstractButton b && (tekstIliKlasa.equals(b.getText()) || tekstIliKlasa.equals(b.getToolTipText()) || tekstIliKlasa == k.getClass())) {
                return b;
            }
            AbstractButton b = k instanceof Container ? dugme((Container) k, tekstIliKlasa) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
