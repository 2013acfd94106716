package org.zaltefen.lastampkasa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        try (ResultSet rs = Konekcija.uzmiKonekciju().createStatement().executeQuery(
                "SELECT naziv_meni, meni_forma FROM " + GlavniProzor.tabelaMeni() + " WHERE aktivan = 1 AND meni_forma <> ''")) {
            while (rs.next()) {
                if (GlavniProzor.klasaEkrana(rs.getString(2)) != null) {
                    ocekivane.add(rs.getString(1));
                }
            }
        }
        Konekcija.uzmiKonekciju().commit();
        GlavniProzor prozor = new GlavniProzor();
        List<String> stavke = new ArrayList<>();
        JMenuBar traka = prozor.getJMenuBar();
        for (int i = 0; i < traka.getMenuCount(); i++) {
            skupi(traka.getMenu(i), stavke);
        }
        assertTrue(!ocekivane.isEmpty() && stavke.containsAll(ocekivane), stavke.toString());
        MeniVO vo = new MeniVO();
        vo.setNazivMeni("Tip racuna");
        vo.setMeniForma("org.zaltefen.lastampkasa.sifarnici.tipracuna.TipRacunaFrame");
        JPanel ekran = prozor.otvoriEkran(vo);
        assertNotNull(ekran);
        prozor.dispose();
    }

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
