/*
 * Drives the articles screen of the main window through its buttons and controls on the Swing
 * event thread, then checks the results in the database. The static helpers are shared by the
 * other screen tests. otvori logs in, builds the main window, clicks the named menu item and
 * returns the panel on the first tab. edt runs a block on the event thread and rethrows its
 * exception. polje reaches private buttons and controls by reflection, and kucaj types into a
 * bound control and commits it. Tests that query the shared connection commit it in finally.
 */
package org.zaltefen.lastampkasa.sifarnici;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.GridControl;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.GlavniProzor;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliGridVO;
import org.zaltefen.lastampkasa.VOObjekti.BrziBarKodVO;

/** E1 articles; its static helpers (open a menu screen, run on the event thread, type into a control) serve the other screen tests. */
public class ArtikliSkracenoFrameTest {

    /** Opens the screen of the menu item naziv of the main window and returns its panel. */
    public static JPanel otvori(String naziv) throws Exception {
        TestPodrska.prijava();
        // The one-element array carries the window out of the event-thread lambda, because a
        // lambda can only capture effectively final locals.
        JFrame[] p = new JFrame[1];
        edt(() -> {
            p[0] = new GlavniProzor();
            // Every top-level menu is searched and the match in each is clicked, so an item text
            // found in two menus opens two screens.
            for (int i = 0; i < p[0].getJMenuBar().getMenuCount(); i++) {
                AbstractButton b = stavka(p[0].getJMenuBar().getMenu(i), naziv);
                if (b != null) {
                    b.doClick();
                }
            }
            p[0].setVisible(true);
        });
        // An empty block queued with invokeAndWait returns only after the events posted by the
        // click and setVisible have run, so the tab exists before it is read.
        edt(() -> { });
        // This requires the content pane's first component to be a tabbed pane and the screen to
        // sit in its first tab inside a scroll pane; any other layout fails on the casts.
        JTabbedPane t = (JTabbedPane) p[0].getContentPane().getComponent(0);
        return (JPanel) ((JScrollPane) t.getComponentAt(0)).getViewport().getView();
    }

    /**
     * Depth-first search of a menu and its submenus for an item whose text equals naziv; it
     * returns the first match, or null when there is none.
     */
    public static AbstractButton stavka(JMenu m, String naziv) {
        for (Component c : m.getMenuComponents()) {
            AbstractButton b = c instanceof JMenu ? stavka((JMenu) c, naziv) : naziv.equals(((AbstractButton) c).getText()) ? (AbstractButton) c : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * Runs r synchronously with invokeAndWait; any Exception r throws is caught and rethrown here
     * unchanged, while Errors such as failed assertions come back wrapped in
     * InvocationTargetException.
     */
    public static void edt(ThrowingRunnable r) throws Exception {
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.run();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (e[0] != null) {
            throw e[0];
        }
    }

    /**
     * A Runnable whose body may throw checked exceptions, so test blocks can call JDBC and
     * reflection directly.
     */
    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    /**
     * Reads a field declared on o's own runtime class, overriding private access. An inherited
     * field is not found and throws NoSuchFieldException. The unchecked cast means a wrong
     * expected type fails only at the caller's cast.
     */
    @SuppressWarnings("unchecked")
    public static <T> T polje(Object o, String ime) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(ime);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Types text into a bound control as the user does, then leaves it (commit). */
    public static void kucaj(BoundControl c, String tekst) {
        // When the control holds no text component, tekstPolje returns null and this line throws
        // NullPointerException.
        tekstPolje(c).setText(tekst);
        c.commit();
    }

    /**
     * Depth-first search returning the first JTextComponent nested in c, or null if there is none.
     */
    public static JTextComponent tekstPolje(Container c) {
        for (Component k : c.getComponents()) {
            JTextComponent t = k instanceof JTextComponent ? (JTextComponent) k : k instanceof Container ? tekstPolje((Container) k) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * The new article takes the next numeric code, is saved, gets a bar code in the lower grid,
     * and is then found through that bar code with tarife_id 1.
     */
    @Test
    void noviArtikalSaBarKodomDobijaSledecuSifru() throws Exception {
        ArtikliSkracenoFrame f = (ArtikliSkracenoFrame) otvori("Artikli");
        // The bar code is '99' followed by nanoTime modulo 10^11 to keep it unique per run; for
        // example, 1234567890123 % 100000000000 = 34567890123 gives 9934567890123.
        String barKod = "99" + (System.nanoTime() % 100000000000L);
        String[] sifra = new String[1];
        edt(() -> {
            f.getInsertStavke().doClick();
            // The assertion message prints the label text when it does not start as expected.
            assertTrue(f.getPoruka().getText().startsWith("Poslednja šifra"), f.getPoruka().getText());
            // The next code is the largest numeric value of the existing codes plus one;
            // toPlainString keeps it free of exponent notation.
            try (ResultSet rs = Konekcija.uzmiKonekciju().createStatement().executeQuery("SELECT max(sifra_string_to_numeric(sifra)) + 1 FROM artikli")) {
                rs.next();
                sifra[0] = rs.getBigDecimal(1).toPlainString();
            }
            kucaj(f.getSifraArtikla(), sifra[0]);
            kucaj(f.getNazivArtikla(), "Test artikal " + barKod);
            ((AbstractButton) polje(f, "saveButton1")).doClick();
            ((AbstractButton) polje(f, "izaberiPocetniSifarnik")).doClick();
        });
        // The separate block lets events queued by the save and search run first, so the grid
        // already holds the reloaded rows when they are scanned.
        edt(() -> {
            GridControl g = f.getGrid();
            // Selects the row whose code matches the new one; when none matches, the selection
            // stays as it was.
            for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
                if (sifra[0].equals(((ArtikliGridVO) g.getVOListTableModel().getObjectForRow(i)).getSifra())) {
                    g.setRowSelectionInterval(i, i);
                }
            }
            ((AbstractButton) polje(f, "insertButton2")).doClick();
            ((JTextComponent) ((javax.swing.JTable) polje(f.getGridBarKod(), "table")).getEditorComponent()).setText(barKod);
            ((AbstractButton) polje(f, "saveButton2")).doClick();
        });
        // Joins the bar code to its article and checks that the code and tarife_id were stored.
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(
                "SELECT a.sifra, a.tarife_id FROM artikli a JOIN barkod b ON b.artikli_id = a.artikli_id WHERE b.barkod_id = ?")) {
            ps.setString(1, barKod);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), "article with the bar code not saved");
            assertEquals(sifra[0], rs.getString(1));
            assertEquals(1, rs.getInt(2));
        } finally {
            // The commit in finally ends the transaction the query opened on the shared
            // connection, even when an assertion fails.
            Konekcija.uzmiKonekciju().commit();
        }
        assertEquals(barKod, ((BrziBarKodVO) f.getGridBarKod().getVOListTableModel().getObjectForRow(0)).getBarKodId());
    }

    /**
     * Searches three ways: text in naziv, a bar code with tableName set to 1, and a number on
     * tarife_id with the equal condition.
     */
    @Test
    void pretragaPoTekstuIBrojuNalaziArtikle() throws Exception {
        ArtikliSkracenoFrame f = (ArtikliSkracenoFrame) otvori("Artikli");
        edt(() -> {
            AbstractButton trazi = polje(f, "izaberiPocetniSifarnik");
            f.getPoljaCombo().setValue("naziv");
            kucaj(f.getText1(), "mleko"); // Sadrži
            trazi.doClick();
            // The test data must hold exactly one article matching 'mleko' in naziv.
            assertEquals(1, f.getGrid().getVOListTableModel().getRowCount());
            assertEquals("Mleko 1l", ((ArtikliGridVO) f.getGrid().getVOListTableModel().getObjectForRow(0)).getNaziv());
            f.getTableName().setValue(1);
            kucaj(f.getText1(), "8600000000035");
            trazi.doClick();
            assertEquals("Sok od jabuke 1l", ((ArtikliGridVO) f.getGrid().getVOListTableModel().getObjectForRow(0)).getNaziv());
            // tableName returns to 0 before the column is changed for the number search.
            f.getTableName().setValue(0);
            f.getPoljaCombo().setValue("tarife_id"); // number mode, from the chosen column's data type
            // Choosing a numeric column swaps the text field for the number field.
            assertTrue(f.getNumeric1().isVisible() && !f.getText1().isVisible());
            f.getUslovPretrage().setValue(4); // Jednako
            kucaj(f.getNumeric1(), "5");
            trazi.doClick();
        });
        // The results are read after the block returns: at least three rows, and every row must
        // have tarife_id 5.
        GridControl g = f.getGrid();
        assertTrue(g.getVOListTableModel().getRowCount() >= 3);
        for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
            assertEquals(5, ((ArtikliGridVO) g.getVOListTableModel().getObjectForRow(i)).getTarifeId());
        }
    }

    @Test
    void postojecaSifraArtiklaSeOdbijaSaPorukom() throws Exception {
        ArtikliSkracenoFrame f = (ArtikliSkracenoFrame) otvori("Artikli");
        // Cleared so that only the messages from this test are checked.
        TestPodrska.PORUKE.clear();
        edt(() -> {
            f.getInsertStavke().doClick();
            kucaj(f.getSifraArtikla(), "1");
        });
        // Polls up to 50 times at 50 ms, about 2.5 seconds, because the message may arrive after
        // the event-thread block has returned.
        for (int i = 0; i < 50 && TestPodrska.PORUKE.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(TestPodrska.PORUKE.contains("Sifra 1 postoji\n"), TestPodrska.PORUKE.toString());
        // After the duplicate code is refused, the form must be back in read-only mode with the
        // message label set.
        assertEquals(org.openswing.swing.util.java.Consts.READONLY, f.getFormArtikliPanel().getMode());
        assertEquals("1-Dupla sifra", f.getPoruka().getText());
    }
}
