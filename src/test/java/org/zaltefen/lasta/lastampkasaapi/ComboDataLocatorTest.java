/*
 * Checks two lookup locators against the live database after logging in as the seeded
 * administrator. One test inserts a user, three sale points and two assignments, and commits them.
 * It then loads that user's sale-point lookup, and loads it again for the logged-in administrator.
 * The other test loads the column list of one table in schema public. Both read their rows through
 * a helper that fails the test on an error response before casting it to a VOListResponse.
 */
package org.zaltefen.lasta.lastampkasaapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.TabelaPoljaLookupVO;

/** Two lookup locators of present screens (KasiriFrame/ParametriPmesFrame, ArtikliSkracenoFrame/PartneriSkracenoFrame). */
class ComboDataLocatorTest {

    /**
     * Connection of the logged-in session, fetched again before each test; the inserts and the
     * commit go through it.
     */
    private Connection conn;

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Runs a statement and returns the first column of its first row, so every call must produce
     * at least one row; that is why each INSERT and UPDATE here ends in RETURNING.
     */
    private int broj(String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * Fails with the response's own error message when isError is true; otherwise the response
     * must be a VOListResponse for the cast to hold.
     */
    private static List redovi(Response r) {
        assertEquals(false, r.isError(), r.getErrorMessage());
        return ((VOListResponse) r).getRows();
    }

    @Test
    void prodajnaMestaKorisnikaSuSamoNjemuDodeljena() throws Exception {
        // The nanoTime suffix keeps the user name distinct between runs, since these rows are
        // committed and never deleted.
        String korisnik = "ref" + System.nanoTime();
        int ref = broj("INSERT INTO referenti (naziv, ime, prezime) VALUES ('" + korisnik + "', 'Pera', 'Probni') RETURNING referenti_id");
        int[] pm = new int[3];
        for (int i = 0; i < 3; i++) {
            pm[i] = broj("INSERT INTO prodajna_mesta (opis) VALUES ('PM " + i + "') RETURNING prodajna_mesta_id");
            // The code is the generated id plus 90000, so id 17 gives "90017" and each new point
            // gets its own code.
            broj("UPDATE prodajna_mesta SET sifra_pm = (prodajna_mesta_id + 90000)::text WHERE prodajna_mesta_id = " + pm[i] + " RETURNING 0");
        }
        // Assigns pm[2] before pm[0], yet the assertion expects pm[0] then pm[2], so the order
        // must come from the locator and not from insertion; pm[1] stays unassigned and must not
        // appear.
        broj("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (" + ref + ", " + pm[2] + "), (" + ref + ", " + pm[0] + ") RETURNING 0");
        conn.commit();
        // as KasiriFrame and ParametriPmesFrame set it up, for the user who logged in
        ProdajnaMestaReferentComboDataLocator lokator = new ProdajnaMestaReferentComboDataLocator();
        lokator.setKorisnik(korisnik);
        List<ReferentiProdajnaMestaLookupVO> l = redovi(lokator.loadData(ReferentiProdajnaMestaLookupVO.class));
        assertEquals(List.of(pm[0], pm[2]), l.stream().map(ReferentiProdajnaMestaLookupVO::getProdajnaMestaId).toList());
        // The first row must carry the point's description, the user's surname and the user's id.
        assertEquals(List.of("PM 0", "Probni", ref), List.of(l.get(0).getProdajnaMestaNaziv(), l.get(0).getPrezimeReferenta(), l.get(0).getReferentiId()));
        // pm[0] is assigned only to the new user, so it must be absent from the administrator's
        // list.
        lokator.setKorisnik(Konekcija.uzmiKorisnika());
        assertEquals(false, redovi(lokator.loadData(ReferentiProdajnaMestaLookupVO.class)).stream()
                .anyMatch(v -> ((ReferentiProdajnaMestaLookupVO) v).getProdajnaMestaId() == pm[0]));
    }

    @Test
    void poljaTabeleRedomKolona() throws Exception {
        // as ArtikliSkracenoFrame and PartneriSkracenoFrame set it up, for one table of schema public
        TabelaPoljaComboDataLocator lokator = new TabelaPoljaComboDataLocator();
        lokator.setShema("public");
        lokator.setTabela("kasir");
        List<TabelaPoljaLookupVO> l = redovi(lokator.loadData(TabelaPoljaLookupVO.class));
        // Columns of table kasir in ordinal order, each written as name/type/position, e.g.
        // "naziv/text/3".
        assertEquals(List.of("kasir_id/integer/1", "prodajna_mesta_id/integer/2", "naziv/text/3"),
                l.stream().map(v -> v.getColumnName() + "/" + v.getDataType() + "/" + v.getOrdinalPosition()).toList());
    }
}
