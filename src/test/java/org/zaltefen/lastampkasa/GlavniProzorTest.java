/*
 * Exercises login, the main window's menu and the opening of screens against the seeded database.
 * Each test logs in as admin through TestPodrska, builds a GlavniProzor and reads its menu bar
 * through stavke, which flattens nested menus into a list of item texts. One test creates a
 * database role and a user in work group 2 and logs in as that user. It compares the menu before
 * and after granting menu 30 to the group, then logs back in as admin and removes what it added.
 * Another test reads TestPodrska.PORUKE to see the message shown when a screen fails to open.
 */
package org.zaltefen.lastampkasa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.referenti.ReferentiTest.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MeniVO;

class GlavniProzorTest {

    @Test
    void prijavaOdbijaPogresnuLozinkuIPrazanNaziv() {
        TestPodrska.prijava();
        // A failed login returns a non-null result and leaves the admin session in place, as the
        // checks that follow on user name, referent id 1 and menu authority "SYS" show.
        assertNotNull(Konekcija.prijava("admin", "pogresna"));
        assertNotNull(Konekcija.prijava("", ""));
        assertEquals("admin", Konekcija.uzmiKorisnika());
        assertEquals(1, Konekcija.uzmiIdReferenta());
        assertEquals("SYS", Konekcija.uzmiOvlascenjeMeni());
    }

    @Test
    void meniImaStavkeTabeleMenijaIOtvaraEkran() throws Exception {
        TestPodrska.prijava();
        List<String> ocekivane = new ArrayList<>();
        // Expected entries are the active menu rows whose form class klasaEkrana can resolve; rows
        // it cannot resolve are not required to appear.
        try (ResultSet rs = Konekcija.uzmiKonekciju().createStatement().executeQuery(
                "SELECT naziv_meni, meni_forma FROM " + GlavniProzor.tabelaMeni() + " WHERE aktivan = 1 AND meni_forma <> ''")) {
            while (rs.next()) {
                if (GlavniProzor.klasaEkrana(rs.getString(2)) != null) {
                    ocekivane.add(rs.getString(1));
                }
            }
        }
        // Ends the transaction that the read opened on the shared connection before the window
        // uses that connection.
        Konekcija.uzmiKonekciju().commit();
        GlavniProzor prozor = new GlavniProzor();
        List<String> stavke = stavke(prozor);
        // The list must also be non-empty, so an empty menu table cannot pass; the failure message
        // prints the items actually found.
        assertTrue(!ocekivane.isEmpty() && stavke.containsAll(ocekivane), stavke.toString());
        assertFalse(stavke.contains("Artikli sa cenama"), "the store's price picker is no menu entry");
        MeniVO vo = new MeniVO();
        vo.setNazivMeni("Tip racuna");
        vo.setMeniForma("org.zaltefen.lastampkasa.sifarnici.tipracuna.TipRacunaFrame");
        JPanel ekran = prozor.otvoriEkran(vo);
        assertNotNull(ekran);
        prozor.dispose();
    }

    @Test
    void korisnikGrupeProdajaVidiStavkeNaKojeGrupaImaPravo() throws Exception {
        TestPodrska.prijava();
        // Base-36 nanoTime gives a unique lowercase alphanumeric suffix, which stays valid as an
        // unquoted role name in CREATE ROLE.
        String naziv = "prodaja" + Long.toString(System.nanoTime(), 36);
        sql("CREATE ROLE " + naziv + " LOGIN PASSWORD 'lozinka1' IN ROLE referenti"); // as the Referenti screen makes users
        sql("INSERT INTO referenti (naziv, lozinka, vrsta_id, grupe_posla_id, tabela_meni) VALUES (?, 'lozinka1', 2, 2, 'menijavaesir_admin')", naziv);
        try {
            // A null result means the login succeeded, so the windows built next show this user's
            // menu.
            assertNull(Konekcija.prijava(naziv, "lozinka1"));
            assertEquals(List.of("Kasa - prodaja", "Svođenje kase", "Zatvori karticu"), stavke(new GlavniProzor()));
            // Granting menu 30 to group 2 must make "Cenovnik" appear as the third item.
            sql("INSERT INTO grupe_meni (grupe_posla_id, meni_id) VALUES (2, 30)");
            assertEquals(List.of("Kasa - prodaja", "Svođenje kase", "Cenovnik", "Zatvori karticu"), stavke(new GlavniProzor()));
        } finally {
            // Logs back in as admin before the cleanup, so the deletes, DROP ROLE and later tests
            // run under the administrator's session.
            assertNull(Konekcija.prijava("admin", "admin"));
            sql("DELETE FROM grupe_meni WHERE grupe_posla_id = 2 AND meni_id = 30");
            sql("DELETE FROM referenti WHERE naziv = ?", naziv);
            sql("DROP ROLE " + naziv);
        }
    }

    @Test
    void ekranKojiSeNeOtvaraPokazujeUzrok() {
        TestPodrska.prijava();
        MeniVO vo = new MeniVO();
        vo.setNazivMeni("Ikona programa");
        vo.setMeniForma("org.zaltefen.lastampkasa.login.kreirajikonu.KreirajIkonuPanel");
        // Size before opening, so get(n) reads exactly the message this opening adds.
        int n = TestPodrska.PORUKE.size();
        GlavniProzor prozor = new GlavniProzor();
        assertNull(prozor.otvoriEkran(vo), "off Windows JNA can't load Kernel32");
        String poruka = TestPodrska.PORUKE.get(n);
        // The message must start with the menu name and carry the text of the underlying cause,
        // not the reflection wrapper.
        assertTrue(poruka.startsWith("Ikona programa: ") && poruka.toLowerCase().contains("kernel32") && !poruka.contains("InvocationTargetException"), poruka);
        prozor.dispose();
    }

    /** Texts of all the menu items of the window's menu bar, in order. */
    private static List<String> stavke(GlavniProzor prozor) {
        List<String> stavke = new ArrayList<>();
        JMenuBar traka = prozor.getJMenuBar();
        for (int i = 0; i < traka.getMenuCount(); i++) {
            skupi(traka.getMenu(i), stavke);
        }
        return stavke;
    }

    /**
     * Recurses into submenus; getItem returns null for separators, which are skipped.
     */
    private static void skupi(JMenu meni, List<String> stavke) {
        for (int i = 0; i < meni.getItemCount(); i++) {
            if (meni.getItem(i) instanceof JMenu) {
                skupi((JMenu) meni.getItem(i), stavke);
            } else if (meni.getItem(i) != null) {
                stavke.add(meni.getItem(i).getText());
            }
        }
    }
}
