/*
 * Lists only the subjects linked to a given user through referenti_subjekti. It uses the same
 * SubjektiLookupVO and sort order as SubjektComboDataLocator, but with table-qualified column
 * names.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Subjekti dodeljeni korisniku (referenti_subjekti). */
public class SubjektReferentComboDataLocator extends ItemsDataLocator {

    /**
     * Compared with referenti.naziv. If it is left unset, the ? is bound to null and the query
     * returns nothing.
     */
    private String korisnik;

    public Response loadData(Class valueObjectType) {
        // Attribute names match those in SubjektComboDataLocator, so both locators fill the same
        // VO properties.
        return ComboUpit.ucitaj(SubjektiLookupVO.class,
                "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto "
                + "FROM subjekti, referenti, referenti_subjekti WHERE referenti.naziv = ? AND "
                + "referenti.referenti_id = referenti_subjekti.referenti_id AND referenti_subjekti.subjekti_id = "
                + "subjekti.subjekti_id ORDER BY subjekti.kratak_naziv",
                new String[]{"subjektiId", "subjekti.subjekti_id", "subjektiSifra", "subjekti.subjekti_sifra",
                    "kratakNaziv", "subjekti.kratak_naziv", "mesto", "subjekti.mesto"}, korisnik);
    }

    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }
}
