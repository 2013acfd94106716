package org.zaltefen.lastampkasa.sifarnici.kasiri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;

public class KasiriFrameTest {

    /** A selling place of its own under location 1, given to the logged-in user. */
    public static int novoProdajnoMesto(String opis) throws Exception {
        TestPodrska.prijava();
        Connection conn = Konekcija.uzmiKonekciju();
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO prodajna_mesta (sifra_pm, opis, lokacije_id) VALUES (?, ?, 1) RETURNING prodajna_mesta_id");
             PreparedStatement rp = conn.prepareStatement("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (?, ?)")) {
            ps.setString(1, String.valueOf(System.nanoTime() % 100000));
            ps.setString(2, opis);
            ResultSet rs = ps.executeQuery();
            rs.next();
            rp.setInt(1, Konekcija.uzmiIdReferenta());
            rp.setInt(2, rs.getInt(1));
            rp.execute();
            conn.commit();
            return rs.getInt(1);
        }
    }

    @Test
    void kasirSeDodajeIzabranomProdajnomMestu() throws Exception {
        int pm = novoProdajnoMesto("Kasa za kasira");
        String kasir = "Kasir " + pm;
        KasiriFrame f = (KasiriFrame) otvori("Kasiri");
        edt(() -> {
            f.getProdajnaMesta().setValue(pm);
            ((AbstractButton) polje(f, "insertButton1")).doClick();
            ((JTextComponent) ((JTable) polje(f.getGrid(), "table")).getEditorComponent()).setText(kasir);
            ((AbstractButton) polje(f, "saveButton2")).doClick();
        });
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement("SELECT naziv FROM kasir WHERE prodajna_mesta_id = ?")) {
            ps.setInt(1, pm);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), "cashier not added");
            assertEquals(kasir, rs.getString(1));
        } finally {
            Konekcija.uzmiKonekciju().commit();
        }
    }
}
