/*
 * Checks that a supervision parameter changed on the supervision screen becomes visible through
 * ParametriNadzor. The test inserts a nadzor row with a unique key and the value "staro", then
 * opens the panel and selects that row in the grid. It edits the value to "novo", saves it, and
 * clicks the parametriNadzora button. Only then does it read the value back through
 * ParametriNadzor.getStringVrednost.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.kucaj;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

import java.sql.Connection;
import java.sql.PreparedStatement;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.GridControl;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.NadzorGridVO;

class OpstiNadzorPanelTest {

    @Test
    void izmenjenParametarNadzoraPosleOsvezavanjaVracaParametriNadzor() throws Exception {
        TestPodrska.prijava();
        Connection conn = Konekcija.uzmiKonekciju();
        // The key is "T" followed by at most nine digits taken from nanoTime, so it stays short
        // and differs from run to run.
        String kljuc = "T" + System.nanoTime() % 1000000000;
        // The row starts with the value 'staro', so the final check can only pass if the new value
        // is the one read.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO nadzor (nadzor_vrsta_id, nadzor_skraceno, nadzor_opis, nadzor_vrednost, nadzor_type) VALUES (1, ?, 'Test', 'staro', 'S')")) {
            ps.setString(1, kljuc);
            ps.execute();
            conn.commit();
        }
        ParametriNadzor.sacuvajParametreNadzora();
        OpstiNadzorPanel p = (OpstiNadzorPanel) otvori("Parametri nadzora");
        edt(() -> { });
        edt(() -> {
            GridControl g = p.getGridNormativ();
            // Each row whose short name equals the key gets selected; if no row matches, the
            // selected row is -1 and the lookup on the next line fails.
            for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
                if (kljuc.equals(((NadzorGridVO) g.getVOListTableModel().getObjectForRow(i)).getNadzorSkraceno())) {
                    g.setRowSelectionInterval(i, i);
                }
            }
            // The selected row is confirmed before editing, so the edit cannot land on another
            // parameter.
            assertEquals(kljuc, ((NadzorGridVO) g.getVOListTableModel().getObjectForRow(g.getSelectedRow())).getNadzorSkraceno());
            ((AbstractButton) polje(p, "editButton2")).doClick();
            kucaj((BoundControl) polje(p, "vrednostNadzor"), "novo");
            ((AbstractButton) polje(p, "saveButton2")).doClick();
        });
        // The read runs only after the parametriNadzora button, so it checks the value handed out
        // after that button rather than the "staro" value loaded earlier.
        edt(() -> ((AbstractButton) polje(p, "parametriNadzora")).doClick());
        assertEquals("novo", ParametriNadzor.getStringVrednost(kljuc));
    }
}
