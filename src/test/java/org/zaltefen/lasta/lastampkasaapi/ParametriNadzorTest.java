/*
 * Checks that clicking the refresh button of the supervision panel reloads the posting-date window
 * stored in table nadzor, and that the date check honours that window. The test overwrites DAT_POC
 * and DAT_KRAJ, committing each change, then finds the button by its tooltip and clicks it on the
 * Swing event thread. It then asserts the loaded bounds and four dates on either side of them. The
 * finally block writes the old values back and calls the two save methods of ParametriNadzor.
 */
package org.zaltefen.lasta.lastampkasaapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.sifarnici.parametrinadzor.OpstiNadzorPanel;

/** The posting-date window (nadzor DAT_POC, DAT_KRAJ) refreshed from the supervision screen. */
class ParametriNadzorTest {

    /**
     * Connection of the logged-in session, set inside the test after login.
     */
    private Connection conn;

    /**
     * Reads the key's current value, writes the new one, commits, and returns the old value so the
     * caller can restore it; the key's row must already exist.
     */
    private String postavi(String kljuc, String vrednost) throws Exception {
        String stara;
        try (PreparedStatement ps = conn.prepareStatement("SELECT nadzor_vrednost FROM nadzor WHERE nadzor_skraceno = ?")) {
            ps.setString(1, kljuc);
            ResultSet rs = ps.executeQuery();
            rs.next();
            stara = rs.getString(1);
        }
        try (PreparedStatement ps = conn.prepareStatement("UPDATE nadzor SET nadzor_vrednost = ? WHERE nadzor_skraceno = ?")) {
            ps.setString(1, vrednost);
            ps.setString(2, kljuc);
            ps.executeUpdate();
        }
        conn.commit();
        return stara;
    }

    /**
     * Depth-first search of the component tree for the first button whose tooltip contains "Osveži
     * nadzor"; String.valueOf turns a missing tooltip into "null" so contains is never called on
     * null, and the method returns null when no button matches.
     */
    private static JButton osvezi(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && String.valueOf(((JButton) k).getToolTipText()).contains("Osveži nadzor")) {
                return (JButton) k;
            }
            JButton b = k instanceof Container ? osvezi((Container) k) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    void datumVanPeriodaKnjizenjaSeOdbija() throws Exception {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
        // Both old values are captured before the try, so the finally block can always restore
        // them.
        String poc = postavi("DAT_POC", "2030-03-01"), kraj = postavi("DAT_KRAJ", "2030-03-31");
        try {
            OpstiNadzorPanel ekran = new OpstiNadzorPanel();
            // invokeAndWait runs the click on the event thread and returns only after its handler
            // has finished, so the asserts below read the refreshed values.
            SwingUtilities.invokeAndWait(osvezi(ekran)::doClick);
            assertEquals(Date.valueOf("2030-03-01"), ParametriNadzor.getPocetniJavaSqlDate());
            assertEquals(Date.valueOf("2030-03-31"), ParametriNadzor.getKrajnjiJavaSqlDate());
            assertTrue(ParametriNadzor.kontrolaDatumaKnjizenja(Date.valueOf("2030-03-01")));
            // 23:30 on the last day is still accepted, so the end bound covers the whole day and
            // not just its midnight.
            assertTrue(ParametriNadzor.kontrolaDatumaKnjizenja(new Date(Timestamp.valueOf("2030-03-31 23:30:00").getTime())));
            // The day before the start and the day after the end are both rejected.
            assertFalse(ParametriNadzor.kontrolaDatumaKnjizenja(Date.valueOf("2030-02-28")));
            assertFalse(ParametriNadzor.kontrolaDatumaKnjizenja(Date.valueOf("2030-04-01")));
        } finally {
            postavi("DAT_POC", poc);
            postavi("DAT_KRAJ", kraj);
            ParametriNadzor.sacuvajParametreNadzora();
            ParametriNadzor.sacuvajPocetniKrajnjiDatum();
        }
    }
}
