/*
 * Exercises SvediKasuFrame end to end against the database. Each test makes a fresh selling place
 * with prodajnoMesto and writes receipts and their lines with racun, or the fixed pair from
 * dvaRacuna. It opens the screen on the EDT with ekran and presses buttons found by caption with
 * dugme. Results are read wherever the screen puts them: command files in a temp fiscal folder,
 * the POS file watched by Stampac, sub-dialogs found by podDijalog, grid table models, the
 * JasperPrint behind a report viewer, or kasa_dok and dokumenta rows through upit. Expected
 * amounts are formatted with String.format or DecimalFormat, so they follow the JVM default
 * locale.
 */
package org.zaltefen.lastampkasa.svedi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.GridControl;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;

/**
 * The close-out screen on receipts of a selling place each test makes: X and Z reports, closing the day,
 * the daily-turnover posting, the A4 report and the close-out grids.
 */
class SvediKasuFrameTest {

    /**
     * The fixed close-out day shared by the dated tests; the range set in periodicni covers it.
     */
    private static final Date DAN = Date.valueOf("2026-03-02");
    private Connection conn;

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        TestPodrska.potvrdi = true;
        conn = Konekcija.uzmiKonekciju();
    }

    /** A selling place of the user with the given device (fiskalni_uredjaji_id), fiscal folder and receipt printer. */
    private int prodajnoMesto(int uredjaj, String putanja, String stampac) throws Exception {
        // sifra_pm is nanoTime modulo 1,000,000,000 as text, so each call gets a fresh code.
        // lokacije_id is always 1.
        int pm;
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO prodajna_mesta (sifra_pm, opis, lokacije_id, fiskalni_uredjaji_id, "
                + "putanja_fiskalni, stampac_pos, kodna_strana, mesto_prodaje, adresa_prodaje, opstina_prodaje) "
                + "VALUES (?, 'Test kasa', 1, ?, ?, ?, 1, 'Test prodavnica', 'Test adresa', 'Test opstina') "
                + "RETURNING prodajna_mesta_id")) {
            ps.setString(1, String.valueOf(System.nanoTime() % 1000000000L));
            ps.setInt(2, uredjaj);
            ps.setString(3, putanja);
            ps.setString(4, stampac);
            ResultSet rs = ps.executeQuery();
            rs.next();
            pm = rs.getInt(1);
        }
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO referenti_prodajna_mesta (referenti_id, prodajna_mesta_id) VALUES (1, ?)")) {
            ps.setInt(1, pm);
            ps.execute();
        }
        // One commit covers both the selling place and its link to referent 1.
        conn.commit();
        return pm;
    }

    /** A fiscal receipt (type 0, sale) with lines {article, tariff, quantity, price}; closed at dnizv/vreme unless dnizv is null. */
    private int racun(int pm, int smena, Date datum, Date dnizv, String vreme, String gotovina, String kartica, Object[]... stavke) throws Exception {
        int id;
        // The receipt number, object, referent, cashier, bill type, transaction type and fiskal
        // flag are fixed. Only the place, shift, day, close-out date and time, and the two payment
        // amounts vary. CAST(? AS time) lets vreme arrive as a string, or as null when there is no
        // close-out.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO kasa_dok (broj, datum, vreme, prodajna_mesta_id, objekti_id, smena, "
                + "referenti_id, kasir_id, tip_racuna_mp_id, tip_transakcije_mp_id, gotovina, iznoskartica, fiskal, datum_dnizv, vreme_dnizv) "
                + "VALUES ('1', ?, '10:00', ?, 1, ?, 1, 1, 1, 1, ?, ?, 1, ?, CAST(? AS time)) RETURNING kasa_dok_id")) {
            ps.setDate(1, datum);
            ps.setInt(2, pm);
            ps.setInt(3, smena);
            ps.setBigDecimal(4, new BigDecimal(gotovina));
            ps.setBigDecimal(5, new BigDecimal(kartica));
            ps.setDate(6, dnizv);
            ps.setString(7, vreme);
            ResultSet rs = ps.executeQuery();
            rs.next();
            id = rs.getInt(1);
        }
        for (Object[] s : stavke) {
            try (PreparedStatement ps = conn.prepareStatement("INSERT INTO kasa_tran (kasa_dok_id, artikli_id, tarife_id, kolicina, cena, vrednost, "
                    + "vrednost_stavka, cena_stavka) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
                // Quantity and price go through toString, so Integer and String entries both work.
                // vrednost and vrednost_stavka are quantity times price; for example, 2 x 65 =
                // 130.
                BigDecimal kolicina = new BigDecimal(s[2].toString()), cena = new BigDecimal(s[3].toString());
                ps.setInt(1, id);
                ps.setInt(2, (Integer) s[0]);
                ps.setInt(3, (Integer) s[1]);
                ps.setBigDecimal(4, kolicina);
                ps.setBigDecimal(5, cena);
                ps.setBigDecimal(6, kolicina.multiply(cena));
                ps.setBigDecimal(7, kolicina.multiply(cena));
                ps.setBigDecimal(8, cena);
                ps.execute();
            }
        }
        // One commit after the header and all of its lines.
        conn.commit();
        return id;
    }

    /** Shift 1: cash 200 = bread 2 x 65 (10 %) + juice 70 (20 %); shift 2: card 139.99 = milk (10 %). */
    private void dvaRacuna(int pm, Date dnizv, String vreme) throws Exception {
        // Each line is {article, tariff, quantity, price}, so bread is article 1 on tariff 5 (2 x
        // 65 = 130) and juice is article 3 on tariff 2. Tariff 5 therefore holds the 10 % items
        // and tariff 2 the 20 % one.
        racun(pm, 1, DAN, dnizv, vreme, "200", "0", new Object[]{1, 5, 2, "65"}, new Object[]{3, 2, 1, "70"});
        racun(pm, 2, DAN, dnizv, vreme, "0", "139.99", new Object[]{2, 5, 1, "139.99"});
    }

    private String upit(String sql, Object... parametri) throws Exception {
        // Joins the first column of every row with ';' in result order, or returns an empty string
        // when there are no rows, then commits.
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
     * Like Runnable, but allowed to throw checked exceptions, so EDT steps can call helpers
     * declared with throws Exception.
     */
    interface Posao {
        void run() throws Exception;
    }

    private static void naEdt(Posao posao) throws Exception {
        // The one-element array carries an exception out of the lambda. It is rethrown on the test
        // thread, so a failure inside the EDT task surfaces as itself rather than wrapped in
        // InvocationTargetException.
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

    /** The screen (header filled in when it opens), with selling place pm and, if not null, closing date dan chosen. */
    private SvediKasuFrame ekran(int pm, Date dan) throws Exception {
        // The frame is built in one EDT task and configured in a second, so events queued by the
        // constructor are handled before the selling place and, if given, the close-out day are
        // set.
        SvediKasuFrame[] f = new SvediKasuFrame[1];
        naEdt(() -> f[0] = new SvediKasuFrame());
        naEdt(() -> {
            f[0].getProdajnaMesta().setValue(pm);
            if (dan != null) {
                f[0].getComboDatumDn().setValue(dan);
            }
        });
        return f[0];
    }

    /**
     * Depth-first search of the component tree for an exact caption. The first match in child
     * order wins, and null is returned when none matches.
     */
    static AbstractButton dugme(Container c, String tekst) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && tekst.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            if (k instanceof Container) {
                AbstractButton b = dugme((Container) k, tekst);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The sub-panel of class klasa the screen showed last in a (meanwhile closed) modal dialog. */
    static <T> T podDijalog(Class<T> klasa) {
        Window[] prozori = Window.getWindows();
        // Scans the window list from the last entry backward and takes the first dialog whose
        // content pane directly holds an instance of klasa; deeper components are not searched.
        for (int i = prozori.length - 1; i >= 0; i--) {
            if (prozori[i] instanceof JDialog) {
                for (Component k : ((JDialog) prozori[i]).getContentPane().getComponents()) {
                    if (klasa.isInstance(k)) {
                        return klasa.cast(k);
                    }
                }
            }
        }
        throw new AssertionError("no dialog with " + klasa.getSimpleName());
    }

    /** What the receipt-printer stand-in (printer POS) writes from now on to the file POS in the working folder. */
    private static final class Stampac {
        final Path datoteka = Path.of("POS");
        final long pre;

        Stampac() throws Exception {
            // pre is the file size at construction, or 0 when there is no file yet, so tekst skips
            // anything printed before this point.
            pre = Files.exists(datoteka) ? Files.size(datoteka) : 0;
        }

        /** The text printed since, once it holds kraj (what the report prints last). */
        String tekst(String kraj) throws Exception {
            String t = "";
            // Polls every 100 ms for up to 10 seconds until kraj appears. On timeout it returns
            // what it last read, and the caller's contains checks then fail while showing that
            // text.
            for (long rok = System.currentTimeMillis() + 10000; !t.contains(kraj) && System.currentTimeMillis() < rok; Thread.sleep(100)) {
                // ISO-8859-1 maps each byte to one char, so the byte count pre is also a valid
                // char offset.
                t = Files.exists(datoteka) ? new String(Files.readAllBytes(datoteka), StandardCharsets.ISO_8859_1).substring((int) pre) : "";
            }
            return t;
        }
    }

    /** "Periodični izveštaj" for March 2026, answered Da (and then POS or A4 as the test's answers say). */
    private static void periodicni(SvediKasuFrame f) throws Exception {
        naEdt(() -> dugme(f, "Periodični izveštaj").doClick()); // opens PeriodicniIzvestajFrame
        PeriodicniIzvestajFrame p = podDijalog(PeriodicniIzvestajFrame.class);
        // The screen and the dialog both have a button with this caption; searching inside p picks
        // the dialog's button.
        PeriodicniIzvestajVO vo = (PeriodicniIzvestajVO) p.getForm().getVOModel().getValueObject();
        naEdt(() -> {
            vo.setPocetniDatum(Date.valueOf("2026-03-01"));
            vo.setKrajnjiDatum(Date.valueOf("2026-03-31"));
            p.getForm().pull();
            dugme(p, "Periodični izveštaj").doClick();
        });
    }

    /**
     * Formats an amount through BigDecimal; for example, %,18.2f of 200 gives 200.00 right-aligned
     * in 18 characters, with grouping from the default locale.
     */
    private static String f(String format, String iznos) {
        return String.format(format, new BigDecimal(iznos));
    }

    @Test
    void xIzvestajFlinkPiseKomanduUFiskalniFolder() throws Exception {
        Path folder = Files.createTempDirectory("flink");
        // The fiscal folder is passed with a trailing slash, and the command file is then read
        // directly from that folder.
        int pm = prodajnoMesto(1, folder + "/", "");
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> dugme(f, "Presek stanja (X)").doClick());
        assertEquals("X,1,______,_,__;", Files.readString(folder.resolve("XFP.INP")).trim());
    }

    @Test
    void periodicniIzvestajFlinkPiseKomanduSaIzabranimPeriodom() throws Exception {
        Path folder = Files.createTempDirectory("flink");
        int pm = prodajnoMesto(1, folder + "/", "");
        periodicni(ekran(pm, null));
        assertEquals("R,1,______,_,__;6;010326;310326;", Files.readString(folder.resolve("PFP.INP")).trim());
    }

    @Test
    void periodicniIzvestajPosPiseZbiroveUDatotekuStampaca() throws Exception {
        // The printer name POS matches the file that Stampac watches in the working folder.
        int pm = prodajnoMesto(9, "", "POS");
        dvaRacuna(pm, DAN, "12:00");
        Stampac stampac = new Stampac();
        periodicni(ekran(pm, null)); // Da, then POS
        // The VAT total line is what the report prints last, so reading waits for it. Net 303.78 =
        // 245.45 + 58.33, and tax 36.21 = 24.54 + 11.67.
        String pdv = "Ukupno" + f("%,18.2f", "303.78") + f("%,16.2f", "36.21"), t = stampac.tekst(pdv);
        assertTrue(t.contains("01/03/2026-31/03/2026") && t.contains(pdv), t);
        assertTrue(t.contains("Gotovina              " + f("%,18.2f", "200")), t);
        assertTrue(t.contains("Kartica               " + f("%,18.2f", "139.99")), t);
        assertTrue(t.contains("Ukupno                " + f("%,18.2f", "339.99")), t);
        // 10 % row: 130 + 139.99 = 269.99 gross, and 269.99 / 1.1 = 245.445… rounds to 245.45 net,
        // leaving 24.54 tax.
        assertTrue(t.contains(f("%6.2f", "10") + f("%,16.2f", "245.45") + f("%,16.2f", "24.54")), t);
    }

    @Test
    void zIzvestajFiskalizacijaStampaZbiroveDanaNaPosStampac() throws Exception {
        int pm = prodajnoMesto(9, "", "POS");
        dvaRacuna(pm, DAN, "12:00");
        // Same day and shift but under a different close-out date, so its 55 must stay out of this
        // Z report, whose totals remain 339.99 gross.
        racun(pm, 1, DAN, Date.valueOf("2026-03-03"), "12:00", "55", "0", new Object[]{5, 5, 1, "55"}); // another day's close-out
        Stampac stampac = new Stampac();
        SvediKasuFrame f = ekran(pm, DAN);
        naEdt(() -> dugme(f, "Dnevni izveštaj (Z)").doClick()); // Da, then POS
        String t = stampac.tekst("Ukupno" + f("%,18.2f", "303.78") + f("%,16.2f", "36.21"));
        String pr = "      ";
        assertTrue(t.contains("DNEVNI IZVE"), t);
        assertTrue(t.contains("Gotovina        " + pr + f("%,18.2f", "200")), t);
        assertTrue(t.contains("Kartica         " + pr + f("%,18.2f", "139.99")), t);
        assertTrue(t.contains("Ukupno          " + pr + f("%,18.2f", "339.99")), t);
        assertTrue(t.contains(f("%6.2f", "10") + f("%,16.2f", "245.45") + f("%,16.2f", "24.54")), t);
        // 20 % row: the juice at 70 gives 70 / 1.2 = 58.33 net and 11.67 tax.
        assertTrue(t.contains(f("%6.2f", "20") + f("%,16.2f", "58.33") + f("%,16.2f", "11.67")), t);
        assertTrue(t.contains("Ukupno" + f("%,18.2f", "303.78") + f("%,16.2f", "36.21")), t);
    }

    @Test
    void zIzvestajNaPosPreIkakvogZakljucenjaStampaDanasnjiDan() throws Exception {
        int pm = prodajnoMesto(9, "", "POS"); // no close-out yet, so no closing date to choose
        Stampac stampac = new Stampac();
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> dugme(f, "Dnevni izveštaj (Z)").doClick()); // Da, then POS
        // With no close-out yet, the report is expected to carry the current date as dd/MM/yyyy,
        // and reading waits until that date shows up.
        String danas = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis())), t = stampac.tekst(danas);
        assertTrue(t.contains("DNEVNI IZVE") && t.contains(danas), t);
    }

    @Test
    void presekStanjaPosStampaZbiroveSmenaIPdvRacuna() throws Exception {
        int pm = prodajnoMesto(9, "", "POS");
        dvaRacuna(pm, DAN, "12:00");
        Stampac stampac = new Stampac();
        SvediKasuFrame f = ekran(pm, DAN);
        naEdt(() -> dugme(f, "Presek stanja (X)").doClick()); // Da, then POS
        String t = stampac.tekst(f("%6.2f", "20") + f("%,16.2f", "58.33") + f("%,16.2f", "11.67"));
        String pr = "      ";
        // Shift blocks are found by their header text and must appear in the order shift 1, shift
        // 2, then the all-shifts total. Each check below looks only at its own block's slice.
        int smena1 = t.indexOf("   1   Kasir: Kasir 1"), smena2 = t.indexOf("   2   Kasir: Kasir 1"), sve = t.indexOf("UKUPNO  SVE  SMENE");
        assertTrue(smena1 >= 0 && smena1 < smena2 && smena2 < sve, t);
        assertTrue(t.substring(smena1, smena2).contains("Ukupno          " + pr + f("%,18.2f", "200")), t);
        assertTrue(t.substring(smena2, sve).contains("Kartica         " + pr + f("%,18.2f", "139.99")), t);
        String zbir = t.substring(sve);
        assertTrue(zbir.contains("Gotovina        " + pr + f("%,18.2f", "200")), t);
        assertTrue(zbir.contains("Kartica         " + pr + f("%,18.2f", "139.99")), t);
        assertTrue(zbir.contains("Ukupno          " + pr + f("%,18.2f", "339.99")), t);
        assertTrue(zbir.contains(f("%6.2f", "10") + f("%,16.2f", "245.45") + f("%,16.2f", "24.54")), t);
        assertTrue(zbir.contains(f("%6.2f", "20") + f("%,16.2f", "58.33") + f("%,16.2f", "11.67")), t);
    }

    private static String red(GridControl grid, int red, String... atributi) throws Exception {
        Object vo = grid.getVOListTableModel().getObjectForRow(red);
        StringBuilder b = new StringBuilder();
        for (String a : atributi) {
            // Calls each attribute's getter by name (get plus the capitalised attribute).
            // BigDecimal values are set to scale 2, so 200 reads as 200.00; setScale(2) throws if
            // a value needs rounding.
            Object v = vo.getClass().getMethod("get" + Character.toUpperCase(a.charAt(0)) + a.substring(1)).invoke(vo);
            b.append(b.length() > 0 ? "/" : "").append(v instanceof BigDecimal ? ((BigDecimal) v).setScale(2).toPlainString() : v);
        }
        return b.toString();
    }

    @Test
    void gridoviPresekaPoSmenamaIPoStopamaPdvDajuZbiroveRacuna() throws Exception {
        int pm = prodajnoMesto(9, "", "");
        // A null dnizv and vreme leave both receipts without a close-out.
        dvaRacuna(pm, null, null);
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> f.getOsveziButton().doClick());
        GridControl smene = f.getGridPresekStanja(), pdv = f.getGridPresekStanjaSmena();
        assertEquals(2, smene.getVOListTableModel().getRowCount());
        // Shift 1 is all cash (200); shift 2 is all card (139.99).
        assertEquals("1/200.00/0.00/200.00", red(smene, 0, "smena", "gotovina", "iznoskartica", "iznosracuna"));
        assertEquals("2/0.00/139.99/139.99", red(smene, 1, "smena", "gotovina", "iznoskartica", "iznosracuna"));
        assertEquals(2, pdv.getVOListTableModel().getRowCount()); // shift 1 is selected after the load
        // Shift 1 VAT split: 130 at 10 % gives 130 / 1.1 = 118.18 net and 11.82 tax, and 70 at 20
        // % gives 58.33 net and 11.67 tax.
        assertEquals("10.00/118.18/11.82/130.00", red(pdv, 0, "tarifestopa", "vrednostBezpdv", "porez", "vrednost"));
        assertEquals("20.00/58.33/11.67/70.00", red(pdv, 1, "tarifestopa", "vrednostBezpdv", "porez", "vrednost"));
        // Selecting shift 2 must refill the VAT grid with its single 10 % row: 139.99 / 1.1 =
        // 127.26 net and 12.73 tax.
        naEdt(() -> smene.setRowSelectionInterval(1, 1));
        assertEquals(1, pdv.getVOListTableModel().getRowCount());
        assertEquals("10.00/127.26/12.73/139.99", red(pdv, 0, "tarifestopa", "vrednostBezpdv", "porez", "vrednost"));
    }

    @Test
    void zakljucenjeProdajeUpisujeDanIVracanjeGaBrise() throws Exception {
        int pm = prodajnoMesto(9, "", "");
        // juce is 86,400,000 ms before now, so r3 falls on an earlier day and must stay open when
        // today is closed.
        Date danas = new Date(System.currentTimeMillis()), juce = new Date(System.currentTimeMillis() - 86400000L);
        int r1 = racun(pm, 1, danas, null, null, "65", "0", new Object[]{1, 5, 1, "65"});
        int r2 = racun(pm, 2, danas, null, null, "70", "0", new Object[]{3, 2, 1, "70"});
        int r3 = racun(pm, 1, juce, null, null, "65", "0", new Object[]{1, 5, 1, "65"});
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> dugme(f, "Zaključi prodaju").doClick()); // opens ZakljucenjeProdajaFrame: today, 00:00
        ZakljucenjeProdajaFrame z = podDijalog(ZakljucenjeProdajaFrame.class);
        assertTrue(z.getControllerPoziv() == f.presekStanjaController);
        // Shows each receipt as id:close-out date and time, or id:- while open, ordered by id.
        String stanje = "SELECT kasa_dok_id || ':' || coalesce(datum_dnizv::text || ' ' || vreme_dnizv, '-') FROM kasa_dok WHERE prodajna_mesta_id = ? ORDER BY kasa_dok_id";
        naEdt(() -> dugme(z, "Zaključi prodaju").doClick()); // Da
        // Closing today at 00:00 stamps both of today's receipts and leaves the earlier one open;
        // undoing clears both stamps again.
        assertEquals(r1 + ":" + danas + " 00:00:00;" + r2 + ":" + danas + " 00:00:00;" + r3 + ":-", upit(stanje, pm));
        naEdt(() -> dugme(z, "Vrati zaključenje").doClick()); // Da
        assertEquals(r1 + ":-;" + r2 + ":-;" + r3 + ":-", upit(stanje, pm));
    }

    @Test
    void zakljucenjeIVracanjeNaplateMenjajuSamoIzabranoProdajnoMesto() throws Exception {
        // Two selling places linked to the same referent; closing and undoing from the first must
        // not touch the receipts of the second.
        int pm = prodajnoMesto(9, "", ""), drugo = prodajnoMesto(9, "", "");
        Date danas = new Date(System.currentTimeMillis());
        int r1 = racun(pm, 1, danas, null, null, "65", "0", new Object[]{1, 5, 1, "65"});
        int r2 = racun(drugo, 1, danas, null, null, "65", "0", new Object[]{1, 5, 1, "65"});
        // r3 is already closed on the other place, so its stamp must survive both the closing and
        // the undo done from the first place.
        int r3 = racun(drugo, 1, danas, danas, "00:00", "65", "0", new Object[]{1, 5, 1, "65"});
        SvediKasuFrame f = ekran(pm, null);
        naEdt(() -> f.presekStanjaNaplataController.zakljuciProdaju()); // opens ZakljucenjeProdajaFrame: today, 00:00
        ZakljucenjeProdajaFrame z = podDijalog(ZakljucenjeProdajaFrame.class);
        String stanje = "SELECT kasa_dok_id || ':' || coalesce(datum_dnizv::text || ' ' || vreme_dnizv, '-') FROM kasa_dok WHERE kasa_dok_id IN (?, ?, ?) ORDER BY kasa_dok_id";
        naEdt(() -> dugme(z, "Zaključi prodaju").doClick()); // Da
        assertEquals(r1 + ":" + danas + " 00:00:00;" + r2 + ":-;" + r3 + ":" + danas + " 00:00:00", upit(stanje, r1, r2, r3));
        naEdt(() -> dugme(z, "Vrati zaključenje").doClick()); // Da
        assertEquals(r1 + ":-;" + r2 + ":-;" + r3 + ":" + danas + " 00:00:00", upit(stanje, r1, r2, r3));
    }

    @Test
    void dnevniPrometKnjiziRacuneZakljucenogDana() throws Exception {
        int pm = prodajnoMesto(9, "", "");
        dvaRacuna(pm, DAN, "12:00");
        SvediKasuFrame f = ekran(pm, DAN);
        naEdt(() -> dugme(f, "Dnevni promet").doClick()); // opens DnevniPrometFrame for the chosen close-out
        DnevniPrometFrame d = podDijalog(DnevniPrometFrame.class);
        assertTrue(d.getControllerPoziv() == f.presekStanjaController);
        naEdt(() -> dugme(d, "Napravi dnevni promet").doClick()); // Da
        // The finishing message is looked for anywhere in PORUKE, not only among the messages
        // added by this test.
        assertTrue(TestPodrska.PORUKE.contains("Završeno formiranje Dnevnog prometa"));
        // Every receipt of the place must carry the same dokumenta_id, so DISTINCT yields a single
        // id that parseInt accepts; two ids would be joined by ';' and fail to parse.
        String dok = upit("SELECT DISTINCT dokumenta_id FROM kasa_dok WHERE prodajna_mesta_id = ?", pm);
        assertTrue(Integer.parseInt(dok) > 0, dok);
        // Expects vrstadokumenta_id 2, the close-out day, and quantities summed per article across
        // both receipts: article 1 quantity 2, article 2 quantity 1 and article 3 quantity 1.
        assertEquals("2|2026-03-02|1:2.00;2:1.00;3:1.00", upit("SELECT d.vrstadokumenta_id || '|' || d.datum || '|' || string_agg(t.artikli_id || ':' "
                + "|| round(t.kolicina, 2), ';' ORDER BY t.artikli_id) FROM dokumenta d JOIN dokumenta_tran t ON t.dokumenta_id = d.dokumenta_id "
                + "WHERE d.dokumenta_id = ? GROUP BY d.vrstadokumenta_id, d.datum", Integer.parseInt(dok)));
    }

    @Test
    void dnevniIzvestajA4SePuniRedovimaDana() throws Exception {
        int pm = prodajnoMesto(9, "", "");
        dvaRacuna(pm, DAN, "12:00");
        racun(pm, 1, DAN, Date.valueOf("2026-03-03"), "12:00", "55", "0", new Object[]{5, 5, 1, "55"}); // another day's close-out
        SvediKasuFrame f = ekran(pm, DAN);
        naEdt(() -> f.presekStanjaController.fiskalizacijaDnevniIzvestajL()); // Štampate sa pogledom? Yes
        List<String> tekstovi = tekstoviPregleda();
        DecimalFormat df = new DecimalFormat("#,##0.00");
        // Every total and VAT figure of the day must appear as its own text element, formatted
        // #,##0.00 in the default locale.
        for (String iznos : new String[]{"200", "139.99", "339.99", "245.45", "24.54", "58.33", "11.67", "303.78", "36.21"}) {
            assertTrue(tekstovi.contains(df.format(new BigDecimal(iznos))), iznos + " in " + tekstovi);
        }
        // The shop name comes from the selling place, and the day is expected formatted as
        // dd.MM.yyyy.
        assertTrue(tekstovi.contains("Test prodavnica") && tekstovi.contains("02.03.2026"), tekstovi.toString());
    }

    @Test
    void presekOtvorenogDanaIDnevniIzvestajPosleZakljucenja() throws Exception {
        int pm = prodajnoMesto(9, "", "");
        Date danas = new Date(System.currentTimeMillis());
        // The same receipts as dvaRacuna, but dated today and left open, so the X report covers
        // the open day.
        racun(pm, 1, danas, null, null, "200", "0", new Object[]{1, 5, 2, "65"}, new Object[]{3, 2, 1, "70"});
        racun(pm, 2, danas, null, null, "0", "139.99", new Object[]{2, 5, 1, "139.99"});
        SvediKasuFrame f = ekran(pm, null);
        DecimalFormat df = new DecimalFormat("#,##0.00");
        naEdt(() -> f.presekStanjaController.fiskalizacijaPresekStanjaL()); // X of the open day (today); Štampate sa pogledom? Yes
        List<String> x = tekstoviPregleda();
        // df.format(200) formats an int, which gives the same text as BigDecimal 200.
        assertTrue(x.containsAll(List.of(df.format(200), df.format(new BigDecimal("139.99")), df.format(new BigDecimal("339.99")))), x.toString());
        naEdt(() -> dugme(f, "Zaključi prodaju").doClick());
        ZakljucenjeProdajaFrame zakljucenje = podDijalog(ZakljucenjeProdajaFrame.class);
        naEdt(() -> dugme(zakljucenje, "Zaključi prodaju").doClick()); // today, Da
        racun(pm, 1, danas, null, null, "55", "0", new Object[]{5, 5, 1, "55"}); // sold after the closing, not in its Z
        naEdt(() -> f.presekStanjaController.fiskalizacijaDnevniIzvestajL()); // Z; Štampate sa pogledom? Yes
        List<String> z = tekstoviPregleda();
        // The Z report after the closing must show 339.99 and 303.78 but not 394.99, which would
        // be 339.99 plus the 55 sold after the closing.
        assertTrue(z.containsAll(List.of(df.format(new BigDecimal("339.99")), df.format(new BigDecimal("303.78")))), z.toString());
        assertFalse(z.contains(df.format(new BigDecimal("394.99"))), z.toString());
    }

    /** Texts of the report the screen showed last in a viewer window (which is closed). */
    private static List<String> tekstoviPregleda() throws Exception {
        JRViewer pregled = null;
        Window[] prozori = Window.getWindows();
        // Searches backward for a showing JFrame whose first content component is a JRViewer, and
        // disposes it, so a later call, which only looks at showing windows, does not pick up the
        // same viewer again.
        for (int i = prozori.length - 1; i >= 0 && pregled == null; i--) {
            if (prozori[i] instanceof JFrame && prozori[i].isShowing() && ((JFrame) prozori[i]).getContentPane().getComponent(0) instanceof JRViewer) {
                pregled = (JRViewer) ((JFrame) prozori[i]).getContentPane().getComponent(0);
                prozori[i].dispose();
            }
        }
        assertNotNull(pregled, "no report viewer");
        // The viewer's JasperPrint is reached through its private viewerContext field by
        // reflection.
        Field kontekst = JRViewer.class.getDeclaredField("viewerContext");
        kontekst.setAccessible(true);
        JasperPrint jp = ((JRViewerController) kontekst.get(pregled)).getJasperPrint();
        List<String> tekstovi = new ArrayList<>();
        // Collects the full text of every text element on every page, in page order; elements that
        // are not text are skipped.
        for (JRPrintPage strana : jp.getPages()) {
            for (JRPrintElement e : strana.getElements()) {
                if (e instanceof JRPrintText) {
                    tekstovi.add(((JRPrintText) e).getFullText());
                }
            }
        }
        return tekstovi;
    }
}
