/*
 * Drives the subject-and-object screen SubjektGridFrame as a user would. Each test opens it with
 * the shared otvori helper, selects rows in its linked grids (subject, profit centre, object,
 * location) with izaberi, and clicks insert and save buttons looked up by field name. Each Swing
 * step runs through edt, and new names and codes come from System.nanoTime so that repeated runs
 * do not collide. Results are checked in the database with postoji or a direct query.
 * TestPodrska.PORUKE is read from a remembered size onward, so only messages raised during the
 * test are seen.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.kucaj;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;
import static org.zaltefen.lastampkasa.sifarnici.referenti.ReferentiTest.postoji;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.VOModel;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.LokacijeGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiVO;

class SubjektGridFrameTest {

    /** Clicks the grid row whose attribute has the value, as the user does. */
    static void izaberi(GridControl g, String atribut, Object vrednost) {
        // Scans the grid model row by row and compares with equals on the wanted value. The value
        // must therefore be non-null and of the same boxed type as the attribute: an Integer 1
        // does not match a Long 1. The first matching row is selected.
        for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
            if (vrednost.equals(VOModel.getValue(g.getVOListTableModel().getObjectForRow(i), atribut))) {
                g.setRowSelectionInterval(i, i);
                return;
            }
        }
        // Failing here, rather than returning quietly, keeps a test from going on with whatever
        // row was selected before when the wanted row is not loaded.
        throw new AssertionError(vrednost + " not in the grid");
    }

    @Test
    void ekranSeOtvaraNaPrvomSubjektuIProfitniCentarSeDodajePodNjim() throws Exception {
        int poruka = TestPodrska.PORUKE.size();
        SubjektGridFrame f = (SubjektGridFrame) otvori("Subjekti i objekti");
        String naziv = "PC test " + System.nanoTime();
        // The screen is expected to open on subject id 1 with a row selected in each dependent
        // grid; the database check at the end looks for the new profit centre under subject 1.
        assertEquals(1, ((SubjektiVO) f.getMainPanel().getVOModel().getValueObject()).getSubjektiId());
        assertTrue(f.getGridPc().getSelectedRow() >= 0 && f.getGridObj().getSelectedRow() >= 0 && f.getGridLokacije().getSelectedRow() >= 0);
        // Click, typing and save run as one EDT task, so the form is in insert mode while the name
        // is typed and the save has finished before the grid is read.
        edt(() -> {
            ((AbstractButton) polje(f, "insertButton18")).doClick();
            kucaj(f.getNazivPc(), naziv);
            ((AbstractButton) polje(f, "saveButton12")).doClick();
        });
        assertEquals(List.of(), TestPodrska.PORUKE.subList(poruka, TestPodrska.PORUKE.size()));
        // After the save, the selected profit-centre row should be the new one, read by attribute
        // name through VOModel.getValue.
        assertEquals(naziv, VOModel.getValue(f.getGridPc().getVOListTableModel().getObjectForRow(f.getGridPc().getSelectedRow()), "nazivPc"));
        assertTrue(postoji("SELECT 1 FROM profitni_centri WHERE naziv = ? AND subjekti_id = 1", naziv), "profit centre not saved under subject 1");
    }

    @Test
    void novaLokacijaDobijaSvojIdZaIzmenuIBrisanje() throws Exception {
        SubjektGridFrame f = (SubjektGridFrame) otvori("Subjekti i objekti");
        LokacijeGridVO vo = new LokacijeGridVO();
        // For a non-negative nanoTime the code lies between 1000 and 1,000,999. For example, a
        // nanoTime ending in 123456789 gives 456789 + 1000 = 457789.
        vo.setLokacijeSifra((int) (System.nanoTime() % 1000000) + 1000);
        vo.setNaziv("Nova lokacija " + vo.getLokacijeSifra());
        // Object 1 is selected first, and the query below expects the new location under
        // objekti_id 1.
        edt(() -> izaberi(f.getGridObj(), "objektiId", 1));
        // insertRecords is called directly with row 0 and the VO. The check below uses
        // vo.getLokacijeId(), so the test needs the controller to set the new id on this same VO.
        edt(() -> assertTrue(!f.getLokController().insertRecords(new int[] {0}, new ArrayList(List.of(vo))).isError()));
        assertTrue(postoji("SELECT 1 FROM lokacije WHERE lokacije_id = ? AND naziv = ? AND objekti_id = 1", vo.getLokacijeId(), vo.getNaziv()));
    }

    @Test
    void prodajnoMestoDodatoPodObjektomSeUpisujeNaIzabranuLokaciju() throws Exception {
        TestPodrska.prijava();
        Connection conn = Konekcija.uzmiKonekciju();
        int lokacija;
        // The location is written directly with RETURNING to learn its id, and committed before
        // the screen is opened.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO lokacije (objekti_id, lokacije_sifra, naziv) VALUES (1, ?, 'Test lokacija') RETURNING lokacije_id")) {
            ps.setInt(1, (int) (System.nanoTime() % 1000000) + 1000);
            ResultSet rs = ps.executeQuery();
            rs.next();
            lokacija = rs.getInt(1);
            conn.commit();
        }
        SubjektGridFrame f = (SubjektGridFrame) otvori("Subjekti i objekti");
        String opis = "Kasa test " + lokacija;
        // Rows are selected from the top grid down (subject, profit centre, object, then the fresh
        // location), each by its id, so the new selling place goes under that location.
        edt(() -> izaberi(f.getGridSub(), "subjektiId", 1));
        edt(() -> izaberi(f.getGridPc(), "profitniCentriId", 1));
        edt(() -> izaberi(f.getGridObj(), "objektiId", 1));
        edt(() -> izaberi(f.getGridLokacije(), "lokacijeId", lokacija));
        edt(() -> {
            ((AbstractButton) polje(f, "insertButton13")).doClick();
            kucaj(f.getNazivPm(), opis);
            ((AbstractButton) polje(f, "saveButton9")).doClick();
        });
        try (PreparedStatement ps = conn.prepareStatement("SELECT lokacije_id, sifra_pm FROM prodajna_mesta WHERE opis = ?")) {
            ps.setString(1, opis);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), "selling place not saved");
            assertEquals(lokacija, rs.getInt(1));
            // The code the form shows in sifraPm1 must equal the stored sifra_pm, compared as a
            // string.
            assertEquals(f.getSifraPm1().getValue(), rs.getString(2));
        } finally {
            // The commit in finally ends the read even when an assertion above fails.
            conn.commit();
        }
    }
}
