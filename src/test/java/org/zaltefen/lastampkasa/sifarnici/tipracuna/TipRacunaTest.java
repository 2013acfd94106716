/*
 * Hosts TipRacunaFrame in a plain JFrame and works it through its private buttons and bound
 * controls, which are reached by reflection with polje, always on the Swing thread. The table
 * tip_racuna_mp is written and read directly over the shared connection. dodajRed plants a row,
 * and red returns the matching rows as sifra/naziv/redosled joined by commas; both helpers commit
 * after their statement. Every test instance has its own nanoTime name and random code. zatvori
 * disposes the window after each test.
 */
package org.zaltefen.lastampkasa.sifarnici.tipracuna;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.util.java.Consts;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.TipRacunaGridVO;

/** The detail form of TipRacunaFrame: insert, edit, a refused code and a database error, through its buttons. */
class TipRacunaTest {

    private Connection conn;
    private TipRacunaFrame ekran;
    private JFrame prozor;
    private final String naziv = "TR" + System.nanoTime();
    /**
     * A random code from 100,000 up to 999,999,999 (the upper bound is exclusive), within int
     * range, so a clash with rows from earlier runs is unlikely but not ruled out.
     */
    private final int sifra = ThreadLocalRandom.current().nextInt(100_000, 1_000_000_000);

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        TestPodrska.potvrdi = true;
        conn = Konekcija.uzmiKonekciju();
    }

    @AfterEach
    void zatvori() throws Exception {
        // prozor is still null when a test fails before otvori runs, and then nothing is disposed.
        if (prozor != null) {
            SwingUtilities.invokeAndWait(prozor::dispose);
        }
    }

    private void otvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ekran = new TipRacunaFrame();
            prozor = new JFrame();
            prozor.add(ekran);
            prozor.pack();
            prozor.setVisible(true);
        });
        // The empty task waits until every task queued on the EDT while the frame was being built
        // has run, and only then checks for open dialogs.
        SwingUtilities.invokeAndWait(() -> { });
        // opening shows the rows and no message
        assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing()));
    }

    private Object polje(String ime) throws Exception {
        // getDeclaredField looks only at fields declared in TipRacunaFrame itself, so a field name
        // from a superclass fails with NoSuchFieldException.
        Field f = TipRacunaFrame.class.getDeclaredField(ime);
        f.setAccessible(true);
        return f.get(ekran);
    }

    private void klikni(String dugme) throws Exception {
        AbstractButton b = (AbstractButton) polje(dugme);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private void upisi(String kontrola, Object tekst) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The first child of the BoundControl is taken to be its text component.
            // String.valueOf lets numeric values such as the code or the order be typed as text.
            try {
                ((JTextComponent) ((BoundControl) polje(kontrola)).getComponent(0)).setText(String.valueOf(tekst));
            } catch (Exception ex) {
                // invokeAndWait rethrows this as InvocationTargetException on the test thread, so
                // the test still fails.
                throw new RuntimeException(ex);
            }
        });
    }

    private int dodajRed(int id) throws Exception {
        // The id is the given one, or, when id is 0 (bound as null), one past the current maximum;
        // a maximum of 14 gives 15. Values follow the table's column order, and redosled is fixed
        // at 9.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO tip_racuna_mp VALUES (COALESCE(?, (SELECT max(tip_racuna_mp_id) + 1 FROM tip_racuna_mp)), ?, ?, 9) RETURNING tip_racuna_mp_id")) {
            ps.setObject(1, id == 0 ? null : id);
            ps.setInt(2, sifra);
            ps.setString(3, naziv);
            ResultSet rs = ps.executeQuery();
            rs.next();
            int n = rs.getInt(1);
            conn.commit();
            return n;
        }
    }

    private String red(String uslov, Object vrednost) throws Exception {
        // uslov is a column name placed into the SQL text, and only the value is bound. string_agg
        // over no rows gives NULL, so red returns null when nothing matches, and the refusal tests
        // rely on that.
        try (PreparedStatement ps = conn.prepareStatement("SELECT string_agg(sifra || '/' || naziv || '/' || redosled, ',') FROM tip_racuna_mp WHERE " + uslov + " = ?")) {
            ps.setObject(1, vrednost);
            ResultSet rs = ps.executeQuery();
            rs.next();
            String s = rs.getString(1);
            conn.commit();
            return s;
        }
    }

    private void unesiNovi(String ime) throws Exception {
        klikni("insertButton2");
        // Checking for INSERT mode right after the click makes a failure point at the insert
        // button rather than at the save.
        assertEquals(Consts.INSERT, ekran.getFormUnos().getMode());
        upisi("sifra", sifra);
        upisi("naziv", ime);
        upisi("redosled", 7);
        klikni("saveButton2");
    }

    @Test
    void noviRedSeSnimaUBazu() throws Exception {
        otvori();
        unesiNovi(naziv);
        assertEquals(sifra + "/" + naziv + "/7", red("naziv", naziv));
        // After a successful save the form is expected back in READONLY mode.
        assertEquals(Consts.READONLY, ekran.getFormUnos().getMode());
    }

    @Test
    void izmenaMenjaRed() throws Exception {
        int id = dodajRed(0);
        otvori();
        SwingUtilities.invokeAndWait(() -> {
            // The planted row is selected by id. The name check that follows proves the detail
            // form loaded that row.
            for (int i = 0; i < ekran.getGrid().getVOListTableModel().getRowCount(); i++) {
                if (((TipRacunaGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(i)).getTipRacunaMpId() == id) {
                    ekran.getGrid().setRowSelectionInterval(i, i);
                }
            }
        });
        assertEquals(naziv, ekran.getNaziv().getValue());
        klikni("editButton2");
        upisi("naziv", naziv + " izmenjen");
        upisi("redosled", 3);
        klikni("saveButton2");
        assertEquals(sifra + "/" + naziv + " izmenjen/3", red("tip_racuna_mp_id", id));
    }

    @Test
    void postojecaSifraSeOdbija() throws Exception {
        // Plants a row with this instance's code, so the form's attempt to save another row with
        // the same code must be refused.
        dodajRed(0);
        otvori();
        int poruka = TestPodrska.PORUKE.size();
        unesiNovi(naziv + " drugi");
        // A message starting with that text must appear among the new ones. The second name must
        // be absent, and the planted row, still with redosled 9, must be unchanged.
        assertTrue(TestPodrska.PORUKE.subList(poruka, TestPodrska.PORUKE.size()).stream().anyMatch(p -> p.startsWith("Tip računa unet")));
        assertNull(red("naziv", naziv + " drugi"));
        assertEquals(sifra + "/" + naziv + "/9", red("sifra", sifra));
        assertEquals(Consts.READONLY, ekran.getFormUnos().getMode());
    }

    @Test
    void greskaBazeSeVracaIRedNeUlazi() throws Exception {
        otvori();
        klikni("insertButton2");
        // meanwhile another user takes the id the form was given
        int id = ((Number) ekran.getTipRacunaId().getValue()).intValue();
        dodajRed(id);
        int poruka = TestPodrska.PORUKE.size();
        upisi("sifra", sifra + 1);
        upisi("naziv", naziv + " drugi");
        upisi("redosled", 7);
        klikni("saveButton2");
        // Exactly one new message is expected, the form stays in INSERT mode, no row with the
        // second name exists, and the planted row keeps its values.
        assertEquals(poruka + 1, TestPodrska.PORUKE.size());
        assertEquals(Consts.INSERT, ekran.getFormUnos().getMode());
        assertNull(red("naziv", naziv + " drugi"));
        assertEquals(sifra + "/" + naziv + "/9", red("tip_racuna_mp_id", id));
    }
}
