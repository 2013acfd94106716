/*
 * Supplies the scales, with id, name, weight mask and piece mask, ordered by id, as
 * VageBarkodLookupVO rows through ComboUpit.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.VageBarkodLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Vage (maske bar kodova). */
public class VageBarKodComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // No parameters are bound, and valueObjectType is not used.
        return ComboUpit.ucitaj(VageBarkodLookupVO.class,
                "SELECT vage_barkod_id, naziv_vage, maska_tezina, maska_komada FROM vage_barkod ORDER BY "
                + "vage_barkod_id",
                new String[]{"vageBarkodId", "vage_barkod_id", "nazivVage", "naziv_vage", "maskaTezina", "maska_tezina",
                    "maskaKomada", "maska_komada"});
    }
}
