/*
 * Supplies every document type, with id and name, ordered by id, as VrstaDokumentaLookupVO rows
 * through ComboUpit.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.VrstaDokumentaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Sve vrste dokumenta. */
public class VrstaDokumentaSviComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // No user filter and no parameters apply.
        return ComboUpit.ucitaj(VrstaDokumentaLookupVO.class,
                "SELECT vrstadokumenta_id, naziv FROM vrstadokumenta ORDER BY vrstadokumenta_id",
                new String[]{"vrstaDokumentaId", "vrstadokumenta_id", "nazivDokumenta", "naziv"});
    }
}
