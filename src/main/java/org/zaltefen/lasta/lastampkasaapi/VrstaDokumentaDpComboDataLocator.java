/*
 * Lists the document types assigned to the logged-in referent through referenti_vrstadokumenta,
 * leaving out types whose fiskalizacija is 1, ordered by id.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.VrstaDokumentaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Vrste dokumenta za dnevni promet: vrste dodeljene prijavljenom korisniku, bez predracuna (fiskalizacija = 1). */
public class VrstaDokumentaDpComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // Binds the referent id that Konekcija saved at login. The test <> 1 also drops rows whose
        // fiskalizacija is NULL, because that comparison is not true in SQL.
        return ComboUpit.ucitaj(VrstaDokumentaLookupVO.class,
                "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta, "
                + "referenti_vrstadokumenta WHERE referenti_vrstadokumenta.vrstadokumenta_id = "
                + "vrstadokumenta.vrstadokumenta_id AND referenti_vrstadokumenta.referenti_id = ? AND "
                + "vrstadokumenta.fiskalizacija <> 1 ORDER BY vrstadokumenta.vrstadokumenta_id",
                new String[]{"vrstaDokumentaId", "vrstadokumenta.vrstadokumenta_id", "nazivDokumenta", "vrstadokumenta.naziv"},
                Konekcija.uzmiIdReferenta());
    }
}
