/*
 * Supplies the monitoring parameter groups to a combo box: ComboUpit reads id and description from
 * nadzor_vrsta, ordered by id, into NadzorVrstaVO objects.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Vrste (grupe) parametara nadzora. */
public class NadzorVrstaComboDataLocator extends ItemsDataLocator {

    /**
     * valueObjectType is not used, and no parameters are bound.
     */
    public Response loadData(Class valueObjectType) {
        return ComboUpit.ucitaj(NadzorVrstaVO.class,
                "SELECT nadzor_vrsta_id, nadzor_vrsta_opis FROM nadzor_vrsta ORDER BY nadzor_vrsta_id",
                new String[]{"nadzorVrstaId", "nadzor_vrsta_id", "nadzorVrstaOpis", "nadzor_vrsta_opis"});
    }
}
