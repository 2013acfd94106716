/*
 * Loads id, code and description of every sales point, with no user filter, ordered by code, into
 * KasiriProdajnaMestaLookupVO for a combo box.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.KasiriProdajnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Sva prodajna mesta. */
public class SviKasiriProdajnaMestoComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // The column side of each pair is written table-qualified, exactly as in the select list.
        return ComboUpit.ucitaj(KasiriProdajnaMestaLookupVO.class,
                "SELECT prodajna_mesta.prodajna_mesta_id, prodajna_mesta.sifra_pm, prodajna_mesta.opis FROM "
                + "prodajna_mesta ORDER BY prodajna_mesta.sifra_pm",
                new String[]{"prodajnaMestaId", "prodajna_mesta.prodajna_mesta_id", "prodajnaMestaSifra", "prodajna_mesta.sifra_pm",
                    "prodajnaMestaNaziv", "prodajna_mesta.opis"});
    }
}
