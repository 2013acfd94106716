/*
 * Builds two throwaway dBASE III files in a temp directory: one with two article records and one
 * with a single price record. It points the PREPIS_ART and PREPIS_CEN nadzor values at them and
 * runs the article import and then the price-list build on a PrepisAisFrame. The test checks the
 * resulting artikli and cenovnik_opsti rows. A finally block puts back the old nadzor values,
 * deletes the created rows and removes the files. Every SQL change goes through sql(), which
 * commits and then calls ParametriNadzor.sacuvajParametreNadzora.
 */
package org.zaltefen.lastampkasa.sifarnici.prepis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import org.junit.jupiter.api.Test;
import org.xBaseJ.DBF;
import org.xBaseJ.fields.CharField;
import org.xBaseJ.fields.DateField;
import org.xBaseJ.fields.Field;
import org.xBaseJ.fields.NumField;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.TestPodrska;

/** PrepisAisFrame: articles and then their prices read from the DBFs named by nadzor PREPIS_ART and PREPIS_CEN. */
class PrepisAisFrameTest {

    /**
     * Character fields, each created 30 wide and cleared to "" for every record.
     */
    static final String[] ZNAKOVNA = {"madanaza", "madadnaz", "madajmer", "madaknaz", "madalice", "madastat"};
    /**
     * Numeric fields; all are created as 10 digits with no decimals except madabod and madabodm,
     * which get 12 digits with 2 decimals.
     */
    static final String[] BROJCANA = {"madasifa", "traspak", "tarsifr", "madadoda", "madabod", "madabodm", "madaamb", "sifpar", "madaproc",
        "prodgr", "madaakc", "madaval", "madaindh", "lksifra", "madaplce", "marza", "rabat", "kompak", "rabatk", "valutd", "madaakck",
        "tezina", "varij", "akcizamp"};

    /**
     * All values are bound as strings, and each statement is committed before
     * sacuvajParametreNadzora is called.
     */
    static void sql(String sql, String... vrednosti) throws Exception {
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(sql)) {
            for (int i = 0; i < vrednosti.length; i++) {
                ps.setString(i + 1, vrednosti[i]);
            }
            ps.execute();
        }
        Konekcija.uzmiKonekciju().commit();
        ParametriNadzor.sacuvajParametreNadzora();
    }

    /** One article record: code, name, extra name, unit, tariff code, retail price. */
    static void slog(DBF dbf, long sifra, String naziv, String dodatak, String jmer, int tarifa, String cena) throws Exception {
        // Every field is reset before the record's own values are set, so nothing set for the
        // previous record stays in a field.
        for (String f : ZNAKOVNA) {
            ((CharField) dbf.getField(f)).put("");
        }
        for (String f : BROJCANA) {
            ((NumField) dbf.getField(f)).put(0);
        }
        ((NumField) dbf.getField("madasifa")).put(sifra);
        ((CharField) dbf.getField("madanaza")).put(naziv);
        ((CharField) dbf.getField("madadnaz")).put(dodatak);
        ((CharField) dbf.getField("madajmer")).put(jmer);
        ((NumField) dbf.getField("tarsifr")).put(tarifa);
        ((NumField) dbf.getField("madabodm")).put(cena);
        // write appends the record built from the current field values.
        dbf.write();
    }

    @Test
    void prepisArtikalaICenaIzDbf() throws Exception {
        TestPodrska.prijava();
        File dir = Files.createTempDirectory("h16dbf").toFile();
        File fajl = new File(dir, "artikli.dbf");
        // The code stays in 900000000..999999997, so sifra + 1 is still nine digits and the two
        // codes sort the same as strings and as numbers.
        long sifra = 900000000L + System.nanoTime() % 99999999L;
        // The final true creates a new file at that path.
        DBF dbf = new DBF(fajl.getPath(), DBF.DBASEIII, true);
        for (String f : ZNAKOVNA) {
            dbf.addField(new CharField(f, 30));
        }
        for (String f : BROJCANA) {
            // madabod and madabodm take decimals; the retail price such as "199.90" goes into
            // madabodm.
            dbf.addField(f.equals("madabodm") || f.equals("madabod") ? (Field) new NumField(f, 12, 2) : new NumField(f, 10, 0));
        }
        // Tariff codes 20 and 10; the checks later expect tarife_id 2 and 5 for these two
        // articles.
        slog(dbf, sifra, "TEST SOK", "1L", "kom", 20, "199.90");
        slog(dbf, sifra + 1, "TEST HLEB", "500G", "kom", 10, "70.00");
        dbf.close();
        File cene = new File(dir, "cenovnik.dbf");
        dbf = new DBF(cene.getPath(), DBF.DBASEIII, true);
        // Ids get 0 decimals and amounts get 2; each field is zeroed as it is added, for the
        // single record written below.
        for (String f : new String[]{"madasifa", "sifpms", "stancena", "stanncen", "prosncen", "standcen", "stancenm", "sodlcena", "minzal", "maxzal"}) {
            dbf.addField(new NumField(f, 12, f.equals("madasifa") || f.equals("sifpms") ? 0 : 2));
            ((NumField) dbf.getField(f)).put(0);
        }
        // The two date fields are added but never set.
        dbf.addField(new DateField("standazu"));
        dbf.addField(new DateField("standazi"));
        ((NumField) dbf.getField("madasifa")).put(sifra);
        ((NumField) dbf.getField("sifpms")).put(1);
        ((NumField) dbf.getField("stancena")).put("240.00");
        dbf.write();
        dbf.close();
        // Old paths are kept so the finally block can restore them even when the test fails.
        String stara = ParametriNadzor.getStringVrednost("PREPIS_ART"), staraCen = ParametriNadzor.getStringVrednost("PREPIS_CEN");
        sql("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = 'PREPIS_ART'", fajl.getPath());
        sql("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = 'PREPIS_CEN'", cene.getPath());
        try {
            PrepisAisFrame ekran = new PrepisAisFrame();
            // Articles are imported first; the price check below finds the price through the
            // artikli row joined on artikli_id.
            ekran.prepisiArtikli();
            ekran.napraviCenovnik();
            try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(
                    "SELECT naziv, jedinicamere1, tarife_id, mpcena FROM artikli WHERE sifra = ? OR sifra = ? ORDER BY sifra")) {
                ps.setString(1, String.valueOf(sifra));
                ps.setString(2, String.valueOf(sifra + 1));
                ResultSet rs = ps.executeQuery();
                assertTrue(rs.next());
                // The stored name is the name field, a space, and the extra-name field.
                assertEquals("TEST SOK 1L", rs.getString(1));
                assertEquals("kom", rs.getString(2));
                assertEquals(2, rs.getInt(3));
                assertEquals(0, rs.getBigDecimal(4).compareTo(new java.math.BigDecimal("199.90")));
                assertTrue(rs.next());
                assertEquals("TEST HLEB 500G", rs.getString(1));
                assertEquals(5, rs.getInt(3));
                // Exactly two articles must match the two codes.
                assertFalse(rs.next());
            }
            try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(
                    "SELECT c.mp_cena, c.vp_cena FROM cenovnik_opsti c JOIN artikli a USING (artikli_id) WHERE a.sifra = ? AND c.objekti_id = 1")) {
                ps.setString(1, String.valueOf(sifra));
                ResultSet rs = ps.executeQuery();
                assertTrue(rs.next());
                // The price file gave 240.00; the retail price must be 240 and the wholesale price
                // 200.
                assertEquals(0, rs.getBigDecimal(1).compareTo(new java.math.BigDecimal("240")));
                assertEquals(0, rs.getBigDecimal(2).compareTo(new java.math.BigDecimal("200")));
            }
            Konekcija.uzmiKonekciju().commit();
        } finally {
            // The DELETE of cenovnik_opsti runs before the DELETE of artikli, because its subquery
            // finds the price rows through artikli rows that the next statement removes.
            sql("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = 'PREPIS_ART'", stara);
            sql("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = 'PREPIS_CEN'", staraCen);
            sql("DELETE FROM cenovnik_opsti WHERE artikli_id IN (SELECT artikli_id FROM artikli WHERE sifra IN (?, ?))", String.valueOf(sifra), String.valueOf(sifra + 1));
            sql("DELETE FROM artikli WHERE sifra IN (?, ?)", String.valueOf(sifra), String.valueOf(sifra + 1));
            // The files go before the directory, because a directory is only deleted once it is
            // empty.
            fajl.delete();
            cene.delete();
            dir.delete();
        }
    }
}
