/*
 * Caches the nadzor table as a key-to-value map and derives the posting period from it. Every read
 * goes through getStringVrednost, which loads the map on first use. The numeric and date getters
 * parse that string and return null when it is missing or cannot be parsed. The DAT_POC and
 * DAT_KRAJ dates are cached separately and recomputed only by sacuvajPocetniKrajnjiDatum, so
 * reloading the map with sacuvajParametreNadzora leaves the period unchanged until that method is
 * called again.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parametri nadzora (tabela nadzor: nadzor_skraceno -> nadzor_vrednost) u memoriji; ucitavaju se pri prvom
 * citanju i ponovo sa sacuvajParametreNadzora. Period knjizenja su parametri DAT_POC i DAT_KRAJ (yyyy-mm-dd),
 * u memoriju ih stavlja sacuvajPocetniKrajnjiDatum; parametar koji nedostaje ne ogranicava period.
 */
public class ParametriNadzor {

    /**
     * Null until a load succeeds; a failed reload keeps the previous map.
     */
    private static Map<String, String> parametri;
    private static Date pocetniDatum;
    private static Date krajnjiDatum;
    /**
     * True once the dates have been computed from a loaded map. While the map cannot be loaded it
     * stays false, so each date request tries again.
     */
    private static boolean datumiUcitani;

    public static synchronized void sacuvajParametreNadzora() {
        Connection conn = Konekcija.uzmiKonekciju();
        try (Statement stmt = conn.createStatement()) {
            // Runs on the shared connection from Konekcija, so a prior successful login is needed.
            ResultSet rset = stmt.executeQuery("SELECT nadzor_skraceno, nadzor_vrednost FROM nadzor");
            Map<String, String> novi = new HashMap<>();
            while (rset.next()) {
                novi.put(rset.getString(1), rset.getString(2));
            }
            // The map is replaced only after every row has been read, so a failed read keeps the
            // old map.
            parametri = novi;
        } catch (SQLException ex) {
            Logger.getLogger(ParametriNadzor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // Commits in every case to end the transaction the SELECT opened, since
                // auto-commit is off; a failing commit is ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public static synchronized void sacuvajPocetniKrajnjiDatum() {
        pocetniDatum = getDatum("DAT_POC");
        krajnjiDatum = getDatum("DAT_KRAJ");
        // The dates count as loaded only if the map exists; otherwise the next getter calls this
        // method again.
        datumiUcitani = parametri != null;
    }

    public static synchronized String getStringVrednost(String kljuc) {
        if (parametri == null) {
            sacuvajParametreNadzora();
        }
        // Still null if the load failed, so callers get null rather than an exception.
        return parametri == null ? null : parametri.get(kljuc);
    }

    public static Integer getIntegerVrednost(String kljuc) {
        BigDecimal vrednost = getBigDecimalVrednost(kljuc);
        // intValue drops any fraction; for example, "12.7" gives 12.
        return vrednost == null ? null : vrednost.intValue();
    }

    public static BigDecimal getBigDecimalVrednost(String kljuc) {
        String vrednost = getStringVrednost(kljuc);
        try {
            // Surrounding whitespace is trimmed first. A value such as "1,5" is not a valid
            // BigDecimal and gives null.
            return vrednost == null ? null : new BigDecimal(vrednost.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static Date getDatum(String kljuc) {
        String vrednost = getStringVrednost(kljuc);
        try {
            // Expects the yyyy-mm-dd form. Any other text gives null, and a null bound does not
            // limit the period.
            return vrednost == null ? null : Date.valueOf(vrednost.trim());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    public static synchronized Date getPocetniJavaSqlDate() {
        if (!datumiUcitani) {
            sacuvajPocetniKrajnjiDatum();
        }
        return pocetniDatum;
    }

    public static synchronized Date getKrajnjiJavaSqlDate() {
        if (!datumiUcitani) {
            sacuvajPocetniKrajnjiDatum();
        }
        return krajnjiDatum;
    }

    /** @return true kad je datum u periodu knjizenja (granice su ukljucene) */
    public static boolean kontrolaDatumaKnjizenja(Date datum) {
        if (datum == null) {
            return false;
        }
        Date pocetni = getPocetniJavaSqlDate();
        Date krajnji = getKrajnjiJavaSqlDate();
        // If the parameters could not be loaded, every date is rejected.
        if (!datumiUcitani) {
            return false;
        }
        // Compares days as yyyy-mm-dd strings, which sort the same way as the dates. Rewrapping
        // the value as a java.sql.Date drops the time of day, so a timestamp late on the end day
        // still equals the end day and is accepted.
        String dan = new Date(datum.getTime()).toString();
        return (pocetni == null || dan.compareTo(pocetni.toString()) >= 0)
                && (krajnji == null || dan.compareTo(krajnji.toString()) <= 0);
    }
}
