/*
 * Runs one parameterised query on the shared connection from Konekcija and turns the result rows
 * into value objects of the given class. The combo locators in this package pass their SQL,
 * attribute pairs and parameters to ucitaj.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;

/** Svi redovi upita combo lokatora (parametri ? po redu) kao lookup VO-i; atributKolona su parovi atribut, kolona (QueryUtil). */
final class ComboUpit {

    static Response ucitaj(Class voKlasa, String sql, String[] atributKolona, Object... vrednosti) {
        Map attribute2dbField = new HashMap();
        // The array is read in pairs, attribute then column, so its length must be even because
        // element i + 1 is read for each even i.
        for (int i = 0; i < atributKolona.length; i += 2) {
            attribute2dbField.put(atributKolona[i], atributKolona[i + 1]);
        }
        // The varargs values become the ? parameters in the order given.
        return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, new ArrayList(Arrays.asList(vrednosti)), attribute2dbField, voKlasa, "Y", "N",
                new GridParams(0, 0, null, null, null, null), false);
    }
}
