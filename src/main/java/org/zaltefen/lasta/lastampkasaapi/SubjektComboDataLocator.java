/*
 * Supplies all subjects to a combo box, sorted by short name rather than id, and maps id, code,
 * short name and place onto SubjektiLookupVO.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Svi subjekti (firme). */
public class SubjektComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // Takes no parameters, and valueObjectType is not used.
        return ComboUpit.ucitaj(SubjektiLookupVO.class,
                "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto FROM subjekti ORDER BY kratak_naziv",
                new String[]{"subjektiId", "subjekti_id", "subjektiSifra", "subjekti_sifra", "kratakNaziv", "kratak_naziv",
                    "mesto", "mesto"});
    }
}
