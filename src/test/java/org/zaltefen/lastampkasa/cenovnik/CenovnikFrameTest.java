/*
 * Drives the price-list screen CenovnikFrame end to end against a live database. Before each test
 * it calls TestPodrska.prijava() and takes a connection from Konekcija. Each test inserts its own
 * objects, articles and prices over JDBC, works the Swing screen on the event thread, and then
 * checks both the cenovnik_opsti table and the screen's grid. The helpers kontrola, upisi, dugme
 * and nadji reach bound controls and buttons by attribute name, text or type, the way a user would
 * find them.
 */
package org.zaltefen.lastampkasa.cenovnik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.stream.IntStream;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.form.client.Form;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiGridVO;

/** Cenovnik (C1), sredi cenovnik procentom (C2), kalkulacija cene (C3), kroz ekran CenovnikFrame i njegove kontrolere. */
class CenovnikFrameTest {

    /**
     * Every helper commits right after its statement, so the test's rows are committed before the
     * screen reads them.
     */
    private Connection conn;
    /**
     * Used as the prefix for article codes and object names. System.nanoTime makes it differ per
     * test instance, and by default JUnit builds a new instance for each test method.
     */
    private final String oznaka = "CT" + System.nanoTime();

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    @Test
    void unetaCenaArtiklaUObjektuJeUCenovniku() throws Exception {
        int obj = objekat(), art = artikal(oznaka + "-1", 2);
        CenovnikFrame f = ekran();
        SwingUtilities.invokeAndWait(() -> {
            f.getObjektCombo().setValue(obj);
            Form stavke = f.getFormStavkePanel();
            // insert() opens a new row in the item form. Typing the article code and price and
            // then saving must succeed before the grid is shown.
            stavke.insert();
            upisi(kontrola(stavke, "textArtikal"), oznaka + "-1");
            upisi(kontrola(stavke, "mpCena"), "123.45");
            assertTrue(stavke.save());
            // Prikaži reloads the grid for the chosen object. The fresh object has only this one
            // price, so exactly one row is expected.
            dugme(f, "Prikaži").doClick();
        });
        // compareTo ignores scale, so the check passes whether the stored value reads 123.45 or
        // 123.4500.
        assertEquals(0, new BigDecimal("123.45").compareTo(cena(obj, art)));
        assertEquals(1, f.getGrid().getVOListTableModel().getRowCount(), "samo stavke odabranog objekta");
        CenovnikOpstiGridVO red = (CenovnikOpstiGridVO) f.getGrid().getVOListTableModel().getObjectForRow(0);
        assertEquals(art, red.getArtikliId());
        assertEquals(oznaka + "-1", red.getArtikliSifra());
        assertEquals(0, new BigDecimal("123.45").compareTo(red.getMpCena()));
        assertEquals(0, new BigDecimal("20").compareTo(red.getStopa()));
    }

    @Test
    void izmenjenaCenaSeOdmahVidiUTabeli() throws Exception {
        int obj = objekat(), a1 = artikal(oznaka + "-1", 2), a2 = artikal(oznaka + "-2", 2);
        upisiCenu(obj, a1, "100");
        upisiCenu(obj, a2, "250");
        CenovnikFrame f = ekran();
        SwingUtilities.invokeAndWait(() -> {
            f.getObjektCombo().setValue(obj);
            dugme(f, "Prikaži").doClick();
            // Selects the second of the two rows. Which article that is depends on grid order, so
            // the test later reads the article id back from the selected row instead of assuming
            // a1 or a2.
            f.getGrid().setRowSelectionInterval(1, 1);
            Form stavke = f.getFormStavkePanel();
            stavke.edit();
            upisi(kontrola(stavke, "mpCena"), "260");
            assertTrue(stavke.save());
        });
        // This runs after the event-thread task has finished, so the grid already reflects the
        // save. The same row must show 260 both in the table and in the database.
        CenovnikOpstiGridVO red = (CenovnikOpstiGridVO) f.getGrid().getVOListTableModel().getObjectForRow(f.getGrid().getSelectedRow());
        assertEquals(0, new BigDecimal("260").compareTo(cena(obj, red.getArtikliId())));
        assertEquals(0, new BigDecimal("260").compareTo(red.getMpCena()), "the saved row, as saved");
    }

    @Test
    void promenaProcentomMenjaCeneObjekta() throws Exception {
        int obj = objekat(), drugi = objekat(), a1 = artikal(oznaka + "-1", 2), a2 = artikal(oznaka + "-2", 2);
        int a3 = artikal(oznaka + "-3", 5), a4 = artikal(oznaka + "-4", 2);
        // Only a1, a2 and a3 get producer 7, so a4 is the article outside the chosen producer.
        conn.createStatement().execute("UPDATE artikli SET proizvodjaci_id = 7 WHERE artikli_id IN (" + a1 + ", " + a2 + ", " + a3 + ")");
        upisiCenu(obj, a1, "100");
        upisiCenu(obj, a2, "250");
        upisiCenu(obj, a3, "100");
        upisiCenu(obj, a4, "100");
        upisiCenu(drugi, a1, "100");
        CenovnikFrame f = ekran();
        // A one-element array lets the lambda on the event thread hand the panel back to the test
        // thread.
        SrediCenovnikPanel[] panel = new SrediCenovnikPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            f.getObjektCombo().setValue(obj);
            // kao CenovnikDetaljFrameController.srediCenovnik(), bez modalnog prozora, za proizvodjaca 7
            panel[0] = new SrediCenovnikPanel(CenovnikDetaljFrameController.class, f.formController, "osveziStavke", obj, 7);
        });
        // This is a separate event-thread task, so it runs after any events queued while the panel
        // was being built.
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) kontrola(panel[0].getForm(), "sveTarife").getComponent(0)).doClick(); // jedna tarifa
            ((ComboBoxVOControl) kontrola(panel[0].getForm(), "tarifeId")).setValue(2);
            upisi(kontrola(panel[0].getForm(), "procenat"), "10");
            dugme(panel[0], "% Promena cena MP").doClick();
        });
        // Polls gotovo up to 100 times, 100 ms apart, which is about 10 seconds; the assertion
        // below then decides.
        for (int i = 0; i < 100 && !gotovo(panel[0]); i++) {
            Thread.sleep(100);
        }
        assertTrue(gotovo(panel[0]));
        // With 10 percent on tariff 2 and producer 7 in obj, 100 becomes 110 and 250 becomes 275.
        // a3 (tariff 5), a4 (not producer 7) and a1 in the other object stay at 100.
        assertEquals(0, new BigDecimal("110").compareTo(cena(obj, a1)));
        assertEquals(0, new BigDecimal("275").compareTo(cena(obj, a2)));
        assertEquals(0, new BigDecimal("100").compareTo(cena(obj, a3)), "druga tarifa ostaje");
        assertEquals(0, new BigDecimal("100").compareTo(cena(obj, a4)), "drugi proizvodjac ostaje");
        assertEquals(0, new BigDecimal("100").compareTo(cena(drugi, a1)), "drugi objekat ostaje");
        // This empty task waits until events already queued on the event thread, such as a grid
        // refresh, have run before the grid is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(IntStream.range(0, f.getGrid().getVOListTableModel().getRowCount()).mapToObj(i -> (CenovnikOpstiGridVO) f.getGrid().getVOListTableModel().getObjectForRow(i))
                .anyMatch(v -> v.getArtikliId() == a1 && new BigDecimal("110").compareTo(v.getMpCena()) == 0), "tabela osvezena");
    }

    @Test
    void kalkulacijaDajeMpCenuIzNabavneTroskaMarzeIPdv() throws Exception {
        int obj = objekat(), art = artikal(oznaka + "-1", 2);
        upisiCenu(obj, art, "100");
        CenovnikFrame f = ekran();
        SwingUtilities.invokeAndWait(() -> {
            f.getObjektCombo().setValue(obj);
            dugme(f, "Prikaži").doClick();
            f.getGrid().setRowSelectionInterval(0, 0);
        });
        // Uses invokeLater rather than invokeAndWait, so the test thread stays free to look for
        // the calculation window even while the click's handler has not yet returned.
        SwingUtilities.invokeLater(() -> dugme(f, "Kalkulacija cena").doClick());
        KalkulacijaCenaCenovnik[] k = new KalkulacijaCenaCenovnik[1];
        // Makes up to 100 tries, 50 ms apart. Each try searches every open window on the event
        // thread and keeps the first KalkulacijaCenaCenovnik found.
        for (int i = 0; i < 100 && k[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    k[0] = k[0] != null ? k[0] : (KalkulacijaCenaCenovnik) nadji(w, KalkulacijaCenaCenovnik.class, null);
                }
            });
        }
        assertNotNull(k[0]);
        SwingUtilities.invokeAndWait(() -> {
            // The rate must already be filled in from the article's tariff before any value is
            // typed.
            assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) k[0].getStopaPdv().getValue()), "stopa iz tarife artikla");
            upisi(kontrola(k[0].getForm(), "cenaDobavljaca"), "87.25");
            upisi(kontrola(k[0].getForm(), "procenatTrosak"), "10");
            upisi(kontrola(k[0].getForm(), "procenatRuc"), "20");
        });
        // (87.25 + 10% troska) + 20% RUC = 115.17 VP, + 20% PDV = 138.204 MP, shown and stored in the price list as 138.20
        assertEquals(0, new BigDecimal("115.17").compareTo((BigDecimal) k[0].getVpCena().getValue()));
        assertEquals(0, new BigDecimal("138.20").compareTo((BigDecimal) k[0].getMpCena().getValue()));
        SwingUtilities.invokeAndWait(() -> dugme(k[0], "Prihvati MP cenu").doClick());
        // assertEquals on BigDecimal also compares scale, so the stored price must be exactly
        // 138.20 with two decimals, not 138.204 or 138.2.
        assertEquals(new BigDecimal("138.20"), cena(obj, art));
        SwingUtilities.invokeAndWait(() -> dugme(f, "Prikaži").doClick());
        // Column 6 of the reloaded grid must hold the same 138.20, again with its scale.
        assertEquals(new BigDecimal("138.20"), f.getGrid().getVOListTableModel().getValueAt(0, 6));
    }

    /**
     * Builds the frame on the event thread. The second, empty task lets events queued during
     * construction run before the test touches the frame.
     */
    private static CenovnikFrame ekran() throws Exception {
        CenovnikFrame[] f = new CenovnikFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new CenovnikFrame());
        SwingUtilities.invokeAndWait(() -> { });
        return f[0];
    }

    /**
     * The change counts as finished when a label with the end text exists and the progress bar has
     * left indeterminate mode. Both components are searched anew on each call.
     */
    private static boolean gotovo(SrediCenovnikPanel p) {
        JLabel poruka = (JLabel) nadji(p, JLabel.class, "Kraj procenat MP !!!");
        JProgressBar traka = (JProgressBar) nadji(p, JProgressBar.class, null);
        return poruka != null && !traka.isIndeterminate();
    }

    /**
     * The new objekti_sifra is one above the current maximum, and RETURNING hands back the new id
     * through executeQuery. The referenti_objekti link for referent 1 goes into the same
     * transaction and is committed together with the object.
     */
    private int objekat() throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO objekti (objekti_sifra, profitni_centri_id, naziv) "
                + "VALUES ((SELECT max(objekti_sifra) + 1 FROM objekti), 1, ?) RETURNING objekti_id")) {
            ps.setString(1, oznaka);
            ResultSet rs = ps.executeQuery();
            rs.next();
            int id = rs.getInt(1);
            conn.createStatement().execute("INSERT INTO referenti_objekti (referenti_id, objekti_id) VALUES (1, " + id + ")");
            conn.commit();
            return id;
        }
    }

    /**
     * Creates the article with the given code, unit 'kom' and tariff. The id comes from RETURNING,
     * and the row is committed at once.
     */
    private int artikal(String sifra, int tarifa) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES (?, ?, 'kom', ?) RETURNING artikli_id")) {
            ps.setString(1, sifra);
            ps.setString(2, "Artikal " + sifra);
            ps.setInt(3, tarifa);
            ResultSet rs = ps.executeQuery();
            rs.next();
            int id = rs.getInt(1);
            conn.commit();
            return id;
        }
    }

    /**
     * The price string is placed into the SQL as a numeric literal, so it must be a plain decimal
     * such as 100 or 250.
     */
    private void upisiCenu(int obj, int art, String cena) throws Exception {
        conn.createStatement().execute("INSERT INTO cenovnik_opsti (objekti_id, artikli_id, mp_cena) VALUES (" + obj + ", " + art + ", " + cena + ")");
        conn.commit();
    }

    /**
     * Returns null when the object has no price for that article. The commit closes the read
     * transaction.
     */
    private BigDecimal cena(int obj, int art) throws Exception {
        ResultSet rs = conn.createStatement().executeQuery("SELECT mp_cena FROM cenovnik_opsti WHERE objekti_id = " + obj + " AND artikli_id = " + art);
        BigDecimal c = rs.next() ? rs.getBigDecimal(1) : null;
        conn.commit();
        return c;
    }

    /**
     * Returns the first control of the form bound to that attribute. orElseThrow fails with
     * NoSuchElementException when no control is bound to the name.
     */
    private static BoundControl kontrola(Form f, String atribut) {
        return f.getControls().stream().filter(c -> atribut.equals(c.getAttributeName())).findFirst().orElseThrow();
    }

    /** kao korisnik: upis teksta u polje i potvrda (Enter) */
    private static void upisi(BoundControl c, String tekst) {
        ((JTextComponent) c.getComponent(0)).setText(tekst);
        // commit passes the typed text on as the control's value.
        c.commit();
    }

    private static AbstractButton dugme(Container c, String tekst) {
        AbstractButton b = (AbstractButton) nadji(c, AbstractButton.class, tekst);
        // The message is the button text, so a failed lookup names the missing button.
        assertFalse(b == null, tekst);
        return b;
    }

    /**
     * Depth-first search that returns the first component of the given type whose text matches; a
     * null text matches any component. The text is read from a JLabel, otherwise from an
     * AbstractButton. Because tekst == null is checked first, that cast is reached only when a
     * text is given.
     */
    private static Component nadji(Container c, Class vrsta, String tekst) {
        for (Component k : c.getComponents()) {
            if (vrsta.isInstance(k) && (tekst == null || tekst.equals(k instanceof JLabel ? ((JLabel) k).getText() : ((AbstractButton) k).getText()))) {
                return k;
            }
            Component n = k instanceof Container ? nadji((Container) k, vrsta, tekst) : null;
            if (n != null) {
                return n;
            }
        }
        return null;
    }
}
