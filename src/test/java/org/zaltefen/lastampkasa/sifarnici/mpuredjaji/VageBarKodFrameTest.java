/*
 * Drives the scale barcode screen through its own buttons: it inserts a scale with a unique name
 * and two masks, saves it, and then reads the row back over the shared connection. The check
 * covers the stored name and masks, and that the new id directly follows the previous highest id.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.kucaj;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.VageBarkodVO;

class VageBarKodFrameTest {

    @Test
    void novaVagaDobijaSledecuSifruIPamtiMaske() throws Exception {
        VageBarKodFrame f = (VageBarKodFrame) otvori("Vage bar kod");
        // nanoTime makes the name different on every run, so earlier runs' rows can't be matched
        // by mistake.
        String naziv = "Vaga " + System.nanoTime();
        // Insert is clicked before typing and save is clicked last, so the typed values land in
        // the new record that gets saved.
        edt(() -> {
            ((AbstractButton) polje(f, "insertButton1")).doClick();
            kucaj(f.getTarifeNaziv(), naziv);
            kucaj((BoundControl) polje(f, "maskaTezina"), "29");
            kucaj((BoundControl) polje(f, "maskaKomada"), "21");
            ((AbstractButton) polje(f, "saveButton1")).doClick();
        });
        // The id is read from the form's value object after the save, not from the database.
        int id = ((VageBarkodVO) f.getFormPanel().getVOModel().getValueObject()).getVageBarkodId();
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(
                "SELECT naziv_vage, maska_tezina, maska_komada, (SELECT max(vage_barkod_id) FROM vage_barkod WHERE vage_barkod_id <> ?) FROM vage_barkod WHERE vage_barkod_id = ?")) {
            ps.setInt(1, id);
            ps.setInt(2, id);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), "scale not saved");
            // The four values are joined with "|" so that one assertion compares them all, e.g.
            // "Vaga 123|29|21|41" when the new id is 42.
            assertEquals(naziv + "|29|21|" + (id - 1), rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getInt(4));
        } finally {
            // The commit runs in finally, so the read transaction ends even when an assertion
            // fails.
            Konekcija.uzmiKonekciju().commit();
        }
    }
}
