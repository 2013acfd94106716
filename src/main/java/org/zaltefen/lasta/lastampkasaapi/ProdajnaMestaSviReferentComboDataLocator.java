/*
 * Lists every sales point, regardless of user, with its paths, port, fiscal device and printer ids
 * and the fiscal device function, sorted by sales point code, as SvaProdajnaMestaLookupVO rows.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.SvaProdajnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Sva prodajna mesta, sa funkcijom fiskalnog uredjaja. */
public class ProdajnaMestaSviReferentComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // The LEFT JOIN keeps sales points that have no fiscal device, with a null funkcija. The
        // SQL has no ? parameters, so no values are passed.
        return ComboUpit.ucitaj(SvaProdajnaMestaLookupVO.class,
                "SELECT prodajna_mesta.prodajna_mesta_id, prodajna_mesta.sifra_pm, prodajna_mesta.opis, "
                + "prodajna_mesta.putanja_fiskalni, prodajna_mesta.putanja_pos, prodajna_mesta.port_pos, "
                + "prodajna_mesta.fiskalni_uredjaji_id, prodajna_mesta.pos_stampaci_id, fiskalni_uredjaji.funkcija "
                + "FROM prodajna_mesta LEFT JOIN fiskalni_uredjaji ON fiskalni_uredjaji.fiskalni_uredjaji_id = "
                + "prodajna_mesta.fiskalni_uredjaji_id ORDER BY prodajna_mesta.sifra_pm",
                new String[]{"prodajnaMestaId", "prodajna_mesta.prodajna_mesta_id", "prodajnaMestaSifra", "prodajna_mesta.sifra_pm",
                    "prodajnaMestaNaziv", "prodajna_mesta.opis", "putanjaFiskalni", "prodajna_mesta.putanja_fiskalni",
                    "putanjaPos", "prodajna_mesta.putanja_pos", "portPos", "prodajna_mesta.port_pos",
                    "fiskalniUredjajiId", "prodajna_mesta.fiskalni_uredjaji_id",
                    "posStampaciId", "prodajna_mesta.pos_stampaci_id", "funkcija", "fiskalni_uredjaji.funkcija"});
    }
}
