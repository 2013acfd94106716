/*
 * Tests the inventory list screen PopisnaListaTemp against the database. Each test creates an
 * object linked to referent 1, plus an article, by SQL. It then opens the screen through
 * otvoriPopis, which starts a new inventory, and enters lines as a user would: code, quantity and
 * a simulated Enter. Results are checked in popis_tran_all joined to popis_dok and in the totals
 * rows under the grids. Every helper commits after its statement, and the third test switches the
 * POP_STANJE setting on and restores it in a finally block.
 */
package org.zaltefen.lastampkasa.popis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.PopArtikalGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopListaArtikalGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;

/** Popisna lista (C5): stavke popisa i zbirovi, cena i stanje iz funkcija baze, uskladjivanje cena sa cenovnikom. */
class PopisnaListaTempTest {

    private Connection conn;
    /**
     * Serves as both object name and article code, and differs for each test instance.
     */
    private final String oznaka = "PT" + System.nanoTime();

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    @Test
    void stavkaPopisaMenjaZbiroveIUskladjujeCene() throws Exception {
        int obj = objekat(), art = artikal();
        // Sets a price of 80 for the article in this object; every line is expected to carry this
        // value.
        izvrsi("INSERT INTO cenovnik_opsti (objekti_id, artikli_id, mp_cena) VALUES (" + obj + ", " + art + ", 80)");
        PopisnaListaTemp p = otvoriPopis(obj);
        SwingUtilities.invokeAndWait(() -> {
            upisi(kontrola(p.getFormPanel(), "regal"), "R1");
            // Enters two lines of 3 and 2 for the same article, both in regal R1.
            unesiStavku(p, "3");
            unesiStavku(p, "2");
        });
        // cena stavke je cena artikla iz cenovnika objekta (cena_cenovnik_popis)
        assertEquals("80", vrednost("SELECT string_agg(DISTINCT cena::int::text, ',') FROM popis_tran_all t JOIN popis_dok d USING (popis_dok_id) WHERE d.objekti_id = " + obj));
        // The article grid totals 3 + 2 = 5.
        assertEquals(0, new BigDecimal("5").compareTo(((PopArtikalGridVO) dno(p.getGridArtikal())).getKolicina()));
        // The lines grid is reloaded first, so its totals row reflects both lines.
        SwingUtilities.invokeAndWait(() -> p.getGridStavkeArtikal().reloadData());
        assertEquals(0, new BigDecimal("400").compareTo(((PopListaArtikalGridVO) dno(p.getGridStavkeArtikal())).getCena()), "5 x 80");

        // The price list moves to 90. The button, found by its tooltip, must then bring every line
        // to 90 and the lines total to 5 x 90 = 450.
        izvrsi("UPDATE cenovnik_opsti SET mp_cena = 90 WHERE objekti_id = " + obj);
        SwingUtilities.invokeAndWait(() -> dugme(p, "Uskladi cene").doClick());
        assertEquals("90", vrednost("SELECT string_agg(DISTINCT cena::int::text, ',') FROM popis_tran_all t JOIN popis_dok d USING (popis_dok_id) WHERE d.objekti_id = " + obj));
        assertEquals(0, new BigDecimal("450").compareTo(((PopListaArtikalGridVO) dno(p.getGridStavkeArtikal())).getCena()), "5 x 90");
    }

    @Test
    void kolicinaOdHiljaduSeUpisujeIakoPoljePrikazujeZarez() throws Exception {
        int obj = objekat();
        artikal();
        PopisnaListaTemp p = otvoriPopis(obj);
        SwingUtilities.invokeAndWait(() -> {
            upisi(kontrola(p.getFormPanel(), "regal"), "R1");
            // A quantity of 1500 must be stored whole, so the sum over the object's lines is 1500.
            unesiStavku(p, "1500");
        });
        assertEquals("1500", vrednost("SELECT sum(kolicina)::int FROM popis_tran_all t JOIN popis_dok d USING (popis_dok_id) WHERE d.objekti_id = " + obj));
    }

    @Test
    void stanjeNaPopisuJeStanjeDokumenataDoDatumaPopisa() throws Exception {
        int obj = objekat(), art = artikal();
        izvrsi("INSERT INTO cenovnik_opsti (objekti_id, artikli_id, mp_cena) VALUES (" + obj + ", " + art + ", 50)");
        // Adds stock of 7 dated yesterday and 100 dated ten days ahead. The expected stock of 7
        // leaves out the later document.
        dokument(obj, art, "current_date - 1", "7");
        dokument(obj, art, "current_date + 10", "100");
        // Turns the POP_STANJE setting on. sacuvajParametreNadzora is called after each change,
        // and the finally block sets the setting back to '0' even if an assertion fails.
        izvrsi("UPDATE nadzor SET nadzor_vrednost = '1' WHERE nadzor_skraceno = 'POP_STANJE'");
        ParametriNadzor.sacuvajParametreNadzora();
        try {
            PopisnaListaTemp p = otvoriPopis(obj);
            // Typing the code, committed without Enter, must be enough to fill the stock and price
            // fields.
            SwingUtilities.invokeAndWait(() -> upisi(kontrola(p.getFormPanel(), "sifraArtikla"), oznaka));
            assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) p.getZaliha().getValue()));
            assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) p.getCena().getValue()));
        } finally {
            izvrsi("UPDATE nadzor SET nadzor_vrednost = '0' WHERE nadzor_skraceno = 'POP_STANJE'");
            ParametriNadzor.sacuvajParametreNadzora();
        }
    }

    /** otvara ekran, bira objekat i potvrdjuje predlozeni broj popisa (novi popis) */
    private static PopisnaListaTemp otvoriPopis(int obj) throws Exception {
        PopisnaListaTemp[] p = new PopisnaListaTemp[1];
        SwingUtilities.invokeAndWait(() -> {
            // The constructor throws a checked exception, which a Runnable cannot throw, so it is
            // wrapped in IllegalStateException.
            try {
                p[0] = new PopisnaListaTemp();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            p[0].getObjektCombo().setValue(obj);
            // Enter on the number field of the decision form accepts the proposed number. The
            // assertion below requires the new popis_dok id to be above 0.
            enter(kontrola(p[0].getOdluka(), "broj"));
        });
        assertTrue(((PopisDokVO) p[0].getOdluka().getVOModel().getValueObject()).getPopisDokId() > 0, "novi popis upisan");
        return p[0];
    }

    private void unesiStavku(PopisnaListaTemp p, String kolicina) {
        upisi(kontrola(p.getFormPanel(), "sifraArtikla"), oznaka);
        upisi(kontrola(p.getFormPanel(), "kolicina"), kolicina);
        enter(kontrola(p.getFormPanel(), "kolicina"));
    }

    /**
     * Returns row 0 of a grid's bottom table, where the totals are shown.
     */
    private static Object dno(GridControl g) {
        return ((GridControl.VOListTableModel) g.getBottomTable().getModel()).getObjectForRow(0);
    }

    /**
     * Creates a new object with the next free code and links it to referent 1; each statement
     * commits on its own.
     */
    private int objekat() throws Exception {
        int id = Integer.parseInt(vrednost("INSERT INTO objekti (objekti_sifra, profitni_centri_id, naziv) VALUES "
                + "((SELECT max(objekti_sifra) + 1 FROM objekti), 1, '" + oznaka + "') RETURNING objekti_id"));
        izvrsi("INSERT INTO referenti_objekti (referenti_id, objekti_id) VALUES (1, " + id + ")");
        return id;
    }

    /**
     * The article's code is oznaka itself, so unesiStavku can type it; the unit is 'kom' and the
     * tariff is 2.
     */
    private int artikal() throws Exception {
        return Integer.parseInt(vrednost("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('" + oznaka + "', 'Popis " + oznaka
                + "', 'kom', 2) RETURNING artikli_id"));
    }

    /**
     * datum is SQL text such as current_date - 1. The header gets type 3 and lager 1 as given, and
     * its single line carries the quantity at price 1.
     */
    private void dokument(int obj, int art, String datum, String kolicina) throws Exception {
        String dok = vrednost("INSERT INTO dokumenta (vrstadokumenta_id, broj, datum, objekti_id, lager) VALUES (3, '" + oznaka + "', " + datum + ", "
                + obj + ", 1) RETURNING dokumenta_id");
        izvrsi("INSERT INTO dokumenta_tran (dokumenta_id, artikli_id, tarife_id, kolicina, cena) VALUES (" + dok + ", " + art + ", 2, " + kolicina + ", 1)");
    }

    private void izvrsi(String sql) throws Exception {
        conn.createStatement().execute(sql);
        conn.commit();
    }

    /**
     * Returns the first column of the first row as text, or null when there are none. It works for
     * INSERT ... RETURNING too, and try-with-resources closes the statement.
     */
    private String vrednost(String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ResultSet rs = ps.executeQuery();
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    private static BoundControl kontrola(Form f, String atribut) {
        return f.getControls().stream().filter(c -> atribut.equals(c.getAttributeName())).findFirst().orElseThrow();
    }

    private static void upisi(BoundControl c, String tekst) {
        ((JTextComponent) c.getComponent(0)).setText(tekst);
        c.commit();
    }

    /** Enter u polju: potvrda vrednosti pa obrada ekrana (keyReleased) */
    private static void enter(BoundControl c) {
        // Commits the typed value first, then calls each key listener directly with a synthetic
        // Enter release, so the screen's handling runs at once on this thread.
        Component e = c.getComponent(0);
        c.commit();
        for (KeyListener l : e.getKeyListeners()) {
            l.keyReleased(new KeyEvent(e, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        }
    }

    /**
     * Unlike the text-based lookups, this matches, depth-first, the first button whose tooltip
     * contains opis. Buttons without a tooltip are skipped.
     */
    private static AbstractButton dugme(Container c, String opis) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && ((JComponent) k).getToolTipText() != null && ((JComponent) k).getToolTipText().contains(opis)) {
                return (AbstractButton) k;
            }
            AbstractButton b = k instanceof Container ? dugme((Container) k, opis) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
