/*
 * Exercises the KnjigaKepuMp book screen against the database. One test types two entries and
 * checks the stored rows and the totals row under the grid. The other edits and deletes entries,
 * first with the form's toolbar buttons and then with the grid's own buttons. Each test creates a
 * fresh object with SQL, builds the screen on the event thread and does all its clicks there, then
 * checks knjige_trgovacka through vrednost.
 */
package org.zaltefen.lastampkasa.kepump;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpGridVO;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

/** Knjiga KEPU (D2): unos stavki knjige objekta i zbirovi ispod grida, kroz ekran KnjigaKepuMp. */
class KnjigaKepuMpTest {

    private Connection conn;
    /**
     * Used as the new object's name; nanoTime keeps it different for each test instance.
     */
    private final String oznaka = "KE" + System.nanoTime();

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    @Test
    void stavkeKnjigeSeUpisujuISabiraju() throws Exception {
        int obj = noviObjekat();
        KnjigaKepuMp[] k = new KnjigaKepuMp[1];
        SwingUtilities.invokeAndWait(() -> k[0] = new KnjigaKepuMp());
        SwingUtilities.invokeAndWait(() -> {
            // No Insert click comes before K-1, so the form is expected to be ready for a new
            // entry as soon as the book is shown.
            prikazi(k[0], obj);
            Form knjiga = k[0].getFormKnjiga();
            upisi(knjiga, "broj", "K-1");
            upisi(knjiga, "opis", "Kalkulacija");
            upisi(knjiga, "zaduzenje", "1000");
            dugme(k[0].getJPanelDugmad(), SaveButton.class).doClick();
            dugme(k[0].getJPanelDugmad(), InsertButton.class).doClick();
            upisi(knjiga, "broj", "K-2");
            upisi(knjiga, "razduzenje", "400");
            upisi(knjiga, "uplata", "300");
            dugme(k[0].getJPanelDugmad(), SaveButton.class).doClick();
        });
        // Each row is rendered as broj:zaduzenje:razduzenje:uplata:vrsta_pk1_id and ordered by
        // broj. Amounts that were never typed must be stored as 0.
        assertEquals("K-1:1000:0:0:1,K-2:0:400:300:1", vrednost("SELECT string_agg(broj || ':' || zaduzenje::int || ':' || razduzenje::int || ':' "
                + "|| uplata::int || ':' || vrsta_pk1_id, ',' ORDER BY broj) FROM knjige_trgovacka WHERE objekti_id = " + obj));
        // Row 0 of the bottom table holds the sums: 1000 + 0 charged, 0 + 400 discharged and 0 +
        // 300 paid.
        KnjigaKepuMpGridVO ukupno = (KnjigaKepuMpGridVO) ((GridControl.VOListTableModel) k[0].getGrid().getBottomTable().getModel()).getObjectForRow(0);
        assertEquals(0, new BigDecimal("1000").compareTo(ukupno.getZaduzenje()));
        assertEquals(0, new BigDecimal("400").compareTo(ukupno.getRazduzenje()));
        assertEquals(0, new BigDecimal("300").compareTo(ukupno.getUplata()));
        SwingUtilities.invokeAndWait(() -> dugme(k[0], "Prikaži knjigu").doClick());
        assertEquals(2, k[0].getGrid().getVOListTableModel().getRowCount());
    }

    @Test
    void rucnaStavkaSeMenjaIBriseIzFormeIGrida() throws Exception {
        int obj = noviObjekat();
        KnjigaKepuMp[] k = new KnjigaKepuMp[1];
        SwingUtilities.invokeAndWait(() -> k[0] = new KnjigaKepuMp());
        SwingUtilities.invokeAndWait(() -> {
            prikazi(k[0], obj);
            // Adds two entries of 100 each, each one started with Insert and ended with Save.
            for (String broj : new String[] {"K-1", "K-2"}) {
                dugme(k[0].getJPanelDugmad(), InsertButton.class).doClick();
                upisi(k[0].getFormKnjiga(), "broj", broj);
                upisi(k[0].getFormKnjiga(), "zaduzenje", "100");
                dugme(k[0].getJPanelDugmad(), SaveButton.class).doClick();
            }
            dugme(k[0], "Prikaži knjigu").doClick();
            // Edit acts on the current entry, so exactly one of the two rows must end up with opis
            // 'Ispravka'.
            dugme(k[0].getJPanelDugmad(), EditButton.class).doClick();
            upisi(k[0].getFormKnjiga(), "opis", "Ispravka");
            dugme(k[0].getJPanelDugmad(), SaveButton.class).doClick();
        });
        assertEquals("1", vrednost("SELECT count(*) FROM knjige_trgovacka WHERE opis = 'Ispravka' AND objekti_id = " + obj));
        edt(() -> {
            // The toolbar Delete removes one entry. The other is then edited, saved and deleted
            // through the grid's own buttons, which leaves no rows for the object.
            dugme(k[0].getJPanelDugmad(), DeleteButton.class).doClick();
            dugme(k[0], "Prikaži knjigu").doClick();
            ((AbstractButton) polje(k[0], "editButton1")).doClick();
            // The grid must be in edit mode after its edit button is pressed, before save is
            // pressed.
            assertEquals(Consts.EDIT, k[0].getGrid().getMode());
            ((AbstractButton) polje(k[0], "saveButton1")).doClick();
            ((AbstractButton) polje(k[0], "deleteButton1")).doClick();
        });
        assertEquals("0", vrednost("SELECT count(*) FROM knjige_trgovacka WHERE objekti_id = " + obj));
    }

    private int noviObjekat() throws Exception {
        // The INSERT with RETURNING goes through vrednost, which reads the new id as text and
        // commits the row.
        return Integer.parseInt(vrednost("INSERT INTO objekti (objekti_sifra, profitni_centri_id, naziv) VALUES "
                + "((SELECT max(objekti_sifra) + 1 FROM objekti), 1, '" + oznaka + "') RETURNING objekti_id"));
    }

    /** Shows the book of store obj of subject 1 (on the event thread). */
    private static void prikazi(KnjigaKepuMp k, int obj) {
        k.getSubjektCombo().setValue(1);
        k.getObjektCombo().setValue(obj);
        dugme(k, "Prikaži knjigu").doClick();
    }

    /**
     * Returns the first column of the first row as text, or null when there are no rows. It also
     * serves for INSERT ... RETURNING.
     */
    private String vrednost(String sql) throws Exception {
        ResultSet rs = conn.createStatement().executeQuery(sql);
        String v = rs.next() ? rs.getString(1) : null;
        conn.commit();
        return v;
    }

    /**
     * Finds the control bound to the attribute, types the text and commits it as the control's
     * value. It throws when no control has that attribute.
     */
    private static void upisi(Form f, String atribut, String tekst) {
        BoundControl c = f.getControls().stream().filter(x -> atribut.equals(x.getAttributeName())).findFirst().orElseThrow();
        ((JTextComponent) c.getComponent(0)).setText(tekst);
        c.commit();
    }

    /**
     * Depth-first search for the first button whose text equals koje or whose class is exactly
     * koje. Because getClass is compared for equality, a subclass of SaveButton would not match.
     */
    private static AbstractButton dugme(Container c, Object koje) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && (koje.equals(((AbstractButton) x).getText()) || koje.equals(x.getClass()))) {
                return (AbstractButton) x;
            }
            AbstractButton b = x instanceof Container ? dugme((Container) x, koje) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
