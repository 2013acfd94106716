/*
 * Supplies the referent kinds, with id and name, ordered by id, as VrstaReferentaVO rows through
 * ComboUpit.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.VrstaReferentaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Vrste referenata. */
public class VrstaReferentaComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        return ComboUpit.ucitaj(VrstaReferentaVO.class,
                "SELECT vrsta_id, naziv FROM vrsta_referenta ORDER BY vrsta_id",
                new String[]{"vrstaId", "vrsta_id", "nazivVrste", "naziv"});
    }
}
