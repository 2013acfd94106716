/*
 * Tests TipTransakcijeGridController, both called directly and driven through the grid of
 * TipTransakcijeFrame. dodaj plants rows in tip_transakcije_mp and returns their ids; red reads
 * one row back as sifra/naziv/redosled, or null once it is gone; both commit after their
 * statement. Each instance uses an oznaka prefix from nanoTime, so filters on the name see only
 * this test's rows. loadData takes a filter map keyed by attribute, parallel lists of sort
 * attributes and directions, and the VO class.
 */
package org.zaltefen.lastampkasa.sifarnici.tiptransakcije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.kucaj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.util.java.Consts;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeGridVO;
import org.zaltefen.lastampkasa.sifarnici.tipracuna.TipRacunaFrame;

/** TipTransakcijeGridController: loadData with the grid's filter and sort order, updateRecords and deleteRecords. */
class TipTransakcijeGridControllerTest {

    private Connection conn;
    private final String oznaka = "TT" + System.nanoTime();

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    private int dodaj(int sifra, String naziv, int redosled) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO tip_transakcije_mp (sifra, naziv, redosled) VALUES (?, ?, ?) RETURNING tip_transakcije_mp_id")) {
            ps.setInt(1, sifra);
            ps.setString(2, naziv);
            ps.setInt(3, redosled);
            ResultSet rs = ps.executeQuery();
            rs.next();
            int id = rs.getInt(1);
            conn.commit();
            return id;
        }
    }

    private String red(int id) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("SELECT sifra || '/' || naziv || '/' || redosled FROM tip_transakcije_mp WHERE tip_transakcije_mp_id = ?")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            String s = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return s;
        }
    }

    private static List<TipTransakcijeGridVO> redovi(Response r) {
        // The controller's error message is reported before the cast, so an error response is
        // never cast to VOListResponse.
        assertFalse(r.isError(), r.getErrorMessage());
        return ((VOListResponse) r).getRows();
    }

    @Test
    void filterISortiranjeGridaStizuDoUpita() throws Exception {
        dodaj(701, oznaka + " A", 1);
        dodaj(703, oznaka + " B", 3);
        dodaj(702, "bez oznake", 2);
        TipTransakcijeGridController gc = new TipTransakcijeFrame().getGridController();
        // With no filter and no sort, the rows must come in non-decreasing redosled order, and
        // both prefixed rows must be present.
        List<TipTransakcijeGridVO> svi = redovi(gc.loadData(Consts.GRID_ACTION_FROM_TOP, 0, new HashMap(), new ArrayList(), new ArrayList(),
                TipTransakcijeGridVO.class, new HashMap()));
        for (int i = 1; i < svi.size(); i++) {
            assertTrue(svi.get(i - 1).getRedosled() <= svi.get(i).getRedosled(), "po redosledu");
        }
        assertTrue(svi.stream().filter(v -> v.getNaziv().startsWith(oznaka)).count() == 2);
        Map filter = new HashMap();
        // Each filter entry is an array of two clauses, here a like on naziv around the prefix
        // followed by null, and the sort is on sifra, descending. Of codes 701, 703 and the
        // unprefixed 702, only 703 and then 701 must remain.
        filter.put("naziv", new FilterWhereClause[]{new FilterWhereClause("naziv", "like", "%" + oznaka + "%"), null});
        List<TipTransakcijeGridVO> nadjeni = redovi(gc.loadData(Consts.GRID_ACTION_FROM_TOP, 0, filter, new ArrayList(List.of("sifra")),
                new ArrayList(List.of(Consts.DESC_SORTED)), TipTransakcijeGridVO.class, new HashMap()));
        assertEquals(List.of(703, 701), nadjeni.stream().map(TipTransakcijeGridVO::getSifra).toList());
        assertEquals(oznaka + " B", nadjeni.get(0).getNaziv());
    }

    @Test
    void greskaUpitaNeKvariSledeceUcitavanje() throws Exception {
        TipTransakcijeFrame ekran = new TipTransakcijeFrame();
        TipRacunaFrame drugi = new TipRacunaFrame();
        int poruka = TestPodrska.PORUKE.size();
        SwingUtilities.invokeAndWait(() -> {
            // text for the numeric code: the database refuses the query
            ekran.getGrid().setFilter("sifra", new FilterWhereClause("sifra", "=", "x"), null);
            ekran.getGrid().reloadData();
            // The second screen reloads in the same EDT task right after the failing query.
            // Exactly one new message, plus rows in the other grid, show that the failure did not
            // spill into the next load.
            drugi.getGrid().reloadData();
        });
        assertEquals(1, TestPodrska.PORUKE.size() - poruka, TestPodrska.PORUKE.toString());
        assertTrue(drugi.getGrid().getVOListTableModel().getRowCount() > 0);
    }

    @Test
    void izmenaIBrisanjeMenjajuSamoSvojRed() throws Exception {
        int prvi = dodaj(711, oznaka + " 1", 5), drugi = dodaj(712, oznaka + " 2", 6);
        TipTransakcijeFrame ekran = new TipTransakcijeFrame();
        SwingUtilities.invokeAndWait(ekran.getGrid()::reloadData);
        TipTransakcijeGridVO vo = null;
        for (int i = 0; i < ekran.getGrid().getVOListTableModel().getRowCount(); i++) {
            TipTransakcijeGridVO v = (TipTransakcijeGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(i);
            if (v.getTipTransakcijeMpId() == prvi) {
                vo = v;
            }
        }
        // staro carries only the id and the old redosled, 5. The first update to 42 must change
        // only the first row, leaving the second row at 6.
        TipTransakcijeGridVO staro = new TipTransakcijeGridVO();
        staro.setTipTransakcijeMpId(prvi);
        staro.setRedosled(vo.getRedosled());
        vo.setRedosled(42);
        assertFalse(ekran.getGridController().updateRecords(new int[]{0}, new ArrayList(List.of(staro)), new ArrayList(List.of(vo))).isError());
        assertEquals("711/" + oznaka + " 1/42", red(prvi));
        assertEquals("712/" + oznaka + " 2/6", red(drugi));
        // a stale old value (the row was changed meanwhile) is refused and the row kept
        vo.setRedosled(43);
        // staro still says 5 while the database now holds 42, so this update to 43 must be
        // refused.
        assertTrue(ekran.getGridController().updateRecords(new int[]{0}, new ArrayList(List.of(staro)), new ArrayList(List.of(vo))).isError());
        assertEquals("711/" + oznaka + " 1/42", red(prvi));

        assertFalse(ekran.getGridController().deleteRecords(new ArrayList(List.of(vo))).isError());
        assertEquals(null, red(prvi));
        assertEquals("712/" + oznaka + " 2/6", red(drugi));
        // The empty task lets anything the controller calls queued on the EDT run before the test
        // ends.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void unetaPostojecaSifraBiraNjenRed() throws Exception {
        // For a non-negative nanoTime the code lies between 800000 and 899999, apart from the 7xx
        // codes used by the other tests.
        int sifra = 800000 + (int) (System.nanoTime() % 100000);
        dodaj(sifra, oznaka + " postoji", 900);
        TipTransakcijeFrame ekran = new TipTransakcijeFrame();
        SwingUtilities.invokeAndWait(() -> {
            ekran.getGrid().reloadData();
            // Typing an existing code while in INSERT mode is expected to move the grid's
            // selection to that code's row, which the lines below read back.
            ekran.getFormUnos().setMode(Consts.INSERT);
            kucaj(ekran.getSifra(), String.valueOf(sifra)); // "Tip transakcije unet", OK
        });
        int red = ekran.getGrid().getSelectedRow();
        assertEquals(sifra, ((TipTransakcijeGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(red)).getSifra());
    }
}
