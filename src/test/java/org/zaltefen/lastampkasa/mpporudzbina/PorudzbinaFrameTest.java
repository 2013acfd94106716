/*
 * Checks that PorudzbinaFrame stores an order header and its lines. The test inserts an object and
 * two articles by SQL. Then, on the event thread, it picks subject and object, confirms the number
 * field and enters two lines, each by typing a value and simulating Enter. Finally it reads
 * mp_porudzbina_dok and mp_porudzbina_tran back and checks the grid and its totals row.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranGridVO;

/** Maloprodajna porudzbina (D1): zaglavlje sa brojem i stavke, kroz ekran PorudzbinaFrame. */
class PorudzbinaFrameTest {

    private Connection conn;
    private final String oznaka = "PR" + System.nanoTime();

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    @Test
    void porudzbinaSaStavkamaJeUpisana() throws Exception {
        int obj = Integer.parseInt(vrednost("INSERT INTO objekti (objekti_sifra, profitni_centri_id, naziv) VALUES "
                + "((SELECT max(objekti_sifra) + 1 FROM objekti), 1, '" + oznaka + "') RETURNING objekti_id"));
        for (String s : new String[]{"-1", "-2"}) {
            // The articles are created through vrednost so they are committed. Their ids are not
            // kept, because lines are later matched by code.
            vrednost("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('" + oznaka + s + "', 'Artikal', 'kom', 2) RETURNING artikli_id");
        }
        PorudzbinaFrame[] f = new PorudzbinaFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new PorudzbinaFrame());
        SwingUtilities.invokeAndWait(() -> {
            f[0].getSubjektCombo().setValue(1);
            f[0].getObjektCombo().setValue(obj);
            // Enter on the number field is what creates the header for the chosen object.
            enter(f[0].getBroj());
            stavka(f[0], oznaka + "-1", "4");
            stavka(f[0], oznaka + "-2", "2.5");
        });
        String dok = vrednost("SELECT mp_porudzbina_dok_id || '/' || broj_porudzbine || '/' || subjekti_id || '/' || status || '/' || referenti_id "
                + "FROM mp_porudzbina_dok WHERE objekti_id = " + obj);
        // The id varies from run to run, so only the part from the first '/' is compared. It must
        // be number 1, subject 1, status 0 and referent 1 for the object's first order.
        assertEquals("/1/1/0/1", dok.substring(dok.indexOf('/')), "prva porudzbina objekta");
        // The float8 cast prints 4 and 2.5 without trailing zeros, so the quantities can be
        // compared as plain text.
        assertEquals(oznaka + "-1:4," + oznaka + "-2:2.5", vrednost("SELECT string_agg(a.sifra || ':' || t.kolicina::float8, ',' ORDER BY a.sifra) "
                + "FROM mp_porudzbina_tran t JOIN artikli a USING (artikli_id) WHERE t.mp_porudzbina_dok_id = " + dok.substring(0, dok.indexOf('/'))));
        GridControl g = f[0].getGrid();
        assertEquals(2, g.getVOListTableModel().getRowCount());
        MpPorudzbinaTranGridVO ukupno = (MpPorudzbinaTranGridVO) ((GridControl.VOListTableModel) g.getBottomTable().getModel()).getObjectForRow(0);
        // Row 0 of the bottom table sums the quantities: 4 + 2.5 = 6.5.
        assertEquals(0, new BigDecimal("6.5").compareTo(ukupno.getKolicina()));
    }

    /** unos stavke kao korisnik: sifra artikla i Enter, kolicina i Enter */
    private static void stavka(PorudzbinaFrame f, String sifra, String kolicina) {
        upisi(f.getTextArtikal(), sifra);
        enter(f.getTextArtikal());
        upisi(f.getKolicina(), kolicina);
        enter(f.getKolicina());
    }

    private String vrednost(String sql) throws Exception {
        ResultSet rs = conn.createStatement().executeQuery(sql);
        String v = rs.next() ? rs.getString(1) : null;
        conn.commit();
        return v;
    }

    /**
     * Only sets the text; enter does the commit.
     */
    private static void upisi(BoundControl c, String tekst) {
        ((JTextComponent) c.getComponent(0)).setText(tekst);
    }

    /** Enter u polju: potvrda vrednosti pa obrada ekrana (keyReleased) */
    private static void enter(BoundControl c) {
        // The listeners are called directly with a synthetic KEY_RELEASED Enter event, so the
        // screen's handling runs synchronously on the calling thread. It runs only after commit
        // has taken the typed value.
        Component e = c.getComponent(0);
        c.commit();
        for (KeyListener l : e.getKeyListeners()) {
            l.keyReleased(new KeyEvent(e, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        }
    }
}
