/*
 * Tests for the close-out screen SvediKasuFrame against a live database. Each test logs in, builds
 * its own selling place and receipts through upit, and upit commits after every statement. It then
 * drives the screen on the Swing event thread through naEdt and checks the rows or files the
 * screen's buttons produce. Rows are never deleted, so random codes from System.nanoTime keep
 * repeated runs apart.
 */
package org.zaltefen.lastampkasa.svedi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometPeriodVO;
import static org.zaltefen.lastampkasa.svedi.SvediKasuFrameTest.*;

/**
 * The close-out screen's other jobs on a selling place each test makes: the daily turnover of a time window,
 * deleting the articles in the fiscal device and syncing the PLU table, the CSV of the daily turnover, "Štampa 4".
 */
class SvediPosloviTest {

    /**
     * Every receipt gets this date, and it also serves as the closing, posting and window date, so
     * the CSV test can expect the fixed text 02.03.2026.
     */
    private static final Date DAN = Date.valueOf("2026-03-02");
    private Connection conn;

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        TestPodrska.potvrdi = true;
        // The single connection shared by upit is taken after login, and every helper below runs
        // its statements on it.
        conn = Konekcija.uzmiKonekciju();
    }

    /** A selling place of the user with a numeric code, the given device (fiskalni_uredjaji_id) and fiscal folder. */
    private int prodajnoMesto(int uredjaj, String putanja) throws Exception {
        // The code is nanoTime modulo 1000000000, at most nine digits. RETURNING gives the INSERT
        // a result set, which upit needs because it only calls executeQuery.
        int pm = Integer.parseInt(upit("INSERT INTO prodajna_mesta (sifra_pm, opis, lokacije_id, fiskalni_uredjaji_id, putanja_fiskalni) "
                + "VALUES (?, 'Test kasa', 1, ?, ?) RETURNING prodajna_mesta_id", String.valueOf(System.nanoTime() % 1000000000L), uredjaj, putanja));
        // Links referent 1 to the new place. RETURNING 1 exists only to give executeQuery a row.
        upit("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (1, ?) RETURNING 1", pm);
        return pm;
    }

    /** A sale receipt of the given time with lines {article, tariff, quantity, price}, closed at dnizv 12:00 unless dnizv is null. */
    private int racun(int pm, String vreme, Date dnizv, int fiskal, String gotovina, String kartica, Object[]... stavke) throws Exception {
        // A null dnizv leaves both datum_dnizv and vreme_dnizv null, which the tests use for a
        // receipt not yet closed.
        int id = Integer.parseInt(upit("INSERT INTO kasa_dok (broj, datum, vreme, prodajna_mesta_id, objekti_id, smena, referenti_id, kasir_id, "
                + "tip_racuna_mp_id, tip_transakcije_mp_id, gotovina, iznoskartica, fiskal, datum_dnizv, vreme_dnizv) VALUES ('1', ?, CAST(? AS time), ?, "
                + "1, 1, 1, 1, 1, 1, ?, ?, ?, ?, CAST(? AS time)) RETURNING kasa_dok_id",
                DAN, vreme, pm, new BigDecimal(gotovina), new BigDecimal(kartica), fiskal, dnizv, dnizv == null ? null : "12:00"));
        for (Object[] s : stavke) {
            // Values go through toString, so a line may hold numbers or strings; {1, 5, 2, "65"}
            // gives 2 × 65 = 130, matching gotovina "130".
            BigDecimal kolicina = new BigDecimal(s[2].toString()), cena = new BigDecimal(s[3].toString()), vrednost = kolicina.multiply(cena);
            upit("INSERT INTO kasa_tran (kasa_dok_id, artikli_id, tarife_id, kolicina, cena, vrednost, vrednost_stavka, cena_stavka) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?) RETURNING 1", id, s[0], s[1], kolicina, cena, vrednost, vrednost, cena);
        }
        return id;
    }

    /**
     * Returns the first column of every row joined by ";", for example "7;9" for two rows or ""
     * for none, and commits after each statement.
     */
    private String upit(String sql, Object... parametri) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < parametri.length; i++) {
                ps.setObject(i + 1, parametri[i]);
            }
            ResultSet rs = ps.executeQuery();
            StringBuilder b = new StringBuilder();
            while (rs.next()) {
                b.append(b.length() > 0 ? ";" : "").append(rs.getString(1));
            }
            conn.commit();
            return b.toString();
        }
    }

    /**
     * Runs the job with invokeAndWait, keeps any checked exception in a one-slot array and
     * rethrows it on the test thread, so a failure inside the screen fails the test.
     */
    private static void naEdt(Posao posao) throws Exception {
        Exception[] greska = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                posao.run();
            } catch (Exception ex) {
                greska[0] = ex;
            }
        });
        if (greska[0] != null) {
            throw greska[0];
        }
    }

    /** The screen with selling place pm and, if not null, closing date dan chosen. */
    private SvediKasuFrame ekran(int pm, Date dan) throws Exception {
        // The one-slot array carries the frame out of the lambda.
        SvediKasuFrame[] f = new SvediKasuFrame[1];
        naEdt(() -> f[0] = new SvediKasuFrame());
        // The selling place is set before the closing date, and only after the frame has been
        // built in an earlier event-thread call.
        naEdt(() -> {
            f[0].getProdajnaMesta().setValue(pm);
            if (dan != null) {
                f[0].getComboDatumDn().setValue(dan);
            }
        });
        return f[0];
    }

    @Test
    void dnevniPrometPeriodKnjiziRacuneIzabranogVremena() throws Exception {
        int pm = prodajnoMesto(9, "");
        int r1 = racun(pm, "09:30", null, 1, "130", "0", new Object[]{1, 5, 2, "65"});
        int r2 = racun(pm, "10:45", null, 1, "70", "0", new Object[]{3, 2, 1, "70"});
        // At 11:30, r3 lies outside the 09:00–11:00 window set below and must stay unposted.
        int r3 = racun(pm, "11:30", null, 1, "65", "0", new Object[]{1, 5, 1, "65"});
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> dugme(f, "Dnevni promet period").doClick()); // opens DnevniPrometPeriodFrame
        DnevniPrometPeriodFrame d = podDijalog(DnevniPrometPeriodFrame.class);
        DnevniPrometPeriodVO vo = (DnevniPrometPeriodVO) d.getForm().getVOModel().getValueObject();
        naEdt(() -> {
            vo.setPocetniDatum(DAN);
            // Times are given as four digits without a colon, hours then minutes.
            vo.setPocetnoVreme("0900");
            vo.setKrajnjiDatum(DAN);
            vo.setKrajnjeVreme("1100");
            vo.setDatumKnjizenja(DAN);
            d.getForm().pull();
            dugme(d, "Napravi dnevni promet").doClick(); // Da
        });
        assertTrue(TestPodrska.PORUKE.contains("Završeno formiranje Dnevnog prometa period"));
        // DISTINCT must collapse to one id, because r1 and r2 should land in a single document;
        // two ids would give "a;b" and parseInt would fail.
        String dok = upit("SELECT DISTINCT dokumenta_id FROM kasa_dok WHERE kasa_dok_id IN (?, ?)", r1, r2);
        assertEquals("0", upit("SELECT dokumenta_id FROM kasa_dok WHERE kasa_dok_id = ?", r3));
        // Document type 2 dated DAN holds article 1 with 2.00 from r1 and article 3 with 1.00 from
        // r2. If r3 were included, article 1 would read 3.00.
        assertEquals("2|2026-03-02|1:2.00;3:1.00", upit("SELECT d.vrstadokumenta_id || '|' || d.datum || '|' || string_agg(t.artikli_id || ':' "
                + "|| round(t.kolicina, 2), ';' ORDER BY t.artikli_id) FROM dokumenta d JOIN dokumenta_tran t ON t.dokumenta_id = d.dokumenta_id "
                + "WHERE d.dokumenta_id = ? GROUP BY d.vrstadokumenta_id, d.datum", Integer.parseInt(dok)));
    }

    @Test
    void brisanjeArtikalaPiseKomanduIUskladjivanjeDajePluNovomArtiklu() throws Exception {
        Path folder = Files.createTempDirectory("flink");
        // The trailing "/" lets file names be appended directly to the folder path.
        int pm = prodajnoMesto(1, folder + "/");
        String art = upit("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES (?, 'Test PLU', 'kom', 2) RETURNING artikli_id",
                "T" + System.nanoTime() % 1000000000L);
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> dugme(f, "Brisanje artikala").doClick()); // Da
        assertEquals("O,1,______,_,__;ALL", Files.readString(folder.resolve("BrisanjeART.inp")).trim());
        naEdt(() -> dugme(f, "Uskladi artikle").doClick()); // Da, Yes
        // The article inserted above must appear in artikli_plu with its name and tariff 2 after
        // syncing.
        assertEquals("Test PLU|2", upit("SELECT plunaziv || '|' || tarife_id FROM artikli_plu WHERE artikli_id = ?", Integer.parseInt(art)));
    }

    @Test
    void csvDnevnogPrometaPiseStavkeZakljucenogDana() throws Exception {
        int pm = prodajnoMesto(9, "");
        String sifra = upit("SELECT sifra_pm FROM prodajna_mesta WHERE prodajna_mesta_id = ?", pm);
        // Both receipts are closed on DAN. Article 1 adds up to 2 + 1 = 3 units, and 3 × 65 =
        // 195.00, while article 3 stays at 1 × 70 = 70.00.
        racun(pm, "10:00", DAN, 1, "200", "0", new Object[]{1, 5, 2, "65"}, new Object[]{3, 2, 1, "70"});
        racun(pm, "11:00", DAN, 1, "65", "0", new Object[]{1, 5, 1, "65"});
        Path csv = Files.createTempDirectory("csv").resolve("dp.csv");
        // The old setting is saved so the finally block can restore it, even when the click
        // throws.
        String staro = upit("SELECT nadzor_vrednost FROM nadzor WHERE nadzor_skraceno = 'DPROM_CSV'");
        upit("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = 'DPROM_CSV' RETURNING 1", csv.toString());
        ParametriNadzor.sacuvajParametreNadzora();
        try {
            SvediKasuFrame f = ekran(pm, DAN);
            naEdt(() -> dugme(f, "CSV dnevnog prometa").doClick()); // Da
        } finally {
            upit("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = 'DPROM_CSV' RETURNING 1", staro);
            ParametriNadzor.sacuvajParametreNadzora();
        }
        // One line per article, ordered by article id, with the quantities summed over both
        // receipts.
        assertEquals(List.of(sifra + ";02.03.2026;1;Hleb beli 500g;3;65.00;195.00;10.00", sifra + ";02.03.2026;3;Sok od jabuke 1l;1;70.00;70.00;20.00"),
                Files.readAllLines(csv));
        assertTrue(TestPodrska.PORUKE.contains("Završen prenos u CSV:\n" + csv));
    }

    @Test
    void stampa4IntrasterPiseSpecifikacijuPazara() throws Exception {
        Path folder = Files.createTempDirectory("intraster");
        int pm = prodajnoMesto(2, folder + "/");
        // Fiscal flag 0 on this device; the first receipt is 200 cash, 130 + 70.
        racun(pm, "10:00", DAN, 0, "200", "0", new Object[]{1, 5, 2, "65"}, new Object[]{3, 2, 1, "70"});
        racun(pm, "11:00", DAN, 0, "0", "139.99", new Object[]{2, 5, 1, "139.99"});
        // Its 65 cash must be left out, so Gotovina reads 200.00 and not 265.00.
        racun(pm, "11:30", null, 0, "65", "0", new Object[]{1, 5, 1, "65"}); // not closed yet
        SvediKasuFrame f = ekran(pm, DAN);
        naEdt(() -> dugme(f, "Štampa 4").doClick());
        List<String> redovi = Files.readAllLines(folder.resolve("TSFPR.INP"));
        // Ukupno is 200.00 + 0.00 + 139.99 = 339.99.
        for (String red : new String[]{"Gotovina:         200.00", "Cekovi  :           0.00", "Kartice :         139.99", "Ukupno  :         339.99"}) {
            // Each expected line is wrapped in the command prefix and a closing ";", and the
            // failure message lists every line read.
            assertTrue(redovi.contains("42,1,______,_,__;" + red + ";"), red + " in " + redovi);
        }
    }
}
