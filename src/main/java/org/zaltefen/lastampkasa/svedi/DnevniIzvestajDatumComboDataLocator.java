/*
 * Feeds a combo box with the distinct closing dates of kasa_dok for one sales point.
 * setProdajnoMesto must be called before the combo loads; otherwise the query runs with 0.
 */
package org.zaltefen.lastampkasa.svedi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.DnevniIzvestajDatumLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;

/**
 * Datumi dnevnih izvestaja (zakljucenja prodaje) prodajnog mesta, od poslednjeg;
 * prazan datum na vrhu su racuni koji jos nisu zakljuceni.
 */
public class DnevniIzvestajDatumComboDataLocator extends ItemsDataLocator {

    private int prodajnoMesto;

    public Response loadData(Class valueObjectType) {
        ArrayList values = new ArrayList();
        values.add(prodajnoMesto);
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("datumDnizv", "datum_dnizv");
        // DESC lists the newest date first, and NULLS FIRST puts the open bills, which have no
        // date, above all dates. GridParams carries no filters or sorting, so the whole list comes
        // back.
        return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                "SELECT DISTINCT datum_dnizv FROM kasa_dok WHERE prodajna_mesta_id = ? ORDER BY datum_dnizv DESC NULLS FIRST",
                values, attribute2dbField, DnevniIzvestajDatumLookupVO.class, "Y", "N", new GridParams(0, 0, null, null, null, null), false);
    }

    public void setProdajnoMesto(int prodajnoMesto) {
        this.prodajnoMesto = prodajnoMesto;
    }
}
