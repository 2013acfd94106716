/*
 * Supplies the tax rates, with id, name and rate, ordered by id, as TarifeLookupVO rows through
 * ComboUpit.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.TarifeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Poreske tarife. */
public class TarifeComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // valueObjectType is not used, and the query takes no parameters.
        return ComboUpit.ucitaj(TarifeLookupVO.class,
                "SELECT tarife_id, tarifenaziv, tarifestopa FROM tarife ORDER BY tarife_id",
                new String[]{"tarifeId", "tarife_id", "tarifeNaziv", "tarifenaziv", "tarifeStopa", "tarifestopa"});
    }
}
