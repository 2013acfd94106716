/*
 * Inserts six articles whose codes share a per-run prefix, then sets a code interval and an old
 * and a new tarife_id on the tariff change panel and clicks its button. Each article's tarife_id
 * is then read back as one aggregated string. The setup logs in and keeps the shared connection;
 * vrednost commits after every statement, so the inserts persist.
 */
package org.zaltefen.lastampkasa.sifarnici.izmenatarife;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.form.client.Form;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;

/** Izmena tarife artikala (C6): nova tarifa samo artiklima stare tarife iz intervala sifara. */
class IzmenaTarifaPanelTest {

    private Connection conn;
    /**
     * The prefix 'IT' plus nanoTime keeps this run's codes apart from other rows and earlier runs.
     */
    private final String oznaka = "IT" + System.nanoTime();

    @BeforeEach
    void prijava() {
        TestPodrska.prijava();
        conn = Konekcija.uzmiKonekciju();
    }

    @Test
    void intervalSifaraMenjaTarifuSamoSvojimArtiklima() throws Exception {
        // -9 i -10: prirodni redosled (9 < 10) a ne tekstualni; -3 je u intervalu ali na drugoj tarifi
        String[][] artikli = {{"-1", "5"}, {"-2", "5"}, {"-3", "1"}, {"-9", "5"}, {"-10", "5"}, {"-11", "5"}};
        for (String[] a : artikli) {
            // RETURNING 1 gives the insert a result set, so vrednost can run it as a query.
            vrednost("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('" + oznaka + a[0] + "', 'Tarifa', 'kom', " + a[1] + ") RETURNING 1");
        }
        IzmenaTarifaPanel[] p = new IzmenaTarifaPanel[1];
        SwingUtilities.invokeAndWait(() -> p[0] = new IzmenaTarifaPanel());
        SwingUtilities.invokeAndWait(() -> {
            Form f = p[0].getFormArtikliPanel();
            // With the interval -2 to -10 and old tariff 5, -1 and -11 lie outside it and -3 is on
            // tariff 1, so only -2, -9 and -10 move to 2.
            upisi(f, "pocetnaSifra", oznaka + "-2");
            upisi(f, "krajnjaSifra", oznaka + "-10");
            kontrola(f, "tarifeId").setValue(5);
            kontrola(f, "tarifeIdNovo").setValue(2);
            // The button is the first one whose text contains 'string sifra'.
            dugme(p[0], "string sifra").doClick();
        });
        // substr drops the prefix, and ordering by length before text gives natural order: -1, -2,
        // -3 and -9 (suffix length 2) come before -10 and -11 (length 3).
        assertEquals("-1:5,-2:2,-3:1,-9:2,-10:2,-11:5", vrednost("SELECT string_agg(substr(sifra, " + (oznaka.length() + 1) + ") || ':' || tarife_id, ',' "
                + "ORDER BY length(sifra), sifra) FROM artikli WHERE sifra LIKE '" + oznaka + "-%'"));
    }

    private String vrednost(String sql) throws Exception {
        ResultSet rs = conn.createStatement().executeQuery(sql);
        // Null when the query returns no row.
        String v = rs.next() ? rs.getString(1) : null;
        conn.commit();
        return v;
    }

    private static BoundControl kontrola(Form f, String atribut) {
        // The first control bound to the attribute; orElseThrow throws NoSuchElementException when
        // there is none.
        return f.getControls().stream().filter(c -> atribut.equals(c.getAttributeName())).findFirst().orElseThrow();
    }

    private static void upisi(Form f, String atribut, String tekst) {
        ((JTextComponent) kontrola(f, atribut).getComponent(0)).setText(tekst);
        kontrola(f, atribut).commit();
    }

    /**
     * Depth-first search returning the first button whose text contains tekst, or null.
     */
    private static AbstractButton dugme(Container c, String tekst) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && ((AbstractButton) x).getText().contains(tekst)) {
                return (AbstractButton) x;
            }
            AbstractButton b = x instanceof Container ? dugme((Container) x, tekst) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
