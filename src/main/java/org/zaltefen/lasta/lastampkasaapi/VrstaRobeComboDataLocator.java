/*
 * Supplies the goods kinds with description, account id and the dp and indru columns, ordered by
 * vrsta, as VrstaRobeVO rows through ComboUpit.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.VrstaRobeVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Vrste robe. */
public class VrstaRobeComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // The column dp fills attribute dugujePotrazuje, and indru fills indRobaUsluga.
        return ComboUpit.ucitaj(VrstaRobeVO.class,
                "SELECT vrsta, opis, konto_id, dp, indru FROM vrsta_robe ORDER BY vrsta",
                new String[]{"vrsta", "vrsta", "opisVrsteRobe", "opis", "kontoId", "konto_id", "dugujePotrazuje", "dp",
                    "indRobaUsluga", "indru"});
    }
}
