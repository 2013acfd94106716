/*
 * Checks that every visible button in the flow-laid bars of four screens fits its bar after
 * layout. It also checks that the general data screen saves an edited value and that a cashier
 * entered in the grid is stored for the chosen selling place. novoProdajnoMesto creates a selling
 * place under location 1 and links it to the logged-in user. dugmadUTraci walks the component tree
 * and asserts the button bounds.
 */
package org.zaltefen.lastampkasa.sifarnici.kasiri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.kucaj;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JPanel;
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
        // Both inserts run in one transaction, committed only after the link row is written.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO prodajna_mesta (sifra_pm, opis, lokacije_id) VALUES (?, ?, 1) RETURNING prodajna_mesta_id");
             PreparedStatement rp = conn.prepareStatement("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (?, ?)")) {
            // sifra_pm is nanoTime modulo 100000, at most five digits; for example, 123456789 %
            // 100000 = 56789.
            ps.setString(1, String.valueOf(System.nanoTime() % 100000));
            ps.setString(2, opis);
            ResultSet rs = ps.executeQuery();
            rs.next();
            // Links the new place to the current user id taken from Konekcija.
            rp.setInt(1, Konekcija.uzmiIdReferenta());
            rp.setInt(2, rs.getInt(1));
            rp.execute();
            conn.commit();
            return rs.getInt(1);
        }
    }

    /** Every button of the screen's button bars (flow-laid panels) lies within its bar after layout. */
    static void dugmadUTraci(Container c, String ekran) {
        // Lays out each container before its children's bounds are read, so their positions
        // reflect its current size.
        c.doLayout();
        for (Component k : c.getComponents()) {
            // Only visible buttons directly inside a FlowLayout container are checked. Their
            // bounds, relative to the container, must lie within the rectangle from 0,0 to its
            // width and height.
            if (k instanceof AbstractButton && k.isVisible() && c.getLayout() instanceof FlowLayout) {
                assertTrue(new Rectangle(c.getSize()).contains(k.getBounds()), ekran + ": " + ((AbstractButton) k).getToolTipText() + " outside its bar");
            }
            // Recurses into every child container, buttons included.
            if (k instanceof Container) {
                dugmadUTraci((Container) k, ekran);
            }
        }
    }

    @Test
    void dugmadStajuUTrakeIOpstiPodaciSeSnimaju() throws Exception {
        // Each screen name opens a new main window through otvori.
        for (String ekran : new String[]{"Subjekti i objekti", "Referenti", "Popisna lista", "Opšti podaci ESIR"}) {
            JPanel p = otvori(ekran);
            edt(() -> dugmadUTraci(p, ekran));
        }
        OpstiPodaciFrame f = (OpstiPodaciFrame) otvori("Opšti podaci ESIR");
        String verzija = "V" + System.nanoTime();
        edt(() -> {
            ((AbstractButton) polje(f, "editButton1")).doClick();
            // The text typed into the control held in the field primalac is then looked up in the
            // verzija column.
            kucaj(polje(f, "primalac"), verzija);
            ((AbstractButton) polje(f, "saveButton1")).doClick();
        });
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement("SELECT count(*) FROM opsti_podaci WHERE verzija = ?")) {
            ps.setString(1, verzija);
            ResultSet rs = ps.executeQuery();
            rs.next();
            assertEquals(1, rs.getInt(1));
        } finally {
            Konekcija.uzmiKonekciju().commit();
        }
    }

    @Test
    void kasirSeDodajeIzabranomProdajnomMestu() throws Exception {
        // A fresh selling place means the cashier query can find only this test's row.
        int pm = novoProdajnoMesto("Kasa za kasira");
        String kasir = "Kasir " + pm;
        KasiriFrame f = (KasiriFrame) otvori("Kasiri");
        edt(() -> {
            // The place is chosen before the insert, and the new grid row's cell editor receives
            // the name.
            f.getProdajnaMesta().setValue(pm);
            ((AbstractButton) polje(f, "insertButton1")).doClick();
            ((JTextComponent) ((JTable) polje(f.getGrid(), "table")).getEditorComponent()).setText(kasir);
            ((AbstractButton) polje(f, "saveButton2")).doClick();
        });
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement("SELECT naziv FROM kasir WHERE prodajna_mesta_id = ?")) {
            ps.setInt(1, pm);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), "cashier not added");
            // The first stored cashier of the place must carry the typed name.
            assertEquals(kasir, rs.getString(1));
        } finally {
            Konekcija.uzmiKonekciju().commit();
        }
    }
}
