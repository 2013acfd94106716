/*
 * Lists the objects linked to one user through referenti_objekti. It joins on the referent name
 * given to setKorisnik, sorts by object code and returns ObjektiLookupVO rows.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Objekti dodeljeni korisniku (referenti_objekti). */
public class ObjektReferentCenovnikComboDataLocator extends ItemsDataLocator {

    /**
     * Compared with referenti.naziv. If it is not set before loading, the ? is bound to null and
     * no row matches.
     */
    private String korisnik;

    /**
     * The column side of each attribute pair is table-qualified, exactly as in the select list.
     */
    public Response loadData(Class valueObjectType) {
        return ComboUpit.ucitaj(ObjektiLookupVO.class,
                "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv FROM objekti, referenti, "
                + "referenti_objekti WHERE referenti.naziv = ? AND referenti.referenti_id = "
                + "referenti_objekti.referenti_id AND referenti_objekti.objekti_id = objekti.objekti_id ORDER BY "
                + "objekti.objekti_sifra",
                new String[]{"objektiId", "objekti.objekti_id", "objektiSifra", "objekti.objekti_sifra",
                    "objektiNaziv", "objekti.naziv"}, korisnik);
    }

    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }
}
