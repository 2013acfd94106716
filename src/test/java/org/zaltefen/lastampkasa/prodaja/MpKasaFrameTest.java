/*
 * Drives the selling screen end to end on the Swing event thread. Each test opens the main window,
 * clicks the selling menu item, picks a fresh selling place and enters codes with synthetic Enter
 * key events. It then checks both the screen and the rows the screen wrote to the database. The
 * static helpers edt, taster, tekstPolje, redovi, red and izvrsi are reused by ProdajaPosloviTest
 * through a static import. Tests share the window field prozor, which otvori sets and zatvori
 * disposes after each test, and the fiscal server started once per class.
 */
package org.zaltefen.lastampkasa.prodaja;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.SaveButton;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.GlavniProzor;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;

/** The selling screen opened from the main window's menu: sale, cash payment with fiscalization, file-drop device, refund, review, copies, discounts. */
class MpKasaFrameTest {

    /**
     * Main window of the current test. otvori assigns it and zatvori disposes it, so every test
     * must open the screen through otvori.
     */
    private JFrame prozor;

    /**
     * Starts FiskalniServer once before any test. A BindException means its ports are already
     * taken, for example when ProdajaPosloviTest started it earlier in the same JVM, and is
     * ignored so both classes can run together.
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
        // Disposing on the event thread closes the window and the selling screen inside it, so the
        // next test starts from a new GlavniProzor.
        edt(() -> prozor.dispose());
    }

    @Test
    void racunSaDveStavkeImaTacanZbir() throws Exception {
        // Code 1 and the bar code give two lines whose values add up to 254.00. The grid row
        // count, the label and the database sum must all agree.
        MpKasaFrame f = otvori(prodajnoMesto(9, "/tmp/"));
        int id = prodaj(f, "1", "8600000000035");
        assertEquals(2, f.getGridTranStavke().getVOListTableModel().getRowCount());
        assertEquals("254.00", f.getLabelaVrednost().getText());
        // compareTo rather than equals, so a scale difference between the database value and the
        // literal does not matter.
        assertEquals(0, new BigDecimal("254.00").compareTo((BigDecimal) red("SELECT sum(vrednost_stavka) FROM kasa_tran WHERE kasa_dok_id = ?", id)[0]));
    }

    @Test
    void naplataGotovinomDajeKusurIFiskalizujeRacun() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto(9, "/tmp/"));
        int id = prodaj(f, "1", "3");
        // Paying 300 in cash for 254.00 leaves change 300 - 254 = 46.00. fiskal 1 and a non-null
        // tax number show the fiscal server answered.
        naplati(f, id, "300");
        Object[] dok = red("SELECT kusur, fiskal, broj_dok_poreska FROM kasa_dok WHERE kasa_dok_id = ?", id);
        assertEquals(0, new BigDecimal("46.00").compareTo((BigDecimal) dok[0]));
        assertEquals(1, dok[1]);
        assertNotNull(dok[2]);
        // The journal text and the verification link are stored per receipt in kasa_dok_opis.
        Object[] opis = red("SELECT vrednost_journal, vrednost_url FROM kasa_dok_opis WHERE kasa_dok_id = ?", id);
        assertTrue(((String) opis[0]).contains("Hleb beli 500g"), (String) opis[0]);
        assertTrue(((String) opis[1]).startsWith("http://127.0.0.1"), (String) opis[1]);
    }

    @Test
    void flinkUpisujeFajlRacunaSaStavkama() throws Exception {
        // With device kind 1 the receipt goes to a file in this folder named after the receipt id
        // with .inp. The file holds one S line per item and a T line with the total.
        Path folder = Files.createTempDirectory("flink");
        MpKasaFrame f = otvori(prodajnoMesto(1, folder + "/"));
        int id = prodaj(f, "1", "3");
        // Exact cash, so the T line holds 254.00 = 65.00 + 189.00.
        naplati(f, id, "254");
        List<String> redovi = Files.readAllLines(folder.resolve(id + ".inp"));
        // The order of the lines is not checked, only that exactly these three are present.
        assertEquals(3, redovi.size(), redovi.toString());
        assertTrue(redovi.containsAll(Arrays.asList("S,1,______,_,__;Hleb beli 500g;65.00;1.000;1;1;2;0;1;",
                "S,1,______,_,__;Sok od jabuke 1l;189.00;1.000;1;1;1;0;3;", "T,1,______,_,__;0;254.00;")), redovi.toString());
    }

    @Test
    void refundacijaBezIdentifikacijeKupcaSeOdbija() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto(9, "/tmp/"));
        // Code 2 is a single line of 139.99, so the refund's payment below is -139.99.
        int id = prodaj(f, "2");
        edt(() -> dugme(f, "Refundacija").doClick());
        // The refund is a new receipt pointing at the original through ref_kasa_dok_id, and max
        // picks the newest such receipt.
        int refundacija = (Integer) red("SELECT max(kasa_dok_id) FROM kasa_dok WHERE ref_kasa_dok_id = ?", id)[0];
        // Message count before paying, so only messages raised by this payment are searched.
        int poruka = TestPodrska.PORUKE.size();
        naplati(f, refundacija, "-139.99");
        assertTrue(TestPodrska.PORUKE.subList(poruka, TestPodrska.PORUKE.size()).contains("Refundacija mora imati\nidentifikaciju kupca"),
                TestPodrska.PORUKE.toString());
        // The refused refund must stay unfiscalized.
        assertEquals(0, red("SELECT fiskal FROM kasa_dok WHERE kasa_dok_id = ?", refundacija)[0]);
    }

    @Test
    void pregledRacunaPrikazujeRacun() throws Exception {
        // The review grid is filtered by selling place, so the test sets its own place on that
        // filter before reloading.
        int pm = prodajnoMesto(9, "/tmp/");
        MpKasaFrame f = otvori(pm);
        int id = prodaj(f, "4");
        GridControl g = f.getGridPrikazRacunaFiskalizacija();
        edt(() -> {
            f.getProdajnaMestaRacuni().setValue(pm);
            g.reloadData();
        });
        MpKasaDokPrikazGridVO vo = null;
        for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
            if (((MpKasaDokPrikazGridVO) g.getVOListTableModel().getObjectForRow(i)).getKasaDokId() == id) {
                vo = (MpKasaDokPrikazGridVO) g.getVOListTableModel().getObjectForRow(i);
            }
        }
        assertNotNull(vo, "receipt not in the review grid");
        // Code 4 alone sums to 249.90.
        assertEquals(0, new BigDecimal("249.90").compareTo(vo.getIznosRacuna()));
    }

    @Test
    void kopijaIRefundacijaFiskalnogRacunaPraveNoveDokumente() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto(9, "/tmp/"));
        int id = prodaj(f, "1", "3");
        // Marks the receipt fiscalized with a made-up tax number TEST-<id> directly in the
        // database, because copy and refund need a fiscal original. The fiscal server is not
        // involved in this step.
        izvrsi("UPDATE kasa_dok SET fiskal = 1, broj_dok_poreska = 'TEST-' || kasa_dok_id, dat_dok_poreska = '2026-01-02T10:00:00' WHERE kasa_dok_id = ?", id);
        // Each click makes one new document referencing the original, so three are expected, read
        // back in ascending id order.
        for (String dugme : new String[]{"Kopija računa", "Refundacija", "Storno računa"}) {
            edt(() -> dugme(f, dugme).doClick());
        }
        String sql = "SELECT r.sifra, t.sifra, k.ref_broj_dok_poreska, k.fiskal, (SELECT sum(vrednost_stavka) FROM kasa_tran WHERE kasa_dok_id = k.kasa_dok_id) "
                + "FROM kasa_dok k JOIN tip_racuna_mp r ON r.tip_racuna_mp_id = k.tip_racuna_mp_id JOIN tip_transakcije_mp t "
                + "ON t.tip_transakcije_mp_id = k.tip_transakcije_mp_id WHERE k.ref_kasa_dok_id = ? ORDER BY k.kasa_dok_id";
        List<Object[]> novi = redovi(sql, id);
        assertEquals(3, novi.size());
        // The copy has receipt type code 2 and transaction code 0. It carries the original's tax
        // number, is itself fiscalized and keeps the positive total.
        assertEquals(Arrays.asList(2, 0, "TEST-" + id, 1), Arrays.asList(novi.get(0)).subList(0, 4), "copy, fiscalized");
        assertEquals(0, new BigDecimal("254.00").compareTo((BigDecimal) novi.get(0)[4]));
        // Both the refund and the storno give a document of receipt type 0 and transaction type 1.
        // Each is unfiscalized, carries the original's tax number and has the total negated to
        // -254.00.
        for (Object[] refundacija : novi.subList(1, 3)) {
            assertEquals(Arrays.asList(0, 1, "TEST-" + id, 0), Arrays.asList(refundacija).subList(0, 4), "refund");
            assertEquals(0, new BigDecimal("-254.00").compareTo((BigDecimal) refundacija[4]));
        }
    }

    @Test
    void popustNaStavciMenjaVrednostiStavke() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto(9, "/tmp/"));
        int id = prodaj(f, "1", "2");
        edt(() -> {
            // Edit, the value change and Save run as one event-thread task. The buttons are found
            // by class in the grid's parent panel.
            AbstractButton izmeni = dugme(f.getGridTranStavke().getParent(), EditButton.class);
            izmeni.doClick();
            // Model column 4 takes the discount percent. 10 % of 65.00 is 6.50, which leaves 58.50
            // as both line value and unit price for quantity 1. The second line, 139.99, is
            // untouched.
            f.getGridTranStavke().getVOListTableModel().setValueAt(new BigDecimal("10"), 0, 4);
            dugme(izmeni.getParent(), SaveButton.class).doClick();
        });
        List<Object[]> stavke = redovi("SELECT vrednost_popust, vrednost_stavka, cena_stavka FROM kasa_tran WHERE kasa_dok_id = ? ORDER BY kasa_tran_id", id);
        assertEquals(0, new BigDecimal("6.50").compareTo((BigDecimal) stavke.get(0)[0]));
        assertEquals(0, new BigDecimal("58.50").compareTo((BigDecimal) stavke.get(0)[1]));
        assertEquals(0, new BigDecimal("58.50").compareTo((BigDecimal) stavke.get(0)[2]));
        assertEquals(0, new BigDecimal("139.99").compareTo((BigDecimal) stavke.get(1)[1]));
    }

    @Test
    void kolicinaIPopustSeKucajuUTabeluStavki() throws Exception {
        MpKasaFrame f = otvori(prodajnoMesto(9, "/tmp/"));
        int id = prodaj(f, "1");
        // Component 1 of the GridControl is a scroll pane around the JTable. Here typing goes
        // through the real cell editor instead of setValueAt.
        JTable t = (JTable) ((JScrollPane) f.getGridTranStavke().getComponent(1)).getViewport().getView();
        AbstractButton izmeni = dugme(f.getGridTranStavke().getParent(), EditButton.class);
        // Edit mode must be on before any cell can be edited.
        edt(izmeni::doClick);
        // Pairs of model column and typed text: quantity 3 in column 2, then discount 10 in column
        // 4. This gives 3 × 65.00 = 195.00, less 10 %, which is 175.50.
        for (String[] kolonaVrednost : new String[][]{{"2", "3"}, {"4", "10"}}) {
            // convertColumnIndexToView maps the model index to the visible column, which differs
            // when columns are hidden or moved.
            edt(() -> t.editCellAt(0, t.convertColumnIndexToView(Integer.parseInt(kolonaVrednost[0]))));
            // Lets events queued by starting the edit run before the editor component is filled.
            edt(() -> { });
            edt(() -> {
                ((JTextComponent) t.getEditorComponent()).setText(kolonaVrednost[1]);
                // stopCellEditing pushes the typed text into the model.
                t.getCellEditor().stopCellEditing();
            });
        }
        edt(() -> dugme(izmeni.getParent(), SaveButton.class).doClick());
        assertEquals(0, new BigDecimal("175.50").compareTo((BigDecimal) red("SELECT vrednost_stavka FROM kasa_tran WHERE kasa_dok_id = ?", id)[0]));
        assertEquals("175.50", f.getLabelaVrednost().getText());
    }

    @Test
    void kasirJeSaIzabranogProdajnogMesta() throws Exception {
        // Two fresh places with one cashier each, so the cashier list can show only the chosen
        // place's cashier.
        int prvo = prodajnoMesto(9, "/tmp/"), drugo = prodajnoMesto(9, "/tmp/");
        izvrsi("INSERT INTO kasir (prodajna_mesta_id, naziv) VALUES (?, 'Prvi'), (?, 'Drugi')", prvo, drugo);
        int kasir = (Integer) red("SELECT kasir_id FROM kasir WHERE prodajna_mesta_id = ?", drugo)[0];
        MpKasaFrame f = otvori(prvo);
        edt(() -> {
            // Switching the place and starting a new receipt must reload the cashier list down to
            // Drugi alone. The sale must then record that cashier's id.
            f.getProdajnaMesta().setValue(drugo);
            ((MpKasaTranDetaljController) f.getFormTranStavke().getFormController()).noviRacun();
        });
        assertEquals(1, f.getKasir().getRowCount());
        assertEquals("Drugi", f.getKasir().getValueAt(0));
        int id = prodaj(f, "1");
        assertEquals(kasir, red("SELECT kasir_id FROM kasa_dok WHERE kasa_dok_id = ?", id)[0]);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A selling place of its own (device kind uredjaj, file-drop folder putanja, serial receipt printer) given to the logged-in user. */
    private static int prodajnoMesto(int uredjaj, String putanja) throws Exception {
        TestPodrska.prijava();
        // sifra_pm is nanoTime modulo 100000, at most five digits, so repeated runs get differing
        // codes in most cases. RETURNING hands the new id back through red.
        int pm = (Integer) red("INSERT INTO prodajna_mesta (sifra_pm, opis, lokacije_id, cena, popust, fiskalni_uredjaji_id, putanja_fiskalni, radi_van, "
                + "broj_com_porta, folder_out, http_url_lpfr, pin_lpfr, pac_vrednost) VALUES (?, 'Test kasa', 1, 1, 2, ?, ?, 2, 1, '/tmp', "
                + "'http://127.0.0.1:7555/api/v3/pin', '1234', 'PAC0001') RETURNING prodajna_mesta_id", String.valueOf(System.nanoTime() % 100000), uredjaj, putanja)[0];
        izvrsi("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (1, ?)", pm);
        return pm;
    }

    /** Opens "Kasa - prodaja" from the main window's menu, chooses the selling place and starts a new receipt. */
    private MpKasaFrame otvori(int pm) throws Exception {
        // The one-element array lets the lambda on the event thread hand the frame back to the
        // test thread.
        MpKasaFrame[] f = new MpKasaFrame[1];
        edt(() -> {
            prozor = new GlavniProzor();
            // Clicks every menu item titled Kasa - prodaja in every menu. Each menu component is
            // cast to AbstractButton.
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
        // A separate task, so that work queued by the menu click has run before the tab is read.
        edt(() -> {
            JTabbedPane kartice = (JTabbedPane) prozor.getContentPane().getComponent(0);
            // The selling screen is the view of a scroll pane in the selected tab of the content
            // pane's first component.
            f[0] = (MpKasaFrame) ((JScrollPane) kartice.getSelectedComponent()).getViewport().getView();
            f[0].getProdajnaMesta().setValue(pm);
            ((MpKasaTranDetaljController) f[0].getFormTranStavke().getFormController()).noviRacun();
        });
        // Fails early if the header did not take the chosen place.
        assertEquals(pm, ((KasaZaglavljeVO) f[0].getFormZaglavljePanel().getVOModel().getValueObject()).getProdajnaMestaId());
        return f[0];
    }

    /** Enters each code (article code or bar code) in the line entry field with Enter; returns the receipt. */
    static int prodaj(MpKasaFrame f, String... sifre) throws Exception {
        for (String sifra : sifre) {
            // Each code is typed and confirmed with Enter on its own, giving one receipt line per
            // code.
            taster(f.getSifraArtikla(), sifra, KeyEvent.VK_ENTER);
        }
        // The id is read from the document form after the last code. With no codes it is the id of
        // whatever receipt the form holds.
        return ((MpKasaDokDetaljVO) f.getFormDokStavke().getVOModel().getValueObject()).getKasaDokId();
    }

    /** Pays the receipt in the closing panel the screen opens: cash amount, Enter (change), F (fiscal receipt, answered Yes). */
    private static void naplati(MpKasaFrame f, int kasaDokId, String gotovina) throws Exception {
        ZakljucenjaMpRacuna[] z = new ZakljucenjaMpRacuna[1];
        edt(() -> {
            KasaZaglavljeVO zagl = (KasaZaglavljeVO) f.getFormZaglavljePanel().getVOModel().getValueObject();
            // Builds the closing panel directly instead of clicking a button. It gets the frame's
            // own header, selling place, allowed discount and radiVan value, plus the controller
            // and the names noviRacun and prekidRacuna.
            z[0] = new ZakljucenjaMpRacuna(kasaDokId, MpKasaTranDetaljController.class, f.getFormTranStavke().getFormController(), "noviRacun",
                    "prekidRacuna", zagl, zagl.getProdajnaMestaId(), f.getDozvoljenPopust(), f.getRadiVan(), f);
        });
        taster(z[0].getGotovina(), gotovina, KeyEvent.VK_ENTER);
        taster(z[0].getIzborZakljucenja(), null, KeyEvent.VK_F);
    }

    /**
     * Simulates a key on the first text field inside a bound control by calling that field's key
     * listeners directly, pressed then released, with no key char. The text is replaced first
     * unless tekst is null. Listeners on the control itself are not called.
     */
    static void taster(BoundControl c, String tekst, int kod) throws Exception {
        edt(() -> {
            JTextComponent t = tekstPolje(c);
            if (tekst != null) {
                t.setText(tekst);
            }
            for (KeyListener l : t.getKeyListeners()) {
                l.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, kod, KeyEvent.CHAR_UNDEFINED));
            }
            for (KeyListener l : t.getKeyListeners()) {
                l.keyReleased(new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, kod, KeyEvent.CHAR_UNDEFINED));
            }
        });
        // An empty task waits until everything the listeners queued with invokeLater has run, so
        // the caller sees the result of the key.
        edt(() -> { });
    }

    /** The button of the panel with that text or of that class. */
    private static AbstractButton dugme(Container c, Object tekstIliKlasa) {
        // Searches depth-first, and the first match wins; null means nothing matched. A String
        // matches button text, and a Class matches the exact class only, since == is used.
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && (tekstIliKlasa.equals(((AbstractButton) k).getText()) || tekstIliKlasa == k.getClass())) {
                return (AbstractButton) k;
            }
            AbstractButton b = k instanceof Container ? dugme((Container) k, tekstIliKlasa) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    static JTextComponent tekstPolje(Container c) {
        for (Component k : c.getComponents()) {
            // Returns the first JTextComponent found depth-first, or null.
            JTextComponent t = k instanceof JTextComponent ? (JTextComponent) k : k instanceof Container ? tekstPolje((Container) k) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Like Runnable, but it may throw checked exceptions, so test steps can call the database
     * helpers.
     */
    interface Posao {
        void run() throws Exception;
    }

    /**
     * Runs posao on the event thread and waits for it. Exceptions are carried back in e and
     * rethrown on the caller's thread. An Error such as a failed assertion is not caught here and
     * reaches the caller wrapped by invokeAndWait in an InvocationTargetException. It cannot be
     * called from the event thread, which invokeAndWait rejects.
     */
    static void edt(Posao posao) throws Exception {
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                posao.run();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (e[0] != null) {
            throw e[0];
        }
    }

    static List<Object[]> redovi(String sql, Object... parametri) throws Exception {
        Connection conn = Konekcija.uzmiKonekciju();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < parametri.length; i++) {
                // JDBC parameters are 1-based.
                ps.setObject(i + 1, parametri[i]);
            }
            ResultSet rs = ps.executeQuery();
            List<Object[]> l = new ArrayList<>();
            while (rs.next()) {
                // Each row is copied into an array of all its columns, so callers index columns
                // from 0.
                Object[] r = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = rs.getObject(i + 1);
                }
                l.add(r);
            }
            return l;
        } finally {
            // The commit in finally ends the transaction even on failure. Rows inserted by INSERT
            // ... RETURNING through red are therefore kept and visible to other connections.
            conn.commit();
        }
    }

    static Object[] red(String sql, Object... parametri) throws Exception {
        List<Object[]> l = redovi(sql, parametri);
        // An empty result fails the test with the SQL text instead of an index error.
        assertTrue(!l.isEmpty(), "no row: " + sql);
        return l.get(0);
    }

    static void izvrsi(String sql, Object... parametri) throws Exception {
        Connection conn = Konekcija.uzmiKonekciju();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < parametri.length; i++) {
                ps.setObject(i + 1, parametri[i]);
            }
            ps.execute();
        } finally {
            // Commits as redovi does, so each change is stored before the test continues.
            conn.commit();
        }
    }
}
