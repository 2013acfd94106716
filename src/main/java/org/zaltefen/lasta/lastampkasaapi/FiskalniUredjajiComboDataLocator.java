/*
 * Loads the fiscal device rows for a combo box, ordered by id, and maps five columns onto
 * FiskalniUredjajiLookupVO attributes through ComboUpit.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Fiskalni uredjaji. */
public class FiskalniUredjajiComboDataLocator extends ItemsDataLocator {

    /**
     * The valueObjectType argument is not used; the VO class is fixed here, and the query takes no
     * parameters.
     */
    public Response loadData(Class valueObjectType) {
        return ComboUpit.ucitaj(FiskalniUredjajiLookupVO.class,
                "SELECT fiskalni_uredjaji_id, naziv_uredjaja, oznaka_visa, oznaka_niza, oznaka_oslobodjeno FROM "
                + "fiskalni_uredjaji ORDER BY fiskalni_uredjaji_id",
                new String[]{"fiskalniUredjajiId", "fiskalni_uredjaji_id", "nazivUredjaja", "naziv_uredjaja",
                    "oznakaVisa", "oznaka_visa", "oznakaNiza", "oznaka_niza", "oznakaOslobodjeno", "oznaka_oslobodjeno"});
    }
}
