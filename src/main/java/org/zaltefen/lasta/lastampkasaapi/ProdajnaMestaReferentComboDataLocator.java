/*
 * Lists the sales points assigned to one user. Each row carries that user's id and name, the
 * device paths and port, the fiscal device and printer ids, and the fiscal device function. The
 * query joins prodajna_mesta to referenti through referenti_prodajna_mesta, filters on the login
 * name set by setKorisnik and sorts by sales point code.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Prodajna mesta dodeljena korisniku (referenti_prodajna_mesta), sa korisnikom i funkcijom fiskalnog uredjaja. */
public class ProdajnaMestaReferentComboDataLocator extends ItemsDataLocator {

    /**
     * Bound to the single ? in the query; if it is null, no rows match.
     */
    private String korisnik;

    public Response loadData(Class valueObjectType) {
        // The LEFT JOIN keeps sales points that have no fiscal device, and their funkcija comes
        // back null. A sales point appears once for each matching link row. The column side of
        // each pair is table-qualified to match the select list.
        return ComboUpit.ucitaj(ReferentiProdajnaMestaLookupVO.class,
                "SELECT prodajna_mesta.prodajna_mesta_id, prodajna_mesta.sifra_pm, prodajna_mesta.opis, "
                + "referenti.referenti_id, referenti.prezime, referenti.ime, prodajna_mesta.putanja_fiskalni, "
                + "prodajna_mesta.putanja_pos, prodajna_mesta.port_pos, prodajna_mesta.fiskalni_uredjaji_id, "
                + "prodajna_mesta.pos_stampaci_id, fiskalni_uredjaji.funkcija FROM prodajna_mesta JOIN "
                + "referenti_prodajna_mesta ON referenti_prodajna_mesta.prodajna_mesta_id = "
                + "prodajna_mesta.prodajna_mesta_id JOIN referenti ON referenti.referenti_id = "
                + "referenti_prodajna_mesta.referenti_id LEFT JOIN fiskalni_uredjaji ON "
                + "fiskalni_uredjaji.fiskalni_uredjaji_id = prodajna_mesta.fiskalni_uredjaji_id WHERE "
                + "referenti.naziv = ? ORDER BY prodajna_mesta.sifra_pm",
                new String[]{"prodajnaMestaId", "prodajna_mesta.prodajna_mesta_id", "prodajnaMestaSifra", "prodajna_mesta.sifra_pm",
                    "prodajnaMestaNaziv", "prodajna_mesta.opis", "referentiId", "referenti.referenti_id",
                    "prezimeReferenta", "referenti.prezime", "imeReferenta", "referenti.ime",
                    "putanjaFiskalni", "prodajna_mesta.putanja_fiskalni", "putanjaPos", "prodajna_mesta.putanja_pos",
                    "portPos", "prodajna_mesta.port_pos", "fiskalniUredjajiId", "prodajna_mesta.fiskalni_uredjaji_id",
                    "posStampaciId", "prodajna_mesta.pos_stampaci_id", "funkcija", "fiskalni_uredjaji.funkcija"}, korisnik);
    }

    /**
     * Must be called before loadData, because the query has no other filter on the user.
     */
    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }
}
