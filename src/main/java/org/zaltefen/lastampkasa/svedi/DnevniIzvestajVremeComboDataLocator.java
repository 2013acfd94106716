/*
 * Feeds a combo box with the distinct closing times of one sales point on one closing date, newest
 * first. Each row carries the time value together with its HH24:MI:SS text. Both setters must be
 * called before the combo loads.
 */
package org.zaltefen.lastampkasa.svedi;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.DnevniIzvestajVremeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;

/** Vremena zakljucenja prodaje prodajnog mesta za izabrani datum dnevnog izvestaja, od poslednjeg. */
public class DnevniIzvestajVremeComboDataLocator extends ItemsDataLocator {

    private Integer prodajnoMesto;
    private Date datumDn;

    public Response loadData(Class valueObjectType) {
        ArrayList values = new ArrayList();
        // The values are added in the order of the ? placeholders: sales point first, then date.
        values.add(prodajnoMesto);
        values.add(datumDn);
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("vremeSvodjenja", "vreme_dnizv");
        attribute2dbField.put("strVremeSvodjenja", "str_vreme");
        // A null date or sales point compares as unknown in SQL, so such a query returns an empty
        // list rather than failing.
        return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                "SELECT DISTINCT vreme_dnizv, to_char(vreme_dnizv, 'HH24:MI:SS') AS str_vreme FROM kasa_dok "
                + "WHERE prodajna_mesta_id = ? AND datum_dnizv = ? ORDER BY vreme_dnizv DESC",
                values, attribute2dbField, DnevniIzvestajVremeLookupVO.class, "Y", "N", new GridParams(0, 0, null, null, null, null), false);
    }

    public void setProdajnoMesto(Integer prodajnoMesto) {
        this.prodajnoMesto = prodajnoMesto;
    }

    public void setDatumDn(Date datumDn) {
        this.datumDn = datumDn;
    }
}
