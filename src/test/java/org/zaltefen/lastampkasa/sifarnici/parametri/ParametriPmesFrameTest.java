/*
 * Checks that choosing a POS printer template on a point of sale copies the template's settings
 * into that point-of-sale row. The test creates a point of sale and a printer row whose id and
 * name are derived from it, and commits both. It then picks the sale point on the parameters
 * screen, edits it, selects the template in the combo and saves. Finally it reads the copied
 * columns back and compares them to the values it inserted.
 */
package org.zaltefen.lastampkasa.sifarnici.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.ComboBoxVOControl;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.sifarnici.kasiri.KasiriFrameTest;

class ParametriPmesFrameTest {

    @Test
    void prodajnoMestoPreuzimaSablonPosStampacaIPamtiGa() throws Exception {
        int pm = KasiriFrameTest.novoProdajnoMesto("Kasa za parametre");
        Connection conn = Konekcija.uzmiKonekciju();
        // The template id is offset from the point-of-sale id, e.g. pm 7 gives 1007, so each run
        // gets its own printer row.
        int sablon = 1000 + pm;
        // The literal settings are the values checked later, in the same order, starting from
        // byte_gs.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO pos_stampaci (pos_stampaci_id, naziv_stampaca, byte_gs, latinica_kodna_strana, "
                + "cirilica_kodna_strana, cp855_1251, velicina_fonta, vrsta_qrcoda, velicina_rolne, line_spacing, velicina_qrcoda, nacin_stampe, vrsta_fonta, broj_com_porta) "
                + "VALUES (?, ?, 1, 17, 45, 4, 9, 2, 1, 5, 180, 1, 1, 3)")) {
            ps.setInt(1, sablon);
            ps.setString(2, "Stampac " + pm);
            ps.execute();
            // The printer row is committed before the frame opens.
            conn.commit();
        }
        ParametriPmesFrame f = (ParametriPmesFrame) otvori("Parametri prodajnog mesta");
        edt(() -> {
            // The point of sale is chosen before edit is clicked, so the edit and the save apply
            // to that record.
            f.getProdajnaMesta().setValue(pm);
            ((AbstractButton) polje(f, "editButton1")).doClick();
            ((ComboBoxVOControl) polje(f, "posStampaciIdCombo")).setValue(sablon);
            ((AbstractButton) polje(f, "saveButton1")).doClick();
        });
        // These columns match the inserted printer columns pair by pair under other names, e.g.
        // naziv_stampaca to stampac_pos, cp855_1251 to kodna_strana and nacin_stampe to radi_van.
        try (PreparedStatement ps = conn.prepareStatement("SELECT pos_stampaci_id, stampac_pos, byte_gs, lat_kod_str, cir_kod_str, kodna_strana, "
                + "velicina_fonta, vrsta_qrcoda, velicina_rolne, line_spacing, velicina_qrcoda, radi_van, vrsta_fonta, broj_com_porta FROM prodajna_mesta WHERE prodajna_mesta_id = ?")) {
            ps.setInt(1, pm);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals(sablon, rs.getInt(1));
            assertEquals("Stampac " + pm, rs.getString(2));
            // Same order as the VALUES list from byte_gs on; element i is compared with result
            // column i + 3, after the id and name.
            int[] ocekivano = {1, 17, 45, 4, 9, 2, 1, 5, 180, 1, 1, 3};
            for (int i = 0; i < ocekivano.length; i++) {
                // The column name is the failure message, so a mismatch names the column that was
                // not copied.
                assertEquals(ocekivano[i], rs.getInt(i + 3), rs.getMetaData().getColumnName(i + 3));
            }
        } finally {
            conn.commit();
        }
    }
}
